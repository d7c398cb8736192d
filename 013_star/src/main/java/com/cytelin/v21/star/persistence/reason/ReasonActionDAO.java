/*
 * Reads and writes reason action rows through iBatis mapped statements. Each finder puts its
 * arguments into a Map under fixed names and passes it, with a statement id, to the BaseIBatisDAO
 * query helpers. save picks the insert or the update statement by whether the DTO already has a
 * primary key. Writes hand the caller's ITransactionContext straight to the base helpers.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.HashMap;
import java.util.Map;

public class ReasonActionDAO extends BaseIBatisDAO implements
        IReasonActionDAO {

    /**
     * @see IReasonActionDAO#findByPrimaryKey(PrimaryKey)
     */
    public SingleRecordBlock findByPrimaryKey(final PrimaryKey primaryKey)
            throws PersistenceException {
        // The key "primaryKey" must match the parameter name that the getReasonActionByPrimaryKey
        // mapping reads; renaming it here breaks the lookup.
        final Map params = new HashMap();
        params.put("primaryKey", primaryKey);
        return queryForObject("getReasonActionByPrimaryKey", params);
    }

    public RecordBlock findByReason(IReasonDTO reason, IPersistenceOrgUnit orgUnit) throws PersistenceException {
        Map params = new HashMap();
        // Only the org unit's store key is bound, not the org unit itself. A null orgUnit or
        // reason throws NullPointerException here, before any query runs.
        params.put("orgUnit", orgUnit.getStoreKey());
        params.put("reasonId", reason.getPrimaryKey());
        return queryForList("getReasonActionByReason", params);
    }
    
    /**
     * @see IReasonActionDAO#save(ITransactionContext,
     *      IReasonActionDTO)
     */
    public void save(final ITransactionContext transactionContext, final IReasonActionDTO dto)
            throws PersistenceException {
        // A non-null key means the row already exists, so it is updated. A freshly built DTO with
        // a null key goes to insertReasonAction.
        if (dto.getPrimaryKey() != null) {
            update(transactionContext, dto);
        } else {
            insert(transactionContext, dto);
        }
    }

    /**
     * save calls this only for DTOs with no primary key.
     */
    protected void insert(final ITransactionContext transactionContext, final IReasonActionDTO dto)
            throws PersistenceException {
        insert("insertReasonAction", dto, transactionContext);
    }

    /**
     * save calls this only for DTOs that already have a primary key.
     */
    protected void update(final ITransactionContext transactionContext, final IReasonActionDTO dto)
            throws PersistenceException {
        update("updateReasonAction", dto, transactionContext);
    }

    /**
     * Deletion is run through the update statement mapping.
     */
    protected void delete(final ITransactionContext transactionContext, final IReasonActionDTO dto)
            throws PersistenceException {
        update("deleteReasonAction", dto, transactionContext);
    }


}
