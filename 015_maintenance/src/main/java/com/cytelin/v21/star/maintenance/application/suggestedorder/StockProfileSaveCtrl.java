/*
 * Writes the stock profile held in the detail form through the stock profile service and forwards
 * to Success. No validation is done here; the update controllers check the values in earlier
 * requests.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.suggestedorder.StockProfileServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockProfileSaveCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		StockProfileDetailView view = (StockProfileDetailView) actionForm;
		// Any exception thrown by the save leaves process, because process is declared to throw
		// Throwable; no forward is returned in that case.
		StockProfileServiceHome.create().save(view.getStockProfile());
		return findForward(mapping, "Success");

	}

}
