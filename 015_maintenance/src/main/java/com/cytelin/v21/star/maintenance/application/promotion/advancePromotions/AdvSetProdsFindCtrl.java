/*
 * Builds the product grid for one set of an advanced promotion and serves it through the paginated
 * find screen. getRecordBlock stores the requested set ID, then createNewProductDispHash walks the
 * promotion's members that belong to that set and hands each to processPromMemberRecord. That
 * method resolves the member through getMemberDetails, gathers selling code, cost, price, margin,
 * pack size and supplier figures, and stores a displayer keyed by member data ID. The resulting
 * table, the promotion data and a code-sorted member list are saved in the "PROMOTIONS_STORE"
 * session area before a record block is returned. process handles the post: it honours tab-bar
 * forwards, reads the cached records, reports a no-match error on an empty page, and otherwise
 * displays the page.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.EndOfDayReductionsFindView;
import com.cytelin.v21.star.maintenance.application.promotion.EndOfDayReductionsRoutines;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionMemberData;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsFindCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionUtils;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*-----------------------------------------------------------------------

Purpose   : Set Find controller for the Advanced Promotions screens.

------------------------------------------------------------------------*/
public class AdvSetProdsFindCtrl extends PromotionProductsFindCtrl {
	
	/*---------------------------------------------------------------------------------------------*/
	/* Return a (paginated) recordBlock to the controller for display to screen and drill down.    */
	/*---------------------------------------------------------------------------------------------*/
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
		throws BOException, RemoteException 
	{
		// The set ID must be stored before the table is built, because createNewProductDispHash
		// reads it back through retrieveSetID to pick which members to show.
		AdvancePromotionUtil.storeSetID(request, request.getParameter("setID"));
		Hashtable dtoHashtable = null;
		Collection dtoVectors = null;	
		Collection dtoVectorsStripped = null;
		AdvancePromotionUtil.setPromotionsLocation(2, request,false);
		AdvancePromotionUtil.setOSType(view);
		/*-------------------------------------------------------*/
        /* For each member in this promotion set, create a       */
        /* displayable DTO and collect them for the grid.        */
        /*-------------------------------------------------------*/
		String selectionString = view.getSelection();
		if(selectionString==null || selectionString.equals("")) selectionString="1";
		PromotionData promoData = AdvancePromotionUtil.getPromotionData(request);
		// The table is rebuilt from the promotion data on this path and then placed in the session
		// under "promotionsDTOs".
		if(dtoHashtable == null) {
			dtoHashtable = createNewProductDispHash(promoData, request);	
			SessionObject.store("promotionsDTOs", "PROMOTIONS_STORE", dtoHashtable,request);
		} 
		else {
			dtoHashtable = (Hashtable)SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", request);
		}
		dtoVectors = new Vector(); 
		dtoVectorsStripped = new Vector();
		if(dtoHashtable !=null){
			// Each table value is an AdvPromotionProductDisplayer put there by
			// processPromMemberRecord. Only its member data goes to the grid.
			Enumeration en = dtoHashtable.elements();
			while(en.hasMoreElements()) {
				AdvPromotionProductDisplayer disp = (AdvPromotionProductDisplayer) en.nextElement();
				PromotionMemberData suppMemberData = disp.getMemberData(); 
				dtoVectors.add(suppMemberData);
				dtoVectorsStripped.add(suppMemberData);
			}
		    // Hashtable enumeration order is not defined, so the list is re-sorted by member code
		    // to give the grid a stable order across requests.
		    dtoVectorsStripped = this.sortMemberDataList(dtoVectorsStripped);
			// The promotion data and the sorted list are both kept in the session store, so later
			// requests can retrieve them without rebuilding.
			SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", promoData,request);	
			SessionObject.store("dtoVectorsStripped", "PROMOTIONS_STORE", dtoVectorsStripped, request);
			// The full sorted list is handed over together with its size as the total, along with
			// the requested start and block size.
			return new RecordBlock(dtoVectorsStripped, startRecord, blockSize, 0, dtoVectorsStripped.size());
		}   
		// Reached only when createNewProductDispHash returned null, which happens when the
		// promotion or its sets are missing.
		return RecordBlock.EMPTY_BLOCK;
	} 

