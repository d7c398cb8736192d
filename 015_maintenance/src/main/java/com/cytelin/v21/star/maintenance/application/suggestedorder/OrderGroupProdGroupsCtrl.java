/*
 * Readies the product groups tab of order group maintenance by having ProductGroupHelper build the
 * product group structure tree into the view for the logged-in user's org unit. The tree and scope
 * names passed in, and the "/orderGroupProdGroupsPrepareAdd.do" path, tell the helper where to
 * keep the tree and which action handles picking a group to add.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.ProductGroupHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This sets up the group structure into view object and prepares the page for
 * display.
 */
public class OrderGroupProdGroupsCtrl extends BaseCtrl {
    
    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
            HttpServletResponse httpServletResponse) throws Throwable {

        OrderGroupView view = (OrderGroupView) actionForm;
        // Get the user's org unit
        OrganisationalUnitDTO orgUnit = getUserContainer(request).getOrgUnit();

        ProductGroupHelper.initiliaseStructureTree(request, view, 1,
                "ORDER_GROUP_STRUCTURE_TREE", "ORDER_GROUP_MAINTENANCE_SCOPE", "/orderGroupProdGroupsPrepareAdd.do",
                orgUnit);
        return findForward(actionMapping, "Success");
    }
    
}
