/*
 * Holds one loyalty-card row as a mutable record in which every column is kept twice: a current
 * value and an old_ counterpart. The current-value setters pass the outgoing and incoming values
 * to the inherited setModified before overwriting the field. The setOld… setters store a value
 * without that call. Key columns are exposed through the PrimaryKey interface but stored as
 * SimplePrimaryKey, so each key setter casts its argument. equals and hashCode look only at the 27
 * current fields, while toString prints each current value with its old value in parentheses,
 * followed by the inherited action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * LoyaltyCardDTO DTO
 */
public class LoyaltyCardDTO extends PersistenceEntityImpl {

    /**
     * Package-private, so only code in this package can create instances. Until a setter runs,
     * every reference field starts null and both booleans start false. Callers must handle the
     * declared BOException.
     */
    LoyaltyCardDTO() throws BOException {
    }

    /**
     * Current key of the row; it is the first field folded into hashCode and the first compared in
     * equals.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Snapshot slot paired with primaryKey. Only setOldPrimaryKey writes it, and equals and
     * hashCode never read it, so two objects that differ only in old_ fields compare equal and
     * hash alike.
     */
    protected SimplePrimaryKey old_primaryKey;

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified receives the value still held and the incoming one, so it must run before
        // the assignment below; swapping the two lines would hand it the new key twice.
        setModified(this.primaryKey, primaryKey);
        // A null argument passes the cast and clears the key; a PrimaryKey that is not a
        // SimplePrimaryKey throws ClassCastException here.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // This setter makes no setModified call, unlike setPrimaryKey. Recording an earlier key
        // goes through none of the bookkeeping that the current-value setters trigger.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }


    
    /**
     * Stored exactly as given, with no trimming or validation. In equals, null and an empty string
     * count as different values, and hashCode gives null 0.
     */
    protected String cardNo;
    protected String old_cardNo;

    public String getCardNo() {
        return cardNo;
    }

    /**
     * @Mapped_Column cardNo
     * @Mapped_Column_Type String
     */
    public void setCardNo(String cardNo) {
        // setModified is called even when the new card number equals the current one; this setter
        // does no equality check of its own.
        setModified(this.cardNo, cardNo);
        this.cardNo = cardNo;
    }

    public String getOldCardNo() {
        return old_cardNo;
    }

    public void setOldCardNo(String cardNo) {
        // Writes only the snapshot, leaving cardNo and the inherited bookkeeping untouched.
        this.old_cardNo = cardNo;
    }


    
    /**
     * getCustomerId returns this stored reference itself, not a copy.
     */
    protected SimplePrimaryKey customerId;
    protected SimplePrimaryKey old_customerId;

    public PrimaryKey getCustomerId() {
        return customerId;
    }

    /**
     * @Mapped_Column customerId
     * @Mapped_Column_Type PrimaryKey
     */
    public void setCustomerId(PrimaryKey customerId) {
        setModified(this.customerId, customerId);
        // Null clears the key. Any PrimaryKey that is not a SimplePrimaryKey fails this cast with
        // ClassCastException.
        this.customerId = (SimplePrimaryKey) customerId;
    }

    public PrimaryKey getOldCustomerId() {
        return old_customerId;
    }

    public void setOldCustomerId(PrimaryKey customerId) {
        this.old_customerId = (SimplePrimaryKey) customerId;
    }


    
    /**
     * The class stores this key and loyaltyCardTypeId independently; nothing in it keeps the two
     * in step.
     */
    protected SimplePrimaryKey cardTypeId;
    protected SimplePrimaryKey old_cardTypeId;

    public PrimaryKey getCardTypeId() {
        return cardTypeId;
    }

    /**
     * @Mapped_Column cardTypeId
     * @Mapped_Column_Type PrimaryKey
     */
    public void setCardTypeId(PrimaryKey cardTypeId) {
        setModified(this.cardTypeId, cardTypeId);
        // Same cast rule as the other key setters: null passes, and other PrimaryKey types throw.
        this.cardTypeId = (SimplePrimaryKey) cardTypeId;
    }

    public PrimaryKey getOldCardTypeId() {
        return old_cardTypeId;
    }

    public void setOldCardTypeId(PrimaryKey cardTypeId) {
        this.old_cardTypeId = (SimplePrimaryKey) cardTypeId;
    }


    
    /**
     * equals uses BigDecimal.equals, which counts scale. A value of 5.0 on one DTO and 5.00 on
     * another makes them unequal, although the numbers are the same. hashCode uses
     * BigDecimal.hashCode, which follows the same scale-sensitive rule.
     */
    protected BigDecimal value;
    protected BigDecimal old_value;

