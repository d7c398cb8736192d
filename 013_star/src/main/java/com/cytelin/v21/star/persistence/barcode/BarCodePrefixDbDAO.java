/*
 * Maps rows of BAR_CODE_PREFIX, joined to VALIDATION_CODE for the usage constant, to and from
 * BarCodePrefixDTO objects. Each query pairs a getXxxStatement SQL string with a
 * populateXxxStatement parameter array. The hand-written fetches pass that pair to the shared
 * jdbctemplate themselves; the other fetches and all writes delegate to base-class Impl methods
 * with statement number 1. Every row goes through ResultMapper into createDTO, which reads columns
 * by position, so each SELECT list must keep the same sixteen columns in the same order. Update
 * and delete match on both PREF_ID and LCOUNT, and update adds one to LCOUNT, so a DTO holding an
 * outdated LCOUNT matches no row. getChangeXML renders a DTO's current and old values as an XML
 * fragment.
 */
package com.cytelin.v21.star.persistence.barcode;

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
 * 
 * DAO class providing access to the BAR_CODE_PREFIX table.
 * 
 */
public class BarCodePrefixDbDAO extends BaseDbDAO implements IBarCodePrefixDAO
{
    /**
     * Returns a fixed literal; nothing is read from the database to produce it.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }
    
    /**
     * Builds one <table> element for BAR_CODE_PREFIX, with one child per column and a second child
     * suffixed _OLD for the previous value. Object-typed values that are null are left out
     * entirely, while the int fields PREF_START and VALC_CONST are always written.
     */
    public String getChangeXML(PersistenceEntity dataTransferObject) throws UnsupportedMethodException
    {
        // The cast means any entity other than a BarCodePrefixDTO fails here with a
        // ClassCastException before anything is appended.
        BarCodePrefixDTO dto = (BarCodePrefixDTO)dataTransferObject;
        StringBuffer buf = new StringBuffer();
        Object obj = null;
        // The entity's action is written unescaped into a single-quoted attribute, so it is
        // emitted exactly as its string form.
        buf.append("  <table name='BAR_CODE_PREFIX' action='").append(dataTransferObject.getAction()).append("'>\n");
        obj = dto.getPrimaryKey();
        if (obj != null)
        {
            buf.append("    <PREF_ID>").append(obj).append("</PREF_ID>\n");
        }
        obj = dto.getOldPrimaryKey();
        if (obj != null)
        {
            buf.append("    <PREF_ID_OLD>").append(obj).append("</PREF_ID_OLD>\n");
        }
        // The code strings pass through formatXML and are then null-checked, so a null prefix code
        // leaves out the element instead of writing an empty one.
        obj = formatXML(dto.getPrefixCode());
        if (obj != null)
        {
            buf.append("    <PREF_CODE>").append(obj).append("</PREF_CODE>\n");
        }
        obj = formatXML(dto.getOldPrefixCode());
        if (obj != null)
        {
            buf.append("    <PREF_CODE_OLD>").append(obj).append("</PREF_CODE_OLD>\n");
        }
        // getPrefixStart is an int and has no null check, so the element is always present; a
        // start of 0 renders as <PREF_START>0</PREF_START>.
        buf.append("    <PREF_START>").append(dto.getPrefixStart()).append("</PREF_START>\n");
        buf.append("    <PREF_START_OLD>").append(dto.getOldPrefixStart()).append("</PREF_START_OLD>\n");
        obj = dto.getPriceStart();
        if (obj != null)
        {
            buf.append("    <PREF_PRICE_START>").append(obj).append("</PREF_PRICE_START>\n");
        }
        obj = dto.getOldPriceStart();
        if (obj != null)
        {
            buf.append("    <PREF_PRICE_START_OLD>").append(obj).append("</PREF_PRICE_START_OLD>\n");
        }
        obj = dto.getPriceLength();
        if (obj != null)
        {
            buf.append("    <PREF_PRICE_LENGTH>").append(obj).append("</PREF_PRICE_LENGTH>\n");
        }
        obj = dto.getOldPriceLength();
        if (obj != null)
        {
            buf.append("    <PREF_PRICE_LENGTH_OLD>").append(obj).append("</PREF_PRICE_LENGTH_OLD>\n");
        }
        obj = dto.getPriceMultiplier();
        if (obj != null)
        {
            buf.append("    <PREF_PRICE_MULT>").append(obj).append("</PREF_PRICE_MULT>\n");
        }
        obj = dto.getOldPriceMultiplier();
        if (obj != null)
        {
            buf.append("    <PREF_PRICE_MULT_OLD>").append(obj).append("</PREF_PRICE_MULT_OLD>\n");
        }
        obj = dto.getPrgpId();
        if (obj != null)
        {
            buf.append("    <PRGP_ID>").append(obj).append("</PRGP_ID>\n");
        }
        obj = dto.getOldPrgpId();
        if (obj != null)
        {
            buf.append("    <PRGP_ID_OLD>").append(obj).append("</PRGP_ID_OLD>\n");
        }
        obj = dto.getValcIdUsage();
        if (obj != null)
        {
            buf.append("    <VALC_ID_USAGE>").append(obj).append("</VALC_ID_USAGE>\n");
        }
        obj = dto.getOldValcIdUsage();
        if (obj != null)
        {
            buf.append("    <VALC_ID_USAGE_OLD>").append(obj).append("</VALC_ID_USAGE_OLD>\n");
        }
        obj = dto.getSupplierStart();
        if (obj != null)
        {
            buf.append("    <PREF_SUPP_START>").append(obj).append("</PREF_SUPP_START>\n");
        }
        obj = dto.getOldSupplierStart();
        if (obj != null)
        {
            buf.append("    <PREF_SUPP_START_OLD>").append(obj).append("</PREF_SUPP_START_OLD>\n");
        }
        obj = dto.getSupplierLength();
        if (obj != null)
        {
            buf.append("    <PREF_SUPP_LENGTH>").append(obj).append("</PREF_SUPP_LENGTH>\n");
        }
        obj = dto.getOldSupplierLength();
        if (obj != null)
        {
            buf.append("    <PREF_SUPP_LENGTH_OLD>").append(obj).append("</PREF_SUPP_LENGTH_OLD>\n");
        }
        obj = dto.getLoysId();
        if (obj != null)
        {
            buf.append("    <LOYS_ID>").append(obj).append("</LOYS_ID>\n");
        }
        obj = dto.getOldLoysId();
        if (obj != null)
        {
            buf.append("    <LOYS_ID_OLD>").append(obj).append("</LOYS_ID_OLD>\n");
        }
        obj = dto.getInfoStart();
        if (obj != null)
        {
            buf.append("    <PREF_INFO_START>").append(obj).append("</PREF_INFO_START>\n");
        }
        obj = dto.getOldInfoStart();
        if (obj != null)
        {
            buf.append("    <PREF_INFO_START_OLD>").append(obj).append("</PREF_INFO_START_OLD>\n");
        }
        obj = dto.getInfoLength();
        if (obj != null)
        {
            buf.append("    <PREF_INFO_LENGTH>").append(obj).append("</PREF_INFO_LENGTH>\n");
        }
        obj = dto.getOldInfoLength();
        if (obj != null)
        {
            buf.append("    <PREF_INFO_LENGTH_OLD>").append(obj).append("</PREF_INFO_LENGTH_OLD>\n");
        }
        obj = dto.getPaymId();
        if (obj != null)
        {
            buf.append("    <PAYM_ID>").append(obj).append("</PAYM_ID>\n");
        }
        obj = dto.getOldPaymId();
        if (obj != null)
        {
            buf.append("    <PAYM_ID_OLD>").append(obj).append("</PAYM_ID_OLD>\n");
        }
        obj = dto.getLCount();
        if (obj != null)
        {
            buf.append("    <LCOUNT>").append(obj).append("</LCOUNT>\n");
        }
        obj = dto.getOldLCount();
        if (obj != null)
        {
            buf.append("    <LCOUNT_OLD>").append(obj).append("</LCOUNT_OLD>\n");
        }
        // The usage type is an int like the prefix start, so both VALC_CONST elements are always
        // emitted, even when the value is 0.
        buf.append("    <VALC_CONST>").append(dto.getUsageType()).append("</VALC_CONST>\n");
        buf.append("    <VALC_CONST_OLD>").append(dto.getOldUsageType()).append("</VALC_CONST_OLD>\n");
        buf.append("  </table>\n");
        return buf.toString();
    }

