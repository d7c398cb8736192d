package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Site is a plain int here, not a PrimaryKey. fetchBySellingCode takes a selling code range, while
 * fetchWhileNull takes a single sku.
 */
public interface IPackSizeDAO extends IDbDAO {
	
	  /**
	 * @param tc
	 * @param siteKey
	 * @param fromSellingCode
	 * @param toSellingCode
	 * @param first
	 * @param max, the maximum record to fetch
	 * @return
	 * @throws PersistenceException
	 */
	public RecordBlock fetchBySellingCode(ITransactionContext tc, int siteKey, String fromSellingCode, String toSellingCode, int first, int max) throws PersistenceException;

	  /**
	 * @param tc
	 * @param siteKey
	 * @param sku
	 * @param first
	 * @param max, the maximum record to fetch
	 * @return
	 * @throws PersistenceException
	 */
	public RecordBlock fetchWhileNull(ITransactionContext tc, int siteKey, String sku, int first, int max) throws PersistenceException;


}
