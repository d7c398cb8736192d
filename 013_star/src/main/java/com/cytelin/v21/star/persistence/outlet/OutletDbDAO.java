package com.cytelin.v21.star.persistence.outlet;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * DAO for the OUTLET table. Each column list here exists in several parallel forms: the fetch
 * SELECT, the reads in createDTO, the UPDATE and INSERT strings, their populate methods and
 * getChangeXML. Parameters and result columns are matched by position, not by name. Adding,
 * removing or reordering a column therefore means changing all of these together.
 */
public class OutletDbDAO extends BaseDbDAO implements IOutletDAO {
    /**
     * @return the version of the schema required by this version of the
     * DAO.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Produces XML describing the current and old values of the entity
     * as a <code>table</code> element for the OUTLET table.
     * @param dto the entity to describe.
     * @return the XML string containing the details of the entity.
     * @throws UnsupportedMethodException declared for implementations that
     * do not support this method.
     */

    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Any entity other than an OutletDTO fails here with ClassCastException.
        OutletDTO outletDTO = (OutletDTO)dto;
    	StringBuffer buffer = new StringBuffer();
        // The output is a bare table fragment with no XML declaration or root element. The table
        // line is indented two spaces, each column four, and every element ends with a newline.
        buffer.append("  <table name='OUTLET' action='").append(dto.getAction()).append("'>\n");
		Object value = null;
		// Object-valued fields, keys included, are written only when non-null, so a null omits the
		// element entirely instead of writing it empty. Each current value is followed by its _OLD
		// twin so a reader can compare the pair.
		value = outletDTO.getPrimaryKey(); if (value != null) buffer.append("    <OUTL_ID>").append(value).append("</OUTL_ID>\n");
		value = outletDTO.getOldPrimaryKey(); if (value != null) buffer.append("    <OUTL_ID_OLD>").append(value).append("</OUTL_ID_OLD>\n");
		// Boolean flags are always written, as 1 or 0, matching how createDTO reads them back with
		// == 1. Example: autoGoodsIn true with an old value of false gives
		// <OUTL_AUT_GDS_IN>1</OUTL_AUT_GDS_IN> followed by
		// <OUTL_AUT_GDS_IN_OLD>0</OUTL_AUT_GDS_IN_OLD>.
		buffer.append("    <OUTL_PO_TO_HO>").append(outletDTO.getSendPurchaseOrdersToHo() ? 1 : 0).append("</OUTL_PO_TO_HO>\n");
		buffer.append("    <OUTL_PO_TO_HO_OLD>").append(outletDTO.getOldSendPurchaseOrdersToHo() ? 1 : 0).append("</OUTL_PO_TO_HO_OLD>\n");
		buffer.append("    <OUTL_AUT_GDS_IN>").append(outletDTO.getAutoGoodsIn() ? 1 : 0).append("</OUTL_AUT_GDS_IN>\n");
		buffer.append("    <OUTL_AUT_GDS_IN_OLD>").append(outletDTO.getOldAutoGoodsIn() ? 1 : 0).append("</OUTL_AUT_GDS_IN_OLD>\n");
		value = outletDTO.getStatus(); if (value != null) buffer.append("    <VALC_ID_STATUS>").append(value).append("</VALC_ID_STATUS>\n");
		value = outletDTO.getOldStatus(); if (value != null) buffer.append("    <VALC_ID_STATUS_OLD>").append(value).append("</VALC_ID_STATUS_OLD>\n");
		// The open and close dates use the timestamp form, the same form databaseDate binds. The
		// element appears only when PersistenceDates returns a non-null string.
		value = PersistenceDates.javaSqlTimestampString(outletDTO.getOpenDate());
		if (value != null) buffer.append("    <OUTL_OPEN_DATE>").append(value).append("</OUTL_OPEN_DATE>\n");
		value = PersistenceDates.javaSqlTimestampString(outletDTO.getOldOpenDate());
		if (value != null) buffer.append("    <OUTL_OPEN_DATE_OLD>").append(value).append("</OUTL_OPEN_DATE_OLD>\n");
		value = PersistenceDates.javaSqlTimestampString(outletDTO.getCloseDate());
		if (value != null) buffer.append("    <OUTL_CLOSE_DATE>").append(value).append("</OUTL_CLOSE_DATE>\n");
		value = PersistenceDates.javaSqlTimestampString(outletDTO.getOldCloseDate());
		if (value != null) buffer.append("    <OUTL_CLOSE_DATE_OLD>").append(value).append("</OUTL_CLOSE_DATE_OLD>\n");
		buffer.append("    <OUTL_COST_CTR>").append(outletDTO.getCostCentre() ? 1 : 0).append("</OUTL_COST_CTR>\n");
		buffer.append("    <OUTL_COST_CTR_OLD>").append(outletDTO.getOldCostCentre() ? 1 : 0).append("</OUTL_COST_CTR_OLD>\n");
		value = outletDTO.getDefaultFloat(); if (value != null) buffer.append("    <OUTL_DEF_FLOAT>").append(value).append("</OUTL_DEF_FLOAT>\n");
		value = outletDTO.getOldDefaultFloat(); if (value != null) buffer.append("    <OUTL_DEF_FLOAT_OLD>").append(value).append("</OUTL_DEF_FLOAT_OLD>\n");
		value = outletDTO.getReconciliationTolerance(); if (value != null) buffer.append("    <OUTL_TILL_TOL>").append(value).append("</OUTL_TILL_TOL>\n");
		value = outletDTO.getOldReconciliationTolerance(); if (value != null) buffer.append("    <OUTL_TILL_TOL_OLD>").append(value).append("</OUTL_TILL_TOL_OLD>\n");
		buffer.append("    <OUTL_OPER_ACC>").append(outletDTO.getOperatorAccountable() ? 1 : 0).append("</OUTL_OPER_ACC>\n");
		buffer.append("    <OUTL_OPER_ACC_OLD>").append(outletDTO.getOldOperatorAccountable() ? 1 : 0).append("</OUTL_OPER_ACC_OLD>\n");
		buffer.append("    <OUTL_RECON_FLOAT>").append(outletDTO.getReconcileFloat() ? 1 : 0).append("</OUTL_RECON_FLOAT>\n");
		buffer.append("    <OUTL_RECON_FLOAT_OLD>").append(outletDTO.getOldReconcileFloat() ? 1 : 0).append("</OUTL_RECON_FLOAT_OLD>\n");
		buffer.append("    <OUTL_SAFE_RECON>").append(outletDTO.getReconcileSafeWhileTillsOpen() ? 1 : 0).append("</OUTL_SAFE_RECON>\n");
		buffer.append("    <OUTL_SAFE_RECON_OLD>").append(outletDTO.getOldReconcileSafeWhileTillsOpen() ? 1 : 0).append("</OUTL_SAFE_RECON_OLD>\n");
		// Primitive int and double fields cannot be null, so they are always written. A value read
		// from a SQL NULL column appears here as 0.
		buffer.append("    <OUTL_DAYS_SAVED>").append(outletDTO.getDaysSaved()).append("</OUTL_DAYS_SAVED>\n");
		buffer.append("    <OUTL_DAYS_SAVED_OLD>").append(outletDTO.getOldDaysSaved()).append("</OUTL_DAYS_SAVED_OLD>\n");
		buffer.append("    <OUTL_SESS_SAVED>").append(outletDTO.getSessionsSaved()).append("</OUTL_SESS_SAVED>\n");
		buffer.append("    <OUTL_SESS_SAVED_OLD>").append(outletDTO.getOldSessionsSaved()).append("</OUTL_SESS_SAVED_OLD>\n");
		buffer.append("    <OUTL_LAST_DOW>").append(outletDTO.getLastDayOfWeek()).append("</OUTL_LAST_DOW>\n");
		buffer.append("    <OUTL_LAST_DOW_OLD>").append(outletDTO.getOldLastDayOfWeek()).append("</OUTL_LAST_DOW_OLD>\n");
		buffer.append("    <OUTL_BLIND_RECON>").append(outletDTO.getBlindReconciliation() ? 1 : 0).append("</OUTL_BLIND_RECON>\n");
		buffer.append("    <OUTL_BLIND_RECON_OLD>").append(outletDTO.getOldBlindReconciliation() ? 1 : 0).append("</OUTL_BLIND_RECON_OLD>\n");
		buffer.append("    <OUTL_SES_DAYS_OPN>").append(outletDTO.getSessionDaysOpen()).append("</OUTL_SES_DAYS_OPN>\n");
		buffer.append("    <OUTL_SES_DAYS_OPN_OLD>").append(outletDTO.getOldSessionDaysOpen()).append("</OUTL_SES_DAYS_OPN_OLD>\n");
		// Free-text fields go through formatXML before being placed in element content; numbers,
		// keys and dates are appended as they are. The element appears only when formatXML returns
		// non-null.
		value = formatXML(outletDTO.getChequePayee()); if (value != null) buffer.append("    <OUTL_CHQ_PAYEE>").append(value).append("</OUTL_CHQ_PAYEE>\n");
		value = formatXML(outletDTO.getOldChequePayee()); if (value != null) buffer.append("    <OUTL_CHQ_PAYEE_OLD>").append(value).append("</OUTL_CHQ_PAYEE_OLD>\n");
		// The trading date uses the date-only form, matching databaseDateOnly on the write side.
		value = PersistenceDates.javaSqlDateString(outletDTO.getTradingDate());
		if (value != null) buffer.append("    <OUTL_TRADE_DATE>").append(value).append("</OUTL_TRADE_DATE>\n");
		value = PersistenceDates.javaSqlDateString(outletDTO.getOldTradingDate());
		if (value != null) buffer.append("    <OUTL_TRADE_DATE_OLD>").append(value).append("</OUTL_TRADE_DATE_OLD>\n");
		value = formatXML(outletDTO.getBanner()); if (value != null) buffer.append("    <OUTL_BANNER>").append(value).append("</OUTL_BANNER>\n");
		value = formatXML(outletDTO.getOldBanner()); if (value != null) buffer.append("    <OUTL_BANNER_OLD>").append(value).append("</OUTL_BANNER_OLD>\n");
		value = formatXML(outletDTO.getReceiptFooter()); if (value != null) buffer.append("    <OUTL_RECEIPT_FTR>").append(value).append("</OUTL_RECEIPT_FTR>\n");
		value = formatXML(outletDTO.getOldReceiptFooter()); if (value != null) buffer.append("    <OUTL_RECEIPT_FTR_OLD>").append(value).append("</OUTL_RECEIPT_FTR_OLD>\n");
		value = formatXML(outletDTO.getReceiptHeader()); if (value != null) buffer.append("    <OUTL_RECEIPT_HDR>").append(value).append("</OUTL_RECEIPT_HDR>\n");
		value = formatXML(outletDTO.getOldReceiptHeader()); if (value != null) buffer.append("    <OUTL_RECEIPT_HDR_OLD>").append(value).append("</OUTL_RECEIPT_HDR_OLD>\n");
		value = formatXML(outletDTO.getMarquee()); if (value != null) buffer.append("    <OUTL_MARQUEE>").append(value).append("</OUTL_MARQUEE>\n");
		value = formatXML(outletDTO.getOldMarquee()); if (value != null) buffer.append("    <OUTL_MARQUEE_OLD>").append(value).append("</OUTL_MARQUEE_OLD>\n");
		buffer.append("    <OUTL_HDR_BOLD>").append(outletDTO.getBoldHeader() ? 1 : 0).append("</OUTL_HDR_BOLD>\n");
		buffer.append("    <OUTL_HDR_BOLD_OLD>").append(outletDTO.getOldBoldHeader() ? 1 : 0).append("</OUTL_HDR_BOLD_OLD>\n");
		buffer.append("    <OUTL_HDR_HEIGHT>").append(outletDTO.getDoubleHeightHeader() ? 1 : 0).append("</OUTL_HDR_HEIGHT>\n");
		buffer.append("    <OUTL_HDR_HEIGHT_OLD>").append(outletDTO.getOldDoubleHeightHeader() ? 1 : 0).append("</OUTL_HDR_HEIGHT_OLD>\n");
		buffer.append("    <OUTL_HDR_WIDTH>").append(outletDTO.getDoubleWidthHeader() ? 1 : 0).append("</OUTL_HDR_WIDTH>\n");
		buffer.append("    <OUTL_HDR_WIDTH_OLD>").append(outletDTO.getOldDoubleWidthHeader() ? 1 : 0).append("</OUTL_HDR_WIDTH_OLD>\n");
		buffer.append("    <OUTL_FTR_BOLD>").append(outletDTO.getBoldFooter() ? 1 : 0).append("</OUTL_FTR_BOLD>\n");
		buffer.append("    <OUTL_FTR_BOLD_OLD>").append(outletDTO.getOldBoldFooter() ? 1 : 0).append("</OUTL_FTR_BOLD_OLD>\n");
		buffer.append("    <OUTL_FTR_HEIGHT>").append(outletDTO.getDoubleHeightFooter() ? 1 : 0).append("</OUTL_FTR_HEIGHT>\n");
		buffer.append("    <OUTL_FTR_HEIGHT_OLD>").append(outletDTO.getOldDoubleHeightFooter() ? 1 : 0).append("</OUTL_FTR_HEIGHT_OLD>\n");
		buffer.append("    <OUTL_FTR_WIDTH>").append(outletDTO.getDoubleWidthFooter() ? 1 : 0).append("</OUTL_FTR_WIDTH>\n");
		buffer.append("    <OUTL_FTR_WIDTH_OLD>").append(outletDTO.getOldDoubleWidthFooter() ? 1 : 0).append("</OUTL_FTR_WIDTH_OLD>\n");
		value = outletDTO.getDefaultDrawerLimit(); if (value != null) buffer.append("    <OUTL_DRAWER_LIMIT>").append(value).append("</OUTL_DRAWER_LIMIT>\n");
		value = outletDTO.getOldDefaultDrawerLimit(); if (value != null) buffer.append("    <OUTL_DRAWER_LIMIT_OLD>").append(value).append("</OUTL_DRAWER_LIMIT_OLD>\n");
		buffer.append("    <OUTL_MULT_LOGON>").append(outletDTO.getMultipleLogon() ? 1 : 0).append("</OUTL_MULT_LOGON>\n");
		buffer.append("    <OUTL_MULT_LOGON_OLD>").append(outletDTO.getOldMultipleLogon() ? 1 : 0).append("</OUTL_MULT_LOGON_OLD>\n");
		buffer.append("    <OUTL_VALUE_MULT>").append(outletDTO.getValueMultiplier()).append("</OUTL_VALUE_MULT>\n");
		buffer.append("    <OUTL_VALUE_MULT_OLD>").append(outletDTO.getOldValueMultiplier()).append("</OUTL_VALUE_MULT_OLD>\n");
		value = outletDTO.getStockAuthorisationValue(); if (value != null) buffer.append("    <OUTL_STCK_AUTH_VAL>").append(value).append("</OUTL_STCK_AUTH_VAL>\n");
		value = outletDTO.getOldStockAuthorisationValue(); if (value != null) buffer.append("    <OUTL_STCK_AUTH_VAL_OLD>").append(value).append("</OUTL_STCK_AUTH_VAL_OLD>\n");
		value = outletDTO.getDataVersion(); if (value != null) buffer.append("    <OUTL_POS_DATA_VRSN>").append(value).append("</OUTL_POS_DATA_VRSN>\n");
		value = outletDTO.getOldDataVersion(); if (value != null) buffer.append("    <OUTL_POS_DATA_VRSN_OLD>").append(value).append("</OUTL_POS_DATA_VRSN_OLD>\n");
		value = outletDTO.getFloatEntry(); if (value != null) buffer.append("    <VALC_ID_FLOAT_ENT>").append(value).append("</VALC_ID_FLOAT_ENT>\n");
		value = outletDTO.getOldFloatEntry(); if (value != null) buffer.append("    <VALC_ID_FLOAT_ENT_OLD>").append(value).append("</VALC_ID_FLOAT_ENT_OLD>\n");
		buffer.append("    <OUTL_BANK_TO_DEF>").append(outletDTO.getBankingToDefault() ? 1 : 0).append("</OUTL_BANK_TO_DEF>\n");
		buffer.append("    <OUTL_BANK_TO_DEF_OLD>").append(outletDTO.getOldBankingToDefault() ? 1 : 0).append("</OUTL_BANK_TO_DEF_OLD>\n");
		buffer.append("    <OUTL_FOREIGN_CURR>").append(outletDTO.getForeignCurrency() ? 1 : 0).append("</OUTL_FOREIGN_CURR>\n");
		buffer.append("    <OUTL_FOREIGN_CURR_OLD>").append(outletDTO.getOldForeignCurrency() ? 1 : 0).append("</OUTL_FOREIGN_CURR_OLD>\n");
		value = formatXML(outletDTO.getTransactionInProgressMessage()); if (value != null) buffer.append("    <OUTL_PROGRESS_MSG>").append(value).append("</OUTL_PROGRESS_MSG>\n");
		value = formatXML(outletDTO.getOldTransactionInProgressMessage()); if (value != null) buffer.append("    <OUTL_PROGRESS_MSG_OLD>").append(value).append("</OUTL_PROGRESS_MSG_OLD>\n");
		value = formatXML(outletDTO.getBetweenTransactionMessage()); if (value != null) buffer.append("    <OUTL_BTWN_TXN_MSG>").append(value).append("</OUTL_BTWN_TXN_MSG>\n");
		value = formatXML(outletDTO.getOldBetweenTransactionMessage()); if (value != null) buffer.append("    <OUTL_BTWN_TXN_MSG_OLD>").append(value).append("</OUTL_BTWN_TXN_MSG_OLD>\n");
		value = formatXML(outletDTO.getSecureModeMessage()); if (value != null) buffer.append("    <OUTL_SECURE_MSG>").append(value).append("</OUTL_SECURE_MSG>\n");
		value = formatXML(outletDTO.getOldSecureModeMessage()); if (value != null) buffer.append("    <OUTL_SECURE_MSG_OLD>").append(value).append("</OUTL_SECURE_MSG_OLD>\n");
		value = outletDTO.getScaleChecksum(); if (value != null) buffer.append("    <OUTL_SCALE_CHKSUM>").append(value).append("</OUTL_SCALE_CHKSUM>\n");
		value = outletDTO.getOldScaleChecksum(); if (value != null) buffer.append("    <OUTL_SCALE_CHKSUM_OLD>").append(value).append("</OUTL_SCALE_CHKSUM_OLD>\n");
		buffer.append("    <OUTL_IS_OPEN>").append(outletDTO.getIsOpen() ? 1 : 0).append("</OUTL_IS_OPEN>\n");
		buffer.append("    <OUTL_IS_OPEN_OLD>").append(outletDTO.getOldIsOpen() ? 1 : 0).append("</OUTL_IS_OPEN_OLD>\n");
		value = outletDTO.getCsVersion(); if (value != null) buffer.append("    <OUTL_CS_VERSION>").append(value).append("</OUTL_CS_VERSION>\n");
		value = outletDTO.getOldCsVersion(); if (value != null) buffer.append("    <OUTL_CS_VERSION_OLD>").append(value).append("</OUTL_CS_VERSION_OLD>\n");
		// The trade cutoff uses the time-only form, matching databaseTimeOnly on the write side.
		value = PersistenceDates.javaSqlTimeString(outletDTO.getTradeCutoff());
		if (value != null) buffer.append("    <OUTL_TRADE_CUTOFF>").append(value).append("</OUTL_TRADE_CUTOFF>\n");
		value = PersistenceDates.javaSqlTimeString(outletDTO.getOldTradeCutoff());
		if (value != null) buffer.append("    <OUTL_TRADE_CUTOFF_OLD>").append(value).append("</OUTL_TRADE_CUTOFF_OLD>\n");
		buffer.append("    <OUTL_PWRD_VALIDITY>").append(outletDTO.getPasswordValidity()).append("</OUTL_PWRD_VALIDITY>\n");
		buffer.append("    <OUTL_PWRD_VALIDITY_OLD>").append(outletDTO.getOldPasswordValidity()).append("</OUTL_PWRD_VALIDITY_OLD>\n");
		buffer.append("    <OUTL_SAFE_TOL>").append(outletDTO.getSafeTol()).append("</OUTL_SAFE_TOL>\n");
		buffer.append("    <OUTL_SAFE_TOL_OLD>").append(outletDTO.getOldSafeTol()).append("</OUTL_SAFE_TOL_OLD>\n");
		value = outletDTO.getSessionCreate(); if (value != null) buffer.append("    <VALC_ID_SES_CREATE>").append(value).append("</VALC_ID_SES_CREATE>\n");
		value = outletDTO.getOldSessionCreate(); if (value != null) buffer.append("    <VALC_ID_SES_CREATE_OLD>").append(value).append("</VALC_ID_SES_CREATE_OLD>\n");
		value = outletDTO.getCashCycle(); if (value != null) buffer.append("    <VALC_ID_CASH_CYCLE>").append(value).append("</VALC_ID_CASH_CYCLE>\n");
		value = outletDTO.getOldCashCycle(); if (value != null) buffer.append("    <VALC_ID_CASH_CYCLE_OLD>").append(value).append("</VALC_ID_CASH_CYCLE_OLD>\n");
		buffer.append("    <OUTL_DO_AUTO_RECON>").append(outletDTO.getAutoReconcile() ? 1 : 0).append("</OUTL_DO_AUTO_RECON>\n");
		buffer.append("    <OUTL_DO_AUTO_RECON_OLD>").append(outletDTO.getOldAutoReconcile() ? 1 : 0).append("</OUTL_DO_AUTO_RECON_OLD>\n");
		buffer.append("    <OUTL_SELF_SCAN>").append(outletDTO.getCanSelfScan() ? 1 : 0).append("</OUTL_SELF_SCAN>\n");
		buffer.append("    <OUTL_SELF_SCAN_OLD>").append(outletDTO.getOldCanSelfScan() ? 1 : 0).append("</OUTL_SELF_SCAN_OLD>\n");
		buffer.append("    <OUTL_LOGOFF_PERIOD>").append(outletDTO.getLogoffPeriod()).append("</OUTL_LOGOFF_PERIOD>\n");
		buffer.append("    <OUTL_LOGOFF_PERIOD_OLD>").append(outletDTO.getOldLogoffPeriod()).append("</OUTL_LOGOFF_PERIOD_OLD>\n");
		value = outletDTO.getDefaultFloatLimit(); if (value != null) buffer.append("    <OUTL_FLOAT_LIMIT>").append(value).append("</OUTL_FLOAT_LIMIT>\n");
		value = outletDTO.getOldDefaultFloatLimit(); if (value != null) buffer.append("    <OUTL_FLOAT_LIMIT_OLD>").append(value).append("</OUTL_FLOAT_LIMIT_OLD>\n");
		value = outletDTO.getPasswordRetry(); if (value != null) buffer.append("    <OUTL_PWD_RETRY>").append(value).append("</OUTL_PWD_RETRY>\n");
		value = outletDTO.getOldPasswordRetry(); if (value != null) buffer.append("    <OUTL_PWD_RETRY_OLD>").append(value).append("</OUTL_PWD_RETRY_OLD>\n");
		value = formatXML(outletDTO.getRspPrefix()); if (value != null) buffer.append("    <OUTL_RSP_PREFIX>").append(value).append("</OUTL_RSP_PREFIX>\n");
		value = formatXML(outletDTO.getOldRspPrefix()); if (value != null) buffer.append("    <OUTL_RSP_PREFIX_OLD>").append(value).append("</OUTL_RSP_PREFIX_OLD>\n");
		// LCOUNT has no OUTL_ prefix in the table, so its elements are LCOUNT and LCOUNT_OLD.
		value = outletDTO.getLCount(); if (value != null) buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
		value = outletDTO.getOldLCount(); if (value != null) buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
		value = outletDTO.getExpectedMargin(); if (value != null) buffer.append("    <OUTL_EXPECT_MARGIN>").append(value).append("</OUTL_EXPECT_MARGIN>\n");
		value = outletDTO.getOldExpectedMargin(); if (value != null) buffer.append("    <OUTL_EXPECT_MARGIN_OLD>").append(value).append("</OUTL_EXPECT_MARGIN_OLD>\n");
		value = outletDTO.getMarginTolerance(); if (value != null) buffer.append("    <OUTL_MARGIN_TOL>").append(value).append("</OUTL_MARGIN_TOL>\n");
		value = outletDTO.getOldMarginTolerance(); if (value != null) buffer.append("    <OUTL_MARGIN_TOL_OLD>").append(value).append("</OUTL_MARGIN_TOL_OLD>\n");
		value = outletDTO.getRtcReductionPercentage(); if (value != null) buffer.append("    <OUTL_RTC_RED_PCENT>").append(value).append("</OUTL_RTC_RED_PCENT>\n");
		value = outletDTO.getOldRtcReductionPercentage(); if (value != null) buffer.append("    <OUTL_RTC_RED_PCENT_OLD>").append(value).append("</OUTL_RTC_RED_PCENT_OLD>\n");
		// The code and description texts loaded from VALIDATION_CODE are not written here. Only
		// their key columns appear, as the VALC_ID_ elements.
		buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Creates the row mapper for this entity.
     * @return a new row mapper that builds an outlet DTO from each row.
     * @throws SQLException declared for implementations that access the database.
     * @throws PersistenceException declared for implementations that fail to
     * create the mapper.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // ResultMapper has no fields and hands each row to the static createDTO.
        return new ResultMapper();
    }

    /**
     * Resolves each row of a query result into an outlet DTO.
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * Resolves the row from the result set.
         * @param resultSet the result set from which to get the values.
         * @param rowNum the current row number.
         * @return the object for the row.
         * @throws SQLException if there is a problem interpreting the results.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            // RowMapper.mapRow can only throw SQLException, so a PersistenceException from
            // createDTO is rethrown as an SQLException carrying its message. rowNum is not used;
            // createDTO reads whatever row the result set is positioned on.
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Creates the simple primary key for the given id, if required, or null
     * if none.
     * @param id the primary key.
     * @return the new primary key, or null if no id.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        // JDBC getBigDecimal returns null for SQL NULL. A NULL key or foreign-key column therefore
        // becomes a null key on the DTO rather than a key wrapping null. Every populate method
        // depends on this, because each tests the key for null before casting.
        if (id == null) return null;
        return new SimplePrimaryKey(id);
    }

    /**
     * Builds an outlet DTO from the current row of the result set, marking it
     * as loaded and persisted.
     * @param rs the result set, positioned on the row to read.
     * @return the populated DTO.
     * @throws SQLException If there is an error reading the result set.
     * @throws PersistenceException If there is an error manipulating the values
     * after a successful fetch.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // JDBC column positions start at 1. index walks the SELECT list strictly in order, so each
        // read must sit at the same position as its column in getFetchByPrimaryKeyStatement. There
        // are 66 columns, and index ends at 67. If a column is added to the SELECT without a
        // matching read here, every later field is read from the wrong column, usually with no
        // error.
        int index = 1;
        OutletDTO outletDTO = OutletDTOHome.create();
        outletDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Where an old-value setter follows a setter, a freshly loaded entity starts with its
        // current and old values equal. getChangeXML reports both.
        outletDTO.setOldPrimaryKey(outletDTO.getPrimaryKey());
        // Flags are stored as numbers, and only exactly 1 counts as true. JDBC getInt returns 0
        // for SQL NULL, so NULL, 0 and any other value such as 2 all read as false.
        outletDTO.setSendPurchaseOrdersToHo(rs.getInt(index++) == 1);
        outletDTO.setOldSendPurchaseOrdersToHo(outletDTO.getSendPurchaseOrdersToHo());
        outletDTO.setAutoGoodsIn(rs.getInt(index++) == 1);
        outletDTO.setOldAutoGoodsIn(outletDTO.getAutoGoodsIn());
        // Foreign keys into VALIDATION_CODE are wrapped as SimplePrimaryKey. A NULL column gives a
        // null key.
        outletDTO.setStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
        outletDTO.setOldStatus(outletDTO.getStatus());
        // Date and time columns are read as strings and parsed by PersistenceDates. date is used
        // here for the timestamp columns, dateOnly for the trading date and timeOnly for the trade
        // cutoff.
        outletDTO.setOpenDate(PersistenceDates.date(rs.getString(index++)));
        outletDTO.setOldOpenDate(outletDTO.getOpenDate());
        outletDTO.setCloseDate(PersistenceDates.date(rs.getString(index++)));
        outletDTO.setOldCloseDate(outletDTO.getCloseDate());
        outletDTO.setCostCentre(rs.getInt(index++) == 1);
        outletDTO.setOldCostCentre(outletDTO.getCostCentre());
        // Decimal columns pass through minimiseScale before reaching the DTO. Update and insert
        // bind the DTO's value back as it is.
        outletDTO.setDefaultFloat(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setReconciliationTolerance(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setOperatorAccountable(rs.getInt(index++) == 1);
        outletDTO.setOldOperatorAccountable(outletDTO.getOperatorAccountable());
        outletDTO.setReconcileFloat(rs.getInt(index++) == 1);
        outletDTO.setOldReconcileFloat(outletDTO.getReconcileFloat());
        outletDTO.setReconcileSafeWhileTillsOpen(rs.getInt(index++) == 1);
        outletDTO.setOldReconcileSafeWhileTillsOpen(outletDTO.getReconcileSafeWhileTillsOpen());
        // Integer columns use getInt, so a SQL NULL reads as 0 and is written back as 0 on the
        // next update.
        outletDTO.setDaysSaved(rs.getInt(index++));
        outletDTO.setOldDaysSaved(outletDTO.getDaysSaved());
        outletDTO.setSessionsSaved(rs.getInt(index++));
        outletDTO.setOldSessionsSaved(outletDTO.getSessionsSaved());
        outletDTO.setLastDayOfWeek(rs.getInt(index++));
        outletDTO.setOldLastDayOfWeek(outletDTO.getLastDayOfWeek());
        outletDTO.setBlindReconciliation(rs.getInt(index++) == 1);
        outletDTO.setOldBlindReconciliation(outletDTO.getBlindReconciliation());
        outletDTO.setSessionDaysOpen(rs.getInt(index++));
        outletDTO.setOldSessionDaysOpen(outletDTO.getSessionDaysOpen());
        // Text columns are kept exactly as read, null included.
        outletDTO.setChequePayee(rs.getString(index++));
        outletDTO.setOldChequePayee(outletDTO.getChequePayee());
        outletDTO.setTradingDate(PersistenceDates.dateOnly(rs.getString(index++)));
        outletDTO.setOldTradingDate(outletDTO.getTradingDate());
        outletDTO.setBanner(rs.getString(index++));
        outletDTO.setOldBanner(outletDTO.getBanner());
        outletDTO.setReceiptFooter(rs.getString(index++));
        outletDTO.setOldReceiptFooter(outletDTO.getReceiptFooter());
        outletDTO.setReceiptHeader(rs.getString(index++));
        outletDTO.setOldReceiptHeader(outletDTO.getReceiptHeader());
        outletDTO.setMarquee(rs.getString(index++));
        outletDTO.setOldMarquee(outletDTO.getMarquee());
        outletDTO.setBoldHeader(rs.getInt(index++) == 1);
        outletDTO.setOldBoldHeader(outletDTO.getBoldHeader());
        outletDTO.setDoubleHeightHeader(rs.getInt(index++) == 1);
        outletDTO.setOldDoubleHeightHeader(outletDTO.getDoubleHeightHeader());
        outletDTO.setDoubleWidthHeader(rs.getInt(index++) == 1);
        outletDTO.setOldDoubleWidthHeader(outletDTO.getDoubleWidthHeader());
        outletDTO.setBoldFooter(rs.getInt(index++) == 1);
        outletDTO.setOldBoldFooter(outletDTO.getBoldFooter());
        outletDTO.setDoubleHeightFooter(rs.getInt(index++) == 1);
        outletDTO.setOldDoubleHeightFooter(outletDTO.getDoubleHeightFooter());
        outletDTO.setDoubleWidthFooter(rs.getInt(index++) == 1);
        outletDTO.setOldDoubleWidthFooter(outletDTO.getDoubleWidthFooter());
        outletDTO.setDefaultDrawerLimit(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setMultipleLogon(rs.getInt(index++) == 1);
        outletDTO.setOldMultipleLogon(outletDTO.getMultipleLogon());
        // getDouble also maps SQL NULL to 0, and update then binds that 0 back.
        outletDTO.setValueMultiplier(rs.getDouble(index++));
        outletDTO.setOldValueMultiplier(outletDTO.getValueMultiplier());
        outletDTO.setStockAuthorisationValue(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setDataVersion(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setFloatEntry(simplePrimaryKey(rs.getBigDecimal(index++)));
        outletDTO.setOldFloatEntry(outletDTO.getFloatEntry());
        outletDTO.setBankingToDefault(rs.getInt(index++) == 1);
        outletDTO.setOldBankingToDefault(outletDTO.getBankingToDefault());
        outletDTO.setForeignCurrency(rs.getInt(index++) == 1);
        outletDTO.setOldForeignCurrency(outletDTO.getForeignCurrency());
        outletDTO.setTransactionInProgressMessage(rs.getString(index++));
        outletDTO.setOldTransactionInProgressMessage(outletDTO.getTransactionInProgressMessage());
        outletDTO.setBetweenTransactionMessage(rs.getString(index++));
        outletDTO.setOldBetweenTransactionMessage(outletDTO.getBetweenTransactionMessage());
        outletDTO.setSecureModeMessage(rs.getString(index++));
        outletDTO.setOldSecureModeMessage(outletDTO.getSecureModeMessage());
        outletDTO.setScaleChecksum(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setIsOpen(rs.getInt(index++) == 1);
        outletDTO.setOldIsOpen(outletDTO.getIsOpen());
        outletDTO.setCsVersion(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setTradeCutoff(PersistenceDates.timeOnly(rs.getString(index++)));
        outletDTO.setOldTradeCutoff(outletDTO.getTradeCutoff());
        outletDTO.setPasswordValidity(rs.getInt(index++));
        outletDTO.setOldPasswordValidity(outletDTO.getPasswordValidity());
        outletDTO.setSafeTol(rs.getDouble(index++));
        outletDTO.setOldSafeTol(outletDTO.getSafeTol());
        outletDTO.setSessionCreate(simplePrimaryKey(rs.getBigDecimal(index++)));
        outletDTO.setOldSessionCreate(outletDTO.getSessionCreate());
        outletDTO.setCashCycle(simplePrimaryKey(rs.getBigDecimal(index++)));
        outletDTO.setOldCashCycle(outletDTO.getCashCycle());
        outletDTO.setAutoReconcile(rs.getInt(index++) == 1);
        outletDTO.setOldAutoReconcile(outletDTO.getAutoReconcile());
        outletDTO.setCanSelfScan(rs.getInt(index++) == 1);
        outletDTO.setOldCanSelfScan(outletDTO.getCanSelfScan());
        outletDTO.setLogoffPeriod(rs.getInt(index++));
        outletDTO.setOldLogoffPeriod(outletDTO.getLogoffPeriod());
        outletDTO.setDefaultFloatLimit(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setPasswordRetry(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setRspPrefix(rs.getString(index++));
        outletDTO.setOldRspPrefix(outletDTO.getRspPrefix());
        // Positions 55 to 62 are the VALIDATION_CODE code and description pairs, in join order:
        // status, float entry, session create, cash cycle. They come from the joined rows, and
        // neither update nor create binds them.
        outletDTO.setStatusCode(rs.getString(index++));
        outletDTO.setOldStatusCode(outletDTO.getStatusCode());
        outletDTO.setStatusDesc(rs.getString(index++));
        outletDTO.setOldStatusDesc(outletDTO.getStatusDesc());
        outletDTO.setFloatEntryCode(rs.getString(index++));
        outletDTO.setOldFloatEntryCode(outletDTO.getFloatEntryCode());
        outletDTO.setFloatEntryDesc(rs.getString(index++));
        outletDTO.setOldFloatEntryDesc(outletDTO.getFloatEntryDesc());
        outletDTO.setSessionCreateCode(rs.getString(index++));
        outletDTO.setOldSessionCreateCode(outletDTO.getSessionCreateCode());
        outletDTO.setSessionCreateDesc(rs.getString(index++));
        outletDTO.setOldSessionCreateDesc(outletDTO.getSessionCreateDesc());
        outletDTO.setCashCycleCode(rs.getString(index++));
        outletDTO.setOldCashCycleCode(outletDTO.getCashCycleCode());
        outletDTO.setCashCycleDesc(rs.getString(index++));
        outletDTO.setOldCashCycleDesc(outletDTO.getCashCycleDesc());
        // LCOUNT, at position 63, is the optimistic lock number. Update and delete send it back in
        // their WHERE clauses.
        outletDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setExpectedMargin(minimiseScale(rs.getBigDecimal(index++)));
        outletDTO.setMarginTolerance(minimiseScale(rs.getBigDecimal(index++)));
        // OUTL_RTC_RED_PCENT, the last column, is read here and reported by getChangeXML. It is
        // not in the UPDATE or INSERT column lists, so this DAO never writes it.
        outletDTO.setRtcReductionPercentage(minimiseScale(rs.getBigDecimal(index++)));
        // These flags are set last, only after every field has been filled from the row.
        outletDTO.setLoaded();
        outletDTO.setPersisted();
        return outletDTO;
    }


    /**
     * Fetches a single row from the OUTLET table for the primary key given.
     * The following SQL statement is used by the fetch:
     * <pre>SELECT 
	outl.OUTL_ID,
	outl.OUTL_PO_TO_HO,
	outl.OUTL_AUT_GDS_IN,
	outl.VALC_ID_STATUS,
	outl.OUTL_OPEN_DATE,
	outl.OUTL_CLOSE_DATE,
	outl.OUTL_COST_CTR,
	outl.OUTL_DEF_FLOAT,
	outl.OUTL_TILL_TOL,
	outl.OUTL_OPER_ACC,
	outl.OUTL_RECON_FLOAT,
	outl.OUTL_SAFE_RECON,
	outl.OUTL_DAYS_SAVED,
	outl.OUTL_SESS_SAVED,
	outl.OUTL_LAST_DOW,
	outl.OUTL_BLIND_RECON,
	outl.OUTL_SES_DAYS_OPN,
	outl.OUTL_CHQ_PAYEE,
	outl.OUTL_TRADE_DATE,
	outl.OUTL_BANNER,
	outl.OUTL_RECEIPT_FTR,
	outl.OUTL_RECEIPT_HDR,
	outl.OUTL_MARQUEE,
	outl.OUTL_HDR_BOLD,
	outl.OUTL_HDR_HEIGHT,
	outl.OUTL_HDR_WIDTH,
	outl.OUTL_FTR_BOLD,
	outl.OUTL_FTR_HEIGHT,
	outl.OUTL_FTR_WIDTH,
	outl.OUTL_DRAWER_LIMIT,
	outl.OUTL_MULT_LOGON,
	outl.OUTL_VALUE_MULT,
	outl.OUTL_STCK_AUTH_VAL,
	outl.OUTL_POS_DATA_VRSN,
	outl.VALC_ID_FLOAT_ENT,
	outl.OUTL_BANK_TO_DEF,
	outl.OUTL_FOREIGN_CURR,
	outl.OUTL_PROGRESS_MSG,
	outl.OUTL_BTWN_TXN_MSG,
	outl.OUTL_SECURE_MSG,
	outl.OUTL_SCALE_CHKSUM,
	outl.OUTL_IS_OPEN,
	outl.OUTL_CS_VERSION,
	outl.OUTL_TRADE_CUTOFF,
	outl.OUTL_PWRD_VALIDITY,
	outl.OUTL_SAFE_TOL,
	outl.VALC_ID_SES_CREATE,
	outl.VALC_ID_CASH_CYCLE,
	outl.OUTL_DO_AUTO_RECON,
	outl.OUTL_SELF_SCAN,
	outl.OUTL_LOGOFF_PERIOD,
	outl.OUTL_FLOAT_LIMIT,
	outl.OUTL_PWD_RETRY,
	outl.OUTL_RSP_PREFIX,
	valc_st.VALC_CODE,
	valc_st.VALC_DESC,
	valc_fe.VALC_CODE,
	valc_fe.VALC_DESC,
	valc_sc.VALC_CODE,
	valc_sc.VALC_DESC,
	valc_cc.VALC_CODE,
	valc_cc.VALC_DESC,
	outl.LCOUNT,
	outl.OUTL_EXPECT_MARGIN,
	outl.OUTL_MARGIN_TOL,
	outl.OUTL_RTC_RED_PCENT
FROM 
	OUTLET outl,
	VALIDATION_CODE valc_st,
	VALIDATION_CODE valc_fe,
	VALIDATION_CODE valc_sc,
	VALIDATION_CODE valc_cc
WHERE 
	outl.OUTL_ID = ?
AND	valc_st.VALC_ID=outl.VALC_ID_STATUS
AND	valc_fe.VALC_ID=outl.VALC_ID_FLOAT_ENT
AND	valc_sc.VALC_ID=outl.VALC_ID_SES_CREATE
AND	valc_cc.VALC_ID=outl.VALC_ID_CASH_CYCLE</pre>
     * The following list of parameters are bound to the statement:
     * <ol>
     *   <li><code>OUTLET.OUTL_ID</code> = <code>primaryKey.id</code></li>
     * </ol>
     * @param transactionContext the current transaction context.
     * @param primaryKey the key of the DTO to fetch.
     * @return the DTO representing the stored data.
     * @throws PersistenceException if an error occurred during the fetch.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
            PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * Gets the SQL statement used to fetch an outlet by its primary key.
     * Note that this method and so the semantics of
     * the statement maybe overridden by implementations.
     * @return the SQL statement.
     */
    public String getFetchByPrimaryKeyStatement() {
        // The SELECT inner-joins VALIDATION_CODE four times, once for each foreign key, using the
        // aliases valc_st, valc_fe, valc_sc and valc_cc. If VALC_ID_STATUS, VALC_ID_FLOAT_ENT,
        // VALC_ID_SES_CREATE or VALC_ID_CASH_CYCLE is NULL, or points at a code that does not
        // exist, the query returns no row. The fetch then finds nothing even though the OUTLET row
        // is there. The column order is the contract with createDTO, which reads by position only.
        String statement = "SELECT outl.OUTL_ID,outl.OUTL_PO_TO_HO,outl.OUTL_AUT_GDS_IN,outl.VALC_ID_STATUS,outl.OUTL_OPEN_DATE,outl.OUTL_CLOSE_DATE,outl.OUTL_COST_CTR,outl.OUTL_DEF_FLOAT,outl.OUTL_TILL_TOL,outl.OUTL_OPER_ACC,outl.OUTL_RECON_FLOAT,outl.OUTL_SAFE_RECON,outl.OUTL_DAYS_SAVED,outl.OUTL_SESS_SAVED,outl.OUTL_LAST_DOW,outl.OUTL_BLIND_RECON,outl.OUTL_SES_DAYS_OPN,outl.OUTL_CHQ_PAYEE,outl.OUTL_TRADE_DATE,outl.OUTL_BANNER,outl.OUTL_RECEIPT_FTR,outl.OUTL_RECEIPT_HDR,outl.OUTL_MARQUEE,outl.OUTL_HDR_BOLD,outl.OUTL_HDR_HEIGHT,outl.OUTL_HDR_WIDTH,outl.OUTL_FTR_BOLD,outl.OUTL_FTR_HEIGHT,outl.OUTL_FTR_WIDTH,outl.OUTL_DRAWER_LIMIT,outl.OUTL_MULT_LOGON,outl.OUTL_VALUE_MULT,outl.OUTL_STCK_AUTH_VAL,outl.OUTL_POS_DATA_VRSN,outl.VALC_ID_FLOAT_ENT,outl.OUTL_BANK_TO_DEF,outl.OUTL_FOREIGN_CURR,outl.OUTL_PROGRESS_MSG,outl.OUTL_BTWN_TXN_MSG,outl.OUTL_SECURE_MSG,outl.OUTL_SCALE_CHKSUM,outl.OUTL_IS_OPEN,outl.OUTL_CS_VERSION,outl.OUTL_TRADE_CUTOFF,outl.OUTL_PWRD_VALIDITY,outl.OUTL_SAFE_TOL,outl.VALC_ID_SES_CREATE,outl.VALC_ID_CASH_CYCLE,outl.OUTL_DO_AUTO_RECON,outl.OUTL_SELF_SCAN,outl.OUTL_LOGOFF_PERIOD,outl.OUTL_FLOAT_LIMIT,outl.OUTL_PWD_RETRY,outl.OUTL_RSP_PREFIX,valc_st.VALC_CODE,valc_st.VALC_DESC,valc_fe.VALC_CODE,valc_fe.VALC_DESC,valc_sc.VALC_CODE,valc_sc.VALC_DESC,valc_cc.VALC_CODE,valc_cc.VALC_DESC,outl.LCOUNT,outl.OUTL_EXPECT_MARGIN,outl.OUTL_MARGIN_TOL,outl.OUTL_RTC_RED_PCENT FROM OUTLET outl,VALIDATION_CODE valc_st,VALIDATION_CODE valc_fe,VALIDATION_CODE valc_sc,VALIDATION_CODE valc_cc WHERE outl.OUTL_ID = ? AND valc_st.VALC_ID=outl.VALC_ID_STATUS AND valc_fe.VALC_ID=outl.VALC_ID_FLOAT_ENT AND valc_sc.VALC_ID=outl.VALC_ID_SES_CREATE AND valc_cc.VALC_ID=outl.VALC_ID_CASH_CYCLE";
        return statement;
    }

    /**
     * Gets the parameters bound to the fetch by primary key statement.
     * Note that this method and so the
     * semantics of the statement maybe overridden by implementations.
     * @param transactionContext the current transaction context.
     * @param primaryKey the key of the DTO to fetch.
     * @return the parameter values for the statement.
     * @throws SQLException If an sql issue arises.
     * @throws UnsupportedMethodException If the required method is not
     * supported.
     * @throws PersistenceException If a application specific issue arises.
     */   
    public Object[] populateFetchByPrimaryKeyStatement(
            ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws SQLException, UnsupportedMethodException, PersistenceException {  
        Object[] params = new Object[1];
        int index = 0;
        // The key must be a SimplePrimaryKey, or the cast throws ClassCastException. A null key
        // binds null, and OUTL_ID = NULL matches no row in SQL.
        params[index++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();        
        return params;
    }

    /**
     * Updates a single row in the OUTLET table for the primary key given.
     * The following SQL statement is used by the update:
     * <pre>UPDATE OUTLET SET
OUTL_ID=?,
OUTL_PO_TO_HO=?,
OUTL_AUT_GDS_IN=?,
VALC_ID_STATUS=?,
OUTL_OPEN_DATE=?,
OUTL_CLOSE_DATE=?,
OUTL_COST_CTR=?,
OUTL_DEF_FLOAT=?,
OUTL_TILL_TOL=?,
OUTL_OPER_ACC=?,
OUTL_RECON_FLOAT=?,
OUTL_SAFE_RECON=?,
OUTL_DAYS_SAVED=?,
OUTL_SESS_SAVED=?,
OUTL_LAST_DOW=?,
OUTL_BLIND_RECON=?,
OUTL_SES_DAYS_OPN=?,
OUTL_CHQ_PAYEE=?,
OUTL_TRADE_DATE=?,
OUTL_BANNER=?,
OUTL_RECEIPT_FTR=?,
OUTL_RECEIPT_HDR=?,
OUTL_MARQUEE=?,
OUTL_HDR_BOLD=?,
OUTL_HDR_HEIGHT=?,
OUTL_HDR_WIDTH=?,
OUTL_FTR_BOLD=?,
OUTL_FTR_HEIGHT=?,
OUTL_FTR_WIDTH=?,
OUTL_DRAWER_LIMIT=?,
OUTL_MULT_LOGON=?,
OUTL_VALUE_MULT=?,
OUTL_STCK_AUTH_VAL=?,
OUTL_POS_DATA_VRSN=?,
VALC_ID_FLOAT_ENT=?,
OUTL_BANK_TO_DEF=?,
OUTL_FOREIGN_CURR=?,
OUTL_PROGRESS_MSG=?,
OUTL_BTWN_TXN_MSG=?,
OUTL_SECURE_MSG=?,
OUTL_SCALE_CHKSUM=?,
OUTL_IS_OPEN=?,
OUTL_CS_VERSION=?,
OUTL_TRADE_CUTOFF=?,
OUTL_PWRD_VALIDITY=?,
OUTL_SAFE_TOL=?,
VALC_ID_SES_CREATE=?,
VALC_ID_CASH_CYCLE=?,
OUTL_DO_AUTO_RECON=?,
OUTL_SELF_SCAN=?,
OUTL_LOGOFF_PERIOD=?,
OUTL_FLOAT_LIMIT=?,
OUTL_PWD_RETRY=?,
OUTL_RSP_PREFIX=?,
OUTL_EXPECT_MARGIN=?,
OUTL_MARGIN_TOL=?,
LCOUNT=LCOUNT+1
WHERE 
OUTL_ID = ?
AND LCOUNT = ?</pre>
     * The following list of parameters are bound to the statement:
     * <ol>
     * 	 <li><code>OUTLET.OUTL_ID</code> = <code>outletDTO.primaryKey.id</code></li>
     * 	 <li><code>OUTLET.OUTL_PO_TO_HO</code> = <code>outletDTO.sendPurchaseOrdersToHo?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_AUT_GDS_IN</code> = <code>outletDTO.autoGoodsIn?1:0</code></li>
     * 	 <li><code>OUTLET.VALC_ID_STATUS</code> = <code>outletDTO.status.id</code></li>
     * 	 <li><code>OUTLET.OUTL_OPEN_DATE</code> = <code>outletDTO.openDate</code></li>
     * 	 <li><code>OUTLET.OUTL_CLOSE_DATE</code> = <code>outletDTO.closeDate</code></li>
     * 	 <li><code>OUTLET.OUTL_COST_CTR</code> = <code>outletDTO.costCentre?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_DEF_FLOAT</code> = <code>outletDTO.defaultFloat</code></li>
     * 	 <li><code>OUTLET.OUTL_TILL_TOL</code> = <code>outletDTO.reconciliationTolerance</code></li>
     * 	 <li><code>OUTLET.OUTL_OPER_ACC</code> = <code>outletDTO.operatorAccountable?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_RECON_FLOAT</code> = <code>outletDTO.reconcileFloat?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_SAFE_RECON</code> = <code>outletDTO.reconcileSafeWhileTillsOpen?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_DAYS_SAVED</code> = <code>outletDTO.daysSaved</code></li>
     * 	 <li><code>OUTLET.OUTL_SESS_SAVED</code> = <code>outletDTO.sessionsSaved</code></li>
     * 	 <li><code>OUTLET.OUTL_LAST_DOW</code> = <code>outletDTO.lastDayOfWeek</code></li>
     * 	 <li><code>OUTLET.OUTL_BLIND_RECON</code> = <code>outletDTO.blindReconciliation?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_SES_DAYS_OPN</code> = <code>outletDTO.sessionDaysOpen</code></li>
     * 	 <li><code>OUTLET.OUTL_CHQ_PAYEE</code> = <code>outletDTO.chequePayee</code></li>
     * 	 <li><code>OUTLET.OUTL_TRADE_DATE</code> = <code>outletDTO.tradingDate</code></li>
     * 	 <li><code>OUTLET.OUTL_BANNER</code> = <code>outletDTO.banner</code></li>
     * 	 <li><code>OUTLET.OUTL_RECEIPT_FTR</code> = <code>outletDTO.receiptFooter</code></li>
     * 	 <li><code>OUTLET.OUTL_RECEIPT_HDR</code> = <code>outletDTO.receiptHeader</code></li>
     * 	 <li><code>OUTLET.OUTL_MARQUEE</code> = <code>outletDTO.marquee</code></li>
     * 	 <li><code>OUTLET.OUTL_HDR_BOLD</code> = <code>outletDTO.boldHeader?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_HDR_HEIGHT</code> = <code>outletDTO.doubleHeightHeader?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_HDR_WIDTH</code> = <code>outletDTO.doubleWidthHeader?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_FTR_BOLD</code> = <code>outletDTO.boldFooter?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_FTR_HEIGHT</code> = <code>outletDTO.doubleHeightFooter?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_FTR_WIDTH</code> = <code>outletDTO.doubleWidthFooter?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_DRAWER_LIMIT</code> = <code>outletDTO.defaultDrawerLimit</code></li>
     * 	 <li><code>OUTLET.OUTL_MULT_LOGON</code> = <code>outletDTO.multipleLogon?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_VALUE_MULT</code> = <code>outletDTO.valueMultiplier</code></li>
     * 	 <li><code>OUTLET.OUTL_STCK_AUTH_VAL</code> = <code>outletDTO.stockAuthorisationValue</code></li>
     * 	 <li><code>OUTLET.OUTL_POS_DATA_VRSN</code> = <code>outletDTO.dataVersion</code></li>
     * 	 <li><code>OUTLET.VALC_ID_FLOAT_ENT</code> = <code>outletDTO.floatEntry.id</code></li>
     * 	 <li><code>OUTLET.OUTL_BANK_TO_DEF</code> = <code>outletDTO.bankingToDefault?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_FOREIGN_CURR</code> = <code>outletDTO.foreignCurrency?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_PROGRESS_MSG</code> = <code>outletDTO.transactionInProgressMessage</code></li>
     * 	 <li><code>OUTLET.OUTL_BTWN_TXN_MSG</code> = <code>outletDTO.betweenTransactionMessage</code></li>
     * 	 <li><code>OUTLET.OUTL_SECURE_MSG</code> = <code>outletDTO.secureModeMessage</code></li>
     * 	 <li><code>OUTLET.OUTL_SCALE_CHKSUM</code> = <code>outletDTO.scaleChecksum</code></li>
     * 	 <li><code>OUTLET.OUTL_IS_OPEN</code> = <code>outletDTO.isOpen?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_CS_VERSION</code> = <code>outletDTO.csVersion</code></li>
     * 	 <li><code>OUTLET.OUTL_TRADE_CUTOFF</code> = <code>outletDTO.tradeCutoff</code></li>
     * 	 <li><code>OUTLET.OUTL_PWRD_VALIDITY</code> = <code>outletDTO.passwordValidity</code></li>
     * 	 <li><code>OUTLET.OUTL_SAFE_TOL</code> = <code>outletDTO.safeTol</code></li>
     * 	 <li><code>OUTLET.VALC_ID_SES_CREATE</code> = <code>outletDTO.sessionCreate.id</code></li>
     * 	 <li><code>OUTLET.VALC_ID_CASH_CYCLE</code> = <code>outletDTO.cashCycle.id</code></li>
     * 	 <li><code>OUTLET.OUTL_DO_AUTO_RECON</code> = <code>outletDTO.autoReconcile?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_SELF_SCAN</code> = <code>outletDTO.canSelfScan?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_LOGOFF_PERIOD</code> = <code>outletDTO.logoffPeriod</code></li>
     * 	 <li><code>OUTLET.OUTL_FLOAT_LIMIT</code> = <code>outletDTO.defaultFloatLimit</code></li>
     * 	 <li><code>OUTLET.OUTL_PWD_RETRY</code> = <code>outletDTO.passwordRetry</code></li>
     * 	 <li><code>OUTLET.OUTL_RSP_PREFIX</code> = <code>outletDTO.rspPrefix</code></li>
     * 	 <li><code>OUTLET.OUTL_EXPECT_MARGIN</code> = <code>outletDTO.expectedMargin</code></li>
     * 	 <li><code>OUTLET.OUTL_MARGIN_TOL</code> = <code>outletDTO.marginTolerance</code></li>        
     *
     *   <li><code>OUTLET.OUTL_ID</code> = <code>outletDTO.primaryKey.id</code></li>
     * 	 <li><code>OUTLET.LCOUNT</code> = <code>outletDTO.lCount</code></li>
     *
     * </ol>
     * @param transactionContext the current transaction context.
     * @param dto the DTO representing the stored data.
     * @return the updated DTO with the lCount incremented.
     * @throws PersistenceException if an error occurred during the update.
     */
    public PersistenceEntity update(ITransactionContext transactionContext,
            PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only one that getUpdateStatement and populateUpdateStatement
        // know. Any other value makes them throw.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Gets the SQL update statement for the given statement number. Note that
     * this method and so the semantics of the statement maybe overridden by
     * implementations.
     * @param statementNumber the number of the statement to use.
     * @return the SQL statement for the given statement number.
     * @throws Error if the statement number is not known.
     */
    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1:
            {
                // SET has 56 placeholders and WHERE has 2, giving 58, the size of the array in
                // populateUpdateStatement. The database itself raises LCOUNT. Because WHERE also
                // matches on the old LCOUNT, the update touches no row if another writer has
                // changed the row since it was read. Example: a DTO read with LCOUNT 4 matches
                // only while the row still holds 4, and afterwards the row holds 5.
                String statement = "UPDATE OUTLET SET OUTL_ID=?,OUTL_PO_TO_HO=?,OUTL_AUT_GDS_IN=?,VALC_ID_STATUS=?,OUTL_OPEN_DATE=?,OUTL_CLOSE_DATE=?,OUTL_COST_CTR=?,OUTL_DEF_FLOAT=?,OUTL_TILL_TOL=?,OUTL_OPER_ACC=?,OUTL_RECON_FLOAT=?,OUTL_SAFE_RECON=?,OUTL_DAYS_SAVED=?,OUTL_SESS_SAVED=?,OUTL_LAST_DOW=?,OUTL_BLIND_RECON=?,OUTL_SES_DAYS_OPN=?,OUTL_CHQ_PAYEE=?,OUTL_TRADE_DATE=?,OUTL_BANNER=?,OUTL_RECEIPT_FTR=?,OUTL_RECEIPT_HDR=?,OUTL_MARQUEE=?,OUTL_HDR_BOLD=?,OUTL_HDR_HEIGHT=?,OUTL_HDR_WIDTH=?,OUTL_FTR_BOLD=?,OUTL_FTR_HEIGHT=?,OUTL_FTR_WIDTH=?,OUTL_DRAWER_LIMIT=?,OUTL_MULT_LOGON=?,OUTL_VALUE_MULT=?,OUTL_STCK_AUTH_VAL=?,OUTL_POS_DATA_VRSN=?,VALC_ID_FLOAT_ENT=?,OUTL_BANK_TO_DEF=?,OUTL_FOREIGN_CURR=?,OUTL_PROGRESS_MSG=?,OUTL_BTWN_TXN_MSG=?,OUTL_SECURE_MSG=?,OUTL_SCALE_CHKSUM=?,OUTL_IS_OPEN=?,OUTL_CS_VERSION=?,OUTL_TRADE_CUTOFF=?,OUTL_PWRD_VALIDITY=?,OUTL_SAFE_TOL=?,VALC_ID_SES_CREATE=?,VALC_ID_CASH_CYCLE=?,OUTL_DO_AUTO_RECON=?,OUTL_SELF_SCAN=?,OUTL_LOGOFF_PERIOD=?,OUTL_FLOAT_LIMIT=?,OUTL_PWD_RETRY=?,OUTL_RSP_PREFIX=?,OUTL_EXPECT_MARGIN=?,OUTL_MARGIN_TOL=?,LCOUNT=LCOUNT+1 WHERE OUTL_ID = ? AND LCOUNT = ?";
                return statement;
            }
            default:
            {
                // Unknown numbers throw Error, not an exception, so a handler that catches
                // Exception will not stop it.
                throw new Error("Invalid statement number");
            }
        }
    }

    /**
     * Gets the parameters bound to the update statement for the given
     * statement number. Note that this method and so
     * the semantics of the statement maybe overridden by
     * implementations.
     * @param transactionContext the current transaction context.
     * @param dto the Data Transfer Object that will give the parameter values.
     * @param statementNumber the number of the statement parameter to use.
     * @return the parameter values for the statement.
     * @throws SQLException If an sql issue arises.
     * @throws UnsupportedMethodException If the required method is not
     * supported.
     * @throws PersistenceException If a application specific issue arises.
     */  
    public Object[] populateUpdateStatement(
            ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException {
            
        Object[] params = null;
        
        switch (statementNumber) {
            case 1:
            {
                // 58 slots: the 56 SET values in SET-clause order, then OUTL_ID and LCOUNT for the
                // WHERE clause. Both the count and the order must follow getUpdateStatement
                // exactly.
                params = new Object[58];
                OutletDTO outletDTO = (OutletDTO)dto;
                int index = 0;
                // Each key binds its wrapped id, or null when the key is absent. A non-null key
                // that is not a SimplePrimaryKey throws ClassCastException.
                params[index++] = outletDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) outletDTO.getPrimaryKey()).getId();
                // Flags are bound as Boolean objects. Fetch reads the stored value back with
                // getInt and treats only 1 as true.
                params[index++] = new Boolean(outletDTO.getSendPurchaseOrdersToHo());
                params[index++] = new Boolean(outletDTO.getAutoGoodsIn());
                params[index++] = outletDTO.getStatus() == null ? null : ((SimplePrimaryKey) outletDTO.getStatus()).getId();
                // Each date binds through the PersistenceDates converter that matches how it is
                // read: databaseDate for the open and close dates, databaseDateOnly for the
                // trading date, and databaseTimeOnly for the trade cutoff.
                params[index++] = PersistenceDates.databaseDate(outletDTO.getOpenDate());
                params[index++] = PersistenceDates.databaseDate(outletDTO.getCloseDate());
                params[index++] = new Boolean(outletDTO.getCostCentre());
                params[index++] = outletDTO.getDefaultFloat();
                params[index++] = outletDTO.getReconciliationTolerance();
                params[index++] = new Boolean(outletDTO.getOperatorAccountable());
                params[index++] = new Boolean(outletDTO.getReconcileFloat());
                params[index++] = new Boolean(outletDTO.getReconcileSafeWhileTillsOpen());
                params[index++] = new Integer(outletDTO.getDaysSaved());
                params[index++] = new Integer(outletDTO.getSessionsSaved());
                params[index++] = new Integer(outletDTO.getLastDayOfWeek());
                params[index++] = new Boolean(outletDTO.getBlindReconciliation());
                params[index++] = new Integer(outletDTO.getSessionDaysOpen());
                params[index++] = outletDTO.getChequePayee();
                params[index++] = PersistenceDates.databaseDateOnly(outletDTO.getTradingDate());
                params[index++] = outletDTO.getBanner();
                params[index++] = outletDTO.getReceiptFooter();
                params[index++] = outletDTO.getReceiptHeader();
                params[index++] = outletDTO.getMarquee();
                params[index++] = new Boolean(outletDTO.getBoldHeader());
                params[index++] = new Boolean(outletDTO.getDoubleHeightHeader());
                params[index++] = new Boolean(outletDTO.getDoubleWidthHeader());
                params[index++] = new Boolean(outletDTO.getBoldFooter());
                params[index++] = new Boolean(outletDTO.getDoubleHeightFooter());
                params[index++] = new Boolean(outletDTO.getDoubleWidthFooter());
                params[index++] = outletDTO.getDefaultDrawerLimit();
                params[index++] = new Boolean(outletDTO.getMultipleLogon());
                params[index++] = new Double(outletDTO.getValueMultiplier());
                params[index++] = outletDTO.getStockAuthorisationValue();
                params[index++] = outletDTO.getDataVersion();
                params[index++] = outletDTO.getFloatEntry() == null ? null : ((SimplePrimaryKey) outletDTO.getFloatEntry()).getId();
                params[index++] = new Boolean(outletDTO.getBankingToDefault());
                params[index++] = new Boolean(outletDTO.getForeignCurrency());
                params[index++] = outletDTO.getTransactionInProgressMessage();
                params[index++] = outletDTO.getBetweenTransactionMessage();
                params[index++] = outletDTO.getSecureModeMessage();
                params[index++] = outletDTO.getScaleChecksum();
                params[index++] = new Boolean(outletDTO.getIsOpen());
                params[index++] = outletDTO.getCsVersion();
                params[index++] = PersistenceDates.databaseTimeOnly(outletDTO.getTradeCutoff());
                params[index++] = new Integer(outletDTO.getPasswordValidity());
                params[index++] = new Double(outletDTO.getSafeTol());
                params[index++] = outletDTO.getSessionCreate() == null ? null : ((SimplePrimaryKey) outletDTO.getSessionCreate()).getId();
                params[index++] = outletDTO.getCashCycle() == null ? null : ((SimplePrimaryKey) outletDTO.getCashCycle()).getId();
                params[index++] = new Boolean(outletDTO.getAutoReconcile());
                params[index++] = new Boolean(outletDTO.getCanSelfScan());
                params[index++] = new Integer(outletDTO.getLogoffPeriod());
                params[index++] = outletDTO.getDefaultFloatLimit();
                params[index++] = outletDTO.getPasswordRetry();
                params[index++] = outletDTO.getRspPrefix();
				// Expected margin and margin tolerance are the last SET values, after the RSP
				// prefix, as in the statement string.
				params[index++] = outletDTO.getExpectedMargin();
				params[index++] = outletDTO.getMarginTolerance();                

                // OUTL_ID is bound again for the WHERE clause. Both OUTL_ID positions use the
                // current key, not the old one, so the row is found by the key the DTO holds now.
                params[index++] = outletDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) outletDTO.getPrimaryKey()).getId();
                // This must be bound before the increment below, so that WHERE compares against
                // the lock number the DTO was loaded with. A null LCount makes that add throw
                // NullPointerException.
                params[index++] = outletDTO.getLCount();
                // Increase lock number for optimistic locking - return to caller.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                // The DTO is changed while its parameters are built. By the time this array is
                // returned for execution, the lock number is already raised and the entity is
                // already flagged persisted.
                dto.setPersisted();
            }
            break;
            default:
                // This path throws SQLException, whereas getUpdateStatement throws Error for the
                // same case.
                throw new SQLException("Invalid statement number");
        }
                
        return params;
    }


    /**
     * Creates new rows in the OUTLET table for the DTO given.
     * The following SQL statement is used by the create:
     * <pre>INSERT INTO OUTLET
(
	OUTL_ID,
	OUTL_PO_TO_HO,
	OUTL_AUT_GDS_IN,
	VALC_ID_STATUS,
	OUTL_OPEN_DATE,
	OUTL_CLOSE_DATE,
	OUTL_COST_CTR,
	OUTL_DEF_FLOAT,
	OUTL_TILL_TOL,
	OUTL_OPER_ACC,
	OUTL_RECON_FLOAT,
	OUTL_SAFE_RECON,
	OUTL_DAYS_SAVED,
	OUTL_SESS_SAVED,
	OUTL_LAST_DOW,
	OUTL_BLIND_RECON,
	OUTL_SES_DAYS_OPN,
	OUTL_CHQ_PAYEE,
	OUTL_TRADE_DATE,
	OUTL_BANNER,
	OUTL_RECEIPT_FTR,
	OUTL_RECEIPT_HDR,
	OUTL_MARQUEE,
	OUTL_HDR_BOLD,
	OUTL_HDR_HEIGHT,
	OUTL_HDR_WIDTH,
	OUTL_FTR_BOLD,
	OUTL_FTR_HEIGHT,
	OUTL_FTR_WIDTH,
	OUTL_DRAWER_LIMIT,
	OUTL_MULT_LOGON,
	OUTL_VALUE_MULT,
	OUTL_STCK_AUTH_VAL,
	OUTL_POS_DATA_VRSN,
	VALC_ID_FLOAT_ENT,
	OUTL_BANK_TO_DEF,
	OUTL_FOREIGN_CURR,
	OUTL_PROGRESS_MSG,
	OUTL_BTWN_TXN_MSG,
	OUTL_SECURE_MSG,
	OUTL_SCALE_CHKSUM,
	OUTL_IS_OPEN,
	OUTL_CS_VERSION,
	OUTL_TRADE_CUTOFF,
	OUTL_PWRD_VALIDITY,
	OUTL_SAFE_TOL,
	VALC_ID_SES_CREATE,
	VALC_ID_CASH_CYCLE,
	OUTL_DO_AUTO_RECON,
	OUTL_SELF_SCAN,
	OUTL_LOGOFF_PERIOD,
	OUTL_FLOAT_LIMIT,
	OUTL_PWD_RETRY,
	OUTL_RSP_PREFIX,
	OUTL_EXPECT_MARGIN,
	OUTL_MARGIN_TOL,
	LCOUNT
)
VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)</pre>
     * The following list of parameters are bound to the statement:
     * <ol>
     * 	 <li><code>OUTLET.OUTL_ID</code> = <code>outletDTO.primaryKey.id</code></li>
     * 	 <li><code>OUTLET.OUTL_PO_TO_HO</code> = <code>outletDTO.sendPurchaseOrdersToHo?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_AUT_GDS_IN</code> = <code>outletDTO.autoGoodsIn?1:0</code></li>
     * 	 <li><code>OUTLET.VALC_ID_STATUS</code> = <code>outletDTO.status.id</code></li>
     * 	 <li><code>OUTLET.OUTL_OPEN_DATE</code> = <code>outletDTO.openDate</code></li>
     * 	 <li><code>OUTLET.OUTL_CLOSE_DATE</code> = <code>outletDTO.closeDate</code></li>
     * 	 <li><code>OUTLET.OUTL_COST_CTR</code> = <code>outletDTO.costCentre?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_DEF_FLOAT</code> = <code>outletDTO.defaultFloat</code></li>
     * 	 <li><code>OUTLET.OUTL_TILL_TOL</code> = <code>outletDTO.reconciliationTolerance</code></li>
     * 	 <li><code>OUTLET.OUTL_OPER_ACC</code> = <code>outletDTO.operatorAccountable?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_RECON_FLOAT</code> = <code>outletDTO.reconcileFloat?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_SAFE_RECON</code> = <code>outletDTO.reconcileSafeWhileTillsOpen?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_DAYS_SAVED</code> = <code>outletDTO.daysSaved</code></li>
     * 	 <li><code>OUTLET.OUTL_SESS_SAVED</code> = <code>outletDTO.sessionsSaved</code></li>
     * 	 <li><code>OUTLET.OUTL_LAST_DOW</code> = <code>outletDTO.lastDayOfWeek</code></li>
     * 	 <li><code>OUTLET.OUTL_BLIND_RECON</code> = <code>outletDTO.blindReconciliation?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_SES_DAYS_OPN</code> = <code>outletDTO.sessionDaysOpen</code></li>
     * 	 <li><code>OUTLET.OUTL_CHQ_PAYEE</code> = <code>outletDTO.chequePayee</code></li>
     * 	 <li><code>OUTLET.OUTL_TRADE_DATE</code> = <code>outletDTO.tradingDate</code></li>
     * 	 <li><code>OUTLET.OUTL_BANNER</code> = <code>outletDTO.banner</code></li>
     * 	 <li><code>OUTLET.OUTL_RECEIPT_FTR</code> = <code>outletDTO.receiptFooter</code></li>
     * 	 <li><code>OUTLET.OUTL_RECEIPT_HDR</code> = <code>outletDTO.receiptHeader</code></li>
     * 	 <li><code>OUTLET.OUTL_MARQUEE</code> = <code>outletDTO.marquee</code></li>
     * 	 <li><code>OUTLET.OUTL_HDR_BOLD</code> = <code>outletDTO.boldHeader?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_HDR_HEIGHT</code> = <code>outletDTO.doubleHeightHeader?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_HDR_WIDTH</code> = <code>outletDTO.doubleWidthHeader?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_FTR_BOLD</code> = <code>outletDTO.boldFooter?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_FTR_HEIGHT</code> = <code>outletDTO.doubleHeightFooter?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_FTR_WIDTH</code> = <code>outletDTO.doubleWidthFooter?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_DRAWER_LIMIT</code> = <code>outletDTO.defaultDrawerLimit</code></li>
     * 	 <li><code>OUTLET.OUTL_MULT_LOGON</code> = <code>outletDTO.multipleLogon?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_VALUE_MULT</code> = <code>outletDTO.valueMultiplier</code></li>
     * 	 <li><code>OUTLET.OUTL_STCK_AUTH_VAL</code> = <code>outletDTO.stockAuthorisationValue</code></li>
     * 	 <li><code>OUTLET.OUTL_POS_DATA_VRSN</code> = <code>outletDTO.dataVersion</code></li>
     * 	 <li><code>OUTLET.VALC_ID_FLOAT_ENT</code> = <code>outletDTO.floatEntry.id</code></li>
     * 	 <li><code>OUTLET.OUTL_BANK_TO_DEF</code> = <code>outletDTO.bankingToDefault?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_FOREIGN_CURR</code> = <code>outletDTO.foreignCurrency?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_PROGRESS_MSG</code> = <code>outletDTO.transactionInProgressMessage</code></li>
     * 	 <li><code>OUTLET.OUTL_BTWN_TXN_MSG</code> = <code>outletDTO.betweenTransactionMessage</code></li>
     * 	 <li><code>OUTLET.OUTL_SECURE_MSG</code> = <code>outletDTO.secureModeMessage</code></li>
     * 	 <li><code>OUTLET.OUTL_SCALE_CHKSUM</code> = <code>outletDTO.scaleChecksum</code></li>
     * 	 <li><code>OUTLET.OUTL_IS_OPEN</code> = <code>outletDTO.isOpen?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_CS_VERSION</code> = <code>outletDTO.csVersion</code></li>
     * 	 <li><code>OUTLET.OUTL_TRADE_CUTOFF</code> = <code>outletDTO.tradeCutoff</code></li>
     * 	 <li><code>OUTLET.OUTL_PWRD_VALIDITY</code> = <code>outletDTO.passwordValidity</code></li>
     * 	 <li><code>OUTLET.OUTL_SAFE_TOL</code> = <code>outletDTO.safeTol</code></li>
     * 	 <li><code>OUTLET.VALC_ID_SES_CREATE</code> = <code>outletDTO.sessionCreate.id</code></li>
     * 	 <li><code>OUTLET.VALC_ID_CASH_CYCLE</code> = <code>outletDTO.cashCycle.id</code></li>
     * 	 <li><code>OUTLET.OUTL_DO_AUTO_RECON</code> = <code>outletDTO.autoReconcile?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_SELF_SCAN</code> = <code>outletDTO.canSelfScan?1:0</code></li>
     * 	 <li><code>OUTLET.OUTL_LOGOFF_PERIOD</code> = <code>outletDTO.logoffPeriod</code></li>
     * 	 <li><code>OUTLET.OUTL_FLOAT_LIMIT</code> = <code>outletDTO.defaultFloatLimit</code></li>
     * 	 <li><code>OUTLET.OUTL_PWD_RETRY</code> = <code>outletDTO.passwordRetry</code></li>
     * 	 <li><code>OUTLET.OUTL_RSP_PREFIX</code> = <code>outletDTO.rspPrefix</code></li>
     * 	 <li><code>OUTLET.OUTL_EXPECT_MARGIN</code> = <code>outletDTO.expectedMargin</code></li>
     * 	 <li><code>OUTLET.OUTL_MARGIN_TOL</code> = <code>outletDTO.marginTolerance</code></li>        
     * 	 <li><code>OUTLET.LCOUNT</code> = <code>outletDTO.lCount</code></li>
     * </ol>
     * @param transactionContext the current transaction context.
     * @param dto the DTO representing the data to store.
     * @return the new DTO with the primaryKey and lCount set.
     * @throws PersistenceException if an error occurred creating the object.
     */
    public PersistenceEntity create(ITransactionContext transactionContext,
            PersistenceEntity dto) throws PersistenceException {
        // createImpl is given statement number 1. That is also the only case in
        // getCreateStatement, populateDTOWithPrimaryKey, getPrimaryKey and
        // populateCreateStatement.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Gets the SQL insert statement for the given statement number. Note that
     * this method and so the semantics of the statement maybe overridden by
     * implementations.
     * @param statementNumber the number of the statement to use.
     * @return the SQL statement for the given statement number.
     * @throws Error if the statement number is not known.
     */
    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1:
            {
                // 56 data columns plus LCOUNT give 57 placeholders, matching the array in
                // populateCreateStatement. OUTL_RTC_RED_PCENT is not in the list, so a new row
                // gets whatever the table supplies for that column.
                String statement = "INSERT INTO OUTLET ( OUTL_ID,OUTL_PO_TO_HO,OUTL_AUT_GDS_IN,VALC_ID_STATUS,OUTL_OPEN_DATE,OUTL_CLOSE_DATE,OUTL_COST_CTR,OUTL_DEF_FLOAT,OUTL_TILL_TOL,OUTL_OPER_ACC,OUTL_RECON_FLOAT,OUTL_SAFE_RECON,OUTL_DAYS_SAVED,OUTL_SESS_SAVED,OUTL_LAST_DOW,OUTL_BLIND_RECON,OUTL_SES_DAYS_OPN,OUTL_CHQ_PAYEE,OUTL_TRADE_DATE,OUTL_BANNER,OUTL_RECEIPT_FTR,OUTL_RECEIPT_HDR,OUTL_MARQUEE,OUTL_HDR_BOLD,OUTL_HDR_HEIGHT,OUTL_HDR_WIDTH,OUTL_FTR_BOLD,OUTL_FTR_HEIGHT,OUTL_FTR_WIDTH,OUTL_DRAWER_LIMIT,OUTL_MULT_LOGON,OUTL_VALUE_MULT,OUTL_STCK_AUTH_VAL,OUTL_POS_DATA_VRSN,VALC_ID_FLOAT_ENT,OUTL_BANK_TO_DEF,OUTL_FOREIGN_CURR,OUTL_PROGRESS_MSG,OUTL_BTWN_TXN_MSG,OUTL_SECURE_MSG,OUTL_SCALE_CHKSUM,OUTL_IS_OPEN,OUTL_CS_VERSION,OUTL_TRADE_CUTOFF,OUTL_PWRD_VALIDITY,OUTL_SAFE_TOL,VALC_ID_SES_CREATE,VALC_ID_CASH_CYCLE,OUTL_DO_AUTO_RECON,OUTL_SELF_SCAN,OUTL_LOGOFF_PERIOD,OUTL_FLOAT_LIMIT,OUTL_PWD_RETRY,OUTL_RSP_PREFIX,OUTL_EXPECT_MARGIN,OUTL_MARGIN_TOL,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return statement;
            }
            default:
            {
                throw new Error("Invalid statement number");
            }
        }
    }

    /**
     * Sets the next primary key for this entity on the DTO.
     * @param transactionContext the current transaction context.
     * @param dto the Data Transfer Object that will have the id set.
     * @param statementNumber the identifier for the current create statement.
     * @throws PersistenceException if there is a problem creating a new primary
     * key or the statement number is not known.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
        PersistenceEntity dto, int statementNumber) throws PersistenceException {
        // Any key already on the DTO is overwritten with the value from getPrimaryKey.
        switch (statementNumber) {
            case 1: {
                ((OutletDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                return;
            }
            default: {
                // Unknown numbers throw PersistenceException here, whereas the statement getters
                // throw Error.
                throw new PersistenceException("Invalid statement number");
            }
        }
    }


    /**
     * Returns the next primary key for this entity, taken from the
     * OUTLET_SEQ sequence.
     * @param transactionContext the current transaction context.
     * @param dto the Data Transfer Object that will have the id set.
     * @param statementNumber the identifier for the current create statement.
     * @return the next primary key.
     * @throws PersistenceException if there is a problem creating a new primary
     * key or the statement number is not known.
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto,
        int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1: {
                return getNextDatabaseId(transactionContext, "OUTLET_SEQ");
            }
            default: {
                throw new PersistenceException("Invalid statement number");
            }
        }
    }


    /**
     * Gets the parameters bound to the insert statement for the given
     * statement number. Note that this method and so
     * the semantics of the statement maybe overridden by
     * implementations.
     * @param transactionContext the current transaction context.
     * @param dto the Data Transfer Object that will give the parameter values.
     * @param statementNumber the number of the statement parameter to use.
     * @return the parameter values for the statement.
     * @throws SQLException If an sql issue arises.
     * @throws UnsupportedMethodException If the required method is not
     * supported.
     * @throws PersistenceException If a application specific issue arises.
     */  
    public Object[] populateCreateStatement(
            ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException, PersistenceException {
            
        Object[] params = null;
        
        switch (statementNumber) {
            case 1:
            {
                // 57 slots: the 56 data columns in INSERT order, then LCOUNT.
                params = new Object[57];
                OutletDTO outletDTO = (OutletDTO)dto;
                int index = 0;
                // Create a new optimistic locking number - return to caller.
                outletDTO.setLCount(Constants.ZERO);
                // If no key has been set on the DTO, OUTL_ID is bound as null.
                params[index++] = outletDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) outletDTO.getPrimaryKey()).getId();
                params[index++] = new Boolean(outletDTO.getSendPurchaseOrdersToHo());
                params[index++] = new Boolean(outletDTO.getAutoGoodsIn());
                params[index++] = outletDTO.getStatus() == null ? null : ((SimplePrimaryKey) outletDTO.getStatus()).getId();
                params[index++] = PersistenceDates.databaseDate(outletDTO.getOpenDate());
                params[index++] = PersistenceDates.databaseDate(outletDTO.getCloseDate());
                params[index++] = new Boolean(outletDTO.getCostCentre());
                params[index++] = outletDTO.getDefaultFloat();
                params[index++] = outletDTO.getReconciliationTolerance();
                params[index++] = new Boolean(outletDTO.getOperatorAccountable());
                params[index++] = new Boolean(outletDTO.getReconcileFloat());
                params[index++] = new Boolean(outletDTO.getReconcileSafeWhileTillsOpen());
                params[index++] = new Integer(outletDTO.getDaysSaved());
                params[index++] = new Integer(outletDTO.getSessionsSaved());
                params[index++] = new Integer(outletDTO.getLastDayOfWeek());
                params[index++] = new Boolean(outletDTO.getBlindReconciliation());
                params[index++] = new Integer(outletDTO.getSessionDaysOpen());
                params[index++] = outletDTO.getChequePayee();
                params[index++] = PersistenceDates.databaseDateOnly(outletDTO.getTradingDate());
                params[index++] = outletDTO.getBanner();
                params[index++] = outletDTO.getReceiptFooter();
                params[index++] = outletDTO.getReceiptHeader();
                params[index++] = outletDTO.getMarquee();
                params[index++] = new Boolean(outletDTO.getBoldHeader());
                params[index++] = new Boolean(outletDTO.getDoubleHeightHeader());
                params[index++] = new Boolean(outletDTO.getDoubleWidthHeader());
                params[index++] = new Boolean(outletDTO.getBoldFooter());
                params[index++] = new Boolean(outletDTO.getDoubleHeightFooter());
                params[index++] = new Boolean(outletDTO.getDoubleWidthFooter());
                params[index++] = outletDTO.getDefaultDrawerLimit();
                params[index++] = new Boolean(outletDTO.getMultipleLogon());
                params[index++] = new Double(outletDTO.getValueMultiplier());
                params[index++] = outletDTO.getStockAuthorisationValue();
                params[index++] = outletDTO.getDataVersion();
                params[index++] = outletDTO.getFloatEntry() == null ? null : ((SimplePrimaryKey) outletDTO.getFloatEntry()).getId();
                params[index++] = new Boolean(outletDTO.getBankingToDefault());
                params[index++] = new Boolean(outletDTO.getForeignCurrency());
                params[index++] = outletDTO.getTransactionInProgressMessage();
                params[index++] = outletDTO.getBetweenTransactionMessage();
                params[index++] = outletDTO.getSecureModeMessage();
                params[index++] = outletDTO.getScaleChecksum();
                params[index++] = new Boolean(outletDTO.getIsOpen());
                params[index++] = outletDTO.getCsVersion();
                params[index++] = PersistenceDates.databaseTimeOnly(outletDTO.getTradeCutoff());
                params[index++] = new Integer(outletDTO.getPasswordValidity());
                params[index++] = new Double(outletDTO.getSafeTol());
                params[index++] = outletDTO.getSessionCreate() == null ? null : ((SimplePrimaryKey) outletDTO.getSessionCreate()).getId();
                params[index++] = outletDTO.getCashCycle() == null ? null : ((SimplePrimaryKey) outletDTO.getCashCycle()).getId();
                params[index++] = new Boolean(outletDTO.getAutoReconcile());
                params[index++] = new Boolean(outletDTO.getCanSelfScan());
                params[index++] = new Integer(outletDTO.getLogoffPeriod());
                params[index++] = outletDTO.getDefaultFloatLimit();
                params[index++] = outletDTO.getPasswordRetry();
                params[index++] = outletDTO.getRspPrefix();
				params[index++] = outletDTO.getExpectedMargin();
				params[index++] = outletDTO.getMarginTolerance(); 

                // This binds the lock number just set to Constants.ZERO. A new row and its DTO
                // therefore start with the same LCOUNT, and the first update matches on it.
                params[index++] = outletDTO.getLCount();
                // The DTO is flagged persisted during binding, before the returned parameters are
                // used.
                dto.setPersisted();
            }
            break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
                
        return params;
    }

    /**
     * Deletes a single row from the OUTLET table for the DTO given.
     * The following SQL statement is used by the delete:
     * <pre>DELETE FROM OUTLET
 WHERE OUTL_ID = ?
AND LCOUNT = ?</pre>
     * The following list of parameters are bound to the statement:
     * <ol>
     *   <li><code>OUTLET.OUTL_ID</code> = <code>outletDTO.primaryKey.id</code></li>
     *   <li><code>OUTLET.LCOUNT</code> = <code>outletDTO.lCount</code></li>
     * </ol>
     * @param transactionContext the current transaction context.
     * @param dto the DTO representing the stored data.
     * @throws PersistenceException if an error occurred removing the object.
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only delete statement.
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Gets the SQL delete statement for the given statement number. Note that
     * this method and so the semantics of the statement maybe overridden by
     * implementations.
     * @param statementNumber the number of the statement to use.
     * @return the SQL statement for the given statement number.
     * @throws Error if the statement number is not known.
     */
    public String getDeleteStatement(int statementNumber) {
        switch (statementNumber) {
            case 1:
            {
                // Because LCOUNT is in the WHERE clause, the delete removes nothing if the row has
                // been updated since the DTO's lock number was read.
                String statement = "DELETE FROM OUTLET WHERE OUTL_ID = ? AND LCOUNT = ?";
                return statement;
            }
            default:
            {
                throw new Error("Invalid statement number");
            }
        }
    }

    /**
     * Gets the parameters bound to the delete statement for the given
     * statement number. Note that this method and so
     * the semantics of the statement maybe overridden by
     * implementations.
     * @param transactionContext the current transaction context.
     * @param dto the Data Transfer Object that will give the parameter values.
     * @param statementNumber the number of the statement parameter to use.
     * @return the parameter values for the statement.
     * @throws SQLException If an sql issue arises.
     * @throws UnsupportedMethodException If the required method is not
     * supported.
     * @throws PersistenceException If a application specific issue arises.
     */
    public Object[] populateDeleteStatement(
            ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException {
            
        Object[] params = null;
        
        switch (statementNumber) {
            case 1:
            {
                // Two slots, in WHERE order: OUTL_ID, then LCOUNT. Unlike update and create,
                // nothing on the DTO is changed here.
                params = new Object[2];
                OutletDTO outletDTO = (OutletDTO)dto;
                int index = 0;
                params[index++] = outletDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) outletDTO.getPrimaryKey()).getId();
                params[index++] = outletDTO.getLCount();
            }
            break;
            default:
                // This throws SQLException, as populateUpdateStatement does.
                throw new SQLException("Invalid statement number");
        }
                
        return params;
    }
}
