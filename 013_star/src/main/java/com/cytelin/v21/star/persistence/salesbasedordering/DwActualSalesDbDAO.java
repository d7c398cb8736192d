/*
 * Reads and writes weekly actual sales rows in DW_SBO_ACT_SALES through a Spring JdbcTemplate.
 * Each row is keyed by company, organisation unit, week and product SKU, and holds a quantity for
 * each weekday, a weekly total and a non-typical flag. Each query follows the same path: a public
 * find method checks its arguments, a populate method builds the positional parameter array, a
 * get...Statement method supplies the SQL, and the shared row mapper turns each result row into a
 * DTO through createDTO. Several queries left-join DW_SBO_AVG_SALES and keep only rows with no
 * match there, which is how a week or product counts as unprocessed. Inserts and updates go
 * through the inherited createImpl and updateImpl with statement number 1, and the DTO's old key
 * fields, copied when a row is loaded, let an update find the row even after its key has changed.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * DwActualSalesDbDAO is the Database implementation of the Interface which provides operations on the database for
 * DwActualSalesDTO Objects.
 */
public class DwActualSalesDbDAO extends BaseDbDAO implements IDwActualSalesDAO {
    /**
     * getRequiredSchemaVersion must return a String which holds the version of the database that the class
     * relies on.
     *
     * @return String which holds the schema version required for the DAO to work.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Generates Create/Update/Delete XML for a given DTO in the format required by Change History.
     *
     * @param dto The DTO which is to have XML generated.
     * @return A String of XML which can be included in a Change Action.
     * @throws UnsupportedMethodException
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast throws ClassCastException for any entity that is not a DwActualSalesDTO.
        DwActualSalesDTO dwActualSalesDTO = (DwActualSalesDTO) dto;
        StringBuffer xml = new StringBuffer();
        // The action attribute comes from the DTO, so one method serves every kind of change
        // entry; the element names below follow the table's column names, such as TOT_THUR_QTY for
        // the Thursday getter.
        xml.append("  <table name='DW_SBO_ACT_SALES' action='").append(dto.getAction()).append("'>\n");
        // Reused for every column: when the value is null, that element is left out of the XML
        // entirely, so the output lists only columns that hold a value.
        Object fieldValue = null;

        // Key fields pass through formatXML before being appended, whereas the quantity fields
        // further down are appended through their plain string form without that step.
        fieldValue = formatXML(dwActualSalesDTO.getCompanyCode());
        if (null != fieldValue) {
            xml.append("    <COMPANY_CODE>").append(fieldValue).append("</COMPANY_CODE>\n");
        }

        // Each current value is followed by its _OLD twin; for a loaded row createDTO set the old
        // key equal to the current key, so the pair differs only after the key was changed in
        // memory.
        fieldValue = formatXML(dwActualSalesDTO.getOldCompanyCode());
        if (null != fieldValue) {
            xml.append("    <COMPANY_CODE_OLD>").append(fieldValue).append("</COMPANY_CODE_OLD>\n");
        }

        fieldValue = formatXML(dwActualSalesDTO.getOrguCode());
        if (null != fieldValue) {
            xml.append("    <ORGU_CODE>").append(fieldValue).append("</ORGU_CODE>\n");
        }

        fieldValue = formatXML(dwActualSalesDTO.getOldOrguCode());
        if (null != fieldValue) {
            xml.append("    <ORGU_CODE_OLD>").append(fieldValue).append("</ORGU_CODE_OLD>\n");
        }

        fieldValue = formatXML(dwActualSalesDTO.getWeekNumber());
        if (null != fieldValue) {
            xml.append("    <WEEK_NO>").append(fieldValue).append("</WEEK_NO>\n");
        }

        fieldValue = formatXML(dwActualSalesDTO.getOldWeekNumber());
        if (null != fieldValue) {
            xml.append("    <WEEK_NO_OLD>").append(fieldValue).append("</WEEK_NO_OLD>\n");
        }

        fieldValue = formatXML(dwActualSalesDTO.getProdSku());
        if (null != fieldValue) {
            xml.append("    <PROD_SKU>").append(fieldValue).append("</PROD_SKU>\n");
        }

        fieldValue = formatXML(dwActualSalesDTO.getOldProdSku());
        if (null != fieldValue) {
            xml.append("    <PROD_SKU_OLD>").append(fieldValue).append("</PROD_SKU_OLD>\n");
        }

        // Quantities are appended unformatted, so a Monday quantity of 12.5 appears as 12.5 inside
        // the TOT_MON_QTY element.
        fieldValue = dwActualSalesDTO.getTotMonQty();
        if (null != fieldValue) {
            xml.append("    <TOT_MON_QTY>").append(fieldValue).append("</TOT_MON_QTY>\n");
        }

        // createDTO copies only the key fields and the non-typical flag into their old twins, so
        // whether these quantity _OLD elements appear depends on what else has set the old
        // quantities.
        fieldValue = dwActualSalesDTO.getOldTotMonQty();
        if (null != fieldValue) {
            xml.append("    <TOT_MON_QTY_OLD>").append(fieldValue).append("</TOT_MON_QTY_OLD>\n");
        }

        fieldValue = dwActualSalesDTO.getTotTueQty();
        if (null != fieldValue) {
            xml.append("    <TOT_TUE_QTY>").append(fieldValue).append("</TOT_TUE_QTY>\n");
        }

        fieldValue = dwActualSalesDTO.getOldTotTueQty();
        if (null != fieldValue) {
            xml.append("    <TOT_TUE_QTY_OLD>").append(fieldValue).append("</TOT_TUE_QTY_OLD>\n");
        }

        fieldValue = dwActualSalesDTO.getTotWedQty();
        if (null != fieldValue) {
            xml.append("    <TOT_WED_QTY>").append(fieldValue).append("</TOT_WED_QTY>\n");
        }

        fieldValue = dwActualSalesDTO.getOldTotWedQty();
        if (null != fieldValue) {
            xml.append("    <TOT_WED_QTY_OLD>").append(fieldValue).append("</TOT_WED_QTY_OLD>\n");
        }

        fieldValue = dwActualSalesDTO.getTotThuQty();
        if (null != fieldValue) {
            xml.append("    <TOT_THUR_QTY>").append(fieldValue).append("</TOT_THUR_QTY>\n");
        }

        fieldValue = dwActualSalesDTO.getOldTotThuQty();
        if (null != fieldValue) {
            xml.append("    <TOT_THUR_QTY_OLD>").append(fieldValue).append("</TOT_THUR_QTY_OLD>\n");
        }

        fieldValue = dwActualSalesDTO.getTotFriQty();
        if (null != fieldValue) {
            xml.append("    <TOT_FRI_QTY>").append(fieldValue).append("</TOT_FRI_QTY>\n");
        }

        fieldValue = dwActualSalesDTO.getOldTotFriQty();
        if (null != fieldValue) {
            xml.append("    <TOT_FRI_QTY_OLD>").append(fieldValue).append("</TOT_FRI_QTY_OLD>\n");
        }

        fieldValue = dwActualSalesDTO.getTotSatQty();
        if (null != fieldValue) {
            xml.append("    <TOT_SAT_QTY>").append(fieldValue).append("</TOT_SAT_QTY>\n");
        }

        fieldValue = dwActualSalesDTO.getOldTotSatQty();
        if (null != fieldValue) {
            xml.append("    <TOT_SAT_QTY_OLD>").append(fieldValue).append("</TOT_SAT_QTY_OLD>\n");
        }

        fieldValue = dwActualSalesDTO.getTotSunQty();
        if (null != fieldValue) {
            xml.append("    <TOT_SUN_QTY>").append(fieldValue).append("</TOT_SUN_QTY>\n");
        }

        fieldValue = dwActualSalesDTO.getOldTotSunQty();
        if (null != fieldValue) {
            xml.append("    <TOT_SUN_QTY_OLD>").append(fieldValue).append("</TOT_SUN_QTY_OLD>\n");
        }

        // The weekly total is written as stored in the DTO; nothing here checks it against the sum
        // of the seven day values.
        fieldValue = dwActualSalesDTO.getTotWeekQty();
        if (null != fieldValue) {
            xml.append("    <TOT_WEEK_QTY>").append(fieldValue).append("</TOT_WEEK_QTY>\n");
        }

        fieldValue = dwActualSalesDTO.getOldTotWeekQty();
        if (null != fieldValue) {
            xml.append("    <TOT_WEEK_QTY_OLD>").append(fieldValue).append("</TOT_WEEK_QTY_OLD>\n");
        }

        // The flag is a primitive boolean, so unlike the other columns it is always written, as 1
        // for true and 0 for false; a row now marked non-typical that was not before gives 1 here
        // and 0 in the _OLD element.
        xml.append("    <IS_NON_TYPICAL>").append(dwActualSalesDTO.getNonTypical() ? 1 : 0).append("</IS_NON_TYPICAL>\n");
        xml.append("    <IS_NON_TYPICAL_OLD>").append(dwActualSalesDTO.getOldNonTypical() ? 1 : 0).append("</IS_NON_TYPICAL_OLD>\n");

        // The result is a fragment for a single table, meant to be embedded by the caller inside a
        // larger Change Action document.
        xml.append("  </table>\n");
        return xml.toString();
    }

    /**
     *
     * <pre>
     *  createRowMapper creates an instance of a {@link RowMapper}.
     * </pre>
     *
     *
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // ResultMapper has no fields, so each query gets an independent mapper that simply
        // delegates every row to createDTO.
        return new ResultMapper();
    }

    /**
     * <pre>
     *   ResultMapper class creates the resultmapper object.
     * </pre>
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * <pre>
         *  mapRow creates a DTO from the current row of the resultset.
         * </pre>
         *
         * @param  resultSet
         * @param  i
         * @return  Object
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
            // createDTO is turned into one carrying its message text; the row number argument is
            // not used.
            try {
                return createDTO(resultSet);
            } catch (PersistenceException pe) {
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Helper method for easy creation of the primary key.
     *
     * @param key
     *            Number containing primary key, may be null
     * @return Primary key created from supplied key, or null if supplied key was null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key) {
        // A null key maps to null instead of a key object, so callers can pass a nullable column
        // value straight through.
        if (key == null) {
            return null;
        } else {
            return new SimplePrimaryKey(key);
        }
    }

    /**
     * Creates a DTO based on the current row from the ResultSet.
     *
     * @param rs The ResultSet holding the data. Cursor should be positioned on a suitable row.
     * @return The newly created DTO populated with data from the ResultSet.
     * @throws SQLException
     * @throws PersistenceException
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position, so these reads must match the SELECT list of every query
        // that uses this mapper: four key columns, seven day quantities, the weekly total, then
        // IS_NON_TYPICAL, thirteen in all.
        int index = 1;

        DwActualSalesDTO dwActualSalesDTO = DwActualSalesDTOHome.create();
        dwActualSalesDTO.setCompanyCode(rs.getString(index++));
        // Copying each key value into its old twin records the key the row was loaded with;
        // populateUpdateStatement later binds these old values in its WHERE clause.
        dwActualSalesDTO.setOldCompanyCode(dwActualSalesDTO.getCompanyCode());
        dwActualSalesDTO.setOrguCode(rs.getString(index++));
        dwActualSalesDTO.setOldOrguCode(dwActualSalesDTO.getOrguCode());
        dwActualSalesDTO.setWeekNumber(rs.getString(index++));
        dwActualSalesDTO.setOldWeekNumber(dwActualSalesDTO.getWeekNumber());
        dwActualSalesDTO.setProdSku(rs.getString(index++));
        dwActualSalesDTO.setOldProdSku(dwActualSalesDTO.getProdSku());
        // Each quantity goes through minimiseScale before being stored; rs.getBigDecimal returns
        // null for a SQL NULL, so a missing quantity reaches minimiseScale as null.
        dwActualSalesDTO.setTotMonQty(minimiseScale(rs.getBigDecimal(index++)));
        dwActualSalesDTO.setTotTueQty(minimiseScale(rs.getBigDecimal(index++)));
        dwActualSalesDTO.setTotWedQty(minimiseScale(rs.getBigDecimal(index++)));
        dwActualSalesDTO.setTotThuQty(minimiseScale(rs.getBigDecimal(index++)));
        dwActualSalesDTO.setTotFriQty(minimiseScale(rs.getBigDecimal(index++)));
        dwActualSalesDTO.setTotSatQty(minimiseScale(rs.getBigDecimal(index++)));
        dwActualSalesDTO.setTotSunQty(minimiseScale(rs.getBigDecimal(index++)));
        dwActualSalesDTO.setTotWeekQty(minimiseScale(rs.getBigDecimal(index++)));
        // Only an integer value of exactly 1 counts as non-typical; 0, any other number, and SQL
        // NULL, which getInt reads as 0, all give false.
        dwActualSalesDTO.setNonTypical(rs.getInt(index++) == 1);
        dwActualSalesDTO.setOldNonTypical(dwActualSalesDTO.getNonTypical());
        // The DTO is flagged loaded and persisted, the same persisted flag that the create and
        // update parameter builders set when they bind a row.
        dwActualSalesDTO.setLoaded();
        dwActualSalesDTO.setPersisted();

        return dwActualSalesDTO;
    }

    /**
     * findByCompositeKey queries for DW_SBO_ACT_SALES records in the database that match the given composite key.
     *
     * @param   transactionContext
     * @param   companyCode
     * @param   orguCode
     * @param   weekNumber
     * @param   prodSku
     * @return  DwActualSalesDTO A populated record for the given composite key or null if the key does not match a 
     * record.
     */
    public DwActualSalesDTO findByCompositeKey(ITransactionContext transactionContext, String companyCode,
            String orguCode, String weekNumber, String prodSku) throws PersistenceException {
        // All four key parts are required; a null is rejected before any SQL runs, since a bound
        // null would never match with = in SQL.
        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");
        }
        if (weekNumber == null) {
            throw new IllegalArgumentException("weekNumber cannot be null");
        }
        if (prodSku == null) {
            throw new IllegalArgumentException("prodSku cannot be null");
        }

