/*
 * Declares the lookups for session event records, each run within a caller's transaction context
 * and reporting failures as PersistenceException. One fetch reads a single record by its full key,
 * two finds return pages of rows for a session, and one find takes the key without the sequence
 * number.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface ISessionEventDAO
		extends IDbDAO {

	/**
	 * The company code, org unit code, session key and sequence number together select one record,
	 * returned as a DTO rather than a block.
	 */
	public SessionEventDTO fetchByPrimaryKeyFields(
		ITransactionContext txContext,
		String companyCode,
		String orgUnitCode,
		PrimaryKey sessionKey,
		BigDecimal sequenceNumber)
		throws PersistenceException;

	/**
	 * rowOffset and batchSize pick the window of rows to return, so callers can page through a
	 * session's events.
	 */
	public RecordBlock findBySessionID(
		ITransactionContext txContext,
		PrimaryKey sessionKey,
		int rowOffset,
		int batchSize)
		throws PersistenceException;

	/**
	 * Takes the same paging arguments as findBySessionID, with typeCode as an extra filter.
	 */
	public RecordBlock findBySessionIDAndType(
		ITransactionContext txContext,
		PrimaryKey sessionKey,
		String typeCode,
		int rowOffset,
		int batchSize)
		throws PersistenceException;

	/**
	 * Takes the key fields of fetchByPrimaryKeyFields without the sequence number, and returns a
	 * whole DTO rather than a bare number.
	 */
	public SessionEventDTO findLastSequenceNumber(
		ITransactionContext txContext,
		String companyCode,
		String orgUnitCode,
		PrimaryKey sessionKey)
		throws PersistenceException;

}
