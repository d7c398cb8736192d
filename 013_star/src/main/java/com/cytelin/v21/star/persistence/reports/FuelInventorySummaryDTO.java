/*
 * Holds one record of product stock figures as a persistence entity: product code and name, a
 * reconciled date, a unit code, and BigDecimal quantities for opening stock, deliveries,
 * adjustments, sales, returns, and closing book and physical stock. Each value has a current field
 * and an old_ twin. The plain setters pass the existing value and the incoming value to the
 * inherited setModified before overwriting, while the setOld... methods store the twin directly
 * without that call. Only the twelve current fields decide equals and hashCode. toString prints
 * each current value beside its twin.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Its constructor is package-private, so code outside this package gets instances through
 * FuelInventorySummaryDTOHome.create, which may instantiate a registered subclass instead.
 */
public class FuelInventorySummaryDTO extends PersistenceEntityImpl
{
    /**
     * Typed as SimplePrimaryKey although the accessors use PrimaryKey, so setPrimaryKey and
     * setOldPrimaryKey cast whatever they receive.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Every old_ field is written only by its setOld... method and read only by its getOld...
     * method and toString, and equals and hashCode never consult these fields.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String prodSku;
    protected String old_prodSku;
    protected String prodName;
    protected String old_prodName;
    /**
     * Kept as a String with no parsing or validation here, so any text the caller supplies is
     * stored and compared as is.
     */
    protected String reconciledDate;
    protected String old_reconciledDate;
    /**
     * Quantities are compared with BigDecimal.equals, which counts scale, so an opening stock of
     * 10.0 and one of 10.00 make two otherwise identical objects unequal.
     */
    protected BigDecimal openingStock;
    protected BigDecimal old_openingStock;
    protected BigDecimal deliveries;
    protected BigDecimal old_deliveries;
    protected BigDecimal adjustments;
    protected BigDecimal old_adjustments;
    protected BigDecimal sales;
    protected BigDecimal old_sales;
    protected BigDecimal returns;
    protected BigDecimal old_returns;
    protected BigDecimal closingBookStock;
    protected BigDecimal old_closingBookStock;
    protected BigDecimal closingPhysicalStock;
    protected BigDecimal old_closingPhysicalStock;
    protected String unomCode;
    protected String old_unomCode;

