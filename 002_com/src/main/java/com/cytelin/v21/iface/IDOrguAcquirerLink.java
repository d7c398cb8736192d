package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An orgu acquirer link row of the corporate database.
 */
public interface IDOrguAcquirerLink extends IData
{
    public void setAcquirerId(BigDecimal acquirerId);

    public void setManualAuthPhone(String manualAuthPhone);

    public void setMerchantNo(int merchantNo);

    public BigDecimal getOrguId();
    public void setOrguId(BigDecimal orguId);

    public Object clone();
}
