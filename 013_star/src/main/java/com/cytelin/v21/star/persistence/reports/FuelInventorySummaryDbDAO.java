/*
 * Reads a per-product fuel stock reconciliation for one store and period, and writes DTO changes
 * out as an XML fragment. fetchSummaryInfo checks its arguments and asks
 * populateFetchSummaryInfoStatement for 31 bind values. Those values must be in the same order as
 * the placeholders in getFetchSummaryInfoStatement. It then runs that SQL through the inherited
 * jdbctemplate and maps each row with ResultMapper, which hands off to createDTO. createDTO reads
 * columns by position, so the SELECT list and the setter sequence must stay aligned. getChangeXML
 * goes the other way, writing a DTO's current and _OLD values as elements of a
 * FUEL_INVENTORY_SUMMARY table fragment.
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

public class FuelInventorySummaryDbDAO extends BaseDbDAO implements IFuelInventorySummaryDAO {

    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    public FuelInventorySummaryDbDAO() {
    }


    /**
     * Casts the entity to FuelInventorySummaryDTO, so any other PersistenceEntity fails with
     * ClassCastException. Columns are written in pairs, current value then _OLD value, and a tag
     * appears only when its value is non-null; a DTO whose fields are all null yields just the
     * opening and closing table tags. String fields pass through the inherited formatXML first,
     * while keys and BigDecimal quantities are appended with toString.
     */
    public String getChangeXML(PersistenceEntity entity) throws UnsupportedMethodException {
        FuelInventorySummaryDTO business = (FuelInventorySummaryDTO) entity;

        StringBuffer xml = new StringBuffer();
        xml.append("  <table name='FUEL_INVENTORY_SUMMARY' action='").append(entity.getAction()).append("'>\n");
        Object element = null;
        element = business.getPrimaryKey();
        if (element != null) {
            xml.append("    <PROD_ID>").append(element).append("</PROD_ID>\n");
        }
        element = business.getOldPrimaryKey();
        if (element != null) {
            xml.append("    <PROD_ID_OLD>").append(element).append("</PROD_ID_OLD>\n");
        }
        element = formatXML(business.getProdSku());
        if (element != null) {
            xml.append("    <PROD_SKU>").append(element).append("</PROD_SKU>\n");
        }
        element = formatXML(business.getOldProdSku());
        if (element != null) {
            xml.append("    <PROD_SKU_OLD>").append(element).append("</PROD_SKU_OLD>\n");
        }
        element = formatXML(business.getProdName());
        if (element != null) {
            xml.append("    <PROD_NAME>").append(element).append("</PROD_NAME>\n");
        }
        element = formatXML(business.getOldProdName());
        if (element != null) {
            xml.append("    <PROD_NAME_OLD>").append(element).append("</PROD_NAME_OLD>\n");
        }
        element = formatXML(business.getReconciledDate());
        if (element != null) {
            xml.append("    <reconciled_date>").append(element).append("</reconciled_date>\n");
        }
        element = formatXML(business.getOldReconciledDate());
        if (element != null) {
            xml.append("    <reconciled_date_OLD>").append(element).append("</reconciled_date_OLD>\n");
        }
        // The text of a quantity depends on its BigDecimal scale, so 12.50 and 12.5 print
        // differently. createDTO never fills the old quantity fields, so these _OLD tags appear
        // only if something else has set them.
        element = business.getOpeningStock();
        if (element != null) {
            xml.append("    <opening_stock>").append(element).append("</opening_stock>\n");
        }
        element = business.getOldOpeningStock();
        if (element != null) {
            xml.append("    <opening_stock_OLD>").append(element).append("</opening_stock_OLD>\n");
        }
        element = business.getDeliveries();
        if (element != null) {
            xml.append("    <deliveries>").append(element).append("</deliveries>\n");
        }
        element = business.getOldDeliveries();
        if (element != null) {
            xml.append("    <deliveries_OLD>").append(element).append("</deliveries_OLD>\n");
        }
        element = business.getAdjustments();
        if (element != null) {
            xml.append("    <adjustments>").append(element).append("</adjustments>\n");
        }
        element = business.getOldAdjustments();
        if (element != null) {
            xml.append("    <adjustments_OLD>").append(element).append("</adjustments_OLD>\n");
        }
        element = business.getSales();
        if (element != null) {
            xml.append("    <sales>").append(element).append("</sales>\n");
        }
        element = business.getOldSales();
        if (element != null) {
            xml.append("    <sales_OLD>").append(element).append("</sales_OLD>\n");
        }
        element = business.getReturns();
        if (element != null) {
            xml.append("    <returns>").append(element).append("</returns>\n");
        }
        element = business.getOldReturns();
        if (element != null) {
            xml.append("    <returns_OLD>").append(element).append("</returns_OLD>\n");
        }
        element = business.getClosingBookStock();
        if (element != null) {
            xml.append("    <closing_book_stock>").append(element).append("</closing_book_stock>\n");
        }
        element = business.getOldClosingBookStock();
        if (element != null) {
            xml.append("    <closing_book_stock_OLD>").append(element).append("</closing_book_stock_OLD>\n");
        }
        element = business.getClosingPhysicalStock();
        if (element != null) {
            xml.append("    <closing_physical_stock>").append(element).append("</closing_physical_stock>\n");
        }
        element = business.getOldClosingPhysicalStock();
        if (element != null) {
            xml.append("    <closing_physical_stock_OLD>").append(element).append("</closing_physical_stock_OLD>\n");
        }
        element = formatXML(business.getUnomCode());
        if (element != null) {
            xml.append("    <unom_code>").append(element).append("</unom_code>\n");
        }
        element = formatXML(business.getOldUnomCode());
        if (element != null) {
            xml.append("    <unom_code_OLD>").append(element).append("</unom_code_OLD>\n");
        }
        // No XML declaration or root element is written, so the result is a fragment meant to sit
        // inside a larger document.
        xml.append("  </table>\n");

        return xml.toString();
    }


    /**
     * Returns a new stateless ResultMapper; fetchSummaryInfo asks for one per query.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper, ignoring the row number. mapRow may only throw
     * SQLException, so a PersistenceException is rethrown as SQLException carrying just its
     * message. JdbcTemplate then translates it into a DataAccessException, which the catch-all in
     * fetchSummaryInfo wraps back into a PersistenceException.
     */
    protected final static class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int row) throws SQLException {
            try {
                return createDTO(resultSet);
            }
            catch (PersistenceException pe) {
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }

        }
    }

    /**
     * A NULL prod_id column yields a null key rather than a SimplePrimaryKey wrapping null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        if (id == null) {
            return null;
        }
        else {
            return new SimplePrimaryKey(id);
        }
    }

    /**
     * Reads the current row strictly by position, matching the SELECT list of
     * getFetchSummaryInfoStatement: 1 prod_id, 2 prod_sku, 3 prod_name, 4 reconciled_date, 5 to 11
     * the seven quantities, 12 unom_code. Adding or reordering a column in the SQL without
     * changing this sequence shifts every later value without any error.
     */
    protected static PersistenceEntity createDTO(ResultSet resultSet) throws SQLException, PersistenceException {
        int col = 1;
        FuelInventorySummaryDTO dto = FuelInventorySummaryDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(col++)));
        // Each loaded value is copied into its old counterpart, so right after loading, current
        // and old are equal and getChangeXML repeats the same value in both tags.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setProdSku(resultSet.getString(col++));
        dto.setOldProdSku(dto.getProdSku());
        dto.setProdName(resultSet.getString(col++));
        dto.setOldProdName(dto.getProdName());
        // The reconciled date is read as a string, not a date type.
        dto.setReconciledDate(resultSet.getString(col++));
        dto.setOldReconciledDate(dto.getReconciledDate());
        // Each quantity column is wrapped in coalesce(...,0) in the SQL, so a product with no
        // matching rows gets 0 rather than NULL. The value then passes through the inherited
        // minimiseScale.
        dto.setOpeningStock(minimiseScale(resultSet.getBigDecimal(col++)));
        dto.setDeliveries(minimiseScale(resultSet.getBigDecimal(col++)));
        dto.setAdjustments(minimiseScale(resultSet.getBigDecimal(col++)));
        dto.setSales(minimiseScale(resultSet.getBigDecimal(col++)));
        dto.setReturns(minimiseScale(resultSet.getBigDecimal(col++)));
        dto.setClosingBookStock(minimiseScale(resultSet.getBigDecimal(col++)));
        dto.setClosingPhysicalStock(minimiseScale(resultSet.getBigDecimal(col++)));
        dto.setUnomCode(resultSet.getString(col++));
        dto.setOldUnomCode(dto.getUnomCode());


        // These flags are set only after every field is filled.
        dto.setLoaded();
        dto.setPersisted();

        return dto;
    }

    /**
     * Each key or period argument fills exactly one placeholder, so filtering on a single store
     * and period means the caller passes the same values several times. Returns
     * RecordBlock.EMPTY_BLOCK when blockSize is 0.
     */
    public RecordBlock fetchSummaryInfo(ITransactionContext transactionContext,
                                        PrimaryKey storeKey1,
                                        PrimaryKey storeKey2,
                                        String periodTo1,
                                        PrimaryKey storeKey3,
                                        PrimaryKey storeKey4,
                                        String periodFrom2,
                                        String periodFrom3,
                                        String periodTo2,
                                        String periodFrom4,
                                        String periodTo3,
                                        String periodFrom5,
                                        String periodTo4,
                                        String periodFrom6,
                                        String periodTo5,
                                        PrimaryKey storeKey5,
                                        PrimaryKey storeKey6,
                                        String periodTo6,
                                        PrimaryKey storeKey7,
                                        PrimaryKey storeKey8,
                                        String periodTo7,
                                        PrimaryKey storeKey9,
                                        String periodFrom7,
                                        String periodTo8,
                                        int start, int blockSize) throws PersistenceException {
        // These checks run before any database work and outside the try block, so
        // InvalidStartRecordException and the IllegalArgumentException naming the null argument
        // reach the caller unwrapped.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (storeKey1 == null) {
            throw new IllegalArgumentException("storeKey1 cannot be null");
        }
        if (storeKey2 == null) {
            throw new IllegalArgumentException("storeKey2 cannot be null");
        }
        if (periodTo1 == null) {
            throw new IllegalArgumentException("periodTo1 cannot be null");
        }
        if (storeKey3 == null) {
            throw new IllegalArgumentException("storeKey3 cannot be null");
        }
        if (storeKey4 == null) {
            throw new IllegalArgumentException("storeKey4 cannot be null");
        }
        if (periodFrom2 == null) {
            throw new IllegalArgumentException("periodFrom2 cannot be null");
        }
        if (periodFrom3 == null) {
            throw new IllegalArgumentException("periodFrom3 cannot be null");
        }
        if (periodTo2 == null) {
            throw new IllegalArgumentException("periodTo2 cannot be null");
        }
        if (periodFrom4 == null) {
            throw new IllegalArgumentException("periodFrom4 cannot be null");
        }
        if (periodTo3 == null) {
            throw new IllegalArgumentException("periodTo3 cannot be null");
        }
        if (periodFrom5 == null) {
            throw new IllegalArgumentException("periodFrom5 cannot be null");
        }
        if (periodTo4 == null) {
            throw new IllegalArgumentException("periodTo4 cannot be null");
        }
        if (periodFrom6 == null) {
            throw new IllegalArgumentException("periodFrom6 cannot be null");
        }
        if (periodTo5 == null) {
            throw new IllegalArgumentException("periodTo5 cannot be null");
        }
        if (storeKey5 == null) {
            throw new IllegalArgumentException("storeKey5 cannot be null");
        }
        if (storeKey6 == null) {
            throw new IllegalArgumentException("storeKey6 cannot be null");
        }
        if (periodTo6 == null) {
            throw new IllegalArgumentException("periodTo6 cannot be null");
        }
        if (storeKey7 == null) {
            throw new IllegalArgumentException("storeKey7 cannot be null");
        }
        if (storeKey8 == null) {
            throw new IllegalArgumentException("storeKey8 cannot be null");
        }
        if (periodTo7 == null) {
            throw new IllegalArgumentException("periodTo7 cannot be null");
        }
        if (storeKey9 == null) {
            throw new IllegalArgumentException("storeKey9 cannot be null");
        }
        if (periodFrom7 == null) {
            throw new IllegalArgumentException("periodFrom7 cannot be null");
        }
        if (periodTo8 == null) {
            throw new IllegalArgumentException("periodTo8 cannot be null");
        }

        // With these defaults, a blockSize of 0 skips the query and returns the empty block. A
        // negative blockSize is not rejected and still runs the query.
        Object[] parameters = null;
        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                parameters = populateFetchSummaryInfoStatement(transactionContext,
                        storeKey1,
                        storeKey2,
                        periodTo1,
                        storeKey3,
                        storeKey4,
                        periodFrom2,
                        periodFrom3,
                        periodTo2,
                        periodFrom4,
                        periodTo3,
                        periodFrom5,
                        periodTo4,
                        periodFrom6,
                        periodTo5,
                        storeKey5,
                        storeKey6,
                        periodTo6,
                        storeKey7,
                        storeKey8,
                        periodTo7,
                        storeKey9,
                        periodFrom7,
                        periodTo8);

                // The SQL has no paging clause, so every matching row is fetched in one call
                // whatever start and blockSize are. The argument types come from the inherited
                // getArgumentTypes applied to the same array.
                list = jdbctemplate.query(getFetchSummaryInfoStatement(), parameters, getArgumentTypes(parameters), createRowMapper());

                // The last record number comes from start and the row count: start 11 with 5 rows
                // gives 11 + 5 - 1 = 15, and an empty result gives start - 1, e.g. 10.
                block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                // A PersistenceException from the populate step passes through unchanged. Anything
                // else is logged and wrapped in a PersistenceException, including a
                // ClassCastException from a key that is not a SimplePrimaryKey and Spring's
                // DataAccessException from the query.
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return block;
    }


    /**
     * The outer FROM selects stock positions at one location within the period whose type and
     * status validation codes match the last two bind values. Every computed column is a
     * correlated subquery keyed on the outer row's product, type, status and location. The WHERE
     * clause pins all of those except the product, given equal store arguments. So all outer rows
     * for one product give identical values, and DISTINCT collapses them to one row per product
     * unless its positions differ in unit of measure.
     */
    public String getFetchSummaryInfoStatement() {
        StringBuffer query = new StringBuffer();
        query.append("SELECT DISTINCT PROD.prod_id ");
        query.append(",PROD.prod_sku ");
        query.append(",PROD.prod_name ");

        // Placeholders 1 to 3. The inner query finds the highest pcms_substr(stpo_date,0,8) value
        // not above periodTo1 for this product, type, status and location. The outer level returns
        // the latest stpo_date sharing that value, but filters only on product and location, so it
        // can match a row of another type or status.
        query.append(",(select max( STPO1.stpo_date)");
        query.append("   from STOCK_POSITION STPO1");
        query.append("   where STPO1.prod_id = STPO.prod_id");
        query.append("   and STPO1.orgu_id_location = ?");
        query.append("   and pcms_data_manager.pcms_substr(STPO1.stpo_date,0,8) = ");
        query.append("             (select max(pcms_data_manager.pcms_substr(STPO2.stpo_date,0,8)) ");
        query.append("              from stock_position stpo2 ");
        query.append("              where STPO2.prod_id = STPO.prod_id ");
        query.append("              and STPO2.valc_id_type = STPO.valc_id_type ");
        query.append("              and STPO2.valc_id_status = STPO.valc_id_status ");
        query.append("              and STPO2.orgu_id_location = ? ");
        query.append("              and pcms_data_manager.pcms_substr(STPO2.stpo_date,0,8) <= ? ");
        query.append(")) reconciled_date ");

        // Placeholders 4 to 6. Sums stpo_qty over this product's positions at the latest stpo_date
        // whose pcms_substr value is strictly below periodFrom2, i.e. the last position recorded
        // before the period. Several rows sharing that exact timestamp are added together.
        query.append(",(select coalesce(sum( STPO1.stpo_qty),0) ");
        query.append("  from STOCK_POSITION STPO1");
        query.append("   where STPO1.prod_id = STPO.prod_id");
        query.append("   and STPO1.valc_id_type = STPO.valc_id_type");
        query.append("   and STPO1.valc_id_status = STPO.valc_id_status");
        query.append("   and STPO1.orgu_id_location = ?");

        query.append("   and STPO1.stpo_date = ");
        query.append("             (select max(STPO2.stpo_date) ");
        query.append("              from stock_position stpo2 ");
        query.append("              where STPO2.prod_id = STPO.prod_id ");
        query.append("              and STPO2.valc_id_type = STPO.valc_id_type ");
        query.append("              and STPO2.valc_id_status = STPO.valc_id_status ");
        query.append("              and STPO2.orgu_id_location = ? ");
        query.append("              and pcms_data_manager.pcms_substr(STPO2.stpo_date,0,8) < ? ");
        query.append(")) opening_stock ");

        // deliveries, adjustments, sales and returns share one shape. Each sums stpm_qty for
        // movements attached to this product's positions inside the period, joined to
        // STOCK_MVMT_TYPE and filtered on STMT_CONST. Location comes from the outer row, not a
        // placeholder, so each takes two inclusive period bounds and then its movement constants:
        // placeholders 7 to 11 here, then 12 to 14, 15 to 17 and 18 to 20.
        query.append(",(select coalesce(sum(STPM.stpm_qty),0) ");
        query.append("  from STOCK_PSTN_MVMT STPM ");
        query.append("      ,STOCK_MVMT_TYPE STMT ");
        query.append("  where STPM.stpo_id in");
        query.append("   (select stpo1.stpo_id");
        query.append("    from STOCK_POSITION stpo1 ");
        query.append("   where (pcms_data_manager.pcms_substr(STPO1.stpo_date,0,8) between ? and ?)");
        query.append("    and STPO1.prod_id = STPO.prod_id ");
        query.append("   and STPO1.valc_id_type = STPO.valc_id_type");
        query.append("   and STPO1.valc_id_status = STPO.valc_id_status");
        query.append("   and STPO1.orgu_id_location = STPO.orgu_id_location");
        query.append(")");
        query.append("   and STPM.STMT_ID = STMT.STMT_ID ");
        query.append("  and STMT.STMT_CONST IN (?,?,?) ) deliveries ");

        query.append(",(select coalesce(sum(STPM.stpm_qty),0) ");
        query.append("  from STOCK_PSTN_MVMT STPM ");
        query.append("      ,STOCK_MVMT_TYPE STMT ");
        query.append("  where STPM.stpo_id in");
        query.append("   (select stpo1.stpo_id");
        query.append("    from STOCK_POSITION stpo1 ");
        query.append("   where (pcms_data_manager.pcms_substr(STPO1.stpo_date,0,8) between ? and ?)");
        query.append("    and STPO1.prod_id = STPO.prod_id ");
        query.append("   and STPO1.valc_id_type = STPO.valc_id_type");
        query.append("   and STPO1.valc_id_status = STPO.valc_id_status");
        query.append("   and STPO1.orgu_id_location = STPO.orgu_id_location");
        query.append(")");
        query.append("   and STPM.STMT_ID = STMT.STMT_ID ");
        query.append("  and STMT.STMT_CONST IN (?) ) adjustments ");

        query.append(",(select coalesce(sum(STPM.stpm_qty),0) ");
        query.append("  from  STOCK_PSTN_MVMT STPM ");
        query.append("       ,STOCK_MVMT_TYPE STMT ");
        query.append("  where STPM.stpo_id in ");
        query.append("  (select stpo1.stpo_id");
        query.append("    from STOCK_POSITION stpo1 ");
        query.append("   where (pcms_data_manager.pcms_substr(STPO1.stpo_date,0,8) between ? and ?)");
        query.append("    and STPO1.prod_id = STPO.prod_id ");
        query.append("   and STPO1.valc_id_type = STPO.valc_id_type");
        query.append("   and STPO1.valc_id_status = STPO.valc_id_status");
        query.append("   and STPO1.orgu_id_location = STPO.orgu_id_location");
        query.append(")");
        query.append("   and STPM.STMT_ID = STMT.STMT_ID ");
        query.append("  and STMT.STMT_CONST IN (?) ) sales");

        query.append(",(select coalesce(sum(STPM.stpm_qty),0) ");
        query.append("  from  STOCK_PSTN_MVMT STPM ");
        query.append("       ,STOCK_MVMT_TYPE STMT ");
        query.append("  where STPM.stpo_id in ");
        query.append("  (select stpo1.stpo_id");
        query.append("    from STOCK_POSITION stpo1 ");
        query.append("   where (pcms_data_manager.pcms_substr(STPO1.stpo_date,0,8) between ? and ?)");
        query.append("    and STPO1.prod_id = STPO.prod_id ");
        query.append("   and STPO1.valc_id_type = STPO.valc_id_type");
        query.append("   and STPO1.valc_id_status = STPO.valc_id_status");
        query.append("   and STPO1.orgu_id_location = STPO.orgu_id_location");
        query.append(")");
        query.append("   and STPM.STMT_ID = STMT.STMT_ID ");
        query.append("  and STMT.STMT_CONST IN (?) ) returns");

        // Placeholders 21 to 23. This follows the opening_stock pattern but uses <= periodTo6, so
        // a position whose pcms_substr value equals the upper bound counts. closing_physical_stock
        // below repeats it on stpo_qty_reported with placeholders 24 to 26.
        query.append(",(select coalesce(sum( STPO1.stpo_qty),0) ");
        query.append("  from STOCK_POSITION STPO1");
        query.append("   where STPO1.prod_id = STPO.prod_id");
        query.append("   and STPO1.orgu_id_location = ?");
        query.append("   and STPO1.valc_id_type = STPO.valc_id_type");
        query.append("   and STPO1.valc_id_status = STPO.valc_id_status");
        query.append("   and STPO1.stpo_date = ");
        query.append("             (select max(STPO2.stpo_date) ");
        query.append("              from stock_position stpo2 ");
        query.append("              where STPO2.prod_id = STPO.prod_id ");
        query.append("              and STPO2.orgu_id_location = ? ");
        query.append("              and STPO2.valc_id_type = STPO.valc_id_type ");
        query.append("              and STPO2.valc_id_status = STPO.valc_id_status ");
        query.append("              and pcms_data_manager.pcms_substr(STPO2.stpo_date,0,8) <= ? ");
        query.append(")) closing_book_stock ");

        query.append(",(select coalesce(sum( STPO1.stpo_qty_reported),0) ");
        query.append("  from STOCK_POSITION STPO1");
        query.append("   where STPO1.prod_id = STPO.prod_id");
        query.append("   and STPO1.orgu_id_location = ?");
        query.append("   and STPO1.valc_id_type = STPO.valc_id_type");
        query.append("   and STPO1.valc_id_status = STPO.valc_id_status");
        query.append("   and STPO1.stpo_date = ");
        query.append("             (select max(STPO2.stpo_date) ");
        query.append("              from stock_position stpo2 ");
        query.append("              where STPO2.prod_id = STPO.prod_id ");
        query.append("              and STPO2.orgu_id_location = ? ");
        query.append("              and STPO2.valc_id_type = STPO.valc_id_type ");
        query.append("              and STPO2.valc_id_status = STPO.valc_id_status ");
        query.append("              and pcms_data_manager.pcms_substr(STPO2.stpo_date,0,8) <= ? ");
        query.append(")) closing_physical_stock ");

        // Placeholder 27 is the location, 28 and 29 the inclusive period bounds, and 30 and 31 the
        // VALC_CONST values for the position's type and status. Only products with at least one
        // position inside the period are returned, even if they have opening stock.
        query.append(",UNOM.unom_code ");
        query.append("FROM STOCK_POSITION STPO ");
        query.append(",PRODUCT PROD ");
        query.append(",UNIT_OF_MEASURE UNOM ");
        query.append(",VALIDATION_CODE VALC1 ");
        query.append(",VALIDATION_CODE VALC2 ");
        query.append("WHERE STPO.PROD_ID = PROD.PROD_ID ");
        query.append("AND STPO.unom_id = UNOM.unom_id ");
        query.append("AND STPO.orgu_id_location = ? ");
        query.append("AND (pcms_data_manager.pcms_substr(STPO.stpo_date,0,8) between ? and ?) ");
        query.append("AND STPO.valc_id_type = VALC1.VALC_ID ");
        query.append("AND VALC1.VALC_CONST = ? ");
        query.append("AND STPO.valc_id_status = VALC2.VALC_ID ");
        query.append("AND VALC2.VALC_CONST = ? ");
        return query.toString();
    }

    /**
     * Fills the array strictly by placeholder order, not grouped by meaning. Adding a ? to the
     * statement means inserting a value at the matching index and enlarging the array. The null
     * checks only matter for direct callers, since fetchSummaryInfo already rejects nulls; a key
     * that is not a SimplePrimaryKey fails the cast with ClassCastException.
     */
    public Object[] populateFetchSummaryInfoStatement(ITransactionContext transactionContext,
                                                      PrimaryKey storeKey1,
                                                      PrimaryKey storeKey2,
                                                      String periodTo1,
                                                      PrimaryKey storeKey3,
                                                      PrimaryKey storeKey4,
                                                      String periodFrom2,
                                                      String periodFrom3,
                                                      String periodTo2,
                                                      String periodFrom4,
                                                      String periodTo3,
                                                      String periodFrom5,
                                                      String periodTo4,
                                                      String periodFrom6,
                                                      String periodTo5,
                                                      PrimaryKey storeKey5,
                                                      PrimaryKey storeKey6,
                                                      String periodTo6,
                                                      PrimaryKey storeKey7,
                                                      PrimaryKey storeKey8,
                                                      String periodTo7,
                                                      PrimaryKey storeKey9,
                                                      String periodFrom7,
                                                      String periodTo8) throws SQLException, UnsupportedMethodException, PersistenceException {
        // one entry per placeholder in getFetchSummaryInfoStatement(), in order
        Object[] parameters = new Object[31];
        int index = 0;
        // Keys are unwrapped to their getId() value, so the driver binds that rather than the key
        // object.
        parameters[index++] = storeKey1 == null ? null : ((SimplePrimaryKey) storeKey1).getId();
        parameters[index++] = storeKey2 == null ? null : ((SimplePrimaryKey) storeKey2).getId();
        parameters[index++] = periodTo1;
        parameters[index++] = storeKey3 == null ? null : ((SimplePrimaryKey) storeKey3).getId();
        parameters[index++] = storeKey4 == null ? null : ((SimplePrimaryKey) storeKey4).getId();
        parameters[index++] = periodFrom2;
        parameters[index++] = periodFrom3;
        parameters[index++] = periodTo2;
        // movement type constants counted as deliveries
        parameters[index++] = new BigDecimal("4");
        parameters[index++] = new BigDecimal("6");
        parameters[index++] = new BigDecimal("5");
        parameters[index++] = periodFrom4;
        parameters[index++] = periodTo3;
        // adjustments movement type
        parameters[index++] = new BigDecimal("13");
        parameters[index++] = periodFrom5;
        parameters[index++] = periodTo4;
        // sales movement type
        parameters[index++] = new BigDecimal("1");
        parameters[index++] = periodFrom6;
        parameters[index++] = periodTo5;
        // returns movement type
        parameters[index++] = new BigDecimal("2");
        // Placeholders 21 to 26: the two closing-stock subqueries, each taking the location twice
        // and then the upper bound.
        parameters[index++] = storeKey5 == null ? null : ((SimplePrimaryKey) storeKey5).getId();
        parameters[index++] = storeKey6 == null ? null : ((SimplePrimaryKey) storeKey6).getId();
        parameters[index++] = periodTo6;
        parameters[index++] = storeKey7 == null ? null : ((SimplePrimaryKey) storeKey7).getId();
        parameters[index++] = storeKey8 == null ? null : ((SimplePrimaryKey) storeKey8).getId();
        parameters[index++] = periodTo7;
        parameters[index++] = storeKey9 == null ? null : ((SimplePrimaryKey) storeKey9).getId();
        // Placeholders 27 to 29 belong to the outer WHERE clause.
        parameters[index++] = periodFrom7;
        parameters[index++] = periodTo8;
        // validation code constants for the stock position type and status
        parameters[index++] = new BigDecimal("78401");
        parameters[index++] = new BigDecimal("78502");
        // index is 31 here once every slot is filled; adding a value without enlarging the array
        // throws ArrayIndexOutOfBoundsException.
        return parameters;
    }
}
