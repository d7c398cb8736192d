/*
 * Reads promotion sales figures for one store and date range and can render a
 * DailySalesPromotionsDTO as table-change XML. Both fetch methods run the same steps: check the
 * start record and arguments, build three parameters (store code, start date, end date), run their
 * statement through jdbctemplate with the row mapper from createRowMapper, and wrap the rows in a
 * RecordBlock. createDTO reads columns by position, so each SELECT must return five columns in
 * this order: group id, group name, group code, quantity and value.
 */
package com.cytelin.v21.star.persistence.reports;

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

public class DailySalesPromotionsDbDAO extends BaseDbDAO implements IDailySalesPromotionsDAO
{
  public String getRequiredSchemaVersion()
  {
    return "3.40.2";
  }
  /**
   * Gets the XML for a DailySalesPromotionsDTO
   * @param dto The DTO to write as XML
   * @return A String containing the XML for this DTO
   * @throws UnsupportedMethodException if the DTO represents anything
   * other than a table
   */
  public String getChangeXML(PersistenceEntity dto)
    throws UnsupportedMethodException
  {
    // The cast throws ClassCastException if any other PersistenceEntity type is passed in.
    DailySalesPromotionsDTO dailySalesPromotionsDTO = (DailySalesPromotionsDTO) dto;
    StringBuffer buffer = new StringBuffer();
// The table name is fixed as SUM_SALES, and the entity's action goes into the opening element's
// attribute.
buffer.append("  <table name='SUM_SALES' action='").append(dto.getAction()).append("'>\n");
Object o = null;

// Each field becomes an element only when formatXML returns non-null. The current value is written
// under the column name, and the value held at load time is written under the same name with an
// _OLD suffix.
o = formatXML(dailySalesPromotionsDTO.getProdGroupId());
if (o != null)
{
  buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");
}
o = formatXML(dailySalesPromotionsDTO.getOldProdGroupId());
if (o != null)
{
  buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");
}

o = formatXML(dailySalesPromotionsDTO.getProdGroupName());
if (o != null)
{
  buffer.append("    <PRGP_NAME>").append(o).append("</PRGP_NAME>\n");
}
o = formatXML(dailySalesPromotionsDTO.getOldProdGroupName());
if (o != null)
{
  buffer.append("    <PRGP_NAME_OLD>").append(o).append("</PRGP_NAME_OLD>\n");
}

o = formatXML(dailySalesPromotionsDTO.getProdGroupCode());
if (o != null)
{
  buffer.append("    <PRGP_CODE>").append(o).append("</PRGP_CODE>\n");
}
o = formatXML(dailySalesPromotionsDTO.getOldProdGroupCode());
if (o != null)
{
  buffer.append("    <PRGP_CODE_OLD>").append(o).append("</PRGP_CODE_OLD>\n");
}

o = formatXML(dailySalesPromotionsDTO.getQuantity());
if (o != null)
{
  buffer.append("    <SUSA_QTY>").append(o).append("</SUSA_QTY>\n");
}
o = formatXML(dailySalesPromotionsDTO.getOldQuantity());
if (o != null)
{
  buffer.append("    <SUSA_QTY_OLD>").append(o).append("</SUSA_QTY_OLD>\n");
}

// Total value is written under the SUSA_PRICE column, not under a name of its own.
o = formatXML(dailySalesPromotionsDTO.getTotalValue());
if (o != null)
{
  buffer.append("    <SUSA_PRICE>").append(o).append("</SUSA_PRICE>\n");
}
o = formatXML(dailySalesPromotionsDTO.getOldTotalValue());
if (o != null)
{
  buffer.append("    <SUSA_PRICE_OLD>").append(o).append("</SUSA_PRICE_OLD>\n");
}

buffer.append("  </table>\n");
return buffer.toString();
  }
  /**
   * Each call builds a new ResultMapper, so every query gets its own mapper instance.
   */
  protected RowMapper createRowMapper()
      throws SQLException, PersistenceException
  {
    return new ResultMapper();
  }

  /**
   * Spring RowMapper implementation that will convert a ResultSet into a DTO.
   */
  protected static final class ResultMapper
      implements RowMapper
  {
    /**
     * rowNum is ignored. A PersistenceException from createDTO becomes an SQLException that
     * carries only its message text, not the original exception as a cause.
     */
    public Object mapRow(ResultSet rs, int rowNum)
      throws SQLException
    {
      try
      {
        return createDTO(rs);
      }
      catch (PersistenceException pe)
      {
        throw new SQLException("Problem populating result: " + pe.getMessage());
      }
    }
  }

