/*
 * Holds one stock count form's column values as a persistence entity, keeping for every column a
 * current field and an old_ twin. Each current-value setter calls the inherited setModified with
 * the value it is replacing and the new one, then stores the new one; the matching setOld methods
 * write the old_ twin directly and never call setModified. toString prints each column as its
 * current and old value side by side, while equals and hashCode look only at the current values.
 * The constructor is package-private, and StockCountFormBaseDTOHome.create in the same package
 * instantiates the class reflectively.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Every key field is typed as SimplePrimaryKey, while the key accessors take and return the wider
 * PrimaryKey interface; the setters narrow with a cast.
 */
public class StockCountFormBaseDTO extends PersistenceEntityImpl {
    /**
     * Fields come in pairs: the plain field holds the current value, the old_ field a second value
     * set only through the setOld methods. toString shows both, but equals and hashCode read only
     * the plain one.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected String formNumber;
    protected String old_formNumber;
    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;
    protected SimplePrimaryKey statusValidationCodeKey;
    protected SimplePrimaryKey old_statusValidationCodeKey;
    protected Date startDate;
    protected Date old_startDate;
    protected Date endDate;
    protected Date old_endDate;
    protected SimplePrimaryKey locationKey;
    protected SimplePrimaryKey old_locationKey;
    protected SimplePrimaryKey productGroupKey;
    protected SimplePrimaryKey old_productGroupKey;
    protected String templateName;
    protected String old_templateName;
    protected String description;
    protected String old_description;
    protected Date dateCreated;
    protected Date old_dateCreated;
    protected Date dateModified;
    protected Date old_dateModified;
    protected Date dateCompletionExpected;
    protected Date old_dateCompletionExpected;
    /**
     * Primitive columns (blindCount, typeConstant, statusConstant) cannot be null, so a form whose
     * values were never set reads false or 0 here, and equals, hashCode and toString treat that as
     * an ordinary value.
     */
    protected boolean blindCount;
    protected boolean old_blindCount;
    protected SimplePrimaryKey modifiedBy;
    protected SimplePrimaryKey old_modifiedBy;
    protected SimplePrimaryKey typeValidationCodeKey;
    protected SimplePrimaryKey old_typeValidationCodeKey;
    /**
     * Compared with BigDecimal.equals in equals, so 1.0 and 1.00 count as different values even
     * though they are numerically equal.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected String productGroupCode;
    protected String old_productGroupCode;
    protected int typeConstant;
    protected int old_typeConstant;
    protected String typeDescription;
    protected String old_typeDescription;
    protected int statusConstant;
    protected int old_statusConstant;
    protected String statusDescription;
    protected String old_statusDescription;
    protected String locationReference;
    protected String old_locationReference;

    /**
     * The body is empty and nothing in it throws the declared BOException, so every field starts
     * at null, false or 0 until setters run.
     */
    StockCountFormBaseDTO() throws BOException {
    }

    /**
     * Returns the stored SimplePrimaryKey through the wider PrimaryKey return type; a null key
     * comes back as null.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified receives the value still held and the incoming one, so it must run before the
     * assignment; swapping the two lines would hand it the new value twice. A PrimaryKey that is
     * not a SimplePrimaryKey throws ClassCastException at the cast, after setModified has been
     * called; null passes the cast.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Writes the old_ twin only and skips setModified, so setting this value does not go through
     * the path the current-value setters use. The same cast rule as setPrimaryKey applies.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getFormNumber() {
        return formNumber;
    }

    /**
     * Same order as every other current-value setter: setModified first with the outgoing and
     * incoming values, then the store.
     */
    public void setFormNumber(String formNumber) {
        setModified(this.formNumber, formNumber);
        this.formNumber = formNumber;
    }

    public String getOldFormNumber() {
        return old_formNumber;
    }

    public void setOldFormNumber(String formNumber) {
        this.old_formNumber = formNumber;
    }

    public PrimaryKey getOrgUnitKey() {
        return orgUnitKey;
    }

