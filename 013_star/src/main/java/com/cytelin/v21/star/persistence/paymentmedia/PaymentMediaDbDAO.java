package com.cytelin.v21.star.persistence.paymentmedia;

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
 ***************************************************************************************
 * Persistence code to push and pull the data backwards and forwards from the
 * database.
 * This class represent an implementation specific version of the DAO.
 *
 ***************************************************************************************
**/
public class PaymentMediaDbDAO extends BaseDbDAO implements IPaymentMediaDAO {

  /**
   * Returns the version of the Data Model for this particular implementation of the DAO.
   * This is the minimum version of the Data Model required to run this implementation
   *
   * @return String containing the version of the DAO.
   **/
  public String getRequiredSchemaVersion() {
    // This is the minimum data model version these statements need. Raise it when a statement
    // starts using a table or column that only a later model provides.
    return "3.35.0";
  }

  /**
   * Returns a marshalled version of data that has been created or updated
   * on the dto passed in.
   *
   * @param dto the PaymentMediaDTO to extract all the data from for the XML change digest.
   * @return a String containing the XML version of the data from the DTO.
   **/
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

    // A DTO of any other type fails here with ClassCastException.
    PaymentMediaDTO paymentMediaDTO = (PaymentMediaDTO)dto;

    StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='PAYMENT_MEDIA' action='").append(dto.getAction()).append("'>\n");

        // Object-valued fields are written only when not null. The primitive fields MEDT_CONST,
        // PAYM_ALWAYS_EURO and PAYM_BS_MEDIANR are always written. Only string fields go through
        // formatXML; keys are appended in their own string form. The media type name and the
        // currency code and name are left out because they are not PAYMENT_MEDIA columns.
        Object str = null;
        str = formatXML(paymentMediaDTO.getName());
        if (str != null){
           buffer.append("    <PAYM_NAME>").append(str).append("</PAYM_NAME>\n");
        }
        str = formatXML(paymentMediaDTO.getOldName());
        if (str != null){
           buffer.append("    <PAYM_NAME_OLD>").append(str).append("</PAYM_NAME_OLD>\n");
        }

        str = paymentMediaDTO.getPrimaryKey();
        if (str != null){
           buffer.append("    <PAYM_ID>").append(str).append("</PAYM_ID>\n");
        }
        str = paymentMediaDTO.getOldPrimaryKey();
        if (str != null){
           buffer.append("    <PAYM_ID_OLD>").append(str).append("</PAYM_ID_OLD>\n");
        }

        str = paymentMediaDTO.getMediaTypeId();
        if (str != null){
           buffer.append("    <MEDT_ID>").append(str).append("</MEDT_ID>\n");
        }
        str = paymentMediaDTO.getOldMediaTypeId();
        if (str != null){
           buffer.append("    <MEDT_ID_OLD>").append(str).append("</MEDT_ID_OLD>\n");
        }

        buffer.append("    <MEDT_CONST>").append(paymentMediaDTO.getMedtConst()).append("</MEDT_CONST>\n");
        buffer.append("    <MEDT_CONST_OLD>").append(paymentMediaDTO.getOldMedtConst()).append("</MEDT_CONST_OLD>\n");

        str = paymentMediaDTO.getCurrencyId();
        if (str != null){
           buffer.append("    <LEGT_ID>").append(str).append("</LEGT_ID>\n");
        }
        str = paymentMediaDTO.getOldCurrencyId();
        if (str != null){
           buffer.append("    <LEGT_ID_OLD>").append(str).append("</LEGT_ID_OLD>\n");
        }

        str = formatXML(paymentMediaDTO.getClassName());
        if (str != null){
           buffer.append("    <PAYM_CLASS_NAME>").append(str).append("</PAYM_CLASS_NAME>\n");
        }
        str = formatXML(paymentMediaDTO.getOldClassName());
        if (str != null){
           buffer.append("    <PAYM_CLASS_NAME_OLD>").append(str).append("</PAYM_CLASS_NAME_OLD>\n");
        }

        // The flag is written as 1 or 0, the same encoding that createDTO reads back.
        buffer.append("    <PAYM_ALWAYS_EURO>").append((paymentMediaDTO.getAlwaysEuro() == true ? 1 : 0)).append("</PAYM_ALWAYS_EURO>\n");
        buffer.append("    <PAYM_ALWAYS_EURO_OLD>").append((paymentMediaDTO.getOldAlwaysEuro() == true ? 1 : 0)).append("</PAYM_ALWAYS_EURO_OLD>\n");

        buffer.append("    <PAYM_BS_MEDIANR>").append(paymentMediaDTO.getBeanstoreMediaNr()).append("</PAYM_BS_MEDIANR>\n");
        buffer.append("    <PAYM_BS_MEDIANR_OLD>").append(paymentMediaDTO.getOldBeanstoreMediaNr()).append("</PAYM_BS_MEDIANR_OLD>\n");

        str = paymentMediaDTO.getLCount();
        if (str != null){
           buffer.append("    <LCOUNT>").append(str).append("</LCOUNT>\n");
        }
        str = paymentMediaDTO.getOldLCount();
        if (str != null){
           buffer.append("    <LCOUNT_OLD>").append(str).append("</LCOUNT_OLD>\n");
        }

        str = formatXML(paymentMediaDTO.getAutoRecon());
        if (str != null){
           buffer.append("    <VALC_CONST>").append(str).append("</VALC_CONST>\n");
        }
        str = formatXML(paymentMediaDTO.getOldAutoRecon());
        if (str != null){
           buffer.append("    <VALC_CONST_OLD>").append(str).append("</VALC_CONST_OLD>\n");
        }

