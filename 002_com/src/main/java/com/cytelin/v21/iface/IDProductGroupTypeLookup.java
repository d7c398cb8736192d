/*
 * Declares reads and writes on product group type rows: one by BigDecimal id, many by a QQuery, a
 * blank record from fetchEmpty, and single-record delete, update and insert.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product group type rows of the corporate database.
 */
public interface IDProductGroupTypeLookup extends ISupport
{
    public IDProductGroupType fetchEmpty();

    /**
     * Reads a single type, where fetchQuery returns an array.
     */
    public IDProductGroupType fetchEqual(BigDecimal id) throws PosException;

    public IDProductGroupType[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProductGroupType record) throws PosException;

    public void update(IDProductGroupType record) throws PosException;

    public void insert(IDProductGroupType record) throws PosException;
}
