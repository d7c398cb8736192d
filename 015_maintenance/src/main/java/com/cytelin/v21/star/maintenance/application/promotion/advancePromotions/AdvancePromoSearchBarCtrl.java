/*
 * Handles the search bar that adds one entered code as a member of a set in the advance promotion
 * held in session. The code passes a chain of checks in order: search type and criteria present,
 * code found, not a fuel type, not already in the promotion. Then processMember checks for a
 * selling code and, where needed, an acceptable retail price. Only when every check passes is the
 * member added; any failure returns to the input page with a message in the form. processMember
 * calls getPriceDTO, which tries a selling-code price first and a product price second.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.error.ErrorHandler;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsFindCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsFindView;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvancePromoSearchBarCtrl extends PromotionProductsFindCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    		throws Throwable {

    	String searchCriteria = null;
    	String setID = null;
    	PromotionData promoData = null;
    	PromotionProductsFindView ppfv = null;
    	ErrorHandler errorHandler = null;
    	Collection promotionMemberCol = null;
    	IOrganisationalUnitBE storeOu = null;	
    	Object obj = null;
    	int searchType = -1;

    	/*Reset error message */
		AdvancePromotionUtil.saveObject("ERROR_MSG", "", request);

		setID = AdvancePromotionUtil.retrieveSetID(request);

		debug("Performing Search for " + setID);

		promoData = AdvancePromotionUtil.getPromotionData(request);

		ppfv = (PromotionProductsFindView) form;
		ppfv.setErrorMessage("Ready");

		searchType = AdvancePromoSearchBarUtils.getSearchType(request, ppfv);
		searchCriteria = AdvancePromoSearchBarUtils.getSearchCriteria(request,ppfv);

		// A negative search type or a null criteria string ends the request at the input page;
		// only the cleared session error message and the form's "Ready" message have changed by
		// then.
		if (searchType < 0) {
			return mapping.getInputForward();
		}

		if (searchCriteria == null) {
			return mapping.getInputForward();
		}

		// Add the current search criteria to the session
		storeSearchCriteria(ppfv, request);

		promotionMemberCol = promoData.getPromotionMembers();
		
		storeOu = StrutsActionHelper.getStore(request);
	    // The criteria were stored before this validation, so a rejected code still remains in the
	    // saved search. The first failing check wins: unknown code, then fuel type, then already
	    // present in the promotion.
	    obj = AdvancePromoSearchBarUtils.validateMember(ppfv.getSearch(), searchType, storeOu);
		if (obj == null) {
			ppfv.setErrorMessage("The specified Code was NOT found - "+ ppfv.getSearch());			
			log.error(ppfv.getErrorMessage());
			return mapping.getInputForward();
		} else if (AdvancePromoSearchBarUtils.isFuelType(obj,searchType, storeOu)) {
			ppfv.setErrorMessage("Invalid Code "+ ppfv.getSearch());
			log.error(ppfv.getErrorMessage());
			return mapping.getInputForward();
		} else if (AdvancePromoSearchBarUtils.isMemberInPromotionOnly(ppfv.getSearch(), promotionMemberCol, request, setID,searchType)) {
			ppfv.setErrorMessage("Member '" + ppfv.getSearch()+ "' already exists in Promotion");
			log.error(ppfv.getErrorMessage());
			return mapping.getInputForward();
		} else {
			boolean validMember = processMember(searchCriteria, searchType,
					mapping, form, request);
			
			if (validMember) {
				// The member type comes from the form's selection, not from searchType; a
				// non-numeric selection makes parseInt throw.
				PromotionMembersUtil.addNewMembers(setID, ppfv.getSearch(),
						Integer.parseInt(ppfv.getSelection()),
						promotionMemberCol, storeOu, request);
				ppfv.setErrorMessage("Item has been added Successfully ");

				// For search types 1 and 2, a participation check follows the add. A non-zero
				// error code keeps the added member but replaces the success message, saves the
				// promotion data and history, and stores the message in session. The forward is
				// still Success.
				if (searchType == 2 || searchType == 1) {
					errorHandler = AdvancePromotionUtil.validatePromotionParticipation(promoData.getPromotion(), ppfv
							.getSearch(), searchType);
					if (errorHandler.getErrorCode() != 0) 
					{
						AdvancePromotionUtil.saveObject("PROMOTION_DATA", promoData, request);
						setHistory(request);
						ppfv.setErrorMessage(errorHandler.getErrorMessage());
						AdvancePromotionUtil.saveObject("ERROR_MSG", ppfv.getErrorMessage(), request);	
						
					}
				}
				
				return findForward(mapping, "Success");
		

			} else {
				return mapping.getInputForward();
			}

		}
	}

    private void debug(String message) {
        if (log.isDebugEnabled()) {
            log.debug(message);
        }
    }


	public boolean processMember(String code,
		int searchType, ActionMapping mapping, ActionForm form,
		HttpServletRequest request) throws Throwable {
		// The promotion is read from session here, independently of process, and is used only for
		// the type 6 value check below.
		PromotionData promoData = (PromotionData)SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);		
	    HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
	    OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");
	    OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");   
	    PromotionProductsFindView view = (PromotionProductsFindView)form;
		view.setErrorMessage("");

		/**
		 * A blank or null code is accepted without further checks.
		 */
		if (GenericValidator.isBlankOrNull(code)) {
			return true;
		}

		DeprecatedSellingCodeDTO sellingCodeDTO = null;
		sellingCodeDTO = AdvancePromotionUtil.getSellingCode(code, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), 
				searchType);

		// Search type 4 with a found selling code skips the price check and is accepted.
		if (sellingCodeDTO != null && searchType == 4) {
			/* a selling code found for this search type needs no price check. */
		}
		else if (sellingCodeDTO == null) {
			// A missing selling code always fails: type 1 reports an invalid selling code, and
			// every other type reports an invalid product code.
			if (searchType == 1) {
				view.setErrorMessage(MessageUtils.message(request,"errors.sellingCodeInvalid"));
			} else {
				view.setErrorMessage(MessageUtils.message(request,"errors.productCodeInvalid"));
			}

			return false;
		}
		else {
			PriceDTO priceDTO = getPriceDTO(sellingCodeDTO, storeOu, companyOu);
			// A price is required only for types 1 and 2; other types pass when no price is found.
			if ((searchType == 2 || searchType == 1) && priceDTO == null) {
				view.setErrorMessage(MessageUtils.message(request,"errors.noRetailPriceFound"));
				return false;
			}
			if (priceDTO != null) {
				// For internal promotion type 6, the price times the calculated quantity must
				// exceed the calculated value. Example: price 2.50 and quantity 3 give 7.50, which
				// is rejected against a value of 8.00 or 7.50 but accepted against 7.00.
				if (promoData.getPromotion().getInternalPromoType() == 6) {
					BigDecimal priceVrQty = priceDTO.getPrice().multiply(promoData.getPromotion().getCalculatedQty());
					if (priceVrQty.compareTo(promoData.getPromotion().getCalculatedValue()) <= 0) {
						view.setErrorMessage(MessageUtils.message(request,"errors.sellingCodeInvalidValue"));
						return false;
					}
				}
			}
		}

		return true;
	}
	/**
	 * Loads the selling code's product and, when the selling code has a key, tries that selling
	 * code's retail price at the store. If that yields nothing, it falls back to the product's
	 * current retail price at the store; the result may still be null.
	 */
	private PriceDTO getPriceDTO (DeprecatedSellingCodeDTO sellingCodeDTO, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu) throws RemoteException, BOException{
		PriceDTO priceDTO = null;
		DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
		if (sellingCodeDTO.getPrimaryKey() != null) 
			priceDTO = PriceServiceHome.create().getCurrentSellingCodeRetailPrice(productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey(), storeOu.getPrimaryKey(),false);
		if (priceDTO == null) 
			priceDTO = PriceServiceHome.create().getCurrentRetailPrice(productDTO.getPrimaryKey(), storeOu.getPrimaryKey(), false);
		return priceDTO;
	}

	
}
