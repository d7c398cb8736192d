/*
 * Maps TimeRestrictionDTO to the TIME_RESTRICTION table. Public operations hand statement number 1
 * to inherited *Impl methods, and the methods here supply statement text, bind parameters, row
 * mapping and key generation for that number. Every SELECT lists the same five columns in the
 * order createDTO reads them, and every parameter array follows its statement's placeholder order,
 * so each pair must change together. LCOUNT works as an optimistic lock: update and delete match
 * on key plus counter, update raises it, and create starts it at zero.
 */
package com.cytelin.v21.star.persistence.timerestriction;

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

public class TimeRestrictionDbDAO extends BaseDbDAO implements ITimeRestrictionDAO
{

  public String getRequiredSchemaVersion()
  {
    return "3.50.0";
  }

  /**
   * Builds one table element for the DTO's action, and each field, current and old, becomes a
   * child element only when non-null, so a null name yields no TRES_NAME element rather than an
   * empty one. Code and name pass through formatXML, while keys and counters are appended through
   * their toString.
   */
  public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException
  {
    TimeRestrictionDTO timeRestrictionDTO = (TimeRestrictionDTO) dto;
    StringBuffer buffer = new StringBuffer();
    buffer.append( "  <table name='TIME_RESTRICTION' action='" ).append( dto.getAction() ).append( "'>" ).append( "\n" );

    Object o = null;

    o = timeRestrictionDTO.getPrimaryKey();
    if ( o != null )
    {
      buffer.append( "    <TRES_ID>" ).append( o ).append( "</TRES_ID>" ).append( "\n" );
    }

    o = timeRestrictionDTO.getOldPrimaryKey();
    if ( o != null )
    {
      buffer.append( "    <TRES_ID_OLD>" ).append( o ).append( "</TRES_ID_OLD>" ).append( "\n" );
    }

    o = formatXML( timeRestrictionDTO.getCode() );
    if ( o != null )
    {
      buffer.append( "    <TRES_CODE>" ).append( o ).append( "</TRES_CODE>" ).append( "\n" );
    }

    o = formatXML( timeRestrictionDTO.getOldCode() );
    if ( o != null )
    {
      buffer.append( "    <TRES_CODE_OLD>" ).append( o ).append( "</TRES_CODE_OLD>" ).append( "\n" );
    }

    o = formatXML( timeRestrictionDTO.getName() );
    if ( o != null )
    {
      buffer.append( "    <TRES_NAME>" ).append( o ).append( "</TRES_NAME>" ).append( "\n" );
    }

    o = formatXML( timeRestrictionDTO.getOldName() );
    if ( o != null )
    {
      buffer.append( "    <TRES_NAME_OLD>" ).append( o ).append( "</TRES_NAME_OLD>" ).append( "\n" );
    }

    o = timeRestrictionDTO.getGeogRegion();
    if ( o != null )
    {
      buffer.append( "    <GEOR_ID>" ).append( o ).append( "</GEOR_ID>" ).append( "\n" );
    }

    o = timeRestrictionDTO.getOldGeogRegion();
    if ( o != null )
    {
      buffer.append( "    <GEOR_ID_OLD>" ).append( o ).append( "</GEOR_ID_OLD>" ).append( "\n" );
    }

    o = timeRestrictionDTO.getLCount();
    if ( o != null )
    {
      buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>" ).append( "\n" );
    }

    o = timeRestrictionDTO.getOldLCount();
    if ( o != null )
    {
      buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>" ).append( "\n" );
    }

    buffer.append( "  </table>" ).append( "\n" );
    return buffer.toString();
  }

