/*
 * Deletes the link between a user and a role, named by the userID and roleID request parameters.
 * The link is fetched through the user-role link service and passed to the role service for
 * deletion. When no link is found, nothing is deleted. Both outcomes return the Success forward.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.applicationuser.UserRoleLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserRoleLinkDeleteCtrl extends BaseCtrl
{

  public ActionForward process(ActionMapping mapping,
      ActionForm aForm,
      HttpServletRequest request,
      HttpServletResponse response) throws Throwable
  {
    log.error("rjc1");

    String userID = request.getParameter("userID");
    String roleID = request.getParameter("roleID");
    UserRoleLinkDTO dto = UserRoleLinkServiceHome.create().fetchByRoleAndUser(
        new SimplePrimaryKey(userID), new SimplePrimaryKey(roleID));
    // A null result means no link matched the two keys, and it is handled as nothing to do rather
    // than as an error.
    if (dto != null)
    {

      // Delete the link

      RoleServiceHome.create().deleteLink(dto);

      return findForward(mapping, "Success");
    }

    return findForward(mapping, "Success");
  }
}
