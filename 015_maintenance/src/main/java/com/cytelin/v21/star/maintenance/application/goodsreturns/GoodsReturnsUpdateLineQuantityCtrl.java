/*
 * Sets the transfer quantity of one goods return line from request parameters and puts the
 * recalculated total and line value into request attributes. The caller's target field ids are
 * copied alongside so the response can update those fields.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action does the following:
 * 
 * Update a goods return line with a new transfer quantity
 * 
 */
public class GoodsReturnsUpdateLineQuantityCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		GoodsReturnsView view = (GoodsReturnsView) form;
		String lineNo = request.getParameter("lineNo");
		String lineQty = request.getParameter("quantity");
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request
					.getParameter("targetFieldID1"));
		}

		if (request.getParameter("targetFieldID2") != null) {
			request.setAttribute("targetFieldID2", request
					.getParameter("targetFieldID2"));
		}
		// check quantity
		if (lineQty == null || lineQty.trim().length() == 0) {
			// A missing or blank quantity, such as "  ", is stored as "0"; any other text is
			// stored as given, without a number check.
			lineQty = "0";
		}

		// locate the line using the line number
		GoodsReturnsLineDisplayer displayer = GoodsReturnsHelper
				.findDisplayerByLineNo(lineNo, view.getDisplayerList());
		// When no line matches lineNo nothing changes, but the total is still returned and the
		// line value attribute is left out.
		if (displayer != null) {
			displayer.setTransferQty(lineQty);
		}

		request.setAttribute("targetFieldValue1", view.getTotalValue()
				.toString());
		if (displayer != null) {
			request.setAttribute("targetFieldValue2", displayer
					.getLineExtendedValue().toString());
		}

		return findForward(mapping, "Success");
	}
}
