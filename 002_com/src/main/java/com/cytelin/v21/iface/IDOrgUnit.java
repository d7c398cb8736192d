/*
 * Holds one org unit's fields; company, outlet, type, price bands and warehouse are BigDecimal
 * values like its own id, with created and modified held as LocalTimestamp.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * An org unit row of the corporate database.
 */
public interface IDOrgUnit extends IData
{
    public void setAuditType(String auditType);

    public String getCode();
    /**
     * IDOrgUnitBoKeyLookup.fetchByCode searches on this value and returns an array, so the types
     * do not rule out two units sharing a code.
     */
    public void setCode(String code);

    public BigDecimal getCompany();
    public void setCompany(BigDecimal company);

    public void setCreated(LocalTimestamp created);

    public void setDefaultCurrency(BigDecimal defaultCurrency);

    public void setDescription(String description);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setModified(LocalTimestamp modified);

    public String getName();
    public void setName(String name);

    public void setNextOrder(int nextOrder);

    public BigDecimal getOutlet();
    public void setOutlet(BigDecimal outlet);

    public BigDecimal getPriceBand();
    public void setPriceBand(BigDecimal priceBand);

    public void setPriceBandCost(BigDecimal priceBandCost);

    public String getSoftware();
    public void setSoftware(String software);

    /**
     * Takes a BigDecimal, the type IDOrganisationalUnitType.getId returns.
     */
    public BigDecimal getType();
    public void setType(BigDecimal type);

    public void setVatRegNo(String vatRegNo);

    public BigDecimal getWarehouse();
    public void setWarehouse(BigDecimal warehouse);

    /**
     * Redeclared public because Object.clone is protected; the result is an Object, so callers
     * cast it back to IDOrgUnit.
     */
    public Object clone();
}
