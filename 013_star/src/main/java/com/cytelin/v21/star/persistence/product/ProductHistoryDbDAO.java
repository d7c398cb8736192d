/*
 * Reads and writes PRODUCT_HISTORY rows as ProductHistoryDTO objects, and supplies SQL text and
 * positional parameter arrays to the generic create, update, delete and fetch routines inherited
 * from BaseDbDAO. Each SELECT lists the same 36 columns in one order, and createDTO reads them
 * back by position, so the statements and the mapper must change together. Writes treat LCOUNT as
 * a row version: an insert starts it at Constants.ZERO, an update raises it in SQL, and updates
 * and deletes match on the count the DTO holds. getChangeXML renders a DTO's current and old
 * values as an XML fragment for the same table.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * fetchAll, fetchByPrimaryKey, create, update and delete only forward to the inherited Impl
 * routines, passing statement number 1 where a number is taken. The statement, parameter and key
 * methods for create, update and delete accept statement number 1 alone and reject any other. The
 * two date-range fetches run their queries directly through the inherited jdbctemplate.
 */
public class ProductHistoryDbDAO extends BaseDbDAO implements IProductHistoryDAO {

	public String getRequiredSchemaVersion() { return "3.40.0" ; }

	/**
	 * Produces one table element whose action attribute comes from getAction(). Each column then
	 * follows as an element, with an _OLD twin holding the DTO's old value. Nullable values are
	 * left out when null, while the action and product-stop pairs are appended without a check and
	 * so appear in every fragment. For example, a DTO whose getAction() returns 2 yields a table
	 * element with name PRODUCT_HISTORY and action 2, and later a PRHS_ACTION_CONST element
	 * holding 2.
	 */
	public String getChangeXML( PersistenceEntity baseDto ) throws UnsupportedMethodException {
		// The cast throws ClassCastException for any entity that is not a ProductHistoryDTO.
		ProductHistoryDTO dto         = (ProductHistoryDTO)baseDto;
		StringBuffer      xml = new StringBuffer();
		Object            field;

		xml.append("  <table name='PRODUCT_HISTORY' action='").append(dto.getAction()).append("'>\n");
		field = null;
		// Keys are appended through StringBuffer.append(Object), which uses their toString form. A
		// null key produces no element, so a DTO that has not yet been given a key has no PRHS_ID
		// entry in the fragment.
		field = dto.getPrimaryKey();
		if (field != null) {
			xml.append("    <PRHS_ID>").append(field).append("</PRHS_ID>\n");
		}
		field = dto.getOldPrimaryKey();
		if (field != null) {
			xml.append("    <PRHS_ID_OLD>").append(field).append("</PRHS_ID_OLD>\n");
		}
		field = dto.getOrgUnitKey();
		if (field != null) {
			xml.append("    <ORGU_ID>").append(field).append("</ORGU_ID>\n");
		}
		field = dto.getOldOrgUnitKey();
		if (field != null) {
			xml.append("    <ORGU_ID_OLD>").append(field).append("</ORGU_ID_OLD>\n");
		}
		// There is no null test here, so both action elements are written even when the
		// surrounding nullable columns are omitted.
		xml.append("    <PRHS_ACTION_CONST>").append(dto.getAction()).append("</PRHS_ACTION_CONST>\n");
		xml.append("    <PRHS_ACTION_CONST_OLD>").append(dto.getOldAction()).append("</PRHS_ACTION_CONST_OLD>\n");
		// String columns pass through formatXML before the null test. Whether the element is
		// skipped therefore depends on what formatXML returns, not on the raw getter value.
		field = formatXML(dto.getSkuCode());
		if (field != null) {
			xml.append("    <PRHS_PROD_SKU>").append(field).append("</PRHS_PROD_SKU>\n");
		}
		field = formatXML(dto.getOldSkuCode());
		if (field != null) {
			xml.append("    <PRHS_PROD_SKU_OLD>").append(field).append("</PRHS_PROD_SKU_OLD>\n");
		}
		field = formatXML(dto.getSellingCode());
		if (field != null) {
			xml.append("    <PRHS_SELC_CODE>").append(field).append("</PRHS_SELC_CODE>\n");
		}
		field = formatXML(dto.getOldSellingCode());
		if (field != null) {
			xml.append("    <PRHS_SELC_CODE_OLD>").append(field).append("</PRHS_SELC_CODE_OLD>\n");
		}
		field = formatXML(dto.getOldSellingCodeDescription());
		if (field != null) {
			xml.append("    <PRHS_OLD_SELC_DESC>").append(field).append("</PRHS_OLD_SELC_DESC>\n");
		}
		field = formatXML(dto.getOldOldSellingCodeDescription());
		if (field != null) {
			xml.append("    <PRHS_OLD_SELC_DESC_OLD>").append(field).append("</PRHS_OLD_SELC_DESC_OLD>\n");
		}
		field = formatXML(dto.getNewSellingCodeDescription());
		if (field != null) {
			xml.append("    <PRHS_NEW_SELC_DESC>").append(field).append("</PRHS_NEW_SELC_DESC>\n");
		}
		field = formatXML(dto.getOldNewSellingCodeDescription());
		if (field != null) {
			xml.append("    <PRHS_NEW_SELC_DESC_OLD>").append(field).append("</PRHS_NEW_SELC_DESC_OLD>\n");
		}
		// Numeric columns such as unit prices are appended through their string form without
		// formatXML, and are skipped only when the getter returns null.
		field = dto.getOldUnitPrice();
		if (field != null) {
			xml.append("    <PRHS_OLD_UNIT_PRCE>").append(field).append("</PRHS_OLD_UNIT_PRCE>\n");
		}
		field = dto.getOldOldUnitPrice();
		if (field != null) {
			xml.append("    <PRHS_OLD_UNIT_PRCE_OLD>").append(field).append("</PRHS_OLD_UNIT_PRCE_OLD>\n");
		}
		field = dto.getNewUnitPrice();
		if (field != null) {
			xml.append("    <PRHS_NEW_UNIT_PRCE>").append(field).append("</PRHS_NEW_UNIT_PRCE>\n");
		}
		field = dto.getOldNewUnitPrice();
		if (field != null) {
			xml.append("    <PRHS_NEW_UNIT_PRCE_OLD>").append(field).append("</PRHS_NEW_UNIT_PRCE_OLD>\n");
		}
		field = formatXML(dto.getOldProductGroupCode());
		if (field != null) {
			xml.append("    <PRHS_OLD_PRGP_CODE>").append(field).append("</PRHS_OLD_PRGP_CODE>\n");
		}
		field = formatXML(dto.getOldOldProductGroupCode());
		if (field != null) {
			xml.append("    <PRHS_OLD_PRGP_CODE_OLD>").append(field).append("</PRHS_OLD_PRGP_CODE_OLD>\n");
		}
		field = formatXML(dto.getNewProductGroupCode());
		if (field != null) {
			xml.append("    <PRHS_NEW_PRGP_CODE>").append(field).append("</PRHS_NEW_PRGP_CODE>\n");
		}
		field = formatXML(dto.getOldNewProductGroupCode());
		if (field != null) {
			xml.append("    <PRHS_NEW_PRGP_CODE_OLD>").append(field).append("</PRHS_NEW_PRGP_CODE_OLD>\n");
		}
		field = dto.getOldProductStatus();
		if (field != null) {
			xml.append("    <PRHS_OLD_PROD_STAT>").append(field).append("</PRHS_OLD_PROD_STAT>\n");
		}
		field = dto.getOldOldProductStatus();
		if (field != null) {
			xml.append("    <PRHS_OLD_PROD_STAT_OLD>").append(field).append("</PRHS_OLD_PROD_STAT_OLD>\n");
		}
		field = dto.getNewProductStatus();
		if (field != null) {
			xml.append("    <PRHS_NEW_PROD_STAT>").append(field).append("</PRHS_NEW_PROD_STAT>\n");
		}
		field = dto.getOldNewProductStatus();
		if (field != null) {
			xml.append("    <PRHS_NEW_PROD_STAT_OLD>").append(field).append("</PRHS_NEW_PROD_STAT_OLD>\n");
		}
		field = formatXML(dto.getOldReceiptDescription());
		if (field != null) {
			xml.append("    <PRHS_OLD_RCPT_DESC>").append(field).append("</PRHS_OLD_RCPT_DESC>\n");
		}
		field = formatXML(dto.getOldOldReceiptDescription());
		if (field != null) {
			xml.append("    <PRHS_OLD_RCPT_DESC_OLD>").append(field).append("</PRHS_OLD_RCPT_DESC_OLD>\n");
		}
		field = formatXML(dto.getNewReceiptDescription());
		if (field != null) {
			xml.append("    <PRHS_NEW_RCPT_DESC>").append(field).append("</PRHS_NEW_RCPT_DESC>\n");
		}
		field = formatXML(dto.getOldNewReceiptDescription());
		if (field != null) {
			xml.append("    <PRHS_NEW_RCPT_DESC_OLD>").append(field).append("</PRHS_NEW_RCPT_DESC_OLD>\n");
		}
		field = dto.getOldWeight();
		if (field != null) {
			xml.append("    <PRHS_OLD_PRDM_WGHT>").append(field).append("</PRHS_OLD_PRDM_WGHT>\n");
		}
		field = dto.getOldOldWeight();
		if (field != null) {
			xml.append("    <PRHS_OLD_PRDM_WGHT_OLD>").append(field).append("</PRHS_OLD_PRDM_WGHT_OLD>\n");
		}
		field = dto.getNewWeight();
		if (field != null) {
			xml.append("    <PRHS_NEW_PRDM_WGHT>").append(field).append("</PRHS_NEW_PRDM_WGHT>\n");
		}
		field = dto.getOldNewWeight();
		if (field != null) {
			xml.append("    <PRHS_NEW_PRDM_WGHT_OLD>").append(field).append("</PRHS_NEW_PRDM_WGHT_OLD>\n");
		}
		field = dto.getOldUomFactor();
		if (field != null) {
			xml.append("    <PRHS_OLD_UNOM_FCTR>").append(field).append("</PRHS_OLD_UNOM_FCTR>\n");
		}
		field = dto.getOldOldUomFactor();
		if (field != null) {
			xml.append("    <PRHS_OLD_UNOM_FCTR_OLD>").append(field).append("</PRHS_OLD_UNOM_FCTR_OLD>\n");
		}
		field = dto.getNewUomFactor();
		if (field != null) {
			xml.append("    <PRHS_NEW_UNOM_FCTR>").append(field).append("</PRHS_NEW_UNOM_FCTR>\n");
		}
		field = dto.getOldNewUomFactor();
		if (field != null) {
			xml.append("    <PRHS_NEW_UNOM_FCTR_OLD>").append(field).append("</PRHS_NEW_UNOM_FCTR_OLD>\n");
		}
		field = formatXML(dto.getOldProductDescription());
		if (field != null) {
			xml.append("    <PRHS_OLD_PROD_DESC>").append(field).append("</PRHS_OLD_PROD_DESC>\n");
		}
		field = formatXML(dto.getOldOldProductDescription());
		if (field != null) {
			xml.append("    <PRHS_OLD_PROD_DESC_OLD>").append(field).append("</PRHS_OLD_PROD_DESC_OLD>\n");
		}
		field = formatXML(dto.getNewProductDescription());
		if (field != null) {
			xml.append("    <PRHS_NEW_PROD_DESC>").append(field).append("</PRHS_NEW_PROD_DESC>\n");
		}
		field = formatXML(dto.getOldNewProductDescription());
		if (field != null) {
			xml.append("    <PRHS_NEW_PROD_DESC_OLD>").append(field).append("</PRHS_NEW_PROD_DESC_OLD>\n");
		}
		field = dto.getOldProductUnitOfSaleQty();
		if (field != null) {
			xml.append("    <PRHS_OLD_PUOS_QTY>").append(field).append("</PRHS_OLD_PUOS_QTY>\n");
		}
		field = dto.getOldOldProductUnitOfSaleQty();
		if (field != null) {
			xml.append("    <PRHS_OLD_PUOS_QTY_OLD>").append(field).append("</PRHS_OLD_PUOS_QTY_OLD>\n");
		}
		field = dto.getNewProductUnitOfSaleQty();
		if (field != null) {
			xml.append("    <PRHS_NEW_PUOS_QTY>").append(field).append("</PRHS_NEW_PUOS_QTY>\n");
		}
		field = dto.getOldNewProductUnitOfSaleQty();
		if (field != null) {
			xml.append("    <PRHS_NEW_PUOS_QTY_OLD>").append(field).append("</PRHS_NEW_PUOS_QTY_OLD>\n");
		}
		field = dto.getOldPriceConstant();
		if (field != null) {
			xml.append("    <PRHS_OLD_PRC_CONST>").append(field).append("</PRHS_OLD_PRC_CONST>\n");
		}
		field = dto.getOldOldPriceConstant();
		if (field != null) {
			xml.append("    <PRHS_OLD_PRC_CONST_OLD>").append(field).append("</PRHS_OLD_PRC_CONST_OLD>\n");
		}
		field = dto.getNewPriceConstant();
		if (field != null) {
			xml.append("    <PRHS_NEW_PRC_CONST>").append(field).append("</PRHS_NEW_PRC_CONST>\n");
		}
		field = dto.getOldNewPriceConstant();
		if (field != null) {
			xml.append("    <PRHS_NEW_PRC_CONST_OLD>").append(field).append("</PRHS_NEW_PRC_CONST_OLD>\n");
		}
		// Dates are rendered by PersistenceDates.javaSqlTimestampString, and the element is left
		// out whenever that call returns null.
		field = PersistenceDates.javaSqlTimestampString(dto.getDateTime());
		if (field != null) {
			xml.append("    <PRHS_DATE_TIME>").append(field).append("</PRHS_DATE_TIME>\n");
		}
		field = PersistenceDates.javaSqlTimestampString(dto.getOldDateTime());
		if (field != null) {
			xml.append("    <PRHS_DATE_TIME_OLD>").append(field).append("</PRHS_DATE_TIME_OLD>\n");
		}
		field = formatXML(dto.getLogonName());
		if (field != null) {
			xml.append("    <AUSR_LOGON_NAME>").append(field).append("</AUSR_LOGON_NAME>\n");
		}
		field = formatXML(dto.getOldLogonName());
		if (field != null) {
			xml.append("    <AUSR_LOGON_NAME_OLD>").append(field).append("</AUSR_LOGON_NAME_OLD>\n");
		}
		// Like the action, the product stop is appended unchecked, so the PRHS_PROD_STOP pair
		// appears in every fragment.
		xml.append("    <PRHS_PROD_STOP>").append(dto.getProductStop()).append("</PRHS_PROD_STOP>\n");
		xml.append("    <PRHS_PROD_STOP_OLD>").append(dto.getOldProductStop()).append("</PRHS_PROD_STOP_OLD>\n");
		field = formatXML(dto.getOldProductRisk());
		if (field != null) {
			xml.append("    <PRHS_OLD_PROD_RISK>").append(field).append("</PRHS_OLD_PROD_RISK>\n");
		}
		field = formatXML(dto.getOldOldProductRisk());
		if (field != null) {
			xml.append("    <PRHS_OLD_PROD_RISK_OLD>").append(field).append("</PRHS_OLD_PROD_RISK_OLD>\n");
		}
		field = formatXML(dto.getNewProductRisk());
		if (field != null) {
			xml.append("    <PRHS_NEW_PROD_RISK>").append(field).append("</PRHS_NEW_PROD_RISK>\n");
		}
		field = formatXML(dto.getOldNewProductRisk());
		if (field != null) {
			xml.append("    <PRHS_NEW_PROD_RISK_OLD>").append(field).append("</PRHS_NEW_PROD_RISK_OLD>\n");
		}
		field = formatXML(dto.getNewProductSku());
		if (field != null) {
			xml.append("    <PRHS_NEW_PROD_SKU>").append(field).append("</PRHS_NEW_PROD_SKU>\n");
		}
		field = formatXML(dto.getOldNewProductSku());
		if (field != null) {
			xml.append("    <PRHS_NEW_PROD_SKU_OLD>").append(field).append("</PRHS_NEW_PROD_SKU_OLD>\n");
		}
		field = formatXML(dto.getOldPreferredSupplier());
		if (field != null) {
			xml.append("    <PRHS_OLD_PREFER_SUP>").append(field).append("</PRHS_OLD_PREFER_SUP>\n");
		}
		field = formatXML(dto.getOldOldPreferredSupplier());
		if (field != null) {
			xml.append("    <PRHS_OLD_PREFER_SUP_OLD>").append(field).append("</PRHS_OLD_PREFER_SUP_OLD>\n");
		}
		field = formatXML(dto.getNewPreferredSupplier());
		if (field != null) {
			xml.append("    <PRHS_NEW_PREFER_SUP>").append(field).append("</PRHS_NEW_PREFER_SUP>\n");
		}
		field = formatXML(dto.getOldNewPreferredSupplier());
		if (field != null) {
			xml.append("    <PRHS_NEW_PREFER_SUP_OLD>").append(field).append("</PRHS_NEW_PREFER_SUP_OLD>\n");
		}
		field = dto.getActivationType();
		if (field != null) {
			xml.append("    <PRHS_ACTIVATED>").append(field).append("</PRHS_ACTIVATED>\n");
		}
		field = dto.getOldActivationType();
		if (field != null) {
			xml.append("    <PRHS_ACTIVATED_OLD>").append(field).append("</PRHS_ACTIVATED_OLD>\n");
		}
		field = dto.getActivatedBy();
		if (field != null) {
			xml.append("    <VALC_ID_ACTIVATE>").append(field).append("</VALC_ID_ACTIVATE>\n");
		}
		field = dto.getOldActivatedBy();
		if (field != null) {
			xml.append("    <VALC_ID_ACTIVATE_OLD>").append(field).append("</VALC_ID_ACTIVATE_OLD>\n");
		}
		// LCOUNT is written here even though the update's SET list never binds it from the DTO,
		// because the update statement increments it in SQL instead.
		field = dto.getLCount();
		if (field != null) {
			xml.append("    <LCOUNT>").append(field).append("</LCOUNT>\n");
		}
		field = dto.getOldLCount();
		if (field != null) {
			xml.append("    <LCOUNT_OLD>").append(field).append("</LCOUNT_OLD>\n");
		}
		xml.append("  </table>\n");

		return xml.toString();
	}

