/*
 * Declares two single-result lookups of SelSourceLinkDTO in the caller's ITransactionContext: one
 * by an int sourceType together with a source key, the other by a selb key alone.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO Interface for item SelSourceLinkDAO
 */
public interface ISelSourceLinkDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO {

  public SelSourceLinkDTO findBySourceTypeAndId(ITransactionContext con, int sourceType, PrimaryKey sourceID) throws PersistenceException;

  /**
   * Needs only the key, with no source type.
   */
  public SelSourceLinkDTO findBySelbId(ITransactionContext con, PrimaryKey selbID) throws PersistenceException;

}
