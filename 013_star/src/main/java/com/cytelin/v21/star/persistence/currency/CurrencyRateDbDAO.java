package com.cytelin.v21.star.persistence.currency;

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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * A database DAO for CurrencyRate.
 */
public class CurrencyRateDbDAO extends BaseDbDAO implements ICurrencyRateDAO
{

  /**
   * Returns the schema version that this DAO requires in order to function successfully.
   *
   * @return the schema version that this DAO requires in order to function successfully.
   */
  public String getRequiredSchemaVersion()
  {
    return "3.35.0";
  }

  /**
   * Builds one <table> element holding the current value and the _OLD value of each column. The
   * dto must be a CurrencyRateDTO, or the cast throws ClassCastException.
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
  {
    CurrencyRateDTO currencyRateDTO = (CurrencyRateDTO) dto;
    StringBuffer tempBuffer = new StringBuffer();
    tempBuffer.append("  <table name='CURRENCY_RATE' action='").append(dto.getAction()).append("'>\n");

    Object property = null;

    property = currencyRateDTO.getPrimaryKey();
    // Object-valued properties are written only when non-null, so an absent element means null
    // rather than empty.
    if ( property != null )
    {
      tempBuffer.append("    <CURT_RATE_ID>").append(property).append("</CURT_RATE_ID>\n");
    }

    property = currencyRateDTO.getOldPrimaryKey();
    if ( property != null )
    {
      tempBuffer.append("    <CURT_RATE_ID_OLD>").append(property).append("</CURT_RATE_ID_OLD>\n");
    }

    property = currencyRateDTO.getFromCurrencyKey();
    if ( property != null )
    {
      tempBuffer.append("    <LEGT_FROM_ID>").append(property).append("</LEGT_FROM_ID>\n");
    }

    property = currencyRateDTO.getOldFromCurrencyKey();
    if ( property != null )
    {
      tempBuffer.append("    <LEGT_FROM_ID_OLD>").append(property).append("</LEGT_FROM_ID_OLD>\n");
    }

    property = currencyRateDTO.getToCurrencyKey();
    if ( property != null )
    {
      tempBuffer.append("    <LEGT_TO_ID>").append(property).append("</LEGT_TO_ID>\n");
    }

    property = currencyRateDTO.getOldToCurrencyKey();
    if ( property != null )
    {
      tempBuffer.append("    <LEGT_TO_ID_OLD>").append(property).append("</LEGT_TO_ID_OLD>\n");
    }

    // Dates are written as timestamp strings. The element is omitted when the converted string is
    // null.
    property = PersistenceDates.javaSqlTimestampString(currencyRateDTO.getToDate());
    if ( property != null )
    {
      tempBuffer.append("    <CURT_TO_DATE>").append(property).append("</CURT_TO_DATE>\n");
    }

    property = PersistenceDates.javaSqlTimestampString(currencyRateDTO.getOldToDate());
    if ( property != null )
    {
      tempBuffer.append("    <CURT_TO_DATE_OLD>").append(property).append("</CURT_TO_DATE_OLD>\n");
    }

    property = PersistenceDates.javaSqlTimestampString(currencyRateDTO.getFromDate());
    if ( property != null )
    {
      tempBuffer.append("    <CURT_FROM_DATE>").append(property).append("</CURT_FROM_DATE>\n");
    }

    property = PersistenceDates.javaSqlTimestampString(currencyRateDTO.getOldFromDate());
    if ( property != null )
    {
      tempBuffer.append("    <CURT_FROM_DATE_OLD>").append(property).append("</CURT_FROM_DATE_OLD>\n");
    }

    property = currencyRateDTO.getSellRate();
    if ( property != null )
    {
      tempBuffer.append("    <CURT_SELL_RATE>").append(property).append("</CURT_SELL_RATE>\n");
    }

    property = currencyRateDTO.getOldSellRate();
    if ( property != null )
    {
      tempBuffer.append("    <CURT_SELL_RATE_OLD>").append(property).append("</CURT_SELL_RATE_OLD>\n");
    }

    property = currencyRateDTO.getBuyRate();
    if ( property != null )
    {
      tempBuffer.append("    <CURT_BUY_RATE>").append(property).append("</CURT_BUY_RATE>\n");
    }

    property = currencyRateDTO.getOldBuyRate();
    if ( property != null )
    {
      tempBuffer.append("    <CURT_BUY_RATE_OLD>").append(property).append("</CURT_BUY_RATE_OLD>\n");
    }

    // The booleans and the usage int are always written, with booleans emitted as 1 or 0.
    tempBuffer.append("    <CURT_REFERRAL>").append((currencyRateDTO.getReferal() ? 1 : 0)).append("</CURT_REFERRAL>\n");
    tempBuffer.append("    <CURT_REFERRAL_OLD>").append((currencyRateDTO.getOldReferal() ? 1 : 0)).append(
        "</CURT_REFERRAL_OLD>\n");
    tempBuffer.append("    <CURT_INVERT>").append((currencyRateDTO.getInverted() ? 1 : 0)).append("</CURT_INVERT>\n");
    tempBuffer.append("    <CURT_INVERT_OLD>").append((currencyRateDTO.getOldInverted() ? 1 : 0)).append(
        "</CURT_INVERT_OLD>\n");

    property = PersistenceDates.javaSqlTimestampString(currencyRateDTO.getDateCreated());
    if ( property != null )
    {
      tempBuffer.append("    <CURT_DATE_CREATED>").append(property).append("</CURT_DATE_CREATED>\n");
    }

    property = PersistenceDates.javaSqlTimestampString(currencyRateDTO.getOldDateCreated());
    if ( property != null )
    {
      tempBuffer.append("    <CURT_DATE_CREATED_OLD>").append(property).append("</CURT_DATE_CREATED_OLD>\n");
    }

    property = currencyRateDTO.getStatus();
    if ( property != null )
    {
      tempBuffer.append("    <VALC_ID_STATUS>").append(property).append("</VALC_ID_STATUS>\n");
    }

    property = currencyRateDTO.getOldStatus();
    if ( property != null )
    {
      tempBuffer.append("    <VALC_ID_STATUS_OLD>").append(property).append("</VALC_ID_STATUS_OLD>\n");
    }

    // Usage is a primitive int, so it has no null case and is always present.
    tempBuffer.append("    <CURT_USAGE>").append(currencyRateDTO.getCurrencyRateUsage()).append("</CURT_USAGE>\n");
    tempBuffer.append("    <CURT_USAGE_OLD>").append(currencyRateDTO.getOldCurrencyRateUsage()).append(
        "</CURT_USAGE_OLD>\n");

    property = currencyRateDTO.getLCount();
    if ( property != null )
    {
      tempBuffer.append("    <LCOUNT>").append(property).append("</LCOUNT>\n");
    }

    property = currencyRateDTO.getOldLCount();
    if ( property != null )
    {
      tempBuffer.append("    <LCOUNT_OLD>").append(property).append("</LCOUNT_OLD>\n");
    }

    tempBuffer.append("  </table>\n");
    return tempBuffer.toString();
  }

  protected RowMapper createRowMapper() throws SQLException,
    PersistenceException
  {
    return new ResultMapper();
  }

  protected final static class ResultMapper implements RowMapper
  {

    /**
     * Fills a DTO from a database result.
     *
     * @param inResultSet The database result to fill from.
     * @param inRow Unused.
     * @return A DTO from the current row of the result set.
     * @throws java.sql.SQLException If the row cannot be mapped.
     */
    public Object mapRow(ResultSet inResultSet, int inRow) throws SQLException
    {
      try
      {
        return createDTO(inResultSet);
      }
      catch (PersistenceException pe)
      {
        // Only the message of the PersistenceException is carried into the SQLException; the
        // original exception is not attached as its cause.
        throw new SQLException("Problem populating result: " + pe.getMessage());
      }
    }
  }
  
  /**
   * Create a SimplePrimaryKey based on the raw key, or null if the supplied id is null.
   * @param id  The raw id to be converted into a primary key.
   * @return The converted primary key.
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
  {
    // JDBC getBigDecimal returns null for SQL NULL, so a NULL id column gives a null key rather
    // than a key wrapping null.
    return id == null ? null : new SimplePrimaryKey(id);
  }

  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException,
    PersistenceException
  {
    // Columns are read strictly by position. Every query that uses this mapper must select the
    // same 18 columns in this order, or values land in the wrong fields.
    int index = 1;
    final CurrencyRateDTO currencyRateDTO = CurrencyRateDTOHome.create();

    currencyRateDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    // Each value read is copied into its Old counterpart, so a freshly loaded DTO emits matching
    // current and _OLD values in getChangeXML.
    currencyRateDTO.setOldPrimaryKey(currencyRateDTO.getPrimaryKey());

    currencyRateDTO.setFromCurrencyKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    currencyRateDTO.setOldFromCurrencyKey(currencyRateDTO.getFromCurrencyKey());

    currencyRateDTO.setToCurrencyKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    currencyRateDTO.setOldToCurrencyKey(currencyRateDTO.getToCurrencyKey());

    currencyRateDTO.setToDate(PersistenceDates.date(rs.getString(index++)));
    currencyRateDTO.setOldToDate(currencyRateDTO.getToDate());

    currencyRateDTO.setFromDate(PersistenceDates.date(rs.getString(index++)));
    currencyRateDTO.setOldFromDate(currencyRateDTO.getFromDate());

    currencyRateDTO.setSellRate(minimiseScale(rs.getBigDecimal(index++)));

    currencyRateDTO.setBuyRate(minimiseScale(rs.getBigDecimal(index++)));

    // JDBC getInt returns 0 for SQL NULL, so a NULL, a 0 or any value other than 1 all become
    // false. The same rule applies to the invert flag below.
    currencyRateDTO.setReferal(rs.getInt(index++) == 1);
    currencyRateDTO.setOldReferal(currencyRateDTO.getReferal());

    currencyRateDTO.setInverted(rs.getInt(index++) == 1);
    currencyRateDTO.setOldInverted(currencyRateDTO.getInverted());

    currencyRateDTO.setLegalTenderFromCode(rs.getString(index++));
    currencyRateDTO.setOldLegalTenderFromCode(currencyRateDTO.getLegalTenderFromCode());

    currencyRateDTO.setLegalTenderFromName(rs.getString(index++));
    currencyRateDTO.setOldLegalTenderFromName(currencyRateDTO.getLegalTenderFromName());

    currencyRateDTO.setLegalTenderToCode(rs.getString(index++));
    currencyRateDTO.setOldLegalTenderToCode(currencyRateDTO.getLegalTenderToCode());

    currencyRateDTO.setLegalTenderToName(rs.getString(index++));
    currencyRateDTO.setOldLegalTenderToName(currencyRateDTO.getLegalTenderToName());

    // Column 14 is selected as cast(null as integer) in the CURRENCY_RATE queries, so the base
    // currency code read here is null for those rows.
    currencyRateDTO.setBaseCurrencyCode(rs.getString(index++));
    currencyRateDTO.setOldBaseCurrencyCode(currencyRateDTO.getBaseCurrencyCode());

    currencyRateDTO.setDateCreated(PersistenceDates.date(rs.getString(index++)));
    currencyRateDTO.setOldDateCreated(currencyRateDTO.getDateCreated());

    currencyRateDTO.setStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
    currencyRateDTO.setOldStatus(currencyRateDTO.getStatus());

    currencyRateDTO.setCurrencyRateUsage(rs.getInt(index++));
    currencyRateDTO.setOldCurrencyRateUsage(currencyRateDTO.getCurrencyRateUsage());

    currencyRateDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
    // Marks the DTO as loaded and persisted only after every column has been read.
    currencyRateDTO.setLoaded();
    currencyRateDTO.setPersisted();
    return currencyRateDTO;
  }


  /**
   * Retrieve a block of all currency rate records.
   *
   * @param inContext A transaction context for this operation.
   * @param inStartRecord First record to retrieve.
   * @param inBlockSize Maximum number of records to retrieve.
   * @return A block of records.
   * @throws PersistenceException If the records cannot be retrieved.
   */
  public RecordBlock fetchAll(ITransactionContext inContext,int inStartRecord, int inBlockSize)
    throws PersistenceException
  {
    return fetchAllImpl(inContext,inStartRecord, inBlockSize);
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchAllStatement()
   */
  public String getFetchAllStatement()
  {
    // Rows are grouped by currency pair (from, then to), and each pair's rates are listed in
    // ascending order of start date.
    String sql =
            "SELECT " +
            "curt.CURT_RATE_ID," + 
            "curt.LEGT_FROM_ID," + 
            "curt.LEGT_TO_ID," + 
            "curt.CURT_TO_DATE," + 
            "curt.CURT_FROM_DATE," + 
            "curt.CURT_SELL_RATE," + 
            "curt.CURT_BUY_RATE," + 
            "curt.CURT_REFERAL," + 
            "curt.CURT_INVERT," + 
            "(SELECT LEGT_CODE FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_FROM_ID)," + 
            "(SELECT LEGT_NAME FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_FROM_ID)," + 
            "(SELECT LEGT_CODE FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_TO_ID)," + 
            "(SELECT LEGT_NAME FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_TO_ID)," + 
            "cast(null as integer)," + 
            "curt.CURT_DATE_CREATED," + 
            "curt.VALC_ID_STATUS," + 
            "curt.CURT_USAGE," + 
            "curt.LCOUNT " + 
          "FROM CURRENCY_RATE curt" + 
          " ORDER BY " + 
          "curt.LEGT_FROM_ID, curt.LEGT_TO_ID, CURT_FROM_DATE ASC";
    return sql;
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchAllStatement
   */
  public Object[] populateFetchAllStatement(ITransactionContext inContext) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    // The fetch-all SQL has no placeholders, so there are no parameters to bind.
    Object[] params = null;
    return params;
  }

  /**
   * Fetch the entity with the specified primary key.
   *
   * @param inContext A transaction context for this operation.
   * @param inKey A key identifying the entity to be retrieved.
   * @return The entity with the specified primary key.
   * @throws PersistenceException If the entity cannot be retrieved.
   */
  public PersistenceEntity fetchByPrimaryKey(ITransactionContext inContext, PrimaryKey inKey)
    throws PersistenceException
  {
    return fetchByPrimaryKeyImpl(inContext, inKey);
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchByPrimaryKeyStatement()
   */
  public String getFetchByPrimaryKeyStatement()
  {
    String sql =
            "SELECT " +
            "curt.CURT_RATE_ID," + 
            "curt.LEGT_FROM_ID," + 
            "curt.LEGT_TO_ID," + 
            "curt.CURT_TO_DATE," + 
            "curt.CURT_FROM_DATE," + 
            "curt.CURT_SELL_RATE," + 
            "curt.CURT_BUY_RATE," + 
            "curt.CURT_REFERAL," + 
            "curt.CURT_INVERT," + 
            "(SELECT LEGT_CODE FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_FROM_ID)," + 
            "(SELECT LEGT_NAME FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_FROM_ID)," + 
            "(SELECT LEGT_CODE FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_TO_ID)," + 
            "(SELECT LEGT_NAME FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_TO_ID)," + 
            "cast(null as integer)," + 
            "curt.CURT_DATE_CREATED," + 
            "curt.VALC_ID_STATUS," + 
            "curt.CURT_USAGE," + 
            "curt.LCOUNT " + 
          "FROM CURRENCY_RATE curt" + 
          " WHERE " + 
          "curt.CURT_RATE_ID=?";
    return sql;
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchByPrimaryKeyStatement
   */
  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext inContext, PrimaryKey inKey)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[1];
    int i = 0;
    // The key must be a SimplePrimaryKey, or the cast throws ClassCastException. A null key binds
    // NULL, and "CURT_RATE_ID=NULL" matches no row.
    params[i++] = inKey == null ? null : ((SimplePrimaryKey) inKey).getId();
    return params;
  }

  /**
   * Retrieve a block of records relating to the "to" currency key.
   *
   * @param inContext A transaction context for this operation.
   * @param inToCurrencyKey The primary key of the "to" currency.
   * @param inStartRecord First record to retrieve.
   * @param inBlockSize Maximum number of records to retrieve.
   * @return A block of matching records
   * @throws PersistenceException If the records cannot be retrieved.
   */
  public RecordBlock fetchByLegalTender(ITransactionContext inContext, PrimaryKey inToCurrencyKey, int inStartRecord, int inBlockSize) throws PersistenceException
  {
    // Start records are 1-based; 0 or a negative value is rejected before any query runs.
    if (inStartRecord < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // This check throws IllegalArgumentException before the try block, so it reaches the caller
    // unwrapped.
    if (inToCurrencyKey == null)
    {
      throw new IllegalArgumentException("toCurrencyKey cannot be null");
    }
    
    List dtos = new ArrayList();
    RecordBlock block = RecordBlock.EMPTY_BLOCK;
    // A block size of 0 returns the shared empty block without querying. A negative size is not
    // caught here and still runs the query.
    if (inBlockSize != 0)
    {
      try
      {
        Object[] params = populateFetchByLegalTenderStatement(inContext, inToCurrencyKey);
        // The SQL has no row limit. Every matching row is fetched, and the start record and block
        // size only label the returned block.
        dtos = jdbctemplate.query(getFetchByLegalTenderStatement(), params, getArgumentTypes(params), createRowMapper());
        // The end record is start + rows - 1. For example, start 1 with 5 rows gives 1 to 5; start
        // 1 with no rows gives an end of 0.
        block = new RecordBlock(dtos, inStartRecord, inBlockSize, 0, inStartRecord + dtos.size() - 1);
      }
      catch (PersistenceException pe)
      {
        // PersistenceException is rethrown as is, so it is not wrapped twice by the general
        // handler below.
        throw pe;
      }
      catch (Exception sqle)
      {
        // Any other exception, including unchecked ones from the JDBC template, is logged and
        // wrapped in a PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return block;
  }

  /**
   * Returns the SQL statement to be used for fetching a record block by "to" currency key.  This must be exactly consistent
   * with the columns read by the ResultMapper class returned by createRowMapper().
   *
   * @return the SQL statement.
   */
  public String getFetchByLegalTenderStatement()
  {
    // The WHERE clause fixes LEGT_TO_ID, so the ordering is effectively by CURT_FROM_DATE only.
    // Rates from different "from" currencies are interleaved by date.
    String sql =
            "SELECT " +
            "curt.CURT_RATE_ID," + 
            "curt.LEGT_FROM_ID," + 
            "curt.LEGT_TO_ID," + 
            "curt.CURT_TO_DATE," + 
            "curt.CURT_FROM_DATE," + 
            "curt.CURT_SELL_RATE," + 
            "curt.CURT_BUY_RATE," + 
            "curt.CURT_REFERAL," + 
            "curt.CURT_INVERT," + 
            "(SELECT LEGT_CODE FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_FROM_ID)," + 
            "(SELECT LEGT_NAME FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_FROM_ID)," + 
            "(SELECT LEGT_CODE FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_TO_ID)," + 
            "(SELECT LEGT_NAME FROM LEGAL_TENDER WHERE LEGT_ID = curt.LEGT_TO_ID)," + 
            "cast(null as integer)," + 
            "curt.CURT_DATE_CREATED," + 
            "curt.VALC_ID_STATUS," + 
            "curt.CURT_USAGE," + 
            "curt.LCOUNT " + 
          "FROM CURRENCY_RATE curt" + 
          " WHERE " + 
          "curt.LEGT_TO_ID=?" + 
          " ORDER BY " + 
          "curt.LEGT_TO_ID, CURT_FROM_DATE ASC";
    return sql;
  }

  /**
   * Populates and returns an array of parameters corresponding to the filled in parameter place holders in
   * finder statement . Must be populated in the correct order, e.g. matching the
   * order of the place holders in the FetchByLegalTender statement.
   *
   * @param inContext A transaction context for this operation.
   * @param inToCurrencyKey The primary key of the "to" currency.
   * @return An array of parameters.
   * @throws PersistenceException If the parameters cannot be retrieved.
   * @throws java.sql.SQLException If the parameters cannot be retrieved.
   */
  public Object[] populateFetchByLegalTenderStatement(ITransactionContext inContext
    , PrimaryKey inToCurrencyKey) throws SQLException,UnsupportedMethodException,PersistenceException
  {
    Object[] params = new Object [1];
    int i = 0;
    // 1             WHERE curt.LEGT_TO_ID=?
    params[i++] = inToCurrencyKey == null ? null : ((SimplePrimaryKey)inToCurrencyKey).getId(); 
    return params;
  }

  /**
   * Searches the data store for all currencies that can be used as a "from" currency for the specified base currency.
   * No base to base entries are returned.
   * @param inContext The transaction context.
   * @param inBaseCurrencyCode The base currency code.
   * @param inCurrencyCode The text to search for.
   * @param inCurrencyCodeSearchType The type of search to perform on the currency code.
   * @param inCurrencyName The text to search for.
   * @param inCurrencyNameSearchType The type of search to perform on the currency name.
   * @param inStartRecord The first record to return.
   * @param inBlockSize The maximum number of records in the returned block.
   * @return A block with all currencies meeting the specified criteria. 
   * @throws PersistenceException If an error occurs while retrieving the results.
   */
  public RecordBlock searchByBaseCurrency(ITransactionContext inContext, String inBaseCurrencyCode, String inCurrencyCode, int inCurrencyCodeSearchType, String inCurrencyName, int inCurrencyNameSearchType, int inStartRecord, int inBlockSize) throws PersistenceException
  {
    if (inStartRecord < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // Nulls are rejected up front. Otherwise string concatenation would turn a null search text
    // into the literal text "null" inside the LIKE pattern.
    if (inBaseCurrencyCode == null)
    {
      throw new IllegalArgumentException("baseCurrencyCode cannot be null");
    }
    if (inCurrencyCode == null)
    {
      throw new IllegalArgumentException("legalTenderFromCode cannot be null");
    }
    if (inCurrencyName == null)
    {
      throw new IllegalArgumentException("legalTenderFromName cannot be null");
    }
    
    List dtos = new ArrayList();
    RecordBlock block = RecordBlock.EMPTY_BLOCK;
    // As in fetchByLegalTender, a block size of 0 skips the query, and the block range is start +
    // rows - 1.
    if (inBlockSize != 0)
    {
      try
      {
        Object[] params = populateSearchByBaseCurrencyStatement(inContext, inBaseCurrencyCode, inCurrencyCode, inCurrencyCodeSearchType, inCurrencyName, inCurrencyNameSearchType);
        dtos = jdbctemplate.query(getSearchByBaseCurrencyStatement(), params, getArgumentTypes(params), createRowMapper());
        block = new RecordBlock(dtos, inStartRecord, inBlockSize, 0, inStartRecord + dtos.size() - 1);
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
   * Returns the SQL statement to be used for fetching a record block by base currency.  This must be exactly consistent
   * with the columns read by the ResultMapper class returned by createRowMapper().
   *
   * @return the SQL statement.
   */
  public String getSearchByBaseCurrencyStatement()
  {
    // This reads LEGAL_TENDER only. The currency's LEGT_ID, code and name are the only table
    // values; every other selected column is a literal 0.0 or a null cast.
    String sql =
            "SELECT " +
            "0.0," + 
            "0.0," + 
            "legt.LEGT_ID," + 
            "cast(null as integer)," + 
            "cast(null as integer)," + 
            "0.0," + 
            "cast(null as integer)," + 
            "cast(null as integer)," + 
            "cast(null as integer)," + 
            "legt.LEGT_CODE," + 
            "legt.LEGT_NAME," + 
            "legt.LEGT_CODE," + 
            "legt.LEGT_NAME," + 
            "cast(null as integer)," + 
            "cast(null as integer)," + 
            "cast(null as integer)," + 
            "cast(null as integer)," + 
            "cast(null as integer) " + 
          "FROM LEGAL_TENDER legt" + 
          " WHERE " + 
          "legt.LEGT_CODE != ? " + 
          " AND " + 
          "(UPPER (legt.LEGT_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))" + 
          "  OR" + 
          "  UPPER (legt.LEGT_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) )" + 
          " ORDER BY " + 
          "legt.LEGT_CODE";
    return sql;
  }

  /**
   * Populates and returns an array of parameters corresponding to the filled in parameter place holders in
   * finder statement . Must be populated in the correct order, e.g. matching the
   * order of the place holders in the SearchByBaseCurrency statement.
   * @param inContext The transaction context.
   * @param inBaseCurrencyCode The base currency code.
   * @param inCurrencyCode The text to search for.
   * @param inCurrencyCodeSearchType The type of search to perform on the currency code.
   * @param inCurrencyName The text to search for.
   * @param inCurrencyNameSearchType The type of search to perform on the currency name.
   * @return An array of parameters.
   * @throws UnknownSearchTypeException If an invalid search type is passed into the searchByBaseCurrency method.
   */
  public Object[] populateSearchByBaseCurrencyStatement(ITransactionContext inContext
    , String inBaseCurrencyCode, String inCurrencyCode, int inCurrencyCodeSearchType, String inCurrencyName, int inCurrencyNameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
  {
    // The base currency is excluded with a plain != comparison, so only an exact, case-sensitive
    // code match is left out.
    Object[] params = new Object [3];
    int i = 0;
    // 1 legt.LEGT_CODE != ?
    params [i++] = inBaseCurrencyCode; 

    String currencyCode;
    
    // 2 legt.LEGT_CODE LIKE ?  (0 exact, 1 starts with, 2 ends with, 3 containing)
    switch (inCurrencyCodeSearchType)
    {
      case 0    : currencyCode = inCurrencyCode;         break;
      case 1    : currencyCode = inCurrencyCode + "%";   break;
      case 2    : currencyCode = "%" + inCurrencyCode;   break;
      case 3    : currencyCode = "%" + inCurrencyCode + "%"; break;
      default   : throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + inCurrencyCodeSearchType); 
    }
    params [i++] = currencyCode; 

    String currencyName;
    
    // 3 legt.LEGT_NAME LIKE ?
    switch (inCurrencyNameSearchType)
    {
      case 0    : currencyName = inCurrencyName;         break;
      case 1    : currencyName = inCurrencyName + "%";   break;
      case 2    : currencyName = "%" + inCurrencyName;   break;
      case 3    : currencyName = "%" + inCurrencyName + "%"; break;
      default   : throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + inCurrencyNameSearchType); 
    }
    params [i++] = currencyName; 
    
    return params;
  }

  /**
   * Create the entity in the underlying data store.
   *
   * @param inContext A transaction context for this operation.
   * @param inEntity An entity to create in the data store.
   * @return The newly created entity.
   * @throws PersistenceException If the entity cannot be created.
   */
  public PersistenceEntity create(ITransactionContext inContext, PersistenceEntity inEntity) throws PersistenceException
  {
    // Statement number 1 is the only one supported by the create, update and delete methods below.
    inEntity = createImpl(inContext, inEntity, 1);
    return inEntity;
  }

  /**
   * Method to return the SQL statement to be used to create the entity in the underlying data store.
   * @param inStatement A value indicating the statement to create.  Only 1 is supported.
   * @return The SQL statement.
   */
  public String getCreateStatement(int inStatement)
  {
    switch (inStatement)
    {
      case 1:
         String sql =
           "INSERT INTO CURRENCY_RATE (" + 
           " CURT_RATE_ID," + 
           "LEGT_FROM_ID," + 
           "LEGT_TO_ID," + 
           "CURT_TO_DATE," + 
           "CURT_FROM_DATE," + 
           "CURT_SELL_RATE," + 
           "CURT_BUY_RATE," + 
           "CURT_REFERAL," + 
           "CURT_INVERT," + 
           "CURT_DATE_CREATED," + 
           "VALC_ID_STATUS," + 
           "CURT_USAGE," + 
           "LCOUNT)" + 
           "VALUES(" + 
           "?," + 
           "?," + 
           "?," + 
           "?," + 
           "?," + 
           "?," + 
           "?," + 
           "?," + 
           "?," + 
           "?," + 
           "?," + 
           "?," + 
           "?" + 
           ")";
         return sql;
      default:
        // Unknown statement numbers throw java.lang.Error here. A catch of Exception does not
        // intercept an Error.
        throw new Error("Invalid statement number");
    }
  }

  /**
   * Gets the next database identifier and populates dto with it.
   * @param inContext A transaction context for this operation.
   * @param dto A data transfer object representing the entity to be created.
   * @param inStatement A value indicating the statement for which the next identifier must be retrieved.
   */
  protected void populateDTOWithPrimaryKey(ITransactionContext inContext, PersistenceEntity dto, int inStatement)
    throws PersistenceException
  {
    switch (inStatement)
    {
      case 1:
          ((CurrencyRateDTO) dto).setPrimaryKey(getPrimaryKey(inContext, dto, inStatement));
          break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  /**
   * Method to return a primary key to be used by the create operation.  Sub-classes may override this to
   * suit their create statement requirement.
   * @param inContext A transaction context for this operation.
   * @param inDto A data transfer object representing the entity to be created.
   * @param inStatement A value indicating the statement for which the next identifier must be retrieved.
   * @return The primary key.
   * @throws PersistenceException If the key cannot be retrieved for any reason.
   */
  protected PrimaryKey getPrimaryKey(ITransactionContext inContext, PersistenceEntity inDto, int inStatement)
    throws PersistenceException
  {
    switch (inStatement)
    {
    case 1:
    	// Statement 1 draws its key from the CURRENCY_RATE_SEQ sequence.
    	return getNextDatabaseId(inContext, "CURRENCY_RATE_SEQ");
    default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  /**
   * Populates and returns an array of parameters corresponding to the filled in parameter place holders in
   * create statement inStatement.  Must be populated in the correct order, e.g. matching the
   * order of the place holders in the create statement sql.
   * @param inContext A transaction context for this operation.
   * @param inDto A data transfer object representing the entity to be created.
   * @param inStatement A value indicating the statement for which arguments are being retrieved.
   * @return An array of parameters.
   * @throws java.sql.SQLException If the parameters cannot be retrieved.
   * @throws PersistenceException If the statement number is invalid.
   */
  public Object[] populateCreateStatement(ITransactionContext inContext
    , PersistenceEntity inDto, int inStatement) throws SQLException,UnsupportedMethodException,PersistenceException, PersistenceException
  {
    Object[] params = null;
    switch (inStatement)
    {
      case 1:
        // 13 values, in the same order as the INSERT column list.
        params = new Object [13];
        CurrencyRateDTO currencyRateDTO =  (CurrencyRateDTO) inDto;
        int i = 0;
        // A new row always starts from Constants.ZERO. This also overwrites the count held by the
        // caller's DTO, so a later update or delete compares LCOUNT against this value.
        currencyRateDTO.setLCount(Constants.ZERO);
        // 1 CURT_RATE_ID,
        params[i++] = currencyRateDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getPrimaryKey()).getId(); 
        // 2 LEGT_FROM_ID,
        params[i++] = currencyRateDTO.getFromCurrencyKey() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getFromCurrencyKey()).getId(); 
        // 3 LEGT_TO_ID,
        params[i++] = currencyRateDTO.getToCurrencyKey() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getToCurrencyKey()).getId(); 
        // 4 CURT_TO_DATE,
        params[i++] = PersistenceDates.databaseDate(currencyRateDTO.getToDate()); 
        // 5 CURT_FROM_DATE,
        params[i++] = PersistenceDates.databaseDate(currencyRateDTO.getFromDate()); 
        // 6 CURT_SELL_RATE,
        params[i++] = currencyRateDTO.getSellRate(); 
        // 7 CURT_BUY_RATE,
        params[i++] = currencyRateDTO.getBuyRate(); 
        // 8 CURT_REFERAL,
        params[i++] = new Boolean(currencyRateDTO.getReferal()); 
        // 9 CURT_INVERT,
        params[i++] = new Boolean(currencyRateDTO.getInverted()); 
        // 10 CURT_DATE_CREATED,
        params[i++] = PersistenceDates.databaseDate(currencyRateDTO.getDateCreated()); 
        // 11 VALC_ID_STATUS,
        params[i++] = currencyRateDTO.getStatus() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getStatus()).getId(); 
        // 12 CURT_USAGE,
        params[i++] = new Integer(currencyRateDTO.getCurrencyRateUsage()); 
        // 13 LCOUNT)
        params[i++] = currencyRateDTO.getLCount(); 
        
        // The DTO is marked persisted as soon as its parameters are built.
        inDto.setPersisted();
        return params;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  /**
   * Update the entity in the underlying data store.
   *
   * @param inContext A transaction context for this operation.
   * @param inEntity An entity to update in the data store.
   * @return The updated entity.
   * @throws PersistenceException If the entity cannot be updated.
   */
  public PersistenceEntity update(ITransactionContext inContext, PersistenceEntity inEntity) throws PersistenceException
  {
    inEntity = updateImpl(inContext, inEntity, 1);
    return inEntity;
  }

  /**
   * Method to return the SQL statement to be used to update the entity in the underlying data store.
   * @param inStatement A value indicating the statement to create.  Only 1 is supported.
   * @return The SQL statement.
   */
  public String getUpdateStatement(int inStatement)
  {
    switch (inStatement)
    {
      case 1:
         // Optimistic lock. The row changes only while its LCOUNT still equals the count the
         // caller last read, and every matching update raises the stored count by one. If another
         // writer has updated the row since (stored 4, DTO holds 3), no row matches this
         // statement.
         String sql = 
           "UPDATE CURRENCY_RATE SET" + 
           " CURT_RATE_ID=?," + 
           "LEGT_FROM_ID=?," + 
           "LEGT_TO_ID=?," + 
           "CURT_TO_DATE=?," + 
           "CURT_FROM_DATE=?," + 
           "CURT_SELL_RATE=?," + 
           "CURT_BUY_RATE=?," + 
           "CURT_REFERAL=?," + 
           "CURT_INVERT=?," + 
           "CURT_DATE_CREATED=?," + 
           "VALC_ID_STATUS=?," + 
           "CURT_USAGE=?," + 
           "LCOUNT=LCOUNT+1" + 
           " WHERE " + 
           "CURT_RATE_ID = ?" + 
           " AND " + 
           "LCOUNT = ?";
         
         return sql;
      default:
        // Error again, unlike populateUpdateStatement, which throws SQLException for the same bad
        // number.
        throw new Error("Invalid statement number");
    }
  }

  /**
   * Populates and returns an array of parameters corresponding to the filled in parameter place holders in
   * update statement inStatement.  Must be populated in the correct order, e.g. matching the
   * order of the place holders in the update statement sql.
   * @param inContext A transaction context for this operation.
   * @param inDto A data transfer object representing the entity to be updated.
   * @param inStatement A value indicating the statement for which arguments are being retrieved.
   * @return An array of parameters.
   * @throws PersistenceException If the parameters cannot be retrieved.
   * @throws java.sql.SQLException If the parameters cannot be retrieved.
   */
  public Object[] populateUpdateStatement(ITransactionContext inContext
    , PersistenceEntity inDto, int inStatement) throws SQLException,UnsupportedMethodException,PersistenceException
  {
    Object[] params = null;
    switch (inStatement)
    {
      case 1:
        // 14 values, although the SET clause names 13 columns. LCOUNT is computed in SQL and takes
        // no parameter, and the WHERE clause adds the key and the expected count. The key appears
        // twice, at positions 1 and 13.
        params = new Object[14];
        CurrencyRateDTO currencyRateDTO =  (CurrencyRateDTO) inDto;
        
        int i = 0;
        // 1 SET CURT_RATE_ID=?
        params[i++] = currencyRateDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getPrimaryKey()).getId(); 
        // 2 LEGT_FROM_ID=?
        params[i++] = currencyRateDTO.getFromCurrencyKey() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getFromCurrencyKey()).getId(); 
        // 3 LEGT_TO_ID=?
        params[i++] = currencyRateDTO.getToCurrencyKey() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getToCurrencyKey()).getId(); 
        // 4 CURT_TO_DATE=?
        params[i++] = PersistenceDates.databaseDate(currencyRateDTO.getToDate()); 
        // 5 CURT_FROM_DATE=?
        params[i++] = PersistenceDates.databaseDate(currencyRateDTO.getFromDate()); 
        // 6 CURT_SELL_RATE=?
        params[i++] = currencyRateDTO.getSellRate(); 
        // 7 CURT_BUY_RATE=?
        params[i++] = currencyRateDTO.getBuyRate(); 
        // 8 CURT_REFERAL=?
        params[i++] = new Boolean(currencyRateDTO.getReferal()); 
        // 9 CURT_INVERT=?
        params[i++] = new Boolean(currencyRateDTO.getInverted()); 
        // 10 CURT_DATE_CREATED=?
        params[i++] = PersistenceDates.databaseDate(currencyRateDTO.getDateCreated()); 
        // 11 VALC_ID_STATUS=?
        params[i++] = currencyRateDTO.getStatus() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getStatus()).getId(); 
        // 12 CURT_USAGE=?
        params[i++] = new Integer(currencyRateDTO.getCurrencyRateUsage()); 
        // 13 WHERE CURT_RATE_ID = ?
        params[i++] = currencyRateDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getPrimaryKey()).getId(); 
        // 14 LCOUNT = ?
        params[i++] = currencyRateDTO.getLCount(); 
        
        // As with create, the persisted flag is set while the parameters are built.
        inDto.setPersisted();
        return params;
      default:
        throw new SQLException("Invalid statement number");
    }
  }

  /**
   * Delete the specified entity from the underlying data store.
   *
   * @param inContext A transaction context for this operation.
   * @param inEntity An entity to delete from the data store.
   * @throws PersistenceException If the entity cannot be deleted.
   */
  public void delete(ITransactionContext inContext, PersistenceEntity inEntity) throws PersistenceException
  {
    deleteImpl(inContext, inEntity, 1);
  }

  /**
   * Method to return the SQL statement to be used to delete the entity from the underlying data store.
   * @param inStatement A value indicating the statement to create.  Only 1 is supported.
   * @return The SQL statement.
   */
  public String getDeleteStatement(int inStatement)
  {
    switch (inStatement)
    {
      case 1:
         // Same optimistic check as the update. The delete matches only while the stored LCOUNT
         // equals the DTO's count, so a row changed by another writer since it was read is not
         // removed.
         String sql =
           "DELETE FROM CURRENCY_RATE WHERE" + 
           " CURT_RATE_ID = ?" + 
           " AND " +
           "LCOUNT = ?";
         
         return sql;
      default:
        throw new Error("Invalid statement number");
    }
  }

  /**
   * Populates and returns an array of parameters corresponding to the filled in parameter place holders in
   * delete statement inStatement.  Must be populated in the correct order, e.g. matching the
   * order of the place holders in the delete statement sql.
   * @param inContext A transaction context for this operation.
   * @param inDto A data transfer object representing the entity to be deleted.
   * @param inStatement A value indicating the statement for which arguments are being retrieved.
   * @return An array of parameters.
   * @throws PersistenceException If the parameters cannot be retrieved.
   * @throws java.sql.SQLException If the parameters cannot be retrieved.
   */
  public Object[] populateDeleteStatement(ITransactionContext inContext
    , PersistenceEntity inDto, int inStatement) throws SQLException,UnsupportedMethodException,PersistenceException
  {
    Object[] params = null;
    switch (inStatement)
    {
      case 1:
        // The key and the expected LCOUNT, bound in WHERE-clause order.
        params = new Object [2];
        CurrencyRateDTO currencyRateDTO =  (CurrencyRateDTO) inDto;
        int i = 0;
        // 1 CURT_RATE_ID = ?
        params[i++] = currencyRateDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)currencyRateDTO.getPrimaryKey()).getId(); 
        // 2 LCOUNT = ?
        params[i++] = currencyRateDTO.getLCount();
        return params;
      default:
        throw new SQLException("Invalid statement number");
    }
  }
}
