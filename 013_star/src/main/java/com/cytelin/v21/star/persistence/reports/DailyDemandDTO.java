/*
 * Holds one row of a per-product demand report. The row carries product, status, product-group and
 * supplier details, a purchase quantity with its unit, and daily and total figures for this week,
 * last week and an average week. Each value is kept as a pair: a current field and an old_ field.
 * Only the current setters involve the inherited setModified. toString shows both halves of every
 * pair, while hashCode and equals use only the current half.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * The class only stores values. Nothing in it sums day figures into totals, computes averages or
 * checks that related fields agree, so callers must supply every figure already derived.
 */
public class DailyDemandDTO extends PersistenceEntityImpl {

    /**
     * The field type is the concrete SimplePrimaryKey, although the accessors use PrimaryKey. Only
     * that implementation, a subclass of it, or null can end up stored here.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field is written only by its matching setOld method. No current setter copies the
     * value it replaces into the old_ slot, so the slot holds whatever the caller last put there,
     * or the Java default until then.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String productSku;
    protected String old_productSku;
    protected String productName;
    protected String old_productName;
    protected String productDesc;
    protected String old_productDesc;
    /**
     * Like every key field, this is narrowed to SimplePrimaryKey on assignment and widened back to
     * PrimaryKey on read.
     */
    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;
    /**
     * This is a primitive, so an unset status reads as 0, not null. hashCode adds it as it is and
     * equals compares it with !=.
     */
    protected int productStatusConstant;
    protected int old_productStatusConstant;
    protected String productStatusCode;
    protected String old_productStatusCode;
    protected String productStatusDescription;
    protected String old_productStatusDescription;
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
    protected SimplePrimaryKey supplierKey;
    protected SimplePrimaryKey old_supplierKey;
    protected String supplierCode;
    protected String old_supplierCode;
    protected String supplierName;
    protected String old_supplierName;
    /**
     * This is a primitive boolean, so a flag that was never set reads as false. equals cannot tell
     * that apart from an explicit false.
     */
    protected boolean company;
    protected boolean old_company;
    /**
     * BigDecimal keeps its scale, and equals and hashCode here rely on BigDecimal's own
     * scale-sensitive versions. A quantity of 5 and one of 5.0 therefore make two rows unequal.
     */
    protected BigDecimal purchaseQty;
    protected BigDecimal old_purchaseQty;
    protected String purchaseUnitCode;
    protected String old_purchaseUnitCode;
    /**
     * The total and the seven day values are set one by one. Nothing checks that Mon through Sun
     * add up to the total, so the two can disagree if the caller supplies them that way.
     */
    protected BigDecimal thisWeekTotal;
    protected BigDecimal old_thisWeekTotal;
    protected BigDecimal thisWeekMon;
    protected BigDecimal old_thisWeekMon;
    protected BigDecimal thisWeekTue;
    protected BigDecimal old_thisWeekTue;
    protected BigDecimal thisWeekWed;
    protected BigDecimal old_thisWeekWed;
    protected BigDecimal thisWeekThu;
    protected BigDecimal old_thisWeekThu;
    protected BigDecimal thisWeekFri;
    protected BigDecimal old_thisWeekFri;
    protected BigDecimal thisWeekSat;
    protected BigDecimal old_thisWeekSat;
    protected BigDecimal thisWeekSun;
    protected BigDecimal old_thisWeekSun;
    /**
     * This block has the same shape as the thisWeek block: one total and seven day values, each
     * with an old_ twin, all independent of one another.
     */
    protected BigDecimal lastWeekTotal;
    protected BigDecimal old_lastWeekTotal;
    protected BigDecimal lastWeekMon;
    protected BigDecimal old_lastWeekMon;
    protected BigDecimal lastWeekTue;
    protected BigDecimal old_lastWeekTue;
    protected BigDecimal lastWeekWed;
    protected BigDecimal old_lastWeekWed;
    protected BigDecimal lastWeekThu;
    protected BigDecimal old_lastWeekThu;
    protected BigDecimal lastWeekFri;
    protected BigDecimal old_lastWeekFri;
    protected BigDecimal lastWeekSat;
    protected BigDecimal old_lastWeekSat;
    protected BigDecimal lastWeekSun;
    protected BigDecimal old_lastWeekSun;
    /**
     * The average block uses the same layout of one total and seven days. These are stored
     * figures; no method in the class averages anything.
     */
    protected BigDecimal averageTotal;
    protected BigDecimal old_averageTotal;
    protected BigDecimal averageMon;
    protected BigDecimal old_averageMon;
    protected BigDecimal averageTue;
    protected BigDecimal old_averageTue;
    protected BigDecimal averageWed;
    protected BigDecimal old_averageWed;
    protected BigDecimal averageThu;
    protected BigDecimal old_averageThu;
    protected BigDecimal averageFri;
    protected BigDecimal old_averageFri;
    protected BigDecimal averageSat;
    protected BigDecimal old_averageSat;
    protected BigDecimal averageSun;
    protected BigDecimal old_averageSun;

    /**
     * The constructor is package-private, so new instances can be created only by code in the
     * reports package. The body is empty; the implicit super() runs PersistenceEntityImpl's
     * no-argument constructor. The BOException clause forces every caller to catch or rethrow that
     * exception.
     */
    DailyDemandDTO() throws BOException {
    }

    /**
     * The cast widens the stored SimplePrimaryKey to the interface type, so it cannot fail. A null
     * key comes back as null.
     */
    public PrimaryKey getPrimaryKey() {
        return (PrimaryKey) primaryKey;
    }

    /**
     * setModified gets the value about to be replaced first and the incoming value second. That is
     * why it has to run before the assignment: swapping the two lines would pass the new key as
     * both arguments. The cast then narrows to SimplePrimaryKey. Null passes, but a PrimaryKey of
     * any unrelated class throws ClassCastException and the field keeps its previous key.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * This returns the recorded prior key, which is null until setOldPrimaryKey has been called.
     */
    public PrimaryKey getOldPrimaryKey() {
        return (PrimaryKey) old_primaryKey;
    }

