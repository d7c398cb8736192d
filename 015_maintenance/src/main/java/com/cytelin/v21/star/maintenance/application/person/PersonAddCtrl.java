/*
 * Starts entry of a new person. The form is fully reset, and a new PersonData holding a freshly
 * created person is stored under PERSON_DATA, where the other person controllers read it.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonDTOHome;
import com.cytelin.v21.star.persistence.person.PersonData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonAddCtrl extends BaseCtrl {
	/**
	 * reset the view, and store a fresh person in the session
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		PersonView view = (PersonView) form;

		view.fullReset(mapping, request);

		PersonData personData = new PersonData();
		// The person must be set before storing: PersonCtrl throws an Error when getPerson returns
		// null, and the find and add controllers read the person from this object.
		personData.setPerson(PersonDTOHome.create());
		// add action
		personData.setAction(3);
		SessionObject.store("PERSON_DATA", personData, request);

		return findForward(mapping, "Success");
	}
}
