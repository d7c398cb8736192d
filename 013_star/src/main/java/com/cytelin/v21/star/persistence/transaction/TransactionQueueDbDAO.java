package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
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

/**
 * Database implementation of a generated Abstract Data Access Object class for the entity TXN_QUEUE
 * <p/>
 * <p/>
 * <code>TransactionQueueDbDAO</code> provides core data access methods for the TXN_QUEUE database table using
 * objects of type <code>ITransactionQueueDAO</code>. Includes support for basic add, edit, delete and get operations, with optimistic locking.
 * <p/>
 */
public class TransactionQueueDbDAO extends BaseDbDAO implements ITransactionQueueDAO
{
  /*
   * Returns the required version of the underlying database schema for this DAO.
   * (Only required when using Versioned DAO).
   *
   * @return required version of the underlying database schema
   */
  public String getRequiredSchemaVersion()
  {
    // This is the schema version the DAO expects. It matters only when the DAO is versioned.
    return "3.35.0";
  }

  /**
   * Get the publishing information for an update to this DTO.
   *
   * @param dto The DTO object to be published.
   * @return XML containing publishing information.
   * @exception UnsupportedMethodException
   */
  public String getChangeXML( PersistenceEntity dto )
  throws UnsupportedMethodException
  {
    TransactionQueueDTO transactionQueueDTO = (TransactionQueueDTO)dto;

    StringBuffer buffer = new StringBuffer();
    // Each field below is written only when it is non-null, so a null value and an absent element
    // look the same to the reader. String values pass through formatXML.
    buffer.append( "  <table name='TXNQUEUE' action='" ).append( dto.getAction() ).append( "'>\n" );

    Object o = null;

    // Each current value is followed by its _OLD counterpart, which holds the value loaded from
    // the database, so the reader can compare before and after.
    o = formatXML( transactionQueueDTO.getOrganisationalUnitCode() );
    if( o != null )
    {
      buffer.append( "    <STORECODE>" ).append( o ).append( "</STORECODE>\n" );
    }

    o = formatXML( transactionQueueDTO.getOldOrganisationalUnitCode() );
    if( o != null )
    {
      buffer.append( "    <STORECODE_OLD>" ).append( o ).append( "</STORECODE_OLD>\n" );
    }

    o = formatXML( transactionQueueDTO.getCompanyCode() );
    if( o != null )
    {
      buffer.append( "    <COMPANYCODE>" ).append( o ).append( "</COMPANYCODE>\n" );
    }

    o = formatXML( transactionQueueDTO.getOldCompanyCode() );
    if( o != null )
    {
      buffer.append( "    <COMPANYCODE_OLD>" ).append( o ).append( "</COMPANYCODE_OLD>\n" );
    }

    o = formatXML( transactionQueueDTO.getTillShortDescription() );
    if( o != null )
    {
      buffer.append( "    <TILLID>" ).append( o ).append( "</TILLID>\n" );
    }

    o = formatXML( transactionQueueDTO.getOldTillShortDescription() );
    if( o != null )
    {
      buffer.append( "    <TILLID_OLD>" ).append( o ).append( "</TILLID_OLD>\n" );
    }

    // Numeric and key values are appended through their toString, without formatXML.
    o = transactionQueueDTO.getTransactionNumber();
    if( o != null )
    {
      buffer.append( "    <TRANSACTIONNR>" ).append( o ).append( "</TRANSACTIONNR>\n" );
    }

    o = transactionQueueDTO.getOldTransactionNumber();
    if( o != null )
    {
      buffer.append( "    <TRANSACTIONNR_OLD>" ).append( o ).append( "</TRANSACTIONNR_OLD>\n" );
    }

    o = formatXML( transactionQueueDTO.getStatus() );
    if( o != null )
    {
      buffer.append( "    <TXNQ_STATUS>" ).append( o ).append( "</TXNQ_STATUS>\n" );
    }

    o = formatXML( transactionQueueDTO.getOldStatus() );
    if( o != null )
    {
      buffer.append( "    <TXNQ_STATUS_OLD>" ).append( o ).append( "</TXNQ_STATUS_OLD>\n" );
    }

    o = transactionQueueDTO.getCashSessionId();
    if( o != null )
    {
      buffer.append( "    <SESSIONID>" ).append( o ).append( "</SESSIONID>\n" );
    }

    o = transactionQueueDTO.getOldCashSessionId();
    if( o != null )
    {
      buffer.append( "    <SESSIONID_OLD>" ).append( o ).append( "</SESSIONID_OLD>\n" );
    }

    // LCOUNT is the optimistic-lock counter that the update and delete statements match on.
    o = transactionQueueDTO.getLCount();
    if( o != null )
    {
      buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
    }

    o = transactionQueueDTO.getOldLCount();
    if( o != null )
    {
      buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );
    }

