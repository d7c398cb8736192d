/*
 * Declares the full set of row operations for org units: a blank record, lookups by id, QQuery or
 * QCondition, and delete, update and insert.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up org unit rows of the corporate database.
 */
public interface IDOrgUnitLookup extends ISupport
{
    public IDOrgUnit fetchEmpty();

    /**
     * Returns a single record, while fetchById, given the same id, returns an array.
     */
    public IDOrgUnit fetchEqual(BigDecimal id) throws PosException;

    public IDOrgUnit[] fetchById(BigDecimal id) throws PosException;

    public IDOrgUnit[] fetchQuery(QQuery query) throws PosException;

    public IDOrgUnit[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDOrgUnit record) throws PosException;

    public void update(IDOrgUnit record) throws PosException;

    public void insert(IDOrgUnit record) throws PosException;
}
