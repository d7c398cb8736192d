/*
 * Carries one fuel delivery line for IFuelDeliveryDTO: tank, product, unit of measure, advised and
 * gauged volumes, unit cost and value. The numeric amounts are BigDecimal and start as null, not
 * zero, so reading an unset amount gives null. Getters and setters only store and return; nothing
 * here derives one amount from another.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.reports.IFuelDeliveryDTO;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Bean base of the FuelDelivery business object: holds the values of IFuelDeliveryDTO.
 */
public class FuelDeliveryBase extends BasePersistenceEntity implements IFuelDeliveryDTO
{
    private String tank;
    private String productCode;
    private String productName;
    /**
     * A BigDecimal exposed as getUOM and setUOM; its text description is held apart in unomDesc,
     * and the two are not kept in step here.
     */
    private BigDecimal uOM;
    private String unomDesc;
    /**
     * advisedVol and gaugedVol are stored separately, and no difference between them is computed
     * in this class.
     */
    private BigDecimal advisedVol;
    private BigDecimal gaugedVol;
    private BigDecimal unitCost;
    /**
     * Set directly rather than computed from unitCost and a volume, so it holds whatever the
     * setter was given.
     */
    private BigDecimal value;

    public FuelDeliveryBase()
    {
        super();
    }

    public String getTank()
    {
        return tank;
    }

    public void setTank(String tank)
    {
        this.tank = tank;
    }

    public String getProductCode()
    {
        return productCode;
    }

    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public BigDecimal getUOM()
    {
        return uOM;
    }

    public void setUOM(BigDecimal uOM)
    {
        this.uOM = uOM;
    }

    public String getUnomDesc()
    {
        return unomDesc;
    }

    public void setUnomDesc(String unomDesc)
    {
        this.unomDesc = unomDesc;
    }

    public BigDecimal getAdvisedVol()
    {
        return advisedVol;
    }

    public void setAdvisedVol(BigDecimal advisedVol)
    {
        this.advisedVol = advisedVol;
    }

    public BigDecimal getGaugedVol()
    {
        return gaugedVol;
    }

    public void setGaugedVol(BigDecimal gaugedVol)
    {
        this.gaugedVol = gaugedVol;
    }

    public BigDecimal getUnitCost()
    {
        return unitCost;
    }

    public void setUnitCost(BigDecimal unitCost)
    {
        this.unitCost = unitCost;
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public void setValue(BigDecimal value)
    {
        this.value = value;
    }

    /**
     * Fresh empty map per call, so no change columns are listed.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    /**
     * Always null: no table is named.
     */
    public String getTableName()
    {
        return null;
    }
}
