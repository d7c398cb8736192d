/*
 * Holds current and previous values for seventeen product stop properties. Each current-value
 * setter first passes the field's present value and the incoming one to the inherited setModified,
 * then overwrites the field; the setOld… methods write only the previous value and skip that call.
 * Key setters accept any PrimaryKey but store it as SimplePrimaryKey. equals and hashCode use the
 * current values only. toString prints each current value beside its old one, plus the inherited
 * action, modified and persisted state. The package-private constructor is reached through
 * ProductStopDTOHome.create.
 */
package com.cytelin.v21.star.persistence.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @SUMMARY: Product Stop DTO
 *
 * <p>
 * @field: validationCode - validation code.
 * <p>
 * @field: validationCodeDesc - validation code description.
 */
public class ProductStopDTO extends PersistenceEntityImpl {

    // Properties; each has an old_ counterpart holding the previous value
    protected SimplePrimaryKey primaryKey;
    /**
     * Written only by setOldPrimaryKey; setPrimaryKey never copies the outgoing value here, so
     * callers that want a before image must fill it themselves.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String productSku;
    protected String old_productSku;

    protected String productName;
    protected String old_productName;

    protected String productDesc;
    protected String old_productDesc;

    /**
     * Key fields are declared SimplePrimaryKey, while their accessors take and return PrimaryKey;
     * the setters narrow the type with a cast.
     */
    protected SimplePrimaryKey productKey;
    protected SimplePrimaryKey old_productKey;

    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;

    protected SimplePrimaryKey validationCodeKey;
    protected SimplePrimaryKey old_validationCodeKey;

    protected Date created;
    protected Date old_created;

    protected SimplePrimaryKey createdByUserKey;
    protected SimplePrimaryKey old_createdByUserKey;

    /**
     * startDate and endDate use DateOnly, whereas created and modified hold full java.util.Date
     * values.
     */
    protected DateOnly startDate;
    protected DateOnly old_startDate;

    protected DateOnly endDate;
    protected DateOnly old_endDate;

    /**
     * Shares its name with the inherited two-argument setModified, so setModified(Date) below is a
     * separate overload beside that change-tracking method.
     */
    protected Date modified;
    protected Date old_modified;

    protected SimplePrimaryKey modifiedByUserKey;
    protected SimplePrimaryKey old_modifiedByUserKey;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    protected String validationCode;
    protected String old_validationCode;

    protected String validationCodeDesc;
    protected String old_validationCodeDesc;

    protected String packSize;
    protected String old_packSize;

    /**
     * Default Constructor
     *
     * @throws BOException
     */
    ProductStopDTO() throws BOException {
    }

    // Basic methods

