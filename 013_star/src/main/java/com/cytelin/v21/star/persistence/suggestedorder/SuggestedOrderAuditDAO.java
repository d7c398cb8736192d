/*
 * With one bulk statement keyed by the profile's primary key string, flags suggested order audit
 * records as belonging to a deleted stock profile. It runs in the caller's transaction context and
 * is called from StockProfileDAO.delete.
 */
package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Map;

public class SuggestedOrderAuditDAO extends BaseIBatisDAO implements
		ISuggestedOrderAuditDAO {

	public void deleteStockProfile(ITransactionContext transactionContext,
			IStockProfileDTO stockProfileDTO) throws PersistenceException {
        Map map = new HashMap();
        map.put("stockProfileId", stockProfileDTO.getPrimaryKey().getStringRepresentation());
        bulkUpdate("setStockProfileDeleted", map, transactionContext);
	}

}
