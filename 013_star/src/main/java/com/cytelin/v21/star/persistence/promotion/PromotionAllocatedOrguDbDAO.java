/*
 * Maps rows of the PROM_ALLOC_ORGU table to PromotionAllocatedOrguDTO objects and back, supplying
 * SQL text and positional parameter arrays to the inherited BaseDbDAO methods for fetch, search,
 * create, update and delete. Reads pass through ResultMapper into createDTO, which fills each
 * current field and copies it into the matching Old field, so getChangeXML can emit both values
 * for every column. Each get*Statement method pairs with a populate*Statement method for the same
 * statement number. The order of values in each array must match the order of the question marks
 * in its SQL. LCOUNT acts as a row counter: create stores Constants.ZERO, update adds one in SQL,
 * and update and delete match only a row whose LCOUNT still equals the DTO's value.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Only statement number 1 is defined for update, create and delete. Other numbers throw Error from
 * the statement getters, SQLException from populateUpdateStatement and populateDeleteStatement,
 * and PersistenceException from populateCreateStatement, populateDTOWithPrimaryKey and
 * getPrimaryKey.
 */
public class PromotionAllocatedOrguDbDAO extends com.cytelin.v21.star.framework.persistence.BaseDbDAO
implements com.cytelin.v21.star.persistence.promotion.IPromotionAllocatedOrguDAO
{
    /**
     * Validate this DAO against schema version <b>3.40.0</b>
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }
    
    public java.lang.String getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity dto)
    throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
    {
        // The cast throws ClassCastException for any other PersistenceEntity type. The action
        // attribute is written exactly as dto.getAction() returns it.
        com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO promotionAllocatedOrguDTO = (com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO) dto;
        StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='PROM_ALLOC_ORGU' action='").append(dto.getAction()).append("'>\n");
		// One scratch variable is reused for every nullable column. Each key, date, time and
		// counter value is written only when it is non-null, so a null value leaves its element
		// out entirely rather than producing an empty tag.
		Object o = null;
			o = promotionAllocatedOrguDTO.getPrimaryKey();
			if (o != null) { buffer.append("    <PALL_ID>").append(o).append("</PALL_ID>\n"); }
			o = promotionAllocatedOrguDTO.getOldPrimaryKey();
			if (o != null) { buffer.append("    <PALL_ID_OLD>").append(o).append("</PALL_ID_OLD>\n"); }
            o = promotionAllocatedOrguDTO.getOrguId();
			if (o != null)
            {
                buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
            }
			o = promotionAllocatedOrguDTO.getOldOrguId();
			if (o != null)
            {
                buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
            }
			o = promotionAllocatedOrguDTO.getPromotionId();
			if (o != null)
            {
                buffer.append("    <PROM_ID>").append(o).append("</PROM_ID>\n");
            }
			o = promotionAllocatedOrguDTO.getOldPromotionId();
			if (o != null)
            {
                buffer.append("    <PROM_ID_OLD>").append(o).append("</PROM_ID_OLD>\n");
            }
			// Dates and times are first turned into strings by PersistenceDates, and the null test
			// is applied to that string. Whether the element appears therefore depends on what the
			// helper returns for a null date.
			o = com.cytelin.v21.star.framework.persistence.PersistenceDates
                .javaSqlTimestampString(promotionAllocatedOrguDTO.getStartDate());
			if (o != null)
            {
                buffer.append("    <PALL_START_DATE>").append(o).append("</PALL_START_DATE>\n");
            }
			o = com.cytelin.v21.star.framework.persistence.PersistenceDates.javaSqlTimestampString(promotionAllocatedOrguDTO.getOldStartDate());
			if (o != null) { buffer.append("    <PALL_START_DATE_OLD>").append(o).append("</PALL_START_DATE_OLD>\n"); }
			o = com.cytelin.v21.star.framework.persistence.PersistenceDates
                .javaSqlTimestampString(promotionAllocatedOrguDTO.getEndDate());
			if (o != null)
            {
                buffer.append("    <PALL_END_DATE>").append(o).append("</PALL_END_DATE>\n");
            }
			o = com.cytelin.v21.star.framework.persistence.PersistenceDates
                .javaSqlTimestampString(promotionAllocatedOrguDTO.getOldEndDate());
			if (o != null)
            {
                buffer.append("    <PALL_END_DATE_OLD>").append(o).append("</PALL_END_DATE_OLD>\n");
            }
			o = com.cytelin.v21.star.framework.persistence.PersistenceDates.javaSqlTimeString(promotionAllocatedOrguDTO.getStartTime());
			if (o != null)
            {
			    buffer.append("    <PALL_START_TIME>").append(o).append("</PALL_START_TIME>\n");
            }
			o = com.cytelin.v21.star.framework.persistence.PersistenceDates
			    .javaSqlTimeString(promotionAllocatedOrguDTO.getOldStartTime());
			if (o != null)
            {
                buffer.append("    <PALL_START_TIME_OLD>").append(o).append("</PALL_START_TIME_OLD>\n");
            }
			o = com.cytelin.v21.star.framework.persistence.PersistenceDates.javaSqlTimeString(promotionAllocatedOrguDTO.getEndTime());
			if (o != null) { buffer.append("    <PALL_END_TIME>").append(o).append("</PALL_END_TIME>\n"); }
			o = com.cytelin.v21.star.framework.persistence.PersistenceDates.javaSqlTimeString(promotionAllocatedOrguDTO.getOldEndTime());
			if (o != null) { buffer.append("    <PALL_END_TIME_OLD>").append(o).append("</PALL_END_TIME_OLD>\n"); }
			// Flags are primitives and are always written, as 1 for true and 0 for false, each
			// beside its old value. For example, a row loaded with PALL_DAY3 equal to 1 whose
			// current flag was then set false gives <PALL_DAY3>0</PALL_DAY3> and
			// <PALL_DAY3_OLD>1</PALL_DAY3_OLD>.
			buffer.append("    <PALL_IS_EXCLUDED>").append(promotionAllocatedOrguDTO.getExcluded() ? 1 : 0).append("</PALL_IS_EXCLUDED>\n");
			buffer.append("    <PALL_IS_EXCLUDED_OLD>").append(promotionAllocatedOrguDTO.getOldExcluded() ? 1 : 0).append("</PALL_IS_EXCLUDED_OLD>\n");
			buffer.append("    <PALL_DAY1>").append(promotionAllocatedOrguDTO.getDay1() ? 1 : 0).append("</PALL_DAY1>\n");
			buffer.append("    <PALL_DAY1_OLD>").append(promotionAllocatedOrguDTO.getOldDay1() ? 1 : 0).append("</PALL_DAY1_OLD>\n");
			buffer.append("    <PALL_DAY2>").append(promotionAllocatedOrguDTO.getDay2() ? 1 : 0).append("</PALL_DAY2>\n");
			buffer.append("    <PALL_DAY2_OLD>").append(promotionAllocatedOrguDTO.getOldDay2() ? 1 : 0).append("</PALL_DAY2_OLD>\n");
			buffer.append("    <PALL_DAY3>").append(promotionAllocatedOrguDTO.getDay3() ? 1 : 0).append("</PALL_DAY3>\n");
			buffer.append("    <PALL_DAY3_OLD>").append(promotionAllocatedOrguDTO.getOldDay3() ? 1 : 0).append("</PALL_DAY3_OLD>\n");
			buffer.append("    <PALL_DAY4>").append(promotionAllocatedOrguDTO.getDay4() ? 1 : 0).append("</PALL_DAY4>\n");
			buffer.append("    <PALL_DAY4_OLD>").append(promotionAllocatedOrguDTO.getOldDay4() ? 1 : 0).append("</PALL_DAY4_OLD>\n");
			buffer.append("    <PALL_DAY5>").append(promotionAllocatedOrguDTO.getDay5() ? 1 : 0).append("</PALL_DAY5>\n");
			buffer.append("    <PALL_DAY5_OLD>").append(promotionAllocatedOrguDTO.getOldDay5() ? 1 : 0).append("</PALL_DAY5_OLD>\n");
			buffer.append("    <PALL_DAY6>").append(promotionAllocatedOrguDTO.getDay6() ? 1 : 0).append("</PALL_DAY6>\n");
			buffer.append("    <PALL_DAY6_OLD>").append(promotionAllocatedOrguDTO.getOldDay6() ? 1 : 0).append("</PALL_DAY6_OLD>\n");
			buffer.append("    <PALL_DAY7>").append(promotionAllocatedOrguDTO.getDay7() ? 1 : 0).append("</PALL_DAY7>\n");
			buffer.append("    <PALL_DAY7_OLD>").append(promotionAllocatedOrguDTO.getOldDay7() ? 1 : 0).append("</PALL_DAY7_OLD>\n");
			o = promotionAllocatedOrguDTO.getProductGroupId();
			if (o != null) { buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n"); }
			o = promotionAllocatedOrguDTO.getOldProductGroupId();
			if (o != null) { buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n"); }
			// LCOUNT and its old value are included, so the change record shows the counter the
			// DTO carries next to the one it was loaded with.
			o = promotionAllocatedOrguDTO.getLCount();
			if (o != null) { buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n"); }
			o = promotionAllocatedOrguDTO.getOldLCount();
			if (o != null) { buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n"); }
		// The result is a single table element with no XML header or root element. The table tag
		// is indented by two spaces and each column element by four.
		buffer.append("  </table>\n");
		return buffer.toString();
    }
    
    /**
     * Reads results from a SQL result set and converts them into DTOs
     */
    protected static final class ResultMapper implements org.springframework.jdbc.core.RowMapper
    {
        /**
         * Runs once per result row and delegates to createDTO. A PersistenceException is turned
         * into an SQLException to fit the RowMapper signature. Only its message is kept; the
         * original exception is not attached as the cause.
         */
        public Object mapRow(ResultSet rs, int rowNum)
        throws SQLException
        {
	        try
	        {
	            return createDTO(rs);
	        }
	        catch(com.cytelin.v21.star.framework.persistence.PersistenceException pe)
	        {
	            throw new SQLException("Problem populating result: " + pe.getMessage());
	        }
        }
    } 
    
    /**
     * A new ResultMapper is built on each call. The class has no fields, so every instance behaves
     * the same.
     */
    protected org.springframework.jdbc.core.RowMapper createRowMapper()
    throws SQLException, 
    com.cytelin.v21.star.framework.persistence.PersistenceException {
        return new ResultMapper();
    }
    
    
    /**
     * Wraps a database id in a SimplePrimaryKey. SQL NULL, which getBigDecimal reports as null,
     * passes through as null instead of becoming a key with a null id.
     */
    protected static com.cytelin.v21.star.framework.persistence.SimplePrimaryKey simplePrimaryKey(BigDecimal qid)
    {
        if (qid == null)
		{
		    return null;
		}
		
        return new com.cytelin.v21.star.framework.persistence.SimplePrimaryKey(qid);
    }
    

    
    
    
    
    protected static com.cytelin.v21.star.framework.persistence.PersistenceEntity createDTO(ResultSet rs)
    throws SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException
	{
		// Columns are read by position, not by name, so this order must match the SELECT lists in
		// getFetchByPrimaryKeyStatement and getSearchByPromotionIdStatement: PALL_ID is 1, ORGU_ID
		// 2, and so on up to LCOUNT at 17. Adding or moving a column in either query without
		// moving the matching read here shifts every later field.
		int index = 1;
	    com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO promotionAllocatedOrguDTO = com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTOHome.create();
		
        promotionAllocatedOrguDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each Old setter receives the value just read, so right after loading the current and old
        // values of every field are the same. getChangeXML writes both of them.
        promotionAllocatedOrguDTO.setOldPrimaryKey(promotionAllocatedOrguDTO.getPrimaryKey());
		
        promotionAllocatedOrguDTO.setOrguId(simplePrimaryKey(rs.getBigDecimal(index++)));
        promotionAllocatedOrguDTO.setOldOrguId(promotionAllocatedOrguDTO.getOrguId());
		promotionAllocatedOrguDTO.setPromotionId(simplePrimaryKey(rs.getBigDecimal(index++)));
        promotionAllocatedOrguDTO.setOldPromotionId(promotionAllocatedOrguDTO.getPromotionId());
		// Dates and times are fetched as strings and parsed by PersistenceDates.date or timeOnly,
		// rather than read with getDate or getTime.
		promotionAllocatedOrguDTO.setStartDate(com.cytelin.v21.star.framework.persistence.PersistenceDates.date(rs.getString(index++)));
        promotionAllocatedOrguDTO.setOldStartDate(promotionAllocatedOrguDTO.getStartDate());
		promotionAllocatedOrguDTO.setEndDate(com.cytelin.v21.star.framework.persistence.PersistenceDates.date(rs.getString(index++)));
        promotionAllocatedOrguDTO.setOldEndDate(promotionAllocatedOrguDTO.getEndDate());
		promotionAllocatedOrguDTO.setStartTime(com.cytelin.v21.star.framework.persistence.PersistenceDates.timeOnly(rs.getString(index++)));
        promotionAllocatedOrguDTO.setOldStartTime(promotionAllocatedOrguDTO.getStartTime());
		promotionAllocatedOrguDTO.setEndTime(com.cytelin.v21.star.framework.persistence.PersistenceDates.timeOnly(rs.getString(index++)));
        promotionAllocatedOrguDTO.setOldEndTime(promotionAllocatedOrguDTO.getEndTime());
		// A flag is true only when its column holds exactly 1. A 0, any other number, and SQL NULL
		// (which getInt reports as 0) all load as false.
		promotionAllocatedOrguDTO.setExcluded(rs.getInt(index++) == 1);
        promotionAllocatedOrguDTO.setOldExcluded(promotionAllocatedOrguDTO.getExcluded());
		promotionAllocatedOrguDTO.setDay1(rs.getInt(index++) == 1);
        promotionAllocatedOrguDTO.setOldDay1(promotionAllocatedOrguDTO.getDay1());
		promotionAllocatedOrguDTO.setDay2(rs.getInt(index++) == 1);
        promotionAllocatedOrguDTO.setOldDay2(promotionAllocatedOrguDTO.getDay2());
		promotionAllocatedOrguDTO.setDay3(rs.getInt(index++) == 1);
        promotionAllocatedOrguDTO.setOldDay3(promotionAllocatedOrguDTO.getDay3());
		promotionAllocatedOrguDTO.setDay4(rs.getInt(index++) == 1);
        promotionAllocatedOrguDTO.setOldDay4(promotionAllocatedOrguDTO.getDay4());
		promotionAllocatedOrguDTO.setDay5(rs.getInt(index++) == 1);
        promotionAllocatedOrguDTO.setOldDay5(promotionAllocatedOrguDTO.getDay5());
		promotionAllocatedOrguDTO.setDay6(rs.getInt(index++) == 1);
        promotionAllocatedOrguDTO.setOldDay6(promotionAllocatedOrguDTO.getDay6());
		promotionAllocatedOrguDTO.setDay7(rs.getInt(index++) == 1);
        promotionAllocatedOrguDTO.setOldDay7(promotionAllocatedOrguDTO.getDay7());
		promotionAllocatedOrguDTO.setProductGroupId(simplePrimaryKey(rs.getBigDecimal(index++)));
        promotionAllocatedOrguDTO.setOldProductGroupId(promotionAllocatedOrguDTO.getProductGroupId());
		// The counter passes through minimiseScale before it is stored. That stored value is the
		// one later sent to the LCOUNT placeholders of the update and delete WHERE clauses.
		promotionAllocatedOrguDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        promotionAllocatedOrguDTO.setOldLCount(promotionAllocatedOrguDTO.getLCount());
        // Both markers are set only after every field has been read. If a column read fails part
        // way, the exception leaves before the DTO is flagged as loaded and persisted.
        promotionAllocatedOrguDTO.setLoaded();
		promotionAllocatedOrguDTO.setPersisted();
		
		return promotionAllocatedOrguDTO;
	}    
    
    
    
// fetchByPrimaryKey ---------------------------------------------------------------------------------

	public com.cytelin.v21.star.framework.persistence.PersistenceEntity fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey)
    throws com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        // No mapping happens here. The result is whatever the inherited fetchByPrimaryKeyImpl
        // returns for this context and key.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }
    
    public java.lang.String getFetchByPrimaryKeyStatement()
    {
        StringBuffer buffer = new StringBuffer();
        // Selects the 17 columns in the exact order createDTO reads them, all through the table
        // alias pall. The single placeholder is the PALL_ID.
        buffer.append("SELECT ");
        buffer.append("pall.PALL_ID,");
        buffer.append("pall.ORGU_ID,");
        buffer.append("pall.PROM_ID,");
        buffer.append("pall.PALL_START_DATE,");
        buffer.append("pall.PALL_END_DATE,");
        buffer.append("pall.PALL_START_TIME,");
        buffer.append("pall.PALL_END_TIME,");
        buffer.append("pall.PALL_IS_EXCLUDED,");
        buffer.append("pall.PALL_DAY1,");
        buffer.append("pall.PALL_DAY2,");
        buffer.append("pall.PALL_DAY3,");
        buffer.append("pall.PALL_DAY4,");
        buffer.append("pall.PALL_DAY5,");
        buffer.append("pall.PALL_DAY6,");
        buffer.append("pall.PALL_DAY7,");
        buffer.append("pall.PRGP_ID,");
        buffer.append("pall.LCOUNT ");
        buffer.append("FROM PROM_ALLOC_ORGU pall ");
        buffer.append("WHERE pall.PALL_ID = ?");
        return buffer.toString();
    }

    public java.lang.Object[] populateFetchByPrimaryKeyStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey)
    throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException,
    com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        // One slot, for the WHERE PALL_ID placeholder. A null key gives a null parameter; since
        // PALL_ID = NULL is never true in SQL, no row matches. A PrimaryKey that is not a
        // SimplePrimaryKey throws ClassCastException.
        Object[] params = new Object[1];

        int i = 0;
        params[i++] = primaryKey == null? null : ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) primaryKey).getId();

        return params;
    }
	
