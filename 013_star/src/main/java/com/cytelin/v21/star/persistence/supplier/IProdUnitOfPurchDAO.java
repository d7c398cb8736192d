/*
 * Declares transactional reads keyed by product and unit of measure: one returns a whole
 * ProdUnitOfPurchDTO, and the other two each return a single value, the ordering multiple as a
 * BigInteger and the case size as a String.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigInteger;

public interface IProdUnitOfPurchDAO extends IDbDAO {
    public ProdUnitOfPurchDTO fetchByProductUnitOfMeasure(ITransactionContext tx, PrimaryKey prodKey, PrimaryKey unitOfMeasureKey) throws PersistenceException;
    /**
     * Unlike the DTO fetch, this method and fetchCaseSize also narrow by a product line key.
     */
    public BigInteger fetchOrderingMultiple(ITransactionContext tx, PrimaryKey productKey, PrimaryKey unitOfMeasureKey, PrimaryKey productLineKey) throws PersistenceException;
    public String fetchCaseSize(ITransactionContext tx, PrimaryKey productKey, PrimaryKey unitOfMeasureKey, PrimaryKey productLineKey) throws PersistenceException;
}
