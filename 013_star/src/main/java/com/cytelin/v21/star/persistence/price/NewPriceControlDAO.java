/*
 * Writes and reads price control records through named mapped statements from BaseIBatisDAO.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewPriceControlDAO extends BaseIBatisDAO implements
		INewPriceControlDAO {
	/**
	 * Each DAO instance gets a logger for its runtime class.
	 */
	private final ILog log = LogFactory.getLog(getClass());

	public final void persist(INewPriceControlDTO priceControl,
			ITransactionContext tranContext) throws PersistenceException {
		// Only new controls are inserted. For a control that is not new, persist writes nothing,
		// and no update path exists here.
		if (priceControl.isNew()) {
			// The debug check avoids building the string form of the control when debug logging is
			// off.
			if (log.isDebugEnabled()) {
				log.debug("insertPriceControl; " + priceControl);
			}
			insert("insertPriceControl", priceControl, tranContext);
		}
	}

	public final INewPriceControlDTO byPrimaryKey(PrimaryKey primaryKey)
			throws PersistenceException {
		Map params = new HashMap();
		params.put("primaryKey", primaryKey);
		SingleRecordBlock block = queryForObject("priceControlByPrimaryKey",
				params);

		// Returns null instead of throwing when no control has the given key.
		return (block.hasRecord()) ? (INewPriceControlDTO) block.getRecord()
				: null;
	}

	public Collection searchPriceControlByStructure(String queryString,
			Date dateFrom, Date dateTo, int structureType, int searchCriteria,
			PrimaryKey selectedOrg) throws PersistenceException {
		Map params = new HashMap();
		// The batchName parameter is not the raw query string. It is the result of
		// processSearchString applied to the search criteria and the query string.
		params.put("batchName", processSearchString(searchCriteria, queryString));
		params.put("dateFrom", dateFrom);
		params.put("dateTo", dateTo);
		// structureType is boxed so it can be stored in the parameter map.
		params.put("structureType", new Integer(structureType));
		params.put("orgUnitId", selectedOrg);
		return queryForList("searchPriceControlByStructure", params)
				.getRecords();
	}

}
