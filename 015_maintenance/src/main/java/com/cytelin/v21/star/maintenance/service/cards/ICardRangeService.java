package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;

import java.rmi.RemoteException;

/**
 * Back end service for card range maintenance.
 * 
 */
public  interface ICardRangeService
{
  /**
   * create or update CardRange.
   * 
   * @param cardRangeDTO
   *          value object containing CardRange attributes.
   * @ejb:interface-method
   */
  public void save(CardRangeDTO cardRangeDTO) throws BOException, RemoteException;

  /**
   * Delete dto from persistent store
   * 
   * @ejb:interface-method
   */
  public void delete(CardRangeDTO cardRangeDTO) throws BOException, RemoteException;

  /**
   * Get card range detail based on card number
   * 
   * @param cardNumber
   *          card number to analyse.
   * @return cardRangeDTO details of card.
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public CardRangeDTO getCardRange(String cardNumber) throws BOException, RemoteException;

  /**
   * Find CardRange By primary key
   * 
   * @param primaryKey
   *          cardRangeDTO primary key.
   * @return dto matching primary key.
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public CardRangeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  /**
   * Search by lower range.
   * 
   * @param range
   *          to find
   * @param rangeSearchType
   *          type of search to apply
   * @param startRecord
   *          point to start current search.
   * @param blockSize
   *          number of records to process.
   * @return RecordBlock of records that match search range.
   * @throws BOException
   *           if error occurs
   */
  public RecordBlock searchByLowerRange(String range, int rangeSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

}