  /**
   * A null value gives a null key, so a missing id never becomes a key that wraps null.
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value)
  {
    if (value == null)
    {
      return null;
    }
    else
    {
      return new SimplePrimaryKey(value);
    }
  }

  protected static PersistenceEntity createDTO(ResultSet rs)
      throws SQLException, PersistenceException
  {
    // Columns are read by 1-based position, and index moves on after each read. Reordering these
    // reads, or either SELECT list, would put values into the wrong fields.
    int index = 1;
DailySalesPromotionsDTO dailySalesPromotionsDTO = DailySalesPromotionsDTOHome.create();
dailySalesPromotionsDTO.setProdGroupId(rs.getString(index++));
// Each old value is set to the value just read, so a freshly loaded DTO starts with matching
// current and old values. Quantity and total value are kept as strings even though the SQL sums
// them as numbers.
dailySalesPromotionsDTO.setOldProdGroupId(dailySalesPromotionsDTO.getProdGroupId());
dailySalesPromotionsDTO.setProdGroupName(rs.getString(index++));
dailySalesPromotionsDTO.setOldProdGroupName(dailySalesPromotionsDTO.getProdGroupName());
dailySalesPromotionsDTO.setProdGroupCode(rs.getString(index++));
dailySalesPromotionsDTO.setOldProdGroupCode(dailySalesPromotionsDTO.getProdGroupCode()); 
dailySalesPromotionsDTO.setQuantity(rs.getString(index++));
dailySalesPromotionsDTO.setOldQuantity(dailySalesPromotionsDTO.getQuantity());
dailySalesPromotionsDTO.setTotalValue(rs.getString(index++));
dailySalesPromotionsDTO.setOldTotalValue(dailySalesPromotionsDTO.getTotalValue());
		
		
    // Runs after every setter, so the DTO is flagged as loaded and persisted only once all five
    // columns are filled.
    dailySalesPromotionsDTO.setLoaded();
    dailySalesPromotionsDTO.setPersisted();
    return dailySalesPromotionsDTO;
  }
  /**
    * Loads all the promotions sum sales matching a specificsearch criteria
    * @param storeCode, dateFrom, dateTo
    * @throws PersistenceException
    * @return a block of DailySalesPromotionsDTOs
    */
  public RecordBlock fetchPromotionsSumSales(final ITransactionContext transactionContext, String pv_storeCode, String pv_dateFrom, String pv_dateTo, int start, int blockSize)
    throws PersistenceException
  {
    // start is 1-based, and 0 or any negative value is rejected before the other arguments are
    // checked.
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // Null arguments throw IllegalArgumentException, not PersistenceException, so a caller that
    // catches only PersistenceException will not catch them.
    if(pv_storeCode == null)
    {
			throw new IllegalArgumentException("storeCode cannot be null");
    }
   if(pv_dateFrom == null)
    {
			throw new IllegalArgumentException("dateFrom cannot be null");
    }
   if(pv_dateTo == null)
    {
			throw new IllegalArgumentException("dateTo cannot be null");
    }
    List list = new ArrayList();
    // A blockSize of 0 skips the query and returns EMPTY_BLOCK. Any other value, even a negative
    // one, runs the query.
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        Object[] params = populateFetchPromotionsSumSalesStatement(transactionContext, pv_storeCode, pv_dateFrom, pv_dateTo );
        // The SQL has no paging, so every matching row is loaded, and start and blockSize are only
        // passed on to RecordBlock.
        list = jdbctemplate.query(getFetchPromotionsSumSalesStatement(), params, getArgumentTypes(params), createRowMapper());
        // The last record number is start + rows - 1. For example, start 1 with 4 rows gives 4,
        // and start 1 with no rows gives 0.
        recordBlock = new RecordBlock(list, start, blockSize,
                                      0,
                                      start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        // A PersistenceException is rethrown as it is, so the generic handler below does not wrap
        // it again. Anything else, including SQLException, is logged and then wrapped.
        throw pe;
      }
      catch (Exception sqle)
      {
          log.error("Caught Exception", sqle);
          throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }
  /**
   * Gets the SQL statement used by fetchPromotionsSumSales
   * @return the SQL statement
   */
  public String getFetchPromotionsSumSalesStatement()
  {
    // Only rows with a non-null PROM_ID are included, and they are totalled per product group and
    // sorted by group code. The store is found from its code by a subquery, and BETWEEN includes
    // both end dates. The dates are bound as strings, so the database converts them.
    String statement = "SELECT "
    + "SUM_SALES.PRGP_ID, "
    + "PRODUCT_GROUP.PRGP_NAME, "
    + " PRODUCT_GROUP.PRGP_CODE, "
		+ " SUM(SUM_SALES.SUSA_QTY), "
		+ "SUM(SUM_SALES.SUSA_PRICE) "
    + "FROM "
    + "SUM_SALES, "
    + "PRODUCT_GROUP "
    + "WHERE "
    + "SUM_SALES.PRGP_ID=PRODUCT_GROUP.PRGP_ID "
		+ "AND "
		+ "SUM_SALES.ORGU_ID = (SELECT\tORG_UNIT.ORGU_ID FROM ORG_UNIT WHERE ORG_UNIT.ORGU_CODE = ?) "
		+ "AND "
		+ "SUM_SALES.SUSA_DATE BETWEEN ? AND ? "
		+ "AND "
		+ "SUM_SALES.PROM_ID IS NOT NULL "
		+ "GROUP BY SUM_SALES.PRGP_ID, PRODUCT_GROUP.PRGP_NAME, PRODUCT_GROUP.PRGP_CODE "
	  + "ORDER BY\t"
		+ "PRODUCT_GROUP.PRGP_CODE";
    return statement;
  }
  /**
   * Builds the statement parameters used by fetchPromotionsSumSales
   * @return the parameters for getFetchPromotionsSumSalesStatement
   */
  public Object[] populateFetchPromotionsSumSalesStatement(ITransactionContext transactionContext,String storeCode, String dateFrom, String dateTo)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
  	// The order must match the placeholders: store code, then start date, then end date.
  	Object[] params = new Object[3];
    int i = 0;
    params[i++] = storeCode;
    params[i++] = dateFrom;
    params[i++] = dateTo;
		return params;
  }
  
