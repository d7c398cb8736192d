/*
 * Declares maintenance of promotion history records: save and delete of one DTO, lookup by primary
 * key, and one paged, sortable search returning a RecordBlock.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionHistoryDTO;

import java.rmi.RemoteException;

public interface IPromotionHistoryService {

    void save(PromotionHistoryDTO d) throws BOException, RemoteException;

    void delete(PromotionHistoryDTO d) throws BOException, RemoteException;

    PromotionHistoryDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Keyed by the promotion code as a String, not by a PrimaryKey; start, blocksize and sortOrder
     * shape the returned RecordBlock.
     */
    RecordBlock searchByPromotionCode(String promotionCode, int start, int blocksize, int sortOrder) throws BOException, RemoteException;

}
