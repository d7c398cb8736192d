/*
 * Holds one stock movement record as a flat set of private fields, each with a getter and a setter
 * declared by IDwStockMovementDTO. No method computes, checks or converts anything: each setter
 * stores its argument as given and each getter returns the stored value, so a record holds only
 * what callers have set on it. In this package, DwStockMovementsUpdater gets IDwStockMovement
 * instances, which are of this DTO type, fills each one through setUpData and hands it to a DAO
 * save call within a transaction context. Because equals and hashCode are not overridden, two
 * records with identical field values still compare unequal.
 */
package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.persistence.stockhistory.IDwStockMovementDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data warehouse table class which represents stock movements.
 */
public  class DwStockMovementBase implements IDwStockMovementDTO {
   
    /** Table name of business entity.*/
    private static final String TABLE_NAME = "";

    /** Movement header field groups.*/
    private String companyCode;
    /**
     * Stored exactly as received; nothing links orguCode to orguCodeFrom or orguCodeTo, so a
     * caller must set each of them it needs.
     */
    private String orguCode;
    private String orgTypeName;
    /**
     * An int, so it reads 0 until setMovementType is called; a stored 0 and a value never set
     * cannot be told apart, whereas the BigDecimal and String fields stay null until set.
     */
    private int movementType;

    /** Core stock movement field values.*/
    private BigDecimal fromQtyOld;
    /**
     * The old and new quantities for the source and destination sides are four separate values,
     * and the class never derives one from another or checks them against quantity; with
     * fromQtyOld 10 and quantity 3, fromQtyNew stays null rather than becoming 7 unless the caller
     * sets it.
     */
    private BigDecimal fromQtyNew;
    private String unomCodeFrom;
    private String unomCodeTo;
    private BigDecimal toQtyOld;
    private BigDecimal toQtyNew;
    private String prodSku;
    private BigDecimal quantity;
    private String locationFrom;
    private String locationTo;
    private String logonName;
    private String orguCodeFrom;
    private String orguCodeTo;
    private Date movementDate;
    /**
     * Category and condition are BigDecimal here and may be null, whereas DwStockPositionBase
     * keeps its stock category and condition as int fields that default to 0.
     */
    private BigDecimal conditionFrom;
    private BigDecimal categoryFrom;
    private BigDecimal categoryTo;
    private BigDecimal conditionTo;

    /** Other stock movement field values. */
    private String authCode;
    private String returnNumber;
    private String exchangeNo;
    private String documentRef;
    private String sellingCode;
    private String productGroupFrom;
    private String productGroupTo;
    private String reasonCode;
    private String reasonType;
    private String consignmentNoFrom;
    private String consignmentNoTo;
    private String supplierFrom;
    private String supplierTo;
    private BigDecimal sellPrice;
    private BigDecimal costPrice;
    private String currencyFrom;
    /**
     * The value fields follow the same pattern as the quantity fields: fromValueOld, fromValueNew,
     * toValueOld, toValueNew and value are each set on their own, with no arithmetic between them
     * and no check that currencyFrom and currencyTo agree.
     */
    private BigDecimal fromValueOld;
    private BigDecimal fromValueNew;
    private String currencyTo;
    private BigDecimal toValueOld;
    private BigDecimal toValueNew;
    private BigDecimal value;
    /**
     * Like movementType, this is an int and reads 0 until it is set.
     */
    private int accountingMethod;
    private Date datePublished;
    /**
     * The transaction number, document line number and document line status are BigDecimal rather
     * than int, so they can be null and can hold values beyond the int range.
     */
    private BigDecimal txnNumber;
    private String costCentre;
    private BigDecimal documentLineNumber;
    private BigDecimal documentLineStatus;
    private BigDecimal returnPrice;
    private String stockOwner;
    private String customerFrom;
    private String customerTo;
    /**
     * The three Date fields, movementDate, datePublished and txnDate, hold the caller's own Date
     * object; java.util.Date is mutable, so changing that object after calling the setter also
     * changes what the getter returns.
     */
    private Date txnDate;
    
    
	/**
	 * Getters return the field directly with no default, so an unset categoryTo comes back as null
	 * and any caller doing arithmetic on it must handle null first.
	 */
	@Override
    public BigDecimal getCategoryTo() {
		return categoryTo;
	}


