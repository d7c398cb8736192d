/*
 * Declares reads and writes on person org unit link rows; this interface has no lookup by key, so
 * rows are found only through a QQuery passed to fetchQuery.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up person org unit link rows of the corporate database.
 */
public interface IDPersonOrgUnitLinkLookup extends ISupport
{
    /**
     * Needs no query and declares no PosException.
     */
    public IDPersonOrgUnitLink fetchEmpty();

    public IDPersonOrgUnitLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPersonOrgUnitLink record) throws PosException;

    public void update(IDPersonOrgUnitLink record) throws PosException;

    public void insert(IDPersonOrgUnitLink record) throws PosException;
}
