/*
 * Base controller for a wizard step: process resolves a command from the form, sends it to one of
 * the onX hooks and picks the next Struts forward. The order is history, then checkStart, then
 * processCommand, which stores the hook's errors on the request. process reads those errors back
 * through getErrors. If any exist, or the forward is "view", the step is shown again after
 * prepareView fills the request. Subclasses must implement checkStart and override only the hooks
 * they need; the defaults return null. The form's buttons and command are reset at the end of each
 * request.
 */
package com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class WizardCtrl extends BaseCtrl
{
	protected ActionForward process(ActionMapping mapping, 
									ActionForm form, 
									HttpServletRequest request,
				  					HttpServletResponse response) 
		throws Throwable
	{
		ActionForward forward = null;
		WizardView wizardForm = (WizardView)form;
		
		// The step is passed to history on every call, before the start check, using the mapping's
		// parameter and the path of its "start" forward.
		history(mapping.getParameter(), findForward(mapping, "start").getPath(), request);
		
		if (checkStart(mapping, wizardForm, request, response))
		{
			forward = findForward(mapping, "start");
		}
		else
		{
			// A command already set on the form wins over the pressed button.
			String command = wizardForm.getCommand();
			
			// Derive the command from the pressed button
			if ((command == null) || ("".equals(command)))
			{
				// Button numbers map to commands, e.g. button 5 gives "previous"; any other number
				// leaves the command unchanged.
				switch(wizardForm.getSelectedButton())
				{
					case 6:
						command = "next";
						break;
					case 5:
						command = "previous";
						break;
					case 4:
						command = "cancel";
						break;
					case 3:
						command = "finish";
						break;
				}
			}
			
			forward = processCommand(command, mapping, wizardForm, request, response);
			
			ActionErrors errors = getErrors(request);
			
			// A null forward from processCommand falls back to the step's own view.
			if (forward == null) 
			{
				forward = findForward(mapping, "view");
			}
			
			// Errors override the command's forward: e.g. errors from onNext turn "next" into
			// "view", and prepareView refills the page.
			if (((errors != null) && (errors.size() > 0)) ||
				("view".equals(forward.getName())))
			{
				forward = findForward(mapping, "view");
				prepareView(mapping, wizardForm, request, response);
			}
		}
			
		// Resetting buttons and command means the next submit of this form starts with no stale
		// value.
		wizardForm.clearButtons();
		wizardForm.setCommand(null);
		
		return forward;
	}


	protected ActionForward processCommand(String command,
											 ActionMapping mapping,
								   			 WizardView form,
								      		 HttpServletRequest request,
								      		 HttpServletResponse response)
		throws Exception
	{
		// Errors already on the request are the starting result, but a matching hook replaces them
		// with its own return value.
		ActionErrors errors = getErrors(request);
		ActionForward forward = null;
				
		if ("next".equals(command))
		{
			errors = onNext(mapping, form, request, response);
				
			forward = findForward(mapping, "next");
		}
		else
		if ("previous".equals(command))
		{
			errors = onPrevious(mapping, form, request, response);
			
			forward = findForward(mapping, "previous");
		}
		else
		if ("cancel".equals(command))
		{
			errors = onCancel(mapping, form, request, response);
			
			forward = findForward(mapping, "cancel");
		}
		else
		if ("finish".equals(command))
		{
			errors = onFinish(mapping, form, request, response);
			
			forward = findForward(mapping, "finish");
		}
		else
		if ("save".equals(command))
		{
			errors = onSave(mapping, form, request, response);
			
			forward = findForward(mapping, "save");
		}
		else
		{
			// Any other non-empty command is used directly as a forward name, so a form can reach
			// any forward the mapping defines.
			if(!"".equals(command))
			{
				forward = findForward(mapping, command);
			}
		}
		
		// Errors are put on the request so that process can read them back through getErrors.
		saveErrors(request, errors);
		
		return forward;
	}
	
	protected ActionErrors onSave(ActionMapping mapping, 
							  	  WizardView form, 
							  	  HttpServletRequest request, 
							  	  HttpServletResponse response) 
		throws Exception
	{
		return null;
	}

	protected ActionErrors onFinish(ActionMapping mapping, 
								WizardView form, 
								HttpServletRequest request, 
								HttpServletResponse response) 
		throws Exception
	{
		return null;
	}

	protected ActionErrors onCancel(ActionMapping mapping, 
								WizardView form, 
								HttpServletRequest request, 
								HttpServletResponse response) 
		throws Exception
	{
		return null;
	}
	
	protected ActionErrors onPrevious(ActionMapping mapping, 
								  WizardView form, 
								  HttpServletRequest request, 
								  HttpServletResponse response) 
		throws Exception
	{
		return null;
	}
	
	protected ActionErrors onNext(ActionMapping mapping, 
							  WizardView form, 
							  HttpServletRequest request, 
							  HttpServletResponse response) 
		throws Exception
	{
		return null;
	}

	/**
	 * Prepares the view when there are errors after processing a command
	 * or when the view is the chosen forward.
	 * 
	 * Customise or override this method to forward appropriate data to the view. 
	 * 
	 * @param mapping Struts Action Mapping.
	 * @param form Wizard form.
	 * @param request HttpServletRequest.
	 * @param response HttpServletResponse.
	 */
	protected void prepareView(ActionMapping mapping, 
					   			WizardView form, 
					   			HttpServletRequest request,
					      		HttpServletResponse response)
			throws Exception
	{
	}
	
	protected abstract boolean checkStart(ActionMapping mapping, 
					   			          WizardView form, 
					   			          HttpServletRequest request,
					      		          HttpServletResponse response)
		throws Exception;
	
	protected ActionErrors getErrors(HttpServletRequest request)
	{
		// Reads the errors Struts keeps under its standard request key and returns an empty set
		// instead of null, so callers can call size without a null check.
		ActionErrors errors = 
			(ActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
			
		if(errors == null)
		{
			errors = new ActionErrors();
		}
		return errors;
	}
}
