package com.cloudgarden.jigloo.editors;

import org.eclipse.jface.action.Action;

final class SaveAction extends Action
{
	final FormPageEditorContributor contributor;
	SaveAction(FormPageEditorContributor contributor)
	{
		this.contributor = contributor;
	}
	
	public void run() {
		try {
			// Acts only on the form page. A null monitor is passed, and failures are just printed.
			if (contributor.activeEditorPart instanceof FormEditor) {
				FormEditor fed = (FormEditor) contributor.activeEditorPart;
				fed.doSave(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
