/*
 * Declares data access for records linked to a run code, read one block at a time by the run
 * code's primary key within a transaction context the caller supplies.
 */
package com.cytelin.v21.star.persistence.runcode;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IRunCodePrgpLinkDAO extends IDbDAO {
  RecordBlock fetchByRunCodeKey(ITransactionContext context, PrimaryKey runCodeKey, int startRecord, int blockSize) throws PersistenceException;
}
