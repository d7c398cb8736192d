/*
 * Ends a stock count session. It clears the stock count state held by StockCountHelper, removes
 * the find and form views from the session, and then forwards to Success. It reads nothing from
 * the form, so it can run at any point in the flow.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountCleanUpCtrl extends BaseCtrl {
	
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		//remove stock count session objects
		log.debug("About to clean up Stock Count session objects");
		StockCountHelper.clear(request);
		// The views named stockCountFindForm and stockCountForm are removed by name, so the next
		// visit builds fresh views.
		StrutsActionHelper.removeView("stockCountFindForm", request);
		StrutsActionHelper.removeView("stockCountForm", request);
		
		return findForward(mapping, "Success");
		
	}
}
