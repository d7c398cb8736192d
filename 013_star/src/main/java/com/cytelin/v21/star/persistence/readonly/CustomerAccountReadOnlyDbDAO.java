package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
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
 * The DB-specific ICustomerAccountReadOnlyDAO implementation
 */
public class CustomerAccountReadOnlyDbDAO extends BaseDbDAO implements ICustomerAccountReadOnlyDAO {

  /**
   * Template method that provides the schema version that this DAO works with.
   */
  public String getRequiredSchemaVersion() {
    return "3.40.20";
  }

  /**
   * Gets the XML representation of the DTO as a <table> element.
   * 
   * @param dto the DTO
   * @exception UnsupportedMethodException if the DAO cannot provide this function
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
    // Any other DTO type fails here with ClassCastException.
    CustomerAccountReadOnlyDTO customerAccountReadOnlyDTO = (CustomerAccountReadOnlyDTO)dto;
    StringBuffer buffer = new StringBuffer();
    // The table name is CUSTOMER_ACCOUNT even though CUST_NAME is read from CUSTOMER.
    buffer.append("  <table name='CUSTOMER_ACCOUNT' action='").append(dto.getAction()).append("'>\n");
    Object o = null;
    o = customerAccountReadOnlyDTO.getPrimaryKey();
    // Null fields produce no element at all. Keys are appended through toString; String fields
    // pass through formatXML first.
    if(o != null) {
      buffer.append("    <CUAC_ID>").append(o).append("</CUAC_ID>\n");
    }
    o = customerAccountReadOnlyDTO.getOldPrimaryKey();
    if(o != null) {
      buffer.append("    <CUAC_ID_OLD>").append(o).append("</CUAC_ID_OLD>\n");
    }
    o = formatXML(customerAccountReadOnlyDTO.getAccountNumber());
    if(o != null) {
      buffer.append("    <CUAC_ACC_NUMBER>").append(o).append("</CUAC_ACC_NUMBER>\n");
    }
    o = formatXML(customerAccountReadOnlyDTO.getOldAccountNumber());
    if(o != null) {
      buffer.append("    <CUAC_ACC_NUMBER_OLD>").append(o).append("</CUAC_ACC_NUMBER_OLD>\n");
    }
    o = customerAccountReadOnlyDTO.getAccountStatus();
    if(o != null) {
      buffer.append("    <VALC_ID_ACC_STATUS>").append(o).append("</VALC_ID_ACC_STATUS>\n");
    }
    o = customerAccountReadOnlyDTO.getOldAccountStatus();
    if(o != null) {
      buffer.append("    <VALC_ID_ACC_STATUS_OLD>").append(o).append("</VALC_ID_ACC_STATUS_OLD>\n");
    }
    o = formatXML(customerAccountReadOnlyDTO.getAccountName());
    if(o != null) {
      buffer.append("    <CUST_NAME>").append(o).append("</CUST_NAME>\n");
    }
    o = formatXML(customerAccountReadOnlyDTO.getOldAccountName());
    if(o != null) {
      buffer.append("    <CUST_NAME_OLD>").append(o).append("</CUST_NAME_OLD>\n");
    }
    buffer.append("  </table>\n");
    return buffer.toString();
  }

  /**
   * Creates an instance RowMapper to map the ResultSet
   *
   * @return a RowMapper implementation that can map the results and create a CustomerAccountReadOnlyDTO
   *
   * @throws java.sql.SQLException when something occurs trying to map the row
   * @throws com.cytelin.v21.star.framework.persistence.PersistenceException when Persistence fails
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    return new ResultMapper();
  }

  /**
   * Simple implementation of the RowMapper interface to map each row of the ResultSet to a
   * CustomerAccountReadOnlyDTO.  It delegates the heavy lifting to CustomerAccountReadOnlyDbDAO.
   */
  protected static final class ResultMapper implements RowMapper {

    /**
     * Maps the resultSet to a single CustomerAccountReadOnlyDTO
     *
     * @param resultSet the result set
     * @param rowNum    the row number
     * @return the newly created CustomerAccountReadOnlyDTO
     * @throws java.sql.SQLException when an error occurs trying to map the row
     */
    public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
      try {
        return createDTO(resultSet);
      } catch (PersistenceException e) {
        // Only the message is carried over; the PersistenceException is not chained as the cause.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }


  }

  /**
   * A simple way to handle creation of null primary keys
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
    // A NULL column gives a null key rather than a key wrapping null.
    if (bd == null) {
      return null;
    } else {
      return new SimplePrimaryKey(bd);
    }
  }

  /**
   * Creates an instance of the DTO storing the current record from the Resultset.
   *
   * @param rs the result set pointing that the current row of data from which values are retrieved
   * @return the created DTO
   * @throws java.sql.SQLException an error occurs when trying to get data from the result set
   * @throws com.cytelin.v21.star.framework.persistence.PersistenceException a persistence error occurs
   */
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
    // Column positions must follow the SELECT order: CUAC_ID, CUAC_ACC_NUMBER, VALC_ID_ACC_STATUS,
    // CUST_NAME.
    int index = 1;
    CustomerAccountReadOnlyDTO customerAccountReadOnlyDTO = CustomerAccountReadOnlyDTOHome.create();
    customerAccountReadOnlyDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    // Each old value is copied from the value just read, so a freshly loaded DTO has old equal to
    // current.
    customerAccountReadOnlyDTO.setOldPrimaryKey(customerAccountReadOnlyDTO.getPrimaryKey());
    customerAccountReadOnlyDTO.setAccountNumber(rs.getString(index++));
    customerAccountReadOnlyDTO.setOldAccountNumber(customerAccountReadOnlyDTO.getAccountNumber());
    customerAccountReadOnlyDTO.setAccountStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
    customerAccountReadOnlyDTO.setOldAccountStatus(customerAccountReadOnlyDTO.getAccountStatus());
    customerAccountReadOnlyDTO.setAccountName(rs.getString(index++));
    customerAccountReadOnlyDTO.setOldAccountName(customerAccountReadOnlyDTO.getAccountName());

