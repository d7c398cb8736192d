/*
 * Maps rows of the CUST_ORGU_LINK table to and from CustOrguLinkDTO objects, and gives the
 * inherited DAO helpers the SQL and bind values they need. Reads go through a SELECT whose column
 * order createDTO reads by position. Each value read is copied into the DTO's matching "old"
 * field, and getChangeXML later writes both current and old values as XML. Create, update and
 * delete each pass statement number 1 to inherited helpers. For that number, a matching SQL string
 * and a parameter builder supply values in placeholder order. Update and delete match on both
 * CUOU_ID and LCOUNT. Update bumps LCOUNT in the database and in the DTO together, so the next
 * write binds the new count.
 */
package com.cytelin.v21.star.persistence.customer;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class CustOrguLinkDbDAO extends BaseDbDAO implements ICustOrguLinkDAO
{
 /**
   * Returns schema version
   */
  public String getRequiredSchemaVersion()
  {
    return "3.35.0";
  }

  /**
   * Creates the XML used by the update
   */
  public String getChangeXML( PersistenceEntity dto)
    throws UnsupportedMethodException
  {
    // The cast needs a CustOrguLinkDTO, and any other PersistenceEntity fails here with a
    // ClassCastException. The action attribute is taken from the entity as it stands.
    CustOrguLinkDTO custOrguLinkDTO = (CustOrguLinkDTO) dto;
    StringBuffer buffer = new StringBuffer();
    buffer.append( "  <table name='CUST_ORGU_LINK' action='").append( dto.getAction()).append( "'>\n");
    Object value = null;

    // Each column yields a current element and an _OLD element, and each is written only when its
    // value is non-null, so a null field leaves its element out entirely. The key and numeric ids
    // are appended through their string form.
    value = custOrguLinkDTO.getPrimaryKey();
    if (value != null)
    {
      buffer.append( "    <CUOU_ID>").append( value).append( "</CUOU_ID>\n");
    }

    value = custOrguLinkDTO.getOldPrimaryKey();
    if (value != null)
    {
      buffer.append( "    <CUOU_ID_OLD>").append( value).append( "</CUOU_ID_OLD>\n");
    }

    value = custOrguLinkDTO.getCustomerId();
    if (value != null)
    {
      buffer.append( "    <CUST_ID>").append( value).append( "</CUST_ID>\n");
    }

    value = custOrguLinkDTO.getOldCustomerId();
    if (value != null)
    {
      buffer.append( "    <CUST_ID_OLD>").append( value).append( "</CUST_ID_OLD>\n");
    }

    value = custOrguLinkDTO.getOrguId();
    if (value != null)
    {
      buffer.append( "    <ORGU_ID>").append( value).append( "</ORGU_ID>\n");
    }

    value = custOrguLinkDTO.getOldOrguId();
    if (value != null)
    {
      buffer.append( "    <ORGU_ID_OLD>").append( value).append( "</ORGU_ID_OLD>\n");
    }

    // String columns pass through formatXML before the null check, while the ids above and LCOUNT
    // below are appended unchanged.
    value = formatXML( custOrguLinkDTO.getBankAcId());
    if (value != null)
    {
      buffer.append( "    <BANK_AC_ID>").append( value).append( "</BANK_AC_ID>\n");
    }

    value = formatXML( custOrguLinkDTO.getOldBankAcId());
    if (value != null)
    {
      buffer.append( "    <BANK_AC_ID_OLD>").append( value).append( "</BANK_AC_ID_OLD>\n");
    }

    value = formatXML( custOrguLinkDTO.getTaxExempt());
    if (value != null)
    {
      buffer.append( "    <CUOU_TAX_EXEMPT>").append( value).append( "</CUOU_TAX_EXEMPT>\n");
    }

    value = formatXML( custOrguLinkDTO.getOldTaxExempt());
    if (value != null)
    {
      buffer.append( "    <CUOU_TAX_EXEMPT_OLD>").append( value).append( "</CUOU_TAX_EXEMPT_OLD>\n");
    }

    // Dates are turned into timestamp strings first, and the null test applies to that result.
    value = PersistenceDates.javaSqlTimestampString( custOrguLinkDTO.getCreatedDate());
    if (value != null)
    {
      buffer.append( "    <CUOU_CREATED>").append( value).append( "</CUOU_CREATED>\n");
    }

    value = PersistenceDates.javaSqlTimestampString( custOrguLinkDTO.getOldCreatedDate());
    if (value != null)
    {
      buffer.append( "    <CUOU_CREATED_OLD>").append( value).append( "</CUOU_CREATED_OLD>\n");
    }

    value = PersistenceDates.javaSqlTimestampString( custOrguLinkDTO.getModifiedDate());
    if (value != null)
    {
      buffer.append( "    <CUOU_MODIFIED>").append( value).append( "</CUOU_MODIFIED>\n");
    }

    value = PersistenceDates.javaSqlTimestampString( custOrguLinkDTO.getOldModifiedDate());
    if (value != null)
    {
      buffer.append( "    <CUOU_MODIFIED_OLD>").append( value).append( "</CUOU_MODIFIED_OLD>\n");
    }

    value = formatXML( custOrguLinkDTO.getIsStaff());
    if (value != null)
    {
      buffer.append( "    <CUOU_IS_STAFF>").append( value).append( "</CUOU_IS_STAFF>\n");
    }

    value = formatXML( custOrguLinkDTO.getOldIsStaff());
    if (value != null)
    {
      buffer.append( "    <CUOU_IS_STAFF_OLD>").append( value).append( "</CUOU_IS_STAFF_OLD>\n");
    }

    value = formatXML( custOrguLinkDTO.getCustStat());
    if (value != null)
    {
      buffer.append( "    <VALC_ID_CUST_STAT>").append( value).append( "</VALC_ID_CUST_STAT>\n");
    }

    value = formatXML( custOrguLinkDTO.getOldCustStat());
    if (value != null)
    {
      buffer.append( "    <VALC_ID_CUST_STAT_OLD>").append( value).append( "</VALC_ID_CUST_STAT_OLD>\n");
    }

    value = custOrguLinkDTO.getLCount();
    if (value != null)
    {
      buffer.append( "    <LCOUNT>").append( value).append( "</LCOUNT>\n");
    }

    value = custOrguLinkDTO.getOldLCount();
    if (value != null)
    {
      buffer.append( "    <LCOUNT_OLD>").append( value).append( "</LCOUNT_OLD>\n");
    }

    // The result is a fragment with no XML declaration. For example, a DTO with key 5, old key 5
    // and every other field null gives the table element wrapping only CUOU_ID and CUOU_ID_OLD.
    buffer.append( "  </table>\n");
    return buffer.toString();
  }

  /**
    * Create the row Map for the result query
    */
  protected RowMapper createRowMapper()
    throws SQLException, PersistenceException
  {
    // A new mapper is built on each call, and it holds no state between rows.
    return new ResultMapper();
  }

  /**
    * Row Map that builds a DTO from each result row
    */
  protected static final class ResultMapper implements RowMapper
  {
    /**
      * Create a PersistenceDTO with its result
      */
    public Object mapRow(ResultSet rs, int rowNum)
      throws SQLException
    {
      try
      {
        // mapRow may only throw SQLException under the RowMapper contract, so a
        // PersistenceException from createDTO is rethrown as one with its message copied into the
        // text.
        return createDTO(rs);
      }
      catch( PersistenceException pe)
      {
        throw new SQLException( "Problem populating result: " + pe.getMessage());
      }
    }
  }

  /**
    * Returns the simple primary key for the ID
    */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
  {
    // A null CUOU_ID gives a null key rather than a key wrapping null, and the DAO's null checks
    // on getPrimaryKey() rely on that.
    if (id == null)
    {
      return null;
    }

    return new SimplePrimaryKey( id);
  }

  /**
    * Populates a PersistenceDTO during a query
    */
  protected static PersistenceEntity createDTO(ResultSet rs)
    throws SQLException, PersistenceException
  {
    // JDBC columns start at 1. Each index++ must line up with the column list in
    // getFetchByCustomerIdAndOrguIdStatement (CUOU_ID, CUST_ID, ORGU_ID, BANK_AC_ID, ... LCOUNT),
    // so a new column needs its read added at the same position.
    int index = 1;
    CustOrguLinkDTO custOrguLinkDTO = CustOrguLinkDTOHome.create();
    // Every current value is copied straight into its old counterpart, so a freshly read DTO holds
    // identical current and old values in getChangeXML.
    custOrguLinkDTO.setPrimaryKey( simplePrimaryKey(rs.getBigDecimal( index++)));
    custOrguLinkDTO.setOldPrimaryKey( custOrguLinkDTO.getPrimaryKey());
    // The numeric columns other than the key pass through minimiseScale before being stored.
    custOrguLinkDTO.setCustomerId( minimiseScale( rs.getBigDecimal( index++)));
    custOrguLinkDTO.setOldCustomerId( custOrguLinkDTO.getCustomerId());
    custOrguLinkDTO.setOrguId( minimiseScale( rs.getBigDecimal( index++)));
    custOrguLinkDTO.setOldOrguId( custOrguLinkDTO.getOrguId());
    custOrguLinkDTO.setBankAcId( rs.getString( index++));
    custOrguLinkDTO.setOldBankAcId( custOrguLinkDTO.getBankAcId());
    custOrguLinkDTO.setTaxExempt( rs.getString( index++));
    custOrguLinkDTO.setOldTaxExempt( custOrguLinkDTO.getTaxExempt());
    // Dates are read as strings and parsed by PersistenceDates.date, not read as JDBC timestamps.
    custOrguLinkDTO.setCreatedDate( PersistenceDates.date( rs.getString( index++)));
    custOrguLinkDTO.setOldCreatedDate( custOrguLinkDTO.getCreatedDate());
    custOrguLinkDTO.setModifiedDate( PersistenceDates.date( rs.getString( index++)));
    custOrguLinkDTO.setOldModifiedDate( custOrguLinkDTO.getModifiedDate());
    custOrguLinkDTO.setIsStaff( rs.getString( index++));
    custOrguLinkDTO.setOldIsStaff( custOrguLinkDTO.getIsStaff());
    custOrguLinkDTO.setCustStat( rs.getString( index++));
    custOrguLinkDTO.setOldCustStat( custOrguLinkDTO.getCustStat());
    custOrguLinkDTO.setLCount( minimiseScale( rs.getBigDecimal( index++)));
    custOrguLinkDTO.setOldLCount( custOrguLinkDTO.getLCount());

    // The loaded and persisted flags are set here, and populateCreateStatement and
    // populateUpdateStatement also set the persisted flag.
    custOrguLinkDTO.setLoaded();
    custOrguLinkDTO.setPersisted();

    return custOrguLinkDTO;
  }

  /**
   * Fetches the link for the given customer and organisation unit
   * @param tc The ITransactionContext to use
   * @param customerId The customer id, must not be null
   * @param orguId The organisation unit id, must not be null
   * @return The first matching record, or null if there is none
   */
  public CustOrguLinkDTO fetchByCustomerIdAndOrguId(ITransactionContext tc, BigDecimal customerId, BigDecimal orguId)
    throws PersistenceException
  {
    // Both ids are checked before the try block, so a null gives an unchecked
    // IllegalArgumentException rather than a PersistenceException.
    if (customerId == null)
    {
      throw new IllegalArgumentException("customerId cannot be null");
    }

    if (orguId == null)
    {
      throw new IllegalArgumentException("orguId cannot be null");
    }

    CustOrguLinkDTO dto = null;

    try
    {
      // The array order matches the two placeholders: CUST_ID first, then ORGU_ID.
      Object[] params = populateFetchByCustomerIdAndOrguIdStatement( tc, customerId, orguId);

      List list = jdbctemplate.query(getFetchByCustomerIdAndOrguIdStatement(),
        params, getArgumentTypes( params), createRowMapper());

      // The query has no ORDER BY, so if several rows match, which one is returned is not fixed.
      // An empty result leaves dto null.
      if( list.size() > 0)
      {
        dto = (CustOrguLinkDTO)list.iterator().next();
      }

      return dto;
    }

    catch( PersistenceException pe)
    {
      // A PersistenceException goes out unchanged so it is not wrapped twice. Anything else,
      // including exceptions from the JDBC template, is logged and wrapped.
      throw pe;
    }
    catch( Exception sqle)
    {
      log.error( "Caught Exception",sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
  }

  public String getFetchByCustomerIdAndOrguIdStatement()
  {
    // The select list order is the contract createDTO reads by index.
    String s = "SELECT cuou.CUOU_ID,cuou.CUST_ID,cuou.ORGU_ID,cuou.BANK_AC_ID,cuou.CUOU_TAX_EXEMPT,cuou.CUOU_CREATED,cuou.CUOU_MODIFIED,cuou.CUOU_IS_STAFF,cuou.VALC_ID_CUST_STAT,cuou.LCOUNT FROM CUST_ORGU_LINK cuou WHERE cuou.CUST_ID=? AND cuou.ORGU_ID=?";
    return s;
  }

  public Object[] populateFetchByCustomerIdAndOrguIdStatement( ITransactionContext tc, BigDecimal customerId, BigDecimal orguId)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
  Object[] params = new Object[2];

  int i = 0;
  params[ i++] = customerId;
  params[ i++] = orguId;
    return params;
  }

  /**
   * Creates the record
   * @param tc The ITransactionContext to use
   * @param dto The PersistenceEntity to create
   */
  public PersistenceEntity create( ITransactionContext tc, PersistenceEntity dto)
    throws PersistenceException
  {
    // Statement number 1 is the only case accepted by getCreateStatement, getPrimaryKey,
    // populateDTOWithPrimaryKey and populateCreateStatement.
    dto = createImpl( tc, dto, 1);
    return dto;
  }

  /**
   * Returns the PreparedStatement for the create statement number specified
   * @param statementNumber The create statement desired
   */
  public String getCreateStatement( int statementNumber)
  {
    switch( statementNumber)
    {
      case 1:
      {
        String s = "INSERT INTO CUST_ORGU_LINK ( CUOU_ID,CUST_ID,ORGU_ID,BANK_AC_ID,CUOU_TAX_EXEMPT,CUOU_CREATED,CUOU_MODIFIED,CUOU_IS_STAFF,VALC_ID_CUST_STAT,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?)";
        return s;
      }
      default:
      {
        // An unknown number throws Error, which is unchecked, while the populate methods throw
        // PersistenceException or SQLException for the same case.
        throw new Error( "Invalid statement number");
      }
    }
  }

  /**
    * Populates the DTO with the Simple Primary Key Id
    */
  protected void populateDTOWithPrimaryKey( ITransactionContext tc, PersistenceEntity dto, int statementNumber)
    throws PersistenceException
  {
    switch( statementNumber)
    {
      // The new key comes from getPrimaryKey, so each call consumes one value from
      // CUST_ORGU_LINK_SEQ.
      case 1:
      {
        ((CustOrguLinkDTO) dto).setPrimaryKey( getPrimaryKey( tc, dto, statementNumber));
        break;
      }
      default:
      {
        throw new PersistenceException( "Invalid statement number");
      }
    }
  }

  /**
    * Returns the Simple Primary Key Id that would be used to create the given record
    */
  protected PrimaryKey getPrimaryKey( ITransactionContext tc, PersistenceEntity dto, int statementNumber)
    throws PersistenceException
  {
    switch( statementNumber)
    {
      case 1:
      {
        // Every call draws a fresh sequence value, and calling it twice for one record would waste
        // an id.
        return getNextDatabaseId( tc, "CUST_ORGU_LINK_SEQ");
      }
      default:
      {
        throw new PersistenceException( "Invalid statement number");
      }
    }
  }

  /**
    * Generated to populate a specific insert statement
    */
  public Object[] populateCreateStatement(ITransactionContext tc, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object[] params = null;
    switch( statementNumber)
    {
      case 1:
      {
        // The ten slots follow the ten INSERT placeholders in column order.
        params = new Object[ 10];
        CustOrguLinkDTO custOrguLinkDTO = (CustOrguLinkDTO) dto;

        int i = 0;
        // The lock count is forced to zero whatever the DTO held, so a new row and its DTO both
        // start at LCOUNT 0, ready for the first optimistic update.
        custOrguLinkDTO.setLCount( Constants.ZERO);

        // A null key binds SQL NULL. Otherwise the key must be a SimplePrimaryKey, or the cast
        // fails.
        params[ i++] = custOrguLinkDTO.getPrimaryKey()==null?null:( ( SimplePrimaryKey) custOrguLinkDTO.getPrimaryKey()).getId();
        params[ i++] = custOrguLinkDTO.getCustomerId();
        params[ i++] = custOrguLinkDTO.getOrguId();
        params[ i++] = custOrguLinkDTO.getBankAcId();
        params[ i++] = custOrguLinkDTO.getTaxExempt();
        // Dates are converted with PersistenceDates.databaseDate before binding, the reverse of
        // the string parsing in createDTO.
        params[ i++] = PersistenceDates.databaseDate( custOrguLinkDTO.getCreatedDate());
        params[ i++] = PersistenceDates.databaseDate( custOrguLinkDTO.getModifiedDate());
        params[ i++] = custOrguLinkDTO.getIsStaff();
        params[ i++] = custOrguLinkDTO.getCustStat();
        params[ i++] = custOrguLinkDTO.getLCount();

        // The persisted flag is set while the parameters are built.
        dto.setPersisted();

        break;
      }
      default:
      {
        throw new PersistenceException( "Invalid statement number");
      }
    }
    return params;
  }

  /**
   * Update the record
   * @param tc The ITransactionContext to use
   * @param dto The PersistenceEntity to update
   * @exception PersistenceException If any of the business logic fails.
   */
  public PersistenceEntity update(ITransactionContext tc, PersistenceEntity dto)
    throws PersistenceException
  {
    dto = updateImpl( tc, dto, 1);
    return dto;
  }

  /**
   * Returns the PreparedStatement for the update statement number specified
   * @param statementNumber The update statement desired
   */
  public String getUpdateStatement( int statementNumber)
  {
    switch( statementNumber)
    {
      case 1:
      {
        // This is an optimistic lock. The row changes only if its LCOUNT still equals the value
        // the DTO holds, and the database raises LCOUNT by one in the same statement. If another
        // writer changed the row first, no row matches.
        String s = "UPDATE CUST_ORGU_LINK SET CUST_ID=?,ORGU_ID=?,BANK_AC_ID=?,CUOU_TAX_EXEMPT=?,CUOU_CREATED=?,CUOU_MODIFIED=?,CUOU_IS_STAFF=?,VALC_ID_CUST_STAT=?,LCOUNT=LCOUNT+1 WHERE CUOU_ID = ? AND LCOUNT = ?";
        return s;
      }
      default:
      {
        throw new Error( "Invalid statement number");
      }
    }
  }

  /**
    * Populates the update statement and increments the lock count of the DTO
    */
  public Object[] populateUpdateStatement( ITransactionContext tc, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;
    switch( statementNumber)
    {
      case 1:
      {
        params = new Object[ 10];
        CustOrguLinkDTO custOrguLinkDTO = (CustOrguLinkDTO) dto;

        int i = 0;
        // The eight SET values come first and the two WHERE values come last, key then lock count,
        // giving ten bind values for the ten placeholders.
        params[ i++] = custOrguLinkDTO.getCustomerId();
        params[ i++] = custOrguLinkDTO.getOrguId();
        params[ i++] = custOrguLinkDTO.getBankAcId();
        params[ i++] = custOrguLinkDTO.getTaxExempt();
        params[ i++] = PersistenceDates.databaseDate( custOrguLinkDTO.getCreatedDate());
        params[ i++] = PersistenceDates.databaseDate( custOrguLinkDTO.getModifiedDate());
        params[ i++] = custOrguLinkDTO.getIsStaff();
        params[ i++] = custOrguLinkDTO.getCustStat();
        params[ i++] = custOrguLinkDTO.getPrimaryKey()==null?null:( ( SimplePrimaryKey) custOrguLinkDTO.getPrimaryKey()).getId();
        // The pre-increment lock count is bound, because the WHERE clause must match the value
        // currently stored in the row.
        params[ i++] = custOrguLinkDTO.getLCount();

        // The DTO count is raised only after it was bound, mirroring LCOUNT+1 in the SQL. For
        // example, a DTO at 3 binds 3, the row becomes 4 and the DTO becomes 4, so the next update
        // binds 4. A null lock count fails here.
        dto.setLCount( dto.getLCount().add( Constants.ONE));

        dto.setPersisted();

        break;
      }
      default:
      {
        throw new SQLException( "Invalid statement number");
      }
    }
    return params;
  }

  /**
   * Deletes a record
   * @param dto The CustOrguLinkDTO to delete
   */
  public void delete(ITransactionContext tc, PersistenceEntity dto)
    throws PersistenceException
  {
    // Statement number 1 is the only delete accepted by getDeleteStatement and
    // populateDeleteStatement.
    deleteImpl( tc, dto, 1);
  }

  /**
   * Returns the PreparedStatement for the delete statement number provided
   * @param statementNumber The delete statement desired
   */
  public String getDeleteStatement( int statementNumber)
  {
    switch( statementNumber)
    {
      case 1:
      {
        // The delete matches on the lock count as well, so a row updated since it was loaded is
        // left in place.
        String s = "DELETE FROM CUST_ORGU_LINK WHERE CUOU_ID = ? AND LCOUNT = ?";
        return s;
      }
      default:
      {
        throw new Error( "Invalid statement number");
      }
    }
  }

  /**
    * Populates the delete statement with the primary key and lock count
    */
  public Object[] populateDeleteStatement( ITransactionContext tc, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;
    switch( statementNumber)
    {
      case 1:
      {
        params = new Object[ 2];
        CustOrguLinkDTO custOrguLinkDTO = (CustOrguLinkDTO) dto;

        int i = 0;
        // Key then lock count fill the two placeholders. Unlike update, the DTO's lock count is
        // left as it is.
        params[ i++] = custOrguLinkDTO.getPrimaryKey()==null?null:( ( SimplePrimaryKey) custOrguLinkDTO.getPrimaryKey()).getId();
        params[ i++] = custOrguLinkDTO.getLCount();

        break;
      }
      default:
      {
        throw new SQLException( "Invalid statement number");
      }
    }
    return params;
  }
}
