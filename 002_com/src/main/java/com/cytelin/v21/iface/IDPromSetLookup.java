/*
 * Declares store operations for prom set records: fetchEmpty takes no argument and returns one
 * record, fetchEqual returns one by id, fetchQuery and fetchCondition arrays of matches, and
 * delete, update and insert act on one record, all but fetchEmpty throwing PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prom set rows of the corporate database.
 */
public interface IDPromSetLookup extends ISupport
{
    public IDPromSet fetchEmpty();

    public IDPromSet fetchEqual(BigDecimal id) throws PosException;

    public IDPromSet[] fetchQuery(QQuery query) throws PosException;

    public IDPromSet[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDPromSet record) throws PosException;

    public void update(IDPromSet record) throws PosException;

    public void insert(IDPromSet record) throws PosException;
}
