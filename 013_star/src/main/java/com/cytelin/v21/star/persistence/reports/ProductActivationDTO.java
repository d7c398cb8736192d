/*
 * Holds a flat record of 52 properties covering product, costing, margin, tax and product-group
 * data, each kept as a pair: a current value and an old_ snapshot. A write through a current
 * setter first passes the value being replaced and the incoming value to the inherited
 * setModified, then stores the new value. The setOld methods store straight into the snapshot with
 * no such call. Key-typed properties accept the PrimaryKey interface but keep a SimplePrimaryKey,
 * so callers must pass that implementation. toString reports both halves of every pair plus the
 * inherited action, modified and persisted state, while equals and hashCode read only the current
 * values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Extends PersistenceEntityImpl, which supplies setModified, getAction, isModified and
 * isPersisted. Every current setter below routes through setModified, and toString reads the other
 * three. None of that inherited state takes part in equals or hashCode.
 */
public class ProductActivationDTO extends PersistenceEntityImpl{

    /**
     * Current primary key, stored as the concrete SimplePrimaryKey although its accessors use the
     * PrimaryKey interface. It is the first field mixed into hashCode and the first one compared
     * in equals, but it gets no special treatment beyond that: two DTOs with equal keys and any
     * other differing current field are unequal.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Snapshot half of the key pair. Like every old_ field, it is written only through its setOld
     * method and printed in parentheses by toString. It is left out of equals and hashCode, so two
     * DTOs whose snapshots differ but whose current values match compare equal and hash alike.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String productSku;
    protected String old_productSku;
    protected String productName;
    protected String old_productName;
    protected String productDesc;
    protected String old_productDesc;
    /**
     * Starts six parallel triples: store and company at each of the minor, major and dept levels.
     * Each triple holds a key, an expected margin and a margin tolerance, and each member is
     * paired with an old_ snapshot. All methods below handle the six triples identically, so a
     * change to one triple's handling normally has to be repeated across all six.
     */
    protected SimplePrimaryKey storeMinorOPGLKey;
    protected SimplePrimaryKey old_storeMinorOPGLKey;
    protected BigDecimal storeMinorOPGLExpectedMargin;
    protected BigDecimal old_storeMinorOPGLExpectedMargin;
    protected BigDecimal storeMinorOPGLMarginTolerance;
    protected BigDecimal old_storeMinorOPGLMarginTolerance;
    protected SimplePrimaryKey companyMinorOPGLKey;
    protected SimplePrimaryKey old_companyMinorOPGLKey;
    protected BigDecimal companyMinorOPGLExpectedMargin;
    protected BigDecimal old_companyMinorOPGLExpectedMargin;
    protected BigDecimal companyMinorOPGLMarginTolerance;
    protected BigDecimal old_companyMinorOPGLMarginTolerance;
    protected SimplePrimaryKey storeMajorOPGLKey;
    protected SimplePrimaryKey old_storeMajorOPGLKey;
    protected BigDecimal storeMajorOPGLExpectedMargin;
    protected BigDecimal old_storeMajorOPGLExpectedMargin;
    protected BigDecimal storeMajorOPGLMarginTolerance;
    protected BigDecimal old_storeMajorOPGLMarginTolerance;
    protected SimplePrimaryKey companyMajorOPGLKey;
    protected SimplePrimaryKey old_companyMajorOPGLKey;
    protected BigDecimal companyMajorOPGLExpectedMargin;
    protected BigDecimal old_companyMajorOPGLExpectedMargin;
    protected BigDecimal companyMajorOPGLMarginTolerance;
    protected BigDecimal old_companyMajorOPGLMarginTolerance;
    protected SimplePrimaryKey storeDeptOPGLKey;
    protected SimplePrimaryKey old_storeDeptOPGLKey;
    protected BigDecimal storeDeptOPGLExpectedMargin;
    protected BigDecimal old_storeDeptOPGLExpectedMargin;
    protected BigDecimal storeDeptOPGLMarginTolerance;
    protected BigDecimal old_storeDeptOPGLMarginTolerance;
    protected SimplePrimaryKey companyDeptOPGLKey;
    protected SimplePrimaryKey old_companyDeptOPGLKey;
    protected BigDecimal companyDeptOPGLExpectedMargin;
    protected BigDecimal old_companyDeptOPGLExpectedMargin;
    protected BigDecimal companyDeptOPGLMarginTolerance;
    protected BigDecimal old_companyDeptOPGLMarginTolerance;
    /**
     * Date is mutable, and the setter keeps the caller's reference while the getter hands the same
     * reference back. Changing that instance afterwards therefore changes what equals, hashCode
     * and toString see for this DTO, and the change never passes through setModified.
     */
    protected Date date;
    protected Date old_date;
    /**
     * Starts three product-group levels (minor, major, dept), each stored as a key, a code and a
     * description with matching old_ snapshots. The key members use the same SimplePrimaryKey cast
     * as the other key fields.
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
    protected String sellingCode;
    protected String old_sellingCode;
    /**
     * Product-level margin figures held as BigDecimal. equals on BigDecimal counts scale, so 5.0
     * and 5.00 make two otherwise identical DTOs unequal and usually give different hash codes.
     * Callers comparing reports should keep the scale consistent.
     */
    protected BigDecimal expectedMargin;
    protected BigDecimal old_expectedMargin;
    protected BigDecimal actualMargin;
    protected BigDecimal old_actualMargin;
    protected BigDecimal maxMargin;
    protected BigDecimal old_maxMargin;
    protected BigDecimal minMargin;
    protected BigDecimal old_minMargin;
    protected BigDecimal tolerance;
    protected BigDecimal old_tolerance;
    protected String caseSize;
    protected String old_caseSize;
    protected BigDecimal caseQuantity;
    protected BigDecimal old_caseQuantity;
    protected String packSize;
    protected String old_packSize;
    protected String supplierCode;
    protected String old_supplierCode;
    protected String taxCode;
    protected String old_taxCode;
    protected BigDecimal taxRate;
    protected BigDecimal old_taxRate;
    protected BigDecimal caseCost;
    protected BigDecimal old_caseCost;
    protected BigDecimal unitCost;
    protected BigDecimal old_unitCost;
    protected BigDecimal unitPrice;
    protected BigDecimal old_unitPrice;
    /**
     * Primitive flags start as false on construction, while every reference field starts as null.
     * equals compares them with != and hashCode folds them in as 1 or 0, so an unset flag cannot
     * be told apart from one explicitly set to false.
     */
    protected boolean outsideTolerance;
    protected boolean old_outsideTolerance;
    protected boolean splitPack;
    protected boolean old_splitPack;
    /**
     * Numeric value kept as BigDecimal like the margins and costs, so it can be null, unlike the
     * two boolean flags above. Null contributes 0 to hashCode and matches only another null in
     * equals.
     */
    protected BigDecimal prodActivated;
    protected BigDecimal old_prodActivated;
    protected String logonName;
    protected String old_logonName;
    protected String prodFunction;
    protected String old_prodFunction;

    /**
     * Package-private, so instances can be created only from this package. The body adds nothing,
     * and all fields keep their Java defaults (null for references, false for the two flags) until
     * setters run. Callers must handle the declared BOException.
     */
    ProductActivationDTO ( ) throws BOException{
    }

    /**
     * Returns the stored SimplePrimaryKey widened to PrimaryKey. No copy is made, so the caller
     * receives the same instance that equals and hashCode use.
     */
    public PrimaryKey getPrimaryKey () {
        return primaryKey; 
    }

    /**
     * Same two-step pattern as every current setter: setModified sees the outgoing and incoming
     * values before the field is overwritten. The argument is typed as the interface but must be a
     * SimplePrimaryKey or null.
     */
    public void setPrimaryKey ( PrimaryKey primaryKey ) {
        // Runs before the cast below. If the cast then throws ClassCastException, setModified has
        // already been called with the rejected value, but the field still holds its previous key.
        setModified ( this.primaryKey, primaryKey );
        // A null argument passes the cast and clears the key. A PrimaryKey of any other class
        // throws ClassCastException at this point.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey () {
        return old_primaryKey;
    }

