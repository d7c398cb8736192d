/*
 * Runs the supplier-returns report query and turns each result row into a SupplierReturnsDTO.
 * fetchBySkuGroupAndSupplierCode checks its arguments, gets a 30-value parameter array from
 * populateFetchBySkuGroupAndSupplierCodeStatement, and runs the SQL from
 * getFetchBySkuGroupAndSupplierCodeStatement through the inherited jdbctemplate. Each row goes
 * through the ResultMapper from createRowMapper into createDTO, and the list is wrapped in a
 * RecordBlock. createDTO reads columns by position, so both SELECT statements and createDTO must
 * keep the same 24-column order. getChangeXML renders the key and product fields of a DTO as an
 * XML fragment for the PRODUCT table.
 */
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
 * Database implementation of ISupplierReturnsDAO.
 */
public class SupplierReturnsDbDAO extends BaseDbDAO implements ISupplierReturnsDAO
{
    //~ Methods ...................................................................................................................

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getRequiredSchemaVersion()
     */
    @Override
    public String getRequiredSchemaVersion()
    {
        // Reported to BaseDbDAO as the schema version that this DAO's SQL is written against.
        return "3.35.0";
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The entity must be a SupplierReturnsDTO; any other PersistenceEntity makes this cast
        // throw ClassCastException.
        SupplierReturnsDTO supplierReturnsDTO = (SupplierReturnsDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // The table element carries the DTO's action, so the fragment records what kind of change
        // the values describe.
        buffer.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");

        Object o = null;

        // Each current value is followed by its old value, and an element is written only when its
        // value is non-null. A DTO with no primary key yields no PROD_ID element at all, not an
        // empty one.
        o = supplierReturnsDTO.getPrimaryKey();
        if (o != null)
        {
            // The key is appended through its toString form without passing through formatXML,
            // unlike the text fields below.
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }
        o = supplierReturnsDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }
        // Text fields go through the inherited formatXML first. A field is left out when that call
        // returns null, for example when the SKU was never set.
        o = formatXML(supplierReturnsDTO.getProductSku());
        if (o != null)
        {
            buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
        }
        o = formatXML(supplierReturnsDTO.getOldProductSku());
        if (o != null)
        {
            buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");
        }
        o = formatXML(supplierReturnsDTO.getProductName());
        if (o != null)
        {
            buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
        }
        o = formatXML(supplierReturnsDTO.getOldProductName());
        if (o != null)
        {
            buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
        }
        o = formatXML(supplierReturnsDTO.getProductDesc());
        if (o != null)
        {
            buffer.append("    <PROD_DESC>").append(o).append("</PROD_DESC>\n");
        }
        o = formatXML(supplierReturnsDTO.getOldProductDesc());
        if (o != null)
        {
            buffer.append("    <PROD_DESC_OLD>").append(o).append("</PROD_DESC_OLD>\n");
        }

        // Only the key, SKU, name and description are written; the group, supplier, status and
        // claim fields of the DTO never appear in the fragment.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    // ~ Methods ...................................................................................................................

    /**
     * Return the RowMapper that is used to map the result set to an object.
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // A new mapper is made on each call; it holds no state, so every row is handled the same
        // way.
        return new ResultMapper();
    }

    // Inner class used by createRowMapper to map the result set to a SupplierReturnsDTO
    protected final static class ResultMapper implements RowMapper
    {
        // Implementation of the RowMapper interface

        /**
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            // RowMapper.mapRow may only throw SQLException, so the checked PersistenceException
            // from createDTO is turned into one that carries its message.
            try
            {
                // The row index is not needed because createDTO reads the current row of the
                // result set by column position.
                return SupplierReturnsDbDAO.createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    } // End of ResultMapper

    /**
     * Utility method, returns a simple primary key.
     *
     * @param key The raw primary key value, or null if no key.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key)
    {
        // Nullable id columns such as the org unit or group ids become a null key rather than a
        // key that wraps null.
        if (key == null)
        {
            return null;
        }
        return new SimplePrimaryKey(key);
    }

    /**
     * Static method to create a populated dto from the current row of the
     * supplied result set.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
                                          throws java.sql.SQLException, PersistenceException
    {
        // holds the index of the current column
        int index = 1;

        // The instance comes from SupplierReturnsDTOHome, so any extension class registered there
        // is created instead of the plain DTO. A failed creation surfaces as
        // PersistenceConfigException.
        SupplierReturnsDTO supplierReturnsDTO = SupplierReturnsDTOHome.create();

        // JDBC columns are 1-based and index is post-incremented after every read, so each read
        // must match the SELECT list position. Adding a column to the SQL means adding a read at
        // the same place here and in both statements.
        supplierReturnsDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each value is copied into its old counterpart straight after loading, so the old and
        // current values match until a caller changes the current one.
        supplierReturnsDTO.setOldPrimaryKey(supplierReturnsDTO.getPrimaryKey());
        supplierReturnsDTO.setProductSku(rs.getString(index++));
        supplierReturnsDTO.setOldProductSku(supplierReturnsDTO.getProductSku());
        supplierReturnsDTO.setProductName(rs.getString(index++));
        supplierReturnsDTO.setOldProductName(supplierReturnsDTO.getProductName());
        supplierReturnsDTO.setProductDesc(rs.getString(index++));
        supplierReturnsDTO.setOldProductDesc(supplierReturnsDTO.getProductDesc());
        // Column 5 is prou.orgu_id, the org unit linked to the product, not the claim header's org
        // unit.
        supplierReturnsDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        supplierReturnsDTO.setOldOrgUnitKey(supplierReturnsDTO.getOrgUnitKey());
        // getInt returns 0 for an SQL NULL, so a missing status constant loads as 0.
        supplierReturnsDTO.setProductStatusConstant(rs.getInt(index++));
        supplierReturnsDTO.setOldProductStatusConstant(supplierReturnsDTO.getProductStatusConstant());
        supplierReturnsDTO.setProductStatusCode(rs.getString(index++));
        supplierReturnsDTO.setOldProductStatusCode(supplierReturnsDTO.getProductStatusCode());
        supplierReturnsDTO.setProductStatusDescription(rs.getString(index++));
        supplierReturnsDTO.setOldProductStatusDescription(supplierReturnsDTO.getProductStatusDescription());
        supplierReturnsDTO.setMinorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        supplierReturnsDTO.setOldMinorProductGroupKey(supplierReturnsDTO.getMinorProductGroupKey());
        supplierReturnsDTO.setMinorProductGroupCode(rs.getString(index++));
        supplierReturnsDTO.setOldMinorProductGroupCode(supplierReturnsDTO.getMinorProductGroupCode());
        supplierReturnsDTO.setMinorProductGroupDesc(rs.getString(index++));
        supplierReturnsDTO.setOldMinorProductGroupDesc(supplierReturnsDTO.getMinorProductGroupDesc());
        supplierReturnsDTO.setMajorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        supplierReturnsDTO.setOldMajorProductGroupKey(supplierReturnsDTO.getMajorProductGroupKey());
        supplierReturnsDTO.setMajorProductGroupCode(rs.getString(index++));
        supplierReturnsDTO.setOldMajorProductGroupCode(supplierReturnsDTO.getMajorProductGroupCode());
        supplierReturnsDTO.setMajorProductGroupDesc(rs.getString(index++));
        supplierReturnsDTO.setOldMajorProductGroupDesc(supplierReturnsDTO.getMajorProductGroupDesc());
        supplierReturnsDTO.setDeptProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        supplierReturnsDTO.setOldDeptProductGroupKey(supplierReturnsDTO.getDeptProductGroupKey());
        supplierReturnsDTO.setDeptProductGroupCode(rs.getString(index++));
        supplierReturnsDTO.setOldDeptProductGroupCode(supplierReturnsDTO.getDeptProductGroupCode());
        supplierReturnsDTO.setDeptProductGroupDesc(rs.getString(index++));
        supplierReturnsDTO.setOldDeptProductGroupDesc(supplierReturnsDTO.getDeptProductGroupDesc());
        supplierReturnsDTO.setSupplierKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        supplierReturnsDTO.setOldSupplierKey(supplierReturnsDTO.getSupplierKey());
        supplierReturnsDTO.setSupplierCode(rs.getString(index++));
        supplierReturnsDTO.setOldSupplierCode(supplierReturnsDTO.getSupplierCode());
        supplierReturnsDTO.setSupplierName(rs.getString(index++));
        supplierReturnsDTO.setOldSupplierName(supplierReturnsDTO.getSupplierName());
        // Column 21 is the computed org_code: 1 when prou.orgu_id equals the second CASE
        // parameter, 0 for the first. A NULL from an unmatched CASE reads as 0 through getInt, so
        // only a value of 1 gives true.
        supplierReturnsDTO.setCompany(rs.getInt(index++)==1 ? true : false);
        supplierReturnsDTO.setOldCompany(supplierReturnsDTO.getCompany());
        // Column 22, spl.sopl_contents, becomes the purchase quantity after the inherited
        // minimiseScale. Unlike the fields around it, no old value is recorded for it.
        supplierReturnsDTO.setPurchaseQty(minimiseScale(rs.getBigDecimal(index++)));
        supplierReturnsDTO.setPurchaseUnitCode(rs.getString(index++));
        supplierReturnsDTO.setOldPurchaseUnitCode(supplierReturnsDTO.getPurchaseUnitCode());
        // The claim date is read as a string and converted by PersistenceDates.date before it is
        // stored.
        supplierReturnsDTO.setDateClaimed(PersistenceDates.date(rs.getString(index++)));
        supplierReturnsDTO.setOldDateClaimed(supplierReturnsDTO.getDateClaimed());

        // The flags are set last, once every field and its old copy have been filled in.
        supplierReturnsDTO.setLoaded();
        supplierReturnsDTO.setPersisted();

        return supplierReturnsDTO;
    }

    /**
     * @see com.cytelin.v21.star.persistence.reports.ISupplierReturnsDAO#fetchAll(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, int, int)
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
                                                    throws PersistenceException
    {
        // Delegates to the inherited fetchAllImpl with the same start and block size.
        return this.fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchAllStatement()
     */
    @Override
    public String getFetchAllStatement()
    {
        // Selects the same 24 columns in the same order as the filtered statement, so createDTO
        // can map rows from either. It has no WHERE clause and orders only by SKU.
        String stmt = "SELECT DISTINCT "
                    + "prod.prod_id, "
                    + "prod.prod_sku, "
                    + "prod.prod_name, "
                    + "prod.prod_desc, "
                    + "prou.orgu_id, "
                    + "productStatus.valc_const, "
                    + "productStatus.valc_code, "
                    + "productStatus.valc_desc, "
                    + "prgp_minor.prgp_id, "
                    + "prgp_minor.prgp_code, "
                    + "prgp_minor.prgp_desc, "
                    + "prgp_major.prgp_id, "
                    + "prgp_major.prgp_code, "
                    + "prgp_major.prgp_desc, "
                    + "prgp_dept.prgp_id, "
                    + "prgp_dept.prgp_code, "
                    + "prgp_dept.prgp_desc, "
                    + "supp.supp_id, "
                    + "supp.supp_code, "
                    + "supp.supp_name, "
                    + "(CASE prou.orgu_id "
                    + "    WHEN ? THEN 0 "
                    + "    WHEN ? THEN 1 "
                    + " END) AS org_code, "
                    + "spl.sopl_contents, "
                    + "unom_p.unom_code, "
                    + "sclh.sclh_date_claimed "
                    + "FROM PRODUCT prod "
                    + "INNER JOIN SUPPLIER_CLAIMS_LINE scll ON scll.PROD_ID = prod.PROD_ID "
                    + "INNER JOIN SUPPLIER_CLAIMS_HDR sclh ON sclh.SCLH_ID = scll.SCLH_ID and sclh.ORGU_ID = ? "
                    + "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID "
                    + "INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID "
                    + " INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id "
                    + "INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id "
                    + "INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id "
                    + "INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id "
                    + "INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID "
                    + "INNER JOIN UNIT_OF_MEASURE unom_p ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS "
                    + "INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID AND sol.ORGU_ID = prou.ORGU_ID "
                    + "INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY "
                    + "INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID "
                    + "INNER JOIN VALIDATION_CODE productStatus ON productStatus.VALC_ID = prou.VALC_ID_STATUS "
                    + " ORDER BY prod.PROD_SKU ASC";
        return stmt;
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchAllStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext)
     */
    @Override
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
                                                                        throws SQLException,
                                                                               UnsupportedMethodException,
                                                                               PersistenceException
    {
        Object[] params = null;
        return params;
    }

    /**
     * @see com.cytelin.v21.star.persistence.reports.ISupplierReturnsDAO#fetchBySkuGroupAndSupplierCode
     */
    public RecordBlock fetchBySkuGroupAndSupplierCode(ITransactionContext transactionContext,
                                          PrimaryKey storeKey1, PrimaryKey companyKey1,
                                          PrimaryKey storeKey3,
                                          PrimaryKey storeKey2, PrimaryKey companyKey2,
                                          String dateFrom, String dateTo, int dateAll,
                                          String minorGroupFrom, String minorGroupTo,
                                          int minorGroupSearch, int minorGroupAll,
                                          String majorGroupFrom, String majorGroupTo,
                                          int majorGroupSearch, int majorGroupAll,
                                          String deptGroupFrom, String deptGroupTo,
                                          int deptGroupSearch, int deptGroupAll,
                                          String skuFrom, String skuTo, int skuAll,
                                          int preferedSupplier, int anySupplier,
                                          String supplierFrom, String supplierTo, int supplierAll,
                                          int supplyTypeConstant, int supplyTypeAll,
                                          int start, int blockSize)
                                          throws PersistenceException
    {
        // start is 1-based
        if (start < 1)
        {
            // The check runs before any argument or database work, so a start of 0 fails even when
            // blockSize is 0.
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // null checks
        if(storeKey1 == null) {throw new IllegalArgumentException("storeKey1 cannot be null");}
        // These checks, with the one above for storeKey1, require every key and range bound even
        // when its matching All flag turns that filter off. Callers must then pass placeholder
        // strings, since a null fails here with IllegalArgumentException before the try block.
        if(companyKey1 == null) {throw new IllegalArgumentException("companyKey1 cannot be null");}
        if(storeKey3 == null) {throw new IllegalArgumentException("storeKey3 cannot be null");}
        if(storeKey2 == null) {throw new IllegalArgumentException("storeKey2 cannot be null");}
        if(companyKey2 == null) {throw new IllegalArgumentException("companyKey2 cannot be null");}
        if(dateFrom == null) {throw new IllegalArgumentException("dateFrom cannot be null");}
        if(dateTo == null) {throw new IllegalArgumentException("dateTo cannot be null");}
        if(minorGroupFrom == null) {throw new IllegalArgumentException("minorGroupFrom cannot be null");}
        if(minorGroupTo == null) {throw new IllegalArgumentException("minorGroupTo cannot be null");}
        if(majorGroupFrom == null) {throw new IllegalArgumentException("majorGroupFrom cannot be null");}
        if(majorGroupTo == null) {throw new IllegalArgumentException("majorGroupTo cannot be null");}
        if(deptGroupFrom == null) {throw new IllegalArgumentException("deptGroupFrom cannot be null");}
        if(deptGroupTo == null) {throw new IllegalArgumentException("deptGroupTo cannot be null");}
        if(skuFrom == null) {throw new IllegalArgumentException("skuFrom cannot be null");}
        if(skuTo == null) {throw new IllegalArgumentException("skuTo cannot be null");}
        if(supplierFrom == null) {throw new IllegalArgumentException("supplierFrom cannot be null");}
        if(supplierTo == null) {throw new IllegalArgumentException("supplierTo cannot be null");}

        // These defaults are returned unchanged when blockSize is 0, so no query runs and the
        // caller gets RecordBlock.EMPTY_BLOCK.
        List result = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            // Do the fetch
            try
            {
                // The array holds one value for each placeholder, in the order they appear in the
                // SQL text, including the two in the SELECT list's CASE expression.
                Object[] params = populateFetchBySkuGroupAndSupplierCodeStatement(transactionContext, storeKey1, companyKey1,
                                                storeKey3, storeKey2, companyKey2, dateFrom, dateTo, dateAll,
                                                minorGroupFrom, minorGroupTo, minorGroupSearch, minorGroupAll,
                                                majorGroupFrom, majorGroupTo, majorGroupSearch, majorGroupAll,
                                                deptGroupFrom, deptGroupTo, deptGroupSearch, deptGroupAll,
                                                skuFrom, skuTo, skuAll, preferedSupplier, anySupplier, supplierFrom, supplierTo,
                                                supplierAll, supplyTypeConstant, supplyTypeAll);

                // start and blockSize are not passed to the SQL. Every matching row is loaded and
                // mapped, and only the RecordBlock below records the requested window.
                result = jdbctemplate.query(getFetchBySkuGroupAndSupplierCodeStatement(),
                                            params,
                                            getArgumentTypes(params),
                                            createRowMapper());
                // The last record number is derived from the rows returned. With start 1 and 25
                // rows it is 25; with start 1 and no rows it is 0.
                recordBlock = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // don't re-wrap
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other failure, including the SQLException thrown by ResultMapper, is logged
                // and wrapped, so callers only ever see PersistenceException from the query step.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        // Either EMPTY_BLOCK when blockSize is 0, or the block built from the query result.
        return recordBlock;
    }

    /**
     * @see com.cytelin.v21.star.persistence.reports.ISupplierReturnsDAO#getFetchBySkuGroupAndSupplierCodeStatement()
     */
    public String getFetchBySkuGroupAndSupplierCodeStatement()
    {
        // Each filter has the form (range or match) OR 1=flag, so binding 1 to a flag makes that
        // filter always true and ignores its bounds. For example, skuAll=1 lets any SKU through,
        // while skuAll=0 keeps only SKUs between skuFrom and skuTo; BETWEEN includes both ends.
        // The minor, major and department group clauses are joined by OR. A group's range applies
        // only when its Search flag is 1, and a 1 in any of the three All flags lets every group
        // through. DISTINCT removes duplicate rows, but claim lines with different claim dates
        // still yield separate rows.
        String stmt = "SELECT DISTINCT "
                    + "prod.prod_id, "
                    + "prod.prod_sku, "
                    + "prod.prod_name, "
                    + "prod.prod_desc, "
                    + "prou.orgu_id, "
                    + "productStatus.valc_const, "
                    + "productStatus.valc_code, "
                    + "productStatus.valc_desc, "
                    + "prgp_minor.prgp_id, "
                    + "prgp_minor.prgp_code, "
                    + "prgp_minor.prgp_desc, "
                    + "prgp_major.prgp_id, "
                    + "prgp_major.prgp_code, "
                    + "prgp_major.prgp_desc, "
                    + "prgp_dept.prgp_id, "
                    + "prgp_dept.prgp_code, "
                    + "prgp_dept.prgp_desc, "
                    + "supp.supp_id, "
                    + "supp.supp_code, "
                    + "supp.supp_name, "
                    + "(CASE prou.orgu_id "
                    + "    WHEN ? THEN 0 "
                    + "    WHEN ? THEN 1 "
                    + " END) AS org_code, "
                    + "spl.sopl_contents, "
                    + "unom_p.unom_code, "
                    + "sclh.sclh_date_claimed "
                    + "FROM PRODUCT prod "
                    + "INNER JOIN SUPPLIER_CLAIMS_LINE scll ON scll.PROD_ID = prod.PROD_ID "
                    + "INNER JOIN SUPPLIER_CLAIMS_HDR sclh ON sclh.SCLH_ID = scll.SCLH_ID and sclh.ORGU_ID = ? "
                    + "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID "
                    + "INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID "
                    + " INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id "
                    + "INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id "
                    + "INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id "
                    + "INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id "
                    + "INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID "
                    + "INNER JOIN UNIT_OF_MEASURE unom_p ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS "
                    + "INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID AND sol.ORGU_ID = prou.ORGU_ID "
                    + "INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY "
                    + "INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID "
                    + "INNER JOIN VALIDATION_CODE productStatus ON productStatus.VALC_ID = prou.VALC_ID_STATUS "
                    + "WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?) "
                    + "AND ((sclh.SCLH_DATE_CLAIMED BETWEEN ? AND ?) OR 1=?) "
                    + "AND (((prgp_minor.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?) "
                    + "  OR ((prgp_major.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?) "
                    + "  OR ((prgp_dept.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)) "
                    + "AND ((prod.prod_sku BETWEEN ? AND ?) OR 1=?) "
                    + "AND (spl.sopl_prefer_buy = ? OR 1=?) "
                    + "AND ((supp.supp_code BETWEEN ? AND ?) OR 1=?) "
                    + "AND (supplyType.valc_const = ? OR 1=?) "
                    + "ORDER BY prod.prod_sku, "
                    + "org_code, "
                    + "supp.supp_code ";
        // Rows come back ordered by SKU, then org_code (the first CASE key's 0 before the second
        // key's 1), then supplier code.
        return stmt;
    }

    /**
     * Builds the parameters for the statement returned by getFetchBySkuGroupAndSupplierCodeStatement.
     */
    public Object[] populateFetchBySkuGroupAndSupplierCodeStatement(ITransactionContext transactionContext,
                                          PrimaryKey storeKey1, PrimaryKey companyKey1,
                                          PrimaryKey storeKey3,
                                          PrimaryKey storeKey2, PrimaryKey companyKey2,
                                          String dateFrom, String dateTo, int dateAll,
                                          String minorGroupFrom, String minorGroupTo,
                                          int minorGroupSearch, int minorGroupAll,
                                          String majorGroupFrom, String majorGroupTo,
                                          int majorGroupSearch, int majorGroupAll,
                                          String deptGroupFrom, String deptGroupTo,
                                          int deptGroupSearch, int deptGroupAll,
                                          String skuFrom, String skuTo, int skuAll,
                                          int preferedSupplier, int anySupplier,
                                          String supplierFrom, String supplierTo, int supplierAll,
                                          int supplyTypeConstant, int supplyTypeAll)
                                          throws SQLException , UnsupportedMethodException, PersistenceException
    {
        // 30 is the placeholder count of the filtered statement: 2 in the CASE, 1 in the
        // claim-header join and 27 in the WHERE clause. Adding or removing a placeholder means
        // changing this size and the order below.
        Object[] params = new Object[30];

        int i = 0;

        // The first two values feed the CASE in the SELECT list: rows for storeKey1 get org_code 0
        // and rows for companyKey1 get 1, which createDTO turns into company false and true. Any
        // PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here. The null
        // guards only matter when this public method is called directly, where a null key binds as
        // SQL NULL.
        params[i++] = storeKey1 == null ? null : ((SimplePrimaryKey)storeKey1).getId();
        params[i++] = companyKey1 == null ? null : ((SimplePrimaryKey)companyKey1).getId();
        // Binds the claim-header join, so only claims whose header belongs to this org unit are
        // joined.
        params[i++] = storeKey3 == null ? null : ((SimplePrimaryKey)storeKey3).getId();
        // These two keys limit the product's org unit link in the WHERE clause to either of them.
        params[i++] = storeKey2 == null ? null : ((SimplePrimaryKey)storeKey2).getId();
        params[i++] = companyKey2 == null ? null : ((SimplePrimaryKey)companyKey2).getId();
        // Date bounds are bound as the caller's strings, followed by dateAll, which turns the
        // claim-date range off when it is 1.
        params[i++] = dateFrom;
        params[i++] = dateTo;
        // int flags are boxed to Integer because the parameters travel in an Object array.
        params[i++] = new Integer(dateAll);
        // Each product group level takes four values in SQL order: from, to, Search flag and All
        // flag. Minor comes first, then major, then department.
        params[i++] = minorGroupFrom;
        params[i++] = minorGroupTo;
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
        // SKU range followed by its All flag.
        params[i++] = skuFrom;
        params[i++] = skuTo;
        params[i++] = new Integer(skuAll);
        // Matched against spl.sopl_prefer_buy; an anySupplier value of 1 switches this filter off.
        params[i++] = new Integer(preferedSupplier);
        params[i++] = new Integer(anySupplier);
        // Supplier code range followed by its All flag.
        params[i++] = supplierFrom;
        params[i++] = supplierTo;
        params[i++] = new Integer(supplierAll);
        // Matched against the supply type's valc_const; supplyTypeAll set to 1 switches this
        // filter off.
        params[i++] = new Integer(supplyTypeConstant);
        params[i++] = new Integer(supplyTypeAll);

        // At this point i is 30, so every slot has been filled.
        return params;
    }
}
