package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up card range LCT rows of the corporate database by their business keys.
 */
public interface IDCardRangeLCTBoKeyLookup extends ISupport
{
    public IDCardRangeLCT[] fetchByCardRangeId(BigDecimal cardRangeId) throws PosException;
}
