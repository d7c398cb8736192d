/*
 * A named panel whose setPanelGroupId takes the BigDecimal type that IDPanelGroup.getPanelGroupId
 * returns.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A panel row of the corporate database.
 */
public interface IDPanel extends IData
{
    public String getName();
    public void setName(String name);

    public void setPanelGroupId(BigDecimal panelGroupId);

    public BigDecimal getPanelId();
    public void setPanelId(BigDecimal panelId);
}
