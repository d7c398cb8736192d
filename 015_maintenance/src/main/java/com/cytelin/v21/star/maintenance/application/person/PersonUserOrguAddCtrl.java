package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the Add New User's Organisational Unit page.
 *
 */
public class PersonUserOrguAddCtrl extends BaseCtrl {

    /**
     * Constructor.
     */
    public PersonUserOrguAddCtrl() {
        super();
    }

    /**
     * Prepares a new org unit link. Resetting the form and removing USER_ORGU_LINK_DTO ensures the
     * next save in PersonUserOrguCtrl starts with no link left over from an earlier edit.
     */
    public ActionForward process (ActionMapping pMapping,
                                  ActionForm pForm,
                                  HttpServletRequest pRequest,
                                  HttpServletResponse pResponse)
            throws Throwable {

        // Reset the view
        pForm.reset(pMapping, pRequest);

        // Remove the USER_ORGU_LINK DTO.
        SessionObject.remove("USER_ORGU_LINK_DTO", pRequest);

        PersonView vPersonView = (PersonView) pForm;

        // Get the PersonData
        PersonData vPersonData = (PersonData) SessionObject.retrieve("PERSON_DATA", pRequest);
        // Neither PERSON_DATA nor APPLICATION_USER_DATA is checked here; if either is missing, a
        // NullPointerException follows.
        PersonDTO vPersonDTO = vPersonData.getPerson();

        // Initialize the view with values from the Person.
        PersonUtils.updateViewFromPerson(vPersonView, vPersonDTO, pRequest);

        // Initialize the view with UserID from the User
        UserData vApplicationUserData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", pRequest);
        // User values go in after person values, so the user's value wins on shared fields.
        PersonUtils.updateViewFromUser(vPersonView, vApplicationUserData.getUser(), pRequest);

        return findForward(pMapping, "Success");
    }

}
