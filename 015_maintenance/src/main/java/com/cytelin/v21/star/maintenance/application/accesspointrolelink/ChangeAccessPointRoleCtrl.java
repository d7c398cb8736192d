/*
 * Resolves the role code in request parameter "roleCode" to a role name for the page. The name
 * goes onto the form and into request attribute "targetFieldValue", and "targetFieldID1" is echoed
 * back unchanged so the page can tell which field receives it.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChangeAccessPointRoleCtrl
  extends BaseCtrl
{
  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    AccessPointRoleView view = (AccessPointRoleView)form;
    String roleCode = request.getParameter("roleCode");
    


    log.info("Searching for " + roleCode);
    request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
    // A missing or empty code, like a code with no matching role below, clears the name to an
    // empty string so no earlier value remains.
    if ((roleCode == null) || (roleCode.equals("")))
    {
      view.setRoleName("");
      request.setAttribute("targetFieldValue", "");
    }
    else
    {
      RoleDTO roleDTO = RoleServiceHome.create().fetchByCode(roleCode);
      if (roleDTO != null)
      {
        view.setRoleName(roleDTO.getName());
        request.setAttribute("targetFieldValue", roleDTO.getName());
      }
      else
      {
        view.setRoleName("");
        request.setAttribute("targetFieldValue", "");
      }
    }
    return findForward(mapping, "Success");
  }
}
