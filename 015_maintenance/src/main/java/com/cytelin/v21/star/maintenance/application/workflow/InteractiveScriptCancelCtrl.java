package com.cytelin.v21.star.maintenance.application.workflow;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Cancel function, ends the interactive script.
 */
public class InteractiveScriptCancelCtrl extends BaseCtrl 
{
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping aMapping, ActionForm aForm, HttpServletRequest request, HttpServletResponse response) throws Throwable
	//=============================================================================================
	{
		String nextAction = null;
		
		//next action is based on if we have a session value and in this case will
		//always be one of the final actions.
		String s = (String)SessionObject.retrieve("SCRIPT_FINAL_ACTION",request);
		

	
			// Both keys are cleared so the next InteractiveScriptCtrl run builds a new script from
			// SCRIPT_KEY instead of resuming this one.
			SessionObject.remove("SCRIPT_CURRENT",request);
			SessionObject.remove("SCRIPT_FINAL_ACTION",request);
			
			//get out of here.
			if (s != null){nextAction = s;}else{nextAction = "CleanUp";}
			
		
		return findForward(aMapping, nextAction);
	}

}
