/*
 * Drives the PDT file screen's controllers against real files in the folder named by the
 * pdtFile.filePath setting. The first test writes two pick list files and one other file, runs
 * PdtRadioUpdateCtrl and then PdtReadCtrl on one request and session, and checks the chosen
 * filename and the listed files. Each print test goes through print, which writes one pdt file and
 * sends it to PdtCtrl with the Print button and a report kind. print then returns the newest
 * matching report from the folder configured as the default printer, with all white space removed.
 * Every pdt file a test writes is first asserted absent and deleted in a finally block.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.order.PdtFileDisplayer;
import com.cytelin.v21.star.maintenance.application.order.PdtFindView;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.itellium.jack.services.config.ConfigManager;

/**
 * The back office's PDT file screen (struts-config-pdt-comms.xml: /pdtRadioUpdate, /pdtRead): its pick
 * list kind lists the pick list the PDT processing job writes from a hand-held's order file (PLIST.DAT
 * and its reprint copy), and picks PLIST.DAT as the file to reprint; Print (PdtCtrl) prints a picked overs, gap, stock
 * count or pick list file line by line with the product's description and pack.
 */
public class PdtFilesTest {

    @Test
    public void thePickListKindListsThePickListMadeFromTheOrders() throws Throwable {
        File dir = new File(ConfigManager.getInstance().getConfiguration().getString("pdtFile.filePath"));
        // PICKT5102 also sits in the folder, so the expected listing of exactly two names shows
        // the pick list kind picks files by name, not every file present.
        File[] files = {new File(dir, "PLIST.DAT"), new File(dir, "PLIST_REPRINT.DAT"), new File(dir, "PICKT5102")};
        for (File f : files) {
            // A file that already exists fails the test here, before the finally block could
            // delete it.
            assertFalse(f.getPath(), f.exists());
        }
        try {
            for (File f : files) {
                FileWriter out = new FileWriter(f);
                // One pick list line with product 480001 and quantity 0000003, the same shape the
                // pick list print test uses.
                out.write("480001,0000003\n");
                out.close();
            }
            final Map<String, Object> session = new HashMap<String, Object>();
            HttpServletRequest request = request(session);
            ActionMapping mapping = new ActionMapping();
            // Both controllers look up the "Success" forward, so the mapping has to supply it.
            mapping.addForwardConfig(new ActionForward("Success", "/pdtRead.do", false));

            PdtView view = new PdtView();
            // The request's radioValue parameter is always 4 (see request), and for that kind the
            // controller picks PLIST.DAT.
            new PdtRadioUpdateCtrl().process(mapping, view, request, null);
            assertEquals("PLIST.DAT", view.getFilename());

            PdtFindView list = new PdtFindView();
            // The same request is reused, so whatever the radio update put in the session map is
            // visible to the read controller.
            new PdtReadCtrl().process(mapping, list, request, null);
            List<String> names = new ArrayList<String>();
            for (Iterator i = list.getList().iterator(); i.hasNext();) {
                names.add(((PdtFileDisplayer) i.next()).getFileName());
            }
            // Sorting keeps the assertion independent of the order in which the list comes back.
            java.util.Collections.sort(names);
            assertEquals("[PLIST.DAT, PLIST_REPRINT.DAT]", names.toString());
        } finally {
            for (File f : files) {
                f.delete();
            }
        }
    }

    @Test
    public void theOversFileIsPrintedProductByProduct() throws Throwable {
        // Kind 0 is overs. Going by the expected XML, the line holds department 1, then product
        // 480001 with quantity 0002, then 480002 with quantity 0010, and the quantities keep their
        // leading zeros.
        String xml = print(0, "OVR11261215201500.DAT", "W148000100024800020010\n", "Overs_Report_");
        // Descriptions and packs appear run together because print strips all white space from the
        // report.
        assertTrue(xml, xml.contains("<Department>1</Department><Product>480001</Product><Description>Breakfastteabags80</Description>"
            + "<Pack>80each</Pack><Quantity>0002</Quantity>"));
        assertTrue(xml, xml.contains("<Department>1</Department><Product>480002</Product><Description>Greenteabags40</Description>"
            + "<Pack>40each</Pack><Quantity>0010</Quantity>"));
    }

    @Test
    public void theGapFileOfTheHandHeldIsPrintedWithTheOvers() throws Throwable {
        // The gap print also reads OVERS-GAP_REPRINT.DAT from the same folder, and its overs line
        // comes back as Over elements beside the gap lines.
        File overs = new File(ConfigManager.getInstance().getConfiguration().getString("pdtFile.filePath"), "OVERS-GAP_REPRINT.DAT");
        assertFalse(overs.getPath(), overs.exists());
        try {
            FileWriter out = new FileWriter(overs);
            out.write("W148000100024800020010\n");
            out.close();
            // Kind 1 is gap. The second line prints as product 480003 with quantity 12, the spaces
            // between them being dropped.
            String xml = print(1, "GAP11261215201500.DAT", "1009261215201500Y\n2480003  12\n", "Gap_Report_");
            assertTrue(xml, xml.contains("<Line><Product>480003</Product><Description>Earlgreyteabags50</Description>"
                + "<Pack>50each</Pack><Quantity>12</Quantity></Line>"));
            assertTrue(xml, xml.contains("<Over><Department>1</Department><Product>480002</Product>"
                + "<Description>Greenteabags40</Description><Pack>40each</Pack><Quantity>0010</Quantity></Over>"));
        } finally {
            overs.delete();
        }
    }

