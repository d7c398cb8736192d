/*
 * Adapts one promotion rule for an editing screen. The constructor builds the option lists for
 * target kind, pay-or-get and benefit kind, then initialise turns the rule's numeric type codes
 * and amounts into the selected options, formatted strings and flags the form binds to. Some
 * setters, such as setName and setHasBenefit, write straight through to the rule, while target and
 * benefit stay here as strings. getRuleDisplayText turns the rule back into one sentence, and
 * getMembers wraps each live rule member for display.
 */
package com.cytelin.v21.star2.application.maintenance.displayer.promotion;

import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionRule;
import com.cytelin.v21.star2.domain.promotion.IPromotionRuleMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts2.util.ListEntry;

public class PromotionRuleDisplayer implements Serializable {

    /**
     * Values of the buyOrSpend entries; selectedBuyOrSpend holds one of these, chosen by
     * initialise from the rule's target type.
     */
    public static final int TARGET_BUY = 1;
    public static final int TARGET_SPEND = 2;
    public static final int TARGET_LOYALTY = 3;

    /**
     * Values of the payOrGet entries returned by getSelectedPayOrGet; they share numbers with
     * BENEFIT_VALUE and BENEFIT_BUNDLE but belong to a different list.
     */
    public static final int BENEFIT_GET = 1;
    public static final int BENEFIT_PAY = 2;

    /**
     * Values of the benefitOptions entries; selectedBenefitOption holds one of these, chosen by
     * initialise from the rule's benefit type code.
     */
    public static final int BENEFIT_VALUE = 1;
    public static final int BENEFIT_BUNDLE = 2;
    public static final int BENEFIT_PERCENTAGE = 3;
    public static final int BENEFIT_REDUCED_PERCENTAGE = 4;
    public static final int BENEFIT_QTY_FREE = 5;

    /**
     * Compared with and written to the rule's type string by getHasBenefit and setHasBenefit.
     */
    public static final String PROM_SET_TYPE_BENEFIT = "BENEFIT";
    public static final String PROM_SET_TYPE_TARGET = "TARGET";

    private IPromotion owningPromotion;

    private IPromotionRule rule;
    private IOrganisationalUnit contextOrgu;
    private String defaultCurrencySymbol;

    private final ArrayList<ListEntry> buyOrSpend = new ArrayList<ListEntry>();
    private int selectedBuyOrSpend;

    private Collection <ListEntry> payOrGet;

    private Collection<ListEntry> benefitOptions;
    private int selectedBenefitOption;

    /**
     * Set by initialise: threshold for target types 4 and 5, stepped for benefit types 8 and 10,
     * hasBenefit whenever the rule has a benefit type.
     */
    private boolean threshold;
    private boolean stepped;
    private boolean hasBenefit;

    /**
     * Form text for the target and benefit amounts, filled by initialise; nothing in this class
     * copies them back to the rule.
     */
    private String target;
    private String benefit;

    public PromotionRuleDisplayer(IPromotion owningPromotion, IPromotionRule rule, IOrganisationalUnit contextOrgu) {
        this.owningPromotion = owningPromotion;
        this.rule = rule;
        this.contextOrgu = contextOrgu;
        // contextOrgu and its default tender must be non-null; the symbol is read once and reused
        // in option labels and getRuleDisplayText.
        this.defaultCurrencySymbol = contextOrgu.getDefaultTender().getSymbol();

        buyOrSpend.add(new ListEntry(new Integer(TARGET_BUY), "Buy",false));
        buyOrSpend.add(new ListEntry(new Integer(TARGET_SPEND), "Spend " + defaultCurrencySymbol,false));
        // loyalty targets are only offered for these promotion types
        if (owningPromotion.getType().getConstant().intValue() == 12002 ||
            owningPromotion.getType().getConstant().intValue() == 12004) {
            buyOrSpend.add(new ListEntry(new Integer(TARGET_LOYALTY), "Loyalty",false));
        }

        payOrGet = new ArrayList<ListEntry>();
        payOrGet.add(new ListEntry(BENEFIT_GET, "Get",false));
        payOrGet.add(new ListEntry(BENEFIT_PAY, "Pay",false));

        benefitOptions = new ArrayList<ListEntry>();
        benefitOptions.add(new ListEntry(BENEFIT_VALUE, defaultCurrencySymbol + " off transaction",false));
        benefitOptions.add(new ListEntry(BENEFIT_BUNDLE, defaultCurrencySymbol + " for promotion items (bundle price)",false));
        benefitOptions.add(new ListEntry(BENEFIT_REDUCED_PERCENTAGE, "% off single item in target",false));
        benefitOptions.add(new ListEntry(BENEFIT_PERCENTAGE, "% off all items in this promotion",false));
        benefitOptions.add(new ListEntry(BENEFIT_QTY_FREE, "free item/s from above target items",false));

        initialise();

    }

