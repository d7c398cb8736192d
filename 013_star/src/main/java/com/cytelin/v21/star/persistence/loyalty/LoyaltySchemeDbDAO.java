/*
 * Maps rows of LOYALTY_SCHEME, joined to VALIDATION_CODE for the reward type description, to and
 * from LoyaltySchemeDTO objects for the BaseDbDAO framework. Each operation pairs a
 * get...Statement method that returns fixed SQL with a populate...Statement method that returns
 * the bind values in placeholder order. fetchAll and fetchByPrimaryKey delegate to the inherited
 * fetchAllImpl and fetchByPrimaryKeyImpl, and create, update and delete pass strategy number 1 to
 * createImpl, updateImpl and deleteImpl; fetchByCode and searchByCodeOrName run their queries
 * directly through the inherited jdbctemplate. Every SELECT lists the same eleven columns in the
 * same order, which createDTO reads by position through ResultMapper. Writes use LCOUNT as a lock
 * count: inserts start it at Constants.ZERO, updates and deletes match on the count the DTO holds,
 * and updates raise it by one in both the row and the DTO.
 */
package com.cytelin.v21.star.persistence.loyalty;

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
 * DAO class for the table LOYALTY_SCHEME
 */
public class LoyaltySchemeDbDAO extends BaseDbDAO implements ILoyaltySchemeDAO
{

  
  /**
   * Returns the schema version this DAO requires.
   */
  public String getRequiredSchemaVersion() {
    return "3.35.0";
  }

  
  /**
   * @see com.cytelin.v21.star.persistence.loyalty.ILoyaltySchemeDAO#getChangeXML
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
  {
    // Cast dto to correct type
    LoyaltySchemeDTO loyaltySchemeDTO =
        (LoyaltySchemeDTO) dto;
    
    // 1. Construct new StringBuffer
    StringBuffer buffer = new StringBuffer();
    
    // 2. Add change record
    buffer.append("  <table name='LOYALTY_SCHEME' action='").append(dto.getAction()).append("'>\n");
    
    
    // Temporary Object for manipulating needed fields
    Object value = null;
    
    
    // Add fields from DTO
    value = loyaltySchemeDTO.getPrimaryKey();
    // A null key leaves its element out, and every nullable field below follows the same rule, so
    // an absent element means null; StringBuffer.append(Object) writes the key's toString().
    if (value != null) {
      buffer.append("    <LOYS_ID>").append(value).append("</LOYS_ID>\n");
    }
    value = loyaltySchemeDTO.getOldPrimaryKey();
    if (value != null) {
      buffer.append("    <LOYS_ID_OLD>").append(value).append("</LOYS_ID_OLD>\n");
    }
    // String fields pass through formatXML before being embedded, while keys and numbers are
    // appended through their toString(); a null result from formatXML drops the element.
    value = formatXML(loyaltySchemeDTO.getName());
    if (value != null) {
      buffer.append("    <LOYS_NAME>").append(value).append("</LOYS_NAME>\n");
    }
    value = formatXML(loyaltySchemeDTO.getOldName());
    if (value != null) {
      buffer.append("    <LOYS_NAME_OLD>").append(value).append("</LOYS_NAME_OLD>\n");
    }
    value = loyaltySchemeDTO.getSchemeTypeId();
    if (value != null) {
      buffer.append("    <VALC_ID_SCHEME_TYP>").append(value).append("</VALC_ID_SCHEME_TYP>\n");
    }
    value = loyaltySchemeDTO.getOldSchemeTypeId();
    if (value != null) {
      buffer.append("    <VALC_ID_SCHEME_TYP_OLD>").append(value).append("</VALC_ID_SCHEME_TYP_OLD>\n");
    }
    value = loyaltySchemeDTO.getRewardTypeId();
    if (value != null) {
      buffer.append("    <VALC_ID_REWARD_TYP>").append(value).append("</VALC_ID_REWARD_TYP>\n");
    }
    value = loyaltySchemeDTO.getOldRewardTypeId();
    if (value != null) {
      buffer.append("    <VALC_ID_REWARD_TYP_OLD>").append(value).append("</VALC_ID_REWARD_TYP_OLD>\n");
    }
    // Booleans are primitive, so both elements are always written, as 1 for true and 0 for false;
    // e.g. reward by line true and old false gives <LOYS_REWARD_BYLINE>1</LOYS_REWARD_BYLINE> then
    // <LOYS_REWARD_BYLINE_OLD>0</LOYS_REWARD_BYLINE_OLD>. The 1/0 encoding matches what createDTO
    // reads back as true.
    buffer.append("    <LOYS_REWARD_BYLINE>").append(loyaltySchemeDTO.getRewardByLine() ? 1 : 0).append("</LOYS_REWARD_BYLINE>\n");
    buffer.append("    <LOYS_REWARD_BYLINE_OLD>").append(loyaltySchemeDTO.getOldRewardByLine() ? 1 : 0).append("</LOYS_REWARD_BYLINE_OLD>\n");
    value = loyaltySchemeDTO.getAttempts();
    if (value != null) {
      buffer.append("    <LOYS_VAL_ATTEMPTS>").append(value).append("</LOYS_VAL_ATTEMPTS>\n");
    }
    value = loyaltySchemeDTO.getOldAttempts();
    if (value != null) {
      buffer.append("    <LOYS_VAL_ATTEMPTS_OLD>").append(value).append("</LOYS_VAL_ATTEMPTS_OLD>\n");
    }
    value = formatXML(loyaltySchemeDTO.getCode());
    if (value != null) {
      buffer.append("    <LOYS_CODE>").append(value).append("</LOYS_CODE>\n");
    }
    value = formatXML(loyaltySchemeDTO.getOldCode());
    if (value != null) {
      buffer.append("    <LOYS_CODE_OLD>").append(value).append("</LOYS_CODE_OLD>\n");
    }
    buffer.append("    <LOYS_RECEIPT_PRINT>").append(loyaltySchemeDTO.getReceiptPrint() ? 1 : 0).append("</LOYS_RECEIPT_PRINT>\n");
    buffer.append("    <LOYS_RECEIPT_PRINT_OLD>").append(loyaltySchemeDTO.getOldReceiptPrint() ? 1 : 0).append("</LOYS_RECEIPT_PRINT_OLD>\n");
    // The points constant is an int, so both elements are written even when the value is 0, unlike
    // the nullable fields around them.
    buffer.append("    <LOYS_POINTS_CONST>").append(loyaltySchemeDTO.getPointsConstant()).append("</LOYS_POINTS_CONST>\n");
    buffer.append("    <LOYS_POINTS_CONST_OLD>").append(loyaltySchemeDTO.getOldPointsConstant()).append("</LOYS_POINTS_CONST_OLD>\n");
    value = loyaltySchemeDTO.getLCount();
    if (value != null) {
      buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
    }
    value = loyaltySchemeDTO.getOldLCount();
    if (value != null) {
      buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
    }
    
    // Close XML
    buffer.append("  </table>\n");
 
    // 3. Return XML change record
    return buffer.toString();
  }

  
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
   */
  @Override
  protected RowMapper createRowMapper() throws SQLException,
      PersistenceException
  {
    // Create the RowMapper used to turn result rows into DTOs
    return new ResultMapper();
  }

  
  /**
   * Result row mapper
   */
  protected static final class ResultMapper implements RowMapper {

