/*
 * Maps DISCOUNT_TYPE rows to and from DiscountTypeDTO objects. Each public operation passes
 * statement number 1 to an inherited BaseDbDAO method, and the paired get...Statement and
 * populate...Statement methods supply the SQL text and the bind values in placeholder order. Only
 * number 1 exists for each operation. Reads turn rows into DTOs through createRowMapper,
 * ResultMapper and createDTO, which reads columns by position, so every SELECT must list its
 * columns in the order createDTO expects. Update and delete match on the key and the current
 * LCOUNT, and update raises LCOUNT in SQL, so a row changed since it was read is not matched.
 */
package com.cytelin.v21.star.persistence.discount;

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

/**
 * The database DAO implementation for the DISCOUNT_TYPE table.
 */
@SuppressWarnings(value={"UnusedDeclaration"})
public class DiscountTypeDbDAO extends BaseDbDAO implements IDiscountTypeDAO
{
	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}

	/**
	 * Return a string containing the element to be inserted into the XML
	 * change file for a create/update/delete operation
	 * on the database.
	 * @param dto the updated data transfer object
	 */
	public String getChangeXML (PersistenceEntity dto)	throws UnsupportedMethodException
	{
		// The cast throws ClassCastException if any other PersistenceEntity is passed.
		DiscountTypeDTO discountTypeDTO = (DiscountTypeDTO)dto;
		StringBuffer buffer = new StringBuffer();
		// The action is appended into the attribute as is, with no escaping.
		buffer.append("  <table name='DISCOUNT_TYPE' action='").append(dto.getAction()).append("'>\n");
		Object o = null;
		o = discountTypeDTO.getPrimaryKey();
		if (o != null)
		{
			buffer.append("    <DSTY_DISCOUNT_TYPE>").append(o).append("</DSTY_DISCOUNT_TYPE>\n");
		}
		o = discountTypeDTO.getOldPrimaryKey();
		if (o != null)
		{
			buffer.append("    <DSTY_DISCOUNT_TYPE_OLD>").append(o).append("</DSTY_DISCOUNT_TYPE_OLD>\n");
		}
		// Only the two descriptions go through formatXML; keys and lock counts are appended
		// through their toString.
		o = formatXML(discountTypeDTO.getDescription());
		// A null value leaves its tag out entirely, so a missing tag means null rather than an
		// empty string.
		if (o != null)
		{
			buffer.append("    <DSTY_DISCOUNT_DESC>").append(o).append("</DSTY_DISCOUNT_DESC>\n");
		}
		o = formatXML(discountTypeDTO.getOldDescription());
		if (o != null)
		{
			buffer.append("    <DSTY_DISCOUNT_DESC_OLD>").append(o).append("</DSTY_DISCOUNT_DESC_OLD>\n");
		}
		// Primitive fields are always written. Booleans become 1 or 0, so a type that needs a
		// reason gives <DSTY_REASON_REQD>1</DSTY_REASON_REQD>.
		buffer.append("    <DSTY_REASON_REQD>").append(discountTypeDTO.getReasonRequired() ? 1 : 0).append("</DSTY_REASON_REQD>\n");
		buffer.append("    <DSTY_REASON_REQD_OLD>").append(discountTypeDTO.getOldReasonRequired() ? 1 : 0).append("</DSTY_REASON_REQD_OLD>\n");
		o = discountTypeDTO.getReasonTypeKey();
		if (o != null)
		{
			buffer.append("    <RSTY_ID>").append(o).append("</RSTY_ID>\n");
		}
		o = discountTypeDTO.getOldReasonTypeKey();
		if (o != null)
		{
			buffer.append("    <RSTY_ID_OLD>").append(o).append("</RSTY_ID_OLD>\n");
		}
		// The lock count pair shows the value the DTO holds now beside its old value, when one has
		// been set.
		o = discountTypeDTO.getLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}
		o = discountTypeDTO.getOldLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}
		buffer.append("    <DSTY_CONST>").append(discountTypeDTO.getConstant()).append("</DSTY_CONST>\n");
		buffer.append("    <DSTY_CONST_OLD>").append(discountTypeDTO.getOldConstant()).append("</DSTY_CONST_OLD>\n");
		buffer.append("  </table>\n");
		return buffer.toString();
	}

	protected RowMapper createRowMapper ()
	throws SQLException, PersistenceException
	{
		// A new mapper is built per call; it holds no state, and each row goes straight to
		// createDTO.
		return new ResultMapper();
	}

	// Static and nested so it can call the static createDTO without a DAO instance.
	protected static final class ResultMapper implements RowMapper
	{
		public Object mapRow (ResultSet resultSet, int i) throws SQLException
		{
			try
			{
				return createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				// RowMapper.mapRow may only throw SQLException, so a DTO creation failure is
				// rethrown as one that carries its message.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	// A NULL id column gives a null key, not a key wrapping null; for example a row with no
	// RSTY_ID leaves reasonTypeKey null.
	protected static SimplePrimaryKey simplePrimaryKey (BigDecimal bd)
	{
		if (bd == null)
		{
			return null;
		}
		else
		{
			return new SimplePrimaryKey(bd);
		}
	}

	/**
	 * Creates a DTO instance from a ResultSet.
	 */
	protected static PersistenceEntity createDTO (ResultSet rs)
	throws SQLException, PersistenceException
	{
		// Columns are read by position in SELECT order: type, description, reason flag, RSTY_ID,
		// LCOUNT, constant.
		int index = 1;
		DiscountTypeDTO discountTypeDTO = DiscountTypeDTOHome.create();
		// Each field is set and then copied into its old counterpart, so the snapshot equals the
		// row as loaded until a caller changes the current value.
		discountTypeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		discountTypeDTO.setOldPrimaryKey(discountTypeDTO.getPrimaryKey());
		discountTypeDTO.setDescription(rs.getString(index++));
		discountTypeDTO.setOldDescription(discountTypeDTO.getDescription());
		// True only when the column is exactly 1. A NULL column reads as 0 through getInt, so it
		// becomes false, as does 2.
		discountTypeDTO.setReasonRequired(rs.getInt(index++) == 1);
		discountTypeDTO.setOldReasonRequired(discountTypeDTO.getReasonRequired());
		discountTypeDTO.setReasonTypeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		discountTypeDTO.setOldReasonTypeKey(discountTypeDTO.getReasonTypeKey());
		// The lock count is passed through minimiseScale and stored; update and delete later bind
		// this value in their LCOUNT = ? checks.
		discountTypeDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		discountTypeDTO.setConstant(rs.getInt(index++));
		discountTypeDTO.setOldConstant(discountTypeDTO.getConstant());
		// Marked loaded and persisted only after every field has been filled.
		discountTypeDTO.setLoaded();
		discountTypeDTO.setPersisted();
		return discountTypeDTO;
	}








	public RecordBlock fetchAll (ITransactionContext transactionContext, int start, int blockSize)
	throws PersistenceException
	{
		return fetchAllImpl(transactionContext, start, blockSize);
	}

	public String getFetchAllStatement ()
	{
		// Column order must match the reads in createDTO.
		String s = "SELECT dsty.DSTY_DISCOUNT_TYPE,dsty.DSTY_DISCOUNT_DESC,dsty.DSTY_REASON_REQD,dsty.RSTY_ID,dsty.LCOUNT,dsty.DSTY_CONST FROM DISCOUNT_TYPE dsty";
		return s;
	}

	public Object[] populateFetchAllStatement (ITransactionContext transactionContext)
	throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// A null parameter array: this statement has no placeholders.
		Object[] params = null;
		return params;
	}


	public PersistenceEntity fetchByPrimaryKey (ITransactionContext transactionContext, PrimaryKey primaryKey)
	throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement ()
	{
		String s = "SELECT dsty.DSTY_DISCOUNT_TYPE,dsty.DSTY_DISCOUNT_DESC,dsty.DSTY_REASON_REQD,dsty.RSTY_ID,dsty.LCOUNT,dsty.DSTY_CONST FROM DISCOUNT_TYPE dsty WHERE dsty.DSTY_DISCOUNT_TYPE = ?";
		return s;
	}

	public Object[] populateFetchByPrimaryKeyStatement (ITransactionContext transactionContext, PrimaryKey primaryKey)
	throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params;
		params = new Object[1];

		int i=0;
		// A null key binds NULL. Under SQL rules "= NULL" is never true, so no row is matched.
		params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId();
		return params;
	}




	public RecordBlock fetchForDiscountSalesReport (ITransactionContext transactionContext, int start, int blockSize)
	throws PersistenceException
	{
		// Start positions count from 1; 0 or a negative start is rejected before any query.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A block size of 0 returns the shared empty block without touching the database.
		if (blockSize != 0)
		{
			try
			{
				Object[] params = populateFetchForDiscountSalesReportStatement(transactionContext);
				// The query returns every matching row; blockSize is not used to limit how many
				// rows are read.
				list = jdbctemplate.query(getFetchForDiscountSalesReportStatement(), params, getArgumentTypes(params), createRowMapper());
				// The end position is start plus the row count minus one. For example, start 1
				// with 4 rows gives end 4, and start 1 with no rows gives end 0.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				// Rethrown as is, so that the general catch below does not wrap it again.
				throw pe;
			}
			catch (Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	public String getFetchForDiscountSalesReportStatement ()
	{
		// Only types whose constant lies in the range 1 to 4 inclusive are returned, in ascending
		// order of that constant.
		String s = "SELECT dsty.DSTY_DISCOUNT_TYPE,dsty.DSTY_DISCOUNT_DESC,dsty.DSTY_REASON_REQD,dsty.RSTY_ID,dsty.LCOUNT,dsty.DSTY_CONST FROM DISCOUNT_TYPE dsty WHERE dsty.DSTY_CONST >= 1 AND dsty.DSTY_CONST <= 4  ORDER BY DSTY_CONST ";
		return s;
	}

	public Object[] populateFetchForDiscountSalesReportStatement (ITransactionContext transactionContext)
	throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		return params;
	}








	public PersistenceEntity update (ITransactionContext transactionContext, PersistenceEntity dto)
	throws PersistenceException
	{
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getUpdateStatement (int statementNumber)
	{
		switch(statementNumber)
		{
			case 1:
			{
				// The SET clause increments LCOUNT in the database. If another writer has already
				// raised it, the WHERE clause matches no row. The DTO's own lCount is not changed
				// here.
				String s = "UPDATE DISCOUNT_TYPE SET DSTY_DISCOUNT_TYPE=?,DSTY_DISCOUNT_DESC=?,DSTY_REASON_REQD=?,RSTY_ID=?,LCOUNT=LCOUNT+1,DSTY_CONST=? WHERE DSTY_DISCOUNT_TYPE = ? AND LCOUNT = ?";
				return s;
			}
			default:
			{
				// An unknown statement number throws Error here, while the populate methods throw
				// SQLException or PersistenceException.
				throw new Error("Invalid statement number");
			}
		}
	}

	public Object[] populateUpdateStatement (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		switch(statementNumber)
		{
			case 1:
			{
				// Seven values: the five SET values in column order, then the key and the current
				// LCOUNT for the WHERE clause, so the key is bound twice.
				params = new Object[7];
				DiscountTypeDTO discountTypeDTO = (DiscountTypeDTO)dto;
				int i=0;
				params[i++] = (discountTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)discountTypeDTO.getPrimaryKey()).getId();
				params[i++] = discountTypeDTO.getDescription();
				// The flag is bound as a Boolean object; when reading, createDTO treats only the
				// integer 1 as true.
				params[i++] = new Boolean(discountTypeDTO.getReasonRequired());
				params[i++] = (discountTypeDTO.getReasonTypeKey() == null) ? null : ((SimplePrimaryKey)discountTypeDTO.getReasonTypeKey()).getId();
				params[i++] = new Integer(discountTypeDTO.getConstant());
				params[i++] = (discountTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)discountTypeDTO.getPrimaryKey()).getId();
				params[i++] = discountTypeDTO.getLCount();
				// The DTO is marked persisted while its parameters are built, before the statement
				// runs.
				dto.setPersisted();
				return params;
			}
			default:
			{
				throw new SQLException("Invalid statement number");
			}
		}
	}




	public PersistenceEntity create (ITransactionContext transactionContext, PersistenceEntity dto)
	throws PersistenceException
	{
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getCreateStatement (int statementNumber)
	{
		switch(statementNumber)
		{
			case 1:
			{
				// The column order here differs from the UPDATE statement: LCOUNT comes before
				// DSTY_CONST.
				String s = "INSERT INTO DISCOUNT_TYPE ( DSTY_DISCOUNT_TYPE,DSTY_DISCOUNT_DESC,DSTY_REASON_REQD,RSTY_ID,LCOUNT,DSTY_CONST)VALUES(?,?,?,?,?,?)";
				return s;
			}
			default:
			{
				throw new Error("Invalid statement number");
			}
		}
	}

	// Gives the entity a new key for statement 1, taken from getPrimaryKey.
	protected void populateDTOWithPrimaryKey (ITransactionContext transactionContext, PersistenceEntity persistenceEntity, int statementNumber)
	throws PersistenceException
	{
		switch(statementNumber)
		{
			case 1:
			{
				((DiscountTypeDTO)persistenceEntity).setPrimaryKey(getPrimaryKey(transactionContext, persistenceEntity, statementNumber));
				return;
			}
			default:
			{
				throw new PersistenceException("Invalid statement number");
			}
		}
	}

	protected PrimaryKey getPrimaryKey (ITransactionContext transactionContext, PersistenceEntity persistenceEntity, int statementNumber)
	throws PersistenceException
	{
		switch(statementNumber)
		{
			case 1:
			{
				// New keys come from the DISCOUNT_TYPE_SEQ sequence.
				return getNextDatabaseId(transactionContext, "DISCOUNT_TYPE_SEQ");
			}
			default:
			{
				throw new PersistenceException("Invalid statement number");
			}
		}
	}

	public Object[] populateCreateStatement (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;
		switch(statementNumber)
		{
			case 1:
			{
				// Six values in INSERT column order, with the lock count fifth and the constant
				// last.
				params = new Object[6];
				DiscountTypeDTO discountTypeDTO = (DiscountTypeDTO)dto;
				int i=0;
				// The lock count is reset to Constants.ZERO before binding, whatever the caller
				// set. This goes through setLCount, so it also calls setModified.
				discountTypeDTO.setLCount(Constants.ZERO);
				params[i++] = (discountTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)discountTypeDTO.getPrimaryKey()).getId();
				params[i++] = discountTypeDTO.getDescription();
				params[i++] = new Boolean(discountTypeDTO.getReasonRequired());
				params[i++] = (discountTypeDTO.getReasonTypeKey() == null) ? null : ((SimplePrimaryKey)discountTypeDTO.getReasonTypeKey()).getId();
				params[i++] = discountTypeDTO.getLCount();
				params[i++] = new Integer(discountTypeDTO.getConstant());
				dto.setPersisted();
				return params;
			}
			default:
			{
				throw new PersistenceException("Invalid statement number");
			}
		}
	}











	public void delete (ITransactionContext transactionContext, PersistenceEntity dto)
	throws PersistenceException
	{
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement (int statementNumber)
	{
		switch(statementNumber)
		{
			case 1:
			{
				// The delete only removes the row if its lock count still matches the one the DTO
				// was read with.
				String s = "DELETE FROM DISCOUNT_TYPE WHERE DSTY_DISCOUNT_TYPE = ? AND LCOUNT = ?";
				return s;
			}
			default:
			{
				throw new Error("Invalid statement number");
			}
		}
	}

	public Object[] populateDeleteStatement (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		switch(statementNumber)
		{
			case 1:
			{
				// Two values: the key and the lock count, in WHERE clause order.
				params = new Object[2];
				DiscountTypeDTO discountTypeDTO = (DiscountTypeDTO)dto;
				int i=0;
				params[i++] = (discountTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)discountTypeDTO.getPrimaryKey()).getId();
				params[i++] = discountTypeDTO.getLCount();
				return params;
			}
			default:
			{
				throw new SQLException("Invalid statement number");
			}
		}
	}





}
