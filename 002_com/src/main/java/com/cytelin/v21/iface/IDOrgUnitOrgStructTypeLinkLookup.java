package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up org unit org struct type link rows of the corporate database.
 */
public interface IDOrgUnitOrgStructTypeLinkLookup extends ISupport
{
    public IDOrgUnitOrgStructTypeLink fetchEmpty();

    public IDOrgUnitOrgStructTypeLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDOrgUnitOrgStructTypeLink record) throws PosException;

    public void update(IDOrgUnitOrgStructTypeLink record) throws PosException;

    public void insert(IDOrgUnitOrgStructTypeLink record) throws PosException;
}
