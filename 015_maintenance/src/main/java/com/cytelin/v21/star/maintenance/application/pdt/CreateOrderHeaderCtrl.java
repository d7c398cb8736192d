/*
 * Creates and saves a new order header from the PDT form fields. Delivery date, transmission date
 * and time, order type text and supplier code are read from the view and turned into a fresh
 * purchase order by PurchaseHeaderServiceHome. The form's supplier name, totals and order number
 * are then reset for a new order. OrderHelper.displayPDTOrder and OrderHelper.updateOrderFromView
 * share one product displayer collection before the order is saved with status code 62108.
 * InsufficientOrderValueException at any step sends the user back to the input page instead of
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderLineQtyException;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderValueException;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderHome;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.OrderFindCtrl;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Controller for creating an Order header for the PDT App
 */
public class CreateOrderHeaderCtrl extends OrderFindCtrl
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
      UpdateOrderLineView view = (UpdateOrderLineView) form;
      try
      {
         // The map supplies the store as a DTO for updateOrderFromView, while getStore returns the
         // store business entity that populatePurchaseOrderHeader takes.
         HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request); 
         IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);
         OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
   
         IUserContainer userContainer = super.getUserContainer(request);
         ApplicationUserDTO user =
            ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());
         Collection productDisplayers = new ArrayList();
         // Delivery is parsed as a date only, while transmission combines the form's separate date
         // and time fields into one Date.
         Date delvDate = Dates.parseDateOnly(request, view.getDeliveryDate());
         Date transDate = Dates.parseDateTime(request, view.getTransmissionDate(), view.getTransmissionTime(), null);
         log.info("transDate from view:" + transDate);
         log.info("trans time from view: " + view.getTransmissionTime());
         IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
         // The type text is mapped to a number: "Stock" gives 1 and "Special" gives 2. Anything
         // else, including null, stays -1, because each constant string is the receiver of equals.
         int orderType = -1;
         if("Stock".equals(view.getOrderType()))
         {
            orderType = 1;
         }
         else if("Special".equals(view.getOrderType()))
         {
            orderType = 2;
         }
         IPurchaseOrder purchaseOrder = PurchaseOrderHome.create();
         // The supplier is resolved from the typed code; its DTO feeds the header, the form's
         // supplier name and displayPDTOrder.
         SupplierDTO supplierDTO = OrderHelper.getSupplierByCode(view.getSupplierCode(), request);
         PurchaseHeaderServiceHome.create().populatePurchaseOrderHeader(
               purchaseOrder,
               // keep same store
               storeBE,
               transDate,
               supplierDTO,
               delvDate,
               orderType);
         view.setSupplierName(supplierDTO.getSupplierName());
         // A new order starts with zero cases and zero gross and net values. The order number
         // shows the localised not-applicable message until the lines after the save overwrite it.
         view.setCaseQuantity(0);
         view.setGross(new BigDecimal(0));
         view.setNet(new BigDecimal(0));
         view.setOrderNumber(MessageUtils.message(request, "application.notApplicable"));
   
         // The empty productDisplayers list goes in here, and the same list object is then handed
         // to updateOrderFromView. That shared object is what links the two calls, so their order
         // matters.
         OrderHelper.displayPDTOrder(
               request, 
               view,
               supplierDTO, 
               productDisplayers, 
               getResources(request));
   
         // A line quantity failure in this block is only logged; the header still gets its status
         // and modified date and is saved below.
         try
         {
            OrderHelper.updateOrderFromView(storeOu, user, purchaseOrder, productDisplayers);
         }
         catch (InsufficientOrderLineQtyException iolqe)
         {
            log.error("Caught Exception: ", iolqe);
         }
         purchaseOrder.setOrderStatus(62108);
         purchaseOrder.setModifiedDate(Dates.now());
         // The number and primary key copied into the view on the following lines are read from
         // the order after this save.
         purchaseOrderManager.save(purchaseOrder, delvDate, transDate, user);
         // make sure the view has the new order number
         view.setOrderNumber(purchaseOrder.getPrefix() + purchaseOrder.getNumber());
         view.setOrderHeaderPrimaryKey(purchaseOrder.getPrimaryKey().getStringRepresentation());
      }
      catch (InsufficientOrderValueException iove)
      {
         // The user goes back to the mapping's input page, and the "Success" forward is skipped.
         return mapping.getInputForward();
      }
      return findForward(mapping, "Success");
   }

}
