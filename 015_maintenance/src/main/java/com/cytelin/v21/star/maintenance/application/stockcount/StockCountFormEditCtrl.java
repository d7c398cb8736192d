/*
 * Handles the stock count edit page. Save is routed first. A non-blank primaryKey request
 * parameter loads an existing form into the view through StockCountHelper. Otherwise Previous is
 * routed, or a product code typed into the entry field is checked and added as a new line. A
 * failed check puts an error text on the view and returns to the input page.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class StockCountFormEditCtrl extends BaseCtrl {
	
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseAppCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Throwable {
		
		StockCountFormView view = (StockCountFormView)form;
		
		// message store for the error texts shown on the page
	  	MessageResources messageResources = getResources(request);
	  	ActionErrors errors = new ActionErrors();
				
		String formID = request.getParameter("primaryKey");
		
			boolean fuelAccepted = true;
			// Only a globalDataFilter of FUEL, in any letter case, clears fuelAccepted; a missing
			// parameter leaves it true.
			String fuelRecordsOnly = request.getParameter("globalDataFilter"); 
			
			if (fuelRecordsOnly != null){
				if (fuelRecordsOnly.equalsIgnoreCase("FUEL")) {
					log.debug("Processing FUEL type Record");
					fuelAccepted = false;
				}			
			}
		
		// This is checked before the form is loaded, so Save never reloads the view from
		// primaryKey.
		if (view.isSavePressed()) {	
			
			return findForward(mapping, "Save");

		}
		
		// A key made only of spaces counts as absent, so the request keeps editing the form
		// already in the view.
		if ((formID != null) && (formID.trim().length() > 0)) {
			
			log.info("editing stockcount form with ID: " +  formID);
			
			StockCountHelper.populateFromExistingForm(formID, view, request);
			
		} else {	// keep editing - in progress
			
			if (view.isPrevPressed()) {
				
				return findForward(mapping, "Previous");
				
			} else {
				
				if (view.getEntry() != null) {
					if (!view.getEntry().equals("")){
						
						//reject product codes longer than the field width
					    if (view.getEntry().length() > 60){
							// An entry of 61 characters or more is rejected before any product
							// lookup; the entry stays in the view so the user can correct it.
							view.setErrorMessage(messageResources.getMessage("errors.productCodeInvalid"));
							error(errors, "invalidKey", messageResources.getMessage("errors.productCodeInvalid"));
							return mapping.getInputForward();
						}
					
						IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
						
						// The code is looked up for the current store; a null result means there
						// is no such product there.
						IProduct product = ProductServiceHome.create().findByProductCode(view.getEntry(), store);
						
						if (product == null) {
							
							if (log.isDebugEnabled()) {
								
								log.debug("Could not find product " + view.getEntry());
								
							}
							
							error(errors, "invalidKey", "errors.invalidProduct");
							view.setErrorMessage(messageResources.getMessage("errors.invalidProduct"));
							return mapping.getInputForward();

						}

						StockCountHelper.addNewLine(view.getEntry(), view, request);

						// After the line is added, the entry and the error text are cleared for
						// the next product code.
						view.setEntry("");
						
						view.setErrorMessage("");
					}
				}
			}
		}
		return findForward(mapping, "Success");
		
	}
}
