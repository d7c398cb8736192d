package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Controller for redisplay of the user organisational unit search.
 * 
 *
 */ 
public class PersonUserOrguFindRedisplayCtrl extends PersonUserOrguFindCtrl
{
	/**
	 *
	 *  Purpose:    This method overrides the Base implementation.
	 *              The "view.logonName" is re-established from the
	 *              user held in the session before the standard
	 *              processing is done.
	 *
	 *  Parameters: ActionMapping mapping
	 *  Parameters: ActionForm form
	 *  Parameters: HttpServletRequest request
	 *  Parameters: HttpServletResponse response
	 *
	 *  Return:     ActionForward
	 *
	 *  Throws:     Throwable
	 */	
	public ActionForward process
			(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Throwable
	{
		// The form must be a PersonView. Any other form type fails here with a ClassCastException.
		PersonView view = (PersonView) form;
		UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
		
		// The logon name is restored from the session user before the standard processing runs.
		// The redisplay then works with the same user.
		view.setLogonName( userData.getUser().getLogonName() );		
		
		// The standard search processing runs with the restored logon name already in the view.
		return super.process(mapping, form, request, response);
	}

	/**
	 *  Description: Identifies the redisplay forward.
	 *
	 *  Parameters: ActionMapping
	 *
	 *  Return:     ActionForward
	 */	
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * Errors also go to the Success forward, so a failed redisplay still returns to the same page.
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 *  Purpose:    This is a redisplay situation.
	 *  
	 *  Returns:    false
	 */
	protected boolean expectNextButton() {
		return false;
	}

	/**
	 *
	 *   Purpose:    Return false as this is not processing the tab
	 *               selection as a forward question.
	 *                
	 *  Return:     boolean
	 *  
	 */	
	public boolean expectForwardFromTabBar() {
		return false;
	}

	/**
	 *  Description: Indicates that the search is cleared.
	 *  Parameters: 
 	 *  Return:     boolean
	 */ 
	protected boolean clearSearch() {
		return true;
	}
}
