/*
 * A panel group record with a name, a grid size given as int rows and columns, a location id and
 * an int type constant.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A panel group row of the corporate database.
 */
public interface IDPanelGroup extends IData
{
    public void setColumns(int columns);

    public void setLocationId(BigDecimal locationId);

    public String getName();
    public void setName(String name);

    public BigDecimal getPanelGroupId();
    public void setPanelGroupId(BigDecimal panelGroupId);

    public void setRows(int rows);

    public void setTypeConstant(int typeConstant);
}
