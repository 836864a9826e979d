/*
 * Paste handler: at run time it reads the contributor's active part and calls doPaste only when
 * that part is a FormEditor.
 */
package com.cloudgarden.jigloo.editors;

import org.eclipse.jface.action.Action;

final class PasteAction extends Action
{
	final FormPageEditorContributor contributor;
	PasteAction(FormPageEditorContributor contributor)
	{
		this.contributor = contributor;
	}
	
	public void run() {
		if (contributor.activeEditorPart instanceof FormEditor) {
			FormEditor fed = (FormEditor) contributor.activeEditorPart;
			fed.doPaste();
		}
	}
}
