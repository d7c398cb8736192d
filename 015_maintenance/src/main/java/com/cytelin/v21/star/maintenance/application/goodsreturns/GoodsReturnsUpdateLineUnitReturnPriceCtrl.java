/*
 * Changes the unit that a goods return line's return price is expressed in, choosing it from the
 * line's own unit list by the unitReturnPrice parameter. It then reports the updated total and
 * line value back through request attributes.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action does the following:
 * 
 * Update the return price unit for a line on goods returns
 * 
 */
public class GoodsReturnsUpdateLineUnitReturnPriceCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		GoodsReturnsView view = (GoodsReturnsView) form;
		String lineNo = request.getParameter("lineNo");
		String unitReturnPrice = request.getParameter("unitReturnPrice");
		log.error("FINDME updating line: " + lineNo + " unitReturnPrice: "
				+ unitReturnPrice);
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request
					.getParameter("targetFieldID1"));
		}

		if (request.getParameter("targetFieldID2") != null) {
			request.setAttribute("targetFieldID2", request
					.getParameter("targetFieldID2"));
		}

		// locate the line using number
		GoodsReturnsLineDisplayer displayer = GoodsReturnsHelper
				.findDisplayerByLineNo(lineNo, view.getDisplayerList());

		CaseSizePrice csp = null;
		// Nothing changes when lineNo matches no line or the unit list has no entry for the value;
		// the total is still returned either way.
		if (displayer != null) {
			// find the CaseSizePrice by return price
			csp = UnitsHelper.locateUnitContainer(displayer.getUnits(),
					unitReturnPrice);
			if (csp != null) {
				// set return price units
				displayer.setSelectedReturnPriceUnit(csp);
				// The line's unit cost is taken from the chosen unit as well, so the two stay in
				// step.
				displayer.setUnitCost(csp.getCostPrice());

			}
		}
		request.setAttribute("targetFieldValue1", view.getTotalValue()
				.toString());
		// The line value is only sent when a line matched; otherwise the caller gets just the
		// total.
		if (displayer != null) {
			request.setAttribute("targetFieldValue2", displayer
					.getLineExtendedValue().toString());
		}

		return findForward(mapping, "Success");
	}
}
