/*
 * Declares persistence for delivery note lines: save and delete take the whole parent delivery
 * note DTO inside a transaction context, while the two lookups run without one and return either a
 * single line by key or every line of one note.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeliveryNoteLineDAO {

    public void save(ITransactionContext ctx, IDeliveryNoteDTO deliveryNote) throws PersistenceException;

    public void delete(ITransactionContext ctx, IDeliveryNoteDTO deliveryNote) throws PersistenceException;

    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;

    public RecordBlock findByDeliveryNote(PrimaryKey deliveryNoteId) throws PersistenceException;
}
