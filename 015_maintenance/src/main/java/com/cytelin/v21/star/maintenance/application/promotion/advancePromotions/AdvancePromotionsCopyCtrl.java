/*
 * Turns the promotion held in the session into a new, unsaved copy and replaces the session data
 * with it. The promotion data and the promotion DTO are cloned and marked new, the code is
 * blanked, and the creation time is set to now. Sets, members and rules are reset through
 * AdvancePromotionUtil, and the reset rules are also put on the form. Each product displayer's
 * selling code is marked new and its member is dropped. When makeLocalPromo is true and
 * centralPromo is not, the copy moves to the store org unit, is unauthorised and gets the local
 * campaign.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.AdvMessageUtils;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductDisplayer;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionUtils;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvancePromotionsCopyCtrl extends BaseCtrl {
   
	@SuppressWarnings("unchecked")
	protected ActionForward process(final ActionMapping mapping,
                                    final ActionForm form,
                                    final HttpServletRequest request,
                                    final HttpServletResponse response)
      throws Throwable {
      	// Each flag counts only when the parameter equals "true", ignoring case; an absent
      	// parameter leaves it false.
      	String promTypeToCreate = request.getParameter("makeLocalPromo");
		String existingPromo = request.getParameter("centralPromo");
		boolean local = false;
		boolean centralPromo = false;
		
		if(promTypeToCreate!=null && promTypeToCreate.equalsIgnoreCase("true")){
			local = true;
		}
		
		if(existingPromo!=null && existingPromo.equalsIgnoreCase("true")){
			centralPromo = true;
		}
		
		// The steps below use this data and the "promotionsDTOs" table directly, so both must
		// already be in the PROMOTIONS_STORE session area.
		com.cytelin.v21.star.persistence.promotion.PromotionData originalPromData =
	         (com.cytelin.v21.star.persistence.promotion.PromotionData)
	         SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
		
		if (originalPromData.getPromotion().getPrimaryKey()!= null)
		{
			// Records the original's key before the session data is replaced by the copy.
			AdvancePromotionUtil.setPromotionPK(originalPromData.getPromotion().getPrimaryKey().getStringRepresentation(), request);
		}
		
		// Rules are loaded only if not yet present, so that the clone below carries them.
		if(originalPromData.getPromotionRulesDTOMap()==null){
					Map rulesCol = AdvancePromotionUtil.getPromotionsRules(originalPromData, request);
					originalPromData.setPromotionRulesDTOMap(rulesCol);
		}
		
		final Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", request);
		final com.cytelin.v21.star.persistence.promotion.PromotionData copiedPromoData = (com.cytelin.v21.star.persistence.promotion.PromotionData)originalPromData.clone();
		// Clearing the persisted state and calling setNew makes the copy count as new rather than
		// as the stored promotion.
		copiedPromoData.clearPersisted();
		copiedPromoData.setNew();
		com.cytelin.v21.star.persistence.promotion.PromotionDTO copiedPromoDTO = (com.cytelin.v21.star.persistence.promotion.PromotionDTO)originalPromData.getPromotion().clone();
		
		// The copy keeps the original's key and campaign at this point; it is marked new a few
		// lines below.
		copiedPromoDTO.setPrimaryKey(originalPromData.getPromotion().getPrimaryKey());
		
		// The code is blanked, so the copy needs a code of its own.
		copiedPromoDTO.setCode("");
		
		copiedPromoDTO.setCampaignId(originalPromData.getPromotion().getCampaignId());
		copiedPromoDTO.setCreatedDateTime(new Date());
		copiedPromoDTO.clearPersisted();
		copiedPromoDTO.setNew();
		copiedPromoData.setPromotion(copiedPromoDTO);
		// Sets, members and rules each pass through a reset helper, and the results replace the
		// cloned collections.
		Collection copyOfPromSets = AdvancePromotionUtil.resetPromSets(copiedPromoData.getPromotionSets());
		copiedPromoData.setPromotionSets(copyOfPromSets);
		
		Collection copyOfPromMembers = AdvancePromotionUtil.resetPromMembers(copiedPromoData.getPromotionMembers());
		copiedPromoData.setPromotionMembers(copyOfPromMembers);
		
		Map copyRulesMap = AdvancePromotionUtil.resetRulesMap(copiedPromoData.getPromotionRulesDTOMap());
		copiedPromoData.setPromotionRulesDTOMap(copyRulesMap);
		// the sets page saves the rules held on its form: they become the copy's new rules
		((AdvPromoProdFindView) form).setRulesDTOCol(copyRulesMap);
		
		/* Enumerate through the promotion product displayers, clear all promotion members and mark
		 * selling code DTOs as new. 
		 */ 
		Enumeration e = dtoHashtable.elements();
		
		while (e.hasMoreElements()) {
			
			// Each value in the table is a product displayer. Its selling code DTO, when present,
			// is marked new, and its member link is cleared so the copy starts without members.
			PromotionProductDisplayer disp = (PromotionProductDisplayer) e.nextElement();
					
			
			DeprecatedSellingCodeDTO selcDTO = disp.getSellingCodeDTO();
					
			if (selcDTO != null) {
				
				selcDTO.clearPersisted();
				selcDTO.setNew();
			}
			
			disp.setPromotionMemberDTO(null);
		}
		
		// makeLocalPromo=true with centralPromo=false enters this branch, whereas
		// centralPromo=TRUE skips it and the copy keeps the original's org unit, authorisation and
		// campaign.
		if(local && !centralPromo){
        	
        	// The store's org unit is taken from the "storeOu" entry of the returned map.
        	final java.util.HashMap orgUnits = com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper.getStoreAndCompanyOrgu(request);
            final com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO
            	storeOu = (com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO)orgUnits.get("storeOu");
    		
    		// Store OrgUnit and Unset Authorization
    		copiedPromoDTO.setOrguIdCreatedAt(storeOu.getPrimaryKey());
    	    // A local copy starts unauthorised.
    	    copiedPromoDTO.setAuthorised(false);
        	
    		// add local campaign
            if (!isCampaignsEnabled())
            	copiedPromoDTO.setCampaignId(PromotionUtils.getLocalCampaignPK(request));
            else
            	copiedPromoDTO.setCampaignId(PromotionUtils.getLocalCampaignPK(request,true));
           
        }
		
		// Overwrites the original, so the pages that follow work on the copy.
		SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", copiedPromoData, request);
		SessionObject.remove("promotionsCopyFlag", "PROMOTIONS_STORE", request);
		
		return findForward(mapping, "Success");
		
    }
	
	/**
	 * Returns true only when DISPLAY_CAMPAIGN in the "promotions" bundle equals "on", ignoring
	 * case. A missing or empty value or any other value gives false, and any exception, such as a
	 * missing bundle, is logged and also gives false.
	 */
	private boolean isCampaignsEnabled() {
		
	    try {
	        String displayCampaigns = AdvMessageUtils.getString("DISPLAY_CAMPAIGN", ResourceBundle.getBundle("promotions"));
	
	        if (displayCampaigns == null || displayCampaigns.equals(""))
	            return false;
	        else if (displayCampaigns.equalsIgnoreCase("on"))
	            return true;
	        else
	            return false;
	    } 
	    catch (Exception e) {
	    	log.error("error" + e.getLocalizedMessage());
	        return false;
	    }
	}
	
}
