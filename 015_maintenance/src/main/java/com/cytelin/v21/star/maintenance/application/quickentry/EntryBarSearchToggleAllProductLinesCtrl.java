/*
 * Inverts the selected flag on every product line held in the search view's product list, then
 * forwards to Success.
 */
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
 * EntryBarSearchToggleAllProductLinesCtrl controller class 
 * Toggles the selected flag on all lines on the Product Entry Bar
 */
public class EntryBarSearchToggleAllProductLinesCtrl extends BaseCtrl 
{
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable 
	{		
		EntryBarSearchView view = (EntryBarSearchView)form;
		
		log.debug("Attempting to toggle selected flag for all products");
		// Each line flips on its own, so a mix of selected and unselected lines stays mixed but
		// reversed. The product list must already be set, as the supplier search does when it
		// builds its displayers.
		for(Iterator i = view.getProductList().iterator(); i.hasNext();)
		{
			ProductDisplayer productDisplayer = (ProductDisplayer)i.next();
			productDisplayer.setSelected(!productDisplayer.isSelected());
		}
		
		return findForward(mapping, "Success");
	}
}
