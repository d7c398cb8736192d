/*
 * Declares access to serial number rows by id or QQuery, with blank-record creation, delete and
 * insert; no update is declared, so a stored row cannot be changed in place through this
 * interface.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prod serial number rows of the corporate database.
 */
public interface IDProdSerialNumberLookup extends ISupport
{
    public IDProdSerialNumber fetchEmpty();

    public IDProdSerialNumber fetchEqual(BigDecimal id) throws PosException;

    public IDProdSerialNumber[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProdSerialNumber record) throws PosException;

    public void insert(IDProdSerialNumber record) throws PosException;
}
