package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.util.Date;

/**
 * Promotion Detail Report
 */

public class PromotionDetailDTO extends PersistenceEntityImpl {

  /**
   * Each data field is paired with an old_ field of the same type. Only the current fields pass
   * through setModified, take part in equals and feed hashCode. The old_ fields are filled only by
   * the setOld methods and are read only by their getters and by toString.
   */
  protected String promotionCode;
  protected String old_promotionCode;
  protected Date promotionStartDate;
  protected Date old_promotionStartDate;
  protected String promotionDescription;
  protected String old_promotionDescription;
  protected Date promotionEndDate;
  protected Date old_promotionEndDate;
  protected String validationCode;
  protected String old_validationCode;
  protected String targetConstant;
  protected String old_targetConstant;
  protected String targetDescription;
  protected String old_targetDescription;
  protected String sellingCodeDescription;
  protected String old_sellingCodeDescription;
  /**
   * Unlike the other fields, SellingCodeCode and SellingCodeId begin with a capital letter. The
   * toString labels repeat that spelling, so renaming a field does not change the printed label
   * unless the literal is edited too.
   */
  protected String SellingCodeCode;
  protected String old_SellingCodeCode;
  protected String SellingCodeId;
  protected String old_SellingCodeId;
  protected String productName;
  protected String old_productName;
  protected String productSku;
  protected String old_productSku;
  protected String productId;
  protected String old_productId;
  protected String typeDescription;
  protected String old_typeDescription;
  protected String setName;
  protected String old_setName;
  protected String campaignName;
  protected String old_campaignName;
  protected String campaignCode;
  protected String old_campaignCode;
  protected Date campaignStart;
  protected Date old_campaignStart;
  protected Date campaignEnd;
  protected Date old_campaignEnd;
  protected String supplierCode;
  protected String old_supplierCode;
  /**
   * keyType is a primitive, so it is never null and reads as 0 until set. The same holds for
   * old_keyType. hashCode adds it directly and equals compares it with !=, unlike the reference
   * fields.
   */
  protected int keyType;
  protected int old_keyType;
  protected String rulesBenefit;
  protected String old_rulesBenefit;
  protected String rulesTarget;
  protected String old_rulesTarget;

  /**
   * The constructor is package-private. A subclass registered through
   * PromotionDetailDTOHome.setExtension can only call it from this package.
   * PromotionDetailDTOHome.create can reach it by reflection because it is in the same package.
   */
  PromotionDetailDTO() throws BOException { }

  /**
   * Retrieves the value of the member variable for promotion code.
   * @return The promotion code.
   */
  public String getPromotionCode() {
    return promotionCode;
  }

  /**
   * Sets a new value for the instance variable for promotion code.
   * @param promotionCode The promotion code to set.
   */
  public void setPromotionCode(String promotionCode) {
    // setModified receives the value being replaced together with the incoming one, so it must run
    // before the assignment. Swapping the two lines would hand it the new value twice. Every
    // setter below keeps the same order.
    setModified(this.promotionCode, promotionCode);
    this.promotionCode = promotionCode;
  }

  /**
   * Returns the promotion code object's previous promotion code.
   * @return The promotion code.
   */
  public String getOldPromotionCode() {
    return old_promotionCode;
  }

  /**
   * Sets the old value for the instance variable for promotion code.
   * @param promotionCode The previous promotion code to set.
   */
  public void setOldPromotionCode(String promotionCode) {
    // Storing an old value does not call setModified. It leaves the entity's modified state as it
    // was and does not affect equals or hashCode.
    this.old_promotionCode = promotionCode;
  }

  /**
   * Retrieves the value of the member variable for promotion start date.
   * @return The promotion start date.
   */
  public Date getPromotionStartDate() {
    return promotionStartDate;
  }

  /**
   * Sets a new value for the instance variable for promotion start date.
   * @param promotionStartDate The promotion start date to set.
   */
  public void setPromotionStartDate(Date promotionStartDate) {
    // The Date reference is stored as given, not copied. If the caller later changes that Date,
    // this field changes without going through setModified. hashCode changes too, so a DTO already
    // held in a hash-based collection can no longer be found there.
    setModified(this.promotionStartDate, promotionStartDate);
    this.promotionStartDate = promotionStartDate;
  }

