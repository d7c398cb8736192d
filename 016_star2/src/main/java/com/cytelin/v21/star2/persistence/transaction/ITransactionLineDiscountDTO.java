/*
 * Describes a discount on a transaction line: an amount, a voided flag, a reason code and type,
 * and promotion and campaign codes. Unlike the other line DTO interfaces here, it does not extend
 * IPersistenceEntity.
 */
package com.cytelin.v21.star2.persistence.transaction;

import java.math.BigDecimal;

public interface ITransactionLineDiscountDTO
{

    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    Boolean getVoided();

    void setVoided(Boolean voided);

    String getReasonCode();


    void setReasonCode(String reasonCode);


    String getReasonType();


    void setReasonType(String reasonType);


    String getPromotionCode();


    void setPromotionCode(String promotionCode);

    String getCampaignCode();

    void setCampaignCode(String campaignCode);
}
