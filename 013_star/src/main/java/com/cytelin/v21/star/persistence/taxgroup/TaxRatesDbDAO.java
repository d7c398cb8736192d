package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * TaxRatesDbDAO implementation of Data Access Object for
 * the 'Tax Rates' domain class.
 */
public class TaxRatesDbDAO extends BaseDbDAO implements ITaxRatesDAO {

  /**
   * @return the required schema version
   */
  public String getRequiredSchemaVersion() {
    // The table and column names in the queries here belong to this schema version.
    return "3.40.0";
  }
  
  /**
   * Builds one table element for the DTO. Each field is written twice, current and old, tagged
   * with the column name and an _OLD suffix for the old value. A null value leaves its element out
   * entirely, so to a reader of the XML an absent tag and a null field look the same.
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
    TaxRatesDTO taxRatesDTO = (TaxRatesDTO) dto;
    StringBuffer buffer = new StringBuffer();
    buffer.append("  <table name='TAX_RATES' action='").append(dto.getAction()).append("'>\n");
    
    Object o = null;
    o = taxRatesDTO.getPrimaryKey();
    if (o != null) {
      buffer.append("    <TXGP_ID>").append(o).append("</TXGP_ID>\n");
    }
	o = taxRatesDTO.getOldPrimaryKey();
	if (o != null) {
	  buffer.append("    <TXGP_ID_OLD>").append(o).append("</TXGP_ID_OLD>\n");
	}
    o = taxRatesDTO.getOrganisationUnitKey();
    if (o != null) {
      buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
    }
	o = taxRatesDTO.getOldOrganisationUnitKey();
	if (o != null) {
	  buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
	}
    // Text fields go through formatXML before they are embedded. Keys, amounts and the lock count
    // are appended in their toString form.
    o = formatXML(taxRatesDTO.getCode());
    if (o != null) {
      buffer.append("    <TXGP_CODE>").append(o).append("</TXGP_CODE>\n");
    }
	o = formatXML(taxRatesDTO.getOldCode());
	if (o != null) {
	  buffer.append("    <TXGP_CODE_OLD>").append(o).append("</TXGP_CODE_OLD>\n");
	}
    o = formatXML(taxRatesDTO.getDescription());
    if (o != null) {
      buffer.append("    <TXLV_DESC>").append(o).append("</TXLV_DESC>\n");
    }
	o = formatXML(taxRatesDTO.getOldDescription());
	if (o != null) {
	  buffer.append("    <TXLV_DESC_OLD>").append(o).append("</TXLV_DESC_OLD>\n");
	}
    o = taxRatesDTO.getTaxRate();
    if (o != null) {
      buffer.append("    <TXLV_RATE>").append(o).append("</TXLV_RATE>\n");
    }
	o = taxRatesDTO.getOldTaxRate();
	if (o != null) {
	  buffer.append("    <TXLV_RATE_OLD>").append(o).append("</TXLV_RATE_OLD>\n");
	}
    o = taxRatesDTO.getTaxAmount();
    if (o != null) {
      buffer.append("    <TXLV_AMOUNT>").append(o).append("</TXLV_AMOUNT>\n");
    }
	o = taxRatesDTO.getOldTaxAmount();
	if (o != null) {
	  buffer.append("    <TXLV_AMOUNT_OLD>").append(o).append("</TXLV_AMOUNT_OLD>\n");
	}
    // Dates are written as the java.sql.Timestamp string form from PersistenceDates. A null date
    // gives no element.
    o = PersistenceDates.javaSqlTimestampString(taxRatesDTO.getDateFrom());
    if (o != null) {
      buffer.append("    <TXLV_DATETIME_FROM>").append(o).append("</TXLV_DATETIME_FROM>\n");
    }
	o = PersistenceDates.javaSqlTimestampString(taxRatesDTO.getOldDateFrom());
	if (o != null) {
	  buffer.append("    <TXLV_DATETIME_FROM_OLD>").append(o).append("</TXLV_DATETIME_FROM_OLD>\n");
	}
    o = taxRatesDTO.getLCount();
    if (o != null) {
      buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
    }
	o = taxRatesDTO.getOldLCount();
	if (o != null) {
	  buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
	}

    
    buffer.append("  </table>\n");
    return buffer.toString();
  }
  
 
  
  /**
   * @return create a {@link RowMapper} to map resulted rows to DB level DTOs
   * @throws SQLException provide SQLException error handling
   * @throws PersistenceException provide Persistence error handling
   */
  protected RowMapper createRowMapper()
    throws SQLException, PersistenceException {
      return new ResultMapper();
  }
  
