/*
 * Starts adding a product group: it builds a new, unsaved group for the current store under the
 * parent key held in the view, then refills the form from it and keeps it in session scope. The
 * literal "newGroup" in the menu key marks a view that is already in add mode, and the real parent
 * key then sits in the old menu key. The group stored under PRODUCT_GROUP_BE is the one the delete
 * action later reads.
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

public class ProdGroupMaintAddCtrl extends BaseCtrl {
    
    @Override
    public ActionForward process(ActionMapping mapping, 
                                 ActionForm form, 
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable
    {
        ProdGroupMaintDetailView      view         = (ProdGroupMaintDetailView) form;
        IOrganisationalUnitBE         orguBE       = StrutsActionHelper.getStore(request);
        
        // When add is triggered again from a view already in add mode, the menu key holds the
        // "newGroup" marker rather than a key, so the saved parent key is restored first;
        // otherwise the parent key would be built from "newGroup".
        if(view.getParamMenuKey().equals("newGroup"))
        	view.setParamMenuKey(view.getOldParamMenuKey());
        PrimaryKey                    parentGroupKey = new SimplePrimaryKey(view.getParamMenuKey());
        
        IProductGroupBE               newBe          = ProductGroupServiceHome.create().constructNewBE(orguBE, parentGroupKey, 1);
        
        // The parent key was captured before this call, so it survives whatever the reset does to
        // the view's fields.
        view.fullReset(mapping, request);
        
		// The parent key is moved into the old menu key before the marker takes its place, so a
		// repeated add can recover it at the check above.
		view.setOldParamMenuKey(parentGroupKey.getStringRepresentation());
		view.setParamMenuKey("newGroup");
        view.setIsNew(true);
        
        ProductGroupHelper.initialise(view, request);
        ProductGroupHelper.populateView(view, newBe, request);
        
        SessionObject.store("PRODUCT_GROUP_BE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", newBe, request);

        return findForward(mapping, "Success");
    }
}
