/*
 * Builds promotion data for the maintenance controllers. It maps a promotion type number to a
 * mapping key, and it merges edited members into a promotion's member collection. It also loads a
 * promotion by key, fills missing weekdays from the promotion's organisational-unit allocation,
 * and computes a localized descriptor together with an internal type, quantity and value.
 * findDataByPrimaryKey uses checkPromotionType, which chains the three private checks to decide
 * whether a promotion is advanced; only non-advanced valid promotions get a computed descriptor.
 * All methods are static and share no state, and results are written into the PromotionData passed
 * in or returned.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionAllocatedOrguServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class for controllers
 */
public final class PromotionsHelper {

    /**
     * This method get promotion type
     * @param promoType promotion type
     * @return promotion string 
     */
    public static String getPromotionTypeMappingKey(int promoType) {
        // The cases cover the internal type numbers that findDataByPrimaryKey stores: 3 gives
        // "Markdown", and 1, 4, 5 and 6 give "Bundle". Any other value, including the 0 stored
        // when no branch matched, gives "Success". For example, 5 returns "Bundle".
        switch (promoType) {
            case 3:
                return "Markdown";
            case 1:
            case 4:
            case 5:
            case 6:
                return "Bundle";
            default:
                return "Success";
        }
    }

    /**
     * Updates existing promotion members from the given members and adds the ones not yet present.
     * @param promotionData promotion to update
     * @param promMembers new or changed members
     */
    public static void updatePromotionMembers(PromotionData promotionData, Collection promMembers) {
        // oldMembers is read once before the loop; when it is null, no matching happens and every
        // incoming member is appended.
        Collection oldMembers = promotionData.getPromotionMembers();
        Iterator itNew = promMembers.iterator();
        PromotionMemberDTO currentMember = null;
        PromotionMemberDTO oldMember = null;
        while (itNew.hasNext()) {
            boolean matched = false;
            currentMember = (PromotionMemberDTO)itNew.next();
            // A member without a primary key is always treated as new and appended, even if its
            // member key equals that of an existing member.
            if (currentMember.getPrimaryKey() == null) {
                matched = false;
            } else if (oldMembers != null) {
                Iterator itOld = oldMembers.iterator();
                while (itOld.hasNext()) { // Check if the element is in the collection
                    oldMember = (PromotionMemberDTO)itOld.next();
                    // Keys are compared by string representation, ignoring case, so "ABC" matches
                    // "abc"; the first old member that matches is updated. Both member keys must
                    // be non-null here.
                    if (oldMember.getMemberKey().getStringRepresentation()
                            .equalsIgnoreCase(currentMember.getMemberKey().getStringRepresentation())) {
                        matched = true;
                        break;
                    }

                }
            }
            // oldMember is only meaningful when matched is true; otherwise it may hold the last
            // element scanned and is not used.
            if (matched) {
                // Fields are copied onto the existing object in place, so it keeps its own primary
                // key and position in the collection, and the incoming object is not stored.
                oldMember.setAction(currentMember.getAction());
                oldMember.setExcluded(currentMember.getExcluded());
                oldMember.setKeyType(currentMember.getKeyType());
                oldMember.setMarkedDownPrice(currentMember.getMarkedDownPrice());
                oldMember.setMemberKey(currentMember.getMemberKey());
                oldMember.setPromSetId(currentMember.getPromSetId());
            } else {
                // Re-reading the collection, instead of using oldMembers, makes later iterations
                // reuse a Vector created by an earlier one rather than replacing it; oldMembers
                // itself stays null for the whole loop in that case.
                if (promotionData.getPromotionMembers() == null) {
                    promotionData.setPromotionMembers(new Vector());
                }
                promotionData.getPromotionMembers().add(currentMember);
            }
        }
    }

