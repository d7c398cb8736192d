package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prod val code rows of the corporate database.
 */
public interface IDProdValCodeLookup extends ISupport
{
    public IDProdValCode fetchEqual(BigDecimal id) throws PosException;

    public IDProdValCode[] fetchQuery(QQuery query) throws PosException;
}