  protected RowMapper createRowMapper() throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }

  /**
   * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException, so a
   * PersistenceException is rethrown as one carrying only its message.
   */
  protected static final class ResultMapper implements RowMapper
  {
    public Object mapRow( ResultSet resultSet, int rowNum ) throws SQLException
    {
      try
      {
        return createDTO( resultSet );
      }
      catch ( PersistenceException e )
      {
        throw new SQLException( "Problem populating result: " + e.getMessage() );
      }
    }
  }

  protected static SimplePrimaryKey simplePrimaryKey( BigDecimal bd )
  {
    // SQL NULL in a key column becomes a null key rather than a key wrapping null.
    if ( bd == null )
    {
      return null;
    }
    return new SimplePrimaryKey( bd );
  }

  protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException
  {
    // Columns are read by position 1 to 5, which must match the TRES_ID, TRES_CODE, TRES_NAME,
    // GEOR_ID, LCOUNT order of every SELECT in this class.
    int index = 1;
    TimeRestrictionDTO timeRestrictionDTO = TimeRestrictionDTOHome.create();

    timeRestrictionDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
    // Each old value mirrors the value just loaded, giving getChangeXML a baseline.
    timeRestrictionDTO.setOldPrimaryKey( timeRestrictionDTO.getPrimaryKey() );

    timeRestrictionDTO.setCode( rs.getString( index++ ) );
    timeRestrictionDTO.setOldCode( timeRestrictionDTO.getCode() );

    timeRestrictionDTO.setName( rs.getString( index++ ) );
    timeRestrictionDTO.setOldName( timeRestrictionDTO.getName() );

    timeRestrictionDTO.setGeogRegion( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
    timeRestrictionDTO.setOldGeogRegion( timeRestrictionDTO.getGeogRegion() );

    // No old copy is kept for the counter here; the value after minimiseScale is what update and
    // delete later bind in their WHERE clauses.
    timeRestrictionDTO.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) );

    // Status is set after all setters run, since the setters themselves call setModified while the
    // row is copied in.
    timeRestrictionDTO.setLoaded();
    timeRestrictionDTO.setPersisted();
    return timeRestrictionDTO;
  }

  public PersistenceEntity fetchByPrimaryKey( ITransactionContext transactionContext, PrimaryKey primaryKey ) throws PersistenceException
  {
    return fetchByPrimaryKeyImpl( transactionContext, primaryKey );
  }

  public String getFetchByPrimaryKeyStatement()
  {
    String s = "SELECT" +
               " tres.TRES_ID" +
               ",tres.TRES_CODE" +
               ",tres.TRES_NAME" +
               ",tres.GEOR_ID" +
               ",tres.LCOUNT" +
               " FROM TIME_RESTRICTION tres" +
               " WHERE tres.TRES_ID = ?" +
               "";
    return s;
  }

  /**
   * A null key binds SQL NULL, and TRES_ID = NULL matches no row under SQL comparison rules.
   */
  public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext transactionContext, PrimaryKey primaryKey )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object params[] = new Object[1];
    int i = 0;
    params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
    return params;
  }

  public RecordBlock fetchAll( ITransactionContext transactionContext, int start, int blockSize ) throws PersistenceException
  {
    return fetchAllImpl( transactionContext, start, blockSize );
  }

  /**
   * No WHERE and no ORDER BY, so this returns every row in whatever order the database returns
   * them.
   */
  public String getFetchAllStatement()
  {
    String s = "SELECT" +
               " tres.TRES_ID" +
               ",tres.TRES_CODE" +
               ",tres.TRES_NAME" +
               ",tres.GEOR_ID" +
               ",tres.LCOUNT" +
               " FROM TIME_RESTRICTION tres" +
               "";
    return s;
  }

  public Object[] populateFetchAllStatement( ITransactionContext transactionContext )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // No parameters, since the statement above has no placeholders.
    Object params[] = null;
    return params;
  }

  public RecordBlock fetchByGeogRegion( ITransactionContext transactionContext, PrimaryKey geogRegion, int start, int blockSize ) throws PersistenceException
  {
    // start is checked before geogRegion, so start 0 with a null region raises
    // InvalidStartRecordException.
    if ( start < 1 )
    {
      throw new InvalidStartRecordException( "start must be at least 1" );
    }
    if ( geogRegion == null )
    {
      throw new IllegalArgumentException( "geogRegion cannot be null" );
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A block size of 0 returns EMPTY_BLOCK without querying, and any other value, including a
    // negative one, runs the query.
    if ( blockSize != 0 )
    {
      try
      {
        Object args[] = populateFetchByGeogRegionStatement( transactionContext, geogRegion );
        // Every row for the region is fetched; start and blockSize only go to RecordBlock and do
        // not limit the SQL.
        list = jdbctemplate.query( getFetchByGeogRegionStatement(), args, getArgumentTypes(args), createRowMapper() );
        // The last record index is start + rows - 1: start 1 with 3 rows gives 3, start 5 with 3
        // rows gives 7, and start 1 with no rows gives 0.
        recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
      }
      catch ( PersistenceException pe )
      {
        // Rethrown as-is so that framework exceptions are not wrapped again by the general catch
        // below.
        throw pe;
      }
      catch ( Exception sqle )
      {
        // Anything else, including unchecked exceptions from the JDBC template or the row mapper,
        // is logged and wrapped.
        log.error( "Caught Exception", sqle );
        throw new PersistenceException( "Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getFetchByGeogRegionStatement()
  {
    String s = "SELECT" +
               " tres.TRES_ID" +
               ",tres.TRES_CODE" +
               ",tres.TRES_NAME" +
               ",tres.GEOR_ID" +
               ",tres.LCOUNT" +
               " FROM TIME_RESTRICTION tres" +
               " WHERE tres.GEOR_ID = ?" +
               "";
    return s;
  }

  public Object[] populateFetchByGeogRegionStatement( ITransactionContext transactionContext, PrimaryKey geogRegion )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object params[] = new Object[1];
    int i = 0;
    // The null guard only matters for other callers, because fetchByGeogRegion has already
    // rejected a null region.
    params[i++] = geogRegion == null ? null : ((SimplePrimaryKey)geogRegion).getId();
    return params;
  }

  /**
   * Delegates to the inherited updateImpl with statement number 1, the only number the update
   * methods here accept.
   */
  public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException
  {
    dto = updateImpl( transactionContext, dto, 1 );
    return dto;
  }

  /**
   * Sets every column including TRES_ID from the DTO and matches on key plus the counter read
   * earlier, so a row whose LCOUNT has moved on since the read is not matched.
   */
  public String getUpdateStatement( int statementNumber )
  {
    switch ( statementNumber )
    {
      case 1:
        String s = "UPDATE TIME_RESTRICTION" +
                   " SET" +
                   " TRES_ID=?" +
                   ",TRES_CODE=?" +
                   ",TRES_NAME=?" +
                   ",GEOR_ID=?" +
                   ",LCOUNT=?" +
                   " WHERE TRES_ID = ? AND LCOUNT = ?" +
                   "";
      return s;

      default:
      // An unsupported statement number throws Error here, but populateUpdateStatement throws
      // SQLException for the same case.
      throw new Error( "Invalid statement number" );
    }
  }

  public Object[] populateUpdateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object params[] = null;
    switch ( statementNumber )
    {
      case 1:
        params = new Object[7];
        TimeRestrictionDTO timeRestrictionDTO = (TimeRestrictionDTO) dto;
        int i = 0;
        // Seven values in placeholder order: five SET columns, then key and current counter for
        // the WHERE clause, so TRES_ID is bound twice with the same value.
        params[i++] = timeRestrictionDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)timeRestrictionDTO.getPrimaryKey()).getId();
        params[i++] = timeRestrictionDTO.getCode();
        params[i++] = timeRestrictionDTO.getName();
        params[i++] = timeRestrictionDTO.getGeogRegion() == null ? null : ((SimplePrimaryKey)timeRestrictionDTO.getGeogRegion()).getId();
        // Requires a non-null counter, and a DTO without one fails here with NullPointerException.
        params[i++] = timeRestrictionDTO.getLCount().add(Constants.ONE);
        params[i++] = timeRestrictionDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)timeRestrictionDTO.getPrimaryKey()).getId();
        params[i++] = timeRestrictionDTO.getLCount();

        // The raised counter is set and the current one is matched; for example, a row read with 4
        // is bound as 5 in SET and 4 in WHERE, and the DTO then holds 5.
        dto.setLCount(dto.getLCount().add(Constants.ONE));
        // The raised counter and persisted status are applied while the parameters are built,
        // before the statement itself runs.
        dto.setPersisted();
        return params;
      default:
      throw new SQLException( "Invalid statement number" );
    }
  }

  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException
  {
    dto = createImpl( transactionContext, dto, 1 );
    return dto;
  }

  /**
   * Five placeholders whose order the array in populateCreateStatement must follow.
   */
  public String getCreateStatement( int statementNumber )
  {
    switch ( statementNumber )
    {
      case 1:
        String s = "INSERT INTO TIME_RESTRICTION (" +
                   " TRES_ID" +
                   ",TRES_CODE" +
                   ",TRES_NAME" +
                   ",GEOR_ID" +
                   ",LCOUNT" +
                   ")" +
                   "VALUES(" +
                   "?" +
                   ",?" +
                   ",?" +
                   ",?" +
                   ",?" +
                   ")" +
                   "";
      return s;

      default:
      throw new Error( "Invalid statement number" );
    }
  }

  /**
   * Gives the DTO a fresh key from the TIME_RESTRICTION_SEQ sequence; this must happen before
   * populateCreateStatement reads getPrimaryKey, or TRES_ID is bound as null.
   */
  protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws PersistenceException
  {
    switch ( statementNumber )
    {
      case 1:
        ((TimeRestrictionDTO)dto).setPrimaryKey( getPrimaryKey(transactionContext, dto, statementNumber) );
        break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws PersistenceException
  {
    switch ( statementNumber )
    {
      case 1:
        // Only statement 1 has a key source, and any other number raises PersistenceException.
        return getNextDatabaseId( transactionContext, "TIME_RESTRICTION_SEQ" );
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  public Object[] populateCreateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
  throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object params[] = null;
    switch ( statementNumber )
    {
      case 1:
        params = new Object[5];
        TimeRestrictionDTO timeRestrictionDTO = (TimeRestrictionDTO) dto;
        int i = 0;
        // The counter is forced to zero, overwriting any value the caller set, so the first update
        // matches LCOUNT 0 and sets it to 1.
        timeRestrictionDTO.setLCount(Constants.ZERO);
        params[i++] = timeRestrictionDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)timeRestrictionDTO.getPrimaryKey()).getId();
        params[i++] = timeRestrictionDTO.getCode();
        params[i++] = timeRestrictionDTO.getName();
        params[i++] = timeRestrictionDTO.getGeogRegion() == null ? null : ((SimplePrimaryKey)timeRestrictionDTO.getGeogRegion()).getId();
        params[i++] = timeRestrictionDTO.getLCount();

        // Marked persisted while the parameters are built, before the INSERT runs.
        dto.setPersisted();
        return params;
      default:
      throw new PersistenceException( "Invalid statement number" );
    }
  }

  public void delete(ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException
  {
    deleteImpl( transactionContext, dto, 1 );
  }

  public String getDeleteStatement( int statementNumber )
  {
    switch ( statementNumber )
    {
      case 1:
        // Matches key and counter, so a DTO holding a stale LCOUNT deletes no row.
        String s = "DELETE FROM TIME_RESTRICTION" +
                   " WHERE TRES_ID = ? AND LCOUNT = ?" +
                   "";
      return s;

      default:
      throw new Error( "Invalid statement number" );
    }
  }

  public Object[] populateDeleteStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object params[] = null;
    switch ( statementNumber )
    {
      case 1:
        params = new Object[2];
        TimeRestrictionDTO timeRestrictionDTO = (TimeRestrictionDTO) dto;
        int i = 0;
        params[i++] = timeRestrictionDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)timeRestrictionDTO.getPrimaryKey()).getId();
        // The current counter is bound unchanged, because delete does not raise it.
        params[i++] = timeRestrictionDTO.getLCount();
        return params;
      default:
      throw new SQLException( "Invalid statement number" );
    }
  }
}
