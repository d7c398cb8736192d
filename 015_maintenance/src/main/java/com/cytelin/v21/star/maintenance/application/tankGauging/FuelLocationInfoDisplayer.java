package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description:  This class is a place holder for the IStockPosition records.
 * It will be used to display on the screen and will ultimately get persisted.
 */
public class FuelLocationInfoDisplayer implements Serializable
{
    /**
     * Equality and hashing use the primary key alone. The readings, flags and held record play no
     * part, so two rows for the same stock position compare equal even after one is edited.
     */
    private static final long serialVersionUID = -2164278382356463592L;
    private String            tankRef;
    private String            fuelDesc;
    private String            unitOfMeasure;
    private BigDecimal        tankReading;
    /**
     * This is the reading typed on the screen. Save and submit copy it onto the stock position
     * record only when it is non-null and not equal to 0.00; otherwise the reported quantity
     * already held is kept.
     */
    private BigDecimal        updatedTankReading;
    private BigDecimal        expectedReading;
    private BigDecimal        salesForPeriod;
    private PrimaryKey        primaryKey;
    private boolean           editable;
    private IStockPosition    stockPositionRecord;
    private BigDecimal        tankCapacity;
    /**
     * This is set when the tank reading is above the tank capacity. A reading equal to the
     * capacity is not invalid.
     */
    private boolean           invalid;

    /**
     * Gets the invalid
     * @return Returns the invalid.
     */
    public boolean isInvalid()
    {
        return invalid;
    }
    /**
     * Sets the invalid
     * @param invalid The invalid to set.
     */
    public void setInvalid(boolean invalid)
    {
        this.invalid = invalid;
    }
    /**
     * Gets the tankCapacity
     * @return Returns the tankCapacity.
     */
    public BigDecimal getTankCapacity()
    {
        return tankCapacity;
    }
    /**
     * Sets the tankCapacity
     * @param tankCapacity The tankCapacity to set.
     */
    public void setTankCapacity(BigDecimal tankCapacity)
    {
        this.tankCapacity = tankCapacity;
    }
    /**
     * Gets the salesForPeriod
     * @return Returns the salesForPeriod.
     */
    public BigDecimal getSalesForPeriod()
    {
        return salesForPeriod;
    }
    /**
     * Sets the salesForPeriod
     * @param salesForPeriod The salesForPeriod to set.
     */
    public void setSalesForPeriod(BigDecimal salesForPeriod)
    {
        this.salesForPeriod = salesForPeriod;
    }
    
    /**
     * Gets the stockPositionRecord
     * @return Returns the stockPositionRecord.
     */
    public IStockPosition getStockPositionRecord()
    {
        return stockPositionRecord;
    }
    /**
     * Sets the stockPositionRecord
     * @param stockPositionRecord The stockPositionRecord to set.
     */
    public void setStockPositionRecord(IStockPosition stockPositionRecord)
    {
        this.stockPositionRecord = stockPositionRecord;
    }
    /**
     * Gets the primaryKey
     * @return Returns the primaryKey.
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }
    /**
     * Sets the primaryKey
     * @param primaryKey The primaryKey to set.
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        this.primaryKey = primaryKey;
    }
    /**
     * Gets the expectedReading
     * @return Returns the expectedReading.
     */
    public BigDecimal getExpectedReading()
    {
        return expectedReading;
    }
    /**
     * Sets the expectedReading
     * @param expectedReading The expectedReading to set.
     */
    public void setExpectedReading(BigDecimal expectedReading)
    {
        this.expectedReading = expectedReading;
    }
    /**
     * Gets the fuelDesc
     * @return Returns the fuelDesc.
     */
    public String getFuelDesc()
    {
        return fuelDesc;
    }
    /**
     * Sets the fuelDesc
     * @param fuelDesc The fuelDesc to set.
     */
    public void setFuelDesc(String fuelDesc)
    {
        this.fuelDesc = fuelDesc;
    }
    /**
     * Gets the tankReading
     * @return Returns the tankReading.
     */
    public BigDecimal getTankReading()
    {
        return tankReading;
    }
    /**
     * Sets the tankReading
     * @param tankReading The tankReading to set.
     */
    public void setTankReading(BigDecimal tankReading)
    {
        this.tankReading = tankReading;
    }
    /**
     * Gets the tankRef
     * @return Returns the tankRef.
     */
    public String getTankRef()
    {
        return tankRef;
    }
    /**
     * Sets the tankRef
     * @param tankRef The tankRef to set.
     */
    public void setTankRef(String tankRef)
    {
        this.tankRef = tankRef;
    }
    /**
     * Gets the unitOfMeasure
     * @return Returns the unitOfMeasure.
     */
    public String getUnitOfMeasure()
    {
        return unitOfMeasure;
    }
    /**
     * Sets the unitOfMeasure
     * @param unitOfMeasure The unitOfMeasure to set.
     */
    public void setUnitOfMeasure(String unitOfMeasure)
    {
        this.unitOfMeasure = unitOfMeasure;
    }  
    /**
     * Gets the updatedTankReading
     * @return Returns the updatedTankReading.
     */
    public BigDecimal getUpdatedTankReading()
    {
        return updatedTankReading;
    }
    /**
     * Sets the updatedTankReading
     * @param updatedTankReading The updatedTankReading to set.
     */
    public void setUpdatedTankReading(BigDecimal updatedTankReading)
    {
        this.updatedTankReading = updatedTankReading;
    }
    /**
     * Gets the editable
     * @return Returns the editable.
     */
    public boolean isEditable()
    {
        return editable;
    }
    /**
     * Sets the editable
     * @param editable The editable to set.
     */
    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }
    
    /**
     * Validates if the objects are same.
     */
    public boolean equals( Object o )
    {
        // A null argument fails instanceof and yields false. Only the primary keys are compared.
        if ((o instanceof FuelLocationInfoDisplayer))
        {
            if(((FuelLocationInfoDisplayer)o).getPrimaryKey().equals(this.getPrimaryKey()))
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the string value of the object
     */
    public String toString()
    {
        return "fuelDesc="+fuelDesc+" primaryKey = "+primaryKey;
    }
    
    public int hashCode()
    {
        // The hash uses the numeric value of the key's string form. For key "42", 42.0 is parsed,
        // its 64 bits are folded to an int by XOR of the high and low halves, and 629 (37 * 17) is
        // added.
        int result = 17;
        long hashcode = 0;
        try
        {
            // A missing key, or one whose string form is not a number, leaves the hash at 0. All
            // such objects therefore return 629.
            if (this.getPrimaryKey() != null )
            {
                hashcode = Double.doubleToLongBits(Double.parseDouble(this.getPrimaryKey().getStringRepresentation()));
            }
        }
        catch (NumberFormatException nfe)
        {//ignore errors
        }
        result = 37 * result + (int) (hashcode ^ (hashcode >>> 32));
        return result;
    }
}
