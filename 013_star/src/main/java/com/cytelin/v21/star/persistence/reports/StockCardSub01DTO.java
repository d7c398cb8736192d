package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 * Data Object "StockCardSub01" holding current and old values of each attribute.
 *
 * @generated
 */
public class StockCardSub01DTO extends PersistenceEntityImpl {
   
    // Attributes.
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected String lvl3Code;
    protected String old_lvl3Code;
    protected String lvl3Name;
    protected String old_lvl3Name;
    protected String lvl4Code;
    protected String old_lvl4Code;
    protected String lvl4Name;
    protected String old_lvl4Name;
    protected String lvl5Code;
    protected String old_lvl5Code;
    protected String lvl5Name;
    protected String old_lvl5Name;
    protected String supplierCode;
    protected String old_supplierCode;
    protected String supplierID;
    protected String old_supplierID;
    protected String supplierName;
    protected String old_supplierName;
    protected String productName;
    protected String old_productName;
    protected String productSku;
    protected String old_productSku;
    protected java.math.BigDecimal caseQty;
    protected java.math.BigDecimal old_caseQty;
    protected String productStatus;
    protected String old_productStatus;
    protected java.math.BigDecimal caseCostPrice;
    protected java.math.BigDecimal old_caseCostPrice;
    protected String soplPreferBuy;
    protected String old_soplPreferBuy;
    protected String supplierProdCode;
    protected String old_supplierProdCode;
    protected String taxRate;
    protected String old_taxRate;
    protected String taxIncluded;
    protected String old_taxIncluded;
    protected java.math.BigDecimal qtySold;
    protected java.math.BigDecimal old_qtySold;
    protected String prodStatus;
    protected String old_prodStatus;

    /**
     * Default constructor.
     *
     * @exception BOException
     * @generated
     */
    StockCardSub01DTO() throws com.itellium.jack.bo.BOException {
    }

    /**
     * Returns the <code>primaryKey</code> valueholder.
     *
     * @return the <code>primaryKey</code>.
     * @generated
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Sets the <code>primaryKey</code> valueholder.
     *
     * @param primaryKey
     *            holds the new value.
     * @generated
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Returns the old_primaryKey valueholder.
     *
     * @return the old_primaryKey.
     * @generated
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }
    
    /**
     * Sets the old_primaryKey valueholder.
     *
     * @param primaryKey
     *            holds the old value.
     * @generated
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Returns the <code>lvl3Code</code> valueholder.
     *
     * @return the <code>lvl3Code</code>.
     * @generated
     */
    public String getLvl3Code() {
        return lvl3Code;
    }

    /**
     * Sets the <code>lvl3Code</code> valueholder.
     *
     * @param lvl3Code
     *            holds the new value.
     * @generated
     */
    public void setLvl3Code(String lvl3Code) {
        setModified(this.lvl3Code, lvl3Code);
        this.lvl3Code = lvl3Code;
    }

    /**
     * Returns the old_lvl3Code valueholder.
     *
     * @return the old_lvl3Code.
     * @generated
     */
    public String getOldLvl3Code() {
        return old_lvl3Code;
    }
    
    /**
     * Sets the old_lvl3Code valueholder.
     *
     * @param lvl3Code
     *            holds the old value.
     * @generated
     */
    public void setOldLvl3Code(String lvl3Code) {
        this.old_lvl3Code = lvl3Code;
    }

    /**
     * Returns the <code>lvl3Name</code> valueholder.
     *
     * @return the <code>lvl3Name</code>.
     * @generated
     */
    public String getLvl3Name() {
        return lvl3Name;
    }

    /**
     * Sets the <code>lvl3Name</code> valueholder.
     *
     * @param lvl3Name
     *            holds the new value.
     * @generated
     */
    public void setLvl3Name(String lvl3Name) {
        setModified(this.lvl3Name, lvl3Name);
        this.lvl3Name = lvl3Name;
    }

    /**
     * Returns the old_lvl3Name valueholder.
     *
     * @return the old_lvl3Name.
     * @generated
     */
    public String getOldLvl3Name() {
        return old_lvl3Name;
    }
    
    /**
     * Sets the old_lvl3Name valueholder.
     *
     * @param lvl3Name
     *            holds the old value.
     * @generated
     */
    public void setOldLvl3Name(String lvl3Name) {
        this.old_lvl3Name = lvl3Name;
    }

