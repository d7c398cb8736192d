// Stand-in for the outside "jack" library: a transaction over one JDBC connection. begin() opens
// the connection from the configuration entries jdbc.driver (optional), jdbc.url, jdbc.user and
// jdbc.password, with auto-commit off; commit() and rollback() end the work and close it.
package com.itellium.jack.services.technic.persistence.jdbc;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.itellium.jack.services.technic.persistence.state.Transaction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class JDBCTransaction implements Transaction
{
    private Connection connection;

    public JDBCTransaction()
    {
    }

    public void begin() throws PersistenceException
    {
        try
        {
            Configuration config = ConfigManager.getInstance().getConfiguration();
            String driver = config.getString("jdbc.driver", null);
            if (driver != null)
            {
                Class.forName(driver);
            }
            connection = DriverManager.getConnection(config.getString("jdbc.url"),
                    config.getString("jdbc.user", null), config.getString("jdbc.password", null));
            connection.setAutoCommit(false);
        }
        catch (ConfigException e)
        {
            throw new PersistenceException("No JDBC settings", e);
        }
        catch (ClassNotFoundException e)
        {
            throw new PersistenceException("JDBC driver not found", e);
        }
        catch (SQLException e)
        {
            throw new PersistenceException("Cannot open JDBC connection", e);
        }
    }

    public Connection getConnection()
    {
        return connection;
    }

    public void commit() throws PersistenceException
    {
        end(true);
    }

    public void rollback() throws PersistenceException
    {
        end(false);
    }

    private void end(boolean commit) throws PersistenceException
    {
        if (connection == null)
        {
            return;
        }
        try
        {
            if (commit)
            {
                connection.commit();
            }
            else
            {
                connection.rollback();
            }
        }
        catch (SQLException e)
        {
            throw new PersistenceException(commit ? "Commit failed" : "Rollback failed", e);
        }
        finally
        {
            try
            {
                connection.close();
            }
            catch (SQLException e)
            {
                // the work is already ended
            }
            connection = null;
        }
    }
}