	// Members without a code come first, followed by the coded members sorted by code.
	private Collection sortMemberDataList(Collection dtoVectorsStripped) {
		// Members are grouped in a map of code to list, so members that share a code stay together
		// in the order they arrived.
		List sortedMembersList =  new ArrayList();
		Map sortMap = new Hashtable();
		List  sortMapKeys = new ArrayList();
		String memberCode = null;
		// A null or empty input skips grouping and yields an empty list. Null entries are dropped.
		if(dtoVectorsStripped!=null && dtoVectorsStripped.size()>0){
			Iterator colIt = dtoVectorsStripped.iterator();
			while(colIt.hasNext()){
				PromotionMemberData suppMemberData = (PromotionMemberData)colIt.next();
				if(suppMemberData==null) continue;
				if(suppMemberData.getCode()!=null){
					memberCode = suppMemberData.getCode();
					if(!sortMap.containsKey(memberCode)){
						sortMapKeys.add(memberCode);
						sortMap.put(memberCode, new ArrayList());
					}
					((List)sortMap.get(memberCode)).add(suppMemberData);
				}else{
					sortedMembersList.add(suppMemberData);
				}
			}			
		}
		// Example: codes B, A, none, B come out as the uncoded member, then A, then both B members
		// in their input order. Codes sort as plain strings, so "10" comes before "9".
		if(sortMapKeys.size()>0){
			Collections.sort(sortMapKeys);
			for(int x=0;x<sortMapKeys.size();x++){
				sortedMembersList.addAll((List)sortMap.get(sortMapKeys.get(x)));
			}
		}
		// The caller's collection is emptied here. The caller relies only on the returned list.
		dtoVectorsStripped.clear();		
		sortMapKeys.clear();
		sortMap.clear();
		return sortedMembersList;
	}  
    /*----------------------------------------------------------------------------------------*/
    /* Build the products table (keyed by member data id) for the members of the selected     */
    /* promotion set.                                                                         */
    /*----------------------------------------------------------------------------------------*/
    private Hashtable createNewProductDispHash(PromotionData promoData, HttpServletRequest request) 
	throws BOException, RemoteException {
	
		// Null is returned, not an empty table, when the promotion or its sets are absent.
		// getRecordBlock turns that into an empty block.
		Hashtable productDispHash = null;
		PromotionMemberDTO promMemberDTO;
		String setID = AdvancePromotionUtil.retrieveSetID(request); 
        if (promoData.getPromotion() != null && promoData.getPromotionSets() != null) {
            //----------------------------------------------------------
            // For the selected set, display the member products
            // that are assigned to it.
            //----------------------------------------------------------
			productDispHash = new Hashtable();
			// The members are copied into a new list and a null member collection becomes an empty
			// list, so the loop below works on a stable collection.
			Collection promMembers = null;
			if(promoData.getPromotionMembers()!= null)
				promMembers = new ArrayList(promoData.getPromotionMembers());
			else 
				promMembers = new ArrayList();
			for (Iterator pMemIterator = promMembers.iterator(); pMemIterator.hasNext(); ) {  
				promMemberDTO = (PromotionMemberDTO) pMemIterator.next(); 
				// Members without a set ID are skipped. The set match ignores case and compares
				// against the key's string form.
				if(promMemberDTO.getPromSetId()!=null && promMemberDTO.getPromSetId().getStringRepresentation().equalsIgnoreCase(setID))
					processPromMemberRecord(promoData, promMemberDTO,promMemberDTO.getKeyType(), productDispHash,request);	
	       }
		}
        return productDispHash;
    }    
    
    private void processPromMemberRecord(PromotionData promoData, PromotionMemberDTO promMemberDTO,int memberType, Hashtable dtoHashtable,HttpServletRequest request)  throws BOException, RemoteException   {
    	// The member type comes from the member's key type and selects the lookup branch in
    	// getMemberDetails.
    	log.debug("Processing "+ memberType + " - " + promMemberDTO.getMemberKey() );  
        DeprecatedSellingCodeDTO sellingCodeDTO = null;
        SupplierDisplayer supplierDisplayer = null;
        // Pattern "0.00" renders amounts with two decimals, e.g. 5 becomes "5.00" and 3.456
        // becomes "3.46".
        DecimalFormat money = new DecimalFormat("0.00");
        ProductUnitOfSaleDTO productUnitOfSaleDTO = null;
		BigDecimal costPrice = new BigDecimal(0);
		BigDecimal reducedCostPrice = new BigDecimal(0);
		// The map must hold both "companyOu" and "storeOu", since their primary keys are read
		// straight away and used in supplier lookups.
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		/*----------------------------------------------------------------------------------*/
		/* Use the company and the (selected) store orgunit for the supplier and price      */
		/* lookups below.                                                                   */
		/*----------------------------------------------------------------------------------*/
		OrganisationalUnitDTO companyOrgu = (OrganisationalUnitDTO)ous.get("companyOu");
		OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO)ous.get("storeOu");
		PrimaryKey orgUnitID = orgUnitDTO.getPrimaryKey();
		PrimaryKey companyID = companyOrgu.getPrimaryKey();
		PromotionMemberData promMemberData = null;
		String status = "";     
		boolean scSet = false; 
		
