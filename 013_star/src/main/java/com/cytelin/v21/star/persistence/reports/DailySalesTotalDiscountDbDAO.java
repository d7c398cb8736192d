/*
 * Runs two read-only aggregate queries over DW_PROD_SALES_LOSS for one store and an inclusive date
 * range, and renders a DailySalesTotalDiscountDTO as an XML table element. Each fetch method
 * checks its arguments, builds a positional parameter array with its populate method, takes the
 * SQL from its matching statement method and runs it through jdbctemplate. Every result row goes
 * through ResultMapper into createDTO, and the rows are wrapped in a RecordBlock. The column order
 * in each SELECT must match the three reads in createDTO.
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

/**
 * jdbctemplate, log, formatXML and getArgumentTypes are not declared here; they come from the
 * supertypes.
 */
public class DailySalesTotalDiscountDbDAO extends BaseDbDAO implements IDailySalesTotalDiscountDAO {

  /**
   * STAR schema version.
   */
  public String getRequiredSchemaVersion() {
    return "3.40.2";
  }

  /**
   * The cast means any other entity type fails with ClassCastException. Each of the six fields
   * becomes an element named after its column only when formatXML returns non-null, so a field
   * that yields null is left out rather than written empty.
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
     
    DailySalesTotalDiscountDTO dailySalesTotalDiscountDTO = (DailySalesTotalDiscountDTO) dto;

    StringBuffer buffer = new StringBuffer();
    // The action attribute is appended as returned by getAction, with no formatXML pass.
    buffer.append("  <table " +
                  "name='DW_PROD_SALES_LOSS' action='").append(dto.getAction()).append("'>\n");

    // Reused for all six fields, and reassigned before each null check.
    Object value = null;

    value = formatXML(dailySalesTotalDiscountDTO.getRewardDescription());
    if (value != null) {
      buffer.append("    " +
                    "<REASON_CODE_DESC>").append(value).append("</REASON_CODE_DESC>\n");
    }

    value = formatXML(dailySalesTotalDiscountDTO.getOldRewardDescription());
    if (value != null) {
      buffer.append("    " +
                    "<REASON_CODE_DESC_OLD>").append(value).append("</REASON_CODE_DESC_OLD>\n");
    }

    value = formatXML(dailySalesTotalDiscountDTO.getQuantity());
    if (value != null) {
      buffer.append("    " +
                    "<SALES_QTY_ACTUAL>").append(value).append("</SALES_QTY_ACTUAL>\n");
    }

    value = formatXML(dailySalesTotalDiscountDTO.getOldQuantity());
    if (value != null) {
      buffer.append("    " +
                    "<SALES_QTY_ACTUAL_OLD>").append(value).append("</SALES_QTY_ACTUAL_OLD>\n");
    }

    value = formatXML(dailySalesTotalDiscountDTO.getTotalValue());
    if (value != null) {
      buffer.append("    " +
                    "<GROSS_LOSS>").append(value).append("</GROSS_LOSS>\n");
    }

    value = formatXML(dailySalesTotalDiscountDTO.getOldTotalValue());
    if (value != null) {
      buffer.append("    " +
                    "<GROSS_LOSS_OLD>").append(value).append("</GROSS_LOSS_OLD>\n");
    }

    // Always closed, so a DTO with no field elements still gives a well-formed but empty table
    // element.
    buffer.append("  </table>\n");
    return buffer.toString();
  }

  /**
   * A new mapper is returned on each call, and it holds no state.
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    return new ResultMapper();
  }

  /**
   * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException. A
   * PersistenceException is turned into one that carries only the message text.
   */
  protected final static class ResultMapper implements RowMapper {
    public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
      try {
        return DailySalesTotalDiscountDbDAO.createDTO(resultSet);
      }
      catch (PersistenceException e) {
        throw new SQLException("Problem populating result: " +
                               e.getMessage());
      }
    }
  }

  /**
   * Null maps to null instead of to a key that wraps null.
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
    if (value == null) {
      return null;
    }
    return new SimplePrimaryKey(value);
  }

  /**
   * Reads columns 1, 2 and 3 in that order as strings into rewardDescription, quantity and
   * totalValue. Each old field is set from its current value, so a freshly loaded DTO has matching
   * current and old values. It is flagged loaded and persisted only after all fields are set.
   */
  protected static PersistenceEntity createDTO(ResultSet resultSet)
    throws SQLException, PersistenceException {

    int index = 1;

    DailySalesTotalDiscountDTO dailySalesTotalDiscountDTO = DailySalesTotalDiscountDTOHome.create();
    /* attribute = rewardDescription */
    dailySalesTotalDiscountDTO.setRewardDescription(resultSet.getString(index++));
    // Copied from the getter right after the setter, so old equals current for the loaded row.
    dailySalesTotalDiscountDTO.setOldRewardDescription(dailySalesTotalDiscountDTO.getRewardDescription());
    /* attribute = quantity */
    dailySalesTotalDiscountDTO.setQuantity(resultSet.getString(index++));
    dailySalesTotalDiscountDTO.setOldQuantity(dailySalesTotalDiscountDTO.getQuantity());
    /* attribute = totalValue */
    dailySalesTotalDiscountDTO.setTotalValue(resultSet.getString(index++));
    dailySalesTotalDiscountDTO.setOldTotalValue(dailySalesTotalDiscountDTO.getTotalValue());

    dailySalesTotalDiscountDTO.setLoaded();
    dailySalesTotalDiscountDTO.setPersisted();

    return dailySalesTotalDiscountDTO;
  }

  /**
   * Only the start check and the null checks guard the query. start and blockSize are not passed
   * to the SQL: every grouped row is returned, and the two values only label the block.
   */
  public RecordBlock fetchDiscount(ITransactionContext transactionContext,
                                       String storeCode,
                                       String dateFrom,
                                       String dateTo,
                                       int start,
                                       int blockSize)
    throws PersistenceException
  {

    // The start check runs before the null checks, so start 0 with a null storeCode throws
    // InvalidStartRecordException.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }

    if (storeCode == null) {
      throw new IllegalArgumentException("storeCode cannot be null");
    }
    if (dateFrom == null) {
      throw new IllegalArgumentException("dateFrom cannot be null");
    }
    if (dateTo == null) {
      throw new IllegalArgumentException("dateTo cannot be null");
    }

     List list = new ArrayList();
     RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // A blockSize of 0 returns EMPTY_BLOCK without a query; any other value, negative ones
    // included, runs the query.
    if (blockSize != 0) {

      try {
        
        // The array order is storeCode, dateFrom, dateTo, which matches the three ? placeholders
        // in getFetchDiscountStatement.
        Object[] params = populateFetchDiscountStatement(transactionContext, 
                                                         storeCode,
                                                         dateFrom,
                                                         dateTo); 

        list = jdbctemplate.query(getFetchDiscountStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        // The last index is start + size − 1. For example, start 5 with 3 rows gives 7, and an
        // empty list gives 4.
        recordBlock = new RecordBlock(list, start, blockSize, 0, (start + list.size() - 1));
      }
      catch (PersistenceException pe) {
        throw pe;
      }
      catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  /**
   * Rows are grouped by both description columns. The first column falls back to REASON_TYPE_DESC
   * when REASON_CODE_DESC is null, and the sums count null as 0. Example: two rows with a null
   * REASON_CODE_DESC, REASON_TYPE_DESC 'X' and quantities 2 and null give one row 'X', 2. BETWEEN
   * includes both dates. The ORG_UNIT join restricts the rows to the given store code.
   */
  public String getFetchDiscountStatement() {
    String sql = "SELECT "
    + "COALESCE(REASON_CODE_DESC,REASON_TYPE_DESC)" 
    + ", "
    + "SUM( COALESCE( SALES_QTY_ACTUAL, 0 ))"
    + ", "
    + "SUM( COALESCE( GROSS_LOSS, 0 ))"
     + " FROM "
     + "DW_PROD_SALES_LOSS"    
     + ", ORG_UNIT WHERE ORG_UNIT.ORGU_CODE = DW_PROD_SALES_LOSS.ORGU_CODE AND ORG_UNIT.ORGU_CODE = ?"
     + " AND DW_PROD_SALES_LOSS.CAL_DATE  BETWEEN ? AND ? GROUP BY REASON_CODE_DESC, REASON_TYPE_DESC ORDER BY REASON_CODE_DESC";

    return sql;
  }

  /**
   * Builds the array in placeholder order. The callers have already rejected null arguments.
   */
  public Object[] populateFetchDiscountStatement(ITransactionContext transactionContext,
                                           		   String storeCode,
                                           		   String dateFrom,
                                           		   String dateTo)
  	throws SQLException, UnsupportedMethodException, PersistenceException {

    Object[] params = new Object[3];
    int index = 0;

    params[index++] = storeCode;
    params[index++] = dateFrom;
    params[index++] = dateTo;

    return params;
  }
  
  /**
   * Works like fetchDiscount but also requires lvl3Code. Its query has no GROUP BY, so the list
   * holds one row and the block's last index equals start. When no rows match, SUM returns NULL,
   * so totalValue is null.
   */
  public RecordBlock fetchDiscountByLvl3Code(ITransactionContext transactionContext,
      String storeCode,
      String dateFrom,
      String dateTo,
      String lvl3Code,
      int start,
      int blockSize)
    throws PersistenceException
  {

  if (start < 1) {
    throw new InvalidStartRecordException("start must be at least 1");
  }

  if (storeCode == null) {
    throw new IllegalArgumentException("storeCode cannot be null");
  }
  if (dateFrom == null) {
    throw new IllegalArgumentException("dateFrom cannot be null");
  }
  if (dateTo == null) {
    throw new IllegalArgumentException("dateTo cannot be null");
  }

  if (lvl3Code == null) {
		    throw new IllegalArgumentException("lvl3Code cannot be null");
		  }

   List list = new ArrayList();
   RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

  if (blockSize != 0) {

    try {

      Object[] params = populateFetchDiscountByLvl3CodeStatement(transactionContext, 
                                                       storeCode,
                                                       dateFrom,
                                                       dateTo, lvl3Code); 

      list = jdbctemplate.query(getFetchDiscountByLvl3CodeStatement(),
                                params,
                                getArgumentTypes(params),
                                createRowMapper());

      recordBlock = new RecordBlock(list, start, blockSize, 0, (start + list.size() - 1));
    }
    catch (PersistenceException pe) {
      throw pe;
    }
    catch (Exception sqle) {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
  }
  return recordBlock;
}

/**
 * The two NULL casts fill the columns that createDTO reads as description and quantity, so only
 * totalValue carries data. Rows are matched to product groups through PRGP_DEPT_CODE = LVL1_CODE
 * and then filtered on LVL3_CODE. Rows whose REASON_TYPE is '3' are left out.
 */
public String getFetchDiscountByLvl3CodeStatement() {
  String sql = "SELECT "
  + "CAST(NULL AS CHAR)" 
  + ","
  + "CAST(NULL AS CHAR)" 
  + ","
  + "SUM( COALESCE( GROSS_LOSS, 0 ))"
   + " FROM "
   + "DW_PROD_SALES_LOSS"    
    + " ,ORG_UNIT"
    + " ,DW_PRODUCT_GROUP"
    + " WHERE ORG_UNIT.ORGU_CODE = DW_PROD_SALES_LOSS.ORGU_CODE"
   + " AND ORG_UNIT.ORGU_CODE = ?"
   + " AND DW_PROD_SALES_LOSS.CAL_DATE  BETWEEN ? AND ?"
    + " AND DW_PROD_SALES_LOSS.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE"
    + " AND DW_PRODUCT_GROUP.LVL3_CODE = ?"
    + " AND REASON_TYPE <> '3' ";

  return sql;
}

/**
 * lvl3Code goes last to match the final ? placeholder, after store code and the two dates.
 */
public Object[] populateFetchDiscountByLvl3CodeStatement(ITransactionContext transactionContext,
                                         		   String storeCode,
                                         		   String dateFrom,
                                         		   String dateTo, String lvl3Code)
	throws SQLException, UnsupportedMethodException, PersistenceException {

  Object[] params = new Object[4];
  int index = 0;

  params[index++] = storeCode;
  params[index++] = dateFrom;
  params[index++] = dateTo;
  params[index++] = lvl3Code;

  return params;
}
  
}
