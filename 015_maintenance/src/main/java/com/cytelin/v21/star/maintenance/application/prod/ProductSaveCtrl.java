/*
 * Saves the product being edited, which is held in the session under "PRODUCT_MODEL" in the scope
 * named by the mapping parameter, or "TEMP" if none is set. It first checks the status and price
 * fields on the form. Unless the line is new or open-priced, a full retail price is required; on
 * failure it returns to the "Selling" forward with the errors. On success it makes sure the model
 * has control data, saves the model and clears the cached products list.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductControlData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Product save controller.
 */
public class ProductSaveCtrl extends BaseCtrl {
	/**
	 * Override process.
	 *
	 * @param mapping  the mapping
	 * @param form     the current form
	 * @param request  the servlet request
	 * @param response the servlet response
	 * @return ActionForward
	 * @throws Throwable any error thrown
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
								 HttpServletResponse response) throws Throwable {

		log.debug("SAVING Product......");

		String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();

		MessageResources messageResources = getResources(request);
		ActionErrors errors = new ActionErrors();

		ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
		ProductView pv= (ProductView) form;

		// If no validation code matches the form status, the constant stays 0, so the line counts
		// as not new and the price rule applies.
		IValidationCode currStatusDTO = ValidationCodeServiceHome.create().findByPrimaryKey(
																 new SimplePrimaryKey(pv.getStatus()));

		int currentStatusConstant = 0;
		if (currStatusDTO != null){
		 currentStatusConstant = currStatusDTO.getConstant();
		}

		// A status constant of 10 marks a new line, which may be saved without a retail price.
		boolean isNewLine = (currentStatusConstant == 10)?true:false;
		boolean openPrice = false;
		
		int priceControl = 0;
		// A price control value that does not parse falls back to 0; only 3 sets open price, since
		// values outside 0–3 match no case and leave it false.
		try {
			priceControl = Integer.parseInt(pv.getPriceControl());
		} catch (NumberFormatException nfe) {
			priceControl = 0;
		}
		
		switch (priceControl) {
			case 0:
			case 1:
			case 2:
				openPrice = false;
				break;
				
			case 3:
				openPrice = true;
				break;
		}
		
		
		String fullRetailPrice = pv.getFullRetailPrice();
		
		
		// For example, with status constant 5, price control "1" and a price of "0.00", the
		// required-field error is added for fullRetailPrice.
		if (!isNewLine && !openPrice && (fullRetailPrice == null || fullRetailPrice.equals("") || fullRetailPrice.equals("0.00"))){ 
			errors.add("fullRetailPrice", new ActionError("errors.required", messageResources.getMessage("sellingCode.retailPrice")));
		}
		
		if (openPrice) {
			// This runs after the price check, so an open-priced line is stored with "0.00"
			// whatever was entered.
			pv.setFullRetailPrice("0.00");
		}
			

		if (!errors.isEmpty()) {
			 saveErrors(request, errors);
			 //forward back to the selling page
			 return findForward(mapping, "Selling");
		}


		//Make sure we have a ProductControlData object
		if(pm.getProductControlData() == null){
			 log.error("ProductControlData in Product Model is NULL");
			 //new ProductControlData
		     ProductControlData pcd = new ProductControlData(true);
		     // A missing control data object is replaced by a new one with maintenance type 1; a
		     // null structures map is only logged, and the save goes ahead.
		     pcd.setMaintenanceType(1);
			
			 pm.setProductControlData(pcd);
		 } else if(pm.getProductControlData().getAllStructures() == null){
			 log.error("The structures Map on ProductControlData is NULL");
		 } else{
			 log.debug("Structures Found " + pm.getProductControlData().getAllStructures().size());
		 }

		//Store the model
		pm.saveModel(request);

        //Clear the cached products list
        SessionObject.store("CACHE_PRODUCTS_LIST", scope, null, request);
		return findForward(mapping, "Success");
	}
}