    /**
     * Loads the promotion data and sets its descriptor and calculated values.
     * @param request current request
     * @param pk promotion primary key
     * @return the promotion data, or null if not found
     * @throws BOException
     * @throws RemoteException
     */
    public static PromotionData findDataByPrimaryKey(HttpServletRequest request, PrimaryKey pk) throws BOException,
            RemoteException {
        // The store is looked up before the promotion; its currency symbol is read only in the
        // fixed-price, save-value and bogof branches.
        IOrganisationalUnitBE storeOU = StrutsActionHelper.getStore(request);
        PromotionData data = PromotionServiceHome.create().findDataByPrimaryKey(pk);
        
        // A null result skips all enrichment and is returned unchanged.
        if (data != null) {
            // When no day is set on the promotion, take the days from its allocated organisational unit.
            if (!data.getPromotion().getDay1() && !data.getPromotion().getDay2() && !data.getPromotion().getDay3()
                    && !data.getPromotion().getDay4() && !data.getPromotion().getDay5() && !data.getPromotion().getDay6()
                    && !data.getPromotion().getDay7()) {

                // This is reached only when all seven day flags are false. The allocation's flags
                // are copied verbatim, so if none is set there either, the promotion still has no
                // days; if no allocation is found, the days stay false.
                PromotionAllocatedOrguDTO promAlloc = PromotionAllocatedOrguServiceHome.create().searchByPromotionId(
                        data.getPromotion().getPrimaryKey());
                if (promAlloc != null) {
                    data.getPromotion().setDay1(promAlloc.getDay1());
                    data.getPromotion().setDay2(promAlloc.getDay2());
                    data.getPromotion().setDay3(promAlloc.getDay3());
                    data.getPromotion().setDay4(promAlloc.getDay4());
                    data.getPromotion().setDay5(promAlloc.getDay5());
                    data.getPromotion().setDay6(promAlloc.getDay6());
                    data.getPromotion().setDay7(promAlloc.getDay7());
                }
            }

            //--- Set the descriptor string -----------------------------------------------------------

            String promoDescriptor = "Invalid Type combination"; // Default promo descriptor string

            // Find the validation code constant
            IValidationCode valcCode = null;
            // Only a RemoteException from the lookup is wrapped in BOException; other failures
            // propagate unchanged.
            try {
                valcCode = ValidationCodeServiceHome.create().findByPrimaryKey(data.getPromotion().getValcId());
            } catch (RemoteException ex) {
                throw new BOException("Exception getting validation code", ex);
            }
            // The constant is read before the validity check, so the validation code lookup runs
            // for every found promotion, even an invalid one.
            int promotionType = valcCode.getConstant();

            // For an invalid promotion, internal type, calculated quantity and value are left
            // untouched, and the descriptor stays the default text.
            if (data.isValidPromo()) {
                int promotionInternalType = 0;
                BigDecimal qty = new BigDecimal(0);
                BigDecimal value = new BigDecimal(0);
                String currency = "";

                // checkPromotionType returns true for advanced promotions; these also keep the
                // default descriptor and untouched calculated fields.
                boolean advancePromotions = checkPromotionType(data);

                if (!advancePromotions) {
                    switch (promotionType) {

                        case 12001:
                        case 12002:
                            // The four conditions in this case test different discount types (5,
                            // 1, 4, 6), so at most one sets the descriptor. Here the benefit is
                            // divided by 100 and truncated. Example: a benefit of 200 gives 200.01
                            // / 100 = 2.0001, so the value is 2 with the bogof key. A benefit of
                            // 50 gives 0.5001, which truncates to 0, so the value falls back to
                            // 50.00 with the bogofpercent key. The value is therefore nonzero only
                            // when the benefit is at least 99.99.
                            if (data.getPromotionTargetType().getConstant().intValue() == 1
                                    && data.getPromotionDiscountType().getConstant() == 5) {

                                value = (data.getPromotionRules().getBenefit().add(new BigDecimal(0.01)))
                                        .divide(new BigDecimal(100), BigDecimal.ROUND_DOWN).setScale(0,
                                                BigDecimal.ROUND_DOWN);
                                String discriptor = "promotion.descriptor.bogof";
                                if (value.doubleValue() == 0.0) {
                                    value = data.getPromotionRules().getBenefit().setScale(2, BigDecimal.ROUND_DOWN);
                                    discriptor = "promotion.descriptor.bogofpercent";
                                }
                                qty = data.getPromotionRules().getTarget().setScale(2, BigDecimal.ROUND_DOWN);
                                currency = storeOU.getCurrency().getHTMLSafeSymbol();
                                promoDescriptor = MessageUtils.message(request, discriptor, new String[] { "" + qty,
                                        "" + value });
                                promotionInternalType = 5;
                            }

                            if (data.getPromotionTargetType().getConstant().intValue() == 1
                                    && data.getPromotionDiscountType().getConstant() == 1) {

                                // setScale without a rounding mode throws ArithmeticException if
                                // digits would be lost. A target of 2.00 becomes 2, but 2.50
                                // throws; the same holds for a benefit with more than two
                                // decimals.
                                qty = data.getPromotionRules().getTarget().setScale(0);
                                value = data.getPromotionRules().getBenefit().setScale(2);
                                currency = storeOU.getCurrency().getHTMLSafeSymbol();

                                promoDescriptor = MessageUtils.message(request, "promotion.descriptor.fixedprice",
                                        new String[] { "" + qty, currency, "" + value });
                                promotionInternalType = 1;
                            }

                            if ((data.getPromotionTargetType().getConstant().intValue() == 1
                                    || data.getPromotionTargetType().getConstant().intValue() == 3
                                    || data.getPromotionTargetType().getConstant().intValue() == 4
                                    || data.getPromotionTargetType().getConstant().intValue() == 5)
                                    && data.getPromotionDiscountType().getConstant() == 4) {

                                // No currency symbol is passed here; the message takes only the
                                // quantity and the value.
                                qty = data.getPromotionRules().getTarget().setScale(0);
                                // Only this branch rounds the benefit down to two decimals and
                                // falls back to a zero value if that fails. The target scaling
                                // above still throws.
                                try {
                                    value = data.getPromotionRules().getBenefit().setScale(2, BigDecimal.ROUND_DOWN);
                                } catch (Exception e) {
                                    value = new BigDecimal(0);
                                }

                                promoDescriptor = MessageUtils.message(request, "promotion.descriptor.savepercent",
                                        new String[] { "" + qty, "" + value });
                                promotionInternalType = 4;
                            }

                            if ((data.getPromotionTargetType().getConstant().intValue() == 1
                                    || data.getPromotionTargetType().getConstant().intValue() == 3
                                    || data.getPromotionTargetType().getConstant().intValue() == 4
                                    || data.getPromotionTargetType().getConstant().intValue() == 5)
                                    && data.getPromotionDiscountType().getConstant() == 6) {

                                qty = data.getPromotionRules().getTarget().setScale(0);
                                // Unlike the discount type 4 branch, this setScale has no rounding
                                // mode or fallback, so a benefit such as 1.005 throws.
                                value = data.getPromotionRules().getBenefit().setScale(2);
                                currency = storeOU.getCurrency().getHTMLSafeSymbol();

                                promoDescriptor = MessageUtils.message(request, "promotion.descriptor.savevalue",
                                        new String[] { "" + qty, currency, "" + value });
                                promotionInternalType = 6;
                            }

                            break;
                        // Validation code 12003 requires target type 1 or 2 with discount type 3;
                        // the message has no arguments, so quantity and value stay zero.
                        case 12003:
                            if ((data.getPromotionTargetType().getConstant().intValue() == 2 || data
                                    .getPromotionTargetType().getConstant().intValue() == 1)
                                    && data.getPromotionDiscountType().getConstant() == 3) {

                                promoDescriptor = MessageUtils.message(request, "promotion.descriptor.markdown");

                                promotionInternalType = 3;
                            }
                            break;
                        // Any other validation code leaves internal type 0 with zero quantity and
                        // value, and the default descriptor.
                        default:
                            // Do nothing
                    }
                    // These setters run for every valid, non-advanced promotion, so one that
                    // matched no branch is stored with type 0, quantity 0 and value 0.
                    data.getPromotion().setInternalPromoType(promotionInternalType);
                    data.getPromotion().setCalculatedQty(qty);
                    data.getPromotion().setCalculatedValue(value);
                }
            }
            // The descriptor is set for every found promotion, whether it is valid, advanced or
            // neither.
            data.setPromotionDescriptor(promoDescriptor);
        }
        return data;
    }

