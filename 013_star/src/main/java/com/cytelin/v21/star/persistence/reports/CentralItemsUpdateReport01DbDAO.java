/*
 * Reads price-change report rows from the database through Spring's JdbcTemplate and renders one
 * row as an XML change fragment. Each of the four finders first rejects a start below 1 and any
 * null filter value. It then packs the filters into a positional Object array through its populate
 * method, runs the matching two-branch UNION statement, and maps each row with ResultMapper, which
 * delegates to createDTO. createDTO fills every field and its old copy from the same column, so
 * getChangeXML writes equal current and old values for a freshly read row. The statement text, the
 * populate method's array order and createDTO's column order must stay in step.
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
 * Declares no fields of its own. jdbctemplate, log and getArgumentTypes come from BaseDbDAO, so
 * each method here works only on its arguments and that inherited state.
 */
public class CentralItemsUpdateReport01DbDAO extends BaseDbDAO implements ICentralItemsUpdateReport01DAO {



	/**
	 * Returns the same literal on every call. No method in this class branches on it.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.40.2";

	}



	/**
	 * Emits one table element followed by child pairs in a fixed order, each current value
	 * followed by its _OLD twin. Nothing is escaped or formatted here beyond what formatXML
	 * returns for each value.
	 */
	public String getChangeXML(PersistenceEntity dto)
	throws UnsupportedMethodException {
	    // A PersistenceEntity of any other class fails here with ClassCastException, before any
	    // text is built.
	    CentralItemsUpdateReport01DTO centralItemsUpdateReport01DTO = (CentralItemsUpdateReport01DTO) dto;
	    StringBuffer buffer = new StringBuffer();
    	// The action attribute is appended as returned by getAction. A null action therefore
    	// appears as the text null, because StringBuffer.append writes null that way.
    	buffer.append("  <table name='PRODUCT_HISTORY' action='").append(dto.getAction()).append("'>\n");
	
		// value is reused for every field, and each formatXML result is tested before use. A null
		// result leaves that element out entirely, so the number of children varies with the data.
		// Example: a row read with a null SKU produces neither PROD_SKU nor PROD_SKU_OLD, because
		// createDTO copied the null into the old field too.
		Object value = null;
		value = formatXML( centralItemsUpdateReport01DTO.getOrguId() );
		if ( value != null ) {
			buffer.append("    <ORGU_ID>").append(value).append("</ORGU_ID>\n");
		}
		// Old values come from the DTO's old getters. For a DTO straight from createDTO they equal
		// the current values, so each pair repeats the same text unless one side was set again
		// afterwards.
		value = formatXML( centralItemsUpdateReport01DTO.getOldOrguId() );
		if ( value != null ) {
			buffer.append("    <ORGU_ID_OLD>").append(value).append("</ORGU_ID_OLD>\n");
		}
		
		value = formatXML( centralItemsUpdateReport01DTO.getSellingCodeName() );
		if ( value != null ) {
			buffer.append("    <SELC_NAME>").append(value).append("</SELC_NAME>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldSellingCodeName() );
		if ( value != null ) {
			buffer.append("    <SELC_NAME_OLD>").append(value).append("</SELC_NAME_OLD>\n");
		}
		
		value = formatXML( centralItemsUpdateReport01DTO.getProductName() );
		if ( value != null ) {
			buffer.append("    <PROD_NAME>").append(value).append("</PROD_NAME>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldProductName() );
		if ( value != null ) {
			buffer.append("    <PROD_NAME_OLD>").append(value).append("</PROD_NAME_OLD>\n");
		}
		
		value = formatXML( centralItemsUpdateReport01DTO.getProductSku() );
		if ( value != null ) {
			buffer.append("    <PROD_SKU>").append(value).append("</PROD_SKU>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldProductSku() );
		if ( value != null ) {
			buffer.append("    <PROD_SKU_OLD>").append(value).append("</PROD_SKU_OLD>\n");
		}
		
		// PRCE_PRICE here carries the value createDTO read from PRICE.PRCE_PRICE, the fifth column
		// of every finder statement.
		value = formatXML( centralItemsUpdateReport01DTO.getPrice() );
		if ( value != null ) {
			buffer.append("    <PRCE_PRICE>").append(value).append("</PRCE_PRICE>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldPrice() );
		if ( value != null ) {
			buffer.append("    <PRCE_PRICE_OLD>").append(value).append("</PRCE_PRICE_OLD>\n");
		}
		
		// The group code comes from PRODUCT_GROUP.PRGP_CODE, the sixth column, which the
		// statements reach through PROD_PGRP_LINK.
		value = formatXML( centralItemsUpdateReport01DTO.getProductGroupCode() );
		if ( value != null ) {
			buffer.append("    <PRGP_CODE>").append(value).append("</PRGP_CODE>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldProductGroupCode() );
		if ( value != null ) {
			buffer.append("    <PRGP_CODE_OLD>").append(value).append("</PRGP_CODE_OLD>\n");
		}
		
		
		
	
		// Price1 holds the PRICE_1 alias's price, the seventh column. It is written under the same
		// PRCE_PRICE and PRCE_PRICE_OLD names as the pair above, so a reader of this XML can tell
		// the two pairs apart only by their position after PRGP_CODE.
		value = formatXML( centralItemsUpdateReport01DTO.getPrice1() );
		if ( value != null ) {
			buffer.append("    <PRCE_PRICE>").append(value).append("</PRCE_PRICE>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldPrice1() );
		if ( value != null ) {
			buffer.append("    <PRCE_PRICE_OLD>").append(value).append("</PRCE_PRICE_OLD>\n");
		}
		
		value = formatXML( centralItemsUpdateReport01DTO.getSellingCodeCode() );
		if ( value != null ) {
			buffer.append("    <SELC_CODE>").append(value).append("</SELC_CODE>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldSellingCodeCode() );
		if ( value != null ) {
			buffer.append("    <SELC_CODE_OLD>").append(value).append("</SELC_CODE_OLD>\n");
		}
		
		// priceConstant goes out under PROU_PRICE_CONST, the PROD_ORGU_LINK column it is read
		// from.
		value = formatXML( centralItemsUpdateReport01DTO.getPriceConstant() );
		if ( value != null ) {
			buffer.append("    <PROU_PRICE_CONST>").append(value).append("</PROU_PRICE_CONST>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldPriceConstant() );
		if ( value != null ) {
			buffer.append("    <PROU_PRICE_CONST_OLD>").append(value).append("</PROU_PRICE_CONST_OLD>\n");
		}
		
		// The from-date is the string getString returned for PRICE.PRCE_FROM_DATE, passed through
		// formatXML. Its text form therefore depends on the driver and column type, not on this
		// method.
		value = formatXML( centralItemsUpdateReport01DTO.getPriceFromDate() );
		if ( value != null ) {
			buffer.append("    <PRCE_FROM_DATE>").append(value).append("</PRCE_FROM_DATE>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldPriceFromDate() );
		if ( value != null ) {
			buffer.append("    <PRCE_FROM_DATE_OLD>").append(value).append("</PRCE_FROM_DATE_OLD>\n");
		}
		
		// The unit factor is the last value both UNION branches fill from real columns. A row
		// without metrics still gets this pair.
		value = formatXML( centralItemsUpdateReport01DTO.getUnitOfMeasureFactor() );
		if ( value != null ) {
			buffer.append("    <UNOM_FACTOR>").append(value).append("</UNOM_FACTOR>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldUnitOfMeasureFactor() );
		if ( value != null ) {
			buffer.append("    <UNOM_FACTOR_OLD>").append(value).append("</UNOM_FACTOR_OLD>\n");
		}
		
		// From here through the quantity pair every field comes from a PRODUCT_METRIC column. Rows
		// from the second UNION branch carry nulls for all of them, so such a row's fragment ends
		// after the unit-factor pair.
		value = formatXML( centralItemsUpdateReport01DTO.getDryWeight() );
		if ( value != null ) {
			buffer.append("    <PRDM_DRY_WEIGHT>").append(value).append("</PRDM_DRY_WEIGHT>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldDryWeight() );
		if ( value != null ) {
			buffer.append("    <PRDM_DRY_WEIGHT_OLD>").append(value).append("</PRDM_DRY_WEIGHT_OLD>\n");
		}
		
		// The UNOM_ID_* elements carry unit-of-measure ids from PRODUCT_METRIC, each written right
		// after the measure it qualifies.
		value = formatXML( centralItemsUpdateReport01DTO.getDryWeightId() );
		if ( value != null ) {
			buffer.append("    <UNOM_ID_DRY_WEIGHT>").append(value).append("</UNOM_ID_DRY_WEIGHT>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldDryWeightId() );
		if ( value != null ) {
			buffer.append("    <UNOM_ID_DRY_WEIGHT_OLD>").append(value).append("</UNOM_ID_DRY_WEIGHT_OLD>\n");
		}
		
		value = formatXML( centralItemsUpdateReport01DTO.getWeight() );
		if ( value != null ) {
			buffer.append("    <PRDM_WEIGHT>").append(value).append("</PRDM_WEIGHT>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldWeight() );
		if ( value != null ) {
			buffer.append("    <PRDM_WEIGHT_OLD>").append(value).append("</PRDM_WEIGHT_OLD>\n");
		}
		
		value = formatXML( centralItemsUpdateReport01DTO.getWeightId() );
		if ( value != null ) {
			buffer.append("    <UNOM_ID_WEIGHT>").append(value).append("</UNOM_ID_WEIGHT>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldWeightId() );
		if ( value != null ) {
			buffer.append("    <UNOM_ID_WEIGHT_OLD>").append(value).append("</UNOM_ID_WEIGHT_OLD>\n");
		}
		
		value = formatXML( centralItemsUpdateReport01DTO.getVolume() );
		if ( value != null ) {
			buffer.append("    <PRDM_VOLUME>").append(value).append("</PRDM_VOLUME>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldVolume() );
		if ( value != null ) {
			buffer.append("    <PRDM_VOLUME_OLD>").append(value).append("</PRDM_VOLUME_OLD>\n");
		}
		
		value = formatXML( centralItemsUpdateReport01DTO.getVolumeId() );
		if ( value != null ) {
			buffer.append("    <UNOM_ID_VOLUME>").append(value).append("</UNOM_ID_VOLUME>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldVolumeId() );
		if ( value != null ) {
			buffer.append("    <UNOM_ID_VOLUME_OLD>").append(value).append("</UNOM_ID_VOLUME_OLD>\n");
		}
		
		// The per-unit value and its unit id follow the same null rule. A first-branch row always
		// has a per-unit id, because the statements require it to equal UNIT_OF_MEASURE_2.UNOM_ID.
		value = formatXML( centralItemsUpdateReport01DTO.getPerUnit() );
		if ( value != null ) {
			buffer.append("    <PRDM_PER_UNIT>").append(value).append("</PRDM_PER_UNIT>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldPerUnit() );
		if ( value != null ) {
			buffer.append("    <PRDM_PER_UNIT_OLD>").append(value).append("</PRDM_PER_UNIT_OLD>\n");
		}
		
		value = formatXML( centralItemsUpdateReport01DTO.getPerUnitId() );
		if ( value != null ) {
			buffer.append("    <UNOM_ID_PER_UNIT>").append(value).append("</UNOM_ID_PER_UNIT>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldPerUnitId() );
		if ( value != null ) {
			buffer.append("    <UNOM_ID_PER_UNIT_OLD>").append(value).append("</UNOM_ID_PER_UNIT_OLD>\n");
		}
		
		// Quantity is the last PRODUCT_METRIC column read by createDTO, at column position 20.
		value = formatXML( centralItemsUpdateReport01DTO.getQuantity() );
		if ( value != null ) {
			buffer.append("    <PRDM_QUANTITY>").append(value).append("</PRDM_QUANTITY>\n");
		}
		value = formatXML( centralItemsUpdateReport01DTO.getOldQuantity() );
		if ( value != null ) {
			buffer.append("    <PRDM_QUANTITY_OLD>").append(value).append("</PRDM_QUANTITY_OLD>\n");
		}
		
		
			
		// The closing tag is written unconditionally. A DTO whose fields are all null still yields
		// a table element with only the action attribute and no children.
		buffer.append("  </table>\n");
	    return buffer.toString();
	}



	/**
	 * Adapts Spring's RowMapper callback to createDTO. It is static and holds no fields, so one
	 * instance can serve any number of rows and queries.
	 */
	protected static final class ResultMapper implements RowMapper {


		/**
		 * rowNum is not consulted, because JdbcTemplate has already moved the cursor to the row
		 * being mapped. A PersistenceException from createDTO becomes an SQLException carrying
		 * only its message text. JdbcTemplate translates that into its own unchecked exception,
		 * and the finders' catch-all turns it back into a PersistenceException.
		 */
		public Object mapRow(ResultSet resultSet, int rowNum)
		throws java.sql.SQLException {
			CentralItemsUpdateReport01DTO centralItemsUpdateReport01DTO = null;
			try {
				centralItemsUpdateReport01DTO = (CentralItemsUpdateReport01DTO) createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
			return centralItemsUpdateReport01DTO;
		}
	};



	/**
	 * Each finder calls this once per query, so every query gets a fresh mapper. Nothing in the
	 * body throws the declared checked exceptions.
	 */
	protected RowMapper createRowMapper()
	throws java.sql.SQLException, PersistenceException {
		return new ResultMapper();
	}



	/**
	 * Passes null through, so a caller with an optional BigDecimal key needs no separate check.
	 * Any non-null value, zero included, is wrapped as given.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal pk) {
		if (pk == null)
		{
			return null;
		}
		else {
			return new SimplePrimaryKey(pk);
		}
	}



	/**
	 * Reads exactly 21 columns by position, 1 through 21, in the select-list order shared by every
	 * statement in this class. Every read is getString, so reordering the SELECT without
	 * reordering these reads shifts values between fields with no type error to reveal it. Each
	 * old copy is set from the value just stored, so a fresh DTO starts with no difference between
	 * current and old.
	 */
	protected static PersistenceEntity createDTO(
			ResultSet rs)
			throws SQLException, PersistenceException {
		CentralItemsUpdateReport01DTO centralItemsUpdateReport01DTO = null;
		// JDBC column positions start at 1. Each read post-increments index, so it stands at 22
		// after the last read.
		int index = 1;
		// Every field pair set below is overwritten from the row, so whatever create() leaves in
		// these 21 pairs is replaced.
		centralItemsUpdateReport01DTO = CentralItemsUpdateReport01DTOHome.create();
		// Column 1 is ORG_UNIT.ORGU_ID in both UNION branches, bound in the WHERE clause to the
		// storeId or unionStoreId value.
		centralItemsUpdateReport01DTO.setOrguId(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldOrguId(centralItemsUpdateReport01DTO.getOrguId());

		centralItemsUpdateReport01DTO.setSellingCodeName(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldSellingCodeName(centralItemsUpdateReport01DTO.getSellingCodeName());
		
		centralItemsUpdateReport01DTO.setProductName(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldProductName(centralItemsUpdateReport01DTO.getProductName());
		
		centralItemsUpdateReport01DTO.setProductSku(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldProductSku(centralItemsUpdateReport01DTO.getProductSku());
		
		// Column 5 is PRICE.PRCE_PRICE and column 7 is PRICE_1.PRCE_PRICE. Both are taken as
		// strings, so their numeric text form is whatever the driver's getString produces.
		centralItemsUpdateReport01DTO.setPrice(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldPrice(centralItemsUpdateReport01DTO.getPrice());
		
		centralItemsUpdateReport01DTO.setProductGroupCode(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldProductGroupCode(centralItemsUpdateReport01DTO.getProductGroupCode());
		
		centralItemsUpdateReport01DTO.setPrice1(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldPrice1(centralItemsUpdateReport01DTO.getPrice1());
		
		centralItemsUpdateReport01DTO.setSellingCodeCode(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldSellingCodeCode(centralItemsUpdateReport01DTO.getSellingCodeCode());
		
		// Column 9 is PROD_ORGU_LINK.PROU_PRICE_CONST, the row linking the product to the
		// organisational unit matched in the WHERE clause.
		centralItemsUpdateReport01DTO.setPriceConstant(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldPriceConstant(centralItemsUpdateReport01DTO.getPriceConstant());
		
		centralItemsUpdateReport01DTO.setPriceFromDate(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldPriceFromDate(centralItemsUpdateReport01DTO.getPriceFromDate());
		
		centralItemsUpdateReport01DTO.setUnitOfMeasureFactor(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldUnitOfMeasureFactor(centralItemsUpdateReport01DTO.getUnitOfMeasureFactor());
		
		// Columns 12 to 20 are the PRODUCT_METRIC values and their unit ids. For a product with no
		// PRODUCT_METRIC row, these nine fields and their old copies end up null, because the
		// second branch supplies typed nulls in these positions.
		centralItemsUpdateReport01DTO.setDryWeight(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldDryWeight(centralItemsUpdateReport01DTO.getDryWeight());
		
		centralItemsUpdateReport01DTO.setDryWeightId(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldDryWeightId(centralItemsUpdateReport01DTO.getDryWeightId());
		
		centralItemsUpdateReport01DTO.setWeight(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldWeight(centralItemsUpdateReport01DTO.getWeight());
		
		centralItemsUpdateReport01DTO.setWeightId(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldWeightId(centralItemsUpdateReport01DTO.getWeightId());
		
		centralItemsUpdateReport01DTO.setVolume(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldVolume(centralItemsUpdateReport01DTO.getVolume());
		
		centralItemsUpdateReport01DTO.setVolumeId(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldVolumeId(centralItemsUpdateReport01DTO.getVolumeId());
		
		centralItemsUpdateReport01DTO.setPerUnit(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldPerUnit(centralItemsUpdateReport01DTO.getPerUnit());
		
		centralItemsUpdateReport01DTO.setPerUnitId(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldPerUnitId(centralItemsUpdateReport01DTO.getPerUnitId());
		
		centralItemsUpdateReport01DTO.setQuantity(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldQuantity(centralItemsUpdateReport01DTO.getQuantity());
		
		// Column 21 is cast(null as integer) in both branches of every statement here, so
		// increased and its old copy are null for every row these finders return.
		centralItemsUpdateReport01DTO.setIncreased(rs.getString(index++));
		centralItemsUpdateReport01DTO.setOldIncreased(centralItemsUpdateReport01DTO.getIncreased());
		
		
		
		// The two flags are set only after all 21 reads succeed. An SQLException from any
		// getString leaves the method before this point, and the half-filled DTO is discarded.
		centralItemsUpdateReport01DTO.setLoaded();
		centralItemsUpdateReport01DTO.setPersisted();
		return centralItemsUpdateReport01DTO;
	}

	/**
	 * Runs getFindAll01Statement with 23 positional values. The first 12 arguments bind the metric
	 * branch and the 11 union arguments bind the no-metric branch, in the order
	 * populateFindAll01Statement lays them out. The SQL has no row limit, so every match is
	 * fetched, and start and blockSize only shape the returned RecordBlock.
	 */
	public RecordBlock findAll01(
		ITransactionContext transactionContext,
		String orguId
		,
		String prodGroupOrguId
		,
		String structureOrguId
		,
		String storeId
		,
		String priceCodeConstant
		,
		String createdFrom
		,
		String createdTo
		,
		String modifiedFrom
		,
		String modifiedTo
		,
		String relatedPriceCodeConstant
		,
		String structureConstant
		,
		String isLive
		,
		String unionOrguId
		,
		String unionProdGroupOrguId
		,
		String unionStoreId
		,
		String unionPriceCodeConstant
		,
		String unionCreatedFrom
		,
		String unionCreatedTo
		,
		String unionModifiedFrom
		,
		String unionModifiedTo
		,
		String unionRelatedPriceCodeConstant
		,
		String unionStructureConstant
		,
		String unionIsLive
		,
		int start,
		int blockSize
		)
		throws PersistenceException {
			// The start check runs before the null checks. start 0 combined with null filters
			// therefore reports InvalidStartRecordException, not IllegalArgumentException.
			if ( start < 1 ) {
				throw new InvalidStartRecordException("start must be at least 1");
			}
		// Null checks run in parameter order and stop at the first null. Each message uses its own
		// label: orguId is reported as companyId, prodGroupOrguId as companyId2 and modifiedFrom
		// as dateFrom2, so match on the label when tracing a failure.
		if ( orguId == null ) {
			throw new IllegalArgumentException("companyId cannot be null");
		}
		if ( prodGroupOrguId == null ) {
			throw new IllegalArgumentException("companyId2 cannot be null");
		}
		if ( structureOrguId == null ) {
			throw new IllegalArgumentException("companyId3 cannot be null");
		}
		if ( storeId == null ) {
			throw new IllegalArgumentException("storeId cannot be null");
		}
		if ( priceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant cannot be null");
		}
		if ( createdFrom == null ) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if ( createdTo == null ) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}
			if ( modifiedFrom == null ) {
				throw new IllegalArgumentException("dateFrom2 cannot be null");
			}
			if ( modifiedTo == null ) {
				throw new IllegalArgumentException("dateTo2 cannot be null");
			}
		if ( relatedPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant2 cannot be null");
		}
		if ( structureConstant == null ) {
			throw new IllegalArgumentException("structureConstant cannot be null");
		}
		if ( isLive == null ) {
			throw new IllegalArgumentException("isLive cannot be null");
		}
		// The union values are checked separately from their first-branch counterparts, even when
		// a caller passes the same value to both. There are 11 of them against 12, because the
		// second branch uses the literal 2 where the first binds PROD_ORGU_LINK.ORGU_ID.
		if ( unionOrguId == null ) {
			throw new IllegalArgumentException("companyId5 cannot be null");
		}
		if ( unionProdGroupOrguId == null ) {
			throw new IllegalArgumentException("companyId6 cannot be null");
		}
		if ( unionStoreId == null ) {
			throw new IllegalArgumentException("storeId2 cannot be null");
		}
		if ( unionPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant3 cannot be null");
		}
		if ( unionCreatedFrom == null ) {
			throw new IllegalArgumentException("dateFrom3 cannot be null");
		}
		if ( unionCreatedTo == null ) {
			throw new IllegalArgumentException("dateTo3 cannot be null");
		}
			if ( unionModifiedFrom == null ) {
				throw new IllegalArgumentException("dateFrom4 cannot be null");
			}
			if ( unionModifiedTo == null ) {
				throw new IllegalArgumentException("dateTo4 cannot be null");
			}
		if ( unionRelatedPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant4 cannot be null");
		}
		if ( unionStructureConstant == null ) {
			throw new IllegalArgumentException("structureConstant2 cannot be null");
		}
		if ( unionIsLive == null ) {
			throw new IllegalArgumentException("isLive2 cannot be null");
		}

		// recordBlock starts as EMPTY_BLOCK, so blockSize 0 returns it without touching the
		// database. A negative blockSize still runs the query.
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				// The array order must match the order of the ? marks in the statement text,
				// because JdbcTemplate binds by position only.
				Object[] params = populateFindAll01Statement(
					transactionContext,
					orguId,
					prodGroupOrguId,
					structureOrguId,
					storeId,
					priceCodeConstant,
					createdFrom,
					createdTo,
					modifiedFrom,
					modifiedTo,
					relatedPriceCodeConstant,
					structureConstant,
					isLive,
					unionOrguId,
					unionProdGroupOrguId,
					unionStoreId,
					unionPriceCodeConstant,
					unionCreatedFrom,
					unionCreatedTo,
					unionModifiedFrom,
					unionModifiedTo,
					unionRelatedPriceCodeConstant,
					unionStructureConstant,
					unionIsLive
				);
				// The type array is built from the same params array, so its length always equals
				// the value count. The mapper turns each returned row into a
				// CentralItemsUpdateReport01DTO.
				list = jdbctemplate.query(getFindAll01Statement(), params, getArgumentTypes(params), createRowMapper());
				// The end index is start plus row count minus one. For example, start 1 with 5
				// rows gives 1 to 5, start 11 with 5 rows gives 11 to 15, and no rows gives start
				// minus 1, such as 0 for start 1. The full list is handed over even when it holds
				// more rows than blockSize.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
			} catch (PersistenceException pe) {
				// A PersistenceException from the populate method passes through unchanged, so it
				// is neither logged here nor wrapped a second time.
				throw pe;
			}catch (Exception sqle) {
				// Any other exception is logged with its stack trace and wrapped, so callers only
				// ever see PersistenceException. This includes the unchecked exception
				// JdbcTemplate raises for an SQLException from ResultMapper.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		// EMPTY_BLOCK is returned only when blockSize is 0. A query with no matches still yields a
		// new RecordBlock around an empty list.
		return recordBlock;
	}
	/**
	 * The first branch keeps products that have a PRODUCT_METRIC row whose per-unit id names a
	 * unit. The UNION branch adds products with no PRODUCT_METRIC row at all and pads the ten
	 * trailing columns with typed nulls. Both branches must return 21 columns in the same order,
	 * which createDTO relies on.
	 */
	public String getFindAll01Statement() {
		// The twelve ? marks of the first branch bind in this order: PROD_ORGU_LINK.ORGU_ID,
		// PRODUCT_GROUP.ORGU_ID, PRODGP_STRUCTURE.ORGU_ID, ORG_UNIT.ORGU_ID,
		// PRICE_CODE.PRCC_CONST, the created range, the modified range, PRICE_CODE_1.PRCC_CONST,
		// PSTR_CONSTANT and PSTR_IS_LIVE. The second branch repeats this order from
		// PRODUCT_GROUP.ORGU_ID onward, giving eleven more.
		String sql = "SELECT DISTINCT " +
			"ORG_UNIT.ORGU_ID, " +
			"SELLING_CODE.SELC_NAME, " +
			"PRODUCT.PROD_NAME, " +
			"PRODUCT.PROD_SKU, " +
			"PRICE.PRCE_PRICE, " +
			"PRODUCT_GROUP.PRGP_CODE, " +
			"PRICE_1.PRCE_PRICE, " +
			"SELLING_CODE.SELC_CODE, " +
			"PROD_ORGU_LINK.PROU_PRICE_CONST, " +
			"PRICE.PRCE_FROM_DATE, " +
			"UNIT_OF_MEASURE.UNOM_FACTOR, " +
			"PRODUCT_METRIC.PRDM_DRY_WEIGHT, " +
			"PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT, " +
			"PRODUCT_METRIC.PRDM_WEIGHT, " +
			"PRODUCT_METRIC.UNOM_ID_WEIGHT, " +
			"PRODUCT_METRIC.PRDM_VOLUME, " +
			"PRODUCT_METRIC.UNOM_ID_VOLUME, " +
			"PRODUCT_METRIC.PRDM_PER_UNIT, " +
			"PRODUCT_METRIC.UNOM_ID_PER_UNIT, " +
			"PRODUCT_METRIC.PRDM_QUANTITY, " +
			"cast(null as integer) " +
			"FROM " + 
			" ORG_UNIT, " +
			"PROD_ORGU_LINK, " +
			"PRODUCT, " +
			"SELLING_CODE, " +
			"PRICE, " +
			"PRICE_CODE, " +
			"PROD_PGRP_LINK, " +
			"PRODUCT_GROUP, " +
			"PRODGP_STR_LINK, " +
			"PRODGP_STRUCTURE, " +
			"PRICE_CODE PRICE_CODE_1, " +
			"PRICE PRICE_1, " +
			"PRODUCT_METRIC, " +
			"PROD_UNIT_OF_SALE, " +
			"UNIT_OF_MEASURE, " +
			"UNIT_OF_MEASURE UNIT_OF_MEASURE_1, " +
			"UNIT_OF_MEASURE UNIT_OF_MEASURE_2 " +
			"WHERE ((PROD_ORGU_LINK.ORGU_ID=?) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE.PROD_ID) " +
			"AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) " +
			"AND (PRODUCT_GROUP.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) " +
			"AND (PRODGP_STRUCTURE.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE_1.PROD_ID) " +
			"AND (PRICE_1.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRICE_CODE_1.PRCC_ID=PRICE_1.PRCC_ID)) " +
			"AND ((ORG_UNIT.ORGU_ID=?) " +
			"AND (PRICE_CODE.PRCC_CONST = ? AND (PRICE.PRCE_CREATED BETWEEN ? AND ? OR PRICE.PRCE_MODIFIED BETWEEN ? AND ?)) " +
			"AND (PRICE_CODE_1.PRCC_CONST = ? AND PRICE_1.PRCE_FROM_DATE = (SELECT MAX(b.prce_from_date) FROM PRICE b WHERE SELLING_CODE.prod_id = b.prod_id AND b.prib_id=ORG_UNIT.prib_id AND b.prcc_id = PRICE_CODE.prcc_id AND PCMS_DATA_MANAGER.PCMS_SUBSTR(b.prce_from_date,0,8) < PCMS_DATA_MANAGER.PCMS_SUBSTR(PRICE.prce_from_date,0,8))) " +
			") " +
			"AND (PRODGP_STRUCTURE.PSTR_CONSTANT=?) " +
			"AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) " +
			"AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) " +
			"AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) " +
			"AND (PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID) " +
			"AND (PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_VOLUME = UNIT_OF_MEASURE_1.UNOM_ID OR (UNIT_OF_MEASURE.UNOM_ID = UNIT_OF_MEASURE_1.UNOM_ID AND PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_VOLUME IS NULL)) " +
			"AND (UNIT_OF_MEASURE_2.UNOM_ID=PRODUCT_METRIC.UNOM_ID_PER_UNIT) " +
			"UNION SELECT ORG_UNIT.ORGU_ID, " +
			"SELLING_CODE.SELC_NAME, " +
			"PRODUCT.PROD_NAME, " +
			"PRODUCT.PROD_SKU, " +
			"PRICE.PRCE_PRICE, " +
			"PRODUCT_GROUP.PRGP_CODE, " +
			"PRICE_1.PRCE_PRICE, " +
			"SELLING_CODE.SELC_CODE, " +
			"PROD_ORGU_LINK.PROU_PRICE_CONST, " +
			"PRICE.PRCE_FROM_DATE, " +
			"UNIT_OF_MEASURE.UNOM_FACTOR, " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer) " +
			"FROM ORG_UNIT, " +
			"PROD_ORGU_LINK, " +
			"PRODUCT, " +
			"SELLING_CODE, " +
			"PRICE, " +
			"PRICE_CODE, " +
			"PROD_PGRP_LINK, " +
			"PRODUCT_GROUP, " +
			"PRODGP_STR_LINK, " +
			"PRODGP_STRUCTURE, " +
			"PRICE_CODE PRICE_CODE_1, " +
			"PRICE PRICE_1, " +
			"PROD_UNIT_OF_SALE, " +
			"UNIT_OF_MEASURE " +
			"WHERE ((2=PROD_ORGU_LINK.ORGU_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE.PROD_ID) " +
			"AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) " +
			"AND (PRODUCT_GROUP.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) " +
			"AND (PRODGP_STRUCTURE.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE_1.PROD_ID) " +
			"AND (PRICE_1.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRICE_CODE_1.PRCC_ID=PRICE_1.PRCC_ID)) " +
			"AND ((ORG_UNIT.ORGU_ID=?) " +
			"AND (PRICE_CODE.PRCC_CONST = ? AND (PRICE.PRCE_CREATED BETWEEN ? AND ? OR PRICE.PRCE_MODIFIED BETWEEN ? AND ?)) " +
			"AND(PRICE_CODE_1.PRCC_CONST = ? AND PRICE_1.PRCE_FROM_DATE = (SELECT MAX(b.prce_from_date) FROM PRICE b WHERE SELLING_CODE.prod_id = b.prod_id AND b.prib_id=ORG_UNIT.prib_id AND b.prcc_id = PRICE_CODE.prcc_id AND PCMS_DATA_MANAGER.PCMS_SUBSTR(b.prce_from_date,0,8) < PCMS_DATA_MANAGER.PCMS_SUBSTR(PRICE.prce_from_date,0,8))) " +
			") " +
			"AND (PRODGP_STRUCTURE.PSTR_CONSTANT=?) " +
			"AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) " +
			"AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) " +
			"AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) " +
			"AND (NOT EXISTS (SELECT '1' FROM PRODUCT_METRIC WHERE PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID))";
		// The statement has no ORDER BY, so the order of rows, and thus which rows sit at which
		// positions in the RecordBlock, is left to the database.
		return sql;
	}


	/**
	 * Lays out the 23 values positionally: indexes 0 to 11 for the metric branch, orguId through
	 * isLive, and 12 to 22 for the no-metric branch. Because binding is by position, in the second
	 * branch unionOrguId fills PRODUCT_GROUP.ORGU_ID, unionProdGroupOrguId fills
	 * PRODGP_STRUCTURE.ORGU_ID and unionStoreId fills ORG_UNIT.ORGU_ID.
	 */
	public Object[] populateFindAll01Statement(
			ITransactionContext transactionContext,
		String orguId,
		String prodGroupOrguId,
		String structureOrguId,
		String storeId,
		String priceCodeConstant,
		String createdFrom,
		String createdTo,
		String modifiedFrom,
		String modifiedTo,
		String relatedPriceCodeConstant,
		String structureConstant,
		String isLive,
		String unionOrguId,
		String unionProdGroupOrguId,
		String unionStoreId,
		String unionPriceCodeConstant,
		String unionCreatedFrom,
		String unionCreatedTo,
		String unionModifiedFrom,
		String unionModifiedTo,
		String unionRelatedPriceCodeConstant,
		String unionStructureConstant,
		String unionIsLive			)
	throws SQLException, UnsupportedMethodException, PersistenceException {
			// The length must equal the ? count of getFindAll01Statement, 12 plus 11. A mismatch
			// only surfaces when the statement runs.
			Object[] params = new Object[23];
			int i = 0;

		params[i++] = orguId;
		params[i++] = prodGroupOrguId;
		params[i++] = structureOrguId;
		// storeId at index 3 binds ORG_UNIT.ORGU_ID, which also supplies the ORGU_ID returned in
		// column 1.
		params[i++] = storeId;
		params[i++] = priceCodeConstant;
		params[i++] = createdFrom;
		params[i++] = createdTo;
		params[i++] = modifiedFrom;
		params[i++] = modifiedTo;
		params[i++] = relatedPriceCodeConstant;
		// structureConstant and isLive come after relatedPriceCodeConstant because PSTR_CONSTANT
		// and PSTR_IS_LIVE follow the price tests in the WHERE clause.
		params[i++] = structureConstant;
		params[i++] = isLive;
		// The second branch's values start at index 12, immediately after isLive.
		params[i++] = unionOrguId;
		params[i++] = unionProdGroupOrguId;
		params[i++] = unionStoreId;
		params[i++] = unionPriceCodeConstant;
		params[i++] = unionCreatedFrom;
		params[i++] = unionCreatedTo;
		params[i++] = unionModifiedFrom;
		params[i++] = unionModifiedTo;
		params[i++] = unionRelatedPriceCodeConstant;
		params[i++] = unionStructureConstant;
		params[i++] = unionIsLive;
	return params;
	}


	/**
	 * Follows the same flow as findAll01, with equality filters on SELC_CODE and PROD_SKU added to
	 * both branches, giving 27 bound values: 14 for the metric branch and 13 for the no-metric
	 * branch. Both tests are plain equality, so a value must match the stored code exactly for a
	 * row to appear.
	 */
	public RecordBlock findAll01BySellingCodeAndProdSku(
		ITransactionContext transactionContext,
		String orguId
		,
		String prodGroupOrguId
		,
		String structureOrguId
		,
		String storeId
		,
		String priceCodeConstant
		,
		String createdFrom
		,
		String createdTo
		,
		String modifiedFrom
		,
		String modifiedTo
		,
		String relatedPriceCodeConstant
		,
		String sellingCodeCode
		,
		String productSku
		,
		String structureConstant
		,
		String isLive
		,
		String unionOrguId
		,
		String unionProdGroupOrguId
		,
		String unionStoreId
		,
		String unionPriceCodeConstant
		,
		String unionCreatedFrom
		,
		String unionCreatedTo
		,
		String unionModifiedFrom
		,
		String unionModifiedTo
		,
		String unionRelatedPriceCodeConstant
		,
		String unionSellingCodeCode
		,
		String unionProductSku
		,
		String unionStructureConstant
		,
		String unionIsLive
		,
		int start,
		int blockSize
		)
		throws PersistenceException {
			// As in findAll01, a bad start is reported before any null filter is looked at.
			if ( start < 1 ) {
				throw new InvalidStartRecordException("start must be at least 1");
			}
		if ( orguId == null ) {
			throw new IllegalArgumentException("companyId cannot be null");
		}
		if ( prodGroupOrguId == null ) {
			throw new IllegalArgumentException("companyId2 cannot be null");
		}
		if ( structureOrguId == null ) {
			throw new IllegalArgumentException("companyId3 cannot be null");
		}
		if ( storeId == null ) {
			throw new IllegalArgumentException("storeId cannot be null");
		}
		if ( priceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant cannot be null");
		}
		if ( createdFrom == null ) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if ( createdTo == null ) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}
			if ( modifiedFrom == null ) {
				throw new IllegalArgumentException("dateFrom2 cannot be null");
			}
			if ( modifiedTo == null ) {
				throw new IllegalArgumentException("dateTo2 cannot be null");
			}
		if ( relatedPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant2 cannot be null");
		}
		// sellingCodeCode and productSku are checked after relatedPriceCodeConstant, mirroring
		// where their values sit in the parameter array. Their messages use the parameter names as
		// they stand.
		if ( sellingCodeCode == null ) {
			throw new IllegalArgumentException("sellingCodeCode cannot be null");
		}
		if ( productSku == null ) {
			throw new IllegalArgumentException("productSku cannot be null");
		}
		if ( structureConstant == null ) {
			throw new IllegalArgumentException("structureConstant cannot be null");
		}
		if ( isLive == null ) {
			throw new IllegalArgumentException("isLive cannot be null");
		}
		if ( unionOrguId == null ) {
			throw new IllegalArgumentException("companyId5 cannot be null");
		}
		if ( unionProdGroupOrguId == null ) {
			throw new IllegalArgumentException("companyId6 cannot be null");
		}
		if ( unionStoreId == null ) {
			throw new IllegalArgumentException("storeId2 cannot be null");
		}
		if ( unionPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant3 cannot be null");
		}
		if ( unionCreatedFrom == null ) {
			throw new IllegalArgumentException("dateFrom3 cannot be null");
		}
		if ( unionCreatedTo == null ) {
			throw new IllegalArgumentException("dateTo3 cannot be null");
		}
			if ( unionModifiedFrom == null ) {
				throw new IllegalArgumentException("dateFrom4 cannot be null");
			}
			if ( unionModifiedTo == null ) {
				throw new IllegalArgumentException("dateTo4 cannot be null");
			}
		if ( unionRelatedPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant4 cannot be null");
		}
		// The union selling code and SKU get their own checks and labels, sellingCodeCode2 and
		// productSku2, so a null in the second branch's filters is reported separately from one in
		// the first.
		if ( unionSellingCodeCode == null ) {
			throw new IllegalArgumentException("sellingCodeCode2 cannot be null");
		}
		if ( unionProductSku == null ) {
			throw new IllegalArgumentException("productSku2 cannot be null");
		}
		if ( unionStructureConstant == null ) {
			throw new IllegalArgumentException("structureConstant2 cannot be null");
		}
		if ( unionIsLive == null ) {
			throw new IllegalArgumentException("isLive2 cannot be null");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		// blockSize 0 skips the query here as well, returning EMPTY_BLOCK with no database round
		// trip.
		if (blockSize != 0) {
			try {
				Object[] params = populateFindAll01BySellingCodeAndProdSkuStatement(
					transactionContext,
					orguId,
					prodGroupOrguId,
					structureOrguId,
					storeId,
					priceCodeConstant,
					createdFrom,
					createdTo,
					modifiedFrom,
					modifiedTo,
					relatedPriceCodeConstant,
					sellingCodeCode,
					productSku,
					structureConstant,
					isLive,
					unionOrguId,
					unionProdGroupOrguId,
					unionStoreId,
					unionPriceCodeConstant,
					unionCreatedFrom,
					unionCreatedTo,
					unionModifiedFrom,
					unionModifiedTo,
					unionRelatedPriceCodeConstant,
					unionSellingCodeCode,
					unionProductSku,
					unionStructureConstant,
					unionIsLive
				);
				// The statement and the array come from the paired methods below. If either gains
				// or loses a filter without the other, the positional binding shifts.
				list = jdbctemplate.query(getFindAll01BySellingCodeAndProdSkuStatement(), params, getArgumentTypes(params), createRowMapper());
				// The end index follows the same rule as in findAll01. For example, start 21 with
				// 3 matching rows gives 21 to 23.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
			} catch (PersistenceException pe) {
				throw pe;
			}catch (Exception sqle) {
				// Failures from building parameters, running the query or mapping rows reach
				// callers as PersistenceException, after being logged once here.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		// A SELC_CODE and SKU pair that matches nothing returns an empty RecordBlock, not
		// EMPTY_BLOCK, unless blockSize was 0.
		return recordBlock;
	}
	/**
	 * Carries 14 ? marks before UNION and 13 after, totalling the 27 that
	 * populateFindAll01BySellingCodeAndProdSkuStatement supplies. The price subquery and the unit
	 * joins behave exactly as described for getFindAll01Statement.
	 */
	public String getFindAll01BySellingCodeAndProdSkuStatement() {
		// Same layout and joins as getFindAll01Statement, with SELC_CODE and PROD_SKU conditions
		// placed after the PRICE_1 test in each branch. The second branch pads the metric columns
		// with cast(null as integer), as the other statements do. createDTO
		// reads every column with getString, so the filler arrives as a Java null.
		String sql = "SELECT DISTINCT " +
			"ORG_UNIT.ORGU_ID, " +
			"SELLING_CODE.SELC_NAME, " +
			"PRODUCT.PROD_NAME, " +
			"PRODUCT.PROD_SKU, " +
			"PRICE.PRCE_PRICE, " +
			"PRODUCT_GROUP.PRGP_CODE, " +
			"PRICE_1.PRCE_PRICE, " +
			"SELLING_CODE.SELC_CODE, " +
			"PROD_ORGU_LINK.PROU_PRICE_CONST, " +
			"PRICE.PRCE_FROM_DATE, " +
			"UNIT_OF_MEASURE.UNOM_FACTOR, " +
			"PRODUCT_METRIC.PRDM_DRY_WEIGHT, " +
			"PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT, " +
			"PRODUCT_METRIC.PRDM_WEIGHT, " +
			"PRODUCT_METRIC.UNOM_ID_WEIGHT, " +
			"PRODUCT_METRIC.PRDM_VOLUME, " +
			"PRODUCT_METRIC.UNOM_ID_VOLUME, " +
			"PRODUCT_METRIC.PRDM_PER_UNIT, " +
			"PRODUCT_METRIC.UNOM_ID_PER_UNIT, " +
			"PRODUCT_METRIC.PRDM_QUANTITY, " +
			"cast(null as integer) " +
			"FROM " + 
			" ORG_UNIT, " +
			"PROD_ORGU_LINK, " +
			"PRODUCT, " +
			"SELLING_CODE, " +
			"PRICE, " +
			"PRICE_CODE, " +
			"PROD_PGRP_LINK, " +
			"PRODUCT_GROUP, " +
			"PRODGP_STR_LINK, " +
			"PRODGP_STRUCTURE, " +
			"PRICE_CODE PRICE_CODE_1, " +
			"PRICE PRICE_1, " +
			"PRODUCT_METRIC, " +
			"PROD_UNIT_OF_SALE, " +
			"UNIT_OF_MEASURE, " +
			"UNIT_OF_MEASURE UNIT_OF_MEASURE_1, " +
			"UNIT_OF_MEASURE UNIT_OF_MEASURE_2 " +
			"WHERE ((PROD_ORGU_LINK.ORGU_ID=?) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE.PROD_ID) " +
			"AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) " +
			"AND (PRODUCT_GROUP.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) " +
			"AND (PRODGP_STRUCTURE.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE_1.PROD_ID) " +
			"AND (PRICE_1.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRICE_CODE_1.PRCC_ID=PRICE_1.PRCC_ID)) " +
			"AND ((ORG_UNIT.ORGU_ID=?) " +
			"AND (PRICE_CODE.PRCC_CONST = ? AND (PRICE.PRCE_CREATED BETWEEN ? AND ? OR PRICE.PRCE_MODIFIED BETWEEN ? AND ?)) " +
			"AND (PRICE_CODE_1.PRCC_CONST = ? AND PRICE_1.PRCE_FROM_DATE = (SELECT MAX(b.prce_from_date) FROM PRICE b WHERE SELLING_CODE.prod_id = b.prod_id AND b.prib_id=ORG_UNIT.prib_id AND b.prcc_id = PRICE_CODE.prcc_id AND PCMS_DATA_MANAGER.PCMS_SUBSTR(b.prce_from_date,0,8) < PCMS_DATA_MANAGER.PCMS_SUBSTR(PRICE.prce_from_date,0,8))) " +
			"AND (SELLING_CODE.SELC_CODE = ?) " +
			"AND (PRODUCT.PROD_SKU = ?)) " +
			"AND (PRODGP_STRUCTURE.PSTR_CONSTANT=?) " +
			"AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) " +
			"AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) " +
			"AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) " +
			"AND (PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID) " +
			"AND (PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_VOLUME = UNIT_OF_MEASURE_1.UNOM_ID OR (UNIT_OF_MEASURE.UNOM_ID = UNIT_OF_MEASURE_1.UNOM_ID AND PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_VOLUME IS NULL)) " +
			"AND (UNIT_OF_MEASURE_2.UNOM_ID=PRODUCT_METRIC.UNOM_ID_PER_UNIT) " +
			"UNION SELECT ORG_UNIT.ORGU_ID, " +
			"SELLING_CODE.SELC_NAME, " +
			"PRODUCT.PROD_NAME, " +
			"PRODUCT.PROD_SKU, " +
			"PRICE.PRCE_PRICE, " +
			"PRODUCT_GROUP.PRGP_CODE, " +
			"PRICE_1.PRCE_PRICE, " +
			"SELLING_CODE.SELC_CODE, " +
			"PROD_ORGU_LINK.PROU_PRICE_CONST, " +
			"PRICE.PRCE_FROM_DATE, " +
			"UNIT_OF_MEASURE.UNOM_FACTOR, " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer) " +
			"FROM ORG_UNIT, " +
			"PROD_ORGU_LINK, " +
			"PRODUCT, " +
			"SELLING_CODE, " +
			"PRICE, " +
			"PRICE_CODE, " +
			"PROD_PGRP_LINK, " +
			"PRODUCT_GROUP, " +
			"PRODGP_STR_LINK, " +
			"PRODGP_STRUCTURE, " +
			"PRICE_CODE PRICE_CODE_1, " +
			"PRICE PRICE_1, " +
			"PROD_UNIT_OF_SALE, " +
			"UNIT_OF_MEASURE " +
			"WHERE ((2=PROD_ORGU_LINK.ORGU_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE.PROD_ID) " +
			"AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) " +
			"AND (PRODUCT_GROUP.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) " +
			"AND (PRODGP_STRUCTURE.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE_1.PROD_ID) " +
			"AND (PRICE_1.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRICE_CODE_1.PRCC_ID=PRICE_1.PRCC_ID)) " +
			"AND ((ORG_UNIT.ORGU_ID=?) " +
			"AND (PRICE_CODE.PRCC_CONST = ? AND (PRICE.PRCE_CREATED BETWEEN ? AND ? OR PRICE.PRCE_MODIFIED BETWEEN ? AND ?)) " +
			"AND(PRICE_CODE_1.PRCC_CONST = ? AND PRICE_1.PRCE_FROM_DATE = (SELECT MAX(b.prce_from_date) FROM PRICE b WHERE SELLING_CODE.prod_id = b.prod_id AND b.prib_id=ORG_UNIT.prib_id AND b.prcc_id = PRICE_CODE.prcc_id AND PCMS_DATA_MANAGER.PCMS_SUBSTR(b.prce_from_date,0,8) < PCMS_DATA_MANAGER.PCMS_SUBSTR(PRICE.prce_from_date,0,8))) " +
			"AND (SELLING_CODE.SELC_CODE=?) " +
			"AND (PRODUCT.PROD_SKU=?)) " +
			"AND (PRODGP_STRUCTURE.PSTR_CONSTANT=?) " +
			"AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) " +
			"AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) " +
			"AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) " +
			"AND (NOT EXISTS (SELECT '1' FROM PRODUCT_METRIC WHERE PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID))";
		// A new String is assembled on every call. Nothing is cached, so any edit to the text
		// above takes effect on the next query.
		return sql;
	}


	/**
	 * sellingCodeCode and productSku take indexes 10 and 11, structureConstant 12 and isLive 13.
	 * The union values start at 14, with unionSellingCodeCode at 23, unionProductSku at 24 and
	 * unionIsLive last at 26.
	 */
	public Object[] populateFindAll01BySellingCodeAndProdSkuStatement(
			ITransactionContext transactionContext,
		String orguId,
		String prodGroupOrguId,
		String structureOrguId,
		String storeId,
		String priceCodeConstant,
		String createdFrom,
		String createdTo,
		String modifiedFrom,
		String modifiedTo,
		String relatedPriceCodeConstant,
		String sellingCodeCode,
		String productSku,
		String structureConstant,
		String isLive,
		String unionOrguId,
		String unionProdGroupOrguId,
		String unionStoreId,
		String unionPriceCodeConstant,
		String unionCreatedFrom,
		String unionCreatedTo,
		String unionModifiedFrom,
		String unionModifiedTo,
		String unionRelatedPriceCodeConstant,
		String unionSellingCodeCode,
		String unionProductSku,
		String unionStructureConstant,
		String unionIsLive			)
	throws SQLException, UnsupportedMethodException, PersistenceException {
			// The length is 27, 14 plus 13, and must equal the ? count of the paired statement.
			Object[] params = new Object[27];
			int i = 0;

		params[i++] = orguId;
		params[i++] = prodGroupOrguId;
		params[i++] = structureOrguId;
		params[i++] = storeId;
		params[i++] = priceCodeConstant;
		params[i++] = createdFrom;
		params[i++] = createdTo;
		params[i++] = modifiedFrom;
		params[i++] = modifiedTo;
		params[i++] = relatedPriceCodeConstant;
		// These two values must stay between relatedPriceCodeConstant and structureConstant,
		// because their placeholders follow PRICE_CODE_1.PRCC_CONST in the statement.
		params[i++] = sellingCodeCode;
		params[i++] = productSku;
		params[i++] = structureConstant;
		params[i++] = isLive;
		params[i++] = unionOrguId;
		params[i++] = unionProdGroupOrguId;
		params[i++] = unionStoreId;
		params[i++] = unionPriceCodeConstant;
		params[i++] = unionCreatedFrom;
		params[i++] = unionCreatedTo;
		params[i++] = unionModifiedFrom;
		params[i++] = unionModifiedTo;
		params[i++] = unionRelatedPriceCodeConstant;
		// The second branch's selling code and SKU sit at indexes 23 and 24, again just before the
		// structure constant.
		params[i++] = unionSellingCodeCode;
		params[i++] = unionProductSku;
		params[i++] = unionStructureConstant;
		params[i++] = unionIsLive;
	return params;
	}


	/**
	 * Works like findAll01 with a single extra equality filter on SELLING_CODE.SELC_CODE in each
	 * branch, for 25 bound values: 13 for the metric branch and 12 for the no-metric branch. The
	 * SKU is not filtered, so every product carrying the given selling code can appear.
	 */
	public RecordBlock findAll01BySellingCode(
		ITransactionContext transactionContext,
		String orguId
		,
		String prodGroupOrguId
		,
		String structureOrguId
		,
		String storeId
		,
		String priceCodeConstant
		,
		String createdFrom
		,
		String createdTo
		,
		String modifiedFrom
		,
		String modifiedTo
		,
		String relatedPriceCodeConstant
		,
		String sellingCodeCode
		,
		String structureConstant
		,
		String isLive
		,
		String unionOrguId
		,
		String unionProdGroupOrguId
		,
		String unionStoreId
		,
		String unionPriceCodeConstant
		,
		String unionCreatedFrom
		,
		String unionCreatedTo
		,
		String unionModifiedFrom
		,
		String unionModifiedTo
		,
		String unionRelatedPriceCodeConstant
		,
		String unionSellingCodeCode
		,
		String unionStructureConstant
		,
		String unionIsLive
		,
		int start,
		int blockSize
		)
		throws PersistenceException {
			// The start check comes first here too, ahead of all null checks.
			if ( start < 1 ) {
				throw new InvalidStartRecordException("start must be at least 1");
			}
		if ( orguId == null ) {
			throw new IllegalArgumentException("companyId cannot be null");
		}
		if ( prodGroupOrguId == null ) {
			throw new IllegalArgumentException("companyId2 cannot be null");
		}
		if ( structureOrguId == null ) {
			throw new IllegalArgumentException("companyId3 cannot be null");
		}
		if ( storeId == null ) {
			throw new IllegalArgumentException("storeId cannot be null");
		}
		if ( priceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant cannot be null");
		}
		if ( createdFrom == null ) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if ( createdTo == null ) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}
			if ( modifiedFrom == null ) {
				throw new IllegalArgumentException("dateFrom2 cannot be null");
			}
			if ( modifiedTo == null ) {
				throw new IllegalArgumentException("dateTo2 cannot be null");
			}
		if ( relatedPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant2 cannot be null");
		}
		// sellingCodeCode is checked between relatedPriceCodeConstant and structureConstant, the
		// same place its value occupies in the parameter array.
		if ( sellingCodeCode == null ) {
			throw new IllegalArgumentException("sellingCodeCode cannot be null");
		}
		if ( structureConstant == null ) {
			throw new IllegalArgumentException("structureConstant cannot be null");
		}
		if ( isLive == null ) {
			throw new IllegalArgumentException("isLive cannot be null");
		}
		if ( unionOrguId == null ) {
			throw new IllegalArgumentException("companyId5 cannot be null");
		}
		if ( unionProdGroupOrguId == null ) {
			throw new IllegalArgumentException("companyId6 cannot be null");
		}
		if ( unionStoreId == null ) {
			throw new IllegalArgumentException("storeId2 cannot be null");
		}
		if ( unionPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant3 cannot be null");
		}
		if ( unionCreatedFrom == null ) {
			throw new IllegalArgumentException("dateFrom3 cannot be null");
		}
		if ( unionCreatedTo == null ) {
			throw new IllegalArgumentException("dateTo3 cannot be null");
		}
			if ( unionModifiedFrom == null ) {
				throw new IllegalArgumentException("dateFrom4 cannot be null");
			}
			if ( unionModifiedTo == null ) {
				throw new IllegalArgumentException("dateTo4 cannot be null");
			}
		if ( unionRelatedPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant4 cannot be null");
		}
		// The union selling code is validated on its own with the label sellingCodeCode2, even
		// when it equals the first-branch value.
		if ( unionSellingCodeCode == null ) {
			throw new IllegalArgumentException("sellingCodeCode2 cannot be null");
		}
		if ( unionStructureConstant == null ) {
			throw new IllegalArgumentException("structureConstant2 cannot be null");
		}
		if ( unionIsLive == null ) {
			throw new IllegalArgumentException("isLive2 cannot be null");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		// With blockSize 0 no statement is built and EMPTY_BLOCK comes back directly.
		if (blockSize != 0) {
			try {
				Object[] params = populateFindAll01BySellingCodeStatement(
					transactionContext,
					orguId,
					prodGroupOrguId,
					structureOrguId,
					storeId,
					priceCodeConstant,
					createdFrom,
					createdTo,
					modifiedFrom,
					modifiedTo,
					relatedPriceCodeConstant,
					sellingCodeCode,
					structureConstant,
					isLive,
					unionOrguId,
					unionProdGroupOrguId,
					unionStoreId,
					unionPriceCodeConstant,
					unionCreatedFrom,
					unionCreatedTo,
					unionModifiedFrom,
					unionModifiedTo,
					unionRelatedPriceCodeConstant,
					unionSellingCodeCode,
					unionStructureConstant,
					unionIsLive
				);
				// Uses getFindAll01BySellingCodeStatement, whose ? count must stay at 25 to match
				// the array built just above.
				list = jdbctemplate.query(getFindAll01BySellingCodeStatement(), params, getArgumentTypes(params), createRowMapper());
				// Example: start 1 with 0 rows gives the range 1 to 0, marking an empty block.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
			} catch (PersistenceException pe) {
				throw pe;
			}catch (Exception sqle) {
				// Logged and wrapped like the other finders, so the caller sees the original cause
				// only through the PersistenceException.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		// The result holds every matching row regardless of blockSize, because the statement
		// itself has no limit.
		return recordBlock;
	}
	/**
	 * Builds the same two-branch statement as getFindAll01Statement, with SELLING_CODE.SELC_CODE =
	 * ? added after the PRICE_1 test in each branch. Columns, joins and the null padding of the
	 * second branch are unchanged, so createDTO reads it the same way.
	 */
	public String getFindAll01BySellingCodeStatement() {
		// There are 13 ? marks before UNION and 12 after. The selling-code mark sits between
		// PRICE_CODE_1.PRCC_CONST and PSTR_CONSTANT in both branches.
		String sql = "SELECT DISTINCT " +
			"ORG_UNIT.ORGU_ID, " +
			"SELLING_CODE.SELC_NAME, " +
			"PRODUCT.PROD_NAME, " +
			"PRODUCT.PROD_SKU, " +
			"PRICE.PRCE_PRICE, " +
			"PRODUCT_GROUP.PRGP_CODE, " +
			"PRICE_1.PRCE_PRICE, " +
			"SELLING_CODE.SELC_CODE, " +
			"PROD_ORGU_LINK.PROU_PRICE_CONST, " +
			"PRICE.PRCE_FROM_DATE, " +
			"UNIT_OF_MEASURE.UNOM_FACTOR, " +
			"PRODUCT_METRIC.PRDM_DRY_WEIGHT, " +
			"PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT, " +
			"PRODUCT_METRIC.PRDM_WEIGHT, " +
			"PRODUCT_METRIC.UNOM_ID_WEIGHT, " +
			"PRODUCT_METRIC.PRDM_VOLUME, " +
			"PRODUCT_METRIC.UNOM_ID_VOLUME, " +
			"PRODUCT_METRIC.PRDM_PER_UNIT, " +
			"PRODUCT_METRIC.UNOM_ID_PER_UNIT, " +
			"PRODUCT_METRIC.PRDM_QUANTITY, " +
			"cast(null as integer) " +
			"FROM " + 
			" ORG_UNIT, " +
			"PROD_ORGU_LINK, " +
			"PRODUCT, " +
			"SELLING_CODE, " +
			"PRICE, " +
			"PRICE_CODE, " +
			"PROD_PGRP_LINK, " +
			"PRODUCT_GROUP, " +
			"PRODGP_STR_LINK, " +
			"PRODGP_STRUCTURE, " +
			"PRICE_CODE PRICE_CODE_1, " +
			"PRICE PRICE_1, " +
			"PRODUCT_METRIC, " +
			"PROD_UNIT_OF_SALE, " +
			"UNIT_OF_MEASURE, " +
			"UNIT_OF_MEASURE UNIT_OF_MEASURE_1, " +
			"UNIT_OF_MEASURE UNIT_OF_MEASURE_2 " +
			"WHERE ((PROD_ORGU_LINK.ORGU_ID=?) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE.PROD_ID) " +
			"AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) " +
			"AND (PRODUCT_GROUP.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) " +
			"AND (PRODGP_STRUCTURE.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE_1.PROD_ID) " +
			"AND (PRICE_1.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRICE_CODE_1.PRCC_ID=PRICE_1.PRCC_ID)) " +
			"AND ((ORG_UNIT.ORGU_ID=?) " +
			"AND (PRICE_CODE.PRCC_CONST = ? AND (PRICE.PRCE_CREATED BETWEEN ? AND ? OR PRICE.PRCE_MODIFIED BETWEEN ? AND ?)) " +
			"AND (PRICE_CODE_1.PRCC_CONST = ? AND PRICE_1.PRCE_FROM_DATE = (SELECT MAX(b.prce_from_date) FROM PRICE b WHERE SELLING_CODE.prod_id = b.prod_id AND b.prib_id=ORG_UNIT.prib_id AND b.prcc_id = PRICE_CODE.prcc_id AND PCMS_DATA_MANAGER.PCMS_SUBSTR(b.prce_from_date,0,8) < PCMS_DATA_MANAGER.PCMS_SUBSTR(PRICE.prce_from_date,0,8))) " +
			"AND (SELLING_CODE.SELC_CODE = ?)) " +
			"AND (PRODGP_STRUCTURE.PSTR_CONSTANT=?) " +
			"AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) " +
			"AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) " +
			"AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) " +
			"AND (PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID) " +
			"AND (PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_VOLUME = UNIT_OF_MEASURE_1.UNOM_ID OR (UNIT_OF_MEASURE.UNOM_ID = UNIT_OF_MEASURE_1.UNOM_ID AND PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_VOLUME IS NULL)) " +
			"AND (UNIT_OF_MEASURE_2.UNOM_ID=PRODUCT_METRIC.UNOM_ID_PER_UNIT) " +
			"UNION SELECT ORG_UNIT.ORGU_ID, " +
			"SELLING_CODE.SELC_NAME, " +
			"PRODUCT.PROD_NAME, " +
			"PRODUCT.PROD_SKU, " +
			"PRICE.PRCE_PRICE, " +
			"PRODUCT_GROUP.PRGP_CODE, " +
			"PRICE_1.PRCE_PRICE, " +
			"SELLING_CODE.SELC_CODE, " +
			"PROD_ORGU_LINK.PROU_PRICE_CONST, " +
			"PRICE.PRCE_FROM_DATE, " +
			"UNIT_OF_MEASURE.UNOM_FACTOR, " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer) " +
			"FROM ORG_UNIT, " +
			"PROD_ORGU_LINK, " +
			"PRODUCT, " +
			"SELLING_CODE, " +
			"PRICE, " +
			"PRICE_CODE, " +
			"PROD_PGRP_LINK, " +
			"PRODUCT_GROUP, " +
			"PRODGP_STR_LINK, " +
			"PRODGP_STRUCTURE, " +
			"PRICE_CODE PRICE_CODE_1, " +
			"PRICE PRICE_1, " +
			"PROD_UNIT_OF_SALE, " +
			"UNIT_OF_MEASURE " +
			"WHERE ((2=PROD_ORGU_LINK.ORGU_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE.PROD_ID) " +
			"AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) " +
			"AND (PRODUCT_GROUP.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) " +
			"AND (PRODGP_STRUCTURE.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE_1.PROD_ID) " +
			"AND (PRICE_1.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRICE_CODE_1.PRCC_ID=PRICE_1.PRCC_ID)) " +
			"AND ((ORG_UNIT.ORGU_ID=?) " +
			"AND (PRICE_CODE.PRCC_CONST = ? AND (PRICE.PRCE_CREATED BETWEEN ? AND ? OR PRICE.PRCE_MODIFIED BETWEEN ? AND ?)) " +
			"AND(PRICE_CODE_1.PRCC_CONST = ? AND PRICE_1.PRCE_FROM_DATE = (SELECT MAX(b.prce_from_date) FROM PRICE b WHERE SELLING_CODE.prod_id = b.prod_id AND b.prib_id=ORG_UNIT.prib_id AND b.prcc_id = PRICE_CODE.prcc_id AND PCMS_DATA_MANAGER.PCMS_SUBSTR(b.prce_from_date,0,8) < PCMS_DATA_MANAGER.PCMS_SUBSTR(PRICE.prce_from_date,0,8))) " +
			"AND (SELLING_CODE.SELC_CODE=?)) " +
			"AND (PRODGP_STRUCTURE.PSTR_CONSTANT=?) " +
			"AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) " +
			"AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) " +
			"AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) " +
			"AND (NOT EXISTS (SELECT '1' FROM PRODUCT_METRIC WHERE PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID))";
		// No ORDER BY is present here either, so row order depends on the database's plan for the
		// UNION.
		return sql;
	}


	/**
	 * sellingCodeCode takes index 10, structureConstant 11 and isLive 12. The union values run
	 * from index 13, with unionSellingCodeCode at 22 and unionIsLive at 24.
	 */
	public Object[] populateFindAll01BySellingCodeStatement(
			ITransactionContext transactionContext,
		String orguId,
		String prodGroupOrguId,
		String structureOrguId,
		String storeId,
		String priceCodeConstant,
		String createdFrom,
		String createdTo,
		String modifiedFrom,
		String modifiedTo,
		String relatedPriceCodeConstant,
		String sellingCodeCode,
		String structureConstant,
		String isLive,
		String unionOrguId,
		String unionProdGroupOrguId,
		String unionStoreId,
		String unionPriceCodeConstant,
		String unionCreatedFrom,
		String unionCreatedTo,
		String unionModifiedFrom,
		String unionModifiedTo,
		String unionRelatedPriceCodeConstant,
		String unionSellingCodeCode,
		String unionStructureConstant,
		String unionIsLive			)
	throws SQLException, UnsupportedMethodException, PersistenceException {
			// The length is 25, 13 plus 12, matching the ? count of
			// getFindAll01BySellingCodeStatement.
			Object[] params = new Object[25];
			int i = 0;

		params[i++] = orguId;
		params[i++] = prodGroupOrguId;
		params[i++] = structureOrguId;
		params[i++] = storeId;
		params[i++] = priceCodeConstant;
		params[i++] = createdFrom;
		params[i++] = createdTo;
		params[i++] = modifiedFrom;
		params[i++] = modifiedTo;
		params[i++] = relatedPriceCodeConstant;
		params[i++] = sellingCodeCode;
		params[i++] = structureConstant;
		params[i++] = isLive;
		// The second branch begins at index 13, one earlier than in the selling-code-and-SKU
		// variant, because only one extra filter precedes it.
		params[i++] = unionOrguId;
		params[i++] = unionProdGroupOrguId;
		params[i++] = unionStoreId;
		params[i++] = unionPriceCodeConstant;
		params[i++] = unionCreatedFrom;
		params[i++] = unionCreatedTo;
		params[i++] = unionModifiedFrom;
		params[i++] = unionModifiedTo;
		params[i++] = unionRelatedPriceCodeConstant;
		params[i++] = unionSellingCodeCode;
		params[i++] = unionStructureConstant;
		params[i++] = unionIsLive;
	return params;
	}


	/**
	 * Works like findAll01 with a single extra equality filter on PRODUCT.PROD_SKU in each branch,
	 * for 25 bound values: 13 for the metric branch and 12 for the no-metric branch. A SKU shared
	 * by several selling codes returns one row per matching selling code and price combination.
	 */
	public RecordBlock findAll01ByProdSku(
		ITransactionContext transactionContext,
		String orguId
		,
		String prodGroupOrguId
		,
		String structureOrguId
		,
		String storeId
		,
		String priceCodeConstant
		,
		String createdFrom
		,
		String createdTo
		,
		String modifiedFrom
		,
		String modifiedTo
		,
		String relatedPriceCodeConstant
		,
		String productSku
		,
		String structureConstant
		,
		String isLive
		,
		String unionOrguId
		,
		String unionProdGroupOrguId
		,
		String unionStoreId
		,
		String unionPriceCodeConstant
		,
		String unionCreatedFrom
		,
		String unionCreatedTo
		,
		String unionModifiedFrom
		,
		String unionModifiedTo
		,
		String unionRelatedPriceCodeConstant
		,
		String unionProductSku
		,
		String unionStructureConstant
		,
		String unionIsLive
		,
		int start,
		int blockSize
		)
		throws PersistenceException {
			// As in the other finders, a start below 1 fails before any argument is checked for
			// null.
			if ( start < 1 ) {
				throw new InvalidStartRecordException("start must be at least 1");
			}
		if ( orguId == null ) {
			throw new IllegalArgumentException("companyId cannot be null");
		}
		if ( prodGroupOrguId == null ) {
			throw new IllegalArgumentException("companyId2 cannot be null");
		}
		if ( structureOrguId == null ) {
			throw new IllegalArgumentException("companyId3 cannot be null");
		}
		if ( storeId == null ) {
			throw new IllegalArgumentException("storeId cannot be null");
		}
		if ( priceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant cannot be null");
		}
		if ( createdFrom == null ) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if ( createdTo == null ) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}
			if ( modifiedFrom == null ) {
				throw new IllegalArgumentException("dateFrom2 cannot be null");
			}
			if ( modifiedTo == null ) {
				throw new IllegalArgumentException("dateTo2 cannot be null");
			}
		if ( relatedPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant2 cannot be null");
		}
		// productSku is checked after relatedPriceCodeConstant, matching its position in the
		// parameter array.
		if ( productSku == null ) {
			throw new IllegalArgumentException("productSku cannot be null");
		}
		if ( structureConstant == null ) {
			throw new IllegalArgumentException("structureConstant cannot be null");
		}
		if ( isLive == null ) {
			throw new IllegalArgumentException("isLive cannot be null");
		}
		if ( unionOrguId == null ) {
			throw new IllegalArgumentException("companyId5 cannot be null");
		}
		if ( unionProdGroupOrguId == null ) {
			throw new IllegalArgumentException("companyId6 cannot be null");
		}
		if ( unionStoreId == null ) {
			throw new IllegalArgumentException("storeId2 cannot be null");
		}
		if ( unionPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant3 cannot be null");
		}
		if ( unionCreatedFrom == null ) {
			throw new IllegalArgumentException("dateFrom3 cannot be null");
		}
		if ( unionCreatedTo == null ) {
			throw new IllegalArgumentException("dateTo3 cannot be null");
		}
			if ( unionModifiedFrom == null ) {
				throw new IllegalArgumentException("dateFrom4 cannot be null");
			}
			if ( unionModifiedTo == null ) {
				throw new IllegalArgumentException("dateTo4 cannot be null");
			}
		if ( unionRelatedPriceCodeConstant == null ) {
			throw new IllegalArgumentException("priceCodeConstant4 cannot be null");
		}
		// The union SKU has its own check and label, productSku2.
		if ( unionProductSku == null ) {
			throw new IllegalArgumentException("productSku2 cannot be null");
		}
		if ( unionStructureConstant == null ) {
			throw new IllegalArgumentException("structureConstant2 cannot be null");
		}
		if ( unionIsLive == null ) {
			throw new IllegalArgumentException("isLive2 cannot be null");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		// blockSize 0 again returns EMPTY_BLOCK without a query, while any other value, negative
		// included, runs it.
		if (blockSize != 0) {
			try {
				Object[] params = populateFindAll01ByProdSkuStatement(
					transactionContext,
					orguId,
					prodGroupOrguId,
					structureOrguId,
					storeId,
					priceCodeConstant,
					createdFrom,
					createdTo,
					modifiedFrom,
					modifiedTo,
					relatedPriceCodeConstant,
					productSku,
					structureConstant,
					isLive,
					unionOrguId,
					unionProdGroupOrguId,
					unionStoreId,
					unionPriceCodeConstant,
					unionCreatedFrom,
					unionCreatedTo,
					unionModifiedFrom,
					unionModifiedTo,
					unionRelatedPriceCodeConstant,
					unionProductSku,
					unionStructureConstant,
					unionIsLive
				);
				// Uses getFindAll01ByProdSkuStatement, whose ? count must stay at 25 to match the
				// array built just above.
				list = jdbctemplate.query(getFindAll01ByProdSkuStatement(), params, getArgumentTypes(params), createRowMapper());
				// Example: start 5 with 2 rows gives the range 5 to 6.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
			} catch (PersistenceException pe) {
				throw pe;
			}catch (Exception sqle) {
				// Wrapping here means a DataAccessException from JdbcTemplate never reaches
				// callers directly.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		// An empty result still produces a fresh RecordBlock, unless blockSize was 0.
		return recordBlock;
	}
	/**
	 * Builds the same two-branch statement as getFindAll01Statement, with PRODUCT.PROD_SKU = ?
	 * added after the PRICE_1 test in each branch. Columns and the second branch's null padding
	 * stay as createDTO expects.
	 */
	public String getFindAll01ByProdSkuStatement() {
		// There are 13 ? marks before UNION and 12 after. The SKU mark sits between
		// PRICE_CODE_1.PRCC_CONST and PSTR_CONSTANT in both branches, as the selling-code mark
		// does in the selling-code variant.
		String sql = "SELECT DISTINCT " +
			"ORG_UNIT.ORGU_ID, " +
			"SELLING_CODE.SELC_NAME, " +
			"PRODUCT.PROD_NAME, " +
			"PRODUCT.PROD_SKU, " +
			"PRICE.PRCE_PRICE, " +
			"PRODUCT_GROUP.PRGP_CODE, " +
			"PRICE_1.PRCE_PRICE, " +
			"SELLING_CODE.SELC_CODE, " +
			"PROD_ORGU_LINK.PROU_PRICE_CONST, " +
			"PRICE.PRCE_FROM_DATE, " +
			"UNIT_OF_MEASURE.UNOM_FACTOR, " +
			"PRODUCT_METRIC.PRDM_DRY_WEIGHT, " +
			"PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT, " +
			"PRODUCT_METRIC.PRDM_WEIGHT, " +
			"PRODUCT_METRIC.UNOM_ID_WEIGHT, " +
			"PRODUCT_METRIC.PRDM_VOLUME, " +
			"PRODUCT_METRIC.UNOM_ID_VOLUME, " +
			"PRODUCT_METRIC.PRDM_PER_UNIT, " +
			"PRODUCT_METRIC.UNOM_ID_PER_UNIT, " +
			"PRODUCT_METRIC.PRDM_QUANTITY, " +
			"cast(null as integer) " +
			"FROM " + 
			" ORG_UNIT, " +
			"PROD_ORGU_LINK, " +
			"PRODUCT, " +
			"SELLING_CODE, " +
			"PRICE, " +
			"PRICE_CODE, " +
			"PROD_PGRP_LINK, " +
			"PRODUCT_GROUP, " +
			"PRODGP_STR_LINK, " +
			"PRODGP_STRUCTURE, " +
			"PRICE_CODE PRICE_CODE_1, " +
			"PRICE PRICE_1, " +
			"PRODUCT_METRIC, " +
			"PROD_UNIT_OF_SALE, " +
			"UNIT_OF_MEASURE, " +
			"UNIT_OF_MEASURE UNIT_OF_MEASURE_1, " +
			"UNIT_OF_MEASURE UNIT_OF_MEASURE_2 " +
			"WHERE ((PROD_ORGU_LINK.ORGU_ID=?) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE.PROD_ID) " +
			"AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) " +
			"AND (PRODUCT_GROUP.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) " +
			"AND (PRODGP_STRUCTURE.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE_1.PROD_ID) " +
			"AND (PRICE_1.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRICE_CODE_1.PRCC_ID=PRICE_1.PRCC_ID)) " +
			"AND ((ORG_UNIT.ORGU_ID=?) " +
			"AND (PRICE_CODE.PRCC_CONST = ? AND (PRICE.PRCE_CREATED BETWEEN ? AND ? OR PRICE.PRCE_MODIFIED BETWEEN ? AND ?)) " +
			"AND (PRICE_CODE_1.PRCC_CONST = ? AND PRICE_1.PRCE_FROM_DATE = (SELECT MAX(b.prce_from_date) FROM PRICE b WHERE SELLING_CODE.prod_id = b.prod_id AND b.prib_id=ORG_UNIT.prib_id AND b.prcc_id = PRICE_CODE.prcc_id AND PCMS_DATA_MANAGER.PCMS_SUBSTR(b.prce_from_date,0,8) < PCMS_DATA_MANAGER.PCMS_SUBSTR(PRICE.prce_from_date,0,8))) " +
			"AND (PRODUCT.PROD_SKU = ?)) " +
			"AND (PRODGP_STRUCTURE.PSTR_CONSTANT=?) " +
			"AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) " +
			"AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) " +
			"AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) " +
			"AND (PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID) " +
			"AND (PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_WEIGHT = UNIT_OF_MEASURE_1.UNOM_ID OR PRODUCT_METRIC.UNOM_ID_VOLUME = UNIT_OF_MEASURE_1.UNOM_ID OR (UNIT_OF_MEASURE.UNOM_ID = UNIT_OF_MEASURE_1.UNOM_ID AND PRODUCT_METRIC.UNOM_ID_DRY_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_WEIGHT IS NULL AND PRODUCT_METRIC.UNOM_ID_VOLUME IS NULL)) " +
			"AND (UNIT_OF_MEASURE_2.UNOM_ID=PRODUCT_METRIC.UNOM_ID_PER_UNIT) " +
			"UNION SELECT ORG_UNIT.ORGU_ID, " +
			"SELLING_CODE.SELC_NAME, " +
			"PRODUCT.PROD_NAME, " +
			"PRODUCT.PROD_SKU, " +
			"PRICE.PRCE_PRICE, " +
			"PRODUCT_GROUP.PRGP_CODE, " +
			"PRICE_1.PRCE_PRICE, " +
			"SELLING_CODE.SELC_CODE, " +
			"PROD_ORGU_LINK.PROU_PRICE_CONST, " +
			"PRICE.PRCE_FROM_DATE, " +
			"UNIT_OF_MEASURE.UNOM_FACTOR, " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer), " +
			"cast(null as integer) " +
			"FROM ORG_UNIT, " +
			"PROD_ORGU_LINK, " +
			"PRODUCT, " +
			"SELLING_CODE, " +
			"PRICE, " +
			"PRICE_CODE, " +
			"PROD_PGRP_LINK, " +
			"PRODUCT_GROUP, " +
			"PRODGP_STR_LINK, " +
			"PRODGP_STRUCTURE, " +
			"PRICE_CODE PRICE_CODE_1, " +
			"PRICE PRICE_1, " +
			"PROD_UNIT_OF_SALE, " +
			"UNIT_OF_MEASURE " +
			"WHERE ((2=PROD_ORGU_LINK.ORGU_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRICE_CODE.PRCC_ID=PRICE.PRCC_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE.PROD_ID) " +
			"AND (PRICE.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRODUCT.PROD_ID=PROD_PGRP_LINK.PROD_ID) " +
			"AND (PRODUCT_GROUP.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODUCT_GROUP.PRGP_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=PROD_ORGU_LINK.PROD_ID) " +
			"AND (PROD_PGRP_LINK.PROD_ID=SELLING_CODE.PROD_ID) " +
			"AND (PRODUCT_GROUP.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODGP_STRUCTURE.PSTR_ID=PRODGP_STR_LINK.PSTR_ID) " +
			"AND (PRODGP_STRUCTURE.ORGU_ID=?) " +
			"AND (PROD_PGRP_LINK.PRGP_ID=PRODGP_STR_LINK.PRGP_ID) " +
			"AND (PRODUCT.PROD_ID=PRICE_1.PROD_ID) " +
			"AND (PRICE_1.PRIB_ID=ORG_UNIT.PRIB_ID) " +
			"AND (PRICE_CODE_1.PRCC_ID=PRICE_1.PRCC_ID)) " +
			"AND ((ORG_UNIT.ORGU_ID=?) " +
			"AND (PRICE_CODE.PRCC_CONST = ? AND (PRICE.PRCE_CREATED BETWEEN ? AND ? OR PRICE.PRCE_MODIFIED BETWEEN ? AND ?)) " +
			"AND(PRICE_CODE_1.PRCC_CONST = ? AND PRICE_1.PRCE_FROM_DATE = (SELECT MAX(b.prce_from_date) FROM PRICE b WHERE SELLING_CODE.prod_id = b.prod_id AND b.prib_id=ORG_UNIT.prib_id AND b.prcc_id = PRICE_CODE.prcc_id AND PCMS_DATA_MANAGER.PCMS_SUBSTR(b.prce_from_date,0,8) < PCMS_DATA_MANAGER.PCMS_SUBSTR(PRICE.prce_from_date,0,8))) " +
			"AND (PRODUCT.PROD_SKU=?)) " +
			"AND (PRODGP_STRUCTURE.PSTR_CONSTANT=?) " +
			"AND (PRODGP_STRUCTURE.PSTR_IS_LIVE=?) " +
			"AND (PROD_UNIT_OF_SALE.UNOM_ID=UNIT_OF_MEASURE.UNOM_ID) " +
			"AND (PRICE.PUOS_ID=PROD_UNIT_OF_SALE.PUOS_ID) " +
			"AND (NOT EXISTS (SELECT '1' FROM PRODUCT_METRIC WHERE PRODUCT.PROD_ID=PRODUCT_METRIC.PROD_ID))";
		// The text is rebuilt on each call and holds no ORDER BY.
		return sql;
	}


	/**
	 * productSku takes index 10, structureConstant 11 and isLive 12. The union values run from
	 * index 13, with unionProductSku at 22 and unionIsLive at 24.
	 */
	public Object[] populateFindAll01ByProdSkuStatement(
			ITransactionContext transactionContext,
		String orguId,
		String prodGroupOrguId,
		String structureOrguId,
		String storeId,
		String priceCodeConstant,
		String createdFrom,
		String createdTo,
		String modifiedFrom,
		String modifiedTo,
		String relatedPriceCodeConstant,
		String productSku,
		String structureConstant,
		String isLive,
		String unionOrguId,
		String unionProdGroupOrguId,
		String unionStoreId,
		String unionPriceCodeConstant,
		String unionCreatedFrom,
		String unionCreatedTo,
		String unionModifiedFrom,
		String unionModifiedTo,
		String unionRelatedPriceCodeConstant,
		String unionProductSku,
		String unionStructureConstant,
		String unionIsLive			)
	throws SQLException, UnsupportedMethodException, PersistenceException {
			// The length is 25, 13 plus 12, matching the ? count of
			// getFindAll01ByProdSkuStatement.
			Object[] params = new Object[25];
			int i = 0;

		params[i++] = orguId;
		params[i++] = prodGroupOrguId;
		params[i++] = structureOrguId;
		params[i++] = storeId;
		params[i++] = priceCodeConstant;
		params[i++] = createdFrom;
		params[i++] = createdTo;
		params[i++] = modifiedFrom;
		params[i++] = modifiedTo;
		params[i++] = relatedPriceCodeConstant;
		params[i++] = productSku;
		params[i++] = structureConstant;
		params[i++] = isLive;
		params[i++] = unionOrguId;
		params[i++] = unionProdGroupOrguId;
		params[i++] = unionStoreId;
		params[i++] = unionPriceCodeConstant;
		params[i++] = unionCreatedFrom;
		params[i++] = unionCreatedTo;
		params[i++] = unionModifiedFrom;
		params[i++] = unionModifiedTo;
		params[i++] = unionRelatedPriceCodeConstant;
		// unionProductSku must come after unionRelatedPriceCodeConstant and before
		// unionStructureConstant to line up with the second branch's SKU placeholder.
		params[i++] = unionProductSku;
		params[i++] = unionStructureConstant;
		params[i++] = unionIsLive;
	return params;
	}

}