    // PrimaryKey
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // Hands setModified the value still in the field together with the incoming one. It must
        // run before the assignment below, or both arguments would be the new key.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
        // setModified has already been called. A null passes the cast and clears the key.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Old-value setters do not call setModified; they only overwrite the old_ field.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    // productSku
    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        // Same order as for the key: the current String goes to setModified before it is replaced.
        // Null and empty strings are stored unchanged, since nothing checks them.
        setModified(this.productSku,productSku);
        this.productSku = productSku;
    }

    /**
     * Returns only what setOldProductSku stored; setProductSku does not update it.
     */
    public String getOldProductSku() {
        return old_productSku;
    }

    public void setOldProductSku(String productSku) {
        this.old_productSku = productSku;
    }

    // productName
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        setModified(this.productName,productName);
        this.productName = productName;
    }

    public String getOldProductName() {
        return old_productName;
    }

    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    // productDesc
    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        setModified(this.productDesc,productDesc);
        this.productDesc = productDesc;
    }

    public String getOldProductDesc() {
        return old_productDesc;
    }

    public void setOldProductDesc(String productDesc) {
        this.old_productDesc = productDesc;
    }

    // productKey
    public PrimaryKey getProductKey() {
        return productKey;
    }

    public void setProductKey(PrimaryKey productKey) {
        setModified(this.productKey, productKey);
        // Narrowing cast as in setPrimaryKey; other PrimaryKey implementations fail here.
        this.productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getOldProductKey() {
        return old_productKey;
    }

    public void setOldProductKey(PrimaryKey productKey) {
        this.old_productKey = (SimplePrimaryKey) productKey;
    }

    // orgUnitKey
    public PrimaryKey getOrgUnitKey() {
        return orgUnitKey;
    }

    public void setOrgUnitKey(PrimaryKey orgUnitKey) {
        // Like every tracked setter, a value equal to the current one is still passed to
        // setModified; what happens then is decided in that inherited method.
        setModified(this.orgUnitKey, orgUnitKey);
        this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    public PrimaryKey getOldOrgUnitKey() {
        return old_orgUnitKey;
    }

    public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
        this.old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    // validationCodeKey
    public PrimaryKey getValidationCodeKey() {
        return validationCodeKey;
    }

    public void setValidationCodeKey(PrimaryKey validationCodeKey) {
        setModified(this.validationCodeKey, validationCodeKey);
        // validationCodeKey and the validationCode and validationCodeDesc strings are separate
        // fields; setting one leaves the others untouched.
        this.validationCodeKey = (SimplePrimaryKey) validationCodeKey;
    }

    public PrimaryKey getOldValidationCodeKey() {
        return old_validationCodeKey;
    }

    public void setOldValidationCodeKey(PrimaryKey validationCodeKey) {
        this.old_validationCodeKey = (SimplePrimaryKey) validationCodeKey;
    }

    // created
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        // Stores the caller's Date object itself, so later mutation of that object changes this
        // DTO's created value and its hashCode.
        setModified(this.created,created);
        this.created = created;
    }

    public Date getOldCreated() {
        return old_created;
    }

    public void setOldCreated(Date created) {
        this.old_created = created;
    }

    // createdByUserKey
    public PrimaryKey getCreatedByUserKey() {
        return createdByUserKey;
    }

    public void setCreatedByUserKey(PrimaryKey createdByUserKey) {
        setModified(this.createdByUserKey, createdByUserKey);
        // Nothing in this class fills created or createdByUserKey automatically; they hold only
        // what callers set.
        this.createdByUserKey = (SimplePrimaryKey) createdByUserKey;
    }

    public PrimaryKey getOldCreatedByUserKey() {
        return old_createdByUserKey;
    }

    public void setOldCreatedByUserKey(PrimaryKey createdByUserKey) {
        this.old_createdByUserKey = (SimplePrimaryKey) createdByUserKey;
    }

    // startDate
    public DateOnly getStartDate() {
        return startDate;
    }

    public void setStartDate(DateOnly startDate) {
        setModified(this.startDate,startDate);
        this.startDate = startDate;
    }

    public DateOnly getOldStartDate() {
        return old_startDate;
    }

    public void setOldStartDate(DateOnly startDate) {
        this.old_startDate = startDate;
    }

    // endDate
    public DateOnly getEndDate() {
        return endDate;
    }

    public void setEndDate(DateOnly endDate) {
        // endDate is not compared with startDate; any pair, including nulls, is stored as given.
        setModified(this.endDate,endDate);
        this.endDate = endDate;
    }

    public DateOnly getOldEndDate() {
        return old_endDate;
    }

    public void setOldEndDate(DateOnly endDate) {
        this.old_endDate = endDate;
    }

    // modified
    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        // Two arguments select the inherited tracking overload rather than this one-argument
        // method, so there is no recursion. The field is then assigned from the parameter, which
        // shadows it.
        setModified(this.modified,modified);
        this.modified = modified;
    }

    public Date getOldModified() {
        return old_modified;
    }

    public void setOldModified(Date modified) {
        this.old_modified = modified;
    }

    // modifiedByUserKey
    public PrimaryKey getModifiedByUserKey() {
        return modifiedByUserKey;
    }

    public void setModifiedByUserKey(PrimaryKey modifiedByUserKey) {
        setModified(this.modifiedByUserKey, modifiedByUserKey);
        this.modifiedByUserKey = (SimplePrimaryKey) modifiedByUserKey;
    }

    public PrimaryKey getOldModifiedByUserKey() {
        return old_modifiedByUserKey;
    }

    public void setOldModifiedByUserKey(PrimaryKey modifiedByUserKey) {
        this.old_modifiedByUserKey = (SimplePrimaryKey) modifiedByUserKey;
    }

    // lCount
    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount,lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    // validationCode
    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        setModified(this.validationCode,validationCode);
        this.validationCode = validationCode;
    }

    public String getOldValidationCode() {
        return old_validationCode;
    }

    public void setOldValidationCode(String validationCode) {
        this.old_validationCode = validationCode;
    }

    // validationCodeDesc
    public String getValidationCodeDesc() {
        return validationCodeDesc;
    }

    public void setValidationCodeDesc(String validationCodeDesc) {
        setModified(this.validationCodeDesc,validationCodeDesc);
        this.validationCodeDesc = validationCodeDesc;
    }

    public String getOldValidationCodeDesc() {
        return old_validationCodeDesc;
    }

    public void setOldValidationCodeDesc(String validationCodeDesc) {
        this.old_validationCodeDesc = validationCodeDesc;
    }

    // packSize
    public String getPackSize() {
        return packSize;
    }

    public void setPackSize(String packSize) {
        // Last of the tracked setters. A new property needs its two fields, both setter pairs and
        // a line in toString, hashCode and equals, following the same pattern.
        setModified(this.packSize,packSize);
        this.packSize = packSize;
    }

    public String getOldPackSize() {
        return old_packSize;
    }

    public void setOldPackSize(String packSize) {
        this.old_packSize = packSize;
    }

    /**
     * Print all fields
     */
    public String toString() {

        // StringBuffer.append(Object) writes "null" for null values, so unset fields print as null
        // instead of failing.
        StringBuffer s = new StringBuffer("ProductStopDTO");

        // Each property prints as name=current (old), for example " productSku=ABC (null)" when
        // the old value is null.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
        s.append(" validationCodeKey=").append(getValidationCodeKey()).append(" (").append(getOldValidationCodeKey()).append(")");
        // Date values print through Date.toString; DateOnly and key values print through their own
        // toString.
        s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
        s.append(" createdByUserKey=").append(getCreatedByUserKey()).append(" (").append(getOldCreatedByUserKey()).append(")");
        s.append(" startDate=").append(getStartDate()).append(" (").append(getOldStartDate()).append(")");
        s.append(" endDate=").append(getEndDate()).append(" (").append(getOldEndDate()).append(")");
        s.append(" modified=").append(getModified()).append(" (").append(getOldModified()).append(")");
        s.append(" modifiedByUserKey=").append(getModifiedByUserKey()).append(" (").append(getOldModifiedByUserKey()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" validationCode=").append(getValidationCode()).append(" (").append(getOldValidationCode()).append(")");
        s.append(" validationCodeDesc=").append(getValidationCodeDesc()).append(" (").append(getOldValidationCodeDesc()).append(")");
        s.append(" packSize=").append(getPackSize()).append(" (").append(getOldPackSize()).append(")");
        // The last three entries come from the inherited entity state through getAction,
        // isModified and isPersisted.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        // Builds a new String on each call; nothing is cached.
        return s.toString();
    }

    /**
     * Return the hashcode based on all attributes
     */
    public int hashCode() {
        // Starts at 1 and folds in the 17 current values with multiplier 29, with null counting as
        // 0. For example, a null primaryKey gives 29*1+0=29, then a productSku hashing to 5 gives
        // 29*29+5=846. int overflow wraps silently.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productDesc != null ? productDesc.hashCode() : 0);
        result = 29 * result + (productKey != null ? productKey.hashCode() : 0);
        result = 29 * result + (orgUnitKey != null ? orgUnitKey.hashCode() : 0);
        result = 29 * result + (validationCodeKey != null ? validationCodeKey.hashCode() : 0);
        result = 29 * result + (created != null ? created.hashCode() : 0);
        result = 29 * result + (createdByUserKey != null ? createdByUserKey.hashCode() : 0);
        result = 29 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 29 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 29 * result + (modified != null ? modified.hashCode() : 0);
        result = 29 * result + (modifiedByUserKey != null ? modifiedByUserKey.hashCode() : 0);
        // lCount contributes BigDecimal.hashCode, which depends on scale just as BigDecimal.equals
        // does.
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (validationCode != null ? validationCode.hashCode() : 0);
        result = 29 * result + (validationCodeDesc != null ? validationCodeDesc.hashCode() : 0);
        // Old values and the inherited action and flags are left out, matching the fields compared
        // in equals, so equal DTOs share a hash.
        result = 29 * result + (packSize != null ? packSize.hashCode() : 0);

        return result;
    }

    /**
     * Compare two classes based on all attributes
     */
    public boolean equals(Object o) {

        if (this == o) return true;
        // instanceof also accepts subclasses, such as an extension class set through
        // ProductStopDTOHome, and rejects null.
        if (!(o instanceof ProductStopDTO)) return false;

        // The instanceof check above guarantees this cast succeeds; the other object's fields are
        // then read directly rather than through getters.
        final ProductStopDTO productStopDTO = (ProductStopDTO) o;

        // Each line returns false when exactly one side is null, or when both are non-null and not
        // equal; two nulls match.
        if (primaryKey != null ? !primaryKey.equals(productStopDTO.primaryKey) : productStopDTO.primaryKey != null) return false;
        if (productSku != null ? !productSku.equals(productStopDTO.productSku) : productStopDTO.productSku != null) return false;
        if (productName != null ? !productName.equals(productStopDTO.productName) : productStopDTO.productName != null) return false;
        if (productDesc != null ? !productDesc.equals(productStopDTO.productDesc) : productStopDTO.productDesc != null) return false;
        if (productKey != null ? !productKey.equals(productStopDTO.productKey) : productStopDTO.productKey != null) return false;
        if (orgUnitKey != null ? !orgUnitKey.equals(productStopDTO.orgUnitKey) : productStopDTO.orgUnitKey != null) return false;
        if (validationCodeKey != null ? !validationCodeKey.equals(productStopDTO.validationCodeKey) : productStopDTO.validationCodeKey != null) return false;
        // Date.equals compares the millisecond time, so two Date objects for the same instant are
        // equal.
        if (created != null ? !created.equals(productStopDTO.created) : productStopDTO.created != null) return false;
        if (createdByUserKey != null ? !createdByUserKey.equals(productStopDTO.createdByUserKey) : productStopDTO.createdByUserKey != null) return false;
        // DateOnly comparison is delegated to its own equals.
        if (startDate != null ? !startDate.equals(productStopDTO.startDate) : productStopDTO.startDate != null) return false;
        if (endDate != null ? !endDate.equals(productStopDTO.endDate) : productStopDTO.endDate != null) return false;
        if (modified != null ? !modified.equals(productStopDTO.modified) : productStopDTO.modified != null) return false;
        if (modifiedByUserKey != null ? !modifiedByUserKey.equals(productStopDTO.modifiedByUserKey) : productStopDTO.modifiedByUserKey != null) return false;
        // BigDecimal.equals also compares scale: 1.0 and 1.00 make two DTOs unequal, even though
        // their numeric values match.
        if (lCount != null ? !lCount.equals(productStopDTO.lCount) : productStopDTO.lCount != null) return false;
        if (validationCode != null ? !validationCode.equals(productStopDTO.validationCode) : productStopDTO.validationCode != null) return false;
        if (validationCodeDesc != null ? !validationCodeDesc.equals(productStopDTO.validationCodeDesc) : productStopDTO.validationCodeDesc != null) return false;
        if (packSize != null ? !packSize.equals(productStopDTO.packSize) : productStopDTO.packSize != null) return false;

        // Reached only when all 17 current values match; the old_ values may still differ.
        return true;
    }

}
