package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller class to handle the addition of a product stucture group to the
 * displayer.
 */
public class OrderGroupProdGroupsPrepareAddCtrl extends BaseCtrl {
    /**
     * This implements the business logic for event/action = add.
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
        // The group to be added
        IOrganisationalUnitBE orguBE = StrutsActionHelper.getStore(request);
        PrimaryKey selectedGroupKey = new SimplePrimaryKey((String) request.getParameter("groupKey"));

        if (selectedGroupKey != null) {
            IProductGroupBE selectedGroup = ProductGroupServiceHome.create().fetchBE(selectedGroupKey, orguBE,
                    1);
            if (selectedGroup != null) {
                view.setSelectedGroup(selectedGroup);
                // A group is valid to add only when neither it nor any of its ancestors is already
                // attached.
                view.setValidGroup(!checkExists(view, selectedGroup));
                // The root flag is reset on every selection so it does not carry over from an
                // earlier choice of the root group.
                view.setSystemRootGroup(false);
                // If we are working with the SYS_ROOT group we need to set a
                // flag to disable the add button
                if (selectedGroup.getParentGroup() == null) {
                    view.setSystemRootGroup(true);
                }
            }
        }

        return findForward(actionMapping, "Success");
    }
    
    /**
     * Checks that either the group or any of its ancestors exist in
     * {@link OrderGroupView#getAttachedProductGroups()} - if so it checks if the
     * child value of the structure links match the product group primary key.
     * @param view The view for the user's inputs and later the persisted
     * objects.
     * @param selectedGroup The user selected product group from the product
     * hierarchy
     * @return true if the group or an ancestor of that group exists in the display table.
     */
    private boolean checkExists(OrderGroupView view, IProductGroupBE selectedGroup) {
        
        // Walks from the selected group up through each parent to the root and scans every
        // attached link at each level. For example, with C under B under A and a link whose child
        // is A, C and B find nothing, A matches, and the result is true. Only ancestors are
        // checked, so a parent can still be attached after its child.
        IProductGroupBE group = selectedGroup;
        
        do {
            // Iterate through the collection
            Iterator iterator = view.getAttachedProductGroups().iterator();
            while (iterator.hasNext()) {
                ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) iterator.next();
                if(dto.getChild().equals(group.getPrimaryKey())) {
                    return true;
                }
            }
            
            group = group.getParentGroup();
            
        } while (group != null);

        return false;
    }
}
