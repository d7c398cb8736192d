/*
 * Declares save, delete, key lookup and searches by order or by delivery note for delivery note
 * order link records held in DTOs. The implementation forwards each call to a newly created order
 * link domain object.
 */
package com.cytelin.v21.star.maintenance.service.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDTO;

import java.rmi.RemoteException;

/**
 * Interface for the DeliveryNoteOrderLink application service.
 */
public interface IDeliveryNoteOrderLinkService {

    public void save(DeliveryNoteOrderLinkDTO sDeliveryNoteOrderLinkDTO) throws BOException, RemoteException;

    /**
     * Before delegating, the implementation logs the DTO at debug level.
     */
    public void delete(DeliveryNoteOrderLinkDTO sDeliveryNoteOrderLinkDTO) throws BOException, RemoteException;

    public DeliveryNoteOrderLinkDTO findByPrimaryKey(PrimaryKey deliveryNoteOrderLinkId) throws BOException, RemoteException;

    /**
     * The implementation passes start and blockSize unchanged to the domain finder, then logs the
     * block size and each record only under debug logging.
     */
    public RecordBlock findByOrderId(PrimaryKey purchaseOrderId, int start, int blockSize) throws BOException, RemoteException;

    public RecordBlock findByDeliveryNoteId(PrimaryKey deliveryNoteId, int start, int blockSize) throws BOException, RemoteException;

}
