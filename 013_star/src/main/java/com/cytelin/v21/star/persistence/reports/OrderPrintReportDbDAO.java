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
 * DbDAO implementation for the OrderPrintReportDAO business domain interface
 * 
 *
 */
public class OrderPrintReportDbDAO extends BaseDbDAO implements IOrderPrintReportDAO
{
  /**
   * Returns the version of the schema that this DAO implementation was
   * developed against.
   *
   * @return String the version of the schema that this DAO
   *         implementation was developed against.
   */
  public String getRequiredSchemaVersion()
  {
    return "3.35.0";
  }
  
  /**
   * Builds the change XML for the given <code>OrderPrintReportDTO</code>,
   * writing current and old values of each non-null field.
   */
  public String getChangeXML(PersistenceEntity dto)
    throws UnsupportedMethodException
  {
    // Any other entity type fails here with ClassCastException before any output is built.
    OrderPrintReportDTO orderPrintReportDTO = (OrderPrintReportDTO) dto;
    StringBuffer changeXML = new StringBuffer();
    // Element names mirror the selected column names. The table attribute is PURCHASE_LINE for
    // every field, including the supplier and header ones.
    changeXML.append("  <table name='PURCHASE_LINE' action='").append(dto.getAction()).append("'>\n");
    Object outputValue = null;
    
    // Text values pass through formatXML before output, while numeric, key and date values are
    // appended as they are. A null value omits its element entirely, so a missing element means
    // null.
    outputValue = formatXML(orderPrintReportDTO.getSupplierName());
    if ( outputValue != null )
    {
        changeXML.append("    <SUPP_NAME>").append(outputValue).append("</SUPP_NAME>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldSupplierName());
    if ( outputValue != null )
    {
        changeXML.append("    <SUPP_NAME_OLD>").append(outputValue).append("</SUPP_NAME_OLD>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getSupplierCode());
    if ( outputValue != null )
    {
        changeXML.append("    <SUPP_CODE>").append(outputValue).append("</SUPP_CODE>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldSupplierCode());
    if ( outputValue != null )
    {
        changeXML.append("    <SUPP_CODE_OLD>").append(outputValue).append("</SUPP_CODE_OLD>\n");
    }
    
    
    outputValue = formatXML(orderPrintReportDTO.getPurchaseTypeDesc());
    if ( outputValue != null )
    {
        changeXML.append("    <POTP_DESC>").append(outputValue).append("</POTP_DESC>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldPurchaseTypeDesc());
    if ( outputValue != null )
    {
        changeXML.append("    <POTP_DESC_OLD>").append(outputValue).append("</POTP_DESC_OLD>\n");
    }
    
    
    outputValue = formatXML(orderPrintReportDTO.getValcDescription());
    if ( outputValue != null )
    {
        changeXML.append("    <VALC_DESC>").append(outputValue).append("</VALC_DESC>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldValcDescription());
    if ( outputValue != null )
    {
        changeXML.append("    <VALC_DESC_OLD>").append(outputValue).append("</VALC_DESC_OLD>\n");
    }
    
    
    outputValue = formatXML(orderPrintReportDTO.getPoHeaderNumber());
    if ( outputValue != null )
    {
        changeXML.append("    <POH_ORDER_NUMBER>").append(outputValue).append("</POH_ORDER_NUMBER>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldPoHeaderNumber());
    if ( outputValue != null )
    {
        changeXML.append("    <POH_ORDER_NUMBER_OLD>").append(outputValue).append("</POH_ORDER_NUMBER_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getPoValueNett();
    if ( outputValue != null )
    {
        changeXML.append("    <POH_VALUE_NETT>").append(outputValue).append("</POH_VALUE_NETT>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldPoValueNett();
    if ( outputValue != null )
    {
        changeXML.append("    <POH_VALUE_NETT_OLD>").append(outputValue).append("</POH_VALUE_NETT_OLD>\n");
    }
    
    
    // Dates are written as timestamp strings. The element is omitted when the conversion yields
    // null.
    outputValue = PersistenceDates.javaSqlTimestampString(orderPrintReportDTO.getPoDateRaised());
    if ( outputValue != null )
    {
        changeXML.append("    <POH_DATE_RAISED>").append(outputValue).append("</POH_DATE_RAISED>\n");
    }
    
    outputValue = PersistenceDates.javaSqlTimestampString(orderPrintReportDTO.getOldPoDateRaised());
    if ( outputValue != null )
    {
        changeXML.append("    <POH_DATE_RAISED_OLD>").append(outputValue).append("</POH_DATE_RAISED_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getPoValueGross();
    if ( outputValue != null )
    {
        changeXML.append("    <POH_VALUE_GROSS>").append(outputValue).append("</POH_VALUE_GROSS>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldPoValueGross();
    if ( outputValue != null )
    {
        changeXML.append("    <POH_VALUE_GROSS_OLD>").append(outputValue).append("</POH_VALUE_GROSS_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getPoTotalQuantity();
    if ( outputValue != null )
    {
        changeXML.append("    <POH_TOTAL_QTY>").append(outputValue).append("</POH_TOTAL_QTY>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldPoTotalQuantity();
    if ( outputValue != null )
    {
        changeXML.append("    <POH_TOTAL_QTY_OLD>").append(outputValue).append("</POH_TOTAL_QTY_OLD>\n");
    }
    
    
    outputValue = PersistenceDates.javaSqlTimestampString(orderPrintReportDTO.getPoDeliveryDate());
    if ( outputValue != null )
    {
        changeXML.append("    <POH_DELV_DATE>").append(outputValue).append("</POH_DELV_DATE>\n");
    }
    
    outputValue = PersistenceDates.javaSqlTimestampString(orderPrintReportDTO.getOldPoDeliveryDate());
    if ( outputValue != null )
    {
        changeXML.append("    <POH_DELV_DATE_OLD>").append(outputValue).append("</POH_DELV_DATE_OLD>\n");
    }
    
    
    outputValue = formatXML(orderPrintReportDTO.getPoLineNumber());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_LINE_NUMBER>").append(outputValue).append("</POL_LINE_NUMBER>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldPoLineNumber());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_LINE_NUMBER_OLD>").append(outputValue).append("</POL_LINE_NUMBER_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getPlQuantityOrdered();
    if ( outputValue != null )
    {
        changeXML.append("    <POL_QTY_ORDERED>").append(outputValue).append("</POL_QTY_ORDERED>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldPlQuantityOrdered();
    if ( outputValue != null )
    {
        changeXML.append("    <POL_QTY_ORDERED_OLD>").append(outputValue).append("</POL_QTY_ORDERED_OLD>\n");
    }
    
    
    outputValue = formatXML(orderPrintReportDTO.getPlProdName());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_PROD_NAME>").append(outputValue).append("</POL_PROD_NAME>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldPlProdName());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_PROD_NAME_OLD>").append(outputValue).append("</POL_PROD_NAME_OLD>\n");
    }
    
    
    outputValue = formatXML(orderPrintReportDTO.getPlSupplierProdCode());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_SUPP_PCODE>").append(outputValue).append("</POL_SUPP_PCODE>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldPlSupplierProdCode());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_SUPP_PCODE_OLD>").append(outputValue).append("</POL_SUPP_PCODE_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getPlValue();
    if ( outputValue != null )
    {
        changeXML.append("    <POL_VALUE>").append(outputValue).append("</POL_VALUE>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldPlValue();
    if ( outputValue != null )
    {
        changeXML.append("    <POL_VALUE_OLD>").append(outputValue).append("</POL_VALUE_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getPlPrice();
    if ( outputValue != null )
    {
        changeXML.append("    <POL_PRICE>").append(outputValue).append("</POL_PRICE>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldPlPrice();
    if ( outputValue != null )
    {
        changeXML.append("    <POL_PRICE_OLD>").append(outputValue).append("</POL_PRICE_OLD>\n");
    }
    
    
    outputValue = formatXML(orderPrintReportDTO.getPlProdSku());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_PROD_SKU>").append(outputValue).append("</POL_PROD_SKU>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldPlProdSku());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_PROD_SKU_OLD>").append(outputValue).append("</POL_PROD_SKU_OLD>\n");
    }
    
    
    outputValue = formatXML(orderPrintReportDTO.getPlProdSize());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_PROD_SIZE>").append(outputValue).append("</POL_PROD_SIZE>\n");
    }
    
    outputValue = formatXML(orderPrintReportDTO.getOldPlProdSize());
    if ( outputValue != null )
    {
        changeXML.append("    <POL_PROD_SIZE_OLD>").append(outputValue).append("</POL_PROD_SIZE_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getPlOuterUOM();
    if ( outputValue != null )
    {
        changeXML.append("    <UNOM_ID>").append(outputValue).append("</UNOM_ID>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldPlOuterUOM();
    if ( outputValue != null )
    {
        changeXML.append("    <UNOM_ID_OLD>").append(outputValue).append("</UNOM_ID_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getPlContents();
    if ( outputValue != null )
    {
        changeXML.append("    <POL_CONTENTS>").append(outputValue).append("</POL_CONTENTS>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldPlContents();
    if ( outputValue != null )
    {
        changeXML.append("    <POL_CONTENTS_OLD>").append(outputValue).append("</POL_CONTENTS_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getPlInnerUOM();
    if ( outputValue != null )
    {
        changeXML.append("    <UNOM_ID_CONTENTS>").append(outputValue).append("</UNOM_ID_CONTENTS>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldPlInnerUOM();
    if ( outputValue != null )
    {
        changeXML.append("    <UNOM_ID_CONTENTS_OLD>").append(outputValue).append("</UNOM_ID_CONTENTS_OLD>\n");
    }
    
    
    outputValue = orderPrintReportDTO.getTaxRate();
    if ( outputValue != null )
    {
        changeXML.append("    <TXLV_RATE>").append(outputValue).append("</TXLV_RATE>\n");
    }
    
    outputValue = orderPrintReportDTO.getOldTaxRate();
    if ( outputValue != null )
    {
        changeXML.append("    <TXLV_RATE_OLD>").append(outputValue).append("</TXLV_RATE_OLD>\n");
    }
    
    
    // The tax-included flag is always written, as 1 or 0, which is the same convention createDTO
    // reads back from the column.
    changeXML.append("    <SOPP_TAX_INCLUDED>").append(orderPrintReportDTO.getPriceIncludesTax() ? 1 : 0 ).append("</SOPP_TAX_INCLUDED>\n");
    changeXML.append("    <SOPP_TAX_INCLUDED_OLD>").append(orderPrintReportDTO.getOldPriceIncludesTax() ? 1 : 0 ).append("</SOPP_TAX_INCLUDED_OLD>\n");
    
    
    changeXML.append("  </table>\n");
    return changeXML.toString();
  }
  
  /**
   * Returns a <code>RowMapper</code> instance that is used to create
   * <code>PersistenceEntity</code> objects from <code>ResultSet</code>
   * rows.
   * 
   * @return RowMapper instance <code>BaseDbDAO</code> uses to add rows to
   *         the returned <code>RecordBlock</code>.
   * @throws SQLException thrown if an error occurs during runtime
   * @throws PersistenceException thrown if an error occurs during runtime
   */
  protected RowMapper createRowMapper()
    throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }

  /**
   * Simple <code>RowMapper</code> to create <code>PersistenceEntity</code> 
   * objects from <code>ResultSet</code> rows.
   */
  protected static final class ResultMapper
    implements RowMapper
  {
    /**
     * Use the <code>OrderPrintReportDbDAO.createDTO</code> method to
     * create the required <code>PersistenceEntity</code> object.
     * 
     * @param rs the ResultSet whose current row needs to be added as
     *        a <code>PersistenceEntity</code> to the RecordBlock being
     *        built by BaseDbDAO
     * @param rowNumber parameter is ignored but this is part of the
     *        API defined by <code>RowMapper</code>
     * @return <code>PersistenceEntity</code> created from the values
     *         in the current row of the ResultSet
     * @throws SQLException thrown if an error occurs during runtime
     */
    public Object mapRow( ResultSet rs, int rowNumber )
      throws SQLException
    {
      // RowMapper.mapRow may only throw SQLException, so a PersistenceException is rewrapped. Only
      // its message is carried over, not the exception itself.
      try
      {
        return OrderPrintReportDbDAO.createDTO(rs);
      }
      catch ( PersistenceException pe )
      {
        throw new SQLException("Problem populating result: " + pe.getMessage());
      }
    }
  }

  /**
   * Returns a <code>SimplePrimaryKey</code> instance for the provided
   * <code>BigDecimal</code> instance. This method creates a
   * <code>SimplePrimaryKey</code> instance only if the provided
   * <code>BigDecimal</code> instance is not null.
   * 
   * @param keyObject the <code>BigDecimal</code> instance containing
   *                  the key value.
   * @return <code>SimplePrimaryKey</code> instance if keyObject is
   *         non-null, or null otherwise.
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal keyObject)
  {
    // Lets nullable key columns map straight to a null field.
    if ( keyObject == null )
    {
      return null;
    }
    else
    {
      return new SimplePrimaryKey(keyObject);
    }
  }

  /**
   * Creates a <code>PersistenceEntity</code> object from the provided
   * <code>ResultSet</code> rows. This is the callback method provided
   * to <code>BaseDbDAO</code> that is called for each row in the ResultSet
   * when constructing a <code>RecordBlock</code>.
   * 
   * @param rs the ResultSet whose current row needs to be added as
   *        a <code>PersistenceEntity</code> to the RecordBlock being
   *        built by BaseDbDAO.
   * 
   * @return <code>PersistenceEntity</code> created from the values
   *         in the current row of the ResultSet
   */
  protected static PersistenceEntity createDTO(ResultSet rs)
    throws SQLException, PersistenceException
  {
    // Columns are read by position, so this sequence must follow the SELECT list in
    // getFetchLinesStatement exactly: 23 columns, with index running from 1 to 23. Adding,
    // removing or reordering a column in either place shifts every field read after it.
    int index = 1;
    OrderPrintReportDTO orderPrintReportDTO = OrderPrintReportDTOHome.create();
    
    // Each field followed by a setOld call starts with its old value equal to the value just read.
    // The amounts set through minimiseScale get no such call here.
    orderPrintReportDTO.setSupplierName( rs.getString(index++) );  
    orderPrintReportDTO.setOldSupplierName( orderPrintReportDTO.getSupplierName() );
    
    orderPrintReportDTO.setSupplierCode( rs.getString(index++) );  
    orderPrintReportDTO.setOldSupplierCode( orderPrintReportDTO.getSupplierCode() );
    
    orderPrintReportDTO.setPurchaseTypeDesc( rs.getString(index++) );  
    orderPrintReportDTO.setOldPurchaseTypeDesc( orderPrintReportDTO.getPurchaseTypeDesc() );
    
    orderPrintReportDTO.setValcDescription( rs.getString(index++) );  
    orderPrintReportDTO.setOldValcDescription( orderPrintReportDTO.getValcDescription() );
    
    orderPrintReportDTO.setPoHeaderNumber( rs.getString(index++) );  
    orderPrintReportDTO.setOldPoHeaderNumber( orderPrintReportDTO.getPoHeaderNumber() );
    
    orderPrintReportDTO.setPoValueNett( minimiseScale( rs.getBigDecimal(index++) ));  
    orderPrintReportDTO.setPoDateRaised( PersistenceDates.date(rs.getString(index++)) );  
    orderPrintReportDTO.setOldPoDateRaised( orderPrintReportDTO.getPoDateRaised() );
    orderPrintReportDTO.setPoValueGross( minimiseScale( rs.getBigDecimal(index++) ));  
    orderPrintReportDTO.setPoTotalQuantity( minimiseScale( rs.getBigDecimal(index++) ));  
    orderPrintReportDTO.setPoDeliveryDate( PersistenceDates.date(rs.getString(index++)) );  
    orderPrintReportDTO.setOldPoDeliveryDate( orderPrintReportDTO.getPoDeliveryDate() );
    
    orderPrintReportDTO.setPoLineNumber( rs.getString(index++) );  
    orderPrintReportDTO.setOldPoLineNumber( orderPrintReportDTO.getPoLineNumber() );
    
    orderPrintReportDTO.setPlQuantityOrdered( minimiseScale( rs.getBigDecimal(index++) ));  
    orderPrintReportDTO.setPlProdName( rs.getString(index++) );  
    orderPrintReportDTO.setOldPlProdName( orderPrintReportDTO.getPlProdName() );
    
    orderPrintReportDTO.setPlSupplierProdCode( rs.getString(index++) );  
    orderPrintReportDTO.setOldPlSupplierProdCode( orderPrintReportDTO.getPlSupplierProdCode() );
    
    orderPrintReportDTO.setPlValue( minimiseScale( rs.getBigDecimal(index++) ));  
    orderPrintReportDTO.setPlPrice( minimiseScale( rs.getBigDecimal(index++) ));  
    orderPrintReportDTO.setPlProdSku( rs.getString(index++) );  
    orderPrintReportDTO.setOldPlProdSku( orderPrintReportDTO.getPlProdSku() );
    
    orderPrintReportDTO.setPlProdSize( rs.getString(index++) );  
    orderPrintReportDTO.setOldPlProdSize( orderPrintReportDTO.getPlProdSize() );
    
    // Unit-of-measure columns become keys. A NULL column gives a null key rather than a key
    // wrapping null.
    orderPrintReportDTO.setPlOuterUOM( simplePrimaryKey( rs.getBigDecimal(index++) ) );  
    orderPrintReportDTO.setOldPlOuterUOM( orderPrintReportDTO.getPlOuterUOM() );
    
    orderPrintReportDTO.setPlContents( minimiseScale( rs.getBigDecimal(index++) ));  
    orderPrintReportDTO.setPlInnerUOM( simplePrimaryKey( rs.getBigDecimal(index++) ) );  
    orderPrintReportDTO.setOldPlInnerUOM( orderPrintReportDTO.getPlInnerUOM() );
    
    orderPrintReportDTO.setTaxRate( minimiseScale( rs.getBigDecimal(index++) ));  
    // getInt returns 0 for SQL NULL, so only a stored 1 means the price includes tax. NULL or any
    // other value reads as false.
    orderPrintReportDTO.setPriceIncludesTax( rs.getInt(index++) == 1 );  
    orderPrintReportDTO.setOldPriceIncludesTax(orderPrintReportDTO.getPriceIncludesTax());
    // Reached only after every column has been read. An SQLException partway through propagates,
    // and no partly filled DTO is returned.
    orderPrintReportDTO.setLoaded();
    orderPrintReportDTO.setPersisted();
    return orderPrintReportDTO;
  }

  /**
   * Returns the purchase lines of an order as a <code>RecordBlock</code>
   * of <code>OrderPrintReportDTO</code> objects.
   *
   * @param transactionContext the transaction that the DAO should participate in.
   * 
   * @param OrderNumber search criteria
   * 
   * @param ExcludedStatus search criteria
   * 
   * @param start first record to return (to implement paging).
   * 
   * @param blockSize number of records to return in the <code>RecordBlock</code>.
   * 
   * @return RecordBlock of OrderPrintReportDTO
   * 
   * @exception PersistenceException thrown if any failure occurs during runtime
   * @exception InvalidStartRecordException thrown if <code>start</code> < 1.
   */
  public RecordBlock fetchLines(ITransactionContext transactionContext, final String OrderNumber, final int ExcludedStatus, final int start, final int blockSize)
      throws PersistenceException
  {
    // Records are numbered from 1. This check runs first, so start 0 is rejected even when
    // blockSize is 0.
    if ( start < 1 )
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // Checked before any query is built, so a null order number never reaches the bind parameters.
    if ( OrderNumber == null )
    {
      throw new IllegalArgumentException("orderNumber cannot be null");
    }
    List recordBlockData = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A blockSize of 0 returns the shared EMPTY_BLOCK without touching the database. Any other
    // value, negative included, runs the query.
    if ( blockSize != 0 )
    {
      
      try
      {
        Object[] fetchParameters = populateFetchLinesStatement(transactionContext, OrderNumber, ExcludedStatus);
        // The query returns every matching line. The start and blockSize values are not applied to
        // the SQL; they only label the returned RecordBlock.
        recordBlockData = jdbctemplate.query( getFetchLinesStatement(), fetchParameters, getArgumentTypes(fetchParameters), createRowMapper());
        // The end record is derived from the number of rows returned. Start 1 with 12 lines gives
        // records 1 to 12, and start 5 with 12 lines gives 5 to 16. No lines gives an end of start
        // - 1.
        recordBlock = new RecordBlock( recordBlockData, start, blockSize, 0, start + recordBlockData.size() - 1 );
      }
      catch (PersistenceException pe)
      {
        // Rethrown unchanged so the generic handler below does not wrap it a second time.
        throw pe;
      }
      catch (Exception e)
      {
        // Any other exception, checked or unchecked, is logged and then wrapped so callers see
        // only PersistenceException.
        log.error("Caught Exception", e);
        throw new PersistenceException("Caught exception", e);
      }
    }
    return recordBlock;
  }

  /**
   * Returns the SQL statement that fetches the lines of an order, excluding
   * lines whose status matches the given validation constant.
   * 
   * @return String the statement fetching the purchase lines of an order.
   */
  public String getFetchLinesStatement()
  {
    // VALIDATION_CODE is joined twice. The unaliased copy is matched to the header status, and its
    // description is selected. VALIDATION_CODE2 is matched to the line status and is used only in
    // the exclusion filter. All joins are inner joins, so a line is dropped if no SOL_PROD_LINK
    // with SOPL_PREFER_BUY = 1 links its product to one of the supplier's links. A line appears
    // once for each matching SOL_PROD_PRICE row. The two bind markers are the order number and
    // then the excluded VALC_CONST. Results are sorted by product SKU.
    String fetchLinesStatement = "SELECT " +
		 "SUPPLIER.SUPP_NAME, " +
		 "SUPPLIER.SUPP_CODE, " +
		 "PURCHASE_TYPE.POTP_DESC, " +
		 "VALIDATION_CODE.VALC_DESC, " +
		 "PURCHASE_HEADER.POH_ORDER_NUMBER, " +
		 "PURCHASE_HEADER.POH_VALUE_NETT, " +
		 "PURCHASE_HEADER.POH_DATE_RAISED, " +
		 "PURCHASE_HEADER.POH_VALUE_GROSS, " +
		 "PURCHASE_HEADER.POH_TOTAL_QTY, " +
		 "PURCHASE_HEADER.POH_DELV_DATE, " +
		 "PURCHASE_LINE.POL_LINE_NUMBER," +
		 "PURCHASE_LINE.POL_QTY_ORDERED, " +
		 "PURCHASE_LINE.POL_PROD_NAME, " +
		 "PURCHASE_LINE.POL_SUPP_PCODE, " +
		 "PURCHASE_LINE.POL_VALUE, " +
		 "PURCHASE_LINE.POL_PRICE, " +
		 "PURCHASE_LINE.POL_PROD_SKU, " +
		 "PURCHASE_LINE.POL_PROD_SIZE, " +
		 "PURCHASE_LINE.UNOM_ID, " +
		 "PURCHASE_LINE.POL_CONTENTS, " +
		 "PURCHASE_LINE.UNOM_ID_CONTENTS, " +
		 "TAX_LEG_VARIANCE.TXLV_RATE, " +
		 "SOL_PROD_PRICE.SOPP_TAX_INCLUDED " +
	  "FROM " +
	      "SUPPLIER," +
	      "PURCHASE_TYPE," +
		  "VALIDATION_CODE VALIDATION_CODE2," +
	      "VALIDATION_CODE," +
	      "PURCHASE_HEADER," +
	      "PURCHASE_LINE," +
	      "TAX_LEG_VARIANCE," +
		  "SOL_PROD_LINK," +
		  "SUPP_ORGU_LINK," +
		  "SOL_PROD_PRICE " +
	"WHERE " +
	"PURCHASE_HEADER.SUPP_ID=SUPPLIER.SUPP_ID AND " +
	 " SUPPLIER.SUPP_ID = SUPP_ORGU_LINK.SUPP_ID AND " +
	 "SUPP_ORGU_LINK.SOL_ID = SOL_PROD_LINK.SOL_ID AND " +
	 "SOL_PROD_LINK.SOPL_ID = SOL_PROD_PRICE.SOPL_ID AND " +
	 "SOL_PROD_LINK.SOPL_PREFER_BUY = 1 AND " +
	 "PURCHASE_LINE.PROD_ID = SOL_PROD_LINK.PROD_ID AND " +
	 "PURCHASE_HEADER.POTP_ID=PURCHASE_TYPE.POTP_ID AND " +
	 " PURCHASE_HEADER.VALC_ID_STATUS=VALIDATION_CODE.VALC_ID AND " +
	 " PURCHASE_LINE.TXLV_ID=TAX_LEG_VARIANCE.TXLV_ID AND " +
	 " PURCHASE_HEADER.POH_ID=PURCHASE_LINE.POH_ID AND " +
	 " PURCHASE_LINE.VALC_ID_STATUS=VALIDATION_CODE2.VALC_ID AND " +
	 " PURCHASE_HEADER.POH_ORDER_NUMBER=? " +
	 " AND " +
	 " VALIDATION_CODE2.VALC_CONST <> ?  " +
	 " ORDER BY PURCHASE_LINE.POL_PROD_SKU ASC ";
			
    return fetchLinesStatement;
  }

  /**
   * Returns an array of objects which will be used as paramters for the SQL
   * statement returned by the <code>getFetchLinesStatement()</code> method. Each
   * <code>Object</code> in the array is of a supported type, e.g. String,
   * BigDecimal.
   * 
   * @param transactionContext the transaction that the DAO should participate in.
   * 
   * @param OrderNumber search criteria
   * 
   * @param ExcludedStatus search criteria
   * 
   * @return Object[] array of bind parameter values for getFetchLinesStatement()<br><br>
   *   
   * @throws SQLException thrown if an error occurs during runtime
   * @throws UnsupportedMethodException thrown if an error occurs during runtime
   * @throws PersistenceException thrown if any failure occurs during runtime
   */
  public Object[] populateFetchLinesStatement(ITransactionContext transactionContext, final String OrderNumber, final int ExcludedStatus)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    // Values must be in the order of the markers in getFetchLinesStatement: the order number
    // first, then the excluded status constant, boxed to Integer.
    Object[] params = new Object[2];
    
    int paramNum = 0;
    
    params[paramNum++] = OrderNumber;
    params[paramNum++] = ExcludedStatus;
    
    
    
    return params;
  }
  
} // class OrderPrintReportDbDAO
