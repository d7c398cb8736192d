/*
 * Builds one device database for the whole class in a new temporary Derby home, starting the local
 * data server and then running the startup jobs twice. The tests share that database. One counts
 * the created tables in DB2eSYSTABLES. Two insert rows with plain SQL and read them back through
 * Product.read and PickListLine.read. The last extracts an order file from an emptied order table
 * into a temporary folder. Nothing is deleted between tests, so inserted rows remain for the
 * others.
 */
package com.cytelin.v21.hht.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.HHTStartup;
import com.cytelin.v21.hht.boss.conn.ConnectionClass;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hand-held's startup jobs (hhtproperties.xml) create the local tables in the embedded device
 * database through the local data server; tables whose foreign keys name a table not yet there
 * follow on the next start. Reads then go through the server's page templates.
 */
public class DatabaseCreatorTest {

	@BeforeClass
	public static void startTwiceWithTheDeviceDatabaseInATempFolder() throws Exception {
		// createTempFile gives a unique name; deleting that file and making a directory of it
		// turns the name into an empty folder.
		File home = File.createTempFile("hhtdb", "");
		home.delete();
		home.mkdirs();
		// Derby reads this property when the engine boots, so it has to be set before startServer.
		System.setProperty("derby.system.home", home.getPath());
		// as MainApp: the local data server first, then the startup jobs (twice: two starts)
		assertEquals(0, VHDataObject.startServer());
		HHTStartup.startup();
		HHTStartup.startup();
	}

	@Test
	public void startupCreatesTheLocalTables() throws Exception {
		List names = new ArrayList();
		// The catalogue table name is mixed case, so it is quoted as a case-sensitive identifier.
		ResultSet rs = ConnectionClass.getConnection().createStatement()
				.executeQuery("SELECT TNAME FROM \"DB2eSYSTABLES\"");
		while (rs.next()) {
			names.add(rs.getString(1));
		}
		rs.close();
		// The list is the failure message, so a wrong count of 16 shows which tables do exist.
		assertEquals(names.toString(), 16, names.size());
		assertTrue(names.contains("PDT_PRODUCT"));
		assertTrue(names.contains("PDT_SELLING_CODE"));
		assertTrue(names.contains("PDT_PURCH_ADV_LINE"));
	}

	@Test
	public void productIsReadBySellingCodeThroughTheProductPage() throws Exception {
		Statement st = ConnectionClass.getConnection().createStatement();
		st.executeUpdate("INSERT INTO PDT_PRODUCT VALUES ('P100', 'Baked beans', 0.99, '20240101', 0)");
		// P100 is tied to barcode 5000000000017 only through this PDT_SELLING_CODE row, which is
		// the key Product.read uses below.
		st.executeUpdate("INSERT INTO PDT_SELLING_CODE VALUES ('5000000000017', 'P100')");
		st.close();

		Product product = Product.read("5000000000017");
		assertEquals("P100", product.getSku());
		assertEquals("Baked beans", product.getDescription());
		// The price comes back as a string, so it is parsed and compared within a tolerance.
		assertEquals(0.99, Double.parseDouble(product.getPrice()), 0.0001);
		// A selling code with no row gives null, not an exception.
		assertNull(Product.read("4000000000000"));
	}

	@Test
	public void aPickListLineIsReadByItsHeaderAndProduct() throws Exception {
		Statement st = ConnectionClass.getConnection().createStatement();
		st.executeUpdate("INSERT INTO PDT_PRODUCT VALUES ('P300', 'Tinned peas', 0.55, '20240101', 0)");
		st.executeUpdate("INSERT INTO PDT_PICK_LIST_HDR VALUES (7, '20240101120000000000', '9', 'C')");
		// The line refers to header 7 and product P300, the two rows just inserted, and carries
		// the pick quantity 12 that is checked below.
		st.executeUpdate("INSERT INTO PDT_PICK_LIST_LINE VALUES (7, 'P300', '9', '20240101120000000000', 0, 12, 'N', 2, 0, '20240101120000000000')");
		st.close();

		PickListLine line = PickListLine.read(7, "P300");
		assertNotNull(line);
		assertEquals("P300", line.getProductCode());
		// The description comes from the PDT_PRODUCT row and is compared after trim(), so any
		// padding does not matter.
		assertEquals("Tinned peas", line.getProductDescription().trim());
		assertEquals(12, line.getPickQty().intValue());
	}

	@Test
	public void anOrderExtractWithoutOrderLinesEndsWithAZeroCountTrailer() throws Exception {
		File dir = File.createTempFile("hhtorders", "");
		dir.delete();
		dir.mkdirs();
		// The old temp folder is restored in finally, so later tests in the same JVM see it even
		// if the extract throws.
		String tmp = HHTProperties.getProperty("local.directory.tmp");
		HHTProperties.setProperty("local.directory.tmp", dir.getPath() + File.separator);
		try {
			// Clearing first leaves the extract with no detail lines.
			OrderLine.clear();
			OrderLine.extract();
		} finally {
			HHTProperties.setProperty("local.directory.tmp", tmp);
		}

		List lines = Files.readAllLines(new File(dir, HHTProperties.getProperty("local.file.orders")).toPath());
		// Three lines: an unchecked first line, the ORDH header and the ORDT trailer with a count
		// of 0.
		assertEquals(lines.toString(), 3, lines.size());
		assertEquals("ORDH", lines.get(1));
		assertEquals("ORDT,0", lines.get(2));
	}
}
