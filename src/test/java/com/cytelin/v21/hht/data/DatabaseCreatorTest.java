package com.cytelin.v21.hht.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.hht.HHTStartup;
import com.cytelin.v21.hht.boss.conn.ConnectionClass;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hand-held's startup jobs (hhtproperties.xml) create the local tables in the embedded device
 * database through the local data server; tables whose foreign keys name a table not yet there
 * follow on the next start.
 */
public class DatabaseCreatorTest {

	@BeforeClass
	public static void deviceDatabaseInATempFolder() throws Exception {
		File home = File.createTempFile("hhtdb", "");
		home.delete();
		home.mkdirs();
		System.setProperty("derby.system.home", home.getPath());
	}

	private static List tables() throws Exception {
		List names = new ArrayList();
		ResultSet rs = ConnectionClass.getConnection().createStatement()
				.executeQuery("SELECT TNAME FROM \"DB2eSYSTABLES\"");
		while (rs.next()) {
			names.add(rs.getString(1));
		}
		rs.close();
		return names;
	}

	@Test
	public void startupCreatesTheLocalTables() throws Exception {
		// as MainApp: the local data server first, then the startup jobs (twice: two starts)
		assertEquals(0, VHDataObject.startServer());
		HHTStartup.startup();
		HHTStartup.startup();

		List names = tables();
		assertEquals(names.toString(), 16, names.size());
		assertTrue(names.contains("PDT_PRODUCT"));
		assertTrue(names.contains("PDT_SELLING_CODE"));
		assertTrue(names.contains("PDT_PURCH_ADV_LINE"));
		assertEquals(0, Product.getRecordCount());
	}
}
