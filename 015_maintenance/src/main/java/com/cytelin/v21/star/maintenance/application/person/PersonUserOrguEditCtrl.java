/*
 * Opens one organisational unit link of the current user for editing. It reads a position from the
 * form and walks the link collection of the APPLICATION_USER_DATA session user to that position.
 * The matching UserOrguLinkDTO is stored under USER_ORGU_LINK_DTO, where PersonUserOrguCtrl reads
 * it back. The view is then filled from the link, the user and the person before forwarding to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the Edit User's Organisational Unit page.
 *
 */
public class PersonUserOrguEditCtrl extends BaseCtrl {

    /**
     * Constructor.
     */
    public PersonUserOrguEditCtrl() {
        super();
    }

    public ActionForward process (	ActionMapping pMapping,
                                   ActionForm pForm,
                                   HttpServletRequest pRequest,
                                   HttpServletResponse pResponse)
            throws Throwable {

		// The form is assumed to be a PersonView with a numeric index; any other index value makes
		// parseInt throw.
		PersonView vPersonView = (PersonView) pForm;

		// The index of the USER_ORGU DTO we're editing.
		int vIndex = Integer.parseInt(vPersonView.getIndex());

		// The UserData
		UserData vUserData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", pRequest);
		if (log.isDebugEnabled()) {
            log.debug("userData = " + vUserData);
		}
		// Checks the session user before use, because the links come from it.
		if (vUserData == null)
			throw new Exception("User Data should not be null");

		// Find the UserOrguLinkDTO relating to the index.
		boolean vFound = false;
		UserOrguLinkDTO vUserOrguLinkDTO = null;
		Collection vOrgus = vUserData.getOrguLinks();
		Iterator vIter = vOrgus.iterator();
		// Example: with two links and index 1, the loop visits both, sets vFound and stops. With
		// index 2 it runs out of links and the exception below is thrown.
		for (int vSequence = 0; vIter.hasNext() && !vFound; vSequence++) {
			vUserOrguLinkDTO = (UserOrguLinkDTO) vIter.next();
			vFound = vSequence == vIndex;
		}
		if (!vFound) {
			throw new Exception("Could not find orgu link: index=" + vIndex);
		}

		// Store the UserOrguLinkDTO, so it can be edited.
        SessionObject.store("USER_ORGU_LINK_DTO", vUserOrguLinkDTO, pRequest);
        if (log.isDebugEnabled()) {
            log.debug("orgu=" + vUserOrguLinkDTO);
        }

		// Link fields go in first, followed by the user's fields and then the person's.
		PersonUtils.updateViewFromUserOrguLink(vPersonView, vUserOrguLinkDTO);

		// Initialize the view with UserID from the User
        PersonUtils.updateViewFromUser(vPersonView, vUserData.getUser(), pRequest);

        // Initialize the view with values from the Person.
        PersonData vPersonData = (PersonData) SessionObject.retrieve("PERSON_DATA", pRequest);
        // PERSON_DATA is not checked for null, so it must be in session.
        PersonDTO vPersonDTO = vPersonData.getPerson();
		PersonUtils.updateViewFromPerson(vPersonView, vPersonDTO, pRequest);

		return findForward(pMapping, "Success");
	}

}
