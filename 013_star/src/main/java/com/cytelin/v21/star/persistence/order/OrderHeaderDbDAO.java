/*
 * Maps ORDER_HEADER rows to OrderHeaderDTO objects and builds the SQL text and bind-parameter
 * arrays for inserting and deleting them. Queries pass each row through ResultMapper to createDTO,
 * which reads four columns by position. create and delete pass selector 1 to the inherited
 * createImpl and deleteImpl, and each statement, key and parameter method here accepts only
 * selector 1. On insert the key comes from the ORDER_HEADER_SEQ sequence and the lock count LCOUNT
 * is reset to zero. A delete must match both ORDR_ID and LCOUNT. getChangeXML writes the current
 * and old values of the DTO as one XML table element.
 */
package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class OrderHeaderDbDAO extends BaseDbDAO implements IOrderHeaderDAO {

	/**
	 * The schema version to which this DAO was generated.
	 */
	public String getRequiredSchemaVersion() {

		return "3.40.2";
	}

	/**
	 * Provides a DTO in XML format.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

		// The cast throws ClassCastException if dto is not an OrderHeaderDTO.
		final OrderHeaderDTO orderHeaderDTO = (OrderHeaderDTO) dto;

		final StringBuffer s = new StringBuffer();

		// Each field below adds a current element and an _OLD element, and leaves out either one
		// when it is null; a DTO with key 7 and a null old key writes only <ORDR_ID>7</ORDR_ID>.
		s.append("  <table name='ORDER_HEADER' action='").append(dto.getAction())
				.append("'>\n");
		Object o;

		o = orderHeaderDTO.getPrimaryKey();
		if (o != null)
			s.append("    <ORDR_ID>").append(o).append("</ORDR_ID>\n");

		o = orderHeaderDTO.getOldPrimaryKey();
		if (o != null)
			s.append("    <ORDR_ID_OLD>").append(o).append("</ORDR_ID_OLD>\n");

		o = orderHeaderDTO.getOrderNumber();
		if (o != null)
			s.append("    <ORDR_NUMBER>").append(o).append("</ORDR_NUMBER>\n");

		o = orderHeaderDTO.getOldOrderNumber();
		if (o != null)
			s.append("    <ORDR_NUMBER_OLD>").append(o).append("</ORDR_NUMBER_OLD>\n");

		// Dates are first converted to timestamp strings by PersistenceDates, and the null check
		// runs on that converted string.
		o = PersistenceDates
				.javaSqlTimestampString(orderHeaderDTO.getOrderTime());
		if (o != null)
			s.append("    <ORDR_DATE_TIME>").append(o).append("</ORDR_DATE_TIME>\n");

		o = PersistenceDates.javaSqlTimestampString(orderHeaderDTO.getOldOrderTime());
		if (o != null)
			s.append("    <ORDR_DATE_TIME_OLD>").append(o)
					.append("</ORDR_DATE_TIME_OLD>\n");

		o = orderHeaderDTO.getLCount();
		if (o != null)
			s.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");

		// createDTO never sets the old lock count, so a row loaded from the database writes
		// LCOUNT_OLD only after something else sets it.
		o = orderHeaderDTO.getOldLCount();
		if (o != null)
			s.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");

		s.append("  </table>\n");

		return s.toString();
	}

	/**
	 * Creates RowMapper for query of multiple result rows.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {

		return new ResultMapper();
	}

	/**
	 * Implementation of RowMapper for query of multiple result rows.
	 */
	protected static final class ResultMapper implements RowMapper {

		public Object mapRow(ResultSet rs, int i) throws SQLException {

			try {

				// RowMapper.mapRow may throw only SQLException, so a PersistenceException is
				// rethrown as one carrying just its message.
				return OrderHeaderDbDAO.createDTO(rs);

			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Null versatile factory method for simple primary key.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bg) {

		// A NULL key column gives a null key rather than a SimplePrimaryKey that wraps null.
		if (bg == null)
			return null;

		return new SimplePrimaryKey(bg);
	}

	/**
	 * Static factory method for creating a DTO from a table row.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException,
			PersistenceException {

		// Columns are read by position: 1 ORDR_ID, 2 ORDR_NUMBER, 3 ORDR_DATE_TIME, 4 LCOUNT, so
		// the query's select list must keep this order.
		int resultColumn = 1;
		final OrderHeaderDTO orderHeaderDTO = OrderHeaderDTOHome.create();

		orderHeaderDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(resultColumn++)));
		// Copying each loaded value into its old counterpart records the row as read.
		orderHeaderDTO.setOldPrimaryKey(orderHeaderDTO.getPrimaryKey());

		// The number is read as a BigDecimal and truncated to a BigInteger; for example, 12.7
		// becomes 12.
		orderHeaderDTO.setOrderNumber(rs.getBigDecimal(resultColumn++).toBigInteger());
		orderHeaderDTO.setOldOrderNumber(orderHeaderDTO.getOrderNumber());

		// The time is read as a string and parsed by PersistenceDates.date.
		orderHeaderDTO.setOrderTime(PersistenceDates.date(rs.getString(resultColumn++)));
		orderHeaderDTO.setOldOrderTime(orderHeaderDTO.getOrderTime());

		orderHeaderDTO.setLCount(minimiseScale(rs.getBigDecimal(resultColumn++)));

		// The DTO is flagged as loaded and persisted so that it counts as an existing row.
		orderHeaderDTO.setLoaded();
		orderHeaderDTO.setPersisted();

		return orderHeaderDTO;
	}

	public PersistenceEntity create(ITransactionContext trans, PersistenceEntity e)
			throws PersistenceException {

		e = createImpl(trans, e, 1);

		return e;
	}

	/**
	 * The statement(s) that will be used for creating a new DTO in the persistent
	 * store. See also populateCreateStatement.
	 */
	public String getCreateStatement(int selector) {

		String s = null;

		switch (selector) {

		// Only the first four columns are bound as parameters. The other nine columns get the
		// fixed literals written into this SQL text.
		case 1:
			s = " INSERT INTO ORDER_HEADER (  ORDR_ID "
					+ ",ORDR_NUMBER "
					+ ",ORDR_DATE_TIME "
					+ ",LCOUNT "
					+ ",ORGU_ID_CREATING "
					+ ",VALC_ID_STATUS "
					+ ",ORDR_ENTERED_BY "
					+ ",ORDR_LAST_AMEND_BY "
					+ ",ORDR_AMENDED_DATE "
					+ ",ORDR_VALUE_NETT "
					+ ",AUSR_ID_ENTERED_BY "
					+ ",AUSR_ID_LAST_AMEND "
					+ ",ORDR_PRINT_COPY_NO)"
					+ "VALUES("
					+ "?"
					+ ",?"
					+ ",?"
					+ ",?"
					+ ","
					+ "'1'"
					+ ","
					+ "'1'"
					+ ","
					+ "'1'"
					+ ","
					+ "'1'"
					+ ","
					+ "'2004041912400000+0000'"
					+ ","
					+ "'0.00'"
					+ ","
					+ "'1'"
					+ ","
					+ "'1'"
					+ ","
					+ "'1'" + ")";
			break;

		default:
			// An unknown selector raises Error, not a checked exception.
			throw new Error("Invalid statement number");
		}

		return s;
	}

	// Assigns the primary key obtained from getPrimaryKey to the DTO
	protected void populateDTOWithPrimaryKey(ITransactionContext tc, PersistenceEntity e,
			int selector) throws PersistenceException {

		OrderHeaderDTO orderHeaderDTO;

		switch (selector) {

		case 1:
			orderHeaderDTO = (OrderHeaderDTO) e;
			// The key comes from getPrimaryKey, which draws the next value from ORDER_HEADER_SEQ.
			orderHeaderDTO.setPrimaryKey(getPrimaryKey(tc, e, selector));
			break;

		default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	protected PrimaryKey getPrimaryKey(ITransactionContext tc, PersistenceEntity dto,
			int selector) throws PersistenceException {

		switch (selector) {

		case 1:
			return getNextDatabaseId(tc, "ORDER_HEADER_SEQ");

		default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Method to populate the corresponding create statement. Resets the lock count
	 * to zero and returns the parameters for the create statement: primary key,
	 * order number, order time and lock count.
	 */
	public Object[] populateCreateStatement(ITransactionContext tc, PersistenceEntity dto,
			int selector) throws SQLException, UnsupportedMethodException,
			PersistenceException, PersistenceException {

		Object[] returnObjects = null;
		OrderHeaderDTO orderHeaderDTO;
		int i;

		switch (selector) {

		case 1:
			returnObjects = new Object[4];
			orderHeaderDTO = (OrderHeaderDTO) dto;
			i = 0;

			// The lock count is set to zero on the DTO before binding, so the inserted row and the
			// DTO both hold zero, and a later delete matches LCOUNT = 0.
			orderHeaderDTO.setLCount(Constants.ZERO);

			// Array order must match the placeholders: ORDR_ID, ORDR_NUMBER, ORDR_DATE_TIME,
			// LCOUNT. A DTO with no key binds null.
			returnObjects[i++] = (orderHeaderDTO.getPrimaryKey() == null) ? null
					: ((SimplePrimaryKey) orderHeaderDTO.getPrimaryKey()).getId();
			// The BigInteger order number is converted back to a BigDecimal for binding.
			returnObjects[i++] = new BigDecimal(orderHeaderDTO.getOrderNumber());
			returnObjects[i++] = PersistenceDates.databaseDate(orderHeaderDTO
					.getOrderTime());
			returnObjects[i++] = orderHeaderDTO.getLCount();

			// The DTO is marked persisted while its parameters are built.
			dto.setPersisted();
			break;

		default:
			throw new PersistenceException("Invalid statement number");
		}

		return returnObjects;
	}

	public void delete(ITransactionContext trans, PersistenceEntity e)
			throws PersistenceException {

		deleteImpl(trans, e, 1);
	}

	/**
	 * The statement(s) that will be used for deleting a DTO in the persistent store.
	 * See also populateDeleteStatement.
	 */
	public String getDeleteStatement(int selector) {

		String s = null;

		switch (selector) {

		case 1:
			// Because LCOUNT is in the WHERE clause, no row is deleted when the stored lock count
			// differs from the DTO's value.
			s = "DELETE FROM ORDER_HEADER WHERE ORDR_ID = ? AND LCOUNT = ?";
			break;

		default:
			throw new Error("Invalid statement number");
		}

		return s;
	}

	/**
	 * Method to populate the corresponding delete statement. Needs to return an array
	 * of objects to use to populate delete statement.
	 */
	public Object[] populateDeleteStatement(ITransactionContext trans,
			PersistenceEntity e, int selector) throws SQLException,
			UnsupportedMethodException, PersistenceException {

		Object[] returnObjects = null;
		OrderHeaderDTO orderHeaderDTO;
		int i;

		switch (selector) {

		case 1:
			returnObjects = new Object[2];
			orderHeaderDTO = (OrderHeaderDTO) e;
			i = 0;

			returnObjects[i++] = (orderHeaderDTO.getPrimaryKey() == null) ? null
					: ((SimplePrimaryKey) orderHeaderDTO.getPrimaryKey()).getId();
			// The current lock count is bound, not the old one.
			returnObjects[i++] = orderHeaderDTO.getLCount();
			break;

		default:
			// An unknown selector here raises SQLException.
			throw new SQLException("Invalid statement number");
		}

		return returnObjects;
	}
}