    /**
     * Writes only the snapshot and does not call setModified, so populating old_ values records
     * nothing through that channel. The cast still applies, so a non-SimplePrimaryKey fails here
     * too.
     */
    public void setOldPrimaryKey ( PrimaryKey primaryKey ) {
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public String getProductSku () {
        return productSku; 
    }

    /**
     * Plain String property: setModified first, then assignment. Null and empty strings are stored
     * as given, and no trimming or validation happens here.
     */
    public void setProductSku (String productSku ) {
        // Must stay before the assignment so setModified receives the value being replaced. If the
        // two lines were swapped, the field would already hold the new value and setModified would
        // see it as both arguments.
        setModified (this.productSku, productSku );
        this.productSku = productSku;
    }

    public String getOldProductSku () {
        return old_productSku;
    }

    /**
     * Fills only the snapshot half of the pair. Calling it never touches productSku or
     * setModified, so the current and old values can be set in either order without affecting each
     * other.
     */
    public void setOldProductSku ( String productSku ) {
        this.old_productSku = productSku;
    }

    public String getProductName () {
        return productName; 
    }

    public void setProductName (String productName ) {
        setModified (this.productName, productName );
        this.productName = productName;
    }

    public String getOldProductName () {
        return old_productName;
    }

    public void setOldProductName ( String productName ) {
        this.old_productName = productName;
    }

    public String getProductDesc () {
        return productDesc; 
    }

    public void setProductDesc (String productDesc ) {
        setModified (this.productDesc, productDesc );
        this.productDesc = productDesc;
    }

    public String getOldProductDesc () {
        return old_productDesc;
    }

    public void setOldProductDesc ( String productDesc ) {
        this.old_productDesc = productDesc;
    }

    /**
     * Returns the first store-level key widened to PrimaryKey. The other five tier keys have
     * getters built the same way.
     */
    public PrimaryKey getStoreMinorOPGLKey () {
        return storeMinorOPGLKey; 
    }

    /**
     * Same cast rule as setPrimaryKey: null clears the key, and any PrimaryKey that is not a
     * SimplePrimaryKey throws after setModified has already been told about it.
     */
    public void setStoreMinorOPGLKey ( PrimaryKey storeMinorOPGLKey ) {
        setModified ( this.storeMinorOPGLKey, storeMinorOPGLKey );
        this.storeMinorOPGLKey = (SimplePrimaryKey)storeMinorOPGLKey;
    }

    public PrimaryKey getOldStoreMinorOPGLKey () {
        return old_storeMinorOPGLKey;
    }

    public void setOldStoreMinorOPGLKey ( PrimaryKey storeMinorOPGLKey ) {
        this.old_storeMinorOPGLKey = (SimplePrimaryKey)storeMinorOPGLKey;
    }

    public BigDecimal getStoreMinorOPGLExpectedMargin () {
        return storeMinorOPGLExpectedMargin; 
    }

    /**
     * Stores the caller's BigDecimal instance. Because BigDecimal is immutable, sharing it cannot
     * later change this value, unlike the Date property.
     */
    public void setStoreMinorOPGLExpectedMargin (BigDecimal storeMinorOPGLExpectedMargin ) {
        setModified (this.storeMinorOPGLExpectedMargin, storeMinorOPGLExpectedMargin );
        this.storeMinorOPGLExpectedMargin = storeMinorOPGLExpectedMargin;
    }

    public BigDecimal getOldStoreMinorOPGLExpectedMargin () {
        return old_storeMinorOPGLExpectedMargin;
    }

    /**
     * Snapshot setter for the expected margin. It follows the same rule as every setOld method:
     * assignment only, no setModified call.
     */
    public void setOldStoreMinorOPGLExpectedMargin ( BigDecimal storeMinorOPGLExpectedMargin ) {
        this.old_storeMinorOPGLExpectedMargin = storeMinorOPGLExpectedMargin;
    }

    public BigDecimal getStoreMinorOPGLMarginTolerance () {
        return storeMinorOPGLMarginTolerance; 
    }

    /**
     * Tolerance setters behave like the margin setters. Null is accepted, no range or sign check
     * is made, and negative or very large values are stored unchanged.
     */
    public void setStoreMinorOPGLMarginTolerance (BigDecimal storeMinorOPGLMarginTolerance ) {
        setModified (this.storeMinorOPGLMarginTolerance, storeMinorOPGLMarginTolerance );
        this.storeMinorOPGLMarginTolerance = storeMinorOPGLMarginTolerance;
    }

    public BigDecimal getOldStoreMinorOPGLMarginTolerance () {
        return old_storeMinorOPGLMarginTolerance;
    }

    public void setOldStoreMinorOPGLMarginTolerance ( BigDecimal storeMinorOPGLMarginTolerance ) {
        this.old_storeMinorOPGLMarginTolerance = storeMinorOPGLMarginTolerance;
    }

    public PrimaryKey getCompanyMinorOPGLKey () {
        return companyMinorOPGLKey; 
    }

    /**
     * Company-level counterpart of the store key setter, with identical ordering and cast
     * behaviour.
     */
    public void setCompanyMinorOPGLKey ( PrimaryKey companyMinorOPGLKey ) {
        setModified ( this.companyMinorOPGLKey, companyMinorOPGLKey );
        this.companyMinorOPGLKey = (SimplePrimaryKey)companyMinorOPGLKey;
    }

    public PrimaryKey getOldCompanyMinorOPGLKey () {
        return old_companyMinorOPGLKey;
    }

    public void setOldCompanyMinorOPGLKey ( PrimaryKey companyMinorOPGLKey ) {
        this.old_companyMinorOPGLKey = (SimplePrimaryKey)companyMinorOPGLKey;
    }

    public BigDecimal getCompanyMinorOPGLExpectedMargin () {
        return companyMinorOPGLExpectedMargin; 
    }

    public void setCompanyMinorOPGLExpectedMargin (BigDecimal companyMinorOPGLExpectedMargin ) {
        setModified (this.companyMinorOPGLExpectedMargin, companyMinorOPGLExpectedMargin );
        this.companyMinorOPGLExpectedMargin = companyMinorOPGLExpectedMargin;
    }

    public BigDecimal getOldCompanyMinorOPGLExpectedMargin () {
        return old_companyMinorOPGLExpectedMargin;
    }

    public void setOldCompanyMinorOPGLExpectedMargin ( BigDecimal companyMinorOPGLExpectedMargin ) {
        this.old_companyMinorOPGLExpectedMargin = companyMinorOPGLExpectedMargin;
    }

    public BigDecimal getCompanyMinorOPGLMarginTolerance () {
        return companyMinorOPGLMarginTolerance; 
    }

    public void setCompanyMinorOPGLMarginTolerance (BigDecimal companyMinorOPGLMarginTolerance ) {
        setModified (this.companyMinorOPGLMarginTolerance, companyMinorOPGLMarginTolerance );
        this.companyMinorOPGLMarginTolerance = companyMinorOPGLMarginTolerance;
    }

    public BigDecimal getOldCompanyMinorOPGLMarginTolerance () {
        return old_companyMinorOPGLMarginTolerance;
    }

    public void setOldCompanyMinorOPGLMarginTolerance ( BigDecimal companyMinorOPGLMarginTolerance ) {
        this.old_companyMinorOPGLMarginTolerance = companyMinorOPGLMarginTolerance;
    }

    public PrimaryKey getStoreMajorOPGLKey () {
        return storeMajorOPGLKey; 
    }

    /**
     * Same pattern again at the major level. Only the target field differs between these key
     * setters.
     */
    public void setStoreMajorOPGLKey ( PrimaryKey storeMajorOPGLKey ) {
        setModified ( this.storeMajorOPGLKey, storeMajorOPGLKey );
        this.storeMajorOPGLKey = (SimplePrimaryKey)storeMajorOPGLKey;
    }

    public PrimaryKey getOldStoreMajorOPGLKey () {
        return old_storeMajorOPGLKey;
    }

    public void setOldStoreMajorOPGLKey ( PrimaryKey storeMajorOPGLKey ) {
        this.old_storeMajorOPGLKey = (SimplePrimaryKey)storeMajorOPGLKey;
    }

    public BigDecimal getStoreMajorOPGLExpectedMargin () {
        return storeMajorOPGLExpectedMargin; 
    }

    public void setStoreMajorOPGLExpectedMargin (BigDecimal storeMajorOPGLExpectedMargin ) {
        setModified (this.storeMajorOPGLExpectedMargin, storeMajorOPGLExpectedMargin );
        this.storeMajorOPGLExpectedMargin = storeMajorOPGLExpectedMargin;
    }

    public BigDecimal getOldStoreMajorOPGLExpectedMargin () {
        return old_storeMajorOPGLExpectedMargin;
    }

    public void setOldStoreMajorOPGLExpectedMargin ( BigDecimal storeMajorOPGLExpectedMargin ) {
        this.old_storeMajorOPGLExpectedMargin = storeMajorOPGLExpectedMargin;
    }

    public BigDecimal getStoreMajorOPGLMarginTolerance () {
        return storeMajorOPGLMarginTolerance; 
    }

    public void setStoreMajorOPGLMarginTolerance (BigDecimal storeMajorOPGLMarginTolerance ) {
        setModified (this.storeMajorOPGLMarginTolerance, storeMajorOPGLMarginTolerance );
        this.storeMajorOPGLMarginTolerance = storeMajorOPGLMarginTolerance;
    }

    public BigDecimal getOldStoreMajorOPGLMarginTolerance () {
        return old_storeMajorOPGLMarginTolerance;
    }

    public void setOldStoreMajorOPGLMarginTolerance ( BigDecimal storeMajorOPGLMarginTolerance ) {
        this.old_storeMajorOPGLMarginTolerance = storeMajorOPGLMarginTolerance;
    }

    public PrimaryKey getCompanyMajorOPGLKey () {
        return companyMajorOPGLKey; 
    }

    public void setCompanyMajorOPGLKey ( PrimaryKey companyMajorOPGLKey ) {
        setModified ( this.companyMajorOPGLKey, companyMajorOPGLKey );
        this.companyMajorOPGLKey = (SimplePrimaryKey)companyMajorOPGLKey;
    }

    public PrimaryKey getOldCompanyMajorOPGLKey () {
        return old_companyMajorOPGLKey;
    }

    public void setOldCompanyMajorOPGLKey ( PrimaryKey companyMajorOPGLKey ) {
        this.old_companyMajorOPGLKey = (SimplePrimaryKey)companyMajorOPGLKey;
    }

    public BigDecimal getCompanyMajorOPGLExpectedMargin () {
        return companyMajorOPGLExpectedMargin; 
    }

    public void setCompanyMajorOPGLExpectedMargin (BigDecimal companyMajorOPGLExpectedMargin ) {
        setModified (this.companyMajorOPGLExpectedMargin, companyMajorOPGLExpectedMargin );
        this.companyMajorOPGLExpectedMargin = companyMajorOPGLExpectedMargin;
    }

    public BigDecimal getOldCompanyMajorOPGLExpectedMargin () {
        return old_companyMajorOPGLExpectedMargin;
    }

    public void setOldCompanyMajorOPGLExpectedMargin ( BigDecimal companyMajorOPGLExpectedMargin ) {
        this.old_companyMajorOPGLExpectedMargin = companyMajorOPGLExpectedMargin;
    }

    public BigDecimal getCompanyMajorOPGLMarginTolerance () {
        return companyMajorOPGLMarginTolerance; 
    }

    public void setCompanyMajorOPGLMarginTolerance (BigDecimal companyMajorOPGLMarginTolerance ) {
        setModified (this.companyMajorOPGLMarginTolerance, companyMajorOPGLMarginTolerance );
        this.companyMajorOPGLMarginTolerance = companyMajorOPGLMarginTolerance;
    }

    public BigDecimal getOldCompanyMajorOPGLMarginTolerance () {
        return old_companyMajorOPGLMarginTolerance;
    }

    public void setOldCompanyMajorOPGLMarginTolerance ( BigDecimal companyMajorOPGLMarginTolerance ) {
        this.old_companyMajorOPGLMarginTolerance = companyMajorOPGLMarginTolerance;
    }

    public PrimaryKey getStoreDeptOPGLKey () {
        return storeDeptOPGLKey; 
    }

    /**
     * Dept-level store key. The cast failure and null handling are the same as for the other tier
     * keys.
     */
    public void setStoreDeptOPGLKey ( PrimaryKey storeDeptOPGLKey ) {
        setModified ( this.storeDeptOPGLKey, storeDeptOPGLKey );
        this.storeDeptOPGLKey = (SimplePrimaryKey)storeDeptOPGLKey;
    }

    public PrimaryKey getOldStoreDeptOPGLKey () {
        return old_storeDeptOPGLKey;
    }

    public void setOldStoreDeptOPGLKey ( PrimaryKey storeDeptOPGLKey ) {
        this.old_storeDeptOPGLKey = (SimplePrimaryKey)storeDeptOPGLKey;
    }

    public BigDecimal getStoreDeptOPGLExpectedMargin () {
        return storeDeptOPGLExpectedMargin; 
    }

    public void setStoreDeptOPGLExpectedMargin (BigDecimal storeDeptOPGLExpectedMargin ) {
        setModified (this.storeDeptOPGLExpectedMargin, storeDeptOPGLExpectedMargin );
        this.storeDeptOPGLExpectedMargin = storeDeptOPGLExpectedMargin;
    }

    public BigDecimal getOldStoreDeptOPGLExpectedMargin () {
        return old_storeDeptOPGLExpectedMargin;
    }

    public void setOldStoreDeptOPGLExpectedMargin ( BigDecimal storeDeptOPGLExpectedMargin ) {
        this.old_storeDeptOPGLExpectedMargin = storeDeptOPGLExpectedMargin;
    }

    public BigDecimal getStoreDeptOPGLMarginTolerance () {
        return storeDeptOPGLMarginTolerance; 
    }

    public void setStoreDeptOPGLMarginTolerance (BigDecimal storeDeptOPGLMarginTolerance ) {
        setModified (this.storeDeptOPGLMarginTolerance, storeDeptOPGLMarginTolerance );
        this.storeDeptOPGLMarginTolerance = storeDeptOPGLMarginTolerance;
    }

    public BigDecimal getOldStoreDeptOPGLMarginTolerance () {
        return old_storeDeptOPGLMarginTolerance;
    }

    public void setOldStoreDeptOPGLMarginTolerance ( BigDecimal storeDeptOPGLMarginTolerance ) {
        this.old_storeDeptOPGLMarginTolerance = storeDeptOPGLMarginTolerance;
    }

    public PrimaryKey getCompanyDeptOPGLKey () {
        return companyDeptOPGLKey; 
    }

    /**
     * Last of the six tier keys. After it come the company dept margin and tolerance, which
     * complete the sixth triple.
     */
    public void setCompanyDeptOPGLKey ( PrimaryKey companyDeptOPGLKey ) {
        setModified ( this.companyDeptOPGLKey, companyDeptOPGLKey );
        this.companyDeptOPGLKey = (SimplePrimaryKey)companyDeptOPGLKey;
    }

    public PrimaryKey getOldCompanyDeptOPGLKey () {
        return old_companyDeptOPGLKey;
    }

    public void setOldCompanyDeptOPGLKey ( PrimaryKey companyDeptOPGLKey ) {
        this.old_companyDeptOPGLKey = (SimplePrimaryKey)companyDeptOPGLKey;
    }

    public BigDecimal getCompanyDeptOPGLExpectedMargin () {
        return companyDeptOPGLExpectedMargin; 
    }

    public void setCompanyDeptOPGLExpectedMargin (BigDecimal companyDeptOPGLExpectedMargin ) {
        setModified (this.companyDeptOPGLExpectedMargin, companyDeptOPGLExpectedMargin );
        this.companyDeptOPGLExpectedMargin = companyDeptOPGLExpectedMargin;
    }

    public BigDecimal getOldCompanyDeptOPGLExpectedMargin () {
        return old_companyDeptOPGLExpectedMargin;
    }

    public void setOldCompanyDeptOPGLExpectedMargin ( BigDecimal companyDeptOPGLExpectedMargin ) {
        this.old_companyDeptOPGLExpectedMargin = companyDeptOPGLExpectedMargin;
    }

    public BigDecimal getCompanyDeptOPGLMarginTolerance () {
        return companyDeptOPGLMarginTolerance; 
    }

    public void setCompanyDeptOPGLMarginTolerance (BigDecimal companyDeptOPGLMarginTolerance ) {
        setModified (this.companyDeptOPGLMarginTolerance, companyDeptOPGLMarginTolerance );
        this.companyDeptOPGLMarginTolerance = companyDeptOPGLMarginTolerance;
    }

    public BigDecimal getOldCompanyDeptOPGLMarginTolerance () {
        return old_companyDeptOPGLMarginTolerance;
    }

    public void setOldCompanyDeptOPGLMarginTolerance ( BigDecimal companyDeptOPGLMarginTolerance ) {
        this.old_companyDeptOPGLMarginTolerance = companyDeptOPGLMarginTolerance;
    }

    public Date getDate () {
        return date; 
    }

    /**
     * Stores the Date reference without copying it. A later setDate with an instance whose time is
     * equal still goes through setModified with two distinct objects.
     */
    public void setDate (Date date ) {
        setModified (this.date, date );
        this.date = date;
    }

    public Date getOldDate () {
        return old_date;
    }

    /**
     * Snapshot date. The same instance can be passed here and to setDate; both fields would then
     * share one mutable object.
     */
    public void setOldDate ( Date date ) {
        this.old_date = date;
    }

    public PrimaryKey getMinorProductGroupKey () {
        return minorProductGroupKey; 
    }

    /**
     * Product-group keys use the same SimplePrimaryKey cast as the tier keys, so the same
     * ClassCastException rule applies.
     */
    public void setMinorProductGroupKey ( PrimaryKey minorProductGroupKey ) {
        setModified ( this.minorProductGroupKey, minorProductGroupKey );
        this.minorProductGroupKey = (SimplePrimaryKey)minorProductGroupKey;
    }

    public PrimaryKey getOldMinorProductGroupKey () {
        return old_minorProductGroupKey;
    }

    public void setOldMinorProductGroupKey ( PrimaryKey minorProductGroupKey ) {
        this.old_minorProductGroupKey = (SimplePrimaryKey)minorProductGroupKey;
    }

    public String getMinorProductGroupCode () {
        return minorProductGroupCode; 
    }

    /**
     * Code and description setters for the product groups are plain String assignments behind
     * setModified, with no link kept between a group's key, code and description.
     */
    public void setMinorProductGroupCode (String minorProductGroupCode ) {
        setModified (this.minorProductGroupCode, minorProductGroupCode );
        this.minorProductGroupCode = minorProductGroupCode;
    }

    public String getOldMinorProductGroupCode () {
        return old_minorProductGroupCode;
    }

    public void setOldMinorProductGroupCode ( String minorProductGroupCode ) {
        this.old_minorProductGroupCode = minorProductGroupCode;
    }

    public String getMinorProductGroupDesc () {
        return minorProductGroupDesc; 
    }

    public void setMinorProductGroupDesc (String minorProductGroupDesc ) {
        setModified (this.minorProductGroupDesc, minorProductGroupDesc );
        this.minorProductGroupDesc = minorProductGroupDesc;
    }

    public String getOldMinorProductGroupDesc () {
        return old_minorProductGroupDesc;
    }

    public void setOldMinorProductGroupDesc ( String minorProductGroupDesc ) {
        this.old_minorProductGroupDesc = minorProductGroupDesc;
    }

    public PrimaryKey getMajorProductGroupKey () {
        return majorProductGroupKey; 
    }

    public void setMajorProductGroupKey ( PrimaryKey majorProductGroupKey ) {
        setModified ( this.majorProductGroupKey, majorProductGroupKey );
        this.majorProductGroupKey = (SimplePrimaryKey)majorProductGroupKey;
    }

    public PrimaryKey getOldMajorProductGroupKey () {
        return old_majorProductGroupKey;
    }

    public void setOldMajorProductGroupKey ( PrimaryKey majorProductGroupKey ) {
        this.old_majorProductGroupKey = (SimplePrimaryKey)majorProductGroupKey;
    }

    public String getMajorProductGroupCode () {
        return majorProductGroupCode; 
    }

    public void setMajorProductGroupCode (String majorProductGroupCode ) {
        setModified (this.majorProductGroupCode, majorProductGroupCode );
        this.majorProductGroupCode = majorProductGroupCode;
    }

    public String getOldMajorProductGroupCode () {
        return old_majorProductGroupCode;
    }

    public void setOldMajorProductGroupCode ( String majorProductGroupCode ) {
        this.old_majorProductGroupCode = majorProductGroupCode;
    }

    public String getMajorProductGroupDesc () {
        return majorProductGroupDesc; 
    }

    public void setMajorProductGroupDesc (String majorProductGroupDesc ) {
        setModified (this.majorProductGroupDesc, majorProductGroupDesc );
        this.majorProductGroupDesc = majorProductGroupDesc;
    }

    public String getOldMajorProductGroupDesc () {
        return old_majorProductGroupDesc;
    }

    public void setOldMajorProductGroupDesc ( String majorProductGroupDesc ) {
        this.old_majorProductGroupDesc = majorProductGroupDesc;
    }

    public PrimaryKey getDeptProductGroupKey () {
        return deptProductGroupKey; 
    }

    public void setDeptProductGroupKey ( PrimaryKey deptProductGroupKey ) {
        setModified ( this.deptProductGroupKey, deptProductGroupKey );
        this.deptProductGroupKey = (SimplePrimaryKey)deptProductGroupKey;
    }

    public PrimaryKey getOldDeptProductGroupKey () {
        return old_deptProductGroupKey;
    }

    public void setOldDeptProductGroupKey ( PrimaryKey deptProductGroupKey ) {
        this.old_deptProductGroupKey = (SimplePrimaryKey)deptProductGroupKey;
    }

    public String getDeptProductGroupCode () {
        return deptProductGroupCode; 
    }

    public void setDeptProductGroupCode (String deptProductGroupCode ) {
        setModified (this.deptProductGroupCode, deptProductGroupCode );
        this.deptProductGroupCode = deptProductGroupCode;
    }

    public String getOldDeptProductGroupCode () {
        return old_deptProductGroupCode;
    }

    public void setOldDeptProductGroupCode ( String deptProductGroupCode ) {
        this.old_deptProductGroupCode = deptProductGroupCode;
    }

    public String getDeptProductGroupDesc () {
        return deptProductGroupDesc; 
    }

    public void setDeptProductGroupDesc (String deptProductGroupDesc ) {
        setModified (this.deptProductGroupDesc, deptProductGroupDesc );
        this.deptProductGroupDesc = deptProductGroupDesc;
    }

    public String getOldDeptProductGroupDesc () {
        return old_deptProductGroupDesc;
    }

    public void setOldDeptProductGroupDesc ( String deptProductGroupDesc ) {
        this.old_deptProductGroupDesc = deptProductGroupDesc;
    }

    public String getSellingCode () {
        return sellingCode; 
    }

    public void setSellingCode (String sellingCode ) {
        setModified (this.sellingCode, sellingCode );
        this.sellingCode = sellingCode;
    }

    public String getOldSellingCode () {
        return old_sellingCode;
    }

    public void setOldSellingCode ( String sellingCode ) {
        this.old_sellingCode = sellingCode;
    }

    public BigDecimal getExpectedMargin () {
        return expectedMargin; 
    }

    /**
     * None of the margin fields is computed here. Expected, actual, max, min and tolerance are
     * each set independently, and nothing checks that min does not exceed max.
     */
    public void setExpectedMargin (BigDecimal expectedMargin ) {
        setModified (this.expectedMargin, expectedMargin );
        this.expectedMargin = expectedMargin;
    }

    public BigDecimal getOldExpectedMargin () {
        return old_expectedMargin;
    }

    public void setOldExpectedMargin ( BigDecimal expectedMargin ) {
        this.old_expectedMargin = expectedMargin;
    }

    public BigDecimal getActualMargin () {
        return actualMargin; 
    }

    public void setActualMargin (BigDecimal actualMargin ) {
        setModified (this.actualMargin, actualMargin );
        this.actualMargin = actualMargin;
    }

    public BigDecimal getOldActualMargin () {
        return old_actualMargin;
    }

    public void setOldActualMargin ( BigDecimal actualMargin ) {
        this.old_actualMargin = actualMargin;
    }

    public BigDecimal getMaxMargin () {
        return maxMargin; 
    }

    public void setMaxMargin (BigDecimal maxMargin ) {
        setModified (this.maxMargin, maxMargin );
        this.maxMargin = maxMargin;
    }

    public BigDecimal getOldMaxMargin () {
        return old_maxMargin;
    }

    public void setOldMaxMargin ( BigDecimal maxMargin ) {
        this.old_maxMargin = maxMargin;
    }

    public BigDecimal getMinMargin () {
        return minMargin; 
    }

    public void setMinMargin (BigDecimal minMargin ) {
        setModified (this.minMargin, minMargin );
        this.minMargin = minMargin;
    }

    public BigDecimal getOldMinMargin () {
        return old_minMargin;
    }

    public void setOldMinMargin ( BigDecimal minMargin ) {
        this.old_minMargin = minMargin;
    }

    public BigDecimal getTolerance () {
        return tolerance; 
    }

    /**
     * Tolerance is stored as supplied. The class never derives outsideTolerance from it or from
     * the margins; that flag has its own setter.
     */
    public void setTolerance (BigDecimal tolerance ) {
        setModified (this.tolerance, tolerance );
        this.tolerance = tolerance;
    }

    public BigDecimal getOldTolerance () {
        return old_tolerance;
    }

    public void setOldTolerance ( BigDecimal tolerance ) {
        this.old_tolerance = tolerance;
    }

    public String getCaseSize () {
        return caseSize; 
    }

    public void setCaseSize (String caseSize ) {
        setModified (this.caseSize, caseSize );
        this.caseSize = caseSize;
    }

    public String getOldCaseSize () {
        return old_caseSize;
    }

    public void setOldCaseSize ( String caseSize ) {
        this.old_caseSize = caseSize;
    }

    public BigDecimal getCaseQuantity () {
        return caseQuantity; 
    }

    /**
     * Case quantity is a BigDecimal while caseSize and packSize are Strings, so only the quantity
     * takes part in numeric-scale rules in equals.
     */
    public void setCaseQuantity (BigDecimal caseQuantity ) {
        setModified (this.caseQuantity, caseQuantity );
        this.caseQuantity = caseQuantity;
    }

    public BigDecimal getOldCaseQuantity () {
        return old_caseQuantity;
    }

    public void setOldCaseQuantity ( BigDecimal caseQuantity ) {
        this.old_caseQuantity = caseQuantity;
    }

    public String getPackSize () {
        return packSize; 
    }

    public void setPackSize (String packSize ) {
        setModified (this.packSize, packSize );
        this.packSize = packSize;
    }

    public String getOldPackSize () {
        return old_packSize;
    }

    public void setOldPackSize ( String packSize ) {
        this.old_packSize = packSize;
    }

    public String getSupplierCode () {
        return supplierCode; 
    }

    public void setSupplierCode (String supplierCode ) {
        setModified (this.supplierCode, supplierCode );
        this.supplierCode = supplierCode;
    }

    public String getOldSupplierCode () {
        return old_supplierCode;
    }

    public void setOldSupplierCode ( String supplierCode ) {
        this.old_supplierCode = supplierCode;
    }

    public String getTaxCode () {
        return taxCode; 
    }

    public void setTaxCode (String taxCode ) {
        setModified (this.taxCode, taxCode );
        this.taxCode = taxCode;
    }

    public String getOldTaxCode () {
        return old_taxCode;
    }

    public void setOldTaxCode ( String taxCode ) {
        this.old_taxCode = taxCode;
    }

    public BigDecimal getTaxRate () {
        return taxRate; 
    }

    /**
     * Tax rate and tax code are independent fields. Setting one does not update or validate the
     * other.
     */
    public void setTaxRate (BigDecimal taxRate ) {
        setModified (this.taxRate, taxRate );
        this.taxRate = taxRate;
    }

    public BigDecimal getOldTaxRate () {
        return old_taxRate;
    }

    public void setOldTaxRate ( BigDecimal taxRate ) {
        this.old_taxRate = taxRate;
    }

    public BigDecimal getCaseCost () {
        return caseCost; 
    }

    /**
     * Costs and price are plain stored values. No unit-cost or price calculation happens in this
     * class.
     */
    public void setCaseCost (BigDecimal caseCost ) {
        setModified (this.caseCost, caseCost );
        this.caseCost = caseCost;
    }

    public BigDecimal getOldCaseCost () {
        return old_caseCost;
    }

    public void setOldCaseCost ( BigDecimal caseCost ) {
        this.old_caseCost = caseCost;
    }

    public BigDecimal getUnitCost () {
        return unitCost; 
    }

    public void setUnitCost (BigDecimal unitCost ) {
        setModified (this.unitCost, unitCost );
        this.unitCost = unitCost;
    }

    public BigDecimal getOldUnitCost () {
        return old_unitCost;
    }

    public void setOldUnitCost ( BigDecimal unitCost ) {
        this.old_unitCost = unitCost;
    }

    public BigDecimal getUnitPrice () {
        return unitPrice; 
    }

    public void setUnitPrice (BigDecimal unitPrice ) {
        setModified (this.unitPrice, unitPrice );
        this.unitPrice = unitPrice;
    }

    public BigDecimal getOldUnitPrice () {
        return old_unitPrice;
    }

    public void setOldUnitPrice ( BigDecimal unitPrice ) {
        this.old_unitPrice = unitPrice;
    }

    /**
     * Returns a primitive, so it is never null. An unset flag reads as false.
     */
    public boolean getOutsideTolerance () {
        return outsideTolerance; 
    }

    /**
     * The primitive is handed to setModified in the same old-then-new order as the reference
     * properties.
     */
    public void setOutsideTolerance (boolean outsideTolerance ) {
        setModified (this.outsideTolerance, outsideTolerance );
        this.outsideTolerance = outsideTolerance;
    }

    public boolean getOldOutsideTolerance () {
        return old_outsideTolerance;
    }

    /**
     * Snapshot flag. It defaults to false, so an old value never set prints as false in toString
     * rather than null.
     */
    public void setOldOutsideTolerance ( boolean outsideTolerance ) {
        this.old_outsideTolerance = outsideTolerance;
    }

    public boolean getSplitPack () {
        return splitPack; 
    }

    /**
     * Same pattern as setOutsideTolerance: setModified with the previous and new flag, then
     * assignment.
     */
    public void setSplitPack (boolean splitPack ) {
        setModified (this.splitPack, splitPack );
        this.splitPack = splitPack;
    }

    public boolean getOldSplitPack () {
        return old_splitPack;
    }

    public void setOldSplitPack ( boolean splitPack ) {
        this.old_splitPack = splitPack;
    }

    public BigDecimal getProdActivated () {
        return prodActivated; 
    }

    /**
     * Stored as BigDecimal rather than a flag, so scale matters in equals: 1 and 1.0 are unequal
     * values.
     */
    public void setProdActivated (BigDecimal prodActivated ) {
        setModified (this.prodActivated, prodActivated );
        this.prodActivated = prodActivated;
    }

    public BigDecimal getOldProdActivated () {
        return old_prodActivated;
    }

    public void setOldProdActivated ( BigDecimal prodActivated ) {
        this.old_prodActivated = prodActivated;
    }

    public String getLogonName () {
        return logonName; 
    }

    /**
     * Stores whatever name string is supplied. It is compared and printed like any other field.
     */
    public void setLogonName (String logonName ) {
        setModified (this.logonName, logonName );
        this.logonName = logonName;
    }

    public String getOldLogonName () {
        return old_logonName;
    }

    public void setOldLogonName ( String logonName ) {
        this.old_logonName = logonName;
    }

    public String getProdFunction () {
        return prodFunction; 
    }

    /**
     * Last current setter. prodFunction is also the last field folded into hashCode and the last
     * compared in equals.
     */
    public void setProdFunction (String prodFunction ) {
        setModified (this.prodFunction, prodFunction );
        this.prodFunction = prodFunction;
    }

    public String getOldProdFunction () {
        return old_prodFunction;
    }

    /**
     * Last snapshot setter. It keeps the rule that setOld methods never call setModified.
     */
    public void setOldProdFunction ( String prodFunction ) {
        this.old_prodFunction = prodFunction;
    }

    // displays all fields of one DTO
    public String toString() {
        // Builds the text with a StringBuffer seeded with the class name and appends one segment
        // per property in field order.
        StringBuffer s = new StringBuffer ( "ProductActivationDTO");
        // Each segment has the form " name=current (old)". For example, a productSku of A with no
        // snapshot prints " productSku=A (null)", because StringBuffer appends null references as
        // the text null.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");
        // Keys are printed through their own toString, so how a key looks in this output depends
        // on SimplePrimaryKey.
        s.append(" storeMinorOPGLKey=").append(getStoreMinorOPGLKey()).append(" (").append(getOldStoreMinorOPGLKey()).append(")");
        s.append(" storeMinorOPGLExpectedMargin=").append(getStoreMinorOPGLExpectedMargin()).append(" (").append(getOldStoreMinorOPGLExpectedMargin()).append(")");
        s.append(" storeMinorOPGLMarginTolerance=").append(getStoreMinorOPGLMarginTolerance()).append(" (").append(getOldStoreMinorOPGLMarginTolerance()).append(")");
        s.append(" companyMinorOPGLKey=").append(getCompanyMinorOPGLKey()).append(" (").append(getOldCompanyMinorOPGLKey()).append(")");
        s.append(" companyMinorOPGLExpectedMargin=").append(getCompanyMinorOPGLExpectedMargin()).append(" (").append(getOldCompanyMinorOPGLExpectedMargin()).append(")");
        s.append(" companyMinorOPGLMarginTolerance=").append(getCompanyMinorOPGLMarginTolerance()).append(" (").append(getOldCompanyMinorOPGLMarginTolerance()).append(")");
        s.append(" storeMajorOPGLKey=").append(getStoreMajorOPGLKey()).append(" (").append(getOldStoreMajorOPGLKey()).append(")");
        s.append(" storeMajorOPGLExpectedMargin=").append(getStoreMajorOPGLExpectedMargin()).append(" (").append(getOldStoreMajorOPGLExpectedMargin()).append(")");
        s.append(" storeMajorOPGLMarginTolerance=").append(getStoreMajorOPGLMarginTolerance()).append(" (").append(getOldStoreMajorOPGLMarginTolerance()).append(")");
        s.append(" companyMajorOPGLKey=").append(getCompanyMajorOPGLKey()).append(" (").append(getOldCompanyMajorOPGLKey()).append(")");
        s.append(" companyMajorOPGLExpectedMargin=").append(getCompanyMajorOPGLExpectedMargin()).append(" (").append(getOldCompanyMajorOPGLExpectedMargin()).append(")");
        s.append(" companyMajorOPGLMarginTolerance=").append(getCompanyMajorOPGLMarginTolerance()).append(" (").append(getOldCompanyMajorOPGLMarginTolerance()).append(")");
        s.append(" storeDeptOPGLKey=").append(getStoreDeptOPGLKey()).append(" (").append(getOldStoreDeptOPGLKey()).append(")");
        s.append(" storeDeptOPGLExpectedMargin=").append(getStoreDeptOPGLExpectedMargin()).append(" (").append(getOldStoreDeptOPGLExpectedMargin()).append(")");
        s.append(" storeDeptOPGLMarginTolerance=").append(getStoreDeptOPGLMarginTolerance()).append(" (").append(getOldStoreDeptOPGLMarginTolerance()).append(")");
        s.append(" companyDeptOPGLKey=").append(getCompanyDeptOPGLKey()).append(" (").append(getOldCompanyDeptOPGLKey()).append(")");
        s.append(" companyDeptOPGLExpectedMargin=").append(getCompanyDeptOPGLExpectedMargin()).append(" (").append(getOldCompanyDeptOPGLExpectedMargin()).append(")");
        s.append(" companyDeptOPGLMarginTolerance=").append(getCompanyDeptOPGLMarginTolerance()).append(" (").append(getOldCompanyDeptOPGLMarginTolerance()).append(")");
        // The Date values print through Date.toString, in the JVM default time zone.
        s.append(" date=").append(getDate()).append(" (").append(getOldDate()).append(")");
        s.append(" minorProductGroupKey=").append(getMinorProductGroupKey()).append(" (").append(getOldMinorProductGroupKey()).append(")");
        s.append(" minorProductGroupCode=").append(getMinorProductGroupCode()).append(" (").append(getOldMinorProductGroupCode()).append(")");
        s.append(" minorProductGroupDesc=").append(getMinorProductGroupDesc()).append(" (").append(getOldMinorProductGroupDesc()).append(")");
        s.append(" majorProductGroupKey=").append(getMajorProductGroupKey()).append(" (").append(getOldMajorProductGroupKey()).append(")");
        s.append(" majorProductGroupCode=").append(getMajorProductGroupCode()).append(" (").append(getOldMajorProductGroupCode()).append(")");
        s.append(" majorProductGroupDesc=").append(getMajorProductGroupDesc()).append(" (").append(getOldMajorProductGroupDesc()).append(")");
        s.append(" deptProductGroupKey=").append(getDeptProductGroupKey()).append(" (").append(getOldDeptProductGroupKey()).append(")");
        s.append(" deptProductGroupCode=").append(getDeptProductGroupCode()).append(" (").append(getOldDeptProductGroupCode()).append(")");
        s.append(" deptProductGroupDesc=").append(getDeptProductGroupDesc()).append(" (").append(getOldDeptProductGroupDesc()).append(")");
        s.append(" sellingCode=").append(getSellingCode()).append(" (").append(getOldSellingCode()).append(")");
        s.append(" expectedMargin=").append(getExpectedMargin()).append(" (").append(getOldExpectedMargin()).append(")");
        s.append(" actualMargin=").append(getActualMargin()).append(" (").append(getOldActualMargin()).append(")");
        s.append(" maxMargin=").append(getMaxMargin()).append(" (").append(getOldMaxMargin()).append(")");
        s.append(" minMargin=").append(getMinMargin()).append(" (").append(getOldMinMargin()).append(")");
        s.append(" tolerance=").append(getTolerance()).append(" (").append(getOldTolerance()).append(")");
        s.append(" caseSize=").append(getCaseSize()).append(" (").append(getOldCaseSize()).append(")");
        s.append(" caseQuantity=").append(getCaseQuantity()).append(" (").append(getOldCaseQuantity()).append(")");
        s.append(" packSize=").append(getPackSize()).append(" (").append(getOldPackSize()).append(")");
        s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
        s.append(" taxCode=").append(getTaxCode()).append(" (").append(getOldTaxCode()).append(")");
        s.append(" taxRate=").append(getTaxRate()).append(" (").append(getOldTaxRate()).append(")");
        s.append(" caseCost=").append(getCaseCost()).append(" (").append(getOldCaseCost()).append(")");
        s.append(" unitCost=").append(getUnitCost()).append(" (").append(getOldUnitCost()).append(")");
        s.append(" unitPrice=").append(getUnitPrice()).append(" (").append(getOldUnitPrice()).append(")");
        // The boolean flags append as true or false. The snapshot flags show false when never set.
        s.append(" outsideTolerance=").append(getOutsideTolerance()).append(" (").append(getOldOutsideTolerance()).append(")");
        s.append(" splitPack=").append(getSplitPack()).append(" (").append(getOldSplitPack()).append(")");
        s.append(" prodActivated=").append(getProdActivated()).append(" (").append(getOldProdActivated()).append(")");
        s.append(" logonName=").append(getLogonName()).append(" (").append(getOldLogonName()).append(")");
        s.append(" prodFunction=").append(getProdFunction()).append(" (").append(getOldProdFunction()).append(")");
        // These three segments come from inherited state and have no old counterpart, so they are
        // printed without parentheses.
        s.append( " dtoAction=" ).append( getAction() );
        s.append( " dtoModified=" ).append( isModified() );
        s.append( " dtoPersisted=" ).append( isPersisted() );

        return s.toString();
    }
    
    public int hashCode() {
        int result;

        // Seeded with 1, then each of the 52 current fields is folded in with result = 29 * result
        // + fieldHash. For example, a null primaryKey gives 29 * 1 + 0 = 29, and a productSku of
        // "A" (hash 65) then gives 29 * 29 + 65 = 906.
        result = 1;
        // A null contributes 0, matching equals, which treats two nulls as equal. Only current
        // fields appear; no old_ field and no inherited state is included.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productDesc != null ? productDesc.hashCode() : 0);
        result = 29 * result + (storeMinorOPGLKey != null ? storeMinorOPGLKey.hashCode() : 0);
        result = 29 * result + (storeMinorOPGLExpectedMargin != null ? storeMinorOPGLExpectedMargin.hashCode() : 0);
        result = 29 * result + (storeMinorOPGLMarginTolerance != null ? storeMinorOPGLMarginTolerance.hashCode() : 0);
        result = 29 * result + (companyMinorOPGLKey != null ? companyMinorOPGLKey.hashCode() : 0);
        result = 29 * result + (companyMinorOPGLExpectedMargin != null ? companyMinorOPGLExpectedMargin.hashCode() : 0);
        result = 29 * result + (companyMinorOPGLMarginTolerance != null ? companyMinorOPGLMarginTolerance.hashCode() : 0);
        result = 29 * result + (storeMajorOPGLKey != null ? storeMajorOPGLKey.hashCode() : 0);
        result = 29 * result + (storeMajorOPGLExpectedMargin != null ? storeMajorOPGLExpectedMargin.hashCode() : 0);
        result = 29 * result + (storeMajorOPGLMarginTolerance != null ? storeMajorOPGLMarginTolerance.hashCode() : 0);
        result = 29 * result + (companyMajorOPGLKey != null ? companyMajorOPGLKey.hashCode() : 0);
        result = 29 * result + (companyMajorOPGLExpectedMargin != null ? companyMajorOPGLExpectedMargin.hashCode() : 0);
        result = 29 * result + (companyMajorOPGLMarginTolerance != null ? companyMajorOPGLMarginTolerance.hashCode() : 0);
        result = 29 * result + (storeDeptOPGLKey != null ? storeDeptOPGLKey.hashCode() : 0);
        result = 29 * result + (storeDeptOPGLExpectedMargin != null ? storeDeptOPGLExpectedMargin.hashCode() : 0);
        result = 29 * result + (storeDeptOPGLMarginTolerance != null ? storeDeptOPGLMarginTolerance.hashCode() : 0);
        result = 29 * result + (companyDeptOPGLKey != null ? companyDeptOPGLKey.hashCode() : 0);
        result = 29 * result + (companyDeptOPGLExpectedMargin != null ? companyDeptOPGLExpectedMargin.hashCode() : 0);
        result = 29 * result + (companyDeptOPGLMarginTolerance != null ? companyDeptOPGLMarginTolerance.hashCode() : 0);
        result = 29 * result + (date != null ? date.hashCode() : 0);
        result = 29 * result + (minorProductGroupKey != null ? minorProductGroupKey.hashCode() : 0);
        result = 29 * result + (minorProductGroupCode != null ? minorProductGroupCode.hashCode() : 0);
        result = 29 * result + (minorProductGroupDesc != null ? minorProductGroupDesc.hashCode() : 0);
        result = 29 * result + (majorProductGroupKey != null ? majorProductGroupKey.hashCode() : 0);
        result = 29 * result + (majorProductGroupCode != null ? majorProductGroupCode.hashCode() : 0);
        result = 29 * result + (majorProductGroupDesc != null ? majorProductGroupDesc.hashCode() : 0);
        result = 29 * result + (deptProductGroupKey != null ? deptProductGroupKey.hashCode() : 0);
        result = 29 * result + (deptProductGroupCode != null ? deptProductGroupCode.hashCode() : 0);
        result = 29 * result + (deptProductGroupDesc != null ? deptProductGroupDesc.hashCode() : 0);
        result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
        result = 29 * result + (expectedMargin != null ? expectedMargin.hashCode() : 0);
        result = 29 * result + (actualMargin != null ? actualMargin.hashCode() : 0);
        result = 29 * result + (maxMargin != null ? maxMargin.hashCode() : 0);
        result = 29 * result + (minMargin != null ? minMargin.hashCode() : 0);
        result = 29 * result + (tolerance != null ? tolerance.hashCode() : 0);
        result = 29 * result + (caseSize != null ? caseSize.hashCode() : 0);
        result = 29 * result + (caseQuantity != null ? caseQuantity.hashCode() : 0);
        result = 29 * result + (packSize != null ? packSize.hashCode() : 0);
        result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
        result = 29 * result + (taxCode != null ? taxCode.hashCode() : 0);
        result = 29 * result + (taxRate != null ? taxRate.hashCode() : 0);
        result = 29 * result + (caseCost != null ? caseCost.hashCode() : 0);
        result = 29 * result + (unitCost != null ? unitCost.hashCode() : 0);
        result = 29 * result + (unitPrice != null ? unitPrice.hashCode() : 0);
        // Booleans contribute 1 for true and 0 for false, mirroring the != comparison in equals.
        result = 29 * result + (outsideTolerance ? 1 : 0);
        result = 29 * result + (splitPack ? 1 : 0);
        result = 29 * result + (prodActivated != null ? prodActivated.hashCode() : 0);
        result = 29 * result + (logonName != null ? logonName.hashCode() : 0);
        result = 29 * result + (prodFunction != null ? prodFunction.hashCode() : 0);
        // The int arithmetic wraps silently on overflow after enough multiplications by 29. That
        // is harmless for hashing, but the result is not a stable value to compare across
        // field-order changes.
        return result;
    }
    
    /**
     * Compares the 52 current fields in the same order as hashCode, so objects it calls equal get
     * equal hashes whenever each field type's equals and hashCode agree. The old_ snapshots and
     * inherited persistence state are ignored.
     */
    public boolean equals( Object o ) {
        // An identity shortcut that skips all field comparisons when an object is compared with
        // itself.
        if ( this == o ) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without any null check,
        // and a subclass instance can pass this test.
        if ( !(o instanceof ProductActivationDTO) ) {
            return false;
        }

        // The cast cannot fail after the instanceof check. Fields are read directly rather than
        // through getters.
        final ProductActivationDTO productActivationDTO = (ProductActivationDTO) o;

        // Null-safe pattern repeated for every reference field: if this side is non-null, delegate
        // to its equals; otherwise the other side must also be null. Both null counts as a match.
        if (primaryKey != null ? !primaryKey.equals(productActivationDTO.primaryKey) : productActivationDTO.primaryKey != null) { return false; }
        if (productSku != null ? !productSku.equals(productActivationDTO.productSku) : productActivationDTO.productSku != null) { return false; }
        if (productName != null ? !productName.equals(productActivationDTO.productName) : productActivationDTO.productName != null) { return false; }
        if (productDesc != null ? !productDesc.equals(productActivationDTO.productDesc) : productActivationDTO.productDesc != null) { return false; }
        if (storeMinorOPGLKey != null ? !storeMinorOPGLKey.equals(productActivationDTO.storeMinorOPGLKey) : productActivationDTO.storeMinorOPGLKey != null) { return false; }
        if (storeMinorOPGLExpectedMargin != null ? !storeMinorOPGLExpectedMargin.equals(productActivationDTO.storeMinorOPGLExpectedMargin) : productActivationDTO.storeMinorOPGLExpectedMargin != null) { return false; }
        if (storeMinorOPGLMarginTolerance != null ? !storeMinorOPGLMarginTolerance.equals(productActivationDTO.storeMinorOPGLMarginTolerance) : productActivationDTO.storeMinorOPGLMarginTolerance != null) { return false; }
        if (companyMinorOPGLKey != null ? !companyMinorOPGLKey.equals(productActivationDTO.companyMinorOPGLKey) : productActivationDTO.companyMinorOPGLKey != null) { return false; }
        if (companyMinorOPGLExpectedMargin != null ? !companyMinorOPGLExpectedMargin.equals(productActivationDTO.companyMinorOPGLExpectedMargin) : productActivationDTO.companyMinorOPGLExpectedMargin != null) { return false; }
        if (companyMinorOPGLMarginTolerance != null ? !companyMinorOPGLMarginTolerance.equals(productActivationDTO.companyMinorOPGLMarginTolerance) : productActivationDTO.companyMinorOPGLMarginTolerance != null) { return false; }
        if (storeMajorOPGLKey != null ? !storeMajorOPGLKey.equals(productActivationDTO.storeMajorOPGLKey) : productActivationDTO.storeMajorOPGLKey != null) { return false; }
        if (storeMajorOPGLExpectedMargin != null ? !storeMajorOPGLExpectedMargin.equals(productActivationDTO.storeMajorOPGLExpectedMargin) : productActivationDTO.storeMajorOPGLExpectedMargin != null) { return false; }
        if (storeMajorOPGLMarginTolerance != null ? !storeMajorOPGLMarginTolerance.equals(productActivationDTO.storeMajorOPGLMarginTolerance) : productActivationDTO.storeMajorOPGLMarginTolerance != null) { return false; }
        if (companyMajorOPGLKey != null ? !companyMajorOPGLKey.equals(productActivationDTO.companyMajorOPGLKey) : productActivationDTO.companyMajorOPGLKey != null) { return false; }
        if (companyMajorOPGLExpectedMargin != null ? !companyMajorOPGLExpectedMargin.equals(productActivationDTO.companyMajorOPGLExpectedMargin) : productActivationDTO.companyMajorOPGLExpectedMargin != null) { return false; }
        if (companyMajorOPGLMarginTolerance != null ? !companyMajorOPGLMarginTolerance.equals(productActivationDTO.companyMajorOPGLMarginTolerance) : productActivationDTO.companyMajorOPGLMarginTolerance != null) { return false; }
        if (storeDeptOPGLKey != null ? !storeDeptOPGLKey.equals(productActivationDTO.storeDeptOPGLKey) : productActivationDTO.storeDeptOPGLKey != null) { return false; }
        if (storeDeptOPGLExpectedMargin != null ? !storeDeptOPGLExpectedMargin.equals(productActivationDTO.storeDeptOPGLExpectedMargin) : productActivationDTO.storeDeptOPGLExpectedMargin != null) { return false; }
        if (storeDeptOPGLMarginTolerance != null ? !storeDeptOPGLMarginTolerance.equals(productActivationDTO.storeDeptOPGLMarginTolerance) : productActivationDTO.storeDeptOPGLMarginTolerance != null) { return false; }
        if (companyDeptOPGLKey != null ? !companyDeptOPGLKey.equals(productActivationDTO.companyDeptOPGLKey) : productActivationDTO.companyDeptOPGLKey != null) { return false; }
        if (companyDeptOPGLExpectedMargin != null ? !companyDeptOPGLExpectedMargin.equals(productActivationDTO.companyDeptOPGLExpectedMargin) : productActivationDTO.companyDeptOPGLExpectedMargin != null) { return false; }
        if (companyDeptOPGLMarginTolerance != null ? !companyDeptOPGLMarginTolerance.equals(productActivationDTO.companyDeptOPGLMarginTolerance) : productActivationDTO.companyDeptOPGLMarginTolerance != null) { return false; }
        // Date equality compares the millisecond instant, so two distinct Date objects holding the
        // same time are equal.
        if (date != null ? !date.equals(productActivationDTO.date) : productActivationDTO.date != null) { return false; }
        if (minorProductGroupKey != null ? !minorProductGroupKey.equals(productActivationDTO.minorProductGroupKey) : productActivationDTO.minorProductGroupKey != null) { return false; }
        if (minorProductGroupCode != null ? !minorProductGroupCode.equals(productActivationDTO.minorProductGroupCode) : productActivationDTO.minorProductGroupCode != null) { return false; }
        if (minorProductGroupDesc != null ? !minorProductGroupDesc.equals(productActivationDTO.minorProductGroupDesc) : productActivationDTO.minorProductGroupDesc != null) { return false; }
        if (majorProductGroupKey != null ? !majorProductGroupKey.equals(productActivationDTO.majorProductGroupKey) : productActivationDTO.majorProductGroupKey != null) { return false; }
        if (majorProductGroupCode != null ? !majorProductGroupCode.equals(productActivationDTO.majorProductGroupCode) : productActivationDTO.majorProductGroupCode != null) { return false; }
        if (majorProductGroupDesc != null ? !majorProductGroupDesc.equals(productActivationDTO.majorProductGroupDesc) : productActivationDTO.majorProductGroupDesc != null) { return false; }
        if (deptProductGroupKey != null ? !deptProductGroupKey.equals(productActivationDTO.deptProductGroupKey) : productActivationDTO.deptProductGroupKey != null) { return false; }
        if (deptProductGroupCode != null ? !deptProductGroupCode.equals(productActivationDTO.deptProductGroupCode) : productActivationDTO.deptProductGroupCode != null) { return false; }
        if (deptProductGroupDesc != null ? !deptProductGroupDesc.equals(productActivationDTO.deptProductGroupDesc) : productActivationDTO.deptProductGroupDesc != null) { return false; }
        if (sellingCode != null ? !sellingCode.equals(productActivationDTO.sellingCode) : productActivationDTO.sellingCode != null) { return false; }
        // BigDecimal.equals requires the same scale, so 2.5 and 2.50 fail this check even though
        // compareTo would treat them as equal.
        if (expectedMargin != null ? !expectedMargin.equals(productActivationDTO.expectedMargin) : productActivationDTO.expectedMargin != null) { return false; }
        if (actualMargin != null ? !actualMargin.equals(productActivationDTO.actualMargin) : productActivationDTO.actualMargin != null) { return false; }
        if (maxMargin != null ? !maxMargin.equals(productActivationDTO.maxMargin) : productActivationDTO.maxMargin != null) { return false; }
        if (minMargin != null ? !minMargin.equals(productActivationDTO.minMargin) : productActivationDTO.minMargin != null) { return false; }
        if (tolerance != null ? !tolerance.equals(productActivationDTO.tolerance) : productActivationDTO.tolerance != null) { return false; }
        if (caseSize != null ? !caseSize.equals(productActivationDTO.caseSize) : productActivationDTO.caseSize != null) { return false; }
        if (caseQuantity != null ? !caseQuantity.equals(productActivationDTO.caseQuantity) : productActivationDTO.caseQuantity != null) { return false; }
        if (packSize != null ? !packSize.equals(productActivationDTO.packSize) : productActivationDTO.packSize != null) { return false; }
        if (supplierCode != null ? !supplierCode.equals(productActivationDTO.supplierCode) : productActivationDTO.supplierCode != null) { return false; }
        if (taxCode != null ? !taxCode.equals(productActivationDTO.taxCode) : productActivationDTO.taxCode != null) { return false; }
        if (taxRate != null ? !taxRate.equals(productActivationDTO.taxRate) : productActivationDTO.taxRate != null) { return false; }
        if (caseCost != null ? !caseCost.equals(productActivationDTO.caseCost) : productActivationDTO.caseCost != null) { return false; }
        if (unitCost != null ? !unitCost.equals(productActivationDTO.unitCost) : productActivationDTO.unitCost != null) { return false; }
        if (unitPrice != null ? !unitPrice.equals(productActivationDTO.unitPrice) : productActivationDTO.unitPrice != null) { return false; }
        // Primitive flags are compared directly because they can never be null.
        if (outsideTolerance != productActivationDTO.outsideTolerance) { return false; }
        if (splitPack != productActivationDTO.splitPack) { return false; }
        if (prodActivated != null ? !prodActivated.equals(productActivationDTO.prodActivated) : productActivationDTO.prodActivated != null) { return false; }
        if (logonName != null ? !logonName.equals(productActivationDTO.logonName) : productActivationDTO.logonName != null) { return false; }
        if (prodFunction != null ? !prodFunction.equals(productActivationDTO.prodFunction) : productActivationDTO.prodFunction != null) { return false; }
        
        // Reached only when all 52 current fields match. Differences in snapshots or inherited
        // state do not change this result.
        return true;
    }
}
