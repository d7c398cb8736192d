package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up price band orgu link rows of the corporate database.
 */
public interface IDPriceBandOrguLinkLookup extends ISupport
{
    public IDPriceBandOrguLink fetchEqual(BigDecimal priceBandId, BigDecimal orgUnitId) throws PosException;

    public IDPriceBandOrguLink[] fetchByPriceBand(BigDecimal priceBand) throws PosException;

    public IDPriceBandOrguLink[] fetchAll() throws PosException;
}
