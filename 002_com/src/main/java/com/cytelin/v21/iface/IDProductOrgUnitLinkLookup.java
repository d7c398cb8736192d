/*
 * Declares store operations for product org unit link records: fetchEmpty takes no argument and
 * returns one record, fetchEqual returns one by id, fetchQuery and fetchCondition return arrays of
 * matches, and delete, update and insert each act on one record.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product org unit link rows of the corporate database.
 */
public interface IDProductOrgUnitLinkLookup extends ISupport
{
    public IDProductOrgUnitLink fetchEmpty();

    /**
     * Returns a single record, not an array, for one id.
     */
    public IDProductOrgUnitLink fetchEqual(BigDecimal id) throws PosException;

    public IDProductOrgUnitLink[] fetchQuery(QQuery query) throws PosException;

    public IDProductOrgUnitLink[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDProductOrgUnitLink record) throws PosException;

    public void update(IDProductOrgUnitLink record) throws PosException;

    public void insert(IDProductOrgUnitLink record) throws PosException;
}
