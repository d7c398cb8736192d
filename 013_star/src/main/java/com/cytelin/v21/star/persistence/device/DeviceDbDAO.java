package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.springframework.jdbc.core.RowMapper;

/**
 * DAO for the DEVICE table that renders a DeviceDTO as a change XML fragment. getChangeXML casts
 * its argument to DeviceDTO, so any other PersistenceEntity throws ClassCastException before any
 * XML is built.
 * <p>
 * Maps the DEVICE table and its joined lookup rows to DeviceDTO objects. Every select that feeds
 * createRowMapper must return the same 59 columns, in the same order, that createDTO reads.
 * <p>
 * Builds device queries by search criteria and maps the matching rows into RecordBlocks.
 * <p>
 * Database access object for devices.
 * <p>
 * Database DAO for devices, including searches filtered by organisational unit, device type and identifiers.
 * <p>
 * Data access for DEVICE rows. The till and scale searches share one select list, one set of joins
 * and one set of LIKE filters. They differ only in the VALIDATION_CODE constant that picks the
 * device type class, so a change to one statement or populate method usually needs the same change
 * to the other.
 * <p>
 * Database DAO for devices. Holds the SQL statement builders, parameter
 * population and fetch methods for device queries by organisation,
 * device type and description.
 * <p>
 * JDBC implementation of IDeviceDAO.
 * <p>
 * The class <code>DeviceDbDAO</code> is a database access object (DAO) for persisting 
 * {@link DeviceDTO DeviceDTO}s to the database. 
 */
public class DeviceDbDAO extends BaseDbDAO implements IDeviceDAO
{
	/**
	 * @return the required schema version
	 */
	public String getRequiredSchemaVersion()
	{
		// The required version is a fixed literal and is not looked up at runtime.
		return "3.40.0";
	}

	/** 
	 * 
	 * Cast this DTO to a device DTO and return its change XML 
	 * 
	 * @param dto - Domain Transfer Object to get XML for
	 * @return String - the XML for the domain Transfer Object.
	 * 
	 * @throws UnsupportedMethodException 
	 */
	public String getChangeXML( PersistenceEntity dto)
			throws UnsupportedMethodException
	{
		/* cast the pe into a device dto to get the specific values */
		DeviceDTO deviceDTO = (DeviceDTO) dto;

		/* create a string buffer to hold the XML */
		StringBuffer xml = new StringBuffer();

		/* start setting the base device XML */
		xml.append("  <table name='DEVICE' action='").append(dto.getAction())
				.append("'>\n");

		/* create an object to hold the value as it is pulled out of the dto */
		Object value = null;

		/* Lets get the primary key (DEVC_ID) */
		value = deviceDTO.getPrimaryKey();
		// Nullable fields are written only when set. A null value leaves the element out
		// altogether rather than writing an empty one. For example, a primary key of 12 gives the
		// line "    <DEVC_ID>12</DEVC_ID>", and a null key gives no line at all.
		if (value != null) {
			xml.append("    <DEVC_ID>").append(value).append("</DEVC_ID>\n");
		}

		/* Lets get the old primary key (DEVC_ID_OLD) */
		value = deviceDTO.getOldPrimaryKey();
		// Each column is followed by its _OLD twin, taken from the matching getOld getter, so a
		// change record carries the current and previous values side by side. Either side may
		// appear without the other. A null name with a set old name writes only DEVC_NAME_OLD.
		if (value != null) {
			xml.append("    <DEVC_ID_OLD>").append(value).append(
					"</DEVC_ID_OLD>\n");
		}

		/* lets get the parent (DEVC_PARENT_ID) */
		value = deviceDTO.getParent();
		if (value != null) {
			xml.append("    <DEVC_PARENT_ID>").append(value).append(
					"</DEVC_PARENT_ID>\n");
		}

		/* Lets get the old parent (DEVC_PARENT_ID_OLD) */
		value = deviceDTO.getOldParent();
		if (value != null) {
			xml.append("    <DEVC_PARENT_ID_OLD>").append(value).append(
					"</DEVC_PARENT_ID_OLD>\n");
		}

		/* Lets get the name (DEVC_NAME) */
		value = formatXML(deviceDTO.getName());
		// Text fields pass through formatXML before they are appended. Ids, keys and numbers are
		// appended as they come. The null check tests the result of formatXML, so the element is
		// written only when that result is non-null.
		if (value != null) {
			xml.append("    <DEVC_NAME>").append(value).append("</DEVC_NAME>\n");
		}

		/* Lets get the old name (DEVC_NAME_OLD) */
		value = formatXML(deviceDTO.getOldName());
		if (value != null) {
			xml.append("    <DEVC_NAME_OLD>").append(value).append(
					"</DEVC_NAME_OLD>\n");
		}

		/* Lets get the harware_id (DEVC_HARDWARE_ID) */
		value = formatXML(deviceDTO.getHardwareId());
		if (value != null) {
			xml.append("    <DEVC_HARDWARE_ID>").append(value).append(
					"</DEVC_HARDWARE_ID>\n");
		}

		/* Lets get the old harware_id (DEVC_HARDWARE_ID_OLD) */
		value = formatXML(deviceDTO.getOldHardwareId());
		if (value != null) {
			xml.append("    <DEVC_HARDWARE_ID_OLD>").append(value).append(
					"</DEVC_HARDWARE_ID_OLD>\n");
		}

		/* Lets get the usable (DEVC_USABLE) */
		xml.append("    <DEVC_USABLE>").append(deviceDTO.getUsable() ? 1 : 0)
				.append("</DEVC_USABLE>\n");

		/* Lets get the old usable (DEVC_USABLE_OLD) */
		xml.append("    <DEVC_USABLE_OLD>").append(
				deviceDTO.getOldUsable() ? 1 : 0).append("</DEVC_USABLE_OLD>\n");

		/* Lets get the training (DEVC_IN_TRAINING) */
		xml.append("    <DEVC_IN_TRAINING>").append(
				deviceDTO.getTraining() ? 1 : 0).append("</DEVC_IN_TRAINING>\n");

		/* Lets get the old training (DEVC_IN_TRAINING_OLD) */
		xml.append("    <DEVC_IN_TRAINING_OLD>").append(
				deviceDTO.getOldTraining() ? 1 : 0).append(
				"</DEVC_IN_TRAINING_OLD>\n");

		/* Lets get the open (DEVC_OPEN) */
		xml.append("    <DEVC_OPEN>").append(deviceDTO.getOpen() ? 1 : 0)
				.append("</DEVC_OPEN>\n");

		/* Lets get the old open (DEVC_OPEN_OLD) */
		xml.append("    <DEVC_OPEN_OLD>").append(
				deviceDTO.getOldOpen() ? 1 : 0).append("</DEVC_OPEN_OLD>\n");

		/* Lets get the update sequence (DEVC_UPDATE_SEQ) */
		value = deviceDTO.getUpdateSequence();
		// The update sequence has no null check, so its element is always written. The 1/0 flag
		// pairs and the logoff period pair are also always written. For a null value,
		// StringBuffer.append(Object) writes the four characters null between the tags.
		xml.append("    <DEVC_UPDATE_SEQ>").append(value).append(
				"</DEVC_UPDATE_SEQ>\n");

		/* Lets get the old update sequence (DEVC_UPDATE_SEQ_OLD) */
		value = deviceDTO.getOldUpdateSequence();
		// The old update sequence is always written too, on the same terms as the current one.
		xml.append("    <DEVC_UPDATE_SEQ_OLD>").append(value).append(
				"</DEVC_UPDATE_SEQ_OLD>\n");

		/* Lets get the last transaction exported (DEVC_LAST_TXN_EXP) */
		value = deviceDTO.getLastTransactionExported();
		if (value != null) {
			xml.append("    <DEVC_LAST_TXN_EXP>").append(value).append(
					"</DEVC_LAST_TXN_EXP>\n");
		}

		/* Lets get the old last transaction exported (DEVC_LAST_TXN_EXP_OLD) */
		value = deviceDTO.getOldLastTransactionExported();
		if (value != null) {
			xml.append("    <DEVC_LAST_TXN_EXP_OLD>").append(value).append(
					"</DEVC_LAST_TXN_EXP_OLD>\n");
		}

		/* Lets get the Float value (DEVC_FLOAT) */
		value = deviceDTO.getFloatValue();
		if (value != null) {
			xml.append("    <DEVC_FLOAT>").append(value).append(
					"</DEVC_FLOAT>\n");
		}

		/* Lets get the old Float value (DEVC_FLOAT_OLD) */
		value = deviceDTO.getOldFloatValue();
		if (value != null) {
			xml.append("    <DEVC_FLOAT_OLD>").append(value).append(
					"</DEVC_FLOAT_OLD>\n");
		}

		/* Lets get the Drawer Limit value (DEVC_DRAWER_LIMIT) */
		value = deviceDTO.getDrawerLimit();
		if (value != null) {
			xml.append("    <DEVC_DRAWER_LIMIT>").append(value).append(
					"</DEVC_DRAWER_LIMIT>\n");
		}

		/* Lets get the old Drawer Limit value (DEVC_DRAWER_LIMIT_OLD) */
		value = deviceDTO.getOldDrawerLimit();
		if (value != null) {
			xml.append("    <DEVC_DRAWER_LIMIT_OLD>").append(value).append(
					"</DEVC_DRAWER_LIMIT_OLD>\n");
		}

		/* Lets get the Organisation (ORGU_ID) */
		value = deviceDTO.getOrganisation();
		// Not every tag carries the DEVC_ prefix. ORGU_ID, DVTP_ID, LOCN_ID, KGRP_ID, the PRIB_ID,
		// PNGR_ID and AUSR_ID tags and VALC_ID_STATUS are spelled exactly as written here. In this
		// method the literal tag text is the only link between a value and its element name.
		if (value != null) {
			xml.append("    <ORGU_ID>").append(value).append("</ORGU_ID>\n");
		}

		/* Lets get the Old Organisation (ORGU_ID_OLD) */
		value = deviceDTO.getOldOrganisation();
		if (value != null) {
			xml.append("    <ORGU_ID_OLD>").append(value).append(
					"</ORGU_ID_OLD>\n");
		}

		/* Lets get the Device Type (DVTP_ID) */
		value = deviceDTO.getDeviceType();
		if (value != null) {
			xml.append("    <DVTP_ID>").append(value).append("</DVTP_ID>\n");
		}

		/* Lets get the Old Device Type (DVTP_ID_OLD) */
		value = deviceDTO.getOldDeviceType();
		if (value != null) {
			xml.append("    <DVTP_ID_OLD>").append(value).append(
					"</DVTP_ID_OLD>\n");
		}

		/* Lets get the cache version (DEVC_CACHE_VERSION) */
		value = deviceDTO.getCacheVersion();
		if (value != null) {
			xml.append("    <DEVC_CACHE_VERSION>").append(value).append(
					"</DEVC_CACHE_VERSION>\n");
		}

		/* Lets get the old cache version (DEVC_CACHE_VERSION_OLD) */
		value = deviceDTO.getOldCacheVersion();
		if (value != null) {
			xml.append("    <DEVC_CACHE_VERSION_OLD>").append(value).append(
					"</DEVC_CACHE_VERSION_OLD>\n");
		}

		/* Lets get the shortDescription (DEVC_SHORT_DESC) */
		value = formatXML(deviceDTO.getShortDescription());
		if (value != null) {
			xml.append("    <DEVC_SHORT_DESC>").append(value).append(
					"</DEVC_SHORT_DESC>\n");
		}

		/* Lets get the old shortDescription (DEVC_SHORT_DESC_OLD) */
		value = formatXML(deviceDTO.getOldShortDescription());
		if (value != null) {
			xml.append("    <DEVC_SHORT_DESC_OLD>").append(value).append(
					"</DEVC_SHORT_DESC_OLD>\n");
		}

		/* Lets get the location id (LOCN_ID) */
		value = deviceDTO.getLocation();
		if (value != null) {
			xml.append("    <LOCN_ID>").append(value).append("</LOCN_ID>\n");
		}

		/* Lets get the old location id (LOCN_ID_OLD) */
		value = deviceDTO.getOldLocation();
		if (value != null) {
			xml.append("    <LOCN_ID_OLD>").append(value).append(
					"</LOCN_ID_OLD>\n");
		}

		/* Lets get the terminal id (DEVC_TERMINAL_ID) */
		value = formatXML(deviceDTO.getTerminalId());
		if (value != null) {
			xml.append("    <DEVC_TERMINAL_ID>").append(value).append(
					"</DEVC_TERMINAL_ID>\n");
		}

		/* Lets get the old terminal id (DEVC_TERMINAL_ID_OLD) */
		value = formatXML(deviceDTO.getOldTerminalId());
		if (value != null) {
			xml.append("    <DEVC_TERMINAL_ID_OLD>").append(value).append(
					"</DEVC_TERMINAL_ID_OLD>\n");
		}

		/* Lets get the tradeIfCWFail (DEVC_TRADE_CW_FAIL) */
		xml.append("    <DEVC_TRADE_CW_FAIL>").append(
				deviceDTO.getTradeIfCWFail() ? 1 : 0).append(
				"</DEVC_TRADE_CW_FAIL>\n");

		/* Lets get the old tradeIfCWFail (DEVC_TRADE_CW_FAIL_OLD) */
		xml.append("    <DEVC_TRADE_CW_FAIL_OLD>").append(
				deviceDTO.getOldTradeIfCWFail() ? 1 : 0).append(
				"</DEVC_TRADE_CW_FAIL_OLD>\n");

		/* Lets get the POS App Version (DEVC_POS_APP_VERSN) */
		value = formatXML(deviceDTO.getPosAppVersion());
		if (value != null) {
			xml.append("    <DEVC_POS_APP_VERSN>").append(value).append(
					"</DEVC_POS_APP_VERSN>\n");
		}

		/* Lets get the old POS App Version (DEVC_POS_APP_VERSN_OLD) */
		value = formatXML(deviceDTO.getOldPosAppVersion());
		if (value != null) {
			xml.append("    <DEVC_POS_APP_VERSN_OLD>").append(value).append(
					"</DEVC_POS_APP_VERSN_OLD>\n");
		}

		/* Lets get the operator accountable (DEVC_IS_OP_ACC) */
		xml.append("    <DEVC_IS_OP_ACC>").append(
				deviceDTO.getOperatorAccountable() ? 1 : 0).append(
				"</DEVC_IS_OP_ACC>\n");

		/* Lets get the old operator accountable (DEVC_IS_OP_ACC_OLD) */
		xml.append("    <DEVC_IS_OP_ACC_OLD>").append(
				deviceDTO.getOldOperatorAccountable() ? 1 : 0).append(
				"</DEVC_IS_OP_ACC_OLD>\n");

		/* Lets get the Float Limit (DEVC_FLOAT_LIMIT) */
		value = deviceDTO.getFloatLimit();
		if (value != null) {
			xml.append("    <DEVC_FLOAT_LIMIT>").append(value).append(
					"</DEVC_FLOAT_LIMIT>\n");
		}

		/* Lets get the old Float Limit (DEVC_FLOAT_LIMIT_OLD) */
		value = deviceDTO.getOldFloatLimit();
		if (value != null) {
			xml.append("    <DEVC_FLOAT_LIMIT_OLD>").append(value).append(
					"</DEVC_FLOAT_LIMIT_OLD>\n");
		}

		/* Lets get the LCOUNT (LCOUNT) */
		value = deviceDTO.getLCount();
		// The tag is LCOUNT, with no DEVC_ prefix, and its old value goes under LCOUNT_OLD.
		if (value != null) {
			xml.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
		}

		/* Lets get the old LCOUNT (LCOUNT_OLD) */
		value = deviceDTO.getOldLCount();
		if (value != null) {
			xml.append("    <LCOUNT_OLD>").append(value).append(
					"</LCOUNT_OLD>\n");
		}

		/* Lets get the key group (KGRP_ID) */
		value = deviceDTO.getKeyGroupKey();
		if (value != null) {
			xml.append("    <KGRP_ID>").append(value).append("</KGRP_ID>\n");
		}

		/* Lets get the old key group (KGRP_ID_OLD) */
		value = deviceDTO.getOldKeyGroupKey();
		if (value != null) {
			xml.append("    <KGRP_ID_OLD>").append(value)
					.append("</KGRP_ID_OLD>\n");
		}

		/* Lets get the customer price band (PRIB_ID_CUST) */
		value = deviceDTO.getPriceBandCustomer();
		if (value != null) {
			xml.append("    <PRIB_ID_CUST>").append(value).append(
					"</PRIB_ID_CUST>\n");
		}

		/* Lets get the old customer price band (PRIB_ID_CUST_OLD) */
		value = deviceDTO.getOldPriceBandCustomer();
		if (value != null) {
			xml.append("    <PRIB_ID_CUST_OLD>").append(value).append(
					"</PRIB_ID_CUST_OLD>\n");
		}

		/* Lets get the staff price band (PRIB_ID_STAFF) */
		value = deviceDTO.getPriceBandStaffKey();
		if (value != null) {
			xml.append("    <PRIB_ID_STAFF>").append(value).append(
					"</PRIB_ID_STAFF>\n");
		}

		/* Lets get the old staff price band (PRIB_ID_STAFF_OLD) */
		value = deviceDTO.getOldPriceBandStaffKey();
		if (value != null) {
			xml.append("    <PRIB_ID_STAFF_OLD>").append(value).append(
					"</PRIB_ID_STAFF_OLD>\n");
		}

		/* Lets get the Can Suspend/Recall (DEVC_CAN_SUSP_REF) */
		xml.append("    <DEVC_CAN_SUSP_REF>").append(
				deviceDTO.getCanSuspendRecall() ? 1 : 0).append(
				"</DEVC_CAN_SUSP_REF>\n");

		/* Lets get the old Can Suspend/Recall (DEVC_CAN_SUSP_REF_OLD) */
		xml.append("    <DEVC_CAN_SUSP_REF_OLD>").append(
				deviceDTO.getOldCanSuspendRecall() ? 1 : 0).append(
				"</DEVC_CAN_SUSP_REF_OLD>\n");

		/* Lets get the Auto Logon (DEVC_AUTO_LOGON) */
		xml.append("    <DEVC_AUTO_LOGON>").append(
				deviceDTO.getAutoLogon() ? 1 : 0).append(
				"</DEVC_AUTO_LOGON>\n");

		/* Lets get the old Auto Logon (DEVC_AUTO_LOGON_OLD) */
		xml.append("    <DEVC_AUTO_LOGON_OLD>").append(
				deviceDTO.getOldAutoLogon() ? 1 : 0).append(
				"</DEVC_AUTO_LOGON_OLD>\n");

		/* Lets get the Auto Logon user (AUSR_ID_AUTO) */
		value = deviceDTO.getAutoApplicationUserKey();
		if (value != null) {
			xml.append("    <AUSR_ID_AUTO>").append(value).append(
					"</AUSR_ID_AUTO>\n");
		}

		/* Lets get the old Auto Logon user (AUSR_ID_AUTO_OLD) */
		value = deviceDTO.getOldAutoApplicationUserKey();
		if (value != null) {
			xml.append("    <AUSR_ID_AUTO_OLD>").append(value).append(
					"</AUSR_ID_AUTO_OLD>\n");
		}

		/* Lets get the Logoff Period (DEVC_LOGOFF_PERIOD) */
		xml.append("    <DEVC_LOGOFF_PERIOD>").append(
				deviceDTO.getLogoffPeriod()).append(
				"</DEVC_LOGOFF_PERIOD>\n");

		/* Lets get the old Logoff Period (DEVC_LOGOFF_PERIOD_OLD) */
		xml.append("    <DEVC_LOGOFF_PERIOD_OLD>").append(
				deviceDTO.getOldLogoffPeriod()).append(
				"</DEVC_LOGOFF_PERIOD_OLD>\n");

		/* Lets get the Secure Message (DEVC_SECURE_MSG) */
		value = formatXML(deviceDTO.getSecureMessage());
		if (value != null) {
			xml.append("    <DEVC_SECURE_MSG>").append(value).append(
					"</DEVC_SECURE_MSG>\n");
		}

		/* Lets get the old Secure Message (DEVC_SECURE_MSG_OLD) */
		value = formatXML(deviceDTO.getOldSecureMessage());
		if (value != null) {
			xml.append("    <DEVC_SECURE_MSG_OLD>").append(value).append(
					"</DEVC_SECURE_MSG_OLD>\n");
		}

		/* Lets get the Between Transaction Message (DEVC_BTWN_TXN_MSG) */
		value = formatXML(deviceDTO.getBetweenTransactionMessage());
		if (value != null) {
			xml.append("    <DEVC_BTWN_TXN_MSG>").append(value).append(
					"</DEVC_BTWN_TXN_MSG>\n");
		}

		/*
		 * Lets get the old Between Transaction Message
		 * (DEVC_BTWN_TXN_MSG_OLD)
		 */
		value = formatXML(deviceDTO.getOldBetweenTransactionMessage());
		if (value != null) {
			xml.append("    <DEVC_BTWN_TXN_MSG_OLD>").append(value).append(
					"</DEVC_BTWN_TXN_MSG_OLD>\n");
		}

		/* Lets get the Marquee (DEVC_MARQUEE) */
		value = formatXML(deviceDTO.getMarquee());
		if (value != null) {
			xml.append("    <DEVC_MARQUEE>").append(value).append(
					"</DEVC_MARQUEE>\n");
		}

		/* Lets get the old Marquee (DEVC_MARQUEE_OLD) */
		value = formatXML(deviceDTO.getOldMarquee());
		if (value != null) {
			xml.append("    <DEVC_MARQUEE_OLD>").append(value).append(
					"</DEVC_MARQUEE_OLD>\n");
		}

		/* Lets get the Progress Message (DEVC_PROGRESS_MSG) */
		value = formatXML(deviceDTO.getProgressMessage());
		if (value != null) {
			xml.append("    <DEVC_PROGRESS_MSG>").append(value).append(
					"</DEVC_PROGRESS_MSG>\n");
		}

		/* Lets get the old Progress Message (DEVC_PROGRESS_MSG_OLD) */
		value = formatXML(deviceDTO.getOldProgressMessage());
		if (value != null) {
			xml.append("    <DEVC_PROGRESS_MSG_OLD>").append(value).append(
					"</DEVC_PROGRESS_MSG_OLD>\n");
		}

		/* Lets get the Rsp Prefix (DEVC_RSP_PREFIX) */
		value = formatXML(deviceDTO.getSalesPersonPrefix());
		if (value != null) {
			xml.append("    <DEVC_RSP_PREFIX>").append(value).append(
					"</DEVC_RSP_PREFIX>\n");
		}

		/* Lets get the old Rsp Prefix (DEVC_RSP_PREFIX_OLD) */
		value = formatXML(deviceDTO.getOldSalesPersonPrefix());
		if (value != null) {
			xml.append("    <DEVC_RSP_PREFIX_OLD>").append(value).append(
					"</DEVC_RSP_PREFIX_OLD>\n");
		}

		/* Lets get the Header Bold (DEVC_HDR_BOLD) */
		value = deviceDTO.getHeaderBold();
		// Header and footer bold, height and width are not mapped to 1/0 like the flag fields. The
		// value's own string form is appended as it stands, and the element is left out when the
		// value is null.
		if (value != null) {
			xml.append("    <DEVC_HDR_BOLD>").append(value).append(
					"</DEVC_HDR_BOLD>\n");
		}

		/* Lets get the old Header Bold (DEVC_HDR_BOLD_OLD) */
		value = deviceDTO.getOldHeaderBold();
		if (value != null) {
			xml.append("    <DEVC_HDR_BOLD_OLD>").append(value).append(
					"</DEVC_HDR_BOLD_OLD>\n");
		}

		/* Lets get the Header Double Height Value (DEVC_HDR_HEIGHT) */
		value = deviceDTO.getHeaderDoubleHeight();
		if (value != null) {
			xml.append("    <DEVC_HDR_HEIGHT>").append(value).append(
					"</DEVC_HDR_HEIGHT>\n");
		}

		/* Lets get the old Header Double Height Value (DEVC_HDR_HEIGHT_OLD) */
		value = deviceDTO.getOldHeaderDoubleHeight();
		if (value != null) {
			xml.append("    <DEVC_HDR_HEIGHT_OLD>").append(value).append(
					"</DEVC_HDR_HEIGHT_OLD>\n");
		}

		/* Lets get the Header Double Width Value (DEVC_HDR_WIDTH) */
		value = deviceDTO.getHeaderDoubleWidth();
		if (value != null) {
			xml.append("    <DEVC_HDR_WIDTH>").append(value).append(
					"</DEVC_HDR_WIDTH>\n");
		}

		/* Lets get the old Header Double Width Value (DEVC_HDR_WIDTH_OLD) */
		value = deviceDTO.getOldHeaderDoubleWidth();
		if (value != null) {
			xml.append("    <DEVC_HDR_WIDTH_OLD>").append(value).append(
					"</DEVC_HDR_WIDTH_OLD>\n");
		}

		/* Lets get the Footer Bold (DEVC_FTR_BOLD) */
		value = deviceDTO.getFooterBold();
		if (value != null) {
			xml.append("    <DEVC_FTR_BOLD>").append(value).append(
					"</DEVC_FTR_BOLD>\n");
		}

		/* Lets get the old Footer Bold (DEVC_FTR_BOLD_OLD) */
		value = deviceDTO.getOldFooterBold();
		if (value != null) {
			xml.append("    <DEVC_FTR_BOLD_OLD>").append(value).append(
					"</DEVC_FTR_BOLD_OLD>\n");
		}

		/* Lets get the Footer Double Height Value (DEVC_FTR_HEIGHT) */
		value = deviceDTO.getFooterDoubleHeight();
		if (value != null) {
			xml.append("    <DEVC_FTR_HEIGHT>").append(value).append(
					"</DEVC_FTR_HEIGHT>\n");
		}

		/* Lets get the old Footer Double Height Value (DEVC_FTR_HEIGHT_OLD) */
		value = deviceDTO.getOldFooterDoubleHeight();
		if (value != null) {
			xml.append("    <DEVC_FTR_HEIGHT_OLD>").append(value).append(
					"</DEVC_FTR_HEIGHT_OLD>\n");
		}

		/* Lets get the Footer Double Width Value (DEVC_FTR_WIDTH) */
		value = deviceDTO.getFooterDoubleWidth();
		if (value != null) {
			xml.append("    <DEVC_FTR_WIDTH>").append(value).append(
					"</DEVC_FTR_WIDTH>\n");
		}

		/* Lets get the old Footer Double Width Value (DEVC_FTR_WIDTH_OLD) */
		value = deviceDTO.getOldFooterDoubleWidth();
		if (value != null) {
			xml.append("    <DEVC_FTR_WIDTH_OLD>").append(value).append(
					"</DEVC_FTR_WIDTH_OLD>\n");
		}

		/* Lets get the Receipt Header (DEVC_RECEIPT_HDR) */
		value = formatXML(deviceDTO.getReceiptHeader());
		if (value != null) {
			xml.append("    <DEVC_RECEIPT_HDR>").append(value).append(
					"</DEVC_RECEIPT_HDR>\n");
		}

		/* Lets get the old Receipt Header (DEVC_RECEIPT_HDR_OLD) */
		value = formatXML(deviceDTO.getOldReceiptHeader());
		if (value != null) {
			xml.append("    <DEVC_RECEIPT_HDR_OLD>").append(value).append(
					"</DEVC_RECEIPT_HDR_OLD>\n");
		}

		/* Lets get the Receipt Footer (DEVC_RECEIPT_FTR) */
		value = formatXML(deviceDTO.getReceiptFooter());
		if (value != null) {
			xml.append("    <DEVC_RECEIPT_FTR>").append(value).append(
					"</DEVC_RECEIPT_FTR>\n");
		}

		/* Lets get the old Receipt Footer (DEVC_RECEIPT_FTR_OLD) */
		value = formatXML(deviceDTO.getOldReceiptFooter());
		if (value != null) {
			xml.append("    <DEVC_RECEIPT_FTR_OLD>").append(value).append(
					"</DEVC_RECEIPT_FTR_OLD>\n");
		}

		/* Lets get the Alternate Tax Group (DEVC_ALT_TAX_GROUP) */
		value = deviceDTO.getAlternateTaxGroupKey();
		if (value != null) {
			xml.append("    <DEVC_ALT_TAX_GROUP>").append(value).append(
					"</DEVC_ALT_TAX_GROUP>\n");
		}

		/* Lets get the old Alternate Tax Group (DEVC_ALT_TAX_GROUP_OLD) */
		value = deviceDTO.getOldAlternateTaxGroupKey();
		if (value != null) {
			xml.append("    <DEVC_ALT_TAX_GROUP_OLD>").append(value).append(
					"</DEVC_ALT_TAX_GROUP_OLD>\n");
		}

		/* Lets get the Default Tax Group (DEVC_DEF_TAX_GROUP) */
		value = deviceDTO.getDefaultTaxGroupKey();
		if (value != null) {
			xml.append("    <DEVC_DEF_TAX_GROUP>").append(value).append(
					"</DEVC_DEF_TAX_GROUP>\n");
		}

		/* Lets get the old Default Tax Group (DEVC_DEF_TAX_GROUP_OLD) */
		value = deviceDTO.getOldDefaultTaxGroupKey();
		if (value != null) {
			xml.append("    <DEVC_DEF_TAX_GROUP_OLD>").append(value).append(
					"</DEVC_DEF_TAX_GROUP_OLD>\n");
		}

		/* Lets get the Print Receipt (DEVC_PRINT_RECEIPT) */
		value = deviceDTO.getPrintReceipt();
		// Print receipt follows the same pattern as the header and footer settings. It is appended
		// as its own string form rather than as 1/0, and is omitted when null.
		if (value != null) {
			xml.append("    <DEVC_PRINT_RECEIPT>").append(value).append(
					"</DEVC_PRINT_RECEIPT>\n");
		}

		/* Lets get the old Print Receipt (DEVC_PRINT_RECEIPT_OLD) */
		value = deviceDTO.getOldPrintReceipt();
		if (value != null) {
			xml.append("    <DEVC_PRINT_RECEIPT_OLD>").append(value).append(
					"</DEVC_PRINT_RECEIPT_OLD>\n");
		}

		/* Lets get the Single Line Per Item (DEVC_SINGLE_LINE) */
		value = deviceDTO.getSingleLinePerItem();
		// Single line per item is likewise written in its own string form and dropped when null.
		// This sets it apart from the always-present 1/0 flags.
		if (value != null) {
			xml.append("    <DEVC_SINGLE_LINE>").append(value).append(
					"</DEVC_SINGLE_LINE>\n");
		}

		/* Lets get the old Single Line Per Item (DEVC_SINGLE_LINE_OLD) */
		value = deviceDTO.getOldSingleLinePerItem();
		if (value != null) {
			xml.append("    <DEVC_SINGLE_LINE_OLD>").append(value).append(
					"</DEVC_SINGLE_LINE_OLD>\n");
		}

		/* Lets get the Soft key panel group (PNGR_ID_SOFT_KEY) */
		value = deviceDTO.getSoftKeyPanelGroup();
		if (value != null) {
			xml.append("    <PNGR_ID_SOFT_KEY>").append(value).append(
					"</PNGR_ID_SOFT_KEY>\n");
		}

		/* Lets get the old Soft key panel group (PNGR_ID_SOFT_KEY_OLD) */
		value = deviceDTO.getOldSoftKeyPanelGroup();
		if (value != null) {
			xml.append("    <PNGR_ID_SOFT_KEY_OLD>").append(value).append(
					"</PNGR_ID_SOFT_KEY_OLD>\n");
		}

		/* Lets get the Hot key panel group (PNGR_ID_HOT_KEY) */
		value = deviceDTO.getHotKeyPanelGroup();
		if (value != null) {
			xml.append("    <PNGR_ID_HOT_KEY>").append(value).append(
					"</PNGR_ID_HOT_KEY>\n");
		}

		/* Lets get the old Hot key panel group (PNGR_ID_HOT_KEY_OLD) */
		value = deviceDTO.getOldHotKeyPanelGroup();
		if (value != null) {
			xml.append("    <PNGR_ID_HOT_KEY_OLD>").append(value).append(
					"</PNGR_ID_HOT_KEY_OLD>\n");
		}

		/* Lets get the device status (VALC_ID_STATUS) */
		value = deviceDTO.getDeviceStatus();
		if (value != null) {
			xml.append("    <VALC_ID_STATUS>").append(value).append(
					"</VALC_ID_STATUS>\n");
		}

		/* Lets get the old device status (VALC_ID_STATUS_OLD) */
		value = deviceDTO.getOldDeviceStatus();
		if (value != null) {
			xml.append("    <VALC_ID_STATUS_OLD>").append(value).append(
					"</VALC_ID_STATUS_OLD>\n");
		}

		/* Lets get the rcpt from val */
		value = deviceDTO.getRcptFromVal();
		// The element name is DEVC_RCPT_FROM_VAL, although the comment above names no column. The
		// value is appended as it comes, not through formatXML.
		if (value != null) {
			xml.append("    <DEVC_RCPT_FROM_VAL>").append(value).append(
					"</DEVC_RCPT_FROM_VAL>\n");
		}

		/* Lets get the old rcpt from val */
		value = deviceDTO.getOldRcptFromVal();
		if (value != null) {
			xml.append("    <DEVC_RCPT_FROM_VAL_OLD>").append(value).append(
					"</DEVC_RCPT_FROM_VAL_OLD>\n");
		}

		// Closes the table element opened at the top. Column elements appear in the fixed order of
		// the appends above. The table line is indented two spaces and each column line four, and
		// every line ends in a newline.
		xml.append("  </table>\n");

		/* return the result */
		return xml.toString();
	}

    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException {

        return new ResultMapper();
    }