    public BigDecimal getValue() {
        return value;
    }

    /**
     * @Mapped_Column value
     * @Mapped_Column_Type BigDecimal
     */
    public void setValue(BigDecimal value) {
        // The outgoing BigDecimal reaches setModified before it is replaced.
        setModified(this.value, value);
        this.value = value;
    }

    public BigDecimal getOldValue() {
        return old_value;
    }

    public void setOldValue(BigDecimal value) {
        this.old_value = value;
    }


    
    /**
     * Primitive, so it can never be null. A fresh instance reads false, and an unset flag cannot
     * be told apart from one explicitly set to false. hashCode adds 1 for true and 0 for false.
     */
    protected boolean pensioner;
    protected boolean old_pensioner;

    public boolean getPensioner() {
        return pensioner;
    }

    /**
     * @Mapped_Column pensioner
     * @Mapped_Column_Type boolean
     */
    public void setPensioner(boolean pensioner) {
        // Setting true over true still calls setModified, because no comparison is made here.
        setModified(this.pensioner, pensioner);
        this.pensioner = pensioner;
    }

    public boolean getOldPensioner() {
        return old_pensioner;
    }

    public void setOldPensioner(boolean pensioner) {
        this.old_pensioner = pensioner;
    }


    
    /**
     * Primitive like pensioner; equals compares it with != rather than a null-guarded equals.
     */
    protected boolean temporary;
    protected boolean old_temporary;

    public boolean getTemporary() {
        return temporary;
    }

    /**
     * @Mapped_Column temporary
     * @Mapped_Column_Type boolean
     */
    public void setTemporary(boolean temporary) {
        setModified(this.temporary, temporary);
        this.temporary = temporary;
    }

    public boolean getOldTemporary() {
        return old_temporary;
    }

    public void setOldTemporary(boolean temporary) {
        this.old_temporary = temporary;
    }


    
    /**
     * Key of the card type; the code and description fields that follow are held separately beside
     * it.
     */
    protected SimplePrimaryKey loyaltyCardTypeId;
    protected SimplePrimaryKey old_loyaltyCardTypeId;

    public PrimaryKey getLoyaltyCardTypeId() {
        return loyaltyCardTypeId;
    }

    /**
     * @Mapped_Column loyaltyCardTypeId
     * @Mapped_Column_Type PrimaryKey
     */
    public void setLoyaltyCardTypeId(PrimaryKey loyaltyCardTypeId) {
        setModified(this.loyaltyCardTypeId, loyaltyCardTypeId);
        // Setting this key does not refresh loyaltyCardTypeCode or loyaltyCardTypeDesc. They keep
        // their earlier text until their own setters run, so the three can disagree.
        this.loyaltyCardTypeId = (SimplePrimaryKey) loyaltyCardTypeId;
    }

    public PrimaryKey getOldLoyaltyCardTypeId() {
        return old_loyaltyCardTypeId;
    }

    public void setOldLoyaltyCardTypeId(PrimaryKey loyaltyCardTypeId) {
        this.old_loyaltyCardTypeId = (SimplePrimaryKey) loyaltyCardTypeId;
    }


    
    /**
     * Plain String; it is compared and hashed like every other current field.
     */
    protected String loyaltyCardTypeCode;
    protected String old_loyaltyCardTypeCode;

    public String getLoyaltyCardTypeCode() {
        return loyaltyCardTypeCode;
    }

    /**
     * @Mapped_Column loyaltyCardTypeCode
     * @Mapped_Column_Type String
     */
    public void setLoyaltyCardTypeCode(String loyaltyCardTypeCode) {
        setModified(this.loyaltyCardTypeCode, loyaltyCardTypeCode);
        this.loyaltyCardTypeCode = loyaltyCardTypeCode;
    }

    public String getOldLoyaltyCardTypeCode() {
        return old_loyaltyCardTypeCode;
    }

    public void setOldLoyaltyCardTypeCode(String loyaltyCardTypeCode) {
        this.old_loyaltyCardTypeCode = loyaltyCardTypeCode;
    }


    
    /**
     * Only its own setter changes this text; nothing derives it from the key above.
     */
    protected String loyaltyCardTypeDesc;
    protected String old_loyaltyCardTypeDesc;

    public String getLoyaltyCardTypeDesc() {
        return loyaltyCardTypeDesc;
    }

    /**
     * @Mapped_Column loyaltyCardTypeDesc
     * @Mapped_Column_Type String
     */
    public void setLoyaltyCardTypeDesc(String loyaltyCardTypeDesc) {
        setModified(this.loyaltyCardTypeDesc, loyaltyCardTypeDesc);
        this.loyaltyCardTypeDesc = loyaltyCardTypeDesc;
    }

