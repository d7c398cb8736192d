package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An organisational unit credit provider link row of the corporate database.
 */
public interface IDOrganisationalUnitCreditProviderLink extends IData
{
    public void setCreditProviderId(BigDecimal creditProviderId);

    public void setId(BigDecimal id);

    public BigDecimal getOrguId();
    public void setOrguId(BigDecimal orguId);
}
