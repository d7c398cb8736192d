/*
 * Extends the basic promotion view with everything the promotion edit page binds to: trigger type
 * choices, date and time strings, day and time flags, rule and allocation wrappers, and permission
 * checks. Date and time setters parse text and write it straight into the wrapped promotion, while
 * getters format it back, using empty strings for nulls. Ownership drives permissions:
 * isSameOrganisation compares the context unit's code with the creator's, and getCanModify and
 * getTypeText depend on it. Rule and allocation collections are rebuilt from the promotion on
 * every call, skipping deleted entries.
 */
package com.cytelin.v21.star2.application.maintenance.displayer.promotion;

import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionAllocation;
import com.cytelin.v21.star2.domain.promotion.IPromotionRule;
import com.cytelin.v21.star2.inf.util.Dates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts2.util.ListEntry;

public class PromotionDisplayer extends BasicPromotionDisplayer implements Serializable {

    /**
     * Fixed list of four trigger types in the order 12001, 12002, 12004, 12003, each labelled from
     * the message key promotion.maintenance.type followed by the code.
     */
    private final class PromotionTriggerTypes extends ArrayList<ListEntry> {

        public PromotionTriggerTypes() {
            addType(12001);
            addType(12002);
            addType(12004);
            addType(12003);
        }

        private void addType(int type) {
            String text = getTriggerTypeText(type);
            add(new ListEntry(type, text, false));
        }

        private String getTriggerTypeText(int type) {
            return getText("promotion.maintenance.type." + type);
        }

    }

    protected static String MAX_SYSTEM_TIME = "23:59:59:59";

    protected static String MIN_SYSTEM_TIME = "00:00:00:00";

    /**
     * Final, so getSelectedTriggerTypeText can always reach its label lookup; the setter replaces
     * the contents rather than the instance.
     */
    private final PromotionTriggerTypes promotionTriggerTypes = new PromotionTriggerTypes();

    /**
     * Null until the page sets it, in which case the getter falls back to the promotion's stored
     * type constant.
     */
    private String selectedTriggerType;

    private boolean activeAllDay;

    private boolean activeEveryDay;

    private String couponCode;

    /**
     * Organisational unit of the session context, used for the ownership and allocation checks.
     * When it is null, isSameOrganisation is false.
     */
    private IOrganisationalUnit userOrgu;
    
    private boolean containsRules = false;

    public PromotionDisplayer(IPromotion promotion, IOrganisationalUnit contextOrgu) {
        super(promotion);
        this.userOrgu = contextOrgu;
        // Both flags are only ever set to true here. A promotion with just one time set, or with
        // any day off, starts with its flag false.
        if (promotion.getStartTime() == null && promotion.getEndTime() == null) {
            activeAllDay = true;
        }
        // everyday
        if (promotion.getDay1() && promotion.getDay2() && promotion.getDay3() && promotion.getDay4() && promotion.getDay5() && promotion.getDay6()
                && promotion.getDay7()) {
            activeEveryDay = true;
        }

    }

    public List<ListEntry> getPromotionTriggerTypes() {
        return promotionTriggerTypes;
    }

    public void setPromotionTriggerTypes(List<ListEntry> promotionTriggerTypes) {
        this.promotionTriggerTypes.clear();
        this.promotionTriggerTypes.addAll(promotionTriggerTypes);
    }

    public boolean getActiveAllDay() {
        return activeAllDay;
    }

    public void setActiveAllDay(boolean activeAllDay) {
        this.activeAllDay = activeAllDay;
    }

    public boolean getActiveEveryDay() {
        return activeEveryDay;
    }

    public void setActiveEveryDay(boolean activeEveryDay) {
        this.activeEveryDay = activeEveryDay;
    }

    public boolean getCanStep() {
        // Only 12002 and 12004 allow steps and thresholds. parseInt throws NumberFormatException
        // when the selected type is not numeric text.
        if (Integer.parseInt(getSelectedTriggerType()) != 12002 && Integer.parseInt(getSelectedTriggerType()) != 12004)
            return false;
        else
            return true;
    }

