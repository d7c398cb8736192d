/*
 * Adds products to the recipe held in the session as PRODUCT_RECIPE_DATA for this mapping's
 * handler code. If the session also holds a non-empty PRODUCT_RECIPE_DISPLAYERS collection from
 * the find-products screen and the recipe data exists, every one of those entries is added.
 * Otherwise a single SKU from the "entry" request parameter is looked up in the current store and
 * added. A blank SKU, an unknown product, missing recipe data, a duplicate or a BOException each
 * sets the form's error message and returns to the input page. A successful add forwards to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductRecipeHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductRecipeAddCtrl extends BaseCtrl {
    public ProductRecipeAddCtrl() {
        super();
    }

    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
                                 HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Throwable {
        String handlerCode = null;
        handlerCode = actionMapping.getParameter() == null ? "TEMP" : actionMapping.getParameter();

        ProductRecipeView form = (ProductRecipeView) actionForm;
        // Buttons and the previous error are cleared first, so a returned input page shows only
        // this request's message.
        form.clearButtons();
        form.setErrorMessage("");
        String selectedSku = httpServletRequest.getParameter("entry");

        ProductRecipeFindData recipeData = (ProductRecipeFindData) SessionObject.retrieve("PRODUCT_RECIPE_DATA", handlerCode, httpServletRequest);
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(httpServletRequest);

        Collection displayers = (Collection) SessionObject.retrieve("PRODUCT_RECIPE_DISPLAYERS", handlerCode, httpServletRequest);
        // Both conditions are needed. Displayers without recipe data fall through to the manual
        // path, which reports the missing recipe only after the "entry" SKU resolves to a product.
        if (displayers != null && displayers.size() > 0&& recipeData !=null) { // products added from 'find products' screen
            // The boolean from updateDisplayers is not checked. After a duplicate, the error
            // message is set, the entries before it stay added, and control still forwards to
            // "Success".
            updateDisplayers(displayers, recipeData, form, store);

        } else {  //only one Product being added manually into the quick entry
            // Only null or an empty string is rejected; a whitespace-only SKU goes on to the
            // product lookup.
            if (selectedSku == null || selectedSku.equalsIgnoreCase("")) {
                form.setErrorMessage("Invalid Product SKU specified");
                return actionMapping.getInputForward();
            }
            IProduct product = ProductServiceHome.create().findByProductCode(selectedSku, StrutsActionHelper.getStore(httpServletRequest));
            if (product == null) {
                form.setErrorMessage("Product with Sku '" + selectedSku + "' not found");
                return actionMapping.getInputForward();
            } else {
                try {
                    if (recipeData == null) {
                        form.setErrorMessage("No recipe data available to add Product '" + product.getCode() + "' to");
                        return actionMapping.getInputForward();
                    }
                    // The duplicate test compares the product against the recipe's current product
                    // list before anything is added.
                    if (ProductRecipeHelper.checkForDuplicateProduct(product, recipeData.getRecipeProducts())) {
                        form.setErrorMessage("Product '" + product.getCode() + "' already in Recipe");
                        return actionMapping.getInputForward();
                    } else {
                        ProductRecipeHelper.addProduct(recipeData, product, store);
                    }
                }
                catch (BOException ex) {
                    form.setErrorMessage(ex.getMessage());
                    return actionMapping.getInputForward();
                }
            }
        }

        return findForward(actionMapping, "Success"
        );
    }


    /**
     * Walks the displayers in order and looks up each one's link target SKU in the store. It stops
     * at the first product already in the recipe, sets the error and returns false; entries added
     * before it stay in the recipe. Otherwise it returns true.
     */
    private boolean updateDisplayers(Collection displayers, ProductRecipeFindData recipeData, ProductRecipeView recipeView, IOrganisationalUnitBE store)
            throws RemoteException, BOException {
        if (displayers != null && displayers.size() > 0) {

            log.debug("Found entries provided by the search screen");
            Iterator itr = displayers.iterator();
            while (itr.hasNext()) {
                ProductRecipeDisplayer prodDTO = (ProductRecipeDisplayer) itr.next();
                IProduct product = ProductServiceHome.create().findByProductCode(prodDTO.getProductLink().getProdToSku(), store);
                if (ProductRecipeHelper.checkForDuplicateProduct(product, recipeData.getRecipeProducts())) {
                    recipeView.setErrorMessage("Duplicate Product - " + product.getCode());
                    return false;
                }
                // The displayer itself is added here, through a different addProduct overload from
                // the one the manual path uses with an IProduct.
                ProductRecipeHelper.addProduct(recipeData, prodDTO, store);
            }
        }
        return true;
    }


}
