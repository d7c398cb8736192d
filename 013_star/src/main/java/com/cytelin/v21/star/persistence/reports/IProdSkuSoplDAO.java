/*
 * Declares one lookup that returns a page of rows for fromProduct and orgUnitNumberKey inside the
 * caller's transaction context. Here the org unit key is a String, not a PrimaryKey.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProdSkuSoplDAO extends IDbDAO {


    public RecordBlock findByProdSku(ITransactionContext tc, String fromProduct, String orgUnitNumberKey, int first, int max) throws PersistenceException;

}
