/*
 * Declares reads and writes on price code orgu link rows, found only through a QQuery, with a
 * blank record from fetchEmpty and single-record delete, update and insert.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up price code orgu link rows of the corporate database.
 */
public interface IDPriceCodeOrguLinkLookup extends ISupport
{
    public IDPriceCodeOrguLink fetchEmpty();

    /**
     * Returns the matches as an array.
     */
    public IDPriceCodeOrguLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPriceCodeOrguLink record) throws PosException;

    public void update(IDPriceCodeOrguLink record) throws PosException;

    public void insert(IDPriceCodeOrguLink record) throws PosException;
}
