/*
 * Clears ordering state from the session. It always removes the order-find, order and product-find
 * form views. It removes the current order and the purchase-order and product displayer
 * collections only when each is present, then forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderCleanUpCtrl 
	extends BaseCtrl 
{
	/*  
	 * Process method		
	 */
	
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
			throws Throwable
	{	
		log.debug("About to clean up Ordering session objects");
		// Each of the three session entries is read first so that remove is only called for
		// entries that exist; the form views below are removed whatever their state.
		IPurchaseOrder purchaseOrder = (IPurchaseOrder)SessionObject.retrieve("order", request);
		Collection purchaseOrderDisplayers = (Collection)SessionObject.retrieve("purchaseOrderDisplayers", request);
		Collection productDisplayers = (Collection)SessionObject.retrieve("productDisplayers", request);
		
		StrutsActionHelper.removeView("orderFindForm", request);
		StrutsActionHelper.removeView("orderForm", request);
		StrutsActionHelper.removeView("pdtFindForm", request);
		
		if(purchaseOrder != null )
		{
			SessionObject.remove("order", request);
		}
		if(purchaseOrderDisplayers != null )
		{
			SessionObject.remove("purchaseOrderDisplayers", request);
		}
		if(productDisplayers != null )
		{
			SessionObject.remove("productDisplayers", request);
		}
				
		return findForward(mapping, "Success") ;	
	}
}
