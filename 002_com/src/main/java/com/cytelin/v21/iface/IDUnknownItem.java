package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.IData;

/**
 * An unknown item row of the corporate database.
 */
public interface IDUnknownItem extends IData
{
    public int getStatus();
}
