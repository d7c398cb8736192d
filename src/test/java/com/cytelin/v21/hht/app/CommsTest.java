/*
 * Runs the device's send, receive and release-check paths against servers started inside the test.
 * A JDK HTTP server runs each request through the back office's Struts actions. An FTP server and
 * a remote-command listener serve files from a temporary host directory, and a Derby database
 * under a temporary device directory holds the device tables. startDeviceAndServers must run
 * first, because every test relies on the settings it writes into HHTProperties and on the one
 * shared Comms. Back office output is found through pdtFiles, which lists the configured pdt
 * directory for names holding the terminal id.
 */
package com.cytelin.v21.hht.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.HHTStartup;
import com.cytelin.v21.hht.comp.VHProgress;
import com.cytelin.v21.hht.data.Header;
import com.cytelin.v21.hht.data.Inventory;
import com.cytelin.v21.hht.data.PickListHeader;
import com.cytelin.v21.hht.data.PickListLine;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.PurchAdviceHdr;
import com.cytelin.v21.hht.data.PurchAdviceLine;
import com.cytelin.v21.hht.data.VHDataObject;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.rsd.checker.HttpReleaseChecker;
import com.cytelin.v21.rsd.updateinfo.UpdateInfo;
import com.cytelin.v21.rsd.updateinfo.UpdateInfoList;
import com.cytelin.v21.star.hhtclient.service.fileupload.FileUploadServiceFactory;
import com.cytelin.v21.star.maintenance.application.pdt.PDTUploadView;
import com.itellium.jack.services.config.ConfigManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import pdthost.PdtHostCommands;

/**
 * Hand-held communications: the device's Comms sends a batch file with the
 * client's upload service to PDTUploadCtrl, which writes it and its trigger into the back office's
 * pdt directory; the start-of-day PLU and BI files and a pick list come from the batch file host
 * (an FTP server and the host's remote commands) into the device tables; the release check reads
 * the back office's release (pdtRelease.do). A small HTTP server of the test hands each request to
 * the action its Struts path names in struts-config-pdt-comms.xml and answers as the path's JSP
 * does (no servlet container is on the test class path).
 */
public class CommsTest {

    /**
     * Terminal id written to HHTID; pdtFiles picks back office files by it, and the host's PLU and
     * pick list files carry it in their names, so a change here must be matched in the sample file
     * names and records.
     */
    private static final String TID = "T5101";
    /**
     * Relative path, resolved against the working directory; both the Struts config and the
     * release file are read from under it.
     */
    private static final String WEBAPP = "015_maintenance/src/main/webapp";

    /**
     * Temporary directory that is both the Derby home and the device's local and tmp directory, so
     * files the tests write here are the device's files.
     */
    private static File device;
    /**
     * Home directory of the FTP user and root given to the host command listener; whatever a test
     * writes here is what the device receives.
     */
    private static File host;
    private static HttpServer web;
    private static FtpServer ftp;
    /**
     * One Comms shared by every test; it is built only after all server addresses are in the
     * settings.
     */
    private static Comms comms;

