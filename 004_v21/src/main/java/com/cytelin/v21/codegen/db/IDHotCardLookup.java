/*
 * Declares the hot card record operations of the corporate database. Records can be queried,
 * inserted and deleted, but there is no update; to change a record, delete it and insert a new
 * one.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDHotCard;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up HotCard rows of the corporate database.
 */
public interface IDHotCardLookup extends ISupport
{
    public IDHotCard fetchEmpty();

    public IDHotCard[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDHotCard record) throws PosException;

    public void insert(IDHotCard record) throws PosException;
}
