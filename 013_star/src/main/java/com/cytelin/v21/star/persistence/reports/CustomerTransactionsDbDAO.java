/*
 * Reads rows of the DW_CUST_ACCOUNT table for reports and describes a loaded row as an XML change
 * fragment. Each of the eight public finders follows the same path. It checks its arguments,
 * builds a positional argument array with its populate method, and runs the SQL text from its
 * get...Statement method through jdbctemplate. ResultMapper and createDTO then turn each row into
 * a CustomerTransactionsDTO. All eight queries select the same sixteen columns in the same order,
 * and createDTO reads them by position, so the SELECT lists and the order of the setters must stay
 * in step. createDTO copies each loaded value into its old field, so getChangeXML on a record that
 * has just been read shows matching current and _OLD elements.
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

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * This JDBC DAO class returns CustomerTransactionsDTO (entity beans) from the database.
 *
 * Change XML for a record lists each column of DW_CUST_ACCOUNT with its current value
 * and, in a matching element with the suffix _OLD, its previously loaded value, e.g.
 * <TXN_COMPANY_CODE>V</TXN_COMPANY_CODE> <TXN_COMPANY_CODE_OLD>OV</TXN_COMPANY_CODE_OLD>.
 * Columns whose value is null are left out.
 * @see ICustomerTransactionsDAO
 */
public class CustomerTransactionsDbDAO extends BaseDbDAO implements ICustomerTransactionsDAO {
  
  /**
   * This method return the schema version to which
   * instances of this class are compatible.
   */
  public String getRequiredSchemaVersion() {
    // A constant literal, so every instance reports the same value whatever database it is
    // connected to.
    return "3.40.2";
  }
  
