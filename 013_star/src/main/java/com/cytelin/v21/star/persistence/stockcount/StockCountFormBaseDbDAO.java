/*
 * Maps rows of the STOCK_TAKE table to StockCountFormBaseDTO objects and writes them back with
 * insert, update and delete statements. Every fetch and search shares one SELECT column list,
 * joining the type and status validation codes, the product group and the location, and createDTO
 * reads that list by position. Each query method checks its arguments, asks a matching populate
 * method for the positional parameters, runs the statement through jdbctemplate and wraps the
 * mapped rows in a RecordBlock. Writes go through inherited createImpl, updateImpl and deleteImpl
 * with statement number 1, which is the only number the statement and populate methods here
 * accept. LCOUNT works as a row version: it is set to zero on insert, matched and incremented on
 * update, and matched on delete.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Database-specific DAO implementation for StockCountFormBaseDTO objects.
 */
public class StockCountFormBaseDbDAO extends BaseDbDAO implements IStockCountFormBaseDAO
{
	/**
	 * Returns a fixed schema version string for this DAO.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}

	/**
	 * Builds an XML fragment for one STOCK_TAKE change, with each field written as a current
	 * element and an _OLD element. The DTO is cast without a check, so passing any other
	 * PersistenceEntity throws ClassCastException. Key fields are appended through their own
	 * string form, while text fields first pass through the inherited formatXML.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		StockCountFormBaseDTO stockCountFormBaseDTO = (StockCountFormBaseDTO)dto;
		StringBuffer b = new StringBuffer();
		// The action attribute is appended exactly as dto.getAction() returns it, so whatever that
		// value prints as appears verbatim in the attribute.
		b.append("  <table name='STOCK_TAKE' action='").append(dto.getAction()).append("'>\n");
		Object o = null;
		
		o = stockCountFormBaseDTO.getPrimaryKey();
		// A null value leaves its element out entirely rather than writing an empty element; the
		// same pattern holds for every nullable field below.
		if (o != null)
			b.append("    <STTA_ID>").append(o).append("</STTA_ID>\n");
		o = stockCountFormBaseDTO.getOldPrimaryKey();
		if (o != null)
			b.append("    <STTA_ID_OLD>").append(o).append("</STTA_ID_OLD>\n");
		o = formatXML(stockCountFormBaseDTO.getFormNumber());
		if (o != null)
			b.append("    <STTA_NUMBER>").append(o).append("</STTA_NUMBER>\n");
		o = formatXML(stockCountFormBaseDTO.getOldFormNumber());
		if (o != null)
			b.append("    <STTA_NUMBER_OLD>").append(o).append("</STTA_NUMBER_OLD>\n");
		o = stockCountFormBaseDTO.getOrgUnitKey();
		if (o != null)
			b.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
		o = stockCountFormBaseDTO.getOldOrgUnitKey();
		if (o != null)
			b.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
		o = stockCountFormBaseDTO.getStatusValidationCodeKey();
		if (o != null)
			b.append("    <VALC_ID_STATUS>").append(o).append("</VALC_ID_STATUS>\n");
		o = stockCountFormBaseDTO.getOldStatusValidationCodeKey();
		if (o != null)
			b.append("    <VALC_ID_STATUS_OLD>").append(o).append("</VALC_ID_STATUS_OLD>\n");
		// Dates are turned into timestamp strings by PersistenceDates.javaSqlTimestampString, and
		// a null result drops the element the same way a null key does.
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getStartDate());
		if (o != null)
			b.append("    <STTA_START>").append(o).append("</STTA_START>\n");
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getOldStartDate());
		if (o != null)
			b.append("    <STTA_START_OLD>").append(o).append("</STTA_START_OLD>\n");
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getEndDate());
		if (o != null)
			b.append("    <STTA_END>").append(o).append("</STTA_END>\n");
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getOldEndDate());
		if (o != null)
			b.append("    <STTA_END_OLD>").append(o).append("</STTA_END_OLD>\n");
		o = stockCountFormBaseDTO.getLocationKey();
		if (o != null)
			b.append("    <LOCN_ID>").append(o).append("</LOCN_ID>\n");
		o = stockCountFormBaseDTO.getOldLocationKey();
		if (o != null)
			b.append("    <LOCN_ID_OLD>").append(o).append("</LOCN_ID_OLD>\n");
		o = stockCountFormBaseDTO.getProductGroupKey();
		if (o != null)
			b.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");
		o = stockCountFormBaseDTO.getOldProductGroupKey();
		if (o != null)
			b.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");
		o = formatXML(stockCountFormBaseDTO.getTemplateName());
		if (o != null)
			b.append("    <STTA_LIST_NAME>").append(o).append("</STTA_LIST_NAME>\n");
		o = formatXML(stockCountFormBaseDTO.getOldTemplateName());
		if (o != null)
			b.append("    <STTA_LIST_NAME_OLD>").append(o).append("</STTA_LIST_NAME_OLD>\n");
		o = formatXML(stockCountFormBaseDTO.getDescription());
		if (o != null)
			b.append("    <STTA_DESCRIPTION>").append(o).append("</STTA_DESCRIPTION>\n");
		o = formatXML(stockCountFormBaseDTO.getOldDescription());
		if (o != null)
			b.append("    <STTA_DESCRIPTION_OLD>").append(o).append("</STTA_DESCRIPTION_OLD>\n");
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getDateCreated());
		if (o != null)
			b.append("    <STTA_DATE_CREATED>").append(o).append("</STTA_DATE_CREATED>\n");
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getOldDateCreated());
		if (o != null)
			b.append("    <STTA_DATE_CREATED_OLD>").append(o).append("</STTA_DATE_CREATED_OLD>\n");
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getDateModified());
		if (o != null)
			b.append("    <STTA_DATE_MODIFIED>").append(o).append("</STTA_DATE_MODIFIED>\n");
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getOldDateModified());
		if (o != null)
			b.append("    <STTA_DATE_MODIFIED_OLD>").append(o).append("</STTA_DATE_MODIFIED_OLD>\n");
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getDateCompletionExpected());
		if (o != null)
			b.append("    <STTA_EXP_COMPLETE>").append(o).append("</STTA_EXP_COMPLETE>\n");
		o = PersistenceDates.javaSqlTimestampString(stockCountFormBaseDTO.getOldDateCompletionExpected());
		if (o != null)
			b.append("    <STTA_EXP_COMPLETE_OLD>").append(o).append("</STTA_EXP_COMPLETE_OLD>\n");
		// The blind count flag is a primitive boolean, so both of its elements are always written,
		// as 1 or 0. This is the same encoding createDTO expects when it reads the column back
		// with getInt() == 1.
		b.append("    <STTA_BLIND_COUNT>").append(stockCountFormBaseDTO.getBlindCount() ? 1 : 0).append("</STTA_BLIND_COUNT>\n");
		b.append("    <STTA_BLIND_COUNT_OLD>").append(stockCountFormBaseDTO.getOldBlindCount() ? 1 : 0).append("</STTA_BLIND_COUNT_OLD>\n");
		o = stockCountFormBaseDTO.getModifiedBy();
		if (o != null)
			b.append("    <AUSR_ID_MODIFIED>").append(o).append("</AUSR_ID_MODIFIED>\n");
		o = stockCountFormBaseDTO.getOldModifiedBy();
		if (o != null)
			b.append("    <AUSR_ID_MODIFIED_OLD>").append(o).append("</AUSR_ID_MODIFIED_OLD>\n");
		o = stockCountFormBaseDTO.getTypeValidationCodeKey();
		if (o != null)
			b.append("    <VALC_ID_TYPE>").append(o).append("</VALC_ID_TYPE>\n");
		o = stockCountFormBaseDTO.getOldTypeValidationCodeKey();
		if (o != null)
			b.append("    <VALC_ID_TYPE_OLD>").append(o).append("</VALC_ID_TYPE_OLD>\n");
		// LCount is the row version that update and delete place in their WHERE clauses.
		o = stockCountFormBaseDTO.getLCount();
		if (o != null)
			b.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		o = stockCountFormBaseDTO.getOldLCount();
		if (o != null)
			b.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");

		o = formatXML(stockCountFormBaseDTO.getProductGroupCode());
		if (o != null)
			b.append("    <PRGP_CODE>").append(o).append("</PRGP_CODE>\n");
		o = formatXML(stockCountFormBaseDTO.getOldProductGroupCode());
		if (o != null)
			b.append("    <PRGP_CODE_OLD>").append(o).append("</PRGP_CODE_OLD>\n");
		// The type constants are ints and are always written, even when they are 0. The status
		// pair at 156 reuses the same VALC_CONST and VALC_DESC tag names, so the type values can
		// be told apart from the status values only by their position.
		b.append("    <VALC_CONST>").append(stockCountFormBaseDTO.getTypeConstant()).append("</VALC_CONST>\n");
		b.append("    <VALC_CONST_OLD>").append(stockCountFormBaseDTO.getOldTypeConstant()).append("</VALC_CONST_OLD>\n");
		o = formatXML(stockCountFormBaseDTO.getTypeDescription());
		if (o != null)
			b.append("    <VALC_DESC>").append(o).append("</VALC_DESC>\n");
		o = formatXML(stockCountFormBaseDTO.getOldTypeDescription());
		if (o != null)
			b.append("    <VALC_DESC_OLD>").append(o).append("</VALC_DESC_OLD>\n");
		b.append("    <VALC_CONST>").append(stockCountFormBaseDTO.getStatusConstant()).append("</VALC_CONST>\n");
		b.append("    <VALC_CONST_OLD>").append(stockCountFormBaseDTO.getOldStatusConstant()).append("</VALC_CONST_OLD>\n");
		o = formatXML(stockCountFormBaseDTO.getStatusDescription());
		if (o != null)
			b.append("    <VALC_DESC>").append(o).append("</VALC_DESC>\n");
		o = formatXML(stockCountFormBaseDTO.getOldStatusDescription());
		if (o != null)
			b.append("    <VALC_DESC_OLD>").append(o).append("</VALC_DESC_OLD>\n");
		o = formatXML(stockCountFormBaseDTO.getLocationReference());
		if (o != null)
			b.append("    <LOCN_REFERENCE>").append(o).append("</LOCN_REFERENCE>\n");
		o = formatXML(stockCountFormBaseDTO.getOldLocationReference());
		if (o != null)
			b.append("    <LOCN_REFERENCE_OLD>").append(o).append("</LOCN_REFERENCE_OLD>\n");

		// Closes the table element. The returned string is a fragment with no XML declaration or
		// root element.
		b.append("  </table>\n");
		return b.toString();
	}


	/**
	 * Each call returns a new ResultMapper. The mapper keeps no state and only forwards each row
	 * to createDTO.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}
	
	/**
	 * This RowMapper is used by the fetching methods and creates DTO objects
	 * from the rows retrieved from the database.
	 */
	protected static final class ResultMapper implements RowMapper
	{
	    /**
	     * Ignores rowNumber and maps whatever row the ResultSet is positioned on. A
	     * PersistenceException from createDTO is rethrown as an SQLException that carries only its
	     * message, because mapRow may only throw SQLException. The fetch methods' catch-all then
	     * turns the failure back into a PersistenceException.
	     */
	    public Object mapRow(ResultSet resultSet, int rowNumber) throws SQLException
	    {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
	    }
	} // ResultMapper