    /* 
     * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
     */
    public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
      // rowNum is not used; each row is converted by the static createDTO, so the mapper holds no
      // state between rows.
      try {
        // Populate the DTO with data from the ResultSet
        return createDTO(resultSet);
      }
      catch (PersistenceException e) {
        // RowMapper.mapRow may only throw SQLException, so a PersistenceException is rewrapped;
        // the new SQLException carries only the message text, without the original exception as
        // its cause.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  
  } // End of ResultMapper inner class

  
  /**
   * Factory method to create a SimplePrimaryKey
   * @param id Identifier 
   * @return PrimaryKey object
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
    // JDBC getBigDecimal returns null for SQL NULL, so a nullable id column such as the scheme or
    // reward type becomes a null key rather than a SimplePrimaryKey around null; the populate
    // methods test the key itself for null.
    if (id == null) {
      return null;
    }
    
    return new SimplePrimaryKey(id);
  }
  
  /**
   * Factory method to create a data transfer object
   * 
   * @param rs The JDBC ResultSet
   * @return A new DTO object
   * @throws SQLException Thrown if there is a JDBC/SQL problem
   */
  protected static PersistenceEntity createDTO(ResultSet rs)
		throws SQLException, PersistenceException
  {
    
    // Parameter index, used to ensure correct parameter ordering matching
    // Keeps track of the next parameter
    int index = 1;

    // LoyaltySchemeDTO
    LoyaltySchemeDTO loyaltySchemeDTO =
      LoyaltySchemeDTOHome.create();

    // Populate LoyaltySchemeDTO with data

    loyaltySchemeDTO.setPrimaryKey(simplePrimaryKey(
      rs.getBigDecimal(index++)));
    // Each old value starts equal to the value just loaded, so for the fields copied here
    // getChangeXML on a freshly loaded DTO emits matching current and _OLD pairs. The index must
    // advance in exactly the SELECT list order, LOYS_ID first.
    loyaltySchemeDTO.setOldPrimaryKey(loyaltySchemeDTO.getPrimaryKey());
    
    loyaltySchemeDTO.setName(rs.getString(index++));
    loyaltySchemeDTO.setOldName(loyaltySchemeDTO.getName());
    
    loyaltySchemeDTO.setSchemeTypeId(simplePrimaryKey(
      rs.getBigDecimal(index++)));
    loyaltySchemeDTO.setOldSchemeTypeId(loyaltySchemeDTO.getSchemeTypeId());
    
    loyaltySchemeDTO.setRewardTypeId(simplePrimaryKey(
      rs.getBigDecimal(index++)));
    loyaltySchemeDTO.setOldRewardTypeId(loyaltySchemeDTO.getRewardTypeId());
    // Column 5 is VALC_DESC from the joined VALIDATION_CODE row, the description of the reward
    // type read just before it; create and update never write it back.
    loyaltySchemeDTO.setRewardTypeDesc(rs.getString(index++));
    loyaltySchemeDTO.setOldRewardTypeDesc(loyaltySchemeDTO.getRewardTypeDesc());
    
    // getInt returns 0 for SQL NULL, so only a stored 1 yields true; NULL, 0 or any other number
    // yields false.
    loyaltySchemeDTO.setRewardByLine(
      rs.getInt(index++) == 1);
    loyaltySchemeDTO.setOldRewardByLine(loyaltySchemeDTO.getRewardByLine());
    
    // Unlike the other fields, lock count is not copied into its old value here.
    loyaltySchemeDTO.setAttempts(
      minimiseScale(rs.getBigDecimal(index++)));
    loyaltySchemeDTO.setOldAttempts(loyaltySchemeDTO.getAttempts());
    
    loyaltySchemeDTO.setCode(rs.getString(index++));
    loyaltySchemeDTO.setOldCode(loyaltySchemeDTO.getCode());
    
    loyaltySchemeDTO.setReceiptPrint(
      rs.getInt(index++) == 1);
    loyaltySchemeDTO.setOldReceiptPrint(loyaltySchemeDTO.getReceiptPrint());
    
    // getInt maps NULL to 0, so a missing points constant loads as 0.
    loyaltySchemeDTO.setPointsConstant(
      rs.getInt(index++));
    loyaltySchemeDTO.setOldPointsConstant(loyaltySchemeDTO.getPointsConstant());
    
    // LCOUNT is the eleventh and last column; a column added to the SELECT lists must be read at
    // its matching position, or every later index shifts.
    loyaltySchemeDTO.setLCount(
      minimiseScale(rs.getBigDecimal(index++)));
    
    // Set original persistence state
    loyaltySchemeDTO.setLoaded();
    // populateCreateStatement and populateUpdateStatement also call setPersisted after binding;
    // only this path calls setLoaded.
    loyaltySchemeDTO.setPersisted();
    return loyaltySchemeDTO;
  }
    
  
  /**
   * @see com.cytelin.v21.star.persistence.loyalty.ILoyaltySchemeDAO#fetchAll
   */
  public RecordBlock fetchAll(
    ITransactionContext transactionContext,
    int startRecord,
    int blockSize
  )
    throws PersistenceException
  {
    // Passes the arguments unchanged to the inherited fetchAllImpl; this class makes no start or
    // block size checks here.
    return fetchAllImpl(transactionContext, startRecord, blockSize);
  }

  
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchAllStatement()
   */
  public String getFetchAllStatement()
  {
    // Return SQL statement
    String sqlStatement =
      "SELECT " +
      "loys.LOYS_ID," +
      "loys.LOYS_NAME," +
      "loys.VALC_ID_SCHEME_TYP," +
      "loys.VALC_ID_REWARD_TYP," +
      "valc.VALC_DESC," +
      "loys.LOYS_REWARD_BYLINE," +
      "loys.LOYS_VAL_ATTEMPTS," +
      "loys.LOYS_CODE," +
      "loys.LOYS_RECEIPT_PRINT," +
      "loys.LOYS_POINTS_CONST," +
      "loys.LCOUNT " +
      "FROM " +
      "LOYALTY_SCHEME loys," +
      "VALIDATION_CODE valc " +
    "WHERE " +

      "loys.VALC_ID_REWARD_TYP=valc.VALC_ID " +
      "ORDER BY loys.LOYS_CODE ASC";
    // The comma join with the WHERE equality acts as an inner join, so a scheme whose
    // VALC_ID_REWARD_TYP is null or has no matching VALIDATION_CODE row is not returned by any
    // SELECT in this class. Rows come back sorted by LOYS_CODE ascending.
    return sqlStatement;
  }