  /**
   * Returns the promotion code object's previous promotion start date.
   * @return The promotion start date.
   */
  public Date getOldPromotionStartDate() {
    return old_promotionStartDate;
  }

  /**
   * Sets the old value for the instance variable for promotion start date.
   * @param promotionStartDate The previous promotion start date to set.
   */
  public void setOldPromotionStartDate(Date promotionStartDate) {
    // The old start date is also kept by reference. Changing the Date that was passed in changes
    // what getOldPromotionStartDate and toString report.
    this.old_promotionStartDate = promotionStartDate;
  }

  /**
   * Retrieves the value of the member variable for promotion description.
   * @return The promotion description.
   */
  public String getPromotionDescription() {
    return promotionDescription;
  }

  /**
   * Sets a new value for the instance variable for promotion description.
   * @param promotionDescription The promotion description to set.
   */
  public void setPromotionDescription(String promotionDescription) {
    setModified(this.promotionDescription, promotionDescription);
    this.promotionDescription = promotionDescription;
  }

  /**
   * Returns the promotion code object's previous promotion description.
   * @return The promotion description.
   */
  public String getOldPromotionDescription() {
    return old_promotionDescription;
  }

  /**
   * Sets the old value for the instance variable for promotion description.
   * @param promotionDescription The previous promotion description to set.
   */
  public void setOldPromotionDescription(String promotionDescription) {
    this.old_promotionDescription = promotionDescription;
  }

  /**
   * Retrieves the value of the member variable for promotion end date.
   * @return The promotion end date.
   */
  public Date getPromotionEndDate() {
    return promotionEndDate;
  }

  /**
   * Sets a new value for the instance variable for promotion end date.
   * @param promotionEndDate The promotion end date to set.
   */
  public void setPromotionEndDate(Date promotionEndDate) {
    // Like setPromotionStartDate, the Date is kept by reference, so later mutation of it bypasses
    // setModified and shifts hashCode.
    setModified(this.promotionEndDate, promotionEndDate);
    this.promotionEndDate = promotionEndDate;
  }

  /**
   * Returns the promotion code object's previous promotion end date.
   * @return The promotion end date.
   */
  public Date getOldPromotionEndDate() {
    return old_promotionEndDate;
  }

  /**
   * Sets the old value for the instance variable for promotion end date.
   * @param promotionEndDate The previous promotion end date to set.
   */
  public void setOldPromotionEndDate(Date promotionEndDate) {
    this.old_promotionEndDate = promotionEndDate;
  }

  /**
   * Retrieves the value of the member variable for validation code.
   * @return The validation code.
   */
  public String getValidationCode() {
    return validationCode;
  }

  /**
   * Sets a new value for the instance variable for validation code.
   * @param validationCode The validation code to set.
   */
  public void setValidationCode(String validationCode) {
    setModified(this.validationCode, validationCode);
    this.validationCode = validationCode;
  }

  /**
   * Returns the promotion code object's previous validation code.
   * @return The validation code.
   */
  public String getOldValidationCode() {
    return old_validationCode;
  }

  /**
   * Sets the old value for the instance variable for validation code.
   * @param validationCode The previous validation code to set.
   */
  public void setOldValidationCode(String validationCode) {
    this.old_validationCode = validationCode;
  }

  /**
   * Retrieves the value of the member variable for target constant.
   * @return The target constant.
   */
  public String getTargetConstant() {
    return targetConstant;
  }

  /**
   * Sets a new value for the instance variable for target constant.
   * @param targetConstant The target constant to set.
   */
  public void setTargetConstant(String targetConstant) {
    setModified(this.targetConstant, targetConstant);
    this.targetConstant = targetConstant;
  }

  /**
   * Returns the promotion code object's previous target constant.
   * @return The target constant.
   */
  public String getOldTargetConstant() {
    return old_targetConstant;
  }

  /**
   * Sets the old value for the instance variable for target constant.
   * @param targetConstant The previous target constant to set.
   */
  public void setOldTargetConstant(String targetConstant) {
    this.old_targetConstant = targetConstant;
  }

