/*
 * Loads an existing order header into the PDT form using the order number typed into it. When the
 * order is found in the current store, the form gets its key, display number, supplier, optional
 * order type and lead time. It also gets the expected transmission date and time and the required
 * delivery date, formatted for the request. The main delivery and transmission dates are worked
 * out from the supplier's link to the store and company. When no order is found the form is left
 * as it was, and the request still forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.OrderFindCtrl;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Controller for fetching an Order header for the PDT App
 */
public class FetchOrderHeaderCtrl extends OrderFindCtrl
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

      HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request); 
      OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
      OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");

      // check for existing order
      long orderNum = Long.parseLong(view.getOrderNumber());
      // The order number is parsed with Long.parseLong on the line above, which throws
      // NumberFormatException on text such as "P1045" or on null; nothing here catches it. The
      // lookup is limited to the store's primary key.
      IPurchaseOrder purchaseOrder = 
         PurchaseHeaderServiceHome.create().findByOrderNumber(storeOu.getPrimaryKey(), orderNum);
      if (purchaseOrder != null)
      {
         view.setOrderHeaderPrimaryKey(purchaseOrder.getPrimaryKey().getStringRepresentation());
         view.setOrderNumber(purchaseOrder.getPrefix() + purchaseOrder.getNumber());
         view.setSupplierCode(purchaseOrder.getSupplier().getCode());
         view.setSupplierName(purchaseOrder.getSupplier().getName());
         // Order type is optional, so an order without one leaves the form's previous type text in
         // place.
         if (purchaseOrder.getOrderType() != null)
         {
            view.setOrderType(purchaseOrder.getOrderType().getDescription());
         }
         // The supplier's link to this store and company drives both the lead time text and the
         // main date calculation below.
         SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(
            purchaseOrder.getSupplier().getCode(), storeOu.getPrimaryKey(), companyOu.getPrimaryKey());
         String leadTime = OrderHelper.getLeadTime(suppOrguLinkDTO);
         view.setLeadTimeText(OrderHelper.getFormattedLeadTime(leadTime, request));
         // The one expected-transmission timestamp is split into a date string and an HH:MM
         // string, because the form shows them in separate fields.
         view.setTransmissionDate(Dates.displayDateOnly(request, purchaseOrder.getDateTransmitExpected()));
         view.setTransmissionTime(Dates.displayTimeHHMM(request, purchaseOrder.getDateTransmitExpected()));
         view.setDeliveryDate(Dates.displayDateOnly(request, purchaseOrder.getDeliveryRequiredBy()));
         // The main dates come from the supplier link and a new DateOnly rather than from the
         // order itself, so they can differ from the order's own dates set just above.
         String[] dates = OrderHelper.calculateDeliveryDate(
            new ActionErrors(), request, suppOrguLinkDTO, new DateOnly());
         // Index 0 of the returned array holds the main delivery date and index 1 the main
         // transmission date.
         String mainDeliveryDate = dates[0];
         String mainTransmissionDate = dates[1];
         view.setMainDeliveryDate(mainDeliveryDate);
         view.setMainTransmissionDate(mainTransmissionDate);
      }
      return findForward(mapping, "Success");
   }
}
