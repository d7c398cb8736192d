/*
 * Declares maintenance of promotion member records: save and delete of one DTO, lookup by primary
 * key, and two searches returning a RecordBlock. Both searches take the same start, block size and
 * sort order arguments.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

import java.rmi.RemoteException;

public interface IPromotionMemberService {
    void save(PromotionMemberDTO d) throws BOException, RemoteException;

    void delete(PromotionMemberDTO d) throws BOException, RemoteException;

    PromotionMemberDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Filters members by the promSetId key; paging and sort arguments match searchByPromMemberKey.
     */
    RecordBlock searchByPromSetId(
        PrimaryKey promSetId,
        int start,
        int blockSize, int sortOrder) throws BOException, RemoteException;

    /**
     * Filters by promMemberKey instead, with the same paging and sort arguments.
     */
    RecordBlock searchByPromMemberKey(
        PrimaryKey promMemberKey,
        int start,
        int blockSize, int sortOrder) throws BOException, RemoteException;


}
