/*
 * Reads stock report rows that combine each product, its three-level product group path and its
 * stock at one location, and turns each result row into a StockQueryDTO. Each of the three public
 * fetch methods checks its arguments, has its matching populate method build the 26 bind values,
 * runs its SQL statement through the inherited jdbctemplate with createRowMapper, and wraps the
 * mapped list in a RecordBlock. The three statements share their joins, filters and grouping and
 * differ only in the first ORDER BY key: department, minor or major group code. Row mapping goes
 * through ResultMapper to createDTO, which reads the 18 selected columns by position, so each
 * SELECT list and createDTO must change together. getChangeXML writes the product part of a DTO,
 * with its old values, as an XML fragment.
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
 * Declares no fields of its own. The jdbctemplate, log, getArgumentTypes, formatXML and
 * minimiseScale it uses come from BaseDbDAO, so each call depends only on its arguments and that
 * inherited state.
 */
public class StockQueryDbDAO extends BaseDbDAO implements IStockQueryDAO {

    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Builds one table element for PRODUCT that holds the product key, SKU, name and description,
     * each followed by its old value. These are the product fields that createDTO fills and copies
     * into the old fields.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Any PersistenceEntity other than a StockQueryDTO fails here with a ClassCastException,
        // before any XML is built.
        StockQueryDTO specificDto = (StockQueryDTO)dto;
        StringBuffer xml = new StringBuffer();

        // The action value is appended as getAction returns it, inside single quotes, and it does
        // not pass through formatXML.
        xml.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");

        // o is reused for every element below. Each value is tested for null before its element is
        // written, so a null field leaves out the whole element rather than writing empty tags.
        Object o = null;
        // The key is appended through StringBuffer.append(Object), which uses its string form.
        // Unlike the text fields, it does not pass through formatXML.
        o = specificDto.getPrimaryKey();
        if (o != null) {
            xml.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }
        // createDTO sets the old key equal to the loaded key, so a DTO straight from a query
        // writes the same value in PROD_ID and PROD_ID_OLD until one of them is changed.
        o = specificDto.getOldPrimaryKey();
        if (o != null) {
            xml.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }


        // Text fields go through the inherited formatXML, and the null test applies to what
        // formatXML returns, not to the raw getter value.
        o = formatXML(specificDto.getProductSku());
        if (o != null) xml.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");

        o = formatXML(specificDto.getOldProductSku());
        if (o != null) xml.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");


        o = formatXML(specificDto.getProductName());
        if (o != null) xml.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");

        o = formatXML(specificDto.getOldProductName());
        if (o != null) xml.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");


        o = formatXML(specificDto.getProductDesc());
        if (o != null) xml.append("    <PROD_DESC>").append(o).append("</PROD_DESC>\n");

        o = formatXML(specificDto.getOldProductDesc());
        if (o != null) xml.append("    <PROD_DESC_OLD>").append(o).append("</PROD_DESC_OLD>\n");

        // Only the product's own columns appear. The group, stock quantity, category and condition
        // values held in the DTO are not written.
        xml.append("  </table>\n");

