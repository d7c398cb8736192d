/*
 * Loads one product group structure by the primary key posted in the form.
 * ProductGroupStructureRoutines.storeDTOInView then copies it into the form, and the DTO is kept
 * in the session under PRODUCT_GROUP_STRUCTURE_DTO, where ProductGroupStructureProcessCtrl and the
 * view's reset read it back. The request always forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupStructureDisplayCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {
        ProductGroupStructureView view = (ProductGroupStructureView) form;
        String primaryKey = view.getPrimaryKey();
        if (log.isDebugEnabled()) log.debug("primaryKey: " + primaryKey);

        // With no key, nothing is looked up and the form and any DTO already in the session stay
        // as they were, but the Success forward is still taken.
        if (primaryKey != null) {
            ProductGroupStructureDTO result = ProductGroupStructureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
            ProductGroupStructureRoutines.storeDTOInView(result, view, request);
            SessionObject.store("PRODUCT_GROUP_STRUCTURE_DTO", result, request);
        }
        return findForward(mapping, "Success");
    }
}
