package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonAddressAddCtrl extends BaseCtrl {

	/**
	 * Display the empty address popup
	 * 
	 * ADDRESS_ROW is cleared from the session so that the previously
	 * selected address is not displayed
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		PersonView view = (PersonView) form;
		// The view is reset before the person details are copied back in.
		view.reset(mapping, request);
		SessionObject.remove("ADDRESS_ROW", request);

		// get person data
		PersonData perdat = (PersonData) SessionObject.retrieve("PERSON_DATA", request);

		// get person dto
		PersonDTO person = perdat.getPerson();
		// PERSON_DATA must already be in the session. Only the person section is refilled, so the
		// header still shows the person after the reset.
		PersonUtils.updateViewFromPerson(view, person, request);

		return (findForward(mapping, "Success"));
	}
}
