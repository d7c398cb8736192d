/*
 * Holds one product row for reporting, with a current copy and an old_ copy of each of 23 columns:
 * product sku, name and description, org unit, product status, the minor, major and dept product
 * group key, code and description, supplier key, code and name, the company flag, and purchase
 * quantity and unit. Setting a current value first hands the value being replaced and the new
 * value to the inherited setModified, then stores the new one. Setting an old value only stores
 * it. equals and hashCode use only the current values, while toString prints both copies and the
 * inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Extends PersistenceEntityImpl, which supplies the setModified, getAction, isModified and
 * isPersisted calls used below; the package-private constructor means code outside this package
 * gets instances through ReportProductDTOHome.create.
 */
public class ReportProductDTO extends PersistenceEntityImpl {

    /**
     * Stored as SimplePrimaryKey, so this setter and its old_ twin cast their PrimaryKey argument;
     * any other PrimaryKey implementation throws ClassCastException, while null passes the cast
     * and is stored.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Every field has an old_ twin for the earlier value; no old_ field takes part in equals or
     * hashCode, and no old_ setter calls setModified.
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * Strings are stored as given, so comparison in equals is case sensitive and an empty string
     * is not equal to null.
     */
    protected String productSku;
    protected String old_productSku;

    protected String productName;
    protected String old_productName;

    protected String productDesc;
    protected String old_productDesc;

    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;

    /**
     * A primitive, so it starts at 0 and can never be null; equals compares it with != and
     * hashCode adds it without any null check.
     */
    protected int productStatusConstant;
    protected int old_productStatusConstant;

    protected String productStatusCode;
    protected String old_productStatusCode;

    protected String productStatusDescription;
    protected String old_productStatusDescription;

    /**
     * Key, code and description of a group live in separate fields, and setting one never updates
     * the others, so a caller that changes the key must also set the matching code and description
     * itself.
     */
    protected SimplePrimaryKey minorProductGroupKey;
    protected SimplePrimaryKey old_minorProductGroupKey;

    protected String minorProductGroupCode;
    protected String old_minorProductGroupCode;

    protected String minorProductGroupDesc;
    protected String old_minorProductGroupDesc;

    protected SimplePrimaryKey majorProductGroupKey;
    protected SimplePrimaryKey old_majorProductGroupKey;

    protected String majorProductGroupCode;
    protected String old_majorProductGroupCode;

    protected String majorProductGroupDesc;
    protected String old_majorProductGroupDesc;

    protected SimplePrimaryKey deptProductGroupKey;
    protected SimplePrimaryKey old_deptProductGroupKey;

    protected String deptProductGroupCode;
    protected String old_deptProductGroupCode;

    protected String deptProductGroupDesc;
    protected String old_deptProductGroupDesc;

    /**
     * Supplier key, code and name follow the same rule as the group fields: each is set on its
     * own.
     */
    protected SimplePrimaryKey supplierKey;
    protected SimplePrimaryKey old_supplierKey;

    protected String supplierCode;
    protected String old_supplierCode;

    protected String supplierName;
    protected String old_supplierName;

    /**
     * Primitive flag that starts false; hashCode folds it in as 1 for true and 0 for false.
     */
    protected boolean company;
    protected boolean old_company;

    /**
     * BigDecimal equality counts scale, so purchase quantities 1.0 and 1.00 make two DTOs unequal,
     * and hashCode treats them the same way, keeping the two methods consistent.
     */
    protected BigDecimal purchaseQty;
    protected BigDecimal old_purchaseQty;

    protected String purchaseUnitCode;
    protected String old_purchaseUnitCode;


    /**
     * The body sets nothing, so a fresh instance has every reference field null, both ints 0 and
     * both booleans false until the setters are called.
     */
    ReportProductDTO() throws BOException {
    }

