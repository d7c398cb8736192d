/*
 * Drives the goods received controllers through a fuel delivery, through a note dated yesterday
 * that needs a time, and through a refused report request, against the local MariaDB database v21.
 * It also checks pack size change XML. Each test gets proxy request, session and response objects
 * backed by maps, and a logged-on manager of store 1 in the session objects. A shared parameters
 * map, filled by the test, stands in for posted form fields. Setup first clears any note H2FD1,
 * then snapshots the goods-in counter, the last stock movement, and the price, stat and stock rows
 * of product 2302; teardown uses those snapshots to put everything back.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reportsstock.FuelDeliveryCtrl;
import com.cytelin.v21.star.maintenance.application.reportsstock.FuelDeliveryView;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.reports.PackSizeDAOHome;
import com.cytelin.v21.star.persistence.reports.PackSizeDTO;
import com.cytelin.v21.star.persistence.reports.PackSizeDTOHome;
import com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDAOHome;
import com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDTO;
import com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A fuel delivery as the fuel delivery screens run it in store 0001 (mapping parameter "fuelOnly"): note H2FD1 of the
 * fuel supplier FUEL54 of today gets a line for tank TANK1 (the tank holding the grade of its unleaded 230002), 1000
 * litres at 1.10 are set on it and it is saved with the stock update: the note line keeps its tank and the tank's stock
 * goes up by 1000; the fuel delivery report of the note's number prints the line. An unknown number is refused. A pack
 * size's change record keeps its measure unit and its sale unit apart. The rows of H2FD1 are removed afterwards, the
 * stock, prices and goods-in counter put back.
 */
public class FuelDeliveryTest {

    /**
     * The advice note number every test uses, and the only note teardown deletes.
     */
    private static final String NOTE = "H2FD1";
    private HttpServletRequest request;
    /**
     * Shared with the request's handler: values put here are what request.getParameter returns.
     */
    private Map parameters;
    /**
     * These snapshots are taken in logOnToStore and restored by removeTestRows. They are still
     * null while removeTestRows runs at the start of setup, because JUnit builds a new instance
     * for each test.
     */
    private String grnCounter;
    private String lastMovement;
    private String prices;
    /**
     * Comma-separated ids for SQL IN lists, or '0' when there are none.
     */
    private String stockIds;
    private Map stock;
    private String statIds;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Sets up the report runner with a new temporary folder (its path ending in a separator)
        // and the /maintenance context path that the request proxy reports.
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // grnCounter is still null here, so only the rows of note H2FD1 are deleted and the stock
        // restore is skipped.
        removeTestRows();
        grnCounter = string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 4601");
        lastMovement = string("SELECT COALESCE(MAX(SMOV_ID), 0) FROM STOCK_MOVEMENT");
        // GROUP_CONCAT gives NULL when no row matches, and COALESCE turns that into '0'. Ids 12
        // and 15 give '12,15', and teardown's NOT IN (12,15) then keeps only those rows.
        prices = string("SELECT COALESCE(GROUP_CONCAT(PRCE_ID), '0') FROM PRICE WHERE PROD_ID = 2302");
        statIds = string("SELECT COALESCE(GROUP_CONCAT(PCST_ID), '0') FROM PROD_CURR_STAT WHERE PROD_ID = 2302");
        stockIds = string("SELECT COALESCE(GROUP_CONCAT(STCK_ID), '0') FROM STOCK WHERE PROD_ID = 2302");
        stock = new HashMap();
        Connection c = connection();
        try {
            // Each stock row's quantity is kept as text and written back unchanged in teardown.
            ResultSet rs = c.createStatement().executeQuery("SELECT STCK_ID, STCK_QTY FROM STOCK WHERE PROD_ID = 2302");
            while (rs.next()) {
                stock.put(rs.getString(1), rs.getString(2));
            }
        } finally {
            c.close();
        }
        parameters = new HashMap();
        // The session and response proxies get no parameters map, so getParameter on them answers
        // null.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        // The primary key is the MANAGER user's id read from APPLICATION_USER, not a fixed value.
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        // The user carries both the store's and its company's data objects.
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void fuelDeliveredIntoItsTankIsPrintedByItsNoteNumber() throws Throwable {
        // Stock of 2302 at location 3141, the location the saved note line is checked against
        // below.
        String stockBefore = string("SELECT COALESCE(SUM(STCK_QTY), 0) FROM STOCK WHERE PROD_ID = 2302 AND LOCN_ID = 3141");
        ActionMapping find = mapping("/f.jsp", "Success");
        // The mapping parameter fuelOnly marks this find as the fuel delivery screen.
        find.setParameter("fuelOnly");
        new GoodsReceivedFindDisplayCtrl().process(find, null, request, null);
        GoodsReceivedView view = new GoodsReceivedView();
        new GoodsReceivedAddDisplayCtrl().process(mapping("/a.jsp", "Success"), view, request, null);
        view.setSupplierCode("FUEL54");
        view.setAdviceNoteNumber(NOTE);
        // Today's date, formatted as day, month and four-digit year.
        view.setDeliveryDate(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()));
        view.setNextButton("Next");
        // Forward names map to /Name paths, so /Success shows the Success forward was chosen
        // rather than AdviceNote or the input page.
        assertEquals("/Success", new GoodsReceivedAddCtrl().process(mapping("/a.jsp", "Success", "AdviceNote"), view, request, null).getPath());
        assertEquals("/Success", new FuelDeliveryNoteDisplayCtrl().process(mapping("/a.jsp", "Success", "Add"), view, request, null).getPath());
        assertEquals(1, view.getList().size());
        // The note's single line must already name the tank holding the product's grade.
        assertEquals("TANK1", ((FuelNoteLineDisplayer) view.getList().iterator().next()).getTankRef());

