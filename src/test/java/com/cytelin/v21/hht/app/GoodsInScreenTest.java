/*
 * Drives the device's Swing main window through the goods-in screens, skipping each test when
 * there is no display. Tests run in name order, so the BI test starts the database, loads the
 * device files and opens the window first. The two search tests then reuse that window through
 * searchDevice, which opens its own when run alone, and point serverBaseUrl at a JDK HTTP server
 * whose reply method answers with fixed XML. Steps that touch components run on the event thread
 * through onScreen; steps that open a modal dialog use invokeLater instead, so the test thread can
 * then read and answer it through answer or shown.
 */
package com.cytelin.v21.hht.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.w3c.dom.Element;

import com.cytelin.v21.hht.GUILauncher;
import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.HHTStartup;
import com.cytelin.v21.hht.app.goodsin.GoodsInHeader;
import com.cytelin.v21.hht.app.goodsin.VHGoodsInSupplierAccept;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHGoodsInNoteAccept;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.Header;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.PurchAdviceLine;
import com.cytelin.v21.hht.data.VHDataObject;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInHeaderDTO;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Offline goods in on the BI Goods In screen of the device's main window (needs a display, e.g.
 * Xvfb): a BI loaded by BIDataLoader is checked with scanned products and keyed quantities, a
 * product not on the BI gives the search panel's message, and Confirm opens the BI review; the
 * received quantities stay on the device's lines for sending. The search screens' cases run after it,
 * on its window, against the test's HTTP server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GoodsInScreenTest {

    /**
     * The purchase advice number: the first ten characters of each tmpbidata record and the key
     * for the line lookups at the end.
     */
    private static final String BI = "0000046902";

    @Test
    public void biCheckedWithScansOnTheScreenKeepsTheReceivedLines() throws Exception {
        // Skipped, not failed, when no display is available.
        assumeFalse(GraphicsEnvironment.isHeadless());
        File device = Files.createTempDirectory("gidevice").toFile();
        System.setProperty("derby.system.home", device.getPath());
        assertEquals(0, VHDataObject.startServer());
        HHTStartup.startup();
        HHTStartup.startup();
        ((Element) HHTProperties.getPropertyNode("local.directory.tmp")).setAttribute("value", device.getPath() + File.separator);
        // Each PLU record ends with today's date as dd.MM.yy, as the host's PLUPRD records end
        // with a date.
        String today = new SimpleDateFormat("dd.MM.yy").format(new Date());
        write(device, "local.file.tmppluprd", "460001Apples 1kg                    0000150 " + today + "\n"
            + "460002Pears 1kg                     0000180 " + today + "\n"
            + "100002Bread white                   0000099 " + today + "\n");
        // The barcode and delete files are written empty so each one exists before Product.load.
        write(device, "local.file.tmpplubar", "");
        write(device, "local.file.tmpdelprd", "");
        write(device, "local.file.tmpdelbar", "");
        // The PI selection record starts with S and the current time as dd/MM/yy HH:mm:ss.
        write(device, "local.file.tmppisel",
            "S " + new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date()) + "GRP001Fruit and veg       010001\n");
        // Two lines: 460001 with 12 and 460002 with 6, each quantity right-aligned in four places;
        // 5 is keyed for 460002 below.
        write(device, "local.file.tmpbidata", BI + "460001  12\n" + BI + "460002   6\n");
        // Products and header come first, then BIDataLoader reads the tmpbidata file.
        Product.load();
        Header.load();
        BIDataLoader.load();

        // Opens the main window, which VHUtils.getFrame then returns.
        new GUILauncher();
        VHUtils.setAssistant("9");
        // the device's user touches the screen: the window takes the keyboard focus
        java.awt.Window window = VHUtils.getFrame();
        // A click at the window's centre makes it take focus; the loop waits up to 100 times 50
        // ms, five seconds, for that.
        java.awt.Robot touch = new java.awt.Robot();
        touch.mouseMove(window.getX() + window.getWidth() / 2, window.getY() + window.getHeight() / 2);
        touch.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        touch.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 0; i < 100 && !window.isFocused(); i++) {
            Thread.sleep(50);
        }
        // Selecting the GoodsIn tab makes GoodsIn the scanner's listener, which the next line
        // checks.
        final VHTabbedPane tabs = ((MainApp) VHUtils.getFrame()).getTabbedPane();
        onScreen(new Runnable() { public void run() { tabs.selectTab("GoodsIn"); } });
        final GoodsIn goodsIn = (GoodsIn) tabs.getComponentAt("GoodsIn");
        assertSame(goodsIn, VHUtils.getScanner().getScannerListener());

        // The fields are private, so they are read by reflection through field.
        final VHLabelTextField biField = field(goodsIn, "biField");
        VHLabelTextField productField = field(goodsIn, "productField");
        final VHLabelTextField qtyField = field(goodsIn, "qtyField");
        biField.setText(BI);
        // invokeLater rather than onScreen, because the field's action opens a modal dialog that
        // would block invokeAndWait; answer then finds the dialog and presses YES.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() { biField.actionPerformed(new ActionEvent(biField, 0, "")); }
        });
        // The list holds the trimmed text of every label in the dialog, in component order.
        assertEquals("[Do you want to check, the BI ?]", answer("dialog.YES").toString());

        // two products scanned, each quantity keyed and entered
        for (final String[] line : new String[][] {{"460001", "12"}, {"460002", "5"}}) {
            waitForFocus(productField);
            onScreen(new Runnable() { public void run() { goodsIn.scanPerformed(new VHScannerEvent(line[0])); } });
            waitForFocus(qtyField);
            onScreen(new Runnable() {
                public void run() {
                    qtyField.setText(line[1]);
                    qtyField.actionPerformed(new ActionEvent(qtyField, 0, ""));
                }
            });
        }

        // the search panel: a product on the device's PLU but not on the BI
        onScreen(new Runnable() { public void run() { tabs.selectTab("Search"); } });
        final GoodsInSearch search = GoodsIn.getSearchPanel();
        assertSame(search, VHUtils.getScanner().getScannerListener());
        waitForFocus((VHLabelTextField) field(search, "productField"));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() { search.scanPerformed(new VHScannerEvent("100002")); }
        });
        assertEquals("[Product not found on the BI.]", answer("dialog.OK").toString());

        // Confirm is pressed on the GoodsIn tab, after which the BI review must be the selected
        // tab.
        final AbstractButton confirm = field(goodsIn, "confirmButton");
        onScreen(new Runnable() { public void run() { tabs.selectTab("GoodsIn"); confirm.doClick(); } });
        assertSame(tabs.getComponentAt("BIReview"), tabs.getRealComponentAt(tabs.getSelectedIndex()));

        // compareTo ignores the scale, so 12 and 12.00 both match; equals on BigDecimal would not.
        assertEquals(0, new BigDecimal("12").compareTo(PurchAdviceLine.readProduct(BI, "460001").getReceivedQty()));
        assertEquals(0, new BigDecimal("5").compareTo(PurchAdviceLine.readProduct(BI, "460002").getReceivedQty()));
        // Still two lines: the unlisted product 100002 was not added.
        assertEquals(2, PurchAdviceLine.count(BI));
        assertEquals(1, com.cytelin.v21.hht.data.PurchAdviceHdr.countChecked());
    }

    /**
     * Goods in: a GI note found alone by the GI Note field, and one picked on the note search, give the field its
     * number and header; Select on a search that found nothing, on the note and the supplier search, stays put; the
     * one supplier found is handed to the header's Supplier field by Select alone.
     */
    @Test(timeout = 120000)
    public void goodsInSearchesHandBackTheRowPickedAndNothingWhenNoneWasFound() throws Exception {
        // Reaches the window through searchDevice, so the test also runs alone.
        assumeFalse(GraphicsEnvironment.isHeadless());
        final VHTabbedPane tabs = searchDevice();
        final GoodsInNoteSearch noteSearch = (GoodsInNoteSearch) tabs.getComponentAt("GoodsInNoteSearch");
        final JTable notes = field(noteSearch, "resultsTable");
        // One-element array so the anonymous runnables can assign the field they create.
        final VHGoodsInNoteAccept[] giNote = new VHGoodsInNoteAccept[1];
        onScreen(new Runnable() {
            public void run() {
                tabs.selectTab("Main");
                giNote[0] = new VHGoodsInNoteAccept();
                giNote[0].setText("FRESH1");
            }
        });
        // Enter in the GI Note field: the one note found is taken
        SwingUtilities.invokeLater(new Runnable() {
            public void run() { giNote[0].actionPerformed(new ActionEvent(giNote[0], 0, "")); }
        });
        onScreen(new Runnable() { public void run() { } });
        // No dialog may be showing; shown would have closed one if it were.
        assertEquals("[]", shown().toString());
        // The note number replaces FRESH1 because the reply finds a note only when the query has
        // supplierCode=FRESH1; the header string is primaryKey, goodsInNo, date and supplierCode
        // of that reply.
        assertEquals("GRN-000001", giNote[0].getText());
        assertEquals("4601 GRN-000001 15/12/2026 FRESH1", header(giNote[0].getHeader()));

        // the field's search button: the note is touched on the search and selected
        onScreen(new Runnable() {
            public void run() {
                // Header and text are cleared first, so the checks below can only pass on values
                // handed back by the pick.
                giNote[0].setHeader(null);
                giNote[0].setText("");
                // The GoodsInNoteSearch command opens the note search; the search runs in the same
                // event-thread step.
                giNote[0].actionPerformed(new ActionEvent(giNote[0], 0, "GoodsInNoteSearch"));
                noteSearch.setSearchString("FRESH1");
                noteSearch.actionPerformed(new ActionEvent(noteSearch, 0, "Search"));
            }
        });
        onScreen(new Runnable() {
            public void run() {
                // The row is selected in a later step, once the search results are in the table.
                notes.setRowSelectionInterval(0, 0);
                noteSearch.actionPerformed(new ActionEvent(noteSearch, 0, "Select"));
            }
        });
        // Select hands the note back and returns to Main.
        assertEquals(tabs.indexOfTabName("Main"), tabs.getSelectedIndex());
        assertEquals("GRN-000001", giNote[0].getText());
        assertEquals("4601 GRN-000001 15/12/2026 FRESH1", header(giNote[0].getHeader()));

        // a note search that finds nothing: Select has nothing to hand back
        onScreen(new Runnable() {
            public void run() {
                giNote[0].actionPerformed(new ActionEvent(giNote[0], 0, "GoodsInNoteSearch"));
                // NONE brings no supplierCode=FRESH1 into the query, so the reply has zero
                // records.
                noteSearch.setSearchString("NONE");
                noteSearch.actionPerformed(new ActionEvent(noteSearch, 0, "Search"));
            }
        });
        onScreen(new Runnable() { public void run() { noteSearch.actionPerformed(new ActionEvent(noteSearch, 0, "Select")); } });
        assertEquals(0, notes.getRowCount());
        // With nothing found, Select leaves the note search selected.
        assertSame(noteSearch, tabs.getRealComponentAt(tabs.getSelectedIndex()));

        // the supplier search of the GI header
        final GoodsInSupplierSearch supplierSearch = (GoodsInSupplierSearch) tabs.getComponentAt("GoodsInSupplierSearch");
        onScreen(new Runnable() {
            public void run() {
                // The caller is the GI header tab; XX does not give the exact parameter search=FR,
                // so the first search finds nothing.
                supplierSearch.setCaller("GI Header", tabs.indexOfTabName("GoodsInHeader"));
                tabs.selectTab("GoodsInSupplierSearch");
                supplierSearch.setSearchString("XX");
                supplierSearch.actionPerformed(new ActionEvent(supplierSearch, 0, "Search"));
            }
        });
        onScreen(new Runnable() { public void run() { supplierSearch.actionPerformed(new ActionEvent(supplierSearch, 0, "Select")); } });
        // Waits until the events queued by Select have run before the table is read.
        onScreen(new Runnable() { public void run() { } });
        assertEquals(0, ((JTable) field(supplierSearch, "resultsTable")).getRowCount());
        assertSame(supplierSearch, tabs.getRealComponentAt(tabs.getSelectedIndex()));
        onScreen(new Runnable() {
            public void run() {
                // FR matches search=FR exactly, so the reply holds the one supplier FRESH1.
                supplierSearch.setSearchString("FR");
                supplierSearch.actionPerformed(new ActionEvent(supplierSearch, 0, "Search"));
            }
        });
        // Select with the one result and no row picked hands it back and returns to the GI header.
        onScreen(new Runnable() { public void run() { supplierSearch.actionPerformed(new ActionEvent(supplierSearch, 0, "Select")); } });
        onScreen(new Runnable() { public void run() { } });
        GoodsInHeader giHeader = (GoodsInHeader) tabs.getComponentAt("GoodsInHeader");
        assertSame(giHeader, tabs.getRealComponentAt(tabs.getSelectedIndex()));
        // The supplier field is private and is read by reflection.
        assertEquals("FRESH1", ((VHGoodsInSupplierAccept) field(giHeader, "supplierAccept")).getSupplier().getSupplierCode());
    }

    /**
     * Ordering: the one supplier found is handed to the order search by Select alone; Select on a supplier, order or
     * product search that found nothing stays put.
     */
    @Test(timeout = 120000)
    public void orderingSearchesHandBackTheRowPickedAndNothingWhenNoneWasFound() throws Exception {
        // Reaches the window through searchDevice, so the test also runs alone.
        assumeFalse(GraphicsEnvironment.isHeadless());
        final VHTabbedPane tabs = searchDevice();
        final SupplierSearch supplierSearch = (SupplierSearch) tabs.getComponentAt("SupplierSearch");
        final VHLabelTextField supplierEntry = field(supplierSearch, "entryField");
        onScreen(new Runnable() {
            public void run() {
                tabs.selectTab("Main");
                // The caller is Ordering on Main; XX finds nothing.
                supplierSearch.setCaller("Ordering", tabs.indexOfTabName("Main"));
                tabs.selectTab("SupplierSearch");
                supplierEntry.setText("XX");
                supplierSearch.actionPerformed(new ActionEvent(supplierSearch, 0, "Search"));
            }
        });
        onScreen(new Runnable() { public void run() { supplierSearch.actionPerformed(new ActionEvent(supplierSearch, 0, "Select")); } });
        assertEquals(0, ((JTable) field(supplierSearch, "resultsTable")).getRowCount());
        assertSame(supplierSearch, tabs.getRealComponentAt(tabs.getSelectedIndex()));

        onScreen(new Runnable() {
            public void run() {
                supplierEntry.setText("FR");
                supplierSearch.actionPerformed(new ActionEvent(supplierSearch, 0, "Search"));
            }
        });
        // With FR the one supplier is found and Select moves to the order search with FRESH1 in
        // its entry field.
        onScreen(new Runnable() { public void run() { supplierSearch.actionPerformed(new ActionEvent(supplierSearch, 0, "Select")); } });
        final SupplierOrderSearch orderSearch = (SupplierOrderSearch) tabs.getComponentAt("SupplierOrderSearch");
        assertSame(orderSearch, tabs.getRealComponentAt(tabs.getSelectedIndex()));
        assertEquals("FRESH1", orderSearch.getEntryField().getText());

        // the supplier has no orders
        onScreen(new Runnable() { public void run() { orderSearch.actionPerformed(new ActionEvent(orderSearch, 0, "Search")); } });
        onScreen(new Runnable() { public void run() { orderSearch.actionPerformed(new ActionEvent(orderSearch, 0, "Select")); } });
        assertEquals(0, ((JTable) field(orderSearch, "resultsTable")).getRowCount());
        assertSame(orderSearch, tabs.getRealComponentAt(tabs.getSelectedIndex()));

        // no product matches
        final ProductSearch productSearch = (ProductSearch) tabs.getComponentAt("ProductSearch");
        // The product search's request also falls to the last branch of reply, so it gets an
        // order-shaped reply with zero records.
        onScreen(new Runnable() { public void run() { productSearch.actionPerformed(new ActionEvent(productSearch, 0, "Search")); } });
        onScreen(new Runnable() { public void run() { productSearch.actionPerformed(new ActionEvent(productSearch, 0, "Select")); } });
        assertEquals(0, ((JTable) field(productSearch, "resultsTable")).getRowCount());
    }

    /**
     * Created on the first searchDevice call and shared by both search tests; stopWeb stops it
     * only if it was created.
     */
    private static HttpServer web;

    @AfterClass
    public static void stopWeb() {
        if (web != null) {
            web.stop(0);
        }
    }

    /**
     * The device's window (the BI case's, or one of its own when run alone) with its server address on the test's
     * HTTP server.
     */
    private static VHTabbedPane searchDevice() throws Exception {
        // When the frame is not a MainApp the BI test has not opened the window, so a new database
        // and window are set up here, without the device files.
        if (!(VHUtils.getFrame() instanceof MainApp)) {
            System.setProperty("derby.system.home", Files.createTempDirectory("gidevice").toFile().getPath());
            assertEquals(0, VHDataObject.startServer());
            HHTStartup.startup();
            new GUILauncher();
        }
        // The server is created once; serverBaseUrl is rewritten on every call so the device
        // always points at its port.
        if (web == null) {
            web = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            web.createContext("/", GoodsInScreenTest::reply);
            web.start();
        }
        ((Element) HHTProperties.getPropertyNode("serverBaseUrl")).setAttribute("value",
            "http://localhost:" + web.getAddress().getPort() + "/maintenance/");
        return ((MainApp) VHUtils.getFrame()).getTabbedPane();
    }

    /**
     * The back office's search replies, in the form of its reply JSPs: supplier FR finds FRESH1 "Fresh Foods Ltd",
     * whose one delivery note is goods in GRN-000001; any other search finds nothing.
     */
    private static void reply(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        // The query is wrapped in ampersands so contains matches whole parameters only:
        // search=FR&block=0 becomes &search=FR&block=0& and matches, while search=FRX never does;
        // a missing query becomes &null& and matches nothing.
        String query = "&" + exchange.getRequestURI().getRawQuery() + "&";
        // Reply fragments for zero and one record, both with blockStart 0 and blockSize 15.
        String none = "<totalRecords>0</totalRecords><blockStart>0</blockStart><blockSize>15</blockSize>";
        String one = "<totalRecords>1</totalRecords><blockStart>0</blockStart><blockSize>15</blockSize>";
        String xml;
        // Paths are matched on their ending, so the /maintenance prefix does not matter.
        if (path.endsWith("/pdtGoodsInSearch.do")) {
            xml = "<goodsInSearchResponse>" + (query.contains("&supplierCode=FRESH1&") ? one
                + "<goodsInNote><primaryKey>4601</primaryKey><goodsInNo>GRN-000001</goodsInNo><date>15/12/2026</date>"
                + "<supplierCode>FRESH1</supplierCode></goodsInNote>" : none) + "</goodsInSearchResponse>";
        } else if (path.endsWith("/pdtSupplierFind.do")) {
            xml = "<supplierSearchResponse>" + (query.contains("&search=FR&") ? one
                + "<supplier><primaryKey>4601</primaryKey><supplierCode>FRESH1</supplierCode>"
                + "<supplierName>Fresh Foods Ltd</supplierName></supplier>" : none) + "</supplierSearchResponse>";
        } else {
            xml = "<orderSearchResponse>" + none + "</orderSearchResponse>";
        }
        // The XML declaration is prepended and the UTF-8 byte count sent as the exact length.
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Null-safe; joins primary key, number, date and supplier code with single spaces.
     */
    private static String header(GoodsInHeaderDTO header) {
        return header == null ? null : header.getDeliveryNotePrimaryKey() + " " + header.getDeliveryNoteNumber() + " "
            + header.getDeliveryDate() + " " + header.getSupplierCode();
    }

    /** The lines of the device's dialog if it is showing, which is then closed. */
    private static List<String> shown() throws Exception {
        // Returns an empty list when no dialog is showing; the buttons collected are not used.
        final VHDialog dialog = VHUtils.getDialog();
        List<String> lines = new ArrayList<String>();
        if (dialog.isVisible()) {
            collect(dialog.getContentPane(), lines, new ArrayList<AbstractButton>());
            onScreen(new Runnable() { public void run() { dialog.setVisible(false); } });
        }
        return lines;
    }

    /**
     * The file name is the value of the given setting, placed in the given directory.
     */
    private static void write(File dir, String setting, String text) throws Exception {
        FileWriter out = new FileWriter(new File(dir, HHTProperties.getProperty(setting)));
        out.write(text);
        out.close();
    }

    /**
     * Blocks until the step has run on the event thread, so it must not itself be called from that
     * thread.
     */
    private static void onScreen(Runnable step) throws Exception {
        SwingUtilities.invokeAndWait(step);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object screen, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found; the result is cast to whatever type the caller assigns it to.
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(screen);
    }

    /**
     * Waits for the field to own the keyboard focus. Without a window manager the screen can lose the
     * keyboard to nothing; the device's user then touches the screen again, which gives the focus back to
     * the component that asked for it last.
     */
    private static void waitForFocus(VHLabelTextField field) throws Exception {
        // Up to 300 passes of 50 ms, fifteen seconds; on every fortieth pass (i = 39, 79, …),
        // every two seconds, an unfocused window is brought to the front and asked for focus.
        final java.awt.Window window = SwingUtilities.getWindowAncestor(field);
        for (int i = 0; i < 300 && !field.hasFocus(); i++) {
            if (i % 40 == 39 && !window.isFocused()) {
                onScreen(new Runnable() { public void run() { window.toFront(); window.requestFocus(); } });
            }
            Thread.sleep(50);
        }
        assertTrue("focus on " + field.getLabel() + ", not on "
            + java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(), field.hasFocus());
    }

    /** Waits for the device's modal dialog, reads its lines and presses the button of the command. */
    private static List<String> answer(String command) throws Exception {
        // Waits up to five seconds for the dialog, then reads it whether or not it appeared, and
        // clicks on the event thread every button whose action command matches.
        final VHDialog dialog = VHUtils.getDialog();
        for (int i = 0; i < 100 && !dialog.isVisible(); i++) {
            Thread.sleep(50);
        }
        List<String> lines = new ArrayList<String>();
        List<AbstractButton> buttons = new ArrayList<AbstractButton>();
        collect(dialog.getContentPane(), lines, buttons);
        for (final AbstractButton b : buttons) {
            if (command.equals(b.getActionCommand())) {
                onScreen(new Runnable() { public void run() { b.doClick(); } });
            }
        }
        return lines;
    }

    /**
     * Walks the tree depth first, taking each label's trimmed non-null text and each button, and
     * recurses into every child container, labels and buttons included.
     */
    private static void collect(Container c, List<String> lines, List<AbstractButton> buttons) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && ((JLabel) child).getText() != null) {
                lines.add(((JLabel) child).getText().trim());
            } else if (child instanceof AbstractButton) {
                buttons.add((AbstractButton) child);
            }
            if (child instanceof Container) {
                collect((Container) child, lines, buttons);
            }
        }
    }
}
