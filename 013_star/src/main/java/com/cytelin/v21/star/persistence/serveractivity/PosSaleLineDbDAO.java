package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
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
*  Database implementation of the IPosSaleLineDAO interface.
*/
public class PosSaleLineDbDAO extends BaseDbDAO implements IPosSaleLineDAO
{

  /** 
   * Get the required version of the schema for this DAO.
   *
   * @return the required schema version string
   */
  public String getRequiredSchemaVersion()
  {
    // This must match the schema version the database reports; the string is returned exactly as
    // written.
    return "3.35.0";
  }

  /**
   * Create the XML that will describe the change.
   *
   * @param dto the DTO corresponding to the change
   *
   * @return the XML that describes the change
   *
   * @exception UnsupportedMethodException if the method is not supported
   */
  public String getChangeXML(PersistenceEntity dto)
    throws UnsupportedMethodException
  {
    // Throws ClassCastException if the entity passed in is not a PosSaleLineDTO.
    PosSaleLineDTO posSaleLineDTO = (PosSaleLineDTO) dto;
    StringBuffer buffer = new StringBuffer();

    // Create the change XML
    buffer.append("  <table name='TXN_DETAIL'");
    // The action is written into the attribute as it stands, without going through formatXML.
    buffer.append(" action='").append(dto.getAction());
    buffer.append("'>\n");
   
    // Reused for every field. A null result means that element is left out of the XML entirely.
    Object value = null;

    //For field STORE_CODE
    value = formatXML(posSaleLineDTO.getStoreCode());
    // Nullable fields are only written when present, so a reader must treat a missing element as
    // null rather than as empty.
    if(value != null)
    {
      buffer.append("    <ORGU_CODE>").append(value).append("</ORGU_CODE>\n");
    }
    // Each field is written as a current/old pair, so the receiver can see the value before and
    // after the change.
    value = formatXML(posSaleLineDTO.getOldStoreCode());
    if(value != null)
    {
      buffer.append("    <ORGU_CODE_OLD>").append(value).append("</ORGU_CODE_OLD>\n");
    }

    //For field COMPANY_CODE
    value = formatXML(posSaleLineDTO.getCompanyCode());
    if(value != null)
    {
      buffer.append("    <ORGU_CODE_CMPY>").append(value).append("</ORGU_CODE_CMPY>\n");
    }
    value = formatXML(posSaleLineDTO.getOldCompanyCode());
    if(value != null)
    {
      buffer.append("    <ORGU_CODE_CMPY_OLD>").append(value).append("</ORGU_CODE_CMPY_OLD>\n");
    }

    //For field TILL_SHORT_DESCRIPTION
    value = formatXML(posSaleLineDTO.getTillShortDescription());
    if(value != null)
    {
      buffer.append("    <TILL_SHORT_DESC>").append(value).append("</TILL_SHORT_DESC>\n");
    }
    value = formatXML(posSaleLineDTO.getOldTillShortDescription());
    if(value != null)
    {
      buffer.append("    <TILL_SHORT_DESC_OLD>").append(value).append("</TILL_SHORT_DESC_OLD>\n");
    }

    //For field TRANSACTION_NUMBER
    value = posSaleLineDTO.getTransactionNumber();
    // Numeric and key values are appended through their toString form, without formatXML.
    if(value != null)
    {
      buffer.append("    <TXHD_TXN_NR>").append(value).append("</TXHD_TXN_NR>\n");
    }
    value = posSaleLineDTO.getOldTransactionNumber();
    if(value != null)
    {
      buffer.append("    <TXHD_TXN_NR_OLD>").append(value).append("</TXHD_TXN_NR_OLD>\n");
    }

    //For field TRANSACTION_LINE_NUMBER
    value = posSaleLineDTO.getTransactionLineNumber();
    if(value != null)
    {
      buffer.append("    <TXDE_DETAIL_NR>").append(value).append("</TXDE_DETAIL_NR>\n");
    }
    value = posSaleLineDTO.getOldTransactionLineNumber();
    if(value != null)
    {
      buffer.append("    <TXDE_DETAIL_NR_OLD>").append(value).append("</TXDE_DETAIL_NR_OLD>\n");
    }

    //For field SELLING_CODE
    value = formatXML(posSaleLineDTO.getSellingCode());
    if(value != null)
    {
      buffer.append("    <SELC_CODE>").append(value).append("</SELC_CODE>\n");
    }
    value = formatXML(posSaleLineDTO.getOldSellingCode());
    if(value != null)
    {
      buffer.append("    <SELC_CODE_OLD>").append(value).append("</SELC_CODE_OLD>\n");
    }

    //For field SKU_CODE
    value = formatXML(posSaleLineDTO.getSkuCode());
    if(value != null)
    {
      buffer.append("    <TXDE_SKU_CODE>").append(value).append("</TXDE_SKU_CODE>\n");
    }
    value = formatXML(posSaleLineDTO.getOldSkuCode());
    if(value != null)
    {
      buffer.append("    <TXDE_SKU_CODE_OLD>").append(value).append("</TXDE_SKU_CODE_OLD>\n");
    }

    //For field SELLING_CODE_KEY
    value = posSaleLineDTO.getSellingCodeKey();
    // A null key is omitted like any other null value. createDTO leaves the key null when the
    // joined selling code row was not found.
    if(value != null)
    {
      buffer.append("    <SELC_ID>").append(value).append("</SELC_ID>\n");
    }
    value = posSaleLineDTO.getOldSellingCodeKey();
    if(value != null)
    {
      buffer.append("    <SELC_ID_OLD>").append(value).append("</SELC_ID_OLD>\n");
    }

    //For field PRODUCT_KEY
    value = posSaleLineDTO.getProductKey();
    if(value != null)
    {
      buffer.append("    <PROD_ID>").append(value).append("</PROD_ID>\n");
    }
    value = posSaleLineDTO.getOldProductKey();
    if(value != null)
    {
      buffer.append("    <PROD_ID_OLD>").append(value).append("</PROD_ID_OLD>\n");
    }

    //For field VOIDED
    buffer.append("    <TXDE_ITEM_VOID>").append((posSaleLineDTO.getVoided() ? 1 : 0)).append("</TXDE_ITEM_VOID>\n");
    // Flags are always written, never omitted, as 1 for true and 0 for false, for both the current
    // and the old value.
    buffer.append("    <TXDE_ITEM_VOID_OLD>").append((posSaleLineDTO.getOldVoided() ? 1 : 0)).append("</TXDE_ITEM_VOID_OLD>\n");

    //For field REFUND
    buffer.append("    <TXDE_LINE_REFUND>").append((posSaleLineDTO.getRefund() ? 1 : 0)).append("</TXDE_LINE_REFUND>\n");
    buffer.append("    <TXDE_LINE_REFUND_OLD>").append((posSaleLineDTO.getOldRefund() ? 1 : 0)).append("</TXDE_LINE_REFUND_OLD>\n");

    //For field SPLIT_PACK
    buffer.append("    <TXDE_WAS_SPLIT_PCK>").append((posSaleLineDTO.getSplitPack() ? 1 : 0)).append("</TXDE_WAS_SPLIT_PCK>\n");
    buffer.append("    <TXDE_WAS_SPLIT_PCK_OLD>").append((posSaleLineDTO.getOldSplitPack() ? 1 : 0)).append("</TXDE_WAS_SPLIT_PCK_OLD>\n");

    //For field QUANTITY_SOLD
    value = posSaleLineDTO.getQuantitySold();
    if(value != null)
    {
      buffer.append("    <TXDE_QUANTITY_SOLD>").append(value).append("</TXDE_QUANTITY_SOLD>\n");
    }
    value = posSaleLineDTO.getOldQuantitySold();
    if(value != null)
    {
      buffer.append("    <TXDE_QUANTITY_SOLD_OLD>").append(value).append("</TXDE_QUANTITY_SOLD_OLD>\n");
    }

    //For field REASON_CODE
    value = formatXML(posSaleLineDTO.getReasonCode());
    if(value != null)
    {
      buffer.append("    <TXDE_RESN_CODE>").append(value).append("</TXDE_RESN_CODE>\n");
    }
    value = formatXML(posSaleLineDTO.getOldReasonCode());
    if(value != null)
    {
      buffer.append("    <TXDE_RESN_CODE_OLD>").append(value).append("</TXDE_RESN_CODE_OLD>\n");
    }

    //For field SERIAL_NUMBER
    value = formatXML(posSaleLineDTO.getSerialNumber());
    if(value != null)
    {
      buffer.append("    <TXDE_SERIAL_NUMBER>").append(value).append("</TXDE_SERIAL_NUMBER>\n");
    }
    value = formatXML(posSaleLineDTO.getOldSerialNumber());
    if(value != null)
    {
      buffer.append("    <TXDE_SERIAL_NUMBER_OLD>").append(value).append("</TXDE_SERIAL_NUMBER_OLD>\n");
    }

    //For field PRICE_SOLD
    value = posSaleLineDTO.getPriceSold();
    if(value != null)
    {
      buffer.append("    <TXDE_PRICE_SOLD>").append(value).append("</TXDE_PRICE_SOLD>\n");
    }
    value = posSaleLineDTO.getOldPriceSold();
    if(value != null)
    {
      buffer.append("    <TXDE_PRICE_SOLD_OLD>").append(value).append("</TXDE_PRICE_SOLD_OLD>\n");
    }

    //For field VALUE
    value = posSaleLineDTO.getValue();
    if(value != null)
    {
      buffer.append("    <TXDE_VALUE_LINE>").append(value).append("</TXDE_VALUE_LINE>\n");
    }
    value = posSaleLineDTO.getOldValue();
    if(value != null)
    {
      buffer.append("    <TXDE_VALUE_LINE_OLD>").append(value).append("</TXDE_VALUE_LINE_OLD>\n");
    }

    //For field MEASURE_QTY
    value = posSaleLineDTO.getMeasureQty();
    if(value != null)
    {
      buffer.append("    <TXDE_MEASURED>").append(value).append("</TXDE_MEASURED>\n");
    }
    value = posSaleLineDTO.getOldMeasureQty();
    if(value != null)
    {
      buffer.append("    <TXDE_MEASURED_OLD>").append(value).append("</TXDE_MEASURED_OLD>\n");
    }

    //For field TYPE
    buffer.append("    <TXDE_DETAIL_TYPE>").append(posSaleLineDTO.getType()).append("</TXDE_DETAIL_TYPE>\n");
    // The type is an int, so it is always written. Unlike the nullable fields, it is never left
    // out.
    buffer.append("    <TXDE_DETAIL_TYPE_OLD>").append(posSaleLineDTO.getOldType()).append("</TXDE_DETAIL_TYPE_OLD>\n");

    //For field STOCK_LOCATION
    value = formatXML(posSaleLineDTO.getStockLocation());
    if(value != null)
    {
      buffer.append("    <TXDE_STOCK_LOCN>").append(value).append("</TXDE_STOCK_LOCN>\n");
    }
    value = formatXML(posSaleLineDTO.getOldStockLocation());
    if(value != null)
    {
      buffer.append("    <TXDE_STOCK_LOCN_OLD>").append(value).append("</TXDE_STOCK_LOCN_OLD>\n");
    }

    //For field LEVEL_5_ID
    value = formatXML(posSaleLineDTO.getLevel5Id());
    if(value != null)
    {
      buffer.append("    <TXDE_LEVEL5_ID>").append(value).append("</TXDE_LEVEL5_ID>\n");
    }
    value = formatXML(posSaleLineDTO.getOldLevel5Id());
    if(value != null)
    {
      buffer.append("    <TXDE_LEVEL5_ID_OLD>").append(value).append("</TXDE_LEVEL5_ID_OLD>\n");
    }

    //For field LCOUNT
    value = posSaleLineDTO.getLCount();
    if(value != null)
    {
      buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
    }
    value = posSaleLineDTO.getOldLCount();
    if(value != null)
    {
      buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
    }

    // Closes the single table element opened at the top. The caller gets one table fragment per
    // DTO.
    buffer.append("  </table>\n");

    return buffer.toString();
  }

