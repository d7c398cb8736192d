package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Stock adjustment report data held as a persistence entity. Each property has a current value and
 * an old_ value. Current-value setters report each change to setModified, inherited from
 * PersistenceEntityImpl. Old values are only stored, returned and printed by toString. The
 * constructor is package-private, so other packages obtain instances through
 * StockAdjustmentsDTOHome.create. Any subclass must sit in this same package to call the
 * constructor.
 */
public class StockAdjustmentsDTO extends PersistenceEntityImpl 
{

    /**
     * Fields come in pairs: the plain name holds the current value and the old_ name holds the
     * value given to the matching setOld method. This class never copies one into the other. The
     * fields are protected, so a subclass can write them directly, but a direct write skips the
     * setModified call made by the setters.
     */
    protected String productGroupName;
    protected String old_productGroupName;
    protected String productGroupCode;
    protected String old_productGroupCode;
    protected String sellingCodeCode;
    protected String old_sellingCodeCode;
    protected String sellingCodeName;
    protected String old_sellingCodeName;
    protected BigDecimal costPrice;
    protected BigDecimal old_costPrice;
    protected BigDecimal sellPrice;
    protected BigDecimal old_sellPrice;
    protected BigDecimal quantity;
    protected BigDecimal old_quantity;
    protected String documentReference;
    protected String old_documentReference;
    protected Date dateTime;
    protected Date old_dateTime;
    protected BigDecimal documentQuantity;
    protected BigDecimal old_documentQuantity;
    protected BigDecimal documentContentsQty;
    protected BigDecimal old_documentContentsQty;
    protected String documentContentsUnom;
    protected String old_documentContentsUnom;
    protected String reasonCode;
    protected String old_reasonCode;
    protected String reasonDescription;
    protected String old_reasonDescription;
    protected String productName;
    protected String old_productName;
    protected String productSku;
    protected String old_productSku;
    protected BigDecimal documentLineNumber;
    protected BigDecimal old_documentLineNumber;
    protected String changed;
    protected String old_changed;
    protected String reasonType;
    protected String old_reasonType;

    /**
     * Constructor.
     *
     * @throws com.itellium.jack.bo.BOException
     *          if <code>BOException</code> is thrown
     */
    StockAdjustmentsDTO() throws BOException 
    {
    }

    /**
     * Get the <code>productGroupName</code> property value.
     *
     * @return Returns the <code>productGroupName</code> property value
     */
    public String getProductGroupName() 
    {
        return this.productGroupName;
    }

    /**
     * Set the <code>productGroupName</code> property value.
     *
     * @param productGroupName Set the <code>productGroupName</code> property value
     */
    public void setProductGroupName(String productGroupName) 
    {
        // setModified is called before the assignment so that it receives the previous value next
        // to the new one. After the assignment both arguments would be the same reference. Every
        // current-value setter in this class keeps this order.
        setModified(this.productGroupName, productGroupName);
        this.productGroupName = productGroupName;
    }

    /**
     * Get the old <code>productGroupName</code> property value.
     *
     * @return Returns the old <code>productGroupName</code> property value
     */
    public String getOldProductGroupName() 
    {
        // This returns whatever was last passed to setOldProductGroupName, or null if it was never
        // called. Nothing in this class fills old values on its own, and the same applies to every
        // other old getter.
        return this.old_productGroupName;
    }

    /**
     * Set the old <code>productGroupName</code> property value.
     *
     * @param productGroupName set the old <code>productGroupName</code> property value
     */
    public void setOldProductGroupName(String productGroupName) 
    {
        // Old-value setters assign directly and never call setModified. Filling in old values
        // therefore does not pass through the change reporting that the current-value setters use.
        this.old_productGroupName = productGroupName;
    }    
    /**
     * Get the <code>productGroupCode</code> property value.
     *
     * @return Returns the <code>productGroupCode</code> property value
     */
    public String getProductGroupCode() 
    {
        return this.productGroupCode;
    }

