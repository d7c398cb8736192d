/*
 * Turns the lines typed into the future-prices quick entry form into new price detail displayers.
 * Each line is either a selling code (a barcode) or a product SKU, depending on the search-bar
 * radio choice in the session. Each key is looked up through the matching service and checked for
 * duplicates against the displayers already on the detail form. Lines that pass are built into
 * displayers with the form's effective-from date and the store. The controller returns to the
 * input page with errors, or stores the new displayers in the session and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.FuturePricesHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Relies on the "futurePricesDetailForm" session attribute and the "radioSelected" session value
 * being set before this action runs.
 */
public final class FuturePricesQuickEntryAddCtrl extends QuickEntryCtrl {
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
            throws Throwable {
        log.debug("In process()");

        QuickEntryView quickEntryView = (QuickEntryView) form;
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
        FuturePricesDetailView futurePricesDetailView = (FuturePricesDetailView) request.getSession().
                getAttribute("futurePricesDetailForm");
        String radioSelected = (String) SessionObject.retrieve("radioSelected", request);
        // The radio value "0" selects selling-code entry and "1" selects SKU entry; any other
        // number leaves both flags false and no map is built.
        int searchBarButtonSelected = Integer.parseInt(radioSelected);
        boolean selcEntry = false;
        boolean skuEntry = false;
        switch (searchBarButtonSelected) {
            case 0:
                selcEntry = true;
                break;
            case 1:
                skuEntry = true;
                break;
        }

        ActionErrors errors = new ActionErrors();
        // get entries
        Hashtable quickEntryMap = null;
        // The key type passed here decides what the map's keys are: ISellingCode for "sellingCode"
        // and IProduct for "productCode", matching the casts in the loop below. Errors found
        // during this step are added to the same errors list.
        if (selcEntry)
            quickEntryMap = (Hashtable) getvalidEntrylines(quickEntryView, "sellingCode", true, storeOu, errors, false);
        else if (skuEntry)
            quickEntryMap = (Hashtable) getvalidEntrylines(quickEntryView, "productCode", true, storeOu, errors, false);

        // Existing displayers on the detail form are read only to check for duplicates; new ones
        // go into newDisplayers and never into this collection.
        Collection futurePricesDetailDisplayers = futurePricesDetailView.getDisplayers();

        // set found barcode to nil, show that nothing was found
        futurePricesDetailView.setBarcode("");

        Collection newDisplayers = new ArrayList();
        Enumeration keys = quickEntryMap.keys();
        boolean allRecordsPassed = true;
        // Errors already raised by getvalidEntrylines count as a failure from the start, before
        // any line is looked up.
        if (errors.size() > 0) {
            allRecordsPassed = false;
        }

        MessageResources messageResources = getResources(request);
        // Hashtable enumeration order is unspecified, so lines are checked and displayers added in
        // no particular order; errors are keyed by line number instead.
        while (keys.hasMoreElements()) {
            EntryLine entryLine = null;
            if (selcEntry)
                entryLine = (EntryLine) quickEntryMap.get((ISellingCode) keys.nextElement());
            else if (skuEntry)
                entryLine = (EntryLine) quickEntryMap.get((IProduct) keys.nextElement());

            if (selcEntry) {
                DeprecatedSellingCodeDTO sellingCodeDTO = null;

                // Padding puts the typed key into the stored barcode format before the code-only
                // search.
                String barcode = FuturePricesHelper.padBarcode(entryLine.getKey());

                RecordBlock recordBlock = SellingCodeServiceHome.create().searchByCodeOnly(barcode, 0, 1, -1);

                if (recordBlock != null) {
                    Collection sellingCodeDTOs = recordBlock.getRecords();
                    Iterator itBarcodes = sellingCodeDTOs.iterator();

                    // Only the last record in the block is kept, so sellingCodeDTO stays null when
                    // the block is null or empty.
                    while (itBarcodes.hasNext()) {
                        sellingCodeDTO = (DeprecatedSellingCodeDTO) itBarcodes.next();
                    }
                }

                if (sellingCodeDTO == null) {
                    log.debug("Invalid entry - barcode not found");
                    error(errors, "key" + entryLine.getLineNumber(), "errors.entry");

                    allRecordsPassed = false;
                }
                else {
                    if (log.isDebugEnabled()) {
                        log.debug("Found QuickEntry barcode: " + sellingCodeDTO.getCode());
                    }
                    // Checks the code against both the displayers already on the form and every
                    // entered line, so repeating a code is flagged as "duplicateKey<line>".
                    if (FuturePricesHelper.isDuplicateBarcode(sellingCodeDTO.getCode(), futurePricesDetailDisplayers, quickEntryMap.values())) {
                        error(errors, "duplicateKey" + entryLine.getLineNumber(), "errors.entry");

                        allRecordsPassed = false;
                    } else {
                       // A found, non-duplicate code with an empty value is skipped without error
                       // and adds no displayer. A non-numeric value here is not caught and leaves
                       // process as an exception.
                       if (!StringUtils.isEmpty(entryLine.getValue())) {
                           BigDecimal retailPrice = new BigDecimal(entryLine.getValue());

                           Date effectiveFromDate = null;
                           try {
                               // If the form's date cannot be parsed, the displayer is still
                               // created, with a null effective-from date.
                               effectiveFromDate = Dates.parseDateOnly(request, futurePricesDetailView.getEffectiveFromDate());
                           }
                           catch(Exception e) {
                               effectiveFromDate = null;
                           }

                           newDisplayers.add(FuturePricesHelper.createDetailDisplayer(
                           effectiveFromDate, sellingCodeDTO, storeOu, retailPrice, messageResources));
                       }
                    }
                }
            }

            if (skuEntry) {
                DeprecatedProductDTO productDTO = null;
                String sku = entryLine.getKey();

                // As with barcodes, the SKU lookup keeps only the last record returned, and a null
                // or empty block leaves productDTO null.
                RecordBlock recordBlock = ProductServiceHome.create().fetchByProductSku(sku, storeOu, 1, -1);

                if (recordBlock != null) {
                    Collection productDTOs = recordBlock.getRecords();
                    Iterator itProds = productDTOs.iterator();

                    while (itProds.hasNext()) {
                        productDTO = (DeprecatedProductDTO) itProds.next();
                    }
                }

                if (productDTO == null) {
                    log.debug("Invalid entry - product not found");
                    error(errors, "key" + entryLine.getLineNumber(), "errors.entry");

                    allRecordsPassed = false;
                } else {
                    // now check for duplicates
                    if (FuturePricesHelper.isDuplicateProduct(productDTO.getProductSku(), futurePricesDetailDisplayers, quickEntryMap.values())) {
                        error(errors, "duplicateKey" + entryLine.getLineNumber(), "errors.entry");

                        allRecordsPassed = false;
                    } else {
                        if (!StringUtils.isEmpty(entryLine.getValue())) {
                            BigDecimal retailPrice = null;
                            try {
                                // Unlike the selling-code branch, a price that does not parse is
                                // reported as a "value<line>" error instead of being thrown.
                                retailPrice = new BigDecimal(entryLine.getValue());
                            } catch (Exception e) {
                                error(errors, "value" + entryLine.getLineNumber(), "errors.entry");
                                allRecordsPassed = false;
                            }

                            // allRecordsPassed covers every line so far, so once any earlier line
                            // or entry error failed, no further product displayers are built, even
                            // for valid lines.
                            if (allRecordsPassed) {
                                Date effectiveFromDate = null;
                                try {
                                    effectiveFromDate = Dates.parseDateOnly(request, futurePricesDetailView.getEffectiveFromDate());
                                }
                                catch(Exception e) {
                                    effectiveFromDate = null;
                                }

                                newDisplayers.add(FuturePricesHelper.createDetailDisplayer(
                                        effectiveFromDate, productDTO, storeOu, retailPrice, messageResources));
                            }
                        }
                    }
                }
            }
        }

        // Every error added in this method also clears allRecordsPassed, so this branch runs
        // exactly when errors is empty and the method ends on Success.
        if (allRecordsPassed) {
            quickEntryView.setValidationPassed(true);

            // reset quick entry form, store list of persistence beans for all records added so far
            SessionObject.store("futurePricesDisplayers", "TEMP", newDisplayers, request);

            quickEntryView.resetFields();
        } else {
            quickEntryView.setValidationPassed(false);
            // Adds a form-level error on top of the per-line ones, so a failed entry always
            // returns to the input page.
            error(errors, "quickEntryForm", "errors.entry");
        }

        if (!errors.isEmpty()) {
            saveErrors(request, errors);

            return mapping.getInputForward();
        } else {
            return findForward(mapping, "Success");
        }
    }
}