// searchByPromotionId ------------------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	public PromotionAllocatedOrguDTO searchByPromotionId(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey promotionId)
	throws PersistenceException
	{
		PromotionAllocatedOrguDTO dto = null;
		
		// This entry point rejects a null promotion id before any SQL runs, unlike the populate
		// method it calls, which maps null to a null parameter.
		if (promotionId == null)
		{
		    throw new IllegalArgumentException("promotionId cannot be null");
		}
		
		try
		{
		    Object [] params = populateSearchByPromotionIdStatement(transactionContext, promotionId);
			// Parameter types come from the inherited getArgumentTypes. Each row is converted by a
			// fresh ResultMapper, so every matching row is fully mapped even though only one is
			// kept.
			List list = jdbctemplate.query(getSearchByPromotionIdStatement(), params, getArgumentTypes(params), createRowMapper());
            
			// Only the first row is returned, even when several allocations share the promotion.
			// The query has no ORDER BY, so which row comes first is up to the database. An empty
			// result returns null.
			if (list.size() > 0)
			{
			    dto = (PromotionAllocatedOrguDTO) list.iterator().next();
			}
			
			return dto;
		} 
		catch (PersistenceException pe)
		{
			// A PersistenceException, including one raised while building parameters, is passed on
			// unchanged so the general handler below does not wrap it a second time.
			throw pe;
		} 
		catch (Exception sqle)
		{
			// Any other exception from building the parameters or running the query is logged,
			// then wrapped in a PersistenceException that keeps the original as its cause.
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
	}
    
    public java.lang.String getSearchByPromotionIdStatement()
    {
        // Uses the same column list and order as the primary-key query, so the shared createDTO
        // can map both. Only the WHERE clause differs: it filters on PROM_ID.
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT ");
        buffer.append("pall.PALL_ID,");
        buffer.append("pall.ORGU_ID,");
        buffer.append("pall.PROM_ID,");
        buffer.append("pall.PALL_START_DATE,");
        buffer.append("pall.PALL_END_DATE,");
        buffer.append("pall.PALL_START_TIME,");
        buffer.append("pall.PALL_END_TIME,");
        buffer.append("pall.PALL_IS_EXCLUDED,");
        buffer.append("pall.PALL_DAY1,");
        buffer.append("pall.PALL_DAY2,");
        buffer.append("pall.PALL_DAY3,");
        buffer.append("pall.PALL_DAY4,");
        buffer.append("pall.PALL_DAY5,");
        buffer.append("pall.PALL_DAY6,");
        buffer.append("pall.PALL_DAY7,");
        buffer.append("pall.PRGP_ID,");
        buffer.append("pall.LCOUNT ");
        buffer.append("FROM PROM_ALLOC_ORGU pall ");
        buffer.append("WHERE pall.PROM_ID = ?");
        return buffer.toString();
    }

    public Object[] populateSearchByPromotionIdStatement(
            com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
            com.cytelin.v21.star.framework.persistence.PrimaryKey promotionId)
    throws SQLException, UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        Object[] params = new Object[1];
		
		int i = 0;
        // searchByPromotionId already rejects null, so only other callers reach the null branch. A
        // non-SimplePrimaryKey argument throws ClassCastException.
        params[i++] = promotionId == null? null : ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionId).getId();
			
		return params;
    }

    
