/*
 * Maps HOT_CARD rows to HotCardDTO objects and back by supplying SQL text and positional bind
 * arrays next to the inherited BaseDbDAO *Impl methods that the public entry points delegate to.
 * Each statement family comes as a get...Statement and populate...Statement pair, and the write
 * paths handle only statement number 1, which is what create, update and delete pass in. All three
 * SELECTs list the same nine columns in the same order, and createDTO reads them by position
 * through ResultMapper. LCOUNT works as a row version: create starts it at Constants.ZERO, update
 * and delete match on it, and update advances it in both the row and the DTO.
 */
package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class HotCardDbDAO extends BaseDbDAO implements IHotCardDAO
{
  // ---------------------------------------------------------------------------------------
  // BEGIN SCHEMA VERSION METHODS

  public String getRequiredSchemaVersion()
  {
    // A fixed version string; nothing else in this class reads it.
    return "3.35.0" ;
  }

  // END SCHEMA VERSION METHODS
  // ---------------------------------------------------------------------------------------

  static final String TABLE = "HOT_CARD" ;

  /**
   * This method returns an XML string containing the change details of the DTO.
   */
  public String getChangeXML( PersistenceEntity d ) throws UnsupportedMethodException
  {
    // The cast is unchecked, so an entity other than a HotCardDTO raises ClassCastException. Each
    // column is written twice, as a current element and an _OLD element, and most are skipped when
    // their value is null, so a null card number simply leaves out HOTC_CARD_NUMBER.
    HotCardDTO dto = (HotCardDTO)d ;
    StringBuffer xml = new StringBuffer() ;
    xml.append( "  <table name='" ).append( TABLE ).append( "' action='" ).append( d.getAction() ).append( "'>\n" ) ;
    Object val = null ;

    val = dto.getPrimaryKey() ;
    if( val != null )
      xml.append( "    <HOTC_ID>" ).append( val ).append( "</HOTC_ID>\n" ) ;

    val = dto.getOldPrimaryKey() ;
    if( val != null )
      xml.append( "    <HOTC_ID_OLD>" ).append( val ).append( "</HOTC_ID_OLD>\n" ) ;

    val = formatXML( dto.getCardNumber() ) ;
    if( val != null )
      xml.append( "    <HOTC_CARD_NUMBER>" ).append( val ).append( "</HOTC_CARD_NUMBER>\n" ) ;

    val = formatXML( dto.getOldCardNumber() ) ;
    if( val != null )
      xml.append( "    <HOTC_CARD_NUMBER_OLD>" ).append( val ).append( "</HOTC_CARD_NUMBER_OLD>\n" ) ;

    // Issue number and source constant have no null check, so they are always written, even when
    // zero.
    val = dto.getIssueNumber() ;
    xml.append( "    <HOTC_ISSUE_NUMBER>" ).append( val ).append( "</HOTC_ISSUE_NUMBER>\n" ) ;

    val = dto.getOldIssueNumber() ;
    xml.append( "    <HOTC_ISSUE_NUMBER_OLD>" ).append( val ).append( "</HOTC_ISSUE_NUMBER_OLD>\n" ) ;

    val = formatXML( dto.getBankCode() ) ;
    if( val != null )
      xml.append( "    <BANK_CODE>" ).append( val ).append( "</BANK_CODE>\n" ) ;

    val = formatXML( dto.getOldBankCode() ) ;
    if( val != null )
      xml.append( "    <BANK_CODE_OLD>" ).append( val ).append( "</BANK_CODE_OLD>\n" ) ;

    val = dto.getSourceConstant() ;
    xml.append( "    <HOTC_SOURCE_CONST>" ).append( val ).append( "</HOTC_SOURCE_CONST>\n" ) ;

    val = dto.getOldSourceConstant() ;
    xml.append( "    <HOTC_SOURCE_CONST_OLD>" ).append( val ).append( "</HOTC_SOURCE_CONST_OLD>\n" ) ;

    val = formatXML( dto.getSource() ) ;
    if( val != null )
      xml.append( "    <HOTC_SOURCE>" ).append( val ).append( "</HOTC_SOURCE>\n" ) ;

    val = formatXML( dto.getOldSource() ) ;
    if( val != null )
      xml.append( "    <HOTC_SOURCE_OLD>" ).append( val ).append( "</HOTC_SOURCE_OLD>\n" ) ;

    // Dates go through PersistenceDates.javaSqlTimestampString and are dropped whenever that
    // returns null.
    val = PersistenceDates.javaSqlTimestampString( dto.getCreated() ) ;
    if( val != null )
      xml.append( "    <HOTC_CREATED>" ).append( val ).append( "</HOTC_CREATED>\n" ) ;

    val = PersistenceDates.javaSqlTimestampString( dto.getOldCreated() ) ;
    if( val != null )
      xml.append( "    <HOTC_CREATED_OLD>" ).append( val ).append( "</HOTC_CREATED_OLD>\n" ) ;

    val = PersistenceDates.javaSqlTimestampString( dto.getModified() ) ;
    if( val != null )
      xml.append( "    <HOTC_MODIFIED>" ).append( val ).append( "</HOTC_MODIFIED>\n" ) ;

    val = PersistenceDates.javaSqlTimestampString( dto.getOldModified() ) ;
    if( val != null )
      xml.append( "    <HOTC_MODIFIED_OLD>" ).append( val ).append( "</HOTC_MODIFIED_OLD>\n" ) ;

    val = dto.getLCount() ;
    if( val != null )
      xml.append( "    <LCOUNT>" ).append( val ).append( "</LCOUNT>\n" ) ;

    val = dto.getOldLCount() ;
    if( val != null )
      xml.append( "    <LCOUNT_OLD>" ).append( val ).append( "</LCOUNT_OLD>\n" ) ;

    xml.append( "  </table>\n" ) ;
    return xml.toString() ;
  }

  /**
   * Creates the row mapper to be used by this DAO when generating DTOs from SQL results.
   * 
   * @return the row mapper instance being used by this DAO.
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException
  {
    // A new mapper on each call; it holds no state because createDTO is static.
    return new ResultMapper() ;
  }

  /**
   * Adapts createDTO to Spring's RowMapper, ignoring the row index argument.
   */
  protected final static class ResultMapper implements RowMapper
  {
    /**
     * Maps a row of SQL results to produce a DTO instance.
     */
    public Object mapRow( ResultSet rs, int index ) throws SQLException
    {
      try
      {
        return createDTO( rs ) ;
      }
      catch( PersistenceException e )
      {
        // Turned into an SQLException to fit the RowMapper signature; only the message of the
        // PersistenceException is carried over.
        throw new SQLException( "Problem populating result: " + e.getMessage() ) ;
      }
    }
  } ;

  protected static SimplePrimaryKey simplePrimaryKey( BigDecimal value )
  {
    // A NULL HOTC_ID column therefore leaves the DTO with no primary key rather than a key that
    // wraps null.
    if( value == null )
      return null ;

    return new SimplePrimaryKey( value ) ;
  }

  protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException
  {
    // Columns are read by position from 1, so these reads must follow the select list order: ID,
    // card number, issue number, bank code, source constant, source, created, modified, LCOUNT.
    int index = 1 ;
    HotCardDTO dto = HotCardDTOHome.create() ;

    dto.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) ) ;
    // Each old* copy mirrors the value just loaded, which gives getChangeXML the baseline it
    // writes as the _OLD elements.
    dto.setOldPrimaryKey( dto.getPrimaryKey() ) ;

    dto.setCardNumber( rs.getString( index++ ) ) ;
    dto.setOldCardNumber( dto.getCardNumber() ) ;

    // getInt returns 0 for an SQL NULL, so a missing issue number or source constant loads as 0.
    dto.setIssueNumber( rs.getInt( index++ ) ) ;
    dto.setOldIssueNumber( dto.getIssueNumber() ) ;

    dto.setBankCode( rs.getString( index++ ) ) ;
    dto.setOldBankCode( dto.getBankCode() ) ;

    dto.setSourceConstant( rs.getInt( index++ ) ) ;
    dto.setOldSourceConstant( dto.getSourceConstant() ) ;

    dto.setSource( rs.getString( index++ ) ) ;
    dto.setOldSource( dto.getSource() ) ;

    // Dates are fetched as strings and parsed by PersistenceDates.date.
    dto.setCreated( PersistenceDates.date( rs.getString( index++ ) ) ) ;
    dto.setOldCreated( dto.getCreated() ) ;

    dto.setModified( PersistenceDates.date( rs.getString( index++ ) ) ) ;
    dto.setOldModified( dto.getModified() ) ;

    // LCOUNT is read last and held for the count checks in update and delete; setLoaded and
    // setPersisted then mark the DTO as read from the database.
    dto.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) ) ;
    dto.setLoaded() ;
    dto.setPersisted() ;

    return dto ;
  }

  // ---------------------------------------------------------------------------------------
  // BEGIN FETCH ALL METHODS

  public RecordBlock fetchAll( ITransactionContext tctx, int start, int blockSize ) throws PersistenceException
  {
    // start and blockSize are handed straight to fetchAllImpl; the statement returns rows sorted
    // by card number ascending.
    return fetchAllImpl( tctx, start, blockSize ) ;
  }

  public String getFetchAllStatement()
  {
    // HOT_CARD is written literally here and in the other two SELECTs rather than taken from
    // TABLE, so renaming the table means editing both.
    String sql = "SELECT " + "hotc.HOTC_ID," + "hotc.HOTC_CARD_NUMBER," + "hotc.HOTC_ISSUE_NUMBER,"
                 + "hotc.BANK_CODE," + "hotc.HOTC_SOURCE_CONST," + "hotc.HOTC_SOURCE," + "hotc.HOTC_CREATED,"
                 + "hotc.HOTC_MODIFIED," + "hotc.LCOUNT" + " FROM " + "HOT_CARD hotc"
                 + " ORDER BY hotc.HOTC_CARD_NUMBER ASC" ;

    return sql ;
  }

  public Object[] populateFetchAllStatement( ITransactionContext tctx ) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // The full-table SELECT has no placeholders, so no bind values are returned.
    Object[] params = null ;

    return params ;
  }

  // END FETCH ALL METHODS
  // ---------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------
  // BEGIN FETCH BY PRIMARY KEY METHODS

  public PersistenceEntity fetchByPrimaryKey( ITransactionContext tctx, PrimaryKey key_ ) throws PersistenceException
  {
    return fetchByPrimaryKeyImpl( tctx, key_ ) ;
  }

  public String getFetchByPrimaryKeyStatement()
  {
    String sql = "SELECT " + "hotc.HOTC_ID," + "hotc.HOTC_CARD_NUMBER," + "hotc.HOTC_ISSUE_NUMBER,"
                 + "hotc.BANK_CODE," + "hotc.HOTC_SOURCE_CONST," + "hotc.HOTC_SOURCE," + "hotc.HOTC_CREATED,"
                 + "hotc.HOTC_MODIFIED," + "hotc.LCOUNT" + " FROM " + "HOT_CARD hotc"
                 + " WHERE hotc.HOTC_ID=?" ;

    return sql ;
  }

  public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext tctx, PrimaryKey key_ ) throws SQLException,
                                                                                          UnsupportedMethodException,
                                                                                          PersistenceException
  {
    Object[] params = new Object[ 1 ] ;
    int index = 0 ;
    // The key must be a SimplePrimaryKey or the cast fails; a null key binds NULL, and
    // HOTC_ID=NULL matches no row in SQL.
    params[ index++ ] = ( key_ == null ? null : ( (SimplePrimaryKey)key_ ).getId() ) ;

    return params ;
  }

  // END FETCH BY PRIMARY KEY METHODS
  // ---------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------
  // BEGIN FETCH BY NUMBER METHODS

  public HotCardDTO fetchByNumber( ITransactionContext tctx, String cardNumber_ ) throws PersistenceException
  {
    // Rejected before any query runs, so a null number never reaches the database.
    if( cardNumber_ == null )
      throw new IllegalArgumentException( "cardNumber cannot be null" ) ;

    HotCardDTO dto = null ;
    try
    {
      Object[] params = populateFetchByNumberStatement( tctx, cardNumber_ ) ;
      // Queries jdbctemplate directly rather than through an inherited *Impl helper, and reuses
      // the same row mapper as the other fetches.
      List dtos = this.jdbctemplate.query( getFetchByNumberStatement(), params, getArgumentTypes( params ), createRowMapper() ) ;
      // No match returns null; several matches return only the first, in whatever order the
      // database yields, since this SELECT has no ORDER BY.
      if( dtos.size() > 0 )
      {
        dto = (HotCardDTO)dtos.iterator().next() ;
      }
    }
    catch( PersistenceException pe )
    {
      // PersistenceException passes through unchanged, while any other exception, including
      // Spring's runtime data access exceptions, is logged and wrapped.
      throw pe ;
    }
    catch( Exception sqle )
    {
      log.error( "Caught Exception", sqle ) ;
      throw new PersistenceException( "Caught exception", sqle ) ;
    }

    return dto ;
  }

  public String getFetchByNumberStatement()
  {
    String sql = "SELECT " + "hotc.HOTC_ID," + "hotc.HOTC_CARD_NUMBER," + "hotc.HOTC_ISSUE_NUMBER,"
                 + "hotc.BANK_CODE," + "hotc.HOTC_SOURCE_CONST," + "hotc.HOTC_SOURCE," + "hotc.HOTC_CREATED,"
                 + "hotc.HOTC_MODIFIED," + "hotc.LCOUNT" + " FROM " + "HOT_CARD hotc"
                 + " WHERE hotc.HOTC_CARD_NUMBER=?" ;

    return sql ;
  }

  public Object[] populateFetchByNumberStatement( ITransactionContext tctx, String cardNumber_ ) throws SQLException,
                                                                                               UnsupportedMethodException,
                                                                                               PersistenceException
  {
    Object[] params = new Object[ 1 ] ;
    int index = 0 ;
    params[ index++ ] = cardNumber_ ;

    return params ;
  }

  // END FETCH BY NUMBER METHODS
  // ---------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------
  // BEGIN CREATE METHODS

  public PersistenceEntity create( ITransactionContext tctx, PersistenceEntity persistenceEntity ) throws PersistenceException
  {
    // 1 is the only number that getCreateStatement, getPrimaryKey, populateDTOWithPrimaryKey and
    // populateCreateStatement handle; any other value makes them throw.
    persistenceEntity = createImpl( tctx, persistenceEntity, 1 ) ;
    return persistenceEntity ;
  }

  public String getCreateStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1:
        String statement1 = "INSERT INTO " + TABLE + " ( " + "HOTC_ID" + "," + "HOTC_CARD_NUMBER" + ","
                            + "HOTC_ISSUE_NUMBER" + "," + "BANK_CODE" + "," + "HOTC_SOURCE_CONST" + "," + "HOTC_SOURCE"
                            + "," + "HOTC_CREATED" + "," + "HOTC_MODIFIED" + "," + "LCOUNT" + ")" + "VALUES(?,?,?,?,?,?,?,?,?)" ;

        return statement1 ;

    }

    // An unknown number throws Error here, whereas the populate methods throw PersistenceException
    // or SQLException.
    throw new Error( "Invalid statement number" ) ;
  }

  protected void populateDTOWithPrimaryKey( ITransactionContext tctx, PersistenceEntity persistenceEntity, int statementNumber ) throws PersistenceException
  {
    switch( statementNumber )
    {
      case 1:
        ( (HotCardDTO)persistenceEntity ).setPrimaryKey( getPrimaryKey( tctx, persistenceEntity, statementNumber ) ) ;
        return ;
    }

    throw new PersistenceException( "Invalid statement number" ) ;
  }

  protected PrimaryKey getPrimaryKey( ITransactionContext tctx, PersistenceEntity persistenceEntity, int statementNumber ) throws PersistenceException
  {
    switch( statementNumber )
    {
      case 1:
        return getNextDatabaseId( tctx, "HOT_CARD_SEQ" ) ;
    }

    throw new PersistenceException( "Invalid statement number" ) ;
  }

  public Object[] populateCreateStatement( ITransactionContext tctx, PersistenceEntity persistenceEntity, int statementNumber ) throws SQLException,
                                                                                                   UnsupportedMethodException,
                                                                                                   PersistenceException,
                                                                                                   PersistenceException
  {
    Object[] params = null ;
    switch( statementNumber )
    {
      case 1:
        params = new Object[ 9 ] ;
        HotCardDTO dto1 = (HotCardDTO)persistenceEntity ;
        int i1 = 0 ;

        // The count is set to Constants.ZERO before binding, so any value already on the DTO is
        // discarded and the new row starts from that base.
        dto1.setLCount( Constants.ZERO ) ;

        // A DTO without a key binds NULL for HOTC_ID; the bind order follows the INSERT column
        // list.
        params[ i1++ ] = ( dto1.getPrimaryKey() == null ? null : ( (SimplePrimaryKey)dto1.getPrimaryKey() ).getId() ) ;
        params[ i1++ ] = dto1.getCardNumber() ;
        params[ i1++ ] = new Integer( dto1.getIssueNumber() ) ;
        params[ i1++ ] = dto1.getBankCode() ;
        params[ i1++ ] = new Integer( dto1.getSourceConstant() ) ;
        params[ i1++ ] = dto1.getSource() ;
        params[ i1++ ] = PersistenceDates.databaseDate( dto1.getCreated() ) ;
        params[ i1++ ] = PersistenceDates.databaseDate( dto1.getModified() ) ;
        params[ i1++ ] = dto1.getLCount() ;
        // The entity is marked persisted while its parameters are being built, before the INSERT
        // itself runs.
        persistenceEntity.setPersisted() ;
        return params ;
    }

    throw new PersistenceException( "Invalid statement number" ) ;
  }

  // END CREATE METHODS
  // ---------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------
  // BEGIN UPDATE METHODS

  public PersistenceEntity update( ITransactionContext tctx, PersistenceEntity persistenceEntity ) throws PersistenceException
  {
    persistenceEntity = updateImpl( tctx, persistenceEntity, 1 ) ;
    return persistenceEntity ;
  }

  public String getUpdateStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1:
        // The LCOUNT test in the WHERE clause makes the update conditional: if another writer has
        // changed the row since it was loaded, the counts differ and no row matches. For example,
        // a DTO loaded with LCOUNT 3 binds 3, and a matching row becomes 4.
        String statement1 = "UPDATE " + TABLE + " SET " + "HOTC_ID=?," + "HOTC_CARD_NUMBER=?," + "HOTC_ISSUE_NUMBER=?,"
                            + "BANK_CODE=?," + "HOTC_SOURCE_CONST=?," + "HOTC_SOURCE=?," + "HOTC_CREATED=?," + "HOTC_MODIFIED=?,"
                            + "LCOUNT=LCOUNT+1" + " WHERE HOTC_ID = ? AND LCOUNT = ?" ;

        return statement1 ;

    }

    throw new Error( "Invalid statement number" ) ;
  }

  public Object[] populateUpdateStatement( ITransactionContext tctx, PersistenceEntity persistenceEntity, int statementNumber ) throws SQLException,
                                                                                               UnsupportedMethodException,
                                                                                               PersistenceException
  {
    Object[] params = null ;
    switch( statementNumber )
    {
      case 1:
        params = new Object[ 10 ] ;
        HotCardDTO dto1 = (HotCardDTO)persistenceEntity ;
        int i1 = 0 ;
        params[ i1++ ] = ( dto1.getPrimaryKey() == null ? null : ( (SimplePrimaryKey)dto1.getPrimaryKey() ).getId() ) ;
        params[ i1++ ] = dto1.getCardNumber() ;
        params[ i1++ ] = new Integer( dto1.getIssueNumber() ) ;
        params[ i1++ ] = dto1.getBankCode() ;
        params[ i1++ ] = new Integer( dto1.getSourceConstant() ) ;
        params[ i1++ ] = dto1.getSource() ;
        params[ i1++ ] = PersistenceDates.databaseDate( dto1.getCreated() ) ;
        params[ i1++ ] = PersistenceDates.databaseDate( dto1.getModified() ) ;
        // The ninth and tenth values fill the WHERE clause: the same HOTC_ID as in the SET list,
        // then the count as read before it is advanced.
        params[ i1++ ] = ( dto1.getPrimaryKey() == null ? null : ( (SimplePrimaryKey)dto1.getPrimaryKey() ).getId() ) ;
        BigDecimal lcount = dto1.getLCount() ;
        params[ i1++ ] = lcount ;
        // The DTO's count is advanced by Constants.ONE only after the old value has been bound, so
        // the WHERE clause still sees the loaded count; a DTO with a null LCount makes this add
        // throw NullPointerException.
        dto1.setLCount( dto1.getLCount().add( Constants.ONE ) ) ;
        persistenceEntity.setPersisted() ;
        return params ;

    }
    throw new SQLException( "Invalid statement number" ) ;
  }

  // END UPDATE METHODS
  // ---------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------
  // BEGIN DELETE METHODS

  public void delete( ITransactionContext tctx, PersistenceEntity persistenceEntity ) throws PersistenceException
  {
    // Follows the same single-statement convention as create and update.
    deleteImpl( tctx, persistenceEntity, 1 ) ;
  }

  public String getDeleteStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1:
        // Matches on both key and count, so a DTO holding an out-of-date LCOUNT deletes nothing.
        String statement1 = "DELETE FROM " + TABLE + " WHERE HOTC_ID = ? AND LCOUNT = ?" ;
        return statement1 ;

    }

    throw new Error( "Invalid statement number" ) ;
  }

  public Object[] populateDeleteStatement( ITransactionContext tctx, PersistenceEntity persistenceEntity, int statementNumber ) throws SQLException,
                                                                                                 UnsupportedMethodException,
                                                                                                 PersistenceException
  {
    Object[] params = null ;
    switch( statementNumber )
    {
      case 1:
        params = new Object[ 2 ] ;
        HotCardDTO dto1 = (HotCardDTO)persistenceEntity ;
        int i1 = 0 ;
        // Binds key then count in WHERE order; the count is sent as held, without the increment
        // that update applies.
        params[ i1++ ] = ( dto1.getPrimaryKey() == null ? null : ( (SimplePrimaryKey)dto1.getPrimaryKey() ).getId() ) ;
        BigDecimal lcount = dto1.getLCount() ;
        params[ i1++ ] = lcount ;
        return params ;
    }
    throw new SQLException( "Invalid statement number" ) ;
  }

  // END DELETE METHODS
  // ---------------------------------------------------------------------------------------
}
