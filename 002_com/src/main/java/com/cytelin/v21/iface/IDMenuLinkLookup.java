/*
 * Reads and writes menu link rows: a blank record from fetchEmpty, one row by its from and to menu
 * ids, or an array matching a QQuery.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up menu link rows of the corporate database.
 */
public interface IDMenuLinkLookup extends ISupport
{
    public IDMenuLink fetchEmpty();

    /**
     * Both ids are BigDecimal, so swapped arguments still compile; the from menu id goes first.
     */
    public IDMenuLink fetchEqual(BigDecimal fromMenuId, BigDecimal toMenuId) throws PosException;

    public IDMenuLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDMenuLink record) throws PosException;

    public void insert(IDMenuLink record) throws PosException;
}
