/*
 * Handles the create-stock-count-form page. execute() checks the prev, next, save and
 * template-refresh flags in turn. Next and Save both build a form through internalSave(), which
 * combines the request properties with the option lists held by the displayer stored in the
 * session under "stockcount_disp". Next keeps the unsaved form in the session for the following
 * step, while Save persists it through the service. A template refresh copies the template's
 * settings onto the displayer and flags, then writes the displayer back to that session key.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.maintenance.displayer.StockCountDisplayer;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountFormDTO;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.Collection;
import java.util.Iterator;

public class StockCountCreateAction extends StockCountCreateBase {
	
	/**
	 * Constructor
	 * @param stockCountService
	 */
	public StockCountCreateAction(IStockCountService stockCountService) {
		super(stockCountService);
	}

	@Override
	public String execute() {
		// The button checks are not exclusive, so if several flags are set the last matching one
		// decides the outcome. For example, with next and save both set, next() still runs and
		// stores a form, but saveMethod() then returns "previous".
		String pageRedirect = "success";
		setupComboBoxDisplayer();
		if (isPrevButtonPressed()) {
			pageRedirect = "previous";
		}
		if (isNextButtonPressed()) {  
			pageRedirect = next();
		}
		if (isSaveButtonPressed()) {
			pageRedirect = saveMethod();
		}
		// A template refresh never changes the redirect, so it can run alongside any button
		// handling above.
		if (isRefreshPageWithPITemplateValues()) {
			adjustFormToReflectTemplate();
		}
		return pageRedirect;
	}
	
	private void adjustFormToReflectTemplate() {
		// Looks the template up by the selected template name within the logged-on organisation.
		IStockCountTemplate template = getStockCountService().getStockCountTemplateByName(getUser().getLoggedOnOrganisation(), getStockCountPITemplate());
		if (template != null) {
			getStockCountDisplayer().setPITemplate(template.getListName());
			setBlindCount(template.isBlindCount());
			setCountByStore(template.isByPlanogram());
			if (template.getStockCategory() != null) {
				getStockCountDisplayer().setCategory(template.getStockCategory().getCode());
			}
			if (template.getStockCondition() != null) {
				getStockCountDisplayer().setCondition(template.getStockCondition().getCode());
			}
			if (template.getStockType() != null) {
				getStockCountDisplayer().setType(template.getStockType().getCode());
			}
			if (template.getReason() != null) {
				getStockCountDisplayer().setReason(template.getReason().getCode());;
			}
		}
		else {
			// empty the values on the page.
			getStockCountDisplayer().setPITemplate("");
			setBlindCount(false);
			setCountByStore(false);
			getStockCountDisplayer().setCategory("");
			getStockCountDisplayer().setCondition("");
			getStockCountDisplayer().setType("");
			getStockCountDisplayer().setReason("");
		}
		// Writes the displayer back under the key that internalSave() reads from.
		getSessionStore().store("stockcount_disp", getScope(), getStockCountDisplayer());
	}

	private String saveMethod() {
		IStockCountForm stockCountForm = internalSave();
		getStockCountService().saveStockCountForm(stockCountForm);
		// After persisting, the user goes to the same outcome as the Prev button.
		return "previous";
	}

	private String next() {
		IStockCountForm stockCountForm = internalSave();
		// The form is not persisted here; it is kept in the session under "stockcount_form" for
		// the next step.
		getSessionStore().store("stockcount_form", getScope(), stockCountForm);
		return "next";
	}

	/**
	 * @return the new form created, using the items on the page.
	 */
	private IStockCountForm internalSave() {
		StockCountDisplayer displayer = (StockCountDisplayer) getSessionStore().retrieve("stockcount_disp", getScope());
		// The count value "0" and the IN_PROGRESS status are fixed. Each selected code string is
		// resolved against the displayer's lists, and any code that matches nothing is passed as
		// null.
		IStockCountForm stockCountForm = getStockCountService().createStockCountForm(
				getUser().getLoggedOnOrganisation(), 
				getStockCountNewFormName(), 
				getStockCountPITemplate(), 
				"0", 
				selectValidationCode(displayer.getTypes(), getStockCountType()), 
				IStockCountFormDTO.Status.IN_PROGRESS, 
				selectValidationCode(displayer.getCategories(), getStockCountDefaultCategory()), 
				selectValidationCode(displayer.getConditions(), getStockCountDefaultCondition()), 
				getStockCountStockLocation(), 
				isCountByStore(), 
				isBlindCount(),
				selectReasonCode(displayer.getReasons(), getStockCountReason()));
		// Blind count is applied again on the returned form after creation.
		stockCountForm.setBlindCount(isBlindCount());
		return stockCountForm;
	}
	
	/**
	 * Linear scan that returns the first reason whose code matches regardless of case, such as
	 * "dmg" matching "DMG". It returns null when nothing matches, including when reasonCode is
	 * null, since equalsIgnoreCase(null) is false.
	 */
	private IReason selectReasonCode(Collection<IReason> reasons, String reasonCode) {
		Iterator<IReason> iterator = reasons.iterator();
		while(iterator.hasNext()) {
			IReason reason = iterator.next();
			if (reason.getCode().equalsIgnoreCase(reasonCode)) {
				return reason;
			}
		}
		return null;
	}
	
	/**
	 * Same case-insensitive first-match scan as selectReasonCode, returning null on no match or a
	 * null code.
	 */
	private IValidationCode selectValidationCode(Collection<IValidationCode> validationcodes, String code) {
		Iterator<IValidationCode> iterator = validationcodes.iterator();
		while(iterator.hasNext()) {
			IValidationCode validationCode = iterator.next();
			if (validationCode.getCode().equalsIgnoreCase(code)) {
				return validationCode;
			}
		}
		return null;
	}

}
