package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Description:  Prepares the view for adding a new user role link.
 * 
 *
 */ 
public class PersonUserRoleAddCtrl extends BaseCtrl{	 
	/**
	 *
	 *  Purpose: Resets the form, clears the current role link and
	 *           refills the view from the person and user data.
	 *
	 *  Param: mapping
	 *  Param: form
	 *  Param: request
	 *  Param: response
	 *
	 *  Return: ActionForward
	 *
	 *  Throws: Throwable
	 */	
	public ActionForward process
			(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Throwable 
	{
		// The form is reset and the current role link removed first, so the add screen does not
		// carry over the role link last edited.
		form.reset(mapping, request);	
		SessionObject.remove("USER_ROLE_LINK_DTO", request);    	

		PersonData personData = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
		PersonView view = (PersonView)form;	
		// Person fields are filled before user fields. Both PERSON_DATA and APPLICATION_USER_DATA
		// must be in the session.
		PersonUtils.updateViewFromPerson(view, personData.getPerson(), request);

		UserData userData = (UserData)SessionObject.retrieve("APPLICATION_USER_DATA", request);
		PersonUtils.updateViewFromUser(view, userData.getUser(), request);	        		
             	
		return findForward(mapping, "Success");
	}
}