 /**
  * Creates a new RowMapper to populate the result object from the query
  * @return A new RowMapper
  */
  protected RowMapper createRowMapper() 
    throws SQLException, PersistenceException
  {
    // ResultMapper holds no state, so a new instance for each query carries no shared data between
    // calls.
    return new ResultMapper();
  }

  /**
   * An instance of this class can be passed to jdbctemplate and will be used to
   * populate the DTO
   */
  protected final static class ResultMapper implements RowMapper
  {
    /**
     * Populate the DTO from the current row
     * @param rs Where to take our result from
     * @param rowNum Next row number
     * @return An object which is really a DTO which can be used by query
     * @exception SQLException if problem with sql statement
     */
    public Object mapRow(ResultSet rs, int rowNum) 
      throws SQLException
    {
      // RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO
      // cannot be passed through unchanged.
      try
      {
        return createDTO(rs);
      }
      catch(PersistenceException pe)
      {
        // Only the message of the PersistenceException is kept. It is not chained as the cause.
        throw new SQLException("Problem populating result: " + pe.getMessage());
      }
    }
  } 

  /**
   * Return a primary key from the given identifier
   * 
   * @param identifier the identifier
   *
   * @return the primary key
   */
  protected static SimplePrimaryKey simplePrimaryKey(
    BigDecimal identifier) 
  {
    // A SQL NULL id becomes a null key rather than a key wrapping null. This is what happens when
    // a LEFT OUTER JOIN finds no match.
    if(identifier == null)
    {
      return null;
    }

    return new SimplePrimaryKey(identifier);
  }

