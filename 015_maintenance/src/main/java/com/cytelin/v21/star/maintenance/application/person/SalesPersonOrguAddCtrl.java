/*
 * Prepares the person view for adding a new sales person organisational unit link. It resets the
 * form, removes any link left in the session and clears the sales person fields, then refills the
 * person details from the session person data and forwards to "Success".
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

public class SalesPersonOrguAddCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, 
								HttpServletRequest request, 
								HttpServletResponse response) throws Throwable {
		
		// With PERSON_ORGU_LINK_DTO removed, SalesPersonOrguCtrl gets null and creates a new link
		// with action 3 instead of editing an old one.
		form.reset(mapping, request);
		
		// Delete orgU data
		SessionObject.remove("PERSON_ORGU_LINK_DTO", request);
		
		//Reset the person view
		PersonView personView = ((PersonView) form);
		personView.setSalesPersonCode(null);
		personView.setSalesPersonOrgUnitCode(null);
		personView.setSalesPersonOrgUnitName(null);

		// The person data must already be in the session, since it is used without a null check.
		PersonData personData = (PersonData) 
							    SessionObject.retrieve("PERSON_DATA", 
							    request);
		
		
		PersonUtils.updateViewFromPerson(personView, personData.getPerson(), request);
		return findForward(mapping, "Success");
	}
}
