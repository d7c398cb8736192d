package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.IPromotionHistory;
import com.cytelin.v21.star.domain.promotion.PromotionHistoryHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionHistoryDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * The implementation of the {@link IPromotionHistoryService} business service interface.
 */
public class PromotionHistoryService extends BusinessObject implements IPromotionHistoryService {

    /* constructor */
	/**
	 * The constructor.
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected PromotionHistoryService() throws BOException, RemoteException {}

    /**
     * Saves the given DTO
     * @param dto To Save
     */
    public void save(PromotionHistoryDTO dto) throws BOException, RemoteException {
        // A new domain object is created per call; the service holds no state of its own.
        IPromotionHistory PromotionHistory = PromotionHistoryHome.create();
        PromotionHistory.save(dto);
    }

    /**
     * Deletes the given DTO
     * @param dto To Delete
     */
    public void delete(PromotionHistoryDTO dto) throws BOException, RemoteException {
        // The DTO's text is built only when debug logging is on.
        if (log.isDebugEnabled()) {
            log.debug("PromotionHistoryService.delete dto=" + dto);
        }
        IPromotionHistory PromotionHistory = PromotionHistoryHome.create();
        PromotionHistory.delete(dto);
    }

    /**
     * Searches for the promotion history by promotion code.
     * @param promotionCode The code to look for
     * @param promotionCodeSearchType The type of promotion code search
     * @param startRecord The start record
     * @param blockSize The block size
     * @return {@link RecordBlock}
     */
    public RecordBlock searchByPromotionCode(String promotionCode, int promotionCodeSearchType, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        IPromotionHistory promotionHistory = PromotionHistoryHome.create();
        collection = promotionHistory.searchByPromotionCode(promotionCode, promotionCodeSearchType, startRecord, blockSize);
        // At debug level the size and every record are logged, so output grows with blockSize.
        // This relies on a non-null block of PromotionHistoryDTOs.
        if (log.isDebugEnabled()) {
            log.debug("promotionCode=" + promotionCode
            		+ " promotionCodeSearchType=" + promotionCodeSearchType
            		+ " collection=" + collection.getSize());
            for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                PromotionHistoryDTO dto = (PromotionHistoryDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
       return collection;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.promotion.IPromotionHistoryService#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public PromotionHistoryDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        IPromotionHistory PromotionHistory = PromotionHistoryHome.create();
        // The cast throws ClassCastException if the lookup yields another DTO type. A null result
        // is returned unchanged.
        PromotionHistoryDTO PromotionHistoryDTO = (PromotionHistoryDTO) PromotionHistory.findByPrimaryKey(primaryKey);
        return PromotionHistoryDTO;
    }
}
