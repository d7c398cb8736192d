/*
 * Sets the return price of one goods return line from the returnPrice parameter. It then puts the
 * updated total and line value into request attributes, alongside the echoed target field ids, for
 * the page to show.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action does the following:
 * 
 * Update a goods return line with a new return price
 * 
 */
public class GoodsReturnsUpdateLineReturnPriceCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		GoodsReturnsView view = (GoodsReturnsView) form;
		String lineNo = request.getParameter("lineNo");
		String returnPrice = request.getParameter("returnPrice");
		log.info("FINDME updating line: " + lineNo + " returnPrice: "
				+ returnPrice);
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request
					.getParameter("targetFieldID1"));
		}

		if (request.getParameter("targetFieldID2") != null) {
			request.setAttribute("targetFieldID2", request
					.getParameter("targetFieldID2"));
		}

		// FIXME Number Check

		if (returnPrice == null || returnPrice.trim().length() == 0) {
			// A missing or blank price becomes zero, so clearing the field sets the line's return
			// price to 0.
			returnPrice = "0";
			log.info("returnPrice null: " + lineNo + " returnPrice: "
					+ returnPrice);
		}
		// locate the line using the line number
		GoodsReturnsLineDisplayer displayer = GoodsReturnsHelper
				.findDisplayerByLineNo(lineNo, view.getDisplayerList());
		if (displayer != null) {
			// The text is parsed as given, so "12.50" becomes 12.50 with two decimal places; text
			// that BigDecimal cannot parse throws NumberFormatException out of the action.
			displayer.setReturnPrice(new BigDecimal(returnPrice));
		}

		// Read after the update so that the total reflects the new price.
		request.setAttribute("targetFieldValue1", view.getTotalValue()
				.toString());
		if (displayer != null) {
			request.setAttribute("targetFieldValue2", displayer
					.getLineExtendedValue().toString());
		}

		return findForward(mapping, "Success");
	}
}
