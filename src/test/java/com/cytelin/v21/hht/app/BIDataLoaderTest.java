package com.cytelin.v21.hht.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.HHTStartup;
import com.cytelin.v21.hht.data.PurchAdviceHdr;
import com.cytelin.v21.hht.data.PurchAdviceLine;
import com.cytelin.v21.hht.data.VHDataObject;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.w3c.dom.Element;
import org.junit.Test;

/**
 * Offline goods in: the purchase advice (BI) file of the start-of-day download is loaded by
 * BIDataLoader into the device's purchase advice tables; the quantities booked in on the device
 * are kept on those lines for sending.
 */
public class BIDataLoaderTest {

	@BeforeClass
	public static void loadABIFileIntoTheDeviceDatabase() throws Exception {
		File home = File.createTempFile("hhtbi", "");
		home.delete();
		home.mkdirs();
		System.setProperty("derby.system.home", home.getPath());
		assertEquals(0, VHDataObject.startServer());
		// two starts, as the device: tables whose foreign keys name a later table follow on the second
		HHTStartup.startup();
		HHTStartup.startup();

		// the download folder of the device, here the temp folder
		((Element) HHTProperties.getPropertyNode("local.directory.tmp")).setAttribute("value", home.getPath() + File.separator);
		FileWriter out = new FileWriter(new File(home, HHTProperties.getProperty("local.file.tmpbidata")));
		// advice code (10), product code (6), expected quantity (4)
		out.write("0000012343100001  12\n0000012343100002   6\n0000020006100003   1\n");
		out.close();
		BIDataLoader.load();
	}

	@Test
	public void eachAdviceGetsAHeaderAndItsLinesInFileOrder() {
		assertNotNull(PurchAdviceHdr.read("0000012343"));
		assertNotNull(PurchAdviceHdr.read("0000020006"));
		assertEquals(2, PurchAdviceLine.count("0000012343"));

		PurchAdviceLine milk = PurchAdviceLine.readProduct("0000012343", "100001");
		assertEquals(0, new BigDecimal("12").compareTo(milk.getExpectedQty()));
		assertEquals(0, BigDecimal.ZERO.compareTo(milk.getReceivedQty()));
		assertEquals(0, Integer.parseInt(milk.getLineNumber()));
		// numbering starts again for the next advice
		assertEquals(0, Integer.parseInt(PurchAdviceLine.readProduct("0000020006", "100003").getLineNumber()));
		// a product of another advice is not on this one
		assertNull(PurchAdviceLine.readProduct("0000012343", "100003"));
	}

	@Test
	public void aQuantityBookedInIsKeptOnTheLine() throws Exception {
		PurchAdviceLine bread = PurchAdviceLine.readProduct("0000012343", "100002");
		bread.setReceivedQty(new BigDecimal("5"));
		bread.setPvlcCode("1");
		bread.update();

		PurchAdviceLine kept = PurchAdviceLine.readProduct("0000012343", "100002");
		assertEquals(0, new BigDecimal("5").compareTo(kept.getReceivedQty()));
		assertEquals(0, new BigDecimal("6").compareTo(kept.getExpectedQty()));
	}
}
