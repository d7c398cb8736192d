/*
 * Prepares a blank product form and a new ProductModel for adding a product. Steps run in a fixed
 * order: build the model from the store and company units, create its new model, reset the view
 * and set the new-product flags. Next, fill the general details and default status, then
 * initialise the measures. The model is stored in the session under "PRODUCT_MODEL" for later
 * steps such as ProductBarcodeAddCtrl, which reads it with the same scope rule.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class ProductAddCtrl extends BaseCtrl {
	
	public ActionForward process( ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response ) throws Throwable {
	
		// The scope comes from the mapping parameter, defaulting to "TEMP"; later controllers must
		// resolve the same scope to find the stored model.
		String scope = mapping.getParameter() == null ? "TEMP"
              : mapping.getParameter();

		ProductView view = (ProductView)form;
	
		MessageResources messageResources = getResources(request);
	
		ProductModel pm = new ProductModel(StrutsActionHelper.getStoreOrgu(request),StrutsActionHelper.getCompanyOrgu(request));
	
		// Must run before the model's DTOs are read below, including the SKU passed to the general
		// details tab.
		pm.createNewModel();
	
		// Reset runs before the flags are set, so the values set below are the ones the form
		// keeps.
		view.reset();
	
		view.setName(null);
		view.setAllowSave(false);
		view.setCentralProd(false);
		view.setDisableCode(false);
		view.setNewProduct(true);
	
		ProductHelper.initialiseGeneralDetailsTab(view, pm.getProductDTO().getProductSku(), pm.getStoreOrganisationalUnitDTO(), pm.getCompanyOrganisationalUnitDTO(), messageResources.getMessage("prod.fpiLocalChangeAllowed"));
	
		OrganisationalUnitDTO storeOu = StrutsActionHelper.getStoreOrgu(request);
	
		// default status to live
		DeprecatedValidationCodeDTO liveValidationCodeDTO = ValidationCodeServiceHome.create().findByConstant(150, storeOu, 11);
	
		// If no code matches, the status keeps whatever value reset left, although the status
		// constant is still set to "11".
		if (liveValidationCodeDTO != null) {
			view.setStatus(liveValidationCodeDTO.getPrimaryKey().getStringRepresentation());
		}
	
		view.setStatusConstant("11");
	
		view.setHeaderCSS("");
	
		pm.initMeasureDetails(view);
	
		// Stored only after the measure details are initialised, so later steps get a fully built
		// model.
		SessionObject.store("PRODUCT_MODEL",scope,pm,request);
	
		return findForward(mapping, "Success");		
	}	
	
	private void checkContents(ProductView view){
		if(view.getMeasures() == null){
			view.setMeasures(new ArrayList());
		}
	}
}
