package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller class to handle the deletion of an order group.
 */
public class OrderGroupDeleteCtrl extends BaseCtrl {
    /**
     * This implements the business logic for event/action = delete.
     * 
     * @param actionMapping
     * @param actionForm
     * @param request
     * @param httpServletResponse
     * @return forward to the correct page displayer
     * @throws Throwable
     */
    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
            HttpServletResponse httpServletResponse) throws Throwable {

        // Everything passed to the delete comes from the view, which OrderGroupDetailCtrl fills
        // through initialise.
        OrderGroupView view = (OrderGroupView) actionForm;
        
        // only an existing order group needs deleting
        if (!view.getIsNew()) {
            // Delete, with the links removed on the product groups tab and not yet saved
            Collection groups = new ArrayList(view.getAttachedProductGroups());
            groups.addAll(view.getDeletedProductGroups());
            ProductGroupStructureServiceHome.create().delete(
                    view.getOrderGroup(),
                    view.getOrderGroupParams(),
                    groups);
        }

        // Success is returned for new and existing groups alike, even when nothing was deleted.
        return findForward(actionMapping, "Success");
    }
}
