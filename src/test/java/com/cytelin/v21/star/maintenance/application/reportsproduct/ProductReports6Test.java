/*
 * Tests the "products below RSP" report when the runner is first used by the fuel end of day job,
 * which the scheduler starts without a request, rather than by a page. The class setup loads the
 * Spring context, schedules the job and waits for its daily sales file in /tmp. Each test then
 * logs on by building request, session and servlet context proxies over MapHandler. The test runs
 * ProductsBelowRSPAction, checks that the PDF landed under the temporary web app folder, and reads
 * the newest intermediate XML from the system temp folder. The static contextRoot links the steps:
 * it is created first, and MapHandler later answers it as the real path.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.jobs.FuelEODInitiateReports;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Products below RSP in store 0001 through the /reports module's ProductsBelowRSPAction, with the report runner
 * first used after start-up by the fuel end of day job (FuelEODInitiateReports, run from the STAR scheduler, which asks
 * ReportRunnerFactory for its runner without a request): the report must still be written below the web app's folder,
 * where the viewer path ReportUtils answers finds it. Seed of reports-product6-schema.sql: tea bags 80 (480001, KVI)
 * retail 2.40 below its RSP 2.50, green tea 40 (480002) retail 1.10 above its RSP 1.00.
 */
public class ProductReports6Test {

    /**
     * Created once in the class setup and read by MapHandler.getRealPath, so the servlet context
     * proxy answers this folder for any path; run() expects the PDF below it.
     */
    private static File contextRoot;
    /**
     * Rebuilt before each test so that attributes and the session never carry over between tests.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void fuelEndOfDayRunsFirst() throws Exception {
        // The context is not kept in a variable; only the loading it does when constructed is
        // used.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("webapp").toFile();
        // Later files count only if they were modified no earlier than one second before this
        // time, so daily sales files from earlier runs are ignored.
        long start = System.currentTimeMillis();
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        // The job runs FuelEODInitiateReports and gets the DTO of org unit 1 under "User.OrgUnit"
        // in its data map, with no request or session.
        IJobDetail job = JobDetailFactory.createJobDetail("ProductReports6Test", FuelEODInitiateReports.class);
        job.getIJobDataMap().put("User.OrgUnit", ((IPrivateOrganisationalUnitBE) OrganisationalUnitServiceHome.create()
            .fetchOrgUnitBE(new SimplePrimaryKey("1"))).getDto());
        scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("ProductReports6TestTrigger"));
        boolean printed = false;
        // Polls up to 150 times with a 100 ms pause, about 15 seconds in all, and stops at the
        // first pass that finds the file.
        for (int i = 0; i < 150 && !printed; i++) {
            Thread.sleep(100);
            for (File f : new File("/tmp").listFiles()) {
                // The |= keeps printed true once any file has matched, so later files in the same
                // listing cannot reset it.
                printed |= f.getName().startsWith("dailySales_") && f.lastModified() >= start - 1000;
            }
        }
        // The report runner must have been used by the job before the test builds any request, so
        // if the job printed nothing, no test in the class runs.
        assertTrue("the fuel end of day printed its daily sales report", printed);
    }

    @Before
    public void logOnToStore() throws Exception {
        // Three proxies are chained: the servlet context has neither session nor context, the
        // session answers this servlet context, and the request answers the session;
        // getServletContext on the request itself gives null.
        ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ServletContext.class}, new MapHandler(new HashMap(), null, null));
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, servletContext));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, null));
        // Struts looks up the "report" message bundle and the /reports module config under these
        // request attributes.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Store key "1" is the store whose org unit, company and logon the action reads.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        // The store's company serves as both the company and the system client org unit.
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        user.setSystemClientOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void productsBelowAndAboveTheirRspAreListedUnderTheWebAppAfterTheFuelEndOfDay() throws Throwable {
        // Item selection "0", report type "0" and an empty supplier list every line of group 2233;
        // tea bags show retail 2.40, RSP 2.50 and a 40.00% margin.
        ProductsBelowRSPFormBean form = form("0", "0", "");
        String xml = run(form);
        assertTrue(xml, xml.contains("<Sku>480001</Sku><Description>Tea bags 80</Description>"));
        assertTrue(xml, xml.contains("<Retail>2.40</Retail><RetailMargin>40.00%</RetailMargin><RSP>2.50</RSP>"));
        assertTrue(xml, xml.contains("<KviOwnBrand>KVI</KviOwnBrand>"));
        assertTrue(xml, xml.contains("<Sku>480002</Sku>"));

        // Type "2" keeps only lines below their RSP (480001, 2.40 < 2.50), and type "1" keeps only
        // lines above it (480002, 1.10 > 1.00).
        String below = run(form("0", "2", ""));
        assertTrue(below, below.contains("<Sku>480001</Sku>") && below.indexOf("<Sku>480002</Sku>") < 0);
        String above = run(form("0", "1", ""));
        assertTrue(above, above.contains("<Sku>480002</Sku>") && above.indexOf("<Sku>480001</Sku>") < 0);
        // Item selection "1" keeps only the KVI line, which is 480001.
        String kvi = run(form("1", "0", ""));
        assertTrue(kvi, kvi.contains("<Sku>480001</Sku>") && kvi.indexOf("<Sku>480002</Sku>") < 0);
        // Supplier WH25 from and to matches neither seeded line, so no SKU beginning 4800 appears
        // at all.
        String otherSupplier = run(form("0", "0", "WH25"));
        assertEquals(otherSupplier, -1, otherSupplier.indexOf("<Sku>4800"));
    }

    private static ProductsBelowRSPFormBean form(String items, String reportType, String supplier) {
        // clear() runs before the setters, so every form starts from the same state whatever the
        // bean's constructor leaves. The same supplier goes into from and to, which narrows the
        // range to one supplier, or leaves it open when empty.
        ProductsBelowRSPFormBean form = new ProductsBelowRSPFormBean();
        form.clear();
        form.setProductGroupType("2233");
        form.setItemSelection(items);
        form.setReportType(reportType);
        form.setSupplierFrom(supplier);
        form.setSupplierTo(supplier);
        return form;
    }

    /** Runs the report as /processProductsBelowRSPReport does and answers its XML, written below the web app's folder. */
    private String run(ProductsBelowRSPFormBean form) throws Throwable {
        // Used below to ignore XML files older than this call, less one second.
        long start = System.currentTimeMillis();
        ActionForward forward = new ProductsBelowRSPAction().execute(mapping(), form, request, response());
        // The forward path is URL-encoded, so it is decoded before the prefix check and the file
        // name slice.
        String path = URLDecoder.decode(forward.getPath(), "UTF-8");
        assertTrue(path, path.startsWith("/maintenance/reportFrame.do?pdf=/maintenance/reports/temp/productsBelowRSP_"));
        // For ".../reports/temp/productsBelowRSP_X.pdf", the slice runs from "/temp/" to the end
        // of ".pdf" (+4), and this gives contextRoot/reports/temp/productsBelowRSP_X.pdf.
        File written = new File(contextRoot, "reports" + path.substring(path.indexOf("/temp/"), path.indexOf(".pdf") + 4));
        // File.length() is 0 for a missing file as well as for an empty one, so this one check
        // covers both.
        assertTrue(written + " is written below the web app", written.length() > 0);
        File newest = null;
        // The XML that the PDF is built from lies in java.io.tmpdir; the newest
        // productsBelowRSP_xml file since start is taken.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("productsBelowRSP_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // An empty string makes the callers' contains checks fail with an empty message.
        // Whitespace between tags is removed so the checks can match adjacent elements as one
        // string.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8").replaceAll(">\\s+<", "><");
    }