	@Override
    public BigDecimal getCategoryFrom() {
		return categoryFrom;
	}


	@Override
    public String getAuthCode() {
		return authCode;
	}


	/**
	 * Returns the raw int; 0 comes back both when 0 was set and when setAccountingMethod was never
	 * called.
	 */
	@Override
    public int getAccountingMethod() {
		return accountingMethod;
	}


	@Override
    public String getCompanyCode() {
		return companyCode;
	}


	@Override
    public BigDecimal getConditionFrom() {
		return conditionFrom;
	}


	@Override
    public BigDecimal getConditionTo() {
		return conditionTo;
	}


	@Override
    public String getConsignmentNoFrom() {
		return consignmentNoFrom;
	}


	@Override
    public String getConsignmentNoTo() {
		return consignmentNoTo;
	}


	@Override
    public String getCostCentre() {
		return costCentre;
	}


	@Override
    public BigDecimal getCostPrice() {
		return costPrice;
	}


	@Override
    public String getCurrencyFrom() {
		return currencyFrom;
	}


	@Override
    public String getCurrencyTo() {
		return currencyTo;
	}


	@Override
    public String getCustomerFrom() {
		return customerFrom;
	}


	@Override
    public String getCustomerTo() {
		return customerTo;
	}


	/**
	 * Returns the stored Date reference, not a copy, so a caller that mutates the result also
	 * alters this record's datePublished.
	 */
	@Override
    public Date getDatePublished() {
		return datePublished;
	}


	@Override
    public BigDecimal getDocumentLineNumber() {
		return documentLineNumber;
	}


	@Override
    public BigDecimal getDocumentLineStatus() {
		return documentLineStatus;
	}


	@Override
    public String getDocumentRef() {
		return documentRef;
	}


	@Override
    public String getExchangeNo() {
		return exchangeNo;
	}


	@Override
    public BigDecimal getFromQtyNew() {
		return fromQtyNew;
	}


	@Override
    public BigDecimal getFromQtyOld() {
		return fromQtyOld;
	}


	@Override
    public BigDecimal getFromValueNew() {
		return fromValueNew;
	}


	@Override
    public BigDecimal getFromValueOld() {
		return fromValueOld;
	}


	@Override
    public String getLocationFrom() {
		return locationFrom;
	}


	@Override
    public String getLocationTo() {
		return locationTo;
	}


	@Override
    public String getLogonName() {
		return logonName;
	}


	@Override
    public Date getMovementDate() {
		return movementDate;
	}


	@Override
    public int getMovementType() {
		return movementType;
	}


	@Override
    public String getOrgTypeName() {
		return orgTypeName;
	}


	@Override
    public String getOrguCode() {
		return orguCode;
	}


	@Override
    public String getOrguCodeFrom() {
		return orguCodeFrom;
	}


	@Override
    public String getOrguCodeTo() {
		return orguCodeTo;
	}


	@Override
    public String getProdSku() {
		return prodSku;
	}


	@Override
    public String getProductGroupTo() {
		return productGroupTo;
	}


	/**
	 * Quantity is stored apart from the four old and new quantity fields; reading it says nothing
	 * about them, and an unset quantity returns null.
	 */
	@Override
    public BigDecimal getQuantity() {
		return quantity;
	}


	@Override
    public String getReasonCode() {
		return reasonCode;
	}


	@Override
    public String getReasonType() {
		return reasonType;
	}


	@Override
    public String getReturnNumber() {
		return returnNumber;
	}


	@Override
    public BigDecimal getReturnPrice() {
		return returnPrice;
	}


	@Override
    public String getSellingCode() {
		return sellingCode;
	}


	@Override
    public BigDecimal getSellPrice() {
		return sellPrice;
	}


	@Override
    public String getStockOwner() {
		return stockOwner;
	}


	@Override
    public String getSupplierFrom() {
		return supplierFrom;
	}


