/*
 * Exposes the settings of one outlet held in an XML DOM record. It adds till, reconciliation,
 * receipt, car park, banking and margin values to the fields inherited from OrgUnitWarehouseData.
 * The class keeps no fields of its own: each getter passes one tag name to an inherited CDBData
 * helper and returns the value as a String, int, double or boolean. Repeated ACQUIRER elements
 * come back from getAcquirers as AcquirerData objects, each given this record's data and one
 * acquirer element. Several getters read a tag whose name differs from the method name, so check
 * the string before renaming either.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrgUnitOutletData extends OrgUnitWarehouseData {

	/**
	 * Non-static inner class, so every instance is tied to an enclosing OrgUnitOutletData;
	 * getAcquirers constructs them and sets their data and element before returning them.
	 */
	public class AcquirerData extends CDBData {
		public AcquirerData() {
			super();
		}

		public String getName() {
			return getElementValue("NAME");
		}

		public int getMerchantNo() {
			return getElementValueInt("MERCHANT_NO");
		}

		public String getManualAuthTel() {
			return getElementValue("MANUAL_AUTH_TEL");
		}

		public String getCrud(){
			return getElementValue("CRUD");
		}

	}
	
	public String getPriceBand(){
		return getElementValue("PRICE_BAND");
	}
	
	public String getTradeCutoff(){
		return getElementValue("TRADE_CUTOFF");
	}

	public int getBinaryChecksum(){
		return getElementValueInt("BINARY_CHECKSUM");
	}
	
	public int getPasswordLife(){
		return getElementValueInt("PASSWORD_LIFE");
	}
	
	public boolean getSalesPersonRequired(){
		return getElementValueBoolean("SALES_PERSON_REQUIRED");
	}

	public boolean getCanOwnOrders(){
		return getElementValueBoolean("CAN_OWN_ORDERS");
	}
	
	public double getDefaultFloat(){
		return getElementValueDouble("DEFAULT_FLOAT");
	}

	/**
	 * Reads RECON_TOLERANCE, while the similarly spelled getReconTolerence further down reads
	 * SAFE_RECON_TOLERANCE, so the two return different values.
	 */
	public double getReconTolerance(){
		return getElementValueDouble("RECON_TOLERANCE");
	}

	public boolean getOperatorAccountability(){
		return getElementValueBoolean("OPERATOR_ACCOUNTABILITY");
	}

	public boolean getReconcileFloat(){
		return getElementValueBoolean("RECONCILE_FLOAT");
	}

	public boolean getSafeReconcile(){
		return getElementValueBoolean("SAFE_RECONCILE");
	}

	public boolean getMultipleLogon(){
		return getElementValueBoolean("MULTIPLE_LOGON");
	}

	public double getDrawerLimit(){
		return getElementValueDouble("DRAWER_LIMIT");
	}

	public double getDrawerChequeLimit(){
		return getElementValueDouble("DRAWER_CHEQUE_LIMIT");
	}

	public boolean getBlindReconciliation(){
		return getElementValueBoolean("BLIND_RECONCILIATION");
	}

	public int getSessionDaysOpen(){
		return getElementValueInt("SESSION_DAYS_OPEN");
	}

	public String getChequePayee(){
		return getElementValue("CHEQUE_PAYEE");
	}

	public String getBanner(){
		return getElementValue("BANNER");
	}

	public String getReceiptFooter(){
		return getElementValue("RECEIPT_FOOTER");
	}

	public String getReceiptHeader(){
		return getElementValue("RECEIPT_HEADER");
	}

	
