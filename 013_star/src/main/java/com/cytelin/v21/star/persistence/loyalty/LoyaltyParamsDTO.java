/*
 * Holds one row of loyalty parameters as a persistence entity, keeping every column twice: a
 * current value and an old_ twin. Each current setter hands the value it replaces and the incoming
 * value to the inherited setModified before storing, while the setOld* setters only assign and
 * never call setModified. Key-like columns are typed as PrimaryKey in the public methods but
 * stored as SimplePrimaryKey. equals and hashCode look only at current values, and toString prints
 * every current/old pair followed by the inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Twenty-seven columns, each a current field paired with an old_ field of the same type; the
 * getters and setters below come in groups of four per column (get, set, getOld, setOld) in field
 * order.
 */
public class LoyaltyParamsDTO extends PersistenceEntityImpl {
    /**
     * Declared as SimplePrimaryKey although getPrimaryKey and setPrimaryKey use the PrimaryKey
     * interface, so every key setter below casts on the way in.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields change only through their setOld* methods; no current setter copies into
     * them, so they keep whatever was last put there even after the current value changes.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String name;
    protected String old_name;
    protected SimplePrimaryKey scheme;
    protected SimplePrimaryKey old_scheme;
    protected SimplePrimaryKey orgUnit;
    protected SimplePrimaryKey old_orgUnit;
    protected BigDecimal cardType;
    protected BigDecimal old_cardType;
    protected SimplePrimaryKey designation;
    protected SimplePrimaryKey old_designation;
    protected SimplePrimaryKey productGroup;
    protected SimplePrimaryKey old_productGroup;
    protected SimplePrimaryKey legalTender;
    protected SimplePrimaryKey old_legalTender;
    protected Date startDate;
    protected Date old_startDate;
    protected Date endDate;
    protected Date old_endDate;
    protected Date createdDate;
    protected Date old_createdDate;
    protected Date modifiedDate;
    protected Date old_modifiedDate;
    protected BigDecimal discountPercent;
    protected BigDecimal old_discountPercent;
    protected BigDecimal pointsAmount;
    protected BigDecimal old_pointsAmount;
    protected BigDecimal minTransactionAmount;
    protected BigDecimal old_minTransactionAmount;
    protected BigDecimal maxTransactionAmount;
    protected BigDecimal old_maxTransactionAmount;
    protected BigDecimal minTimePeriodSpendAmount;
    protected BigDecimal old_minTimePeriodSpendAmount;
    protected BigDecimal maxTimePeriodSpendAmount;
    protected BigDecimal old_maxTimePeriodSpendAmount;
    protected BigDecimal maxTimePeriodTransactions;
    protected BigDecimal old_maxTimePeriodTransactions;
    protected BigDecimal maxTimePeriodValue;
    protected BigDecimal old_maxTimePeriodValue;
    protected BigDecimal maxTimePeriodValueUnits;
    protected BigDecimal old_maxTimePeriodValueUnits;
    protected SimplePrimaryKey staffDiscountCategory;
    protected SimplePrimaryKey old_staffDiscountCategory;
    protected String code;
    protected String old_code;
    /**
     * The only primitive column, so unlike the others it can never be null and starts at 0 in a
     * fresh instance; equals compares it with != and hashCode adds it directly instead of calling
     * hashCode on it.
     */
    protected int pointsReward;
    protected int old_pointsReward;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected String schemeCode;
    protected String old_schemeCode;
    protected String schemeName;
    protected String old_schemeName;

