/*
 * Writes the form back into the user being edited after an organisational unit lookup. It takes
 * the person from PERSON_DATA and the user from APPLICATION_USER_DATA, which PersonUserEditCtrl
 * stores, and passes both with the form to PersonUtils.updateUserFromView. It then calls
 * pushReturn with "PersonUser" and forwards to "Success". Only the person is checked for null; the
 * user is passed on as found.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the Update Organisation Unit
 *
 */

public class PersonUserLookupOrgUnitSaveCtrl extends BaseCtrl{

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(
     *     org.apache.struts.action.ActionMapping,
     *     org.apache.struts.action.ActionForm,
     *     javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process( ActionMapping pMapping,
                                  ActionForm pForm,
                                  HttpServletRequest pRequest,
                                  HttpServletResponse pResponse )
            throws Throwable {

        // Get the Person
        PersonData vPersonData = (PersonData) SessionObject.retrieve("PERSON_DATA", pRequest);
        // Fails with a plain Exception when no person is in session, since the update below needs
        // it.
        if (vPersonData == null)
            throw new Exception("PersonData should not be null");

        // Get the UserData
        UserData vUserData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", pRequest);

        // Update the user from the view
        PersonUtils.updateUserFromView(vPersonData, vUserData, pForm, pRequest);

        // return to parent view (user)
        pushReturn("PersonUser", pRequest);

        // The forward comes after pushReturn, so the return target is set before the next page is
        // reached.
        return findForward(pMapping, "Success");
    }

}