		/*-----------------------------------------------------------------------------------------*/
        /* Resolve the selling code for the member; a blank one is used if none is found.          */
        /*-----------------------------------------------------------------------------------------*/
		MemberDetails member = getMemberDetails(memberType, promMemberDTO);
		// Members of a type getMemberDetails does not handle, or whose record is not found, are
		// left out of the grid.
		if(member == null)
			return;
		// Selling code members look up the code by their own key. Product members look it up by
		// product and take their status from the product record, marking the status as set.
		if(member.isMemberTypeSellingCode()){
			sellingCodeDTO = AdvancePromoSearchBarUtils.findSellingCodeByPK(promMemberDTO.getMemberKey());
		}
		else if(member.isMemberTypeProduct()){ 
			sellingCodeDTO = AdvancePromoSearchBarUtils.findSellingCodeByProduct(member.getMemberKey());
			status = com.cytelin.v21.star.maintenance.service.product.ProductServiceHome.create().findByPrimaryKey(member.getMemberKey()).getProductStatusDescription();
			scSet = true;
		}
		// Product group, loyalty and supplier members always come through here, because no lookup
		// above runs for them.
		if(sellingCodeDTO==null){
			sellingCodeDTO = AdvancePromoSearchBarUtils.findSellingCodeByCode(null);
		}			
        // The description and code always come from the member details, whichever selling code
        // record was found.
        sellingCodeDTO.setDescription(member.getMemberDescription());
        sellingCodeDTO.setCode(member.getMemberCode());
		if(member.isMemberTypeProduct()){
			sellingCodeDTO.setProductSku(member.getMemberCode());
			sellingCodeDTO.setProductKey(member.getMemberKey());
		}
		// The status stays empty for non-product members because this validation code is never
		// assigned.
		if(!scSet && sellingCodeDTO != null){
			IValidationCode vc = null;
			if(vc!= null)
				status = vc.getDescription();
		}
		// Members are keyed by member data ID. A member already in the table keeps its first entry
		// and this one is dropped.
		promMemberData = new PromotionMemberData(promMemberDTO,member.getMemberCode(),memberType,""+status);
		//if the current member is not already in the table, add it
		if(!dtoHashtable.containsKey(promMemberData.getMemberDataID())) {
			//properties will be set on sellingCodeDTO
			if(member.isMemberTypeProduct()||member.isMemberTypeSellingCode()){
				// Only product and selling code members get a main supplier. For other types it
				// stays null, which sends them to the else branch further down.
				supplierDisplayer = SupplierHelper.getMainSupplierDisplayer(sellingCodeDTO.getProductSku(), sellingCodeDTO.getProductKey(), orgUnitID, companyID,promoData);
			}  
			DeprecatedProductMetricDTO sellingCodeMetricDTO = null;
 			// The metric is first looked up for the product and selling code pair. For product
 			// members the product is the member key; for selling code members it is the selling
 			// code's own product key.
 			if(member.isMemberTypeProduct() && sellingCodeDTO.getPrimaryKey() !=null) {
                sellingCodeMetricDTO = ProductMetricServiceHome.create().fetchByProductAndSellingCode(member.getMemberKey(),sellingCodeDTO.getPrimaryKey());
			} else if(member.isMemberTypeSellingCode() && sellingCodeDTO.getPrimaryKey() !=null) {
                sellingCodeMetricDTO= ProductMetricServiceHome.create().fetchByProductAndSellingCode(sellingCodeDTO.getProductKey(),sellingCodeDTO.getPrimaryKey());
			}
            // When no pair metric exists, the product's metric with no selling code is used
            // instead.
            if (member.isMemberTypeProduct() && sellingCodeMetricDTO == null) {
                sellingCodeMetricDTO = ProductMetricServiceHome.create().findByProductNullSellingCode(member.getMemberKey());
			} else if (member.isMemberTypeSellingCode() && sellingCodeMetricDTO == null) {
				sellingCodeMetricDTO= ProductMetricServiceHome.create().findByProductNullSellingCode(sellingCodeDTO.getProductKey());
			}

			if (sellingCodeMetricDTO != null) {
                // This per-unit cost is only the starting value. A found supplier's cost price
                // replaces it below.
                costPrice = sellingCodeMetricDTO.getPerUnit();
            }
			//get the full pack - by the selling code's product if type Product OR SellingCode is populated
            if(sellingCodeDTO.getProductKey() != null && sellingCodeDTO != null &&
                (member.isMemberTypeProduct() || member.isMemberTypeSellingCode())) {
                productUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().fetchFullPack(sellingCodeDTO.getProductKey());
            }
            else {
                productUnitOfSaleDTO =ProductUnitOfSaleServiceHome.create().fetchFullPack(member.getMemberKey());
            }
			// The retail price is looked up for this selling code and product at the selected
			// store and company.
			PriceDTO priceDTO = com.cytelin.v21.star.maintenance.application.promotion.PromotionUtils.getPriceDTO(sellingCodeDTO.getPrimaryKey(), sellingCodeDTO.getProductKey(), orgUnitDTO,companyOrgu);
			// Set the markdown price, falling back to the current price when none is set
			BigDecimal markdownPrice = new BigDecimal(0);
			// Example: a stored markdown of 1.50 is kept. A null, 0 or negative markdown is
			// replaced by the current retail price when one exists; without a price it stays 0.
			markdownPrice = promMemberDTO.getMarkedDownPrice()==null?new BigDecimal(0):promMemberDTO.getMarkedDownPrice();
			if(priceDTO !=null && markdownPrice.compareTo(new BigDecimal(0))<1)
				markdownPrice = priceDTO.getPrice();
			Collection productSuppliers = null;
			Iterator psIterator = null;
			String packSize = "";
			// The pack size comes from the metric first and falls back to the selling code's pack
			// size when that is missing or empty.
			if(sellingCodeMetricDTO!=null)
				packSize = ProductMetricServiceHome.create().getPackSize(sellingCodeMetricDTO);
			if(packSize == null || packSize.equals(""))
				packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);
			if(supplierDisplayer != null){
				// The reduced cost stays 0 when the supplier has no reduced price record.
				costPrice = supplierDisplayer.getSolPuopPriceDTO().getCostPrice();
				//get the reduced cost price
				if(supplierDisplayer.getReducedSolPuopPriceDTO() != null)
					reducedCostPrice = supplierDisplayer.getReducedSolPuopPriceDTO().getCostPrice();
				UnitOfMeasureServiceHome.create().findByPrimaryKey(supplierDisplayer.getSolPuopLinkDTO().getUnomIdCaseSize());
				// The purchase quantity is rounded half-up to a whole number of selling units,
				// e.g. 12.5 becomes 13 and 6.4 becomes 6.
				BigDecimal actualCaseSize = supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty().setScale(0, BigDecimal.ROUND_HALF_UP);
				//get the unit cost price using the case size(quantity of selling units per purchase unit)
				BigDecimal calculatedCost = PriceServiceHome.create().getSellingUnitCostPrice(actualCaseSize, costPrice);
				String margin = "";
				// Both margins use the retail price and the undivided supplier cost, or the
				// reduced cost. Each stays empty when no price was found.
				if(priceDTO!= null)
					margin = PromotionUtils.calculateMargin(member.getMemberKey(),companyOrgu, orgUnitDTO, priceDTO.getPrice(), costPrice,supplierDisplayer);
				String reducedMargin = "";
				if(priceDTO!= null)
					reducedMargin = PromotionUtils.calculateMargin(member.getMemberKey(),companyOrgu, orgUnitDTO, priceDTO.getPrice(), reducedCostPrice,supplierDisplayer);
				//Get all the suppliers and find the one with the prefered buy indicator checked
				if(member.isMemberTypeProduct()||member.isMemberTypeSellingCode()){
					productSuppliers = SupplierHelper.getAllSuppliersForProductAndOrgu(member.getMemberDescription(),member.getMemberKey(), orgUnitID, companyID);
				}
				if(productSuppliers!=null)
					psIterator = productSuppliers.iterator();
				// This placeholder is shown unless a supplier flagged as preferred buy is found.
				// The first flagged supplier in the list wins.
				String supplierName = "*** NOT FOUND ***";
				//find prefered supplier and get the supplier name
				while(psIterator!= null && psIterator.hasNext()){
					 SupplierDisplayer suppDisp = (SupplierDisplayer)psIterator.next();
					 if(suppDisp.getSolPuopLinkDTO().getPreferBuy()){
						 supplierName = suppDisp.getSupplierName();
						 break;
					 }
				}
				// The unit cost is formatted to two decimals and parsed back, so the grid shows a
				// rounded BigDecimal, e.g. 2.5 becomes 2.50.
				sellingCodeDTO.setCostPrice(new BigDecimal(money.format(calculatedCost)));
				sellingCodeDTO.setMargin(margin);
				sellingCodeDTO.setPackSize(packSize);
				sellingCodeDTO.setReducedMargin(reducedMargin);
				sellingCodeDTO.setSupplierName(supplierName);
				//----------------------------------------------------------------
				// Get the sellingcode for the specified product
				//----------------------------------------------------------------
	            DeprecatedSellingCodeDTO codeDTO = null;
	            // The first selling code returned for the member key replaces the code set
	            // earlier, but only when that code is not null.
	            RecordBlock block = SellingCodeServiceHome.create().fetchByProductKey(promMemberDTO.getMemberKey(),1,-1);
	            if (block != null && block.getSize() > 0) {
	                Collection coll = block.getRecords();
	                codeDTO = (DeprecatedSellingCodeDTO)coll.iterator().next();
	                if(codeDTO != null && codeDTO.getCode() != null)
	                    sellingCodeDTO.setCode(codeDTO.getCode());
	            }

			} 
			else {
				// Without a supplier, only the reduced margin is blanked. The cost falls back to
				// the metric value further down.
				sellingCodeDTO.setReducedMargin("");
			}							
 
