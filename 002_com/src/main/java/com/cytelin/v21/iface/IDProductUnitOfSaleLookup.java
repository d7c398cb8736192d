/*
 * Declares store operations for product unit of sale records: fetchEmpty takes no argument and
 * returns one record, fetchEqual returns one by id, fetchQuery an array for a QQuery, and delete,
 * update and insert act on one record, all but fetchEmpty throwing PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product unit of sale rows of the corporate database.
 */
public interface IDProductUnitOfSaleLookup extends ISupport
{
    public IDProductUnitOfSale fetchEmpty();

    public IDProductUnitOfSale fetchEqual(BigDecimal id) throws PosException;

    public IDProductUnitOfSale[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProductUnitOfSale record) throws PosException;

    public void update(IDProductUnitOfSale record) throws PosException;

    public void insert(IDProductUnitOfSale record) throws PosException;
}
