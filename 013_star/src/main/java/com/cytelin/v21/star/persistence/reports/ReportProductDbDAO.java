/*
 * Reads product rows for reporting into ReportProductDTO objects, and renders a product's key,
 * SKU, name and description as an XML change fragment. Two SELECT statements share one column list
 * and one chain of inner joins. The joins run from PRODUCT through the org unit link, the
 * minor/major/department group hierarchy, the supplier link, the unit of measure and the status
 * code. One statement has no filter; the other filters by org units, group code ranges, SKU and
 * supplier ranges and flag parameters. Rows go through ResultMapper into createDTO, which reads
 * columns by position, so the SELECT list and createDTO's read order must stay in step.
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
 * Database implementation of a ReportProductDAO extends BaseDbDAO
 */
public class ReportProductDbDAO  extends  BaseDbDAO  implements IReportProductDAO 
{		
    
    /**
     * Returns a fixed schema version string for this DAO.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }
    
    /**
     * Covers only the PRODUCT key, SKU, name and description, with their old values. The org unit,
     * group, supplier and status fields that createDTO fills are not written here.
     */
    public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException
    {
        ReportProductDTO inDto = (ReportProductDTO) dto;
        StringBuffer buffer = new StringBuffer();
        
        // The action attribute is taken from the entity as given. Every element below is optional,
        // so a DTO with all values null yields just the opening and closing table tags.
        buffer.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");
        
        Object value = null;
        // Key objects are appended through their own toString and are not passed through
        // formatXML, unlike the string fields below.
        value = inDto.getPrimaryKey();

        if (value != null)
        {
            buffer.append("    <PROD_ID>").append(value).append("</PROD_ID>\n");
        }

        value = inDto.getOldPrimaryKey();

        if (value != null)
        {
            buffer.append("    <PROD_ID_OLD>").append(value).append("</PROD_ID_OLD>\n");
        }

        // Each string goes through formatXML before the null test, so the test applies to what
        // formatXML returns, not to the raw getter value.
        value = formatXML(inDto.getProductSku());

        if (value != null)
        {
            buffer.append("    <PROD_SKU>").append(value).append("</PROD_SKU>\n");
        }

        value = formatXML(inDto.getOldProductSku());

        if (value != null)
        {
            buffer.append("    <PROD_SKU_OLD>").append(value).append("</PROD_SKU_OLD>\n");
        }

        value = formatXML(inDto.getProductName());

        if (value != null)
        {
            buffer.append("    <PROD_NAME>").append(value).append("</PROD_NAME>\n");
        }

        value = formatXML(inDto.getOldProductName());

        if (value != null)
        {
            buffer.append("    <PROD_NAME_OLD>").append(value).append("</PROD_NAME_OLD>\n");
        }

        value = formatXML(inDto.getProductDesc());

        if (value != null)
        {
            buffer.append("    <PROD_DESC>").append(value).append("</PROD_DESC>\n");
        }

        value = formatXML(inDto.getOldProductDesc());

        if (value != null)
        {
            buffer.append("    <PROD_DESC_OLD>").append(value).append("</PROD_DESC_OLD>\n");
        }

        // The fragment ends with a newline after the closing tag, so fragments from several
        // entities can be concatenated directly.
        buffer.append("  </table>\n");
        
        return buffer.toString();
    }

    /** {@inheritDoc} */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {            
        // A new mapper is returned on each call. ResultMapper keeps no state, so each one behaves
        // the same.
        return new ResultMapper();
    }
    
    /** An inner class that uses the dto factory method to create a dto from the resultSet. */
    protected static final class ResultMapper implements RowMapper 
    {           
        /**
         * RowMapper.mapRow may only throw SQLException. A PersistenceException from createDTO is
         * therefore rethrown as an SQLException carrying its message text only; rowNum is not
         * used.
         */
        public Object mapRow( ResultSet rs, int rowNum ) throws SQLException 
        {
            try 
            {
                return createDTO(rs);
            } 
            catch ( PersistenceException e ) 
            {
                throw new SQLException( "Problem populating result: " + e.getMessage() );
            }
        }
    }

