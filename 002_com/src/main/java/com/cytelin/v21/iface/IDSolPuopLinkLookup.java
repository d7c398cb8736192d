/*
 * Declares data access for sol puop link rows. Reads use fetchEmpty or fetchQuery, and writes use
 * delete, update or insert, each able to throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up sol puop link rows of the corporate database.
 */
public interface IDSolPuopLinkLookup extends ISupport
{
    public IDSolPuopLink fetchEmpty();

    public IDSolPuopLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDSolPuopLink record) throws PosException;

    public void update(IDSolPuopLink record) throws PosException;

    public void insert(IDSolPuopLink record) throws PosException;
}
