/*
 * Declares blank-record creation, query, and delete, update and insert for loyalty card total
 * rows, with every method except fetchEmpty declared to throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up loyalty card total rows of the corporate database.
 */
public interface IDLoyaltyCardTotalLookup extends ISupport
{
    public IDLoyaltyCardTotal fetchEmpty();

    public IDLoyaltyCardTotal[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDLoyaltyCardTotal record) throws PosException;

    public void update(IDLoyaltyCardTotal record) throws PosException;

    public void insert(IDLoyaltyCardTotal record) throws PosException;
}