    /**
     * Wraps a key value in a SimplePrimaryKey, or returns null when the value is null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal pk)
    {
        // Null SQL keys stay null on the DTO instead of becoming a key object wrapping null.
        if (pk == null)
        {
            return null;
        }
        return new SimplePrimaryKey(pk);
    }

    /**
     * Factory method for DTO object creation from DB resultset
     * 
     * @param rs
     * @return PersistenceEntity
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException 
    {
        // The column index starts at 1, as JDBC requires, and rises by one per read. The 23 reads
        // must match the 23 columns of both SELECT statements in order: product id is column 1 and
        // unom_code is column 23.
        int i = 1;
        ReportProductDTO dto = ReportProductDTOHome.create();
        
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        // Each value is also stored as its "old" counterpart, so a freshly loaded DTO starts with
        // current and old values equal.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        
        dto.setProductSku(rs.getString(i++));
        dto.setOldProductSku(dto.getProductSku());
        
        dto.setProductName(rs.getString(i++));
        dto.setOldProductName(dto.getProductName());
        
        dto.setProductDesc(rs.getString(i++));
        dto.setOldProductDesc(dto.getProductDesc());
        
        // Column 5 is prou.orgu_id, the org unit on the product link. Like the other ids, it is
        // read as BigDecimal and wrapped in a key.
        dto.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        dto.setOldOrgUnitKey(dto.getOrgUnitKey());
        
        // getInt returns 0 for SQL NULL, so a missing status constant reads as 0 rather than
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
        
        // Column 21 is the CASE result org_code. It is 0 when the org unit matches the first CASE
        // parameter and 1 when it matches the second. A NULL result also reads as 0 through
        // getInt. Example: with CASE values 10 and 20, a row with org unit 20 gives 1, so company
        // is true; org unit 10, or no match, gives false.
        dto.setCompany(rs.getInt(i++) == 1);
        dto.setOldCompany(dto.getCompany());
        
        // Column 22 is spl.sopl_contents, passed through minimiseScale before it is stored. No old
        // purchase quantity is set here.
        dto.setPurchaseQty(minimiseScale(rs.getBigDecimal(i++)));
        
        dto.setPurchaseUnitCode(rs.getString(i++));
        dto.setOldPurchaseUnitCode(dto.getPurchaseUnitCode());
        
        // The DTO is flagged only after all 23 columns have been read. If any read throws, no DTO
        // is returned.
        dto.setLoaded();
        dto.setPersisted();
        
        return dto;
    }
    
    /**
     * Paging is left to the inherited fetchAllImpl.
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchAll(com.cytelin.v21.star.framework.persistence.util.ITransactionContext txnCtx, int startRecord, int recordCount) throws PersistenceException 
    {
        return fetchAllImpl(txnCtx, startRecord, recordCount);
    }

    /**
     * Uses the same column list and joins as getFetchBySkuGroupAndSupplierCodeStatement, but has
     * no WHERE clause and orders by SKU only. It still has the two CASE placeholders, which
     * populateFetchAllStatement must fill.
     */
    public String getFetchAllStatement() 
    {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT DISTINCT prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, ");
        sb.append("prou.orgu_id, productStatus.valc_const, productStatus.valc_code, productStatus.valc_desc, ");
        sb.append("prgp_minor.prgp_id, prgp_minor.prgp_code, prgp_minor.prgp_desc, ");
        sb.append("prgp_major.prgp_id, prgp_major.prgp_code, prgp_major.prgp_desc, ");
        sb.append("prgp_dept.prgp_id, prgp_dept.prgp_code, prgp_dept.prgp_desc, ");
        sb.append("supp.supp_id, supp.supp_code, supp.supp_name, ");
        // org_code tells, per row, which of two org units the product link belongs to. createDTO
        // turns it into the company flag.
        sb.append("(CASE prou.orgu_id ");
        sb.append("    WHEN ? THEN 0 ");
        sb.append("    WHEN ? THEN 1 ");
        sb.append(" END) AS org_code, ");
        sb.append("spl.sopl_contents, unom_p.unom_code ");
        sb.append(" FROM PRODUCT prod");
        sb.append(" INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID");
        sb.append(" INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID ");
        sb.append(" INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id");
        sb.append(" INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id");
        sb.append(" INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id");
        sb.append(" INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id");
        sb.append(" INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID");
        sb.append(" INNER JOIN UNIT_OF_MEASURE unom_p ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS");
        // The supplier link must be for the same org unit as the product link. A product appears
        // only with suppliers that serve the org unit it is listed under.
        sb.append(" INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID AND sol.ORGU_ID = prou.ORGU_ID");
        sb.append(" INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY");
        sb.append(" INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID");
        sb.append(" INNER JOIN VALIDATION_CODE productStatus ON productStatus.VALC_ID = prou.VALC_ID_STATUS ");
        // DISTINCT drops rows that are identical in all 23 columns, which the many-to-many links
        // can otherwise repeat.
        sb.append(" ORDER BY prod.PROD_SKU ASC");
        return sb.toString();    
    }
	
