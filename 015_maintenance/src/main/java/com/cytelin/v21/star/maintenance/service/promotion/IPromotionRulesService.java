/*
 * Declares maintenance of promotion rules: save and delete of one DTO, lookup by primary key, and
 * two lookups by promotion key.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;

import java.rmi.RemoteException;

public interface IPromotionRulesService {
    void save(PromotionRulesDTO d) throws BOException, RemoteException;

    void delete(PromotionRulesDTO d) throws BOException, RemoteException;

    PromotionRulesDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Returns a single DTO for the promotion key.
     */
    PromotionRulesDTO searchByPromotionId(PrimaryKey promotionId) throws BOException, RemoteException;

    /**
     * Takes the same key as searchByPromotionId but returns a RecordBlock and has no paging
     * arguments.
     */
    RecordBlock fetchByPromotionId(PrimaryKey promotionId) throws BOException, RemoteException;
}
