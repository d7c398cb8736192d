/*
 * Data-access contract for tax group rows. Besides the blank record, the query and the
 * single-record writes, it reads one row directly by its BigDecimal id.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up tax group rows of the corporate database.
 */
public interface IDTaxGroupLookup extends ISupport
{
    public IDTaxGroup fetchEmpty();

    /**
     * Returns a single IDTaxGroup rather than an array, and throws PosException when the read
     * fails.
     */
    public IDTaxGroup fetchEqual(BigDecimal id) throws PosException;

    public IDTaxGroup[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDTaxGroup record) throws PosException;

    public void update(IDTaxGroup record) throws PosException;

    public void insert(IDTaxGroup record) throws PosException;
}
