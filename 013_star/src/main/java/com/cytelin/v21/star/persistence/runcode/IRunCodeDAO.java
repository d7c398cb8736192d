/*
 * Declares data access for run code records: a paged search by code that returns a RecordBlock,
 * and a fetch of one record by code, both run inside a transaction context the caller supplies.
 */
package com.cytelin.v21.star.persistence.runcode;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IRunCodeDAO extends IDbDAO {
  RecordBlock searchByCode(ITransactionContext context, String runCode, int searchMode, int startRecord, int blockSize) throws PersistenceException;

  RunCodeDTO fetchByCode(ITransactionContext context, String runCode) throws PersistenceException;
}
