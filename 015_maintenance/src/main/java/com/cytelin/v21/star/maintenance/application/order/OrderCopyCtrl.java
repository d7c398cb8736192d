/*
 * Turns the order held in the session into an editable new copy. The form is reset for a fresh
 * header: dates and order number are cleared, the weekday labels show ?, editing and saving are
 * enabled, and a further copy is disallowed. The purchase-order manager produces the copy, which
 * replaces the session's order and gets status constant 62108, whose description is shown. Line
 * displayers already in the session are re-enabled so the copied lines can be changed.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Creates a copy of the purchase order currently stored in the session
 */
public class OrderCopyCtrl 
	extends BaseCtrl
{
	/*  
	 * Process method		
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response)
	throws Throwable
	{
		IPurchaseOrder purchaseOrder  = (IPurchaseOrder)SessionObject.retrieve("order", request);
		IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
		
		OrderView orderView = (OrderView)form;
		orderView.setEditHeader(true);
		orderView.setCopyOrder(true);
		orderView.setAllowOrderSave(true);
		orderView.setDeliveryDay("?");
		orderView.setTransmissionDay("?");
		orderView.setDisabled(false);
		
		orderView.setTransmissionDate("");
		orderView.setDeliveryDate("");
		orderView.setOrderNumber("");
		
		// The manager's result becomes the working order; the status is then set on that same
		// reference.
		purchaseOrder = purchaseOrderManager.copy(purchaseOrder);
		SessionObject.store("order", purchaseOrder, request);
		/** Need to set the order Status Code here */
		purchaseOrder.setOrderStatus(62108);
		orderView.setStatus(purchaseOrder.getOrderStatus().getDescription());
		orderView.setAllowCopy(false);
		orderView.setEditHeader(true);
		List displayers = (List)SessionObject.retrieve("purchaseOrderDisplayers", request);
				
		// A missing displayer list is skipped; every entry must be a PurchaseOrderLineDisplayer or
		// the cast fails.
		if(displayers != null)
		{
			Iterator it = displayers.iterator();
				
			while(it.hasNext())
			{	
				PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer)it.next();
				displayer.setOrderDisabled(false);	
			}
		}
				
		return findForward(mapping, "Success") ;	
	}
}
