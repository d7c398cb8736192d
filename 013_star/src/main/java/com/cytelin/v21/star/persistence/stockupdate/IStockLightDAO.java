/*
 * Defines lookups of stock records by product and org unit keys, narrowed by integer type and
 * status codes, each run within a caller's transaction context. Two methods return a single
 * StockLightDTO and also match on condition and category; one of them also matches a category
 * constant. fetchByProdStore returns all matches as a RecordBlock.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IStockLightDAO extends IDbDAO {
	public StockLightDTO fetchByProdStoreCondAndCat(ITransactionContext aTransactionContext, PrimaryKey aProductEntityID, PrimaryKey anOrgUnitEntityID, PrimaryKey aConditionEntityID, int aType, int aStatus, PrimaryKey aCategoryEntityID) throws PersistenceException;
	public StockLightDTO fetchByProdStoreCondAndCatCnst(ITransactionContext aTransactionContext, PrimaryKey aProductEntityID, PrimaryKey anOrgUnitEntityID, PrimaryKey aConditionEntityID, int aType, int aStatus, PrimaryKey aCategoryEntityID, PrimaryKey aCategoryConstantID) throws PersistenceException;
	public RecordBlock fetchByProdStore(ITransactionContext aTransactionContext, PrimaryKey aProductEntityID, PrimaryKey anOrgUnitEntityID, int aType, int aStatus) throws PersistenceException;
}
