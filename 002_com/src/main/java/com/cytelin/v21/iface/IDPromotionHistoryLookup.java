/*
 * Declares the data access for promotion history rows. fetchEmpty returns a blank record and is
 * the one call here with no checked exception. The other calls read by BigDecimal id or by QQuery,
 * or delete or post a record, and can throw PosException.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up promotion history rows of the corporate database.
 */
public interface IDPromotionHistoryLookup extends ISupport
{
    public IDPromotionHistory fetchEmpty();

    public IDPromotionHistory fetchEqual(BigDecimal id) throws PosException;

    /**
     * Returns an array rather than a single record, since one query may match many rows.
     */
    public IDPromotionHistory[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPromotionHistory record) throws PosException;

    public void post(IDPromotionHistory record) throws PosException;
}
