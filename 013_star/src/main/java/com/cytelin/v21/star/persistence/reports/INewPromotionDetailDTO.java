/*
 * Declares one flat promotion report row, with a getter and setter per column. The columns cover
 * the promotion, its campaign, target, selling code, product, set, supplier, rules and status.
 * Most columns are Strings. Campaign start and end are java.util.Date, markdown price is
 * BigDecimal and keyType is an int. Unlike the fuel and delivery DTOs in this package, it does not
 * extend IPersistenceEntity.
 */
package com.cytelin.v21.star.persistence.reports;

import java.math.BigDecimal;
import java.util.Date;

public interface INewPromotionDetailDTO {

    String getLvl3Code();
    void setLvl3Code(String lvl3Code);

    String getLvl3Name();
    void setLvl3Name(String lvl3Name);

    String getPromotionCode();
    void setPromotionCode(String promotionCode);

    /**
     * Promotion start and end dates are Strings, while the campaign dates below are Date objects,
     * so the two pairs are parsed and compared differently.
     */
    String getPromotionStartDate();
    void setPromotionStartDate(String promotionStartDate);

    String getPromotionDescription();
    void setPromotionDescription(String promotionDescription);

    String getPromotionEndDate();
    void setPromotionEndDate(String promotionEndDate);

    String getValidationCode();
    void setValidationCode(String validationCode);

    String getTargetConstant();
    void setTargetConstant(String targetConstant);

    String getTargetDescription();
    void setTargetDescription(String targetDescription);

    String getSellingCodeDescription();
    void setSellingCodeDescription(String sellingCodeDescription);

    String getSellingCodeCode();
    void setSellingCodeCode(String sellingCodeCode);

    String getSellingCodeId();
    void setSellingCodeId(String sellingCodeId);

    String getProductName();
    void setProductName(String productName);

    String getProductSku();
    void setProductSku(String productSku);

    String getProductId();
    void setProductId(String productId);

    String getTypeDescription();
    void setTypeDescription(String typeDescription);

    String getSetId();
    void setSetId(String setId);

    String getSetName();
    void setSetName(String setName);

    String getCampaignName();
    void setCampaignName(String campaignName);

    String getCampaignCode();
    void setCampaignCode(String campaignCode);

    Date getCampaignStart();
    void setCampaignStart(Date campaignStart);

    Date getCampaignEnd();
    void setCampaignEnd(Date campaignEnd);

    String getSupplierCode();
    void setSupplierCode(String supplierCode);

    /**
     * keyType is the only int column, so it is read as a number with no parsing.
     */
    int getKeyType();
    void setKeyType(int keyType);

    String getRulesBenefit();
    void setRulesBenefit(String rulesBenefit);

    String getRulesTarget();
    void setRulesTarget(String rulesTarget);

    String getPromotionStatus();
    void setPromotionStatus(String promotionStatus);

    /**
     * Markdown price is the only BigDecimal column, so it keeps exact decimal precision.
     */
    BigDecimal getMarkdownPrice();
    void setMarkdownPrice(BigDecimal markdownPrice);

    String getProductStatus();
    void setProductStatus(String productStatus);

    String getPromotionType();
    void setPromotionType(String promotionType);

    String getPromotionTypeDesc();
    void setPromotionTypeDesc(String promotionTypeDesc);
}
