/*
 * Declares blank-record creation, query, and delete, update and insert for loyalty scheme rows,
 * with each write declared to throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up loyalty scheme rows of the corporate database.
 */
public interface IDLoyaltySchemeLookup extends ISupport
{
    /**
     * The only method here without a throws clause.
     */
    public IDLoyaltyScheme fetchEmpty();

    public IDLoyaltyScheme[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDLoyaltyScheme record) throws PosException;

    public void update(IDLoyaltyScheme record) throws PosException;

    public void insert(IDLoyaltyScheme record) throws PosException;
}