  /**
   * Return an XML string representing the differences between this
   * record and the contents of the database.
   *
   * @param dto an instance of CustomerTransactionsDTO
   * @return A string containing the XML
   * @exception UnsupportedMethodException
   */
  public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException {
    
    // The cast throws ClassCastException for any entity that is not a CustomerTransactionsDTO,
    // before anything has been appended.
    final CustomerTransactionsDTO customerTransactionsDTO = (CustomerTransactionsDTO) dto;
    // Collects one table element holding one child element per value that formats to non-null,
    // each on its own line with four spaces of indent.
    final StringBuffer buf = new StringBuffer();
    
    // The entity's action is appended as is, without formatXML, inside single quotes. The closing
    // tag is appended at the end of the method, so the element is balanced even when every column
    // is skipped.
    buf.append("  <table name='DW_CUST_ACCOUNT' action='").append(dto.getAction()).append("'>\n");
    // value_ is reused for every column, and each step assigns it before testing it, so the result
    // for one column never carries over into the next.
    Object value_ = null;
    
    
    // Each column follows the same pattern: format the current value and append the element only
    // if the result is non-null, then do the same for the old value under the _OLD name. For
    // example, company code V with old value OV gives a TXN_COMPANY_CODE line followed by a
    // TXN_COMPANY_CODE_OLD line.
    value_ = formatXML(customerTransactionsDTO.getCompanyCode());
    if (value_ != null) {
      buf.append("    <TXN_COMPANY_CODE>").append(value_).append("</TXN_COMPANY_CODE>\n");
    }
    
    // The old fields are filled by createDTO with the values as loaded, so on an unmodified record
    // both elements of a pair carry the same text.
    value_ = formatXML(customerTransactionsDTO.getOldCompanyCode());
    if (value_ != null) {
      buf.append("    <TXN_COMPANY_CODE_OLD>").append(value_).append("</TXN_COMPANY_CODE_OLD>\n");
    }
    
    
    value_ = formatXML(customerTransactionsDTO.getCardNumber());
    if (value_ != null) {
      buf.append("    <CARD_NUMBER>").append(value_).append("</CARD_NUMBER>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldCardNumber());
    if (value_ != null) {
      buf.append("    <CARD_NUMBER_OLD>").append(value_).append("</CARD_NUMBER_OLD>\n");
    }
    
    
    // Price is held as a String in the DTO, because createDTO reads it with getString, so
    // formatXML receives text rather than a number.
    value_ = formatXML(customerTransactionsDTO.getPrice());
    if (value_ != null) {
      buf.append("    <PRICE>").append(value_).append("</PRICE>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldPrice());
    if (value_ != null) {
      buf.append("    <PRICE_OLD>").append(value_).append("</PRICE_OLD>\n");
    }
    
    
    // Element names follow the database column names, not the DTO property names: getTillNumber is
    // written as TXN_TILL_NR.
    value_ = formatXML(customerTransactionsDTO.getTillNumber());
    if (value_ != null) {
      buf.append("    <TXN_TILL_NR>").append(value_).append("</TXN_TILL_NR>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldTillNumber());
    if (value_ != null) {
      buf.append("    <TXN_TILL_NR_OLD>").append(value_).append("</TXN_TILL_NR_OLD>\n");
    }
    
    
    // Dates do not go through formatXML. PersistenceDates.javaSqlTimestampString renders the date
    // as text, and a null result drops the element, the same as for the other columns.
    value_ = PersistenceDates.javaSqlTimestampString(customerTransactionsDTO.getTransactionDate());
    if (value_ != null) {
      buf.append("    <TRANSACTION_DATE>").append(value_).append("</TRANSACTION_DATE>\n");
    }
    
    // The old date was copied from the current date in createDTO, so after a load both elements
    // print the same text.
    value_ = PersistenceDates.javaSqlTimestampString(customerTransactionsDTO.getOldTransactionDate());
    if (value_ != null) {
      buf.append("    <TRANSACTION_DATE_OLD>").append(value_).append("</TRANSACTION_DATE_OLD>\n");
    }
    
    
    value_ = formatXML(customerTransactionsDTO.getAccountNumber());
    if (value_ != null) {
      buf.append("    <ACCOUNT_NUMBER>").append(value_).append("</ACCOUNT_NUMBER>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldAccountNumber());
    if (value_ != null) {
      buf.append("    <ACCOUNT_NUMBER_OLD>").append(value_).append("</ACCOUNT_NUMBER_OLD>\n");
    }
    
    
    // Filled from the selected TXN_ORGU_CODE column, while the finders filter on ORGU_CODE, a
    // different column of the same table.
    value_ = formatXML(customerTransactionsDTO.getOrguCode());
    if (value_ != null) {
      buf.append("    <TXN_ORGU_CODE>").append(value_).append("</TXN_ORGU_CODE>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldOrguCode());
    if (value_ != null) {
      buf.append("    <TXN_ORGU_CODE_OLD>").append(value_).append("</TXN_ORGU_CODE_OLD>\n");
    }
    
    
    // VALUE and, further down, BALANCE are also held as Strings read with getString, so they
    // appear exactly as the driver returned them.
    value_ = formatXML(customerTransactionsDTO.getValue());
    if (value_ != null) {
      buf.append("    <VALUE>").append(value_).append("</VALUE>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldValue());
    if (value_ != null) {
      buf.append("    <VALUE_OLD>").append(value_).append("</VALUE_OLD>\n");
    }
    
    
    value_ = formatXML(customerTransactionsDTO.getReference());
    if (value_ != null) {
      buf.append("    <REFERENCE>").append(value_).append("</REFERENCE>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldReference());
    if (value_ != null) {
      buf.append("    <REFERENCE_OLD>").append(value_).append("</REFERENCE_OLD>\n");
    }
    
    
    value_ = formatXML(customerTransactionsDTO.getSelcName());
    if (value_ != null) {
      buf.append("    <SELC_NAME>").append(value_).append("</SELC_NAME>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldSelcName());
    if (value_ != null) {
      buf.append("    <SELC_NAME_OLD>").append(value_).append("</SELC_NAME_OLD>\n");
    }
    
    
    value_ = formatXML(customerTransactionsDTO.getLineTypeName());
    if (value_ != null) {
      buf.append("    <LINE_TYPE_NAME>").append(value_).append("</LINE_TYPE_NAME>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldLineTypeName());
    if (value_ != null) {
      buf.append("    <LINE_TYPE_NAME_OLD>").append(value_).append("</LINE_TYPE_NAME_OLD>\n");
    }
    
    
    value_ = formatXML(customerTransactionsDTO.getLineType());
    if (value_ != null) {
      buf.append("    <LINE_TYPE>").append(value_).append("</LINE_TYPE>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldLineType());
    if (value_ != null) {
      buf.append("    <LINE_TYPE_OLD>").append(value_).append("</LINE_TYPE_OLD>\n");
    }
    
    
    value_ = formatXML(customerTransactionsDTO.getSelcCode());
    if (value_ != null) {
      buf.append("    <SELC_CODE>").append(value_).append("</SELC_CODE>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldSelcCode());
    if (value_ != null) {
      buf.append("    <SELC_CODE_OLD>").append(value_).append("</SELC_CODE_OLD>\n");
    }
    
    
    // The DTO's transaction number maps to the TXN_NR column name in the output.
    value_ = formatXML(customerTransactionsDTO.getTransactionNumber());
    if (value_ != null) {
      buf.append("    <TXN_NR>").append(value_).append("</TXN_NR>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldTransactionNumber());
    if (value_ != null) {
      buf.append("    <TXN_NR_OLD>").append(value_).append("</TXN_NR_OLD>\n");
    }
    
    
    value_ = formatXML(customerTransactionsDTO.getBalance());
    if (value_ != null) {
      buf.append("    <BALANCE>").append(value_).append("</BALANCE>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldBalance());
    if (value_ != null) {
      buf.append("    <BALANCE_OLD>").append(value_).append("</BALANCE_OLD>\n");
    }
    
    
    // NAME is the last pair, so the element order here matches the order of the columns in the
    // SELECT lists.
    value_ = formatXML(customerTransactionsDTO.getName());
    if (value_ != null) {
      buf.append("    <NAME>").append(value_).append("</NAME>\n");
    }
    
    value_ = formatXML(customerTransactionsDTO.getOldName());
    if (value_ != null) {
      buf.append("    <NAME_OLD>").append(value_).append("</NAME_OLD>\n");
    }
    
    
    // Closes the table element opened at the top; no XML declaration or outer element is added.
    buf.append("  </table>\n");
    return buf.toString();
  }
  
  /**
   * Return a simple row mapper
   */
  protected RowMapper createRowMapper()
      throws SQLException, PersistenceException {
    // ResultMapper has no fields, so the new instance carries no state from one query to the next.
    return new ResultMapper();
  }
  
  /**
   * Simple row mapper
   * @see org.springframework.jdbc.core.RowMapper
   */
  protected final static class ResultMapper implements RowMapper  {
    
    /**
     * The row number passed in by the template is not used, because createDTO reads the row the
     * result set currently points at by column position.
     */
    public Object mapRow(ResultSet resultSet, int index) throws SQLException {
      try {
        // Delegates to the static createDTO; the template advances the cursor between calls, not
        // this method.
        return CustomerTransactionsDbDAO.createDTO(resultSet);
      } catch (PersistenceException e) {
        // mapRow may only throw SQLException, so a PersistenceException becomes one that carries
        // its message text; the original exception is not attached as the cause.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }
  
  /**
   * Create a SimplePrimaryKey for a single given value
   * @see com.cytelin.v21.star.framework.persistence.SimplePrimaryKey
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key) {
    // A null key gives a null result rather than a key object, so callers have to check the result
    // before using it.
    if (key == null) {
      return null;
    } else {
      return new SimplePrimaryKey(key);
    }
  }
  
  /**
   * Create a CustomerTransactionsDTO from a result set.
   *
   * @param rs a result set to populate the DTO from.
   *
   * @return a PersistenceEntity which is a CustomerTransactionsDTO obtained from the result set.
   *
   * @exception SQLException
   */
  protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException {
    
    // JDBC columns are numbered from 1. index goes up once per read and stands at 17 after the
    // sixteenth column.
    int index = 1;
    
    // The DTO is obtained from CustomerTransactionsDTOHome rather than built with new.
    final CustomerTransactionsDTO customerTransactionsDTO = CustomerTransactionsDTOHome.create();
    
    // Each column is read with getString and then copied into its matching old field, which is
    // what makes the _OLD elements of getChangeXML equal the loaded values.
    customerTransactionsDTO.setCompanyCode(rs.getString(index++));
    customerTransactionsDTO.setOldCompanyCode(customerTransactionsDTO.getCompanyCode());
    
    customerTransactionsDTO.setCardNumber(rs.getString(index++));
    customerTransactionsDTO.setOldCardNumber(customerTransactionsDTO.getCardNumber());
    
    customerTransactionsDTO.setPrice(rs.getString(index++));
    customerTransactionsDTO.setOldPrice(customerTransactionsDTO.getPrice());
    
    customerTransactionsDTO.setTillNumber(rs.getString(index++));
    customerTransactionsDTO.setOldTillNumber(customerTransactionsDTO.getTillNumber());
    
    // TRANSACTION_DATE is read as text and parsed by PersistenceDates.date, not read with
    // getTimestamp, so the parse depends on the text form the driver returns.
    customerTransactionsDTO.setTransactionDate(PersistenceDates.date(rs.getString(index++)));
    customerTransactionsDTO.setOldTransactionDate(customerTransactionsDTO.getTransactionDate());
    
    // The sixth read matches ACCOUNT_NUMBER, the sixth name in every SELECT list. Moving a column
    // on either side shifts every field after it.
    customerTransactionsDTO.setAccountNumber(rs.getString(index++));
    customerTransactionsDTO.setOldAccountNumber(customerTransactionsDTO.getAccountNumber());
    
    customerTransactionsDTO.setOrguCode(rs.getString(index++));
    customerTransactionsDTO.setOldOrguCode(customerTransactionsDTO.getOrguCode());
    
    customerTransactionsDTO.setValue(rs.getString(index++));
    customerTransactionsDTO.setOldValue(customerTransactionsDTO.getValue());
    
    customerTransactionsDTO.setReference(rs.getString(index++));
    customerTransactionsDTO.setOldReference(customerTransactionsDTO.getReference());
    
    customerTransactionsDTO.setSelcName(rs.getString(index++));
    customerTransactionsDTO.setOldSelcName(customerTransactionsDTO.getSelcName());
    
    customerTransactionsDTO.setLineTypeName(rs.getString(index++));
    customerTransactionsDTO.setOldLineTypeName(customerTransactionsDTO.getLineTypeName());
    
    customerTransactionsDTO.setLineType(rs.getString(index++));
    customerTransactionsDTO.setOldLineType(customerTransactionsDTO.getLineType());
    
    customerTransactionsDTO.setSelcCode(rs.getString(index++));
    customerTransactionsDTO.setOldSelcCode(customerTransactionsDTO.getSelcCode());
    
    customerTransactionsDTO.setTransactionNumber(rs.getString(index++));
    customerTransactionsDTO.setOldTransactionNumber(customerTransactionsDTO.getTransactionNumber());
    
    customerTransactionsDTO.setBalance(rs.getString(index++));
    customerTransactionsDTO.setOldBalance(customerTransactionsDTO.getBalance());
    
    // NAME is the sixteenth and last selected column; a query that selected fewer columns would
    // make this read fail.
    customerTransactionsDTO.setName(rs.getString(index++));
    customerTransactionsDTO.setOldName(customerTransactionsDTO.getName());
    
    // The flags are set only after all sixteen fields are filled, so a failure on any column
    // throws before the DTO is marked as loaded or persisted.
    customerTransactionsDTO.setLoaded();
    customerTransactionsDTO.setPersisted();
    
    return customerTransactionsDTO;
  }
  
  /**
   * Finds the transactions of a company and organisation unit within a date range.
   */
  public RecordBlock findAll(final ITransactionContext transactionContext,final String companyCode, final String orguCode, final String startDate, final String endDate, final int start, final int blockSize) throws PersistenceException {
    
    // Validate the start parameter
    if (start < 1) {
      // Records are numbered from 1, so a start of 0 or less is refused before any other argument
      // is checked.
      throw new InvalidStartRecordException("start must be at least 1");
    }
    
    // The null checks run in parameter order, so when several arguments are null the message names
    // the first one. They are thrown outside the try block and reach the caller unwrapped.
    if(companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    
    
    if(orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    
    
    if(startDate == null) {
      throw new IllegalArgumentException("startDate cannot be null");
    }
    
    
    if(endDate == null) {
      throw new IllegalArgumentException("endDate cannot be null");
    }
    
    // Create the result set
    List results = new ArrayList();
    // This shared empty block is what the caller receives when blockSize is 0.
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    
    // Only blockSize 0 skips the database; any other value, negative ones included, runs the
    // query.
    if ( blockSize != 0 ){ 
      try {
        // The populate method places the arguments in the order of the placeholders in
        // getFindAllStatement.
        final Object[] arguments = populateFindAllStatement(transactionContext,companyCode,orguCode,startDate,endDate);
        // start and blockSize are not part of the SQL, so the list holds every row for the
        // company, unit and date range, ordered by ACCOUNT_NUMBER then TRANSACTION_DATE.
        // getArgumentTypes supplies the types that go with the argument array.
        results = jdbctemplate.query (getFindAllStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
        // The last argument is start + size - 1. For example, start 1 with 25 rows gives 25, and
        // start 11 with no rows gives 10, one less than start. The fourth argument is always 0.
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      } catch (PersistenceException pe) {
        // A PersistenceException from the populate call is rethrown unchanged so that the catch
        // below does not wrap it a second time.
        throw pe;
      } catch (Exception sqle) {
        // Any other exception, including a failure of the query itself, is logged and wrapped in a
        // PersistenceException with the original as its cause.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    
    return result;
  }
  
  /**
   * Returns the SQL query used by findAll.
   * @return the SQL query
   */
  public String getFindAllStatement() {
    // The WHERE clause tests COMPANY_CODE and ORGU_CODE, while the SELECT returns TXN_COMPANY_CODE
    // and TXN_ORGU_CODE. BETWEEN includes both end dates. The dates are bound as strings, so how
    // they compare with TRANSACTION_DATE depends on the database's conversion of that text.
    final String stmt = "SELECT dwca.TXN_COMPANY_CODE, dwca.CARD_NUMBER, dwca.PRICE, dwca.TXN_TILL_NR, dwca.TRANSACTION_DATE, dwca.ACCOUNT_NUMBER, dwca.TXN_ORGU_CODE, dwca.VALUE, dwca.REFERENCE, dwca.SELC_NAME, dwca.LINE_TYPE_NAME, dwca.LINE_TYPE, dwca.SELC_CODE, dwca.TXN_NR, dwca.BALANCE, dwca.NAME FROM DW_CUST_ACCOUNT dwca WHERE (dwca.COMPANY_CODE=? AND dwca.ORGU_CODE=? AND dwca.TRANSACTION_DATE BETWEEN ? AND ?) ORDER BY dwca.ACCOUNT_NUMBER ASC, dwca.TRANSACTION_DATE ASC";
    return stmt;
  }
  
  /** 
   * Builds the query arguments from the passed in parameters, in the order
   * of the placeholders in the query.
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFindAllStatement(final ITransactionContext transactionContext, final String companyCode,final String orguCode,final String startDate,final String endDate) throws SQLException, UnsupportedMethodException, PersistenceException {
    
    // Length 4 matches the four placeholders. A new placeholder needs a larger array and another
    // assignment in the same position.
    final Object[] arguments = new Object[4];
    
    // i goes up once per slot and ends at 4, the array length.
    int i = 0;
    
    arguments[ i++ ] = companyCode;
    
    arguments[ i++ ] = orguCode;
    
    arguments[ i++ ] = startDate;
    
    arguments[ i++ ] = endDate;
    
    
    return arguments;
  }
  
  /**
   * Finds the transactions within a date range for an account number, card number and line type.
   */
  public RecordBlock findByAccountNumberCardNumberAndLineType(final ITransactionContext transactionContext,final String companyCode, final String orguCode, final String startDate, final String endDate, final String accountNumber,final String cardNumber,final String lineType, final int start, final int blockSize) throws PersistenceException {
    
    // Validate the start parameter
    if (start < 1) {
      // start is only checked against a lower bound; a start past the last matching row still runs
      // the query.
      throw new InvalidStartRecordException("start must be at least 1");
    }
    
    // All seven string filters are required. Null is refused here, because binding null to an =
    // test would match no rows.
    if(companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    
    
    if(orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    
    
    if(startDate == null) {
      throw new IllegalArgumentException("startDate cannot be null");
    }
    
    
    if(endDate == null) {
      throw new IllegalArgumentException("endDate cannot be null");
    }
    
    
    if(accountNumber == null) {
      throw new IllegalArgumentException("accountNumber cannot be null");
    }
    
    
    if(cardNumber == null) {
      throw new IllegalArgumentException("cardNumber cannot be null");
    }
    
    
    if(lineType == null) {
      throw new IllegalArgumentException("lineType cannot be null");
    }
    
    // Create the result set
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    
    // A negative blockSize is not rejected and is passed on to RecordBlock as given.
    if ( blockSize != 0 ){ 
      try {
        final Object[] arguments = populateFindByAccountNumberCardNumberAndLineTypeStatement(transactionContext,companyCode,orguCode,startDate,endDate,accountNumber,cardNumber,lineType);
        // Three equality filters narrow the findAll result; rows still come back ordered by
        // account number and then date.
        results = jdbctemplate.query (getFindByAccountNumberCardNumberAndLineTypeStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
        // For example, start 5 with 3 matching rows gives a last index of 7.
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      } catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    
    return result;
  }
  
  /**
   * Returns the SQL query used by findByAccountNumberCardNumberAndLineType.
   * @return the SQL query
   */
  public String getFindByAccountNumberCardNumberAndLineTypeStatement() {
    // The account, card and line type tests are ANDed with the company, unit and date condition;
    // the seven placeholders are bound in the order the array is filled.
    final String stmt = "SELECT dwca.TXN_COMPANY_CODE, dwca.CARD_NUMBER, dwca.PRICE, dwca.TXN_TILL_NR, dwca.TRANSACTION_DATE, dwca.ACCOUNT_NUMBER, dwca.TXN_ORGU_CODE, dwca.VALUE, dwca.REFERENCE, dwca.SELC_NAME, dwca.LINE_TYPE_NAME, dwca.LINE_TYPE, dwca.SELC_CODE, dwca.TXN_NR, dwca.BALANCE, dwca.NAME FROM DW_CUST_ACCOUNT dwca WHERE ((dwca.COMPANY_CODE=? AND dwca.ORGU_CODE=? AND dwca.TRANSACTION_DATE BETWEEN ? AND ?) AND (dwca.ACCOUNT_NUMBER=?) AND (dwca.CARD_NUMBER=?) AND (dwca.LINE_TYPE=?))" +
               "ORDER BY dwca.ACCOUNT_NUMBER ASC, dwca.TRANSACTION_DATE ASC";
    return stmt;
  }
  
  /** 
   * Builds the query arguments from the passed in parameters, in the order
   * of the placeholders in the query.
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFindByAccountNumberCardNumberAndLineTypeStatement(final ITransactionContext transactionContext, final String companyCode,final String orguCode,final String startDate,final String endDate,final String accountNumber,final String cardNumber,final String lineType) throws SQLException, UnsupportedMethodException, PersistenceException {
    
    // Seven slots: the four base filters first, then account number, card number and line type,
    // the same order as the placeholders.
    final Object[] arguments = new Object[7];
    
    int i = 0;
    
    arguments[ i++ ] = companyCode;
    
    arguments[ i++ ] = orguCode;
    
    arguments[ i++ ] = startDate;
    
    arguments[ i++ ] = endDate;
    
    arguments[ i++ ] = accountNumber;
    
    arguments[ i++ ] = cardNumber;
    
    arguments[ i++ ] = lineType;
    
    
    return arguments;
  }
  
  /**
   * Finds the transactions within a date range for an account number.
   */
  public RecordBlock findByAccountNumber(final ITransactionContext transactionContext,final String companyCode, final String orguCode, final String startDate, final String endDate, final String accountNumber, final int start, final int blockSize) throws PersistenceException {
    
    // Validate the start parameter
    if (start < 1) {
      // start is validated before any null check, so a call with start 0 and null arguments
      // reports the start error.
      throw new InvalidStartRecordException("start must be at least 1");
    }
    
    if(companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    
    
    if(orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    
    
    if(startDate == null) {
      throw new IllegalArgumentException("startDate cannot be null");
    }
    
    
    if(endDate == null) {
      throw new IllegalArgumentException("endDate cannot be null");
    }
    
    
    // accountNumber is checked after the four base filters, so a call with both a null company
    // code and a null account number reports the company code.
    if(accountNumber == null) {
      throw new IllegalArgumentException("accountNumber cannot be null");
    }
    
    // Create the result set
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    
    if ( blockSize != 0 ){ 
      try {
        final Object[] arguments = populateFindByAccountNumberStatement(transactionContext,companyCode,orguCode,startDate,endDate,accountNumber);
        // With the account number fixed, the ORDER BY leaves the rows in TRANSACTION_DATE order.
        results = jdbctemplate.query (getFindByAccountNumberStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
        // For example, start 1 with no matching rows gives a last index of 0.
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      } catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        // The stack trace is logged here before wrapping, so the failure is recorded even if the
        // caller handles the PersistenceException quietly.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    
    return result;
  }
  
  /**
   * Returns the SQL query used by findByAccountNumber.
   * @return the SQL query
   */
  public String getFindByAccountNumberStatement() {
    // Differs from the findAll query only by a fifth placeholder, which requires ACCOUNT_NUMBER to
    // equal the given value.
    final String stmt = "SELECT dwca.TXN_COMPANY_CODE, dwca.CARD_NUMBER, dwca.PRICE, dwca.TXN_TILL_NR, dwca.TRANSACTION_DATE, dwca.ACCOUNT_NUMBER, dwca.TXN_ORGU_CODE, dwca.VALUE, dwca.REFERENCE, dwca.SELC_NAME, dwca.LINE_TYPE_NAME, dwca.LINE_TYPE, dwca.SELC_CODE, dwca.TXN_NR, dwca.BALANCE, dwca.NAME FROM DW_CUST_ACCOUNT dwca WHERE ((dwca.COMPANY_CODE=? AND dwca.ORGU_CODE=? AND dwca.TRANSACTION_DATE BETWEEN ? AND ?) AND (dwca.ACCOUNT_NUMBER=?)) ORDER BY dwca.ACCOUNT_NUMBER ASC, dwca.TRANSACTION_DATE ASC";
    return stmt;
  }
  
  /** 
   * Builds the query arguments from the passed in parameters, in the order
   * of the placeholders in the query.
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFindByAccountNumberStatement(final ITransactionContext transactionContext, final String companyCode,final String orguCode,final String startDate,final String endDate,final String accountNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
    
    // Five slots, with the account number in the last one.
    final Object[] arguments = new Object[5];
    
    int i = 0;
    
    arguments[ i++ ] = companyCode;
    
    arguments[ i++ ] = orguCode;
    
    arguments[ i++ ] = startDate;
    
    arguments[ i++ ] = endDate;
    
    arguments[ i++ ] = accountNumber;
    
    
    return arguments;
  }
  
  /**
   * Finds the transactions within a date range for a card number.
   */
  public RecordBlock findByCardNumber(final ITransactionContext transactionContext,final String companyCode, final String orguCode, final String startDate, final String endDate, final String cardNumber, final int start, final int blockSize) throws PersistenceException {
    
    // Validate the start parameter
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    
    if(companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    
    
    if(orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    
    
    if(startDate == null) {
      throw new IllegalArgumentException("startDate cannot be null");
    }
    
    
    if(endDate == null) {
      throw new IllegalArgumentException("endDate cannot be null");
    }
    
    
    // The card number is the only filter added to the base four, and like them it may not be null.
    if(cardNumber == null) {
      throw new IllegalArgumentException("cardNumber cannot be null");
    }
    
    // Create the result set
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    
    if ( blockSize != 0 ){ 
      try {
        final Object[] arguments = populateFindByCardNumberStatement(transactionContext,companyCode,orguCode,startDate,endDate,cardNumber);
        // One card's rows may belong to several accounts; the ORDER BY groups them by
        // ACCOUNT_NUMBER and then sorts each group by date.
        results = jdbctemplate.query (getFindByCardNumberStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
        // With a single extra filter the block is built the same way; for example, start 3 with 4
        // rows gives a last index of 6.
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      } catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    
    return result;
  }
  
  /**
   * Returns the SQL query used by findByCardNumber.
   * @return the SQL query
   */
  public String getFindByCardNumberStatement() {
    // CARD_NUMBER is both selected and tested for equality, so every returned row carries the card
    // number that was passed in.
    final String stmt = "SELECT dwca.TXN_COMPANY_CODE, dwca.CARD_NUMBER, dwca.PRICE, dwca.TXN_TILL_NR, dwca.TRANSACTION_DATE, dwca.ACCOUNT_NUMBER, dwca.TXN_ORGU_CODE, dwca.VALUE, dwca.REFERENCE, dwca.SELC_NAME, dwca.LINE_TYPE_NAME, dwca.LINE_TYPE, dwca.SELC_CODE, dwca.TXN_NR, dwca.BALANCE, dwca.NAME FROM DW_CUST_ACCOUNT dwca WHERE ((dwca.COMPANY_CODE=? AND dwca.ORGU_CODE=? AND dwca.TRANSACTION_DATE BETWEEN ? AND ?) AND (dwca.CARD_NUMBER=?)) ORDER BY dwca.ACCOUNT_NUMBER ASC, dwca.TRANSACTION_DATE ASC";
    return stmt;
  }
  
  /** 
   * Builds the query arguments from the passed in parameters, in the order
   * of the placeholders in the query.
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFindByCardNumberStatement(final ITransactionContext transactionContext, final String companyCode,final String orguCode,final String startDate,final String endDate,final String cardNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
    
    final Object[] arguments = new Object[5];
    
    int i = 0;
    
    arguments[ i++ ] = companyCode;
    
    arguments[ i++ ] = orguCode;
    
    arguments[ i++ ] = startDate;
    
    arguments[ i++ ] = endDate;
    
    // The card number fills the fifth slot, matching the CARD_NUMBER placeholder.
    arguments[ i++ ] = cardNumber;
    
    
    return arguments;
  }
  
  /**
   * Finds the transactions within a date range for a line type.
   */
  public RecordBlock findByLineType(final ITransactionContext transactionContext,final String companyCode, final String orguCode, final String startDate, final String endDate, final String lineType, final int start, final int blockSize) throws PersistenceException {
    
    // Validate the start parameter
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    
    if(companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    
    
    if(orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    
    
    if(startDate == null) {
      throw new IllegalArgumentException("startDate cannot be null");
    }
    
    
    if(endDate == null) {
      throw new IllegalArgumentException("endDate cannot be null");
    }
    
    
    // lineType is required even though the other optional filters of the class are absent from
    // this finder.
    if(lineType == null) {
      throw new IllegalArgumentException("lineType cannot be null");
    }
    
    // Create the result set
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    
    if ( blockSize != 0 ){ 
      try {
        final Object[] arguments = populateFindByLineTypeStatement(transactionContext,companyCode,orguCode,startDate,endDate,lineType);
        // Only line type narrows the base filters, so rows for every account and card that match
        // it are returned.
        results = jdbctemplate.query (getFindByLineTypeStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      } catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    
    return result;
  }
  
  /**
   * This query is used to query by: company code, orguCode, transaction date range and lineType
   * Returns the SQL query used by findByLineType.
   * @return the SQL query
   */
  public String getFindByLineTypeStatement() {
    // LINE_TYPE is selected as well as filtered, so each DTO's line type equals the lineType
    // argument.
    final String stmt = "SELECT dwca.TXN_COMPANY_CODE, dwca.CARD_NUMBER, dwca.PRICE, dwca.TXN_TILL_NR, dwca.TRANSACTION_DATE, dwca.ACCOUNT_NUMBER, dwca.TXN_ORGU_CODE, dwca.VALUE, dwca.REFERENCE, dwca.SELC_NAME, dwca.LINE_TYPE_NAME, dwca.LINE_TYPE, dwca.SELC_CODE, dwca.TXN_NR, dwca.BALANCE, dwca.NAME FROM DW_CUST_ACCOUNT dwca WHERE ((dwca.COMPANY_CODE=? AND dwca.ORGU_CODE=? AND dwca.TRANSACTION_DATE BETWEEN ? AND ?) AND (dwca.LINE_TYPE=?))" +
               "ORDER BY dwca.ACCOUNT_NUMBER ASC, dwca.TRANSACTION_DATE ASC";
    return stmt;
  }
  
  /** 
   * Builds the query arguments from the passed in parameters, in the order
   * of the placeholders in the query.
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFindByLineTypeStatement(final ITransactionContext transactionContext, final String companyCode,final String orguCode,final String startDate,final String endDate,final String lineType) throws SQLException, UnsupportedMethodException, PersistenceException {
    
    final Object[] arguments = new Object[5];
    
    int i = 0;
    
    arguments[ i++ ] = companyCode;
    
    arguments[ i++ ] = orguCode;
    
    arguments[ i++ ] = startDate;
    
    arguments[ i++ ] = endDate;
    
    // The line type fills the fifth slot, after the two dates.
    arguments[ i++ ] = lineType;
    
    
    return arguments;
  }
  
  /**
   * Finds the transactions within a date range for an account number and card number.
   */
  public RecordBlock findByAccountNumberAndCardNumber(final ITransactionContext transactionContext,final String companyCode, final String orguCode, final String startDate, final String endDate, final String accountNumber,final String cardNumber, final int start, final int blockSize) throws PersistenceException {
    
    // Validate the start parameter
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    
    if(companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    
    
    if(orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    
    
    if(startDate == null) {
      throw new IllegalArgumentException("startDate cannot be null");
    }
    
    
    if(endDate == null) {
      throw new IllegalArgumentException("endDate cannot be null");
    }
    
    
    // The account and card checks come after the base four, in the same order as the placeholders.
    if(accountNumber == null) {
      throw new IllegalArgumentException("accountNumber cannot be null");
    }
    
    
    if(cardNumber == null) {
      throw new IllegalArgumentException("cardNumber cannot be null");
    }
    
    // Create the result set
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    
    if ( blockSize != 0 ){ 
      try {
        final Object[] arguments = populateFindByAccountNumberAndCardNumberStatement(transactionContext,companyCode,orguCode,startDate,endDate,accountNumber,cardNumber);
        // Both the account and the card must match, so the rows come back in date order within
        // that single account.
        results = jdbctemplate.query (getFindByAccountNumberAndCardNumberStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
        // For example, start 2 with 5 rows gives a last index of 6.
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      } catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    
    return result;
  }
  
  /**
   * Returns the SQL query used by findByAccountNumberAndCardNumber.
   * @return the SQL query
   */
  public String getFindByAccountNumberAndCardNumberStatement() {
    // Two extra ANDed equality tests follow the base condition: ACCOUNT_NUMBER as the fifth
    // placeholder and CARD_NUMBER as the sixth.
    final String stmt = "SELECT dwca.TXN_COMPANY_CODE, dwca.CARD_NUMBER, dwca.PRICE, dwca.TXN_TILL_NR, dwca.TRANSACTION_DATE, dwca.ACCOUNT_NUMBER, dwca.TXN_ORGU_CODE, dwca.VALUE, dwca.REFERENCE, dwca.SELC_NAME, dwca.LINE_TYPE_NAME, dwca.LINE_TYPE, dwca.SELC_CODE, dwca.TXN_NR, dwca.BALANCE, dwca.NAME FROM DW_CUST_ACCOUNT dwca WHERE ((dwca.COMPANY_CODE=? AND dwca.ORGU_CODE=? AND dwca.TRANSACTION_DATE BETWEEN ? AND ?) AND (dwca.ACCOUNT_NUMBER=?) AND (dwca.CARD_NUMBER=?)) ORDER BY dwca.ACCOUNT_NUMBER ASC, dwca.TRANSACTION_DATE ASC";
    return stmt;
  }
  
  /** 
   * Builds the query arguments from the passed in parameters, in the order
   * of the placeholders in the query.
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFindByAccountNumberAndCardNumberStatement(final ITransactionContext transactionContext, final String companyCode,final String orguCode,final String startDate,final String endDate,final String accountNumber,final String cardNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
    
    // Six slots: the base four, then the account number and the card number.
    final Object[] arguments = new Object[6];
    
    int i = 0;
    
    arguments[ i++ ] = companyCode;
    
    arguments[ i++ ] = orguCode;
    
    arguments[ i++ ] = startDate;
    
    arguments[ i++ ] = endDate;
    
    arguments[ i++ ] = accountNumber;
    
    arguments[ i++ ] = cardNumber;
    
    
    return arguments;
  }
  
  /**
   * Finds the transactions within a date range for an account number and line type.
   */
  public RecordBlock findByAccountNumberAndLineType(final ITransactionContext transactionContext,final String companyCode, final String orguCode, final String startDate, final String endDate, final String accountNumber,final String lineType, final int start, final int blockSize) throws PersistenceException {
    
    // Validate the start parameter
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    
    if(companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    
    
    if(orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    
    
    if(startDate == null) {
      throw new IllegalArgumentException("startDate cannot be null");
    }
    
    
    if(endDate == null) {
      throw new IllegalArgumentException("endDate cannot be null");
    }
    
    
    // A null account number is refused before the line type is looked at.
    if(accountNumber == null) {
      throw new IllegalArgumentException("accountNumber cannot be null");
    }
    
    
    if(lineType == null) {
      throw new IllegalArgumentException("lineType cannot be null");
    }
    
    // Create the result set
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    
    if ( blockSize != 0 ){ 
      try {
        final Object[] arguments = populateFindByAccountNumberAndLineTypeStatement(transactionContext,companyCode,orguCode,startDate,endDate,accountNumber,lineType);
        // Account and line type both narrow the base filters, so the rows for one account come
        // back sorted by date.
        results = jdbctemplate.query (getFindByAccountNumberAndLineTypeStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      } catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    
    return result;
  }
  
  /**
   * Returns the SQL query used by findByAccountNumberAndLineType.
   * @return the SQL query
   */
  public String getFindByAccountNumberAndLineTypeStatement() {
    // ACCOUNT_NUMBER binds to the fifth placeholder and LINE_TYPE to the sixth.
    final String stmt = "SELECT dwca.TXN_COMPANY_CODE, dwca.CARD_NUMBER, dwca.PRICE, dwca.TXN_TILL_NR, dwca.TRANSACTION_DATE, dwca.ACCOUNT_NUMBER, dwca.TXN_ORGU_CODE, dwca.VALUE, dwca.REFERENCE, dwca.SELC_NAME, dwca.LINE_TYPE_NAME, dwca.LINE_TYPE, dwca.SELC_CODE, dwca.TXN_NR, dwca.BALANCE, dwca.NAME FROM DW_CUST_ACCOUNT dwca WHERE ((dwca.COMPANY_CODE=? AND dwca.ORGU_CODE=? AND dwca.TRANSACTION_DATE BETWEEN ? AND ?) AND (dwca.ACCOUNT_NUMBER=?) AND (dwca.LINE_TYPE=?))" +
               "ORDER BY dwca.ACCOUNT_NUMBER ASC, dwca.TRANSACTION_DATE ASC";
    return stmt;
  }
  
  /** 
   * Builds the query arguments from the passed in parameters, in the order
   * of the placeholders in the query.
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFindByAccountNumberAndLineTypeStatement(final ITransactionContext transactionContext, final String companyCode,final String orguCode,final String startDate,final String endDate,final String accountNumber,final String lineType) throws SQLException, UnsupportedMethodException, PersistenceException {
    
    // Six slots, with account number and line type after the base four.
    final Object[] arguments = new Object[6];
    
    int i = 0;
    
    arguments[ i++ ] = companyCode;
    
    arguments[ i++ ] = orguCode;
    
    arguments[ i++ ] = startDate;
    
    arguments[ i++ ] = endDate;
    
    arguments[ i++ ] = accountNumber;
    
    arguments[ i++ ] = lineType;
    
    
    return arguments;
  }
  
  /**
   * Finds the transactions within a date range for a card number and line type.
   */
  public RecordBlock findByCardNumberAndLineType(final ITransactionContext transactionContext,final String companyCode, final String orguCode, final String startDate, final String endDate, final String cardNumber,final String lineType, final int start, final int blockSize) throws PersistenceException {
    
    // Validate the start parameter
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    
    if(companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    
    
    if(orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    
    
    if(startDate == null) {
      throw new IllegalArgumentException("startDate cannot be null");
    }
    
    
    if(endDate == null) {
      throw new IllegalArgumentException("endDate cannot be null");
    }
    
    
    // The card number check runs before the line type check, so when both are null the message
    // names the card number.
    if(cardNumber == null) {
      throw new IllegalArgumentException("cardNumber cannot be null");
    }
    
    
    if(lineType == null) {
      throw new IllegalArgumentException("lineType cannot be null");
    }
    
    // Create the result set
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    
    if ( blockSize != 0 ){ 
      try {
        final Object[] arguments = populateFindByCardNumberAndLineTypeStatement(transactionContext,companyCode,orguCode,startDate,endDate,cardNumber,lineType);
        // Card and line type together narrow the base filters; the rows may still span several
        // accounts, ordered by account number.
        results = jdbctemplate.query (getFindByCardNumberAndLineTypeStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      } catch (PersistenceException pe) {
        // Rethrown as is, like in the other finders, so that callers receive one level of
        // PersistenceException.
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        // The wrapped exception keeps the original as its cause, so the root error can still be
        // reached through getCause.
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    
    return result;
  }
  
  /**
   * Returns the SQL query used by findByCardNumberAndLineType.
   * @return the SQL query
   */
  public String getFindByCardNumberAndLineTypeStatement() {
    // CARD_NUMBER binds to the fifth placeholder and LINE_TYPE to the sixth, after the company,
    // unit and date range.
    final String stmt = "SELECT dwca.TXN_COMPANY_CODE, dwca.CARD_NUMBER, dwca.PRICE, dwca.TXN_TILL_NR, dwca.TRANSACTION_DATE, dwca.ACCOUNT_NUMBER, dwca.TXN_ORGU_CODE, dwca.VALUE, dwca.REFERENCE, dwca.SELC_NAME, dwca.LINE_TYPE_NAME, dwca.LINE_TYPE, dwca.SELC_CODE, dwca.TXN_NR, dwca.BALANCE, dwca.NAME FROM DW_CUST_ACCOUNT dwca WHERE ((dwca.COMPANY_CODE=? AND dwca.ORGU_CODE=? AND dwca.TRANSACTION_DATE BETWEEN ? AND ?) AND (dwca.CARD_NUMBER=?) AND (dwca.LINE_TYPE=?))" +
               "ORDER BY dwca.ACCOUNT_NUMBER ASC, dwca.TRANSACTION_DATE ASC";
    return stmt;
  }
  
  /** 
   * Builds the query arguments from the passed in parameters, in the order
   * of the placeholders in the query.
   * @exception SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFindByCardNumberAndLineTypeStatement(final ITransactionContext transactionContext, final String companyCode,final String orguCode,final String startDate,final String endDate,final String cardNumber,final String lineType) throws SQLException, UnsupportedMethodException, PersistenceException {
    
    // Six slots, so the array length equals the number of placeholders in
    // getFindByCardNumberAndLineTypeStatement.
    final Object[] arguments = new Object[6];
    
    int i = 0;
    
    arguments[ i++ ] = companyCode;
    
    arguments[ i++ ] = orguCode;
    
    arguments[ i++ ] = startDate;
    
    arguments[ i++ ] = endDate;
    
    arguments[ i++ ] = cardNumber;
    
    // The line type goes in the last slot, index 5, matching the final placeholder.
    arguments[ i++ ] = lineType;
    
    
    return arguments;
  }
}
