/*
 * Declares paged price reads over sopl records inside a transaction; every method returns a
 * RecordBlock bounded by start and end, narrowing either from a sopl id or from supplier, orgu and
 * product keys, with or without a unom key.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

public interface ISolPuopPriceDAO extends IDbDAO {
    
    RecordBlock fetchBySoplId(ITransactionContext tx, PrimaryKey soplId, int start, int end) throws PersistenceException;
    
    public RecordBlock fetchBySupplierOrguProdAndUnom(ITransactionContext tx, PrimaryKey supplierId, PrimaryKey orguId, PrimaryKey prodId, PrimaryKey unomId, int start, int end)
    throws PersistenceException;
    
    public RecordBlock fetchByOrguAndProd(ITransactionContext tx, PrimaryKey supplierId, PrimaryKey orguId, PrimaryKey prodId, int start, int end)
    throws PersistenceException;
    
    /**
     * Adds a currency key and a point-in-time Date to the sopl id filter.
     */
    RecordBlock fetchCurrentBySoplIdDate(ITransactionContext tx, PrimaryKey soplId, PrimaryKey currKey, Date date, int start, int end) throws PersistenceException;
}
