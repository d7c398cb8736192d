/*
 * Maps rows of the DENL_POL_LINK table to and from DeliveryNoteLineLinkDTO objects over plain
 * JDBC; each row holds a delivery-note-line key, a purchase-order-line key, a received quantity
 * and a lock count. Reads use one of three SELECTs that list the same five columns in the same
 * order, and each row becomes a DTO through ResultMapper and createDTO; the two finders wrap the
 * rows in a RecordBlock. Writes hand the BaseDbDAO create, update and delete helpers the SQL text
 * and bound values for statement number 1, and each switch rejects any other number. LCOUNT works
 * as a row version: update and delete only match the row whose count equals the DTO's, and update
 * raises it in both the row and the DTO.
 */
package com.cytelin.v21.star.persistence.deliverynote;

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

public class DeliveryNoteLineLinkDbDAO extends BaseDbDAO implements IDeliveryNoteLineLinkDAO
{
	@Override
	public String getRequiredSchemaVersion()
	{
		return "3.40.8";
	}

	@Override
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		DeliveryNoteLineLinkDTO dtoTmp = (DeliveryNoteLineLinkDTO) dto;
		StringBuffer trans = new StringBuffer();

		trans.append("  <table name='DENL_POL_LINK' action='").append(dto.getAction()).append("'>\n");

		Object value = null;

		// Each column gets an element for its current value and an _OLD element for its old value,
		// and each is written only when non-null, so a DTO with only a key set yields just the
		// table element and DLPL_ID.
		value = dtoTmp.getPrimaryKey();
		if (value != null)
		{
			trans.append("    <DLPL_ID>").append(value).append("</DLPL_ID>\n");
		}

		value = dtoTmp.getOldPrimaryKey();
		if (value != null)
		{
			trans.append("    <DLPL_ID_OLD>").append(value).append("</DLPL_ID_OLD>\n");
		}

		value = dtoTmp.getDeliveryNoteLine();
		if (value != null)
		{
			trans.append("    <DENL_ID>").append(value).append("</DENL_ID>\n");
		}

		value = dtoTmp.getOldDeliveryNoteLine();
		if (value != null)
		{
			trans.append("    <DENL_ID_OLD>").append(value).append("</DENL_ID_OLD>\n");
		}

		value = dtoTmp.getPurchaseOrderLine();
		if (value != null)
		{
			trans.append("    <POL_ID>").append(value).append("</POL_ID>\n");
		}

		value = dtoTmp.getOldPurchaseOrderLine();
		if (value != null)
		{
			trans.append("    <POL_ID_OLD>").append(value).append("</POL_ID_OLD>\n");
		}

		value = dtoTmp.getQtyReceived();
		if (value != null)
		{
			trans.append("    <DLPL_QTY_RECEIVED>").append(value).append("</DLPL_QTY_RECEIVED>\n");
		}

		value = dtoTmp.getOldQtyReceived();
		if (value != null)
		{
			trans.append("    <DLPL_QTY_RECEIVED_OLD>").append(value).append("</DLPL_QTY_RECEIVED_OLD>\n");
		}

		// LCOUNT is the lock count that the update and delete WHERE clauses compare against.
		value = dtoTmp.getLCount();
		if (value != null)
		{
			trans.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
		}

		value = dtoTmp.getOldLCount();
		if (value != null)
		{
			trans.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
		}

		trans.append("  </table>\n");

