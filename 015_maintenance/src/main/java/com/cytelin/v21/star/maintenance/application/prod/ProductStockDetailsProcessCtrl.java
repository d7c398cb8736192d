package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Processes data on product stock details tab.
 */
public class ProductStockDetailsProcessCtrl extends BaseCtrl{

	public ActionForward process(ActionMapping ctrl, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable {

		String model = (ctrl.getParameter( ) == null)?"TEMP":ctrl.getParameter();
		ProductView prodForm = (ProductView)form;
		ProductModel pm = (ProductModel)SessionObject.retrieve("PRODUCT_MODEL", model, request);
		ActionErrors errors = new ActionErrors();
		MessageResources messageResources = getResources(request);

		// If the previous button was pressed then no validation is needed so
		// drop straight through to previous button handling
		if (prodForm.isPrevPressed()) {
			return findForward(ctrl, "Previous");
		}

		// Toss up any formatting errors and capture the values to set against the model
		BigDecimal preQTY = null;

		// Check that the stock count tolerance amount is valid
		if (prodForm.getStockCountTolerance() != null && !prodForm.getStockCountTolerance().trim().equals("") )
		{
			try
			{
				// If the value fails to parse, preQTY stays null, so the decimal-places check
				// below is skipped and only one error is shown.
				preQTY = new BigDecimal(prodForm.getStockCountTolerance().trim());
			}
			catch (Exception e)
			{
				// Reports a tolerance that is not a number. This ends up as the only error for the
				// field.
				errors.add("stockCountTolerance", new ActionError("errors.number", messageResources.getMessage("localProduct.stock.stockCountTolerance")));
			}
		}

		// do a test to check that the stock count tolerance is set to the correct number of decimal places
		if (preQTY != null)
		{
			// Truncates to the allowed number of decimals and compares. With 2 decimals, "1.234"
			// becomes 1.23 and is rejected, while "1.20" equals 1.2 and is accepted, because
			// compareTo ignores scale.
			BigDecimal test = preQTY.setScale(pm.getQuantityDecimals() , BigDecimal.ROUND_DOWN);
			if (preQTY.compareTo(test) != 0 )
			{
				errors.add("stockCountTolerance", new ActionError("errors.quantity",  messageResources.getMessage("localProduct.stock.stockCountTolerance")));
			}
		}

		// Send the user back to the input form if the update of the model from the inputform produces any errors
		if (! errors.isEmpty() ) {
			saveErrors( request, errors );
			return ctrl.getInputForward();
		}

		// Pass the form parameters on to the model
		pm.updateModelFromStockTab(prodForm,request);

		// ----
		// There are no errors so handle the other buttons
		// ----

		if (prodForm.isPrevPressed()) {
			return findForward(ctrl, "Previous");
		}
		else if (prodForm.isNextPressed()) {
			return findForward(ctrl, "Next");
		}
		else if (prodForm.isSavePressed()) {
			return findForward(ctrl, "Save");
		}
		else if (request.getParameter("forward")!=null) {
			return forwardFromTabBar(ctrl, request);
		}
		else {
			return findForward(ctrl, "Success");
		}
	}
}
