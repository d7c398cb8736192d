package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up devp devc link rows of the corporate database by their business keys.
 */
public interface IDDevpDevcLinkBoKeyLookup extends ISupport
{
    public IDDevpDevcLink[] fetchByDeviceId(BigDecimal deviceId) throws PosException;
}
