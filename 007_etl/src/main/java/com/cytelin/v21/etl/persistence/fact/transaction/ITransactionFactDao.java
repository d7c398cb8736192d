/*
 * Defines storage access for transaction facts: insert and lookup of detail rows, and insert,
 * update and lookup of aggregate rows. Each lookup takes the key values that pick out one row.
 */
package com.cytelin.v21.etl.persistence.fact.transaction;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

import org.springframework.dao.DataAccessException;

public interface ITransactionFactDao {

	public void insertTransFact(ITransactionFactDTO transFactDTO)
			throws DataAccessException;

	public ITransactionFactDTO getTransFact(PrimaryKey  orguKey, PrimaryKey DateKey,PrimaryKey tillKey, BigDecimal transNumber);
	
	public void insertAggTransFact01(IAggTransactionFact01DTO aggTransFact01DTO) throws DataAccessException;
	
	public void updateAggTransFact01(IAggTransactionFact01DTO aggTransFact01DTO) throws DataAccessException;
	
	/**
	 * The three keys here match the key fields of the aggregate DTO, so a row found here can be
	 * changed and passed back to updateAggTransFact01.
	 */
	public IAggTransactionFact01DTO getAggTransFact01(PrimaryKey  orguKey, PrimaryKey dateKey, PrimaryKey timeKey);
}
