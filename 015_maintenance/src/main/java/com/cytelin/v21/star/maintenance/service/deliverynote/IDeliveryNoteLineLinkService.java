/*
 * Declares saving, key lookup and searches of delivery note line link records carried as DTOs. The
 * implementation creates a fresh line link domain object for each call and delegates to it.
 */
package com.cytelin.v21.star.maintenance.service.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteLineLinkDTO;

import java.rmi.RemoteException;

/**
 * Interface for the DeliveryNoteLineLink application service.
 */
public interface IDeliveryNoteLineLinkService {

    public void save(DeliveryNoteLineLinkDTO deliveryNoteLineLinkDTO) throws BOException, RemoteException;

    public DeliveryNoteLineLinkDTO findByPrimaryKey(PrimaryKey deliveryNoteLineLinkId) throws BOException, RemoteException;

    /**
     * The implementation passes start and blockSize unchanged to the domain finder along with the
     * key, and logs every returned record only when debug logging is on.
     */
    public RecordBlock findByOrderLineId(PrimaryKey purchaseOrderId, int start, int blockSize) throws BOException, RemoteException;

    public RecordBlock findByDeliveryNoteLineId(PrimaryKey deliveryNoteId, int start, int blockSize) throws BOException, RemoteException;

}