    public String getOldLoyaltyCardTypeDesc() {
        return old_loyaltyCardTypeDesc;
    }

    public void setOldLoyaltyCardTypeDesc(String loyaltyCardTypeDesc) {
        this.old_loyaltyCardTypeDesc = loyaltyCardTypeDesc;
    }


    
    /**
     * Status key; the status code and description below are independent fields with their own
     * setters.
     */
    protected SimplePrimaryKey loyaltyCardStatusId;
    protected SimplePrimaryKey old_loyaltyCardStatusId;

    public PrimaryKey getLoyaltyCardStatusId() {
        return loyaltyCardStatusId;
    }

    /**
     * @Mapped_Column loyaltyCardStatusId
     * @Mapped_Column_Type PrimaryKey
     */
    public void setLoyaltyCardStatusId(PrimaryKey loyaltyCardStatusId) {
        setModified(this.loyaltyCardStatusId, loyaltyCardStatusId);
        // Null clears the status key. A non-SimplePrimaryKey argument throws ClassCastException.
        this.loyaltyCardStatusId = (SimplePrimaryKey) loyaltyCardStatusId;
    }

    public PrimaryKey getOldLoyaltyCardStatusId() {
        return old_loyaltyCardStatusId;
    }

    public void setOldLoyaltyCardStatusId(PrimaryKey loyaltyCardStatusId) {
        this.old_loyaltyCardStatusId = (SimplePrimaryKey) loyaltyCardStatusId;
    }


    
    /**
     * Stored as given. Changing loyaltyCardStatusId does not touch this code.
     */
    protected String loyaltyCardStatusCode;
    protected String old_loyaltyCardStatusCode;

    public String getLoyaltyCardStatusCode() {
        return loyaltyCardStatusCode;
    }

    /**
     * @Mapped_Column loyaltyCardStatusCode
     * @Mapped_Column_Type String
     */
    public void setLoyaltyCardStatusCode(String loyaltyCardStatusCode) {
        setModified(this.loyaltyCardStatusCode, loyaltyCardStatusCode);
        this.loyaltyCardStatusCode = loyaltyCardStatusCode;
    }

    public String getOldLoyaltyCardStatusCode() {
        return old_loyaltyCardStatusCode;
    }

    public void setOldLoyaltyCardStatusCode(String loyaltyCardStatusCode) {
        this.old_loyaltyCardStatusCode = loyaltyCardStatusCode;
    }


    
    /**
     * Stored as given, and it takes part in equals and hashCode like the code above it.
     */
    protected String loyaltyCardStatusDesc;
    protected String old_loyaltyCardStatusDesc;

    public String getLoyaltyCardStatusDesc() {
        return loyaltyCardStatusDesc;
    }

    /**
     * @Mapped_Column loyaltyCardStatusDesc
     * @Mapped_Column_Type String
     */
    public void setLoyaltyCardStatusDesc(String loyaltyCardStatusDesc) {
        setModified(this.loyaltyCardStatusDesc, loyaltyCardStatusDesc);
        this.loyaltyCardStatusDesc = loyaltyCardStatusDesc;
    }

    public String getOldLoyaltyCardStatusDesc() {
        return old_loyaltyCardStatusDesc;
    }

    public void setOldLoyaltyCardStatusDesc(String loyaltyCardStatusDesc) {
        this.old_loyaltyCardStatusDesc = loyaltyCardStatusDesc;
    }


    
    /**
     * equals and hashCode delegate to DateOnly's own methods for this field. No ordering between
     * issueDate, operationalDate and expiryDate is checked anywhere in this class.
     */
    protected DateOnly issueDate;
    protected DateOnly old_issueDate;

    public DateOnly getIssueDate() {
        return issueDate;
    }

    /**
     * @Mapped_Column issueDate
     * @Mapped_Column_Type DateOnly
     */
    public void setIssueDate(DateOnly issueDate) {
        // setModified sees the outgoing date before it is replaced, including when either value is
        // null.
        setModified(this.issueDate, issueDate);
        this.issueDate = issueDate;
    }

    public DateOnly getOldIssueDate() {
        return old_issueDate;
    }

    public void setOldIssueDate(DateOnly issueDate) {
        this.old_issueDate = issueDate;
    }


    
    /**
     * Independent of the other two dates; a caller may set it earlier or later than issueDate
     * without any check here.
     */
    protected DateOnly operationalDate;
    protected DateOnly old_operationalDate;

    public DateOnly getOperationalDate() {
        return operationalDate;
    }