    /**
     * This stores the prior key without calling setModified, so recording old values leaves the
     * state that setModified maintains untouched. It narrows to SimplePrimaryKey in the same way
     * as setPrimaryKey.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getProductSku() {
        return productSku;
    }

    /**
     * This follows the order every current setter uses: hand old and new to setModified, then
     * overwrite. Null is accepted and stored as given.
     */
    public void setProductSku(String productSku) {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    public String getOldProductSku() {
        return this.old_productSku;
    }

    /**
     * This writes only the old_ slot. getProductSku is unaffected; toString prints this value in
     * parentheses after the current SKU.
     */
    public void setOldProductSku(String productSku) {
        this.old_productSku = productSku;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * No trimming or validation happens here. An empty string and null are stored exactly as
     * passed, and equals treats them as different names.
     */
    public void setProductName(String productName) {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    public String getOldProductName() {
        return this.old_productName;
    }

    /**
     * The old name is stored as given, with no comparison against the current name.
     */
    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Passing the value already held still calls setModified, with two equal arguments. What
     * happens then is left to the inherited method, and the assignment runs either way.
     */
    public void setProductDesc(String productDesc) {
        setModified(this.productDesc, productDesc);
        this.productDesc = productDesc;
    }

    public String getOldProductDesc() {
        return this.old_productDesc;
    }

    public void setOldProductDesc(String productDesc) {
        this.old_productDesc = productDesc;
    }

    /**
     * This hands out the stored reference itself rather than a copy.
     */
    public PrimaryKey getOrgUnitKey() {
        return (PrimaryKey) orgUnitKey;
    }

    /**
     * The narrowing cast runs after setModified. A caller holding a PrimaryKey whose class is
     * unrelated to SimplePrimaryKey gets a ClassCastException here, and orgUnitKey keeps its
     * earlier value.
     */
    public void setOrgUnitKey(PrimaryKey orgUnitKey) {
        setModified(this.orgUnitKey, orgUnitKey);
        this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    public PrimaryKey getOldOrgUnitKey() {
        return (PrimaryKey) old_orgUnitKey;
    }

    /**
     * This does the same narrowing as setOrgUnitKey but without calling setModified.
     */
    public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
        this.old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    /**
     * The (int) cast does nothing on an int field. The status comes back as stored, or 0 if it was
     * never set.
     */
    public int getProductStatusConstant() {
        return (int) productStatusConstant;
    }

    /**
     * The first call passes the default 0 as the old value. A later call passing the same number
     * gives setModified two equal ints, and the field is still reassigned.
     */
    public void setProductStatusConstant(int productStatusConstant) {
        setModified(this.productStatusConstant, productStatusConstant);
        this.productStatusConstant = productStatusConstant;
    }

    public int getOldProductStatusConstant() {
        return (int) this.old_productStatusConstant;
    }

    /**
     * The old status defaults to 0, so toString shows (0) until this method is called.
     */
    public void setOldProductStatusConstant(int productStatusConstant) {
        this.old_productStatusConstant = productStatusConstant;
    }

    public String getProductStatusCode() {
        return productStatusCode;
    }

    /**
     * The code, the constant and the description of the status are three separate fields. No
     * setter keeps them in step, so a caller changing status has to set all three.
     */
    public void setProductStatusCode(String productStatusCode) {
        setModified(this.productStatusCode, productStatusCode);
        this.productStatusCode = productStatusCode;
    }

    public String getOldProductStatusCode() {
        return this.old_productStatusCode;
    }

    /**
     * This records the prior status code only; the old constant and old description need their own
     * calls.
     */
    public void setOldProductStatusCode(String productStatusCode) {
        this.old_productStatusCode = productStatusCode;
    }

    public String getProductStatusDescription() {
        return productStatusDescription;
    }

    /**
     * The description is free text, stored as given, null included.
     */
    public void setProductStatusDescription(String productStatusDescription) {
        setModified(this.productStatusDescription, productStatusDescription);
        this.productStatusDescription = productStatusDescription;
    }

    public String getOldProductStatusDescription() {
        return this.old_productStatusDescription;
    }

    public void setOldProductStatusDescription(String productStatusDescription) {
        this.old_productStatusDescription = productStatusDescription;
    }

    /**
     * This returns the minor group key widened to PrimaryKey. The value is null until it is set.
     */
    public PrimaryKey getMinorProductGroupKey() {
        return (PrimaryKey) minorProductGroupKey;
    }

    /**
     * Each group level (minor, major and dept) has a key, a code and a description that are set
     * independently. Nothing links a key to its code, so mismatched combinations are stored as
     * given.
     */
    public void setMinorProductGroupKey(PrimaryKey minorProductGroupKey) {
        setModified(this.minorProductGroupKey, minorProductGroupKey);
        this.minorProductGroupKey = (SimplePrimaryKey) minorProductGroupKey;
    }

    public PrimaryKey getOldMinorProductGroupKey() {
        return (PrimaryKey) old_minorProductGroupKey;
    }

    /**
     * A PrimaryKey whose class is unrelated to SimplePrimaryKey fails the cast with
     * ClassCastException. No setModified call precedes it.
     */
    public void setOldMinorProductGroupKey(PrimaryKey minorProductGroupKey) {
        this.old_minorProductGroupKey = (SimplePrimaryKey) minorProductGroupKey;
    }

    public String getMinorProductGroupCode() {
        return minorProductGroupCode;
    }

    /**
     * The code is set separately from minorProductGroupKey, with no lookup or consistency check.
     */
    public void setMinorProductGroupCode(String minorProductGroupCode) {
        setModified(this.minorProductGroupCode, minorProductGroupCode);
        this.minorProductGroupCode = minorProductGroupCode;
    }

    public String getOldMinorProductGroupCode() {
        return this.old_minorProductGroupCode;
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
        return this.old_minorProductGroupDesc;
    }

    public void setOldMinorProductGroupDesc(String minorProductGroupDesc) {
        this.old_minorProductGroupDesc = minorProductGroupDesc;
    }

    public PrimaryKey getMajorProductGroupKey() {
        return (PrimaryKey) majorProductGroupKey;
    }

    /**
     * This narrows to SimplePrimaryKey after reporting old and new to setModified, as every key
     * setter does.
     */
    public void setMajorProductGroupKey(PrimaryKey majorProductGroupKey) {
        setModified(this.majorProductGroupKey, majorProductGroupKey);
        this.majorProductGroupKey = (SimplePrimaryKey) majorProductGroupKey;
    }

    public PrimaryKey getOldMajorProductGroupKey() {
        return (PrimaryKey) old_majorProductGroupKey;
    }

    public void setOldMajorProductGroupKey(PrimaryKey majorProductGroupKey) {
        this.old_majorProductGroupKey = (SimplePrimaryKey) majorProductGroupKey;
    }

    public String getMajorProductGroupCode() {
        return majorProductGroupCode;
    }

    /**
     * The major group code has the same independence from its key as the minor level.
     */
    public void setMajorProductGroupCode(String majorProductGroupCode) {
        setModified(this.majorProductGroupCode, majorProductGroupCode);
        this.majorProductGroupCode = majorProductGroupCode;
    }

    public String getOldMajorProductGroupCode() {
        return this.old_majorProductGroupCode;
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
        return this.old_majorProductGroupDesc;
    }

    public void setOldMajorProductGroupDesc(String majorProductGroupDesc) {
        this.old_majorProductGroupDesc = majorProductGroupDesc;
    }

    public PrimaryKey getDeptProductGroupKey() {
        return (PrimaryKey) deptProductGroupKey;
    }

    /**
     * The dept level is the third group key. Its handling matches the minor and major setters
     * exactly.
     */
    public void setDeptProductGroupKey(PrimaryKey deptProductGroupKey) {
        setModified(this.deptProductGroupKey, deptProductGroupKey);
        this.deptProductGroupKey = (SimplePrimaryKey) deptProductGroupKey;
    }

    public PrimaryKey getOldDeptProductGroupKey() {
        return (PrimaryKey) old_deptProductGroupKey;
    }

    public void setOldDeptProductGroupKey(PrimaryKey deptProductGroupKey) {
        this.old_deptProductGroupKey = (SimplePrimaryKey) deptProductGroupKey;
    }

    public String getDeptProductGroupCode() {
        return deptProductGroupCode;
    }

    /**
     * The code is stored as given; an empty string counts as a value and does not match null in
     * equals.
     */
    public void setDeptProductGroupCode(String deptProductGroupCode) {
        setModified(this.deptProductGroupCode, deptProductGroupCode);
        this.deptProductGroupCode = deptProductGroupCode;
    }

    public String getOldDeptProductGroupCode() {
        return this.old_deptProductGroupCode;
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
        return this.old_deptProductGroupDesc;
    }

    public void setOldDeptProductGroupDesc(String deptProductGroupDesc) {
        this.old_deptProductGroupDesc = deptProductGroupDesc;
    }

    public PrimaryKey getSupplierKey() {
        return (PrimaryKey) supplierKey;
    }

    /**
     * The supplier key is narrowed on assignment. Null clears the supplier and passes the cast.
     */
    public void setSupplierKey(PrimaryKey supplierKey) {
        setModified(this.supplierKey, supplierKey);
        this.supplierKey = (SimplePrimaryKey) supplierKey;
    }

    public PrimaryKey getOldSupplierKey() {
        return (PrimaryKey) old_supplierKey;
    }

    public void setOldSupplierKey(PrimaryKey supplierKey) {
        this.old_supplierKey = (SimplePrimaryKey) supplierKey;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * The supplier code and supplier name are not derived from supplierKey. Each must be set
     * explicitly.
     */
    public void setSupplierCode(String supplierCode) {
        setModified(this.supplierCode, supplierCode);
        this.supplierCode = supplierCode;
    }

    public String getOldSupplierCode() {
        return this.old_supplierCode;
    }

    public void setOldSupplierCode(String supplierCode) {
        this.old_supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * The name goes through setModified before it is overwritten, so the replaced name is still
     * available to the inherited method during that call.
     */
    public void setSupplierName(String supplierName) {
        setModified(this.supplierName, supplierName);
        this.supplierName = supplierName;
    }

    public String getOldSupplierName() {
        return this.old_supplierName;
    }

    public void setOldSupplierName(String supplierName) {
        this.old_supplierName = supplierName;
    }

    /**
     * This returns the primitive flag, which is false until setCompany runs.
     */
    public boolean getCompany() {
        return company;
    }
    
    /**
     * A pair of booleans reaches setModified here. The first call with true compares against the
     * default false.
     */
    public void setCompany(boolean company) {
        setModified(this.company, company);
        this.company = company;
    }

    public boolean getOldCompany() {
        return this.old_company;
    }

    /**
     * Only the old_ slot changes. getCompany keeps returning the current flag.
     */
    public void setOldCompany(boolean company) {
        this.old_company = company;
    }

    public BigDecimal getPurchaseQty() {
        return purchaseQty;
    }

    /**
     * setModified compares numbers that may differ only in scale. A DTO holding 10.00 and one
     * given 10 end up unequal under equals, even though they hold the same amount.
     */
    public void setPurchaseQty(BigDecimal purchaseQty) {
        setModified(this.purchaseQty, purchaseQty);
        this.purchaseQty = purchaseQty;
    }

    public BigDecimal getOldPurchaseQty() {
        return this.old_purchaseQty;
    }

    /**
     * The old quantity is kept exactly as passed, including its scale.
     */
    public void setOldPurchaseQty(BigDecimal purchaseQty) {
        this.old_purchaseQty = purchaseQty;
    }

    public String getPurchaseUnitCode() {
        return purchaseUnitCode;
    }

    /**
     * This holds the unit that purchaseQty is expressed in. The two are set separately and no
     * conversion takes place.
     */
    public void setPurchaseUnitCode(String purchaseUnitCode) {
        setModified(this.purchaseUnitCode, purchaseUnitCode);
        this.purchaseUnitCode = purchaseUnitCode;
    }

    public String getOldPurchaseUnitCode() {
        return this.old_purchaseUnitCode;
    }

    public void setOldPurchaseUnitCode(String purchaseUnitCode) {
        this.old_purchaseUnitCode = purchaseUnitCode;
    }

    public BigDecimal getThisWeekTotal() {
        return thisWeekTotal;
    }

    /**
     * Null clears the total. hashCode then adds 0 for it, and equals matches it only against
     * another null.
     */
    public void setThisWeekTotal(BigDecimal thisWeekTotal) {
        setModified(this.thisWeekTotal, thisWeekTotal);
        this.thisWeekTotal = thisWeekTotal;
    }

    public BigDecimal getOldThisWeekTotal() {
        return this.old_thisWeekTotal;
    }

    public void setOldThisWeekTotal(BigDecimal thisWeekTotal) {
        this.old_thisWeekTotal = thisWeekTotal;
    }

    public BigDecimal getThisWeekMon() {
        return thisWeekMon;
    }

    /**
     * Each day setter works on its own slot. Setting Monday does not update thisWeekTotal.
     */
    public void setThisWeekMon(BigDecimal thisWeekMon) {
        setModified(this.thisWeekMon, thisWeekMon);
        this.thisWeekMon = thisWeekMon;
    }

    public BigDecimal getOldThisWeekMon() {
        return this.old_thisWeekMon;
    }

    /**
     * This stores the prior Monday figure without involving setModified.
     */
    public void setOldThisWeekMon(BigDecimal thisWeekMon) {
        this.old_thisWeekMon = thisWeekMon;
    }

    public BigDecimal getThisWeekTue() {
        return thisWeekTue;
    }

    public void setThisWeekTue(BigDecimal thisWeekTue) {
        setModified(this.thisWeekTue, thisWeekTue);
        this.thisWeekTue = thisWeekTue;
    }

    public BigDecimal getOldThisWeekTue() {
        return this.old_thisWeekTue;
    }

    public void setOldThisWeekTue(BigDecimal thisWeekTue) {
        this.old_thisWeekTue = thisWeekTue;
    }

    public BigDecimal getThisWeekWed() {
        return thisWeekWed;
    }

    public void setThisWeekWed(BigDecimal thisWeekWed) {
        setModified(this.thisWeekWed, thisWeekWed);
        this.thisWeekWed = thisWeekWed;
    }

    public BigDecimal getOldThisWeekWed() {
        return this.old_thisWeekWed;
    }

    public void setOldThisWeekWed(BigDecimal thisWeekWed) {
        this.old_thisWeekWed = thisWeekWed;
    }

    public BigDecimal getThisWeekThu() {
        return thisWeekThu;
    }

    public void setThisWeekThu(BigDecimal thisWeekThu) {
        setModified(this.thisWeekThu, thisWeekThu);
        this.thisWeekThu = thisWeekThu;
    }

    public BigDecimal getOldThisWeekThu() {
        return this.old_thisWeekThu;
    }

    public void setOldThisWeekThu(BigDecimal thisWeekThu) {
        this.old_thisWeekThu = thisWeekThu;
    }

    public BigDecimal getThisWeekFri() {
        return thisWeekFri;
    }

    public void setThisWeekFri(BigDecimal thisWeekFri) {
        setModified(this.thisWeekFri, thisWeekFri);
        this.thisWeekFri = thisWeekFri;
    }

    public BigDecimal getOldThisWeekFri() {
        return this.old_thisWeekFri;
    }

    public void setOldThisWeekFri(BigDecimal thisWeekFri) {
        this.old_thisWeekFri = thisWeekFri;
    }

    public BigDecimal getThisWeekSat() {
        return thisWeekSat;
    }

    public void setThisWeekSat(BigDecimal thisWeekSat) {
        setModified(this.thisWeekSat, thisWeekSat);
        this.thisWeekSat = thisWeekSat;
    }

    public BigDecimal getOldThisWeekSat() {
        return this.old_thisWeekSat;
    }

    public void setOldThisWeekSat(BigDecimal thisWeekSat) {
        this.old_thisWeekSat = thisWeekSat;
    }

    public BigDecimal getThisWeekSun() {
        return thisWeekSun;
    }

    /**
     * Sunday is the last of the seven this-week days. The full set of eight this-week values has
     * to be supplied by the caller.
     */
    public void setThisWeekSun(BigDecimal thisWeekSun) {
        setModified(this.thisWeekSun, thisWeekSun);
        this.thisWeekSun = thisWeekSun;
    }

    public BigDecimal getOldThisWeekSun() {
        return this.old_thisWeekSun;
    }

    public void setOldThisWeekSun(BigDecimal thisWeekSun) {
        this.old_thisWeekSun = thisWeekSun;
    }

    public BigDecimal getLastWeekTotal() {
        return lastWeekTotal;
    }

    /**
     * The last-week total is as independent of its day values as the this-week total is.
     */
    public void setLastWeekTotal(BigDecimal lastWeekTotal) {
        setModified(this.lastWeekTotal, lastWeekTotal);
        this.lastWeekTotal = lastWeekTotal;
    }

    public BigDecimal getOldLastWeekTotal() {
        return this.old_lastWeekTotal;
    }

    public void setOldLastWeekTotal(BigDecimal lastWeekTotal) {
        this.old_lastWeekTotal = lastWeekTotal;
    }

    public BigDecimal getLastWeekMon() {
        return lastWeekMon;
    }

    /**
     * This replaces last Monday's figure after reporting old and new to setModified.
     */
    public void setLastWeekMon(BigDecimal lastWeekMon) {
        setModified(this.lastWeekMon, lastWeekMon);
        this.lastWeekMon = lastWeekMon;
    }

    public BigDecimal getOldLastWeekMon() {
        return this.old_lastWeekMon;
    }

    public void setOldLastWeekMon(BigDecimal lastWeekMon) {
        this.old_lastWeekMon = lastWeekMon;
    }

    public BigDecimal getLastWeekTue() {
        return lastWeekTue;
    }

    public void setLastWeekTue(BigDecimal lastWeekTue) {
        setModified(this.lastWeekTue, lastWeekTue);
        this.lastWeekTue = lastWeekTue;
    }

    public BigDecimal getOldLastWeekTue() {
        return this.old_lastWeekTue;
    }

    public void setOldLastWeekTue(BigDecimal lastWeekTue) {
        this.old_lastWeekTue = lastWeekTue;
    }

    public BigDecimal getLastWeekWed() {
        return lastWeekWed;
    }

    public void setLastWeekWed(BigDecimal lastWeekWed) {
        setModified(this.lastWeekWed, lastWeekWed);
        this.lastWeekWed = lastWeekWed;
    }

    public BigDecimal getOldLastWeekWed() {
        return this.old_lastWeekWed;
    }

    public void setOldLastWeekWed(BigDecimal lastWeekWed) {
        this.old_lastWeekWed = lastWeekWed;
    }

    public BigDecimal getLastWeekThu() {
        return lastWeekThu;
    }

    public void setLastWeekThu(BigDecimal lastWeekThu) {
        setModified(this.lastWeekThu, lastWeekThu);
        this.lastWeekThu = lastWeekThu;
    }

    public BigDecimal getOldLastWeekThu() {
        return this.old_lastWeekThu;
    }

    public void setOldLastWeekThu(BigDecimal lastWeekThu) {
        this.old_lastWeekThu = lastWeekThu;
    }

    public BigDecimal getLastWeekFri() {
        return lastWeekFri;
    }

    /**
     * Last Friday's figure is stored by reference. The value's scale is kept for equals and
     * hashCode.
     */
    public void setLastWeekFri(BigDecimal lastWeekFri) {
        setModified(this.lastWeekFri, lastWeekFri);
        this.lastWeekFri = lastWeekFri;
    }

    public BigDecimal getOldLastWeekFri() {
        return this.old_lastWeekFri;
    }

    public void setOldLastWeekFri(BigDecimal lastWeekFri) {
        this.old_lastWeekFri = lastWeekFri;
    }

    public BigDecimal getLastWeekSat() {
        return lastWeekSat;
    }

    public void setLastWeekSat(BigDecimal lastWeekSat) {
        setModified(this.lastWeekSat, lastWeekSat);
        this.lastWeekSat = lastWeekSat;
    }

    public BigDecimal getOldLastWeekSat() {
        return this.old_lastWeekSat;
    }

    public void setOldLastWeekSat(BigDecimal lastWeekSat) {
        this.old_lastWeekSat = lastWeekSat;
    }

    public BigDecimal getLastWeekSun() {
        return lastWeekSun;
    }

    public void setLastWeekSun(BigDecimal lastWeekSun) {
        setModified(this.lastWeekSun, lastWeekSun);
        this.lastWeekSun = lastWeekSun;
    }

    public BigDecimal getOldLastWeekSun() {
        return this.old_lastWeekSun;
    }

    public void setOldLastWeekSun(BigDecimal lastWeekSun) {
        this.old_lastWeekSun = lastWeekSun;
    }

    public BigDecimal getAverageTotal() {
        return averageTotal;
    }

    /**
     * The average total is stored, not computed; passing a value with a different scale changes
     * equality with other rows.
     */
    public void setAverageTotal(BigDecimal averageTotal) {
        setModified(this.averageTotal, averageTotal);
        this.averageTotal = averageTotal;
    }

    public BigDecimal getOldAverageTotal() {
        return this.old_averageTotal;
    }

    public void setOldAverageTotal(BigDecimal averageTotal) {
        this.old_averageTotal = averageTotal;
    }

    public BigDecimal getAverageMon() {
        return averageMon;
    }

    /**
     * Day averages are set one at a time. Nothing recomputes them from the thisWeek or lastWeek
     * figures.
     */
    public void setAverageMon(BigDecimal averageMon) {
        setModified(this.averageMon, averageMon);
        this.averageMon = averageMon;
    }

    public BigDecimal getOldAverageMon() {
        return this.old_averageMon;
    }

    public void setOldAverageMon(BigDecimal averageMon) {
        this.old_averageMon = averageMon;
    }

    public BigDecimal getAverageTue() {
        return averageTue;
    }

    public void setAverageTue(BigDecimal averageTue) {
        setModified(this.averageTue, averageTue);
        this.averageTue = averageTue;
    }

    public BigDecimal getOldAverageTue() {
        return this.old_averageTue;
    }

    public void setOldAverageTue(BigDecimal averageTue) {
        this.old_averageTue = averageTue;
    }

    public BigDecimal getAverageWed() {
        return averageWed;
    }

    public void setAverageWed(BigDecimal averageWed) {
        setModified(this.averageWed, averageWed);
        this.averageWed = averageWed;
    }

    public BigDecimal getOldAverageWed() {
        return this.old_averageWed;
    }

    public void setOldAverageWed(BigDecimal averageWed) {
        this.old_averageWed = averageWed;
    }

    public BigDecimal getAverageThu() {
        return averageThu;
    }

    public void setAverageThu(BigDecimal averageThu) {
        setModified(this.averageThu, averageThu);
        this.averageThu = averageThu;
    }

    public BigDecimal getOldAverageThu() {
        return this.old_averageThu;
    }

    public void setOldAverageThu(BigDecimal averageThu) {
        this.old_averageThu = averageThu;
    }

    public BigDecimal getAverageFri() {
        return averageFri;
    }

    public void setAverageFri(BigDecimal averageFri) {
        setModified(this.averageFri, averageFri);
        this.averageFri = averageFri;
    }

    public BigDecimal getOldAverageFri() {
        return this.old_averageFri;
    }

    public void setOldAverageFri(BigDecimal averageFri) {
        this.old_averageFri = averageFri;
    }

    public BigDecimal getAverageSat() {
        return averageSat;
    }

    public void setAverageSat(BigDecimal averageSat) {
        setModified(this.averageSat, averageSat);
        this.averageSat = averageSat;
    }

    public BigDecimal getOldAverageSat() {
        return this.old_averageSat;
    }

    public void setOldAverageSat(BigDecimal averageSat) {
        this.old_averageSat = averageSat;
    }

    public BigDecimal getAverageSun() {
        return averageSun;
    }

    /**
     * This is the last current setter, for the average Sunday figure. Like all the others, it
     * reports to setModified first and then assigns.
     */
    public void setAverageSun(BigDecimal averageSun) {
        setModified(this.averageSun, averageSun);
        this.averageSun = averageSun;
    }

    public BigDecimal getOldAverageSun() {
        return this.old_averageSun;
    }

    /**
     * This is the last old_ setter. Like all the others, it only stores and involves no
     * modification tracking.
     */
    public void setOldAverageSun(BigDecimal averageSun) {
        this.old_averageSun = averageSun;
    }

    /**
     * toString builds one line: the class name, then " name=current (old)" for each field, then
     * the inherited action, modified and persisted state. StringBuffer renders null as the text
     * null, so a SKU of A1 with no old value prints " productSku=A1 (null)". Primitives print
     * directly, so a fresh instance shows " company=false (false)".
     */
    public String toString() {
        StringBuffer s = new StringBuffer("DailyDemandDTO");
        // Each entry reads the getters, not the fields, so a subclass that overrides a getter also
        // changes this output. Key objects appear through their own toString.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");
        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
        // The int status prints as a plain decimal number, for example " productStatusConstant=3
        // (0)" after the current status has been set to 3 while the old one stays unset.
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
        // BigDecimal prints through its toString, which keeps trailing zeros. A quantity of 2.50
        // shows as 2.50, making scale differences visible when comparing lines.
        s.append(" purchaseQty=").append(getPurchaseQty()).append(" (").append(getOldPurchaseQty()).append(")");
        s.append(" purchaseUnitCode=").append(getPurchaseUnitCode()).append(" (").append(getOldPurchaseUnitCode()).append(")");
        s.append(" thisWeekTotal=").append(getThisWeekTotal()).append(" (").append(getOldThisWeekTotal()).append(")");
        s.append(" thisWeekMon=").append(getThisWeekMon()).append(" (").append(getOldThisWeekMon()).append(")");
        s.append(" thisWeekTue=").append(getThisWeekTue()).append(" (").append(getOldThisWeekTue()).append(")");
        s.append(" thisWeekWed=").append(getThisWeekWed()).append(" (").append(getOldThisWeekWed()).append(")");
        s.append(" thisWeekThu=").append(getThisWeekThu()).append(" (").append(getOldThisWeekThu()).append(")");
        s.append(" thisWeekFri=").append(getThisWeekFri()).append(" (").append(getOldThisWeekFri()).append(")");
        s.append(" thisWeekSat=").append(getThisWeekSat()).append(" (").append(getOldThisWeekSat()).append(")");
        s.append(" thisWeekSun=").append(getThisWeekSun()).append(" (").append(getOldThisWeekSun()).append(")");
        s.append(" lastWeekTotal=").append(getLastWeekTotal()).append(" (").append(getOldLastWeekTotal()).append(")");
        s.append(" lastWeekMon=").append(getLastWeekMon()).append(" (").append(getOldLastWeekMon()).append(")");
        s.append(" lastWeekTue=").append(getLastWeekTue()).append(" (").append(getOldLastWeekTue()).append(")");
        s.append(" lastWeekWed=").append(getLastWeekWed()).append(" (").append(getOldLastWeekWed()).append(")");
        s.append(" lastWeekThu=").append(getLastWeekThu()).append(" (").append(getOldLastWeekThu()).append(")");
        s.append(" lastWeekFri=").append(getLastWeekFri()).append(" (").append(getOldLastWeekFri()).append(")");
        s.append(" lastWeekSat=").append(getLastWeekSat()).append(" (").append(getOldLastWeekSat()).append(")");
        s.append(" lastWeekSun=").append(getLastWeekSun()).append(" (").append(getOldLastWeekSun()).append(")");
        s.append(" averageTotal=").append(getAverageTotal()).append(" (").append(getOldAverageTotal()).append(")");
        s.append(" averageMon=").append(getAverageMon()).append(" (").append(getOldAverageMon()).append(")");
        s.append(" averageTue=").append(getAverageTue()).append(" (").append(getOldAverageTue()).append(")");
        s.append(" averageWed=").append(getAverageWed()).append(" (").append(getOldAverageWed()).append(")");
        s.append(" averageThu=").append(getAverageThu()).append(" (").append(getOldAverageThu()).append(")");
        s.append(" averageFri=").append(getAverageFri()).append(" (").append(getOldAverageFri()).append(")");
        s.append(" averageSat=").append(getAverageSat()).append(" (").append(getOldAverageSat()).append(")");
        s.append(" averageSun=").append(getAverageSun()).append(" (").append(getOldAverageSun()).append(")");
        // These three values come from PersistenceEntityImpl and have no old_ counterpart. They
        // are the only inherited state in the output.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * hashCode folds the 47 current fields in declaration order with multiplier 29, starting from
     * 1. Old_ fields and inherited state take no part, which matches the fields equals compares.
     * Trace: a null primaryKey gives 29*1+0 = 29; a productSku with hash h then gives 29*29+h =
     * 841+h. The int arithmetic overflows and wraps silently as more fields are folded in.
     */
    public int hashCode(){
        int result = 1;
        // A null key contributes 0, the same as a key whose own hash is 0.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productSku != null ?  productSku.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productDesc != null ? productDesc.hashCode() : 0);
        result = 29 * result + (orgUnitKey != null? orgUnitKey.hashCode() : 0);
        // The int status is added directly, so a status of 3 adds 3 at this step.
        result = 29 * result + productStatusConstant;
        result = 29 * result + (productStatusCode != null ? productStatusCode.hashCode() : 0);
        result = 29 * result + (productStatusDescription != null ? productStatusDescription.hashCode() : 0);
        result = 29 * result + (minorProductGroupKey != null ?minorProductGroupKey.hashCode() : 0);
        result = 29 * result + (minorProductGroupCode != null ? minorProductGroupCode.hashCode() : 0);
        result = 29 * result + (minorProductGroupDesc != null ?minorProductGroupDesc.hashCode() : 0);
        result = 29 * result + (majorProductGroupKey != null ?majorProductGroupKey.hashCode() : 0);
        result = 29 * result + (majorProductGroupCode != null ?majorProductGroupCode.hashCode() : 0);
        result = 29 * result + (majorProductGroupDesc != null ?majorProductGroupDesc.hashCode() : 0);
        result = 29 * result + (deptProductGroupKey != null ? deptProductGroupKey.hashCode() : 0);
        result = 29 * result + (deptProductGroupCode != null ?deptProductGroupCode.hashCode() : 0);
        result = 29 * result + (deptProductGroupDesc != null ?deptProductGroupDesc.hashCode() : 0);
        result = 29 * result + (supplierKey != null ? supplierKey.hashCode() : 0);
        result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
        result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
        // The flag maps to 1 for true and 0 for false.
        result = 29 * result + (company ? 1 : 0);
        // BigDecimal.hashCode depends on scale as well as value, in step with its equals, so 2.0
        // and 2.00 generally give different contributions.
        result = 29 * result + (purchaseQty != null? purchaseQty.hashCode() : 0);
        result = 29 * result + (purchaseUnitCode != null ? purchaseUnitCode.hashCode() : 0);
        // The week and average figures below follow the same null-to-0 rule as the text and key
        // fields.
        result = 29 * result + (thisWeekTotal != null? thisWeekTotal.hashCode() : 0);
        result = 29 * result + (thisWeekMon != null ? thisWeekMon.hashCode() : 0);
        result = 29 * result + (thisWeekTue != null ? thisWeekTue.hashCode() : 0);
        result = 29 * result + (thisWeekWed != null ? thisWeekWed.hashCode() : 0);
        result = 29 * result + (thisWeekThu != null ? thisWeekThu.hashCode() : 0);
        result = 29 * result + (thisWeekFri != null ? thisWeekFri.hashCode() : 0);
        result = 29 * result + (thisWeekSat != null ? thisWeekSat.hashCode() : 0);
        result = 29 * result + (thisWeekSun != null ? thisWeekSun.hashCode() : 0);
        result = 29 * result + (lastWeekTotal != null? lastWeekTotal.hashCode() : 0);
        result = 29 * result + (lastWeekMon != null ? lastWeekMon.hashCode() : 0);
        result = 29 * result + (lastWeekTue != null ? lastWeekTue.hashCode() : 0);
        result = 29 * result + (lastWeekWed != null ? lastWeekWed.hashCode() : 0);
        result = 29 * result + (lastWeekThu != null ? lastWeekThu.hashCode() : 0);
        result = 29 * result + (lastWeekFri != null ? lastWeekFri.hashCode() : 0);
        result = 29 * result + (lastWeekSat != null ? lastWeekSat.hashCode() : 0);
        result = 29 * result + (lastWeekSun != null ? lastWeekSun.hashCode() : 0);
        result = 29 * result + (averageTotal != null? averageTotal.hashCode() : 0);
        result = 29 * result + (averageMon != null ? averageMon.hashCode() : 0);
        result = 29 * result + (averageTue != null ? averageTue.hashCode() : 0);
        result = 29 * result + (averageWed != null ? averageWed.hashCode() : 0);
        result = 29 * result + (averageThu != null ? averageThu.hashCode() : 0);
        result = 29 * result + (averageFri != null ? averageFri.hashCode() : 0);
        result = 29 * result + (averageSat != null ? averageSat.hashCode() : 0);
        result = 29 * result + (averageSun != null ? averageSun.hashCode() : 0);
        return result;
    }

    /**
     * equals compares the current values field by field, in the same order as hashCode. Two DTOs
     * with identical current data but different old_ values, action or persisted state compare
     * equal. The instanceof test lets subclass instances through.
     */
    public boolean equals(Object o) {
        // The same reference returns true without reading any field.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false before any cast or field
        // access.
        if (!(o instanceof DailyDemandDTO)) {
            return false;
        }
        final DailyDemandDTO dailyDemandDTO = (DailyDemandDTO) o;
        // This is the rule for every object field: if this side is null, the other side must be
        // null too; otherwise the values must match by their own equals. Null against null passes,
        // null against a key fails, and equal keys pass.
        if (primaryKey != null ? !primaryKey.equals(dailyDemandDTO.primaryKey) : dailyDemandDTO.primaryKey != null) return false;
        if (productSku != null ? !productSku.equals(dailyDemandDTO.productSku) : dailyDemandDTO.productSku != null) return false;
        if (productName != null ? !productName.equals(dailyDemandDTO.productName) : dailyDemandDTO.productName != null) return false;
        if (productDesc != null ? !productDesc.equals(dailyDemandDTO.productDesc) : dailyDemandDTO.productDesc != null) return false;
        if (orgUnitKey != null ? !orgUnitKey.equals(dailyDemandDTO.orgUnitKey) : dailyDemandDTO.orgUnitKey != null) return false;
        // Primitives compare with !=. A 0 on both sides counts as equal, whether it was set
        // explicitly or left at the default.
        if (productStatusConstant != dailyDemandDTO.productStatusConstant) return false;
        if (productStatusCode != null ? !productStatusCode.equals(dailyDemandDTO.productStatusCode) : dailyDemandDTO.productStatusCode != null) return false;
        if (productStatusDescription != null ? !productStatusDescription.equals(dailyDemandDTO.productStatusDescription) : dailyDemandDTO.productStatusDescription != null) return false;
        if (minorProductGroupKey != null ? !minorProductGroupKey.equals(dailyDemandDTO.minorProductGroupKey) : dailyDemandDTO.minorProductGroupKey != null) return false;
        if (minorProductGroupCode != null ? !minorProductGroupCode.equals(dailyDemandDTO.minorProductGroupCode) : dailyDemandDTO.minorProductGroupCode != null) return false;
        if (minorProductGroupDesc != null ? !minorProductGroupDesc.equals(dailyDemandDTO.minorProductGroupDesc) : dailyDemandDTO.minorProductGroupDesc != null) return false;
        if (majorProductGroupKey != null ? !majorProductGroupKey.equals(dailyDemandDTO.majorProductGroupKey) : dailyDemandDTO.majorProductGroupKey != null) return false;
        if (majorProductGroupCode != null ? !majorProductGroupCode.equals(dailyDemandDTO.majorProductGroupCode) : dailyDemandDTO.majorProductGroupCode != null) return false;
        if (majorProductGroupDesc != null ? !majorProductGroupDesc.equals(dailyDemandDTO.majorProductGroupDesc) : dailyDemandDTO.majorProductGroupDesc != null) return false;
        if (deptProductGroupKey != null ? !deptProductGroupKey.equals(dailyDemandDTO.deptProductGroupKey) : dailyDemandDTO.deptProductGroupKey != null) return false;
        if (deptProductGroupCode != null ? !deptProductGroupCode.equals(dailyDemandDTO.deptProductGroupCode) : dailyDemandDTO.deptProductGroupCode != null) return false;
        if (deptProductGroupDesc != null ? !deptProductGroupDesc.equals(dailyDemandDTO.deptProductGroupDesc) : dailyDemandDTO.deptProductGroupDesc != null) return false;
        if (supplierKey != null ? !supplierKey.equals(dailyDemandDTO.supplierKey) : dailyDemandDTO.supplierKey != null) return false;
        if (supplierCode != null ? !supplierCode.equals(dailyDemandDTO.supplierCode) : dailyDemandDTO.supplierCode != null) return false;
        if (supplierName != null ? !supplierName.equals(dailyDemandDTO.supplierName) : dailyDemandDTO.supplierName != null) return false;
        // A boolean mismatch fails immediately.
        if (company != dailyDemandDTO.company) return false;
        // BigDecimal.equals checks scale, so 1.5 and 1.50 fail here even though compareTo would
        // call them equal.
        if (purchaseQty != null ? !purchaseQty.equals(dailyDemandDTO.purchaseQty) : dailyDemandDTO.purchaseQty != null) return false;
        if (purchaseUnitCode != null ? !purchaseUnitCode.equals(dailyDemandDTO.purchaseUnitCode) : dailyDemandDTO.purchaseUnitCode != null) return false;
        // All the week and average figures use the same scale-sensitive test. A row rebuilt from
        // figures with another scale will not match the earlier one.
        if (thisWeekTotal != null ? !thisWeekTotal.equals(dailyDemandDTO.thisWeekTotal) : dailyDemandDTO.thisWeekTotal != null) return false;
        if (thisWeekMon != null ? !thisWeekMon.equals(dailyDemandDTO.thisWeekMon) : dailyDemandDTO.thisWeekMon != null) return false;
        if (thisWeekTue != null ? !thisWeekTue.equals(dailyDemandDTO.thisWeekTue) : dailyDemandDTO.thisWeekTue != null) return false;
        if (thisWeekWed != null ? !thisWeekWed.equals(dailyDemandDTO.thisWeekWed) : dailyDemandDTO.thisWeekWed != null) return false;
        if (thisWeekThu != null ? !thisWeekThu.equals(dailyDemandDTO.thisWeekThu) : dailyDemandDTO.thisWeekThu != null) return false;
        if (thisWeekFri != null ? !thisWeekFri.equals(dailyDemandDTO.thisWeekFri) : dailyDemandDTO.thisWeekFri != null) return false;
        if (thisWeekSat != null ? !thisWeekSat.equals(dailyDemandDTO.thisWeekSat) : dailyDemandDTO.thisWeekSat != null) return false;
        if (thisWeekSun != null ? !thisWeekSun.equals(dailyDemandDTO.thisWeekSun) : dailyDemandDTO.thisWeekSun != null) return false;
        if (lastWeekTotal != null ? !lastWeekTotal.equals(dailyDemandDTO.lastWeekTotal) : dailyDemandDTO.lastWeekTotal != null) return false;
        if (lastWeekMon != null ? !lastWeekMon.equals(dailyDemandDTO.lastWeekMon) : dailyDemandDTO.lastWeekMon != null) return false;
        if (lastWeekTue != null ? !lastWeekTue.equals(dailyDemandDTO.lastWeekTue) : dailyDemandDTO.lastWeekTue != null) return false;
        if (lastWeekWed != null ? !lastWeekWed.equals(dailyDemandDTO.lastWeekWed) : dailyDemandDTO.lastWeekWed != null) return false;
        if (lastWeekThu != null ? !lastWeekThu.equals(dailyDemandDTO.lastWeekThu) : dailyDemandDTO.lastWeekThu != null) return false;
        if (lastWeekFri != null ? !lastWeekFri.equals(dailyDemandDTO.lastWeekFri) : dailyDemandDTO.lastWeekFri != null) return false;
        if (lastWeekSat != null ? !lastWeekSat.equals(dailyDemandDTO.lastWeekSat) : dailyDemandDTO.lastWeekSat != null) return false;
        if (lastWeekSun != null ? !lastWeekSun.equals(dailyDemandDTO.lastWeekSun) : dailyDemandDTO.lastWeekSun != null) return false;
        if (averageTotal != null ? !averageTotal.equals(dailyDemandDTO.averageTotal) : dailyDemandDTO.averageTotal != null) return false;
        if (averageMon != null ? !averageMon.equals(dailyDemandDTO.averageMon) : dailyDemandDTO.averageMon != null) return false;
        if (averageTue != null ? !averageTue.equals(dailyDemandDTO.averageTue) : dailyDemandDTO.averageTue != null) return false;
        if (averageWed != null ? !averageWed.equals(dailyDemandDTO.averageWed) : dailyDemandDTO.averageWed != null) return false;
        if (averageThu != null ? !averageThu.equals(dailyDemandDTO.averageThu) : dailyDemandDTO.averageThu != null) return false;
        if (averageFri != null ? !averageFri.equals(dailyDemandDTO.averageFri) : dailyDemandDTO.averageFri != null) return false;
        if (averageSat != null ? !averageSat.equals(dailyDemandDTO.averageSat) : dailyDemandDTO.averageSat != null) return false;
        if (averageSun != null ? !averageSun.equals(dailyDemandDTO.averageSun) : dailyDemandDTO.averageSun != null) return false;

        // This is reached only when all 47 comparisons pass. The first mismatch returns false
        // without checking the remaining fields.
        return true;
    }

}
