/*
 * Holds the data of one stock move as a flat set of independent properties, each with a plain
 * setter and getter, and exposes it through IStockMoveDTO while inheriting persistence behaviour
 * from BasePersistenceEntity. Persistence or domain code fills the object through the setters and
 * reads it back through the getters. No method reads or writes more than one field, so calls may
 * come in any order and nothing checks that related values agree. The two methods at the top
 * supply the class's table-name constant and a change-column map that is empty on each call.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.stockmovement.IStockMoveDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class StockMoveBase extends BasePersistenceEntity implements IStockMoveDTO {

    /**
     * Fixed for the class and returned unchanged by getTableName; StockMovementTypeBase follows
     * the same pattern with its own constant.
     */
    private static final String TABLE_NAME = "";

    /**
     * Builds a new empty raw HashMap on each call, so a caller that adds entries changes only its
     * own map, and the next call again starts empty.
     */
    public HashMap getChangeXMLColumns() {
        return new HashMap();
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Reference fields start as null and the two int fields as 0 until a setter runs. Nothing here
     * fills defaults, so a getter on a fresh instance returns null or 0.
     */
    private BigDecimal categoryTo;
    private BigDecimal conditionFrom;
    private BigDecimal categoryFrom;
    private String authCode;
    /**
     * Unlike the BigDecimal fields around it, this is a primitive int. It can never be null and
     * reads as 0 when unset, which callers cannot tell apart from an explicit 0.
     */
    private int accountingMethod;
    private BigDecimal conditionTo;
    private BigDecimal costPrice;
    private String currencyFrom;
    private String currencyTo;
    /**
     * The Date fields keep the very instance passed in. java.util.Date is mutable, so a caller
     * that later changes its Date object also changes what this object returns.
     */
    private Date datePublished;
    private BigDecimal documentLineNumber;
    private BigDecimal documentLineStatus;
    private String supplierTo;
    private String supplierFrom;
    /**
     * The quantity and value fields, from/to and old/new alike, are stored separately and none is
     * derived from another. For example, setting quantity 5 and toQtyOld 10 leaves toQtyNew at
     * whatever was last set, or null if never set.
     */
    private BigDecimal toQtyNew;
    private BigDecimal toQtyOld;
    private String documentRef;
    private String exchangeNo;
    private BigDecimal fromQtyNew;
    private BigDecimal fromQtyOld;
    private BigDecimal fromValueNew;
    private BigDecimal fromValueOld;
    private String locationFrom;
    private String locationTo;
    private String logonName;
    private Date movementDate;
    /**
     * Primitive like accountingMethod: it defaults to 0 and accepts any int, since no range is
     * checked here.
     */
    private int movementType;
    private String orguCodeFrom;
    private String orguCodeTo;
    private String prodSku;
    private BigDecimal quantity;
    private String reasonCode;
    private String reasonType;
    private String returnNumber;
    private BigDecimal returnPrice;
    private BigDecimal sellPrice;
    private String stockOwner;
    private BigDecimal toValueNew;
    private BigDecimal toValueOld;
    private Date txnDate;
    private BigDecimal txnNumber;
    private String unomCodeFrom;
    private String unomCodeTo;
    private BigDecimal value;

    /**
     * Each setter assigns its argument directly, with no null check, trimming or validation, and
     * overwrites any earlier value.
     */
    public void setCategoryTo(BigDecimal categoryTo) {
        this.categoryTo = categoryTo;
    }

    public void setConditionFrom(BigDecimal conditionFrom) {
        this.conditionFrom = conditionFrom;
    }

    public void setCategoryFrom(BigDecimal categoryFrom) {
        this.categoryFrom = categoryFrom;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Any int is stored, including negatives; this class enforces no set of allowed methods.
     */
    public void setAccountingMethod(int accountingMethod) {
        this.accountingMethod = accountingMethod;
    }

    public void setConditionTo(BigDecimal conditionTo) {
        this.conditionTo = conditionTo;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public void setCurrencyFrom(String currencyFrom) {
        this.currencyFrom = currencyFrom;
    }

    public void setCurrencyTo(String currencyTo) {
        this.currencyTo = currencyTo;
    }

    /**
     * Keeps the caller's Date reference, not a copy, so later changes to that Date show through
     * the getter.
     */
    public void setDatePublished(Date datePublished) {
        this.datePublished = datePublished;
    }

    public void setDocumentLineNumber(BigDecimal documentLineNumber) {
        this.documentLineNumber = documentLineNumber;
    }

    public void setDocumentLineStatus(BigDecimal documentLineStatus) {
        this.documentLineStatus = documentLineStatus;
    }

    public void setSupplierTo(String supplierTo) {
        this.supplierTo = supplierTo;
    }

    public void setSupplierFrom(String supplierFrom) {
        this.supplierFrom = supplierFrom;
    }

    public void setToQtyNew(BigDecimal toQtyNew) {
        this.toQtyNew = toQtyNew;
    }

    public void setToQtyOld(BigDecimal toQtyOld) {
        this.toQtyOld = toQtyOld;
    }

    public void setDocumentRef(String documentRef) {
        this.documentRef = documentRef;
    }

    public void setExchangeNo(String exchangeNo) {
        this.exchangeNo = exchangeNo;
    }

    public void setFromQtyNew(BigDecimal fromQtyNew) {
        this.fromQtyNew = fromQtyNew;
    }

    public void setFromQtyOld(BigDecimal fromQtyOld) {
        this.fromQtyOld = fromQtyOld;
    }

    public void setFromValueNew(BigDecimal fromValueNew) {
        this.fromValueNew = fromValueNew;
    }

    public void setFromValueOld(BigDecimal fromValueOld) {
        this.fromValueOld = fromValueOld;
    }

    public void setLocationFrom(String locationFrom) {
        this.locationFrom = locationFrom;
    }

    public void setLocationTo(String locationTo) {
        this.locationTo = locationTo;
    }

    public void setLogonName(String logonName) {
        this.logonName = logonName;
    }

    public void setMovementDate(Date movementDate) {
        this.movementDate = movementDate;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public void setOrguCodeFrom(String orguCodeFrom) {
        this.orguCodeFrom = orguCodeFrom;
    }

    public void setOrguCodeTo(String orguCodeTo) {
        this.orguCodeTo = orguCodeTo;
    }

    public void setProdSku(String prodSku) {
        this.prodSku = prodSku;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public void setReturnNumber(String returnNumber) {
        this.returnNumber = returnNumber;
    }

    public void setReturnPrice(BigDecimal returnPrice) {
        this.returnPrice = returnPrice;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setStockOwner(String stockOwner) {
        this.stockOwner = stockOwner;
    }

    public void setToValueNew(BigDecimal toValueNew) {
        this.toValueNew = toValueNew;
    }

    public void setToValueOld(BigDecimal toValueOld) {
        this.toValueOld = toValueOld;
    }

    /**
     * Stores the reference as given; passing null clears a previously set transaction date.
     */
    public void setTxnDate(Date txnDate) {
        this.txnDate = txnDate;
    }

    public void setTxnNumber(BigDecimal txnNumber) {
        this.txnNumber = txnNumber;
    }

    public void setUnomCodeFrom(String unomCodeFrom) {
        this.unomCodeFrom = unomCodeFrom;
    }

    public void setUnomCodeTo(String unomCodeTo) {
        this.unomCodeTo = unomCodeTo;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    /**
     * Returns the stored BigDecimal itself. Because BigDecimal is immutable, callers cannot alter
     * this object's value through it.
     */
    public BigDecimal getValue() {
        return this.value;
    }

    public String getUnomCodeTo() {
        return unomCodeTo;
    }

    public String getUnomCodeFrom() {
        return unomCodeFrom;
    }

    public BigDecimal getTxnNumber() {
        return txnNumber;
    }

    /**
     * Hands out the same Date instance that was set, so mutating the result alters this object's
     * txnDate as well.
     */
    public Date getTxnDate() {
        return txnDate;
    }

    public BigDecimal getToValueOld() {
        return toValueOld;
    }

    public BigDecimal getToValueNew() {
        return toValueNew;
    }

    public BigDecimal getToQtyOld() {
        return toQtyOld;
    }

    public BigDecimal getToQtyNew() {
        return toQtyNew;
    }

    public String getSupplierTo() {
        return supplierTo;
    }

    public String getSupplierFrom() {
        return supplierFrom;
    }

    public String getStockOwner() {
        return stockOwner;
    }

    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public BigDecimal getReturnPrice() {
        return returnPrice;
    }

    public String getReturnNumber() {
        return returnNumber;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonType() {
        return reasonType;
    }

    /**
     * Returns null if no quantity was set, so callers doing arithmetic on it must check first.
     */
    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getProdSku() {
        return prodSku;
    }

    public String getOrguCodeTo() {
        return orguCodeTo;
    }

    public String getOrguCodeFrom() {
        return orguCodeFrom;
    }

    /**
     * Returns 0 when setMovementType was never called.
     */
    public int getMovementType() {
        return movementType;
    }

    public Date getMovementDate() {
        return movementDate;
    }

    public String getLogonName() {
        return logonName;
    }

    public String getLocationTo() {
        return locationTo;
    }

    public String getLocationFrom() {
        return locationFrom;
    }

    public BigDecimal getFromValueOld() {
        return fromValueOld;
    }

    public BigDecimal getFromValueNew() {
        return fromValueNew;
    }

    public BigDecimal getFromQtyOld() {
        return fromQtyOld;
    }

    public BigDecimal getFromQtyNew() {
        return fromQtyNew;
    }

    public String getExchangeNo() {
        return exchangeNo;
    }

    public String getDocumentRef() {
        return documentRef;
    }

    public BigDecimal getDocumentLineStatus() {
        return documentLineStatus;
    }

    public BigDecimal getDocumentLineNumber() {
        return documentLineNumber;
    }

    public Date getDatePublished() {
        return datePublished;
    }

    public String getCurrencyTo() {
        return currencyTo;
    }

    public String getCurrencyFrom() {
        return currencyFrom;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public BigDecimal getConditionTo() {
        return conditionTo;
    }

    public BigDecimal getConditionFrom() {
        return conditionFrom;
    }

    public BigDecimal getCategoryTo() {
        return categoryTo;
    }

    public BigDecimal getCategoryFrom() {
        return categoryFrom;
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * Returns 0 if setAccountingMethod was never called, the same default as movementType.
     */
    public int getAccountingMethod() {
        return accountingMethod;
    }

}
