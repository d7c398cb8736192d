/*
 * Inverts the selected flag of every product line in the session list under "productDisplayers"
 * and reports the resulting state back to the page.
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

public class ToggleAllProductLinesCtrl extends BaseCtrl {

	public ToggleAllProductLinesCtrl() {
		super();
	}
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		
		SearchResultsView view = (SearchResultsView)form;
		
	
		// get displayers from the session :-
		Collection displayers = (Collection) SessionObject.retrieve("productDisplayers", request);
		
		ProductDisplayer productDisplayer = null;
		 
		log.debug("Attempting to toggle selected flag for all products");
	
		// Each line is flipped on its own, so mixed selections stay mixed: flags true, false
		// become false, true.
		for (Iterator i = displayers.iterator(); i.hasNext();) {
	
			productDisplayer = (ProductDisplayer) i.next();
			productDisplayer.setSelected(!productDisplayer.isSelected());
		}
		// With an empty list the loop leaves this null and nothing below runs. Otherwise the last
		// line decides the outcome. In the example above its new flag is true, so allSelected
		// becomes true and "targetFieldValue" is "true". Only that last line's status is cleared.
		if (productDisplayer != null) {
			view.setAllSelected(productDisplayer.isSelected() );
			productDisplayer.setStatus("");
			
			request.setAttribute("targetFieldValue", new Boolean(productDisplayer.isSelected()).toString());
		}
	
		return findForward(mapping, "Success");
	}           
}
