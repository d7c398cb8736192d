/*
 * Declares blank-record creation, query, and delete, update and insert for geographical region
 * product links.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up geog region product link rows of the corporate database.
 */
public interface IDGeogRegionProductLinkLookup extends ISupport
{
    /**
     * Not declared to throw PosException, unlike every other method in this interface, so getting
     * a blank record needs no checked error handling.
     */
    public IDGeogRegionProductLink fetchEmpty();

    public IDGeogRegionProductLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDGeogRegionProductLink record) throws PosException;

    public void update(IDGeogRegionProductLink record) throws PosException;

    public void insert(IDGeogRegionProductLink record) throws PosException;
}
