/*
 * Declares store operations for product prod group link records: fetchEmpty takes no argument and
 * returns one record, fetchQuery returns matches for a QQuery, and delete, update and insert act
 * on one record, each throwing PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product prod group link rows of the corporate database.
 */
public interface IDProductProdGroupLinkLookup extends ISupport
{
    public IDProductProdGroupLink fetchEmpty();

    public IDProductProdGroupLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProductProdGroupLink record) throws PosException;

    public void update(IDProductProdGroupLink record) throws PosException;

    public void insert(IDProductProdGroupLink record) throws PosException;
}