    /**
     * Empty body: every field starts null, including the key, until a setter runs.
     */
    FuelInventorySummaryDTO() throws BOException
    {


    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // The current value goes to setModified before it is replaced, so the call can see both
        // values; moving it after the assignment would hand it the new value twice.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey that is not a SimplePrimaryKey fails here with ClassCastException, after
        // setModified has already run; null passes the cast.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Same cast as setPrimaryKey, but with no setModified call, so storing an original key
        // does not go through the path the plain setter uses.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getProdSku()
    {
        return prodSku;
    }

    public void setProdSku(String prodSku)
    {
        // Every current-value setter below repeats this order: report the old and new value to
        // setModified, then assign.
        setModified(this.prodSku, prodSku);
        this.prodSku = prodSku;
    }

    public String getOldProdSku()
    {
        return old_prodSku;
    }

    public void setOldProdSku(String prodSku)
    {
        // Like the other setOld... methods, this only assigns the twin and reports nothing to
        // setModified.
        old_prodSku = prodSku;
    }

    public String getProdName()
    {
        return prodName;
    }

    public void setProdName(String prodName)
    {
        setModified(this.prodName, prodName);
        this.prodName = prodName;
    }

    public String getOldProdName()
    {
        return old_prodName;
    }

    public void setOldProdName(String prodName)
    {
        old_prodName = prodName;
    }

    public String getReconciledDate()
    {
        return reconciledDate;
    }

    public void setReconciledDate(String reconciledDate)
    {
        setModified(this.reconciledDate, reconciledDate);
        this.reconciledDate = reconciledDate;
    }

    public String getOldReconciledDate()
    {
        return old_reconciledDate;
    }

    public void setOldReconciledDate(String reconciledDate)
    {
        old_reconciledDate = reconciledDate;
    }

    public BigDecimal getOpeningStock()
    {
        return openingStock;
    }

    public void setOpeningStock(BigDecimal openingStock)
    {
        setModified(this.openingStock, openingStock);
        this.openingStock = openingStock;
    }

    public BigDecimal getOldOpeningStock()
    {
        return old_openingStock;
    }

    public void setOldOpeningStock(BigDecimal openingStock)
    {
        old_openingStock = openingStock;
    }

    public BigDecimal getDeliveries()
    {
        return deliveries;
    }

    public void setDeliveries(BigDecimal deliveries)
    {
        setModified(this.deliveries, deliveries);
        this.deliveries = deliveries;
    }

    public BigDecimal getOldDeliveries()
    {
        return old_deliveries;
    }

    public void setOldDeliveries(BigDecimal deliveries)
    {
        old_deliveries = deliveries;
    }

    public BigDecimal getAdjustments()
    {
        return adjustments;
    }

    public void setAdjustments(BigDecimal adjustments)
    {
        setModified(this.adjustments, adjustments);
        this.adjustments = adjustments;
    }

    public BigDecimal getOldAdjustments()
    {
        return old_adjustments;
    }

    public void setOldAdjustments(BigDecimal adjustments)
    {
        old_adjustments = adjustments;
    }

    public BigDecimal getSales()
    {
        return sales;
    }

    public void setSales(BigDecimal sales)
    {
        setModified(this.sales, sales);
        this.sales = sales;
    }

    public BigDecimal getOldSales()
    {
        return old_sales;
    }

    public void setOldSales(BigDecimal sales)
    {
        old_sales = sales;
    }

    public BigDecimal getReturns()
    {
        return returns;
    }

    public void setReturns(BigDecimal returns)
    {
        setModified(this.returns, returns);
        this.returns = returns;
    }

    public BigDecimal getOldReturns()
    {
        return old_returns;
    }

    public void setOldReturns(BigDecimal returns)
    {
        old_returns = returns;
    }

    public BigDecimal getClosingBookStock()
    {
        return closingBookStock;
    }

    public void setClosingBookStock(BigDecimal closingBookStock)
    {
        setModified(this.closingBookStock, closingBookStock);
        this.closingBookStock = closingBookStock;
    }

    public BigDecimal getOldClosingBookStock()
    {
        return old_closingBookStock;
    }

    public void setOldClosingBookStock(BigDecimal closingBookStock)
    {
        old_closingBookStock = closingBookStock;
    }

    public BigDecimal getClosingPhysicalStock()
    {
        return closingPhysicalStock;
    }

    public void setClosingPhysicalStock(BigDecimal closingPhysicalStock)
    {
        setModified(this.closingPhysicalStock, closingPhysicalStock);
        this.closingPhysicalStock = closingPhysicalStock;
    }

    public BigDecimal getOldClosingPhysicalStock()
    {
        return old_closingPhysicalStock;
    }

    public void setOldClosingPhysicalStock(BigDecimal closingPhysicalStock)
    {
        old_closingPhysicalStock = closingPhysicalStock;
    }

    public String getUnomCode()
    {
        return unomCode;
    }

    public void setUnomCode(String unomCode)
    {
        setModified(this.unomCode, unomCode);
        this.unomCode = unomCode;
    }

    public String getOldUnomCode()
    {
        return old_unomCode;
    }

    public void setOldUnomCode(String unomCode)
    {
        old_unomCode = unomCode;
    }

    // ----------------------------------------------------------------------------------------------
    // Utility
    // ----------------------------------------------------------------------------------------------

    public String toString()
    {
        // Each field prints as its current value followed by its old value in parentheses, and
        // null prints as the text null, so a record with only prodSku set to A1 shows " prodSku=A1
        // (null)".
        StringBuffer s = new StringBuffer("FuelInventorySummaryDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" prodSku=").append(getProdSku()).append(" (").append(getOldProdSku()).append(")");
        s.append(" prodName=").append(getProdName()).append(" (").append(getOldProdName()).append(")");
        s.append(" reconciledDate=").append(getReconciledDate()).append(" (").append(getOldReconciledDate()).append(")");
        s.append(" openingStock=").append(getOpeningStock()).append(" (").append(getOldOpeningStock()).append(")");
        s.append(" deliveries=").append(getDeliveries()).append(" (").append(getOldDeliveries()).append(")");
        s.append(" adjustments=").append(getAdjustments()).append(" (").append(getOldAdjustments()).append(")");
        s.append(" sales=").append(getSales()).append(" (").append(getOldSales()).append(")");
        s.append(" returns=").append(getReturns()).append(" (").append(getOldReturns()).append(")");
        s.append(" closingBookStock=").append(getClosingBookStock()).append(" (").append(getOldClosingBookStock()).append(")");
        s.append(" closingPhysicalStock=").append(getClosingPhysicalStock()).append(" (").append(getOldClosingPhysicalStock()).append(")");
        s.append(" unomCode=").append(getUnomCode()).append(" (").append(getOldUnomCode()).append(")");
        // The last three entries come from inherited state (action, modified and persisted) that
        // this class neither sets nor uses elsewhere.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Built from the same twelve current fields that equals compares, so objects that are equal
     * also hash alike, as hash-based collections require.
     */
    public int hashCode()
    {
        int result;
        result = 1;
        // Each step multiplies by 29 and adds a field hash or 0 for null, so with every field null
        // the result is 29 raised to the twelfth power, wrapped by int overflow; ints wrap
        // silently and never throw.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (prodSku != null ? prodSku.hashCode() : 0);
        result = 29 * result + (prodName != null ? prodName.hashCode() : 0);
        result = 29 * result + (reconciledDate != null ? reconciledDate.hashCode() : 0);
        result = 29 * result + (openingStock != null ? openingStock.hashCode() : 0);
        result = 29 * result + (deliveries != null ? deliveries.hashCode() : 0);
        result = 29 * result + (adjustments != null ? adjustments.hashCode() : 0);
        result = 29 * result + (sales != null ? sales.hashCode() : 0);
        result = 29 * result + (returns != null ? returns.hashCode() : 0);
        result = 29 * result + (closingBookStock != null ? closingBookStock.hashCode() : 0);
        result = 29 * result + (closingPhysicalStock != null ? closingPhysicalStock.hashCode() : 0);
        result = 29 * result + (unomCode != null ? unomCode.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        // The instanceof test lets a subclass instance, such as a registered extension class, be
        // equal to a plain instance holding the same values, and rejects null.
        if (!(o instanceof FuelInventorySummaryDTO)) return false;

        final FuelInventorySummaryDTO fuelInventorySummaryDTO = (FuelInventorySummaryDTO) o;

        // The same null-safe test repeats for each field: two nulls match, one null against a
        // value does not, and otherwise the field's own equals decides.
        if (primaryKey != null ? !primaryKey.equals(fuelInventorySummaryDTO.primaryKey) : fuelInventorySummaryDTO.primaryKey != null) return false;
        if (prodSku != null ? !prodSku.equals(fuelInventorySummaryDTO.prodSku) : fuelInventorySummaryDTO.prodSku != null) return false;
        if (prodName != null ? !prodName.equals(fuelInventorySummaryDTO.prodName) : fuelInventorySummaryDTO.prodName != null) return false;
        if (reconciledDate != null ? !reconciledDate.equals(fuelInventorySummaryDTO.reconciledDate) : fuelInventorySummaryDTO.reconciledDate != null) return false;
        if (openingStock != null ? !openingStock.equals(fuelInventorySummaryDTO.openingStock) : fuelInventorySummaryDTO.openingStock != null) return false;
        if (deliveries != null ? !deliveries.equals(fuelInventorySummaryDTO.deliveries) : fuelInventorySummaryDTO.deliveries != null) return false;
        if (adjustments != null ? !adjustments.equals(fuelInventorySummaryDTO.adjustments) : fuelInventorySummaryDTO.adjustments != null) return false;
        if (sales != null ? !sales.equals(fuelInventorySummaryDTO.sales) : fuelInventorySummaryDTO.sales != null) return false;
        if (returns != null ? !returns.equals(fuelInventorySummaryDTO.returns) : fuelInventorySummaryDTO.returns != null) return false;
        if (closingBookStock != null ? !closingBookStock.equals(fuelInventorySummaryDTO.closingBookStock) : fuelInventorySummaryDTO.closingBookStock != null) return false;
        if (closingPhysicalStock != null ? !closingPhysicalStock.equals(fuelInventorySummaryDTO.closingPhysicalStock) : fuelInventorySummaryDTO.closingPhysicalStock != null) return false;
        if (unomCode != null ? !unomCode.equals(fuelInventorySummaryDTO.unomCode) : fuelInventorySummaryDTO.unomCode != null) return false;

        // Old values and the inherited flags play no part, so two records with the same current
        // values are equal whatever their originals or state.
        return true;
    }

}
