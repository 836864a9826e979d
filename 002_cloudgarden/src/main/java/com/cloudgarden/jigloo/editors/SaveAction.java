package com.cloudgarden.jigloo.editors;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;

final class SaveAction extends Action
{
	final FormPageEditorContributor contributor;
	SaveAction(FormPageEditorContributor contributor)
	{
		this.contributor = contributor;
	}
	
	public void run() {
		try {
			// Acts only on the form page. A null monitor is passed, and a failure is shown.
			if (contributor.activeEditorPart instanceof FormEditor) {
				FormEditor fed = (FormEditor) contributor.activeEditorPart;
				fed.doSave(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.openError(null, "Save", "The form could not be saved: " + e);
		}
	}
}
