package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An organisational unit type row of the corporate database.
 */
public interface IDOrganisationalUnitType extends IData
{
    public int getConstant();

    public BigDecimal getId();
}