        DwActualSalesDTO dto = null;

        try {
            // The four parameters line up with the statement's placeholders in order: company,
            // organisation unit, week, SKU.
            Object[] params = populateFindByCompositeKeyStatement(transactionContext, companyCode, orguCode, weekNumber,
                    prodSku);

            // The query yields a list of DTOs built by createDTO; the four key columns are
            // expected to pick at most one row, and only the first element is kept if more come
            // back.
            List list = this.jdbctemplate.query(getFindByCompositeKeyStatement(), params, getArgumentTypes(params),
                    createRowMapper());

            if (list.size() > 0) {
                dto = (DwActualSalesDTO) list.iterator().next();
            }
        } catch (PersistenceException pe) {
            throw pe;

        } catch (Exception sqle) {
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }

        // Null when no row matched the key.
        return dto;
    }

    /**
     * Selects the thirteen columns in the exact order createDTO reads them, so changing this list
     * means changing createDTO too.
     */
    public String getFindByCompositeKeyStatement() {
        String stmt =
                "SELECT act.COMPANY_CODE, act.ORGU_CODE, act.WEEK_NO, act.PROD_SKU, act.TOT_MON_QTY, "
                + "act.TOT_TUE_QTY, act.TOT_WED_QTY, act.TOT_THUR_QTY, act.TOT_FRI_QTY, act.TOT_SAT_QTY, "
                + "act.TOT_SUN_QTY, act.TOT_WEEK_QTY, act.IS_NON_TYPICAL FROM DW_SBO_ACT_SALES act WHERE"
                + " act.COMPANY_CODE=? AND act.ORGU_CODE=? AND act.WEEK_NO=? AND act.PROD_SKU=?";
        return stmt;
    }

    /**
     * Builds the parameter array in placeholder order; the transaction context is not used in
     * building it.
     */
    public Object[] populateFindByCompositeKeyStatement(ITransactionContext transactionContext, String companyCode,
            String orguCode, String weekNumber, String prodSku) throws SQLException, UnsupportedMethodException,
            PersistenceException {
        Object[] params = new Object[4];
        int i = 0;

        params[i++] = companyCode;
        params[i++] = orguCode;
        params[i++] = weekNumber;
        params[i++] = prodSku;
        return params;
    }

    /**
     * findFirstUnprocessedWeek queries for the lowest week number of the DW_SBO_ACT_SALES records for the given
     * company and organisation unit that have no matching DW_SBO_AVG_SALES record.
     *
     * @param   transactionContext
     * @param   companyCode
     * @param   orguCode
     * @return  String  The week number of the first unprocessed week.
     */
    public String findFirstUnprocessedWeek(ITransactionContext transactionContext, String companyCode, String orguCode)
            throws PersistenceException {
        // Both the company and the organisation unit are required, because the query is scoped to
        // exactly one pair.
        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");
        }

        String result = null;
        try {
            // Two parameters fill the company and organisation unit placeholders; the join
            // conditions themselves take no parameters.
            Object[] params = populateFindFirstUnprocessedWeekStatement(transactionContext, companyCode, orguCode);
            List results =
                    this.jdbctemplate.query(getFindFirstUnprocessedWeekStatement(), params, getArgumentTypes(params),
                    new RowMapper() {
                        /**
                         * <pre>
                         *  mapRow returns the first column of the current row.
                         * </pre>
                         *
                         * @param  rs
                         * @param  rowNum
                         * @return  Object
                         * @throws  SQLException
                         */
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                            // Only the single MIN column is read; the caller below casts its value
                            // to String.
                            return rs.getObject(1);
                        }
                    });

            // An aggregate over no matching rows still returns one row holding NULL, so when every
            // week already has average rows the list holds one null and the method returns null,
            // the same as for an empty list.
            if (results.size() > 0) {
                result = (String) results.iterator().next();
            }
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            this.log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return result;
    }

    /**
     * The left outer join plus avg.WEEK_NO IS NULL keeps only actual rows with no average row for
     * the same company, unit, week and SKU, and MIN picks the lowest such week. A week counts as
     * unprocessed if any one SKU in it lacks an average: for a single SKU with actual rows in
     * weeks 5 and 6 and an average row only for week 5, the result is 6.
     */
    public String getFindFirstUnprocessedWeekStatement() {
        String stmt =
                "SELECT MIN(act.WEEK_NO) "
                + "FROM DW_SBO_ACT_SALES act "
                + "LEFT OUTER JOIN DW_SBO_AVG_SALES avg ON "
                + "act.COMPANY_CODE=avg.COMPANY_CODE "
                + "AND act.ORGU_CODE=avg.ORGU_CODE "
                + "AND act.WEEK_NO=avg.WEEK_NO "
                + "AND act.PROD_SKU=avg.PROD_SKU "
                + "WHERE act.COMPANY_CODE=? AND act.ORGU_CODE=? AND avg.WEEK_NO IS NULL";
        return stmt;
    }

    /**
     * Fills two placeholders, company then organisation unit; the transaction context is not used.
     */
    public Object[] populateFindFirstUnprocessedWeekStatement(ITransactionContext transactionContext,
            String companyCode, String orguCode) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[2];
        int i = 0;

        params[i++] = companyCode;
        params[i++] = orguCode;
        return params;
    }

    /**
     * findUnprocessedProductsForWeek queries for DW_SBO_ACT_SALES records in the database that match the given 
     * week number.
     *
     * @param   transactionContext
     * @param   companyCode
     * @param   orguCode
     * @param   weekNumber
     * @param   start Is the first record in the block.
     * @param   blockSize for the pagination
     * @return  RecordBlock is the block of data being displayed on a particular page.
     */
    public RecordBlock findUnprocessedProductsForWeek(ITransactionContext transactionContext, String companyCode,
            String orguCode, String weekNumber, int start, int blockSize) throws PersistenceException {
        // start is 1-based; a value below 1 is refused with InvalidStartRecordException before the
        // null checks on the other arguments run.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");
        }
        if (weekNumber == null) {
            throw new IllegalArgumentException("weekNumber cannot be null");
        }
        // Starting from EMPTY_BLOCK means a blockSize of 0 returns an empty block without touching
        // the database.
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // Only zero skips the query; a negative blockSize still runs it.
        if (blockSize != 0) {
            try {
                Object[] params =
                        populateFindUnprocessedProductsForWeekStatement(transactionContext, companyCode, orguCode,
                        weekNumber);

                // The query has no row limit, and start is not used to skip rows, so the list
                // holds every matching product for the week, sorted by SKU.
                list =
                        this.jdbctemplate.query(getFindUnprocessedProductsForWeekStatement(), params,
                        getArgumentTypes(params), createRowMapper());

                // The block is labelled from start onward by the number of rows actually returned:
                // with start 1 and 5 rows the last record is 5, and with no rows it is start minus
                // 1, for example 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                this.log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Same anti-join as the first-unprocessed-week query, narrowed to one week and returning full
     * rows ordered by SKU, so callers see the products of that week that have no average row yet.
     */
    public String getFindUnprocessedProductsForWeekStatement() {
        String stmt =
                "SELECT act.COMPANY_CODE, act.ORGU_CODE, act.WEEK_NO, act.PROD_SKU, act.TOT_MON_QTY, "
                + "act.TOT_TUE_QTY, act.TOT_WED_QTY, act.TOT_THUR_QTY, act.TOT_FRI_QTY, act.TOT_SAT_QTY, "
                + "act.TOT_SUN_QTY, act.TOT_WEEK_QTY, act.IS_NON_TYPICAL FROM DW_SBO_ACT_SALES act LEFT OUTER JOIN "
                + "DW_SBO_AVG_SALES avg ON act.COMPANY_CODE=avg.COMPANY_CODE AND act.ORGU_CODE=avg.ORGU_CODE AND "
                + "act.WEEK_NO=avg.WEEK_NO AND act.PROD_SKU=avg.PROD_SKU WHERE act.COMPANY_CODE=? AND "
                + "act.ORGU_CODE=? AND avg.WEEK_NO IS NULL AND act.WEEK_NO=? ORDER BY act.PROD_SKU ASC";
        return stmt;
    }

    /**
     * Parameter order matches the placeholders: company, organisation unit, week.
     */
    public Object[] populateFindUnprocessedProductsForWeekStatement(ITransactionContext transactionContext,
            String companyCode, String orguCode, String weekNumber) throws SQLException, UnsupportedMethodException,
            PersistenceException {
        Object[] params = new Object[3];
        int i = 0;

        params[i++] = companyCode;
        params[i++] = orguCode;
        params[i++] = weekNumber;
        return params;
    }

    /**
     * findUnprocessedProductsForWeekAsSupplierCode queries for DW_SBO_ACT_SALES records in the database that match 
     * the given week number.
     *
     * @param   transactionContext
     * @param   companyCode
     * @param   orguCode
     * @param   weekNumber
     * @param   sku
     * @param   start
     * @param   blockSize
     * @return  RecordBlock
     */
    public RecordBlock findUnprocessedProductsForWeekAsSupplierCode(ITransactionContext transactionContext,
            String companyCode, String orguCode, String weekNumber, String sku, int start, int blockSize)
            throws PersistenceException {
        // Follows the same argument rules as findUnprocessedProductsForWeek, with sku also
        // required because it selects the group of products to return.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");
        }
        if (weekNumber == null) {
            throw new IllegalArgumentException("weekNumber cannot be null");
        }
        if (sku == null) {
            throw new IllegalArgumentException("sku cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                Object[] params =
                        populateFindUnprocessedProductsForWeekAsSupplierCodeStatement(transactionContext, companyCode,
                        orguCode, weekNumber, sku);

                // As with the plain week query, start and blockSize shape only the RecordBlock
                // labels, not which rows are fetched.
                list =
                        this.jdbctemplate.query(getFindUnprocessedProductsForWeekAsSupplierCodeStatement(), params,
                        getArgumentTypes(params), createRowMapper());

                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                this.log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * The innermost subquery finds the SOPL_PROD_CODE linked in sol_prod_link to the product whose
     * PROD_SKU is the given sku, and the outer subquery collects every PROD_SKU linked to that
     * same code, so the rows cover all products sharing that code, the given one included. If the
     * given sku has no such link, the = comparison matches nothing and the result is empty. Tabs
     * and runs of spaces in the literal only affect layout.
     */
    public String getFindUnprocessedProductsForWeekAsSupplierCodeStatement() {
        String stmt =
                "SELECT act.COMPANY_CODE, act.ORGU_CODE, act.WEEK_NO, act.PROD_SKU, act.TOT_MON_QTY, "
                + "act.TOT_TUE_QTY, act.TOT_WED_QTY, act.TOT_THUR_QTY, act.TOT_FRI_QTY, act.TOT_SAT_QTY, "
                + "act.TOT_SUN_QTY, act.TOT_WEEK_QTY, act.IS_NON_TYPICAL FROM DW_SBO_ACT_SALES act "
                + "LEFT OUTER JOIN DW_SBO_AVG_SALES avg ON act.COMPANY_CODE=avg.COMPANY_CODE AND "
                + "act.ORGU_CODE=avg.ORGU_CODE AND act.WEEK_NO=avg.WEEK_NO AND act.PROD_SKU=avg.PROD_SKU "
                + "WHERE act.COMPANY_CODE=? AND act.ORGU_CODE=? AND act.WEEK_NO=? AND act.PROD_SKU in ( "
                + "select p.PROD_SKU from sol_prod_link spl left join product p on spl.PROD_ID = p.PROD_ID       "
                + "\t\twhere spl.SOPL_PROD_CODE = (        "
                + "\t\t  select spl.SOPL_PROD_CODE\tfrom product p left join sol_prod_link spl on "
                + "spl.PROD_ID = p.PROD_ID        \t\t  \twhere p.PROD_SKU = ?) ) ORDER BY act.PROD_SKU ASC";
        return stmt;
    }

    /**
     * Four values in placeholder order; sku comes last because its placeholder sits inside the
     * innermost subquery at the end of the statement.
     */
    public Object[] populateFindUnprocessedProductsForWeekAsSupplierCodeStatement(ITransactionContext transactionContext,
            String companyCode, String orguCode, String weekNumber, String sku) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[4];
        int i = 0;

        params[i++] = companyCode;
        params[i++] = orguCode;
        params[i++] = weekNumber;
        params[i++] = sku;
        return params;
    }

    /**
     * findPreviousWeeksForProduct queries for DW_SBO_ACT_SALES records in the database for the given product whose
     * week number lies between startWeekNumber (inclusive) and endWeekNumber (exclusive).
     *
     * @param   transactionContext
     * @param   companyCode
     * @param   orguCode
     * @param   prodSku
     * @param   startWeekNumber
     * @param   endWeekNumber
     * @param   start
     * @param   blockSize
     * @return  RecordBlock is the block of data being displayed on a particular page
     */
    public RecordBlock findPreviousWeeksForProduct(ITransactionContext transactionContext, String companyCode,
            String orguCode, String prodSku, String startWeekNumber, String endWeekNumber, int start, int blockSize)
            throws PersistenceException {
        // Same start rule as the other paged finders; every key part and both week bounds are
        // required, since a null bound would make the range comparison match nothing.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");
        }
        if (prodSku == null) {
            throw new IllegalArgumentException("prodSku cannot be null");
        }
        if (startWeekNumber == null) {
            throw new IllegalArgumentException("startWeekNumber cannot be null");
        }
        if (endWeekNumber == null) {
            throw new IllegalArgumentException("endWeekNumber cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                Object[] params =
                        populateFindPreviousWeeksForProductStatement(transactionContext, companyCode, orguCode,
                        prodSku, startWeekNumber, endWeekNumber);

                list =
                        this.jdbctemplate.query(getFindPreviousWeeksForProductStatement(), params,
                        getArgumentTypes(params), createRowMapper());

                // Rows come newest week first, so the block's first record is the latest week in
                // the range that has data for the product.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                this.log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * The week range is half-open, start included and end excluded, so passing the current week as
     * endWeekNumber returns only earlier weeks; ORDER BY WEEK_NO DESC puts the latest of them
     * first.
     */
    public String getFindPreviousWeeksForProductStatement() {
        String stmt =
                "SELECT act.COMPANY_CODE, act.ORGU_CODE, act.WEEK_NO, act.PROD_SKU, act.TOT_MON_QTY,"
                + " act.TOT_TUE_QTY, act.TOT_WED_QTY, act.TOT_THUR_QTY, act.TOT_FRI_QTY, act.TOT_SAT_QTY,"
                + " act.TOT_SUN_QTY, act.TOT_WEEK_QTY, act.IS_NON_TYPICAL "
                + "FROM DW_SBO_ACT_SALES act WHERE act.COMPANY_CODE=? AND act.ORGU_CODE=? AND act.PROD_SKU=? AND "
                + "(act.WEEK_NO >= ? AND act.WEEK_NO < ?) ORDER BY act.WEEK_NO DESC";
        return stmt;
    }

    /**
     * Five values in placeholder order: company, organisation unit, SKU, then the lower and upper
     * week bounds.
     */
    public Object[] populateFindPreviousWeeksForProductStatement(ITransactionContext transactionContext,
            String companyCode, String orguCode, String prodSku, String startWeekNumber, String endWeekNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[5];
        int i = 0;

        params[i++] = companyCode;
        params[i++] = orguCode;
        params[i++] = prodSku;
        params[i++] = startWeekNumber;
        params[i++] = endWeekNumber;
        return params;
    }

    /**
     * findPreviousWeeksForProductAsSupplierCode queries for DW_SBO_ACT_SALES records in the database for all
     * products sharing the supplier product code of the given product, whose week number lies between
     * startWeekNumber (inclusive) and endWeekNumber (exclusive).
     *
     * @param   transactionContext
     * @param   companyCode
     * @param   orguCode
     * @param   prodSku
     * @param   startWeekNumber
     * @param   endWeekNumber
     * @param   start
     * @param   blockSize
     * @return  RecordBlock is the block of data being displayed on a particular page
     */
    public RecordBlock findPreviousWeeksForProductAsSupplierCode(ITransactionContext transactionContext,
            String companyCode, String orguCode, String prodSku, String startWeekNumber, String endWeekNumber,
            int start, int blockSize) throws PersistenceException {
        // Argument rules match findPreviousWeeksForProduct; here prodSku only selects the supplier
        // code group, and rows for other SKUs in that group are returned as well.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");
        }
        if (prodSku == null) {
            throw new IllegalArgumentException("prodSku cannot be null");
        }
        if (startWeekNumber == null) {
            throw new IllegalArgumentException("startWeekNumber cannot be null");
        }
        if (endWeekNumber == null) {
            throw new IllegalArgumentException("endWeekNumber cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                Object[] params =
                        populateFindPreviousWeeksForProductAsSupplierCodeStatement(transactionContext, companyCode,
                        orguCode, prodSku, startWeekNumber, endWeekNumber);

                list =
                        this.jdbctemplate.query(getFindPreviousWeeksForProductAsSupplierCodeStatement(), params,
                        getArgumentTypes(params), createRowMapper());

                // The block spans every row fetched across all SKUs of the group, starting at
                // start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                this.log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Combines the supplier product code subquery with the half-open week range, so rows for
     * several SKUs are interleaved and ordered only by week, newest first; rows of different SKUs
     * in the same week come back in no set order.
     */
    public String getFindPreviousWeeksForProductAsSupplierCodeStatement() {
        String stmt =
                "SELECT act.COMPANY_CODE, act.ORGU_CODE, act.WEEK_NO, act.PROD_SKU, act.TOT_MON_QTY, "
                + "act.TOT_TUE_QTY, act.TOT_WED_QTY, act.TOT_THUR_QTY, act.TOT_FRI_QTY, act.TOT_SAT_QTY, "
                + "act.TOT_SUN_QTY, act.TOT_WEEK_QTY, act.IS_NON_TYPICAL FROM DW_SBO_ACT_SALES act "
                + "WHERE act.COMPANY_CODE=? AND act.ORGU_CODE=? AND act.PROD_SKU in (      "
                + "select p.PROD_SKU from sol_prod_link spl left join product p on spl.PROD_ID = p.PROD_ID       "
                + "\t\twhere spl.SOPL_PROD_CODE = (        "
                + "\t\t  select spl.SOPL_PROD_CODE\tfrom product p left join sol_prod_link spl on spl.PROD_ID = "
                + "p.PROD_ID        \t\t  \twhere p.PROD_SKU = ?) ) AND (act.WEEK_NO >= ? AND act.WEEK_NO < ?) "
                + "ORDER BY act.WEEK_NO DESC";
        return stmt;
    }

    /**
     * The SKU sits third, ahead of the week bounds, because its placeholder inside the subquery
     * comes before the range placeholders in the SQL text.
     */
    public Object[] populateFindPreviousWeeksForProductAsSupplierCodeStatement(ITransactionContext transactionContext,
            String companyCode, String orguCode, String prodSku, String startWeekNumber, String endWeekNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[5];
        int i = 0;

        params[i++] = companyCode;
        params[i++] = orguCode;
        params[i++] = prodSku;
        params[i++] = startWeekNumber;
        params[i++] = endWeekNumber;
        return params;
    }

    /**
     * Stores an DwActualSalesDTO in the database.
     *
     * @param transactionContext
     *            DB transactionContext to perform operation in.
     * @param dto
     *            The DwActualSalesDTO to create in the database.
     * @return The new, updated DwActualSalesDTO
     * @throws PersistenceException
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException {
        // Statement number 1 is the only insert this DAO defines; the number selects the case in
        // getCreateStatement, populateCreateStatement and the key hooks, each of which rejects any
        // other number.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Any number other than 1 throws an Error rather than a PersistenceException, unlike the
     * populate and key methods.
     */
    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1: {
                // Thirteen placeholders, in the column order that populateCreateStatement fills.
                String stmt =
                        "INSERT INTO DW_SBO_ACT_SALES ( "
                        + "COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, TOT_MON_QTY, TOT_TUE_QTY, TOT_WED_QTY, "
                        + "TOT_THUR_QTY, TOT_FRI_QTY, TOT_SAT_QTY, TOT_SUN_QTY, TOT_WEEK_QTY, IS_NON_TYPICAL)"
                        + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return stmt;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * The DwActualSalesDTO is keyed by its own fields, so no primary key needs to be added.
     *
     * @param transactionContext DB Transaction Context in which to perform the operation.
     * @param dto The DwActualSalesDTO being created.
     * @param statementNumber
     * @throws PersistenceException
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber) throws PersistenceException {
        // Case 1 returns without setting anything, because the row is identified by its four key
        // columns rather than a generated id.
        switch (statementNumber) {
            case 1:
                return;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber) throws PersistenceException {
        // Case 1 requests the next value of the DW_SBO_ACT_SALES_SEQ sequence through
        // getNextDatabaseId; any other number throws PersistenceException.
        switch (statementNumber) {
            case 1:
                return getNextDatabaseId(transactionContext, "DW_SBO_ACT_SALES_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException,
            PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
            case 1: {
                params = new Object[13];
                DwActualSalesDTO dwActualSalesDTO = (DwActualSalesDTO) dto;
                int i = 0;
                // LCount is reset to Constants.ZERO on the DTO before binding; it is not one of
                // the inserted columns.
                dwActualSalesDTO.setLCount(Constants.ZERO);
                // The order must follow the INSERT column list exactly: four keys, seven day
                // quantities, the weekly total, then the flag.
                params[i++] = dwActualSalesDTO.getCompanyCode();
                params[i++] = dwActualSalesDTO.getOrguCode();
                params[i++] = dwActualSalesDTO.getWeekNumber();
                params[i++] = dwActualSalesDTO.getProdSku();
                params[i++] = dwActualSalesDTO.getTotMonQty();
                params[i++] = dwActualSalesDTO.getTotTueQty();
                params[i++] = dwActualSalesDTO.getTotWedQty();
                params[i++] = dwActualSalesDTO.getTotThuQty();
                params[i++] = dwActualSalesDTO.getTotFriQty();
                params[i++] = dwActualSalesDTO.getTotSatQty();
                params[i++] = dwActualSalesDTO.getTotSunQty();
                params[i++] = dwActualSalesDTO.getTotWeekQty();
                // The flag is bound as a Boolean object, whereas createDTO reads it back with
                // getInt and treats 1 as true.
                params[i++] = new Boolean(dwActualSalesDTO.getNonTypical());
                // The DTO is marked persisted as part of building the parameters.
                dto.setPersisted();
                return params;
            }
            default:
                throw new PersistenceException("Invalid statement number");

        }
    }

    /**
     * Updates the database row for the passed DwActualSalesDTO.
     *
     * @param transactionContext
     *            DB transactionContext to perform operation in.
     * @param dto
     *            The DwActualSalesDTO to update.
     * @return The new, updated DwActualSalesDTO
     * @throws PersistenceException
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException {
        // Goes through updateImpl with statement 1, the only update defined.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1: {
                // All thirteen columns are set, key columns included, and the WHERE clause has its
                // own placeholders, so one statement can change a row's key.
                String stmt =
                        "UPDATE DW_SBO_ACT_SALES SET COMPANY_CODE=?,ORGU_CODE=?,WEEK_NO=?,PROD_SKU=?"
                        + ",TOT_MON_QTY=?,TOT_TUE_QTY=?,TOT_WED_QTY=?,TOT_THUR_QTY=?,TOT_FRI_QTY=?"
                        + ",TOT_SAT_QTY=?,TOT_SUN_QTY=?,TOT_WEEK_QTY=?,IS_NON_TYPICAL=? "
                        + "WHERE COMPANY_CODE = ? AND ORGU_CODE = ? AND WEEK_NO = ? AND PROD_SKU = ?";
                return stmt;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
            case 1: {
                // Seventeen values: the thirteen new column values, then the four old key values
                // for the WHERE clause. For example, a DTO loaded for week A whose week is then
                // set to B binds B in the SET part and A, from getOldWeekNumber, in the WHERE
                // part, which moves the row to week B.
                params = new Object[17];
                DwActualSalesDTO dwActualSalesDTO = (DwActualSalesDTO) dto;
                int i = 0;

                params[i++] = dwActualSalesDTO.getCompanyCode();
                params[i++] = dwActualSalesDTO.getOrguCode();
                params[i++] = dwActualSalesDTO.getWeekNumber();
                params[i++] = dwActualSalesDTO.getProdSku();
                params[i++] = dwActualSalesDTO.getTotMonQty();
                params[i++] = dwActualSalesDTO.getTotTueQty();
                params[i++] = dwActualSalesDTO.getTotWedQty();
                params[i++] = dwActualSalesDTO.getTotThuQty();
                params[i++] = dwActualSalesDTO.getTotFriQty();
                params[i++] = dwActualSalesDTO.getTotSatQty();
                params[i++] = dwActualSalesDTO.getTotSunQty();
                params[i++] = dwActualSalesDTO.getTotWeekQty();
                params[i++] = new Boolean(dwActualSalesDTO.getNonTypical());
                // The old key fields are the ones createDTO copied at load time; a null old key
                // matches no row, since = NULL is never true in SQL.
                params[i++] = dwActualSalesDTO.getOldCompanyCode();
                params[i++] = dwActualSalesDTO.getOldOrguCode();
                params[i++] = dwActualSalesDTO.getOldWeekNumber();
                params[i++] = dwActualSalesDTO.getOldProdSku();
                dto.setPersisted();
                return params;
            }
            default:
                // Unlike the create builder, an invalid number here throws SQLException.
                throw new SQLException("Invalid statement number");
        }
    }
}
