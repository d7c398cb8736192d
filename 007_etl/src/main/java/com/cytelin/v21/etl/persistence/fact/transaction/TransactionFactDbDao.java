/*
 * Implements the transaction fact DAO over a SQL map client. Each method forwards to a named
 * mapped statement, passing either the DTO itself or a map of key values as the parameter object.
 * The statement ids share one namespace prefix, so they have to match the ids declared in that SQL
 * map. The query methods cast the single result to the interface type they return.
 */
package com.cytelin.v21.etl.persistence.fact.transaction;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class TransactionFactDbDao extends BaseSqlMapClientDao implements ITransactionFactDao {

	// Namespace of sql map for this object
	private final static String NAMESPACE = "TransactionFact.";

	// Statements
	private final static String INSERT_TRANS_FACT = NAMESPACE + "insertTransFact";
	private final static String GET = NAMESPACE + "getTransFact";
	private final static String INSERT_AGG01_TRANS_FACT = NAMESPACE + "insertAggTransFact01";
	private final static String UPDATE_AGG01_TRANS_FACT = NAMESPACE + "updateAggTransFact01";
	private final static String GET_AGG01 = NAMESPACE + "getAggTransFact01";
	
	@Override
	public void insertTransFact(ITransactionFactDTO transFactDTO)
			throws DataAccessException {
		insert(INSERT_TRANS_FACT, transFactDTO);
	}

	@Override
	public ITransactionFactDTO getTransFact(PrimaryKey orguKey, PrimaryKey DateKey,
			PrimaryKey tillKey, BigDecimal transNumber) {
		// The map keys are the parameter names the getTransFact statement refers to. The DateKey
		// argument goes in under the lowercase key dateKey.
		Map<String, Object> params = new HashMap<String, Object>();		
		params.put("orguKey", orguKey);
		params.put("dateKey", DateKey);
		params.put("tillKey", tillKey);
		params.put("transNumber", transNumber);
		
		// The cast succeeds only if the statement's result class implements ITransactionFactDTO.
		return (ITransactionFactDTO) queryForObject(GET, params);
	}

	@Override
	public void insertAggTransFact01(IAggTransactionFact01DTO aggTransFact01DTO)
			throws DataAccessException {
		insert(INSERT_AGG01_TRANS_FACT, aggTransFact01DTO);
		
	}

	@Override
	public void updateAggTransFact01(IAggTransactionFact01DTO aggTransFact01DTO)
			throws DataAccessException {
		update(UPDATE_AGG01_TRANS_FACT,aggTransFact01DTO);
		
	}

	@Override
	public IAggTransactionFact01DTO getAggTransFact01(PrimaryKey orguKey,
			PrimaryKey DateKey, PrimaryKey timeKey) {
		// Same key pattern as getTransFact, except that the time key replaces the till key and the
		// transaction number.
		Map<String, Object> params = new HashMap<String, Object>();		
		params.put("orguKey", orguKey);
		params.put("dateKey", DateKey);
		params.put("timeKey", timeKey);
		
		return (IAggTransactionFact01DTO) queryForObject(GET_AGG01, params);
	}

}
