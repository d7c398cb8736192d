/*
 * Maps rows of the PROM_TARGET_TYPE table to DeprecatedPromTargetTypeDTO objects and back. The
 * public fetch, update, create and delete methods hand off to inherited *Impl methods, using
 * statement number 1 where a number is taken. Each get*Statement method returns SQL text, and its
 * matching populate* method returns bind values in placeholder order. searchByConstant instead
 * runs its own query through jdbctemplate. Update and delete both match on LCOUNT as well as
 * PTTY_ID, so a row is changed only if its count still equals the value the DTO was loaded with.
 */
package com.cytelin.v21.star.persistence.promotion;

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
 * A Database access object for Deprecated PromTargetType
 */
public class DeprecatedPromTargetTypeDbDAO
    extends BaseDbDAO
    implements IDeprecatedPromTargetTypeDAO
{

  public DeprecatedPromTargetTypeDbDAO()
  {
  }

  public String getRequiredSchemaVersion()
  {
    return "3.40.0";
  }


  public String getChangeXML( PersistenceEntity dto )
    throws UnsupportedMethodException
  {
    // The cast throws ClassCastException for any other entity type. Each column tag and its _OLD
    // tag is appended only when its value is non-null, so null columns are left out rather than
    // written as empty elements.
    DeprecatedPromTargetTypeDTO deprecatedPromTargetTypeDTO = (DeprecatedPromTargetTypeDTO)dto;

    StringBuffer buffer = new StringBuffer();
    buffer.append( "  <table name='PROM_TARGET_TYPE'" )
      .append( " action='" )
      .append( dto.getAction() )
      .append( "'>\n" );

    Object value = null;
    value = deprecatedPromTargetTypeDTO.getPrimaryKey();
    if ( value != null )
      buffer.append( "    <PTTY_ID>" )
      .append( value )
      .append( "</PTTY_ID>\n" );
      value = deprecatedPromTargetTypeDTO.getOldPrimaryKey();
    if ( value != null )
      buffer.append( "    <PTTY_ID_OLD>" )
      .append( value )
      .append( "</PTTY_ID_OLD>\n" );
      // Only the description values pass through formatXML; key, constant and count are appended
      // as they are.
      value = formatXML( deprecatedPromTargetTypeDTO.getDescription() );
    if ( value != null )
      buffer.append( "    <PTTY_DESCRIPTION>" )
      .append( value )
      .append( "</PTTY_DESCRIPTION>\n" );
      value = formatXML( deprecatedPromTargetTypeDTO.getOldDescription() );
    if ( value != null )
      buffer.append( "    <PTTY_DESCRIPTION_OLD>" )
      .append( value )
      .append( "</PTTY_DESCRIPTION_OLD>\n" );
      value = deprecatedPromTargetTypeDTO.getConstant();
    if ( value != null )
      buffer.append( "    <PTTY_CONST>" )
      .append( value )
      .append( "</PTTY_CONST>\n" );
      value = deprecatedPromTargetTypeDTO.getOldConstant();
    if ( value != null )
      buffer.append( "    <PTTY_CONST_OLD>" )
      .append( value )
      .append( "</PTTY_CONST_OLD>\n" );
      value = deprecatedPromTargetTypeDTO.getLCount();
    if ( value != null )
      buffer.append( "    <LCOUNT>" )
      .append( value )
      .append( "</LCOUNT>\n" );
      value = deprecatedPromTargetTypeDTO.getOldLCount();
    if ( value != null )
      buffer.append( "    <LCOUNT_OLD>" )
      .append( value )
      .append( "</LCOUNT_OLD>\n" );

// The closing tag is always written, so a DTO with every value null still yields an opening and
// closing table element.
buffer.append( "  </table>\n" );

    return buffer.toString();
  }


    protected RowMapper createRowMapper()
    throws SQLException, PersistenceException
    {
      return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper, so every query that uses createRowMapper builds DTOs
     * the same way; rowNum is not used.
     */
    protected static final class ResultMapper
        implements RowMapper
    {
        public Object mapRow( ResultSet resultSet, int rowNum ) throws SQLException
        {
            try
            {
              return createDTO( resultSet );
            }
            catch ( PersistenceException pe )
            {
              // mapRow may throw only SQLException, so the PersistenceException is converted; only
              // its message is kept and no cause is attached.
              throw new SQLException( "Problem populating result: " + pe.getMessage() );
            }
        }
    }
    

  protected static SimplePrimaryKey simplePrimaryKey( BigDecimal obj )
  {
    // A null ID column gives a null key rather than a SimplePrimaryKey wrapping null.
    return ( obj == null ? null : new SimplePrimaryKey( obj ) );
  }

  /**
   * Populate a DTO with values from a ResultSet
   * @param rs the ResultSet to read from
   * @return a populated DTO
   * @throws SQLException if loading from the ResultSet fails
   * @throws PersistenceException if creating the DTO instance fails
   */
  protected static PersistenceEntity createDTO( ResultSet rs )
    throws SQLException, PersistenceException
  {
    // JDBC columns are 1-based. The reads below must follow the column order PTTY_ID,
    // PTTY_DESCRIPTION, PTTY_CONST, LCOUNT used by every SELECT in this class.
    int i = 1;
    DeprecatedPromTargetTypeDTO deprecatedPromTargetTypeDTO = DeprecatedPromTargetTypeDTOHome.create();
    deprecatedPromTargetTypeDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
      // The key and description are copied into their old-value fields so getChangeXML can show
      // before and after values. The constant and count old values are not set here.
      deprecatedPromTargetTypeDTO.setOldPrimaryKey( deprecatedPromTargetTypeDTO.getPrimaryKey() );
      deprecatedPromTargetTypeDTO.setDescription( rs.getString( i++ ) );
      deprecatedPromTargetTypeDTO.setOldDescription( deprecatedPromTargetTypeDTO.getDescription() );
      // The constant and count pass through minimiseScale before they are stored on the DTO.
      deprecatedPromTargetTypeDTO.setConstant( minimiseScale( rs.getBigDecimal( i++ ) ) );
      deprecatedPromTargetTypeDTO.setLCount( minimiseScale( rs.getBigDecimal( i++ ) ) );
      
    // Marks the DTO as loaded and persisted, because it now matches a stored row.
    deprecatedPromTargetTypeDTO.setLoaded();
    deprecatedPromTargetTypeDTO.setPersisted();
    return deprecatedPromTargetTypeDTO;
  }


  //-------------------------------
  //---------- fetchAll -----------
  //-------------------------------
  
  public RecordBlock fetchAll( ITransactionContext transactionContext, int start, int count )
    throws PersistenceException
  {
    // Uses getFetchAllStatement and populateFetchAllStatement through the inherited fetchAllImpl.
    return fetchAllImpl( transactionContext, start, count );
  }

  public String getFetchAllStatement()
  {
    // Rows are sorted by PTTY_CONST ascending, so pages returned by fetchAll follow the constant
    // order.
    String sql = "SELECT ptty.PTTY_ID,ptty.PTTY_DESCRIPTION,ptty.PTTY_CONST,ptty.LCOUNT FROM PROM_TARGET_TYPE ptty ORDER BY ptty.PTTY_CONST ASC";
    return sql;
  }

  public Object[] populateFetchAllStatement( ITransactionContext transactionContext )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // --No parameters
    Object[] objects = null;
    // A null array means the statement has no bind parameters.
    return objects;
  }


  //-------------------------------
  //----- fetchByPrimaryKey -------
  //-------------------------------
  
  public PersistenceEntity fetchByPrimaryKey( ITransactionContext transactionContext, PrimaryKey key )
    throws PersistenceException
  {
    return fetchByPrimaryKeyImpl( transactionContext, key );
  }

  public String getFetchByPrimaryKeyStatement()
  {
    String sql = "SELECT ptty.PTTY_ID,ptty.PTTY_DESCRIPTION,ptty.PTTY_CONST,ptty.LCOUNT FROM PROM_TARGET_TYPE ptty WHERE ptty.PTTY_ID = ?";
    return sql;
  }

  public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext transactionContext, PrimaryKey key )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] objects = new Object[1];
    int i = 0;

    // A null key binds SQL NULL. Since PTTY_ID = NULL is never true in SQL, the query then returns
    // no row.
    objects[i++] = ( key == null ? null : ((SimplePrimaryKey)key).getId() );