    public boolean getCanThreshold() {
        return getCanStep();
    }

    public boolean getCanModify() {
        // Ownership is checked first, so a promotion from another unit is read-only whatever its
        // status.
        if (!isSameOrganisation()) {
            return false;
        }

        // Status 4 is the one parseStatus labels active; an expired promotion in any other status
        // stays editable.
        if (getPromotion().isExpired() && getPromotion().getStatus() == 4) {
            // Expired active promotions cannot be modified
            return false;
        }
        // All other statuses can be modified
        return true;
    }

    public boolean getCanEnterCoupon() {
        // Cannot add a coupon code if the promotion contains rules
        if (getRules() == null || getRules().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getCanModifyStartDate() {
        // Example: a past start date with status 8 returns true, while the same date with status 4
        // returns false.
        if (getPromotion().getStartDate() == null)
            // Promotions with no date can be edited
            return true;
        else if (Dates.isFuture(getPromotion().getStartDate()))
            // Future promotions can be edited
            return true;
        else {
            // Only active promotions cannot be edited
            if (getPromotion().getStatus() != 4)
                return true;
            else
                return false;
        }
    }

    public String getSelectedTriggerType() {
        if (selectedTriggerType != null)
            return selectedTriggerType;
        else
            return String.valueOf(getPromotion().getType().getConstant());
    }

    public String getSelectedTriggerTypeText() {
        // Reads the promotion's stored type, not selectedTriggerType, so a pending selection does
        // not change this text until it is written into the promotion.
        Integer constant = getPromotion().getType().getConstant();
        return promotionTriggerTypes.getTriggerTypeText(constant);
    }

    public String getActiveTimeText() {
        MessageFactory mf = MessageFactory.getInstance();
        if (getActiveAllDay()) {
            return mf.getText("promotion.maintenance.allDay");
        } else {
            // Null times become empty strings, so a promotion with only an end time yields " - "
            // followed by that time.
            return getStartTime() + " - " + getEndTime();
        }
    }

    public void setSelectedTriggerType(String type) {
        selectedTriggerType = type;
    }

    public Collection<PromotionRuleDisplayer> getRules() {
        // A new wrapper is made for each rule on every call, so two calls return different
        // PromotionRuleDisplayer instances.
        ArrayList<PromotionRuleDisplayer> rules = new ArrayList<PromotionRuleDisplayer>();
        if (getPromotion().getRules() != null) {
            for (IPromotionRule rule : getPromotion().getRules()) {
                if (!rule.isDeleted())
                    rules.add(new PromotionRuleDisplayer(getPromotion(), rule, userOrgu));
            }
        }
        return rules;
    }

    public PromotionRuleDisplayer getRule(String id) {
        // Linear search over the non-deleted rules; it returns null when no rule has the given id.
        for (Object o : getRules()) {
            PromotionRuleDisplayer rule = (PromotionRuleDisplayer) o;
            if (rule.getRule().getId().equals(id))
                return rule;
        }

        return null;
    }

    public Collection<PromotionAllocationDisplayer> getAllocations() {
        // Deleted allocations are left out, matching getRules.
        Collection<PromotionAllocationDisplayer> allocations = new ArrayList<PromotionAllocationDisplayer>();
        if (getPromotion().getAllocations() != null) {
            for (IPromotionAllocation allocation : getPromotion().getAllocations()) {
                if (!allocation.isDeleted())
                    allocations.add(new PromotionAllocationDisplayer(allocation));
            }
        }
        return allocations;
    }

    public String getStartDate() {

        // A missing date comes back as an empty string rather than null.
        if (getPromotion().getStartDate() == null) {
            return "";
        }
        return com.cytelin.v21.star2.application.common.util.Dates.displayDateOnly(getPromotion().getStartDate());
    }

    public void setStartDate(String startDate) {
        // The parsed date is moved to the start of its day, and setEndDate moves its date to the
        // end of the day, so a date-only range covers both whole days.
        getPromotion().setStartDate(DateFunctions.setStartOfDay(com.cytelin.v21.star2.application.common.util.Dates.parseDateOnly(startDate)));
    }

    public String getStartTime() {

        if (getPromotion().getStartTime() == null) {
            return "";
        }
        return com.cytelin.v21.star2.application.common.util.Dates.displayTime(getPromotion().getStartTime());
    }

    public void setStartTime(String startTime) {
        // The parsed time replaces the stored one directly; activeAllDay is not recomputed here.
        getPromotion().setStartTime(com.cytelin.v21.star2.application.common.util.Dates.parseTime(startTime));
    }

    public String getEndDate() {
        if (getPromotion().getEndDate() == null) {
            return "";
        }
        return com.cytelin.v21.star2.application.common.util.Dates.displayDateOnly(getPromotion().getEndDate());
    }

    public void setEndDate(String endDate) {
        getPromotion().setEndDate(DateFunctions.setEndOfDay(com.cytelin.v21.star2.application.common.util.Dates.parseDateOnly(endDate)));
    }

    public String getEndTime() {

        if (getPromotion().getEndTime() == null) {
            return "";
        }
        return com.cytelin.v21.star2.application.common.util.Dates.displayTime(getPromotion().getEndTime());
    }

    public void setEndTime(String endTime) {
        getPromotion().setEndTime(com.cytelin.v21.star2.application.common.util.Dates.parseTime(endTime));
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
    
    /**
     * Determines whether the promotion has at least one rule that is not deleted.
     * 
     * @return <code>true</code> if a non-deleted rule exists, <code>false</code> otherwise
     */
    public boolean isContainsRules() {
        // The field is reset and recomputed on each call, so the result tracks the promotion's
        // current rules rather than a cached value.
        containsRules = false;
        if (getPromotion().getRules() != null && !getPromotion().getRules().isEmpty()) {
            for (IPromotionRule rule : getPromotion().getRules()) {
                if (!rule.isDeleted()) {
                    containsRules = true;
                    break;
                }
            }
        } else {
            containsRules = false;
        }
        return containsRules;
    }

    public boolean isMarkdown() {
        boolean isMarkdown = false;
        IPromotion promotion = getPromotion();
        if (promotion != null) {
            // A null promotion gives false; otherwise the type constant is unboxed and compared
            // with 12003.
            isMarkdown = 12003 == promotion.getType().getConstant().intValue();
        }
        return isMarkdown;
    }

    /**
     * Determines whether the current organisational unit from the session is the
     * same as the one that created the promotion.
     *
     * @return <code>true</code> in case they're the same, <code>false</code> otherwise
     */
    public boolean isSameOrganisation() {
        if (userOrgu != null) {
            IPromotion promotion = getPromotion();
            IOrganisationalUnit orgUnitCreatedBy = promotion.getOrgUnitCreatedBy();
            // Codes are compared, not object identity, and a promotion with no creator unit never
            // counts as the same organisation.
            return (userOrgu != null && orgUnitCreatedBy != null && userOrgu.getCode().equals(orgUnitCreatedBy.getCode()));
        }
        return false;
    }

    /**
     * Determines the type display of the selected promotion.
     *
     * @return the local type text when the promotion belongs to the current
     * organisational unit, otherwise the company type text
     */
    public String getTypeText() {
        // Any promotion not created by the context unit, including when that unit is null, is
        // labelled with the company type text.
        return isSameOrganisation() ? getText("promotion.maintenance.type.local") :
                getText("promotion.maintenance.type.company");
    }

    /**
     * Determines if promotion allocation is permitted to districts/branches under
     * a company by the current organisation unit.
     *
     * @return <code>true</code> when the current org unit and promotion belong to
     * a company. Otherwise <code>false</code>.
     */
    public boolean isAllocationsAllowed() {
        IOrganisationalUnit contextUnit = this.userOrgu;
        IOrganisationalUnit promoUnit = this.getPromotion().getOrgUnitCreatedBy();
        // instanceof is false for null, so a missing context unit or creator unit denies
        // allocations.
        return contextUnit instanceof ICompany && promoUnit instanceof ICompany;
    }
}