        return xml.toString();
    }

    /**
     * Makes a new ResultMapper for each query. The mapper has no fields, so the instances differ
     * only in identity.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Static, so it needs no DAO instance. It calls only the static createDTO, which takes
     * everything it needs from the current ResultSet row.
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * rowNum is not read. Each DTO depends only on the columns of the current row, which are
         * read by position.
         */
        public Object mapRow(ResultSet in, int rowNum) throws SQLException {
            try {
                // RowMapper.mapRow may declare only SQLException, so a PersistenceException from
                // createDTO is turned into one here.
                return createDTO(in);
            } catch (PersistenceException ex) {
                // The new SQLException carries the original message text. It travels back out
                // through jdbctemplate and reaches the general catch of whichever fetch method ran
                // the query, where it is logged and wrapped.
                throw new SQLException("Problem populating result: " + ex.getMessage());
            }
        }
    }

    /**
     * Maps a SQL NULL id, which arrives as a null BigDecimal, to a null key rather than to a key
     * that wraps null. Callers can therefore test the key itself to find a missing id.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal in) {
        if (in == null) {
            return null;
        }
        return new SimplePrimaryKey(in);
    }

    /**
     * Reads the 18 columns of the shared SELECT list strictly by position. Columns 1 to 4 are the
     * product id, SKU, name and description. Columns 5 to 7, 8 to 10 and 11 to 13 are the minor,
     * major and department group id, code and description. Column 14 is the summed quantity, 15
     * and 16 are the category code and sequence, and 17 and 18 are the condition code and
     * sequence. Reordering, adding or removing a SELECT column without the same change here shifts
     * every later field.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // JDBC column indexes start at 1. column is post-incremented on every read, so each getter
        // call takes the next column.
        int column = 1;
        // The object from StockQueryDTOHome.create() is cast to StockQueryDTO, the type that every
        // setter below needs.
        StockQueryDTO dto = (StockQueryDTO) StockQueryDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        // Each loaded value is copied into its old counterpart right after it is set, so old and
        // current values start out equal. getChangeXML writes both for the product fields.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setProductSku(rs.getString(column++));
        dto.setOldProductSku(dto.getProductSku());
        dto.setProductName(rs.getString(column++));
        dto.setOldProductName(dto.getProductName());
        dto.setProductDesc(rs.getString(column++));
        dto.setOldProductDesc(dto.getProductDesc());
        // Group ids pass through simplePrimaryKey in the same way as the product id, so a NULL id
        // becomes a null key.
        dto.setMinorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        dto.setOldMinorProductGroupKey(dto.getMinorProductGroupKey());
        dto.setMinorProductGroupCode(rs.getString(column++));
        dto.setOldMinorProductGroupCode(dto.getMinorProductGroupCode());
        dto.setMinorProductGroupDesc(rs.getString(column++));
        dto.setOldMinorProductGroupDesc(dto.getMinorProductGroupDesc());
        dto.setMajorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        dto.setOldMajorProductGroupKey(dto.getMajorProductGroupKey());
        dto.setMajorProductGroupCode(rs.getString(column++));
        dto.setOldMajorProductGroupCode(dto.getMajorProductGroupCode());
        dto.setMajorProductGroupDesc(rs.getString(column++));
        dto.setOldMajorProductGroupDesc(dto.getMajorProductGroupDesc());
        dto.setDeptProductGroupKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        dto.setOldDeptProductGroupKey(dto.getDeptProductGroupKey());
        dto.setDeptProductGroupCode(rs.getString(column++));
        dto.setOldDeptProductGroupCode(dto.getDeptProductGroupCode());
        dto.setDeptProductGroupDesc(rs.getString(column++));
        dto.setOldDeptProductGroupDesc(dto.getDeptProductGroupDesc());
        // The summed quantity is the only value without an old copy. It passes through the
        // inherited minimiseScale before it is stored.
        dto.setStockQuantity(minimiseScale(rs.getBigDecimal(column++)));
        dto.setCategoryCode(rs.getString(column++));
        dto.setOldCategoryCode(dto.getCategoryCode());
        // ResultSet.getInt returns 0 for SQL NULL, so a null sequence number arrives as 0 and
        // cannot be told apart from a stored 0. The same holds for the condition sequence below.
        dto.setCategorySequence(rs.getInt(column++));
        dto.setOldCategorySequence(dto.getCategorySequence());
        dto.setConditionCode(rs.getString(column++));
        dto.setOldConditionCode(dto.getConditionCode());
        dto.setConditionSequence(rs.getInt(column++));
        dto.setOldConditionSequence(dto.getConditionSequence());

        // Both flags are set only after every column has been read. If any earlier read throws an
        // SQLException, this DTO is never returned.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /**
     * Returns report rows ordered first by department group code. The query is not limited by
     * start or blockSize: every matching row is fetched and mapped, and start only numbers the
     * block, which runs from start to start plus row count minus one.
     */
    public RecordBlock fetchByDepartment(ITransactionContext context
                                         ,PrimaryKey storeKey0,PrimaryKey storeKey1,PrimaryKey companyKey,String minorGroupFrom,String minorGroupTo,int minorGroupSearch,int minorGroupAll,String majorGroupFrom,String majorGroupTo,int majorGroupSearch,int majorGroupAll,String deptGroupFrom,String deptGroupTo,int deptGroupSearch,int deptGroupAll,String skuFrom,String skuTo,int skuAll,String supplierFrom,String supplierTo,int supplierAll,String categoryCode,int categoryAll,String conditionCode,int conditionAll,int start, int blockSize)
        throws PersistenceException {

        // Checked before the null checks and before the database is touched, so a start of 0 or
        // below fails at once.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // These checks sit outside the try, so an IllegalArgumentException reaches the caller as
        // it is, with no logging or wrapping. Every string bound must be non-null even when its
        // All flag is 1. The int flags cannot be null.
        if ( storeKey0 == null) throw new IllegalArgumentException("storeKey0 cannot be null");
        if ( storeKey1 == null) throw new IllegalArgumentException("storeKey1 cannot be null");
        if ( companyKey == null) throw new IllegalArgumentException("companyKey cannot be null");
        if ( minorGroupFrom == null) throw new IllegalArgumentException("minorGroupFrom cannot be null");
        if ( minorGroupTo == null) throw new IllegalArgumentException("minorGroupTo cannot be null");
        if ( majorGroupFrom == null) throw new IllegalArgumentException("majorGroupFrom cannot be null");
        if ( majorGroupTo == null) throw new IllegalArgumentException("majorGroupTo cannot be null");
        if ( deptGroupFrom == null) throw new IllegalArgumentException("deptGroupFrom cannot be null");
        if ( deptGroupTo == null) throw new IllegalArgumentException("deptGroupTo cannot be null");
        if ( skuFrom == null) throw new IllegalArgumentException("skuFrom cannot be null");
        if ( skuTo == null) throw new IllegalArgumentException("skuTo cannot be null");
        if ( supplierFrom == null) throw new IllegalArgumentException("supplierFrom cannot be null");
        if ( supplierTo == null) throw new IllegalArgumentException("supplierTo cannot be null");
        if ( categoryCode == null) throw new IllegalArgumentException("categoryCode cannot be null");
        if ( conditionCode == null) throw new IllegalArgumentException("conditionCode cannot be null");

        // Replaced by the query result. When blockSize is 0 this empty list is never read.
        List results = new ArrayList();
        // Returned unchanged when blockSize is 0.
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 skips the database entirely. Any other value, including a negative one,
        // runs the full query.
        if (blockSize != 0) {
            try {
                // Builds the 26 bind values in the order of the statement's placeholders. Key
                // casts and boxing happen inside this try, so any failure there is caught below.
                Object[] parameters = populateFetchByDepartmentStatement(context
                                                                         ,storeKey0
                                                                         ,storeKey1
                                                                         ,companyKey
                                                                         ,minorGroupFrom
                                                                         ,minorGroupTo
                                                                         ,minorGroupSearch
                                                                         ,minorGroupAll
                                                                         ,majorGroupFrom
                                                                         ,majorGroupTo
                                                                         ,majorGroupSearch
                                                                         ,majorGroupAll
                                                                         ,deptGroupFrom
                                                                         ,deptGroupTo
                                                                         ,deptGroupSearch
                                                                         ,deptGroupAll
                                                                         ,skuFrom
                                                                         ,skuTo
                                                                         ,skuAll
                                                                         ,supplierFrom
                                                                         ,supplierTo
                                                                         ,supplierAll
                                                                         ,categoryCode
                                                                         ,categoryAll
                                                                         ,conditionCode
                                                                         ,conditionAll);

                // Runs the statement with the bind values, the types that getArgumentTypes returns
                // for them, and a mapper that calls createDTO for each row. The result is a List
                // of StockQueryDTO in the statement's ORDER BY order.
                results = jdbctemplate.query(
                    getFetchByDepartmentStatement(),
                    parameters,
                    getArgumentTypes(parameters),
                    createRowMapper());

               // Worked example: start 11 with 25 rows gives a block numbered 11 to 35 that holds
               // all 25 rows, even when blockSize is 10. With no rows and start 1, the last number
               // is 0. The fourth argument is passed as 0.
               block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            
                
            } catch (PersistenceException pe) {
                // A PersistenceException raised inside the try is rethrown unchanged rather than
                // wrapped again.
                throw pe;
            } catch (Exception sqle) {
                // Any other exception is logged and then wrapped, so callers get only a
                // PersistenceException from the query step. Examples are a database error
                // surfacing from jdbctemplate, the SQLException from ResultMapper, or a
                // ClassCastException for a key that is not a SimplePrimaryKey.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;
    }

    /**
     * populateFetchByDepartmentStatement fills the 26 placeholders in this order. Placeholder 1 is
     * the stock location, 2 and 3 are the organisation units a product link may match, and 4 is
     * the structure constant. Placeholders 5 to 16 are the minor, major and department code ranges
     * with their Search and All flags. Placeholders 17 to 19 are the SKU range and flag, 20 to 22
     * are the supplier range and flag, and 23 to 26 are the category and condition codes with
     * their flags. The status join drops links whose status has VALC_CONST 10.
     */
    public String getFetchByDepartmentStatement() {
        // Each "1=?" placeholder takes a 0/1 flag. In each group clause, Search=1 turns on the
        // BETWEEN range and All=1 passes the clause whatever the range. The three group clauses
        // are joined with OR, so one group with All=1 lets every group through. For example,
        // minorGroupSearch=1 and minorGroupAll=0, with 0/0 for major and department, filters on
        // minor codes only, while 0/0 for all three matches no rows. SKU, supplier, category and
        // condition have only an All flag: 1 skips the test and any other value applies it. The
        // supplier test checks that a subquery returns a row. When no supplier linked to the
        // product at the product's organisation unit has a code in range, the subquery yields no
        // row, the test fails, and the row is dropped unless supplierAll is 1. Stock rows with a null or zero
        // quantity are removed before grouping, so a product with no nonzero stock at the location
        // gives no row.
        String sql = "SELECT prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, prgp_minor.prgp_id, prgp_minor.prgp_code, prgp_minor.prgp_desc, prgp_major.prgp_id, prgp_major.prgp_code, prgp_major.prgp_desc, prgp_dept.prgp_id, prgp_dept.prgp_code, prgp_dept.prgp_desc, SUM(coalesce(stk.stck_qty,0)), valc_category.valc_code, valc_category.valc_sequence_no, valc_condition.valc_code, valc_condition.valc_sequence_no FROM PRODUCT prod INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID " +
                     " INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id INNER JOIN PRODGP_STRUCTURE pstr ON pstr.pstr_id = pgsl.pstr_id INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id INNER JOIN STOCK stk ON stk.PROD_ID = prod.PROD_ID and stk.ORGU_ID_LOCATION = ? INNER JOIN VALIDATION_CODE productStatus ON (productStatus.VALC_ID = prou.VALC_ID_STATUS " +
                     "                                         AND productStatus.VALC_CONST != 10) INNER JOIN VALIDATION_CODE valc_condition ON (valc_condition.VALC_ID = stk.VALC_ID_STK_COND) INNER JOIN VALIDATION_CODE valc_category ON (valc_category.VALC_ID = stk.VALC_ID_STK_CAT) WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?) AND pstr.pstr_constant = ? AND"+
                     " (((prgp_minor.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)  "+
                     " OR ((prgp_major.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)  "+
                     " OR ((prgp_dept.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?))"+
                     " AND ((prod.prod_sku BETWEEN ? AND ?) OR 1=?) AND"+
                     " (EXISTS (select 1 from SOL_PROD_LINK spl " +
		     "        INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID " +
		     "                                     AND sol.ORGU_ID = prou.ORGU_ID " +
		     "        INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID " +
		     "        WHERE spl.PROD_ID = prod.PROD_ID AND supp.supp_code BETWEEN ? AND ?) OR 1=?) AND stk.STCK_QTY is not null and " +
		     "stk.STCK_QTY <> 0 AND (valc_category.VALC_CODE = ? or 1 = ?) AND (valc_condition.VALC_CODE = ? or 1 = ?) ";
        // GROUP BY lists every selected column except the SUM, so each output row is one product,
        // group path, category and condition at the location. For example, two stock rows of 4 and
        // 6 with the same category and condition give one row of 10. If their conditions differ,
        // they give two rows, 4 and 6.
        sql += " GROUP BY prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, prgp_minor.prgp_id, prgp_minor.prgp_code, prgp_minor.prgp_desc, prgp_major.prgp_id, prgp_major.prgp_code, prgp_major.prgp_desc, prgp_dept.prgp_id, prgp_dept.prgp_code, prgp_dept.prgp_desc, valc_category.valc_code, valc_category.valc_sequence_no, valc_condition.valc_code, valc_condition.valc_sequence_no ";
        // Department code comes first. Ties are ordered by SKU, then by category and then
        // condition, each by sequence number first and by code when sequence numbers are equal.
        sql += "ORDER BY prgp_dept.prgp_code, prod.prod_sku, valc_category.valc_sequence_no, valc_category.valc_code, valc_condition.valc_sequence_no, valc_condition.valc_code ";
        return sql;
    }

        /**
         * Builds the bind values for getFetchByDepartmentStatement, and the array order is what
         * ties them to the SQL text. Moving one entry or placeholder without the other binds
         * values to the wrong tests, which may raise no error when the types happen to match.
         * Unlike the fetch method, this method does not reject null: a null key becomes a null
         * bind value, and a key that is not a SimplePrimaryKey fails with ClassCastException.
         */
        public Object[] populateFetchByDepartmentStatement(ITransactionContext context
                                                    ,PrimaryKey storeKey0,PrimaryKey storeKey1,PrimaryKey companyKey
                                                    ,String minorGroupFrom, String minorGroupTo, int minorGroupSearch, int minorGroupAll
                                                    ,String majorGroupFrom, String majorGroupTo, int majorGroupSearch, int majorGroupAll
                                                    ,String deptGroupFrom, String deptGroupTo, int deptGroupSearch, int deptGroupAll
                                                    ,String skuFrom, String skuTo, int skuAll
                                                    ,String supplierFrom, String supplierTo, int supplierAll, String categoryCode, int categoryAll, String conditionCode, int conditionAll)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // 26 is the placeholder count, and column reaches 26 after the last write. Adding a
        // placeholder therefore needs both a larger size and a new entry in the right slot.
        Object[] parameters = new Object[26];
        int column = 0;
        // storeKey0 binds to stk.ORGU_ID_LOCATION, so stock is read from this one location only.
        parameters[column++] = storeKey0 == null ? null : ((SimplePrimaryKey)storeKey0).getId();
        // storeKey1 and companyKey bind to the two ORGU_ID tests joined by OR, so a product linked
        // to either unit qualifies.
        parameters[column++] = storeKey1 == null ? null : ((SimplePrimaryKey)storeKey1).getId();
        parameters[column++] = companyKey == null ? null : ((SimplePrimaryKey)companyKey).getId();
        // A fixed value for pstr.pstr_constant, not a caller choice. Only structure links carrying
        // this constant join the minor, major and department levels.
        parameters[column++] = new BigDecimal("1");
        parameters[column++] = minorGroupFrom;
        parameters[column++] = minorGroupTo;
        // Flags are boxed as Integer to fit the Object array. Each one is compared with the
        // literal 1 in the SQL, so only 1 switches it on and any other number counts as off.
        parameters[column++] = new Integer(minorGroupSearch);
        parameters[column++] = new Integer(minorGroupAll);
        parameters[column++] = majorGroupFrom;
        parameters[column++] = majorGroupTo;
        parameters[column++] = new Integer(majorGroupSearch);
        parameters[column++] = new Integer(majorGroupAll);
        parameters[column++] = deptGroupFrom;
        parameters[column++] = deptGroupTo;
        parameters[column++] = new Integer(deptGroupSearch);
        parameters[column++] = new Integer(deptGroupAll);
        // The SKU range has no Search flag. Only skuAll follows it, in the next slot.
        parameters[column++] = skuFrom;
        parameters[column++] = skuTo;
        parameters[column++] = new Integer(skuAll);
        // The supplier bounds feed the BETWEEN inside the EXISTS subquery, and supplierAll follows
        // them.
        parameters[column++] = supplierFrom;
        parameters[column++] = supplierTo;
        parameters[column++] = new Integer(supplierAll);
        // Category and condition each take one code for an equality test, followed by its All
        // flag.
        parameters[column++] = categoryCode;
        parameters[column++] = new Integer(categoryAll);
        parameters[column++] = conditionCode;
        parameters[column++] = new Integer(conditionAll);
        return parameters;
    }

    /**
     * Works the same way as fetchByDepartment, with the same checks, full fetch and block
     * numbering. Only the statement differs: it orders rows first by minor group code.
     */
    public RecordBlock fetchByMinorGroup(ITransactionContext context
                                         ,PrimaryKey storeKey0,PrimaryKey storeKey1,PrimaryKey companyKey,String minorGroupFrom,String minorGroupTo,int minorGroupSearch,int minorGroupAll,String majorGroupFrom,String majorGroupTo,int majorGroupSearch,int majorGroupAll,String deptGroupFrom,String deptGroupTo,int deptGroupSearch,int deptGroupAll,String skuFrom,String skuTo,int skuAll,String supplierFrom,String supplierTo,int supplierAll,String categoryCode,int categoryAll,String conditionCode,int conditionAll,int start, int blockSize)
        throws PersistenceException {

        // A start of 0 or below is refused before any null check or query.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // Outside the try, so these exceptions are neither logged nor wrapped.
        if ( storeKey0 == null) throw new IllegalArgumentException("storeKey0 cannot be null");
        if ( storeKey1 == null) throw new IllegalArgumentException("storeKey1 cannot be null");
        if ( companyKey == null) throw new IllegalArgumentException("companyKey cannot be null");
        if ( minorGroupFrom == null) throw new IllegalArgumentException("minorGroupFrom cannot be null");
        if ( minorGroupTo == null) throw new IllegalArgumentException("minorGroupTo cannot be null");
        if ( majorGroupFrom == null) throw new IllegalArgumentException("majorGroupFrom cannot be null");
        if ( majorGroupTo == null) throw new IllegalArgumentException("majorGroupTo cannot be null");
        if ( deptGroupFrom == null) throw new IllegalArgumentException("deptGroupFrom cannot be null");
        if ( deptGroupTo == null) throw new IllegalArgumentException("deptGroupTo cannot be null");
        if ( skuFrom == null) throw new IllegalArgumentException("skuFrom cannot be null");
        if ( skuTo == null) throw new IllegalArgumentException("skuTo cannot be null");
        if ( supplierFrom == null) throw new IllegalArgumentException("supplierFrom cannot be null");
        if ( supplierTo == null) throw new IllegalArgumentException("supplierTo cannot be null");
        if ( categoryCode == null) throw new IllegalArgumentException("categoryCode cannot be null");
        if ( conditionCode == null) throw new IllegalArgumentException("conditionCode cannot be null");

        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 returns EMPTY_BLOCK without a database call.
        if (blockSize != 0) {
            try {
                // The minor populate method builds the same 26 values. A placeholder change in the
                // minor statement therefore needs the matching change only in its own populate
                // method.
                Object[] parameters = populateFetchByMinorGroupStatement(context
                                                                         ,storeKey0
                                                                         ,storeKey1
                                                                         ,companyKey
                                                                         ,minorGroupFrom
                                                                         ,minorGroupTo
                                                                         ,minorGroupSearch
                                                                         ,minorGroupAll
                                                                         ,majorGroupFrom
                                                                         ,majorGroupTo
                                                                         ,majorGroupSearch
                                                                         ,majorGroupAll
                                                                         ,deptGroupFrom
                                                                         ,deptGroupTo
                                                                         ,deptGroupSearch
                                                                         ,deptGroupAll
                                                                         ,skuFrom
                                                                         ,skuTo
                                                                         ,skuAll
                                                                         ,supplierFrom
                                                                         ,supplierTo
                                                                         ,supplierAll
                                                                         ,categoryCode
                                                                         ,categoryAll
                                                                         ,conditionCode
                                                                         ,conditionAll);

                // Mapping uses the same ResultMapper and createDTO, so the minor statement must
                // keep the same 18 SELECT columns in the same order.
                results = jdbctemplate.query(
                    getFetchByMinorGroupStatement(),
                    parameters,
                    getArgumentTypes(parameters),
                    createRowMapper());

               // Same numbering as the department fetch: start 1 with 7 rows gives records 1 to 7.
               block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            
                
            } catch (PersistenceException pe) {
                // Rethrown unchanged, as in fetchByDepartment.
                throw pe;
            } catch (Exception sqle) {
                // Logged and wrapped, so only PersistenceException leaves the query step.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;
    }

    /**
     * Identical to the department statement, including joins, filters, flags and grouping, except
     * for the first ORDER BY key. A filter change must therefore be repeated in all three
     * statements.
     */
    public String getFetchByMinorGroupStatement() {
        String sql = "SELECT prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, prgp_minor.prgp_id, prgp_minor.prgp_code, prgp_minor.prgp_desc, prgp_major.prgp_id, prgp_major.prgp_code, prgp_major.prgp_desc, prgp_dept.prgp_id, prgp_dept.prgp_code, prgp_dept.prgp_desc, SUM(coalesce(stk.stck_qty,0)), valc_category.valc_code, valc_category.valc_sequence_no, valc_condition.valc_code, valc_condition.valc_sequence_no FROM PRODUCT prod INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID " +
                     " INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id INNER JOIN PRODGP_STRUCTURE pstr ON pstr.pstr_id = pgsl.pstr_id INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id INNER JOIN STOCK stk ON stk.PROD_ID = prod.PROD_ID and stk.ORGU_ID_LOCATION = ? INNER JOIN VALIDATION_CODE productStatus ON (productStatus.VALC_ID = prou.VALC_ID_STATUS " +
                     "                                         AND productStatus.VALC_CONST != 10) INNER JOIN VALIDATION_CODE valc_condition ON (valc_condition.VALC_ID = stk.VALC_ID_STK_COND) INNER JOIN VALIDATION_CODE valc_category ON (valc_category.VALC_ID = stk.VALC_ID_STK_CAT) WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?) AND pstr.pstr_constant = ? AND"+
                     " (((prgp_minor.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)  "+
                     " OR ((prgp_major.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)  "+
                     " OR ((prgp_dept.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?))"+
                     " AND ((prod.prod_sku BETWEEN ? AND ?) OR 1=?) AND"+
                     " (EXISTS (select 1 from SOL_PROD_LINK spl " +
		     "        INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID " +
		     "                                     AND sol.ORGU_ID = prou.ORGU_ID " +
		     "        INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID " +
		     "        WHERE spl.PROD_ID = prod.PROD_ID AND supp.supp_code BETWEEN ? AND ?) OR 1=?) AND stk.STCK_QTY is not null and " +
		     "stk.STCK_QTY <> 0 AND (valc_category.VALC_CODE = ? or 1 = ?) AND (valc_condition.VALC_CODE = ? or 1 = ?) ";
        sql += " GROUP BY prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, prgp_minor.prgp_id, prgp_minor.prgp_code, prgp_minor.prgp_desc, prgp_major.prgp_id, prgp_major.prgp_code, prgp_major.prgp_desc, prgp_dept.prgp_id, prgp_dept.prgp_code, prgp_dept.prgp_desc, valc_category.valc_code, valc_category.valc_sequence_no, valc_condition.valc_code, valc_condition.valc_sequence_no ";
        // Minor group code comes first, then SKU, then category and condition by sequence number
        // and code. Rows sharing one minor code stay together even when they fall under different
        // major or department codes.
        sql += "ORDER BY prgp_minor.prgp_code, prod.prod_sku, valc_category.valc_sequence_no, valc_category.valc_code, valc_condition.valc_sequence_no, valc_condition.valc_code ";
        return sql;
    }

        /**
         * Builds the same 26 values in the same order as the department version. Only the fetch
         * method rejects null keys, so a direct call here turns a null key into a null bind value.
         */
        public Object[] populateFetchByMinorGroupStatement(ITransactionContext context
                                                    ,PrimaryKey storeKey0,PrimaryKey storeKey1,PrimaryKey companyKey
                                                    ,String minorGroupFrom, String minorGroupTo, int minorGroupSearch, int minorGroupAll
                                                    ,String majorGroupFrom, String majorGroupTo, int majorGroupSearch, int majorGroupAll
                                                    ,String deptGroupFrom, String deptGroupTo, int deptGroupSearch, int deptGroupAll
                                                    ,String skuFrom, String skuTo, int skuAll
                                                    ,String supplierFrom, String supplierTo, int supplierAll, String categoryCode, int categoryAll, String conditionCode, int conditionAll)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // Must stay equal to the placeholder count of getFetchByMinorGroupStatement.
        Object[] parameters = new Object[26];
        int column = 0;
        // Binds the stock location, the first placeholder of the statement.
        parameters[column++] = storeKey0 == null ? null : ((SimplePrimaryKey)storeKey0).getId();
        parameters[column++] = storeKey1 == null ? null : ((SimplePrimaryKey)storeKey1).getId();
        parameters[column++] = companyKey == null ? null : ((SimplePrimaryKey)companyKey).getId();
        // Same fixed structure constant as in the department version.
        parameters[column++] = new BigDecimal("1");
        parameters[column++] = minorGroupFrom;
        parameters[column++] = minorGroupTo;
        parameters[column++] = new Integer(minorGroupSearch);
        parameters[column++] = new Integer(minorGroupAll);
        parameters[column++] = majorGroupFrom;
        parameters[column++] = majorGroupTo;
        parameters[column++] = new Integer(majorGroupSearch);
        parameters[column++] = new Integer(majorGroupAll);
        parameters[column++] = deptGroupFrom;
        parameters[column++] = deptGroupTo;
        parameters[column++] = new Integer(deptGroupSearch);
        parameters[column++] = new Integer(deptGroupAll);
        parameters[column++] = skuFrom;
        parameters[column++] = skuTo;
        parameters[column++] = new Integer(skuAll);
        parameters[column++] = supplierFrom;
        parameters[column++] = supplierTo;
        parameters[column++] = new Integer(supplierAll);
        parameters[column++] = categoryCode;
        parameters[column++] = new Integer(categoryAll);
        parameters[column++] = conditionCode;
        parameters[column++] = new Integer(conditionAll);
        return parameters;
    }

    /**
     * Works the same way as the other two fetch methods, with the same checks, full fetch and
     * block numbering. It runs the statement that orders rows first by major group code.
     */
    public RecordBlock fetchByMajorGroup(ITransactionContext context
                                         ,PrimaryKey storeKey0,PrimaryKey storeKey1,PrimaryKey companyKey,String minorGroupFrom,String minorGroupTo,int minorGroupSearch,int minorGroupAll,String majorGroupFrom,String majorGroupTo,int majorGroupSearch,int majorGroupAll,String deptGroupFrom,String deptGroupTo,int deptGroupSearch,int deptGroupAll,String skuFrom,String skuTo,int skuAll,String supplierFrom,String supplierTo,int supplierAll,String categoryCode,int categoryAll,String conditionCode,int conditionAll,int start, int blockSize)
        throws PersistenceException {

        // A start below 1 fails before anything else runs.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // Outside the try, so these reach the caller directly.
        if ( storeKey0 == null) throw new IllegalArgumentException("storeKey0 cannot be null");
        if ( storeKey1 == null) throw new IllegalArgumentException("storeKey1 cannot be null");
        if ( companyKey == null) throw new IllegalArgumentException("companyKey cannot be null");
        if ( minorGroupFrom == null) throw new IllegalArgumentException("minorGroupFrom cannot be null");
        if ( minorGroupTo == null) throw new IllegalArgumentException("minorGroupTo cannot be null");
        if ( majorGroupFrom == null) throw new IllegalArgumentException("majorGroupFrom cannot be null");
        if ( majorGroupTo == null) throw new IllegalArgumentException("majorGroupTo cannot be null");
        if ( deptGroupFrom == null) throw new IllegalArgumentException("deptGroupFrom cannot be null");
        if ( deptGroupTo == null) throw new IllegalArgumentException("deptGroupTo cannot be null");
        if ( skuFrom == null) throw new IllegalArgumentException("skuFrom cannot be null");
        if ( skuTo == null) throw new IllegalArgumentException("skuTo cannot be null");
        if ( supplierFrom == null) throw new IllegalArgumentException("supplierFrom cannot be null");
        if ( supplierTo == null) throw new IllegalArgumentException("supplierTo cannot be null");
        if ( categoryCode == null) throw new IllegalArgumentException("categoryCode cannot be null");
        if ( conditionCode == null) throw new IllegalArgumentException("conditionCode cannot be null");

        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // blockSize 0 means no query and the shared EMPTY_BLOCK.
        if (blockSize != 0) {
            try {
                // The bind values come from the major populate method, whose order must match
                // getFetchByMajorGroupStatement.
                Object[] parameters = populateFetchByMajorGroupStatement(context
                                                                         ,storeKey0
                                                                         ,storeKey1
                                                                         ,companyKey
                                                                         ,minorGroupFrom
                                                                         ,minorGroupTo
                                                                         ,minorGroupSearch
                                                                         ,minorGroupAll
                                                                         ,majorGroupFrom
                                                                         ,majorGroupTo
                                                                         ,majorGroupSearch
                                                                         ,majorGroupAll
                                                                         ,deptGroupFrom
                                                                         ,deptGroupTo
                                                                         ,deptGroupSearch
                                                                         ,deptGroupAll
                                                                         ,skuFrom
                                                                         ,skuTo
                                                                         ,skuAll
                                                                         ,supplierFrom
                                                                         ,supplierTo
                                                                         ,supplierAll
                                                                         ,categoryCode
                                                                         ,categoryAll
                                                                         ,conditionCode
                                                                         ,conditionAll);

                // Runs the major statement with the same mapper, so its rows map through createDTO
                // by position.
                results = jdbctemplate.query(
                    getFetchByMajorGroupStatement(),
                    parameters,
                    getArgumentTypes(parameters),
                    createRowMapper());

               // The block spans start to start plus row count minus one, and it holds every
               // fetched row.
               block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            
                
            } catch (PersistenceException pe) {
                // Rethrown unchanged.
                throw pe;
            } catch (Exception sqle) {
                // Anything else is logged and wrapped as a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;
    }

    /**
     * Same statement as the department and minor versions apart from the first ORDER BY key. Its
     * SELECT list must stay in step with createDTO.
     */
    public String getFetchByMajorGroupStatement() {
        String sql = "SELECT prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, prgp_minor.prgp_id, prgp_minor.prgp_code, prgp_minor.prgp_desc, prgp_major.prgp_id, prgp_major.prgp_code, prgp_major.prgp_desc, prgp_dept.prgp_id, prgp_dept.prgp_code, prgp_dept.prgp_desc, SUM(coalesce(stk.stck_qty,0)), valc_category.valc_code, valc_category.valc_sequence_no, valc_condition.valc_code, valc_condition.valc_sequence_no FROM PRODUCT prod INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID INNER JOIN PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID " +
                     " INNER JOIN PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id INNER JOIN PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id INNER JOIN PRODGP_STRUCTURE pstr ON pstr.pstr_id = pgsl.pstr_id INNER JOIN PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id INNER JOIN PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id INNER JOIN STOCK stk ON stk.PROD_ID = prod.PROD_ID and stk.ORGU_ID_LOCATION = ? INNER JOIN VALIDATION_CODE productStatus ON (productStatus.VALC_ID = prou.VALC_ID_STATUS " +
                     "                                         AND productStatus.VALC_CONST != 10) INNER JOIN VALIDATION_CODE valc_condition ON (valc_condition.VALC_ID = stk.VALC_ID_STK_COND) INNER JOIN VALIDATION_CODE valc_category ON (valc_category.VALC_ID = stk.VALC_ID_STK_CAT) WHERE (prou.ORGU_ID = ? OR prou.ORGU_ID = ?) AND pstr.pstr_constant = ? AND"+
                     " (((prgp_minor.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)  "+
                     " OR ((prgp_major.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)  "+
                     " OR ((prgp_dept.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?))"+
                     " AND ((prod.prod_sku BETWEEN ? AND ?) OR 1=?) AND"+
                     " (EXISTS (select 1 from SOL_PROD_LINK spl " +
		     "        INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID " +
		     "                                     AND sol.ORGU_ID = prou.ORGU_ID " +
		     "        INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID " +
		     "        WHERE spl.PROD_ID = prod.PROD_ID AND supp.supp_code BETWEEN ? AND ?) OR 1=?) AND stk.STCK_QTY is not null and " +
		     "stk.STCK_QTY <> 0 AND (valc_category.VALC_CODE = ? or 1 = ?) AND (valc_condition.VALC_CODE = ? or 1 = ?) ";
        sql += " GROUP BY prod.prod_id, prod.prod_sku, prod.prod_name, prod.prod_desc, prgp_minor.prgp_id, prgp_minor.prgp_code, prgp_minor.prgp_desc, prgp_major.prgp_id, prgp_major.prgp_code, prgp_major.prgp_desc, prgp_dept.prgp_id, prgp_dept.prgp_code, prgp_dept.prgp_desc, valc_category.valc_code, valc_category.valc_sequence_no, valc_condition.valc_code, valc_condition.valc_sequence_no ";
        // Major group code comes first. Within one major code, rows are ordered by SKU, then by
        // category and condition sequence number and code.
        sql += "ORDER BY prgp_major.prgp_code, prod.prod_sku, valc_category.valc_sequence_no, valc_category.valc_code, valc_condition.valc_sequence_no, valc_condition.valc_code ";
        return sql;
    }

        /**
         * Builds the bind values for the major statement. Its order and its null handling match
         * the department version.
         */
        public Object[] populateFetchByMajorGroupStatement(ITransactionContext context
                                                    ,PrimaryKey storeKey0,PrimaryKey storeKey1,PrimaryKey companyKey
                                                    ,String minorGroupFrom, String minorGroupTo, int minorGroupSearch, int minorGroupAll
                                                    ,String majorGroupFrom, String majorGroupTo, int majorGroupSearch, int majorGroupAll
                                                    ,String deptGroupFrom, String deptGroupTo, int deptGroupSearch, int deptGroupAll
                                                    ,String skuFrom, String skuTo, int skuAll
                                                    ,String supplierFrom, String supplierTo, int supplierAll, String categoryCode, int categoryAll, String conditionCode, int conditionAll)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // Must stay equal to the placeholder count of getFetchByMajorGroupStatement.
        Object[] parameters = new Object[26];
        int column = 0;
        // Binds the stock location, the first placeholder of the statement.
        parameters[column++] = storeKey0 == null ? null : ((SimplePrimaryKey)storeKey0).getId();
        parameters[column++] = storeKey1 == null ? null : ((SimplePrimaryKey)storeKey1).getId();
        parameters[column++] = companyKey == null ? null : ((SimplePrimaryKey)companyKey).getId();
        // Same fixed structure constant, so all three reports use the same group structure links.
        parameters[column++] = new BigDecimal("1");
        parameters[column++] = minorGroupFrom;
        parameters[column++] = minorGroupTo;
        parameters[column++] = new Integer(minorGroupSearch);
        parameters[column++] = new Integer(minorGroupAll);
        parameters[column++] = majorGroupFrom;
        parameters[column++] = majorGroupTo;
        parameters[column++] = new Integer(majorGroupSearch);
        parameters[column++] = new Integer(majorGroupAll);
        parameters[column++] = deptGroupFrom;
        parameters[column++] = deptGroupTo;
        parameters[column++] = new Integer(deptGroupSearch);
        parameters[column++] = new Integer(deptGroupAll);
        parameters[column++] = skuFrom;
        parameters[column++] = skuTo;
        parameters[column++] = new Integer(skuAll);
        parameters[column++] = supplierFrom;
        parameters[column++] = supplierTo;
        parameters[column++] = new Integer(supplierAll);
        parameters[column++] = categoryCode;
        parameters[column++] = new Integer(categoryAll);
        parameters[column++] = conditionCode;
        parameters[column++] = new Integer(conditionAll);
        return parameters;
    }
}
