/*
 * Reads markdown prices for promotions and renders markdown price changes as XML. It relies on
 * BaseDbDAO's jdbctemplate, log and getArgumentTypes helpers. Each finder checks its arguments,
 * builds a four-value parameter array with its populate method, and runs the matching SQL text
 * through jdbctemplate.query with a ResultMapper. It then wraps the rows in a RecordBlock.
 * ResultMapper passes every row to createDTO, which reads columns by position. The SELECT column
 * order and createDTO's read order must therefore match, and each populate method must fill its
 * array in the order of the ? placeholders.
 */
package com.cytelin.v21.star.persistence.price;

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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class MarkdownPriceDbDAO extends BaseDbDAO implements IMarkdownPriceDAO
{

    /**
     * Returns a constant string that depends on no instance state.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.20";
    }

    public String getChangeXML(PersistenceEntity persistenceObject)
            throws UnsupportedMethodException
    {
        // The cast throws ClassCastException for any entity that is not a MarkdownPriceDTO.
        MarkdownPriceDTO dto = (MarkdownPriceDTO) persistenceObject;

        StringBuffer columns = new StringBuffer();
        // The table element carries the entity's action as an attribute. Each field below becomes
        // a child element only when its value is non-null, so null fields are left out rather than
        // written empty.
        columns.append("  <table name='' action='").append(persistenceObject.getAction()).append("'>\n");
        Object value = null;
        value = dto.getPrimaryKey();
        if (value != null)
        {
            columns.append("    <PMBR_ID>").append(value).append("</PMBR_ID>\n");
        }
        value = dto.getOldPrimaryKey();
        if (value != null)
        {
            columns.append("    <PMBR_ID_OLD>").append(value).append("</PMBR_ID_OLD>\n");
        }
        // The null test comes after the date is converted to a timestamp string, so the element is
        // skipped whenever the converted string is null.
        value = PersistenceDates.javaSqlTimestampString(dto.getPromotionStartDate());
        if (value != null)
        {
            columns.append("    <PROM_START_DATE>").append(value).append("</PROM_START_DATE>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(dto.getOldPromotionStartDate());
        if (value != null)
        {
            columns.append("    <PROM_START_DATE_OLD>").append(value).append("</PROM_START_DATE_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(dto.getPromotionEndDate());
        if (value != null)
        {
            columns.append("    <PROM_END_DATE>").append(value).append("</PROM_END_DATE>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(dto.getOldPromotionEndDate());
        if (value != null)
        {
            columns.append("    <PROM_END_DATE_OLD>").append(value).append("</PROM_END_DATE_OLD>\n");
        }
        value = dto.getMarkdownPrice();
        if (value != null)
        {
            columns.append("    <PMBR_MARKDOWN_PRICE>").append(value).append("</PMBR_MARKDOWN_PRICE>\n");
        }
        value = dto.getOldMarkdownPrice();
        if (value != null)
        {
            columns.append("    <PMBR_MARKDOWN_PRICE_OLD>").append(value).append("</PMBR_MARKDOWN_PRICE_OLD>\n");
        }
        columns.append("  </table>\n");
        return columns.toString();
    }

    /**
     * @see BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException
    {
        // A new mapper is created on every call. It holds no state, so a query could also reuse
        // one.
        return new ResultMapper();
    }

    /**
     * Maps each result row to a markdown price DTO.
     */
    protected final static class ResultMapper implements RowMapper
    {

        /**
         * @param resultSet
         * @param rowNumber
         * @return {@link java.lang.Object}
         * @throws SQLException
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
         */
        public Object mapRow(ResultSet resultSet, int rowNumber)
                throws SQLException
        {
            try
            {
                // createDTO reads columns by position from the current row and never moves the
                // cursor. Spring advances the result set between calls.
                return MarkdownPriceDbDAO.createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException is
                // converted here and only its message is kept.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }

    }

    /**
     * @param primaryKey
     * @return {@link SimplePrimaryKey}
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal primaryKey)
    {
        // A NULL key column gives a null key instead of a key that wraps null.
        return primaryKey == null ? null : new SimplePrimaryKey(primaryKey);
    }

    /**
     * @param resultSet
     * @return {@link PersistenceEntity}
     * @throws SQLException
     * @throws PersistenceException
     */
    protected static PersistenceEntity createDTO(ResultSet resultSet)
            throws SQLException, PersistenceException
    {
        // Column positions follow the SELECT order: 1 is the promotion id, 2 the start date, 3 the
        // end date, 4 the markdown price. Adding or reordering a selected column means changing
        // this sequence too.
        int index = 1;
        MarkdownPriceDTO dto = MarkdownPriceDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(index++)));
        // The old key and both old dates start out equal to the loaded values, so the change XML
        // reports both the current and the original values.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        // The dates are read as strings and parsed by PersistenceDates.date, not read as JDBC
        // timestamps.
        dto.setPromotionStartDate(PersistenceDates.date(resultSet.getString(index++)));
        dto.setOldPromotionStartDate(dto.getPromotionStartDate());
        dto.setPromotionEndDate(PersistenceDates.date(resultSet.getString(index++)));
        dto.setOldPromotionEndDate(dto.getPromotionEndDate());
        dto.setMarkdownPrice(BaseDbDAO.minimiseScale(resultSet.getBigDecimal(index++)));

        // The DTO is flagged loaded and persisted only after every field has been set.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.persistence.price.IMarkdownPriceDAO#findMarkdownPricesBySellingCodeId(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey, java.util.Date, java.util.Date, int, int)
     */
    public RecordBlock findMarkdownPricesBySellingCodeId(ITransactionContext trans,
            PrimaryKey sellingCodeId, Date startPromDate, Date endPromDate,
            int start, int blockSize)
            throws PersistenceException
    {
        // Record numbering is 1-based. A start of 0 or less is rejected before any other argument
        // is checked.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (sellingCodeId == null)
        {
            throw new IllegalArgumentException("sellingCodeId cannot be null");
        }
        if (startPromDate == null)
        {
            throw new IllegalArgumentException("date1 cannot be null");
        }
        if (endPromDate == null)
        {
            throw new IllegalArgumentException("date2 cannot be null");
        }

        List records = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // A blockSize of exactly 0 returns RecordBlock.EMPTY_BLOCK without touching the database.
        // Any other value, including a negative one, runs the query.
        if (blockSize != 0)
        {
            try
            {
                Object[] objects = populateFindMarkdownPricesBySellingCodeIdStatement(trans,
                        sellingCodeId, startPromDate, endPromDate);
                // The query fetches every matching row. start and blockSize do not limit what is
                // read; they are only recorded in the block.
                records = jdbctemplate.query(getFindMarkdownPricesBySellingCodeIdStatement(), objects,
                        getArgumentTypes(objects), createRowMapper());
                // The last record number is start plus the row count minus one. For example, start
                // 3 with 5 rows gives 7, and start 1 with no rows gives 0.
                block = new RecordBlock(records, start, blockSize, 0, start + records.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // A PersistenceException from the populate step is rethrown unchanged, so the
                // broader catch below does not wrap it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Anything else, including a ClassCastException from a key that is not a
                // SimplePrimaryKey, is logged and wrapped in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;

    }

    public String getFindMarkdownPricesBySellingCodeIdStatement()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT");
        // These four columns must stay in the order createDTO reads them.
        sb.append(" P.PROM_ID, P.PROM_START_DATE, P.PROM_END_DATE, PM.PMBR_MARKDOWN_PRCE");
        sb.append(" FROM PROMOTION P");
        sb.append(" JOIN VALIDATION_CODE VC");
        sb.append(" ON P.VALC_ID = VC.VALC_ID");
        sb.append(" JOIN PROM_SET PS");
        sb.append(" ON PS.PROM_ID = P.PROM_ID");
        sb.append(" JOIN PROM_MEMBER PM");
        sb.append(" ON PM.PSET_ID = PS.PSET_ID");
        sb.append(" WHERE");
        // Only promotions whose status column equals 4 are returned.
        sb.append(" P.PROM_STATUS = 4");
        sb.append(" AND VC.VALC_CONST = ?");
        sb.append(" AND PM.PMBR_MEMBER_KEY = ?");
        // The promotion must start on or before the first date and end on or after the second, so
        // it covers the whole requested window. A 10th–12th window matches a promotion running
        // 1st–31st but not one running 11th–31st.
        sb.append(" AND P.PROM_START_DATE <= ?");
        sb.append(" AND P.PROM_END_DATE >= ?");
        sb.append(" ORDER BY");
        // Rows come back cheapest markdown first.
        sb.append(" PM.PMBR_MARKDOWN_PRCE ASC");
        return sb.toString();
    }

    public Object[] populateFindMarkdownPricesBySellingCodeIdStatement(ITransactionContext trans,
            PrimaryKey sellingCodeId, Date startPromDate, Date endPromDate)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {

        // The array length must equal the number of ? placeholders in the statement.
        Object[] params = new Object[4]; // 4 native parameters
        int index = 0;
        // A fixed value is bound to VC.VALC_CONST, the first placeholder.
        params[index++] = new Integer(12003);
        // The key must be a SimplePrimaryKey because its id is bound to PM.PMBR_MEMBER_KEY. A null
        // key puts a null parameter in the array.
        params[index++] = sellingCodeId == null ? null : ((SimplePrimaryKey) sellingCodeId).getId();
        // The dates are converted with PersistenceDates.databaseDate and bound in the same order
        // as the two date placeholders.
        params[index++] = PersistenceDates.databaseDate(startPromDate);
        params[index++] = PersistenceDates.databaseDate(endPromDate);

        return params;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.persistence.price.IMarkdownPriceDAO#findMarkdownPricesByProductId(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey, java.util.Date, java.util.Date, int, int)
     */
    public RecordBlock findMarkdownPricesByProductId(ITransactionContext trans, PrimaryKey productId,
            Date startPromDate, Date endPromDate, int start, int blockSize)
            throws PersistenceException
    {
        // Checks and error handling match the selling code finder step for step.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (productId == null)
        {
            throw new IllegalArgumentException("productId cannot be null");
        }
        if (startPromDate == null)
        {
            throw new IllegalArgumentException("date1 cannot be null");
        }
        if (endPromDate == null)
        {
            throw new IllegalArgumentException("date2 cannot be null");
        }

        List records = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object[] objects = populateFindMarkdownPricesByProductIdStatement(trans, productId,
                        startPromDate, endPromDate);
                records = jdbctemplate.query(getFindMarkdownPricesByProductIdStatement(), objects,
                        getArgumentTypes(objects), createRowMapper());
                // Same block bounds as the other finder: the last record number equals start plus
                // the row count minus one.
                block = new RecordBlock(records, start, blockSize, 0, start + records.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception sqle)
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;

    }

    /**
     * Builds the same SQL text as the selling code statement, so the product id is compared
     * against PM.PMBR_MEMBER_KEY.
     */
    public String getFindMarkdownPricesByProductIdStatement()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT");
        sb.append(" P.PROM_ID, P.PROM_START_DATE, P.PROM_END_DATE, PM.PMBR_MARKDOWN_PRCE");
        sb.append(" FROM PROMOTION P");
        sb.append(" JOIN VALIDATION_CODE VC");
        sb.append(" ON P.VALC_ID = VC.VALC_ID");
        sb.append(" JOIN PROM_SET PS");
        sb.append(" ON PS.PROM_ID = P.PROM_ID");
        sb.append(" JOIN PROM_MEMBER PM");
        sb.append(" ON PM.PSET_ID = PS.PSET_ID");
        sb.append(" WHERE");
        sb.append(" P.PROM_STATUS = 4");
        sb.append(" AND VC.VALC_CONST = ?");
        sb.append(" AND PM.PMBR_MEMBER_KEY = ?");
        sb.append(" AND P.PROM_START_DATE <= ?");
        sb.append(" AND P.PROM_END_DATE >= ?");
        sb.append(" ORDER BY");
        sb.append(" PM.PMBR_MARKDOWN_PRCE ASC");
        return sb.toString();
    }

    public Object[] populateFindMarkdownPricesByProductIdStatement(ITransactionContext trans,
            PrimaryKey productId, Date startPromDate, Date endPromDate)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {

        Object[] params = new Object[4]; // 4 native parameters
        int index = 0;
        // The same fixed VALC_CONST value is used as in the selling code parameters.
        params[index++] = new Integer(12003);
        params[index++] = productId == null ? null : ((SimplePrimaryKey) productId).getId();
        params[index++] = PersistenceDates.databaseDate(startPromDate);
        params[index++] = PersistenceDates.databaseDate(endPromDate);

        return params;
    }
}
