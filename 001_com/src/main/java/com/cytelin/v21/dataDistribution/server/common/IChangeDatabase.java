package com.cytelin.v21.dataDistribution.server.common;

import java.sql.SQLException;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.ISQLFix;

/**
 * Provides common operations for database access.
 *
 * It is expected that there is 1 database connection per instance.
 *
 * Note that any runtime exceptions *must* cause a rollback.
 */

public interface IChangeDatabase
{
    /**
     * Return a SQL statement.
     * @throws SQLException database error.
     */
	ISQLFix getStatement(String sql) throws SQLException;

	/**
	 * Return a SQL statement, optionally closing on close.
	 * @throws SQLException database error.
	 */
	ISQLFix getStatement(String sql, boolean closeOnClose) throws SQLException;

	/**
	 * Commit all new database/file operations since the last commit or rollback.
	 *
	 * @throws VException on database or file error.
	 */
	void commit() throws VException;

	/**
	 * Rollback database changes made by ChangeDatabase since the last commit or rollback.
	 *
	 * Java file operations cannot be automatically rolled back.
	 */
	void rollback() throws VException;

	/**
	 * Release any resources held.
	 */
	void release() throws VException;
}
