/*
 * Removes the supplier currently selected in the session ProductModel through the model's own
 * delete method, then forwards to Success. No form data is read, and the session scope comes from
 * the mapping parameter or defaults to "TEMP".
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductBuyingDeleteCtrl extends BaseCtrl {    

  public ProductBuyingDeleteCtrl() {
      super();
  }

  public ActionForward process(ActionMapping mapping, 
                               ActionForm form, 
                               HttpServletRequest request, 
                               HttpServletResponse response) throws Throwable { 
                             
    String scope= (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
    ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL",scope,request);

    pm.deleteCurrentSupplierDisplayer();
    
    return findForward(mapping, "Success");
  }
}
