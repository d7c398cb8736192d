/*
 * Declares a stock move record as a persistence entity, built from String codes, BigDecimals,
 * Dates and ints. Its 44 properties are a subset of IDwStockMovementDTO's, with the same names and
 * types. It has no cost centre, customer, company, consignment, org type, single org unit, product
 * group or selling code. All setters are declared first and the getters follow in a different
 * order, but every setter has a getter of the same type.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The interface definition for the stock move 
 * 
 */
public interface IStockMoveDTO  extends IPersistenceEntity
{

    /**
     * Setters are not grouped by side, so the From and To halves of a pair can be far apart. When
     * adding a paired field, check that both halves exist.
     */
    public void setCategoryTo(BigDecimal categoryTo) ;

    public void setConditionFrom(BigDecimal conditionFrom) ;

    public void setCategoryFrom(BigDecimal categoryFrom) ;

    public void setAuthCode(String authCode) ;

    /**
     * Accounting method and movement type are ints, as on the warehouse movement record. Category
     * and condition are BigDecimal.
     */
    public void setAccountingMethod(int accountingMethod) ;

    public void setConditionTo(BigDecimal conditionTo) ;

    public void setCostPrice(BigDecimal costPrice) ;

    public void setCurrencyFrom(String currencyFrom) ;

    public void setCurrencyTo(String currencyTo) ;

    public void setDatePublished(Date datePublished) ;

    public void setDocumentLineNumber(BigDecimal documentLineNumber) ;

    public void setDocumentLineStatus(BigDecimal documentLineStatus) ;

    public void setSupplierTo(String supplierTo) ;

    public void setSupplierFrom(String supplierFrom) ;

    /**
     * The To quantities are declared among the supplier and document setters, away from the From
     * quantities further down. Each side still has its own Old and New values.
     */
    public void setToQtyNew(BigDecimal toQtyNew) ;

    public void setToQtyOld(BigDecimal toQtyOld) ;

    public void setDocumentRef(String documentRef) ;

    public void setExchangeNo(String exchangeNo) ;

    public void setFromQtyNew(BigDecimal fromQtyNew) ;

    public void setFromQtyOld(BigDecimal fromQtyOld) ;

    public void setFromValueNew(BigDecimal fromValueNew) ;

    public void setFromValueOld(BigDecimal fromValueOld) ;

    public void setLocationFrom(String locationFrom) ;

    public void setLocationTo(String locationTo) ;

    public void setLogonName(String logonName) ;

    public void setMovementDate(Date movementDate) ;

    public void setMovementType(int movementType) ;

    public void setOrguCodeFrom(String orguCodeFrom) ;

    public void setOrguCodeTo(String orguCodeTo) ;

    public void setProdSku(String prodSku) ;

    /**
     * The single quantity and value are separate from the per-side Old/New quantities and values,
     * and no method here derives one from the others.
     */
    public void setQuantity(BigDecimal quantity) ;

    public void setReasonCode(String reasonCode) ;

    public void setReasonType(String reasonType) ;

    public void setReturnNumber(String returnNumber) ;

    public void setReturnPrice(BigDecimal returnPrice) ;

    public void setSellPrice(BigDecimal sellPrice) ;

    public void setStockOwner(String stockOwner) ;

    public void setToValueNew(BigDecimal toValueNew) ;

    public void setToValueOld(BigDecimal toValueOld) ;

    public void setTxnDate(Date txnDate) ;

    public void setTxnNumber(BigDecimal txnNumber) ;

    public void setUnomCodeFrom(String unomCodeFrom) ;

    public void setUnomCodeTo(String unomCodeTo) ;

    public void setValue(BigDecimal value) ;

    /**
     * Getters start here and run roughly in reverse alphabetical order. They do not mirror the
     * setter order.
     */
    public BigDecimal getValue() ;

    public int getAccountingMethod() ;

    public String getUnomCodeTo() ;

    public String getUnomCodeFrom() ;

    public BigDecimal getTxnNumber() ;

    public Date getTxnDate() ;

    public BigDecimal getToValueOld() ;

    public BigDecimal getToValueNew() ;

    public BigDecimal getToQtyOld() ;

    public BigDecimal getToQtyNew() ;

    public String getSupplierTo() ;

    public String getSupplierFrom() ;

    public String getStockOwner() ;

    public BigDecimal getSellPrice() ;

    public BigDecimal getReturnPrice() ;

    public String getReturnNumber() ;

    public String getReasonCode() ;

    public String getReasonType() ;

    public BigDecimal getQuantity() ;

    public String getProdSku() ;

    public String getOrguCodeTo() ;

    public String getOrguCodeFrom() ;

    public int getMovementType() ;

    public Date getMovementDate() ;

    public String getLogonName() ;

    public String getLocationTo() ;

    public String getLocationFrom() ;

    public BigDecimal getFromValueOld() ;

    public BigDecimal getFromValueNew() ;

    public BigDecimal getFromQtyOld() ;

    public BigDecimal getFromQtyNew() ;

    public String getExchangeNo() ;

    public String getDocumentRef() ;

    public BigDecimal getDocumentLineStatus() ;

    public BigDecimal getDocumentLineNumber() ;

    public Date getDatePublished() ;

    public String getCurrencyTo() ;

    public String getCurrencyFrom() ;

    public BigDecimal getCostPrice() ;

    public BigDecimal getConditionTo() ;

    public BigDecimal getConditionFrom() ;

    public BigDecimal getCategoryTo() ;

    public BigDecimal getCategoryFrom() ;

    public String getAuthCode() ;

}