    /**
     * Returns the <code>lvl4Code</code> valueholder.
     *
     * @return the <code>lvl4Code</code>.
     * @generated
     */
    public String getLvl4Code() {
        return lvl4Code;
    }

    /**
     * Sets the <code>lvl4Code</code> valueholder.
     *
     * @param lvl4Code
     *            holds the new value.
     * @generated
     */
    public void setLvl4Code(String lvl4Code) {
        setModified(this.lvl4Code, lvl4Code);
        this.lvl4Code = lvl4Code;
    }

    /**
     * Returns the old_lvl4Code valueholder.
     *
     * @return the old_lvl4Code.
     * @generated
     */
    public String getOldLvl4Code() {
        return old_lvl4Code;
    }
    
    /**
     * Sets the old_lvl4Code valueholder.
     *
     * @param lvl4Code
     *            holds the old value.
     * @generated
     */
    public void setOldLvl4Code(String lvl4Code) {
        this.old_lvl4Code = lvl4Code;
    }

    /**
     * Returns the <code>lvl4Name</code> valueholder.
     *
     * @return the <code>lvl4Name</code>.
     * @generated
     */
    public String getLvl4Name() {
        return lvl4Name;
    }

    /**
     * Sets the <code>lvl4Name</code> valueholder.
     *
     * @param lvl4Name
     *            holds the new value.
     * @generated
     */
    public void setLvl4Name(String lvl4Name) {
        setModified(this.lvl4Name, lvl4Name);
        this.lvl4Name = lvl4Name;
    }

    /**
     * Returns the old_lvl4Name valueholder.
     *
     * @return the old_lvl4Name.
     * @generated
     */
    public String getOldLvl4Name() {
        return old_lvl4Name;
    }
    
    /**
     * Sets the old_lvl4Name valueholder.
     *
     * @param lvl4Name
     *            holds the old value.
     * @generated
     */
    public void setOldLvl4Name(String lvl4Name) {
        this.old_lvl4Name = lvl4Name;
    }

    /**
     * Returns the <code>lvl5Code</code> valueholder.
     *
     * @return the <code>lvl5Code</code>.
     * @generated
     */
    public String getLvl5Code() {
        return lvl5Code;
    }

    /**
     * Sets the <code>lvl5Code</code> valueholder.
     *
     * @param lvl5Code
     *            holds the new value.
     * @generated
     */
    public void setLvl5Code(String lvl5Code) {
        setModified(this.lvl5Code, lvl5Code);
        this.lvl5Code = lvl5Code;
    }

    /**
     * Returns the old_lvl5Code valueholder.
     *
     * @return the old_lvl5Code.
     * @generated
     */
    public String getOldLvl5Code() {
        return old_lvl5Code;
    }
    
    /**
     * Sets the old_lvl5Code valueholder.
     *
     * @param lvl5Code
     *            holds the old value.
     * @generated
     */
    public void setOldLvl5Code(String lvl5Code) {
        this.old_lvl5Code = lvl5Code;
    }

    /**
     * Returns the <code>lvl5Name</code> valueholder.
     *
     * @return the <code>lvl5Name</code>.
     * @generated
     */
    public String getLvl5Name() {
        return lvl5Name;
    }

    /**
     * Sets the <code>lvl5Name</code> valueholder.
     *
     * @param lvl5Name
     *            holds the new value.
     * @generated
     */
    public void setLvl5Name(String lvl5Name) {
        setModified(this.lvl5Name, lvl5Name);
        this.lvl5Name = lvl5Name;
    }

    /**
     * Returns the old_lvl5Name valueholder.
     *
     * @return the old_lvl5Name.
     * @generated
     */
    public String getOldLvl5Name() {
        return old_lvl5Name;
    }
    
    /**
     * Sets the old_lvl5Name valueholder.
     *
     * @param lvl5Name
     *            holds the old value.
     * @generated
     */
    public void setOldLvl5Name(String lvl5Name) {
        this.old_lvl5Name = lvl5Name;
    }

