/*
 * Checks the quick-entry lines typed for a return. If every line passes, it turns them into
 * selected ProductDisplayers and stores them in the session as "productDisplayers" with scope
 * "TEMP". The ReturnsView is read from the session attribute "returnsForm" for its supplier code
 * and its current line list. Each entered SKU is looked up with the product service. A line must
 * have a key and a value, match a product, be valid for the return's supplier at the store and
 * company units, and not already be on the return. Any failure sends the user back to the input
 * page with errors.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.ReturnsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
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

public class ReturnsQuickEntryAddCtrl extends QuickEntryCtrl {
    /**
	 * Method process.
	 * 
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @throws Throwable
	 * @return ActionForward
	 * 
	 */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        ActionErrors errors = new ActionErrors();

        // get the form (view) from the framework
        QuickEntryView quickEntryView = (QuickEntryView) form;
        // Must already be in the session from the returns screens; this ctrl only reads its
        // supplier code and line list.
        ReturnsView rView = (ReturnsView) request.getSession()
                .getAttribute("returnsForm");

        IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);

        // The result is a Hashtable whose values are EntryLines. A Hashtable does not keep entry
        // order, so lines are checked in hash order. Errors are keyed by line number, so the order
        // does not matter.
        Hashtable validEntrylines = (Hashtable) getvalidEntrylines(
                quickEntryView, "productCode", true, orgUnit, errors, false);

        Collection entryLines = validEntrylines.values();
        Iterator i = entryLines.iterator();

        // Starts true and becomes false on the first failure. One bad line stops every line from
        // being stored.
        boolean allRecordsPassed = true;
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");
        ISupplierService supplierService = SupplierServiceHome.create();
        // The supplier is fetched once and checked against every line's product.
        SupplierDTO supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(rView.getSupplierCode());
        Collection productDisplayers = new ArrayList();
        ProductDisplayer productDisplayer = null;
        // The lines already on the return, used only for the duplicate check.
        Collection displayers = rView.getList();

        // An empty entry screen counts as a failed validation
        if (entryLines.size() == 0) {
            allRecordsPassed = false;
        }

        while (i.hasNext()) {
            EntryLine entryLine = (EntryLine) i.next();

            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(entryLine.getKey());

            if ((entryLine.getKey() == null)
                    || (entryLine.getKey().trim().equals(""))) {
                error(errors, "key" + entryLine.getLineNumber(),
                        "errors.entry");
                allRecordsPassed = false;
                continue;
            }

            if ((entryLine.getValue() == null)
                    || (entryLine.getValue().trim().equals(""))) {
                error(errors, "value" + entryLine.getLineNumber(),
                        "errors.entry");
                allRecordsPassed = false;
                continue;
            }

            if (productDTO == null) {

                error(errors, "key" + entryLine.getLineNumber(),
                        "errors.entry");
                allRecordsPassed = false;
                continue;
            } else {
                // The product must be valid for this supplier under both the store and the company
                // unit keys taken from the session.
                if (!ProductServiceHome.create().isSupplierValid(supplierDTO, storeOu, companyOu, productDTO)) {
                    error(errors, "key" + entryLine.getLineNumber(),
                            "errors.entry");
                    allRecordsPassed = false;
                    continue;
                } else {

                    // Only lines already on the return are checked. The productDisplayers built in
                    // this request are not passed to the check.
                    if (!ReturnsHelper.isDuplicateProduct(displayers,
                            productDTO.getProductSku())) {

                        productDisplayer = OrderHelper.createProductDisplayer(
                                productDTO, storeOu, companyOu);
                        productDisplayer.setSelected(true);
                        // The quantity is stored exactly as typed, and the line is preselected.
                        productDisplayer.setQuantity(entryLine.getValue());
                        productDisplayers.add(productDisplayer);

                    } else {
                        error(errors, "duplicateKey"
                                + entryLine.getLineNumber(), "errors.entry");
                        allRecordsPassed = false;
                        continue;
                    }
                }
            }
        }

        if (allRecordsPassed) {
            quickEntryView.setValidationPassed(true);
            // Stored only when every line passed, and the entry fields are cleared afterwards.
            SessionObject.store("productDisplayers", "TEMP", productDisplayers,
                    request);
            quickEntryView.resetFields();
        } else {
            quickEntryView.setValidationPassed(false);
            // A form-level error is added on every failure, including an empty entry. This makes
            // errors non-empty, so the input forward below always follows a failed validation.
            error(errors, "quickEntryForm", "errors.entry");
        }

        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        // Reached only when all lines passed, since any failure adds at least one error.
        return findForward(mapping, "Success");
    }
}
