/*
 * Handles the buttons of the person panel. The form is first copied into the person held in
 * PERSON_DATA, so each exit (Next, Previous, Save, Delete or a tab) carries the edited values.
 * Buttons are checked in a fixed order and the first pressed one decides the forward. With none
 * pressed, the tab bar decides.
 */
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

public class PersonCtrl extends BaseCtrl {

	/**
	 * Process the various buttons on the person panel.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		
		PersonView view = (PersonView) form;
		
		// get person data
		PersonData perdat = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
		
		// Both checks throw an Error, not a checked exception, when PERSON_DATA or its person is
		// absent; PersonAddCtrl sets up both.
		if (perdat == null) {
			throw new Error("person data should no be null");
		}
		// get person dto
		PersonDTO person = perdat.getPerson();
		if (person == null) {
			throw new Error("person should no be null");
		}
		// copy changes to model
		PersonUtils.updatePersonFromView(person, view, request);

		if (view.isNextPressed()) {
			return findForward(mapping, "Next");
		}

		if (view.isPrevPressed()) {
			return findForward(mapping, "Previous");
		}

		// Delete alone sets action 1 before the Save forward. With Save also pressed, the action
		// already set, such as 3 from PersonAddCtrl, is kept.
		if (view.isSavePressed() || view.isDeletePressed()) {

			// delete action, only when save was not pressed
			if (!view.isSavePressed()) {
				perdat.setAction(1);
			}

			return findForward(mapping, "Save");
		}
		// normal tabbar processing
		return forwardFromTabBar(mapping, request);
	}
}
