/*
 * Declares read and write operations for product records, reached by id, by a QQuery or by a
 * QCondition; every method except fetchEmpty may throw PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product rows of the corporate database.
 */
public interface IDProductLookup extends ISupport
{
    public IDProduct fetchEmpty();

    public IDProduct fetchEqual(BigDecimal id) throws PosException;

    /**
     * Unlike fetchEqual, which yields one record for an id, this returns an array, so callers must
     * handle zero or several matches.
     */
    public IDProduct[] fetchById(BigDecimal id) throws PosException;

    public IDProduct[] fetchQuery(QQuery query) throws PosException;

    public IDProduct[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDProduct record) throws PosException;

    public void update(IDProduct record) throws PosException;

    public void insert(IDProduct record) throws PosException;
}
