/*
 * Adds the products ticked on a search screen to the recipe being edited. It reads the search
 * results ("productDisplayers") and the recipe data from the session, both under the scope named
 * by the mapping parameter. For each selected entry, it looks the product up by SKU in the store
 * taken from the request. The product is then added to the recipe data through ProductRecipeHelper
 * unless the recipe already contains it. The first duplicate stops processing, sets an error
 * message on the form and sends the user back to the input page; products added before it stay
 * added.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductRecipeHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller is in charge of adding Products to the Recipe screen
 */
public class ProductRecipeSearchAddCtrl extends BaseCtrl
{
    public ActionForward process( 
    	    ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
    		throws Throwable {
    	
    	// When the mapping has no parameter, the session scope defaults to "TEMP"; both session
    	// lookups below use it.
    	String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
    	ProductRecipeView view = (ProductRecipeView) form;
    	Collection collection = (Collection) SessionObject.retrieve("productDisplayers", scope, request);
		ProductRecipeFindData recipeData = (ProductRecipeFindData) SessionObject.retrieve("PRODUCT_RECIPE_DATA", scope, request);
		
        if (collection != null) {
            boolean success = updateDisplayers(collection, recipeData, view, StrutsActionHelper.getStore(request));
            if (!success) {
                // Redisplays the input page, where the error message set on the view can be shown.
                return mapping.getInputForward();
            }
        }

        return findForward(mapping, "Success");
    }
	
	/**
	 * Returns true when everything selected was added, or when nothing was selected or the
	 * collection is empty. Returns false at the first duplicate.
	 */
	private boolean updateDisplayers(
			Collection productDisplayers, ProductRecipeFindData recipeData,
			ProductRecipeView view, IOrganisationalUnitBE storeBE)
			throws java.rmi.RemoteException, BOException {

        if (productDisplayers != null && productDisplayers.size() > 0) {
            log.debug("Found entries provided by the search screen");
            // only add the selected items to the recipe
            Iterator i = productDisplayers.iterator();
            ProductDisplayer productDisplayer;
            while (i.hasNext()) {
                productDisplayer = (ProductDisplayer) i.next();
                if (productDisplayer.isSelected()) {
                	// The product is looked up in the store passed in from the request, by the
                	// displayer's SKU.
                	IProduct product = ProductServiceHome.create().findByProductCode(productDisplayer.getSku(), storeBE);           	
                	
            		// The check runs against the recipe's current products, so a product added
            		// earlier in this same loop also counts as a duplicate.
            		if(!ProductRecipeHelper.checkForDuplicateProduct(
                            product, recipeData.getRecipeProducts())) {
                		ProductRecipeHelper.addProduct(recipeData, product, storeBE);
	                } else {
	                	view.setErrorMessage("Duplicate Product - " + product.getCode());
	                    // Leaving here skips the remaining selections, but earlier additions have
	                    // already been applied to the recipe data.
	                    return false;
	                }
                }
            }
        }
        return true;
	}

}
