package com.cytelin.v21.star.persistence.debug;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Diagnostic queries that return their whole result with no filtering parameters.
 */
public interface IDebugDAO {

	/**
	 * Gets the entire product list
	 * @throws PersistenceException
	 *             if there was an error running the query
	 */
	public RecordBlock getProductList() throws PersistenceException;
	
	/**
	 * Checks if exists order lines in entire system with supplier unoms that are no longer associated to supplier sites
	 * @throws PersistenceException
	 *             if there was an error running the query
	 */
	public RecordBlock getSuspectUnomProductList() throws PersistenceException;
}
