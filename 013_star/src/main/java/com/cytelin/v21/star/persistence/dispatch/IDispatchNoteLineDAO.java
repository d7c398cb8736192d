/*
 * Contract for writing dispatch note lines, either singly or as all lines attached to a header,
 * plus lookup by key.
 */
package com.cytelin.v21.star.persistence.dispatch;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDispatchNoteLineDAO {

    SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;

    /**
     * Overloaded on the parameter type. A caller holding a header uses this form to save every
     * line the header carries.
     */
    void save(ITransactionContext transactionContext, IDispatchNoteDTO dto) throws PersistenceException;

    void save(ITransactionContext transactionContext, IDispatchNoteLineDTO dto) throws PersistenceException;

}
