/*
 * Declares blank-record creation, query, insert and delete for device group link rows; no update
 * is declared, so a link can be changed through this interface only by deleting it and inserting a
 * new one.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up device group link rows of the corporate database.
 */
public interface IDDeviceGroupLinkLookup extends ISupport
{
    public IDDeviceGroupLink fetchEmpty();

    public IDDeviceGroupLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDDeviceGroupLink record) throws PosException;

    public void insert(IDDeviceGroupLink record) throws PosException;
}
