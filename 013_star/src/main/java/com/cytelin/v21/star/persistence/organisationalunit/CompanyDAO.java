/*
 * Reads and writes company rows through named iBatis mapped statements via the inherited
 * BaseIBatisDAO helpers, choosing between insert and update in save by whether the DTO already has
 * a primary key.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class CompanyDAO extends BaseIBatisDAO implements ICompanyDAO {
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {
        HashMap params = new HashMap();
		// The key is passed in a map under the name primaryKey, which the getCompanyByPrimaryKey
		// statement must refer to.
		params.put("primaryKey", primaryKey);
		
		return queryForObject("getCompanyByPrimaryKey", params);
    }

    public void save(ITransactionContext transactionContext, ICompanyDTO dto) throws PersistenceException {
        // A null key means a new company, so insertCompany runs; any non-null key goes to
        // updateCompany.
        if (dto.getPrimaryKey() != null) {
            update(transactionContext, dto);
        } else {
            insert(transactionContext, dto);
        }
    }

    protected void insert(ITransactionContext transactionContext, ICompanyDTO dto) throws PersistenceException {
        insert("insertCompany", dto, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, ICompanyDTO dto) throws PersistenceException {
        update("updateCompany", dto, transactionContext);
    }

	/**
	 * Not part of ICompanyDAO; it runs deleteCompany through the inherited update helper.
	 */
	protected void delete(ITransactionContext transactionContext, ICompanyDTO dto) throws PersistenceException {
        update("deleteCompany", dto, transactionContext);
	}
}
