/*
 * Declares the widest data access of these lookups for selling code rows. It can give a blank
 * record, read by BigDecimal id, read all rows, or read arrays by QQuery or by QCondition. delete,
 * update and insert write a record back, and every call except fetchEmpty may throw PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up selling code rows of the corporate database.
 */
public interface IDSellingCodeLookup extends ISupport
{
    public IDSellingCode fetchEmpty();

    public IDSellingCode fetchEqual(BigDecimal id) throws PosException;

    /**
     * Takes no filter and returns every selling code row as one array.
     */
    public IDSellingCode[] fetchAll() throws PosException;

    public IDSellingCode[] fetchQuery(QQuery query) throws PosException;

    /**
     * Takes a bare QCondition instead of a full QQuery, and may return several rows or none.
     */
    public IDSellingCode[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDSellingCode record) throws PosException;

    public void update(IDSellingCode record) throws PosException;

    public void insert(IDSellingCode record) throws PosException;
}
