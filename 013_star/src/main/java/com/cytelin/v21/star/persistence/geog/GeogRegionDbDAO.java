/*
 * Maps rows of the GEOG_REGION table to GeogRegionDTO objects and back, on top of the shared JDBC
 * plumbing inherited from BaseDbDAO. Reads go through Spring's JdbcTemplate: each query selects
 * the same eleven columns in the same order, and ResultMapper hands every row to createDTO, which
 * reads them by position. Writes come in pairs of a statement-text method and a populate method,
 * numbered by statement 1, whose parameter arrays must line up with the placeholders. The LCOUNT
 * column acts as a row version: inserts start it at zero, updates add one in both the row and the
 * DTO, and updates and deletes only touch a row whose stored LCOUNT equals the DTO's. getChangeXML
 * renders the current and old values of a DTO as an XML fragment.
 */
package com.cytelin.v21.star.persistence.geog;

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
import java.util.Iterator;
import java.util.List;

/**
 * The DAO implementation.
 */
public class GeogRegionDbDAO extends BaseDbDAO implements IGeogRegionDAO
{
	/**
	 * Returns a fixed string rather than anything read from the database.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/**
	 * Builds one table element whose action attribute comes from the entity, then one child
	 * element per column for the current value and one with an _OLD suffix for the old value. Any
	 * child whose value is null is left out entirely. String fields go through formatXML first,
	 * while keys and LCount are appended by their own toString. Throws ClassCastException if the
	 * entity is not a GeogRegionDTO.
	 */
	public String getChangeXML(PersistenceEntity changedEntity) throws UnsupportedMethodException
	{
		GeogRegionDTO dto = (GeogRegionDTO)changedEntity;
		Object o;
		StringBuffer buff = new StringBuffer();
		buff.append("  <table name='GEOG_REGION' action='").append(changedEntity.getAction()).append("'>\n");
 		o = null;
 		o = dto.getPrimaryKey();
 		if (o != null)
 		{
    			buff.append("    <GEOR_ID>").append(o).append("</GEOR_ID>\n");
   		}
 		o = dto.getOldPrimaryKey();
 		if (o != null)
 		{
    			buff.append("    <GEOR_ID_OLD>").append(o).append("</GEOR_ID_OLD>\n");
   		}
 		// Only the text columns pass through formatXML, and the element is skipped when
 		// formatXML's result is null.
 		o = formatXML(dto.getCode());
 		if (o != null)
 		{
    			buff.append("    <GEOR_CODE>").append(o).append("</GEOR_CODE>\n");
   		}
 		o = formatXML(dto.getOldCode());
 		if (o != null)
 		{
    			buff.append("    <GEOR_CODE_OLD>").append(o).append("</GEOR_CODE_OLD>\n");
   		}
 		o = formatXML(dto.getName());
 		if (o != null)
 		{
    			buff.append("    <GEOR_NAME>").append(o).append("</GEOR_NAME>\n");
   		}
 		o = formatXML(dto.getOldName());
 		if (o != null)
 		{
    			buff.append("    <GEOR_NAME_OLD>").append(o).append("</GEOR_NAME_OLD>\n");
   		}
 		o = dto.getGeogRegionType();
 		if (o != null)
 		{
    			buff.append("    <GRT_ID>").append(o).append("</GRT_ID>\n");
   		}
 		o = dto.getOldGeogRegionType();
 		if (o != null)
 		{
    			buff.append("    <GRT_ID_OLD>").append(o).append("</GRT_ID_OLD>\n");
   		}
 		o = dto.getParent();
 		if (o != null)
 		{
    			buff.append("    <GEOR_PARENT_ID>").append(o).append("</GEOR_PARENT_ID>\n");
   		}
 		o = dto.getOldParent();
 		if (o != null)
 		{
    			buff.append("    <GEOR_PARENT_ID_OLD>").append(o).append("</GEOR_PARENT_ID_OLD>\n");
   		}
 		o = formatXML(dto.getDescription());
 		if (o != null)
 		{
    			buff.append("    <GEOR_DESC>").append(o).append("</GEOR_DESC>\n");
   		}
 		o = formatXML(dto.getOldDescription());
 		if (o != null)
 		{
    			buff.append("    <GEOR_DESC_OLD>").append(o).append("</GEOR_DESC_OLD>\n");
   		}
 		o = formatXML(dto.getFlagThumbUrl());
 		if (o != null)
 		{
    			buff.append("    <GEOR_FLG_URL_THUMB>").append(o).append("</GEOR_FLG_URL_THUMB>\n");
   		}
 		o = formatXML(dto.getOldFlagThumbUrl());
 		if (o != null)
 		{
    			buff.append("    <GEOR_FLG_URL_THUMB_OLD>").append(o).append("</GEOR_FLG_URL_THUMB_OLD>\n");
   		}
 		o = formatXML(dto.getFlagUrl());
 		if (o != null)
 		{
    			buff.append("    <GEOR_FLG_URL_FULL>").append(o).append("</GEOR_FLG_URL_FULL>\n");
   		}
 		o = formatXML(dto.getOldFlagUrl());
 		if (o != null)
 		{
    			buff.append("    <GEOR_FLG_URL_FULL_OLD>").append(o).append("</GEOR_FLG_URL_FULL_OLD>\n");
   		}
 		o = dto.getDefaultLang();
 		if (o != null)
 		{
    			buff.append("    <GEOR_DEF_LNGT_ID>").append(o).append("</GEOR_DEF_LNGT_ID>\n");
   		}
 		o = dto.getOldDefaultLang();
 		if (o != null)
 		{
    			buff.append("    <GEOR_DEF_LNGT_ID_OLD>").append(o).append("</GEOR_DEF_LNGT_ID_OLD>\n");
   		}
 		o = formatXML(dto.getPostcodeMask());
 		if (o != null)
 		{
    			buff.append("    <GEOR_PCODE_FORMAT>").append(o).append("</GEOR_PCODE_FORMAT>\n");
   		}
 		o = formatXML(dto.getOldPostcodeMask());
 		if (o != null)
 		{
    			buff.append("    <GEOR_PCODE_FORMAT_OLD>").append(o).append("</GEOR_PCODE_FORMAT_OLD>\n");
   		}
 		// LCount is a BigDecimal, so it is written by its toString with no formatXML step.
 		o = dto.getLCount();
 		if (o != null)
 		{
    			buff.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
   		}
 		o = dto.getOldLCount();
 		if (o != null)
 		{
    			buff.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
   		}
		// The closing tag is always written, so a DTO with every value null still yields an empty
		// but complete table element.
		buff.append("  </table>\n");

		return buff.toString();
	}

