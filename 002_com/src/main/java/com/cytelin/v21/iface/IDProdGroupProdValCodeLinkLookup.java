/*
 * Declares reads and writes on links between product groups and prod val codes: one link by its
 * two ids, many by a QQuery, a blank record from fetchEmpty, and single-record delete, update and
 * insert.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prod group prod val code link rows of the corporate database.
 */
public interface IDProdGroupProdValCodeLinkLookup extends ISupport
{
    public IDProdGroupProdValCodeLink fetchEmpty();

    /**
     * Takes the product group id first and the val code id second; both are BigDecimal, so
     * swapping them is not caught at compile time.
     */
    public IDProdGroupProdValCodeLink fetchEqual(BigDecimal prodGroupId, BigDecimal valCodeId) throws PosException;

    public IDProdGroupProdValCodeLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProdGroupProdValCodeLink record) throws PosException;

    public void update(IDProdGroupProdValCodeLink record) throws PosException;

    public void insert(IDProdGroupProdValCodeLink record) throws PosException;
}
