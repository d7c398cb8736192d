/*
 * Serves in-page requests from the recipe screen: "updateQuantitites" reprices one recipe line and
 * retotals the recipe, and "delete" removes or marks a line and then retotals. Both branches read
 * the recipe data that the session holds under PRODUCT_RECIPE_DATA and write totals back onto the
 * ProductRecipeView form. The update branch returns its results as formatted request attributes
 * (targetFieldValue to targetFieldValue3), paired with the echoed targetFieldID to targetFieldID3,
 * and forwards to "Success". The delete branch forwards to "Delete" instead.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductRecipeRemoteActionsCtrl extends BaseCtrl {
	protected ActionForward process(
			ActionMapping mapping,
	        ActionForm form,
	        HttpServletRequest request,
	        HttpServletResponse response)
			throws Throwable {

		String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
		String action = request.getParameter("action");
		String objectID = request.getParameter("id");//PrimaryKey
		ProductRecipeView prodRecipeView = (ProductRecipeView) form;
		// Both actions dereference this session object without a null check, so it must already be
		// stored under PRODUCT_RECIPE_DATA.
		ProductRecipeFindData recipeData = (ProductRecipeFindData)SessionObject.retrieve("PRODUCT_RECIPE_DATA", request);
		
		//Set the fields that will be impacted
		if (request.getParameter("targetFieldID") != null) {
			// Each field id is echoed back so the response knows which screen field to fill:
			// targetFieldID takes targetFieldValue, targetFieldID1 takes targetFieldValue1, and so
			// on.
			request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
		}
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
		}
		if (request.getParameter("targetFieldID2") != null) {
			request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
		}
		if (request.getParameter("targetFieldID3") != null) {
			request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
		}
		
		// The action name is compared ignoring case, but the caller must send this exact spelling.
		if ((action != null) && (action.equalsIgnoreCase("updateQuantitites"))) {

			request.setAttribute("targetCssClassValue", "");
			String newQuantities = request.getParameter("newQuantity");

			//validation
			if (newQuantities == null || newQuantities.trim().equals("")) {
				// A blank quantity counts as zero, so the line's total cost becomes 0.00.
				newQuantities = "0";
			}

			//Get the actual wrapper based on the identified primary key
			ProductRecipeDisplayer wrapper = getProductRecipeWrapper(objectID, recipeData.getRecipeProducts());
			BigDecimal unitCost = wrapper.getUnitCost();
			if (unitCost == null) {
				unitCost = new BigDecimal("0.00");
			}
			BigDecimal quantity = null;
			try {
				quantity = new BigDecimal(newQuantities);
			} catch (NumberFormatException e) {
				log.error("Invalid quantity entered - " + e.getLocalizedMessage());
				// An unparsable quantity is logged and treated as zero rather than rejected.
				quantity = new BigDecimal("0");
			}
			//sync the quantity with the DTO
			wrapper.setQuantity(quantity);
			// The quantity is copied onto the link DTO, which is the object the save controller
			// later persists.
			wrapper.getProductLink().setQuantity(wrapper.getQuantity());
			// For example, a unit cost of 1.25 times a quantity of 3 gives 3.75, which the next
			// statement formats as "£3.75".
			BigDecimal newCost = unitCost.multiply(quantity);
			wrapper.setTotalCost(newCost);

			request.setAttribute("targetFieldValue", new DecimalFormat("\u00A30.00").format(wrapper.getTotalCost()));

			//Re-Total the overall cost
			Map map = reTotalRecipes(prodRecipeView.getList());
			BigDecimal totalCost = (BigDecimal) map.get("TOTAL_COST");
			//get the updated value after changing to quantity on the screen
			BigDecimal menuCost = wrapper.getMenuCost();
			BigDecimal foodCost = new BigDecimal("0.00");
			// The food cost is a ratio rounded half-up to 4 places; for example, 3.75 / 12.50 =
			// 0.3000, which shows as "30.00%". A zero menu cost leaves it at 0.00.
			if (menuCost.compareTo(new BigDecimal("0")) != 0) {
				foodCost = totalCost.divide(menuCost, 4, BigDecimal.ROUND_HALF_UP);
			}
			prodRecipeView.setTotalCost(totalCost);
			prodRecipeView.setTotalMenuCost(menuCost);
			prodRecipeView.setTotalFoodCost(foodCost);
			request.setAttribute("targetFieldValue1", new DecimalFormat("\u00A30.00").format(totalCost));
			request.setAttribute("targetFieldValue2", new DecimalFormat("\u00A30.00").format(menuCost));
			request.setAttribute("targetFieldValue3", new DecimalFormat("0.00%").format(foodCost));
		} else if ((action != null) && (action.equalsIgnoreCase("delete"))) {
			// Remove the selected object
			deleteProductRecipeWrapper(objectID, prodRecipeView, recipeData);

			// Unlike the update branch, this retotals over the session's recipe products and takes
			// the menu cost from the map.
			Map map = reTotalRecipes(recipeData.getRecipeProducts());
			BigDecimal totalCost = (BigDecimal) map.get("TOTAL_COST");
			BigDecimal menuCost = (BigDecimal) map.get("MENU_COST");

			BigDecimal foodCost = new BigDecimal("0.00");
			// Food cost is only computed when both totals are positive; otherwise it stays 0.00.
			if ((totalCost.compareTo(new BigDecimal("0")) > 0) &&
					(menuCost.compareTo(new BigDecimal("0")) > 0)) {
				foodCost = totalCost.divide(menuCost, 4, BigDecimal.ROUND_HALF_UP);
			}
			prodRecipeView.setTotalCost(totalCost);
			prodRecipeView.setTotalMenuCost(menuCost);
			prodRecipeView.setTotalFoodCost(foodCost);
			// Replaces the session's PRODUCT_RECIPE_LIST with an empty list after each delete.
			SessionObject.store("PRODUCT_RECIPE_LIST", new ArrayList(), request);
			return (findForward(mapping, "Delete"));

		} else {
			// An unknown or missing action is only logged, and the request still forwards to
			// "Success" with just the target ids set.
			log.error("Invalid Hospitality command entered - " + action);
		}
		return findForward(mapping, "Success");
	}

	//-----------------------------------------------------------------------------------
	/**
	 * Will total up all the recipe costs for display onscreen
	 * @param productLinksWrapper
	 * @return map holding the total cost and the menu cost
	 */
	private Map reTotalRecipes(Collection productLinksWrapper) {
		// For a null or empty collection, both entries stay 0.00.
		Map map = new Hashtable();
		BigDecimal totalCost = new BigDecimal("0.00");
		BigDecimal menuCost = new BigDecimal("0.00");

		if (productLinksWrapper != null) {
			Iterator prodsLinkIt = productLinksWrapper.iterator();

			ProductRecipeDisplayer wrapper;
			while (prodsLinkIt.hasNext()) {
                wrapper = (ProductRecipeDisplayer) prodsLinkIt.next();
                // This is overwritten on every pass, so MENU_COST ends up as the last element's
                // menu cost, including when that line is deleted.
                menuCost = wrapper.getMenuCost();
                    if (wrapper != null && !wrapper.isDeleted() && wrapper.getTotalCost() != null) {
                        totalCost = totalCost.add(wrapper.getTotalCost());
                    }
            }
		}
		map.put("TOTAL_COST", totalCost);
        map.put("MENU_COST", menuCost);
		return map;
	}

	/**
	 * Searches linearly for the first line whose primary key equals a SimplePrimaryKey built from
	 * the id; returns null when the collection is null or nothing matches.
	 */
	private ProductRecipeDisplayer getProductRecipeWrapper(
			String objectID, Collection productLinksWrapper) {
		if (productLinksWrapper != null) {

			Iterator prodsLinkIt = productLinksWrapper.iterator();

			ProductRecipeDisplayer wrapper;
			while (prodsLinkIt.hasNext()) {
				wrapper = (ProductRecipeDisplayer) prodsLinkIt.next();
				if (wrapper.getPrimaryKey().equals(new SimplePrimaryKey(objectID))) {
					return wrapper;
				}
			}
		}
		return null;
	}

	/**
	 * Handles only the first line in the form list that matches the id. A line already persisted
	 * stays in the recipe data and has its link DTO marked deleted, so the save controller will
	 * delete it. A line never persisted is dropped from the list and its link is removed from the
	 * recipe data, so it is never saved.
	 */
	private void deleteProductRecipeWrapper(
			String objectID, ProductRecipeView prodRecipeView, ProductRecipeFindData recipeData) {

		boolean dtoFound = false;

		if (prodRecipeView.getList() != null) {
			//Find the product that is being removed.
			Iterator prodsLinkIt = prodRecipeView.getList().iterator();

			ProductRecipeDisplayer wrapper;
			while (prodsLinkIt.hasNext()) {
				wrapper = (ProductRecipeDisplayer) prodsLinkIt.next();
				if (wrapper.getPrimaryKey().equals(new SimplePrimaryKey(objectID))) {
					wrapper.setDeleted(true);
					
					if(wrapper.getProductLink().isPersisted()){
						// scope through productLinks and mark corresponding dtos as deleted
						Collection modelProductsLink = recipeData.getProd2ProdLink();
						Iterator modProdsLinkIt = modelProductsLink.iterator();
						while(modProdsLinkIt.hasNext()){
							com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO dto =
								(com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO)modProdsLinkIt.next();
								// The DTO is matched on its target product id, not on the line's
								// primary key; only the first match is marked.
								if(dto != null && dto.getProdIdTo().equals(wrapper.getProductLink().getProdIdTo())) {
									dto.setDeleted();
									dtoFound = true;
									break;
								}
							}
							// A persisted line leaves the form list only if its DTO was found and
							// marked.
							if(dtoFound) {
								// Removing through the iterator avoids the
								// ConcurrentModificationException that a direct list removal
								// inside this loop would cause.
								prodsLinkIt.remove();
							}
						}else {
							prodsLinkIt.remove();
							removeDTOLink(recipeData, wrapper.getProductLink());
						}
						break;
					}
				}
		}
	}
	
	/**
	 * Removes the link by equals; does nothing when the recipe data, its link collection or that
	 * collection's contents are missing.
	 */
	private void removeDTOLink(ProductRecipeFindData recipeData,
			com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO productLink) {
		if (recipeData != null && recipeData.getProd2ProdLink() != null && recipeData.getProd2ProdLink().size() > 0) {
			recipeData.getProd2ProdLink().remove(productLink);
		}
	}
}
