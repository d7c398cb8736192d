/*
 * Prepares the form for entering a new loyalty card for the person in the session. The form is
 * reset and any card left under LOYALTY_CARD_DTO is dropped. The person fields are then refreshed
 * from PERSON_DATA.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonCardAddCtrl extends BaseCtrl {
	
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		if (log.isDebugEnabled()) {
			log.debug("");
		}
		form.reset(mapping, request);
		// Removing the stored card keeps a card from an earlier edit from being read by the card
		// steps that follow.
		SessionObject.remove("LOYALTY_CARD_DTO", request);
		// get person data
		PersonData perdat = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
		// refresh the person section of the view
		PersonView view = (PersonView) form;
		// Comes after the reset, so the person fields shown are taken from the session person and
		// not from the reset form.
		PersonUtils.updateViewFromPerson(view, perdat.getPerson(), request);
		return (findForward(mapping, "Success"));
	}
}
