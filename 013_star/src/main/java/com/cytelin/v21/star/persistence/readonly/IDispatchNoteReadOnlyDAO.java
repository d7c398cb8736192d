/*
 * Declares a paged search for dispatch notes filtered by a status passed as a PrimaryKey rather
 * than a plain value. Results come back as a RecordBlock window chosen by start and blockSize.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/** Interface for reading DispatchNotes.
*/
public interface IDispatchNoteReadOnlyDAO extends IDbDAO {

	public RecordBlock searchByStatus(ITransactionContext transactionContext, PrimaryKey status, int start, int blockSize) throws PersistenceException;

}
