/*
 * Reads promotion sales totals for each product group of one store over a date range, returns them
 * as a block of DTOs, and renders a DTO's current and previous values as XML. fetchPromotions
 * checks its arguments and gets the bind values from populateFetchPromotionsStatement. It then
 * runs the SQL from getFetchPromotionsStatement through the inherited jdbctemplate, and
 * ResultMapper turns each row into a DTO through createDTO. createDTO reads columns by position,
 * so the SELECT list, the bind order and the setter order must change together.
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

public class DailySalesProductGroupSalesDbDAO
        extends BaseDbDAO
        implements IDailySalesProductGroupSalesDAO {

    /**
     * Returns the required DB schema version.
     *
     * @return String
     */
    public String getRequiredSchemaVersion() {

        return "3.40.2";
    }

    /**
     * Gets an XML representation of the changes present in the DTO.
     *
     * @param dto
     * @return String
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

        // The cast assumes the entity is a DailySalesProductGroupSalesDTO; any other entity type
        // throws ClassCastException here.
        DailySalesProductGroupSalesDTO dailySalesProductGroupSalesDTO = (DailySalesProductGroupSalesDTO) dto;

        // Builds one table element named SUM_SALES whose action attribute comes from the entity,
        // with one child element for each value that formats to non-null.
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='SUM_SALES' action='").append(dto.getAction()).append("'>\n");

        Object o = null;

        // Each current value is followed by its _OLD counterpart, so a reader sees before and
        // after; a value whose formatXML result is null is left out entirely rather than written
        // as an empty element.
        o = formatXML(dailySalesProductGroupSalesDTO.getProdGroupId());
        if (o != null) {
            buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");
        }
        o = formatXML(dailySalesProductGroupSalesDTO.getOldProdGroupId());
        if (o != null) {
            buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");
        }
        o = formatXML(dailySalesProductGroupSalesDTO.getProdGroupName());
        if (o != null) {
            buffer.append("    <PRGP_NAME>").append(o).append("</PRGP_NAME>\n");
        }
        o = formatXML(dailySalesProductGroupSalesDTO.getOldProdGroupName());
        if (o != null) {
            buffer.append("    <PRGP_NAME_OLD>").append(o).append("</PRGP_NAME_OLD>\n");
        }
        o = formatXML(dailySalesProductGroupSalesDTO.getProdGroupCode());
        if (o != null) {
            buffer.append("    <PRGP_CODE>").append(o).append("</PRGP_CODE>\n");
        }
        o = formatXML(dailySalesProductGroupSalesDTO.getOldProdGroupCode());
        if (o != null) {
            buffer.append("    <PRGP_CODE_OLD>").append(o).append("</PRGP_CODE_OLD>\n");
        }
        o = formatXML(dailySalesProductGroupSalesDTO.getQuantity());
        if (o != null) {
            buffer.append("    <SUSA_QTY>").append(o).append("</SUSA_QTY>\n");
        }
        o = formatXML(dailySalesProductGroupSalesDTO.getOldQuantity());
        if (o != null) {
            buffer.append("    <SUSA_QTY_OLD>").append(o).append("</SUSA_QTY_OLD>\n");
        }
        o = formatXML(dailySalesProductGroupSalesDTO.getTotalValue());
        if (o != null) {
            buffer.append("    <SUSA_TOT_VAL>").append(o).append("</SUSA_TOT_VAL>\n");
        }
        o = formatXML(dailySalesProductGroupSalesDTO.getOldTotalValue());
        if (o != null) {
            buffer.append("    <SUSA_TOT_VAL_OLD>").append(o).append("</SUSA_TOT_VAL_OLD>\n");
        }

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * Get a JDBC <code>RowMapper</code> instance for the current domain
     * object and the current statement.
     *
     * @return <code>RowMapper</code> instance.
     * @throws java.sql.SQLException
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {

        // A new mapper is made on every call; it holds no state of its own, so each row's result
        // depends only on createDTO.
        return new ResultMapper();
    }

    /**
     * Result row mapper class.
     */
    protected final static class ResultMapper
            implements RowMapper {

        /**
         * Create and initialise a persistence entity DTO
         * from a result set row.
         *
         * @param resultSet result set.
         * @param row       result row number.
         * @throws java.sql.SQLException on SQL-specific error.
         */
        public Object mapRow(ResultSet resultSet, int row) throws SQLException {

            // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
            // createDTO is rewrapped; only its message is carried over, not the exception itself
            // as a cause.
            try {
                return DailySalesProductGroupSalesDbDAO.createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Creates a simple primary key from a decimal value
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {

        // Null maps to null rather than to a key wrapping null, so a caller can pass a nullable
        // column value straight through.
        if (value == null)
            return null;

        return new SimplePrimaryKey(value);
    }

    /**
     * Creates a DailySalesProductGroupSalesDTO.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {

        // Create the DTO
        int index = 1;
        // Columns are read by position 1 to 5 in the order group id, group name, group code,
        // summed quantity, summed total value, matching the SELECT list; reordering either side
        // puts values in the wrong fields without any error.
        DailySalesProductGroupSalesDTO dailySalesProductGroupSalesDTO = DailySalesProductGroupSalesDTOHome.create();
        dailySalesProductGroupSalesDTO.setProdGroupId(rs.getString(index++));
        // Each old value is set to the current value just read, so a freshly loaded DTO shows
        // current and old alike in getChangeXML.
        dailySalesProductGroupSalesDTO.setOldProdGroupId(dailySalesProductGroupSalesDTO.getProdGroupId());
        dailySalesProductGroupSalesDTO.setProdGroupName(rs.getString(index++));
        dailySalesProductGroupSalesDTO.setOldProdGroupName(dailySalesProductGroupSalesDTO.getProdGroupName());
        dailySalesProductGroupSalesDTO.setProdGroupCode(rs.getString(index++));
        dailySalesProductGroupSalesDTO.setOldProdGroupCode(dailySalesProductGroupSalesDTO.getProdGroupCode());
        // Quantity and total value are read as strings, so the summed numbers arrive in whatever
        // text form the driver returns.
        dailySalesProductGroupSalesDTO.setQuantity(rs.getString(index++));
        dailySalesProductGroupSalesDTO.setOldQuantity(dailySalesProductGroupSalesDTO.getQuantity());
        dailySalesProductGroupSalesDTO.setTotalValue(rs.getString(index++));
        dailySalesProductGroupSalesDTO.setOldTotalValue(dailySalesProductGroupSalesDTO.getTotalValue());
        // The entity is marked loaded and persisted only after every field has been filled.
        dailySalesProductGroupSalesDTO.setLoaded();
        dailySalesProductGroupSalesDTO.setPersisted();

        // Return the DTO
        return dailySalesProductGroupSalesDTO;
    }

    /**
     * Find daily sales by store, startDate and endDate
     */
    public RecordBlock fetchPromotions(ITransactionContext transactionContext,
                                       String storeCode,
                                       String dateFrom,
                                       String dateTo,
                                       int start,
                                       int blockSize)
            throws PersistenceException {

        // Check parameters.
        if (start < 1)
            throw new InvalidStartRecordException("start must be at least 1");
        // These checks run before the blockSize test, so a start below 1 or a null argument fails
        // even when blockSize is 0 and no query would run.
        if (storeCode == null)
            throw new IllegalArgumentException("storeCode cannot be null");
        if (dateFrom == null)
            throw new IllegalArgumentException("dateFrom cannot be null");
        if (dateTo == null)
            throw new IllegalArgumentException("dateTo cannot be null");

        // Perform the query.
        List result = new ArrayList();
        // With blockSize 0 the query is skipped and the shared EMPTY_BLOCK is returned.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {

            try {
                Object[] params = populateFetchPromotionsStatement(
                        transactionContext,
                        storeCode,
                        dateFrom,
                        dateTo);
                // getArgumentTypes is given the same params array, so the types line up with the
                // values; every mapped row is collected into the result list.
                result = jdbctemplate.query(
                        getFetchPromotionsStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper()
                );
                // The last record number is start + size - 1; for start 1 and 7 rows that is 7,
                // and with no rows it is start - 1, e.g. 0 when start is 1.
                recordBlock = new RecordBlock(
                        result,
                        start,
                        blockSize,
                        0,
                        start + result.size() - 1
                );

            } catch (PersistenceException pe) {
                // A PersistenceException is rethrown unchanged; any other exception, including
                // JDBC and Spring data access errors, is logged and wrapped in a new
                // PersistenceException.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Returns the fetch statement.
     *
     * @return String SQL statement
     */
    public String getFetchPromotionsStatement() {

        // Sums quantity and total value of SUM_SALES rows joined to their product group, for the
        // org unit whose code equals the first parameter, dates between the second and third
        // parameters inclusive, and only rows with a promotion id, giving one row per group
        // ordered by group code. If no org unit has the code, the subquery yields NULL and no rows
        // match.
        String statement =
                "SELECT " +
                        "SUM_SALES.PRGP_ID, " +
                        "PRODUCT_GROUP.PRGP_NAME, " +
                        " PRODUCT_GROUP.PRGP_CODE, " +
                        " SUM(SUM_SALES.SUSA_QTY), " +
                        "SUM(SUM_SALES.SUSA_TOT_VAL)" +
                        "FROM SUM_SALES, PRODUCT_GROUP " +

                        "WHERE SUM_SALES.PRGP_ID=PRODUCT_GROUP.PRGP_ID " +
                        "AND SUM_SALES.ORGU_ID = " +

                        "(SELECT\tORG_UNIT.ORGU_ID " +
                        "FROM ORG_UNIT " +
                        "WHERE ORG_UNIT.ORGU_CODE = ?) " +

                        "AND SUM_SALES.SUSA_DATE BETWEEN ? AND ? " +
                        "AND SUM_SALES.PROM_ID IS NOT NULL " +

                        "GROUP BY SUM_SALES.PRGP_ID, " +
                        "PRODUCT_GROUP.PRGP_NAME, " +
                        "PRODUCT_GROUP.PRGP_CODE " +

                        "ORDER BY\tPRODUCT_GROUP.PRGP_CODE";


        return statement;
    }

    /**
     * Populates the fetch promotions statement.
     *
     * @return Object[] array of values
     */
    public Object[] populateFetchPromotionsStatement(ITransactionContext transactionContext,
                                                     String storeCode,
                                                     String dateFrom,
                                                     String dateTo)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        // The three values fill the three placeholders in order: org unit code, start date, end
        // date.
        Object params[] = new Object[3];
        int i = 0;
        params[i++] = storeCode;
        params[i++] = dateFrom;
        params[i++] = dateTo;
        return params;
    }
}
