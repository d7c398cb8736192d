package com.cytelin.v21.star.persistence.debug;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

/**
 * Both queries take no arguments; an empty map is passed in place of parameters.
 */
public class DebugDAO extends BaseIBatisDAO implements IDebugDAO {
	/**
	 * 
	 * {@inheritDoc}
	 * @see com.cytelin.v21.star.persistence.debug.IDebugDAO#getProductList()
	 * @throws PersistenceException
	 *             if there was an error running the query
	 */
	public RecordBlock getProductList() throws PersistenceException { 
		HashMap params = new HashMap();
		// The statement name selects the query; the map stays empty.
		return queryForList("getDebugProductList", params);
	} 
    
	/**
	 * 
	 * {@inheritDoc}
	 * @see com.cytelin.v21.star.persistence.debug.IDebugDAO#getSuspectUnomProductList()
	 * @throws PersistenceException
	 *             if there was an error running the query
	 */
	public RecordBlock getSuspectUnomProductList() throws PersistenceException {
		HashMap params = new HashMap();
		return queryForList("getDebugSuspectUnomList", params);
	}   
}
