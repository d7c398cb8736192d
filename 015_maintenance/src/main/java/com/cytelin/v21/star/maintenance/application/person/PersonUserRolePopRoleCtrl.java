/*
 * Works like PersonUserRolePopRole, except that a missing role is tolerated: when USER_ROLE_DTO is
 * absent, the link and the form keep their current values. The role link itself is still required,
 * and its absence raises an Error.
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

public class PersonUserRolePopRoleCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping aMapping, ActionForm aForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        PersonView view = (PersonView) aForm;
        UserRoleLinkDTO roleLink = (UserRoleLinkDTO) SessionObject.retrieve("USER_ROLE_LINK_DTO", request);
        if (roleLink == null) {
            throw new Error("link is null");
        }
        UserRoleDTO role = (UserRoleDTO) SessionObject.retrieve("USER_ROLE_DTO", request);
        // With no role in the session, nothing on the link or the view changes.
        if (role != null) {
            roleLink.setRoleId(role.getPrimaryKey());
            roleLink.setRoleCode(role.getRoleCode());
            roleLink.setRoleName(role.getRoleName());
            PersonUtils.updateViewFromUserRole(view, roleLink);
        }
        // The role entry is removed in both cases, so a role stored for one visit cannot be
        // applied on a later one.
        SessionObject.remove("USER_ROLE_DTO", request);
        return findForward(aMapping, "Success");
    }
}
