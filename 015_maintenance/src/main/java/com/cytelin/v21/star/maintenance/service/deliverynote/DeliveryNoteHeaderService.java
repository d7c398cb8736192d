package com.cytelin.v21.star.maintenance.service.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Service façade to the delivery note manager.
 */
public class DeliveryNoteHeaderService extends BusinessObject implements IDeliveryNoteHeaderService {

    /**
     * Default constructor.
     */
    protected DeliveryNoteHeaderService() throws BOException, RemoteException {
    }

    /**
     * Fetch a delivery note using it's primary key.
     * @param deliveryNoteId - delivery note primary key
     * @return IDeliveryNote
     */
    public IDeliveryNote fetchByPrimaryKey(String deliveryNoteId)
        throws BOException, RemoteException {

        // Every method gets a manager from DeliveryNoteManagerHome on each call and forwards its
        // arguments unchanged. This façade adds no checks, so null, empty and range handling
        // belong to the manager.
        return DeliveryNoteManagerHome.create().findByPrimaryKey(deliveryNoteId);
    }

    /**
     * Fetch a delivery note using it's primary key.
     * @param deliveryNoteId - delivery note primary key
     * @return IDeliveryNote
     */
    public IDeliveryNote fetchByPrimaryKey(PrimaryKey deliveryNoteId)
        throws BOException, RemoteException {

        // Overloaded on key type. Because String and PrimaryKey are unrelated types, a call with a
        // bare null does not compile without a cast.
        return DeliveryNoteManagerHome.create().findByPrimaryKey(deliveryNoteId);
    }

    /**
     * Return all delivery notes for the given supplier and dates.
     * @param searchType -
     * @param supplier -
     * @param deliveryDateFrom -
     * @param deliveryDateTo -
     * @return RecordBlock of delivery note DTO's
     */
    public RecordBlock fetchByFullSupplierAndDates(int searchType, String supplier, DateOnly deliveryDateFrom, DateOnly deliveryDateTo)
        throws BOException, RemoteException {

        // searchType is passed through as given; its allowed values and how the date bounds apply
        // are decided by the manager.
        return DeliveryNoteManagerHome.create().fetchByFullSupplierAndDates(searchType, supplier, deliveryDateFrom, deliveryDateTo);
    }

    /**
     * Return all delivery notes with the given number.
     * @param deliveryNoteNumber -
     * @return RecordBlock of delivery note DTO's
     */
    public RecordBlock searchByDeliveryNoteNumber(String deliveryNoteNumber)
        throws BOException, RemoteException {

        return DeliveryNoteManagerHome.create().findByDeliveryNoteNumber(deliveryNoteNumber);
    }

    /**
     * Return all delivery notes for the given status and dates.
     * @param status -
     * @param dateFrom -
     * @param dateTo -
     * @return RecordBlock of delivery note DTO's
     */
    public RecordBlock searchByDeliveryStatusAndDates(PrimaryKey status, DateOnly dateFrom, DateOnly dateTo)
        throws BOException, RemoteException {

        // The status is a PrimaryKey, not a code string, so callers must already hold the status
        // record's key.
        return DeliveryNoteManagerHome.create().fetchByStatusAndDates(status, dateFrom, dateTo);
    }

    /**
     * Return a IDeliveryNoteLine from the PrimaryKey.
     * @param primaryKey -
     * @return IDeliveryNoteLine
     */
    public IDeliveryNoteLine fetchDeliveryNoteLineByPrimaryKey(PrimaryKey primaryKey)
        throws BOException, RemoteException {

        // Returns a single line rather than a whole note, but it goes through the same manager as
        // the header lookups.
        return DeliveryNoteManagerHome.create().fetchDeliveryNoteLineByPrimaryKey(primaryKey);
    }

    /**
     * Same key lookup as fetchByPrimaryKey(PrimaryKey), but sent to the manager's NoSupplier
     * finder. What that finder leaves out is decided there.
     */
    public IDeliveryNote fetchByPrimaryKeyNoSupplier(PrimaryKey deliveryNoteId)
            throws BOException, RemoteException {

            return DeliveryNoteManagerHome.create().fetchByPrimaryKeyNoSupplier(deliveryNoteId);
            
    }
}
