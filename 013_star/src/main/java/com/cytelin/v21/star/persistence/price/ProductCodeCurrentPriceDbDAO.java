/*
 * Loads the current price rows for one selling code or one product and turns each row into a
 * ProductCodeCurrentPriceDTO. fetchData and fetchDataAtProductLevel each check their arguments and
 * build an 18-value parameter array whose order matches the placeholders of their SELECT
 * statement. They run that statement through the inherited jdbctemplate and let ResultMapper call
 * createDTO once per row. createDTO reads the 29 selected columns by position, so the SELECT list
 * and the order of reads in createDTO must change together. The mapped rows come back in a
 * RecordBlock, and any failure inside the query step is logged and wrapped in a
 * PersistenceException.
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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Declares no fields of its own; queries run on the jdbctemplate and log inherited from BaseDbDAO.
 * createDTO and simplePrimaryKey are static so the nested static ResultMapper can call them
 * without a DAO instance.
 */
public class ProductCodeCurrentPriceDbDAO extends BaseDbDAO implements IProductCodeCurrentPriceDAO {

    /** {@inheritDoc}
     * @see IProductCodeCurrentPriceDAO#getRequiredSchemaVersion()
     */
    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    /** {@inheritDoc}
     * @see BaseDbDAO#getChangeXML(PersistenceEntity)
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast throws ClassCastException for any entity that is not a
        // ProductCodeCurrentPriceDTO, before any XML is built.
        ProductCodeCurrentPriceDTO productCodeCurrentPriceDTO = 
        (ProductCodeCurrentPriceDTO) dto;
        
        StringBuffer xml = new StringBuffer();
        
        // Opens a table element that carries the entity's action as an attribute and closes it
        // right after with nothing in between, so the output holds no column values; an action of
        // X gives a table line with action='X' followed by a closing table line.
        xml.append("  <table name='").
          append("").
          append("' action='").
          append(dto.getAction()).
          append("'>\n");     
        Object dummy = null;
            
        xml.append("  </table>\n");
        return xml.toString();
    }
    
    /**  
     * Creates the RowMapper for the fetch method.  The returned RowMapper will convert
     * the ResultSet into a List of the appropriate DTOs
     *
     * @return RowMapper to convert the ResultSet for the fetch method.
     */
    @Override
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // ResultMapper has no fields, so each query gets a fresh mapper and no state is shared
        // between queries.
        return new ResultMapper();
    }

    /**
     * Utility class to map a row in a ResultSet to the appropriate DTO.
     */
    protected final static class ResultMapper implements RowMapper {

        /**
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
         */
        public Object mapRow(ResultSet resultSet, int rowNr) throws SQLException {
            // rowNr is not used; each row is built from the cursor's current position, which
            // JdbcTemplate advances before each call.
            try {
                return ProductCodeCurrentPriceDbDAO.createDTO(resultSet);
            } catch (PersistenceException pe) {
                // RowMapper may only throw SQLException, so a PersistenceException is rewrapped
                // with its message. JdbcTemplate then translates it, and the fetch methods'
                // generic catch wraps it again as a PersistenceException.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Converts the given BigDecimal to a SimplePrimaryKey
     * @param source BigDecimal to convert.  Null will return null.
     * @return SimplePrimaryKey with an id taken from the BigDecimal source
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal source) {
        // Columns from the outer joins to PRODUCT_METRIC are SQL NULL when a product has no metric
        // row, and getBigDecimal then returns null; this guard keeps the DTO key null instead of
        // wrapping a null id.
        if (source == null) {
            return null;
        }
        return new SimplePrimaryKey(source);
    }
    
    /**
     * Creates the appropriate DTO for the row at which the cursor is currently
     * positioned.  The DTO will be marked as loaded and persisted.
     * @param rs ResultSet containing the row from which to create the DTO
     * @return PersistenceEntity of the correct type for the entity
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // count is the 1-based JDBC column index, and each read post-increments it, so the n-th
        // read takes the n-th SELECT column; the first read takes selc_id and the fifth takes
        // selc_name.
        int count = 1;
        
        // The home supplies the empty DTO that the reads below fill in place.
        ProductCodeCurrentPriceDTO dto = ProductCodeCurrentPriceDTOHome.create();
        
        // The selling code id in column 1 becomes the primary key. Each key and text field is also
        // copied to its Old counterpart, so a freshly loaded DTO starts with current and old
        // values equal.
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(count++)));
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        
        dto.setSellingCode(rs.getString(count++));
        dto.setOldSellingCode(dto.getSellingCode());
        
        // The price from-date is read as a string and parsed by PersistenceDates.date, whereas the
        // promotion dates at the end are stored as the raw strings.
        dto.setFromDate(PersistenceDates.date(rs.getString(count++)));
        dto.setOldFromDate(dto.getFromDate());
        
        // Column 4 is prou.orgu_id, which the WHERE clause restricts to either companyOrguId or
        // storeOrguId, so it shows which of the two ids the row's product link matched.
        dto.setStoreOrguId(simplePrimaryKey(rs.getBigDecimal(count++)));
        dto.setOldStoreOrguId(dto.getStoreOrguId());
        
        dto.setSellingCodeName(rs.getString(count++));
        dto.setOldSellingCodeName(dto.getSellingCodeName());
        
        dto.setSellingCodeDescription(rs.getString(count++));
        dto.setOldSellingCodeDescription(dto.getSellingCodeDescription());
                        
        // Column 7 is the product id; for the product-level fetch it always equals the prodId
        // argument.
        dto.setProductId(simplePrimaryKey(rs.getBigDecimal(count++)));
        dto.setOldProductId(dto.getProductId());
        
        dto.setProductSku(rs.getString(count++));
        dto.setOldProductSku(dto.getProductSku());
        
        dto.setProductName(rs.getString(count++));
        dto.setOldProductName(dto.getProductName());
        
        dto.setProductDesc(rs.getString(count++));
        dto.setOldProductDesc(dto.getProductDesc());
        
        // Numeric values go through the inherited minimiseScale and, unlike the key and text
        // fields, get no Old copy.
        dto.setPrice(minimiseScale(rs.getBigDecimal(count++)));
        
        // The factor comes from the UNIT_OF_MEASURE row joined through PROD_UNIT_OF_SALE, not from
        // the dry-weight unit read a few columns later.
        dto.setUnomFactor(minimiseScale(rs.getBigDecimal(count++)));
        
        // Columns 13 to 22 all come from PRODUCT_METRIC through a left outer join, so they are
        // null together for a product without a metric row.
        dto.setDryWeight(minimiseScale(rs.getBigDecimal(count++)));
        
        dto.setDryWeightUnom(simplePrimaryKey(rs.getBigDecimal(count++)));
        dto.setOldDryWeightUnom(dto.getDryWeightUnom());
        
        // The code comes from the second UNIT_OF_MEASURE alias joined on the dry-weight unit id,
        // so it is null whenever that id is null.
        dto.setDryWeightUnomCode(rs.getString(count++));
        dto.setOldDryWeightUnomCode(dto.getDryWeightUnomCode());
        
        dto.setWeight(minimiseScale(rs.getBigDecimal(count++)));
        
        dto.setWeightUnom(simplePrimaryKey(rs.getBigDecimal(count++)));
        dto.setOldWeightUnom(dto.getWeightUnom());
        
        dto.setVolume(minimiseScale(rs.getBigDecimal(count++)));
        
        dto.setVolumeUnom(simplePrimaryKey(rs.getBigDecimal(count++)));
        dto.setOldVolumeUnom(dto.getVolumeUnom());
        
        dto.setPerUnit(minimiseScale(rs.getBigDecimal(count++)));
        
        dto.setPerUnitUnom(simplePrimaryKey(rs.getBigDecimal(count++)));
        dto.setOldPerUnitUnom(dto.getPerUnitUnom());
        
        dto.setQuantity(minimiseScale(rs.getBigDecimal(count++)));
        
        // Column 23 is the lowest non-null markdown among promotion members keyed to this selling
        // code with key type 1, in promotions matching the bound status and covering
        // promotionFromDate; MIN gives null when none match.
        dto.setMarkdownPrice(minimiseScale(rs.getBigDecimal(count++)));
        
        dto.setProductClass(rs.getString(count++));
        dto.setOldProductClass(dto.getProductClass());
        
        // Column 25 is GEOR_NAME of the origin region and is null when the left outer join finds
        // no region.
        dto.setCountryOfOrigin(rs.getString(count++));
        dto.setOldCountryOfOrigin(dto.getCountryOfOrigin());
        
        dto.setPriceConstant(rs.getString(count++));
        dto.setOldPriceConstant(dto.getPriceConstant());
        
        // Column 27 is the same minimum taken over members keyed to the product id with key type
        // 2, using promotionFromDate2.
        dto.setMarkdownPriceSku(minimiseScale(rs.getBigDecimal(count++)));
        
        // Column 28 is the earliest start date among matching promotions whose markdown equals the
        // lowest markdown across both key types. If the selling code has markdowns 5.00 and 4.50
        // and the product has 4.50, only promotions offering 4.50 count. The value is kept as a
        // string.
        dto.setPromStartDate(rs.getString(count++));
        dto.setOldPromStartDate(dto.getPromStartDate());
        
        // Column 29 applies the same lowest-markdown rule but takes the earliest end date, so
        // start and end may come from different promotions that share that markdown.
        dto.setPromEndDate(rs.getString(count++));
        dto.setOldPromEndDate(dto.getPromEndDate());
        
        // Set the status of the DTO to be loaded and persisted
        dto.setLoaded();
        dto.setPersisted();
        
        return dto;
    }


    /**
     * Fetches the current price rows for one selling code. Every argument except tc, start and
     * block is required and checked before any database work. A zero block returns an empty block;
     * otherwise all matching rows are read in one query.
     */
    public RecordBlock fetchData(
                ITransactionContext tc,
                java.util.Date promotionFromDate,
                java.util.Date promotionFromDate2,
                java.util.Date promotionFromDate3,
                java.util.Date promotionFromDate4,
                java.util.Date promotionFromDate5,
                java.util.Date promotionFromDate6,
                PrimaryKey companyOrguId,
                PrimaryKey storeOrguId,
                PrimaryKey storePribOrguId,
                java.math.BigDecimal priceType,
                PrimaryKey selcId,
                java.util.Date effectiveFromDate,
                int start,
                int block)
            throws PersistenceException {

        // start is checked first, so a start below 1 is reported even when other arguments are
        // also null.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Each of the six promotion dates fills one BETWEEN test in a different subquery, so none
        // may be missing.
        if (promotionFromDate == null) {
            throw new IllegalArgumentException("promotionFromDate cannot be null");
        }
        if (promotionFromDate2 == null) {
            throw new IllegalArgumentException("promotionFromDate2 cannot be null");
        }
        if (promotionFromDate3 == null) {
            throw new IllegalArgumentException("promotionFromDate3 cannot be null");
        }
        if (promotionFromDate4 == null) {
            throw new IllegalArgumentException("promotionFromDate4 cannot be null");
        }
        if (promotionFromDate5 == null) {
            throw new IllegalArgumentException("promotionFromDate5 cannot be null");
        }
        if (promotionFromDate6 == null) {
            throw new IllegalArgumentException("promotionFromDate6 cannot be null");
        }
        // Keys are only checked for null here; their type is tested later by the SimplePrimaryKey
        // cast when parameters are built.
        if (companyOrguId == null) {
            throw new IllegalArgumentException("companyOrguId cannot be null");
        }
        if (storeOrguId == null) {
            throw new IllegalArgumentException("storeOrguId cannot be null");
        }
        if (storePribOrguId == null) {
            throw new IllegalArgumentException("storePribOrguId cannot be null");
        }
        // priceType is bound unchanged against prcc.prcc_const.
        if (priceType == null) {
            throw new IllegalArgumentException("priceType cannot be null");
        }
        if (selcId == null) {
            throw new IllegalArgumentException("selcId cannot be null");
        }
        // effectiveFromDate caps the price from-date the query may choose.
        if (effectiveFromDate == null) {
            throw new IllegalArgumentException("effectiveFromDate cannot be null");
        }

        // Default return objects
        List rows = new ArrayList();
        // rb starts as the shared EMPTY_BLOCK, which is returned unchanged for a zero block.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        // The zero-block shortcut runs only after every argument check has passed, so invalid
        // input is still rejected.
        if (0 == block) {
            return rb;
        }
        
        // The RecordBlock gets the rows, start, block, a zero and start plus row count minus one;
        // start 1 with 4 rows gives 4, and an empty result gives 0.
        try {
            // The parameter array must line up one to one with the 18 placeholders of
            // getFetchDataStatement; a shift binds dates to status tests and keys to the wrong
            // columns.
            final Object[] inValues = populateFetchDataStatement(tc, promotionFromDate, promotionFromDate2, promotionFromDate3, promotionFromDate4, promotionFromDate5, promotionFromDate6, companyOrguId, storeOrguId, storePribOrguId, priceType, selcId, effectiveFromDate);
            
            // Retrieve the result from the database and create the appropriate DTOs
            rows = jdbctemplate.query(getFetchDataStatement(), inValues, getArgumentTypes(inValues), createRowMapper());
            
            // Set the block attributes
            rb = new RecordBlock(rows, start, block, 0, start + rows.size() - 1);

        } catch (PersistenceException pe) {
            // A PersistenceException passes through unchanged so it is not wrapped a second time.
            throw pe;
        
        } catch (Exception sqle) {
            // Anything else, such as a Spring data access exception from the query or a
            // ClassCastException from a key that is not a SimplePrimaryKey, is logged and wrapped,
            // so callers see a PersistenceException.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return rb;
    }

    /**
    * Returns the statement to select data from the database for this Fetch method
    * @return String containing the SELECT statement for the database
    */
    public String getFetchDataStatement() {
        // The SELECT list order is the order createDTO reads. Placeholders run as a status and a
        // date for each markdown subquery, then a status and a date for the outer and inner query
        // of the start-date and end-date subqueries. Next come the two prou.orgu_id alternatives,
        // pribOrgu.orgu_id, prcc_const, the selling code id and the effective date.
        String statement =
"SELECT selc.selc_id,selc.selc_code,prce.prce_from_date,prou.orgu_id ,selc.selc_name ,selc.selc_desc " +
",prod.prod_id ,prod.prod_sku ,prod.prod_name ,prod.prod_desc ,prce.prce_price ,unom.unom_factor " +
",prdm.prdm_dry_weight ,prdm.unom_id_dry_weight ,unom1.unom_code ,prdm.prdm_weight  ,prdm.unom_id_weight  " +
",prdm.prdm_volume  ,prdm.unom_id_volume  ,prdm.prdm_per_unit ,prdm.unom_id_per_unit  ,prdm.prdm_quantity  " +
",(SELECT MIN(PROM_MEMBER.pmbr_markdown_prce)    FROM PROMOTION        ,PROM_SET        ,PROM_MEMBER " +
"     WHERE PROM_MEMBER.pmbr_member_key = selc.selc_id      AND PROM_MEMBER.pmbr_key_type = 1 " +
"      AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL      AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"     AND PROMOTION.prom_id = PROM_SET.prom_id      AND PROMOTION.prom_status = ? " +
"     AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date) AS pmbr_markdown_prce " +
",prod.PROD_CLASS ,geor.GEOR_NAME ,prou.PROU_PRICE_CONST " +
",(SELECT MIN(PROM_MEMBER.pmbr_markdown_prce)    FROM PROMOTION        ,PROM_SET        ,PROM_MEMBER " +
"     WHERE PROM_MEMBER.pmbr_member_key = prod.prod_id      AND PROM_MEMBER.pmbr_key_type = 2 " +
"      AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL      AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"     AND PROMOTION.prom_id = PROM_SET.prom_id      AND PROMOTION.prom_status = ? " +
"     AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date) AS pmbr_markdown_prce_sku" +
",(SELECT min(PROMOTION.prom_start_date) FROM PROMOTION ,PROM_SET ,PROM_MEMBER " +
"WHERE ( (PROM_MEMBER.pmbr_member_key = selc.selc_id      AND PROM_MEMBER.pmbr_key_type = 1 " +
"      ) OR (PROM_MEMBER.pmbr_member_key = prod.prod_id AND PROM_MEMBER.pmbr_key_type = 2 )) " +
"AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"AND PROMOTION.prom_id = PROM_SET.prom_id AND PROMOTION.prom_status = ? " +
"AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date " +
"AND PROM_MEMBER.pmbr_markdown_prce = (SELECT MIN(PROM_MEMBER.pmbr_markdown_prce) " +
"    FROM PROMOTION ,PROM_SET ,PROM_MEMBER " +
"WHERE ( (PROM_MEMBER.pmbr_member_key = selc.selc_id AND PROM_MEMBER.pmbr_key_type = 1 " +
"      ) OR (PROM_MEMBER.pmbr_member_key = prod.prod_id AND PROM_MEMBER.pmbr_key_type = 2  )) " +
"AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"AND PROMOTION.prom_id = PROM_SET.prom_id AND PROMOTION.prom_status = ? " +
"AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date) ) AS pmbr_start_date " +
",(SELECT min(PROMOTION.prom_end_date) FROM PROMOTION ,PROM_SET ,PROM_MEMBER " +
"WHERE ( (PROM_MEMBER.pmbr_member_key = selc.selc_id      AND PROM_MEMBER.pmbr_key_type = 1 " +
"      ) OR (PROM_MEMBER.pmbr_member_key = prod.prod_id AND PROM_MEMBER.pmbr_key_type = 2 )) " +
"AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"AND PROMOTION.prom_id = PROM_SET.prom_id AND PROMOTION.prom_status = ? " +
"AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date " +
"AND PROM_MEMBER.pmbr_markdown_prce = (SELECT MIN(PROM_MEMBER.pmbr_markdown_prce) " +
"    FROM PROMOTION ,PROM_SET ,PROM_MEMBER " +
"WHERE ( (PROM_MEMBER.pmbr_member_key = selc.selc_id AND PROM_MEMBER.pmbr_key_type = 1 " +
"      ) OR (PROM_MEMBER.pmbr_member_key = prod.prod_id AND PROM_MEMBER.pmbr_key_type = 2  )) " +
"AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"AND PROMOTION.prom_id = PROM_SET.prom_id AND PROMOTION.prom_status = ? " +
"AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date) ) AS pmbr_end_date " +
"   FROM SELLING_CODE selc ,PRODUCT prod LEFT OUTER JOIN PRODUCT_METRIC prdm ON prod.prod_id = prdm.prod_id " + 
"              LEFT OUTER JOIN GEOG_REGION geor ON prod.GEOR_ID_ORIGIN = geor.GEOR_ID " +
"              LEFT OUTER JOIN UNIT_OF_MEASURE unom1 ON prdm.UNOM_ID_DRY_WEIGHT = unom1.UNOM_ID " +  
        "\t    ,PROD_ORGU_LINK prou " +
        "\t    ,PRICE prce " +
        "\t    ,PRICE_BAND prib " +
        "\t    ,PRIB_ORGU_LINK pribOrgu " + // link to org table
        "\t    ,PRICE_CODE prcc " +
        "\t    ,PROD_UNIT_OF_SALE puos " +
        "\t    ,UNIT_OF_MEASURE unom " +
        "WHERE prod.prod_id = selc.prod_id " +
        "AND prod.prod_id = prou.prod_id " +
        "AND (prce.selc_id IS NULL OR prce.selc_id = selc.selc_id) " +
        "AND prce.prod_id = prod.prod_id " +
        "AND prce.prib_id = prib.prib_id " +
        "AND prib.prib_id = pribOrgu.prib_id " +
        "AND prce.prcc_id = prcc.prcc_id " +
        "AND prod.prod_id = puos.prod_id " +
        "AND prou.prou_id = puos.prou_id " +
        "AND puos.unom_id = unom.unom_id " +
        "AND (prou.orgu_id = ? OR prou.orgu_id = ?) " +
        "AND pribOrgu.orgu_id = ? " +
        "AND prcc.prcc_const = ? " +
        "AND puos.puos_type = 3 " +
        "AND selc.selc_id = ? " +
        "AND prce.prce_from_date = (SELECT MAX(b.prce_from_date) " +
        "\t                              FROM PRICE b " +
        "\t                               WHERE b.prod_id = prod.prod_id " +
        "\t                                        AND b.prcc_id = prcc.prcc_id " +
        "\t                                        AND b.prib_id = prib.prib_id  " +
        "\t                                        AND PCMS_DATA_MANAGER.PCMS_SUBSTR(b.prce_from_date,1,8) <= PCMS_DATA_MANAGER.PCMS_SUBSTR(cast(? as VARCHAR(21)),1,8)) " +
        "ORDER BY selc.selc_code, pribOrgu.PBOL_PRIORITY";

        // Per price band, the chosen price row has the latest from-date for that product, price
        // code and band that is not after the cutoff; both sides pass through
        // PCMS_DATA_MANAGER.PCMS_SUBSTR with 1 and 8. Prices with a null selc_id match any selling
        // code of the product. One row can come back per band, orgu link and unit of sale, ordered
        // by code, then PBOL_PRIORITY.
        return statement;
    }

    /**
    * Builds the parameter values for the fetch data statement.
    * @return parameter values in the order of the statement's placeholders
    */
    public Object[] populateFetchDataStatement(
                ITransactionContext tc,
                java.util.Date promotionFromDate,
                java.util.Date promotionFromDate2,
                java.util.Date promotionFromDate3,
                java.util.Date promotionFromDate4,
                java.util.Date promotionFromDate5,
                java.util.Date promotionFromDate6,
                PrimaryKey companyOrguId,
                PrimaryKey storeOrguId,
                PrimaryKey storePribOrguId,
                java.math.BigDecimal priceType,
                PrimaryKey selcId,
                java.util.Date effectiveFromDate
                )
            throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // i walks the placeholders in statement order. The array is sized to exactly 18, so adding
        // a placeholder needs both a larger array and a new entry at the right position.
        int i = 0;
        Object [] inValues = new Object[18];
        // The constant 4 fills each prom_status placeholder, and the date after it fills the
        // BETWEEN placeholder of the same subquery, so promotionFromDate serves the selling-code
        // markdown and promotionFromDate2 serves the product markdown.
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate);
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate2);
        // promotionFromDate3 and promotionFromDate4 serve the outer and inner query of the
        // start-date column; promotionFromDate5 and promotionFromDate6 do the same for the
        // end-date column.
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate3);
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate4);
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate5);
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate6);
        // Keys are unwrapped to their raw id by casting to SimplePrimaryKey. A null key is bound
        // as SQL NULL; fetchData never passes one, but this method is public.
        inValues[i++] = companyOrguId == null ? null : ((SimplePrimaryKey)companyOrguId).getId();
        // companyOrguId and storeOrguId fill the two alternatives of prou.orgu_id, so a product
        // link to either id matches.
        inValues[i++] = storeOrguId == null ? null : ((SimplePrimaryKey)storeOrguId).getId();
        // storePribOrguId selects which price bands apply through PRIB_ORGU_LINK.
        inValues[i++] = storePribOrguId == null ? null : ((SimplePrimaryKey)storePribOrguId).getId();
        inValues[i++] = priceType;
        inValues[i++] = selcId == null ? null : ((SimplePrimaryKey)selcId).getId();
        // The effective date fills the last placeholder, inside the MAX subquery that picks the
        // price from-date.
        inValues[i++] = PersistenceDates.databaseDate(effectiveFromDate);
        return inValues;
    }
        

    /**
     * Same flow as fetchData but keyed by product id, so rows for every selling code of that
     * product come back. It uses the product-level statement and parameter builder, and the same
     * createDTO mapping.
     */
    public RecordBlock fetchDataAtProductLevel(
                ITransactionContext tc,
                java.util.Date promotionFromDate,
                java.util.Date promotionFromDate2,
                java.util.Date promotionFromDate3,
                java.util.Date promotionFromDate4,
                java.util.Date promotionFromDate5,
                java.util.Date promotionFromDate6,
                PrimaryKey companyOrguId,
                PrimaryKey storeOrguId,
                PrimaryKey storePribOrguId,
                java.math.BigDecimal priceType,
                PrimaryKey prodId,
                java.util.Date effectiveFromDate,
                int start,
                int block)
            throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (promotionFromDate == null) {
            throw new IllegalArgumentException("promotionFromDate cannot be null");
        }
        if (promotionFromDate2 == null) {
            throw new IllegalArgumentException("promotionFromDate2 cannot be null");
        }
        if (promotionFromDate3 == null) {
            throw new IllegalArgumentException("promotionFromDate3 cannot be null");
        }
        if (promotionFromDate4 == null) {
            throw new IllegalArgumentException("promotionFromDate4 cannot be null");
        }
        if (promotionFromDate5 == null) {
            throw new IllegalArgumentException("promotionFromDate5 cannot be null");
        }
        if (promotionFromDate6 == null) {
            throw new IllegalArgumentException("promotionFromDate6 cannot be null");
        }
        if (companyOrguId == null) {
            throw new IllegalArgumentException("companyOrguId cannot be null");
        }
        if (storeOrguId == null) {
            throw new IllegalArgumentException("storeOrguId cannot be null");
        }
        if (storePribOrguId == null) {
            throw new IllegalArgumentException("storePribOrguId cannot be null");
        }
        if (priceType == null) {
            throw new IllegalArgumentException("priceType cannot be null");
        }
        // prodId takes the place of selcId as the required key; all other checks match fetchData.
        if (prodId == null) {
            throw new IllegalArgumentException("prodId cannot be null");
        }
        if (effectiveFromDate == null) {
            throw new IllegalArgumentException("effectiveFromDate cannot be null");
        }

        // Default return objects
        List rows = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        // As in fetchData, a zero block skips the query only after all checks pass.
        if (0 == block) {
            return rb;
        }
        
        // The block end index is again start plus row count minus one; start 11 with 0 rows gives
        // 10.
        try {
            // The 18 values must match the placeholders of getFetchDataAtProductLevelStatement in
            // order.
            final Object[] inValues = populateFetchDataAtProductLevelStatement(tc, promotionFromDate, promotionFromDate2, promotionFromDate3, promotionFromDate4, promotionFromDate5, promotionFromDate6, companyOrguId, storeOrguId, storePribOrguId, priceType, prodId, effectiveFromDate);
            
            // Retrieve the result from the database and create the appropriate DTOs
            rows = jdbctemplate.query(getFetchDataAtProductLevelStatement(), inValues, getArgumentTypes(inValues), createRowMapper());
            
            // Set the block attributes
            rb = new RecordBlock(rows, start, block, 0, start + rows.size() - 1);

        } catch (PersistenceException pe) {
            // Rethrown as is, so a PersistenceException from building parameters keeps its type.
            throw pe;
        
        } catch (Exception sqle) {
            // Other failures are logged and wrapped, just as in fetchData.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return rb;
    }

    /**
    * Returns the statement to select data from the database for this Fetch method
    * @return String containing the SELECT statement for the database
    */
    public String getFetchDataAtProductLevelStatement() {
        // The SELECT list and subqueries match the selling-code statement, so createDTO maps both;
        // the key filter instead tests prod.prod_id.
        String statement =
"SELECT selc.selc_id,selc.selc_code,prce.prce_from_date,prou.orgu_id ,selc.selc_name ,selc.selc_desc " +
",prod.prod_id ,prod.prod_sku ,prod.prod_name ,prod.prod_desc ,prce.prce_price ,unom.unom_factor " +
",prdm.prdm_dry_weight ,prdm.unom_id_dry_weight ,unom1.unom_code ,prdm.prdm_weight  ,prdm.unom_id_weight  " +
",prdm.prdm_volume  ,prdm.unom_id_volume  ,prdm.prdm_per_unit ,prdm.unom_id_per_unit  ,prdm.prdm_quantity  " +
",(SELECT MIN(PROM_MEMBER.pmbr_markdown_prce)    FROM PROMOTION        ,PROM_SET        ,PROM_MEMBER " +
"     WHERE PROM_MEMBER.pmbr_member_key = selc.selc_id      AND PROM_MEMBER.pmbr_key_type = 1 " +
"      AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL      AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"     AND PROMOTION.prom_id = PROM_SET.prom_id      AND PROMOTION.prom_status = ? " +
"     AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date) AS pmbr_markdown_prce " +
",prod.PROD_CLASS ,geor.GEOR_NAME ,prou.PROU_PRICE_CONST " +
",(SELECT MIN(PROM_MEMBER.pmbr_markdown_prce)    FROM PROMOTION        ,PROM_SET        ,PROM_MEMBER " +
"     WHERE PROM_MEMBER.pmbr_member_key = prod.prod_id      AND PROM_MEMBER.pmbr_key_type = 2 " +
"      AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL      AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"     AND PROMOTION.prom_id = PROM_SET.prom_id      AND PROMOTION.prom_status = ? " +
"     AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date) AS pmbr_markdown_prce_sku" +
",(SELECT min(PROMOTION.prom_start_date) FROM PROMOTION ,PROM_SET ,PROM_MEMBER " +
"WHERE ( (PROM_MEMBER.pmbr_member_key = selc.selc_id      AND PROM_MEMBER.pmbr_key_type = 1 " +
"      ) OR (PROM_MEMBER.pmbr_member_key = prod.prod_id AND PROM_MEMBER.pmbr_key_type = 2 )) " +
"AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"AND PROMOTION.prom_id = PROM_SET.prom_id AND PROMOTION.prom_status = ? " +
"AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date " +
"AND PROM_MEMBER.pmbr_markdown_prce = (SELECT MIN(PROM_MEMBER.pmbr_markdown_prce) " +
"    FROM PROMOTION ,PROM_SET ,PROM_MEMBER " +
"WHERE ( (PROM_MEMBER.pmbr_member_key = selc.selc_id AND PROM_MEMBER.pmbr_key_type = 1 " +
"      ) OR (PROM_MEMBER.pmbr_member_key = prod.prod_id AND PROM_MEMBER.pmbr_key_type = 2  )) " +
"AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"AND PROMOTION.prom_id = PROM_SET.prom_id AND PROMOTION.prom_status = ? " +
"AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date) ) AS pmbr_start_date " +
",(SELECT min(PROMOTION.prom_end_date) FROM PROMOTION ,PROM_SET ,PROM_MEMBER " +
"WHERE ( (PROM_MEMBER.pmbr_member_key = selc.selc_id      AND PROM_MEMBER.pmbr_key_type = 1 " +
"      ) OR (PROM_MEMBER.pmbr_member_key = prod.prod_id AND PROM_MEMBER.pmbr_key_type = 2 )) " +
"AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"AND PROMOTION.prom_id = PROM_SET.prom_id AND PROMOTION.prom_status = ? " +
"AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date " +
"AND PROM_MEMBER.pmbr_markdown_prce = (SELECT MIN(PROM_MEMBER.pmbr_markdown_prce) " +
"    FROM PROMOTION ,PROM_SET ,PROM_MEMBER " +
"WHERE ( (PROM_MEMBER.pmbr_member_key = selc.selc_id AND PROM_MEMBER.pmbr_key_type = 1 " +
"      ) OR (PROM_MEMBER.pmbr_member_key = prod.prod_id AND PROM_MEMBER.pmbr_key_type = 2  )) " +
"AND PROM_MEMBER.pmbr_markdown_prce IS NOT NULL AND PROM_SET.pset_id = PROM_MEMBER.pset_id " +
"AND PROMOTION.prom_id = PROM_SET.prom_id AND PROMOTION.prom_status = ? " +
"AND ? BETWEEN PROMOTION.prom_start_date AND PROMOTION.prom_end_date) ) AS pmbr_end_date " +
"   FROM SELLING_CODE selc ,PRODUCT prod LEFT OUTER JOIN PRODUCT_METRIC prdm ON prod.prod_id = prdm.prod_id " + 
"              LEFT OUTER JOIN GEOG_REGION geor ON prod.GEOR_ID_ORIGIN = geor.GEOR_ID " + 
"              LEFT OUTER JOIN UNIT_OF_MEASURE unom1 ON prdm.UNOM_ID_DRY_WEIGHT = unom1.UNOM_ID " +  
        "\t    ,PROD_ORGU_LINK prou " +
        "\t    ,PRICE prce " +
        "\t    ,PRICE_BAND prib " +
        "\t    ,PRIB_ORGU_LINK pribOrgu " + // link to org table
        "\t    ,PRICE_CODE prcc " +
        "\t    ,PROD_UNIT_OF_SALE puos " +
        "\t    ,UNIT_OF_MEASURE unom " +
        "WHERE prod.prod_id = selc.prod_id " +
        "AND prod.prod_id = prou.prod_id " +
        "AND (prce.selc_id IS NULL OR prce.selc_id = selc.selc_id) " +
        "AND prce.prod_id = prod.prod_id " +
        "AND prce.prib_id = prib.prib_id " +
        "AND prib.prib_id = pribOrgu.prib_id " +
        "AND prce.prcc_id = prcc.prcc_id " +
        "AND prod.prod_id = puos.prod_id " +
        "AND prou.prou_id = puos.prou_id " +
        "AND puos.unom_id = unom.unom_id " +
        "AND (prou.orgu_id = ? OR prou.orgu_id = ?) " +
        "AND pribOrgu.orgu_id = ? " +
        "AND prcc.prcc_const = ? " +
        "AND puos.puos_type = 3 " +
        "AND prod.prod_id = ? " +
        "AND prce.prce_from_date = (SELECT MAX(b.prce_from_date) " +
        "\t                              FROM PRICE b " +
        "\t                               WHERE b.prod_id = prod.prod_id " +
        "\t                                        AND b.prcc_id = prcc.prcc_id " +
        "\t                                        AND b.prib_id = prib.prib_id " +
        "\t                                        AND b.prce_from_date <= ?) " +
        "ORDER BY selc.selc_code, pribOrgu.PBOL_PRIORITY";

        // Unlike the selling-code statement, the price date here is compared as a whole value with
        // the effective date, not by its first eight characters. The ORDER BY is the same as in
        // the selling-code statement.
        return statement;    

    }


    /**
     * Builds the same 18 values in the same order as populateFetchDataStatement; only the
     * seventeenth slot differs, holding the product id.
     */
    public Object[] populateFetchDataAtProductLevelStatement(
                ITransactionContext tc,
                java.util.Date promotionFromDate,
                java.util.Date promotionFromDate2,
                java.util.Date promotionFromDate3,
                java.util.Date promotionFromDate4,
                java.util.Date promotionFromDate5,
                java.util.Date promotionFromDate6,
                PrimaryKey companyOrguId,
                PrimaryKey storeOrguId,
                PrimaryKey storePribOrguId,
                java.math.BigDecimal priceType,
                PrimaryKey prodId,
                java.util.Date effectiveFromDate
                )
            throws SQLException, UnsupportedMethodException, PersistenceException {
        
        int i = 0;
        Object [] inValues = new Object[18];
        // Keep these twelve entries in step with the selling-code builder, since both statements
        // share the same subquery placeholders.
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate);
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate2);
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate3);
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate4);
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate5);
        inValues[i++] = new BigDecimal("4");
        inValues[i++] = PersistenceDates.databaseDate(promotionFromDate6);

        inValues[i++] = companyOrguId == null ? null : ((SimplePrimaryKey)companyOrguId).getId();
        inValues[i++] = storeOrguId == null ? null : ((SimplePrimaryKey)storeOrguId).getId();
        inValues[i++] = storePribOrguId == null ? null : ((SimplePrimaryKey)storePribOrguId).getId();
        inValues[i++] = priceType;
        // The product id precedes the effective date, matching prod.prod_id before the MAX
        // subquery.
        inValues[i++] = prodId == null ? null : ((SimplePrimaryKey)prodId).getId();
        // Here the converted effective date is compared directly with b.prce_from_date.
        inValues[i++] = PersistenceDates.databaseDate(effectiveFromDate);

        // i reaches 18 at this point, so every slot of the array is filled.
        return inValues;
    }
}
