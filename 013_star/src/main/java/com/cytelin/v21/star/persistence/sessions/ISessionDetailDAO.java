/*
 * Declares the data-access contract for session detail records, adding to IDbDAO a single lookup
 * that returns one SessionDetailDTO.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * fetchByPrimaryKeyFields takes the transaction context followed by seven key parts, from
 * companyCode through sTypeDetailNumber.
 */
public interface ISessionDetailDAO extends IDbDAO
{
	/**
	 *Fetch a single record/object by primary key.
	 */
	com.cytelin.v21.star.persistence.sessions.SessionDetailDTO fetchByPrimaryKeyFields(ITransactionContext txContext, String companyCode, String orgUnitCode, com.cytelin.v21.star.framework.persistence.PrimaryKey sessionKey, java.math.BigDecimal sequenceNumber, com.cytelin.v21.star.framework.persistence.PrimaryKey financeTransactionType, com.cytelin.v21.star.framework.persistence.PrimaryKey sessionType, java.math.BigDecimal sTypeDetailNumber) throws PersistenceException;
}
