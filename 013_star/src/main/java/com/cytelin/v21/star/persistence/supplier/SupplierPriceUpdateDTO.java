/*
 * Holds product, supplier, date-range, price and case-size values as a persistable entity, with
 * each value kept in a pair of fields: the current one and an old_ copy. Setters for current
 * values pass the previous and the new value to the inherited setModified before storing. The
 * setOld... setters assign directly without that call. Key-valued accessors expose PrimaryKey but
 * store SimplePrimaryKey. equals and hashCode look only at the current fields. toString prints
 * each current value with its old copy in parentheses, followed by the inherited action, modified
 * and persisted state.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class SupplierPriceUpdateDTO extends PersistenceEntityImpl
{
    /**
     * The unprefixed field is the current value that setters report through setModified. Its old_
     * twin is a separate copy written only through the matching setOld... method, and no method
     * here copies one into the other.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    /**
     * Like primaryKey, this field and supplierUopLinkId, supplierId and unitOfMeasureId are stored
     * as SimplePrimaryKey, although their getters and setters use the wider PrimaryKey type.
     */
    protected SimplePrimaryKey productId;
    protected SimplePrimaryKey old_productId;
    protected String productSku;
    protected String old_productSku;
    protected String productDescription;
    protected String old_productDescription;
    protected SimplePrimaryKey supplierUopLinkId;
    protected SimplePrimaryKey old_supplierUopLinkId;
    protected String supplierProductCode;
    protected String old_supplierProductCode;
    protected SimplePrimaryKey supplierId;
    protected SimplePrimaryKey old_supplierId;
    protected String supplierCode;
    protected String old_supplierCode;
    protected String supplierName;
    protected String old_supplierName;
    protected Date dateFrom;
    protected Date old_dateFrom;
    protected Date dateTo;
    protected Date old_dateTo;
    protected BigDecimal costPrice;
    protected BigDecimal old_costPrice;
    protected BigDecimal prevCostPrice;
    protected BigDecimal old_prevCostPrice;
    /**
     * Primitive, so it starts as false rather than null, and equals and hashCode use it without
     * any null check.
     */
    protected boolean taxIncluded;
    protected boolean old_taxIncluded;
    protected BigDecimal caseSize;
    protected BigDecimal old_caseSize;
    protected SimplePrimaryKey unitOfMeasureId;
    protected SimplePrimaryKey old_unitOfMeasureId;
    protected String caseSizeCode;
    protected String old_caseSizeCode;
    /**
     * Primitive int that starts at 0; hashCode adds its value unchanged and equals compares it
     * with !=.
     */
    protected int priceUpdateControl;
    protected int old_priceUpdateControl;
    protected boolean isIncrease;
    protected boolean old_isIncrease;
    protected String owningProductGroupCode;
    protected String old_owningProductGroupCode;

    /**
     * Package-private, so code outside this package cannot create instances with new;
     * SupplierPriceUpdateDTOHome.create, in the same package, obtains them reflectively instead.
     */
    SupplierPriceUpdateDTO() throws BOException
    {
    }

    /**
     * Returns the stored SimplePrimaryKey as a PrimaryKey, so callers that need SimplePrimaryKey
     * must cast it themselves.
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Reports the change before overwriting the field, so setModified receives the value being
     * replaced and then the incoming one; swapping the two lines would hand it the same value
     * twice. Null passes the cast, but any other PrimaryKey implementation throws
     * ClassCastException after setModified has already run, leaving the field unchanged.
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Assigns the old copy without calling setModified, so filling it skips the change reporting
     * that setPrimaryKey performs; the same SimplePrimaryKey cast applies.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getProductId()
    {
        return productId;
    }

    public void setProductId(PrimaryKey productId)
    {
        setModified(this.productId, productId);
        this.productId = (SimplePrimaryKey)productId;
    }

    public PrimaryKey getOldProductId()
    {
        return old_productId;
    }

    public void setOldProductId(PrimaryKey productId)
    {
        this.old_productId = (SimplePrimaryKey)productId;
    }

    public String getProductSku()
    {
        return productSku;
    }

    public void setProductSku(String productSku)
    {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    public String getOldProductSku()
    {
        return old_productSku;
    }

    public void setOldProductSku(String productSku)
    {
        this.old_productSku = productSku;
    }

    public String getProductDescription()
    {
        return productDescription;
    }

    public void setProductDescription(String productDescription)
    {
        setModified(this.productDescription, productDescription);
        this.productDescription = productDescription;
    }

    public String getOldProductDescription()
    {
        return old_productDescription;
    }

    public void setOldProductDescription(String productDescription)
    {
        this.old_productDescription = productDescription;
    }

    public PrimaryKey getSupplierUopLinkId()
    {
        return supplierUopLinkId;
    }

    public void setSupplierUopLinkId(PrimaryKey supplierUopLinkId)
    {
        setModified(this.supplierUopLinkId, supplierUopLinkId);
        this.supplierUopLinkId = (SimplePrimaryKey)supplierUopLinkId;
    }

    public PrimaryKey getOldSupplierUopLinkId()
    {
        return old_supplierUopLinkId;
    }

    public void setOldSupplierUopLinkId(PrimaryKey supplierUopLinkId)
    {
        this.old_supplierUopLinkId = (SimplePrimaryKey)supplierUopLinkId;
    }

    public String getSupplierProductCode()
    {
        return supplierProductCode;
    }

    public void setSupplierProductCode(String supplierProductCode)
    {
        setModified(this.supplierProductCode, supplierProductCode);
        this.supplierProductCode = supplierProductCode;
    }

    public String getOldSupplierProductCode()
    {
        return old_supplierProductCode;
    }

    public void setOldSupplierProductCode(String supplierProductCode)
    {
        this.old_supplierProductCode = supplierProductCode;
    }

    public PrimaryKey getSupplierId()
    {
        return supplierId;
    }

    public void setSupplierId(PrimaryKey supplierId)
    {
        setModified(this.supplierId, supplierId);
        this.supplierId = (SimplePrimaryKey)supplierId;
    }

    public PrimaryKey getOldSupplierId()
    {
        return old_supplierId;
    }

    public void setOldSupplierId(PrimaryKey supplierId)
    {
        this.old_supplierId = (SimplePrimaryKey)supplierId;
    }

    public String getSupplierCode()
    {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode)
    {
        setModified(this.supplierCode, supplierCode);
        this.supplierCode = supplierCode;
    }

    public String getOldSupplierCode()
    {
        return old_supplierCode;
    }

    public void setOldSupplierCode(String supplierCode)
    {
        this.old_supplierCode = supplierCode;
    }

    public String getSupplierName()
    {
        return supplierName;
    }

    public void setSupplierName(String supplierName)
    {
        setModified(this.supplierName, supplierName);
        this.supplierName = supplierName;
    }

    public String getOldSupplierName()
    {
        return old_supplierName;
    }

    public void setOldSupplierName(String supplierName)
    {
        this.old_supplierName = supplierName;
    }

    public Date getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom)
    {
        setModified(this.dateFrom, dateFrom);
        this.dateFrom = dateFrom;
    }

    public Date getOldDateFrom()
    {
        return old_dateFrom;
    }

    public void setOldDateFrom(Date dateFrom)
    {
        this.old_dateFrom = dateFrom;
    }

    public Date getDateTo()
    {
        return dateTo;
    }

    public void setDateTo(Date dateTo)
    {
        setModified(this.dateTo, dateTo);
        this.dateTo = dateTo;
    }

    public Date getOldDateTo()
    {
        return old_dateTo;
    }

    public void setOldDateTo(Date dateTo)
    {
        this.old_dateTo = dateTo;
    }

    public BigDecimal getCostPrice()
    {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice)
    {
        setModified(this.costPrice, costPrice);
        this.costPrice = costPrice;
    }

    public BigDecimal getOldCostPrice()
    {
        return old_costPrice;
    }

    public void setOldCostPrice(BigDecimal costPrice)
    {
        this.old_costPrice = costPrice;
    }

    public BigDecimal getPrevCostPrice()
    {
        return prevCostPrice;
    }

    public void setPrevCostPrice(BigDecimal prevCostPrice)
    {
        setModified(this.prevCostPrice, prevCostPrice);
        this.prevCostPrice = prevCostPrice;
    }

    public BigDecimal getOldPrevCostPrice()
    {
        return old_prevCostPrice;
    }

    public void setOldPrevCostPrice(BigDecimal prevCostPrice)
    {
        this.old_prevCostPrice = prevCostPrice;
    }

    public boolean getTaxIncluded()
    {
        return taxIncluded;
    }

    public void setTaxIncluded(boolean taxIncluded)
    {
        setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    public boolean getOldTaxIncluded()
    {
        return old_taxIncluded;
    }

    public void setOldTaxIncluded(boolean taxIncluded)
    {
        this.old_taxIncluded = taxIncluded;
    }

    public BigDecimal getCaseSize()
    {
        return caseSize;
    }

    public void setCaseSize(BigDecimal caseSize)
    {
        setModified(this.caseSize, caseSize);
        this.caseSize = caseSize;
    }

    public BigDecimal getOldCaseSize()
    {
        return old_caseSize;
    }

    public void setOldCaseSize(BigDecimal caseSize)
    {
        this.old_caseSize = caseSize;
    }

    public PrimaryKey getUnitOfMeasureId()
    {
        return unitOfMeasureId;
    }

    public void setUnitOfMeasureId(PrimaryKey unitOfMeasureId)
    {
        setModified(this.unitOfMeasureId, unitOfMeasureId);
        this.unitOfMeasureId = (SimplePrimaryKey)unitOfMeasureId;
    }

    public PrimaryKey getOldUnitOfMeasureId()
    {
        return old_unitOfMeasureId;
    }

    public void setOldUnitOfMeasureId(PrimaryKey unitOfMeasureId)
    {
        this.old_unitOfMeasureId = (SimplePrimaryKey)unitOfMeasureId;
    }

    public String getCaseSizeCode()
    {
        return caseSizeCode;
    }

    public void setCaseSizeCode(String caseSizeCode)
    {
        setModified(this.caseSizeCode, caseSizeCode);
        this.caseSizeCode = caseSizeCode;
    }

    public String getOldCaseSizeCode()
    {
        return old_caseSizeCode;
    }

    public void setOldCaseSizeCode(String caseSizeCode)
    {
        this.old_caseSizeCode = caseSizeCode;
    }

    public int getPriceUpdateControl()
    {
        return priceUpdateControl;
    }

    public void setPriceUpdateControl(int priceUpdateControl)
    {
        setModified(this.priceUpdateControl, priceUpdateControl);
        this.priceUpdateControl = priceUpdateControl;
    }

    public int getOldPriceUpdateControl()
    {
        return old_priceUpdateControl;
    }

    public void setOldPriceUpdateControl(int priceUpdateControl)
    {
        this.old_priceUpdateControl = priceUpdateControl;
    }

    public boolean getIsIncrease()
    {
        return isIncrease;
    }

    public void setIsIncrease(boolean isIncrease)
    {
        setModified(this.isIncrease, isIncrease);
        this.isIncrease = isIncrease;
    }

    public boolean getOldIsIncrease()
    {
        return old_isIncrease;
    }

    public void setOldIsIncrease(boolean isIncrease)
    {
        this.old_isIncrease = isIncrease;
    }

    public String getOwningProductGroupCode()
    {
        return owningProductGroupCode;
    }

    public void setOwningProductGroupCode(String owningProductGroupCode)
    {
        setModified(this.owningProductGroupCode, owningProductGroupCode);
        this.owningProductGroupCode = owningProductGroupCode;
    }

    public String getOldOwningProductGroupCode()
    {
        return old_owningProductGroupCode;
    }

    public void setOldOwningProductGroupCode(String owningProductGroupCode)
    {
        this.old_owningProductGroupCode = owningProductGroupCode;
    }

    /**
     * Builds one line listing every field as name=current (old); for example, a null current key
     * with old key K shows as primaryKey=null (K). Values are read through the getters, so a
     * subclass that overrides a getter changes this output.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("SupplierPriceUpdateDTO");
        // StringBuffer.append of a null object writes the text null rather than throwing, so unset
        // fields print safely.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productId=").append(getProductId()).append(" (").append(getOldProductId()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productDescription=").append(getProductDescription()).append(" (").append(getOldProductDescription()).append(")");
        s.append(" supplierUopLinkId=").append(getSupplierUopLinkId()).append(" (").append(getOldSupplierUopLinkId()).append(")");
        s.append(" supplierProductCode=").append(getSupplierProductCode()).append(" (").append(getOldSupplierProductCode()).append(")");
        s.append(" supplierId=").append(getSupplierId()).append(" (").append(getOldSupplierId()).append(")");
        s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
        s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
        s.append(" dateFrom=").append(getDateFrom()).append(" (").append(getOldDateFrom()).append(")");
        s.append(" dateTo=").append(getDateTo()).append(" (").append(getOldDateTo()).append(")");
        s.append(" costPrice=").append(getCostPrice()).append(" (").append(getOldCostPrice()).append(")");
        s.append(" prevCostPrice=").append(getPrevCostPrice()).append(" (").append(getOldPrevCostPrice()).append(")");
        s.append(" taxIncluded=").append(getTaxIncluded()).append(" (").append(getOldTaxIncluded()).append(")");
        s.append(" caseSize=").append(getCaseSize()).append(" (").append(getOldCaseSize()).append(")");
        s.append(" unitOfMeasureId=").append(getUnitOfMeasureId()).append(" (").append(getOldUnitOfMeasureId()).append(")");
        s.append(" caseSizeCode=").append(getCaseSizeCode()).append(" (").append(getOldCaseSizeCode()).append(")");
        s.append(" priceUpdateControl=").append(getPriceUpdateControl()).append(" (").append(getOldPriceUpdateControl()).append(")");
        s.append(" isIncrease=").append(getIsIncrease()).append(" (").append(getOldIsIncrease()).append(")");
        s.append(" owningProductGroupCode=").append(getOwningProductGroupCode()).append(" (").append(getOldOwningProductGroupCode()).append(")");
        // The last three entries come from the inherited getAction, isModified and isPersisted,
        // not from fields of this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the current values, in declaration order, into an int by multiplying the running total
     * by 29 and adding each value's hash. Old_ fields and inherited state are left out, which
     * matches equals. With every field null, false or 0, the total goes 1, 29, 841 and so on, and
     * int arithmetic wraps on overflow without error.
     */
    public int hashCode()
    {
        int result = 1;

        // The conditional stops a null field from throwing NullPointerException and gives it the
        // fixed contribution 0.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productId != null ? productId.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (productDescription != null ? productDescription.hashCode() : 0);
        result = 29 * result + (supplierUopLinkId != null ? supplierUopLinkId.hashCode() : 0);
        result = 29 * result + (supplierProductCode != null ? supplierProductCode.hashCode() : 0);
        result = 29 * result + (supplierId != null ? supplierId.hashCode() : 0);
        result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
        result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
        result = 29 * result + (dateFrom != null ? dateFrom.hashCode() : 0);
        result = 29 * result + (dateTo != null ? dateTo.hashCode() : 0);
        result = 29 * result + (costPrice != null ? costPrice.hashCode() : 0);
        result = 29 * result + (prevCostPrice != null ? prevCostPrice.hashCode() : 0);
        // A boolean adds 1 when true and 0 when false, so the two states give different totals at
        // this position.
        result = 29 * result + (taxIncluded ? 1 : 0);
        result = 29 * result + (caseSize != null ? caseSize.hashCode() : 0);
        result = 29 * result + (unitOfMeasureId != null ? unitOfMeasureId.hashCode() : 0);
        result = 29 * result + (caseSizeCode != null ? caseSizeCode.hashCode() : 0);
        // The int is added unchanged; for example, a running total of 29 with priceUpdateControl 3
        // becomes 29 * 29 + 3 = 844.
        result = 29 * result + priceUpdateControl;
        result = 29 * result + (isIncrease ? 1 : 0);
        result = 29 * result + (owningProductGroupCode != null ? owningProductGroupCode.hashCode() : 0);
        return result;
    }

    /**
     * Compares only the current values, field by field in declaration order, and returns false at
     * the first mismatch. Two nulls count as equal, while a null against a non-null does not. Old_
     * fields and inherited action, modified and persisted state are ignored, so two DTOs whose
     * current values match are equal even if their old copies differ.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Uses instanceof rather than an exact class check, so an instance of a subclass can equal
        // a plain SupplierPriceUpdateDTO holding the same values.
        if (!(o instanceof SupplierPriceUpdateDTO))
        {
            return false;
        }

        SupplierPriceUpdateDTO supplierPriceUpdateDTO = (SupplierPriceUpdateDTO)o;

        if (primaryKey != null ? !primaryKey.equals(supplierPriceUpdateDTO.primaryKey) : supplierPriceUpdateDTO.primaryKey != null)
        {
            return false;
        }
        if (productId != null ? !productId.equals(supplierPriceUpdateDTO.productId) : supplierPriceUpdateDTO.productId != null)
        {
            return false;
        }
        if (productSku != null ? !productSku.equals(supplierPriceUpdateDTO.productSku) : supplierPriceUpdateDTO.productSku != null)
        {
            return false;
        }
        if (productDescription != null ? !productDescription.equals(supplierPriceUpdateDTO.productDescription) : supplierPriceUpdateDTO.productDescription != null)
        {
            return false;
        }
        if (supplierUopLinkId != null ? !supplierUopLinkId.equals(supplierPriceUpdateDTO.supplierUopLinkId) : supplierPriceUpdateDTO.supplierUopLinkId != null)
        {
            return false;
        }
        if (supplierProductCode != null ? !supplierProductCode.equals(supplierPriceUpdateDTO.supplierProductCode) : supplierPriceUpdateDTO.supplierProductCode != null)
        {
            return false;
        }
        if (supplierId != null ? !supplierId.equals(supplierPriceUpdateDTO.supplierId) : supplierPriceUpdateDTO.supplierId != null)
        {
            return false;
        }
        if (supplierCode != null ? !supplierCode.equals(supplierPriceUpdateDTO.supplierCode) : supplierPriceUpdateDTO.supplierCode != null)
        {
            return false;
        }
        if (supplierName != null ? !supplierName.equals(supplierPriceUpdateDTO.supplierName) : supplierPriceUpdateDTO.supplierName != null)
        {
            return false;
        }
        // Date.equals compares the millisecond instant, so two dates that print the same but
        // differ in milliseconds are unequal.
        if (dateFrom != null ? !dateFrom.equals(supplierPriceUpdateDTO.dateFrom) : supplierPriceUpdateDTO.dateFrom != null)
        {
            return false;
        }
        if (dateTo != null ? !dateTo.equals(supplierPriceUpdateDTO.dateTo) : supplierPriceUpdateDTO.dateTo != null)
        {
            return false;
        }
        // BigDecimal.equals also compares scale, so a cost of 5.0 here and 5.00 on the other
        // object returns false. BigDecimal.hashCode differs likewise, so rescaling a price changes
        // both results even when the amount is the same.
        if (costPrice != null ? !costPrice.equals(supplierPriceUpdateDTO.costPrice) : supplierPriceUpdateDTO.costPrice != null)
        {
            return false;
        }
        if (prevCostPrice != null ? !prevCostPrice.equals(supplierPriceUpdateDTO.prevCostPrice) : supplierPriceUpdateDTO.prevCostPrice != null)
        {
            return false;
        }
        // Primitive fields are compared directly with !=, since they cannot be null.
        if (taxIncluded != supplierPriceUpdateDTO.taxIncluded)
        {
            return false;
        }
        if (caseSize != null ? !caseSize.equals(supplierPriceUpdateDTO.caseSize) : supplierPriceUpdateDTO.caseSize != null)
        {
            return false;
        }
        if (unitOfMeasureId != null ? !unitOfMeasureId.equals(supplierPriceUpdateDTO.unitOfMeasureId) : supplierPriceUpdateDTO.unitOfMeasureId != null)
        {
            return false;
        }
        if (caseSizeCode != null ? !caseSizeCode.equals(supplierPriceUpdateDTO.caseSizeCode) : supplierPriceUpdateDTO.caseSizeCode != null)
        {
            return false;
        }
        if (priceUpdateControl != supplierPriceUpdateDTO.priceUpdateControl)
        {
            return false;
        }
        if (isIncrease != supplierPriceUpdateDTO.isIncrease)
        {
            return false;
        }
        if (owningProductGroupCode != null ? !owningProductGroupCode.equals(supplierPriceUpdateDTO.owningProductGroupCode) : supplierPriceUpdateDTO.owningProductGroupCode != null)
        {
            return false;
        }

        // Reached only when all twenty current values match.
        return true;
    }
}