	@Override
    public BigDecimal getToQtyNew() {
		return toQtyNew;
	}


	@Override
    public BigDecimal getToQtyOld() {
		return toQtyOld;
	}


	@Override
    public BigDecimal getToValueNew() {
		return toValueNew;
	}


	@Override
    public BigDecimal getToValueOld() {
		return toValueOld;
	}


	@Override
    public Date getTxnDate() {
		return txnDate;
	}


	@Override
    public BigDecimal getTxnNumber() {
		return txnNumber;
	}


	@Override
    public String getUnomCodeFrom() {
		return unomCodeFrom;
	}


	@Override
    public BigDecimal getValue() {
		return value;
	}


	@Override
    public String getUnomCodeTo() {
		return unomCodeTo;
	}


	@Override
    public String getSupplierTo() {
		return supplierTo;
	}


	@Override
    public String getProductGroupFrom() {
		return productGroupFrom;
	}


	/**
	 * This setter names its parameter newValue but behaves like the rest: it stores the argument,
	 * null included, with no trimming or validation.
	 */
	@Override
    public void setCompanyCode(final String newValue) {
		this.companyCode = newValue;
	}


	@Override
    public void setCategoryTo(final BigDecimal categoryTo) {
		this.categoryTo = categoryTo;
	}


	@Override
    public void setCategoryFrom(final BigDecimal categoryFrom) {
		this.categoryFrom = categoryFrom;
	}


	@Override
    public void setAuthCode(final String authCode) {
		this.authCode = authCode;
	}


	/**
	 * Accepts any int, including negative values; no range is enforced here.
	 */
	@Override
    public void setAccountingMethod(final int accountingMethod) {
		this.accountingMethod = accountingMethod;
	}


	@Override
    public void setConditionFrom(final BigDecimal conditionFrom) {
		this.conditionFrom = conditionFrom;
	}


	@Override
    public void setToQtyNew(final BigDecimal toQtyNew) {
		this.toQtyNew = toQtyNew;
	}


	@Override
    public void setSupplierFrom(final String supplierFrom) {
		this.supplierFrom = supplierFrom;
	}


	@Override
    public void setStockOwner(final String stockOwner) {
		this.stockOwner = stockOwner;
	}


	@Override
    public void setSellPrice(final BigDecimal sellPrice) {
		this.sellPrice = sellPrice;
	}


	@Override
    public void setSellingCode(final String sellingCode) {
		this.sellingCode = sellingCode;
	}


	@Override
    public void setReturnPrice(final BigDecimal returnPrice) {
		this.returnPrice = returnPrice;
	}


	@Override
    public void setReturnNumber(final String returnNumber) {
		this.returnNumber = returnNumber;
	}


	@Override
    public void setReasonCode(final String reasonCode) {
		this.reasonCode = reasonCode;
	}


	@Override
    public void setReasonType(final String reasonType) {
		this.reasonType = reasonType;
	}


	@Override
    public void setQuantity(final BigDecimal quantity) {
		this.quantity = quantity;
	}


	@Override
    public void setProductGroupTo(final String productGroupTo) {
		this.productGroupTo = productGroupTo;
	}


	@Override
    public void setProdSku(final String prodSku) {
		this.prodSku = prodSku;
	}


	@Override
    public void setOrguCodeTo(final String orguCodeTo) {
		this.orguCodeTo = orguCodeTo;
	}


	@Override
    public void setOrguCodeFrom(final String orguCodeFrom) {
		this.orguCodeFrom = orguCodeFrom;
	}


	@Override
    public void setOrguCode(final String orguCode) {
		this.orguCode = orguCode;
	}


	@Override
    public void setOrgTypeName(final String orgTypeName) {
		this.orgTypeName = orgTypeName;
	}


	@Override
    public void setMovementType(final int movementType) {
		this.movementType = movementType;
	}


	/**
	 * Stores the given Date reference, so later changes the caller makes to that object show
	 * through getMovementDate.
	 */
	@Override
    public void setMovementDate(final Date movementDate) {
		this.movementDate = movementDate;
	}


