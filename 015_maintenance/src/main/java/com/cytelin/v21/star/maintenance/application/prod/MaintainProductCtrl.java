/*
 * Validates a submitted product maintenance form and saves the product only when every check
 * passes. Each check adds a field-keyed message to one ActionErrors set instead of stopping early,
 * so the user sees every problem at once. Once the checks pass, ProductHelper.populateFromView
 * builds the product from the form and may add more errors to the same set. Any error sends the
 * request back to the input page; otherwise the product is saved and the "Success" forward is
 * returned.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MaintainProductCtrl extends BaseCtrl{

	protected ActionForward process( ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response ) throws Throwable{
		 //cast to NewProductView form
		NewProductView view = (NewProductView)form;
		// A product with no primary key is treated as new; only new products have their selling
		// code checked for uniqueness below.
		boolean add = false;
		// The form must already hold a product, because its key is read here without a null check.
		if(view.getProduct().getPrimaryKey() == null)
			add = true;
		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
	    // errors
	    ActionErrors errors = new ActionErrors();
	    	    // validation
	    // check Product Group is a leaf node
	    if(view.getGroup() != null && ProductGroupServiceHome.create().hasChildren(
	        storeOu.getCompany().getPrimaryKey(), view.getGroup())){
	      // The group must have no child groups, so products can only be attached to the lowest
	      // level of the company's hierarchy.
	      error( errors, "group", "errors.invalidProductGroupLevel" );
	    }
	    // mandatory fields
	    if ( view.getName() == null || view.getName().equals("") ){
	      error( errors, "name", "errors.productNameRequired" );
	    }
	    if ( view.getProductDesc() == null || view.getProductDesc().equals("") ){
	      error( errors, "productDesc", "errors.productDescRequired" );
	    }
	    if ( view.getProductReceiptDesc() == null || view.getProductReceiptDesc().equals("") ){
	      error( errors, "productReceiptDesc", "errors.productReceiptDescRequired" );
	    }
	    if ( view.getProductMeasure() == null || view.getProductMeasure().equals("") ){
	      error( errors, "productMeasure", "errors.productMeasureRequired" );
	    }
	    // fetch product group
	    if ( view.getGroup()!=null && !view.getGroup().equals("")){
	      // The code is trimmed before the lookup, so "  ABC " matches the group "ABC".
	      if(ProductGroupServiceHome.create()
	           .findByCode(view.getGroup().trim()) == null ) { 
	        error( errors, "group", "errors.invalidProductGroup" );
	      }
	    } 
	    else {
	      // A null or empty group only gets the required message here, but a non-null empty string
	      // is still passed to the leaf check above.
	      error( errors, "group", "errors.productGroupRequired" );
	    }
	    if ( view.getFuelGrade() == null || view.getFuelGrade().equals("")){
	      error( errors, "fuelGrade", "errors.productFuelGradeRequired" );
	    }
	    if ( view.getVat() == null || view.getVat().equals("") ){
	      error( errors, "vat", "errors.vat" );
	    }
	    // Checked separately from the required test, so a description of 101 characters gets only
	    // the too-long message.
	    if (view.getProductDesc() != null && view.getProductDesc().length() > 100){
	      error( errors,"productDesc","localProduct.descriptionTooLong");
	    }
	   //Validate Code Display
	    if ( view.getSellingCode() == null || view.getSellingCode().equals("") ) {
	      error( errors, "sellingCode", "errors.controllerCodeRequired" );
	    }
	    else {
	    	DecimalFormat df = new DecimalFormat("0000000000000");
	    	try {
	        // Parses the input and pads it to 13 digits, so "123" becomes "0000000000123"; a
	        // non-numeric entry such as "12a" throws and gets the required message.
	        String sellingCode = df.format(Long.parseLong(view.getSellingCode()));
	      //check code does not already exist
	        if (add && SellingCodeServiceHome.create().findByCodeOnly(sellingCode.trim()) != null){
	          error( errors, "sellingCode", "errors.controllerCodeAlreadyAssigned" );
	        }
	    	} catch (NumberFormatException e) {
	    	  error( errors, "sellingCode", "errors.controllerCodeRequired" );
	    	}
	    }
	    if ( view.getSupplierPrice() == null || view.getSupplierPrice().equals("") ) {
	      error( errors, "supplierPrice", "errors.supplierPriceRequired" );
	    } 
	    else {
	      BigDecimal supPrice = null;
	      try {
	        // Only checks that the text parses as a decimal; for example "1.2.3" fails and gets
	        // the invalid-price message.
	        supPrice = new BigDecimal(view.getSupplierPrice());
	      } catch (Exception e) {
	        error(errors,"supplierPrice", "errors.invalidSupplierPrice");
	      }
	    }
	    
	    if ( view.getSupplierCode() == null || view.getSupplierCode().equals("") ) {
	      error( errors, "supplierCode", "errors.supplierRequired" );
	    }
	    else{
	      // A code made only of spaces passes the empty test above but is blank once trimmed, so
	      // it skips both the supplier lookup and the quantity check.
	      if(!view.getSupplierCode().toUpperCase().trim().equals("")) {
	        ISupplierService supplierService = SupplierServiceHome.create();
	        // The supplier is looked up by its upper-cased, trimmed code, so "abc " and "ABC" find
	        // the same supplier.
	        SupplierDTO supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(view.getSupplierCode().toUpperCase().trim());
	        if(supplierDTO == null) {
	          error(errors, "supplierCode", "errors.invalidSupplierCode");
	        }
	        BigDecimal minOrderQty = null;
	        try {
	          // A null quantity makes the BigDecimal constructor throw, so it gets the same
	          // invalid-quantity message as a non-numeric one.
	          minOrderQty = new BigDecimal(view.getMinOrderQuantity());
	        } catch (Exception e) {
	          error(errors,"minOrderQuantity", "errors.invalidMinimumOrderQuantity");
	        }
	      }
	    }
	    IProduct product = null;
	    if(errors.isEmpty()){
	    	// Runs only after every field check has passed; it receives the same error set and may
	    	// add more failures to it.
	    	product = ProductHelper.populateFromView(view, storeOu, errors);
	    }
	    // Checked again after population, so errors added by the helper also send the user back to
	    // the form before anything is saved.
	    if(!errors.isEmpty()){
	      saveErrors(request,errors);
	      return mapping.getInputForward();
	    }
	    ProductServiceHome.create().save(product);
		return mapping.findForward("Success");
	}

}
