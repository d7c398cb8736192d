/*
 * Declares reads and writes on prod group structure rows: one by BigDecimal id, many by a QQuery,
 * a blank record from fetchEmpty, and single-record delete, update and insert.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prod group structure rows of the corporate database.
 */
public interface IDProdGroupStructureLookup extends ISupport
{
    public IDProdGroupStructure fetchEmpty();

    /**
     * Reads a single structure, where fetchQuery returns an array.
     */
    public IDProdGroupStructure fetchEqual(BigDecimal id) throws PosException;

    public IDProdGroupStructure[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProdGroupStructure record) throws PosException;

    public void update(IDProdGroupStructure record) throws PosException;

    public void insert(IDProdGroupStructure record) throws PosException;
}