  /**
  * Populate the DTO from the current Resultset
  * @param rs - the current result set
  * @return new DTO which is populated and in 'loaded' state
  */
  protected static PersistenceEntity createDTO(ResultSet rs)
    throws SQLException, PersistenceException
  {
    // JDBC columns start at 1. Each read advances index, so the reads below must follow the SELECT
    // column order exactly: 24 columns, from the leading literal 0 through LCOUNT.
    int index = 1;
    // The first column in both SELECTs is the literal 0, so the primary key read next is built
    // from 0.
    PosSaleLineDTO posSaleLineDTO = PosSaleLineDTOHome.create();

    // Set the primary key
    posSaleLineDTO.setPrimaryKey(
		    simplePrimaryKey(
		    rs.getBigDecimal(index++)));
    // Copying each loaded value into its old counterpart makes the DTO start with no pending
    // change.
    posSaleLineDTO.setOldPrimaryKey(
      posSaleLineDTO.getPrimaryKey());

    // Set the store code
    posSaleLineDTO.setStoreCode(rs.getString(index++));
    posSaleLineDTO.setOldStoreCode(
      posSaleLineDTO.getStoreCode());

    // Set the company code
    posSaleLineDTO.setCompanyCode(rs.getString(index++));
    posSaleLineDTO.setOldCompanyCode(
      posSaleLineDTO.getCompanyCode());

    // Set the till short description
    posSaleLineDTO.setTillShortDescription(rs.getString(index++));
    posSaleLineDTO.setOldTillShortDescription(
      posSaleLineDTO.getTillShortDescription());

    // Set the transaction number
    posSaleLineDTO.setTransactionNumber(
		      minimiseScale(rs.getBigDecimal(index++)));
    posSaleLineDTO.setOldTransactionNumber(
      posSaleLineDTO.getTransactionNumber());

    // Set the transaction line number
    posSaleLineDTO.setTransactionLineNumber(
		      minimiseScale(rs.getBigDecimal(index++)));

    posSaleLineDTO.setOldTransactionLineNumber(
      posSaleLineDTO.getTransactionLineNumber());

    // Set the selling code
    posSaleLineDTO.setSellingCode(rs.getString(index++));
    posSaleLineDTO.setOldSellingCode(
      posSaleLineDTO.getSellingCode());

    // Set the sku code
    posSaleLineDTO.setSkuCode(rs.getString(index++));
    posSaleLineDTO.setOldSkuCode(
      posSaleLineDTO.getSkuCode());

    // Set the selling code key
    posSaleLineDTO.setSellingCodeKey(
		    simplePrimaryKey(
		    rs.getBigDecimal(index++)));
    posSaleLineDTO.setOldSellingCodeKey(
      posSaleLineDTO.getSellingCodeKey());

    // Set the product key
    posSaleLineDTO.setProductKey(
		    simplePrimaryKey(
		    rs.getBigDecimal(index++)));
    posSaleLineDTO.setOldProductKey(
      posSaleLineDTO.getProductKey());

    // Set the voided
    posSaleLineDTO.setVoided(rs.getInt(index++) == 1);
    posSaleLineDTO.setOldVoided(
      posSaleLineDTO.getVoided());

    // Set the refund
    posSaleLineDTO.setRefund(rs.getInt(index++) == 1);
    posSaleLineDTO.setOldRefund(
      posSaleLineDTO.getRefund());

    // Set the split pack
    posSaleLineDTO.setSplitPack(rs.getInt(index++) == 1);
    posSaleLineDTO.setOldSplitPack(
      posSaleLineDTO.getSplitPack());

    // Set the quantity sold
    posSaleLineDTO.setQuantitySold(
		      minimiseScale(rs.getBigDecimal(index++)));
    posSaleLineDTO.setOldQuantitySold(
      posSaleLineDTO.getQuantitySold());

    // Set the reason type
    posSaleLineDTO.setReasonType(rs.getString(index++));
    posSaleLineDTO.setOldReasonType(
      posSaleLineDTO.getReasonType());

    // Set the reason code
    posSaleLineDTO.setReasonCode(rs.getString(index++));
    posSaleLineDTO.setOldReasonCode(
      posSaleLineDTO.getReasonCode());

    // Set the serial number
    posSaleLineDTO.setSerialNumber(rs.getString(index++));
    posSaleLineDTO.setOldSerialNumber(
      posSaleLineDTO.getSerialNumber());

    // Set the price sold
    posSaleLineDTO.setPriceSold(
		      minimiseScale(rs.getBigDecimal(index++)));
    posSaleLineDTO.setOldPriceSold(
      posSaleLineDTO.getPriceSold());

    // Set the value
    posSaleLineDTO.setValue(
		      minimiseScale(rs.getBigDecimal(index++)));
    posSaleLineDTO.setOldValue(
      posSaleLineDTO.getValue());

    // Set the measure qty
    posSaleLineDTO.setMeasureQty(
		      minimiseScale(rs.getBigDecimal(index++)));
    posSaleLineDTO.setOldMeasureQty(
      posSaleLineDTO.getMeasureQty());

    // Set the type
    posSaleLineDTO.setType(rs.getInt(index++));
    // getInt returns 0 for SQL NULL, so a NULL detail type loads as 0.
    posSaleLineDTO.setOldType(
      posSaleLineDTO.getType());

    // Set the stock location
    posSaleLineDTO.setStockLocation(rs.getString(index++));
    posSaleLineDTO.setOldStockLocation(
      posSaleLineDTO.getStockLocation());

    // Set the level 5 id
    posSaleLineDTO.setLevel5Id(rs.getString(index++));
    posSaleLineDTO.setOldLevel5Id(
      posSaleLineDTO.getLevel5Id());

    // Set the l count
    posSaleLineDTO.setLCount(
		      minimiseScale(rs.getBigDecimal(index++)));
    posSaleLineDTO.setOldLCount(
      posSaleLineDTO.getLCount());

    // Marked loaded and persisted so the DTO is treated as an existing row, not a new one.
    posSaleLineDTO.setLoaded();
    posSaleLineDTO.setPersisted();

    return posSaleLineDTO;
  }
  
