/*
 * Runs grouped product searches over JDBC and turns each result row into a ProductBarcodeDTO; it
 * also renders a DTO's current and old values as a change XML fragment. Each public search checks
 * its arguments and asks the matching populate method to turn the search text into LIKE or
 * equality values. It then runs the matching get...Statement SQL through jdbctemplate with the
 * mapper from createRowMapper and wraps the full result list in a RecordBlock. The mapper reads
 * columns by position, so every SELECT list must keep the nine-column order that createDTO
 * expects.
 */
package com.cytelin.v21.star.persistence.product;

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

public class ProductBarcodeDbDAO extends BaseDbDAO
	implements IProductBarcodeDAO
{
   public String getRequiredSchemaVersion() { return "3.35.0"; }

   /**
    * Return the change XML required to save.
    *
    * @param dto The DTO to parse.
    *
    * @return XML change details for the item.
    *
    * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
    *   If the method isn't supported.
    */
   public String getChangeXML( PersistenceEntity dto )
   throws UnsupportedMethodException
   {
      // A DTO of any other class fails here with an unchecked ClassCastException.
      ProductBarcodeDTO full = (ProductBarcodeDTO) dto;

      StringBuffer info = new StringBuffer();

      // Every field element below is nested in this one table element, whose name attribute is
      // empty and whose action comes from the entity.
      info.append( "  <table name='' action='" )
          .append( dto.getAction() )
          .append( "'>\n" ) ;

      // One holder is reused for each field in turn; a null value means that element is left out
      // entirely rather than written empty.
      Object sField = null;

      /*********************************************************
        This is where the item-level data are used to build the
        required XML data to save to the DB.
      *********************************************************/
			sField = full.getPrimaryKey();
			// The keys are appended through their own toString and do not pass through formatXML,
			// unlike the string fields below.
			if( sField != null ) {
				info.append("    <PROD_ID>").append(sField).append("</PROD_ID>\n");
			}
			sField = full.getOldPrimaryKey();
			if( sField != null ) {
				info.append("    <PROD_ID_OLD>").append(sField).append("</PROD_ID_OLD>\n");
			}
			// String fields pass through the base-class formatXML before insertion, and the null
			// check applies to what it returns.
			sField = formatXML(full.getProductSku());
			if( sField != null ) {
				info.append("    <PROD_SKU>").append(sField).append("</PROD_SKU>\n");
			}
			sField = formatXML(full.getOldProductSku());
			if( sField != null ) {
				info.append("    <PROD_SKU_OLD>").append(sField).append("</PROD_SKU_OLD>\n");
			}
			sField = formatXML(full.getProductName());
			if( sField != null ) {
				info.append("    <PROD_NAME>").append(sField).append("</PROD_NAME>\n");
			}
			sField = formatXML(full.getOldProductName());
			if( sField != null ) {
				info.append("    <PROD_NAME_OLD>").append(sField).append("</PROD_NAME_OLD>\n");
			}
			sField = formatXML(full.getProductDesc());
			if( sField != null ) {
				info.append("    <PROD_DESC>").append(sField).append("</PROD_DESC>\n");
			}
			sField = formatXML(full.getOldProductDesc());
			if( sField != null ) {
				info.append("    <PROD_DESC_OLD>").append(sField).append("</PROD_DESC_OLD>\n");
			}
			sField = formatXML(full.getBarcode());
			if( sField != null ) {
				info.append("    <SELC_CODE>").append(sField).append("</SELC_CODE>\n");
			}
			sField = formatXML(full.getOldBarcode());
			if( sField != null ) {
				info.append("    <SELC_CODE_OLD>").append(sField).append("</SELC_CODE_OLD>\n");
			}
			// The four count elements have no null check, so they appear in every fragment, with
			// both current and old values.
			info.append("    <SELC_CODE_COUNT>").append(full.getBarcodeCount()).append("</SELC_CODE_COUNT>\n");
			info.append("    <SELC_CODE_COUNT_OLD>").append(full.getOldBarcodeCount()).append("</SELC_CODE_COUNT_OLD>\n");
			info.append("    <PRSTP_ID_COUNT>").append(full.getStoppedCount()).append("</PRSTP_ID_COUNT>\n");
			info.append("    <PRSTP_ID_COUNT_OLD>").append(full.getOldStoppedCount()).append("</PRSTP_ID_COUNT_OLD>\n");

      info.append( "  </table>\n" );

      return( info.toString() );
   }

   /**
    * Indicate what implementation of row mapper should be used to process result sets.
    *
    * @return The RowMapper to use to process result sets.
    *
    * @throws java.sql.SQLException if required.
    * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if required.
    */
   protected RowMapper createRowMapper()
      throws SQLException, PersistenceException
   {
      // The mapper holds no state, so a fresh one per query is enough.
      return new ResultMapper();
   }


   /**
    * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException.
    */
   protected static final class ResultMapper implements RowMapper
   {
      public Object mapRow(java.sql.ResultSet resultSet, int i) throws java.sql.SQLException
      {
			 try {
				 // The row index argument is not used; each call reads whatever row the result set
				 // is currently positioned on.
				 return ProductBarcodeDbDAO.createDTO( resultSet );
			 } catch (PersistenceException pe) {
			   // Because we can't throw PersistenceException, just convert to a SQLException.
				 throw new SQLException( "Problem populating result: " + pe.getMessage());
			 }
      }
   }

	protected static SimplePrimaryKey simplePrimaryKey( final BigDecimal key )
	{
		// A SQL NULL key column becomes a null key, not a key wrapping null; for example, PSTP_ID
		// in the searches without stops always yields null here.
		if( key == null ) return( null );
		return( new SimplePrimaryKey( key ) );
	}

	/**
	 * Reads nine columns by position into a new DTO and copies each value into its old
	 * counterpart. A row that was just loaded therefore starts with no differences between current
	 * and old values.
	 */
	protected static PersistenceEntity createDTO( final ResultSet rs )
		throws SQLException, PersistenceException
	{
		// JDBC column indexes start at 1; each read advances this counter, so reordering these
		// lines would shift every later field.
		int index = 1 ;  // For JDBC field selection

		ProductBarcodeDTO full =
		ProductBarcodeDTOHome.create();

		/*********************************************************
			This is where the item-level data are pulled out of the
			result set into the DTO.
		*********************************************************/
		full.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) )
									); full.setOldPrimaryKey( full.getPrimaryKey() );
		// Columns 2 to 5 are SKU, name, description and the minimum selling code; getString gives
		// null for SQL NULL, e.g. SELC_CODE for a product with no selling codes.
		full.setProductSku( rs.getString( index++ ) ); full.setOldProductSku( full.getProductSku() );
		full.setProductName( rs.getString( index++ ) ); full.setOldProductName( full.getProductName() );
		full.setProductDesc( rs.getString( index++ ) ); full.setOldProductDesc( full.getProductDesc() );
		full.setBarcode( rs.getString( index++ ) ); full.setOldBarcode( full.getBarcode() );
		// getInt returns 0 for SQL NULL, but both count columns come from COUNT or a literal 0 in
		// every statement here, so they are never NULL.
		full.setBarcodeCount( rs.getInt( index++ ) ); full.setOldBarcodeCount( full.getBarcodeCount() );
		full.setStoppedCount( rs.getInt( index++ ) ); full.setOldStoppedCount( full.getStoppedCount() );
		// Column 8 is MIN(PSTP_ID) in the with-stop searches and cast(null as integer) in the
		// others, so the stop id is null for the plain searches.
		full.setProductStopId( simplePrimaryKey( rs.getBigDecimal( index++ ) )
											);
			full.setOldProductStopId( full.getProductStopId() );
		// Column 9 is cast(null as integer) in all four statements, read as a string, so pack size
		// is null for every row these searches return.
		full.setPackSize( rs.getString( index++ ) ); full.setOldPackSize( full.getPackSize() );

		// Marks the DTO as loaded from the database and already persisted, as opposed to newly
		// created.
		full.setLoaded();
		full.setPersisted();

		return( full );
	}  // createDTO( ResultSet )


	/**
	 * Searches for products whose SKU or PROD_NAME matches the given patterns,
	 * grouped by SKU with the first selling code and the selling code count.
	 *
	 * @return The relevant records.
	 *
	 * @throws PersistenceException if unable to find or load data.
	 */
	public RecordBlock searchByProductSkuOrName( final ITransactionContext context, final String productSku, final int productSkuSearchType, final String productName, final int productNameSearchType, final int start, final int blockSize )
		throws PersistenceException
	{
		// start is 1-based; the null checks run before the try block, so these exceptions reach
		// the caller unwrapped and unlogged.
		if( start < 1 ) throw( new InvalidStartRecordException( "start must be at least 1" ) );
		if( productSku == null ) throw( new IllegalArgumentException( "productSku cannot be null" ) );
		if( productName == null ) throw( new IllegalArgumentException( "productName cannot be null" ) );

		List list = new ArrayList();
		RecordBlock br = RecordBlock.EMPTY_BLOCK;

		// A zero blockSize returns EMPTY_BLOCK without touching the database. Otherwise the query
		// is neither offset nor limited by start or blockSize, and the whole result list goes to
		// RecordBlock.
		if( blockSize != 0 ) {
			try {
			Object[] params = populateSearchByProductSkuOrNameStatement( context, productSku, productSkuSearchType, productName, productNameSearchType );
			// Parameter values come first so that an unknown search type fails before any SQL
			// runs.
			list = jdbctemplate.query( getSearchByProductSkuOrNameStatement(), params, getArgumentTypes(params), createRowMapper() );
			// The last argument is start + size - 1: with start 11 and 5 rows it is 15; with no
			// rows it is start - 1.
			br = new RecordBlock( list, start, blockSize, 0, ( start + list.size() ) - 1 );
			} catch( PersistenceException pe ) {
				// PersistenceException is passed through unchanged; any other exception, such as a
				// DataAccessException from Spring, is logged and wrapped.
				throw( pe );
			} catch( Exception sqle ) {
				log.error( "Caught Exception", sqle );
				throw( new PersistenceException( "Caught exception", sqle ) );
			}
		}

		return( br );
	}  // searchByProductSkuOrName( ITransactionContext, String, int, String, int, int, int )

	public String getSearchByProductSkuOrNameStatement()
	{
		// Products are grouped by SKU, so products sharing a SKU collapse into one row whose MIN
		// values may come from different products. The left join keeps products without selling
		// codes, and COUNT(SELC_CODE) gives 0 for them. The two patterns are OR'd and matched
		// case-insensitively.
		String sql = " "+
		"SELECT MIN(PRODUCT.PROD_ID)          PROD_ID, "+
		"       MIN(PRODUCT.PROD_SKU)         PROD_SKU, "+
		"       MIN(PRODUCT.PROD_NAME)        PROD_NAME, "+
		"       MIN(PRODUCT.PROD_DESC)        PROD_DESC, "+
		"       MIN(SELLING_CODE.SELC_CODE)   SELC_CODE, "+
		"       COUNT(SELLING_CODE.SELC_CODE) SELC_CODE_COUNT, "+
		"        0                             PRSTP_ID_COUNT, "+
		"       cast(null as integer), "+
		"       cast(null as integer) "+
		"                                            "+
		"FROM PRODUCT "+
		"LEFT OUTER JOIN SELLING_CODE "+
		"			      ON PRODUCT.PROD_ID = SELLING_CODE.PROD_ID "+
		"WHERE UPPER(PRODUCT.PROD_SKU)  LIKE UPPER(CAST(? AS VARCHAR(50))) "+
		" OR         UPPER(PRODUCT.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) "+
		"GROUP BY PRODUCT.PROD_SKU "+
       "ORDER BY PRODUCT.PROD_SKU "+
		" ";
		return( sql );
	}  // getSearchByProductSkuOrNameStatement()

	public Object[] populateSearchByProductSkuOrNameStatement( final ITransactionContext context, final String productSku, final int productSkuSearchType, final String productName, final int productNameSearchType )
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Two values, in the order of the two ? placeholders: SKU pattern, then name pattern.
		final Object[] params = new Object[2];

		String str = null;
		int index = 0;

		// Search types: 0 = exact, 1 = starts with, 2 = ends with, 3 = contains.
		str = productSku;
		// Example: "ab" gives "ab" for type 0, "ab%" for 1, "%ab" for 2 and "%ab%" for 3. Any % or
		// _ already in the input also acts as a LIKE wildcard.
		switch( productSkuSearchType ) {
			case 0: break;
			case 1: str = str + "%"; break;
			case 2: str = "%" + str; break;
			case 3:
			str = "%" + str + "%"; break;
			default:
				// Any type outside 0 to 3 is rejected before the query runs.
				throw( new UnknownSearchTypeException( "Unknown search type: productSkuSearchType="+productSkuSearchType ) );
		}
		params[index++] = str;

		str = productName;
		// The name pattern is built the same way as the SKU pattern, but its type is checked
		// separately.
		switch( productNameSearchType ) {
			case 0: break;
			case 1: str = str + "%"; break;
			case 2: str = "%" + str; break;
			case 3:
			str = "%" + str + "%"; break;
			default:
				throw( new UnknownSearchTypeException( "Unknown search type: productNameSearchType="+productNameSearchType ) );
		}
		params[index++] = str;

		return( params );
	}  // populateSearchByProductSkuOrNameStatement( ITransactionContext, String, int, String, int )


	/**
	 * Searches for products with a selling code matching the given pattern,
	 * grouped by SKU.
	 *
	 * @return The relevant records.
	 *
	 * @throws PersistenceException if unable to locate or load data.
	 */
	public RecordBlock searchByBarcode( final ITransactionContext context, final String barcode, final int barcodeSearchType, final int start, final int blockSize )
		throws PersistenceException
	{
		// Same argument rules as the SKU or name search: start must be at least 1 and the barcode
		// must not be null.
		if( start < 1 ) throw( new InvalidStartRecordException( "start must be at least 1" ) );
		if( barcode == null ) throw( new IllegalArgumentException( "barcode cannot be null" ) );

		List list = new ArrayList();
		RecordBlock br = RecordBlock.EMPTY_BLOCK;

		// As in the other searches, blockSize only matters when it is zero; a nonzero value does
		// not limit the rows fetched.
		if( blockSize != 0 ) {
			try {
			Object[] params = populateSearchByBarcodeStatement( context, barcode, barcodeSearchType );
			list = jdbctemplate.query( getSearchByBarcodeStatement(), params, getArgumentTypes(params), createRowMapper() );
			br = new RecordBlock( list, start, blockSize, 0, ( start + list.size() ) - 1 );
			} catch( PersistenceException pe ) {
				throw( pe );
			} catch( Exception sqle ) {
				log.error( "Caught Exception", sqle );
				throw( new PersistenceException( "Caught exception", sqle ) );
			}
		}

		return( br );
	}  // searchByBarcode( ITransactionContext, String, int, int, int )

	public String getSearchByBarcodeStatement()
	{
		// Starting from SELLING_CODE with an inner join returns only products that have a matching
		// code. COUNT(*) counts only the matching code rows per SKU, not all of the product's
		// codes. There is no ORDER BY, so row order is whatever the database returns.
		String sql = " "+
		"SELECT MIN(PRODUCT.PROD_ID)          PROD_ID, "+
		"       MIN(PRODUCT.PROD_SKU)         PROD_SKU, "+
		"       MIN(PRODUCT.PROD_NAME)        PROD_NAME, "+
		"       MIN(PRODUCT.PROD_DESC)        PROD_DESC, "+
		"       MIN(SELLING_CODE.SELC_CODE)   SELC_CODE, "+
		"       COUNT(*)                      SELC_CODE_COUNT, "+
		"        0                             PRSTP_ID_COUNT, "+
		"       cast(null as integer), "+
		"       cast(null as integer) "+
		"                                            "+
		"FROM SELLING_CODE "+
		"  INNER JOIN PRODUCT  ON SELLING_CODE.PROD_ID = PRODUCT.PROD_ID "+
		" WHERE UPPER(SELLING_CODE.SELC_CODE)  LIKE UPPER(CAST(? AS VARCHAR(50))) "+
		"   "+
		"GROUP BY PRODUCT.PROD_SKU "+
		"                                     ";
		return( sql );
	}  // getSearchByBarcodeStatement()

	public Object[] populateSearchByBarcodeStatement( final ITransactionContext context, final String barcode, final int barcodeSearchType )
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// A single value for the single ? placeholder.
		final Object[] params = new Object[1];

		String str = null;
		int index = 0;

		// Search types: 0 = exact, 1 = starts with, 2 = ends with, 3 = contains.
		str = barcode;
		// Same mapping as the other searches, e.g. type 2 with "123" gives "%123".
		switch( barcodeSearchType ) {
			case 0: break;
			case 1: str = str + "%"; break;
			case 2: str = "%" + str; break;
			case 3:
			str = "%" + str + "%"; break;
			default:
				throw( new UnknownSearchTypeException( "Unknown search type: barcodeSearchType="+barcodeSearchType ) );
		}
		params[index++] = str;

		return( params );
	}  // populateSearchByBarcodeStatement( ITransactionContext, String, int )


	/**
	 * Searches for products whose SKU or PROD_NAME matches the given patterns,
	 * including the product stops held for the given organisation.
	 *
	 * @return The relevant records.
	 *
	 * @throws PersistenceException if unable to find or load data.
	 */
	public RecordBlock searchByProductSkuOrNameWithStop( final ITransactionContext context, final PrimaryKey orguId, final String productSku, final int productSkuSearchType, final String productName, final int productNameSearchType, final int start, final int blockSize )
		throws PersistenceException
	{
		// orguId is also required here; it selects which product stops are joined.
		if( start < 1 ) throw( new InvalidStartRecordException( "start must be at least 1" ) );
		if( orguId == null ) throw( new IllegalArgumentException( "orguId cannot be null" ) );
		if( productSku == null ) throw( new IllegalArgumentException( "productSku cannot be null" ) );
		if( productName == null ) throw( new IllegalArgumentException( "productName cannot be null" ) );

		List list = new ArrayList();
		RecordBlock br = RecordBlock.EMPTY_BLOCK;

		if( blockSize != 0 ) {
			try {
			// A PrimaryKey that is not a SimplePrimaryKey fails its cast in the populate method;
			// the resulting ClassCastException is logged and wrapped as a PersistenceException.
			Object[] params = populateSearchByProductSkuOrNameWithStopStatement( context, orguId, productSku, productSkuSearchType, productName, productNameSearchType );
			list = jdbctemplate.query( getSearchByProductSkuOrNameWithStopStatement(), params, getArgumentTypes(params), createRowMapper() );
			br = new RecordBlock( list, start, blockSize, 0, ( start + list.size() ) - 1 );
			} catch( PersistenceException pe ) {
				throw( pe );
			} catch( Exception sqle ) {
				log.error( "Caught Exception", sqle );
				throw( new PersistenceException( "Caught exception", sqle ) );
			}
		}

		return( br );
	}  // searchByProductSkuOrNameWithStop( ITransactionContext, PrimaryKey, String, int, String, int, int, int )

	public String getSearchByProductSkuOrNameWithStopStatement()
	{
		// Both left joins multiply rows, so the counts use DISTINCT: a product with 2 codes and 3
		// stops yields 6 joined rows but counts of 2 and 3. The ORGU_ID test sits in the ON
		// clause, so products with no stops for that organisation still appear, with a count of 0
		// and a null PSTP_ID.
		String sql = " "+
		"SELECT MIN(PRODUCT.PROD_ID)          PROD_ID, "+
		"       MIN(PRODUCT.PROD_SKU)         PROD_SKU, "+
		"       MIN(PRODUCT.PROD_NAME)        PROD_NAME, "+
		"       MIN(PRODUCT.PROD_DESC)        PROD_DESC, "+
		"       MIN(SELLING_CODE.SELC_CODE)   SELC_CODE, "+
		"       COUNT(DISTINCT SELLING_CODE.SELC_CODE) SELC_CODE_COUNT, "+
		"       COUNT(DISTINCT PRODUCT_STOP.PSTP_ID)  PRSTP_ID_COUNT, "+
		"       MIN(PRODUCT_STOP.PSTP_ID)    PSTP_ID, "+
		"       cast(null as integer) "+

		"                                            "+
		"FROM PRODUCT "+
		"LEFT OUTER JOIN SELLING_CODE ON SELLING_CODE.PROD_ID = PRODUCT.PROD_ID "+
		" LEFT OUTER JOIN PRODUCT_STOP ON PRODUCT_STOP.PROD_ID = PRODUCT.PROD_ID "+
		"                               AND PRODUCT_STOP.ORGU_ID = ? "+
		" WHERE   UPPER(PRODUCT.PROD_SKU)  LIKE UPPER(CAST(? AS VARCHAR(50))) "+
		" OR              UPPER(PRODUCT.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) "+
		"GROUP BY PRODUCT.PROD_SKU "+
		"                             ";
		return( sql );
	}  // getSearchByProductSkuOrNameWithStopStatement()

	public Object[] populateSearchByProductSkuOrNameWithStopStatement( final ITransactionContext context, final PrimaryKey orguId, final String productSku, final int productSkuSearchType, final String productName, final int productNameSearchType )
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Three values, matching the order in which the placeholders appear: the organisation id
		// in the join, then the SKU pattern, then the name pattern.
		final Object[] params = new Object[3];

		String str = null;
		int index = 0;

		// The raw id is bound, not the key object; the null branch cannot be taken when this is
		// called from the search method, which rejects a null orguId.
		params[index++] = ( orguId == null ) ? null : ((SimplePrimaryKey) orguId).getId();

		// Search types: 0 = exact, 1 = starts with, 2 = ends with, 3 = contains.
		str = productSku;
		// Patterns are built exactly as in the search without stops.
		switch( productSkuSearchType ) {
			case 0: break;
			case 1: str = str + "%"; break;
			case 2: str = "%" + str; break;
			case 3:
			str = "%" + str + "%"; break;
			default:
				throw( new UnknownSearchTypeException( "Unknown search type: productSkuSearchType="+productSkuSearchType ) );
		}
		params[index++] = str;

		str = productName;
		switch( productNameSearchType ) {
			case 0: break;
			case 1: str = str + "%"; break;
			case 2: str = "%" + str; break;
			case 3:
			str = "%" + str + "%"; break;
			default:
				throw( new UnknownSearchTypeException( "Unknown search type: productNameSearchType="+productNameSearchType ) );
		}
		params[index++] = str;

		return( params );
	}  // populateSearchByProductSkuOrNameWithStopStatement( ITransactionContext, PrimaryKey, String, int, String, int )


	/**
	 * Searches for products which have the given SKU or product name, compared with
	 * equality. The PROD_ID is selected even if no stops exist.
	 *
	 * @return The relevant products with the stops held for the given organisation.
	 *
	 * @throws PersistenceException if unable to find data.
	 */
	public RecordBlock searchByExactProductSkuOrNameWithStop( final ITransactionContext context, final PrimaryKey orguId, final String productSku, final int productSkuSearchType, final String productName, final int productNameSearchType, final int start, final int blockSize )
		throws PersistenceException
	{
		// Same checks as the pattern-based search with stops; only the SQL comparison differs.
		if( start < 1 ) throw( new InvalidStartRecordException( "start must be at least 1" ) );
		if( orguId == null ) throw( new IllegalArgumentException( "orguId cannot be null" ) );
		if( productSku == null ) throw( new IllegalArgumentException( "productSku cannot be null" ) );
		if( productName == null ) throw( new IllegalArgumentException( "productName cannot be null" ) );

		List list = new ArrayList();
		RecordBlock br = RecordBlock.EMPTY_BLOCK;

		if( blockSize != 0 ) {
			try {
			// The search type arguments are still applied, so a caller wanting pure equality
			// passes type 0.
			Object[] params = populateSearchByExactProductSkuOrNameWithStopStatement( context, orguId, productSku, productSkuSearchType, productName, productNameSearchType );
			list = jdbctemplate.query( getSearchByExactProductSkuOrNameWithStopStatement(), params, getArgumentTypes(params), createRowMapper() );
			br = new RecordBlock( list, start, blockSize, 0, ( start + list.size() ) - 1 );
			} catch( PersistenceException pe ) {
				throw( pe );
			} catch( Exception sqle ) {
				log.error( "Caught Exception", sqle );
				throw( new PersistenceException( "Caught exception", sqle ) );
			}
		}

		return( br );
	}  // searchByExactProductSkuOrNameWithStop( ITransactionContext, PrimaryKey, String, int, String, int, int, int )

	/**
	 * The comparison is =, not LIKE, so a % added by types 1 to 3 is matched as a literal
	 * character. LTRIM strips only leading spaces from the column side: a stored " ab" equals
	 * "AB", but a stored "ab " does not.
	 */
	public String getSearchByExactProductSkuOrNameWithStopStatement()
	{
		String sql = " "+
		"SELECT MIN(PRODUCT.PROD_ID) PROD_ID, "+
		"MIN(PRODUCT.PROD_SKU) PROD_SKU, "+
		"MIN(PRODUCT.PROD_NAME) PROD_NAME, "+
		"MIN(PRODUCT.PROD_DESC) PROD_DESC, "+
		"MIN(SELLING_CODE.SELC_CODE) SELC_CODE, "+
		"COUNT(DISTINCT SELLING_CODE.SELC_CODE) SELC_CODE_COUNT, "+
		"COUNT(DISTINCT PRODUCT_STOP.PSTP_ID) PRSTP_ID_COUNT, "+
		"MIN(PRODUCT_STOP.PSTP_ID) PSTP_ID, "+
		"cast(null as integer) "+
		"FROM PRODUCT "+
		"LEFT OUTER JOIN SELLING_CODE ON SELLING_CODE.PROD_ID = PRODUCT.PROD_ID "+
		" LEFT OUTER JOIN PRODUCT_STOP ON PRODUCT_STOP.PROD_ID = PRODUCT.PROD_ID "+
		" AND PRODUCT_STOP.ORGU_ID = ? "+
		" WHERE LTRIM(UPPER(PRODUCT.PROD_SKU)) = UPPER(CAST(? AS VARCHAR(255))) OR "+
		" LTRIM(UPPER(PRODUCT.PROD_NAME)) = UPPER(CAST(? AS VARCHAR(255))) "+
		" GROUP BY PRODUCT.PROD_SKU "+
		" ";
		return( sql );
	}  // getSearchByExactProductSkuOrNameWithStopStatement()

	public Object[] populateSearchByExactProductSkuOrNameWithStopStatement( final ITransactionContext context, final PrimaryKey orguId, final String productSku, final int productSkuSearchType, final String productName, final int productNameSearchType )
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Same three-value order as the pattern-based search with stops: the organisation id, then
		// SKU, then name.
		final Object[] params = new Object[3];

		String str = null;
		int index = 0;

		// The organisation id is bound first because its placeholder is in the join clause, before
		// the WHERE placeholders.
		params[index++] = ( orguId == null ) ? null : ((SimplePrimaryKey) orguId).getId();

		// Search types: 0 = exact, 1 = starts with, 2 = ends with, 3 = contains.
		str = productSku;
		switch( productSkuSearchType ) {
			case 0: break;
			case 1: str = str + "%"; break;
			case 2: str = "%" + str; break;
			case 3:
			str = "%" + str + "%"; break;
			default:
				throw( new UnknownSearchTypeException( "Unknown search type: productSkuSearchType="+productSkuSearchType ) );
		}
		params[index++] = str;

		str = productName;
		switch( productNameSearchType ) {
			case 0: break;
			case 1: str = str + "%"; break;
			case 2: str = "%" + str; break;
			case 3:
			str = "%" + str + "%"; break;
			default:
				throw( new UnknownSearchTypeException( "Unknown search type: productNameSearchType="+productNameSearchType ) );
		}
		params[index++] = str;

		return( params );
	}  // populateSearchByExactProductSkuOrNameWithStopStatement( ITransactionContext, PrimaryKey, String, int, String, int )


	/**
	 * Searches for products with a selling code matching the given pattern,
	 * including the product stops held for the given organisation.
	 *
	 * @return The relevant records.
	 *
	 * @throws PersistenceException if unable to locate or load data.
	 */
	public RecordBlock searchByBarcodeWithStop( final ITransactionContext context, final PrimaryKey orguId, final String barcode, final int barcodeSearchType, final int start, final int blockSize )
		throws PersistenceException
	{
		// The organisation id and barcode are both required, and start is 1-based.
		if( start < 1 ) throw( new InvalidStartRecordException( "start must be at least 1" ) );
		if( orguId == null ) throw( new IllegalArgumentException( "orguId cannot be null" ) );
		if( barcode == null ) throw( new IllegalArgumentException( "barcode cannot be null" ) );

		List list = new ArrayList();
		RecordBlock br = RecordBlock.EMPTY_BLOCK;

		// A zero blockSize skips the database and returns the shared empty block.
		if( blockSize != 0 ) {
			try {
			Object[] params = populateSearchByBarcodeWithStopStatement( context, orguId, barcode, barcodeSearchType );
			list = jdbctemplate.query( getSearchByBarcodeWithStopStatement(), params, getArgumentTypes(params), createRowMapper() );
			br = new RecordBlock( list, start, blockSize, 0, ( start + list.size() ) - 1 );
			} catch( PersistenceException pe ) {
				throw( pe );
			} catch( Exception sqle ) {
				log.error( "Caught Exception", sqle );
				throw( new PersistenceException( "Caught exception", sqle ) );
			}
		}

		return( br );
	}  // searchByBarcodeWithStop( ITransactionContext, PrimaryKey, String, int, int, int )

	public String getSearchByBarcodeWithStopStatement()
	{
		// The inner join keeps only products with a matching selling code, and the left join adds
		// that organisation's stops. DISTINCT keeps the code and stop counts from being multiplied
		// by each other, and SELC_CODE_COUNT covers only codes matching the pattern.
		String sql = " "+
		"SELECT MIN(PRODUCT.PROD_ID)          PROD_ID, "+
		"       MIN(PRODUCT.PROD_SKU)         PROD_SKU, "+
		"       MIN(PRODUCT.PROD_NAME)        PROD_NAME, "+
		"       MIN(PRODUCT.PROD_DESC)        PROD_DESC, "+
		"       MIN(SELLING_CODE.SELC_CODE)   SELC_CODE, "+
		"       COUNT(DISTINCT SELLING_CODE.SELC_CODE) SELC_CODE_COUNT, "+
		"       COUNT(DISTINCT PRODUCT_STOP.PSTP_ID)  PRSTP_ID_COUNT, "+
		"       MIN(PRODUCT_STOP.PSTP_ID)    PSTP_ID, "+
		"       cast(null as integer) "+

		"                                            "+
		"FROM   SELLING_CODE "+
		"INNER JOIN PRODUCT            ON PRODUCT.PROD_ID      = SELLING_CODE.PROD_ID "+
		"  LEFT  OUTER JOIN PRODUCT_STOP ON PRODUCT_STOP.PROD_ID = PRODUCT.PROD_ID "+
		"                                  AND PRODUCT_STOP.ORGU_ID = ? "+
		" WHERE UPPER(SELLING_CODE.SELC_CODE)  LIKE UPPER(CAST(? AS VARCHAR(50))) "+
		"   "+
		"GROUP BY PRODUCT.PROD_SKU "+
		"                                              ";
		return( sql );
	}  // getSearchByBarcodeWithStopStatement()

	public Object[] populateSearchByBarcodeWithStopStatement( final ITransactionContext context, final PrimaryKey orguId, final String barcode, final int barcodeSearchType )
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Two values: the organisation id for the join placeholder, then the barcode pattern.
		final Object[] params = new Object[2];

		String str = null;
		int index = 0;

		params[index++] = ( orguId == null ) ? null : ((SimplePrimaryKey) orguId).getId();

		// Search types: 0 = exact, 1 = starts with, 2 = ends with, 3 = contains.
		str = barcode;
		// Same type mapping as the other searches; an unknown type throws before any SQL runs.
		switch( barcodeSearchType ) {
			case 0: break;
			case 1: str = str + "%"; break;
			case 2: str = "%" + str; break;
			case 3:
			str = "%" + str + "%"; break;
			default:
				throw( new UnknownSearchTypeException( "Unknown search type: barcodeSearchType="+barcodeSearchType ) );
		}
		params[index++] = str;

		return( params );
	}  // populateSearchByBarcodeWithStopStatement( ITransactionContext, PrimaryKey, String, int )

}
