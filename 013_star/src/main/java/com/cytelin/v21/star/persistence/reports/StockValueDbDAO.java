/*
 * Reads product stock rows for reports at three levels of product grouping and turns each row into
 * a StockValueDTO. Each public fetch method checks its arguments, asks its matching populate
 * method for sixteen bind values in the exact order of the placeholders in its SQL, runs that SQL
 * through the inherited jdbctemplate, and wraps the mapped list in a RecordBlock. ResultMapper
 * turns each row into a DTO by calling createDTO, which reads columns by position, so the SELECT
 * list shared by all three statements and the read order in createDTO must stay in step. The three
 * statements differ only in which PRODUCT_GROUP row is joined to give the reported group.
 * getChangeXML separately renders a DTO's product key, SKU, name and description, each with its
 * old value, as an XML fragment.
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
 * The database implementation of {@link IStockValueDAO}.
 */
public class StockValueDbDAO extends BaseDbDAO implements IStockValueDAO {

    /**
     * {@inheritDoc}
     */
    public String getRequiredSchemaVersion() {
    	// This fixed literal is the schema version the DAO reports as the one it needs; changing
    	// it changes only what is reported here.
    	return "3.35.0";
    }
    /**
     * Generate the change XML for a particular DTO.
     * @param dto The DTO for which XML has to be generated
     * @return	The XML for the DTO.
     * @throws UnsupportedMethodException
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast throws ClassCastException for any other PersistenceEntity type, so callers must
        // pass a StockValueDTO.
        StockValueDTO stockValueDTO = (StockValueDTO) dto;

        StringBuffer buffer = new StringBuffer();
        // The action attribute is whatever dto.getAction() renders as text; the table line is
        // indented two spaces, each child element four, and every line ends in a newline.
        buffer.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");

        // One holder is reused for every field, and each element is written only when its value is
        // non-null, so a null field is left out instead of being written as an empty element.
        Object o = null;

        // Keys are appended through their own string form and are not passed through formatXML,
        // unlike the text fields below.
        o = stockValueDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }

        // createDTO sets each old value equal to the current one, so a freshly loaded DTO writes
        // the same value in both the current and the _OLD element.
        o = stockValueDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }

        // Text values go through the inherited formatXML before the null test, so the test applies
        // to what formatXML returns.
        o = formatXML(stockValueDTO.getProductSku());
        if (o != null) {
            buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
        }

        o = formatXML(stockValueDTO.getOldProductSku());
        if (o != null) {
            buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");
        }

        o = formatXML(stockValueDTO.getProductName());
        if (o != null) {
            buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
        }

        o = formatXML(stockValueDTO.getOldProductName());
        if (o != null) {
            buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
        }

        o = formatXML(stockValueDTO.getProductDesc());
        if (o != null) {
            buffer.append("    <PROD_DESC>").append(o).append("</PROD_DESC>\n");
        }

        o = formatXML(stockValueDTO.getOldProductDesc());
        if (o != null) {
            buffer.append("    <PROD_DESC_OLD>").append(o).append("</PROD_DESC_OLD>\n");
        }

        // The fragment holds only the key, SKU, name and description pairs; the status, group,
        // stock, category and condition values of the DTO are not written.
        buffer.append("  </table>\n");

        return buffer.toString();
    }    



    /**
     * Factory method for creating a new RowMapper instance.
     * @return  RowMapper  The new RowMapper instance
     * @throws  SQLException
     *          is propagated if thrown by nested methods
     * @throws  PersistenceException
     *          is propagated if thrown by nested methods
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // ResultMapper has no fields, so a fresh instance per query carries nothing from one call
        // to the next.
        return new ResultMapper();
    }

    /**
     * RowMapper implementation.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * {@inheritDoc}
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            // RowMapper.mapRow may only declare SQLException, which is why a PersistenceException
            // from createDTO has to be converted before it leaves.
            try
            {
                // The row number argument is not used; the result set is already positioned on the
                // row to read.
                return createDTO(resultSet);
            }
            // Cannot throw non-SQLException from rowmapper
            catch (PersistenceException e)
            {
                // Only the original message, with a prefix, passes into the new SQLException;
                // Spring turns it into a data access exception, which the fetch methods then wrap
                // again in their generic catch.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Generate an appropriate SimplePrimaryKey for the supplied value, or null
     * if the value is null.
     * 
     * @param value the key value
     * @return appropriate primary key
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
        // getBigDecimal returns null for an SQL NULL id, and this yields a null key instead of a
        // key wrapping null.
        if (value == null) return null;
        return new SimplePrimaryKey(value);
    }

    /**
     * Construct a StockValueDTO from the current row of the provided result
     * set.
     * 
     * @param rs
     *            The result set provided through the {@link ResultMapper}.
     * @return Populated StockValueDTO instance.
     * @throws SQLException
     *             when data access exceptions occur
     * @throws PersistenceException
     *             when non-data access exceptions occur
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by 1-based position and index advances after each read, so the reads
        // below must follow the SELECT list of all three statements: fifteen columns, product id
        // first and condition sequence last.
        int index = 1;
        StockValueDTO dto = StockValueDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Every old value is set to the value just read, so a loaded DTO starts with no difference
        // between its old and current fields.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setProductSku(rs.getString(index++));
        dto.setOldProductSku(dto.getProductSku());
        dto.setProductName(rs.getString(index++));
        dto.setOldProductName(dto.getProductName());
        dto.setProductDesc(rs.getString(index++));
        dto.setOldProductDesc(dto.getProductDesc());
        
        // getInt returns 0 for SQL NULL, so a missing status constant reads as 0.
        dto.setProductStatusConstant(rs.getInt(index++));
        dto.setOldProductStatusConstant(dto.getProductStatusConstant());
        dto.setProductStatusCode(rs.getString(index++));
        dto.setOldProductStatusCode(dto.getProductStatusCode());
        dto.setProductStatusDescription(rs.getString(index++));
        dto.setOldProductStatusDescription(dto.getProductStatusDescription());
        
        // Column 8 is the id of whichever PRODUCT_GROUP row the statement joined, so the group
        // fields hold the parent, child or link group depending on the fetch method that ran.
        dto.setGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldGroupKey(dto.getGroupKey());
        dto.setGroupCode(rs.getString(index++));
        dto.setOldGroupCode(dto.getGroupCode());
        dto.setGroupDesc(rs.getString(index++));
        dto.setOldGroupDesc(dto.getGroupDesc());
        
        // The stock quantity passes through the inherited minimiseScale and, unlike the other
        // fields, gets no old counterpart.
        dto.setStockQuantity(minimiseScale(rs.getBigDecimal(index++)));
        
        dto.setCategoryCode(rs.getString(index++));
        dto.setOldCategoryCode(dto.getCategoryCode());
        // As with the status constant, an SQL NULL sequence number reads as 0 here and in the
        // condition sequence below.
        dto.setCategorySequence(rs.getInt(index++));
        dto.setOldCategorySequence(dto.getCategorySequence());
        
        dto.setConditionCode(rs.getString(index++));
        dto.setOldConditionCode(dto.getConditionCode());
        dto.setConditionSequence(rs.getInt(index++));
        dto.setOldConditionSequence(dto.getConditionSequence());

        // The DTO is flagged as loaded and persisted only after every column is set, so the flags
        // always describe a complete row.
        dto.setLoaded();
        dto.setPersisted();

        return dto;
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchByDepartment(ITransactionContext transactionContext,
                                                 PrimaryKey storeKey0,
                                                 PrimaryKey storeKey2,
                                                 PrimaryKey companyKey2,          
                                                 
                                                 int groupAll,
                                                 String groupFrom,
                                                 String groupTo,
                                                 String skuFrom,
                                                 String skuTo,
                                                 int skuAll,
                                                 String supplierFrom,
                                                 String supplierTo,
                                                 int supplierAll,
                                                 String categoryCode,
                                                 int categoryAll,
                                                 String conditionCode,
                                                 int conditionAll,
                                                                                                  
                                                 int start, int blockSize) throws PersistenceException {
        // Validate parameters.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        // Keys and string filters must be non-null even when the matching all flag turns that
        // filter off, because these checks never look at the flags; a caller has to pass some
        // placeholder string in that case.
        if (storeKey0 == null) throw new IllegalArgumentException("storeKey0 cannot be null");
        if (storeKey2 == null) throw new IllegalArgumentException("storeKey2 cannot be null");
        if (companyKey2 == null) throw new IllegalArgumentException("companyKey2 cannot be null");
        if (groupFrom == null) throw new IllegalArgumentException("groupFrom cannot be null");
        if (groupTo == null) throw new IllegalArgumentException("groupTo cannot be null");
        if (skuFrom == null) throw new IllegalArgumentException("skuFrom cannot be null");
        if (skuTo == null) throw new IllegalArgumentException("skuTo cannot be null");
        if (supplierFrom == null) throw new IllegalArgumentException("supplierFrom cannot be null");
        if (supplierTo == null) throw new IllegalArgumentException("supplierTo cannot be null");
        if (categoryCode == null) throw new IllegalArgumentException("categoryCode cannot be null");
        if (conditionCode == null) throw new IllegalArgumentException("conditionCode cannot be null");

        
        // Setup the default return values
        List list = new ArrayList();
        // When blockSize is 0, no query runs and the shared EMPTY_BLOCK is returned; any other
        // value, even a negative one, runs the query.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if(blockSize != 0)
        {    
            try
            {
                // The array comes back in placeholder order; a key that is not a SimplePrimaryKey
                // fails inside with ClassCastException, which the generic catch below wraps.
                Object[] params = populateFetchByDepartmentStatement(transactionContext, storeKey0, storeKey2, companyKey2, groupAll, groupFrom, groupTo, skuFrom, skuTo, skuAll, supplierFrom, supplierTo, supplierAll, categoryCode, categoryAll, conditionCode, conditionAll );               
                // The query returns every matching row, because start and blockSize do not limit
                // it and are only handed to RecordBlock; bind types come from the inherited
                // getArgumentTypes.
                list = jdbctemplate.query(getFetchByDepartmentStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last record number is start plus the row count minus one: start 11 with 5
                // rows gives 15, and start 11 with no rows gives 10, one below start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)  
            {
                // Rethrown unchanged so the catch below does not wrap it a second time.
                throw pe;
            }
            catch(Exception sqle)  
            {
                // Everything else, including Spring data access exceptions and the SQLException
                // built by ResultMapper, is logged and then becomes the cause of a new
                // PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }
    
    
    /**
     * In the department statement, each row carries the PRODUCT_GROUP at prgp_parent_id of the
     * structure link whose child is the product's own group, and only links in the structure with
     * pstr_constant 1 are used.
     */
    public String getFetchByDepartmentStatement() {
    	 
		// The sixteen placeholders run in this order: stock location, the two accepted ORGU_ID
		// values, group flag and range, SKU range and flag, supplier range and flag, category code
		// and flag, and condition code and flag. A 1 = ? clause turns off its filter when bound to
		// 1, and any other flag value makes the test apply. Because the supplier tables are
		// outer-joined, a product with no supplier has a NULL supp_code and is dropped unless
		// supplierAll is 1.
		String sql = "" + 
		
		"SELECT DISTINCT " + 
		"prod.prod_id, " + 
		"prod.prod_sku, " + 
		"prod.prod_name, " + 
		"prod.prod_desc, " + 
		
		"productStatus.valc_const, "  +
		"productStatus.valc_code, "  +
		"productStatus.valc_desc, "  +
		
		"prgp.prgp_id, " + 
		"prgp.prgp_code, " + 
		"prgp.prgp_desc, " +

		"stk.stck_qty, " + 
		"valc_category.valc_code, "  +
		"valc_category.valc_sequence_no, " + 
		 
		"valc_condition.valc_code, " + 
		"valc_condition.valc_sequence_no" +
		
		        " FROM PRODUCT prod" +
		        "        INNER JOIN PROD_ORGU_LINK prou" +
		        "            ON prou.PROD_ID = prod.PROD_ID" +
		        "        LEFT OUTER JOIN SOL_PROD_LINK spl " +
		        "        ON spl.PROD_ID = prod.PROD_ID" +
		        "        LEFT OUTER JOIN UNIT_OF_MEASURE unom_p" +
		        "    ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS" +
		        "        LEFT OUTER JOIN SUPP_ORGU_LINK sol" +
		        "        ON sol.SOL_ID = spl.SOL_ID" +
		        "        LEFT OUTER JOIN SUPPLIER supp " +
		        "            ON supp.SUPP_ID = sol.SUPP_ID" +
		        "        INNER JOIN STOCK stk" +
		        "                      ON stk.PROD_ID = prod.PROD_ID" +
		        "                                                    AND stk.ORGU_ID_LOCATION = ?" +
		        "        INNER JOIN VALIDATION_CODE productStatus" +
		        "  ON productStatus.VALC_ID = prou.VALC_ID_STATUS" +
		        
		        "        INNER JOIN VALIDATION_CODE valc_condition ON valc_condition.VALC_ID = stk.VALC_ID_STK_COND" +
		        "        INNER JOIN VALIDATION_CODE valc_category  ON valc_category.VALC_ID = stk.VALC_ID_STK_CAT" +
		        
		        "        INNER JOIN PROD_PGRP_LINK ppgl" +
		        "            ON ppgl.PROD_ID = prod.PROD_ID " +
		        "        INNER JOIN PRODGP_STR_LINK pgsl " +
		        "          ON pgsl.prgp_child_id = ppgl.prgp_id" +
		        "        INNER JOIN PRODGP_STRUCTURE pstr" +
		        "          ON pgsl.pstr_id = pstr.pstr_id" +
		        "                                                    AND pstr.pstr_constant = 1" +
		        
		        // Report grouping is by the parent group
		        "      INNER JOIN PRODUCT_GROUP prgp" +
		        "             ON prgp.prgp_id = pgsl.prgp_parent_id" +
		        
		        " WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?)" + 

		        "   AND (1 = ? OR (prgp.prgp_code BETWEEN ? AND ?))" +
		        "   AND ((prod.prod_sku BETWEEN ? AND ?) OR 1=?)" + 
		        "   AND ((supp.supp_code BETWEEN ? AND ?) OR 1=?)" +
		        
		        "   AND stk.STCK_QTY is not null and stk.STCK_QTY <> 0" +
		        		        
		        "   AND (valc_category.VALC_CODE = ? or 1 = ?)" +
		        "   AND (valc_condition.VALC_CODE = ? or 1 = ?) " +
	        
		"ORDER BY " +
		"prgp.prgp_code, " +
		"prod.prod_sku, " +
		
		"valc_category.valc_sequence_no, " + 
		"valc_category.valc_code, "  +
		
		"valc_condition.valc_sequence_no, " + 
		"valc_condition.valc_code " +
		
		"";
        // DISTINCT merges rows that differ only in joined columns that are not selected, such as
        // one row per supplier link. BETWEEN includes both ends. Only stock rows with a non-null,
        // non-zero quantity remain, negative ones included, and the sort by group code, then SKU,
        // keeps each group's rows together.
        return sql;
    }

