/*
 * Maps rows of the GR_ORGU_LINK table, each holding a GROU_ID, an ORGU_ID, a GEOR_ID, an integer
 * GROU_CONST and an LCOUNT counter, to and from GeogRegionOrgUnitLinkDTO objects over JDBC. Every
 * read uses the same five-column SELECT shape, the shared ResultMapper and the static createDTO,
 * which also seeds each field's old value for change tracking. Each write pairs a getXxxStatement
 * SQL text with a populateXxxStatement parameter array under statement number 1, and the public
 * create, update and delete hand that number to base-class helpers. Update and delete match on
 * LCOUNT as well as GROU_ID, and update bumps LCOUNT in both the row and the DTO.
 */
package com.cytelin.v21.star.persistence.organisation;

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
 * Every write operation here has exactly one statement, number 1; any other number falls to a
 * default branch that throws.
 */
public class GeogRegionOrgUnitLinkDbDAO extends BaseDbDAO implements IGeogRegionOrgUnitLinkDAO
{
  
  // required schema version
  public String getRequiredSchemaVersion() { return "3.35.0"; }

  /**
   * Builds an XML fragment for one GR_ORGU_LINK row, with each column's current value beside its
   * _OLD value from when the row was read. Object fields are written only when non-null, so a
   * freshly created DTO with no old key simply lacks GROU_ID_OLD. The cast throws
   * ClassCastException for any other entity type.
   */
  public String getChangeXML( PersistenceEntity dto )
    throws UnsupportedMethodException
  {
    GeogRegionOrgUnitLinkDTO geogRegionOrgUnitLinkDTO = (GeogRegionOrgUnitLinkDTO) dto;
    StringBuffer buffer = new StringBuffer();
    
    buffer.append( "  <table name='GR_ORGU_LINK' action='" ).append( dto.getAction() ).append( "'>\n" );
    Object o = null;
    o = geogRegionOrgUnitLinkDTO.getPrimaryKey();
    if ( o != null )
    {
      buffer.append( "    <GROU_ID>" ).append( o ).append( "</GROU_ID>\n" );
    }
    o = geogRegionOrgUnitLinkDTO.getOldPrimaryKey();
    if ( o != null )
    {
      buffer.append( "    <GROU_ID_OLD>" ).append( o ).append( "</GROU_ID_OLD>\n" );
    }
    o = geogRegionOrgUnitLinkDTO.getOrgUnit();
    if ( o != null )
    {
      buffer.append( "    <ORGU_ID>" ).append( o ).append( "</ORGU_ID>\n" );
    }
    o = geogRegionOrgUnitLinkDTO.getOldOrgUnit();
    if ( o != null )
    {
      buffer.append( "    <ORGU_ID_OLD>" ).append( o ).append( "</ORGU_ID_OLD>\n" );
    }
    o = geogRegionOrgUnitLinkDTO.getGeogRegion();
    if ( o != null )
    {
      buffer.append( "    <GEOR_ID>" ).append( o ).append( "</GEOR_ID>\n" );
    }
    o = geogRegionOrgUnitLinkDTO.getOldGeogRegion();
    if ( o != null )
    {
      buffer.append( "    <GEOR_ID_OLD>" ).append( o ).append( "</GEOR_ID_OLD>\n" );
    }
    // The constant is a primitive int, so it needs no null check and both tags always appear, even
    // when the value is 0.
    buffer.append( "    <GROU_CONST>" ).append( geogRegionOrgUnitLinkDTO.getConstant() ).append( "</GROU_CONST>\n" );
    buffer.append( "    <GROU_CONST_OLD>" ).append( geogRegionOrgUnitLinkDTO.getOldConstant() ).append( "</GROU_CONST_OLD>\n" );
    o = geogRegionOrgUnitLinkDTO.getLCount();
    if ( o != null )
    {
      buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
    }
    o = geogRegionOrgUnitLinkDTO.getOldLCount();
    if ( o != null )
    {
      buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );
    }
    
