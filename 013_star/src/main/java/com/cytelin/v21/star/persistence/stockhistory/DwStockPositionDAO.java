/*
 * Reads one stock position by primary key and writes stock positions by insert only, both through
 * named statements of the inherited iBatis DAO base.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class DwStockPositionDAO extends BaseIBatisDAO implements IDwStockPositionDAO {
    /**
     * The key is wrapped in a map under "primaryKey", the name the statement uses; a null result
     * passes the cast unchanged.
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("primaryKey", primaryKey);

        return (SingleRecordBlock) queryForObject("getDwStockPositionByPrimaryKey", params);
    }

    /**
     * save never updates, so saving an existing position again runs a second insert.
     */
    public void save(ITransactionContext transactionContext, IDwStockPositionDTO dto) throws PersistenceException {
        // Always inserted, never updated
        insert(transactionContext, dto);
    }

    protected void insert(ITransactionContext transactionContext, IDwStockPositionDTO dto) throws PersistenceException {
        insert("insertDwStockPosition", dto, transactionContext);
    }
}
