/*
 * Base for the actions that edit one promotion. The campaign, the promotion displayer, the rule
 * displayer, the allocations and the members each live in the session under the action's scope,
 * with a field acting as a per-request cache: setters write to both places, and getters fill the
 * field from the session on first read. Reading the promotion displayer also recomputes the
 * rule-tab and member-tab flags in the session from the promotion, so execute and getModel refresh
 * those flags on each request. validateRulesAndMembers checks for a benefit and for members on
 * every live rule, and adds one page error that names the checks that failed.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionRuleDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.RuleMemberDisplayer;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionRule;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Collection;
import java.util.Iterator;

public class BasePromotionAction extends AbstractBaseAction implements ModelDriven {

    public static final String SKIP_TO_MEMBERS = "skip";
    public static final String PROMOTION_SESSION_KEY = "promotion";
    public static final String PROMOTION_RULE_SESSION_KEY = "promotion_rule";
    public static final String PROMOTION_MEMBER_SESSION_KEY = "promotion_member";
    public static final String PROMOTION_ALLOCATIONS_SESSION_KEY = "allocations";
    public static final String ENABLE_ALLOCATIONS_SESSION_KEY = "enable_allocations";
    public static final String PROMOTION_SEARCH_RESULTS_SESSION_KEY = "promotion_list";
    public static final String ENABLE_MEMBER_TAB_SESSION_KEY = "enable_promotion_member_tab";
    public static final String ENABLE_RULE_TAB_SESSION_KEY = "enable_rule_member_tab";
    public static final String PROMOTION_STATE_CHANGES = "promotionStateChanges";

    private IPromotionalCampaign campaign;
    private String selectedObjectId;
    private PromotionDisplayer promotionDisplayer;
    private PromotionRuleDisplayer ruleDisplayer;
    private Collection allocations;
    private Collection members;


    public BasePromotionAction(IPromotionService promotionService) {
        super(promotionService);
    }

    public IPromotionalCampaign getCampaign() {
        if (campaign == null) {
            // Loading goes through setCampaign, so the value just retrieved is also stored back
            // under the same key.
            setCampaign((IPromotionalCampaign) getSessionStore().retrieve(PROMOTION_CAMPAIGN_SESSION_KEY, getScope()));
        }
        return campaign;
    }

    public void setCampaign(IPromotionalCampaign campaign) {
        getSessionStore().store(PROMOTION_CAMPAIGN_SESSION_KEY, getScope(), campaign);
        this.campaign = campaign;
    }


    public PromotionDisplayer getPromotionDisplayer() {
        if (promotionDisplayer == null) {
            // The field is filled directly, not through setPromotionDisplayer, so reading the
            // displayer leaves the allocations flag as it is.
            promotionDisplayer = (PromotionDisplayer) getSessionStore().retrieve(PROMOTION_SESSION_KEY, getScope());
        }

        if (promotionDisplayer == null) {
            // With no displayer, both tab flags are removed.
            getSessionStore().remove(ENABLE_MEMBER_TAB_SESSION_KEY, getScope());
            getSessionStore().remove(ENABLE_RULE_TAB_SESSION_KEY, getScope());
        } else {
            // Example: a promotion that allows rules but whose displayer holds none gets the rule
            // tab only; once it contains rules, both tabs are enabled. A promotion that does not
            // allow rules gets the member tab only.
            if (promotionDisplayer.getPromotion().isAllowsRules()) {
                getSessionStore().store(ENABLE_RULE_TAB_SESSION_KEY, getScope(),"true");
                if (!promotionDisplayer.isContainsRules()) {
                    getSessionStore().remove(ENABLE_MEMBER_TAB_SESSION_KEY, getScope());
                }  else {
                    getSessionStore().store(ENABLE_MEMBER_TAB_SESSION_KEY, getScope(),"true");
                }
            } else {
                getSessionStore().store(ENABLE_MEMBER_TAB_SESSION_KEY, getScope(),"true");
                getSessionStore().remove(ENABLE_RULE_TAB_SESSION_KEY, getScope());
            }
        }
        return promotionDisplayer;
    }

    public void setPromotionDisplayer(PromotionDisplayer promotionDisplayer) {
        getSessionStore().store(PROMOTION_SESSION_KEY, getScope(), promotionDisplayer);
        // The argument must be non-null, because it is dereferenced right after being stored. The
        // allocations flag is set or removed to match the displayer.
        if (promotionDisplayer.isAllocationsAllowed()) {
            storeSessionValue(ENABLE_ALLOCATIONS_SESSION_KEY, "true");
        } else {
            removeSessionValue(ENABLE_ALLOCATIONS_SESSION_KEY);
        }
        this.promotionDisplayer = promotionDisplayer;
    }

    public PromotionRuleDisplayer getRuleDisplayer() {
        if (ruleDisplayer == null) {
            setRuleDisplayer((PromotionRuleDisplayer) getSessionStore().retrieve(PROMOTION_RULE_SESSION_KEY, getScope()));
        }
        return ruleDisplayer;
    }

    public void setRuleDisplayer(PromotionRuleDisplayer ruleDisplayer) {
        getSessionStore().store(PROMOTION_RULE_SESSION_KEY, getScope(), ruleDisplayer);
        this.ruleDisplayer = ruleDisplayer;
    }

    public String getSelectedObjectId() {
        return selectedObjectId;
    }

    public void setSelectedObjectId(String selectedObjectId) {
        this.selectedObjectId = selectedObjectId;
    }


    public Collection getAllocations() {
        if (allocations == null) {
            setAllocations((Collection) getSessionStore().retrieve(PROMOTION_ALLOCATIONS_SESSION_KEY, getScope()));
        }
        return allocations;
    }

    public void setAllocations(Collection allocations) {
        getSessionStore().store(PROMOTION_ALLOCATIONS_SESSION_KEY, getScope(), allocations);
        this.allocations = allocations;
    }

    public Collection<RuleMemberDisplayer> getMembers() {
        if (members == null) {
            setMembers((Collection<RuleMemberDisplayer>) getSessionStore().retrieve(PROMOTION_MEMBER_SESSION_KEY, getScope()));
        }
        return members;
    }

    public void setMembers(Collection<RuleMemberDisplayer> members) {
        getSessionStore().store(PROMOTION_MEMBER_SESSION_KEY, getScope(), members);
        this.members = members;
    }


    public String execute() {
        // Called only for its side effect of refreshing the tab flags in the session.
        getPromotionDisplayer();
        return Action.SUCCESS;
    }

    public Object getModel() {
        // Request parameters bind onto the session's promotion displayer, which also refreshes the
        // tab flags before binding.
        return getPromotionDisplayer();
    }


    /**
     * Example: with no rules, both flags are set and only the combined message is added. If rules
     * exist and a benefit is found but one non-deleted rule has no members, only the member error
     * is added. Deleted rules are skipped. The method returns true only when neither error was
     * found.
     */
    public boolean validateRulesAndMembers() {
        IPromotion promotion = getPromotionDisplayer().getPromotion();
        boolean benefitError = false;
        boolean memberError = false;

        // Check there is a benefit for this promotion
        if (promotion.getRules() == null || promotion.getRules().isEmpty()) {
            benefitError = true;
            memberError = true;
        } else {
            // The service's benefit check runs only when the promotion has at least one rule.
            if (!getPromotionService().hasBenefit(getPromotionDisplayer().getPromotion())) {
                benefitError = true;
            }
            for (Iterator i = promotion.getRules().iterator(); i.hasNext(); ) {
                IPromotionRule rule = (IPromotionRule) i.next();
                if (!rule.isDeleted()) {
                    if (rule.getMembers() == null || rule.getMembers().isEmpty()) {
                        memberError = true;
                        // One rule with no members is enough to fail, so the loop stops at the
                        // first one.
                        break;
                    }
                }
            }
        }
        if (benefitError && memberError) {
            addFieldError("genericPageError", getText("promotion.maintenance.error.benefitAndMemberError"));
        } else if (!benefitError && memberError) {
            addFieldError("genericPageError", getText("promotion.maintenance.error.memberError"));
        } else if (benefitError && !memberError) {
            addFieldError("genericPageError", getText("promotion.maintenance.error.noBenefit"));
        }

        return !benefitError && !memberError;
    }

    public boolean isLoyaltySchemeEnabled() {
        PromotionRuleDisplayer disp = getRuleDisplayer();
        // Returns true only when the rule's target type is 8. A rule displayer holding a rule must
        // be loaded, or this fails.
        if (disp.getRule().getTargetType().intValue() == 8) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isProductGroupEnabled() {
        PromotionDisplayer displayer = getPromotionDisplayer();
        // With no displayer or no promotion loaded this defaults to true; otherwise it follows
        // isNotMarkDown.
        if (displayer != null) {
            IPromotion promotion = displayer.getPromotion();
            if (promotion != null) {
                return promotion.isNotMarkDown();
            }
        }
        return true;
    }

}