  /**
   * Retrieves the value of the member variable for target description.
   * @return The target description.
   */
  public String getTargetDescription() {
    return targetDescription;
  }

  /**
   * Sets a new value for the instance variable for target description.
   * @param targetDescription The target description to set.
   */
  public void setTargetDescription(String targetDescription) {
    setModified(this.targetDescription, targetDescription);
    this.targetDescription = targetDescription;
  }

  /**
   * Returns the promotion code object's previous target description.
   * @return The target description.
   */
  public String getOldTargetDescription() {
    return old_targetDescription;
  }

  /**
   * Sets the old value for the instance variable for target description.
   * @param targetDescription The previous target description to set.
   */
  public void setOldTargetDescription(String targetDescription) {
    this.old_targetDescription = targetDescription;
  }

  /**
   * Retrieves the value of the member variable for selling code description.
   * @return The selling code description.
   */
  public String getSellingCodeDescription() {
    return sellingCodeDescription;
  }

  /**
   * Sets a new value for the instance variable for selling code description.
   * @param sellingCodeDescription The selling code description to set.
   */
  public void setSellingCodeDescription(String sellingCodeDescription) {
    setModified(this.sellingCodeDescription, sellingCodeDescription);
    this.sellingCodeDescription = sellingCodeDescription;
  }

  /**
   * Returns the promotion code object's previous selling code description.
   * @return The selling code description.
   */
  public String getOldSellingCodeDescription() {
    return old_sellingCodeDescription;
  }

  /**
   * Sets the old value for the instance variable for selling code description.
   * @param sellingCodeDescription The previous selling code description to set.
   */
  public void setOldSellingCodeDescription(String sellingCodeDescription) {
    this.old_sellingCodeDescription = sellingCodeDescription;
  }

  /**
   * Retrieves the value of the member variable for selling code code.
   * @return The selling code code.
   */
  public String getSellingCodeCode() {
    return SellingCodeCode;
  }

  /**
   * Sets a new value for the instance variable for selling code code.
   * @param SellingCodeCode The selling code code to set.
   */
  public void setSellingCodeCode(String SellingCodeCode) {
    setModified(this.SellingCodeCode, SellingCodeCode);
    this.SellingCodeCode = SellingCodeCode;
  }

  /**
   * Returns the promotion code object's previous selling code code.
   * @return The selling code code.
   */
  public String getOldSellingCodeCode() {
    return old_SellingCodeCode;
  }

  /**
   * Sets the old value for the instance variable for selling code code.
   * @param SellingCodeCode The previous selling code code to set.
   */
  public void setOldSellingCodeCode(String SellingCodeCode) {
    this.old_SellingCodeCode = SellingCodeCode;
  }

  /**
   * Retrieves the value of the member variable for selling code id.
   * @return The selling code id.
   */
  public String getSellingCodeId() {
    return SellingCodeId;
  }

  /**
   * Sets a new value for the instance variable for selling code id.
   * @param SellingCodeId The selling code id to set.
   */
  public void setSellingCodeId(String SellingCodeId) {
    setModified(this.SellingCodeId, SellingCodeId);
    this.SellingCodeId = SellingCodeId;
  }

  /**
   * Returns the promotion code object's previous selling code id.
   * @return The selling code id.
   */
  public String getOldSellingCodeId() {
    return old_SellingCodeId;
  }

  /**
   * Sets the old value for the instance variable for selling code id.
   * @param SellingCodeId The previous selling code id to set.
   */
  public void setOldSellingCodeId(String SellingCodeId) {
    this.old_SellingCodeId = SellingCodeId;
  }

  /**
   * Retrieves the value of the member variable for product name.
   * @return The product name.
   */
  public String getProductName() {
    return productName;
  }

  /**
   * Sets a new value for the instance variable for product name.
   * @param productName The product name to set.
   */
  public void setProductName(String productName) {
    setModified(this.productName, productName);
    this.productName = productName;
  }

  /**
   * Returns the promotion code object's previous product name.
   * @return The product name.
   */
  public String getOldProductName() {
    return old_productName;
  }