  /**
   * Fetch PosSaleLine with the given primary key.
   *
   * @param transactionContext ITransactionContext that provides transaction handling for DAO methods
   * @param companyCode primary key field
   * @param storeCode primary key field
   * @param tillShortDescription primary key field
   * @param transactionNumber primary key field
   * @param transactionLineNumber primary key field
   *
   * @return PosSaleLineDTO the dto corresponding to the primary key
   *
   * @exception PersistenceException for any error
   */
  public PosSaleLineDTO fetchPosSaleLine(ITransactionContext transactionContext,String companyCode,String storeCode,String tillShortDescription,BigDecimal transactionNumber,BigDecimal transactionLineNumber) throws PersistenceException
  {
    // These checks run before the try block, so IllegalArgumentException reaches the caller
    // unwrapped.
    if(companyCode == null)
    {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    if(storeCode == null)
    {
      throw new IllegalArgumentException("storeCode cannot be null");
    }
    if(tillShortDescription == null)
    {
      throw new IllegalArgumentException("tillShortDescription cannot be null");
    }
    if(transactionNumber == null)
    {
      throw new IllegalArgumentException("transactionNumber cannot be null");
    }
    if(transactionLineNumber == null)
    {
      throw new IllegalArgumentException("transactionLineNumber cannot be null");
    }

    PosSaleLineDTO dto = null; // null is returned if the list is empty

    try
    {
      // Set up the SQL and an array of parameter values
      Object[] params = populateFetchPosSaleLineStatement(transactionContext,
                                                          companyCode, 
                                                          storeCode, 
                                                          tillShortDescription, 
                                                          transactionNumber, 
                                                          transactionLineNumber);

      // Run the query and get the ResultSet
      // and populate the DTO with the results
      List list = jdbctemplate.query(getFetchPosSaleLineStatement(), params, getArgumentTypes(params), createRowMapper());

      // Only the first row is used. If a joined table matches more than once, the same line comes
      // back as several rows.
      if (list.size() > 0)
      {
        dto = (PosSaleLineDTO) list.iterator().next();
      }
    }
    catch(PersistenceException pe)
    {
      // Rethrown as is so a PersistenceException is not wrapped a second time by the catch below.
      throw pe;
    }
    catch(Exception sqle)
    {
      // Log the exception and then wrap and rethrow
      log.error("Caught Exception", sqle);
      // Everything else is logged and wrapped, including the SQLException raised by ResultMapper
      // and Spring's data access exceptions.
      throw new PersistenceException("Caught exception",sqle);
    }
    // return the DTO
    return dto;
  }
    
  /**
   * Return the SQL statement.
   *
   * @return SQL statement for fetchPosSaleLine
   */
  public String getFetchPosSaleLineStatement()
  {
    // Column order here must match the index sequence in createDTO. The joins are outer, so a line
    // without a matching selling code, product or reason type is still returned, with NULL in the
    // joined columns.
    String sql = "SELECT " +
               "0,                                 " +
               "txde.ORGU_CODE,                    " +
               "txde.ORGU_CODE_CMPY,               " +
               "txde.TILL_SHORT_DESC,              " +
               "txde.TXHD_TXN_NR,                  " +
               "txde.TXDE_DETAIL_NR,               " +
               "txde.SELC_CODE,                    " +
               "txde.TXDE_SKU_CODE,                " +
               "selc.SELC_ID,                      " +
               "prod.PROD_ID,                      " +
               "txde.TXDE_ITEM_VOID,               " +
               "txde.TXDE_LINE_REFUND,             " +
               "txde.TXDE_WAS_SPLIT_PCK,           " +
               "txde.TXDE_QUANTITY_SOLD,           " +
               "rsty.RSTY_TYPE,                    " +
               "txde.TXDE_RESN_CODE,               " +
               "txde.TXDE_SERIAL_NUMBER,           " +
               "txde.TXDE_PRICE_SOLD,              " +
               "txde.TXDE_VALUE_LINE,              " +
               "txde.TXDE_MEASURE,              " +
               "txde.TXDE_DETAIL_TYPE,             " +
               "txde.TXDE_STOCK_LOCN,             " +
               "txde.TXDE_LEVEL5_ID,             " +
               "txde.LCOUNT                  " +
               "FROM  TXN_DETAIL txde              " +
               "LEFT OUTER JOIN SELLING_CODE selc ON selc.SELC_CODE = txde.SELC_CODE  " +
               "LEFT OUTER JOIN PRODUCT prod ON prod.PROD_SKU = txde.TXDE_SKU_CODE  " +
               "LEFT OUTER JOIN REASON_TYPE rsty ON rsty.RSTY_TYPE = txde.TXDE_RSTY_TYPE  " +
               "WHERE txde.ORGU_CODE_CMPY = ? AND txde.ORGU_CODE = ? AND txde.TILL_SHORT_DESC = ? AND " +
               "txde.TXHD_TXN_NR = ? AND txde.TXDE_DETAIL_NR = ?" ;

    return sql;
  }
    
  /**
   * Populates the statement 'fetchPosSaleLine'
   *
   * @param transactionContext ITransactionContext that provides transaction handling for DAO methods
   * @param companyCode primary key field
   * @param storeCode primary key field
   * @param tillShortDescription primary key field
   * @param transactionNumber primary key field
   * @param transactionLineNumber primary key field
   *
   * @return Object[] array of parameter values
   *
   * @exception SQLException for any SQL related problem
   * @exception UnsupportedMethodException DAO does not support this method
   * @exception PersistenceException for any other error
   */
  public Object[] populateFetchPosSaleLineStatement(ITransactionContext transactionContext,String companyCode,String storeCode,String tillShortDescription,BigDecimal transactionNumber,BigDecimal transactionLineNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // The order must match the placeholders in getFetchPosSaleLineStatement: ORGU_CODE_CMPY,
    // ORGU_CODE, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR. The parameter list puts companyCode
    // before storeCode for the same reason.
    Object[] params = new Object[5];
    int index = 0;

    params[index++] = companyCode;
    params[index++] = storeCode;
    params[index++] = tillShortDescription;
    params[index++] = transactionNumber;
    params[index++] = transactionLineNumber;

    return params;
  }

  /**
   * Fetch a block of PosSaleLine objects based on the given parameters for each
   * field in the retrieval criteria.
   *
   * @param transactionContext ITransactionContext that provides transaction handling for DAO methods
   * @param companyCode primary key field
   * @param storeCode part primary key field from parent DTO
   * @param tillShortDescription part primary key field from parent DTO
   * @param transactionLineNumber matched against the transaction number of the lines
   * @param start The sequence number of the first record to retrieve -
   * base 1 (i.e. the first==1, the second==2, etc.).
   * @param blockSize The maximum number of records to be included in
   * the record block to return
   *
   * @return RecordBlock the RecordBlock of dtos
   *
   * @exception PersistenceException for any error
   */
  public RecordBlock fetchPosSaleLines(ITransactionContext transactionContext,
                                    String companyCode,
                                    String storeCode,
                                    String tillShortDescription,
                                    BigDecimal transactionLineNumber,
                                    int start,
                                    int blockSize)
                             throws PersistenceException
  {

    // start is checked first, so a bad start is reported even when other arguments are also null.
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }

    if(companyCode == null)
    {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    if(storeCode == null)
    {
      throw new IllegalArgumentException("storeCode cannot be null");
    }
    if(tillShortDescription == null)
    {
      throw new IllegalArgumentException("tillShortDescription cannot be null");
    }
    if(transactionLineNumber == null)
    {
      throw new IllegalArgumentException("transactionLineNumber cannot be null");
    }

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK.
    if (blockSize != 0)
    {
      // The query is not limited by start or blockSize, and every matching line is passed to
      // RecordBlock. The last record number is start + size - 1, e.g. start 1 with 3 rows gives 3,
      // and no rows gives start - 1.
      try
      {
        // Set up the SQL and an array of parameter values
        Object[] params = populateFetchPosSaleLinesStatement(transactionContext, 
                                                         companyCode, 
                                                         storeCode, 
                                                         tillShortDescription, 
                                                         transactionLineNumber);

        // Run the query and get the ResultSet
        // and populate the DTO with the results
        list = jdbctemplate.query(getFetchPosSaleLinesStatement(), params, getArgumentTypes(params), createRowMapper());

        // Create the RecordBlock to return
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch(PersistenceException pe)
      {
        // Rethrown unchanged to avoid a second wrap.
        throw pe;
      }
      catch(Exception sqle)
      {
        // Logged before wrapping, so the failure is recorded even if the caller ignores the
        // wrapped exception.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }

    return recordBlock;
  }
    
  /**
   * Return the SQL statement.
   *
   * @return SQL statement for fetchPosSaleLines
   */
  public String getFetchPosSaleLinesStatement()
  {
    // Same columns and joins as the single fetch, so createDTO reads both alike. ORDER BY
    // TXDE_DETAIL_NR returns the lines in line number order.
    String sql = "SELECT " +
               "0,                                 " +
               "txde.ORGU_CODE,                    " +
               "txde.ORGU_CODE_CMPY,               " +
               "txde.TILL_SHORT_DESC,              " +
               "txde.TXHD_TXN_NR,                  " +
               "txde.TXDE_DETAIL_NR,               " +
               "txde.SELC_CODE,                    " +
               "txde.TXDE_SKU_CODE,                " +
               "selc.SELC_ID,                      " +
               "prod.PROD_ID,                      " +
               "txde.TXDE_ITEM_VOID,               " +
               "txde.TXDE_LINE_REFUND,             " +
               "txde.TXDE_WAS_SPLIT_PCK,           " +
               "txde.TXDE_QUANTITY_SOLD,           " +
               "rsty.RSTY_TYPE,                    " +
               "txde.TXDE_RESN_CODE,               " +
               "txde.TXDE_SERIAL_NUMBER,           " +
               "txde.TXDE_PRICE_SOLD,              " +
               "txde.TXDE_VALUE_LINE,              " +
               "txde.TXDE_MEASURE,              " +
               "txde.TXDE_DETAIL_TYPE,             " +
               "txde.TXDE_STOCK_LOCN,             " +
               "txde.TXDE_LEVEL5_ID,             " +
               "txde.LCOUNT                  " +
               "FROM  TXN_DETAIL txde              " +
               "LEFT OUTER JOIN SELLING_CODE selc ON selc.SELC_CODE = txde.SELC_CODE  " +
               "LEFT OUTER JOIN PRODUCT prod ON prod.PROD_SKU = txde.TXDE_SKU_CODE  " +
               "LEFT OUTER JOIN REASON_TYPE rsty ON rsty.RSTY_TYPE = txde.TXDE_RSTY_TYPE  " +
               "WHERE txde.ORGU_CODE_CMPY = ? AND txde.ORGU_CODE = ? AND txde.TILL_SHORT_DESC = ? AND " +
               "txde.TXHD_TXN_NR = ? " +
               "ORDER BY txde.TXDE_DETAIL_NR";

    return sql;
  }
    
  /**
   * Populates the statement 'fetchPosSaleLines'
   *
   * @param transactionContext ITransactionContext that provides transaction handling for DAO methods
   * @param companyCode primary key field
   * @param storeCode part primary key field from parent DTO
   * @param tillShortDescription part primary key field from parent DTO
   * @param transactionLineNumber matched against the transaction number of the lines
   *
   * @return Object[] array of parameter values
   *
   * @exception SQLException for any SQL related problem
   * @exception UnsupportedMethodException DAO does not support this method
   * @exception PersistenceException for any other error
   */
  public Object[] populateFetchPosSaleLinesStatement(ITransactionContext transactionContext,String companyCode,String storeCode,String tillShortDescription,BigDecimal transactionLineNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // The order must follow the four placeholders. The value named transactionLineNumber fills the
    // TXHD_TXN_NR placeholder.
    Object[] params = new Object[4];
    int index = 0;

    params[index++] = companyCode;
    params[index++] = storeCode;
    params[index++] = tillShortDescription;
    params[index++] = transactionLineNumber;

    return params;
  }

}
