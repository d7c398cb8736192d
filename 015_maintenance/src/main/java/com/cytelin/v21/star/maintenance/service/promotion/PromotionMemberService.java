package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.IPromotionMember;
import com.cytelin.v21.star.domain.promotion.PromotionMemberHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

import java.rmi.RemoteException;

/**
 * The implementation of the {@link IPromotionMemberService} business service interface.
 */
public class PromotionMemberService extends BusinessObject implements IPromotionMemberService {

    /* constructor */
	/**
	 * The constructor.
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected PromotionMemberService() throws BOException, RemoteException {}

    /**
     * Saves the given DTO
     * @param dto To Save
     */
    public void save(PromotionMemberDTO dto) throws BOException, RemoteException {
        // A new domain object is created per call; the service holds no state of its own.
        IPromotionMember PromotionMember = PromotionMemberHome.create();
        PromotionMember.save(dto);
    }

    /**
     * Deletes the given DTO
     * @param dto To Delete
     */
    public void delete(PromotionMemberDTO dto) throws BOException, RemoteException {
        // The DTO's text is built only when debug logging is on.
        if (log.isDebugEnabled()) {
            log.debug("PromotionMemberService.delete dto=" + dto);
        }
        IPromotionMember PromotionMember = PromotionMemberHome.create();
        PromotionMember.delete(dto);
    }
    
    
    /**
     * Finds a collection of promotion member DTOs by promotion set id
     * @param promSetId Promotion set id of promotion
     * @param search Type of search
     * @param startRecord Record to start from
     * @param blockSize block size to find
     * @return Collection of promotion member DTOs
     */
    public RecordBlock searchByPromSetId(PrimaryKey promSetId, int search, 
    		int startRecord, int blockSize) 
    	throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			// Unlike the other services, this search adds no debug logging of the returned
			// records.
			IPromotionMember promotionMember = PromotionMemberHome.create();
			collection = promotionMember.searchByPromSetId(promSetId, search, startRecord, blockSize);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching promotionMember", boe);
			}
			throw new BOException("Error searching promotionMember", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching promotionMember", re);
			}
			throw re;
		}
		return collection;
    }

    
    /**
     * Finds a collection of promotion member DTOs by promotion member key
     * @param promMemberKey Promotion member key
     * @param search Type of search
     * @param startRecord Record to start from
     * @param blockSize block size to find
     * @return Collection of promotion member DTOs
     */
    public RecordBlock searchByPromMemberKey(PrimaryKey promMemberKey, int search, 
    		int startRecord, int blockSize) 
    	throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			// This uses the same error handling as searchByPromSetId: BOException is wrapped with
			// a fixed message and RemoteException is rethrown as is.
			IPromotionMember promotionMember = PromotionMemberHome.create();
			collection = promotionMember.searchByPromMemberKey(promMemberKey, search, startRecord, blockSize);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching promotionMember", boe);
			}
			throw new BOException("Error searching promotionMember", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching promotionMember", re);
			}
			throw re;
		}
		return collection;
    }

    /**
     * Searches for promotion member by primary key
     * @param primaryKey Primary key
     * @return The promotion member DTO
     * @throws BOException
     * @throws RemoteException
     */
    public PromotionMemberDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        IPromotionMember PromotionMember = PromotionMemberHome.create();
        // The cast throws ClassCastException if the lookup yields another DTO type. A null result
        // is returned unchanged.
        PromotionMemberDTO PromotionMemberDTO = (PromotionMemberDTO) PromotionMember.findByPrimaryKey(primaryKey);
        return PromotionMemberDTO;
    }


}
