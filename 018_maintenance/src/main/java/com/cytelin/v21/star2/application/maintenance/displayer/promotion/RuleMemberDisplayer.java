/*
 * Presents one promotion rule member as a table row. The key type code picks a localized label,
 * and when the member's object is an IProduct, price, pack size, supplier, cost, margin and status
 * are read live from that product; for other members those fields give null or an empty string.
 * Nothing is cached, so every getter reflects the current member and product. setReducedPrice is
 * the only writer, storing a markdown price on the member that getReducedPrice returns.
 */
package com.cytelin.v21.star2.application.maintenance.displayer.promotion;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.common.util.TypeConversions;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionRuleMember;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class RuleMemberDisplayer extends BaseDisplayer implements Serializable {
    protected Logger log = Logger.getLogger(this.getClass());

    private IPromotion owningPromotion;
    private IPromotionRuleMember member;

    public RuleMemberDisplayer(IPromotion owningPromotion, IPromotionRuleMember member, IOrganisationalUnit contextOrgu) {
        this.owningPromotion = owningPromotion;
        this.member = member;
    }

    /**
     * Codes outside the five cases return null instead of a label.
     */
    public String getMemberType() {
        MessageFactory mf = MessageFactory.getInstance();
        switch (member.getMemberKeyType()) {
            case 2 : return mf.getText("promotion.maintenance.keytype.product");
            case 4: return mf.getText("promotion.maintenance.keytype.group");
            case 14 : return mf.getText("promotion.maintenance.keytype.loyaltyScheme");
            case 25: return mf.getText("promotion.maintenance.keytype.concession");
            case 1: return mf.getText("promotion.maintenance.keytype.sellingcode");

            default:
                return null;

        }
    }

    public IPromotionRuleMember getMember() {
        return member;
    }

    /**
     * Delegates to the member, passing the promotion held since construction.
     */
    public boolean getExistingMember() {
        return member.isExistingMember(owningPromotion);
    }

    public boolean isProduct() {
        return (member.getMemberKeyType() == 2);
    }

    public boolean isProductGroup() {
        return (member.getMemberKeyType() == 3);
    }

    public boolean isConcession() {
        return (member.getMemberKeyType() == 25);
    }

    // Product specific display fields
    public BigDecimal getPrice() {
        // Current retail price, or null when the member is not a product or the product has none;
        // setReducedPrice compares input against this.
        Object memberObject = getMember().getMemberObject();

        if (memberObject instanceof IProduct) {
            IProduct product = (IProduct) memberObject;
            IPrice currentRetailPrice = product.getCurrentRetailPrice();
            if (currentRetailPrice != null) {
                return currentRetailPrice.getPrice();
            }
        }
        return null;
    }

    public String getPacksize() {
        Object memberObject = getMember().getMemberObject();

        if (memberObject instanceof IProduct) {
            IProduct product = (IProduct) memberObject;
            return product.getPackSize();
        }
        return null;
    }

    /**
     * Two empty cases differ: an empty string for a product with no preferred purchase unit, null
     * when the member is not a product.
     */
    public String getSupplier() {
        Object memberObject = getMember().getMemberObject();

        if (memberObject instanceof IProduct) {
            IProduct product = (IProduct) memberObject;
            IUnitOfPurchase purchaseUnit = product.getPreferredBuy();
            return purchaseUnit == null ? "" : purchaseUnit.getSupplier().getCode();
        }
        return null;
    }

    /**
     * Products with a notional margin hide their cost; otherwise the preferred unit's current
     * price is read without a null check, so it must be present.
     */
    public BigDecimal getUnitCost() {
        Object memberObject = getMember().getMemberObject();

        if (memberObject instanceof IProduct) {
            IProduct product = (IProduct) memberObject;
            if (product.isNotionalMargin()) {
                return null;
            }
            IUnitOfPurchase purchaseUnit = product.getPreferredBuy();
            return purchaseUnit == null ? null : purchaseUnit.getCurrentPrice().getPrice();
        }
        return null;
    }

    /**
     * Uses the margin's own string form, and an empty string rather than null when there is no
     * margin or no product.
     */
    public String getMargin() {
        Object memberObject = getMember().getMemberObject();

        if (memberObject instanceof IProduct) {
            IProduct product = (IProduct) memberObject;
            if (product.getMargin() != null) {
                return "" + product.getMargin();
            }
        }
        return "";
    }

        /**
         * A product without a status code throws NullPointerException here.
         */
        public String getStatus() {
        Object memberObject = getMember().getMemberObject();
        if (memberObject instanceof IProduct) {
            IProduct product = (IProduct) memberObject;
            IValidationCode statusCode = product.getProductStatus();
            return statusCode.getDescription();
        }
        return null;
    }

    /**
     * The markdown price is stored on the member, not the product; the product check only limits
     * it to product members.
     */
    public BigDecimal getReducedPrice() {
        Object memberObject = getMember().getMemberObject();
        if (memberObject instanceof IProduct) {
            return (member.getMarkDownPrice());
        }
        return null;
    }

    /*
    reduced cost price is not available; always null
    */
    public BigDecimal getReducedCostPrice() {
        Object memberObject = getMember().getMemberObject();
        if (memberObject instanceof IProduct) {
            IProduct product = (IProduct) memberObject;
            if (product.isNotionalMargin()) {
                return null;
            }
            return null;
        }
        return null;
    }

    /*
    reduced margin is not available; always null
     */
    public BigDecimal getReducedMargin() {
        return null;
    }


    // only accepts a reduced price below the current retail price, if there is one
    public void setReducedPrice(String screenValue) {
        // Null or empty input leaves the markdown unchanged. With a retail price of 2.50, input
        // 2.00 is stored while 2.50 or 3.00 is silently ignored; with no retail price the parsed
        // value is stored as is, including null if parsing gives null.
        if (screenValue != null && !screenValue.equals("")) {
            //parse the input
            BigDecimal value = TypeConversions.stringToCurrencyValue(screenValue);

            if (getPrice() != null) {
                if (value != null && value.compareTo(getPrice()) < 0)
                {
                    member.setMarkDownPrice(value);
                }
            } else {
                member.setMarkDownPrice(value);
            }
        }
    }

    /**
     * Non-product members give false rather than throwing.
     */
    public boolean isNotionalMargin() {
        Object memberObject = getMember().getMemberObject();
        if (memberObject instanceof IProduct) {
            IProduct product = (IProduct) memberObject;
            return product.isNotionalMargin();
        }
        return false;
    }

    /**
     * The base displayer identifies this row by the member's id.
     */
    @Override
    public String getRowId() {
        return this.member.getId();
    }
}
