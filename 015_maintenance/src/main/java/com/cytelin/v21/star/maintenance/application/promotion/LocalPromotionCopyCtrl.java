/*
 * Builds an unsaved duplicate of the promotion held in the session and makes it the working
 * promotion. The session PromotionData and its PromotionDTO are cloned, then stripped of key, code
 * and persisted state so that saving inserts new records. When the internal promo type is 0, sets,
 * rules map and members are reset through AdvancePromotionUtil; otherwise the copy gets fresh
 * rules and no sets or members. Product displayers in the session hashtable have their selling
 * codes marked new and their member DTOs dropped. When the copy is not local, it is tied to the
 * current store's org unit, possibly to that store's first campaign, and made unauthorised.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPromotionCopyCtrl extends BaseCtrl
{

    /**
     * {@inheritDoc}
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        AdvancePromotionUtil.setPromotionsLocation(10,request,true);
        boolean advancePromotion = false;
        
        //get data objects from session
        PromotionData promoData = (PromotionData) SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
        Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", request);

        // The copy is local by default when the parameter is absent or blank. Boolean.parseBoolean
        // gives true only for "true" in any case, so a value such as "yes" makes the copy
        // non-local.
        String local = request.getParameter("local");
        boolean isLocal = true;
        if (!GenericValidator.isBlankOrNull(local))
        {
            isLocal = Boolean.parseBoolean(local);
        }

        //Clone browser view objects
        PromotionData copyOfPromoData = (PromotionData) promoData.clone();
        // Clearing the persisted flags and marking the clone new makes a later save insert it
        // rather than update the original.
        copyOfPromoData.clearPersisted();
        copyOfPromoData.setNew();

        // The promotion DTO is cloned on its own and set on the copy below, so its key, code and
        // creation date can be changed independently of promoData's promotion.
        PromotionDTO copyDTO = (PromotionDTO) promoData.getPromotion().clone();
        copyDTO.setPrimaryKey(null);
        //Clear the code so the promotion is flagged to have a new one generated
        copyDTO.setCode("");
        //clear and set the creation date to now
        copyDTO.setCreatedDateTime(new Date());
        copyDTO.clearPersisted();
        copyDTO.setNew();
        copyOfPromoData.setPromotion(copyDTO);

        // Internal promo type 0 takes the advanced path, which duplicates sets, the rules map and
        // members. Any other value takes the simple path.
        if (promoData.getPromotion().getInternalPromoType() == 0)
        {
            advancePromotion = true;
        }

        //store promotion PK
        if (promoData.getPromotion().getPrimaryKey() != null)
        {
            // The original's key is recorded before the session data is replaced. This is skipped
            // when the original has no key, that is, when it was never saved.
            AdvancePromotionUtil.setPromotionPK(promoData.getPromotion().getPrimaryKey().getStringRepresentation(), request);
        }

        //flag browser nested objects for save ...
        if (advancePromotion)
        {
            //duplicate sets
            //clear all persisted flags and set as new
            Collection copyOfPromSets = AdvancePromotionUtil.resetPromSets(promoData.getPromotionSets());
            copyOfPromoData.setPromotionSets(copyOfPromSets);

            //duplicate rules
            //clear all persisted flags and set as new
            Map copyOfRulesMap = AdvancePromotionUtil.resetRulesMap(promoData.getPromotionRulesDTOMap());
            copyOfPromoData.setPromotionRulesDTOMap(copyOfRulesMap);

            //duplicate members
            //clear all persisted flags and set as new
            Collection copyOfPromMembers = AdvancePromotionUtil.resetPromMembers(promoData.getPromotionMembers());
            copyOfPromoData.setPromotionMembers(copyOfPromMembers);
        }
        else
        {
            //clear promo rules pos and set as new
            //remove promo rules pk
            //clear the set and member
            PromotionRulesDTO rulesDTO = copyOfPromoData.getPromotionRules();
            // The rules are cloned, and their promotion, set and own keys are nulled, so the saved
            // copy carries no reference to the original's rules records.
            PromotionRulesDTO copyOfRules = (PromotionRulesDTO) rulesDTO.clone();
            copyOfRules.setPromotionId(null);
            copyOfRules.setPromotionSetId(null);
            copyOfRules.setPrimaryKey(null);
            copyOfRules.clearPersisted();
            copyOfRules.setNew();
            copyOfPromoData.setPromotionRules(copyOfRules);

            // A simple promotion's copy has an empty set collection and null members.
            copyOfPromoData.setPromotionSets(new Vector());
            copyOfPromoData.setPromotionMembers(null);
        }

        //clear the stored promotion set id
        AdvancePromotionUtil.storeSetID(request, null);

        //Flag selling codes for insert and clear the member DTOs
        Enumeration e = dtoHashtable.elements();
        // Each displayer is changed in place, so the session hashtable reflects the changes
        // without being stored again. Values are cast to PromotionProductDisplayer.
        while (e.hasMoreElements())
        {

            PromotionProductDisplayer disp = (PromotionProductDisplayer) e.nextElement();

            DeprecatedSellingCodeDTO selcDTO = disp.getSellingCodeDTO();
            // A displayer without a selling code is skipped here but still loses its member DTO
            // below.
            if (selcDTO != null)
            {
                selcDTO.clearPersisted();
                selcDTO.setNew();
            }

            //clear disp member dto
            disp.setPromotionMemberDTO(null);
        }

        // copyDTO is already attached to copyOfPromoData, so the org unit, campaign and
        // authorisation set here end up in the copy stored in the session.
        if (!isLocal)
        {
            HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);
            OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) orgUnits.get("storeOu");

            // if promo copied non-local then store orguid
            copyDTO.setOrguIdCreatedAt(storeOu.getPrimaryKey());

            // USER_ORG_TYPE is held as a string. A campaign is looked up only when it is not
            // "true" (case-insensitive).
            String companyOrg = (String)SessionObject.retrieve("USER_ORG_TYPE", "PROMOTIONS_STORE", request);
            
            if (!companyOrg.equalsIgnoreCase("true")){
                PromotionCampaignDTO promCamDTO = null;
                // store campaignid
                RecordBlock campaignRecords = PromotionCampaignServiceHome.create().searchByOrguID(storeOu.getPrimaryKey(), 1, -1);
                // Only the first campaign returned for the store is used. If there is none, the
                // campaign id cloned from the original remains.
                Iterator campaignIterator = campaignRecords.getRecords().iterator();
                if (campaignIterator.hasNext())
                {
                    promCamDTO = (PromotionCampaignDTO) campaignIterator.next();
                    copyDTO.setCampaignId(promCamDTO.getPrimaryKey());
                }
            }
            
            //-set the promotion to unauthorised
            copyDTO.setAuthorised(false);
        }

        // The copy becomes the working data, and the original is kept under OLD_PROMOTION_DATA.
        // The copy flag is removed.
        SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", copyOfPromoData, request);
        SessionObject.store("OLD_PROMOTION_DATA", "PROMOTIONS_STORE", promoData, request);
        SessionObject.remove("promotionsCopyFlag", "PROMOTIONS_STORE", request);

        return findForward(mapping, "Success");
    }

}