		return trans.toString();
	}


	/**
	* Method to create a ResultMapper Object to support map Result Sets.
	*
	* @return a ResultSetMapper object.
	*/
	protected RowMapper createRowMapper() throws SQLException, PersistenceException 
	{
		return new ResultMapper();
	}

	/**
	 * Static nested, so it can call the static createDTO without an enclosing DAO instance; the
	 * row index i is not used.
	 */
	protected static final class ResultMapper implements RowMapper 
	{
		public Object mapRow(ResultSet rs, int i) throws SQLException 
		{
			PersistenceEntity dto;
			// RowMapper.mapRow may only throw SQLException, so a PersistenceException from
			// createDTO is turned into one, carrying over only its message text.
			try 
			{
				dto = createDTO(rs);
			} catch (PersistenceException e) 
			{
				// Rethrow as SQLException
				throw new SQLException("Problem populating result: " + e.getMessage());
			}

			return dto;
		}

	}

	/**
	* Method to avoid null references and to encapsulate common pattern.
	* Creates a new SimplePrimaryKey from a sqlKey and handles null values properly.
	*
	* @param sqlKey ( Can be null )
	* @return Returns a new SimplePrimaryKey if the sqlKey argument is not null, null otherwise.
	*/
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal sqlKey) 
	{
		SimplePrimaryKey primaryKey;

		// Keeps a NULL column as a null key, e.g. a NULL DENL_ID leaves getDeliveryNoteLine() null
		// rather than holding a key with no id.
		if (sqlKey == null) 
		{
			primaryKey = null;
		} else 
		{
			primaryKey = new SimplePrimaryKey(sqlKey);
		}

		return primaryKey;
	}


	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException 
	{
		// Columns are read by position 1 to 5, so this order must match the column lists of all
		// three SELECT statements below; column++ moves on after each read.
		int column = 1;
		DeliveryNoteLineLinkDTO dto = DeliveryNoteLineLinkDTOHome.create();

		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(column++)));
		// Each key's old value starts equal to the loaded one; the update WHERE clause reads
		// getOldPrimaryKey, and getChangeXML writes the old values out.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setDeliveryNoteLine(simplePrimaryKey(rs.getBigDecimal(column++)));
		dto.setOldDeliveryNoteLine(dto.getDeliveryNoteLine());
		dto.setPurchaseOrderLine(simplePrimaryKey(rs.getBigDecimal(column++)));
		dto.setOldPurchaseOrderLine(dto.getPurchaseOrderLine());
		// Only the three keys get old values here; quantity and lock count do not.
		dto.setQtyReceived(minimiseScale(rs.getBigDecimal(column++)));
		dto.setLCount(minimiseScale(rs.getBigDecimal(column++)));

		// A freshly read row is flagged both loaded and persisted.
		dto.setLoaded();
		dto.setPersisted();

		return dto;
	}

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException 
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}


	public String getFetchByPrimaryKeyStatement() 
	{

		// Same column list and order as the two finder statements, which createDTO depends on.
		String statement =
			"SELECT "
				+ "dlpl.DLPL_ID,"
				+ "dlpl.DENL_ID,"
				+ "dlpl.POL_ID,"
				+ "dlpl.DLPL_QTY_RECEIVED,"
				+ "dlpl.LCOUNT "
				+ "FROM DENL_POL_LINK dlpl "
				+ "WHERE dlpl.DLPL_ID = ?";

		return statement;
	}


	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException 
	{
		Object[] values = new Object[1];
		int i = 0;

		// A null key binds SQL NULL, and DLPL_ID = NULL matches no row; a key that is not a
		// SimplePrimaryKey fails the cast with ClassCastException.
		values[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

		return values;
	}


	public RecordBlock findByOrderLineId(ITransactionContext transactionContext, PrimaryKey primaryKey, int start, int blockSize) throws PersistenceException 
	{
		// start is 1-based: zero or negative is rejected before any query runs.
		if (start < 1) 
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (primaryKey == null) 
		{
			throw new IllegalArgumentException("primaryKey cannot be null");
		}

		List list = new ArrayList();
		RecordBlock rb = RecordBlock.EMPTY_BLOCK;

		// A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database; any
		// other value, negative included, runs the query.
		if (blockSize != 0) 
		{
			try 
			{
				Object[] objectarray = populateFindByOrderLineIdStatement(transactionContext, primaryKey);

				// The query returns every row with this POL_ID; start and blockSize are not
				// applied in SQL, only passed on to the RecordBlock.
				list = jdbctemplate.query(getFindByOrderLineIdStatement(), objectarray, getArgumentTypes(objectarray), createRowMapper());

				// The fifth argument is start + rows - 1: start 1 with 3 rows gives 3, and start 1
				// with no rows gives 0.
				rb = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			} 
			catch (PersistenceException pe) 
			{
				// A PersistenceException, e.g. from building the parameters, passes through as it
				// is so it is not wrapped twice.
				throw pe;
			} 
			catch (Exception sqle) 
			{
				// Anything else, such as the runtime exceptions JdbcTemplate throws on database
				// errors, is logged and wrapped with its cause kept.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			} 
		}

		return rb;
	}


	public String getFindByOrderLineIdStatement() 
	{

		String statement =
			"SELECT "
				+ "dlpl.DLPL_ID,"
				+ "dlpl.DENL_ID,"
				+ "dlpl.POL_ID,"
				+ "dlpl.DLPL_QTY_RECEIVED,"
				+ "dlpl.LCOUNT "
				+ "FROM DENL_POL_LINK dlpl "
				+ "WHERE dlpl.POL_ID = ?";

		return statement;
	}


	public Object[] populateFindByOrderLineIdStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException 
	{
		Object[] values = new Object[1];
		int i = 0;

		values[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

		return values;
	}


	/**
	 * Same start, null-key and blockSize checks, row handling and exception handling as
	 * findByOrderLineId, filtering on DENL_ID instead of POL_ID.
	 */
	public RecordBlock findByDeliveryNoteLineId(ITransactionContext transactionContext, PrimaryKey primaryKey, int start, int blockSize) throws PersistenceException 
	{
		if (start < 1) 
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (primaryKey == null) 
		{
			throw new IllegalArgumentException("primaryKey cannot be null");
		}

		List list = new ArrayList();
		RecordBlock rb = RecordBlock.EMPTY_BLOCK;

		if (blockSize != 0) 
		{
			try 
			{
				Object[] objectarray = populateFindByDeliveryNoteLineIdStatement(transactionContext, primaryKey);

				list = jdbctemplate.query(getFindByDeliveryNoteLineIdStatement(), objectarray, getArgumentTypes(objectarray), createRowMapper());

				rb = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			} 
			catch (PersistenceException pe) 
			{
				throw pe;
			} 
			catch (Exception sqle) 
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			} 
		}

		return rb;
	}


	public String getFindByDeliveryNoteLineIdStatement() 
	{

		String statement =
			"SELECT "
				+ "dlpl.DLPL_ID,"
				+ "dlpl.DENL_ID,"
				+ "dlpl.POL_ID,"
				+ "dlpl.DLPL_QTY_RECEIVED,"
				+ "dlpl.LCOUNT "
				+ "FROM DENL_POL_LINK dlpl "
				+ "WHERE dlpl.DENL_ID = ?";

		return statement;
	}


	public Object[] populateFindByDeliveryNoteLineIdStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException 
	{
		Object[] values = new Object[1];
		int i = 0;

		values[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

		return values;
	}


	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException 
	{
		// Passes statement number 1, the only number getUpdateStatement and
		// populateUpdateStatement accept.
		dto = updateImpl(transactionContext, dto, 1);

		return dto;
	}

	/**
	* Provides the SQL statement used to perform updates of a specific type.
	*/
	public String getUpdateStatement(int statementNumber) 
	{
		switch (statementNumber) 
		{
			case 1 :

			// SET may change DLPL_ID itself, so the WHERE matches the key as read; LCOUNT = ?
			// makes the update hit no row if another write has raised the count since this DTO was
			// read.
			String statement =
				"UPDATE DENL_POL_LINK SET DLPL_ID=?,DENL_ID=?,POL_ID=?,DLPL_QTY_RECEIVED=?,LCOUNT=LCOUNT+1 WHERE DLPL_ID = ? AND LCOUNT = ?";

			return statement;

			default :
				throw new Error("Invalid statement number");
		}

	}


	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException 
	{
		Object[] values = null;

		switch (statementNumber) 
		{
			case 1 :
					// Six values in placeholder order: the four SET columns, then the WHERE key
					// and the lock count.
					values = new Object[6];
					DeliveryNoteLineLinkDTO dtoTmp = (DeliveryNoteLineLinkDTO) dto;
					int i = 0;

					values[i++] = dtoTmp.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dtoTmp.getPrimaryKey()).getId();
					values[i++] = dtoTmp.getDeliveryNoteLine() == null ? null : ((SimplePrimaryKey) dtoTmp.getDeliveryNoteLine()).getId();
					values[i++] = dtoTmp.getPurchaseOrderLine() == null ? null : ((SimplePrimaryKey) dtoTmp.getPurchaseOrderLine()).getId();
					values[i++] = dtoTmp.getQtyReceived();
					// The WHERE uses the old key as read, falling back to the current key when no
					// old key is held, so a changed DLPL_ID still finds the row.
					PrimaryKey whereKey = dtoTmp.getOldPrimaryKey() != null ? dtoTmp.getOldPrimaryKey() : dtoTmp.getPrimaryKey();
					values[i++] = (whereKey == null ? null : ((SimplePrimaryKey) whereKey).getId());
					// Copied before the increment below, so the WHERE compares against the count
					// as read, e.g. 3, while the SQL sets the row to 4 and the DTO is then raised
					// to match.
					values[i++] = dtoTmp.getLCount();

					// Keep the in-memory lock count in step with LCOUNT=LCOUNT+1
					dto.setLCount(dto.getLCount().add(Constants.ONE));
					dto.setPersisted();

				break;
			default :
				throw new SQLException("Invalid statement number");
		}

		return values;
	}

	/* Create Statements */

	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException 
	{
		// Passes statement number 1, the only number the create switches accept.
		dto = createImpl(transactionContext, dto, 1);

		return dto;
	}

	public String getCreateStatement(int statementNumber) 
	{
		switch (statementNumber) 
		{
			case 1 :

			String statement =
				"INSERT INTO DENL_POL_LINK ( DLPL_ID,DENL_ID,POL_ID,DLPL_QTY_RECEIVED,LCOUNT"
					+ ")VALUES(?,?,?,?,?)";

			return statement;

			default :
				throw new Error("Invalid statement number");
		}
	}

	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException 
	{
		Object[] values = null;

		switch (statementNumber) 
		{
			case 1 :
				values = new Object[5];
				DeliveryNoteLineLinkDTO dtoTmp = (DeliveryNoteLineLinkDTO) dto;
				int i = 0;

				// A new row always starts from Constants.ZERO: whatever count the DTO held is
				// replaced before it is bound.
				dtoTmp.setLCount(Constants.ZERO);

				// Five values in the INSERT column order.
				values[i++] = dtoTmp.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dtoTmp.getPrimaryKey()).getId();
				values[i++] = dtoTmp.getDeliveryNoteLine() == null ? null : ((SimplePrimaryKey) dtoTmp.getDeliveryNoteLine()).getId();
				values[i++] = dtoTmp.getPurchaseOrderLine() == null ? null : ((SimplePrimaryKey) dtoTmp.getPurchaseOrderLine()).getId();
				values[i++] = dtoTmp.getQtyReceived();
				values[i++] = dtoTmp.getLCount();

				dto.setPersisted();

				break;
			default :
				throw new PersistenceException("Invalid statement number");
		}

		return values;
	}

	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException 
	{
		// Replaces the DTO's key with the one getPrimaryKey returns, so any key it held is
		// overwritten.
		switch (statementNumber) 
		{
			case 1 :
				((DeliveryNoteLineLinkDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				break;
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException 
	{
		switch (statementNumber) 
		{
			case 1 :
				// Each call draws a new id from the DENL_POL_LINK_SEQ sequence through the base
				// class.
				return getNextDatabaseId(transactionContext, "DENL_POL_LINK_SEQ");
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	/* Delete Statements */

	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException 
	{
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int statementNumber) 
	{
		switch (statementNumber) 
		{
			case 1 :

			// Matches on both key and lock count, so a row whose count has moved since this DTO
			// was read is left in place.
			String statement = "DELETE FROM DENL_POL_LINK WHERE DLPL_ID = ? AND LCOUNT = ?";

			return statement;

			default :
				throw new Error("Invalid statement number");
		}
	}


	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException 
	{
		Object[] values = null;

		switch (statementNumber) 
		{
			case 1 :
				values = new Object[2];
				DeliveryNoteLineLinkDTO dtoTmp = (DeliveryNoteLineLinkDTO) dto;
				int i = 0;

				// Binds getPrimaryKey() and then the DTO's lock count, in placeholder order.
				values[i++] = dtoTmp.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dtoTmp.getPrimaryKey()).getId();
				values[i++] = dtoTmp.getLCount();

				break;
			default :
				throw new SQLException("Invalid statement number");
		}

		return values;
	}
}
