/*
 * One panel item: label, action text and type, event data, up and down images, and an int row and
 * column.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A panel item row of the corporate database.
 */
public interface IDPanelItem extends IData
{
    public String getAction();
    public void setAction(String action);

    public void setActionType(BigDecimal actionType);

    public void setAlwaysActive(boolean alwaysActive);

    public void setColumn(int column);

    public void setEventData(String eventData);

    public void setImageDown(String imageDown);

    public void setImageUp(String imageUp);

    public String getLabel();
    public void setLabel(String label);

    /**
     * Takes the BigDecimal type IDPanel.getPanelId returns.
     */
    public void setPanelId(BigDecimal panelId);

    public BigDecimal getPanelItemId();
    public void setPanelItemId(BigDecimal panelItemId);

    /**
     * Row and column are plain ints with no bounds declared here.
     */
    public void setRow(int row);

    public Object clone();
}
