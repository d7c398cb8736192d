package com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Entry action of a wizard. It runs the subclass onStart hook once and then always forwards to
 * "continue", whatever onStart did.
 */
public abstract class StartWizardCtrl extends BaseCtrl
{
	protected ActionForward process(ActionMapping mapping, 
									ActionForm form, 
									HttpServletRequest request,
				  					HttpServletResponse response) 
		throws Throwable
	{	
		// A form that is not a WizardView fails this cast with a ClassCastException.
		WizardView wizardForm = (WizardView)form;

		onStart(mapping, wizardForm, request, response);

		return findForward(mapping, "continue");
	}


	
	/**
	 * Called when the wizard is started, before forwarding to "continue".
	 * 
	 * @param mapping Struts Action Mapping.
	 * @param form Wizard form.
	 * @param request HttpServletRequest.
	 * @param response HttpServletResponse.
	 */
	protected abstract void onStart(ActionMapping mapping, 
					   			    WizardView form, 
					   			    HttpServletRequest request,
					      		    HttpServletResponse response);
}
