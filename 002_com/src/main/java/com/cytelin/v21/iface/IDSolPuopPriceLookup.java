/*
 * Data-access contract for sol puop price rows. fetchEmpty hands out a blank record, fetchQuery
 * returns the array of rows that match a QQuery, and delete, update and insert each write one
 * record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up sol puop price rows of the corporate database.
 */
public interface IDSolPuopPriceLookup extends ISupport
{
    /**
     * This is the only method here without a PosException clause.
     */
    public IDSolPuopPrice fetchEmpty();

    public IDSolPuopPrice[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDSolPuopPrice record) throws PosException;

    public void update(IDSolPuopPrice record) throws PosException;

    public void insert(IDSolPuopPrice record) throws PosException;
}
