/*
 * Declares reads and writes on product group structure link rows, found only through a QQuery,
 * with a blank record from fetchEmpty and single-record delete, update and insert.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product group structure link rows of the corporate database.
 */
public interface IDProductGroupStructureLinkLookup extends ISupport
{
    public IDProductGroupStructureLink fetchEmpty();

    public IDProductGroupStructureLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProductGroupStructureLink record) throws PosException;

    public void update(IDProductGroupStructureLink record) throws PosException;

    public void insert(IDProductGroupStructureLink record) throws PosException;
}
