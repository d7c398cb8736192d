/*
 * Declares fetchEmpty, a QQuery fetch returning an array, and delete and insert for
 * IDActivityTypeParam records, but no update. All but fetchEmpty declare PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up activity type param rows of the corporate database.
 */
public interface IDActivityTypeParamLookup extends ISupport
{
    public IDActivityTypeParam fetchEmpty();

    public IDActivityTypeParam[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDActivityTypeParam record) throws PosException;

    public void insert(IDActivityTypeParam record) throws PosException;
}
