/*
 * Reads supplier cost price changes into DTOs and renders a DTO as an XML change record for the
 * SOL_PROD_PRICE table. fetchPriceUpdatesByDateRange checks its arguments, takes bind values from
 * populateFetchPriceUpdatesByDateRangeStatement and SQL from
 * getFetchPriceUpdatesByDateRangeStatement, runs them through the inherited jdbctemplate and wraps
 * the rows in a RecordBlock. Each row passes through ResultMapper into createDTO, which reads
 * columns by position. The SELECT list, the bind order and the read order must therefore stay in
 * step. getChangeXML works the other way, writing each current value beside the old value that
 * createDTO seeded.
 */
package com.cytelin.v21.star.persistence.supplier;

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
 * Holds no fields of its own; jdbctemplate and log come from BaseDbDAO, and the mapping helpers
 * are static, which lets ResultMapper be a static nested class.
 */
public class SupplierPriceUpdateDbDAO extends BaseDbDAO implements ISupplierPriceUpdateDAO {

	/**
     * @see com.cytelin.v21.star.framework.persistence.BaseDAO#getRequiredSchemaVersion()
	 */
	public String getRequiredSchemaVersion() {
		return "3.40.16";
	}
	/**
     * @see com.cytelin.v21.star.framework.persistence.BaseDAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		// The cast assumes a SupplierPriceUpdateDTO; any other PersistenceEntity fails here with
		// ClassCastException.
		SupplierPriceUpdateDTO supplierPriceUpdateDTO = (SupplierPriceUpdateDTO)dto;
		StringBuffer xml = new StringBuffer();
		// The action attribute is taken from the entity, and each column below is written as a
		// pair: the current value and its _OLD counterpart.
		xml.append("  <table name='SOL_PROD_PRICE' action='").append(dto.getAction()).append("'>\n");

		Object value = null;

		value = supplierPriceUpdateDTO.getPrimaryKey();
		// A null value produces no element at all rather than an empty one.
		if (value != null) {
			xml.append("    <SOPP_ID>").append(value).append("</SOPP_ID>\n");
		}

		value = supplierPriceUpdateDTO.getOldPrimaryKey();
		if (value != null) {
			xml.append("    <SOPP_ID_OLD>").append(value).append("</SOPP_ID_OLD>\n");
		}

		value = supplierPriceUpdateDTO.getProductId();
		if (value != null) {
			xml.append("    <PROD_ID>").append(value).append("</PROD_ID>\n");
		}

		value = supplierPriceUpdateDTO.getOldProductId();
		if (value != null) {
			xml.append("    <PROD_ID_OLD>").append(value).append("</PROD_ID_OLD>\n");
		}

		// String columns pass through formatXML before the null check, while keys and numbers are
		// appended through their toString.
		value = formatXML(supplierPriceUpdateDTO.getProductSku());
		if (value != null) {
			xml.append("    <PROD_SKU>").append(value).append("</PROD_SKU>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getOldProductSku());
		if (value != null) {
			xml.append("    <PROD_SKU_OLD>").append(value).append("</PROD_SKU_OLD>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getProductDescription());
		if (value != null) {
			xml.append("    <PROD_DESC>").append(value).append("</PROD_DESC>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getOldProductDescription());
		if (value != null) {
			xml.append("    <PROD_DESC_OLD>").append(value).append("</PROD_DESC_OLD>\n");
		}

		value = supplierPriceUpdateDTO.getSupplierUopLinkId();
		if (value != null) {
			xml.append("    <SOPL_ID>").append(value).append("</SOPL_ID>\n");
		}

		value = supplierPriceUpdateDTO.getOldSupplierUopLinkId();
		if (value != null) {
			xml.append("    <SOPL_ID_OLD>").append(value).append("</SOPL_ID_OLD>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getSupplierProductCode());
		if (value != null) {
			xml.append("    <SOPL_PROD_CODE>").append(value).append("</SOPL_PROD_CODE>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getOldSupplierProductCode());
		if (value != null) {
			xml.append("    <SOPL_PROD_CODE_OLD>").append(value).append("</SOPL_PROD_CODE_OLD>\n");
		}

		value = supplierPriceUpdateDTO.getSupplierId();
		if (value != null) {
			xml.append("    <SUPP_ID>").append(value).append("</SUPP_ID>\n");
		}

		value = supplierPriceUpdateDTO.getOldSupplierId();
		if (value != null) {
			xml.append("    <SUPP_ID_OLD>").append(value).append("</SUPP_ID_OLD>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getSupplierCode());
		if (value != null) {
			xml.append("    <SUPP_CODE>").append(value).append("</SUPP_CODE>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getOldSupplierCode());
		if (value != null) {
			xml.append("    <SUPP_CODE_OLD>").append(value).append("</SUPP_CODE_OLD>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getSupplierName());
		if (value != null) {
			xml.append("    <SUPP_NAME>").append(value).append("</SUPP_NAME>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getOldSupplierName());
		if (value != null) {
			xml.append("    <SUPP_NAME_OLD>").append(value).append("</SUPP_NAME_OLD>\n");
		}

		// Dates become text through PersistenceDates.javaSqlTimestampString, and a null result
		// leaves the element out as for other columns.
		value = PersistenceDates.javaSqlTimestampString(supplierPriceUpdateDTO.getDateFrom());
		if (value != null) {
			xml.append("    <SOPP_EFF_FROM_DATE>").append(value).append("</SOPP_EFF_FROM_DATE>\n");
		}

		value = PersistenceDates.javaSqlTimestampString(supplierPriceUpdateDTO.getOldDateFrom());
		if (value != null) {
			xml.append("    <SOPP_EFF_FROM_DATE_OLD>").append(value).append("</SOPP_EFF_FROM_DATE_OLD>\n");
		}

		value = PersistenceDates.javaSqlTimestampString(supplierPriceUpdateDTO.getDateTo());
		if (value != null) {
			xml.append("    <SOPP_EFF_TO_DATE>").append(value).append("</SOPP_EFF_TO_DATE>\n");
		}

		value = PersistenceDates.javaSqlTimestampString(supplierPriceUpdateDTO.getOldDateTo());
		if (value != null) {
			xml.append("    <SOPP_EFF_TO_DATE_OLD>").append(value).append("</SOPP_EFF_TO_DATE_OLD>\n");
		}

		value = supplierPriceUpdateDTO.getCostPrice();
		if (value != null) {
			xml.append("    <SOPP_PRICE>").append(value).append("</SOPP_PRICE>\n");
		}

		value = supplierPriceUpdateDTO.getOldCostPrice();
		if (value != null) {
			xml.append("    <SOPP_PRICE_OLD>").append(value).append("</SOPP_PRICE_OLD>\n");
		}

		// A boolean has no null state, so both tax flags are always written, as 1 or 0.
		xml.append("    <SOPP_TAX_INCLUDED>").append(supplierPriceUpdateDTO.getTaxIncluded() ? 1 : 0).append("</SOPP_TAX_INCLUDED>\n");

		xml.append("    <SOPP_TAX_INCLUDED_OLD>").append(supplierPriceUpdateDTO.getOldTaxIncluded() ? 1 : 0).append("</SOPP_TAX_INCLUDED_OLD>\n");

		value = supplierPriceUpdateDTO.getCaseSize();
		if (value != null) {
			xml.append("    <SOPL_CONTENTS>").append(value).append("</SOPL_CONTENTS>\n");
		}

		value = supplierPriceUpdateDTO.getOldCaseSize();
		if (value != null) {
			xml.append("    <SOPL_CONTENTS_OLD>").append(value).append("</SOPL_CONTENTS_OLD>\n");
		}

		value = supplierPriceUpdateDTO.getUnitOfMeasureId();
		if (value != null) {
			xml.append("    <UNOM_ID_PURCHASE>").append(value).append("</UNOM_ID_PURCHASE>\n");
		}

		value = supplierPriceUpdateDTO.getOldUnitOfMeasureId();
		if (value != null) {
			xml.append("    <UNOM_ID_PURCHASE_OLD>").append(value).append("</UNOM_ID_PURCHASE_OLD>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getCaseSizeCode());
		if (value != null) {
			xml.append("    <UNOM_CODE>").append(value).append("</UNOM_CODE>\n");
		}

		value = formatXML(supplierPriceUpdateDTO.getOldCaseSizeCode());
		if (value != null) {
			xml.append("    <UNOM_CODE_OLD>").append(value).append("</UNOM_CODE_OLD>\n");
		}
		
		// The price update control is an int and is always written, 0 included.
		xml.append("    <PROU_PRICE_UPD_CTL>").append(supplierPriceUpdateDTO.getPriceUpdateControl()).append("</PROU_PRICE_UPD_CTL>\n");
		
		xml.append("    <PROU_PRICE_UPD_CTL_OLD>").append(supplierPriceUpdateDTO.getOldPriceUpdateControl()).append("</PROU_PRICE_UPD_CTL_OLD>\n");
		
		// The IS_INCREASE pair is always written as 1 or 0; prevCostPrice and the owning product
		// group code, though loaded by createDTO, are not part of this element.
		xml.append("    <IS_INCREASE>").append(supplierPriceUpdateDTO.getIsIncrease() ? 1 : 0).append("</IS_INCREASE>\n");

		xml.append("    <IS_INCREASE_OLD>").append(supplierPriceUpdateDTO.getOldIsIncrease() ? 1 : 0).append("</IS_INCREASE_OLD>\n");

		xml.append("  </table>\n");

		return xml.toString();
	}

	/**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		// A new mapper per call; it holds no state and only delegates to the static createDTO.
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException.
	 */
	protected static final class ResultMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int i)
			throws SQLException {
			try {
				return createDTO(rs);
			} catch (PersistenceException e) {
				// Only the message of the PersistenceException is carried over; the original
				// exception is not chained as the cause.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Keeps SQL NULL as a null key instead of a key wrapping null, so DTO fields for missing ids
	 * stay null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal primaryKey) {
		if (primaryKey == null) {
			return null;
		}
		return new SimplePrimaryKey(primaryKey);
	}

	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// colNo advances after every read and must follow the SELECT order of
		// getFetchPriceUpdatesByDateRangeStatement: 1 is SOPP_ID, 12 the current price, 13 the
		// previous price, 19 IS_INCREASE and 20 the product group code, for twenty columns in all.
		int colNo = 1;
		SupplierPriceUpdateDTO supplierPriceUpdateDTO = SupplierPriceUpdateDTOHome.create();

		supplierPriceUpdateDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(colNo++)));
		// Each value is copied into its old field right after reading, so a freshly loaded DTO
		// holds equal current and old values, and getChangeXML emits matching pairs until a setter
		// changes a current one.
		supplierPriceUpdateDTO.setOldPrimaryKey(supplierPriceUpdateDTO.getPrimaryKey());

		supplierPriceUpdateDTO.setProductId(simplePrimaryKey(rs.getBigDecimal(colNo++)));
		supplierPriceUpdateDTO.setOldProductId(supplierPriceUpdateDTO.getProductId());

		supplierPriceUpdateDTO.setProductSku(rs.getString(colNo++));
		supplierPriceUpdateDTO.setOldProductSku(supplierPriceUpdateDTO.getProductSku());

		supplierPriceUpdateDTO.setProductDescription(rs.getString(colNo++));
		supplierPriceUpdateDTO.setOldProductDescription(supplierPriceUpdateDTO.getProductDescription());

		supplierPriceUpdateDTO.setSupplierUopLinkId(simplePrimaryKey(rs.getBigDecimal(colNo++)));
		supplierPriceUpdateDTO.setOldSupplierUopLinkId(supplierPriceUpdateDTO.getSupplierUopLinkId());

		supplierPriceUpdateDTO.setSupplierProductCode(rs.getString(colNo++));
		supplierPriceUpdateDTO.setOldSupplierProductCode(supplierPriceUpdateDTO.getSupplierProductCode());

		supplierPriceUpdateDTO.setSupplierId(simplePrimaryKey(rs.getBigDecimal(colNo++)));
		supplierPriceUpdateDTO.setOldSupplierId(supplierPriceUpdateDTO.getSupplierId());

		supplierPriceUpdateDTO.setSupplierCode(rs.getString(colNo++));
		supplierPriceUpdateDTO.setOldSupplierCode(supplierPriceUpdateDTO.getSupplierCode());

		supplierPriceUpdateDTO.setSupplierName(rs.getString(colNo++));
		supplierPriceUpdateDTO.setOldSupplierName(supplierPriceUpdateDTO.getSupplierName());

		// Dates are read as strings and parsed by PersistenceDates.date; the query likewise
		// compares the end date column with a string literal.
		supplierPriceUpdateDTO.setDateFrom(PersistenceDates.date(rs.getString(colNo++)));
		supplierPriceUpdateDTO.setOldDateFrom(supplierPriceUpdateDTO.getDateFrom());

		supplierPriceUpdateDTO.setDateTo(PersistenceDates.date(rs.getString(colNo++)));
		supplierPriceUpdateDTO.setOldDateTo(supplierPriceUpdateDTO.getDateTo());

		// minimiseScale, inherited, is applied to both prices and to the case size.
		supplierPriceUpdateDTO.setCostPrice(minimiseScale(rs.getBigDecimal(colNo++)));
		supplierPriceUpdateDTO.setOldCostPrice(supplierPriceUpdateDTO.getCostPrice());
		// prevCostPrice comes from the prev_price row, not the row keyed by SOPP_ID, and gets no
		// old counterpart.
		supplierPriceUpdateDTO.setPrevCostPrice(minimiseScale(rs.getBigDecimal(colNo++)));

		// Any value other than 1 gives false, including SQL NULL, which JDBC getInt returns as 0.
		supplierPriceUpdateDTO.setTaxIncluded(rs.getInt(colNo++) == 1);
		supplierPriceUpdateDTO.setOldTaxIncluded(supplierPriceUpdateDTO.getTaxIncluded());
		
		supplierPriceUpdateDTO.setCaseSize(minimiseScale(rs.getBigDecimal(colNo++)));
		supplierPriceUpdateDTO.setOldCaseSize(supplierPriceUpdateDTO.getCaseSize());
		supplierPriceUpdateDTO.setUnitOfMeasureId(simplePrimaryKey(rs.getBigDecimal(colNo++)));
		supplierPriceUpdateDTO.setOldUnitOfMeasureId(supplierPriceUpdateDTO.getUnitOfMeasureId());
		
		supplierPriceUpdateDTO.setCaseSizeCode(rs.getString(colNo++));
		supplierPriceUpdateDTO.setOldCaseSizeCode(supplierPriceUpdateDTO.getCaseSizeCode());
		
		supplierPriceUpdateDTO.setPriceUpdateControl(rs.getInt(colNo++));
		supplierPriceUpdateDTO.setOldPriceUpdateControl(supplierPriceUpdateDTO.getPriceUpdateControl());
		
		// IS_INCREASE is selected as the character '0' or '1', so getInt relies on the driver
		// converting that text to a number.
		supplierPriceUpdateDTO.setIsIncrease(rs.getInt(colNo++) == 1);
		supplierPriceUpdateDTO.setOldIsIncrease(supplierPriceUpdateDTO.getIsIncrease());
		
		//Populate the owning Product Group code.
		supplierPriceUpdateDTO.setOwningProductGroupCode(rs.getString(colNo++));
		supplierPriceUpdateDTO.setOldOwningProductGroupCode(supplierPriceUpdateDTO.getOwningProductGroupCode());

		supplierPriceUpdateDTO.setLoaded();
		supplierPriceUpdateDTO.setPersisted();
		return supplierPriceUpdateDTO;
	}

    /**
     * Fetches the supplier price changes whose current price takes effect within
     * the given date range, together with the price they replace.
     */
    public RecordBlock fetchPriceUpdatesByDateRange(ITransactionContext transactionContext, java.util.Date fromDate, java.util.Date toDate,
            PrimaryKey storeOrguId, PrimaryKey companyOrguId, String productStatus,
            java.util.Date fromDate1, java.util.Date toDate1, 
            java.util.Date fromDate2, java.util.Date toDate2,
            int priceControlStatus,
            int start, int blockSize) throws PersistenceException {
    	
        // start is 1-based; 0 and negatives are rejected before any other check.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Every date, organisation and status argument is required, so the null branches in
        // populateFetchPriceUpdatesByDateRangeStatement are not reached from this method.
        if (fromDate == null) {
        	throw new IllegalArgumentException("fromDate cannot be null");
        }
        if (toDate == null) {
        	throw new IllegalArgumentException("toDate cannot be null");
        }
        if (storeOrguId == null) {
        	throw new IllegalArgumentException("storeOrguId cannot be null");
        }
        if (companyOrguId == null) {
        	throw new IllegalArgumentException("companyOrguId cannot be null");
        }
        if (productStatus == null) {
        	throw new IllegalArgumentException("productStatus cannot be null");
        }
        if (fromDate1 == null) {
        	throw new IllegalArgumentException("fromDate1 cannot be null");
        }
        if (toDate1 == null) {
        	throw new IllegalArgumentException("toDate1 cannot be null");
        }
        if (fromDate2 == null) {
        	throw new IllegalArgumentException("fromDate2 cannot be null");
        }
        if (toDate2 == null) {
        	throw new IllegalArgumentException("toDate2 cannot be null");
        }

        List result = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 skips the database and returns RecordBlock.EMPTY_BLOCK; any other
        // value, negative included, runs the full query.
        if (blockSize != 0) {
            try {
                Object[] values = populateFetchPriceUpdatesByDateRangeStatement(transactionContext, fromDate, toDate, 
                		storeOrguId, companyOrguId, productStatus, 
                		fromDate1, toDate1, 
                		fromDate2, toDate2, priceControlStatus);

                // The statement has no row limit: every matching row is fetched and mapped, and
                // start and blockSize only describe the resulting block.
                result = jdbctemplate.query(
                        getFetchPriceUpdatesByDateRangeStatement(), values, getArgumentTypes(values), createRowMapper());

                // The last record number is start plus rows minus one: start 1 with 5 rows gives
                // 5, start 11 with 5 rows gives 15, and no rows gives start - 1.
                recordBlock = new RecordBlock(result, start, blockSize, 0, start + result.size() - 1);
            } 
            catch (PersistenceException pe) {
                // Rethrown unchanged so a PersistenceException is not wrapped a second time.
                throw pe;
            }
            catch (Exception sqle) {
                // Anything else, such as Spring's data access exceptions or a ClassCastException
                // from the key casts, is logged and wrapped in PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * @see com.cytelin.v21.star.persistence.supplier.ISupplierPriceUpdateDAO#getFetchPriceUpdatesByDateRangeStatement()
     */
    public String getFetchPriceUpdatesByDateRangeStatement() {
        // curr_price is the new price row and prev_price the row it replaced, both on the same
        // supplier product link (SOPL_ID); createDTO reads these twenty columns by position.
        String sql = "SELECT curr_price.SOPP_ID, " +
            																 "P.PROD_ID, " +
                 															 "P.PROD_SKU, " +
                 															 "P.PROD_DESC, " +
        															         "curr_price.SOPL_ID, " +
        															         "SPL.SOPL_PROD_CODE, " +
        															         "S.SUPP_ID, " +
        															         "S.SUPP_CODE, " +
        															         "S.SUPP_NAME, " +
        															         "curr_price.SOPP_EFF_FROM_DATE, " +
                															 "curr_price.SOPP_EFF_TO_DATE, " +
                															 "curr_price.SOPP_PRICE, " +
                															 "prev_price.SOPP_PRICE, " +
        															         "curr_price.SOPP_TAX_INCLUDED, " +
        															         "SPL.SOPL_CONTENTS, " +
        															         "SPL.UNOM_ID_PURCHASE, " +
        															         " UOM.UNOM_CODE, " +
        															         "POL.PROU_PRICE_UPD_CTL, " +
        															         "CASE WHEN curr_price.sopp_price - prev_price.sopp_price < 0 THEN '0' ELSE '1' end as IS_INCREASE, " +
        														 " PG.prgp_code " +
                 												" FROM SOL_PROD_PRICE curr_price ";

        // The self-join pairs each current row with every row of the same link, and the WHERE
        // clause narrows prev_price to one. IS_INCREASE compares them: previous 10.00 and current
        // 12.50 give 2.50, so '1'; current 9.00 gives -1.00, so '0'. Equal prices are filtered out
        // below, so '1' marks only a rise.
        sql += " INNER JOIN SOL_PROD_PRICE prev_price on curr_price.sopl_id = prev_price.sopl_id ";
        sql += " INNER JOIN SOL_PROD_LINK SPL ON SPL.SOPL_ID = curr_price.SOPL_ID ";
		sql += " INNER JOIN UNIT_OF_MEASURE UOM ON UOM.UNOM_ID = SPL.UNOM_ID_PURCHASE ";
		sql += " INNER JOIN PRODUCT P ON P.PROD_ID = SPL.PROD_ID";
		// POL matches either the store or the company organisation unit; a product linked to both
		// yields one result row per link, and a product in several groups multiplies rows the same
		// way through PPL.
		sql += " INNER JOIN PROD_ORGU_LINK POL ON POL.PROD_ID = P.PROD_ID ";
		sql += " INNER JOIN PROD_PGRP_LINK PPL ON PPL.PROD_ID = P.PROD_ID ";
		sql += " INNER JOIN PRODUCT_GROUP PG ON PG.PRGP_ID = PPL.PRGP_ID ";
		// VC resolves the status of each product organisation link, which is compared with
		// productStatus through VALC_CONST.
		sql += " INNER JOIN VALIDATION_CODE VC ON VC.VALC_ID = POL.VALC_ID_STATUS ";
		sql += " INNER JOIN SUPP_ORGU_LINK SOL ON SOL.SOL_ID = SPL.SOL_ID ";
		sql += " INNER JOIN SUPPLIER S ON S.SUPP_ID = SOL.SUPP_ID ";
		
        // The previous price is the latest open-ended price before the latest one in the first date range
        sql += " WHERE SPL.SOPL_PREFER_BUY = 1 ";
		// Binds 1 and 2, fromDate and toDate, bound the current price's start date inclusively.
		sql += " AND curr_price.SOPP_EFF_FROM_DATE >= ? ";
		sql += " AND curr_price.SOPP_EFF_FROM_DATE <= ? ";
		// Only rows carrying this end-date literal count as open-ended; every subquery below
		// applies the same literal.
		sql += " AND curr_price.SOPP_EFF_TO_DATE = '9999123023595900+0000' " ;
		// Binds 3 and 4 are storeOrguId and companyOrguId; bind 5 is productStatus.
		sql += " AND (POL.ORGU_ID = ? OR POL.ORGU_ID = ?) ";
		sql += " AND VC.VALC_CONST = ? ";
		// Example: open-ended starts on days 1, 10 and 20 of a month, with binds 6 and 7 covering
		// day 20, give 20 as the newest, so prev_price is the day-10 row. When that range holds no
		// open-ended start, the inner max is NULL, the comparison fails and the link drops out.
		sql += " AND prev_price.sopp_eff_from_date = (select max(spp1.sopp_eff_from_date) " +
												" from sol_prod_price spp1 " +
												"where spp1.sopl_id = prev_price.sopl_id " +
												"and spp1.SOPP_EFF_TO_DATE = '9999123023595900+0000' " +
												"and spp1.sopp_eff_from_date < (select max(spp2.sopp_eff_from_date) " +
																								"from sol_prod_price spp2 " +
																								"where prev_price.sopl_id = spp2.sopl_id " +
																								"and spp2.SOPP_EFF_TO_DATE = '9999123023595900+0000' " +
																								"and spp2.SOPP_EFF_FROM_DATE >= ? ";
		sql += "														and spp2.SOPP_EFF_FROM_DATE <=? ";
        // Closes the nested max subquery and then the outer one.
        sql += "														))";
		// curr_price must start on the newest open-ended start within binds 8 and 9, fromDate2 and
		// toDate2, and also inside fromDate to toDate; failing either drops the row. When both
		// subquery ranges are equal, prev_price is exactly the open-ended price just before
		// curr_price.
		sql += " AND curr_price.sopp_eff_from_date = (select max(spp2.sopp_eff_from_date) " +
														"from sol_prod_price spp2 " +						
														"where curr_price.sopl_id = spp2.sopl_id  " +
														"and spp2.SOPP_EFF_TO_DATE = '9999123023595900+0000' " +
														"and spp2.SOPP_EFF_FROM_DATE >= ? ";
		sql += "										and spp2.SOPP_EFF_FROM_DATE <=? ";
		// The one placeholder left, bind 10, is priceControlStatus in the count subquery; a
		// product with none or with two or more such prices on that date is excluded.
		sql += " 										)";
		// Just to prevent non-price change
		sql += " AND curr_price.sopp_price != prev_price.sopp_price ";
		// Only products with exactly one price of the given control status
        		// starting on the new cost price date. 
        sql += " AND 1 = (select count(*) from price pr " +
        					"          inner join PRICE_CONTROL pc on pr.pcon_id = pc.pcon_id " +
        					"          where pr.prod_id = P.prod_id and pr.prce_from_date = curr_price.sopp_eff_from_date " +
        					"          and pc.pcon_status = ?) ";
		
		// Ordered by the new price's start date only, so rows sharing a date come back in no
		// defined order.
		sql += " ORDER BY curr_price.SOPP_EFF_FROM_DATE ";
		return sql;
	}

    /**
     * Builds the parameter values for the statement returned by
     * getFetchPriceUpdatesByDateRangeStatement().
     */
    public Object[] populateFetchPriceUpdatesByDateRangeStatement(ITransactionContext transactionContext, java.util.Date fromDate, 
        				java.util.Date toDate, PrimaryKey storeOrguId, PrimaryKey companyOrguId, 
        				String productStatus, 
        				java.util.Date fromDate1, java.util.Date toDate1,
        				java.util.Date fromDate2, java.util.Date toDate2, 
        				int priceControlStatus)
    								throws SQLException, UnsupportedMethodException, PersistenceException {

        // Exactly 10 values, one per placeholder in the order it appears in the SQL text; adding a
        // placeholder means growing this array and inserting its value at the same position.
        Object[] values = new Object[10];
        int cnt = 0;
        
        // PersistenceDates.databaseDate turns each java.util.Date into the value bound for the
        // date comparisons.
        values[cnt++] = PersistenceDates.databaseDate(fromDate);
        values[cnt++] = PersistenceDates.databaseDate(toDate);
        // The cast requires a SimplePrimaryKey; any other PrimaryKey type throws
        // ClassCastException here.
        values[cnt++] = (storeOrguId == null) ? null : (((SimplePrimaryKey)storeOrguId).getId());
        values[cnt++] = (companyOrguId == null) ? null : (((SimplePrimaryKey)companyOrguId).getId());
        values[cnt++] = productStatus;
        // fromDate1 and toDate1 feed the prev_price subquery, and fromDate2 and toDate2 the
        // curr_price one, as binds 6 to 9.
        values[cnt++] = PersistenceDates.databaseDate(fromDate1);
        values[cnt++] = PersistenceDates.databaseDate(toDate1);
        values[cnt++] = PersistenceDates.databaseDate(fromDate2);
        values[cnt++] = PersistenceDates.databaseDate(toDate2);
        // Boxed so the int can sit in the Object array; getArgumentTypes then sees an Integer.
        values[cnt++] = new Integer(priceControlStatus);
        
        return values;
	}

}
