/*
 * Creates any configured database table that does not exist yet. createDatabase reads table
 * entries from the database property node and lists the existing tables from the DB2eSYSTABLES
 * catalog. Then, for each configured table missing from that list, it loads the named class by
 * reflection and calls the named no-argument method on a new instance. Each step logs and swallows
 * its own errors. If the catalog read fails, the list is empty and every configured table is
 * attempted, and one failing table doesn't stop the others.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.boss.conn.ConnectionClass;
import java.util.ArrayList;
import java.util.List;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DatabaseCreator {

	// logging
	private static final Logger log = Logger.getLogger(DatabaseCreator.class);

    public void createDatabase() {
		// fetch the table -> functionName mappings from properties
		Hashtable props = loadTableInfo();

		// fetch current tables from the database
        List currentTables = fetchTableList();

		// for each table in the properties list, check the existance and
		// create it if necessary.
		createMissingTables(props, currentTables);
    }

	/**
	 * Names must match TNAME values exactly, case included. The class needs a public no-argument
	 * constructor, and the method must be public with no parameters, because getMethod with null
	 * looks up an empty parameter list.
	 */
	private void createMissingTables(Hashtable tableInfo, List currentTables) {
		Enumeration en = tableInfo.keys();
		while (en.hasMoreElements()) {
			String tableName = (String)en.nextElement();
			if (!currentTables.contains(tableName)) {
				TableInfo info = (TableInfo)tableInfo.get(tableName);
				try {
					Class klass = Class.forName(info.getDaoClass());
					Method method = klass.getMethod(info.getMethodName(), null);
					log.info("creating table: " + tableName);
					// A null argument array invokes the method with no arguments; if the method is
					// static, Method.invoke ignores the instance.
					method.invoke(klass.newInstance(), null);
				} catch (Throwable t) {
					log.error("Caught error creating table: " + tableName, t);
				}
			}
		}
	}

	/**
	 * Each table element needs name, class and method attributes. A missing one throws, the catch
	 * logs it, and the entries read so far are still returned. A repeated name replaces the
	 * earlier entry.
	 */
	private Hashtable loadTableInfo() {
		Hashtable props = new Hashtable();
		try {
			// get the database node
			Node node = HHTProperties.getPropertyNode("database");
			if (node != null) {
				NodeList children = ((Element)node).getElementsByTagName("table");
				if (children != null) {
					for (int i=0; i<children.getLength(); i++) {
						// fetch the table info
						NamedNodeMap attrs = children.item(i).getAttributes();
						String tableName = attrs.getNamedItem("name").getNodeValue();
						String daoClass = attrs.getNamedItem("class").getNodeValue();
						String methodName = attrs.getNamedItem("method").getNodeValue();
						props.put(tableName, new TableInfo(tableName, daoClass, methodName));
					}
				}
			}
		} catch (Throwable t) {
			log.error("failed to invoke startup method: " + t, t);
		}
		return props;
	}

	private List fetchTableList() {
		List currentTables = new ArrayList();
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = ConnectionClass.getConnection().createStatement();
			// The catalog table name is double-quoted so that SQL keeps its mixed case.
			rs = stmt.executeQuery("SELECT TNAME FROM \"DB2eSYSTABLES\"");
			while (rs.next()) {
				String tname = rs.getString(1);
				currentTables.add(tname);
			}
		} catch(SQLException sqlEx) {
			// Walks the chain of SQLExceptions so that each linked error gets its own log line.
			do {
				log.error("SQLERROR: "
							+ ", SQLState: " + sqlEx.getSQLState()
							+ ", Message: " + sqlEx.getMessage()
							+ ", Vendor: " + sqlEx.getErrorCode());
				sqlEx = sqlEx.getNextException();
			} while (sqlEx != null);
		} catch (Throwable t) {
			log.error("Caught Throwable: ", t);
		} finally {
			try { if (rs != null) rs.close(); } catch (SQLException e) { log.error("Caught error closing result set: ", e); }
			try { if (stmt != null) stmt.close(); } catch (SQLException e) { log.error("Caught error closing statement: ", e); }
		}
		return currentTables;
	}

	/**
	 * One configuration entry. createMissingTables reads only the class and method names from it,
	 * since the map key already holds the table name.
	 */
	private class TableInfo {
		private String tableName;
		private String daoClass;
		private String methodName;
		public TableInfo(String tableName, String daoClass, String methodName) {
			this.tableName = tableName;
			this.daoClass = daoClass;
			this.methodName = methodName;
		}
		public String getTableName() {
			return tableName;
		}
		public void setTableName(String tableName) {
			this.tableName = tableName;
		}
		public String getDaoClass() {
			return daoClass;
		}
		public void setDaoClass(String daoClass) {
			this.daoClass = daoClass;
		}
		public String getMethodName() {
			return methodName;
		}
		public void setMethodName(String methodName) {
			this.methodName = methodName;
		}
	}
}
