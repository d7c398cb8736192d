package com.cytelin.v21.star.maintenance.service.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteOrderLinkHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteOrderLink;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Service façade to the delivery note order link BO.
 */
public class DeliveryNoteOrderLinkService extends BusinessObject implements IDeliveryNoteOrderLinkService {

    /**
     * Default constructor.
     */
    protected DeliveryNoteOrderLinkService() throws BOException, RemoteException {
    }

    /**
     * Save an instance of DeliveryNoteOrderLink.
     * @param dto -
     */
    public void save(DeliveryNoteOrderLinkDTO dto) throws BOException, RemoteException {

        // A link object is obtained from DeliveryNoteOrderLinkHome on every call, and this service
        // keeps no state between calls.
        IDeliveryNoteOrderLink deliveryNoteOrderLink = DeliveryNoteOrderLinkHome.create();
        deliveryNoteOrderLink.save(dto);
    }

    /**
     * delete an instance of DeliveryNoteOrderLink.
     * @param dto - DTO identifying the order link
     * @throws BOException -
     * @throws RemoteException -
     */
    public void delete(DeliveryNoteOrderLinkDTO dto) throws BOException, RemoteException {
        
        // The guard stops the DTO's string form from being built when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("DeliveryNoteOrderLinkService.delete dto=" + dto);
        }
        IDeliveryNoteOrderLink deliveryNoteOrderLink = DeliveryNoteOrderLinkHome.create();        
        deliveryNoteOrderLink.delete(dto);
    }

    /**
     * Find an instance of DeliveryNoteOrderLink.
     * @param deliveryNoteOrderLinkId -
     * @return DeliveryNoteOrderLinkDTO -
     */
    public DeliveryNoteOrderLinkDTO findByPrimaryKey(PrimaryKey deliveryNoteOrderLinkId)
    throws BOException, RemoteException {
        
        DeliveryNoteOrderLinkDTO dto = null;
        IDeliveryNoteOrderLink deliveryNoteOrderLink = DeliveryNoteOrderLinkHome.create();
        // A null result passes the cast and is returned as null. A result of any other type throws
        // ClassCastException.
        dto = (DeliveryNoteOrderLinkDTO) deliveryNoteOrderLink.findByPrimaryKey(deliveryNoteOrderLinkId);
        return dto;
    }

    /**
     * Get all rows matching the purchase order id.
     * @param purchaseOrderId -
     * @param startRecord -
     * @param blockSize -
     * @return RecordBlock
     */
    public RecordBlock findByOrderId(PrimaryKey purchaseOrderId, int startRecord, int blockSize)
        throws BOException, RemoteException {

        RecordBlock rb = null;

        IDeliveryNoteOrderLink deliveryNoteOrderLink = DeliveryNoteOrderLinkHome.create();
        // startRecord and blockSize are handed to the link object unchanged, and the paging rules
        // are applied there.
        rb = deliveryNoteOrderLink.findByOrderId(purchaseOrderId, startRecord, blockSize);

        // The records are walked only for logging when debug is on. The block is returned
        // unchanged either way.
        if (log.isDebugEnabled()) {
            log.debug("purchaseOrder=" + purchaseOrderId + " record block=" + rb.getSize());
            // Each record is cast to DeliveryNoteOrderLinkDTO, so a block holding any other type
            // fails here, but only when debug is on.
            for (Iterator i = rb.getRecords().iterator(); i.hasNext();) {
                DeliveryNoteOrderLinkDTO dto = (DeliveryNoteOrderLinkDTO) i.next();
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
    public RecordBlock findByDeliveryNoteId(PrimaryKey deliveryNoteId, int startRecord, int blockSize)
        throws BOException, RemoteException {

        RecordBlock rb = null;

        IDeliveryNoteOrderLink deliveryNoteOrderLink = DeliveryNoteOrderLinkHome.create();
        // This uses the same paging and debug-only logging as findByOrderId; only the finder
        // differs.
        rb = deliveryNoteOrderLink.findByDeliveryNoteId(deliveryNoteId, startRecord, blockSize);

        if (log.isDebugEnabled()) {
            log.debug("deliveryNoteId=" + deliveryNoteId + " record block=" + rb.getSize());
            for (Iterator i = rb.getRecords().iterator(); i.hasNext();) {
                DeliveryNoteOrderLinkDTO dto = (DeliveryNoteOrderLinkDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        return rb;
    }
}
