package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A person org unit link row of the corporate database.
 */
public interface IDPersonOrgUnitLink extends IData
{
    public void setDefaultDept(BigDecimal defaultDept);

    public void setOrgUnitId(BigDecimal orgUnitId);

    public void setPersonId(BigDecimal personId);

    public void setSalesPersonCode(String salesPersonCode);

    public Object clone();
}
