package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product Group Structure Check Levels controller
 */
public class ProdGroupStructureCheckLevelsCtrl extends BaseCtrl
{
  /**
   * Method determines if more levels can be added to the structure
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
    ProdGroupStructureModel pstrm = (ProdGroupStructureModel) SessionObject.retrieve("PROD_GROUP_STRUCTURE_MODEL", request);
    ProdGroupStructureView view = (ProdGroupStructureView) form;

    // Check if more levels can be added
    if (pstrm.getRemainingLevels() < 1)
    {
      // Adding is disabled when no levels remain, and also when the count is zero or negative.
      view.setStrCanAddLevels(false);
    }
    else
    {
      // At least one level remains, for example a maximum of 5 with 4 levels used.
      view.setStrCanAddLevels(true);
    }

    // Complete
    return findForward(mapping, "Success");
  }
}
