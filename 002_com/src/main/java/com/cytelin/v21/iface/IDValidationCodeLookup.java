/*
 * Reads and writes validation code rows: single records by id, arrays by id, query or condition,
 * and a fetchEmpty record to fill in before insert.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up validation code rows of the corporate database.
 */
public interface IDValidationCodeLookup extends ISupport
{
    public IDValidationCode fetchEmpty();

    /**
     * Returns one record for the id, where fetchById returns the matching rows as an array.
     */
    public IDValidationCode fetchEqual(BigDecimal id) throws PosException;

    public IDValidationCode[] fetchById(BigDecimal id) throws PosException;

    public IDValidationCode[] fetchQuery(QQuery query) throws PosException;

    public IDValidationCode[] fetchCondition(QCondition condition) throws PosException;

    /**
     * The write operations take a record of this interface, such as one fetched here, and may
     * throw PosException.
     */
    public void delete(IDValidationCode record) throws PosException;

    public void update(IDValidationCode record) throws PosException;

    public void insert(IDValidationCode record) throws PosException;
}
