/*
 * Validates the rule page and copies its choices onto the rule. The target text becomes a
 * BigDecimal target, and the buy/spend option plus the threshold flag choose a target type code.
 * The benefit text, the benefit option and the stepped flag choose a benefit type code. Field
 * errors from valid and validatRuleSelection accumulate and are checked together, so the page can
 * show several problems at once. A rule that passes is added to the promotion only if the
 * promotion does not already hold a rule with the displayer's id.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionRuleDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.math.BigDecimal;

public class ProcessPromotionRuleAction extends BasePromotionAction
{
    /**
     * Appended to benefit errors so that several messages on the same field each end with an HTML
     * line break.
     */
    String HTML_LINE_BREAK = "<br>";

    public ProcessPromotionRuleAction(IPromotionService promotionService)
    {
        super(promotionService);
    }

    public String execute()
    {
        if (isDeleteButtonPressed())
        {
            // Deleting marks the rule and goes back without validating anything it holds.
            getRuleDisplayer().getRule().setDeleted();
            return "previous";
        }
        // Failures surface as field errors. valid stops at its first target or benefit problem,
        // while validatRuleSelection below still runs and may add more.
        valid();

        validatRuleSelection();

        if(hasFieldErrors())
        {
            return "input";
        }

        // The id lookup keeps an edited existing rule from being added a second time; a new rule
        // is attached to the promotion only once it is valid.
        if (getPromotionDisplayer().getRule(getRuleDisplayer().getId()) == null)
        {
            getPromotionDisplayer().getPromotion().addRule(getRuleDisplayer().getRule());
        }
        if (isNextButtonPressed())
        {
            return "next";
        }

        return "success";
    }

    private boolean valid()
    {
        try
        {
            String targetText = getRuleDisplayer().getTarget();
            // A non-numeric target makes the BigDecimal constructor throw NumberFormatException,
            // which the catch below reports with the same message as a missing target.
            BigDecimal target = targetText != null? new BigDecimal(targetText) : null;
            // BUY and SPEND need a target; a missing one is reported as "not numeric".
            if(target == null
                && (getRuleDisplayer().getSelectedBuyOrSpend() == 1 || getRuleDisplayer().getSelectedBuyOrSpend() == 2)){
                addFieldError("ruleDisplayer.target", getText("promotion.maintenance.error.targetNotNumeric"));
                return false;
            }
            // For option 1 (BUY) the target must have no fractional digits: "3" has scale 0 and
            // passes, while "3.5" and even "3.0" have scale 1 and are refused.
            if(getRuleDisplayer().getSelectedBuyOrSpend() == 1 && target.scale()>0){
                addFieldError("ruleDisplayer.target", getText("promotion.maintenance.error.targetNotInteger"));
                return false;
            }
            // Set before the type is chosen; with option 3 (NONE) it is then overwritten with one,
            // so a blank target is accepted there.
            getRuleDisplayer().getRule().setTarget(target);
            // The threshold flag changes only the type code. BUY gives 1, or 4 with threshold;
            // SPEND gives 3, or 5 with threshold. Any other option leaves the target type as it
            // was.
            switch (getRuleDisplayer().getSelectedBuyOrSpend())
            {
                //BUY
                case 1:
                    if(getRuleDisplayer().getThreshold())
                    {
                        getRuleDisplayer().getRule().setTargetType(new Integer(4));
                    }
                    else
                    {
                        getRuleDisplayer().getRule().setTargetType(new Integer(1));
                    }
                    break;
                //SPEND
                case 2:
                    if(getRuleDisplayer().getThreshold())
                    {
                        getRuleDisplayer().getRule().setTargetType(new Integer(5));
                    }
                    else
                    {
                        getRuleDisplayer().getRule().setTargetType(new Integer(3));
                    }
                    break;
                //NONE
                case 3:
                    getRuleDisplayer().getRule().setTarget(BigDecimal.ONE);
                    getRuleDisplayer().getRule().setTargetType(new Integer(8));
                    break;
            }
        }
        catch(NumberFormatException nfe)
        {
            addFieldError("ruleDisplayer.target", getText("promotion.maintenance.error.targetNotNumeric"));
            return false;
        }

        //Benefit
        if (getRuleDisplayer().getHasBenefit())
        {
            try
            {
                // Benefit text that is not numeric ends in the catch below as benefitNotNumeric.
                BigDecimal benefit = new BigDecimal(getRuleDisplayer().getBenefit());
                switch(getRuleDisplayer().getSelectedBenefitOption())
                {
                    // Benefit option 5 needs a whole number, checked by scale as for the BUY
                    // target.
                    case 5:
                        if(benefit.scale()>0)
                        {
                            addFieldError("ruleDisplayer.benefit", getText("promotion.maintenance.error.benefitNotInteger") + HTML_LINE_BREAK);
                            return false;
                        }
                        break;
                }
                // Stepped rules may only use benefit options 4 or 5; for example, stepped with
                // option 2 is refused here before anything is stored.
                if(getRuleDisplayer().getStepped()
                    && getRuleDisplayer().getSelectedBenefitOption() != 5
                    && getRuleDisplayer().getSelectedBenefitOption() != 4)
                {
                    addFieldError("ruleDisplayer.benefit", getText("promotion.maintenance.error.benefitNotAllowed") + HTML_LINE_BREAK);
                    return false;
                }

                // The benefit is stored only after both checks pass, so a refused benefit leaves
                // the rule's previous value.
                getRuleDisplayer().getRule().setBenefit(benefit);
                // Option 1 gives type 6, 2 gives 1, 3 gives 4, 4 gives 5 (8 when stepped) and 5
                // gives 9 (10 when stepped); any other option leaves the benefit type unchanged.
                switch (getRuleDisplayer().getSelectedBenefitOption())
                {
                    case 1:
                        getRuleDisplayer().getRule().setBenefitType(new Integer(6));
                        break;
                    case 2:
                        getRuleDisplayer().getRule().setBenefitType(new Integer(1));
                        break;
                    case 3:
                        getRuleDisplayer().getRule().setBenefitType(new Integer(4));
                        break;
                    case 4:
                        if (getRuleDisplayer().getStepped())
                        {
                            getRuleDisplayer().getRule().setBenefitType(new Integer(8));
                        }
                        else
                        {
                            getRuleDisplayer().getRule().setBenefitType(new Integer(5));
                        }
                        break;
                    case 5:
                        if (getRuleDisplayer().getStepped())
                        {
                            getRuleDisplayer().getRule().setBenefitType(new Integer(10));
                        }
                        else
                        {
                            getRuleDisplayer().getRule().setBenefitType(new Integer(9));
                        }
                        break;
                }
            }
            catch (NumberFormatException nfe2)
            {
                addFieldError("ruleDisplayer.benefit", getText("promotion.maintenance.error.benefitNotNumeric") + HTML_LINE_BREAK);
                return false;
            }
        }

        return true;
    }

    /**
     * Cross-checks the benefit option, the buy/spend option and the stepped and threshold flags,
     * and adds every conflict it finds rather than stopping at the first. It runs even when valid
     * failed and reads only the displayer, not the rule. For example, option 2 with SPEND and
     * threshold set adds two errors here.
     */
    private void validatRuleSelection(){
        PromotionRuleDisplayer rule = getRuleDisplayer();
        switch (rule.getSelectedBenefitOption()) {
            case 2:
                //This benefit option is only appropriate for BUY
                if (rule.getSelectedBuyOrSpend() != 1) {
                    addFieldError("ruleDisplayer.benefit", getText("promotion.maintenance.error.invalidBenefit4Target") + HTML_LINE_BREAK);
                }
                //This benefit option is not allowed with Threshold
                if(rule.getThreshold()){
                    addFieldError("ruleDisplayer.benefit", getText("promotion.maintenance.error.invalidBenefit4TargetThreshold") + HTML_LINE_BREAK);
                }
                break;
        }

        // Options 3 to 5 with SPEND need either stepped or threshold set; the case has no break,
        // but it is the last one in the switch.
        switch (rule.getSelectedBenefitOption()) {
            case 3:
            case 4:
            case 5:
                if((rule.getSelectedBuyOrSpend() == 2)
                        && (!rule.getStepped() && !rule.getThreshold())) {
                    addFieldError("ruleDisplayer.benefit", getText("promotion.maintenance.error.invalidBenefit4Target") + HTML_LINE_BREAK);
                }
        }
        // Stepped with SPEND and threshold set adds both errors below.
        if(rule.getStepped()){
            //Stepped is only appropriate for BUY
            if (rule.getSelectedBuyOrSpend() != 1) {
                addFieldError("ruleDisplayer.benefit", getText("promotion.maintenance.error.invalidTarget4Stepped") + HTML_LINE_BREAK);
            }
            //Stepped is not allowed with Threshold
            if(rule.getThreshold()){
                addFieldError("ruleDisplayer.benefit", getText("promotion.maintenance.error.invalidTargetThreshold4Stepped") + HTML_LINE_BREAK);
            }
        }
    }

    /**
     * Exposes the rule displayer as this action's model object.
     */
    public Object getModel()
    {
        return getRuleDisplayer();
    }
}