    /**
     * Set the <code>productGroupCode</code> property value.
     *
     * @param productGroupCode Set the <code>productGroupCode</code> property value
     */
    public void setProductGroupCode(String productGroupCode) 
    {
        setModified(this.productGroupCode, productGroupCode);
        this.productGroupCode = productGroupCode;
    }

    /**
     * Get the old <code>productGroupCode</code> property value.
     *
     * @return Returns the old <code>productGroupCode</code> property value
     */
    public String getOldProductGroupCode() 
    {
        return this.old_productGroupCode;
    }

    /**
     * Set the old <code>productGroupCode</code> property value.
     *
     * @param productGroupCode set the old <code>productGroupCode</code> property value
     */
    public void setOldProductGroupCode(String productGroupCode) 
    {
        this.old_productGroupCode = productGroupCode;
    }    
    /**
     * Get the <code>sellingCodeCode</code> property value.
     *
     * @return Returns the <code>sellingCodeCode</code> property value
     */
    public String getSellingCodeCode() 
    {
        return this.sellingCodeCode;
    }

    /**
     * Set the <code>sellingCodeCode</code> property value.
     *
     * @param sellingCodeCode Set the <code>sellingCodeCode</code> property value
     */
    public void setSellingCodeCode(String sellingCodeCode) 
    {
        setModified(this.sellingCodeCode, sellingCodeCode);
        this.sellingCodeCode = sellingCodeCode;
    }

    /**
     * Get the old <code>sellingCodeCode</code> property value.
     *
     * @return Returns the old <code>sellingCodeCode</code> property value
     */
    public String getOldSellingCodeCode() 
    {
        return this.old_sellingCodeCode;
    }

    /**
     * Set the old <code>sellingCodeCode</code> property value.
     *
     * @param sellingCodeCode set the old <code>sellingCodeCode</code> property value
     */
    public void setOldSellingCodeCode(String sellingCodeCode) 
    {
        this.old_sellingCodeCode = sellingCodeCode;
    }    
    /**
     * Get the <code>sellingCodeName</code> property value.
     *
     * @return Returns the <code>sellingCodeName</code> property value
     */
    public String getSellingCodeName() 
    {
        return this.sellingCodeName;
    }

    /**
     * Set the <code>sellingCodeName</code> property value.
     *
     * @param sellingCodeName Set the <code>sellingCodeName</code> property value
     */
    public void setSellingCodeName(String sellingCodeName) 
    {
        setModified(this.sellingCodeName, sellingCodeName);
        this.sellingCodeName = sellingCodeName;
    }

    /**
     * Get the old <code>sellingCodeName</code> property value.
     *
     * @return Returns the old <code>sellingCodeName</code> property value
     */
    public String getOldSellingCodeName() 
    {
        return this.old_sellingCodeName;
    }

    /**
     * Set the old <code>sellingCodeName</code> property value.
     *
     * @param sellingCodeName set the old <code>sellingCodeName</code> property value
     */
    public void setOldSellingCodeName(String sellingCodeName) 
    {
        this.old_sellingCodeName = sellingCodeName;
    }    
    /**
     * Get the <code>costPrice</code> property value.
     *
     * @return Returns the <code>costPrice</code> property value
     */
    public BigDecimal getCostPrice() 
    {
        return this.costPrice;
    }

    /**
     * Set the <code>costPrice</code> property value.
     *
     * @param costPrice Set the <code>costPrice</code> property value
     */
    public void setCostPrice(BigDecimal costPrice) 
    {
        setModified(this.costPrice, costPrice);
        this.costPrice = costPrice;
    }

    /**
     * Get the old <code>costPrice</code> property value.
     *
     * @return Returns the old <code>costPrice</code> property value
     */
    public BigDecimal getOldCostPrice() 
    {
        return this.old_costPrice;
    }

