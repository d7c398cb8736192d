/*
 * Holds one stock audit report row as a mutable bean that keeps, for each of forty-two columns, a
 * current value and a separate old_ value of the same type. Setters for current values pass the
 * value they are about to replace, then the incoming one, to the inherited setModified before
 * assigning. Setters for old values assign directly with no such call. toString prints every
 * column as current then old in parentheses, followed by three inherited flags. hashCode and
 * equals use the same forty-two current values and ignore every old_ value and all inherited
 * state, so two rows match when their current columns match.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Takes setModified, getAction, isModified and isPersisted from PersistenceEntityImpl; none of
 * them are defined here. Every column follows one pattern: a protected field, a protected old_
 * twin, a getter and setter for each, and one line each in toString, hashCode and equals. Adding a
 * column means adding all of these, with hashCode and equals kept over the same set of fields so
 * that equal objects still share a hash.
 */
public class StockAuditReportDTO extends PersistenceEntityImpl {
    /**
     * Current value of a column. Fields are protected, so a subclass or any class in this package
     * can assign them directly and skip the setModified call the public setter makes.
     */
    protected String companyCode;
    /**
     * Old-value slot paired with companyCode. Nothing in this class copies companyCode into it; it
     * changes only through setOldCompanyCode or direct field access, and it plays no part in
     * equals or hashCode.
     */
    protected String old_companyCode;
    protected String orguCode;
    protected String old_orguCode;
    protected String orguCodeType;
    protected String old_orguCodeType;
    /**
     * Numeric code held as BigDecimal; like every BigDecimal column here it is scale-sensitive in
     * equals and hashCode, so 1 and 1.0 count as different values.
     */
    protected BigDecimal movementTypeConst;
    protected BigDecimal old_movementTypeConst;
    protected String movementTypeName;
    protected String old_movementTypeName;
    /**
     * fromQuantityOld is a current-value column in its own right; its own snapshot slot is
     * old_fromQuantityOld on the next line, which getOldFromQuantityOld reads.
     */
    protected BigDecimal fromQuantityOld;
    protected BigDecimal old_fromQuantityOld;
    protected BigDecimal fromQuantityNew;
    protected BigDecimal old_fromQuantityNew;
    protected String unomCodeFrom;
    protected String old_unomCodeFrom;
    protected BigDecimal toQuantityOld;
    protected BigDecimal old_toQuantityOld;
    protected BigDecimal toQuantityNew;
    protected BigDecimal old_toQuantityNew;
    protected String productCode;
    protected String old_productCode;
    protected String productName;
    protected String old_productName;
    protected BigDecimal movementQty;
    protected BigDecimal old_movementQty;
    protected String locationRefFrom;
    protected String old_locationRefFrom;
    protected String locationRefTo;
    protected String old_locationRefTo;
    protected String userLoginName;
    protected String old_userLoginName;
    protected String orguCodeFrom;
    protected String old_orguCodeFrom;
    protected String orguCodeTo;
    protected String old_orguCodeTo;
    /**
     * Stored and returned as the very Date reference the caller passed, so changing that Date
     * object in place alters this column without any setModified call.
     */
    protected Date stockMovementDateTime;
    protected Date old_stockMovementDateTime;
    protected BigDecimal categoryFrom;
    protected BigDecimal old_categoryFrom;
    protected String categoryFromName;
    protected String old_categoryFromName;
    protected BigDecimal categoryTo;
    protected BigDecimal old_categoryTo;
    protected String categoryToName;
    protected String old_categoryToName;
    protected BigDecimal conditionFrom;
    protected BigDecimal old_conditionFrom;
    protected String conditionFromName;
    protected String old_conditionFromName;
    protected BigDecimal conditionTo;
    protected BigDecimal old_conditionTo;
    protected String conditionToName;
    protected String old_conditionToName;
    protected String authorisationCode;
    protected String old_authorisationCode;
    protected String returnNumber;
    protected String old_returnNumber;
    protected String exchangeNumber;
    protected String old_exchangeNumber;
    protected String documentReference;
    protected String old_documentReference;
    /**
     * Held as a String, so leading zeros and letters are kept as given, and equals compares the
     * exact text with case included.
     */
    protected String barcode;
    protected String old_barcode;
    protected String productGroupCodeFrom;
    protected String old_productGroupCodeFrom;
    protected String productGroupCodeTo;
    protected String old_productGroupCodeTo;
    protected String reasonCode;
    protected String old_reasonCode;
    protected String reasonDesc;
    protected String old_reasonDesc;
    protected String supplierFrom;
    protected String old_supplierFrom;
    protected String supplierTo;
    protected String old_supplierTo;
    /**
     * Price and value columns keep whatever scale the caller supplies; this class applies no
     * rounding or scale of its own anywhere.
     */
    protected BigDecimal sellingPrice;
    protected BigDecimal old_sellingPrice;
    protected BigDecimal costPrice;
    protected BigDecimal old_costPrice;
    protected BigDecimal movementValue;
    protected BigDecimal old_movementValue;
    /**
     * Numeric like movementTypeConst; no setter in this class checks a range or an allowed set of
     * values for it.
     */
    protected BigDecimal stockAccountingMethod;
    protected BigDecimal old_stockAccountingMethod;

    /**
     * Package-private, so only classes in this package can create instances, and any subclass must
     * live in the same package. BOException from super() goes straight to the caller; every field
     * starts as null.
     */
    StockAuditReportDTO() throws BOException {
        super();
    }

    /**
     * Returns the field as is, null if never set; each getter reads only its own field and never
     * falls back to the old_ slot.
     */
    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * setModified gets the value being replaced and then the incoming one, so the call must stay
     * before the assignment; swapped, it would receive the new value twice. No null or format
     * check is made, so null is stored and passed on like any other value.
     */
    public void setCompanyCode( String companyCode ) {
        setModified( this.companyCode, companyCode );
        this.companyCode = companyCode;
    }

