/*
 * Reads and updates local price rows, each a PROD_ORGU_LINK row joined to its PRODUCT row for SKU
 * and name, for a given org unit and price constant. Each finder builds its bind values with a
 * populate...Statement method and runs the matching get...Statement SQL through the inherited
 * jdbctemplate. Every row goes through ResultMapper into createDTO, which reads thirteen columns
 * by position. So every SELECT here returns the same column list, with five typed NULL columns
 * filling the price band, unit-of-sale key, price, selling unit and quantity slots. Updates pass
 * statement number 1 to the inherited updateImpl and are guarded by the LCOUNT row counter, and
 * getChangeXML renders current and old values for change logging.
 */
package com.cytelin.v21.star.persistence.price;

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
 * Builds on BaseDbDAO, which supplies jdbctemplate, log, getArgumentTypes, minimiseScale and the
 * ...Impl helpers used below.
 */
public class LocalPriceDbDAO
   extends BaseDbDAO
    implements ILocalPriceDAO
{

	/**
	 * Version
	 */
	private static final String PRODUCT_VERSION = "3.40.0";
	/**
	 * Get the version.
	 * 
	 * @return  relevant version.
	 */
	public String getRequiredSchemaVersion()
	{
		// The result is the fixed PRODUCT_VERSION constant, so it changes only when that constant
		// is edited.
		return PRODUCT_VERSION;
	}

   /**
    * Returns xml representing the dto for change logging.
    * @param dto
    * @return String
    */

   public String getChangeXML( PersistenceEntity dto )
      throws UnsupportedMethodException
   {

      // The cast assumes a LocalPriceDTO; any other PersistenceEntity throws ClassCastException
      // here.
      LocalPriceDTO localPriceDTO = ( LocalPriceDTO ) dto;
      StringBuffer buffer = new StringBuffer();
      Object o = null;

      // Opens a table element for PROD_ORGU_LINK with the entity's action as an attribute; each
      // column then gets a current element and an _OLD element.
      buffer.append( "  <table name='PROD_ORGU_LINK'" ).append( " action='" ).append( dto.getAction() ).append( "'>\n" );

      // Key columns and LCOUNT are written only when non-null, so an entity with no primary key
      // simply omits PROU_ID.
      o = localPriceDTO.getPrimaryKey();
      if( o != null )
         buffer.append( "    <PROU_ID>" ).append( o ).append( "</PROU_ID>\n" );
      o = localPriceDTO.getOldPrimaryKey();
      if( o != null )
         buffer.append( "    <PROU_ID_OLD>" ).append( o ).append( "</PROU_ID_OLD>\n" );
      o = localPriceDTO.getOrgUnitKey();
      if( o != null )
         buffer.append( "    <ORGU_ID>" ).append( o ).append( "</ORGU_ID>\n" );
      o = localPriceDTO.getOldOrgUnitKey();
      if( o != null )
         buffer.append( "    <ORGU_ID_OLD>" ).append( o ).append( "</ORGU_ID_OLD>\n" );
      // The price constant is a primitive int, so both its elements are always written.
      buffer.append( "    <PROU_PRICE_CONST>" ).append( localPriceDTO.getPriceConstant() ).append( "</PROU_PRICE_CONST>\n" );
      buffer.append( "    <PROU_PRICE_CONST_OLD>" ).append( localPriceDTO.getOldPriceConstant() ).append( "</PROU_PRICE_CONST_OLD>\n" );
      o = localPriceDTO.getProductKey();
      if( o != null )
         buffer.append( "    <PROD_ID>" ).append( o ).append( "</PROD_ID>\n" );
      o = localPriceDTO.getOldProductKey();
      if( o != null )
         buffer.append( "    <PROD_ID_OLD>" ).append( o ).append( "</PROD_ID_OLD>\n" );
      // Booleans are written as 1 or 0 to match the numeric PROU_PRE_PRICED column, mirroring
      // createDTO, which treats only 1 as true.
      buffer.append( "    <PROU_PRE_PRICED>" ).append( (localPriceDTO.getPrePriced() ? 1 : 0) ).append( "</PROU_PRE_PRICED>\n" );
      buffer.append( "    <PROU_PRE_PRICED_OLD>" ).append( (localPriceDTO.getOldPrePriced() ? 1 : 0) ).append( "</PROU_PRE_PRICED_OLD>\n" );
      o = localPriceDTO.getLCount();
      if( o != null )
         buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
      o = localPriceDTO.getOldLCount();
      if( o != null )
         buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );

      // Only PROD_ORGU_LINK columns are logged; the joined SKU and name and the null-filled price
      // columns are left out of the fragment.
      buffer.append( "  </table>\n" );

      return ( buffer.toString() );

   } // end of getChangeXML(PersistenceEntity dto)

   /**
    * Return instance of row mapper for mapping data from table to DTO.
    */
   protected RowMapper createRowMapper()
      throws SQLException, PersistenceException
   {
      // Each query gets a fresh ResultMapper; the mapper has no fields, so all mapping work
      // happens in the static createDTO.
      return new ResultMapper();
   }

   /**
    * Row mapper for mapping data from table to DTO.
    */

   static protected final class ResultMapper
      implements RowMapper
   {
      /**
       * Called once per result row; the row index is unused because createDTO reads the current
       * row by column position.
       */
      public Object mapRow( ResultSet resultSet, int i )
         throws SQLException
      {
         try
         {
            return createDTO( resultSet );
         }
         catch( PersistenceException e )
         {
            // RowMapper may only throw SQLException, so a PersistenceException from DTO creation
            // is rethrown as one carrying its message; the finders' catch-all blocks turn whatever
            // reaches them back into a PersistenceException.
            throw new SQLException( "Problem populating result: " + e.getMessage() );
         }
      }
   }

   /**
    * Helper to create a SimplePrimaryKey from the BigDecimal contained in the result set
    */

   static protected SimplePrimaryKey simplePrimaryKey( BigDecimal key )
   {
      // SQL NULL comes back from getBigDecimal as null and stays a null key rather than a key
      // wrapping null; the cast(null) key columns always take this path.
      if( key == null )
         return null;
      return new SimplePrimaryKey( key );
   }

   /**
    * Static so that the static ResultMapper can call it without a DAO instance; it builds one
    * LocalPriceDTO from the current row.
    */
   static protected PersistenceEntity createDTO( ResultSet rs )
      throws SQLException, PersistenceException
   {

      // Columns are read by 1-based position, with i advancing after each read, so these reads
      // must follow the SELECT list exactly: PROU_ID, ORGU_ID, PROU_PRICE_CONST, PROD_SKU,
      // PROD_NAME, PROD_ID, PROU_PRE_PRICED, LCOUNT, then five nulls.
      int i = 1;

      LocalPriceDTO localPriceDTO = LocalPriceDTOHome.create();

      localPriceDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
      // Each old value is set to the value just read, so a freshly loaded DTO starts with its
      // current and old fields equal.
      localPriceDTO.setOldPrimaryKey( localPriceDTO.getPrimaryKey() );

      localPriceDTO.setOrgUnitKey( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
      localPriceDTO.setOldOrgUnitKey( localPriceDTO.getOrgUnitKey() );

      // getInt returns 0 for SQL NULL, so a missing price constant reads as 0.
      localPriceDTO.setPriceConstant( rs.getInt( i++ ) );
      localPriceDTO.setOldPriceConstant( localPriceDTO.getPriceConstant() );

      localPriceDTO.setProductSku( rs.getString( i++ ) );
      localPriceDTO.setOldProductSku( localPriceDTO.getProductSku() );

      localPriceDTO.setProductName( rs.getString( i++ ) );
      localPriceDTO.setOldProductName( localPriceDTO.getProductName() );

      localPriceDTO.setProductKey( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
      localPriceDTO.setOldProductKey( localPriceDTO.getProductKey() );

      // Only the value 1 counts as pre-priced; 0, NULL (read as 0) or any other number gives
      // false.
      localPriceDTO.setPrePriced( rs.getInt( i++ ) == 1 );
      localPriceDTO.setOldPrePriced( localPriceDTO.getPrePriced() );

      // LCOUNT passes through minimiseScale and, unlike most columns, gets no old copy here;
      // update later binds this value into its LCOUNT = ? condition.
      localPriceDTO.setLCount( minimiseScale( rs.getBigDecimal( i++ ) ) );

      // Columns 9 to 13 are cast(null as integer) in every SELECT of this DAO, so both keys and
      // the selling unit code come out null and the quantity, read with getInt, comes out 0.
      localPriceDTO.setPriceBandKey( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
      localPriceDTO.setOldPriceBandKey( localPriceDTO.getPriceBandKey() );

      localPriceDTO.setPuosKey( simplePrimaryKey( rs.getBigDecimal( i++ ) ) );
      localPriceDTO.setOldPuosKey( localPriceDTO.getPuosKey() );

      // Price, like LCOUNT, is set without an old copy.
      localPriceDTO.setPrice( minimiseScale( rs.getBigDecimal( i++ ) ) );

      localPriceDTO.setSellingUnitCode( rs.getString( i++ ) );
      localPriceDTO.setOldSellingUnitCode( localPriceDTO.getSellingUnitCode() );

      localPriceDTO.setUnitOfSaleQty( rs.getInt( i++ ) );
      localPriceDTO.setOldUnitOfSaleQty( localPriceDTO.getUnitOfSaleQty() );

      // If any read above throws, the DTO is never returned, so callers only receive fully
      // populated entities flagged as loaded and persisted.
      localPriceDTO.setLoaded();
      localPriceDTO.setPersisted();
      return localPriceDTO;
   }

   /**
    * Get a LocalPriceDTO by primary key.
    * @throws PersistenceException
    */

   public PersistenceEntity fetchByPrimaryKey( ITransactionContext xc, PrimaryKey prouKey )
      throws PersistenceException
   {
      // Delegates all work to the inherited fetchByPrimaryKeyImpl, passing the key through
      // unchanged.
      return fetchByPrimaryKeyImpl( xc, prouKey );
   }

   public String getFetchByPrimaryKeyStatement()
   {

      // The inner join on PROD_ID pulls SKU and name from PRODUCT, so a link row whose product row
      // is missing is not returned.
      return "SELECT prou.PROU_ID,prou.ORGU_ID,prou.PROU_PRICE_CONST,prod.PROD_SKU,prod." +
         "PROD_NAME,prou.PROD_ID,prou.PROU_PRE_PRICED,prou.LCOUNT," +
         "cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer)" +
         " FROM PROD_ORGU_LINK prou, PRODUCT prod" +
         " WHERE prou.PROU_ID = ?" +
         " AND prou.PROD_ID = prod.PROD_ID";
   }

   public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext xc, PrimaryKey prouKey )
      throws SQLException, UnsupportedMethodException, PersistenceException
   {

      Object[] parms = new Object[ 1 ];
      int i = 0;
      // A null key binds SQL NULL, which matches no row under =; a key that is not a
      // SimplePrimaryKey fails the cast with ClassCastException.
      parms[ i++ ] = prouKey == null ? null : ( ( SimplePrimaryKey )prouKey ).getId();
      return parms;
   }

   /**
    * Get a Collection of LocalPriceDTOs by Org Unit, price constant & SKU.
    * @throws PersistenceException
    */

   public RecordBlock fetchByProductSku( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, String productSku, int start, int blockSize )
      throws PersistenceException
   {

      // Argument checks run before the try block, so these exceptions reach the caller directly
      // instead of being logged and wrapped.
      if( start < 1 )
         throw new InvalidStartRecordException( "start must be at least 1" );
      if( orgUnitKey == null )
         throw new IllegalArgumentException( "orgUnitKey cannot be null" );
      if( productSku == null )
         throw new IllegalArgumentException( "productSku cannot be null" );

      List records = new ArrayList();
      // A blockSize of 0 skips the database and returns the shared empty block; negative sizes
      // still run the query.
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      if( blockSize != 0 )
      {
         try
         {
            Object[] parms = populateFetchByProductSkuStatement( xc, orgUnitKey, priceConstant, productSku );
            // The query fetches every matching row; start and blockSize do not limit it and are
            // only passed into the RecordBlock.
            records = jdbctemplate.query( getFetchByProductSkuStatement(), parms, getArgumentTypes( parms ), createRowMapper() );
            // The last record number is start plus the row count minus 1: start 1 with 4 rows
            // gives 4, start 1 with no rows gives 0.
            recordBlock = new RecordBlock( records, start, blockSize, 0, start + records.size() - 1 );
         }
         catch( PersistenceException pe )
         {
            // PersistenceException is rethrown untouched so the catch below does not wrap it a
            // second time.
            throw pe;
         }
         catch( Exception sqle )
         {
            // Any other failure is logged and rethrown as a PersistenceException with the original
            // as its cause.
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
         }
      }
      return recordBlock;
   }

   public String getFetchByProductSkuStatement()
   {

      // Matches the SKU by plain equality, with no UPPER or wildcards, unlike searchByProductSku;
      // there is no ORDER BY, so the database decides row order.
      return "SELECT prou.PROU_ID,prou.ORGU_ID,prou.PROU_PRICE_CONST,prod.PROD_SKU,prod." +
         "PROD_NAME,prou.PROD_ID,prou.PROU_PRE_PRICED,prou.LCOUNT," +
         "cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer)" +
         " FROM PROD_ORGU_LINK prou, PRODUCT prod" +
         " WHERE prou.ORGU_ID = ?" +
         " AND prou.PROU_PRICE_CONST = ?" +
         " AND prod.PROD_SKU = ?" +
         " AND prou.PROD_ID = prod.PROD_ID";
   }

   public Object[] populateFetchByProductSkuStatement( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, String productSku )
      throws SQLException, UnsupportedMethodException, PersistenceException
   {

      // Three values in placeholder order: org unit id, price constant boxed as Integer, then SKU.
      Object[] parms = new Object[ 3 ];
      int i = 0;
      parms[ i++ ] = orgUnitKey == null ? null : ( ( SimplePrimaryKey )orgUnitKey ).getId();
      parms[ i++ ] = new Integer( priceConstant );
      parms[ i++ ] = productSku;
      return parms;
   }

   /**
    * Search for a Collection of LocalPriceDTOs by Org Unit, price constant & SKU.
    * @throws PersistenceException
    */

   public RecordBlock searchByProductSku( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, String productSku, int productSkuSearchType, int start, int blockSize )
      throws PersistenceException
   {

      if( start < 1 )
         throw new InvalidStartRecordException( "start must be at least 1" );
      if( orgUnitKey == null )
         throw new IllegalArgumentException( "orgUnitKey cannot be null" );
      if( productSku == null )
         throw new IllegalArgumentException( "productSku cannot be null" );

      List records = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      // Same flow as fetchByProductSku; only the SQL and the bind values differ.
      if( blockSize != 0 )
      {
         try
         {
            Object[] parms = populateSearchByProductSkuStatement( xc, orgUnitKey, priceConstant, productSku, productSkuSearchType );
            records = jdbctemplate.query( getSearchByProductSkuStatement(), parms, getArgumentTypes( parms ), createRowMapper() );
            recordBlock = new RecordBlock( records, start, blockSize, 0, start + records.size() - 1 );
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

   public String getSearchByProductSkuStatement()
   {

      // UPPER on both sides makes the LIKE case-insensitive, and the CAST gives the parameter a
      // definite VARCHAR(50) type; results are sorted by SKU.
      return "SELECT prou.PROU_ID,prou.ORGU_ID,prou.PROU_PRICE_CONST,prod.PROD_SKU,prod." +
         "PROD_NAME,prou.PROD_ID,prou.PROU_PRE_PRICED,prou.LCOUNT," +
         "cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer)" +
         " FROM PROD_ORGU_LINK prou, PRODUCT prod" +
         " WHERE prou.ORGU_ID = ?" +
         " AND prou.PROU_PRICE_CONST = ?" +
         " AND UPPER(prod.PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
         " AND prou.PROD_ID = prod.PROD_ID" +
         " ORDER BY prod.PROD_SKU ASC";
   }

   public Object[] populateSearchByProductSkuStatement( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, String productSku, int productSkuSearchType )
      throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
   {

      Object[] parms = new Object[ 3 ];
      int i = 0;
      parms[ i++ ] = orgUnitKey == null ? null : ( ( SimplePrimaryKey )orgUnitKey ).getId();
      parms[ i++ ] = new Integer( priceConstant );
      // The search type decides where % wildcards go: 0 uses the text as given, 1 appends (AB
      // gives AB%, a prefix match), 2 prepends (%AB, a suffix match), 3 wraps (%AB%, anywhere).
      switch( productSkuSearchType )
      {
         // With type 0, any % or _ already in the text still acts as a LIKE wildcard.
         case 0:
            break;
         case 1:
            productSku += "%";
            break;
         case 2:
            productSku = "%" + productSku;
            break;
         case 3:
            productSku = "%" + productSku + "%";
            break;
         default:
            // Any other value is rejected before the query runs.
            throw new UnknownSearchTypeException( "Unknown search type: productSkuSearchType=" + productSkuSearchType );
      }
      parms[ i++ ] = productSku;
      return parms;
   }

   /**
    * Search for a Collection of LocalPriceDTOs by Org Unit, price constant & Description.
    * @throws PersistenceException
    */

   public RecordBlock searchByProductName( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, String productName, int productNameSearchType, int start, int blockSize )
      throws PersistenceException
   {

      if( start < 1 )
         throw new InvalidStartRecordException( "start must be at least 1" );
      if( orgUnitKey == null )
         throw new IllegalArgumentException( "orgUnitKey cannot be null" );
      if( productName == null )
         throw new IllegalArgumentException( "productName cannot be null" );

      List records = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      if( blockSize != 0 )
      {
         try
         {
            Object[] parms = populateSearchByProductNameStatement( xc, orgUnitKey, priceConstant, productName, productNameSearchType );
            records = jdbctemplate.query( getSearchByProductNameStatement(), parms, getArgumentTypes( parms ), createRowMapper() );
            recordBlock = new RecordBlock( records, start, blockSize, 0, start + records.size() - 1 );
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

   public String getSearchByProductNameStatement()
   {

      // Same as the SKU search but on PROD_NAME, sorted by name.
      return "SELECT prou.PROU_ID,prou.ORGU_ID,prou.PROU_PRICE_CONST,prod.PROD_SKU,prod." +
         "PROD_NAME,prou.PROD_ID,prou.PROU_PRE_PRICED,prou.LCOUNT," +
         "cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer)" +
         " FROM PROD_ORGU_LINK prou, PRODUCT prod" +
         " WHERE prou.ORGU_ID = ?" +
         " AND prou.PROU_PRICE_CONST = ?" +
         " AND UPPER(prod.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
         " AND prou.PROD_ID = prod.PROD_ID" +
         " ORDER BY prod.PROD_NAME ASC";
   }

   public Object[] populateSearchByProductNameStatement( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, String productName, int productNameSearchType )
      throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
   {

      Object[] parms = new Object[ 3 ];
      int i = 0;
      parms[ i++ ] = orgUnitKey == null ? null : ( ( SimplePrimaryKey )orgUnitKey ).getId();
      parms[ i++ ] = new Integer( priceConstant );
      // Same wildcard rules as for the SKU: type 3 turns milk into %milk%, and type 1 turns it
      // into milk%.
      switch( productNameSearchType )
      {
         case 0:
            break;
         case 1:
            productName += "%";
            break;
         case 2:
            productName = "%" + productName;
            break;
         case 3:
            productName = "%" + productName + "%";
            break;
         default:
            throw new UnknownSearchTypeException( "Unknown search type: productNameSearchType=" + productNameSearchType );
      }
      parms[ i++ ] = productName;
      return parms;
   }

   /**
    * Search for a Collection of LocalPriceDTOs by Org Unit, price constant with the same Product SKU or product name.
    * @throws PersistenceException
    */

   public RecordBlock searchBySkuAndName( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, String productSku, int productSkuSearchType, String productName, int productNameSearchType, int start, int blockSize )
      throws PersistenceException
   {

      if( start < 1 )
         throw new InvalidStartRecordException( "start must be at least 1" );
      if( orgUnitKey == null )
         throw new IllegalArgumentException( "orgUnitKey cannot be null" );
      if( productSku == null )
         throw new IllegalArgumentException( "productSku cannot be null" );
      if( productName == null )
         throw new IllegalArgumentException( "productName cannot be null" );

      List records = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      if( blockSize != 0 )
      {
         try
         {
            Object[] parms = populateSearchBySkuAndNameStatement( xc, orgUnitKey, priceConstant, productSku, productSkuSearchType, productName, productNameSearchType );
            records = jdbctemplate.query( getSearchBySkuAndNameStatement(), parms, getArgumentTypes( parms ), createRowMapper() );
            recordBlock = new RecordBlock( records, start, blockSize, 0, start + records.size() - 1 );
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

   public String getSearchBySkuAndNameStatement()
   {

      // A row matches if either the SKU or the name pattern matches; the parentheses keep the OR
      // inside the org unit and price constant conditions.
      return "SELECT prou.PROU_ID,prou.ORGU_ID,prou.PROU_PRICE_CONST,prod.PROD_SKU,prod." +
         "PROD_NAME,prou.PROD_ID,prou.PROU_PRE_PRICED,prou.LCOUNT," +
         "cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer)" +
         " FROM PROD_ORGU_LINK prou, PRODUCT prod" +
         " WHERE prou.ORGU_ID = ?" +
         " AND prou.PROU_PRICE_CONST = ?" +
         " AND (UPPER(prod.PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
         " OR UPPER(prod.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))" +
         " AND prou.PROD_ID = prod.PROD_ID" +
         " ORDER BY prod.PROD_NAME ASC";
   }

   public Object[] populateSearchBySkuAndNameStatement( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, String productSku, int productSkuSearchType, String productName, int productNameSearchType )
      throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
   {

      // Four values in placeholder order: org unit id, price constant, SKU pattern, then name
      // pattern.
      Object[] parms = new Object[ 4 ];
      int i = 0;
      parms[ i++ ] = orgUnitKey == null ? null : ( ( SimplePrimaryKey )orgUnitKey ).getId();
      parms[ i++ ] = new Integer( priceConstant );
      switch( productSkuSearchType )
      {
         case 0:
            break;
         case 1:
            productSku += "%";
            break;
         case 2:
            productSku = "%" + productSku;
            break;
         case 3:
            productSku = "%" + productSku + "%";
            break;
         default:
            throw new UnknownSearchTypeException( "Unknown search type: productSkuSearchType=" + productSkuSearchType );
      }
      parms[ i++ ] = productSku;
      // The name has its own search type, so the two patterns can place wildcards differently.
      switch( productNameSearchType )
      {
         case 0:
            break;
         case 1:
            productName += "%";
            break;
         case 2:
            productName = "%" + productName;
            break;
         case 3:
            productName = "%" + productName + "%";
            break;
         default:
            throw new UnknownSearchTypeException( "Unknown search type: productNameSearchType=" + productNameSearchType );
      }
      parms[ i++ ] = productName;
      return parms;
   }

   /**
    * Search for a Collection of LocalPriceDTOs by Org Unit, price constant & Product Key.
    * @throws PersistenceException
    */

   public RecordBlock searchByProductKey( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, PrimaryKey productKey, int start, int blockSize )
      throws PersistenceException
   {

      if( start < 1 )
         throw new InvalidStartRecordException( "start must be at least 1" );
      if( orgUnitKey == null )
         throw new IllegalArgumentException( "orgUnitKey cannot be null" );
      if( productKey == null )
         throw new IllegalArgumentException( "productKey cannot be null" );

      List records = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      if( blockSize != 0 )
      {
         try
         {
            Object[] parms = populateSearchByProductKeyStatement( xc, orgUnitKey, priceConstant, productKey );
            records = jdbctemplate.query( getSearchByProductKeyStatement(), parms, getArgumentTypes( parms ), createRowMapper() );
            recordBlock = new RecordBlock( records, start, blockSize, 0, start + records.size() - 1 );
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

   public String getSearchByProductKeyStatement()
   {

      // Filters on prod.PROD_ID, which the join makes equal to prou.PROD_ID.
      return "SELECT prou.PROU_ID,prou.ORGU_ID,prou.PROU_PRICE_CONST,prod.PROD_SKU,prod." +
         "PROD_NAME,prou.PROD_ID,prou.PROU_PRE_PRICED,prou.LCOUNT," +
         "cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer)" +
         " FROM PROD_ORGU_LINK prou, PRODUCT prod" +
         " WHERE prou.ORGU_ID = ?" +
         " AND prou.PROU_PRICE_CONST = ?" +
         " AND prod.PROD_ID = ?" +
         " AND prou.PROD_ID = prod.PROD_ID";
   }

   public Object[] populateSearchByProductKeyStatement( ITransactionContext xc, PrimaryKey orgUnitKey, int priceConstant, PrimaryKey productKey )
      throws SQLException, UnsupportedMethodException, PersistenceException
   {

      Object[] parms = new Object[ 3 ];
      int i = 0;
      parms[ i++ ] = orgUnitKey == null ? null : ( ( SimplePrimaryKey )orgUnitKey ).getId();
      parms[ i++ ] = new Integer( priceConstant );
      // Both keys must be SimplePrimaryKey instances; a null key binds SQL NULL.
      parms[ i++ ] = productKey == null ? null : ( ( SimplePrimaryKey )productKey ).getId();
      return parms;
   }

   /**
    * Search for the first LocalPriceDTO by Product & Org Unit, or null if none exists.
    * @throws PersistenceException
    */

   public LocalPriceDTO searchByProductKeyOrgUnit( ITransactionContext xc, PrimaryKey productKey, PrimaryKey orgUnitKey )
      throws PersistenceException
   {

      if( productKey == null )
         throw new IllegalArgumentException( "productKey cannot be null" );
      if( orgUnitKey == null )
         throw new IllegalArgumentException( "orgUnitKey cannot be null" );

      // Unlike the block finders, this method takes no start or blockSize and wraps nothing in a
      // RecordBlock.
      List records = new ArrayList();

      LocalPriceDTO localPriceDTO = null;

      try
      {

         Object[] parms = populateSearchByProductKeyOrgUnitStatement( xc, productKey, orgUnitKey );
         records = jdbctemplate.query( getSearchByProductKeyOrgUnitStatement(), parms, getArgumentTypes( parms ), createRowMapper() );
         // Only the first row is kept; with no ORDER BY, the database decides which row comes
         // first when several match, and no match leaves the result null.
         if( records.size() > 0 )
            localPriceDTO = ( LocalPriceDTO )records.iterator().next();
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

      return localPriceDTO;
   }

   public String getSearchByProductKeyOrgUnitStatement()
   {

      // Placeholders are product id first and org unit id second, the reverse of the other
      // finders; the populate method below binds in the same order.
      return "SELECT prou.PROU_ID,prou.ORGU_ID,prou.PROU_PRICE_CONST,prod.PROD_SKU,prod." +
         "PROD_NAME,prou.PROD_ID,prou.PROU_PRE_PRICED,prou.LCOUNT," +
         "cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer)" +
         " FROM PROD_ORGU_LINK prou, PRODUCT prod" +
         " WHERE prou.PROD_ID = ?" +
         " AND prou.ORGU_ID = ?" +
         " AND prou.PROD_ID = prod.PROD_ID";
   }

   public Object[] populateSearchByProductKeyOrgUnitStatement( ITransactionContext xc, PrimaryKey productKey, PrimaryKey orgUnitKey )
      throws SQLException, UnsupportedMethodException, PersistenceException
   {

      Object[] parms = new Object[ 2 ];
      int i = 0;
      parms[ i++ ] = productKey == null ? null : ( ( SimplePrimaryKey )productKey ).getId();
      parms[ i++ ] = orgUnitKey == null ? null : ( ( SimplePrimaryKey )orgUnitKey ).getId();
      return parms;
   }

   /**
    * Update this persistence entity.
    * @throws PersistenceException
    */

   public PersistenceEntity update( ITransactionContext xc, PersistenceEntity dto )
      throws PersistenceException
   {

      // Statement number 1 is the only one that getUpdateStatement and populateUpdateStatement
      // accept.
      dto = updateImpl( xc, dto, 1 );
      return dto;
   }

   public String getUpdateStatement( int statementNumber )
   {
      switch( statementNumber )
      {
         case 1:
            // Only the price constant is written. LCOUNT is incremented in the database, and the
            // WHERE clause requires the row to still hold the LCOUNT read into the DTO, so an
            // update from a stale DTO changes no row.
            return "UPDATE PROD_ORGU_LINK SET PROU_PRICE_CONST=?" +
                ",LCOUNT=LCOUNT+1" +
               " WHERE PROU_ID = ?" +
               " AND LCOUNT = ?";
         default:
            // Being an Error, this is not caught by catch (Exception) handlers.
            throw new Error( "Invalid statement number" );
      }
   }

   public Object[] populateUpdateStatement( ITransactionContext xc, PersistenceEntity dto, int statementNumber )
      throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] parms = null;

      switch( statementNumber )
      {
         case 1:
            parms = new Object[ 3 ];
            LocalPriceDTO localPriceDTO = ( LocalPriceDTO )dto;
            int i = 0;
            // Values follow the SET then WHERE placeholders: new price constant, PROU_ID, then the
            // LCOUNT the DTO holds.
            parms[ i++ ] = new Integer( localPriceDTO.getPriceConstant() );
            parms[ i++ ] = localPriceDTO.getPrimaryKey() == null ? null : ( ( SimplePrimaryKey )localPriceDTO.getPrimaryKey() ).getId();
            // The DTO's LCOUNT is bound as is; this method does not increment it.
            parms[ i++ ] = localPriceDTO.getLCount();
            // The DTO is marked persisted while its parameters are built, before the statement has
            // run.
            dto.setPersisted();
            break;
         default:
            // Unlike getUpdateStatement, an unknown number here raises SQLException.
            throw new SQLException( "Invalid statement number" );
      }
      return parms;
   }
}
