/*
 * Validates the quick product form before saving. On success it gives the session ProductModel new
 * control data with maintenance type 2 and saves it. Failures are collected in one ActionErrors
 * and shown through the "Next" forward. Some messages take a field label from the message
 * resources.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductControlData;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Validates and saves a quickly created product.
 */
public class QuickProductSaveCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
		// The resources supply the field labels placed into messages such as errors.required.
		MessageResources messageResources = getResources(request);
		
		ActionErrors errors = new ActionErrors();
		
		ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
		
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		
		ProductView view = (ProductView) form;
		
		// An unknown status key leaves the constant at 0, so that product is treated as not a new
		// line.
		IValidationCode currStatusDTO = ValidationCodeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getStatus()));
		
		int currentStatusConstant = 0;
		
		if (currStatusDTO != null) {
			currentStatusConstant = currStatusDTO.getConstant();
		}
		
		// Status constant 10 marks a new line product
		boolean isNewLine = (currentStatusConstant == 10);
		
		// If the Retail Price is empty, then make sure we complain at errors.required
		
		if (currentStatusConstant != 10) {
			String fullRetailPrice = view.getFullRetailPrice();
			if (!isNewLine && (fullRetailPrice == null || fullRetailPrice.equals("") || fullRetailPrice.equals("0.00"))) {
				// The message gets the retail price label as its argument. This happens for an
				// empty price or exactly "0.00".
				errors.add("fullRetailPriceError", new ActionError("errors.required", messageResources.getMessage("sellingCode.retailPrice")));
			}
		}
		
		if (ProductGroupServiceHome.create().hasChildren((PrimaryKey) ous.get("companyOu"), view.getGroup())) {
			error(errors, "group", "errors.invalidProductGroupLevel");
		}
		
		if (ProductGroupServiceHome.create().findByCode(view.getGroup().trim()) == null) {
			error(errors, "group", "errors.invalidProductGroup");
		}
		
		// A description of 101 or more characters is rejected.
		if (view.getProductDesc().length() > 100) {
			error(errors, "productDesc", "localProduct.descriptionTooLong");
		}
		
		if(view.getFullSize() != null && view.getFullSize().length() > 0){
			// A size of "0" or "-1.5" is reported as needing to be greater than zero.
			if(Double.parseDouble(view.getFullSize().trim()) <= 0){
				errors.add("fullSize", new ActionError("errors.moreThanZero", messageResources.getMessage("sellingCode.size")));
			}
		}
		
		if(view.getFullMargin() != null && view.getFullMargin().trim().length() > 0){
			
			// Margins above 99.99 are rejected. For example, 100 fails and 99.99 passes.
			double margin = Double.parseDouble(view.getFullMargin());
			
			if(margin > 99.99){
				errors.add("fullMargin", new ActionError("errors.marginMaximum",messageResources.getMessage("errors.marginMaximum")));
			}		
			
		}
		
		// A null or blank unit of measure becomes "0", and "0" is then reported as missing.
		if (view.getFullUnitOfMeasure() == null) {
            view.setFullUnitOfMeasure("0");
        }
		
		if (view.getFullUnitOfMeasure().equals("")) {
            view.setFullUnitOfMeasure("0");
        }
        
        if (view.getFullUnitOfMeasure().equals("0")) {
            error(errors, "unitOfMeasure", "errors.unitOfMeasure");
        }
		
		
		
		// Size is required for certain Product Unit of Measures!
		
		if (pm.isSizeRequired(view.getFullUnitOfMeasure(), view.getUnitUnoms()) && (view.getFullSize() == null || view.getFullSize().trim().length() == 0)) {
			// Added when the model says the chosen unit of measure, together with the unit units
			// of measure, needs a size and none was given.
			errors.add("fullSize", new ActionError("errors.required", messageResources.getMessage("sellingCode.size")));
		}
		
		// Negative and zero sizes are rejected
		
		if (view.getFullSize() != null && view.getFullSize().length() > 0 && errors.size("fullSize") == 0) {
			// Runs only if no fullSize error exists yet, so it adds nothing when the checks above
			// already flagged the size.
			if(Double.parseDouble(view.getFullSize().trim()) <= 0){
				errors.add("fullSize", new ActionError("errors.moreThanZero", messageResources.getMessage("sellingCode.size")));
			}			
		}
		
		
		// Errors are shown through the "Next" forward, not the input page, and nothing is saved.
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return findForward(mapping, "Next");
		}
		
		// The control data must be set on the model before saveModel is called.
		ProductControlData pcd = new ProductControlData(true);
		pcd.setMaintenanceType(2);
		pm.setProductControlData(pcd);
		pm.saveModel(request);
		
		return findForward(mapping, "Success");
	}
}
