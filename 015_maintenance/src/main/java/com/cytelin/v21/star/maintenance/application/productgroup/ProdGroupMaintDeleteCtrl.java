/*
 * Deletes the product group held in session scope, which the add or detail action stored there. It
 * then clears that group and the stored structure tree from the maintenance scope and resets the
 * form.
 */
package com.cytelin.v21.star.maintenance.application.productgroup;

import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductGroupHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProdGroupMaintDeleteCtrl extends BaseCtrl 
{
    
    @Override
    public ActionForward process(ActionMapping mapping, 
                                 ActionForm form, 
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable
    {
        ProdGroupMaintDetailView view = (ProdGroupMaintDetailView) form;
        // There is no null check here, so this action depends on an earlier add or detail request
        // having stored the group.
        IProductGroupBE    be   = (IProductGroupBE) SessionObject.retrieve("PRODUCT_GROUP_BE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);

        ProductGroupServiceHome.create().deleteBE(be);
        SessionObject.remove("PRODUCT_GROUP_STRUCTURE_TREE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);
        // Once this entry is removed, later retrieves in this scope no longer return the deleted
        // group.
        SessionObject.remove("PRODUCT_GROUP_BE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);

        // The form is reset and initialised only after the delete and the session cleanup.
        view.fullReset(mapping, request);
        ProductGroupHelper.initialise(view, request);
        
        return findForward(mapping, "Success");
    }
}
