package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access object interface describing the standard behaviours required by all database implementations
 * of the HotCard DAO.
 * 
 */
public interface IHotCardDAO extends IDbDAO
{

  /**
   * HotCardDbDAO rejects a null number and returns null when no row matches.
   */
  HotCardDTO fetchByNumber( ITransactionContext tctx_, String cardNumber_ ) throws PersistenceException ;

}