    /**
     * Set the old <code>costPrice</code> property value.
     *
     * @param costPrice set the old <code>costPrice</code> property value
     */
    public void setOldCostPrice(BigDecimal costPrice) 
    {
        this.old_costPrice = costPrice;
    }    
    /**
     * Get the <code>sellPrice</code> property value.
     *
     * @return Returns the <code>sellPrice</code> property value
     */
    public BigDecimal getSellPrice() 
    {
        return this.sellPrice;
    }

    /**
     * Set the <code>sellPrice</code> property value.
     *
     * @param sellPrice Set the <code>sellPrice</code> property value
     */
    public void setSellPrice(BigDecimal sellPrice) 
    {
        setModified(this.sellPrice, sellPrice);
        this.sellPrice = sellPrice;
    }

    /**
     * Get the old <code>sellPrice</code> property value.
     *
     * @return Returns the old <code>sellPrice</code> property value
     */
    public BigDecimal getOldSellPrice() 
    {
        return this.old_sellPrice;
    }

    /**
     * Set the old <code>sellPrice</code> property value.
     *
     * @param sellPrice set the old <code>sellPrice</code> property value
     */
    public void setOldSellPrice(BigDecimal sellPrice) 
    {
        this.old_sellPrice = sellPrice;
    }    
    /**
     * Get the <code>quantity</code> property value.
     *
     * @return Returns the <code>quantity</code> property value
     */
    public BigDecimal getQuantity() 
    {
        return this.quantity;
    }