    /**
     * This method check promotion types
     * @param data PromotionData object
     * @return true/false
     */
    private static boolean checkPromotionType(PromotionData data) {
        // Order decides the result. More than one promotion set gives advanced. Otherwise a
        // markdown discount gives simple. Otherwise a member with a key type other than 1 or 2
        // gives advanced; anything else gives simple. The final else is reached only after both
        // markdown and simple checks returned false, so it always yields false. Example: one set,
        // discount type 3 and a member of key type 7 gives false, because the markdown check runs
        // before the member check.
        boolean advancePromotions = true;

        // More than one promotion set makes an advanced promotion
        if (data.getPromotionSets() != null && data.getPromotionSets().size() > 1) {
            advancePromotions = true;

        } else if (markDownPromoCheck(data)) { // Check for markdown promotions

            advancePromotions = false;
        } else if (promoMembersCheck(data)) { // Check for Advance promotions

            advancePromotions = true;
        } else if (simplePromoCheck(data)) { // Check for simple promotions
            advancePromotions = false;
        } else {
            if (!simplePromoCheck(data) && !markDownPromoCheck(data)) {
                advancePromotions = false;
            }

        }
        return advancePromotions;
    }

    /**
     * Checks whether any member has a key type other than 1 or 2.
     * @param data PromotionData object
     * @return true/false
     */
    private static boolean promoMembersCheck(PromotionData data) {
        // The method returns true at the first member whose key type is outside 1 and 2, and false
        // for null or empty members. Example: key types [1, 3, 2] give true when 3 is reached.
        boolean advPromo = false;
        if (data.getPromotionMembers() != null) {
            Iterator membersIT = data.getPromotionMembers().iterator();
            while (membersIT.hasNext()) {
                PromotionMemberDTO member = (PromotionMemberDTO)membersIT.next();
                if (!(member.getKeyType() == 2) && !(member.getKeyType() == 1)) {
                    advPromo = true;
                    break;

                } else {
                    advPromo = false;
                }
            }
        }
        return advPromo;
    }