public String getMarquee(){
		return getElementValue("MARQUEE");
	}

	public boolean getHeaderBold(){
		return getElementValueBoolean("HEADER_BOLD");
	}

	/**
	 * Height and width, like the bold flags, come back as booleans rather than numbers.
	 */
	public boolean getHeaderHeight(){
		return getElementValueBoolean("HEADER_HEIGHT");
	}

	public boolean getHeaderWidth(){
		return getElementValueBoolean("HEADER_WIDTH");
	}

	public boolean getFooterBold(){
		return getElementValueBoolean("FOOTER_BOLD");
	}

	public boolean getFooterHeight(){
		return getElementValueBoolean("FOOTER_HEIGHT");
	}

	public boolean getFooterWidth(){
		return getElementValueBoolean("FOOTER_WIDTH");
	}

	public String getSalesPersonPrefix(){
		return getElementValue("SALES_PERSON_PREFIX");
	}

	public double getStockAuthValue(){
		return getElementValueDouble("STOCK_AUTH_VALUE");
	}

	public boolean getDefaultToExpected(){
		return getElementValueBoolean("DEFAULT_TO_EXPECTED");
	}

	public boolean getForeignCurrency(){
		return getElementValueBoolean("FOREIGN_CURRENCY");
	}

	public String getProgressMsg(){
		return getElementValue("PROGRESS_MSG");
	}

	public String getBtwnTxnMsg(){
		return getElementValue("BTWN_TXN_MSG");
	}

	public String getSecureMsg(){
		return getElementValue("SECURE_MSG");
	}
	
	/**
	 * The tag read is TILL_FLOAT_ENTRY_METHOD, returned as an int code; the method name does not
	 * match it.
	 */
	public int getFloatEntryType(){
		return getElementValueInt("TILL_FLOAT_ENTRY_METHOD");
	}

	public int getSessionCreateMethod(){
		return getElementValueInt("SESSION_CREATE_METHOD");
	}
	
	/**
	 * Reads SAFE_RECON_TOLERANCE, not the RECON_TOLERANCE that getReconTolerance reads.
	 */
	public double getReconTolerence(){
		return getElementValueDouble("SAFE_RECON_TOLERANCE");
	}
	
	public int getCashCycleFrequency(){
		return getElementValueInt("CASH_CYCLE_FREQ");
	}

	/**
	 * Reads CAN_AUTO_RECONCILE; isSelfScan below likewise reads a CAN_ prefixed tag,
	 * CAN_SELF_SCAN.
	 */
	public boolean getAutoReconcile(){
		return getElementValueBoolean("CAN_AUTO_RECONCILE");
	}

	public boolean isSelfScan(){
		return getElementValueBoolean("CAN_SELF_SCAN");
	}
	
	public int getLogoffPeriod(){
		return getElementValueInt("LOGOFF_PERIOD");
	}
	
	public String getConfigOptions(){
		return getElementValue("CONFIG_OPTIONS");
	}
	
	public double getFloatLimit(){
		return getElementValueDouble("FLOAT_LIMIT");
	}
	
	public int getPasswordRetry(){
		return getElementValueInt("PASSWORD_RETRY");
	}

	public String getCarPark(){
		return getElementValue("CAR_PARK");
	}

	public double getFee(){
		return getElementValueDouble("FEE");
	}

	public double getTransactionThreshold(){
		return getElementValueDouble("TRANSACTION_THRESHOLD");
	}

	/**
	 * Seven independent flags, FREE_MONDAY through FREE_SUNDAY, one per weekday, and no getter
	 * here combines them.
	 */
	public boolean isFreeMonday(){
		return getElementValueBoolean("FREE_MONDAY");
	}

	public boolean isFreeTuesday(){
		return getElementValueBoolean("FREE_TUESDAY");
	}

	public boolean isFreeWednesday(){
		return getElementValueBoolean("FREE_WEDNESDAY");
	}

	public boolean isFreeThursday(){
		return getElementValueBoolean("FREE_THURSDAY");
	}

	public boolean isFreeFriday(){
		return getElementValueBoolean("FREE_FRIDAY");
	}

	public boolean isFreeSaturday(){
		return getElementValueBoolean("FREE_SATURDAY");
	}

	public boolean isFreeSunday(){
		return getElementValueBoolean("FREE_SUNDAY");
	}

	public String getGeogCode() {
		return getElementValue("GEOG_CODE");
	}

	public String getBankDetails() {
		return getElementValue("BANK_DETAILS");
	}
	
	/**
	 * Passes BANK_DETAILS and CRUD together, so this value is looked up by that pair rather than
	 * by the bare CRUD tag that the inherited getCrud uses.
	 */
	public String getBankCrud(){
		return getElementValue("BANK_DETAILS", "CRUD");
	}
	
	public String getBankCode() {
		return getElementValue("BANK_CODE");
	}
	
	public String getAccountNumber() {
		return getElementValue("ACCOUNT_NUMBER");
	}
	
	public double getExpectedMargin() {
		return getElementValueDouble("EXPECTED_MARGIN");
	}

	public double getMarginTolerance() {
		return getElementValueDouble("MARGIN_TOLERANCE");
	}
	
	/**
	 * Builds one AcquirerData per ACQUIRER element. The array is sized from getElementCount and
	 * filled by position from getNodeList, so both calls must see the same elements in the same
	 * order. With two ACQUIRER elements the result has length 2, with node[0] bound to the first
	 * node and node[1] to the second. With none, an empty array is returned and the loop does not
	 * run.
	 */
	public AcquirerData[] getAcquirers() {
		AcquirerData[] node = new AcquirerData[getElementCount("ACQUIRER")];
		NodeList nodes = getNodeList("ACQUIRER");

		for (int x=0; x < node.length; x++) {
			node[x] = new AcquirerData();
			// Each acquirer is given this outlet's getData result before its own element is set.
			node[x].setData(getData());
			// The cast throws ClassCastException if the node at position x is not an Element; if
			// the list is shorter than the count, item returns null and null is passed to
			// setElement.
			node[x].setElement((Element)nodes.item(x));
		}

		return node;
	}

}