return objects;
  }


  //-------------------------------
  //---------- searchByConstant ---------
  //-------------------------------
  
  public RecordBlock searchByConstant( ITransactionContext transactionContext, BigDecimal constant, int start, int count )
    throws PersistenceException
  {

    // The start value is checked before constant, so a bad start raises
    // InvalidStartRecordException even when constant is also null.
    if ( start < 1 )
      throw new InvalidStartRecordException( "start must be at least 1");

    if ( constant == null )
      throw new IllegalArgumentException( "constant cannot be null" );

    List list = new ArrayList();
    RecordBlock block = RecordBlock.EMPTY_BLOCK;
    // A count of 0 skips the query and returns RecordBlock.EMPTY_BLOCK. No other count limits the
    // query, and every matching row is returned.
    if ( count != 0 )
    {
    try 
    {

      Object[] objects = populateSearchByConstantStatement ( transactionContext, constant );
      list = jdbctemplate.query( getSearchByConstantStatement(),
                                 objects,
                                 getArgumentTypes( objects ),
                                 createRowMapper() );
      // The last record index is start + size - 1. For example, start 1 with 3 rows gives 3, and
      // start 5 with no rows gives 4.
      block = new RecordBlock( list, start, count, 0, start + list.size() - 1 );
    } 
    catch ( PersistenceException pe )
    {
      // A PersistenceException is rethrown unchanged. Any other exception is logged and then
      // wrapped, so callers only ever see PersistenceException.
      throw pe;
    }
    catch ( Exception sqle )
    {
      log.error( "Caught Exception", sqle);
      throw new PersistenceException( "Caught exception", sqle );
    }
    }
    return block;
  }


 

  public String getSearchByConstantStatement() 
  {
    String sql = "SELECT ptty.PTTY_ID,ptty.PTTY_DESCRIPTION,ptty.PTTY_CONST,ptty.LCOUNT FROM PROM_TARGET_TYPE ptty WHERE ptty.PTTY_CONST = ?";
    return sql;
  }


  public Object[] populateSearchByConstantStatement( ITransactionContext transactionContext , BigDecimal constant ) 
    throws SQLException, UnsupportedMethodException, PersistenceException
  {

    Object[] objects = new Object[1];
    int i = 0;

    objects[i++] = constant;
    return objects;
  }

  
  

  //-------------------
  //---------update-----
  //-------------------

  public PersistenceEntity update( ITransactionContext transactionContext, PersistenceEntity dto ) 
    throws PersistenceException
  {
    dto = updateImpl( transactionContext, dto, 1 );
    return dto;
  }

  public String getUpdateStatement( int statementNumber )
  {
    switch ( statementNumber )
    {
      case 1: // default

        // This is an optimistic lock. WHERE matches the LCOUNT the DTO was loaded with, and SET
        // increments it. For example, loaded with 4, the row becomes 5, and a second update still
        // holding 4 then matches no row. PTTY_ID is set to the same key used in WHERE.
        String sql1 = "UPDATE PROM_TARGET_TYPE SET PTTY_ID=?,PTTY_DESCRIPTION=?,PTTY_CONST=?,LCOUNT=LCOUNT+1 WHERE PTTY_ID = ? AND LCOUNT = ?";
        return sql1;

    }
    // Only statement 1 exists. Any other number raises an Error, not a checked exception.
    throw new Error( "Invalid statement number" );
  }



  public Object[] populateUpdateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] objects = null;

    switch ( statementNumber )
    {

      case 1: 
        // The five values follow the placeholder order: SET id, description, constant, then WHERE
        // id and the loaded LCount.
        objects = new Object[5];
        DeprecatedPromTargetTypeDTO deprecatedPromTargetTypeDTO = (DeprecatedPromTargetTypeDTO)dto;
        int i = 0;
      
      objects[i++] = (deprecatedPromTargetTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)deprecatedPromTargetTypeDTO.getPrimaryKey()).getId());
      objects[i++] = (deprecatedPromTargetTypeDTO.getDescription());
