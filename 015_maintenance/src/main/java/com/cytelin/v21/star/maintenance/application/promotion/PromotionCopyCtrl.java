package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTOHome;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Turns the promotion held in the session into an unsaved new copy, which replaces it in the
 * session for editing.
 */
public class PromotionCopyCtrl extends LocalPromotionCopyCtrl {

    /**
	 * Method process
	 * <p>
	 * Where all the controller's work takes place - copies a promotion to a new promotion
	 * by cloning the promotion data and its DTOs.
	 * </p>
	 * @param iMapping - ActionMapping for the Controller Class
	 * @param iForm - ActionForm for the jsp
	 * @param iRequest - HttpServletRequest associated with the current request
	 * @param iResponse - HttpServletResponse associated with the current response
	 * @return ActionForward - Required jsp
	 * @throws Throwable
	 * @see org.apache.struts.action.Action#perform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	@Override
	public ActionForward process(
		ActionMapping iMapping,
		ActionForm iForm,
	    HttpServletRequest iRequest,
	    HttpServletResponse iResponse) throws Throwable {

		boolean advancePromotion=false;
		// The form view for this controller
		PromotionView  promoView 		= (PromotionView)iForm;;
		
		promoView.setPromoEditable("1");

    	AdvancePromotionUtil.setPromotionsLocation(5, iRequest,false);


		/***** Retrieve the current promotion record to be copied. *****/
		PromotionData promoData = (PromotionData)
		  SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", iRequest);
		  // Both PROMOTION_DATA and promotionsDTOs must be in the session, because both are
		  // dereferenced below without a null check.
		  Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", iRequest);
		  
		  String companyOrg = (String)SessionObject.retrieve("USER_ORG_TYPE", "PROMOTIONS_STORE", iRequest);
	// Create a copy of the promotion data.
	PromotionData copyOfPromoData = (PromotionData)promoData.clone();
	// The clone is marked as not persisted and new, so saving it inserts a record instead of
	// overwriting the original.
	copyOfPromoData.clearPersisted();
	copyOfPromoData.setNew();

	// Set the copy to be a new record by clearing the appropriate fields.
	PromotionDTO copyDTO = (PromotionDTO)(promoData.getPromotion()).clone();
	// The key is cleared so the copy gets its own key, and the code is blanked so a new one has to
	// be entered.
	copyDTO.setPrimaryKey(null);
	
	// Reset the code field
	copyDTO.setCode("");
	// The copy keeps the original start and end dates, but its created time is now.
	copyDTO.setStartDateTime((promoData.getPromotion()).getStartDateTime());
	copyDTO.setEndDateTime((promoData.getPromotion()).getEndDateTime());
	copyDTO.setCreatedDateTime(new Date());
	copyDTO.clearPersisted();
	copyDTO.setNew();
	copyDTO.setOrguIdCreatedAt(promoData.getPromotion().getOrguIdCreatedAt());  // Not always companyOrg
    copyOfPromoData.setPromotion(copyDTO);

    // Need to check whether this is an advance promotion or a core promotion
    if (promoData.getPromotion().getInternalPromoType() == 0) 
        advancePromotion  = true;

    // Set the promotion primary key into the session
    AdvancePromotionUtil.setPromotionPK((promoData.getPromotion()).getPrimaryKey().getStringRepresentation(), iRequest);


    // An internal promo type of 0 is handled as an advance promotion. Its sets, rules and members
    // are carried over through the reset helpers.
    if (advancePromotion)
    {
      Collection copyOfPromSets = AdvancePromotionUtil.resetPromSets(promoData.getPromotionSets());
  	  copyOfPromoData.setPromotionSets(copyOfPromSets);
    	
      Map copyOfRulesMap = AdvancePromotionUtil.resetRulesMap(promoData.getPromotionRulesDTOMap());
  	  copyOfPromoData.setPromotionRulesDTOMap(copyOfRulesMap);
  	
      Collection copyOfPromMembers = AdvancePromotionUtil.resetPromMembers(promoData.getPromotionMembers());
  	  copyOfPromoData.setPromotionMembers(copyOfPromMembers);
    }
    else    
    {
      // Clone the Promotion rules DTO and clear down the fields as appropriate for copy and mark as new
      PromotionRulesDTO rulesDTO = copyOfPromoData.getPromotionRules();  
      // The rules are cloned and detached from the original promotion and set, then marked new so
      // they are inserted with the copy.
      PromotionRulesDTO copyOfRules = (PromotionRulesDTO)rulesDTO.clone();
  	  copyOfRules.setPromotionId(null);
  	  copyOfRules.setPromotionSetId(null);
      copyOfRules.setPrimaryKey(null);
      copyOfRules.clearPersisted();
      copyOfRules.setNew();
      copyOfPromoData.setPromotionRules(copyOfRules);
      
      // Next in the PromotionData dto we need to clear the collections and recreate them as appropriate
      copyOfPromoData.setPromotionSets(new Vector<>()); 
      // A core promotion copy gets exactly one fresh set and no members.
      copyOfPromoData.getPromotionSets().add(PromotionSetDTOHome.create());
      copyOfPromoData.setPromotionMembers(null);
    }

    // The stored set ID is cleared, so later screens do not refer to a set of the original
    // promotion.
    AdvancePromotionUtil.storeSetID(iRequest, null);
    
    /*Now reset the dto hashtable so all selling codes are marked as new and
     * the related promotion members are cleared.
     */
      
     Enumeration e = dtoHashtable.elements();
	 while (e.hasMoreElements()) {
		// Every element must be a PromotionProductDisplayer. Its selling code is marked new and
		// its member is dropped, so no member of the original promotion is carried into the copy.
		PromotionProductDisplayer disp = (PromotionProductDisplayer) e.nextElement();
		DeprecatedSellingCodeDTO selcDTO = disp.getSellingCodeDTO();
		if (selcDTO!=null) {
		  selcDTO.clearPersisted();
		  selcDTO.setNew();
		  disp.setPromotionMemberDTO(null);
		}			
	  }
    // copyDTO is the object already placed in copyOfPromoData, so this change reaches the stored
    // copy. A copy always starts unauthorised, whatever the state of the source.
    copyDTO.setAuthorised(false);

    // Store the copied promotion data in the session
    SessionObject.store ("PROMOTION_DATA", "PROMOTIONS_STORE", copyOfPromoData, iRequest);

	/***** Reset the copy flag.  *****/
	SessionObject.remove("promotionsCopyFlag", "PROMOTIONS_STORE", iRequest);
	
	return findForward(iMapping, "Success");
	}
}
