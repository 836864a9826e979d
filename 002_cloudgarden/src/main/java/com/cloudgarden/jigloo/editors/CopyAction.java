/*
 * Global Copy handler for the form page: at run time it reads the contributor's active part and
 * calls doCopy only when that is a FormEditor.
 */
package com.cloudgarden.jigloo.editors;

import org.eclipse.jface.action.Action;

final class CopyAction extends Action
{
	final FormPageEditorContributor contributor;
	CopyAction(FormPageEditorContributor contributor)
	{
		this.contributor = contributor;
	}
	
	public void run() {
		System.err.println("COPY");
		if (contributor.activeEditorPart instanceof FormEditor) {
			FormEditor fed = (FormEditor) contributor.activeEditorPart;
			fed.doCopy();
		}
	}
}
