package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.IData;

/**
 * A sub system param value row of the corporate database.
 */
public interface IDSubSystemParamValue extends IData
{
    public String getValue();
    public void setValue(String value);
}