    /**
     * Because getInt reads the null org_code as 0, every DTO from this statement has company set
     * to false.
     */
    public Object[] populateFetchAllStatement(ITransactionContext txnCtx) throws SQLException, UnsupportedMethodException, PersistenceException 
    {
        // Null for the two CASE placeholders: there is no store or company, so org_code is null.
        return new Object[2];
    }

    /** @see IReportProductDAO#fetchBySkuGroupAndSupplierCode(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *  com.cytelin.v21.star.framework.persistence.PrimaryKey, 
     *  com.cytelin.v21.star.framework.persistence.PrimaryKey, 
     *  com.cytelin.v21.star.framework.persistence.PrimaryKey, 
     *  com.cytelin.v21.star.framework.persistence.PrimaryKey, 
     *  java.lang.String, java.lang.String, int, int, java.lang.String, java.lang.String, int, int, java.lang.String, java.lang.String, int, int, 
     *  java.lang.String, java.lang.String, int, int, int, java.lang.String, java.lang.String, int, int, int, int, int) */
    public RecordBlock fetchBySkuGroupAndSupplierCode(ITransactionContext txnCtx, PrimaryKey storeKey1, PrimaryKey companyKey1, 
               PrimaryKey storeKey2, PrimaryKey companyKey2, String minorGroupFromCode, String minorGroupToCode, int minorGroupSetInd, 
               int minorGroupAllInd, String majorGroupFromCode, String majorGroupToCode, int majorGroupSetInd, int majorGroupAllInd, 
               String deptGroupFromCode, String deptGroupToCode, int deptGroupSetInd, int deptGroupAllInd, String skuGroupFromCode, 
               String skuGroupToCode, int skuGroupAllInd, int preferredInd, int anySupplierInd, String supplierFromCode, 
               String supplierToCode, int supplierAllInd, int supplyTypeId, int supplyTypeAll, int startRecord, int recordCount) 
               throws PersistenceException
    {
        // Arguments are checked before recordCount, so bad arguments throw even when zero records
        // are asked for.
        if (startRecord < 1)
            throw new InvalidStartRecordException("start must be at least 1");
        if (storeKey1 == null)
            throw new IllegalArgumentException("storeKey1 cannot be null");
        if (companyKey1 == null)
            throw new IllegalArgumentException("companyKey1 cannot be null");
        if (storeKey2 == null)
            throw new IllegalArgumentException("storeKey2 cannot be null");
        if (companyKey2 == null)
            throw new IllegalArgumentException("companyKey2 cannot be null");
        if (minorGroupFromCode == null)
            throw new IllegalArgumentException("minorGroupFrom cannot be null");
        if (minorGroupToCode == null)
            throw new IllegalArgumentException("minorGroupTo cannot be null");
        if (majorGroupFromCode == null)
            throw new IllegalArgumentException("majorGroupFrom cannot be null");
        if (majorGroupToCode == null)
            throw new IllegalArgumentException("majorGroupTo cannot be null");
        if (deptGroupFromCode == null)
            throw new IllegalArgumentException("deptGroupFrom cannot be null");
        if (deptGroupToCode == null)
            throw new IllegalArgumentException("deptGroupTo cannot be null");
        if (skuGroupFromCode == null)
            throw new IllegalArgumentException("skuFrom cannot be null");
        if (skuGroupToCode == null)
            throw new IllegalArgumentException("skuTo cannot be null");
        if (supplierFromCode == null)
            throw new IllegalArgumentException("supplierFrom cannot be null");
        if (supplierToCode == null)
            throw new IllegalArgumentException("supplierTo cannot be null");
        
        List rsList = new ArrayList();                
        RecordBlock resultBlock = RecordBlock.EMPTY_BLOCK;
        
        // A zero count returns the shared EMPTY_BLOCK without touching the database.
        if (recordCount == 0)
            return resultBlock;
   
        try 
        {
            // The flag and code parameters must reach the populate method in the same order as the
            // placeholders they fill.
            Object[] params = populateFetchBySkuGroupAndSupplierCodeStatement(txnCtx, storeKey1, companyKey1, storeKey2, companyKey2, minorGroupFromCode, minorGroupToCode, 
                    minorGroupSetInd, minorGroupAllInd, majorGroupFromCode, majorGroupToCode, majorGroupSetInd, majorGroupAllInd, deptGroupFromCode, deptGroupToCode, 
                    deptGroupSetInd, deptGroupAllInd, skuGroupFromCode, skuGroupToCode, skuGroupAllInd, preferredInd, anySupplierInd, supplierFromCode, supplierToCode, 
                    supplierAllInd, supplyTypeId, supplyTypeAll);
            
            RowMapper rowMapper = createRowMapper();
            
            // JdbcTemplate calls the row mapper once per row. An SQLException raised there comes
            // back as Spring's unchecked data access exception, which the generic catch below
            // wraps.
            rsList = jdbctemplate.query(this.getFetchBySkuGroupAndSupplierCodeStatement(), params, getArgumentTypes(params), rowMapper);
            
            // The list holds every row the statement returned; the query itself is not limited by
            // startRecord or recordCount. The last record number is startRecord + size - 1.
            // Example: start 1 with 40 rows gives 40; an empty list with start 5 gives 4.
            resultBlock =  new RecordBlock(rsList, startRecord, recordCount, 0, startRecord + rsList.size() - 1);            
        }
        catch (PersistenceException pe) 
        {
            // PersistenceExceptions, including those from createRowMapper or the populate method,
            // pass through unwrapped and unlogged.
            throw pe;
        } 
        catch (Exception e) 
        {
            // Any other exception, checked or unchecked, is logged and wrapped, so callers only
            // see PersistenceException from this point.
            log.error("Caught Exception", e);
            throw new PersistenceException("Caught exception", e);
        }   
        
        return resultBlock;       
    }

