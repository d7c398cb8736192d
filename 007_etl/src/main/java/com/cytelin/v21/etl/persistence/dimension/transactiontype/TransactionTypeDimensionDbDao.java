/*
 * Implements transaction-type access with the inherited SQL map helpers, running statements named
 * with the "TransactionTypeDimension." prefix plus a short id and casting what they return.
 */
package com.cytelin.v21.etl.persistence.dimension.transactiontype;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

public class TransactionTypeDimensionDbDao extends BaseSqlMapClientDao implements ITransactionTypeDimensionDao {

	private static final String NAMESPACE = "TransactionTypeDimension.";
	private static final String GET_KEY = NAMESPACE + "getTransTypePrimaryKey";
	private static final String INSERT = NAMESPACE + "insertTransType";
	private static final String GET = NAMESPACE + "getTransType";

	public PrimaryKey getTransactionTypePrimaryKey(String transType) {
		Map<String, String> params = new HashMap<String, String>();
		// "transType" is the name the lookup statement reads; the argument goes in unchanged, null
		// included.
		params.put("transType", transType);
		return (PrimaryKey) queryForObject(GET_KEY, params);
	}

	public PrimaryKey insertTransactionType(ITransactionTypeDimensionDTO transactionTypeDimensionDTO) {
		insert(INSERT, transactionTypeDimensionDTO);
		// Returns the key the DTO holds after the insert call.
		return transactionTypeDimensionDTO.getPrimaryKey();
	}

	public ITransactionTypeDimensionDTO getTransactionType(PrimaryKey primaryKey) {
		Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
		params.put("primaryKey", primaryKey);

		return (ITransactionTypeDimensionDTO)queryForObject(GET, params);
	}
}
