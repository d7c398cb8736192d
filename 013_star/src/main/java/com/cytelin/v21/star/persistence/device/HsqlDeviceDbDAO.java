/*
 * Supplies, for Hypersonic DB, the SELECT used to fetch one device row by its DEVC_ID, overriding
 * the statement inherited from DeviceDbDAO. The query left-outer-joins LOCATION and TAX_GROUP, so
 * a device without a location or default tax group still comes back, with nulls in those columns,
 * while DEVICE_TYPE and ORG_UNIT are joined through the WHERE clause.
 */
package com.cytelin.v21.star.persistence.device;

/**
 * This class provides access to a database relating to a DeviceDTO. Versions target Hypersonic DB engine.
 *
 */
public class HsqlDeviceDbDAO
		extends DeviceDbDAO {

	/**
	 * Returns the fetch by primary key select statement for Hypersonic DB.
	 *
	 * @return the statement to use
	 */
	@Override
	public String getFetchByPrimaryKeyStatement() {
		// Because DEVICE_TYPE and ORG_UNIT are inner joins, a device whose DVTP_ID or ORGU_ID has
		// no match returns no row at all. The bare NULL after LOCN_DESC always yields null in that
		// column position.
		String s = "SELECT devc.DEVC_ID,devc.DEVC_PARENT_ID,devc.DEVC_NAME,devc.DEVC_HARDWARE_ID,devc.DEVC_USABLE,"
				+ "devc.DEVC_IN_TRAINING,devc.DEVC_OPEN,devc.DEVC_UPDATE_SEQ,devc.DEVC_LAST_TXN_EXP,devc.DEVC_FLOAT,devc.DEVC_DRAWER_LIMIT,"
				+ "devc.ORGU_ID,devc.DVTP_ID,devc.DEVC_CACHE_VERSION,devc.DEVC_SHORT_DESC,devc.LOCN_ID,devc.DEVC_TERMINAL_ID,"
				+ "devc.DEVC_TRADE_CW_FAIL,devc.DEVC_POS_APP_VERSN,devc.DEVC_IS_OP_ACC,"
				+ "devc.DEVC_FLOAT_LIMIT,devc.LCOUNT,devt.DVTP_NAME,orgu.ORGU_CODE,orgu.ORGU_NAME,locn.LOCN_REFERENCE,"
				+ "locn.LOCN_DESC,NULL,devc.KGRP_ID,devc.PRIB_ID_CUST,devc.PRIB_ID_STAFF,devc.DEVC_CAN_SUSP_REF,devc.DEVC_AUTO_LOGON,"
				+ "devc.AUSR_ID_AUTO,devc.DEVC_LOGOFF_PERIOD,devc.DEVC_SECURE_MSG,devc.DEVC_BTWN_TXN_MSG,devc.DEVC_MARQUEE,"
				+ "devc.DEVC_PROGRESS_MSG,devc.DEVC_RSP_PREFIX,"
				+ "devc.DEVC_HDR_BOLD,devc.DEVC_HDR_HEIGHT,devc.DEVC_HDR_WIDTH,devc.DEVC_FTR_BOLD,devc.DEVC_FTR_HEIGHT,devc.DEVC_FTR_WIDTH,"
				+ "devc.DEVC_RECEIPT_HDR,devc.DEVC_RECEIPT_FTR,devc.DEVC_ALT_TAX_GROUP,devc.DEVC_DEF_TAX_GROUP,txgp.TXGP_CODE,txgp.TXGP_DESC,"
				+ "devc.DEVC_PRINT_RECEIPT,devc.DEVC_SINGLE_LINE,devc.PNGR_ID_SOFT_KEY,devc.PNGR_ID_HOT_KEY"
				+ " FROM DEVICE devc LEFT OUTER JOIN LOCATION locn ON devc.LOCN_ID = locn.LOCN_ID"
				+ " LEFT OUTER JOIN TAX_GROUP txgp ON (devc.DEVC_DEF_TAX_GROUP = txgp.TXGP_ID), DEVICE_TYPE devt, ORG_UNIT orgu"
				+ " WHERE devc.DEVC_ID = ? AND devc.DVTP_ID = devt.DVTP_ID AND devc.ORGU_ID = orgu.ORGU_ID";

		return s;
	}

}
