package com.cytelin.v21.star.maintenance.application.goodsreceived;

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

/**
 * Adds the products ticked in the search popup to the goods-received form held in the session.
 */
public class EntryBarSearchResultsCtrl extends BaseCtrl {
	
	/**
 * Method to handle the action after EntryBarSearchResultsCtrl
 * 
 * @param ActionMapping mapping - the mapping for this action
 * @param ActionForm form - the form for this action
 * @param HttpServletRequest request - the request for this action
 * @param HttpServletResponse response - the response for this action
 * @return ActionForward - the next page to render
 * @throws Throwable
 */
protected ActionForward process(ActionMapping mapping,
		ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable{

	// The form is read from the session under "goodsReceivedForm", not from the form argument.
	// Both it and the "productDisplayers" list must be present, or the loop fails.
	GoodsReceivedView grView = (GoodsReceivedView)request.getSession().getAttribute("goodsReceivedForm");	
	
	// Retrieve ProductDisplayers from session
	Collection list = (Collection) SessionObject.retrieve("productDisplayers", "TEMP", request);
		
	// Loop through the displayers and add the selected ones to the view
	Iterator j = list.iterator();
	while (j.hasNext()) {
		ProductDisplayer displayer = (ProductDisplayer) j.next();
		if (displayer.isSelected()) {
			// Selections are appended to whatever the view already holds. Nothing here clears
			// earlier entries.
			grView.getSearchProductDisplayers().add(displayer);
		}
		
	}
	
	// Marks the view as coming back from the search popup.
	grView.setFromSearchPopup(true);
	
	// Set the selected item in the search bar to blank
	grView.setEntry("");
	
	return this.findForward( mapping, "Success");
		 	

}
}
