package com.cytelin.v21.star.maintenance.application.helper;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Value object class for passing around data relevant to single stock count update.
 * Holds classes relevant to update.
 * IMPORTANT: a "+" is used in getHashtableKey() and setUnitDescription() as a separator between class fields.
 * That means that "+" must NOT be used in values of the fields - otherwise fields 
 * will be split incorrectly in those results.
 *
 */
class StockCountUpdateData
{
    /**
     * Fields are joined with "+" in the hashtable key and the unit description, so a "+" inside
     * any value would make those strings split wrongly.
     */
    private PrimaryKey productId;
    private BigDecimal outerQuantity = Constants.ZERO;
    private BigDecimal innerQuantity = Constants.ZERO;
    private IUnitOfMeasure outerUnit;
    private IUnitOfMeasure innerUnit;
    private boolean inStockRecordingUnits = false;
    private int lineNumber = -1;
    private String unitDescription;
    private PrimaryKey locationKey;

    /**
     * Constructor 
     * @param productId Id of product the update is made for
     * @param locationKey key for location
     * @param outerQuantity Outer quantity
     * @param outerUnit outer unit of measure
     * @param innerQuantity inner quantity
     * @param innerUnit Inner unit of measure
     * @param lineNumber line number of the update
     */
    StockCountUpdateData(PrimaryKey productId, PrimaryKey locationKey, 
        BigDecimal outerQuantity, 
        IUnitOfMeasure outerUnit, 
        BigDecimal innerQuantity, IUnitOfMeasure innerUnit, int lineNumber)
    {
        this.locationKey = locationKey;
        this.productId = productId;
        this.outerQuantity = outerQuantity;
        this.innerQuantity = innerQuantity;
        this.outerUnit = outerUnit;
        this.innerUnit = innerUnit;
        this.lineNumber = lineNumber;
        //if inner unit is null, then outer is the only available unit
        if (innerUnit == null)
        {
            // With no inner unit, the outer unit stands in as its own inner unit at one inner per
            // outer, so the description always carries a quantity and two unit codes.
            this.innerUnit = outerUnit;
            this.innerQuantity = Constants.ONE;
        }
        // Must run after all assignments and the null substitution above, since the description is
        // built from the final inner quantity, outer unit and inner unit.
        setUnitDescription();        
    }
    
    public String getHashtableKey()
    {
        // Updates for the same product at the same location get the same key. For example, keys
        // printing as 12 and 7 give "12+7".
        return productId + "+" + locationKey;
    }
    
    public void setUnitDescription()
    {
        // The format is innerQuantity+outerCode+innerCode, with "null" for a missing part. For
        // example, 12, CASE and EA give "12+CASE+EA".
        StringBuffer sb = new StringBuffer();
        if (innerQuantity != null)
        {
            sb.append(innerQuantity.toString());
        }
        else
        {
            sb.append("null");
        }
        sb.append("+");
        if (outerUnit != null)
        {
            sb.append(outerUnit.getCode());
        }
        else
        {
            sb.append("null");
        }
        sb.append("+");
        if (innerUnit != null)
        {
            sb.append(innerUnit.getCode());    
        }
        else
        {
            sb.append("null");
        }        
        unitDescription = sb.toString();
    }
    
    public PrimaryKey getProductId()
    {
        return productId;
    }
    
    public PrimaryKey getLocationKey()
    {
        return locationKey;
    }

    public BigDecimal getInnerQuantity()
    {
        return innerQuantity;
    }
    
    public BigDecimal getOuterQuantity()
    {
        return outerQuantity;
    }

    public void setInStockRecordingUnits(boolean inStockRecordingUnits)
    {
        this.inStockRecordingUnits = inStockRecordingUnits;
    }
    
    public boolean isInStockRecordingUnits()
    {
        return inStockRecordingUnits;
    }
    
    public void setInnerQuantity(BigDecimal innerQuantity)
    {
        this.innerQuantity = innerQuantity;
        setUnitDescription();
    }
    
    public void setOuterQuantity(BigDecimal outerQuantity)
    {
        // The outer quantity is not part of the unit description, so unlike the other setters this
        // one does not rebuild it.
        this.outerQuantity = outerQuantity;
    }

    public void setInnerUnit(IUnitOfMeasure innerUnit)
    {
        this.innerUnit = innerUnit;
        setUnitDescription();
    }

    
    public void setOuterUnit(IUnitOfMeasure outerUnit)
    {
        this.outerUnit = outerUnit;
        setUnitDescription();
    }
    
    public IUnitOfMeasure getInnerUnit()
    {
        return innerUnit;
    }
    
    public IUnitOfMeasure getOuterUnit()
    {
        return outerUnit;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }
    
    public String getUnitDescription()
    {
        return unitDescription;
    }
    
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ProductId=");        
        sb.append(productId);
        sb.append(" LineNumber=" + lineNumber);
        sb.append(" Outer qty=" + outerQuantity);
        sb.append(" Outer unit=");
        if (outerUnit != null)
        {
            sb.append(outerUnit.getCode());
        }
        else
        {
            sb.append("null");
        }
        sb.append(" Inner qty=" + innerQuantity);
        sb.append(" Inner unit=");
        if (innerUnit != null)
        {
            sb.append(innerUnit.getCode());
        }
        else
        {
            sb.append("null");
        }        
        sb.append(" Location=" + locationKey);
        sb.append(" UnitDescription=" + unitDescription);
        return sb.toString();
    }
}
