/*
 * Loads and stores outlet records through named statements run by BaseIBatisDAO. The primary key
 * lookup wraps the key in a parameter map under primaryKey. save sends a DTO with no key to
 * insertOutlet and one with a key to updateOutlet, passing the caller's transaction context
 * through.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Map;

public class OutletDAO extends BaseIBatisDAO implements IOutletDAO
{
    public SingleRecordBlock findByPrimaryKey(PrimaryKey pk) throws PersistenceException
    {
        Map params = new HashMap();
        params.put("primaryKey", pk);
        return queryForObject("getOutletByPrimaryKey", params);
    }

    public void save(ITransactionContext transactionContext, IOutletDTO dto) throws PersistenceException
    {
        if (dto.getPrimaryKey() != null)
        {
            update(transactionContext, dto);
        }
        else
        {
            insert(transactionContext, dto);
        }
    }

    protected void insert(ITransactionContext transactionContext, IOutletDTO dto) throws PersistenceException
    {
        insert("insertOutlet", dto, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IOutletDTO dto) throws PersistenceException
    {
        update("updateOutlet", dto, transactionContext);
    }

    /**
     * save never calls this method, so the deleteOutlet statement runs only when this class or a
     * subclass calls delete explicitly.
     */
    protected void delete(ITransactionContext transactionContext, IOutletDTO dto) throws PersistenceException
    {
        // We're reusing the update mechanism to 'delete' a record.
        update("deleteOutlet", dto, transactionContext);
    }
}
