package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
 * Database DAO implementation for Retail Price Change
 *  
 */
public class RetailPriceChangeDbDAO extends BaseDbDAO implements IRetailPriceChangeDAO {

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.DAO#getRequiredSchemaVersion()
     */
    
     public String getRequiredSchemaVersion() {
      // Fixed schema version string that this DAO reports as its requirement.
      return "3.35.0";
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Throws ClassCastException if the entity is not a RetailPriceChangeDTO.
        RetailPriceChangeDTO retailPriceChangeDTO = (RetailPriceChangeDTO) dto;

        StringBuffer buffer = new StringBuffer();

        // Only the product id, SKU and name go into the change XML, under table PRODUCT. The
        // group, price, tax and pack fields never appear.
        buffer.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

        // primary key
        o = retailPriceChangeDTO.getPrimaryKey();
        // Each element is left out entirely when its value is null. The keys are appended through
        // their string form rather than formatXML.
        if (null != o) {
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }

        o = retailPriceChangeDTO.getOldPrimaryKey();
        if (null != o) {
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }

        // Text values pass through formatXML first, and the element is skipped if that returns
        // null.
        o = formatXML(retailPriceChangeDTO.getProductSku());
        if (o != null) {
            buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
        }

        o = formatXML(retailPriceChangeDTO.getOldProductSku());
        if (o != null) {
            buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");
        }

        o = formatXML(retailPriceChangeDTO.getProductName());
        if (o != null) {
            buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
        }

        o = formatXML(retailPriceChangeDTO.getOldProductName());
        if (o != null) {
            buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
        }

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // Gives a new stateless mapper for each query.
        return new ResultMapper();
    }

