/*
 * Struts action that prepares the screen for one tab before it is shown. It resets the form, picks
 * the change type and derives everything that depends on it: margin display, screen title, product
 * status, week list and the lock flags. It then forwards to "Success". The change type comes from
 * a request attribute that is removed once read. When that attribute is missing, the first key of
 * the helper's change-type map is used.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.CentrallyHostedChangesHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public final class CentrallyHostedChangesViewCtrl extends BaseCtrl implements IBaseCentrallyHostedChanges {

	protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		CentrallyHostedChangesView view = (CentrallyHostedChangesView) actionForm;
		MessageResources resources = null;

		// The action mapping's parameter names the tab; when it has none, TAB_NO_1 is used, and
		// the tab is stored as the view's mode.
		String tabNo = null;
		if (actionMapping.getParameter() == null)
			tabNo = TAB_NO_1;
		else
			tabNo = actionMapping.getParameter();

		// A change type placed by an earlier step in the same request is consumed here; removing
		// it stops later reads in the request from seeing it again.
		String changeType = (String) request.getAttribute("changeType");
		request.removeAttribute("changeType");

		// Clearing first wipes values left from an earlier request before the new mode and change
		// type are set.
		view.clearForm();
		view.setMode(tabNo);
		view.setChangeType(changeType);
		view.setMarginDisplayType(MARGIN_TYPE_NONE);

		resources = getResources(request);
		view.setChangeTypes(CentrallyHostedChangesHelper.getChangeTypes(tabNo, resources));

		// A blank change type falls back to the first key of the map; if the map is empty the
		// change type stays blank.
		if (GenericValidator.isBlankOrNull(view.getChangeType()))
			if (view.getChangeTypes().size() > 0)
				view.setChangeType((String) view.getChangeTypes().keySet().iterator().next());

		// Only cost price and RSP increases or decreases show the new-RSP margin; every other type
		// keeps MARGIN_TYPE_NONE.
		if (view.getChangeType().equals(COST_PRICE_INCREASES) ||
			view.getChangeType().equals(COST_PRICE_DECREASES) ||
			view.getChangeType().equals(RSP_INCREASES) ||
			view.getChangeType().equals(RSP_DECREASES)) {
			view.setMarginDisplayType(MARGIN_TYPE_NEW_RSP);
		}

		// The process object made for this change type supplies the title from the message
		// resources.
		view.setScreenTitle(CentrallyHostedChangesProcessHome.create(view.getChangeType()).getScreenTitle(getResources (request)));

		// Product statuses for this store are loaded as validation codes of type 150.
		Collection productStatuses = ValidationCodeServiceHome.create().getValidationCodesByType(150, store);

		/* Set the default product status to 11 */
		view.setProductStatuses(productStatuses);
		view.setProductStatusDisabled(false);
		view.setProductStatus(String.valueOf(11));

		/* New products: the product status is fixed at 10 and the dropdown disabled */
		if (view.getChangeType().equals(NEW_PRODUCTS)) {
			view.setProductStatusDisabled(true);
			view.setProductStatus(String.valueOf(10));
		}

		view.setWeekNumberDisabled(false);
		// A TreeMap orders the weeks by key; fixed-width yyyyWW keys sort in date order, e.g.
		// "202352" before "202401", and each maps to a label such as "05/2024".
		String[] weekNumberArray = DWCalendarServiceHome.create().findAllWeeks(store);
		SortedMap weekMap = new TreeMap();
		for (int cnt = 0; cnt < weekNumberArray.length; cnt++) {
			weekMap.put(weekNumberArray[cnt], formatWeekNumberDisplay(weekNumberArray[cnt]));
		}

		// The current week is preselected, but the four price and RSP types add an "ALL" entry and
		// select it instead; "ALL" sorts after the digit keys, so it comes last.
		view.setWeekNumber(CentrallyHostedChangesHelper.getCurrentWeekNumber());
		if (view.getChangeType().equals(COST_PRICE_INCREASES) ||
			view.getChangeType().equals(COST_PRICE_DECREASES) ||
			view.getChangeType().equals(RSP_INCREASES) ||
			view.getChangeType().equals(RSP_DECREASES)) {
			weekMap.put("ALL", "ALL");
			view.setWeekNumber("ALL");
		}
		view.setWeekNumbers(weekMap);

		// Eight of the ten change types lock the week dropdown; among the defined codes only
		// DESCRIPTIVE_CHANGES and SUPPLIER_CHANGES leave it open.
		if (view.getChangeType().equals(COST_PRICE_INCREASES) ||
			view.getChangeType().equals(COST_PRICE_DECREASES) ||
			view.getChangeType().equals(RSP_INCREASES) ||
			view.getChangeType().equals(RSP_DECREASES) ||
			view.getChangeType().equals(DELISTED_PRODUCTS) ||
			view.getChangeType().equals(INVALID_UNIT_PRICING) ||
			view.getChangeType().equals(PRICES_BELOW_RSP) ||
			view.getChangeType().equals(NEW_PRODUCTS)) {
		 view.setWeekNumberDisabled(true);
		}

		view.setAllUnitsOfMeasure(CentrallyHostedChangesHelper.getAllUnitsOfMeasuresList());
		view.setAllCheckbox(false);
		return findForward(actionMapping, "Success");
	}

	/* Turns a yyyyWW week key into WW/yyyy for display */
	private String formatWeekNumberDisplay(String originalValue) {
		if (GenericValidator.isBlankOrNull(originalValue))
			return "";

		// Expects at least four characters: the first four are taken as the year and the rest as
		// the week, e.g. "202405" gives "05/2024".
		StringBuffer newValue = new StringBuffer();
		newValue.append(originalValue.substring(4));
		newValue.append("/");
		newValue.append(originalValue.substring(0, 4));

		return newValue.toString();
	}
}
