/*
 * Declares how person desig link rows are read and written: fetchEmpty gives a blank
 * IDPersonDesigLink, fetchQuery returns every row matching a QQuery as an array, and delete,
 * update and insert each take one record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up person desig link rows of the corporate database.
 */
public interface IDPersonDesigLinkLookup extends ISupport
{
    public IDPersonDesigLink fetchEmpty();

    public IDPersonDesigLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPersonDesigLink record) throws PosException;

    public void update(IDPersonDesigLink record) throws PosException;

    public void insert(IDPersonDesigLink record) throws PosException;
}
