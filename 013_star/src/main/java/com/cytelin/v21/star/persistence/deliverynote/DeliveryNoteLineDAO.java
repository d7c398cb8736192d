package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Saves and deletes the lines of one delivery note together with each line's purchase order line
 * link.
 */
public class DeliveryNoteLineDAO extends BaseIBatisDAO implements IDeliveryNoteLineDAO
{
    public void save(ITransactionContext transactionContext, IDeliveryNoteDTO deliveryNoteDTO) throws PersistenceException
    {
        // The line list must not be null; DeliveryNoteDAO.save checks this before calling.
        for (Iterator deliveryNoteLinesIt = deliveryNoteDTO.getDeliveryNoteLines().iterator(); deliveryNoteLinesIt.hasNext();) {
            IDeliveryNoteLineDTO deliveryNoteLine = (IDeliveryNoteLineDTO)deliveryNoteLinesIt.next();
            // Same rule as for the note: a line with a primary key is updated, one without is
            // inserted.
            if (deliveryNoteLine.getPrimaryKey() != null) {
                update(transactionContext, deliveryNoteDTO, deliveryNoteLine);
            } else {
                insert(transactionContext, deliveryNoteDTO, deliveryNoteLine);
            }
            IDeliveryNoteLinePurchaseOrderLineLinkDTO dnLinePoLineLink = deliveryNoteLine.getPurchaseOrderLineLink();
            if (dnLinePoLineLink != null) {
                // Done after the line is written, so a key set on the line by the insert is the
                // one copied; a link that already has a line key keeps it.
                if (dnLinePoLineLink.getDeliveryNoteLineKey() == null) {
                    dnLinePoLineLink.setDeliveryNoteLineKey(deliveryNoteLine.getPrimaryKey());
                }
                // Quantity and units of measure are copied from the line on every save, so the
                // link carries the line's current values.
                dnLinePoLineLink.setQtyReceived( deliveryNoteLine.getReceivedUnits() );
	            dnLinePoLineLink.setOuterUnitOfMeasureKey( deliveryNoteLine.getOuterUnitOfMeasureKey() );
	            dnLinePoLineLink.setContents( deliveryNoteLine.getContents() );
	            dnLinePoLineLink.setInnerUnitOfMeasureKey( deliveryNoteLine.getInnerUnitOfMeasureKey() );
        		// The link is saved only after its line, on the same transaction context.
        		DeliveryNoteLinePurchaseOrderLineLinkDAOHome.create().save(transactionContext, dnLinePoLineLink);
            }
        }
    
    }

    public void delete(ITransactionContext transactionContext, IDeliveryNoteDTO deliveryNote) throws PersistenceException
    {
        // For each line, its link is deleted before the line itself; the line list must not be
        // null.
        for (Iterator deliveryNoteLinesIt = deliveryNote.getDeliveryNoteLines().iterator(); deliveryNoteLinesIt.hasNext();) {
            IDeliveryNoteLineDTO deliveryNoteLine = (IDeliveryNoteLineDTO)deliveryNoteLinesIt.next();
            if (deliveryNoteLine.getPurchaseOrderLineLink() != null) {
                DeliveryNoteLinePurchaseOrderLineLinkDAOHome.create().delete(transactionContext, deliveryNoteLine.getPurchaseOrderLineLink());
            }
            delete(transactionContext, deliveryNoteLine);
        }
    
    }

    /**
     * Retrieves the specific delivery note line for the supplied key.
     * 
     * @param deliveryNoteLineId
     *            the primary key of the delivery note line to retrieve
     * @return the delivery note line with the supplied id
     * @throws PersistenceException
     *             if there is a problem running the query.
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey deliveryNoteLineId) throws PersistenceException
    {
        HashMap params = new HashMap();
        // String.valueOf gives the key's text form; a null key becomes the text "null".
        params.put("primaryKey", String.valueOf(deliveryNoteLineId));
        return (SingleRecordBlock)queryForObject("getDeliveryNoteLine", params);
    }

    /**
     * Inserts the supplied delivery note line into the persistence store.
     * 
     * @param deliveryNoteLine
     *            the delivery note line to insert
     * @throws PersistenceException
     */
    protected void insert(ITransactionContext transactionContext, IDeliveryNoteDTO deliveryNote, IDeliveryNoteLineDTO deliveryNoteLine) throws PersistenceException
    {
        insert("insertDeliveryNoteLine", deliveryNoteLine, deliveryNote, transactionContext);
    }

    /**
     * Updates the supplied delivery note line in the persistence store.
     * 
     * @param transactionContext
     *            the transaction context on which to submit the query
     * @param deliveryNoteLine
     *            the delivery note line to update
     * @throws PersistenceException
     */
    protected void update(ITransactionContext transactionContext, IDeliveryNoteDTO deliveryNote, IDeliveryNoteLineDTO deliveryNoteLine) throws PersistenceException
    {
        update("updateDeliveryNoteLine", deliveryNoteLine, deliveryNote, transactionContext);
    }

    /**
     * Deletes the supplied delivery note line from the persistence store.
     * 
     * @param deliveryNoteLine
     *            the delivery note line to delete
     * @throws PersistenceException
     */
    protected void delete(ITransactionContext transactionContext, IDeliveryNoteLineDTO deliveryNoteLine) throws PersistenceException
    {
        delete("deleteDeliveryNoteLine", deliveryNoteLine, transactionContext);
    }

    /**
     * Returns a list of delivery notes lines for the given delivery note id.
     * 
     * @param deliveryNoteId
     *            the primary key of the delivery note.
     * @return the delivery note lines which match the provided id
     * @throws PersistenceException
     *             if there was an error running the query
     */
    public RecordBlock findByDeliveryNote(PrimaryKey deliveryNoteId) throws PersistenceException
    {
        HashMap params = new HashMap();
        // A null key becomes the text "null" here as well.
        params.put("deliveryNoteId", String.valueOf(deliveryNoteId));
        return queryForList("getDeliveryNoteLines", params);
    }
}
