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
 * Update a line on goods returns with a new case size
 * 
 */
public class GoodsReturnsUpdateLineCaseSizeCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		GoodsReturnsView view = (GoodsReturnsView) form;
		String lineNo = request.getParameter("lineNo");
		String caseSize = request.getParameter("caseSize");
		log.error("FINDME updating line: " + lineNo + " case: " + caseSize);
		// The target field IDs are echoed back with the recalculated values, so the response can
		// update those page fields.
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request
					.getParameter("targetFieldID1"));
		}

		if (request.getParameter("targetFieldID2") != null) {
			request.setAttribute("targetFieldID2", request
					.getParameter("targetFieldID2"));
		}

		// locate the line using the line number
		GoodsReturnsLineDisplayer displayer = GoodsReturnsHelper
				.findDisplayerByLineNo(lineNo, view.getDisplayerList());

		CaseSizePrice csp = null;
		if (displayer != null) {
			// locate the new case size from the list of line units
			csp = UnitsHelper.locateUnitContainer(displayer.getUnits(),
					caseSize);
			// A case size not found among the line's units leaves the line unchanged, but the
			// totals are still returned.
			if (csp != null) {
				// set the new case size
				displayer.setSelectedUnit(csp);
				// sets the cost price of the new case size
				displayer.setUnitCost(csp.getCostPrice());
			}
		}

		// The total is read after the line changes, so it reflects the new case size.
		request.setAttribute("targetFieldValue1", view.getTotalValue()
				.toString());
		if (displayer != null) {
			request.setAttribute("targetFieldValue2", displayer
					.getLineExtendedValue().toString());
		}

		return findForward(mapping, "Success");
	}
}
