/*
 * Declares data access for sel media rows. There are no reads by id, only fetchEmpty and
 * fetchQuery. delete, update and insert write a record back and can throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up sel media rows of the corporate database.
 */
public interface IDSelMediaLookup extends ISupport
{
    public IDSelMedia fetchEmpty();

    public IDSelMedia[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDSelMedia record) throws PosException;

    public void update(IDSelMedia record) throws PosException;

    public void insert(IDSelMedia record) throws PosException;
}
