/*
 * Looks up a product group by the request parameter productGroupCode. On a miss it attaches a
 * field error to that parameter and sends the user back to the mapping's input page. On a hit it
 * builds a ProductGroupData from the group, its org-unit link record and false, stores it in the
 * session under PRODUCT_GROUP, and forwards to the target that popReturn yields.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.product.OrguPrgpLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Stores the product group whose code was typed on the add page in the session (PRODUCT_GROUP,
 * read by StructurePopProductGroupCtrl) and returns to the page StructureAddProductGroupCtrl pushed.
 */
public class StructurePushProductGroup extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        DeprecatedProductGroupDTO group = ProductGroupServiceHome.create().findByCode(request.getParameter("productGroupCode"));
        // A code that matches no group comes back as null, and null is the only failure handled
        // here.
        if (group == null) {
            ActionErrors errors = new ActionErrors();
            error(errors, "productGroupCode", "errors.invalidProductGroup");
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        // The link record is fetched with the group's own org unit key and primary key, so the
        // stored data pairs the group with its link to that unit.
        SessionObject.store("PRODUCT_GROUP", new ProductGroupData(group,
                OrguPrgpLinkServiceHome.create().fetchByPrimaryKeyFields(group.getOrgUnitKey(), group.getPrimaryKey()), false), request);
        // The error path returns before the store call, so a failed lookup leaves any earlier
        // PRODUCT_GROUP value in the session unchanged.
        return findForward(mapping, popReturn(request, null));
    }
}
