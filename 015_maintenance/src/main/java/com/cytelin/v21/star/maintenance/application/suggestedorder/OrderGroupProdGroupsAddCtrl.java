package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.product.IPrivateProductGroupBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller class to handle the addition of a product group to the displayer.
 */
public class OrderGroupProdGroupsAddCtrl extends BaseCtrl {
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

        // The selected group must already be set by OrderGroupProdGroupsPrepareAddCtrl and must be
        // an IPrivateProductGroupBE, or the cast fails.
        OrderGroupView view = (OrderGroupView) actionForm;
        StrutsActionHelper.getStore(request);

        // Obtain the selected group from the view
        IPrivateProductGroupBE selectedGroup = (IPrivateProductGroupBE) view.getSelectedGroup();
        
        // Construct the new link
        ProductGroupStructureLinkDTO link = ProductGroupStructureLinkDTOHome.create();
        // The link's child is the selected group's key.
        // OrderGroupProdGroupsPrepareAddCtrl.checkExists matches on this field, which is what
        // stops the same group being offered again.
        link.setChild(selectedGroup.getPrimaryKey());
        link.setProductGroupCode(selectedGroup.getGroupCode());
        link.setProductGroupName(selectedGroup.getGroupName());
        
        // Obtain the level name
        ProductGroupTypeDTO level = ProductGroupTypeServiceHome.create().findByPrimaryKey(selectedGroup.getStructureLinkDTO().getProductGroupType());
        // The merchandising level name comes from the product group type on the selected group's
        // own structure link.
        link.setMerchandisingLevel(level.getLevelName());

        // Add to the attached groups
        view.getAttachedProductGroups().add(link);
        
        // No longer a valid group
        view.setValidGroup(false);

        // This controller changes only the view and stores nothing itself.
        return findForward(actionMapping, "Success");
    }
}