    /**
     * Builds the sentence from three independent parts: a loyalty prefix for target type 8, a
     * target clause when the rule has a target, and a benefit clause when it has a benefit.
     * Amounts come from the target and benefit strings, so form edits show, while plurals use the
     * rule's numbers. Example with symbol $, target type 1, target 3, name Wine, benefit type 6
     * and benefit 5.00: Buy 3 items from [Wine] get $5.00 off transaction.
     */
    public String getRuleDisplayText () {
        StringBuffer s = new StringBuffer();
        MessageFactory.getInstance().getText("user.maintenance.display.noPasswordDateChange");
        Integer LOYALTY = new Integer(8);

        if (LOYALTY.equals(rule.getTargetType())) {
            s.append("Loyalty for ");
            s.append("[" + rule.getName() + "]");
        }

        if (rule.getTarget() != null) {
            // Unboxes the target type, so a rule with a target but no target type throws
            // NullPointerException; unlisted types still get the from clause below.
            switch (rule.getTargetType()) {
                case 1: // quantity
                case 4:
                    s.append("Buy ");
                    s.append(getTarget());
                    s.append(" item");
                    if (rule.getTarget().intValue() > 1) {
                        s.append("s");
                    }
                    break;

                case 3:
                case 5:
                    s.append("Spend " + defaultCurrencySymbol);
                    s.append(getTarget());
                    s.append(" on items");
                    break;

                default :
                    break;
            }

            s.append(" from ");
            s.append ("[" + rule.getName() + "]");
        }

        if (rule.getBenefit() != null) {
            // As with the target, a benefit without a benefit type throws on unboxing; unlisted
            // types add nothing.
            switch (rule.getBenefitType()) {
                case 6 : // value off transaction
                    s.append(" get " + defaultCurrencySymbol);
                    s.append(getBenefit());
                    s.append(" off transaction");
                    break;

                case 1: // bundle price
                    s.append(" pay " + defaultCurrencySymbol);
                    s.append(getBenefit());
                    s.append(" for all items");
                    break;

                case 9 : // free item / free items
                case 10 : // free item / free items
                    s.append(" get ");
                    s.append(getBenefit());
                    s.append(" free ");
                    break;

                case 4 : // % off all items in this promotion
                case 8 : // % off threshold item in target
                    s.append(" get ");
                    s.append(getBenefit());
                    s.append("% off");
                    if (rule.getBenefit().intValue() > 1) {
                        s.append(" those items");
                    } else {
                        s.append(" that item");
                    }
                    break;

                case 5 : // % off single item in target
                    s.append(" get ");
                    s.append(getBenefit());
                    s.append("% off single item in target");
                    break;

                default :
                    break;
            }
        }
        return s.toString();
    }

    public String getId() {
        return rule.getId();
    }

    public Collection <ListEntry> getBuyOrSpend() {
        return buyOrSpend;
    }

    public Collection<ListEntry> getBenefitOptions() {
        return benefitOptions;
    }

    public void setBenefitOptions(Collection<ListEntry> benefitOptions) {
        this.benefitOptions = benefitOptions;
    }


    public int getSelectedBuyOrSpend() {
        return selectedBuyOrSpend;
    }

    public void setSelectedBuyOrSpend(int selectedBuyOrSpend) {
        this.selectedBuyOrSpend = selectedBuyOrSpend;
    }

    public int getSelectedBenefitOption() {
        return selectedBenefitOption;
    }

