/*
 * Saves a transfer out through the same controller sequence the pages use, with the pick list
 * requested, then checks both the printed report XML and what the reopen and find pages show. The
 * Spring context and the report runner are set up once for the class. Before each test, database
 * snapshots are taken and a logged-on manager is placed in an in-memory session. The two tests
 * share saveTransferInPreparation, which sets transferNumber. reportXml reads back the newest
 * report file, and removeTestRows undoes the saved rows and restores the snapshots.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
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
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Stock transfers out after the save, as struts-config-stocktransfer2.xml joins them in store 0001: a transfer to store
 * 0002 in preparation, saved with "print the pick list" ticked, prints report "stocktransfer" as a pick list with its
 * line (480004, quantity 2) and reopens from its number with its line and store 0002's address; ticked on the find page
 * it prints again as one of the selected transfers. The test's rows are removed afterwards, the stock and the transfer
 * number put back.
 */
public class StockTransferPrintTest {

    private HttpServletRequest request;
    /**
     * Read by the request proxy's getParameter. The tests clear it between steps so an earlier
     * value cannot reach a later controller.
     */
    private Map parameters;
    /**
     * The parameter value of row 2621 before the test, written back afterwards.
     */
    private String numberCounter;
    private String stockBefore;
    /**
     * The highest movement id before the test, or 0 on an empty table. Cleanup removes only newer
     * movements for product 4804.
     */
    private String lastMovement;
    /**
     * Set by saveTransferInPreparation once the save passes. While it stays null, cleanup skips
     * the dispatch note deletes.
     */
    private String transferNumber;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // The report runner is set up once with a new temporary directory, passed with a trailing
        // separator, and the "/maintenance" argument.
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        numberCounter = string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2621");
        // Product 4804 at location 1, the stock row this test's transfer line can change.
        stockBefore = string("SELECT STCK_QTY FROM STOCK WHERE PROD_ID = 4804 AND ORGU_ID_LOCATION = 1");
        lastMovement = string("SELECT COALESCE(MAX(SMOV_ID), 0) FROM STOCK_MOVEMENT");
        parameters = new HashMap();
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
        // The logon here also carries a forename and surname besides the login name.
        logon.setForename("Sam");
        logon.setSurname("Manager");
        // The user key is read from the database by login name.
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        SessionObject.store("LOGON_DTO", "LOGON", logon, request);
    }

    @Test
    public void aSavedPickListPrintsItsLineAndTheTransferReopens() throws Throwable {
        StockTransferOutView view = saveTransferInPreparation();
        // The print controller runs on the view the save left behind, and the newest report file
        // is then searched for the title, number, product and quantity.
        assertEquals("/Success", new StockTransferPrintCtrl().process(mapping("/s.jsp", "Success"), view, request, null).getPath());
        String xml = reportXml();
        assertTrue(xml, xml.contains("<Title>Transfer Pick List</Title>"));
        assertTrue(xml, xml.contains("<TransferNumber>" + transferNumber + "</TransferNumber>"));
        assertTrue(xml, xml.contains("<Product>480004</Product>"));
        assertTrue(xml, xml.contains("<Quantity>2</Quantity>"));

        StockTransferOutView reopened = new StockTransferOutView();
        // Clears leftovers so the display controller sees only stockTransferNumber and loads the
        // saved transfer into a fresh view.
        parameters.clear();
        parameters.put("stockTransferNumber", transferNumber);
        assertEquals("/Success", new StockTransferAddDisplayCtrl().process(mapping("/h.jsp", "Success"), reopened, request, null).getPath());
        assertEquals("0002", reopened.getDestinationStoreCode());
        assertEquals("12 High Street", reopened.getAddress1());
        assertEquals(1, reopened.getList().size());
        // The first line is cast to StockTransferLineDisplayer, and its quantity text is compared
        // by value, so 2 and 2.00 both pass.
        assertEquals(0, new BigDecimal("2").compareTo(new BigDecimal(((StockTransferLineDisplayer) reopened.getList().iterator().next()).getTransferQty())));
    }

    @Test
    public void aTransferTickedOnTheFindPageIsPrinted() throws Throwable {
        saveTransferInPreparation();
        StockTransferOutFindView find = new StockTransferOutFindView();
        // The find page is opened before a transfer is selected on it.
        new StockTransferFindDisplayCtrl().process(mapping("/f.jsp", "Success"), find, request, null);
        // selectedTransferNo names the transfer to tick. The selection count goes from 1 to 0 once
        // the selected transfers are printed.
        parameters.put("selectedTransferNo", transferNumber);
        new StockTransferFindLineSelectPrintCtrl().process(mapping("/f.jsp", "Success"), find, request, null);
        assertEquals(1, find.getNoOfNotes());
        assertEquals("/Success", new StockTransferPrintSelectedStockTransfersCtrl().process(mapping("/f.jsp", "Success"), find, request, null).getPath());
        String xml = reportXml();
        assertTrue(xml, xml.contains("<TransferNumber>" + transferNumber + "</TransferNumber>"));
        assertTrue(xml, xml.contains("<Product>480004</Product>"));
        assertEquals(0, find.getNoOfNotes());
    }

    /** A transfer to store 0002 in preparation, 480004 x 2, saved with the pick list asked for. */
    private StockTransferOutView saveTransferInPreparation() throws Throwable {
        StockTransferOutView view = new StockTransferOutView();
        // Create, display and lookup run on one view in page order, as in the pages.
        new StockTransferOutCreateCtrl().process(mapping("/h.jsp", "Success"), view, request, null);
        new StockTransferAddDisplayCtrl().process(mapping("/h.jsp", "Success"), view, request, null);
        parameters.put("orgUnitCode", "0002");
        new OrgUnitNameLookupCtrl().process(mapping("/h.jsp", "Success"), view, request, null);
        // Clearing here keeps orgUnitCode from reaching the header and line controllers.
        parameters.clear();
        view.setOrgUnit("0002");
        view.setStatus("VALC70202");
        view.setDefaultReason("TR1");
        view.setNextButton("Next");
        // The header step takes the transfer from the header page to the products page.
        new StockTransferAddCtrl().process(mapping("/h.jsp", "Success", "Save", "Popup", "Delete"), view, request, null);
        view.setEntry("480004");
        view.setSearchType("1");
        view.setAddButton("Add");
        new StockTransferLineAddCtrl().process(mapping("/p.jsp", "Success", "Save", "Previous", "Popup", "Delete"), view, request, null);
        // lineNo 1 is the single line just added, and its quantity is set to 2.
        parameters.put("lineNo", "1");
        parameters.put("quantity", "2");
        new StockTransferUpdateLineQuantityCtrl().process(mapping("/p.jsp", "Success"), view, request, null);
        parameters.clear();
        parameters.put("printPickListMessageShown", "true");
        // print "true" asks the save to produce the pick list, next to the flag that the pick-list
        // message was shown.
        parameters.put("print", "true");
        view.setSaveButton("Save");
        assertEquals("/Success", new StockTransferProductsCtrl().process(mapping("/p.jsp", "Success", "Popup", "Previous"), view, request, null).getPath());
        parameters.clear();
        // Read after the parameters are cleared, so the tests start their next step with an empty
        // map and a known transfer number.
        transferNumber = view.getTransferNumber();
        return view;
    }

    /** The report XML of the newest "stocktransfer" run. */
    private static String reportXml() throws Exception {
        File newest = null;
        // Searches the system temp directory, not the directory given to the report runner. A file
        // is chosen only if its modified time is strictly later, so on a tie the first one listed
        // wins.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("stocktransfer_xml") && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // Returns an empty string when no file matches, so the callers' contains checks fail and
        // print that empty text.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            // Only dispatch note rows are deleted here, lines first because their subquery needs
            // the header's id.
            if (transferNumber != null) {
                String note = "(SELECT DISN_ID FROM DISPATCH_NOTE WHERE DISN_NUMBER = '" + transferNumber + "')";
                s.executeUpdate("DELETE FROM DISPATCH_NOTE_LINE WHERE DISN_ID IN " + note);
                s.executeUpdate("DELETE FROM DISPATCH_NOTE WHERE DISN_NUMBER = '" + transferNumber + "'");
            }
            s.executeUpdate("DELETE FROM STOCK_MOVEMENT WHERE PROD_ID = 4804 AND SMOV_ID > " + lastMovement);
            // The stock is written back as the snapshot text spliced into the SQL.
            s.executeUpdate("UPDATE STOCK SET STCK_QTY = " + stockBefore + " WHERE PROD_ID = 4804 AND ORGU_ID_LOCATION = 1");
            s.executeUpdate("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + numberCounter + "' WHERE ASPV_ID = 2621");
        } finally {
            c.close();
        }
    }

    /**
     * Each forward name maps to the non-redirect path "/" plus the name, so getPath on the
     * returned forward gives "/Success".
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
     * Opens a new connection on every call, and each caller closes it.
     */
    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Returns the first column of the first row as text, or null when there is no row. The
     * connection is closed in finally.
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

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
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
         * Dispatches on the method name only, so overloads share a branch. Unhandled methods and
         * the attribute setters return null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                // Reached only through the request proxy, the one given a parameters map.
                return parameters.get(args[0]);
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
                // Identity-based hashCode and equals keep proxy comparisons away from the
                // attribute map.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
