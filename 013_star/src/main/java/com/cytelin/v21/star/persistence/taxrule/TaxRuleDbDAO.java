/*
 * Maps TAX_RULE rows, joined to TAX_RULE_NAME for the rule name, to and from TaxRuleDTO objects.
 * All reads share one eleven-column SELECT list, and ResultMapper turns each row into a DTO
 * through createDTO. The public fetch, create and delete methods hand off to inherited ...Impl
 * methods with statement number 1. Each operation pairs a get...Statement method (the SQL) with a
 * populate...Statement method (the parameters in placeholder order). New rows take their key from
 * TAX_RULE_SEQ and start with LCOUNT zero, and a delete only removes a row whose LCOUNT still
 * equals the DTO's value.
 */
package com.cytelin.v21.star.persistence.taxrule;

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
 * Data access for TAX_RULE rows. Reads join TAX_RULE_NAME, so every returned rule also carries its
 * rule name.
 */
public class TaxRuleDbDAO extends BaseDbDAO implements ITaxRuleDAO
{
	/**
	 * {@inheritDoc}
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}
	/**
	 * {@inheritDoc}
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		// The cast means any entity other than a TaxRuleDTO fails here with a ClassCastException
		// before any XML is built.
		TaxRuleDTO iDTO = (TaxRuleDTO)dto;
		StringBuffer xml = new StringBuffer();
		// The element carries the DTO's action as an attribute, and each column is then written
		// twice: its current value, and its old value under a tag with an _OLD suffix, so the
		// record shows both sides of the change.
		xml.append("  <table name='TAX_RULE' action='").append(dto.getAction()).append("'>\n");
		Object obj = null;
		obj = iDTO.getPrimaryKey();
		// A null value leaves its element out entirely rather than writing an empty one, so a
		// missing tag is how a null is shown.
		if (obj != null)
		{
			xml.append("    <TXRL_ID>").append(obj).append("</TXRL_ID>\n");
		}
		obj = iDTO.getOldPrimaryKey();
		if (obj != null)
		{
			xml.append("    <TXRL_ID_OLD>").append(obj).append("</TXRL_ID_OLD>\n");
		}
		obj = iDTO.getRegionFrom();
		if (obj != null)
		{
			xml.append("    <GEOR_ID_FROM>").append(obj).append("</GEOR_ID_FROM>\n");
		}
		obj = iDTO.getOldRegionFrom();
		if (obj != null)
		{
			xml.append("    <GEOR_ID_FROM_OLD>").append(obj).append("</GEOR_ID_FROM_OLD>\n");
		}
		obj = iDTO.getRegionTo();
		if (obj != null)
		{
			xml.append("    <GEOR_ID_TO>").append(obj).append("</GEOR_ID_TO>\n");
		}
		obj = iDTO.getOldRegionTo();
		if (obj != null)
		{
			xml.append("    <GEOR_ID_TO_OLD>").append(obj).append("</GEOR_ID_TO_OLD>\n");
		}
		// Apply sequence and cumulative tax are primitives, so both their current and old tags are
		// always written without a null check.
		xml.append("    <TXRL_APPLY_SEQ>").append(iDTO.getApplySequence()).append("</TXRL_APPLY_SEQ>\n");
		xml.append("    <TXRL_APPLY_SEQ_OLD>").append(iDTO.getOldApplySequence()).append("</TXRL_APPLY_SEQ_OLD>\n");
		// The boolean is written as 1 or 0, the same encoding createDTO reads back from
		// TXRL_CUM_TAX.
		xml.append("    <TXRL_CUM_TAX>").append(iDTO.getCumulativeTax() ? 1 : 0).append("</TXRL_CUM_TAX>\n");
		xml.append("    <TXRL_CUM_TAX_OLD>").append(iDTO.getOldCumulativeTax() ? 1 : 0).append("</TXRL_CUM_TAX_OLD>\n");
		obj = iDTO.getUpperValue();
		if (obj != null)
		{
			xml.append("    <TXRL_UPPER_VAL>").append(obj).append("</TXRL_UPPER_VAL>\n");
		}
		obj = iDTO.getOldUpperValue();
		if (obj != null)
		{
			xml.append("    <TXRL_UPPER_VAL_OLD>").append(obj).append("</TXRL_UPPER_VAL_OLD>\n");
		}
		obj = iDTO.getRuleNameId();
		if (obj != null)
		{
			xml.append("    <TXRN_ID>").append(obj).append("</TXRN_ID>\n");
		}
		obj = iDTO.getOldRuleNameId();
		if (obj != null)
		{
			xml.append("    <TXRN_ID_OLD>").append(obj).append("</TXRN_ID_OLD>\n");
		}
		// The null check comes after formatXML, so a text element is left out only when formatXML
		// returns null.
		obj = formatXML(iDTO.getCode());
		if (obj != null)
		{
			xml.append("    <TXRL_CODE>").append(obj).append("</TXRL_CODE>\n");
		}
		obj = formatXML(iDTO.getOldCode());
		if (obj != null)
		{
			xml.append("    <TXRL_CODE_OLD>").append(obj).append("</TXRL_CODE_OLD>\n");
		}
		obj = formatXML(iDTO.getDescription());
		if (obj != null)
		{
			xml.append("    <TXRL_DESC>").append(obj).append("</TXRL_DESC>\n");
		}
		obj = formatXML(iDTO.getOldDescription());
		if (obj != null)
		{
			xml.append("    <TXRL_DESC_OLD>").append(obj).append("</TXRL_DESC_OLD>\n");
		}
		obj = formatXML(iDTO.getRuleName());
		if (obj != null)
		{
			xml.append("    <TXRN_NAME>").append(obj).append("</TXRN_NAME>\n");
		}
		obj = formatXML(iDTO.getOldRuleName());
		if (obj != null)
		{
			xml.append("    <TXRN_NAME_OLD>").append(obj).append("</TXRN_NAME_OLD>\n");
		}
		// LCOUNT is the value the DELETE statement matches on, so both its current and old values
		// are recorded.
		obj = iDTO.getLCount();
		if (obj != null)
		{
			xml.append("    <LCOUNT>").append(obj).append("</LCOUNT>\n");
		}
		obj = iDTO.getOldLCount();
		if (obj != null)
		{
			xml.append("    <LCOUNT_OLD>").append(obj).append("</LCOUNT_OLD>\n");
		}
		xml.append("  </table>\n");
		return xml.toString();
	}
	/**
	 * A new ResultMapper is handed out on each call, and every query in this class maps its rows
	 * through it.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException 
	{
		return new ResultMapper();
	}
	/**
	 * Adapts createDTO to Spring's RowMapper contract; the row number is not used because the
	 * mapping depends only on the current row.
	 */
	static protected final class ResultMapper implements RowMapper
	{
		public Object mapRow(ResultSet rs, int ignored) throws SQLException
		{
			try
			{
				return TaxRuleDbDAO.createDTO(rs);
			}
			catch (PersistenceException e)
			{
				// mapRow may only throw SQLException, so a PersistenceException is rethrown as
				// one; only its message is carried over.
				throw new SQLException("Problem populating result: "+e.getMessage());
			}
		}
	}
	/**
	 * Keeps nullable key columns null, so a SQL NULL foreign key gives a null key rather than a
	 * SimplePrimaryKey with a null id.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal pk)
	{
		if (pk == null)
		{
			return null;
		}
		else
		{
			return new SimplePrimaryKey(pk);
		}
	}
	protected static PersistenceEntity createDTO(ResultSet rs)
			throws SQLException, PersistenceException
	{
		// The column counter walks the SELECT list in order (TXRL_ID first, LCOUNT eleventh), so
		// any change to a fetch statement's column order must be matched here.
		int col = 1;
		TaxRuleDTO dto = TaxRuleDTOHome.create();
		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(col++)));
		// Each old value is copied from the value just read, so a freshly loaded DTO starts with
		// its current and old values equal.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setRegionFrom(simplePrimaryKey(rs.getBigDecimal(col++)));
		dto.setOldRegionFrom(dto.getRegionFrom());
		dto.setRegionTo(simplePrimaryKey(rs.getBigDecimal(col++)));
		dto.setOldRegionTo(dto.getRegionTo());
		dto.setApplySequence(rs.getInt(col++));
		dto.setOldApplySequence(dto.getApplySequence());
		// Only 1 gives true; 0, any other number, and SQL NULL (which getInt returns as 0) all
		// give false.
		dto.setCumulativeTax(rs.getInt(col++) == 1);
		dto.setOldCumulativeTax(dto.getCumulativeTax());
		dto.setUpperValue(minimiseScale(rs.getBigDecimal(col++)));
		dto.setOldUpperValue(dto.getUpperValue());
		dto.setRuleNameId(simplePrimaryKey(rs.getBigDecimal(col++)));
		dto.setOldRuleNameId(dto.getRuleNameId());
		dto.setCode(rs.getString(col++));
		dto.setOldCode(dto.getCode());
		dto.setDescription(rs.getString(col++));
		dto.setOldDescription(dto.getDescription());
		dto.setRuleName(rs.getString(col++));
		dto.setOldRuleName(dto.getRuleName());
		dto.setLCount(minimiseScale(rs.getBigDecimal(col++)));
		dto.setOldLCount(dto.getLCount());
		// Marks the DTO as loaded and persisted, so it is treated as an existing row rather than a
		// new one.
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}
	/**
	 * {@inheritDoc}
        */
        public PersistenceEntity fetchByPrimaryKey(
                ITransactionContext iTransactionContext,
                PrimaryKey primaryKey)
                throws PersistenceException
        {
                return fetchByPrimaryKeyImpl(iTransactionContext, primaryKey);
        }
        /**
         * {@inheritdoc}
         */
        public String getFetchByPrimaryKeyStatement()
        {
                // Because of the INNER JOIN, a rule whose TXRN_ID has no TAX_RULE_NAME row is not
                // returned. DISTINCT removes duplicate joined rows.
                String statement =
				"SELECT distinct txrl.TXRL_ID," +
				"txrl.GEOR_ID_FROM," +
				"txrl.GEOR_ID_TO," +
				"txrl.TXRL_APPLY_SEQ," +
				"txrl.TXRL_CUM_TAX," +
				"txrl.TXRL_UPPER_VAL," +
				"txrl.TXRN_ID," +
				"txrl.TXRL_CODE," +
				"txrl.TXRL_DESC," +
				"txrn.TXRN_NAME," +
				"txrl.LCOUNT " +
				"FROM TAX_RULE txrl " +
				"INNER JOIN TAX_RULE_NAME txrn ON txrn.txrn_id = txrl.txrn_id " + 
				"WHERE txrl.TXRL_ID = ?";
                return statement;
        }
        /**
         * {@inheritdoc}
        */
        public Object[] populateFetchByPrimaryKeyStatement(
                ITransactionContext ic,
                PrimaryKey pk)
                throws
                        SQLException,
                        UnsupportedMethodException,
                        PersistenceException
        {
                Object[] params = new Object[1];
                int i = 0;
	    		// A null key binds a null parameter, and TXRL_ID = NULL matches no row in SQL, so
	    		// the fetch finds nothing.
	    		params[i++] = ((pk == null) ? null : ((SimplePrimaryKey)pk).getId());
	    		return params;
        }
        /**
         * {@inheritDoc}
         */
        public RecordBlock fetchByGeographicRegionsAndName(
        		ITransactionContext ic,
                PrimaryKey regionFrom,
                PrimaryKey regionTo,
                PrimaryKey ruleNameId,
                int start,
                int blocksize)
                throws PersistenceException
        {
        	// start is 1-based: 0 or a negative value is rejected before the arguments are
        	// checked.
        	if (start < 1)
        	{
        		throw new InvalidStartRecordException("start must be at least 1");
        	}
        	// All three keys are required here, even though the populate method would bind nulls,
        	// because an equality test against NULL matches nothing.
        	if (regionFrom == null)
            {
                throw new IllegalArgumentException ("regionFrom cannot be null");
            }
            if (regionTo == null)
            {
                throw new IllegalArgumentException ("regionTo cannot be null");
            }
            if (ruleNameId == null)
            {
                throw new IllegalArgumentException ("ruleNameId cannot be null");
            }
        	List dto = new ArrayList();
            // A blocksize of 0 returns the shared empty block without running any query.
            RecordBlock rb = RecordBlock.EMPTY_BLOCK;
            if (blocksize != 0)
        	{
            	try
            	{
                    Object[] params = populateFetchByGeographicRegionsAndNameStatement(
                    		ic, 
                            regionFrom, 
                            regionTo, 
                            ruleNameId);
                    // The query has no row limit, so every matching rule is fetched and the whole
                    // list goes into the block, whatever the blocksize.
                    dto = jdbctemplate.query(
                    		getFetchByGeographicRegionsAndNameStatement(), 
                            params,
                            getArgumentTypes(params), 
                            createRowMapper());
                    // The end index is start plus the row count minus one: with start 5 and 3 rows
                    // the block spans 5 to 7; with no rows it spans 5 to 4.
                    rb = new RecordBlock(dto, start, blocksize, 0, start + dto.size() - 1);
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
        /**
        * {@inheritdoc}
        */
        public String getFetchByGeographicRegionsAndNameStatement()
        {
        	// Filters on txrn.TXRN_ID, which the join makes equal to txrl.txrn_id, together with
        	// both region keys.
        	String statement =
				"SELECT distinct txrl.TXRL_ID," +
				"txrl.GEOR_ID_FROM," +
				"txrl.GEOR_ID_TO," +
				"txrl.TXRL_APPLY_SEQ," +
				"txrl.TXRL_CUM_TAX," +
				"txrl.TXRL_UPPER_VAL," +
				"txrl.TXRN_ID," +
				"txrl.TXRL_CODE," +
				"txrl.TXRL_DESC," +
				"txrn.TXRN_NAME," +
				"txrl.LCOUNT " +
				"FROM TAX_RULE txrl " +
				"INNER JOIN TAX_RULE_NAME txrn ON txrn.txrn_id = txrl.txrn_id " + 
				"WHERE txrl.GEOR_ID_FROM = ? " +
              "  AND txrl.GEOR_ID_TO = ? " +
              "  AND txrn.TXRN_ID = ?";
                return statement;
        }
        /**
         * {@inheritdoc}
         */
        public Object[] populateFetchByGeographicRegionsAndNameStatement(
                ITransactionContext ic,
                PrimaryKey regionFrom,
                PrimaryKey regionTo,
                PrimaryKey ruleNameId)
                throws
                        SQLException,
                        UnsupportedMethodException,
                        PersistenceException
        {
                Object[] params = new Object[3];
                int i = 0;
	    		// Parameters are bound by position, so their order must follow the placeholders:
	    		// region from, region to, rule name id.
	    		params[i++] = ((regionFrom == null) ? null : ((SimplePrimaryKey)regionFrom).getId());
	    		params[i++] = ((regionTo == null) ? null : ((SimplePrimaryKey)regionTo).getId());
	    		params[i++] = ((ruleNameId == null) ? null : ((SimplePrimaryKey)ruleNameId).getId());
                return params;
        }
        /**
         * {@inheritDoc}
         */
        public RecordBlock fetchByGeographicRegionsAndCode(
        		ITransactionContext ic,
                PrimaryKey regionFrom,
                PrimaryKey regionTo,
                String code,
                int start,
                int blocksize)
                throws PersistenceException
        {
        	// Same argument checks as the name-based fetch, except that the third required
        	// argument is the code string.
        	if (start < 1)
        	{
        		throw new InvalidStartRecordException("start must be at least 1");
        	}
        	if (regionFrom == null)
            {
                throw new IllegalArgumentException ("regionFrom cannot be null");
            }
            if (regionTo == null)
            {
                throw new IllegalArgumentException ("regionTo cannot be null");
            }
            if (code == null)
            {
                throw new IllegalArgumentException ("code cannot be null");
            }
        	List dto = new ArrayList();
            RecordBlock rb = RecordBlock.EMPTY_BLOCK;
            // As in the name-based fetch, a blocksize of 0 skips the query and returns the empty
            // block.
            if (blocksize != 0)
        	{
            	try
            	{
                    Object[] params = populateFetchByGeographicRegionsAndCodeStatement(
                    		ic, 
                            regionFrom, 
                            regionTo, 
                            code);
                    dto = jdbctemplate.query(
                    		getFetchByGeographicRegionsAndCodeStatement(), 
                            params,
                            getArgumentTypes(params), 
                            createRowMapper());
                    rb = new RecordBlock(dto, start, blocksize, 0, start + dto.size() - 1);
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
        /**
         * {@inheritdoc}
         */
        public String getFetchByGeographicRegionsAndCodeStatement()
        {
        	// The code is matched by plain equality on TXRL_CODE, so any difference in case or
        	// padding is treated as a different code.
        	String statement =
				"SELECT distinct txrl.TXRL_ID," +
				"txrl.GEOR_ID_FROM," +
				"txrl.GEOR_ID_TO," +
				"txrl.TXRL_APPLY_SEQ," +
				"txrl.TXRL_CUM_TAX," +
				"txrl.TXRL_UPPER_VAL," +
				"txrl.TXRN_ID," +
				"txrl.TXRL_CODE," +
				"txrl.TXRL_DESC," +
				"txrn.TXRN_NAME," +
				"txrl.LCOUNT " +
				"FROM TAX_RULE txrl " +
				"INNER JOIN TAX_RULE_NAME txrn ON txrn.txrn_id = txrl.txrn_id " + 
				"WHERE txrl.GEOR_ID_FROM = ? " +
              "  AND txrl.GEOR_ID_TO = ? " +
              "  AND txrl.TXRL_CODE = ?";
                return statement;
        }
        /**
         * {@inheritDoc}
         */
        public Object[] populateFetchByGeographicRegionsAndCodeStatement(
                ITransactionContext ic,
                PrimaryKey regionFrom,
                PrimaryKey regionTo,
                String code)
                throws
                        SQLException,
                        UnsupportedMethodException,
                        PersistenceException
        {
                Object[] params = new Object[3];
                int i = 0;
	    		params[i++] = ((regionFrom == null) ? null : ((SimplePrimaryKey)regionFrom).getId());
	    		params[i++] = ((regionTo == null) ? null : ((SimplePrimaryKey)regionTo).getId());
	    		// The code is bound as the string given; the region keys are reduced to their ids.
	    		params[i++] = code;
                return params;
        }
        /**
        * {@inheritDoc}
        */
        public PersistenceEntity create(ITransactionContext ic, PersistenceEntity dto)
        throws PersistenceException
        {
        	// Returns whatever createImpl returns for statement 1, which may differ from the
        	// argument passed in.
        	dto = createImpl(ic, dto, 1);
        	return dto;
        }
        /**
	    	 * {@inheritDoc}
	    	 */
    	public String getCreateStatement(int stmtNumber)
    	{
    		// 1 is the only statement number; any other throws java.lang.Error, which the catch
    		// (Exception) blocks in this class do not catch.
    		switch(stmtNumber)
    		{
	    		case 1:
	    			// Ten columns, with no TXRN_NAME because the name lives in TAX_RULE_NAME.
	    			// populateCreateStatement must bind exactly this order.
	    			String statement =
	    					"INSERT INTO TAX_RULE ( "+
	    					"TXRL_ID," +
	    					"GEOR_ID_FROM," +
	    					"GEOR_ID_TO," +
	    					"TXRL_APPLY_SEQ," +
	    					"TXRL_CUM_TAX," +
	    					"TXRL_UPPER_VAL," +
	    					"TXRN_ID," +
	    					"TXRL_CODE," +
	    					"TXRL_DESC," +
	    					"LCOUNT)"+
	    					"VALUES(?,?,?,?,?,?,?,?,?,?)";
	    			return statement;
	    		default:
	    			throw new java.lang.Error("Invalid statement number");
    		}
    	}
    	/**
	    	 * {@inheritdoc}
	
	    	 */
		   protected void populateDTOWithPrimaryKey(
		   		ITransactionContext ic,
		   		PersistenceEntity pe,
		   		int stmtNumber) throws PersistenceException
		   {
			   // The new key from getPrimaryKey is stored on the DTO itself, and
			   // populateCreateStatement binds it as the first INSERT value.
			   switch(stmtNumber)
			   {
				   case 1:
				   ((TaxRuleDTO)pe).setPrimaryKey(
					   getPrimaryKey(ic, pe, stmtNumber));
					   return;
				   default:
					   throw new PersistenceException("Invalid statement number");
			   }
    		}
		   /**
		    * {@inheritDoc}
	    */
	   protected PrimaryKey getPrimaryKey(
	   		ITransactionContext ic,
	   		PersistenceEntity pe,
	   		int stmtNumber)
	   		throws PersistenceException
	   	{
		   switch(stmtNumber)
		   {
			   case 1:
			   // Each call takes the next value from the TAX_RULE_SEQ sequence, so each created
			   // rule gets its own id.
			   return getNextDatabaseId(ic, "TAX_RULE_SEQ" );
			   default:
				   throw new PersistenceException("Invalid statement number");
		   }
	   	}
		   /**
		    * {@inheritDoc}
	    */
	   public Object[] populateCreateStatement(
	   		ITransactionContext ic,
	   		PersistenceEntity pe,
	   		int stmtNumber)
			   throws SQLException, UnsupportedMethodException, PersistenceException,
					  PersistenceException
		   {
		   		Object[] params = null;
		   		switch(stmtNumber)
		   		{
			   		case 1:
			   		params = new Object[10];
			   		TaxRuleDTO iDTO = (TaxRuleDTO)pe;
			   		int i = 0;
			   		// LCOUNT is forced to zero on the DTO before binding, so every new row starts
			   		// at zero whatever the caller set, and the DTO keeps that value for a later
			   		// delete.
			   		iDTO.setLCount(Constants.ZERO);
			   		// Key parameters are reduced to their ids, and a null key binds a null; the
			   		// order matches the INSERT column list.
			   		params[i++] = ((iDTO.getPrimaryKey() == null) ? null :
			   			((SimplePrimaryKey)iDTO.getPrimaryKey()).getId());
			   		params[i++] = ((iDTO.getRegionFrom() == null) ? null :
			   			((SimplePrimaryKey)iDTO.getRegionFrom()).getId());
			   		params[i++] = ((iDTO.getRegionTo() == null) ? null :
			   			((SimplePrimaryKey)iDTO.getRegionTo()).getId());
			   		params[i++] = new Integer(iDTO.getApplySequence());
			   		// Cumulative tax is bound as a Boolean here, while createDTO reads the column
			   		// back as an int, with 1 meaning true.
			   		params[i++] = new Boolean(iDTO.getCumulativeTax());
			   		params[i++] = iDTO.getUpperValue();
			   		params[i++] = ((iDTO.getRuleNameId() == null) ? null :
			   			((SimplePrimaryKey)iDTO.getRuleNameId()).getId());
			   		params[i++] = iDTO.getCode();
			   		params[i++] = iDTO.getDescription();
			   		params[i++] = iDTO.getLCount();
			   		// The entity is marked persisted as part of building the parameters.
			   		pe.setPersisted();
		   			return params;
		   			default:
		   				throw new PersistenceException("Invalid statement number");
	   			}
    		}
    		/**
    		 * {@inheritDoc}
    		 */
    		public void delete(ITransactionContext ic, PersistenceEntity pe)
    				throws PersistenceException
    		{
                // Removes the row using statement 1, whose WHERE clause also checks LCOUNT.
                deleteImpl(ic, pe, 1);
    		}
		   /**
		    * {@inheritDoc}
	     */
	   public String getDeleteStatement(int stmtNumber)
	   {
		   switch(stmtNumber)
		   {
			   case 1:
			   String statement =
				   "DELETE FROM TAX_RULE WHERE TXRL_ID = ? AND LCOUNT = ?";
			   return statement;
			   default:
				   throw new java.lang.Error("Invalid statement number");
		   }
	   	}
	   /**
	    * {@inheritDoc}
      */
	   public Object[] populateDeleteStatement(
	   		ITransactionContext ic,
	   		PersistenceEntity pe,
	   		int stmtNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	   {
		   Object[] params = null;
		   switch(stmtNumber)
		   {
			   case 1:
			   params = new Object[2];
			   TaxRuleDTO iDTO = (TaxRuleDTO)pe;
			   int i = 0;
			   params[i++] = ((iDTO.getPrimaryKey() == null) ? null :
				   ((SimplePrimaryKey)iDTO.getPrimaryKey()).getId());
			   // Binds the LCOUNT currently on the DTO (for a fetched rule, the value read from
			   // the row), which the DELETE compares against the stored value.
			   params[i++] = iDTO.getLCount();
			   return params;
			   default:
				   // Unlike getDeleteStatement, which throws Error, an unknown statement number
				   // here throws a checked SQLException.
				   throw new SQLException("Invalid statement number");
		   }
	   	}
}
