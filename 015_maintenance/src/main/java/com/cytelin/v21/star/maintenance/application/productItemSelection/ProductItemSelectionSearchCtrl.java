/*
 * Applies a category and sub-category chosen on the item-selection form to the product control
 * data held on the session's ProductModel. After both IDs pass checkValue, it looks for any
 * structure already carrying that exact pair. If none does, the structure whose key is the
 * session's selectedIndex receives the pair. It then sets the CHANGED_CATEGORY session flag and
 * forwards to Success; a missing selection instead sets the view's error message and returns to
 * the input page.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.domain.product.ItemSelectionStructure;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.persistence.product.ProductControlData;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductItemSelectionSearchCtrl extends BaseCtrl {

	
	
	
	  protected ActionForward process(ActionMapping mapping, ActionForm form,
		      HttpServletRequest request, HttpServletResponse response)
		      throws Throwable {

		    String scope = (mapping.getParameter() == null) ? "TEMP" : mapping
		        .getParameter();

		    ProductModel pm = null;
		    
		    ProductControlData productControlData = null;
		    boolean categoryFound = false;
		    boolean invalidCategory = false;

		    // selectedIndex is held in the session as a string; it is wrapped in a
		    // SimplePrimaryKey later to find the structure to update.
		    String existingIndex = (String) SessionObject.retrieve("selectedIndex", scope, request);

		    pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL",
		        scope, request);

		    if (pm == null) {
		      log.error("The ProductModel object is NULL");
		      throw new RemoteException("The ProductModel object is NULL");
		    }

		    productControlData = pm.getProductControlData();

		    ProductItemSelectionView view = (ProductItemSelectionView) form;

		    // The iterator is created before validation but is only walked when both IDs pass.
		    Iterator allValues = productControlData.getAllStructures().values().iterator();

		    ItemSelectionStructure structure = null;
		    
		    // Check selected values
		    if(!checkValue(view.getSelectedCategoryID())) {
		    	view.setErrorMessage("Error, select a category to search");
		    	invalidCategory =true;
		    }

		    // Guarded by invalidCategory, so only the first failing check writes its message.
		    if(!invalidCategory && !checkValue(view.getSelectedSubCategoryID())) {
		    	view.setErrorMessage("Error, select a sub Category to search");
		    	invalidCategory =true;
		    }

		    if(!invalidCategory) {
		    
		    while (allValues.hasNext()) {
		      structure = (ItemSelectionStructure) allValues.next();

			      // Structures without a category ID are skipped; a match needs both keys equal to
			      // the selected values, and the loop keeps running after a match.
			      if (structure.getCategoryID() != null && structure.getCategoryID().equals(new SimplePrimaryKey(view.getSelectedCategoryID())) && structure.getSubCategoryID().equals(new SimplePrimaryKey(view.getSelectedSubCategoryID()))) {
			    	  categoryFound = true;
			      }

		    }
		    
		    // When some structure already holds the pair, nothing changes, so this path does not
		    // give the same pair to a second structure.
		    if(!categoryFound) {
		    	
		    	ItemSelectionStructure itemStructure =  (ItemSelectionStructure)productControlData.getAllStructures().get(new SimplePrimaryKey(existingIndex));;
		    	
		    	
		    	// A selectedIndex that names no structure leaves the data unchanged.
		    	if(itemStructure != null) {
		    		itemStructure.setCategoryID(new SimplePrimaryKey(view.getSelectedCategoryID())); 
		    		itemStructure.setSubCategoryID(new SimplePrimaryKey(view.getSelectedSubCategoryID()));
		    		productControlData.getAllStructures().put(itemStructure.getPrimaryKey(), itemStructure);
		    	}
		    	
		    }

		    
		    
		    } else {
		    	// display error message
		    	return mapping.getInputForward();
		    }

//		      set a flag here
		    SessionObject.store("CHANGED_CATEGORY",scope,"true",request);

		    // Reached whether or not a structure was updated, and CHANGED_CATEGORY has been set to
		    // true in either case.
		    return (findForward(mapping, "Success"));

		  }
	  
	  
		/**
		 * Delegates to ProductItemsSelectionUtils.checkStringValue; process treats a false result
		 * as no selection made.
		 */
		public boolean checkValue(String value) {
			return ProductItemsSelectionUtils.checkStringValue(value);
		}
	
	
	
}
