package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;
import java.util.HashMap;

/**
 * Each finder builds a parameter map whose keys must match the names the mapped statement reads;
 * the statement name picks the query.
 */
public class DeliveryNoteDAO extends BaseIBatisDAO implements IDeliveryNoteDAO {

    /**
     * {@inheritDoc}
     */
    public RecordBlock findByDeliveryNoteNumber(String deliveryNoteNumber) throws PersistenceException
    {
        HashMap params = new HashMap();
        // String.valueOf turns a null number into the text "null" instead of leaving the parameter
        // null.
        params.put("deliveryNoteNumber", String.valueOf(deliveryNoteNumber));
        return queryForList("getDeliveryNoteByDeliveryNoteNumber", params);
    }

    /**
     * {@inheritDoc}
     */
    public SingleRecordBlock findByPrimaryKey(String deliveryNoteId) throws PersistenceException
    {
        HashMap params = new HashMap();
        // The key text is passed as given, unlike findByPrimaryKeyNoSupplier, which converts a
        // PrimaryKey itself.
        params.put("primaryKey", deliveryNoteId);
        // The cast requires the mapped statement to produce a SingleRecordBlock.
        return (SingleRecordBlock) queryForObject("getDeliveryNote", params);
    }



    /**
     * {@inheritDoc}
     */
    public RecordBlock getDeliveryNotesByStatusAndDates(PrimaryKey status, Date dateFrom, Date dateTo) throws PersistenceException
    {
        HashMap params = new HashMap();
        // status must not be null, or this throws NullPointerException before any query runs.
        params.put("status", status.getStringRepresentation());
        // Dates go in as Date objects; a null date is still put into the map under its key.
        params.put("dateFrom", dateFrom);
        params.put("dateTo", dateTo);
        return queryForList("getDeliveryNoteByStatusAndDates", params);
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchBySupplierAndDates(int searchType, String supplier, Date deliveryDateFrom, Date deliveryDateTo) throws PersistenceException
    {
        HashMap params = new HashMap();
        // The supplier text is passed through processSearchString together with searchType before
        // it is bound.
        params.put("supplier", processSearchString(searchType, supplier));
        params.put("dateFrom", deliveryDateFrom);
        params.put("dateTo", deliveryDateTo);
        return queryForList("getDeliveryNotesBySupplierCodeAndDates", params);
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchByDates(Date deliveryDateFrom, Date deliveryDateTo) throws PersistenceException
    {
        HashMap params = new HashMap();
        params.put("dateFrom", deliveryDateFrom);
        params.put("dateTo", deliveryDateTo);
        return queryForList("getDeliveryNotesByDates", params);
    }

   /**
     * Saves this delivery note to the persistence store. Updates the delivery
     * note if it already has a primary key, otherwise inserts it, and then
     * saves its lines if it has any. The supplied transaction context is
     * used to run the queries.
     * 
     * @param transactionContext
     *            the transaction context to use for saving the delivery note
     * @param deliveryNote
     *            the delivery note to save
     * @throws PersistenceException
     *             if there is a problem running an insert or update query
     */
    public void save(ITransactionContext transactionContext, IDeliveryNoteDTO deliveryNote) throws PersistenceException
    {
        // A non-null primary key means the note is already stored, so it is updated; a note
        // without one is inserted.
        if (deliveryNote.getPrimaryKey() != null) {
            update(transactionContext, deliveryNote);
        } else {
            insert(transactionContext, deliveryNote);
        }
        // Lines are saved after the note itself, on the same transaction context; a null line list
        // skips them, an empty one saves nothing.
        if (deliveryNote.getDeliveryNoteLines() != null) {
            DeliveryNoteLineDAOHome.create().save(transactionContext, deliveryNote);
        }
    }

    /**
     * Deletes the supplied Delivery Note from the data store, after deleting
     * its lines. The supplied transactionContext is used to run the queries.
     * 
     * @param transactionContext
     *            the transaction context for the transaction to use for deleting
     *            the Delivery Note
     * @param deliveryNote
     *            the IDeliveryNote to be deleted
     * @throws PersistenceException
     *             if there is a problem running a delete query
     */
    public void delete(ITransactionContext transactionContext, IDeliveryNoteDTO deliveryNote) throws PersistenceException
    {
        // Lines and their purchase order links are deleted first, on the same transaction context,
        // so the note row goes last.
        DeliveryNoteLineDAOHome.create().delete(transactionContext, deliveryNote);
        delete("deletePurchaseOrder", deliveryNote, transactionContext);
    }

    /**
     * Inserts the supplied delivery note into the persistence store.
     * 
     * @param deliveryNote
     *            the delivery note to insert
     * @throws PersistenceException
     */
    protected void insert(ITransactionContext transactionContext, IDeliveryNoteDTO deliveryNote) throws PersistenceException
    {
        insert("insertDeliveryNote", deliveryNote, transactionContext);
    }

    /**
     * Updates the supplied delivery note in the persistence store.
     * 
     * @param deliveryNote
     *            the delivery note to update
     * @throws PersistenceException
     */
    protected void update(ITransactionContext transactionContext, IDeliveryNoteDTO deliveryNote) throws PersistenceException
    {
        update("updateDeliveryNote", deliveryNote, transactionContext);
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchByDatesAndStore(Date deliveryDateFrom, Date deliveryDateTo, IOrganisationalUnitBE store) throws PersistenceException
    {
        HashMap params = new HashMap();
        params.put("dateFrom", deliveryDateFrom);
        params.put("dateTo", deliveryDateTo);
        // store and its primary key must not be null.
        params.put("orguId", store.getPrimaryKey().getStringRepresentation());
        return queryForList("getDeliveryNotesByDates", params);
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchBySupplierDatesAndStore(int searchType, String supplier, Date deliveryDateFrom, 
    				Date deliveryDateTo, IOrganisationalUnitBE store) throws PersistenceException
    {
        HashMap params = new HashMap();
        params.put("supplier", processSearchString(searchType, supplier));
        params.put("dateFrom", deliveryDateFrom);
        params.put("dateTo", deliveryDateTo);
        params.put("orguId", store.getPrimaryKey().getStringRepresentation());
        return queryForList("getDeliveryNotesBySupplierStoreAndDates", params);
    }

    /**
     * {@inheritDoc}
     */
    public SingleRecordBlock findByPrimaryKeyNoSupplier(PrimaryKey primaryKey) throws PersistenceException {
    	HashMap params = new HashMap();
        // primaryKey must not be null.
        params.put("primaryKey", primaryKey.getStringRepresentation());
        return (SingleRecordBlock) queryForObject("getDeliveryNoteWithNoSupplier", params);
    }
}
