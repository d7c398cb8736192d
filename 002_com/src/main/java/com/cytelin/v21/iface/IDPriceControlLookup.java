/*
 * Declares id-based access to price control rows: fetchEqual reads one by BigDecimal id,
 * fetchEmpty gives a blank record, and delete, update and insert write one.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up price control rows of the corporate database.
 */
public interface IDPriceControlLookup extends ISupport
{
    public IDPriceControl fetchEmpty();

    /**
     * Returns one record, not an array.
     */
    public IDPriceControl fetchEqual(BigDecimal id) throws PosException;

    public void delete(IDPriceControl record) throws PosException;

    public void update(IDPriceControl record) throws PosException;

    public void insert(IDPriceControl record) throws PosException;
}
