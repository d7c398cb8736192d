package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Data access for session detail rows. findByMedia is the only lookup, and save chooses update or
 * insert by whether a primary key is present.
 */
public class SessionDetailDAO extends BaseIBatisDAO implements ISessionDetailDAO {
	
	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.cashsession.ISessionDetailDAO#findByMedia(ISessionMediaDTOPrivate)
	 */
	public RecordBlock findByMedia(ISessionMediaDTOPrivate media) throws PersistenceException {
		// Any missing key part returns the shared empty block instead of querying, so callers
		// cannot tell no rows from an incomplete key.
		if (media == null || media.getCompanyCode() == null || media.getOrguCode() == null
				 || media.getSessionNumber() == null || media.getSequenceNumber() == null
				 || media.getMedtKey() == null || media.getPaymKey() == null) {
			return RecordBlock.EMPTY_BLOCK;
		}
		Map params = new HashMap();
		params.put("companyCode", media.getCompanyCode());
		// The media's orgu code is bound as "storeCode", the parameter name every DAO here uses.
		params.put("storeCode", media.getOrguCode());
		params.put("sessionNumber", media.getSessionNumber());
		params.put("sequenceNumber", media.getSequenceNumber());
		// Both keys are bound as PrimaryKey objects, not as their string forms.
		params.put("medtKey", media.getMedtKey());
		params.put("paymKey", media.getPaymKey());
		RecordBlock rb = super.queryForList("getSessionDetailByMedia", params);
		return rb;
	}
	
	/**
	 * Updates the specified object if it has a primary key, otherwise inserts it
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 */
	public void save(ITransactionContext txnctx, ISessionDetailDTO dto) throws PersistenceException {
		// dto must not be null. A present key means the row exists and is updated.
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
	protected void insert(ITransactionContext txnctx, ISessionDetailDTO dto) throws PersistenceException {
		super.insert("insertSessionDetail", dto, txnctx);
	}
	
	/**
	 * Updates the specified object
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void update(ITransactionContext txnctx, ISessionDetailDTO dto) throws PersistenceException {
		super.update("updateSessionDetail", dto, txnctx);
	}
	
	/**
	 * Deletes the specified object
	 * 
	 * @param txnctx
	 * @param dto
	 * @throws PersistenceException
	 *             
	 */
	protected void delete(ITransactionContext txnctx, ISessionDetailDTO dto) throws PersistenceException {
		super.update("deleteSessionDetail", dto, txnctx);
	}
}
