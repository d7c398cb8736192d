package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.IData;

/**
 * A cust prod price row of the corporate database.
 */
public interface IDCustProdPrice extends IData
{
}
