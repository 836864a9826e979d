/*
 * Swaps the workbench's global action handlers as the multi-page editor changes page.
 * setActivePage records the active nested part, which the Copy, Cut, Paste, Delete and Save
 * actions read when they run. A text page gets its own editor's actions for the standard commands.
 * The form page gets this contributor's actions for paste, cut, copy, delete and save, and no
 * handler for undo, redo, select all, find or bookmark. The actions are created once in the
 * constructor and reused across page switches.
 */
package com.cloudgarden.jigloo.editors;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Manages the installation/deinstallation of global actions for multi-page
 * editors. 
 */
public class FormPageEditorContributor extends
		MultiPageEditorActionBarContributor {
	/**
	 * Package-visible so the action classes can read it at run time; in the code shown it is set
	 * only by setActivePage.
	 */
	IEditorPart activeEditorPart;
	private Action toggleAction;
	private Action previewAction;
	private Action saveAction;
	private Action copyAction;
	private Action cutAction;
	private Action pasteAction;
	private Action deleteAction;
	/** Creates a multi-page contributor.
	*/
	public FormPageEditorContributor() {
		super();
		createActions();
	}

	

	/**
	 * Returns null for a null editor, so the matching global command gets no handler.
	 */
	protected IAction getAction(ITextEditor editor, String actionID) {
		return (editor == null ? null : editor.getAction(actionID));
	}
	/** Sets the active page and installs the global action handlers
	* suited to it: the text editor's own actions for a text page, or this
	* contributor's actions for the GUI form page.
	*/
	public void setActivePage(IEditorPart part) {
		System.out.println("SET ACTIVE PAGE " + part);
		// The same part again needs no change, so the action bars are not updated twice.
		if (
			activeEditorPart == part) { 
			return;
		}
		activeEditorPart = part;

		IActionBars actionBars = getActionBars();
		System.err.println("ACTIVE ED = " + activeEditorPart + ", "
				+ actionBars);
		// Without action bars only activeEditorPart changes. A part that is neither a text editor
		// nor a FormEditor leaves the previous handlers installed.
		if (actionBars != null) {


			// Text pages get the editor's own actions, Save among them.
			if (part instanceof ITextEditor) {
				ITextEditor editor = (part instanceof ITextEditor)
						? (ITextEditor) part
						: null;

				actionBars.setGlobalActionHandler(
					"delete",
					getAction(editor, "delete"));
				actionBars.setGlobalActionHandler(
					"undo",
					getAction(editor, "undo"));
				actionBars.setGlobalActionHandler(
					"redo",
					getAction(editor, "redo"));
				actionBars.setGlobalActionHandler(
					"cut",
					getAction(editor, "cut"));
				actionBars.setGlobalActionHandler(
					"copy",
					getAction(editor, "copy"));
				actionBars.setGlobalActionHandler(
					"paste",
					getAction(editor, "paste"));
				actionBars.setGlobalActionHandler(
					"selectAll",
					getAction(editor, "selectAll"));
				actionBars.setGlobalActionHandler(
					"find",
					getAction(editor, "find"));
				actionBars.setGlobalActionHandler(
					"bookmark",
					getAction(editor, "bookmark"));

				actionBars.setGlobalActionHandler(
					"save",
					getAction(editor, "save"));


				// Makes the new handlers take effect in menus and toolbars.
				actionBars.updateActionBars();

			} else if (part instanceof FormEditor) {
				// Clears every earlier handler first, so none of a text editor's actions stays
				// bound while the form page is active.
				actionBars.clearGlobalActionHandlers();
				actionBars.setGlobalActionHandler("undo",
						null);
				actionBars.setGlobalActionHandler("redo",
						null);
				actionBars.setGlobalActionHandler(
					"selectAll",
					null);
				actionBars.setGlobalActionHandler("find",
						null);
				actionBars.setGlobalActionHandler(
					"bookmark",
					null);
				// These five handlers are the shared actions from createActions; each acts only
				// when activeEditorPart is a FormEditor.
				actionBars.setGlobalActionHandler(
					"paste",
					pasteAction);
				actionBars.setGlobalActionHandler("cut",
						cutAction);
				actionBars.setGlobalActionHandler("copy",
							copyAction);
				actionBars.setGlobalActionHandler("delete",
						deleteAction);
				actionBars.setGlobalActionHandler("save",
						saveAction);
				actionBars.updateActionBars();
			}
		}

	} 

	/**
	 * Called once, from the constructor; each action keeps this contributor and reads its current
	 * activeEditorPart when run.
	 */
	private void createActions() {
		saveAction = new SaveAction(this);
		this.copyAction = new CopyAction(this);
		this.cutAction =  new CutAction(this);
		this.pasteAction = new PasteAction(this);
		this.deleteAction = new DeleteAction(this);
	}
	/* (non-Javadoc)
	 * Method declared on EditorActionBarContributor
	 */
	public void contributeToMenu(IMenuManager menu) {
	}

	/* (non-Javadoc)
	 * Method declared on EditorActionBarContributor
	 */
	public void contributeToToolBar(IToolBarManager toolBarManager) {
	}

}
