package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Sites and suppliers are each bounded by a from/to PrimaryKey pair. first and max page the
 * result, with max being the largest number of records to fetch.
 */
public interface IGoodsReturnsReportHeaderDAO extends IDbDAO {
	
	  /**
	 * @param tc
	 * @param fromSiteKey
	 * @param toSiteKey
	 * @param fromSupplierKey
	 * @param toSupplierKey
	 * @param first
	 * @param max, the maximum record to fetch
	 * @return
	 * @throws PersistenceException
	 */
	public RecordBlock fetchAddresses(ITransactionContext tc, PrimaryKey fromSiteKey, PrimaryKey toSiteKey,
			PrimaryKey fromSupplierKey, PrimaryKey toSupplierKey,
			int first, int max) throws PersistenceException;



}
