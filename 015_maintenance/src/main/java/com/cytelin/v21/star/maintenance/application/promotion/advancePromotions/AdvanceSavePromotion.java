/*
 * Handles the save step of the advanced promotion editor. It merges the rule values posted in the
 * form into the promotion data kept in the session, copies edited set names onto the stored sets,
 * validates the whole promotion and saves it only when validation returns code 0. Every outcome
 * except a missing target copies each stored member's action back onto the listed rows and stores
 * the promotion data in the session again. A missing target instead jumps straight to its own
 * page. After a successful save, the session entries and forms of the editing flow are cleared
 * before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.error.ErrorHandler;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionMemberData;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * @see
 * com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action
 * .ActionMapping, org.apache.struts.action.ActionForm,
 * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
 */
public class AdvanceSavePromotion extends BaseCtrl
{

    /**
     * The rules merge and the set-name update must run before validatePromotion, because
     * validation reads promotionData. The member-action copy and the session store run after it,
     * so a redisplayed page sees the merged state. Forwards to the input page on a validation
     * error or a failed save, to "MISSING_TARGET" on code 7, and to "Success" otherwise.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        debug("Saving Promotion");
        AdvPromoProdFindView view = (AdvPromoProdFindView) form;
        PromotionData promotionData = AdvancePromotionUtil.getPromotionData(request);
        ActionErrors errors = new ActionErrors();
        ActionError error = null;
        boolean success = false;
        boolean newPromotion = promotionData.getPromotion().isNew();
        debug("NEW PROMOTION =" + newPromotion);
        // Id of the set currently being edited, passed to validation so errors can refer to it.
        String setID = AdvancePromotionUtil.retrieveSetID(request);
        PromotionDTO promotion = promotionData.getPromotion();
        if (promotion != null)
        {
            Map viewRulesMap = view.getRulesDTOCol();
            Map storedRulesMap = promotionData.getPromotionRulesDTOMap();
            // A missing stored map is replaced by an empty Hashtable so posted rules can still be
            // added. The map is written back to promotionData after the loop, even when nothing
            // was added.
            if (storedRulesMap == null)
            {
                storedRulesMap = new Hashtable();
            }
            if (storedRulesMap != null && viewRulesMap != null)
            {
                // Each key of the form's rules map is looked up in the stored map, so a posted
                // rule updates the stored rule kept under the same key.
                Iterator it = viewRulesMap.keySet().iterator();
                if (it != null)
                {
                    while (it.hasNext())
                    {
                        Object o = it.next();
                        PromotionRulesDTO rules = (PromotionRulesDTO) viewRulesMap.get(o);
                        PromotionRulesDTO storedRules = (PromotionRulesDTO) storedRulesMap.get(o);
                        if (rules != null)
                        {
                            // For a key with no stored rule yet, a clone of the posted rule is put
                            // into the stored map. The field copies below then run on that clone
                            // as well.
                            if (storedRules == null)
                            {
                                storedRules = (PromotionRulesDTO) rules.clone();
                                storedRulesMap.put(o, storedRules);
                            }
                            // Only discount type, benefit, target type, target, promotion id and
                            // set id are copied. Other fields of an existing stored rule, such as
                            // its primary key and L count, keep their stored values.
                            storedRules.setDiscountTypeId(rules.getDiscountTypeId());
                            storedRules.setBenefit(rules.getBenefit());
                            
                            storedRules.setTargetTypeId(rules.getTargetTypeId());
                            storedRules.setTarget(rules.getTarget());
                            
                            storedRules.setPromotionId(rules.getPromotionId());
                            storedRules.setPromotionSetId(rules.getPromotionSetId());
                        }
                    }
                }
            }
            promotionData.setPromotionRulesDTOMap(storedRulesMap);
        }
        setNewSetNames(promotionData, view);
        ErrorHandler errorHandler = AdvancePromotionUtil.validatePromotion(promotionData, view,
                request, setID);
        log.debug("LIST = " + view.getList().size());
        // Maps the validation code to an outcome. 0 saves. 2, 3, 5 and 6 set a message-keyed
        // error. 7 leaves through the missing-target page. 1 and any code not listed, for example
        // 4, leave error null, so with success still false the request ends on the input page with
        // the generic "could not be saved" message.
        switch (errorHandler.getErrorCode())
        {
            case 0:
                log.error("SUCCESS");
                // The primary key is read only after the save call and stored for later requests.
                // The copy flag is stored as true whatever savePromotion returned.
                success = AdvancePromotionUtil.savePromotion(promotionData, request);
                AdvancePromotionUtil.setPromotionPK(promotionData.getPromotion().getPrimaryKey()
                        .getStringRepresentation(), request);
                SessionObject.store("promotionsCopyFlag", "PROMOTIONS_STORE", new Boolean(true),
                        request);
                break;
            case 1:
                log.error("ERROR");
                break;
            case 2:
                log.error("ERROR_SETS");
                error = new ActionError("errors.noSets");
                break;
            case 3:
                log.error("ERROR_MEMBERS");
                error = new ActionError("errors.noMembers");
                break;
            case 5:
                log.error("ERROR_RULES");
                error = new ActionError("errors.noRules");
                break;
            case 6:
                log.error("ERROR_PROMOTIONS_OVERLAP");
                error = new ActionError("errors.promotionsOverlap");
                break;
            case 7:
                log.error("ERROR_MISSING_TARGETS");
                // Stores the handler's message and the set id of the offending set, both as a
                // request attribute and through storeSetID, so the target page can open that set.
                // A null list is replaced by an empty one before forwarding. This branch returns
                // before the member copy and the session store below.
                AdvancePromotionUtil.saveObject("ERROR_MSG", errorHandler.getErrorMessage(),
                        request);
                request.setAttribute("setID", errorHandler.getSetID());
                AdvancePromotionUtil.storeSetID(request, errorHandler.getSetID());
                if (view.getList() == null)
                {
                    view.setList(new ArrayList());
                }
                return findForward(mapping, "MISSING_TARGET");
            default:
                break;
        }
        
        // For each listed row, the first stored member whose member key equals a SimplePrimaryKey
        // built from the row's member ID passes its action to the row. Rows with no match keep
        // their current action. The work is rows times stored members.
        Collection col = view.getList();
        Collection dtoCol = promotionData.getPromotionMembers();
        Iterator it = col.iterator();
        while (it.hasNext())
        {
            PromotionMemberData member = (PromotionMemberData) it.next();
            // search all stored members for each listed member
            Iterator it2 = dtoCol.iterator();
            while (it2.hasNext())
            {
                PromotionMemberDTO promMemberDTO = (PromotionMemberDTO) it2.next();
                if (promMemberDTO.getMemberKey().equals(
                        new SimplePrimaryKey(member.getMemberID())))
                {
                    member.setAction(promMemberDTO.getAction());
                    break;
                }
            }
        }
        
        // Error is set only for codes 2, 3, 5 and 6. The view then also gets the handler's
        // message, and the error is added under the "search" property.
        if (error != null)
        {
            view.setErrorMessage(errorHandler.getErrorMessage());
            errors.add("search", error);
        }
        
        // Storing before the branch keeps the merged rules and set names for the next request when
        // the input page is shown again. On success the same entry is removed a few lines later.
        SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", promotionData, request);
        
        // Success can be true only in case 0, where error stays null, so at most one of these two
        // branches holds.
        if (errors.size() > 0)
        {
            saveErrors(request, errors);
            return mapping.getInputForward();
        } else if (success)
        {
            // Clears the stored set id, the promotion data, the promotion list, the three editor
            // forms, the removed items and the new-members collection, and resets the calc-at-end
            // value to an empty string, so the next edit does not start from this one's data.
            SessionObject.remove("setID", "PROMOTIONS_STORE", request);
            SessionObject.remove("PROMOTION_DATA", "PROMOTIONS_STORE", request);
            SessionObject.remove("promotionsDTOs", "PROMOTIONS_STORE", request);
            
            SessionObject.remove("advPromProdFindForm", request);
            SessionObject.remove("advQuickEntryForm", request);
            SessionObject.remove("promotionForm", request);
            
            SessionObject.remove("removedItems", request);
            SessionObject.remove("NEW_MEMBERS_COL", request);
            
            AdvancePromotionUtil.setCalcAtEnd("", request);
            return findForward(mapping, "Success");
        } else
        {
            view.setErrorMessage("The Promotion Could not be saved");
            return mapping.getInputForward();
        }
    }
    
    /**
     * Copies the name typed for each set, looked up by the set's primary key, onto its
     * PromotionSetDTO. A name is applied only when it is longer than one character: "AB" replaces
     * the stored name, while "A" or "" leaves it unchanged.
     */
    private void setNewSetNames(PromotionData promotionData, AdvPromoProdFindView view)
    {
        info("Setting the Sets Name");
        Iterator it = promotionData.getPromotionSets().iterator();
        while (it.hasNext())
        {
            PromotionSetDTO setDTO = (PromotionSetDTO) it.next();
            if (view.getSetsName(setDTO.getPrimaryKey()) != null
                    && view.getSetsName(setDTO.getPrimaryKey()).length() > 1)
            {
                setDTO.setName(view.getSetsName(setDTO.getPrimaryKey()));
            }
        }
        info("Sets Name Set");
    }
    