    /**
     * Helper for creating a SimplePrimaryKey from a BigDecimal value,
     * or returning null if the BigDecimal is null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // Keeps SQL NULL foreign keys as null keys instead of wrapping null. The populate methods
        // reverse this by binding a null key as a null parameter.
        if (bd == null) return null;
        return new SimplePrimaryKey(bd);
    }

    /**
     * Create a StockCountFormBaseDTO from the current row of the ResultSet.
     */
   	protected static PersistenceEntity createDTO(ResultSet rs)
			throws SQLException, PersistenceException
	{
		// Columns are read purely by position, 1 to 23, in the order of the shared SELECT list.
		// Adding, removing or reordering a column in any fetch statement shifts every later read.
		int index = 1;
		// Create the DTO to hold the result
		StockCountFormBaseDTO stockCountFormBaseDTO = StockCountFormBaseDTOHome.create();
		stockCountFormBaseDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each old value is seeded from the value just read. As a result, the current and old
		// halves that getChangeXML writes start out identical for a freshly loaded DTO.
		stockCountFormBaseDTO.setOldPrimaryKey(stockCountFormBaseDTO.getPrimaryKey());
		stockCountFormBaseDTO.setFormNumber(rs.getString(index++));
		stockCountFormBaseDTO.setOldFormNumber(stockCountFormBaseDTO.getFormNumber());
		stockCountFormBaseDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		stockCountFormBaseDTO.setOldOrgUnitKey(stockCountFormBaseDTO.getOrgUnitKey());
		stockCountFormBaseDTO.setStatusValidationCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		stockCountFormBaseDTO.setOldStatusValidationCodeKey(stockCountFormBaseDTO.getStatusValidationCodeKey());
		// Date columns are read as strings and parsed by PersistenceDates.date instead of being
		// read through getTimestamp.
		stockCountFormBaseDTO.setStartDate(PersistenceDates.date(rs.getString(index++)));
		stockCountFormBaseDTO.setOldStartDate(stockCountFormBaseDTO.getStartDate());
		stockCountFormBaseDTO.setEndDate(PersistenceDates.date(rs.getString(index++)));
		stockCountFormBaseDTO.setOldEndDate(stockCountFormBaseDTO.getEndDate());
		stockCountFormBaseDTO.setLocationKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		stockCountFormBaseDTO.setOldLocationKey(stockCountFormBaseDTO.getLocationKey());
		stockCountFormBaseDTO.setProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		stockCountFormBaseDTO.setOldProductGroupKey(stockCountFormBaseDTO.getProductGroupKey());
		stockCountFormBaseDTO.setTemplateName(rs.getString(index++));
		stockCountFormBaseDTO.setOldTemplateName(stockCountFormBaseDTO.getTemplateName());
		stockCountFormBaseDTO.setDescription(rs.getString(index++));
		stockCountFormBaseDTO.setOldDescription(stockCountFormBaseDTO.getDescription());
		stockCountFormBaseDTO.setDateCreated(PersistenceDates.date(rs.getString(index++)));
		stockCountFormBaseDTO.setOldDateCreated(stockCountFormBaseDTO.getDateCreated());
		stockCountFormBaseDTO.setDateModified(PersistenceDates.date(rs.getString(index++)));
		stockCountFormBaseDTO.setOldDateModified(stockCountFormBaseDTO.getDateModified());
		stockCountFormBaseDTO.setDateCompletionExpected(PersistenceDates.date(rs.getString(index++)));
		stockCountFormBaseDTO.setOldDateCompletionExpected(stockCountFormBaseDTO.getDateCompletionExpected());
		// Only the value 1 counts as true. Because getInt returns 0 for SQL NULL, a NULL blind
		// count loads as false.
		stockCountFormBaseDTO.setBlindCount(rs.getInt(index++) == 1);
		stockCountFormBaseDTO.setOldBlindCount(stockCountFormBaseDTO.getBlindCount());
		stockCountFormBaseDTO.setModifiedBy(simplePrimaryKey(rs.getBigDecimal(index++)));
		stockCountFormBaseDTO.setOldModifiedBy(stockCountFormBaseDTO.getModifiedBy());
		stockCountFormBaseDTO.setTypeValidationCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		stockCountFormBaseDTO.setOldTypeValidationCodeKey(stockCountFormBaseDTO.getTypeValidationCodeKey());
		// The row version is passed through the inherited minimiseScale before it is stored. This
		// is the value that populateUpdateStatement and populateDeleteStatement later bind into
		// their WHERE clauses.
		stockCountFormBaseDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		stockCountFormBaseDTO.setOldLCount(stockCountFormBaseDTO.getLCount());

		// Columns 18 to 23 come from the joined tables. The product group, type and location joins
		// are outer joins, so their text columns can be null, and the type constant reads as 0
		// when the type row is missing.
		stockCountFormBaseDTO.setProductGroupCode(rs.getString(index++));
		stockCountFormBaseDTO.setOldProductGroupCode(stockCountFormBaseDTO.getProductGroupCode());
		stockCountFormBaseDTO.setTypeConstant(rs.getInt(index++));
		stockCountFormBaseDTO.setOldTypeConstant(stockCountFormBaseDTO.getTypeConstant());
		stockCountFormBaseDTO.setTypeDescription(rs.getString(index++));
		stockCountFormBaseDTO.setOldTypeDescription(stockCountFormBaseDTO.getTypeDescription());
		// The status columns come from the inner status join, so they are present for every row
		// the shared queries return.
		stockCountFormBaseDTO.setStatusConstant(rs.getInt(index++));
		stockCountFormBaseDTO.setOldStatusConstant(stockCountFormBaseDTO.getStatusConstant());
		stockCountFormBaseDTO.setStatusDescription(rs.getString(index++));
		stockCountFormBaseDTO.setOldStatusDescription(stockCountFormBaseDTO.getStatusDescription());
		stockCountFormBaseDTO.setLocationReference(rs.getString(index++));
		stockCountFormBaseDTO.setOldLocationReference(stockCountFormBaseDTO.getLocationReference());

		// Marks the DTO as loaded and persisted. This is the same persisted flag the create and
		// update populate methods set.
		stockCountFormBaseDTO.setLoaded();
		stockCountFormBaseDTO.setPersisted();

		return stockCountFormBaseDTO;
	}

    
    /**
     * Passes the caller's start and blockSize unchanged to the inherited fetchAllImpl.
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
    {
        return fetchAllImpl(transactionContext, start, blockSize);
    }
    
    public String getFetchAllStatement()
    {
		// The type, product group and location tables are left outer joins, so a missing reference
		// still returns the form with nulls in those columns. The status table is joined through
		// the comma and the WHERE condition, so a form whose VALC_ID_STATUS matches no validation
		// code is never returned. The column list is identical in every fetch statement because
		// createDTO depends on it.
		String SQL_FETCH_ALL = "SELECT stta.STTA_ID,stta.STTA_NUMBER,stta.ORGU_ID,stta.VALC_ID_STATUS,stta.STTA_START,stta.STTA_END,stta.LOCN_ID,stta.PRGP_ID,stta.STTA_LIST_NAME,STTA_DESCRIPTION,STTA_DATE_CREATED,STTA_DATE_MODIFIED,STTA_EXP_COMPLETE,STTA_BLIND_COUNT,AUSR_ID_MODIFIED,stta.VALC_ID_TYPE,stta.LCOUNT,prgp.PRGP_CODE,type.VALC_CONST,type.VALC_DESC,stat.VALC_CONST,stat.VALC_DESC,locn.LOCN_REFERENCE FROM STOCK_TAKE stta LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = stta.VALC_ID_TYPE) LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = stta.PRGP_ID) LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = stta.LOCN_ID), VALIDATION_CODE stat  WHERE stta.VALC_ID_STATUS = stat.VALC_ID";
        
		return SQL_FETCH_ALL;
    }
    
	public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The fetch-all statement has no placeholders, so null is returned instead of an empty
		// array.
		Object[] params = null;

		return params;
	}
	
	
    /**
     * Delegates to the inherited fetchByPrimaryKeyImpl.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }
    
    public String getFetchByPrimaryKeyStatement()
    {
		// This is the shared query narrowed by STTA_ID, so at most one row matches when STTA_ID is
		// unique.
		String SQL_FETCH_BY_PRIMARY_KEY = "SELECT stta.STTA_ID,stta.STTA_NUMBER,stta.ORGU_ID,stta.VALC_ID_STATUS,stta.STTA_START,stta.STTA_END,stta.LOCN_ID,stta.PRGP_ID,stta.STTA_LIST_NAME,STTA_DESCRIPTION,STTA_DATE_CREATED,STTA_DATE_MODIFIED,STTA_EXP_COMPLETE,STTA_BLIND_COUNT,AUSR_ID_MODIFIED,stta.VALC_ID_TYPE,stta.LCOUNT,prgp.PRGP_CODE,type.VALC_CONST,type.VALC_DESC,stat.VALC_CONST,stat.VALC_DESC,locn.LOCN_REFERENCE FROM STOCK_TAKE stta LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = stta.VALC_ID_TYPE) LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = stta.PRGP_ID) LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = stta.LOCN_ID), VALIDATION_CODE stat  WHERE stta.VALC_ID_STATUS = stat.VALC_ID AND stta.STTA_ID = ?";
        
		return SQL_FETCH_BY_PRIMARY_KEY;
    }
    
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;

		// The cast requires a SimplePrimaryKey, and any other PrimaryKey implementation throws
		// ClassCastException. A null key binds a null parameter, and STTA_ID = NULL matches no
		// row.
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

		return params;
	}
	
	
	/**
	 * Returns every form of one org unit with exactly this form number. start and blockSize are
	 * never bound into the SQL; they are passed to RecordBlock together with the full result list.
	 */
	public RecordBlock fetchByNumber(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String formNumber, int start, int blockSize) throws PersistenceException
    {
		// Check parameters
        if (!(start>=1)) throw new InvalidStartRecordException("start must be at least 1");
        // The checks run in order, so a bad start is reported before a null org unit or a null
        // form number.
        if (orgUnitKey==null) throw new IllegalArgumentException("orgUnitKey cannot be null");
        if (formNumber==null) throw new IllegalArgumentException("formNumber cannot be null");

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database. Negative
        // sizes are not rejected and still run the query.
        if (blockSize!=0)
        {
            try
            {
            	Object[] params = populateFetchByNumberStatement(transactionContext, orgUnitKey, formNumber);
				// The RecordBlock built next records start as the first index and start + size - 1
				// as the last. For example, start 1 with 3 rows gives 1 to 3, while start 1 with
				// no rows gives 1 to 0.
				list = jdbctemplate.query(getFetchByNumberStatement(),  params,
                          getArgumentTypes(params), createRowMapper());
				// Save the results in a RecordBlock and return it
				recordBlock = new RecordBlock(list, start, blockSize, 0,
				                              start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // PersistenceException is rethrown unchanged so it is not wrapped a second time by
                // the catch-all below.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Every other failure, including SQL errors and exceptions raised inside the row
                // mapper, is logged and wrapped in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }
    
    public String getFetchByNumberStatement()
    {
		// Both conditions here are plain equality, unlike the UPPER and LIKE matching that the
		// search statements use.
		String SQL_FETCH_BY_NUMBER = "SELECT stta.STTA_ID,stta.STTA_NUMBER,stta.ORGU_ID,stta.VALC_ID_STATUS,stta.STTA_START,stta.STTA_END,stta.LOCN_ID,stta.PRGP_ID,stta.STTA_LIST_NAME,STTA_DESCRIPTION,STTA_DATE_CREATED,STTA_DATE_MODIFIED,STTA_EXP_COMPLETE,STTA_BLIND_COUNT,AUSR_ID_MODIFIED,stta.VALC_ID_TYPE,stta.LCOUNT,prgp.PRGP_CODE,type.VALC_CONST,type.VALC_DESC,stat.VALC_CONST,stat.VALC_DESC,locn.LOCN_REFERENCE FROM STOCK_TAKE stta LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = stta.VALC_ID_TYPE) LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = stta.PRGP_ID) LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = stta.LOCN_ID), VALIDATION_CODE stat  WHERE stta.VALC_ID_STATUS = stat.VALC_ID AND stta.ORGU_ID = ? AND stta.STTA_NUMBER = ?";
        
		return SQL_FETCH_BY_NUMBER;
    }
    
	public Object[] populateFetchByNumberStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String formNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[2];
		int i = 0;

		// Parameters follow placeholder order: the org unit id first, then the form number.
		params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
		params[i++] = formNumber;

		return params;
	}
	
	
	/**
	 * Returns the forms of one org unit whose status validation code carries the given constant.
	 * Validation, the zero-blockSize shortcut and the paging rules are the same as in
	 * fetchByNumber.
	 */
	public RecordBlock fetchByStatus(ITransactionContext transactionContext, PrimaryKey orgUnitKey, int statusConstant, int start, int blockSize) throws PersistenceException
    {
		// Check parameters
        if (!(start>=1)) throw new InvalidStartRecordException("start must be at least 1");
        if (orgUnitKey==null) throw new IllegalArgumentException("orgUnitKey cannot be null");

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize!=0)
        {
            try
            {
            	Object[] params = populateFetchByStatusStatement(transactionContext, orgUnitKey, statusConstant);
				list = jdbctemplate.query(getFetchByStatusStatement(),  params,
                          getArgumentTypes(params), createRowMapper());
				// Save the results in a RecordBlock and return it
				recordBlock = new RecordBlock(list, start, blockSize, 0,
				                              start + list.size() - 1);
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

        return recordBlock;
    }
    
    public String getFetchByStatusStatement()
    {
		// statusConstant is compared with stat.VALC_CONST, which is the constant of the status
		// code, and not with the VALC_ID_STATUS key.
		String SQL_FETCH_BY_STATUS = "SELECT stta.STTA_ID,stta.STTA_NUMBER,stta.ORGU_ID,stta.VALC_ID_STATUS,stta.STTA_START,stta.STTA_END,stta.LOCN_ID,stta.PRGP_ID,stta.STTA_LIST_NAME,STTA_DESCRIPTION,STTA_DATE_CREATED,STTA_DATE_MODIFIED,STTA_EXP_COMPLETE,STTA_BLIND_COUNT,AUSR_ID_MODIFIED,stta.VALC_ID_TYPE,stta.LCOUNT,prgp.PRGP_CODE,type.VALC_CONST,type.VALC_DESC,stat.VALC_CONST,stat.VALC_DESC,locn.LOCN_REFERENCE FROM STOCK_TAKE stta LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = stta.VALC_ID_TYPE) LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = stta.PRGP_ID) LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = stta.LOCN_ID), VALIDATION_CODE stat  WHERE stta.VALC_ID_STATUS = stat.VALC_ID AND stta.ORGU_ID = ? AND stat.VALC_CONST = ?";
        
		return SQL_FETCH_BY_STATUS;
    }
    
	public Object[] populateFetchByStatusStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, int statusConstant) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[2];
		int i = 0;

		params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
		// The constant is boxed so it can sit in the Object[] parameter array after the org unit
		// id.
		params[i++] = new Integer(statusConstant);

		return params;
	}
	
	
	/**
	 * Searches one org unit's forms by number or by description, with each pattern widened
	 * according to its own search type. All three arguments are required, but an empty string is
	 * allowed.
	 */
	public RecordBlock searchByNumber(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String formNumber, int formNumberSearchType, String description, int descriptionSearchType, int start, int blockSize) throws PersistenceException
    {
		// Check parameters
        if (!(start>=1)) throw new InvalidStartRecordException("start must be at least 1");
        if (orgUnitKey==null) throw new IllegalArgumentException("orgUnitKey cannot be null");
        if (formNumber==null) throw new IllegalArgumentException("formNumber cannot be null");
        if (description==null) throw new IllegalArgumentException("description cannot be null");

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize!=0)
        {
            try
            {
            	Object[] params = populateSearchByNumberStatement(transactionContext, orgUnitKey, formNumber, formNumberSearchType, description, descriptionSearchType);
				list = jdbctemplate.query(getSearchByNumberStatement(),  params,
                          getArgumentTypes(params), createRowMapper());
				// Save the results in a RecordBlock and return it
				recordBlock = new RecordBlock(list, start, blockSize, 0,
				                              start + list.size() - 1);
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

        return recordBlock;
    }
    
    public String getSearchByNumberStatement()
    {
		// Both sides are upper-cased, so matching ignores case, and each bound value is cast to
		// the column width first. The two tests are joined by OR, so a row matches if either one
		// succeeds. For example, an empty description with search type 1 becomes "%", which
		// matches every non-null description and therefore returns every form of the org unit.
		String SQL_SEARCH_BY_NUMBER = "SELECT stta.STTA_ID,stta.STTA_NUMBER,stta.ORGU_ID,stta.VALC_ID_STATUS,stta.STTA_START,stta.STTA_END,stta.LOCN_ID,stta.PRGP_ID,stta.STTA_LIST_NAME,STTA_DESCRIPTION,STTA_DATE_CREATED,STTA_DATE_MODIFIED,STTA_EXP_COMPLETE,STTA_BLIND_COUNT,AUSR_ID_MODIFIED,stta.VALC_ID_TYPE,stta.LCOUNT,prgp.PRGP_CODE,type.VALC_CONST,type.VALC_DESC,stat.VALC_CONST,stat.VALC_DESC,locn.LOCN_REFERENCE FROM STOCK_TAKE stta LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = stta.VALC_ID_TYPE) LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = stta.PRGP_ID) LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = stta.LOCN_ID), VALIDATION_CODE stat  WHERE stta.VALC_ID_STATUS = stat.VALC_ID AND stta.ORGU_ID = ? AND (UPPER(stta.STTA_NUMBER) LIKE UPPER(CAST(? AS VARCHAR(50)))      OR UPPER(stta.STTA_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255)))) ORDER BY stta.STTA_NUMBER ASC";
        
		return SQL_SEARCH_BY_NUMBER;
    }
    
	public Object[] populateSearchByNumberStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String formNumber, int formNumberSearchType, String description, int descriptionSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] params = new Object[3];
		int i = 0;

		params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
		// The search type picks where wildcards are added. Type 1 turns "ST" into "ST%" (a prefix
		// match), type 2 into "%ST" (a suffix match) and type 3 into "%ST%" (a contains match).
		switch (formNumberSearchType)
		{
			// Type 0 passes the value unchanged, but it is still compared with LIKE, so any % or _
			// the caller includes still acts as a wildcard.
			case 0:		// No modification needed
				break;
			case 1:
				formNumber = formNumber + "%";
				break;
			case 2:
				formNumber = "%" + formNumber;
				break;
			case 3:
				formNumber = "%" + formNumber + "%";
				break;
			default:
				// Any search type outside 0 to 3 aborts before a query runs.
				throw new UnknownSearchTypeException("Unknown search type: formNumberSearchType=" + formNumberSearchType);
		}
		params[i++] = formNumber;

		// The description gets the same four-way widening, chosen independently by
		// descriptionSearchType.
		switch (descriptionSearchType)
		{
			case 0:		// No modification needed
				break;
			case 1:
				description = description + "%";
				break;
			case 2:
				description = "%" + description;
				break;
			case 3:
				description = "%" + description + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
		}
		params[i++] = description;

		return params;
	}
	
	
	/**
	 * Works like searchByNumber, but additionally requires the status code's constant to equal
	 * statusConstant.
	 */
	public RecordBlock searchByNumberStatus(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String formNumber, int formNumberSearchType, String description, int descriptionSearchType, int statusConstant, int start, int blockSize) throws PersistenceException
    {
		// Check parameters
        if (!(start>=1)) throw new InvalidStartRecordException("start must be at least 1");
        if (orgUnitKey==null) throw new IllegalArgumentException("orgUnitKey cannot be null");
        if (formNumber==null) throw new IllegalArgumentException("formNumber cannot be null");
        if (description==null) throw new IllegalArgumentException("description cannot be null");

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize!=0)
        {
            try
            {
            	Object[] params = populateSearchByNumberStatusStatement(transactionContext, orgUnitKey, formNumber, formNumberSearchType, description, descriptionSearchType, statusConstant);
				list = jdbctemplate.query(getSearchByNumberStatusStatement(),  params,
                          getArgumentTypes(params), createRowMapper());
				// Save the results in a RecordBlock and return it
				recordBlock = new RecordBlock(list, start, blockSize, 0,
				                              start + list.size() - 1);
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

        return recordBlock;
    }
    
    public String getSearchByNumberStatusStatement()
    {
		// The filter is the same as in the number search plus a status constant test. Results are
		// ordered by expected completion date first and by form number second.
		String SQL_SEARCH_BY_NUMBER_STATUS = "SELECT stta.STTA_ID,stta.STTA_NUMBER,stta.ORGU_ID,stta.VALC_ID_STATUS,stta.STTA_START,stta.STTA_END,stta.LOCN_ID,stta.PRGP_ID,stta.STTA_LIST_NAME,STTA_DESCRIPTION,STTA_DATE_CREATED,STTA_DATE_MODIFIED,STTA_EXP_COMPLETE,STTA_BLIND_COUNT,AUSR_ID_MODIFIED,stta.VALC_ID_TYPE,stta.LCOUNT,prgp.PRGP_CODE,type.VALC_CONST,type.VALC_DESC,stat.VALC_CONST,stat.VALC_DESC,locn.LOCN_REFERENCE FROM STOCK_TAKE stta LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = stta.VALC_ID_TYPE) LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = stta.PRGP_ID) LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = stta.LOCN_ID), VALIDATION_CODE stat  WHERE stta.VALC_ID_STATUS = stat.VALC_ID AND stta.ORGU_ID = ? AND (UPPER(stta.STTA_NUMBER)  LIKE UPPER(CAST(? AS VARCHAR(50)))      OR UPPER(stta.STTA_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND stat.VALC_CONST = ? ORDER BY stta.STTA_EXP_COMPLETE, stta.STTA_NUMBER ASC";
        
		return SQL_SEARCH_BY_NUMBER_STATUS;
    }
    
	public Object[] populateSearchByNumberStatusStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String formNumber, int formNumberSearchType, String description, int descriptionSearchType, int statusConstant) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// The four parameters follow placeholder order: org unit, number pattern, description
		// pattern, status constant.
		Object[] params = new Object[4];
		int i = 0;

		params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
		switch (formNumberSearchType)
		{
			case 0:		// No modification needed
				break;
			case 1:
				formNumber = formNumber + "%";
				break;
			case 2:
				formNumber = "%" + formNumber;
				break;
			case 3:
				formNumber = "%" + formNumber + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: formNumberSearchType=" + formNumberSearchType);
		}
		params[i++] = formNumber;

		switch (descriptionSearchType)
		{
			case 0:		// No modification needed
				break;
			case 1:
				description = description + "%";
				break;
			case 2:
				description = "%" + description;
				break;
			case 3:
				description = "%" + description + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
		}
		params[i++] = description;
		// The status constant goes last to fill the final placeholder.
		params[i++] = new Integer(statusConstant);

		return params;
	}
	
	
	/**
	 * Finds one org unit's forms whose number matches a pattern, whose start and end dates fall
	 * within the given window, and whose type code carries typeConstant.
	 */
	public RecordBlock searchStockForms(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String formNumber, int formNumberSearchType, Date startDate, Date endDate, int typeConstant, int start, int blockSize) throws PersistenceException
    {
		// Check parameters
        if (!(start>=1)) throw new InvalidStartRecordException("start must be at least 1");
        if (orgUnitKey==null) throw new IllegalArgumentException("orgUnitKey cannot be null");
        if (formNumber==null) throw new IllegalArgumentException("formNumber cannot be null");
        // Both bounds of the date window are required; this method has no open-ended range.
        if (startDate==null) throw new IllegalArgumentException("startDate cannot be null");
        if (endDate==null) throw new IllegalArgumentException("endDate cannot be null");

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize!=0)
        {
            try
            {
            	Object[] params = populateSearchStockFormsStatement(transactionContext, orgUnitKey, formNumber, formNumberSearchType, startDate, endDate, typeConstant);
				list = jdbctemplate.query(getSearchStockFormsStatement(),  params,
                          getArgumentTypes(params), createRowMapper());
				// Save the results in a RecordBlock and return it
				recordBlock = new RecordBlock(list, start, blockSize, 0,
				                              start + list.size() - 1);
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

        return recordBlock;
    }
    
    public String getSearchStockFormsStatement()
    {
		// A form matches only if it starts on or after startDate and ends on or before endDate, so
		// it must lie entirely inside the window. Because type.VALC_CONST is tested in WHERE,
		// forms with no matching type row are dropped even though that join is an outer join,
		// since NULL = ? is never true.
		String SQL_SEARCH_STOCK_FORMS = "SELECT stta.STTA_ID,stta.STTA_NUMBER,stta.ORGU_ID,stta.VALC_ID_STATUS,stta.STTA_START,stta.STTA_END,stta.LOCN_ID,stta.PRGP_ID,stta.STTA_LIST_NAME,STTA_DESCRIPTION,STTA_DATE_CREATED,STTA_DATE_MODIFIED,STTA_EXP_COMPLETE,STTA_BLIND_COUNT,AUSR_ID_MODIFIED,stta.VALC_ID_TYPE,stta.LCOUNT,prgp.PRGP_CODE,type.VALC_CONST,type.VALC_DESC,stat.VALC_CONST,stat.VALC_DESC,locn.LOCN_REFERENCE FROM STOCK_TAKE stta LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = stta.VALC_ID_TYPE) LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = stta.PRGP_ID) LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = stta.LOCN_ID), VALIDATION_CODE stat  WHERE stta.VALC_ID_STATUS = stat.VALC_ID AND stta.ORGU_ID = ? AND UPPER(stta.STTA_NUMBER) LIKE UPPER(CAST(? AS VARCHAR(50))) AND stta.STTA_START >= ? AND stta.STTA_END <= ? AND type.VALC_CONST = ?";
        
		return SQL_SEARCH_STOCK_FORMS;
    }
    
	public Object[] populateSearchStockFormsStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String formNumber, int formNumberSearchType, Date startDate, Date endDate, int typeConstant) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Five parameters in placeholder order: org unit, number pattern, start bound, end bound,
		// type constant.
		Object[] params = new Object[5];
		int i = 0;

