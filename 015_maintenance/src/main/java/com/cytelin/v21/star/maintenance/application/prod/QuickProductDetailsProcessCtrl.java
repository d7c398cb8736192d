/*
 * Checks the quick product details form field by field and collects every failure in one
 * ActionErrors, so the user sees all problems at once. Only when nothing failed does it copy the
 * form into the session ProductModel. Null or blank fields are first rewritten to "" or "0", so
 * later checks can call equals without null tests. The duplicate supplier product code check runs
 * last and only when all earlier checks passed. The button pressed decides which forward is
 * returned.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.supplier.ISolPuopLink;
import com.cytelin.v21.star.domain.supplier.ISuppOrguLink;
import com.cytelin.v21.star.domain.supplier.SolPuopLink;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Validates the quick product details form and updates the product session model.
 */
public class QuickProductDetailsProcessCtrl extends BaseCtrl {

    /**
     * Returns the input page forward when any check fails, leaving the model's product data
     * unchanged; otherwise it updates the model and picks a named forward.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // The mapping parameter names the session scope that holds PRODUCT_MODEL, and a null
        // parameter falls back to "TEMP". The other controllers here resolve the scope the same
        // way, so they share one model.
        String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();        
        boolean uomRequired = false;
        boolean qmRequired = false;

        ProductView view = (ProductView) form;

        // The model must already be in the session. It is read here and changed only after
        // validation passes, apart from the supplier product code flag.
        ProductModel pm = (ProductModel) SessionObject.retrieve(
                "PRODUCT_MODEL", scope, request);

        ActionErrors errors = new ActionErrors();
        
        // The map holds the organisational unit keys from the request. Only the "companyOu" entry
        // is used here, for the group hierarchy check.
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);        
        
        // A group that still has child groups under the company is rejected, so a product can only
        // be placed in a group with no children.
        if (ProductGroupServiceHome.create().hasChildren((PrimaryKey)ous.get("companyOu"), view.getGroup())){
        	error(errors, "group", "errors.invalidProductGroupLevel");
        }        
        
        // Country is optional. When given, it is trimmed and upper-cased before lookup, so " gb "
        // is looked up as "GB".
        if( view.getCountry()!=null && view.getCountry().trim().length()>0){
	        if (GeogRegionServiceHome.create().findByCode(view.getCountry().trim().toUpperCase())==null){
	            error(errors, "country", "errors.invalidCountryCode");
	        }
        }

        // The group code is trimmed before lookup. Both group errors can be reported under the
        // same "group" key.
        if (ProductGroupServiceHome.create().findByCode(view.getGroup().trim()) == null) {
            error(errors, "group", "errors.invalidProductGroup");
        }

        // A description of 101 or more characters is rejected. A null description skips this check
        // and is handled below.
        if (view.getProductDesc() != null && view.getProductDesc().length() > 100) {
            error(errors, "productDesc", "localProduct.descriptionTooLong");
        }
        
        // Only null and the empty string are rejected here.
        if (view.getProductReceiptDesc() == null || view.getProductReceiptDesc().equals("")) {
            error(errors, "productReceiptDesc", "errors.invalidProductReceiptDesciption");
        }
     
        
        // Turning null into "" lets the equality test below run and reports a missing description
        // as empty.
        if (view.getProductDesc() == null) {
            view.setProductDesc("");
        }

        if (view.getProductDesc().equals("")) {
            error(errors, "productDesc", "errors.invalidProductFullDesciption");
        }
        
        // Null or blank pack quantity becomes "0", so the supplier checks further down report it
        // as not greater than zero.
        if (view.getPackQuantity() == null) {
            view.setPackQuantity("0");
        }   
            
        if (view.getPackQuantity().equals("")) {
            view.setPackQuantity("0");
        }
        
        if (view.getSupplierCode() == null) {
            view.setSupplierCode("");
        }  
        
        // With no supplier, the price, supplier product code and pack quantity are cleared, and
        // the supplier checks below are skipped. The pack quantity ends up as "" rather than the
        // "0" set above.
        if (view.getSupplierCode().equals("")) {
        	view.setSupplierPrice("");
        	view.setSupplierProductCode("");
        	view.setPackQuantity("");
        }
        
        // The supplier must exist. It is looked up by its trimmed, upper-cased code without
        // restricting it to an organisational unit.
        if (!view.getSupplierCode().toUpperCase().trim().equals("")) {
            ISupplierService supplierService = SupplierServiceHome.create();

            SupplierDTO supplierDTO = supplierService
                    .fetchBySupplierCodeNoOrgu(view.getSupplierCode()
                            .toUpperCase().trim());

            if (supplierDTO == null) {
                error(errors, "supplierCode", "errors.invalidSupplierCode");
            }
        }

        if (!view.getSupplierCode().equals("")) {
                     
            String supplierPrice = view.getSupplierPrice(); 
            BigDecimal newSuppPrice = new BigDecimal("0");
            
            // An unparsable price such as "abc" drops into the catch and is replaced by "0.00", so
            // the test below reports it. A parsable "0" is caught by the signum test instead.
            try{
            	newSuppPrice = new BigDecimal(view.getSupplierPrice());
            } catch (Exception e) { supplierPrice = "0.00"; }

            if (supplierPrice == null || supplierPrice.equals("") || supplierPrice.equals("0.00") || newSuppPrice.signum() == 0) {
                error(errors, "supplierPrice", "errors.invalidSupplierPrice");
            } 
            
            BigDecimal newSuppPackQunatity = new BigDecimal("0");
            
            // An unparsable pack quantity is rewritten to "0" so that the string test below
            // reports it.
            try{
            	newSuppPackQunatity = new BigDecimal(view.getPackQuantity());
            } catch (Exception e) { view.setPackQuantity("0"); }
            
            
            if (view.getPackQuantity().equals("0")) {
                error(errors, "packQuantity", "errors.quantityGreaterThanZero");
            }
        }

        // The full pack quantity follows the same pattern: null, blank or unparsable values all
        // become "0" and are reported under fullPackQuantity.
        if (view.getFullPackQuantity() == null) {
            view.setFullPackQuantity("0");
        }
        
        if (view.getFullPackQuantity().equals("")) {
            view.setFullPackQuantity("0");
        }
        
        BigDecimal newFullPacKQty = new BigDecimal("0");
        
        try{
        	newFullPacKQty = new BigDecimal(view.getFullPackQuantity());
        } catch (Exception e) { 
        	view.setFullPackQuantity("0");
        }
        
        if (view.getFullPackQuantity().equals("0")) {
            error(errors, "fullPackQuantity", "errors.quantityGreaterThanZero");
        }
                
        // Null becomes "" so an absent full unit of measure is reported like an empty one.
        if (view.getFullUnitOfMeasure() == null) {
            view.setFullUnitOfMeasure("");
        }

        if (view.getFullUnitOfMeasure().equals("")) {
            error(errors, "fullUnitOfMeasureError", "errors.unitOfMeasure");
        }

        // VAT and name follow the same null-to-empty rule and are both required.
        if (view.getVat() == null) {
            view.setVat("");
        }
        if (view.getVat().equals("")) {
            error(errors, "vat", "errors.vat");
        }

        if (view.getName() == null) {
            view.setName("");
        }
        if (view.getName().equals("")) {
            error(errors, "name", "errors.productNameRequired");
        }

        // The full size must be a decimal number. A null or empty size also fails to parse, so it
        // is reported as invalid.
        try {
            new BigDecimal(view.getFullSize());
        } catch (Exception e) {
            error(errors, "fullSize", "errors.invalidSize");
        }
        // The unit quantity is parsed first, and the unit unit of measure is tried only if that
        // parse succeeds. So at most one of the two errors is added under "unitQuantityMeasure".
        // The parsed values are not kept.
        try {
            BigDecimal unitQuantity = new BigDecimal(view
                    .getUnitQuantityMeasure());
            try {
                BigDecimal unitUnit = new BigDecimal(view
                        .getUnitUnitOfMeasure());
            } catch (Exception e) {
                error(errors, "unitQuantityMeasure",
                        "errors.invalidUnitUnitOfMeasure");
            }
        } catch (Exception e) {
            error(errors, "unitQuantityMeasure",
                    "errors.invalidUnitQuantityMeasure");
        }
        try {
            new BigDecimal(view.getFullRetailPrice());
        } catch (Exception e) {
            error(errors, "fullRetailPriceError", "errors.invalidRetailPrice");
        }

		// The status field holds a validation code key. An unknown key leaves the constant at 0,
		// which counts as not a new line product.
		IValidationCode currStatusDTO = ValidationCodeServiceHome.create()
	                                                                  .findByPrimaryKey(
	            new SimplePrimaryKey(view.getStatus()));
		
		int currentStatusConstant = 0;
		
		if (currStatusDTO != null) {
		    currentStatusConstant = currStatusDTO.getConstant();
		}
		
		// Status constant 10 marks a new line product
		boolean isNewLine = (currentStatusConstant == 10);		

        // For any product that is not a new line, the retail price must be non-empty and not
        // "0.00". For example, "0.00" passes the parse check above but is reported here.
        if (currentStatusConstant != 10) {
			String fullRetailPrice = view.getFullRetailPrice();
			if (!isNewLine
					&& (fullRetailPrice == null
							|| fullRetailPrice.equals("") || fullRetailPrice
							.equals("0.00"))) {
				error(errors, "fullRetailPriceError", "errors.invalidRetailPrice");
			}
		}
        
        
        if(view.getSupplierCode().equals(null))
        	view.setSupplierCode("");
               
        // A new supplier forces the duplicate supplier product code check below by setting the
        // model flag.
        if(pm.isNewSupplier()){
        	pm.setNewSupplierProductCode(true);
        }
        
        // Runs only when no errors were found so far. That guarantees the supplier lookup above
        // succeeded, so supplierDTO is non-null here.
        if (errors.isEmpty() && pm.isNewSupplierProductCode() == true && !view.getSupplierCode().equals("")) {
            
        	ISupplierService supplierService = SupplierServiceHome.create();            
            
            SupplierDTO supplierDTO =  supplierService.fetchBySupplierCodeNoOrgu(view.getSupplierCode().toUpperCase().trim());
            
            ISolPuopLink solPuopLink = new SolPuopLink();
            
            OrganisationalUnitDTO storeOu = StrutsActionHelper.getStoreOrgu(request);
            OrganisationalUnitDTO companyOu = StrutsActionHelper.getCompanyOrgu(request);
                                    
            ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();   
        	
        	SuppOrguLinkDTO suppOrguLinkDTO = null;
        	
        	// Look for the supplier link at store level first, then at company level
        	suppOrguLinkDTO = suppOrguLink.findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), storeOu.getPrimaryKey());
        	
        	// When there is no link at store level, the company level link is used instead.
        	if(suppOrguLinkDTO == null){	        		
        		suppOrguLinkDTO = suppOrguLink.findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), companyOu.getPrimaryKey());	        		
        	}
                 
            // With no link at either level, rb stays null, so only the organisational unit error
            // is added and the duplicate check is skipped.
            if (suppOrguLinkDTO == null)
            	error(errors, "supplierCode", "errors.invalidSupplierCodeForOrgUnit");
            // Any record returned for this supplier link and supplier product code means the code
            // is already in use.
            RecordBlock rb = suppOrguLinkDTO == null ? null : solPuopLink.findBySolIdAndProdCode(suppOrguLinkDTO.getPrimaryKey(), view.getSupplierProductCode(), 1, -1);
                                    
            if(rb != null && rb.getSize()>0)            	
            	 error(errors, "supplierProductCode", "errors.invalidSupplierProductCode");
                        
        }       
        
        // The flag is cleared on every pass, error or not. The check runs again only if something
        // sets it anew, such as a new supplier.
        pm.setNewSupplierProductCode(false);       
        
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        // The price update control value is set on the form before the general details are copied
        // into the model.
        view.setPriceUpdateControl("2");
                
        pm.updateModelFromGeneralDetailsTab(view);
                
        // When a supplier was given, the main supplier is updated from the form; otherwise the
        // model's suppliers are reloaded.
        if (!view.getSupplierCode().equals(""))
        	pm.updateMainSupplier(view);
        else
        	pm.reloadSuppliers();
                
        // The handling code comes from the unit of measure found by the form's measure code.
        // Constants 2 to 5 give "20", 10 gives "10", and any other constant leaves the form's
        // value as it was. It is set after the general details copy and before the two calls that
        // follow.
        IUnitOfMeasure unom = UnitOfMeasureManagerHome.create().fetchByCode(view.getMeasure());
                
        // Derive the handling code from the unit of measure
        switch (unom.getConstant()) {
            case 2:
                view.setHandling("20");
                break;
            case 3:
            case 4:
            case 5:
                view.setHandling("20");
                break;
            case 10:
                view.setHandling("10");
                break;
            default:
                break;
        }        
                   
        
        pm.preserveProductOrguLink(view);        
        pm.updateModelFromSellingTab(view);

        // Buttons are tested in the order Previous, Save, Next. Then a "forward" request parameter
        // is handed to the tab bar, and otherwise "Success" is returned.
        if (view.isPrevPressed()) {
            return findForward(mapping, "Previous");
        } else if (view.isSavePressed()) {
            return findForward(mapping, "Save");
        } else if (view.isNextPressed()) {
            return findForward(mapping, "Next");
        } else if (request.getParameter("forward") != null) {
            return forwardFromTabBar(mapping, request);
        } else {
            return (findForward(mapping, "Success"));
        }

    }

}
