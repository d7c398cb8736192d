package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up prom allocated orgu rows of the corporate database by their business keys.
 */
public interface IDPromAllocatedOrguBoKeyLookup extends ISupport
{
    public IDPromAllocatedOrgu[] fetchByPromotionId(BigDecimal promotionId) throws PosException;
}
