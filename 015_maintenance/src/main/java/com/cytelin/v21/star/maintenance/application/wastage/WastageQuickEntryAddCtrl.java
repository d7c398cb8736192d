package com.cytelin.v21.star.maintenance.application.wastage;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles a click on the "Add" button at the top of the wastage
 * view. Builds a set of {@link StockAdjustmentDisplayer}s and stores them
 * in the session for the wastage page.
 */
public final class WastageQuickEntryAddCtrl extends QuickEntryCtrl {

    /**
     * Checks the quick-entry lines and builds one stock adjustment displayer per valid product.
     * The displayers are stored in the session under "stockAdjustmentDisplayers" / "TEMP" only
     * when every line passed.
     */
    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {

        QuickEntryView quickEntryView = (QuickEntryView) form;
        // Expects the wastage form to be in the session already. Its entry box is cleared whatever
        // the outcome.
        WastageView wastageView = (WastageView)request.getSession().getAttribute("wastageForm");
        wastageView.setEntry(""); // reset the entry box

        ActionErrors errors = new ActionErrors();

        Collection newDisplayers = new ArrayList();
        IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
        // The map is keyed by IProduct with the EntryLine as value. Lines that fail validation are
        // reported into errors and left out of the map.
        Hashtable quickEntryMap = (Hashtable) getvalidEntrylines(quickEntryView, "productCode", true, orgUnit, errors,false);

        // iterate on valid entries
        Enumeration keys = quickEntryMap.keys();

        // if there is NO data in the map then all entry lines are incorrect
        boolean allRecordsPassed = true;

        // An empty map means not a single line was valid.
        if (quickEntryMap.size() == 0 ){
            allRecordsPassed = false;
        }

        // One bad line fails the whole batch. Displayers are still built for the good lines, but
        // they are never stored.
        if (errors.size() > 0 ){
            allRecordsPassed = false;
        }

        while (keys.hasMoreElements()){

            IProduct product = (IProduct)keys.nextElement();
            EntryLine quickEntryLine = (EntryLine)quickEntryMap.get(product);

            if (log.isDebugEnabled()) {
                log.debug("Found QuickEntry product: " + quickEntryLine.getKey());
            }

            HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
            PrimaryKey storeOu = (PrimaryKey)ous.get("storeOu");
            PrimaryKey companyOu = (PrimaryKey)ous.get("companyOu");
            IOrganisationalUnitBE orgUnitBE = StrutsActionHelper.getStore(request);

            // create a stock adjustment displayer
            StockAdjustmentDisplayer displayer =
                    StockAdjustmentHelper.createStockAdjustmentDisplayer(
                            product,
                            storeOu,
                            companyOu);

            // set the quantity on the displayer to the value in the entry line
            displayer.setQuantity(quickEntryLine.getValue());

            newDisplayers.add(displayer);
        }

        // common processing
        if (allRecordsPassed){
            quickEntryView.setValidationPassed(true);
            // This is the only path that hands the new displayers on through the session.
            SessionObject.store("stockAdjustmentDisplayers", "TEMP", newDisplayers, request);
            quickEntryView.resetFields();

        }else{
            quickEntryView.setValidationPassed(false);
            error(errors, "quickEntryForm", "errors.entry");
        }

        // return to the input page when there are errors
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        } else {
            return findForward(mapping, "Success");
        }
    }

}
