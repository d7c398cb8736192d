package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product Group Structure Levels controller
 */
public class ProdGroupStructureLevelsCtrl extends BaseCtrl
{
  /**
   * Method processes the details entered on the levels tab
   *
   * @param mapping Struts action mapping
   * @param form Struts view passed to the controller
   * @param request Http servlet request
   * @param response Http servlet response
   *
   * @return ActionForward Action forward
   *
   * @throws Throwable Exception thrown
   */
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    // Initialise local variables
    ProdGroupStructureView view = (ProdGroupStructureView) form;

    // Check the return state depending on button pressed
    if (view.isPrevPressed())
    {
      // Unlike Previous on the general details tab, this keeps the session model.
      return findForward(mapping, "Previous");
    }

    // Buttons are checked in this fixed order, and the first one pressed wins. No validation or
    // model update happens here.
    if (view.isSavePressed())
    {
      return findForward(mapping, "Save");
    }

    if (view.isAddPressed())
    {
      return findForward(mapping, "Add");
    }

    // If a node on the tab bar has been selected
    if (request.getParameter("forward") != null)
    {
      // The tab bar is used only when no button was pressed.
      return forwardFromTabBar(mapping, request);
    }

    // Complete
    return findForward(mapping, "Success");
  }
}
