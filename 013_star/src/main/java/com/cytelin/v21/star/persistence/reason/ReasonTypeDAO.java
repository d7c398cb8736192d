/*
 * Reads and writes reason type rows through iBatis mapped statements. There are two single-row
 * finders, one by primary key and one by type string, and a save that routes to the insert or
 * update statement. Parameters travel in a Map keyed by name to the BaseIBatisDAO helpers, and no
 * org unit is involved anywhere.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Map;

public class ReasonTypeDAO extends BaseIBatisDAO implements IReasonTypeDAO {

    /**
     * @see IReasonTypeDAO#findByPrimaryKey(PrimaryKey)
     */
    public SingleRecordBlock findByPrimaryKey(final PrimaryKey primaryKey)
        throws PersistenceException {
        final Map params = new HashMap();
        params.put("primaryKey", primaryKey);
        // The key "primaryKey" must match the parameter name that the getReasonTypeByPrimaryKey
        // mapping reads.
        return queryForObject("getReasonTypeByPrimaryKey", params);
    }
    
    /**
     * @see IReasonTypeDAO#findByType(String)
     */
    public SingleRecordBlock findByType(String type)
    throws PersistenceException {
        final Map params = new HashMap();
        // The type string is bound under "type". Because the lookup goes through queryForObject,
        // the mapping is expected to yield a single reason type per type string.
        params.put("type", type);
        return queryForObject("getReasonTypeByType", params);
    }

    /**
     * @see IReasonTypeDAO#save(ITransactionContext,
     *      IReasonTypeDTO)
     */
    public void save(final ITransactionContext transactionContext, final IReasonTypeDTO dto)
        throws PersistenceException {
        // A DTO that has a primary key is updated. One built with only code, description and
        // system flag set, and no key, goes to insertReasonType.
        if (dto.getPrimaryKey() != null) {
            update(transactionContext, dto);
        } else {
            insert(transactionContext, dto);
        }
    }

    /**
     * save calls this only when the DTO's primary key is null.
     */
    protected void insert(final ITransactionContext transactionContext, final IReasonTypeDTO dto)
        throws PersistenceException {
        insert("insertReasonType", dto, transactionContext);
    }

    /**
     * save calls this only when the DTO already has a primary key.
     */
    protected void update(final ITransactionContext transactionContext, final IReasonTypeDTO dto)
        throws PersistenceException {
        update("updateReasonType", dto, transactionContext);
    }

    /**
     * Deletion is run through the update statement mapping.
     */
    protected void delete(final ITransactionContext transactionContext, final IReasonTypeDTO dto)
        throws PersistenceException {
        update("deleteReasonType", dto, transactionContext);
    }

}
