/*
 * Starts a fresh product group maintenance screen. It clears the form, drops two session entries
 * under the product group maintenance scope, lets ProductGroupHelper fill the form, and forwards
 * to Success.
 */
package com.cytelin.v21.star.maintenance.application.productgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductGroupHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Description: ProdGroup Controller Entry Class</p>
 * @see ProdGroupMaintDetailView
 */
public class ProdGroupMaintEntryCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
      throws Throwable {

        // The cast throws ClassCastException if the mapping supplies another form class.
        ProdGroupMaintDetailView detailView = (ProdGroupMaintDetailView)actionForm;
        
        // Reset runs before initialise, so values the helper sets are not wiped afterwards.
        detailView.fullReset(mapping, request);
        
        SessionObject.remove("PRODUCT_GROUP_BE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);
        SessionObject.remove("PRODUCT_GROUP_STRUCTURE_TREE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);

        ProductGroupHelper.initialise(detailView, request);

        return findForward(mapping, "Success");
    }
}
