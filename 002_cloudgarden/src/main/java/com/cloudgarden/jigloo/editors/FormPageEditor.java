/*
 * Multi-page editor that pairs a GUI form page (a FormEditor) with a Java source page (a
 * CompilationUnitEditor) opened on a Java file supplied by the form editor. init accepts only file
 * inputs and registers for workbench selection events, which are forwarded to the form editor;
 * dispose removes that listener and disconnects the source input from the JDT working copy
 * manager. createPages builds the form page first because createPage2 asks it for the Java file.
 * Saving saves both nested editors, and each page switch updates activeEditor, which getAdapter
 * delegates to, and refreshes the Outline view.
 */
package com.cloudgarden.jigloo.editors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.ui.IWorkingCopyManager;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.PageBookView;

public class FormPageEditor extends MultiPageEditorPart implements
		ISelectionListener, IGotoMarker {
	/**
	 * Nested form page, created by createPage0; it stays null if that fails, which the selection
	 * methods and getAdapter check for.
	 */
	private FormEditor editor;
	private IEditorInput editorInput;

	public FormEditor getFormEditor() {
		return this.editor;
	}

	/**
	 * Creates the first page of the multi-page editor.
	 */
	void createPage0() {
		// setPageEditor gives the form editor its link back to this container before it is added
		// as a page. On PartInitException the error status is shown in a dialog; other failures
		// are only printed.
		try {
			editor = new FormEditor();
			editor.setPageEditor(this);
			int index = addPage(editor, getEditorInput());
			setPageText(index, "GUI Design");
		} catch (PartInitException e) {
			e.printStackTrace();
			ErrorDialog.openError(getSite().getShell(),
					"Error creating nested text editor", null, e.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates an XML text page of the multi-page editor.
	 */
	void createPage1() {
		try {
			TextEditor txtpage = new TextEditor();
			int index = addPage(txtpage, getEditorInput());
			setPageText(index, "XML Form");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the Content Outline view among the page's view references, creating it if needed
	 * (getView(true)). It then tells the view that the active nested editor became active, so the
	 * view shows that editor's outline; any failure is printed and ignored.
	 */
	public void showOutline() {
		try {
			IViewReference refs[] = getSite().getPage().getViewReferences();
			for (int j = 0; j < refs.length; j++) {
				if (refs[j].getId() != null
						&& refs[j].getId().equals(
								"org.eclipse.ui.views.ContentOutline")) {
					IViewPart pe = refs[j].getView(true);
					if (pe == null)
						return;
					((PageBookView) pe).partActivated(getActiveEditor());
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			return;
		}

	}

	/**
	 * Returns the JDT working copy for the source page's input, which is meaningful only after
	 * createPage2 has set and connected fed.
	 */
	public ICompilationUnit getWorkingCopy() {
		IWorkingCopyManager manager = JavaUI.getWorkingCopyManager();
		return manager.getWorkingCopy(fed);
	}

	/**
	 * Java source page, created in createPage2; doSave and setSelection assume it exists.
	 */
	private CompilationUnitEditor javaEditor;
	/**
	 * Input of the source page; it is connected to the working copy manager in createPage2 and
	 * disconnected in dispose.
	 */
	FileEditorInput fed;

	/**
	 * Highlights the given range in the source page and moves the cursor there; failures,
	 * including an absent page, are only printed.
	 */
	public void setSelection(TextSelection sel) {
		try {
			javaEditor.setHighlightRange(sel.getOffset(), sel.getLength(), true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after createPage0, because the Java file comes from the form editor. The input is
	 * connected before the page is added, and dispose balances that with a disconnect.
	 */
	void createPage2() {
		try {
			javaEditor = new CompilationUnitEditor();
			IWorkingCopyManager manager = JavaUI.getWorkingCopyManager();
			IFile f = editor.getJavaFile();
			fed = new FileEditorInput(f);
			manager.connect(fed);

			int index = addPage(javaEditor, fed);
			setPageText(index, "Java Source");
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Creates the pages of the multi-page editor.
	 */
	protected void createPages() {
		// The call order fixes the page indices: 0 is the form page and 1 the Java source, which
		// pageChange and gotoMarker rely on.
		createPage0();
		createPage2();

	}

	public void doSave(IProgressMonitor monitor) {
		// Form page first, then the source page, both with the same monitor.
		editor.doSave(monitor);
		javaEditor.doSave(monitor);
	}

	/**
	 * Saves the multi-page editor's document as another file. Also updates the
	 * text for page 0's tab, and updates this multi-page editor's input to
	 * correspond to the nested editor's.
	 */
	public void doSaveAs() {
		// Page 0 is the form page; this local shadows the field of the same name.
		IEditorPart editor = getEditor(0);
		((ISaveablePart) editor).doSaveAs();
		setPageText(0, editor.getTitle());
		setInput(editor.getEditorInput());
	}

	/*
	 * (non-Javadoc) Method declared on IGotoMarker, through which the workbench reaches it
	 */
	public void gotoMarker(IMarker marker) {
		// Only switches to page 1, the Java source page; the marker's position is not used.
		setActivePage(1);
	}

	/*
	 * (non-Javadoc) Method declared on IEditorPart.
	 */

	public void init(IEditorSite site, IEditorInput editorInput)
			throws PartInitException {
		// Non-file inputs fail here, before super.init runs.
		if (!(editorInput instanceof IFileEditorInput))
			throw new PartInitException("Invalid Input: Must be IFileEditorInput");
		super.init(site, editorInput);
		// Balanced by removeSelectionListener in dispose.
		site.getPage().addSelectionListener(this);
		this.setTitle(editorInput.getName());
		this.editorInput = editorInput;
	}

	/*
	 * (non-Javadoc) Method declared on IWorkbenchPart: releases what init and createPage2 took.
	 */
	public void dispose() {
		getSite().getPage().removeSelectionListener(this);
		// fed stays null when createPage2 failed before creating it, and then there is nothing to
		// disconnect.
		if (fed != null)
			JavaUI.getWorkingCopyManager().disconnect(fed);
		super.dispose();
	}

	/*
	 * (non-Javadoc) Method declared on ISaveablePart.
	 */

	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Nested editor that getAdapter delegates to; it is null until the first page change, and
	 * getAdapter then falls back to the form page.
	 */
	IEditorPart activeEditor;

	protected void pageChange(int newPageIndex) {
		try {
			super.pageChange(newPageIndex);
			// Indices follow createPages; any other index keeps the previous value.
			if (newPageIndex == 0) {
				activeEditor = editor;
			}
			if (newPageIndex == 1) {
				activeEditor = javaEditor;
			}
			showOutline();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void selectionChanged(SelectionChangedEvent event) {
		if (editor != null)
			editor.selectionChanged(event);
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		if (editor != null)
			editor.selectionChanged(part, selection);
	}

	/**
	 * Example: after a switch to page 1, adapter requests are answered by the
	 * CompilationUnitEditor; before the form page exists this returns null.
	 */
	public Object getAdapter(Class cls) {
		if (activeEditor == null)
			activeEditor = editor;
		if (activeEditor == null)
			return null;
		return ((IAdaptable) activeEditor).getAdapter(cls);
	}

	public ISelection getJavaSelection() {
		if (javaEditor == null)
			return null;
		return javaEditor.getSelectionProvider()
				.getSelection();
	}
	
	public void setFocus() {
		super.setFocus();
		// The Outline refresh is posted with asyncExec, so it runs after the focus change has been
		// processed rather than inside it.
		Display.getDefault().asyncExec(new Runnable(){
			public void run() {
				showOutline();
			}});
		
	}
}
