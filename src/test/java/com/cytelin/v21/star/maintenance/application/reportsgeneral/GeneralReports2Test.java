/*
 * Runs the general report pages end to end against the live database. Each test inserts marker
 * rows into product, customer account or till transaction tables, drives a display Ctrl and a
 * report Ctrl with hand-built Struts objects and map-backed servlet proxies, and reads the XML the
 * report runner left in the system temp directory. The set-up stores a MANAGER user of store key 1
 * in the session proxy and keeps the request's parameter map in a field, so a test can post a
 * value such as a popup search string. Report Ctrls are called reflectively through their public
 * process method. Marker rows are removed before and after each test, and date-order rules are
 * checked with the web app's validator files.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorResources;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.maintenance.application.reportshospitality.ReportLookupsTest;

/**
 * General reports as the /reports module runs them in store 0001 with the web app's Spring context and the
 * report runner of jack-config.xml: price change (the store's unit price changes of the products handled as fuel, from
 * the product history), customer account transactions and customer account daily transactions (DW_CUST_ACCOUNT lines
 * of the store in a period), pump test and drive-off (the store's till transactions of those kinds) and items not on
 * file (till lines of unknown items); each page refuses a date range that ends before it starts. Own rows are removed afterwards.
 */
public class GeneralReports2Test {

    /**
     * Report runner root, a temp directory made once per class.
     */
    private static File contextRoot;
    /**
     * A fresh proxy request per test that holds the session with the user, the message resources
     * and the module config.
     */
    private HttpServletRequest request;
    /**
     * Company code of the logged-on store, used as the company column of every inserted row so the
     * rows match the user in the session.
     */
    private String companyCode;
    /**
     * Parameters the request proxy answers from getParameter. Each test gets a new empty map, and
     * tests put values into it before calling a Ctrl.
     */
    private Map parameters;