    /**
     * Checks whether the promotion discount type is markdown.
     * @param data PromotionData object
     * @return true/false
     */
    private static boolean markDownPromoCheck(PromotionData data) {
        boolean markDownPromo = false;
        // A null discount type gives false rather than throwing.
        if (data.getPromotionDiscountType() != null && data.getPromotionDiscountType().getConstant() == 3) {
            markDownPromo = true;

        } else {
            markDownPromo = false;
        }
        return markDownPromo;
    }

    /**
     * Checks for target type 1 whether the last member has key type 1 or 2.
     * @param data PromotionData object
     * @return true/false
     */
    private static boolean simplePromoCheck(PromotionData data) {
        boolean simplePromo = false;
        // The loop overwrites simplePromo for each member without breaking. Key types [1, 7] give
        // false and [7, 1] give true. A target type other than 1, null members or an empty list
        // give false.
        if (data.getPromotionTargetType() != null && data.getPromotionTargetType().getConstant().intValue() == 1
                && data.getPromotionMembers() != null) {
            Iterator membersIT = data.getPromotionMembers().iterator();
            while (membersIT.hasNext()) {
                PromotionMemberDTO member = (PromotionMemberDTO)membersIT.next();
                if ((member.getKeyType() == 2) || (member.getKeyType() == 1)) {
                    simplePromo = true;
                } else {
                    simplePromo = false;
                    continue;
                }
            }
        }
        return simplePromo;
    }
}
