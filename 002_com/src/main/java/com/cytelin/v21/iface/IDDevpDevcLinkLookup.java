/*
 * Declares blank-record creation, query by QQuery, and delete, update and insert for devp devc
 * link rows, with each write declared to throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up devp devc link rows of the corporate database.
 */
public interface IDDevpDevcLinkLookup extends ISupport
{
    /**
     * The only method here that is not declared to throw PosException.
     */
    public IDDevpDevcLink fetchEmpty();

    public IDDevpDevcLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDDevpDevcLink record) throws PosException;

    public void update(IDDevpDevcLink record) throws PosException;

    public void insert(IDDevpDevcLink record) throws PosException;
}
