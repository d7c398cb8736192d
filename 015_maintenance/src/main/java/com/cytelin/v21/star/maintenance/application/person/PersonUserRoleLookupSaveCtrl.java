/*
 * Writes the role-link fields from the submitted form into the session's USER_ROLE_LINK_DTO and
 * goes on to the Success forward, pushing PersonUser as a return target first. It needs the person
 * (PERSON_DATA) and the chosen user (APPLICATION_USER_DATA) in the session. It stops with an
 * exception if either one is absent.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * PersonUserRoleLookupSaveCtrl.
 * 
 */
public class PersonUserRoleLookupSaveCtrl extends BaseCtrl {

    /*--------------------------
     * Process Methods on Forward
     *-------------------------*/
    public ActionForward process(ActionMapping aMapping, ActionForm aForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        PersonData personData = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
        if (personData == null) {
            throw new Exception("PersonData should not be null");
        }
        UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
        if (userData == null) {
            throw new Exception("user should not be null");
        }
        // This value is not null-checked here. The object returned by updateUserRoleFormView
        // replaces the session entry under the same key, so the pop-role controllers later read
        // the updated link rather than the one retrieved here.
        UserRoleLinkDTO userRole = (UserRoleLinkDTO) SessionObject.retrieve("USER_ROLE_LINK_DTO", request);
        userRole = PersonUtils.updateUserRoleFormView(userData, userRole, aForm);
        SessionObject.store("USER_ROLE_LINK_DTO", userRole, request);

        // The return target is pushed before the forward is resolved, so it is already in place
        // when the Success page is reached.
        pushReturn("PersonUser",request);
        return findForward(aMapping, "Success");

    }

}
