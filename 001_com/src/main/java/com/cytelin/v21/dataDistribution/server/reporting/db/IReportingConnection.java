/*
 * Contract for handing out JDBC connections and taking them back through close(Connection).
 */
package com.cytelin.v21.dataDistribution.server.reporting.db;

import java.sql.Connection;
import java.sql.SQLException;

public interface IReportingConnection {

		Connection getConnection() throws SQLException;
		void close(Connection con) throws SQLException;
}
