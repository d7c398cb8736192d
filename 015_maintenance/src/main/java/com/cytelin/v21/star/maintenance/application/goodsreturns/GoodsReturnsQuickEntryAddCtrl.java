package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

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

/**
 * This action does the following:
 * 
 * Try and create EntryLines from quick entries
 * Create new ProductDisplayers from these EntryLines
 * Store these items in a temp list in session
 */
public class GoodsReturnsQuickEntryAddCtrl extends QuickEntryCtrl {

	/**
	 * Validation is all or nothing. If any entry line fails, no product displayers are stored.
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		ActionErrors errors = new ActionErrors();
		QuickEntryView quickEntryView = (QuickEntryView) form;
		// The goods returns form is read from the session, not from the submitted form.
		GoodsReturnsView view = (GoodsReturnsView) request.getSession()
				.getAttribute("goodsReturnsForm");
		IOrganisationalUnitBE storeOrgUnit = view.getStoreBE();
		// The entry lines are the values of a Hashtable, so the displayers come out in no fixed
		// order rather than in entry order.
		Collection entryLines = ((Hashtable) getvalidEntrylines(quickEntryView,
				"productCode", true, storeOrgUnit, errors, false)).values();
		Iterator entryLinesIt = entryLines.iterator();
		boolean allRecordsPassed = true;
		Collection productDisplayers = new ArrayList();
		ProductDisplayer productDisplayer = null;

		// with no entry lines the validation fails
		if (entryLines.size() == 0) {
			allRecordsPassed = false;
		}

		// Errors already raised while validating the entry lines fail the whole batch, even if
		// every remaining line resolves.
		if(errors.size()>0){
			allRecordsPassed=false;
		}
		
		// add the records individually to the productDisplayer collection,
		// flagging any record that is not valid
		while (entryLinesIt.hasNext()) {
			EntryLine entryLine = (EntryLine) entryLinesIt.next();

			if (entryLine.getKey() != null
					&& !entryLine.getKey().trim().equals("")) {
				if (entryLine.getValue() != null
						&& !entryLine.getValue().trim().equals("")) {
					// The entry key is used as the product SKU, and the entry value as the
					// quantity.
					DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(
							entryLine.getKey());

					if (productDTO != null) {
						productDisplayer = OrderHelper.createProductDisplayer(
								productDTO, view.getStoreBE().getPrimaryKey(),
								view.getCompanyBE().getPrimaryKey());

						// hard coding remaining properties
						productDisplayer.setSelected(true);
						// The quantity is kept as the text entered.
						productDisplayer.setQuantity(entryLine.getValue());

						productDisplayers.add(productDisplayer);
					} else { // entry line not resolved
						error(errors, "key" + entryLine.getLineNumber(),
								"errors.entry");

						allRecordsPassed = false;
					}
				} else

				{ // no value on the record
					error(errors, "value" + entryLine.getLineNumber(),
							"errors.entry");

					allRecordsPassed = false;
				}
			}

			else { // there is no key on this record
				error(errors, "key" + entryLine.getLineNumber(), "errors.entry");

				allRecordsPassed = false;

			}
		}

		// tell the quick entry page whether validation has passed
		if (allRecordsPassed == true) {
			quickEntryView.setValidationPassed(true);

			// The displayers are stored only when every line passed. A following step can then add
			// them all in one go.
			SessionObject.store("productDisplayers", "TEMP", productDisplayers,
					request);

			// reset the quick entry fields
			quickEntryView.resetFields();
		} else {
			// The general error makes the error list non-empty, so any failed validation returns
			// to the quick entry page.
			quickEntryView.setValidationPassed(false);
			// add a general error message
			error(errors, "quickEntryForm", "errors.entry");
		}

		// check the errors before attempting to send back to the quick entry
		// page
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}

		return findForward(mapping, "Success");
	}
}
