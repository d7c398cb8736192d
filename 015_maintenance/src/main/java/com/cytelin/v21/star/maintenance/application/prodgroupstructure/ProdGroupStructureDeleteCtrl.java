package com.cytelin.v21.star.maintenance.application.prodgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product Group Structure Delete controller
 */
public class ProdGroupStructureDeleteCtrl extends BaseCtrl
{
  /**
   * Method will delete the structure held in the session model together with its levels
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

    // Delete
    ProductGroupServiceHome.create().deleteStructureTemplate(pstrm.getProdGroupStructure(), pstrm.getProdGroupStructureLevels());

    // Complete
    return findForward(mapping, "Success");
  }
}