    /**
     * A new ResultMapper is returned on each call; it holds no state, so each query gets its own
     * instance.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }
    
    /**
     * Adapts createDTO to the Spring RowMapper contract, which only allows SQLException to escape
     * mapRow.
     */
    protected static final class ResultMapper implements RowMapper
    {
    	public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
    	{
    		try 
    		{
    			return createDTO(rs);
    		}
    		catch(PersistenceException e) 
    		{
    			// Only the message of the PersistenceException is carried over; the original
    			// exception is not attached as the cause of the SQLException.
    			throw new SQLException("Problem populating result: "+e.getMessage());
    		}
    	}
    }
    
    /**
     * Turns a nullable id column into a key object. A SQL NULL becomes a null key rather than a
     * key wrapping null, so optional foreign keys stay null on the DTO.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
        if (id == null)
        {
            return null;
        }
        return new SimplePrimaryKey(id);
    }
	
	/**
	 * Reads one row by column position, 1 through 16, in the order of the SELECT lists. It fills
	 * each value and, for the key, code, start, foreign keys and usage type, copies the same value
	 * into the matching old field. It then flags the DTO as loaded and persisted.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
	{
		// The index is advanced after every read, so inserting or reordering a column in any
		// SELECT list shifts every later field.
		int currentColumn = 1;
		BarCodePrefixDTO dto = BarCodePrefixDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(currentColumn++)));
        // On load the old value equals the current one; getChangeXML later writes both side by
        // side.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
	dto.setPrefixCode(rs.getString(currentColumn++));
	dto.setOldPrefixCode(dto.getPrefixCode());
	// ResultSet.getInt returns 0 for SQL NULL, so a null PREF_START cannot be told apart from a
	// stored 0.
	dto.setPrefixStart(rs.getInt(currentColumn++));
	dto.setOldPrefixStart(dto.getPrefixStart());
	dto.setPriceStart(minimiseScale(rs.getBigDecimal(currentColumn++)));
	dto.setPriceLength(minimiseScale(rs.getBigDecimal(currentColumn++)));
	dto.setPriceMultiplier(minimiseScale(rs.getBigDecimal(currentColumn++)));
        dto.setPrgpId(simplePrimaryKey(rs.getBigDecimal(currentColumn++)));
        dto.setOldPrgpId(dto.getPrgpId());
        dto.setValcIdUsage(simplePrimaryKey(rs.getBigDecimal(currentColumn++)));
        dto.setOldValcIdUsage(dto.getValcIdUsage());
	dto.setSupplierStart(minimiseScale(rs.getBigDecimal(currentColumn++)));
	dto.setSupplierLength(minimiseScale(rs.getBigDecimal(currentColumn++)));
        dto.setLoysId(simplePrimaryKey(rs.getBigDecimal(currentColumn++)));
        dto.setOldLoysId(dto.getLoysId());
	dto.setInfoStart(minimiseScale(rs.getBigDecimal(currentColumn++)));
	dto.setInfoLength(minimiseScale(rs.getBigDecimal(currentColumn++)));
        dto.setPaymId(simplePrimaryKey(rs.getBigDecimal(currentColumn++)));
        dto.setOldPaymId(dto.getPaymId());
	// Column 15 is the row's LCOUNT as read. Update and delete later bind this value against
	// LCOUNT = ?.
	dto.setLCount(minimiseScale(rs.getBigDecimal(currentColumn++)));              
	// Column 16 is valc.VALC_CONST from the joined table, not a column of BAR_CODE_PREFIX; it is
	// read as an int into the usage type.
	dto.setUsageType(rs.getInt(currentColumn++));
	dto.setOldUsageType(dto.getUsageType());
        dto.setLoaded();
        dto.setPersisted();		
		return dto;
	}
	
	/**
	 * Paging and execution are left entirely to fetchAllImpl in the base class.
	 */
	public RecordBlock fetchAll(ITransactionContext ctx, int startRecord, int maxRecords) throws PersistenceException
	{
        return fetchAllImpl(ctx, startRecord, maxRecords);
	}	