  /**
   * Sets the old value for the instance variable for product name.
   * @param productName The previous product name to set.
   */
  public void setOldProductName(String productName) {
    this.old_productName = productName;
  }

  /**
   * Retrieves the value of the member variable for product sku.
   * @return The product sku.
   */
  public String getProductSku() {
    return productSku;
  }

  /**
   * Sets a new value for the instance variable for product sku.
   * @param productSku The product sku to set.
   */
  public void setProductSku(String productSku) {
    setModified(this.productSku, productSku);
    this.productSku = productSku;
  }

  /**
   * Returns the promotion code object's previous product sku.
   * @return The product sku.
   */
  public String getOldProductSku() {
    return old_productSku;
  }

  /**
   * Sets the old value for the instance variable for product sku.
   * @param productSku The previous product sku to set.
   */
  public void setOldProductSku(String productSku) {
    this.old_productSku = productSku;
  }

  /**
   * Retrieves the value of the member variable for product id.
   * @return The product id.
   */
  public String getProductId() {
    return productId;
  }

  /**
   * Sets a new value for the instance variable for product id.
   * @param productId The product id to set.
   */
  public void setProductId(String productId) {
    setModified(this.productId, productId);
    this.productId = productId;
  }

  /**
   * Returns the promotion code object's previous product id.
   * @return The product id.
   */
  public String getOldProductId() {
    return old_productId;
  }

  /**
   * Sets the old value for the instance variable for product id.
   * @param productId The previous product id to set.
   */
  public void setOldProductId(String productId) {
    this.old_productId = productId;
  }

  /**
   * Retrieves the value of the member variable for type description.
   * @return The type description.
   */
  public String getTypeDescription() {
    return typeDescription;
  }

  /**
   * Sets a new value for the instance variable for type description.
   * @param typeDescription The type description to set.
   */
  public void setTypeDescription(String typeDescription) {
    setModified(this.typeDescription, typeDescription);
    this.typeDescription = typeDescription;
  }

  /**
   * Returns the promotion code object's previous type description.
   * @return The type description.
   */
  public String getOldTypeDescription() {
    return old_typeDescription;
  }

  /**
   * Sets the old value for the instance variable for type description.
   * @param typeDescription The previous type description to set.
   */
  public void setOldTypeDescription(String typeDescription) {
    this.old_typeDescription = typeDescription;
  }

  /**
   * Retrieves the value of the member variable for set name.
   * @return The set name.
   */
  public String getSetName() {
    return setName;
  }

  /**
   * Sets a new value for the instance variable for set name.
   * @param setName The set name to set.
   */
  public void setSetName(String setName) {
    setModified(this.setName, setName);
    this.setName = setName;
  }

  /**
   * Returns the promotion code object's previous set name.
   * @return The set name.
   */
  public String getOldSetName() {
    return old_setName;
  }

  /**
   * Sets the old value for the instance variable for set name.
   * @param setName The previous set name to set.
   */
  public void setOldSetName(String setName) {
    this.old_setName = setName;
  }

  /**
   * Retrieves the value of the member variable for campaign name.
   * @return The campaign name.
   */
  public String getCampaignName() {
    return campaignName;
  }

  /**
   * Sets a new value for the instance variable for campaign name.
   * @param campaignName The campaign name to set.
   */
  public void setCampaignName(String campaignName) {
    setModified(this.campaignName, campaignName);
    this.campaignName = campaignName;
  }

  /**
   * Returns the promotion code object's previous campaign name.
   * @return The campaign name.
   */
  public String getOldCampaignName() {
    return old_campaignName;
  }

  /**
   * Sets the old value for the instance variable for campaign name.
   * @param campaignName The previous campaign name to set.
   */
  public void setOldCampaignName(String campaignName) {
    this.old_campaignName = campaignName;
  }

  /**
   * Retrieves the value of the member variable for campaign code.
   * @return The campaign code.
   */
  public String getCampaignCode() {
    return campaignCode;
  }

  /**
   * Sets a new value for the instance variable for campaign code.
   * @param campaignCode The campaign code to set.
   */
  public void setCampaignCode(String campaignCode) {
    setModified(this.campaignCode, campaignCode);
    this.campaignCode = campaignCode;
  }

