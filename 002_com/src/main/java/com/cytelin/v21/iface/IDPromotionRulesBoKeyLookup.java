package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up promotion rules rows of the corporate database by their business keys.
 */
public interface IDPromotionRulesBoKeyLookup extends ISupport
{
    public IDPromotionRules[] fetchByPromotionId(BigDecimal promotionId) throws PosException;
}
