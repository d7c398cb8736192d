package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
 * StockAdjustmentsDbDAO.
 */
public class StockAdjustmentsDbDAO extends BaseDbDAO implements IStockAdjustmentsDAO{

  /**
   * Returns the schema version required by this DAO.
   * 
   * @return the version
   */
  public String getRequiredSchemaVersion()
  {
    // Version string compared against the database schema; change it only together with the tables
    // and columns this DAO's SQL uses.
    return "3.40.2";
  }
  
  /**
   * Gets the XML sent to the back-end system to tell it to change data that this DAO is responsible for..
   * @param dto - the DTO to change
   * @return the XML
   * @throws UnsupportedMethodException if we don't support update
   */
   public String getChangeXML(PersistenceEntity dto)
     throws UnsupportedMethodException
   {
    // Throws ClassCastException for any entity that is not a StockAdjustmentsDTO.
    StockAdjustmentsDTO d = (StockAdjustmentsDTO) dto;
    StringBuffer buffer = new StringBuffer();
    Object o = null;
    {
      // Each element below is written only when its value is non-null, so a null field is left out
      // entirely rather than sent as empty. Text values go through formatXML; numbers are appended
      // as they are.
      buffer.append("  <table name='STOCK_MOVEMENT' action='").append(d.getAction()).append("'>\n");
      
      o = formatXML(d.getProductGroupName());
      if (o != null) 
        buffer.append("    <PRGP_NAME>").append(o).append("</PRGP_NAME>\n");
      o = formatXML(d.getOldProductGroupName());
      if (o != null) 
        buffer.append("    <PRGP_NAME_OLD>").append(o).append("</PRGP_NAME_OLD>\n");

      
		  
	  o = formatXML(d.getProductGroupCode());
      if (o != null) 
        buffer.append("    <PRGP_CODE>").append(o).append("</PRGP_CODE>\n");
      o = formatXML(d.getOldProductGroupCode());
      if (o != null) 
        buffer.append("    <PRGP_CODE_OLD>").append(o).append("</PRGP_CODE_OLD>\n");

      
		  
	  o = formatXML(d.getSellingCodeCode());
      if (o != null) 
        buffer.append("    <SELC_CODE>").append(o).append("</SELC_CODE>\n");
      o = formatXML(d.getOldSellingCodeCode());
      if (o != null) 
        buffer.append("    <SELC_CODE_OLD>").append(o).append("</SELC_CODE_OLD>\n");

      
		  
	  o = formatXML(d.getSellingCodeName());
      if (o != null) 
        buffer.append("    <SELC_NAME>").append(o).append("</SELC_NAME>\n");
      o = formatXML(d.getOldSellingCodeName());
      if (o != null) 
        buffer.append("    <SELC_NAME_OLD>").append(o).append("</SELC_NAME_OLD>\n");

      
		  
	  // No old values for prices, quantities or line number are set in createDTO, so their _OLD
	  // elements appear only if something else sets them.
	  o = d.getCostPrice();
      if (o != null) 
        buffer.append("    <SMOV_COST_PRICE>").append(o).append("</SMOV_COST_PRICE>\n");
      o = d.getOldCostPrice();
      if (o != null) 
        buffer.append("    <SMOV_COST_PRICE_OLD>").append(o).append("</SMOV_COST_PRICE_OLD>\n");

      
		  
	  o = d.getSellPrice();
      if (o != null) 
        buffer.append("    <SMOV_SELL_PRICE>").append(o).append("</SMOV_SELL_PRICE>\n");
      o = d.getOldSellPrice();
      if (o != null) 
        buffer.append("    <SMOV_SELL_PRICE_OLD>").append(o).append("</SMOV_SELL_PRICE_OLD>\n");

      
		  
	  o = d.getQuantity();
      if (o != null) 
        buffer.append("    <SMOV_MVMT_QTY>").append(o).append("</SMOV_MVMT_QTY>\n");
      o = d.getOldQuantity();
      if (o != null) 
        buffer.append("    <SMOV_MVMT_QTY_OLD>").append(o).append("</SMOV_MVMT_QTY_OLD>\n");

      
		  
	  o = formatXML(d.getDocumentReference());
      if (o != null) 
        buffer.append("    <SMOV_DOCUMENT_REF>").append(o).append("</SMOV_DOCUMENT_REF>\n");
      o = formatXML(d.getOldDocumentReference());
      if (o != null) 
        buffer.append("    <SMOV_DOCUMENT_REF_OLD>").append(o).append("</SMOV_DOCUMENT_REF_OLD>\n");

      
		  
	  // Dates are written in java.sql.Timestamp text form, not through formatXML.
	  o = PersistenceDates.javaSqlTimestampString(d.getDateTime());
      if (o != null) 
        buffer.append("    <SMOV_DATE_TIME>").append(o).append("</SMOV_DATE_TIME>\n");
      o = PersistenceDates.javaSqlTimestampString(d.getOldDateTime());
      if (o != null) 
        buffer.append("    <SMOV_DATE_TIME_OLD>").append(o).append("</SMOV_DATE_TIME_OLD>\n");

      
		  
	  o = d.getDocumentQuantity();
      if (o != null) 
        buffer.append("    <SMOV_DOC_QTY>").append(o).append("</SMOV_DOC_QTY>\n");
      o = d.getOldDocumentQuantity();
      if (o != null) 
        buffer.append("    <SMOV_DOC_QTY_OLD>").append(o).append("</SMOV_DOC_QTY_OLD>\n");

      
		  
	  o = d.getDocumentContentsQty();
      if (o != null) 
        buffer.append("    <SMOV_DOC_CONTENTS>").append(o).append("</SMOV_DOC_CONTENTS>\n");
      o = d.getOldDocumentContentsQty();
      if (o != null) 
        buffer.append("    <SMOV_DOC_CONTENTS_OLD>").append(o).append("</SMOV_DOC_CONTENTS_OLD>\n");

      
		  
	  o = formatXML(d.getDocumentContentsUnom());
      if (o != null) 
        buffer.append("    <UNOM_CODE>").append(o).append("</UNOM_CODE>\n");
      o = formatXML(d.getOldDocumentContentsUnom());
      if (o != null) 
        buffer.append("    <UNOM_CODE_OLD>").append(o).append("</UNOM_CODE_OLD>\n");

      
		  
	  o = formatXML(d.getReasonCode());
      if (o != null) 
        buffer.append("    <RESN_CODE>").append(o).append("</RESN_CODE>\n");
      o = formatXML(d.getOldReasonCode());
      if (o != null) 
        buffer.append("    <RESN_CODE_OLD>").append(o).append("</RESN_CODE_OLD>\n");

      
		  
	  o = formatXML(d.getReasonDescription());
      if (o != null) 
        buffer.append("    <RESN_DESC>").append(o).append("</RESN_DESC>\n");
      o = formatXML(d.getOldReasonDescription());
      if (o != null) 
        buffer.append("    <RESN_DESC_OLD>").append(o).append("</RESN_DESC_OLD>\n");

      
		  
	  o = formatXML(d.getProductName());
      if (o != null) 
        buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
      o = formatXML(d.getOldProductName());
      if (o != null) 
        buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");

      
		  
	  o = formatXML(d.getProductSku());
      if (o != null) 
        buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
      o = formatXML(d.getOldProductSku());
      if (o != null) 
        buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");

      
		  
	  o = d.getDocumentLineNumber();
      if (o != null) 
        buffer.append("    <SMOV_DOC_LINE_NUM>").append(o).append("</SMOV_DOC_LINE_NUM>\n");
      o = d.getOldDocumentLineNumber();
      if (o != null) 
        buffer.append("    <SMOV_DOC_LINE_NUM_OLD>").append(o).append("</SMOV_DOC_LINE_NUM_OLD>\n");

 
 
       
		  
	  o = formatXML(d.getReasonType());
      if (o != null) 
        buffer.append("    <RSTY_TYPE>").append(o).append("</RSTY_TYPE>\n");
      o = formatXML(d.getOldReasonType());
      if (o != null) 
        buffer.append("    <RSTY_TYPE_OLD>").append(o).append("</RSTY_TYPE_OLD>\n");

      // The Changed flag read in createDTO has no element here and is never sent.
      buffer.append("  </table>\n");
    }
        
    return buffer.toString();
  }


