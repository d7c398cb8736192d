package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.datasource.DataSourceFactory;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Factory class used to connect to and obtain your datasource from a persistence store.
 * The method provided should be the only way of retrieving valid datasource for use with persistent database interation.
 */
public class ConnectionFactory {

    /**
     * Single datasource, retrieved from the factory.
     */
    private static DataSource dataSource;

    /**
     * Logger.
     */
    private static ILog log = LogFactory.getLog(ConnectionFactory.class);

    /**
     * Look up the database datasource.
     */
    private ConnectionFactory() throws PersistenceException {

        try {
            // The data source is static, so it is looked up only on the first successful
            // construction; later instances reuse it.
            if (dataSource == null) {
                dataSource = DataSourceFactory.getInstance().createInstance().getDataSource();
            }
        } catch (Exception ce) {
            // Any failure, including runtime exceptions, is logged and rethrown; dataSource then
            // stays null, so the next construction tries the lookup again.
            log.error("Could get datasource through context", ce);
            throw new PersistenceException("Could get datasource through context", ce);
        }
    }

    /**
     * Returns a connection to the database, with auto-commit switched off.
     *
     * @return a valid connection to the database
     * @throws PersistenceException if the connection cannot be obtained
     */
    public Connection getConnection() throws PersistenceException {
        try {
            Connection connection = dataSource.getConnection();
            try {
                // Auto-commit is always turned off, so callers must commit or roll back the connection
                // themselves.
                if (connection.getAutoCommit()) {
                    connection.setAutoCommit(false);
                }
            } catch (SQLException e) {
                try {
                    connection.close();
                } catch (SQLException closeEx) {
                    // the original failure is rethrown below
                }
                throw e;
            }
            return connection;
        } catch (SQLException sqle) {
            throw new PersistenceException("Caught exception getting connection", sqle);
        }
    }

    /**
     * Return a new factory instance.
     *
     * @return the factory instance
     * @throws PersistenceException if the factory cannot be obtained
     */
    public static ConnectionFactory getInstance() throws PersistenceException {
        // Each call builds a new factory, but all factories share the static data source.
        return new ConnectionFactory();

    }

    /**
     * Get the current DataSource 
     * @return DataSource j2EE Datasource.
     */
    public DataSource getDataSource() {
        return dataSource;
    }
}
