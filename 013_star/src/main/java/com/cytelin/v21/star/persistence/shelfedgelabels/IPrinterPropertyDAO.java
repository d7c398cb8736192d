package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO Interface for item PrinterPropertyDAO
 */
public interface IPrinterPropertyDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO {

  /**
   * Retrieve the records for the supplied template key and property const.
   * @param con
   * @param templateKey
   * @param propertyConst
   * @param pageNumber
   * @param pageSize
   * @return
   * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
   */
  public RecordBlock fetchByTemplateAndProperty(ITransactionContext con, PrimaryKey templateKey, int propertyConst, int pageNumber, int pageSize) throws PersistenceException;

}