    buffer.append( "  </table>\n" );

    return buffer.toString();
  }

  /**
   * Create the RowMapper used to map a row to a DTO
   *
   * @return RowMapper the row mapper to be used
   * @exception java.sql.SQLException
   * @exception PersistenceException
   */
  protected RowMapper createRowMapper()
  throws SQLException, PersistenceException
  {
      // A new mapper is returned on every call, and it holds no state.
      return new ResultMapper();
  }

  /**
   * <code>RowMapper</code> implementation.
   * Maps the ResultSet to the defined DTO
   *
   */
  protected static final class ResultMapper implements RowMapper
  {
    /**
     * @see org.springframework.jdbc.core.RowMapper#mapRow(ResultSet, int)
     */
    public Object mapRow( ResultSet resultSet, int rowNum )
    throws SQLException
    {
      try
      {
        // mapRow may only throw SQLException, so a PersistenceException from DTO creation is
        // rewrapped. Only its message is carried into the new exception.
        return createDTO( resultSet );
      }
      catch( PersistenceException e )
      {
        throw new SQLException( "Problem populating result: " + e.getMessage() );
      }
    }
  }

  /**
   * Creates a simple primary key from a big decimal
   * @param value the primary key value, maybe null
   * @return new SimplePrimaryKey object or null if value param is null;
   */
  protected static SimplePrimaryKey simplePrimaryKey( BigDecimal value )
  {
    if( null == value )
    {
      return null;
    }
    else
    {
      return new SimplePrimaryKey( value );
    }
  }

  /**
   * Creates a DTO from a <code>ResultSet</code>
   *
   * @param rs
   * @return The DTO
   * @exception java.sql.SQLException
   * @exception PersistenceException
   */
  protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException
  {
    // JDBC columns are 1-based. The index is advanced by however many columns the primary key
    // reports reading, and the field reads below continue from that position. Their order
    // therefore has to follow the column order of the select that feeds this mapper.
    int index = 1;
    TransactionQueueDTO transactionQueueDTO = TransactionQueueDTOHome.create();
    TransactionPrimaryKey primaryKey = new TransactionPrimaryKey();
    int numRows = primaryKey.populateFromResultSet( rs );
    transactionQueueDTO.setPrimaryKey( primaryKey );
    index += numRows;

    // Set fields
    transactionQueueDTO.setOrganisationalUnitCode( rs.getString( index++) );
    // The _OLD values snapshot what was loaded. getChangeXML publishes them alongside the current
    // values.
    transactionQueueDTO.setOldOrganisationalUnitCode( transactionQueueDTO.getOrganisationalUnitCode() );

    transactionQueueDTO.setCompanyCode( rs.getString( index++) );
    transactionQueueDTO.setOldCompanyCode( transactionQueueDTO.getCompanyCode() );

    transactionQueueDTO.setTillShortDescription( rs.getString( index++) );
    transactionQueueDTO.setOldTillShortDescription( transactionQueueDTO.getTillShortDescription() );

    transactionQueueDTO.setTransactionNumber( minimiseScale( rs.getBigDecimal(index++) ) );

    transactionQueueDTO.setStatus( rs.getString( index++) );
    transactionQueueDTO.setOldStatus( transactionQueueDTO.getStatus() );

    // The cash session is held as a key object. A null column gives a null key rather than a key
    // wrapping null.
    transactionQueueDTO.setCashSessionId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
    transactionQueueDTO.setOldCashSessionId( transactionQueueDTO.getCashSessionId() );

    transactionQueueDTO.setLCount( minimiseScale( rs.getBigDecimal(index++) ) );

    // Set the loaded and persisted flags to true
    transactionQueueDTO.setLoaded();
    transactionQueueDTO.setPersisted();
    return transactionQueueDTO;
  }

  /**
   * Create a new TXN_QUEUE entity in the database.
   *
   * @param transactionContext Context for the transaction to perform this operation in.
   * @param dto Data transfer object defining the entity to create.
   * @return The created entity after retrieval of any defaults assigned by the database (e.g. primary key).
   * @exception PersistenceException
   */
  public PersistenceEntity create( ITransactionContext transactionContext, PersistenceEntity dto )
  throws PersistenceException
  {
    // Creates the TXN_QUEUE using the specified statement.
    dto = createImpl( transactionContext, dto, 1 );

    // Return the DTO
    return dto;
  }

  /**
   * Get the SQL against the TXN_QUEUE table to create a new entity.
   *
   * @param statementNumber Identifies which create statement to return.
   * @return Prepared statement containing the required SQL create statement with bind.
   */
  public String getCreateStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1:  // Standard create statement
      {
        // There are seven binds, and their order must match the params array built in
        // populateCreateStatement. LCOUNT is bound explicitly, so a new row starts at the value
        // set there.
        String s = "INSERT INTO TXN_QUEUE (" +
          "ORGU_CODE, " +
          "ORGU_CODE_CMPY, " +
          "TILL_SHORT_DESC, " +
          "TXHD_TXN_NR, " +
          "TXNQ_STATUS, " +
          "CSSN_SESSION_ID, " +
          "LCOUNT) " +
          "VALUES (" +
          "?" +
          ", ?" +
          ", ?" +
          ", ?" +
          ", ?" +
          ", ?" +
          ", ?)";
        return s;
      }

      default:
      {
        // An unknown statement number raises Error, not an exception. Handlers that catch
        // PersistenceException or SQLException will not see it.
        throw new Error( "Invalid statement number" );
      }

    }
  }

  /**
   * Populate a DTO with a Single-column primary key
   *
   * @param transactionContext Transaction context
   * @param dto DTO to be populated
   * @param statementNumber The statement number
   * @exception PersistenceException if an error occurs retrieving the database ID
   */
  protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
  throws PersistenceException
  {
    switch( statementNumber )
    {
      case 1:
      {
        TransactionQueueDTO transactionQueueDTO = (TransactionQueueDTO)dto;
        // The key comes from getPrimaryKey for the same statement number. Any number other than 1
        // throws before the DTO is touched.
        transactionQueueDTO.setPrimaryKey( getPrimaryKey( transactionContext, dto, statementNumber ) );
        break;
      }

      default:
      {
        throw new PersistenceException( "Invalid statement number" );
      }

    }
  }

  /**
   * Retrieves the primary key value of the created entity. Obtained via a database sequence.
   *
   * @param dto The DTO under which the PID will be established
   * @param statementNumber Public operation identifier
   * @param transactionContext Context for the transaction to perform this operation in.
   * @exception PersistenceException if an error occurs retrieving the database ID
   */
  protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
  throws PersistenceException
  {
    switch( statementNumber )
    {
      case 1: // Standard create statement
      {
        // Only statement 1 has a key source.
        return getNextDatabaseId( transactionContext, "_SEQ" );
      }

      default:
      {
        throw new PersistenceException( "Invalid statement number" );
      } // default:

    } // switch( statementNumber )
  }

  /**
   * Sets bind variable values for the SQL create statement. Bind variables values are retrieved
   * from the supplied DTO.
   *
   * @param transactionContext Context for the transaction to perform this operation in.
   * @param dto Data transfer object defining the entity to create.
   * @param statementNumber Identifies which create statement to return.
   * @return Array containing the set of bind variable values for the SQL create statement.
   * @exception SQLException if there is a problem preparing the specified statement.
   * @exception UnsupportedMethodException if the specified statement identifier is not recognised.
   * @exception PersistenceException if there is a problem obtaining the bind variable values for the specified statement.
   * @exception PersistenceException if the specified statement identifier is not recognised.
   */
  public Object[] populateCreateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
  throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object[] params = null; // Stores parameters to pass to the PreparedStatement
    switch( statementNumber )
    {
      case 1:
      {
        params = new Object[7];
        TransactionQueueDTO transactionQueueDTO = (TransactionQueueDTO)dto;

        int i = 0;
        // The lock counter is forced to zero before binding, overwriting whatever the caller set.
        // Every new row therefore starts with LCOUNT 0, and the first update or delete must match
        // 0.
        transactionQueueDTO.setLCount( Constants.ZERO );
        params[i++] = transactionQueueDTO.getOrganisationalUnitCode();
        params[i++] = transactionQueueDTO.getCompanyCode();
        params[i++] = transactionQueueDTO.getTillShortDescription();
        params[i++] = transactionQueueDTO.getTransactionNumber();
        params[i++] = transactionQueueDTO.getStatus();
        // The cash session is bound as its raw id. The cast requires the key to be a
        // SimplePrimaryKey; any other key type throws ClassCastException.
        params[i++] = transactionQueueDTO.getCashSessionId() == null ? null : ((SimplePrimaryKey)transactionQueueDTO.getCashSessionId()).getId();
        params[i++] = transactionQueueDTO.getLCount();

        // The persisted flag is set here, while the binds are built, not after the insert runs.
        dto.setPersisted();
        break;
      }

      default:
      {
        throw new PersistenceException( "Invalid statement number" );
      }

    }
    return params;

  }


  /**
   * Deletes a single TXN_QUEUE entity from the database.
   *
   * @param transactionContext Context for the transaction to perform this operation in.
   * @param dto DTO defining the entity to delete.
   * @exception ObjectRemovedException if the object no longer exists.
   * @exception DeleteException for a database exception.
   */
  public void delete( ITransactionContext transactionContext, PersistenceEntity dto )
  throws PersistenceException
  {
    // Delete the DTO from the database
    deleteImpl( transactionContext, dto, 1 );
  }

  /**
   * Get the SQL against the TXN_QUEUE table to delete a new entity.
   *
   * @param statementNumber Identifies which delete statement to return.
   * @return Prepared statement containing the required SQL create statement with bind.
   */
  public String getDeleteStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1: // Standard delete statement of primary key fields with optimistic locking
      {
        // This is an optimistic lock: the row is removed only if LCOUNT still equals the value the
        // DTO holds. If another writer has updated the row since it was read, no row matches.
        String s = "DELETE FROM TXN_QUEUE WHERE " +
          "ORGU_CODE = ? " +
          "AND ORGU_CODE_CMPY = ? " +
          "AND TILL_SHORT_DESC = ? " +
          "AND TXHD_TXN_NR = ? " +
          "AND LCOUNT = ?";
        return s;
      }

      default:
      {
        throw new Error( "Invalid statement number" );
      }

    }
  }

  /**
   * Sets bind variable values for the SQL delete statement. Bind variables values are retrieved
   * from the supplied DTO.
   *
   * @param transactionContext Context for the transaction to perform this operation in.
   * @param dto DTO defining the entity to delete.
   * @param statementNumber Identifies which create statement to return.
   * @return Array containing the set of bind variable values for the SQL delete statement.
   * @exception UnsupportedMethodException if the specified statement identifier is not recognised.
   * @exception SQLException if there is a problem preparing the specified statement.
   * @exception PersistenceException if the specified statement identifier is not recognised.
   */
  public Object[] populateDeleteStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null; // Stores parameters to pass to the PreparedStatement

    switch( statementNumber )
    {
      case 1: // Standard delete statement of primary key fields with optimistic locking
      {
        // There are five binds in WHERE order: the four key columns, then the DTO's lock count.
        params = new Object[5];
        TransactionQueueDTO transactionQueueDTO = (TransactionQueueDTO)dto;

        int i = 0;
        
        params[i++] = transactionQueueDTO.getOrganisationalUnitCode();
        params[i++] = transactionQueueDTO.getCompanyCode();
        params[i++] = transactionQueueDTO.getTillShortDescription();
        params[i++] = transactionQueueDTO.getTransactionNumber();
        params[i++] = transactionQueueDTO.getLCount();

        break;
      }

      default:
      {
        throw new SQLException( "Invalid statement number" );
      }
    }
    return params;
  }


  /**
   * Updates a single TXN_QUEUE entity in the database.
   *
   * @param transactionContext Context for the transaction to perform this operation in.
   * @param dto DTO defining the entity to update.
   * @exception ObjectRemovedException if the object no longer exists.
   * @exception UpdateException for a database exception.
   * @exception PersistenceException for an optimistic locking/dirty row error.
   */
  public PersistenceEntity update( ITransactionContext transactionContext, PersistenceEntity dto )
  throws PersistenceException
  {
    // Updates the TXN_QUEUE using the specified statement
    dto = updateImpl( transactionContext, dto, 1 );

    // Return the DTO
    return dto;
  }

  /**
   * Get the SQL against the TXN_QUEUE table to update a new entity.
   *
   * @param statementNumber Identifies which update statement to return.
   * @return Prepared statement containing the required SQL create statement with bind.
   */
  public String getUpdateStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1: // Standard update statement of all fields with primary key and optimistic locking
      {
        // LCOUNT is incremented by the database, not bound. The WHERE matches the DTO's current
        // LCOUNT, so if a concurrent update has already bumped the count, this statement matches
        // no rows.
        String s = "UPDATE TXN_QUEUE SET " +
          "ORGU_CODE = ?, " +
          "ORGU_CODE_CMPY = ?, " +
          "TILL_SHORT_DESC = ?, " +
          "TXHD_TXN_NR = ?, " +
          "TXNQ_STATUS = ?, " +
          "CSSN_SESSION_ID = ?, " +
          "LCOUNT = LCOUNT + 1 " +
          "WHERE ORGU_CODE = ? " +
          "AND ORGU_CODE_CMPY = ? " +
          "AND TILL_SHORT_DESC = ? " +
          "AND TXHD_TXN_NR = ? " +
          "AND LCOUNT = ?";
        return s;
      }

      default:
      {
        throw new Error( "Invalid statement number" );
      }

    }
  }

  /**
   * Sets bind variable values for the SQL update statement. Bind variables values are retrieved
   * from the supplied DTO.
   *
   * @param transactionContext Context for the transaction to perform this operation in.
   * @param dto Data transfer object defining the entity to create.
   * @param statementNumber Identifies which create statement to return.
   * @return Array containing the set of bind variable values for the SQL update statement.
   * @exception SQLException if there is a problem preparing the specified statement.
   * @exception UnsupportedMethodException if the specified statement identifier is not recognised.
   * @exception PersistenceException if the specified statement identifier is not recognised.
   */
  public Object[] populateUpdateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null; // Stores parameters to pass to the PreparedStatement

    switch( statementNumber )
    {
      case 1: // Standard update statement of all fields with primary key and optimistic locking
      {
        // There are eleven binds: six SET values, then the four key columns and the lock count for
        // the WHERE.
        params = new Object[11];
        TransactionQueueDTO transactionQueueDTO = (TransactionQueueDTO)dto;

        int i = 0;
        
        params[i++] = transactionQueueDTO.getOrganisationalUnitCode();
        params[i++] = transactionQueueDTO.getCompanyCode();
        params[i++] = transactionQueueDTO.getTillShortDescription();
        params[i++] = transactionQueueDTO.getTransactionNumber();
        params[i++] = transactionQueueDTO.getStatus();
        params[i++] = transactionQueueDTO.getCashSessionId() == null ? null : ((SimplePrimaryKey)transactionQueueDTO.getCashSessionId()).getId();
        // The WHERE key is taken from the same current fields as the SET. The key columns
        // therefore cannot be changed through this update; a row is found only under the key the
        // DTO holds now.
        params[i++] = transactionQueueDTO.getOrganisationalUnitCode();
        params[i++] = transactionQueueDTO.getCompanyCode();
        params[i++] = transactionQueueDTO.getTillShortDescription();
        params[i++] = transactionQueueDTO.getTransactionNumber();
        // This is the count before the increment, so it matches the stored LCOUNT.
        params[i++] = transactionQueueDTO.getLCount();

        // The in-memory count is bumped after binding, to mirror LCOUNT + 1 in the SQL. For
        // example, a DTO loaded with 3 binds 3 in the WHERE and is left at 4, ready for the next
        // update. This runs before the statement executes.
        dto.setLCount( dto.getLCount().add( Constants.ONE ) );
        dto.setPersisted();
        break;
      }

      default:
      {
        throw new SQLException( "Invalid statement number" );
      }

    }
    return params;

  }

  /**
   * Fetches a single TXN_QUEUE entity from the database according to primary key fields.
   *
   * @param transactionContext Context for the transaction to perform this operation in.
   * @param organisationalUnitCode Column in the record that defines the primary key.
   * @param companyCode Column in the record that defines the primary key.
   * @param tillShortDescription Column in the record that defines the primary key.
   * @param transactionNumber Column in the record that defines the primary key.
   * @return TransactionQueueDTO matching the supplied primary key fields, or null if not found.
   * @exception PersistenceException for a database exception.
   */
  public TransactionQueueDTO fetchByPrimaryKeyFields( ITransactionContext transactionContext, String organisationalUnitCode, String companyCode, String tillShortDescription, BigDecimal transactionNumber )
  throws PersistenceException
  {
    // Null key parts are rejected up front, because "= ?" bound to null matches no row in SQL.
    if( organisationalUnitCode == null )
    {
      throw new IllegalArgumentException( "organisationalUnitCode cannot be null" );
    }
    if( companyCode == null )
    {
      throw new IllegalArgumentException( "companyCode cannot be null" );
    }
    if( tillShortDescription == null )
    {
      throw new IllegalArgumentException( "tillShortDescription cannot be null" );
    }
    if( transactionNumber == null )
    {
      throw new IllegalArgumentException( "transactionNumber cannot be null" );
    }
    TransactionQueueDTO dto = null;
    try
    {
      Object[] params = populateFetchByPrimaryKeyFieldsStatement( transactionContext ,organisationalUnitCode ,companyCode ,tillShortDescription ,transactionNumber );
      // Bind types are derived from the parameter values themselves.
      List list = jdbctemplate.query( getFetchByPrimaryKeyFieldsStatement(), params, getArgumentTypes( params ), createRowMapper() );
      // When the list is empty, null is returned. Otherwise only the first row is used.
      if ( list.size() > 0 )
      {
	    dto = (TransactionQueueDTO)list.iterator().next();
	  }
      return dto;
    }
    catch( PersistenceException pe )
    {
      // A PersistenceException is rethrown unchanged, so the generic handler below does not wrap
      // it again.
      throw pe;
    }
    catch( Exception sqle )
    {
      log.error( "Caught Exception", sqle );
      throw new PersistenceException( "Caught exception", sqle );
    }
  }

  /**
   * Get the SQL against the TXN_QUEUE table to fetch an entity.
   *
   * @return SQL required to retrieve an entity in the named or indexed format
   */
  public String getFetchByPrimaryKeyFieldsStatement()
  {
    // The order of the selected columns determines which column index each read in createDTO picks
    // up.
    String s =
    "SELECT " +
      "txnq.ORGU_CODE,                    " +
      "txnq.ORGU_CODE_CMPY,               " +
      "txnq.TILL_SHORT_DESC,              " +
      "txnq.TXHD_TXN_NR,                  " +
      "txnq.TXNQ_STATUS,                  " +
      "txnq.CSSN_SESSION_ID,              " +
      "txnq.LCOUNT                 " +
       "FROM  TXN_QUEUE txnq               " +
       "WHERE txnq.ORGU_CODE = ?" +
      " AND txnq.ORGU_CODE_CMPY = ?" +
      " AND txnq.TILL_SHORT_DESC = ?" +
      " AND txnq.TXHD_TXN_NR = ?" ;
    return s;
  }

  /**
   *  Creates, sets upand returns the parameters to pass to a SQL prepared statement.
   *
   * @param transactionContext Context for the transaction to perform this operation in.
   * @param organisationalUnitCode Column that defines the primary key of the record to be returned.
   * @param companyCode Column that defines the primary key of the record to be returned.
   * @param tillShortDescription Column that defines the primary key of the record to be returned.
   * @param transactionNumber Column that defines the primary key of the record to be returned.
   * @return Bind parameters to be used on the SQL
   * @exception java.sql.SQLException
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateFetchByPrimaryKeyFieldsStatement(ITransactionContext transactionContext,
                                                           String organisationalUnitCode,
                                                           String companyCode,
                                                           String tillShortDescription,
                                                           BigDecimal transactionNumber )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // The order must match the four placeholders in getFetchByPrimaryKeyFieldsStatement.
    Object[] params = new Object[4];
    int i = 0;
    params[i++] = organisationalUnitCode;
    params[i++] = companyCode;
    params[i++] = tillShortDescription;
    params[i++] = transactionNumber;
    return params;
  }
}