// update -------------------------------------------------------------------------------------------------

	public PersistenceEntity update(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
	    // Statement 1 is the only number that getUpdateStatement and populateUpdateStatement
	    // accept. The DTO returned by updateImpl replaces the one passed in.
	    final int updateStatementNumber = 1;
	    dto = updateImpl(transactionContext, dto, updateStatementNumber);
		return dto;
    }
    
    public java.lang.String getUpdateStatement(int statementNumber)
    {
	    switch (statementNumber)
		{
        case 1:
            StringBuffer buffer = new StringBuffer();
            // PALL_ID is set from the DTO and also used in the WHERE clause. LCOUNT is not taken
            // from the DTO but raised by one in SQL. The row is matched only while its LCOUNT
            // still equals the DTO's value, so if another write has raised it first, no row is
            // updated. This gives 18 placeholders in total.
            buffer.append("UPDATE PROM_ALLOC_ORGU SET ");
            buffer.append("PALL_ID=?,");
			buffer.append("ORGU_ID=?,");
			buffer.append("PROM_ID=?,");
            buffer.append("PALL_START_DATE=?,");
			buffer.append("PALL_END_DATE=?,");
			buffer.append("PALL_START_TIME=?,");
			buffer.append("PALL_END_TIME=?,");
			buffer.append("PALL_IS_EXCLUDED=?,");
			buffer.append("PALL_DAY1=?,");
			buffer.append("PALL_DAY2=?,");
			buffer.append("PALL_DAY3=?,");
			buffer.append("PALL_DAY4=?,");
			buffer.append("PALL_DAY5=?,");
			buffer.append("PALL_DAY6=?,");
			buffer.append("PALL_DAY7=?,");
			buffer.append("PRGP_ID=?,");
			buffer.append("LCOUNT=LCOUNT+1 ");
			buffer.append("WHERE PALL_ID = ? AND LCOUNT = ?");
			return buffer.toString();
		default:
		    throw new Error("Invalid statement number");
		}
    }
    
    public java.lang.Object[] populateUpdateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity dto,
    int statementNumber)
    throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException,
    com.cytelin.v21.star.framework.persistence.PersistenceException
    {
		Object[] params = null;
		
		switch(statementNumber)
        {
		case 1:
            // Eighteen values: 16 for the SET placeholders from PALL_ID to PRGP_ID, then PALL_ID
            // and LCOUNT for the WHERE clause, in that order.
            params = new Object[18];
			com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO promotionAllocatedOrguDTO = (com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO) dto;
			
			int i = 0;
			params[i++] = promotionAllocatedOrguDTO.getPrimaryKey() == null? null : 
			    ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getPrimaryKey()).getId();
			params[i++] = promotionAllocatedOrguDTO.getOrguId() == null? null : 
			    ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getOrguId()).getId();
			params[i++] = promotionAllocatedOrguDTO.getPromotionId() == null? null : 
			    ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getPromotionId()).getId();
			params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseDate(promotionAllocatedOrguDTO.getStartDate());
			params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseDate(promotionAllocatedOrguDTO.getEndDate());
			params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseTimeOnly(promotionAllocatedOrguDTO.getStartTime());
			params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseTimeOnly(promotionAllocatedOrguDTO.getEndTime());
			// Flags are sent as Boolean objects. On the way back, createDTO reads them as integers
			// and compares them with 1.
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getExcluded()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay1()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay2()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay3()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay4()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay5()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay6()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay7());
			params[i++] = promotionAllocatedOrguDTO.getProductGroupId() == null? null : 
			    ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getProductGroupId()).getId();
		    params[i++] = promotionAllocatedOrguDTO.getPrimaryKey() == null? null : 
			    ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getPrimaryKey()).getId();
		    // The DTO's current counter: for a row loaded with LCOUNT 3, the SQL matches only
		    // while the stored value is 3 and then stores 4. The DTO itself still holds 3 after
		    // this method.
		    params[i++] = promotionAllocatedOrguDTO.getLCount();		
		    
            // The DTO is marked persisted while the parameters are built, before the statement
            // runs. The flag is therefore already set even if the update then fails or matches no
            // row.
            dto.setPersisted();
			return params;
		default:
		    throw new SQLException("Invalid statement number");
		}
    }

    