  /**
   * Returns the promotion code object's previous campaign code.
   * @return The campaign code.
   */
  public String getOldCampaignCode() {
    return old_campaignCode;
  }

  /**
   * Sets the old value for the instance variable for campaign code.
   * @param campaignCode The previous campaign code to set.
   */
  public void setOldCampaignCode(String campaignCode) {
    this.old_campaignCode = campaignCode;
  }

  /**
   * Retrieves the value of the member variable for campaign start.
   * @return The campaign start.
   */
  public Date getCampaignStart() {
    return campaignStart;
  }

  /**
   * Sets a new value for the instance variable for campaign start.
   * @param campaignStart The campaign start to set.
   */
  public void setCampaignStart(Date campaignStart) {
    // Like setPromotionStartDate, the Date is kept by reference, so later mutation of it bypasses
    // setModified and shifts hashCode.
    setModified(this.campaignStart, campaignStart);
    this.campaignStart = campaignStart;
  }

  /**
   * Returns the promotion code object's previous campaign start date.
   * @return The campaign start.
   */
  public Date getOldCampaignStart() {
    return old_campaignStart;
  }

  /**
   * Sets the old value for the instance variable for campaign start date.
   * @param campaignStart The campaign start to set.
   */
  public void setOldCampaignStart(Date campaignStart) {
    this.old_campaignStart = campaignStart;
  }

  /**
   * Retrieves the value of the member variable for campaign end.
   * @return The campaign end.
   */
  public Date getCampaignEnd() {
    return campaignEnd;
  }

  /**
   * Sets a new value for the instance variable for campaign end.
   * @param campaignEnd The campaign end to set.
   */
  public void setCampaignEnd(Date campaignEnd) {
    // Like setPromotionStartDate, the Date is kept by reference, so later mutation of it bypasses
    // setModified and shifts hashCode.
    setModified(this.campaignEnd, campaignEnd);
    this.campaignEnd = campaignEnd;
  }

  /**
   * Returns the promotion code object's previous campaign end date.
   * @return The campaign end.
   */
  public Date getOldCampaignEnd() {
    return old_campaignEnd;
  }

  /**
   * Sets the old value for the instance variable for campaign end date.
   * @param campaignEnd The campaign end to set.
   */
  public void setOldCampaignEnd(Date campaignEnd) {
    this.old_campaignEnd = campaignEnd;
  }

  /**
   * Retrieves the value of the member variable for supplier code.
   * @return The supplier code.
   */
  public String getSupplierCode() {
    return supplierCode;
  }

  /**
   * Sets a new value for the instance variable for supplier code.
   * @param supplierCode The supplier code to set.
   */
  public void setSupplierCode(String supplierCode) {
    setModified(this.supplierCode, supplierCode);
    this.supplierCode = supplierCode;
  }

  /**
   * Returns the promotion code object's previous supplier code.
   * @return The supplier code.
   */
  public String getOldSupplierCode() {
    return old_supplierCode;
  }

  /**
   * Sets the old value for the instance variable for supplier code.
   * @param supplierCode The previous supplier code to set.
   */
  public void setOldSupplierCode(String supplierCode) {
    this.old_supplierCode = supplierCode;
  }

  /**
   * Retrieves the value of the member variable for key type.
   * @return The key type.
   */
  public int getKeyType() {
    return keyType;
  }

  /**
   * Sets a new value for the instance variable for key type.
   * @param keyType The key type to set.
   */
  public void setKeyType(int keyType) {
    // On a fresh object the value handed to setModified as the previous one is 0, not null,
    // because the field is a primitive.
    setModified(this.keyType, keyType);
    this.keyType = keyType;
  }

  /**
   * Returns the promotion code object's previous key type.
   * @return The key type.
   */
  public int getOldKeyType() {
    return old_keyType;
  }

  /**
   * Sets the old value for the instance variable for key type.
   * @param keyType The previous key type to set.
   */
  public void setOldKeyType(int keyType) {
    this.old_keyType = keyType;
  }

