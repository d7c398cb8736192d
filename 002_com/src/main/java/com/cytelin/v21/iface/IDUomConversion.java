package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.IData;

/**
 * An uom conversion row of the corporate database.
 */
public interface IDUomConversion extends IData
{
    public int getMultFactor();
}
