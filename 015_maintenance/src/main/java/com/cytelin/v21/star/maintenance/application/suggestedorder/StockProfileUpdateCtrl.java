/*
 * Validates the header fields of the stock profile form and copies them into the profile the form
 * holds. First it handles the unchecked live flag. Then, for a new profile, it checks for a
 * duplicate code in the store's company. Next it compares the default minimum, maximum and reorder
 * level as integers. Every error is collected and the input page is shown again. Only when all
 * checks pass are the text fields converted and written onto the profile, after which the request
 * forwards to Save, Next or Success. The profile changes in memory only; StockProfileSaveCtrl
 * stores it.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.suggestedorder.IStockProfile;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.suggestedorder.StockProfileServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

public class StockProfileUpdateCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		StockProfileDetailView view = (StockProfileDetailView) actionForm;
		getResources(request);
		ActionErrors actionErrors = new ActionErrors();
		
		// A browser sends no parameter for an unchecked checkbox, so a missing "live" parameter is
		// taken to mean false.
		String paramString = request.getParameter("live");
		if (paramString == null) {
			view.setLive(false);
		}
		
		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
		// The duplicate-code check runs only for new profiles, so an existing profile can keep its
		// own code.
		if (view.isNewProfile()) {
			// Check to see if an existing stockProfile exists for code and owning orgU Id
			IStockProfile existing = StockProfileServiceHome.create().findByCode(view.getCode());
			// findByCode is not limited to one organisation, so a match counts as a duplicate only
			// when its owning org unit id equals the primary key of the store's company. The cast
			// to Object lets equals run whatever the getter returns, boxing a primitive value.
			if (existing != null && ((Object) existing.getOwningOrguId()).equals(storeOu.getCompany().getPrimaryKey())){
				error(actionErrors, "code",
							"errors.duplicateStockProfileCode");
			}
		}
		
		// Perform Maximum prevalance over Minimum validation on the Default Maximum Stock.
		int defaultMinimumStockInt;
		int defaultMaximumStockInt;
		int defaultReorderLevelInt;
		
		// A blank value becomes 0, meaning "not set", and a zero value turns off the comparisons
		// below that use it. A non-integer value such as 2.5 makes parseInt throw, and the
		// exception leaves process.
		defaultMinimumStockInt = (GenericValidator.isBlankOrNull(view.getDefaultMinimumStock()) ? 0 : Integer.parseInt(view.getDefaultMinimumStock()));
		defaultMaximumStockInt = (GenericValidator.isBlankOrNull(view.getDefaultMaximumStock()) ? 0 : Integer.parseInt(view.getDefaultMaximumStock()));
		defaultReorderLevelInt = (GenericValidator.isBlankOrNull(view.getDefaultReorderLevel()) ? 0 : Integer.parseInt(view.getDefaultReorderLevel()));
		
		// Max validation.
		if (defaultMinimumStockInt > 0 &&
			defaultMaximumStockInt > 0) {
			
			// Example: minimum 10 and maximum 8 add an error on defaultMaximumStock. Minimum 10
			// with a blank maximum adds none.
			if (defaultMaximumStockInt < defaultMinimumStockInt) {
				BaseCtrl.error(actionErrors,
							"defaultMaximumStock",
							"errors.notLessThan",
							Resources.getMessage(request, "stockProfile.field.maxStock"),
							Resources.getMessage(request, "stockProfile.field.minStock"));
			}
		}
		
		
		// Reorder level validation.
		if (defaultReorderLevelInt > 0) {
			
			// Example: reorder 3 with minimum 5 fails. If both reorder checks fail, two errors are
			// added to the same field.
			if (defaultMinimumStockInt > 0 && 
				defaultReorderLevelInt < defaultMinimumStockInt) {
				
				BaseCtrl.error(actionErrors,
							"defaultReorderLevel",
							"errors.notLessThan",
							Resources.getMessage(request, "stockProfile.field.reorderLevel"),
							Resources.getMessage(request, "stockProfile.field.minStock"));
			}

			// Example: reorder 25 with maximum 20 fails. A blank maximum skips this check.
			if (defaultMaximumStockInt > 0 && 
				defaultReorderLevelInt > defaultMaximumStockInt) {
				
				BaseCtrl.error(actionErrors,
							"defaultReorderLevel",
							"errors.notGreaterThan",
							Resources.getMessage(request, "stockProfile.field.reorderLevel"),
							Resources.getMessage(request, "stockProfile.field.maxStock"));
			}
		}
		
		// All header errors are gathered before returning, unlike the product-line check, which
		// stops at the first failure.
		if (!actionErrors.isEmpty()) {
			saveErrors(request, actionErrors);
			return mapping.getInputForward();
		}
		
		
		// The fields are written only after validation passes, so a rejected submit leaves the
		// held profile unchanged.
		IStockProfile stockProfile = view.getStockProfile();
		stockProfile.setCode(view.getCode());
		stockProfile.setName(view.getName());
		if (GenericValidator.isBlankOrNull(view.getDefaultMinimumStock())) {
			stockProfile.setDefaultMinimumStock(null);
		} else {
			// parseInt has already accepted these strings, so the minimum, maximum and reorder
			// values are whole numbers here.
			stockProfile.setDefaultMinimumStock(new BigDecimal(view.getDefaultMinimumStock()));
		}
		if (GenericValidator.isBlankOrNull(view.getDefaultMaximumStock())) {
			stockProfile.setDefaultMaximumStock(null);
		} else {
			stockProfile.setDefaultMaximumStock(new BigDecimal(view.getDefaultMaximumStock()));
		}
		// Days cover has no validation above; a non-numeric value makes the BigDecimal constructor
		// throw at this point.
		if (GenericValidator.isBlankOrNull(view.getDefaultDaysCover())) {
			stockProfile.setDefaultDaysCover(null);
		} else {
			stockProfile.setDefaultDaysCover(new BigDecimal(view.getDefaultDaysCover()));
		}
		if (GenericValidator.isBlankOrNull(view.getDefaultReorderLevel())) {
			stockProfile.setDefaultReorderLevel(null);
		} else {
			stockProfile.setDefaultReorderLevel(new BigDecimal(view.getDefaultReorderLevel()));
		}
		stockProfile.setStartDate(Dates.parseDateOnly(request, view.getFromDate()));
		if (GenericValidator.isBlankOrNull(view.getToDate())) {
			// A blank to-date makes the profile open-ended, with the end date set from
			// Dates.infinity().
			stockProfile.setEndDate(new DateOnly(Dates.infinity()));
		} else {
			stockProfile.setEndDate(Dates.parseDateOnly(request, view.getToDate()));
		}
		stockProfile.setLive(view.isLive());
		

		// Save takes priority over Next; with neither pressed the result is Success.
		if (view.isSavePressed()) {
			return findForward(mapping, "Save");
		} else if (view.isNextPressed()) {
			return findForward(mapping, "Next");
		} else {
			return findForward(mapping, "Success");
		}

	}

}
