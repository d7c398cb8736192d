package com.cytelin.v21.star.maintenance.application.workflow;

import com.cytelin.v21.star.domain.workflow.InteractiveScript;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller for the interactive script.
 * This builds the script object and redirects to each of its steps.
 */
public class InteractiveScriptCtrl extends BaseCtrl
{
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping aMapping, ActionForm aForm, HttpServletRequest request, HttpServletResponse response) throws Throwable 
	//===========================================================
	{
		System.out.println("Running...."+new Date());
		String nextAction = null;
		InteractiveScript script = null;
		
		// Get the script session object, if null we have to create a new one
		script = (InteractiveScript) SessionObject.retrieve("SCRIPT_CURRENT", request);
		
		if (script == null)
		{
			// Need to create the script object for this script
			PrimaryKey scriptKey = (PrimaryKey) SessionObject.retrieve("SCRIPT_KEY", request);
			// The key is used up here, so it builds one script only. Later requests find that
			// script through SCRIPT_CURRENT.
			SessionObject.remove("SCRIPT_KEY",request);
			
			if (scriptKey != null)
			{
				LogonDTO user = null;
				OrganisationalUnitDTO orgUnit = null;
				OrganisationalUnitDTO companyOrgUnit = null;
				IUserContainer userContainer = null;
				
				// Get the user id to assign the script to
				userContainer = getUserContainer(request);
				// A missing user container, org unit or company org unit leaves the matching
				// constructor argument null.
				if (userContainer != null)
				{
					user = userContainer.getLogonDetails();
					
					if (userContainer.getOrgUnit() != null)
					{
						orgUnit = userContainer.getOrgUnit();
					}
						
					if (userContainer.getCompanyOrgUnit() != null)
					{
						companyOrgUnit = userContainer.getCompanyOrgUnit();
					}
				}
				
				script = new InteractiveScript(scriptKey, user, orgUnit, companyOrgUnit);
				// Stored so that following requests resume this script rather than starting a new
				// one.
				SessionObject.store("SCRIPT_CURRENT", "TEMP", script, request);
			}
		}
		
		// A null next task marks the end of the script.
		nextAction = (script != null) ? script.getNextTask(0) : null;
		
		if (nextAction == null)
		{
			// Reached the end of the script get the final action one the session object
			String s = (String)SessionObject.retrieve("SCRIPT_FINAL_ACTION",request);
			
			// Now delete the session objects and exit
			SessionObject.remove("SCRIPT_CURRENT",request);
			SessionObject.remove("SCRIPT_FINAL_ACTION",request);
			
			// Same fallback forward as the cancel action.
			if (s != null){nextAction = s;}else{nextAction = "CleanUp";}
			return findForward(aMapping, nextAction);
		}
		else
		{
			try
			{
				// Redirect to the next action rather than forwarding to it
				if (nextAction != null && !nextAction.equals(""))
				{
				       // Only the part after the last slash is kept, slash excluded:
				       // "x/y/Next.do" becomes "Next.do". A value with no slash is used whole.
				       int index = nextAction.lastIndexOf("/");
				       if (index > -1) 
				       {
				          nextAction = nextAction.substring(index + 1);
				       }
				}
				String context = request.getContextPath();
				aMapping.getModuleConfig().getPrefix();
		
				String actionPath = context;
				actionPath+="/"+nextAction;
				if (log.isInfoEnabled())
				    log.info("Sending redirect to: " + actionPath);
		
				response.sendRedirect(actionPath);
				return null;
			} 
			catch (IOException e)
			{
				// The redirect's IOException is only logged, and the method still returns the
				// Success forward.
				log.error("Caught: ", e);
			}
		}
		return new ActionForward("/Success.do");
	}

}