	/**
	 * The INNER JOIN drops any prefix whose VALC_ID_USAGE is NULL or has no matching
	 * VALIDATION_CODE row, so those rows never reach createDTO.
	 */
	public String getFetchAllStatement()
	{
		String fetchAllStatement =
			"SELECT " +
			"pref.PREF_ID," +
			"pref.PREF_CODE," +
			"pref.PREF_START," +
			"pref.PREF_PRICE_START," +
			"pref.PREF_PRICE_LENGTH," +
			"pref.PREF_PRICE_MULT," +
			"pref.PRGP_ID," +
			"pref.VALC_ID_USAGE," +
			"pref.PREF_SUPP_START," +
			"pref.PREF_SUPP_LENGTH," +
			"pref.LOYS_ID," +
			"pref.PREF_INFO_START," +
			"pref.PREF_INFO_LENGTH," +
			"pref.PAYM_ID," +
			"pref.LCOUNT," +
			"valc.VALC_CONST " +
			"FROM BAR_CODE_PREFIX pref " +
			"INNER JOIN VALIDATION_CODE valc " +
			"ON valc.VALC_ID = pref.VALC_ID_USAGE";
		return fetchAllStatement;
	}

    /**
     * The fetch-all statement has no placeholders, so no parameter array is built.
     */
    public Object[] populateFetchAllStatement(ITransactionContext ctx) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		Object params[] = null;
		return params;
    }

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext ctx, PrimaryKey pk) throws PersistenceException
	{
        return fetchByPrimaryKeyImpl(ctx, pk);
	}	
	
	/**
	 * Same column list and join as the fetch-all query, narrowed by one PREF_ID placeholder.
	 */
	public String getFetchByPrimaryKeyStatement()
	{
		String fetchByPK =
			"SELECT " +
			"pref.PREF_ID," +
			"pref.PREF_CODE," +
			"pref.PREF_START," +
			"pref.PREF_PRICE_START," +
			"pref.PREF_PRICE_LENGTH," +
			"pref.PREF_PRICE_MULT," +
			"pref.PRGP_ID," +
			"pref.VALC_ID_USAGE," +
			"pref.PREF_SUPP_START," +
			"pref.PREF_SUPP_LENGTH," +
			"pref.LOYS_ID," +
			"pref.PREF_INFO_START," +
			"pref.PREF_INFO_LENGTH," +
			"pref.PAYM_ID," +
			"pref.LCOUNT," +
			"valc.VALC_CONST " +
			"FROM BAR_CODE_PREFIX pref " +
			"INNER JOIN VALIDATION_CODE valc " +
			"ON valc.VALC_ID = pref.VALC_ID_USAGE " +
			"WHERE pref.PREF_ID = ?";		
		return fetchByPK;
	}

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext ctx, PrimaryKey pk) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		Object params[] = new Object[1];
		int i = 0;
        // A non-null key must be a SimplePrimaryKey or the cast throws; a null key binds NULL, and
        // PREF_ID = NULL matches no row.
        params[i++] = pk == null ? null : ((SimplePrimaryKey)pk).getId();
		return params;
    }

    /**
     * Returns every row whose PREF_CODE equals prefixCode, wrapped in a RecordBlock. The start
     * record is validated before the null check, so a start of 0 with a null code reports the
     * start error.
     */
    public RecordBlock fetchByPrefixCode(ITransactionContext ctx, String prefixCode, int startRecord, int maxRecords) throws PersistenceException
    {
		if (startRecord < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
        if (prefixCode == null)
        {
            throw new IllegalArgumentException("prefixCode cannot be null");
        }
		List result = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		// A maxRecords of exactly 0 returns RecordBlock.EMPTY_BLOCK without touching the database.
		// Negative values still run the query.
		if (maxRecords != 0)
		{
			try
			{
		        Object[] queryParams =
           			populateFetchByPrefixCodeStatement(ctx, prefixCode);
				// The SQL has no row limit, so the full match set is loaded. startRecord and
				// maxRecords only reach the RecordBlock constructor.
				result = jdbctemplate.query(getFetchByPrefixCodeStatement(), queryParams, getArgumentTypes(queryParams), createRowMapper());
				// The last index is startRecord plus the row count minus one. For example, a start
				// of 1 with 4 rows gives 4, and a start of 1 with 0 rows gives 0.
				block = new RecordBlock(result, startRecord, maxRecords, 0, startRecord+result.size()-1);
			}
			catch (PersistenceException pe)
			{
				// A PersistenceException is rethrown as-is so the catch-all below does not wrap it
				// a second time.
				throw pe;
			}
			catch (Exception sqle)
			{
				// Any other failure, including Spring's data access exceptions, is logged and
				// rethrown wrapped in a PersistenceException.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;    
    }

	/**
	 * Every returned row shares the PREF_CODE, so the ORDER BY in effect sorts the rows by
	 * PREF_START.
	 */
	public String getFetchByPrefixCodeStatement()
	{
		String fetchByPC =
			"SELECT " +
			"pref.PREF_ID," +
			"pref.PREF_CODE," +
			"pref.PREF_START," +
			"pref.PREF_PRICE_START," +
			"pref.PREF_PRICE_LENGTH," +
			"pref.PREF_PRICE_MULT," +
			"pref.PRGP_ID," +
			"pref.VALC_ID_USAGE," +
			"pref.PREF_SUPP_START," +
			"pref.PREF_SUPP_LENGTH," +
			"pref.LOYS_ID," +
			"pref.PREF_INFO_START," +
			"pref.PREF_INFO_LENGTH," +
			"pref.PAYM_ID," +
			"pref.LCOUNT," +
			"valc.VALC_CONST " +
			"FROM BAR_CODE_PREFIX pref " +
			"INNER JOIN VALIDATION_CODE valc " +
			"ON valc.VALC_ID = pref.VALC_ID_USAGE " +
			"WHERE pref.PREF_CODE = ? " +
			"ORDER BY pref.PREF_CODE, pref.PREF_START";		
		return fetchByPC;
	}

    /**
     * The single placeholder is bound to the code as given; the caller has already rejected null.
     */
    public Object[] populateFetchByPrefixCodeStatement(ITransactionContext ctx, String prefixCode) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		Object params[] = new Object[1];
		int i = 0;
        params[i++] = prefixCode;
		return params;
    }

    /**
     * Returns all prefixes whose joined VALC_CONST equals either of two fixed values. It uses the
     * same start-record check, zero-maxRecords shortcut and exception wrapping as
     * fetchByPrefixCode.
     */
    public RecordBlock fetchPricePrefixes(ITransactionContext ctx, int startRecord, int maxRecords) throws PersistenceException
    {
		if (startRecord < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		List result = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		if (maxRecords != 0)
		{
			try
			{
		        Object[] queryParams =
           			populateFetchPricePrefixesStatement(ctx);
				result = jdbctemplate.query(getFetchPricePrefixesStatement(), queryParams, getArgumentTypes(queryParams), createRowMapper());
				// Here too the block covers the whole unlimited result. Its last index is
				// startRecord plus the row count minus one.
				block = new RecordBlock(result, startRecord, maxRecords, 0, startRecord+result.size()-1);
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
		return block;    
    }

	/**
	 * The filter is on the joined VALIDATION_CODE row, not on a BAR_CODE_PREFIX column. The rows
	 * are sorted by code, then by start position.
	 */
	public String getFetchPricePrefixesStatement()
	{
		String fetchPP =
			"SELECT " +
			"pref.PREF_ID," +
			"pref.PREF_CODE," +
			"pref.PREF_START," +
			"pref.PREF_PRICE_START," +
			"pref.PREF_PRICE_LENGTH," +
			"pref.PREF_PRICE_MULT," +
			"pref.PRGP_ID," +
			"pref.VALC_ID_USAGE," +
			"pref.PREF_SUPP_START," +
			"pref.PREF_SUPP_LENGTH," +
			"pref.LOYS_ID," +
			"pref.PREF_INFO_START," +
			"pref.PREF_INFO_LENGTH," +
			"pref.PAYM_ID," +
			"pref.LCOUNT," +
			"valc.VALC_CONST " +
			"FROM BAR_CODE_PREFIX pref " +
			"INNER JOIN VALIDATION_CODE valc " +
			"ON valc.VALC_ID = pref.VALC_ID_USAGE " +
			"WHERE valc.VALC_CONST = ? OR valc.VALC_CONST = ? " +
			"ORDER BY pref.PREF_CODE, pref.PREF_START";		
		return fetchPP;
	}

    public Object[] populateFetchPricePrefixesStatement(ITransactionContext ctx) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		// Two placeholders, bound in order to the two VALC_CONST comparisons in the WHERE clause.
		Object params[] = new Object[2];
		int i = 0;
        // The values are BigDecimal literals, so the driver compares VALC_CONST numerically.
        params[i++] =   new BigDecimal("60001");
        params[i++] =   new BigDecimal("60008");
		return params;
    }

    /**
     * Looks up the prefix with both the given code and the given start position. It returns a
     * single DTO, or null when nothing matches.
     */
    public BarCodePrefixDTO fetchByPrefixCodeStartPos(ITransactionContext ctx, String prefixCode, int prefixStartPos) throws PersistenceException
    {
        if (prefixCode == null)
        {
            throw new IllegalArgumentException("prefixCode cannot be null");
        }
		BarCodePrefixDTO result = null;
		try
		{
       		Object[] queryParams =
       			populateFetchByPrefixCodeStartPosStatement(ctx,prefixCode,prefixStartPos);
			List lst = jdbctemplate.query(getFetchByPrefixCodeStartPosStatement(), queryParams, getArgumentTypes(queryParams), createRowMapper());
            // Only the first mapped row is returned. If several rows share the same code and
            // start, which one is picked is not fixed, because the query has no ORDER BY.
            if (lst.size() > 0)
            {
                result = (BarCodePrefixDTO)lst.iterator().next();
            }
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
		return result; 
    }

	/**
	 * The two placeholders are PREF_CODE, then PREF_START;
	 * populateFetchByPrefixCodeStartPosStatement binds them in that order.
	 */
	public String getFetchByPrefixCodeStartPosStatement()
	{
		String fetchByPCPOS =
			"SELECT " +
			"pref.PREF_ID," +
			"pref.PREF_CODE," +
			"pref.PREF_START," +
			"pref.PREF_PRICE_START," +
			"pref.PREF_PRICE_LENGTH," +
			"pref.PREF_PRICE_MULT," +
			"pref.PRGP_ID," +
			"pref.VALC_ID_USAGE," +
			"pref.PREF_SUPP_START," +
			"pref.PREF_SUPP_LENGTH," +
			"pref.LOYS_ID," +
			"pref.PREF_INFO_START," +
			"pref.PREF_INFO_LENGTH," +
			"pref.PAYM_ID," +
			"pref.LCOUNT," +
			"valc.VALC_CONST " +
			"FROM BAR_CODE_PREFIX pref " +
			"INNER JOIN VALIDATION_CODE valc " +
			"ON valc.VALC_ID = pref.VALC_ID_USAGE " +
			"WHERE pref.PREF_CODE = ? " +
			"AND pref.PREF_START = ?";		
		return fetchByPCPOS;
	}

    public Object[] populateFetchByPrefixCodeStartPosStatement(ITransactionContext ctx, String prefixCode, int prefixStartPos) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		Object params[] = new Object[2];
		int i = 0;
        params[i++] = prefixCode;
        // The int start is boxed so it can sit in the Object[] parameter array.
        params[i++] = new Integer(prefixStartPos);
		return params;
    }

    /**
     * Runs update statement 1 through updateImpl and returns the entity that updateImpl hands
     * back.
     */
    public PersistenceEntity update(ITransactionContext ctx, PersistenceEntity dataTransferObject) throws PersistenceException
    {
		dataTransferObject = updateImpl(ctx, dataTransferObject, 1); 
		return dataTransferObject;
    }

	/**
	 * Sets the 14 data columns, including PREF_ID itself, from the DTO and adds one to LCOUNT. The
	 * row is matched only when both PREF_ID and LCOUNT equal the values bound last. VALC_CONST is
	 * not written by this statement.
	 */
	public String getUpdateStatement(int statementNumber)
	{
		String statement;
        switch (statementNumber)
        {
        	case 1:
        		statement = 
        			"UPDATE BAR_CODE_PREFIX " +
        			"SET PREF_ID=?" +
					",PREF_CODE=?" +
					",PREF_START=?" +
					",PREF_PRICE_START=?" +
					",PREF_PRICE_LENGTH=?" +
					",PREF_PRICE_MULT=?" +
					",PRGP_ID=?" +
					",VALC_ID_USAGE=?" +
					",PREF_SUPP_START=?" +
					",PREF_SUPP_LENGTH=?" +
					",LOYS_ID=?" +
					",PREF_INFO_START=?" +
					",PREF_INFO_LENGTH=?" +
					",PAYM_ID=?" +
					",LCOUNT=LCOUNT+1 " +
					"WHERE PREF_ID = ? " +
					"AND LCOUNT = ?";				 
        		break;                    
            default:
                // Any statement number other than 1 raises an Error here, not a checked exception.
                throw new Error("Invalid statement number");
        }
		return statement;
	}

    /**
     * Binds 16 values: the 14 SET columns in statement order, then PREF_ID and LCOUNT for the
     * WHERE clause. Changing a column in getUpdateStatement means changing this order too.
     */
    public Object[] populateUpdateStatement(ITransactionContext ctx, PersistenceEntity dataTransferObject, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		Object params[] = null;
		int i;
        switch (statementNumber)
        {
            case 1:
                params = new Object[16];
    			BarCodePrefixDTO dto = (BarCodePrefixDTO)dataTransferObject;
    			i = 0;
    			// The first value is the new PREF_ID for the SET clause; it is the same key that
    			// is bound again for the WHERE clause below.
    			params[i++] = dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dto.getPrimaryKey()).getId(); 
				params[i++] = dto.getPrefixCode(); 
				params[i++] = new Integer(dto.getPrefixStart());                 
				params[i++] = dto.getPriceStart();
				params[i++] = dto.getPriceLength();
				params[i++] = dto.getPriceMultiplier();                  
	            params[i++] = dto.getPrgpId() == null ? null : ((SimplePrimaryKey)dto.getPrgpId()).getId(); 
    			params[i++] = dto.getValcIdUsage() == null ? null : ((SimplePrimaryKey)dto.getValcIdUsage()).getId();				 
				params[i++] = dto.getSupplierStart();
				params[i++] = dto.getSupplierLength();
				params[i++] = dto.getLoysId() == null ? null : ((SimplePrimaryKey)dto.getLoysId()).getId();				 
				params[i++] = dto.getInfoStart(); 
				params[i++] = dto.getInfoLength();				 
       			params[i++] = dto.getPaymId() == null ? null : ((SimplePrimaryKey)dto.getPaymId()).getId();				 
				// Placeholder 15 is the key used in WHERE PREF_ID = ?.
				params[i++] = dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dto.getPrimaryKey()).getId(); 
				// Placeholder 16 is the LCOUNT the DTO holds, as read at load or set at create.
				// This method does not change it, while the row's LCOUNT goes up by one in the
				// database.
				params[i++] = dto.getLCount(); 
                // The DTO is flagged persisted while its parameters are bound.
                dataTransferObject.setPersisted();
                break;
            default:
                // Unlike getUpdateStatement, an unknown statement number here raises a
                // SQLException.
                throw new SQLException("Invalid statement number");
        }
		return params;
    }
	
    /**
     * Runs create statement 1 through createImpl and returns the entity that createImpl hands
     * back.
     */
    public PersistenceEntity create(ITransactionContext ctx, PersistenceEntity dataTransferObject) throws PersistenceException
    {
    	dataTransferObject = createImpl(ctx, dataTransferObject, 1);
		return dataTransferObject;
    }

	/**
	 * Lists 16 columns with 16 placeholders, ending with LCOUNT and VALC_CONST.
	 * populateCreateStatement binds values in exactly this order.
	 */
	public String getCreateStatement(int statementNumber)
	{
		String statement;
        switch (statementNumber)
        {
        	case 1:
        		statement = 
					"INSERT INTO BAR_CODE_PREFIX ( PREF_ID,PREF_CODE,PREF_START,PREF_PRICE_START,PREF_PRICE_LENGTH,PREF_PRICE_MULT,PRGP_ID,VALC_ID_USAGE,PREF_SUPP_START,PREF_SUPP_LENGTH,LOYS_ID,PREF_INFO_START,PREF_INFO_LENGTH,PAYM_ID,LCOUNT,VALC_CONST" +
					")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";                             
        		break;                    
            default:
                throw new Error("Invalid statement number");
        }
		return statement;
	}

    /**
     * Assigns the DTO a key taken from getPrimaryKey for statement 1. Any other statement number
     * throws a PersistenceException.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext ctx, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
    	switch (statementNumber)
        {
    		case 1:
    			((BarCodePrefixDTO)dto).setPrimaryKey(getPrimaryKey(ctx, dto, statementNumber));
    			break;
            default:
                throw new PersistenceException("Invalid statement number");
		}
    }
    
    protected PrimaryKey getPrimaryKey(ITransactionContext ctx, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
    	switch (statementNumber)
        {
            case 1:
                // New keys come from the BAR_CODE_PREFIX_SEQ sequence through the base class's
                // getNextDatabaseId.
                return getNextDatabaseId(ctx,"BAR_CODE_PREFIX_SEQ");                        
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Binds the 16 insert values in column order. The key bound first is whatever the DTO holds at
     * this point; populateDTOWithPrimaryKey is the path that fills it from the sequence.
     */
    public Object[] populateCreateStatement(ITransactionContext ctx, PersistenceEntity dataTransferObject, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
		Object params[] = null;
		int i;
        switch (statementNumber)
        {
            case 1:
                params = new Object[16];
    			BarCodePrefixDTO dto = (BarCodePrefixDTO)dataTransferObject;
    			i = 0;
                // LCOUNT is reset to Constants.ZERO before binding, so a new row starts from that
                // count whatever the DTO held before. A later update or delete of this DTO binds
                // that same value.
                dto.setLCount(Constants.ZERO);
    			params[i++] = dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dto.getPrimaryKey()).getId(); 
				params[i++] = dto.getPrefixCode(); 
				params[i++] = new Integer(dto.getPrefixStart());                 
				params[i++] = dto.getPriceStart();
				params[i++] = dto.getPriceLength();
				params[i++] = dto.getPriceMultiplier();                  
	            params[i++] = dto.getPrgpId() == null ? null : ((SimplePrimaryKey)dto.getPrgpId()).getId(); 
    			params[i++] = dto.getValcIdUsage() == null ? null : ((SimplePrimaryKey)dto.getValcIdUsage()).getId();				 
				params[i++] = dto.getSupplierStart();
				params[i++] = dto.getSupplierLength();
				params[i++] = dto.getLoysId() == null ? null : ((SimplePrimaryKey)dto.getLoysId()).getId();				 
				params[i++] = dto.getInfoStart(); 
				params[i++] = dto.getInfoLength();				 
       			params[i++] = dto.getPaymId() == null ? null : ((SimplePrimaryKey)dto.getPaymId()).getId();				 
                params[i++] = dto.getLCount(); 
				// The last value is the DTO's usage type, boxed, for the VALC_CONST column.
				params[i++] = new Integer(dto.getUsageType()); 
    			dataTransferObject.setPersisted();
                break;                    
            default:
                throw new PersistenceException("Invalid statement number");
        }
		return params;
    }

    /**
     * Runs delete statement 1 through deleteImpl; nothing is returned.
     */
    public void delete(ITransactionContext ctx, PersistenceEntity dataTransferObject) throws PersistenceException
    {
		deleteImpl(ctx, dataTransferObject, 1);
    }

	/**
	 * The delete matches on both key and LCOUNT, so it removes the row only when the DTO's LCOUNT
	 * still equals the stored one.
	 */
	public String getDeleteStatement(int statementNumber)
	{
		String statement;
        switch (statementNumber)
        {
        	case 1:
        		statement = 
        			"DELETE FROM BAR_CODE_PREFIX " +
					"WHERE PREF_ID = ? " +
					"AND LCOUNT = ?";				 
        		break;
            default:
                throw new Error("Invalid statement number");
        }
		return statement;
	}

    /**
     * Binds the two WHERE values in order: the key, or NULL when the DTO has none, and then the
     * DTO's LCOUNT. An unknown statement number raises a SQLException.
     */
    public Object[] populateDeleteStatement(ITransactionContext ctx, PersistenceEntity dataTransferObject, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		Object params[] = null;
		int i;
        switch (statementNumber)
        {
            case 1:
                params = new Object[2];
				BarCodePrefixDTO dto = (BarCodePrefixDTO)dataTransferObject;
				i = 0;
                params[i++] = dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dto.getPrimaryKey()).getId();
                params[i++] = dto.getLCount(); 
                break;                    
            default:
                throw new SQLException("Invalid statement number");
        }
		return params;
    }
		
}
