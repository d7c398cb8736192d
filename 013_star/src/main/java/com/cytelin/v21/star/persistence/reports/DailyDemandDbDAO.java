/*
 * Reads a daily demand report of products. Both SQL statements join each product to its org unit
 * link, its minor, major and department product groups, its supplier link for that org unit and
 * three optional sales rows: two weekly actuals and one average. createDTO maps each result row by
 * column position into a DailyDemandDTO. fetchBySkuGroupAndDate validates its arguments, puts them
 * in placeholder order through populateFetchBySkuGroupAndDateStatement, runs the filtered query
 * with a ResultMapper and wraps the rows in a RecordBlock. fetchAll hands paging to the inherited
 * fetchAllImpl and is paired with an unfiltered statement whose parameters are all null.
 * getChangeXML renders the product fields of a DTO as an XML fragment.
 */
package com.cytelin.v21.star.persistence.reports;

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
 * DbDAO for DW reports product.
 */
public class DailyDemandDbDAO extends BaseDbDAO implements IDailyDemandDAO {


  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getRequiredSchemaVersion()
   */
  public String getRequiredSchemaVersion() {
        return "3.35.0";
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.management.AbstractPersistenceManager#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
   */
  public String getChangeXML(PersistenceEntity entity) throws UnsupportedMethodException {
    // The cast throws ClassCastException for any entity that is not a DailyDemandDTO.
    DailyDemandDTO dto = (DailyDemandDTO) entity;

    StringBuffer result = new StringBuffer();

    // The fragment names the PRODUCT table and takes its action attribute from the entity. It
    // writes only the product id, SKU, name and description, each with its old value, so org unit,
    // group, supplier and sales fields never appear in it.
    result.append("  <table name='PRODUCT' action='")
          .append(entity.getAction())
          .append("'>\n");

    Object value = null;

    // Keys are appended in their string form without passing through formatXML, while the text
    // fields below go through formatXML first. Any element whose value is null is left out rather
    // than written empty.
    value = dto.getPrimaryKey();
    if (value != null) {
      result.append("    <PROD_ID>").append(value).append("</PROD_ID>\n");
    }

    value = dto.getOldPrimaryKey();
    if (value != null) {
      result.append("    <PROD_ID_OLD>").append(value).append("</PROD_ID_OLD>\n");
    }

    value = formatXML(dto.getProductSku());
    if (value != null) {
      result.append("    <PROD_SKU>").append(value).append("</PROD_SKU>\n");
    }

    value = formatXML(dto.getOldProductSku());
    if (value != null) {
      result.append("    <PROD_SKU_OLD>").append(value).append("</PROD_SKU_OLD>\n");
    }

    value = formatXML(dto.getProductName());
    if (value != null) {
      result.append("    <PROD_NAME>").append(value).append("</PROD_NAME>\n");
    }

    value = formatXML(dto.getOldProductName());
    if (value != null) {
      result.append("    <PROD_NAME_OLD>").append(value).append("</PROD_NAME_OLD>\n");
    }

    value = formatXML(dto.getProductDesc());
    if (value != null) {
      result.append("    <PROD_DESC>").append(value).append("</PROD_DESC>\n");
    }

    value = formatXML(dto.getOldProductDesc());
    if (value != null) {
      result.append("    <PROD_DESC_OLD>").append(value).append("</PROD_DESC_OLD>\n");
    }

    result.append("  </table>\n");

    return result.toString();
  }

  /**
   * Create a new ResultMapper.
   * @return ResultMapper
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    // A new mapper is built for each query. fetchBySkuGroupAndDate hands it to JdbcTemplate, which
    // calls mapRow once per result row.
    return new ResultMapper();
  }
  
  /**
   * Callback used to map a database row to a DailyDemandDTO entity.
   */
  protected static final class ResultMapper implements RowMapper {
    /**
     * @see org.springframework.jdbc.core.RowMapper#mapRow(ResultSet, int)
     */
    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
      try {
        // rowNum is not needed, because createDTO reads only the current row's columns by
        // position.
        return createDTO(rs);
      } catch (PersistenceException e) {
        // RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO
        // is rewrapped with its message. JdbcTemplate then translates it into its own data access
        // exception, which fetchBySkuGroupAndDate logs and wraps as a PersistenceException.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }
  
  /**
   * 
	 * Create a SimplePrimaryKey from a BigDecimal
	 * @param id
	 * @return the SimplePrimaryKey with the same id as the BigDecimal, or null if it is null
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		// Null is passed through so that a null id column yields a null key on the DTO rather than
		// a key wrapping null.
		if (id == null) {
			return null;
		}

		return new SimplePrimaryKey(id);
	}
  
  /**
   * Repopulate a DailyDemandDTO from a ResultSet.
   * @param rs Contains the column values
   * @return DailyDemandDTO
   * @throws SQLException If a column is not found
   * @throws PersistenceException 
   */
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
    // Columns are read by position, starting at 1 as JDBC requires, and i advances once per read.
    // The read order here must therefore match, column for column, the SELECT list of both
    // getFetchAllStatement and getFetchBySkuGroupAndDateStatement. Both lists have 47 columns:
    // prod_id is 1, the org_code CASE is 21 and the last average is 47.
    int i = 1;

    DailyDemandDTO dto = DailyDemandDTOHome.create();
         
    dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    // Each descriptive field's old value is seeded with the value just read, so a freshly loaded
    // DTO starts with matching current and old values, which getChangeXML writes side by side.
    dto.setOldPrimaryKey(dto.getPrimaryKey());

    dto.setProductSku(rs.getString(i++));
    dto.setOldProductSku(dto.getProductSku());

    dto.setProductName(rs.getString(i++));
    dto.setOldProductName(dto.getProductName());

    dto.setProductDesc(rs.getString(i++));
    dto.setOldProductDesc(dto.getProductDesc());

    // Column 5 is the org unit id from the product's org unit link, the same value the CASE in the
    // SELECT compares against its two parameters.
    dto.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    dto.setOldOrgUnitKey(dto.getOrgUnitKey());

    // getInt returns 0 for an SQL NULL, so a missing status constant becomes 0 rather than
    // failing.
    dto.setProductStatusConstant(rs.getInt(i++));
    dto.setOldProductStatusConstant(dto.getProductStatusConstant());

    dto.setProductStatusCode(rs.getString(i++));
    dto.setOldProductStatusCode(dto.getProductStatusCode());
    
    dto.setProductStatusDescription(rs.getString(i++));
    dto.setOldProductStatusDescription(dto.getProductStatusDescription());

    dto.setMinorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    dto.setOldMinorProductGroupKey(dto.getMinorProductGroupKey());

    dto.setMinorProductGroupCode(rs.getString(i++));
    dto.setOldMinorProductGroupCode(dto.getMinorProductGroupCode());

    dto.setMinorProductGroupDesc(rs.getString(i++));
    dto.setOldMinorProductGroupDesc(dto.getMinorProductGroupDesc());

    dto.setMajorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    dto.setOldMajorProductGroupKey(dto.getMajorProductGroupKey());

    dto.setMajorProductGroupCode(rs.getString(i++));
    dto.setOldMajorProductGroupCode(dto.getMajorProductGroupCode());
    
    dto.setMajorProductGroupDesc(rs.getString(i++));
    dto.setOldMajorProductGroupDesc(dto.getMajorProductGroupDesc());

    dto.setDeptProductGroupKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    dto.setOldDeptProductGroupKey(dto.getDeptProductGroupKey());
    
    dto.setDeptProductGroupCode(rs.getString(i++));
    dto.setOldDeptProductGroupCode(dto.getDeptProductGroupCode());

    dto.setDeptProductGroupDesc(rs.getString(i++));
    dto.setOldDeptProductGroupDesc(dto.getDeptProductGroupDesc());

    dto.setSupplierKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    dto.setOldSupplierKey(dto.getSupplierKey());

    dto.setSupplierCode(rs.getString(i++));
    dto.setOldSupplierCode(dto.getSupplierCode());

    dto.setSupplierName(rs.getString(i++));
    dto.setOldSupplierName(dto.getSupplierName());
    
    // org_code is 0 when the row's org unit equals the first CASE parameter, 1 when it equals the
    // second, and NULL otherwise. getInt turns NULL into 0, so only a match on the second
    // parameter sets company to true. Example: with CASE values 10 and 20, a row for org unit 20
    // gives 1 and company true, while one for org unit 30 gives NULL, read as 0, and company
    // false.
    int coCode = rs.getInt(i++);
    dto.setCompany(coCode == 1);
    dto.setOldCompany(dto.getCompany());

    // Column 22 is the supplier link's contents quantity and column 23 its unit code. purchaseQty
    // passes through the inherited minimiseScale and, like all the sales figures below, gets no
    // old-value copy.
    dto.setPurchaseQty(minimiseScale(rs.getBigDecimal(i++)));

    dto.setPurchaseUnitCode(rs.getString(i++));
    dto.setOldPurchaseUnitCode(dto.getPurchaseUnitCode());

    // Columns 24 to 31 come from the tws join, Monday to Sunday followed by the week total.
    // getBigDecimal gives null for each of them when no sales row matched that outer join.
    dto.setThisWeekMon(minimiseScale(rs.getBigDecimal(i++)));

    dto.setThisWeekTue(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setThisWeekWed(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setThisWeekThu(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setThisWeekFri(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setThisWeekSat(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setThisWeekSun(minimiseScale(rs.getBigDecimal(i++)));

    dto.setThisWeekTotal(minimiseScale(rs.getBigDecimal(i++)));
    
    // Columns 32 to 39 come from the lws join, in the same day order as the tws columns.
    dto.setLastWeekMon(minimiseScale(rs.getBigDecimal(i++)));

    dto.setLastWeekTue(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setLastWeekWed(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setLastWeekThu(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setLastWeekFri(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setLastWeekSat(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setLastWeekSun(minimiseScale(rs.getBigDecimal(i++)));

    dto.setLastWeekTotal(minimiseScale(rs.getBigDecimal(i++)));
    
    // Columns 40 to 47 come from the avg join on DW_SBO_AVG_SALES. This is the last column, so a
    // new SELECT column needs a read added here in the matching position.
    dto.setAverageMon(minimiseScale(rs.getBigDecimal(i++)));

    dto.setAverageTue(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setAverageWed(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setAverageThu(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setAverageFri(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setAverageSat(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setAverageSun(minimiseScale(rs.getBigDecimal(i++)));

    dto.setAverageTotal(minimiseScale(rs.getBigDecimal(i++)));
    
    dto.setLoaded();
    dto.setPersisted();

    return dto;
  }

  /**
   * @see com.cytelin.v21.star.persistence.reports.IDailyDemandDAO#fetchAll(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, int, int)
   */
  public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
    // The fetch-all SQL and its parameters are exposed below by getFetchAllStatement and
    // populateFetchAllStatement, while start and blockSize go to the inherited fetchAllImpl.
    return fetchAllImpl(transactionContext, start, blockSize);
  }
  
  /**
   * Return the SQL fetch statement.
   * @return String
   */
  public String getFetchAllStatement() {
    // With no WHERE clause, this returns every product joined to an org unit, three group levels,
    // a supplier link for that same org unit, a unit of measure and two validation codes. An inner
    // join with no match drops the product, and that includes the supplyType join, which selects
    // no column. DISTINCT collapses duplicate joined rows.
    String statement = 
          "SELECT DISTINCT prod.prod_id, " +
          "prod.prod_sku, " +
          "prod.prod_name, " +
          "prod.prod_desc, " +
          "prou.orgu_id, " +
          "productStatus.valc_const, " +
          "productStatus.valc_code, " +
          "productStatus.valc_desc, " +
          "prgp_minor.prgp_id, " +
          "prgp_minor.prgp_code, " +
          "prgp_minor.prgp_desc, " +
          "prgp_major.prgp_id, " +
          "prgp_major.prgp_code, " +
          "prgp_major.prgp_desc, " +
          "prgp_dept.prgp_id, " +
          "prgp_dept.prgp_code, " +
          "prgp_dept.prgp_desc, " +
          "supp.supp_id, " +
          "supp.supp_code, " +
          "supp.supp_name, " +
          "(CASE prou.orgu_id "+
          "    WHEN ? THEN 0 "+
          "    WHEN ? THEN 1 "+
          " END) AS org_code, " +
          "spl.SOPL_CONTENTS, " +
          "unom_p.unom_code, " +
          "tws.TOT_MON_QTY, " +
          "tws.TOT_TUE_QTY, " +
          "tws.TOT_WED_QTY, " +
          "tws.TOT_THUR_QTY, " +
          "tws.TOT_FRI_QTY, " +
          "tws.TOT_SAT_QTY, " +
          "tws.TOT_SUN_QTY, " +
          "tws.TOT_WEEK_QTY, " +
          "lws.TOT_MON_QTY, " +
          "lws.TOT_TUE_QTY, " +
          "lws.TOT_WED_QTY, " +
          "lws.TOT_THUR_QTY, " +
          "lws.TOT_FRI_QTY, " +
          "lws.TOT_SAT_QTY, " +
          "lws.TOT_SUN_QTY, " +
          "lws.TOT_WEEK_QTY, " +
          "avg.AVG_MON_QTY, " +
          "avg.AVG_TUE_QTY, " +
          "avg.AVG_WED_QTY, " +
          "avg.AVG_THUR_QTY, " +
          "avg.AVG_FRI_QTY, " +
          "avg.AVG_SAT_QTY, " +
          "avg.AVG_SUN_QTY, " +
          "avg.AVG_WEEK_QTY " +
         "FROM PRODUCT prod " +
         "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
         "INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID " + 
         "INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id " +
         "INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id " +
         "INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id " +
         "INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id " +
         "INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID " +
         "INNER JOIN UNIT_OF_MEASURE unom_p ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS " +
         "INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID AND sol.ORGU_ID = prou.ORGU_ID " +
         "INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY " +
         "INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID " +
         "INNER JOIN VALIDATION_CODE productStatus ON productStatus.VALC_ID = prou.VALC_ID_STATUS " +
         "LEFT OUTER JOIN DW_SBO_ACT_SALES tws on (tws.COMPANY_CODE = ? and tws.ORGU_CODE = ? AND tws.WEEK_NO = ? AND tws.PROD_SKU = prod.PROD_SKU) " + 
         "LEFT OUTER JOIN DW_SBO_ACT_SALES lws on (lws.COMPANY_CODE = ? and lws.ORGU_CODE = ? AND lws.WEEK_NO = ? AND lws.PROD_SKU = prod.PROD_SKU) " + 
         "LEFT OUTER JOIN DW_SBO_AVG_SALES avg on (avg.COMPANY_CODE = ? and avg.ORGU_CODE = ? AND avg.WEEK_NO = ? AND avg.PROD_SKU = prod.PROD_SKU) " +
       " ORDER BY prod.PROD_SKU ASC";
    // The statement has 11 placeholders, two in the CASE and three in each sales join, matching
    // the array length in populateFetchAllStatement.
    return statement;
  }

  /**
   * Populate the parameters for the fetch-all statement.
   * @return eleven nulls
   */
  public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException,
      UnsupportedMethodException, PersistenceException {
    // Null for the 2 CASE and 9 sales join placeholders: there is no store or week, so org_code and the sales are null.
    Object[] params = new Object[11];
    // Keep the array length equal to the placeholder count in getFetchAllStatement whenever either
    // one changes.
    return params;
  }

  /**
   * @see com.cytelin.v21.star.persistence.reports.IDailyDemandDAO#fetchBySkuGroupAndDate(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, PrimaryKey, PrimaryKey, PrimaryKey, PrimaryKey, String, String, int, int, String, String, int, int, String, String, int, int, String, String, int, int, int, String, String, String, String, String, String, String, String, String, int, int)
   */
  public RecordBlock fetchBySkuGroupAndDate(
      ITransactionContext transactionContext,
      PrimaryKey storeKey1,
      PrimaryKey companyKey1,
      PrimaryKey storeKey2,
      PrimaryKey companyKey2,
      String minorGroupFrom, 
      String minorGroupTo, 
      int minorGroupSearch,
      int minorGroupAll,
      String majorGroupFrom, 
      String majorGroupTo, 
      int majorGroupSearch,
      int majorGroupAll,
      String deptGroupFrom,
      String deptGroupTo,
      int deptGroupSearch,
      int deptGroupAll,
      String skuFrom, 
      String skuTo,
      int skuAll,
      int preferedSupplier,
      int anySupplier,
      String companyCode1,
      String storeCode1,
      String weekNumber1,
      String companyCode2,
      String storeCode2,
      String weekNumber2,
      String companyCode3,
      String storeCode3,
      String weekNumber3,
      int start, 
      int blockSize) throws PersistenceException {

    // start is 1-based. The int flags are not checked here, because their meaning comes from the
    // 1=? tests in the SQL.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }

    // The null checks throw IllegalArgumentException, which is unchecked and is raised outside the
    // try block, so it reaches the caller unwrapped. A key of a PrimaryKey type other than
    // SimplePrimaryKey passes these checks but fails with ClassCastException in the populate step,
    // inside the try.
    if (storeKey1 == null) {
      throw new IllegalArgumentException("storeKey1 cannot be null");
    }
    
    if (companyKey1 == null) {
        throw new IllegalArgumentException("companyKey1 cannot be null");
    }

    if (storeKey2 == null) {
      throw new IllegalArgumentException("storeKey2 cannot be null");
    }
    
    if (companyKey2 == null) {
        throw new IllegalArgumentException("companyKey2 cannot be null");
    }

    if (minorGroupFrom == null) {
      throw new IllegalArgumentException("minorGroupFrom cannot be null");
    }
      
    if (minorGroupTo == null) {
      throw new IllegalArgumentException("minorGroupTo cannot be null");
    }

    if (majorGroupFrom == null) {
      throw new IllegalArgumentException("majorGroupFrom cannot be null");
    }
      
    if (majorGroupTo == null) {
      throw new IllegalArgumentException("majorGroupTo cannot be null");
    }
    
    if (deptGroupFrom == null) {
        throw new IllegalArgumentException("deptGroupFrom cannot be null");
    }

    if (deptGroupTo == null) {
        throw new IllegalArgumentException("deptGroupTo cannot be null");
    }

    if (skuFrom == null) {
      throw new IllegalArgumentException("skuFrom cannot be null");
    }
      
    if (skuTo == null) {
      throw new IllegalArgumentException("skuTo cannot be null");
    }
    
    // Each company, store and week triple feeds one of the three sales outer joins, so all nine
    // strings must be present.
    if (companyCode1 == null) {
        throw new IllegalArgumentException("companyCode1 cannot be null");
    }
    
    if (storeCode1 == null) {
        throw new IllegalArgumentException("storeCode1 cannot be null");
    }
    
    if (weekNumber1 == null) {
        throw new IllegalArgumentException("weekNumber1 cannot be null");
    }
    
    if (companyCode2 == null) {
        throw new IllegalArgumentException("companyCode2 cannot be null");
    }
    
    if (storeCode2 == null) {
        throw new IllegalArgumentException("storeCode2 cannot be null");
    }
    
    if (weekNumber2 == null) {
        throw new IllegalArgumentException("weekNumber2 cannot be null");
    }
    
    if (companyCode3 == null) {
        throw new IllegalArgumentException("companyCode3 cannot be null");
    }
    
    if (storeCode3 == null) {
        throw new IllegalArgumentException("storeCode3 cannot be null");
    }
    
    if (weekNumber3 == null) {
        throw new IllegalArgumentException("weekNumber3 cannot be null");
    }
    
    // A blockSize of 0 skips the query and returns the shared empty block. Any other value,
    // negative included, runs the query.
    List result = new ArrayList();
    RecordBlock block = RecordBlock.EMPTY_BLOCK;
    
    if (blockSize != 0) {
      try {
        Object[] params = populateFetchBySkuGroupAndDateStatement(transactionContext, 
                                                                  storeKey1, 
                                                                  companyKey1, 
                                                                  storeKey2,
                                                                  companyKey2,
                                                                  minorGroupFrom, 
                                                                  minorGroupTo,
                                                                  minorGroupSearch,
                                                                  minorGroupAll, 
                                                                  majorGroupFrom, 
                                                                  majorGroupTo,
                                                                  majorGroupSearch,
                                                                  majorGroupAll,
                                                                  deptGroupFrom,
                                                                  deptGroupTo,
                                                                  deptGroupSearch,
                                                                  deptGroupAll,
                                                                  skuFrom, 
                                                                  skuTo,
                                                                  skuAll,
                                                                  preferedSupplier,
                                                                  anySupplier, 
                                                                  companyCode1,
                                                                  storeCode1,
                                                                  weekNumber1,
                                                                  companyCode2,
                                                                  storeCode2,
                                                                  weekNumber2,
                                                                  companyCode3,
                                                                  storeCode3,
                                                                  weekNumber3
                                                                  );
        // The query is not limited by start or blockSize: every matching row is fetched and mapped
        // through ResultMapper into the list.
        result = jdbctemplate.query(getFetchBySkuGroupAndDateStatement(), params, getArgumentTypes(params), createRowMapper());
        // The block is built with 0 records before and a last record number of start plus the row
        // count minus 1. For example, start 11 with 25 rows gives 35, and start 1 with no rows
        // gives 0.
        block = new RecordBlock(result, start, blockSize, 0 /*records before*/, start + result.size()-1);
      } catch (PersistenceException pe) {
        // PersistenceException is rethrown unchanged, so the catch below does not log and wrap it
        // a second time.
        throw pe;
      } catch (Exception sqle) {
        // Any other failure, such as JdbcTemplate's data access exception or a ClassCastException
        // from a key, is logged and wrapped so that callers only see PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return block;
  }

  /**
   * Return the SQL fetch-by-sku statement.
   * @return String
   */
  public String getFetchBySkuGroupAndDateStatement() {
    // The SELECT list and joins are the same as in getFetchAllStatement, so createDTO reads both
    // alike; only the WHERE clause and the ORDER BY differ. Its 30 placeholders are, in order: 2
    // CASE values, 3 per sales join, 2 org unit ids, 4 per group level, 3 for the SKU range and 2
    // for the supplier. Only rows whose org unit matches one of the two WHERE ids are kept.
    String statement = 
          "SELECT DISTINCT prod.prod_id, " +
          "prod.prod_sku, " +
          "prod.prod_name, " +
          "prod.prod_desc, " +
          "prou.orgu_id, " +
          "productStatus.valc_const, " +
          "productStatus.valc_code, " +
          "productStatus.valc_desc, " +
          "prgp_minor.prgp_id, " +
          "prgp_minor.prgp_code, " +
          "prgp_minor.prgp_desc, " +
          "prgp_major.prgp_id, " +
          "prgp_major.prgp_code, " +
          "prgp_major.prgp_desc, " +
          "prgp_dept.prgp_id, " +
          "prgp_dept.prgp_code, " +
          "prgp_dept.prgp_desc, " +
          "supp.supp_id, " +
          "supp.supp_code, " +
          "supp.supp_name, " +
          "(CASE prou.orgu_id "+
          "    WHEN ? THEN 0 "+
          "    WHEN ? THEN 1 "+
          " END) AS org_code, " +
          "spl.SOPL_CONTENTS, " +
          "unom_p.unom_code, " +
          "tws.TOT_MON_QTY, " +
          "tws.TOT_TUE_QTY, " +
          "tws.TOT_WED_QTY, " +
          "tws.TOT_THUR_QTY, " +
          "tws.TOT_FRI_QTY, " +
          "tws.TOT_SAT_QTY, " +
          "tws.TOT_SUN_QTY, " +
          "tws.TOT_WEEK_QTY, " +
          "lws.TOT_MON_QTY, " +
          "lws.TOT_TUE_QTY, " +
          "lws.TOT_WED_QTY, " +
          "lws.TOT_THUR_QTY, " +
          "lws.TOT_FRI_QTY, " +
          "lws.TOT_SAT_QTY, " +
          "lws.TOT_SUN_QTY, " +
          "lws.TOT_WEEK_QTY, " +
          "avg.AVG_MON_QTY, " +
          "avg.AVG_TUE_QTY, " +
          "avg.AVG_WED_QTY, " +
          "avg.AVG_THUR_QTY, " +
          "avg.AVG_FRI_QTY, " +
          "avg.AVG_SAT_QTY, " +
          "avg.AVG_SUN_QTY, " +
          "avg.AVG_WEEK_QTY " +
         "FROM PRODUCT prod " +
         "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
         "INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID " + 
         "INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id " +
         "INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id " +
         "INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id " +
         "INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id " +
         "INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID " +
         "INNER JOIN UNIT_OF_MEASURE unom_p ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS " +
         "INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID AND sol.ORGU_ID = prou.ORGU_ID " +
         "INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY " +
         "INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID " +
         "INNER JOIN VALIDATION_CODE productStatus ON productStatus.VALC_ID = prou.VALC_ID_STATUS " +
         "LEFT OUTER JOIN DW_SBO_ACT_SALES tws on (tws.COMPANY_CODE = ? and tws.ORGU_CODE = ? AND tws.WEEK_NO = ? AND tws.PROD_SKU = prod.PROD_SKU) " + 
         "LEFT OUTER JOIN DW_SBO_ACT_SALES lws on (lws.COMPANY_CODE = ? and lws.ORGU_CODE = ? AND lws.WEEK_NO = ? AND lws.PROD_SKU = prod.PROD_SKU) " + 
         "LEFT OUTER JOIN DW_SBO_AVG_SALES avg on (avg.COMPANY_CODE = ? and avg.ORGU_CODE = ? AND avg.WEEK_NO = ? AND avg.PROD_SKU = prod.PROD_SKU) " +
       "WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?) AND " +
              "(((prgp_minor.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)  " +
              " OR ((prgp_major.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)  " +
              " OR ((prgp_dept.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)) AND " +
              "((prod.prod_sku BETWEEN ? AND ?) OR 1=?) AND " +
              "(spl.sopl_prefer_buy = ? OR 1=?) AND " +
              "(tws.WEEK_NO is not null or lws.WEEK_NO is not null or avg.WEEK_NO is not null) " +
       "ORDER BY prod.prod_sku, org_code, supp.supp_code ";
    // Each group level passes when its code lies within the inclusive bounds and its search flag
    // is 1, or when its all flag is 1. The three levels are ORed, so minorGroupAll 1 admits every
    // group, while every search and all flag at 0 admits none. A row also needs at least one of
    // the three sales rows present. Sorting is by SKU, then org_code, then supplier code.
    return statement;
  }
  
  /**
   * Populate the parameters for the fetch-by-sku-amd-group statement.
   */
  public Object[] populateFetchBySkuGroupAndDateStatement(
      ITransactionContext transactionContext,
      PrimaryKey storeKey1,
      PrimaryKey companyKey1,
      PrimaryKey storeKey2,
      PrimaryKey companyKey2,
      String minorGroupFrom, 
      String minorGroupTo, 
      int minorGroupSearch,
      int minorGroupAll,
      String majorGroupFrom, 
      String majorGroupTo, 
      int majorGroupSearch,
      int majorGroupAll,
      String deptGroupFrom,
      String deptGroupTo,
      int deptGroupSearch,
      int deptGroupAll,
      String skuFrom, 
      String skuTo,
      int skuAll,
      int preferedSupplier,
      int anySupplier,
      String companyCode1,
      String storeCode1,
      String weekNumber1,
      String companyCode2,
      String storeCode2,
      String weekNumber2,
      String companyCode3,
      String storeCode3,
      String weekNumber3
      ) throws SQLException, UnsupportedMethodException, PersistenceException {
    
    // Values go in SQL placeholder order, not argument order: storeKey1 and companyKey1 fill the
    // CASE, the three company, store and week triples fill the sales joins, and only then do
    // storeKey2 and companyKey2 fill the org unit filter. Reordering either the SQL or this array
    // alone shifts every later binding.
    Object[] params = new Object[30];
    int i = 0;
    // Keys are unwrapped to their ids by a cast to SimplePrimaryKey. A null key becomes a null
    // parameter, so its CASE or org unit test never matches.
    params[i++] = (storeKey1 == null ? null : ((SimplePrimaryKey) storeKey1).getId());
    params[i++] = (companyKey1 == null ? null : ((SimplePrimaryKey) companyKey1).getId());
    // Triple 1 feeds tws and so the DTO's this-week fields, triple 2 feeds lws and the last-week
    // fields, and triple 3 feeds avg and the average fields.
    params[i++] = companyCode1;
    params[i++] = storeCode1;
    params[i++] = weekNumber1;
    params[i++] = companyCode2;
    params[i++] = storeCode2;
    params[i++] = weekNumber2;
    params[i++] = companyCode3;
    params[i++] = storeCode3;
    params[i++] = weekNumber3;
    params[i++] = (storeKey2 == null ? null : ((SimplePrimaryKey) storeKey2).getId());
    params[i++] = (companyKey2 == null ? null : ((SimplePrimaryKey) companyKey2).getId());
    params[i++] = minorGroupFrom;
    params[i++] = minorGroupTo;
    // The flags are boxed as Integer and compared in SQL against the literal 1, so 1 turns a test
    // on and any other value, 0 included, turns it off.
    params[i++] = new Integer(minorGroupSearch);
    params[i++] = new Integer(minorGroupAll);
    params[i++] = majorGroupFrom;
    params[i++] = majorGroupTo;
    params[i++] = new Integer(majorGroupSearch);
    params[i++] = new Integer(majorGroupAll);
    params[i++] = deptGroupFrom;
    params[i++] = deptGroupTo;
    params[i++] = new Integer(deptGroupSearch);
    params[i++] = new Integer(deptGroupAll);
    params[i++] = skuFrom;
    params[i++] = skuTo;
    params[i++] = new Integer(skuAll);
    // preferedSupplier is compared with spl.sopl_prefer_buy, and an anySupplier of 1 makes that
    // supplier test always pass.
    params[i++] = new Integer(preferedSupplier);
    params[i++] = new Integer(anySupplier);
    // At this point i is 30 and every slot of the array is filled.
    return params;
  }

}
