/*
 * Declares store operations for prom allocated orgu records: fetchEmpty takes no argument and
 * returns one record, fetchQuery and fetchCondition return arrays of matches, and delete, update
 * and insert act on one record, each throwing PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prom allocated orgu rows of the corporate database.
 */
public interface IDPromAllocatedOrguLookup extends ISupport
{
    public IDPromAllocatedOrgu fetchEmpty();

    public IDPromAllocatedOrgu[] fetchQuery(QQuery query) throws PosException;

    public IDPromAllocatedOrgu[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDPromAllocatedOrgu record) throws PosException;

    public void update(IDPromAllocatedOrgu record) throws PosException;

    public void insert(IDPromAllocatedOrgu record) throws PosException;
}