    /**
     * There are 26 placeholders in total: 2 in the CASE, 2 for org units, 4 for each of the three
     * group levels, 3 for SKU, 2 for preferred buy, 3 for supplier and 2 for supply type. This
     * matches the 26-element array built by the populate method.
     */
    public String getFetchBySkuGroupAndSupplierCodeStatement() 
    {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT DISTINCT prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, ");
        sb.append("prou.orgu_id, productStatus.valc_const, productStatus.valc_code, productStatus.valc_desc, ");
        sb.append("prgp_minor.prgp_id, prgp_minor.prgp_code, prgp_minor.prgp_desc, ");
        sb.append("prgp_major.prgp_id, prgp_major.prgp_code, prgp_major.prgp_desc, ");
        sb.append("prgp_dept.prgp_id, prgp_dept.prgp_code, prgp_dept.prgp_desc, ");
        sb.append("supp.supp_id, supp.supp_code, supp.supp_name, ");
        sb.append("(CASE prou.orgu_id ");
        sb.append("    WHEN ? THEN 0 ");
        sb.append("    WHEN ? THEN 1 ");
        sb.append(" END) AS org_code, ");
        sb.append("spl.sopl_contents, unom_p.unom_code ");
        sb.append(" FROM PRODUCT prod");
        sb.append(" INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID");
        sb.append(" INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID ");
        sb.append(" INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id");
        sb.append(" INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id");
        sb.append(" INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id");
        sb.append(" INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id");
        sb.append(" INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID");
        sb.append(" INNER JOIN UNIT_OF_MEASURE unom_p ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS");
        sb.append(" INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID AND sol.ORGU_ID = prou.ORGU_ID");
        sb.append(" INNER JOIN VALIDATION_CODE supplyType ON supplyType.VALC_ID = sol.VALC_ID_SUPPLY");
        sb.append(" INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID");
        sb.append(" INNER JOIN VALIDATION_CODE productStatus ON productStatus.VALC_ID = prou.VALC_ID_STATUS ");
        // These are the second pair of keys, separate from the CASE pair. A row passes if its org
        // unit is either one.
        sb.append("WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?) ");
        // Each "1=?" is a switch: binding 1 makes it true. A level's range applies only when its
        // set flag is 1, and its all flag of 1 passes every row. The three levels are ORed.
        // Example: minor set 1, all 0, codes "A" to "C", other levels 0 and 0: only rows with a
        // minor code from "A" to "C" inclusive pass. With every flag 0, no rows pass.
        sb.append("AND (((prgp_minor.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?) ");
        sb.append("  OR ((prgp_major.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?) ");
        sb.append("  OR ((prgp_dept.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)) ");
        // The range codes are always bound, even when the all flag makes them irrelevant. That is
        // why the caller rejects null codes.
        sb.append("AND ((prod.prod_sku BETWEEN ? AND ?) OR 1=?) ");
        // preferredInd is compared to sopl_prefer_buy; binding anySupplierInd as 1 ignores the
        // preference.
        sb.append("AND (spl.sopl_prefer_buy = ? OR 1=?) ");
        sb.append("AND ((supp.supp_code BETWEEN ? AND ?) OR 1=?) ");
        // supplyTypeId is matched against the validation constant, not the VALC_ID; supplyTypeAll
        // of 1 disables the test.
        sb.append("AND (supplyType.valc_const = ? OR 1=?) ");
        // Within a SKU, org_code 0 rows sort before org_code 1 rows, then by supplier code.
        sb.append("ORDER BY prod.prod_sku, org_code, supp.supp_code ");
   
        return sb.toString();  
    }