	@Override
    public void setLogonName(final String logonName) {
		this.logonName = logonName;
	}


	@Override
    public void setLocationTo(final String locationTo) {
		this.locationTo = locationTo;
	}


	@Override
    public void setLocationFrom(final String locationFrom) {
		this.locationFrom = locationFrom;
	}


	@Override
    public void setFromValueOld(final BigDecimal fromValueOld) {
		this.fromValueOld = fromValueOld;
	}


	@Override
    public void setFromValueNew(final BigDecimal fromValueNew) {
		this.fromValueNew = fromValueNew;
	}


	@Override
    public void setFromQtyOld(final BigDecimal fromQtyOld) {
		this.fromQtyOld = fromQtyOld;
	}


	@Override
    public void setFromQtyNew(final BigDecimal fromQtyNew) {
		this.fromQtyNew = fromQtyNew;
	}


	@Override
    public void setExchangeNo(final String exchangeNo) {
		this.exchangeNo = exchangeNo;
	}


	@Override
    public void setDocumentRef(final String documentRef) {
		this.documentRef = documentRef;
	}


	@Override
    public void setDocumentLineStatus(final BigDecimal documentLineStatus) {
		this.documentLineStatus = documentLineStatus;
	}


	@Override
    public void setDocumentLineNumber(final BigDecimal documentLineNumber) {
		this.documentLineNumber = documentLineNumber;
	}


	@Override
    public void setDatePublished(final Date datePublished) {
		this.datePublished = datePublished;
	}


	@Override
    public void setCustomerTo(final String customerTo) {
		this.customerTo = customerTo;
	}


	@Override
    public void setCustomerFrom(final String customerFrom) {
		this.customerFrom = customerFrom;
	}


	@Override
    public void setCurrencyTo(final String currencyTo) {
		this.currencyTo = currencyTo;
	}


	@Override
    public void setCurrencyFrom(final String currencyFrom) {
		this.currencyFrom = currencyFrom;
	}


	@Override
    public void setCostPrice(final BigDecimal costPrice) {
		this.costPrice = costPrice;
	}


	@Override
    public void setCostCentre(final String costCentre) {
		this.costCentre = costCentre;
	}


	@Override
    public void setConsignmentNoTo(final String consignmentNoTo) {
		this.consignmentNoTo = consignmentNoTo;
	}


	@Override
    public void setConditionTo(final BigDecimal conditionTo) {
		this.conditionTo = conditionTo;
	}


	@Override
    public void setConsignmentNoFrom(final String consignmentNoFrom) {
		this.consignmentNoFrom = consignmentNoFrom;
	}


	/**
	 * Replaces value rather than adding to it, so calling setValue twice keeps only the second
	 * argument, unlike the addTo methods declared on IDwProductStockMovement.
	 */
	@Override
    public void setValue(final BigDecimal value) {
		this.value = value;
	}


	@Override
    public void setUnomCodeFrom(final String unomCodeFrom) {
		this.unomCodeFrom = unomCodeFrom;
	}


	@Override
    public void setTxnNumber(final BigDecimal txnNumber) {
		this.txnNumber = txnNumber;
	}


	@Override
    public void setTxnDate(final Date txnDate) {
		this.txnDate = txnDate;
	}


	@Override
    public void setToValueNew(final BigDecimal toValueNew) {
		this.toValueNew = toValueNew;
	}


	@Override
    public void setToValueOld(final BigDecimal toValueOld) {
		this.toValueOld = toValueOld;
	}


	@Override
    public void setToQtyOld(final BigDecimal toQtyOld) {
		this.toQtyOld = toQtyOld;
	}


	@Override
    public void setUnomCodeTo(final String unomCodeTo) {
		this.unomCodeTo = unomCodeTo;
	}


	@Override
    public void setSupplierTo(final String supplierTo) {
		this.supplierTo = supplierTo;
	}


	/**
	 * No setter reads or changes another field, so the order in which callers set fields has no
	 * effect on the final record.
	 */
	@Override
    public void setProductGroupFrom(final String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}

}
