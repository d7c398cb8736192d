/*
 * Declares the promotion data business object: it creates and deletes promotions, looks up single
 * records by code, and runs paged searches that return RecordBlocks. Paged methods take a start
 * and an end record number that bound the returned block, and text searches pair a pattern with an
 * int searchType. Filters narrow results by orguId, valcId, SKU, PLU, product group, campaign or
 * date window, alone or combined.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;

/**
 * A Java interface for accessing the 
 * Promotion data business object.
 * @see IDataBusinessObject
 */

public interface IPromotion extends IDataBusinessObject {
    /**
     * The create methods can fail with PersistenceException as well as BOException, unlike delete
     * and the read methods.
     */
    void createPromotion(PromotionData promotionData) throws PersistenceException, RemoteException, BOException;    		
	/**
	 * Takes its row as a Hashtable of values plus a PersistenceEntity rather than a PromotionData.
	 */
	void createEODR(Hashtable aTableData, PersistenceEntity tableEntity) throws PersistenceException, RemoteException, BOException;
    void createAdvancePromotion(PromotionData promotionData) throws PersistenceException, RemoteException, BOException;    	
    void delete(PersistenceEntity entity) throws BOException, RemoteException;
    RecordBlock searchByCode(String code, int searchType, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock searchByCodeOrDescription(String code, int searchType, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    /**
     * Combines an orguId key with a text pattern and a separate description filter;
     * suppressDeleted is an int, not a boolean, here and in every other method that takes it.
     */
    RecordBlock searchByOrguIdCodeOrDescription(PrimaryKey orguId, String text, int searchType, String description, int startRecordNumber, int endRecordNumber, int suppressDeleted) throws BOException, RemoteException;
    /**
     * Returns a single PromotionDTO rather than a RecordBlock, as does fetchByOrguIdCode, which
     * also scopes the code by orguId.
     */
    PromotionDTO findByCode(String code) throws BOException, RemoteException;
    PromotionDTO fetchByOrguIdCode(PrimaryKey orguId, String code) throws BOException, RemoteException;
    RecordBlock searchByDescription(String text, int searchType, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    /**
     * Combines valcId with a start date and time and a text pattern;
     * searchBySkuAndValcIdAndCurrent applies the same date filter to a SKU and valcId pair.
     */
    RecordBlock searchByCurrentAndValcId(PrimaryKey valcId, Date startDateTime, String textPattern, int searchType, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock searchByValcId(PrimaryKey valcId, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock searchBySkuAndValcId(PrimaryKey skuId, PrimaryKey valcId, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock searchBySkuAndValcIdAndCurrent(PrimaryKey skuId, PrimaryKey valcId, Date startDateTime, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock searchByStartDateTime(Date startDateTime, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock searchByValcIdCategory(BigDecimal valcIdCategory, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    /**
     * The item lookups by product group, PLU and SKU all take a from date and a to date alongside
     * the key.
     */
    RecordBlock fetchByProductGroup(PrimaryKey pgrpId, Date promotionFromDate, Date promotionToDate, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock fetchByPlu(PrimaryKey pluId, Date promotionFromDate, Date promotionToDate, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock fetchBySku(PrimaryKey currSkuId, Date promotionFromDate, Date promotionToDate, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock fetchByCampaign(PrimaryKey campaignId, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    RecordBlock searchByCampaignAndCodeOrDesc(PrimaryKey campaignId, String code, int searchType, String description, int startRecordNumber, int endRecordNumber, int suppressDeleted) throws BOException, RemoteException;
    /**
     * This is the only method in this interface that does not declare RemoteException; it is paged
     * like the searches.
     */
    RecordBlock fetchExpiredPromotions(Date expiryDate,int startRecordNumber,int endRecordNumber) throws BOException;
    /**
     * Takes every filter of searchByOrguIdCodeOrDescription plus a from date and a to date, with
     * the paging bounds last.
     */
    RecordBlock searchByDateRange(PrimaryKey orguId,String code, int searchType, String description, int suppressDeleted, Date fromDate, Date toDate, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    /**
     * The markdown methods name their paging bounds startRecordNum and endRecordNum, with the same
     * meaning as elsewhere.
     */
    RecordBlock fetchAllMarkdownPromotions(int startRecordNum, int endRecordNum) throws BOException, RemoteException;
    RecordBlock searchMarkdownPromotions(String code, int searchType, int startRecordNum, int endRecordNum) throws BOException, RemoteException;
}
