/*
 * Declares two lookups with the same shape, one by selling code and one by product. Each is
 * narrowed by a String orgUnitNumberKey, runs inside the caller's transaction context, and is
 * bounded by first and max.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IPromotionDetailProdOrguIdDAO extends IDbDAO {

    public RecordBlock findBySellingCodeId(ITransactionContext tc, String fromSellingCode, String orgUnitNumberKey, int first, int max) throws PersistenceException;
    public RecordBlock findByProductId(ITransactionContext tc, String fromProduct, String orgUnitNumberKey, int first, int max) throws PersistenceException;


}