    @Test
    public void theStockCountFileOfTheHandHeldIsPrintedLineByLine() throws Throwable {
        // Kind 3 is stock count. The header fields PDTS12T and 9 come back as PdtSerial and
        // PdtUser, and each product line between STTH and STTT gives product, selling code,
        // quantity and unit.
        String xml = print(3, "STKPDTS12T261215201500.DAT",
            "Z,PDTS12T,000000,151226,201500,V21,9,0001\nSTTH\n480001,5000000480014,7,Each\n480003,480003,4,Each\nSTTT,2\n",
            "F-STORE_PDT_Stock_Count_Report_");
        assertTrue(xml, xml.contains("<PdtSerial>PDTS12T</PdtSerial><PdtUser>9</PdtUser>"));
        assertTrue(xml, xml.contains("<Product>480001</Product><Description>Breakfastteabags80</Description><Pack>80each</Pack>"
            + "<SellingCode>5000000480014</SellingCode><Quantity>7</Quantity><Unit>Each</Unit>"));
        assertTrue(xml, xml.contains("<Product>480003</Product><Description>Earlgreyteabags50</Description>"));
    }

    @Test
    public void thePickListIsPrintedLineByLine() throws Throwable {
        // Kind 4 is pick list. Each product,quantity line is printed with its quantity exactly as
        // written, zeros included.
        String xml = print(4, "PLIST.DAT", "480001,0000003\n480003,0000012\n", "F-STORE_PDT_Pick_List_Report_");
        assertTrue(xml, xml.contains("<Product>480001</Product><Description>Breakfastteabags80</Description><Pack>80each</Pack>"
            + "<Quantity>0000003</Quantity>"));
        assertTrue(xml, xml.contains("<Product>480003</Product><Description>Earlgreyteabags50</Description><Pack>50each</Pack>"
            + "<Quantity>0000012</Quantity>"));
    }

    /** Writes the file in the pdt folder, prints it as the kind through PdtCtrl; the printed copy without white space. */
    private static String print(int kind, String name, String lines, String report) throws Throwable {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Reports run with a fresh temporary directory (with a trailing separator) as the context
        // root and /maintenance as the context path.
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
        File pdtFile = new File(ConfigManager.getInstance().getConfiguration().getString("pdtFile.filePath"), name);
        assertFalse(pdtFile.getPath(), pdtFile.exists());
        try {
            FileWriter out = new FileWriter(pdtFile);
            out.write(lines);
            out.close();
            Map<String, Object> attributes = new HashMap<String, Object>();
            // The "report" message bundle goes under the Struts messages key so the controller can
            // resolve report texts from the request.
            attributes.put(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
            HttpServletRequest request = request(attributes);
            LogonDTO logon = LogonDTOHome.create();
            logon.setLogonName("MANAGER");
            BaseUserContainer user = new BaseUserContainer();
            user.setLogonDetails(logon);
            // The user is MANAGER at organisational unit 1, stored in the session under the keys
            // the controllers read the user container from.
            user.setOrgUnit(OrganisationalUnitServiceHome.create().findByPrimaryKey(new SimplePrimaryKey("1")).getOrgUnit());
            SessionObject.store("USER_CONTAINER", "LOGON", user, request);
            ActionMapping mapping = new ActionMapping();
            // Both the input and the success path are /pdtRead.do, so the path assertion holds
            // whichever one the controller returns.
            mapping.setInput("/pdtRead.do");
            mapping.addForwardConfig(new ActionForward("Success", "/pdtRead.do", false));
            PdtView view = new PdtView();
            view.setRadioReportType(kind);
            view.setFilename(name);
            view.setNextButton("Print");
            // Reports modified more than one second before this moment are ignored, which allows
            // for file timestamps that are rounded down.
            long before = System.currentTimeMillis();
            assertEquals("/pdtRead.do", new PdtCtrl().process(mapping, view, request, null).getPath());
            assertTrue(view.isConfirm());
            File printed = null;
            // The default printer reference is read as a folder, and printing shows up as a new
            // file in it.
            for (File f : new File(ConfigManager.getInstance().getConfiguration().getString("reportPrintDefaults.defaultPrinterRef")).listFiles()) {
                // Keeps the newest file with the report's name prefix. For example, with files of
                // that prefix modified at before-500 and before+200, the second one wins.
                if (f.getName().startsWith(report) && f.lastModified() >= before - 1000
                    && (printed == null || f.lastModified() > printed.lastModified())) {
                    printed = f;
                }
            }
            assertTrue("no printed " + report, printed != null);
            String xml = new String(Files.readAllBytes(printed.toPath()), "UTF-8").replaceAll("\\s", "");
            // The printed copy is removed once it has been read, so later runs only see their own
            // output.
            printed.delete();
            return xml;
        } finally {
            pdtFile.delete();
        }
    }

    /** /pdtRadioUpdate.do?radioValue=4 (pick list); the session keeps its attributes. */
    private static HttpServletRequest request(final Map<String, Object> attributes) {
        // The session keeps attributes in the given map. Every method other than setAttribute and
        // getAttribute returns null.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(PdtFilesTest.class.getClassLoader(),
            new Class[] {HttpSession.class}, (p, m, a) -> {
                if (m.getName().equals("setAttribute")) {
                    return attributes.put((String) a[0], a[1]);
                }
                return m.getName().equals("getAttribute") ? attributes.get(a[0]) : null;
            });
        // The request answers radioValue with "4" and every other parameter with null, hands out
        // the one session, uses the UK locale, and reads attributes from the same map as the
        // session.
        return (HttpServletRequest) Proxy.newProxyInstance(PdtFilesTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> {
                if (m.getName().equals("getParameter")) {
                    return a[0].equals("radioValue") ? "4" : null;
                } else if (m.getName().equals("getSession")) {
                    return session;
                } else if (m.getName().equals("getLocale")) {
                    return Locale.UK;
                }
                return m.getName().equals("getAttribute") ? attributes.get(a[0]) : null;
            });
    }
}
