/*
 * Declares access to price rows by id, by a whole QQuery or by a QCondition alone, plus
 * blank-record creation and single-record delete, update and insert; every method but fetchEmpty
 * can throw PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up price rows of the corporate database.
 */
public interface IDPriceLookup extends ISupport
{
    public IDPrice fetchEmpty();

    public IDPrice fetchEqual(BigDecimal id) throws PosException;

    public IDPrice[] fetchQuery(QQuery query) throws PosException;

    /**
     * Filters by a QCondition rather than a whole QQuery and, like fetchQuery, returns the matches
     * as an array.
     */
    public IDPrice[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDPrice record) throws PosException;

    public void update(IDPrice record) throws PosException;

    public void insert(IDPrice record) throws PosException;
}
