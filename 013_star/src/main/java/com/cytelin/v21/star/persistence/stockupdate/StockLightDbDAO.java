package com.cytelin.v21.star.persistence.stockupdate;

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
 * Reads and writes rows of the STOCK table as StockLightDTOs. Inserts write every column, updates
 * change only the quantity, and updates and deletes both check the LCOUNT counter.
 */
public class StockLightDbDAO extends BaseDbDAO implements IStockLightDAO
{
  //-- Database table constants.
  //--
  private static final String STOCK_ID_SEQUENCE = "STOCK_SEQ";
  /**
   * All three constants are 1. They never share a switch, so the equal values do not clash. Each
   * switch below accepts only its own number and rejects any other.
   */
  private static final int CREATE = 1; 
  private static final int UPDATE = 1; 
  private static final int DELETE = 1; 

  /**
   * Gets the version of the schema which this DAO requires.
   *
   * @return
   *    The required database schema version.
   */
  public String getRequiredSchemaVersion()
  {
    return "3.35.0"; 
  }
  /**
   * Returns the XML representation of the record represented by this DTO.
   *
   * @param persistenceEntity
   *    The DTO from which to create the XML.
   * @return
   *    The XML representation.
   * @throws UnsupportedMethodException
   *    Thrown if the DAO does not support XML Change Logging.
   */
  public String getChangeXML( PersistenceEntity persistenceEntity )
  throws UnsupportedMethodException
  {
    // Any entity other than StockLightDTO fails here with ClassCastException.
    StockLightDTO dto = (StockLightDTO)persistenceEntity;

    StringBuffer xml = new StringBuffer();
    // Each field that has a value is written as an element named after its column, followed by its
    // _OLD element. Null fields are left out entirely, so a DTO with every field null yields only
    // the opening and closing table lines.
    xml.append( "  <table name='STOCK' action='" ).append( persistenceEntity.getAction() ).append( "'>\n" );

    Object  value                             = null;
    
    value = dto.getPrimaryKey();
    if( value != null )
    {
      xml.append( "    <STCK_ID>" ).append( value ).append( "</STCK_ID>\n" );
    }   
         
    value = dto.getOldPrimaryKey();
    if( value != null )
    {
      xml.append( "    <STCK_ID_OLD>" ).append( value ).append( "</STCK_ID_OLD>\n" );
    }   
         
    value = dto.getProductID();
    if( value != null )
    {
      xml.append( "    <PROD_ID>" ).append( value ).append( "</PROD_ID>\n" );
    }   
         
    value = dto.getOldProductID();
    if( value != null )
    {
      xml.append( "    <PROD_ID_OLD>" ).append( value ).append( "</PROD_ID_OLD>\n" );
    }   
         
    value = dto.getLocationOrgUnitID();
    if( value != null )
    {
      xml.append( "    <ORGU_ID_LOCATION>" ).append( value ).append( "</ORGU_ID_LOCATION>\n" );
    }   
         
    value = dto.getOldLocationOrgUnitID();
    if( value != null )
    {
      xml.append( "    <ORGU_ID_LOCATION_OLD>" ).append( value ).append( "</ORGU_ID_LOCATION_OLD>\n" );
    }   
         
    value = dto.getLocationID();
    if( value != null )
    {
      xml.append( "    <LOCN_ID>" ).append( value ).append( "</LOCN_ID>\n" );
    }   
         
    value = dto.getOldLocationID();
    if( value != null )
    {
      xml.append( "    <LOCN_ID_OLD>" ).append( value ).append( "</LOCN_ID_OLD>\n" );
    }   
         
    // createDTO sets no old value for quantity, owner type or LCount, so their _OLD elements
    // appear only when the DTO has one set.
    value = dto.getQuantity();
    if( value != null )
    {
      xml.append( "    <STCK_QTY>" ).append( value ).append( "</STCK_QTY>\n" );
    }   
         
    value = dto.getOldQuantity();
    if( value != null )
    {
      xml.append( "    <STCK_QTY_OLD>" ).append( value ).append( "</STCK_QTY_OLD>\n" );
    }   
         
    value = dto.getUnitOfMeasureID();
    if( value != null )
    {
      xml.append( "    <UNOM_ID>" ).append( value ).append( "</UNOM_ID>\n" );
    }   
         
    value = dto.getOldUnitOfMeasureID();
    if( value != null )
    {
      xml.append( "    <UNOM_ID_OLD>" ).append( value ).append( "</UNOM_ID_OLD>\n" );
    }   
         
    value = dto.getStockConditionID();
    if( value != null )
    {
      xml.append( "    <VALC_ID_STK_COND>" ).append( value ).append( "</VALC_ID_STK_COND>\n" );
    }   
         
    value = dto.getOldStockConditionID();
    if( value != null )
    {
      xml.append( "    <VALC_ID_STK_COND_OLD>" ).append( value ).append( "</VALC_ID_STK_COND_OLD>\n" );
    }   
         
    value = dto.getStockCategoryID();
    if( value != null )
    {
      xml.append( "    <VALC_ID_STK_CAT>" ).append( value ).append( "</VALC_ID_STK_CAT>\n" );
    }   
         
    value = dto.getOldStockCategoryID();
    if( value != null )
    {
      xml.append( "    <VALC_ID_STK_CAT_OLD>" ).append( value ).append( "</VALC_ID_STK_CAT_OLD>\n" );
    }   
         
    value = dto.getResponsibleOrgUnitID();
    if( value != null )
    {
      xml.append( "    <ORGU_ID_RESPBILITY>" ).append( value ).append( "</ORGU_ID_RESPBILITY>\n" );
    }   
         
    value = dto.getOldResponsibleOrgUnitID();
    if( value != null )
    {
      xml.append( "    <ORGU_ID_RESPBILITY_OLD>" ).append( value ).append( "</ORGU_ID_RESPBILITY_OLD>\n" );
    }   
         
    value = dto.getAccountingMethodID();
    if( value != null )
    {
      xml.append( "    <VALC_ID_ACNT_MTHD>" ).append( value ).append( "</VALC_ID_ACNT_MTHD>\n" );
    }   
         
    value = dto.getOldAccountingMethodID();
    if( value != null )
    {
      xml.append( "    <VALC_ID_ACNT_MTHD_OLD>" ).append( value ).append( "</VALC_ID_ACNT_MTHD_OLD>\n" );
    }   
         
    value = dto.getOwnerType();
    if( value != null )
    {
      xml.append( "    <STCK_OWN_KEY_TYPE>" ).append( value ).append( "</STCK_OWN_KEY_TYPE>\n" );
    }   
         
    value = dto.getOldOwnerType();
    if( value != null )
    {
      xml.append( "    <STCK_OWN_KEY_TYPE_OLD>" ).append( value ).append( "</STCK_OWN_KEY_TYPE_OLD>\n" );
    }   
         
    value = dto.getOwnerID();
    if( value != null )
    {
      xml.append( "    <STCK_OWNER_KEY>" ).append( value ).append( "</STCK_OWNER_KEY>\n" );
    }   
         
    value = dto.getOldOwnerID();
    if( value != null )
    {
      xml.append( "    <STCK_OWNER_KEY_OLD>" ).append( value ).append( "</STCK_OWNER_KEY_OLD>\n" );
    }   
         
    value = dto.getConsignmentID();
    if( value != null )
    {
      xml.append( "    <CNST_ID>" ).append( value ).append( "</CNST_ID>\n" );
    }   
         
    value = dto.getOldConsignmentID();
    if( value != null )
    {
      xml.append( "    <CNST_ID_OLD>" ).append( value ).append( "</CNST_ID_OLD>\n" );
    }   
         
    value = dto.getLCount();
    if( value != null )
    {
      xml.append( "    <LCOUNT>" ).append( value ).append( "</LCOUNT>\n" );
    }   
         
    value = dto.getOldLCount();
    if( value != null )
    {
      xml.append( "    <LCOUNT_OLD>" ).append( value ).append( "</LCOUNT_OLD>\n" );
    }   
         
    xml.append( "  </table>\n" );

    return xml.toString();
  }
  /**
   * Gets the RowMapper to use when creating DTOs from the resultsets.
   *
   * @return
   *    The RowMapper to use.
   * @throws SQLException
   *    If a problem is encountered creating the row mapper.
   * @throws PersistenceException
   *    If a problem is encountered creating the row mapper.
   */ 
  protected RowMapper createRowMapper()
  throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }
  /**
   * This is the implementation of the ResultMapper-specific method that
   * populates the source object with the row.
   */
  protected final static class ResultMapper
  implements RowMapper
  {
    public Object mapRow( ResultSet rs, int row )
    throws SQLException
    {
      try
      {
        return StockLightDbDAO.createDTO( rs );
      }
      catch( PersistenceException e )
      {
        // Only the message is kept; the original exception is not attached as the cause. The fetch
        // methods catch whatever JdbcTemplate makes of this and wrap it as a PersistenceException.
        throw new SQLException( "Problem populating result: " + e.getMessage() );
      }
    }
  }

  /**
   * Converts the BigDecimal to a SimplePrimaryKey.  Note that null values are allowed.
   *
   * @param bd
   *    The value to convert.
   * @return
   *    The SimplePrimaryKey representation.
   */
  protected static SimplePrimaryKey simplePrimaryKey( BigDecimal bd )
  {
    // Nullable foreign key columns stay null rather than becoming a key that wraps null.
    if( bd == null )
      return null;
    else
      return new SimplePrimaryKey( bd );
  }
  
  /**
   * Creates a DTO from the current row of the resultset.
   *
   * @param rs
   *    The resultset to get the data from.
   * @return
   *    The DTO populated with the row's data.
   * @throws SQLException
   *    If a problem is encountered reading the resultset.
   * @throws PersistenceException
   *    If a problem is encountered creating the DTO.
   */
  protected static PersistenceEntity createDTO( ResultSet rs )
  throws SQLException, PersistenceException
  {
    // JDBC columns are numbered from 1. Each read advances i, so the reads below must follow the
    // fourteen-column SELECT lists exactly; adding or removing one shifts every later field.
    int i = 1;
    StockLightDTO dto = StockLightDTOHome.create();

    dto.setPrimaryKey                     ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    // Each key gets an old copy equal to the loaded value, so the change XML can show before and
    // after.
    dto.setOldPrimaryKey                  ( dto.getPrimaryKey() );

    dto.setProductID                      ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldProductID                   ( dto.getProductID() );

    dto.setLocationOrgUnitID              ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldLocationOrgUnitID           ( dto.getLocationOrgUnitID() );

    dto.setLocationID                     ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldLocationID                  ( dto.getLocationID() );

    // Quantity, owner type and LCount are plain numbers, not keys, so they go through
    // minimiseScale instead of simplePrimaryKey and get no old copy here.
    dto.setQuantity                       ( minimiseScale( rs.getBigDecimal( i++ ) ) );

    dto.setUnitOfMeasureID                ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldUnitOfMeasureID             ( dto.getUnitOfMeasureID() );

    dto.setStockConditionID               ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldStockConditionID            ( dto.getStockConditionID() );

    dto.setStockCategoryID                ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldStockCategoryID             ( dto.getStockCategoryID() );

    dto.setResponsibleOrgUnitID           ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldResponsibleOrgUnitID        ( dto.getResponsibleOrgUnitID() );

    dto.setAccountingMethodID             ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldAccountingMethodID          ( dto.getAccountingMethodID() );

    dto.setOwnerType                      ( minimiseScale( rs.getBigDecimal( i++ ) ) );

    dto.setOwnerID                        ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldOwnerID                     ( dto.getOwnerID() );

    dto.setConsignmentID                  ( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
    dto.setOldConsignmentID               ( dto.getConsignmentID() );

    // This is the value the update and delete statements later compare against LCOUNT in the row,
    // so it must be read together with the rest of the row.
    dto.setLCount                         ( minimiseScale( rs.getBigDecimal( i++ ) ) );

    // Marked loaded and persisted so the DTO is treated as an existing row, not a new one.
    dto.setLoaded();
    dto.setPersisted();

    return dto;
  }

  // -- Interface Implementation
  //----------------------------------------------------------------------------  
  //-- Fetch By Primary Key Methods
  //--  

  /** 
   * @see IStockLightDAO#fetchByPrimaryKey(ITransactionContext,PrimaryKey)
   */
  public PersistenceEntity fetchByPrimaryKey( ITransactionContext trans, PrimaryKey key )
  throws PersistenceException
  {
    return fetchByPrimaryKeyImpl( trans, key );
  }

  /**
   * Return the SQL string to fetch a StockLightDTO from the database using its
   * primary key.
   *
   * @return The SQL statement for this DTO.
   */
  public String getFetchByPrimaryKeyStatement()
  {
    // The inner joins to validation_code drop any STOCK row whose condition or category id is null
    // or has no validation_code row. Such a row is not found even by its own key. The fourteen
    // columns must stay in the order createDTO reads them.
    String sql = "SELECT s.STCK_ID,s.PROD_ID,s.ORGU_ID_LOCATION,s.LOCN_ID,s.STCK_QTY,s.UNOM_ID,s.VALC_ID_STK_COND,s.VALC_ID_STK_CAT,s.ORGU_ID_RESPBILITY,s.VALC_ID_ACNT_MTHD,s.STCK_OWN_KEY_TYPE,s.STCK_OWNER_KEY,s.CNST_ID,s.LCOUNT FROM STOCK s inner join validation_code valcCond on valcCond.VALC_ID = s.VALC_ID_STK_COND inner join validation_code valcCat on valcCat.VALC_ID = s.VALC_ID_STK_CAT WHERE s.STCK_ID=?";
    return sql;
  }

  /**
   * Return the parameters for fetching from the database using the
   * primary key.
   *
   * @param trans The transaction context.
   * @param key The primary key of the entity.
   * @return The parameters for this entity.
   * @exception SQLException Thrown when encoutering a database problem.
   * @exception UnsupportedMethodException Thrown when encountering a problem
   *            creating the database table from the supplied DTO.
   * @exception PersistenceException Thrown if a persistence problem is 
   *            encountered.
   */
  public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext trans, 
                                                      PrimaryKey key )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object [] parameters = new Object[1];
    int i = 0;
    // A null key is passed as SQL NULL, and STCK_ID = NULL is never true, so nothing is found. A
    // key of any other PrimaryKey type fails with ClassCastException.
    parameters[i++] = key == null ? null : ( (SimplePrimaryKey)key ).getId();
    return parameters;
  }

  
  /** 
   * @see IStockLightDAO#fetchByProdStoreCondAndCat(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,com.cytelin.v21.star.framework.persistence.PrimaryKey,com.cytelin.v21.star.framework.persistence.PrimaryKey,com.cytelin.v21.star.framework.persistence.PrimaryKey,int,int,com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public StockLightDTO fetchByProdStoreCondAndCat( ITransactionContext trans, PrimaryKey productID, PrimaryKey locationOrgUnitID, PrimaryKey locationID, int stockCondition, int stockCategory, PrimaryKey unitOfMeasureID )
  throws PersistenceException
  {
    // The key arguments are checked before any parameters are built. The two int arguments are
    // valc_const values and need no check.
    if( productID == null ) throw new IllegalArgumentException( "productID cannot be null" );
    if( locationOrgUnitID == null ) throw new IllegalArgumentException( "locationOrgUnitID cannot be null" );
    if( locationID == null ) throw new IllegalArgumentException( "locationID cannot be null" );
    if( unitOfMeasureID == null ) throw new IllegalArgumentException( "unitOfMeasureID cannot be null" );
    StockLightDTO dto = null;

    try
    {
      Object[] params = populateFetchByProdStoreCondAndCatStatement( trans, productID, locationOrgUnitID, locationID, stockCondition, stockCategory, unitOfMeasureID );
      List list = jdbctemplate.query( getFetchByProdStoreCondAndCatStatement(),
                               params,
                               getArgumentTypes( params ),
                               createRowMapper() );
      // The statement has no ORDER BY, so if several rows match, which one is returned is not
      // fixed. Null is returned when none match.
      if( list.size() > 0 )
      {
        dto = (StockLightDTO)list.iterator().next(); 
      }
    }
    catch( PersistenceException pe )
    {
      // Rethrown as is so it is not wrapped twice. Any other exception, including unchecked ones
      // from JdbcTemplate, is logged and wrapped once.
      throw pe;
    }
    catch( Exception sqle )
    {
      log.error( "Caught Exception", sqle );
      throw new PersistenceException( "Caught exception", sqle );
    }    

    return dto;
  }

  /**
   * Return the SQL string to fetch a StockLightDTO from the database using
   * the fetchByProdStoreCondAndCat method.
   *
   * @return The SQL statement for this DTO.
   */
  public String getFetchByProdStoreCondAndCatStatement()
  {
    // Matches only rows with no consignment, while fetchByProdStoreCondAndCatCnst matches rows
    // with a given one, so the two never return the same row. Condition and category are compared
    // by valc_const, not by their VALC_ID.
    String sql = "SELECT s.STCK_ID,s.PROD_ID,s.ORGU_ID_LOCATION,s.LOCN_ID,s.STCK_QTY,s.UNOM_ID,s.VALC_ID_STK_COND,s.VALC_ID_STK_CAT,s.ORGU_ID_RESPBILITY,s.VALC_ID_ACNT_MTHD,s.STCK_OWN_KEY_TYPE,s.STCK_OWNER_KEY,s.CNST_ID,s.LCOUNT FROM STOCK s inner join validation_code valcCond on valcCond.VALC_ID = s.VALC_ID_STK_COND inner join validation_code valcCat on valcCat.VALC_ID = s.VALC_ID_STK_CAT WHERE s.PROD_ID=? AND s.ORGU_ID_LOCATION=? AND s.LOCN_ID=? AND valcCond.valc_const=? AND valcCat.valc_const=? AND s.UNOM_ID=? AND s.CNST_ID is null";
    return sql;
  }

  /**
   * Return the parameters for fetching from the database using the
   * fetchByProdStoreCondAndCat method.
   *
   * @return The parameters for this entity.
   * @exception SQLException Thrown when encoutering a database problem.
   * @exception UnsupportedMethodException Thrown when encountering a problem
   *            creating the database table from the supplied DTO.
   * @exception PersistenceException Thrown if a persistence problem is 
   *            encountered.
   */
  public Object[] populateFetchByProdStoreCondAndCatStatement( ITransactionContext trans,
                                                               PrimaryKey productID,
                                                               PrimaryKey locationOrgUnitID,
                                                               PrimaryKey locationID,
                                                               int stockCondition,
                                                               int stockCategory,
                                                               PrimaryKey unitOfMeasureID )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // The six values must follow the placeholder order of getFetchByProdStoreCondAndCatStatement.
    Object [] parameters = new Object[6];
    int i = 0;
    parameters[i++] = productID == null ? null : ( (SimplePrimaryKey)productID ).getId();
    parameters[i++] = locationOrgUnitID == null ? null : ( (SimplePrimaryKey)locationOrgUnitID ).getId();
    parameters[i++] = locationID == null ? null : ( (SimplePrimaryKey)locationID ).getId();
    // Boxed so the ints can sit in the Object array beside the key ids.
    parameters[i++] = new Integer( stockCondition );
    parameters[i++] = new Integer( stockCategory );
    parameters[i++] = unitOfMeasureID == null ? null : ( (SimplePrimaryKey)unitOfMeasureID ).getId();
    return parameters;
  }

  
  /** 
   * @see IStockLightDAO#fetchByProdStoreCondAndCatCnst(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,com.cytelin.v21.star.framework.persistence.PrimaryKey,com.cytelin.v21.star.framework.persistence.PrimaryKey,com.cytelin.v21.star.framework.persistence.PrimaryKey,int,int,com.cytelin.v21.star.framework.persistence.PrimaryKey,com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public StockLightDTO fetchByProdStoreCondAndCatCnst( ITransactionContext trans, PrimaryKey productID, PrimaryKey locationOrgUnitID, PrimaryKey locationID, int stockCondition, int stockCategory, PrimaryKey unitOfMeasureID, PrimaryKey consignmentID )
  throws PersistenceException
  {
    if( productID == null ) throw new IllegalArgumentException( "productID cannot be null" );
    if( locationOrgUnitID == null ) throw new IllegalArgumentException( "locationOrgUnitID cannot be null" );
    if( locationID == null ) throw new IllegalArgumentException( "locationID cannot be null" );
    if( unitOfMeasureID == null ) throw new IllegalArgumentException( "unitOfMeasureID cannot be null" );
    if( consignmentID == null ) throw new IllegalArgumentException( "consignmentID cannot be null" );
    StockLightDTO dto = null;

    try
    {
      Object[] params = populateFetchByProdStoreCondAndCatCnstStatement( trans, productID, locationOrgUnitID, locationID, stockCondition, stockCategory, unitOfMeasureID, consignmentID );
      List list = jdbctemplate.query( getFetchByProdStoreCondAndCatCnstStatement(),
                               params,
                               getArgumentTypes( params ),
                               createRowMapper() );
      // As in fetchByProdStoreCondAndCat, only the first matching row is kept, and null means no
      // match.
      if( list.size() > 0 )
      {
        dto = (StockLightDTO)list.iterator().next(); 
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

    return dto;
  }

  /**
   * Return the SQL string to fetch a StockLightDTO from the database using
   * the fetchByProdStoreCondAndCatCnst method.
   *
   * @return The SQL statement for this DTO.
   */
  public String getFetchByProdStoreCondAndCatCnstStatement()
  {
    String sql = "SELECT s.STCK_ID,s.PROD_ID,s.ORGU_ID_LOCATION,s.LOCN_ID,s.STCK_QTY,s.UNOM_ID,s.VALC_ID_STK_COND,s.VALC_ID_STK_CAT,s.ORGU_ID_RESPBILITY,s.VALC_ID_ACNT_MTHD,s.STCK_OWN_KEY_TYPE,s.STCK_OWNER_KEY,s.CNST_ID,s.LCOUNT FROM STOCK s inner join validation_code valcCond on valcCond.VALC_ID = s.VALC_ID_STK_COND inner join validation_code valcCat on valcCat.VALC_ID = s.VALC_ID_STK_CAT WHERE s.PROD_ID=? AND s.ORGU_ID_LOCATION=? AND s.LOCN_ID=? AND valcCond.valc_const=? AND valcCat.valc_const=? AND s.UNOM_ID=? AND s.CNST_ID=?";
    return sql;
  }

  /**
   * Return the parameters for fetching from the database using the
   * fetchByProdStoreCondAndCatCnst method.
   *
   * @return The parameters for this entity.
   * @exception SQLException Thrown when encoutering a database problem.
   * @exception UnsupportedMethodException Thrown when encountering a problem
   *            creating the database table from the supplied DTO.
   * @exception PersistenceException Thrown if a persistence problem is 
   *            encountered.
   */
  public Object[] populateFetchByProdStoreCondAndCatCnstStatement( ITransactionContext trans,
                                                                   PrimaryKey productID,
                                                                   PrimaryKey locationOrgUnitID,
                                                                   PrimaryKey locationID,
                                                                   int stockCondition,
                                                                   int stockCategory,
                                                                   PrimaryKey unitOfMeasureID,
                                                                   PrimaryKey consignmentID )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // The seven values must follow the placeholder order of
    // getFetchByProdStoreCondAndCatCnstStatement, with the consignment id last.
    Object [] parameters = new Object[7];
    int i = 0;
    parameters[i++] = productID == null ? null : ( (SimplePrimaryKey)productID ).getId();
    parameters[i++] = locationOrgUnitID == null ? null : ( (SimplePrimaryKey)locationOrgUnitID ).getId();
    parameters[i++] = locationID == null ? null : ( (SimplePrimaryKey)locationID ).getId();
    parameters[i++] = new Integer( stockCondition );
    parameters[i++] = new Integer( stockCategory );
    parameters[i++] = unitOfMeasureID == null ? null : ( (SimplePrimaryKey)unitOfMeasureID ).getId();
    parameters[i++] = consignmentID == null ? null : ( (SimplePrimaryKey)consignmentID ).getId();
    return parameters;
  }

  
  /** 
   * @see IStockLightDAO#fetchByProdStore(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,com.cytelin.v21.star.framework.persistence.PrimaryKey,com.cytelin.v21.star.framework.persistence.PrimaryKey,int,int)
   */
  public RecordBlock fetchByProdStore( ITransactionContext trans, PrimaryKey productID, PrimaryKey locationOrgUnitID, int start, int blockSize )
  throws PersistenceException
  {
    // start counts from 1. A blockSize of 0 returns the empty block without querying.
    if( start < 1 ) throw new InvalidStartRecordException( "start must be at least 1" );
    if( productID == null ) throw new IllegalArgumentException( "productID cannot be null" );
    if( locationOrgUnitID == null ) throw new IllegalArgumentException( "locationOrgUnitID cannot be null" );

    List result = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if( blockSize != 0 )
    {
      try
      {
        Object[] params = populateFetchByProdStoreStatement( trans, productID, locationOrgUnitID );
        result = jdbctemplate.query( getFetchByProdStoreStatement(),
                                 params,
                                 getArgumentTypes( params ),
                                 createRowMapper() );
        // The query is not limited by start or blockSize; every matching row is fetched, and the
        // last record number is start + rows - 1. For example, start 1 with 5 rows gives 5, and
        // start 11 with no rows gives 10.
        recordBlock = new RecordBlock( result, start, blockSize, 0, start + result.size() - 1 );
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

  /**
   * Return the SQL string to fetch a StockLightDTO from the database using
   * the fetchByProdStore method.
   *
   * @return The SQL statement for this DTO.
   */
  public String getFetchByProdStoreStatement()
  {
    // Same columns and joins as the other fetches. With no ORDER BY, the order of rows in the
    // block is not fixed.
    String sql = "SELECT s.STCK_ID,s.PROD_ID,s.ORGU_ID_LOCATION,s.LOCN_ID,s.STCK_QTY,s.UNOM_ID,s.VALC_ID_STK_COND,s.VALC_ID_STK_CAT,s.ORGU_ID_RESPBILITY,s.VALC_ID_ACNT_MTHD,s.STCK_OWN_KEY_TYPE,s.STCK_OWNER_KEY,s.CNST_ID,s.LCOUNT FROM STOCK s inner join validation_code valcCond on valcCond.VALC_ID = s.VALC_ID_STK_COND inner join validation_code valcCat on valcCat.VALC_ID = s.VALC_ID_STK_CAT WHERE s.PROD_ID=? AND s.ORGU_ID_LOCATION=?";
    return sql;
  }

  /**
   * Return the parameters for fetching from the database using the
   * fetchByProdStore method.
   *
   * @return The parameters for this entity.
   * @exception SQLException Thrown when encoutering a database problem.
   * @exception UnsupportedMethodException Thrown when encountering a problem
   *            creating the database table from the supplied DTO.
   * @exception PersistenceException Thrown if a persistence problem is 
   *            encountered.
   */
  public Object[] populateFetchByProdStoreStatement( ITransactionContext trans,
                                                     PrimaryKey productID,
                                                     PrimaryKey locationOrgUnitID )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // Product id first, then the location org unit id, matching the two placeholders.
    Object [] parameters = new Object[2];
    int i = 0;
    parameters[i++] = productID == null ? null : ( (SimplePrimaryKey)productID ).getId();
    parameters[i++] = locationOrgUnitID == null ? null : ( (SimplePrimaryKey)locationOrgUnitID ).getId();
    return parameters;
  }

  
  //----------------------------------------------------------------------------  
  //-- Basic Insert Methods.
  //--      

  /** 
   * @see IStockLightDAO#create(ITransactionContext,PersistenceEntity)
   */
  public PersistenceEntity create( ITransactionContext trans, PersistenceEntity dto )
  throws PersistenceException
  {
    dto = createImpl( trans, dto, CREATE );

    return dto;
  }

  /**
   * Method to get the necessary create statements.
   *
   * @param stateNo The statement number to get the SQL for.
   * @return The SQL statement for this DTO.
   */
   public String getCreateStatement( int stateNo )
   {
     String sql = null;
     switch( stateNo )
     {
       case CREATE:
       {
         // The fourteen placeholders take the values of populateCreateStatement in this column
         // order.
         sql = "INSERT INTO STOCK (STCK_ID,PROD_ID,ORGU_ID_LOCATION,LOCN_ID,STCK_QTY,UNOM_ID,VALC_ID_STK_COND,VALC_ID_STK_CAT,ORGU_ID_RESPBILITY,VALC_ID_ACNT_MTHD,STCK_OWN_KEY_TYPE,STCK_OWNER_KEY,CNST_ID,LCOUNT) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         break;
       }
       default:
       {
         // The method declares no checked exceptions, so an unknown number is reported with an
         // unchecked Error.
         throw new Error( "Invalid statement number" );
       }
     }

     return sql;
   }

   /**
    * Populate the DTO with a new primary key.
    * 
    * @param trans The transaction context being used to keep connections consistent.
    * @param dto The object to populate with a key.
    * @param stateNo The statement where this is being used.
    */
   protected void populateDTOWithPrimaryKey( ITransactionContext trans, PersistenceEntity dto, int stateNo )
   throws PersistenceException
   {
     switch( stateNo )
     {
       case CREATE:
       {
         ( (StockLightDTO)dto ).setPrimaryKey( getPrimaryKey( trans, dto, stateNo ) );
         break;
       }
       default:
       {
         throw new PersistenceException( "Invalid statement number" );
       }
     }
   }

   /**
    * Return a new primary key.
    *
    * @param trans The transaction context in use.
    * @param dto The persistence object to return the primary key for.
    * @param stateNo The statement where this is being used.
    * @return The new primary key.
    * @exception PersistenceException If the statement is not supported.
    */
   protected PrimaryKey getPrimaryKey( ITransactionContext trans, PersistenceEntity dto, int stateNo )
   throws PersistenceException
   {
     switch( stateNo )
     {
       case CREATE:
       {
         return getNextDatabaseId( trans, STOCK_ID_SEQUENCE );
       }
       default:
       {
         throw new PersistenceException( "Invalid statement number" );
       }
     }
   }

   /**
    * Method to get the necessary create params.
    * 
    * @param trans The transaction context being used to keep connections consistent.
    * @param dto The object to get the create params for.
    * @param stateNo The statement where this is being used.
    * @return The create params.
    */
  public Object[] populateCreateStatement( ITransactionContext trans, PersistenceEntity dto, int stateNo )
  throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object [] parameters = null;
    switch( stateNo )
    {
      case CREATE:
      {
        parameters = new Object[14];
        StockLightDTO persDTO = (StockLightDTO)dto;
        int i = 0;
        // A new row's counter is always reset to zero, whatever the caller set, so the first
        // update or delete must carry LCount zero to match. This changes the caller's DTO as well
        // as the inserted row.
        persDTO.setLCount( Constants.ZERO );
        parameters[i++] = persDTO.getPrimaryKey() == null ? null : ( (SimplePrimaryKey)persDTO.getPrimaryKey() ).getId();
        parameters[i++] = persDTO.getProductID() == null ? null : ( (SimplePrimaryKey)persDTO.getProductID() ).getId();
        parameters[i++] = persDTO.getLocationOrgUnitID() == null ? null : ( (SimplePrimaryKey)persDTO.getLocationOrgUnitID() ).getId();
        parameters[i++] = persDTO.getLocationID() == null ? null : ( (SimplePrimaryKey)persDTO.getLocationID() ).getId();
        // Quantity and owner type are passed as plain values, not key ids.
        parameters[i++] = persDTO.getQuantity();
        parameters[i++] = persDTO.getUnitOfMeasureID() == null ? null : ( (SimplePrimaryKey)persDTO.getUnitOfMeasureID() ).getId();
        parameters[i++] = persDTO.getStockConditionID() == null ? null : ( (SimplePrimaryKey)persDTO.getStockConditionID() ).getId();
        parameters[i++] = persDTO.getStockCategoryID() == null ? null : ( (SimplePrimaryKey)persDTO.getStockCategoryID() ).getId();
        parameters[i++] = persDTO.getResponsibleOrgUnitID() == null ? null : ( (SimplePrimaryKey)persDTO.getResponsibleOrgUnitID() ).getId();
        parameters[i++] = persDTO.getAccountingMethodID() == null ? null : ( (SimplePrimaryKey)persDTO.getAccountingMethodID() ).getId();
        parameters[i++] = persDTO.getOwnerType();
        parameters[i++] = persDTO.getOwnerID() == null ? null : ( (SimplePrimaryKey)persDTO.getOwnerID() ).getId();
        parameters[i++] = persDTO.getConsignmentID() == null ? null : ( (SimplePrimaryKey)persDTO.getConsignmentID() ).getId();
        parameters[i++] = persDTO.getLCount();
        // The DTO is marked persisted here, while the parameters are built, before the insert
        // itself runs.
        dto.setPersisted();
        break;
      }
      default:
      {
        throw new PersistenceException( "Invalid statement number" );
      }
    }
    return parameters;
  }

  //----------------------------------------------------------------------------  
  //-- Basic Update Methods.
  //--  

  /** 
   * @see IStockLightDAO#update(ITransactionContext,PersistenceEntity)
   */
  public PersistenceEntity update( ITransactionContext trans, PersistenceEntity dto )
  throws PersistenceException
  {
    dto = updateImpl( trans, dto, UPDATE );

    return dto;
  }

  /**
   * Method to get the necessary update statements.
   *
   * @param stateNo The statement number to get the SQL for.
   * @return The SQL statement for this DTO.
   */
   public String getUpdateStatement( int stateNo )
   {
     String sql = null;
     switch( stateNo )
     {
       case UPDATE:
       {
         // Only STCK_QTY is written; every other field changed on the DTO stays as it is in the
         // row. LCOUNT works as an optimistic lock. The row is updated only if its LCOUNT still
         // equals the value the DTO carries, and the database then adds one. If another writer
         // changed the row first, no row matches and nothing is changed. Nothing in this class
         // advances the DTO's own LCount afterwards. For example, a DTO loaded with LCOUNT 3
         // leaves the row at 4, and a second update from the same DTO, still carrying 3, matches
         // nothing.
         sql = "UPDATE STOCK SET STCK_QTY=?,LCOUNT=LCOUNT+1 WHERE STCK_ID = ? AND LCOUNT = ?";
         break;
       }
       default:
       {
         throw new Error( "Invalid statement number" );
       }
     }

     return sql;
   }

   /**
    * Method to get the necessary update params.
    * 
    * @param trans The transaction context being used to keep connections consistent.
    * @param dto The object to get the update params for.
    * @param stateNo The statement where this is being used.
    * @return The update params.
    */
  public Object[] populateUpdateStatement( ITransactionContext trans, PersistenceEntity dto, int stateNo )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object [] parameters = null;
    switch( stateNo )
    {
      case UPDATE:
      {
        parameters = new Object[3];
        StockLightDTO persDTO = (StockLightDTO)dto;
        int i = 0;
        // The SET value comes first, then the two WHERE values in placeholder order: quantity,
        // key, LCount.
        parameters[i++] = persDTO.getQuantity();
        parameters[i++] = persDTO.getPrimaryKey() == null ? null : ( (SimplePrimaryKey)persDTO.getPrimaryKey() ).getId();
        parameters[i++] = persDTO.getLCount();
        dto.setPersisted();
        break;
      }
      default:
      {
        // Unlike the create path, an unknown number here is reported as SQLException.
        throw new SQLException( "Invalid statement number" );
      }
    }
    return parameters;
  }

  //----------------------------------------------------------------------------  
  //-- Basic Delete Methods.
  //--  

  /** 
   * @see IStockLightDAO#delete(ITransactionContext,PersistenceEntity)
   */
  public void delete( ITransactionContext trans, PersistenceEntity dto )
  throws PersistenceException
  {
    deleteImpl( trans, dto, DELETE );
  }

  /**
   * Method to get the necessary delete statements.
   *
   * @param stateNo The statement number to get the SQL for.
   * @return The SQL statement for this DTO.
   */
   public String getDeleteStatement( int stateNo )
   {
     String sql = null;
     switch( stateNo )
     {
       case DELETE:
       {
         // The LCOUNT check means a delete from a stale DTO removes nothing. The row is deleted
         // only if no update has happened since the DTO's LCount was read.
         sql = "DELETE FROM STOCK WHERE STCK_ID = ? AND LCOUNT = ?";
         break;
       }
       default:
       {
         throw new Error( "Invalid statement number" );
       }
     }

     return sql;
   }

   /**
    * Method to get the necessary delete params.
    * 
    * @param trans The transaction context being used to keep connections consistent.
    * @param dto The object to get the delete params for.
    * @param stateNo The statement where this is being used.
    * @return The delete params.
    */
  public Object[] populateDeleteStatement( ITransactionContext trans, PersistenceEntity dto, int stateNo )
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object [] parameters = null;
    switch( stateNo )
    {
      case DELETE:
      {
        parameters = new Object[2];
        StockLightDTO persDTO = (StockLightDTO)dto;
        int i = 0;
        parameters[i++] = persDTO.getPrimaryKey() == null ? null : ( (SimplePrimaryKey)persDTO.getPrimaryKey() ).getId();
        // The LCount the DTO was loaded or created with. A newer value in the row makes the delete
        // match nothing.
        parameters[i++] = persDTO.getLCount();
        break;
      }
      default:
      {
        throw new SQLException( "Invalid statement number" );
      }
    }
    return parameters;
  }

}
