package com.cytelin.v21.star.framework.persistence;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A CompoundPrimaryKey represents a primary key made up of multiple columns.
 * The methods to <code>prepareStatement()</code> and <code>populateFromResultSet()</code> allow
 * the key to deal with being added or extracted from a prepared statement or result set at any point
 * from 0 to n, thereby avoiding potential clashes with other single/compound keys.
 *
 */
public abstract class CompoundPrimaryKey extends PrimaryKey {

	/**
	 * Creates an instance.
	 */
	public CompoundPrimaryKey() { }

	/**
	 * Adds this key into the supplied statement.
	 *
	 * @param preparedStatement the statement to add this to.
	 * @return an int representing the start index in the prepared statement. -1 if not populated.
	 */
	public abstract int prepareStatement(PreparedStatement preparedStatement);

	/**
	 * Populates this key from the supplied result set.
	 *
	 * @param result set to read values from.
	 * @return an int representing the start index in the result set. -1 if not populated.
	 * @throws SQLException if there is a problem reading from the result set.
	 */
	public abstract int populateFromResultSet(ResultSet result) throws SQLException;
}