  /**
   * Retrieves the value of the member variable for rules benefit.
   * @return The rules benefit.
   */
  public String getRulesBenefit() {
    return rulesBenefit;
  }

  /**
   * Sets a new value for the instance variable for rules benefit.
   * @param rulesBenefit The rules benefit to set.
   */
  public void setRulesBenefit(String rulesBenefit) {
    setModified(this.rulesBenefit, rulesBenefit);
    this.rulesBenefit = rulesBenefit;
  }

  /**
   * Returns the promotion code object's previous rules benefit.
   * @return The rules benefit.
   */
  public String getOldRulesBenefit() {
    return old_rulesBenefit;
  }

  /**
   * Sets the old value for the instance variable for rules benefit.
   * @param rulesBenefit The previous rules benefit to set.
   */
  public void setOldRulesBenefit(String rulesBenefit) {
    this.old_rulesBenefit = rulesBenefit;
  }

  /**
   * Retrieves the value of the member variable for rules target.
   * @return The rules target.
   */
  public String getRulesTarget() {
    return rulesTarget;
  }

  /**
   * Sets a new value for the instance variable for rules target.
   * @param rulesTarget The rules target to set.
   */
  public void setRulesTarget(String rulesTarget) {
    setModified(this.rulesTarget, rulesTarget);
    this.rulesTarget = rulesTarget;
  }

  /**
   * Returns the promotion code object's previous rules target.
   * @return The rules target.
   */
  public String getOldRulesTarget() {
    return old_rulesTarget;
  }

  /**
   * Sets the old value for the instance variable for rules target.
   * @param rulesTarget The previous rules target to set.
   */
  public void setOldRulesTarget(String rulesTarget) {
    this.old_rulesTarget = rulesTarget;
  }

