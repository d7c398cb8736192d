/*
 * Contract for loading one cash session by org unit and session number, saving a session within a
 * transaction context, and reading the text for a status code. CashSessionDAO implements it and
 * returns an empty block, not null, when either fetch argument is missing.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;

public interface ICashSessionDAO {
	
	/**
	 * 
	 * @param persistenceOrgUnit
	 * @param sessionNumber
	 * @return
	 * @throws PersistenceException
	 */
	public SingleRecordBlock fetchSession(IPersistenceOrgUnit persistenceOrgUnit, BigDecimal sessionNumber)
			throws PersistenceException;
	
	/**
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 */
	public void save(ITransactionContext txnctx, ICashSessionDTO dto) throws PersistenceException;
	
	/**
	 * 
	 * @param statusCode
	 * @return
	 * @throws PersistenceException
	 */
	public String fetchStatusDescription(int statusCode) throws PersistenceException;
}
