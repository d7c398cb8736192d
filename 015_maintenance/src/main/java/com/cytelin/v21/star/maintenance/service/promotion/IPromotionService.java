package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;

/**
 * Central promotion service. Most methods throw BOException and RemoteException, but
 * fetchExpiredPromotions and fetchAllPromotions declare only BOException, and getStatus and
 * isActive declare none.
 */
public interface IPromotionService {
    /**
     * @param params
     * @param persistenceEntity
     * @throws PersistenceException
     * @throws java.rmi.RemoteException
     * @throws com.itellium.jack.bo.BOException
     */
    public void createEODR(Hashtable params, PersistenceEntity persistenceEntity)
        throws PersistenceException, RemoteException, BOException;

    /**
     * @param promotion
     * @param orgu
     * @param logon
     * @throws PersistenceException
     * @throws java.rmi.RemoteException
     * @throws com.itellium.jack.bo.BOException
     */
    void createPromotion(PromotionData promotion, PrimaryKey orgu, LogonDTO logon)
        throws PersistenceException, RemoteException, BOException;

    /**
     * @param promotion
     * @param orgu
     * @param logon
     * @throws PersistenceException
     * @throws java.rmi.RemoteException
     * @throws com.itellium.jack.bo.BOException
     */
    void createAdvancePromotion(PromotionData promotion, PrimaryKey orgu, LogonDTO logon)
        throws PersistenceException, RemoteException, BOException;

    /**
     * Saves or updates a Dto
     *
     * @param dto a DTO
     * @throws java.rmi.RemoteException
     * @throws com.itellium.jack.bo.BOException
     */
    PromotionDTO save(PromotionDTO dto) throws BOException, RemoteException;

    /**
     * Saves a DTO with this transactionContext
     *
     * @param transactionContext the transaction manager
     * @param o                  the dto to save
     * @return the updated dto
     * @throws com.itellium.jack.bo.BOException
     *
     * @throws java.rmi.RemoteException
     */
    PromotionDTO save(ITransactionContext transactionContext, PromotionDTO o) throws BOException, RemoteException;

    /**
     * Delete a Dto
     *
     * @param dto a dto to be deleted
     * @throws java.rmi.RemoteException
     * @throws com.itellium.jack.bo.BOException
     */
    void delete(PromotionDTO dto) throws BOException, RemoteException;

    /**
     * Retrieves a Dto
     *
     * @param primaryKey the primary key of the dto
     * @return the dto
     * @throws java.rmi.RemoteException
     * @throws com.itellium.jack.bo.BOException
     */
    PromotionDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Returns PromotionData rather than PromotionDTO. This is the same type that createPromotion
     * and createAdvancePromotion take.
     */
    PromotionData findDataByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Paging here is given as fromRow and toRow. The valc and start-time searches take start and
     * blockSize instead, so check which pair a method expects.
     */
    RecordBlock searchByCode(String expression, int fromRow, int toRow, int sortOrder)throws BOException,RemoteException;

    RecordBlock searchByCodeOrDescription(String expression, int fromRow, int toRow, int sortOrder)throws BOException,RemoteException;

    /**
     * Same search as searchByCodeOrDescription, narrowed to the orgu passed as primaryKey.
     */
    RecordBlock searchByOrguIdCodeOrDescription(PrimaryKey primaryKey, String expression, int fromRow, int toRow, int sortOrder)throws BOException,RemoteException;

    /**
     * Returns a single DTO. fetchByOrguIdCode below also narrows the lookup by orgu key.
     */
    PromotionDTO findByCode(String code) throws BOException, RemoteException;

    PromotionDTO fetchByOrguIdCode(PrimaryKey primaryKey, String code) throws BOException, RemoteException;

    RecordBlock searchByDescription(String expression, int fromRow, int toRow, int sortOrder) throws BOException, RemoteException;

    RecordBlock searchByValcId(PrimaryKey valcId, int start, int blockSize) throws BOException, RemoteException;

