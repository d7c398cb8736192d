/*
 * Reads payment media rows by id or QQuery and writes changes with update; it declares no insert,
 * delete or fetchEmpty.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up payment media rows of the corporate database.
 */
public interface IDPaymentMediaLookup extends ISupport
{
    public IDPaymentMedia fetchEqual(BigDecimal id) throws PosException;

    public IDPaymentMedia[] fetchQuery(QQuery query) throws PosException;

    public void update(IDPaymentMedia record) throws PosException;
}
