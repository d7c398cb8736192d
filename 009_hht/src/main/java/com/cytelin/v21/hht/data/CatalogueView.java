package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.ConnectionClass;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * Startup step for a local database other than DB2 Everyplace: creates the view "DB2eSYSTABLES"
 * (TNAME), which lists the tables as DB2 Everyplace's own catalogue does and which
 * {@link DatabaseCreator} reads. The view's SQL for the database in use ships as the resource
 * DB2eSYSTABLES.sql; nothing is done when the view is already there.
 */
public class CatalogueView {

	private static final Logger log = Logger.getLogger(CatalogueView.class);

	private static final String VIEW_SQL = "DB2eSYSTABLES.sql";

	public void create() {
		Connection con = ConnectionClass.getConnection();
		if (con == null) {
			log.error("no database connection, catalogue view not checked");
			return;
		}
		try {
			Statement stmt = con.createStatement();
			try {
			try {
				ResultSet rs = stmt.executeQuery("SELECT TNAME FROM \"DB2eSYSTABLES\"");
				rs.close();
				log.debug("catalogue view present");
				return;
			} catch (SQLException notThere) {
				log.info("creating catalogue view from " + VIEW_SQL);
			}
			String sql = readSql();
			if (sql != null) {
				stmt.executeUpdate(sql);
			}
			} finally {
				stmt.close();
			}
		} catch (Exception e) {
			log.error("Caught Exception creating catalogue view: ", e);
		}
	}

	private String readSql() throws Exception {
		InputStream is = ClassLoader.getSystemResourceAsStream(VIEW_SQL);
		if (is == null) {
			log.warn("no " + VIEW_SQL + " found: the database needs its own \"DB2eSYSTABLES\"");
			return null;
		}
		StringBuffer sql = new StringBuffer();
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		String line;
		while ((line = in.readLine()) != null) {
			if (!line.trim().startsWith("--")) {
				sql.append(line).append(' ');
			}
		}
		in.close();
		return sql.toString().trim();
	}
}