  /**
   * Overridden toString method.
   * @see Object#toString()
   */
  public String toString() {
    // Each field is printed as "name=current (old)". A null value prints as the text null, and
    // Dates print through Date.toString in the default time zone. For example, promotionCode "P1"
    // with no old value gives " promotionCode=P1 (null)". The last three entries come from the
    // base class state, not from the fields above.
    StringBuffer s = new StringBuffer("PromotionDetailDTO");
    s.append(" promotionCode=").append(getPromotionCode())
    .append(" (").append(getOldPromotionCode()).append(")");
    s.append(" promotionStartDate=").append(getPromotionStartDate())
    .append(" (").append(getOldPromotionStartDate()).append(")");
    s.append(" promotionDescription=").append(getPromotionDescription())
    .append(" (").append(getOldPromotionDescription()).append(")");
    s.append(" promotionEndDate=").append(getPromotionEndDate())
    .append(" (").append(getOldPromotionEndDate()).append(")");
    s.append(" validationCode=").append(getValidationCode())
    .append(" (").append(getOldValidationCode()).append(")");
    s.append(" targetConstant=").append(getTargetConstant())
    .append(" (").append(getOldTargetConstant()).append(")");
    s.append(" targetDescription=").append(getTargetDescription())
    .append(" (").append(getOldTargetDescription()).append(")");
    s.append(" sellingCodeDescription=").append(getSellingCodeDescription())
    .append(" (").append(getOldSellingCodeDescription()).append(")");
    s.append(" SellingCodeCode=").append(getSellingCodeCode())
    .append(" (").append(getOldSellingCodeCode()).append(")");
    s.append(" SellingCodeId=").append(getSellingCodeId())
    .append(" (").append(getOldSellingCodeId()).append(")");
    s.append(" productName=").append(getProductName())
    .append(" (").append(getOldProductName()).append(")");
    s.append(" productSku=").append(getProductSku())
    .append(" (").append(getOldProductSku()).append(")");
    s.append(" productId=").append(getProductId())
    .append(" (").append(getOldProductId()).append(")");
    s.append(" typeDescription=").append(getTypeDescription())
    .append(" (").append(getOldTypeDescription()).append(")");
    s.append(" setName=").append(getSetName())
    .append(" (").append(getOldSetName()).append(")");
    s.append(" campaignName=").append(getCampaignName())
    .append(" (").append(getOldCampaignName()).append(")");
    s.append(" campaignCode=").append(getCampaignCode())
    .append(" (").append(getOldCampaignCode()).append(")");
    s.append(" campaignStart=").append(getCampaignStart())
    .append(" (").append(getOldCampaignStart()).append(")");
    s.append(" campaignEnd=").append(getCampaignEnd())
    .append(" (").append(getOldCampaignEnd()).append(")");
    s.append(" supplierCode=").append(getSupplierCode())
    .append(" (").append(getOldSupplierCode()).append(")");
    s.append(" keyType=").append(getKeyType())
    .append(" (").append(getOldKeyType()).append(")");
    s.append(" rulesBenefit=").append(getRulesBenefit())
    .append(" (").append(getOldRulesBenefit()).append(")");
    s.append(" rulesTarget=").append(getRulesTarget())
    .append(" (").append(getOldRulesTarget()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  public int hashCode() {
    // Only the current fields contribute, in declaration order. Each step multiplies by 29 and
    // adds the field's hash, with null counting as 0. For example, if promotionCode hashes to 5,
    // the result is 29 * 1 + 5 = 34 after the first step and 34 * 29 + h after the second.
    // Overflow wraps around in int arithmetic. Any field added here must also be compared in
    // equals, or two equal objects could hash differently. The old_ fields and the base state are
    // left out, so changing them never moves the object within a hash set.
    int result = 1;
    result = 29 * result + ((promotionCode != null) ? promotionCode.hashCode() : 0);
    result = 29 * result + ((promotionStartDate != null) ? promotionStartDate.hashCode() : 0);
    result = 29 * result + ((promotionDescription != null) ? promotionDescription.hashCode() : 0);
    result = 29 * result + ((promotionEndDate != null) ? promotionEndDate.hashCode() : 0);
    result = 29 * result + ((validationCode != null) ? validationCode.hashCode() : 0);
    result = 29 * result + ((targetConstant != null) ? targetConstant.hashCode() : 0);
    result = 29 * result + ((targetDescription != null) ? targetDescription.hashCode() : 0);
    result = 29 * result + ((sellingCodeDescription != null) ? sellingCodeDescription.hashCode() : 0);
    result = 29 * result + ((SellingCodeCode != null) ? SellingCodeCode.hashCode() : 0);
    result = 29 * result + ((SellingCodeId != null) ? SellingCodeId.hashCode() : 0);
    result = 29 * result + ((productName != null) ? productName.hashCode() : 0);
    result = 29 * result + ((productSku != null) ? productSku.hashCode() : 0);
    result = 29 * result + ((productId != null) ? productId.hashCode() : 0);
    result = 29 * result + ((typeDescription != null) ? typeDescription.hashCode() : 0);
    result = 29 * result + ((setName != null) ? setName.hashCode() : 0);
    result = 29 * result + ((campaignName != null) ? campaignName.hashCode() : 0);
    result = 29 * result + ((campaignCode != null) ? campaignCode.hashCode() : 0);
    result = 29 * result + ((campaignStart != null) ? campaignStart.hashCode() : 0);
    result = 29 * result + ((campaignEnd != null) ? campaignEnd.hashCode() : 0);
    result = 29 * result + ((supplierCode != null) ? supplierCode.hashCode() : 0);
    // An int serves as its own hash, so keyType is added as is.
    result = 29 * result + keyType;
    result = 29 * result + ((rulesBenefit != null) ? rulesBenefit.hashCode() : 0);
    result = 29 * result + ((rulesTarget != null) ? rulesTarget.hashCode() : 0);
    return result;
  }

  public boolean equals( Object o ) {
    // Returning on identity skips all the field comparisons when an object is compared with
    // itself.
    if (this == o) {
      return true;
    }
    // This uses instanceof rather than a class comparison. An instance of a registered extension
    // subclass can therefore equal a plain PromotionDetailDTO with the same fields. A null
    // argument also returns false here.
    if (!(o instanceof PromotionDetailDTO)) {
      return false;
    }
    final PromotionDetailDTO promotionDetailDTO = (PromotionDetailDTO) o;
    // Each pair matches when both sides are null, or when equals holds from the non-null side. The
    // old_ fields, the action and the modified and persisted state are not compared, so two DTOs
    // that differ only there are equal.
    if (promotionCode != null ? !promotionCode.equals(promotionDetailDTO.promotionCode) : promotionDetailDTO.promotionCode != null) {
      return false;
    }
    // Date.equals compares millisecond values, so two dates on the same day but at different times
    // are not equal.
    if (promotionStartDate != null ? !promotionStartDate.equals(promotionDetailDTO.promotionStartDate) : promotionDetailDTO.promotionStartDate != null) {
      return false;
    }
    if (promotionDescription != null ? !promotionDescription.equals(promotionDetailDTO.promotionDescription) : promotionDetailDTO.promotionDescription != null) {
      return false;
    }
    if (promotionEndDate != null ? !promotionEndDate.equals(promotionDetailDTO.promotionEndDate) : promotionDetailDTO.promotionEndDate != null) {
      return false;
    }
    if (validationCode != null ? !validationCode.equals(promotionDetailDTO.validationCode) : promotionDetailDTO.validationCode != null) {
      return false;
    }
    if (targetConstant != null ? !targetConstant.equals(promotionDetailDTO.targetConstant) : promotionDetailDTO.targetConstant != null) {
      return false;
    }
    if (targetDescription != null ? !targetDescription.equals(promotionDetailDTO.targetDescription) : promotionDetailDTO.targetDescription != null) {
      return false;
    }
    if (sellingCodeDescription != null ? !sellingCodeDescription.equals(promotionDetailDTO.sellingCodeDescription) : promotionDetailDTO.sellingCodeDescription != null) {
      return false;
    }
    if (SellingCodeCode != null ? !SellingCodeCode.equals(promotionDetailDTO.SellingCodeCode) : promotionDetailDTO.SellingCodeCode != null) {
      return false;
    }
    if (SellingCodeId != null ? !SellingCodeId.equals(promotionDetailDTO.SellingCodeId) : promotionDetailDTO.SellingCodeId != null) {
      return false;
    }
    if (productName != null ? !productName.equals(promotionDetailDTO.productName) : promotionDetailDTO.productName != null) {
      return false;
    }
    if (productSku != null ? !productSku.equals(promotionDetailDTO.productSku) : promotionDetailDTO.productSku != null) {
      return false;
    }
    if (productId != null ? !productId.equals(promotionDetailDTO.productId) : promotionDetailDTO.productId != null) {
      return false;
    }
    if (typeDescription != null ? !typeDescription.equals(promotionDetailDTO.typeDescription) : promotionDetailDTO.typeDescription != null) {
      return false;
    }
    if (setName != null ? !setName.equals(promotionDetailDTO.setName) : promotionDetailDTO.setName != null) {
      return false;
    }
    if (campaignName != null ? !campaignName.equals(promotionDetailDTO.campaignName) : promotionDetailDTO.campaignName != null) {
      return false;
    }
    if (campaignCode != null ? !campaignCode.equals(promotionDetailDTO.campaignCode) : promotionDetailDTO.campaignCode != null) {
      return false;
    }
    if (campaignStart != null ? !campaignStart.equals(promotionDetailDTO.campaignStart) : promotionDetailDTO.campaignStart != null) {
      return false;
    }
    if (campaignEnd != null ? !campaignEnd.equals(promotionDetailDTO.campaignEnd) : promotionDetailDTO.campaignEnd != null) {
      return false;
    }
    if (supplierCode != null ? !supplierCode.equals(promotionDetailDTO.supplierCode) : promotionDetailDTO.supplierCode != null) {
      return false;
    }
    // Compared by value because keyType is a primitive, with no null branch.
    if (keyType != promotionDetailDTO.keyType) {
      return false;
    }
    if (rulesBenefit != null ? !rulesBenefit.equals(promotionDetailDTO.rulesBenefit) : promotionDetailDTO.rulesBenefit != null) {
      return false;
    }
    if (rulesTarget != null ? !rulesTarget.equals(promotionDetailDTO.rulesTarget) : promotionDetailDTO.rulesTarget != null) {
      return false;
    }
    return true;
  }
}
