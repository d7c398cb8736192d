/*
 * Declares creation, lookup by geographical region, query, insert and delete for links between
 * geographical regions and org units; no update is declared.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up geog region org unit link rows of the corporate database.
 */
public interface IDGeogRegionOrgUnitLinkLookup extends ISupport
{
    public IDGeogRegionOrgUnitLink fetchEmpty();

    /**
     * Pairs with IDGeogRegionOrgUnitLinkBoKeyLookup.fetchByOrgUnit, which returns the same record
     * type searched from the org unit side.
     */
    public IDGeogRegionOrgUnitLink[] fetchByGeogRegion(BigDecimal geogRegion) throws PosException;

    public IDGeogRegionOrgUnitLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDGeogRegionOrgUnitLink record) throws PosException;

    public void insert(IDGeogRegionOrgUnitLink record) throws PosException;
}
