/*
 * Finds the product line whose SKU matches the productSku parameter, ignoring case and surrounding
 * spaces, and sets its selected unit container to the one UnitsHelper locates for the caseSize
 * parameter. If either parameter is missing or no SKU matches, nothing changes, and it still
 * forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EntrySearchChangeCaseCtrl extends BaseCtrl {
	
	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		EntryBarSearchView view = (EntryBarSearchView)form;

		String sku = request.getParameter("productSku");
		String caseSize = request.getParameter("caseSize");
		

		ProductDisplayer displayer = null;
		boolean found = false;

		/*Iterating over the collection to get productDisplayer of changed Sku*/
		Iterator displayers = view.getProductList().iterator();
		
		// Both parameters must be present, otherwise the loop is skipped and found stays false.
		// The iterator is created before this check, so the product list must exist even then.
		if ((caseSize != null) && (sku != null)) {
			//Running through all displayers until we find one with a matching sku
			while (displayers.hasNext() && !found) {
				displayer = (ProductDisplayer)displayers.next();
				
				if (displayer.getSku().trim().equalsIgnoreCase(sku.trim())) {
					found = true;
				}
			}
		}

		if (found && (displayer != null)) {
			displayer.setSelectedUnitContainer(UnitsHelper.locateUnitContainer(displayer.getUnitContainer(), caseSize));

		}
		
		return findForward(mapping, "Success");
	}
		
	
}
