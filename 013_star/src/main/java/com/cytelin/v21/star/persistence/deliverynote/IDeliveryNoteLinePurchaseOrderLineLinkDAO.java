/*
 * Declares lookups and writes for the link between a delivery note line and a purchase order line.
 * The three finders take only a key and return a SingleRecordBlock, with no transaction context.
 * The write methods all run inside a caller-supplied ITransactionContext. Unlike the other link
 * DAOs here, it does not extend IDbDAO.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeliveryNoteLinePurchaseOrderLineLinkDAO
{
    public com.cytelin.v21.star.framework.persistence.SingleRecordBlock findByDeliveryNoteLineId(PrimaryKey val)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException;

    public com.cytelin.v21.star.framework.persistence.SingleRecordBlock findByPurchaseOrderLineId(PrimaryKey val)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException;

    public com.cytelin.v21.star.framework.persistence.SingleRecordBlock findByPrimaryKey(PrimaryKey val)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException;

    /**
     * Writes take the whole DTO rather than a key. The interface does not say how save differs
     * from update and insert, so check the implementation before choosing one.
     */
    public void delete(ITransactionContext trx, IDeliveryNoteLinePurchaseOrderLineLinkDTO ds)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException;

    public void save(ITransactionContext trx, IDeliveryNoteLinePurchaseOrderLineLinkDTO ds)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException;

    public void update(ITransactionContext trx, IDeliveryNoteLinePurchaseOrderLineLinkDTO ds)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException;

    public void insert(ITransactionContext trx, IDeliveryNoteLinePurchaseOrderLineLinkDTO ds)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException;

}