    /** Builds the bind parameters in the order of the statement's placeholders. */
    public Object[] populateFetchBySkuGroupAndSupplierCodeStatement(ITransactionContext txnCtx, PrimaryKey storeKey1, PrimaryKey companyKey1, 
            PrimaryKey storeKey2, PrimaryKey companyKey2, String minorGroupFromCode, String minorGroupToCode, int minorGroupSetInd, 
            int minorGroupAllInd, String majorGroupFromCode, String majorGroupToCode, int majorGroupSetInd, int majorGroupAllInd, 
            String deptGroupFromCode, String deptGroupToCode, int deptGroupSetInd, int deptGroupAllInd, String skuGroupFromCode, 
            String skuGroupToCode, int skuGroupAllInd, int preferredInd, int anySupplierInd, String supplierFromCode, String supplierToCode, 
            int supplierAllInd, int supplyTypeId, int supplyTypeAll) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The slot order here defines which placeholder each value fills. Adding or moving a
        // condition in the statement means changing this sequence to match.
        Object params[] = new Object[26];
        
        int i = 0;
        
        // Keys are cast to SimplePrimaryKey, so any other PrimaryKey implementation throws
        // ClassCastException. A null key binds SQL NULL here. fetchBySkuGroupAndSupplierCode has
        // already rejected null keys, but this method is public and can be called directly.
        params[i++] = (storeKey1 == null ? null: ((SimplePrimaryKey) storeKey1).getId());
        params[i++] = (companyKey1 == null ? null: ((SimplePrimaryKey) companyKey1).getId());
        params[i++] = (storeKey2 == null ? null : ((SimplePrimaryKey) storeKey2).getId());
        params[i++] = (companyKey2 == null ? null : ((SimplePrimaryKey) companyKey2).getId());
        params[i++] = minorGroupFromCode;
        params[i++] = minorGroupToCode;
        // Flags are boxed as Integer so they compare against the literal 1 in each "1=?" switch.
        params[i++] = new Integer( minorGroupSetInd);
        params[i++] = new Integer( minorGroupAllInd);
        params[i++] = majorGroupFromCode;
        params[i++] = majorGroupToCode;
        params[i++] = new Integer( majorGroupSetInd);
        params[i++] = new Integer( majorGroupAllInd);
        params[i++] = deptGroupFromCode;
        params[i++] = deptGroupToCode;
        params[i++] = new Integer( deptGroupSetInd);
        params[i++] = new Integer( deptGroupAllInd);
        params[i++] = skuGroupFromCode;
        params[i++] = skuGroupToCode;
        params[i++] = new Integer( skuGroupAllInd);
        params[i++] = new Integer( preferredInd);
        params[i++] = new Integer( anySupplierInd);
        params[i++] = supplierFromCode;
        params[i++] = supplierToCode;
        params[i++] = new Integer( supplierAllInd);
        params[i++] = new Integer( supplyTypeId);
        params[i++] = new Integer( supplyTypeAll);
        
        // At this point i is 26, matching the array length and the placeholder count.
        return params;
    }
}
