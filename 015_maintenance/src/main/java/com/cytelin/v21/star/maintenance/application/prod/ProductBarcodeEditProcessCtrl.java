/*
 * Validates the barcode detail form of the product being edited and, once it passes, writes it
 * into the session ProductModel. Field checks run in stages, and each stage returns to the input
 * page with its errors before the next stage begins. All of them are skipped when the view shows
 * product-level details. The barcode is then padded to 13 digits and compared with barcodes
 * already on the model and with stored selling codes. An existing selling code starts a
 * confirmation exchange carried by the duplicateSCConfirmed request parameter and by warning
 * fields on the view, and only when every check passes does the model change and routing go on.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.URLEncoder;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.unitofmeasureconversion.UnitOfMeasureConversionServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class ProductBarcodeEditProcessCtrl extends BaseCtrl {

  public ProductBarcodeEditProcessCtrl() {
    super();
  }

  public ActionForward process(ActionMapping mapping, 
                               ActionForm form, 
                               HttpServletRequest request, 
                               HttpServletResponse response) throws Throwable {
    // The mapping parameter names the session scope that holds PRODUCT_MODEL, and the "TEMP" scope
    // is used when no parameter is set; the other controllers here pick their scope the same way.
    String scope= (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();  
   
    BarcodeView view = (BarcodeView) form;
    ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL",scope,request);
    ActionErrors errors = new ActionErrors();
    // Set only when a duplicateSCConfirmed parameter arrives for a new barcode whose selling code
    // already exists; when true, the barcode format check near the end is skipped.
    boolean sellingCodeReallocationMode = false;
    MessageResources messageResources = getResources(request);

    // Previous and Delete leave before any validation runs, so pressing them never reports field
    // errors.
    if (view.isPrevPressed()) {
      view.selectButton(0, false);
      return findForward(mapping, "Previous");  
    }
    if (view.isDeletePressed()) {
      view.selectButton(0, false);
      return findForward(mapping, "Delete");
    }

    // Product-level details skip every field check and go straight to the barcode checks.
    if (!view.isProductLevelDetails()){      
      // *************************************************************************************************
      // Basic mandatory fields checking.
      if (view.getBarcodeFullRetailPrice() == null
          || view.getBarcodeFullRetailPrice().trim().length() == 0)
        errors.add("barcodeFullRetailPrice",new ActionError("errors.required", messageResources.getMessage("sellingCode.price")));
      
      // An empty full unit of measure is filled from the unit-of-sale key, or failing that from
      // the product's measure key. This happens before the size requirement and the required check
      // read it, so both see the default rather than an empty value.
      if (view.getBarcodeFullUnitOfMeasure() == null || view.getBarcodeFullUnitOfMeasure().length() == 0) {
        if (pm.getProductUnitOfSaleDTO()!=null && pm.getProductUnitOfSaleDTO().getUnitOfMeasureKey()!=null)
          view.setBarcodeFullUnitOfMeasure(pm.getProductUnitOfSaleDTO().getUnitOfMeasureKey().getStringRepresentation());
        else
          view.setBarcodeFullUnitOfMeasure(pm.getMeasure().getPrimaryKey().getStringRepresentation());
      }

    // Size is required depending on the full unit of measure
    if ( pm.isSizeRequired( view.getBarcodeFullUnitOfMeasure(), view.getBarcodeUnitUnoms() )) {
      // Size is required only when the model says so for the chosen full unit of measure together
      // with the view's unit list.
      if (view.getBarcodeFullSize() == null
          || view.getBarcodeFullSize().trim().length() == 0)
        errors.add("barcodeFullSize",new ActionError("errors.required", messageResources.getMessage("sellingCode.size")));
    }
      
      if (view.getBarcodeFullPackQuantity() == null
          || view.getBarcodeFullPackQuantity().trim().length() == 0)
        errors.add("barcodeFullPackQuantity",new ActionError("errors.required", messageResources.getMessage("sellingCode.quantity")));

      if (view.getBarcodeFullUnitOfMeasure() == null || view.getBarcodeFullUnitOfMeasure().trim().length() == 0) 
        errors.add("barcodeFullUnitOfMeasure",new ActionError("errors.required", messageResources.getMessage("sellingCode.unitOfMeasure")));
      
      // Missing required fields are reported on their own, and none of the numeric checks below
      // run until they are filled.
      if (!errors.isEmpty()) {
        saveErrors(request, errors);
        return mapping.getInputForward();
      }
      // *************************************************************************************************
      
      // *************************************************************************************************
      // Halo / Lalo Values
      if (view.getBarcodeHalo()!=null && !view.getBarcodeHalo().trim().equals("") &&
          view.getBarcodeLalo()!=null && !view.getBarcodeLalo().trim().equals("")){
      
        // Each value is parsed as a BigDecimal only to test its format. The early return below
        // ensures that the Double.parseDouble comparison never sees text that failed this test.
        try {
          new BigDecimal(view.getBarcodeHalo());
        } catch (Exception e) {
          error(errors, "barcodeHalo", "errors.invalidHalo");
        }  
        
        try {
          new BigDecimal(view.getBarcodeLalo());
        } catch (Exception e) {
          error(errors, "barcodeLalo", "errors.invalidLalo");
        }
  
        if (!errors.isEmpty()) {
          saveErrors(request, errors);
          return mapping.getInputForward();
        }
        
        // Both product-level flags are cleared as soon as both values parse, even when the
        // ordering check below then fails.
        view.setBarcodeProductLevelHalo(false);
        view.setBarcodeProductLevelLalo(false);
        
        // Halo must not be below lalo: halo 2.5 and lalo 3 give 2.5 - 3 = -0.5, which records the
        // error. That error is reported together with the other errors of this stage at the later
        // check, not here.
        if(Double.parseDouble(view.getBarcodeHalo())-Double.parseDouble(view.getBarcodeLalo())<0){
          error(errors, "barcodeHalo", "errors.invalidHaloLalo");
        }
      }
      // *************************************************************************************************

      // Validate barcodeFullSize
      if (view.getBarcodeFullSize() != null && view.getBarcodeFullSize().trim().length() > 0)
        if (!isNumber(view.getBarcodeFullSize()) || Double.parseDouble(view.getBarcodeFullSize().trim()) <= 0)
          errors.add("barcodeFullSize",new ActionError("errors.moreThanZero", messageResources.getMessage("sellingCode.size")));

      // Validate as a double and cannot be negative          
      if (view.getBarcodeDryWeightSize() != null && view.getBarcodeDryWeightSize().trim().length() > 0)
        if (!isNumber(view.getBarcodeDryWeightSize()) || Double.parseDouble(view.getBarcodeDryWeightSize()) < 0)
          error(errors, "barcodeDryWeightSize", "errors.invalidDryWeightSize");
      
      // A margin that does not parse, or one above 99.99, is rejected, so 100 fails and 99.99
      // passes. The size check above likewise rejects 0 because size must exceed zero, while dry
      // weight accepts 0 and rejects only negatives.
      if (view.getBarcodeFullMargin() != null && view.getBarcodeFullMargin().trim().length() > 0){
        if (!isNumber(view.getBarcodeFullMargin()) || Double.parseDouble(view.getBarcodeFullMargin()) > 99.99)
          errors.add("barcodeFullMargin",new ActionError("errors.marginMaximum", messageResources.getMessage("errors.marginMaximum")));
      }
      // *************************************************************************************************
      if (view.getBarcodeUnitQuantityMeasure()!=null && view.getBarcodeUnitQuantityMeasure().trim().length()>0){
        
        // A negative or unparsable unit quantity returns at once. It carries with it any size, dry
        // weight, margin or halo/lalo errors already recorded.
        if(!isNumber(view.getBarcodeUnitQuantityMeasure()) || Double.parseDouble(view.getBarcodeUnitQuantityMeasure())<0){
          error(errors,"barcodeUnitQuantityMeasure", "errors.invalidUnitQuantityMeasure");
          saveErrors(request, errors);
          return mapping.getInputForward();
        }
        
        // The conversion check needs both units of measure and is skipped when either is blank.
        if (view.getBarcodeFullUnitOfMeasure()!=null && view.getBarcodeFullUnitOfMeasure().trim().length()>0 && 
            view.getBarcodeUnitUnitOfMeasure()!=null && view.getBarcodeUnitUnitOfMeasure().trim().length()>0) {
          
          // Both lookup results are dereferenced below, so each key is expected to resolve to a
          // stored unit of measure.
          DeprecatedUnitOfMeasureDTO fromUnitOfMeasureDTO = (DeprecatedUnitOfMeasureDTO) UnitOfMeasureServiceHome.create().findByPrimaryKey( new SimplePrimaryKey(view.getBarcodeFullUnitOfMeasure()) );
          DeprecatedUnitOfMeasureDTO toUnitOfMeasureDTO = (DeprecatedUnitOfMeasureDTO) UnitOfMeasureServiceHome.create().findByPrimaryKey( new SimplePrimaryKey(view.getBarcodeUnitUnitOfMeasure()) );
        
          if( fromUnitOfMeasureDTO.getPrimaryKey().equals( toUnitOfMeasureDTO.getPrimaryKey() ) ) {
            // If same uom, then allow this !!
          } else {
            // Different units are accepted only when a conversion exists in the direction from the
            // full unit of measure to the unit one.
            UnitOfMeasureConversionDTO unitOfMeasureConversionDTO = (UnitOfMeasureConversionDTO) UnitOfMeasureConversionServiceHome.create().findByFromAndToId( fromUnitOfMeasureDTO.getPrimaryKey(), toUnitOfMeasureDTO.getPrimaryKey() );
            if (unitOfMeasureConversionDTO==null ){
              // If conversion does not exist, then do not allow this !!
              error(errors,"barcodeUnitQuantityMeasure", "errors.invalidUnitUnitOfMeasure");
              saveErrors(request, errors);
              return mapping.getInputForward();
            }
          }
        }
      }
      // *************************************************************************************************
  
      // Split Pack configuration
      if (view.isBarcodeSplitPack()){
        // 1. Unit Cost Price validation here
        if (view.getBarcodeUnitCostPrice() != null && view.getBarcodeUnitCostPrice().trim().length() > 0)
          if (view.getBarcodeSplitMargin() != null && view.getBarcodeSplitMargin().trim().length() > 0){
            // The split margin is checked only when a unit cost price is also given, with the same
            // 99.99 ceiling as the full margin.
            if (!isNumber(view.getBarcodeSplitMargin()) || Double.parseDouble(view.getBarcodeSplitMargin()) > 99.99)
               errors.add("splitMargin",new ActionError("errors.marginMaximum", messageResources.getMessage("errors.marginMaximum")));
          }
        
        // 2. Split Pack Retail Price validate in here   
        if (view.getBarcodeSplitRetailPrice() == null ||  view.getBarcodeSplitRetailPrice().trim().length() == 0)
          errors.add("splitRetailPrice",new ActionError("errors.required", messageResources.getMessage("sellingCode.retailPrice")));
          
      }
      
      // Reports the errors of this stage together: size, dry weight, margin, halo/lalo ordering
      // and split pack.
      if (!errors.isEmpty()) {
        saveErrors(request, errors);
        return mapping.getInputForward();
      }
  
      // Prev Press logic after error checking..
      if (view.isPrevPressed()) {
        view.setNewBarcode( false );
        return findForward(mapping, "Previous");
      }
    }
    
    // *************************************************************************************************
    // Selling Code Barcode validation - a confirmation is requested via status markers
    // when the selling code already exists.
    DeprecatedSellingCodeDTO sellingCodeDTO = null;
    
    // Pad to 13 digits
    DecimalFormat df = new DecimalFormat("0000000000000");
    // Padding example: "12345" parses to 12345 and formats as "0000000012345", and longer numbers
    // keep all their digits. Text that is not a whole number, or that exceeds the long range, is
    // rejected as an invalid barcode.
    String sellingCode;
    try {
      sellingCode = df.format(Long.parseLong(view.getBarcode()));
    } catch (NumberFormatException e) {
      error(errors, "barcode", "errors.barcodeIsInvalid");
      saveErrors(request, errors);
      return mapping.getInputForward();
    }
    // The padded code is looked up on its own; a result means the code already exists and, for a
    // new barcode, starts the confirmation exchange below.
    sellingCodeDTO = (DeprecatedSellingCodeDTO) SellingCodeServiceHome.create().findByCodeOnly( sellingCode );
    
    Iterator<BarcodeModel> barcodes = pm.getBarcodes().iterator();
    BarcodeModel barcode = null;
    boolean alreadyAdded = false;
    // Only new barcodes are compared with those already on the model. A match needs the same
    // padded code and a selling code that exists and is not deleted, so a deleted entry with the
    // same code does not block adding it again.
    while (barcodes.hasNext() && view.isNewBarcode()) {
      barcode = (BarcodeModel) barcodes.next();
      String code = barcode.getCode();
      if (sellingCode.equals(code) && barcode.getSellingCodeDTO()!=null && barcode.getSellingCodeDTO().isDeleted()==false) {
        alreadyAdded = true;
        barcode.getProductModel().getProductDTO().getProductSku();
      }
    }
    
    if (alreadyAdded==true) {
      error(errors, "barcode", "errors.barcodeAlreadyExists");
      saveErrors(request, errors);
      return mapping.getInputForward();
    }

    // On the first pass, an existing selling code on a new barcode always returns to the input
    // page with a Confirm_ marker and warning text set on the view. The next submit is expected to
    // carry the answer in duplicateSCConfirmed, which is matched against the Confirmed_ and
    // UnConfirmed_ values.
    if (view.isNewBarcode() && sellingCodeDTO!=null){
      
      String duplicateSCConfirmed = request.getParameter( "duplicateSCConfirmed" );
      log.info("SELLING CODE ALREADY EXISTS - [" +duplicateSCConfirmed + "]");

      // Any non-null answer turns on reallocation mode here, before its value is matched below.
      if( duplicateSCConfirmed!=null ) sellingCodeReallocationMode = true;
      
      DeprecatedProductDTO product = (DeprecatedProductDTO) ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
      // Both messages name the product that currently owns the selling code, found through the
      // selling code's product key.
      String errorMsg1 = messageResources.getMessage("errors.scReassignMsg", new String[]{product.getProductName(),product.getProductSku()});
      String errorMsg2 = messageResources.getMessage("errors.scReassignFailure", new String[]{product.getProductName(),product.getProductSku()});

      errorMsg1 = encodeMessage(errorMsg1);
      errorMsg2 = encodeMessage(errorMsg2);
      
      // A selling code with a creating location goes through the Confirm_1 exchange. Confirmed_1
      // continues to the save, UnConfirmed_1 clears the warning and leaves for GeneralDetails, and
      // any other answer asks again.
      if( sellingCodeDTO.getOrguIdLocationCreate()!=null ){
        log.info("SC LOCATION ORGID - " + sellingCodeDTO.getOrguIdLocationCreate() );
        if( duplicateSCConfirmed!=null && duplicateSCConfirmed.equalsIgnoreCase("Confirmed_1") ){
          log.info("Confirmed_1");
          view.setShowDuplicateBarCodeWarning("");
          view.setDuplicateBarCodeWarning("");
        } else if( duplicateSCConfirmed!=null && duplicateSCConfirmed.equalsIgnoreCase("UnConfirmed_1") ){
          log.info("User Cancelled");
          view.setShowDuplicateBarCodeWarning("");
          view.setDuplicateBarCodeWarning("");
          return findForward(mapping, "GeneralDetails");
        } else {
          log.info("Confirm_1");
          view.setShowDuplicateBarCodeWarning("Confirm_1");
          view.setDuplicateBarCodeWarning(errorMsg1);
          return mapping.getInputForward();
        }
      } else {
        log.info("sellingCodeDTO.getStatus()=" + sellingCodeDTO.getStatus());
        // Otherwise the selling code's status is resolved to a validation code. Only constant 14,
        // the branch the log labels as marked for delete, can be confirmed through Confirm_2. Any
        // other status shows the failure message under Confirm_3 and returns to the input page on
        // every submit.
        IValidationCode valc=(IValidationCode)ValidationCodeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(""+sellingCodeDTO.getStatus()));
        log.info("valc.getConstant()=" + valc.getConstant());

        if (valc.getConstant()==14 ){
          log.info("SELLING CODE MARKED FOR DELETE - "+ errorMsg1 );
          
          if( duplicateSCConfirmed!=null && duplicateSCConfirmed.equalsIgnoreCase("Confirmed_2") ){
            log.info("Confirmed_2");
            view.setShowDuplicateBarCodeWarning("");
            view.setDuplicateBarCodeWarning("");
          } else if( duplicateSCConfirmed!=null && duplicateSCConfirmed.equalsIgnoreCase("UnConfirmed_2") ){
            log.info("User Cancelled");
            view.setShowDuplicateBarCodeWarning("");
            view.setDuplicateBarCodeWarning("");
            return findForward(mapping, "GeneralDetails");
          } else {
            log.info("Confirm_2");
            view.setShowDuplicateBarCodeWarning("Confirm_2");
            view.setDuplicateBarCodeWarning(errorMsg1);
            return mapping.getInputForward();
          }
          
        } else {
          log.info("SELLING CODE NOT MARKED FOR DELETE");
          view.setShowDuplicateBarCodeWarning("Confirm_3");
          view.setDuplicateBarCodeWarning(errorMsg2);
          return mapping.getInputForward();
        }
      }
    } else {
      log.info("A NEW SELLING CODE");
    }
    // *************************************************************************************************
    
    // Validate Barcode
    if (sellingCodeReallocationMode!=true && !SellingCodeServiceHome.create().validBarcode(view.getBarcode(),Boolean.valueOf(view.isNewBarcode())))
      error(errors, "barcode", "errors.barcodeIsInvalid");

    // A new barcode is stored back in the view in its padded form. The parse cannot fail here,
    // because the same text already parsed above.
    if( view.isNewBarcode() )
      view.setBarcode(df.format(Long.parseLong(view.getBarcode())));
      
    if (!errors.isEmpty()) {
      saveErrors(request, errors);
      return mapping.getInputForward();
    } 

    // The model is changed only here, after every check has passed.
    pm.updateModelFromBarcodeDetailTab(view,request);
    
    log.info("SIZE = " + pm.getSellingCodesForSELBatch().size());
    
    // Clearing the new flag makes a later submit of the same form treat the barcode as existing,
    // which skips the duplicate and selling code checks.
    view.setNewBarcode( false );
    
    // After the update, Previous goes back, a "forward" request parameter hands routing to the tab
    // bar, and anything else goes to Success.
    if (view.isPrevPressed()) {
      return findForward(mapping, "Previous");
    } else if (request.getParameter("forward") != null) {
      return forwardFromTabBar(mapping, request);
    }     

    return findForward(mapping, "Success");
  }
  
  /**
   * Returns true when the value parses as a double.
   */
  private boolean isNumber( String value ){
    // Double.parseDouble trims surrounding whitespace and also accepts forms such as "1e3" and
    // "Infinity". A null value throws NullPointerException rather than the caught exception, which
    // is why every caller tests for null first.
    try {
      Double.parseDouble(value);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Returns "" for null. Otherwise the text is passed through the framework URLEncoder with UTF-8,
   * and every '+' in the result is turned back into a space.
   */
  private String encodeMessage( String message ){
    
    String temp="";
    if (message == null)
      return "";
    
    temp = URLEncoder.encode( message,"UTF-8" );
    
    message = temp.replace('+',' ');
    
    return message;
    
  }
  
}
