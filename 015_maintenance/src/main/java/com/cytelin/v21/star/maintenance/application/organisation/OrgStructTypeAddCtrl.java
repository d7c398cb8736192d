/*
 * Prepares the shared form for entering a new organisation structure type. It resets the view,
 * drops any DTO left in the session, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.organisation;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeAddCtrl extends BaseCtrl {
  /**
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Throwable
   */
  public ActionForward process(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
          throws Throwable {

    OrgStructTypeView view = (OrgStructTypeView)form;

    view.fullReset(mapping, request);

    // Without this removal, OrgStructTypeCtrl would pick up a DTO stored by an earlier display and
    // apply the new entry to that record instead of a fresh one.
    SessionObject.remove("ORG_STRUCT_TYPE_DTO", request);

    return findForward(mapping, "Success");
  }
}
