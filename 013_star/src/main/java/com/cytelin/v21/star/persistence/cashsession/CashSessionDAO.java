/*
 * Reads and writes cash session records by running named statements through the base iBATIS DAO.
 * fetchSession builds a parameter map from the org unit's company and store codes plus the session
 * number, and runs a single-record query. save picks update or insert depending on whether the DTO
 * already has a primary key. fetchStatusDescription looks up the text for a numeric status code.
 * The write methods pass the caller's transaction context straight to the base insert or update
 * calls.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CashSessionDAO extends BaseIBatisDAO implements ICashSessionDAO{
	
	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.cashsession.ICashSessionDAO#fetchSession(IPersistenceOrgUnit, BigDecimal)
	 */
	public SingleRecordBlock fetchSession(IPersistenceOrgUnit persistenceOrgUnit, BigDecimal sessionNumber)
			throws PersistenceException {
		// If either argument is null, the query is skipped and the shared empty block is returned
		// instead of throwing.
		if (persistenceOrgUnit != null && sessionNumber != null) {
			Map params = new HashMap();
			// The map keys are the parameter names the mapped statement reads. The org unit's
			// store code is sent under "storeCode".
			params.put("companyCode", persistenceOrgUnit.getCompanyCode());
			params.put("storeCode", persistenceOrgUnit.getStoreCode());
			params.put("sessionNumber", sessionNumber);
			SingleRecordBlock rb = super.queryForObject("getCashSessionByPrimaryKey", params);
			return rb;
		}
		else {
			return SingleRecordBlock.EMPTY_BLOCK;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.cashsession.ICashSessionDAO#save(ITransactionContext,
	 *      ICashSessionDTO)
	 */
	public void save(ITransactionContext txnctx, ICashSessionDTO dto) throws PersistenceException {
		// A null primary key marks a session that has not been stored yet, so it is inserted. Any
		// non-null key leads to an update.
		if (dto.getPrimaryKey() != null) {
			update(txnctx, dto);
		}
		else {
			insert(txnctx, dto);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.cashsession.ICashSessionDAO#fetchStatusDescription(int)
	 */
	public String fetchStatusDescription(int statusCode) throws PersistenceException {
		Map params = new HashMap();
		// Appending "" turns the int into its decimal text, so the BigDecimal has scale 0. For
		// example, 3 becomes "3" and then BigDecimal 3.
		params.put("statusCode", new BigDecimal(statusCode + ""));
		SingleRecordBlock rb = super.queryForObject("fetchSessionStatusDesc", params);
		// The cast assumes the statement returns a single String value.
		return (String) rb.getRecord();
	}
	
	/**
	 * Inserts the specified cash session
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void insert(ITransactionContext txnctx, ICashSessionDTO dto) throws PersistenceException {
		super.insert("insertCashSession", dto, txnctx);
	}
	
	/**
	 * Updates the specified cash session
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void update(ITransactionContext txnctx, ICashSessionDTO dto) throws PersistenceException {
		super.update("updateCashSession", dto, txnctx);
	}
	
	/**
	 * Deletes the specified cash session
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void delete(ITransactionContext txnctx, ICashSessionDTO dto) throws PersistenceException {
		super.update("deleteCashSession", dto, txnctx);
	}
}