    /**
     * Returns the stored SimplePrimaryKey under the wider PrimaryKey type; null until a key is
     * set.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified must run before the assignment so it receives the key being replaced; swapping
     * the two lines would hand it the new key twice.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Unlike setPrimaryKey, this stores the earlier key without calling setModified, and it
     * applies the same SimplePrimaryKey cast.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        // Same order as every current-value setter: the previous value and the new value go to
        // setModified first, then the field is overwritten.
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    public String getOldProductSku() {
        return old_productSku;
    }

    /**
     * Stores the earlier sku only; the current productSku is left unchanged.
     */
    public void setOldProductSku(String productSku) {
        this.old_productSku = productSku;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    public String getOldProductName() {
        return old_productName;
    }

    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        setModified(this.productDesc, productDesc);
        this.productDesc = productDesc;
    }

    public String getOldProductDesc() {
        return old_productDesc;
    }

    public void setOldProductDesc(String productDesc) {
        this.old_productDesc = productDesc;
    }

    public PrimaryKey getOrgUnitKey() {
        return orgUnitKey;
    }

    public void setOrgUnitKey(PrimaryKey orgUnitKey) {
        setModified(this.orgUnitKey, orgUnitKey);
        // The cast follows setModified, so when a non-SimplePrimaryKey is passed, setModified has
        // already been called before ClassCastException leaves the field unchanged.
        this.orgUnitKey = (SimplePrimaryKey)orgUnitKey;
    }

    public PrimaryKey getOldOrgUnitKey() {
        return old_orgUnitKey;
    }