    /**
     * Returns the parameters required by the fetchByDepartment
     * statement.
     *
     * @return The array of parameters
     *
     * @throws SQLException
     *             when data access exceptions occur
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     *             when non-data access exceptions occur
     */
    public Object[] populateFetchByDepartmentStatement(ITransactionContext transactionContext,
            PrimaryKey storeKey0,
            PrimaryKey storeKey2,
            PrimaryKey companyKey2,                
           
            int groupAll,
            String groupFrom,
            String groupTo,
            String skuFrom,
            String skuTo,
            int skuAll,
            String supplierFrom,
            String supplierTo,            
          
            int supplierAll,
            String categoryCode,
            int categoryAll,
            String conditionCode,      
            int conditionAll) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		// There are sixteen slots, one per placeholder, filled in the order the ? marks appear in
		// getFetchByDepartmentStatement.
		Object[] params = new Object[16];
		
        // Ensure index increments correctly!!!
        int i = 0;

        // Slot 0 binds stk.ORGU_ID_LOCATION, and slots 1 and 2 bind the two ORGU_ID values a
        // product link may have. Null keys become null slots, but the fetch method rejects them
        // first, so only a direct caller can produce them.
        params[i++] = (storeKey0 == null) ? null : (((SimplePrimaryKey)storeKey0).getId());
        params[i++] = (storeKey2 == null) ? null : (((SimplePrimaryKey)storeKey2).getId());
        params[i++] = (companyKey2 == null) ? null : (((SimplePrimaryKey)companyKey2).getId());
        // Flags are boxed to fit the Object array. groupAll comes before its range, matching 1 = ?
        // OR BETWEEN, while for SKU and supplier the range comes first and the flag follows.
        params[i++] = new Integer(groupAll);
        params[i++] = groupFrom;
        params[i++] = groupTo;
        params[i++] = skuFrom;        
        params[i++] = skuTo;
        params[i++] = new Integer(skuAll);
        params[i++] = supplierFrom;
        params[i++] = supplierTo;
        params[i++] = new Integer(supplierAll);
        // Category and condition are matched on a single code by equality, not on a range.
        params[i++] = categoryCode;
        params[i++] = new Integer(categoryAll);
        params[i++] = conditionCode;
        params[i++] = new Integer(conditionAll);
        
