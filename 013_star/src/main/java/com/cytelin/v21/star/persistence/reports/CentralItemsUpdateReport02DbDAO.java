/*
 * Reads product-history report rows from a fixed two-branch SQL query, turns each row into a
 * CentralItemsUpdateReport02DTO, and renders such a DTO as an XML fragment of current and old
 * values. findAll02 checks its arguments, then has populateFindAll02Statement lay out the 28 bind
 * values in placeholder order. It runs getFindAll02Statement through jdbctemplate and maps each
 * row through ResultMapper into createDTO. All binding and reading is by position, so three orders
 * must stay in step: the SELECT lists, the read order in createDTO and the placeholder order in
 * populateFindAll02Statement.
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

/**
 * Holds no fields of its own in the shown members. The jdbctemplate and log it uses are not
 * declared in this class, so each call depends only on its arguments and that shared state.
 */
public class CentralItemsUpdateReport02DbDAO extends BaseDbDAO implements
		ICentralItemsUpdateReport02DAO {

	/**
	 * Returns a fixed version string; nothing here checks it against the database.
	 */
	public String getRequiredSchemaVersion() {
		return "3.40.2";
	}

	/**
	 * Builds one PRODUCT_HISTORY table element for the DTO, whose action attribute comes from
	 * getAction. It holds one child element per field, with each current value followed by an _OLD
	 * element holding the value kept when the row was loaded. Any field whose formatXML result is
	 * null is left out entirely rather than written as an empty element.
	 */
	public String getChangeXML(PersistenceEntity persistenceEntity)
			throws UnsupportedMethodException {
		// The cast throws ClassCastException for any other PersistenceEntity type, so callers must
		// pass a CentralItemsUpdateReport02DTO.
		CentralItemsUpdateReport02DTO dto = (CentralItemsUpdateReport02DTO) persistenceEntity;

		StringBuffer strcXML = new StringBuffer();

		// The action value is appended as is, without going through formatXML like the field
		// values below.
		strcXML.append("  <table name='PRODUCT_HISTORY' action='")
				.append(persistenceEntity.getAction()).append("'>\n");
		// objValue is reused for every field; each block overwrites it before testing, so a null
		// from one field never carries into the next.
		Object objValue = null;
		objValue = formatXML(dto.getOrguId());
		if (objValue != null) {
			strcXML.append("    <ORGU_ID>").append(objValue)
					.append("</ORGU_ID>\n");
		}
		objValue = formatXML(dto.getOldOrguId());
		if (objValue != null) {
			strcXML.append("    <ORGU_ID_OLD>").append(objValue)
					.append("</ORGU_ID_OLD>\n");
		}
		objValue = formatXML(dto.getProductName());
		if (objValue != null) {
			strcXML.append("    <PROD_NAME>").append(objValue)
					.append("</PROD_NAME>\n");
		}
		objValue = formatXML(dto.getOldProductName());
		if (objValue != null) {
			strcXML.append("    <PROD_NAME_OLD>").append(objValue)
					.append("</PROD_NAME_OLD>\n");
		}
		objValue = formatXML(dto.getProductHistoryDateTime());
		if (objValue != null) {
			strcXML.append("    <PRHS_DATE_TIME>").append(objValue)
					.append("</PRHS_DATE_TIME>\n");
		}
		objValue = formatXML(dto.getOldProductHistoryDateTime());
		if (objValue != null) {
			strcXML.append("    <PRHS_DATE_TIME_OLD>").append(objValue)
					.append("</PRHS_DATE_TIME_OLD>\n");
		}
		objValue = formatXML(dto.getProductHistoryOldReceiptDescription());
		if (objValue != null) {
			strcXML.append("    <PRHS_OLD_RCPT_DESC>").append(objValue)
					.append("</PRHS_OLD_RCPT_DESC>\n");
		}
		objValue = formatXML(dto.getOldProductHistoryOldReceiptDescription());
		if (objValue != null) {
			strcXML.append("    <PRHS_OLD_RCPT_DESC_OLD>").append(objValue)
					.append("</PRHS_OLD_RCPT_DESC_OLD>\n");
		}
		objValue = formatXML(dto.getProductHistoryOldProductStatus());
		if (objValue != null) {
			strcXML.append("    <PRHS_OLD_PROD_STAT>").append(objValue)
					.append("</PRHS_OLD_PROD_STAT>\n");
		}
		objValue = formatXML(dto.getOldProductHistoryOldProductStatus());
		if (objValue != null) {
			strcXML.append("    <PRHS_OLD_PROD_STAT_OLD>").append(objValue)
					.append("</PRHS_OLD_PROD_STAT_OLD>\n");
		}
		objValue = formatXML(dto.getProductHistoryOldProductGroupCode());
		if (objValue != null) {
			strcXML.append("    <PRHS_OLD_PRGP_CODE>").append(objValue)
					.append("</PRHS_OLD_PRGP_CODE>\n");
		}
		objValue = formatXML(dto.getOldProductHistoryOldProductGroupCode());
		if (objValue != null) {
			strcXML.append("    <PRHS_OLD_PRGP_CODE_OLD>").append(objValue)
					.append("</PRHS_OLD_PRGP_CODE_OLD>\n");
		}
		// Element order follows the column order of the report query, with NEW_PRGP_CODE before
		// NEW_PROD_STAT before NEW_RCPT_DESC, the same order createDTO reads them.
		objValue = formatXML(dto.getProductHistoryNewProductGroupCode());
		if (objValue != null) {
			strcXML.append("    <PRHS_NEW_PRGP_CODE>").append(objValue)
					.append("</PRHS_NEW_PRGP_CODE>\n");
		}
		objValue = formatXML(dto.getOldProductHistoryNewProductGroupCode());
		if (objValue != null) {
			strcXML.append("    <PRHS_NEW_PRGP_CODE_OLD>").append(objValue)
					.append("</PRHS_NEW_PRGP_CODE_OLD>\n");
		}
		objValue = formatXML(dto.getProductHistoryNewProductStatus());
		if (objValue != null) {
			strcXML.append("    <PRHS_NEW_PROD_STAT>").append(objValue)
					.append("</PRHS_NEW_PROD_STAT>\n");
		}
		objValue = formatXML(dto.getOldProductHistoryNewProductStatus());
		if (objValue != null) {
			strcXML.append("    <PRHS_NEW_PROD_STAT_OLD>").append(objValue)
					.append("</PRHS_NEW_PROD_STAT_OLD>\n");
		}
		objValue = formatXML(dto.getProductHistoryNewReceiptDescription());
		if (objValue != null) {
			strcXML.append("    <PRHS_NEW_RCPT_DESC>").append(objValue)
					.append("</PRHS_NEW_RCPT_DESC>\n");
		}
		objValue = formatXML(dto.getOldProductHistoryNewReceiptDescription());
		if (objValue != null) {
			strcXML.append("    <PRHS_NEW_RCPT_DESC_OLD>").append(objValue)
					.append("</PRHS_NEW_RCPT_DESC_OLD>\n");
		}
		objValue = formatXML(dto.getProductGroupCode());
		if (objValue != null) {
			strcXML.append("    <PRGP_CODE>").append(objValue)
					.append("</PRGP_CODE>\n");
		}
		objValue = formatXML(dto.getOldProductGroupCode());
		if (objValue != null) {
			strcXML.append("    <PRGP_CODE_OLD>").append(objValue)
					.append("</PRGP_CODE_OLD>\n");
		}
		// Price is held as a String, so it is formatted and written like every other field, with
		// no numeric formatting applied here.
		objValue = formatXML(dto.getPrice());
		if (objValue != null) {
			strcXML.append("    <PRCE_PRICE>").append(objValue)
					.append("</PRCE_PRICE>\n");
		}
		objValue = formatXML(dto.getOldPrice());
		if (objValue != null) {
			strcXML.append("    <PRCE_PRICE_OLD>").append(objValue)
					.append("</PRCE_PRICE_OLD>\n");
		}
		objValue = formatXML(dto.getSellingCodeName());
		if (objValue != null) {
			strcXML.append("    <SELC_NAME>").append(objValue)
					.append("</SELC_NAME>\n");
		}
		objValue = formatXML(dto.getOldSellingCodeName());
		if (objValue != null) {
			strcXML.append("    <SELC_NAME_OLD>").append(objValue)
					.append("</SELC_NAME_OLD>\n");
		}
		objValue = formatXML(dto.getProductHistoryActionConstant());
		if (objValue != null) {
			strcXML.append("    <PRHS_ACTION_CONST>").append(objValue)
					.append("</PRHS_ACTION_CONST>\n");
		}
		objValue = formatXML(dto.getOldProductHistoryActionConstant());
		if (objValue != null) {
			strcXML.append("    <PRHS_ACTION_CONST_OLD>").append(objValue)
					.append("</PRHS_ACTION_CONST_OLD>\n");
		}
		objValue = formatXML(dto.getProductHistoryProductSku());
		if (objValue != null) {
			strcXML.append("    <PRHS_PROD_SKU>").append(objValue)
					.append("</PRHS_PROD_SKU>\n");
		}
		objValue = formatXML(dto.getOldProductHistoryProductSku());
		if (objValue != null) {
			strcXML.append("    <PRHS_PROD_SKU_OLD>").append(objValue)
					.append("</PRHS_PROD_SKU_OLD>\n");
		}
		objValue = formatXML(dto.getProductHistorySellingCodeCode());
		if (objValue != null) {
			strcXML.append("    <PRHS_SELC_CODE>").append(objValue)
					.append("</PRHS_SELC_CODE>\n");
		}
		objValue = formatXML(dto.getOldProductHistorySellingCodeCode());
		if (objValue != null) {
			strcXML.append("    <PRHS_SELC_CODE_OLD>").append(objValue)
					.append("</PRHS_SELC_CODE_OLD>\n");
		}
		objValue = formatXML(dto.getPriceConstant());
		if (objValue != null) {
			strcXML.append("    <PROU_PRICE_CONST>").append(objValue)
					.append("</PROU_PRICE_CONST>\n");
		}
		objValue = formatXML(dto.getOldPriceConstant());
		if (objValue != null) {
			strcXML.append("    <PROU_PRICE_CONST_OLD>").append(objValue)
					.append("</PROU_PRICE_CONST_OLD>\n");
		}
		objValue = formatXML(dto.getUnitOfMeasureFactor());
		if (objValue != null) {
			strcXML.append("    <UNOM_FACTOR>").append(objValue)
					.append("</UNOM_FACTOR>\n");
		}
		objValue = formatXML(dto.getOldUnitOfMeasureFactor());
		if (objValue != null) {
			strcXML.append("    <UNOM_FACTOR_OLD>").append(objValue)
					.append("</UNOM_FACTOR_OLD>\n");
		}
		objValue = formatXML(dto.getDryWeight());
		if (objValue != null) {
			strcXML.append("    <PRDM_DRY_WEIGHT>").append(objValue)
					.append("</PRDM_DRY_WEIGHT>\n");
		}
		objValue = formatXML(dto.getOldDryWeight());
		if (objValue != null) {
			strcXML.append("    <PRDM_DRY_WEIGHT_OLD>").append(objValue)
					.append("</PRDM_DRY_WEIGHT_OLD>\n");
		}
		// The UNOM_ID_* elements carry the unit-of-measure id stored beside each metric value, not
		// the unit factor written in UNOM_FACTOR.
		objValue = formatXML(dto.getDryWeightId());
		if (objValue != null) {
			strcXML.append("    <UNOM_ID_DRY_WEIGHT>").append(objValue)
					.append("</UNOM_ID_DRY_WEIGHT>\n");
		}
		objValue = formatXML(dto.getOldDryWeightId());
		if (objValue != null) {
			strcXML.append("    <UNOM_ID_DRY_WEIGHT_OLD>").append(objValue)
					.append("</UNOM_ID_DRY_WEIGHT_OLD>\n");
		}
		objValue = formatXML(dto.getWeight());
		if (objValue != null) {
			strcXML.append("    <PRDM_WEIGHT>").append(objValue)
					.append("</PRDM_WEIGHT>\n");
		}
		objValue = formatXML(dto.getOldWeight());
		if (objValue != null) {
			strcXML.append("    <PRDM_WEIGHT_OLD>").append(objValue)
					.append("</PRDM_WEIGHT_OLD>\n");
		}
		objValue = formatXML(dto.getWeightId());
		if (objValue != null) {
			strcXML.append("    <UNOM_ID_WEIGHT>").append(objValue)
					.append("</UNOM_ID_WEIGHT>\n");
		}
		objValue = formatXML(dto.getOldWeightId());
		if (objValue != null) {
			strcXML.append("    <UNOM_ID_WEIGHT_OLD>").append(objValue)
					.append("</UNOM_ID_WEIGHT_OLD>\n");
		}
		objValue = formatXML(dto.getVolume());
		if (objValue != null) {
			strcXML.append("    <PRDM_VOLUME>").append(objValue)
					.append("</PRDM_VOLUME>\n");
		}
		objValue = formatXML(dto.getOldVolume());
		if (objValue != null) {
			strcXML.append("    <PRDM_VOLUME_OLD>").append(objValue)
					.append("</PRDM_VOLUME_OLD>\n");
		}
		objValue = formatXML(dto.getVolumeId());
		if (objValue != null) {
			strcXML.append("    <UNOM_ID_VOLUME>").append(objValue)
					.append("</UNOM_ID_VOLUME>\n");
		}
		objValue = formatXML(dto.getOldVolumeId());
		if (objValue != null) {
			strcXML.append("    <UNOM_ID_VOLUME_OLD>").append(objValue)
					.append("</UNOM_ID_VOLUME_OLD>\n");
		}
		objValue = formatXML(dto.getPerUnit());
		if (objValue != null) {
			strcXML.append("    <PRDM_PER_UNIT>").append(objValue)
					.append("</PRDM_PER_UNIT>\n");
		}
		objValue = formatXML(dto.getOldPerUnit());
		if (objValue != null) {
			strcXML.append("    <PRDM_PER_UNIT_OLD>").append(objValue)
					.append("</PRDM_PER_UNIT_OLD>\n");
		}
		objValue = formatXML(dto.getPerUnitId());
		if (objValue != null) {
			strcXML.append("    <UNOM_ID_PER_UNIT>").append(objValue)
					.append("</UNOM_ID_PER_UNIT>\n");
		}
		objValue = formatXML(dto.getOldPerUnitId());
		if (objValue != null) {
			strcXML.append("    <UNOM_ID_PER_UNIT_OLD>").append(objValue)
					.append("</UNOM_ID_PER_UNIT_OLD>\n");
		}
		objValue = formatXML(dto.getQuantity());
		if (objValue != null) {
			strcXML.append("    <PRDM_QUANTITY>").append(objValue)
					.append("</PRDM_QUANTITY>\n");
		}
		objValue = formatXML(dto.getOldQuantity());
		if (objValue != null) {
			strcXML.append("    <PRDM_QUANTITY_OLD>").append(objValue)
					.append("</PRDM_QUANTITY_OLD>\n");
		}
		// The fragment ends with this closing tag and has no XML declaration or outer root, so it
		// is not a standalone document on its own.
		strcXML.append("  </table>\n");
		return strcXML.toString();
	}

	/**
	 * Returns a new ResultMapper on each call; the mapper keeps no state, so sharing or recreating
	 * it makes no difference to the rows produced.
	 */
	protected RowMapper createRowMapper() throws SQLException,
			PersistenceException {
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to the Spring RowMapper contract, whose mapRow may only throw SQLException.
	 */
	protected static final class ResultMapper implements RowMapper {
		/**
		 * The row index supplied by the caller is ignored; every row is mapped the same way, by
		 * column position alone.
		 */
		public Object mapRow(ResultSet rs, int index) throws SQLException {
			try {
				return createDTO(rs);
			} catch (PersistenceException e) {
				// A PersistenceException from createDTO becomes an SQLException carrying only its
				// message text; anything other than a PersistenceException that reaches findAll02
				// is then logged and wrapped there.
				throw new SQLException("Problem populating result: "
						+ e.getMessage());
			}
		}
	}

	/**
	 * Passes null straight through, so a missing decimal key yields a null key rather than a
	 * SimplePrimaryKey wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal dec) {
		if (dec == null) {
			return null;
		}

		return new SimplePrimaryKey(dec);
	}

	/**
	 * Builds a new DTO from the current row by reading 26 columns as strings by position, starting
	 * at 1 as JDBC requires. Each value is also copied into its matching old field, so old and
	 * current values start out the same. For example, if column 11 holds 2.50, both getPrice and
	 * getOldPrice return that string.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
			throws SQLException, PersistenceException {
		// fieldIndex is post-incremented on every read, so adding or removing a read shifts every
		// later column. It ends at 27 after the 26th read, matching the 26 entries in each SELECT
		// list.
		int fieldIndex = 1;

		CentralItemsUpdateReport02DTO dto = CentralItemsUpdateReport02DTOHome
				.create();

		// Each old field is filled from the getter just set, not from another column read, so
		// fieldIndex advances once per current/old pair.
		dto.setOrguId(rs.getString(fieldIndex++));
		dto.setOldOrguId(dto.getOrguId());

		dto.setProductName(rs.getString(fieldIndex++));
		dto.setOldProductName(dto.getProductName());

		dto.setProductHistoryDateTime(rs.getString(fieldIndex++));
		dto.setOldProductHistoryDateTime(dto.getProductHistoryDateTime());

		dto.setProductHistoryOldReceiptDescription(rs.getString(fieldIndex++));
		dto.setOldProductHistoryOldReceiptDescription(dto
				.getProductHistoryOldReceiptDescription());

		dto.setProductHistoryOldProductStatus(rs.getString(fieldIndex++));
		dto.setOldProductHistoryOldProductStatus(dto
				.getProductHistoryOldProductStatus());

		dto.setProductHistoryOldProductGroupCode(rs.getString(fieldIndex++));
		dto.setOldProductHistoryOldProductGroupCode(dto
				.getProductHistoryOldProductGroupCode());

		dto.setProductHistoryNewProductGroupCode(rs.getString(fieldIndex++));
		dto.setOldProductHistoryNewProductGroupCode(dto
				.getProductHistoryNewProductGroupCode());

		dto.setProductHistoryNewProductStatus(rs.getString(fieldIndex++));
		dto.setOldProductHistoryNewProductStatus(dto
				.getProductHistoryNewProductStatus());

		dto.setProductHistoryNewReceiptDescription(rs.getString(fieldIndex++));
		dto.setOldProductHistoryNewReceiptDescription(dto
				.getProductHistoryNewReceiptDescription());

		dto.setProductGroupCode(rs.getString(fieldIndex++));
		dto.setOldProductGroupCode(dto.getProductGroupCode());

		// Price and every metric value are read with getString, so numeric columns arrive in the
		// text form the driver gives, and a SQL null stays null.
		dto.setPrice(rs.getString(fieldIndex++));
		dto.setOldPrice(dto.getPrice());

		dto.setSellingCodeName(rs.getString(fieldIndex++));
		dto.setOldSellingCodeName(dto.getSellingCodeName());

		dto.setProductHistoryActionConstant(rs.getString(fieldIndex++));
		dto.setOldProductHistoryActionConstant(dto
				.getProductHistoryActionConstant());

		dto.setProductHistoryProductSku(rs.getString(fieldIndex++));
		dto.setOldProductHistoryProductSku(dto.getProductHistoryProductSku());

		dto.setProductHistorySellingCodeCode(rs.getString(fieldIndex++));
		dto.setOldProductHistorySellingCodeCode(dto
				.getProductHistorySellingCodeCode());

		dto.setPriceConstant(rs.getString(fieldIndex++));
		dto.setOldPriceConstant(dto.getPriceConstant());

		dto.setUnitOfMeasureFactor(rs.getString(fieldIndex++));
		dto.setOldUnitOfMeasureFactor(dto.getUnitOfMeasureFactor());

		// Columns 18 to 26 are the PRODUCT_METRIC values and unit ids. Rows from the second UNION
		// branch hold SQL null in all nine, so these fields are null for products without a metric
		// row.
		dto.setDryWeight(rs.getString(fieldIndex++));
		dto.setOldDryWeight(dto.getDryWeight());

		dto.setDryWeightId(rs.getString(fieldIndex++));
		dto.setOldDryWeightId(dto.getDryWeightId());

		dto.setWeight(rs.getString(fieldIndex++));
		dto.setOldWeight(dto.getWeight());

		dto.setWeightId(rs.getString(fieldIndex++));
		dto.setOldWeightId(dto.getWeightId());

		dto.setVolume(rs.getString(fieldIndex++));
		dto.setOldVolume(dto.getVolume());

		dto.setVolumeId(rs.getString(fieldIndex++));
		dto.setOldVolumeId(dto.getVolumeId());

		dto.setPerUnit(rs.getString(fieldIndex++));
		dto.setOldPerUnit(dto.getPerUnit());

		dto.setPerUnitId(rs.getString(fieldIndex++));
		dto.setOldPerUnitId(dto.getPerUnitId());

		dto.setQuantity(rs.getString(fieldIndex++));
		dto.setOldQuantity(dto.getQuantity());

		// The loaded and persisted flags are set only after every column has been read, so a read
		// failure partway through throws before either flag is set.
		dto.setLoaded();
		dto.setPersisted();

		return dto;
	}

	/**
	 * Runs the report query once with 28 bind values. The first 14 feed the branch over products
	 * that have a metric row, and the next 14 feed the branch over products without one. The
	 * mapped rows are returned in a RecordBlock.
	 */
	public RecordBlock findAll02(ITransactionContext transactionContext,
			String companyId, String companyId2, String companyId3,
			String storeId, String productHistoryActionConstant, String dateFrom,
			String dateTo, String priceCodeConstant, String priceFromDate,
			String priceFromDate2, String sellingCodeCode, String productSku,
			String structureConstant, String isLive, String companyId5,
			String companyId6, String companyId7, String storeId2, String productHistoryActionConstant2,
			String dateFrom2, String dateTo2, String priceCodeConstant2,
			String priceFromDate3, String priceFromDate4, String sellingCodeCode2,
			String productSku2, String structureConstant2, String isLive2, int start,
			int blockSize) throws PersistenceException {
		// start is 1-based; 0 or a negative value is rejected before any argument checks or
		// database work.
		if (start < 1)
			throw new InvalidStartRecordException("start must be at least 1");

		// Every string argument is required. A null for any of them throws
		// IllegalArgumentException here, outside the try block, so it reaches the caller unwrapped
		// and no query runs.
		if (companyId == null)
			throw new IllegalArgumentException("companyId cannot be null");

		if (companyId2 == null)
			throw new IllegalArgumentException("companyId2 cannot be null");

		if (companyId3 == null)
			throw new IllegalArgumentException("companyId3 cannot be null");

		if (storeId == null)
			throw new IllegalArgumentException("storeId cannot be null");

		if (productHistoryActionConstant == null)
			throw new IllegalArgumentException(
                    "productHistoryActionConstant cannot be null");

		if (dateFrom == null)
			throw new IllegalArgumentException("dateFrom cannot be null");

		if (dateTo == null)
			throw new IllegalArgumentException("dateTo cannot be null");

		if (priceCodeConstant == null)
			throw new IllegalArgumentException("priceCodeConstant cannot be null");

		if (priceFromDate == null)
			throw new IllegalArgumentException("priceFromDate cannot be null");

		if (priceFromDate2 == null)
			throw new IllegalArgumentException("priceFromDate2 cannot be null");

		if (sellingCodeCode == null)
			throw new IllegalArgumentException("sellingCodeCode cannot be null");

		if (productSku == null)
			throw new IllegalArgumentException("productSku cannot be null");

		if (structureConstant == null)
			throw new IllegalArgumentException("structureConstant cannot be null");

		if (isLive == null)
			throw new IllegalArgumentException("isLive cannot be null");

		// These checks cover the values for the second UNION branch; the numbering jumps from
		// companyId3 to companyId5, and every value is bound purely by position.
		if (companyId5 == null)
			throw new IllegalArgumentException("companyId5 cannot be null");

		if (companyId6 == null)
			throw new IllegalArgumentException("companyId6 cannot be null");

		if (companyId7 == null)
			throw new IllegalArgumentException("companyId7 cannot be null");

		if (storeId2 == null)
			throw new IllegalArgumentException("storeId2 cannot be null");

		if (productHistoryActionConstant2 == null)
			throw new IllegalArgumentException(
                    "productHistoryActionConstant2 cannot be null");

		if (dateFrom2 == null)
			throw new IllegalArgumentException("dateFrom2 cannot be null");

		if (dateTo2 == null)
			throw new IllegalArgumentException("dateTo2 cannot be null");

		if (priceCodeConstant2 == null)
			throw new IllegalArgumentException("priceCodeConstant2 cannot be null");

		if (priceFromDate3 == null)
			throw new IllegalArgumentException("priceFromDate3 cannot be null");

		if (priceFromDate4 == null)
			throw new IllegalArgumentException("priceFromDate4 cannot be null");

		if (sellingCodeCode2 == null)
			throw new IllegalArgumentException("sellingCodeCode2 cannot be null");

		if (productSku2 == null)
			throw new IllegalArgumentException("productSku2 cannot be null");

		if (structureConstant2 == null)
			throw new IllegalArgumentException("structureConstant2 cannot be null");

		if (isLive2 == null)
			throw new IllegalArgumentException("isLive2 cannot be null");

		// found and block start as empty defaults, so a blockSize of zero returns
		// RecordBlock.EMPTY_BLOCK without touching the database.
		Object[] params;
		List found = new ArrayList();

		// totalRecords is not changed anywhere below, so each returned block reports 0 total
		// records.
		int totalRecords = 0;

		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		// Only a blockSize of exactly zero skips the query; a negative blockSize still runs it.
		if (blockSize != 0) {
			try {
				params = populateFindAll02Statement(transactionContext,
						companyId, companyId2, companyId3, storeId,
						productHistoryActionConstant, dateFrom, dateTo, priceCodeConstant,
						priceFromDate, priceFromDate2, sellingCodeCode, productSku,
						structureConstant, isLive, companyId5, companyId6, companyId7,
						storeId2, productHistoryActionConstant2, dateFrom2, dateTo2,
						priceCodeConstant2, priceFromDate3, priceFromDate4,
						sellingCodeCode2, productSku2, structureConstant2, isLive2);

				// The whole result is fetched in one call. start and blockSize are not part of the
				// SQL or its bind values, so every matching row is returned whatever block is
				// requested. Argument types come from getArgumentTypes over the same params array.
				found = jdbctemplate.query(getFindAll02Statement(), params,
						getArgumentTypes(params), createRowMapper());

				// The last record number is start + found.size() - 1. For example, start 1 with 5
				// rows gives 5, and start 11 with no rows gives 10, one less than start.
				block = new RecordBlock(found, start, blockSize, totalRecords,
						start + found.size() - 1);

			} catch (PersistenceException pe) {

				// Persistence exceptions, including those from populating the bind values, pass
				// through unchanged rather than being wrapped a second time.
				throw pe;
			} catch (Exception sqle) {
				// Any other exception, such as a database error or one raised through the row
				// mapper, is logged with its stack trace and rethrown as a PersistenceException
				// with the original as cause.
				log.error("Caught Exception", sqle);

				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return block;
	}

	/**
	 * Returns a UNION of two SELECTs with 26 columns each. The first covers products that have a
	 * PRODUCT_METRIC row and returns their metric values. The second keeps products with no such
	 * row, filling the nine metric columns with typed nulls so both branches line up column for
	 * column.
	 */
	public String getFindAll02Statement() {
		// The first branch joins the org unit's product history to its product, selling code,
		// product group, group structure and price. The price chosen has the latest PRCE_FROM_DATE
		// not after the subquery bound, for that product, the org unit's PRIB_ID and the price
		// code. Its 14 placeholders come in this order: three org-unit ids for PROD_ORGU_LINK,
		// PRODUCT_GROUP and PRODGP_STRUCTURE, then ORG_UNIT, action constant, two BETWEEN bounds,
		// price code constant, two price dates, selling code, SKU, structure constant and live
		// flag. The second branch repeats them in the same order.
		String query = "SELECT DISTINCT "
				+ "ORG_UNIT.ORGU_ID, "
				+ "PRODUCT.PROD_NAME, "
				+ "PRODUCT_HISTORY.PRHS_DATE_TIME, "
				+ "PRODUCT_HISTORY.PRHS_OLD_RCPT_DESC, "
				+ "PRODUCT_HISTORY.PRHS_OLD_PROD_STAT, "
				+ "PRODUCT_HISTORY.PRHS_OLD_PRGP_CODE, "
				+ "PRODUCT_HISTORY.PRHS_NEW_PRGP_CODE, "
				+ "PRODUCT_HISTORY.PRHS_NEW_PROD_STAT, "
				+ "PRODUCT_HISTORY.PRHS_NEW_RCPT_DESC, "
				+ "PRODUCT_GROUP.PRGP_CODE, "
				+ "PRICE.PRCE_PRICE, "
				+ "SELLING_CODE.SELC_NAME, "
				+ "PRODUCT_HISTORY.PRHS_ACTION_CONST, "
				+ "PRODUCT_HISTORY.PRHS_PROD_SKU, "
				+ "PRODUCT_HISTORY.PRHS_SELC_CODE, "
				+ "PROD_ORGU_LINK.PROU_PRICE_CONST, "
				+ "UNIT_OF_MEASURE.UNOM_FACTOR, "
				+ "PRODUCT_METRIC.PRDM_DRY_WEIGHT, "
				+ "PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT, "
				+ "PRODUCT_METRIC.PRDM_WEIGHT, "
				+ "PRODUCT_METRIC.UNOM_ID_WEIGHT, "
				+ "PRODUCT_METRIC.PRDM_VOLUME, "
				+ "PRODUCT_METRIC.UNOM_ID_VOLUME, "
				+ "PRODUCT_METRIC.PRDM_PER_UNIT, "
				+ "PRODUCT_METRIC.UNOM_ID_PER_UNIT, "
				+ "PRODUCT_METRIC.PRDM_QUANTITY "
				+ "FROM "
				+ " ORG_UNIT, "
				+ "PRODUCT_HISTORY, "
				+ "PROD_ORGU_LINK, "
				+ "PRODUCT, SELLING_CODE, "
				+ "PROD_PGRP_LINK, "
				+ "PRODUCT_GROUP, "
				+ "PRODGP_STR_LINK, "
				+ "PRODGP_STRUCTURE, "
				+ "PRICE, "
				+ "PRICE_CODE, "
				+ "PRODUCT_METRIC, "
				+ "PROD_UNIT_OF_SALE, "
				+ "UNIT_OF_MEASURE, "
				+ "UNIT_OF_MEASURE UNIT_OF_MEASURE_1, "
				+ "UNIT_OF_MEASURE UNIT_OF_MEASURE_2 "

				/** Intersection join clause **/
				+ "WHERE ((ORG_UNIT.ORGU_ID=PRODUCT_HISTORY.ORGU_ID) "
				+ "AND (PROD_ORGU_LINK.ORGU_ID=?) "
				+ "AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) "
				+ "AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) "
				+ "AND (PRODUCT_HISTORY.PRHS_PROD_SKU=PRODUCT.PROD_SKU) "
				+ "AND (PRODUCT_HISTORY.PRHS_SELC_CODE=SELLING_CODE.SELC_CODE) "
				+ "AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) "
				+ "AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) "
				+ "AND (PRODUCT_GROUP.ORGU_ID=?) "
				+ "AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) "
				+ "AND (PRODUCT.PROD_ID=PRICE.PROD_ID) "
				+ "AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) "
				+ "AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) "
				+ "AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) "
				+ "AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) "
				+ "AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) "
				+ "AND (PRODGP_STRUCTURE.ORGU_ID=?) "
				+ "AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) "
				+ "AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID)) "
				+ "AND ((ORG_UNIT.ORGU_ID=?) "
				+ "AND (PRODUCT_HISTORY.PRHS_ACTION_CONST = ?) "
				+ "AND (PRODUCT_HISTORY.PRHS_DATE_TIME BETWEEN ? AND ?) "
				+ "AND (PRICE_CODE.PRCC_CONST = ? "
				+ "AND PRICE.PRCE_FROM_DATE <= ? "
				+ "AND PRICE.PRCE_FROM_DATE = "
				+ "(SELECT MAX(b.prce_from_date) "
				+ "FROM PRICE b WHERE SELLING_CODE.prod_id = b.prod_id AND b.prib_id=ORG_UNIT.prib_id "
				+ "AND b.prcc_id = PRICE_CODE.prcc_id AND b.prce_from_date <= ?)) "
				+ "AND (PRODUCT_HISTORY.PRHS_SELC_CODE = ?) "
				+ "AND (PRODUCT_HISTORY.PRHS_PROD_SKU = ?)) "
				+ "AND (PRODGP_STRUCTURE.PSTR_CONSTANT= ?) "
				+ "AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) "
				+ "AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) "
				+ "AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) "
				+ "AND (PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID) "
				+ "AND (PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_VOLUME = UNIT_OF_MEASURE_1.UNOM_ID OR "
				+ "(UNIT_OF_MEASURE.UNOM_ID = UNIT_OF_MEASURE_1.UNOM_ID AND PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_VOLUME IS NULL)) "
				+ "AND (UNIT_OF_MEASURE_2.UNOM_ID=PRODUCT_METRIC.UNOM_ID_PER_UNIT) "

				+ "UNION "

				+ "SELECT ORG_UNIT.ORGU_ID, "
				+ "PRODUCT.PROD_NAME, "
				+ "PRODUCT_HISTORY.PRHS_DATE_TIME, "
				+ "PRODUCT_HISTORY.PRHS_OLD_RCPT_DESC, "
				+ "PRODUCT_HISTORY.PRHS_OLD_PROD_STAT, "
				+ "PRODUCT_HISTORY.PRHS_OLD_PRGP_CODE, "
				+ "PRODUCT_HISTORY.PRHS_NEW_PRGP_CODE, "
				+ "PRODUCT_HISTORY.PRHS_NEW_PROD_STAT, "
				+ "PRODUCT_HISTORY.PRHS_NEW_RCPT_DESC, "
				+ "PRODUCT_GROUP.PRGP_CODE, "
				+ "PRICE.PRCE_PRICE, "
				+ "SELLING_CODE.SELC_NAME, "
				+ "PRODUCT_HISTORY.PRHS_ACTION_CONST, "
				+ "PRODUCT_HISTORY.PRHS_PROD_SKU, "
				+ "PRODUCT_HISTORY.PRHS_SELC_CODE, "
				+ "PROD_ORGU_LINK.PROU_PRICE_CONST, "
				+ "UNIT_OF_MEASURE.UNOM_FACTOR, "
				+ "cast(null as integer), "
				+ "cast(null as integer), "
				+ "cast(null as integer), "
				+ "cast(null as integer), "
				+ "cast(null as integer), "
				+ "cast(null as integer), "
				+ "cast(null as integer), "
				+ "cast(null as integer), "
				+ "cast(null as integer)"
				+ " FROM "
				+ "ORG_UNIT, "
				+ "PRODUCT_HISTORY, "
				+ "PROD_ORGU_LINK, "
				+ "PRODUCT, "
				+ "SELLING_CODE, "
				+ "PROD_PGRP_LINK, "
				+ "PRODUCT_GROUP, "
				+ "PRODGP_STR_LINK, "
				+ "PRODGP_STRUCTURE, "
				+ "PRICE, "
				+ "PRICE_CODE, "
				+ "PROD_UNIT_OF_SALE, "
				+ "UNIT_OF_MEASURE "

				/** Intersection join clause **/
				+ "WHERE ((ORG_UNIT.ORGU_ID=PRODUCT_HISTORY.ORGU_ID) "
				+ "AND (PROD_ORGU_LINK.ORGU_ID=?) "
				+ "AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) "
				+ "AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) "
				+ "AND (PRODUCT_HISTORY.PRHS_PROD_SKU=PRODUCT.PROD_SKU) "
				+ "AND (PRODUCT_HISTORY.PRHS_SELC_CODE=SELLING_CODE.SELC_CODE) "
				+ "AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) "
				+ "AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) "
				+ "AND (PRODUCT_GROUP.ORGU_ID=?) "
				+ "AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) "
				+ "AND (PRODUCT.PROD_ID=PRICE.PROD_ID) "
				+ "AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) "
				+ "AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) "
				+ "AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) "
				+ "AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) "
				+ "AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) "
				+ "AND (PRODGP_STRUCTURE.ORGU_ID=?) "
				+ "AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) "
				+ "AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID)) "
				+ "AND ((ORG_UNIT.ORGU_ID=?) "
				+ "AND (PRODUCT_HISTORY.PRHS_ACTION_CONST = ?) "
				+ "AND (PRODUCT_HISTORY.PRHS_DATE_TIME BETWEEN ? AND ?) "
				+ "AND (PRICE_CODE.PRCC_CONST = ? "
				+ "AND PRICE.PRCE_FROM_DATE <= ? "
				+ "AND PRICE.PRCE_FROM_DATE = "
				+ "(SELECT MAX(b.prce_from_date) "
				+ "FROM PRICE b "
				+ "WHERE SELLING_CODE.prod_id = b.prod_id "
				+ "AND b.prib_id=ORG_UNIT.prib_id "
				+ "AND b.prcc_id = PRICE_CODE.prcc_id "
				+ "AND b.prce_from_date <= ?)) "
				+ "AND (PRODUCT_HISTORY.PRHS_SELC_CODE = ?) "
				+ "AND (PRODUCT_HISTORY.PRHS_PROD_SKU = ?)) "
				+ "AND (PRODGP_STRUCTURE.PSTR_CONSTANT= ?) "
				+ "AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) "
				+ "AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) "
				+ "AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) "
				+ "AND (NOT EXISTS (SELECT '1' FROM PRODUCT_METRIC WHERE PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID)) ";

		// In the first branch, UNIT_OF_MEASURE_1 matches the dry weight, weight or volume unit, or
		// the sale unit when all three are null, and UNIT_OF_MEASURE_2 must match the per-unit
		// unit. Because none of their columns are selected, several matches can yield identical
		// rows. DISTINCT and the UNION both drop such duplicates, and the UNION also removes
		// duplicates across the two branches.
		return query;
	}

	/**
	 * Copies the 28 arguments into a positional array in the exact order the placeholders appear
	 * in getFindAll02Statement. Values are stored as given, with no conversion.
	 */
	public Object[] populateFindAll02Statement(
			ITransactionContext transactionContext, String companyId,
			String companyId2, String companyId3, String storeId,
			String productHistoryActionConstant, String dateFrom, String dateTo,
			String priceCodeConstant, String priceFromDate,
			String priceFromDate2, String sellingCodeCode, String productSku,
			String structureConstant, String isLive, String companyId5,
			String companyId6, String companyId7, String storeId2, String productHistoryActionConstant2,
			String dateFrom2, String dateTo2, String priceCodeConstant2,
			String priceFromDate3, String priceFromDate4, String sellingCodeCode2,
			String productSku2, String structureConstant2, String isLive2)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {

		// Size 28 is two branches of 14 placeholders each. Adding a placeholder to the SQL needs a
		// matching slot and assignment here, or every later value binds to the wrong position.
		Object[] params = new Object[28];

		int index = 0;

		// companyId, companyId2 and companyId3 bind PROD_ORGU_LINK.ORGU_ID, PRODUCT_GROUP.ORGU_ID
		// and PRODGP_STRUCTURE.ORGU_ID of the first branch, in that order.
		params[index++] = companyId;

		params[index++] = companyId2;

		params[index++] = companyId3;

		// storeId binds ORG_UNIT.ORGU_ID, the org unit whose history rows and PRIB_ID the branch
		// uses.
		params[index++] = storeId;

		params[index++] = productHistoryActionConstant;

		// dateFrom and dateTo are the inclusive BETWEEN bounds on PRHS_DATE_TIME.
		params[index++] = dateFrom;

		params[index++] = dateTo;

		params[index++] = priceCodeConstant;

		// priceFromDate bounds PRCE_FROM_DATE directly, while priceFromDate2 bounds the MAX
		// subquery. If the latest price date under priceFromDate2 is later than priceFromDate, the
		// row is dropped.
		params[index++] = priceFromDate;

		params[index++] = priceFromDate2;

		// sellingCodeCode and productSku are equality filters on PRODUCT_HISTORY, so each branch
		// reports a single selling code and SKU.
		params[index++] = sellingCodeCode;

		params[index++] = productSku;

		// structureConstant and isLive select the PRODGP_STRUCTURE row by its constant and live
		// flag.
		params[index++] = structureConstant;

		params[index++] = isLive;

		// From here the same 14 roles repeat for the second branch. Passing the same values as the
		// first 14 gives one report covering products with and without a metric row.
		params[index++] = companyId5;

		params[index++] = companyId6;

		params[index++] = companyId7;

		params[index++] = storeId2;

		params[index++] = productHistoryActionConstant2;

		params[index++] = dateFrom2;

		params[index++] = dateTo2;

		params[index++] = priceCodeConstant2;

		params[index++] = priceFromDate3;

		params[index++] = priceFromDate4;

		params[index++] = sellingCodeCode2;

		params[index++] = productSku2;

		params[index++] = structureConstant2;

		params[index++] = isLive2;

		// index equals 28 here, the array length, once every slot has been filled.
		return params;
	}
}
