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

/**
 * CentralPromotionsUpdateReport02DbDAO.This class extends the BaseDbDAO class and uses its methods to access
 * the database via JDBC.
 */
public class CentralPromotionsUpdateReport02DbDAO extends BaseDbDAO implements ICentralPromotionsUpdateReport02DAO {

	// ------------------------------------------------------------------------
	// Accessor/Mutator Methods
	// ------------------------------------------------------------------------
	/**
     * Returns the schema version required by this DAO.
	 *
     * @return the version<br>
	 */
    public String getRequiredSchemaVersion() {
		// Fixed schema version string this DAO declares it needs.
		return "3.40.0";
	}

	// ------------------------------------------------------------------------
	// Overridden templatemethod implementations
	// ------------------------------------------------------------------------
    /**
	 * getChangeXML.
	 *
	 * @param dto - the TO which is to be serialised
	 * @return changeXML - a XML representation of the dto used to write database changelogs
	 * @throws UnsupportedMethodException - Should this method not be implemented
	 */
	public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException {
		// The entity must be a CentralPromotionsUpdateReport02DTO, or the cast throws
		// ClassCastException.
		final CentralPromotionsUpdateReport02DTO centralPromotionsUpdateReport02DTO = (CentralPromotionsUpdateReport02DTO) dto;
		// Each element below is written only when its value is non-null, so null fields are left
		// out rather than written as empty tags. String values go through formatXML before being
		// appended.
		final StringBuffer buffer = new StringBuffer();
		buffer.append("  <table name='SELLING_CODE' action='").append(dto.getAction()).append("'>\n");
		Object o = null;
		// The key is appended through its string form and is not passed through formatXML.
		o = centralPromotionsUpdateReport02DTO.getPrimaryKey();
		if (o != null) {
			buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");
		}
		o = centralPromotionsUpdateReport02DTO.getOldPrimaryKey();
		if (o != null) {
			buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getSellingCode());
		if (o != null) {
			buffer.append("    <SELC_CODE>").append(o).append("</SELC_CODE>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getOldSellingCode());
		if (o != null) {
			buffer.append("    <SELC_CODE_OLD>").append(o).append("</SELC_CODE_OLD>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getSellingCodeName());
		if (o != null) {
			buffer.append("    <SELC_NAME>").append(o).append("</SELC_NAME>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getOldSellingCodeName());
		if (o != null) {
			buffer.append("    <SELC_NAME_OLD>").append(o).append("</SELC_NAME_OLD>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getPromotionCode());
		if (o != null) {
			buffer.append("    <PROM_CODE>").append(o).append("</PROM_CODE>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getOldPromotionCode());
		if (o != null) {
			buffer.append("    <PROM_CODE_OLD>").append(o).append("</PROM_CODE_OLD>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getStoreOrguId());
		if (o != null) {
			buffer.append("    <PROM_DESCRIPTION>").append(o).append("</PROM_DESCRIPTION>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getOldStoreOrguId());
		if (o != null) {
			buffer.append("    <PROM_DESCRIPTION_OLD>").append(o).append("</PROM_DESCRIPTION_OLD>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getPromEndDate());
		if (o != null) {
			buffer.append("    <PROM_END_DATE>").append(o).append("</PROM_END_DATE>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getOldPromEndDate());
		if (o != null) {
			buffer.append("    <PROM_END_DATE_OLD>").append(o).append("</PROM_END_DATE_OLD>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getPromStartDate());
		if (o != null) {
			buffer.append("    <PROM_START_DATE>").append(o).append("</PROM_START_DATE>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getOldPromStartDate());
		if (o != null) {
			buffer.append("    <PROM_START_DATE_OLD>").append(o).append("</PROM_START_DATE_OLD>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getProductName());
		if (o != null) {
			buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getOldProductName());
		if (o != null) {
			buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getProductSku());
		if (o != null) {
			buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
		}
		o = formatXML(centralPromotionsUpdateReport02DTO.getOldProductSku());
		if (o != null) {
			buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");
		}
		// The markdown price BigDecimal is appended through its string form and is not passed
		// through formatXML.
		o = centralPromotionsUpdateReport02DTO.getMarkdownPrice();
		if (o != null) {
			buffer.append("    <PMBR_MARKDOWN_PRCE>").append(o).append("</PMBR_MARKDOWN_PRCE>\n");
		}
		o = centralPromotionsUpdateReport02DTO.getOldMarkdownPrice();
		if (o != null) {
			buffer.append("    <PMBR_MARKDOWN_PRCE_OLD>").append(o).append("</PMBR_MARKDOWN_PRCE_OLD>\n");
		}
		// The closing tag is always written, so a DTO with every field null still yields an empty
		// table element.
		buffer.append("  </table>\n");
		return buffer.toString();
	}

    // ------------------------------------------------------------------------
	// Protected Methods
	// ------------------------------------------------------------------------
	/**
	 * @return new row mapper
	 * @exception PersistenceException when invoked dependencies are thrown
	 * @exception SQLException when invoked dependencies are thrown
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is returned on each call. ResultMapper holds no fields.
        return new ResultMapper();
	}

	/**
	 * The ResultMapper class deals with setting the results to the fields of the DTO.
	 */
	protected static final class ResultMapper implements RowMapper {

		/**
		 * Map a row.
		 *
		 * @param resultSet the returned row
		 * @param rowNum the row number
		 * @return the row object
		 * @throws SQLException when there is an error in the SQL
		 */
		public Object mapRow(final ResultSet resultSet, final int rowNum) throws SQLException {
			// RowMapper.mapRow may only throw SQLException, so a PersistenceException from
			// createDTO is rethrown as an SQLException. Only its message is carried over.
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Make a simple PK for a field, handling the null case
	 * @param value the values to use in the PK
	 * @return SimplePrimaryKey
	 */
	protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal value) {
		// A null column gives a null key rather than a key that wraps null.
		if (value == null) {
			return null;
		}
		return new SimplePrimaryKey(value);
	}

	/**
	 * createDTO.
	 *
	 * @param rs The resultset from which a record needs to be fetched
	 * @return dto The mapped DTO
	 * @throws SQLException when there is an SQL error
	 * @throws PersistenceException due to the invoked dependencies
	 */
	protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException {
		// Columns are read by the labels of the statement's first SELECT (the UNION's column names),
		// as the statement lists them in another order than the fields; its only key is the promotion's.
		final CentralPromotionsUpdateReport02DTO centralPromotionsUpdateReport02DTO = CentralPromotionsUpdateReport02DTOHome.create();
		centralPromotionsUpdateReport02DTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal("CPU_PROM_ID")));
		// Each old value is set from the current value just read, so a freshly loaded DTO shows no
		// change between old and new.
		centralPromotionsUpdateReport02DTO.setOldPrimaryKey(centralPromotionsUpdateReport02DTO.getPrimaryKey());
		centralPromotionsUpdateReport02DTO.setSellingCode(rs.getString("CPU_SELC_CODE"));
		centralPromotionsUpdateReport02DTO.setOldSellingCode(centralPromotionsUpdateReport02DTO.getSellingCode());
		centralPromotionsUpdateReport02DTO.setSellingCodeName(rs.getString("CPU_SELC_NAME"));
		centralPromotionsUpdateReport02DTO.setOldSellingCodeName(centralPromotionsUpdateReport02DTO.getSellingCodeName());
		centralPromotionsUpdateReport02DTO.setPromotionCode(rs.getString("CPU_PROM_CODE"));
		centralPromotionsUpdateReport02DTO.setOldPromotionCode(centralPromotionsUpdateReport02DTO.getPromotionCode());
		centralPromotionsUpdateReport02DTO.setStoreOrguId(rs.getString("CPU_PROM_DESCRIPTION"));
		centralPromotionsUpdateReport02DTO.setOldStoreOrguId(centralPromotionsUpdateReport02DTO.getStoreOrguId());
		centralPromotionsUpdateReport02DTO.setPromEndDate(rs.getString("CPU_PROM_END_DATE"));
		centralPromotionsUpdateReport02DTO.setOldPromEndDate(centralPromotionsUpdateReport02DTO.getPromEndDate());
		centralPromotionsUpdateReport02DTO.setPromStartDate(rs.getString("CPU_PROM_START_DATE"));
		centralPromotionsUpdateReport02DTO.setOldPromStartDate(centralPromotionsUpdateReport02DTO.getPromStartDate());
		centralPromotionsUpdateReport02DTO.setProductName(rs.getString("CPU_PROD_NAME"));
		centralPromotionsUpdateReport02DTO.setOldProductName(centralPromotionsUpdateReport02DTO.getProductName());
		centralPromotionsUpdateReport02DTO.setProductSku(rs.getString("CPU_PROD_SKU"));
		centralPromotionsUpdateReport02DTO.setOldProductSku(centralPromotionsUpdateReport02DTO.getProductSku());
		// The price read here passes through minimiseScale before it is stored.
		centralPromotionsUpdateReport02DTO.setMarkdownPrice(minimiseScale(rs.getBigDecimal("CPU_PMBR_MARKDOWN_PRCE")));
		// The DTO is flagged as loaded and persisted because it was built from a database row.
		centralPromotionsUpdateReport02DTO.setLoaded();
		centralPromotionsUpdateReport02DTO.setPersisted();
		return centralPromotionsUpdateReport02DTO;
	}

	// ------------------------------------------------------------------------
	// Business Methods
	// ------------------------------------------------------------------------
	/**
	 * method fetchCurrentPromotions.
	 * This method will get the report data
	 *
     * @param ctx the transaction context in which called
	 * @param startRecord - the record to start fetching the data
	 * @param numRecords - the number of records to fetch
	 * @return the data block
	 * @throws PersistenceException due to invoked dependencies
	 */
	public RecordBlock fetchCurrentPromotions(final ITransactionContext ctx, int startRecord, int numRecords) throws PersistenceException {
		// startRecord counts from 1. Zero or a negative value is rejected before any query runs.
		if (startRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		RecordBlock block;
		List dtoList = new ArrayList();
		// When numRecords is 0, no query is issued and EMPTY_BLOCK is returned. Any other value,
		// including a negative one, runs the query.
		block = RecordBlock.EMPTY_BLOCK;
		if (numRecords != 0) {
			try {
				final Object[] params = populateFetchCurrentPromotionsStatement(ctx);
				// The full result set is mapped. startRecord and numRecords do not limit the
				// query; they are only passed on to the RecordBlock.
				dtoList = jdbctemplate.query(getFetchCurrentPromotionsStatement(), params, getArgumentTypes(params), createRowMapper());
				// The last record number is startRecord + rows - 1. For example, start 1 with 10
				// rows gives 10, and start 5 with no rows gives 4.
				block = new RecordBlock(dtoList, startRecord, numRecords, 0, startRecord + dtoList.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}

	/**
	 * method populateFetchCurrentPromotionsStatement.
	 * The statement takes no bind parameters, so no array is built.
	 *
	 * @param dto - the transaction context in which called
	 * @return params array
	 * @throws SQLException - Data Access Exception
	 * @throws UnsupportedMethodException - Should this method not be implemented
	 * @throws PersistenceException - due to invoked dependencies
	 */
	public Object[] populateFetchCurrentPromotionsStatement(final ITransactionContext dto) throws SQLException, UnsupportedMethodException, PersistenceException {
		// The statement has no placeholders, so null is returned instead of an array.
		final Object[] params = null;
		return params;
	}

	/**
	 * The statement is a UNION of two selects with 15 columns each. UNION needs the same column
	 * count in both branches and drops duplicate rows. The second branch puts the literal 0 in the
	 * markdown price position. Every value is a literal in the SQL, so nothing is bound.
	 */
	public String getFetchCurrentPromotionsStatement() {
		//Implementation of fetchCurrentPromotions
		final String fetchCurrentPromotions =
        "SELECT SELLING_CODE.SELC_NAME CPU_SELC_NAME " +
    	",PRODUCT.PROD_NAME CPU_PROD_NAME" +
        ",PRODUCT.PROD_SKU CPU_PROD_SKU" +
        ",PROMOTION.PROM_ID CPU_PROM_ID" +
        ",PROMOTION.PROM_DESCRIPTION CPU_PROM_DESCRIPTION" +
        ",PROMOTION.PROM_START_DATE CPU_PROM_START_DATE" +
        ",PROMOTION.PROM_END_DATE CPU_PROM_END_DATE" +
        ",SELLING_CODE.SELC_CODE CPU_SELC_CODE" +
        ",PROMOTION_HISTORY.PMHS_ACTION_CONST CPU_PMHS_ACTION_CONST" +
        ",PROMOTION_HISTORY_1.PMHS_ACTION_CONST CPU_PMHS_ACTION_CONST1" +
        ",PROMOTION_HISTORY_1.PMHS_OLD_DESC CPU_PMHS_OLD_DESC1" +
        ",PROMOTION_HISTORY_1.PMHS_OLD_STRT_DATE CPU_PMHS_OLD_STRT_DATE1" +
        ",PROMOTION_HISTORY_1.PMHS_OLD_END_DATE CPU_PMHS_OLD_END_DATE1" +
        ",PROM_MEMBER.PMBR_MARKDOWN_PRCE CPU_PMBR_MARKDOWN_PRCE" +
        ",PROMOTION.PROM_CODE CPU_PROM_CODE " +
        " FROM ORG_UNIT, PROD_ORGU_LINK, PRODUCT, SELLING_CODE, PROMOTION, PROM_MEMBER, PROM_SET, PROMOTION_HISTORY, PROMOTION_HISTORY PROMOTION_HISTORY_1, PROM_ALLOC_ORGU WHERE ((2=PROD_ORGU_LINK.ORGU_ID) AND   (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) AND   (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) AND   (PROMOTION.PROM_ID=PROM_SET.PROM_ID) AND  (PROMOTION.ORGU_ID_CREATED_AT = 2) AND  (PROMOTION_HISTORY.PROM_CODE=PROMOTION.PROM_CODE) AND  (CAST(PROMOTION_HISTORY.PMHS_MEMBER_KEY AS DECIMAL(31))=SELLING_CODE.SELC_ID) AND  (PROMOTION_HISTORY_1.PROM_CODE=PROMOTION.PROM_CODE) AND  (PROM_ALLOC_ORGU.PROM_ID=PROMOTION.PROM_ID) AND  (PROM_ALLOC_ORGU.ORGU_ID=ORG_UNIT.ORGU_ID)) AND  ((3 = ORG_UNIT.ORGU_ID) AND   (PROMOTION_HISTORY_1.PMHS_MEMBER_KEY is null AND PROMOTION_HISTORY.PMHS_MEMBER_KEY is not null ) AND  (PROMOTION_HISTORY_1.PMHS_ACTION_CONST = 1 OR PROMOTION_HISTORY_1.PMHS_ACTION_CONST = 3) AND  ('' = PROMOTION_HISTORY.PROM_CODE OR '' is null OR '' = '') AND  ('' = SELLING_CODE.SELC_CODE OR '' is null OR '' = '') AND   ('' = PRODUCT.PROD_SKU OR '' is null OR '' = '' ) AND  PCMS_DATA_MANAGER.PCMS_SUBSTR(PROMOTION_HISTORY_1.PMHS_CREATE_DATE,0,8) between PCMS_DATA_MANAGER.PCMS_SUBSTR('20060101',0,8) AND  PCMS_DATA_MANAGER.PCMS_SUBSTR('20061101',0,8)) AND   (PROM_MEMBER.PSET_ID=PROM_SET.PSET_ID) AND  (PROM_MEMBER.PMBR_MEMBER_KEY=CAST(PROMOTION_HISTORY.PMHS_MEMBER_KEY AS DECIMAL(31)))   UNION  " +
        "SELECT SELLING_CODE.SELC_NAME,  PRODUCT.PROD_NAME, PRODUCT.PROD_SKU, PROMOTION.PROM_ID,  PROMOTION.PROM_DESCRIPTION,  PROMOTION.PROM_START_DATE,  PROMOTION.PROM_END_DATE,  SELLING_CODE.SELC_CODE,   PROMOTION_HISTORY.PMHS_ACTION_CONST,  PROMOTION_HISTORY_1.PMHS_ACTION_CONST,  PROMOTION_HISTORY_1.PMHS_OLD_DESC,   PROMOTION_HISTORY_1.PMHS_OLD_STRT_DATE,  PROMOTION_HISTORY_1.PMHS_OLD_END_DATE,  0,  PROMOTION.PROM_CODE CPU_PROM_CODE  FROM ORG_UNIT,  PROD_ORGU_LINK, PRODUCT,  SELLING_CODE, PROMOTION,  PROM_MEMBER,  PROM_SET,  PROMOTION_HISTORY,  PROMOTION_HISTORY PROMOTION_HISTORY_1,  PROM_ALLOC_ORGU  WHERE ((2=PROD_ORGU_LINK.ORGU_ID) AND  (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) AND  (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) AND  (PROMOTION.PROM_ID=PROM_SET.PROM_ID) AND  (PROMOTION.ORGU_ID_CREATED_AT = 2) AND  (PROMOTION_HISTORY.PROM_CODE=PROMOTION.PROM_CODE) AND  (CAST(PROMOTION_HISTORY.PMHS_MEMBER_KEY AS DECIMAL(31))=SELLING_CODE.SELC_ID) AND  (PROMOTION_HISTORY_1.PROM_CODE=PROMOTION.PROM_CODE) AND   (PROM_ALLOC_ORGU.PROM_ID=PROMOTION.PROM_ID) AND  (PROM_ALLOC_ORGU.ORGU_ID=ORG_UNIT.ORGU_ID)) AND  ((3 = ORG_UNIT.ORGU_ID) AND (PROMOTION_HISTORY_1.PMHS_MEMBER_KEY is null AND PROMOTION_HISTORY.PMHS_MEMBER_KEY is not null ) AND  (PROMOTION_HISTORY_1.PMHS_ACTION_CONST = 1 OR PROMOTION_HISTORY_1.PMHS_ACTION_CONST = 3) AND  ('' = PROMOTION_HISTORY.PROM_CODE OR '' is null OR '' = '') AND  ('' = SELLING_CODE.SELC_CODE OR '' is null OR '' = '') AND  ('' = PRODUCT.PROD_SKU OR '' is null OR '' = '') AND  PCMS_DATA_MANAGER.PCMS_SUBSTR(PROMOTION_HISTORY_1.PMHS_CREATE_DATE,0,8) between PCMS_DATA_MANAGER.PCMS_SUBSTR('20060101',0,8) AND  PCMS_DATA_MANAGER.PCMS_SUBSTR('20061101',0,8)) AND  (NOT EXISTS (SELECT CAST(NULL AS CHAR) FROM PROM_MEMBER, PROM_SET,PROMOTION_HISTORY WHERE PROM_MEMBER.PSET_ID=PROM_SET.PSET_ID AND PROM_MEMBER.PMBR_MEMBER_KEY=CAST(PROMOTION_HISTORY.PMHS_MEMBER_KEY AS DECIMAL(31)))) ";

		return fetchCurrentPromotions;
	}

}
