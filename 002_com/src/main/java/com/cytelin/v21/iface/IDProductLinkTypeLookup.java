package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product link type rows of the corporate database.
 */
public interface IDProductLinkTypeLookup extends ISupport
{
    public IDProductLinkType fetchEqual(BigDecimal id) throws PosException;

    public IDProductLinkType[] fetchQuery(QQuery query) throws PosException;
}
