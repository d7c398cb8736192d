package com.cytelin.v21.star.persistence.role;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access interface for roles.
 */
public interface IRoleDAO extends IDbDAO {

	/**
	 * Fetches the entity that matches the given fetch by criteria.
	 * @param tx The transaction context for the entity.
	 * @param code The value to match code against.
	 * @return The entity that matches the fetch by criteria.
	 * @throws PersistenceException If entity could not be fetched.
	 */
	RoleDTO fetchByCode(ITransactionContext tx, String code) throws PersistenceException;

	/**
	 * Searches with the specified search and returns the matching entities in a RecordBlock.
	 * @param tx The transaction context.
	 * @param code The value to match code against.
	 * @param codeSearchType The type of string search.
	 * @param name The value to match name against.
	 * @param nameSearchType The type of string search.
	 * @param startRow The row to start at.
	 * @param rowCount The number of rows to return.
	 * @return A record block of the matching entities.
	 * @throws PersistenceException If search failed.
	 */
	RecordBlock searchByCodeName(
			ITransactionContext tx,
			String code,
			int codeSearchType,
			String name,
			int nameSearchType,
			int startRow,
			int rowCount) throws PersistenceException;

	/**
	 * Searches with the specified search and returns the matching entities in a RecordBlock.
	 * @param tx The transaction context.
	 * @param code The value to match code against.
	 * @param codeSearchType The type of string search.
	 * @param startRow The row to start at.
	 * @param rowCount The number of rows to return.
	 * @return A record block of the matching entities.
	 * @throws PersistenceException If search failed.
	 */
	RecordBlock searchByCode(
			ITransactionContext tx,
			String code,
			int codeSearchType,
			int startRow,
			int rowCount) throws PersistenceException;

}