		params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
		switch (formNumberSearchType)
		{
			case 0:		// No modification needed
				break;
			case 1:
				formNumber = formNumber + "%";
				break;
			case 2:
				formNumber = "%" + formNumber;
				break;
			case 3:
				formNumber = "%" + formNumber + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: formNumberSearchType=" + formNumberSearchType);
		}
		params[i++] = formNumber;
		// Both window dates are converted by PersistenceDates.databaseDate before binding.
		params[i++] = PersistenceDates.databaseDate(startDate);
		params[i++] = PersistenceDates.databaseDate(endDate);
		params[i++] = new Integer(typeConstant);

		return params;
	}
	
	
    /**
     * Runs the inherited updateImpl with 1, the only statement number that getUpdateStatement and
     * populateUpdateStatement accept.
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber)
    {
    	StringBuffer b = new StringBuffer();
		switch (statementNumber)
        {
			case 1:
				// STTA_ID, STTA_NUMBER, ORGU_ID and STTA_DATE_CREATED are not in the SET list, so
				// an update never changes them.
				b.append("UPDATE STOCK_TAKE SET");
				b.append(" VALC_ID_STATUS=?");
				b.append(",STTA_START=?");
				b.append(",STTA_END=?");
				b.append(",LOCN_ID=?");
				b.append(",PRGP_ID=?");
				b.append(",STTA_LIST_NAME=?");
				b.append(",STTA_DESCRIPTION=?");
				b.append(",STTA_DATE_MODIFIED=?");
				b.append(",STTA_EXP_COMPLETE=?");
				b.append(",STTA_BLIND_COUNT=?");
				b.append(",AUSR_ID_MODIFIED=?");
				b.append(",VALC_ID_TYPE=?");
				// The database increments the version itself, so every successful update moves
				// LCOUNT on by one.
				b.append(",LCOUNT=LCOUNT+1");
				// The row is updated only if its LCOUNT still equals the DTO's. For example, if
				// the DTO was loaded at 4 and another writer has since moved the row to 5, WHERE
				// LCOUNT = 4 matches nothing and no row is updated.
				b.append(" WHERE STTA_ID = ? AND LCOUNT = ?");
			    return b.toString();
            default:
                // An unknown statement number throws Error here, whereas the populate methods
                // throw SQLException or PersistenceException for the same case.
                throw new Error("Invalid statement number");
        }
    }

	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		switch (statementNumber)
		{
			case 1:
			{
				// Fourteen parameters: twelve for the SET list in its order, then STTA_ID and
				// LCOUNT for the WHERE clause.
				params = new Object[14];
				StockCountFormBaseDTO stockCountFormBaseDTO = (StockCountFormBaseDTO) dto;
				int i = 0;

				params[i++] = stockCountFormBaseDTO.getStatusValidationCodeKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getStatusValidationCodeKey()).getId();
				params[i++] = PersistenceDates.databaseDate(stockCountFormBaseDTO.getStartDate());
				params[i++] = PersistenceDates.databaseDate(stockCountFormBaseDTO.getEndDate());
				params[i++] = stockCountFormBaseDTO.getLocationKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getLocationKey()).getId();
				params[i++] = stockCountFormBaseDTO.getProductGroupKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getProductGroupKey()).getId();
				params[i++] = stockCountFormBaseDTO.getTemplateName();
				params[i++] = stockCountFormBaseDTO.getDescription();
				params[i++] = PersistenceDates.databaseDate(stockCountFormBaseDTO.getDateModified());
				params[i++] = PersistenceDates.databaseDate(stockCountFormBaseDTO.getDateCompletionExpected());
				// The flag is bound as a Boolean, although createDTO reads the column back as an
				// int compared with 1.
				params[i++] = new Boolean(stockCountFormBaseDTO.getBlindCount());
				params[i++] = stockCountFormBaseDTO.getModifiedBy() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getModifiedBy()).getId();
				params[i++] = stockCountFormBaseDTO.getTypeValidationCodeKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getTypeValidationCodeKey()).getId();
				// The key and version come last to match the WHERE placeholders. A null key binds
				// null, and STTA_ID = NULL matches no row.
				params[i++] = stockCountFormBaseDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getPrimaryKey()).getId();
				// The DTO must already carry a non-null count, as one loaded by createDTO or
				// prepared by populateCreateStatement does, because the next step calls add on it.
				params[i++] = stockCountFormBaseDTO.getLCount();
				// Mirrors LCOUNT=LCOUNT+1, so a later update of the same DTO still matches the row.
				stockCountFormBaseDTO.setLCount(stockCountFormBaseDTO.getLCount().add(Constants.ONE));
			}
			break;
			default:
				throw new SQLException("Invalid statement number");
		}
		// The DTO is flagged persisted as soon as its parameters are built.
		dto.setPersisted();
		return params;
	}
	
	
    /**
     * Runs the inherited createImpl with statement number 1.
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getCreateStatement(int statementNumber)
    {
    	StringBuffer b = new StringBuffer();
		switch (statementNumber)
        {
			case 1:
				// The seventeen columns, STTA_ID through LCOUNT, must stay in the same order as
				// the parameters that populateCreateStatement builds.
				b.append("INSERT INTO STOCK_TAKE ( STTA_ID,STTA_NUMBER,ORGU_ID,VALC_ID_STATUS,STTA_START,STTA_END,LOCN_ID");
				b.append(",PRGP_ID,STTA_LIST_NAME,STTA_DESCRIPTION,STTA_DATE_CREATED,STTA_DATE_MODIFIED,STTA_EXP_COMPLETE");
				b.append(",STTA_BLIND_COUNT,AUSR_ID_MODIFIED,VALC_ID_TYPE,LCOUNT)");
				b.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			    return b.toString();
            default:
                throw new Error("Invalid statement number");
        }
    }

	/**
	 * Assigns the new form's key before the insert parameters are built. The key comes from
	 * getPrimaryKey, and any number other than 1 throws PersistenceException.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1:
                ((StockCountFormBaseDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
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
				// Draws the next value from the STOCK_TAKE_SEQ sequence through the inherited
				// getNextDatabaseId.
				return getNextDatabaseId(transactionContext, "STOCK_TAKE_SEQ");
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Builds the seventeen insert parameters in column order. STTA_ID is bound from whatever key
	 * the DTO holds at that moment, so the key must already be assigned.
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;
		switch (statementNumber)
		{
			case 1:
			{
				params = new Object[17];
				StockCountFormBaseDTO stockCountFormBaseDTO = (StockCountFormBaseDTO) dto;
				int i = 0;

				// The version is reset to Constants.ZERO before binding, so every new row starts
				// from the same count. The DTO keeps that value for the WHERE clause of a later
				// update or delete.
				stockCountFormBaseDTO.setLCount(Constants.ZERO);
				params[i++] = stockCountFormBaseDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getPrimaryKey()).getId();
				params[i++] = stockCountFormBaseDTO.getFormNumber();
				params[i++] = stockCountFormBaseDTO.getOrgUnitKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getOrgUnitKey()).getId();
				params[i++] = stockCountFormBaseDTO.getStatusValidationCodeKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getStatusValidationCodeKey()).getId();
				params[i++] = PersistenceDates.databaseDate(stockCountFormBaseDTO.getStartDate());
				params[i++] = PersistenceDates.databaseDate(stockCountFormBaseDTO.getEndDate());
				params[i++] = stockCountFormBaseDTO.getLocationKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getLocationKey()).getId();
				params[i++] = stockCountFormBaseDTO.getProductGroupKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getProductGroupKey()).getId();
				params[i++] = stockCountFormBaseDTO.getTemplateName();
				params[i++] = stockCountFormBaseDTO.getDescription();
				// The creation date is written only here, because the update statement leaves
				// STTA_DATE_CREATED untouched.
				params[i++] = PersistenceDates.databaseDate(stockCountFormBaseDTO.getDateCreated());
				params[i++] = PersistenceDates.databaseDate(stockCountFormBaseDTO.getDateModified());
				params[i++] = PersistenceDates.databaseDate(stockCountFormBaseDTO.getDateCompletionExpected());
				params[i++] = new Boolean(stockCountFormBaseDTO.getBlindCount());
				params[i++] = stockCountFormBaseDTO.getModifiedBy() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getModifiedBy()).getId();
				params[i++] = stockCountFormBaseDTO.getTypeValidationCodeKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getTypeValidationCodeKey()).getId();
				params[i++] = stockCountFormBaseDTO.getLCount();
			}
			break;
			default:
				throw new PersistenceException("Invalid statement number");
		}	
		dto.setPersisted();
		return params;
	}

    /**
     * Runs the inherited deleteImpl with statement number 1.
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        deleteImpl(transactionContext, dto, 1);
    }

    public String getDeleteStatement(int statementNumber)
    {
    	StringBuffer b = new StringBuffer();
		switch (statementNumber)
        {
			case 1:
				// Like the update, the delete succeeds only if the row's LCOUNT still equals the
				// DTO's. A stale DTO therefore deletes nothing.
				b.append("DELETE FROM STOCK_TAKE WHERE STTA_ID = ? AND LCOUNT = ?");
			    return b.toString();
            default:
                throw new Error("Invalid statement number");
        }
    }

	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		switch (statementNumber)
		{
			case 1:
			{
				params = new Object[2];
				StockCountFormBaseDTO stockCountFormBaseDTO = (StockCountFormBaseDTO) dto;
				int i = 0;

				params[i++] = stockCountFormBaseDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)stockCountFormBaseDTO.getPrimaryKey()).getId();
				// After a successful update, populateUpdateStatement has already advanced the
				// DTO's count, so the same DTO still matches the row here.
				params[i++] = stockCountFormBaseDTO.getLCount();
			}
			break;
			default:
				throw new SQLException("Invalid statement number");
		}
		return params;
	}


}
