package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.cards.CardDTO;

import java.rmi.RemoteException;

/**
 * Back end service for card maintenance.
 * 
 */
public  interface ICardService
{

  /**
   * Add hot card
   * 
   * @ejb:interface-method
   */
  public void addHotCard(ICardDetails card) throws BOException, RemoteException;

  /**
   * Remove hot card
   * 
   * @ejb:interface-method
   */
  public void removeHotCard(ICardDetails cardFinancialDetails) throws BOException, RemoteException;

  /**
   * Card Is Already Hot
   * 
   * @param card
   *          - the card to check
   * @return boolean
   * @ejb.interface-method
   */
  public boolean isHotCard(ICardDetails card) throws BOException, RemoteException;

  /**
   * Search by cardnumber and account name
   * 
   * @param cardNumber
   *          number on card.
   * @param cardNumberSearchType
   *          search scope.
   * @param customerAccount
   *          account name
   * @param startRecord
   *          position to start searching.
   * @param blockSize
   *          size of search list.
   * @return RecordBlock of matching records
   * @ejb:interface-method
   */
  public RecordBlock searchByCardNumberAndCustomerAccount(String cardNumber, int cardNumberSearchType, String customerAccount, int startRecord, int blockSize)
      throws BOException, RemoteException;

  /**
   * fetch a list of cards related to a customer account identified by primary
   * key.
   * 
   * @param key
   *          primary key of account.
   * @param startRecord
   *          position to start searching.
   * @param blockSize
   *          size of record block.
   * @return RecordBlock of matching records
   * @throws BOException
   *           if error occurs.
   * @ejb:interface-method
   */
  public RecordBlock fetchByCustomerAccount(PrimaryKey key, int startRecord, int blockSize) throws BOException, RemoteException;

  /**
   * fetch a list of cards by card number.
   * 
   * @param cardNumber
   *          card number.
   * @param startRecord
   *          position to start searching.
   * @param blockSize
   *          size of record block.
   * @return RecordBlock of matching records
   * @throws BOException
   *           if error occurs.
   * @ejb:interface-method
   */
  public RecordBlock fetchByCardNumber(String cardNumber, int startRecord, int blockSize) throws BOException,
  RemoteException;

  /**
   * find a specific card using primary key.
   * 
   * @param key
   *          primary key of card.
   * @return returns a dto that matches primary key.
   * @throws BOException
   *           if error occurs.
   * @ejb:interface-method
   */
  public CardDTO findByPrimaryKey(PrimaryKey key) throws BOException, RemoteException;

  /**
   * search for a specific card using cardnumber and account name.
   * 
   * @param cardNumber
   *          number on card to search.
   * @param customerAccount
   *          account name.
   * @return cardDTO.
   * @throws BOException
   *           if error occurs.
   * @ejb:interface-method
   */
  public CardDTO fetchByCardNumberAndCustomerAccount(String cardNumber, String customerAccount)
      throws BOException, RemoteException;

  /**
   * search for a list of cards using a partial card number.
   * 
   * @param cardNumber
   *          total or partial card number
   * @param cardNumberSearchType
   *          card search scope.
   * @param startRecord
   *          position to start search
   * @param blockSize
   *          size of list
   * @return RecordBlock of matching records.
   * @throws BOException
   *           if error occurs.
   * @ejb:interface-method
   */
  public RecordBlock searchByCardNumber(String cardNumber, int cardNumberSearchType, int startRecord, int blockSize)
      throws BOException, RemoteException;

  /**
   * Mixed search.
   * 
   * @param cardNumber
   *          search scope.
   * @param cardNumberSearchType
   *          type of search
   * @param customerAccount
   *          account name
   * @param customerAccountSearchType
   *          type of search on customer account.
   * @param surname
   *          name
   * @param surnameSearchType
   *          search scope
   * @param maxRecords
   *          block size.
   * @return RecordBlock containing dto types.
   * @throws BOException
   *           if error occurs.
   * @ejb:interface-method
   */
  public RecordBlock searchByCardNumberSurnameAndCustomerAccount(String cardNumber, int cardNumberSearchType, String customerAccount,
      int customerAccountSearchType, String surname, int surnameSearchType, int maxRecords) throws BOException,
      RemoteException;


  /**
   * Delete card from persistent store
   * 
   * @param cardDTO
   *          value object of the card to delete.
   * @ejb:interface-method
   */
  public void delete(CardDTO cardDTO) throws BOException, RemoteException;

  /**
   * create or update card.
   * 
   * @param cardDTO
   *          value object containing card attributes.
   * @ejb:interface-method
   */
  public void save(CardDTO cardDTO) throws BOException, RemoteException;

  /**
   * specialized save to allow passing of a transaction context between UI and
   * service
   * 
   * @param transactionContext
   *          the transaction context to be used
   * @param cardDTO
   *          the dto to be saved
   * @ejb:interface-method
   */
  public void save(ITransactionContext transactionContext, CardDTO cardDTO) throws BOException, RemoteException;
 
}
