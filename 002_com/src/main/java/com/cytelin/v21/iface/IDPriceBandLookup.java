/*
 * Declares id-based access to price band rows: fetchEqual reads one by BigDecimal id, fetchEmpty
 * gives a blank record, and delete, update and insert write one; no query fetch is declared.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up price band rows of the corporate database.
 */
public interface IDPriceBandLookup extends ISupport
{
    public IDPriceBand fetchEmpty();

    public IDPriceBand fetchEqual(BigDecimal id) throws PosException;

    public void delete(IDPriceBand record) throws PosException;

    public void update(IDPriceBand record) throws PosException;

    public void insert(IDPriceBand record) throws PosException;
}
