/*
 * Reads and writes sub-reason rows through iBatis mapped statements, supporting lookup by primary
 * key and save. save sends a DTO that has a primary key to updateSubReason and one without to
 * insertSubReason. The caller's ITransactionContext is passed straight through to the
 * BaseIBatisDAO helpers.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Map;

public class SubReasonDAO extends BaseIBatisDAO implements ISubReasonDAO {

    /**
     * @see ISubReasonDAO#findByPrimaryKey(PrimaryKey)
     */
    public SingleRecordBlock findByPrimaryKey(final PrimaryKey primaryKey)
            throws PersistenceException {
        // The key "primaryKey" must match the parameter name that the getSubReasonByPrimaryKey
        // mapping reads.
        final Map params = new HashMap();
        params.put("primaryKey", primaryKey);
        return queryForObject("getSubReasonByPrimaryKey", params);
    }

    /**
     * @see ISubReasonDAO#save(ITransactionContext,
     *      ISubReasonDTO)
     */
    public void save(final ITransactionContext transactionContext, final ISubReasonDTO dto)
            throws PersistenceException {
        // Only the primary key decides the path, not code or description. Two unsaved DTOs with
        // the same code are therefore both sent to insertSubReason.
        if (dto.getPrimaryKey() != null) {
            update(transactionContext, dto);
        } else {
            insert(transactionContext, dto);
        }
    }

    /**
     * Used by save for DTOs with a null primary key.
     */
    protected void insert(final ITransactionContext transactionContext, final ISubReasonDTO dto)
            throws PersistenceException {
        insert("insertSubReason", dto, transactionContext);
    }

    /**
     * Used by save for DTOs that already have a primary key.
     */
    protected void update(final ITransactionContext transactionContext, final ISubReasonDTO dto)
            throws PersistenceException {
        update("updateSubReason", dto, transactionContext);
    }
    /**
     * Deletion is run through the update statement mapping.
     */
    protected void delete(final ITransactionContext transactionContext, final ISubReasonDTO dto)
        throws PersistenceException {
        update("deleteSubReason", dto, transactionContext);
    }

}
