/*
 * Declares currency lookups by primary key or code that each return a SingleRecordBlock. It takes
 * no transaction context and does not extend IDbDAO.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;

public interface INewCurrencyDAO {
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;
    public SingleRecordBlock findByCode(String id) throws PersistenceException;
}
