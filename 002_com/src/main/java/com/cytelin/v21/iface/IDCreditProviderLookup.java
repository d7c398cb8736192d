/*
 * Declares access to credit provider records. The id lookup fetchEqual returns one record,
 * fetchQuery returns QQuery matches as an array, fetchEmpty gives an instance with no checked
 * exception, and delete, update and insert each take one record.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up credit provider rows of the corporate database.
 */
public interface IDCreditProviderLookup extends ISupport
{
    public IDCreditProvider fetchEmpty();

    /**
     * Returns a single record for an id, whereas fetchQuery returns an array.
     */
    public IDCreditProvider fetchEqual(BigDecimal id) throws PosException;

    public IDCreditProvider[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDCreditProvider record) throws PosException;

    public void update(IDCreditProvider record) throws PosException;

    public void insert(IDCreditProvider record) throws PosException;
}
