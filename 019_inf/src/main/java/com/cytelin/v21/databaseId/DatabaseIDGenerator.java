/*
 * Each call opens its own JDBC connection from the settings held at construction, reads and locks
 * the table's counter row, writes the counter plus one and returns the value read, all in one
 * transaction; the connection is closed on every path.
 */
package com.cytelin.v21.databaseId;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * Hands out ids from a table that holds the next id of each table (by default ID_GENERATOR, with
 * the columns TABLE_NAME and NEXT_ID). A table without a row starts at 1. Settings: idgen.driver
 * (optional), idgen.url, idgen.user, idgen.password, idgen.table.
 */
public class DatabaseIDGenerator implements IDatabaseIDGenerator
{
    private final Properties properties;

    public DatabaseIDGenerator(Properties properties)
    {
        this.properties = properties;
    }

    /**
     * synchronized serialises calls on this instance, while the row lock taken by SELECT ... FOR
     * UPDATE keeps other connections off the same counter until the commit.
     */
    public synchronized BigDecimal getUniqueId(String tableName) throws Exception
    {
        String driver = properties.getProperty("idgen.driver");
        if (driver != null)
        {
            Class.forName(driver);
        }
        String table = properties.getProperty("idgen.table", "ID_GENERATOR");
        Connection connection = DriverManager.getConnection(properties.getProperty("idgen.url"),
                properties.getProperty("idgen.user"), properties.getProperty("idgen.password"));
        try
        {
            connection.setAutoCommit(false);
            BigDecimal id;
            PreparedStatement select = connection.prepareStatement(
                    "SELECT NEXT_ID FROM " + table + " WHERE TABLE_NAME = ? FOR UPDATE");
            select.setString(1, tableName);
            ResultSet rs = select.executeQuery();
            boolean found = rs.next();
            // Example: NEXT_ID 41 returns 41 and stores 42; a table with no row returns 1 and
            // inserts a row with NEXT_ID 2.
            id = found ? rs.getBigDecimal(1) : BigDecimal.ONE;
            select.close();
            PreparedStatement write = connection.prepareStatement(found
                    ? "UPDATE " + table + " SET NEXT_ID = ? WHERE TABLE_NAME = ?"
                    : "INSERT INTO " + table + " (NEXT_ID, TABLE_NAME) VALUES (?, ?)");
            write.setBigDecimal(1, id.add(BigDecimal.ONE));
            write.setString(2, tableName);
            write.executeUpdate();
            write.close();
            connection.commit();
            return id;
        }
        catch (Exception e)
        {
            // A failure rolls back the lock and any write, then is rethrown unchanged.
            connection.rollback();
            throw e;
        }
        finally
        {
            connection.close();
        }
    }
}
