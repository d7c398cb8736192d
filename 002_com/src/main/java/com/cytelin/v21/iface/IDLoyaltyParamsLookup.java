/*
 * Declares blank-record creation, query, and delete, update and insert for loyalty params rows;
 * because IDLoyaltyParams has no getters, records returned by fetchQuery can only be written to or
 * cloned through that interface.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up loyalty params rows of the corporate database.
 */
public interface IDLoyaltyParamsLookup extends ISupport
{
    public IDLoyaltyParams fetchEmpty();

    public IDLoyaltyParams[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDLoyaltyParams record) throws PosException;

    public void update(IDLoyaltyParams record) throws PosException;

    public void insert(IDLoyaltyParams record) throws PosException;
}
