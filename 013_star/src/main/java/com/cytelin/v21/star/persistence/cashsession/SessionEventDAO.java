/*
 * Reads and writes session event records by running named statements through the base iBATIS DAO.
 * findBySession turns a session's company, store and session number into query parameters and
 * attaches the session to each mapped event through SessionEventRowHandler. findByPrimaryKey
 * passes a key object through unchanged. save picks update or insert depending on whether the DTO
 * already has a primary key.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Map;

public class SessionEventDAO extends BaseIBatisDAO implements ISessionEventDAO {
	
	/**
	 * The key is put into the map under "primaryKey" as given. A null pk is not filtered here and
	 * goes to the query as it is.
	 */
	public SingleRecordBlock findByPrimaryKey(PrimaryKey pk) throws PersistenceException {
		Map params = new HashMap();
		params.put("primaryKey", pk);
		SingleRecordBlock rb = super.queryForObject("getSessionEventByPrimaryKey", params);
		return rb;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.cashsession.ISessionEventDAO#findBySession(com.cytelin.v21.star.persistence.cashsession.ICashSessionDTO)
	 */
	public RecordBlock findBySession(ICashSessionDTO session) throws PersistenceException {
		// A null session yields the shared empty block, and no query runs.
		if (session == null) {
			return RecordBlock.EMPTY_BLOCK;
		}
		// Any missing key part also returns the empty block, since the query needs all three
		// values.
		if (session.getCompanyCode() == null || session.getOrguCode() == null
				 || session.getSessionNumber() == null) {
			return RecordBlock.EMPTY_BLOCK;
		}
		Map params = new HashMap();
		params.put("companyCode", session.getCompanyCode());
		// The orgu code is sent as "storeCode", the same parameter name CashSessionDAO uses.
		params.put("storeCode", session.getOrguCode());
		params.put("sessionNumber", session.getSessionNumber());
		// The handler holds this session, so each event returned from the query is already linked
		// back to it.
		SessionEventRowHandler rh = new SessionEventRowHandler(session);
		RecordBlock rb = super.queryForList("getSessionEventsBySession", params, rh);
		return rb;
	}
	
	/**
	 * Updates the specified object if it has a primary key, otherwise inserts it
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 */
	public void save(ITransactionContext txnctx, ISessionEventDTO dto) throws PersistenceException {
		// A null primary key means the event is new and is inserted. A non-null key means update.
		if (dto.getPrimaryKey() != null) {
			update(txnctx, dto);
		}
		else {
			insert(txnctx, dto);
		}
	}
	
	/**
	 * Inserts the specified object
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void insert(ITransactionContext txnctx, ISessionEventDTO dto) throws PersistenceException {
		super.insert("insertSessionEvent", dto, txnctx);
	}
	
	/**
	 * Updates the specified object
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void update(ITransactionContext txnctx, ISessionEventDTO dto) throws PersistenceException {
		super.update("updateSessionEvent", dto, txnctx);
	}
	
	/**
	 * Deletes the specified object
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void delete(ITransactionContext txnctx, ISessionEventDTO dto) throws PersistenceException {
		super.update("deleteSessionEvent", dto, txnctx);
	}
}
