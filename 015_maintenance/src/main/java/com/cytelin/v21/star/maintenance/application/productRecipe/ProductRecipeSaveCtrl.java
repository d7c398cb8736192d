/*
 * Persists the recipe's product-to-product links held in the session recipe data. Links with no
 * source product get the recipe product's primary key as their source. Links flagged deleted, as
 * the remote actions controller flags them, go to the service's delete, and all other links go to
 * save. With no recipe data or no link collection, nothing is written, and the request forwards to
 * "Success" either way.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.prodHosp.ProductProductLinkServiceHome;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductRecipeSaveCtrl extends BaseCtrl {
	public ActionForward process(
			ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
			throws Throwable {

		String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
		ProductRecipeView view = (ProductRecipeView) form;
		ProductRecipeFindData recipeData = (ProductRecipeFindData) 
		SessionObject.retrieve("PRODUCT_RECIPE_DATA", request);

		if(recipeData != null && recipeData.getProd2ProdLink() != null) {
			Collection productProductLinks = recipeData.getProd2ProdLink();
			if (productProductLinks != null) {
				log.debug("Found " + productProductLinks.size() + " PROD_TO_PROD_LINK links to Persist");
				Iterator productLinksIt = productProductLinks.iterator();
				
				//loop through and save or delete each link
				while (productLinksIt.hasNext()) {
					com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO dto =
						(com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO)productLinksIt.next();

					//if new record then take the FK from the recipe product
					if(dto != null && dto.getProdIdFrom() == null) {
						// Only links with no source id yet are assigned to the recipe product;
						// links that already have one keep it.
						dto.setProdIdFrom(recipeData.getProductDTO().getPrimaryKey());
					}
					
                    if(dto != null && !dto.isDeleted()){
                        // A fresh service instance is obtained from the home for every link.
                        ProductProductLinkServiceHome.create().save(dto);
                    } else if(dto != null && dto.isDeleted()){
                        ProductProductLinkServiceHome.create().delete(dto);
                    }
				}
			} else {
				log.debug("Nothing to persist for PROD_TO_PROD_LINK");
			}
		}
		
		return findForward(mapping, "Success");
	}
}
