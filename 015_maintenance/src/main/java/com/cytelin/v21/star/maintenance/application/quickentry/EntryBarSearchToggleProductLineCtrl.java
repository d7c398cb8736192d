package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * EntryBarSearchToggleProductLineCtrl controller class 
 * Toggles the selected flag on a single line (SKU) on the Product Entry Bar
 */
public class EntryBarSearchToggleProductLineCtrl extends BaseCtrl
{
	/** (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl
	 * 		#process(org.apache.struts.action.ActionMapping, 
	 * 			org.apache.struts.action.ActionForm, 
	 * 			javax.servlet.http.HttpServletRequest,
	 * 			javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable
	{
		// Toggles the product line whose SKU matches the "sku" parameter, ignoring case and
		// surrounding spaces. The parameter must be present, since it is trimmed without a null
		// check.
		EntryBarSearchView view = (EntryBarSearchView)form;
		
		ProductDisplayer productDisplayer = null;
		
		String sku = request.getParameter("sku");
		
		if (log.isDebugEnabled()) log.debug("Attempting to toggle selected flag for Product " + sku);
		
		// The loop stops at the first match, so only one line is toggled even if SKUs repeat.
		for(Iterator i = view.getProductList().iterator(); i.hasNext();)
		{
			ProductDisplayer candidate = (ProductDisplayer)i.next();
			if(candidate.getSku().trim().equalsIgnoreCase(sku.trim())) 
			{
				productDisplayer = candidate;
				break;
			}
		}
		
		// The displayer is null when no product line matches the SKU.
		if(productDisplayer != null) productDisplayer.setSelected(!productDisplayer.isSelected());
		
		// The trimmed SKU is returned as "targetFieldValue".
		request.setAttribute("targetFieldValue", sku.trim());		
		return findForward(mapping, "Success");
	}
}
