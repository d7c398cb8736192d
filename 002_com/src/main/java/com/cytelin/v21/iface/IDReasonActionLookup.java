/*
 * Declares data access for reason action rows. fetchEmpty and fetchQuery supply records, and
 * delete, update and insert write them back. Each call except fetchEmpty may throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up reason action rows of the corporate database.
 */
public interface IDReasonActionLookup extends ISupport
{
    public IDReasonAction fetchEmpty();

    public IDReasonAction[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDReasonAction record) throws PosException;

    public void update(IDReasonAction record) throws PosException;

    public void insert(IDReasonAction record) throws PosException;
}