  /**
   * Create the row mapper for this DAO, to pull rows
   * out of the result set.
   * @return the row mapper
   */
  protected RowMapper createRowMapper()
    throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }


  /**
   * Maps rows in a result set object to Spring object
   */
  static protected final class ResultMapper
    implements RowMapper
  {
    /**
     * Map the result set to the Spring object
     * @param rs result set to map
     * @param rowNum the row number
     * @return the spring object
     */
    public Object mapRow(ResultSet rs, int rowNum)
      throws SQLException
    {
      // RowMapper.mapRow may only throw SQLException, so a PersistenceException is rethrown as
      // one. Only its message is carried over.
      try
      {
        return createDTO(rs);
      }
      catch (PersistenceException e)
      {
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }
  
  
  /**
   * @param code the code to convert
   * @return the key
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal code)
  {
    // Null in gives null out, so a missing code does not become a key.
    if (code == null)
      return null;
    
    return new SimplePrimaryKey(code);
  }



  /**
   * Create a DTO and populate with a row from the result set
   * @param rs the result set
   * @return the DTO
   */
   protected static PersistenceEntity createDTO(ResultSet rs)
     throws SQLException, PersistenceException
   {
     // Columns are read by position, so this order must match the SELECT list in
     // getFetchAllRecordsStatement exactly: 19 columns, from PRGP_NAME at 1 to RSTY_TYPE at 19.
     int pos = 1;

     StockAdjustmentsDTO result = (StockAdjustmentsDTO) StockAdjustmentsDTOHome.create();

  	  
	  
	  // Each text field's old value starts equal to the loaded value, so a freshly read DTO
	  // carries identical new and old pairs.
	  result.setProductGroupName(rs.getString(pos++));
	  result.setOldProductGroupName(result.getProductGroupName());

	  
		  
	  result.setProductGroupCode(rs.getString(pos++));
	  result.setOldProductGroupCode(result.getProductGroupCode());

	  
		  
	  // Positions 3 and 4 are always NULL in the fetch SQL, so selling code code and name are
	  // always null for rows loaded by fetchAllRecords.
	  result.setSellingCodeCode(rs.getString(pos++));
	  result.setOldSellingCodeCode(result.getSellingCodeCode());

	  
		  
	  result.setSellingCodeName(rs.getString(pos++));
	  result.setOldSellingCodeName(result.getSellingCodeName());

	  
		  
	  result.setCostPrice(minimiseScale(rs.getBigDecimal(pos++)));
	  result.setSellPrice(minimiseScale(rs.getBigDecimal(pos++)));
	  
		  
	  // Already signed by the query: negative when the movement has no destination org unit.
	  result.setQuantity(minimiseScale(rs.getBigDecimal(pos++)));
	  
		  
	  result.setDocumentReference(rs.getString(pos++));
	  result.setOldDocumentReference(result.getDocumentReference());

	  
		  
	  result.setDateTime(PersistenceDates.date(rs.getString(pos++)));
	  result.setOldDateTime(result.getDateTime());

	  
		  
	  result.setDocumentQuantity(minimiseScale(rs.getBigDecimal(pos++)));
	  
		  
	  result.setDocumentContentsQty(minimiseScale(rs.getBigDecimal(pos++)));
	  
		  
	  result.setDocumentContentsUnom(rs.getString(pos++));
	  result.setOldDocumentContentsUnom(result.getDocumentContentsUnom());

	  
		  
	  result.setReasonCode(rs.getString(pos++));
	  result.setOldReasonCode(result.getReasonCode());

	  
		  
	  result.setReasonDescription(rs.getString(pos++));
	  result.setOldReasonDescription(result.getReasonDescription());

	  
		  
	  result.setProductName(rs.getString(pos++));
	  result.setOldProductName(result.getProductName());

	  
		  
	  result.setProductSku(rs.getString(pos++));
	  result.setOldProductSku(result.getProductSku());

	  
		  
	  result.setDocumentLineNumber(minimiseScale(rs.getBigDecimal(pos++)));
	  
		  
	  // Position 18 is always NULL in the fetch SQL.
	  result.setChanged(rs.getString(pos++));
	  result.setOldChanged(result.getChanged());

	  
		  
	  result.setReasonType(rs.getString(pos++));
	  result.setOldReasonType(result.getReasonType());

      // Marks the DTO as loaded from and already present in the database.
      result.setLoaded();
      result.setPersisted();

      return result;
   }



  /**
   * This fetches all of the STOCK_MOVEMENT records for the specified
   * store that match the search criteria.
   * @param transactionContext transaction context
   * @param storeId reporting org unit
   * @param storeId1 reporting org unit
   * @param reasonType reason type
   * @param stockMovementDateTimeFrom stock movement start date
   * @param stockMovementDateTimeTo end date
   * @param reasonCodeFrom reason code from
   * @param reasonCodeTo reason code to
   * @param skuFrom sku from
   * @param skuTo sku to
   * @param productGroupType1 product group type 1
   * @param productGroupType2 product group type 2
   * @param productGroupType3 product group type 3
   * @param productGroupCodeFrom product group code from
   * @param productGroupCodeTo product group code to
   * @param start from record
   * @param blockSize the maximum number of records per block
   * @return the DTOs
   * @throws InvalidStartRecordException if you ask for block 0 or less
   */
  public RecordBlock fetchAllRecords(
      ITransactionContext transactionContext, String storeId, String storeId1,
      String reasonType, String stockMovementDateTimeFrom, String stockMovementDateTimeTo,
      String reasonCodeFrom, String reasonCodeTo,
      String skuFrom, String skuTo,
      String productGroupType1, String productGroupType2, String productGroupType3,
      String productGroupCodeFrom, String productGroupCodeTo, int start, int blockSize)
   throws PersistenceException
  {
  	// Check for invalid start record parameter
    if (start < 1)
    {
      // start is a 1-based record number; 0 or below is rejected before any other check.
      throw new InvalidStartRecordException("start must be at least 1");
    }
    
  	// Check for invalid organisation unit
    if (storeId == null)
    {
      // Every filter is required because each one is bound into a comparison in the WHERE clause.
      // A null would match no rows instead of meaning no filter.
      throw new IllegalArgumentException("storeId cannot be null");
    }

  	// Check for invalid organisation unit
    if (storeId1 == null)
    {
      throw new IllegalArgumentException("storeId1 cannot be null");
    }

    // Check for invalid reason type
    if (reasonType == null)
    {
      throw new IllegalArgumentException("reasonType cannot be null");
    }

    // Check for invalid stock movement date from
    if (stockMovementDateTimeFrom == null)
    {
      throw new IllegalArgumentException("stockMovementDateTimeFrom cannot be null");
    }

    // Check for invalid stock movement date to
    if (stockMovementDateTimeTo == null)
    {
      throw new IllegalArgumentException("stockMovementDateTimeTo cannot be null");
    }

    // Check for invalid reason code from
    if (reasonCodeFrom == null)
    {
      throw new IllegalArgumentException("reasonCodeFrom cannot be null");
    }
    
    // Check for invalid reason code to
    if (reasonCodeTo == null)
    {
      throw new IllegalArgumentException("reasonCodeTo cannot be null");
    }

    // Check for invalid sku from
    if (skuFrom == null)
    {
      throw new IllegalArgumentException("skuFrom cannot be null");
    }
    
    // Check for invalid sku to
    if (skuTo == null)
    {
      throw new IllegalArgumentException("skuTo cannot be null");
    }
    
    // Check for invalid product group type 1
    if (productGroupType1 == null)
    {
      throw new IllegalArgumentException("productGroupType1 cannot be null");
    }
    
    // Check for invalid product group type 2
    if (productGroupType2 == null)
    {
      throw new IllegalArgumentException("productGroupType2 cannot be null");
    }

    // Check for invalid product group type 3
    if (productGroupType3 == null)
    {
      throw new IllegalArgumentException("productGroupType3 cannot be null");
    }

    // Check for invalid product group code from
    if (productGroupCodeFrom == null)
    {
      throw new IllegalArgumentException("productGroupCodeFrom cannot be null");
    }
    
    // Check for invalid product group code to
    if (productGroupCodeTo == null)
    {
      throw new IllegalArgumentException("productGroupCodeTo cannot be null");
    }
    
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;

    // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK.
    if (blockSize != 0)
    {
      try 
      {
        Object[] params = populateFetchAllRecordsStatement(transactionContext, storeId, storeId1,
                                                           reasonType, stockMovementDateTimeFrom, stockMovementDateTimeTo, 
                                                           reasonCodeFrom, reasonCodeTo, skuFrom, skuTo, 
                                                           productGroupType1, productGroupType2, productGroupType3, productGroupCodeFrom, productGroupCodeTo);
        // The SQL has no paging, so every matching row is fetched whatever start and blockSize
        // are.
        results = jdbctemplate.query(getFetchAllRecordsStatement(),params, getArgumentTypes(params), createRowMapper());
        // End record is start plus count minus one. Example: start 1 with 25 rows gives end 25; no
        // rows gives end 0.
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      }
      catch (PersistenceException pe)
      {
        // Rethrown as it is so the general catch below does not wrap it a second time.
        throw pe;
      }
      catch (Exception sqle)
      {
        // Anything else, including Spring data access exceptions, is logged and wrapped as a
        // PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    } // end if
    
    return result;
  } // end all records


  /**
   * Fetches all DTO objects specified by search criteria.
   * This statement joins STOCK_MOVEMENT with ReASON_TYPE, REASON and PRODUCT 
   * and returns all stock movement records that loaded for the current store
   * and meet the search criteria.
	 *
	 * @return  the SQL statement.
	 */
  public String getFetchAllRecordsStatement()
  {
    String workingSQL = null;
    java.lang.StringBuffer oracleStatement = new java.lang.StringBuffer();
    
    // DISTINCT means rows that are identical in every selected column come back once.
    oracleStatement.append("SELECT DISTINCT PRODUCT_GROUP.PRGP_NAME");
    oracleStatement.append(", PRODUCT_GROUP.PRGP_CODE");
    // Placeholder columns keep the positions createDTO reads; they fill selling code code and
    // name.
    oracleStatement.append(", CAST(NULL as INTEGER)");
    oracleStatement.append(", CAST(NULL as INTEGER)");
    oracleStatement.append(", STOCK_MOVEMENT.SMOV_COST_PRICE");
    oracleStatement.append(", STOCK_MOVEMENT.SMOV_SELL_PRICE");
    // Movements with no destination org unit are negated and all others are kept positive.
    // Example: a movement of 5 out of the store with orgu_id_to null is reported as -5. A null
    // quantity stays null.
    oracleStatement.append(", STOCK_MOVEMENT.SMOV_MVMT_QTY * (CASE WHEN STOCK_MOVEMENT.orgu_id_to IS NULL THEN -1 WHEN STOCK_MOVEMENT.orgu_id_to IS NOT NULL THEN 1 END) ");
    oracleStatement.append(" as SMOV_MVMT_QTY");  
    oracleStatement.append(", STOCK_MOVEMENT.SMOV_DOCUMENT_REF");
    oracleStatement.append(", STOCK_MOVEMENT.SMOV_DATE_TIME");
    oracleStatement.append(", STOCK_MOVEMENT.SMOV_DOC_QTY "); 
    // Same sign rule as the movement quantity.
    oracleStatement.append(" * (CASE WHEN STOCK_MOVEMENT.orgu_id_to IS NULL THEN -1 WHEN STOCK_MOVEMENT.orgu_id_to IS NOT NULL THEN 1 END)");
    oracleStatement.append(" as SMOV_DOC_QTY");
    oracleStatement.append(", STOCK_MOVEMENT.SMOV_DOC_CONTENTS");
    oracleStatement.append(", unom.UNOM_CODE");
    oracleStatement.append(", REASON.RESN_CODE");
    oracleStatement.append(", REASON.RESN_DESC");
    oracleStatement.append(", PRODUCT.PROD_NAME");
    oracleStatement.append(", PRODUCT.PROD_SKU");
    oracleStatement.append(", STOCK_MOVEMENT.SMOV_DOC_LINE_NUM");
    // Fills position 18, read into the Changed field.
    oracleStatement.append(", CAST(NULL as INTEGER)"); // SelectedCheckBox
    oracleStatement.append(", REASON_TYPE.RSTY_TYPE "); // ReasonType
    
    oracleStatement.append("FROM PRODUCT_GROUP, STOCK_MOVEMENT ");
    // Outer join keeps movements that have no document unit of measure; UNOM_CODE is then null.
    oracleStatement.append("left outer join UNIT_OF_MEASURE unom on unom.UNOM_ID = STOCK_MOVEMENT.UNOM_ID_DOC, ");
    oracleStatement.append("REASON_TYPE, REASON, PRODUCT, PROD_PGRP_LINK ppgl, PRODGP_STR_LINK, PRODGP_STRUCTURE ");

    oracleStatement.append("WHERE STOCK_MOVEMENT.prod_id = ppgl.prod_id ");
    oracleStatement.append("AND PRODGP_STR_LINK.prgp_child_id = ppgl.prgp_id ");
    oracleStatement.append("AND PRODGP_STR_LINK.pstr_id = PRODGP_STRUCTURE.pstr_id ");
    // Limits the product group hierarchy to structure rows whose pstr_constant is 1.
    oracleStatement.append("AND PRODGP_STRUCTURE.pstr_constant = 1 ");

    oracleStatement.append("AND STOCK_MOVEMENT.PROD_ID=PRODUCT.PROD_ID ");
    oracleStatement.append("AND REASON.RSTY_ID=REASON_TYPE.RSTY_ID ");
    oracleStatement.append("AND STOCK_MOVEMENT.RESN_ID=REASON.RESN_ID ");

    // Only return records effecting the stock level
    oracleStatement.append("AND (STOCK_MOVEMENT.ORGU_ID_FROM = ? or STOCK_MOVEMENT.ORGU_ID_TO = ?) ");
    
    // selection of Reason Types, Dates, Reason Codes, Product SKU, Product Group
    oracleStatement.append("AND REASON_TYPE.RSTY_TYPE = ? ");
    // Each BETWEEN includes both ends of its range.
    oracleStatement.append("AND STOCK_MOVEMENT.SMOV_DATE_TIME BETWEEN ? AND ? ");
    oracleStatement.append("AND REASON.RESN_CODE BETWEEN ? AND ? ");
    oracleStatement.append("AND PRODUCT.PROD_SKU BETWEEN ? AND ? ");
    // Each level is included only when its own parameter equals that level's number. For example,
    // passing 1, 0, 0 selects parent groups only, and passing none of the matching values returns
    // no rows.
    oracleStatement.append("AND (   (PRODUCT_GROUP.prgp_id = PRODGP_STR_LINK.prgp_parent_id and ? = 1) ");
    oracleStatement.append(" or (PRODUCT_GROUP.prgp_id = PRODGP_STR_LINK.prgp_id        and ? = 2) ");
    oracleStatement.append(" or (PRODUCT_GROUP.prgp_id = PRODGP_STR_LINK.prgp_child_id  and ? = 3)) ");
    // Both codes are compared as the bound values, so the range follows the database's ordering of
    // PRGP_CODE.
    oracleStatement.append("AND PRODUCT_GROUP.PRGP_CODE BETWEEN ? AND ? ");

    // order by
    oracleStatement.append("ORDER BY PRODUCT_GROUP.PRGP_CODE ASC,PRODUCT.PROD_SKU ASC");
    oracleStatement.append(",STOCK_MOVEMENT.SMOV_DOCUMENT_REF, STOCK_MOVEMENT.SMOV_DOC_LINE_NUM ASC");

    workingSQL = oracleStatement.toString();
    
    return workingSQL;
  }

  /**
	 * Populates the fetch all records statement.
   * 
   * @param transactionContext transaction context
   * @param storeId reporting org unit
   * @param storeId1 reporting org unit
   * @param reasonType reason type
   * @param stockMovementDateTimeFrom stock movement start date
   * @param stockMovementDateTimeTo end date
   * @param reasonCodeFrom reason code from
   * @param reasonCodeTo reason code to
   * @param skuFrom sku from
   * @param skuTo sku to
   * @param productGroupType1 product group type 1
   * @param productGroupType2 product group type 2
   * @param productGroupType3 product group type 3
   * @param productGroupCodeFrom product group code from
   * @param productGroupCodeTo product group code to
	 */
  public Object[] populateFetchAllRecordsStatement(ITransactionContext transactionContext,
                                                   String storeId,
                                                   String storeId1,
                                                   String reasonType,
                                                   String stockMovementDateTimeFrom,
                                                   String stockMovementDateTimeTo,
                                                   String reasonCodeFrom,
                                                   String reasonCodeTo,
                                                   String skuFrom,
                                                   String skuTo,
                                                   String productGroupType1,
                                                   String productGroupType2,
                                                   String productGroupType3,
                                                   String productGroupCodeFrom,
                                                   String productGroupCodeTo)
  throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // Exactly 14 values, one per placeholder in getFetchAllRecordsStatement and in the same order.
    // Adding or moving a placeholder means changing this array to match.
    Object[] params = new Object[14];

    int item = 0;
    // storeId is bound to ORGU_ID_FROM and storeId1 to ORGU_ID_TO. Passing the same store twice
    // returns movements both into and out of it.
    params[item++] = storeId;
    params[item++] = storeId1;
    params[item++] = reasonType;
    params[item++] = stockMovementDateTimeFrom;
    params[item++] = stockMovementDateTimeTo;
    params[item++] = reasonCodeFrom;
    params[item++] = reasonCodeTo;
    params[item++] = skuFrom;
    params[item++] = skuTo;
    // Compared against 1, 2 and 3 in turn to choose the parent, own or child group level.
    params[item++] = productGroupType1;
    params[item++] = productGroupType2;
    params[item++] = productGroupType3;
    params[item++] = productGroupCodeFrom;
    params[item++] = productGroupCodeTo;
    return params;
  }
}
