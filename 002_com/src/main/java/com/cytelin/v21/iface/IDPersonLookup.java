/*
 * Declares reads and writes on person rows, found either by one BigDecimal id through fetchEqual
 * or by a QQuery through fetchQuery, plus blank-record creation and single-record delete, update
 * and insert.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up person rows of the corporate database.
 */
public interface IDPersonLookup extends ISupport
{
    public IDPerson fetchEmpty();

    /**
     * Returns a single IDPerson for the id, where fetchQuery returns an array.
     */
    public IDPerson fetchEqual(BigDecimal id) throws PosException;

    public IDPerson[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPerson record) throws PosException;

    public void update(IDPerson record) throws PosException;

    public void insert(IDPerson record) throws PosException;
}
