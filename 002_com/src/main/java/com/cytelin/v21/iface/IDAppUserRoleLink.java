package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An app user role link row of the corporate database.
 */
public interface IDAppUserRoleLink extends IData
{
    public BigDecimal getAppUser();
    public void setAppUser(BigDecimal appUser);

    public void setRole(BigDecimal role);

    public void setTrainingMode(boolean trainingMode);

    public Object clone();
}