    /**
     * Order matters here: the Derby home must be set before the data server starts, and startup
     * must have loaded the properties before setting can rewrite their nodes.
     */
    @BeforeClass
    public static void startDeviceAndServers() throws Exception {
        device = Files.createTempDirectory("h51device").toFile();
        host = Files.createTempDirectory("h51host").toFile();
        System.setProperty("derby.system.home", device.getPath());
        // A return of 0 is what every test here requires before it touches the device tables.
        assertEquals(0, VHDataObject.startServer());
        HHTStartup.startup();
        HHTStartup.startup();
        // Both tmp settings point at the device directory, with the trailing separator kept as
        // part of the value.
        setting("local.directory.tmp", device.getPath() + File.separator);
        setting("local.tempdir", device.getPath() + File.separator);
        HHTProperties.setProperty("HHTID", TID);

        // Port 0 lets the system pick a free port; the port actually bound is read back into
        // serverBaseUrl, whose /maintenance prefix handle strips again.
        web = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        web.createContext("/", CommsTest::handle);
        web.start();
        setting("serverBaseUrl", "http://localhost:" + web.getAddress().getPort() + "/maintenance/");

        // The FTP listener is given a port number up front, so a free one is found first by
        // briefly binding a socket in freePort.
        int ftpPort = freePort();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(ftpPort);
        factory.addListener("default", listener.createListener());
        // The user name and password given here are the ones PdtHostCommands is built with below;
        // its home is the host directory and it may write there.
        BaseUser user = new BaseUser();
        user.setName("pdt");
        user.setPassword("pdt");
        user.setHomeDirectory(host.getPath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        // The user must be saved into the factory's user manager before createServer.
        factory.getUserManager().save(user);
        ftp = factory.createServer();
        ftp.start();
        setting("remote.server.ftp.port", String.valueOf(ftpPort));

        // Bound once to a free port that stays open; the listener thread owns it for the rest of
        // the run.
        final ServerSocket commands = new ServerSocket(0);
        setting("remote.server.rsh.port", String.valueOf(commands.getLocalPort()));
        final PdtHostCommands hostCommands = new PdtHostCommands(host, "pdt", "pdt");
        // The listener runs on a daemon thread so it does not keep the JVM alive after the tests;
        // an IOException ends it without a report.
        Thread thread = new Thread() {
            public void run() {
                try {
                    hostCommands.listen(commands);
                } catch (IOException e) {
                    // closed
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
        comms = new Comms(new VHProgress(500));
        // Removes any files for this terminal left in the pdt directory, so the file counts in the
        // tests start from zero.
        for (File f : pdtFiles()) {
            f.delete();
        }
    }

    @AfterClass
    public static void stopServers() {
        // A delay of 0 stops the HTTP server at once; the command thread is not stopped and ends
        // with the JVM as a daemon.
        web.stop(0);
        ftp.stop();
        for (File f : pdtFiles()) {
            f.delete();
        }
    }

    @Test
    public void aFileSentWithCommsLandsInThePdtDirectoryWithItsTrigger() throws Exception {
        // The file is written under the name the device's stockCount setting gives, in the device
        // directory where sendFile looks for it.
        write(new File(device, HHTProperties.getProperty("local.file.stockCount")),
            "Z,T5101,000000,151226,090000,V21,9,0001\nSTTH\n480001, ,7,Each\nSTTT,1\n");

        assertTrue(comms.sendFile("stockCount"));

        File[] sent = pdtFiles();
        // Two files are expected only while no other test leaves files with TID in the pdt
        // directory, which is why the goods-in test deletes the ones it creates.
        assertEquals(2, sent.length);
        // Same base name, so sorting puts the data file first: the D of .DAT (0x44) sorts before
        // the r of .rdy (0x72).
        Arrays.sort(sent);
        String name = sent[0].getName();
        // prefix of the kind (pdtFile.stockCount), terminal id, time of the upload
        assertTrue(name, name.matches("STKT5101\\d{12}\\.DAT"));
        // Index 2 is the third line written, the 480001 item after the Z and STTH lines, so the
        // record order reaches the back office unchanged.
        assertEquals("480001, ,7,Each", Files.readAllLines(sent[0].toPath()).get(2));
        assertEquals(name.replace(".DAT", ".rdy"), sent[1].getName());
    }

    /**
     * Calls the upload service directly with an HHTID holding a parent-directory step and expects
     * status 1 and no file written.
     */
    @Test
    public void anUploadNamingAPathInsteadOfATerminalIsRefused() throws Exception {
        File file = new File(device, "refused.txt");
        write(file, "x\n");
        setting("HHTID", "../" + TID);
        try {
            assertEquals(1, FileUploadServiceFactory.createFileUploadService()
                .uploadFile("priceCheck", file.getPath()).getStatus());
        } finally {
            // Restored in finally so the other tests, which share the settings, still report
            // T5101.
            setting("HHTID", TID);
        }
        // PRC is the prefix this check expects for a priceCheck file; none may show up for this
        // terminal.
        for (File f : pdtFiles()) {
            assertFalse(f.getName(), f.getName().startsWith("PRC"));
        }
    }

    @Test
    public void startOfDayFilesAndAPickListReceivedFillTheDeviceTables() throws Exception {
        // PLU files are named with the terminal id as their extension, in the FTP home where the
        // device fetches them; PLUTMP is left empty.
        write(new File(host, "PLUPRD." + TID), "510001Tinned peas 300g              0000055 15.12.26\n"
            + "510002Tinned corn 300g              0000065 15.12.26\n");
        write(new File(host, "PLUBAR." + TID), "5000000510010510001\n");
        write(new File(host, "PLUTMP." + TID), "");
        // The BI record is the purchase advice 0000051001 (first ten characters), then product
        // 510001 and a quantity of 12 padded to four.
        write(new File(host, "BIDATA"), "0000051001510001  12\n");
        // header: login (3), yyMMddHHmmss; lines: sequence (4), product (6), pick qty (4), category, shortfall (4)
        write(new File(host, "PICK" + TID), "1009261215090000\n200015100010012N0000\n200025100020005N0002\n");
        // a device that never stored a header (no PLU, no PI selection): nothing is outstanding
        Header.clear();
        assertTrue(comms.doTVDataCheck());
        assertFalse(Inventory.checkDate(false));

        // The receives run only inside a connection; disconnect is in finally so a failing step
        // still closes it.
        assertTrue(comms.connect("Receive"));
        try {
            assertTrue(comms.doPLUReceive());
            assertTrue(comms.doBIReceive());
            // The remote check comes before fetching the pick list files; neither result is
            // asserted here.
            comms.doRemotePickListCheck();
            comms.getPickListFiles();
        } finally {
            comms.disconnect();
        }
        // Loads the received pick list into the device tables, which fetchAll then reads.
        PickListHeader.load();

        assertNotNull(Product.read("510001"));
        // the PLU received is today's
        assertTrue(Product.checkDate(false));
        // The key is the first ten characters of the BIDATA record written above.
        assertNotNull(PurchAdviceHdr.read("0000051001"));
        // the host archives the PLU files it handed out
        assertTrue(new File(host, "archive/PLUPRD." + TID).isFile());
        // Two lines for the PICK file's two line records; the first, 200015100010012N0000, gives
        // sequence 0001, product 510001 and pick quantity 0012, hence 12, and its description
        // comes from the PLU record of 510001.
        PickListLine[] lines = PickListLine.fetchAll(1);
        assertEquals(2, lines.length);
        assertEquals("Tinned peas 300g", lines[0].getProductDescription().trim());
        assertEquals(12, lines[0].getPickQty().intValue());
    }

    @Test
    public void goodsInCheckedWithBIGoodsInIsSentWithCommsAndTheCheckCleared() throws Exception {
        // a purchase advice as Start of Day BI loads it, then checked as BI Goods In confirms it
        write(new File(device, HHTProperties.getProperty("local.file.tmpbidata")), "0000052001520001  12\n");
        // Loads the record written under the tmpbidata setting: advice 0000052001, product 520001,
        // quantity 12.
        BIDataLoader.load();
        // The assistant set here is the same login 9 stored on the header below.
        VHUtils.setAssistant("9");
        PurchAdviceLine line = PurchAdviceLine.fetchAll("0000052001")[0];
        // Ten received against the 12 advised; the sent line record below shows 10.
        line.setReceivedQty(new BigDecimal("10"));
        line.update();
        PurchAdviceHdr header = PurchAdviceHdr.read("0000052001");
        header.setPvlcCode("1");
        header.setLoginName("9");
        header.setChecked("");
        header.update();
        // One checked advice before sending and none after is how the test sees that sendBIData
        // clears the check.
        assertEquals(1, PurchAdviceHdr.countChecked());

        assertTrue(comms.sendBIData());

        // Only GIN files are taken, since files from other tests may share the terminal id.
        File[] sent = Arrays.stream(pdtFiles()).filter(f -> f.getName().startsWith("GIN")).toArray(File[]::new);
        Arrays.sort(sent);
        assertEquals(2, sent.length);
        // prefix of the kind (pdtFile.goodsInwards), terminal id, time of the upload
        assertTrue(sent[0].getName(), sent[0].getName().matches("GINT5101\\d{12}\\.DAT"));
        List<String> lines = Files.readAllLines(sent[0].toPath());
        // The header record is 1009, the date and time as dd/MM/yyyy HH:mm, the advice number and
        // Y.
        assertTrue(lines.get(0), lines.get(0).matches("1009\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d0000052001Y"));
        // The line record starts with 2, then product 520001 and the received quantity
        // right-aligned in four places: 2 + 520001 + two spaces + 10.
        assertEquals("2520001  10", lines.get(1).substring(0, 11));
        assertEquals(sent[0].getName().replace(".DAT", ".rdy"), sent[1].getName());
        assertEquals(0, PurchAdviceHdr.countChecked());
        // Deleting these keeps the two-file count of the stock count test true whatever order the
        // tests run in.
        for (File f : sent) {
            f.delete();
        }
    }

    @Test
    public void theReleaseCheckFindsTheModulesOfTheBackOfficesRelease() throws Exception {
        // The local release lists hht.jar at version 0 under release V20; the check compares it
        // with the back office release.
        File local = new File(device, "hht-release.xml");
        write(local, "<release version=\"V20\"><module modulename=\"hht.jar\" version=\"0\""
            + " remotename=\"hht.jar\" localpath=\"jars\"/></release>");
        setting("local.releaseinfo", local.getPath());

        // The checker reaches pdtRelease.do through serverBaseUrl, which handle serves from its
        // non-upload branch.
        UpdateInfoList updates = new HttpReleaseChecker().doReleaseCheck();

        // One changed module at version 1 and release V21 are what the release file under WEBAPP
        // must yield against the local file above.
        assertEquals("V21", updates.getRemoteReleaseVersion());
        UpdateInfo[] changed = updates.getUpdateInfos();
        assertEquals(1, changed.length);
        assertEquals("hht.jar", changed[0].getModuleName());
        assertEquals("1", changed[0].getVersion());
    }

    // --- the back office side: Struts paths of struts-config-pdt-comms.xml ---

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            // /maintenance/pdtUpload.do becomes /pdtUpload, the form of the path attributes in the
            // Struts config.
            String path = exchange.getRequestURI().getPath().replace("/maintenance", "").replace(".do", "");
            // An unmapped path throws IllegalArgumentException here and the client gets a 500.
            Element action = action(path);
            // A new action per request, built by reflection from the type attribute, so the class
            // needs an accessible no-argument constructor.
            Action ctrl = (Action) Class.forName(action.getAttribute("type")).newInstance();
            // The mapping is rebuilt from the XML each time: its input and every forward, each
            // without redirect, so the action can find its forwards by name.
            ActionMapping mapping = new ActionMapping();
            mapping.setModuleConfig(new org.apache.struts.config.impl.ModuleConfigImpl(""));
            mapping.setInput(action.getAttribute("input"));
            NodeList forwards = action.getElementsByTagName("forward");
            for (int i = 0; i < forwards.getLength(); i++) {
                Element f = (Element) forwards.item(i);
                mapping.addForwardConfig(new ActionForward(f.getAttribute("name"), f.getAttribute("path"), false));
            }
            String reply;
            // Only /pdtUpload gets the multipart form; every other mapped path is run as the
            // release action.
            if (path.equals("/pdtUpload")) {
                PDTUploadView view = uploadForm(exchange);
                // The request and response are passed as null, so the upload action gets all its
                // input from the form.
                ActionForward forward = ctrl.execute(mapping, view, null, null);
                assertEquals("/jsp/pdt/comms/upload.jsp", forward.getPath());
                // The reply carries the status and server file details the action left on the
                // form; text turns each null into an empty element.
                reply = "<fileUploadResponse><uploadStatus>" + view.getUploadStatus() + "</uploadStatus>"
                    + "<serverFilename>" + text(view.getServerFilename()) + "</serverFilename>"
                    + "<serverFileSize>" + text(view.getServerFileSize()) + "</serverFileSize>"
                    + "<serverFileTimestamp>" + text(view.getServerFileTimestamp()) + "</serverFileTimestamp>"
                    + "</fileUploadResponse>";
            } else {
                // The release action gets a fresh view and a request with no parameters.
                ActionForward forward = ctrl.execute(mapping,
                    new com.cytelin.v21.star.maintenance.application.pdt.PDTReleaseView(), plainRequest(), null);
                // release.jsp gives the release file of the web app's pdt folder
                assertEquals("/jsp/pdt/comms/release.jsp", forward.getPath());
                // The reply body is the release file itself, read from disk, not anything the
                // action produced.
                reply = new String(Files.readAllBytes(new File(WEBAPP + "/pdt/release.xml").toPath()), "UTF-8");
            }
            // The length is known before sending, so sendResponseHeaders gets the exact byte
            // count; closing the body ends the exchange.
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Throwable t) {
            t.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    /**
     * Parses the Struts config on every call and returns the first action whose path attribute
     * equals the path exactly.
     */
    private static Element action(String path) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The feature stops the parser loading the external DTD that the config's DOCTYPE names.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        NodeList actions = factory.newDocumentBuilder()
            .parse(new File(WEBAPP + "/WEB-INF/struts-config-pdt-comms.xml")).getElementsByTagName("action");
        for (int i = 0; i < actions.getLength(); i++) {
            if (((Element) actions.item(i)).getAttribute("path").equals(path)) {
                return (Element) actions.item(i);
            }
        }
        throw new IllegalArgumentException("not mapped: " + path);
    }

    /** A request without parameters; attributes are kept, as a session's. */
    private static HttpServletRequest plainRequest() {
        // One map serves the request's attributes and every session's getAttribute; each
        // getSession call builds a new session proxy over it, whose other methods return null.
        final java.util.Map attributes = new java.util.HashMap();
        java.lang.reflect.InvocationHandler handler = (p, m, a) -> {
            if (m.getName().equals("getAttribute")) {
                return attributes.get(a[0]);
            } else if (m.getName().equals("setAttribute")) {
                return attributes.put(a[0], a[1]);
            } else if (m.getName().equals("getSession")) {
                return Proxy.newProxyInstance(CommsTest.class.getClassLoader(),
                    new Class[] {javax.servlet.http.HttpSession.class}, (sp, sm, sa) ->
                        sm.getName().equals("getAttribute") ? attributes.get(sa[0]) : null);
            }
            // Any other method returns false if it returns boolean and null otherwise, so
            // parameters and headers all read as absent.
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        };
        return (HttpServletRequest) Proxy.newProxyInstance(CommsTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, handler);
    }

    /** The multipart request as Struts' upload handler hands it to the form. */
    private static PDTUploadView uploadForm(HttpExchange exchange) throws Exception {
        // The body is read once, so each getInputStream call can replay it from a fresh stream.
        final byte[] body = readAll(exchange.getRequestBody());
        final String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            CommsTest.class.getClassLoader(), new Class[] {HttpServletRequest.class}, (p, m, a) -> {
                // getHeader returns the content type whatever header name is asked for.
                if (m.getName().equals("getContentType") || m.getName().equals("getHeader")) {
                    return contentType;
                } else if (m.getName().equals("getContentLength")) {
                    return body.length;
                } else if (m.getName().equals("getInputStream")) {
                    final InputStream in = new ByteArrayInputStream(body);
                    return new ServletInputStream() {
                        public int read() throws IOException {
                            return in.read();
                        }
                    };
                }
                return null;
            });
        PDTUploadView view = new PDTUploadView();
        // The multipart body is parsed from the proxy request into one FileItem per part.
        List items = new DiskFileUpload().parseRequest(request);
        for (Iterator i = items.iterator(); i.hasNext();) {
            final FileItem item = (FileItem) i.next();
            // The file part is wrapped as a FormFile whose getters delegate to the FileItem and
            // whose setters do nothing; with several file parts the last one set wins.
            if (!item.isFormField()) {
                view.setTheFile(new FormFile() {
                    public String getContentType() { return item.getContentType(); }
                    public void setContentType(String type) { }
                    public int getFileSize() { return (int) item.getSize(); }
                    public void setFileSize(int size) { }
                    public String getFileName() { return item.getName(); }
                    public void setFileName(String name) { }
                    public byte[] getFileData() { return item.get(); }
                    public InputStream getInputStream() throws IOException { return item.getInputStream(); }
                    public void destroy() { item.delete(); }
                });
            } else if (item.getFieldName().equals("logicalFilename")) {
                view.setLogicalFilename(item.getString());
            } else if (item.getFieldName().equals("terminalID")) {
                view.setTerminalID(item.getString());
            } else if (item.getFieldName().equals("serverFileTimestamp")) {
                view.setServerFileTimestamp(item.getString());
            }
        }
        return view;
    }

    // --- helpers ---

    private static File[] pdtFiles() {
        // The directory comes from the back office configuration key pdtFile.filePath; names are
        // matched by containing TID anywhere.
        try {
            File dir = new File(ConfigManager.getInstance().getConfiguration().getString("pdtFile.filePath"));
            File[] files = dir.listFiles((d, n) -> n.contains(TID));
            // listFiles gives null for a missing directory, which becomes an empty array, so the
            // tests get a count of zero rather than an exception.
            return files == null ? new File[0] : files;
        } catch (Exception e) {
            // The checked configuration exception is wrapped, so callers such as the setup and
            // teardown methods need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes straight into the value attribute of the property's element; the property must
     * already exist, since the node is cast and used as it is.
     */
    private static void setting(String name, String value) {
        ((Element) HHTProperties.getPropertyNode(name)).setAttribute("value", value);
    }

    /**
     * Replaces the file's contents, written in the platform's default charset.
     */
    private static void write(File file, String text) throws IOException {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    /**
     * Maps null to an empty string so each reply element is always present.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * The socket is closed before returning, so the port is free for the FTP listener to bind.
     */
    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /**
     * Reads in 4 KB chunks until read returns -1 and returns every byte read.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) >= 0) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