    // Runs after every setter, so it is the last change applied to the new DTO.
    customerAccountReadOnlyDTO.setLoaded();
    customerAccountReadOnlyDTO.setPersisted();
    return customerAccountReadOnlyDTO;
  }



  /**
   * @param start the first record to return starting at 1
   * @param blockSize the max number of records to return
   * @return RecordBlock
   * @exception PersistenceException
   */
  public RecordBlock searchByAccountNumberOrName(ITransactionContext transactionContext, String accountNumber, int accountNumberSearchType, String accountName, int accountNameSearchType, int start, int blockSize) throws PersistenceException {
    // Checked before the null checks, so a bad start is reported even when other arguments are
    // also bad.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }

    if (accountNumber == null) {
      throw new IllegalArgumentException("accountNumber cannot be null");
    }

    if (accountName == null) {
      throw new IllegalArgumentException("accountName cannot be null");
    }

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A blockSize of 0 returns EMPTY_BLOCK without querying; any other value, including a negative
    // one, runs the query.
    if (blockSize != 0) {
      try {
        Object[] params = populateSearchByAccountNumberOrNameStatement(transactionContext, accountNumber, accountNumberSearchType, accountName, accountNameSearchType);
        list = jdbctemplate.query(getSearchByAccountNumberOrNameStatement(), params, getArgumentTypes(params), createRowMapper());
        // The end index is start plus the row count minus one: start 1 with 10 rows gives 10, and
        // start 1 with no rows gives 0.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        // PersistenceException passes through unchanged; any other exception is logged and
        // wrapped.
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  /**
   * Returns the statement body for searchByAccountNumberOrName
   */
  public String getSearchByAccountNumberOrNameStatement() {
    // The first placeholder takes the account number pattern and the second the name pattern. A
    // row matches if either matches, case-insensitively. Results are sorted by account number.
    String s = "SELECT cuac.CUAC_ID,cuac.CUAC_ACC_NUMBER,cuac.VALC_ID_ACC_STATUS,cust.CUST_NAME FROM CUSTOMER_ACCOUNT cuac, CUSTOMER cust WHERE cuac.CUST_ID = cust.CUST_ID  AND (UPPER(cuac.CUAC_ACC_NUMBER) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(cust.CUST_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) ORDER BY cuac.CUAC_ACC_NUMBER ASC";
    return s;
  }

  /**
   * Populates the prepared statement for searchByAccountNumberOrName
   * @param transactionContext ITransactionContext
   * @param accountNumber String
   * @param accountNumberSearchType (0=exact, 1=starts with, 2=ends with, 3=contains)
   * @param accountName String
   * @param accountNameSearchType (0=exact, 1=starts with, 2=ends with, 3=contains)
   * @throws SQLException
   * @throws UnsupportedMethodException
   * @throws PersistenceException
   * @throws UnknownSearchTypeException
   */
  public Object[] populateSearchByAccountNumberOrNameStatement(ITransactionContext transactionContext, String accountNumber, int accountNumberSearchType, String accountName, int accountNameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
    // Parameter order must match the placeholder order in getSearchByAccountNumberOrNameStatement.
    Object[] params = new Object[2];
    int i = 0;
    // Search types add LIKE wildcards, so "AB" becomes "AB%", "%AB" or "%AB%". Type 0 adds none,
    // but % and _ in the input still act as wildcards. An empty string with type 3 gives "%%",
    // which matches every non-null value. Because of the OR, that returns every row.
    switch (accountNumberSearchType) {
      case 0: // EXACT
        break;
      case 1: // STARTS WITH
        accountNumber = accountNumber + '%';
        break;
      case 2: // ENDS WITH
        accountNumber = '%' + accountNumber;
        break;
      case 3: // CONTAINS
        accountNumber = '%' + accountNumber + '%';
        break;
      default:
        // An unknown type aborts before any parameter is used.
        throw new UnknownSearchTypeException("Unknown search type: accountNumberSearchType=" + accountNumberSearchType);
    }
    params[i++] = accountNumber;
    switch (accountNameSearchType) {
      case 0: // EXACT
        break;
      case 1: // STARTS WITH
        accountName = accountName + '%';
        break;
      case 2: // ENDS WITH
        accountName = '%' + accountName;
        break;
      case 3: // CONTAINS
        accountName = '%' + accountName + '%';
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: accountNameSearchType=" + accountNameSearchType);
    }
    params[i++] = accountName;
    return params;
  }

}
