/*
 * Implements stock position movement persistence on top of BaseIBatisDAO by passing named
 * statements and parameter maps to its inherited query, insert and update helpers. Reads take no
 * transaction context, while writes pass the caller's context through. save picks insert or update
 * per DTO from its primary key, and the collection form loops over the single form.
 */
package com.cytelin.v21.star.persistence.stockPositionMovement;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class StockPositionMovementDAO extends BaseIBatisDAO implements IStockPositionMovementDAO
{
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
    {
        // The key goes in under the name "primaryKey", the parameter name handed to the
        // getStockPMByPrimaryKey statement.
        HashMap params = new HashMap<String, PrimaryKey>();
        params.put("primaryKey", primaryKey);

        return (SingleRecordBlock) queryForObject("getStockPMByPrimaryKey", params);
    }

    public RecordBlock findByStockPositionID(PrimaryKey stockPositionID) throws PersistenceException
    {
        HashMap params = new HashMap<String, PrimaryKey>();
        params.put("stockPositionID", stockPositionID);

        return (RecordBlock) queryForList("getStockPMByStockPosition", params);
    }

    public void save(ITransactionContext transactionContext, Collection dtos) throws PersistenceException
    {
        // A null or empty collection returns at once, with no statements run.
        if (dtos == null || dtos.size() == 0)
            return;
        
        Iterator it = dtos.iterator();
        
        while (it.hasNext())
        {
            // Elements are saved one by one in iteration order with the same context; a non-DTO
            // element throws ClassCastException, and any failure stops the loop after earlier
            // elements were already passed to save.
            IStockPositionMovementDTO dto = (IStockPositionMovementDTO) it.next();
            save(transactionContext, dto);
        }
      
    }

    public void save(ITransactionContext transactionContext, IStockPositionMovementDTO dto) throws PersistenceException
    {
        // A null primary key marks a new record to insert, any other key an update; a null dto
        // throws NullPointerException here.
        if (dto.getPrimaryKey() != null)
        {
            update(transactionContext, dto);
        }
        else
        {
            insert(transactionContext, dto);
        }
    }

    protected void insert(ITransactionContext transactionContext, IStockPositionMovementDTO dto) throws PersistenceException
    {
        insert("insertStockPositionMovement", dto, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IStockPositionMovementDTO dto) throws PersistenceException
    {
        update("updateStockPositionMovement", dto, transactionContext);
    }

}