    /**
     * @Mapped_Column operationalDate
     * @Mapped_Column_Type DateOnly
     */
    public void setOperationalDate(DateOnly operationalDate) {
        setModified(this.operationalDate, operationalDate);
        this.operationalDate = operationalDate;
    }

    public DateOnly getOldOperationalDate() {
        return old_operationalDate;
    }

    public void setOldOperationalDate(DateOnly operationalDate) {
        this.old_operationalDate = operationalDate;
    }


    
    /**
     * Held without range checks; a null expiry is stored and compared like any other null field.
     */
    protected DateOnly expiryDate;
    protected DateOnly old_expiryDate;

    public DateOnly getExpiryDate() {
        return expiryDate;
    }

    /**
     * @Mapped_Column expiryDate
     * @Mapped_Column_Type DateOnly
     */
    public void setExpiryDate(DateOnly expiryDate) {
        setModified(this.expiryDate, expiryDate);
        this.expiryDate = expiryDate;
    }

    public DateOnly getOldExpiryDate() {
        return old_expiryDate;
    }

    public void setOldExpiryDate(DateOnly expiryDate) {
        this.old_expiryDate = expiryDate;
    }


    
    /**
     * Scheme key; the scheme code, name and reward-type description below are separate fields held
     * beside it.
     */
    protected SimplePrimaryKey loyaltySchemeId;
    protected SimplePrimaryKey old_loyaltySchemeId;

    public PrimaryKey getLoyaltySchemeId() {
        return loyaltySchemeId;
    }

    /**
     * @Mapped_Column loyaltySchemeId
     * @Mapped_Column_Type PrimaryKey
     */
    public void setLoyaltySchemeId(PrimaryKey loyaltySchemeId) {
        setModified(this.loyaltySchemeId, loyaltySchemeId);
        // Replacing the scheme key leaves the three scheme text fields unchanged until their own
        // setters are called.
        this.loyaltySchemeId = (SimplePrimaryKey) loyaltySchemeId;
    }

    public PrimaryKey getOldLoyaltySchemeId() {
        return old_loyaltySchemeId;
    }

    public void setOldLoyaltySchemeId(PrimaryKey loyaltySchemeId) {
        this.old_loyaltySchemeId = (SimplePrimaryKey) loyaltySchemeId;
    }


    
    /**
     * Plain String; it takes part in equals, hashCode and toString.
     */
    protected String loyaltySchemeCode;
    protected String old_loyaltySchemeCode;

    public String getLoyaltySchemeCode() {
        return loyaltySchemeCode;
    }

    /**
     * @Mapped_Column loyaltySchemeCode
     * @Mapped_Column_Type String
     */
    public void setLoyaltySchemeCode(String loyaltySchemeCode) {
        setModified(this.loyaltySchemeCode, loyaltySchemeCode);
        this.loyaltySchemeCode = loyaltySchemeCode;
    }

    public String getOldLoyaltySchemeCode() {
        return old_loyaltySchemeCode;
    }

    public void setOldLoyaltySchemeCode(String loyaltySchemeCode) {
        this.old_loyaltySchemeCode = loyaltySchemeCode;
    }


    
    /**
     * Same handling as loyaltySchemeCode: stored as given, with null allowed.
     */
    protected String loyaltySchemeName;
    protected String old_loyaltySchemeName;

    public String getLoyaltySchemeName() {
        return loyaltySchemeName;
    }

    /**
     * @Mapped_Column loyaltySchemeName
     * @Mapped_Column_Type String
     */
    public void setLoyaltySchemeName(String loyaltySchemeName) {
        setModified(this.loyaltySchemeName, loyaltySchemeName);
        this.loyaltySchemeName = loyaltySchemeName;
    }

    public String getOldLoyaltySchemeName() {
        return old_loyaltySchemeName;
    }

    public void setOldLoyaltySchemeName(String loyaltySchemeName) {
        this.old_loyaltySchemeName = loyaltySchemeName;
    }


    
    /**
     * Stored exactly as passed; nothing in this class computes it.
     */
    protected String loyaltySchemeRewardTypeDesc;
    protected String old_loyaltySchemeRewardTypeDesc;

    public String getLoyaltySchemeRewardTypeDesc() {
        return loyaltySchemeRewardTypeDesc;
    }

    /**
     * @Mapped_Column loyaltySchemeRewardTypeDesc
     * @Mapped_Column_Type String
     */
    public void setLoyaltySchemeRewardTypeDesc(String loyaltySchemeRewardTypeDesc) {
        setModified(this.loyaltySchemeRewardTypeDesc, loyaltySchemeRewardTypeDesc);
        this.loyaltySchemeRewardTypeDesc = loyaltySchemeRewardTypeDesc;
    }

