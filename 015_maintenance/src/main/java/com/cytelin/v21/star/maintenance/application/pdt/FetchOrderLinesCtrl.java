/*
 * Puts the lines of one order in the current store into the PDT form's list and logs how long the
 * work took. The order number is parsed from the form. If it is not numeric, the failure is only
 * logged and the list is left as it was, but the request still forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderLineQtyException;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Controller for fetching the lines of an Order for the PDT App
 */
public class FetchOrderLinesCtrl extends BaseCtrl
{
   /* (non-Javadoc)
    * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
    */
   public ActionForward process(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
         throws Throwable
   {
      PDTOrderView view = (PDTOrderView) form;
      
      // Timing starts before the manager is created, so the logged time covers manager creation,
      // the store and order lookups, and fetching the lines.
      long startTime = System.currentTimeMillis();
      
      try
      {
         IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
         IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);
         long orderNumber = Long.parseLong(view.getOrderNumber());
         IPurchaseOrder purchaseOrder = purchaseOrderManager.findByOrderNumber(storeBE.getPrimaryKey(), orderNumber);
         // The form's list is replaced by whatever getPurchaseOrderLines returns for the found
         // order.
         view.setList(purchaseOrder.getPurchaseOrderLines());
      }
      catch (NumberFormatException e)
      {
         log.error("failed to parse order number: " + view.getOrderNumber());
      }
      catch (InsufficientOrderLineQtyException iolqe)
      {
         log.error("Caught Exception", iolqe);
         throw iolqe;
      }
      log.info("------- finished  ");
   
      long endTime = System.currentTimeMillis();
      // Seconds use integer division, so 2350 ms logs as "2s - 2350ms" and anything under 1000 ms
      // shows 0s.
      log.info("##TIME TAKEN [FETCH ORDER]= " + ((endTime - startTime) / 1000) + "s - " + (endTime - startTime) + "ms");
      
      return findForward(mapping, "Success");
   }

}
