/*
 * Sets a new reduced price on one product in the promotion being edited, and returns the resulting
 * margin and price to the popup's view. The session table promotionsDTOs is first searched by the
 * posted key as a selling code. If that fails, the key is treated as a product SKU, and its first
 * selling code is used to find the entry. The product and its main supplier for the promotion's
 * date range are then loaded, and the entered price is checked. A valid price updates the session
 * entry, while an invalid one returns the values already held.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class PromotionProductsPopReducedPriceCtrl extends BaseCtrl
{
   public ActionForward process( ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response )
      throws Throwable
   {
      // All three messages are read up front because each failing check writes its own message to
      // "errorMessage". The last check that fails decides what the user sees.
      MessageResources messageResources = getResources( request );
      String invalidReducedPrice     = messageResources.getMessage( "errors.reducedPrice" );
      String reducedPriceMustBeLess  = messageResources.getMessage( "errors.reducedPriceMustBeLess" );
      String reducedPriceCannotBeZero= messageResources.getMessage( "errors.reducedPriceCannotBeZero" );

      PromotionData promoData = (PromotionData)SessionObject.retrieve(
                                         "PROMOTION_DATA",
                                         "PROMOTIONS_STORE",
                                         request );

      Hashtable dtoHashtable = (Hashtable)SessionObject.retrieve( "promotionsDTOs",
                                            "PROMOTIONS_STORE",
                                            request );

      String  sellingCodePK   = request.getParameter( "sellingCodePK" );
      String reducedPrice     = request.getParameter( "reducedPrice" );
	  String reducedCostPrice = request.getParameter( "reducedCostPrice" );

      HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu( request );
      OrganisationalUnitDTO companyOrgu = (OrganisationalUnitDTO)ous.get( "companyOu" );
      OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO)ous.get( "storeOu" );

      PrimaryKey orgUnitID = (PrimaryKey)orgUnitDTO.getPrimaryKey();
      PrimaryKey companyID = (PrimaryKey)companyOrgu.getPrimaryKey();

      // The popup's target field ID is echoed back as a request attribute so the forwarded view
      // can address the same field.
      if ( request.getParameter( "targetFieldID1" ) != null )
      {
         request.setAttribute( "targetFieldID1", request.getParameter( "targetFieldID1" ) );
      }

      PromotionProductsFindView view = (PromotionProductsFindView)form;
      view.setErrorMessage("");

      // Stays "0" when the price is not positive or no main supplier is found.
      String reducedMargin = "0";
      PromotionProductDisplayer disp = (PromotionProductDisplayer)dtoHashtable.get( sellingCodePK );
      DeprecatedSellingCodeDTO selcDTO = null;
      if( disp != null )
      {
         selcDTO = disp.getSellingCodeDTO();
      }
      else // If the disp cannot be retreived, this is a product entry, try again!
      {
         // If this is during a quick entry, there MUST be a product associated
         DeprecatedProductDTO prod = ProductServiceHome.create().findByProductSku( sellingCodePK );
         if( prod == null )
         {
            throw new Exception( "Can't Find product - " + sellingCodePK );
         }

         // Only the first selling code of the product is used; each other selling code the product
         // has is ignored.
         RecordBlock block = SellingCodeServiceHome.create().fetchByProductKey( prod.getPrimaryKey(), 1, -1 );
         if( block != null && block.getSize() > 0 )
         {
            selcDTO = (DeprecatedSellingCodeDTO)block.getRecords().iterator().next();
         }

         if ( selcDTO == null )
         {
            throw new Exception( "Can't Find Selling Code for Product- " + prod.getPrimaryKey() );
         }

         if( selcDTO != null )
         {
            // The displayer is looked up again under the selling code's own code, because the
            // table holds entries under that code rather than the SKU.
            disp = (PromotionProductDisplayer)dtoHashtable.get( selcDTO.getCode() );
         }
         if( disp == null )
         {
            throw new Exception( "Can't Find Displayer" );
         }
         selcDTO = disp.getSellingCodeDTO();
      }

      DeprecatedProductDTO productDTO = null;
      ProductOrguLinkDTO prodOrguLink = null;
      SupplierDisplayer supplierDisplayer = null;
      if ( selcDTO == null )
      {
          log.error( "Selling Code on member is NULL" );
      }
      if ( selcDTO != null && selcDTO.getProductKey() == null )
      {
          log.error( "Selling Code Prod Key on member is NULL" );
      }
      // The product comes from the selling code's product key when it has one. Otherwise it is
      // searched by code within this store and company. Every path that yields no product ends in
      // an exception.
      if ( selcDTO != null && selcDTO.getProductKey() != null )
      {
         productDTO = ProductServiceHome.create().findByPrimaryKey(
                  selcDTO.getProductKey() );
      }
      else if ( selcDTO != null && selcDTO.getCode() != null )
      {
          RecordBlock block = ProductServiceHome.create().fetchBySellingCode(
                  orgUnitDTO.getPrimaryKey(), companyOrgu.getPrimaryKey(),
                  selcDTO.getCode(), 0, 1, -1 );
          if ( block != null && block.getSize() > 0 )
              productDTO = (DeprecatedProductDTO) block.getRecords().iterator().next();
          else
          {
              log.error( "Unable to determine product from Selling Code" );
              throw new Exception( "Unable to determine product from Selling Code" );
          }
      }
      if ( productDTO == null )
      {
          log.error( "Invalid Product on Selling Code" );
          throw new Exception( "Invalid Product on Selling Code" );
      }
      prodOrguLink = PromotionRoutines.getProductOrguLink( productDTO,
              orgUnitDTO, companyOrgu );
      supplierDisplayer = SupplierHelper.getMainSupplierDisplayer( productDTO
              .getProductName(), productDTO.getPrimaryKey(), orgUnitID,
              companyID, promoData.getPromotion().getStartDateTime(), promoData
                      .getPromotion().getEndDateTime() );


      //Calculate Margin Percentage and New Price
	  BigDecimal retailPriceCheck = (BigDecimal) selcDTO.getRetailPrice();


	  // Both start at zero so that an unparsable price falls into the not-positive branch below
	  // and compares as 0 against the retail price.
	  double checkEnteredPrice = 0 ;
	  BigDecimal reducedPriceBD = new BigDecimal(0);
	  boolean validReducedPrice = true;
	  try
      {
		  // The price is parsed twice: the double only drives the sign check, while the BigDecimal
		  // keeps the exact digits for comparison and storage.
		  checkEnteredPrice = Double.parseDouble(reducedPrice);
		  reducedPriceBD = new BigDecimal(reducedPrice);
      }
      catch(NumberFormatException ex)
      {
		validReducedPrice = false;
		request.setAttribute( "errorMessage", invalidReducedPrice);
      }
   if (checkEnteredPrice > 0)
      {
		if ( supplierDisplayer != null ) {
		  BigDecimal costPrice = new BigDecimal(0);
		  // The posted reduced cost price only acts as a switch and is never used as a value. Any
		  // value other than null, "0.00" or "0" picks the supplier's reduced cost, so "0.00" uses
		  // the normal cost price but "0.0" uses the reduced one.
		  if(reducedCostPrice != null && !reducedCostPrice.equals("0.00") && !reducedCostPrice.equals("0"))
		  {
		  	costPrice = (BigDecimal) supplierDisplayer.getReducedSolPuopPriceDTO().getCostPrice();
	      }
		  else
		  {
		  	costPrice = (BigDecimal) supplierDisplayer.getSolPuopPriceDTO().getCostPrice();
	      }

		  reducedMargin = PromotionUtils.calculateMargin( productDTO, companyOrgu, orgUnitDTO, new BigDecimal( reducedPrice ), costPrice, supplierDisplayer );
      }
	  }
	  else
	  {
	  	validReducedPrice = false;
		request.setAttribute( "errorMessage", reducedPriceCannotBeZero);
	  }

	  // A price equal to retail passes. For example, with a retail price of 5.00, an entry of 5.00
	  // is kept but 5.50 is rejected.
	  if (reducedPriceBD.compareTo(retailPriceCheck) > 0)
	  {
	  	validReducedPrice = false;
		request.setAttribute( "errorMessage", reducedPriceMustBeLess );

	  }

      if( reducedMargin == null || reducedMargin.equals( "" ) )
      {
         reducedMargin = "0.00";
      }

      if (validReducedPrice )
	  {
         // The current reduced price is kept as the old one before the displayer receives the new
         // price.
         selcDTO.setOldReducedPrice( selcDTO.getReducedPrice() );
         disp.setReducedPrice( reducedPriceBD );
		 // Without a main supplier no margin was calculated, so the previous margin stays in
		 // place.
		 if ( supplierDisplayer != null )
         selcDTO.setReducedMargin( reducedMargin );

         // The price is rounded half up to the currency's decimal places, so with two places
         // "3.456" becomes "3.46".
         String result = reducedPriceBD.setScale( PriceHome.create()
                         .getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP ).toString();

         request.setAttribute( "targetFieldValue", nullOrBlankCheck(selcDTO.getReducedMargin() ) );
         request.setAttribute( "targetFieldValue1", result );
	  }
	  else
	  {
         // On rejection the view gets the selling code's existing margin and reduced price, so the
         // popup shows the values still in force.
         request.setAttribute( "targetFieldValue", nullOrBlankCheck(selcDTO.getReducedMargin() ) );
         request.setAttribute( "targetFieldValue1", selcDTO.getReducedPrice()
               .setScale( PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP )
               .toString() );
      }

         // The table is written back under promotionsDTOs so the session keeps the entry changed
         // above.
         SessionObject.store( "promotionsDTOs",
                      "PROMOTIONS_STORE",
                      dtoHashtable,
                      request );

         // The copy flag is cleared on every call, whether or not the price was accepted.
         SessionObject.remove( "promotionsCopyFlag",
                      "PROMOTIONS_STORE",
                      request );

      return findForward( mapping, "Success" );
   }

   /**
    * Returns "0.00" for null or empty text and any other value as it is.
    */
   public String nullOrBlankCheck(String value)
   {
		if (value == null || value.equals("")) return "0.00";
		else return value;

   }
}
