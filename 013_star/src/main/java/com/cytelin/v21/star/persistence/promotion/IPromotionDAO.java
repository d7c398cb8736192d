package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * Interface for all of the DB methods for operating on a Promotion
 */
public interface IPromotionDAO
    extends IDbDAO
{
  /**
   * Search by Code
   * @param transactionContext
   * @param code
   * @return
   * @throws PersistenceException
   */
  public PromotionDTO fetchByCode( ITransactionContext transactionContext, String code )
    throws PersistenceException;


  /**
   * Search by Hierarchy and Code
   * @param transactionContext
   * @param ptoId
   * @param code
   * @return
   * @throws PersistenceException
   */
  public PromotionDTO fetchByOrguIdCode( ITransactionContext transactionContext, PrimaryKey ptoId, String code )
    throws PersistenceException;


  /**
   * Database search by Code
   * @param transactionContext
   * @param code
   * @param searchOption
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByCode( ITransactionContext transactionContext,
      String code, int searchOption, int maxRecords, int recordBlock )
    throws PersistenceException;

  /**
   * Search By Code and Description
   * @param transactionContext
   * @param code
   * @param codeOption
   * @param description
   * @param descriptionOption
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByCodeOrDescription( ITransactionContext transactionContext,
      String code, int codeOption, String description, int descriptionOption, int maxRecords, int recordBlock )
    throws PersistenceException;

  /**
   * Search by Hierarchy, Code and Description
   * @param transactionContext
   * @param ptocId
   * @param code
   * @param codeOption
   * @param description
   * @param descriptionOption
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByOrguIdCodeOrDescription( ITransactionContext transactionContext,
    PrimaryKey ptocId,
      String code, int codeOption, String description, int descriptionOption, int maxRecords, int recordBlock )
    throws PersistenceException;

  /**
   * Search By Description
   * @param transactionContext
   * @param description
   * @param searchOption
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByDescription( ITransactionContext transactionContext,
      String description, int searchOption, int maxRecords, int recordBlock )
    throws PersistenceException;

  /**
   * Search By ValcId
   * @param transactionContext
   * @param valcId
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByValcId( ITransactionContext transactionContext,
      PrimaryKey valcId, int maxRecords, int recordBlock )
    throws PersistenceException;

  /**
   * Search By Date and ValcId
   * @param transactionContext
   * @param valcId
   * @param now
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByCurrentAndValcId( ITransactionContext transactionContext,
      PrimaryKey valcId, Date now, String code, int option, int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
   * Search By Start Date
   * @param transactionContext
   * @param from
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByStartDateTime( ITransactionContext transactionContext,
      Date from, int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
   * Search by category ValcId
   * @param transactionContext
   * @param valcId
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByValcIdCategory( ITransactionContext transactionContext,
      PrimaryKey valcId, int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
   * Fetch Promotions by PLU within a date range
   *
   * @param transactionContext
   * @param pluId
   * @param startDate
   * @param endDate
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock fetchByPlu( ITransactionContext transactionContext,
      PrimaryKey pluId,
      Date startDate, Date endDate,
      int maxRecords, int recordBlock )
    throws PersistenceException;

  /**
   * Fetch Promotions by SKU within a date range
   *
   * @param transactionContext
   * @param skuId
   * @param startDate
   * @param endDate
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock fetchBySku( ITransactionContext transactionContext,
      PrimaryKey skuId,
      Date startDate, Date endDate,
      int maxRecords, int recordBlock )
    throws PersistenceException;

  /**
   * Fetch promotions that match both a SKU and a ValcId. Unlike fetchBySku, it takes no date
   * range. The last two parameters are the same maxRecords and recordBlock pair the other searches
   * take.
   */
  public RecordBlock fetchBySkuAndValcID( ITransactionContext transactionContext, PrimaryKey skuId, PrimaryKey valcId, int maxRecords, int recordBlock )
      throws PersistenceException;

    /**
   * Fetch Promotions by Product Group within a date range
   *
   * @param transactionContext
   * @param productGroupId
   * @param startDate
   * @param endDate
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock fetchByProductGroup( ITransactionContext transactionContext,
      PrimaryKey productGroupId,
      Date startDate, Date endDate,
      int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
   * Fetch by promotion campaign
   * @param transactionContext
   * @param promotionCampaignId
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock fetchByCampaign( ITransactionContext transactionContext,
      PrimaryKey promotionCampaignId,
      int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
   * Fetch promotions expired as at the given date.
   *
   * @param transactionContext
   * @param now
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock fetchExpiredPromotions( ITransactionContext transactionContext,
      Date now,
      int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
   * Search Promotions by campaign and code or description
   *
   * @param transactionContext
   * @param campaignId
   * @param code
   * @param codeOption
   * @param description
   * @param descriptionOption
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByCampaignAndCodeOrDesc( ITransactionContext transactionContext,
      PrimaryKey campaignId,
      String code, int codeOption, String description, int descriptionOption,
      int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
   * Fetch Promotions by date range
   *
   * @param transactionContext
   * @param promotionCampaignId
   * @param code
   * @param codeOption
   * @param description
   * @param descriptionOption
   * @param startDateTimeFrom
   * @param startDateTimeTo
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByDateRange( ITransactionContext transactionContext,
      PrimaryKey promotionCampaignId,
      String code, int codeOption, String description, int descriptionOption,
      Date startDateTimeFrom, Date startDateTimeTo,
      int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
   * Fetch markdown promotions within a date range
   *
   * @param transactionContext
   * @param from
   * @param to
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock fetchAllMarkdownPromotions(ITransactionContext transactionContext,
      Date from,
      Date to,
      int maxRecords, int recordBlock )
      throws PersistenceException;


  /**
   * Search for markdown promotions
   *
   * @param transactionContext
   * @param from
   * @param to
   * @param promotionCode
   * @param codeOption
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchMarkdownPromotions(
      ITransactionContext transactionContext,
      Date from,
      Date to,
      String promotionCode,
      int codeOption,
      int maxRecords, int recordBlock )
      throws PersistenceException;
  
}
