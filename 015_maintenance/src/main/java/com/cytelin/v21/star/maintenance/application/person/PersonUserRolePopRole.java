/*
 * Copies the role held in the session as USER_ROLE_DTO into the role link being edited
 * (USER_ROLE_LINK_DTO), then refreshes the form from that link. Both session entries are required,
 * and a missing one raises an Error. The role entry is removed after use so it is not applied a
 * second time.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserRolePopRole extends BaseCtrl {

    public ActionForward process(ActionMapping aMapping, ActionForm aForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        PersonView view = (PersonView) aForm;
        UserRoleLinkDTO roleLink = (UserRoleLinkDTO) SessionObject.retrieve("USER_ROLE_LINK_DTO", request);
        if (roleLink == null) {
            throw new Error("link is null");
        }
        UserRoleDTO role = (UserRoleDTO) SessionObject.retrieve("USER_ROLE_DTO", request);
        if (role == null) {
            throw new Error("role is null");
        }
        // Id, code and name are copied together so that the link's id agrees with the code and
        // name that are shown and searched on.
        roleLink.setRoleId(role.getPrimaryKey());
        roleLink.setRoleCode(role.getRoleCode());
        roleLink.setRoleName(role.getRoleName());

        PersonUtils.updateViewFromUserRole(view, roleLink);
        // The role entry is removed only on success; if either check above throws, it stays in the
        // session.
        SessionObject.remove("USER_ROLE_DTO", request);
        return findForward(aMapping, "Success");
    }
}
