/*
 * Declares full row operations for org unit and product group links, with fetchEqual naming the
 * single row for one org unit and product group pair.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up org unit prod group link rows of the corporate database.
 */
public interface IDOrgUnitProdGroupLinkLookup extends ISupport
{
    public IDOrgUnitProdGroupLink fetchEmpty();

    /**
     * Org unit id comes first and product group id second; both are BigDecimal, so a swap still
     * compiles.
     */
    public IDOrgUnitProdGroupLink fetchEqual(BigDecimal orgUnitId, BigDecimal prodGroupId) throws PosException;

    public IDOrgUnitProdGroupLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDOrgUnitProdGroupLink record) throws PosException;

    public void update(IDOrgUnitProdGroupLink record) throws PosException;

    public void insert(IDOrgUnitProdGroupLink record) throws PosException;
}