    /**
     * Returns the <code>supplierCode</code> valueholder.
     *
     * @return the <code>supplierCode</code>.
     * @generated
     */
    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * Sets the <code>supplierCode</code> valueholder.
     *
     * @param supplierCode
     *            holds the new value.
     * @generated
     */
    public void setSupplierCode(String supplierCode) {
        setModified(this.supplierCode, supplierCode);
        this.supplierCode = supplierCode;
    }

    /**
     * Returns the old_supplierCode valueholder.
     *
     * @return the old_supplierCode.
     * @generated
     */
    public String getOldSupplierCode() {
        return old_supplierCode;
    }
    
    /**
     * Sets the old_supplierCode valueholder.
     *
     * @param supplierCode
     *            holds the old value.
     * @generated
     */
    public void setOldSupplierCode(String supplierCode) {
        this.old_supplierCode = supplierCode;
    }

    /**
     * Returns the <code>supplierID</code> valueholder.
     *
     * @return the <code>supplierID</code>.
     * @generated
     */
    public String getSupplierID() {
        return supplierID;
    }

    /**
     * Sets the <code>supplierID</code> valueholder.
     *
     * @param supplierID
     *            holds the new value.
     * @generated
     */
    public void setSupplierID(String supplierID) {
        setModified(this.supplierID, supplierID);
        this.supplierID = supplierID;
    }

    /**
     * Returns the old_supplierID valueholder.
     *
     * @return the old_supplierID.
     * @generated
     */
    public String getOldSupplierID() {
        return old_supplierID;
    }
    
    /**
     * Sets the old_supplierID valueholder.
     *
     * @param supplierID
     *            holds the old value.
     * @generated
     */
    public void setOldSupplierID(String supplierID) {
        this.old_supplierID = supplierID;
    }

    /**
     * Returns the <code>supplierName</code> valueholder.
     *
     * @return the <code>supplierName</code>.
     * @generated
     */
    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Sets the <code>supplierName</code> valueholder.
     *
     * @param supplierName
     *            holds the new value.
     * @generated
     */
    public void setSupplierName(String supplierName) {
        setModified(this.supplierName, supplierName);
        this.supplierName = supplierName;
    }

    /**
     * Returns the old_supplierName valueholder.
     *
     * @return the old_supplierName.
     * @generated
     */
    public String getOldSupplierName() {
        return old_supplierName;
    }
    
    /**
     * Sets the old_supplierName valueholder.
     *
     * @param supplierName
     *            holds the old value.
     * @generated
     */
    public void setOldSupplierName(String supplierName) {
        this.old_supplierName = supplierName;
    }

