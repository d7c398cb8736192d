/*
 * Validates quick-entry lines from a form and resolves each key to a product or selling code for
 * the given organisational unit. getvalidEntrylines reads the lines from the view, normalises each
 * key and looks it up through the product and selling-code services. It then checks duplicates,
 * stock recording and the quantity, adding each failure to the shared ActionErrors under a
 * per-line property. Accepted lines are collected in a map keyed by the found domain object, and
 * the view's validation flag is set once at the end.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentQuickEntryAddCtrl;
import com.cytelin.v21.star.maintenance.application.wastage.WastageQuickEntryAddCtrl;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;

/**
 * Subclasses call getvalidEntrylines; its stock-recording check applies only when the subclass is
 * a stock adjustment or wastage controller.
 */
public abstract class QuickEntryCtrl extends EntryAddCtrl
{

    private static final String PRODUCT_CODE = "productCode";
    private static final String SELLING_CODE = "sellingCode";
    private static final String BOTH = "both";


    /**
     * Failures are added to errors rather than thrown, but exceptions from the service lookups
     * propagate to the caller.
     */
    protected Map getvalidEntrylines(QuickEntryView view, String type, boolean checkDuplicate, IOrganisationalUnitBE orgUnit, ActionErrors errors, boolean valueIsOptional) throws Throwable
    {
        QuickEntryView quickEntryView = (QuickEntryView) view;

        // For a QuickEntryOrderView in order-code mode, supplier codes are already translated
        // here, and several lines may share one line number.
        List<EntryLine> entryLines = quickEntryView.getDataFromForm();

        // go through the list, validating the entry lines as we go

        boolean validCodeEntered = true;

        boolean fuelFilterRequired = false;

        // A filter of exactly "FUEL" sends every resolved line through the fuel branch, which
        // rejects old fuel products and accepts decimal quantities.
        if (quickEntryView.getFilter() != null && quickEntryView.getFilter().length() > 0)
            fuelFilterRequired = quickEntryView.getFilter().equals("FUEL");

        // A line is put here before its value is checked, so a line with a bad quantity is still
        // returned.
        java.util.Map list = new Hashtable();
        boolean allRecordsPassed = true;
        // Thirteen-digit zero padding for selling codes, e.g. key "123" becomes "0000000000123".
        DecimalFormat df = new DecimalFormat("0000000000000");

        if (entryLines.isEmpty())
            allRecordsPassed = false;

        // validate the key type
        if (type == null)
        {
            // A null type, or one other than "productCode", "sellingCode" or "both", returns an
            // empty map and leaves the view's validation flag as it was.
            return (list);
        }

        if (!type.equals("productCode") && !type.equals("sellingCode") && !type.equals("both"))
            return list;


        for (EntryLine quickEntryLine : entryLines)
        {

            // If no quantity supplied, and no number required, set quantity to zero
            // so we can skip past this line.
            if (valueIsOptional && GenericValidator.isBlankOrNull(quickEntryLine.getValue()))
            {
                // The "0" lets the later parse succeed, and with valueIsOptional the below-one
                // check is skipped, so the line is accepted with zero quantity.
                quickEntryLine.setValue("0");
            }

            IPersistenceEntity dto = null;
            String code = null;

            try
            {
                // Only selling-code mode parses and pads the key; a non-numeric key such as "12a"
                // is reported on "key" plus the line number. The other modes use the key as typed.
                if (type.equals("sellingCode"))
                    code = df.format(Long.parseLong(quickEntryLine.getKey()));
                else
                {
                     code= quickEntryLine.getKey();
                }
                // Reset for every line so one bad key does not block lookups for later lines.
                validCodeEntered = true;
            }
            catch (NumberFormatException e)
            {
                allRecordsPassed = false;
                error(errors, "key" + quickEntryLine.getLineNumber(), "errors.entry");
                validCodeEntered = false;
            }

            if (validCodeEntered)
            {

                Object o;

                if (type.equals("sellingCode"))
                {
                    o = SellingCodeServiceHome.create().findBySellingCode(orgUnit, code);
                }
                else if (type.equals("productCode"))
                {
                    o  =  ProductServiceHome.create().findByProductCode(code, orgUnit);
                }
                else
                {
                    // In "both" mode a product match wins; the selling-code lookup runs only when
                    // none is found, using the unpadded key.
                    o  =  ProductServiceHome.create().findByProductCode(code, orgUnit);
                    if ( o == null)
                       o = SellingCodeServiceHome.create().findBySellingCode(orgUnit, code);
                }

                // An unresolved key is reported on "key" plus the line number.
                if (o != null)
                {

                    String productCode = null;
                    // A selling code is reduced to its product's code, so the fuel check always
                    // tests a product code.
                    if (o instanceof  ISellingCode)
                        productCode = ((ISellingCode)o).getProduct().getCode();
                    else
                        productCode = ((IProduct)o).getCode();

                    // Check for old fuel product codes, to prevent use of these
                    // for stock control and adjustments
                    if (fuelFilterRequired)
                    {
                        boolean isOldFuelProduct = EntryBarHelper.isFuelProduct(productCode, orgUnit);
                        // The flag is true inside this branch, so the test holds exactly when the
                        // product is an old fuel product.
                        if (fuelFilterRequired == isOldFuelProduct)
                        {
                            allRecordsPassed = false;
                            error(errors, "key" + quickEntryLine.getLineNumber(), "errors.entry");
                            continue;
                        }

                        // Checks run as duplicate, stock recording, then value; the first failure
                        // skips the rest of the line.
                        if (checkDuplicate && isDuplicateEntry(list.values(), quickEntryLine))
                        {
                            allRecordsPassed = false;
                            error(errors, "duplicateKey" + quickEntryLine.getLineNumber(), "errors.entry");
                            continue;
                        }

                        // check if we are dealing with a product that is stock controlled or not
                        if ((this instanceof StockAdjustmentQuickEntryAddCtrl
                                || this instanceof WastageQuickEntryAddCtrl)
                                && !((IProduct) o).isStockRecording())
                        {
                            allRecordsPassed = false;
                            error(errors, "key" + quickEntryLine.getLineNumber(), "errors.entry");
                            continue;
                        }

                        if (o instanceof ISellingCode)
                        {
                            list.put((ISellingCode) o, quickEntryLine);
                        }
                        else if (o instanceof IProduct)
                        {
                            list.put((IProduct) o, quickEntryLine);
                        }


                        // Fuel quantities are decimals: "0.5" fails the at-least-one rule unless
                        // valueIsOptional, "2.5" passes, and a null value skips the check.
                        BigDecimal inputValue = new BigDecimal(1);



                        try
                        {
                            if (quickEntryLine.getValue() != null)
                            {
                                inputValue = new BigDecimal(quickEntryLine.getValue());

                                if (!valueIsOptional && inputValue.compareTo(new BigDecimal(1)) == -1)
                                {
                                    allRecordsPassed = false;
                                    error(errors, "value" + quickEntryLine.getLineNumber(), "errors.entry");
                                }
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            allRecordsPassed = false;
                            error(errors, "value" + quickEntryLine.getLineNumber(), "errors.entry");
                        }

                        // Skips the whole-number checks below, which apply only without the fuel
                        // filter.
                        continue;
                    }


                    // Compared by raw key against lines already accepted, so the first occurrence
                    // is kept and later ones are reported on "duplicateKey" plus the line number.
                    if (checkDuplicate && isDuplicateEntry(list.values(), quickEntryLine))
                    {
                        allRecordsPassed = false;
                        error(errors, "duplicateKey" + quickEntryLine.getLineNumber(), "errors.entry");
                        continue;
                    }

                    // check if we are dealing with a product that is stock controlled or not
                    if ((this instanceof StockAdjustmentQuickEntryAddCtrl
                            || this instanceof WastageQuickEntryAddCtrl)
                            && !((IProduct) o).isStockRecording())
                    {
                        allRecordsPassed = false;
                        error(errors, "key" + quickEntryLine.getLineNumber(), "errors.entry");
                        continue;
                    }

                    if (o instanceof ISellingCode)
                    {
                        list.put((ISellingCode) o, quickEntryLine);
                    }
                    else if (o instanceof IProduct)
                    {
                        list.put((IProduct) o, quickEntryLine);
                    }


                    // Quantities here must be whole numbers: "2.5" or a null value throws
                    // NumberFormatException and is reported on "value" plus the line number, and
                    // "0" fails unless valueIsOptional.
                    int inputValue = 1;

                    try
                    {
                        inputValue = Integer.parseInt(quickEntryLine.getValue());

                        if (!valueIsOptional && inputValue < 1)
                        {
                            allRecordsPassed = false;
                            error(errors, "value" + quickEntryLine.getLineNumber(), "errors.entry");
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        allRecordsPassed = false;
                        error(errors, "value" + quickEntryLine.getLineNumber(), "errors.entry");
                    }
                }
                else
                {
                    allRecordsPassed = false;
                    error(errors, "key" + quickEntryLine.getLineNumber(), "errors.entry");
                }
            }
        }

        // Set once after all lines, so one failing line fails the whole form.
        if (allRecordsPassed)
        {
            quickEntryView.setValidationPassed(true);
        }
        else
        {
            quickEntryView.setValidationPassed(false);
        }

        return list;
    }

    /**
     * Checks whether the entry line passed in is a duplicate to the list provided
     *
     * @param lines     Collection of EntryLines
     * @param entryLine The line to check for duplicates
     * @return <code>true</code> if the line is a duplicate
     */
    protected boolean isDuplicateEntry(Collection lines, EntryLine entryLine)
    {
        boolean duplicate = false;

        // Linear scan with a case-sensitive key comparison that stops at the first match; an empty
        // collection gives false.
        for (Iterator i = lines.iterator(); i.hasNext();)
        {
            EntryLine existingLine = (EntryLine) i.next();

            if (existingLine.getKey().equals(entryLine.getKey()))
            {
                duplicate = true;
                return duplicate;
            }
        }

        return duplicate;
    }
}
