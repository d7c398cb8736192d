/*
 * Declares one lookup that returns a page of rows for prodIdFact and levelLevel, both Strings,
 * inside the caller's transaction context. first and max bound the page.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProdIdSoplDAO extends IDbDAO {

  public RecordBlock findByProdId(ITransactionContext tc, String prodIdFact, String levelLevel, int first, int max) throws PersistenceException;

}
