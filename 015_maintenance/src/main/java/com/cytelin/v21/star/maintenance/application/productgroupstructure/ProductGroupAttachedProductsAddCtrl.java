/*
 * Starts adding a product to a product group. It clears the form's primary key so no earlier
 * selection is carried forward, records "ProductGroupAttachedProduct" as the return point, and
 * forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupAttachedProductsAddCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws Throwable {

    ProductGroupStructureView view = (ProductGroupStructureView)form;
    view.setPrimaryKey(null);
    this.pushReturn("ProductGroupAttachedProduct", request);
    
    return findForward(mapping, "Success");    
  }

}
