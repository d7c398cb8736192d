/*
 * Applies the lookup page's form values to the user being edited. The steps are the same as after
 * an org unit lookup: read PERSON_DATA and APPLICATION_USER_DATA from session, let
 * PersonUtils.updateUserFromView copy the form into them, call pushReturn with "PersonUser" and
 * forward to "Success".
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
 * Controller for the Lookup Organisational Unit Profile.
 *
 */
public class PersonUserLookupSaveCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(
     *     org.apache.struts.action.ActionMapping,
     *     org.apache.struts.action.ActionForm,
     *     javax.servlet.http.HttpServletRequest,
     *     javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process( ActionMapping pMapping,
                                  ActionForm pForm,
                                  HttpServletRequest pRequest,
                                  HttpServletResponse pResponse )
            throws Throwable {

        // Get the Person
        PersonData vPersonData = (PersonData) SessionObject.retrieve("PERSON_DATA", pRequest);
        // Only the person is required here; a missing APPLICATION_USER_DATA entry reaches the
        // update call as null.
        if (vPersonData == null)
            throw new Exception("PersonData should not be null");

        // Get the UserData
        UserData vUserData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", pRequest);

        // The person is passed along with the user, so the update can work on both the user and
        // the person it belongs to.
        PersonUtils.updateUserFromView(vPersonData, vUserData, pForm, pRequest);

        // Runs before the forward, naming the user page as the return target.
        pushReturn("PersonUser", pRequest);

        return findForward(pMapping, "Success");
    }
}
