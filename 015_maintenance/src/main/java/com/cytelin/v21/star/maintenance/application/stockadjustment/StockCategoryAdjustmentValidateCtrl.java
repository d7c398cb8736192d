/*
 * Validates the category and condition chosen for the current row. A move whose from category and
 * from condition both equal the to values is rejected. In that case the error is saved and control
 * returns to the input page. Otherwise the row is marked changed and the request forwards to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class validates the stock category adjustment user input
*/
public final class StockCategoryAdjustmentValidateCtrl
	extends BaseCtrl
{
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Throwable
	{

		ActionErrors actionErrors = new ActionErrors();
		StockAdjustmentView view = (StockAdjustmentView) form;

		// Both pairs must match to fail; for example, same category with a different condition
		// passes.
		if ((view.getCurrentDisplayer().getStockCategoryFrom().equals(view.getCurrentDisplayer().getStockCategoryTo())) &&
			  (view.getCurrentDisplayer().getStockConditionFrom().equals(view.getCurrentDisplayer().getStockConditionTo())))
		{

			actionErrors.add("exception", new ActionError("stockAdjustment.category.invalidFromTo"));
		}

		// This is the only rule checked, so a non-empty error list means the from and to values
		// were identical.
		if (!actionErrors.isEmpty())
		{
			saveErrors(request, actionErrors);
			return mapping.getInputForward();
		}
		else
		{
			//if all inputs are valid then set current displayer as changed
			view.getCurrentDisplayer().setDisplayerChanged(true);

    	return findForward(mapping, "Success");

		}


	}

}
