package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * Data access for delivery notes. The finders return blocks of records, while save and delete take
 * an explicit transaction context.
 */
public interface IDeliveryNoteDAO {

    /**
     * RecordBlock fetchBySupplierAndDates(int supplierId, String supplierNumber, Date startDate, Date endDate).
     * 
     * @param supplierId
     * @param supplierNumber
     * @param startDate
     * @param endDate
     * @return
     */
    public RecordBlock fetchBySupplierAndDates(int supplierId, String supplierNumber, Date startDate, Date endDate)
            throws PersistenceException;

    /**
     * RecordBlock fetchByDates(Date startDate, Date endDate).
     * 
     * @param startDate
     * @param endDate
     * @return
     */
    public RecordBlock fetchByDates(Date startDate, Date endDate) throws PersistenceException;

    /**
     * RecordBlock findByDeliveryNoteNumber(String deliveryNoteNumber).
     * 
     * @param deliveryNoteNumber
     * @return
     */
    public RecordBlock findByDeliveryNoteNumber(String deliveryNoteNumber) throws PersistenceException;

    /**
     * SingleRecordBlock findByPrimaryKey(String pk).
     * 
     * @param pk
     * @return
     */
    public SingleRecordBlock findByPrimaryKey(String pk) throws PersistenceException;

    /**
     * RecordBlock getDeliveryNotesByStatusAndDates(PrimaryKey deliveryNoteStatus, Date startDate, Date endDate).
     * 
     * @param deliveryNoteStatus
     * @param startDate
     * @param endDate
     * @return
     */
    public RecordBlock getDeliveryNotesByStatusAndDates(PrimaryKey deliveryNoteStatus, Date startDate, Date endDate)
            throws PersistenceException;

    /**
     * save(IDeliveryNoteDTO deliveryNote).
     * 
     * @param deliveryNote
     */
    public void save(ITransactionContext ctx, IDeliveryNoteDTO deliveryNote) throws PersistenceException;

    /**
     * delete(IDeliveryNoteDTO deliveryNote).
     * 
     * @param deliveryNote
     */
    public void delete(ITransactionContext ctx, IDeliveryNoteDTO deliveryNote) throws PersistenceException;

    /**
     * Same date-range lookup as fetchByDates, further limited to the given store unit.
     */
    public RecordBlock fetchByDatesAndStore(Date fromDate, Date toDate, IOrganisationalUnitBE storeBE)
            throws PersistenceException;

    /**
     * The second parameter is named deliveryNoteNumber here, while the supplier-only variant names
     * it supplierNumber.
     */
    public RecordBlock fetchBySupplierDatesAndStore(int supplierId, String deliveryNoteNumber, Date fromDate, Date toDate,
            IOrganisationalUnitBE storeBE) throws PersistenceException;

    /**
     * This takes a PrimaryKey, whereas findByPrimaryKey takes the key as a String.
     */
    public SingleRecordBlock findByPrimaryKeyNoSupplier(PrimaryKey deliveryNoteId) throws PersistenceException;

}