    /**
     * Builds the Spring context once for its start-up effects and sets up the report runner
     * factory with the temp root and /maintenance, the context path the request proxy reports.
     */
    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }
    /**
     * Cleans first, so rows left by a run that stopped early are gone. It then builds the session
     * and request proxies and stores the logged-on user. companyCode is read before the user is
     * stored and is used in every insert.
     */
    @Before
    public void logOnToStore() throws Exception {
        removeTestRows();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        parameters = new HashMap();
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        PrimaryKey storeKey = new SimplePrimaryKey("1");
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        companyCode = user.getCompanyOrgUnit().getCode();
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void priceChangesOfTheStoresFuelProductsInThePeriodArePrinted() throws Throwable {
        // Both rows use marker id 2990301 in their key columns, so removeTestRows can find them.
        // The history prices are stored as text.
        update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, PROU_PROD_HANDLING, LCOUNT) VALUES (2990301, 4803, 2990301, 240, 1)");
        update("INSERT INTO PRODUCT_HISTORY (PRHS_ID, ORGU_ID, PRHS_ACTION_CONST, PRHS_PROD_SKU, PRHS_OLD_UNIT_PRCE,"
            + " PRHS_NEW_UNIT_PRCE, PRHS_DATE_TIME, AUSR_LOGON_NAME, LCOUNT) VALUES (2990301, 1, 3, '480003', '1.20', '1.35',"
            + " '2026121409150000+0000', 'K29J', 1)");
        PriceChangeView view = new PriceChangeView();
        // The display Ctrl's forward is not checked here; only its effect before the report call
        // counts.
        new PriceChangeDisplayCtrl().process(mapping(), view, request, null);
        view.setDateFrom("14/12/2026");
        view.setDateTo("14/12/2026");
        String xml = reportXml(new PriceChangeCtrl(), view, "priceChange");
        assertTrue(xml, xml.contains("<Operator>K29J</Operator>"));
        assertTrue(xml, xml.contains("<Product>480003</Product>"));
        // Prices stored as 1.20 and 1.35 print with three decimals. Time is the hour and minute
        // part of PRHS_DATE_TIME.
        assertTrue(xml, xml.contains("<OldPrice>1.200</OldPrice>"));
        assertTrue(xml, xml.contains("<NewPrice>1.350</NewPrice>"));
        assertTrue(xml, xml.contains("<Time>09:15</Time>"));

        // A period that starts the day after the change leaves K29J out.
        view.setDateFrom("15/12/2026");
        view.setDateTo("31/12/2026");
        assertTrue(reportXml(new PriceChangeCtrl(), view, "priceChange").indexOf("K29J") < 0);
        // validate writes From after To into the view itself before it runs the rules.
        assertEquals("Date from must not be after Date to.", validate(view, "/processPriceChangeReport", "15/12/2026", "14/12/2026"));
    }

    @Test
    public void aPriceChangeOfTheSeededFuelProductIsPrinted() throws Throwable {
        // 230002 (unleaded petrol) is the store's fuel product in the seed; the fuel prices screen writes such rows
        update("INSERT INTO PRODUCT_HISTORY (PRHS_ID, ORGU_ID, PRHS_ACTION_CONST, PRHS_PROD_SKU, PRHS_OLD_UNIT_PRCE,"
            + " PRHS_NEW_UNIT_PRCE, PRHS_DATE_TIME, AUSR_LOGON_NAME, LCOUNT) VALUES (2990302, 1, 0, '230002', '1.45', '1.52',"
            + " '2026121308300000+0000', 'M29H', 1)");
        PriceChangeView view = new PriceChangeView();
        new PriceChangeDisplayCtrl().process(mapping(), view, request, null);
        view.setDateFrom("13/12/2026");
        view.setDateTo("13/12/2026");
        String xml = reportXml(new PriceChangeCtrl(), view, "priceChange");
        assertTrue(xml, xml.contains("<Operator>M29H</Operator>"));
        assertTrue(xml, xml.contains("<Product>230002</Product>"));
    }

    @Test
    public void customerAccountTransactionsOfThePeriodArePrintedPerAccountAndCard() throws Throwable {
        // One line for account K29J with value -12.34, balance 87.66 and reference K29J cheque.
        // The report prints the value under Payment.
        update("INSERT INTO DW_CUST_ACCOUNT (COMPANY_CODE, ORGU_CODE, ACCOUNT_NUMBER, TRANSACTION_DATE, NAME, LINE_TYPE,"
            + " LINE_TYPE_NAME, TXN_ORGU_CODE, TXN_TILL_NR, TXN_NR, CARD_NUMBER, REFERENCE, VALUE, BALANCE) VALUES ('" + companyCode + "', '0001', 'K29J',"
            + " '2026120510300000+0000', 'K29J Timber', '76002', 'Payment', '0001', 'T01', '29901', '2990301', 'K29J cheque', -12.34, 87.66)");
        CustomerTransactionsView view = new CustomerTransactionsView();
        new CustomerTransactionsDisplayCtrl().process(mapping(), view, request, null);
        view.setDateFrom("05/12/2026");
        view.setDateTo("05/12/2026");
        String xml = reportXml(new CustomerTransactionsCtrl(), view, "customerAccountTransactions");
        assertTrue(xml, xml.contains("<Account>K29J</Account>"));
        assertTrue(xml, xml.contains("<Reference>K29J cheque</Reference>"));
        assertTrue(xml, xml.contains("<Payment>-12.34</Payment>"));
        // A CHARGE filter drops the payment line and PAYMENT keeps it. A later period then drops
        // it again while the PAYMENT filter is still set.
        view.setTransTypeCode("CHARGE");
        assertTrue(reportXml(new CustomerTransactionsCtrl(), view, "customerAccountTransactions").indexOf("<Account>K29J</Account>") < 0);
        view.setTransTypeCode("PAYMENT");
        assertTrue(reportXml(new CustomerTransactionsCtrl(), view, "customerAccountTransactions").contains("<Account>K29J</Account>"));
        view.setDateFrom("06/12/2026");
        view.setDateTo("31/12/2026");
        assertTrue(reportXml(new CustomerTransactionsCtrl(), view, "customerAccountTransactions").indexOf("<Account>K29J</Account>") < 0);
        // The same view is validated with From after To. The daily report below reads the same
        // DW_CUST_ACCOUNT row.
        assertEquals("Date from must not be after Date to.", validate(view, "/processCustomerTransactionsReport", "06/12/2026", "05/12/2026"));

        CustomerDailyTransactionsView daily = new CustomerDailyTransactionsView();
        new CustomerDailyTransactionsDisplayCtrl().process(mapping(), daily, request, null);
        daily.setDateFrom("05/12/2026");
        daily.setDateTo("05/12/2026");
        xml = reportXml(new CustomerDailyTransactionsCtrl(), daily, "customerAccountDailyTransactions");
        assertTrue(xml, xml.contains("<Account>K29J</Account>"));
        assertTrue(xml, xml.contains("<Reference>K29J cheque</Reference>"));
        assertEquals("Date from must not be after Date to.", validate(daily, "/processCustomerDailyTransactionsReport", "06/12/2026", "05/12/2026"));
    }

    @Test
    public void anAccountPickedThroughThePopupSelectsItsTransactions() throws Throwable {
        // A customer and an account coded K29J give the popup something to find. removeTestRows
        // deletes both by id 2991501, the account first.
        update("INSERT INTO CUSTOMER (CUST_ID, CUST_CODE, CUST_NAME, LCOUNT) VALUES (2991501, 'K29J', 'K29J Timber', 1)");
        update("INSERT INTO CUSTOMER_ACCOUNT (CUAC_ID, CUST_ID, CUAC_NAME, CUAC_ACC_NUMBER, ORGU_ID, VALC_ID_ACC_STATUS, CUAC_CREDIT_LIMIT,"
            + " CUAC_BALANCE, VALC_ID_TYPE, CUAC_PAYMENT_DAYS, CUAC_CREATE_DATE, LCOUNT) VALUES"
            + " (2991501, 2991501, 'K29J Timber', 'K29J', 1, 2731, 500, 0, 2721, 7, '2025030110000000+0000', 1)");
        update("INSERT INTO DW_CUST_ACCOUNT (COMPANY_CODE, ORGU_CODE, ACCOUNT_NUMBER, TRANSACTION_DATE, NAME, LINE_TYPE,"
            + " LINE_TYPE_NAME, TXN_ORGU_CODE, TXN_TILL_NR, TXN_NR, CARD_NUMBER, REFERENCE, VALUE, BALANCE) VALUES ('" + companyCode + "', '0001', 'K29J',"
            + " '2026120510300000+0000', 'K29J Timber', '76002', 'Payment', '0001', 'T01', '29901', '2990301', 'K29J cheque', -12.34, 87.66)");
        // the page's "..." opens /viewPopupLookupCustomerAccountFrom.do?searchString=K29, run by the Ctrl the lookup config names
        com.cytelin.v21.star.framework.application.BaseFindCtrl popup = (com.cytelin.v21.star.framework.application.BaseFindCtrl)
            Class.forName(ReportLookupsTest.actionType("struts-config-reports-lookup.xml", "/viewPopupLookupCustomerAccountFrom")).newInstance();
        // The search string reaches the Ctrl through the request proxy's getParameter.
        parameters.put("searchString", "K29");
        // getRecordBlock is looked up on the Ctrl's runtime class, so it must be public. It is
        // called with a plain BaseFindView and the int arguments 1 and 20.
        Method search = popup.getClass().getMethod("getRecordBlock", BaseFindView.class, HttpServletRequest.class, int.class, int.class);
        CustomerAccountDTO account = (CustomerAccountDTO) ((com.cytelin.v21.star.framework.persistence.RecordBlock)
            search.invoke(popup, new BaseFindView(), request, 1, 20)).getRecords().iterator().next();
        // The first record of the block must be the new account, its number and name joined by a
        // space.
        assertEquals("K29J K29J Timber", account.getAccountNumber() + " " + account.getAccountName());
        CustomerTransactionsView view = new CustomerTransactionsView();
        new CustomerTransactionsDisplayCtrl().process(mapping(), view, request, null);
        view.setDateFrom("05/12/2026");
        view.setDateTo("05/12/2026");
        // The picked account number narrows the transactions report to that account.
        view.setCustomerAccountFrom(account.getAccountNumber());
        String xml = reportXml(new CustomerTransactionsCtrl(), view, "customerAccountTransactions");
        assertTrue(xml, xml.contains("<Account>K29J</Account>") && xml.contains("<Reference>K29J cheque</Reference>"));
    }


    @Test
    public void dispenserTestsOfThePeriodArePrintedWithPumpAndQuantity() throws Throwable {
        // The header and its detail lines share store 0001, till K29J and transaction 2990301;
        // removeTestRows deletes by till and transaction number.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE,"
            + " TXHD_FINISH_DATE, TXHD_OPERATOR_CODE, TXHD_RESN_CODE, TXHD_RSTY_TYPE, LCOUNT) VALUES ('0001', '" + companyCode + "',"
            + " 'K29J', 2990301, 27, 1, '2026121007450000+0000', 'MANAGER', 'DISPNTEST', 10, 1)");
        // Two detail lines. The first has SKU 230002, pump 4 and measure 5.0000. The second has no
        // SKU and stock location TANK1. The report must show values from both.
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_DETAIL_TYPE, TXDE_OPERATOR_CODE, TXDE_PUMP_NR, TXDE_MEASURE, TXDE_UNOM_CODE, TXDE_VALUE_LINE, TXDE_STOCK_LOCN)"
            + " VALUES ('0001', '" + companyCode + "', 'K29J', 2990301, 1, '230002', 47, 'MANAGER', 4, 5.0000, 'L', 7.60, NULL),"
            + " ('0001', '" + companyCode + "', 'K29J', 2990301, 2, NULL, 48, 'MANAGER', NULL, NULL, NULL, NULL, 'TANK1')");
        PumpTestView view = new PumpTestView();
        new PumpTestDisplayCtrl().process(mapping(), view, request, null);
        view.setDateFrom("10/12/2026");
        view.setDateTo("10/12/2026");
        String xml = reportXml(new PumpTestCtrl(), view, "pumpTest");
        assertTrue(xml, xml.contains("<Pump>4</Pump>"));
        // The product name is not in the inserted rows, so it comes from product 230002 already in
        // the database.
        assertTrue(xml, xml.contains("<Product>Unleaded petrol</Product>"));
        // A measure of 5.0000 prints with two decimals.
        assertTrue(xml, xml.contains("<Quantity>5.00</Quantity>"));
        assertTrue(xml, xml.contains("<StockLocation>TANK1</StockLocation>"));
        view.setDateFrom("11/12/2026");
        view.setDateTo("31/12/2026");
        assertTrue(reportXml(new PumpTestCtrl(), view, "pumpTest").indexOf("<Pump>4</Pump>") < 0);
        assertEquals("Date from must not be after Date to.", validate(view, "/processPumpTestReport", "11/12/2026", "10/12/2026"));
    }

    @Test
    public void driveOffsOfThePeriodArePrintedWithPumpAndValue() throws Throwable {
        // Transaction 2990302 on till K29J with one detail line at pump 3, worth 30.40.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE,"
            + " TXHD_FINISH_DATE, TXHD_OPERATOR_CODE, TXHD_RESN_CODE, TXHD_RSTY_TYPE, LCOUNT) VALUES ('0001', '" + companyCode + "',"
            + " 'K29J', 2990302, 42, 1, '2026121118200000+0000', 'MANAGER', 'DRIVEOFF', 10, 1)");
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_DETAIL_TYPE, TXDE_OPERATOR_CODE, TXDE_PUMP_NR, TXDE_MEASURE, TXDE_UNOM_CODE, TXDE_VALUE_LINE)"
            + " VALUES ('0001', '" + companyCode + "', 'K29J', 2990302, 1, '230002', 50, 'MANAGER', 3, 20.0000, 'L', 30.40)");
        DriveOffView view = new DriveOffView();
        new DriveOffDisplayCtrl().process(mapping(), view, request, null);
        view.setDateFrom("11/12/2026");
        view.setDateTo("11/12/2026");
        String xml = reportXml(new DriveOffCtrl(), view, "driveOff");
        assertTrue(xml, xml.contains("<Transaction>2990302</Transaction>"));
        assertTrue(xml, xml.contains("<Till>K29J</Till>"));
        assertTrue(xml, xml.contains("<Pump>3</Pump>"));
        assertTrue(xml, xml.contains("<Product>Unleaded petrol</Product>"));
        view.setDateFrom("12/12/2026");
        view.setDateTo("31/12/2026");
        // Checks that the bare transaction number is absent once the period starts the next day.
        assertTrue(reportXml(new DriveOffCtrl(), view, "driveOff").indexOf("2990302") < 0);
        assertEquals("Date from must not be after Date to.", validate(view, "/processDriveOffReport", "12/12/2026", "11/12/2026"));
    }

    @Test
    public void driveOffsWithoutATimeLineAreAllPrinted() throws Throwable {
        // Two headers on the same till and day, 2990302 and 2990304, each with one detail line on
        // its own pump. The assertion needs both transaction numbers in one report.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE,"
            + " TXHD_FINISH_DATE, TXHD_OPERATOR_CODE, TXHD_RESN_CODE, TXHD_RSTY_TYPE, LCOUNT) VALUES ('0001', '" + companyCode + "',"
            + " 'K29J', 2990302, 42, 1, '2026121118200000+0000', 'MANAGER', 'DRIVEOFF', 10, 1), ('0001', '" + companyCode + "',"
            + " 'K29J', 2990304, 42, 1, '2026121119100000+0000', 'MANAGER', 'DRIVEOFF', 10, 1)");
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_DETAIL_TYPE, TXDE_OPERATOR_CODE, TXDE_PUMP_NR, TXDE_MEASURE, TXDE_UNOM_CODE, TXDE_VALUE_LINE)"
            + " VALUES ('0001', '" + companyCode + "', 'K29J', 2990302, 1, '230002', 50, 'MANAGER', 3, 20.0000, 'L', 30.40),"
            + " ('0001', '" + companyCode + "', 'K29J', 2990304, 1, '230002', 50, 'MANAGER', 5, 10.0000, 'L', 15.20)");
        DriveOffView view = new DriveOffView();
        new DriveOffDisplayCtrl().process(mapping(), view, request, null);
        view.setDateFrom("11/12/2026");
        view.setDateTo("11/12/2026");
        String xml = reportXml(new DriveOffCtrl(), view, "driveOff");
        assertTrue(xml, xml.contains("<Transaction>2990302</Transaction>") && xml.contains("<Transaction>2990304</Transaction>"));
    }

    @Test
    public void itemsNotOnFileSoldInThePeriodArePrinted() throws Throwable {
        // Sale 2990303 has two lines. 5099999000017 has TXDE_ITEM_UNKNOWN 1 and 480003 has 0, and
        // only the first may be printed.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE,"
            + " TXHD_FINISH_DATE, TXHD_OPERATOR_CODE, LCOUNT) VALUES ('0001', '" + companyCode + "', 'K29J', 2990303, 1, 1,"
            + " '2026120909050000+0000', 'MANAGER', 1)");
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_DETAIL_TYPE, TXDE_OPERATOR_CODE, TXDE_DESCRIPTION, TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, TXDE_VALUE_LINE,"
            + " TXDE_ITEM_UNKNOWN) VALUES ('0001', '" + companyCode + "', 'K29J', 2990303, 1, '5099999000017', 1, 'MANAGER',"
            + " 'K29J unknown item', 2, 1.25, 2.50, 1), ('0001', '" + companyCode + "', 'K29J', 2990303, 2, '480003', 1,"
            + " 'MANAGER', 'K29J known item', 1, 2.40, 2.40, 0)");
        // This form names its dates fromDate and toDate, and no display Ctrl runs for it.
        com.cytelin.v21.star.maintenance.application.reports.ibm.notonfile.NotOnFileInputForm view =
            new com.cytelin.v21.star.maintenance.application.reports.ibm.notonfile.NotOnFileInputForm();
        view.setFromDate("09/12/2026");
        view.setToDate("09/12/2026");
        String xml = reportXml(new com.cytelin.v21.star.maintenance.application.reports.ibm.notonfile.NotOnFileCtrl(), view, "NotOnFile");
        assertTrue(xml, xml.contains("<Code>5099999000017</Code>"));
        assertTrue(xml, xml.contains("<Description>K29J unknown item</Description>"));
        assertTrue(xml, xml.indexOf("K29J known item") < 0);
        view.setFromDate("10/12/2026");
        view.setToDate("31/12/2026");
        assertTrue(reportXml(new com.cytelin.v21.star.maintenance.application.reports.ibm.notonfile.NotOnFileCtrl(), view,
            "NotOnFile").indexOf("K29J unknown item") < 0);
        // The dates are set here because validate, given a null From, leaves the bean alone.
        // validate itself only sets dateFrom and dateTo.
        org.apache.commons.beanutils.BeanUtils.setProperty(view, "fromDate", "10/12/2026");
        org.apache.commons.beanutils.BeanUtils.setProperty(view, "toDate", "09/12/2026");
        assertEquals("Date from must not be after Date to.", validate(view, "/processNotOnFileReportPrint", null, null));
    }

    /** Runs the Ctrl and answers the report XML the runner wrote for the report (the newest of its name). */
    private String reportXml(com.cytelin.v21.star.framework.application.BaseCtrl ctrl,
                             org.apache.struts.action.ActionForm view, String report) throws Throwable {
        // Taken before the Ctrl runs, so the file it writes is no older than this.
        long start = System.currentTimeMillis();
        ActionForward forward;
        try {
            // process is found by its Struts signature on the Ctrl's runtime class and invoked
            // reflectively, so the Ctrl must declare it public.
            forward = (ActionForward) ctrl.getClass().getMethod("process", ActionMapping.class, org.apache.struts.action.ActionForm.class,
                HttpServletRequest.class, HttpServletResponse.class).invoke(ctrl, mapping(), view, request, response());
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwraps the reflective wrapper so a test fails with the Ctrl's own exception.
            throw e.getCause();
        }
        // The forward path must contain /reports/temp/ followed by the report name and an
        // underscore, checked after URL-decoding.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // Scans java.io.tmpdir for files whose names start with the report name and _xml, written
        // no more than a second before start. The latest match wins, so earlier runs of the same
        // report in a test are passed over.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // No matching file gives an empty string; a matching file is read as UTF-8.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(org.apache.struts.validator.ValidatorActionForm view, String form, String from, String to) throws Exception {
        // From and To are written only when From is non-null. A null leaves the bean's own dates,
        // as the not-on-file test needs.
        if (from != null) {
            org.apache.commons.beanutils.BeanUtils.setProperty(view, "dateFrom", from);
            org.apache.commons.beanutils.BeanUtils.setProperty(view, "dateTo", to);
        }
        // This is a relative path, so the tests must run from the directory that holds the
        // 015_maintenance module.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The action path is the form name looked up in validation.xml.
        Validator checked = new Validator(new ValidatorResources(in), form);
        // The parameters go under the names the Struts field checks read. No servlet context is
        // given.
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        // Messages are resolved through the report bundle in the UK locale and joined with no
        // separator. A valid view gives an empty string.
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * One connection per statement, closed in finally even on failure. Auto-commit, the JDBC
     * default, makes each change visible at once to the Ctrls.
     */
    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * Runs before and after every test. Details are deleted before their headers, and the account
     * before the customer its CUST_ID names. The transaction deletes also require till K29J, so
     * other tills' transactions with these numbers are kept.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM PRODUCT_HISTORY WHERE PRHS_ID IN (2990301, 2990302)");
        update("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 2990301");
        update("DELETE FROM TXN_DETAIL WHERE TILL_SHORT_DESC = 'K29J' AND TXHD_TXN_NR IN (2990301, 2990302, 2990303, 2990304)");
        update("DELETE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'K29J' AND TXHD_TXN_NR IN (2990301, 2990302, 2990303, 2990304)");
        update("DELETE FROM DW_CUST_ACCOUNT WHERE ACCOUNT_NUMBER = 'K29J'");
        update("DELETE FROM CUSTOMER_ACCOUNT WHERE CUAC_ID = 2991501");
        update("DELETE FROM CUSTOMER WHERE CUST_ID = 2991501");
    }

    /**
     * A fresh /reports mapping with a single Success forward. The input page is the user details
     * JSP for every report here.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsgeneral/userDetails.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * A response proxy with neither session nor parameters.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(GeneralReports2Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        /**
         * Parameters answered by getParameter. The map is null for the session and response
         * proxies, which then answer null.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Dispatches on the method name alone. Any other call answers null, which a method with a
         * primitive return type other than hashCode and equals cannot take. hashCode and equals
         * work by identity so the proxies can sit in hash maps.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameter")) {
                // getParameter reads the test's map, but getParameterMap still answers a fresh
                // empty map, so code that reads the whole map sees no parameters.
                return parameters == null ? null : parameters.get(args[0]);
            } else if (name.equals("getParameterMap")) {
                return new HashMap();
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
