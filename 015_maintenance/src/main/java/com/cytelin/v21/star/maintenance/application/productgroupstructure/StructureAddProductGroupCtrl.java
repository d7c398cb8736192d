/*
 * Starts adding a product group to the current structure. It clears the primary key on the
 * structure view, so the next screen has no existing link selected. It then registers
 * "ProductGroupStructure" as the return point through pushReturn and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StructureAddProductGroupCtrl extends BaseCtrl{
    
    public ActionForward process (ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
            throws Throwable {
        
        ProductGroupStructureView productGroupStructureView = (ProductGroupStructureView) form;
        productGroupStructureView.setPrimaryKey(null);
        pushReturn("ProductGroupStructure", request);
        return findForward(mapping, "Success");
    }
}
