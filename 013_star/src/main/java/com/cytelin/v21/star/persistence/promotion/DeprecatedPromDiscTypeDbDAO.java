/*
 * Maps PROM_DISC_TYPE rows to DeprecatedPromDiscTypeDTO objects and back. It supplies the SQL text
 * and bind arrays that the BaseDbDAO *Impl methods run for fetch, update, create and delete, and
 * runs a constant-based search itself through jdbctemplate. Every SELECT lists PDTY_ID,
 * PDTY_DESCRIPTION, PDTY_CONST and LCOUNT in that order, and createDTO reads them by that position
 * via ResultMapper. LCOUNT acts as a row counter: inserts reset it on the DTO, updates increment
 * it in SQL, and updates and deletes only match a row whose LCOUNT equals the DTO's value.
 * getChangeXML renders a DTO's current and old values as a table element.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.util.Constants;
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

public class DeprecatedPromDiscTypeDbDAO extends BaseDbDAO implements IDeprecatedPromDiscTypeDAO
{
	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}

	/**
	 * Builds a table fragment carrying the DTO's action, with each column as an element and old
	 * values in matching *_OLD elements. Null key, description and counter values are left out,
	 * while both PDTY_CONST elements always appear because the constant is an int. Descriptions
	 * pass through formatXML before being appended, and the cast throws ClassCastException for any
	 * other entity type.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		DeprecatedPromDiscTypeDTO deprecatedPromDiscTypeDTO = (DeprecatedPromDiscTypeDTO)dto;
		StringBuffer buffer = new StringBuffer();
		Object o = null;

		buffer.append("  <table name='PROM_DISC_TYPE' action='").append(dto.getAction()).append("'>\n");

		o = deprecatedPromDiscTypeDTO.getPrimaryKey();
		if (o != null)
		{
			buffer.append("    <PDTY_ID>").append(o).append("</PDTY_ID>\n");
		}

		o = deprecatedPromDiscTypeDTO.getOldPrimaryKey();
		if (o != null)
		{
			buffer.append("    <PDTY_ID_OLD>").append(o).append("</PDTY_ID_OLD>\n");
		}

		o = formatXML(deprecatedPromDiscTypeDTO.getDescription());
		if (o != null)
		{
			buffer.append("    <PDTY_DESCRIPTION>").append(o).append("</PDTY_DESCRIPTION>\n");
		}

		o = formatXML(deprecatedPromDiscTypeDTO.getOldDescription());
		if (o != null)
		{
			buffer.append("    <PDTY_DESCRIPTION_OLD>").append(o).append("</PDTY_DESCRIPTION_OLD>\n");
		}

		buffer.append("    <PDTY_CONST>").append(deprecatedPromDiscTypeDTO.getConstant()).append("</PDTY_CONST>\n");
		buffer.append("    <PDTY_CONST_OLD>").append(deprecatedPromDiscTypeDTO.getOldConstant()).append("</PDTY_CONST_OLD>\n");

		o = deprecatedPromDiscTypeDTO.getLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}

		o = deprecatedPromDiscTypeDTO.getOldLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}

		buffer.append("  </table>\n");

		return buffer.toString();
	}

	/**
	 * Each query gets its own ResultMapper, which holds no state and hands every row to createDTO.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}
	/**
	 * This static class is used as a RowMapper - it will take a row from
	 * the Result Set and populate the Persistence Entity.
	 */
	protected final static class ResultMapper implements RowMapper
	{

		/**
		 * @see RowMapper#mapRow(ResultSet,int)
		 */
		public Object mapRow(ResultSet resultSet, int i) throws SQLException
		{
			try
			{
				return createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				// mapRow may only throw SQLException, so a PersistenceException from createDTO is
				// rethrown as one carrying its message text.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	// ---------- Primary key accessors ----------

	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
	{
		// A SQL NULL id yields a null key rather than a key wrapping null.
		if (bd == null) return null; else return new SimplePrimaryKey(bd);
	}

	/**
	 * Reads columns by position 1 to 4, so every SELECT here must keep the order PDTY_ID,
	 * PDTY_DESCRIPTION, PDTY_CONST, LCOUNT. Key, description and constant are copied into their
	 * old slots, so a freshly read DTO starts with matching current and old values. A NULL
	 * PDTY_CONST arrives as 0 because getInt returns 0 for SQL NULL.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
	{
		int index = 1;

		DeprecatedPromDiscTypeDTO deprecatedPromDiscTypeDTO = DeprecatedPromDiscTypeDTOHome.create();
		deprecatedPromDiscTypeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		deprecatedPromDiscTypeDTO.setOldPrimaryKey(deprecatedPromDiscTypeDTO.getPrimaryKey());
		deprecatedPromDiscTypeDTO.setDescription(rs.getString(index++));
		deprecatedPromDiscTypeDTO.setOldDescription(deprecatedPromDiscTypeDTO.getDescription());
		deprecatedPromDiscTypeDTO.setConstant(rs.getInt(index++));
		deprecatedPromDiscTypeDTO.setOldConstant(deprecatedPromDiscTypeDTO.getConstant());
		deprecatedPromDiscTypeDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

		// Flags the DTO as loaded from, and stored in, the database.
		deprecatedPromDiscTypeDTO.setLoaded();
		deprecatedPromDiscTypeDTO.setPersisted();
		return deprecatedPromDiscTypeDTO;
	}

	// ---------- FetchAll ----------

	public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
	{
		// Delegates to the base class's fetchAllImpl with the paging arguments unchanged.
		return fetchAllImpl(transactionContext, start, blockSize);
	}

	public String getFetchAllStatement()
	{
		String s = "";

		// Ordered by PDTY_CONST ascending, so rows come back in constant order.
		s = "SELECT pdty.PDTY_ID,pdty.PDTY_DESCRIPTION,pdty.PDTY_CONST,pdty.LCOUNT FROM PROM_DISC_TYPE pdty ORDER BY pdty.PDTY_CONST ASC";

		return s;
	}

	public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The fetch-all SQL has no placeholders, so null is returned instead of a bind array.
		Object[] params = null;
		return params;
	}

	// ---------- FetchByPrimaryKey ----------

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement()
	{
		String s = "";

		s = "SELECT pdty.PDTY_ID,pdty.PDTY_DESCRIPTION,pdty.PDTY_CONST,pdty.LCOUNT FROM PROM_DISC_TYPE pdty WHERE pdty.PDTY_ID = ?";

		return s;
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		int i = 0;

		params = new Object[1];

		// A null key binds SQL NULL, which matches no row under "= ?". Any key type other than
		// SimplePrimaryKey throws ClassCastException.
		params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId();

		return params;
	}

	// ---------- Search: Constant ----------

	public RecordBlock searchByConstant(ITransactionContext transactionContext,
							   int constant,
							   int start, int blockSize) throws PersistenceException
	{
		// start counts from 1. A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without querying.
		if (start < 1) throw new InvalidStartRecordException("start must be at least 1");

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (blockSize == 0) return recordBlock;

		try
		{
			Object[] params = populateSearchByConstantStatement(transactionContext, constant);
			// Every matching row is returned, and start and blockSize only label the block. For
			// example, start 1 with 3 matches gives a block ending at 1 + 3 - 1 = 3, and no
			// matches gives an end of start - 1.
			list = jdbctemplate.query(getSearchByConstantStatement(), params, getArgumentTypes(params), createRowMapper());

			recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
		}
		catch (PersistenceException pe)
		{
			// PersistenceException passes through unchanged. Any other exception, including the
			// SQLException thrown by ResultMapper, is logged and wrapped.
			throw pe;
		}
		catch (Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}

		return recordBlock;
	}

	public String getSearchByConstantStatement()
	{
		String s = "";

		s = "SELECT pdty.PDTY_ID,pdty.PDTY_DESCRIPTION,pdty.PDTY_CONST,pdty.LCOUNT FROM PROM_DISC_TYPE pdty WHERE pdty.PDTY_CONST = ?";

		return s;
	}

	public Object[] populateSearchByConstantStatement(ITransactionContext transactionContext, int constant) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		int i = 0;

		params = new Object[1];

		// The int is boxed so it can sit in the Object[] bind array.
		params[i++] = new Integer(constant);

		return params;
	}


	// ---------- Update ----------

	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		// The 1 selects the single statement defined in getUpdateStatement and
		// populateUpdateStatement.
		dto = updateImpl(transactionContext, dto, 1);

		return dto;
	}

	public String getUpdateStatement(int statementNumber)
	{
		String s = "";

		switch (statementNumber)
		{
			case 1:
				s = "UPDATE PROM_DISC_TYPE SET";
				// LCOUNT is incremented by the database rather than bound, and the WHERE clause
				// requires the counter the DTO holds. For example, a row read with LCOUNT 3 is
				// updated only while it still has 3, and afterwards has 4; a second writer still
				// holding 3 then matches no row.
				s += " PDTY_ID=?,PDTY_DESCRIPTION=?,PDTY_CONST=?,LCOUNT=LCOUNT+1 WHERE PDTY_ID = ? AND LCOUNT = ?";
				break;

			default:
				// Only statement 1 exists, and any other number raises an Error rather than a
				// checked exception.
				throw new Error("Invalid statement number");
		}

		return s;
	}

	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1:
			{
				// update primary table
				params = new Object[5];
				DeprecatedPromDiscTypeDTO deprecatedPromDiscTypeDTO = (DeprecatedPromDiscTypeDTO)dto;
				int i = 0;

				// Binds in placeholder order: id, description and constant for SET, then key and
				// counter for WHERE. The key is bound twice because both SET and WHERE name
				// PDTY_ID.
				params[i++] = (deprecatedPromDiscTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)deprecatedPromDiscTypeDTO.getPrimaryKey()).getId();
				params[i++] = deprecatedPromDiscTypeDTO.getDescription();
				params[i++] = new Integer(deprecatedPromDiscTypeDTO.getConstant());
				params[i++] = (deprecatedPromDiscTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)deprecatedPromDiscTypeDTO.getPrimaryKey()).getId();
				params[i++] = deprecatedPromDiscTypeDTO.getLCount();

				// The DTO is marked persisted while the bind array is built, before the statement
				// runs.
				dto.setPersisted();
				break;
			}
			default:
				throw new SQLException("Invalid statement number");
		} // end switch

		return params;
	}


	// ---------- Create ----------

	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		// Passes statement number 1, the only one the create methods accept.
		dto = createImpl(transactionContext, dto, 1);

		return dto;
	}

	public String getCreateStatement(int statementNumber)
	{
		String s = "";

		switch (statementNumber)
		{
			case 1:
				s = "INSERT INTO PROM_DISC_TYPE ( PDTY_ID,PDTY_DESCRIPTION,PDTY_CONST,LCOUNT)VALUES(?,?,?,?)";
				break;

			default:
				throw new Error("Invalid statement number");
		}

		return s;
	}

	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws PersistenceException
	{
		switch (statementNumber)
		{
			// Assigns a fresh key from the sequence to the DTO. Any other statement number throws
			// PersistenceException.
			case 1:
				((DeprecatedPromDiscTypeDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				break;
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1:
				// Draws the next value of PROM_DISC_TYPE_SEQ through the base class's
				// getNextDatabaseId.
				return this.getNextDatabaseId(transactionContext, "PROM_DISC_TYPE_SEQ");
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1:
			{
				params = new Object[4];
				DeprecatedPromDiscTypeDTO deprecatedPromDiscTypeDTO = (DeprecatedPromDiscTypeDTO)dto;
				int i = 0;

				// The counter is reset to Constants.ZERO on the DTO itself, so the DTO and the
				// inserted row start from the same LCOUNT that later updates and deletes compare
				// against.
				deprecatedPromDiscTypeDTO.setLCount(Constants.ZERO);

				// Binds whatever key the DTO holds at this point; if none has been assigned,
				// PDTY_ID is bound as NULL.
				params[i++] = (deprecatedPromDiscTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) deprecatedPromDiscTypeDTO.getPrimaryKey()).getId();
				params[i++] = deprecatedPromDiscTypeDTO.getDescription();
				params[i++] = new Integer(deprecatedPromDiscTypeDTO.getConstant());
				params[i++] = deprecatedPromDiscTypeDTO.getLCount();

				// Marked persisted as soon as the parameters are built.
				dto.setPersisted();
				break;
			}
			default:
				throw new PersistenceException("Invalid statement number");
		}

		return params;
	}


	// ---------- Delete ----------

	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int statementNumber)
	{
		String s = "";

		switch (statementNumber)
		{
			case 1:
				// Matching on LCOUNT means a DTO whose counter no longer equals the row's deletes
				// nothing.
				s = "DELETE FROM PROM_DISC_TYPE WHERE PDTY_ID = ? AND LCOUNT = ?";
				break;

			default:
				throw new Error("Invalid statement number");
		}

		return s;
	}

	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1:
			{
				params = new Object[2];
				DeprecatedPromDiscTypeDTO deprecatedPromDiscTypeDTO = (DeprecatedPromDiscTypeDTO)dto;
				int i = 0;

				params[i++] = (deprecatedPromDiscTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)deprecatedPromDiscTypeDTO.getPrimaryKey()).getId();
				// The DTO's counter must equal the row's current LCOUNT for the delete to match.
				params[i++] = deprecatedPromDiscTypeDTO.getLCount();

				break;
			}
			default:
				throw new SQLException("Invalid statement number");
		} // end switch

		return params;
	}

}
