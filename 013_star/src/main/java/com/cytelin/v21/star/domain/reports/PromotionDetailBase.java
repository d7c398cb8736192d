/*
 * Holds one row of promotion detail data as a mutable bean that implements INewPromotionDetailDTO.
 * Each value lives in its own private field and is read and written through a matching getter and
 * setter pair. No method checks, converts or derives anything, so a getter returns exactly what
 * the last setter call stored, and fields never set keep their Java defaults. Most values are
 * strings, including the promotion start and end dates. Campaign dates use java.util.Date, the
 * markdown price uses BigDecimal and the key type is a primitive int.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.persistence.reports.INewPromotionDetailDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The base implementation for the PromotionDetail business object. Adds getter
 * and setter methods for each field.
 */
public class PromotionDetailBase implements INewPromotionDetailDTO {

    /**
     * Each String field starts as null and stays null until its setter is called. No getter
     * substitutes an empty string, so callers that format or compare these values must handle null
     * themselves.
     */
    private String lvl3Code;
    private String lvl3Name;
    private String promotionCode;
    /**
     * Promotion dates are kept as plain strings with no parsing or format check, unlike the
     * campaign dates below, so their format is whatever the setter received.
     */
    private String promotionStartDate;
    private String promotionDescription;
    private String promotionEndDate;
    private String validationCode;
    private String targetConstant;
    private String targetDescription;
    private String sellingCodeDescription;
    private String sellingCodeCode;
    private String sellingCodeId;
    private String productName;
    private String productSku;
    private String productId;
    private String typeDescription;
    private String setId;
    private String setName;
    private String campaignName;
    private String campaignCode;
    /**
     * Campaign dates are java.util.Date objects, which are mutable, and their getters and setters
     * pass the same object reference through without copying it.
     */
    private Date campaignStart;
    private Date campaignEnd;
    private String supplierCode;
    /**
     * A primitive int reads 0 before setKeyType is called, and it cannot show an absent value the
     * way the object-typed fields can with null.
     */
    private int keyType;
    private String rulesBenefit;
    private String rulesTarget;
    private String promotionStatus;
    /**
     * Starts as null rather than zero, so a caller doing arithmetic on getMarkdownPrice must check
     * for null first. BigDecimal keeps the exact decimal value as set, including its scale.
     */
    private BigDecimal markdownPrice;
    private String productStatus;
    private String promotionType;
    private String promotionTypeDesc;

    public String getLvl3Code()
    {
        return lvl3Code;
    }

    public void setLvl3Code(String lvl3Code)
    {
        this.lvl3Code = lvl3Code;
    }

    public String getLvl3Name()
    {
        return lvl3Name;
    }

    public void setLvl3Name(String lvl3Name)
    {
        this.lvl3Name = lvl3Name;
    }

    public String getPromotionCode()
    {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode)
    {
        this.promotionCode = promotionCode;
    }

	public String getPromotionStartDate() {
		return promotionStartDate;
	}

	public void setPromotionStartDate(String promotionStartDate) {
		this.promotionStartDate = promotionStartDate;
	}

	public String getPromotionDescription() {
		return promotionDescription;
	}

	public void setPromotionDescription(String promotionDescription) {
		this.promotionDescription = promotionDescription;
	}

	public String getPromotionEndDate() {
		return promotionEndDate;
	}

	public void setPromotionEndDate(String promotionEndDate) {
		this.promotionEndDate = promotionEndDate;
	}

    public String getValidationCode()
    {
        return validationCode;
    }

    public void setValidationCode(String validationCode)
    {
        this.validationCode = validationCode;
    }

	public String getTargetConstant() {
		return targetConstant;
	}

	public void setTargetConstant(String targetConstant) {
		this.targetConstant = targetConstant;
	}

	public String getTargetDescription() {
		return targetDescription;
	}

	public void setTargetDescription(String targetDescription) {
		this.targetDescription = targetDescription;
	}

	public String getSellingCodeDescription() {
		return sellingCodeDescription;
	}

	public void setSellingCodeDescription(String sellingCodeDescription) {
		this.sellingCodeDescription = sellingCodeDescription;
	}

	public String getSellingCodeCode() {
		return sellingCodeCode;
	}

	public void setSellingCodeCode(String sellingCodeCode) {
		this.sellingCodeCode = sellingCodeCode;
	}

	public String getSellingCodeId() {
		return sellingCodeId;
	}

	public void setSellingCodeId(String sellingCodeId) {
		this.sellingCodeId = sellingCodeId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductSku() {
		return productSku;
	}

	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTypeDescription() {
		return typeDescription;
	}

	public void setTypeDescription(String typeDescription) {
		this.typeDescription = typeDescription;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getSetName() {
		return setName;
	}

	public void setSetName(String setName) {
		this.setName = setName;
	}

	public String getCampaignName() {
		return campaignName;
	}

	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	public String getCampaignCode() {
		return campaignCode;
	}

	public void setCampaignCode(String campaignCode) {
		this.campaignCode = campaignCode;
	}

	/**
	 * Returns the stored Date itself, so calling setTime on the result also changes this object's
	 * campaign start.
	 */
	public Date getCampaignStart() {
		return campaignStart;
	}

	/**
	 * Keeps the caller's Date object, so later changes the caller makes to that object show up
	 * through getCampaignStart.
	 */
	public void setCampaignStart(Date campaignStart) {
		this.campaignStart = campaignStart;
	}

	public Date getCampaignEnd() {
		return campaignEnd;
	}

	/**
	 * Follows the same reference rule as setCampaignStart: the passed Date is stored, not copied.
	 */
	public void setCampaignEnd(Date campaignEnd) {
		this.campaignEnd = campaignEnd;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public int getKeyType() {
		return keyType;
	}

	/**
	 * Accepts any int, including negatives and zero, because no range is enforced here.
	 */
	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public String getRulesBenefit() {
		return rulesBenefit;
	}

	public void setRulesBenefit(String rulesBenefit) {
		this.rulesBenefit = rulesBenefit;
	}

	public String getRulesTarget() {
		return rulesTarget;
	}

	public void setRulesTarget(String rulesTarget) {
		this.rulesTarget = rulesTarget;
	}

	public String getPromotionStatus() {
		return promotionStatus;
	}

	public void setPromotionStatus(String promotionStatus) {
		this.promotionStatus = promotionStatus;
	}

	public BigDecimal getMarkdownPrice() {
		return markdownPrice;
	}

	/**
	 * Stores the value as given, null included, and applies no scale or rounding.
	 */
	public void setMarkdownPrice(BigDecimal markdownPrice) {
		this.markdownPrice = markdownPrice;
	}

	public String getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(String productStatus) {
		this.productStatus = productStatus;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}

	public String getPromotionTypeDesc() {
		return promotionTypeDesc;
	}

	public void setPromotionTypeDesc(String promotionTypeDesc) {
		this.promotionTypeDesc = promotionTypeDesc;
	}
}