    public String getOldLoyaltySchemeRewardTypeDesc() {
        return old_loyaltySchemeRewardTypeDesc;
    }

    public void setOldLoyaltySchemeRewardTypeDesc(String loyaltySchemeRewardTypeDesc) {
        this.old_loyaltySchemeRewardTypeDesc = loyaltySchemeRewardTypeDesc;
    }


    
    /**
     * Another key column stored as SimplePrimaryKey and returned by reference from getPersonId.
     */
    protected SimplePrimaryKey personId;
    protected SimplePrimaryKey old_personId;

    public PrimaryKey getPersonId() {
        return personId;
    }

    /**
     * @Mapped_Column personId
     * @Mapped_Column_Type PrimaryKey
     */
    public void setPersonId(PrimaryKey personId) {
        setModified(this.personId, personId);
        // Null clears the key; other PrimaryKey implementations fail this cast.
        this.personId = (SimplePrimaryKey) personId;
    }

    public PrimaryKey getOldPersonId() {
        return old_personId;
    }

    public void setOldPersonId(PrimaryKey personId) {
        this.old_personId = (SimplePrimaryKey) personId;
    }


    
    /**
     * Stored and compared like the other key columns; no check ties it to customerId or personId.
     */
    protected SimplePrimaryKey issuingCompanyId;
    protected SimplePrimaryKey old_issuingCompanyId;

    public PrimaryKey getIssuingCompanyId() {
        return issuingCompanyId;
    }

    /**
     * @Mapped_Column issuingCompanyId
     * @Mapped_Column_Type PrimaryKey
     */
    public void setIssuingCompanyId(PrimaryKey issuingCompanyId) {
        setModified(this.issuingCompanyId, issuingCompanyId);
        this.issuingCompanyId = (SimplePrimaryKey) issuingCompanyId;
    }

    public PrimaryKey getOldIssuingCompanyId() {
        return old_issuingCompanyId;
    }

    public void setOldIssuingCompanyId(PrimaryKey issuingCompanyId) {
        this.old_issuingCompanyId = (SimplePrimaryKey) issuingCompanyId;
    }


    
    /**
     * This replacement link is kept both as a key here and as replacedByCardNo below. The two
     * setters write them independently, so they can disagree.
     */
    protected SimplePrimaryKey replacedById;
    protected SimplePrimaryKey old_replacedById;

    public PrimaryKey getReplacedById() {
        return replacedById;
    }

    /**
     * @Mapped_Column replacedById
     * @Mapped_Column_Type PrimaryKey
     */
    public void setReplacedById(PrimaryKey replacedById) {
        setModified(this.replacedById, replacedById);
        // Setting this key does not update replacedByCardNo.
        this.replacedById = (SimplePrimaryKey) replacedById;
    }

    public PrimaryKey getOldReplacedById() {
        return old_replacedById;
    }

    public void setOldReplacedById(PrimaryKey replacedById) {
        this.old_replacedById = (SimplePrimaryKey) replacedById;
    }


    
    /**
     * Text partner of replacedById; only setReplacedByCardNo changes it.
     */
    protected String replacedByCardNo;
    protected String old_replacedByCardNo;

    public String getReplacedByCardNo() {
        return replacedByCardNo;
    }

    /**
     * @Mapped_Column replacedByCardNo
     * @Mapped_Column_Type String
     */
    public void setReplacedByCardNo(String replacedByCardNo) {
        setModified(this.replacedByCardNo, replacedByCardNo);
        this.replacedByCardNo = replacedByCardNo;
    }

    public String getOldReplacedByCardNo() {
        return old_replacedByCardNo;
    }

    public void setOldReplacedByCardNo(String replacedByCardNo) {
        this.old_replacedByCardNo = replacedByCardNo;
    }


    
    /**
     * The reverse link, again held both as a key and as replacesCardNo. Nothing here checks
     * whether replacesId and replacedById point at the same card.
     */
    protected SimplePrimaryKey replacesId;
    protected SimplePrimaryKey old_replacesId;

    public PrimaryKey getReplacesId() {
        return replacesId;
    }

    /**
     * @Mapped_Column replacesId
     * @Mapped_Column_Type PrimaryKey
     */
    public void setReplacesId(PrimaryKey replacesId) {
        setModified(this.replacesId, replacesId);
        // Same cast rule as every key setter: null passes, and any non-SimplePrimaryKey throws
        // ClassCastException.
        this.replacesId = (SimplePrimaryKey) replacesId;
    }

    public PrimaryKey getOldReplacesId() {
        return old_replacesId;
    }