    /**
     * Package-private, so only code in this package can create instances; every field starts null
     * (pointsReward and old_pointsReward start at 0) until a setter fills it.
     */
    LoyaltyParamsDTO() throws BOException {}

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified must run before the assignment: it then receives the key being replaced and the
     * new one, whereas swapping the two lines would hand it the new key twice. The cast throws
     * ClassCastException for any PrimaryKey that is not a SimplePrimaryKey; null passes the cast
     * and is stored.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = ((SimplePrimaryKey)primaryKey);
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Plain assignment with the same cast as the current setter; setModified is not called, so
     * filling the old key leaves the entity's modified state as it was.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = ((SimplePrimaryKey)primaryKey);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return old_name;
    }

    public void setOldName(String name) {
        this.old_name = name;
    }

    public PrimaryKey getScheme() {
        return scheme;
    }

    /**
     * Same pattern as setPrimaryKey: setModified sees the old and new scheme key, then the cast
     * stores it, failing for a PrimaryKey implementation other than SimplePrimaryKey.
     */
    public void setScheme(PrimaryKey scheme) {
        setModified(this.scheme, scheme);
        this.scheme = ((SimplePrimaryKey)scheme);
    }

    public PrimaryKey getOldScheme() {
        return old_scheme;
    }

    /**
     * Stores the previous scheme key only; the scheme field and setModified are not involved.
     */
    public void setOldScheme(PrimaryKey scheme) {
        this.old_scheme = ((SimplePrimaryKey)scheme);
    }

    public PrimaryKey getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(PrimaryKey orgUnit) {
        setModified(this.orgUnit, orgUnit);
        this.orgUnit = ((SimplePrimaryKey)orgUnit);
    }

    public PrimaryKey getOldOrgUnit() {
        return old_orgUnit;
    }

    public void setOldOrgUnit(PrimaryKey orgUnit) {
        this.old_orgUnit = ((SimplePrimaryKey)orgUnit);
    }

    public BigDecimal getCardType() {
        return cardType;
    }

    /**
     * BigDecimal values are stored as given, so a value of 1 and a value of 1.0 are different
     * contents here and later compare unequal in equals.
     */
    public void setCardType(BigDecimal cardType) {
        setModified(this.cardType, cardType);
        this.cardType = cardType;
    }

    public BigDecimal getOldCardType() {
        return old_cardType;
    }

    public void setOldCardType(BigDecimal cardType) {
        this.old_cardType = cardType;
    }

    public PrimaryKey getDesignation() {
        return designation;
    }

    /**
     * Every key-typed setter (primaryKey, scheme, orgUnit, designation, productGroup, legalTender,
     * staffDiscountCategory) follows this order: report to setModified first, then cast and
     * assign.
     */
    public void setDesignation(PrimaryKey designation) {
        setModified(this.designation, designation);
        this.designation = ((SimplePrimaryKey)designation);
    }

    public PrimaryKey getOldDesignation() {
        return old_designation;
    }

    public void setOldDesignation(PrimaryKey designation) {
        this.old_designation = ((SimplePrimaryKey)designation);
    }

    public PrimaryKey getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(PrimaryKey productGroup) {
        setModified(this.productGroup, productGroup);
        this.productGroup = ((SimplePrimaryKey)productGroup);
    }

    public PrimaryKey getOldProductGroup() {
        return old_productGroup;
    }

    public void setOldProductGroup(PrimaryKey productGroup) {
        this.old_productGroup = ((SimplePrimaryKey)productGroup);
    }

    public PrimaryKey getLegalTender() {
        return legalTender;
    }

    public void setLegalTender(PrimaryKey legalTender) {
        setModified(this.legalTender, legalTender);
        this.legalTender = ((SimplePrimaryKey)legalTender);
    }

    public PrimaryKey getOldLegalTender() {
        return old_legalTender;
    }

    public void setOldLegalTender(PrimaryKey legalTender) {
        this.old_legalTender = ((SimplePrimaryKey)legalTender);
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Stores the caller's Date reference itself, so a later change made to that Date object
     * through its own mutators also changes startDate here without going through this setter or
     * setModified.
     */
    public void setStartDate(Date startDate) {
        setModified(this.startDate, startDate);
        this.startDate = startDate;
    }

    public Date getOldStartDate() {
        return old_startDate;
    }

    public void setOldStartDate(Date startDate) {
        this.old_startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        setModified(this.endDate, endDate);
        this.endDate = endDate;
    }

    public Date getOldEndDate() {
        return old_endDate;
    }

    /**
     * Like every setOld* method, this assigns only the old_ twin and leaves endDate and the
     * modified tracking untouched.
     */
    public void setOldEndDate(Date endDate) {
        this.old_endDate = endDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        setModified(this.createdDate, createdDate);
        this.createdDate = createdDate;
    }

    public Date getOldCreatedDate() {
        return old_createdDate;
    }

    public void setOldCreatedDate(Date createdDate) {
        this.old_createdDate = createdDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    /**
     * modifiedDate is an ordinary column here; setting it goes through setModified like any other
     * column, and nothing in this class fills it automatically when another setter runs.
     */
    public void setModifiedDate(Date modifiedDate) {
        setModified(this.modifiedDate, modifiedDate);
        this.modifiedDate = modifiedDate;
    }

    public Date getOldModifiedDate() {
        return old_modifiedDate;
    }

    public void setOldModifiedDate(Date modifiedDate) {
        this.old_modifiedDate = modifiedDate;
    }

    public BigDecimal getDiscountPercent() {
        return discountPercent;
    }

    /**
     * No range check is made here; any BigDecimal, including null or negative values, is accepted
     * and passed to setModified unchanged.
     */
    public void setDiscountPercent(BigDecimal discountPercent) {
        setModified(this.discountPercent, discountPercent);
        this.discountPercent = discountPercent;
    }

    public BigDecimal getOldDiscountPercent() {
        return old_discountPercent;
    }

    public void setOldDiscountPercent(BigDecimal discountPercent) {
        this.old_discountPercent = discountPercent;
    }

    public BigDecimal getPointsAmount() {
        return pointsAmount;
    }

    public void setPointsAmount(BigDecimal pointsAmount) {
        setModified(this.pointsAmount, pointsAmount);
        this.pointsAmount = pointsAmount;
    }

    public BigDecimal getOldPointsAmount() {
        return old_pointsAmount;
    }

    public void setOldPointsAmount(BigDecimal pointsAmount) {
        this.old_pointsAmount = pointsAmount;
    }

    public BigDecimal getMinTransactionAmount() {
        return minTransactionAmount;
    }

    public void setMinTransactionAmount(BigDecimal minTransactionAmount) {
        setModified(this.minTransactionAmount, minTransactionAmount);
        this.minTransactionAmount = minTransactionAmount;
    }

    public BigDecimal getOldMinTransactionAmount() {
        return old_minTransactionAmount;
    }

    public void setOldMinTransactionAmount(BigDecimal minTransactionAmount) {
        this.old_minTransactionAmount = minTransactionAmount;
    }

    public BigDecimal getMaxTransactionAmount() {
        return maxTransactionAmount;
    }

    /**
     * Nothing in this class relates the minimum and maximum amounts to each other; a maximum below
     * the minimum is stored as given.
     */
    public void setMaxTransactionAmount(BigDecimal maxTransactionAmount) {
        setModified(this.maxTransactionAmount, maxTransactionAmount);
        this.maxTransactionAmount = maxTransactionAmount;
    }

    public BigDecimal getOldMaxTransactionAmount() {
        return old_maxTransactionAmount;
    }

    public void setOldMaxTransactionAmount(BigDecimal maxTransactionAmount) {
        this.old_maxTransactionAmount = maxTransactionAmount;
    }

    public BigDecimal getMinTimePeriodSpendAmount() {
        return minTimePeriodSpendAmount;
    }

    public void setMinTimePeriodSpendAmount(BigDecimal minTimePeriodSpendAmount) {
        setModified(this.minTimePeriodSpendAmount, minTimePeriodSpendAmount);
        this.minTimePeriodSpendAmount = minTimePeriodSpendAmount;
    }

    public BigDecimal getOldMinTimePeriodSpendAmount() {
        return old_minTimePeriodSpendAmount;
    }

    public void setOldMinTimePeriodSpendAmount(BigDecimal minTimePeriodSpendAmount) {
        this.old_minTimePeriodSpendAmount = minTimePeriodSpendAmount;
    }

    public BigDecimal getMaxTimePeriodSpendAmount() {
        return maxTimePeriodSpendAmount;
    }

    public void setMaxTimePeriodSpendAmount(BigDecimal maxTimePeriodSpendAmount) {
        setModified(this.maxTimePeriodSpendAmount, maxTimePeriodSpendAmount);
        this.maxTimePeriodSpendAmount = maxTimePeriodSpendAmount;
    }

    public BigDecimal getOldMaxTimePeriodSpendAmount() {
        return old_maxTimePeriodSpendAmount;
    }

    public void setOldMaxTimePeriodSpendAmount(BigDecimal maxTimePeriodSpendAmount) {
        this.old_maxTimePeriodSpendAmount = maxTimePeriodSpendAmount;
    }

    public BigDecimal getMaxTimePeriodTransactions() {
        return maxTimePeriodTransactions;
    }

    public void setMaxTimePeriodTransactions(BigDecimal maxTimePeriodTransactions) {
        setModified(this.maxTimePeriodTransactions, maxTimePeriodTransactions);
        this.maxTimePeriodTransactions = maxTimePeriodTransactions;
    }

    public BigDecimal getOldMaxTimePeriodTransactions() {
        return old_maxTimePeriodTransactions;
    }

    public void setOldMaxTimePeriodTransactions(BigDecimal maxTimePeriodTransactions) {
        this.old_maxTimePeriodTransactions = maxTimePeriodTransactions;
    }

    public BigDecimal getMaxTimePeriodValue() {
        return maxTimePeriodValue;
    }

    public void setMaxTimePeriodValue(BigDecimal maxTimePeriodValue) {
        setModified(this.maxTimePeriodValue, maxTimePeriodValue);
        this.maxTimePeriodValue = maxTimePeriodValue;
    }

    public BigDecimal getOldMaxTimePeriodValue() {
        return old_maxTimePeriodValue;
    }

    public void setOldMaxTimePeriodValue(BigDecimal maxTimePeriodValue) {
        this.old_maxTimePeriodValue = maxTimePeriodValue;
    }

    public BigDecimal getMaxTimePeriodValueUnits() {
        return maxTimePeriodValueUnits;
    }

    public void setMaxTimePeriodValueUnits(BigDecimal maxTimePeriodValueUnits) {
        setModified(this.maxTimePeriodValueUnits, maxTimePeriodValueUnits);
        this.maxTimePeriodValueUnits = maxTimePeriodValueUnits;
    }

    public BigDecimal getOldMaxTimePeriodValueUnits() {
        return old_maxTimePeriodValueUnits;
    }

    public void setOldMaxTimePeriodValueUnits(BigDecimal maxTimePeriodValueUnits) {
        this.old_maxTimePeriodValueUnits = maxTimePeriodValueUnits;
    }

    public PrimaryKey getStaffDiscountCategory() {
        return staffDiscountCategory;
    }

    /**
     * Uses the same cast as the other key setters, so passing a PrimaryKey that is not a
     * SimplePrimaryKey fails before the field changes but after setModified has already been
     * called with it.
     */
    public void setStaffDiscountCategory(PrimaryKey staffDiscountCategory) {
        setModified(this.staffDiscountCategory, staffDiscountCategory);
        this.staffDiscountCategory = ((SimplePrimaryKey)staffDiscountCategory);
    }

    public PrimaryKey getOldStaffDiscountCategory() {
        return old_staffDiscountCategory;
    }

    public void setOldStaffDiscountCategory(PrimaryKey staffDiscountCategory) {
        this.old_staffDiscountCategory = ((SimplePrimaryKey)staffDiscountCategory);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        setModified(this.code, code);
        this.code = code;
    }

    public String getOldCode() {
        return old_code;
    }

    public void setOldCode(String code) {
        this.old_code = code;
    }

    public int getPointsReward() {
        return pointsReward;
    }

    /**
     * Passes two ints to setModified, unlike the other setters which pass object references; the
     * new value is stored right after, so 5 replacing 0 gives setModified (0, 5).
     */
    public void setPointsReward(int pointsReward) {
        setModified(this.pointsReward, pointsReward);
        this.pointsReward = pointsReward;
    }

    public int getOldPointsReward() {
        return old_pointsReward;
    }

    public void setOldPointsReward(int pointsReward) {
        this.old_pointsReward = pointsReward;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    @Override
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    /**
     * schemeCode and schemeName are separate columns from the scheme key; no code here keeps them
     * in step, so each must be set on its own.
     */
    public void setSchemeCode(String schemeCode) {
        setModified(this.schemeCode, schemeCode);
        this.schemeCode = schemeCode;
    }

    public String getOldSchemeCode() {
        return old_schemeCode;
    }

    public void setOldSchemeCode(String schemeCode) {
        this.old_schemeCode = schemeCode;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        setModified(this.schemeName, schemeName);
        this.schemeName = schemeName;
    }

    public String getOldSchemeName() {
        return old_schemeName;
    }

    /**
     * Last of the setOld* methods; like the others it stores its argument without calling
     * setModified.
     */
    public void setOldSchemeName(String schemeName) {
        this.old_schemeName = schemeName;
    }

    @Override
    public String toString() {
        // Builds one line that starts with the class name and then appends each column as "
        // name=current (old)" in field order, ending with the inherited action, modified and
        // persisted values.
        StringBuffer buffer = new StringBuffer("LoyaltyParamsDTO");

        // StringBuffer.append(Object) writes "null" for a null reference, so an unset field shows
        // literally; for example name "Gold" with no old name appends " name=Gold (null)".
        buffer.append(" primaryKey=").append(getPrimaryKey())
                .append(" (").append(getOldPrimaryKey())
                .append(")");
        buffer.append(" name=").append(getName())
                .append(" (").append(getOldName())
                .append(")");
        buffer.append(" scheme=").append(getScheme())
                .append(" (").append(getOldScheme())
                .append(")");
        buffer.append(" orgUnit=").append(getOrgUnit())
                .append(" (").append(getOldOrgUnit())
                .append(")");
        buffer.append(" cardType=").append(getCardType())
                .append(" (").append(getOldCardType())
                .append(")");
        buffer.append(" designation=").append(getDesignation())
                .append(" (").append(getOldDesignation())
                .append(")");
        buffer.append(" productGroup=").append(getProductGroup())
                .append(" (").append(getOldProductGroup())
                .append(")");
        buffer.append(" legalTender=").append(getLegalTender())
                .append(" (").append(getOldLegalTender())
                .append(")");
        buffer.append(" startDate=").append(getStartDate())
                .append(" (").append(getOldStartDate())
                .append(")");
        buffer.append(" endDate=").append(getEndDate())
                .append(" (").append(getOldEndDate())
                .append(")");
        buffer.append(" createdDate=").append(getCreatedDate())
                .append(" (").append(getOldCreatedDate())
                .append(")");
        buffer.append(" modifiedDate=").append(getModifiedDate())
                .append(" (").append(getOldModifiedDate())
                .append(")");
        buffer.append(" discountPercent=").append(getDiscountPercent())
                .append(" (").append(getOldDiscountPercent())
                .append(")");
        buffer.append(" pointsAmount=").append(getPointsAmount())
                .append(" (").append(getOldPointsAmount())
                .append(")");
        buffer.append(" minTransactionAmount=").append(getMinTransactionAmount())
                .append(" (").append(getOldMinTransactionAmount())
                .append(")");
        buffer.append(" maxTransactionAmount=").append(getMaxTransactionAmount())
                .append(" (").append(getOldMaxTransactionAmount())
                .append(")");
        buffer.append(" minTimePeriodSpendAmount=").append(getMinTimePeriodSpendAmount())
                .append(" (").append(getOldMinTimePeriodSpendAmount())
                .append(")");
        buffer.append(" maxTimePeriodSpendAmount=").append(getMaxTimePeriodSpendAmount())
                .append(" (").append(getOldMaxTimePeriodSpendAmount())
                .append(")");
        buffer.append(" maxTimePeriodTransactions=").append(getMaxTimePeriodTransactions())
                .append(" (").append(getOldMaxTimePeriodTransactions())
                .append(")");
        buffer.append(" maxTimePeriodValue=").append(getMaxTimePeriodValue())
                .append(" (").append(getOldMaxTimePeriodValue())
                .append(")");
        buffer.append(" maxTimePeriodValueUnits=").append(getMaxTimePeriodValueUnits())
                .append(" (").append(getOldMaxTimePeriodValueUnits())
                .append(")");
        buffer.append(" staffDiscountCategory=").append(getStaffDiscountCategory())
                .append(" (").append(getOldStaffDiscountCategory())
                .append(")");
        buffer.append(" code=").append(getCode())
                .append(" (").append(getOldCode())
                .append(")");
        // pointsReward is an int, so this pair prints as plain numbers, for example "
        // pointsReward=10 (0)", and never as "null".
        buffer.append(" pointsReward=").append(getPointsReward())
                .append(" (").append(getOldPointsReward())
                .append(")");
        buffer.append(" lCount=").append(getLCount())
                .append(" (").append(getOldLCount())
                .append(")");
        buffer.append(" schemeCode=").append(getSchemeCode())
                .append(" (").append(getOldSchemeCode())
                .append(")");
        buffer.append(" schemeName=").append(getSchemeName())
                .append(" (").append(getOldSchemeName())
                .append(")");
        // These three values come from the superclass and are reported as they stand; they are not
        // part of equals or hashCode below.
        buffer.append(" dtoAction=").append(getAction());
        buffer.append(" dtoModified=").append(isModified());
        buffer.append(" dtoPersisted=").append(isPersisted());

        return buffer.toString();
    }

    @Override
    public int hashCode() {
        // Folds every current field into a running int, multiplying by 29 before each addition,
        // with 1 as the seed; old_ fields and the inherited state are left out, matching equals.
        int hash = 1;
        // A null field contributes 0; for example with primaryKey and name both null the hash goes
        // 1, then 29*1+0 = 29, then 29*29+0 = 841.
        hash = 29 * hash + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 29 * hash + (this.scheme != null ? this.scheme.hashCode() : 0);
        hash = 29 * hash + (this.orgUnit != null ? this.orgUnit.hashCode() : 0);
        hash = 29 * hash + (this.cardType != null ? this.cardType.hashCode() : 0);
        hash = 29 * hash + (this.designation != null ? this.designation.hashCode() : 0);
        hash = 29 * hash + (this.productGroup != null ? this.productGroup.hashCode() : 0);
        hash = 29 * hash + (this.legalTender != null ? this.legalTender.hashCode() : 0);
        hash = 29 * hash + (this.startDate != null ? this.startDate.hashCode() : 0);
        hash = 29 * hash + (this.endDate != null ? this.endDate.hashCode() : 0);
        hash = 29 * hash + (this.createdDate != null ? this.createdDate.hashCode() : 0);
        hash = 29 * hash + (this.modifiedDate != null ? this.modifiedDate.hashCode() : 0);
        hash = 29 * hash + (this.discountPercent != null ? this.discountPercent.hashCode() : 0);
        hash = 29 * hash + (this.pointsAmount != null ? this.pointsAmount.hashCode() : 0);
        hash = 29 * hash + (this.minTransactionAmount != null ? this.minTransactionAmount.hashCode() : 0);
        hash = 29 * hash + (this.maxTransactionAmount != null ? this.maxTransactionAmount.hashCode() : 0);
        hash = 29 * hash + (this.minTimePeriodSpendAmount != null ? this.minTimePeriodSpendAmount.hashCode() : 0);
        hash = 29 * hash + (this.maxTimePeriodSpendAmount != null ? this.maxTimePeriodSpendAmount.hashCode() : 0);
        hash = 29 * hash + (this.maxTimePeriodTransactions != null ? this.maxTimePeriodTransactions.hashCode() : 0);
        hash = 29 * hash + (this.maxTimePeriodValue != null ? this.maxTimePeriodValue.hashCode() : 0);
        hash = 29 * hash + (this.maxTimePeriodValueUnits != null ? this.maxTimePeriodValueUnits.hashCode() : 0);
        hash = 29 * hash + (this.staffDiscountCategory != null ? this.staffDiscountCategory.hashCode() : 0);
        hash = 29 * hash + (this.code != null ? this.code.hashCode() : 0);
        // The primitive is added as its own value, so pointsReward 3 adds 3 after the multiply,
        // with no null check needed.
        hash = 29 * hash + this.pointsReward;
        hash = 29 * hash + (this.lCount != null ? this.lCount.hashCode() : 0);
        hash = 29 * hash + (this.schemeCode != null ? this.schemeCode.hashCode() : 0);
        hash = 29 * hash + (this.schemeName != null ? this.schemeName.hashCode() : 0);
        // The repeated multiplications overflow int and wrap silently, which is normal Java int
        // arithmetic; since the result changes whenever a setter changes a current field, an
        // instance kept in a HashSet or as a HashMap key must not be changed while stored there.
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        // Same reference is equal without checking any field.
        if (this == other) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false here; any subclass instance
        // passes this check and goes on to the field comparisons.
        if (!(other instanceof LoyaltyParamsDTO)) {
            return false;
        }

        LoyaltyParamsDTO that = (LoyaltyParamsDTO)other;

        // Null-safe comparison used for every reference field: if this side is non-null, delegate
        // to its equals; if it is null, the other side must be null too.
        if (this.primaryKey != null ? !this.primaryKey.equals(that.primaryKey) : that.primaryKey != null) {
            return false;
        }

        if (this.name != null ? !this.name.equals(that.name) : that.name != null)
            return false;
        if (this.scheme != null ? !this.scheme.equals(that.scheme) : that.scheme != null)
            return false;
        if (this.orgUnit != null ? !this.orgUnit.equals(that.orgUnit) : that.orgUnit != null)
            return false;
        // BigDecimal.equals also compares scale, so cardType 2.0 and 2.00 make the two instances
        // unequal even though the numbers match; hashCode treats them as different values as well.
        if (this.cardType != null ? !this.cardType.equals(that.cardType) : that.cardType != null)
            return false;
        if (this.designation != null ? !this.designation.equals(that.designation) : that.designation != null)
            return false;
        if (this.productGroup != null ? !this.productGroup.equals(that.productGroup) : that.productGroup != null)
            return false;
        if (this.legalTender != null ? !this.legalTender.equals(that.legalTender) : that.legalTender != null)
            return false;
        // Date.equals compares the stored millisecond instants, so two different Date objects for
        // the same instant count as equal.
        if (this.startDate != null ? !this.startDate.equals(that.startDate) : that.startDate != null)
            return false;
        if (this.endDate != null ? !this.endDate.equals(that.endDate) : that.endDate != null)
            return false;
        if (this.createdDate != null ? !this.createdDate.equals(that.createdDate) : that.createdDate != null)
            return false;
        if (this.modifiedDate != null ? !this.modifiedDate.equals(that.modifiedDate) : that.modifiedDate != null)
            return false;
        if (this.discountPercent != null ? !this.discountPercent.equals(that.discountPercent) : that.discountPercent != null)
            return false;
        if (this.pointsAmount != null ? !this.pointsAmount.equals(that.pointsAmount) : that.pointsAmount != null)
            return false;
        if (this.minTransactionAmount != null ? !this.minTransactionAmount.equals(that.minTransactionAmount) : that.minTransactionAmount != null)
            return false;
        if (this.maxTransactionAmount != null ? !this.maxTransactionAmount.equals(that.maxTransactionAmount) : that.maxTransactionAmount != null)
            return false;
        if (this.minTimePeriodSpendAmount != null ? !this.minTimePeriodSpendAmount.equals(that.minTimePeriodSpendAmount) : that.minTimePeriodSpendAmount != null)
            return false;
        if (this.maxTimePeriodSpendAmount != null ? !this.maxTimePeriodSpendAmount.equals(that.maxTimePeriodSpendAmount) : that.maxTimePeriodSpendAmount != null)
            return false;
        if (this.maxTimePeriodTransactions != null ? !this.maxTimePeriodTransactions.equals(that.maxTimePeriodTransactions) : that.maxTimePeriodTransactions != null)
            return false;
        if (this.maxTimePeriodValue != null ? !this.maxTimePeriodValue.equals(that.maxTimePeriodValue) : that.maxTimePeriodValue != null)
            return false;
        if (this.maxTimePeriodValueUnits != null ? !this.maxTimePeriodValueUnits.equals(that.maxTimePeriodValueUnits) : that.maxTimePeriodValueUnits != null)
            return false;
        if (this.staffDiscountCategory != null ? !this.staffDiscountCategory.equals(that.staffDiscountCategory) : that.staffDiscountCategory != null)
            return false;
        if (this.code != null ? !this.code.equals(that.code) : that.code != null)
            return false;

        // The only primitive column, compared with != since it cannot be null.
        if (this.pointsReward != that.pointsReward) {
            return false;
        }

        if (this.lCount != null ? !this.lCount.equals(that.lCount) : that.lCount != null)
            return false;
        if (this.schemeCode != null ? !this.schemeCode.equals(that.schemeCode) : that.schemeCode != null)
            return false;
        if (this.schemeName != null ? !this.schemeName.equals(that.schemeName) : that.schemeName != null)
            return false;

        // Reached only when all 27 current fields match; old_ fields and the inherited action,
        // modified and persisted state never affect the result.
        return true;
    }
}
