/*
 * Declares campaign maintenance: save and delete of one DTO, single-record lookups, and searches
 * that return a RecordBlock. Only the name-and-orgu search and the code-or-description search take
 * a sort order. fetchAll and searchByOrguID take just a start and block size. Every method may
 * throw BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import java.rmi.RemoteException;

public interface IPromotionCampaignService {

    void save(PromotionCampaignDTO d) throws BOException, RemoteException;

    void delete(PromotionCampaignDTO d) throws BOException, RemoteException;

    PromotionCampaignDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Returns one DTO rather than a RecordBlock, like findByCode below.
     */
    PromotionCampaignDTO findByName(String name) throws BOException, RemoteException;

    PromotionCampaignDTO findByCode(String name) throws BOException, RemoteException;

    RecordBlock searchByNameAndOrgu(String name, PrimaryKey orgu, int i, int i1, int sortOrder) throws BOException, RemoteException;

    RecordBlock searchByCodeOrDescription(String codeOrDescription, int i, int i1, int sortOrder) throws BOException, RemoteException;

    /**
     * Takes no filter, only the start and block size of the page to return.
     */
    RecordBlock fetchAll(int start, int blockSize) throws BOException, RemoteException;

    RecordBlock searchByOrguID(PrimaryKey orguId, int start, int blockSize) throws BOException, RemoteException;
}
