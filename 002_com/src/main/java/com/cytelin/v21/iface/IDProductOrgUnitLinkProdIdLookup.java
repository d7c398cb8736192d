package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up product org unit link rows of the corporate database by prod id.
 */
public interface IDProductOrgUnitLinkProdIdLookup extends ISupport
{
    public IDProductOrgUnitLink[] fetchByProdId(BigDecimal prodId) throws PosException;
}
