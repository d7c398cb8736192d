/*
 * Reads product price rows from the database into ProductPriceDTO objects through Spring's
 * JdbcTemplate. Each block fetch pairs a get...Statement SQL string with a populate...Statement
 * argument array, runs the query with a ResultMapper and wraps the rows in a RecordBlock.
 * ResultMapper hands each row to createDTO, which reads the seven selected columns by position, so
 * every SELECT list here must keep the same column order. Lookup by primary key is passed to the
 * inherited fetchByPrimaryKeyImpl.
 */
package com.cytelin.v21.star.persistence.product;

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
 * Productprice DAO.
 */
public class ProductPriceDbDAO extends BaseDbDAO implements IProductPriceDAO {
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getRequiredSchemaVersion()
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast throws ClassCastException for any entity that is not a ProductPriceDTO, before
        // any XML is built.
        ProductPriceDTO ppdto = (ProductPriceDTO)dto;
        StringBuffer xml = new StringBuffer();
        // Only the table element is written; no column elements are produced for this view
        xml.append("  <table name='" + "" + "' action='" + dto.getAction() + "'>\n");
        Object obj = null;
        xml.append("  </table>\n");
        // For an entity whose action is A, the result is two lines: an opening table element with
        // an empty name attribute and action A, then the closing table element.
        return xml.toString();
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper() throws SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException {
        // A new mapper is built on each call; it holds no fields, so instances are
        // interchangeable.
        return new ResultMapper();
    }

    /** 
     * {@link RowMapper} implementation used to extract the result. Most of the interesting
     * functionality is implemented in the createDTO method.
     */
    protected static final class ResultMapper implements RowMapper {
        /* (non-Javadoc)
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // createDTO is turned into one here.
                return ProductPriceDbDAO.createDTO(rs);
            } catch (PersistenceException e) {
                // Only the message of the PersistenceException is carried into the SQLException;
                // the exception object itself is not attached as a cause.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Creates a simple primary key from the value.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
        // A SQL NULL id gives a null key rather than a key that wraps null.
        if (value == null) return null;
        return new SimplePrimaryKey(value);
    }

    /**
     * Creates a populated DTO from the current resultset row.
     * The order in which the variables are populated must match the order of the columns
     * in the select statements.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException {
        // JDBC column indexes start at 1, and i is advanced after each read: 1 PROD_ID, 2
        // PROD_NAME, 3 PROD_SKU, 4 PROD_URL, 5 PRCE_PRICE, 6 PRPR_VALUE, 7 LCOUNT.
        int i = 1;
        // Populate ProductPriceDTO
        ProductPriceDTO productPriceDTO = ProductPriceDTOHome.create();
        productPriceDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        // Each old value is copied straight from the value just set, so a freshly read DTO starts
        // with matching current and old values.
        productPriceDTO.setOldPrimaryKey(productPriceDTO.getPrimaryKey());
        productPriceDTO.setProductName(rs.getString(i++));
        productPriceDTO.setOldProductName(productPriceDTO.getProductName());
        productPriceDTO.setSku(rs.getString(i++));
        productPriceDTO.setOldSku(productPriceDTO.getSku());
        productPriceDTO.setUrl(rs.getString(i++));
        productPriceDTO.setOldUrl(productPriceDTO.getUrl());
        productPriceDTO.setPrice(minimiseScale(rs.getBigDecimal(i++)));
        // Column 6 is PRPR_VALUE, stored as the image URL; in the second branch of the kiosk query
        // that column is NULL, so the URL is null for those rows.
        productPriceDTO.setImageURL(rs.getString(i++));
        productPriceDTO.setOldImageURL(productPriceDTO.getImageURL());
        productPriceDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));
        // Set DTO loaded and persisted
        productPriceDTO.setLoaded();
        productPriceDTO.setPersisted();
        return productPriceDTO;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.product.IProductPriceDAO#fetchByGroup(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, BigDecimal, int, int)
     */
    public RecordBlock fetchByGroup(ITransactionContext ctx, BigDecimal productGroup, int start, int blockSize) throws PersistenceException {
        // Validate input parameters
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        // This check runs after the start check, so a call with both a bad start and a null group
        // reports the start problem.
        if (productGroup == null) throw new IllegalArgumentException("productGroup cannot be null");
        Object[] values;
        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // A block size of 0 returns the shared empty block without touching the database; negative
        // sizes still run the query.
        if (blockSize != 0) {
            try {
                values = populateFetchByGroupStatement(ctx, productGroup);
                // The SQL has no row limit, so every row for the group is loaded; start and
                // blockSize only reach the RecordBlock constructor.
                list = jdbctemplate.query(getFetchByGroupStatement(), values, getArgumentTypes(values), createRowMapper());
                // The last argument is the index of the final row, counted from start: start 1
                // with 20 rows gives 20, and start 1 with no rows gives 0.
                block = new RecordBlock(list, start, blockSize, 0, (start + list.size() - 1));
            } catch (PersistenceException e) {
                // A PersistenceException is rethrown unchanged so it is not wrapped a second time;
                // any other exception is logged and wrapped.
                throw e;
            } catch (Exception e) {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }
        return block;
    }

    /**
     * Returns a prepared select statement query, for fetchByGroup.
     */
    public String getFetchByGroupStatement() {
        // The single placeholder takes the product group id. Because all tables are inner-joined,
        // a product appears only if it has a price row and a property row matching the constant
        // filters, and once for each such combination.
        String query = "SELECT " +
        "PRODUCT.PROD_ID, " +
        "PRODUCT.PROD_NAME, " +
        "PRODUCT.PROD_SKU, " +
        "PRODUCT.PROD_URL, " +
        "PRICE.PRCE_PRICE, " +
        "PROD_PROPERTY.PRPR_VALUE, " +
        "PRODUCT.LCOUNT " +
        "FROM " +
        "PRODUCT, " +
        "PROD_PGRP_LINK, " +
        "PRICE, " +
        "PRICE_CODE, " +
        "PROD_PROPERTY, " +
        "PROD_VAL_CODE " +
        "WHERE " +
        "PROD_PGRP_LINK.PROD_ID = PRODUCT.PROD_ID " +
        "AND PRICE.prod_id = PRODUCT.prod_id " +
        "AND PRICE.prcc_id = PRICE_CODE.prcc_id " +
        "AND PROD_PROPERTY.PROD_ID = PRODUCT.PROD_ID " +
        "AND PROD_PROPERTY.PRVC_ID = PROD_VAL_CODE.PRVC_ID " +
        "AND prcc_const = 3 " +
        "AND PRVC_CONST = 17 " +
        "AND PROD_PGRP_LINK.PRGP_ID = ? ";
        return query;
    }

    /**
     * Creates the run-time parameters for fetchByGroup.
     */
    public Object[] populateFetchByGroupStatement(ITransactionContext ctx, BigDecimal productGroup) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[1];
        int i = 0;
        values[i++] = productGroup;
        return values;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.IDAO#fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext ctx, PrimaryKey key) throws PersistenceException {
        // All key handling and querying happen in the inherited implementation.
        return fetchByPrimaryKeyImpl(ctx, key);
    }