  /* 
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchAllStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext)
   */
  public Object[] populateFetchAllStatement(
    ITransactionContext transactionContext
  )
    throws java.sql.SQLException,
    UnsupportedMethodException,
    PersistenceException
  {
    // Array to hold parameters
    Object parameterList[] = null;
    
    // The fetch-all statement has no placeholders, so null is returned instead of a parameter
    // array.
    return parameterList;
  }


  /**
   * @see com.cytelin.v21.star.persistence.loyalty.ILoyaltySchemeDAO#fetchByPrimaryKey
   */
  public PersistenceEntity fetchByPrimaryKey(
    ITransactionContext transactionContext,
    PrimaryKey primaryKey
  )
    throws PersistenceException
  {
    // Passes the key unchanged to the inherited fetchByPrimaryKeyImpl.
    return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
  }

  
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchByPrimaryKeyStatement()
   */
  public String getFetchByPrimaryKeyStatement()
  {
    // Return SQL statement
    String sqlStatement =
      "SELECT " +
      "loys.LOYS_ID," +
      "loys.LOYS_NAME," +
      "loys.VALC_ID_SCHEME_TYP," +
      "loys.VALC_ID_REWARD_TYP," +
      "valc.VALC_DESC," +
      "loys.LOYS_REWARD_BYLINE," +
      "loys.LOYS_VAL_ATTEMPTS," +
      "loys.LOYS_CODE," +
      "loys.LOYS_RECEIPT_PRINT," +
      "loys.LOYS_POINTS_CONST," +
      "loys.LCOUNT " +
      "FROM " +
      "LOYALTY_SCHEME loys," +
      "VALIDATION_CODE valc " +
    "WHERE " +

      "loys.LOYS_ID=? " +
      "AND " +

      "loys.VALC_ID_REWARD_TYP=valc.VALC_ID";
    // Unlike the fetch-all statement, this one has no ORDER BY; its single LOYS_ID placeholder is
    // filled by populateFetchByPrimaryKeyStatement.
    return sqlStatement;
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchByPrimaryKeyStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public Object[] populateFetchByPrimaryKeyStatement(
  	ITransactionContext transactionContext,
  	PrimaryKey primaryKey
  )
    throws java.sql.SQLException,
    UnsupportedMethodException,
    PersistenceException
  {
    
    // Array to hold parameters
    Object parameterList[] = new Object[1];
    int index = 0;
    // The key must be a SimplePrimaryKey, or the cast throws ClassCastException. A null key binds
    // SQL NULL, and LOYS_ID=NULL is never true in SQL, so no row comes back.
    parameterList[index++] = primaryKey == null ? null :
      ((SimplePrimaryKey) primaryKey).getId();
    
    return parameterList;
  }


  /**
   * @see com.cytelin.v21.star.persistence.loyalty.ILoyaltySchemeDAO#fetchByCode
   */
  public LoyaltySchemeDTO fetchByCode(
    ITransactionContext transactionContext,
    String code
  )
    throws PersistenceException
  {
    // Check for invalid parameters
    if (code == null) {
      // Checked before the try block, so this IllegalArgumentException reaches the caller directly
      // instead of being wrapped in a PersistenceException.
      throw new IllegalArgumentException("code cannot be null");
    }
    
    
    // No result unless a matching record is found
    LoyaltySchemeDTO dto = null;

    try {
      // Run the fetch by code statement, which may return multiple records
      Object[] parameterList = populateFetchByCodeStatement(transactionContext, code);
      // Runs through the inherited jdbctemplate instead of a base ...Impl method; the argument
      // types come from getArgumentTypes applied to the parameter array.
      List listDTO = jdbctemplate.query(
      	getFetchByCodeStatement(),
      	parameterList,
      	getArgumentTypes(parameterList),
        createRowMapper()
      );
  
      // Return the first record
      if (listDTO.size() > 0)
      {
        // LOYS_CODE=? has no ORDER BY and may match several rows; only the first row the database
        // returns is kept, and dto stays null when none match.
        dto = (LoyaltySchemeDTO) listDTO.iterator().next();
      }
    }
    catch (PersistenceException pe) {
      // A PersistenceException is rethrown as is, so the catch-all below does not wrap it a second
      // time.
      throw pe;
    }
    catch (Exception sqle) {
      log.error("Caught Exception", sqle);
      // Any other exception, unchecked ones from jdbctemplate included, is logged and then
      // wrapped, so callers only see PersistenceException.
      throw new PersistenceException("Caught exception", sqle);
    }
  
    // Return results
    return dto;
  }

  
  /**
   * Returns the SQL statement that selects a loyalty scheme by its code.
   */
  public String getFetchByCodeStatement()
  {
    // Return SQL statement
    String sqlStatement =
      "SELECT " +
      "loys.LOYS_ID," +
      "loys.LOYS_NAME," +
      "loys.VALC_ID_SCHEME_TYP," +
      "loys.VALC_ID_REWARD_TYP," +
      "valc.VALC_DESC," +
      "loys.LOYS_REWARD_BYLINE," +
      "loys.LOYS_VAL_ATTEMPTS," +
      "loys.LOYS_CODE," +
      "loys.LOYS_RECEIPT_PRINT," +
      "loys.LOYS_POINTS_CONST," +
      "loys.LCOUNT " +
      "FROM " +
      "LOYALTY_SCHEME loys," +
      "VALIDATION_CODE valc " +
    "WHERE " +

      "loys.LOYS_CODE=? " +
      "AND " +

      "loys.VALC_ID_REWARD_TYP=valc.VALC_ID";
    // Exact equality on LOYS_CODE with no wild cards; searchByCodeOrName is the case-insensitive,
    // pattern-based alternative.
    return sqlStatement;
  }

  /**
   * Builds the parameters for the fetch by code statement.
   */
  public Object[] populateFetchByCodeStatement(
  	ITransactionContext transactionContext,
    String code
  )
    throws java.sql.SQLException,
    UnsupportedMethodException,
    PersistenceException
  {
    
    // Array to hold parameters
    Object parameterList[] = new Object[1];
    int index = 0;
    // The code string is bound exactly as given; fetchByCode has already rejected null.
    parameterList[index++] = code;
    
    return parameterList;
  }


  /**
   * @see com.cytelin.v21.star.persistence.loyalty.ILoyaltySchemeDAO#searchByCodeOrName
   */
  public RecordBlock searchByCodeOrName(
    ITransactionContext transactionContext,
    String code,
    int codeSearch,
    String name,
    int nameSearch,
    int start,
    int blockSize
  )
    throws PersistenceException
  {
  	// Generic DTOs
  	List listDTOs;
  	RecordBlock rb;
  
  	// Test for invalid start parameter
  	if (start < 1) {
  		// The start check comes first, so start 0 together with a null code reports the start
  		// error.
  		throw new InvalidStartRecordException("start must be at least 1");
  	}
  	// Check for invalid parameters
    if (code == null) {
      throw new IllegalArgumentException("code cannot be null");
    }
  	// Check for invalid parameters
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }

    // These defaults are what a blockSize of 0 returns: no query runs and the caller gets
    // RecordBlock.EMPTY_BLOCK. Only 0 is tested, so a negative blockSize still runs the query.
    listDTOs = new ArrayList();
    rb = RecordBlock.EMPTY_BLOCK;

    if (blockSize != 0)
    {
      try {
        // An unknown codeSearch or nameSearch value makes this call throw
        // UnknownSearchTypeException before any SQL runs.
        Object[] parameterList = populateSearchByCodeOrNameStatement(transactionContext,code,codeSearch,name,nameSearch);
        // The query has no row limit or offset, so every matching row is mapped, whatever start
        // and blockSize are.
        listDTOs = jdbctemplate.query(
        	getSearchByCodeOrNameStatement(),
        	parameterList,
        	getArgumentTypes(parameterList),
        	createRowMapper()
        );
      
        // The last argument is the record number of the final row, counting from start; e.g. start
        // 1 with 3 rows gives 3, start 11 with 5 rows gives 15, and start 5 with no rows gives 4,
        // one less than start.
        rb =
          new RecordBlock(listDTOs, start, blockSize, 0, start+listDTOs.size() - 1);
      }
      catch (PersistenceException pe) {
        throw pe;
      }
      catch (Exception sqle) {
        // Handled as in fetchByCode: the error is logged before it is wrapped.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    } //end of check on blocksize
  
    // Return results
    return rb;
  }

  
  /**
   * Returns the SQL statement that searches loyalty schemes by code or name.
   */
  public String getSearchByCodeOrNameStatement()
  {
    // Return SQL statement
    String sqlStatement =
      "SELECT " +
      "loys.LOYS_ID," +
      "loys.LOYS_NAME," +
      "loys.VALC_ID_SCHEME_TYP," +
      "loys.VALC_ID_REWARD_TYP," +
      "valc.VALC_DESC," +
      "loys.LOYS_REWARD_BYLINE," +
      "loys.LOYS_VAL_ATTEMPTS," +
      "loys.LOYS_CODE," +
      "loys.LOYS_RECEIPT_PRINT," +
      "loys.LOYS_POINTS_CONST," +
      "loys.LCOUNT " +
      "FROM " +
      "LOYALTY_SCHEME loys," +
      "VALIDATION_CODE valc " +
    "WHERE " +
      "(" +
      "UPPER(" +
      "loys.LOYS_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
      " OR " +
      "UPPER(" +
      "loys.LOYS_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
      ") AND " +
      "loys.VALC_ID_REWARD_TYP=valc.VALC_ID " +
      "ORDER BY loys.LOYS_CODE ASC";
    // Both placeholders are cast to VARCHAR(50) and both sides are upper-cased, so matching
    // ignores case; e.g. pattern 'ab%' finds code 'ABC' and name 'Abbey'. A row matches when
    // either its code or its name matches, and results are ordered by LOYS_CODE.
    return sqlStatement;
  }

  /**
   * Builds the parameters for the search by code or name statement,
   * adding wild cards according to the search types.
   */
  public Object[] populateSearchByCodeOrNameStatement(
    ITransactionContext transactionContext,
    String code,
    int codeSearch,
    String name,
    int nameSearch
  )
    throws java.sql.SQLException,
    UnsupportedMethodException,
    PersistenceException,
    UnknownSearchTypeException
  {
    
    // Array to hold parameters
    Object parameterList[] = new Object[2];
    int index = 0;

    // Add wild card character
    // based on search type (0 exact, 1 right, 2 left, 3 both)
    switch (codeSearch) {
      // 0 leaves the value unchanged, so LIKE acts as an exact, case-insensitive match unless the
      // value itself contains % or _.
      case 0:
        break;
      case 1:
        // 1 appends %, a starts-with match: 'AB' becomes 'AB%'.
        code += "%";
        break;
      case 2:
      	// 2 prepends %, an ends-with match: 'AB' becomes '%AB'.
      	code = "%" + code;
        break;
      case 3:
      	// 3 wraps the value, a contains match: 'AB' becomes '%AB%'.
      	code = "%" + code + "%";
        break;
      default:
        // Any other value is rejected rather than bound without wild cards; e.g. codeSearch 4
        // throws here.
        throw new UnknownSearchTypeException(
          "Unknown search type: codeSearch=" +
          codeSearch);
    }

    // Code fills the first placeholder, the LOYS_CODE pattern in the SQL, so name must come
    // second.
    parameterList[index++] = code;

    // Add wild card character
    // based on search type (0 exact, 1 right, 2 left, 3 both)
    switch (nameSearch) {
      // The name switch applies the same 0 to 3 rules on its own, so code and name can use
      // different search types, e.g. code exact and name contains.
      case 0:
        break;
      case 1:
        name += "%";
        break;
      case 2:
      	name = "%" + name;
        break;
      case 3:
      	name = "%" + name + "%";
        break;
      default:
        throw new UnknownSearchTypeException(
          "Unknown search type: nameSearch=" +
          nameSearch);
    }

    // Bound to the second placeholder, the LOYS_NAME pattern.
    parameterList[index++] = name;
    
    
    return parameterList;
  }


  /**
   * @see com.cytelin.v21.star.persistence.loyalty.ILoyaltySchemeDAO#create
   */
  public PersistenceEntity create(
  	ITransactionContext tc,
    PersistenceEntity pe
  ) throws PersistenceException
  {
    // Delegate to the base implementation using statement 1
    pe = createImpl(tc, pe, 1);

    // Return the created entity
    return pe;
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getCreateStatement(int)
   */
  public String getCreateStatement(int createStrategyNumber)
  {
    // Strategy 1, the number create passes, is the only one accepted; any other number throws
    // Error, which catch (Exception) blocks do not intercept.
    switch (createStrategyNumber) {
      case 1:
        break;
      default:
        throw new Error("Invalid statement number");
    }

    // Ten columns and ten placeholders; populateCreateStatement must fill them in this exact
    // order, LOYS_ID first and LCOUNT last. VALC_DESC belongs to VALIDATION_CODE and is not
    // inserted.
    String sqlStatement =
      "INSERT INTO LOYALTY_SCHEME (" +

      "LOYS_ID," +
      "LOYS_NAME," +
      "VALC_ID_SCHEME_TYP," +
      "VALC_ID_REWARD_TYP," +
      "LOYS_REWARD_BYLINE," +
      "LOYS_VAL_ATTEMPTS," +
      "LOYS_CODE," +
      "LOYS_RECEIPT_PRINT," +
      "LOYS_POINTS_CONST," +
      "LCOUNT" +
      ")" +
      "VALUES(?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + 
      ")";

    return sqlStatement;
  }
  
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDTOWithPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int)
   */
  protected void populateDTOWithPrimaryKey(
  	ITransactionContext tc,
    PersistenceEntity pe,
    int createStrategyNumber
  ) throws PersistenceException
  {
    // Strategy 1 sets the DTO's primary key from getPrimaryKey, replacing any key it already held;
    // any other number throws PersistenceException.
    switch (createStrategyNumber) {
      case 1:
        // Cast to correct type
        LoyaltySchemeDTO loyaltySchemeDTO = (LoyaltySchemeDTO) pe;
  
        // Populate DTO with Primary Key
        loyaltySchemeDTO.setPrimaryKey(
          getPrimaryKey(tc, pe, createStrategyNumber));
        break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }
  
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,com.cytelin.v21.star.framework.persistence.PersistenceEntity, int)
   */
  protected PrimaryKey getPrimaryKey(
  	ITransactionContext tc,
    PersistenceEntity pe,
    int createStrategyNumber
  ) throws PersistenceException
  {
    switch (createStrategyNumber) {
      case 1:
        // Strategy 1 takes the next id from getNextDatabaseId using the name LOYALTY_SCHEME_SEQ.
        return getNextDatabaseId(tc, "LOYALTY_SCHEME_SEQ");
      default:
        throw new PersistenceException(
          "Invalid statement number");
    }
  }
  
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateCreateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int)
   */
  public Object[] populateCreateStatement(
  	ITransactionContext tc,
    PersistenceEntity pe,
    int createStrategyNumber
  )
    throws java.sql.SQLException,
    UnsupportedMethodException,
    PersistenceException,
    PersistenceException
  {
    
    // DTO
    LoyaltySchemeDTO loyaltySchemeDTO = null;
    
    // Array to hold parameters
    Object parameterList[] = null;
    
    // Only strategy 1 builds parameters; any other number throws PersistenceException before the
    // DTO is touched.
    switch (createStrategyNumber) {
      case 1:
        {
          // Initialise parameter array
          parameterList =
            new Object[10];
            
          // Cast to correct type
          loyaltySchemeDTO = (LoyaltySchemeDTO) pe;
    
          // Initialise indexing variable
          int index = 0;
    
          // The DTO's lock count is reset to Constants.ZERO before binding, whatever it held, so
          // the inserted row and the DTO start from the same count that later updates and deletes
          // match on.
          loyaltySchemeDTO.setLCount(
            Constants.ZERO);
    
          // Populate parameters from DTO
          parameterList[index++] = loyaltySchemeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)
            loyaltySchemeDTO.getPrimaryKey()).getId();
          parameterList[index++] = loyaltySchemeDTO.getName();
          // Foreign keys are unwrapped to their raw id, and a null key binds NULL; the cast fails
          // if a key is not a SimplePrimaryKey.
          parameterList[index++] = loyaltySchemeDTO.getSchemeTypeId() == null ? null : ((SimplePrimaryKey)
            loyaltySchemeDTO.getSchemeTypeId()).getId();
          parameterList[index++] = loyaltySchemeDTO.getRewardTypeId() == null ? null : ((SimplePrimaryKey)
            loyaltySchemeDTO.getRewardTypeId()).getId();
          // Booleans are bound as Boolean objects, while createDTO reads these columns back with
          // getInt and treats only 1 as true.
          parameterList[index++] = new Boolean(loyaltySchemeDTO.getRewardByLine());
          parameterList[index++] = loyaltySchemeDTO.getAttempts();
          parameterList[index++] = loyaltySchemeDTO.getCode();
          parameterList[index++] = new Boolean(loyaltySchemeDTO.getReceiptPrint());
          parameterList[index++] = new Integer(loyaltySchemeDTO.getPointsConstant());
          // Binds the count just set above to the final placeholder, LCOUNT.
          parameterList[index++] = loyaltySchemeDTO.getLCount();
          // Set DTO persistence state
          pe.setPersisted();
        }
        break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
    
    return parameterList;
  }
 

