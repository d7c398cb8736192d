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
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cytelin.v21.hht.GUILauncher;
import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.HHTStartup;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.Header;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.PurchAdviceLine;
import com.cytelin.v21.hht.data.VHDataObject;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.util.VHUtils;

/**
 * Offline goods in on the BI Goods In screen of the device's main window (needs a display, e.g.
 * Xvfb): a BI loaded by BIDataLoader is checked with scanned products and keyed quantities, a
 * product not on the BI gives the search panel's message, and Confirm opens the BI review; the
 * received quantities stay on the device's lines for sending.
 */
public class GoodsInScreenTest {

    private static final String BI = "0000046902";

    @Test
    public void biCheckedWithScansOnTheScreenKeepsTheReceivedLines() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        File device = Files.createTempDirectory("gidevice").toFile();
        System.setProperty("derby.system.home", device.getPath());
        assertEquals(0, VHDataObject.startServer());
        HHTStartup.startup();
        HHTStartup.startup();
        ((Element) HHTProperties.getPropertyNode("local.directory.tmp")).setAttribute("value", device.getPath() + File.separator);
        String today = new SimpleDateFormat("dd.MM.yy").format(new Date());
        write(device, "local.file.tmppluprd", "460001Apples 1kg                    0000150 " + today + "\n"
            + "460002Pears 1kg                     0000180 " + today + "\n"
            + "100002Bread white                   0000099 " + today + "\n");
        write(device, "local.file.tmpplubar", "");
        write(device, "local.file.tmpdelprd", "");
        write(device, "local.file.tmpdelbar", "");
        write(device, "local.file.tmppisel",
            "S " + new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date()) + "GRP001Fruit and veg       010001\n");
        write(device, "local.file.tmpbidata", BI + "460001  12\n" + BI + "460002   6\n");
        Product.load();
        Header.load();
        BIDataLoader.load();

        new GUILauncher();
        VHUtils.setAssistant("9");
        // the device's user touches the screen: the window takes the keyboard focus
        java.awt.Window window = VHUtils.getFrame();
        java.awt.Robot touch = new java.awt.Robot();
        touch.mouseMove(window.getX() + window.getWidth() / 2, window.getY() + window.getHeight() / 2);
        touch.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        touch.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 0; i < 100 && !window.isFocused(); i++) {
            Thread.sleep(50);
        }
        final VHTabbedPane tabs = ((MainApp) VHUtils.getFrame()).getTabbedPane();
        onScreen(new Runnable() { public void run() { tabs.selectTab("GoodsIn"); } });
        final GoodsIn goodsIn = (GoodsIn) tabs.getComponentAt("GoodsIn");
        assertSame(goodsIn, VHUtils.getScanner().getScannerListener());

        final VHLabelTextField biField = field(goodsIn, "biField");
        VHLabelTextField productField = field(goodsIn, "productField");
        final VHLabelTextField qtyField = field(goodsIn, "qtyField");
        biField.setText(BI);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() { biField.actionPerformed(new ActionEvent(biField, 0, "")); }
        });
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

        final AbstractButton confirm = field(goodsIn, "confirmButton");
        onScreen(new Runnable() { public void run() { tabs.selectTab("GoodsIn"); confirm.doClick(); } });
        assertSame(tabs.getComponentAt("BIReview"), tabs.getRealComponentAt(tabs.getSelectedIndex()));

        assertEquals(0, new BigDecimal("12").compareTo(PurchAdviceLine.readProduct(BI, "460001").getReceivedQty()));
        assertEquals(0, new BigDecimal("5").compareTo(PurchAdviceLine.readProduct(BI, "460002").getReceivedQty()));
        assertEquals(2, PurchAdviceLine.count(BI));
        assertEquals(1, com.cytelin.v21.hht.data.PurchAdviceHdr.countChecked());
    }

    private static void write(File dir, String setting, String text) throws Exception {
        FileWriter out = new FileWriter(new File(dir, HHTProperties.getProperty(setting)));
        out.write(text);
        out.close();
    }

    private static void onScreen(Runnable step) throws Exception {
        SwingUtilities.invokeAndWait(step);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object screen, String name) throws Exception {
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
