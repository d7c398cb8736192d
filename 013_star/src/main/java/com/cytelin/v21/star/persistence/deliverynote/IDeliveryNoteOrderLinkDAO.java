/*
 * Declares paged lookups for header-level links between delivery notes and orders, by order key or
 * by delivery note key, within a caller-supplied transaction. startRow and numRows select the rows
 * returned in a RecordBlock.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeliveryNoteOrderLinkDAO
    extends IDbDAO
{
    public RecordBlock findByOrderId(ITransactionContext trx, PrimaryKey orderId, int startRow, int numRows)
        throws PersistenceException;

    public RecordBlock findByDeliveryNoteId(ITransactionContext trx, PrimaryKey deliveryNoteId, int startRow,
                                            int numRows) throws PersistenceException;
}
