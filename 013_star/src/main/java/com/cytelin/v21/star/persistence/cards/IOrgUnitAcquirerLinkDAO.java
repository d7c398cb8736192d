/*
 * Declares how organisation-unit-to-acquirer links are read beyond IDbDAO: one link by its pair of
 * keys, paged lists by either key alone, and a paged search within an org unit that filters on
 * payment prefix and terminal id.
 */
package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access object interface describing the standard behaviours required by all database implementations
 * of the OrgUnitAcquirerLink DAO.
 * 
 */
public interface IOrgUnitAcquirerLinkDAO extends IDbDAO
{

  /**
   * Needs both keys and returns a single DTO, unlike the one-key fetches that page through
   * RecordBlocks.
   */
  OrgUnitAcquirerLinkDTO fetchByKey( ITransactionContext tctx_, PrimaryKey orgUnit_, PrimaryKey acquirer_ ) throws PersistenceException ;

  RecordBlock fetchByOrgUnitKey( ITransactionContext tctx_, PrimaryKey orgUnitKey_, int start_, int blockSize_ ) throws PersistenceException ;

  RecordBlock fetchByAcquirerKey( ITransactionContext tctx_, PrimaryKey acquirerKey_, int start_, int blockSize_ ) throws PersistenceException ;

  /**
   * Payment prefix and terminal id each carry their own search type.
   */
  RecordBlock searchByOrgUnit( ITransactionContext tctx_, PrimaryKey orgUnitKey_, String paymentPrefix_, int paymentPrefixSearchType_, String terminalId_, int terminalIdSearchType_, int start_, int blockSize_ ) throws PersistenceException ;

}
