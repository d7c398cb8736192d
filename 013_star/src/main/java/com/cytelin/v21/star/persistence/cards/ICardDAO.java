package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access object interface describing the standard behaviours required by all database implementations
 * of the Card DAO.
 * 
 */
public interface ICardDAO extends IDbDAO
{

  /**
   * Returns a block of cards for one customer account key, positioned by start_ and blockSize_.
   */
  RecordBlock fetchByCustomerAccount( ITransactionContext tctx_, PrimaryKey customerAccount_, int start_, int blockSize_ ) throws PersistenceException ;

  RecordBlock fetchByCardNumber( ITransactionContext tctx_, String cardNumber_, int start_, int blockSize_ ) throws PersistenceException ;

  RecordBlock searchByCardNumber( ITransactionContext tctx_, String cardNumber_, int searchType_, int start_, int blockSize_ ) throws PersistenceException ;

  /**
   * Only the card number takes a search type; the customer account is matched as given.
   */
  RecordBlock searchByCardNumberAndCustomerAccount( ITransactionContext tctx_, String cardNumber_, int cardSearchType_, String customerAccount_, int start_, int blockSize_ ) throws PersistenceException ;

  /**
   * This search adds a surname to the card number and customer account search. Only the card
   * number and the account have a search type.
   */
  RecordBlock searchByCardNumberSurnameAndCustomerAccount( ITransactionContext tctx_, String cardNumber_, int cardSearchType_, String customerAccount_, int customerAccountSearchType_, String surname_, int start_, int blockSize_ ) throws PersistenceException ;

  /**
   * Returns a single card that matches both the number and the account.
   */
  CardDTO fetchByCardNumberAndCustomerAccount( ITransactionContext tctx_, String cardNumber_, String customerAccount_ ) throws PersistenceException ;

}