  /**
   * @see com.cytelin.v21.star.persistence.loyalty.ILoyaltySchemeDAO#update
   */
  public PersistenceEntity update(
  	ITransactionContext tc,
    PersistenceEntity pe
  ) throws PersistenceException
  {
    // Strategy 1 is the only update statement; the entity returned is whatever updateImpl returns.
    pe = updateImpl(tc, pe, 1);
  
    // Return the updated entity
    return pe;
  }
  
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getUpdateStatement(int)
   */
  public String getUpdateStatement(int updateStrategyNumber)
  {
    switch (updateStrategyNumber) {
      case 1:
        // LCOUNT is both incremented by the database and tested in the WHERE clause, so the row is
        // only updated if its count still equals the one bound from the DTO; after another update
        // has changed the count, no row matches. LOYS_ID itself is never changed.
        String sqlStatement =
          "UPDATE LOYALTY_SCHEME SET " +
          "LOYS_NAME=?," +
          "VALC_ID_SCHEME_TYP=?," +
          "VALC_ID_REWARD_TYP=?," +
          "LOYS_REWARD_BYLINE=?," +
          "LOYS_VAL_ATTEMPTS=?," +
          "LOYS_CODE=?," +
          "LOYS_RECEIPT_PRINT=?," +
          "LOYS_POINTS_CONST=?," +
          "LCOUNT=LCOUNT+1 " +
          "WHERE " +
          "LOYS_ID=?" +
          " AND " +
          "LCOUNT=?";
          return sqlStatement;
      default:
        throw new Error("Invalid statement number");
    }
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateUpdateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int)
   */
  public Object[] populateUpdateStatement(
  	ITransactionContext tc,
    PersistenceEntity pe,
    int updateStrategyNumber
  )
    throws java.sql.SQLException,
    UnsupportedMethodException,
    PersistenceException
  {
    
    // DTO
    LoyaltySchemeDTO loyaltySchemeDTO = null;
    
    // Array to hold parameters
    Object parameterList[] = null;
        
    // Only strategy 1 is handled; other numbers throw SQLException here, while the create path
    // throws PersistenceException.
    switch (updateStrategyNumber) {
    	case 1:
      {
      	// Initialise parameter array
          parameterList =
            new Object[10];
            
        // Cast to correct type
        loyaltySchemeDTO = (LoyaltySchemeDTO) pe;
  
        // Initialise index
        int index = 0;

        // The first eight values follow the SET list order; the key and lock count come after them
        // for the WHERE clause.
        parameterList[index++] = loyaltySchemeDTO.getName();
        parameterList[index++] = loyaltySchemeDTO.getSchemeTypeId() == null ? null : ((SimplePrimaryKey)
          loyaltySchemeDTO.getSchemeTypeId()).getId();
        parameterList[index++] = loyaltySchemeDTO.getRewardTypeId() == null ? null : ((SimplePrimaryKey)
          loyaltySchemeDTO.getRewardTypeId()).getId();
        parameterList[index++] = new Boolean(loyaltySchemeDTO.getRewardByLine());
        parameterList[index++] = loyaltySchemeDTO.getAttempts();
        parameterList[index++] = loyaltySchemeDTO.getCode();
        parameterList[index++] = new Boolean(loyaltySchemeDTO.getReceiptPrint());
        parameterList[index++] = new Integer(loyaltySchemeDTO.getPointsConstant());
        parameterList[index++] = loyaltySchemeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)loyaltySchemeDTO.getPrimaryKey()).getId();	
        // The current, not yet incremented lock count is bound for LCOUNT=?, and then the DTO's
        // count is raised by Constants.ONE to mirror LCOUNT+1 in the row; e.g. a DTO at 4 binds 4
        // and ends at 5, the row's new value if the update matches. This happens while binding,
        // before the statement runs.
        parameterList[index++] = loyaltySchemeDTO.getLCount();
      	// Increment LCOUNT
        pe.setLCount(
          pe.getLCount().add(Constants.ONE)
        );
                  
        // Set DTO persistence state
        pe.setPersisted();
        
      }
      break;
      default:
        throw new SQLException("Invalid statement number");
    }
  