objects[i++] = (deprecatedPromTargetTypeDTO.getConstant());


      objects[i++] = (deprecatedPromTargetTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)deprecatedPromTargetTypeDTO.getPrimaryKey()).getId());
      objects[i++] =(deprecatedPromTargetTypeDTO.getLCount());

        // The DTO is marked persisted while its parameters are built, before the statement itself
        // runs.
        dto.setPersisted();
        break;
      default:
        throw new SQLException( "Invalid statement number" );
    }
    return objects;
  }

  //-------------------
  //---------create----
  //-------------------


  public PersistenceEntity create( ITransactionContext transactionContext, PersistenceEntity dto ) 
    throws PersistenceException
  {
    dto = createImpl( transactionContext, dto, 1 );
    return dto;
  }
  
  public String getCreateStatement( int statementNumber )
  {
    String sql = "";
    
    switch ( statementNumber )
    {
      case 1: 
          
      sql = "INSERT INTO PROM_TARGET_TYPE (";

      sql += " PTTY_ID"
            + ",PTTY_DESCRIPTION"
            + ",PTTY_CONST"
            + ",LCOUNT"
            + ")";
      
      // The four placeholders match the order of values built in populateCreateStatement.
      sql +="VALUES(?,?,?,?)";

        break;
      default:
        throw new Error( "Invalid statement number" );
    }
    return sql;
  }

    protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
        throws PersistenceException
    {
        switch ( statementNumber )
        {
            // Stores a newly allocated key on the DTO, so the key is present when the insert
            // values are read.
            case 1:
                    ((DeprecatedPromTargetTypeDTO) dto).setPrimaryKey( getPrimaryKey( transactionContext, dto, statementNumber ));
                break;
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

  protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
    throws PersistenceException
  {
    switch ( statementNumber )
    {
      case 1:
            // New keys come from the PROM_TARGET_TYPE_SEQ sequence through the inherited
            // getNextDatabaseId.
            return getNextDatabaseId( transactionContext, "PROM_TARGET_TYPE_SEQ" );
      default:
        throw new PersistenceException( "Invalid statement number" );
    }
  }

  public Object[] populateCreateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
    throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object[] objects = null;

    switch ( statementNumber )
    {

      case 1 : 

      objects = new Object[4];
      DeprecatedPromTargetTypeDTO deprecatedPromTargetTypeDTO = (DeprecatedPromTargetTypeDTO)dto;
      int i = 0;

      // LCount is set to Constants.ZERO on the DTO itself before binding, so whatever count the
      // caller set is replaced for the new row.
      deprecatedPromTargetTypeDTO.setLCount( Constants.ZERO );


      // The insert binds the key already on the DTO. A null key binds NULL.
      objects[i++] = ( deprecatedPromTargetTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)deprecatedPromTargetTypeDTO.getPrimaryKey()).getId());
      objects[i++] = ( deprecatedPromTargetTypeDTO.getDescription());
objects[i++] = ( deprecatedPromTargetTypeDTO.getConstant());
objects[i++] = ( deprecatedPromTargetTypeDTO.getLCount());

        dto.setPersisted();
        break;
      default:
        throw new PersistenceException( "Invalid statement number" );
    }
    return objects;
  }

  //-------------------
  //-------- delete ---
  //-------------------


  public void delete( ITransactionContext transactionContext, PersistenceEntity dto )
    throws PersistenceException
  {
    deleteImpl( transactionContext, dto, 1 );
  }



  public String getDeleteStatement( int statementNumber )
  {
    switch ( statementNumber )
    {
      case 1: // default

        // LCOUNT must also match, so a DTO whose count is behind the stored row deletes nothing.
        String sql1 = "DELETE FROM PROM_TARGET_TYPE WHERE PTTY_ID = ? AND LCOUNT = ?";
        return sql1;
    }
    throw new Error( "Invalid statement number" );
  }


  public Object[] populateDeleteStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] objects = null;

    switch ( statementNumber )
    {
      case 1: // default
        // Two values are bound in the order of the WHERE clause: PTTY_ID, then LCOUNT.
        objects = new Object[2];

        DeprecatedPromTargetTypeDTO deprecatedPromTargetTypeDTO = (DeprecatedPromTargetTypeDTO)dto;
        
      int i = 0;

      objects[i++] = (deprecatedPromTargetTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)deprecatedPromTargetTypeDTO.getPrimaryKey()).getId());
      objects[i++] = (deprecatedPromTargetTypeDTO.getLCount());

        break;
      default:
        // Unknown numbers raise SQLException here, while getDeleteStatement raises Error for the
        // same case.
        throw new SQLException( "Invalid statement number" );
    }
    return objects;
  }
  

}
