/*
 * Opens an existing sales person organisational unit link for editing. It finds the link at the
 * view's index among the session person's sales persons and stores it as PERSON_ORGU_LINK_DTO, so
 * SalesPersonOrguCtrl updates that same object. It then fills the view from the link and the
 * person.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SalesPersonOrguEditCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, 
								HttpServletRequest request, 
								HttpServletResponse response) throws Throwable {

		PersonView view = (PersonView) form;
		// A null or non-numeric index throws NumberFormatException here.
		int index = Integer.parseInt(view.getIndex());
		
		PersonData personData = (PersonData) 
			                        SessionObject.retrieve("PERSON_DATA", 
			                        request); 
		
        PersonOrgUnitLinkDTO orgUnitLink = null;
        int i = 0;
		Collection salesPersons = personData.getSalesPersons();
		Iterator iterator = salesPersons.iterator();
        boolean found = false;
        // The loop stops once found is set, so for index 2 it reads elements 0, 1 and 2 and keeps
        // the third. A negative index or one past the end leaves found false.
        for (; (iterator.hasNext() && !found); i++) {
            orgUnitLink = (PersonOrgUnitLinkDTO)iterator.next();
            found = (i == index);
        }
        if (!found) {
            throw new Exception("Could not find orgu link: index=" + index);
        }
		// SalesPersonOrguCtrl checks links by identity, so it must be this same instance from the
		// list.
		SessionObject.store("PERSON_ORGU_LINK_DTO", orgUnitLink, request);
		
		if (log.isDebugEnabled()) {
			log.debug("orgu=" + orgUnitLink);
		}
		PersonUtils.updateViewFromSalesPersonOrguLink(view, orgUnitLink);

		// Get person view from PersonData
        personData = (PersonData)SessionObject.retrieve("PERSON_DATA", 
													request); 

		PersonDTO person = personData.getPerson();
		PersonUtils.updateViewFromPerson(view, person, request);

        return findForward(mapping, "Success");
	}

}