			// The SKU is reset to the member code for every member type, after the supplier
			// lookups above have used the earlier value.
			sellingCodeDTO.setProductSku(member.getMemberCode());
			if(priceDTO !=null)
				sellingCodeDTO.setRetailPrice(new BigDecimal(money.format(priceDTO.getPrice())));
			sellingCodeDTO.setReducedPrice(markdownPrice);
			
			sellingCodeDTO.setProductStatus(member.getMemberStatus());
			// When no supplier cost was set, the metric per-unit cost is used, or zero if no
			// metric was found.
			if(sellingCodeDTO.getCostPrice()==null)
				sellingCodeDTO.setCostPrice(costPrice);
		    promMemberData.setSellingCodeDTO(sellingCodeDTO);
			// The displayer keeps both the member record and its enriched data. getRecordBlock
			// later reads the member data back from it.
			AdvPromotionProductDisplayer disp = new AdvPromotionProductDisplayer(promMemberDTO, promMemberData);
			dtoHashtable.put(promMemberData.getMemberDataID(), disp);
		}	        				         
    }

    /**
     * Returns null for an unknown type or a missing record, and the caller then skips the member.
     * Only type 1 marks a selling code and type 2 a product; the rest get neither flag.
     */
    private MemberDetails getMemberDetails(int memberType, PromotionMemberDTO promMemberDTO) throws BOException, RemoteException{
    	MemberDetails member = null;
        DeprecatedSellingCodeDTO sellingCodeDTO = null;
    	switch(memberType){
    	case 1: //Selling Code
    		sellingCodeDTO = SellingCodeServiceHome.create().findByPrimaryKey(promMemberDTO.getMemberKey());
			DeprecatedProductDTO prod = null;
			if(sellingCodeDTO!=null && sellingCodeDTO.getProductSku()!=null)    			
    			prod = ProductServiceHome.create().findByProductSku(sellingCodeDTO.getProductSku());
    		if(sellingCodeDTO !=null)
    			member = new MemberDetails(sellingCodeDTO.getDescription(), prod!= null && prod.getProductName()!=null?prod.getProductName():sellingCodeDTO.getName(), sellingCodeDTO.getCode(), "", sellingCodeDTO.getPrimaryKey(), memberType);
    		break;

    	case 2: //Product
    		DeprecatedProductDTO prodDTO = null;    				
    		prodDTO = AdvancePromoSearchBarUtils.findByProductID(promMemberDTO.getMemberKey());
    		if(prodDTO !=null)
    			member = new MemberDetails(prodDTO.getProductDesc(), prodDTO.getProductName(), prodDTO.getProductSku(), prodDTO.getProductStatusDescription(), prodDTO.getPrimaryKey(), memberType);
    		break;    				
    		
    	case 4: //Product Group
			DeprecatedProductGroupDTO productGDTO = ProductGroupServiceHome.create().findByPrimaryKey(promMemberDTO.getMemberKey());
    		if(productGDTO!=null)
    			member = new MemberDetails(productGDTO.getDescription(), productGDTO.getName(), productGDTO.getCode(), "", productGDTO.getPrimaryKey(), memberType);
    		break;			    				
    		
    	case 14: //Loyalty
			LoyaltySchemeDTO loyaltyDTO = LoyaltyServiceHome.create().findSchemeByPrimaryKey(promMemberDTO.getMemberKey());
    		if(loyaltyDTO!=null)
    			member = new MemberDetails(loyaltyDTO.getName(), loyaltyDTO.getName(), loyaltyDTO.getCode(), "", loyaltyDTO.getPrimaryKey(), memberType);
    		break;
    		
    	case 15: //Supplier
			SupplierDTO supplierDTO = SupplierServiceHome.create().findByPrimaryKey(promMemberDTO.getMemberKey());
			if(supplierDTO!=null)
				supplierDTO.setSupplierType(new BigDecimal(15));
    		if(supplierDTO!=null)
    			member = new MemberDetails(supplierDTO.getSupplierName(), supplierDTO.getSupplierName(), supplierDTO.getSupplierCode(), "", supplierDTO.getPrimaryKey(), memberType);
    		break;
    	default:
    		// No member is built, so null is returned.
    		log.debug("NOTHING PROCESSED");   
    	}
    	return member;
    }    

    /**
     * Returning true makes process honour a "forward" request parameter before any record lookup.
     */
    public boolean expectForwardFromTabBar() {
        return true;
    }
    /*-----------------------------------------------------------------------------------*/
    /* The action to perform when a Post request is made to the controller.              */
    /*-----------------------------------------------------------------------------------*/    
    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response
    ) throws Throwable {
    	
    	  ActionForward forward = null;
    	  BaseFindView view = (BaseFindView) form;
    	  AdvPromoProdFindView ppfv = (AdvPromoProdFindView) form; 
    	  // The error message is cleared except after Add or Save, so the messages from those
    	  // actions survive the redisplay.
    	  if(!ppfv.isAddPressed() && !ppfv.isSavePressed()) {
    		ppfv.setErrorMessage("");
    	}	  
    	  // A tab-bar forward returns at once, skipping record retrieval and view setup.
    	  if (expectForwardFromTabBar() && request.getParameter("forward") != null) {
            forward = forwardFromTabBar(mapping, request);
            return forward;
    	  }
    	  
    	  // The start comes from the view and request and may be corrected below by the start the
    	  // returned block reports.
    	  int startRecord = getStartRecord(view,request);
    	  RecordBlock records =
        getCachedRecords(view, request, startRecord);
        
        startRecord = records.getStart();
        // The form is saved under "advPromProdFindForm" whether or not any records match.
        AdvancePromotionUtil.saveObject("advPromProdFindForm", (AdvPromoProdFindView)ppfv,request);
        // If no records match the selection, add an error and return to the view.
        if (records.getRecords().size() == 0) {

            // An empty page gets an "errors.noMatch" error on the "search" property, a cleared
            // list and a zero total, and goes back to the input page.
            ActionErrors errors = new ActionErrors();
            ActionError error = new ActionError("errors.noMatch");
            errors.add("search", error);
            saveErrors(request, errors);
            setHistory(request);
			setView(view,request);
            view.setList(new Vector());
            view.setTotalRecords("0");

            forward = mapping.getInputForward();
            return forward;
        }
        //store the record block in the form as the current page of records
        displayPage(view, request, records.getRecords(),records.getStart(),records.getTotalSize());

        setHistory(request);
		setView(view,request);

        forward = getForward(mapping);
        return forward;
        
    }
    
    protected void setView(BaseFindView view, HttpServletRequest request) {
        // The parent's view setup runs first, and the end-of-day reductions data is then layered
        // on top.
        super.setView(view,request);
        //----------------------------------------------------------------------------------------------------------
        // If an End Of Day Reductions promotion is stored in the session, copy it into the find view
        //----------------------------------------------------------------------------------------------------------
    	PromotionDTO endOfDayReductionsDTO = (PromotionDTO) SessionObject.retrieve("END_OF_DAY_REDUCTIONS_DTO", "PROMOTIONS_STORE", request);
    	// Copied only when the view is an end-of-day reductions find view (the advance promotion
    	// products view is not one).
    	if (endOfDayReductionsDTO != null && view instanceof EndOfDayReductionsFindView) {
    		EndOfDayReductionsRoutines.storeDTOInFindView(endOfDayReductionsDTO, (EndOfDayReductionsFindView)view, request);
    	}	
        
	}
    
	/**
	 * Returning true tells the inherited find handling that this screen has a save button.
	 */
	protected boolean expectSaveButton() {
    	return true;
    }
    
	/**
	 * Holds the display fields read from whichever record the member type points to, plus two
	 * flags that the caller tests instead of the raw type number.
	 */
	private class MemberDetails{
		String memberDescription = null;
		String memberName = null;
		String memberCode = null;
		String memberStatus = null;
		PrimaryKey memberKey = null;
		boolean memberTypeProduct = false;
		boolean memberTypeSellingCode = false;
			
		MemberDetails(String memberDescription, String memberName, String memberCode, String memberStatus, PrimaryKey memberKey, int memberType){
			setMemberCode(memberCode);
			setMemberDescription(memberDescription);
			setMemberKey(memberKey);
			setMemberName(memberName);
			setMemberStatus(memberStatus);
			// Type 2 sets the product flag and type 1 the selling code flag. Any other type leaves
			// both false.
			if(memberType == 2)
				setMemberTypeProduct(true);
			if(memberType == 1)
				setMemberTypeSellingCode(true);
		}		
		public String getMemberCode() {
			return memberCode;
		}
		/**
		 * 
		 *  Sets the memberCode.
		 * 
		 */
		public void setMemberCode(String memberCode) {
			this.memberCode = memberCode;
		}
		/**
		 * 
		 * @return Returns the memberDescription.
		 * 
		 */
		public String getMemberDescription() {
			return memberDescription;
		}
		/**
		 * 
		 *  Sets the memberDescription.
		 * 
		 */
		public void setMemberDescription(String memberDescription) {
			this.memberDescription = memberDescription;
		}
		/**
		 * 
		 * @return Returns the memberKey.
		 * 
		 */
		public PrimaryKey getMemberKey() {
			return memberKey;
		}
		/**
		 * 
		 *  Sets the memberKey.
		 * 
		 */
		public void setMemberKey(PrimaryKey memberKey) {
			this.memberKey = memberKey;
		}
		/**
		 * 
		 * @return Returns the memberName.
		 * 
		 */
		public String getMemberName() {
			return memberName;
		}
		/**
		 * 
		 *  Sets the memberName.
		 * 
		 */
		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}
		/**
		 * 
		 * @return Returns the memberStatus.
		 * 
		 */
		public String getMemberStatus() {
			return memberStatus;
		}
		/**
		 * 
		 *  Sets the memberStatus.
		 * 
		 */
		public void setMemberStatus(String memberStatus) {
			this.memberStatus = memberStatus;
		}
		/**
		 * 
		 * @return Returns the memberTypeProduct.
		 * 
		 */
		public boolean isMemberTypeProduct() {
			return memberTypeProduct;
		}
		/**
		 * 
		 *  Sets the memberTypeProduct.
		 * 
		 */
		public void setMemberTypeProduct(boolean memberTypeProduct) {
			this.memberTypeProduct = memberTypeProduct;
		}
		/**
		 * 
		 * @return Returns the memberTypeSellingCode.
		 * 
		 */
		public boolean isMemberTypeSellingCode() {
			return memberTypeSellingCode;
		}
		/**
		 * 
		 *  Sets the memberTypeSellingCode.
		 * 
		 */
		public void setMemberTypeSellingCode(boolean memberTypeSellingCode) {
			this.memberTypeSellingCode = memberTypeSellingCode;
		}
	}    
}