    /**
     * Returns a prepared select statement query, for fetchByPrimaryKey.
     */
    public String getFetchByPrimaryKeyStatement() {
        // The filter is on PRODUCT.PROD_ID, but PROD_PGRP_LINK is still joined, so a product
        // linked to no group returns no row and one linked to several groups returns one row per
        // link.
        String query = "SELECT " +
        "PRODUCT.PROD_ID, " +
        "PRODUCT.PROD_NAME, " +
        "PRODUCT.PROD_SKU, " +
        "PRODUCT.PROD_URL, " +
        "PRICE.PRCE_PRICE, " +
        "PROD_PROPERTY.PRPR_VALUE, " +
        "PRODUCT.LCOUNT " +
        "FROM " +
        "PRODUCT, " +
        "PROD_PGRP_LINK, " +
        "PRICE, " +
        "PRICE_CODE, " +
        "PROD_PROPERTY, " +
        "PROD_VAL_CODE " +
        "WHERE " +
        "PROD_PGRP_LINK.PROD_ID = PRODUCT.PROD_ID " +
        "AND PRICE.prod_id = PRODUCT.prod_id " +
        "AND PRICE.prcc_id = PRICE_CODE.prcc_id " +
        "AND PROD_PROPERTY.PROD_ID = PRODUCT.PROD_ID " +
        "AND PROD_PROPERTY.PRVC_ID = PROD_VAL_CODE.PRVC_ID " +
        "AND prcc_const = 3 " +
        "AND PRVC_CONST = 17 " +
        "AND PRODUCT.PROD_ID = ?";
        return query;
    }

