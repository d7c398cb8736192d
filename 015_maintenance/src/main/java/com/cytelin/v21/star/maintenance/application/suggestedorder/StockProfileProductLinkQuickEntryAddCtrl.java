/*
 * Turns quick-entry product codes into the SKU list that StockProfileProductLinkFindCtrl later
 * reads from the session. The inherited getvalidEntrylines checks the entered codes against the
 * current store and returns the valid lines. Each line's key becomes a ProductDisplayer SKU. The
 * list is stored under "productDisplayers"/"TEMP" only when at least one line is valid and no
 * error was raised; otherwise an entry error is added and the user goes back to the input page.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockProfileProductLinkQuickEntryAddCtrl extends QuickEntryCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		
		ActionErrors actionErrors = new ActionErrors();
		
		QuickEntryView quickEntryView = (QuickEntryView) actionForm;
		IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);

		// The result is cast to Hashtable and only its values are used, so the lines come out in
		// the table's own order, not the order they were typed.
		Collection<EntryLine> entryLines = ((Hashtable) getvalidEntrylines(quickEntryView, "productCode", true, orgUnit, actionErrors, true)).values();
		
		Collection<ProductDisplayer> productDisplayers = new ArrayList<ProductDisplayer>();
		Iterator<EntryLine> iterator = entryLines.iterator();
		while(iterator.hasNext()){
			EntryLine entryLine = iterator.next();
			ProductDisplayer productDisplayer = new ProductDisplayer();
			productDisplayer.setSku(entryLine.getKey());
			productDisplayers.add(productDisplayer);
		}
		
		// An empty entry and any recorded error both block the store step. For example, if three
		// codes are typed and one is rejected, the two valid ones are not stored either.
		boolean allRecordsPassed = true;
		if (entryLines.size() == 0)
		{
			allRecordsPassed = false;
		}
		if (actionErrors.size() > 0)
		{
			allRecordsPassed = false;
		}
		
		if (allRecordsPassed) {
			quickEntryView.setValidationPassed(true);
			SessionObject.store("productDisplayers", "TEMP", productDisplayers, request);
			// The fields are reset only after the list has been stored; the list is built from the
			// entry lines, so the reset does not affect it.
			quickEntryView.resetFields();
		} else {
			quickEntryView.setValidationPassed(false);
			error(actionErrors, "quickEntryForm", "errors.entry");
		}
		
		// Any error saves the messages on the request and returns to the input page instead of
		// Success.
		if (!actionErrors.isEmpty())
		{
			saveErrors(request, actionErrors);
			return mapping.getInputForward();
		}
		return findForward(mapping, "Success");
	}
}
