/*
 * Reads one organisational-unit record through typed getters, each passing a tag name to an
 * inherited CDBData helper whose suffix (Int, Long, Double, Boolean) sets the return type. Most
 * getters pass only the field tag. Some first pass a parent tag such as OUTLET, COMPANY, WAREHOUSE
 * or BANK_DETAILS. Several pairs of getters make the identical call despite different names. The
 * STRUCTURE and ACQUIRER children come back as freshly built wrapper arrays, and the acquirer
 * wrapper is an inner class tied to an enclosing instance.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrgUnitData extends CDBData
{
    public OrgUnitData()
    {
    }

    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getParentOrgUnitCode()
    {
        return getElementValue("PARENT_ORG_UNIT_CODE");
    }

    public String getCompanyCode()
    {
        return getElementValue("COMPANY_CODE");
    }

    /**
     * Reads ORG_UNIT_NAME, unlike AcquirerData.getName, which reads NAME.
     */
    public String getName()
    {
        return getElementValue("ORG_UNIT_NAME");
    }

    public String getDesc()
    {
        return getElementValue("ORG_UNIT_DESC");
    }

    public String getCode()
    {
        return getElementValue("ORG_UNIT_CODE");
    }

    /**
     * Returns the raw ORG_UNIT_TYPE string with no conversion.
     */
    public String getTypeName()
    {
        return getElementValue("ORG_UNIT_TYPE");
    }

    /**
     * The five address lines are separate tags read one at a time, and nothing here joins them.
     */
    public String getAddressLine1()
    {
        return getElementValue("ADDRESS_LINE_1");
    }

    public String getAddressLine2()
    {
        return getElementValue("ADDRESS_LINE_2");
    }

    public String getAddressLine3()
    {
        return getElementValue("ADDRESS_LINE_3");
    }

    public String getAddressLine4()
    {
        return getElementValue("ADDRESS_LINE_4");
    }

    public String getAddressLine5()
    {
        return getElementValue("ADDRESS_LINE_5");
    }

    public String getPostCode()
    {
        return getElementValue("POST_CODE");
    }

    public String getTelephoneNumber()
    {
        return getElementValue("TELEPHONE_NUMBER");
    }

    /**
     * The array is sized by getElementCount and filled from getNodeList for STRUCTURE, so the two
     * must agree. Zero gives an empty array without touching the list, and each node must be an
     * Element to pass the cast.
     */
    public OrgUnitStructureData[] getStructures()
    {

        OrgUnitStructureData[] orgUnitStructureData = new OrgUnitStructureData[getElementCount("STRUCTURE")];
        NodeList list = getNodeList("STRUCTURE");

        for (int x = 0; x < orgUnitStructureData.length; x++)
        {
            orgUnitStructureData[x] = new OrgUnitStructureData();
            // Each structure gets this record's getData() result before its own element.
            orgUnitStructureData[x].setData(getData());
            orgUnitStructureData[x].setElement((Element) list.item(x));
        }

        return orgUnitStructureData;
    }

    /**
     * Reads the OUTLET tag's own value, whereas several getters below pass OUTLET as a separate
     * first argument.
     */
    public String getOutlet()
    {
        return getElementValue("OUTLET");
    }

    /**
     * Makes the same single-argument STATUS call as getWarehouseStatus, so the two return the same
     * value for a given element.
     */
    public long getOutletStatus()
    {
        return getElementValueLong("STATUS");
    }

    /**
     * Makes the same PASSWORD_LIFE call as getCompanyPasswordLife.
     */
    public int getOutletPasswordLife()
    {
        return getElementValueInt("PASSWORD_LIFE");
    }

    // outlet
    public boolean getOutletSalesPersonRequired()
    {
        // This is the two-argument form: OUTLET goes before the field tag, unlike
        // getOutletPasswordLife, which passes only its tag.
        return getElementValueBoolean("OUTLET", "SALES_PERSON_REQUIRED");
    }

    public boolean getCanOwnOrders()
    {
        return getElementValueBoolean("OUTLET", "CAN_OWN_ORDERS");
    }

    public String getOutletChequePayee()
    {
        return getElementValue("OUTLET", "CHEQUE_PAYEE");
    }

    public String getOutletURL()
    {
        return getElementValue("OUTLET", "URL");
    }

    public String getOutletPriceBand()
    {
        return getElementValue("OUTLET", "PRICE_BAND");
    }

    public String getOutletOpenDate()
    {
        return getElementValue("OUTLET", "OPEN_DATE");
    }

    public String getOutletSoftware()
    {
        return getElementValue("OUTLET", "SOFTWARE");
    }

    /**
     * Despite the Outlet prefix, it passes only BINARY_CHECKSUM, with no OUTLET argument.
     */
    public int getOutletBinaryChecksum()
    {
        return getElementValueInt("BINARY_CHECKSUM");
    }

    public String getOutletTradeCutoff()
    {
        return getElementValue("OUTLET", "TRADE_CUTOFF");
    }

    /**
     * The method names differ from their tags. TILL_FLOAT_ENTRY_METHOD, CASH_CYCLE_FREQ and
     * SESSION_CREATE_METHOD are each read as int codes that nothing here interprets.
     */
    public int getFloatEntryType()
    {
        return getElementValueInt("TILL_FLOAT_ENTRY_METHOD");
    }

    public int getCashCycleFrequency()
    {
        return getElementValueInt("CASH_CYCLE_FREQ");
    }

    public int getSessionCreateMethod()
    {
        return getElementValueInt("SESSION_CREATE_METHOD");
    }

    public double getOutletDrawerLimit()
    {
        return getElementValueDouble("DRAWER_LIMIT");
    }

    public boolean isSelfScan()
    {
        return getElementValueBoolean("CAN_SELF_SCAN");
    }

    /**
     * Makes the same LOGOFF_PERIOD call as getLogoffPeriod.
     */
    public int getOutletLogoffPeriod()
    {
        return getElementValueInt("LOGOFF_PERIOD");
    }

    /**
     * CONFIG_OPTIONS comes back as one string, and nothing here splits it.
     */
    public String getConfigOptions()
    {
        return getElementValue("CONFIG_OPTIONS");
    }

    public double getDefaultFloat()
    {
        return getElementValueDouble("DEFAULT_FLOAT");
    }

    public double getReconTolerance()
    {
        return getElementValueDouble("RECON_TOLERANCE");
    }

    public boolean getOperatorAccountability()
    {
        return getElementValueBoolean("OPERATOR_ACCOUNTABILITY");
    }

    public boolean getReconcileFloat()
    {
        return getElementValueBoolean("RECONCILE_FLOAT");
    }

    public boolean getSafeReconcile()
    {
        return getElementValueBoolean("SAFE_RECONCILE");
    }

    public boolean getMultipleLogon()
    {
        return getElementValueBoolean("MULTIPLE_LOGON");
    }

    public boolean getBlindReconciliation()
    {
        return getElementValueBoolean("BLIND_RECONCILIATION");
    }

    public int getSessionDaysOpen()
    {
        return getElementValueInt("SESSION_DAYS_OPEN");
    }

    public String getBanner()
    {
        return getElementValue("BANNER");
    }

    public String getReceiptFooter()
    {
        return getElementValue("RECEIPT_FOOTER");
    }

    public String getReceiptHeader()
    {
        return getElementValue("RECEIPT_HEADER");
    }

    public String getMarquee()
    {
        return getElementValue("MARQUEE");
    }

    public boolean getHeaderBold()
    {
        return getElementValueBoolean("HEADER_BOLD");
    }

    /**
     * HEADER_HEIGHT and HEADER_WIDTH, like their FOOTER counterparts, are read as booleans, not as
     * sizes.
     */
    public boolean getHeaderHeight()
    {
        return getElementValueBoolean("HEADER_HEIGHT");
    }

    public boolean getHeaderWidth()
    {
        return getElementValueBoolean("HEADER_WIDTH");
    }

    public boolean getFooterBold()
    {
        return getElementValueBoolean("FOOTER_BOLD");
    }

    public boolean getFooterHeight()
    {
        return getElementValueBoolean("FOOTER_HEIGHT");
    }

    public boolean getFooterWidth()
    {
        return getElementValueBoolean("FOOTER_WIDTH");
    }

    /**
     * Makes the same STOCK_AUTH_VALUE call as getCompanyStockAuthValue.
     */
    public double getStockAuthValue()
    {
        return getElementValueDouble("STOCK_AUTH_VALUE");
    }

    public boolean getDefaultToExpected()
    {
        return getElementValueBoolean("DEFAULT_TO_EXPECTED");
    }

    public String getSalesPersonPrefix()
    {
        return getElementValue("SALES_PERSON_PREFIX");
    }

    public boolean getForeignCurrency()
    {
        return getElementValueBoolean("FOREIGN_CURRENCY");
    }

    public double getSafeReconTolerance()
    {
        return getElementValueDouble("SAFE_RECON_TOLERANCE");
    }

    /**
     * Reads CAN_AUTO_RECONCILE, a different tag from RECONCILE_FLOAT and SAFE_RECONCILE above.
     */
    public boolean getAutoReconcile()
    {
        return getElementValueBoolean("CAN_AUTO_RECONCILE");
    }

    public String getProgressMsg()
    {
        return getElementValue("PROGRESS_MSG");
    }

    public String getBtwnTxnMsg()
    {
        return getElementValue("BTWN_TXN_MSG");
    }

    public String getSecureMsg()
    {
        return getElementValue("SECURE_MSG");
    }

    public double getFloatLimit()
    {
        return getElementValueDouble("FLOAT_LIMIT");
    }

    /**
     * Makes the same PASSWORD_RETRY call as getPasswordRetry.
     */
    public int getOutletPasswordRetry()
    {
        return getElementValueInt("PASSWORD_RETRY");
    }

    //outlet.carpark
    public String getCarPark()
    {
        // Reads the CAR_PARK tag's own value. The fee, threshold and free-day getters below pass
        // only their own tags, with no CAR_PARK argument.
        return getElementValue("CAR_PARK");
    }

    public double getFee()
    {
        return getElementValueDouble("FEE");
    }

    public double getTransactionThreshold()
    {
        return getElementValueDouble("TRANSACTION_THRESHOLD");
    }

    /**
     * Each weekday is a separate boolean tag, and nothing here maps them to a day-of-week value.
     */
    public boolean isFreeMonday()
    {
        return getElementValueBoolean("FREE_MONDAY");
    }

    public boolean isFreeTuesday()
    {
        return getElementValueBoolean("FREE_TUESDAY");
    }

    public boolean isFreeWednesday()
    {
        return getElementValueBoolean("FREE_WEDNESDAY");
    }

    public boolean isFreeThursday()
    {
        return getElementValueBoolean("FREE_THURSDAY");
    }

    public boolean isFreeFriday()
    {
        return getElementValueBoolean("FREE_FRIDAY");
    }

    public boolean isFreeSaturday()
    {
        return getElementValueBoolean("FREE_SATURDAY");
    }

    public boolean isFreeSunday()
    {
        return getElementValueBoolean("FREE_SUNDAY");
    }

    //outlet.geog_code
    public String getGeogCode()
    {
        return getElementValue("GEOG_CODE");
    }

    //outlet.bank_details
    public String getBankDetails()
    {
        // Reads BANK_DETAILS as a string. getBankCrud passes BANK_DETAILS as a first argument with
        // CRUD, which sets it apart from getCrud's single-argument CRUD call.
        return getElementValue("BANK_DETAILS");
    }

    public String getBankCrud()
    {
        return getElementValue("BANK_DETAILS", "CRUD");
    }

    /**
     * BANK_CODE and ACCOUNT_NUMBER use single-argument calls, without the BANK_DETAILS argument
     * that getBankCrud passes.
     */
    public String getBankCode()
    {
        return getElementValue("BANK_CODE");
    }

    public String getAccountNumber()
    {
        return getElementValue("ACCOUNT_NUMBER");
    }

    //outlet.margins
    public double getExpectedMargin()
    {
        return getElementValueDouble("EXPECTED_MARGIN");
    }

    public double getMarginTolerance()
    {
        return getElementValueDouble("MARGIN_TOLERANCE");
    }

    public String getDefaultLegalTender()
    {
        return getElementValue("DEFAULT_LEGAL_TENDER");
    }

    /**
     * Both this and getCompanyCostPriceBand read COST_PRICE_BAND, but this passes OUTLET as the
     * first argument and the other passes COMPANY.
     */
    public String getOutletCostPriceBand()
    {
        return getElementValue("OUTLET", "COST_PRICE_BAND");
    }

    /**
     * Built like getStructures, except that AcquirerData is a non-static inner class, so each new
     * AcquirerData() here is bound to this OrgUnitData instance. The array is new on each call and
     * empty when there are no ACQUIRER nodes.
     */
    public AcquirerData[] getAcquirers()
    {

        AcquirerData[] acquirerData = new AcquirerData[getElementCount("ACQUIRER")];
        NodeList list = getNodeList("ACQUIRER");

        for (int x = 0; x < acquirerData.length; x++)
        {
            acquirerData[x] = new AcquirerData();
            acquirerData[x].setData(getData());
            acquirerData[x].setElement((Element) list.item(x));
        }

        return acquirerData;
    }

    /**
     * Reads the COMPANY tag itself. The company getters below mix two-argument calls under COMPANY
     * with single-argument ones.
     */
    public String getCompany()
    {
        return getElementValue("COMPANY");
    }

    // company
    public String getCompanyOpenDate()
    {
        return getElementValue("COMPANY", "COMPANY_OPEN_DATE");
    }

    public String getCompanyChequePayee()
    {
        return getElementValue("COMPANY", "CHEQUE_PAYEE");
    }

    /**
     * Despite the Company prefix, this makes the same single-argument call as getStockAuthValue.
     */
    public double getCompanyStockAuthValue()
    {
        return getElementValueDouble("STOCK_AUTH_VALUE");
    }

    public String getCompanyDefaultPriceBand()
    {
        return getElementValue("COMPANY", "DEFAULT_PRICE_BAND");
    }

    public String getCompanyVatRegNo()
    {
        return getElementValue("COMPANY", "VAT_REG_NO");
    }

    public String getCompanyTradeCutoff()
    {
        return getElementValue("COMPANY", "TRADE_CUTOFF");
    }

    /**
     * Makes the same single-argument call as getOutletPasswordLife, with no COMPANY argument.
     */
    public int getCompanyPasswordLife()
    {
        return getElementValueInt("PASSWORD_LIFE");
    }

    /**
     * Makes the same call as getOutletLogoffPeriod.
     */
    public int getLogoffPeriod()
    {
        return getElementValueInt("LOGOFF_PERIOD");
    }

    public boolean getSecureLogoff()
    {
        return getElementValueBoolean("SECURE_LOGOFF");
    }

    /**
     * Makes the same call as getOutletPasswordRetry.
     */
    public int getPasswordRetry()
    {
        return getElementValueInt("PASSWORD_RETRY");
    }

    public String getCompanyCostPriceBand()
    {
        return getElementValue("COMPANY", "COST_PRICE_BAND");
    }

    public int getCardIssuerNo()
    {
        return getElementValueInt("CARD_ISSUER_NUMBER");
    }

    public String getWarehouse()
    {
        return getElementValue("WAREHOUSE");
    }

    /**
     * Makes the same STATUS call as getOutletStatus.
     */
    public long getWarehouseStatus()
    {
        return getElementValueLong("STATUS");
    }

    /**
     * Passes WAREHOUSE as the first argument, whereas getWarehouse reads the WAREHOUSE tag's own
     * value.
     */
    public String getWarehouseOpenDate()
    {
        return getElementValue("WAREHOUSE", "OPEN_DATE");
    }

    public String getWarehouseSoftware()
    {
        return getElementValue("WAREHOUSE", "SOFTWARE");
    }

    /**
     * A non-static inner wrapper for one ACQUIRER node, so code outside OrgUnitData needs an
     * enclosing instance to create one. Its getElementValue calls resolve to its own inherited
     * CDBData methods, not the enclosing record's, because Java finds inherited members before
     * members of the enclosing scope.
     */
    public class AcquirerData extends CDBData
    {
        public AcquirerData()
        {

        }

        public String getCrud()
        {
            return getElementValue("CRUD");
        }

        public String getName()
        {
            return getElementValue("NAME");
        }

        public int getMerchantNo()
        {
            return getElementValueInt("MERCHANT_NO");
        }

        public String getManualAuthTel()
        {
            return getElementValue("MANUAL_AUTH_TEL");
        }
    }
}