	/**
	 * A fresh ResultMapper is created for each query; the mapper holds no state.
	 */
	protected org.springframework.jdbc.core.RowMapper createRowMapper()
		throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper contract. mapRow may only throw SQLException, so a
	 * PersistenceException from createDTO is rethrown as SQLException. Only its message is carried
	 * into the new exception.
	 */
	protected final static class ResultMapper implements org.springframework.jdbc.core.RowMapper
	{
		public Object mapRow(ResultSet rs, int rowNum)
			throws SQLException
		{
			try
			{
				return GeogRegionDbDAO.createDTO(rs);
			}
			catch (PersistenceException persistenceException)
			{
				throw new SQLException("Problem populating result: "+persistenceException.getMessage());
			}
		}
	}

	/**
	 * A null column value stays null instead of becoming a key that wraps null. This matters for
	 * nullable foreign keys such as the region type, parent and default language, which would
	 * otherwise look set in getChangeXML and in the populate methods.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal sqlID)
	{
		if (sqlID == null)
		{
			return null;
		}
		return new SimplePrimaryKey(sqlID);
	}

	/**
	 * Reads a row by column position, in the SELECT order: 1 GEOR_ID, 2 code, 3 name, 4 GRT_ID, 5
	 * parent, 6 description, 7 thumbnail URL, 8 full URL, 9 default language, 10 postcode format,
	 * 11 LCOUNT. Each old value is set to the freshly read current value, so a just-loaded DTO has
	 * no differences between the two.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
		throws SQLException, PersistenceException
	{
		// The counter advances after every read, so adding, removing or reordering a column in any
		// SELECT below needs the same change here.
		int column = 1;
		GeogRegionDTO dto = GeogRegionDTOHome.create();

		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(column++)));
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setCode(rs.getString(column++));
		dto.setOldCode(dto.getCode());
		dto.setName(rs.getString(column++));
		dto.setOldName(dto.getName());
		dto.setGeogRegionType(simplePrimaryKey(rs.getBigDecimal(column++)));
		dto.setOldGeogRegionType(dto.getGeogRegionType());
		dto.setParent(simplePrimaryKey(rs.getBigDecimal(column++)));
		dto.setOldParent(dto.getParent());
		dto.setDescription(rs.getString(column++));
		dto.setOldDescription(dto.getDescription());
		dto.setFlagThumbUrl(rs.getString(column++));
		dto.setOldFlagThumbUrl(dto.getFlagThumbUrl());
		dto.setFlagUrl(rs.getString(column++));
		dto.setOldFlagUrl(dto.getFlagUrl());
		dto.setDefaultLang(simplePrimaryKey(rs.getBigDecimal(column++)));
		dto.setOldDefaultLang(dto.getDefaultLang());
		dto.setPostcodeMask(rs.getString(column++));
		dto.setOldPostcodeMask(dto.getPostcodeMask());
		// LCOUNT is the only non-key numeric column; it passes through BaseDbDAO.minimiseScale
		// before being stored and copied into the old value.
		dto.setLCount(BaseDbDAO.minimiseScale(rs.getBigDecimal(column++)));
		dto.setOldLCount(dto.getLCount());

		// These flags are set only after every column has been read, so a failure part-way through
		// a row never returns a flagged DTO.
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}


	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
		throws PersistenceException
	{
	    	return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

    	public String getFetchByPrimaryKeyStatement()
    	{
    		// This column list matches createDTO's positional reads and is the same in every
    		// SELECT in this class.
    		String fetchStmt = "SELECT geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,geor.GRT_ID,geor.GEOR_PARENT_ID,geor.GEOR_DESC,geor.GEOR_FLG_URL_THUMB,geor.GEOR_FLG_URL_FULL,geor.GEOR_DEF_LNGT_ID,geor.GEOR_PCODE_FORMAT,geor.LCOUNT FROM GEOG_REGION geor WHERE geor.GEOR_ID = ?";
    		return fetchStmt;
    	}

    	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext fetchTransactionContext, PrimaryKey primaryKey)
    	throws SQLException,UnsupportedMethodException, PersistenceException
    	{
		Object[] params = new Object[1];
		int paramIndex = 0;
		// A null key binds a single null; in SQL, GEOR_ID = NULL matches no row. Any key that is
		// not a SimplePrimaryKey fails the cast with ClassCastException.
		params[paramIndex++] = (primaryKey==null?null:((SimplePrimaryKey)primaryKey).getId());
		return params;
    	}

	/**
	 * Rejects a null code before any query. Runs an exact-match query and returns the first row,
	 * or null when nothing matches. The statement has no ORDER BY, so if several rows share a code
	 * the one returned is whichever the database lists first. A PersistenceException passes
	 * through unchanged; any other exception is logged and wrapped in a new PersistenceException.
	 */
	public GeogRegionDTO fetchByCode(ITransactionContext transactionContext, String iThis)
		throws PersistenceException
	{
		if (iThis == null)
		{
			throw new IllegalArgumentException("code cannot be null");
		}

    		GeogRegionDTO dto = null;
		try
		{
			Object[] params = populateFetchByCodeStatement(transactionContext,iThis);
			java.util.List resultList = jdbctemplate.query(getFetchByCodeStatement(),
				params, getArgumentTypes(params), createRowMapper());

			if (resultList.size() > 0)
			{
				Iterator resultIter = resultList.iterator();
				dto = (GeogRegionDTO) resultIter.next();
			}
		}
		catch (PersistenceException persistenceException)
		{
		    throw persistenceException;
		}
		catch (Exception exception)
		{
			log.error("Caught Exception", exception);
			throw new PersistenceException ("Caught exception", exception);
		}
		return dto;
    	}