        // Every slot has been written, so i ends at 16.
        return params;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchByMinorGroup(ITransactionContext transactionContext,
                                                 PrimaryKey storeKey0,
                                                 PrimaryKey storeKey2,
                                                 PrimaryKey companyKey2,          
                                                 
                                                 int groupAll,
                                                 String groupFrom,
                                                 String groupTo,
                                                 String skuFrom,
                                                 String skuTo,
                                                 int skuAll,
                                                 String supplierFrom,
                                                 String supplierTo,
                                                 int supplierAll,
                                                 String categoryCode,
                                                 int categoryAll,
                                                 String conditionCode,
                                                 int conditionAll,
                                                                                                  
                                                 int start, int blockSize) throws PersistenceException {
        // Validate parameters.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        // The checks and argument meanings are the same as in fetchByDepartment, and the values
        // bind in the same order.
        if (storeKey0 == null) throw new IllegalArgumentException("storeKey0 cannot be null");
        if (storeKey2 == null) throw new IllegalArgumentException("storeKey2 cannot be null");
        if (companyKey2 == null) throw new IllegalArgumentException("companyKey2 cannot be null");
        if (groupFrom == null) throw new IllegalArgumentException("groupFrom cannot be null");
        if (groupTo == null) throw new IllegalArgumentException("groupTo cannot be null");
        if (skuFrom == null) throw new IllegalArgumentException("skuFrom cannot be null");
        if (skuTo == null) throw new IllegalArgumentException("skuTo cannot be null");
        if (supplierFrom == null) throw new IllegalArgumentException("supplierFrom cannot be null");
        if (supplierTo == null) throw new IllegalArgumentException("supplierTo cannot be null");
        if (categoryCode == null) throw new IllegalArgumentException("categoryCode cannot be null");
        if (conditionCode == null) throw new IllegalArgumentException("conditionCode cannot be null");

        
        // Setup the default return values
        List list = new ArrayList();
        // The flow matches the department fetch: blockSize 0 returns EMPTY_BLOCK without a query,
        // and otherwise every matching row is read.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if(blockSize != 0)
        {    
            try
            {
                Object[] params = populateFetchByMinorGroupStatement(transactionContext, storeKey0, storeKey2, companyKey2, groupAll, groupFrom, groupTo, skuFrom, skuTo, skuAll, supplierFrom, supplierTo, supplierAll, categoryCode, categoryAll, conditionCode, conditionAll );               
                // Only the statement text differs from the department fetch; the populate method
                // builds an identical sixteen-value array.
                list = jdbctemplate.query(getFetchByMinorGroupStatement(), params, getArgumentTypes(params), createRowMapper());
                // For example, start 1 with 30 rows gives a block whose last record number is 30.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)  
            {
                // As above, an existing PersistenceException passes through without being wrapped
                // again.
                throw pe;
            }
            catch(Exception sqle)  
            {
                // Any other failure is logged and wrapped in the same way as in the department
                // fetch.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }
    
    
    /**
     * The minor-group statement is identical to the department one except for the PRODUCT_GROUP
     * join, which uses prgp_child_id, the same id as the product's own PROD_PGRP_LINK group.
     */
    public String getFetchByMinorGroupStatement() {
    	
    	// Here the group range filter, the group columns and the first ORDER BY key all act on
    	// that child group's code and id.
    	String sql = "" + 
		
		"SELECT DISTINCT " + 
		"prod.prod_id, " + 
		"prod.prod_sku, " + 
		"prod.prod_name, " + 
		"prod.prod_desc, " + 
		
		"productStatus.valc_const, "  +
		"productStatus.valc_code, "  +
		"productStatus.valc_desc, "  +
		
		"prgp.prgp_id, " + 
		"prgp.prgp_code, " + 
		"prgp.prgp_desc, " +

		"stk.stck_qty, " + 
		"valc_category.valc_code, "  +
		"valc_category.valc_sequence_no, " + 
		 
		"valc_condition.valc_code, " + 
		"valc_condition.valc_sequence_no" +
		
		        " FROM PRODUCT prod" +
		        "        INNER JOIN PROD_ORGU_LINK prou" +
		        "            ON prou.PROD_ID = prod.PROD_ID" +
		        "        LEFT OUTER JOIN SOL_PROD_LINK spl " +
		        "        ON spl.PROD_ID = prod.PROD_ID" +
		        "        LEFT OUTER JOIN UNIT_OF_MEASURE unom_p" +
		        "    ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS" +
		        "        LEFT OUTER JOIN SUPP_ORGU_LINK sol" +
		        "        ON sol.SOL_ID = spl.SOL_ID" +
		        "        LEFT OUTER JOIN SUPPLIER supp " +
		        "            ON supp.SUPP_ID = sol.SUPP_ID" +
		        "        INNER JOIN STOCK stk" +
		        "                      ON stk.PROD_ID = prod.PROD_ID" +
		        "                                                    AND stk.ORGU_ID_LOCATION = ?" +
		        "        INNER JOIN VALIDATION_CODE productStatus" +
		        "  ON productStatus.VALC_ID = prou.VALC_ID_STATUS" +
		        
		        "        INNER JOIN VALIDATION_CODE valc_condition ON valc_condition.VALC_ID = stk.VALC_ID_STK_COND" +
		        "        INNER JOIN VALIDATION_CODE valc_category  ON valc_category.VALC_ID = stk.VALC_ID_STK_CAT" +
		        
		        "        INNER JOIN PROD_PGRP_LINK ppgl" +
		        "            ON ppgl.PROD_ID = prod.PROD_ID " +
		        "        INNER JOIN PRODGP_STR_LINK pgsl " +
		        "          ON pgsl.prgp_child_id = ppgl.prgp_id" +
		        "        INNER JOIN PRODGP_STRUCTURE pstr" +
		        "          ON pgsl.pstr_id = pstr.pstr_id" +
		        "                                                    AND pstr.pstr_constant = 1" +
		        
		        // Report grouping is by the child group
		       " INNER JOIN PRODUCT_GROUP prgp" +
		        "       ON prgp.prgp_id = pgsl.prgp_child_id" +
		        
		        " WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?)" + 

		        "   AND (1 = ? OR (prgp.prgp_code BETWEEN ? AND ?))" +
		        "   AND ((prod.prod_sku BETWEEN ? AND ?) OR 1=?)" + 
		        "   AND ((supp.supp_code BETWEEN ? AND ?) OR 1=?)" +
		        
		        "   AND stk.STCK_QTY is not null and stk.STCK_QTY <> 0" +
		        		        
		        "   AND (valc_category.VALC_CODE = ? or 1 = ?)" +
		        "   AND (valc_condition.VALC_CODE = ? or 1 = ?) " +
	        
		"ORDER BY " +
		"prgp.prgp_code, " +
		"prod.prod_sku, " +
		
		"valc_category.valc_sequence_no, " + 
		"valc_category.valc_code, "  +
		
		"valc_condition.valc_sequence_no, " + 
		"valc_condition.valc_code " +
		
		"";
        return sql;
        
    }

    /**
     * Returns the parameters required by the fetchByMinorGroup
     * statement.
     *
     * @return The array of parameters
     *
     * @throws SQLException
     *             when data access exceptions occur
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     *             when non-data access exceptions occur
     */
    public Object[] populateFetchByMinorGroupStatement(ITransactionContext transactionContext,
            PrimaryKey storeKey0,
            PrimaryKey storeKey2,
            PrimaryKey companyKey2,                
           
            int groupAll,
            String groupFrom,
            String groupTo,
            String skuFrom,
            String skuTo,
            int skuAll,
            String supplierFrom,
            String supplierTo,            
          
            int supplierAll,
            String categoryCode,
            int categoryAll,
            String conditionCode,      
            int conditionAll) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		// Builds the same layout as the department method, and the minor-group SQL has its
		// placeholders in the same order, so a change to one requires the matching change to the
		// other.
		Object[] params = new Object[16];
		
        // Ensure index increments correctly!!!
        int i = 0;

        // A non-SimplePrimaryKey key fails on this cast with ClassCastException.
        params[i++] = (storeKey0 == null) ? null : (((SimplePrimaryKey)storeKey0).getId());
        params[i++] = (storeKey2 == null) ? null : (((SimplePrimaryKey)storeKey2).getId());
        params[i++] = (companyKey2 == null) ? null : (((SimplePrimaryKey)companyKey2).getId());
        params[i++] = new Integer(groupAll);
        params[i++] = groupFrom;
        params[i++] = groupTo;
        params[i++] = skuFrom;        
        params[i++] = skuTo;
        params[i++] = new Integer(skuAll);
        params[i++] = supplierFrom;
        params[i++] = supplierTo;
        params[i++] = new Integer(supplierAll);
        params[i++] = categoryCode;
        params[i++] = new Integer(categoryAll);
        params[i++] = conditionCode;
        // The last slot binds the final 1 = ? of the condition filter.
        params[i++] = new Integer(conditionAll);
        
        return params;
    }

    
    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchByMajorGroup(ITransactionContext transactionContext,
                                                 PrimaryKey storeKey0,
                                                 PrimaryKey storeKey2,
                                                 PrimaryKey companyKey2,          
                                                 
                                                 int groupAll,
                                                 String groupFrom,
                                                 String groupTo,
                                                 String skuFrom,
                                                 String skuTo,
                                                 int skuAll,
                                                 String supplierFrom,
                                                 String supplierTo,
                                                 int supplierAll,
                                                 String categoryCode,
                                                 int categoryAll,
                                                 String conditionCode,
                                                 int conditionAll,
                                                                                                  
                                                 int start, int blockSize) throws PersistenceException {
        // Validate parameters.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        // The validation is the same as in the other two fetch methods, so each of these arguments
        // must be non-null whatever its flag says.
        if (storeKey0 == null) throw new IllegalArgumentException("storeKey0 cannot be null");
        if (storeKey2 == null) throw new IllegalArgumentException("storeKey2 cannot be null");
        if (companyKey2 == null) throw new IllegalArgumentException("companyKey2 cannot be null");
        if (groupFrom == null) throw new IllegalArgumentException("groupFrom cannot be null");
        if (groupTo == null) throw new IllegalArgumentException("groupTo cannot be null");
        if (skuFrom == null) throw new IllegalArgumentException("skuFrom cannot be null");
        if (skuTo == null) throw new IllegalArgumentException("skuTo cannot be null");
        if (supplierFrom == null) throw new IllegalArgumentException("supplierFrom cannot be null");
        if (supplierTo == null) throw new IllegalArgumentException("supplierTo cannot be null");
        if (categoryCode == null) throw new IllegalArgumentException("categoryCode cannot be null");
        if (conditionCode == null) throw new IllegalArgumentException("conditionCode cannot be null");

        
        // Setup the default return values
        List list = new ArrayList();
        // When blockSize is 0, EMPTY_BLOCK is returned without reaching the database.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if(blockSize != 0)
        {    
            try
            {
                Object[] params = populateFetchByMajorGroupStatement(transactionContext, storeKey0, storeKey2, companyKey2, groupAll, groupFrom, groupTo, skuFrom, skuTo, skuAll, supplierFrom, supplierTo, supplierAll, categoryCode, categoryAll, conditionCode, conditionAll );               
                // The major-group SQL is paired with its own populate method, and row mapping is
                // shared with the other fetches.
                list = jdbctemplate.query(getFetchByMajorGroupStatement(), params, getArgumentTypes(params), createRowMapper());
                // For example, start 21 with no rows gives a last record number of 20, one below
                // start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)  
            {
                // Passed on unchanged, as in the other fetch methods.
                throw pe;
            }
            catch(Exception sqle)  
            {
                // Logged and wrapped, so callers see only PersistenceException from this method.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }
    
    
    /**
     * The major-group statement joins PRODUCT_GROUP on pgsl.prgp_id, a column of the link row
     * itself rather than its parent or child, so the reported group is the one that link row
     * names.
     */
    public String getFetchByMajorGroupStatement() {
    	
    	// The select list and placeholder order match the other two statements, so createDTO and
    	// the populate method apply unchanged; the != in the quantity test has the same effect as
    	// <> in SQL.
    	String sql = "" + 
		
		"SELECT DISTINCT " + 
		"prod.prod_id, " + 
		"prod.prod_sku, " + 
		"prod.prod_name, " + 
		"prod.prod_desc, " + 
		
		"productStatus.valc_const, "  +
		"productStatus.valc_code, "  +
		"productStatus.valc_desc, "  +
		
		"prgp.prgp_id, " + 
		"prgp.prgp_code, " + 
		"prgp.prgp_desc, " +

		"stk.stck_qty, " + 
		"valc_category.valc_code, "  +
		"valc_category.valc_sequence_no, " + 
		 
		"valc_condition.valc_code, " + 
		"valc_condition.valc_sequence_no" +
		
		        " FROM PRODUCT prod" +
		        "        INNER JOIN PROD_ORGU_LINK prou" +
		        "            ON prou.PROD_ID = prod.PROD_ID" +
		        "        LEFT OUTER JOIN SOL_PROD_LINK spl " +
		        "        ON spl.PROD_ID = prod.PROD_ID" +
		        "        LEFT OUTER JOIN UNIT_OF_MEASURE unom_p" +
		        "    ON unom_p.UNOM_ID = spl.UNOM_ID_CONTENTS" +
		        "        LEFT OUTER JOIN SUPP_ORGU_LINK sol" +
		        "        ON sol.SOL_ID = spl.SOL_ID" +
		        "        LEFT OUTER JOIN SUPPLIER supp " +
		        "            ON supp.SUPP_ID = sol.SUPP_ID" +
		        "        INNER JOIN STOCK stk" +
		        "                      ON stk.PROD_ID = prod.PROD_ID" +
		        "                                                    AND stk.ORGU_ID_LOCATION = ?" +
		        "        INNER JOIN VALIDATION_CODE productStatus" +
		        "  ON productStatus.VALC_ID = prou.VALC_ID_STATUS" +
		        
		        "        INNER JOIN VALIDATION_CODE valc_condition ON valc_condition.VALC_ID = stk.VALC_ID_STK_COND" +
		        "        INNER JOIN VALIDATION_CODE valc_category  ON valc_category.VALC_ID = stk.VALC_ID_STK_CAT" +
		        
		        "        INNER JOIN PROD_PGRP_LINK ppgl" +
		        "            ON ppgl.PROD_ID = prod.PROD_ID " +
		        "        INNER JOIN PRODGP_STR_LINK pgsl " +
		        "          ON pgsl.prgp_child_id = ppgl.prgp_id" +
		        "        INNER JOIN PRODGP_STRUCTURE pstr" +
		        "          ON pgsl.pstr_id = pstr.pstr_id" +
		        "                                                    AND pstr.pstr_constant = 1" +
		        
		       " INNER JOIN PRODUCT_GROUP prgp" +
		        "       ON prgp.prgp_id = pgsl.prgp_id" +
		        
		        " WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?)" + 

		        "   AND (1 = ? OR (prgp.prgp_code BETWEEN ? AND ?))" +
		        "   AND ((prod.prod_sku BETWEEN ? AND ?) OR 1=?)" + 
		        "   AND ((supp.supp_code BETWEEN ? AND ?) OR 1=?)" +
		        
		        "   AND stk.STCK_QTY is not null and stk.STCK_QTY != 0" +
		        		        
		        "   AND (valc_category.VALC_CODE = ? or 1 = ?)" +
		        "   AND (valc_condition.VALC_CODE = ? or 1 = ?) " +
	        
		"ORDER BY " +
		"prgp.prgp_code, " +
		"prod.prod_sku, " +
		
		"valc_category.valc_sequence_no, " + 
		"valc_category.valc_code, "  +
		
		"valc_condition.valc_sequence_no, " + 
		"valc_condition.valc_code " +
		
		"";
        // Rows come sorted by group code, SKU, then category and condition sequence and code, as
        // in the other statements.
        return sql;
        
    }

    /**
     * Returns the parameters required by the fetchByMajorGroup
     * statement.
     *
     * @return The array of parameters
     *
     * @throws SQLException
     *             when data access exceptions occur
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     *             when non-data access exceptions occur
     */
    public Object[] populateFetchByMajorGroupStatement(ITransactionContext transactionContext,
            PrimaryKey storeKey0,
            PrimaryKey storeKey2,
            PrimaryKey companyKey2,                
           
            int groupAll,
            String groupFrom,
            String groupTo,
            String skuFrom,
            String skuTo,
            int skuAll,
            String supplierFrom,
            String supplierTo,            
          
            int supplierAll,
            String categoryCode,
            int categoryAll,
            String conditionCode,      
            int conditionAll) throws SQLException, UnsupportedMethodException, PersistenceException
    {
		// This is a separate copy of the same sixteen-slot layout, so any change to the
		// placeholder order has to be made in each statement and its populate method.
		Object[] params = new Object[16];
		
        // Ensure index increments correctly!!!
        int i = 0;

        // Slots 0 to 2 again bind the stock location and the two accepted ORGU_ID values.
        params[i++] = (storeKey0 == null) ? null : (((SimplePrimaryKey)storeKey0).getId());
        params[i++] = (storeKey2 == null) ? null : (((SimplePrimaryKey)storeKey2).getId());
        params[i++] = (companyKey2 == null) ? null : (((SimplePrimaryKey)companyKey2).getId());
        params[i++] = new Integer(groupAll);
        params[i++] = groupFrom;
        params[i++] = groupTo;
        params[i++] = skuFrom;        
        params[i++] = skuTo;
        params[i++] = new Integer(skuAll);
        params[i++] = supplierFrom;
        params[i++] = supplierTo;
        params[i++] = new Integer(supplierAll);
        params[i++] = categoryCode;
        params[i++] = new Integer(categoryAll);
        params[i++] = conditionCode;
        // The final boxed flag fills slot 15, the last placeholder in the statement.
        params[i++] = new Integer(conditionAll);
        
        return params;
    }
}
