/*
 * Declares lookups for session media records by company code, org unit code and session key,
 * within a caller's transaction context.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface ISessionMediaDAO
		extends IDbDAO {

	/**
	 * Unlike the event DAO's fetch of the same name, this one takes startRecord and numRecords and
	 * returns a block of rows instead of one DTO.
	 */
	public RecordBlock fetchByPrimaryKeyFields(
		ITransactionContext txContext,
		String companyCode,
		String orgUnitCode,
		PrimaryKey sessionKey,
		BigDecimal sequenceNumber,
		int startRecord,
		int numRecords)
		throws PersistenceException;

	/**
	 * Takes the same key fields as the event DAO's findLastSequenceNumber and returns a
	 * SessionMediaDTO.
	 */
	public SessionMediaDTO findLastSequenceNumber(
		ITransactionContext txContext,
		String companyCode,
		String orgUnitCode,
		PrimaryKey sessionKey)
		throws PersistenceException;

}
