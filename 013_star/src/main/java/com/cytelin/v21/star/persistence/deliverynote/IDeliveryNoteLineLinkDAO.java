/*
 * Declares paged lookups for delivery note line links, searched from either side (order line key
 * or delivery note line key), inside a caller-supplied transaction. startRow and numRows pick the
 * window of rows returned in a RecordBlock.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeliveryNoteLineLinkDAO
    extends IDbDAO
{
    public RecordBlock findByOrderLineId(ITransactionContext trx, PrimaryKey orderLineId, int startRow, int numRows)
        throws PersistenceException;

    public RecordBlock findByDeliveryNoteLineId(ITransactionContext trx, PrimaryKey deliveryNoteLineId, int startRow,
                                                int numRows) throws PersistenceException;
}
