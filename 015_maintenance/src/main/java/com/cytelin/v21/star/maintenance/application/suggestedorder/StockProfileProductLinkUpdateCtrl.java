/*
 * Checks every product line of the stock profile in the form before it leaves the product page.
 * Each line must have minimum, maximum and reorder level set. Maximum must not be below minimum.
 * Reorder level must not be below a positive minimum and must not be above a positive maximum. The
 * first failing line stops the loop, and its single message is set on the view. When no line
 * fails, the request forwards to Save or Previous.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile;
import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

public class StockProfileProductLinkUpdateCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		StockProfileDetailView view = (StockProfileDetailView) actionForm;
		boolean error = false;
		String errorMessage = "";
		Collection<IProductStockProfile> productProfiles = view.getStockProfile().getProducts();
		
		for (IProductStockProfile profile : productProfiles) {
			
			BigDecimal minimumStock = profile.getMinimumStock();
			BigDecimal maximumStock = profile.getMaximumStock();
			BigDecimal reorderLevel = profile.getReorderLevel();
			
			// Minimum, Maximum & Reorder Levels.
			if (minimumStock == null || maximumStock == null || reorderLevel == null) {
				error = true;
				errorMessage = getResources(request).getMessage("stockProfile.error.invalidQuantity");
				// A line with any of the three values missing ends the whole check; the other
				// lines are not examined.
				break;
			}
			
			// Resources representing field names.
			String minStock = Resources.getMessage(request, "stockProfile.field.minStock2");
			String maxStock = Resources.getMessage(request, "stockProfile.field.maxStock2");
			String reOrder = Resources.getMessage(request, "stockProfile.field.reorderLevel2");

			// compareTo ignores scale, so 5 and 5.00 count as equal. Example: minimum 10 and
			// maximum 8 fail with "maximum not less than minimum".
			if (maximumStock.compareTo(minimumStock) < 0) {
				error = true;
				errorMessage = getResources(request).getMessage("errors.notLessThan", maxStock, minStock);
			} else if (minimumStock.compareTo(BigDecimal.ZERO) > 0 && reorderLevel.compareTo(minimumStock) < 0) {
				error = true;
				errorMessage = getResources(request).getMessage("errors.notLessThan", reOrder, minStock);
			} else if (maximumStock.compareTo(BigDecimal.ZERO) > 0 && reorderLevel.compareTo(maximumStock) > 0) {
				error = true;
				errorMessage = getResources(request).getMessage("errors.notGreaterThan", reOrder, maxStock);
			}
			
			// The loop stops at the first failing line, so errorMessage always describes that
			// line.
			if (error) {
				break;
			}
		}
		
		// The message goes on the view as a plain string rather than into ActionErrors, and the
		// input page is shown again.
		if (error) {
			view.setErrorMessage(errorMessage);
			return mapping.getInputForward();
		}
		
		if (view.isSavePressed()) {
			return findForward(mapping, "Save");
		} else {
			return findForward(mapping, "Previous");
		}

	}

}
