/*
 * Maps rows of the STOCK_MVMT_TYPE table to StockMovementTypeDTOs, and renders a DTO's current and
 * load-time values as an XML change fragment. All three select statements list the same seven
 * columns in the same order, and createDTO reads them by position, so a column added or moved must
 * change every statement and createDTO together. findByPrimaryKey and findByConst each pair a
 * statement getter with a populate method that builds the bind array, run it through jdbctemplate
 * with a ResultMapper, and return the first row or null. fetchAll hands off to the inherited
 * fetchAllImpl.
 */
package com.cytelin.v21.star.persistence.stockmovementtype;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * The database implementation of the Home for the StockMovementTypeDTO.
 */
public class StockMovementTypeDbDAO extends BaseDbDAO implements IStockMovementTypeDAO {

	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getChangeXML
	 * (com.cytelin.v21.star.framework.persistence.PersistenceEntity)
	 */
	public String getChangeXML(PersistenceEntity aDTO) throws UnsupportedMethodException {
		StockMovementTypeDTO dto = (StockMovementTypeDTO) aDTO;

		StringBuffer xml = new StringBuffer();
		// One table element whose action attribute comes from the entity; each column is written
		// twice, as its current value and as an _OLD tag holding the value captured at load time.
		xml.append("  <table name='STOCK_MVMT_TYPE' action='").append(aDTO.getAction()).append("'>\n");
		Object tmp = null;

		// Key, code, name and lock count elements are written only when non-null, so a null field
		// produces no element at all; code and name go through formatXML first.
		tmp = dto.getPrimaryKey();
		if (tmp != null) {
			xml.append("    <STMT_ID>").append(tmp).append("</STMT_ID>\n");
		}
		tmp = dto.getOldPrimaryKey();
		if (tmp != null) {
			xml.append("    <STMT_ID_OLD>").append(tmp).append("</STMT_ID_OLD>\n");
		}
		tmp = formatXML(dto.getCode());
		if (tmp != null) {
			xml.append("    <STMT_CODE>").append(tmp).append("</STMT_CODE>\n");
		}
		tmp = formatXML(dto.getOldCode());
		if (tmp != null) {
			xml.append("    <STMT_CODE_OLD>").append(tmp).append("</STMT_CODE_OLD>\n");
		}
		tmp = formatXML(dto.getName());
		if (tmp != null) {
			xml.append("    <STMT_NAME>").append(tmp).append("</STMT_NAME>\n");
		}
		tmp = formatXML(dto.getOldName());
		if (tmp != null) {
			xml.append("    <STMT_NAME_OLD>").append(tmp).append("</STMT_NAME_OLD>\n");
		}
		// Booleans are written as 1 or 0, the same encoding createDTO reads back, and unlike the
		// nullable fields these elements are always present.
		xml.append("    <STMT_PUBLISH>").append(dto.getPublish() ? 1 : 0).append("</STMT_PUBLISH>\n");
		xml.append("    <STMT_PUBLISH_OLD>").append(dto.getOldPublish() ? 1 : 0).append("</STMT_PUBLISH_OLD>\n");
		xml.append("    <STMT_RECORD>").append(dto.getRecord() ? 1 : 0).append("</STMT_RECORD>\n");
		xml.append("    <STMT_RECORD_OLD>").append(dto.getOldRecord() ? 1 : 0).append("</STMT_RECORD_OLD>\n");
		// The constant is a primitive int, so both elements are always written, even when the
		// value is 0.
		xml.append("    <STMT_CONST>").append(dto.getConstant()).append("</STMT_CONST>\n");
		xml.append("    <STMT_CONST_OLD>").append(dto.getOldConstant()).append("</STMT_CONST_OLD>\n");
		tmp = dto.getLCount();
		if (tmp != null) {
			xml.append("    <LCOUNT>").append(tmp).append("</LCOUNT>\n");
		}
		tmp = dto.getOldLCount();
		if (tmp != null) {
			xml.append("    <LCOUNT_OLD>").append(tmp).append("</LCOUNT_OLD>\n");
		}

		xml.append("  </table>\n");

		return xml.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		// A new mapper is built on every call.
		return new ResultMapper();
	}