    private static ActionMapping mapping() {
        // The mapping has no forwards; the action's result is checked only through its path.
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsproduct/productsBelowRSP.jsp");
        return mapping;
    }

    private static HttpServletResponse response() {
        // The response handler has no session or context, so apart from attributes, locale and
        // identity, its methods answer null.
        return (HttpServletResponse) Proxy.newProxyInstance(ProductReports6Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null, null));
    }

    /** Attributes kept in a map; a request hands out its session and "/maintenance", a session its servlet context, whose
     * real path is the test's web app folder. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backs getAttribute, setAttribute and removeAttribute for whichever proxy owns this
         * handler.
         */
        private final Map attributes;
        /**
         * Non-null only in the request's handler.
         */
        private final HttpSession session;
        /**
         * Non-null only in the session's handler.
         */
        private final ServletContext servletContext;

        MapHandler(Map attributes, HttpSession session, ServletContext servletContext) {
            this.attributes = attributes;
            this.session = session;
            this.servletContext = servletContext;
        }

        /**
         * Matching is by method name only, so overloads such as getSession() and
         * getSession(boolean) get the same answer; any other method returns null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getServletContext")) {
                return servletContext;
            } else if (name.equals("getRealPath")) {
                // The argument is ignored: every getRealPath call answers the web app folder.
                return contextRoot.getPath();
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A fresh empty map each call, so the action sees no request parameters.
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
                // hashCode and equals use identity, so a proxy can serve as a map key or be
                // compared without reaching the attribute map.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
