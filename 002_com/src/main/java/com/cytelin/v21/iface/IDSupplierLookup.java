/*
 * Data-access contract for supplier rows. Beside the blank record, the query and the single-record
 * writes, it can fetch one row directly by id.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up supplier rows of the corporate database.
 */
public interface IDSupplierLookup extends ISupport
{
    public IDSupplier fetchEmpty();

    /**
     * Takes an id and returns a single IDSupplier rather than an array. It throws PosException
     * when the read fails.
     */
    public IDSupplier fetchEqual(BigDecimal id) throws PosException;

    public IDSupplier[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDSupplier record) throws PosException;

    public void update(IDSupplier record) throws PosException;

    public void insert(IDSupplier record) throws PosException;
}
