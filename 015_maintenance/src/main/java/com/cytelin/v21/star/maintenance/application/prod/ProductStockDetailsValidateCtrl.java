package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Validates data gathered from the products stock tab.
 */
public class ProductStockDetailsValidateCtrl extends BaseCtrl{

	@Override
	public ActionForward process(ActionMapping ctrl, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable {

		ProductView productForm = (ProductView)form;
		ActionErrors errors = new ActionErrors();

		// Check that the stock count tolerance amount is valid
		if (productForm.getStockCountTolerance() != null && productForm.getStockCountTolerance().trim().length() > 0 ) {
			try	{
				// Only checks that the value parses. The decimal-places rule is applied in
				// ProductStockDetailsProcessCtrl.
				new BigDecimal(productForm.getStockCountTolerance().trim());
			}
			catch (Exception e)	{
				error(errors, "stockCountTolerance","errors.invalidTolerance");
			}
		}

		// Send the user back to the input form if the update of the model from the inputform produces any errors
		if (! errors.isEmpty() ) {
			saveErrors( request, errors );
			return ctrl.getInputForward();
		}

		return findForward(ctrl, "Success");

	}
}
