/*
 * Declares operations on product size records: fetchEmpty takes no argument and returns one
 * record, fetchEqual returns one by id, fetchQuery an array for a QQuery, and insert adds one
 * record.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product size rows of the corporate database.
 */
public interface IDProductSizeLookup extends ISupport
{
    public IDProductSize fetchEmpty();

    public IDProductSize fetchEqual(BigDecimal id) throws PosException;

    public IDProductSize[] fetchQuery(QQuery query) throws PosException;

    public void insert(IDProductSize record) throws PosException;
}
