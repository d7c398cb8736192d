/*
 * Redisplays the role list of the user already chosen for the current person. It takes that user
 * from the session entry APPLICATION_USER_DATA instead of picking one by index as
 * PersonUserRoleFindDisplayCtrl does. It then fills the logon name on the form and hands over to
 * the inherited find flow, with the search cleared and both forwards mapped to Success.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * PersonUserRoleFindRedisplayCtrl controller for the redisplay of the roles of
 * a user associated with a person
 * 
 * 
 */
public class PersonUserRoleFindRedisplayCtrl extends PersonUserRoleFindCtrl {

	/**
	 * Constructor
	 */
	public PersonUserRoleFindRedisplayCtrl() {
		super();
	}

	/*-------------------------
	 * Process Methods on Forward
	 *-------------------------*/
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		PersonView view = (PersonView) actionForm;
		// The user must have been stored by an earlier request; if the entry is missing, the next
		// line throws a NullPointerException.
		UserData user = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
		view.setLogonName(user.getUser().getLogonName());
		return super.process(actionMapping, actionForm, request, response);
	}

	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * Errors resolve to the same Success page as normal results.
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	protected boolean expectNextButton() {
		return false;
	}

	public boolean expectForwardFromTabBar() {
		return false;
	}

	/**
	 * Returning true makes the inherited getRecordBlock blank the search text on every redisplay.
	 */
	protected boolean clearSearch() {
		return true;
	}
}
