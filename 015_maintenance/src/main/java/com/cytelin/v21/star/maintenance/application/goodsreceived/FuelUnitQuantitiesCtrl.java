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

/**
 * Updates the unit cost and volume of a fuel line and recalculates its total line cost
 */
public class FuelUnitQuantitiesCtrl extends BaseCtrl {
	/**
	 * Constructor
	 */
	public FuelUnitQuantitiesCtrl() {
		;//do nothing..
	}

	/**
	 * Applies a new unit cost and/or volume to one line, then recalculates its total and returns
	 * it to the page.
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		GoodsReceivedView view = (GoodsReceivedView) form;
		Collection fuelDisplayers = view.getList();
		FuelNoteLineDisplayer fuelLineDisplayer = null;

		String lineNo = request.getParameter("lineNo");
		String costPerUnit = request.getParameter("costPerUnit");
		String volume = request.getParameter("volume");

		// Copied before the lookup, so the target field id is echoed even when the line is not
		// found.
		if(request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
		}

		// get the item whose cost will be recalculated from the viewObject
		fuelLineDisplayer = AdviceNoteHelper.findFuelDisplayerByLineNo(lineNo, fuelDisplayers);

		if(fuelLineDisplayer != null) {
			// reset the unit cost to the value in the request
			if(costPerUnit != null){
				fuelLineDisplayer.setCostPerUnit(costPerUnit.trim().length() == 0 ? BigDecimal.ZERO : new BigDecimal(costPerUnit));
			}
			if(volume != null){
				fuelLineDisplayer.setAdvisedVolume(volume.trim().length() == 0 ? BigDecimal.ZERO : new BigDecimal(volume));
			}

			AdviceNoteHelper.updateFuelHeaderFields(fuelDisplayers, view);
			//store the new collection of displayers in the view object
			view.setList(fuelDisplayers);

			// recalculate the extended total and round
			BigDecimal lineExtendedTotal = null;
			if(fuelLineDisplayer.getCostPerUnit() != null && fuelLineDisplayer.getAdvisedVolume() != null) {
				// For example, a cost of 0.950000 × volume 2500.5 = 2375.475, which becomes
				// 2375.48.
				lineExtendedTotal = fuelLineDisplayer.getCostPerUnit().multiply(fuelLineDisplayer.getAdvisedVolume()).setScale(2, BigDecimal.ROUND_HALF_UP);
			}

			// set it in the displayer
			fuelLineDisplayer.setTotalLineCost(lineExtendedTotal);

			// display it on the page
			if(lineExtendedTotal != null){
				// When the total is null, no value attribute is set at all.
				request.setAttribute("targetFieldValue1", lineExtendedTotal.toString());
			}

		}

        return findForward(mapping, "Success");
	}
}
