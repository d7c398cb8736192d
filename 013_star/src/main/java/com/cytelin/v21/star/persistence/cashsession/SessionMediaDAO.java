package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Data access for session media rows, keyed by company, org unit, session and event sequence
 * number.
 */
public class SessionMediaDAO extends BaseIBatisDAO implements ISessionMediaDAO{
	
	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.cashsession.ISessionMediaDAO#findByEvent(ISessionEventDTOPrivate)
	 */
	public RecordBlock findByEvent(ISessionEventDTOPrivate event)
			throws PersistenceException {
		// Returns the empty block without querying when the event or any of its four key fields is
		// null.
		if (event == null || event.getCompanyCode() == null || event.getOrguCode() == null
				 || event.getSessionNumber() == null || event.getSequenceNumber() == null) {
			return RecordBlock.EMPTY_BLOCK;
		}
		Map params = new HashMap();
		params.put("companyCode", event.getCompanyCode());
		params.put("storeCode", event.getOrguCode());
		params.put("sessionNumber", event.getSessionNumber());
		params.put("sequenceNumber", event.getSequenceNumber());
		// No row handler is passed, so media rows are not linked back to the event.
		RecordBlock rb = super.queryForList("getSessionMediaByEvent", params);
		return rb;
	}
	
	/**
	 * Updates the specified object if it has a primary key, otherwise inserts it
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 */
	public void save(ITransactionContext txnctx, ISessionMediaDTO dto) throws PersistenceException {
		// dto must not be null. If a key is present the row is updated; otherwise it is inserted.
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
	protected void insert(ITransactionContext txnctx, ISessionMediaDTO dto) throws PersistenceException {
		super.insert("insertSessionMedia", dto, txnctx);
	}
	
	/**
	 * Updates the specified object
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void update(ITransactionContext txnctx, ISessionMediaDTO dto) throws PersistenceException {
		super.update("updateSessionMedia", dto, txnctx);
	}
	
	/**
	 * Deletes the specified object
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void delete(ITransactionContext txnctx, ISessionMediaDTO dto) throws PersistenceException {
		super.update("deleteSessionMedia", dto, txnctx);
	}
}
