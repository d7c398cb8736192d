/*
 * Declares fetchEmpty, a single fetch by BigDecimal id, a QQuery fetch returning an array, and
 * delete and insert for IDAccessPoint records. Every method but fetchEmpty declares PosException,
 * and there is no update.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up access point rows of the corporate database.
 */
public interface IDAccessPointLookup extends ISupport
{
    public IDAccessPoint fetchEmpty();

    public IDAccessPoint fetchEqual(BigDecimal id) throws PosException;

    public IDAccessPoint[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDAccessPoint record) throws PosException;

    public void insert(IDAccessPoint record) throws PosException;
}
