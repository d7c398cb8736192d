/*
 * Links an application user, named by the userID request parameter, to the role held in the
 * session under ROLE_DTO by saving a new user-role link. The role is read again through the role
 * service, and the user is looked up by key. If either lookup returns null, nothing is saved.
 * Every path returns the Success forward, so the forward does not show whether a link was made.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Links the user given in the request to the role held in the session.
 */
public class RoleUserCtrl extends BaseCtrl
{
  public ActionForward process(ActionMapping mapping,
      ActionForm form,
      HttpServletRequest req,
      HttpServletResponse res) throws Throwable
  {
    RoleDTO role = (RoleDTO) SessionObject.retrieve("ROLE_DTO", req);
    String userId = req.getParameter("userID");

    // Only the session role's key is used here. getPrimaryKey is called without a null check, so a
    // role must already be in the session.
    RoleDTO roleDTO = RoleServiceHome.create().findByPrimaryKey(role.getPrimaryKey());

    if (null != roleDTO)
    {

      ApplicationUserDTO appDTO = ApplicationUserServiceHome.create().findByPrimaryKey(
          new SimplePrimaryKey(userId));
      if (null != appDTO)
      {

        UserRoleLinkDTO userDTO = UserRoleLinkDTOHome.create();

        userDTO.setUserId(appDTO.getPrimaryKey());
        userDTO.setRoleId(roleDTO.getPrimaryKey());
        // Links made here are always saved as non-training roles.
        userDTO.setTrainingRole(false);

        RoleServiceHome.create().saveUserRoleLink(userDTO);

        return findForward(mapping, "Success");
      }

      return findForward(mapping, "Success");
    }

    return findForward(mapping, "Success");
  }
}