    /**
     * operator is passed as a String alongside currentDate, and this interface does not fix its
     * allowed values.
     */
    RecordBlock searchByCurrentAndValcId(PrimaryKey valcId, Date currentDate, String operator, int start, int blockSize, int sortOrder) throws BOException, RemoteException;

    RecordBlock searchBySkuAndValcId(PrimaryKey valcId, PrimaryKey skuId, int start, int blockSize) throws BOException, RemoteException;

    RecordBlock searchBySkuAndValcIdAndCurrent(PrimaryKey valcId, PrimaryKey skuId, Date currentDate, int start, int blockSize) throws BOException, RemoteException;

    RecordBlock searchByStartDateTime(Date startTime, int start, int blockSize) throws BOException, RemoteException;

    /**
     * Unlike the other valc searches, the category is given as a BigDecimal, not a PrimaryKey.
     */
    RecordBlock searchByValcIdCategory(BigDecimal valcIdCategory, int start, int blockSize) throws BOException, RemoteException;

    /**
     * The product group, PLU and SKU fetches take both a startTime to endTime window and a fromRow
     * to toRow range.
     */
    RecordBlock fetchByProductGroup(PrimaryKey productGroupId,Date startTime, Date endTime, int fromRow, int toRow) throws BOException, RemoteException;

    RecordBlock fetchByPlu(PrimaryKey pluId,Date startTime, Date endTime, int fromRow, int toRow) throws BOException, RemoteException;

    RecordBlock fetchBySku(PrimaryKey skuId,Date startTime, Date endTime, int fromRow, int toRow) throws BOException, RemoteException;

    RecordBlock fetchByCampaign(PrimaryKey campaignId, int fromRow, int toRow) throws BOException, RemoteException;

    /**
     * matchFlag and filterBlockView travel with the search text. searchByDateRange takes the same
     * pair.
     */
    RecordBlock searchByCampaignAndCodeOrDesc(PrimaryKey campaignId, String expression, int matchFlag, String filterBlockView, int fromRow, int toRow, int sortOrder)
                                    throws BOException, RemoteException;

    /**
     * Takes no paging arguments and declares only BOException. fetchAllPromotions below also
     * returns a plain Collection rather than a RecordBlock.
     */
    RecordBlock fetchExpiredPromotions() throws BOException;

    /**
     * Fetch Promotions for a product within a date range
     *
     * @param deprecatedProductDTO DeprecatedProductDTO
     * @param startDate Date
     * @param endDate   Date
     * @return all Promotions
     * @throws com.itellium.jack.bo.BOException
     *
     */
    Collection fetchAllPromotions(DeprecatedProductDTO deprecatedProductDTO, Date startDate, Date endDate) throws BOException;

    /**
     * Paged by beginBar and endBar rather than fromRow and toRow. orguId, text, matchFlag,
     * filterBlockView and the date window all narrow the result.
     */
    RecordBlock searchByDateRange(PrimaryKey orguId,
                                  String text,
                                  int matchFlag,
                                  String filterBlockView,
                                  int sortOrder, Date startDate, Date endDate, int beginBar, int endBar) throws BOException, RemoteException;

    /**
     * Description: Fetch all markdown promotions
     *
     * @param fromRow
     * @param toRow
     * @return RecordBlock
     * @throws com.itellium.jack.bo.BOException
     *
     * @throws java.rmi.RemoteException
     */
    RecordBlock fetchAllMarkdownPromotions(int fromRow, int toRow) throws BOException, RemoteException;

    /**
     * Retrieve markdown promotions matching a code
     *
     * @param code:    matched with Promotion Code OR Markdown Description
     * @param fromRow: starting point (current first row in current view)
     * @param toRow:   ending point
     * @return PromotionDTO's with the code
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    RecordBlock searchMarkdownPromotions(String code, int fromRow, int toRow, int sortOrder) throws BOException, RemoteException;

    /**
     *
     *
     * @param promotion PromotionDTO of PromotionDTO
     * @return status of promotion
     */
    String getStatus(PromotionDTO promotion);

    /**
     *
     *
     * @param promotionDTO of PromotionDTO
     * @return whether the promotion is active
     */
    boolean isActive(PromotionDTO promotionDTO);
}
