package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up device type rows of the corporate database.
 */
public interface IDDeviceTypeLookup extends ISupport
{
    public IDDeviceType fetchEqual(BigDecimal id) throws PosException;

    public IDDeviceType[] fetchQuery(QQuery query) throws PosException;
}