    public void setOrgUnitKey(PrimaryKey orgUnitKey) {
        setModified(this.orgUnitKey, orgUnitKey);
        this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    public PrimaryKey getOldOrgUnitKey() {
        return old_orgUnitKey;
    }

    public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
        this.old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    public PrimaryKey getStatusValidationCodeKey() {
        return statusValidationCodeKey;
    }

    public void setStatusValidationCodeKey(PrimaryKey statusValidationCodeKey) {
        setModified(this.statusValidationCodeKey, statusValidationCodeKey);
        this.statusValidationCodeKey = (SimplePrimaryKey) statusValidationCodeKey;
    }

    public PrimaryKey getOldStatusValidationCodeKey() {
        return old_statusValidationCodeKey;
    }

    public void setOldStatusValidationCodeKey(PrimaryKey statusValidationCodeKey) {
        this.old_statusValidationCodeKey = (SimplePrimaryKey) statusValidationCodeKey;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * The Date is stored by reference, not copied, so a caller that later calls setTime on the
     * same Date object changes this DTO without setModified being called.
     */
    public void setStartDate(Date startDate) {
        setModified(this.startDate, startDate);
        this.startDate = startDate;
    }

    public Date getOldStartDate() {
        return old_startDate;
    }

    /**
     * Sets the old start date without any change tracking; the same by-reference rule for Date
     * applies.
     */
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

    public void setOldEndDate(Date endDate) {
        this.old_endDate = endDate;
    }

    public PrimaryKey getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(PrimaryKey locationKey) {
        setModified(this.locationKey, locationKey);
        this.locationKey = (SimplePrimaryKey) locationKey;
    }

    public PrimaryKey getOldLocationKey() {
        return old_locationKey;
    }

    public void setOldLocationKey(PrimaryKey locationKey) {
        this.old_locationKey = (SimplePrimaryKey) locationKey;
    }

    public PrimaryKey getProductGroupKey() {
        return productGroupKey;
    }

    public void setProductGroupKey(PrimaryKey productGroupKey) {
        setModified(this.productGroupKey, productGroupKey);
        this.productGroupKey = (SimplePrimaryKey) productGroupKey;
    }

    public PrimaryKey getOldProductGroupKey() {
        return old_productGroupKey;
    }

    public void setOldProductGroupKey(PrimaryKey productGroupKey) {
        this.old_productGroupKey = (SimplePrimaryKey) productGroupKey;
    }

    public String getTemplateName() {
        return templateName;
    }

    /**
     * A null name is accepted and stored as null.
     */
    public void setTemplateName(String templateName) {
        setModified(this.templateName, templateName);
        this.templateName = templateName;
    }

    public String getOldTemplateName() {
        return old_templateName;
    }

    public void setOldTemplateName(String templateName) {
        this.old_templateName = templateName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        setModified(this.description, description);
        this.description = description;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String description) {
        this.old_description = description;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        setModified(this.dateCreated, dateCreated);
        this.dateCreated = dateCreated;
    }

    public Date getOldDateCreated() {
        return old_dateCreated;
    }

    public void setOldDateCreated(Date dateCreated) {
        this.old_dateCreated = dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public void setDateModified(Date dateModified) {
        setModified(this.dateModified, dateModified);
        this.dateModified = dateModified;
    }

    public Date getOldDateModified() {
        return old_dateModified;
    }

    public void setOldDateModified(Date dateModified) {
        this.old_dateModified = dateModified;
    }

    public Date getDateCompletionExpected() {
        return dateCompletionExpected;
    }

    public void setDateCompletionExpected(Date dateCompletionExpected) {
        setModified(this.dateCompletionExpected, dateCompletionExpected);
        this.dateCompletionExpected = dateCompletionExpected;
    }

    public Date getOldDateCompletionExpected() {
        return old_dateCompletionExpected;
    }

    public void setOldDateCompletionExpected(Date dateCompletionExpected) {
        this.old_dateCompletionExpected = dateCompletionExpected;
    }

    public boolean getBlindCount() {
        return blindCount;
    }

    /**
     * The primitive is passed to setModified together with the prior value; as with the object
     * setters, the prior value is only available because the assignment comes second.
     */
    public void setBlindCount(boolean blindCount) {
        setModified(this.blindCount, blindCount);
        this.blindCount = blindCount;
    }

    public boolean getOldBlindCount() {
        return old_blindCount;
    }

    public void setOldBlindCount(boolean blindCount) {
        this.old_blindCount = blindCount;
    }

    public PrimaryKey getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(PrimaryKey modifiedBy) {
        setModified(this.modifiedBy, modifiedBy);
        this.modifiedBy = (SimplePrimaryKey) modifiedBy;
    }

    public PrimaryKey getOldModifiedBy() {
        return old_modifiedBy;
    }

    public void setOldModifiedBy(PrimaryKey modifiedBy) {
        this.old_modifiedBy = (SimplePrimaryKey) modifiedBy;
    }

    public PrimaryKey getTypeValidationCodeKey() {
        return typeValidationCodeKey;
    }

    public void setTypeValidationCodeKey(PrimaryKey typeValidationCodeKey) {
        setModified(this.typeValidationCodeKey, typeValidationCodeKey);
        this.typeValidationCodeKey = (SimplePrimaryKey) typeValidationCodeKey;
    }

    public PrimaryKey getOldTypeValidationCodeKey() {
        return old_typeValidationCodeKey;
    }

    public void setOldTypeValidationCodeKey(PrimaryKey typeValidationCodeKey) {
        this.old_typeValidationCodeKey = (SimplePrimaryKey) typeValidationCodeKey;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * The BigDecimal is stored as given, scale included, which affects both equals and the text
     * toString prints.
     */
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

    public String getProductGroupCode() {
        return productGroupCode;
    }

    public void setProductGroupCode(String productGroupCode) {
        setModified(this.productGroupCode, productGroupCode);
        this.productGroupCode = productGroupCode;
    }

    public String getOldProductGroupCode() {
        return old_productGroupCode;
    }

    public void setOldProductGroupCode(String productGroupCode) {
        this.old_productGroupCode = productGroupCode;
    }

    public int getTypeConstant() {
        return typeConstant;
    }

    /**
     * An int column; 0 cannot be told apart from never having been set, since the field defaults
     * to 0.
     */
    public void setTypeConstant(int typeConstant) {
        setModified(this.typeConstant, typeConstant);
        this.typeConstant = typeConstant;
    }

    public int getOldTypeConstant() {
        return old_typeConstant;
    }

    public void setOldTypeConstant(int typeConstant) {
        this.old_typeConstant = typeConstant;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        setModified(this.typeDescription, typeDescription);
        this.typeDescription = typeDescription;
    }

    public String getOldTypeDescription() {
        return old_typeDescription;
    }

    public void setOldTypeDescription(String typeDescription) {
        this.old_typeDescription = typeDescription;
    }

    public int getStatusConstant() {
        return statusConstant;
    }

    public void setStatusConstant(int statusConstant) {
        setModified(this.statusConstant, statusConstant);
        this.statusConstant = statusConstant;
    }

    public int getOldStatusConstant() {
        return old_statusConstant;
    }

    public void setOldStatusConstant(int statusConstant) {
        this.old_statusConstant = statusConstant;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        setModified(this.statusDescription, statusDescription);
        this.statusDescription = statusDescription;
    }

    public String getOldStatusDescription() {
        return old_statusDescription;
    }

    public void setOldStatusDescription(String statusDescription) {
        this.old_statusDescription = statusDescription;
    }

    public String getLocationReference() {
        return locationReference;
    }

    public void setLocationReference(String locationReference) {
        setModified(this.locationReference, locationReference);
        this.locationReference = locationReference;
    }

    public String getOldLocationReference() {
        return old_locationReference;
    }

    public void setOldLocationReference(String locationReference) {
        this.old_locationReference = locationReference;
    }

    /**
     * Builds one line with each column as name=current (old), in field declaration order, followed
     * by the inherited action, modified flag and persisted flag. StringBuffer.append prints a null
     * reference as the text null, so unset columns show as null instead of failing.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("StockCountFormBaseDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" formNumber=").append(getFormNumber()).append(" (").append(getOldFormNumber()).append(")");
        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
        s.append(" statusValidationCodeKey=").append(getStatusValidationCodeKey()).append(" (").append(getOldStatusValidationCodeKey()).append(")");
        s.append(" startDate=").append(getStartDate()).append(" (").append(getOldStartDate()).append(")");
        s.append(" endDate=").append(getEndDate()).append(" (").append(getOldEndDate()).append(")");
        s.append(" locationKey=").append(getLocationKey()).append(" (").append(getOldLocationKey()).append(")");
        s.append(" productGroupKey=").append(getProductGroupKey()).append(" (").append(getOldProductGroupKey()).append(")");
        s.append(" templateName=").append(getTemplateName()).append(" (").append(getOldTemplateName()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" dateCreated=").append(getDateCreated()).append(" (").append(getOldDateCreated()).append(")");
        s.append(" dateModified=").append(getDateModified()).append(" (").append(getOldDateModified()).append(")");
        s.append(" dateCompletionExpected=").append(getDateCompletionExpected()).append(" (").append(getOldDateCompletionExpected()).append(")");
        // blindCount prints as true or false, and the two int constants print as plain numbers,
        // never null.
        s.append(" blindCount=").append(getBlindCount()).append(" (").append(getOldBlindCount()).append(")");
        s.append(" modifiedBy=").append(getModifiedBy()).append(" (").append(getOldModifiedBy()).append(")");
        s.append(" typeValidationCodeKey=").append(getTypeValidationCodeKey()).append(" (").append(getOldTypeValidationCodeKey()).append(")");
        // BigDecimal.toString keeps the scale, so a value of 1.00 prints as 1.00, not 1.
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" productGroupCode=").append(getProductGroupCode()).append(" (").append(getOldProductGroupCode()).append(")");
        s.append(" typeConstant=").append(getTypeConstant()).append(" (").append(getOldTypeConstant()).append(")");
        s.append(" typeDescription=").append(getTypeDescription()).append(" (").append(getOldTypeDescription()).append(")");
        s.append(" statusConstant=").append(getStatusConstant()).append(" (").append(getOldStatusConstant()).append(")");
        s.append(" statusDescription=").append(getStatusDescription()).append(" (").append(getOldStatusDescription()).append(")");
        s.append(" locationReference=").append(getLocationReference()).append(" (").append(getOldLocationReference()).append(")");
        // getAction, isModified and isPersisted come from PersistenceEntityImpl; they are the only
        // non-column state in the output.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the 23 current columns into one int, multiplying the running result by 29 before
     * adding each column's hash: 0 for null, 1 or 0 for blindCount, and the raw int for the two
     * constants. Example: if primaryKey hashes to 7 and formNumber is null, result goes 1, then
     * 29*1+7 = 36, then 29*36+0 = 1044. Overflow wraps silently and only changes the hash value.
     */
    public int hashCode() {
        int result = 1;
        // The old_ fields and the inherited action, modified and persisted state are left out,
        // matching equals, so two objects that are equal hash alike.
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((formNumber != null) ? formNumber.hashCode() : 0);
        result = 29 * result + ((orgUnitKey != null) ? orgUnitKey.hashCode() : 0);
        result = 29 * result + ((statusValidationCodeKey != null) ? statusValidationCodeKey.hashCode() : 0);
        result = 29 * result + ((startDate != null) ? startDate.hashCode() : 0);
        result = 29 * result + ((endDate != null) ? endDate.hashCode() : 0);
        result = 29 * result + ((locationKey != null) ? locationKey.hashCode() : 0);
        result = 29 * result + ((productGroupKey != null) ? productGroupKey.hashCode() : 0);
        result = 29 * result + ((templateName != null) ? templateName.hashCode() : 0);
        result = 29 * result + ((description != null) ? description.hashCode() : 0);
        result = 29 * result + ((dateCreated != null) ? dateCreated.hashCode() : 0);
        result = 29 * result + ((dateModified != null) ? dateModified.hashCode() : 0);
        result = 29 * result + ((dateCompletionExpected != null) ? dateCompletionExpected.hashCode() : 0);
        // blindCount contributes 1 or 0, which agrees with equals comparing it with !=.
        result = 29 * result + (blindCount ? 1 : 0);
        result = 29 * result + ((modifiedBy != null) ? modifiedBy.hashCode() : 0);
        result = 29 * result + ((typeValidationCodeKey != null) ? typeValidationCodeKey.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29 * result + ((productGroupCode != null) ? productGroupCode.hashCode() : 0);
        result = 29 * result + typeConstant;
        result = 29 * result + ((typeDescription != null) ? typeDescription.hashCode() : 0);
        result = 29 * result + statusConstant;
        result = 29 * result + ((statusDescription != null) ? statusDescription.hashCode() : 0);
        result = 29 * result + ((locationReference != null) ? locationReference.hashCode() : 0);
        return result;
    }

    /**
     * Compares the same 23 current columns as hashCode, in the same order, returning false at the
     * first difference. Two null references count as equal; a null on one side only is a
     * difference.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than an exact class check, so an instance of a subclass can equal a
        // plain StockCountFormBaseDTO with the same column values.
        if (!(o instanceof StockCountFormBaseDTO)) return false;
        StockCountFormBaseDTO stockCountFormBaseDTO = (StockCountFormBaseDTO) o;
        // Key equality is left to SimplePrimaryKey.equals, whose rule is defined there.
        if ((primaryKey != null) ? !primaryKey.equals(stockCountFormBaseDTO.primaryKey) : stockCountFormBaseDTO.primaryKey != null)
            return false;
        if ((formNumber != null) ? !formNumber.equals(stockCountFormBaseDTO.formNumber) : stockCountFormBaseDTO.formNumber != null)
            return false;
        if ((orgUnitKey != null) ? !orgUnitKey.equals(stockCountFormBaseDTO.orgUnitKey) : stockCountFormBaseDTO.orgUnitKey != null)
            return false;
        if ((statusValidationCodeKey != null) ? !statusValidationCodeKey.equals(stockCountFormBaseDTO.statusValidationCodeKey) : stockCountFormBaseDTO.statusValidationCodeKey != null)
            return false;
        // Date.equals compares the millisecond instant, so two dates on the same day but at
        // different times differ.
        if ((startDate != null) ? !startDate.equals(stockCountFormBaseDTO.startDate) : stockCountFormBaseDTO.startDate != null)
            return false;
        if ((endDate != null) ? !endDate.equals(stockCountFormBaseDTO.endDate) : stockCountFormBaseDTO.endDate != null)
            return false;
        if ((locationKey != null) ? !locationKey.equals(stockCountFormBaseDTO.locationKey) : stockCountFormBaseDTO.locationKey != null)
            return false;
        if ((productGroupKey != null) ? !productGroupKey.equals(stockCountFormBaseDTO.productGroupKey) : stockCountFormBaseDTO.productGroupKey != null)
            return false;
        if ((templateName != null) ? !templateName.equals(stockCountFormBaseDTO.templateName) : stockCountFormBaseDTO.templateName != null)
            return false;
        if ((description != null) ? !description.equals(stockCountFormBaseDTO.description) : stockCountFormBaseDTO.description != null)
            return false;
        if ((dateCreated != null) ? !dateCreated.equals(stockCountFormBaseDTO.dateCreated) : stockCountFormBaseDTO.dateCreated != null)
            return false;
        if ((dateModified != null) ? !dateModified.equals(stockCountFormBaseDTO.dateModified) : stockCountFormBaseDTO.dateModified != null)
            return false;
        if ((dateCompletionExpected != null) ? !dateCompletionExpected.equals(stockCountFormBaseDTO.dateCompletionExpected) : stockCountFormBaseDTO.dateCompletionExpected != null)
            return false;
        // Primitive columns are compared directly with !=; there is no null case.
        if (blindCount != stockCountFormBaseDTO.blindCount) return false;
        if ((modifiedBy != null) ? !modifiedBy.equals(stockCountFormBaseDTO.modifiedBy) : stockCountFormBaseDTO.modifiedBy != null)
            return false;
        if ((typeValidationCodeKey != null) ? !typeValidationCodeKey.equals(stockCountFormBaseDTO.typeValidationCodeKey) : stockCountFormBaseDTO.typeValidationCodeKey != null)
            return false;
        if ((lCount != null) ? !lCount.equals(stockCountFormBaseDTO.lCount) : stockCountFormBaseDTO.lCount != null)
            return false;
        if ((productGroupCode != null) ? !productGroupCode.equals(stockCountFormBaseDTO.productGroupCode) : stockCountFormBaseDTO.productGroupCode != null)
            return false;
        if (typeConstant != stockCountFormBaseDTO.typeConstant) return false;
        if ((typeDescription != null) ? !typeDescription.equals(stockCountFormBaseDTO.typeDescription) : stockCountFormBaseDTO.typeDescription != null)
            return false;
        if (statusConstant != stockCountFormBaseDTO.statusConstant) return false;
        if ((statusDescription != null) ? !statusDescription.equals(stockCountFormBaseDTO.statusDescription) : stockCountFormBaseDTO.statusDescription != null)
            return false;
        if ((locationReference != null) ? !locationReference.equals(stockCountFormBaseDTO.locationReference) : stockCountFormBaseDTO.locationReference != null)
            return false;

        // Reached only when every current column matches; the old_ values may still differ.
        return true;
    }
}