    public void setOldReplacesId(PrimaryKey replacesId) {
        this.old_replacesId = (SimplePrimaryKey) replacesId;
    }


    
    /**
     * Text partner of replacesId, written only by its own setter.
     */
    protected String replacesCardNo;
    protected String old_replacesCardNo;

    public String getReplacesCardNo() {
        return replacesCardNo;
    }

    /**
     * @Mapped_Column replacesCardNo
     * @Mapped_Column_Type String
     */
    public void setReplacesCardNo(String replacesCardNo) {
        setModified(this.replacesCardNo, replacesCardNo);
        this.replacesCardNo = replacesCardNo;
    }

    public String getOldReplacesCardNo() {
        return old_replacesCardNo;
    }

    public void setOldReplacesCardNo(String replacesCardNo) {
        this.old_replacesCardNo = replacesCardNo;
    }


    
    /**
     * Like value, compared with BigDecimal.equals, so two values that differ only in scale make
     * the objects unequal.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * @Mapped_Column lCount
     * @Mapped_Column_Type BigDecimal
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        // The @Override means setLCount is declared by PersistenceEntityImpl or a type it
        // implements. Code holding only that supertype can therefore set this field, and the call
        // still goes through setModified.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        // Writes only the snapshot, with no setModified call.
        this.old_lCount = lCount;
    }


    

    /**
     * Builds the text through getters rather than fields. A subclass that overrides a getter
     * therefore changes what is printed here, but not what equals and hashCode see. A card number
     * of 123 whose old value was never set prints as " cardNo=123 (null)".
     */
    @Override
    public String toString() {
        // StringBuffer.append prints a null reference as the text null, so unset fields print
        // without throwing.
        StringBuffer s = new StringBuffer("LoyaltyCardDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" cardNo=").append(getCardNo()).append(" (").append(getOldCardNo()).append(")");
        s.append(" customerId=").append(getCustomerId()).append(" (").append(getOldCustomerId()).append(")");
        s.append(" cardTypeId=").append(getCardTypeId()).append(" (").append(getOldCardTypeId()).append(")");
        s.append(" value=").append(getValue()).append(" (").append(getOldValue()).append(")");
        s.append(" pensioner=").append(getPensioner()).append(" (").append(getOldPensioner()).append(")");
        s.append(" temporary=").append(getTemporary()).append(" (").append(getOldTemporary()).append(")");
        s.append(" loyaltyCardTypeId=").append(getLoyaltyCardTypeId()).append(" (").append(getOldLoyaltyCardTypeId()).append(")");
        s.append(" loyaltyCardTypeCode=").append(getLoyaltyCardTypeCode()).append(" (").append(getOldLoyaltyCardTypeCode()).append(")");
        s.append(" loyaltyCardTypeDesc=").append(getLoyaltyCardTypeDesc()).append(" (").append(getOldLoyaltyCardTypeDesc()).append(")");
        s.append(" loyaltyCardStatusId=").append(getLoyaltyCardStatusId()).append(" (").append(getOldLoyaltyCardStatusId()).append(")");
        s.append(" loyaltyCardStatusCode=").append(getLoyaltyCardStatusCode()).append(" (").append(getOldLoyaltyCardStatusCode()).append(")");
        s.append(" loyaltyCardStatusDesc=").append(getLoyaltyCardStatusDesc()).append(" (").append(getOldLoyaltyCardStatusDesc()).append(")");
        s.append(" issueDate=").append(getIssueDate()).append(" (").append(getOldIssueDate()).append(")");
        s.append(" operationalDate=").append(getOperationalDate()).append(" (").append(getOldOperationalDate()).append(")");
        s.append(" expiryDate=").append(getExpiryDate()).append(" (").append(getOldExpiryDate()).append(")");
        s.append(" loyaltySchemeId=").append(getLoyaltySchemeId()).append(" (").append(getOldLoyaltySchemeId()).append(")");
        s.append(" loyaltySchemeCode=").append(getLoyaltySchemeCode()).append(" (").append(getOldLoyaltySchemeCode()).append(")");
        s.append(" loyaltySchemeName=").append(getLoyaltySchemeName()).append(" (").append(getOldLoyaltySchemeName()).append(")");
        s.append(" loyaltySchemeRewardTypeDesc=").append(getLoyaltySchemeRewardTypeDesc()).append(" (").append(getOldLoyaltySchemeRewardTypeDesc()).append(")");
        s.append(" personId=").append(getPersonId()).append(" (").append(getOldPersonId()).append(")");
        s.append(" issuingCompanyId=").append(getIssuingCompanyId()).append(" (").append(getOldIssuingCompanyId()).append(")");
        s.append(" replacedById=").append(getReplacedById()).append(" (").append(getOldReplacedById()).append(")");
        s.append(" replacedByCardNo=").append(getReplacedByCardNo()).append(" (").append(getOldReplacedByCardNo()).append(")");
        s.append(" replacesId=").append(getReplacesId()).append(" (").append(getOldReplacesId()).append(")");
        s.append(" replacesCardNo=").append(getReplacesCardNo()).append(" (").append(getOldReplacesCardNo()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // These three values come from inherited state and appear only in this string; equals and
        // hashCode ignore them.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Folds the 27 current fields, in declaration order, into an int with multiplier 29, treating
     * null as 0. It reads the same fields equals compares, so objects that are equal always hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Worked start: with primaryKey and cardNo both null, result goes from 1 to 29*1+0 = 29,
        // then to 29*29+0 = 841. Each further null field multiplies the total by 29 again.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (cardNo != null ? cardNo.hashCode() : 0);
        result = 29 * result + (customerId != null ? customerId.hashCode() : 0);
        result = 29 * result + (cardTypeId != null ? cardTypeId.hashCode() : 0);
        result = 29 * result + (value != null ? value.hashCode() : 0);
        // Booleans have no hashCode call here: true adds 1 and false adds 0 after the multiply.
        result = 29 * result + (pensioner ? 1 : 0);
        result = 29 * result + (temporary ? 1 : 0);
        result = 29 * result + (loyaltyCardTypeId != null ? loyaltyCardTypeId.hashCode() : 0);
        result = 29 * result + (loyaltyCardTypeCode != null ? loyaltyCardTypeCode.hashCode() : 0);
        result = 29 * result + (loyaltyCardTypeDesc != null ? loyaltyCardTypeDesc.hashCode() : 0);
        result = 29 * result + (loyaltyCardStatusId != null ? loyaltyCardStatusId.hashCode() : 0);
        result = 29 * result + (loyaltyCardStatusCode != null ? loyaltyCardStatusCode.hashCode() : 0);
        result = 29 * result + (loyaltyCardStatusDesc != null ? loyaltyCardStatusDesc.hashCode() : 0);
        result = 29 * result + (issueDate != null ? issueDate.hashCode() : 0);
        result = 29 * result + (operationalDate != null ? operationalDate.hashCode() : 0);
        result = 29 * result + (expiryDate != null ? expiryDate.hashCode() : 0);
        result = 29 * result + (loyaltySchemeId != null ? loyaltySchemeId.hashCode() : 0);
        result = 29 * result + (loyaltySchemeCode != null ? loyaltySchemeCode.hashCode() : 0);
        result = 29 * result + (loyaltySchemeName != null ? loyaltySchemeName.hashCode() : 0);
        result = 29 * result + (loyaltySchemeRewardTypeDesc != null ? loyaltySchemeRewardTypeDesc.hashCode() : 0);
        result = 29 * result + (personId != null ? personId.hashCode() : 0);
        result = 29 * result + (issuingCompanyId != null ? issuingCompanyId.hashCode() : 0);
        result = 29 * result + (replacedById != null ? replacedById.hashCode() : 0);
        result = 29 * result + (replacedByCardNo != null ? replacedByCardNo.hashCode() : 0);
        result = 29 * result + (replacesId != null ? replacesId.hashCode() : 0);
        result = 29 * result + (replacesCardNo != null ? replacesCardNo.hashCode() : 0);
        // The running product exceeds the int range after a few fields and wraps silently under
        // Java int arithmetic. This is harmless for a hash, and no exception can arise.
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);

        return result;
    }


    /**
     * Field-by-field equality over the same 27 current fields hashCode uses. The old_ snapshots
     * and the inherited action, modified and persisted state play no part.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object always equals itself without any field comparison.
        if (this == o) return true;
        // A null argument fails instanceof and returns false; an instance of any subclass passes
        // this check.
        if (!(o instanceof LoyaltyCardDTO)) return false;

        LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO) o;

        // Null-safe pattern used for each reference field: when this side is null, the field
        // matches only if the other side is also null; otherwise the field's own equals decides.
        // The method returns false at the first mismatch.
        if (primaryKey != null ? !primaryKey.equals(loyaltyCardDTO.primaryKey) : loyaltyCardDTO.primaryKey != null)
            return false;
        if (cardNo != null ? !cardNo.equals(loyaltyCardDTO.cardNo) : loyaltyCardDTO.cardNo != null)
            return false;
        if (customerId != null ? !customerId.equals(loyaltyCardDTO.customerId) : loyaltyCardDTO.customerId != null)
            return false;
        if (cardTypeId != null ? !cardTypeId.equals(loyaltyCardDTO.cardTypeId) : loyaltyCardDTO.cardTypeId != null)
            return false;
        // BigDecimal.equals counts scale, so 2.5 against 2.50 returns false here.
        if (value != null ? !value.equals(loyaltyCardDTO.value) : loyaltyCardDTO.value != null)
            return false;
        // Primitive booleans are compared directly, with no null case to handle.
        if (pensioner != loyaltyCardDTO.pensioner)
            return false;
        if (temporary != loyaltyCardDTO.temporary)
            return false;
        if (loyaltyCardTypeId != null ? !loyaltyCardTypeId.equals(loyaltyCardDTO.loyaltyCardTypeId) : loyaltyCardDTO.loyaltyCardTypeId != null)
            return false;
        if (loyaltyCardTypeCode != null ? !loyaltyCardTypeCode.equals(loyaltyCardDTO.loyaltyCardTypeCode) : loyaltyCardDTO.loyaltyCardTypeCode != null)
            return false;
        if (loyaltyCardTypeDesc != null ? !loyaltyCardTypeDesc.equals(loyaltyCardDTO.loyaltyCardTypeDesc) : loyaltyCardDTO.loyaltyCardTypeDesc != null)
            return false;
        if (loyaltyCardStatusId != null ? !loyaltyCardStatusId.equals(loyaltyCardDTO.loyaltyCardStatusId) : loyaltyCardDTO.loyaltyCardStatusId != null)
            return false;
        if (loyaltyCardStatusCode != null ? !loyaltyCardStatusCode.equals(loyaltyCardDTO.loyaltyCardStatusCode) : loyaltyCardDTO.loyaltyCardStatusCode != null)
            return false;
        if (loyaltyCardStatusDesc != null ? !loyaltyCardStatusDesc.equals(loyaltyCardDTO.loyaltyCardStatusDesc) : loyaltyCardDTO.loyaltyCardStatusDesc != null)
            return false;
        // Delegates to DateOnly.equals for each of the three date fields.
        if (issueDate != null ? !issueDate.equals(loyaltyCardDTO.issueDate) : loyaltyCardDTO.issueDate != null)
            return false;
        if (operationalDate != null ? !operationalDate.equals(loyaltyCardDTO.operationalDate) : loyaltyCardDTO.operationalDate != null)
            return false;
        if (expiryDate != null ? !expiryDate.equals(loyaltyCardDTO.expiryDate) : loyaltyCardDTO.expiryDate != null)
            return false;
        if (loyaltySchemeId != null ? !loyaltySchemeId.equals(loyaltyCardDTO.loyaltySchemeId) : loyaltyCardDTO.loyaltySchemeId != null)
            return false;
        if (loyaltySchemeCode != null ? !loyaltySchemeCode.equals(loyaltyCardDTO.loyaltySchemeCode) : loyaltyCardDTO.loyaltySchemeCode != null)
            return false;
        if (loyaltySchemeName != null ? !loyaltySchemeName.equals(loyaltyCardDTO.loyaltySchemeName) : loyaltyCardDTO.loyaltySchemeName != null)
            return false;
        if (loyaltySchemeRewardTypeDesc != null ? !loyaltySchemeRewardTypeDesc.equals(loyaltyCardDTO.loyaltySchemeRewardTypeDesc) : loyaltyCardDTO.loyaltySchemeRewardTypeDesc != null)
            return false;
        if (personId != null ? !personId.equals(loyaltyCardDTO.personId) : loyaltyCardDTO.personId != null)
            return false;
        if (issuingCompanyId != null ? !issuingCompanyId.equals(loyaltyCardDTO.issuingCompanyId) : loyaltyCardDTO.issuingCompanyId != null)
            return false;
        if (replacedById != null ? !replacedById.equals(loyaltyCardDTO.replacedById) : loyaltyCardDTO.replacedById != null)
            return false;
        if (replacedByCardNo != null ? !replacedByCardNo.equals(loyaltyCardDTO.replacedByCardNo) : loyaltyCardDTO.replacedByCardNo != null)
            return false;
        if (replacesId != null ? !replacesId.equals(loyaltyCardDTO.replacesId) : loyaltyCardDTO.replacesId != null)
            return false;
        if (replacesCardNo != null ? !replacesCardNo.equals(loyaltyCardDTO.replacesCardNo) : loyaltyCardDTO.replacesCardNo != null)
            return false;
        // Last field checked; lCount follows the same scale-sensitive BigDecimal rule as value.
        if (lCount != null ? !lCount.equals(loyaltyCardDTO.lCount) : loyaltyCardDTO.lCount != null)
            return false;

        // Reached only when every one of the 27 fields matched.
        return true;
    }

}
