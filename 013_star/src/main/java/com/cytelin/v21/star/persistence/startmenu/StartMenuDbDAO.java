package com.cytelin.v21.star.persistence.startmenu;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Database specific version of @cpp DAO for StartMenu DTO candidates.
 */
public class StartMenuDbDAO
extends BaseDbDAO
implements IStartMenuDAO
{
	/**
	 * @see com.cytelin.v21.star.framework.persistence.IDbDAO#getRequiredSchemaVersion()
	 */
	public String getRequiredSchemaVersion(){
		return "3.35.0";
	}

	/**
	 * Creates change xml for StartMenu DTO class.
	 *
	 * @param dto The StartMenuDTO containing xml changes.
	 * @return a <code>String</code> containing change xml.
	 * @throws UnsupportedMethodException if DTOs for list or attribute contain changes.
	 */
	public String getChangeXML(PersistenceEntity dto)
	throws UnsupportedMethodException
	{
		StartMenuDTO startMenuDTO = (StartMenuDTO) dto;
		StringBuffer xmlChanges = new StringBuffer();
		xmlChanges.append("  <table name='' action='").append(dto.getAction()).append("'>\n");

		Object oldKey = null;
		xmlChanges.append("  </table>\n");
		return xmlChanges.toString();
	}


	/**
	 * Methods for getting of data from result sets
	 *
	 * @return RowMapper mapper for startMenu
	 * @throws SQLException 
	 * @throws PersistenceException
	 */
	protected RowMapper createRowMapper()
	throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}
	/**
	 * mapRow may only throw SQLException, so PersistenceException is rethrown as one, keeping only
	 * its message.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}

		
	}
	
	
	/**
	 * These helpers are static so the static nested ResultMapper can call them.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(java.math.BigDecimal val)
	{
		if (val == null) return null;
		return new SimplePrimaryKey((java.math.BigDecimal)val);
	}
	
	protected static PersistenceEntity createDTO(ResultSet rs)
	throws SQLException, PersistenceException
	{
		// Columns are read by position in the SELECT order: MENU_ID, MENU_TITLE, LCOUNT.
		int i = 1;
		StartMenuDTO dto = StartMenuDTOHome.create();
		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setMenuTitle(rs.getString(i++));
		dto.setOldMenuTitle(dto.getMenuTitle());
		// LCOUNT passes through minimiseScale before it is stored. The DTO's equals and hashCode
		// depend on BigDecimal scale, so this stored form affects comparisons.
		dto.setLCount(minimiseScale(rs.getBigDecimal(i++)));
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}
	
	
	/**
	 * Returns the start menu corresponding to all menus with a null filter tree node.
	 *
	 * @param manualStatementContext the context (ignored)
	 * @return a <code>RecordBlock</code> value
	 * @exception PersistenceException if there is a connectivity problem
	 */
	public RecordBlock fetchAllMenus(ITransactionContext manualStatementContext,
	                                 int start,
	                                 int blockSize)
	throws PersistenceException
	{
		// Record numbering is 1-based.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		List result = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		// A blockSize of 0 returns EMPTY_BLOCK without a query.
		if (blockSize != 0) {
			try {
				// The statement has no placeholders, so the argument array is null.
				Object[] arguments = populateFetchAllMenusStatement(manualStatementContext);
				// The SQL has no paging, so all top-level menus are returned. start and blockSize
				// only label the block.
				result = jdbctemplate.query(getFetchAllMenusStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
				// The last record number is start + rows - 1. For example, start 1 with 4 rows
				// gives 4.
				recordBlock = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}
	
	
	/**
	 * Returns the String prepared statement use for fetching all menus with filter tree node null
	 *
	 * @return a <code>String</code> value
	 */
	public String getFetchAllMenusStatement()
	{
        // Only nodes with a NULL MENF_ID are selected. Ordering by title keeps the block order
        // stable. The column order must match createDTO.
        String sqlQuery = "SELECT mnode.MENU_ID, mnode.MENU_TITLE, mnode.LCOUNT FROM MENU_NODE mnode WHERE mnode.MENF_ID IS null ORDER BY mnode.MENU_TITLE ASC";
        
        return sqlQuery;
	}

	/**
	 * Populates a prepared statement for fetchAllMenus finder method
	 *
	 * @param manualStatementContext the ManualStatementContext the context under which any manual statements will be executed and can be controlled
	 * @throws java.sql.SQLException        if there is a problem creating a prepared statement
	 * @throws UnsupportedMethodException if a method is not supported by the database
	 * @throws PersistenceException
	 */
	public Object[] populateFetchAllMenusStatement(ITransactionContext manualStatementContext)
	throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] arguments = null;

		return arguments;
	}
	
	
	/**
	 * Fetches StartMenu by it's primary key.
	 *
	 * @param manualStatementContext the context (ignored)
	 * @param primaryKey             the primary key for the item being fetched.
	 * @return A <code>StartMenuDTO</code> value.
	 * @exception PersistenceException if there is a connectivity problem
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext manualStatementContext, 
											   PrimaryKey primaryKey)
	throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(manualStatementContext, primaryKey);
	}
	
	
	/**
	 * Returns the String prepared statement use for fetching by primary key
	 *
	 * @return a <code>String</code> value
	 */
	public String getFetchByPrimaryKeyStatement()
	{
        // This selects the same columns in the same order as getFetchAllMenusStatement.
        String sqlQuery = "SELECT mnode.MENU_ID, mnode.MENU_TITLE, mnode.LCOUNT FROM MENU_NODE mnode WHERE mnode.MENU_ID=?";

        return sqlQuery;
	}

	/**
	 * Populates a prepared statement for fetchByPrimaryKey finder method
	 *
	 * @param manualStatementContext the context under which any manual statements will be executed and can be controlled
	 * @param primaryKey             the primary key for the item being fetched.
	 * @throws java.sql.SQLException        if there is a problem creating a prepared statement
	 * @throws UnsupportedMethodException if a method is not supported by the database
	 * @throws PersistenceException
	 */
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext manualStatementContext, 
														   PrimaryKey primaryKey)
	throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] arguments = new Object[1];
		int i = 0;
		// A null key binds SQL NULL, and MENU_ID = NULL matches no row. A key that is not a
		// SimplePrimaryKey throws ClassCastException.
		arguments[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
		return arguments;
	}
	
}
