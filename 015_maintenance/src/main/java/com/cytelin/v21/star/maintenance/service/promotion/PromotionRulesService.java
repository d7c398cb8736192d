package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.IPromotionRules;
import com.cytelin.v21.star.domain.promotion.PromotionRulesHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;

import java.rmi.RemoteException;

/**
 * The implementation of the {@link IPromotionRulesService} business service interface.
 */
public class PromotionRulesService extends BusinessObject implements IPromotionRulesService {

    /* constructor */
	/**
	 * Constructor for a promotion rules service
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected PromotionRulesService() throws BOException, RemoteException {}

	/**
	 * Saves the given DTO
	 * @param dto To Save
	 */
    public void save(PromotionRulesDTO dto) throws BOException, RemoteException {
        // A new domain object is created per call; the service holds no state of its own.
        IPromotionRules PromotionRules = PromotionRulesHome.create();
        PromotionRules.save(dto);
    }

    /**
     * Deletes the given DTO
     * @param dto To Delete
     */
    public void delete(PromotionRulesDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            // Unlike the other services, this message has no class prefix, so only the DTO text
            // identifies the entry.
            log.debug("dto=" + dto);
        }
        IPromotionRules PromotionRules = PromotionRulesHome.create();
        PromotionRules.delete(dto);
    }

    /**
     * Searches for promotion rules by promotion id
     * @param promotionId Promotion id
     * @return Promotion rules DTO
     * @throws BOException
     * @throws RemoteException
     */
    public PromotionRulesDTO searchByPromotionId(PrimaryKey promotionId) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("promotionId=" + promotionId);
        }
        // This returns a single DTO for the promotion id. Use fetchByPromotionId when a block of
        // rules for the same id is wanted.
        IPromotionRules PromotionRules = PromotionRulesHome.create();
        return PromotionRules.searchByPromotionId(promotionId);
    }

    /**
     * Searches for promotion rules by primary key
     * @param primaryKey Primary key
     * @return Promotion rules DTO
     * @throws BOException
     * @throws RemoteException
     */
    public PromotionRulesDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        IPromotionRules PromotionRules = PromotionRulesHome.create();
        // The cast throws ClassCastException if the lookup yields another DTO type. A null result
        // is returned unchanged.
        PromotionRulesDTO PromotionRulesDTO = (PromotionRulesDTO) PromotionRules.findByPrimaryKey(primaryKey);
        return PromotionRulesDTO;
    }

    /**
     * Fetches promotion rules by promotion id
     * @param promotionId Promotion id
     * @return Promotion rule {@link RecordBlock}
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByPromotionId(PrimaryKey promotionId) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("promotionId=" + promotionId);
        }
        IPromotionRules PromotionRules = PromotionRulesHome.create();
        // This uses the same key as searchByPromotionId but returns a RecordBlock rather than one
        // DTO.
        return PromotionRules.fetchByPromotionId(promotionId);
    }
}