        parameters.put("lineNo", "1");
        parameters.put("volume", "1000");
        parameters.put("costPerUnit", "1.10");
        new FuelUnitQuantitiesCtrl().process(mapping("/n.jsp", "Success"), view, request, null);
        // Cleared so these fields are not read again by the save controller.
        parameters.clear();
        ActionMapping save = mapping("/n.jsp", "Success", "Popup");
        view.setSaveButton("Save");
        // The first Save stops at the stock question. The popup message serves as the assertion
        // text if the popup differs.
        assertEquals("/Popup", new GoodsReceivedAdviceNoteCtrl().process(save, view, request, null).getPath());
        assertEquals(view.getPopupMessage(), "stock", view.getPopup());
        // stockUpdate=true answers the question, and Save is pressed again.
        parameters.put("stockUpdate", "true");
        view.setSaveButton("Save");
        assertEquals("/Success", new GoodsReceivedAdviceNoteCtrl().process(save, view, request, null).getPath());

        // The line must be booked into location 3141 with 1000 units received, rounded so that
        // decimals in the stored quantity do not matter.
        assertEquals("3141 1000", string("SELECT CONCAT(l.LOCN_ID_TO, ' ', ROUND(l.DENL_REC_UNITS)) FROM DELIVERY_NOTE n"
            + " JOIN DELIVERY_NOTE_LINE l ON l.DELN_ID = n.DELN_ID WHERE n.DELN_NUMBER = '" + NOTE + "' AND n.DELN_TYPE = 9999991"));
        // Both sides are normalised with BigDecimal, so 1250.5000 and 1250.5 compare equal. With
        // 250.5 in stock before, the expected total is 1250.5.
        assertEquals(new java.math.BigDecimal(stockBefore).add(new java.math.BigDecimal("1000")).stripTrailingZeros().toPlainString(),
            new java.math.BigDecimal(string("SELECT SUM(STCK_QTY) FROM STOCK WHERE PROD_ID = 2302 AND LOCN_ID = 3141")).stripTrailingZeros().toPlainString());

