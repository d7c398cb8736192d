package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.IPromotionCampaign;
import com.cytelin.v21.star.domain.promotion.PromotionCampaignHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * The implementation of the {@link IPromotionCampaignService} business service interface.
 */
public class PromotionCampaignService extends BusinessObject implements IPromotionCampaignService {

    /* constructor */
	/**
	 * The constructor.
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected PromotionCampaignService() throws BOException, RemoteException {}

    /**
     * Saves the given DTO
     * @param dto To Save
     */
    public void save(PromotionCampaignDTO dto) throws BOException, RemoteException {
        // A fresh domain object is obtained on every call, and this service keeps no state between
        // calls, so any method can be called on its own.
        IPromotionCampaign PromotionCampaign = PromotionCampaignHome.create();
        PromotionCampaign.save(dto);
    }

    /**
     * Deletes the given DTO
     * @param dto To Delete
     */
    public void delete(PromotionCampaignDTO dto) throws BOException, RemoteException {
        // The DTO is turned into text only when debug logging is on, so its toString cost is
        // skipped otherwise.
        if (log.isDebugEnabled()) {
            log.debug("PromotionCampaignService.delete dto=" + dto);
        }
        IPromotionCampaign PromotionCampaign = PromotionCampaignHome.create();
        PromotionCampaign.delete(dto);
    }

    /**
     * Search all objects by name and organisation
     * @param name Name of object
     * @param orguID Organisation ID
     * @param nameSearchType Search type
     * @param startRecord Start record
     * @param blockSize Blocksize
     * @return A {@link RecordBlock} containing the results of the search
     */
    public RecordBlock searchByNameAndOrgu(String name, PrimaryKey orguID, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        IPromotionCampaign promotionCampaign = PromotionCampaignHome.create();
        // The arguments are passed through unchanged. This layer does not check or default
        // nameSearchType, startRecord or blockSize.
        collection = promotionCampaign.searchByNameAndOrgu(name, orguID, nameSearchType, startRecord, blockSize);
        // At debug level every record in the block is logged one by one, so log volume grows with
        // blockSize. This block relies on the search returning a non-null block that holds only
        // PromotionCampaignDTOs.
        if (log.isDebugEnabled()) {
            log.debug("name=" + name + " nameSearchType=" + nameSearchType + " collection=" + collection.getSize());
            for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                PromotionCampaignDTO dto = (PromotionCampaignDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
       return collection;
    }

    /**
     * Searches for promotion campaigns by code or description
     * @param code Code or description to search for
     * @param searchType Search type
     * @param startRecord Start record
     * @param blockSize Blocksize
     * @return A {@link RecordBlock} containing the results of the search
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCodeOrDescription(String code, int searchType, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        IPromotionCampaign promotionCampaign = PromotionCampaignHome.create();
        collection = promotionCampaign.searchByCodeOrDescription(code, searchType, startRecord, blockSize);
        if (log.isDebugEnabled()) {
            // The log labels searchType as codeSearchType; both names refer to the same argument.
            log.debug("code=" + code + " codeSearchType=" + searchType + " collection=" + collection.getSize());
            for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                PromotionCampaignDTO dto = (PromotionCampaignDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        return collection;
    }

    /**
     * Searches for a promotion campaign by organisation
     * @param orguID organisation ID
     * @param startRecord Start record
     * @param blockSize Blocksize
     * @return A {@link RecordBlock} containing the results of the search
     */
    public RecordBlock searchByOrguID(PrimaryKey orguID,  int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        IPromotionCampaign promotionCampaign = PromotionCampaignHome.create();
        // Unlike the other searches, this result is returned without logging its records.
        collection = promotionCampaign.searchByOrguID(orguID, startRecord, blockSize);
       return collection;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.promotion.IPromotionCampaignService#findByName(java.lang.String)
     */
    public PromotionCampaignDTO findByName(String name) throws BOException, RemoteException {
        IPromotionCampaign promotionCampaign = PromotionCampaignHome.create();
        PromotionCampaignDTO promotionCampaignDTO = promotionCampaign.findByName(name);
        return promotionCampaignDTO;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.promotion.IPromotionCampaignService#findByCode(java.lang.String)
     */
    public PromotionCampaignDTO findByCode(String code) throws BOException, RemoteException {
        IPromotionCampaign promotionCampaign = PromotionCampaignHome.create();
        PromotionCampaignDTO promotionCampaignDTO = promotionCampaign.findByCode(code);
        return promotionCampaignDTO;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.promotion.IPromotionCampaignService#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public PromotionCampaignDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        IPromotionCampaign PromotionCampaign = PromotionCampaignHome.create();
        // The domain lookup returns a broader type. The cast throws ClassCastException for any
        // other DTO type, while a null result passes through unchanged.
        PromotionCampaignDTO PromotionCampaignDTO = (PromotionCampaignDTO) PromotionCampaign.findByPrimaryKey(primaryKey);
        return PromotionCampaignDTO;
    }

    /**
     * Fetches a block of all promotion campaigns
     * @param startRecord Start record
     * @param blockSize Blocksize
     * @return A {@link RecordBlock} containing the promotion campaigns
     */
    public RecordBlock fetchAll(int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock records = null;
        try {
            IPromotionCampaign promotionCampaign = PromotionCampaignHome.create();
            records = promotionCampaign.findAll(startRecord, blockSize);
            if (log.isDebugEnabled()) {
                // Debug-only walk over the block. It assumes findAll returned a non-null block of
                // PromotionCampaignDTOs.
                for (Iterator i = records.getRecords().iterator(); i.hasNext();) {
                    PromotionCampaignDTO dto = (PromotionCampaignDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            return records;
        } catch (BOException boe) {
            // The BOException is replaced by a new one with a fixed message, keeping the original
            // as its cause. Callers see only the wrapper's type and message.
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        }  catch (RemoteException re) {
            // A RemoteException is logged and rethrown as is, so callers still get the original
            // remote failure. A caller that also logs it will record the failure twice.
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
    }

}
