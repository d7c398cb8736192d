/*
 * Declares blank-record creation, query, and delete, update and insert for geographical region
 * product group links; it has the same shape as the product link lookup and differs only in record
 * type.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up geog region prod group link rows of the corporate database.
 */
public interface IDGeogRegionProdGroupLinkLookup extends ISupport
{
    public IDGeogRegionProdGroupLink fetchEmpty();

    public IDGeogRegionProdGroupLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDGeogRegionProdGroupLink record) throws PosException;

    public void update(IDGeogRegionProdGroupLink record) throws PosException;

    public void insert(IDGeogRegionProdGroupLink record) throws PosException;
}
