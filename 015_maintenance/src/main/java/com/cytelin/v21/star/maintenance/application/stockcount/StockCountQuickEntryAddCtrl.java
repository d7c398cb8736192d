/*
 * Adds products typed on the quick entry screen as new lines on the stock count view held in the
 * session. Entry lines are validated through the inherited getvalidEntrylines, keyed by product
 * code, which yields a table mapping each product to its entry line. The batch is all-or-nothing:
 * an error, an empty table, or any line with an empty key or value fails it, and no line is added.
 * Only when everything passes is each product added through StockCountHelper.addNewLine and the
 * quick entry fields reset. Otherwise the errors are saved and the input page is shown again.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title: StockCountQuickEntryAddCtrl.java
 * </p>
 * <p>
 * Description: Class for handling Quick Entry screen additions of products
 * </p>
 */
public final class StockCountQuickEntryAddCtrl extends QuickEntryCtrl {


    /**
     * Processes a quick entry that was added to the current stock count
     *
     * @param pMapping struts action mapping
     * @param pForm the QuickEntryForm
     * @param pRequest
     * @param pResponse
     * @return the struts action forward
     * @throws Throwable
     */
    protected ActionForward process(
            final ActionMapping pMapping,
            final ActionForm pForm,
            final HttpServletRequest pRequest,
            final HttpServletResponse pResponse)
            throws Throwable {


        final QuickEntryView quickEntryView = (QuickEntryView) pForm;

        // The stock count view is read straight from the session attribute "stockCountForm", not
        // through SessionObject. It must exist, since setEntry is called on it next.
        final StockCountFormView stockCountView =
                (StockCountFormView)pRequest.getSession().getAttribute("stockCountForm");


        boolean allRecordsPassed = true;
        final ActionErrors errors = new ActionErrors();


        stockCountView.getDisplayers();

        stockCountView.setEntry("");

        final HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(pRequest);

        final PrimaryKey storeOu = (PrimaryKey)ous.get("storeOu");
        final PrimaryKey companyOu = (PrimaryKey)ous.get("companyOu");

        new ArrayList();

        final IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(pRequest);


        // The keys are IProduct objects and the values are EntryLine objects. The errors
        // collection is passed in, and its size is checked just below.
        final Hashtable quickEntryMap = (Hashtable)getvalidEntrylines(quickEntryView , "productCode" , true , orgUnit , errors , true);

        Enumeration en = quickEntryMap.keys();

        // An empty table counts as a failure, so submitting no usable lines gives the
        // "errors.entry" form error rather than a silent success.
        if(quickEntryMap.size() == 0 ){
            allRecordsPassed = false;
        }

        if (errors.size() > 0 ){
            allRecordsPassed = false;
        }

        while (en.hasMoreElements()) {
            final IProduct product = (IProduct) en.nextElement();
            final EntryLine entryLine = (EntryLine) quickEntryMap.get(product);
            if(StringUtils.isEmpty(entryLine.getKey())){
                this.log.debug("Invalid entry - key");
                StockCountQuickEntryAddCtrl.this.error(errors, "key" + entryLine.getLineNumber(), "errors.entry");
                allRecordsPassed = false;
            }
            if(StringUtils.isEmpty(entryLine.getValue())){
                this.log.debug("Invalid entry - value");
                StockCountQuickEntryAddCtrl.this.error(errors, "value" + entryLine.getLineNumber(), "errors.entry");
                allRecordsPassed = false;
            }
        }

        if (allRecordsPassed) {

            quickEntryView.setValidationPassed(true);
            //for the good records create an entry in the stockCountForm


            en = quickEntryMap.keys();

            // The keys are enumerated again because the first enumeration is used up. Hashtable
            // order is not entry order, so lines are added in the table's own order.
            while (en.hasMoreElements()) {
                final IProduct product = (IProduct) en.nextElement();

                final EntryLine entryLine = (EntryLine) quickEntryMap.get(product);

               // Each product is added by its code, with a null second argument and the entry
               // line's value.
               StockCountHelper.addNewLine(product.getCode(), null , entryLine.getValue() , stockCountView , pRequest);
            }

            //clear the form fields
            quickEntryView.resetFields();
            stockCountView.setEntry("");
        }
        else {
            quickEntryView.setValidationPassed(false);
            // A form-level error is added on top of any per-line ones. Because of this, errors is
            // non-empty exactly when the batch failed.
            error(errors, "quickEntryForm", "errors.entry");
        }

        if (!errors.isEmpty()) {
            saveErrors(pRequest, errors);
            // On failure the saved errors are shown on the input page, and the entered fields are
            // kept because resetFields was not called.
            return pMapping.getInputForward();
        }
        else {
            return findForward(pMapping, "Success");
        }
    }
} // end class StockCountQuickEntryAddCtrl
