/*
 * Declares fetch, delete, update and insert access to card range LCT records. fetchQuery returns
 * an array for a QQuery, and the writing methods take one record each and may throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up card range LCT rows of the corporate database.
 */
public interface IDCardRangeLCTLookup extends ISupport
{
    /**
     * Has no parameters and no checked exception, unlike the rest of this interface.
     */
    public IDCardRangeLCT fetchEmpty();

    public IDCardRangeLCT[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDCardRangeLCT record) throws PosException;

    public void update(IDCardRangeLCT record) throws PosException;

    public void insert(IDCardRangeLCT record) throws PosException;
}
