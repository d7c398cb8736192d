/*
 * Flips the selected flag of the single product line named by the "sku" request parameter, within
 * the session list under "productDisplayers". The trimmed SKU is echoed back in the
 * "targetFieldValue" request attribute.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ToggleProductLineCtrl extends BaseCtrl {

		
	public ToggleProductLineCtrl() {
		super();
	}

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		
		SearchResultsView view = (SearchResultsView)form;
		
	
		// get displayers from the session :-
		Collection displayers = (Collection) SessionObject.retrieve("productDisplayers", request);
		
		ProductDisplayer productDisplayer = null;
		String sku = request.getParameter("sku");

		log.debug("Attempting to toggle selected flag for cProduct "+sku);
		// receive parameter and mark the corresponding line:-
		
		for (Iterator i = displayers.iterator(); i.hasNext();) {
	
			ProductDisplayer candidate = (ProductDisplayer) i.next();
			// Matching ignores surrounding spaces and letter case, so "ab12 " matches "AB12". Only
			// the first match is taken, and no match leaves every line unchanged. The parameter
			// must be present because it is trimmed here and again below.
			if (candidate.getSku().trim().equalsIgnoreCase(sku.trim())) {
				productDisplayer = candidate;
				break;
			}
		}
		if (productDisplayer!=null) {
			productDisplayer.setSelected(!productDisplayer.isSelected());
		}
	
		request.setAttribute("targetFieldValue", sku.trim());
	
		return findForward(mapping, "Success");
	}           
}
