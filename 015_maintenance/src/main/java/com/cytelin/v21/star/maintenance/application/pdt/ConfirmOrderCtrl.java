/*
 * Confirms an existing order from the PDT form. It looks up the current store, the logged-on user
 * and the order matching the form's order number. If the expected transmission date has no time of
 * day, it adds one, then saves the order with status code 62102 and a new modified date. The
 * delivery and transmission dates read from the order are passed back to save along with the user.
 * A non-numeric order number makes Long.parseLong throw NumberFormatException, which is not caught
 * here and leaves process.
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
 * Struts Controller for confirming an Order for the PDT App
 */
public class ConfirmOrderCtrl extends OrderFindCtrl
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
         // The user DTO is fetched by the session's logon name so that save below receives the
         // record of whoever is logged on.
         ApplicationUserDTO user =
            ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());
         IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
         // Lookup is limited to the current store's primary key, with the form's number parsed as
         // a long: "1045" becomes 1045L, while "" or "P1045" throws NumberFormatException.
         IPurchaseOrder purchaseOrder = purchaseOrderManager.findByOrderNumber(
               storeBE.getPrimaryKey(), 
               Long.parseLong(view.getOrderNumber()));
         Date delvDate = purchaseOrder.getDeliveryRequiredBy();
         Date transDate = purchaseOrder.getDateTransmitExpected();
         log.info("confirming order with transDate: " + transDate);
         // A time of exactly 00:00 is taken as date-only input. Example: at 14:35 now, a transDate
         // of 00:00 becomes the same day at 14:35. A transDate of 00:05 is left alone because its
         // minutes are not zero. Seconds are never touched.
         if (transDate.getHours() == 0 && transDate.getMinutes() == 0)
         {
            // assume only a date is wanted (no time) so add current time
            Date now = new Date();
            transDate.setHours(now.getHours());
            transDate.setMinutes(now.getMinutes());
         }
         log.info("transDate now set to: " + transDate);
         
         view.getOrderHeaderPrimaryKey();
         // The modified date and status are both set on the order object before save, so save
         // receives the order with these changes.
         purchaseOrder.setModifiedDate(Dates.now());
         purchaseOrder.setOrderStatus(62102);
         purchaseOrderManager.save(purchaseOrder, delvDate, transDate, user);
      }
      catch (InsufficientOrderValueException iove)
      {
         // The failure is logged and rethrown, so the request does not forward to "Success".
         log.error("Failed to confirm order: " + iove);
         throw iove;
      }

      return findForward(mapping, "Success");
   }

}
