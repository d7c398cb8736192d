/*
 * Declares data access for promotion rows. Reads are by BigDecimal id through fetchEqual, or as
 * arrays through fetchQuery or fetchCondition. Writes are split into delete, update and insert,
 * each able to throw PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up promotion rows of the corporate database.
 */
public interface IDPromotionLookup extends ISupport
{
    public IDPromotion fetchEmpty();

    public IDPromotion fetchEqual(BigDecimal id) throws PosException;

    public IDPromotion[] fetchQuery(QQuery query) throws PosException;

    /**
     * Takes a bare QCondition instead of a whole QQuery and also returns an array, so a caller may
     * get several rows or none.
     */
    public IDPromotion[] fetchCondition(QCondition condition) throws PosException;

    public void delete(IDPromotion record) throws PosException;

    public void update(IDPromotion record) throws PosException;

    public void insert(IDPromotion record) throws PosException;
}
