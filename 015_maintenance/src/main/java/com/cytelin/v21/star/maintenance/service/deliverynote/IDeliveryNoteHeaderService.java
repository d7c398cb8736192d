/*
 * Declares the lookups of the delivery note header service: single notes or note lines by key, and
 * record blocks of notes filtered by supplier and dates, by status and dates, or by note number.
 * The shown implementation creates a new delivery note manager on every call and forwards the
 * arguments to it unchanged.
 */
package com.cytelin.v21.star.maintenance.service.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Interface for Delivery Note application service.
 */
public interface IDeliveryNoteHeaderService {

    /**
     * Both overloads take the note key, as a String or as a PrimaryKey, so a bare null argument
     * fails to compile as ambiguous.
     */
    public IDeliveryNote fetchByPrimaryKey(String deliveryNoteId)
        throws BOException, RemoteException;

    public IDeliveryNote fetchByPrimaryKey(PrimaryKey deliveryNoteId)
        throws BOException, RemoteException;

    /**
     * The implementation passes searchType through unchanged, so its meaning is set by the
     * manager.
     */
    public RecordBlock fetchByFullSupplierAndDates(int searchType, String supplier, DateOnly deliveryDateFrom, DateOnly deliveryDateTo)
        throws BOException, RemoteException;

    public RecordBlock searchByDeliveryStatusAndDates(PrimaryKey status, DateOnly dateFrom, DateOnly dateTo)
        throws BOException, RemoteException;

    public RecordBlock searchByDeliveryNoteNumber(String deliveryNoteNumber)
        throws BOException, RemoteException;
    
    public IDeliveryNoteLine fetchDeliveryNoteLineByPrimaryKey(PrimaryKey primaryKey)
        throws BOException, RemoteException;
    
    public IDeliveryNote fetchByPrimaryKeyNoSupplier(PrimaryKey deliveryNoteId)
        throws BOException, RemoteException;
    
}
