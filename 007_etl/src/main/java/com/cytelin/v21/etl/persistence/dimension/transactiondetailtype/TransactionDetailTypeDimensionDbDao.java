/*
 * Implements transaction-detail-type access over the inherited SQL map helpers. Each method either
 * builds a parameter map or passes the DTO itself, runs a statement under the
 * "TransactionDetailTypeDimension." prefix and casts the result.
 */
package com.cytelin.v21.etl.persistence.dimension.transactiondetailtype;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

public class TransactionDetailTypeDimensionDbDao extends BaseSqlMapClientDao implements ITransactionDetailTypeDimensionDao {

	private static final String NAMESPACE = "TransactionDetailTypeDimension.";
	/**
	 * Statement ids use the shorter "TransDetailType" form rather than the method names, so the
	 * SQL mapping must carry exactly these ids.
	 */
	private static final String GET_KEY = NAMESPACE + "getTransDetailTypePrimaryKey";
	private static final String INSERT = NAMESPACE + "insertTransDetailType";
	private static final String GET = NAMESPACE + "getTransDetailType";

	public PrimaryKey getTransactionDetailTypePrimaryKey(String transDetailType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("transDetailType", transDetailType);

		return (PrimaryKey) queryForObject(GET_KEY, params);
	}

	public PrimaryKey insertTransactionDetailType(ITransactionDetailTypeDimensionDTO transactionDetailTypeDimensionDTO) {
		insert(INSERT, transactionDetailTypeDimensionDTO);

		// The key is read from the DTO after the insert call, not taken from insert's return.
		return transactionDetailTypeDimensionDTO.getPrimaryKey();
	}

	public ITransactionDetailTypeDimensionDTO getTransactionDetailType(PrimaryKey primaryKey) {
		Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
		params.put("primaryKey", primaryKey);

		return (ITransactionDetailTypeDimensionDTO)queryForObject(GET, params);
	}
}
