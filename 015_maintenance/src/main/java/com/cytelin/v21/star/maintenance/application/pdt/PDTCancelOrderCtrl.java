/*
 * Marks an order in the current store, found by the form's order number, with status code 62102
 * and a new modified date. It then saves the order with the dates already on it and the logged-on
 * user. Unlike ConfirmOrderCtrl, this class saves the transmission date without any time-of-day
 * adjustment. InsufficientOrderValueException sends the user back to the input page rather than
 * "Success". A non-numeric order number throws NumberFormatException out of process.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderValueException;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.OrderFindCtrl;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Controller for cancelling an Order for the PDT App
 */
public class PDTCancelOrderCtrl extends OrderFindCtrl
{
   /* (non-Javadoc)
    * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
    */
   @Override
   public ActionForward process(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
         throws Throwable
   {
      PDTOrderView view = (PDTOrderView) form;
      try
      {
         IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);
         IUserContainer userContainer = super.getUserContainer(request);
         ApplicationUserDTO user =
            ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());
         IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
         // Only orders of the current store are found, keyed by its primary key and the form's
         // number parsed as a long.
         IPurchaseOrder purchaseOrder = purchaseOrderManager.findByOrderNumber(
               storeBE.getPrimaryKey(), 
               Long.parseLong(view.getOrderNumber()));
         // Both dates are passed to save exactly as read from the order, with no change to the
         // time of day.
         Date delvDate = purchaseOrder.getDeliveryRequiredBy();
         Date transDate = purchaseOrder.getDateTransmitExpected();
   
         view.getOrderHeaderPrimaryKey();
         // This inner catch logs InsufficientOrderValueException from the save block and returns
         // the user to the input page. The outer catch only sees that exception when it comes
         // from the lookup steps above.
         try
         {
            purchaseOrder.setModifiedDate(Dates.now());
            purchaseOrder.setOrderStatus(62102);
            // save receives the order with its new status and modified date, its own two dates and
            // the user fetched above.
            purchaseOrderManager.save(purchaseOrder, delvDate, transDate, user);
         }
         catch (InsufficientOrderValueException iove)
         {
            log.error("caught exception: ", iove);
            return mapping.getInputForward();
         }
      }
      catch (InsufficientOrderValueException iove)
      {
         return mapping.getInputForward();
      }
      return findForward(mapping, "Success");
   }

}
