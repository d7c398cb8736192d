package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A customer org unit link row of the corporate database.
 */
public interface IDCustomerOrgUnitLink extends IData
{
    public BigDecimal getCustomer();
}
