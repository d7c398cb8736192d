package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up prod property rows of the corporate database by their business keys.
 */
public interface IDProdPropertyBoKeyLookup extends ISupport
{
    public IDProdProperty[] fetchByProdId(BigDecimal prodId) throws PosException;
}
