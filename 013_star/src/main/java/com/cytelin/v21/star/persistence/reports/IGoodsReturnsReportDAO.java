/*
 * Declares one lookup that returns a page of goods returns rows for a single dispatch note key,
 * inside the caller's transaction context. first and max bound the page.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IGoodsReturnsReportDAO extends IDbDAO {

  public RecordBlock fetchByDispatchNoteKey(ITransactionContext tc, PrimaryKey dispatchNoteKey, int first, int max) throws PersistenceException;

}
