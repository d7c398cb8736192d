package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up payment media rows of the corporate database by media type index.
 */
public interface IDPaymentMediaMediaTypeIndexLookup extends ISupport
{
    public IDPaymentMedia[] fetchByMediaType(BigDecimal mediaType) throws PosException;
}