    protected static final class ResultMapper
            implements RowMapper {

        public Object mapRow(
                ResultSet resultSet,
                int rowNum)
                throws SQLException {

            // Populate the DTO from the returned resultSet.
            try {
                return createDTO(resultSet);
            } catch (PersistenceException pe) {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException is
                // rethrown as one. Only its message is carried over.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * A NULL key column becomes a null key rather than a SimplePrimaryKey wrapping null, so
     * callers can test optional references against null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {

        if (id == null) {
            return null;
        } else {
            return new SimplePrimaryKey(id);
        }
    }

    /**
     * Columns are read strictly by position, not by name. Adding, removing or reordering a column
     * in any select statement without the same change here shifts every later field onto the wrong
     * column.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {

        // JDBC column indexes start at 1.
        int index = 1;
        DeviceDTO deviceDTO = DeviceDTOHome.create();

        //Primary Key
        deviceDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each field is copied into its Old counterpart straight after it is read, so a freshly
        // loaded DTO starts with current and old values equal.
        deviceDTO.setOldPrimaryKey(deviceDTO.getPrimaryKey());
        // Handle the parent key
        deviceDTO.setParent(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldParent(deviceDTO.getParent());

        //Text {devc_Name}
        deviceDTO.setName(rs.getString(index++));
        deviceDTO.setOldName(deviceDTO.getName());

        //Text {devc_HardwareId}
        deviceDTO.setHardwareId(rs.getString(index++));
        deviceDTO.setOldHardwareId(deviceDTO.getHardwareId());

        // 1=true 0=false
        int intTemp;

        //Boolean {devc_Usable} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        // getInt returns 0 for SQL NULL, so a NULL flag reads as false. Any stored value other
        // than 1, for example 2, also reads as false.
        deviceDTO.setUsable(intTemp == 1);
        deviceDTO.setOldUsable(deviceDTO.getUsable());

        //Boolean {devc_Training} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setTraining(intTemp == 1);
        deviceDTO.setOldTraining(deviceDTO.getTraining());

        //Open {devc_Open}
        intTemp = rs.getInt(index++);
        deviceDTO.setOpen(intTemp == 1);
        deviceDTO.setOldOpen(deviceDTO.getOpen());

        //Long {devc_UpdateSequence}
        deviceDTO.setUpdateSequence(rs.getLong(index++));
        // getLong returns 0 for SQL NULL. The BigDecimal columns passed through minimiseScale get
        // no Old copy.
        deviceDTO.setOldUpdateSequence(deviceDTO.getUpdateSequence());

        //BigDecimal {devc_LastTransactionExported}
        deviceDTO.setLastTransactionExported(minimiseScale(rs.getBigDecimal(index++)));

        //BigDecimal {devc_FloatValue}
        deviceDTO.setFloatValue(minimiseScale(rs.getBigDecimal(index++)));

        //BigDecimal {devc_DrawerLimit}
        deviceDTO.setDrawerLimit(minimiseScale(rs.getBigDecimal(index++)));

        //PrimaryKey {orgu_Organisation}
        deviceDTO.setOrganisation(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldOrganisation(deviceDTO.getOrganisation());

        //PrimaryKey {dvtp_DeviceType}
        deviceDTO.setDeviceType(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldDeviceType(deviceDTO.getDeviceType());

        //BigDecimal {devc_CacheVersion}
        deviceDTO.setCacheVersion(minimiseScale(rs.getBigDecimal(index++)));

        //Text {devc_ShortDescription}
        deviceDTO.setShortDescription(rs.getString(index++));
        deviceDTO.setOldShortDescription(deviceDTO.getShortDescription());

        //PrimaryKey {locn_Location}
        deviceDTO.setLocation(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldLocation(deviceDTO.getLocation());

        //Text {devc_TerminalId}
        deviceDTO.setTerminalId(rs.getString(index++));
        deviceDTO.setOldTerminalId(deviceDTO.getTerminalId());

        //Boolean {devc_TradeIfCWFail} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setTradeIfCWFail(intTemp == 1);
        deviceDTO.setOldTradeIfCWFail(deviceDTO.getTradeIfCWFail());

        //Text {devc_POSAppVersion}
        deviceDTO.setPosAppVersion(rs.getString(index++));
        deviceDTO.setOldPosAppVersion(deviceDTO.getPosAppVersion());

        //Boolean {devc_OperatorAccountable} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setOperatorAccountable(intTemp == 1);
        deviceDTO.setOldOperatorAccountable(deviceDTO.getOperatorAccountable());

        //BigDecimal {devc_FloatLimit}
        deviceDTO.setFloatLimit(minimiseScale(rs.getBigDecimal(index++)));

        //BigDecimal {devc_LCount}
        deviceDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        //Text {dvtp_DeviceTypeName} - from join with device type table
        deviceDTO.setDeviceTypeName(rs.getString(index++));
        deviceDTO.setOldDeviceTypeName(deviceDTO.getDeviceTypeName());

        //Text orgunit code - from join with org unit table
        deviceDTO.setOrgUnitCode(rs.getString(index++));
        deviceDTO.setOldOrgUnitCode(deviceDTO.getOrgUnitCode());

        //Text {orgu_OrganisationName} - from join with organisation table
        deviceDTO.setOrgUnitName(rs.getString(index++));
        deviceDTO.setOldOrgUnitName(deviceDTO.getOrgUnitName());

        //Text {locn_LocationReference} - location field
        deviceDTO.setLocationReference(rs.getString(index++));
        deviceDTO.setOldLocationReference(deviceDTO.getLocationReference());

        //Text {locn_LocationDescription} - location field
        deviceDTO.setLocationDescription(rs.getString(index++));
        deviceDTO.setOldLocationDescription(deviceDTO.getLocationDescription());

        //PrimaryKey {scal_Scale}
        deviceDTO.setAttachedScaleId(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldAttachedScaleId(deviceDTO.getAttachedScaleId());

        //Key Group
        deviceDTO.setKeyGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldKeyGroupKey(deviceDTO.getKeyGroupKey());

        // Price Band
        deviceDTO.setPriceBandCustomer(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldPriceBandCustomer(deviceDTO.getPriceBandCustomer());

        // Price Band Staff
        deviceDTO.setPriceBandStaffKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldPriceBandStaffKey(deviceDTO.getPriceBandStaffKey());

        //Boolean {devc_CanSuspendRecall} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setCanSuspendRecall(intTemp == 1);
        deviceDTO.setOldCanSuspendRecall(deviceDTO.getCanSuspendRecall());

        // System Defaults
        
        //Boolean {devc_AutoLogon} - Int value of 1 or 0
        intTemp = rs.getInt(index++);
        deviceDTO.setAutoLogon(intTemp == 1);
        deviceDTO.setOldAutoLogon(deviceDTO.getAutoLogon());

        //Auto Application User
        deviceDTO.setAutoApplicationUserKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldAutoApplicationUserKey(deviceDTO.getAutoApplicationUserKey());

        //int {devc_LogoffPeriod}
        deviceDTO.setLogoffPeriod(rs.getInt(index++));
        // getInt turns a NULL logoff period into 0, so the DTO cannot tell NULL from zero.
        deviceDTO.setOldLogoffPeriod(deviceDTO.getLogoffPeriod());
        
        //Text {devc_SecureMessage}
        deviceDTO.setSecureMessage(rs.getString(index++));
        deviceDTO.setOldSecureMessage(deviceDTO.getSecureMessage());
        
        //Text {devc_BetweenTransactionMessage}
        deviceDTO.setBetweenTransactionMessage(rs.getString(index++));
        deviceDTO.setOldBetweenTransactionMessage(deviceDTO.getBetweenTransactionMessage());
        
        //Text {devc_Marquee}
        deviceDTO.setMarquee(rs.getString(index++));
        deviceDTO.setOldMarquee(deviceDTO.getMarquee());
        
        //Text {devc_ProgressMessage}
        deviceDTO.setProgressMessage(rs.getString(index++));
        deviceDTO.setOldProgressMessage(deviceDTO.getProgressMessage());
        
        //Text {devc_SalesPersonPrefix}
        deviceDTO.setSalesPersonPrefix(rs.getString(index++));
        deviceDTO.setOldSalesPersonPrefix(deviceDTO.getSalesPersonPrefix());

        //Boolean {devc_HeaderBold}
        deviceDTO.setHeaderBold(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        // For these nullable flags, getObject runs first so that SQL NULL stays a null Boolean
        // instead of becoming false. index has already moved on by then, so getBoolean(index - 1)
        // reads the same column again.
        deviceDTO.setOldHeaderBold(deviceDTO.getHeaderBold());

        //Boolean {devc_HeaderDoubleHeight}
        deviceDTO.setHeaderDoubleHeight(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldHeaderDoubleHeight(deviceDTO.getHeaderDoubleHeight());

        //Boolean {devc_HeaderDoubleWidth}
        deviceDTO.setHeaderDoubleWidth(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldHeaderDoubleWidth(deviceDTO.getHeaderDoubleWidth());

        //Boolean {devc_FooterBold}
        deviceDTO.setFooterBold(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldFooterBold(deviceDTO.getFooterBold());

        //Boolean {devc_FooterDoubleHeight}
        deviceDTO.setFooterDoubleHeight(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldFooterDoubleHeight(deviceDTO.getFooterDoubleHeight());

        //Boolean {devc_FooterDoubleWidth}
        deviceDTO.setFooterDoubleWidth(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldFooterDoubleWidth(deviceDTO.getFooterDoubleWidth());

        //Text {devc_ReceiptHeader}
        deviceDTO.setReceiptHeader(rs.getString(index++));
        deviceDTO.setOldReceiptHeader(deviceDTO.getReceiptHeader());

        //Text {devc_ReceiptFooter}
        deviceDTO.setReceiptFooter(rs.getString(index++));
        deviceDTO.setOldReceiptFooter(deviceDTO.getReceiptFooter());

        // Financial Defaults
        //Alternate Tax Group
        deviceDTO.setAlternateTaxGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldAlternateTaxGroupKey(deviceDTO.getAlternateTaxGroupKey());

        //Default Tax Groups
        deviceDTO.setDefaultTaxGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldDefaultTaxGroupKey(deviceDTO.getDefaultTaxGroupKey());

        //Text {devc_DefaultTaxGroupCode} - joined with tax group table
        deviceDTO.setDefaultTaxGroupCode(rs.getString(index++));
        deviceDTO.setOldDefaultTaxGroupCode(deviceDTO.getDefaultTaxGroupCode());

        //Text {devc_DefaultTaxGroupName} - joined with tax group table
        deviceDTO.setDefaultTaxGroupName(rs.getString(index++));
        deviceDTO.setOldDefaultTaxGroupName(deviceDTO.getDefaultTaxGroupName());

        //Boolean {devc_PrintReceipt}
        deviceDTO.setPrintReceipt(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldPrintReceipt(deviceDTO.getPrintReceipt());

        //Boolean {devc_SinglelineItem}
        deviceDTO.setSingleLinePerItem(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
        deviceDTO.setOldSingleLinePerItem(deviceDTO.getSingleLinePerItem());

        deviceDTO.setSoftKeyPanelGroup(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldSoftKeyPanelGroup(deviceDTO.getSoftKeyPanelGroup());
        deviceDTO.setHotKeyPanelGroup(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldHotKeyPanelGroup(deviceDTO.getHotKeyPanelGroup());

        // Status
        deviceDTO.setDeviceStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
        deviceDTO.setOldDeviceStatus(deviceDTO.getDeviceStatus());
        // VALC_CONST comes from a left outer join. A device with no status, or an unmatched status
        // id, reads as 0 here.
        deviceDTO.setValcIdConst(rs.getInt(index++));
        deviceDTO.setOldValcIdConst(deviceDTO.getValcIdConst());

        //BigDecimal {devc_RcptFromVal}
        deviceDTO.setRcptFromVal(minimiseScale(rs.getBigDecimal(index++)));

        // DTOs returned from the database are by their very nature Loaded and
        // Persisted
        deviceDTO.setLoaded();
        deviceDTO.setPersisted();

        return deviceDTO;
    }

    public RecordBlock fetchAll(ITransactionContext TransactionContext, int start, int recordCount) throws PersistenceException {
        return fetchAllImpl(TransactionContext, start, recordCount);
    }

    /**
     * The column order here must match createDTO and getFetchByPrimaryKeyStatement; the two select
     * lists are identical.
     */
    public String getFetchAllStatement() {
        StringBuilder statement = new StringBuilder();
        statement.append("SELECT ");
        statement.append("devc.DEVC_ID,");// 1
        statement.append("devc.DEVC_PARENT_ID,");
        statement.append("devc.DEVC_NAME,");
        statement.append("devc.DEVC_HARDWARE_ID,");
        statement.append("devc.DEVC_USABLE,");// 5
        statement.append("devc.DEVC_IN_TRAINING,");
        statement.append("devc.DEVC_OPEN,");
        statement.append("devc.DEVC_UPDATE_SEQ,");
        statement.append("devc.DEVC_LAST_TXN_EXP,");
        statement.append("devc.DEVC_FLOAT,");// 10
        statement.append("devc.DEVC_DRAWER_LIMIT,");
        statement.append("devc.ORGU_ID,");
        statement.append("devc.DVTP_ID,");
        statement.append("devc.DEVC_CACHE_VERSION,");
        statement.append("devc.DEVC_SHORT_DESC,");// 15
        statement.append("devc.LOCN_ID,");
        statement.append("devc.DEVC_TERMINAL_ID,");
        statement.append("devc.DEVC_TRADE_CW_FAIL,");
        statement.append("devc.DEVC_POS_APP_VERSN,");
        statement.append("devc.DEVC_IS_OP_ACC,");// 20
        statement.append("devc.DEVC_FLOAT_LIMIT,");
        statement.append("devc.LCOUNT,");
        statement.append("devt.DVTP_NAME,");
        statement.append("orgu.ORGU_CODE,");
        statement.append("orgu.ORGU_NAME,");
        statement.append("locn.LOCN_REFERENCE,");
        statement.append("locn.LOCN_DESC,");
        // Column 28 is a scalar subquery that returns the id of a child device whose type has
        // validation constant 1304. It is NULL when there is no such child. If more than one child
        // matches, the database raises an error for the whole query.
        statement.append(" (SELECT scale.DEVC_ID ");
        statement.append("FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc ");
        statement.append("WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID ");
        statement.append("AND scale.DEVC_PARENT_ID is not null "); 
        statement.append(" AND scaleType.DVTP_ID = scale.DVTP_ID ");
        statement.append("and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID ");
        statement.append("AND valc.VALC_CONST = ");
        statement.append(1304);
        statement.append("),");
        statement.append("devc.KGRP_ID,");
        statement.append("devc.PRIB_ID_CUST,");
        statement.append("devc.PRIB_ID_STAFF,");
        statement.append("devc.DEVC_CAN_SUSP_REF,");
        statement.append("devc.DEVC_AUTO_LOGON,");
        statement.append("devc.AUSR_ID_AUTO,");
        statement.append("devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,");
        statement.append("devc.DEVC_BTWN_TXN_MSG,");
        statement.append("devc.DEVC_MARQUEE,");
        statement.append("devc.DEVC_PROGRESS_MSG,");
        statement.append("devc.DEVC_RSP_PREFIX,");
        statement.append("devc.DEVC_HDR_BOLD,");
        statement.append("devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,");
        statement.append("devc.DEVC_FTR_BOLD,");
        statement.append("devc.DEVC_FTR_HEIGHT,");
        statement.append("devc.DEVC_FTR_WIDTH,");
        statement.append("devc.DEVC_RECEIPT_HDR,");
        statement.append("devc.DEVC_RECEIPT_FTR,");
        statement.append("devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,");
        statement.append("txgp.TXGP_CODE,");
        statement.append("txgp.TXGP_DESC,");
        statement.append("devc.DEVC_PRINT_RECEIPT,");
        statement.append("devc.DEVC_SINGLE_LINE,");
        statement.append("devc.PNGR_ID_SOFT_KEY,");
        statement.append("devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,");
        statement.append("valcCode.VALC_CONST,");
        statement.append("devc.DEVC_RCPT_FROM_VAL ");
        statement.append("FROM DEVICE devc ");
        // These inner joins drop any device whose device type or org unit row is missing.
        // Location, tax group and status use outer joins, so devices without them are still
        // returned, with NULL in those columns.
        statement.append("\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) ");
        statement.append("\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) ");
        statement.append("\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");
        statement.append("\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) ");
        statement.append("\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) ");
        statement.append("WHERE devc.DVTP_ID = devt.DVTP_ID AND devc.ORGU_ID = orgu.ORGU_ID ");
        // LOWER makes the ordering by short description ignore case.
        statement.append("ORDER BY LOWER(devc.DEVC_SHORT_DESC) ASC");
        return statement.toString();
    }

    /**
     * The fetch-all statement has no placeholders, so no parameter array is supplied.
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object parameters[] = null;
        
        return parameters;
    }

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey pk) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, pk);
    }

    /**
     * This is the same select as getFetchAllStatement, filtered to one DEVC_ID and without the
     * ORDER BY.
     */
    public String getFetchByPrimaryKeyStatement() {

        StringBuilder statement = new StringBuilder();
        statement.append("SELECT ");
        statement.append("devc.DEVC_ID,");// 1
        statement.append("devc.DEVC_PARENT_ID,");
        statement.append("devc.DEVC_NAME,");
        statement.append("devc.DEVC_HARDWARE_ID,");
        statement.append("devc.DEVC_USABLE,");// 5
        statement.append("devc.DEVC_IN_TRAINING,");
        statement.append("devc.DEVC_OPEN,");
        statement.append("devc.DEVC_UPDATE_SEQ,");
        statement.append("devc.DEVC_LAST_TXN_EXP,");
        statement.append("devc.DEVC_FLOAT,");// 10
        statement.append("devc.DEVC_DRAWER_LIMIT,");
        statement.append("devc.ORGU_ID,");
        statement.append("devc.DVTP_ID,");
        statement.append("devc.DEVC_CACHE_VERSION,");
        statement.append("devc.DEVC_SHORT_DESC,");// 15
        statement.append("devc.LOCN_ID,");
        statement.append("devc.DEVC_TERMINAL_ID,");
        statement.append("devc.DEVC_TRADE_CW_FAIL,");
        statement.append("devc.DEVC_POS_APP_VERSN,");
        statement.append("devc.DEVC_IS_OP_ACC,");// 20
        statement.append("devc.DEVC_FLOAT_LIMIT,");
        statement.append("devc.LCOUNT,");
        statement.append("devt.DVTP_NAME,");
        statement.append("orgu.ORGU_CODE,");
        statement.append("orgu.ORGU_NAME,");
        statement.append("locn.LOCN_REFERENCE,");
        statement.append("locn.LOCN_DESC,");
        statement.append(" (SELECT scale.DEVC_ID ");
        statement.append("FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc ");
        statement.append("WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID ");
        statement.append("AND scale.DEVC_PARENT_ID is not null "); 
        statement.append(" AND scaleType.DVTP_ID = scale.DVTP_ID ");
        statement.append("and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID ");
        statement.append("AND valc.VALC_CONST = ");
        statement.append(1304);
        statement.append("),");
        statement.append("devc.KGRP_ID,");
        statement.append("devc.PRIB_ID_CUST,");
        statement.append("devc.PRIB_ID_STAFF,");
        statement.append("devc.DEVC_CAN_SUSP_REF,");
        statement.append("devc.DEVC_AUTO_LOGON,");
        statement.append("devc.AUSR_ID_AUTO,");
        statement.append("devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,");
        statement.append("devc.DEVC_BTWN_TXN_MSG,");
        statement.append("devc.DEVC_MARQUEE,");
        statement.append("devc.DEVC_PROGRESS_MSG,");
        statement.append("devc.DEVC_RSP_PREFIX,");
        statement.append("devc.DEVC_HDR_BOLD,");
        statement.append("devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,");
        statement.append("devc.DEVC_FTR_BOLD,");
        statement.append("devc.DEVC_FTR_HEIGHT,");
        statement.append("devc.DEVC_FTR_WIDTH,");
        statement.append("devc.DEVC_RECEIPT_HDR,");
        statement.append("devc.DEVC_RECEIPT_FTR,");
        statement.append("devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,");
        statement.append("txgp.TXGP_CODE,");
        statement.append("txgp.TXGP_DESC,");
        statement.append("devc.DEVC_PRINT_RECEIPT,");
        statement.append("devc.DEVC_SINGLE_LINE,");
        statement.append("devc.PNGR_ID_SOFT_KEY,");
        statement.append("devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,");
        statement.append("valcCode.VALC_CONST,");
        statement.append("devc.DEVC_RCPT_FROM_VAL ");
        statement.append("FROM DEVICE devc ");
        statement.append("\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) ");
        statement.append("\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) ");
        statement.append("\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");
        statement.append("\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) ");
        statement.append("\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) ");
        statement.append("WHERE devc.DEVC_ID = ? ");
        statement.append("AND devc.DVTP_ID = devt.DVTP_ID AND devc.ORGU_ID = orgu.ORGU_ID");
        return statement.toString();
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey pk) throws SQLException, UnsupportedMethodException,
            PersistenceException {

        Object parameters[] = new Object[1];
        int i = 0;
        // The key is cast to SimplePrimaryKey, so any other PrimaryKey type throws
        // ClassCastException. A null key binds NULL, and "DEVC_ID = ?" matches no row for NULL.
        parameters[i++] = pk == null ? null : ((SimplePrimaryKey) (pk)).getId();

        return parameters;
    }

    /**
     * Fetches the devices for one org unit as a RecordBlock. Rows are built by createDTO, so the
     * statement used here must return its columns in createDTO's order.
     */
    public RecordBlock fetchByOrgUnitId(
            ITransactionContext transactionContext,
            PrimaryKey organisation,
            int start,
            int recordCount)
            throws PersistenceException {
        // Record positions start at 1, so start must be at least 1.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }

        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A recordCount of 0 returns RecordBlock.EMPTY_BLOCK without touching the database.
        if (recordCount != 0) {
            try {

                // populate the parameters
                Object[] parameters = populateFetchByOrgUnitIdStatement(transactionContext, organisation);

                // The query result is not limited by start or recordCount. Every returned row goes
                // into the list, and those two values only become the block's bounds.
                list = jdbctemplate.query(getFetchByOrgUnitIdStatement(), parameters, getArgumentTypes(parameters), createRowMapper());

                // Construct a record block with the result list and boundaries
                block = new RecordBlock(list, start, recordCount, 0, start + list.size() - 1);

            } catch (PersistenceException pe) {

                // A PersistenceException is rethrown unchanged so it is not wrapped a second time
                // by the handler below.
                throw pe;

            } catch (Exception sqle) {

                // Any other failure is logged and wrapped, so callers only ever see
                // PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);

            }
        }
        return block;
    }

    /**
     * Return the Fetch by OrgUnitId Statement
     */
    public String getFetchByOrgUnitIdStatement() {
        StringBuffer buffer = new StringBuffer();
        // This select list is the same in every statement here, because all of them are read with
        // the same createRowMapper(). Columns are matched by position, so any change must be made
        // to all three lists at once. The inner joins leave out devices with no matching type or
        // org unit. Location, tax group and status come from outer joins and may be null. The
        // scalar subquery must return at most one child row for each device.
        buffer.append("SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc \tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) \tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) \tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) \tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) \tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)");
        // The single placeholder takes the org unit id. Rows are sorted by device type name
        // regardless of case.
        buffer.append(" WHERE devc.ORGU_ID = ? AND devc.ORGU_ID = orgu.ORGU_ID AND devc.DVTP_ID = devt.DVTP_ID ORDER BY LOWER(devt.DVTP_NAME) ASC");
        return buffer.toString();
    }

    /**
     * Populate the Fetch by OrgUnitId Statement
     */
    public Object[] populateFetchByOrgUnitIdStatement(ITransactionContext tx, PrimaryKey key) throws SQLException, UnsupportedMethodException, PersistenceException {
        int nextParam = 0;
        Object[] arguments = new Object[1];

        // A null key binds a null parameter, and under SQL "ORGU_ID = NULL" matches no rows. Any
        // key that is not a SimplePrimaryKey fails the cast.
        arguments[nextParam++] = ((key == null) ? null : ((SimplePrimaryKey) key).getId());

        return arguments;
    }

    public RecordBlock byDeviceType(ITransactionContext context, String deviceType, int typeSearchType, int start, int array_size) throws PersistenceException {
        // Validate parameters.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // A null value must be rejected here because the wildcard step would turn it into the text
        // "null%" or "%null%" instead of failing.
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceTypeName cannot be null");
        }
        List result = new ArrayList();

        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // An array_size of 0 skips the query entirely and returns the shared empty block, even
        // when the search arguments are invalid.
        if (array_size != 0) {
            try {
                Object[] statementParams = populateByDeviceTypeStatement(context, deviceType, typeSearchType);
                result = jdbctemplate.query(getByDeviceTypeStatement(), statementParams, getArgumentTypes(statementParams), createRowMapper());

                // The query is not paged, so every matching row is kept and the block is labelled
                // from start to start + size - 1. With start 1 and 3 rows the range is 1 to 3.
                // With no rows the end is 0, one below start.
                block = new RecordBlock(result, start, array_size, 0, start + result.size() - 1);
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
     * Return the DeviceType Primary Statement
     */
    public String getByDeviceTypeStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc \tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) \tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) \tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) \tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) \tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)");
        // Both sides are upper-cased, so the match ignores case. The cast gives the bound
        // parameter a declared character type for the LIKE.
        buffer.append(" WHERE UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY devc.DEVC_NAME ASC");
        return buffer.toString();
    }

    /**
     * Populate the DeviceType Primary Statement
     */
    public Object[] populateByDeviceTypeStatement(ITransactionContext tx, String deviceType, int typeSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        int nextParam = 0;
        String searchParam;
        Object[] arguments = new Object[1];

        searchParam = deviceType;
        // Search types 0 to 3 wrap the value in SQL LIKE wildcards. For example, "TILL" becomes
        // "TILL", "TILL%", "%TILL" or "%TILL%". Any % or _ already in the value is passed through
        // unchanged and still acts as a wildcard under LIKE, even for type 0.
        switch (typeSearchType) {
            case 0: // exact match
                break;

            case 1: // starts with
                searchParam = searchParam + "%";
                break;

            case 2: // ends with
                searchParam = "%" + searchParam;
                break;

            case 3: // any match
                searchParam = "%" + searchParam + "%";
                break;

            // Any type outside 0 to 3 fails before a statement is built.
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }

        arguments[nextParam++] = searchParam;

        return arguments;
    }


    public RecordBlock byOrgUnit(ITransactionContext context, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType, int start, int array_size)

            throws PersistenceException {
        // Validate parameters.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Both code and name are required, even though either one alone can produce a match.
        if (orgUnitCode == null) {
            throw new IllegalArgumentException("orgUnitCode cannot be null");
        }
        if (orgUnitName == null) {
            throw new IllegalArgumentException("orgUnitName cannot be null");
        }
        List result = new ArrayList();

        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (array_size != 0) {
            try {
                Object[] statementParams = populateByOrgUnitStatement(context, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType);
                // The code and the name each carry their own search type, so different wildcard
                // patterns can apply to each.
                result = jdbctemplate.query(getByOrgUnitStatement(), statementParams, getArgumentTypes(statementParams), createRowMapper());

                block = new RecordBlock(result, start, array_size, 0, start + result.size() - 1);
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
     * Return the Org Unit Primary Statement
     */
    public String getByOrgUnitStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc \tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) \tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) \tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) \tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) \tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)");
        // Code and name are joined with OR, so a device matches when either one matches.
        buffer.append(" WHERE  UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY devc.DEVC_NAME ASC");
        return buffer.toString();
    }

    /**
     * Populate the Org Unit Primary Statement
     */
    public Object[] populateByOrgUnitStatement(ITransactionContext tx, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        int nextParam = 0;
        String searchParam;
        // Arguments are filled in placeholder order: the code first, then the name.
        Object[] arguments = new Object[2];

        searchParam = orgUnitCode;
        switch (orgUnitCodeSearchType) {
            case 0: // exact match
                break;

            case 1: // starts with
                searchParam = searchParam + "%";
                break;

            case 2: // ends with
                searchParam = "%" + searchParam;
                break;

            case 3: // any match
                searchParam = "%" + searchParam + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
        }

        arguments[nextParam++] = searchParam;

        searchParam = orgUnitName;
        switch (orgUnitNameSearchType) {
            case 0: // exact match
                break;

            case 1: // starts with
                searchParam = searchParam + "%";
                break;

            case 2: // ends with
                searchParam = "%" + searchParam;
                break;

            case 3: // any match
                searchParam = "%" + searchParam + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
        }

        arguments[nextParam++] = searchParam;

        return arguments;
    }


    public RecordBlock byDeviceTypeAndOrgUnit(ITransactionContext context, String deviceTypeName, int typeSearchType, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType, int start, int array_size)

            throws PersistenceException {
        // Validate parameters.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // All three names are required up front, for the same reason as above: a null would become
        // literal "null" text in a pattern.
        if (deviceTypeName == null) {
            throw new IllegalArgumentException("deviceTypeName cannot be null");
        }
        if (orgUnitCode == null) {
            throw new IllegalArgumentException("orgUnitCode cannot be null");
        }
        if (orgUnitName == null) {
            throw new IllegalArgumentException("orgUnitName cannot be null");
        }
        List result = new ArrayList();

        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        if (array_size != 0) {
            try {
                Object[] statementParams = populateByDeviceTypeAndOrgUnitStatement(context, deviceTypeName, typeSearchType, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType);
                result = jdbctemplate.query(getByDeviceTypeAndOrgUnitStatement(), statementParams, getArgumentTypes(statementParams), createRowMapper());

                // The block range is built the same way as in the other searches: start to start +
                // size - 1.
                block = new RecordBlock(result, start, array_size, 0, start + result.size() - 1);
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
     * Creates the prepared statement for retrieving a record block of 
     * devices based on the given criteria.
     *
     * @return the prepared select statement for querying the database.
     */
    public String getByDeviceTypeAndOrgUnitStatement() 
    {           
        // UPPER on both sides makes every LIKE case-insensitive, and each placeholder is cast to
        // VARCHAR(50), so the pattern, including any added %, is bound with an explicit type and
        // length. The parentheses keep the device type test applied to both org unit tests. The
        // scalar subselect must yield at most one row per device: none gives null, and two or more
        // make the whole statement fail. The INNER JOINs drop devices whose type or org unit row
        // is missing, while the LEFT JOINs give null location, tax group and status columns
        // instead. Rows with equal DEVC_NAME come back in no fixed order.
        return "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,"+
                "devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,"+
                "devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,"+
                "devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,"+ 
                "devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,"+
                "devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, "+
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc " +
                "WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null " +
                " AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                "AND valc.VALC_CONST = 1304)," +
                "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,"+
                "devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
                "devc.DEVC_SECURE_MSG," +
                "devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,"+
                "devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
                "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,"+
                "devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,"+
                "txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,"+
                "devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,"+
                "devc.VALC_ID_STATUS," +
                "valcCode.VALC_CONST," +
                "devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + 
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" +
                " WHERE UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) AND" +
                " ( UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))))" +
                " ORDER BY devc.DEVC_NAME ASC";
    }

    /**
     * Populates the values of the prepared statement for retrieving a record 
     * block of devices based on the given criteria.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param typeSearchType the type of search to perform for the device type.
     * @param deviceTypeName the name of the device type to search for.
     *
     * @param orgUnitCodeSearchType the type of search to perform for the organisation unit code.
     * @param orgUnitCode the code / reference of the organisation unit to search for
     *
     * @param orgUnitNameSearchType the type of search to perform for the organisation unit name.
     * @param orgUnitName the name / description of the organisation unit to search for
     *
     * @return an array of values for the prepared statement.
     *
     * @exception UnknownSearchTypeException thrown if given an unknown search type
     */
    public Object[] populateByDeviceTypeAndOrgUnitStatement(
        ITransactionContext transactionContext, 
        String deviceTypeName, int typeSearchType,
        String orgUnitCode, int orgUnitCodeSearchType,
        String orgUnitName, int orgUnitNameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Three values, one per placeholder in getByDeviceTypeAndOrgUnitStatement, filled in the
        // order type, org unit code, org unit name. Nothing in this method checks for null: with
        // search types 1 to 3 a null becomes the text "null" plus wildcards.
        Object[] params = new Object[3];
        int index = 0;

        // Determine device type name argument
        switch (typeSearchType)
        {
            // Search types are 0 exact, 1 starts with, 2 ends with and 3 contains. With "POS" they
            // bind "POS", "POS%", "%POS" and "%POS%". Only % is added, so any % or _ already in
            // the value still acts as a LIKE wildcard.
            case 0:
                // Nothing to append
                break;
            
            case 1:
                deviceTypeName += "%";
                break;
            
            case 2:
                deviceTypeName = "%" + deviceTypeName;
                break;
            
            case 3:
                deviceTypeName = "%" + deviceTypeName + "%";
                break;
            
            // Any value outside 0 to 3 fails here, before the statement is run.
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        // end switch
        
        params[index++] = deviceTypeName;


        // Determine organisation unit code argument
        switch (orgUnitCodeSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                orgUnitCode += "%";
                break;
            
            case 2:
                orgUnitCode = "%" + orgUnitCode;
                break;
            
            case 3:
                orgUnitCode = "%" + orgUnitCode + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
        }
        // end switch
        
        params[index++] = orgUnitCode;


        // Determine organisation unit name argument
        switch (orgUnitNameSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                orgUnitName += "%";
                break;
            
            case 2:
                orgUnitName = "%" + orgUnitName;
                break;
            
            case 3:
                orgUnitName = "%" + orgUnitName + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
        }
        // end switch
        
        params[index++] = orgUnitName;


        return params;
    }
    
    
    
    
    /**
     * Retrieves a record block containing all devices with the given names / 
     * descriptions.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param shortDescription the terminal short description to search for.
     *
     * @param codeSearchType the method of searching for the code.
     *
     * @param name the terminal name to search for.
     *
     * @param nameSearchType the method of searching for the name.
     *
     * @param hardwareId the terminal hardware id to search for.
     *
     * @param hardwareIdSearchType the method of searching for the hardware id.
     *
     * @param start the record from which to start reading in the result set.
     *
     * @param blockSize the maximum number of records to retrieve in the 
     * result set.
     *
     * @return RecordBlock the block of devices found for the given 
     * names / descriptions.
     *
     * @exception PersistenceException thrown if the search fails
     */
    public RecordBlock byDeviceIdentifier(ITransactionContext transactionContext,
            String shortDescription, int codeSearchType, 
            String name, int nameSearchType,
            String hardwareId, int hardwareIdSearchType,
            int start, int blockSize) throws PersistenceException
    {
        // The start check comes first, so a bad start is reported even when other arguments are
        // null and even when blockSize is 0.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        // Nulls are rejected here because the populate step concatenates wildcards. A null with
        // search type 1 would become the text "null%", and with type 0 a null parameter makes LIKE
        // match no rows.
        if (shortDescription == null)
        {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }
        
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }
        
        if (hardwareId == null)
        {
            throw new IllegalArgumentException("hardwareId cannot be null");
        }
        
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // Only a blockSize of exactly zero skips the query and returns RecordBlock.EMPTY_BLOCK; a
        // negative blockSize still runs it.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = 
                    populateByDeviceIdentifierStatement(transactionContext, 
                        shortDescription, codeSearchType, 
                        name, nameSearchType,
                        hardwareId, hardwareIdSearchType);
        
                // Arguments are bound in params order against the placeholders of
                // getByDeviceIdentifierStatement, and getArgumentTypes is given the same array so
                // the types line up with the values.
                list = jdbctemplate.query(getByDeviceIdentifierStatement(), params, getArgumentTypes(params), createRowMapper());
                // The statement has no paging clause, so list holds every matching row and start
                // only offsets the reported range. The last record number is start + size - 1:
                // start 11 with 5 rows gives 15, and with no rows it gives 10, one below start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // PersistenceException from the populate step or the query is rethrown unchanged
                // so the catch below does not wrap it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Every other exception, including unchecked ones from the query or row mapper, is
                // logged and wrapped, so callers only see PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
            
        return recordBlock;
    }

    /**
     * Creates the prepared statement for retrieving a record block of 
     * terminals based on the given criteria.
     *
     * @return the prepared select statement for querying the database.
     */
    public String getByDeviceIdentifierStatement() 
    {           
        // The select list and joins match getByDeviceTypeAndDeviceIdentifierStatement, and both
        // results go through createRowMapper(), so a column added to one must be added to the
        // other in the same position. The three tests are joined by OR, so a device matching any
        // one is returned. A null column never matches LIKE. Short description is cast to
        // VARCHAR(255), the others to VARCHAR(50).
        return "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,"+
                "devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,"+
                "devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,"+
                "devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,"+ 
                "devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,"+
                "devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, "+
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc " +
                "WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null " +
                " AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                "AND valc.VALC_CONST = 1304)," +
                "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,"+
                "devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
                "devc.DEVC_SECURE_MSG," +
                "devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,"+
                "devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
                "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,"+
                "devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,"+
                "txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,"+
                "devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,"+
                "devc.VALC_ID_STATUS," +
                "valcCode.VALC_CONST," +
                "devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + 
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" +
                " WHERE  UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))" +
                " OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " ORDER BY devc.DEVC_NAME ASC";
    }

    /**
     * Populates the values of the prepared statement for retrieving a record 
     * block of terminals based on the given criteria.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param codeSearchType the type of search to perform for the code.
     * @param shortDescription the short description or code of the terminal to search for.
     *
     * @param nameSearchType the type of search to perform for the name.
     * @param name the name of the terminal to search for.
     *
     * @param hardwareIdSearchType the type of search to perform for the terminal's hardware id.
     * @param hardwareId the hardware id of the terminal to use when searching.
     *
     * @return an array of values for the prepared statement.
     *
     * @exception UnknownSearchTypeException thrown if given an unknown search type
     */
    public Object[] populateByDeviceIdentifierStatement(
        ITransactionContext transactionContext, 
        String shortDescription, int codeSearchType,
        String name, int nameSearchType,
        String hardwareId, int hardwareIdSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Same search type codes as the device type and org unit method. The values go to the
        // three OR placeholders in the order short description, name, hardware id.
        Object[] params = new Object[3];
        int index = 0;

        // Determine code argument
        switch (codeSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                shortDescription += "%";
                break;
            
            case 2:
                shortDescription = "%" + shortDescription;
                break;
            
            case 3:
                shortDescription = "%" + shortDescription + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        // end switch
        
        params[index++] = shortDescription;


        // Determine name argument
        switch (nameSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                name += "%";
                break;
            
            case 2:
                name = "%" + name;
                break;
            
            case 3:
                name = "%" + name + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        // end switch
        
        params[index++] = name;


        // Determine hardware id argument
        switch (hardwareIdSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                hardwareId += "%";
                break;
            
            case 2:
                hardwareId = "%" + hardwareId;
                break;
            
            case 3:
                hardwareId = "%" + hardwareId + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: hardwareIdSearchType=" + hardwareIdSearchType);
        }
        // end switch
        
        params[index++] = hardwareId;


        return params;
    }
    
    
    
    
    /**
     * Retrieves a record block containing all devices with the given names / 
     * descriptions and device type name.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param deviceTypeName the name of the device type to which to restrict 
     * the search.
     *
     * @param typeSearchType the method of searching for the type.
     *
     * @param shortDescription the terminal short description to search for.
     *
     * @param codeSearchType the method of searching for the code.
     *
     * @param name the terminal name to search for.
     *
     * @param nameSearchType the method of searching for the name.
     *
     * @param hardwareId the terminal hardware id to search for.
     *
     * @param hardwareIdSearchType the method of searching for the hardware id.
     *
     * @param start the record from which to start reading in the result set.
     *
     * @param blockSize the maximum number of records to retrieve in the 
     * result set.
     *
     * @return RecordBlock the block of devices found for the given 
     * description / code and device type name.
     *
     * @exception PersistenceException thrown if the search fails
     */
    public RecordBlock byDeviceTypeAndDeviceIdentifier(
        ITransactionContext transactionContext, String deviceTypeName, 
        int typeSearchType, String shortDescription, int codeSearchType,
        String name, int nameSearchType,
        String hardwareId, int hardwareIdSearchType, 
        int start, int blockSize) throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        // deviceTypeName is checked as well since it becomes the first placeholder value and
        // restricts every match.
        if (deviceTypeName == null)
        {
            throw new IllegalArgumentException("deviceTypeName cannot be null");
        }
        
        if (shortDescription == null)
        {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }
        
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }
        
        if (hardwareId == null)
        {
            throw new IllegalArgumentException("hardwareId cannot be null");
        }
        
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // As in byDeviceIdentifier, only blockSize 0 short-circuits to the empty block, and only
        // after the start and null checks have passed.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = 
                    populateByDeviceTypeAndDeviceIdentifierStatement(transactionContext, 
                        deviceTypeName, typeSearchType, 
                        shortDescription, codeSearchType,
                        name, nameSearchType,
                        hardwareId, hardwareIdSearchType);
        
                list = jdbctemplate.query(getByDeviceTypeAndDeviceIdentifierStatement(), params, getArgumentTypes(params), createRowMapper());
                // Same range arithmetic as byDeviceIdentifier: start 1 with 20 rows reports
                // records 1 to 20. blockSize is passed along but does not trim list.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception sqle)
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
            
        return recordBlock;
    }
    
    /**
     * Creates the prepared statement for retrieving a record block of 
     * terminals based on the given criteria.
     *
     * @return the prepared select statement for querying the database.
     */
    public String getByDeviceTypeAndDeviceIdentifierStatement() 
    {           
        // The parentheses around the three OR tests are required: AND binds tighter than OR, so
        // without them the device type test would restrict only the short description. Placeholder
        // order is type, short description, name, hardware id, which is the order
        // populateByDeviceTypeAndDeviceIdentifierStatement fills.
        return "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,"+
                "devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,"+
                "devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,"+
                "devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,"+ 
                "devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,"+
                "devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, "+
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc " +
                "WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null " +
                " AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                "AND valc.VALC_CONST = 1304)," +
                "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,"+
                "devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
                "devc.DEVC_SECURE_MSG," +
                "devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,"+
                "devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
                "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,"+
                "devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,"+
                "txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,"+
                "devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,"+
                "devc.VALC_ID_STATUS," +
                "valcCode.VALC_CONST," +
                "devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + 
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" +
                " WHERE UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) AND" +
                " ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))" +
                " OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " ) ORDER BY devc.DEVC_NAME ASC";
    }

    /**
     * Populates the values of the prepared statement for retrieving a record 
     * block of terminals based on the given criteria.
     *
     * @param transactionContext the context in which to perform the search.
     *
     * @param typeSearchType the type of search to perform for the device type.
     * @param deviceTypeName the name of the device type to search for.
     *
     * @param codeSearchType the type of search to perform for the code.
     * @param shortDescription the short description or code of the terminal to search for.
     *
     * @param nameSearchType the type of search to perform for the name.
     * @param name the name of the terminal to search for.
     *
     * @param hardwareIdSearchType the type of search to perform for the terminal's hardware id.
     * @param hardwareId the hardware id of the terminal to use when searching.
     *
     * @return an array of values for the prepared statement.
     *
     * @exception UnknownSearchTypeException thrown if given an unknown search type
     */
    public Object[] populateByDeviceTypeAndDeviceIdentifierStatement(
        ITransactionContext transactionContext, 
        String deviceTypeName, int typeSearchType,
        String shortDescription, int codeSearchType,
        String name, int nameSearchType,
        String hardwareId, int hardwareIdSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Four values: the device type first, then the three identifiers, matching the placeholder
        // order of getByDeviceTypeAndDeviceIdentifierStatement.
        Object[] params = new Object[4];
        int index = 0;

        // Determine device type name argument
        switch (typeSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                deviceTypeName += "%";
                break;
            
            case 2:
                deviceTypeName = "%" + deviceTypeName;
                break;
            
            case 3:
                deviceTypeName = "%" + deviceTypeName + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        // end switch
        
        params[index++] = deviceTypeName;


        // Determine code argument
        switch (codeSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                shortDescription += "%";
                break;
            
            case 2:
                shortDescription = "%" + shortDescription;
                break;
            
            case 3:
                shortDescription = "%" + shortDescription + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        // end switch
        
        params[index++] = shortDescription;


        // Determine name argument
        switch (nameSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                name += "%";
                break;
            
            case 2:
                name = "%" + name;
                break;
            
            case 3:
                name = "%" + name + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        // end switch
        
        params[index++] = name;


        // Determine hardware id argument
        switch (hardwareIdSearchType)
        {
            case 0:
                // Nothing to append
                break;
            
            case 1:
                hardwareId += "%";
                break;
            
            case 2:
                hardwareId = "%" + hardwareId;
                break;
            
            case 3:
                hardwareId = "%" + hardwareId + "%";
                break;
            
            default:
                throw new UnknownSearchTypeException("Unknown search type: hardwareIdSearchType=" + hardwareIdSearchType);
        }
        // end switch
        
        params[index++] = hardwareId;


        return params;
    }

  /**
   * Get all devices matching a specified Unit Code, and one of Device Short Description, Name or Physical Number.
   * <p>This method provides the following functionality:<ul>
   * <li>This method returns a block of Device matching the specified records</li>
   * </ul>
   * <p>This is a base query using the default parameters and the select statement as supplied by 
   * {@link #getByOrgUnitAndDeviceIdentifierStatement} method.</p>
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param orgUnitCode used to search the code of a Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on this code
   * @param orgUnitName used to search the name of a Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used to search for device
   * @param nameSearchType specifies what type of like search to perform on this string
   * @param hardwareId Hardware Id (Physical Number) used to search for device
   * @param hardwareIdSearchType specifies what type of like search to perform on this string
   * @param start the record in the result set that is the start of the block
   * @param blockSize the number of records in the block that is requested
   * 
   * @return the requested block of Device matching the specified records
   * 
   * @throws PersistenceException if there is a problem running the query
   */
  @Override
  public RecordBlock byOrgUnitAndDeviceIdentifier(ITransactionContext transactionContext
                                                 ,String orgUnitCode
                                                 ,int orgUnitCodeSearchType
                                                 ,String orgUnitName
                                                 ,int orgUnitNameSearchType
                                                 ,String shortDescription
                                                 ,int codeSearchType
                                                 , String name
                                                 ,int nameSearchType
                                                 ,String hardwareId
                                                 ,int hardwareIdSearchType
                                                 ,int start
                                                 ,int blockSize
                                                 ) throws PersistenceException {
    // Start is 1-based, so a start below 1 is rejected before any query runs. This exception is
    // thrown outside the try block, so it reaches the caller as it is and is not wrapped or
    // logged.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // These null checks matter because the populate method adds wildcards by string concatenation.
    // In Java, null + "%" gives the text "null%", which would search for the word null instead of
    // failing.
    if (orgUnitCode == null) {
      throw new IllegalArgumentException("orgUnitCode cannot be null");
    }
    if (orgUnitName == null) {
      throw new IllegalArgumentException("orgUnitName cannot be null");
    }
    if (shortDescription == null) {
      throw new IllegalArgumentException("shortDescription cannot be null");
    }
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    if (hardwareId == null) {
      throw new IllegalArgumentException("hardwareId cannot be null");
    }
    List list = new ArrayList();
    // A blockSize of 0 skips the database and returns the shared empty block. Any other value,
    // including a negative one, runs the full query.
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0) {
      try {
        // The array comes back in placeholder order: org unit code, org unit name, short
        // description, name, hardware id. Reordering either the array or the WHERE clause would
        // bind values to the wrong columns without any error.
        Object[] params = populateByOrgUnitAndDeviceIdentifierStatement(transactionContext, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType, 
                                                                        shortDescription, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType);
        // The SQL has no row limit or offset, so every matching row is fetched and mapped whatever
        // start and blockSize are.
        list = jdbctemplate.query(getByOrgUnitAndDeviceIdentifierStatement()
                                 ,params
                                 ,getArgumentTypes(params)
                                 ,createRowMapper()
                                 );
        // The whole result list is passed, not a slice of blockSize rows. The last argument is
        // start + rows - 1: start 1 with 25 rows gives 25, start 11 with 25 rows gives 35, and no
        // rows gives start - 1.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        // PersistenceException and its subclasses are rethrown unchanged so they are not wrapped a
        // second time.
        throw pe;
      } catch (Exception sqle) {
        // Any other Exception from building the parameters or running the query is logged and
        // wrapped, so callers of this step see a PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle); 
      }
    }
    return recordBlock;
  }
  
  /**
   * This method returns the SQL statement for the DAO query method {@link #byOrgUnitAndDeviceIdentifier}
   * It retrieves a Block of Devices for a specified Unit Code, and one of Device Short Description, Name or Physical Number.<br>
   *
   * @return The sql statement
   */
  public String getByOrgUnitAndDeviceIdentifierStatement() {
    String sql = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,"+
    "devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,"+
    "devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,"+ 
    "devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC," +
    " (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND" + 
    " scale.DEVC_PARENT_ID is not null  AND" +
    " scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304)," +
    "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,"+
    "devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
    "devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG," +
    "devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
    "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,"+
    "devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE," +
    "txgp.TXGP_DESC,"+
    "devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL" +
    " FROM DEVICE devc " +
    "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + 
    "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + 
    "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
    "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
    "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" + 
    " WHERE " + 
    " ( UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))" + 
    " OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) )" + 
    " AND (" +
    " UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))" + 
    " OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
    " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50))) )" + 
    " ORDER BY devc.DEVC_NAME ASC";

    return sql;
  }
  
  /**
   * Populates the Object array of parameters for the DAO query method {@link #byOrgUnitAndDeviceIdentifier}.<br>
   *
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param orgUnitCode used to search the code of a Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on this code
   * @param orgUnitName used to search the name of a Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used to search for device
   * @param nameSearchType specifies what type of like search to perform on this string
   * @param hardwareId Hardware Id (Physical Number) used to search for device
   * @param hardwareIdSearchType specifies what type of like search to perform on this string
   * 
   * @throws SQLException if there is a problem calling the sql statement (e.g. bad connection)
   * @throws UnsupportedMethodException if the method is not supported
   * @throws PersistenceException if the method fails
   * @throws UnknownSearchTypeException if an unknown search type is passed in
   */
  public Object[] populateByOrgUnitAndDeviceIdentifierStatement(ITransactionContext transactionContext 
                                                               ,String orgUnitCode 
                                                               ,int orgUnitCodeSearchType
                                                               ,String orgUnitName 
                                                               ,int orgUnitNameSearchType
                                                               ,String shortDescription
                                                               ,int codeSearchType
                                                               ,String name
                                                               ,int nameSearchType
                                                               ,String hardwareId
                                                               ,int hardwareIdSearchType
                                                               ) 
                                                                throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException 
 {
    // There are five slots, one for each ? in getByOrgUnitAndDeviceIdentifierStatement, filled in
    // the same order as those placeholders.
    Object[] params = new Object[5];
    int fld = 0;
    // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
    switch (orgUnitCodeSearchType) {
      // Type 0 passes the value unchanged, but it is still compared with LIKE, so any % or _
      // already in the value acts as a wildcard.
      case 0:
        // do nothing
        break;
      case 1:
        orgUnitCode += "%";
        break;
      case 2:
        orgUnitCode = "%" + orgUnitCode;
        break;
      case 3:
        // For example, "ST1" with type 3 becomes "%ST1%", with type 1 "ST1%", and with type 2
        // "%ST1". This method has no null check of its own. Called directly with null, types 1 to
        // 3 produce text such as "null%", and type 0 binds null, which LIKE matches against no
        // row.
        orgUnitCode = "%" + orgUnitCode + "%";
        break;
      default:
        // A type outside 0 to 3 aborts before any query runs, and the values converted so far are
        // discarded.
        throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
    }
    params[fld++] = orgUnitCode;
    switch (orgUnitNameSearchType) {
      case 0:
        // do nothing
        break;
      case 1:
        orgUnitName += "%";
        break;
      case 2:
        orgUnitName = "%" + orgUnitName;
        break;
      case 3:
        orgUnitName = "%" + orgUnitName + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
    }
    params[fld++] = orgUnitName;
    switch (codeSearchType) {
      case 0:
        // do nothing
        break;
      case 1:
        shortDescription += "%";
        break;
      case 2:
        shortDescription = "%" + shortDescription;
        break;
      case 3:
        shortDescription = "%" + shortDescription + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
    }
    params[fld++] = shortDescription;
    switch (nameSearchType) {
      case 0:
        // do nothing
        break;
      case 1:
        name += "%";
        break;
      case 2:
        name = "%" + name;
        break;
      case 3:
        name = "%" + name + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
    }
    params[fld++] = name;
    switch (hardwareIdSearchType) {
      case 0:
        // do nothing
        break;
      case 1:
        hardwareId += "%";
        break;
      case 2:
        hardwareId = "%" + hardwareId;
        break;
      case 3:
        hardwareId = "%" + hardwareId + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: hardwareIdSearchType=" + hardwareIdSearchType);
    }
    params[fld++] = hardwareId;
    return params;
  }

  
  /**
   * Get all devices matching a specified Device Type, Unit Code, and one of Device Short Description, Name or Physical Number.
   * <p>This method provides the following functionality:<ul>
   * <li>This method returns a block of Device matching the specified records</li>
   * </ul>
   * <p>This is a base query using the default parameters and the select statement as supplied by 
   * {@link #getByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement} method.</p>
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param deviceTypeName used to search the name of Device Type
   * @param typeSearchType specifies what type of like search to perform on this name
   * @param orgUnitCode used to search the code of a Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on this code
   * @param orgUnitName used to search the name of a Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used to search for device
   * @param nameSearchType specifies what type of like search to perform on this string
   * @param hardwareId Hardware Id (Physical Number) used to search for device
   * @param hardwareIdSearchType specifies what type of like search to perform on this string
   * @param start the record in the result set that is the start of the block
   * @param blockSize the number of records in the block that is requested
   * 
   * @return the requested block of Device matching the specified records
   * 
   * @throws PersistenceException if there is a problem running the query
   */
  @Override
  public RecordBlock byDeviceTypeAndOrgUnitAndDeviceIdentifier(ITransactionContext transactionContext
                                                              ,String deviceTypeName
                                                              ,int typeSearchType
                                                              ,String orgUnitCode
                                                              ,int orgUnitCodeSearchType
                                                              ,String orgUnitName
                                                              ,int orgUnitNameSearchType
                                                              ,String shortDescription
                                                              ,int codeSearchType
                                                              ,String name
                                                              ,int nameSearchType
                                                              ,String hardwareId
                                                              ,int hardwareIdSearchType
                                                              ,int start
                                                              ,int blockSize
                                                              ) throws PersistenceException {
    // Start is 1-based and is checked outside the try block, so the exception is not wrapped.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // deviceTypeName is checked along with the other strings, since the populate method would
    // otherwise turn a null into the text "null" plus wildcards.
    if (deviceTypeName == null) {
      throw new IllegalArgumentException("deviceTypeName cannot be null");
    }
    if (orgUnitCode == null) {
      throw new IllegalArgumentException("orgUnitCode cannot be null");
    }
    if (orgUnitName == null) {
      throw new IllegalArgumentException("orgUnitName cannot be null");
    }
    if (shortDescription == null) {
      throw new IllegalArgumentException("shortDescription cannot be null");
    }
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    if (hardwareId == null) {
      throw new IllegalArgumentException("hardwareId cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A blockSize of 0 returns the shared empty block without touching the database.
    if (blockSize != 0) {
      try {
        // The array holds the device type name first, then the same five values in the same order
        // as populateByOrgUnitAndDeviceIdentifierStatement, matching the six placeholders.
        Object[] params = populateByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement(transactionContext, deviceTypeName, typeSearchType,
                                                                                     orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType, 
                                                                                     shortDescription, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType);
        // All matching rows are fetched, because the statement applies no limit based on start or
        // blockSize.
        list = jdbctemplate.query(getByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement()
                                 ,params
                                 ,getArgumentTypes(params)
                                 ,createRowMapper()
                                 );
        // The whole list is passed, and the end value is start + rows - 1: start 1 with 3 rows
        // gives 3.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        // PersistenceException and its subclasses pass through unwrapped.
        throw pe;
      } catch (Exception sqle) {
        // Any other Exception is logged and rethrown as a PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle); 
      }
    }
    return recordBlock;
  }
  
  /**
   * This method returns the SQL statement for the DAO query method {@link #byDeviceTypeAndOrgUnitAndDeviceIdentifier}
   * It retrieves a Block of Devices for a specified Device Type and Unit Code, and one of Device Short Description, Name or Physical Number.<br>
   *
   * @return The sql statement
   */
  public String getByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement() {
    // The select list, joins, subquery and ordering are the same as in
    // getByOrgUnitAndDeviceIdentifierStatement. The only difference is the device type condition,
    // which is ANDed ahead of the others and is therefore bound first.
    String sql = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE," +
    "devc.DEVC_IN_TRAINING,"+
    "devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT," +
    "devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,"+
    "devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,"+ 
    "devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME," +
    "orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC," + 
    " (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND " + 
    "scale.DEVC_PARENT_ID is not null  AND" +
    " scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),"
    +  "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,"+
    "devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,"+
    "devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG," +
    "devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,"+
    "devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,"+
    "devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE," +
    "txgp.TXGP_DESC,"+
    "devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL" +
    " FROM DEVICE devc " +
    "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + 
    "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + 
    "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
    "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
    "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID)" + 
    " WHERE UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" + 
    " AND ( " +
    "UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) )" + 
    " AND ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) " + 
    "OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
    " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50))) )" + 
    " ORDER BY devc.DEVC_NAME ASC";

    return sql;
  }

  
  /**
   * Populates the Object array of parameters for the DAO query method {@link #byDeviceTypeAndOrgUnitAndDeviceIdentifier}.<br>
   *
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param deviceTypeName used to search the name of Device Type
   * @param typeSearchType specifies what type of like search to perform on this name
   * @param orgUnitCode used to search the code of a Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on this code
   * @param orgUnitName used to search the name of a Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used to search for device
   * @param nameSearchType specifies what type of like search to perform on this string
   * @param hardwareId Hardware Id (Physical Number) used to search for device
   * @param hardwareIdSearchType specifies what type of like search to perform on this string
   * 
   * @throws SQLException if there is a problem calling the sql statement (e.g. bad connection)
   * @throws UnsupportedMethodException if the method is not supported
   * @throws PersistenceException if the method fails
   * @throws UnknownSearchTypeException if an unknown search type is passed in
   */
  public Object[] populateByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement(ITransactionContext transactionContext 
                                                                            ,String deviceTypeName 
                                                                            ,int typeSearchType
                                                                            ,String orgUnitCode 
                                                                            ,int orgUnitCodeSearchType
                                                                            ,String orgUnitName 
                                                                            ,int orgUnitNameSearchType
                                                                            ,String shortDescription
                                                                            ,int codeSearchType
                                                                            ,String name
                                                                            ,int nameSearchType
                                                                            ,String hardwareId
                                                                            ,int hardwareIdSearchType
                                                                            ) 
                                                                             throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException 
 {
    // There are six slots, one for each ? in
    // getByDeviceTypeAndOrgUnitAndDeviceIdentifierStatement, in this order: device type, org unit
    // code, org unit name, short description, name, hardware id.
    Object[] params = new Object[6];
    int fld = 0;
    // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
    switch (typeSearchType) {
      // Type 0 leaves the value as given, but the LIKE comparison still treats any % or _ in it as
      // a wildcard.
      case 0:
        // do nothing
        break;
      case 1:
        deviceTypeName += "%";
        break;
      case 2:
        deviceTypeName = "%" + deviceTypeName;
        break;
      case 3:
        // For example, device type "POS" with type 3 becomes "%POS%". With no null check here, a
        // null value with types 1 to 3 becomes text such as "%null%".
        deviceTypeName = "%" + deviceTypeName + "%";
        break;
      default:
        // An unknown type stops parameter building before the query runs.
        throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
    }
    params[fld++] = deviceTypeName;
    switch (orgUnitCodeSearchType) {
      case 0:
        // do nothing
        break;
      case 1:
        orgUnitCode += "%";
        break;
      case 2:
        orgUnitCode = "%" + orgUnitCode;
        break;
      case 3:
        orgUnitCode = "%" + orgUnitCode + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
    }
    params[fld++] = orgUnitCode;
    switch (orgUnitNameSearchType) {
      case 0:
        // do nothing
        break;
      case 1:
        orgUnitName += "%";
        break;
      case 2:
        orgUnitName = "%" + orgUnitName;
        break;
      case 3:
        orgUnitName = "%" + orgUnitName + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
    }
    params[fld++] = orgUnitName;
    switch (codeSearchType) {
      case 0:
        // do nothing
        break;
      case 1:
        shortDescription += "%";
        break;
      case 2:
        shortDescription = "%" + shortDescription;
        break;
      case 3:
        shortDescription = "%" + shortDescription + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
    }
    params[fld++] = shortDescription;
    switch (nameSearchType) {
      case 0:
        // do nothing
        break;
      case 1:
        name += "%";
        break;
      case 2:
        name = "%" + name;
        break;
      case 3:
        name = "%" + name + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
    }
    params[fld++] = name;
    switch (hardwareIdSearchType) {
      case 0:
        // do nothing
        break;
      case 1:
        hardwareId += "%";
        break;
      case 2:
        hardwareId = "%" + hardwareId;
        break;
      case 3:
        hardwareId = "%" + hardwareId + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: hardwareIdSearchType=" + hardwareIdSearchType);
    }
    params[fld++] = hardwareId;
    return params;
  }

  
  /**
   * Get all available Tills  meeting the search parameters  
   * <p>This method provides the following functionality:<ul>
   * <li>This method returns a block of Device matching the specified records</li>
   * </ul>
   * <p>This method uses the SQL as supplied by {@link #getSearchTillsByTypeCodeHardwareIdOrgUnitStatement} method.</p>
   * 
   * @param transactionContext may be null if not required (otherwise use one created by {@link TransactionContext})
   * @param deviceTypeName used to search the name of Device Type
   * @param typeSearchType specifies what type of like search to perform on this name
   * @param shortDescription short description used to search device
   * @param codeSearchType specifies what type of like search to perform on this string
   * @param name name used  to search device or the till
   * @param nameSearchType  specifies what type of like search to perform on this string
   * @param hardwareId hardware ID used  to search device
   * @param heardwareIdSearchType specifies what type of like search to perform on this string
   * @param orgUnitCode code used to search Organisational Unit
   * @param orgUnitCodeSearchType specifies what type of like search to perform on the orgUnitCode
   * @param orgUnitName name of Organisational Unit
   * @param orgUnitNameSearchType specifies what type of like search to perform on this name
   * @param organisation primary key of the organisation
   * @param start the record in the result set that is the start of the block
   * @param blockSize the number of records in the block that is requested
   * 
   * @return the requested block of Device matching the specified records
   * 
   * @throws PersistenceException If there is a problem during the fetch
   */
  @Override
  public RecordBlock searchTillsByTypeCodeHardwareIdOrgUnit(ITransactionContext transactionContext, 
                                                          String deviceTypeName, int typeSearchType,
                                                          String shortDescription, int codeSearchType, 
                                                          String name, int nameSearchType,
                                                          String hardwareId, int heardwareIdSearchType,
                                                          String orgUnitCode, int orgUnitCodeSearchType,
                                                          String orgUnitName, int orgUnitNameSearchType, 
                                                          PrimaryKey organisation,
                                                          int start, int blockSize) throws PersistenceException {

    // Start is 1-based, and this check runs before the try block, so the exception reaches the
    // caller unwrapped.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (deviceTypeName == null)    {
      throw new IllegalArgumentException("deviceTypeName cannot be null");
    }
    if (shortDescription == null)    {
      throw new IllegalArgumentException("shortDescription cannot be null");
    }
    if (name == null)    {
      throw new IllegalArgumentException("name cannot be null");
    }
    if (hardwareId == null) {
      throw new IllegalArgumentException("hardwareId cannot be null");
    }
    if (orgUnitCode == null) {
      throw new IllegalArgumentException("orgUnitCode cannot be null");
    }
    if (orgUnitName == null) {
      throw new IllegalArgumentException("orgUnitName cannot be null");
    }
    // organisation is the only criterion that is not a string. It is required like the others and
    // is handed on with them to populateSearchTillsByTypeCodeHardwareIdOrgUnitStatement.
    if (organisation == null) {
      throw new IllegalArgumentException("organisation cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A blockSize of 0 returns the shared empty block without querying.
    if (blockSize != 0) {
      try {
        // The order of the returned array is set by
        // populateSearchTillsByTypeCodeHardwareIdOrgUnitStatement. It must match the placeholder
        // order of getSearchTillsByTypeCodeHardwareIdOrgUnitStatement.
        Object[] params = populateSearchTillsByTypeCodeHardwareIdOrgUnitStatement(transactionContext, 
                                                                                 deviceTypeName, typeSearchType, 
                                                                                 shortDescription, codeSearchType, 
                                                                                 name, nameSearchType, 
                                                                                 hardwareId, heardwareIdSearchType, 
                                                                                 orgUnitCode, orgUnitCodeSearchType,
                                                                                 orgUnitName, orgUnitNameSearchType,
                                                                                 organisation);
        // Rows are mapped with the same createRowMapper as the other two searches.
        list = jdbctemplate.query(getSearchTillsByTypeCodeHardwareIdOrgUnitStatement()
                                 ,params
                                 ,getArgumentTypes(params)
                                 ,createRowMapper()
                                 );
        // As with the other searches, the full list is passed and the end value is start + rows -
        // 1.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } catch (PersistenceException pe) {
        // PersistenceException and its subclasses are rethrown unchanged.
        throw pe;
      } catch (Exception sqle) {
        // Any other Exception is logged and wrapped in a PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle); 
      }
    }
    return recordBlock;
  }
  

    /**
     * Returns the statement used to search tills by type, code, hardware id
     * and org unit.
     */
    public String getSearchTillsByTypeCodeHardwareIdOrgUnitStatement() {
        //CHECKSTYLE:OFF
        String sql = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, " +
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304)," +
                "devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL " +
                //CHECKSTYLE:ON
                "FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +
                ", VALIDATION_CODE valc " +
                "WHERE " +
                "( UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                " AND " +
                " ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) " +
                "        OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                "AND ( UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                "AND devt.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                //             1301 == Till
                "AND valc.VALC_CONST = 1301 " +
                "AND devc.ORGU_ID = ? " +
                "AND devc.ORGU_ID = orgu.ORGU_ID " +
                "AND devc.DVTP_ID = devt.DVTP_ID " +
                "ORDER BY LOWER(devc.DEVC_NAME) ASC";
        // The seven placeholders bind in this order: device type name, short description, name,
        // hardware id, org unit code, org unit name, org unit id. The populate method must fill
        // its array in the same order. Both sides are upper-cased, so matching ignores case, and
        // rows are ordered by name regardless of case. A device passes the middle group if any one
        // of short description, name or hardware id matches. It passes the org group if either
        // code or name matches.
        return sql;
    }

    /**
     * Returns an array of <code>Object</code> instances which represent
     * the values of the parameters used by the
     * <code>getSearchTillsByTypeCodeHardwareIdOrgUnitStatement</code> method
     * of this class.
     * <p>
     * Each search type is one of: 0 (exact), 1 (starts with),
     * 2 (ends with) or 3 (contains).
     *
     * @param transactionContext the <code>ITransactionContext</code> in which the
     *                           search is executing.
     * @param organisation       the organisation.  This may be <code>null</code>.
     * @throws SQLException If any SQL error occurs in the creation
     *                      of the data structure.
     * @throws UnsupportedMethodException
     *                      If the method is not supported by the vendors
     *                      implementation.
     * @throws PersistenceException If any other error occurs.
     * @throws UnknownSearchTypeException If a search type is not one of the above.
     */
    public Object[] populateSearchTillsByTypeCodeHardwareIdOrgUnitStatement(
            ITransactionContext transactionContext,
            String deviceTypeName,
            int typeSearchType,
            String shortDescription,
            int codeSearchType,
            String name,
            int nameSearchType,
            String hardwareId,
            int heardwareIdSearchType,
            String orgUnitCode,
            int orgUnitCodeSearchType,
            String orgUnitName,
            int orgUnitNameSearchType,
            PrimaryKey organisation
    ) throws SQLException,
            UnsupportedMethodException,
            PersistenceException,
            UnknownSearchTypeException {
        // One slot per placeholder in the statement, seven in all.
        Object[] params = new Object[7];
        int i = 0;

        // Each search type turns the value into a LIKE pattern. For "ab", 0 gives "ab", 1 gives
        // "ab%", 2 gives "%ab" and 3 gives "%ab%". Type 0 still goes through LIKE, so a % or _
        // inside the value acts as a wildcard. The added % signs count toward the VARCHAR length
        // in the statement's cast. Values must be non-null for types 1 to 3, because string
        // concatenation would put the word null into the pattern.
        switch (typeSearchType) {
            case 0:
                break;
            case 1:
                deviceTypeName = deviceTypeName + "%";
                break;
            case 2:
                deviceTypeName = "%" + deviceTypeName;
                break;
            case 3:
                deviceTypeName = "%" + deviceTypeName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        // Slot order follows placeholder order in the statement. Moving one of these blocks shifts
        // every later binding.
        params[i++] = deviceTypeName;

        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                shortDescription = shortDescription + "%";
                break;
            case 2:
                shortDescription = "%" + shortDescription;
                break;
            case 3:
                shortDescription = "%" + shortDescription + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = shortDescription;

        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                name = name + "%";
                break;
            case 2:
                name = "%" + name;
                break;
            case 3:
                name = "%" + name + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = name;

        switch (heardwareIdSearchType) {
            case 0:
                break;
            case 1:
                hardwareId = hardwareId + "%";
                break;
            case 2:
                hardwareId = "%" + hardwareId;
                break;
            case 3:
                hardwareId = "%" + hardwareId + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: heardwareIdSearchType=" + heardwareIdSearchType);
        }
        params[i++] = hardwareId;

        switch (orgUnitCodeSearchType) {
            case 0:
                break;
            case 1:
                orgUnitCode = orgUnitCode + "%";
                break;
            case 2:
                orgUnitCode = "%" + orgUnitCode;
                break;
            case 3:
                orgUnitCode = "%" + orgUnitCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
        }
        params[i++] = orgUnitCode;

        switch (orgUnitNameSearchType) {
            case 0:
                break;
            case 1:
                orgUnitName = orgUnitName + "%";
                break;
            case 2:
                orgUnitName = "%" + orgUnitName;
                break;
            case 3:
                orgUnitName = "%" + orgUnitName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
        }
        params[i++] = orgUnitName;

        // A null organisation binds NULL to devc.ORGU_ID = ?, which matches no row under SQL
        // comparison rules, so the search returns nothing. Any other key must be a
        // SimplePrimaryKey, or the cast throws ClassCastException.
        params[i++] = organisation == null ? null : ((SimplePrimaryKey) organisation).getId();

        return params;
    }

    /**
     * Finds scales based on the specified search criteria.
     *
     * @param transactionContext the <code>ITransactionContext</code> in which the
     *                           search is executing.
     * @param start              the ordinal position of the first record to be returned.
     * @param blockSize          the maximum number of records to be returned.
     * @throws InvalidStartRecordException if <code>start</code> is less than 1.
     * @throws PersistenceException        if any other persistence exception occurs
     */
    public RecordBlock searchScalesByTypeCodeHardwareIdOrgUnit(ITransactionContext  transactionContext,
                                                               String               deviceTypeName,
                                                               int                  typeSearchType,
                                                               String               shortDescription,
                                                               int                  codeSearchType,
                                                               String               name,
                                                               int                  nameSearchType,
                                                               String               hardwareId,
                                                               int                  heardwareIdSearchType,
                                                               String               orgUnitCode,
                                                               int                  orgUnitCodeSearchType,
                                                               String               orgUnitName,
                                                               int                  orgUnitNameSearchType,
                                                               PrimaryKey           organisation,
                                                               int start,
                                                               int blockSize
            )
            throws PersistenceException {
        // start is 1-based. All checks run before any database work. Every criterion and the
        // organisation are required here, even though the populate method tolerates a null
        // organisation.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (deviceTypeName == null) {
            throw new IllegalArgumentException("deviceTypeName cannot be null");
        }

        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        if (hardwareId == null) {
            throw new IllegalArgumentException("hardwareId cannot be null");
        }

        if (orgUnitCode == null) {
            throw new IllegalArgumentException("orgUnitCode cannot be null");
        }

        if (orgUnitName == null) {
            throw new IllegalArgumentException("orgUnitName cannot be null");
        }

        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }

        List<DeviceDTO> list = new ArrayList<DeviceDTO>();
        // Returned unchanged when blockSize is 0.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        // Only a blockSize of exactly 0 skips the query. A negative size still runs it.
        if (blockSize != 0) {
            try {
                Object[] params =
                        populateSearchScalesByTypeCodeHardwareIdOrgUnitStatement(
                                transactionContext,
                                deviceTypeName,
                                typeSearchType,
                                shortDescription,
                                codeSearchType,
                                name,
                                nameSearchType,
                                hardwareId,
                                heardwareIdSearchType,
                                orgUnitCode,
                                orgUnitCodeSearchType,
                                orgUnitName,
                                orgUnitNameSearchType,
                                organisation
                        );

                // Every matching row is fetched; start and blockSize go only into the RecordBlock.
                // The last index is start plus the row count minus one. For example, start 11 with
                // 4 rows gives 14, and start 11 with no rows gives 10. The unchecked cast relies
                // on createRowMapper producing DeviceDTO instances.
                list =
                        (List<DeviceDTO>)
                                jdbctemplate.query(
                                        getSearchScalesByTypeCodeHardwareIdOrgUnitStatement(),
                                        params,
                                        getArgumentTypes(params),
                                        createRowMapper());

                // Create the record block which will be returned.
                rb = new RecordBlock(list, start,blockSize,0,start+list.size()-1);
            } catch (PersistenceException pe) {
                // PersistenceException and its subclasses pass through as they are. Any other
                // exception, including runtime errors from the template or the key cast in the
                // populate method, is logged and wrapped. So apart from the argument checks above,
                // callers see only PersistenceException.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);

                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return rb;
    }

    /**
     * Returns the statement used by the
     * <code>searchScalesByTypeCodeHardwareIdOrgUnit</code> method of this class.
     */
    public String getSearchScalesByTypeCodeHardwareIdOrgUnitStatement() {
        //CHECKSTYLE:OFF
        String sql = "SELECT devc.DEVC_ID," +
                "devc.DEVC_PARENT_ID," +
                "devc.DEVC_NAME," +
                "devc.DEVC_HARDWARE_ID," +
                "devc.DEVC_USABLE," +
                "devc.DEVC_IN_TRAINING," +
                "devc.DEVC_OPEN," +
                "devc.DEVC_UPDATE_SEQ," +
                "devc.DEVC_LAST_TXN_EXP," +
                "devc.DEVC_FLOAT," +
                "devc.DEVC_DRAWER_LIMIT," +
                "devc.ORGU_ID," +
                "devc.DVTP_ID," +
                "devc.DEVC_CACHE_VERSION," +
                "devc.DEVC_SHORT_DESC," +
                "devc.LOCN_ID," +
                "devc.DEVC_TERMINAL_ID," +
                "devc.DEVC_TRADE_CW_FAIL," +
                "devc.DEVC_POS_APP_VERSN," +
                "devc.DEVC_IS_OP_ACC," +
                "devc.DEVC_FLOAT_LIMIT," +
                "devc.LCOUNT," +
                "devt.DVTP_NAME," +
                "orgu.ORGU_CODE," +
                "orgu.ORGU_NAME," +
                "locn.LOCN_REFERENCE," +
                "locn.LOCN_DESC, " +
                "(SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304)," +
                "devc.KGRP_ID," +
                "devc.PRIB_ID_CUST," +
                "devc.PRIB_ID_STAFF," +
                "devc.DEVC_CAN_SUSP_REF," +
                "devc.DEVC_AUTO_LOGON," +
                "devc.AUSR_ID_AUTO," +
                "devc.DEVC_LOGOFF_PERIOD," +
                "devc.DEVC_SECURE_MSG," +
                "devc.DEVC_BTWN_TXN_MSG," +
                "devc.DEVC_MARQUEE," +
                "devc.DEVC_PROGRESS_MSG," +
                "devc.DEVC_RSP_PREFIX," +
                "devc.DEVC_HDR_BOLD," +
                "devc.DEVC_HDR_HEIGHT," +
                "devc.DEVC_HDR_WIDTH," +
                "devc.DEVC_FTR_BOLD," +
                "devc.DEVC_FTR_HEIGHT," +
                "devc.DEVC_FTR_WIDTH," +
                "devc.DEVC_RECEIPT_HDR," +
                "devc.DEVC_RECEIPT_FTR," +
                "devc.DEVC_ALT_TAX_GROUP," +
                "devc.DEVC_DEF_TAX_GROUP," +
                "txgp.TXGP_CODE," +
                "txgp.TXGP_DESC," +
                "devc.DEVC_PRINT_RECEIPT," +
                "devc.DEVC_SINGLE_LINE," +
                "devc.PNGR_ID_SOFT_KEY," +
                "devc.PNGR_ID_HOT_KEY," +
                "devc.VALC_ID_STATUS," +
                "valcCode.VALC_CONST," +
                "devc.DEVC_RCPT_FROM_VAL " +
                //CHECKSTYLE:ON
                "FROM DEVICE devc " +
                "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
                "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
                "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +
                "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
                "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +
                ", VALIDATION_CODE valc " +
                "WHERE " +
                "( UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                " AND " +
                " ( UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) " +
                "        OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" +
                " OR UPPER(devc.DEVC_HARDWARE_ID) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                "AND ( UPPER(orgu.ORGU_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ) " +
                "AND devt.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
                //             1304 == Scale
                "AND valc.VALC_CONST = 1304 " +
                "AND devc.ORGU_ID = ? " +
                "AND devc.ORGU_ID = orgu.ORGU_ID " +
                "AND devc.DVTP_ID = devt.DVTP_ID " +
                "ORDER BY LOWER(devc.DEVC_NAME) ASC";

        // The unnamed subquery column holds the id of a child device whose type carries the scale
        // constant 1304. As a scalar subquery, it expects at most one such child per device and
        // yields NULL when there is none. createRowMapper maps rows of this select list, so any
        // column added, removed or moved here must be matched there. The same holds for the till
        // statement.
        return sql;
    }

    /**
     * Returns an array of <code>Object</code> instances which represent
     * the values of the parameters used by the
     * <code>getSearchScalesByTypeCodeHardwareIdOrgUnitStatement</code> method
     * of this class.
     * <p>
     * Each search type is one of: 0 (exact), 1 (starts with),
     * 2 (ends with) or 3 (contains).
     *
     * @param transactionContext the <code>ITransactionContext</code> in which the
     *                           search is executing.
     * @param organisation       the organisation.  This may be <code>null</code>.
     * @throws SQLException If any SQL error occurs in the creation
     *                      of the data structure.
     * @throws UnsupportedMethodException
     *                      If the method is not supported by the vendors
     *                      implementation.
     * @throws PersistenceException If any other error occurs.
     * @throws UnknownSearchTypeException If a search type is not one of the above.
     */
    public Object[] populateSearchScalesByTypeCodeHardwareIdOrgUnitStatement(
            ITransactionContext transactionContext,
            String deviceTypeName,
            int typeSearchType,
            String shortDescription,
            int codeSearchType,
            String name,
            int nameSearchType,
            String hardwareId,
            int heardwareIdSearchType,
            String orgUnitCode,
            int orgUnitCodeSearchType,
            String orgUnitName,
            int orgUnitNameSearchType,
            PrimaryKey organisation
    ) throws SQLException,
            UnsupportedMethodException,
            PersistenceException,
            UnknownSearchTypeException {
        // Same binding order and search-type rules as the till populate method. Each must stay in
        // step with its own statement.
        Object[] params = new Object[7];
        int i = 0;

        switch (typeSearchType) {
            case 0:
                break;
            case 1:
                deviceTypeName = deviceTypeName + "%";
                break;
            case 2:
                deviceTypeName = "%" + deviceTypeName;
                break;
            case 3:
                deviceTypeName = "%" + deviceTypeName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        params[i++] = deviceTypeName;

        switch (codeSearchType) {
            case 0:
                break;
            case 1:
                shortDescription = shortDescription + "%";
                break;
            case 2:
                shortDescription = "%" + shortDescription;
                break;
            case 3:
                shortDescription = "%" + shortDescription + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = shortDescription;

        switch (nameSearchType) {
            case 0:
                break;
            case 1:
                name = name + "%";
                break;
            case 2:
                name = "%" + name;
                break;
            case 3:
                name = "%" + name + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = name;

        switch (heardwareIdSearchType) {
            case 0:
                break;
            case 1:
                hardwareId = hardwareId + "%";
                break;
            case 2:
                hardwareId = "%" + hardwareId;
                break;
            case 3:
                hardwareId = "%" + hardwareId + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: heardwareIdSearchType=" + heardwareIdSearchType);
        }
        params[i++] = hardwareId;

        switch (orgUnitCodeSearchType) {
            case 0:
                break;
            case 1:
                orgUnitCode = orgUnitCode + "%";
                break;
            case 2:
                orgUnitCode = "%" + orgUnitCode;
                break;
            case 3:
                orgUnitCode = "%" + orgUnitCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitCodeSearchType=" + orgUnitCodeSearchType);
        }
        params[i++] = orgUnitCode;

        switch (orgUnitNameSearchType) {
            case 0:
                break;
            case 1:
                orgUnitName = orgUnitName + "%";
                break;
            case 2:
                orgUnitName = "%" + orgUnitName;
                break;
            case 3:
                orgUnitName = "%" + orgUnitName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: orgUnitNameSearchType=" + orgUnitNameSearchType);
        }
        params[i++] = orgUnitName;

        // searchScalesByTypeCodeHardwareIdOrgUnit rejects a null organisation first, so the null
        // branch matters only to other callers. For them it yields an empty result.
        params[i++] = organisation == null ? null : ((SimplePrimaryKey) organisation).getId();
        return params;
    }

    /**
     * Finds a device by organisation and description.
     *
     * @param transactionContext the <code>ITransactionContext</code> in which the
     *                           search is executing.
     * @param organisation       the organisation.
     * @param shortDescription
     *                           the device description.
     * @return the first matching device, or <code>null</code> if none matches
     * @throws PersistenceException If any persistence exception occurs
     */
    public DeviceDTO fetchByOrgUnitAndDescription(ITransactionContext transactionContext,
                                                  PrimaryKey          organisation,
                                                  String              shortDescription)
            throws PersistenceException {
        // Both arguments are checked before the statement is built or run.
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }
        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }

        DeviceDTO dto = null;
        try {
            Object[] params =
                    populateFetchByOrgUnitAndDescriptionStatement(
                            transactionContext,
                            organisation,
                            shortDescription
                    );

            List<DeviceDTO> list =
                    (List<DeviceDTO>)
                            jdbctemplate.query(
                                    getFetchByOrgUnitAndDescriptionStatement(),
                                    params,
                                    getArgumentTypes(params),
                                    createRowMapper());

            // Only the first row is returned and any further matches are dropped. An empty result
            // gives null.
            if (list.size() > 0) {
                dto = list.iterator().next();
            }
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);

            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }

    /**
     * Creates a statement to fetch a DeviceDTO by organisation and
     * short description.
     *
     * @return The SQL statement
     */
    public String getFetchByOrgUnitAndDescriptionStatement() {
        // The column list and its order must stay identical to the other statements in this class,
        // because all of them are read by the same createRowMapper. The LEFT OUTER JOINs keep a
        // device that has no status code, location or default tax group, with the joined columns
        // returned as null. The INNER JOINs drop any device whose DEVICE_TYPE or ORG_UNIT row is
        // missing.
        final String statement = 
            "SELECT " +
            "devc.DEVC_ID," +
            "devc.DEVC_PARENT_ID," +
            "devc.DEVC_NAME," +
            "devc.DEVC_HARDWARE_ID," +
            "devc.DEVC_USABLE," +
            "devc.DEVC_IN_TRAINING," +
            "devc.DEVC_OPEN," +
            "devc.DEVC_UPDATE_SEQ," +
            "devc.DEVC_LAST_TXN_EXP," +
            "devc.DEVC_FLOAT," +
            "devc.DEVC_DRAWER_LIMIT," +
            "devc.ORGU_ID," +
            "devc.DVTP_ID," +
            "devc.DEVC_CACHE_VERSION," +
            "devc.DEVC_SHORT_DESC," +
            "devc.LOCN_ID," +
            "devc.DEVC_TERMINAL_ID," +
            "devc.DEVC_TRADE_CW_FAIL," +
            "devc.DEVC_POS_APP_VERSN," +
            "devc.DEVC_IS_OP_ACC," +
            "devc.DEVC_FLOAT_LIMIT," +
            "devc.LCOUNT," +

            "devt.DVTP_NAME," +

            "orgu.ORGU_CODE," +
            "orgu.ORGU_NAME," +

            "locn.LOCN_REFERENCE," +
            "locn.LOCN_DESC, " +
            
            "(SELECT " +
            "scale.DEVC_ID " +
            "FROM " +
            "DEVICE scale, " +
            "DEVICE_TYPE scaleType, " +
            "VALIDATION_CODE valc " +
            "WHERE " +
            "scale.DEVC_PARENT_ID = devc.DEVC_ID " +
            "AND scale.DEVC_PARENT_ID is not null " +
            " " +
            "AND scaleType.DVTP_ID = scale.DVTP_ID " +
            "and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
            "AND valc.VALC_CONST = 1304),"+
            
            "devc.KGRP_ID," +
            "devc.PRIB_ID_CUST," +
            "devc.PRIB_ID_STAFF," +

            "devc.DEVC_CAN_SUSP_REF," +
            "devc.DEVC_AUTO_LOGON," +
            "devc.AUSR_ID_AUTO," +
            "devc.DEVC_LOGOFF_PERIOD," +
            "devc.DEVC_SECURE_MSG," +
            "devc.DEVC_BTWN_TXN_MSG," +
            "devc.DEVC_MARQUEE," +
            "devc.DEVC_PROGRESS_MSG," +
            "devc.DEVC_RSP_PREFIX," +

            "devc.DEVC_HDR_BOLD," +
            "devc.DEVC_HDR_HEIGHT," +
            "devc.DEVC_HDR_WIDTH," +
    
            "devc.DEVC_FTR_BOLD," +
            "devc.DEVC_FTR_HEIGHT," +
            "devc.DEVC_FTR_WIDTH," +
            "devc.DEVC_RECEIPT_HDR," +
            "devc.DEVC_RECEIPT_FTR," +
            "devc.DEVC_ALT_TAX_GROUP," +

            "devc.DEVC_DEF_TAX_GROUP," +
            "txgp.TXGP_CODE," +
            "txgp.TXGP_DESC," +
 
            "devc.DEVC_PRINT_RECEIPT,"+
            "devc.DEVC_SINGLE_LINE,"+
            
            "devc.PNGR_ID_SOFT_KEY,"+
            "devc.PNGR_ID_HOT_KEY,"+
            
            "devc.VALC_ID_STATUS,"+
            "valcCode.VALC_CONST,"+ 
            "devc.DEVC_RCPT_FROM_VAL "+
            "FROM " +
            "DEVICE devc " +
            "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
            "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
            "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +

            "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
            "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +

            "WHERE " +
            "devc.ORGU_ID = ? " +
            "AND " +
            "devc.DEVC_SHORT_DESC = ? " +
            "AND " +
            "devc.DVTP_ID = devt.DVTP_ID " +
            "AND " +
            "devc.ORGU_ID = orgu.ORGU_ID";

        return statement;
    }

    /**
     * Populates the SQL statement returned by <code>getFetchByOrgUnitAndDescriptionStatement</code>
     * with the appropriate information and values.
     *
     * @param transactionContext an opaque object passed through from a facade call.
     * @param organisation       the identifier for the organisation the device belongs to.
     * @param shortDescription   the short description of the device to find.
     * 
     * @return the populated array of parameter values which match the values
     *         present in the SQL statement
     *
     * @throws SQLException             if problem occurs while populating arrays
     * @throws UnsupportedMethodException if method is not supported
     * @throws PersistenceException     if problem occurs
     */
    public Object[] populateFetchByOrgUnitAndDescriptionStatement(
        final ITransactionContext transactionContext, final PrimaryKey organisation,
        final String shortDescription)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // The values must be in the same order as the placeholders: ORGU_ID first, then
        // DEVC_SHORT_DESC. A null organisation is bound as SQL NULL. Because "= NULL" never
        // matches, that query returns no rows.
        final Object[] params = new Object[2];
        int i = 0;
        // Any PrimaryKey that is not a SimplePrimaryKey causes a ClassCastException here.
        params[i++] = organisation == null ? null
            : ((SimplePrimaryKey) organisation).getId();
        params[i++] = shortDescription;

        return params;
    }

    /**
     * Retrieves a device from the DEVICE table by organisation, device type
     * and short description.
     * 
     * @param transactionContext an opaque object passed through from a facade 
     *                           call.
     * @param organisation        the identifier for the organisation the device
     *                            belongs to.  Must not be <code>null</code>
     * @param deviceType          the identifier of the device type to use.  Must not 
     *                            be <code>null</code>
     * @param shortDescription    the short description of the device to find.  Must
     *                            not be <code>null</code>
     * @return the first matching DeviceDTO or <code>null</code>
     * @throws PersistenceException if a problem occurred fetching the device
     */
    public DeviceDTO findByOrgUnitDeviceTypeAndDescription(
        final ITransactionContext transactionContext, final PrimaryKey organisation,
        final PrimaryKey deviceType,
        final String shortDescription) throws PersistenceException {
        
        // These checks run before the try block, so an IllegalArgumentException reaches the caller
        // unwrapped instead of becoming a PersistenceException.
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceType cannot be null");
        }
        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");
        }
        
        DeviceDTO dto = null;
        try {
            // A ClassCastException from a key that is not a SimplePrimaryKey is caught below and
            // rethrown as a PersistenceException.
            final Object[] params =
                    populateFindByOrgUnitDeviceTypeAndDescriptionStatement(
                        transactionContext, organisation, deviceType, shortDescription);
                final List list = jdbctemplate.query(getFindByOrgUnitDeviceTypeAndDescriptionStatement(), params,
                    getArgumentTypes(params),
                    createRowMapper());

                // Only the first row is returned. The statement has no ORDER BY, so when several
                // devices match, the database decides which one comes first. No match returns
                // null.
                if (list.size() > 0) {
                    dto = (DeviceDTO) list.iterator().next();
                }
                return dto;
            } catch (final PersistenceException pe) {
                // A PersistenceException is rethrown as it is, so that the general catch below
                // does not wrap it a second time.
                throw pe;
            } catch (final Exception sqle) {
                // Any other failure is logged and then wrapped, so callers only ever see a
                // PersistenceException from the query.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
    }

    /**
     * Creates a statement to fetch a DeviceDTO by organisation, device
     * type and short description.
     *
     * @return The SQL statement
     */
    public String getFindByOrgUnitDeviceTypeAndDescriptionStatement() {
        // This statement has the same columns as getFetchByOrgUnitAndDescriptionStatement and adds
        // a DVTP_ID placeholder between the organisation and the short description. The three
        // parameters are bound in that order.
        final String toReturn =  
            "SELECT " +
            "devc.DEVC_ID," +
            "devc.DEVC_PARENT_ID," +
            "devc.DEVC_NAME," +
            "devc.DEVC_HARDWARE_ID," +
            "devc.DEVC_USABLE," +
            "devc.DEVC_IN_TRAINING," +
            "devc.DEVC_OPEN," +
            "devc.DEVC_UPDATE_SEQ," +
            "devc.DEVC_LAST_TXN_EXP," +
            "devc.DEVC_FLOAT," +
            "devc.DEVC_DRAWER_LIMIT," +
            "devc.ORGU_ID," +
            "devc.DVTP_ID," +
            "devc.DEVC_CACHE_VERSION," +
            "devc.DEVC_SHORT_DESC," +
            "devc.LOCN_ID," +
            "devc.DEVC_TERMINAL_ID," +
            "devc.DEVC_TRADE_CW_FAIL," +
            "devc.DEVC_POS_APP_VERSN," +
            "devc.DEVC_IS_OP_ACC," +
            "devc.DEVC_FLOAT_LIMIT," +
            "devc.LCOUNT," +

            "devt.DVTP_NAME," +

            "orgu.ORGU_CODE," +
            "orgu.ORGU_NAME," +

            "locn.LOCN_REFERENCE," +
            "locn.LOCN_DESC, " +
            
            "(SELECT " +
            "scale.DEVC_ID " +
            "FROM " +
            "DEVICE scale, " +
            "DEVICE_TYPE scaleType, " +
            "VALIDATION_CODE valc " +
            "WHERE " +
            "scale.DEVC_PARENT_ID = devc.DEVC_ID " +
            "AND scale.DEVC_PARENT_ID is not null " +
            " " +
            "AND scaleType.DVTP_ID = scale.DVTP_ID " +
            "and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
            "AND valc.VALC_CONST = 1304),"+
            
            "devc.KGRP_ID," +
            "devc.PRIB_ID_CUST," +
            "devc.PRIB_ID_STAFF," +

            "devc.DEVC_CAN_SUSP_REF," +
            "devc.DEVC_AUTO_LOGON," +
            "devc.AUSR_ID_AUTO," +
            "devc.DEVC_LOGOFF_PERIOD," +
            "devc.DEVC_SECURE_MSG," +
            "devc.DEVC_BTWN_TXN_MSG," +
            "devc.DEVC_MARQUEE," +
            "devc.DEVC_PROGRESS_MSG," +
            "devc.DEVC_RSP_PREFIX," +

            "devc.DEVC_HDR_BOLD," +
            "devc.DEVC_HDR_HEIGHT," +
            "devc.DEVC_HDR_WIDTH," +
    
            "devc.DEVC_FTR_BOLD," +
            "devc.DEVC_FTR_HEIGHT," +
            "devc.DEVC_FTR_WIDTH," +
            "devc.DEVC_RECEIPT_HDR," +
            "devc.DEVC_RECEIPT_FTR," +
            "devc.DEVC_ALT_TAX_GROUP," +

            "devc.DEVC_DEF_TAX_GROUP," +
            "txgp.TXGP_CODE," +
            "txgp.TXGP_DESC," +

            "devc.DEVC_PRINT_RECEIPT,"+
            "devc.DEVC_SINGLE_LINE,"+
            
            "devc.PNGR_ID_SOFT_KEY,"+
            "devc.PNGR_ID_HOT_KEY," +
            
            "devc.VALC_ID_STATUS,"+
            "valcCode.VALC_CONST,"+
            "devc.DEVC_RCPT_FROM_VAL "+
            "FROM " +
            "DEVICE devc " +
            "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
            "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
            "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +

            "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
            "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +

            "WHERE " +
            "devc.ORGU_ID = ? " +
            "AND " +
            "devc.DVTP_ID = ? " +
            "AND " +
            "devc.DEVC_SHORT_DESC = ? " +
            "AND " +
            "devc.DVTP_ID = devt.DVTP_ID " +
            "AND " +
            "devc.ORGU_ID = orgu.ORGU_ID";

        return toReturn;
    }

    /**
     * Populates the SQL statement returned by <code>getFindByOrgUnitDeviceTypeAndDescriptionStatement</code>
     * with the appropriate information and values.
     *
     * @param transactionContext an opaque object passed through from a facade call.
     * @param organisation       the identifier for the organisation the device belongs to.
     * @param deviceType         the identifier of the device type to use.
     * @param shortDescription   the short description of the device to find.
     * 
     * @return the populated array of parameter values which match the values
     *         present in the SQL statement
     *
     * @throws SQLException             if problem occurs while populating arrays
     * @throws UnsupportedMethodException if method is not supported
     * @throws PersistenceException     if problem occurs
     */
    public Object[] populateFindByOrgUnitDeviceTypeAndDescriptionStatement(
        final ITransactionContext transactionContext, final PrimaryKey organisation,
        final PrimaryKey deviceType,
        final String shortDescription)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // The order is ORGU_ID, DVTP_ID, DEVC_SHORT_DESC, which matches the placeholders in
        // getFindByOrgUnitDeviceTypeAndDescriptionStatement.
        final Object[] params = new Object[3];
        int i = 0;
        params[i++] = organisation == null ? null
            : ((SimplePrimaryKey) organisation).getId();
        params[i++] = deviceType == null ? null
            : ((SimplePrimaryKey) deviceType).getId();
        params[i++] = shortDescription;

        return params;
    }
    /**
     * Fetches the records from the DEVICE table with the specified
     * device type, ordered by short description.
     * 
     * <p>
     * It is valid for this method to return a <code>RecordBlock</code>
     * containing zero records.
     * </p>
     * 
     * @param transactionContext
     *            an opaque object passed through from a facade call
     * @param deviceType     the identifier of the device type to use. Must not be <code>null</code>
     * @param start            the number of the first record, at least 1
     * @param blockSize        the block size; zero returns an empty block
     * @return a <code>RecordBlock</code> containing the requested records
     * @throws PersistenceException
     *             if a problem occurred fetching the devices
     */
    public RecordBlock fetchByType(final ITransactionContext transactionContext,
        final PrimaryKey deviceType,
        final int start, final int blockSize) throws PersistenceException {
        // The start check comes before the null check, so a bad start is reported even when
        // deviceType is also null.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceType cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A block size of zero skips the query and returns RecordBlock.EMPTY_BLOCK. Any other
        // value, including a negative one, runs the query.
        if (blockSize != 0) {
            try {
                final Object[] params =
                    populateFetchByTypeStatement(
                        transactionContext, deviceType);

                list = jdbctemplate.query(
                    getFetchByTypeStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());

                // The last record number is start + list.size() - 1. For example, start 1 with 5
                // rows gives 5, and start 11 with 3 rows gives 13. An empty result gives start -
                // 1, so start 1 gives 0.
                recordBlock =
                    new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (final PersistenceException pe) {
                throw pe;
            } catch (final Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Creates a statement to fetch a DeviceDTO by device type.
     *
     * @return The SQL statement
     */
    public String getFetchByTypeStatement() {
        // The scalar subquery returns the DEVC_ID of a child device whose type carries the
        // validation constant shown. It yields null when no child matches. The database raises an
        // error when more than one child matches, and that error reaches the caller as a
        // PersistenceException.
        final String statement = 
            "SELECT " +
            "devc.DEVC_ID," +
            "devc.DEVC_PARENT_ID," +
            "devc.DEVC_NAME," +
            "devc.DEVC_HARDWARE_ID," +
            "devc.DEVC_USABLE," +
            "devc.DEVC_IN_TRAINING," +
            "devc.DEVC_OPEN," +
            "devc.DEVC_UPDATE_SEQ," +
            "devc.DEVC_LAST_TXN_EXP," +
            "devc.DEVC_FLOAT," +
            "devc.DEVC_DRAWER_LIMIT," +
            "devc.ORGU_ID," +
            "devc.DVTP_ID," +
            "devc.DEVC_CACHE_VERSION," +
            "devc.DEVC_SHORT_DESC," +
            "devc.LOCN_ID," +
            "devc.DEVC_TERMINAL_ID," +
            "devc.DEVC_TRADE_CW_FAIL," +
            "devc.DEVC_POS_APP_VERSN," +
            "devc.DEVC_IS_OP_ACC," +
            "devc.DEVC_FLOAT_LIMIT," +
            "devc.LCOUNT," +

            "devt.DVTP_NAME," +

            "orgu.ORGU_CODE," +
            "orgu.ORGU_NAME," +

            "locn.LOCN_REFERENCE," +
            "locn.LOCN_DESC, " +
            
            "(SELECT " +
            "scale.DEVC_ID " +
            "FROM " +
            "DEVICE scale, " +
            "DEVICE_TYPE scaleType, " +
            "VALIDATION_CODE valc " +
            "WHERE " +
            "scale.DEVC_PARENT_ID = devc.DEVC_ID " +
            "AND scale.DEVC_PARENT_ID is not null " +
            " " +
            "AND scaleType.DVTP_ID = scale.DVTP_ID " +
            "and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
            "AND valc.VALC_CONST = 1304),"+
            
            "devc.KGRP_ID," +
            "devc.PRIB_ID_CUST," +
            "devc.PRIB_ID_STAFF," +

            "devc.DEVC_CAN_SUSP_REF," +
            "devc.DEVC_AUTO_LOGON," +
            "devc.AUSR_ID_AUTO," +
            "devc.DEVC_LOGOFF_PERIOD," +
            "devc.DEVC_SECURE_MSG," +
            "devc.DEVC_BTWN_TXN_MSG," +
            "devc.DEVC_MARQUEE," +
            "devc.DEVC_PROGRESS_MSG," +
            "devc.DEVC_RSP_PREFIX," +

            "devc.DEVC_HDR_BOLD," +
            "devc.DEVC_HDR_HEIGHT," +
            "devc.DEVC_HDR_WIDTH," +
    
            "devc.DEVC_FTR_BOLD," +
            "devc.DEVC_FTR_HEIGHT," +
            "devc.DEVC_FTR_WIDTH," +
            "devc.DEVC_RECEIPT_HDR," +
            "devc.DEVC_RECEIPT_FTR," +
            "devc.DEVC_ALT_TAX_GROUP," +

            "devc.DEVC_DEF_TAX_GROUP," +
            "txgp.TXGP_CODE," +
            "txgp.TXGP_DESC," +

            "devc.DEVC_PRINT_RECEIPT,"+
            "devc.DEVC_SINGLE_LINE," +
            
            "devc.PNGR_ID_SOFT_KEY,"+
            "devc.PNGR_ID_HOT_KEY,"+
            
            "devc.VALC_ID_STATUS,"+
            "valcCode.VALC_CONST,"+
            "devc.DEVC_RCPT_FROM_VAL "+
            "FROM " +
            "DEVICE devc " +
            "\tINNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " +
            "\tINNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " +
            "\tLEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " +

            "\tLEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " +
            "\tLEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " +

            "WHERE " +
            "devc.DVTP_ID = ? " +
            "AND " +
            "devc.DVTP_ID = devt.DVTP_ID " +
            "AND " +
            "devc.ORGU_ID = orgu.ORGU_ID " +
            "ORDER BY " +
            "LOWER(devc.DEVC_SHORT_DESC) ASC";

        // Sorting on LOWER(DEVC_SHORT_DESC) orders descriptions without regard to case, so "alpha"
        // sorts before "Beta" rather than after it.
        return statement;
    }

    /**
     * Populates the SQL statement returned by <code>getFetchByTypeStatement</code>
     * with the appropriate information and values.
     *
     * @param transactionContext an opaque object passed through from a facade call.
     * @param deviceType     the identifier of the device type to use.
     * 
     * @return the populated array of parameter values which match the values
     *         present in the SQL statement
     *
     * @throws SQLException             if problem occurs while populating arrays
     * @throws UnsupportedMethodException if method is not supported
     * @throws PersistenceException     if problem occurs
     */
    public Object[] populateFetchByTypeStatement(
        final ITransactionContext transactionContext, final PrimaryKey deviceType)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // The single value fills the DVTP_ID placeholder. A null deviceType would bind SQL NULL
        // and match nothing, but fetchByType rejects null before calling this method.
        final Object[] params = new Object[1];
        int i = 0;
        params[i++] = deviceType == null ? null
            : ((SimplePrimaryKey) deviceType).getId();

        return params;
    }
    /**
     * Fetches the tills of the specified organisation from the DEVICE table.
     * 
     * <p>
     * It is valid for this method to return a <code>RecordBlock</code>
     * containing zero records.
     * </p>
     * 
     * @param transactionContext
     *            an opaque object passed through from a facade call
     * @param organisation     the identifier for the organisation.
     *                        Must not be <code>null</code>
     * @param start            the number of the first record, at least 1
     * @param blockSize        the block size; zero returns an empty block
     * @return a <code>RecordBlock</code> containing the requested records
     * @throws PersistenceException
     *             if a problem occurred fetching the devices
     */
    public RecordBlock fetchOrgUnitTills(final ITransactionContext transactionContext,
        final PrimaryKey organisation,
        final int start, final int blockSize) throws PersistenceException {
        // The start check comes before the organisation check, which matches the order used in
        // fetchByType.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A block size of zero returns RecordBlock.EMPTY_BLOCK without touching the database.
        if (blockSize != 0) {
            try {
                final Object[] params =
                    populateFetchOrgUnitTillsStatement(
                        transactionContext, organisation);

                list =
                    jdbctemplate.query(
                        getFetchOrgUnitTillsStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());

                // The end index uses the same arithmetic as fetchByType. An organisation with no
                // tills gives start - 1.
                recordBlock =
                    new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (final PersistenceException pe) {
                // A PersistenceException is rethrown unchanged so that it is not wrapped again.
                throw pe;
            } catch (final Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Creates a statement to fetch all tills of an org unit. The device type
     * constant and the org unit are bound as parameters.
     *
     * @return The SQL statement
     */
    public String getFetchOrgUnitTillsStatement() {
        // Five columns are selected as cast(null as integer) so that this statement returns the
        // same number and order of columns as the other device statements, which all share
        // createRowMapper. ORGU_CODE, ORGU_NAME, the child-device subquery, TXGP_CODE and
        // TXGP_DESC therefore always come back null for tills. ORG_UNIT and TAX_GROUP are not
        // joined at all. Adding, removing or reordering any column here must be repeated in every
        // statement that uses createRowMapper.
        final String statement = 
            "SELECT " +
            "devc.DEVC_ID," +
            "devc.DEVC_PARENT_ID," +
            "devc.DEVC_NAME," +
            "devc.DEVC_HARDWARE_ID," +
            "devc.DEVC_USABLE," +
            "devc.DEVC_IN_TRAINING," +
            "devc.DEVC_OPEN," +
            "devc.DEVC_UPDATE_SEQ," +
            "devc.DEVC_LAST_TXN_EXP," +
            "devc.DEVC_FLOAT," +
            "devc.DEVC_DRAWER_LIMIT," +
            "devc.ORGU_ID," +
            "devc.DVTP_ID," +
            "devc.DEVC_CACHE_VERSION," +
            "devc.DEVC_SHORT_DESC," +
            "devc.LOCN_ID," +
            "devc.DEVC_TERMINAL_ID," +
            "devc.DEVC_TRADE_CW_FAIL," +
            "devc.DEVC_POS_APP_VERSN," +
            "devc.DEVC_IS_OP_ACC," +
            "devc.DEVC_FLOAT_LIMIT," +
            "devc.LCOUNT," +

            "devt.DVTP_NAME," +

            "cast(null as integer)," +
            "cast(null as integer)," +

            "locn.LOCN_REFERENCE," +
            "locn.LOCN_DESC," +
            
            "cast(null as integer),"+
            
            "devc.KGRP_ID," +
            "devc.PRIB_ID_CUST," +
            "devc.PRIB_ID_STAFF," +

            "devc.DEVC_CAN_SUSP_REF," +
            "devc.DEVC_AUTO_LOGON," +
            "devc.AUSR_ID_AUTO," +
            "devc.DEVC_LOGOFF_PERIOD," +
            "devc.DEVC_SECURE_MSG," +
            "devc.DEVC_BTWN_TXN_MSG," +
            "devc.DEVC_MARQUEE," +
            "devc.DEVC_PROGRESS_MSG," +
            "devc.DEVC_RSP_PREFIX," +

            "devc.DEVC_HDR_BOLD," +
            "devc.DEVC_HDR_HEIGHT," +
            "devc.DEVC_HDR_WIDTH," +
    
            "devc.DEVC_FTR_BOLD," +
            "devc.DEVC_FTR_HEIGHT," +
            "devc.DEVC_FTR_WIDTH," +
            "devc.DEVC_RECEIPT_HDR," +
            "devc.DEVC_RECEIPT_FTR," +
            "devc.DEVC_ALT_TAX_GROUP," +

            "devc.DEVC_DEF_TAX_GROUP," +
            "cast(null as integer)," +
            "cast(null as integer)," +
            
            "devc.DEVC_PRINT_RECEIPT,"+
            "devc.DEVC_SINGLE_LINE,"+
            
            "devc.PNGR_ID_SOFT_KEY,"+
            "devc.PNGR_ID_HOT_KEY,"+
            
            "devc.VALC_ID_STATUS,"+
            "valcCode.VALC_CONST,"+
            "devc.DEVC_RCPT_FROM_VAL "+

            "FROM " +
            "DEVICE devc " +
            "LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) "+
            "LEFT OUTER JOIN LOCATION locn ON devc.LOCN_ID = locn.LOCN_ID, DEVICE_TYPE devt, VALIDATION_CODE valc " +
            "WHERE " +
            "devt.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
            "AND " +
            "valc.VALC_CONST = ? " +
            "AND " +
            "devc.DVTP_ID = devt.DVTP_ID " +
            "AND " +
            "devc.ORGU_ID = ?";

        return statement;
    }

    /**
     * Populates the SQL statement returned by <code>getFetchOrgUnitTillsStatement</code>
     * with the appropriate information and values.
     *
     * @param transactionContext an opaque object passed through from a facade call.
     * @param organisation       the identifier for the organisation.
     * 
     * @return the populated array of parameter values which match the values
     *         present in the SQL statement
     *
     * @throws SQLException             if problem occurs while populating arrays
     * @throws UnsupportedMethodException if method is not supported
     * @throws PersistenceException     if problem occurs
     */
    public Object[] populateFetchOrgUnitTillsStatement(
        final ITransactionContext transactionContext, final PrimaryKey organisation)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        // The array has two slots, one for the validation constant and one for the organisation,
        // in placeholder order.
        final Object[] params = new Object[2];
        int i = 0;
        // This value fills the first placeholder, valc.VALC_CONST, and the organisation fills the
        // second placeholder, ORGU_ID. Swapping the two assignments would compare the organisation
        // id against the validation constant.
        params[i++] = new BigDecimal("1301");
        params[i++] = organisation == null ? null
            : ((SimplePrimaryKey) organisation).getId();

        return params;
    }
    /**
     * Fetches the usable tills of the specified organisation from the DEVICE table.
     * 
     * <p>
     * It is valid for this method to return a <code>RecordBlock</code>
     * containing zero records.
     * </p>
     * 
     * @param transactionContext
     *            an opaque object passed through from a facade call
     * @param organisation     the identifier for the organisation.
     *                        Must not be <code>null</code>
     * @param start            the number of the first record, at least 1
     * @param blockSize        the block size; zero returns an empty block
     * @return a <code>RecordBlock</code> containing the requested records
     * @throws PersistenceException
     *             if a problem occurred fetching the devices
     */
    public RecordBlock fetchUsableTillsByOrgUnit(final ITransactionContext transactionContext,
        final PrimaryKey organisation,
        final int start, final int blockSize) throws PersistenceException {
        // The validation order is the same as the other block fetches: start first, then
        // organisation.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (organisation == null) {
            throw new IllegalArgumentException("organisation cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A block size of zero returns RecordBlock.EMPTY_BLOCK and no statement is run.
        if (blockSize != 0) {
            try {
                final Object[] params =
                    populateFetchUsableTillsByOrgUnitStatement(
                        transactionContext, organisation);

                list =
                    jdbctemplate.query(
                        getFetchUsableTillsByOrgUnitStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());

                // The end index is start + list.size() - 1. For example, start 1 with 4 usable
                // tills gives 4.
                recordBlock =
                    new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (final PersistenceException pe) {
                // A PersistenceException is passed through without being wrapped again.
                throw pe;
            } catch (final Exception sqle) {
                // Other exceptions are logged and then wrapped as a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

	
	/**
	 * Builds the query for usable tills in one org unit. The placeholders, in order, are the
	 * device type code compared with VALC_CONST, then the ORGU_ID.
	 */
	public String getFetchUsableTillsByOrgUnitStatement() {
    	StringBuffer statement = new StringBuffer();
        statement.append("SELECT ");
        // Each cast(null as integer) holds the place of a column this query does not fill. It
        // keeps every column at the same position as in the other statements that share
        // createRowMapper(), so columns must never be added, removed or reordered here alone.
        statement.append("devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,cast(null as integer),cast(null as integer),locn.LOCN_REFERENCE,locn.LOCN_DESC,cast(null as integer),");
        statement.append("devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,cast(null as integer),cast(null as integer),devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL ");
        // VALIDATION_CODE is joined twice. valcCode gives the device's status constant and valc
        // gives its type constant. The outer joins keep devices that have no status or no
        // location, and those columns come back null.
        statement.append("FROM DEVICE devc LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");    
        statement.append("LEFT OUTER JOIN LOCATION locn ON devc.LOCN_ID = locn.LOCN_ID, DEVICE_TYPE devt, VALIDATION_CODE valc ");
        statement.append("WHERE devt.VALC_ID_DEVC_TYPE = valc.VALC_ID ");
        statement.append("AND valc.VALC_CONST = ? ");
        statement.append("AND devc.DVTP_ID = devt.DVTP_ID ");
        statement.append("AND devc.ORGU_ID = ? ");
        // Only devices flagged usable are returned.
        statement.append("AND devc.DEVC_USABLE = 1");
        return statement.toString();        
    }
    
    /**
     *  Populates the statement getFetchUsableTillsByOrgUnitStatement.
     *  @param transactionContext the transaction context.
     *  @param organisation the organisation from which to fetch the tills.
     *  @return an array of the parameter values used by getFetchUsableTillsByOrgUnitStatement.
     *  @throws SQLException if an error occurs while accessing the database.
     */
    public Object[] populateFetchUsableTillsByOrgUnitStatement(ITransactionContext transactionContext, PrimaryKey organisation) throws SQLException, UnsupportedMethodException, PersistenceException {
        // Values must stay in the order of the placeholders in
        // getFetchUsableTillsByOrgUnitStatement().
        Object[] paramList = new Object[2];
        int paramNumber = 0;
        paramList[paramNumber++] = new BigDecimal("1301"); //till device type code
        // A null organisation binds SQL NULL, and "ORGU_ID = NULL" matches no rows. A PrimaryKey
        // that is not a SimplePrimaryKey throws ClassCastException.
        paramList[paramNumber++] = organisation == null ? null : ((SimplePrimaryKey)organisation).getId();
        
        return paramList;
    }
    
    /**
     * Returns a block of devices with the specified short description in the org unit with the specified code.
     *
     * @param transactionContext the transaction context.
     * @param shortDescription the short description used for the search.
     * @param orguCode the ORGU_CODE of the orgUnit to be used.
     * @param start the first record to return, starting at 1.
     * @param blockSize the size of the block; 0 returns an empty block.
     * @return a RecordBlock of the matching devices.
     * @throws PersistenceException if an error occurs while accessing the persistence mechanism.
     */
    public RecordBlock fetchByShortDescriptionAndOrguCode(ITransactionContext transactionContext, String shortDescription,
            String orguCode, int start, int blockSize) throws PersistenceException {
        
        // Start is 1-based, so 0 and negative values are rejected before any query runs.
        if (start < 1) {
        	throw new InvalidStartRecordException("start must be at least 1");       
        }
        
        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");       
        }
        
        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");       
        }
        
        List devices = new ArrayList();
        RecordBlock deviceRecordBlock = RecordBlock.EMPTY_BLOCK;
        
        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database. Any
        // other value, negative included, runs the query.
        if (blockSize != 0) {
        
            try {
                Object[] paramList = populateFetchByShortDescriptionAndOrguCodeStatement(transactionContext, shortDescription, orguCode);
                devices = jdbctemplate.query(getFetchByShortDescriptionAndOrguCodeStatement(), paramList, getArgumentTypes(paramList), createRowMapper());
                // The last record number is start + rows - 1. For example, start 11 with 5 rows
                // gives 15, and start 11 with no rows gives 10.
                deviceRecordBlock = new RecordBlock(devices,start,blockSize,0,start+devices.size()-1);
            } catch (PersistenceException pex) {
                throw pex;
            } catch (Exception sqlex) {
            	// Any other failure is logged and wrapped so callers only ever see
            	// PersistenceException.
            	log.error("Caught Exception", sqlex);
                throw new PersistenceException("Caught exception",sqlex);
            }
        }

        return deviceRecordBlock;
    }
    
    public String getFetchByShortDescriptionAndOrguCodeStatement() {
    	        	
        StringBuffer statement = new StringBuffer();

        statement.append("SELECT ");
        // Here the type name and location columns are also null placeholders, because this query
        // joins neither DEVICE_TYPE nor LOCATION. The column count and order still match the
        // shared row mapper.
        statement.append("devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),");
        statement.append("devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,cast(null as integer),cast(null as integer),devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL ");
                
        statement.append("FROM DEVICE devc ");
        statement.append("LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID)");    
        // ORG_UNIT is an inner join on ORGU_ID, so a device only matches when its org unit has the
        // given ORGU_CODE.
        statement.append(",ORG_UNIT orgu ");
        statement.append("WHERE devc.DEVC_SHORT_DESC = ? AND devc.ORGU_ID = orgu.ORGU_ID AND orgu.ORGU_CODE = ?");        
                
        return statement.toString();        
    }
    
    /**
     *  Populates the statement getFetchByShortDescriptionAndOrguCodeStatement.
     *  @param transactionContext the transaction context.
     *  @param shortDescription the shortDescription.
     *  @param orguCode the ORGU_CODE of the orgUnit to be used
     *  @return an array of the parameter values used by getFetchByShortDescriptionAndOrguCodeStatement.
     *  @throws SQLException if an error occurs while accessing the database.
     */
    public Object[] populateFetchByShortDescriptionAndOrguCodeStatement(ITransactionContext transactionContext, String shortDescription, String orguCode) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] paramList = new Object[2];
        int paramNumber = 0;
        // Order must match the placeholders: short description first, then org unit code.
        paramList[paramNumber++] = shortDescription;
        paramList[paramNumber++] = orguCode;
        
        return paramList;
    }
    
    
    /**
     * Returns the first till whose hardware id matches regardless of case, or null when none does.
     * Null hardwareId is rejected.
     */
    public DeviceDTO fetchTillByHardwareId(ITransactionContext transactionContext, String hardwareId) throws PersistenceException {
        if (hardwareId == null)
            throw new IllegalArgumentException("hardwareId cannot be null");
        
        DeviceDTO deviceDTO = null;
        
        try {            
            Object[] paramList = populateFetchTillByHardwareIdStatement(transactionContext, hardwareId);
            // The statement has no ORDER BY, so when several devices match, which one comes first
            // is left to the database.
            List devices = jdbctemplate.query(getFetchTillByHardwareIdStatement(), paramList, getArgumentTypes(paramList), createRowMapper());
            if (devices.size() > 0) {
                deviceDTO = (DeviceDTO) devices.iterator().next();
            }
        } catch (PersistenceException pex) {
            throw pex;
        } catch (Exception sqlex) {
            log.error("Caught Exception", sqlex);
            throw new PersistenceException("Caught exception",sqlex);
        }
        return deviceDTO;
    }
    
    /**
     * Returns the statement used by fetchTillByHardwareId().
     */       
    public String getFetchTillByHardwareIdStatement() {
        
        StringBuffer statement = new StringBuffer();

        statement.append("SELECT ");
        statement.append("devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,cast(null as integer),cast(null as integer),locn.LOCN_REFERENCE,locn.LOCN_DESC,cast(null as integer),");
        statement.append("devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,cast(null as integer),cast(null as integer),devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL ");
        
        statement.append("FROM DEVICE devc ");
        statement.append("LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");
        statement.append("LEFT OUTER JOIN LOCATION locn ON devc.LOCN_ID = locn.LOCN_ID, ");
        statement.append("DEVICE_TYPE devt, ");
        statement.append("VALIDATION_CODE valc ");                      
        statement.append("WHERE devt.VALC_ID_DEVC_TYPE = valc.VALC_ID ");         
        statement.append("AND valc.VALC_CONST = ? ");
        statement.append("AND devc.DVTP_ID = devt.DVTP_ID ");         
        // Both sides are upper-cased so the match ignores case. The CAST gives the bound parameter
        // an explicit type inside UPPER().
        statement.append("AND UPPER(devc.DEVC_HARDWARE_ID) = UPPER(CAST(? AS VARCHAR(50)))");
        
        return statement.toString();        
    }
    
    /**
     * Populates the prepared statement for fetchTillByHardwareId()
     * @param transactionContext the transaction context.
     * @param hardwareId the hardware id for the search.
     * @return an array of the parameter values used by getFetchTillByHardwareIdStatement.
     * @throws SQLException if an error occurs while accessing the database.
     * @throws UnsupportedMethodException if the operation is not supported.
     * @throws PersistenceException if an error occurs while accessing the persistence mechanism.
     */
    public Object[] populateFetchTillByHardwareIdStatement(ITransactionContext transactionContext, String hardwareId) throws SQLException, UnsupportedMethodException, PersistenceException {
       
        Object[] paramList = new Object[2];
        int paramNumber = 0;
        // Order must match the placeholders: type code first, then hardware id.
        paramList[paramNumber++] = new BigDecimal("1301"); //till device type code
        paramList[paramNumber++] = hardwareId;
               
        return paramList;
    }
    
    /**
     * Returns a terminal with the specified hardware id.    
     *  
     * @param transactionContext the transaction context.
     * @param hardwareId the hardware id used for the search.
     * @return a DeviceDTO that matches the search criteria, or null if no devices were found.
     * @throws PersistenceException if an error occurs while accessing the persistence mechanism.
     */
    public DeviceDTO fetchTerminalByHardwareId(ITransactionContext transactionContext, String hardwareId) throws PersistenceException {
        if (hardwareId == null)
            throw new IllegalArgumentException("hardwareId cannot be null");
        
        DeviceDTO deviceDTO = null;
        
        try {            
            Object[] paramList = populateFetchTerminalByHardwareIdStatement(transactionContext, hardwareId);
            List devices = jdbctemplate.query(getFetchTerminalByHardwareIdStatement(), paramList, getArgumentTypes(paramList), createRowMapper());
            if (devices.size() > 0) {
                deviceDTO = (DeviceDTO) devices.iterator().next();
            }
        } catch (PersistenceException pex) {
            throw pex;
        } catch (Exception sqlex) {
            log.error("Caught Exception", sqlex);
            throw new PersistenceException("Caught exception",sqlex);
        }
        return deviceDTO;
    }
    
    /**
     * Returns the statement used by fetchTerminalByHardwareId().
     * @return the SQL statement.
     */       
    public String getFetchTerminalByHardwareIdStatement() {
    	StringBuffer statement = new StringBuffer();

        statement.append("SELECT ");
        statement.append("devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,cast(null as integer),cast(null as integer),locn.LOCN_REFERENCE,locn.LOCN_DESC,cast(null as integer),");
        statement.append("devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,");
        statement.append("devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,");
        statement.append("devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,");
        statement.append("devc.DEVC_DEF_TAX_GROUP,cast(null as integer),cast(null as integer),devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,");
        statement.append("devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL ");
        
        statement.append("FROM DEVICE devc ");
        statement.append("LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) ");
        statement.append("LEFT OUTER JOIN LOCATION locn ON devc.LOCN_ID = locn.LOCN_ID, ");
        statement.append("DEVICE_TYPE devt, ");
        statement.append("VALIDATION_CODE valc ");                      
        statement.append("WHERE devt.VALC_ID_DEVC_TYPE = valc.VALC_ID ");         
        // The three placeholders are the device type codes that count as terminals. The OR group
        // is in brackets so the join conditions after it apply to every branch.
        statement.append("AND ( valc.VALC_CONST = ? OR valc.VALC_CONST = ? OR ");
        statement.append("valc.VALC_CONST = ? ) AND devc.DVTP_ID = devt.DVTP_ID ");         
        // Both sides are upper-cased so the match ignores case.
        statement.append("AND UPPER(devc.DEVC_HARDWARE_ID) = UPPER(CAST(? AS VARCHAR(255)))");
        
        return statement.toString();        
        
    }              	
   
    /**
     * Populates the prepared statement for fetchTerminalByHardwareId()
     * @param transactionContext the transaction context.
     * @param hardwareId the hardware id for the search.
     * @return an array of the parameter values used by getFetchTerminalByHardwareIdStatement.
     * @throws SQLException if an error occurs while accessing the database.
     * @throws UnsupportedMethodException if the operation is not supported.
     * @throws PersistenceException if an error occurs while accessing the persistence mechanism.
     */
    public Object[] populateFetchTerminalByHardwareIdStatement(ITransactionContext transactionContext, String hardwareId) throws SQLException, UnsupportedMethodException, PersistenceException {
       
        // The size is 4 because there are three type codes plus the hardware id, in placeholder
        // order. Adding a type code means adding a placeholder in
        // getFetchTerminalByHardwareIdStatement() as well.
        Object[] paramList = new Object[4];
        int paramNumber = 0;
        paramList[paramNumber++] = new BigDecimal("1301"); //till device type code
        
        //further device type codes that count as terminals
  		paramList[paramNumber++] = new BigDecimal("1302");
      	paramList[paramNumber++] = new BigDecimal("1305");
      		
        paramList[paramNumber++] = hardwareId;          		     
        return paramList;
    }
    
    
    /**
     * Returns a block of devices of the given type, matched on short description and name.
     * codeSearchType and nameSearchType are passed through unchecked to
     * populateSearchDevicesByTypeCodeandNameStatement().
     */
    public RecordBlock searchDevicesByTypeCodeandName(ITransactionContext transactionContext, PrimaryKey deviceType,
			String shortDescription, int codeSearchType, String name, int nameSearchType,
			int start, int blockSize) throws PersistenceException {
        
        // Start is 1-based, and the null checks below run before any query.
        if (start < 1) {
        	throw new InvalidStartRecordException("start must be at least 1");       
        }        
        
        if (deviceType == null) {
        	throw new IllegalArgumentException("deviceType cannot be null");       
        }
        
        if (shortDescription == null) {
            throw new IllegalArgumentException("shortDescription cannot be null");       
        }
        
        
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");       
        }
        
                
        
        List devices = new java.util.ArrayList();
        RecordBlock deviceRecordBlock = RecordBlock.EMPTY_BLOCK;
        
        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without querying.
        if (blockSize != 0) {
        
            try {
                Object[] paramList = populateSearchDevicesByTypeCodeandNameStatement(transactionContext, deviceType, shortDescription, codeSearchType, name, nameSearchType);
                devices = jdbctemplate.query(getSearchDevicesByTypeCodeandNameStatement(), paramList, getArgumentTypes(paramList), createRowMapper());
                // As in fetchByShortDescriptionAndOrguCode(), the last record is start + rows - 1.
                // For example, start 1 with 3 rows gives 3.
                deviceRecordBlock = new RecordBlock(devices,start,blockSize,0,start+devices.size()-1);
            } catch (PersistenceException pex) {
                // Rethrown unwrapped, and other exceptions are logged and wrapped below.
                throw pex;
            } catch (Exception sqlex) {
            	log.error("Caught Exception", sqlex);
                throw new PersistenceException("Caught exception",sqlex);
            }
        }

        return deviceRecordBlock;
    }

   /**
    * This is a method which is invoked internally to return the sql for the specified operation
    * 
    * @return String
    */
   public String getSearchDevicesByTypeCodeandNameStatement()
   {
   	// The column list is the same in all three SELECT statements here, so a change to one should
   	// be made to all of them. The scalar subquery returns the id of a child device whose type has
   	// VALC_CONST 1304. If a device has two such children the query fails, because a scalar
   	// subquery may return at most one row. The three placeholders bind in this order: device type
   	// id, short description pattern, name pattern. UPPER on both sides makes the match
   	// case-insensitive.
   	String statement = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " + "	INNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + "	INNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + "	LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " + "	LEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + "	LEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " + "WHERE devc.DVTP_ID = ? AND (UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) OR UPPER(devc.DEVC_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))) AND devc.DVTP_ID = devt.DVTP_ID AND devc.ORGU_ID = orgu.ORGU_ID ORDER BY LOWER(devc.DEVC_SHORT_DESC) ASC";
   	return statement;
   }

   /**
    * This is a method which is invoked internally to return the parameters to be used for the specified operation
    * 
    * @param transactionContext
    * @param deviceType
    * @param shortDescription
    * @param codeSearchType
    * @param name
    * @param nameSearchType
    * @return Object[]
    */
   public Object[] populateSearchDevicesByTypeCodeandNameStatement(ITransactionContext transactionContext, PrimaryKey deviceType, String shortDescription,
      int codeSearchType, String name, int nameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
   {
   	// The slots must follow the placeholder order in getSearchDevicesByTypeCodeandNameStatement:
   	// type id, short description, name.
   	Object[] params = new Object[3];
   	int i = 0;
   	// A null key binds SQL NULL, and "DVTP_ID = NULL" is never true, so the search then returns no
   	// rows. Any key that is not a SimplePrimaryKey throws ClassCastException.
   	params[i++] = (deviceType == null) ? null : ((SimplePrimaryKey) deviceType).getId();
   	// Search types are 0 exact, 1 starts with, 2 ends with, 3 contains. For example, "ab" with 3
   	// becomes "%ab%". Any '%' or '_' already in the text still acts as a LIKE wildcard.
   	switch(codeSearchType)
   	{
   		// Exact Match
   		case 0:
   			break;
   		// Starts With
   		case 1:
   			// A null shortDescription becomes the string "null%" through string concatenation.
   			// With type 0 it stays null, and LIKE NULL then matches nothing.
   			shortDescription += "%";
   			break;
   		// Ends With
   		case 2:
   			shortDescription = "%" + shortDescription;
   			break;
   		// Contains
   		case 3:
   			shortDescription = "%" + shortDescription + "%";
   			break;
   		default:
   			// This was an invalid value
   			throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
   	}
   	params[i++] = shortDescription;
   	// This uses the same mapping as codeSearchType, applied to the name. A type outside 0..3
   	// throws here, after the first two slots are already filled.
   	switch(nameSearchType)
   	{
   		// Exact Match
   		case 0:
   			break;
   		// Starts With
   		case 1:
   			name += "%";
   			break;
   		// Ends With
   		case 2:
   			name = "%" + name;
   			break;
   		// Contains
   		case 3:
   			name = "%" + name + "%";
   			break;
   		default:
   			// This was an invalid value
   			throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
   	}
   	params[i++] = name;
   	return params;
   }



   /**
    * This is a method which is invoked internally to search for a list of Device using the organisation,
    * device type and the abbreviation as the main search criteria
    * 
    * @param transactionContext
    * @param organisation
    * @param deviceType
    * @param shortDescription
    * @param codeSearchType
    * @param start
    *           the first record to be returned
    * @param blockSize
    *           the number of records to be returned
    */
   public RecordBlock searchByOrguIdTypeIdCode(ITransactionContext transactionContext, PrimaryKey organisation, PrimaryKey deviceType, String shortDescription,
      int codeSearchType, int start, int blockSize) throws PersistenceException
   {
   	// Check arguments
   	if (start < 1)
   	{
   		// Record numbers are 1-based.
   		throw new InvalidStartRecordException("start must be at least 1");
   	}
   	if (organisation == null)
   	{
   		throw new IllegalArgumentException("organisation cannot be null");
   	}
   	if (deviceType == null)
   	{
   		throw new IllegalArgumentException("deviceType cannot be null");
   	}
   	if (shortDescription == null)
   	{
   		throw new IllegalArgumentException("shortDescription cannot be null");
   	}
   	// A blockSize of 0 returns EMPTY_BLOCK without touching the database.
   	List list = new ArrayList();
   	RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
   	if (blockSize != 0)
   	{
   		try
   		{

   			// start and blockSize never reach the SQL. Every matching row is fetched, and only
   			// RecordBlock is told the requested range.
   			Object[] params = populateSearchByOrguIdTypeIdCodeStatement(transactionContext, organisation, deviceType, shortDescription, codeSearchType);
   			list = 			 jdbctemplate.query( getSearchByOrguIdTypeIdCodeStatement(), params, getArgumentTypes(params), createRowMapper());
   			// The last index is start + rows - 1. For example, start 1 with 10 rows gives 10, and
   			// start 5 with no rows gives 4.
   			recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
   		}
   		catch (PersistenceException pe)
   		{
   			// This is rethrown unchanged so it is not logged and wrapped a second time by the
   			// catch-all below.
   			throw pe;
   		}
   		catch (Exception sqle)
   		{
   		   // Everything else, including runtime errors such as a ClassCastException from the
   		   // parameter methods, is logged and wrapped in PersistenceException.
   		   log.error("Caught Exception", sqle);
   			throw new PersistenceException("Caught exception", sqle);
   		}
   	}
   	return recordBlock;
   }
   /**
    * This is a method which is invoked internally to return the sql for the specified operation
    * 
    * @return String
    */
   public String getSearchByOrguIdTypeIdCodeStatement()
   {
   	// The placeholders bind in this order: organisation id, device type id, short description
   	// pattern. The WHERE clause repeats the ON conditions of the two inner joins.
   	String statement = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " + "	INNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + "	INNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + "	LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " + "	LEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + "	LEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " + "WHERE devc.ORGU_ID = orgu.ORGU_ID     AND orgu.ORGU_ID = ?               AND devc.DVTP_ID = devt.DVTP_ID       AND devc.DVTP_ID = ?                  AND UPPER(devc.DEVC_SHORT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))  ORDER BY LOWER(devc.DEVC_SHORT_DESC) ASC        ";
   	return statement;
   }

   /**
    * This is a method which is invoked internally to return the parameters to be used for the specified operation
    * 
    * @param transactionContext
    * @param organisation
    * @param deviceType
    * @param shortDescription
    * @param codeSearchType
    * @return Object[]
    */
   public Object[] populateSearchByOrguIdTypeIdCodeStatement(ITransactionContext transactionContext,
      PrimaryKey organisation, PrimaryKey deviceType, String shortDescription, int codeSearchType) throws SQLException,
      UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
   {
   	// The slot order must match the placeholders: organisation, device type, short description.
   	Object[] params = new Object[3];
   	int i = 0;
   	// searchByOrguIdTypeIdCode rejects null keys before calling this method. A direct caller
   	// passing null gets a NULL bind, which matches no rows.
   	params[i++] = (organisation == null) ? null : ((SimplePrimaryKey) organisation).getId();
   	params[i++] = (deviceType == null) ? null : ((SimplePrimaryKey) deviceType).getId();
   	// The mapping is the same as in populateSearchDevicesByTypeCodeandNameStatement: 0 exact, 1
   	// starts with, 2 ends with, 3 contains. Any other value throws UnknownSearchTypeException.
   	switch(codeSearchType)
   	{
   		// Exact Match
   		case 0:
   			break;
   		// Starts With
   		case 1:
   			shortDescription += "%";
   			break;
   		// Ends With
   		case 2:
   			shortDescription = "%" + shortDescription;
   			break;
   		// Contains
   		case 3:
   			shortDescription = "%" + shortDescription + "%";
   			break;
   		default:
   			// This was an invalid value
   			throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
   	}
   	params[i++] = shortDescription;
   	return params;
   }


   /**
    * This is a method which is invoked to fetch the tills that belong to a specific location
    * 
    * @param transactionContext
    * @param location
    * @param organisation
    * @param start
    *           the first record to be returned
    * @param blockSize
    *           the number of records to be returned
    */
   public RecordBlock fetchTillsByLocationId(ITransactionContext transactionContext, PrimaryKey location, PrimaryKey organisation, int start, int blockSize)
      throws PersistenceException
   {
   	// Check arguments
   	if (start < 1)
   	{
   		throw new InvalidStartRecordException("start must be at least 1");
   	}
   	if (location == null)
   	{
   		throw new IllegalArgumentException("location cannot be null");
   	}
   	if (organisation == null)
   	{
   		throw new IllegalArgumentException("organisation cannot be null");
   	}
   	List list = new ArrayList();
   	RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
   	// This follows the same paging rules as searchByOrguIdTypeIdCode: blockSize 0 skips the query,
   	// and all rows are fetched regardless of start.
   	if (blockSize != 0)
   	{
   		try
   		{

   			Object[] params = populateFetchTillsByLocationIdStatement(transactionContext, location, organisation);
   			list = 			 jdbctemplate.query( getFetchTillsByLocationIdStatement(), params, getArgumentTypes(params), createRowMapper());
   			recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
   		}
   		catch (PersistenceException pe)
   		{
   			throw pe;
   		}
   		catch (Exception sqle)
   		{
   		   log.error("Caught Exception", sqle);
   			throw new PersistenceException("Caught exception", sqle);
   		}
   	}
   	return recordBlock;
   }
   /**
    * This is a method which is invoked internally to return the sql for the specified operation
    * 
    * @return String
    */
   public String getFetchTillsByLocationIdStatement()
   {
   	// VALIDATION_CODE is joined again by comma as valc, restricting the device type to VALC_CONST
   	// 1301. The subquery's own alias valc refers only to its own table. The placeholders bind
   	// location id, then organisation id. Rows are ordered by name, not short description.
   	String statement = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,locn.LOCN_DESC, (SELECT scale.DEVC_ID FROM DEVICE scale, DEVICE_TYPE scaleType, VALIDATION_CODE valc WHERE scale.DEVC_PARENT_ID = devc.DEVC_ID AND scale.DEVC_PARENT_ID is not null  AND scaleType.DVTP_ID = scale.DVTP_ID and scaleType.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1304),devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY,devc.VALC_ID_STATUS,valcCode.VALC_CONST,devc.DEVC_RCPT_FROM_VAL FROM DEVICE devc " + "	INNER JOIN DEVICE_TYPE devt on (devc.DVTP_ID = devt.DVTP_ID) " + "	INNER JOIN ORG_UNIT orgu on (devc.ORGU_ID = orgu.ORGU_ID) " + "	LEFT OUTER JOIN VALIDATION_CODE valcCode ON (devc.VALC_ID_STATUS = valcCode.VALC_ID) " + "	LEFT OUTER JOIN LOCATION locn ON (devc.LOCN_ID = locn.LOCN_ID) " + "	LEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID) " + ", VALIDATION_CODE valc WHERE devt.VALC_ID_DEVC_TYPE = valc.VALC_ID AND valc.VALC_CONST = 1301 AND devc.LOCN_ID = ? AND devc.ORGU_ID = ? AND devc.ORGU_ID = orgu.ORGU_ID ORDER BY LOWER(devc.DEVC_NAME) ASC";
   	return statement;
   }
   /**
    * This is a method which is invoked internally to return the parameters to be used for the specified operation
    * 
    * @param transactionContext
    * @param location
    * @param organisation
    * @return Object[]
    */
   public Object[] populateFetchTillsByLocationIdStatement(ITransactionContext transactionContext,
      PrimaryKey location, PrimaryKey organisation) throws SQLException, UnsupportedMethodException,
      PersistenceException
   {
   	// The slot order must match the placeholders: location, then organisation.
   	Object[] params = new Object[2];
   	int i = 0;
   	params[i++] = (location == null) ? null : ((SimplePrimaryKey) location).getId();
   	params[i++] = (organisation == null) ? null : ((SimplePrimaryKey) organisation).getId();
   	return params;
   }


   /**
    * This method is invoked to create the PersistenceEntity
    */
   public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
   {
   	// Statement number 1 is the only value accepted by getCreateStatement,
   	// populateDTOWithPrimaryKey and getPrimaryKey.
   	dto = createImpl(transactionContext, dto, 1);
   	return dto;
   }
   /**
    * This is a method which is invoked internally to return the sql for the specified operation
    * 
    * @return String
    */
   public String getCreateStatement(int statementNumber)
   {
   	String statement;
   	switch(statementNumber)
   	{
   		case 1:
   			// Values bind by position, so a column added here needs its value at the same
   			// position. VALC_ID_STATUS is read by the SELECT statements but is not written here.
   			statement = "INSERT INTO DEVICE ( DEVC_ID,DEVC_PARENT_ID,DEVC_NAME,DEVC_HARDWARE_ID,DEVC_USABLE,DEVC_IN_TRAINING,DEVC_OPEN,DEVC_UPDATE_SEQ,DEVC_LAST_TXN_EXP,DEVC_FLOAT,DEVC_DRAWER_LIMIT,ORGU_ID,DVTP_ID,DEVC_CACHE_VERSION,DEVC_SHORT_DESC,LOCN_ID,DEVC_TERMINAL_ID,DEVC_TRADE_CW_FAIL,DEVC_POS_APP_VERSN,DEVC_IS_OP_ACC,DEVC_FLOAT_LIMIT,KGRP_ID,PRIB_ID_CUST,PRIB_ID_STAFF,DEVC_CAN_SUSP_REF,DEVC_AUTO_LOGON,AUSR_ID_AUTO,DEVC_LOGOFF_PERIOD,DEVC_SECURE_MSG,DEVC_BTWN_TXN_MSG,DEVC_MARQUEE,DEVC_PROGRESS_MSG,DEVC_RSP_PREFIX,DEVC_HDR_BOLD,DEVC_HDR_HEIGHT,DEVC_HDR_WIDTH,DEVC_FTR_BOLD,DEVC_FTR_HEIGHT,DEVC_FTR_WIDTH,DEVC_RECEIPT_HDR,DEVC_RECEIPT_FTR,DEVC_ALT_TAX_GROUP,DEVC_DEF_TAX_GROUP,DEVC_PRINT_RECEIPT,DEVC_SINGLE_LINE,PNGR_ID_SOFT_KEY,PNGR_ID_HOT_KEY,DEVC_RCPT_FROM_VAL,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   			break;
   		default:
   			// This throws Error, not Exception, so a catch (Exception) block does not intercept
   			// it.
   			throw new Error("Invalid statement number");
   	}
   	return statement;
   }


   /**
    * This is a method which is invoked internally to populate the PersistenceEntity with its key
    * 
    * @param transactionContext
    * @param dto
    *           the dto to populated with the key
    * @param statementNumber
    *           the number of the statement being executed
    * @exception PersistenceException
    */
   protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
   {
   	switch(statementNumber)
   	{
   		case 1:
   			((DeviceDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
   			break;
   		default:
   			throw new PersistenceException("Invalid statement number");
   	}
   }
   /**
    * This is a method which is invoked internally to return the primary key that is to be used for the
    * 'create' statement
    * 
    * @param transactionContext
    * @param dto
    *           the PersistenceEntity for which a key is to be created
    * @param statementNumber
    *           the number of the statement being executed
    */
   protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto,
      int statementNumber) throws PersistenceException
   {
   
   	switch(statementNumber)
   	{
   		case 1:
   			// Each call takes a new id from the DEVICE_SEQ sequence.
   			return getNextDatabaseId(transactionContext, "DEVICE_SEQ");
   		default:
   			throw new PersistenceException("Invalid statement number");
   	}
   }

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.IDAO#populateCreateStatement(ITransactionContext, PersistenceEntity, int) 
	 */
	
	public Object[] populateCreateStatement(ITransactionContext transactionContext,
										    PersistenceEntity dto,
			                                int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {

		Object[] params = null;
		
		switch (statementNumber) {
		
		case 1: {
			// One slot per DEVICE column: 48 data columns plus LCOUNT makes 49. The order must
			// follow the column order of the insert statement, and every line below fills exactly
			// one slot, so adding a column means growing this size and adding the value at the
			// matching place.
			params = new Object[48+1];
			DeviceDTO dtoParam = (DeviceDTO)dto;
			int i = 0;
			
			//stuff the last count with a sensible value
			dtoParam.setLCount(Constants.ZERO);
			
			// Each key reference is bound as its id, and a missing reference becomes NULL. A key
			// that is not a SimplePrimaryKey fails the cast with a ClassCastException.
			params[i++] = dtoParam.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoParam.getPrimaryKey()).getId();
			params[i++] = dtoParam.getParent() == null ? null : ((SimplePrimaryKey)dtoParam.getParent()).getId();
			params[i++] = dtoParam.getName();
			params[i++] = dtoParam.getHardwareId();
			// Primitive boolean getters are boxed here, so these columns never receive NULL.
			params[i++] = new Boolean(dtoParam.getUsable());
			params[i++] = new Boolean(dtoParam.getTraining());
			params[i++] = new Boolean(dtoParam.getOpen());
			params[i++] = new Long(dtoParam.getUpdateSequence());
			params[i++] = dtoParam.getLastTransactionExported();
			params[i++] = dtoParam.getFloatValue();
			params[i++] = dtoParam.getDrawerLimit();
			params[i++] = dtoParam.getOrganisation() == null ? null : ((SimplePrimaryKey)dtoParam.getOrganisation()).getId();
			params[i++] = dtoParam.getDeviceType() == null ? null : ((SimplePrimaryKey)dtoParam.getDeviceType()).getId();
			params[i++] = dtoParam.getCacheVersion();
			params[i++] = dtoParam.getShortDescription();
			params[i++] = dtoParam.getLocation() == null ? null : ((SimplePrimaryKey)dtoParam.getLocation()).getId();
			params[i++] = dtoParam.getTerminalId();  
			params[i++] =new Boolean( dtoParam.getTradeIfCWFail());
			params[i++] = dtoParam.getPosAppVersion();
			params[i++] = new Boolean(dtoParam.getOperatorAccountable());
			params[i++] = dtoParam.getFloatLimit();
			params[i++] = dtoParam.getKeyGroupKey() == null? null :(( SimplePrimaryKey)dtoParam.getKeyGroupKey()).getId();
			params[i++] = dtoParam.getPriceBandCustomer() == null? null :(( SimplePrimaryKey)dtoParam.getPriceBandCustomer()).getId();
			params[i++] = dtoParam.getPriceBandStaffKey() == null? null :(( SimplePrimaryKey)dtoParam.getPriceBandStaffKey()).getId();
			params[i++] = new Boolean(dtoParam.getCanSuspendRecall());
			params[i++] = new Boolean(dtoParam.getAutoLogon());
			params[i++] = dtoParam.getAutoApplicationUserKey() == null? null :(( SimplePrimaryKey)dtoParam.getAutoApplicationUserKey()).getId();
			
			params[i++] = new Integer(dtoParam.getLogoffPeriod());
			params[i++] = dtoParam.getSecureMessage();
			params[i++] = dtoParam.getBetweenTransactionMessage();
			params[i++] = dtoParam.getMarquee();
			params[i++] = dtoParam.getProgressMessage();
			
			params[i++] = dtoParam.getSalesPersonPrefix();
			
			// The nullable flags keep three states: null stays NULL, true binds Constants.ONE and
			// false binds Constants.ZERO.
			params[i++] = dtoParam.getHeaderBold() == null ? null : dtoParam.getHeaderBold().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getHeaderDoubleHeight() == null ? null : dtoParam.getHeaderDoubleHeight().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getHeaderDoubleWidth() == null ? null : dtoParam.getHeaderDoubleWidth().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterBold() == null ? null : dtoParam.getFooterBold().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterDoubleHeight() == null ? null : dtoParam.getFooterDoubleHeight().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterDoubleWidth() == null ? null : dtoParam.getFooterDoubleWidth().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getReceiptHeader();
			params[i++] = dtoParam.getReceiptFooter();
			
			params[i++] = dtoParam.getAlternateTaxGroupKey() == null ? null : ((SimplePrimaryKey)dtoParam.getAlternateTaxGroupKey()).getId();
			params[i++] = dtoParam.getDefaultTaxGroupKey() == null ? null : ((SimplePrimaryKey)dtoParam.getDefaultTaxGroupKey()).getId();
			
			params[i++] = dtoParam.getPrintReceipt() == null ? null : dtoParam.getPrintReceipt().booleanValue() ? Constants.ONE : Constants.ZERO ;
			params[i++] = dtoParam.getSingleLinePerItem() == null ? null : dtoParam.getSingleLinePerItem().booleanValue() ? Constants.ONE : Constants.ZERO ;
			
			params[i++] = dtoParam.getSoftKeyPanelGroup() ==null? null:((SimplePrimaryKey)dtoParam.getSoftKeyPanelGroup()).getId();
			params[i++] = dtoParam.getHotKeyPanelGroup() ==null? null:((SimplePrimaryKey)dtoParam.getHotKeyPanelGroup()).getId();
			
			params[i++] = dtoParam.getRcptFromVal();
			params[i++] = dtoParam.getLCount();
			// The entity is marked persisted as soon as its values are built.
			dto.setPersisted();
		
			break;
		}
		
		// Only statement 1 exists for create.
		default: {throw new PersistenceException("Invalid statement number");}
		}
		
		
		return params;
	}

	
	/** 
	 * @see com.cytelin.v21.star.framework.persistence.IDAO#update(ITransactionContext, PersistenceEntity)
 	 */
	
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
												   
												   throws PersistenceException {
		
		// Statement 1 is the only one that getUpdateStatement and populateUpdateStatement accept.
		dto = updateImpl(transactionContext,dto,1);
		return dto;
		
	}
	
	
	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getUpdateStatement(int)
	 */
	public String getUpdateStatement(int statementNumber) {
		
		switch (statementNumber) {
		
		case 1:	{
			// Optimistic lock: the row changes only if its LCOUNT still equals the count the DTO
			// was read with. The database then raises LCOUNT by one, so LCOUNT takes no bound
			// value. There are 48 SET values plus DEVC_ID and LCOUNT in the WHERE clause, 50
			// values in all. DEVC_ID is also set to the same id it is matched on.
			return "UPDATE DEVICE SET DEVC_ID = ?,DEVC_PARENT_ID = ?" +
				   ",DEVC_NAME = ?,DEVC_HARDWARE_ID = ?,DEVC_USABLE = ?,DEVC_IN_TRAINING = ?" +
				   ",DEVC_OPEN = ?,DEVC_UPDATE_SEQ = ?,DEVC_LAST_TXN_EXP = ?" +
				   ",DEVC_FLOAT = ?,DEVC_DRAWER_LIMIT = ?,ORGU_ID = ?" +
				   ",DVTP_ID = ?,DEVC_CACHE_VERSION = ?,DEVC_SHORT_DESC = ?" +
				   ",LOCN_ID = ?,DEVC_TERMINAL_ID = ?,DEVC_TRADE_CW_FAIL = ?" +
				   ",DEVC_POS_APP_VERSN = ?," +
				   "DEVC_IS_OP_ACC = ?,DEVC_FLOAT_LIMIT = ?," +
				   "KGRP_ID=?,PRIB_ID_CUST=?,PRIB_ID_STAFF=?," +
				   "DEVC_CAN_SUSP_REF=?,DEVC_AUTO_LOGON=?,AUSR_ID_AUTO=?," +
				   "DEVC_LOGOFF_PERIOD=?,DEVC_SECURE_MSG=?,DEVC_BTWN_TXN_MSG=?," +
				   "DEVC_MARQUEE=?,DEVC_PROGRESS_MSG=?," +
				   "DEVC_RSP_PREFIX=?," +
				   "DEVC_HDR_BOLD=?,DEVC_HDR_HEIGHT=?,DEVC_HDR_WIDTH=?," +
				   "DEVC_FTR_BOLD=?,DEVC_FTR_HEIGHT=?,DEVC_FTR_WIDTH=?," +
				   "DEVC_RECEIPT_HDR=?,DEVC_RECEIPT_FTR=?,DEVC_ALT_TAX_GROUP=?," +
				   "DEVC_DEF_TAX_GROUP=?,DEVC_PRINT_RECEIPT=?,DEVC_SINGLE_LINE=?," +
				   "PNGR_ID_SOFT_KEY=?,PNGR_ID_HOT_KEY=?,DEVC_RCPT_FROM_VAL=?,LCOUNT = LCOUNT + 1 " +
				   "WHERE DEVC_ID = ? " +
				   "AND LCOUNT = ?";
		}
		
		default: { throw new Error("Invalid statement number"); }
		}
	}
	
	
	/**
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateUpdateStatement
	 */
	public Object[] populateUpdateStatement(ITransactionContext transactionContext,
											final PersistenceEntity dto,
									 	    final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		
		Object[] params = null;
		
		switch (statementNumber) {
		
		case 1: {
			// 48 SET values, then DEVC_ID and the expected LCOUNT for the WHERE clause. Their
			// order must track the placeholders in getUpdateStatement.
			params = new Object[48 + 2];
			DeviceDTO dtoParam = (DeviceDTO)dto;
			int i = 0;
			
			// The first 48 values repeat the create order but leave out LCOUNT.
			params[i++] = dtoParam.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoParam.getPrimaryKey()).getId();
			params[i++] = dtoParam.getParent() == null ? null : ((SimplePrimaryKey)dtoParam.getParent()).getId();
			params[i++] = dtoParam.getName();
			params[i++] = dtoParam.getHardwareId();
			params[i++] = new Boolean(dtoParam.getUsable());
			params[i++] = new Boolean(dtoParam.getTraining());
			params[i++] = new Boolean(dtoParam.getOpen());
			params[i++] = new Long(dtoParam.getUpdateSequence());
			params[i++] = dtoParam.getLastTransactionExported();
			params[i++] = dtoParam.getFloatValue();
			params[i++] = dtoParam.getDrawerLimit();
			params[i++] = dtoParam.getOrganisation() == null ? null : ((SimplePrimaryKey)dtoParam.getOrganisation()).getId();
			params[i++] = dtoParam.getDeviceType() == null ? null : ((SimplePrimaryKey)dtoParam.getDeviceType()).getId();
			params[i++] = dtoParam.getCacheVersion();
		
			params[i++] = dtoParam.getShortDescription();
			params[i++] = dtoParam.getLocation() == null ? null : ((SimplePrimaryKey)dtoParam.getLocation()).getId();
			params[i++] = dtoParam.getTerminalId();  
			params[i++] =new Boolean( dtoParam.getTradeIfCWFail());
			params[i++] = dtoParam.getPosAppVersion();
			params[i++] = new Boolean(dtoParam.getOperatorAccountable());
			params[i++] = dtoParam.getFloatLimit();
			params[i++] = dtoParam.getKeyGroupKey() == null? null :(( SimplePrimaryKey)dtoParam.getKeyGroupKey()).getId();
			params[i++] = dtoParam.getPriceBandCustomer() == null? null :(( SimplePrimaryKey)dtoParam.getPriceBandCustomer()).getId();
			params[i++] = dtoParam.getPriceBandStaffKey() == null? null :(( SimplePrimaryKey)dtoParam.getPriceBandStaffKey()).getId();
			params[i++] = new Boolean(dtoParam.getCanSuspendRecall());
			params[i++] = new Boolean(dtoParam.getAutoLogon());
			params[i++] = dtoParam.getAutoApplicationUserKey() == null? null :(( SimplePrimaryKey)dtoParam.getAutoApplicationUserKey()).getId();
			params[i++] = new Integer(dtoParam.getLogoffPeriod());
			
			params[i++] = dtoParam.getSecureMessage();
			params[i++] = dtoParam.getBetweenTransactionMessage();
			params[i++] = dtoParam.getMarquee();
			params[i++] = dtoParam.getProgressMessage();
			
			params[i++] = dtoParam.getSalesPersonPrefix();
			
			params[i++] = dtoParam.getHeaderBold() == null ? null : dtoParam.getHeaderBold().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getHeaderDoubleHeight() == null ? null : dtoParam.getHeaderDoubleHeight().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getHeaderDoubleWidth() == null ? null : dtoParam.getHeaderDoubleWidth().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterBold() == null ? null : dtoParam.getFooterBold().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterDoubleHeight() == null ? null : dtoParam.getFooterDoubleHeight().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getFooterDoubleWidth() == null ? null : dtoParam.getFooterDoubleWidth().booleanValue() ? 
				  Constants.ONE : Constants.ZERO;
			
			params[i++] = dtoParam.getReceiptHeader();
			params[i++] = dtoParam.getReceiptFooter();
			
			params[i++] = dtoParam.getAlternateTaxGroupKey() == null ? null : ((SimplePrimaryKey)dtoParam.getAlternateTaxGroupKey()).getId();
			params[i++] = dtoParam.getDefaultTaxGroupKey() == null ? null : ((SimplePrimaryKey)dtoParam.getDefaultTaxGroupKey()).getId();
			
			params[i++] = dtoParam.getPrintReceipt() == null ? null : dtoParam.getPrintReceipt().booleanValue() ? Constants.ONE : Constants.ZERO ;
			params[i++] = dtoParam.getSingleLinePerItem() == null ? null : dtoParam.getSingleLinePerItem().booleanValue() ? Constants.ONE : Constants.ZERO ;
			
			params[i++] = dtoParam.getSoftKeyPanelGroup() ==null? null:((SimplePrimaryKey)dtoParam.getSoftKeyPanelGroup()).getId();
			params[i++] = dtoParam.getHotKeyPanelGroup() ==null? null:((SimplePrimaryKey)dtoParam.getHotKeyPanelGroup()).getId();
			
			params[i++] = dtoParam.getRcptFromVal();
			
			
			// DEVC_ID and LCOUNT for the WHERE clause.
			params[i++] = dtoParam.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoParam.getPrimaryKey()).getId();
			// The old count must be bound before the increment below. Binding after it would match
			// no row. For example, a DTO read with count 4 binds 4, the row goes from 4 to 5, and
			// the DTO is set to 5 to match.
			params[i++] = dtoParam.getLCount();
			//ensure that DTO matches attributes updated in the db
			dto.setLCount(dto.getLCount().add(Constants.ONE));
		
			dto.setPersisted();
		
			break;
		}
		
		// Only statement 1 exists for update.
		default: {throw new SQLException("Invalid statement number");}
		}
		
		
		return params;

	}
	
	
	
	/** @see com.cytelin.v21.star.framework.persistence.IDAO#delete(ITransactionContext, PersistenceEntity)
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
	throws PersistenceException {
		
		// Statement 1 is the only delete statement.
		deleteImpl(transactionContext,dto,1);
	}
	
		
	
	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getDeleteStatement(int)
	 */
	public String getDeleteStatement(int statementNumber) {
		
		switch (statementNumber) {
		
		case 1:	{
			// The same lock check as in update: a row whose LCOUNT changed since the DTO was read
			// is not deleted.
			return "DELETE FROM DEVICE " +
				   "WHERE DEVC_ID = ? " +
				   "AND LCOUNT = ?";
		}
		
		default: { throw new Error("Invalid statement number"); }
		}
	}
	
	
	/**
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDeleteStatement
	 */
	public Object[] populateDeleteStatement(ITransactionContext transactionContext,
	        							    final PersistenceEntity dto,
	  				 	                    final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		
		Object[] params = null;
		
		switch (statementNumber) {
		
		case 1: {
			// Only the two WHERE values are bound: id first, then the expected LCOUNT.
			params = new Object[2];
			DeviceDTO persistent = (DeviceDTO)dto;
			int i = 0;
			
			params[i++] = persistent.getPrimaryKey() == null ? null : ((SimplePrimaryKey)persistent.getPrimaryKey()).getId();
			params[i++] = persistent.getLCount();
			
			break;
		}
		
		default: {throw new SQLException("Invalid statement number");}
		}
		
		return params;
	}
	
	
	

}