    /**
     * Writes a debug dump of the promotion, its sets, its members and the form's rules. Besides
     * logging, it also sets the form's rules map on promotionData for every non-null rule it
     * finds.
     */
    private void displaySaveableData(AdvPromoProdFindView view, PromotionData promotionData)
            throws Throwable
    {
        debug("##################################DATA TO BE SAVED");
        debug("SAVE? " + view.isSavePressed());
        
        debug("PROMOTION DATA");
        PromotionDTO promotion = promotionData.getPromotion();
        if (promotion != null)
        {
            if (promotion.getPrimaryKey() != null)
            {
                debug("Promotion ID: [M] "
                        + AdvancePromotionUtil
                                .checkContents(promotion.getPrimaryKey().getStringRepresentation()));
            } else
            {
                debug("Promotion ID: [M] NULL");
            }
            debug("Promotion Code: [M] " + AdvancePromotionUtil.checkContents(promotion.getCode()));
            if (promotion.getValcId() != null)
            {
                debug("Promotion Valc ID: [M] "
                        + AdvancePromotionUtil.checkContents(promotion.getValcId()
                                .getStringRepresentation()));
            } else
            {
                debug("Promotion Valc ID: [M] NULL");
            }
            debug("Promotion Maximise: [M] " + promotion.getPromMaximise());
            debug("Promotion Day 1: [M] " + promotion.getDay1());
            debug("Promotion Day 2: [M] " + promotion.getDay2());
            debug("Promotion Day 3: [M] " + promotion.getDay3());
            debug("Promotion Day 4: [M] " + promotion.getDay4());
            debug("Promotion Day 5: [M] " + promotion.getDay5());
            debug("Promotion Day 6: [M] " + promotion.getDay6());
            debug("Promotion Day 7: [M] " + promotion.getDay7());
            // When promotionData has no primary key, the promotion's campaign id is logged in its
            // place.
            if (promotionData.getPrimaryKey() != null)
            {
                debug("Promotion PCMP ID: [M] "
                        + AdvancePromotionUtil.checkContents(promotionData.getPrimaryKey()
                                .getStringRepresentation()));
            } else
            {
                debug("Promotion PCMP ID: [M] -" + promotion.getCampaignId());
            }
            
            debug("Promotion Authorised: [M] " + promotion.getAuthorised());
            debug("Promotion prce override: [M] " + promotion.getPriceOverride());
            debug("Promotion Orgu ID Created At: [M] " + promotion.getOrguIdCreatedAt());
            debug("No of Sets: " + promotionData.getPromotionSets().size());
            debug("Promotion L Count: " + promotion.getLCount());
            
        } else
        {
            debug("Promotion not set");
        }
        
        debug("SET DATA");
        Collection promSets = promotionData.getPromotionSets();
        if (promSets != null)
        {
            Iterator it = promSets.iterator();
            if (it != null)
            {
                while (it.hasNext())
                {
                    PromotionSetDTO set = (PromotionSetDTO) it.next();
                    if (set != null)
                    {
                        debug("Set ID: [M] " + set.getPrimaryKey());
                        debug("Promotion ID: [M] " + set.getPromotionId());
                        debug("Set Selection: [M] UNKNOWN");
                        debug("Set L Count: [M] " + set.getLCount());
                    }
                }
            }
        }
        
        debug("MEMBER DATA");
        Collection members = promotionData.getPromotionMembers();
        if (members != null)
        {
            Iterator it = members.iterator();
            if (it != null)
            {
                while (it.hasNext())
                {
                    PromotionMemberDTO member = (PromotionMemberDTO) it.next();
                    if (member != null)
                    {
                        
                        debug("Member ID: [M] " + member.getPrimaryKey());
                        debug("Member Set ID: [M] " + member.getPromSetId());
                        debug("Member Key ID: [M] " + member.getMemberKey());
                        debug("Member Key Type: [M] " + member.getKeyType());
                        debug("Member L Count: [M] " + member.getLCount());
                    }
                }
            }
        }
        Map rulesMap = view.getRulesDTOCol();
        if (rulesMap != null)
        {
            Iterator it = rulesMap.keySet().iterator();
            if (it != null)
            {
                while (it.hasNext())
                {
                    PromotionRulesDTO rules = (PromotionRulesDTO) rulesMap.get(it.next());
                    if (rules != null)
                    {
                        debug("Rules ID: [M] " + rules.getPrimaryKey());
                        debug("Rules Set ID: [M] " + rules.getPromotionSetId());
                        debug("Rules Promo ID: [M] " + rules.getPromotionId());
                        debug("Rules Discount: " + rules.getDiscountTypeId());
                        debug("Rules Target Type: [M] " + rules.getTargetTypeId());
                        debug("Rules Benefit: " + rules.getBenefit());
                        debug("Rules Target Value: [M] " + rules.getTarget());
                        debug("Rules L Count: " + rules.getLCount());
                        promotionData.setPromotionRulesDTOMap(rulesMap);
                    }
                }
            }
        }
        debug("Target Type " + view.getSelectedTargetType());
        debug("Discount Type " + view.getSelectedDiscountType());
        debug("Set Name: " + view.getSetsName());
        debug("Target Value: " + view.getTargetValue());
        debug("Discount Value: " + view.getDiscountValue());
        
    }
    
    /**
     * The level check only skips the logging call; the message string has already been built by
     * the caller.
     */
    public void info(String message)
    {
        if (log.isInfoEnabled())
        {
            log.info(message);
        }
    }
    
    public void debug(String message)
    {
        if (log.isDebugEnabled())
        {
            log.debug(message);
        }
    }
    
}
