/*
 * Declares reads and writes on prod property rows, found only through a QQuery, with a blank
 * record from fetchEmpty and single-record delete, update and insert.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prod property rows of the corporate database.
 */
public interface IDProdPropertyLookup extends ISupport
{
    public IDProdProperty fetchEmpty();

    public IDProdProperty[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProdProperty record) throws PosException;

    public void update(IDProdProperty record) throws PosException;

    public void insert(IDProdProperty record) throws PosException;
}
