/*
 * Saves a completed advice note back to its purchase order. If the view's status is "Completed"
 * (any letter case), it checks that the case quantity equals the delivered quantity and that the
 * ordered net equals the as-delivered net; on a mismatch it returns to the input page with errors.
 * Otherwise it takes the purchase order and its displayers from the session, updates the order
 * from them and saves it with the current user. Views in any other status forward to "Success"
 * without saving.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.Collection;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdviceNoteSaveCtrl extends BaseCtrl
{

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        GoodsReceivedView view = (GoodsReceivedView) form;
        if (view.getStatus().equalsIgnoreCase("Completed"))
        {
            ActionErrors errors = new ActionErrors();

            //Check qty

            if ((view.getCaseQuantity() != view.getQuantityDelivered().intValue()))
            {
                error(errors, "orguCode", "errors.organisationalUnitNotFound");
            }


            // check if ordered total and delivered total are equal

            if ((view.getNet().compareTo(view.getAsDeliveredNet()) != 0))
            {
                error(errors, "orguCode", "errors.organisationalUnitNotFound");
            }

            //Return errors
            if (!errors.isEmpty())
            {
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            else
            {

                //Get our REAL order from the session
                IPurchaseOrder purchaseOrder = (IPurchaseOrder) SessionObject.retrieve("order", request);
                // The order and the displayers are read from the session under "order" and
                // "purchaseOrderDisplayers", so an earlier step must have stored them before this
                // save runs.
                IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
                IUserContainer userContainer = getUserContainer(request);
                ApplicationUserDTO user = ApplicationUserServiceHome.create().fetchByLogonName(
                        userContainer.getLogonDetails().getLogonName());
                Collection displayers = (Collection) SessionObject.retrieve("purchaseOrderDisplayers", request);
                HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
                OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");

                //Update our order from the view
                OrderHelper.updateOrderFromView(storeOu, user, purchaseOrder, displayers);

                //Save our order
                purchaseOrderManager.save(purchaseOrder, purchaseOrder.getDeliveryRequiredBy(), purchaseOrder.getOrderRaisedDate(), user);

                return findForward(mapping, "Success");

            }
        }
        // Any status other than "Completed" skips both checks and the save and goes straight to
        // "Success".
        return findForward(mapping, "Success");
    }
}
