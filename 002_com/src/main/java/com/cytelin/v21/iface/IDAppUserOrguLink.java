/*
 * Declares a link between an app user and an org unit, with create, read, update, delete, block,
 * cascade and preferred flags. Only the org unit id and the preferred flag can be read back, and
 * clone copies the record.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An app user orgu link row of the corporate database.
 */
public interface IDAppUserOrguLink extends IData
{
    public void setAppUserId(BigDecimal appUserId);

    public void setBlock(boolean block);

    public void setCascade(boolean cascade);

    public void setCreate(boolean create);

    public void setDelete(boolean delete);

    public BigDecimal getOrgUnitId();
    public void setOrgUnitId(BigDecimal orgUnitId);

    public boolean getPreferred();
    public void setPreferred(boolean preferred);

    public void setRead(boolean read);

    public void setUpdate(boolean update);

    public Object clone();
}
