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

/**
 * Cost price db dao
 */
public class CostPriceDbDAO extends BaseDbDAO implements ICostPriceDAO {

    /***
     * @return schema version.
     */
    public String getRequiredSchemaVersion() {
        // Fixed schema version this DAO reports as required.
        return ( "3.35.0" );
    }

    /***
     * @param dto a persistence entity object
     * @return the xml to perform insert/update/delete for this object
     * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
     *          this persistence access method is not supported by this DAO
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The dto must be a CostPriceDTO; any other entity fails with ClassCastException.
        CostPriceDTO costPriceDTO = (CostPriceDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='PRICE' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        o = costPriceDTO.getPrimaryKey();
        // Null values are left out entirely, so an absent element means null rather than an empty
        // value. Values are appended through their toString.
        if (o != null) {
            buffer.append("    <SOPP_ID>").append(o).append("</SOPP_ID>\n");
        }
        o = costPriceDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <SOPP_ID_OLD>").append(o).append("</SOPP_ID_OLD>\n");
        }
        o = costPriceDTO.getPrice();
        if (o != null) {
            buffer.append("    <SOPP_PRICE>").append(o).append("</SOPP_PRICE>\n");
        }
        o = costPriceDTO.getOldPrice();
        if (o != null) {
            buffer.append("    <SOPP_PRICE_OLD>").append(o).append("</SOPP_PRICE_OLD>\n");
        }
        // Dates are written in timestamp-string form. The element is skipped when the conversion
        // yields null.
        o = PersistenceDates.javaSqlTimestampString(costPriceDTO.getFromDate());
        if (o != null) {
            buffer.append("    <SOPP_EFF_FROM_DATE>").append(o).append("</SOPP_EFF_FROM_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(costPriceDTO.getOldFromDate());
        if (o != null) {
            buffer.append("    <SOPP_EFF_FROM_DATE_OLD>").append(o).append("</SOPP_EFF_FROM_DATE_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(costPriceDTO.getToDate());
        if (o != null) {
            buffer.append("    <SOPP_EFF_TO_DATE>").append(o).append("</SOPP_EFF_TO_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(costPriceDTO.getOldToDate());
        if (o != null) {
            buffer.append("    <SOPP_EFF_TO_DATE_OLD>").append(o).append("</SOPP_EFF_TO_DATE_OLD>\n");
        }
        o = costPriceDTO.getUnomIdPurchase();
        if (o != null) {
            buffer.append("    <UNOM_ID_PURCHASE>").append(o).append("</UNOM_ID_PURCHASE>\n");
        }
        o = costPriceDTO.getOldUnomIdPurchase();
        if (o != null) {
            buffer.append("    <UNOM_ID_PURCHASE_OLD>").append(o).append("</UNOM_ID_PURCHASE_OLD>\n");
        }
        o = costPriceDTO.getContents();
        if (o != null) {
            buffer.append("    <SOPL_CONTENTS>").append(o).append("</SOPL_CONTENTS>\n");
        }
        o = costPriceDTO.getOldContents();
        if (o != null) {
            buffer.append("    <SOPL_CONTENTS_OLD>").append(o).append("</SOPL_CONTENTS_OLD>\n");
        }
        o = costPriceDTO.getUnomIdContents();
        if (o != null) {
            buffer.append("    <UNOM_ID_CONTENTS>").append(o).append("</UNOM_ID_CONTENTS>\n");
        }
        o = costPriceDTO.getOldUnomIdContents();
        if (o != null) {
            buffer.append("    <UNOM_ID_CONTENTS_OLD>").append(o).append("</UNOM_ID_CONTENTS_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(costPriceDTO.getCreatedDate());
        if (o != null) {
            buffer.append("    <SOPP_CREATED>").append(o).append("</SOPP_CREATED>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(costPriceDTO.getOldCreatedDate());
        if (o != null) {
            buffer.append("    <SOPP_CREATED_OLD>").append(o).append("</SOPP_CREATED_OLD>\n");
        }
        // Tax included has no null state, so both elements are always written, as 1 or 0.
        buffer.append("    <SOPP_TAX_INCLUDED>").append(costPriceDTO.getTaxIncluded() ? 1 : 0).append("</SOPP_TAX_INCLUDED>\n");
        buffer.append("    <SOPP_TAX_INCLUDED_OLD>").append(costPriceDTO.getOldTaxIncluded() ? 1 : 0).append("</SOPP_TAX_INCLUDED_OLD>\n");
        o = costPriceDTO.getVatRate();
        if (o != null) {
            buffer.append("    <TXLV_RATE>").append(o).append("</TXLV_RATE>\n");
        }
        o = costPriceDTO.getOldVatRate();
        if (o != null) {
            buffer.append("    <TXLV_RATE_OLD>").append(o).append("</TXLV_RATE_OLD>\n");
        }
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /***
     * Creates the dto's row mapper
     * @throws java.sql.SQLException
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     * @return row mapper
     */
    @SuppressWarnings("unchecked")
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is made per call; it holds no state.
        return new ResultMapper();
    }

    /***
     * Row mapper
     **/
    protected final static class ResultMapper implements RowMapper {
        /***
         * Construct a dto object from the current row in the result set
         * @param resultSet the rows
         * @param i row number
         * @return dto object created from the rows
         * @throws SQLException
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                // RowMapper only allows SQLException, so persistence errors are rewrapped. Only
                // the message is carried over.
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /***
     * Create a simple pk
     * @param bd  number to be used for the pk value
     * @return a simple pk based on the given number, or null
     * if the number is null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // Keeps SQL NULL as a null key rather than a key wrapping null.
        return (bd == null ? null : new SimplePrimaryKey(bd));
    }

    /***
     * Create a dto object from the current row in the resultset
     * @param rs the rows
     * @return dto object created from the rows
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position, in the order of the SELECT list in
        // getFetchByProdDateStatement. Reordering either side shifts every later field.
        int index = 1;
        CostPriceDTO costPriceDTO = CostPriceDTOHome.create();
        costPriceDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Old values are copied from the current ones, so a freshly loaded dto shows no pending
        // difference in those fields.
        costPriceDTO.setOldPrimaryKey(costPriceDTO.getPrimaryKey());
        // minimiseScale is applied to price, contents and VAT rate. BigDecimal equality depends on
        // scale, so this affects CostPriceDTO.equals.
        costPriceDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));
        costPriceDTO.setOldPrice(costPriceDTO.getPrice());
        // Dates are read as strings and parsed by PersistenceDates.date.
        costPriceDTO.setFromDate(PersistenceDates.date(rs.getString(index++)));
        costPriceDTO.setOldFromDate(costPriceDTO.getFromDate());
        costPriceDTO.setToDate(PersistenceDates.date(rs.getString(index++)));
        costPriceDTO.setOldToDate(costPriceDTO.getToDate());
        costPriceDTO.setUnomIdPurchase(simplePrimaryKey(rs.getBigDecimal(index++)));
        costPriceDTO.setOldUnomIdPurchase(costPriceDTO.getUnomIdPurchase());
        costPriceDTO.setContents(minimiseScale(rs.getBigDecimal(index++)));
        costPriceDTO.setOldContents(costPriceDTO.getContents());
        costPriceDTO.setUnomIdContents(simplePrimaryKey(rs.getBigDecimal(index++)));
        costPriceDTO.setOldUnomIdContents(costPriceDTO.getUnomIdContents());
        costPriceDTO.setCreatedDate(PersistenceDates.date(rs.getString(index++)));
        costPriceDTO.setOldCreatedDate(costPriceDTO.getCreatedDate());
        // Only 1 maps to true. Any other value gives false, and so does SQL NULL, which getInt
        // returns as 0.
        costPriceDTO.setTaxIncluded(rs.getInt(index++) == 1);
        costPriceDTO.setOldTaxIncluded(costPriceDTO.getTaxIncluded());
        costPriceDTO.setVatRate(minimiseScale(rs.getBigDecimal(index++)));
        costPriceDTO.setOldVatRate(costPriceDTO.getVatRate());
        // These flags are set only after every field is populated.
        costPriceDTO.setLoaded();
        costPriceDTO.setPersisted();
        return costPriceDTO;
    }

    /***
     * Fetch Cost Price by Product ID for the store or company OU, for the specified start and block size
     * @param transactionContext db transaction context
     * @param productID product ID
     * @param date1 the effective from date
     * @param date2 the effective to date
     * @param storeOuPK store OU ID
     * @param companyOuPK company OU ID
     * @param start starting row number
     * @param blockSize number of rows per block
     * @return the block of rows
     */
    public RecordBlock fetchByProdDate(ITransactionContext transactionContext, PrimaryKey productID, Date date1, Date date2, PrimaryKey storeOuPK, PrimaryKey companyOuPK,
                                       int start, int blockSize) throws PersistenceException {
        // start is 1-based.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (productID == null) {
            throw new IllegalArgumentException("productID cannot be null");
        }
        if (date1 == null) {
            throw new IllegalArgumentException("date1 cannot be null");
        }
        if (date2 == null) {
            throw new IllegalArgumentException("date2 cannot be null");
        }
        if (storeOuPK == null) {
            throw new IllegalArgumentException("storeOuPK cannot be null");
        }
        if (companyOuPK == null) {
            throw new IllegalArgumentException("companyOuPK cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A block size of 0 returns the empty block without querying. Any other value, including a
        // negative one, runs the query.
        if (blockSize != 0) {
            try {
                Object[] params = populateFetchByProdDateStatement(transactionContext, productID, date1, date2, storeOuPK, companyOuPK);
                // The query is not limited by start or blockSize; every matching row is fetched
                // and held in the block.
                list = jdbctemplate.query(getFetchByProdDateStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last row number is start + rows - 1. Start 1 with 3 rows gives 3; no rows
                // gives start - 1, e.g. 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                // PersistenceException passes through unchanged; anything else is logged and
                // wrapped.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /***
     * SQL for fetching by product ID where prefer buy = 1, the product is linked to the store or company OU,
     * the price starts on or before the from date and ends on or after the to date
     * @return sql
     */
    public String getFetchByProdDateStatement() {
        // Placeholders in order are: product id, date1 against the from date, date2 against the to
        // date, then the two OU ids. A price matches only if it starts on or before date1 and ends
        // on or after date2. The WHERE conditions on SPL and SPP drop rows with no prefer-buy link
        // or no price, despite the outer joins. One row comes back per matching tax leg variance
        // and per matching OU link, so the same price can appear more than once. Newest created
        // rows come first.
        String s = "SELECT " +
                "SPP.SOPP_ID, " +
                "SPP.SOPP_PRICE, " +
                "SPP.SOPP_EFF_FROM_DATE, " +
                "SPP.SOPP_EFF_TO_DATE, " +
                " SPL.UNOM_ID_PURCHASE, " +
                "SPL.SOPL_CONTENTS," +
                "SPL.UNOM_ID_CONTENTS, " +
                "SPP.SOPP_CREATED, " +
                "SPP.SOPP_TAX_INCLUDED, " +
                "TLV.TXLV_RATE " +
                "FROM PRODUCT P " +
                "INNER JOIN PROD_ORGU_LINK POL ON POL.PROD_ID = P.PROD_ID " +
                "INNER JOIN PROU_TXGP_LINK PTL ON PTL.PROU_ID = POL.PROU_ID " +
                " INNER JOIN TAX_GROUP TG ON TG.TXGP_ID = PTL.TXGP_ID " +
                " INNER JOIN TXGP_TXRL_LINK TTL ON TTL.TXGP_ID = TG.TXGP_ID " +
                " INNER JOIN TAX_RULE TR ON TR.TXRL_ID = TTL.TXRL_ID " +
                " INNER JOIN TAX_LEG_VARIANCE TLV ON TLV.TXRL_ID = TR.TXRL_ID " +
                " LEFT OUTER JOIN SOL_PROD_LINK SPL ON SPL.PROD_ID = P.PROD_ID " +
                "LEFT OUTER JOIN SOL_PROD_PRICE SPP ON SPP.SOPL_ID = SPL.SOPL_ID " +
                "WHERE P.PROD_ID = ? AND SPL.SOPL_PREFER_BUY = 1 AND SPP.SOPP_EFF_FROM_DATE <= ? AND SPP.SOPP_EFF_TO_DATE >= ? AND (POL.ORGU_ID = ? OR POL.ORGU_ID = ?) " +
                "ORDER BY SPP.SOPP_CREATED DESC";
        return s;
    }

    /***
     * SQL parameters for fetching by product ID, dates and store or company OU
     * @param transactionContext db transaction context
     * @param productID product ID
     * @param date1 effective from date
     * @param date2 effective to date
     * @param storeOuPK store OU ID
     * @param companyOuPK company OU ID
     * @return sql parameters
     */
    public Object[] populateFetchByProdDateStatement(ITransactionContext transactionContext, PrimaryKey productID,
                                                     Date date1, Date date2, PrimaryKey storeOuPK, PrimaryKey companyOuPK)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        int i = 0;
        Object[] params = new Object[5];
        // The order must follow the placeholders in getFetchByProdDateStatement. Keys must be
        // SimplePrimaryKey. fetchByProdDate rejects nulls first, so these null branches never
        // apply from there.
        params[i++] = productID == null ? null : ((SimplePrimaryKey) productID).getId();
        params[i++] = PersistenceDates.databaseDate(date1);
        params[i++] = PersistenceDates.databaseDate(date2);
        params[i++] = storeOuPK == null ? null : ((SimplePrimaryKey) storeOuPK).getId();
        params[i++] = companyOuPK == null ? null : ((SimplePrimaryKey) companyOuPK).getId();
        return params;
    }
}