// create -------------------------------------------------------------------------------------------------

	public PersistenceEntity create(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
	    // Statement 1 is the only number that the create statement, key and populate methods
	    // accept.
	    final int createStatementNumber = 1;
	    dto = createImpl(transactionContext, dto, createStatementNumber);
		return dto;
    }
    
    public java.lang.String getCreateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
        case 1:
            StringBuffer buffer = new StringBuffer();
            // Inserts all 17 columns, one placeholder each, in the order populateCreateStatement
            // fills them. The closing parenthesis runs straight into VALUES, which SQL accepts.
            buffer.append("INSERT INTO PROM_ALLOC_ORGU ( ");
				buffer.append("PALL_ID,");		
				buffer.append("ORGU_ID,");
				buffer.append("PROM_ID,");
				buffer.append("PALL_START_DATE,");
				buffer.append("PALL_END_DATE,");
			    buffer.append("PALL_START_TIME,");
				buffer.append("PALL_END_TIME,");
				buffer.append("PALL_IS_EXCLUDED,");
				buffer.append("PALL_DAY1,");
				buffer.append("PALL_DAY2,");
			    buffer.append("PALL_DAY3,");
				buffer.append("PALL_DAY4,");
				buffer.append("PALL_DAY5,");
				buffer.append("PALL_DAY6,");
				buffer.append("PALL_DAY7,");
			    buffer.append("PRGP_ID,");
				buffer.append("LCOUNT");
			buffer.append(")");
			buffer.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			return buffer.toString();
		default:
		    throw new Error("Invalid statement number");
		}
    }

    protected void populateDTOWithPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity dto, int statementNumber)
    throws com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        switch(statementNumber)
        {
        case 1:
            ((PromotionAllocatedOrguDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
            break;
        default:
            throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Invalid statement number");
        }
    }

    protected com.cytelin.v21.star.framework.persistence.PrimaryKey getPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity dto, int statementNumber)
    throws com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        switch(statementNumber)
        {
        case 1:
            // The key is the next value from the PROM_ALLOC_ORGU_SEQ sequence, obtained through
            // the inherited getNextDatabaseId.
            return getNextDatabaseId(transactionContext, "PROM_ALLOC_ORGU_SEQ");
        default:
            throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Invalid statement number");
        }
    }
    
    public java.lang.Object[] populateCreateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity dto,
        int statementNumber) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException,
        com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        Object[] params = null;
		
        switch(statementNumber)
        {
		case 1:
            // Seventeen values, one per INSERT column, in the same order as the column list.
            params = new Object[17];
			com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO promotionAllocatedOrguDTO = (com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO) dto;
			
			int i = 0;
            
            // A new row starts its counter at Constants.ZERO, whatever the DTO held before. The
            // value is stored on the DTO and also sent as the last insert parameter, so the DTO
            // and the row agree for the first update or delete.
            promotionAllocatedOrguDTO.setLCount(Constants.ZERO);
            
			// PALL_ID is taken from the DTO and is null unless a key was placed there beforehand,
			// as populateDTOWithPrimaryKey does.
			params[i++] = promotionAllocatedOrguDTO.getPrimaryKey() == null? null : ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getPrimaryKey()).getId();
			params[i++] = promotionAllocatedOrguDTO.getOrguId() == null? null : ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getOrguId()).getId();
			params[i++] = promotionAllocatedOrguDTO.getPromotionId() == null? null : 
			    ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getPromotionId()).getId();
			params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseDate(promotionAllocatedOrguDTO.getStartDate());
			params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseDate(promotionAllocatedOrguDTO.getEndDate());
			params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseTimeOnly(promotionAllocatedOrguDTO.getStartTime());
			params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseTimeOnly(promotionAllocatedOrguDTO.getEndTime());
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getExcluded()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay1()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay2()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay3()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay4()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay5()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay6()) ;
			params[i++] = new Boolean(promotionAllocatedOrguDTO.getDay7());
			params[i++] = promotionAllocatedOrguDTO.getProductGroupId() == null? null : 
            	((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getProductGroupId()).getId();
		    params[i++] = promotionAllocatedOrguDTO.getLCount();
			
			// As in update, the persisted flag is set while the parameters are built, before the
			// insert has run.
			dto.setPersisted();
            
			return params;
		default:
			throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Invalid statement number");
        }
    }
    
    // delete ---------------------------------------------------------------------------
    
	public void delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
	    // Statement number 1 is passed straight to the inherited deleteImpl. It is the only number
	    // that getDeleteStatement and populateDeleteStatement accept.
	    deleteImpl(transactionContext, dto, 1);
    }
    
    public java.lang.String getDeleteStatement(int statementNumber)
    {
	    switch (statementNumber)
		{
        case 1:
            StringBuffer buffer = new StringBuffer();
            // The row is removed only while its LCOUNT still equals the DTO's counter. A DTO
            // holding an outdated count deletes nothing.
            buffer.append("DELETE FROM PROM_ALLOC_ORGU WHERE PALL_ID = ? ");
            buffer.append("AND LCOUNT = ?");
            return buffer.toString();
		default:
		    throw new Error("Invalid statement number");
		}
    }
    
    
     public java.lang.Object[] populateDeleteStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity dto,
     int statementNumber)
     throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException,
     com.cytelin.v21.star.framework.persistence.PersistenceException
     {
		Object[] params = null;
		
		switch(statementNumber)
        {
		case 1:
            // Two values, in WHERE order: the PALL_ID (null if the DTO has no key) and then the
            // DTO's counter. Unlike create and update, this method does not change the persisted
            // flag.
            params = new Object[2];
			com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO promotionAllocatedOrguDTO = (com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO) dto;						
			int i = 0;
            
            params[i++] = promotionAllocatedOrguDTO.getPrimaryKey() == null? null : ((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) promotionAllocatedOrguDTO.getPrimaryKey()).getId();
            params[i++] = promotionAllocatedOrguDTO.getLCount();
            
            return params;
		default:
		    throw new SQLException("Invalid statement number");
		}
		
     }
}
