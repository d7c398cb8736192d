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
 * Implements the central promotions update report objects using SQL.
 * This DAO queries for starting and ending promotions.
 */
public class CentralPromotionsUpdateReportDbDAO extends BaseDbDAO implements ICentralPromotionsUpdateReportDAO {

    /**
     * ${@inheritDoc}
     */
    @Override
    public String getRequiredSchemaVersion() { 
        return "3.40.0";
    }

    /**
     * ${@inheritDoc}
     */
    @Override
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // A DTO of any other type fails here with a ClassCastException.
        CentralPromotionsUpdateReportDTO centralPromotionsUpdateReportDTO = (CentralPromotionsUpdateReportDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='SELLING_CODE' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        o = centralPromotionsUpdateReportDTO.getPrimaryKey();
        // Each element is written only when its value is non-null, so a null field is left out of
        // the XML rather than sent empty. Keys and prices are appended as they are, while string
        // fields first pass through formatXML.
        if(o != null) buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");

        o = centralPromotionsUpdateReportDTO.getOldPrimaryKey();
        if(o != null) buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getSellingCode());
        if(o != null) buffer.append("    <SELC_CODE>").append(o).append("</SELC_CODE>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getOldSellingCode());
        if(o != null) buffer.append("    <SELC_CODE_OLD>").append(o).append("</SELC_CODE_OLD>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getSellingCodeName());
        if(o != null) buffer.append("    <SELC_NAME>").append(o).append("</SELC_NAME>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getOldSellingCodeName());
        if(o != null) buffer.append("    <SELC_NAME_OLD>").append(o).append("</SELC_NAME_OLD>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getPromotionCode());
        if(o != null) buffer.append("    <PROM_CODE>").append(o).append("</PROM_CODE>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getOldPromotionCode());
        if(o != null) buffer.append("    <PROM_CODE_OLD>").append(o).append("</PROM_CODE_OLD>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getStoreOrguId());
        // The storeOrguId field holds the fifth query column, PROM.PROM_DESCRIPTION (see
        // createDTO), so it is written under that column's element names.
        if(o != null) buffer.append("    <PROM_DESCRIPTION>").append(o).append("</PROM_DESCRIPTION>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getOldStoreOrguId());
        if(o != null) buffer.append("    <PROM_DESCRIPTION_OLD>").append(o).append("</PROM_DESCRIPTION_OLD>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getPromEndDate());
        if(o != null) buffer.append("    <PROM_END_DATE>").append(o).append("</PROM_END_DATE>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getOldPromEndDate());
        if(o != null) buffer.append("    <PROM_END_DATE_OLD>").append(o).append("</PROM_END_DATE_OLD>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getPromStartDate());
        if(o != null) buffer.append("    <PROM_START_DATE>").append(o).append("</PROM_START_DATE>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getOldPromStartDate());
        if(o != null) buffer.append("    <PROM_START_DATE_OLD>").append(o).append("</PROM_START_DATE_OLD>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getProductName());
        if(o != null) buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getOldProductName());
        if(o != null) buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getProductSku());
        if(o != null) buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");

        o = formatXML(centralPromotionsUpdateReportDTO.getOldProductSku());
        if(o != null) buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");

        // The markdown price is a number, so it skips formatXML like the keys do.
        o = centralPromotionsUpdateReportDTO.getMarkdownPrice();
        if(o != null) buffer.append("    <PMBR_MARKDOWN_PRCE>").append(o).append("</PMBR_MARKDOWN_PRCE>\n");

        o = centralPromotionsUpdateReportDTO.getOldMarkdownPrice();
        if(o != null) buffer.append("    <PMBR_MARKDOWN_PRCE_OLD>").append(o).append("</PMBR_MARKDOWN_PRCE_OLD>\n");

        buffer.append("  </table>\n");
        return buffer.toString();
    }

//    BaseDbDAO methods

    /**
     * ${@inheritDoc}
     */
	@Override
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		// A new mapper is created for each query.
		return new ResultMapper();
	}

	/**
	 * An instance of ResultMapper that, if registered against a JdbcTemplate,
	 * causes successfully retrieved results from a query to be mapped into
	 * instances of CentralPromotionsUpdateReportDTO.
	 */
	protected static final class ResultMapper implements RowMapper {

        /**
         * ${@inheritDoc}
         */
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			try {
				// RowMapper.mapRow may throw only SQLException, so a PersistenceException from
				// createDTO is rethrown as one. Only its message is carried over.
				return CentralPromotionsUpdateReportDbDAO.createDTO(resultSet);
			} catch(PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

    /**
     * Create an instance for the specified primary key.
     * @param key  the primary key
     * @return A PrimaryKey object
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key) {
        // A NULL key column gives a null key, not a SimplePrimaryKey that wraps null.
        if (key == null)
            return null;
        return new SimplePrimaryKey(key);
    }

    /**
     * Convert a ResultSet into a DTO.
     * @param resultSet  the resultSet
     * @return the CentralPromotionsUpdateReportDTO corresponding to the resultSet
     * @throws java.sql.SQLException if a database access error occurs
     * @throws PersistenceException if creating a DTO fails
     */
    protected static PersistenceEntity createDTO(ResultSet resultSet) throws SQLException, PersistenceException {
        // Column index into the ResultSet
        int increment = 1;
        // Create a new instance of the DTO
        CentralPromotionsUpdateReportDTO centralPromotionsUpdateReportDTO = CentralPromotionsUpdateReportDTOHome.create();
        // Iterate through the attributes using the increment variable to access the ResultSet
            // Set the primaryKey (PrimaryKey)
            centralPromotionsUpdateReportDTO.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(increment++)));
            // Columns are read by 1-based position in the order of the SELECT list shared by both
            // fetch statements: id, selling code, selling code name, promotion code, description,
            // end date, start date, product name, SKU, markdown price. Reordering either SELECT
            // without changing this method shifts every later field. Each old value is copied from
            // the value just read, so a freshly loaded DTO shows no change.
            centralPromotionsUpdateReportDTO.setOldPrimaryKey(centralPromotionsUpdateReportDTO.getPrimaryKey());

            // Set the sellingCode (String)
            centralPromotionsUpdateReportDTO.setSellingCode(resultSet.getString(increment++));
            centralPromotionsUpdateReportDTO.setOldSellingCode(centralPromotionsUpdateReportDTO.getSellingCode());

            // Set the sellingCodeName (String)
            centralPromotionsUpdateReportDTO.setSellingCodeName(resultSet.getString(increment++));
            centralPromotionsUpdateReportDTO.setOldSellingCodeName(centralPromotionsUpdateReportDTO.getSellingCodeName());

            // Set the promotionCode (String)
            centralPromotionsUpdateReportDTO.setPromotionCode(resultSet.getString(increment++));
            centralPromotionsUpdateReportDTO.setOldPromotionCode(centralPromotionsUpdateReportDTO.getPromotionCode());

            // Set the storeOrguId (String)
            centralPromotionsUpdateReportDTO.setStoreOrguId(resultSet.getString(increment++));
            // Column 5 is PROM.PROM_DESCRIPTION. It is stored in the storeOrguId field.
            centralPromotionsUpdateReportDTO.setOldStoreOrguId(centralPromotionsUpdateReportDTO.getStoreOrguId());

            // Set the promEndDate (String)
            centralPromotionsUpdateReportDTO.setPromEndDate(resultSet.getString(increment++));
            centralPromotionsUpdateReportDTO.setOldPromEndDate(centralPromotionsUpdateReportDTO.getPromEndDate());

            // Set the promStartDate (String)
            centralPromotionsUpdateReportDTO.setPromStartDate(resultSet.getString(increment++));
            centralPromotionsUpdateReportDTO.setOldPromStartDate(centralPromotionsUpdateReportDTO.getPromStartDate());

            // Set the productName (String)
            centralPromotionsUpdateReportDTO.setProductName(resultSet.getString(increment++));
            centralPromotionsUpdateReportDTO.setOldProductName(centralPromotionsUpdateReportDTO.getProductName());

            // Set the productSku (String)
            centralPromotionsUpdateReportDTO.setProductSku(resultSet.getString(increment++));
            // Column 10, the markdown price, is the last one read. Unlike the string columns, its
            // old value is not set here.
            centralPromotionsUpdateReportDTO.setOldProductSku(centralPromotionsUpdateReportDTO.getProductSku());

            // Set the markdownPrice (BigDecimal)
            centralPromotionsUpdateReportDTO.setMarkdownPrice(minimiseScale(resultSet.getBigDecimal(increment++)));

        // Mark the representation on the DB as loaded, as this is a new instance that is in sync with the DB
        centralPromotionsUpdateReportDTO.setLoaded();
        // Mark as persisted
        centralPromotionsUpdateReportDTO.setPersisted();
        // Return the DTO
        return centralPromotionsUpdateReportDTO;
    }

    /**
     * Fetches all starting promotions
     *
     * @param transactionContext Opaque context for this method invocation.
     * @param storeOrguId Unique identifier of the store org unit the promotion is allocated to.
     * @param companyOrguId Unique identifier of the org unit the product is linked to.
     * @param startDate Start of the period the promotion start date must fall in.
     * @param endDate End of the period the promotion start date must fall in.
     * @param companyOrguId2 Unique identifier of the org unit the promotion was created at.
     * @param sku Product SKU to filter on, or an empty string for all.
     * @param sellCode Selling code to filter on, or an empty string for all.
     * @param promCode Promotion code to filter on, or an empty string for all.
     *
     * @return Starting promotions block.
     * @throws PersistenceException Generic persistence exception.
     */
    @Override
    public RecordBlock fetchStartingPromotions(ITransactionContext transactionContext, PrimaryKey storeOrguId, PrimaryKey companyOrguId, String startDate, String endDate, PrimaryKey companyOrguId2, String sku, String sellCode, String promCode, int start, int blockSize) throws PersistenceException {
        // Record numbers are 1-based, so start is the position of the first row in the block, not
        // an offset.
        if (start<1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Every argument must be non-null. The SQL binds each filter as "column=? OR ''=?", and a
        // null in either placeholder makes that comparison unknown rather than true, so the row
        // would be dropped. An empty string is the way to leave a text filter off.
        if (storeOrguId==null) {
            throw new IllegalArgumentException("storeOrguId cannot be null");
        }
        if (companyOrguId==null) {
            throw new IllegalArgumentException("companyOrguId cannot be null");
        }
        if (startDate==null) {
            throw new IllegalArgumentException("startDate cannot be null");
        }
        if (endDate==null) {
            throw new IllegalArgumentException("endDate cannot be null");
        }
        if (companyOrguId2==null) {
            throw new IllegalArgumentException("companyOrguId2 cannot be null");
        }
        if (sku==null) {
            throw new IllegalArgumentException("sku cannot be null");
        }
        if (sellCode==null) {
            throw new IllegalArgumentException("sellCode cannot be null");
        }
        if (promCode==null) {
            throw new IllegalArgumentException("promCode cannot be null");
        }

        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A block size of 0 returns the shared empty block without touching the database. Other
        // values, including negative ones, run the query.
        if (blockSize != 0) {
            try {

                Object[] params = populateFetchStartingPromotionsStatement(transactionContext, storeOrguId, companyOrguId, startDate, endDate, companyOrguId2, sku, sellCode, promCode);

                // The whole matching result is fetched. Neither start nor blockSize is passed to
                // the SQL.
                results = jdbctemplate.query(getFetchStartingPromotionsStatement(), params, getArgumentTypes(params),createRowMapper() );

                // The last record number is computed from the start position and the row count.
                // For example, start 1 with 10 rows gives records 1 to 10, and start 21 with 10
                // rows gives 21 to 30.
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                // This is rethrown unchanged so it is not wrapped a second time by the general
                // handler below.
                throw pe;
            }
            catch (Exception sqle) {
                // Anything else, including a ClassCastException from a non-simple key in the
                // parameter builder, is logged and wrapped in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return block;
    }

    /**
     * Returns the SQL used to fetch starting promotions.
     */
    public String getFetchStartingPromotionsStatement() {
        // There are eleven placeholders, bound in this order: store org unit, company org unit,
        // window start, window end, created-at org unit, then SKU, selling code and promotion
        // code, each bound twice. Both date bounds are cast to char(8), and BETWEEN includes both
        // ends of the window. Each "column=? OR ''=?" pair drops its filter when the bound value
        // is an empty string. Results are ordered by start date, then promotion code, then selling
        // code.
        String sqlString = "SELECT SELC.SELC_ID" +
                          ",SELC.SELC_CODE" +
                          ",SELC.SELC_NAME" +
                          ",PROM.PROM_CODE" +
                          ",PROM.PROM_DESCRIPTION" +
                          ",PROM.PROM_END_DATE" +
                          ",PROM.PROM_START_DATE" +
                          ",PROD.PROD_NAME" +
                          ",PROD.PROD_SKU" +
                          ",PMBR.PMBR_MARKDOWN_PRCE" +
                           " FROM PROM_SET PSET," +
                           " SELLING_CODE SELC," +
                           " PROMOTION PROM," +
                           " PROM_ALLOC_ORGU PALL," +
                           " PROD_ORGU_LINK PROU," +
                           " PRODUCT PROD," +
                           " PROM_MEMBER PMBR," +
                           " ORG_UNIT ORGU" +
                           " WHERE SELC.PROD_ID=PROD.PROD_ID AND " +
                           " SELC.SELC_ID=PMBR.PMBR_MEMBER_KEY AND " +
                           " PROD.PROD_ID=PROU.PROD_ID AND " +
                           " PSET.PSET_ID=PMBR.PSET_ID AND " +
                           " PSET.PROM_ID=PROM.PROM_ID AND " +
                           " PALL.PROM_ID=PROM.PROM_ID AND" +
                           " PALL.ORGU_ID=ORGU.ORGU_ID AND " +
                           " ( ( ORGU.ORGU_ID=? AND" +
                           " PROU.ORGU_ID=? AND " +
                           " PCMS_DATA_MANAGER.PCMS_SUBSTR(PROM.PROM_START_DATE ,0,8) BETWEEN PCMS_DATA_MANAGER.PCMS_SUBSTR(cast(? as char(8)),0,8) AND PCMS_DATA_MANAGER.PCMS_SUBSTR(cast(? as char(8)),0,8) AND" +
                           " PROM.ORGU_ID_CREATED_AT= ? ) AND " +
                           " ( PROD.PROD_SKU=? OR" +
                           " ''=?  ) AND " +
                           " ( SELC.SELC_CODE=? OR" +
                           " ''=? ) AND " +
                           " ( PROM.PROM_CODE=? OR" +
                           " ''=? )) " +
                           " ORDER BY PROM.PROM_START_DATE ASC,PROM.PROM_CODE ASC,SELC.SELC_CODE ASC";
        return sqlString;
    }

    /**
     * Builds the parameters for the starting promotions query.
     */
    public Object[] populateFetchStartingPromotionsStatement(final ITransactionContext transactionContext, final PrimaryKey storeOrguId, final PrimaryKey companyOrguId, final String startDate, final String endDate, final PrimaryKey companyOrguId2, final String sku, final String sellCode, final String promCode) throws SQLException, UnsupportedMethodException, PersistenceException {

            
        // The array size and order must match the placeholders in the statement exactly. Adding a
        // filter means changing the size, this list and the SQL together.
        Object[] params = new Object[11];
        int i = 0;
        // Keys are unwrapped by casting to SimplePrimaryKey, so any other PrimaryKey type throws
        // here. The null branches only matter for direct callers, because the fetch methods
        // already reject null keys.
        params[i++] = (storeOrguId == null) ? null : ((SimplePrimaryKey) storeOrguId).getId();
        params[i++] = (companyOrguId == null) ? null : ((SimplePrimaryKey) companyOrguId).getId();
        params[i++] = startDate;
        params[i++] = endDate;
        params[i++] = (companyOrguId2 == null) ? null : ((SimplePrimaryKey) companyOrguId2).getId();
        // Each text filter fills two placeholders, the column comparison and the empty-string
        // test, so it is added twice in a row.
        params[i++] = sku;
        params[i++] = sku;
        params[i++] = sellCode;
        params[i++] = sellCode;
        params[i++] = promCode;
        params[i++] = promCode;

        return params;
    }
    
    /**
     * Fetches all ending promotions
     *
     * @param transactionContext Opaque context for this method invocation.
     * @param storeOrguId Unique identifier of the store org unit the promotion is allocated to.
     * @param companyOrguId Unique identifier of the org unit the product is linked to.
     * @param startDate Start of the period the promotion end date must fall in.
     * @param endDate End of the period the promotion end date must fall in.
     * @param companyOrguId2 Unique identifier of the org unit the promotion was created at.
     * @param sku Product SKU to filter on, or an empty string for all.
     * @param sellCode Selling code to filter on, or an empty string for all.
     * @param promCode Promotion code to filter on, or an empty string for all.
     *
     * @return Promotion end record block.
     * @throws PersistenceException Generic persistence exception.
     */
    @Override
    public RecordBlock fetchEndingPromotions(ITransactionContext transactionContext, PrimaryKey storeOrguId, PrimaryKey companyOrguId, String startDate, String endDate, PrimaryKey companyOrguId2, String sku, String sellCode, String promCode, int start, int blockSize) throws PersistenceException {
        // The argument rules match fetchStartingPromotions: start is 1-based and no argument may
        // be null.
        if (start<1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (storeOrguId==null) {
            throw new IllegalArgumentException("storeOrguId cannot be null");
        }
        if (companyOrguId==null) {
            throw new IllegalArgumentException("companyOrguId cannot be null");
        }
        if (startDate==null) {
            throw new IllegalArgumentException("startDate cannot be null");
        }
        if (endDate==null) {
            throw new IllegalArgumentException("endDate cannot be null");
        }
        if (companyOrguId2==null) {
            throw new IllegalArgumentException("companyOrguId2 cannot be null");
        }
        if (sku==null) {
            throw new IllegalArgumentException("sku cannot be null");
        }
        if (sellCode==null) {
            throw new IllegalArgumentException("sellCode cannot be null");
        }
        if (promCode==null) {
            throw new IllegalArgumentException("promCode cannot be null");
        }

        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A block size of 0 again returns the empty block without a query.
        if (blockSize != 0) {
            try {

                Object[] params = populateFetchEndingPromotionsStatement(transactionContext, storeOrguId, companyOrguId, startDate, endDate, companyOrguId2, sku, sellCode, promCode);

                results = jdbctemplate.query(getFetchEndingPromotionsStatement(), params, getArgumentTypes(params),createRowMapper() );

                // This uses the same numbering rule: the block spans start through start plus row
                // count minus one.
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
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
     * Returns the SQL used to fetch ending promotions.
     */
    public String getFetchEndingPromotionsStatement() {
        // This matches the starting-promotions SQL apart from three things. The first two
        // comparisons put the placeholder on the left, which does not change binding order. Rows
        // are sorted by end date first. The date window filters on PROM.PROM_END_DATE.
        String sqlString = "SELECT SELC.SELC_ID" +
                          ",SELC.SELC_CODE" +
                          ",SELC.SELC_NAME" +
                          ",PROM.PROM_CODE" +
                          ",PROM.PROM_DESCRIPTION" +
                          ",PROM.PROM_END_DATE" +
                          ",PROM.PROM_START_DATE" +
                          ",PROD.PROD_NAME" +
                          ",PROD.PROD_SKU" +
                          ",PMBR.PMBR_MARKDOWN_PRCE" +
                           " FROM PROM_SET PSET," +
                           " SELLING_CODE SELC," +
                           " PROMOTION PROM," +
                           " PROM_ALLOC_ORGU PALL," +
                           " PROD_ORGU_LINK PROU," +
                           " PRODUCT PROD," +
                           " PROM_MEMBER PMBR," +
                           " ORG_UNIT ORGU" +
                           " WHERE SELC.PROD_ID=PROD.PROD_ID AND " +
                           " SELC.SELC_ID=PMBR.PMBR_MEMBER_KEY AND " +
                           " PROD.PROD_ID=PROU.PROD_ID AND " +
                           " PSET.PSET_ID=PMBR.PSET_ID AND " +
                           " PSET.PROM_ID=PROM.PROM_ID AND " +
                           " PALL.PROM_ID=PROM.PROM_ID AND" +
                           " PALL.ORGU_ID=ORGU.ORGU_ID AND " +
                           " ( ( ?=ORGU.ORGU_ID AND" +
                           " ?=PROU.ORGU_ID AND " +
                           " PCMS_DATA_MANAGER.PCMS_SUBSTR(PROM.PROM_END_DATE ,0,8) BETWEEN PCMS_DATA_MANAGER.PCMS_SUBSTR(cast(? as char(8)),0,8) AND PCMS_DATA_MANAGER.PCMS_SUBSTR(cast(? as char(8)),0,8) AND" +
                           " PROM.ORGU_ID_CREATED_AT= ? ) AND " +
                           " ( PROD.PROD_SKU=? OR" +
                           " ''=? ) AND " +
                           " ( SELC.SELC_CODE=? OR" +
                           " ''=? ) AND " +
                           " ( PROM.PROM_CODE=? OR" +
                           " ''=? )) " +
                           " ORDER BY PROM.PROM_END_DATE,PROM.PROM_CODE ASC,SELC.SELC_CODE ASC";
        return sqlString;
    }

    /**
     * Builds the parameters for the ending promotions query.
     */
    public Object[] populateFetchEndingPromotionsStatement(final ITransactionContext transactionContext, final PrimaryKey storeOrguId, final PrimaryKey companyOrguId, final String startDate, final String endDate, final PrimaryKey companyOrguId2, final String sku, final String sellCode, final String promCode) throws SQLException, UnsupportedMethodException, PersistenceException {

            
        // The parameter order matches the starting-promotions builder, because the placeholder
        // sequence in both statements is the same.
        Object[] params = new Object[11];
        int i = 0;
        params[i++] = (storeOrguId == null) ? null : ((SimplePrimaryKey) storeOrguId).getId();
        params[i++] = (companyOrguId == null) ? null : ((SimplePrimaryKey) companyOrguId).getId();
        params[i++] = startDate;
        params[i++] = endDate;
        params[i++] = (companyOrguId2 == null) ? null : ((SimplePrimaryKey) companyOrguId2).getId();
        params[i++] = sku;
        params[i++] = sku;
        params[i++] = sellCode;
        params[i++] = sellCode;
        params[i++] = promCode;
        params[i++] = promCode;

        return params;
    }
    
}
