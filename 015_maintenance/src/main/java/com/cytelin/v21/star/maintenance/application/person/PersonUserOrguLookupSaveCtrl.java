package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Controller that saves the user organisational unit link from the view
 * before the organisational unit lookup is invoked.
 * 
 *
 */ 
public class PersonUserOrguLookupSaveCtrl extends BaseCtrl
{
	/**
	 *
	 *  Purpose:    Stores the user organisational unit link built from
	 *              the view in the session and registers the return
	 *              to the calling frame.
	 *
	 *  Parameters: ActionMapping mapping
	 *  Parameters: ActionForm form
	 *  Parameters: HttpServletRequest request
	 *  Parameters: HttpServletResponse response
	 *
	 *  Return:     ActionForward
	 *
	 *  Throws:     Throwable
	 *
	 */	 
	public ActionForward process
			(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Throwable
	{
		// Person data and user data must both be in the session. Either one missing stops the save
		// with an exception before anything is stored.
		PersonData personData = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
		if (personData == null) {
			throw new Exception ("PersonData should not be null");
		}		

		UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);		
		if (userData == null) {
		   throw new Exception ("user should not be null");
		}

		UserOrguLinkDTO userOrguLink = (UserOrguLinkDTO) SessionObject.retrieve("USER_ORGU_LINK_DTO", request);		
		// Any existing link is passed to the helper together with the form. The returned link
		// replaces the session entry, so the lookup sees the current edits.
		userOrguLink = PersonUtils.updateUserOrguLinkFromView(userData, userOrguLink, form);
		SessionObject.store("USER_ORGU_LINK_DTO", userOrguLink, request);


		// The return to the PersonUserOrgu frame is registered before forwarding, so the lookup
		// can come back to this screen.
		pushReturn("PersonUserOrgu", request);
		return findForward(mapping, "Success");
	}
}
