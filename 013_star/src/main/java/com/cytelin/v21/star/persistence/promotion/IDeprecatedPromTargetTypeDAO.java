package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

/**
 * Interface for all of the DB methods for operating on a DeprecatedPromTargetType
 */
public interface IDeprecatedPromTargetTypeDAO
    extends IDbDAO
{

  /**
   * Search for a type with a particular constant
   * @param transactionContext
   * @param constant
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByConstant( ITransactionContext transactionContext, BigDecimal constant, int maxRecords, int recordBlock )
    throws PersistenceException;

}
