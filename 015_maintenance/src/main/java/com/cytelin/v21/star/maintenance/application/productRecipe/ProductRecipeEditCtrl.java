/*
 * Opens or refreshes a recipe for editing. With a "primaryKey" parameter, it finds the recipe in
 * the session's RECIPE_PRODUCTS_LIST, building a new one from the product service when no entry
 * matches. It stores that recipe as PRODUCT_RECIPE_DATA, loads its product and lines into the
 * form, computes totals and stores the form under "productView" for the handler code. Without the
 * parameter, it reloads the PRODUCT_RECIPE_DATA already stored, or sets "No recipe selected."
 * PRODUCT_RECIPE_DATA is stored and read here through the SessionObject calls that take no handler
 * code.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductRecipeEditCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
                                 HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Throwable {

        String handlerCode = null;
        handlerCode = actionMapping.getParameter() == null ? "TEMP" : actionMapping.getParameter();
        ProductRecipeView form = (ProductRecipeView) actionForm;

        String productKey = httpServletRequest.getParameter("primaryKey");
        if (productKey != null) {
            Collection productRecipes = (Collection) SessionObject.retrieve("RECIPE_PRODUCTS_LIST", httpServletRequest);
            // getRecipeDataFromCache builds a new object when nothing matches, so a result is
            // returned even for a key that is not in the session list.
            ProductRecipeFindData recipeData = getRecipeDataFromCache(new SimplePrimaryKey(productKey), productRecipes, httpServletRequest);
            SessionObject.store("PRODUCT_RECIPE_DATA", recipeData, httpServletRequest);

            if (recipeData != null) {
                form.setProduct(recipeData.getProductDTO());
                form.setList(recipeData.getRecipeProducts());
            }
            if (httpServletRequest.getParameter("primaryKey") != null) {
            }

            form.setErrorMessage("");
            Collection displayers = form.getList();
            if (displayers != null) {
                log.debug("Recipe's Found: " + displayers.size());
            } else {
                log.debug("0 Recipe's Found");
            }
            // Totals are recomputed from the form's list after it has been loaded from the recipe
            // data.
            setTotals(displayers, form);
            SessionObject.store("productView", handlerCode, form, httpServletRequest);
        } else {
            ProductRecipeFindData recipeData = (ProductRecipeFindData) SessionObject.retrieve("PRODUCT_RECIPE_DATA", httpServletRequest);
            if (recipeData != null) {
                form.setProduct(recipeData.getProductDTO());
                form.setList(recipeData.getRecipeProducts());
                setTotals(form.getList(), form);
            } else {
                form.setErrorMessage("No recipe selected.");
            }
        }


        return findForward(actionMapping, "Success"
        );
    }

    /**
     * Sums the total cost of lines not marked deleted, skipping null totals. Menu cost is the
     * first non-null menu cost among those lines, or 0.00 when there is none. Food cost is total
     * divided by menu cost, to 4 places rounded half-up. For example, totals 3.50 and 1.25 with a
     * menu cost of 10.00 give 4.75 and a food cost of 0.4750.
     */
    private void setTotals(Collection displayers, ProductRecipeView form) {
        Iterator itr = displayers.iterator();
        BigDecimal finalTotal = new BigDecimal("0.00");
        BigDecimal menuCost = null;
        while (itr.hasNext()) {
            ProductRecipeDisplayer prodDTO = (ProductRecipeDisplayer) itr.next();
            if (!prodDTO.isDeleted()) {
                if (prodDTO.getMenuCost() != null && menuCost == null) {
                    menuCost = prodDTO.getMenuCost();
                }
                if (prodDTO.getTotalCost() != null) {
                    finalTotal = finalTotal.add(prodDTO.getTotalCost());
                }
            }
        }
        if (menuCost == null) {
            menuCost = new BigDecimal("0.00");
        }

        form.setTotalCost(finalTotal);
        form.setTotalMenuCost(menuCost);
        BigDecimal foodsCost = new BigDecimal("0");
        // Food cost stays 0 unless both values are positive, which also keeps the division from
        // ever seeing a zero menu cost.
        if (finalTotal.compareTo(new BigDecimal("0")) > 0 && menuCost.compareTo(new BigDecimal("0")) > 0) {
            foodsCost = finalTotal.divide(menuCost, 4, BigDecimal.ROUND_HALF_UP);
        }
        form.setFoodCost(foodsCost);
    }

    /**
     * Scans the cached recipes in order and stops at the first whose primary key equals productID.
     */
    private ProductRecipeFindData getRecipeDataFromCache(SimplePrimaryKey productID, Collection cache, HttpServletRequest request) throws
            BOException, RemoteException {
        boolean foundPlans = false;
        ProductRecipeFindData recipeData = null;
        if (cache != null && cache.size() > 0) {
            Iterator itr = cache.iterator();
            // The flag is what stops the scan. When nothing matches, recipeData still holds the
            // last element, and only the flag sends control to the fresh lookup instead of
            // returning that element.
            while (!foundPlans && itr.hasNext()) {
                recipeData = (ProductRecipeFindData) itr.next();
                if (recipeData != null && recipeData.getPrimaryKey().equals(productID)) {
                    foundPlans = true;
                }
            }
        }
        if (!foundPlans || recipeData == null) {
            // The new recipe data is built from the product found in the request's store and is
            // not added to the cached list.
            IProduct product = ProductServiceHome.create().findByPrimaryKey(productID, StrutsActionHelper.getStore(request));
            recipeData = new ProductRecipeFindData(product);
        }
        return recipeData;
    }


}
