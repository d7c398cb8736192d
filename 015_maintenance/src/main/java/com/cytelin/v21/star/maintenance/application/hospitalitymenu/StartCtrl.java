/*
 * Entry action of the hospitality menu wizard; onStart does nothing, so StartWizardCtrl.process
 * just forwards to "continue" without this class touching the form or the session.
 */
package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.StartWizardCtrl;
import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionMapping;

public class StartCtrl extends StartWizardCtrl
{
	protected void onStart(ActionMapping mapping, 
							   WizardView form, 
							   HttpServletRequest request, 
							   HttpServletResponse response)
	{
		return;
	}
	
}