    /**
     * Reads old_companyCode, not companyCode; a caller wanting a prior value gets one only if it
     * was stored earlier through setOldCompanyCode.
     */
    public String getOldCompanyCode() {
        return old_companyCode;
    }

    /**
     * Assigns without calling setModified, so filling an old_ slot goes around the inherited
     * change tracking that current-value setters use. The parameter name matches the current
     * field, but only the old_ slot is written.
     */
    public void setOldCompanyCode( String companyCode ) {
        old_companyCode = companyCode;
    }

    public String getOrguCode() {
        return orguCode;
    }

    public void setOrguCode( String orguCode ) {
        setModified( this.orguCode, orguCode );
        this.orguCode = orguCode;
    }

    public String getOldOrguCode() {
        return old_orguCode;
    }

    public void setOldOrguCode( String orguCode ) {
        old_orguCode = orguCode;
    }

    public String getOrguCodeType() {
        return orguCodeType;
    }

    public void setOrguCodeType( String orguCodeType ) {
        setModified( this.orguCodeType, orguCodeType );
        this.orguCodeType = orguCodeType;
    }

    public String getOldOrguCodeType() {
        return old_orguCodeType;
    }

    public void setOldOrguCodeType( String orguCodeType ) {
        old_orguCodeType = orguCodeType;
    }

    public BigDecimal getMovementTypeConst() {
        return movementTypeConst;
    }

    /**
     * Accepts any BigDecimal, negative or fractional included; nothing ties it to
     * movementTypeName, so the code and the name can be set to values that do not correspond.
     */
    public void setMovementTypeConst( BigDecimal movementTypeConst ) {
        setModified( this.movementTypeConst, movementTypeConst );
        this.movementTypeConst = movementTypeConst;
    }

    public BigDecimal getOldMovementTypeConst() {
        return old_movementTypeConst;
    }

    public void setOldMovementTypeConst( BigDecimal movementTypeConst ) {
        old_movementTypeConst = movementTypeConst;
    }

    public String getMovementTypeName() {
        return movementTypeName;
    }

    public void setMovementTypeName( String movementTypeName ) {
        setModified( this.movementTypeName, movementTypeName );
        this.movementTypeName = movementTypeName;
    }

    public String getOldMovementTypeName() {
        return old_movementTypeName;
    }

    public void setOldMovementTypeName( String movementTypeName ) {
        old_movementTypeName = movementTypeName;
    }

    public BigDecimal getFromQuantityOld() {
        return fromQuantityOld;
    }

    /**
     * Does not touch old_fromQuantityOld; the snapshot slot and the current value stay independent
     * unless the caller sets both.
     */
    public void setFromQuantityOld( BigDecimal fromQuantityOld ) {
        setModified( this.fromQuantityOld, fromQuantityOld );
        this.fromQuantityOld = fromQuantityOld;
    }

    public BigDecimal getOldFromQuantityOld() {
        return old_fromQuantityOld;
    }

    public void setOldFromQuantityOld( BigDecimal fromQuantityOld ) {
        old_fromQuantityOld = fromQuantityOld;
    }

    public BigDecimal getFromQuantityNew() {
        return fromQuantityNew;
    }

    /**
     * No relation to fromQuantityOld or movementQty is computed or checked; for example
     * fromQuantityOld 10, fromQuantityNew 7 and movementQty 5 are all stored together without
     * complaint.
     */
    public void setFromQuantityNew( BigDecimal fromQuantityNew ) {
        setModified( this.fromQuantityNew, fromQuantityNew );
        this.fromQuantityNew = fromQuantityNew;
    }

    public BigDecimal getOldFromQuantityNew() {
        return old_fromQuantityNew;
    }

    public void setOldFromQuantityNew( BigDecimal fromQuantityNew ) {
        old_fromQuantityNew = fromQuantityNew;
    }

    public String getUnomCodeFrom() {
        return unomCodeFrom;
    }

    public void setUnomCodeFrom( String unomCodeFrom ) {
        setModified( this.unomCodeFrom, unomCodeFrom );
        this.unomCodeFrom = unomCodeFrom;
    }

    public String getOldUnomCodeFrom() {
        return old_unomCodeFrom;
    }

    public void setOldUnomCodeFrom( String unomCodeFrom ) {
        old_unomCodeFrom = unomCodeFrom;
    }

    public BigDecimal getToQuantityOld() {
        return toQuantityOld;
    }

    public void setToQuantityOld( BigDecimal toQuantityOld ) {
        setModified( this.toQuantityOld, toQuantityOld );
        this.toQuantityOld = toQuantityOld;
    }

    public BigDecimal getOldToQuantityOld() {
        return old_toQuantityOld;
    }

    public void setOldToQuantityOld( BigDecimal toQuantityOld ) {
        old_toQuantityOld = toQuantityOld;
    }

    public BigDecimal getToQuantityNew() {
        return toQuantityNew;
    }

    public void setToQuantityNew( BigDecimal toQuantityNew ) {
        setModified( this.toQuantityNew, toQuantityNew );
        this.toQuantityNew = toQuantityNew;
    }

    public BigDecimal getOldToQuantityNew() {
        return old_toQuantityNew;
    }

