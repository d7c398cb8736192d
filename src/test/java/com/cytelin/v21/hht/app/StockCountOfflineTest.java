/*
 * Runs an offline stock count end to end on a new device database. It starts the local data server
 * and the startup jobs, then writes the start-of-day product, barcode, deletion and PI selection
 * files into a temporary folder, which local.directory.tmp is pointed at. It loads those files
 * into the device tables, looks a product up by barcode and records one count of 7 in INVENTORY.
 * It then extracts the stock count file and checks its header, detail and trailer lines.
 */
package com.cytelin.v21.hht.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.HHTStartup;
import com.cytelin.v21.hht.data.Header;
import com.cytelin.v21.hht.data.Inventory;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.VHDataObject;
import com.cytelin.v21.hht.util.VHUtils;

/**
 * Offline PI count (local mode): the start-of-day PLU and PI selection files loaded into
 * the device tables as Comms does after receiving them; a product scanned by its barcode is read
 * from the device's PLU and its count is kept in INVENTORY the way StockCount's quantity field
 * stores it (product, PLU, first unit of the unit combo), then extracted into the stock count
 * file Comms sends.
 */
public class StockCountOfflineTest {

    @Test
    public void scannedProductCountedOfflineIsKeptForSending() throws Exception {
        File device = Files.createTempDirectory("h47bdevice").toFile();
        // Must be set before startServer so that the embedded Derby database is created under the
        // new temporary folder.
        System.setProperty("derby.system.home", device.getPath());
        assertEquals(0, VHDataObject.startServer());
        HHTStartup.startup();
        // Called twice, as two device starts, the same way DatabaseCreatorTest does before it
        // counts the full set of tables.
        HHTStartup.startup();
        // Only the in-memory property node changes, so the setting lasts for this JVM alone.
        setting("local.directory.tmp", device.getPath() + File.separator);
        write(new File(device, HHTProperties.getProperty("local.file.tmppluprd")),
            "470001Tinned tomatoes 400g          0000089 15.12.26\n");
        // The barcode line joins selling code 5000000470018 to product 470001, which is how
        // Product.read below finds the product.
        write(new File(device, HHTProperties.getProperty("local.file.tmpplubar")), "5000000470018470001\n");
        // The deletion files are written empty, so the load removes no product or barcode.
        write(new File(device, HHTProperties.getProperty("local.file.tmpdelprd")), "");
        write(new File(device, HHTProperties.getProperty("local.file.tmpdelbar")), "");
        // Listing 470001 as a PI product is what the isPi assertion below depends on.
        write(new File(device, HHTProperties.getProperty("local.file.tmppiprd")), "470001\n");
        // The selection line carries the current date and time as dd/MM/yy HH:mm:ss, which
        // checkDate then accepts.
        write(new File(device, HHTProperties.getProperty("local.file.tmppisel")),
            "S " + new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date()) + "GROCERGrocery             01CC01\n");
        Product.load();
        // INVENTORY is emptied first, so the record count checked below is exactly the one row
        // inserted.
        Inventory.clear();
        Inventory.load();
        Header.load();
        assertTrue(Inventory.checkDate(false));

        VHUtils.setAssistant("9");
        Product product = Product.read("5000000470018");
        assertTrue(product.isPi());
        // Filled the way the quantity field fills it: product code, selling code, an empty ISLC
        // code, handling, and the first unit of the product's unit list.
        Inventory inventory = new Inventory();
        inventory.setPprdCode(product.getSku());
        inventory.setSellingCode(product.getPlu());
        inventory.setIslcCode("");
        inventory.setHandling(product.getHandling());
        inventory.setUnitDescription((String) product.getUnits().get(0));
        inventory.setCount(new BigDecimal("7"));
        inventory.insert();
        assertEquals(1, Inventory.getRecordCount());

        // The first line of the file is not checked. The rest is the STTH header, one detail line
        // per row (product, selling code, count, then a space) and the STTT trailer with the row
        // count.
        Inventory.extract();
        List<String> lines = Files.readAllLines(
            new File(device, HHTProperties.getProperty("local.file.stockCount")).toPath());
        assertEquals("STTH", lines.get(1));
        assertEquals("470001,5000000470018,7, ", lines.get(2));
        assertEquals("STTT,1", lines.get(3));
        // Empties INVENTORY again so that the counted row does not stay in the device database.
        Inventory.clear();
    }

    /**
     * Writes the value attribute of the property's XML node directly.
     */
    private static void setting(String name, String value) {
        ((Element) HHTProperties.getPropertyNode(name)).setAttribute("value", value);
    }

    /**
     * Replaces any existing file, and an empty string gives an empty file. The platform default
     * charset is used.
     */
    private static void write(File file, String text) throws IOException {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }
}