    /**
     * Set the <code>quantity</code> property value.
     *
     * @param quantity Set the <code>quantity</code> property value
     */
    public void setQuantity(BigDecimal quantity) 
    {
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    /**
     * Get the old <code>quantity</code> property value.
     *
     * @return Returns the old <code>quantity</code> property value
     */
    public BigDecimal getOldQuantity() 
    {
        return this.old_quantity;
    }

    /**
     * Set the old <code>quantity</code> property value.
     *
     * @param quantity set the old <code>quantity</code> property value
     */
    public void setOldQuantity(BigDecimal quantity) 
    {
        this.old_quantity = quantity;
    }    
    /**
     * Get the <code>documentReference</code> property value.
     *
     * @return Returns the <code>documentReference</code> property value
     */
    public String getDocumentReference() 
    {
        return this.documentReference;
    }

    /**
     * Set the <code>documentReference</code> property value.
     *
     * @param documentReference Set the <code>documentReference</code> property value
     */
    public void setDocumentReference(String documentReference) 
    {
        setModified(this.documentReference, documentReference);
        this.documentReference = documentReference;
    }

    /**
     * Get the old <code>documentReference</code> property value.
     *
     * @return Returns the old <code>documentReference</code> property value
     */
    public String getOldDocumentReference() 
    {
        return this.old_documentReference;
    }

    /**
     * Set the old <code>documentReference</code> property value.
     *
     * @param documentReference set the old <code>documentReference</code> property value
     */
    public void setOldDocumentReference(String documentReference) 
    {
        this.old_documentReference = documentReference;
    }    
    /**
     * Get the <code>dateTime</code> property value.
     *
     * @return Returns the <code>dateTime</code> property value
     */
    public Date getDateTime() 
    {
        // The stored Date itself is returned, not a copy. Changing it in place alters this DTO
        // without going through setDateTime.
        return this.dateTime;
    }

    /**
     * Set the <code>dateTime</code> property value.
     *
     * @param dateTime Set the <code>dateTime</code> property value
     */
    public void setDateTime(Date dateTime) 
    {
        // The caller's Date reference is stored as given. Later changes the caller makes to that
        // same Date object also change this property, without setModified being called.
        setModified(this.dateTime, dateTime);
        this.dateTime = dateTime;
    }

    /**
     * Get the old <code>dateTime</code> property value.
     *
     * @return Returns the old <code>dateTime</code> property value
     */
    public Date getOldDateTime() 
    {
        return this.old_dateTime;
    }

    /**
     * Set the old <code>dateTime</code> property value.
     *
     * @param dateTime set the old <code>dateTime</code> property value
     */
    public void setOldDateTime(Date dateTime) 
    {
        this.old_dateTime = dateTime;
    }    
    /**
     * Get the <code>documentQuantity</code> property value.
     *
     * @return Returns the <code>documentQuantity</code> property value
     */
    public BigDecimal getDocumentQuantity() 
    {
        return this.documentQuantity;
    }

    /**
     * Set the <code>documentQuantity</code> property value.
     *
     * @param documentQuantity Set the <code>documentQuantity</code> property value
     */
    public void setDocumentQuantity(BigDecimal documentQuantity) 
    {
        setModified(this.documentQuantity, documentQuantity);
        this.documentQuantity = documentQuantity;
    }

    /**
     * Get the old <code>documentQuantity</code> property value.
     *
     * @return Returns the old <code>documentQuantity</code> property value
     */
    public BigDecimal getOldDocumentQuantity() 
    {
        return this.old_documentQuantity;
    }

    /**
     * Set the old <code>documentQuantity</code> property value.
     *
     * @param documentQuantity set the old <code>documentQuantity</code> property value
     */
    public void setOldDocumentQuantity(BigDecimal documentQuantity) 
    {
        this.old_documentQuantity = documentQuantity;
    }    
    /**
     * Get the <code>documentContentsQty</code> property value.
     *
     * @return Returns the <code>documentContentsQty</code> property value
     */
    public BigDecimal getDocumentContentsQty() 
    {
        return this.documentContentsQty;
    }

    /**
     * Set the <code>documentContentsQty</code> property value.
     *
     * @param documentContentsQty Set the <code>documentContentsQty</code> property value
     */
    public void setDocumentContentsQty(BigDecimal documentContentsQty) 
    {
        setModified(this.documentContentsQty, documentContentsQty);
        this.documentContentsQty = documentContentsQty;
    }

    /**
     * Get the old <code>documentContentsQty</code> property value.
     *
     * @return Returns the old <code>documentContentsQty</code> property value
     */
    public BigDecimal getOldDocumentContentsQty() 
    {
        return this.old_documentContentsQty;
    }

    /**
     * Set the old <code>documentContentsQty</code> property value.
     *
     * @param documentContentsQty set the old <code>documentContentsQty</code> property value
     */
    public void setOldDocumentContentsQty(BigDecimal documentContentsQty) 
    {
        this.old_documentContentsQty = documentContentsQty;
    }    
    /**
     * Get the <code>documentContentsUnom</code> property value.
     *
     * @return Returns the <code>documentContentsUnom</code> property value
     */
    public String getDocumentContentsUnom() 
    {
        return this.documentContentsUnom;
    }

    /**
     * Set the <code>documentContentsUnom</code> property value.
     *
     * @param documentContentsUnom Set the <code>documentContentsUnom</code> property value
     */
    public void setDocumentContentsUnom(String documentContentsUnom) 
    {
        setModified(this.documentContentsUnom, documentContentsUnom);
        this.documentContentsUnom = documentContentsUnom;
    }

    /**
     * Get the old <code>documentContentsUnom</code> property value.
     *
     * @return Returns the old <code>documentContentsUnom</code> property value
     */
    public String getOldDocumentContentsUnom() 
    {
        return this.old_documentContentsUnom;
    }

    /**
     * Set the old <code>documentContentsUnom</code> property value.
     *
     * @param documentContentsUnom set the old <code>documentContentsUnom</code> property value
     */
    public void setOldDocumentContentsUnom(String documentContentsUnom) 
    {
        this.old_documentContentsUnom = documentContentsUnom;
    }    
    /**
     * Get the <code>reasonCode</code> property value.
     *
     * @return Returns the <code>reasonCode</code> property value
     */
    public String getReasonCode() 
    {
        return this.reasonCode;
    }

    /**
     * Set the <code>reasonCode</code> property value.
     *
     * @param reasonCode Set the <code>reasonCode</code> property value
     */
    public void setReasonCode(String reasonCode) 
    {
        setModified(this.reasonCode, reasonCode);
        this.reasonCode = reasonCode;
    }

    /**
     * Get the old <code>reasonCode</code> property value.
     *
     * @return Returns the old <code>reasonCode</code> property value
     */
    public String getOldReasonCode() 
    {
        return this.old_reasonCode;
    }

    /**
     * Set the old <code>reasonCode</code> property value.
     *
     * @param reasonCode set the old <code>reasonCode</code> property value
     */
    public void setOldReasonCode(String reasonCode) 
    {
        this.old_reasonCode = reasonCode;
    }    
    /**
     * Get the <code>reasonDescription</code> property value.
     *
     * @return Returns the <code>reasonDescription</code> property value
     */
    public String getReasonDescription() 
    {
        return this.reasonDescription;
    }

    /**
     * Set the <code>reasonDescription</code> property value.
     *
     * @param reasonDescription Set the <code>reasonDescription</code> property value
     */
    public void setReasonDescription(String reasonDescription) 
    {
        setModified(this.reasonDescription, reasonDescription);
        this.reasonDescription = reasonDescription;
    }

    /**
     * Get the old <code>reasonDescription</code> property value.
     *
     * @return Returns the old <code>reasonDescription</code> property value
     */
    public String getOldReasonDescription() 
    {
        return this.old_reasonDescription;
    }

    /**
     * Set the old <code>reasonDescription</code> property value.
     *
     * @param reasonDescription set the old <code>reasonDescription</code> property value
     */
    public void setOldReasonDescription(String reasonDescription) 
    {
        this.old_reasonDescription = reasonDescription;
    }    
    /**
     * Get the <code>productName</code> property value.
     *
     * @return Returns the <code>productName</code> property value
     */
    public String getProductName() 
    {
        return this.productName;
    }

    /**
     * Set the <code>productName</code> property value.
     *
     * @param productName Set the <code>productName</code> property value
     */
    public void setProductName(String productName) 
    {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    /**
     * Get the old <code>productName</code> property value.
     *
     * @return Returns the old <code>productName</code> property value
     */
    public String getOldProductName() 
    {
        return this.old_productName;
    }

    /**
     * Set the old <code>productName</code> property value.
     *
     * @param productName set the old <code>productName</code> property value
     */
    public void setOldProductName(String productName) 
    {
        this.old_productName = productName;
    }    
    /**
     * Get the <code>productSku</code> property value.
     *
     * @return Returns the <code>productSku</code> property value
     */
    public String getProductSku() 
    {
        return this.productSku;
    }

    /**
     * Set the <code>productSku</code> property value.
     *
     * @param productSku Set the <code>productSku</code> property value
     */
    public void setProductSku(String productSku) 
    {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    /**
     * Get the old <code>productSku</code> property value.
     *
     * @return Returns the old <code>productSku</code> property value
     */
    public String getOldProductSku() 
    {
        return this.old_productSku;
    }

    /**
     * Set the old <code>productSku</code> property value.
     *
     * @param productSku set the old <code>productSku</code> property value
     */
    public void setOldProductSku(String productSku) 
    {
        this.old_productSku = productSku;
    }    
    /**
     * Get the <code>documentLineNumber</code> property value.
     *
     * @return Returns the <code>documentLineNumber</code> property value
     */
    public BigDecimal getDocumentLineNumber() 
    {
        return this.documentLineNumber;
    }

    /**
     * Set the <code>documentLineNumber</code> property value.
     *
     * @param documentLineNumber Set the <code>documentLineNumber</code> property value
     */
    public void setDocumentLineNumber(BigDecimal documentLineNumber) 
    {
        setModified(this.documentLineNumber, documentLineNumber);
        this.documentLineNumber = documentLineNumber;
    }

    /**
     * Get the old <code>documentLineNumber</code> property value.
     *
     * @return Returns the old <code>documentLineNumber</code> property value
     */
    public BigDecimal getOldDocumentLineNumber() 
    {
        return this.old_documentLineNumber;
    }

    /**
     * Set the old <code>documentLineNumber</code> property value.
     *
     * @param documentLineNumber set the old <code>documentLineNumber</code> property value
     */
    public void setOldDocumentLineNumber(BigDecimal documentLineNumber) 
    {
        this.old_documentLineNumber = documentLineNumber;
    }    
    /**
     * Get the <code>changed</code> property value.
     *
     * @return Returns the <code>changed</code> property value
     */
    public String getChanged() 
    {
        return this.changed;
    }

    /**
     * Set the <code>changed</code> property value.
     *
     * @param changed Set the <code>changed</code> property value
     */
    public void setChanged(String changed) 
    {
        // changed is an ordinary String property and is separate from the inherited modified state
        // that toString prints as dtoModified. Setting it is reported to setModified like any
        // other property.
        setModified(this.changed, changed);
        this.changed = changed;
    }

    /**
     * Get the old <code>changed</code> property value.
     *
     * @return Returns the old <code>changed</code> property value
     */
    public String getOldChanged() 
    {
        return this.old_changed;
    }

    /**
     * Set the old <code>changed</code> property value.
     *
     * @param changed set the old <code>changed</code> property value
     */
    public void setOldChanged(String changed) 
    {
        this.old_changed = changed;
    }    
    /**
     * Get the <code>reasonType</code> property value.
     *
     * @return Returns the <code>reasonType</code> property value
     */
    public String getReasonType() 
    {
        return this.reasonType;
    }

    /**
     * Set the <code>reasonType</code> property value.
     *
     * @param reasonType Set the <code>reasonType</code> property value
     */
    public void setReasonType(String reasonType) 
    {
        setModified(this.reasonType, reasonType);
        this.reasonType = reasonType;
    }

    /**
     * Get the old <code>reasonType</code> property value.
     *
     * @return Returns the old <code>reasonType</code> property value
     */
    public String getOldReasonType() 
    {
        return this.old_reasonType;
    }

    /**
     * Set the old <code>reasonType</code> property value.
     *
     * @param reasonType set the old <code>reasonType</code> property value
     */
    public void setOldReasonType(String reasonType) 
    {
        this.old_reasonType = reasonType;
    }    
    public String toString() 
    {
        // Each property is printed as its current value followed by its old value in parentheses,
        // for example " quantity=5 (3)". StringBuffer.append writes a null reference as the text
        // "null", so an unset pair prints as " quantity=null (null)".
        StringBuffer s = new StringBuffer("StockAdjustmentsDTO");
        s.append(" productGroupName=").append(getProductGroupName()).append(" (").append(getOldProductGroupName()).append(")");
        s.append(" productGroupCode=").append(getProductGroupCode()).append(" (").append(getOldProductGroupCode()).append(")");
        s.append(" sellingCodeCode=").append(getSellingCodeCode()).append(" (").append(getOldSellingCodeCode()).append(")");
        s.append(" sellingCodeName=").append(getSellingCodeName()).append(" (").append(getOldSellingCodeName()).append(")");
        s.append(" costPrice=").append(getCostPrice()).append(" (").append(getOldCostPrice()).append(")");
        s.append(" sellPrice=").append(getSellPrice()).append(" (").append(getOldSellPrice()).append(")");
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
        s.append(" documentReference=").append(getDocumentReference()).append(" (").append(getOldDocumentReference()).append(")");
        s.append(" dateTime=").append(getDateTime()).append(" (").append(getOldDateTime()).append(")");
        s.append(" documentQuantity=").append(getDocumentQuantity()).append(" (").append(getOldDocumentQuantity()).append(")");
        s.append(" documentContentsQty=").append(getDocumentContentsQty()).append(" (").append(getOldDocumentContentsQty()).append(")");
        s.append(" documentContentsUnom=").append(getDocumentContentsUnom()).append(" (").append(getOldDocumentContentsUnom()).append(")");
        s.append(" reasonCode=").append(getReasonCode()).append(" (").append(getOldReasonCode()).append(")");
        s.append(" reasonDescription=").append(getReasonDescription()).append(" (").append(getOldReasonDescription()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" documentLineNumber=").append(getDocumentLineNumber()).append(" (").append(getOldDocumentLineNumber()).append(")");
        s.append(" changed=").append(getChanged()).append(" (").append(getOldChanged()).append(")");
        s.append(" reasonType=").append(getReasonType()).append(" (").append(getOldReasonType()).append(")");
        // Action, modified and persisted states come from PersistenceEntityImpl. They are printed
        // here but play no part in equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * The hash is built from the same 19 current values that equals compares, in declaration
     * order, so equal objects give equal hashes. Every field has a public setter. An instance held
     * in a HashSet or used as a HashMap key must not be changed through a setter while stored, or
     * lookups will no longer find it.
     */
    public int hashCode() 
    {
        // For each field the result is multiplied by 29 and the field's hash is added, with a null
        // field adding 0. With two fields hashing to h1 and h2 the result is 29*(29*1 + h1) + h2 =
        // 841 + 29*h1 + h2, so swapping two values changes the hash. Int overflow wraps silently,
        // which is harmless for a hash.
        int result = 1;

        // Use attribute values
        result = 29 * result + ((this.productGroupName!=null) ? this.productGroupName.hashCode() : 0);
        result = 29 * result + ((this.productGroupCode!=null) ? this.productGroupCode.hashCode() : 0);
        result = 29 * result + ((this.sellingCodeCode!=null) ? this.sellingCodeCode.hashCode() : 0);
        result = 29 * result + ((this.sellingCodeName!=null) ? this.sellingCodeName.hashCode() : 0);
        result = 29 * result + ((this.costPrice!=null) ? this.costPrice.hashCode() : 0);
        result = 29 * result + ((this.sellPrice!=null) ? this.sellPrice.hashCode() : 0);
        result = 29 * result + ((this.quantity!=null) ? this.quantity.hashCode() : 0);
        result = 29 * result + ((this.documentReference!=null) ? this.documentReference.hashCode() : 0);
        result = 29 * result + ((this.dateTime!=null) ? this.dateTime.hashCode() : 0);
        result = 29 * result + ((this.documentQuantity!=null) ? this.documentQuantity.hashCode() : 0);
        result = 29 * result + ((this.documentContentsQty!=null) ? this.documentContentsQty.hashCode() : 0);
        result = 29 * result + ((this.documentContentsUnom!=null) ? this.documentContentsUnom.hashCode() : 0);
        result = 29 * result + ((this.reasonCode!=null) ? this.reasonCode.hashCode() : 0);
        result = 29 * result + ((this.reasonDescription!=null) ? this.reasonDescription.hashCode() : 0);
        result = 29 * result + ((this.productName!=null) ? this.productName.hashCode() : 0);
        result = 29 * result + ((this.productSku!=null) ? this.productSku.hashCode() : 0);
        result = 29 * result + ((this.documentLineNumber!=null) ? this.documentLineNumber.hashCode() : 0);
        result = 29 * result + ((this.changed!=null) ? this.changed.hashCode() : 0);
        result = 29 * result + ((this.reasonType!=null) ? this.reasonType.hashCode() : 0);

        return result;
    }


    public boolean equals(Object o) 
    {
        // The same instance is always equal to itself, which skips the field-by-field comparison.
        if (this == o) return true;
        // This uses instanceof rather than comparing classes, so an instance of an extension
        // subclass can equal a plain StockAdjustmentsDTO with the same values, provided neither
        // overrides equals.
        if (!(o instanceof StockAdjustmentsDTO)) return false;
     
        // Only the current values are compared. The old_ values, the action and the modified and
        // persisted states are ignored, so an edited DTO and an unedited one with the same current
        // values are equal. Any field added to or removed from this list must be changed in
        // hashCode too.
        final StockAdjustmentsDTO stockAdjustmentsDTO = (StockAdjustmentsDTO) o;

        // Use attribute values
        if (this.productGroupName!=null ? !this.productGroupName.equals(stockAdjustmentsDTO.productGroupName) : stockAdjustmentsDTO.productGroupName!=null) return false;
        if (this.productGroupCode!=null ? !this.productGroupCode.equals(stockAdjustmentsDTO.productGroupCode) : stockAdjustmentsDTO.productGroupCode!=null) return false;
        if (this.sellingCodeCode!=null ? !this.sellingCodeCode.equals(stockAdjustmentsDTO.sellingCodeCode) : stockAdjustmentsDTO.sellingCodeCode!=null) return false;
        if (this.sellingCodeName!=null ? !this.sellingCodeName.equals(stockAdjustmentsDTO.sellingCodeName) : stockAdjustmentsDTO.sellingCodeName!=null) return false;
        // BigDecimal.equals also compares scale, so a cost price of 1.0 does not equal 1.00 here,
        // and the same holds for the other BigDecimal properties. BigDecimal.hashCode also depends
        // on scale, so hashCode stays consistent with this.
        if (this.costPrice!=null ? !this.costPrice.equals(stockAdjustmentsDTO.costPrice) : stockAdjustmentsDTO.costPrice!=null) return false;
        if (this.sellPrice!=null ? !this.sellPrice.equals(stockAdjustmentsDTO.sellPrice) : stockAdjustmentsDTO.sellPrice!=null) return false;
        if (this.quantity!=null ? !this.quantity.equals(stockAdjustmentsDTO.quantity) : stockAdjustmentsDTO.quantity!=null) return false;
        if (this.documentReference!=null ? !this.documentReference.equals(stockAdjustmentsDTO.documentReference) : stockAdjustmentsDTO.documentReference!=null) return false;
        // Date.equals compares the millisecond values returned by getTime.
        if (this.dateTime!=null ? !this.dateTime.equals(stockAdjustmentsDTO.dateTime) : stockAdjustmentsDTO.dateTime!=null) return false;
        if (this.documentQuantity!=null ? !this.documentQuantity.equals(stockAdjustmentsDTO.documentQuantity) : stockAdjustmentsDTO.documentQuantity!=null) return false;
        if (this.documentContentsQty!=null ? !this.documentContentsQty.equals(stockAdjustmentsDTO.documentContentsQty) : stockAdjustmentsDTO.documentContentsQty!=null) return false;
        if (this.documentContentsUnom!=null ? !this.documentContentsUnom.equals(stockAdjustmentsDTO.documentContentsUnom) : stockAdjustmentsDTO.documentContentsUnom!=null) return false;
        if (this.reasonCode!=null ? !this.reasonCode.equals(stockAdjustmentsDTO.reasonCode) : stockAdjustmentsDTO.reasonCode!=null) return false;
        if (this.reasonDescription!=null ? !this.reasonDescription.equals(stockAdjustmentsDTO.reasonDescription) : stockAdjustmentsDTO.reasonDescription!=null) return false;
        if (this.productName!=null ? !this.productName.equals(stockAdjustmentsDTO.productName) : stockAdjustmentsDTO.productName!=null) return false;
        if (this.productSku!=null ? !this.productSku.equals(stockAdjustmentsDTO.productSku) : stockAdjustmentsDTO.productSku!=null) return false;
        if (this.documentLineNumber!=null ? !this.documentLineNumber.equals(stockAdjustmentsDTO.documentLineNumber) : stockAdjustmentsDTO.documentLineNumber!=null) return false;
        if (this.changed!=null ? !this.changed.equals(stockAdjustmentsDTO.changed) : stockAdjustmentsDTO.changed!=null) return false;
        if (this.reasonType!=null ? !this.reasonType.equals(stockAdjustmentsDTO.reasonType) : stockAdjustmentsDTO.reasonType!=null) return false;

        // This is reached only when all 19 current values match, with null matching only null.
        return true;
    }

}
