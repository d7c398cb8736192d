/*
 * Declares promotion set maintenance: save and delete of one DTO, lookups returning one DTO by
 * primary key or name, and searches returning a RecordBlock.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.rmi.RemoteException;

public interface IPromotionSetService {
    void save(PromotionSetDTO d) throws BOException, RemoteException;

    void delete(PromotionSetDTO d) throws BOException, RemoteException;

    PromotionSetDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Paged, sorted search on name, while findByName below returns a single DTO for the same kind
     * of expression.
     */
    RecordBlock searchByName(String expression, int start, int blockSize, int sortOrder) throws BOException, RemoteException;

    PromotionSetDTO findByName(String expression)throws BOException, RemoteException;

    /**
     * Takes no paging arguments, unlike searchByName.
     */
    RecordBlock fetchByPromotionID(PrimaryKey promotionId)throws BOException, RemoteException;
}