        // The report controller runs in the /reports module, set both on the request and in
        // reportMapping.
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        FuelDeliveryView report = new FuelDeliveryView();
        report.setDeliveryNoteNo(NOTE);
        // All whitespace is removed before matching, so the supplier text Forecourt Fuels Ltd
        // appears as ForecourtFuelsLtd.
        String xml = reportXml(new FuelDeliveryCtrl().process(reportMapping(), report, request, response())).replaceAll("\\s", "");
        assertTrue(xml, xml.contains("<Supplier>ForecourtFuelsLtd</Supplier>"));
        // The value 1100.000 is 1000 litres times 1.100. The advised volume may carry any number
        // of trailing zeros, and the gauged volume must be 0.
        assertTrue(xml, xml.matches("(?s).*<Tank>TANK1</Tank><ProductCode>230002</ProductCode><Description>Unleadedpetrol</Description>"
            + "<Unit>Litre</Unit><AdvisedVolume>1000\\.0*</AdvisedVolume><GaugedVolume>0</GaugedVolume><UnitCost>1\\.100</UnitCost>"
            + "<Value>1100\\.000</Value>.*"));
    }

    @Test
    public void aFuelNoteOfYesterdayNeedsItsDeliveryTimeOnly() throws Throwable {
        ActionMapping find = mapping("/f.jsp", "Success");
        find.setParameter("fuelOnly");
        new GoodsReceivedFindDisplayCtrl().process(find, null, request, null);
        GoodsReceivedView view = new GoodsReceivedView();
        new GoodsReceivedAddDisplayCtrl().process(mapping("/a.jsp", "Success"), view, request, null);
        view.setSupplierCode("FUEL54");
        view.setAdviceNoteNumber(NOTE);
        // 86,400,000 ms is 24 hours, so this gives yesterday's date.
        view.setDeliveryDate(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(System.currentTimeMillis() - 86400000L)));
        view.setDeliveryTime("");
        // With no delivery time, the add controller returns its input page /a.jsp instead of a
        // forward.
        assertEquals("/a.jsp", new GoodsReceivedAddCtrl().process(mapping("/a.jsp", "Success", "AdviceNote"), view, request, null).getPath());
        view.setDeliveryTime("10:30");
        // Once a time is given, the same note is accepted.
        assertEquals("/Success", new GoodsReceivedAddCtrl().process(mapping("/a.jsp", "Success", "AdviceNote"), view, request, null).getPath());
    }

    @Test
    public void anUnknownNoteNumberIsRefused() throws Throwable {
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        FuelDeliveryView report = new FuelDeliveryView();
        report.setDeliveryNoteNo(NOTE + "-NONE");
        // An unknown note number brings back the report's input page and leaves an error set on
        // the request.
        assertEquals("/jsp/reportsstock/fuelDelivery.jsp", new FuelDeliveryCtrl().process(reportMapping(), report, request, response()).getPath());
        assertNotNull(request.getAttribute(Globals.ERROR_KEY));
    }

    /** A pack size in litres sold by the each: its change record keeps the two units under their own tags. */
    @Test
    public void aPackSizeChangeKeepsItsMeasureAndSaleUnitsApart() throws Throwable {
        PackSizeDTO pack = PackSizeDTOHome.create();
        pack.setUnomCode("ltr");
        pack.setUnomPuosCode("EA");
        // Only the two unit codes are set on a fresh DTO; no other element of the change XML is
        // checked.
        String xml = PackSizeDAOHome.create().getChangeXML(pack);
        assertTrue(xml, xml.contains("<UNOM_CODE>ltr</UNOM_CODE>") && xml.contains("<PUOS_UNOM_CODE>EA</PUOS_UNOM_CODE>"));
        PromotionDetailSizeDTO size = PromotionDetailSizeDTOHome.create();
        size.setUnomCode("ltr");
        size.setUnomPuosCode("EA");
        xml = PromotionDetailSizeDAOHome.create().getChangeXML(size);
        assertTrue(xml, xml.contains("<UNOM_CODE>ltr</UNOM_CODE>") && xml.contains("<PUOS_UNOM_CODE>EA</PUOS_UNOM_CODE>"));
    }

    /** The report XML the run that answered the forward wrote (the newest of its name). */
    private static String reportXml(ActionForward forward) throws Exception {
        // The forward path is URL-decoded before the check, in case the file name in it is
        // encoded.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/fuelDelivery_"));
        File newest = null;
        // The system temp directory is searched for files named fuelDelivery_xml…, and the most
        // recently modified one wins, so an older file from a previous run is passed over.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("fuelDelivery_xml") && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // With no file found the empty string is returned, and the caller's assertions then fail
        // showing empty text.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * Builds a default-module mapping whose forwards send each name to /name. For example,
     * mapping("/a.jsp", "Success", "AdviceNote") gives /Success and /AdviceNote.
     */
    private static ActionMapping mapping(String input, String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput(input);
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    /**
     * A report mapping with no forwards: only the input page is configured, which is what the
     * unknown-number test expects back.
     */
    private static ActionMapping reportMapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsstock/fuelDelivery.jsp");
        return mapping;
    }

    /**
     * A response proxy whose methods all answer null, apart from the identity methods.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(FuelDeliveryTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Returns the first column of the first row as text, or null when the query returns no row.
     */
    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            // Subquery for the note's goods-in number, reused by the deletes, so the DELIVERY_NOTE
            // row itself must be deleted last.
            String grn = "(SELECT DELN_GOODSIN_NO FROM DELIVERY_NOTE WHERE DELN_NUMBER = '" + NOTE + "')";
            // Goods-in lines go before their headers and note lines before their note, since each
            // delete finds its rows through the parent.
            s.executeUpdate("DELETE FROM GOODS_IN_LINE WHERE GINH_ID IN (SELECT GINH_ID FROM GOODS_IN_HEADER WHERE GINH_NUMBER IN " + grn + ")");
            s.executeUpdate("DELETE FROM GOODS_IN_HEADER WHERE GINH_NUMBER IN " + grn);
            s.executeUpdate("DELETE FROM DELIVERY_NOTE_LINE WHERE DELN_ID IN (SELECT DELN_ID FROM DELIVERY_NOTE WHERE DELN_NUMBER = '" + NOTE + "')");
            s.executeUpdate("DELETE FROM DELIVERY_NOTE WHERE DELN_NUMBER = '" + NOTE + "'");
            // The restore runs only once logOnToStore has taken its snapshots.
            if (grnCounter != null) {
                s.executeUpdate("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + grnCounter + "' WHERE ASPV_ID = 4601");
                // Movements of 2302 with ids above the snapshot are the ones the test created.
                s.executeUpdate("DELETE FROM STOCK_MOVEMENT WHERE PROD_ID = 2302 AND SMOV_ID > " + lastMovement);
                s.executeUpdate("DELETE FROM PRICE WHERE PROD_ID = 2302 AND PRCE_ID NOT IN (" + prices + ")");
                s.executeUpdate("DELETE FROM PROD_CURR_STAT WHERE PROD_ID = 2302 AND PCST_ID NOT IN (" + statIds + ")");
                s.executeUpdate("DELETE FROM STOCK WHERE PROD_ID = 2302 AND STCK_ID NOT IN (" + stockIds + ")");
                // Each saved quantity is written back to its stock row, undoing the delivery's
                // increase of 1000.
                for (Object id : stock.keySet()) {
                    s.executeUpdate("UPDATE STOCK SET STCK_QTY = " + stock.get(id) + " WHERE STCK_ID = " + id);
                }
            }
        } finally {
            c.close();
        }
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Answers by method name. getParameterMap gives a new empty map on each call, so it never
         * reflects getParameter's values. getAttributeNames walks a copy of the keys, so
         * attributes can be removed while they are being enumerated.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                return new HashMap();
            } else if (name.equals("getParameter")) {
                // Session and response proxies have no parameters map.
                return parameters == null ? null : parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
                return java.util.Collections.enumeration(new java.util.ArrayList(attributes.keySet()));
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
