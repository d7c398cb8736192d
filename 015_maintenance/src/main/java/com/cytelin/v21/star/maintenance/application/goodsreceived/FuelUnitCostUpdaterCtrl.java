package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*
 * Ctrl to update the total line cost for a fuel delivery when the item cost changes.
 */

/**
 * Fuel unit cost updater control
 */
public class FuelUnitCostUpdaterCtrl extends BaseCtrl {
	/**
	 * Constructor
	 */
	public FuelUnitCostUpdaterCtrl() {
		;//do nothing..
	}

	/**
	 * Recalculates one line's total after its unit cost changes. The result goes to request
	 * attribute targetFieldValue1 for the field named by targetFieldID1.
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		GoodsReceivedView view = (GoodsReceivedView) form;
		Collection fuelDisplayers = view.getList();
		FuelNoteLineDisplayer fuelLineDisplayer = null;

		String lineNo = request.getParameter("lineNo");
		String costPerUnit = request.getParameter("costPerUnit");
		// get the item whose cost will be recalculated from the viewObject
		fuelLineDisplayer = AdviceNoteHelper.findFuelDisplayerByLineNo(lineNo, fuelDisplayers);

		// An unknown line number changes nothing and still forwards to "Success".
		if(fuelLineDisplayer != null) {

			if(request.getParameter("targetFieldID1") != null) {
				request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
			}

			// reset the unit cost to the value in the request
			if(costPerUnit == null || costPerUnit.equals("")){
				costPerUnit = "0";
			}
			fuelLineDisplayer.setCostPerUnit(new BigDecimal(costPerUnit));

			AdviceNoteHelper.updateFuelHeaderFields(fuelDisplayers, view);
			//store the new collection of displayers in the view object
			view.setList(fuelDisplayers);

			// recalculate the extended total and round
			BigDecimal lineExtendedTotal = null;
			if(fuelLineDisplayer.getCostPerUnit() != null && fuelLineDisplayer.getAdvisedVolume() != null) {
				// Cost at 6 places times advised volume, rounded half up to 2 places. For example,
				// 1.234568 × 1000 = 1234.568, which becomes 1234.57.
				lineExtendedTotal = fuelLineDisplayer.getCostPerUnit().multiply(fuelLineDisplayer.getAdvisedVolume()).setScale(2, BigDecimal.ROUND_HALF_UP);
			}

			// set it in the displayer
			fuelLineDisplayer.setTotalLineCost(lineExtendedTotal);

			// display it on the page
			if(lineExtendedTotal == null){
				// The page shows 0 while the displayer keeps a null total.
				lineExtendedTotal = new BigDecimal("0");
			}
			request.setAttribute("targetFieldValue1", lineExtendedTotal.toString());

		}

        return findForward(mapping, "Success");
	}
}
