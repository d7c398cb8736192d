package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.maintenance.application.order.OrderChangeSupplierCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Controller for initialising an Order header for the PDT App
 */
public class PDTInitialiseOrderHeaderCtrl extends OrderChangeSupplierCtrl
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
      // get the view
      PDTOrderView view = (PDTOrderView) form;
      // clear the old view
      view.resetView(); 
      // delegate up
      ActionForward forward = super.process(mapping, form, request, response);
      // fix up main delivery and transmission dates
      view.setMainDeliveryDate(view.getDeliveryDate());
      // These copies must follow super.process. After resetView cleared the old values, they take
      // whatever delivery and transmission dates the superclass left in the view.
      view.setMainTransmissionDate(view.getTransmissionDate());
      log.info(
         "getDeliveryDate(): " + view.getDeliveryDate() + 
         ", getMainDeliveryDate(): " + view.getMainDeliveryDate());
      log.info(
            "getTransmissionDate(): " + view.getTransmissionDate() 
            + ", getMainTransmissionDate(): " 
            + view.getMainTransmissionDate());
      // The superclass's forward is returned unchanged, and the date copies above run whichever
      // forward it chose.
      return forward;
   }
}