    public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
        this.old_orgUnitKey = (SimplePrimaryKey)orgUnitKey;
    }

    public int getProductStatusConstant() {
        return productStatusConstant;
    }

    public void setProductStatusConstant(int productStatusConstant) {
        // Both ints go to whichever setModified overload accepts them, either by exact match or by
        // boxing.
        setModified(this.productStatusConstant, productStatusConstant);
        this.productStatusConstant = productStatusConstant;
    }

    /**
     * Returns 0 until setOldProductStatusConstant is called, the same as a status that was set to
     * 0.
     */
    public int getOldProductStatusConstant() {
        return old_productStatusConstant;
    }

    public void setOldProductStatusConstant(int productStatusConstant) {
        this.old_productStatusConstant = productStatusConstant;
    }

    public String getProductStatusCode() {
        return productStatusCode;
    }

    public void setProductStatusCode(String productStatusCode) {
        setModified(this.productStatusCode, productStatusCode);
        this.productStatusCode = productStatusCode;
    }

    public String getOldProductStatusCode() {
        return old_productStatusCode;
    }

    public void setOldProductStatusCode(String productStatusCode) {
        this.old_productStatusCode = productStatusCode;
    }

    public String getProductStatusDescription() {
        return productStatusDescription;
    }

    public void setProductStatusDescription(String productStatusDescription) {
        setModified(this.productStatusDescription, productStatusDescription);
        this.productStatusDescription = productStatusDescription;
    }

    public String getOldProductStatusDescription() {
        return old_productStatusDescription;
    }

    public void setOldProductStatusDescription(String productStatusDescription) {
        this.old_productStatusDescription = productStatusDescription;
    }

    public PrimaryKey getMinorProductGroupKey() {
        return minorProductGroupKey;
    }

    public void setMinorProductGroupKey(PrimaryKey minorProductGroupKey) {
        setModified(this.minorProductGroupKey, minorProductGroupKey);
        this.minorProductGroupKey = (SimplePrimaryKey)minorProductGroupKey;
    }

    public PrimaryKey getOldMinorProductGroupKey() {
        return old_minorProductGroupKey;
    }

    public void setOldMinorProductGroupKey(PrimaryKey minorProductGroupKey) {
        // Old key setters cast just like the current ones, so the same ClassCastException applies
        // here.
        this.old_minorProductGroupKey = (SimplePrimaryKey)minorProductGroupKey;
    }

    public String getMinorProductGroupCode() {
        return minorProductGroupCode;
    }

    public void setMinorProductGroupCode(String minorProductGroupCode) {
        setModified(this.minorProductGroupCode, minorProductGroupCode);
        this.minorProductGroupCode = minorProductGroupCode;
    }

    public String getOldMinorProductGroupCode() {
        return old_minorProductGroupCode;
    }

    public void setOldMinorProductGroupCode(String minorProductGroupCode) {
        this.old_minorProductGroupCode = minorProductGroupCode;
    }

    public String getMinorProductGroupDesc() {
        return minorProductGroupDesc;
    }

    public void setMinorProductGroupDesc(String minorProductGroupDesc) {
        setModified(this.minorProductGroupDesc, minorProductGroupDesc);
        this.minorProductGroupDesc = minorProductGroupDesc;
    }

    public String getOldMinorProductGroupDesc() {
        return old_minorProductGroupDesc;
    }

    public void setOldMinorProductGroupDesc(String minorProductGroupDesc) {
        this.old_minorProductGroupDesc = minorProductGroupDesc;
    }

    public PrimaryKey getMajorProductGroupKey() {
        return majorProductGroupKey;
    }

    public void setMajorProductGroupKey(PrimaryKey majorProductGroupKey) {
        setModified(this.majorProductGroupKey, majorProductGroupKey);
        this.majorProductGroupKey = (SimplePrimaryKey)majorProductGroupKey;
    }

    public PrimaryKey getOldMajorProductGroupKey() {
        return old_majorProductGroupKey;
    }

    public void setOldMajorProductGroupKey(PrimaryKey majorProductGroupKey) {
        this.old_majorProductGroupKey = (SimplePrimaryKey)majorProductGroupKey;
    }

    public String getMajorProductGroupCode() {
        return majorProductGroupCode;
    }

    public void setMajorProductGroupCode(String majorProductGroupCode) {
        setModified(this.majorProductGroupCode, majorProductGroupCode);
        this.majorProductGroupCode = majorProductGroupCode;
    }

    public String getOldMajorProductGroupCode() {
        return old_majorProductGroupCode;
    }

    public void setOldMajorProductGroupCode(String majorProductGroupCode) {
        this.old_majorProductGroupCode = majorProductGroupCode;
    }

    public String getMajorProductGroupDesc() {
        return majorProductGroupDesc;
    }

    public void setMajorProductGroupDesc(String majorProductGroupDesc) {
        setModified(this.majorProductGroupDesc, majorProductGroupDesc);
        this.majorProductGroupDesc = majorProductGroupDesc;
    }

    public String getOldMajorProductGroupDesc() {
        return old_majorProductGroupDesc;
    }

    public void setOldMajorProductGroupDesc(String majorProductGroupDesc) {
        this.old_majorProductGroupDesc = majorProductGroupDesc;
    }

    public PrimaryKey getDeptProductGroupKey() {
        return deptProductGroupKey;
    }

    public void setDeptProductGroupKey(PrimaryKey deptProductGroupKey) {
        setModified(this.deptProductGroupKey, deptProductGroupKey);
        this.deptProductGroupKey = (SimplePrimaryKey)deptProductGroupKey;
    }

    public PrimaryKey getOldDeptProductGroupKey() {
        return old_deptProductGroupKey;
    }

    public void setOldDeptProductGroupKey(PrimaryKey deptProductGroupKey) {
        this.old_deptProductGroupKey = (SimplePrimaryKey)deptProductGroupKey;
    }

    public String getDeptProductGroupCode() {
        return deptProductGroupCode;
    }

    public void setDeptProductGroupCode(String deptProductGroupCode) {
        setModified(this.deptProductGroupCode, deptProductGroupCode);
        this.deptProductGroupCode = deptProductGroupCode;
    }

    public String getOldDeptProductGroupCode() {
        return old_deptProductGroupCode;
    }

    public void setOldDeptProductGroupCode(String deptProductGroupCode) {
        this.old_deptProductGroupCode = deptProductGroupCode;
    }

    public String getDeptProductGroupDesc() {
        return deptProductGroupDesc;
    }

    public void setDeptProductGroupDesc(String deptProductGroupDesc) {
        setModified(this.deptProductGroupDesc, deptProductGroupDesc);
        this.deptProductGroupDesc = deptProductGroupDesc;
    }

    public String getOldDeptProductGroupDesc() {
        return old_deptProductGroupDesc;
    }

    public void setOldDeptProductGroupDesc(String deptProductGroupDesc) {
        this.old_deptProductGroupDesc = deptProductGroupDesc;
    }

    public PrimaryKey getSupplierKey() {
        return supplierKey;
    }

    public void setSupplierKey(PrimaryKey supplierKey) {
        setModified(this.supplierKey, supplierKey);
        this.supplierKey = (SimplePrimaryKey)supplierKey;
    }

    public PrimaryKey getOldSupplierKey() {
        return old_supplierKey;
    }

    public void setOldSupplierKey(PrimaryKey supplierKey) {
        this.old_supplierKey = (SimplePrimaryKey)supplierKey;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        setModified(this.supplierCode, supplierCode);
        this.supplierCode = supplierCode;
    }

    public String getOldSupplierCode() {
        return old_supplierCode;
    }

    public void setOldSupplierCode(String supplierCode) {
        this.old_supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        setModified(this.supplierName, supplierName);
        this.supplierName = supplierName;
    }

    public String getOldSupplierName() {
        return old_supplierName;
    }

    public void setOldSupplierName(String supplierName) {
        this.old_supplierName = supplierName;
    }

    public boolean getCompany() {
        return company;
    }

    public void setCompany(boolean company) {
        // Like the int setter, the two booleans reach setModified either by exact match or by
        // boxing.
        setModified(this.company, company);
        this.company = company;
    }

    /**
     * Returns false until set, so an unset earlier flag cannot be told apart from an earlier
     * false.
     */
    public boolean getOldCompany() {
        return old_company;
    }

    public void setOldCompany(boolean company) {
        this.old_company = company;
    }

    public BigDecimal getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(BigDecimal purchaseQty) {
        // Passes the BigDecimal references to setModified as they are; BigDecimal is immutable, so
        // storing the caller's object is enough.
        setModified(this.purchaseQty, purchaseQty);
        this.purchaseQty = purchaseQty;
    }

    public BigDecimal getOldPurchaseQty() {
        return old_purchaseQty;
    }

    public void setOldPurchaseQty(BigDecimal purchaseQty) {
        this.old_purchaseQty = purchaseQty;
    }

    public String getPurchaseUnitCode() {
        return purchaseUnitCode;
    }

    public void setPurchaseUnitCode(String purchaseUnitCode) {
        setModified(this.purchaseUnitCode, purchaseUnitCode);
        this.purchaseUnitCode = purchaseUnitCode;
    }

    public String getOldPurchaseUnitCode() {
        return old_purchaseUnitCode;
    }

    public void setOldPurchaseUnitCode(String purchaseUnitCode) {
        this.old_purchaseUnitCode = purchaseUnitCode;
    }

    /**
     * Builds a single line that lists each field as name=current (old) in declaration order, for
     * example productSku=A1 (A0); null values print as null because StringBuffer appends them that
     * way.
     */
    public String toString() {

        StringBuffer s = new StringBuffer("ReportProductDTO");

        // Reads through the getters, so a subclass that overrides a getter changes what is printed
        // here.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");

        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");

        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");

        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");

        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");

        s.append(" productStatusConstant=").append(getProductStatusConstant()).append(" (").append(getOldProductStatusConstant()).append(")");

        s.append(" productStatusCode=").append(getProductStatusCode()).append(" (").append(getOldProductStatusCode()).append(")");

        s.append(" productStatusDescription=").append(getProductStatusDescription()).append(" (").append(getOldProductStatusDescription()).append(")");

        s.append(" minorProductGroupKey=").append(getMinorProductGroupKey()).append(" (").append(getOldMinorProductGroupKey()).append(")");

        s.append(" minorProductGroupCode=").append(getMinorProductGroupCode()).append(" (").append(getOldMinorProductGroupCode()).append(")");

        s.append(" minorProductGroupDesc=").append(getMinorProductGroupDesc()).append(" (").append(getOldMinorProductGroupDesc()).append(")");

        s.append(" majorProductGroupKey=").append(getMajorProductGroupKey()).append(" (").append(getOldMajorProductGroupKey()).append(")");

        s.append(" majorProductGroupCode=").append(getMajorProductGroupCode()).append(" (").append(getOldMajorProductGroupCode()).append(")");

        s.append(" majorProductGroupDesc=").append(getMajorProductGroupDesc()).append(" (").append(getOldMajorProductGroupDesc()).append(")");

        s.append(" deptProductGroupKey=").append(getDeptProductGroupKey()).append(" (").append(getOldDeptProductGroupKey()).append(")");

        s.append(" deptProductGroupCode=").append(getDeptProductGroupCode()).append(" (").append(getOldDeptProductGroupCode()).append(")");

        s.append(" deptProductGroupDesc=").append(getDeptProductGroupDesc()).append(" (").append(getOldDeptProductGroupDesc()).append(")");

        s.append(" supplierKey=").append(getSupplierKey()).append(" (").append(getOldSupplierKey()).append(")");

        s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");

        s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");

        s.append(" company=").append(getCompany()).append(" (").append(getOldCompany()).append(")");

        s.append(" purchaseQty=").append(getPurchaseQty()).append(" (").append(getOldPurchaseQty()).append(")");

        s.append(" purchaseUnitCode=").append(getPurchaseUnitCode()).append(" (").append(getOldPurchaseUnitCode()).append(")");

        // These three values come from the inherited entity state, not from fields declared in
        // this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Folds the 23 current values in declaration order as result = 29 * result + h, starting from
     * 1, where h is 0 for null, the int itself for the status constant and 1 or 0 for company; int
     * overflow wraps silently. Example: with primaryKey and productSku both null, result goes from
     * 1 to 29 after the first step and to 841 after the second.
     */
    public int hashCode() {
        int result = 1;
        result = 29*result + ((primaryKey != null)?primaryKey.hashCode():0);
        result = 29*result + ((productSku != null)?productSku.hashCode():0);
        result = 29*result + ((productName != null)?productName.hashCode():0);
        result = 29*result + ((productDesc != null)?productDesc.hashCode():0);
        result = 29*result + ((orgUnitKey != null)?orgUnitKey.hashCode():0);
        // The int is added directly, so a negative status constant lowers the sum, which is
        // harmless because only equal inputs must give equal results.
        result = 29*result + productStatusConstant;
        result = 29*result + ((productStatusCode != null)?productStatusCode.hashCode():0);
        result = 29*result + ((productStatusDescription != null)?productStatusDescription.hashCode():0);
        result = 29*result + ((minorProductGroupKey != null)?minorProductGroupKey.hashCode():0);
        result = 29*result + ((minorProductGroupCode != null)?minorProductGroupCode.hashCode():0);
        result = 29*result + ((minorProductGroupDesc != null)?minorProductGroupDesc.hashCode():0);
        result = 29*result + ((majorProductGroupKey != null)?majorProductGroupKey.hashCode():0);
        result = 29*result + ((majorProductGroupCode != null)?majorProductGroupCode.hashCode():0);
        result = 29*result + ((majorProductGroupDesc != null)?majorProductGroupDesc.hashCode():0);
        result = 29*result + ((deptProductGroupKey != null)?deptProductGroupKey.hashCode():0);
        result = 29*result + ((deptProductGroupCode != null)?deptProductGroupCode.hashCode():0);
        result = 29*result + ((deptProductGroupDesc != null)?deptProductGroupDesc.hashCode():0);
        result = 29*result + ((supplierKey != null)?supplierKey.hashCode():0);
        result = 29*result + ((supplierCode != null)?supplierCode.hashCode():0);
        result = 29*result + ((supplierName != null)?supplierName.hashCode():0);
        result = 29*result + (company?1:0);
        result = 29*result + ((purchaseQty != null)?purchaseQty.hashCode():0);
        // Covers exactly the fields that equals compares, which keeps equal objects at equal hash
        // codes.
        result = 29*result + ((purchaseUnitCode != null)?purchaseUnitCode.hashCode():0);
        return result;
    }

    /**
     * Compares the same 23 current fields that hashCode uses; old_ values and the inherited
     * action, modified and persisted state are ignored, so two DTOs with different histories can
     * be equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than comparing classes, so a subclass instance can equal a plain
        // ReportProductDTO when the fields match; a null argument also returns false here.
        if (!(o instanceof ReportProductDTO)) return false;

        final ReportProductDTO reportProductDTO = (ReportProductDTO)o;

        // Each test is a null-safe comparison: if this field is non-null it must equals() the
        // other field, otherwise the other field must also be null; the first mismatch returns
        // false.
        if (primaryKey != null?!primaryKey.equals(reportProductDTO.primaryKey):reportProductDTO.primaryKey != null) return false;
        if (productSku != null?!productSku.equals(reportProductDTO.productSku):reportProductDTO.productSku != null) return false;
        if (productName != null?!productName.equals(reportProductDTO.productName):reportProductDTO.productName != null) return false;
        if (productDesc != null?!productDesc.equals(reportProductDTO.productDesc):reportProductDTO.productDesc != null) return false;
        if (orgUnitKey != null?!orgUnitKey.equals(reportProductDTO.orgUnitKey):reportProductDTO.orgUnitKey != null) return false;
        // Primitive fields compare directly with !=, without any null test.
        if (productStatusConstant != reportProductDTO.productStatusConstant) return false;
        if (productStatusCode != null?!productStatusCode.equals(reportProductDTO.productStatusCode):reportProductDTO.productStatusCode != null) return false;
        if (productStatusDescription != null?!productStatusDescription.equals(reportProductDTO.productStatusDescription):reportProductDTO.productStatusDescription != null) return false;
        if (minorProductGroupKey != null?!minorProductGroupKey.equals(reportProductDTO.minorProductGroupKey):reportProductDTO.minorProductGroupKey != null) return false;
        if (minorProductGroupCode != null?!minorProductGroupCode.equals(reportProductDTO.minorProductGroupCode):reportProductDTO.minorProductGroupCode != null) return false;
        if (minorProductGroupDesc != null?!minorProductGroupDesc.equals(reportProductDTO.minorProductGroupDesc):reportProductDTO.minorProductGroupDesc != null) return false;
        if (majorProductGroupKey != null?!majorProductGroupKey.equals(reportProductDTO.majorProductGroupKey):reportProductDTO.majorProductGroupKey != null) return false;
        if (majorProductGroupCode != null?!majorProductGroupCode.equals(reportProductDTO.majorProductGroupCode):reportProductDTO.majorProductGroupCode != null) return false;
        if (majorProductGroupDesc != null?!majorProductGroupDesc.equals(reportProductDTO.majorProductGroupDesc):reportProductDTO.majorProductGroupDesc != null) return false;
        if (deptProductGroupKey != null?!deptProductGroupKey.equals(reportProductDTO.deptProductGroupKey):reportProductDTO.deptProductGroupKey != null) return false;
        if (deptProductGroupCode != null?!deptProductGroupCode.equals(reportProductDTO.deptProductGroupCode):reportProductDTO.deptProductGroupCode != null) return false;
        if (deptProductGroupDesc != null?!deptProductGroupDesc.equals(reportProductDTO.deptProductGroupDesc):reportProductDTO.deptProductGroupDesc != null) return false;
        if (supplierKey != null?!supplierKey.equals(reportProductDTO.supplierKey):reportProductDTO.supplierKey != null) return false;
        if (supplierCode != null?!supplierCode.equals(reportProductDTO.supplierCode):reportProductDTO.supplierCode != null) return false;
        if (supplierName != null?!supplierName.equals(reportProductDTO.supplierName):reportProductDTO.supplierName != null) return false;
        if (company != reportProductDTO.company) return false;
        if (purchaseQty != null?!purchaseQty.equals(reportProductDTO.purchaseQty):reportProductDTO.purchaseQty != null) return false;
        // Last field in declaration order; the order of these checks only affects how soon a
        // mismatch returns.
        if (purchaseUnitCode != null?!purchaseUnitCode.equals(reportProductDTO.purchaseUnitCode):reportProductDTO.purchaseUnitCode != null) return false;

        // Reached only when all 23 current fields matched.
        return true;
    }

}