	/**
	 * Returns a new ResultMapper on each call; the mapper has no fields. The date-range fetches
	 * hand it to jdbctemplate.query, which calls mapRow once per result row.
	 */
	protected RowMapper createRowMapper()
		throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException as a
	 * checked exception. A PersistenceException from createDTO is rethrown as an SQLException that
	 * carries only its message text. Spring's JdbcTemplate then translates it into a
	 * DataAccessException, which the date-range fetches catch as a general Exception and wrap in a
	 * new PersistenceException.
	 */
	protected static final class ResultMapper implements RowMapper {
		public Object mapRow( ResultSet rs, int rowNum ) throws SQLException {
			try { return createDTO( rs ); } 
			catch (PersistenceException pe) { 
				throw new SQLException("Problem populating result: "+pe.getMessage()); 
			}
		}
	}

	/**
	 * JDBC getBigDecimal returns null for SQL NULL, and this helper keeps such a value null
	 * instead of wrapping it in a SimplePrimaryKey. It is used for PRHS_ID, ORGU_ID and
	 * VALC_ID_ACTIVATE.
	 */
	protected static SimplePrimaryKey simplePrimaryKey( BigDecimal key ) {
		if (key == null) { 
			return null; 
		} else { 
			return new SimplePrimaryKey(key); 
		}
	}

