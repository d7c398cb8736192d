/*
 * Loads a user-role record by the primary key held in the RoleView form, stores it in the session
 * under USER_ROLE_DTO, and forwards to the name returned by popReturn. A missing key, record or
 * return forward stops the request with an Error instead of a forward.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.person.PersonServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleSelectCtrl extends BaseCtrl
{
  public ActionForward process(ActionMapping mapping,
      ActionForm aForm,
      HttpServletRequest request,
      HttpServletResponse response) throws Throwable
  {
    RoleView view = (RoleView) aForm;

    // get primary key from view, raise error if missing
    String pk = view.getPrimaryKey();
    if (pk == null)
    {
      throw new Error("primary key is null");
    }

    // The string key is wrapped in a SimplePrimaryKey and looked up through a newly created person
    // service.
    UserRoleDTO dto = PersonServiceHome.create().findRoleByPrimaryKey(
        new SimplePrimaryKey(pk));
    if (dto == null)
    {
      throw new Error("could not find language record");
    }

    // The record is stored before the forward is chosen, so it is already in the session when the
    // returned page is reached.
    SessionObject.store("USER_ROLE_DTO", dto, request);

    String forward = popReturn(request, null);
    if (forward == null)
    {
      throw new Error("forward should not be null");
    }
    return findForward(mapping, forward);
  }
}