	public String getFetchByCodeStatement()
    	{
    		// Plain equality on the code, unlike the upper-cased LIKE used by the search
    		// statements.
    		String fetchStmt = "SELECT geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,geor.GRT_ID,geor.GEOR_PARENT_ID,geor.GEOR_DESC,geor.GEOR_FLG_URL_THUMB,geor.GEOR_FLG_URL_FULL,geor.GEOR_DEF_LNGT_ID,geor.GEOR_PCODE_FORMAT,geor.LCOUNT FROM GEOG_REGION geor WHERE geor.GEOR_CODE = ?";
    		return fetchStmt;
    	}

    	public Object[] populateFetchByCodeStatement(ITransactionContext fetchTransactionContext,
    		String iThis) throws SQLException,UnsupportedMethodException,
    	    	PersistenceException
    	{
		Object[] params = new Object[1];
		int paramIndex = 0;
		params[paramIndex++] = iThis;
		return params;
    	}

	/**
	 * Requires start of at least 1 and a non-null code. When records is 0 it returns
	 * RecordBlock.EMPTY_BLOCK without querying; only 0 is checked, so any other value, negative
	 * included, runs the query. The SQL has no row limit: every matching row is fetched, and start
	 * and records are only handed to the RecordBlock constructor.
	 */
	public RecordBlock searchByCode(ITransactionContext transactionContext, String code, int codeSearch,
		int start, int records)
		throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1") ;
		}
		if (code == null)
		{
			throw new IllegalArgumentException("code cannot be null");
		}

		List entityList = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		if (records != 0)
		{
			try
			{
    				Object[] params = populateSearchByCodeStatement(transactionContext,
    				    code, codeSearch);

				entityList = jdbctemplate.query(getSearchByCodeStatement(),
				params, getArgumentTypes(params), createRowMapper());
				// The last argument is the number of the final row in the block. For example,
				// start 1 with 5 rows gives 1 + 5 - 1 = 5, while start 1 with no rows gives 0.
				recordBlock = new RecordBlock(entityList, start, records,
				0, (start + entityList.size() - 1));
			}
			catch (PersistenceException persistenceException)
			{
			    throw persistenceException;
			}
			catch (Exception exception)
			{
				log.error("Caught Exception", exception);
				throw new PersistenceException ("Caught exception", exception);
			}
		}
        	return recordBlock;
    	}

    	public String getSearchByCodeStatement()
    	{
    		// The match ignores case because both sides are upper-cased, and the bound value is
    		// cast to VARCHAR(50). Results are sorted by code. Percent or underscore characters
    		// inside the caller's text are not escaped, so they act as LIKE wildcards too.
    		String searchStmt = "SELECT geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,geor.GRT_ID,geor.GEOR_PARENT_ID,geor.GEOR_DESC,geor.GEOR_FLG_URL_THUMB,geor.GEOR_FLG_URL_FULL,geor.GEOR_DEF_LNGT_ID,geor.GEOR_PCODE_FORMAT,geor.LCOUNT FROM GEOG_REGION geor WHERE UPPER(geor.GEOR_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY geor.GEOR_CODE ASC";
		return searchStmt;
   	}

    	public Object[] populateSearchByCodeStatement(ITransactionContext searchTransactionContext,
    		String code, int codeSearch)
    		throws SQLException, UnsupportedMethodException,
    	       	PersistenceException, UnknownSearchTypeException
    	{
    		Object[] params = new Object[1];
		int paramIndex = 0;
		// Turns the search mode into a LIKE pattern. With "FR", mode 0 keeps "FR", 1 gives "FR%"
		// (starts with), 2 gives "%FR" (ends with) and 3 gives "%FR%" (contains). Any other mode
		// throws UnknownSearchTypeException, which reaches searchByCode's catch blocks.
		switch (codeSearch)
		{
		   	case 0:	break;
		   	case 1:		code = code + "%"; break;
		   	case 2:		code = "%" + code; break;
		   	case 3:	code = "%" + code + "%"; break;
		   	default:  		throw new UnknownSearchTypeException("Unknown search type: codeSearch=" + codeSearch);
		}
		params[paramIndex++] = code;
		return params;
	}
	/**
	 * Behaves like fetchByCode but matches GEOR_NAME exactly. It also returns the first listed
	 * row, or null when none matches.
	 */
	public GeogRegionDTO fetchByName(ITransactionContext transactionContext, String iThis)
		throws PersistenceException
	{
		if (iThis == null)
		{
			throw new IllegalArgumentException("name cannot be null");
		}

    		GeogRegionDTO dto = null;
		try
		{
			Object[] params = populateFetchByNameStatement(transactionContext,iThis);
			java.util.List resultList = jdbctemplate.query(getFetchByNameStatement(),
				params, getArgumentTypes(params), createRowMapper());

			if (resultList.size() > 0)
			{
				Iterator resultIter = resultList.iterator();
				dto = (GeogRegionDTO) resultIter.next();
			}
		}
		catch (PersistenceException persistenceException)
		{
		    throw persistenceException;
		}
		catch (Exception exception)
		{
			log.error("Caught Exception", exception);
			throw new PersistenceException ("Caught exception", exception);
		}
		return dto;
    	}

	public String getFetchByNameStatement()
    	{
    		String fetchStmt = "SELECT geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,geor.GRT_ID,geor.GEOR_PARENT_ID,geor.GEOR_DESC,geor.GEOR_FLG_URL_THUMB,geor.GEOR_FLG_URL_FULL,geor.GEOR_DEF_LNGT_ID,geor.GEOR_PCODE_FORMAT,geor.LCOUNT FROM GEOG_REGION geor WHERE geor.GEOR_NAME = ?";
    		return fetchStmt;
    	}

    	public Object[] populateFetchByNameStatement(ITransactionContext fetchTransactionContext,
    		String iThis) throws SQLException,UnsupportedMethodException,
    	    	PersistenceException
    	{
		Object[] params = new Object[1];
		int paramIndex = 0;
		params[paramIndex++] = iThis;
		return params;
    	}

	/**
	 * Works like searchByCode, with the same checks on start and records and the same unlimited
	 * fetch, but matches and sorts on GEOR_NAME.
	 */
	public RecordBlock searchByName(ITransactionContext transactionContext, String name, int nameSearch,
		int start, int records)
		throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1") ;
		}
		if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null");
		}

		List entityList = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		if (records != 0)
		{
			try
			{
    				Object[] params = populateSearchByNameStatement(transactionContext,
    				    name, nameSearch);

				entityList = jdbctemplate.query(getSearchByNameStatement(),
				params, getArgumentTypes(params), createRowMapper());
				recordBlock = new RecordBlock(entityList, start, records,
				0, (start + entityList.size() - 1));
			}
			catch (PersistenceException persistenceException)
			{
			    throw persistenceException;
			}
			catch (Exception exception)
			{
				log.error("Caught Exception", exception);
				throw new PersistenceException ("Caught exception", exception);
			}
		}
        	return recordBlock;
    	}

    	public String getSearchByNameStatement()
    	{
    		// Upper-cases both sides for a case-insensitive match and sorts by name.
    		String searchStmt = "SELECT geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,geor.GRT_ID,geor.GEOR_PARENT_ID,geor.GEOR_DESC,geor.GEOR_FLG_URL_THUMB,geor.GEOR_FLG_URL_FULL,geor.GEOR_DEF_LNGT_ID,geor.GEOR_PCODE_FORMAT,geor.LCOUNT FROM GEOG_REGION geor WHERE UPPER(geor.GEOR_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY geor.GEOR_NAME ASC";
		return searchStmt;
   	}

    	public Object[] populateSearchByNameStatement(ITransactionContext searchTransactionContext,
    		String name, int nameSearch)
    		throws SQLException, UnsupportedMethodException,
    	       	PersistenceException, UnknownSearchTypeException
    	{
    		Object[] params = new Object[1];
		int paramIndex = 0;
		// The nameSearch modes 0 to 3 build the same patterns as the code search: exact, prefix,
		// suffix and contains.
		switch (nameSearch)
		{
		   	case 0:	break;
		   	case 1:		name = name + "%"; break;
		   	case 2:		name = "%" + name; break;
		   	case 3:	name = "%" + name + "%"; break;
		   	default:  		throw new UnknownSearchTypeException("Unknown search type: nameSearch=" + nameSearch);
		}
		params[paramIndex++] = name;
		return params;
	}
	/**
	 * Requires a non-null region type, code and name as well as start of at least 1. A row is
	 * returned when its GRT_ID equals the type and either its code or its name matches its own
	 * pattern. The records and start handling is the same as in searchByCode.
	 */
	public RecordBlock searchByCodeAndNameWithinGeogRegionType(ITransactionContext transactionContext,
	    PrimaryKey geogRegionType, String code, int codeSearch, String name, int nameSearch,
		int start, int records)
		throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1") ;
		}
		if (geogRegionType == null)
		{
			throw new IllegalArgumentException("geogRegionType cannot be null");
		}
		if (code == null)
		{
			throw new IllegalArgumentException("code cannot be null");
		}
		if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null");
		}

		List entityList = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		if (records != 0)
		{
			try
			{
    				Object[] params = populateSearchByCodeAndNameWithinGeogRegionTypeStatement(transactionContext,
    				    geogRegionType, code, codeSearch, name, nameSearch);

				entityList = jdbctemplate.query(getSearchByCodeAndNameWithinGeogRegionTypeStatement(),
				params, getArgumentTypes(params), createRowMapper());
				recordBlock = new RecordBlock(entityList, start, records,
				0, (start + entityList.size() - 1));
			}
			catch (PersistenceException persistenceException)
			{
			    throw persistenceException;
			}
			catch (Exception exception)
			{
				log.error("Caught Exception", exception);
				throw new PersistenceException ("Caught exception", exception);
			}
		}
        	return recordBlock;
    	}

    	public String getSearchByCodeAndNameWithinGeogRegionTypeStatement()
    	{
    		// For example, type key 7, code "FR" in mode 1 and name "fra" in mode 3 bind 7, "FR%"
    		// and "%fra%". The query then returns every type-7 region whose code starts with FR or
    		// whose name contains fra, in any letter case, sorted by code.
    		String searchStmt = "SELECT geor.GEOR_ID,geor.GEOR_CODE,geor.GEOR_NAME,geor.GRT_ID,geor.GEOR_PARENT_ID,geor.GEOR_DESC,geor.GEOR_FLG_URL_THUMB,geor.GEOR_FLG_URL_FULL,geor.GEOR_DEF_LNGT_ID,geor.GEOR_PCODE_FORMAT,geor.LCOUNT FROM GEOG_REGION geor WHERE geor.GRT_ID=? AND (UPPER(geor.GEOR_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(geor.GEOR_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) ORDER BY geor.GEOR_CODE ASC";
		return searchStmt;
   	}

    	public Object[] populateSearchByCodeAndNameWithinGeogRegionTypeStatement(ITransactionContext searchTransactionContext,
	    PrimaryKey geogRegionType, String code, int codeSearch, String name, int nameSearch)
    		throws SQLException, UnsupportedMethodException,
    	       	PersistenceException, UnknownSearchTypeException
    	{
    		// Slots follow the placeholder order: region type id, code pattern, name pattern. The
    		// code mode is checked first, so when both modes are invalid the exception names
    		// codeSearch.
    		Object[] params = new Object[3];
		int paramIndex = 0;
		params[paramIndex++] = (geogRegionType==null?null:((SimplePrimaryKey)geogRegionType).getId());
		switch (codeSearch)
		{
		   	case 0:	break;
		   	case 1:		code = code + "%"; break;
		   	case 2:		code = "%" + code; break;
		   	case 3:	code = "%" + code + "%"; break;
		   	default:  		throw new UnknownSearchTypeException("Unknown search type: codeSearch=" + codeSearch);
		}
		params[paramIndex++] = code;
		switch (nameSearch)
		{
		   	case 0:	break;
		   	case 1:		name = name + "%"; break;
		   	case 2:		name = "%" + name; break;
		   	case 3:	name = "%" + name + "%"; break;
		   	default:  		throw new UnknownSearchTypeException("Unknown search type: nameSearch=" + nameSearch);
		}
		params[paramIndex++] = name;
		return params;
	}

	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity updateValues)
		throws PersistenceException
	{
		updateValues = updateImpl(transactionContext, updateValues, 1);
		return updateValues;
    	}

    	public String getUpdateStatement(int statementNumber)
    	{
   		String updateStmt = null;
  		switch (statementNumber)
    		{
	   		case 1:
	   		{
   	 			// The SET list also writes GEOR_ID, using the same key as the WHERE clause, and it
   	 			// raises LCOUNT by one in the database. The WHERE clause requires the stored
   	 			// LCOUNT to equal the DTO's, so a row whose LCOUNT has changed since the DTO was
   	 			// read is not matched.
   	 			updateStmt = "UPDATE GEOG_REGION SET GEOR_ID=?,GEOR_CODE=?,GEOR_NAME=?,GRT_ID=?,GEOR_PARENT_ID=?,GEOR_DESC=?,GEOR_FLG_URL_THUMB=?,GEOR_FLG_URL_FULL=?,GEOR_DEF_LNGT_ID=?,GEOR_PCODE_FORMAT=?,LCOUNT=LCOUNT+1 WHERE GEOR_ID = ? AND LCOUNT = ?";
       			break;
    			}
	      		default:
	    		{
    				// Only statement 1 exists; any other number throws an Error rather than an
    				// exception.
    				throw new Error("Invalid statement number");
    			}
    		}
    		return updateStmt;
    	}

	public Object[] populateUpdateStatement(ITransactionContext updateTransactionContext,
		PersistenceEntity updateValues, int statementNumber)
	    	throws SQLException, UnsupportedMethodException,
		PersistenceException
    	{
    		Object[] params = null;
    		int paramIndex;
		switch (statementNumber)
    		{
    		  	case 1:
		  	{
		  		// Twelve slots: ten SET values in column order, then GEOR_ID and LCOUNT for the
		  		// WHERE clause.
		  		params = new Object[12];
		  		GeogRegionDTO geogRegionDTOValues = (GeogRegionDTO)updateValues;
		  		paramIndex = 0;
		  		params[paramIndex++] = (geogRegionDTOValues.getPrimaryKey()==null?null:((SimplePrimaryKey)geogRegionDTOValues.getPrimaryKey()).getId());
		  		params[paramIndex++] = geogRegionDTOValues.getCode();
		  		params[paramIndex++] = geogRegionDTOValues.getName();
		  		params[paramIndex++] = (geogRegionDTOValues.getGeogRegionType()==null?null:((SimplePrimaryKey)geogRegionDTOValues.getGeogRegionType()).getId());
		  		params[paramIndex++] = (geogRegionDTOValues.getParent()==null?null:((SimplePrimaryKey)geogRegionDTOValues.getParent()).getId());
		  		params[paramIndex++] = geogRegionDTOValues.getDescription();
		  		params[paramIndex++] = geogRegionDTOValues.getFlagThumbUrl();
		  		params[paramIndex++] = geogRegionDTOValues.getFlagUrl();
		  		params[paramIndex++] = (geogRegionDTOValues.getDefaultLang()==null?null:((SimplePrimaryKey)geogRegionDTOValues.getDefaultLang()).getId());
		  		params[paramIndex++] = geogRegionDTOValues.getPostcodeMask();
		  		// The current key is bound again for the WHERE clause; the DTO's old key is not
		  		// used.
		  		params[paramIndex++] = (geogRegionDTOValues.getPrimaryKey()==null?null:((SimplePrimaryKey)geogRegionDTOValues.getPrimaryKey()).getId());
		  		// The LCOUNT for the WHERE clause is captured before the DTO's count is raised on
		  		// the next line.
		  		params[paramIndex++] = geogRegionDTOValues.getLCount();
		  		// Mirrors LCOUNT+1 in the DTO while the parameters are built, before the statement
		  		// runs. With LCOUNT 4, the WHERE clause binds 4 and the DTO and the row both end
		  		// at 5. A null LCount throws NullPointerException here.
		  		updateValues.setLCount(updateValues.getLCount().add(Constants.ONE));
		  		updateValues.setPersisted();
		  		break;
		  	}
	  	    	default:
		  	{
				throw new SQLException("Invalid statement number");
    			}
    		}
    		return params;
    	}

	/**
	 * Inserts with statement 1 through the inherited createImpl and returns the entity that
	 * createImpl gives back.
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity createValues)
		throws PersistenceException
	{
		createValues = createImpl(transactionContext, createValues, 1);

		return createValues;
    	}

	public String getCreateStatement(int statementNumber)
    	{
    		String createStmt = null;
    		switch (statementNumber)
    		{
    			case 1:
    			{
    				// Columns are listed in the same order as the SELECTs, and
    				// populateCreateStatement fills the eleven placeholders in that order.
    				createStmt = "INSERT INTO GEOG_REGION ( GEOR_ID,GEOR_CODE,GEOR_NAME,GRT_ID,GEOR_PARENT_ID,GEOR_DESC,GEOR_FLG_URL_THUMB,GEOR_FLG_URL_FULL,GEOR_DEF_LNGT_ID,GEOR_PCODE_FORMAT,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    				break;
    			}
    			default:
    			{
    				throw new Error("Invalid statement number");
    			}
    		}
	    	return createStmt;
    	}

    	/**
    	 * Sets the DTO's key to a new value from getPrimaryKey. Any statement number other than 1
    	 * throws PersistenceException.
    	 */
    	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber)
	    	throws PersistenceException
    	{
    		switch (statementNumber)
    		{
    		  case 1:
  		  {
		    	((GeogRegionDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
		    	break;
  		  }

  		  default:
  		  {
    			throw new PersistenceException("Invalid statement number");
    		  }

    		}
    	}

    	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	    	throws PersistenceException
    	{
    		switch (statementNumber)
    		{
    		  case 1:
  		  {
		    	// Takes the next value of the GEOG_REGION_SEQ sequence through the inherited
		    	// getNextDatabaseId.
		    	return getNextDatabaseId(transactionContext, "GEOG_REGION_SEQ");
  		  }
  		  default:
  		  {
    			throw new PersistenceException("Invalid statement number");
    		  }

    		}
    	}

	/**
	 * Binds the eleven INSERT values from the DTO, in the order of the INSERT statement. The key
	 * is taken as the DTO holds it, so a null key binds null.
	 */
	public Object[] populateCreateStatement(ITransactionContext createTransactionContext,
		PersistenceEntity dto, int statementNumber)
	    	throws SQLException, UnsupportedMethodException,
	    	PersistenceException, PersistenceException
    	{
    		Object[] params = null;
    		int paramIndex;
    		switch (statementNumber)
    		{
    		  	case 1:
		  	{
		  		params = new Object[11];
		  		GeogRegionDTO geogRegionDTO = (GeogRegionDTO)dto;
		  		paramIndex = 0;
	  			// Forces LCOUNT to zero on the DTO before it is bound, so a new row always starts
	  			// at zero whatever the caller set.
	  			geogRegionDTO.setLCount(Constants.ZERO);
		  		params[paramIndex++] = (geogRegionDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)geogRegionDTO.getPrimaryKey()).getId());
		  		params[paramIndex++] = geogRegionDTO.getCode();
		  		params[paramIndex++] = geogRegionDTO.getName();
		  		params[paramIndex++] = (geogRegionDTO.getGeogRegionType()==null?null:((SimplePrimaryKey)geogRegionDTO.getGeogRegionType()).getId());
		  		params[paramIndex++] = (geogRegionDTO.getParent()==null?null:((SimplePrimaryKey)geogRegionDTO.getParent()).getId());
		  		params[paramIndex++] = geogRegionDTO.getDescription();
		  		params[paramIndex++] = geogRegionDTO.getFlagThumbUrl();
		  		params[paramIndex++] = geogRegionDTO.getFlagUrl();
		  		params[paramIndex++] = (geogRegionDTO.getDefaultLang()==null?null:((SimplePrimaryKey)geogRegionDTO.getDefaultLang()).getId());
		  		params[paramIndex++] = geogRegionDTO.getPostcodeMask();
		  		params[paramIndex++] = geogRegionDTO.getLCount();
		  		// The DTO is marked persisted while the parameters are built, before the INSERT
		  		// runs.
		  		dto.setPersisted();
		  		break;
		  	}
	  	   	default:
		  	{
				throw new PersistenceException("Invalid statement number");
    			}
    		}
    		return params;
    	}

	public void delete(ITransactionContext transactionContext, PersistenceEntity deleteValues)
		throws PersistenceException
	{
		deleteImpl(transactionContext, deleteValues, 1);
	}

    	public String getDeleteStatement(int statementNumber)
    	{
   		String deleteStmt = null;
  		switch (statementNumber)
    		{
	   		case 1:
	   		{
   	 			// Deletes only when both the key and LCOUNT match the DTO, so a row updated since
   	 			// the DTO was read is left in place.
   	 			deleteStmt = "DELETE FROM GEOG_REGION WHERE GEOR_ID = ? AND LCOUNT = ?";
       			break;
    			}
	      		default:
	    		{
    				throw new Error("Invalid statement number");
    			}
    		}
    		return deleteStmt;
    	}

	public Object[] populateDeleteStatement(ITransactionContext deleteTransactionContext,
		PersistenceEntity deleteValues, int statementNumber)
	    	throws SQLException, UnsupportedMethodException,
		PersistenceException
    	{
    		Object[] params = null;
    		int paramIndex;
		switch (statementNumber)
    		{
    		  	case 1:
		  	{
		  		// Two slots, key then LCOUNT, in the order of the DELETE placeholders. A null key
		  		// binds null, which matches no row.
		  		params = new Object[2];
		  		GeogRegionDTO geogRegionDTOValues = (GeogRegionDTO)deleteValues;
		  		paramIndex = 0;
		  		params[paramIndex++] = (geogRegionDTOValues.getPrimaryKey()==null?null:((SimplePrimaryKey)geogRegionDTOValues.getPrimaryKey()).getId());
		  		params[paramIndex++] = geogRegionDTOValues.getLCount();
		  		break;
		  	}
	  	    	default:
		  	{
				throw new SQLException("Invalid statement number");
    			}
    		}
    		return params;
    	}
}
