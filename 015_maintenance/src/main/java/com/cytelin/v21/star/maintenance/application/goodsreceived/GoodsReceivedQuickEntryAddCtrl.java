/*
 * Validates quick entry lines of product code and quantity against the goods received form held in
 * the session. When every line passes, it hands the products to the line add action by storing
 * them under "productDisplayers" in the TEMP scope. Lines come from getvalidEntrylines, which may
 * also report errors. Each line is then checked for a code, a quantity, a known product, a valid
 * supplier for the store and company, and absence from the goods received list. Any failure leaves
 * the TEMP scope untouched, marks the form as failed and returns to the input page.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GoodsReceivedQuickEntryAddCtrl extends QuickEntryCtrl {

	/**
	 * Validates the quick entry lines and stores the valid products in the
	 * temp scope.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Throwable
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		ActionErrors errors = new ActionErrors();
		QuickEntryView quickEntryView = (QuickEntryView) form;
		// The goods received form is read from the session, so this action needs it there with its
		// supplier code set.
		GoodsReceivedView grView = (GoodsReceivedView) request.getSession().getAttribute("goodsReceivedForm");
		IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
		// The lines are the values of the returned Hashtable, so their order follows the table
		// rather than the form.
		Collection entryLines = ((Hashtable) getvalidEntrylines(quickEntryView, "productCode", true, orgUnit, errors,
				false)).values();

		// Loop through all records and set surrounding errors appropriately.
		Iterator i = entryLines.iterator();
		boolean allRecordsPassed = true;

		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
		OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");

		// The supplier is fetched by code without an organisational unit and used for every line's
		// validity check.
		ISupplierService supplierService = SupplierServiceHome.create();
		SupplierDTO supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(grView.getSupplierCode());

		Collection productDisplayers = new ArrayList();
		ProductDisplayer productDisplayer = null;
		Collection displayers = grView.getList();

		// No lines at all counts as failure, as does any error already reported by
		// getvalidEntrylines.
		if (entryLines.size() == 0)
			allRecordsPassed = false;

		// Check error collection
		if (errors.size() > 0) // if errors occured
			allRecordsPassed = false;

		while (i.hasNext()) {
			EntryLine entryLine = (EntryLine) i.next();
			DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(entryLine.getKey());

			if (entryLine.getKey() != null && !entryLine.getKey().trim().equals("")) {
				if ((entryLine.getValue() != null) && !entryLine.getValue().trim().equals("")) { // if
					// we
					// are
					// here,
					// the
					// record
					// is
					// valid
					if (productDTO == null) {
						// Errors are keyed by a prefix (key, value or duplicateKey) plus the line
						// number, so the page can mark the failing field of each line.
						error(errors, "key" + entryLine.getLineNumber(), "errors.entry");
						allRecordsPassed = false;
					} else {
						// check if supplier valid
						if (!ProductServiceHome.create().isSupplierValid(supplierDTO, storeOu.getPrimaryKey(),
								companyOu.getPrimaryKey(), productDTO)) {
							error(errors, "key" + entryLine.getLineNumber(), "errors.entry");
							allRecordsPassed = false;
						} else // everything fine - add to a new collection
						// containing all valid products and quantities
						{
							// Duplicates are checked against the lines already on the goods
							// received list; the row is marked selected and keeps the quantity as
							// entered, so addSearchProducts in the line add action adds it.
							if (!OrderHelper.duplicateProduct(displayers, productDTO.getProductSku())) {
								productDisplayer = OrderHelper.createProductDisplayer(productDTO, storeOu.getPrimaryKey(),
										companyOu.getPrimaryKey());
								productDisplayer.setSelected(true);
								productDisplayer.setQuantity(entryLine.getValue());
								productDisplayers.add(productDisplayer);
							} else // error - duplicate on main collection
							{
								error(errors, "duplicateKey" + entryLine.getLineNumber(), "errors.entry");
								allRecordsPassed = false;
							}
						}
					}
				} else // error - invalid quantity
				{
					error(errors, "value" + entryLine.getLineNumber(), "errors.entry");
					allRecordsPassed = false;
				}
			} else // error - invalid code
			{
				error(errors, "key" + entryLine.getLineNumber(), "errors.entry");
				allRecordsPassed = false;
			}
		} // end while

		// Products are stored only when every line passed, so one bad line stores none of them;
		// every failure path also adds an error, so Success is reached only from this branch.
		if (allRecordsPassed) {
			quickEntryView.setValidationPassed(true);
			SessionObject.store("productDisplayers", "TEMP", productDisplayers, request);
			quickEntryView.resetFields();
		} else {
			quickEntryView.setValidationPassed(false);
			error(errors, "quickEntryForm", "errors.entry");
		}

		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		return findForward(mapping, "Success");
	}
	
}