    /**
     * Returns the <code>productName</code> valueholder.
     *
     * @return the <code>productName</code>.
     * @generated
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Sets the <code>productName</code> valueholder.
     *
     * @param productName
     *            holds the new value.
     * @generated
     */
    public void setProductName(String productName) {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    /**
     * Returns the old_productName valueholder.
     *
     * @return the old_productName.
     * @generated
     */
    public String getOldProductName() {
        return old_productName;
    }
    
    /**
     * Sets the old_productName valueholder.
     *
     * @param productName
     *            holds the old value.
     * @generated
     */
    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    /**
     * Returns the <code>productSku</code> valueholder.
     *
     * @return the <code>productSku</code>.
     * @generated
     */
    public String getProductSku() {
        return productSku;
    }

    /**
     * Sets the <code>productSku</code> valueholder.
     *
     * @param productSku
     *            holds the new value.
     * @generated
     */
    public void setProductSku(String productSku) {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    /**
     * Returns the old_productSku valueholder.
     *
     * @return the old_productSku.
     * @generated
     */
    public String getOldProductSku() {
        return old_productSku;
    }
    
    /**
     * Sets the old_productSku valueholder.
     *
     * @param productSku
     *            holds the old value.
     * @generated
     */
    public void setOldProductSku(String productSku) {
        this.old_productSku = productSku;
    }

    /**
     * Returns the <code>caseQty</code> valueholder.
     *
     * @return the <code>caseQty</code>.
     * @generated
     */
    public java.math.BigDecimal getCaseQty() {
        return caseQty;
    }

    /**
     * Sets the <code>caseQty</code> valueholder.
     *
     * @param caseQty
     *            holds the new value.
     * @generated
     */
    public void setCaseQty(java.math.BigDecimal caseQty) {
        setModified(this.caseQty, caseQty);
        this.caseQty = caseQty;
    }

    /**
     * Returns the old_caseQty valueholder.
     *
     * @return the old_caseQty.
     * @generated
     */
    public java.math.BigDecimal getOldCaseQty() {
        return old_caseQty;
    }
    
    /**
     * Sets the old_caseQty valueholder.
     *
     * @param caseQty
     *            holds the old value.
     * @generated
     */
    public void setOldCaseQty(java.math.BigDecimal caseQty) {
        this.old_caseQty = caseQty;
    }

    /**
     * Returns the <code>productStatus</code> valueholder.
     *
     * @return the <code>productStatus</code>.
     * @generated
     */
    public String getProductStatus() {
        return productStatus;
    }

    /**
     * Sets the <code>productStatus</code> valueholder.
     *
     * @param productStatus
     *            holds the new value.
     * @generated
     */
    public void setProductStatus(String productStatus) {
        setModified(this.productStatus, productStatus);
        this.productStatus = productStatus;
    }

    /**
     * Returns the old_productStatus valueholder.
     *
     * @return the old_productStatus.
     * @generated
     */
    public String getOldProductStatus() {
        return old_productStatus;
    }
    
    /**
     * Sets the old_productStatus valueholder.
     *
     * @param productStatus
     *            holds the old value.
     * @generated
     */
    public void setOldProductStatus(String productStatus) {
        this.old_productStatus = productStatus;
    }

    /**
     * Returns the <code>caseCostPrice</code> valueholder.
     *
     * @return the <code>caseCostPrice</code>.
     * @generated
     */
    public java.math.BigDecimal getCaseCostPrice() {
        return caseCostPrice;
    }

    /**
     * Sets the <code>caseCostPrice</code> valueholder.
     *
     * @param caseCostPrice
     *            holds the new value.
     * @generated
     */
    public void setCaseCostPrice(java.math.BigDecimal caseCostPrice) {
        setModified(this.caseCostPrice, caseCostPrice);
        this.caseCostPrice = caseCostPrice;
    }

    /**
     * Returns the old_caseCostPrice valueholder.
     *
     * @return the old_caseCostPrice.
     * @generated
     */
    public java.math.BigDecimal getOldCaseCostPrice() {
        return old_caseCostPrice;
    }
    
    /**
     * Sets the old_caseCostPrice valueholder.
     *
     * @param caseCostPrice
     *            holds the old value.
     * @generated
     */
    public void setOldCaseCostPrice(java.math.BigDecimal caseCostPrice) {
        this.old_caseCostPrice = caseCostPrice;
    }

    /**
     * Returns the <code>soplPreferBuy</code> valueholder.
     *
     * @return the <code>soplPreferBuy</code>.
     * @generated
     */
    public String getSoplPreferBuy() {
        return soplPreferBuy;
    }

    /**
     * Sets the <code>soplPreferBuy</code> valueholder.
     *
     * @param soplPreferBuy
     *            holds the new value.
     * @generated
     */
    public void setSoplPreferBuy(String soplPreferBuy) {
        setModified(this.soplPreferBuy, soplPreferBuy);
        this.soplPreferBuy = soplPreferBuy;
    }

    /**
     * Returns the old_soplPreferBuy valueholder.
     *
     * @return the old_soplPreferBuy.
     * @generated
     */
    public String getOldSoplPreferBuy() {
        return old_soplPreferBuy;
    }
    
    /**
     * Sets the old_soplPreferBuy valueholder.
     *
     * @param soplPreferBuy
     *            holds the old value.
     * @generated
     */
    public void setOldSoplPreferBuy(String soplPreferBuy) {
        this.old_soplPreferBuy = soplPreferBuy;
    }

    /**
     * Returns the <code>supplierProdCode</code> valueholder.
     *
     * @return the <code>supplierProdCode</code>.
     * @generated
     */
    public String getSupplierProdCode() {
        return supplierProdCode;
    }

    /**
     * Sets the <code>supplierProdCode</code> valueholder.
     *
     * @param supplierProdCode
     *            holds the new value.
     * @generated
     */
    public void setSupplierProdCode(String supplierProdCode) {
        setModified(this.supplierProdCode, supplierProdCode);
        this.supplierProdCode = supplierProdCode;
    }

    /**
     * Returns the old_supplierProdCode valueholder.
     *
     * @return the old_supplierProdCode.
     * @generated
     */
    public String getOldSupplierProdCode() {
        return old_supplierProdCode;
    }
    
    /**
     * Sets the old_supplierProdCode valueholder.
     *
     * @param supplierProdCode
     *            holds the old value.
     * @generated
     */
    public void setOldSupplierProdCode(String supplierProdCode) {
        this.old_supplierProdCode = supplierProdCode;
    }

    /**
     * Returns the <code>taxRate</code> valueholder.
     *
     * @return the <code>taxRate</code>.
     * @generated
     */
    public String getTaxRate() {
        return taxRate;
    }

    /**
     * Sets the <code>taxRate</code> valueholder.
     *
     * @param taxRate
     *            holds the new value.
     * @generated
     */
    public void setTaxRate(String taxRate) {
        setModified(this.taxRate, taxRate);
        this.taxRate = taxRate;
    }

    /**
     * Returns the old_taxRate valueholder.
     *
     * @return the old_taxRate.
     * @generated
     */
    public String getOldTaxRate() {
        return old_taxRate;
    }
    
    /**
     * Sets the old_taxRate valueholder.
     *
     * @param taxRate
     *            holds the old value.
     * @generated
     */
    public void setOldTaxRate(String taxRate) {
        this.old_taxRate = taxRate;
    }

    /**
     * Returns the <code>taxIncluded</code> valueholder.
     *
     * @return the <code>taxIncluded</code>.
     * @generated
     */
    public String getTaxIncluded() {
        return taxIncluded;
    }

    /**
     * Sets the <code>taxIncluded</code> valueholder.
     *
     * @param taxIncluded
     *            holds the new value.
     * @generated
     */
    public void setTaxIncluded(String taxIncluded) {
        setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    /**
     * Returns the old_taxIncluded valueholder.
     *
     * @return the old_taxIncluded.
     * @generated
     */
    public String getOldTaxIncluded() {
        return old_taxIncluded;
    }
    
    /**
     * Sets the old_taxIncluded valueholder.
     *
     * @param taxIncluded
     *            holds the old value.
     * @generated
     */
    public void setOldTaxIncluded(String taxIncluded) {
        this.old_taxIncluded = taxIncluded;
    }

    /**
     * Returns the <code>qtySold</code> valueholder.
     *
     * @return the <code>qtySold</code>.
     * @generated
     */
    public java.math.BigDecimal getQtySold() {
        return qtySold;
    }

    /**
     * Sets the <code>qtySold</code> valueholder.
     *
     * @param qtySold
     *            holds the new value.
     * @generated
     */
    public void setQtySold(java.math.BigDecimal qtySold) {
        setModified(this.qtySold, qtySold);
        this.qtySold = qtySold;
    }

    /**
     * Returns the old_qtySold valueholder.
     *
     * @return the old_qtySold.
     * @generated
     */
    public java.math.BigDecimal getOldQtySold() {
        return old_qtySold;
    }
    
    /**
     * Sets the old_qtySold valueholder.
     *
     * @param qtySold
     *            holds the old value.
     * @generated
     */
    public void setOldQtySold(java.math.BigDecimal qtySold) {
        this.old_qtySold = qtySold;
    }

    /**
     * Returns the <code>prodStatus</code> valueholder.
     *
     * @return the <code>prodStatus</code>.
     * @generated
     */
    public String getProdStatus() {
        return prodStatus;
    }

    /**
     * Sets the <code>prodStatus</code> valueholder.
     *
     * @param prodStatus
     *            holds the new value.
     * @generated
     */
    public void setProdStatus(String prodStatus) {
        setModified(this.prodStatus, prodStatus);
        this.prodStatus = prodStatus;
    }

    /**
     * Returns the old_prodStatus valueholder.
     *
     * @return the old_prodStatus.
     * @generated
     */
    public String getOldProdStatus() {
        return old_prodStatus;
    }
    
    /**
     * Sets the old_prodStatus valueholder.
     *
     * @param prodStatus
     *            holds the old value.
     * @generated
     */
    public void setOldProdStatus(String prodStatus) {
        this.old_prodStatus = prodStatus;
    }

    /**
     * Returns a string which contains data values of this Data Type.
     *
     * @return a string with Data Type member attributes.
     * @generated
     */
    @Override
    public String toString() {
        StringBuffer s = new StringBuffer("StockCardSub01DTO");
        s.append(" primaryKey=").append(getPrimaryKey())
            .append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" lvl3Code=").append(getLvl3Code())
            .append(" (").append(getOldLvl3Code()).append(")");
        s.append(" lvl3Name=").append(getLvl3Name())
            .append(" (").append(getOldLvl3Name()).append(")");
        s.append(" lvl4Code=").append(getLvl4Code())
            .append(" (").append(getOldLvl4Code()).append(")");
        s.append(" lvl4Name=").append(getLvl4Name())
            .append(" (").append(getOldLvl4Name()).append(")");
        s.append(" lvl5Code=").append(getLvl5Code())
            .append(" (").append(getOldLvl5Code()).append(")");
        s.append(" lvl5Name=").append(getLvl5Name())
            .append(" (").append(getOldLvl5Name()).append(")");
        s.append(" supplierCode=").append(getSupplierCode())
            .append(" (").append(getOldSupplierCode()).append(")");
        s.append(" supplierID=").append(getSupplierID())
            .append(" (").append(getOldSupplierID()).append(")");
        s.append(" supplierName=").append(getSupplierName())
            .append(" (").append(getOldSupplierName()).append(")");
        s.append(" productName=").append(getProductName())
            .append(" (").append(getOldProductName()).append(")");
        s.append(" productSku=").append(getProductSku())
            .append(" (").append(getOldProductSku()).append(")");
        s.append(" caseQty=").append(getCaseQty())
            .append(" (").append(getOldCaseQty()).append(")");
        s.append(" productStatus=").append(getProductStatus())
            .append(" (").append(getOldProductStatus()).append(")");
        s.append(" caseCostPrice=").append(getCaseCostPrice())
            .append(" (").append(getOldCaseCostPrice()).append(")");
        s.append(" soplPreferBuy=").append(getSoplPreferBuy())
            .append(" (").append(getOldSoplPreferBuy()).append(")");
        s.append(" supplierProdCode=").append(getSupplierProdCode())
            .append(" (").append(getOldSupplierProdCode()).append(")");
        s.append(" taxRate=").append(getTaxRate())
            .append(" (").append(getOldTaxRate()).append(")");
        s.append(" taxIncluded=").append(getTaxIncluded())
            .append(" (").append(getOldTaxIncluded()).append(")");
        s.append(" qtySold=").append(getQtySold())
            .append(" (").append(getOldQtySold()).append(")");
        s.append(" prodStatus=").append(getProdStatus())
            .append(" (").append(getOldProdStatus()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Retrieve the hash code of this object.
     *
     * @see Object#hashCode()
     * @generated
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((lvl3Code != null) ? lvl3Code.hashCode() : 0);
        result = 29 * result + ((lvl3Name != null) ? lvl3Name.hashCode() : 0);
        result = 29 * result + ((lvl4Code != null) ? lvl4Code.hashCode() : 0);
        result = 29 * result + ((lvl4Name != null) ? lvl4Name.hashCode() : 0);
        result = 29 * result + ((lvl5Code != null) ? lvl5Code.hashCode() : 0);
        result = 29 * result + ((lvl5Name != null) ? lvl5Name.hashCode() : 0);
        result = 29 * result + ((supplierCode != null) ? supplierCode.hashCode() : 0);
        result = 29 * result + ((supplierID != null) ? supplierID.hashCode() : 0);
        result = 29 * result + ((supplierName != null) ? supplierName.hashCode() : 0);
        result = 29 * result + ((productName != null) ? productName.hashCode() : 0);
        result = 29 * result + ((productSku != null) ? productSku.hashCode() : 0);
        result = 29 * result + ((caseQty != null) ? caseQty.hashCode() : 0);
        result = 29 * result + ((productStatus != null) ? productStatus.hashCode() : 0);
        result = 29 * result + ((caseCostPrice != null) ? caseCostPrice.hashCode() : 0);
        result = 29 * result + ((soplPreferBuy != null) ? soplPreferBuy.hashCode() : 0);
        result = 29 * result + ((supplierProdCode != null) ? supplierProdCode.hashCode() : 0);
        result = 29 * result + ((taxRate != null) ? taxRate.hashCode() : 0);
        result = 29 * result + ((taxIncluded != null) ? taxIncluded.hashCode() : 0);
        result = 29 * result + ((qtySold != null) ? qtySold.hashCode() : 0);
        result = 29 * result + ((prodStatus != null) ? prodStatus.hashCode() : 0);
        return result;
    }

    /**
     * To compare a StockCardSub01DTO.
     *
     * @param o
     *            the object to compare.
     * @return true when some object is "equal to" this StockCardSub01DTO, false if it is not.
     * @generated
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            // Return true when StockCardSub01DTO is compared to itself.
            return true;
        }
        if (!(o instanceof StockCardSub01DTO)) {
            return false;
        }
        // ok, object is StockCardSub01DTO, so cast.
        StockCardSub01DTO stockCardSub01DTO = (StockCardSub01DTO)o;

        if (((primaryKey != null) ? !primaryKey.equals(stockCardSub01DTO.primaryKey) : stockCardSub01DTO.primaryKey != null)
            || ((lvl3Code != null) ? !lvl3Code.equals(stockCardSub01DTO.lvl3Code) : stockCardSub01DTO.lvl3Code != null)
            || ((lvl3Name != null) ? !lvl3Name.equals(stockCardSub01DTO.lvl3Name) : stockCardSub01DTO.lvl3Name != null)
            || ((lvl4Code != null) ? !lvl4Code.equals(stockCardSub01DTO.lvl4Code) : stockCardSub01DTO.lvl4Code != null)
            || ((lvl4Name != null) ? !lvl4Name.equals(stockCardSub01DTO.lvl4Name) : stockCardSub01DTO.lvl4Name != null)
            || ((lvl5Code != null) ? !lvl5Code.equals(stockCardSub01DTO.lvl5Code) : stockCardSub01DTO.lvl5Code != null)
            || ((lvl5Name != null) ? !lvl5Name.equals(stockCardSub01DTO.lvl5Name) : stockCardSub01DTO.lvl5Name != null)
            || ((supplierCode != null) ? !supplierCode.equals(stockCardSub01DTO.supplierCode) : stockCardSub01DTO.supplierCode != null)
            || ((supplierID != null) ? !supplierID.equals(stockCardSub01DTO.supplierID) : stockCardSub01DTO.supplierID != null)
            || ((supplierName != null) ? !supplierName.equals(stockCardSub01DTO.supplierName) : stockCardSub01DTO.supplierName != null)
            || ((productName != null) ? !productName.equals(stockCardSub01DTO.productName) : stockCardSub01DTO.productName != null)
            || ((productSku != null) ? !productSku.equals(stockCardSub01DTO.productSku) : stockCardSub01DTO.productSku != null)
            || ((caseQty != null) ? !caseQty.equals(stockCardSub01DTO.caseQty) : stockCardSub01DTO.caseQty != null)
            || ((productStatus != null) ? !productStatus.equals(stockCardSub01DTO.productStatus) : stockCardSub01DTO.productStatus != null)
            || ((caseCostPrice != null) ? !caseCostPrice.equals(stockCardSub01DTO.caseCostPrice) : stockCardSub01DTO.caseCostPrice != null)
            || ((soplPreferBuy != null) ? !soplPreferBuy.equals(stockCardSub01DTO.soplPreferBuy) : stockCardSub01DTO.soplPreferBuy != null)
            || ((supplierProdCode != null) ? !supplierProdCode.equals(stockCardSub01DTO.supplierProdCode) : stockCardSub01DTO.supplierProdCode != null)
            || ((taxRate != null) ? !taxRate.equals(stockCardSub01DTO.taxRate) : stockCardSub01DTO.taxRate != null)
            || ((taxIncluded != null) ? !taxIncluded.equals(stockCardSub01DTO.taxIncluded) : stockCardSub01DTO.taxIncluded != null)
            || ((qtySold != null) ? !qtySold.equals(stockCardSub01DTO.qtySold) : stockCardSub01DTO.qtySold != null)
            || ((prodStatus != null) ? !prodStatus.equals(stockCardSub01DTO.prodStatus) : stockCardSub01DTO.prodStatus != null)
        ) {
            return false;
        }

        return true;
    }

} // end of class
