/*
 * Opens an existing product group for editing. It reads the "groupKey" request parameter, fetches
 * that group for the current store, fills the form from it, and keeps it in session scope under
 * PRODUCT_GROUP_BE, where the delete action reads it. The form is reset before any field is set,
 * so values from an earlier add or edit do not carry over.
 */
package com.cytelin.v21.star.maintenance.application.productgroup;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductGroupHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProdGroupMaintDetailCtrl extends BaseCtrl {
    
    @Override
    public ActionForward process(ActionMapping mapping, 
                                 ActionForm form, 
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable
    {
        ProdGroupMaintDetailView      view     = (ProdGroupMaintDetailView) form;
        
        // The reset and initialisation run before the menu key and the group fields are set, so
        // neither call can overwrite those values.
        view.fullReset(mapping, request);
        ProductGroupHelper.initialise(view, request);
        
        PrimaryKey                    groupKey = new SimplePrimaryKey(request.getParameter("groupKey"));
        
        // The menu key holds the real group key rather than the "newGroup" marker that the add
        // action uses.
        view.setParamMenuKey(request.getParameter("groupKey"));
        IOrganisationalUnitBE         orguBE   = StrutsActionHelper.getStore(request);
        
        // The key built from the same "groupKey" parameter is used for the fetch.
        IProductGroupBE               be       = ProductGroupServiceHome.create().fetchBE(groupKey, orguBE, 1);
        ProductGroupHelper.populateView(view, be, request);
        
        // This replaces any group an earlier add or detail stored under the same name and scope.
        SessionObject.store("PRODUCT_GROUP_BE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", be, request);

        return findForward(mapping, "Success");
    }

}