	// Columns are read in the order of the SELECT statements below.
	protected static PersistenceEntity createDTO(ResultSet rs)
		throws SQLException, PersistenceException
	{
		// ordinal is the 1-based JDBC column index and advances on every read, so the 36 reads
		// below consume PRHS_ID through LCOUNT in turn. Adding, removing or reordering a column in
		// the SELECT lists without the same change here shifts every later value into the wrong
		// setter, or fails when a type does not convert.
		int              ordinal         = 1;
		ProductHistoryDTO productHistoryDTO = ProductHistoryDTOHome.create();
		productHistoryDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( ordinal++ )));
		// Key, string, action, date, logon and product-stop values are copied into their old
		// counterparts right after they are read. A freshly loaded DTO therefore holds equal
		// current and old values for those fields, and getChangeXML emits both.
		productHistoryDTO.setOldPrimaryKey( productHistoryDTO.getPrimaryKey() );
		productHistoryDTO.setOrgUnitKey( simplePrimaryKey( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setOldOrgUnitKey( productHistoryDTO.getOrgUnitKey() );
		// JDBC getInt returns 0 for SQL NULL, so a null action or product stop loads as 0 and
		// cannot be told apart from a stored 0.
		productHistoryDTO.setAction( rs.getInt( ordinal++ ));
		productHistoryDTO.setOldAction( productHistoryDTO.getAction() );
		productHistoryDTO.setSkuCode( rs.getString( ordinal++ ));
		productHistoryDTO.setOldSkuCode( productHistoryDTO.getSkuCode() );
		productHistoryDTO.setSellingCode( rs.getString( ordinal++ ));
		productHistoryDTO.setOldSellingCode( productHistoryDTO.getSellingCode() );
		productHistoryDTO.setOldSellingCodeDescription( rs.getString( ordinal++ ));
		productHistoryDTO.setOldOldSellingCodeDescription( productHistoryDTO.getOldSellingCodeDescription() );
		productHistoryDTO.setNewSellingCodeDescription( rs.getString( ordinal++ ));
		productHistoryDTO.setOldNewSellingCodeDescription( productHistoryDTO.getNewSellingCodeDescription() );
		// Numeric measure columns are read as BigDecimal and passed through the inherited
		// minimiseScale before being stored; none of them is treated as a key.
		productHistoryDTO.setOldUnitPrice( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setNewUnitPrice( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setOldProductGroupCode( rs.getString( ordinal++ ));
		productHistoryDTO.setOldOldProductGroupCode( productHistoryDTO.getOldProductGroupCode() );
		productHistoryDTO.setNewProductGroupCode( rs.getString( ordinal++ ));
		productHistoryDTO.setOldNewProductGroupCode( productHistoryDTO.getNewProductGroupCode() );
		productHistoryDTO.setOldProductStatus( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setNewProductStatus( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setOldReceiptDescription( rs.getString( ordinal++ ));
		productHistoryDTO.setOldOldReceiptDescription( productHistoryDTO.getOldReceiptDescription() );
		productHistoryDTO.setNewReceiptDescription( rs.getString( ordinal++ ));
		productHistoryDTO.setOldNewReceiptDescription( productHistoryDTO.getNewReceiptDescription() );
		productHistoryDTO.setOldWeight( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setNewWeight( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setOldUomFactor( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setNewUomFactor( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setOldProductDescription( rs.getString( ordinal++ ));
		productHistoryDTO.setOldOldProductDescription( productHistoryDTO.getOldProductDescription() );
		productHistoryDTO.setNewProductDescription( rs.getString( ordinal++ ));
		productHistoryDTO.setOldNewProductDescription( productHistoryDTO.getNewProductDescription() );
		productHistoryDTO.setOldProductUnitOfSaleQty( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setNewProductUnitOfSaleQty( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setOldPriceConstant( minimiseScale( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setNewPriceConstant( minimiseScale( rs.getBigDecimal( ordinal++ )));
		// PRHS_DATE_TIME is fetched as text rather than as a timestamp and parsed by
		// PersistenceDates.date. The result depends on the driver's text form of the column and on
		// what that parser accepts, and a parsing PersistenceException aborts the row.
		productHistoryDTO.setDateTime( PersistenceDates.date(rs.getString(ordinal++)) );
		productHistoryDTO.setOldDateTime( productHistoryDTO.getDateTime() );
		productHistoryDTO.setLogonName( rs.getString( ordinal++ ));
		productHistoryDTO.setOldLogonName( productHistoryDTO.getLogonName() );
		productHistoryDTO.setProductStop( rs.getInt( ordinal++ ) );
		productHistoryDTO.setOldProductStop( productHistoryDTO.getProductStop() );
		productHistoryDTO.setOldProductRisk( rs.getString( ordinal++ ));
		productHistoryDTO.setOldOldProductRisk( productHistoryDTO.getOldProductRisk() );
		productHistoryDTO.setNewProductRisk( rs.getString( ordinal++ ));
		productHistoryDTO.setOldNewProductRisk( productHistoryDTO.getNewProductRisk() );
		productHistoryDTO.setNewProductSku( rs.getString( ordinal++ ));
		productHistoryDTO.setOldNewProductSku( productHistoryDTO.getNewProductSku() );
		productHistoryDTO.setOldPreferredSupplier( rs.getString( ordinal++ ));
		productHistoryDTO.setOldOldPreferredSupplier( productHistoryDTO.getOldPreferredSupplier() );
		productHistoryDTO.setNewPreferredSupplier( rs.getString( ordinal++ ));
		productHistoryDTO.setOldNewPreferredSupplier( productHistoryDTO.getNewPreferredSupplier() );
		productHistoryDTO.setActivationType( minimiseScale( rs.getBigDecimal( ordinal++ )));
		// VALC_ID_ACTIVATE is wrapped as a key like PRHS_ID, while the PRHS_ACTIVATED value read
		// just before it stays a plain number.
		productHistoryDTO.setActivatedBy( simplePrimaryKey( rs.getBigDecimal( ordinal++ )));
		productHistoryDTO.setOldActivatedBy( productHistoryDTO.getActivatedBy() );
		// LCOUNT is the last column read. This loaded value is what update and delete later bind
		// in their WHERE clauses.
		productHistoryDTO.setLCount( minimiseScale( rs.getBigDecimal( ordinal++ )));
		// Both flags are set only after every column has been read. Any failure earlier throws
		// before the DTO is returned.
		productHistoryDTO.setLoaded();
		productHistoryDTO.setPersisted();
		return productHistoryDTO;
	}

	public RecordBlock fetchAll(
		ITransactionContext txnContext, int start, int block)
		throws PersistenceException
	{
		return fetchAllImpl( txnContext, start, block ); 
	}

	/**
	 * Selects every PRODUCT_HISTORY row with no WHERE clause and no ORDER BY, so the database
	 * decides the row order. The column list matches, in content and order, the other SELECTs and
	 * the reads in createDTO.
	 */
	public String getFetchAllStatement()
	{
		String sqlStatement = ("SELECT "
			+"prhs.PRHS_ID"
			+",prhs.ORGU_ID"
			+",prhs.PRHS_ACTION_CONST"
			+",prhs.PRHS_PROD_SKU"
			+",prhs.PRHS_SELC_CODE"
			+",prhs.PRHS_OLD_SELC_DESC"
			+",prhs.PRHS_NEW_SELC_DESC"
			+",prhs.PRHS_OLD_UNIT_PRCE"
			+",prhs.PRHS_NEW_UNIT_PRCE"
			+",prhs.PRHS_OLD_PRGP_CODE"
			+",prhs.PRHS_NEW_PRGP_CODE"
			+",prhs.PRHS_OLD_PROD_STAT"
			+",prhs.PRHS_NEW_PROD_STAT"
			+",prhs.PRHS_OLD_RCPT_DESC"
			+",prhs.PRHS_NEW_RCPT_DESC"
			+",prhs.PRHS_OLD_PRDM_WGHT"
			+",prhs.PRHS_NEW_PRDM_WGHT"
			+",prhs.PRHS_OLD_UNOM_FCTR"
			+",prhs.PRHS_NEW_UNOM_FCTR"
			+",prhs.PRHS_OLD_PROD_DESC"
			+",prhs.PRHS_NEW_PROD_DESC"
			+",prhs.PRHS_OLD_PUOS_QTY"
			+",prhs.PRHS_NEW_PUOS_QTY"
			+",prhs.PRHS_OLD_PRC_CONST"
			+",prhs.PRHS_NEW_PRC_CONST"
			+",prhs.PRHS_DATE_TIME"
			+",prhs.AUSR_LOGON_NAME"
			+",prhs.PRHS_PROD_STOP"
			+",prhs.PRHS_OLD_PROD_RISK"
			+",prhs.PRHS_NEW_PROD_RISK"
			+",prhs.PRHS_NEW_PROD_SKU"
			+",prhs.PRHS_OLD_PREFER_SUP"
			+",prhs.PRHS_NEW_PREFER_SUP"
			+",prhs.PRHS_ACTIVATED"
			+",prhs.VALC_ID_ACTIVATE"
			+",prhs.LCOUNT"
			+" FROM PRODUCT_HISTORY prhs");

		return sqlStatement;
	}

	/**
	 * The full-table query has no placeholders, so the parameter array is null rather than an
	 * empty array.
	 */
	public Object[] populateFetchAllStatement( ITransactionContext txnContext )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		return params;
	}

	public PersistenceEntity fetchByPrimaryKey( 
		ITransactionContext txnContext, PrimaryKey key)
		throws PersistenceException
	{
		return fetchByPrimaryKeyImpl( txnContext, key ); 
	}

	/**
	 * Uses the same column list as the full fetch, narrowed to one row by the single PRHS_ID
	 * placeholder.
	 */
	public String getFetchByPrimaryKeyStatement()
	{
		String sqlStatement = ("SELECT "
			+"prhs.PRHS_ID"
			+",prhs.ORGU_ID"
			+",prhs.PRHS_ACTION_CONST"
			+",prhs.PRHS_PROD_SKU"
			+",prhs.PRHS_SELC_CODE"
			+",prhs.PRHS_OLD_SELC_DESC"
			+",prhs.PRHS_NEW_SELC_DESC"
			+",prhs.PRHS_OLD_UNIT_PRCE"
			+",prhs.PRHS_NEW_UNIT_PRCE"
			+",prhs.PRHS_OLD_PRGP_CODE"
			+",prhs.PRHS_NEW_PRGP_CODE"
			+",prhs.PRHS_OLD_PROD_STAT"
			+",prhs.PRHS_NEW_PROD_STAT"
			+",prhs.PRHS_OLD_RCPT_DESC"
			+",prhs.PRHS_NEW_RCPT_DESC"
			+",prhs.PRHS_OLD_PRDM_WGHT"
			+",prhs.PRHS_NEW_PRDM_WGHT"
			+",prhs.PRHS_OLD_UNOM_FCTR"
			+",prhs.PRHS_NEW_UNOM_FCTR"
			+",prhs.PRHS_OLD_PROD_DESC"
			+",prhs.PRHS_NEW_PROD_DESC"
			+",prhs.PRHS_OLD_PUOS_QTY"
			+",prhs.PRHS_NEW_PUOS_QTY"
			+",prhs.PRHS_OLD_PRC_CONST"
			+",prhs.PRHS_NEW_PRC_CONST"
			+",prhs.PRHS_DATE_TIME"
			+",prhs.AUSR_LOGON_NAME"
			+",prhs.PRHS_PROD_STOP"
			+",prhs.PRHS_OLD_PROD_RISK"
			+",prhs.PRHS_NEW_PROD_RISK"
			+",prhs.PRHS_NEW_PROD_SKU"
			+",prhs.PRHS_OLD_PREFER_SUP"
			+",prhs.PRHS_NEW_PREFER_SUP"
			+",prhs.PRHS_ACTIVATED"
			+",prhs.VALC_ID_ACTIVATE"
			+",prhs.LCOUNT"
			+" FROM PRODUCT_HISTORY prhs"
			+" WHERE prhs.PRHS_ID"
			+" = ?");

		return sqlStatement;
	}

	public Object[] populateFetchByPrimaryKeyStatement(
		ITransactionContext txnContext, PrimaryKey key )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		{ int i=0;
			// A null key binds NULL, and because PRHS_ID = NULL is never true in SQL, the query
			// then matches no row rather than failing here. A non-null key must be a
			// SimplePrimaryKey, or the cast throws ClassCastException.
			params [i++] = (( key == null ) ? null : ((SimplePrimaryKey)key).getId() ) ;
		}
		return params;
	}

	/**
	 * Returns the history rows for one org unit whose PRHS_DATE_TIME lies between fromDate and
	 * toDate inclusive and whose action equals actionConst. Unlike the inherited fetches, it runs
	 * the query itself, mapping each row through createRowMapper.
	 */
	public RecordBlock fetchByDateRangeAndStatus(
		ITransactionContext txnContext,
		PrimaryKey orgUnit, 
		Date fromDate, 
		Date toDate, 
		int actionConst,
		int start, 
		int block)
		throws PersistenceException
	{
		// The argument checks happen before the try block, so InvalidStartRecordException and
		// IllegalArgumentException reach the caller unwrapped and no query runs.
		if ( start < 1 ) {
			throw new InvalidStartRecordException( "start must be at least 1" );
		}
		if (orgUnit == null) {
			throw new IllegalArgumentException("orgUnit cannot be null");
		}
		if (fromDate == null) {
			throw new IllegalArgumentException("fromDate cannot be null");
		}
		if (toDate == null) {
			throw new IllegalArgumentException("toDate cannot be null");
		}

		List        results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// When block is 0, the shared EMPTY_BLOCK is returned without any database call.
		if ( block != 0 ) {
			try {
				Object[] params = populateFetchByDateRangeAndStatusStatement( txnContext, orgUnit, fromDate, toDate, actionConst );
				// The SQL has no row limit, so every matching row is loaded into results whatever
				// start and block are.
				results = jdbctemplate.query( getFetchByDateRangeAndStatusStatement(), params, getArgumentTypes(params), createRowMapper() );
				// The last argument is start+size-1. With start 1 and five rows it is 5, with
				// start 11 and five rows it is 15, and with no rows it is start-1, for example 0
				// when start is 1.
				recordBlock = new RecordBlock( results, start, block, 0, (start+results.size())-1 );
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error( "Caught Exception", sqle );
				throw new PersistenceException( "Caught exception", sqle );
			}
		}
		return recordBlock;
	}

	/**
	 * Joins PRODUCT on SKU using comma syntax. History rows whose PRHS_PROD_SKU has no PRODUCT row
	 * are dropped, and a SKU that matches several PRODUCT rows yields the history row once per
	 * match. The four placeholders are, in order, ORGU_ID, the two inclusive date bounds and
	 * PRHS_ACTION_CONST. There is no ORDER BY.
	 */
	public String getFetchByDateRangeAndStatusStatement()
	{
		String sqlStatement = ("SELECT "
			+"prhs.PRHS_ID"
			+",prhs.ORGU_ID"
			+",prhs.PRHS_ACTION_CONST"
			+",prhs.PRHS_PROD_SKU"
			+",prhs.PRHS_SELC_CODE"
			+",prhs.PRHS_OLD_SELC_DESC"
			+",prhs.PRHS_NEW_SELC_DESC"
			+",prhs.PRHS_OLD_UNIT_PRCE"
			+",prhs.PRHS_NEW_UNIT_PRCE"
			+",prhs.PRHS_OLD_PRGP_CODE"
			+",prhs.PRHS_NEW_PRGP_CODE"
			+",prhs.PRHS_OLD_PROD_STAT"
			+",prhs.PRHS_NEW_PROD_STAT"
			+",prhs.PRHS_OLD_RCPT_DESC"
			+",prhs.PRHS_NEW_RCPT_DESC"
			+",prhs.PRHS_OLD_PRDM_WGHT"
			+",prhs.PRHS_NEW_PRDM_WGHT"
			+",prhs.PRHS_OLD_UNOM_FCTR"
			+",prhs.PRHS_NEW_UNOM_FCTR"
			+",prhs.PRHS_OLD_PROD_DESC"
			+",prhs.PRHS_NEW_PROD_DESC"
			+",prhs.PRHS_OLD_PUOS_QTY"
			+",prhs.PRHS_NEW_PUOS_QTY"
			+",prhs.PRHS_OLD_PRC_CONST"
			+",prhs.PRHS_NEW_PRC_CONST"
			+",prhs.PRHS_DATE_TIME"
			+",prhs.AUSR_LOGON_NAME"
			+",prhs.PRHS_PROD_STOP"
			+",prhs.PRHS_OLD_PROD_RISK"
			+",prhs.PRHS_NEW_PROD_RISK"
			+",prhs.PRHS_NEW_PROD_SKU"
			+",prhs.PRHS_OLD_PREFER_SUP"
			+",prhs.PRHS_NEW_PREFER_SUP"
			+",prhs.PRHS_ACTIVATED"
			+",prhs.VALC_ID_ACTIVATE"
			+",prhs.LCOUNT"
			+" FROM PRODUCT_HISTORY prhs , PRODUCT p                              WHERE prhs.PRHS_PROD_SKU = p.PROD_SKU    AND   prhs.ORGU_ID = ?                   AND   prhs.PRHS_DATE_TIME >= ?        AND   prhs.PRHS_DATE_TIME <= ?        AND   prhs.PRHS_ACTION_CONST = ?        ");

		return sqlStatement;
	}

	public Object[] populateFetchByDateRangeAndStatusStatement(
		ITransactionContext txnContext,
		PrimaryKey orgUnit, 
		Date fromDate, 
		Date toDate, 
		int actionConst)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The array positions follow the placeholder order in
		// getFetchByDateRangeAndStatusStatement. Reordering either side alone would bind a date
		// against ORGU_ID or the action against a date.
		Object[] params = new Object[4];
		{ int i=0;
			params [i++] = (( orgUnit == null ) ? null : ((SimplePrimaryKey)orgUnit).getId() ) ;
			// Both bounds are compared with >= and <=, so a row stamped exactly at fromDate or
			// exactly at toDate is included.
			params [i++] = PersistenceDates.databaseDate(fromDate) ;
			params [i++] = PersistenceDates.databaseDate(toDate) ;
			// actionConst is boxed so the Object array can carry it. It is compared for equality,
			// so each call matches a single action value.
			params [i++] = new Integer(actionConst) ;
		}
		return params;
	}

	/**
	 * Returns history rows in the inclusive date range whose new preferred supplier code belongs
	 * to a supplier linked as a preferred buy for that product under either of the two org units.
	 * Validation, the block-0 shortcut, RecordBlock numbering and exception wrapping follow the
	 * same steps as fetchByDateRangeAndStatus.
	 */
	public RecordBlock fetchPreferredSupplierChanges(
		ITransactionContext txnContext,
		PrimaryKey supplierStoreOrgUnit, 
		PrimaryKey supplierCmpyOrgUnit, 
		Date fromDate, 
		Date toDate, 
		int start, 
		int block)
		throws PersistenceException
	{
		if ( start < 1 ) {
			throw new InvalidStartRecordException( "start must be at least 1" );
		}
		if (supplierStoreOrgUnit == null) {
			throw new IllegalArgumentException("supplierStoreOrgUnit cannot be null");
		}
		if (supplierCmpyOrgUnit == null) {
			throw new IllegalArgumentException("supplierCmpyOrgUnit cannot be null");
		}
		if (fromDate == null) {
			throw new IllegalArgumentException("fromDate cannot be null");
		}
		if (toDate == null) {
			throw new IllegalArgumentException("toDate cannot be null");
		}

		List        results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if ( block != 0 ) {
			try {
				Object[] params = populateFetchPreferredSupplierChangesStatement( txnContext, supplierStoreOrgUnit, supplierCmpyOrgUnit, fromDate, toDate );
				results = jdbctemplate.query( getFetchPreferredSupplierChangesStatement(), params, getArgumentTypes(params), createRowMapper() );
				recordBlock = new RecordBlock( results, start, block, 0, (start+results.size())-1 );
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error( "Caught Exception", sqle );
				throw new PersistenceException( "Caught exception", sqle );
			}
		}
		return recordBlock;
	}

	/**
	 * The history SKU finds the PRODUCT. SOL_PROD_LINK keeps only links with SOPL_PREFER_BUY = 1,
	 * SUPP_ORGU_LINK keeps links whose ORGU_ID equals either placeholder, and SUPPLIER supplies
	 * the SUPP_CODE that must equal PRHS_NEW_PREFER_SUP. A history row repeats once for each link
	 * chain that satisfies the joins. For example, it appears twice when the product has
	 * preferred-buy links to that supplier under both org units.
	 */
	public String getFetchPreferredSupplierChangesStatement()
	{
		String sqlStatement = ("SELECT "
			+"prhs.PRHS_ID"
			+",prhs.ORGU_ID"
			+",prhs.PRHS_ACTION_CONST"
			+",prhs.PRHS_PROD_SKU"
			+",prhs.PRHS_SELC_CODE"
			+",prhs.PRHS_OLD_SELC_DESC"
			+",prhs.PRHS_NEW_SELC_DESC"
			+",prhs.PRHS_OLD_UNIT_PRCE"
			+",prhs.PRHS_NEW_UNIT_PRCE"
			+",prhs.PRHS_OLD_PRGP_CODE"
			+",prhs.PRHS_NEW_PRGP_CODE"
			+",prhs.PRHS_OLD_PROD_STAT"
			+",prhs.PRHS_NEW_PROD_STAT"
			+",prhs.PRHS_OLD_RCPT_DESC"
			+",prhs.PRHS_NEW_RCPT_DESC"
			+",prhs.PRHS_OLD_PRDM_WGHT"
			+",prhs.PRHS_NEW_PRDM_WGHT"
			+",prhs.PRHS_OLD_UNOM_FCTR"
			+",prhs.PRHS_NEW_UNOM_FCTR"
			+",prhs.PRHS_OLD_PROD_DESC"
			+",prhs.PRHS_NEW_PROD_DESC"
			+",prhs.PRHS_OLD_PUOS_QTY"
			+",prhs.PRHS_NEW_PUOS_QTY"
			+",prhs.PRHS_OLD_PRC_CONST"
			+",prhs.PRHS_NEW_PRC_CONST"
			+",prhs.PRHS_DATE_TIME"
			+",prhs.AUSR_LOGON_NAME"
			+",prhs.PRHS_PROD_STOP"
			+",prhs.PRHS_OLD_PROD_RISK"
			+",prhs.PRHS_NEW_PROD_RISK"
			+",prhs.PRHS_NEW_PROD_SKU"
			+",prhs.PRHS_OLD_PREFER_SUP"
			+",prhs.PRHS_NEW_PREFER_SUP"
			+",prhs.PRHS_ACTIVATED"
			+",prhs.VALC_ID_ACTIVATE"
			+",prhs.LCOUNT"
			+" FROM PRODUCT_HISTORY prhs"
			+" INNER JOIN PRODUCT PROD ON prhs.PRHS_PROD_SKU = PROD.PROD_SKU "
			+" INNER JOIN SOL_PROD_LINK SOPL ON PROD.PROD_ID = SOPL.PROD_ID AND SOPL.SOPL_PREFER_BUY = 1"
			+" INNER JOIN SUPP_ORGU_LINK SOL ON SOPL.SOL_ID = SOL.SOL_ID AND (SOL.ORGU_ID = ? OR SOL.ORGU_ID = ?)"
			+" INNER JOIN SUPPLIER SUPP ON SOL.SUPP_ID = SUPP.SUPP_ID"
			+" WHERE prhs.PRHS_DATE_TIME >= ?"
			+"   AND   prhs.PRHS_DATE_TIME <= ?"
			+"   AND   prhs.PRHS_NEW_PREFER_SUP = SUPP.SUPP_CODE");

		return sqlStatement;
	}

	public Object[] populateFetchPreferredSupplierChangesStatement(
		ITransactionContext txnContext,
		PrimaryKey supplierStoreOrgUnit, 
		PrimaryKey supplierCmpyOrgUnit, 
		Date fromDate, 
		Date toDate)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[4];
		{ int i=0;
			// The parameter order follows the placeholders as they appear in the text: the two
			// ORGU_ID values inside the SUPP_ORGU_LINK join come before the two date bounds in
			// WHERE. Because the join uses OR, passing the same key twice filters on that one org
			// unit.
			params [i++] = (( supplierStoreOrgUnit == null ) ? null : ((SimplePrimaryKey)supplierStoreOrgUnit).getId() ) ;
			params [i++] = (( supplierCmpyOrgUnit == null ) ? null : ((SimplePrimaryKey)supplierCmpyOrgUnit).getId() ) ;
			params [i++] = PersistenceDates.databaseDate(fromDate) ;
			params [i++] = PersistenceDates.databaseDate(toDate) ;
		}
		return params;
	}

	/**
	 * Runs statement 1 through the inherited updateImpl and returns the entity updateImpl hands
	 * back, not the argument itself.
	 */
	public PersistenceEntity update(
		ITransactionContext txnContext, PersistenceEntity baseDto )
		throws PersistenceException
	{
		baseDto = updateImpl( txnContext, baseDto, 1 ); 
		return baseDto;
	}

	/**
	 * Only statement 1 exists. Any other number throws an Error, which is neither a checked
	 * exception nor a PersistenceException, so callers catching PersistenceException do not see
	 * it.
	 */
	public String getUpdateStatement( int statementNumber ) 
	{
		switch( statementNumber ) {
			// PRHS_ID is both rewritten in SET and used as the WHERE key, and LCOUNT is raised in
			// SQL rather than bound. A successful update therefore leaves the stored count one
			// higher than the count the DTO supplied.
			case 1:
				// LCOUNT guards against concurrent updates of the same row.
				String sqlStatement = ("UPDATE PRODUCT_HISTORY SET"
					+" PRHS_ID=?"
					+",ORGU_ID=?"
					+",PRHS_ACTION_CONST=?"
					+",PRHS_PROD_SKU=?"
					+",PRHS_SELC_CODE=?"
					+",PRHS_OLD_SELC_DESC=?"
					+",PRHS_NEW_SELC_DESC=?"
					+",PRHS_OLD_UNIT_PRCE=?"
					+",PRHS_NEW_UNIT_PRCE=?"
					+",PRHS_OLD_PRGP_CODE=?"
					+",PRHS_NEW_PRGP_CODE=?"
					+",PRHS_OLD_PROD_STAT=?"
					+",PRHS_NEW_PROD_STAT=?"
					+",PRHS_OLD_RCPT_DESC=?"
					+",PRHS_NEW_RCPT_DESC=?"
					+",PRHS_OLD_PRDM_WGHT=?"
					+",PRHS_NEW_PRDM_WGHT=?"
					+",PRHS_OLD_UNOM_FCTR=?"
					+",PRHS_NEW_UNOM_FCTR=?"
					+",PRHS_OLD_PROD_DESC=?"
					+",PRHS_NEW_PROD_DESC=?"
					+",PRHS_OLD_PUOS_QTY=?"
					+",PRHS_NEW_PUOS_QTY=?"
					+",PRHS_OLD_PRC_CONST=?"
					+",PRHS_NEW_PRC_CONST=?"
					+",PRHS_DATE_TIME=?"
					+",AUSR_LOGON_NAME=?"
					+",PRHS_PROD_STOP=?"
					+",PRHS_OLD_PROD_RISK=?"
					+",PRHS_NEW_PROD_RISK=?"
					+",PRHS_NEW_PROD_SKU=?"
					+",PRHS_OLD_PREFER_SUP=?"
					+",PRHS_NEW_PREFER_SUP=?"
					+",PRHS_ACTIVATED=?"
					+",VALC_ID_ACTIVATE=?"
					+",LCOUNT=LCOUNT+1"
					+" WHERE PRHS_ID = ?"
					+" AND LCOUNT = ?");
				return sqlStatement;
			default:
				throw new Error( "Invalid statement number" );
		}
	}

	/**
	 * Builds 37 values: 35 for the SET placeholders in column order, then PRHS_ID and LCOUNT for
	 * the WHERE clause. For a DTO loaded with LCOUNT 3, the update matches only while the row
	 * still holds 3, and it leaves the row at 4. A later update that still binds 3 matches no row.
	 * The array size must equal the number of placeholders in getUpdateStatement(1).
	 */
	public Object[] populateUpdateStatement(
		ITransactionContext txnContext, PersistenceEntity baseDto, int statementNumber )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		switch( statementNumber ) {
			case 1:
				params = new Object[37];
				ProductHistoryDTO productHistoryDTO = (ProductHistoryDTO) baseDto;
				int i=0;
				params [i++] = (( productHistoryDTO.getPrimaryKey() == null ) ? null : 
					((SimplePrimaryKey)productHistoryDTO.getPrimaryKey()).getId() ) ;
				params [i++] = (( productHistoryDTO.getOrgUnitKey() == null ) ? null : 
					((SimplePrimaryKey)productHistoryDTO.getOrgUnitKey()).getId() ) ;
				params [i++] = new Integer(productHistoryDTO.getAction()) ;
				params [i++] = productHistoryDTO.getSkuCode();
				params [i++] = productHistoryDTO.getSellingCode();
				params [i++] = productHistoryDTO.getOldSellingCodeDescription();
				params [i++] = productHistoryDTO.getNewSellingCodeDescription();
				params [i++] = productHistoryDTO.getOldUnitPrice();
				params [i++] = productHistoryDTO.getNewUnitPrice();
				params [i++] = productHistoryDTO.getOldProductGroupCode();
				params [i++] = productHistoryDTO.getNewProductGroupCode();
				params [i++] = productHistoryDTO.getOldProductStatus();
				params [i++] = productHistoryDTO.getNewProductStatus();
				params [i++] = productHistoryDTO.getOldReceiptDescription();
				params [i++] = productHistoryDTO.getNewReceiptDescription();
				params [i++] = productHistoryDTO.getOldWeight();
				params [i++] = productHistoryDTO.getNewWeight();
				params [i++] = productHistoryDTO.getOldUomFactor();
				params [i++] = productHistoryDTO.getNewUomFactor();
				params [i++] = productHistoryDTO.getOldProductDescription();
				params [i++] = productHistoryDTO.getNewProductDescription();
				params [i++] = productHistoryDTO.getOldProductUnitOfSaleQty();
				params [i++] = productHistoryDTO.getNewProductUnitOfSaleQty();
				params [i++] = productHistoryDTO.getOldPriceConstant();
				params [i++] = productHistoryDTO.getNewPriceConstant();
				params [i++] = PersistenceDates.databaseDate(productHistoryDTO.getDateTime()) ;
				params [i++] = productHistoryDTO.getLogonName();
				params [i++] = new Integer(productHistoryDTO.getProductStop()) ;
				params [i++] = productHistoryDTO.getOldProductRisk();
				params [i++] = productHistoryDTO.getNewProductRisk();
				params [i++] = productHistoryDTO.getNewProductSku();
				params [i++] = productHistoryDTO.getOldPreferredSupplier();
				params [i++] = productHistoryDTO.getNewPreferredSupplier();
				params [i++] = productHistoryDTO.getActivationType();
				params [i++] = (( productHistoryDTO.getActivatedBy() == null ) ? null : 
					((SimplePrimaryKey)productHistoryDTO.getActivatedBy()).getId() ) ;
				// The primary key is bound a second time, after all SET values, for the WHERE
				// clause.
				params [i++] = (( productHistoryDTO.getPrimaryKey() == null ) ? null : 
					((SimplePrimaryKey)productHistoryDTO.getPrimaryKey()).getId() ) ;
				// LCOUNT is bound only as the expected current value; the SET clause never takes
				// it from the DTO.
				params [i++] = productHistoryDTO.getLCount();
				// The DTO is flagged persisted as soon as its parameters are built, inside this
				// method.
				baseDto.setPersisted();
				break;
			default :
				// Unlike getUpdateStatement, an unknown statement number here surfaces as an
				// SQLException.
				throw new SQLException( "Invalid statement number" );
		}
		return params;
	}

	/**
	 * Inserts through the inherited createImpl with statement 1 and returns the entity that
	 * createImpl hands back.
	 */
	public PersistenceEntity create(
		ITransactionContext txnContext, PersistenceEntity baseDto )
		throws PersistenceException
	{
		baseDto = createImpl( txnContext, baseDto, 1 ); 
		return baseDto;
	}

	public String getCreateStatement( int statementNumber ) 
	{
		// The column list and its 36 placeholders must stay in the same order as the array built
		// by populateCreateStatement. LCOUNT is bound here like any other column, unlike in the
		// update.
		switch( statementNumber ) {
			case 1:
				String sqlStatement = ("INSERT INTO PRODUCT_HISTORY ( "
					+"PRHS_ID"
					+",ORGU_ID"
					+",PRHS_ACTION_CONST"
					+",PRHS_PROD_SKU"
					+",PRHS_SELC_CODE"
					+",PRHS_OLD_SELC_DESC"
					+",PRHS_NEW_SELC_DESC"
					+",PRHS_OLD_UNIT_PRCE"
					+",PRHS_NEW_UNIT_PRCE"
					+",PRHS_OLD_PRGP_CODE"
					+",PRHS_NEW_PRGP_CODE"
					+",PRHS_OLD_PROD_STAT"
					+",PRHS_NEW_PROD_STAT"
					+",PRHS_OLD_RCPT_DESC"
					+",PRHS_NEW_RCPT_DESC"
					+",PRHS_OLD_PRDM_WGHT"
					+",PRHS_NEW_PRDM_WGHT"
					+",PRHS_OLD_UNOM_FCTR"
					+",PRHS_NEW_UNOM_FCTR"
					+",PRHS_OLD_PROD_DESC"
					+",PRHS_NEW_PROD_DESC"
					+",PRHS_OLD_PUOS_QTY"
					+",PRHS_NEW_PUOS_QTY"
					+",PRHS_OLD_PRC_CONST"
					+",PRHS_NEW_PRC_CONST"
					+",PRHS_DATE_TIME"
					+",AUSR_LOGON_NAME"
					+",PRHS_PROD_STOP"
					+",PRHS_OLD_PROD_RISK"
					+",PRHS_NEW_PROD_RISK"
					+",PRHS_NEW_PROD_SKU"
					+",PRHS_OLD_PREFER_SUP"
					+",PRHS_NEW_PREFER_SUP"
					+",PRHS_ACTIVATED"
					+",VALC_ID_ACTIVATE"
					+",LCOUNT"
					+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				return sqlStatement;
			default:
				throw new Error( "Invalid statement number" );
		}
	}

	/**
	 * Replaces whatever key the DTO holds with a new one from getPrimaryKey; for statement 1 that
	 * key is drawn from PRODUCT_HISTORY_SEQ.
	 */
	protected void populateDTOWithPrimaryKey(
		ITransactionContext txnContext, PersistenceEntity baseDto, int statementNumber )
		throws PersistenceException
	{
		switch( statementNumber ) {
			case 1:
				ProductHistoryDTO productHistoryDTO = (ProductHistoryDTO) baseDto;
				productHistoryDTO.setPrimaryKey( getPrimaryKey(txnContext, baseDto, statementNumber) );
				break;
			default :
				throw new PersistenceException( "Invalid statement number" );
		}
	}

	protected PrimaryKey getPrimaryKey(
		ITransactionContext txnContext, PersistenceEntity baseDto, int statementNumber )
		throws PersistenceException
	{
		switch( statementNumber ) {
			case 1:
				// The key comes from the inherited getNextDatabaseId with the sequence name
				// PRODUCT_HISTORY_SEQ; the DTO's contents play no part in it.
				return getNextDatabaseId( txnContext, "PRODUCT_HISTORY_SEQ" );
			default :
				throw new PersistenceException( "Invalid statement number" );
		}
	}

	public Object[] populateCreateStatement(
		ITransactionContext txnContext, PersistenceEntity baseDto, int statementNumber )
		throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;
		switch( statementNumber ) {
			case 1:
				params = new Object[36];
				ProductHistoryDTO productHistoryDTO = (ProductHistoryDTO) baseDto;
				int i=0;
				// LCOUNT is reset on the DTO before binding, so each new row starts at
				// Constants.ZERO whatever count the caller set. The DTO then holds the same count
				// as the inserted row, ready for the update and delete WHERE clauses.
				productHistoryDTO.setLCount( Constants.ZERO );
				// A DTO without a key binds NULL for PRHS_ID, because this method does not fetch a
				// key itself.
				params [i++] = (( productHistoryDTO.getPrimaryKey() == null ) ? null : ((SimplePrimaryKey)productHistoryDTO.getPrimaryKey()).getId() ) ;
				params [i++] = (( productHistoryDTO.getOrgUnitKey() == null ) ? null : ((SimplePrimaryKey)productHistoryDTO.getOrgUnitKey()).getId() ) ;
				params [i++] = new Integer(productHistoryDTO.getAction()) ;
				params [i++] = productHistoryDTO.getSkuCode();
				params [i++] = productHistoryDTO.getSellingCode();
				params [i++] = productHistoryDTO.getOldSellingCodeDescription();
				params [i++] = productHistoryDTO.getNewSellingCodeDescription();
				params [i++] = productHistoryDTO.getOldUnitPrice();
				params [i++] = productHistoryDTO.getNewUnitPrice();
				params [i++] = productHistoryDTO.getOldProductGroupCode();
				params [i++] = productHistoryDTO.getNewProductGroupCode();
				params [i++] = productHistoryDTO.getOldProductStatus();
				params [i++] = productHistoryDTO.getNewProductStatus();
				params [i++] = productHistoryDTO.getOldReceiptDescription();
				params [i++] = productHistoryDTO.getNewReceiptDescription();
				params [i++] = productHistoryDTO.getOldWeight();
				params [i++] = productHistoryDTO.getNewWeight();
				params [i++] = productHistoryDTO.getOldUomFactor();
				params [i++] = productHistoryDTO.getNewUomFactor();
				params [i++] = productHistoryDTO.getOldProductDescription();
				params [i++] = productHistoryDTO.getNewProductDescription();
				params [i++] = productHistoryDTO.getOldProductUnitOfSaleQty();
				params [i++] = productHistoryDTO.getNewProductUnitOfSaleQty();
				params [i++] = productHistoryDTO.getOldPriceConstant();
				params [i++] = productHistoryDTO.getNewPriceConstant();
				params [i++] = PersistenceDates.databaseDate(productHistoryDTO.getDateTime()) ;
				params [i++] = productHistoryDTO.getLogonName();
				params [i++] = new Integer(productHistoryDTO.getProductStop()) ;
				params [i++] = productHistoryDTO.getOldProductRisk();
				params [i++] = productHistoryDTO.getNewProductRisk();
				params [i++] = productHistoryDTO.getNewProductSku();
				params [i++] = productHistoryDTO.getOldPreferredSupplier();
				params [i++] = productHistoryDTO.getNewPreferredSupplier();
				params [i++] = productHistoryDTO.getActivationType();
				params [i++] = (( productHistoryDTO.getActivatedBy() == null ) ? null : ((SimplePrimaryKey)productHistoryDTO.getActivatedBy()).getId() ) ;
				params [i++] = productHistoryDTO.getLCount();
				// As in the update, the persisted flag is set as soon as the parameters are built.
				baseDto.setPersisted();
				break;
			default :
				throw new PersistenceException( "Invalid statement number" );
		}
		return params;
	}

	/**
	 * Deletes through the inherited deleteImpl with statement 1 and returns nothing.
	 */
	public void delete(
		ITransactionContext txnContext, PersistenceEntity baseDto )
		throws PersistenceException
	{
		deleteImpl( txnContext, baseDto, 1 ); 
	}

	public String getDeleteStatement( int statementNumber )
	{
		switch( statementNumber ) {
			case 1:
				// Deletes only when both the key and LCOUNT match, so a DTO whose count is behind
				// the row's removes nothing. For example, a DTO loaded at 3 cannot delete a row
				// that another update has raised to 4.
				String sqlStatement = ("DELETE FROM PRODUCT_HISTORY"
					+" WHERE PRHS_ID = ?"
					+" AND LCOUNT = ?");
				return sqlStatement;
			default:
				throw new Error( "Invalid statement number" );
		}
	}

	public Object[] populateDeleteStatement(
		ITransactionContext txnContext, PersistenceEntity baseDto, int statementNumber )
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		switch( statementNumber ) {
			case 1:
				params = new Object[2];
				ProductHistoryDTO productHistoryDTO = (ProductHistoryDTO) baseDto;
				int i=0;
				// Binds two values, the key then LCOUNT, in WHERE order. A null key binds NULL and
				// so matches no row.
				params [i++] = (( productHistoryDTO.getPrimaryKey() == null ) ? null :
					((SimplePrimaryKey)productHistoryDTO.getPrimaryKey()).getId() ) ;
				params [i++] = productHistoryDTO.getLCount();
				break;
			default :
				// An unknown number raises SQLException here, while getDeleteStatement raises
				// Error for the same input.
				throw new SQLException( "Invalid statement number" );
		}
		return params;
	}
}
