/*
 * Converts between rows of the PROD_ORGU_LINK table and ProductOrguLinkDTO objects. It reads rows
 * by product key, inserts new rows keyed from a sequence, updates rows matched on PROU_ID and
 * LCOUNT, and renders a DTO as an XML change fragment. createDTO reads columns by position, so the
 * SELECT column list, createDTO, and each populate method must keep the same order as their SQL
 * placeholders. While loading, createDTO copies most values into their "old" twins. getChangeXML
 * then writes each current value beside its _OLD counterpart. Only statement number 1 is defined
 * for the create and update statement hooks.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * Holds no instance state of its own. It relies on inherited members used below: jdbctemplate,
 * log, updateImpl, createImpl, getNextDatabaseId, getArgumentTypes and minimiseScale.
 */
public class ProductOrguLinkDbDAO extends BaseDbDAO implements IProductOrguLinkDAO
{

	//
	// BaseDAO implementation
	public String getRequiredSchemaVersion()
    {
        // A fixed version string reported to callers; this class makes no comparison against the
        // database itself.
        return "3.35.0";
    }

	/**
	 * Builds the change XML for a DTO
	 *
	 * @param dto the dto to process
	 * @return the XML for the DTO
	 * @throws UnsupportedMethodException
	 *      will not be thrown
	 */
	public String getChangeXML (PersistenceEntity dto) throws UnsupportedMethodException
	{
		// The cast throws ClassCastException for any other PersistenceEntity subtype, before
		// anything is appended.
		ProductOrguLinkDTO productOrguLinkDTO = (ProductOrguLinkDTO) dto;
		StringBuffer buffer = new StringBuffer();
		// The opening element carries the table name and the DTO's action. Every column element
		// below is indented by four spaces inside it.
		buffer.append("  <table name='").append("PROD_ORGU_LINK").append("' action='")
			.append(dto.getAction()).append("'>\n");

		// Holder reused for each nullable column. When a value is null, both its start and end
		// tags are left out, not written as an empty element.
		Object col = null;

		// Each column is written as a current element followed by its _OLD element, in the same
		// order for every pair.
		col = productOrguLinkDTO.getPrimaryKey();
		if (col != null)
			buffer.append("    <").append("PROU_ID").append(">").append(col).append("</").append("PROU_ID").append(">\n");
        col = productOrguLinkDTO.getOldPrimaryKey();
		if (col != null)
			buffer.append("    <").append("PROU_ID_OLD").append(">").append(col).append("</").append("PROU_ID_OLD").append(">\n");
		col = productOrguLinkDTO.getProductKey();
		if (col != null)
			buffer.append("    <").append("PROD_ID").append(">").append(col).append("</").append("PROD_ID").append(">\n");
        col = productOrguLinkDTO.getOldProductKey();
		if (col != null)
			buffer.append("    <").append("PROD_ID_OLD").append(">").append(col).append("</").append("PROD_ID_OLD").append(">\n");
		col = productOrguLinkDTO.getOrgUnitKey();
		if (col != null)
			buffer.append("    <").append("ORGU_ID").append(">").append(col).append("</").append("ORGU_ID").append(">\n");
        col = productOrguLinkDTO.getOldOrgUnitKey();
		if (col != null)
			buffer.append("    <").append("ORGU_ID_OLD").append(">").append(col).append("</").append("ORGU_ID_OLD").append(">\n");
		// Numeric columns like this one are appended with no null check, so an element is always
		// written, including for zero (for example <PROU_PRICE_CONST>0</PROU_PRICE_CONST>).
		buffer.append("    <").append("PROU_PRICE_CONST").append(">").append(productOrguLinkDTO.getProdOrguPriceConst()).append("</").append("PROU_PRICE_CONST").append(">\n");
        buffer.append("    <").append("PROU_PRICE_CONST_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguPriceConst()).append("</").append("PROU_PRICE_CONST_OLD").append(">\n");
		buffer.append("    <").append("PROU_RENTAL_CONST").append(">").append(productOrguLinkDTO.getProdRentalConst()).append("</").append("PROU_RENTAL_CONST").append(">\n");
        buffer.append("    <").append("PROU_RENTAL_CONST_OLD").append(">").append(productOrguLinkDTO.getOldProdRentalConst()).append("</").append("PROU_RENTAL_CONST_OLD").append(">\n");
		buffer.append("    <").append("PROU_NORM_AVAIL").append(">").append(productOrguLinkDTO.getProdOrguNormAvail()).append("</").append("PROU_NORM_AVAIL").append(">\n");
        buffer.append("    <").append("PROU_NORM_AVAIL_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguNormAvail()).append("</").append("PROU_NORM_AVAIL_OLD").append(">\n");
		// Flags are written as 1 or 0. This matches createDTO, which reads a flag as true only
		// when the stored integer is exactly 1.
		buffer.append("    <").append("PROU_REFUNDABLE").append(">").append(productOrguLinkDTO.getProdOrguRefundable() ? 1 : 0).append("</").append("PROU_REFUNDABLE").append(">\n");
        buffer.append("    <").append("PROU_REFUNDABLE_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguRefundable() ? 1 : 0).append("</").append("PROU_REFUNDABLE_OLD").append(">\n");
		buffer.append("    <").append("PROU_EXTRA_REFUND").append(">").append(productOrguLinkDTO.getProdOrguExtraRefund() ? 1 : 0).append("</").append("PROU_EXTRA_REFUND").append(">\n");
        buffer.append("    <").append("PROU_EXTRA_REFUND_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguExtraRefund() ? 1 : 0).append("</").append("PROU_EXTRA_REFUND_OLD").append(">\n");
		col = productOrguLinkDTO.getProdValcIdSdisCat();
		if (col != null)
			buffer.append("    <").append("VALC_ID_SDIS_CAT").append(">").append(col).append("</").append("VALC_ID_SDIS_CAT").append(">\n");
        col = productOrguLinkDTO.getOldProdValcIdSdisCat();
		if (col != null)
			buffer.append("    <").append("VALC_ID_SDIS_CAT_OLD").append(">").append(col).append("</").append("VALC_ID_SDIS_CAT_OLD").append(">\n");
		buffer.append("    <").append("PROU_DISCOUNTABLE").append(">").append(productOrguLinkDTO.getProdOrguDiscountable() ? 1 : 0).append("</").append("PROU_DISCOUNTABLE").append(">\n");
        buffer.append("    <").append("PROU_DISCOUNTABLE_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguDiscountable() ? 1 : 0).append("</").append("PROU_DISCOUNTABLE_OLD").append(">\n");
		buffer.append("    <").append("PROU_PROD_HANDLING").append(">").append(productOrguLinkDTO.getProdOrguHandling()).append("</").append("PROU_PROD_HANDLING").append(">\n");
        buffer.append("    <").append("PROU_PROD_HANDLING_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguHandling()).append("</").append("PROU_PROD_HANDLING_OLD").append(">\n");
		buffer.append("    <").append("PROU_STAFFDISCOUNT").append(">").append(productOrguLinkDTO.getProdOrguStaffDiscount() ? 1 : 0).append("</").append("PROU_STAFFDISCOUNT").append(">\n");
        buffer.append("    <").append("PROU_STAFFDISCOUNT_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguStaffDiscount() ? 1 : 0).append("</").append("PROU_STAFFDISCOUNT_OLD").append(">\n");
		buffer.append("    <").append("PROU_CANREPEATSALE").append(">").append(productOrguLinkDTO.getProdOrguCanRepeatSale() ? 1 : 0).append("</").append("PROU_CANREPEATSALE").append(">\n");
        buffer.append("    <").append("PROU_CANREPEATSALE_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguCanRepeatSale() ? 1 : 0).append("</").append("PROU_CANREPEATSALE_OLD").append(">\n");
		buffer.append("    <").append("PROU_CAN_QTY_SALE").append(">").append(productOrguLinkDTO.getProdOrguCanQtySale() ? 1 : 0).append("</").append("PROU_CAN_QTY_SALE").append(">\n");
        buffer.append("    <").append("PROU_CAN_QTY_SALE_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguCanQtySale() ? 1 : 0).append("</").append("PROU_CAN_QTY_SALE_OLD").append(">\n");
		buffer.append("    <").append("PROU_FORCE_QTY").append(">").append(productOrguLinkDTO.getProdOrguForceQty() ? 1 : 0).append("</").append("PROU_FORCE_QTY").append(">\n");
        buffer.append("    <").append("PROU_FORCE_QTY_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguForceQty() ? 1 : 0).append("</").append("PROU_FORCE_QTY_OLD").append(">\n");
		buffer.append("    <").append("PROU_NORM_STOCK").append(">").append(productOrguLinkDTO.getProdOrguNormStock() ? 1 : 0).append("</").append("PROU_NORM_STOCK").append(">\n");
        buffer.append("    <").append("PROU_NORM_STOCK_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguNormStock() ? 1 : 0).append("</").append("PROU_NORM_STOCK_OLD").append(">\n");
		buffer.append("    <").append("PROU_PRE_PRICED").append(">").append(productOrguLinkDTO.getProdOrguPrePriced() ? 1 : 0).append("</").append("PROU_PRE_PRICED").append(">\n");
        buffer.append("    <").append("PROU_PRE_PRICED_OLD").append(">").append(productOrguLinkDTO.getOldProdOrguPrePriced() ? 1 : 0).append("</").append("PROU_PRE_PRICED_OLD").append(">\n");
		col = productOrguLinkDTO.getProdOrguProdRisk();
		if (col != null)
			buffer.append("    <").append("VALC_ID_PROD_RISK").append(">").append(col).append("</").append("VALC_ID_PROD_RISK").append(">\n");
        col = productOrguLinkDTO.getOldProdOrguProdRisk();
		if (col != null)
			buffer.append("    <").append("VALC_ID_PROD_RISK_OLD").append(">").append(col).append("</").append("VALC_ID_PROD_RISK_OLD").append(">\n");
		col = productOrguLinkDTO.getProdOrguProdStatus();
		if (col != null)
			buffer.append("    <").append("VALC_ID_STATUS").append(">").append(col).append("</").append("VALC_ID_STATUS").append(">\n");
        col = productOrguLinkDTO.getOldProdOrguProdStatus();
		if (col != null)
			buffer.append("    <").append("VALC_ID_STATUS_OLD").append(">").append(col).append("</").append("VALC_ID_STATUS_OLD").append(">\n");
		// createDTO sets LCount but does not set an old LCount, so LCOUNT_OLD is written only if
		// some other code has set it.
		col = productOrguLinkDTO.getLCount();
		if (col != null)
			buffer.append("    <").append("LCOUNT").append(">").append(col).append("</").append("LCOUNT").append(">\n");
        col = productOrguLinkDTO.getOldLCount();
		if (col != null)
			buffer.append("    <").append("LCOUNT_OLD").append(">").append(col).append("</").append("LCOUNT_OLD").append(">\n");
		// PROU_SV_TIME is the column that holds the time-restriction flag. It is written as 1 or 0
		// like the other flags.
		buffer.append("    <").append("PROU_SV_TIME").append(">").append(productOrguLinkDTO.getTimeRestriction() ? 1 : 0).append("</").append("PROU_SV_TIME").append(">\n");
        buffer.append("    <").append("PROU_SV_TIME_OLD").append(">").append(productOrguLinkDTO.getOldTimeRestriction() ? 1 : 0).append("</").append("PROU_SV_TIME_OLD").append(">\n");
        // Price-update control and fixed-price indicator are appended unconditionally as numbers,
        // unlike the nullable key columns around them.
        buffer.append("    <").append("PROU_PRICE_UPD_CTL").append(">").append(productOrguLinkDTO.getPriceUpdateControl()).append("</").append("PROU_PRICE_UPD_CTL").append(">\n");
        buffer.append("    <").append("PROU_PRICE_UPD_CTL_OLD").append(">").append(productOrguLinkDTO.getOldPriceUpdateControl()).append("</").append("PROU_PRICE_UPD_CTL_OLD").append(">\n");
        buffer.append("    <").append("PROU_PRICE_CONTROL").append(">").append(productOrguLinkDTO.getFixedPriceIndicator()).append("</").append("PROU_PRICE_CONTROL").append(">\n");
        buffer.append("    <").append("PROU_PRICE_CONTROL_OLD").append(">").append(productOrguLinkDTO.getOldFixedPriceIndicator()).append("</").append("PROU_PRICE_CONTROL_OLD").append(">\n");	
		col = productOrguLinkDTO.getSelMediaID();
		if (col != null)
			buffer.append("    <").append("SELM_ID").append(">").append(col).append("</").append("SELM_ID").append(">\n");
        col = productOrguLinkDTO.getOldSelMediaID();
		if (col != null)
			buffer.append("    <").append("SELM_ID_OLD").append(">").append(col).append("</").append("SELM_ID_OLD").append(">\n");
		col = productOrguLinkDTO.getStockRecordingUnitKey();
		if (col != null)
			buffer.append("    <").append("UNOM_ID_STK_RECORD").append(">").append(col).append("</").append("UNOM_ID_STK_RECORD").append(">\n");
        col = productOrguLinkDTO.getOldStockRecordingUnitKey();
		if (col != null)
			buffer.append("    <").append("UNOM_ID_STK_RECORD_OLD").append(">").append(col).append("</").append("UNOM_ID_STK_RECORD_OLD").append(">\n");
		col = productOrguLinkDTO.getStockReportingUnitKey();
		if (col != null)
			buffer.append("    <").append("UNOM_ID_STK_REPORT").append(">").append(col).append("</").append("UNOM_ID_STK_REPORT").append(">\n");
        col = productOrguLinkDTO.getOldStockReportingUnitKey();
		if (col != null)
			buffer.append("    <").append("UNOM_ID_STK_REPORT_OLD").append(">").append(col).append("</").append("UNOM_ID_STK_REPORT_OLD").append(">\n");
		col = productOrguLinkDTO.getStockPositionTypeKey();
		if (col != null)
			buffer.append("    <").append("VALC_ID_STK_PSTN").append(">").append(col).append("</").append("VALC_ID_STK_PSTN").append(">\n");
        col = productOrguLinkDTO.getOldStockPositionTypeKey();
		if (col != null)
			buffer.append("    <").append("VALC_ID_STK_PSTN_OLD").append(">").append(col).append("</").append("VALC_ID_STK_PSTN_OLD").append(">\n");
		// Stock count tolerance is nullable and omitted when null. createDTO does not set its old
		// value, so PROU_STK_COUNT_TOL_OLD depends on code outside this class.
		col = productOrguLinkDTO.getStockCountTolerance();
		if (col != null)
			buffer.append("    <").append("PROU_STK_COUNT_TOL").append(">").append(col).append("</").append("PROU_STK_COUNT_TOL").append(">\n");
        col = productOrguLinkDTO.getOldStockCountTolerance();
		if (col != null)
			buffer.append("    <").append("PROU_STK_COUNT_TOL_OLD").append(">").append(col).append("</").append("PROU_STK_COUNT_TOL_OLD").append(">\n");
		// The result is an XML fragment with no declaration or root, made to be placed inside a
		// larger document.
		buffer.append("  </table>\n");
		
		return buffer.toString();
	}
	/*
	 * JDBC Results Mapper
	 */
	protected RowMapper createRowMapper()
		throws SQLException, PersistenceException
	{
		// Returns a new stateless mapper on each call. Every row it maps goes through createDTO.
		return new ResultMapper();
	}

	/**
	 * A static nested class with no fields, so one instance can map any number of rows.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		public Object mapRow (ResultSet resultSet, int row)
			throws SQLException
		{
			try
			{
				// The row number is ignored; createDTO reads whatever row the result set is
				// currently on.
				return createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				// RowMapper.mapRow may only throw SQLException, so a PersistenceException is
				// rethrown as one, keeping just its message text.
				throw new SQLException("Problem populating result: "
					+ e.getMessage());
			}
		}
	}

	/*
	 * Create simple primary key from BigDecimal
	 *
	 * Utility method
	 *
	 * @param id
	 *      the BigDecimal containing the id value
	 * @return the simple primary key
	 */
	protected static SimplePrimaryKey simplePrimaryKey (final BigDecimal id)
	{
		// Null passes straight through, so a SQL NULL in a key column becomes a null key on the
		// DTO. getChangeXML and the populate methods both handle null keys.
		if (id == null)
		{
			return null;
		}
		else
		{
			return new SimplePrimaryKey(id);
		}
	}

	/**
	 * Create the result DTO
	 *
	 * @param rs
	 *      the JDBC result set
	 *
	 * @return
	 *      a PersistenceEntity filled in from the result cursor set
	 */
	protected static PersistenceEntity createDTO (ResultSet rs)
		throws SQLException, PersistenceException
	{
		// JDBC columns start at 1. Each read advances index by one, so the 28 reads must follow
		// the SELECT list exactly: PROU_ID is 1, LCOUNT is 20, PROU_STK_COUNT_TOL is 28.
		int index = 1;
		// The DTO comes from its home factory rather than a constructor.
		ProductOrguLinkDTO productOrguLinkDTO = ProductOrguLinkDTOHome.create();
		productOrguLinkDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Right after loading, each current/old pair holds the same value. The old side stays the
		// value read from the database.
		productOrguLinkDTO.setOldPrimaryKey(productOrguLinkDTO.getPrimaryKey());
		productOrguLinkDTO.setProductKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		productOrguLinkDTO.setOldProductKey(productOrguLinkDTO.getProductKey());
		productOrguLinkDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		productOrguLinkDTO.setOldOrgUnitKey(productOrguLinkDTO.getOrgUnitKey());
		// Per JDBC, getInt returns 0 for SQL NULL, so a NULL numeric column loads as 0.
		productOrguLinkDTO.setProdOrguPriceConst(rs.getInt(index++));
		productOrguLinkDTO.setOldProdOrguPriceConst(productOrguLinkDTO.getProdOrguPriceConst());
		productOrguLinkDTO.setProdRentalConst(rs.getInt(index++));
		productOrguLinkDTO.setOldProdRentalConst(productOrguLinkDTO.getProdRentalConst());
		productOrguLinkDTO.setProdOrguNormAvail(rs.getInt(index++));
		productOrguLinkDTO.setOldProdOrguNormAvail(productOrguLinkDTO.getProdOrguNormAvail());
		// Only a stored 1 gives true. Zero, NULL (read as 0) and any other number such as 2 all
		// load as false.
		productOrguLinkDTO.setProdOrguRefundable(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldProdOrguRefundable(productOrguLinkDTO.getProdOrguRefundable());
		productOrguLinkDTO.setProdOrguExtraRefund(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldProdOrguExtraRefund(productOrguLinkDTO.getProdOrguExtraRefund());
		productOrguLinkDTO.setProdValcIdSdisCat(simplePrimaryKey(rs.getBigDecimal(index++)));
		productOrguLinkDTO.setOldProdValcIdSdisCat(productOrguLinkDTO.getProdValcIdSdisCat());
		productOrguLinkDTO.setProdOrguDiscountable(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldProdOrguDiscountable(productOrguLinkDTO.getProdOrguDiscountable());
		productOrguLinkDTO.setProdOrguHandling(rs.getInt(index++));
		productOrguLinkDTO.setOldProdOrguHandling(productOrguLinkDTO.getProdOrguHandling());
		productOrguLinkDTO.setProdOrguStaffDiscount(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldProdOrguStaffDiscount(productOrguLinkDTO.getProdOrguStaffDiscount());
		productOrguLinkDTO.setProdOrguCanRepeatSale(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldProdOrguCanRepeatSale(productOrguLinkDTO.getProdOrguCanRepeatSale());
		productOrguLinkDTO.setProdOrguCanQtySale(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldProdOrguCanQtySale(productOrguLinkDTO.getProdOrguCanQtySale());
		productOrguLinkDTO.setProdOrguForceQty(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldProdOrguForceQty(productOrguLinkDTO.getProdOrguForceQty());
		productOrguLinkDTO.setProdOrguNormStock(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldProdOrguNormStock(productOrguLinkDTO.getProdOrguNormStock());
		productOrguLinkDTO.setProdOrguPrePriced(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldProdOrguPrePriced(productOrguLinkDTO.getProdOrguPrePriced());
		productOrguLinkDTO.setProdOrguProdRisk(simplePrimaryKey(rs.getBigDecimal(index++)));
		productOrguLinkDTO.setOldProdOrguProdRisk(productOrguLinkDTO.getProdOrguProdRisk());
		productOrguLinkDTO.setProdOrguProdStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
		productOrguLinkDTO.setOldProdOrguProdStatus(productOrguLinkDTO.getProdOrguProdStatus());
		// Column 20. LCount goes through the inherited minimiseScale and gets no old copy, unlike
		// its neighbours.
		productOrguLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		// Column 21 follows LCOUNT here because the SELECT list places LCOUNT between
		// VALC_ID_STATUS and PROU_SV_TIME.
		productOrguLinkDTO.setTimeRestriction(rs.getInt(index++) == 1);
		productOrguLinkDTO.setOldTimeRestriction(productOrguLinkDTO.getTimeRestriction());
		productOrguLinkDTO.setPriceUpdateControl(rs.getInt(index++));
		productOrguLinkDTO.setOldPriceUpdateControl(productOrguLinkDTO.getPriceUpdateControl());
		productOrguLinkDTO.setFixedPriceIndicator(rs.getInt(index++));
        productOrguLinkDTO.setOldFixedPriceIndicator(productOrguLinkDTO.getFixedPriceIndicator());
		productOrguLinkDTO.setSelMediaID(simplePrimaryKey(rs.getBigDecimal(index++)));
		productOrguLinkDTO.setOldSelMediaID(productOrguLinkDTO.getSelMediaID());
		productOrguLinkDTO.setStockRecordingUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		productOrguLinkDTO.setOldStockRecordingUnitKey(productOrguLinkDTO.getStockRecordingUnitKey());
		productOrguLinkDTO.setStockReportingUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		productOrguLinkDTO.setOldStockReportingUnitKey(productOrguLinkDTO.getStockReportingUnitKey());
		productOrguLinkDTO.setStockPositionTypeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		productOrguLinkDTO.setOldStockPositionTypeKey(productOrguLinkDTO.getStockPositionTypeKey());
		// The last column, 28, also goes through minimiseScale and gets no old copy.
		productOrguLinkDTO.setStockCountTolerance(minimiseScale(rs.getBigDecimal(index++)));
		// Marks the entity as loaded and persisted. What these flags change is decided by the DTO
		// and its callers.
		productOrguLinkDTO.setLoaded();
        productOrguLinkDTO.setPersisted();

		return productOrguLinkDTO;
	}
    
    /**
     * Returns the links for one product. The query itself is not limited by start or blockSize;
     * every matching row goes into the list, and start and blockSize are only passed to the
     * RecordBlock.
     */
    public RecordBlock fetchByProductKey (ITransactionContext transactionContext, PrimaryKey productKey, int start, int blockSize ) throws PersistenceException
    {
        // Checked before the key, so a call with start 0 and a null key reports the start problem.
        if (start < 1)
            throw new InvalidStartRecordException("start must be at least 1");

        // Rejected before any database work, so the null branch in
        // populateFetchByProductKeyStatement is never reached from here.
        if (productKey==null) throw new IllegalArgumentException("productKey cannot be null");


        // Replaced by the query result; the empty list matters only if the query path is skipped.
        List list = new ArrayList();

        RecordBlock recordBlock;

        // The shared empty block is returned unchanged when blockSize is 0. Any other blockSize,
        // including a negative one, runs the query.
        recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {

            try
            {
                // Parameter types for binding are derived from the parameter values by the
                // inherited getArgumentTypes.
                Object[] params = populateFetchByProductKeyStatement (transactionContext, productKey);
                String statement = getFetchByProductKeyStatement();
                list = jdbctemplate.query (statement, params, getArgumentTypes(params), createRowMapper());
                // The last record number is start + size - 1. For example, start 5 with 3 rows
                // gives 5..7, and an empty result with start 1 gives 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // Rethrown as-is so a PersistenceException is not wrapped a second time by the
                // generic handler below.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Every other exception is logged and wrapped. This includes runtime ones such as
                // a ClassCastException from the key cast or Spring's unchecked data-access
                // exceptions.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    public String getFetchByProductKeyStatement()
    {
        // The 28 selected columns must stay in createDTO's read order. With no ORDER BY, row order
        // is whatever the database returns.
        String jdbcStatement = "SELECT prou.PROU_ID,prou.PROD_ID,prou.ORGU_ID,prou.PROU_PRICE_CONST,prou.PROU_RENTAL_CONST,prou.PROU_NORM_AVAIL,prou.PROU_REFUNDABLE,prou.PROU_EXTRA_REFUND,prou.VALC_ID_SDIS_CAT,prou.PROU_DISCOUNTABLE,prou.PROU_PROD_HANDLING,prou.PROU_STAFFDISCOUNT,prou.PROU_CANREPEATSALE,prou.PROU_CAN_QTY_SALE,prou.PROU_FORCE_QTY,prou.PROU_NORM_STOCK,prou.PROU_PRE_PRICED,prou.VALC_ID_PROD_RISK,prou.VALC_ID_STATUS,prou.LCOUNT,prou.PROU_SV_TIME,prou.PROU_PRICE_UPD_CTL,prou.PROU_PRICE_CONTROL,prou.SELM_ID,prou.UNOM_ID_STK_RECORD,prou.UNOM_ID_STK_REPORT,prou.VALC_ID_STK_PSTN,prou.PROU_STK_COUNT_TOL FROM PROD_ORGU_LINK prou  WHERE prou.PROD_ID = ?";
        return jdbcStatement;
    }

    public Object[] populateFetchByProductKeyStatement (ITransactionContext transactionContext, PrimaryKey productKey) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int col = 0;

        // The key must be a SimplePrimaryKey, or the cast throws. Its id binds the single PROD_ID
        // placeholder.
        params[col++] = productKey==null ? null : ((SimplePrimaryKey) productKey).getId();

        return params;
    }
    
	/************************ CRUD ************************************************/

	/*
	 * UPDATE
	 */
	public PersistenceEntity update (ITransactionContext transactionContext, PersistenceEntity dto)
		throws PersistenceException
	{

		// Delegates to the inherited updateImpl with statement number 1, the only number
		// getUpdateStatement and populateUpdateStatement accept.
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getUpdateStatement (int statementNumber)
	{
		String jdbcStatement;

		// An unknown number throws Error here. populateUpdateStatement throws SQLException for the
		// same case.
		switch (statementNumber)
		{
			case 1:
				// There are 26 placeholders: 24 SET columns, then PROU_ID and LCOUNT. PROD_ID and
				// ORGU_ID are not in the SET list, so an update cannot move a link to another
				// product or unit. LCOUNT itself is not changed. A row whose LCOUNT differs from
				// the DTO's value is not matched.
				jdbcStatement = "UPDATE PROD_ORGU_LINK SET PROU_PRICE_CONST=?,PROU_RENTAL_CONST=?,PROU_NORM_AVAIL=?,PROU_REFUNDABLE=?,PROU_EXTRA_REFUND=?,VALC_ID_SDIS_CAT=?,PROU_DISCOUNTABLE=?,PROU_PROD_HANDLING=?,PROU_STAFFDISCOUNT=?,PROU_CANREPEATSALE=?,PROU_CAN_QTY_SALE=?,PROU_FORCE_QTY=?,PROU_NORM_STOCK=?,PROU_PRE_PRICED=?,VALC_ID_PROD_RISK=?,VALC_ID_STATUS=?,PROU_SV_TIME=?,PROU_PRICE_UPD_CTL=?,PROU_PRICE_CONTROL=?,SELM_ID=?,UNOM_ID_STK_RECORD=?,UNOM_ID_STK_REPORT=?,VALC_ID_STK_PSTN=?,PROU_STK_COUNT_TOL=? WHERE PROU_ID =?  AND LCOUNT=? ";
				break;

			default:
				throw new Error("Invalid statement number");
		}
		return jdbcStatement;
	}

	public Object[] populateUpdateStatement (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1:
				// Array size 26 must equal the placeholder count. The order must follow the SET
				// list, then PROU_ID, then LCOUNT.
				params = new Object[26]; //increase for number of columns...
				ProductOrguLinkDTO productOrguLinkDTO = (ProductOrguLinkDTO) dto;
				int col = 0;
				params[col++] = new Integer(productOrguLinkDTO.getProdOrguPriceConst());
				params[col++] = new Integer(productOrguLinkDTO.getProdRentalConst());
				params[col++] = new Integer(productOrguLinkDTO.getProdOrguNormAvail());
				// Flags are bound as Boolean objects, while createDTO reads these columns back as
				// integers and treats 1 as true.
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguRefundable());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguExtraRefund());
                // Nullable keys bind their id or null. Any non-null key that is not a
                // SimplePrimaryKey fails the cast.
                params[col++] = productOrguLinkDTO.getProdValcIdSdisCat() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getProdValcIdSdisCat()).getId();
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguDiscountable());
				params[col++] = new Integer(productOrguLinkDTO.getProdOrguHandling());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguStaffDiscount());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguCanRepeatSale());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguCanQtySale());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguForceQty());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguNormStock());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguPrePriced());
                params[col++] = productOrguLinkDTO.getProdOrguProdRisk() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getProdOrguProdRisk()).getId();
                params[col++] = productOrguLinkDTO.getProdOrguProdStatus() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getProdOrguProdStatus()).getId();
				params[col++] = new Boolean(productOrguLinkDTO.getTimeRestriction());
                params[col++] = new Integer(productOrguLinkDTO.getPriceUpdateControl());
                params[col++] = new Integer(productOrguLinkDTO.getFixedPriceIndicator());
                params[col++] = productOrguLinkDTO.getSelMediaID() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getSelMediaID()).getId();
				params[col++] = productOrguLinkDTO.getStockRecordingUnitKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getStockRecordingUnitKey()).getId();
				params[col++] = productOrguLinkDTO.getStockReportingUnitKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getStockReportingUnitKey()).getId();
				params[col++] = productOrguLinkDTO.getStockPositionTypeKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getStockPositionTypeKey()).getId();
				// The tolerance object is bound as held, so null binds as SQL NULL.
				params[col++] = productOrguLinkDTO.getStockCountTolerance();
				// The last two values fill the WHERE clause. LCount is whatever the DTO holds,
				// normally the value read by createDTO.
				params[col++] = productOrguLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getPrimaryKey()).getId();
				params[col++] = productOrguLinkDTO.getLCount();
				// The DTO is marked persisted as soon as the parameters are built, which is before
				// the statement is executed.
				dto.setPersisted();
				break;

			default:
				throw new SQLException("Invalid statement number");
		}
		return params;
	}

	/*********************************************************************************************************************************************************************/


	/*
	 * CREATE
	 *
	 * The primary key is taken from the PROD_ORGU_LINK_SEQ sequence.
	 */
	public PersistenceEntity create (ITransactionContext transactionContext, PersistenceEntity dto)
		throws PersistenceException
	{

		// Delegates to the inherited createImpl with statement number 1. The new key comes from
		// getPrimaryKey below.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getCreateStatement (int statementNumber)
	{
		String jdbcStatement;

		switch (statementNumber)
		{
			case 1:
				// Lists 28 columns with 28 placeholders. PROU_ID comes first and LCOUNT last,
				// which is the order populateCreateStatement fills.
				jdbcStatement = "INSERT INTO PROD_ORGU_LINK ( PROU_ID, PROD_ID, ORGU_ID, PROU_PRICE_CONST, PROU_RENTAL_CONST, PROU_NORM_AVAIL, PROU_REFUNDABLE, PROU_EXTRA_REFUND, VALC_ID_SDIS_CAT, PROU_DISCOUNTABLE, PROU_PROD_HANDLING, PROU_STAFFDISCOUNT, PROU_CANREPEATSALE, PROU_CAN_QTY_SALE, PROU_FORCE_QTY, PROU_NORM_STOCK, PROU_PRE_PRICED, VALC_ID_PROD_RISK, VALC_ID_STATUS, PROU_SV_TIME, PROU_PRICE_UPD_CTL, PROU_PRICE_CONTROL, SELM_ID, UNOM_ID_STK_RECORD, UNOM_ID_STK_REPORT, VALC_ID_STK_PSTN, PROU_STK_COUNT_TOL, LCOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				break;

			default:
				throw new Error("Invalid statement number");
		}
		return jdbcStatement;
	}

	/**
	 * Stores the key from getPrimaryKey on the DTO. populateCreateStatement reads that key, so if
	 * it is not set first, PROU_ID binds as null.
	 */
	protected void populateDTOWithPrimaryKey (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1:
				((ProductOrguLinkDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				break;

			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	protected PrimaryKey getPrimaryKey (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1:
				// Takes the next value of the PROD_ORGU_LINK_SEQ sequence through the inherited
				// getNextDatabaseId.
				return getNextDatabaseId(transactionContext, "PROD_ORGU_LINK_SEQ");

			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	public Object[] populateCreateStatement (ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1:
				// Array size 28 must equal the placeholder count in the INSERT statement.
				params = new Object[28]; //increase for number of columns...
				ProductOrguLinkDTO productOrguLinkDTO = (ProductOrguLinkDTO) dto;
				int col = 0;
				// LCount is overwritten with Constants.ZERO before binding, so every new row
				// starts from that value whatever the DTO held. It is bound as the last parameter.
				productOrguLinkDTO.setLCount(Constants.ZERO);
				// The cast requires a SimplePrimaryKey. A key not yet set binds PROU_ID as null.
				params[col++] = productOrguLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getPrimaryKey()).getId();
				params[col++] = productOrguLinkDTO.getProductKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getProductKey()).getId();
				params[col++] = productOrguLinkDTO.getOrgUnitKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getOrgUnitKey()).getId();
				params[col++] = new Integer(productOrguLinkDTO.getProdOrguPriceConst());
				params[col++] = new Integer(productOrguLinkDTO.getProdRentalConst());
				params[col++] = new Integer(productOrguLinkDTO.getProdOrguNormAvail());
				// Flags are bound as Boolean objects here as in the update, and createDTO reads
				// them back as integers.
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguRefundable());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguExtraRefund());
				params[col++] = productOrguLinkDTO.getProdValcIdSdisCat() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getProdValcIdSdisCat()).getId();
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguDiscountable());
				params[col++] = new Integer(productOrguLinkDTO.getProdOrguHandling());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguStaffDiscount());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguCanRepeatSale());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguCanQtySale());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguForceQty());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguNormStock());
				params[col++] = new Boolean(productOrguLinkDTO.getProdOrguPrePriced());
                params[col++] = productOrguLinkDTO.getProdOrguProdRisk() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getProdOrguProdRisk()).getId();
                params[col++] = productOrguLinkDTO.getProdOrguProdStatus() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getProdOrguProdStatus()).getId();
				params[col++] = new Boolean(productOrguLinkDTO.getTimeRestriction());
				params[col++] = new Integer(productOrguLinkDTO.getPriceUpdateControl());
                params[col++] = new Integer(productOrguLinkDTO.getFixedPriceIndicator());
				params[col++] = productOrguLinkDTO.getSelMediaID() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getSelMediaID()).getId();
				params[col++] = productOrguLinkDTO.getStockRecordingUnitKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getStockRecordingUnitKey()).getId();
				params[col++] = productOrguLinkDTO.getStockReportingUnitKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getStockReportingUnitKey()).getId();
				params[col++] = productOrguLinkDTO.getStockPositionTypeKey() == null ? null : ((SimplePrimaryKey) productOrguLinkDTO.getStockPositionTypeKey()).getId();
				// Tolerance is bound as held, with null allowed.
				params[col++] = productOrguLinkDTO.getStockCountTolerance();
				params[col++] = productOrguLinkDTO.getLCount();
				// As in the update, the DTO is marked persisted while the parameters are built,
				// before the insert runs.
				dto.setPersisted();
				break;

			default:
				// Unknown numbers throw PersistenceException here, Error in getCreateStatement,
				// and SQLException in populateUpdateStatement.
				throw new PersistenceException("Invalid statement number");
		}
		return params;
	}

}
