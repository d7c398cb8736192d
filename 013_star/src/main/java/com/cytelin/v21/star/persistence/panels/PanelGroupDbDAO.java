package com.cytelin.v21.star.persistence.panels;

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
 * DAO for the PANEL_GROUP table. Every SELECT here returns the same 11 columns in the same order,
 * because createDTO reads them by position.
 */
public class PanelGroupDbDAO extends BaseDbDAO implements IPanelGroupDAO {

  /**
   * Return the required schema version for this DAO.
   */
  public String getRequiredSchemaVersion() {
    return "3.35.0";
  }

  /**
   * Builds a PANEL_GROUP fragment with current and old values side by side. String and key fields
   * are omitted when null. rows, cols and the type constant are always written, because they are
   * primitives.
   */
  public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException {
    
    PanelGroupDTO panelGroupDTO = (PanelGroupDTO) dto; 
    
    StringBuffer buf = new StringBuffer();
    
    // Build the XML for the table
    buf.append( "  <table name='PANEL_GROUP' action='" ).append( dto.getAction() ).append( "'>\n" );

    // Store the data
    Object temp = null;
    
    
    // Add the primary key
    temp = (( PanelGroupDTO ) dto).getPrimaryKey();
    // The key is written with its own string form, not through formatXML.
    if ( temp != null ) {
      buf.append( "    <PNGR_ID>" ).append( temp ).append( "</PNGR_ID>\n" );
    }
    
    
    // Add the old primary key
    temp = (( PanelGroupDTO ) dto).getOldPrimaryKey();
    if ( temp != null ) {
      buf.append( "    <PNGR_ID_OLD>" ).append( temp ).append( "</PNGR_ID_OLD>\n" );
    }
    
    
    // Add the attribute
    temp = formatXML(panelGroupDTO.getName());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_NAME>" ).append( temp ).append( "</PNGR_NAME>\n" );
    }
    
    
    // Add the old attribute
    temp = formatXML(panelGroupDTO.getOldName());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_NAME_OLD>" ).append( temp ).append( "</PNGR_NAME_OLD>\n" );
    }
    
    
    // Add the attribute
    temp = (panelGroupDTO.getRows());
      
    // No null check, because rows is an int and always has a value.
    buf.append( "    <PNGR_ROWS>" ).append( temp ).append( "</PNGR_ROWS>\n" );
    
    
    // Add the old attribute
    temp = (panelGroupDTO.getOldRows());
      
    buf.append( "    <PNGR_ROWS_OLD>" ).append( temp ).append( "</PNGR_ROWS_OLD>\n" );
    
    
    // Add the attribute
    temp = (panelGroupDTO.getCols());
      
    buf.append( "    <PNGR_COLS>" ).append( temp ).append( "</PNGR_COLS>\n" );
    
    
    // Add the old attribute
    temp = (panelGroupDTO.getOldCols());
      
    buf.append( "    <PNGR_COLS_OLD>" ).append( temp ).append( "</PNGR_COLS_OLD>\n" );
    
    
    // Add the attribute
    temp = formatXML(panelGroupDTO.getBgColour());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_BG_COLOUR>" ).append( temp ).append( "</PNGR_BG_COLOUR>\n" );
    }
    
    
    // Add the old attribute
    temp = formatXML(panelGroupDTO.getOldBgColour());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_BG_COLOUR_OLD>" ).append( temp ).append( "</PNGR_BG_COLOUR_OLD>\n" );
    }
    
    
    // Add the attribute
    temp = formatXML(panelGroupDTO.getBgImage());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_BG_IMAGE>" ).append( temp ).append( "</PNGR_BG_IMAGE>\n" );
    }
    
    
    // Add the old attribute
    temp = formatXML(panelGroupDTO.getOldBgImage());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_BG_IMAGE_OLD>" ).append( temp ).append( "</PNGR_BG_IMAGE_OLD>\n" );
    }
    
    
    // Add the attribute
    temp = formatXML(panelGroupDTO.getLayoutManager());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_LAYOUT_MGR>" ).append( temp ).append( "</PNGR_LAYOUT_MGR>\n" );
    }
    
    
    // Add the old attribute
    temp = formatXML(panelGroupDTO.getOldLayoutManager());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_LAYOUT_MGR_OLD>" ).append( temp ).append( "</PNGR_LAYOUT_MGR_OLD>\n" );
    }
    
    
    // Add the attribute
    temp = formatXML(panelGroupDTO.getRenderer());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_RENDERER>" ).append( temp ).append( "</PNGR_RENDERER>\n" );
    }
    
    
    // Add the old attribute
    temp = formatXML(panelGroupDTO.getOldRenderer());
      
    if ( temp != null ) {
      buf.append( "    <PNGR_RENDERER_OLD>" ).append( temp ).append( "</PNGR_RENDERER_OLD>\n" );
    }
    
    
    // Add the attribute
    temp = (panelGroupDTO.getLocationId());
      
    if ( temp != null ) {
      buf.append( "    <LOCN_ID>" ).append( temp ).append( "</LOCN_ID>\n" );
    }
    
    
    // Add the old attribute
    temp = (panelGroupDTO.getOldLocationId());
      
    if ( temp != null ) {
      buf.append( "    <LOCN_ID_OLD>" ).append( temp ).append( "</LOCN_ID_OLD>\n" );
    }
    
    
    // Add the attribute
    temp = (panelGroupDTO.getTypeConstant());
      
    // No null check, because the type constant is an int and always has a value.
    buf.append( "    <PNGR_TYPE_CONST>" ).append( temp ).append( "</PNGR_TYPE_CONST>\n" );
    
    
    // Add the old attribute
    temp = (panelGroupDTO.getOldTypeConstant());
      
    buf.append( "    <PNGR_TYPE_CONST_OLD>" ).append( temp ).append( "</PNGR_TYPE_CONST_OLD>\n" );
    
    
    buf.append( "  </table>\n" );

    // Return the XML
    return buf.toString();
  }

  
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    return new ResultMapper();
  }

  protected static final class ResultMapper implements RowMapper {
    
    /**
     * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO is
     * rethrown as one. Only its message is carried over.
     */
    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
      try {
        return createDTO(rs);
      } catch( PersistenceException pe ) {
        throw new SQLException( "Problem populating result: " + pe.getMessage() );
      }
    }

  }
  
  /**
   * A NULL id column maps to a null key, not to a key holding null. This is how a row with no
   * LOCN_ID gets a null location.
   */
  protected static SimplePrimaryKey simplePrimaryKey( BigDecimal id ) {
    return id == null ? null : new SimplePrimaryKey( id);
  }
  
  
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
    
    // JDBC columns are 1-based. Each read below must follow the SELECT column order exactly;
    // adding or moving a column in any statement means changing this sequence too.
    int i = 1;
    
    PanelGroupDTO dto = PanelGroupDTOHome.create();
    dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    // Each old value is copied from the value just read, so a freshly loaded DTO reports no
    // differences between old and new in getChangeXML.
    dto.setOldPrimaryKey(dto.getPrimaryKey()); 
    dto.setName(rs.getString(i++));
    dto.setOldName(dto.getName()); 
    dto.setRows(rs.getInt(i++));
    dto.setOldRows(dto.getRows()); 
    dto.setCols(rs.getInt(i++));
    dto.setOldCols(dto.getCols()); 
    dto.setBgColour(rs.getString(i++));
    dto.setOldBgColour(dto.getBgColour()); 
    dto.setBgImage(rs.getString(i++));
    dto.setOldBgImage(dto.getBgImage()); 
    dto.setLayoutManager(rs.getString(i++));
    dto.setOldLayoutManager(dto.getLayoutManager()); 
    dto.setRenderer(rs.getString(i++));
    dto.setOldRenderer(dto.getRenderer()); 
    dto.setLocationId(simplePrimaryKey(rs.getBigDecimal(i++)));
    dto.setOldLocationId(dto.getLocationId()); 
    dto.setTypeConstant(rs.getInt(i++));
    dto.setOldTypeConstant(dto.getTypeConstant()); 
    // Column 11 is the literal 0 in every SELECT, so a loaded DTO always gets a count of zero
    // here, not a value from the table.
    dto.setLCount(minimiseScale(rs.getBigDecimal(i++)));

    // Marked as loaded and persisted so the framework treats this row as existing, not as one to
    // insert.
    dto.setLoaded();
    dto.setPersisted();
    
    return dto;
    
  }
  

  /**
   * Returns all of the PanelGroup records in the application.
   * @return a RecordBlock containing the PanelGroup records
   * @throws PersistenceException Caught Exception
   */
  public RecordBlock fetchAll(ITransactionContext context, int start, int blockSize ) throws PersistenceException {
       
    return fetchAllImpl(context,start,blockSize);
  }


  /**
   * Gets the fetch all statement.
   * @return the formatted statement
   */
  public String getFetchAllStatement() {
   
    String ret = 
      "SELECT pngr.PNGR_ID,pngr.PNGR_NAME,pngr.PNGR_ROWS," +
      "pngr.PNGR_COLS,pngr.PNGR_BG_COLOUR,pngr.PNGR_BG_IMAGE,pngr.PNGR_LAYOUT_MGR," +
      "pngr.PNGR_RENDERER,pngr.LOCN_ID,pngr.PNGR_TYPE_CONST,0" +
      " FROM PANEL_GROUP pngr" + 
      " ORDER BY PNGR_ID ASC";
    return ret;
  }
  
  
  public Object[] populateFetchAllStatement(ITransactionContext context) 
    throws SQLException, UnsupportedMethodException, PersistenceException {
    
    // The fetch-all statement has no placeholders, so there are no arguments to bind.
    Object[] arguments = null;
    return arguments;
  
  }

  /**
   * Returns all of the fields of the PANEL GROUP Record with the specified primary key.
   * @param primaryKey The primary key of the record
   * @return The fields of the specified record
   * @throws PersistenceException Caught Exception
   *
   */
  public PersistenceEntity fetchByPrimaryKey( ITransactionContext context, PrimaryKey primaryKey ) 
    throws PersistenceException {
    return fetchByPrimaryKeyImpl( context, primaryKey );
  }
  

  /**
   * Gets the fetch by primary key statement.
   * @return the formatted statement
   */
  public String getFetchByPrimaryKeyStatement() {
    
    String ret = 
      "SELECT pngr.PNGR_ID,pngr.PNGR_NAME,pngr.PNGR_ROWS," +
      "pngr.PNGR_COLS,pngr.PNGR_BG_COLOUR,pngr.PNGR_BG_IMAGE,pngr.PNGR_LAYOUT_MGR," +
      "pngr.PNGR_RENDERER,pngr.LOCN_ID,pngr.PNGR_TYPE_CONST,0" +
      " FROM PANEL_GROUP pngr" + 
      " WHERE pngr.PNGR_ID=?";
    return ret;
  }
  
  
  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext context, PrimaryKey primaryKey ) 
    throws SQLException, UnsupportedMethodException, PersistenceException {
    
    Object[] arguments = new Object[ 1 ];
    
    int i = 0;

    // A null key binds SQL NULL. PNGR_ID=NULL matches no row.
    arguments[ i++ ] = (( primaryKey == null ) ? null : ( ( SimplePrimaryKey ) primaryKey).getId() );
  
    
    return arguments;
  
  }


  

  /**
   * Returns the fields of the panel group record with the specified name.
   * 
   * @param name
   *          The name of the  group we are looking for
   * @return the PanelGroup found, or null if there isn't one
   * @throws IllegalArgumentException if name is null
   * @throws PersistenceException Caught Exception
   */
  public PanelGroupDTO fetchByName( ITransactionContext context, String name ) throws PersistenceException {

    // Rejected before any query, because a null name would bind NULL and PNGR_NAME=NULL never
    // matches.
    if ( name == null ) {
      throw new IllegalArgumentException( "name cannot be null" );
    }

    PanelGroupDTO dto = null;

    try {
      // Fetch the data out of the database
     
      Object[] arguments = populateFetchByNameStatement(context,name); 
      RowMapper rm = createRowMapper();
      List resultList = jdbctemplate.query(getFetchByNameStatement(), arguments, getArgumentTypes(arguments),  rm );
 
      
      // If several rows share the name, only the first returned is used. No rows gives null, not
      // an exception.
      if ( resultList.size() > 0) {
        dto = ( PanelGroupDTO ) resultList.iterator().next();
      }
      
      return dto;
      
    }catch (PersistenceException pe) {
      throw pe;
    } catch (Exception sqle) {
      log.error( "Caught Exception", sqle );
      throw new PersistenceException( "Caught exception", sqle );     
    } 
  }
  
  
  
  /**
   * Gets the fetch by name statement.
   * @return the formatted statement
   */
  public String getFetchByNameStatement() {
    String ret = 
      "SELECT pngr.PNGR_ID,pngr.PNGR_NAME,pngr.PNGR_ROWS," +
      "pngr.PNGR_COLS,pngr.PNGR_BG_COLOUR,pngr.PNGR_BG_IMAGE,pngr.PNGR_LAYOUT_MGR," +
      "pngr.PNGR_RENDERER,pngr.LOCN_ID,pngr.PNGR_TYPE_CONST,0" +
      " FROM PANEL_GROUP pngr" + 
      " WHERE pngr.PNGR_NAME=?";
    return ret;
  }
  
  
  public Object[] populateFetchByNameStatement(ITransactionContext context, String name) 
    throws SQLException, UnsupportedMethodException, PersistenceException {
    
    Object[] arguments = new Object[ 1 ];
    
    int i = 0;

    arguments[ i++ ] = name;
  
    
    return arguments;
  }
  

  /**
   * Returns the fields of the PANEL GROUP record with the specified location.
   * 
   * @param locationId
   *          of the record we are looking for
   * @return a RecordBlock containing the panel groups 
   * found in selective location. 
   * @throws PersistenceException Caught Exception
   */
  public RecordBlock fetchByLocation( ITransactionContext context, PrimaryKey locationId , int start , int blockSize )
    throws PersistenceException { 
    
    // start is 1-based. A locationId is required because the query binds its id and NULL would
    // match nothing.
    if ( start < 1 ) { throw new InvalidStartRecordException( "start must be at least 1" ); }
    if ( locationId == null ) { throw new IllegalArgumentException( "locationId cannot be null" ); }
    
    List resultList = new ArrayList();
    RecordBlock ret = RecordBlock.EMPTY_BLOCK;
  
    // If the block size is 0, we should not hit the database
    if ( blockSize != 0 ) {
      
      try {
        // Fetch the data out of the database
       
        Object[] arguments = populateFetchByLocationStatement(context,locationId);
        
        RowMapper rm = createRowMapper();
        // Every row for the location is fetched. start and blockSize are only passed to the
        // RecordBlock.
        resultList = (List) jdbctemplate.query(getFetchByLocationStatement(), arguments, getArgumentTypes(arguments),  rm );
  
        // The last index is start + count - 1. For example, start 1 with 5 rows gives 1..5. With
        // no rows it gives start - 1, which marks an empty range.
        ret = new RecordBlock( resultList, start, blockSize, 0, ( start + resultList.size() -1 ) );
        
        return ret;
        
      }catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error( "Caught Exception", sqle );
        throw new PersistenceException( "Caught exception", sqle );     
      } 
    }
    else {
      return ret;
    }
  }
  
  
  /**
   * Gets the fetch by location statement.
   * @return the formatted statement
   */
  public String getFetchByLocationStatement() {
    String ret = 
      "SELECT pngr.PNGR_ID,pngr.PNGR_NAME,pngr.PNGR_ROWS," +
      "pngr.PNGR_COLS,pngr.PNGR_BG_COLOUR,pngr.PNGR_BG_IMAGE,pngr.PNGR_LAYOUT_MGR," +
      "pngr.PNGR_RENDERER,pngr.LOCN_ID,pngr.PNGR_TYPE_CONST,0" +
      " FROM PANEL_GROUP pngr" + 
      " WHERE pngr.LOCN_ID=?";
    return ret;
  }
  
  
  public Object[] populateFetchByLocationStatement(ITransactionContext context, PrimaryKey locationId) 
    throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] arguments = new Object[ 1 ];
  
    int i = 0;
    arguments[ i++ ] = (( locationId == null ) ? null : ( ( SimplePrimaryKey ) locationId).getId() );
  
    return arguments;
  }
  

  /**
   * Returns the fields of PANEL GROUP record with the specified criteria.  
   * 
   * @param name The criteria to search for
   * @param nameSearchType The type of the search (0 equals, 1 begins with, 2 ends with, 3 contains).
   * @param start the first result to return
   * @param blockSize the maximum number of records to return
   * @return a RecordBlock containing the PANEL GROUP records found, or an empty block if there are none.
   * @throws InvalidStartRecordException if start is less than 1
   * @throws IllegalArgumentException if the specified criteria is null
   * @throws PersistenceException
   *           if an error occurs in accessing the database
   */
  public RecordBlock searchByName( ITransactionContext context, String name , int nameSearchType, int start, int blockSize )
    throws PersistenceException { 
    
    // Same guards as fetchByLocation: start is 1-based and a pattern is required.
    if ( start < 1 ) { throw new InvalidStartRecordException( "start must be at least 1" ); }
    if ( name == null ) { throw new IllegalArgumentException( "name cannot be null" ); }
    
    List resultList = new ArrayList();
    RecordBlock ret = RecordBlock.EMPTY_BLOCK;
  
    // If the block size is 0, we should not hit the database
    if ( blockSize != 0 ) {
      
      try {
        // Fetch the data out of the database
              
        Object[] arguments = populateSearchByNameStatement( context, name, nameSearchType ); 
        RowMapper rm = createRowMapper();
        
        resultList = (List) jdbctemplate.query(getSearchByNameStatement(), arguments, getArgumentTypes(arguments),  rm );
  
        // Create the record block containing the records that were returned from the query
        ret = new RecordBlock( resultList, start, blockSize, 0, ( start + resultList.size() -1 ) );
  
        return ret;
        
      }catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error( "Caught Exception", sqle );
        throw new PersistenceException( "Caught exception", sqle );     
      } 
    } else {
      return ret;
    }
  }
  
  
  /**
   * Gets the search by name statement.
   * @return the formatted statement
   */
  public String getSearchByNameStatement() {
    String ret = 
      "SELECT pngr.PNGR_ID,pngr.PNGR_NAME,pngr.PNGR_ROWS," +
      "pngr.PNGR_COLS,pngr.PNGR_BG_COLOUR,pngr.PNGR_BG_IMAGE,pngr.PNGR_LAYOUT_MGR," +
      "pngr.PNGR_RENDERER,pngr.LOCN_ID,pngr.PNGR_TYPE_CONST,0" +
      " FROM PANEL_GROUP pngr" + 
      " WHERE pngr.PNGR_NAME LIKE CAST(? AS VARCHAR(50))" + 
      " ORDER BY pngr.PNGR_NAME ASC";
    return ret;
  }
  
  
  public Object[] populateSearchByNameStatement(ITransactionContext context, String name, int nameSearchType ) 
    throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
    Object[] arguments = new Object[ 1 ];
  
    int i = 0;
    
    // Search types: 0 equals, 1 begins with, 2 ends with, 3 contains. For example, "Bar" with type
    // 3 binds "%Bar%". With type 0 the value is used as-is with LIKE, so any % or _ it already
    // contains still acts as a wildcard.
    switch (nameSearchType) {
      case 1: // begins with
        name = name + "%";
        break;
      case 2: // ends with
        name = "%" + name;
        break;
      case 3: // contains
        name = "%" + name + "%";
        break;
      case 0: // equals
        // Do nothing
        break;
      // An unknown type throws before any query is run.
      default:
        throw new UnknownSearchTypeException( "Unknown search type: nameSearchType=" + nameSearchType );
    }
    
    arguments[ i++ ] = name;
  
    
    return arguments;
  }
  

  /**
   * Create a new PANEL GROUP DTO in the data layer using the supplied DTO.
   * @param dto The PANEL GROUP DTO to persist
   * @return The created DTO populated with the newly generated primary key
   * @throws PersistenceException Caught Exception
   */
  public PersistenceEntity create(ITransactionContext context,PersistenceEntity dto) throws PersistenceException {
    // Only statement 1 exists. The key comes from PANEL_GROUP_SEQ through getPrimaryKey.
    dto = createImpl( context,dto, 1);
    return dto;
  }
  

  
  /**
   * Gets the create statement.
   * @param statementNumber the number of the statement to use
   * @return the formatted statement
   */
  public String getCreateStatement(int statementNumber ) {
    
    String ret = null;
  
    // Only statement 1 is defined. Other numbers throw Error here, while the populate methods
    // throw PersistenceException or SQLException.
    switch (statementNumber) {
      
      case 1 :
        
        // There are ten placeholders. Their order must match the argument order in
        // populateCreateStatement. No count column is inserted.
        ret = 
          "INSERT INTO PANEL_GROUP (" +
          " PNGR_ID,PNGR_NAME,PNGR_ROWS,PNGR_COLS,PNGR_BG_COLOUR,PNGR_BG_IMAGE," +
          "PNGR_LAYOUT_MGR,PNGR_RENDERER,LOCN_ID,PNGR_TYPE_CONST)" +
          "VALUES" +
          "(?,?,?,?,?,?,?,?,?,?)";
          
          break;
      default:
        throw new Error( "Invalid statement number" );
    }
    
    return ret;
  }
  
  
  protected void populateDTOWithPrimaryKey(ITransactionContext context,PersistenceEntity dto, int statementNumber) throws PersistenceException {
    switch(statementNumber) {
      case 1 :
        ((PanelGroupDTO)dto).setPrimaryKey(getPrimaryKey(context,dto,statementNumber));
          break;
      default:
        throw new PersistenceException( "Invalid statement number" );
    }
  }
  
  
  protected PrimaryKey getPrimaryKey(ITransactionContext context,PersistenceEntity dto, int statementNumber) throws PersistenceException {
    PrimaryKey ret = null;
    switch(statementNumber) {
      case 1 : 
        // Each new panel group takes the next value of PANEL_GROUP_SEQ as its PNGR_ID.
        ret =  getNextDatabaseId(context, "PANEL_GROUP_SEQ");
         break; 
      default:
        throw new PersistenceException( "Invalid statement number" );
    }
    return ret;
  }
  
  
  public Object[] populateCreateStatement(ITransactionContext context,PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
  
    Object[] arguments = null;
  
    switch(statementNumber) {
      
      case 1 : 
        arguments = new Object[ 10 ];
        
        PanelGroupDTO dto1 = ( PanelGroupDTO ) dto;
        
        int i = 0;

         // The count is reset to zero on create, which matches the 0 that every SELECT returns.
         dto1.setLCount(Constants.ZERO);
         
        // Arguments follow the INSERT column list. A null key binds SQL NULL for PNGR_ID.
        arguments[ i++ ] = (( dto1.getPrimaryKey() == null ) ? null
            : ( ( SimplePrimaryKey )dto1.getPrimaryKey()).getId() );
        arguments[ i++ ] = (dto1.getName());
        arguments[ i++ ] = new Integer(dto1.getRows());
        arguments[ i++ ] = new Integer(dto1.getCols());
        arguments[ i++ ] = (dto1.getBgColour());
        arguments[ i++ ] = (dto1.getBgImage());
        arguments[ i++ ] = (dto1.getLayoutManager());
        arguments[ i++ ] = (dto1.getRenderer());
        arguments[ i++ ] = (( dto1.getLocationId() == null ) ? null
            : ( ( SimplePrimaryKey )dto1.getLocationId()).getId() );
        arguments[ i++ ] = new Integer(dto1.getTypeConstant());

        
        // The DTO is marked persisted while the arguments are built, before the INSERT has run.
        dto.setPersisted();
      
        break;
      default:
        throw new PersistenceException( "Invalid statement number" );
    }
    
    return arguments;
  }
  

  /**
   * Update an existing PANEL GROUP DTO in the data layer using the supplied DTO.
   * @param dto The PANEL GROUP DTO to update
   * @return The updated DTO
   * @throws PersistenceException Caught Exception
   */
  public PersistenceEntity update(ITransactionContext context,PersistenceEntity dto) throws PersistenceException {
    dto = updateImpl(context,dto,1);
    return dto;
  }
  
  
  /**
   * Gets the update statement.
   * @param statementNumber the number of the statement to use
   * @return the formatted statement
   */
  public String getUpdateStatement(int statementNumber ) {
    
    String ret = null;
    
    switch( statementNumber ) {
      
      case 1 :
        
        // There are eleven placeholders: ten SET columns, then the key in the WHERE clause.
        ret =
          "UPDATE PANEL_GROUP SET" + 
          " PNGR_ID=?,PNGR_NAME=?,PNGR_ROWS=?,PNGR_COLS=?," +
          "PNGR_BG_COLOUR=?,PNGR_BG_IMAGE=?,PNGR_LAYOUT_MGR=?,PNGR_RENDERER=?," +
          "LOCN_ID=?,PNGR_TYPE_CONST=?" + 
          " WHERE PNGR_ID=?";
      
        break;
      default:
        throw new Error( "Invalid statement number" );
    }
    
    return ret;
  }
  


  public Object[] populateUpdateStatement(ITransactionContext context, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException {
  
    Object[] arguments = null;
  
    switch (statementNumber) {
      case 1 :
        
        arguments = new Object[ 11 ];
        
         PanelGroupDTO dto1 = ( PanelGroupDTO ) dto;
        
         int  i = 0;

        // The first and last arguments both take the current primary key. PNGR_ID is therefore set
        // to the same value the WHERE clause matches on.
        arguments[ i++ ] = (( dto1.getPrimaryKey() == null ) ? null
            : ( ( SimplePrimaryKey )dto1.getPrimaryKey()).getId() );
        arguments[ i++ ] = (dto1.getName());
        arguments[ i++ ] = new Integer(dto1.getRows());
        arguments[ i++ ] = new Integer(dto1.getCols());
        arguments[ i++ ] = (dto1.getBgColour());
        arguments[ i++ ] = (dto1.getBgImage());
        arguments[ i++ ] = (dto1.getLayoutManager());
        arguments[ i++ ] = (dto1.getRenderer());
        arguments[ i++ ] = (( dto1.getLocationId() == null ) ? null
            : ( ( SimplePrimaryKey )dto1.getLocationId()).getId() );
        arguments[ i++ ] = new Integer(dto1.getTypeConstant());

        arguments[ i++ ] = (( dto1.getPrimaryKey() == null ) ? null
            : ( ( SimplePrimaryKey )dto1.getPrimaryKey()).getId() );
      
        // As with create, the DTO is marked persisted before the UPDATE runs.
        dto.setPersisted();
          
        break;
      default:
        throw new SQLException( "Invalid statement number" );
    }
    
    return arguments;
  }
  

  /**
   * Delete an existing PANEL GROUP DTO in the data layer using the supplied DTO.
   * @param dto
   *          The PANEL GROUP DTO to delete
   * @throws PersistenceException Caught Exception
   */
  
  public void delete(ITransactionContext context, PersistenceEntity dto ) throws PersistenceException {
    deleteImpl( context,dto, 1);
  }
  
  
  /**
   * Gets the delete statement.
   * @param statementNumber the number of the statement to use
   * @return the formatted statement
   */
  public String getDeleteStatement(int statementNumber ) {
    
    String ret = null;
    
    switch( statementNumber ) {
    
      case 1 : 
        ret = 
        "DELETE FROM PANEL_GROUP" + 
        " WHERE PNGR_ID=?"; 
      break;
      default:
        throw new Error( "Invalid statement number" );
    }
    
    return ret;
  }
  
  
  
  public Object[] populateDeleteStatement(ITransactionContext context, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException {
  
    Object[] arguments = null;

    switch(statementNumber) {
      case 1 : 
        arguments = new Object[ 1 ];
        
         PanelGroupDTO dto1 = ( PanelGroupDTO ) dto;
        
        int  i = 0;
       
        // The row is chosen by the current primary key alone. A null key binds NULL and deletes
        // nothing.
        arguments[ i++ ] = (( dto1.getPrimaryKey() == null ) ? null
            : ( ( SimplePrimaryKey )dto1.getPrimaryKey()).getId() );
      break;
      default:
        throw new SQLException( "Invalid statement number" );
    }
    
    return arguments;
  }

}