	/**
	 * The inner class for StockMovementTypeDTO mapping
	 */
	protected static final class ResultMapper implements RowMapper {
		/**
		 * mapRow may only throw SQLException, so a PersistenceException from createDTO is rethrown
		 * as one; only its message is carried over.
		 */
		public Object mapRow(ResultSet aResultSet, int aRowIndex) throws SQLException {
			try {
				return StockMovementTypeDbDAO.createDTO(aResultSet);
			}
			catch (PersistenceException pe) {
				// RowMapper does not throw PersistenceException
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}

	/**
	 * Wraps the given id in a SimplePrimaryKey, or returns null for a null id.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal primary) {
		// A SQL NULL id read by getBigDecimal becomes a null key rather than a key wrapping null.
		if (primary == null) {
			return null;
		}
		else {
			return new SimplePrimaryKey(primary);
		}
	}

	// /////////////////////////////////////////////////////////////////////////////
	// DTO Creation methods
	// /////////////////////////////////////////////////////////////////////////////

	/**
	 * Builds a persisted StockMovementTypeDTO from the current row, in the column order of the select statements.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// Columns are read by position: 1 id, 2 code, 3 name, 4 publish, 5 record, 6 constant, 7
		// lock count.
		int idx = 1;

		StockMovementTypeDTO dto = StockMovementTypeDTOHome.create();

		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(idx++)));
		// Each old value is set to the value just read, so a freshly loaded DTO shows no
		// difference between current and old fields.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setCode(rs.getString(idx++));
		dto.setOldCode(dto.getCode());
		dto.setName(rs.getString(idx++));
		dto.setOldName(dto.getName());
		// A flag is true only when the column holds exactly 1; 0, any other number, or SQL NULL
		// (which getInt returns as 0) gives false.
		dto.setPublish(rs.getInt(idx++) == 1);
		dto.setOldPublish(dto.getPublish());
		dto.setRecord(rs.getInt(idx++) == 1);
		dto.setOldRecord(dto.getRecord());
		// A SQL NULL constant is read by getInt as 0.
		dto.setConstant(rs.getInt(idx++));
		dto.setOldConstant(dto.getConstant());
		// LCOUNT_OLD starts equal to the loaded lock count.
		dto.setLCount(minimiseScale(rs.getBigDecimal(idx++)));
		dto.setOldLCount(dto.getLCount());
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}

	public RecordBlock fetchAll(ITransactionContext aTX, int aStart, int aBlockSize) throws PersistenceException {
		return fetchAllImpl(aTX, aStart, aBlockSize);
	}

	public String getFetchAllStatement() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ");
		sb.append("STMT_ID");
		sb.append(" ,");
		sb.append("STMT_CODE");
		sb.append(" ,");
		sb.append("STMT_NAME");
		sb.append(" ,");
		sb.append("STMT_PUBLISH");
		sb.append(" ,");
		sb.append("STMT_RECORD");
		sb.append(" ,");
		sb.append("STMT_CONST");
		sb.append(" ,");
		sb.append("LCOUNT");
		sb.append(" FROM STOCK_MVMT_TYPE");
		// Rows come back sorted by constant, smallest first.
		sb.append(" ORDER BY STMT_CONST ASC");
		return sb.toString();
	}

	public Object[] populateFetchAllStatement(ITransactionContext aTX) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		// The fetch-all statement has no placeholders, so no bind arguments are supplied.
		Object[] args = null;
		return args;
	}

	public StockMovementTypeDTO findByPrimaryKey(ITransactionContext aTX, PrimaryKey aPrimaryKey)
			throws PersistenceException {
		// Checked before the try block, so this IllegalArgumentException reaches the caller
		// unwrapped.
		if (aPrimaryKey == null) {
			throw new IllegalArgumentException("primaryKey cannot be null");
		}
		StockMovementTypeDTO dto = null;
		try {
			Object[] args = populateFindByPrimaryKeyStatement(aTX, aPrimaryKey);
			List result = jdbctemplate.query(getFindByPrimaryKeyStatement(), args, getArgumentTypes(args),
					createRowMapper());
			// Only the first row is used; no match returns null rather than throwing.
			if (result.size() > 0) {
				dto = (StockMovementTypeDTO) result.iterator().next();
			}
			return dto;
		}
		catch (PersistenceException pe) {
			// A PersistenceException passes through unchanged; any other exception, including the
			// SQLException raised by ResultMapper, is logged and wrapped in a new
			// PersistenceException.
			throw pe;
		}
		catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
	}

	public String getFindByPrimaryKeyStatement() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ");
		sb.append("STMT_ID");
		sb.append(" ,");
		sb.append("STMT_CODE");
		sb.append(" ,");
		sb.append("STMT_NAME");
		sb.append(" ,");
		sb.append("STMT_PUBLISH");
		sb.append(" ,");
		sb.append("STMT_RECORD");
		sb.append(" ,");
		sb.append("STMT_CONST");
		sb.append(" ,");
		sb.append("LCOUNT");
		sb.append(" FROM STOCK_MVMT_TYPE");
		// The single placeholder is bound from populateFindByPrimaryKeyStatement.
		sb.append(" WHERE STMT_ID=?");
		return sb.toString();
	}

	public Object[] populateFindByPrimaryKeyStatement(ITransactionContext aTX, PrimaryKey aPrimaryKey)
			throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] args = new Object[1];
		int i = 0;

		// The key must be a SimplePrimaryKey; another PrimaryKey type fails the cast, and
		// findByPrimaryKey then wraps the ClassCastException as a PersistenceException.
		args[i++] = aPrimaryKey == null ? null : ((SimplePrimaryKey) aPrimaryKey).getId();
		return args;
	}

	/**
	 * If several rows share the constant, whichever the database returns first is used, since this
	 * statement has no ORDER BY.
	 */
	public StockMovementTypeDTO findByConst(ITransactionContext aTX, int aConst) throws PersistenceException {
		StockMovementTypeDTO dto = null;
		try {
			Object[] args = populateFindByConstStatement(aTX, aConst);
			List result = jdbctemplate.query(getFindByConstStatement(), args, getArgumentTypes(args),
					createRowMapper());
			if (result.size() > 0) {
				dto = (StockMovementTypeDTO) result.iterator().next();
			}
			return dto;
		}
		catch (PersistenceException pe) {
			throw pe;
		}
		catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
	}

	public String getFindByConstStatement() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ");
		sb.append("STMT_ID");
		sb.append(" ,");
		sb.append("STMT_CODE");
		sb.append(" ,");
		sb.append("STMT_NAME");
		sb.append(" ,");
		sb.append("STMT_PUBLISH");
		sb.append(" ,");
		sb.append("STMT_RECORD");
		sb.append(" ,");
		sb.append("STMT_CONST");
		sb.append(" ,");
		sb.append("LCOUNT");
		sb.append(" FROM STOCK_MVMT_TYPE");
		// The single placeholder is bound from populateFindByConstStatement.
		sb.append(" WHERE STMT_CONST=?");
		return sb.toString();
	}

	public Object[] populateFindByConstStatement(ITransactionContext aTX, int aConst) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] args = new Object[1];
		int i = 0;

		// The int constant is boxed as an Integer to form the one bind argument.
		args[i++] = new Integer(aConst);
		return args;
	}
}