    buffer.append( "  </table>\n" );
    return buffer.toString();
  }

  // row mapper
  protected RowMapper createRowMapper()
    throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }

  /**
   * Adapts createDTO to Spring's RowMapper so each query here turns every ResultSet row into a
   * DTO; it holds no state and ignores the row number argument.
   */
  protected static final class ResultMapper implements RowMapper
  {
    public Object mapRow( ResultSet resultSet, int i ) throws SQLException
    {
      try
      {
        return GeogRegionOrgUnitLinkDbDAO.createDTO( resultSet );
      }
      catch( PersistenceException e )
      {
        // mapRow may only throw SQLException, so a PersistenceException from createDTO is rethrown
        // as one carrying just its message; the fetch methods then catch what the query throws as
        // a general Exception and wrap it into a PersistenceException again.
        throw new SQLException( "Problem populating result: " + e.getMessage() );
      }
    }
  }

  // simplePrimary key
  protected static SimplePrimaryKey simplePrimaryKey( BigDecimal id )
  {
    // A SQL NULL id column yields a null reference here rather than a key wrapping null, so DTO
    // getters for absent foreign keys return null.
    if ( id == null )
    {
      return null;
    }
    else
    {
      return new SimplePrimaryKey( id );
    }
  }

  /**
   * Reads the current row by column position, so every SELECT here must list GROU_ID, ORGU_ID,
   * GEOR_ID, GROU_CONST, LCOUNT in exactly this order; reordering either side silently swaps
   * values.
   */
  protected static PersistenceEntity createDTO( ResultSet rs )
    throws SQLException, PersistenceException
  {
    // index to update for column numbering
    int index = 1;

    // create the DTO
    GeogRegionOrgUnitLinkDTO geogRegionOrgUnitLinkDTO = GeogRegionOrgUnitLinkDTOHome.create();

    // map
    geogRegionOrgUnitLinkDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
    // Each old-value setter copies the value just loaded, so right after a read current and old
    // values agree, and only later setter calls make them differ in getChangeXML.
    geogRegionOrgUnitLinkDTO.setOldPrimaryKey( geogRegionOrgUnitLinkDTO.getPrimaryKey() );
    geogRegionOrgUnitLinkDTO.setOrgUnit( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
    geogRegionOrgUnitLinkDTO.setOldOrgUnit( geogRegionOrgUnitLinkDTO.getOrgUnit() );
    geogRegionOrgUnitLinkDTO.setGeogRegion( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
    geogRegionOrgUnitLinkDTO.setOldGeogRegion( geogRegionOrgUnitLinkDTO.getGeogRegion() );
    // getInt returns 0 for a SQL NULL, so a null GROU_CONST loads as constant 0.
    geogRegionOrgUnitLinkDTO.setConstant( rs.getInt( index++ ) );
    geogRegionOrgUnitLinkDTO.setOldConstant( geogRegionOrgUnitLinkDTO.getConstant() );
    // LCOUNT passes through minimiseScale before being stored; this is the value update and delete
    // later send back to match the row.
    geogRegionOrgUnitLinkDTO.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) );
    geogRegionOrgUnitLinkDTO.setOldLCount( geogRegionOrgUnitLinkDTO.getLCount() );
    // A loaded row gets both the loaded and persisted flags; create and update set only the
    // persisted flag.
    geogRegionOrgUnitLinkDTO.setLoaded();
    geogRegionOrgUnitLinkDTO.setPersisted();

    return geogRegionOrgUnitLinkDTO;
  }

  // fetchByPrimaryKey
  public PersistenceEntity fetchByPrimaryKey( ITransactionContext transactionContext,
                                              PrimaryKey key )
    throws PersistenceException
  {
    // Delegates wholly to the base class's fetchByPrimaryKeyImpl, passing the key unchanged;
    // unlike the other fetches here, it does no null check of its own.
    return fetchByPrimaryKeyImpl( transactionContext, key );
  }
  
  public String getFetchByPrimaryKeyStatement()
  {
    // Same column list as every other SELECT here, filtered by the single GROU_ID placeholder.
    String s = "SELECT grou.GROU_ID,grou.ORGU_ID,grou.GEOR_ID,grou.GROU_CONST,grou.LCOUNT " +
          "FROM GR_ORGU_LINK grou WHERE grou.GROU_ID = ?";
    return s;    
  }

  /**
   * Returns a one-element array for the single placeholder: the key's id, or null for a null key.
   * A PrimaryKey that is not a SimplePrimaryKey causes ClassCastException.
   */
  public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext transactionContext,
                                                      PrimaryKey key )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // our parameters
    Object[] params = new Object[ 1 ];

    // index to update for parameter numbering
    int index = 0;

    // process key
    params[ index++ ] = key == null ? null : ((SimplePrimaryKey) key).getId();

    // return parameters
    return params;
  }

  // fetchByOrgUnit
  public RecordBlock fetchByOrgUnit( ITransactionContext transactionContext, PrimaryKey orgUnit, int start, int blockSize )
    throws PersistenceException
  {
    // Records are numbered from 1, so a start of 0 or below is refused before any query runs, as
    // is a null org unit below.
    if ( start < 1 )
    {
      throw new InvalidStartRecordException( "start must be at least 1" );
    }
    if ( orgUnit == null )
    {
      throw new IllegalArgumentException( "orgUnit cannot be null" );
    }
    List list = new ArrayList();
    // EMPTY_BLOCK is returned as is when blockSize is exactly 0, with no query issued; any other
    // value, including a negative one, runs the query.
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    
    if ( blockSize != 0 )
    {
      // The query loads every row matching the org unit; start and blockSize go only to
      // RecordBlock, whose fifth argument is the last record number, e.g. start 3 with 4 rows
      // gives 3+4-1 = 6.
      try
      {
        // process parameters
        Object[] params = populateFetchByOrgUnitStatement( transactionContext, orgUnit );
        
        // execute the search
        list = jdbctemplate.query( getFetchByOrgUnitStatement(), params, getArgumentTypes( params ), createRowMapper() );
        
        // process record block
        recordBlock = new RecordBlock( list, start, blockSize, 0, (start+list.size()-1) );
      }
      catch( PersistenceException pe )
      {
        // A PersistenceException from the populate step is rethrown unchanged so the general catch
        // below does not log and wrap it a second time.
        throw pe;
      }
      catch( Exception sqle )
      {
        // Anything else, such as a ClassCastException from a non-simple key or an exception from
        // the query, is logged and wrapped, so failures past the argument checks reach callers as
        // PersistenceException.
        log.error( "Caught Exception", sqle );
        throw new PersistenceException( "Caught exception", sqle );
      }
      
    }
    return recordBlock;
  }

  /**
   * Same column list as the other SELECTs, filtered by ORGU_ID only.
   */
  public String getFetchByOrgUnitStatement()
  {
    String s = "SELECT grou.GROU_ID,grou.ORGU_ID,grou.GEOR_ID,grou.GROU_CONST,grou.LCOUNT " +
          "FROM GR_ORGU_LINK grou WHERE grou.ORGU_ID = ?";
    return s;    
  }

  /**
   * The null branch is never reached from fetchByOrgUnit, which rejects a null org unit first; a
   * direct caller passing null gets a null parameter.
   */
  public Object[] populateFetchByOrgUnitStatement( ITransactionContext transactionContext, PrimaryKey orgUnit )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // our parameters
    Object[] params = new Object[ 1 ];

    // index to update for parameter numbering
    int index = 0;

    // process orgUnit
    params[ index++ ] = orgUnit == null ? null : ((SimplePrimaryKey) orgUnit).getId();

    // return parameters
    return params;
  }

  // fetchByOrgUnitAndConstant
  public RecordBlock fetchByOrgUnitAndConstant( ITransactionContext transactionContext, PrimaryKey orgUnit, int constant, int start, int blockSize )
    throws PersistenceException
  {
    // Same flow as fetchByOrgUnit with the constant as a second filter: start below 1 and a null
    // org unit are refused, blockSize 0 returns EMPTY_BLOCK unqueried, and the block's last record
    // number is start plus the row count minus 1.
    if ( start < 1 )
    {
      throw new InvalidStartRecordException( "start must be at least 1" );
    }
    if ( orgUnit == null )
    {
      throw new IllegalArgumentException( "orgUnit cannot be null" );
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    
    if ( blockSize != 0 )
    {
      try
      {
        // process parameters
        Object[] params = populateFetchByOrgUnitAndConstantStatement( transactionContext, orgUnit, constant );
        
        // execute the search
        list = jdbctemplate.query( getFetchByOrgUnitAndConstantStatement(), params, getArgumentTypes( params ), createRowMapper() );
        
        // process record block
        recordBlock = new RecordBlock( list, start, blockSize, 0, (start+list.size()-1) );
      }
      catch( PersistenceException pe )
      {
        throw pe;
      }
      catch( Exception sqle )
      {
        log.error( "Caught Exception", sqle );
        throw new PersistenceException( "Caught exception", sqle );
      }
      
    }
    return recordBlock;
  }

  public String getFetchByOrgUnitAndConstantStatement()
  {
    String s = "SELECT grou.GROU_ID,grou.ORGU_ID,grou.GEOR_ID,grou.GROU_CONST,grou.LCOUNT " +
          "FROM GR_ORGU_LINK grou WHERE grou.ORGU_ID = ? AND grou.GROU_CONST = ?";
    return s;    
  }

  /**
   * Builds two parameters in the placeholder order of getFetchByOrgUnitAndConstantStatement: the
   * org unit id, then the constant boxed as an Integer.
   */
  public Object[] populateFetchByOrgUnitAndConstantStatement( ITransactionContext transactionContext, PrimaryKey orgUnit, int constant )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // our parameters
    Object[] params = new Object[ 2 ];

    // index to update for parameter numbering
    int index = 0;

    // process orgUnit
    params[ index++ ] = orgUnit == null ? null : ((SimplePrimaryKey) orgUnit).getId();

    // process constant
    params[ index++ ] = new Integer( constant );

    // return parameters
    return params;
  }

  // fetchByGeogRegion
  public RecordBlock fetchByGeogRegion( ITransactionContext transactionContext, PrimaryKey geogRegion, int start, int blockSize )
    throws PersistenceException
  {
    // Same flow as fetchByOrgUnit, but keyed on geogRegion and matched against GEOR_ID.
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
    
    if ( blockSize != 0 )
    {
      try
      {
        // process parameters
        Object[] params = populateFetchByGeogRegionStatement( transactionContext, geogRegion );
        
        // execute the search
        list = jdbctemplate.query( getFetchByGeogRegionStatement(), params, getArgumentTypes( params ), createRowMapper() );
        
        // process record block
        recordBlock = new RecordBlock( list, start, blockSize, 0, (start+list.size()-1) );
      }
      catch( PersistenceException pe )
      {
        throw pe;
      }
      catch( Exception sqle )
      {
        log.error( "Caught Exception", sqle );
        throw new PersistenceException( "Caught exception", sqle );
      }
      
    }
    return recordBlock;
  }

  public String getFetchByGeogRegionStatement()
  {
    String s = "SELECT grou.GROU_ID,grou.ORGU_ID,grou.GEOR_ID,grou.GROU_CONST,grou.LCOUNT " +
          "FROM GR_ORGU_LINK grou WHERE grou.GEOR_ID = ?";
    return s;    
  }

  public Object[] populateFetchByGeogRegionStatement( ITransactionContext transactionContext, PrimaryKey geogRegion )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // our parameters
    Object[] params = new Object[ 1 ];

    // index to update for parameter numbering
    int index = 0;

    // process geogRegion
    params[ index++ ] = geogRegion == null ? null : ((SimplePrimaryKey) geogRegion).getId();

    // return parameters
    return params;
  }

  // fetchByOrgUnitGeogRegion
  public GeogRegionOrgUnitLinkDTO fetchByOrgUnitGeogRegion( ITransactionContext transactionContext, PrimaryKey orgUnit, PrimaryKey geogRegion )
    throws PersistenceException
  {
    // Unlike the paged fetches, this returns a single DTO or null, and takes no start or
    // blockSize; both keys must be non-null.
    if ( orgUnit == null )
    {
      throw new IllegalArgumentException( "orgUnit cannot be null" );
    }
    if ( geogRegion == null )
    {
      throw new IllegalArgumentException( "geogRegion cannot be null" );
    }
    GeogRegionOrgUnitLinkDTO dto = null;
    try
    {
      // process parameters
      Object[] params = populateFetchByOrgUnitGeogRegionStatement( transactionContext, orgUnit, geogRegion );
      
      // execute the search
      List list = jdbctemplate.query( getFetchByOrgUnitGeogRegionStatement(), params, getArgumentTypes( params ), createRowMapper() );
      
      // take the first result, if any
      if ( list.size() > 0 )
      {
        // The SQL has no ORDER BY, so when several rows share this ORGU_ID and GEOR_ID pair, which
        // one comes first depends on the database.
        dto = (GeogRegionOrgUnitLinkDTO) list.iterator().next();
      }
    }
    catch( PersistenceException pe )
    {
      throw pe;
    }
    catch( Exception sqle )
    {
      log.error( "Caught Exception", sqle );
      throw new PersistenceException( "Caught exception", sqle );
    }
    // null means no row matched; failures are thrown, never turned into a null result.
    return dto;
  }

  /**
   * Both placeholders are bound by populateFetchByOrgUnitGeogRegionStatement in the same order,
   * org unit first.
   */
  public String getFetchByOrgUnitGeogRegionStatement()
  {
    String s = "SELECT grou.GROU_ID,grou.ORGU_ID,grou.GEOR_ID,grou.GROU_CONST,grou.LCOUNT " +
          "FROM GR_ORGU_LINK grou WHERE grou.ORGU_ID = ? AND grou.GEOR_ID = ?";
    return s;    
  }

  public Object[] populateFetchByOrgUnitGeogRegionStatement( ITransactionContext transactionContext, PrimaryKey orgUnit, PrimaryKey geogRegion )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // our parameters
    Object[] params = new Object[ 2 ];

    // index to update for parameter numbering
    int index = 0;

    // process orgUnit
    params[ index++ ] = orgUnit == null ? null : ((SimplePrimaryKey) orgUnit).getId();

    // process geogRegion
    params[ index++ ] = geogRegion == null ? null : ((SimplePrimaryKey) geogRegion).getId();

    // return parameters
    return params;
  }

  public PersistenceEntity update( ITransactionContext transactionContext,
                                   PersistenceEntity dto )
    throws PersistenceException
  {
    // Statement number 1 selects the only UPDATE in getUpdateStatement and the matching parameter
    // set in populateUpdateStatement.
    dto = updateImpl( transactionContext, dto, 1 );
    return dto;
  }

  public String getUpdateStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1:
        // Optimistic locking: the WHERE clause matches only while LCOUNT still equals the count
        // the DTO holds, and the SET clause bumps it in the database, so a row changed since the
        // DTO's count was taken is not matched.
        String s = "UPDATE GR_ORGU_LINK SET GROU_ID=?,ORGU_ID=?,GEOR_ID=?,GROU_CONST=?,LCOUNT=LCOUNT+1 WHERE GROU_ID = ? AND LCOUNT = ?";
        return s;
      default:
        throw new Error( "Invalid statement number" );
    }
  }

  /**
   * Parameters follow the placeholder order of the UPDATE: four SET values, then the key and the
   * lock count for the WHERE clause.
   */
  public Object[] populateUpdateStatement( ITransactionContext transactionContext,
                                           PersistenceEntity dto,
                                           int statementNumber )
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // variable to hold parameters
    Object[] params = null;

    switch( statementNumber )
    {
      case 1:
        // we have 6 parameters
        params = new Object[ 6 ];

        // cast the DTO
        GeogRegionOrgUnitLinkDTO geogRegionOrgUnitLinkDTO = (GeogRegionOrgUnitLinkDTO) dto;

        // keep track of which parameter we are up to
        int index = 0;

        // set the parameters
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) geogRegionOrgUnitLinkDTO.getPrimaryKey()).getId();
        // A null org unit or region key is sent as SQL NULL rather than failing here.
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getOrgUnit() == null ? null : ((SimplePrimaryKey) geogRegionOrgUnitLinkDTO.getOrgUnit()).getId();
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getGeogRegion() == null ? null : ((SimplePrimaryKey) geogRegionOrgUnitLinkDTO.getGeogRegion()).getId();
        params[ index++ ] = new Integer( geogRegionOrgUnitLinkDTO.getConstant() );
        // The WHERE key is the current primary key, the same value as the first parameter, so the
        // row is found by the id it is being set to; the DTO's old key is not used.
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) geogRegionOrgUnitLinkDTO.getPrimaryKey()).getId();
        // The lock count is captured before the increment below, so the WHERE clause compares
        // against the value the DTO held; e.g. a DTO read with LCOUNT 3 sends 3, the row moves to
        // 4 and the DTO is set to 4.
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getLCount();
        // Keeps the DTO in step with LCOUNT=LCOUNT+1 in the SQL, so a later update or delete of
        // the same DTO sends the new count. The DTO changes while the array is built, before the
        // statement runs.
        dto.setLCount( dto.getLCount().add( Constants.ONE ) );
        dto.setPersisted();
        break;

      default:
        throw new SQLException( "Invalid statement number" );
    }
    return params;
  }

  public PersistenceEntity create( ITransactionContext transactionContext,
                                   PersistenceEntity dto )
    throws PersistenceException
  {
    // Statement number 1 ties this to the single INSERT, to the GR_ORGU_LINK_SEQ key lookup in
    // getPrimaryKey and to populateCreateStatement.
    dto = createImpl( transactionContext, dto, 1 );
    return dto;
  }

  public String getCreateStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1:
        // All five columns are supplied explicitly, including the id and LCOUNT.
        String s = "INSERT INTO GR_ORGU_LINK ( GROU_ID,ORGU_ID,GEOR_ID,GROU_CONST,LCOUNT)VALUES(?,?,?,?,?)";
        return s;
      default:
        throw new Error( "Invalid statement number" );
    }
  }

  /**
   * Assigns a fresh key from getPrimaryKey; it has to run before populateCreateStatement reads the
   * key, or the GROU_ID parameter is null.
   */
  protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
    throws PersistenceException
  {
    switch( statementNumber )
    {
      case 1:
        ( (GeogRegionOrgUnitLinkDTO) dto ).setPrimaryKey( getPrimaryKey( transactionContext, dto, statementNumber ) );
        break;
      default:
        throw new PersistenceException( "Invalid statement number" );
    }
  }

  protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
    throws PersistenceException
  {
    switch( statementNumber )
    {
      case 1:
        // The id comes from getNextDatabaseId with the GR_ORGU_LINK_SEQ sequence name; any key
        // already on the DTO is not checked.
        return getNextDatabaseId( transactionContext, "GR_ORGU_LINK_SEQ" );
      default:
         throw new PersistenceException( "Invalid statement number" );
    }
  }

  public Object[] populateCreateStatement( ITransactionContext transactionContext,
                                           PersistenceEntity dto,
                                           int statementNumber )
    throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    // variable to hold parameters
    Object[] params = null;
    
    switch( statementNumber )
    {
      // LCOUNT is set to Constants.ZERO on the DTO before the parameters are read, so any count
      // the caller set is discarded; a later update of this DTO then sends that zero in its WHERE
      // clause.
      case 1:
        // we have 5 parameters
        params = new Object[ 5 ];

        // cast the DTO
        GeogRegionOrgUnitLinkDTO geogRegionOrgUnitLinkDTO = (GeogRegionOrgUnitLinkDTO) dto;

        // keep track of which parameter we are up to
        int index = 0;

        // set the default value for auto increment fields
        geogRegionOrgUnitLinkDTO.setLCount( Constants.ZERO );

        // set the parameters
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) geogRegionOrgUnitLinkDTO.getPrimaryKey()).getId();
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getOrgUnit() == null ? null : ((SimplePrimaryKey) geogRegionOrgUnitLinkDTO.getOrgUnit()).getId();
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getGeogRegion() == null ? null : ((SimplePrimaryKey) geogRegionOrgUnitLinkDTO.getGeogRegion()).getId();
        params[ index++ ] = new Integer( geogRegionOrgUnitLinkDTO.getConstant() );
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getLCount();
        // The DTO is flagged persisted while the parameters are built, before the INSERT itself
        // runs.
        dto.setPersisted();
        break;

      default:
        throw new PersistenceException( "Invalid statement number" );
    }
    return params;
  }

  public void delete( ITransactionContext transactionContext,
                       PersistenceEntity dto )
    throws PersistenceException
  {
    // Statement number 1 selects the DELETE and its two-parameter array.
    deleteImpl( transactionContext, dto, 1 );
  }

  public String getDeleteStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1:
        // Like the UPDATE, the delete matches only while LCOUNT still equals the DTO's count, so a
        // row changed since then is left in place.
        String s = "DELETE FROM GR_ORGU_LINK WHERE GROU_ID = ? AND LCOUNT = ?";
        return s;
      default:
        throw new Error( "Invalid statement number" );
    }
  }

  public Object[] populateDeleteStatement( ITransactionContext transactionContext,
                                           PersistenceEntity dto,
                                           int statementNumber ) throws
    SQLException, UnsupportedMethodException, PersistenceException
  {
    // variable to hold parameters
    Object[] params = null;

    switch( statementNumber )
    {
      case 1:
        // we have 2 parameters
        params = new Object[ 2 ];

        // cast the DTO
        GeogRegionOrgUnitLinkDTO geogRegionOrgUnitLinkDTO = (GeogRegionOrgUnitLinkDTO) dto;

        // keep track of which parameter we are up to
        int index = 0;

        // set the parameters
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) geogRegionOrgUnitLinkDTO.getPrimaryKey()).getId();
        // The DTO's count is sent unchanged; unlike update, delete does not increment it.
        params[ index++ ] = geogRegionOrgUnitLinkDTO.getLCount();
        break;

      default:
        throw new SQLException( "Invalid statement number" );
    }
    return params;
  }

}
