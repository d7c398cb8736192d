/*
 * Defines the read view of a discount line record as a persistence entity. Identifiers are
 * PrimaryKey values; amounts, percentages, level, document line number and sequence are
 * BigDecimal; descriptive values are strings. Only some fields can be set through it: promotion
 * code and id, amount, percentage, reason text, type, type code, voided flag, source system and
 * contributor code. IDiscountPI extends it with setters for the rest.
 */
package com.cytelin.v21.star2.persistence.discount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IDiscountDTO extends IPersistenceEntity {

    String getPromotionDescription();

    String getPromotionCode();

    void setPromotionCode( String code );

    PrimaryKey getContributorId();

    Date getDateCreated();

    BigDecimal getDiscountAmount();

    void setDiscountAmount( BigDecimal amount );

    BigDecimal getDiscountDocLineNo();

    BigDecimal getDiscountLevel();

    PrimaryKey getDiscountLineId();

    BigDecimal getDiscountPercentage();

    void setDiscountPercentage( BigDecimal pct );

    String getDiscountReasonText();

    void setDiscountReasonText( String text );

    /**
     * Description of the discount type.
     * The matching code is returned by getDiscountTypeCode().
     */
    String getDiscountType();

    void setDiscountType( String discountTypeDescription );

    /**
     * Code of the discount type.
     */
    String getDiscountTypeCode();

    void setDiscountTypeCode( String code );

    /**
     * The Boolean return type admits null as well as true and false, so callers should not unbox
     * it unchecked.
     */
    Boolean getDiscountVoided();

    void setDiscountVoided( Boolean voided );

    PrimaryKey getOwnerId();

    Integer getOwnerType();

    PrimaryKey getProductGrpId();

    PrimaryKey getPromotionId();

    void setPromotionId( PrimaryKey promoId );

    BigDecimal getSequence();

    String getSrcSystem();

    void setSrcSystem( String system );

    PrimaryKey getSrsnId();

    PrimaryKey getUserId();

    String getContributorCode();
    void setContributorCode( String contributorCode );

}
