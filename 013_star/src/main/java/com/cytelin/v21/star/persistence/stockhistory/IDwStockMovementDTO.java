/*
 * Declares a flat record of one stock movement in which every value is a String code, BigDecimal,
 * Date or int, with no PrimaryKey or entity types. Most attributes come in From/To pairs for the
 * two sides of the move, and the quantity and value of each side also carry Old/New pairs. All 55
 * setters have a getter of the same name and type, declared afterwards in the same order. The
 * record does not extend IPersistenceEntity.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import java.math.BigDecimal;
import java.util.Date;

public interface IDwStockMovementDTO
{
    /**
     * Accounting method and movement type are the only int properties. Every other number,
     * category and condition included, is a BigDecimal, so an int source value must be converted
     * to a BigDecimal before it is set.
     */
    public void setAccountingMethod(int accountingMethod);

    public void setAuthCode(String authCode);

    /**
     * Category and condition are BigDecimal From/To pairs here. IDwStockPositionDTO in this
     * package holds stock category and condition as ints.
     */
    public void setCategoryFrom(BigDecimal categoryFrom);

    public void setCategoryTo(BigDecimal categoryTo);

    public void setCompanyCode(String companyCode);

    public void setConditionFrom(BigDecimal conditionFrom);

    public void setConditionTo(BigDecimal conditionTo);

    public void setConsignmentNoFrom(String consignmentNoFrom);

    public void setConsignmentNoTo(String consignmentNoTo);

    public void setCostCentre(String costCentre);

    public void setCostPrice(BigDecimal costPrice);

    public void setCurrencyFrom(String currencyFrom);

    public void setCurrencyTo(String currencyTo);

    public void setCustomerFrom(String customerFrom);

    public void setCustomerTo(String customerTo);

    public void setDatePublished(Date datePublished);

    public void setDocumentLineNumber(BigDecimal documentLineNumber);

    public void setDocumentLineStatus(BigDecimal documentLineStatus);

    public void setDocumentRef(String documentRef);

    public void setExchangeNo(String exchangeNo);

    /**
     * The From side has Old and New quantities and values, and the To side repeats the set. Each
     * record therefore holds four quantities and four values beside the single quantity and value.
     */
    public void setFromQtyNew(BigDecimal fromQtyNew);

    public void setFromQtyOld(BigDecimal fromQtyOld);

    public void setFromValueNew(BigDecimal fromValueNew);

    public void setFromValueOld(BigDecimal fromValueOld);

    public void setLocationFrom(String locationFrom);

    public void setLocationTo(String locationTo);

    public void setLogonName(String logonName);

    public void setMovementDate(Date movementDate);

    public void setMovementType(int movementType);

    public void setOrgTypeName(String orgTypeName);

    /**
     * A single orguCode sits beside the orguCodeFrom/orguCodeTo pair, so each record holds three
     * org unit codes, each with its own setter.
     */
    public void setOrguCode(String orguCode);

    public void setOrguCodeFrom(String orguCodeFrom);

    public void setOrguCodeTo(String orguCodeTo);

    public void setProdSku(String prodSku);

    public void setProductGroupFrom(String productGroupFrom);

    public void setProductGroupTo(String productGroupTo);

    public void setQuantity(BigDecimal quantity);

    public void setReasonCode(String reasonCode);

    public void setReasonType(String reasonType);

    public void setReturnNumber(String returnNumber);

    public void setReturnPrice(BigDecimal returnPrice);

    public void setSellPrice(BigDecimal sellPrice);

    public void setSellingCode(String sellingCode);

    public void setStockOwner(String stockOwner);

    public void setSupplierFrom(String supplierFrom);

    public void setSupplierTo(String supplierTo);

    public void setToQtyNew(BigDecimal toQtyNew);

    public void setToQtyOld(BigDecimal toQtyOld);

    public void setToValueNew(BigDecimal toValueNew);

    public void setToValueOld(BigDecimal toValueOld);

    public void setTxnDate(Date txnDate);

    public void setTxnNumber(BigDecimal txnNumber);

    public void setUnomCodeFrom(String unomCodeFrom);

    public void setUnomCodeTo(String unomCodeTo);

    /**
     * Nothing in the interface ties the single value and quantity to the per-side Old/New figures,
     * so each has to be set on its own.
     */
    public void setValue(BigDecimal value);

    /**
     * The getters follow the setters in the same order, one per property and with the same type.
     */
    public int getAccountingMethod();

    public String getAuthCode();

    public BigDecimal getCategoryFrom();

    public BigDecimal getCategoryTo();

    public String getCompanyCode();

    public BigDecimal getConditionFrom();

    public BigDecimal getConditionTo();

    public String getConsignmentNoFrom();

    public String getConsignmentNoTo();

    public String getCostCentre();

    public BigDecimal getCostPrice();

    public String getCurrencyFrom();

    public String getCurrencyTo();

    public String getCustomerFrom();

    public String getCustomerTo();

    public Date getDatePublished();

    public BigDecimal getDocumentLineNumber();

    public BigDecimal getDocumentLineStatus();

    public String getDocumentRef();

    public String getExchangeNo();

    public BigDecimal getFromQtyNew();

    public BigDecimal getFromQtyOld();

    public BigDecimal getFromValueNew();

    public BigDecimal getFromValueOld();

    public String getLocationFrom();

    public String getLocationTo();

    public String getLogonName();

    public Date getMovementDate();

    public int getMovementType();

    public String getOrgTypeName();

    public String getOrguCode();

    public String getOrguCodeFrom();

    public String getOrguCodeTo();

    public String getProdSku();

    public String getProductGroupFrom();

    public String getProductGroupTo();

    public BigDecimal getQuantity();

    public String getReasonCode();

    public String getReasonType();

    public String getReturnNumber();

    public BigDecimal getReturnPrice();

    public BigDecimal getSellPrice();

    public String getSellingCode();

    public String getStockOwner();

    public String getSupplierFrom();

    public String getSupplierTo();

    public BigDecimal getToQtyNew();

    public BigDecimal getToQtyOld();

    public BigDecimal getToValueNew();

    public BigDecimal getToValueOld();

    public Date getTxnDate();

    public BigDecimal getTxnNumber();

    public String getUnomCodeFrom();

    public String getUnomCodeTo();

    public BigDecimal getValue();
}
