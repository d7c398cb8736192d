package com.cytelin.v21.star.maintenance.service.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteLineLinkHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLineLink;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteLineLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Service façade to the delivery note line link BO.
 */
public class DeliveryNoteLineLinkService extends BusinessObject implements IDeliveryNoteLineLinkService {

    /**
     * Default constructor.
     */
    protected DeliveryNoteLineLinkService() throws BOException, RemoteException {
    }

    /**
     * Save an instance of DeliveryNoteLineLink.
     * @param dto -
     */
    public void save(DeliveryNoteLineLinkDTO dto) throws BOException, RemoteException {

        // A link object is obtained from DeliveryNoteLineLinkHome on every call, and this service
        // keeps no state between calls.
        IDeliveryNoteLineLink deliveryNoteLineLink = DeliveryNoteLineLinkHome.create();
        deliveryNoteLineLink.save(dto);
    }

    /**
     * delete an instance of DeliveryNoteLineLink.
     * @param dto - DTO identifying the line link
     * @throws BOException -
     * @throws RemoteException -
     */
    public void delete(DeliveryNoteLineLinkDTO dto) throws BOException, RemoteException {
        
        // The guard stops the DTO's string form from being built when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("DeliveryNoteLineLinkService.delete dto=" + dto);
        }
        IDeliveryNoteLineLink deliveryNoteLineLink = DeliveryNoteLineLinkHome.create();        
        deliveryNoteLineLink.delete(dto);
    }

    /**
     * Find an instance of DeliveryNoteLineLink.
     * @param deliveryNoteLineLinkId -
     * @return DeliveryNoteLineLinkDTO -
     */
    public DeliveryNoteLineLinkDTO findByPrimaryKey(PrimaryKey deliveryNoteLineLinkId)
    throws BOException, RemoteException {
        
        DeliveryNoteLineLinkDTO dto = null;
        IDeliveryNoteLineLink deliveryNoteLineLink = DeliveryNoteLineLinkHome.create();
        // A null result passes the cast and is returned as null. A result of any other type throws
        // ClassCastException.
        dto = (DeliveryNoteLineLinkDTO) deliveryNoteLineLink.findByPrimaryKey(deliveryNoteLineLinkId);
        return dto;
    }

    /**
     * Get all rows matching the purchase order id.
     * @param purchaseOrderId -
     * @param startRecord -
     * @param blockSize -
     * @return RecordBlock
     */
    public RecordBlock findByOrderLineId(PrimaryKey purchaseOrderId, int startRecord, int blockSize)
        throws BOException, RemoteException {

        RecordBlock rb = null;

        IDeliveryNoteLineLink deliveryNoteLineLink = DeliveryNoteLineLinkHome.create();
        // startRecord and blockSize are handed to the link object unchanged, and the paging rules
        // are applied there.
        rb = deliveryNoteLineLink.findByOrderLineId(purchaseOrderId, startRecord, blockSize);

        // The records are walked only for logging when debug is on. The block is returned
        // unchanged either way.
        if (log.isDebugEnabled()) {
            log.debug("purchaseOrder=" + purchaseOrderId + " record block=" + rb.getSize());
            // Each record is cast to DeliveryNoteLineLinkDTO, so a block holding any other type
            // fails here, but only when debug is on.
            for (Iterator i = rb.getRecords().iterator(); i.hasNext();) {
                DeliveryNoteLineLinkDTO dto = (DeliveryNoteLineLinkDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        return rb;

    }

    /**
     * Get all rows matching the delivery note id.
     * @param deliveryNoteId -
     * @param startRecord -
     * @param blockSize -
     * @return RecordBlock
     */
    public RecordBlock findByDeliveryNoteLineId(PrimaryKey deliveryNoteId, int startRecord, int blockSize)
        throws BOException, RemoteException {

        RecordBlock rb = null;

        IDeliveryNoteLineLink deliveryNoteLineLink = DeliveryNoteLineLinkHome.create();
        // This uses the same paging and debug-only logging as findByOrderLineId; only the finder
        // differs.
        rb = deliveryNoteLineLink.findByDeliveryNoteLineId(deliveryNoteId, startRecord, blockSize);

        if (log.isDebugEnabled()) {
            log.debug("deliveryNoteId=" + deliveryNoteId + " record block=" + rb.getSize());
            for (Iterator i = rb.getRecords().iterator(); i.hasNext();) {
                DeliveryNoteLineLinkDTO dto = (DeliveryNoteLineLinkDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        return rb;
    }
}