    /**
     * Creates the run-time parameters for fetchByPrimaryKeyStatement.
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext ctx, PrimaryKey key) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] values = new Object[1];
        int i = 0;
        // A null key binds SQL NULL, and PROD_ID = NULL matches no row; a key of any other
        // PrimaryKey class throws ClassCastException.
        values[i++] = (key == null ? null : ((SimplePrimaryKey)key).getId());
        return values;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.product.IProductPriceDAO#fetchForKiosk(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, int, int)
     */
    public RecordBlock fetchForKiosk(ITransactionContext ctx, int start, int blockSize) throws PersistenceException {
        // Validate input parameters
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        Object[] values;
        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // Same flow as fetchByGroup, with no group argument to check.
        if (blockSize != 0) {
            try {
                values = populateFetchForKioskStatement(ctx);
                list = jdbctemplate.query(getFetchForKioskStatement(), values, getArgumentTypes(values), createRowMapper());
                // As in fetchByGroup, the whole result set is loaded and only the block bounds
                // come from start and blockSize.
                block = new RecordBlock(list, start, blockSize, 0, (start + list.size() - 1));
            } catch (PersistenceException e) {
                throw e;
            } catch (Exception e) {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }
        return block;
    }

    /**
     * Returns a prepared select statement query, for fetchForKiosk.
     */
    public String getFetchForKioskStatement() {
        // UNION of two branches over the same fixed product group. Each keeps only the price row
        // with the latest PRCE_FROM_DATE on or before the fixed cutoff string for that product and
        // price code. The first branch takes products that have a matching property row; the
        // second takes products with none and selects NULL in its place. UNION drops duplicate
        // rows, and the SQL has no placeholders.
        String query = "SELECT " +
        "PRODUCT.PROD_ID, " +
        "PRODUCT.PROD_NAME, " +
        "PRODUCT.PROD_SKU, " +
        "PRODUCT.PROD_URL, " +
        "PRICE.PRCE_PRICE, " +
        "PROD_PROPERTY.PRPR_VALUE, " +
        "PRODUCT.LCOUNT " +
        "FROM " +
        "PRODUCT, " +
        "PROD_PGRP_LINK, " +
        "PRICE, " +
        "PRICE_CODE, " +
        "PROD_PROPERTY, " +
        "PROD_VAL_CODE " +
        "WHERE " +
        "PROD_PGRP_LINK.PRGP_ID = 9999 " +
        "AND PROD_PGRP_LINK.PROD_ID = PRODUCT.PROD_ID " +
        "AND PRICE.prod_id = PRODUCT.prod_id " +
        "AND PRICE.prcc_id = PRICE_CODE.prcc_id " +
        "AND prcc_const = 3 " +
        "AND prce_from_date = " +
        "(SELECT MAX (b.PRCE_FROM_DATE) " +
        "FROM PRICE b " +
        "WHERE b.prod_id = PRODUCT.prod_id " +
        "AND b.prcc_id = PRICE_CODE.prcc_id " +
        "AND b.prce_from_Date <= '2003043000000000+0000' " +
        "GROUP BY b.prod_id) " +
        "AND PROD_PROPERTY.PROD_ID = PRODUCT.PROD_ID " +
        "AND PROD_PROPERTY.PRVC_ID = PROD_VAL_CODE.PRVC_ID " +
        "AND PRVC_CONST = 17 " +
        "UNION " +
        "SELECT " +
        "PRODUCT.PROD_ID, " +
        "PRODUCT.PROD_NAME, " +
        "PRODUCT.PROD_SKU, " +
        "PRODUCT.PROD_URL, " +
        "PRICE.PRCE_PRICE, " +
        "NULL, " +
        "PRODUCT.LCOUNT " +
        "FROM  PRODUCT,PROD_PGRP_LINK,PRICE,PRICE_CODE " +
        "WHERE PROD_PGRP_LINK.PRGP_ID = 9999 " +
        "AND PROD_PGRP_LINK.PROD_ID = PRODUCT.PROD_ID " +
        "AND PRICE.prod_id = PRODUCT.prod_id " +
        "AND PRICE.prcc_id = PRICE_CODE.prcc_id " +
        "AND prcc_const = 3 " +
        "AND prce_from_date = " +
        "(SELECT MAX (b.PRCE_FROM_DATE) " +
        "FROM PRICE b " +
        "WHERE b.prod_id = PRODUCT.prod_id " +
        "AND b.prcc_id = PRICE_CODE.prcc_id " +
        "AND b.prce_from_Date <= '2003043000000000+0000' " +
        "GROUP BY b.prod_id) " +
        "AND NOT EXISTS " +
        "(SELECT '1' " +
        "FROM PROD_PROPERTY, PROD_VAL_CODE " +
        "WHERE PROD_PROPERTY.PROD_ID = PRODUCT.PROD_ID " +
        "AND PROD_PROPERTY.PRVC_ID = PROD_VAL_CODE.PRVC_ID " +
        "AND PRVC_CONST = 17)";
        return query;
    }

    /**
     * Creates the run-time parameters for fetchForKiosk.
     */
    public Object[] populateFetchForKioskStatement(ITransactionContext ctx) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The kiosk SQL has no placeholders, so no argument array is built and null is returned.
        Object[] values = null;
        return values;
    }


}