    public void setOldToQuantityNew( BigDecimal toQuantityNew ) {
        old_toQuantityNew = toQuantityNew;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode( String productCode ) {
        setModified( this.productCode, productCode );
        this.productCode = productCode;
    }

    public String getOldProductCode() {
        return old_productCode;
    }

    public void setOldProductCode( String productCode ) {
        old_productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName( String productName ) {
        setModified( this.productName, productName );
        this.productName = productName;
    }

    public String getOldProductName() {
        return old_productName;
    }

    public void setOldProductName( String productName ) {
        old_productName = productName;
    }

    public BigDecimal getMovementQty() {
        return movementQty;
    }

    public void setMovementQty( BigDecimal movementQty ) {
        setModified( this.movementQty, movementQty );
        this.movementQty = movementQty;
    }

    public BigDecimal getOldMovementQty() {
        return old_movementQty;
    }

    public void setOldMovementQty( BigDecimal movementQty ) {
        old_movementQty = movementQty;
    }

    public String getLocationRefFrom() {
        return locationRefFrom;
    }

    public void setLocationRefFrom( String locationRefFrom ) {
        setModified( this.locationRefFrom, locationRefFrom );
        this.locationRefFrom = locationRefFrom;
    }

    public String getOldLocationRefFrom() {
        return old_locationRefFrom;
    }

    public void setOldLocationRefFrom( String locationRefFrom ) {
        old_locationRefFrom = locationRefFrom;
    }

    public String getLocationRefTo() {
        return locationRefTo;
    }

    public void setLocationRefTo( String locationRefTo ) {
        setModified( this.locationRefTo, locationRefTo );
        this.locationRefTo = locationRefTo;
    }

    public String getOldLocationRefTo() {
        return old_locationRefTo;
    }

    public void setOldLocationRefTo( String locationRefTo ) {
        old_locationRefTo = locationRefTo;
    }

    public String getUserLoginName() {
        return userLoginName;
    }

    /**
     * An empty string is stored as given and is distinct from null: in equals an empty
     * userLoginName against null returns false, while toString shows nothing after the equals sign
     * for it.
     */
    public void setUserLoginName( String userLoginName ) {
        setModified( this.userLoginName, userLoginName );
        this.userLoginName = userLoginName;
    }

    public String getOldUserLoginName() {
        return old_userLoginName;
    }

    public void setOldUserLoginName( String userLoginName ) {
        old_userLoginName = userLoginName;
    }

    public String getOrguCodeFrom() {
        return orguCodeFrom;
    }

    public void setOrguCodeFrom( String orguCodeFrom ) {
        setModified( this.orguCodeFrom, orguCodeFrom );
        this.orguCodeFrom = orguCodeFrom;
    }

    public String getOldOrguCodeFrom() {
        return old_orguCodeFrom;
    }

    public void setOldOrguCodeFrom( String orguCodeFrom ) {
        old_orguCodeFrom = orguCodeFrom;
    }

    public String getOrguCodeTo() {
        return orguCodeTo;
    }

    public void setOrguCodeTo( String orguCodeTo ) {
        setModified( this.orguCodeTo, orguCodeTo );
        this.orguCodeTo = orguCodeTo;
    }

    public String getOldOrguCodeTo() {
        return old_orguCodeTo;
    }

    public void setOldOrguCodeTo( String orguCodeTo ) {
        old_orguCodeTo = orguCodeTo;
    }

    /**
     * Returns the stored reference itself; a caller that changes this Date also changes the row's
     * hashCode and equals result.
     */
    public Date getStockMovementDateTime() {
        return stockMovementDateTime;
    }

    /**
     * setModified receives two Date references; if a caller mutates a Date it passed earlier and
     * then passes the same object again, both arguments are one and the same object.
     */
    public void setStockMovementDateTime( Date stockMovementDateTime ) {
        setModified( this.stockMovementDateTime, stockMovementDateTime );
        this.stockMovementDateTime = stockMovementDateTime;
    }

    public Date getOldStockMovementDateTime() {
        return old_stockMovementDateTime;
    }

    /**
     * Keeps the caller's reference as well, so the old and current slots share one Date object
     * when the same instance is passed to both setters.
     */
    public void setOldStockMovementDateTime( Date stockMovementDateTime ) {
        old_stockMovementDateTime = stockMovementDateTime;
    }

    public BigDecimal getCategoryFrom() {
        return categoryFrom;
    }

    public void setCategoryFrom( BigDecimal categoryFrom ) {
        setModified( this.categoryFrom, categoryFrom );
        this.categoryFrom = categoryFrom;
    }

    public BigDecimal getOldCategoryFrom() {
        return old_categoryFrom;
    }

    public void setOldCategoryFrom( BigDecimal categoryFrom ) {
        old_categoryFrom = categoryFrom;
    }

    public String getCategoryFromName() {
        return categoryFromName;
    }

    public void setCategoryFromName( String categoryFromName ) {
        setModified( this.categoryFromName, categoryFromName );
        this.categoryFromName = categoryFromName;
    }

    public String getOldCategoryFromName() {
        return old_categoryFromName;
    }

    public void setOldCategoryFromName( String categoryFromName ) {
        old_categoryFromName = categoryFromName;
    }

    public BigDecimal getCategoryTo() {
        return categoryTo;
    }

    public void setCategoryTo( BigDecimal categoryTo ) {
        setModified( this.categoryTo, categoryTo );
        this.categoryTo = categoryTo;
    }

    public BigDecimal getOldCategoryTo() {
        return old_categoryTo;
    }

    public void setOldCategoryTo( BigDecimal categoryTo ) {
        old_categoryTo = categoryTo;
    }

    public String getCategoryToName() {
        return categoryToName;
    }

    public void setCategoryToName( String categoryToName ) {
        setModified( this.categoryToName, categoryToName );
        this.categoryToName = categoryToName;
    }

    public String getOldCategoryToName() {
        return old_categoryToName;
    }

    public void setOldCategoryToName( String categoryToName ) {
        old_categoryToName = categoryToName;
    }

    public BigDecimal getConditionFrom() {
        return conditionFrom;
    }

    public void setConditionFrom( BigDecimal conditionFrom ) {
        setModified( this.conditionFrom, conditionFrom );
        this.conditionFrom = conditionFrom;
    }

    public BigDecimal getOldConditionFrom() {
        return old_conditionFrom;
    }

    public void setOldConditionFrom( BigDecimal conditionFrom ) {
        old_conditionFrom = conditionFrom;
    }

    public String getConditionFromName() {
        return conditionFromName;
    }

    public void setConditionFromName( String conditionFromName ) {
        setModified( this.conditionFromName, conditionFromName );
        this.conditionFromName = conditionFromName;
    }

    public String getOldConditionFromName() {
        return old_conditionFromName;
    }

    public void setOldConditionFromName( String conditionFromName ) {
        old_conditionFromName = conditionFromName;
    }

    public BigDecimal getConditionTo() {
        return conditionTo;
    }

    public void setConditionTo( BigDecimal conditionTo ) {
        setModified( this.conditionTo, conditionTo );
        this.conditionTo = conditionTo;
    }

    public BigDecimal getOldConditionTo() {
        return old_conditionTo;
    }

    public void setOldConditionTo( BigDecimal conditionTo ) {
        old_conditionTo = conditionTo;
    }

    public String getConditionToName() {
        return conditionToName;
    }

    public void setConditionToName( String conditionToName ) {
        setModified( this.conditionToName, conditionToName );
        this.conditionToName = conditionToName;
    }

    public String getOldConditionToName() {
        return old_conditionToName;
    }

    public void setOldConditionToName( String conditionToName ) {
        old_conditionToName = conditionToName;
    }

    public String getAuthorisationCode() {
        return authorisationCode;
    }

    public void setAuthorisationCode( String authorisationCode ) {
        setModified( this.authorisationCode, authorisationCode );
        this.authorisationCode = authorisationCode;
    }

    public String getOldAuthorisationCode() {
        return old_authorisationCode;
    }

    public void setOldAuthorisationCode( String authorisationCode ) {
        old_authorisationCode = authorisationCode;
    }

    public String getReturnNumber() {
        return returnNumber;
    }

    /**
     * Held as a String, so values such as 007 and 7 are different for equals and hashCode.
     */
    public void setReturnNumber( String returnNumber ) {
        setModified( this.returnNumber, returnNumber );
        this.returnNumber = returnNumber;
    }

    public String getOldReturnNumber() {
        return old_returnNumber;
    }

    public void setOldReturnNumber( String returnNumber ) {
        old_returnNumber = returnNumber;
    }

    public String getExchangeNumber() {
        return exchangeNumber;
    }

    public void setExchangeNumber( String exchangeNumber ) {
        setModified( this.exchangeNumber, exchangeNumber );
        this.exchangeNumber = exchangeNumber;
    }

    public String getOldExchangeNumber() {
        return old_exchangeNumber;
    }

    public void setOldExchangeNumber( String exchangeNumber ) {
        old_exchangeNumber = exchangeNumber;
    }

    public String getDocumentReference() {
        return documentReference;
    }

    public void setDocumentReference( String documentReference ) {
        setModified( this.documentReference, documentReference );
        this.documentReference = documentReference;
    }

    public String getOldDocumentReference() {
        return old_documentReference;
    }

    public void setOldDocumentReference( String documentReference ) {
        old_documentReference = documentReference;
    }

    public String getBarcode() {
        return barcode;
    }

    /**
     * Same pattern as the other setters: the previous barcode goes to setModified first, then the
     * field is overwritten.
     */
    public void setBarcode( String barcode ) {
        setModified( this.barcode, barcode );
        this.barcode = barcode;
    }

    public String getOldBarcode() {
        return old_barcode;
    }

    public void setOldBarcode( String barcode ) {
        old_barcode = barcode;
    }

    public String getProductGroupCodeFrom() {
        return productGroupCodeFrom;
    }

    public void setProductGroupCodeFrom( String productGroupCodeFrom ) {
        setModified( this.productGroupCodeFrom, productGroupCodeFrom );
        this.productGroupCodeFrom = productGroupCodeFrom;
    }

    public String getOldProductGroupCodeFrom() {
        return old_productGroupCodeFrom;
    }

    public void setOldProductGroupCodeFrom( String productGroupCodeFrom ) {
        old_productGroupCodeFrom = productGroupCodeFrom;
    }

    public String getProductGroupCodeTo() {
        return productGroupCodeTo;
    }

    public void setProductGroupCodeTo( String productGroupCodeTo ) {
        setModified( this.productGroupCodeTo, productGroupCodeTo );
        this.productGroupCodeTo = productGroupCodeTo;
    }

    public String getOldProductGroupCodeTo() {
        return old_productGroupCodeTo;
    }

    public void setOldProductGroupCodeTo( String productGroupCodeTo ) {
        old_productGroupCodeTo = productGroupCodeTo;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode( String reasonCode ) {
        setModified( this.reasonCode, reasonCode );
        this.reasonCode = reasonCode;
    }

    public String getOldReasonCode() {
        return old_reasonCode;
    }

    public void setOldReasonCode( String reasonCode ) {
        old_reasonCode = reasonCode;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    /**
     * Keeps no link to reasonCode; setting one neither clears nor looks up the other.
     */
    public void setReasonDesc( String reasonDesc ) {
        setModified( this.reasonDesc, reasonDesc );
        this.reasonDesc = reasonDesc;
    }

    public String getOldReasonDesc() {
        return old_reasonDesc;
    }

    public void setOldReasonDesc( String reasonDesc ) {
        old_reasonDesc = reasonDesc;
    }

    public String getSupplierFrom() {
        return supplierFrom;
    }

    public void setSupplierFrom( String supplierFrom ) {
        setModified( this.supplierFrom, supplierFrom );
        this.supplierFrom = supplierFrom;
    }

    public String getOldSupplierFrom() {
        return old_supplierFrom;
    }

    public void setOldSupplierFrom( String supplierFrom ) {
        old_supplierFrom = supplierFrom;
    }

    public String getSupplierTo() {
        return supplierTo;
    }

    public void setSupplierTo( String supplierTo ) {
        setModified( this.supplierTo, supplierTo );
        this.supplierTo = supplierTo;
    }

    public String getOldSupplierTo() {
        return old_supplierTo;
    }

    public void setOldSupplierTo( String supplierTo ) {
        old_supplierTo = supplierTo;
    }

    public BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    /**
     * Stored with the caller's scale, so 9.9 and 9.90 are kept as given and print differently in
     * toString.
     */
    public void setSellingPrice( BigDecimal sellingPrice ) {
        setModified( this.sellingPrice, sellingPrice );
        this.sellingPrice = sellingPrice;
    }

    public BigDecimal getOldSellingPrice() {
        return old_sellingPrice;
    }

    public void setOldSellingPrice( BigDecimal sellingPrice ) {
        old_sellingPrice = sellingPrice;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice( BigDecimal costPrice ) {
        setModified( this.costPrice, costPrice );
        this.costPrice = costPrice;
    }

    public BigDecimal getOldCostPrice() {
        return old_costPrice;
    }

    public void setOldCostPrice( BigDecimal costPrice ) {
        old_costPrice = costPrice;
    }

    public BigDecimal getMovementValue() {
        return movementValue;
    }

    /**
     * Nothing here derives movementValue from movementQty and a price; a value of 0 is stored even
     * when movementQty is 5 and costPrice is 2.
     */
    public void setMovementValue( BigDecimal movementValue ) {
        setModified( this.movementValue, movementValue );
        this.movementValue = movementValue;
    }

    public BigDecimal getOldMovementValue() {
        return old_movementValue;
    }

    public void setOldMovementValue( BigDecimal movementValue ) {
        old_movementValue = movementValue;
    }

    public BigDecimal getStockAccountingMethod() {
        return stockAccountingMethod;
    }

    public void setStockAccountingMethod( BigDecimal stockAccountingMethod ) {
        setModified( this.stockAccountingMethod, stockAccountingMethod );
        this.stockAccountingMethod = stockAccountingMethod;
    }

    public BigDecimal getOldStockAccountingMethod() {
        return old_stockAccountingMethod;
    }

    /**
     * Last old_ setter; like the others it accepts null and any scale and makes no setModified
     * call.
     */
    public void setOldStockAccountingMethod( BigDecimal stockAccountingMethod ) {
        old_stockAccountingMethod = stockAccountingMethod;
    }



    /**
     * Builds one line: the class name, then for each of the forty-two columns a " name=current
     * (old)" part, then the three inherited flags. StringBuffer.append(Object) writes null as the
     * text null, so a column with neither value set prints as " companyCode=null (null)".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "StockAuditReportDTO" );
        // Example: companyCode C1 with old_companyCode unset appends " companyCode=C1 (null)".
        // Values are read through the getters, so a subclass that overrides a getter changes what
        // is printed here.
        buffer.append( " companyCode=" ).append( getCompanyCode() ).append( " (" ).append( getOldCompanyCode() ).append( ")" );
        buffer.append( " orguCode=" ).append( getOrguCode() ).append( " (" ).append( getOldOrguCode() ).append( ")" );
        buffer.append( " orguCodeType=" ).append( getOrguCodeType() ).append( " (" ).append( getOldOrguCodeType() ).append( ")" );
        // BigDecimal columns print via BigDecimal.toString, which uses exponent notation for some
        // scales; a value created from 1E+3 prints as 1E+3, not 1000.
        buffer.append( " movementTypeConst=" ).append( getMovementTypeConst() ).append( " (" ).append( getOldMovementTypeConst() ).append( ")" );
        buffer.append( " movementTypeName=" ).append( getMovementTypeName() ).append( " (" ).append( getOldMovementTypeName() ).append( ")" );
        buffer.append( " fromQuantityOld=" ).append( getFromQuantityOld() ).append( " (" ).append( getOldFromQuantityOld() ).append( ")" );
        buffer.append( " fromQuantityNew=" ).append( getFromQuantityNew() ).append( " (" ).append( getOldFromQuantityNew() ).append( ")" );
        buffer.append( " unomCodeFrom=" ).append( getUnomCodeFrom() ).append( " (" ).append( getOldUnomCodeFrom() ).append( ")" );
        buffer.append( " toQuantityOld=" ).append( getToQuantityOld() ).append( " (" ).append( getOldToQuantityOld() ).append( ")" );
        buffer.append( " toQuantityNew=" ).append( getToQuantityNew() ).append( " (" ).append( getOldToQuantityNew() ).append( ")" );
        buffer.append( " productCode=" ).append( getProductCode() ).append( " (" ).append( getOldProductCode() ).append( ")" );
        buffer.append( " productName=" ).append( getProductName() ).append( " (" ).append( getOldProductName() ).append( ")" );
        buffer.append( " movementQty=" ).append( getMovementQty() ).append( " (" ).append( getOldMovementQty() ).append( ")" );
        buffer.append( " locationRefFrom=" ).append( getLocationRefFrom() ).append( " (" ).append( getOldLocationRefFrom() ).append( ")" );
        buffer.append( " locationRefTo=" ).append( getLocationRefTo() ).append( " (" ).append( getOldLocationRefTo() ).append( ")" );
        buffer.append( " userLoginName=" ).append( getUserLoginName() ).append( " (" ).append( getOldUserLoginName() ).append( ")" );
        buffer.append( " orguCodeFrom=" ).append( getOrguCodeFrom() ).append( " (" ).append( getOldOrguCodeFrom() ).append( ")" );
        buffer.append( " orguCodeTo=" ).append( getOrguCodeTo() ).append( " (" ).append( getOldOrguCodeTo() ).append( ")" );
        // Date values print through Date.toString, so the text depends on the default time zone of
        // the running JVM.
        buffer.append( " stockMovementDateTime=" ).append( getStockMovementDateTime() ).append( " (" ).append( getOldStockMovementDateTime() ).append( ")" );
        buffer.append( " categoryFrom=" ).append( getCategoryFrom() ).append( " (" ).append( getOldCategoryFrom() ).append( ")" );
        buffer.append( " categoryFromName=" ).append( getCategoryFromName() ).append( " (" ).append( getOldCategoryFromName() ).append( ")" );
        buffer.append( " categoryTo=" ).append( getCategoryTo() ).append( " (" ).append( getOldCategoryTo() ).append( ")" );
        buffer.append( " categoryToName=" ).append( getCategoryToName() ).append( " (" ).append( getOldCategoryToName() ).append( ")" );
        buffer.append( " conditionFrom=" ).append( getConditionFrom() ).append( " (" ).append( getOldConditionFrom() ).append( ")" );
        buffer.append( " conditionFromName=" ).append( getConditionFromName() ).append( " (" ).append( getOldConditionFromName() ).append( ")" );
        buffer.append( " conditionTo=" ).append( getConditionTo() ).append( " (" ).append( getOldConditionTo() ).append( ")" );
        buffer.append( " conditionToName=" ).append( getConditionToName() ).append( " (" ).append( getOldConditionToName() ).append( ")" );
        buffer.append( " authorisationCode=" ).append( getAuthorisationCode() ).append( " (" ).append( getOldAuthorisationCode() ).append( ")" );
        buffer.append( " returnNumber=" ).append( getReturnNumber() ).append( " (" ).append( getOldReturnNumber() ).append( ")" );
        buffer.append( " exchangeNumber=" ).append( getExchangeNumber() ).append( " (" ).append( getOldExchangeNumber() ).append( ")" );
        buffer.append( " documentReference=" ).append( getDocumentReference() ).append( " (" ).append( getOldDocumentReference() ).append( ")" );
        buffer.append( " barcode=" ).append( getBarcode() ).append( " (" ).append( getOldBarcode() ).append( ")" );
        buffer.append( " productGroupCodeFrom=" ).append( getProductGroupCodeFrom() ).append( " (" ).append( getOldProductGroupCodeFrom() ).append( ")" );
        buffer.append( " productGroupCodeTo=" ).append( getProductGroupCodeTo() ).append( " (" ).append( getOldProductGroupCodeTo() ).append( ")" );
        buffer.append( " reasonCode=" ).append( getReasonCode() ).append( " (" ).append( getOldReasonCode() ).append( ")" );
        buffer.append( " reasonDesc=" ).append( getReasonDesc() ).append( " (" ).append( getOldReasonDesc() ).append( ")" );
        buffer.append( " supplierFrom=" ).append( getSupplierFrom() ).append( " (" ).append( getOldSupplierFrom() ).append( ")" );
        buffer.append( " supplierTo=" ).append( getSupplierTo() ).append( " (" ).append( getOldSupplierTo() ).append( ")" );
        buffer.append( " sellingPrice=" ).append( getSellingPrice() ).append( " (" ).append( getOldSellingPrice() ).append( ")" );
        buffer.append( " costPrice=" ).append( getCostPrice() ).append( " (" ).append( getOldCostPrice() ).append( ")" );
        buffer.append( " movementValue=" ).append( getMovementValue() ).append( " (" ).append( getOldMovementValue() ).append( ")" );
        buffer.append( " stockAccountingMethod=" ).append( getStockAccountingMethod() ).append( " (" ).append( getOldStockAccountingMethod() ).append( ")" );

        // These three values come from inherited methods; they are printed here but are not part
        // of equals or hashCode.
        buffer.append( " dtoAction=" ).append( getAction() );
        buffer.append( " dtoModified=" ).append( isModified() );
        buffer.append( " dtoPersisted=" ).append( isPersisted() );
        return buffer.toString();
    }

    /**
     * Folds the forty-two current columns in declaration order with multiplier 29, each null
     * column adding 0. int arithmetic wraps on overflow as Java defines it, so the same values
     * always give the same result. old_ slots and inherited state are left out, matching equals.
     */
    public int hashCode() {
        // Starting at 1 rather than 0 keeps leading null columns from vanishing: with companyCode
        // and orguCode both null, result is 29 after the first step and 841 after the second.
        int result = 1;
        // Order matters for the value: swapping two columns' steps changes the hash for most
        // inputs while equals stays the same, and both stay consistent as long as they cover the
        // same fields.
        result = 29 * result + ( ( companyCode != null )
                ? companyCode.hashCode()
                : 0 );
        result = 29 * result + ( ( orguCode != null )
                ? orguCode.hashCode()
                : 0 );
        result = 29 * result + ( ( orguCodeType != null )
                ? orguCodeType.hashCode()
                : 0 );
        // BigDecimal.hashCode depends on scale, in step with its equals, so movementTypeConst 2.0
        // and 2.00 hash differently.
        result = 29 * result + ( ( movementTypeConst != null )
                ? movementTypeConst.hashCode()
                : 0 );
        result = 29 * result + ( ( movementTypeName != null )
                ? movementTypeName.hashCode()
                : 0 );
        result = 29 * result + ( ( fromQuantityOld != null )
                ? fromQuantityOld.hashCode()
                : 0 );
        result = 29 * result + ( ( fromQuantityNew != null )
                ? fromQuantityNew.hashCode()
                : 0 );
        result = 29 * result + ( ( unomCodeFrom != null )
                ? unomCodeFrom.hashCode()
                : 0 );
        result = 29 * result + ( ( toQuantityOld != null )
                ? toQuantityOld.hashCode()
                : 0 );
        result = 29 * result + ( ( toQuantityNew != null )
                ? toQuantityNew.hashCode()
                : 0 );
        result = 29 * result + ( ( productCode != null )
                ? productCode.hashCode()
                : 0 );
        result = 29 * result + ( ( productName != null )
                ? productName.hashCode()
                : 0 );
        result = 29 * result + ( ( movementQty != null )
                ? movementQty.hashCode()
                : 0 );
        result = 29 * result + ( ( locationRefFrom != null )
                ? locationRefFrom.hashCode()
                : 0 );
        result = 29 * result + ( ( locationRefTo != null )
                ? locationRefTo.hashCode()
                : 0 );
        result = 29 * result + ( ( userLoginName != null )
                ? userLoginName.hashCode()
                : 0 );
        result = 29 * result + ( ( orguCodeFrom != null )
                ? orguCodeFrom.hashCode()
                : 0 );
        result = 29 * result + ( ( orguCodeTo != null )
                ? orguCodeTo.hashCode()
                : 0 );
        // Date.hashCode is derived from the millisecond time, so two distinct Date objects for the
        // same instant hash alike.
        result = 29 * result + ( ( stockMovementDateTime != null )
                ? stockMovementDateTime.hashCode()
                : 0 );
        result = 29 * result + ( ( categoryFrom != null )
                ? categoryFrom.hashCode()
                : 0 );
        result = 29 * result + ( ( categoryFromName != null )
                ? categoryFromName.hashCode()
                : 0 );
        result = 29 * result + ( ( categoryTo != null )
                ? categoryTo.hashCode()
                : 0 );
        result = 29 * result + ( ( categoryToName != null )
                ? categoryToName.hashCode()
                : 0 );
        result = 29 * result + ( ( conditionFrom != null )
                ? conditionFrom.hashCode()
                : 0 );
        result = 29 * result + ( ( conditionFromName != null )
                ? conditionFromName.hashCode()
                : 0 );
        result = 29 * result + ( ( conditionTo != null )
                ? conditionTo.hashCode()
                : 0 );
        result = 29 * result + ( ( conditionToName != null )
                ? conditionToName.hashCode()
                : 0 );
        result = 29 * result + ( ( authorisationCode != null )
                ? authorisationCode.hashCode()
                : 0 );
        result = 29 * result + ( ( returnNumber != null )
                ? returnNumber.hashCode()
                : 0 );
        result = 29 * result + ( ( exchangeNumber != null )
                ? exchangeNumber.hashCode()
                : 0 );
        result = 29 * result + ( ( documentReference != null )
                ? documentReference.hashCode()
                : 0 );
        result = 29 * result + ( ( barcode != null )
                ? barcode.hashCode()
                : 0 );
        result = 29 * result + ( ( productGroupCodeFrom != null )
                ? productGroupCodeFrom.hashCode()
                : 0 );
        result = 29 * result + ( ( productGroupCodeTo != null )
                ? productGroupCodeTo.hashCode()
                : 0 );
        result = 29 * result + ( ( reasonCode != null )
                ? reasonCode.hashCode()
                : 0 );
        result = 29 * result + ( ( reasonDesc != null )
                ? reasonDesc.hashCode()
                : 0 );
        result = 29 * result + ( ( supplierFrom != null )
                ? supplierFrom.hashCode()
                : 0 );
        result = 29 * result + ( ( supplierTo != null )
                ? supplierTo.hashCode()
                : 0 );
        result = 29 * result + ( ( sellingPrice != null )
                ? sellingPrice.hashCode()
                : 0 );
        result = 29 * result + ( ( costPrice != null )
                ? costPrice.hashCode()
                : 0 );
        result = 29 * result + ( ( movementValue != null )
                ? movementValue.hashCode()
                : 0 );
        result = 29 * result + ( ( stockAccountingMethod != null )
                ? stockAccountingMethod.hashCode()
                : 0 );
        // Every column is mutable, so this value changes whenever a current-value setter changes a
        // column; an instance used as a key in a hash-based collection must not have its current
        // columns changed while it is stored there.
        return result;
    }

    /**
     * Uses the same field set as hashCode: the forty-two current columns, each compared
     * null-safely, with old_ values and inherited state ignored. The first differing column
     * returns false, so the order of checks affects only how many comparisons run.
     */
    public boolean equals( Object o ) {
        // The same reference short-circuits all forty-two comparisons.
        if ( this == o ) {
            return true;
        }
        // instanceof rejects null and accepts subclasses, so equals(null) returns false without a
        // NullPointerException, and a subclass instance with matching columns equals a base
        // instance.
        if ( !( o instanceof StockAuditReportDTO ) ) {
            return false;
        }

        // Fields are read directly from the other object rather than through getters, so getter
        // overrides in a subclass do not affect comparison, unlike in toString.
        StockAuditReportDTO stockAuditReportDTO = ( StockAuditReportDTO ) o;

        // Null-safe check: when this side is non-null its equals decides; when it is null, the
        // other side must be null too. Example: null against C1 returns false, while null against
        // null moves on to the next column.
        if ( companyCode != null ? !companyCode.equals( stockAuditReportDTO.companyCode ) : stockAuditReportDTO.companyCode != null ) {
            return false;
        }
        if ( orguCode != null ? !orguCode.equals( stockAuditReportDTO.orguCode ) : stockAuditReportDTO.orguCode != null ) {
            return false;
        }
        if ( orguCodeType != null ? !orguCodeType.equals( stockAuditReportDTO.orguCodeType ) : stockAuditReportDTO.orguCodeType != null ) {
            return false;
        }
        // BigDecimal.equals compares value and scale, so movementTypeConst 1 does not equal 1.0
        // here even though compareTo would report them equal.
        if ( movementTypeConst != null ? !movementTypeConst.equals( stockAuditReportDTO.movementTypeConst ) : stockAuditReportDTO.movementTypeConst != null ) {
            return false;
        }
        if ( movementTypeName != null ? !movementTypeName.equals( stockAuditReportDTO.movementTypeName ) : stockAuditReportDTO.movementTypeName != null ) {
            return false;
        }
        if ( fromQuantityOld != null ? !fromQuantityOld.equals( stockAuditReportDTO.fromQuantityOld ) : stockAuditReportDTO.fromQuantityOld != null ) {
            return false;
        }
        if ( fromQuantityNew != null ? !fromQuantityNew.equals( stockAuditReportDTO.fromQuantityNew ) : stockAuditReportDTO.fromQuantityNew != null ) {
            return false;
        }
        if ( unomCodeFrom != null ? !unomCodeFrom.equals( stockAuditReportDTO.unomCodeFrom ) : stockAuditReportDTO.unomCodeFrom != null ) {
            return false;
        }
        if ( toQuantityOld != null ? !toQuantityOld.equals( stockAuditReportDTO.toQuantityOld ) : stockAuditReportDTO.toQuantityOld != null ) {
            return false;
        }
        if ( toQuantityNew != null ? !toQuantityNew.equals( stockAuditReportDTO.toQuantityNew ) : stockAuditReportDTO.toQuantityNew != null ) {
            return false;
        }
        if ( productCode != null ? !productCode.equals( stockAuditReportDTO.productCode ) : stockAuditReportDTO.productCode != null ) {
            return false;
        }
        if ( productName != null ? !productName.equals( stockAuditReportDTO.productName ) : stockAuditReportDTO.productName != null ) {
            return false;
        }
        if ( movementQty != null ? !movementQty.equals( stockAuditReportDTO.movementQty ) : stockAuditReportDTO.movementQty != null ) {
            return false;
        }
        if ( locationRefFrom != null ? !locationRefFrom.equals( stockAuditReportDTO.locationRefFrom ) : stockAuditReportDTO.locationRefFrom != null ) {
            return false;
        }
        if ( locationRefTo != null ? !locationRefTo.equals( stockAuditReportDTO.locationRefTo ) : stockAuditReportDTO.locationRefTo != null ) {
            return false;
        }
        if ( userLoginName != null ? !userLoginName.equals( stockAuditReportDTO.userLoginName ) : stockAuditReportDTO.userLoginName != null ) {
            return false;
        }
        if ( orguCodeFrom != null ? !orguCodeFrom.equals( stockAuditReportDTO.orguCodeFrom ) : stockAuditReportDTO.orguCodeFrom != null ) {
            return false;
        }
        if ( orguCodeTo != null ? !orguCodeTo.equals( stockAuditReportDTO.orguCodeTo ) : stockAuditReportDTO.orguCodeTo != null ) {
            return false;
        }
        // Date.equals compares getTime values, so two distinct Date objects for the same
        // millisecond match.
        if ( stockMovementDateTime != null ? !stockMovementDateTime.equals( stockAuditReportDTO.stockMovementDateTime ) : stockAuditReportDTO.stockMovementDateTime != null ) {
            return false;
        }
        if ( categoryFrom != null ? !categoryFrom.equals( stockAuditReportDTO.categoryFrom ) : stockAuditReportDTO.categoryFrom != null ) {
            return false;
        }
        if ( categoryFromName != null ? !categoryFromName.equals( stockAuditReportDTO.categoryFromName ) : stockAuditReportDTO.categoryFromName != null ) {
            return false;
        }
        if ( categoryTo != null ? !categoryTo.equals( stockAuditReportDTO.categoryTo ) : stockAuditReportDTO.categoryTo != null ) {
            return false;
        }
        if ( categoryToName != null ? !categoryToName.equals( stockAuditReportDTO.categoryToName ) : stockAuditReportDTO.categoryToName != null ) {
            return false;
        }
        if ( conditionFrom != null ? !conditionFrom.equals( stockAuditReportDTO.conditionFrom ) : stockAuditReportDTO.conditionFrom != null ) {
            return false;
        }
        if ( conditionFromName != null ? !conditionFromName.equals( stockAuditReportDTO.conditionFromName ) : stockAuditReportDTO.conditionFromName != null ) {
            return false;
        }
        if ( conditionTo != null ? !conditionTo.equals( stockAuditReportDTO.conditionTo ) : stockAuditReportDTO.conditionTo != null ) {
            return false;
        }
        if ( conditionToName != null ? !conditionToName.equals( stockAuditReportDTO.conditionToName ) : stockAuditReportDTO.conditionToName != null ) {
            return false;
        }
        if ( authorisationCode != null ? !authorisationCode.equals( stockAuditReportDTO.authorisationCode ) : stockAuditReportDTO.authorisationCode != null ) {
            return false;
        }
        if ( returnNumber != null ? !returnNumber.equals( stockAuditReportDTO.returnNumber ) : stockAuditReportDTO.returnNumber != null ) {
            return false;
        }
        if ( exchangeNumber != null ? !exchangeNumber.equals( stockAuditReportDTO.exchangeNumber ) : stockAuditReportDTO.exchangeNumber != null ) {
            return false;
        }
        if ( documentReference != null ? !documentReference.equals( stockAuditReportDTO.documentReference ) : stockAuditReportDTO.documentReference != null ) {
            return false;
        }
        if ( barcode != null ? !barcode.equals( stockAuditReportDTO.barcode ) : stockAuditReportDTO.barcode != null ) {
            return false;
        }
        if ( productGroupCodeFrom != null ? !productGroupCodeFrom.equals( stockAuditReportDTO.productGroupCodeFrom ) : stockAuditReportDTO.productGroupCodeFrom != null ) {
            return false;
        }
        if ( productGroupCodeTo != null ? !productGroupCodeTo.equals( stockAuditReportDTO.productGroupCodeTo ) : stockAuditReportDTO.productGroupCodeTo != null ) {
            return false;
        }
        if ( reasonCode != null ? !reasonCode.equals( stockAuditReportDTO.reasonCode ) : stockAuditReportDTO.reasonCode != null ) {
            return false;
        }
        if ( reasonDesc != null ? !reasonDesc.equals( stockAuditReportDTO.reasonDesc ) : stockAuditReportDTO.reasonDesc != null ) {
            return false;
        }
        if ( supplierFrom != null ? !supplierFrom.equals( stockAuditReportDTO.supplierFrom ) : stockAuditReportDTO.supplierFrom != null ) {
            return false;
        }
        if ( supplierTo != null ? !supplierTo.equals( stockAuditReportDTO.supplierTo ) : stockAuditReportDTO.supplierTo != null ) {
            return false;
        }
        // Prices compare with scale as well: a sellingPrice of 9.9 against 9.90 makes two
        // otherwise identical rows unequal.
        if ( sellingPrice != null ? !sellingPrice.equals( stockAuditReportDTO.sellingPrice ) : stockAuditReportDTO.sellingPrice != null ) {
            return false;
        }
        if ( costPrice != null ? !costPrice.equals( stockAuditReportDTO.costPrice ) : stockAuditReportDTO.costPrice != null ) {
            return false;
        }
        if ( movementValue != null ? !movementValue.equals( stockAuditReportDTO.movementValue ) : stockAuditReportDTO.movementValue != null ) {
            return false;
        }
        if ( stockAccountingMethod != null ? !stockAccountingMethod.equals( stockAuditReportDTO.stockAccountingMethod ) : stockAuditReportDTO.stockAccountingMethod != null ) {
            return false;
        }

        // Reached only when all forty-two current columns match, with null matching only null.
        return true;
    }
}
