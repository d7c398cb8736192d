/*
 * Holds a TXN_DETAIL_DISCNT row for a discount on a transaction line, with its BigDecimal amount,
 * a voided flag, a reason code and type, and promotion and campaign codes. Each setter passes the
 * field's current value and the new one to the inherited setModified and then assigns, so the old
 * value is read before it is replaced.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import java.math.BigDecimal;

/**
 * DTO of TransactionLineDiscount, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TransactionLineDiscountDTO extends PersistenceEntity implements ITransactionLineDiscountPI
{
    // BigDecimal keeps the exact decimal value, and the field stays null until setAmount is
    // called.
    private BigDecimal amount;
    // Boxed Boolean, so it has three states: true, false, or null when never set; callers that
    // unbox it must handle null.
    private Boolean voided;
    private String reasonCode;
    private String reasonType;
    private String promotionCode;
    private String campaignCode;

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount)
    {
        setModified(this.amount, amount);
        this.amount = amount;
    }

    public Boolean getVoided()
    {
        return voided;
    }

    public void setVoided(Boolean voided)
    {
        setModified(this.voided, voided);
        this.voided = voided;
    }

    public String getReasonCode()
    {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode)
    {
        setModified(this.reasonCode, reasonCode);
        this.reasonCode = reasonCode;
    }

    public String getReasonType()
    {
        return reasonType;
    }

    public void setReasonType(String reasonType)
    {
        setModified(this.reasonType, reasonType);
        this.reasonType = reasonType;
    }

    public String getPromotionCode()
    {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode)
    {
        setModified(this.promotionCode, promotionCode);
        this.promotionCode = promotionCode;
    }

    public String getCampaignCode()
    {
        return campaignCode;
    }

    public void setCampaignCode(String campaignCode)
    {
        setModified(this.campaignCode, campaignCode);
        this.campaignCode = campaignCode;
    }

    public String getTableName()
    {
        return "TXN_DETAIL_DISCNT";
    }


}
