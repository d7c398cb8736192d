package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface for all of the DB methods for operating on a PromotionCampaign
 */
public interface IPromotionCampaignDAO
    extends IDbDAO
{
  /**
   * Search for PromotionCampaigns by Hierarchy OptOrgu and Name
   * @param transactionContext
   * @param name
   * @param searchOption
   * @param orguId
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  RecordBlock searchByNameAndOrgu(
    ITransactionContext transactionContext,
    String name, int searchOption,
    PrimaryKey orguId,
    int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
    * Search for PromotionCampaigns by Code or Description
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
   RecordBlock searchByCodeOrDescription(
     ITransactionContext transactionContext,
       String code, int codeOption,
       String description, int descriptionOption,
       int maxRecords, int recordBlock )
       throws PersistenceException;


  /**
   * Search for PromotionCampaigns by an OptionOrguId
   * @param transactionContext
   * @param ptocId
   * @return
   * @throws PersistenceException
   */
  RecordBlock searchByOrguID(
    ITransactionContext transactionContext, PrimaryKey ptocId, int maxRecords, int recordBlock )
    throws PersistenceException;


  /**
   * Get the PromotionCampaign by name
   * @param transactionContext
   * @param name
   * @return
   * @throws PersistenceException
   */
  public PromotionCampaignDTO findByName( ITransactionContext transactionContext, String name )
    throws PersistenceException;

  /**
   * Get the PromotionCampaign by code
   * @param transactionContext
   * @param code
   * @return
   * @throws PersistenceException
   */
  public PromotionCampaignDTO findByCode( ITransactionContext transactionContext, String code )
    throws PersistenceException;


}
