package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO Interface for item ProductCheckDAO
 */
public interface IProductCheckDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO {

  /**
   * Checks to see if the ginProductId is a member of ginOrgId parent.
   * @param con
   * @param ginProductId
   * @param ginOrgId
   * @return
   * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
   */
  public ProductCheckDTO checkByProductIdAndOrguId(ITransactionContext con, PrimaryKey ginProductId, PrimaryKey ginOrgId) throws PersistenceException;

}
