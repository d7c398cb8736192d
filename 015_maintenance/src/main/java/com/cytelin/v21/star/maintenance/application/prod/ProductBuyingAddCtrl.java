/*
 * Sets up the buying form for adding a supplier to the product in the session ProductModel.
 * Supplier fields start blank, and the first supplier on a product becomes the main one. Case
 * size, buying status, unit of measure and VAT rate get defaults, taken from fixed values or from
 * the model. It also loads the choice lists for case sizes and buying statuses and marks both the
 * model and the view as holding a new supplier.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductBuyingAddCtrl extends BaseCtrl {    

  public ProductBuyingAddCtrl() {
      super();
  }

  public ActionForward process(ActionMapping mapping, 
                               ActionForm form, 
                               HttpServletRequest request, 
                               HttpServletResponse response) throws Throwable { 
                             
     String scope= (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
     ProductBuyingView view = (ProductBuyingView) form;
     ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL",scope,request);
      
     view.setSupplierCode("");
     view.setSupplierName("");
     
     // With no suppliers yet, the one being added becomes the main supplier; every later addition
     // starts as not main.
     if (pm.getSuppliers().size()==0)
       view.setMainSupplier( true );
     else
       view.setMainSupplier( false );
     
     view.setSupplierProductCode("");
     
     view.setSupplierPrice("");
     
     view.setCaseSize("7");

     view.setOrderMultiple("");

     view.setMinimumOrderQuantity("");
     
     view.setProductLeadTime("");
     
     // Units of Measure from Master list, skipping those with constant 1
     Collection units = (UnitOfMeasureManagerHome.create()).fetchProductMeasures();
     List newList = new ArrayList();
     Iterator iter = units.iterator();
     while( iter.hasNext() ){
     	IUnitOfMeasure uom = (IUnitOfMeasure) iter.next();
     	if( uom.getConstant()!=1 )
     		newList.add(uom);
     }
     view.setCaseSizes( newList );
     
     view.setCentralSupplier( false ); 
    
     view.setPackQuantity("");    

     // Buying statuses come from a validation code search scoped to the store's organisational
     // unit, and only the records of the returned block are kept.
     view.setBuyingStatuses( (ValidationCodeServiceHome.create().search(777 ,
                                                                       pm.getStoreOrganisationalUnitDTO().getPrimaryKey(),
                                                                       "",
                                                                       1,
                                                                       1,
                                                                       -1))
                                                                       .getRecords());
     
     // A status already on the view is kept; only an empty one gets the default.
     if (view.getBuyingStatus() == null || view.getBuyingStatus().length() <= 0)
       view.setBuyingStatus("807");     

     // The original measure is preferred over the current one, and with neither the unit of
     // measure is shown blank.
     if (pm.getOriginalMeasure() != null)   
       view.setUom(pm.getOriginalMeasure().getDescription());
     else if (pm.getMeasure() != null)
       view.setUom(pm.getMeasure().getDescription());
     else
        view.setUom("");
     
     // A product without a tax group shows a VAT rate of "0.0".
     if (pm.getTaxGroup() == null)
       view.setVatRate("0.0");
     else
       view.setVatRate(pm.getTaxGroup().getDisplayTaxRate());

     view.setVat(false);

     view.setShippingMethod("");

     // Same rule as on the barcode list: a new product cannot be saved until its selling tab has
     // been loaded into the model.
     if (pm.isNewModel() && !pm.isSellingTabLoadedIntoModel())
         view.setAllowSave(false);  
     else
         view.setAllowSave(true);

     // The flag is set on the model first and then copied from it, so the model and the view
     // agree.
     pm.setNewSupplier( true );
     view.setNewSupplier( pm.isNewSupplier() );

     return findForward(mapping, "Success");
  }

}
