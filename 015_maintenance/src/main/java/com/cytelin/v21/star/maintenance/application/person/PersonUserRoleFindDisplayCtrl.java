package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * PersonUserRoleFindDisplayCtrl controller for the display of the roles of a
 * user associated with a person
 * 
 * 
 */
public class PersonUserRoleFindDisplayCtrl extends PersonUserRoleFindCtrl {

	/**
	 * Constructor
	 */
	public PersonUserRoleFindDisplayCtrl() {
		super();
	}

	/*-------------------------
	 * Process Methods on Forward
	 *-------------------------*/
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		/*
		 * Get the index to the user data transfer object that they wish to
		 * work on .
		 */
		PersonView view = (PersonView) actionForm;
		// This is a zero-based position in personData.getUsers(). A non-numeric index throws
		// NumberFormatException.
		final int userNo = Integer.parseInt(view.getIndex());

		/*
		 * Get the person data transfer object out of the session.
		 */
		PersonData personData = (PersonData) SessionObject.retrieve("PERSON_DATA", request);

		/*
		 * Get the user data transfer object that the user wishes to work on
		 * and keep it in the session.
		 */
		Iterator<UserData> iter = personData.getUsers().iterator();
		UserData userData = null;
		boolean found = false;
		int index = 0;
		// The loop stops right after the element whose position equals userNo. With an empty user
		// list, userData stays null.
		while (iter.hasNext() && found == false) {
			userData = iter.next();
			found = (index == userNo);
			index++;
		}
		if (found == false) {
			throw new IndexOutOfBoundsException("User index " + userNo);
		}
		// This is stored before super.process, because getRecordBlock and setView read the user
		// from this session key.
		SessionObject.store("APPLICATION_USER_DATA", userData, request);

		PersonUtils.updateViewFromPerson(view, personData.getPerson(), request);

		view.setLogonName(userData.getUser().getLogonName());
		return super.process(actionMapping, actionForm, request, response);
	}

	/**
	 * Success and error both go to "Success".
	 */
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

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
	 * Choosing a user starts with no filter, whatever search was stored earlier.
	 */
	protected boolean clearSearch() {
		return true;
	}
}
