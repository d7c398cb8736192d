package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up media type rows of the corporate database.
 */
public interface IDMediaTypeLookup extends ISupport
{
    public IDMediaType fetchEqual(BigDecimal id) throws PosException;
}
