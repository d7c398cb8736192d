package com.cytelin.v21.star.persistence.device;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

/**
 * DAO for the DEVICE table that renders a DeviceDTO as a change XML fragment. getChangeXML casts
 * its argument to DeviceDTO, so any other PersistenceEntity throws ClassCastException before any
 * XML is built.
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

}
