/*
 * Reads and writes PRODGP_STR_LINK rows and maps them to ProductGroupStructureLinkDTO objects.
 * Each row is joined on its child group id to PRODUCT_GROUP to get the code and name. Every finder
 * follows the same path: a public entry method checks its arguments, a populate method turns keys
 * and patterns into positional parameters, and a get...Statement method supplies SQL whose ?
 * markers take them in that order. Rows pass through ResultMapper to createDTO, which reads the
 * twelve selected columns by position. Updates and deletes match on the row id plus LCOUNT, so a
 * stale count changes no row.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * DAO component to control access to the DBMS for the
 * ProductGroupStructureLinkDTO entity.
 *
 */
public class ProductGroupStructureLinkDbDAO extends BaseDbDAO
                 implements IProductGroupStructureLinkDAO {

	public String getRequiredSchemaVersion () {
		return "3.40.0";
	}

	/**
	 * Builds one table element for PRODGP_STR_LINK that holds each field's current value next to
	 * its _OLD counterpart, so a reader can compare the two. Nullable keys and strings are written
	 * only when non-null. The can-be-ranged flag and the display sequence are written every time.
	 * The flag becomes 1 or 0, so true with an old value of false yields a PGSL_CAN_BE_RANGED of 1
	 * and a PGSL_CAN_BE_RANGED_OLD of 0. Any other entity type fails the cast with
	 * ClassCastException.
	 */
	public String getChangeXML (PersistenceEntity dto)
		throws UnsupportedMethodException {
		ProductGroupStructureLinkDTO productGroupStructureLinkDTO =
			(ProductGroupStructureLinkDTO)dto;
		
		StringBuffer buffer = new StringBuffer();
		// The action attribute comes straight from dto.getAction() and is appended unescaped,
		// inside single quotes.
		buffer.append("  <table name='PRODGP_STR_LINK' action='").append(
				dto.getAction()).append("'>\n");

		// A single reusable holder: each getter result is stored here and tested for null before
		// its element is appended, so absent values leave no empty element behind.
		Object o = null;
		
		// Keys go through StringBuffer.append(Object), so the element text is whatever the key's
		// toString produces.
		o = productGroupStructureLinkDTO.getPrimaryKey();	
		if(o != null ) buffer.append("    <PGSL_ID>").append(o).append("</PGSL_ID>\n");

		o = productGroupStructureLinkDTO.getOldPrimaryKey();	
		if(o != null) buffer.append("    <PGSL_ID_OLD>").append(o).append("</PGSL_ID_OLD>\n");

		// Flags are written without a null test and always appear, as 1 for true and 0 for false.
		buffer.append("    <PGSL_CAN_BE_RANGED>").append(productGroupStructureLinkDTO.getCanBeRanged() ? 1 : 0).append("</PGSL_CAN_BE_RANGED>\n");
		buffer.append("    <PGSL_CAN_BE_RANGED_OLD>").append(productGroupStructureLinkDTO.getOldCanBeRanged() ? 1 : 0).append("</PGSL_CAN_BE_RANGED_OLD>\n");

		o = productGroupStructureLinkDTO.getProductGroup();	
		if(o != null ) buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");

		o = productGroupStructureLinkDTO.getOldProductGroup();	
		if(o != null) buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");

		o = productGroupStructureLinkDTO.getProductGroupStructure();	
		if(o != null ) buffer.append("    <PSTR_ID>").append(o).append("</PSTR_ID>\n");

		o = productGroupStructureLinkDTO.getOldProductGroupStructure();	
		if(o != null) buffer.append("    <PSTR_ID_OLD>").append(o).append("</PSTR_ID_OLD>\n");

		o = productGroupStructureLinkDTO.getParent();	
		if(o != null ) buffer.append("    <PRGP_PARENT_ID>").append(o).append("</PRGP_PARENT_ID>\n");

		o = productGroupStructureLinkDTO.getOldParent();	
		if(o != null) buffer.append("    <PRGP_PARENT_ID_OLD>").append(o).append("</PRGP_PARENT_ID_OLD>\n");

		o = productGroupStructureLinkDTO.getChild();	
		if(o != null ) buffer.append("    <PRGP_CHILD_ID>").append(o).append("</PRGP_CHILD_ID>\n");

		o = productGroupStructureLinkDTO.getOldChild();	
		if(o != null) buffer.append("    <PRGP_CHILD_ID_OLD>").append(o).append("</PRGP_CHILD_ID_OLD>\n");

		// The display sequence is written without a null test, so both elements always appear,
		// even when the sequence was read from a NULL column as 0.
		buffer.append("    <PGSL_DISPLAY_SEQ>").append(productGroupStructureLinkDTO.getDisplaySequence()).append("</PGSL_DISPLAY_SEQ>\n");
		buffer.append("    <PGSL_DISPLAY_SEQ_OLD>").append(productGroupStructureLinkDTO.getOldDisplaySequence()).append("</PGSL_DISPLAY_SEQ_OLD>\n");

		o = productGroupStructureLinkDTO.getProductGroupType();	
		if(o != null ) buffer.append("    <PGPT_ID>").append(o).append("</PGPT_ID>\n");

		o = productGroupStructureLinkDTO.getOldProductGroupType();	
		if(o != null) buffer.append("    <PGPT_ID_OLD>").append(o).append("</PGPT_ID_OLD>\n");

		// createDTO sets only the current count and not the old one, so on a freshly read DTO
		// LCOUNT_OLD appears only if other code has set it.
		o = productGroupStructureLinkDTO.getLCount();	
		if(o != null ) buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");

		o = productGroupStructureLinkDTO.getOldLCount();	
		if(o != null) buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");

		// String fields pass through formatXML before appending, and the element is skipped when
		// that call returns null.
		o = formatXML(productGroupStructureLinkDTO.getProductGroupCode());	
		if(o != null ) buffer.append("    <PRGP_CODE>").append(o).append("</PRGP_CODE>\n");

		o = formatXML(productGroupStructureLinkDTO.getOldProductGroupCode());	
		if(o != null) buffer.append("    <PRGP_CODE_OLD>").append(o).append("</PRGP_CODE_OLD>\n");

		o = formatXML(productGroupStructureLinkDTO.getProductGroupName());	
		if(o != null ) buffer.append("    <PRGP_NAME>").append(o).append("</PRGP_NAME>\n");

		o = formatXML(productGroupStructureLinkDTO.getOldProductGroupName());	
		if(o != null) buffer.append("    <PRGP_NAME_OLD>").append(o).append("</PRGP_NAME_OLD>\n");

		// The merchandising level is filled only by the order-group query. The other queries
		// select a typed null in that column, so for their DTOs this depends on what formatXML
		// returns for null.
		o = formatXML(productGroupStructureLinkDTO.getMerchandisingLevel());	
		if(o != null ) buffer.append("    <MERCH_LEVEL>").append(o).append("</MERCH_LEVEL>\n");

		o = formatXML(productGroupStructureLinkDTO.getOldMerchandisingLevel());	
		if(o != null) buffer.append("    <MERCH_LEVEL_OLD>").append(o).append("</MERCH_LEVEL_OLD>\n");

		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * Creates an instance of a RowMapper.
	 * It is <b>very important</b> for this row mapper to be stateless.
	 * This is because it will be used in multiple threads.
	 */
	
	protected RowMapper createRowMapper ()
		throws SQLException, PersistenceException {
		// Builds a new mapper for each query this class runs. ResultMapper has no fields, so each
		// instance carries no state from one query to the next.
		return new ResultMapper();
	}

	/**
	 * Maps each result row to a DTO
	 */
	protected static final class ResultMapper implements RowMapper {
		/*
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
		 */
		public Object mapRow (ResultSet resultSet, int rowNumber)
			throws SQLException {
			// rowNumber is ignored, and each row maps on its own through createDTO. A
			// PersistenceException from DTO creation becomes an SQLException that keeps only the
			// message. Whatever the template lets through then reaches the callers' catch
			// (Exception) blocks and is wrapped again.
			try {
				return createDTO(resultSet);
			} catch (PersistenceException pe) {
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}
	
	/**
	 * Turns a nullable numeric id column into a key. Null stays null, so an empty foreign-key
	 * column gives a null reference rather than a key holding null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		if(id == null) return null;
		return new SimplePrimaryKey(id);
	}

	/**
	 * Reads columns strictly by position 1 to 12 in the shared SELECT order: id, can-be-ranged,
	 * group, structure, parent, child, display sequence, group type, LCOUNT, code, name,
	 * merchandising level. Adding or moving a selected column shifts every later read, so each
	 * SELECT in this class and this method must change together.
	 */
	protected static PersistenceEntity createDTO (ResultSet rs)
		throws SQLException, PersistenceException
	{
		// Starts from a blank DTO from the home's factory method, and every field below is then
		// set from the row.
		final ProductGroupStructureLinkDTO productGroupStructureLinkDTO = ProductGroupStructureLinkDTOHome.create();
		int index = 1;

		// Each old value is set to the value just read, so a freshly loaded DTO starts with no
		// differences between current and old fields.
		productGroupStructureLinkDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++))); 
		productGroupStructureLinkDTO.setOldPrimaryKey(productGroupStructureLinkDTO.getPrimaryKey());

		// getInt returns 0 for SQL NULL, so the flag is true only when the column holds exactly 1;
		// a stored 2 and a stored NULL both read as false.
		productGroupStructureLinkDTO.setCanBeRanged(rs.getInt(index++) == 1);	 
		productGroupStructureLinkDTO.setOldCanBeRanged(productGroupStructureLinkDTO.getCanBeRanged());

		// Group, structure, parent and child ids may each be NULL. simplePrimaryKey keeps that as
		// a null key rather than failing.
		productGroupStructureLinkDTO.setProductGroup(simplePrimaryKey(rs.getBigDecimal(index++))); 
		productGroupStructureLinkDTO.setOldProductGroup(productGroupStructureLinkDTO.getProductGroup());

		productGroupStructureLinkDTO.setProductGroupStructure(simplePrimaryKey(rs.getBigDecimal(index++))); 
		productGroupStructureLinkDTO.setOldProductGroupStructure(productGroupStructureLinkDTO.getProductGroupStructure());

		productGroupStructureLinkDTO.setParent(simplePrimaryKey(rs.getBigDecimal(index++))); 
		productGroupStructureLinkDTO.setOldParent(productGroupStructureLinkDTO.getParent());

		productGroupStructureLinkDTO.setChild(simplePrimaryKey(rs.getBigDecimal(index++))); 
		productGroupStructureLinkDTO.setOldChild(productGroupStructureLinkDTO.getChild());

		// A NULL display sequence also reads as 0 through getInt, so it cannot be told apart from
		// a stored 0.
		productGroupStructureLinkDTO.setDisplaySequence(rs.getInt(index++));	 
		productGroupStructureLinkDTO.setOldDisplaySequence(productGroupStructureLinkDTO.getDisplaySequence());

		productGroupStructureLinkDTO.setProductGroupType(simplePrimaryKey(rs.getBigDecimal(index++))); 
		productGroupStructureLinkDTO.setOldProductGroupType(productGroupStructureLinkDTO.getProductGroupType());

		// LCOUNT passes through minimiseScale and, unlike the other fields, gets no old-value copy
		// here.
		productGroupStructureLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));	 

		// Code and name come from the outer-joined PRODUCT_GROUP row, so they are null whenever
		// the link has no child or the child has no matching group.
		productGroupStructureLinkDTO.setProductGroupCode(rs.getString(index++));	 
		productGroupStructureLinkDTO.setOldProductGroupCode(productGroupStructureLinkDTO.getProductGroupCode());

		productGroupStructureLinkDTO.setProductGroupName(rs.getString(index++));	 
		productGroupStructureLinkDTO.setOldProductGroupName(productGroupStructureLinkDTO.getProductGroupName());

		// Column 12 is cast(null as integer) in most queries and MERCH_LEVEL only in the
		// order-group query. The value is therefore null for every DTO except those rows.
		productGroupStructureLinkDTO.setMerchandisingLevel(rs.getString(index++));	 
		productGroupStructureLinkDTO.setOldMerchandisingLevel(productGroupStructureLinkDTO.getMerchandisingLevel());

		// Marked loaded and persisted only after every field is set, so the DTO reports itself as
		// matching a stored row.
		productGroupStructureLinkDTO.setLoaded();
		productGroupStructureLinkDTO.setPersisted();
		return productGroupStructureLinkDTO;
	}

	/**
	 * Delegates to the base class implementation. The two methods below build the matching SQL and
	 * its single parameter.
	 */
	public PersistenceEntity fetchByPrimaryKey (
			ITransactionContext transactionContext,
			PrimaryKey primaryKey)
		throws PersistenceException {
		return fetchByPrimaryKeyImpl (transactionContext, primaryKey);
	}

	/**
	 * Selects the shared twelve-column list for one link by PGSL_ID. The LEFT OUTER JOIN on the
	 * child id keeps the link even when no PRODUCT_GROUP row matches, and in that case code and
	 * name come back null.
	 */
	public String getFetchByPrimaryKeyStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		// Placeholder for the twelfth column so createDTO's positional reads line up; it yields a
		// null merchandising level.
		sql += "cast(null as integer) ";
		sql += "";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " ";
		sql += "LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PGSL_ID = ?";
		return sql;
	}

	/**
	 * Binds the key's numeric id as the only parameter. A key that is not a SimplePrimaryKey fails
	 * the cast with ClassCastException. A null key binds NULL, which matches no row in an equality
	 * test.
	 */
	public Object[] populateFetchByPrimaryKeyStatement (
			ITransactionContext transactionContext,
			PrimaryKey primaryKey)
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[1];
		int i = 0;
		returnArray[i++] = (primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId());	
		return returnArray;
	}

	/**
	 * Returns links whose PRGP_ID equals the given group, wrapped in a RecordBlock. The SQL has no
	 * row limit, so every matching row is fetched and start and blockSize only label the block.
	 * Its last index is start + size - 1: start 1 with 4 rows gives 4, and start 1 with no rows
	 * gives 0.
	 */
	public RecordBlock searchByProductGroup (
			ITransactionContext transactionContext,
			PrimaryKey productGroup,
			int start, int blockSize )
		throws PersistenceException {

		// Validation runs before any database work. A start below 1 raises
		// InvalidStartRecordException, and a null key raises IllegalArgumentException instead of
		// running a query.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroup == null) {
			throw new IllegalArgumentException("productGroup cannot be null");
		}

		List results = new ArrayList();
		// Stays the shared EMPTY_BLOCK when blockSize is 0, and in that case no query is sent at
		// all.
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateSearchByProductGroupStatement (transactionContext,
					productGroup );
				// Argument types are derived by getArgumentTypes from the bound values themselves.
				// The mapper turns each row into a DTO, and the list keeps query order.
				results = this.jdbctemplate.query(
					getSearchByProductGroupStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				// A PersistenceException raised while building parameters passes through
				// unchanged, keeping its own type for the caller.
				throw pe;
			} catch (Exception sqle) {
				// Any other failure, such as the unchecked exception the template raises for an
				// SQL error, is logged and wrapped. Callers therefore see only
				// PersistenceException.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Same column list and join as the primary-key fetch, filtered on PRGP_ID. There is no ORDER
	 * BY, so row order is whatever the database returns.
	 */
	public String getSearchByProductGroupStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PRGP_ID = ?";
		return sql;
	}

	/**
	 * A single parameter, the group key's id, bound to the one ? in the WHERE clause.
	 */
	public Object[] populateSearchByProductGroupStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroup )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[1];
		int i = 0;
		returnArray[i++] = (productGroup == null ? null : ((SimplePrimaryKey)productGroup).getId());	
		return returnArray;
	}
	
	/**
	 * Same flow as searchByProductGroup but filtered on PSTR_ID. It returns every link in one
	 * structure, at every depth, in database order.
	 */
	public RecordBlock searchByProductGroupStructure (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			int start, int blockSize )
		throws PersistenceException {

		// The start check comes before the null check, so a call with both a bad start and a null
		// structure reports the start.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateSearchByProductGroupStructureStatement (transactionContext,
					productGroupStructure );
				results = this.jdbctemplate.query(
					getSearchByProductGroupStructureStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Filters only on PSTR_ID, so top-level links with a NULL parent come back together with
	 * nested ones.
	 */
	public String getSearchByProductGroupStructureStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ?";
		return sql;
	}

	/**
	 * Binds the structure key's id; the null branch cannot be reached from
	 * searchByProductGroupStructure, which rejects null first.
	 */
	public Object[] populateSearchByProductGroupStructureStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[1];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		return returnArray;
	}
	
	/**
	 * Finds links whose PRGP_PARENT_ID equals the given group. A null parent is rejected here, so
	 * links whose parent column is NULL are reached only through the parent-null queries.
	 */
	public RecordBlock searchByParent (
			ITransactionContext transactionContext,
			PrimaryKey parent,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (parent == null) {
			throw new IllegalArgumentException("parent cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateSearchByParentStatement (transactionContext,
					parent );
				results = this.jdbctemplate.query(
					getSearchByParentStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Filters on PRGP_PARENT_ID. The join still uses the child id, so the code and name in each
	 * row belong to the child group, not the parent.
	 */
	public String getSearchByParentStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PRGP_PARENT_ID = ?";
		return sql;
	}

	/**
	 * Binds the parent key's id as the single parameter for PRGP_PARENT_ID.
	 */
	public Object[] populateSearchByParentStatement (
			ITransactionContext transactionContext,
			PrimaryKey parent )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[1];
		int i = 0;
		returnArray[i++] = (parent == null ? null : ((SimplePrimaryKey)parent).getId());	
		return returnArray;
	}
	
	/**
	 * Finds every link that names the given group as child, across all structures. A group placed
	 * in three structures yields three rows.
	 */
	public RecordBlock searchByChild (
			ITransactionContext transactionContext,
			PrimaryKey child,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (child == null) {
			throw new IllegalArgumentException("child cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateSearchByChildStatement (transactionContext,
					child );
				results = this.jdbctemplate.query(
					getSearchByChildStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Filters on PRGP_CHILD_ID, the same column the join uses, so every returned row carries that
	 * one group's code and name, or nulls if it has no PRODUCT_GROUP row.
	 */
	public String getSearchByChildStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PRGP_CHILD_ID = ?";
		return sql;
	}

	/**
	 * Binds the child key's id for the single PRGP_CHILD_ID marker.
	 */
	public Object[] populateSearchByChildStatement (
			ITransactionContext transactionContext,
			PrimaryKey child )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[1];
		int i = 0;
		returnArray[i++] = (child == null ? null : ((SimplePrimaryKey)child).getId());	
		return returnArray;
	}
	
	/**
	 * Returns links whose PGPT_ID equals the given group type, across all structures, using the
	 * same validation and block rules as the other finders.
	 */
	public RecordBlock searchByProductGroupType (
			ITransactionContext transactionContext,
			PrimaryKey productGroupType,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupType == null) {
			throw new IllegalArgumentException("productGroupType cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateSearchByProductGroupTypeStatement (transactionContext,
					productGroupType );
				results = this.jdbctemplate.query(
					getSearchByProductGroupTypeStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Filters on PGPT_ID with no ordering, so rows arrive in database order.
	 */
	public String getSearchByProductGroupTypeStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PGPT_ID = ?";
		return sql;
	}

	/**
	 * Binds the group type key's id for the single PGPT_ID marker.
	 */
	public Object[] populateSearchByProductGroupTypeStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupType )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[1];
		int i = 0;
		returnArray[i++] = (productGroupType == null ? null : ((SimplePrimaryKey)productGroupType).getId());	
		return returnArray;
	}
	
	/**
	 * Lists top-level links of one structure whose child group code or name matches a pattern.
	 * Code and name must be non-null because the populate step turns them into LIKE patterns. An
	 * unknown search type raises UnknownSearchTypeException inside the try block.
	 */
	public RecordBlock searchByStructureParentNull (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			String productGroupCode, int codeSearchType,
			String productGroupName, int nameSearchType,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		// Both text arguments are checked even though only one needs to match. An empty string is
		// accepted and, with a contains search, becomes a match-everything pattern.
		if (productGroupCode == null) {
			throw new IllegalArgumentException("productGroupCode cannot be null");
		}
		if (productGroupName == null) {
			throw new IllegalArgumentException("productGroupName cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateSearchByStructureParentNullStatement (transactionContext,
					productGroupStructure, productGroupCode, codeSearchType, productGroupName, nameSearchType );
				results = this.jdbctemplate.query(
					getSearchByStructureParentNullStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Three parameters in order: structure id, code pattern, name pattern. UPPER on both sides of
	 * each LIKE makes the match case-insensitive. The CAST gives each bound string a declared
	 * VARCHAR type. Because of the OR, a name pattern of %% admits every row with a non-null name,
	 * whatever the code pattern is.
	 */
	public String getSearchByStructureParentNullStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		// Links whose child has no PRODUCT_GROUP row get NULL code and name from the outer join.
		// NULL LIKE anything is not true, so such links never pass the text filter below.
		sql += "AND pgsl.PRGP_PARENT_ID is NULL ";
		sql += "AND ( UPPER(prgp.PRGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ";
		sql += "      OR UPPER(prgp.PRGP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) )";
		// Sorted by display sequence, then by lowercased code, so ties in sequence fall back to
		// case-insensitive code order.
		sql += " ORDER BY ";
		sql += "pgsl.PGSL_DISPLAY_SEQ, ";
		sql += "LOWER(prgp.PRGP_CODE) ASC";
		return sql;
	}

	/**
	 * Builds three parameters. Each search type chooses how its text becomes a LIKE pattern: 0
	 * leaves it as given, 1 appends %, 2 prepends %, 3 does both. Code AB with type 1 binds AB%,
	 * and name tea with type 3 binds %tea%. Nothing escapes % or _ already in the text, so those
	 * keep their LIKE meaning.
	 */
	public Object[] populateSearchByStructureParentNullStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			String productGroupCode, int codeSearchType,
			String productGroupName, int nameSearchType )
		throws SQLException,
		UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object[] returnArray = new Object[3];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		// The code switch runs before the name switch, so a bad codeSearchType is reported even
		// when nameSearchType is also bad.
		switch(codeSearchType) {
			case 0: // exact match
				break;
			case 1: // starts with
				productGroupCode = productGroupCode + "%";
				break;
			case 2: // ends with
				productGroupCode = "%" + productGroupCode;
				break;
			case 3: // contains
				productGroupCode = "%" + productGroupCode + "%";
				break;
			default:
				// Any type outside 0 to 3 stops parameter building here, so no query runs.
				throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
		}
		returnArray[i++] = (productGroupCode);
		
		// The same mapping is applied to the name independently; the two types need not agree, for
		// example an exact code with a contains name.
		switch(nameSearchType) {
			case 0: // exact match
				break;
			case 1: // starts with
				productGroupName = productGroupName + "%";
				break;
			case 2: // ends with
				productGroupName = "%" + productGroupName;
				break;
			case 3: // contains
				productGroupName = "%" + productGroupName + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
		}
		returnArray[i++] = (productGroupName);
		
		return returnArray;
	}
	
	/**
	 * Like the parent-null search but with four parameters, and the parent argument is compared
	 * against the link's PRGP_ID column. Every key and text argument must be non-null. A blockSize
	 * of 0 still returns EMPTY_BLOCK without checking the search types.
	 */
	public RecordBlock searchByStructureAndParent (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey parent,
			String productGroupCode, int codeSearchType,
			String productGroupName, int nameSearchType,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (parent == null) {
			throw new IllegalArgumentException("parent cannot be null");
		}
		if (productGroupCode == null) {
			throw new IllegalArgumentException("productGroupCode cannot be null");
		}
		if (productGroupName == null) {
			throw new IllegalArgumentException("productGroupName cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateSearchByStructureAndParentStatement (transactionContext,
					productGroupStructure, parent, productGroupCode, codeSearchType, productGroupName, nameSearchType );
				results = this.jdbctemplate.query(
					getSearchByStructureAndParentStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Matches structure and PRGP_ID exactly, then applies the same case-insensitive code-or-name
	 * LIKE filter. Results are sorted by display sequence and then lowercased code.
	 */
	public String getSearchByStructureAndParentStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_ID = ? ";
		sql += "AND ( UPPER(prgp.PRGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ";
		sql += "      OR UPPER(prgp.PRGP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) )";
		sql += " ORDER BY ";
		sql += "pgsl.PGSL_DISPLAY_SEQ, ";
		sql += "LOWER(prgp.PRGP_CODE) ASC";
		return sql;
	}

	/**
	 * Four parameters in statement order: structure id, the parent argument's id bound to PRGP_ID,
	 * code pattern, name pattern. Pattern rules are the same as in the parent-null variant.
	 */
	public Object[] populateSearchByStructureAndParentStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey parent,
			String productGroupCode, int codeSearchType,
			String productGroupName, int nameSearchType )
		throws SQLException,
		UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object[] returnArray = new Object[4];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (parent == null ? null : ((SimplePrimaryKey)parent).getId());	
		// Code type is resolved first; code AB with type 2 binds %AB.
		switch(codeSearchType) {
			case 0: // exact match
				break;
			case 1: // starts with
				productGroupCode = productGroupCode + "%";
				break;
			case 2: // ends with
				productGroupCode = "%" + productGroupCode;
				break;
			case 3: // contains
				productGroupCode = "%" + productGroupCode + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
		}
		returnArray[i++] = (productGroupCode);
		
		// Name type is resolved second; a name with type 0 is bound unchanged and must match the
		// whole stored name, ignoring case.
		switch(nameSearchType) {
			case 0: // exact match
				break;
			case 1: // starts with
				productGroupName = productGroupName + "%";
				break;
			case 2: // ends with
				productGroupName = "%" + productGroupName;
				break;
			case 3: // contains
				productGroupName = "%" + productGroupName + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
		}
		returnArray[i++] = (productGroupName);
		
		return returnArray;
	}
	
	/**
	 * Returns all top-level links of a structure with no text filter. Unlike the search variant,
	 * links whose child is missing from PRODUCT_GROUP are kept, with null code and name.
	 */
	public RecordBlock fetchByStructureParentNull (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFetchByStructureParentNullStatement (transactionContext,
					productGroupStructure );
				results = this.jdbctemplate.query(
					getFetchByStructureParentNullStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Orders by display sequence and then lowercased code. Where the outer join gave a NULL code,
	 * its place among the others follows the database's NULL ordering.
	 */
	public String getFetchByStructureParentNullStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_PARENT_ID is NULL";
		sql += " ORDER BY ";
		sql += "pgsl.PGSL_DISPLAY_SEQ, ";
		sql += "LOWER(prgp.PRGP_CODE) ASC";
		return sql;
	}

	/**
	 * Binds only the structure id; the parent condition is fixed as IS NULL in the SQL and needs
	 * no parameter.
	 */
	public Object[] populateFetchByStructureParentNullStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[1];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		return returnArray;
	}
	
	/**
	 * Narrows the top-level query to one child, so for a given structure it returns the links that
	 * place that child at the top level, normally at most a few.
	 */
	public RecordBlock fetchByStructureParentNullAndChild (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey child,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (child == null) {
			throw new IllegalArgumentException("child cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFetchByStructureParentNullAndChildStatement (transactionContext,
					productGroupStructure, child );
				results = this.jdbctemplate.query(
					getFetchByStructureParentNullAndChildStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Three conditions, of which two are bound: structure id and child id, with the parent fixed
	 * as IS NULL between them in the text but not in the parameter list.
	 */
	public String getFetchByStructureParentNullAndChildStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_PARENT_ID is NULL ";
		sql += "AND pgsl.PRGP_CHILD_ID = ?";
		sql += " ORDER BY ";
		sql += "pgsl.PGSL_DISPLAY_SEQ, ";
		sql += "LOWER(prgp.PRGP_CODE) ASC";
		return sql;
	}

	/**
	 * Two parameters: structure id, then child id, matching the order of the ? markers.
	 */
	public Object[] populateFetchByStructureParentNullAndChildStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey child )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[2];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (child == null ? null : ((SimplePrimaryKey)child).getId());	
		return returnArray;
	}
	
	/**
	 * Returns the links of a structure whose PRGP_ID equals the parent argument, with no text
	 * filter. A null structure or parent is rejected before any query.
	 */
	public RecordBlock fetchByStructureAndParent (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey parent,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (parent == null) {
			throw new IllegalArgumentException("parent cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFetchByStructureAndParentStatement (transactionContext,
					productGroupStructure, parent );
				results = this.jdbctemplate.query(
					getFetchByStructureAndParentStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Same filter as the structure-and-parent search without the LIKE clauses, ordered by display
	 * sequence and then lowercased code.
	 */
	public String getFetchByStructureAndParentStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_ID = ?";
		sql += " ORDER BY ";
		sql += "pgsl.PGSL_DISPLAY_SEQ, ";
		sql += "LOWER(prgp.PRGP_CODE) ASC";
		return sql;
	}

	/**
	 * Structure id first, then the parent argument's id, which the SQL compares with PRGP_ID.
	 */
	public Object[] populateFetchByStructureAndParentStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey parent )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[2];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (parent == null ? null : ((SimplePrimaryKey)parent).getId());	
		return returnArray;
	}
	
	/**
	 * Requires all three keys and matches structure, group and parent exactly. Any null key is
	 * reported in argument order, structure first.
	 */
	public RecordBlock fetchByStructureGroupAndParent (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup,
			PrimaryKey parent,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (productGroup == null) {
			throw new IllegalArgumentException("productGroup cannot be null");
		}
		if (parent == null) {
			throw new IllegalArgumentException("parent cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFetchByStructureGroupAndParentStatement (transactionContext,
					productGroupStructure, productGroup, parent );
				results = this.jdbctemplate.query(
					getFetchByStructureGroupAndParentStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * No ORDER BY here, unlike the structure-and-parent fetch, so rows come back in database
	 * order.
	 */
	public String getFetchByStructureGroupAndParentStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_ID = ? ";
		sql += "AND pgsl.PRGP_PARENT_ID = ?";
		return sql;
	}

	/**
	 * Three parameters in the same order as the WHERE clause: structure, group, parent.
	 */
	public Object[] populateFetchByStructureGroupAndParentStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup,
			PrimaryKey parent )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[3];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (productGroup == null ? null : ((SimplePrimaryKey)productGroup).getId());	
		returnArray[i++] = (parent == null ? null : ((SimplePrimaryKey)parent).getId());	
		return returnArray;
	}
	
	/**
	 * Same as the previous fetch but with the child key in place of the parent. All three keys are
	 * required.
	 */
	public RecordBlock fetchByStructureGroupAndChild (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup,
			PrimaryKey child,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (productGroup == null) {
			throw new IllegalArgumentException("productGroup cannot be null");
		}
		if (child == null) {
			throw new IllegalArgumentException("child cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFetchByStructureGroupAndChildStatement (transactionContext,
					productGroupStructure, productGroup, child );
				results = this.jdbctemplate.query(
					getFetchByStructureGroupAndChildStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Filters on structure, group and child with no ordering. The join uses the same child id, so
	 * every row shares one code and name.
	 */
	public String getFetchByStructureGroupAndChildStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_ID = ? ";
		sql += "AND pgsl.PRGP_CHILD_ID = ?";
		return sql;
	}

	/**
	 * Binds structure, group and child ids in that order.
	 */
	public Object[] populateFetchByStructureGroupAndChildStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup,
			PrimaryKey child )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[3];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (productGroup == null ? null : ((SimplePrimaryKey)productGroup).getId());	
		returnArray[i++] = (child == null ? null : ((SimplePrimaryKey)child).getId());	
		return returnArray;
	}
	
	/**
	 * Returns a single DTO rather than a block: the first row for the structure and group whose
	 * child is NULL, or null when none matches. There are no start or blockSize arguments, so the
	 * query always runs. With several matches, the first is whichever the database returns first.
	 */
	public ProductGroupStructureLinkDTO fetchByStructureGroupAndChildNull (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup )
		throws PersistenceException {

		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (productGroup == null) {
			throw new IllegalArgumentException("productGroup cannot be null");
		}

		ProductGroupStructureLinkDTO dto = null;
		List results;

		try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFetchByStructureGroupAndChildNullStatement (transactionContext,
					productGroupStructure, productGroup );
				results = this.jdbctemplate.query(
					getFetchByStructureGroupAndChildNullStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				// Only the first mapped row is kept; the rest of the list is discarded.
				if (results.size() > 0) {
					dto = (ProductGroupStructureLinkDTO)(results.iterator().next());
				}
		} catch (PersistenceException pe) {
				throw pe;
		} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
		}

		return dto;
	}

	/**
	 * With PRGP_CHILD_ID NULL the join condition can never hold, so code and name are always null
	 * in these rows.
	 */
	public String getFetchByStructureGroupAndChildNullStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_ID = ? ";
		sql += "AND pgsl.PRGP_CHILD_ID IS NULL";
		return sql;
	}

	/**
	 * Two parameters, structure then group, for the two bound conditions; the child condition is
	 * fixed as IS NULL.
	 */
	public Object[] populateFetchByStructureGroupAndChildNullStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[2];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (productGroup == null ? null : ((SimplePrimaryKey)productGroup).getId());	
		return returnArray;
	}
	
	/**
	 * The most specific block query: structure, group, parent and child must all match and all
	 * four must be non-null. Links with a NULL parent or child can never be returned here.
	 */
	public RecordBlock fetchByStructureGroupParentAndChild (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup,
			PrimaryKey parent,
			PrimaryKey child,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (productGroup == null) {
			throw new IllegalArgumentException("productGroup cannot be null");
		}
		if (parent == null) {
			throw new IllegalArgumentException("parent cannot be null");
		}
		if (child == null) {
			throw new IllegalArgumentException("child cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFetchByStructureGroupParentAndChildStatement (transactionContext,
					productGroupStructure, productGroup, parent, child );
				results = this.jdbctemplate.query(
					getFetchByStructureGroupParentAndChildStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Four equality conditions and no ordering; the result is empty if any stored column in them
	 * is NULL.
	 */
	public String getFetchByStructureGroupParentAndChildStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_ID = ? ";
		sql += "AND pgsl.PRGP_PARENT_ID = ? ";
		sql += "AND pgsl.PRGP_CHILD_ID = ?";
		return sql;
	}

	/**
	 * Four parameters in the same order as the WHERE clause: structure, group, parent, child.
	 */
	public Object[] populateFetchByStructureGroupParentAndChildStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup,
			PrimaryKey parent,
			PrimaryKey child )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[4];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (productGroup == null ? null : ((SimplePrimaryKey)productGroup).getId());	
		returnArray[i++] = (parent == null ? null : ((SimplePrimaryKey)parent).getId());	
		returnArray[i++] = (child == null ? null : ((SimplePrimaryKey)child).getId());	
		return returnArray;
	}
	
	/**
	 * Returns every link in a structure whose PRGP_ID equals the given group, in database order.
	 * Both keys are required.
	 */
	public RecordBlock fetchByStructureAndGroup (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (productGroup == null) {
			throw new IllegalArgumentException("productGroup cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFetchByStructureAndGroupStatement (transactionContext,
					productGroupStructure, productGroup );
				results = this.jdbctemplate.query(
					getFetchByStructureAndGroupStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Two equality filters, structure and PRGP_ID, with no ordering clause.
	 */
	public String getFetchByStructureAndGroupStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_ID = ?";
		return sql;
	}

	/**
	 * Binds structure id then group id.
	 */
	public Object[] populateFetchByStructureAndGroupStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroup )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[2];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (productGroup == null ? null : ((SimplePrimaryKey)productGroup).getId());	
		return returnArray;
	}
	
	/**
	 * Single-result lookup of the link that places a child in a structure. It returns the first
	 * row or null, and both keys are required. There is no block handling, so the query runs on
	 * every call.
	 */
	public ProductGroupStructureLinkDTO findByStructureAndChild (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey child )
		throws PersistenceException {

		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (child == null) {
			throw new IllegalArgumentException("child cannot be null");
		}

		ProductGroupStructureLinkDTO dto = null;
		List results;

		try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFindByStructureAndChildStatement (transactionContext,
					productGroupStructure, child );
				results = this.jdbctemplate.query(
					getFindByStructureAndChildStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				// With several matching links only the first in database order is returned, since
				// the SQL has no ORDER BY.
				if (results.size() > 0) {
					dto = (ProductGroupStructureLinkDTO)(results.iterator().next());
				}
		} catch (PersistenceException pe) {
				throw pe;
		} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
		}

		return dto;
	}

	/**
	 * Matches structure and child only, at any depth, so the link found may be top-level or
	 * nested.
	 */
	public String getFindByStructureAndChildStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PRGP_CHILD_ID = ?";
		return sql;
	}

	/**
	 * Binds structure id then child id.
	 */
	public Object[] populateFindByStructureAndChildStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey child )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[2];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (child == null ? null : ((SimplePrimaryKey)child).getId());	
		return returnArray;
	}
	
	/**
	 * Text search within one structure restricted to a group type. Structure, type, code and name
	 * must all be non-null, and the search types follow the same 0 to 3 rules as the other pattern
	 * searches.
	 */
	public RecordBlock searchByStructureAndProductGroupType (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroupType,
			String productGroupCode, int codeSearchType,
			String productGroupName, int nameSearchType,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productGroupStructure == null) {
			throw new IllegalArgumentException("productGroupStructure cannot be null");
		}
		if (productGroupType == null) {
			throw new IllegalArgumentException("productGroupType cannot be null");
		}
		if (productGroupCode == null) {
			throw new IllegalArgumentException("productGroupCode cannot be null");
		}
		if (productGroupName == null) {
			throw new IllegalArgumentException("productGroupName cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateSearchByStructureAndProductGroupTypeStatement (transactionContext,
					productGroupStructure, productGroupType, productGroupCode, codeSearchType, productGroupName, nameSearchType );
				results = this.jdbctemplate.query(
					getSearchByStructureAndProductGroupTypeStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Filters on structure and group type, then applies the case-insensitive code-or-name LIKE
	 * clause. It orders only by lowercased code, without display sequence, unlike the other
	 * pattern searches.
	 */
	public String getSearchByStructureAndProductGroupTypeStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "pgsl.PGSL_ID,";
		sql += "pgsl.PGSL_CAN_BE_RANGED,";
		sql += "pgsl.PRGP_ID,";
		sql += "pgsl.PSTR_ID,";
		sql += "pgsl.PRGP_PARENT_ID,";
		sql += "pgsl.PRGP_CHILD_ID,";
		sql += "pgsl.PGSL_DISPLAY_SEQ,";
		sql += "pgsl.PGPT_ID,";
		sql += "pgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "cast(null as integer) ";
		sql += "FROM";
		sql += " ";
		sql += "PRODGP_STR_LINK pgsl";
		sql += " LEFT OUTER JOIN ";
		sql += "PRODUCT_GROUP prgp ";
		sql += "ON";
		sql += " (";
		sql += "pgsl.PRGP_CHILD_ID";
		sql += " = ";
		sql += "prgp.PRGP_ID";
		sql += ")";
		sql += " WHERE ";
		sql += "pgsl.PSTR_ID = ? ";
		sql += "AND pgsl.PGPT_ID = ? ";
		sql += "AND ( UPPER(prgp.PRGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ";
		sql += "      OR UPPER(prgp.PRGP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) )";
		sql += " ORDER BY ";
		sql += "LOWER(prgp.PRGP_CODE) ASC";
		return sql;
	}

	/**
	 * Four parameters: structure id, group type id, code pattern, name pattern. Code AB with type
	 * 3 binds %AB%.
	 */
	public Object[] populateSearchByStructureAndProductGroupTypeStatement (
			ITransactionContext transactionContext,
			PrimaryKey productGroupStructure,
			PrimaryKey productGroupType,
			String productGroupCode, int codeSearchType,
			String productGroupName, int nameSearchType )
		throws SQLException,
		UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object[] returnArray = new Object[4];
		int i = 0;
		returnArray[i++] = (productGroupStructure == null ? null : ((SimplePrimaryKey)productGroupStructure).getId());	
		returnArray[i++] = (productGroupType == null ? null : ((SimplePrimaryKey)productGroupType).getId());	
		// The code pattern is resolved before the name, so an unknown codeSearchType is reported
		// first.
		switch(codeSearchType) {
			case 0: // exact match
				break;
			case 1: // starts with
				productGroupCode = productGroupCode + "%";
				break;
			case 2: // ends with
				productGroupCode = "%" + productGroupCode;
				break;
			case 3: // contains
				productGroupCode = "%" + productGroupCode + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
		}
		returnArray[i++] = (productGroupCode);
		
		// The name pattern follows the same mapping; a name with type 1 binds name%.
		switch(nameSearchType) {
			case 0: // exact match
				break;
			case 1: // starts with
				productGroupName = productGroupName + "%";
				break;
			case 2: // ends with
				productGroupName = "%" + productGroupName;
				break;
			case 3: // contains
				productGroupName = "%" + productGroupName + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
		}
		returnArray[i++] = (productGroupName);
		
		return returnArray;
	}
	
	/**
	 * Looks up links by structure name instead of by key. The name is bound exactly as given, with
	 * no pattern handling. A blockSize of 0 returns EMPTY_BLOCK without querying.
	 */
	public RecordBlock fetchOrderGroupStructure (
			ITransactionContext transactionContext,
			String orderGroupName,
			int start, int blockSize )
		throws PersistenceException {

		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (orderGroupName == null) {
			throw new IllegalArgumentException("orderGroupName cannot be null");
		}

		List results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if(blockSize != 0) {
			try {
				// get the array of values to use as the statement parameters
				Object[] statementParameters = populateFetchOrderGroupStructureStatement (transactionContext,
					orderGroupName );
				results = this.jdbctemplate.query(
					getFetchOrderGroupStructureStatement(), statementParameters, getArgumentTypes(statementParameters),
					createRowMapper());
				recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/**
	 * Selects link columns from the structure named by the parameter. It then finds the same child
	 * group again in a second structure and takes that link's group-type level name as the twelfth
	 * column, MERCH_LEVEL. Every join is INNER, so a child without such a second link, or without
	 * a PRODUCT_GROUP row, is dropped. A child with several qualifying second links appears once
	 * per link.
	 */
	public String getFetchOrderGroupStructureStatement () {
		String sql = "";
		sql += "SELECT ";
		sql += "orderGroupPgsl.PGSL_ID,";
		sql += "orderGroupPgsl.PGSL_CAN_BE_RANGED,";
		sql += "orderGroupPgsl.PRGP_ID,";
		sql += "orderGroupPgsl.PSTR_ID,";
		sql += "orderGroupPgsl.PRGP_PARENT_ID,";
		sql += "orderGroupPgsl.PRGP_CHILD_ID,";
		sql += "orderGroupPgsl.PGSL_DISPLAY_SEQ,";
		sql += "orderGroupPgsl.PGPT_ID,";
		sql += "orderGroupPgsl.LCOUNT,";
		sql += "prgp.PRGP_CODE,";
		sql += "prgp.PRGP_NAME,";
		sql += "merchPGPT.pgpt_level_name ";
		sql += "AS ";
		sql += "MERCH_LEVEL ";
		sql += " FROM ";
		sql += "PRODGP_STRUCTURE orderGroupPSTR ";
		sql += "        INNER JOIN PRODGP_STR_LINK orderGroupPGSL ON orderGroupPSTR.pstr_id = orderGroupPGSL.pstr_id ";
		// Restricts the first structure to pstr_constant 18 and to the requested name, matched by
		// plain equality.
		sql += "                                                 AND orderGroupPSTR.pstr_constant = 18 ";
		sql += "                                                 AND orderGroupPSTR.pstr_name = ? ";
		sql += "        INNER JOIN PRODUCT_GROUP PRGP ";
		sql += "            ON orderGroupPGSL.prgp_child_id = PRGP.prgp_id ";
		sql += "        INNER JOIN PRODGP_STR_LINK merchPGSL ";
		sql += "     ON merchPGSL.prgp_child_id = orderGroupPGSL.prgp_child_id ";
		sql += "        INNER JOIN PRODGP_STRUCTURE merchPSTR ";
		sql += "    ON merchPGSL.pstr_id = merchPSTR.pstr_id ";
		// The second structure must have pstr_constant 1 and pstr_is_live 1; only links in such
		// structures supply the level name.
		sql += "                                                 AND merchPSTR.pstr_constant = 1 ";
		sql += "                                                 AND merchPSTR.pstr_is_live = 1 ";
		sql += "        INNER JOIN PROD_GROUP_TYPE merchPGPT ";
		sql += "     ON merchPGSL.pgpt_id = merchPGPT.pgpt_id ";
		// Sorted by the link's PRGP_ID and then by code exactly as stored, not lowercased as in
		// the other queries.
		sql += "ORDER BY ";
		sql += "orderGroupPGSL.prgp_id, ";
		sql += "PRGP.prgp_code";
		return sql;
	}

	/**
	 * The single parameter is the structure name itself; no null check is repeated here because
	 * the entry method already rejects null.
	 */
	public Object[] populateFetchOrderGroupStructureStatement (
			ITransactionContext transactionContext,
			String orderGroupName )
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = new Object[1];
		int i = 0;
		returnArray[i++] = (orderGroupName);
		return returnArray;
	}
	
	/**
	 * Runs update statement 1 through the base class implementation. The two methods below supply
	 * its SQL and parameters.
	 */
	public PersistenceEntity update (
			ITransactionContext transactionContext,
			PersistenceEntity dto )
		throws PersistenceException {
		dto = updateImpl (transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Writes all eight stored columns from the DTO and raises LCOUNT by one in the database. The
	 * WHERE clause matches both PGSL_ID and the DTO's LCOUNT, so if another writer has already
	 * raised the count, the update touches no row. Any statement number other than 1 throws Error.
	 */
	public String getUpdateStatement (int statementNumber) {
		switch (statementNumber) {
			case 1:
				String sql = "";
				sql += "UPDATE ";
				sql += "PRODGP_STR_LINK ";
				sql += "SET ";
				sql += "PGSL_ID=?,";
				sql += "PGSL_CAN_BE_RANGED=?,";
				sql += "PRGP_ID=?,";
				sql += "PSTR_ID=?,";
				sql += "PRGP_PARENT_ID=?,";
				sql += "PRGP_CHILD_ID=?,";
				sql += "PGSL_DISPLAY_SEQ=?,";
				sql += "PGPT_ID=?,";
				// Incremented in SQL rather than bound, so the new count is always the stored
				// count plus one; a stored 3 becomes 4.
				sql += "LCOUNT=LCOUNT+1 ";
				sql += "WHERE ";
				sql += "PGSL_ID = ? ";
				sql += "AND LCOUNT = ?";
				return sql;
			default:
				throw new Error ("Invalid statement number");
		}
	}

	/**
	 * Ten parameters: eight SET values in column order, then id and LCOUNT for the WHERE clause.
	 * The DTO is marked persisted while its parameters are built, before the statement runs. An
	 * unknown statement number raises SQLException, unlike the Error thrown by getUpdateStatement.
	 */
	public Object[] populateUpdateStatement (
			ITransactionContext transactionContext,
			PersistenceEntity dto,
			int statementNumber)
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = null;
		switch (statementNumber) {
			case 1:
				returnArray = new Object[10];
				ProductGroupStructureLinkDTO productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) dto;

				int i = 0;
				// The id is bound first for PGSL_ID=?, writing back the same value it is matched
				// on below.
				returnArray[i++] = (productGroupStructureLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getPrimaryKey()).getId());	
				// Convert boolean to Boolean
				returnArray[i++] = new Boolean(productGroupStructureLinkDTO.getCanBeRanged());
				
				// Key fields bind the raw id or NULL. A null parent, for example, stores NULL in
				// PRGP_PARENT_ID, which the parent-null queries then find.
				returnArray[i++] = (productGroupStructureLinkDTO.getProductGroup() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getProductGroup()).getId());	
				returnArray[i++] = (productGroupStructureLinkDTO.getProductGroupStructure() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getProductGroupStructure()).getId());	
				returnArray[i++] = (productGroupStructureLinkDTO.getParent() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getParent()).getId());	
				returnArray[i++] = (productGroupStructureLinkDTO.getChild() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getChild()).getId());	
				// Convert int to Integer
				returnArray[i++] = new Integer(productGroupStructureLinkDTO.getDisplaySequence());
				returnArray[i++] = (productGroupStructureLinkDTO.getProductGroupType() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getProductGroupType()).getId());	
				// Second use of the id, this time for the WHERE clause.
				returnArray[i++] = (productGroupStructureLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getPrimaryKey()).getId());	
				// The DTO's current LCOUNT is bound as the expected stored count; this method does
				// not increment it on the DTO.
				returnArray[i++] = productGroupStructureLinkDTO.getLCount();
				// set all put fields as persisted
				dto.setPersisted();
				break;
			default:
				throw new SQLException ("Invalid statement number");
		}
		return returnArray;
	}

	/**
	 * Runs insert statement 1 through the base class create implementation and returns the DTO it
	 * yields.
	 */
	public PersistenceEntity create (
			ITransactionContext transactionContext,
			PersistenceEntity dto )
		throws PersistenceException {
		dto = createImpl (transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Inserts all nine columns from bound values, LCOUNT included, so a new row's starting count
	 * comes from the DTO rather than a database default. Any statement number other than 1 throws
	 * Error.
	 */
	public String getCreateStatement (int statementNumber) {
		switch (statementNumber) {
			case 1:
				String sql = "";
				sql += "INSERT INTO ";
				sql += "PRODGP_STR_LINK ";
				sql += "( ";
				sql += "PGSL_ID,";
				sql += "PGSL_CAN_BE_RANGED,";
				sql += "PRGP_ID,";
				sql += "PSTR_ID,";
				sql += "PRGP_PARENT_ID,";
				sql += "PRGP_CHILD_ID,";
				sql += "PGSL_DISPLAY_SEQ,";
				sql += "PGPT_ID,";
				sql += "LCOUNT";
				sql += ")";
				sql += "VALUES";
				sql += "(";
				sql += "?,";
				sql += "?,";
				sql += "?,";
				sql += "?,";
				sql += "?,";
				sql += "?,";
				sql += "?,";
				sql += "?,";
				sql += "?";
				sql += ")";
				return sql;
			default:
				throw new Error ("Invalid statement number");
		}
	}

	/**
	 * Sets the DTO's key from getPrimaryKey. populateCreateStatement reads the key from the DTO,
	 * so it has an id to bind only after this has run. Unknown statement numbers raise
	 * PersistenceException.
	 */
	protected void populateDTOWithPrimaryKey (
			ITransactionContext transactionContext,
			PersistenceEntity dto,
			int statementNumber)
		throws PersistenceException {
		switch (statementNumber) {
			case 1:
		        ((ProductGroupStructureLinkDTO)dto).setPrimaryKey (getPrimaryKey(transactionContext, dto, statementNumber));
				break;
			default:
				throw new PersistenceException ("Invalid statement number");
		}
	}

	/**
	 * Draws the next id through the base class getNextDatabaseId using the PRODGP_STR_LINK_SEQ
	 * name. Any statement number other than 1 raises PersistenceException.
	 */
	protected PrimaryKey getPrimaryKey (
			ITransactionContext transactionContext,
			PersistenceEntity dto,
			int statementNumber)
		throws PersistenceException {
		switch (statementNumber) {
			case 1:
				return getNextDatabaseId(transactionContext, "PRODGP_STR_LINK_SEQ");
			default:
				throw new PersistenceException ("Invalid statement number");
		}
	}

	/**
	 * Nine parameters in the INSERT column order. LCount is reset on the DTO to Constants.ZERO
	 * before binding, so the DTO and the new row start with the same count whatever the DTO held
	 * before. Later updates and deletes match on that value.
	 */
	public Object[] populateCreateStatement (
			ITransactionContext transactionContext,
			PersistenceEntity dto,
			int statementNumber)
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = null;
		switch (statementNumber) {
			case 1:
				returnArray = new Object[9];
				ProductGroupStructureLinkDTO productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) dto;

				int i = 0;
				productGroupStructureLinkDTO.setLCount(Constants.ZERO);
				returnArray[i++] = (productGroupStructureLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getPrimaryKey()).getId());	
				// Convert boolean to Boolean
				returnArray[i++] = new Boolean(productGroupStructureLinkDTO.getCanBeRanged());
				
				// Nullable keys bind NULL when unset, so a link can be inserted without a parent,
				// child or type.
				returnArray[i++] = (productGroupStructureLinkDTO.getProductGroup() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getProductGroup()).getId());	
				returnArray[i++] = (productGroupStructureLinkDTO.getProductGroupStructure() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getProductGroupStructure()).getId());	
				returnArray[i++] = (productGroupStructureLinkDTO.getParent() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getParent()).getId());	
				returnArray[i++] = (productGroupStructureLinkDTO.getChild() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getChild()).getId());	
				// Convert int to Integer
				returnArray[i++] = new Integer(productGroupStructureLinkDTO.getDisplaySequence());
				returnArray[i++] = (productGroupStructureLinkDTO.getProductGroupType() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getProductGroupType()).getId());	
				// Reads the count set at the start of this case, so this always binds
				// Constants.ZERO.
				returnArray[i++] = productGroupStructureLinkDTO.getLCount();
				break;
			default:
				// An unknown statement number raises PersistenceException, and the setPersisted
				// call below is then never reached.
				throw new PersistenceException ("Invalid statement number");
		}
		// set all put fields as persisted
		dto.setPersisted();
		return returnArray;
	}

	/**
	 * Runs delete statement 1 through the base class implementation, which takes its SQL and
	 * parameters from the two methods below.
	 */
	public void delete (
			ITransactionContext transactionContext,
			PersistenceEntity dto)
		throws PersistenceException {
		deleteImpl (transactionContext, dto, 1);
	}

	/**
	 * Deletes the row with the DTO's id only when its LCOUNT still equals the DTO's count, so a
	 * row changed since the DTO was read is left in place. Unknown statement numbers throw Error.
	 */
	public String getDeleteStatement (int statementNumber) {
		switch (statementNumber) {
			case 1:
				String sql = "";
				sql += "DELETE ";
				sql += "FROM ";
				sql += "PRODGP_STR_LINK ";
				sql += "WHERE ";
				sql += "PGSL_ID = ? ";
				sql += "AND LCOUNT = ?";
				return sql;
			default:
				throw new Error ("Invalid statement number");
		}
	}

	/**
	 * Two parameters, id then LCOUNT, matching the WHERE clause order. Unlike the create and
	 * update builders, this one does not mark the DTO persisted.
	 */
	public Object[] populateDeleteStatement (
			ITransactionContext transactionContext,
			PersistenceEntity dto,
			int statementNumber)
		throws SQLException,
		UnsupportedMethodException, PersistenceException {
		Object[] returnArray = null;
		switch (statementNumber) {
			case 1:
				returnArray = new Object[2];
				ProductGroupStructureLinkDTO productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) dto;

				int i = 0;
				returnArray[i++] = (productGroupStructureLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)productGroupStructureLinkDTO.getPrimaryKey()).getId());	
				// Binds the LCOUNT object as is. A null count binds NULL, and LCOUNT = NULL is
				// never true in SQL, so in that case no row would be deleted.
				returnArray[i++] = productGroupStructureLinkDTO.getLCount();
				break;
			default:
				// An unknown statement number raises SQLException here, matching the update
				// builder rather than the create builder.
				throw new SQLException ("Invalid statement number");
		}
		return returnArray;
	}

}