    return parameterList;
  }
  
  
  /**
   * @see com.cytelin.v21.star.persistence.loyalty.ILoyaltySchemeDAO#delete
   */
  public void delete(
  	ITransactionContext tc,
    PersistenceEntity pe
  )
    throws PersistenceException
  {
    // Only strategy 1 exists; a row is deleted by its key and lock count together.
    deleteImpl(tc, pe, 1);
  }
    
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getDeleteStatement(int)
   */
  public String getDeleteStatement(int deleteStrategyNumber)
  {
    switch (deleteStrategyNumber) {
      case 1:
        // Matching on LCOUNT as well as LOYS_ID means a row whose count has changed since the
        // DTO's count was read is not deleted.
        String sqlStatement =
          "DELETE FROM LOYALTY_SCHEME WHERE " +
          "LOYS_ID=?" +
          " AND " +
          "LCOUNT=?";
        return sqlStatement;
      default:
        throw new Error("Invalid statement number");
    }
  }
  
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDeleteStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int)
   */
  public Object[] populateDeleteStatement(
  	ITransactionContext tc,
    PersistenceEntity pe,
    int deleteStrategyNumber
  )
    throws java.sql.SQLException,
    UnsupportedMethodException,
    PersistenceException
  {

    // DTO
    LoyaltySchemeDTO loyaltySchemeDTO = null;
    
    // Array to hold parameters
    Object parameterList[] = null;    
    
    switch (deleteStrategyNumber) {
      case 1:
        {
          // Initialise parameter array
          parameterList =
            new Object[2];
            
          // Cast to correct type
          loyaltySchemeDTO = (LoyaltySchemeDTO) pe;
          
          // Initialise indexing variable
          int index = 0;
    
          // Populate parameters from DTO
          parameterList[index++] = loyaltySchemeDTO.getPrimaryKey() == null ? null :
            ((SimplePrimaryKey) loyaltySchemeDTO.getPrimaryKey()).getId();
          // The DTO's lock count is bound unchanged; after an update through this class it already
          // holds the incremented value, so an update followed by a delete of the same DTO still
          // matches.
          parameterList[index++] = loyaltySchemeDTO.getLCount();
        }
        break;
      default:
        throw new SQLException("Invalid statement number");
    }
    
    // Return parameter list
    return parameterList;
  }
  

}
