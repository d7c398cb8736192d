/*
 * Struts action behind the product-recipe find screen: it reads the text or barcode search from
 * the form and asks the product service for matching products in the current store. It wraps each
 * match in a ProductRecipeFindData row and, when the form asks for it, keeps only rows that have
 * recipe links. process drives the flow through getProductRecords, which calls getRecordBlock for
 * the raw search. The rows go both to the form list and to the session under RECIPE_PRODUCTS_LIST.
 * A single match on the quick-find page skips the list and forwards straight on with that
 * product's key in session.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: ProductRecipeFindCtrl</p>
 * <p/>
 * <p>Description:This class is used to find Products for Product Recipe.</p>
 */
public class ProductRecipeFindCtrl extends BaseFindCtrl {

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // Values stored for later steps use the scope given by the mapping parameter, or TEMP when
        // the mapping sets none.
        String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
        ProductRecipeFindView view = (ProductRecipeFindView) form;
        Collection searchproducts = new ArrayList();
        // Stored before any branch returns, so the form bean name is recorded on the Add, error
        // and blank-search paths alike.
        SessionObject.store("FORM_BEAN_NAME", "productRecipeFindForm", request);
        // Add wins over any search text entered at the same time.
        if (view.isAddPressed()) {
            return findForward(mapping, "Add");
        } else if ((view.getSearch() != null && view.getSearch().length() != 0)
                || (view.getBarcodeSearch() != null && view.getBarcodeSearch().length() != 0)) {
            // A search runs when either the text or the barcode field holds at least one
            // character; whitespace-only input still counts.
            try {
                searchproducts = getProductRecords(view, request, 1, -1);
            } catch (TooManyResultsException e) {
                ActionErrors ae = new ActionErrors();
                // The message takes two arguments from the exception: how many results came back
                // and the allowed maximum.
                error(ae, "search", "errors.tooManyResults", new String[]{Integer.toString(e.getNumberOfResultsReturned()), Integer.toString(e.getMaxAllowable())});
                saveErrors(request, ae);
                // Emptied so the input page does not redisplay rows from an earlier search.
                view.setList(new ArrayList());
                return mapping.getInputForward();
            }
            // On the quick product find page, exactly one match skips the list: the product key's
            // string form goes under prodKey in the mapping's scope and the Next forward is taken.
            if (searchproducts.size() == 1 && mapping.getInput().equals("/jsp/prod/quickProductFind.jsp")) {
                Iterator i = searchproducts.iterator();
                if (i.hasNext()) {
                    ProductRecipeFindData dto = (ProductRecipeFindData) i.next();
                    SessionObject.store("prodKey", scope, dto.getProductDTO().getPrimaryKey().getStringRepresentation(), request);
                    return findForward(mapping, "Next");
                }
            }
            if (view.getSearch() == null && view.getBarcodeSearch() == null) {
                SessionObject.store("RECIPE_PRODUCTS_LIST", new ArrayList(), request);
                view.setList(new ArrayList());
            } else {
                // The session entry and the form list hold the same collection object.
                SessionObject.store("RECIPE_PRODUCTS_LIST", searchproducts, request);
                view.setList(searchproducts);
            }
            return findForward(mapping, "Success");
        } else { // Search is blank
            // With both search fields null or empty no service call is made and an empty list is
            // shown.
            view.setList(new ArrayList());
            return findForward(mapping, "Success");
        }
    }

    /**
     * Searches in the store taken from the request. The selection string is parsed with
     * Integer.parseInt, so it must hold a decimal integer or a NumberFormatException is thrown.
     */
    public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize) throws BOException,
            RemoteException {
        IOrganisationalUnitBE organisationalUnitBE = StrutsActionHelper.getStore(request);
        ProductRecipeFindView view = (ProductRecipeFindView) form;
        RecordBlock block = ProductServiceHome.create().searchProducts(
                Integer.parseInt(view.getSelection()),
                view.getBarcodeSelection(),
                view.getSearch(),
                view.getBarcodeSearch(),
                organisationalUnitBE);
        log.debug("RECORDS FOUND: " + block.getSize());
        return block;
    }

    /**
     * Builds one row per search record, and each row loads that product's recipe links. With the
     * recipes-only flag set, rows whose recipe collection is null or empty are dropped; three
     * matches, one of them with two links, give one row with the flag on and three with it off.
     */
    public Collection getProductRecords(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
        ProductRecipeFindView view = (ProductRecipeFindView) form;
        Collection products = new ArrayList();
        RecordBlock searchResults = getRecordBlock(form, request, startRecord, blockSize);
        boolean includeOnlyRecipes = view.isOnlyRecipeProducts();
        Iterator i = searchResults.getRecords().iterator();
        while (i.hasNext()) {
            IProduct dto = (IProduct) i.next();
            ProductRecipeFindData pfd = new ProductRecipeFindData(dto);
            if (includeOnlyRecipes && pfd.getRecipeProducts() != null && pfd.getRecipeProducts().size() > 0) {
                products.add(pfd);
            } else {
                if (!includeOnlyRecipes) {
                    products.add(pfd);
                }
            }
        }
        return products;
    }
}