  /**
    * Loads all the promotions  matching a specific search criteria
    * @param storeCode, dateFrom, dateTo
    * @throws PersistenceException
    * @return a block of DailySalesPromotionsDTOs
    */
  public RecordBlock fetchPromotions(final ITransactionContext transactionContext, String pv_storeCode, String pv_dateFrom, String pv_dateTo, int start, int blockSize)
    throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if(pv_storeCode == null)
    {
			throw new IllegalArgumentException("storeCode cannot be null");
    }
   if(pv_dateFrom == null)
    {
			throw new IllegalArgumentException("dateFrom cannot be null");
    }
   if(pv_dateTo == null)
    {
			throw new IllegalArgumentException("dateTo cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        Object[] params = populateFetchPromotionsStatement(transactionContext, pv_storeCode, pv_dateFrom, pv_dateTo);
        // The statement has no GROUP BY, so it returns one row even when nothing matches. That row
        // has a count of 0 and a null sum. The join with PROMOTION_RULES gives one row per rule,
        // so count(*) counts joined rows, not promotions.
        list = jdbctemplate.query(getFetchPromotionsStatement(), params, getArgumentTypes(params), createRowMapper());
        recordBlock = new RecordBlock(list, start, blockSize,
                                      0,
                                      start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
          log.error("Caught Exception", sqle);
          throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }
  /**
   * Gets the SQL statement used by fetchPromotions
   * @return the SQL statement
   */
  public String getFetchPromotionsStatement()
  {
    // The NULL columns keep the column layout expected by createDTO
    String statement = "SELECT "
		+"CAST(NULL AS CHAR) "
    	+","
    	+"CAST(NULL AS CHAR) "
    	+","
    	+"CAST(NULL AS CHAR) "
    	+","
    	+"count(*) "
    	+","
    	+"SUM(TOT_REWARD_VALUE) "
		
		+ "FROM "
    + "DW_PROM_SUMMARY "
    + ",PROMOTION "
    + ",PROMOTION_RULES "
    + ",PROM_DISC_TYPE "
    + "WHERE "
    + "DW_PROM_SUMMARY.PROM_CODE = PROMOTION.PROM_CODE "
    + "AND "
    + "PROMOTION.PROM_ID = PROMOTION_RULES.PROM_ID "
    + "AND "
    + "PROMOTION_RULES.PDTY_ID = PROM_DISC_TYPE.PDTY_ID "
    + "AND "
    + "DW_PROM_SUMMARY.ORGU_CODE = ? "
    + "AND "
    + "DW_PROM_SUMMARY.CAL_DATE BETWEEN ? AND ? ";
    return statement;
  }
  /**
   * Builds the statement parameters used by fetchPromotions
   * @return the parameters for getFetchPromotionsStatement
   */
  public Object[] populateFetchPromotionsStatement(ITransactionContext transactionContext,String storeCode, String dateFrom, String dateTo)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
		// The order must match the statement's placeholders: store code, then start date, then end
		// date.
		Object[] params = new Object[3];
    int i = 0;
    params[i++] = storeCode;
    params[i++] = dateFrom;
    params[i++] = dateTo;
		return params;
  }
}
