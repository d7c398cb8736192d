/*
 * Declares full row operations for links between an org unit and an acquirer;
 * IDOrguAcquirerLinkBoKeyLookup finds the same rows by acquirer id alone.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up orgu acquirer link rows of the corporate database.
 */
public interface IDOrguAcquirerLinkLookup extends ISupport
{
    public IDOrguAcquirerLink fetchEmpty();

    /**
     * Org unit id goes first and acquirer id second, both BigDecimal; on the record the first is
     * read with getOrguId.
     */
    public IDOrguAcquirerLink fetchEqual(BigDecimal orgUnitId, BigDecimal acquirerId) throws PosException;

    public IDOrguAcquirerLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDOrguAcquirerLink record) throws PosException;

    public void update(IDOrguAcquirerLink record) throws PosException;

    public void insert(IDOrguAcquirerLink record) throws PosException;
}