  /** Row mapper that builds a TaxRatesDTO from each result row. */
  protected static final class ResultMapper
    implements RowMapper {
      /**
       * {@inheritDoc}
       * <P> by requirements of {@link RowMapper}
       */
      public Object mapRow(ResultSet resultSet, int rowNum)
        throws SQLException {
          try {
            return createDTO(resultSet);
          } catch (PersistenceException e) {
            // mapRow may only throw SQLException, so a PersistenceException from createDTO becomes
            // one that carries just its message. The calling finder then wraps it again in a
            // PersistenceException.
            throw new SQLException("Problem populating result: " + e.getMessage());
          }
      }
  }


  /**
   * Return SimplePrimaryKey based on the database return wrapping with null test.
   * @param pk from database
   * @return a SimplePrimaryKey, or, null if pk is null
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal pk) {
    // A null key column becomes a null key, not a key that wraps null.
    return pk == null ? null : new SimplePrimaryKey(pk);
  }

  /**
   * Create and initialise a PersistenceEntity from a resultSet.
   * This method maps names to the DB return value columns.
   * @param resultSet database result set
   * @throws SQLException
   * @return initialised PersistenceEntity
   */
  protected static PersistenceEntity createDTO(
    ResultSet resultSet)
      throws SQLException, PersistenceException {
    // Columns are read by position, so these reads must follow the SELECT list of every finder
    // query: group id, org unit id, group code, description, rate, amount, date from, lock count,
    // a null integer, rule name. Adding or moving a column in one query without changing this
    // method and the other queries shifts every later field.
    int i = 1;
    TaxRatesDTO dto = TaxRatesDTOHome.create();
    dto.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(i++)));
    // Each old value is set to the value just read, so for these fields a freshly loaded DTO shows
    // no difference between current and old.
    dto.setOldPrimaryKey(dto.getPrimaryKey());
    dto.setOrganisationUnitKey(simplePrimaryKey(resultSet.getBigDecimal(i++)));
    dto.setOldOrganisationUnitKey(dto.getOrganisationUnitKey());
    dto.setCode(resultSet.getString(i++));
    dto.setOldCode(dto.getCode());
    dto.setDescription(resultSet.getString(i++));
    dto.setOldDescription(dto.getDescription());
    dto.setTaxRate(minimiseScale(resultSet.getBigDecimal(i++)));
    dto.setOldTaxRate(dto.getTaxRate());
    dto.setTaxAmount(minimiseScale(resultSet.getBigDecimal(i++)));
    dto.setOldTaxAmount(dto.getTaxAmount());
    // The date column is fetched as a string and parsed by PersistenceDates, not fetched as a
    // timestamp.
    dto.setDateFrom(PersistenceDates.date(resultSet.getString(i++)));
    dto.setOldDateFrom(dto.getDateFrom());
    dto.setLCount(minimiseScale(resultSet.getBigDecimal(i++)));
    dto.setOldLCount(dto.getLCount());
    // The ninth column is selected as cast(null as integer) in every query here, so this field and
    // its old copy are always null for rows loaded by this DAO.
    dto.setTaxRateAndDescription(resultSet.getString(i++));
    dto.setOldTaxRateAndDescription(dto.getTaxRateAndDescription());
    dto.setRuleName(resultSet.getString(i++));
    dto.setOldRuleName(dto.getRuleName());

    // The DTO is marked loaded and persisted only after every field has been set.
    dto.setLoaded();
    dto.setPersisted();
    return dto;
  }



  
  /**
  * Concrete implementation of abstract findCurrentByOrg method
  * @param transactionContext database transaction information
  *
    * @param organisationUnitKey organisation unit to search
	*
    * @param dateFrom latest effective date of the rates
  *
  * <P>
  * Implementation of
  * {@link com.cytelin.v21.star.persistence.taxgroup.ITaxRatesDAO#findCurrentByOrg}
  * </P>
  *
  * @return RecordBlock
  * @exception PersistenceException
  */
  public RecordBlock findCurrentByOrg(
    ITransactionContext transactionContext,
      PrimaryKey organisationUnitKey,
	  Date dateFrom
  , int start, int blockSize)
    throws PersistenceException {
      // start is 1-based. This check runs before the argument checks, so a bad start is reported
      // even when other arguments are also null.
      if (start < 1) {
        throw new InvalidStartRecordException("start must be at least 1");
      }

      // Screen options for method
        if (organisationUnitKey == null) {
        	// Argument checks throw IllegalArgumentException outside the try, so they reach the
        	// caller as they are, not wrapped in PersistenceException.
        	throw new IllegalArgumentException("organisationUnitKey cannot be null");
        }
        
        if (dateFrom == null) {
        	throw new IllegalArgumentException("dateFrom cannot be null");
        }
        
      List result = new ArrayList();
      RecordBlock block = RecordBlock.EMPTY_BLOCK;

      // Only a blockSize of exactly zero skips the query and returns the shared empty block. A
      // negative size still runs the query and is handed to RecordBlock.
      if (blockSize != 0) {
        try {
          // Populate with actual parameter values
          Object[] params = populateFindCurrentByOrgStatement(
            transactionContext, 
            organisationUnitKey,
	  		dateFrom
          );
          result = jdbctemplate.query(
            getFindCurrentByOrgStatement(),
            params,
                        getArgumentTypes(params),
            createRowMapper()
          );
          // The last index is 1-based and counts only the rows returned. Start 1 with 5 rows gives
          // 1 to 5, start 11 with 5 rows gives 11 to 15, and an empty result gives start - 1,
          // which is 0 for start 1. The SQL is not limited by start or blockSize, so result holds
          // every matching row.
          block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);
        } catch (PersistenceException pe) {
         // PersistenceException is rethrown unchanged. This clause must stay ahead of the generic
         // one, which would otherwise wrap it a second time.
         throw pe;
        } catch (Exception sqle) {
         // Everything else is logged and wrapped. That includes a ClassCastException from a key
         // that is not a SimplePrimaryKey and the SQLException raised by ResultMapper.
         log.error("Caught Exception",sqle);
         throw new PersistenceException("Caught exception", sqle);
        }
      }
      return block;
  }
  
  /**
  * Implementation of getFindCurrentByOrgStatement method for find
  *
  * @return String SQL query.
  */
  public String getFindCurrentByOrgStatement() {
	// Creates a String containing a query
        String sql =  
"SELECT txgp.TXGP_ID,txgp.ORGU_ID,txgp.TXGP_CODE,txlv.TXLV_DESC,txlv.TXLV_RATE,txlv.TXLV_AMOUNT,txlv.TXLV_DATETIME_FROM,txgp.LCOUNT,cast(null as integer),txrn.TXRN_NAME " +	
"FROM TAX_GROUP txgp, " +
" TAX_GRP_TXLV_LINK txgrplv," +
" TAX_LEG_VARIANCE txlv," +
" TAX_RULE txrl," +
" TAX_RULE_NAME txrn " +
"WHERE txgp.ORGU_ID = ? " +
" AND txgp.TXGP_ID = txgrplv.TXGP_ID" +
" AND txlv.TXLV_ID = txgrplv.TXLV_ID" +
" AND txrl.TXRL_ID = txlv.TXRL_ID" +
" AND txrl.TXRN_ID = txrn.TXRN_ID" +
" AND txlv.TXLV_DATETIME_FROM <= ?" +
" AND txrn.TXRN_NAME = ? " +
" ORDER BY txgp.TXGP_CODE ASC, txlv.TXLV_DATETIME_FROM DESC"; 
        // Every row dated on or before the bound is returned, not only the latest, so a group code
        // can appear several times. The ordering puts the newest row of each group code first.
        return sql;
	}
	
  /**
  * Implementation of populateFindCurrentByOrgStatement 
  *
  * @param transactionContext database transaction information
  *
    * @param organisationUnitKey organisation unit to search
	*
    * @param dateFrom latest effective date of the rates
  *
  * @return Object[] values for the query
  *
  * @exception PersistenceException if an error occurs.
  *
  * @exception SQLException if an error occurs.
  */
  public Object[] populateFindCurrentByOrgStatement(
    ITransactionContext transactionContext
        , PrimaryKey organisationUnitKey
		, Date dateFrom
  ) throws SQLException, UnsupportedMethodException, PersistenceException {
    // Values go in the order of the ? markers: org unit id, date bound, rule name. The array
    // length must equal the marker count.
    int idx = 0;
        Object[] params = new Object[3];
    	//Populate each parameter for prepare statement
    		    
		// Add organisationUnitKey to the query
		params[idx++] = (organisationUnitKey == null ? null : ((SimplePrimaryKey) organisationUnitKey).getId());
		
							
		// Add dateFrom to the query
		params[idx++] = PersistenceDates.databaseDate(dateFrom);
		
	    // The rule name is fixed to "VAT", so this finder returns only that rule.
	    // findCurrentLeviesByOrg binds the same value against <> to get all other rules.
	    params[idx++] = "VAT";
  	
  
    return params;
  }
	

  /**
   * Concrete implementation of abstract findCurrentByOrgAndCode method
   * @param transactionContext database transaction information
   *
     * @param organisationUnitKey organisation unit to search
 	*
     * @param dateFrom latest effective date of the rates
 	*
     * @param code code to match
   *
   * <P>
   * Implementation of
   * {@link com.cytelin.v21.star.persistence.taxgroup.ITaxRatesDAO#findCurrentByOrgAndCode}
   * </P>
   *
   * @return TaxRatesDTO
   * @exception PersistenceException
   */
   public TaxRatesDTO findCurrentByOrgAndCode(
     ITransactionContext transactionContext,
	   PrimaryKey organisationUnitKey,
 	  Date dateFrom,
 	  String code
   ) throws PersistenceException {
     // Screen options for method
         if (organisationUnitKey == null) {
         	throw new IllegalArgumentException("organisationUnitKey cannot be null");
         }
         
         if (dateFrom == null) {
         	throw new IllegalArgumentException("dateFrom cannot be null");
         }
         
         if (code == null) {
           throw new IllegalArgumentException("code cannot be null");
         }
         
       List result = new ArrayList();
       TaxRatesDTO dto = null;
 
 	  try {
           // Populate with actual parameter values
           Object[] params = populateFindCurrentByOrgAndCodeStatement(
             transactionContext, 
             organisationUnitKey,
 	  		dateFrom,
 	  		code
           );
           result = jdbctemplate.query(
             getFindCurrentByOrgAndCodeStatement(),
             params,
             getArgumentTypes(params),
             createRowMapper()
           );
           // Because of the query ordering, the first row is the lowest group code and, within it,
           // the latest date from not after dateFrom. Any further rows are ignored.
           if (result.size() > 0) {
            dto = (TaxRatesDTO) result.iterator().next();
           }
 	  } catch (PersistenceException pe) {
          throw pe;
         } catch (Exception sqle) {
          log.error("Caught Exception",sqle);
          throw new PersistenceException("Caught exception", sqle);
         }
       // null when no row matches.
       return dto;
   }
   
   /**
   * Implementation of getFindCurrentByOrgAndCodeStatement method for find
   *
   * @return String SQL query.
   */
   public String getFindCurrentByOrgAndCodeStatement() {
 	// Creates a String containing a query
         String sql =  
"SELECT txgp.TXGP_ID,txgp.ORGU_ID,txgp.TXGP_CODE,txlv.TXLV_DESC,txlv.TXLV_RATE,txlv.TXLV_AMOUNT,txlv.TXLV_DATETIME_FROM," +
                "txgp.LCOUNT,cast(null as integer),txrn.TXRN_NAME"	+ 			
" FROM TAX_GROUP txgp, " +
" TAX_GRP_TXLV_LINK txgrplv," +
" TAX_LEG_VARIANCE txlv," +
" TAX_RULE txrl," +
" TAX_RULE_NAME txrn " +
"WHERE txgp.ORGU_ID = ? " +
" AND txgp.TXGP_ID = txgrplv.TXGP_ID" +
" AND txlv.TXLV_ID = txgrplv.TXLV_ID" +
" AND txrl.TXRL_ID = txlv.TXRL_ID" +
" AND txrl.TXRN_ID = txrn.TXRN_ID" +
" AND txlv.TXLV_DATETIME_FROM <= ?" +
" AND txlv.TXLV_CODE = ? " +
" AND txrn.TXRN_NAME = ? " +
" ORDER BY txgp.TXGP_CODE ASC, txlv.TXLV_DATETIME_FROM DESC";
         return sql;
 	}
 	
   /**
   * Implementation of populateFindCurrentByOrgAndCodeStatement 
   *
   * @param transactionContext database transaction information
   *
     * @param organisationUnitKey organisation unit to search
 	*
     * @param dateFrom latest effective date of the rates
 	*
     * @param code code to match
   *
   * @return Object[] values for the query
   *
   * @exception PersistenceException if an error occurs.
   *
   * @exception SQLException if an error occurs.
   */
   public Object[] populateFindCurrentByOrgAndCodeStatement(
     ITransactionContext transactionContext
         , PrimaryKey organisationUnitKey
 		, Date dateFrom
 		, String code
   ) throws SQLException, UnsupportedMethodException, PersistenceException {
     // Four markers in order: org unit id, date bound, code, rule name.
     int idx = 0;
         Object[] params = new Object[4];
     	//Populate each parameter for prepare statement
     		    
 		// Add organisationUnitKey to the query
 		params[idx++] = (organisationUnitKey == null ? null : ((SimplePrimaryKey) organisationUnitKey).getId());
 		
 							
 		// Add dateFrom to the query
 		params[idx++] = PersistenceDates.databaseDate(dateFrom);
 		
 	    // The code is compared with TXLV_CODE on the variance table, not TXGP_CODE on the group,
 	    // and it must be bound before the rule name.
 	    params[idx++] = code;
 	    
 	    // The rule name is fixed to "VAT" here, unlike findCurrentLevyByOrgCodeAndName, which
 	    // takes it as an argument.
 	    params[idx++] = "VAT";
   	
   
     return params;
   }
 	

  /**
   * Concrete implementation of abstract findCurrentByOrgAndName method
   * @param transactionContext database transaction information
   *
     * @param organisationUnitKey organisation unit to search
 	*
     * @param dateFrom latest effective date of the rates
 	*
     * @param ruleName tax rule name to match
   *
   * <P>
   * Implementation of
   * {@link com.cytelin.v21.star.persistence.taxgroup.ITaxRatesDAO#findCurrentByOrgAndName}
   * </P>
   *
   * @return RecordBlock
   * @exception PersistenceException
   */
   public RecordBlock findCurrentByOrgAndName(
     ITransactionContext transactionContext,
	   PrimaryKey organisationUnitKey,
 	  Date dateFrom,
 	  String ruleName
   , int start, int blockSize)
     throws PersistenceException {
       if (start < 1) {
         throw new InvalidStartRecordException("start must be at least 1");
       }
 
       // Screen options for method
         if (organisationUnitKey == null) {
         	throw new IllegalArgumentException("organisationUnitKey cannot be null");
         }
         
         if (dateFrom == null) {
         	throw new IllegalArgumentException("dateFrom cannot be null");
         }
         
         if (ruleName == null) {
           throw new IllegalArgumentException("ruleName cannot be null");
         }
         
       List result = new ArrayList();
       RecordBlock block = RecordBlock.EMPTY_BLOCK;
 
       if (blockSize != 0) {
         try {
           // Populate with actual parameter values
           Object[] params = populateFindCurrentByOrgAndNameStatement(
             transactionContext, 
             organisationUnitKey,
 	  		dateFrom,
 	  		ruleName
           );
           result = jdbctemplate.query(
             getFindCurrentByOrgAndNameStatement(),
             params,
             getArgumentTypes(params),
             createRowMapper()
           );
           block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);
         } catch (PersistenceException pe) {
          throw pe;
         } catch (Exception sqle) {
          log.error("Caught Exception",sqle);
          throw new PersistenceException("Caught exception", sqle);
         }
       }
       return block;
   }
   
   /**
   * Implementation of getFindCurrentByOrgAndNameStatement method for find
   *
   * @return String SQL query.
   */
   public String getFindCurrentByOrgAndNameStatement() {
 	// Creates a String containing a query
         String sql =  
"SELECT txgp.TXGP_ID,txgp.ORGU_ID,txgp.TXGP_CODE,txlv.TXLV_DESC,txlv.TXLV_RATE,txlv.TXLV_AMOUNT,txlv.TXLV_DATETIME_FROM,txgp.LCOUNT,cast(null as integer),txrn.TXRN_NAME " +	
"FROM TAX_GROUP txgp, " +
" TAX_GRP_TXLV_LINK txgrplv," +
" TAX_LEG_VARIANCE txlv," +
" TAX_RULE txrl," +
" TAX_RULE_NAME txrn " +
"WHERE txgp.ORGU_ID = ? " +
" AND txgp.TXGP_ID = txgrplv.TXGP_ID" +
" AND txlv.TXLV_ID = txgrplv.TXLV_ID" +
" AND txrl.TXRL_ID = txlv.TXRL_ID" +
" AND txrl.TXRN_ID = txrn.TXRN_ID" +
" AND txlv.TXLV_DATETIME_FROM <= ?" +
" AND txrn.TXRN_NAME = ? " +
" ORDER BY txgp.TXGP_CODE ASC, txlv.TXLV_DATETIME_FROM DESC"; 
         // The text is the same as getFindCurrentByOrgStatement. The two finders differ only in
         // the rule name they bind.
         return sql;
 	}
 	
   /**
   * Implementation of populateFindCurrentByOrgAndNameStatement 
   *
   * @param transactionContext database transaction information
   *
     * @param organisationUnitKey organisation unit to search
 	*
     * @param dateFrom latest effective date of the rates
 	*
     * @param ruleName tax rule name to match
   *
   * @return Object[] values for the query
   *
   * @exception PersistenceException if an error occurs.
   *
   * @exception SQLException if an error occurs.
   */
   public Object[] populateFindCurrentByOrgAndNameStatement(
     ITransactionContext transactionContext
         , PrimaryKey organisationUnitKey
 		, Date dateFrom
 		, String ruleName
   ) throws SQLException, UnsupportedMethodException, PersistenceException {
     int idx = 0;
         Object[] params = new Object[3];
     	//Populate each parameter for prepare statement
     		    
 		// Add organisationUnitKey to the query
 		params[idx++] = (organisationUnitKey == null ? null : ((SimplePrimaryKey) organisationUnitKey).getId());
 		
 							
 		// Add dateFrom to the query
 		params[idx++] = PersistenceDates.databaseDate(dateFrom);
 		
 	    // The caller's rule name takes the slot where findCurrentByOrg binds "VAT".
 	    params[idx++] = ruleName;
 	    
     
     return params;
   }
 	

  /**
   * Concrete implementation of abstract findCurrentLevyByOrgCodeAndName method
   * @param transactionContext database transaction information
   *
     * @param organisationUnitKey organisation unit to search
 	*
     * @param dateFrom latest effective date of the rates
 	*
     * @param code code to match
 	*
     * @param ruleName tax rule name to match
   *
   * <P>
   * Implementation of
   * {@link com.cytelin.v21.star.persistence.taxgroup.ITaxRatesDAO#findCurrentLevyByOrgCodeAndName}
   * </P>
   *
   * @return TaxRatesDTO
   * @exception PersistenceException
   */
   public TaxRatesDTO findCurrentLevyByOrgCodeAndName(
     ITransactionContext transactionContext,
	   PrimaryKey organisationUnitKey,
 	  Date dateFrom,
 	  String code,
 	  String ruleName
   ) throws PersistenceException {
     // Screen options for method
         if (organisationUnitKey == null) {
         	throw new IllegalArgumentException("organisationUnitKey cannot be null");
         }
         
         if (dateFrom == null) {
         	throw new IllegalArgumentException("dateFrom cannot be null");
         }
         
         if (code == null) {
           throw new IllegalArgumentException("code cannot be null");
         }
         
         if (ruleName == null) {
           throw new IllegalArgumentException("ruleName cannot be null");
         }
         
       List result = new ArrayList();
       TaxRatesDTO dto = null;
 
 	  try {
           // Populate with actual parameter values
           Object[] params = populateFindCurrentLevyByOrgCodeAndNameStatement(
             transactionContext, 
             organisationUnitKey,
 	  		dateFrom,
 	  		code,
 	  		ruleName
           );
           result = jdbctemplate.query(
             getFindCurrentLevyByOrgCodeAndNameStatement(),
             params,
             getArgumentTypes(params),
             createRowMapper()
           );
           // As in findCurrentByOrgAndCode, only the first row is kept: the lowest group code,
           // then the latest date from.
           if (result.size() > 0) {
            dto = (TaxRatesDTO) result.iterator().next();
           }
 	  } catch (PersistenceException pe) {
          throw pe;
         } catch (Exception sqle) {
          log.error("Caught Exception",sqle);
          throw new PersistenceException("Caught exception", sqle);
         }
       return dto;
   }
   
   /**
   * Implementation of getFindCurrentLevyByOrgCodeAndNameStatement method for find
   *
   * @return String SQL query.
   */
   public String getFindCurrentLevyByOrgCodeAndNameStatement() {
 	// Creates a String containing a query
         String sql =  
"SELECT txgp.TXGP_ID,txgp.ORGU_ID,txgp.TXGP_CODE,txlv.TXLV_DESC,txlv.TXLV_RATE,txlv.TXLV_AMOUNT,txlv.TXLV_DATETIME_FROM," +
                "txgp.LCOUNT,cast(null as integer),txrn.TXRN_NAME"	+ 			
" FROM TAX_GROUP txgp, " +
" TAX_GRP_TXLV_LINK txgrplv," +
" TAX_LEG_VARIANCE txlv," +
" TAX_RULE txrl," +
" TAX_RULE_NAME txrn " +
"WHERE txgp.ORGU_ID = ? " +
" AND txgp.TXGP_ID = txgrplv.TXGP_ID" +
" AND txlv.TXLV_ID = txgrplv.TXLV_ID" +
" AND txrl.TXRL_ID = txlv.TXRL_ID" +
" AND txrl.TXRN_ID = txrn.TXRN_ID" +
" AND txlv.TXLV_DATETIME_FROM <= ?" +
" AND txlv.TXLV_CODE = ? " +
" AND txrn.TXRN_NAME = ? " +
" ORDER BY txgp.TXGP_CODE ASC, txlv.TXLV_DATETIME_FROM DESC";
         return sql;
 	}
 	
   /**
   * Implementation of populateFindCurrentLevyByOrgCodeAndNameStatement 
   *
   * @param transactionContext database transaction information
   *
     * @param organisationUnitKey organisation unit to search
 	*
     * @param dateFrom latest effective date of the rates
 	*
     * @param code code to match
 	*
     * @param ruleName tax rule name to match
   *
   * @return Object[] values for the query
   *
   * @exception PersistenceException if an error occurs.
   *
   * @exception SQLException if an error occurs.
   */
   public Object[] populateFindCurrentLevyByOrgCodeAndNameStatement(
     ITransactionContext transactionContext
         , PrimaryKey organisationUnitKey
 		, Date dateFrom
 		, String code
 		, String ruleName
   ) throws SQLException, UnsupportedMethodException, PersistenceException {
     // Markers in order: org unit id, date bound, code, rule name. Swapping code and ruleName here
     // would still run but would match the wrong columns.
     int idx = 0;
         Object[] params = new Object[4];
     	//Populate each parameter for prepare statement
     		    
 		// Add organisationUnitKey to the query
 		params[idx++] = (organisationUnitKey == null ? null : ((SimplePrimaryKey) organisationUnitKey).getId());
 		
 							
 		// Add dateFrom to the query
 		params[idx++] = PersistenceDates.databaseDate(dateFrom);
 		
 	    params[idx++] = code;
 	    
 	    params[idx++] = ruleName;
 	    
     
     return params;
   }
 	

  /**
  * Concrete implementation of abstract findCurrentLeviesByOrg method
  * @param transactionContext database transaction information
  *
    * @param organisationUnitKey organisation unit to search
	*
    * @param dateFrom latest effective date of the rates
  *
  * <P>
  * Implementation of
  * {@link com.cytelin.v21.star.persistence.taxgroup.ITaxRatesDAO#findCurrentLeviesByOrg}
  * </P>
  *
  * @return RecordBlock
  * @exception PersistenceException
  */
  public RecordBlock findCurrentLeviesByOrg(
    ITransactionContext transactionContext,
      PrimaryKey organisationUnitKey,
	  Date dateFrom
  , int start, int blockSize)
    throws PersistenceException {
      if (start < 1) {
        throw new InvalidStartRecordException("start must be at least 1");
      }

      // Screen options for method
        if (organisationUnitKey == null) {
        	throw new IllegalArgumentException("organisationUnitKey cannot be null");
        }
        
        if (dateFrom == null) {
        	throw new IllegalArgumentException("dateFrom cannot be null");
        }
        
      List result = new ArrayList();
      RecordBlock block = RecordBlock.EMPTY_BLOCK;

      if (blockSize != 0) {
        try {
          // Populate with actual parameter values
          Object[] params = populateFindCurrentLeviesByOrgStatement(
            transactionContext, 
            organisationUnitKey,
	  		dateFrom
          );
          result = jdbctemplate.query(
            getFindCurrentLeviesByOrgStatement(),
            params,
                        getArgumentTypes(params),
            createRowMapper()
          );
          block = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);
        } catch (PersistenceException pe) {
         throw pe;
        } catch (Exception sqle) {
         log.error("Caught Exception",sqle);
         throw new PersistenceException("Caught exception", sqle);
        }
      }
      return block;
  }
  
  /**
  * Implementation of getFindCurrentLeviesByOrgStatement method for find
  *
  * @return String SQL query.
  */
  public String getFindCurrentLeviesByOrgStatement() {
	// Creates a String containing a query
        String sql =  
"SELECT txgp.TXGP_ID,txgp.ORGU_ID,txgp.TXGP_CODE,txlv.TXLV_DESC,txlv.TXLV_RATE,txlv.TXLV_AMOUNT,txlv.TXLV_DATETIME_FROM,txgp.LCOUNT,cast(null as integer),txrn.TXRN_NAME " +	
"FROM TAX_GROUP txgp, " +
" TAX_GRP_TXLV_LINK txgrplv," +
" TAX_LEG_VARIANCE txlv," +
" TAX_RULE txrl," +
" TAX_RULE_NAME txrn " +
"WHERE txgp.ORGU_ID = ? " +
" AND txgp.TXGP_ID = txgrplv.TXGP_ID" +
" AND txlv.TXLV_ID = txgrplv.TXLV_ID" +
" AND txrl.TXRL_ID = txlv.TXRL_ID" +
" AND txrl.TXRN_ID = txrn.TXRN_ID" +
" AND txlv.TXLV_DATETIME_FROM <= ?" +
" AND txrn.TXRN_NAME <> ? " +
" ORDER BY txgp.TXGP_CODE ASC, txlv.TXLV_DATETIME_FROM DESC"; 
        // This query uses <> where the others use =. With "VAT" bound it returns every other rule
        // name. Under SQL null rules, a row whose rule name is null matches neither this query nor
        // findCurrentByOrg.
        return sql;
	}
	
  /**
  * Implementation of populateFindCurrentLeviesByOrgStatement 
  *
  * @param transactionContext database transaction information
  *
    * @param organisationUnitKey organisation unit to search
	*
    * @param dateFrom latest effective date of the rates
  *
  * @return Object[] values for the query
  *
  * @exception PersistenceException if an error occurs.
  *
  * @exception SQLException if an error occurs.
  */
  public Object[] populateFindCurrentLeviesByOrgStatement(
    ITransactionContext transactionContext
        , PrimaryKey organisationUnitKey
		, Date dateFrom
  ) throws SQLException, UnsupportedMethodException, PersistenceException {
    int idx = 0;
        Object[] params = new Object[3];
    	//Populate each parameter for prepare statement
    		    
		// Add organisationUnitKey to the query
		params[idx++] = (organisationUnitKey == null ? null : ((SimplePrimaryKey) organisationUnitKey).getId());
		
							
		// Add dateFrom to the query
		params[idx++] = PersistenceDates.databaseDate(dateFrom);
		
	    // This is the same value findCurrentByOrg binds, so the two finders split the rows between
	    // them.
	    params[idx++] = "VAT";
  	
  
    return params;
  }

}
