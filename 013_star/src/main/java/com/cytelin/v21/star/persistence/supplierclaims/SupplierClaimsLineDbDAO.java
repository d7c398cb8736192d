/*
 * Maps SupplierClaimsLineDTO onto the SUPPLIER_CLAIMS_LINE table for the inherited BaseDbDAO
 * machinery. create, update and delete pass statement number 1 to the inherited createImpl,
 * updateImpl and deleteImpl. Matching get...Statement and populate...Statement hooks here supply
 * the SQL text and the positional parameters, and 1 is the only number they accept. Both finder
 * queries return the same six-column row, so one ResultMapper and createDTO turn every row into a
 * DTO whose old values equal its loaded ones. getChangeXML renders a DTO as a table fragment
 * listing current and old values.
 */
package com.cytelin.v21.star.persistence.supplierclaims;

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

public class SupplierClaimsLineDbDAO extends BaseDbDAO
  implements ISupplierClaimsLineDAO
{

  public String getRequiredSchemaVersion()
  {
    return "3.40.10";
  }

  /**
   * Writes one child element for each non-null value. Current values use the column name and
   * loaded values use the column name plus _OLD, so an unchanged field appears twice with the same
   * content and a null field does not appear at all. Keys and numbers are written through their
   * string form. Strings first pass through the inherited formatXML, and its result is what gets
   * checked for null.
   */
  public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException
  {
    SupplierClaimsLineDTO supplierClaimsLineDTO = (SupplierClaimsLineDTO) dto;
    StringBuffer buffer = new StringBuffer();
    buffer.append( "  <table name='SUPPLIER_CLAIMS_LINE' action='" ).append( dto.getAction() ).append( "'>\n" );
    Object o = null;
    o = supplierClaimsLineDTO.getPrimaryKey();
    if ( o != null )
    {
      buffer.append( "    <SCLL_ID>" ).append( o ).append( "</SCLL_ID>\n" );
    }
    o = supplierClaimsLineDTO.getOldPrimaryKey();
    if ( o != null )
    {
      buffer.append( "    <SCLL_ID_OLD>" ).append( o ).append( "</SCLL_ID_OLD>\n" );
    }
    o = supplierClaimsLineDTO.getSupplierHeaderId();
    if ( o != null )
    {
      buffer.append( "    <SCLH_ID>" ).append( o ).append( "</SCLH_ID>\n" );
    }
    o = supplierClaimsLineDTO.getOldSupplierHeaderId();
    if ( o != null )
    {
      buffer.append( "    <SCLH_ID_OLD>" ).append( o ).append( "</SCLH_ID_OLD>\n" );
    }
    o = supplierClaimsLineDTO.getProductId();
    if ( o != null )
    {
      buffer.append( "    <PROD_ID>" ).append( o ).append( "</PROD_ID>\n" );
    }
    o = supplierClaimsLineDTO.getOldProductId();
    if ( o != null )
    {
      buffer.append( "    <PROD_ID_OLD>" ).append( o ).append( "</PROD_ID_OLD>\n" );
    }
    o = formatXML( supplierClaimsLineDTO.getProductCode() );
    if ( o != null )
    {
      buffer.append( "    <PROD_SKU>" ).append( o ).append( "</PROD_SKU>\n" );
    }
    o = formatXML( supplierClaimsLineDTO.getOldProductCode() );
    if ( o != null )
    {
      buffer.append( "    <PROD_SKU_OLD>" ).append( o ).append( "</PROD_SKU_OLD>\n" );
    }
    o = formatXML( supplierClaimsLineDTO.getProductDescription() );
    if ( o != null )
    {
      buffer.append( "    <PROD_DESC>" ).append( o ).append( "</PROD_DESC>\n" );
    }
    o = formatXML( supplierClaimsLineDTO.getOldProductDescription() );
    if ( o != null )
    {
      buffer.append( "    <PROD_DESC_OLD>" ).append( o ).append( "</PROD_DESC_OLD>\n" );
    }
    o = formatXML( supplierClaimsLineDTO.getSupplier() );
    if ( o != null )
    {
      buffer.append( "    <SUPP_NAME>" ).append( o ).append( "</SUPP_NAME>\n" );
    }
    o = formatXML( supplierClaimsLineDTO.getOldSupplier() );
    if ( o != null )
    {
      buffer.append( "    <SUPP_NAME_OLD>" ).append( o ).append( "</SUPP_NAME_OLD>\n" );
    }
    buffer.append( "  </table>\n" );
    return buffer.toString();
  }

  /**
   * Called for each finder query to supply the row converter that createDTO backs.
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }

  protected final static class ResultMapper
    implements RowMapper
  {
    /**
     * Adapts createDTO to Spring's RowMapper, whose signature allows only SQLException. A
     * PersistenceException is therefore rethrown as an SQLException carrying its message. The row
     * index is not used.
     */
    public Object mapRow( ResultSet resultSet, int i ) throws SQLException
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

  /**
   * A null column gives a null key rather than a key wrapping null, so getPrimaryKey stays null
   * for rows without an id.
   */
  protected static SimplePrimaryKey simplePrimaryKey( BigDecimal bd )
  {
    if ( bd == null )
    {
      return null;
    }
    else
    {
      return new SimplePrimaryKey( bd );
    }
  }

  /**
   * Reads columns strictly by position, 1 to 6: line id, header id, product id, product code,
   * description, supplier name. This is the column order of both finder SELECTs, so changing
   * either SELECT's column list means changing this order too. Each current value is copied into
   * its old_ counterpart right after it is set, so the DTO starts with matching baseline values.
   */
  protected static PersistenceEntity createDTO( ResultSet rs ) throws SQLException, PersistenceException
  {
    int index = 1;
    SupplierClaimsLineDTO supplierClaimsLineDTO = SupplierClaimsLineDTOHome.create();
    supplierClaimsLineDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
    supplierClaimsLineDTO.setOldPrimaryKey( supplierClaimsLineDTO.getPrimaryKey() );
    supplierClaimsLineDTO.setSupplierHeaderId( minimiseScale( rs.getBigDecimal( index++ ) ) );
    supplierClaimsLineDTO.setOldSupplierHeaderId( supplierClaimsLineDTO.getSupplierHeaderId() );
    supplierClaimsLineDTO.setProductId( minimiseScale( rs.getBigDecimal( index++ ) ) );
    supplierClaimsLineDTO.setOldProductId( supplierClaimsLineDTO.getProductId() );
    supplierClaimsLineDTO.setProductCode( rs.getString( index++ ) );
    supplierClaimsLineDTO.setOldProductCode( supplierClaimsLineDTO.getProductCode() );
    supplierClaimsLineDTO.setProductDescription( rs.getString( index++ ) );
    supplierClaimsLineDTO.setOldProductDescription( supplierClaimsLineDTO.getProductDescription() );
    supplierClaimsLineDTO.setSupplier( rs.getString( index++ ) );
    supplierClaimsLineDTO.setOldSupplier( supplierClaimsLineDTO.getSupplier() );
    // Both flags are set only after every field is filled, so they come after all the setModified
    // calls the setters made while loading.
    supplierClaimsLineDTO.setLoaded();
    supplierClaimsLineDTO.setPersisted();
    return supplierClaimsLineDTO;
  }


  /**
   * Delegates to the inherited createImpl with statement number 1, the only number the create
   * hooks in this class accept.
   */
  public PersistenceEntity create( ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException
  {
    dto = createImpl( transactionContext, dto, 1 );
    return dto;
  }

  /**
   * An unknown number raises Error, not PersistenceException, so handlers that catch
   * PersistenceException do not see it.
   */
  public String getCreateStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1:
      {
        String s = "INSERT INTO SUPPLIER_CLAIMS_LINE (SCLL_ID,SCLH_ID,PROD_ID,SUPP_ID,SCLL_DOC_REF,SCLL_TOT_QTY,SCLL_TOT_VALUE)VALUES(?,?,?,?,?,?,?)";
        return s;
      }
      default:
      {
        throw new Error( "Invalid statement number" );
      }
    }
  }

  protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws PersistenceException
  {
    switch( statementNumber )
    {
      case 1:
        ( (SupplierClaimsLineDTO) dto ).setPrimaryKey( getPrimaryKey( transactionContext, dto, statementNumber ) );
        return;

      default:
      {
        throw new PersistenceException( "Invalid statement number" );
      }
    }
  }

  /**
   * Statement 1 takes the new id from the database sequence SUPPLIER_CLAIMS_LINE_SEQ through the
   * inherited getNextDatabaseId; populateDTOWithPrimaryKey stores the result on the DTO.
   */
  protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws PersistenceException
  {
    switch( statementNumber )
    {
      case 1:
        return getNextDatabaseId(transactionContext, "SUPPLIER_CLAIMS_LINE_SEQ");

      default:
        throw new PersistenceException( "Invalid statement number" );
    }
  }

  /**
   * Parameters are bound by position, starting with the key id, and a DTO without a key yields a
   * null first parameter. This method itself marks the DTO persisted as it returns the array.
   */
  public Object[] populateCreateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object[] params = null;

    switch( statementNumber )
    {
      case 1:
      {
        params = new Object[7];
        SupplierClaimsLineDTO supplierClaimsLineDTO = ( SupplierClaimsLineDTO ) dto;
        int i = 0;
        supplierClaimsLineDTO.setLCount(Constants.ZERO);
         params[i++] = supplierClaimsLineDTO.getPrimaryKey() == null ? null : ( ( SimplePrimaryKey ) supplierClaimsLineDTO.getPrimaryKey() ).getId();
        params[i++] = supplierClaimsLineDTO.getSupplierHeaderId();
        params[i++] = supplierClaimsLineDTO.getProductId();
        dto.setPersisted();
        return params;
      }

      default:
      {
        throw new PersistenceException( "Invalid statement number" );
      }
    }
  }

  /**
   * Delegates to the inherited updateImpl with statement number 1, the only number the update
   * hooks accept.
   */
  public PersistenceEntity update( ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException
  {
    dto = updateImpl( transactionContext, dto, 1 );
    return dto;
  }

  public String getUpdateStatement( int statementNumber )
  {
    switch( statementNumber )
    {
      case 1:
      {

        String s = " UPDATE SUPPLIER_CLAIMS_LINE SET SCLL_ID=? ,SCLH_ID=? ,PROD_ID=? ,SUPP_ID=? ,SCLL_DOC_REF=? ,SCLL_TOT_QTY=? ,SCLL_TOT_VALUE=? WHERE SCLL_ID=?" ;
        return s;

      }
      default:
      {
        throw new Error( "Invalid statement number" );
      }
    }
  }

  /**
   * The key id is read from the current primaryKey, not from old_primaryKey. Unknown statement
   * numbers raise SQLException here, while getUpdateStatement raises Error in the same case.
   */
  public Object[] populateUpdateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;
    switch( statementNumber )
    {

      case 1:
      {
        params = new Object[8];
        SupplierClaimsLineDTO supplierClaimsLineDTO = ( SupplierClaimsLineDTO ) dto;
        int i = 0;
        params[i++] = supplierClaimsLineDTO.getPrimaryKey() == null ? null : ( ( SimplePrimaryKey ) supplierClaimsLineDTO.getPrimaryKey() ).getId();
        params[i++] = supplierClaimsLineDTO.getSupplierHeaderId();
        params[i++] = supplierClaimsLineDTO.getProductId();
        params[i++] = supplierClaimsLineDTO.getPrimaryKey() == null ? null : ( ( SimplePrimaryKey ) supplierClaimsLineDTO.getPrimaryKey() ).getId();
        dto.setPersisted();
        return params;
      }

      default:
      {
        throw new SQLException( "Invalid statement number" );
      }
    }
  }

  /**
   * Delegates to the inherited deleteImpl with statement number 1, the only number the delete
   * hooks accept.
   */
  public void delete(ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException
  {
    deleteImpl( transactionContext, dto, 1 );
  }

  public String getDeleteStatement( int statementNumber )
  {
    switch( statementNumber )
    {

      case 1:
      {
        String s = "DELETE FROM SUPPLIER_CLAIMS_LINE WHERE SCLL_ID = ?";
        return s;
      }

      default:
      {
        throw new Error( "Invalid statement number" );
      }
    }
  }

  /**
   * Binds the current key id to the single WHERE placeholder. A DTO with no key yields a null
   * parameter, and SCLL_ID = NULL matches no row.
   */
  public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;

    switch( statementNumber )
    {

      case 1:
      {
        params = new Object[1];
        SupplierClaimsLineDTO supplierClaimsLineDTO = ( SupplierClaimsLineDTO ) dto;
        int i = 0;
        params[i++] = supplierClaimsLineDTO.getPrimaryKey() == null ? null : ( ( SimplePrimaryKey ) supplierClaimsLineDTO.getPrimaryKey() ).getId();
        return params;
      }

      default:
      {
        throw new SQLException( "Invalid statement number" );
      }
    }
  }

  /**
   * Returns the lines of one claim header. start must be at least 1 and the header id must not be
   * null. A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database. Any
   * other blockSize, negative ones included, runs the query, which has no row limit, and puts
   * every returned row into the block.
   */
  public RecordBlock fetchByClaimsHeaderId( ITransactionContext transactionContext, BigDecimal supplierHeaderId, int start, int blockSize ) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if ( supplierHeaderId == null )
    {
      throw new IllegalArgumentException("supplierHeaderId cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if ( blockSize != 0 )
    {
      try
      {
        Object[] params = populateFetchByClaimsHeaderIdStatement( transactionContext, supplierHeaderId );
        list = jdbctemplate.query( getFetchByClaimsHeaderIdStatement(), params, getArgumentTypes( params ), createRowMapper() );
        // The last argument is the index of the final record, start plus row count minus one:
        // start 1 with 4 rows gives 4, and start 11 with 4 rows gives 14.
        recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
      }
      catch (PersistenceException pe)
      {
        // A PersistenceException passes through unchanged; any other exception, including errors
        // raised by the JDBC template, is logged and wrapped in a new PersistenceException.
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
   * Uses inner joins, so a line whose header, product or supplier row is missing is left out of
   * the result.
   */
  public String getFetchByClaimsHeaderIdStatement()
  {
    String s = "SELECT scll.SCLL_ID,scll.SCLH_ID,scll.PROD_ID,prod.PROD_SKU,prod.PROD_DESC,supp.SUPP_NAME FROM SUPPLIER_CLAIMS_LINE scll, SUPPLIER_CLAIMS_HDR sclh, PRODUCT prod, SUPPLIER supp "
              +" WHERE sclh.SCLH_ID = scll.SCLH_ID "
              +" AND supp.SUPP_ID = scll.SUPP_ID "
              +" AND prod.PROD_ID = scll.PROD_ID "
              +" AND scll.SCLH_ID = ?";
    return s;
  }

  public Object[] populateFetchByClaimsHeaderIdStatement( ITransactionContext transactionContext, BigDecimal supplierHeaderId ) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[1];
    int i = 0;
    params[i++] = supplierHeaderId;
    return params;
  }

  /**
   * Works like fetchByClaimsHeaderId, but filters by the header's ORGU_ID (taken from StoreKey),
   * the product and the claim date. All four object arguments must be non-null, even when dateAll
   * turns the date filter off. Both keys must be SimplePrimaryKey instances; any other type fails
   * the cast inside the try block and comes back as a wrapped PersistenceException.
   */
  public RecordBlock fetchByProductDateOrgUnit( ITransactionContext transactionContext, PrimaryKey StoreKey, PrimaryKey productKey, String dateFrom, String dateTo, int dateAll, int start, int blockSize ) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if ( StoreKey == null )
    {
      throw new IllegalArgumentException("StoreKey cannot be null");
    }
    if ( productKey == null )
    {
      throw new IllegalArgumentException("productKey cannot be null");
    }
    if ( dateFrom == null )
    {
      throw new IllegalArgumentException("dateFrom cannot be null");
    }
    if ( dateTo == null )
    {
      throw new IllegalArgumentException("dateTo cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if ( blockSize != 0 )
    {
      try
      {
        Object[] params = populateFetchByProductDateOrgUnitStatement( transactionContext, StoreKey, productKey, dateFrom, dateTo, dateAll );
        list = jdbctemplate.query( getFetchByProductDateOrgUnitStatement(), params, getArgumentTypes( params ), createRowMapper() );
        recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
      }
      catch (PersistenceException pe)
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
   * Product code, description and supplier name come from correlated subqueries rather than joins,
   * so a line with no matching product or supplier row is still returned, with nulls in those
   * columns. Passing 1 as the last parameter makes 1=? true and so ignores the date range. Any
   * other value leaves only the BETWEEN test, which includes both end dates.
   */
  public String getFetchByProductDateOrgUnitStatement()
  {
    String s = "SELECT scll.SCLL_ID,scll.SCLH_ID,scll.PROD_ID,"
              +"(SELECT prod.PROD_SKU FROM PRODUCT prod WHERE prod.PROD_ID = scll.PROD_ID),"
              +"(SELECT prod.PROD_DESC FROM PRODUCT prod WHERE prod.PROD_ID = scll.PROD_ID),"
              +"(SELECT supp.SUPP_NAME FROM SUPPLIER supp WHERE supp.SUPP_ID = scll.SUPP_ID) "
              +"FROM SUPPLIER_CLAIMS_LINE scll, SUPPLIER_CLAIMS_HDR sclh  "
              +"WHERE sclh.ORGU_ID = ?  "
              +"AND sclh.SCLH_ID = scll.SCLH_ID  "
              +"AND scll.PROD_ID = ?  "
              +"AND (sclh.SCLH_DATE_CLAIMED BETWEEN ? AND ? OR 1=?) ";
    return s;
  }

  /**
   * Parameter order follows the placeholders: StoreKey's id for ORGU_ID, the product id, dateFrom,
   * dateTo, then dateAll boxed as an Integer. Both dates are bound as the strings given.
   */
  public Object[] populateFetchByProductDateOrgUnitStatement( ITransactionContext transactionContext, PrimaryKey StoreKey, PrimaryKey productKey, String dateFrom, String dateTo, int dateAll ) throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[5];
    int i = 0;
    params[i++] = StoreKey == null ? null : ((SimplePrimaryKey) StoreKey).getId();
    params[i++] = productKey == null ? null : ((SimplePrimaryKey) productKey).getId();
    params[i++] = dateFrom;
    params[i++] = dateTo;
    params[i++] = new Integer(dateAll);
    return params;
  }

}
