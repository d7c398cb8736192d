package com.cytelin.v21.star.persistence.customer;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Declares customer reads within a transaction context: fetchByCode returns one CustomerDTO for a
 * code, and searchByCode returns a RecordBlock using startRow, size and maxRows.
 */
public interface ICustomerDAO extends IDbDAO {

  CustomerDTO fetchByCode(ITransactionContext trx, String code) throws PersistenceException;

  RecordBlock searchByCode(ITransactionContext trx, String code, int startRow, int size, int maxRows) throws PersistenceException;

}
