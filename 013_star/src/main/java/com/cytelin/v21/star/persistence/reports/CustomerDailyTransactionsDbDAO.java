/*
 * Reads rows from the DW_CUST_ACCOUNT table for one company and ORGU_CODE over a transaction date
 * range, and turns an entity's current and previous field values into an XML fragment. findAll
 * checks its arguments, gets bind values from populateFindAllStatement and SQL from
 * getFindAllStatement, and runs the query on jdbctemplate with the ResultMapper from
 * createRowMapper. That mapper hands each row to createDTO. createDTO must read columns in the
 * same order the SELECT lists them, and it copies each value it reads into the matching old field,
 * so the two start out equal. getChangeXML writes one element for each non-null value, pairing
 * each column with its _OLD counterpart.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * jdbctemplate and log, used in findAll, are not declared in this class and come from its
 * supertypes.
 */
public class CustomerDailyTransactionsDbDAO extends BaseDbDAO implements ICustomerDailyTransactionsDAO
 {
  public String getRequiredSchemaVersion()
   {
    return "3.40.2";
   }

  /**
   * Builds a table element for DW_CUST_ACCOUNT whose action attribute is the entity's action, with
   * one child element for each field whose formatted value is not null. A null value leaves its
   * element out entirely rather than writing an empty one. The cast below throws
   * ClassCastException if the entity is not a CustomerDailyTransactionsDTO.
   */
  public String getChangeXML(PersistenceEntity persistenceentity) throws UnsupportedMethodException
    {
    CustomerDailyTransactionsDTO customerdailytransactionsdto = (CustomerDailyTransactionsDTO)persistenceentity;
    StringBuffer stringbuffer = new StringBuffer();
    // The action is appended as it comes, while every field value below first passes through
    // formatXML or PersistenceDates.
    stringbuffer.append("  <table name='DW_CUST_ACCOUNT' action='").append(persistenceentity.getAction()).append("'>\n");

    // The same variable is reused for every field: the assignment inside each if both formats the
    // value and tests it for null, so it holds each element's text in turn.
    Object formatted = null;

    // Each current value is followed by its _OLD twin; for a DTO loaded by createDTO and not
    // changed since, both elements of a pair carry the same text.
    if ((formatted = formatXML(customerdailytransactionsdto.getCompanyCode())) != null)
        {
        stringbuffer.append("    <TXN_COMPANY_CODE>").append(formatted).append("</TXN_COMPANY_CODE>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldCompanyCode())) != null)
        {
        stringbuffer.append("    <TXN_COMPANY_CODE_OLD>").append(formatted).append("</TXN_COMPANY_CODE_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getCardNumber())) != null)
        {
        stringbuffer.append("    <CARD_NUMBER>").append(formatted).append("</CARD_NUMBER>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldCardNumber())) != null)
        {
        stringbuffer.append("    <CARD_NUMBER_OLD>").append(formatted).append("</CARD_NUMBER_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getPrice())) != null)
        {
        stringbuffer.append("    <PRICE>").append(formatted).append("</PRICE>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldPrice())) != null)
        {
        stringbuffer.append("    <PRICE_OLD>").append(formatted).append("</PRICE_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getTillNumber())) != null)
        {
        stringbuffer.append("    <TXN_TILL_NR>").append(formatted).append("</TXN_TILL_NR>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldTillNumber())) != null)
        {
        stringbuffer.append("    <TXN_TILL_NR_OLD>").append(formatted).append("</TXN_TILL_NR_OLD>\n");
      }

    // Dates go through PersistenceDates.javaSqlTimestampString instead of formatXML, and a
    // non-null result is appended the same way as the other fields.
    if ((formatted = PersistenceDates.javaSqlTimestampString(customerdailytransactionsdto.getTransactionDate())) != null)
        {
        stringbuffer.append("    <TRANSACTION_DATE>").append(formatted).append("</TRANSACTION_DATE>\n");
      }

    if ((formatted = PersistenceDates.javaSqlTimestampString(customerdailytransactionsdto.getOldTransactionDate())) != null)
        {
        stringbuffer.append("    <TRANSACTION_DATE_OLD>").append(formatted).append("</TRANSACTION_DATE_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getAccountNumber())) != null)
        {
        stringbuffer.append("    <ACCOUNT_NUMBER>").append(formatted).append("</ACCOUNT_NUMBER>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldAccountNumber())) != null)
        {
        stringbuffer.append("    <ACCOUNT_NUMBER_OLD>").append(formatted).append("</ACCOUNT_NUMBER_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOrguCode())) != null)
        {
        stringbuffer.append("    <TXN_ORGU_CODE>").append(formatted).append("</TXN_ORGU_CODE>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldOrguCode())) != null)
        {
        stringbuffer.append("    <TXN_ORGU_CODE_OLD>").append(formatted).append("</TXN_ORGU_CODE_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getValue())) != null)
        {
        stringbuffer.append("    <VALUE>").append(formatted).append("</VALUE>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldValue())) != null)
        {
        stringbuffer.append("    <VALUE_OLD>").append(formatted).append("</VALUE_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getReference())) != null)
        {
        stringbuffer.append("    <REFERENCE>").append(formatted).append("</REFERENCE>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldReference())) != null)
        {
        stringbuffer.append("    <REFERENCE_OLD>").append(formatted).append("</REFERENCE_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getSelcName())) != null)
        {
        stringbuffer.append("    <SELC_NAME>").append(formatted).append("</SELC_NAME>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldSelcName())) != null)
        {
        stringbuffer.append("    <SELC_NAME_OLD>").append(formatted).append("</SELC_NAME_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getLineTypeName())) != null)
        {
        stringbuffer.append("    <LINE_TYPE_NAME>").append(formatted).append("</LINE_TYPE_NAME>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldLineTypeName())) != null)
        {
        stringbuffer.append("    <LINE_TYPE_NAME_OLD>").append(formatted).append("</LINE_TYPE_NAME_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getLineType())) != null)
        {
        stringbuffer.append("    <LINE_TYPE>").append(formatted).append("</LINE_TYPE>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldLineType())) != null)
        {
        stringbuffer.append("    <LINE_TYPE_OLD>").append(formatted).append("</LINE_TYPE_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getSelcCode())) != null)
        {
        stringbuffer.append("    <SELC_CODE>").append(formatted).append("</SELC_CODE>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldSelcCode())) != null)
        {
        stringbuffer.append("    <SELC_CODE_OLD>").append(formatted).append("</SELC_CODE_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getTransactionNumber())) != null)
        {
        stringbuffer.append("    <TXN_NR>").append(formatted).append("</TXN_NR>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldTransactionNumber())) != null)
        {
        stringbuffer.append("    <TXN_NR_OLD>").append(formatted).append("</TXN_NR_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getBalance())) != null)
        {
        stringbuffer.append("    <BALANCE>").append(formatted).append("</BALANCE>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldBalance())) != null)
        {
        stringbuffer.append("    <BALANCE_OLD>").append(formatted).append("</BALANCE_OLD>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getName())) != null)
        {
        stringbuffer.append("    <NAME>").append(formatted).append("</NAME>\n");
      }

    if ((formatted = formatXML(customerdailytransactionsdto.getOldName())) != null)
        {
        stringbuffer.append("    <NAME_OLD>").append(formatted).append("</NAME_OLD>\n");
      }

    // The closing tag is written in every case, so an entity with all fields null still yields an
    // opening and closing table element with no children.
    stringbuffer.append("  </table>\n");
    return stringbuffer.toString();
  }

  /**
   * Each call returns a new ResultMapper, and findAll asks for one on every query.
   */
  protected RowMapper createRowMapper() throws java.sql.SQLException, PersistenceException {
    return new ResultMapper();
  }

  /**
   * Adapts createDTO to Spring's RowMapper; it keeps no state, and the row number argument is
   * ignored.
   */
  protected static final class ResultMapper implements RowMapper
   {
    public Object mapRow(java.sql.ResultSet resultset, int i) throws java.sql.SQLException {
      try {
        return createDTO(resultset);
      } 
      catch (PersistenceException persistenceexception) {
        // mapRow may only throw SQLException, so a PersistenceException from createDTO is rethrown
        // as an SQLException that keeps only its message text.
        throw new java.sql.SQLException("Problem populating result: " + persistenceexception.getMessage());
      }
    }
  }

  /**
   * Wraps a BigDecimal in a SimplePrimaryKey and passes null through as null instead of building a
   * key around it.
   */
  protected static SimplePrimaryKey simplePrimaryKey(java.math.BigDecimal bigdecimal)
   {
    if (bigdecimal == null)
      return null;
    return new SimplePrimaryKey(bigdecimal);
  }

  // Columns are read in the order selected by getFindAllStatement()
  protected static PersistenceEntity createDTO(java.sql.ResultSet resultset) throws java.sql.SQLException, PersistenceException {
    // JDBC column indexes start at 1, and index moves up once per read, so the sixteen reads below
    // match the sixteen SELECT columns; the fifth read, for example, is TRANSACTION_DATE.
    int index = 1;
    CustomerDailyTransactionsDTO customerdailytransactionsdto = CustomerDailyTransactionsDTOHome.create();
    customerdailytransactionsdto.setCompanyCode(resultset.getString(index++));
    // Each old field is copied from the value just set, so the two values in every pair are equal
    // straight after loading.
    customerdailytransactionsdto.setOldCompanyCode(customerdailytransactionsdto.getCompanyCode());
    customerdailytransactionsdto.setCardNumber(resultset.getString(index++));
    customerdailytransactionsdto.setOldCardNumber(customerdailytransactionsdto.getCardNumber());
    customerdailytransactionsdto.setPrice(resultset.getString(index++));
    customerdailytransactionsdto.setOldPrice(customerdailytransactionsdto.getPrice());
    customerdailytransactionsdto.setTillNumber(resultset.getString(index++));
    customerdailytransactionsdto.setOldTillNumber(customerdailytransactionsdto.getTillNumber());
    // TRANSACTION_DATE is fetched as a string and converted with PersistenceDates.date rather than
    // read with a JDBC date getter.
    customerdailytransactionsdto.setTransactionDate(PersistenceDates.date(resultset.getString(index++)));
    customerdailytransactionsdto.setOldTransactionDate(customerdailytransactionsdto.getTransactionDate());
    customerdailytransactionsdto.setAccountNumber(resultset.getString(index++));
    customerdailytransactionsdto.setOldAccountNumber(customerdailytransactionsdto.getAccountNumber());
    customerdailytransactionsdto.setOrguCode(resultset.getString(index++));
    customerdailytransactionsdto.setOldOrguCode(customerdailytransactionsdto.getOrguCode());
    customerdailytransactionsdto.setValue(resultset.getString(index++));
    customerdailytransactionsdto.setOldValue(customerdailytransactionsdto.getValue());
    customerdailytransactionsdto.setReference(resultset.getString(index++));
    customerdailytransactionsdto.setOldReference(customerdailytransactionsdto.getReference());
    customerdailytransactionsdto.setSelcName(resultset.getString(index++));
    customerdailytransactionsdto.setOldSelcName(customerdailytransactionsdto.getSelcName());
    customerdailytransactionsdto.setLineTypeName(resultset.getString(index++));
    customerdailytransactionsdto.setOldLineTypeName(customerdailytransactionsdto.getLineTypeName());
    customerdailytransactionsdto.setLineType(resultset.getString(index++));
    customerdailytransactionsdto.setOldLineType(customerdailytransactionsdto.getLineType());
    customerdailytransactionsdto.setSelcCode(resultset.getString(index++));
    customerdailytransactionsdto.setOldSelcCode(customerdailytransactionsdto.getSelcCode());
    customerdailytransactionsdto.setTransactionNumber(resultset.getString(index++));
    customerdailytransactionsdto.setOldTransactionNumber(customerdailytransactionsdto.getTransactionNumber());
    customerdailytransactionsdto.setBalance(resultset.getString(index++));
    customerdailytransactionsdto.setOldBalance(customerdailytransactionsdto.getBalance());
    customerdailytransactionsdto.setName(resultset.getString(index++));
    customerdailytransactionsdto.setOldName(customerdailytransactionsdto.getName());
    // Both flags are set only after every field and its old copy have been filled.
    customerdailytransactionsdto.setLoaded();
    customerdailytransactionsdto.setPersisted();
    return customerdailytransactionsdto;
  }

  /**
   * Runs one query and wraps every matching row in a RecordBlock. start is checked before the null
   * checks, so start 0 raises InvalidStartRecordException even when other arguments are null.
   * blockSize is passed to RecordBlock but does not limit the query; a blockSize of 0 skips the
   * query and returns RecordBlock.EMPTY_BLOCK.
   */
  public RecordBlock findAll(ITransactionContext itransactioncontext, String companyCode, String orguCode, String startDate, String endDate, int start, int blockSize)
    throws PersistenceException
   {
    if (start < 1)
      throw new InvalidStartRecordException("start must be at least 1");

    if (companyCode == null)
      throw new IllegalArgumentException("companyCode cannot be null");

    if (orguCode == null)
      throw new IllegalArgumentException("orguCode cannot be null");

    if (startDate == null)
      throw new IllegalArgumentException("startDate cannot be null");

    if (endDate == null)
      throw new IllegalArgumentException("endDate cannot be null");

    List list = new ArrayList();
    // These defaults are what come back when blockSize is 0 and no query runs.
    RecordBlock recordblock = RecordBlock.EMPTY_BLOCK;

    if (blockSize != 0)
     {
      try {
        // Bind values and SQL come from the two public methods below, and their placeholder order
        // must match.
        Object params[] = populateFindAllStatement(itransactioncontext, companyCode, orguCode, startDate, endDate);
        list = jdbctemplate.query(getFindAllStatement(), params, getArgumentTypes(params), createRowMapper());
        // The last record number is start plus the row count minus one: start 1 with 25 rows gives
        // 25, and start 1 with no rows gives 0, one below start.
        recordblock = new RecordBlock(list, start, blockSize, 0, (start + list.size()) - 1);
      } catch (PersistenceException persistenceexception) {
        // A PersistenceException is rethrown as it is, so it is not wrapped a second time by the
        // general handler below.
        throw persistenceexception;
      } catch (Exception exception) {
        // Any other failure, including the DataAccessException that JdbcTemplate raises for SQL
        // errors, is logged and then wrapped in a PersistenceException.
        log.error("Caught Exception", exception);
        throw new PersistenceException("Caught exception", exception);
      }
    }

    return recordblock;
  }

  /**
   * The four placeholders are bound in the order populateFindAllStatement builds them:
   * COMPANY_CODE, ORGU_CODE, start date, end date. BETWEEN includes both end dates, and rows come
   * back sorted by ACCOUNT_NUMBER. Adding or reordering columns here needs the same change in
   * createDTO and, for the XML, in getChangeXML.
   */
  public String getFindAllStatement() {
    String s = "SELECT dwca.TXN_COMPANY_CODE, dwca.CARD_NUMBER, dwca.PRICE, dwca.TXN_TILL_NR, dwca.TRANSACTION_DATE, dwca.ACCOUNT_NUMBER, dwca.TXN_ORGU_CODE, dwca.VALUE, dwca.REFERENCE, dwca.SELC_NAME, dwca.LINE_TYPE_NAME, dwca.LINE_TYPE, dwca.SELC_CODE, dwca.TXN_NR, dwca.BALANCE, dwca.NAME FROM DW_CUST_ACCOUNT dwca WHERE (dwca.COMPANY_CODE=? AND dwca.ORGU_CODE=? AND dwca.TRANSACTION_DATE BETWEEN ? AND ?) ORDER BY dwca.ACCOUNT_NUMBER ASC";
    return s;
  }

  /**
   * Builds the bind values by position, and their order must match the placeholders in
   * getFindAllStatement. The dates are passed as the caller's strings, so how they compare with
   * TRANSACTION_DATE is left to the database.
   */
  public Object[] populateFindAllStatement(ITransactionContext itransactioncontext, String companyCode, String orguCode, String startDate, String endDate)
    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
   {
    Object params[] = new Object[4];
    int i = 0;
    params[i++] = companyCode;
    params[i++] = orguCode;
    params[i++] = startDate;
    params[i++] = endDate;
    return params;
  }
}