    public void setSelectedBenefitOption(int selectedBenefitOption) {
        this.selectedBenefitOption = selectedBenefitOption;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public boolean getThreshold() {
        return threshold;
    }

    public void setThreshold(boolean threshold) {
        this.threshold = threshold;
    }

    public boolean getStepped() {
        return stepped;
    }

    public void setStepped(boolean stepped) {
        this.stepped = stepped;
    }

    /**
     * The rule's type string wins over the stored flag: TARGET gives false and BENEFIT gives true,
     * and only a null rule or any other type falls back to the flag.
     */
    public boolean getHasBenefit() {

        if (getRule() != null && PROM_SET_TYPE_TARGET.equals(getRule().getType())) {
            return false;
        }
        if (getRule() != null && PROM_SET_TYPE_BENEFIT.equals(getRule().getType())) {
            return true;
        }
        return hasBenefit;
    }

    /**
     * Turning the benefit off clears the form's benefit text and option as well as the rule's
     * benefit amount and type, so getRuleDisplayText then prints no benefit clause. Turning it on
     * only marks the rule type. Needs a non-null rule.
     */
    public void setHasBenefit(boolean hasBenefit) {

        this.hasBenefit = hasBenefit;
        if (!hasBenefit) {
            setBenefit("");
            setSelectedBenefitOption(BENEFIT_VALUE);
            getRule().setBenefit(null);
            getRule().setBenefitType(null);
            getRule().setType(PROM_SET_TYPE_TARGET);
        } else {
            getRule().setType(PROM_SET_TYPE_BENEFIT);
        }
    }

    public String getName() {
        return rule.getName();
    }

    public void setName(String name) {
        rule.setName(name);
    }

    public Collection <ListEntry> getPayOrGet() {
        return payOrGet;
    }

    public void setPayOrGet(Collection<ListEntry> payOrGet) {
        this.payOrGet = payOrGet;
    }

    /**
     * Derived from the rule rather than stored: benefit type 1 is the only one shown as Pay, any
     * other code as Get, and a missing benefit type gives -1, which matches no payOrGet entry.
     */
    public int getSelectedPayOrGet() {
        if (rule.getBenefitType() != null) {
            if (rule.getBenefitType().intValue() == 1) {
                return BENEFIT_PAY;
            } else {
                return BENEFIT_GET;
            }
        }
        return -1;
    }

    public IPromotionRule getRule() {
        return rule;
    }

    // return wrapper objects to display
    public Collection<RuleMemberDisplayer> getMembers() {
        // New wrappers are built on each call, so changes to the rule's members show at once;
        // deleted members are left out and a null collection gives an empty list. Each element is
        // cast, so the collection must hold only IPromotionRuleMember objects.
        Collection <RuleMemberDisplayer> members = new ArrayList<RuleMemberDisplayer>();

        if (rule.getMembers() != null) {
            for (Object object : rule.getMembers()) {
                IPromotionRuleMember member = (IPromotionRuleMember) object;
                if (!member.isDeleted()) {
                    members.add(new RuleMemberDisplayer(owningPromotion, member, contextOrgu));
                }
            }
        }
        return members;
    }

    private void initialise() {

        // quantities are shown as whole numbers, values to two decimal places
        if (rule.getTarget() != null) {
            // Target types 1 and 4 are counts, and intValueExact throws ArithmeticException on a
            // fractional target; other types are amounts, and setScale(2) without a rounding mode
            // throws if more than two decimals are needed, e.g. 1.255.
            if ((rule.getTargetType().intValue() == 1) ||
                    (rule.getTargetType().intValue() == 4)) {
                target = String.valueOf(rule.getTarget().intValueExact());
                selectedBuyOrSpend = 1;
            } else {
                target = rule.getTarget().setScale(2).toString();
                selectedBuyOrSpend = 2;
            }
        }

        Integer LOYALTY = new Integer(8);
        // Runs after the block above so a loyalty target replaces Buy or Spend with
        // TARGET_LOYALTY, even when the rule has no target amount.
        if (LOYALTY.equals(rule.getTargetType())) {
            this.selectedBuyOrSpend = 3;
        }

        if (rule.getTargetType() != null) {
            threshold = false;

            if ((rule.getTargetType().intValue() == 4) ||
                (rule.getTargetType().intValue() == 5)) {
                threshold = true;
            }
        }

        if (rule.getBenefit() != null) {

                // Types 6, 1, 4, 8 and 5 are shown to two decimals, e.g. 10 becomes 10.00; the
                // rest must be whole numbers. The same ArithmeticException cases as for the target
                // apply, and a benefit with no benefit type throws on unboxing.
                if ((rule.getBenefitType().intValue() == 6 ||
                    rule.getBenefitType().intValue() == 1 ||
                    rule.getBenefitType().intValue() == 4 ||
                    rule.getBenefitType().intValue() == 8 ||
                    rule.getBenefitType().intValue() == 5)) {
                    benefit = rule.getBenefit().setScale(2).toString();
                } else {
                    benefit = String.valueOf(rule.getBenefit().intValueExact());
                }
        }

        if (rule.getBenefitType() != null) {
            hasBenefit = true;

            // Cases 8 and 10 fall through into 5 and 9, sharing their option while also setting
            // stepped; unlisted codes leave selectedBenefitOption at 0, which matches no entry.
            switch (rule.getBenefitType()) {

                // trans value
                case 6:
                    this.selectedBenefitOption = BENEFIT_VALUE;
                    break;

                // bundle price
                case 1:
                    this.selectedBenefitOption = BENEFIT_BUNDLE;
                    break;

                case 8:  // % off threshold item
                    this.stepped = true;
                case 5 :      // % off single item in target
                    this.selectedBenefitOption = BENEFIT_REDUCED_PERCENTAGE;
                    break;

                case 10 :   // Free unit
                    this.stepped = true;
                case 9 :           // Free item
                    this.selectedBenefitOption = BENEFIT_QTY_FREE;
                    break;

                case 4 :      // % off all items in this promotion
                    this.selectedBenefitOption = BENEFIT_PERCENTAGE;
                    break;

                default :
                    break;
            }
        } else {
            hasBenefit = false;
        }
    }
}
