package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller class to handle the deletion of a product group structure link
 * from the displayer.
 */
public class OrderGroupProdGroupsDeleteCtrl extends BaseCtrl {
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

        OrderGroupView view = (OrderGroupView) actionForm;

        // Find all the deleted records
        Iterator iterator = view.getAttachedProductGroups().iterator();
        // Removal goes through the iterator so the list can be changed while it is being walked.
        while(iterator.hasNext()) {
            ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) iterator.next();
            if(dto.isDeleted()) {
                // Save into the deleted records
                if(dto.isPersisted()) {
                    view.getDeletedProductGroups().add(dto);
                }
                // Remove
                iterator.remove();
            }
        }

        return findForward(actionMapping, "Success");
    }
}
