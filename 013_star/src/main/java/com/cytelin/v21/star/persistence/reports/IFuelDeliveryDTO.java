/*
 * Declares one fuel delivery row as getter and setter pairs, on top of the persistence entity
 * contract it extends. Tank, product code, product name and unomDesc are Strings. UOM, both
 * volumes, unit cost and value are BigDecimal, which keeps decimal amounts exact.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IFuelDeliveryDTO extends IPersistenceEntity
{

    String getTank();
    void setTank(String tank);

    String getProductCode();
    void setProductCode(String productCode);

    String getProductName();
    void setProductName(String productName);

    BigDecimal getUOM();
    void setUOM(BigDecimal uom);

    String getUnomDesc();
    void setUnomDesc(String unomDesc);

    BigDecimal getAdvisedVol();
    void setAdvisedVol(BigDecimal advisedVol);

    BigDecimal getGaugedVol();
    void setGaugedVol(BigDecimal gaugedVol);

    BigDecimal getUnitCost();
    void setUnitCost(BigDecimal unitCost);

    BigDecimal getValue();
    void setValue(BigDecimal value);
}
