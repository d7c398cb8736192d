/*
 * Copies an existing order in the current store into a new order for the PDT form. The source
 * order's lines are first read into line displayers, then the header is copied and given status
 * code 62108. The copy is filled with those lines through OrderHelper.updateOrderFromView and
 * saved with its own delivery and transmission dates. Finally the form is given the new order's
 * number and primary key. An unparseable order number is only logged, and the request still
 * forwards to "Success" with the form unchanged.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderLineQtyException;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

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
 * Struts Controller for copying an Order for the PDT App
 */
public class CopyOrderCtrl extends BaseCtrl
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
      try
      {
         // The helper returns a map whose "storeOu" and "companyOu" entries are the store and
         // company units; both primary keys are needed for the line displayers below.
         HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request); 
         StrutsActionHelper.getStore(request);
         OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
         OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");
   
         IUserContainer userContainer = super.getUserContainer(request);
         ApplicationUserDTO user =
            ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());
   
         Collection displayers = new ArrayList();
         IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
         // Parsing happens before any order lookup, so a value such as "P1045" jumps straight to
         // the NumberFormatException catch and no copy is made.
         long orderNumber = Long.parseLong(view.getOrderNumber());
         // The source order's lines must be turned into displayers before copy replaces the
         // purchaseOrder reference with the new header, because after that the source is no longer
         // reachable here.
         IPurchaseOrder purchaseOrder = purchaseOrderManager.findByOrderNumber(storeOu.getPrimaryKey(), orderNumber);
         // get the displayers filled with lines
         OrderHelper.getPurchaseOrderLineDisplayers(
               false, 
               Integer.MAX_VALUE, 
               storeOu.getPrimaryKey(),
               companyOu.getPrimaryKey(), 
               purchaseOrder, 
               displayers, request);
         // now copy the order header
         purchaseOrder = purchaseOrderManager.copy(purchaseOrder);
         // The status is set on the object returned by copy, not on the source order it was made
         // from.
         purchaseOrder.setOrderStatus(62108);
         // If this throws InsufficientOrderLineQtyException, the save and the view update are
         // skipped, and the exception is logged and passed on to the caller.
         OrderHelper.updateOrderFromView(storeOu, user, purchaseOrder, displayers);
         // These dates are read from the copied header, so save gets the delivery and transmission
         // dates that copy gave the new order.
         Date delvDate = purchaseOrder.getDeliveryRequiredBy();
         Date transDate = purchaseOrder.getDateTransmitExpected();
         purchaseOrderManager.save(purchaseOrder, delvDate, transDate, user);
         // make sure the view has the new order number
         view.setOrderNumber(purchaseOrder.getPrefix() + purchaseOrder.getNumber());
         // The displayed number is the prefix followed by the number; for example, prefix "A" and
         // number 2001 give "A2001". The key is stored in string form, so both form fields now
         // describe the copy rather than the source.
         view.setOrderHeaderPrimaryKey(purchaseOrder.getPrimaryKey().getStringRepresentation());
      }
      catch (NumberFormatException e)
      {
         // The failure goes only to the log, and execution carries on past the catches to the
         // "Success" forward.
         log.error("failed to parse order number: " + view.getOrderNumber());
      }
      catch (InsufficientOrderLineQtyException iolqe)
      {
         log.error("Caught Exception", iolqe);
         throw iolqe;
      }
      log.info("------- finished  ");
      return findForward(mapping, "Success");
   }

}
