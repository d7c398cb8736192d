/*
 * Declares fetchEmpty, a single fetch by BigDecimal id, a QQuery fetch returning an array, and
 * delete, update and insert for IDAppUser records. Every method but fetchEmpty declares
 * PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up app user rows of the corporate database.
 */
public interface IDAppUserLookup extends ISupport
{
    public IDAppUser fetchEmpty();

    public IDAppUser fetchEqual(BigDecimal id) throws PosException;

    public IDAppUser[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDAppUser record) throws PosException;

    public void update(IDAppUser record) throws PosException;

    public void insert(IDAppUser record) throws PosException;
}