    buffer.append("  </table>\n");
    return buffer.toString();
  }


  /**
   * Creates a Spring RowMapper implementation to map a returned ResultSet
   * into a collection of Persistence entities.
   * @return Object one of these to read the result set into.
   **/
  protected org.springframework.jdbc.core.RowMapper createRowMapper()
    throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }

  /**
   * Spring implemented class to map DBMS rows to persistence entities.
   */
  protected static final class ResultMapper implements org.springframework.jdbc.core.RowMapper {

    public Object mapRow(ResultSet rs, int rowNum)
      throws SQLException
    {
      Object obj = null;
      try {
        obj = createDTO(rs);
      } catch (PersistenceException pe) {
        // RowMapper.mapRow may only throw SQLException, so a PersistenceException is converted
        // here. Only its message is kept, not the exception itself as a cause. JdbcTemplate then
        // translates the SQLException into its own unchecked exception.
        throw new SQLException("Problem populating result: " + pe.getMessage());
      }
      return obj;
    }
  }

  /**
   * If the BigDecimal is null return null else return a new SimplePrimaryKey created from the BigDecimal
   * @param bigDecimal BigDecimal
   * @return SimplePrimaryKey
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bigDecimal) {
    // A NULL column gives a null key rather than a key around null. Setters and the change XML
    // then treat the field as absent.
    SimplePrimaryKey simplePrimaryKey = null;
    if (bigDecimal != null) {
      simplePrimaryKey = new SimplePrimaryKey(bigDecimal);
    }
    return simplePrimaryKey;
  }

  /**
   * Builds a PaymentMediaDTO with values from the supplied ResultSet
   * @param rs - ResultSet with values to use for PaymentMediaDTO
   * @throws SQLException if any problem occurs handling the ResultSet
   * @throws PersistenceException
   * @return PaymentMediaDTO
   */
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
    // Columns are read strictly by position, so every SELECT used with this mapper must return the
    // same 13 columns in this order: name, id, media type id, media type name, media type
    // constant, currency id, currency code, currency name, class name, always-euro flag, media
    // number, LCOUNT and auto-reconciliation code. Adding or moving a column in one statement
    // means changing all the statements and this method together.
    int i = 1;

    PaymentMediaDTO paymentMediaDTO = PaymentMediaDTOHome.create();
    paymentMediaDTO.setName(rs.getString(i++));
    // Each value is copied into its old-value field as it is read, so old and current values agree
    // until the caller changes something. getChangeXML writes both.
    paymentMediaDTO.setOldName(paymentMediaDTO.getName());

    paymentMediaDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    paymentMediaDTO.setOldPrimaryKey(paymentMediaDTO.getPrimaryKey());

    paymentMediaDTO.setMediaTypeId(simplePrimaryKey(rs.getBigDecimal(i++)));
    paymentMediaDTO.setOldMediaTypeId(paymentMediaDTO.getMediaTypeId());

    paymentMediaDTO.setMediaTypeName(rs.getString(i++));
    paymentMediaDTO.setOldMediaTypeName(paymentMediaDTO.getMediaTypeName());

    // getInt returns 0 for an SQL NULL. The auto-reconciliation queries select NULL in this
    // position, so they leave the media type constant at 0 rather than failing.
    paymentMediaDTO.setMedtConst(rs.getInt(i++));
    paymentMediaDTO.setOldMedtConst(paymentMediaDTO.getMedtConst());

    paymentMediaDTO.setCurrencyId(simplePrimaryKey(rs.getBigDecimal(i++)));
    paymentMediaDTO.setOldCurrencyId(paymentMediaDTO.getCurrencyId());

    paymentMediaDTO.setCurrencyCode(rs.getString(i++));
    paymentMediaDTO.setOldCurrencyCode(paymentMediaDTO.getCurrencyCode());

    paymentMediaDTO.setCurrencyName(rs.getString(i++));
    paymentMediaDTO.setOldCurrencyName(paymentMediaDTO.getCurrencyName());

    paymentMediaDTO.setClassName(rs.getString(i++));
    paymentMediaDTO.setOldClassName(paymentMediaDTO.getClassName());

    // Only a stored 1 counts as true. 0, any other number and NULL (read as 0) all give false.
    // getChangeXML writes the flag back as 1 or 0 to match.
    paymentMediaDTO.setAlwaysEuro(rs.getInt(i++)==1);
    paymentMediaDTO.setOldAlwaysEuro(paymentMediaDTO.getAlwaysEuro());

    paymentMediaDTO.setBeanstoreMediaNr(rs.getInt(i++));
    paymentMediaDTO.setOldBeanstoreMediaNr(paymentMediaDTO.getBeanstoreMediaNr());

    // The lock counter passes through minimiseScale before it is stored. Update and delete send
    // this value back as their LCOUNT condition.
    paymentMediaDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));
    paymentMediaDTO.setOldLCount(paymentMediaDTO.getLCount());

    // Only the auto-reconciliation queries fill this column. Every other statement selects NULL
    // here, so the value is null for them.
    paymentMediaDTO.setAutoRecon(rs.getString(i++));
    paymentMediaDTO.setOldAutoRecon(paymentMediaDTO.getAutoRecon());

    // Mark the entity as loaded from and persisted in the DB.
    paymentMediaDTO.setLoaded();
    paymentMediaDTO.setPersisted();

    return paymentMediaDTO;
  }

  /**
   * Retrieve the persistence entity with the specified identifier.
   *
   * @param transactionContext
   *            context this method is to operate within.
   * @param primaryKey
   *            which identifies the persistence entity to fetch.
   * @return the PaymentMediaDTO with the specified identifier.
   * @exception PersistenceException
   *                if there is a problem
   */
  public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
    return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
  }

  /**
   * Obtain the SQL statement used to execute fetchByPrimaryKey.
   * @return String containing the SQL statement.
   */
  public String getFetchByPrimaryKeyStatement() {

    // The currency code and name come from scalar subqueries rather than a join. A medium whose
    // LEGT_ID is null or matches no LEGAL_TENDER row is therefore still returned, with those two
    // columns null. MEDIA_TYPE is an inner join, so a medium without a matching media type is not
    // found.
    String statement =
        "SELECT paym.PAYM_NAME,paym.PAYM_ID,paym.MEDT_ID,medt.MEDT_NAME,medt.MEDT_CONST,paym.LEGT_ID,(SELECT legt.LEGT_CODE FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),(SELECT legt.LEGT_NAME FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),paym.PAYM_CLASS_NAME,paym.PAYM_ALWAYS_EURO,paym.PAYM_BS_MEDIANR,paym.LCOUNT,CAST(NULL as INTEGER)  FROM PAYMENT_MEDIA paym,MEDIA_TYPE medt WHERE paym.PAYM_ID=? AND paym.MEDT_ID=medt.MEDT_ID";

    return statement;
  }


  /**
   * For a given PrimaryKey, populates input parameters in SQL statement with values from PrimaryKey.
   * @param transactionContext ITransactionContext for the transaction.
   * @param primaryKey PrimaryKey for entity.
   * @return array of values that can be supplied to PreparedStatement for use by JDBC PreparedStatement.
   * @exception SQLException if any problem occurs during processing.
   * @exception UnsupportedMethodException if generator is unable to create method.
   * @exception PersistenceException if failure occurs processing primary key.
   */
  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // A key of a type other than SimplePrimaryKey fails with ClassCastException. A null key binds
    // NULL, and PAYM_ID = NULL matches no row in SQL, so nothing is found.
    Object[] args = new Object[1];
    int i = 0;

    // Set input 1
    args[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

    return args;
  }


  /** Search for persistence entities that relate to the specified media number.
   *
   * @param transactionContext context this method is to operate within.
   * @param beanstoreMediaNr search criteria for media number.
   * @param start The sequence number of the first record in recordBlock to fetch (starting from 1).
   * @param blockSize the maximum number of records to appear in the RecordBlock.
   * @return RecordBlock containing a List of DTO's
   * @exception PersistenceException if there is a problem
   */
  public RecordBlock searchByMediaNumber(ITransactionContext transactionContext, int beanstoreMediaNr, int start, int blockSize) throws PersistenceException
  {
    // start is 1-based. Zero or a negative value is rejected before anything else, even when
    // blockSize is 0.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    List list = new ArrayList();
    // Only a blockSize of exactly 0 skips the query and returns EMPTY_BLOCK. A negative blockSize
    // still runs it.
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // Do not perform the query if request is for zero records...
    if (blockSize != 0)
    {
      // The whole query result becomes the block; start and blockSize do not limit what the
      // database returns. The last record number is start + size - 1. For example, 5 rows from
      // start 1 give 5, and no rows give start - 1.
      try
      {
        // Get details required for the query
        Object[] args = populateSearchByMediaNumberStatement(transactionContext, beanstoreMediaNr);

        // Populate the SQL statement
        list = jdbctemplate.query(getSearchByMediaNumberStatement(), args, getArgumentTypes(args), createRowMapper());

        // Add the list to the record block and set the next record number
        recordBlock = new RecordBlock(list, start, blockSize,
                                      0,
                                      (start + list.size() - 1));

      }catch (PersistenceException pe) {
        // A PersistenceException is rethrown as it is, so it is not wrapped a second time. Any
        // other exception, including the unchecked data access exceptions from the template, is
        // logged and wrapped in a PersistenceException.
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    // Return the RecordBlock
    return recordBlock;
  }

  /**
   * Obtain the SQL statement used to execute searchByMediaNumber.
   * @return String containing the SQL statement.
   */
  public String getSearchByMediaNumberStatement() {

    String statement =
        "SELECT paym.PAYM_NAME,paym.PAYM_ID,paym.MEDT_ID,medt.MEDT_NAME,medt.MEDT_CONST,paym.LEGT_ID,(SELECT legt.LEGT_CODE FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),(SELECT legt.LEGT_NAME FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),paym.PAYM_CLASS_NAME,paym.PAYM_ALWAYS_EURO,paym.PAYM_BS_MEDIANR,paym.LCOUNT,CAST(NULL as INTEGER)  FROM PAYMENT_MEDIA paym,MEDIA_TYPE medt WHERE paym.PAYM_BS_MEDIANR=? AND paym.MEDT_ID=medt.MEDT_ID";

    return statement;
  }


  /**
   * For a given search criteria, populates input parameters in SQL statement with values from criteria parameters.
   * @param transactionContext ITransactionContext for the transaction.
   * @param beanstoreMediaNr media number to search for
   * @return array of values that can be supplied to PreparedStatement for use by JDBC PreparedStatement.
   * @exception SQLException if any problem occurs during processing.
   * @exception UnsupportedMethodException if generator is unable to create method.
   * @exception PersistenceException to handle PersistenceException
   */
  public Object[] populateSearchByMediaNumberStatement(ITransactionContext transactionContext, int beanstoreMediaNr)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] args = new Object[1];
    int i = 0;

    // Set input 1
    args[i++] = new Integer(beanstoreMediaNr);

    return args;
  }

  /** Search for persistence entities that relate to the specified name and media type.
   *
   * @param transactionContext context this method is to operate within.
   * @param name search criteria for media name.
   * @param nameSearch type of search to be performed.
   * @param mediaTypeId type to search and match.
   * @param start The sequence number of the first record in recordBlock to fetch (starting from 1).
   * @param blockSize the maximum number of records to appear in the RecordBlock.
   * @return RecordBlock containing a List of DTO's
   * @exception PersistenceException if there is a problem
   */
  public RecordBlock searchByMediaName(ITransactionContext transactionContext, String name, int nameSearch, PrimaryKey mediaTypeId, int start, int blockSize) throws PersistenceException
  {
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // A null name must be stopped here. String concatenation would turn it into the text "null",
    // so mode 1 would search for "null%".
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    // With a null key the populate method would bind NULL, and MEDT_ID=NULL matches no row.
    if (mediaTypeId == null) {
      throw new IllegalArgumentException("mediaTypeId cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // Do not perform the query if request is for zero records...
    if (blockSize != 0)
    {
      // Results and exceptions are handled the same way as in searchByMediaNumber: the full result
      // list is used and the last record number is start + size - 1.
      try
      {
        // Get details required for the query
        Object[] args = populateSearchByMediaNameStatement(transactionContext, name, nameSearch, mediaTypeId);

        // Populate the SQL statement
        list = jdbctemplate.query(getSearchByMediaNameStatement(), args, getArgumentTypes(args), createRowMapper());

        // Add the list to the record block and set the next record number
        recordBlock = new RecordBlock(list, start, blockSize,
                                      0,
                                      (start + list.size() - 1));

      }catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    // Return the RecordBlock
    return recordBlock;
  }

  /**
   * Obtain the SQL statement used to execute searchByMediaName.
   * @return String containing the SQL statement.
   */
  public String getSearchByMediaNameStatement() {

    // The bound pattern is cast to VARCHAR(50), and any wildcards added for the search mode count
    // toward that length.
    String statement =
        "SELECT paym.PAYM_NAME,paym.PAYM_ID,paym.MEDT_ID,medt.MEDT_NAME,medt.MEDT_CONST,paym.LEGT_ID,(SELECT legt.LEGT_CODE FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),(SELECT legt.LEGT_NAME FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),paym.PAYM_CLASS_NAME,paym.PAYM_ALWAYS_EURO,paym.PAYM_BS_MEDIANR,paym.LCOUNT,CAST(NULL as INTEGER)  FROM PAYMENT_MEDIA paym,MEDIA_TYPE medt WHERE paym.PAYM_NAME LIKE CAST(? AS VARCHAR(50)) AND paym.MEDT_ID=medt.MEDT_ID AND paym.MEDT_ID=?";

    return statement;
  }


  /**
   * For a given search criteria, populates input parameters in SQL statement with values from criteria parameters.
   * @param transactionContext ITransactionContext for the transaction.
   * @param name param (String -will be modified)
   * @param nameSearch param
   * @param mediaTypeId param
   * @return array of values that can be supplied to PreparedStatement for use by JDBC PreparedStatement.
   * @exception SQLException if any problem occurs during processing.
   * @exception UnsupportedMethodException if generator is unable to create method.
   * @exception PersistenceException to handle PersistenceException
   * @exception UnknownSearchTypeException if an invalid search type is requested.
   */
  public Object[] populateSearchByMediaNameStatement(ITransactionContext transactionContext, String name, int nameSearch, PrimaryKey mediaTypeId)
    throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
  {
    Object[] args = new Object[2];
    int i = 0;

    // Update the wildcards correctly (0 exact, 1 starts with, 2 ends with, 3 contains)...
    switch (nameSearch){
      case 0:
        break;
      case 1:
        name = name + "%";
        break;
      case 2:
        name = "%" + name;
        break;
      case 3:
        name = "%" + name + "%";
        break;
      default:throw new  UnknownSearchTypeException("Unknown search type: nameSearch="+ nameSearch);
      }

    // Set input 1
    args[i++] = name;

    // Set input 2
    args[i++] = mediaTypeId == null ? null : ((SimplePrimaryKey)mediaTypeId).getId();

    return args;
  }

  /** Search for persistence entities that relate to the specified name.
   *
   * @param transactionContext context this method is to operate within.
   * @param name search criteria for media name.
   * @param nameSearch type of search to be performed.
   * @param start The sequence number of the first record in recordBlock to fetch (starting from 1).
   * @param blockSize the maximum number of records to appear in the RecordBlock.
   * @return RecordBlock containing a List of DTO's
   * @exception PersistenceException if there is a problem
   */
  public RecordBlock searchByMediaNameOnly(ITransactionContext transactionContext, String name, int nameSearch, int start, int blockSize) throws PersistenceException
  {
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // Do not perform the query if request is for zero records...
    if (blockSize != 0)
    {
      // Results and exceptions are handled the same way as in searchByMediaNumber.
      try
      {
        // Get details required for the query
        Object[] args = populateSearchByMediaNameOnlyStatement(transactionContext, name, nameSearch);

        // Populate the SQL statement
        list = jdbctemplate.query(getSearchByMediaNameOnlyStatement(), args, getArgumentTypes(args), createRowMapper());

        // Add the list to the record block and set the next record number
        recordBlock = new RecordBlock(list, start, blockSize,
                                      0,
                                      (start + list.size() - 1));

      }catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    // Return the RecordBlock
    return recordBlock;
  }

  /**
   * Obtain the SQL statement used to execute searchByMediaNameOnly.
   * @return String containing the SQL statement.
   */
  public String getSearchByMediaNameOnlyStatement() {

    String statement =
        "SELECT paym.PAYM_NAME,paym.PAYM_ID,paym.MEDT_ID,medt.MEDT_NAME,medt.MEDT_CONST,paym.LEGT_ID,(SELECT legt.LEGT_CODE FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),(SELECT legt.LEGT_NAME FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),paym.PAYM_CLASS_NAME,paym.PAYM_ALWAYS_EURO,paym.PAYM_BS_MEDIANR,paym.LCOUNT,CAST(NULL as INTEGER)  FROM PAYMENT_MEDIA paym,MEDIA_TYPE medt WHERE paym.PAYM_NAME LIKE CAST(? AS VARCHAR(50)) AND paym.MEDT_ID=medt.MEDT_ID";

    return statement;
  }


  /**
   * For a given search criteria, populates input parameters in SQL statement with values from criteria parameters.
   * @param transactionContext ITransactionContext for the transaction.
   * @param name param (String -will be modified)
   * @param nameSearch param
   * @return array of values that can be supplied to PreparedStatement for use by JDBC PreparedStatement.
   * @exception SQLException if any problem occurs during processing.
   * @exception UnsupportedMethodException if generator is unable to create method.
   * @exception PersistenceException to handle PersistenceException
   * @exception UnknownSearchTypeException if an invalid search type is requested.
   */
  public Object[] populateSearchByMediaNameOnlyStatement(ITransactionContext transactionContext, String name, int nameSearch)
    throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
  {
    Object[] args = new Object[1];
    int i = 0;

    // Update the wildcards correctly (0 exact, 1 starts with, 2 ends with, 3 contains)...
    switch (nameSearch){
      case 0:
        break;
      case 1:
        name = name + "%";
        break;
      case 2:
        name = "%" + name;
        break;
      case 3:
        name = "%" + name + "%";
        break;
      default:throw new  UnknownSearchTypeException("Unknown search type: nameSearch="+ nameSearch);
      }

    // Set input 1
    args[i++] = name;

    return args;
  }

  /** Search for payment media that are used in transactions.
   *
   * @param transactionContext context this method is to operate within.
   * @param start the sequence number of the first record in the returned RecordBlock.
   * @param blockSize the maximum number of records to appear in the RecordBlock.
   * @return RecordBlock containing a List of DTO's
   * @exception PersistenceException if there is a problem
   */
  public RecordBlock searchByUsedInTransactions(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
  {
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // Do not perform the query if request is for zero records...
    if (blockSize != 0)
    {
      // Results and exceptions are handled the same way as in searchByMediaNumber. The statement's
      // ORDER BY fixes the order of the block.
      try
      {
        // Get details required for the query
        Object[] args = populateSearchByUsedInTransactionsStatement(transactionContext);

        // Populate the SQL statement
        list = jdbctemplate.query(getSearchByUsedInTransactionsStatement(), args, getArgumentTypes(args), createRowMapper());

        // Add the list to the record block and set the next record number
        recordBlock = new RecordBlock(list, start, blockSize,
                                      0,
                                      (start + list.size() - 1));

      }catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    // Return the RecordBlock
    return recordBlock;
  }

  /**
   * Obtain the SQL statement used to execute searchByUsedInTransactions.
   * @return String containing the SQL statement.
   */
  public String getSearchByUsedInTransactionsStatement() {

    // DISTINCT applies to the whole selected row, not only PAYM_NAME, despite the parentheses. It
    // folds the one row per matching TXN_MEDIA entry back into one row per medium. The join
    // compares the medium's media number with TXN_MEDIA.PAYM_CONST, so a medium whose number
    // appears in no transaction is left out.
    String statement =
        "SELECT distinct(paym.PAYM_NAME)        "+
        ",paym.PAYM_ID                          "+
        ",paym.MEDT_ID                          "+
        ",medt.MEDT_NAME                        "+
        ",medt.MEDT_CONST                        "+
        ",paym.LEGT_ID                          "+
        ",(SELECT legt.LEGT_CODE FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID)"+
        ",(SELECT legt.LEGT_NAME FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID)"+
        ",paym.PAYM_CLASS_NAME                  "+
        ",paym.PAYM_ALWAYS_EURO                 "+
        ",paym.PAYM_BS_MEDIANR                  "+
        ",paym.LCOUNT                           "+
        ",CAST(NULL as INTEGER)                  "+
        "FROM PAYMENT_MEDIA paym                "+
        "INNER JOIN MEDIA_TYPE medt on paym.MEDT_ID=medt.MEDT_ID    "+
        "INNER JOIN TXN_MEDIA txn ON paym.PAYM_BS_MEDIANR = txn.PAYM_CONST  "+
        "ORDER BY paym.PAYM_NAME               ";


    return statement;
  }


  /**
   * For a given search criteria, populates input parameters in SQL statement with values from criteria parameters.
   * @param transactionContext ITransactionContext for the transaction.
   * @return array of values that can be supplied to PreparedStatement for use by JDBC PreparedStatement.
   * @exception SQLException if any problem occurs during processing.
   * @exception UnsupportedMethodException if generator is unable to create method.
   * @exception PersistenceException to handle PersistenceException
   */
  public Object[] populateSearchByUsedInTransactionsStatement(ITransactionContext transactionContext)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // The statement has no placeholders, so no arguments are supplied.
    Object[] args = null;
    return args;
  }


  /** Fetch the payment media with its auto reconciliation code by payment name.
   *
   * @param transactionContext context this method is to operate within.
   * @param paymName search criteria for name.
   * @return the first matching PaymentMediaDTO, or null if there is none
   * @exception PersistenceException if there is a problem
   */
  public PaymentMediaDTO fetchAutoReconByPaymentName(ITransactionContext transactionContext, String paymName) throws PersistenceException
  {
    PaymentMediaDTO dto = null;
    try
    {
      // Get details required for the query
      Object[] args = populateFetchAutoReconByPaymentNameStatement(transactionContext, paymName);

      // Populate the SQL statement
      List list = jdbctemplate.query(getFetchAutoReconByPaymentNameStatement(), args, getArgumentTypes(args), createRowMapper());
      // The joins are inner, so a name with no paym_orgu_link row, or whose link has no matching
      // validation code, yields no row and null is returned. With several matching rows only the
      // first is kept, and with no ORDER BY the database decides which one that is.
      if (list.size() > 0) {
        dto = (PaymentMediaDTO)list.iterator().next();
      }
    }catch (PersistenceException pe) {
      throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
    // Return the PaymentMediaDTO
    return dto;
  }

  /**
   * Obtain the SQL statement used to execute fetchAutoReconByPaymentName.
   * @return String containing the SQL statement.
   */
  public String getFetchAutoReconByPaymentNameStatement() {

    // The CAST(NULL as INTEGER) placeholders keep the 13-column layout that the shared row mapper
    // reads by position. The media type name and currency code and name are not joined here and
    // come back null; the media type constant comes back as 0.
    String statement =
        "SELECT paym.PAYM_NAME                  "+
        ",paym.PAYM_ID                          "+
        ",paym.MEDT_ID                          "+
        ",CAST(NULL as INTEGER)                 "+
        ",CAST(NULL as INTEGER)                 "+
        ",paym.LEGT_ID                          "+
        ",CAST(NULL as INTEGER)                 "+
        ",CAST(NULL as INTEGER)                 "+
        ",paym.PAYM_CLASS_NAME                  "+
        ",paym.PAYM_ALWAYS_EURO                 "+
        ",paym.PAYM_BS_MEDIANR                  "+
        ",paym.LCOUNT                           "+
        ",valc.VALC_CONST                        "+
        "from payment_media paym "+
        " ,paym_orgu_link pmou "+
        " ,validation_code valc "+
        " where paym.paym_id = pmou.paym_id "+
        " and paym.paym_name = ? "+
        " and pmou.valc_id_auto_recon = valc.valc_id ";

    return statement;
  }


  /**
   * For a given search criteria, populates input parameters in SQL statement with values from criteria parameters.
   * @param transactionContext ITransactionContext for the transaction.
   * @param paymName param
   * @return array of values that can be supplied to PreparedStatement for use by JDBC PreparedStatement.
   * @exception SQLException if any problem occurs during processing.
   * @exception UnsupportedMethodException if generator is unable to create method.
   * @exception PersistenceException if failure occurs processing primary key.
   */
  public Object[] populateFetchAutoReconByPaymentNameStatement(ITransactionContext transactionContext, String paymName)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] args = new Object[1];
    int i = 0;

    // Set input 1
    args[i++] = paymName;

    return args;
  }

  /** Fetch the payment media with its auto reconciliation code by primary key.
   *
   * @param transactionContext context this method is to operate within.
   * @param paymId search criteria for primaryKey.
   * @return the first matching PaymentMediaDTO, or null if there is none
   * @exception PersistenceException if there is a problem
   */
  public PaymentMediaDTO fetchAutoReconByPrimaryKey(ITransactionContext transactionContext, PrimaryKey paymId) throws PersistenceException
  {
    PaymentMediaDTO dto = null;
    try
    {
      // Get details required for the query
      Object[] args = populateFetchAutoReconByPrimaryKeyStatement(transactionContext, paymId);

      // Populate the SQL statement
      List list = jdbctemplate.query(getFetchAutoReconByPrimaryKeyStatement(), args, getArgumentTypes(args), createRowMapper());
      // The same rules apply as for fetchAutoReconByPaymentName. No link row gives null, and with
      // several rows the first one the database returns is kept.
      if (list.size() > 0) {
        dto = (PaymentMediaDTO)list.iterator().next();
      }
    }catch (PersistenceException pe) {
      throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
    // Return the PaymentMediaDTO
    return dto;
  }

  /**
   * Obtain the SQL statement used to execute fetchAutoReconByPrimaryKey.
   * @return String containing the SQL statement.
   */
  public String getFetchAutoReconByPrimaryKeyStatement() {

    String statement =
        "SELECT paym.PAYM_NAME                  "+
        ",paym.PAYM_ID                          "+
        ",paym.MEDT_ID                          "+
        ",CAST(NULL as INTEGER)                 "+
        ",CAST(NULL as INTEGER)                 "+
        ",paym.LEGT_ID                          "+
        ",CAST(NULL as INTEGER)                 "+
        ",CAST(NULL as INTEGER)                 "+
        ",paym.PAYM_CLASS_NAME                  "+
        ",paym.PAYM_ALWAYS_EURO                 "+
        ",paym.PAYM_BS_MEDIANR                  "+
        ",paym.LCOUNT                           "+
        ",valc.VALC_CONST                        "+
        "from payment_media paym "+
        " ,paym_orgu_link pmou "+
        " ,validation_code valc "+
        " where paym.paym_id = pmou.paym_id "+
        " and paym.paym_id = ? "+
        " and pmou.valc_id_auto_recon = valc.valc_id ";

    return statement;
  }


  /**
   * For a given primary, populates primary key parameters in SQL statement with values from primaryKey.
   * @param transactionContext ITransactionContext for the transaction.
   * @param paymId param
   * @return array of values that can be supplied to PreparedStatement for use by JDBC PreparedStatement.
   * @exception SQLException if any problem occurs during processing.
   * @exception UnsupportedMethodException if generator is unable to create method.
   * @exception PersistenceException if failure occurs processing primary key.
   */
  public Object[] populateFetchAutoReconByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey paymId)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] args = new Object[1];
    int i = 0;

    // Set input 1
    args[i++] = paymId == null ? null : ((SimplePrimaryKey)paymId).getId();

    return args;
  }

  /** Search for persistence entities that relate to the specified media type.
   *
   * @param transactionContext context this method is to operate within.
   * @param mediaTypeId search criteria for media type id.
   * @param start The sequence number of the first record in recordBlock to fetch (starting from 1).
   * @param blockSize the maximum number of records to appear in the RecordBlock.
   * @return RecordBlock containing a List of DTO's
   * @exception PersistenceException if there is a problem
   */
  public RecordBlock searchByMediaTypeOnly(ITransactionContext transactionContext, PrimaryKey mediaTypeId, int start, int blockSize) throws PersistenceException
  {
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // A null key is rejected here even though the populate method would bind NULL, which would
    // match nothing.
    if (mediaTypeId == null) {
      throw new IllegalArgumentException("mediaTypeId cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // Do not perform the query if request is for zero records...
    if (blockSize != 0)
    {
      // Results and exceptions are handled the same way as in searchByMediaNumber.
      try
      {
        // Get details required for the query
        Object[] args = populateSearchByMediaTypeOnlyStatement(transactionContext, mediaTypeId);

        // Populate the SQL statement
        list = jdbctemplate.query(getSearchByMediaTypeOnlyStatement(), args, getArgumentTypes(args), createRowMapper());

        // Add the list to the record block and set the next record number
        recordBlock = new RecordBlock(list, start, blockSize,
                                      0,
                                      (start + list.size() - 1));

      }catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    // Return the RecordBlock
    return recordBlock;
  }

  /**
   * Obtain the SQL statement used to execute searchByMediaTypeOnly.
   * @return String containing the SQL statement.
   */
  public String getSearchByMediaTypeOnlyStatement() {

    String statement =
        "SELECT paym.PAYM_NAME,paym.PAYM_ID,paym.MEDT_ID,medt.MEDT_NAME,medt.MEDT_CONST,paym.LEGT_ID,(SELECT legt.LEGT_CODE FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),(SELECT legt.LEGT_NAME FROM LEGAL_TENDER legt WHERE paym.LEGT_ID=legt.LEGT_ID),paym.PAYM_CLASS_NAME,paym.PAYM_ALWAYS_EURO,paym.PAYM_BS_MEDIANR,paym.LCOUNT,CAST(NULL as INTEGER)  FROM PAYMENT_MEDIA paym,MEDIA_TYPE medt WHERE paym.MEDT_ID=? AND paym.MEDT_ID=medt.MEDT_ID";

    return statement;
  }


  /**
   * For a given search criteria, populates input parameters in SQL statement with values from criteria parameters.
   * @param transactionContext ITransactionContext for the transaction.
   * @param mediaTypeId param
   * @return array of values that can be supplied to PreparedStatement for use by JDBC PreparedStatement.
   * @exception SQLException if any problem occurs during processing.
   * @exception UnsupportedMethodException if generator is unable to create method.
   * @exception PersistenceException to handle PersistenceException
   */
  public Object[] populateSearchByMediaTypeOnlyStatement(ITransactionContext transactionContext, PrimaryKey mediaTypeId)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] args = new Object[1];
    int i = 0;

    // Set input 1
    args[i++] = mediaTypeId == null ? null : ((SimplePrimaryKey)mediaTypeId).getId();

    return args;
  }


  /**
   * Create a new Persistence entity to the underlying datastore.
   *
   * @param transactionContext
   *            context this method is to operate within.
   * @param dto
   *            which is the payment media to add to the underlying
   *            datastore.
   * @return PersistenceEntity which is the newly created entity.
   * @exception PersistenceException
   *                if there is a problem
   */
  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
      throws PersistenceException
  {
    // Only statement 1 exists, and create, update and delete each pass 1. Any other number makes
    // the statement getters throw Error and the populate methods throw PersistenceException or
    // SQLException.
    dto = createImpl(transactionContext, dto, 1);

    return dto;
  }

  /**
   * Obtain a SQL statement used to execute part of the create call.
   * @param statementNumber indicates which statement to generate
   * @return String containing the statement.
   */
  public String getCreateStatement(int statementNumber) {

    String statement = null;

    // Statement 1
    if (statementNumber == 1) {
      // The parameter order must match the args built in populateCreateStatement: id, name, media
      // type, currency, class name, always-euro, media number, LCOUNT.
      statement = "INSERT INTO PAYMENT_MEDIA"
    +"(PAYM_ID"+",PAYM_NAME"+",MEDT_ID"+",LEGT_ID"+",PAYM_CLASS_NAME"+",PAYM_ALWAYS_EURO"+",PAYM_BS_MEDIANR"+",LCOUNT"+")"+"VALUES(?,?,?,?,?,?,?,?)"
    ;
    }else{
      throw new  Error("Invalid statement number");
    }

    return statement;
  }


  /**
   * As part of create this method is called to populate the keys of the object
   * passed in.
   * @param transactionContext the context which this call is to operate in.
   * @param dto is the object previously created during the initial part of create.
   * @param statementNumber indicates which statement to generate
   * @exception PersistenceException is thrown in the case of problems occurring during the insert (SERIOUS)
   */
  protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws PersistenceException
  {
    // Statement 1
    if (statementNumber == 1) {
      PaymentMediaDTO paymentMediaDTO = (PaymentMediaDTO) dto;
      // Each call takes a fresh value from PAYMENT_MEDIA_SEQ. Input 1 of the insert reads the key
      // set here and binds NULL if none was set.
      paymentMediaDTO.setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
    }else{
      throw new PersistenceException("Invalid statement number");
    }
  }


  /**
   * Obtains the next primary key from the PAYMENT_MEDIA_SEQ sequence.
   */
  protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {

    PrimaryKey key = null;
    // Statement 1
    if (statementNumber == 1) {
      key = getNextDatabaseId(transactionContext, "PAYMENT_MEDIA_SEQ");
    } else {
      throw new PersistenceException("Invalid statement number");
    }
    return key;

  }

  /**
   * Populates the create statement with values from the object.
   * @param transactionContext ITransactionContext for the transaction.
   * @param dto which is the payment media to add to the underlying datastore.
   * @param statementNumber indicates to which part of the create call
   *            statement this applies. The LCOUNT of the payment media is
   *            reset to zero.
   * @return array of values that can be supplied to PreparedStatement for use by
   *         JDBC PreparedStatement.
   * @exception SQLException
   *                if any problem occurs during processing.
   * @exception UnsupportedMethodException
   *                if generator is unable to create method.
   * @exception PersistenceException
   *                if failure occurs processing primary key.
   * @exception PersistenceException to handle PersistenceException
   */
  public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
      throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
   Object[] args = null;

   // Statement 1
   if (statementNumber == 1) {
      args = new Object[8];
      PaymentMediaDTO paymentMediaDTO = (PaymentMediaDTO) dto;
      int i = 0;
      // Every new row starts with the counter set to Constants.ZERO, whatever the DTO held before.
      // The DTO keeps that value, so a later update or delete built from it matches the inserted
      // row.
      paymentMediaDTO.setLCount(Constants.ZERO);

      // Set input 1
      args[i++] = paymentMediaDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)paymentMediaDTO.getPrimaryKey()).getId();

      // Set input 2
      args[i++] = paymentMediaDTO.getName();

      // Set input 3
      args[i++] = paymentMediaDTO.getMediaTypeId() == null ? null : ((SimplePrimaryKey)paymentMediaDTO.getMediaTypeId()).getId();

      // Set input 4
      args[i++] = paymentMediaDTO.getCurrencyId() == null ? null : ((SimplePrimaryKey)paymentMediaDTO.getCurrencyId()).getId();

      // Set input 5
      args[i++] = paymentMediaDTO.getClassName();

      // Set input 6
      args[i++] = new Boolean(paymentMediaDTO.getAlwaysEuro());

      // Set input 7
      args[i++] = new Integer(paymentMediaDTO.getBeanstoreMediaNr());

      // Set input 8
      args[i++] = paymentMediaDTO.getLCount();

      dto.setPersisted();
   } else {
      throw new PersistenceException("Invalid statement number");
   }
   return args;
  }

  /**
   * Update the persistence entity to the underlying datastore.
   *
   * @param transactionContext
   *            context this method is to operate within.
   * @param dto
   *            which is the payment media to update within the underlying
   *            datastore.
   * @return PersistenceEntity which is the updated entity.
   * @exception PersistenceException
   *                if there is a problem
   */
  public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
      throws PersistenceException
  {
    dto = updateImpl(transactionContext, dto, 1);

    return dto;
  }

  /**
   * Obtain a SQL statement used to execute part of the update call.
   * @param statementNumber indicates which statement to generate
   * @return String containing the statement.
   */
  public String getUpdateStatement(int statementNumber) {

    String statement = null;

    // Statement 1
    if (statementNumber == 1) {
      // LCOUNT works as a row version. The update only matches while the stored counter still
      // equals the value read into the DTO, and it raises the counter by one. For example, a row
      // read with LCOUNT 4 is updated only if it still holds 4, and afterwards it holds 5. A
      // second writer still holding 4 then matches no row.
      statement = "UPDATE PAYMENT_MEDIA SET PAYM_NAME=?,MEDT_ID=?,LEGT_ID=?,PAYM_CLASS_NAME=?,PAYM_ALWAYS_EURO=?,PAYM_BS_MEDIANR=?,LCOUNT=LCOUNT+1 WHERE PAYM_ID=? AND LCOUNT=?"
    ;
    }else{
      throw new  Error("Invalid statement number");
    }

    return statement;
  }


  /**
   * @param transactionContext ITransactionContext
   * @param dto which is the persistence entity to update within the underlying datastore.
   * @param statementNumber indicates to which part of the update call statement this applies.
   * @return array of values that can be supplied to PreparedStatement for use by JDBC PreparedStatement
   * @exception SQLException if any problem occurs during processing.
   * @exception UnsupportedMethodException if generator is unable to create method
   * @exception PersistenceException to handle PersistenceException
   */
  public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
   Object[] args = null;

   // Statement 1
   if (statementNumber == 1) {
      // The first six values fill the SET list and the last two fill the WHERE clause, in the
      // order of the UPDATE text. LCOUNT is not among the SET values because the statement
      // increments it itself, so the DTO's counter stays at the value read.
      args = new Object[8];
      PaymentMediaDTO paymentMediaDTO = (PaymentMediaDTO) dto;
      int i = 0;

      // Set input 1
      args[i++] = paymentMediaDTO.getName();

      // Set input 2
      args[i++] = paymentMediaDTO.getMediaTypeId() == null ? null : ((SimplePrimaryKey)paymentMediaDTO.getMediaTypeId()).getId();

      // Set input 3
      args[i++] = paymentMediaDTO.getCurrencyId() == null ? null : ((SimplePrimaryKey)paymentMediaDTO.getCurrencyId()).getId();

      // Set input 4
      args[i++] = paymentMediaDTO.getClassName();

      // Set input 5
      args[i++] = new Boolean(paymentMediaDTO.getAlwaysEuro());

      // Set input 6
      args[i++] = new Integer(paymentMediaDTO.getBeanstoreMediaNr());

      // Set where 1
      args[i++] = paymentMediaDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)paymentMediaDTO.getPrimaryKey()).getId();

      // Set where 2
      args[i++] = paymentMediaDTO.getLCount();

      dto.setPersisted();
   } else {
      throw new SQLException("Invalid statement number");
   }
   return args;
  }

  ////////////////////////////////////////////////////////////////////////////
  // delete
  ////////////////////////////////////////////////////////////////////////////
  /**
   * Delete the payment media from the underlying datastore.
   *
   * @param transactionContext
   *            context this method is to operate within.
   * @param dto
   *            which is the payment media to delete from the underlying
   *            datastore. The ID and LCOUNT of the payment media determine
   *            which payment media is to be deleted.
   * @exception PersistenceException
   *                if there is a problem
   */
  public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
    deleteImpl(transactionContext, dto, 1);
  }

  /**
   * Obtain a SQL statement used to execute part of the delete call.
   * @param statementNumber indicates which statement to generate
   * @return String containing the statement.
   */
  public String getDeleteStatement(int statementNumber) {

    String statement = null;

    // Statement 1
    if (statementNumber == 1) {
      // Matching on LCOUNT as well as PAYM_ID means a row changed since it was read, and so
      // carrying a higher counter, is not deleted.
      statement = "DELETE FROM PAYMENT_MEDIA WHERE PAYM_ID=? AND LCOUNT=?"
    ;
    }else{
      throw new  Error("Invalid statement number");
    }

    return statement;
  }


  /**
   * Populates the delete statement with values from the object.
   * @param transactionContext ITransactionContext for the transaction.
   * @param dto which is the payment media to delete from the underlying datastore.
   * @param statementNumber indicates to which part of the delete call
   *            statement this applies. The ID and LCOUNT of the payment media
   *            determine which payment media is to be deleted.
   * @return array of values that can be supplied to PreparedStatement for use by
   *         JDBC PreparedStatement.
   * @exception SQLException
   *                if any problem occurs during processing.
   * @exception UnsupportedMethodException
   *                if generator is unable to create method.
   * @exception PersistenceException
   *                to handle PersistenceException
   */
  public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
      throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] args = null;
    // Statement 1
    if (statementNumber == 1) {
      // The key comes first, then the lock counter, matching PAYM_ID=? AND LCOUNT=?.
      args = new Object[2];
      PaymentMediaDTO paymentMediaDTO = (PaymentMediaDTO) dto;
      int i = 0;

      // Set where 1
      args[i++] = paymentMediaDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)paymentMediaDTO.getPrimaryKey()).getId();

      // Set where 2
      args[i++] = paymentMediaDTO.getLCount();
    } else {
      throw new SQLException("Invalid statement number");
    }
    return args;
  }

}
