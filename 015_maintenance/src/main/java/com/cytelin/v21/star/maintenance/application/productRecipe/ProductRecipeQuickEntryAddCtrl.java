/*
 * Struts action that adds products typed into a quick-entry grid to the recipe held in session
 * under PRODUCT_RECIPE_DATA. Entry lines are first resolved to products. Every line is then
 * checked for a key, a value and whether its product is already in the recipe. Only when all lines
 * pass are the products added through ProductRecipeHelper.addProduct, and the new displayers
 * stored under PRODUCT_RECIPE_DISPLAYERS. Any failure adds a form-level error and returns to the
 * input page with nothing added.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductRecipeHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: ProductRecipeQuickEntryAddCtrl</p>
 * <p/>
 * <p>Description:This class is used to add Product Recipe.</p>
 */
public final class ProductRecipeQuickEntryAddCtrl extends QuickEntryCtrl {
    /* (non-Javadoc)
    * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
    */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
        QuickEntryView quickEntryView = (QuickEntryView) form;
        ActionErrors errors = new ActionErrors();
        boolean allRecordsPassed = true;

        // The recipe data must already be in session under this scope, since the duplicate test
        // dereferences it without a null check.
        ProductRecipeFindData recipeData = (ProductRecipeFindData) SessionObject.retrieve("PRODUCT_RECIPE_DATA",
                scope, request);

        StrutsActionHelper.getStoreAndCompanyOrguKeys(request);

        Collection newDisplayers = new ArrayList();
        IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
        // Resolves entry lines by productCode into a Hashtable keyed by product with the entry
        // line as value; problems found while resolving go into errors.
        Hashtable quickEntryMap = (Hashtable) getvalidEntrylines(quickEntryView, "productCode", true,
                orgUnit, errors, true);
        Enumeration en = quickEntryMap.keys();

        /* Check to see if there are any invalid entries */
        if (quickEntryMap.size() == 0) {
            // An empty map means no line resolved to a product, which fails the whole entry.
            allRecordsPassed = false;
        }

        /* Check to see if there are any errors on quickEntryMap keys */
        if (errors.size() > 0) {
            allRecordsPassed = false;
        }
        /* now to validate each EntryLine*/
        while (en.hasMoreElements()) {
            // Every line is checked even after an earlier failure, so each bad line gets its own
            // error keyed by its line number.
            IProduct product = (IProduct) en.nextElement();
            EntryLine entryLine = (EntryLine) quickEntryMap.get(product);
            // Set recipe product quantity to 0 initially
            entryLine.setValue("0");

            if (StringUtils.isEmpty(entryLine.getKey())) {
                log.debug("Invalid entry - key");
                error(errors, "key" + entryLine.getLineNumber(), "errors.entry");
                allRecordsPassed = false;
            }

            if (StringUtils.isEmpty(entryLine.getValue())) {
                log.debug("Invalid entry - value");
                error(errors, "value" + entryLine.getLineNumber(), "errors.entry");
                allRecordsPassed = false;
            }
            // Check if the product is already among the recipe products.
            if (ProductRecipeHelper.checkForDuplicateProduct(product, recipeData.getRecipeProducts())) {
                // Compares against the products already in the recipe, not against other lines in
                // this same entry.
                error(errors, "duplicateKey" + entryLine.getLineNumber(), "errors.entry");
                allRecordsPassed = false;
            }
        }

        // Products are added only in a second pass after every line has passed, so a partial
        // failure adds nothing.
        if (allRecordsPassed) {
            quickEntryView.setValidationPassed(true);

            // Hashtable enumeration order is unspecified, so products may be added in a different
            // order from the entry lines.
            en = quickEntryMap.keys();
            while (en.hasMoreElements()) {
                IProduct product = (IProduct) en.nextElement();
                ProductRecipeHelper.addProduct(recipeData, newDisplayers, product, StrutsActionHelper.getStore(request));
            }

            // Only the displayers created in this request are stored, replacing any earlier value
            // under this key.
            SessionObject.store("PRODUCT_RECIPE_DISPLAYERS", scope, newDisplayers, request);
            quickEntryView.resetFields();
        } else {
            quickEntryView.setValidationPassed(false);
            // A failed entry always gets this error, so the check below sends it back to the input
            // page; a passing entry has no errors and goes to Success.
            error(errors, "quickEntryForm", "errors.entry");
        }
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        return findForward(mapping, "Success");
    }

}
