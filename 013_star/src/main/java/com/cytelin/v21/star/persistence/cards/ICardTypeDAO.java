/*
 * Declares the card type lookups a database DAO adds to IDbDAO: single-DTO fetches by constant or
 * by name, and paged RecordBlock fetches and searches driven by owner type.
 */
package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access object interface describing the standard behaviours required by all database implementations
 * of the CardType DAO.
 * 
 */
public interface ICardTypeDAO extends IDbDAO
{

  RecordBlock fetchByOwnerType( ITransactionContext tctx_, String ownerType_, int start_, int blockSize_ ) throws PersistenceException ;

  CardTypeDTO fetchByConstant( ITransactionContext tctx_, int constant_ ) throws PersistenceException ;

  CardTypeDTO fetchByName( ITransactionContext tctx_, String name_ ) throws PersistenceException ;

  /**
   * Name and owner type each take their own search type here.
   */
  RecordBlock searchByName( ITransactionContext tctx_, String searchName_, int searchType_, String ownerType_, int ownerTypeSearchType_, int start_, int blockSize_ ) throws PersistenceException ;

}
