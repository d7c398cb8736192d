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
 * Controller for Prod Group Structure save processing
 */
public class ProdGroupStructureSaveCtrl extends BaseCtrl
{
  /**
   * Process method
   * 
   * @param mapping Framework passes an instance of an ActionMapping to process().
   * @param form Framework passes an instance of an ActionForm to process()
   * @param request  Framework passes an instance of an HttpServletRequest to process()
   * @param response  Framework passes an instance of an HttpServletResponse to process()
   * @return A forward to the next sequential controller.
   * @throws Throwable
   */
  public ActionForward process(ActionMapping mapping
                             , ActionForm form
                             , HttpServletRequest request
                             , HttpServletResponse response) throws Throwable
  {
    ProdGroupStructureModel pstrm =
      (ProdGroupStructureModel) SessionObject.retrieve("PROD_GROUP_STRUCTURE_MODEL", request);
    
    ProductGroupServiceHome.create().saveStructureTemplate(
        pstrm.getProdGroupStructure(), pstrm.getProdGroupStructureLevels());
    
    return findForward(mapping, "Success");
    
  } // end process

} // end ProdGroupStructureSaveCtrl
