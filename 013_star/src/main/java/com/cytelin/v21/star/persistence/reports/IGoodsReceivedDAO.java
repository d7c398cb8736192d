package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Supplier is given both as a single key and as a from/to code range. Dates are strings but times
 * are ints, and toDate sits after documentType rather than beside fromDate. The run of int
 * arguments (type, op, flags, paging, order) compiles even when reordered.
 */
public interface IGoodsReceivedDAO extends IDbDAO {
	
	  /**
	 * @param tc
	 * @param siteKey
	 * @param productKey
	 * @param documentKey
	 * @param fromSupplierKey
	 * @param productCode
	 * @param fromDate
	 * @param fromTime
	 * @param toTime
	 * @param documentType
	 * @param toDate
	 * @param walkType
	 * @param op
	 * @param dateFlag
	 * @param documentFlag
	 * @param orgUnitKey
	 * @param fromSupplierCode
	 * @param toSupplierCode
	 * @param first
	 * @param max, the maximum record to fetch
	 * @param order
	 * @return
	 * @throws PersistenceException
	 */
	public RecordBlock fetchBySkuAndSupplierCode(ITransactionContext tc, PrimaryKey siteKey, PrimaryKey productKey, PrimaryKey documentKey,
			PrimaryKey fromSupplierKey, String productCode, String fromDate, int fromTime, int toTime, int documentType, 
			String toDate, String walkType, int op, int dateFlag, int documentFlag, PrimaryKey orgUnitKey,
			String fromSupplierCode, String toSupplierCode, int first, int max,
			int order
			) throws PersistenceException;
}