    /**
     * Mapper turns each result row into a populated DTO.
     */
    protected static final class ResultMapper implements RowMapper {
        /* (non-Javadoc)
         * @see org.springframework.jdbc.core.RowMapper#mapRow(ResultSet, int)
         */
        public Object mapRow(final ResultSet resultSet, final int rowNum) throws SQLException {
            try {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException is
                // rethrown as one, carrying its message.
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * DRYs up creating of primary key 
     * 
     * @param primaryKey Value taken from DB
     * @return PrimaryKey New primary key object, or null if the value is null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal primaryKey) {
        // A NULL column gives a null key rather than a key wrapping null.
        if (primaryKey == null) {
            return null;
        }
        return new SimplePrimaryKey(primaryKey);
    }

    /**
     * Creates and populates a DTO from a ResultSet row.
     * 
     * @param rs The ResultSet
     * @return PersistenceEntity The populated DTO
     * @throws SQLException
     * @throws PersistenceException
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Column positions follow the SELECT list of getFetchProductsStatement exactly, 1 to 28.
        // Adding, removing or reordering a column there shifts every later read here.
        int index = 1;

        RetailPriceChangeDTO retailPriceChangeDTO = RetailPriceChangeDTOHome.create();

        // DTO fields
        retailPriceChangeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is set equal to the value just loaded, so a freshly read DTO shows no
        // difference between current and old.
        retailPriceChangeDTO.setOldPrimaryKey(retailPriceChangeDTO.getPrimaryKey());

        retailPriceChangeDTO.setProductSku(rs.getString(index++));
        retailPriceChangeDTO.setOldProductSku(retailPriceChangeDTO.getProductSku());

        retailPriceChangeDTO.setProductName(rs.getString(index++));
        retailPriceChangeDTO.setOldProductName(retailPriceChangeDTO.getProductName());

        retailPriceChangeDTO.setMinorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        retailPriceChangeDTO.setOldMinorProductGroupKey(retailPriceChangeDTO.getMinorProductGroupKey());

        retailPriceChangeDTO.setMinorProductGroupCode(rs.getString(index++));
        retailPriceChangeDTO.setOldMinorProductGroupCode(retailPriceChangeDTO.getMinorProductGroupCode());

        retailPriceChangeDTO.setMinorProductGroupDesc(rs.getString(index++));
        retailPriceChangeDTO.setOldMinorProductGroupDesc(retailPriceChangeDTO.getMinorProductGroupDesc());

        retailPriceChangeDTO.setMajorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        retailPriceChangeDTO.setOldMajorProductGroupKey(retailPriceChangeDTO.getMajorProductGroupKey());

        retailPriceChangeDTO.setMajorProductGroupCode(rs.getString(index++));
        retailPriceChangeDTO.setOldMajorProductGroupCode(retailPriceChangeDTO.getMajorProductGroupCode());

        retailPriceChangeDTO.setMajorProductGroupDesc(rs.getString(index++));
        retailPriceChangeDTO.setOldMajorProductGroupDesc(retailPriceChangeDTO.getMajorProductGroupDesc());

        retailPriceChangeDTO.setDeptProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        retailPriceChangeDTO.setOldDeptProductGroupKey(retailPriceChangeDTO.getDeptProductGroupKey());

        retailPriceChangeDTO.setDeptProductGroupCode(rs.getString(index++));
        retailPriceChangeDTO.setOldDeptProductGroupCode(retailPriceChangeDTO.getDeptProductGroupCode());

        retailPriceChangeDTO.setDeptProductGroupDesc(rs.getString(index++));
        retailPriceChangeDTO.setOldDeptProductGroupDesc(retailPriceChangeDTO.getDeptProductGroupDesc());

        // The timestamp column is read as a string and converted by PersistenceDates.date.
        retailPriceChangeDTO.setAmendedDate(PersistenceDates.date(rs.getString(index++)));
        retailPriceChangeDTO.setOldAmendedDate(retailPriceChangeDTO.getAmendedDate());

        retailPriceChangeDTO.setLogonName(rs.getString(index++));
        retailPriceChangeDTO.setOldLogonName(retailPriceChangeDTO.getLogonName());

        // UnitPriceOld and UnitPriceNew are the before and after prices from the history row. They
        // are not loaded-value snapshots, and these numeric fields get no old copy.
        retailPriceChangeDTO.setUnitPriceOld(minimiseScale(rs.getBigDecimal(index++)));
       
        retailPriceChangeDTO.setUnitPriceNew(minimiseScale(rs.getBigDecimal(index++)));
       
        retailPriceChangeDTO.setTaxRate(minimiseScale(rs.getBigDecimal(index++)));
       
        retailPriceChangeDTO.setCaseQuantity(minimiseScale(rs.getBigDecimal(index++)));
        
        retailPriceChangeDTO.setCaseCost(minimiseScale(rs.getBigDecimal(index++)));
        
        retailPriceChangeDTO.setUnitCost(minimiseScale(rs.getBigDecimal(index++)));
        
        // tax_included is read as text here, although the SQL tests it against 0.
        retailPriceChangeDTO.setTaxIncluded(rs.getString(index++));
        retailPriceChangeDTO.setOldTaxIncluded(retailPriceChangeDTO.getTaxIncluded());
        
        retailPriceChangeDTO.setPackQty(rs.getString(index++));
        retailPriceChangeDTO.setOldPackQty(retailPriceChangeDTO.getPackQty());
        
        retailPriceChangeDTO.setPackUnom(rs.getString(index++));
        retailPriceChangeDTO.setOldPackUnom(retailPriceChangeDTO.getPackUnom());
        
        retailPriceChangeDTO.setPackUnomCode(rs.getString(index++));
        retailPriceChangeDTO.setOldPackUnomCode(retailPriceChangeDTO.getPackUnomCode());
        
        retailPriceChangeDTO.setUnitCostExTax(minimiseScale(rs.getBigDecimal(index++)));
        
        retailPriceChangeDTO.setOldUnitRetailExTax(minimiseScale(rs.getBigDecimal(index++)));
        
        retailPriceChangeDTO.setNewUnitRetailExTax(minimiseScale(rs.getBigDecimal(index++)));
        
        retailPriceChangeDTO.setPuosID(simplePrimaryKey(rs.getBigDecimal(index++)));
        retailPriceChangeDTO.setOldPuosID(retailPriceChangeDTO.getPuosID());
   

        // Status of the DTO
        retailPriceChangeDTO.setLoaded();
        retailPriceChangeDTO.setPersisted();

        return retailPriceChangeDTO;
    }

    /**
     * Finds the products available to the store using the various search criterias.
     * 
     * @param transactionContext the current Db transaction, or null if there isn't one
     * @param storeId the store id of the selected store.
     * @param storeOrgUnitId the store org unit id of the selected store.
     * @param dateFromTime date/time from
     * @param dateToTime date/time to
     * @param minorGroupCodeFrom minor group code from
     * @param minorGroupCodeTo minor group code to
     * @param minorGroupSense 1 to match products in the minor group range, 0 to ignore that range
     * @param majorGroupCodeFrom major group code from
     * @param majorGroupCodeTo major group code to
     * @param majorGroupSense 1 to match products in the major group range, 0 to ignore that range
     * @param deptGroupCodeFrom department group code from
     * @param deptGroupCodeTo department group code to
     * @param deptGroupSense 1 to match products in the department group range, 0 to ignore that range
     * @param productFrom product sku from
     * @param productTo product sku to
     * @param start first record
     * @param blockSize max number of records to be returned, or zero for an empty block
     * @return RecordBlock containing the record block of DTOs
     * @throws InvalidStartRecordException thrown if the start argument is less than 1 
     */
    public RecordBlock fetchProducts(ITransactionContext transactionContext, PrimaryKey storeId, PrimaryKey storeOrgUnitId, String dateFromTime, String dateToTime, String minorGroupCodeFrom, String minorGroupCodeTo, int minorGroupSense, String majorGroupCodeFrom, String majorGroupCodeTo, int majorGroupSense, String deptGroupCodeFrom, String deptGroupCodeTo, int deptGroupSense, String productFrom, String productTo, int start, int blockSize) throws PersistenceException {
        // start is checked first, so a bad start fails even when blockSize is 0.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // Every bound must be non-null. The sense flags are ints and cannot be null.
        if (storeId == null) {
            throw new IllegalArgumentException("storeKey cannot be null");
        }
        if (storeOrgUnitId == null) {
            throw new IllegalArgumentException("storeKey2 cannot be null");
        }  
        if (dateFromTime == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateToTime == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        } 
        if (minorGroupCodeFrom == null) {
            throw new IllegalArgumentException("minorGroupFrom cannot be null");
        }
        if (minorGroupCodeTo == null) {
            throw new IllegalArgumentException("minorGroupTo cannot be null");
        }  
        if (majorGroupCodeFrom == null) {
            throw new IllegalArgumentException("majorGroupFrom cannot be null");
        }
        if (majorGroupCodeTo == null) {
            throw new IllegalArgumentException("majorGroupTo cannot be null");
        } 
        if (deptGroupCodeFrom == null) {
            throw new IllegalArgumentException("deptGroupFrom cannot be null");
        }
        if (deptGroupCodeTo == null) {
            throw new IllegalArgumentException("deptGroupTo cannot be null");
        }
        if (productFrom == null) {
            throw new IllegalArgumentException("productFrom cannot be null");
        }
        if (productTo == null) {
            throw new IllegalArgumentException("productTo cannot be null");
        }

        List listOfProducts = new ArrayList();
        // When blockSize is 0 no query runs and this empty block is returned.
        RecordBlock resultBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                // Execute the statement
                Object[] querySpec = populateFetchProductsStatement(transactionContext, storeId, storeOrgUnitId, dateFromTime, dateToTime, minorGroupCodeFrom, minorGroupCodeTo, minorGroupSense, majorGroupCodeFrom, majorGroupCodeTo, majorGroupSense, deptGroupCodeFrom, deptGroupCodeTo, deptGroupSense, productFrom, productTo);
                // start and blockSize do not limit the query. Every matching row is fetched and
                // handed whole to the block.
                listOfProducts = jdbctemplate.query(getFetchProductsStatement(), // Statement SQL
                        querySpec, // Argument specification
                        getArgumentTypes(querySpec), // Parameter types array
                        createRowMapper() // Row mapper object
                        );

                // Construct the block
                resultBlock = new RecordBlock(
                        listOfProducts, // Record set
                        start, // Start
                        blockSize, // Size
                        0, // Total
                        start + listOfProducts.size() - 1 // End
                );
            }
            catch (PersistenceException pe) {
                // Allow any PersistenceExceptions to continue propagating
                throw pe;
            }
            catch (Exception sqle) {
                // Any other exceptions are logged and wrapped
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return resultBlock;
    }
    /**
     * Gets the SQL statement used to return the retail price changes of products
     * using the chosen criteria.
     * 
     * @return String containing the complete SQL statement
     */
    public String getFetchProductsStatement() {
        // The 18 placeholders bind in the order built by populateFetchProductsStatement. The first
        // is the history ORGU_ID. The second looks up a GEOR_ID that must fall in the tax rule's
        // range, and that subquery must return at most one row or the statement fails. Date
        // BETWEEN is inclusive on both ends. Each group range counts only when its sense is 1, and
        // if all three senses are 0 nothing matches. Unit cost treats zero case contents as 1:
        // price 12 with contents 6 gives 2, with contents 0 gives 12. Ex-tax values multiply by
        // 100 / (100 + rate): 12 at rate 20 gives 10. Cost ex-tax removes tax only when
        // sopp_tax_included is not 0. The supplier joins are outer joins, so a product with no
        // preferred-buy link is kept with null cost columns. The price row kept is the one with
        // the latest effective date at or before the history time, or one with no effective date.
        // DISTINCT drops repeats produced by the joins.
        String sqlStatement =
            "SELECT DISTINCT prod.prod_id, prod.prod_sku, prod.prod_name, " +
                   "prgp_minor.prgp_id, prgp_minor.prgp_code, prgp_minor.prgp_desc, " +
                   "prgp_major.prgp_id, prgp_major.prgp_code, prgp_major.prgp_desc, " +
                   "prgp_dept.prgp_id, prgp_dept.prgp_code, prgp_dept.prgp_desc, " +
                   "prhs.prhs_date_time, prhs.AUSR_LOGON_NAME, " +
                   "prhs.prhs_old_unit_prce, prhs.prhs_new_unit_prce, " +
                   "txlv.txlv_rate, " + 
                   "sopl.sopl_contents as case_size, sopp.sopp_price as cost_price, " +
                   "(sopp.sopp_price / CASE WHEN sopl.sopl_contents=0 THEN 1 ELSE sopl.sopl_contents END) as unit_cost, " +
                   "sopp.sopp_tax_included as tax_included, " +
                   "prdm.prdm_quantity as pack_qty, COALESCE(prdm.prdm_weight, prdm.prdm_volume, prdm.prdm_length) as pack_unom," +
                    "(SELECT unom_code FROM UNIT_OF_MEASURE "
                    +  "WHERE unom_id = COALESCE(prdm.unom_id_weight, prdm.unom_id_volume, prdm.unom_id_length,prdm.unom_id_unit)) pack_unom_code " +
                    
                   ",( (sopp.sopp_price / CASE WHEN sopl.sopl_contents=0 THEN 1 ELSE sopl.sopl_contents END) "+
                   "*(100 / (100 + CASE WHEN sopp.sopp_tax_included = 0 THEN 0 ELSE txlv.txlv_rate END ))) as cost_price_ex,"+
                   "(prhs.prhs_old_unit_prce * (100 / (100 + txlv.txlv_rate ))) as old_unit_price_ex,"+
                   "(prhs.prhs_new_unit_prce * (100 / (100 + txlv.txlv_rate ))) as new_unit_price_ex "+
                   ",puos.puos_id " +
            "FROM PRODUCT_HISTORY prhs INNER JOIN PRODUCT prod ON prod.PROD_SKU = prhs.PRHS_PROD_SKU " +
            "INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID  " +
            "INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id " +
            "INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id " +
            "INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id " +
            "INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id " +
            "INNER JOIN PROD_ORGU_LINK prou ON prou.prod_id = prod.prod_id " +
            "INNER JOIN PROU_TXGP_LINK prtx ON prou.prou_id = prtx.prou_id " +
            "INNER JOIN TXGP_TXRL_LINK tgtrl ON tgtrl.txgp_id = prtx.txgp_id " +
            "INNER JOIN TAX_LEG_VARIANCE txlv ON txlv.txrl_id = tgtrl.txrl_id " +
            
            "INNER JOIN TAX_RULE txr ON txr.txrl_id = txlv.txrl_id " +
            "INNER JOIN TAX_RULE_NAME txrn ON txr.txrn_id = txrn.txrn_id " +
            "INNER JOIN VALIDATION_CODE valc ON valc.valc_id = txrn.valc_id_type " +

            "LEFT OUTER JOIN SOL_PROD_LINK sopl ON prod.PROD_ID = sopl.prod_id                          " +
                         "AND sopl.sopl_prefer_buy=1 " +
            "LEFT OUTER JOIN SUPP_ORGU_LINK sol ON sopl.sol_id = sol.sol_id " +
            "LEFT OUTER JOIN SUPPLIER supp ON sol.supp_id = supp.supp_id  " +
            "LEFT OUTER JOIN SOL_PROD_PRICE sopp ON sopp.sopl_id = sopl.sopl_id  " +
            "INNER JOIN PRODUCT_METRIC prdm ON prdm.prod_id = prod.prod_id  " +


            "INNER JOIN PROD_UNIT_OF_SALE puos ON prod.prod_id = puos.prod_id  " +

            "WHERE prhs.ORGU_ID = ? AND (select groul.GEOR_ID from GR_ORGU_LINK groul WHERE groul.ORGU_ID = ?)" +
            " BETWEEN txr.GEOR_ID_FROM AND txr.GEOR_ID_TO " +
            "AND (prhs.PRHS_DATE_TIME between ? AND ?) " +
            " AND ( " +
              "(prgp_minor.prgp_code BETWEEN ? AND ? AND 1=?) " +
              "   OR " + 
              " (prgp_major.prgp_code BETWEEN ? AND ? AND 1=?) " +
              "   OR " +
              " (prgp_dept.prgp_code BETWEEN ?  AND ? AND 1=?) ) " +
             "AND prod.prod_sku BETWEEN ? AND ? " +
             "and prhs.prhs_action_const = ? " +
             "and prhs.prhs_old_unit_prce is not null and prhs.prhs_new_unit_prce is not null " +

             "and ((sopp.sopp_eff_from_date is null)  OR (sopp.sopp_eff_from_date = (SELECT MAX(z.sopp_eff_from_date)  " +
             "\tFROM sol_prod_price z " +
             "\tWHERE z.sopl_id = sopl.sopl_id " +
             "\tAND z.sopp_eff_from_date <= prhs.PRHS_DATE_TIME)))  AND prdm.selc_id is null  " +
             "AND puos.puos_type = ?  " +
             "AND valc.valc_const = ? " +
            "ORDER BY prgp_dept.prgp_code, prgp_major.prgp_code, prgp_minor.prgp_code, prod.prod_sku ";

         return sqlStatement;
    }
    /**
     * Populates the list of IN parameters required by the PreparedStatement.
     * 
     * @param transactionContext Context information for the current transaction
     * @param storeId the store id of the selected store.
     * @param storeOrgUnitId the store org unit id of the selected store.
     * @param dateFromTime date/time from
     * @param dateToTime date/time to
     * @param minorGroupCodeFrom minor group code from
     * @param minorGroupCodeTo minor group code to
     * @param minorGroupSense 1 to match products in the minor group range, 0 to ignore that range
     * @param majorGroupCodeFrom major group code from
     * @param majorGroupCodeTo major group code to
     * @param majorGroupSense 1 to match products in the major group range, 0 to ignore that range
     * @param deptGroupCodeFrom department group code from
     * @param deptGroupCodeTo department group code to
     * @param deptGroupSense 1 to match products in the department group range, 0 to ignore that range
     * @param productFrom product sku from
     * @param productTo product sku to
     * @return querySpec array containing the parameters
     * @throws SQLException if a SQL error occurred
     * @throws UnsupportedMethodException if the Object type is not supported 
     * @throws PersistenceException on Persistence error  
     */
    public Object[] populateFetchProductsStatement(ITransactionContext transactionContext, PrimaryKey storeId, PrimaryKey storeOrgUnitId, String dateFromTime, String dateToTime, String minorGroupCodeFrom, String minorGroupCodeTo, int minorGroupSense, String majorGroupCodeFrom, String majorGroupCodeTo, int majorGroupSense, String deptGroupCodeFrom, String deptGroupCodeTo, int deptGroupSense, String productFrom, String productTo) throws SQLException, UnsupportedMethodException, PersistenceException {
        // One slot per placeholder, in statement order.
        Object[] querySpec = new Object[18];
        int i = 0;
        // Keys must be SimplePrimaryKey or a ClassCastException follows, while null binds as SQL
        // NULL. The store id comes first because it matches prhs.ORGU_ID.
        querySpec[i++] = storeId == null ? null : ((SimplePrimaryKey) storeId).getId();
        querySpec[i++] = storeOrgUnitId == null ? null : ((SimplePrimaryKey) storeOrgUnitId).getId();
        querySpec[i++] = dateFromTime;
        querySpec[i++] = dateToTime;

        querySpec[i++] = minorGroupCodeFrom;
        querySpec[i++] = minorGroupCodeTo;
        // Sense values are compared to 1 in SQL, so only 1 enables a range.
        querySpec[i++] = new Integer(minorGroupSense);
        querySpec[i++] = majorGroupCodeFrom;
        querySpec[i++] = majorGroupCodeTo;
        querySpec[i++] = new Integer(majorGroupSense);
        querySpec[i++] = deptGroupCodeFrom;
        querySpec[i++] = deptGroupCodeTo;
        querySpec[i++] = new Integer(deptGroupSense);
        querySpec[i++] = productFrom;
        querySpec[i++] = productTo;


        // history action, unit of sale type and tax validation code
        querySpec[i++] = new BigDecimal("3");
        querySpec[i++] = new BigDecimal("3");
        querySpec[i++] = new BigDecimal("83101");

        return querySpec;
    }
}
