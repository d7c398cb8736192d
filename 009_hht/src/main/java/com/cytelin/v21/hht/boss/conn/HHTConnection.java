package com.cytelin.v21.hht.boss.conn;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This class return values taken from the Test Data Table
 */
public class HHTConnection extends ConnectionClass {
    /**
     * Logger to use
     */
    private static final Logger log = Logger.getLogger(HHTConnection.class);

    /**
     * Holds the result set
     */
    private Vector rs = null;
      
    /** Signals whether Statement object is to be created with each statement. */
    private boolean createStatement = true;

    /** Statement object */
    private Statement statement = null;
    
    /**
     * Select data from the Test Data Table
     * @param sqlStatement <code>String</code>
     * @return rs <code>Vector</code>
     */
    public Vector retrieveData(String sqlStatement, String dataSource) {

        try {
            // The returned connection is ignored and the static con is used. If con is null, the
            // exception is caught, and the method returns null.
            rs = null;
            getConnection();
            // Queries always create and close their own statement, whatever createStatement says,
            // and replace any statement set through setStatement.
            statement = con.createStatement();
            // The row limit is set on the statement (a LIMIT clause is not SQL every JDBC
            // database takes: the embedded database refused it, and the last result was returned).
            if (noOfRows > 0) statement.setMaxRows(noOfRows);
            rs = processResults(statement.executeQuery(sqlStatement));
        } catch (SQLException sqle) {
            log.error("Caught SQLException: SQLState: " + sqle.getSQLState() + " message: " + sqle.getMessage(), sqle);
        } catch (Exception e) {
            log.error("Caught Exception: ", e);
        } finally {
            try {
                if (statement != null) statement.close();
                // The limit is reset after every call, so setLimit applies to one request only.
                setLimit(0);
                statement = null;
            } catch (SQLException sqle) {
                log.error("Caught SQlException: ", sqle);
            }
        }
        return rs;
    }

    /**
     * Sends data to the Test Data Table
     * @param sqlStatement <code>String</code>
     * @return i <code>Int</code>
     */
    public int postData(String sqlStatement, String dataSource) {

        int result = 0;

        try {
            getConnection();

            // Without a connection, 0 is returned, the same as an update touching no rows.
            if (con != null) {

                // When createStatement is false, a statement must first be supplied through
                // setStatement.
                if (createStatement) statement = con.createStatement();
                log.debug(sqlStatement);

                result = statement.executeUpdate(sqlStatement);
                
            }
        } catch (SQLException e) {
            SQLException sqle = e;
            // Every chained SQLException is logged; result stays 0.
            while (sqle != null) {
                log.error("Caught SQLException: ", sqle);
                sqle = sqle.getNextException();
            }
        } finally {
            
            try {
                if (createStatement && statement != null) statement.close();
                setLimit(0);
                // The statement is cleared even when it was not closed, so a supplied statement
                // must be set again before each postData.
                statement = null;                
            } catch (SQLException sqle) {
                log.warn("Caught SQLException trying to close statement");
            }

        }
        return result;
    }

    /**
     * Processes the records from ResultSet into a vector of Hashtables. Column names
     * are added to the Map using the column names as the Map key values.
     *
     * @param rs      <code>ResultSet</code>
     * @throws Exception
     * @return <code>Vector</code>
     */
    protected Vector processResults(ResultSet rs) throws Exception {
        Vector dataObjects = new Vector();

        while (rs.next()) {
            ResultSetMetaData meta = rs.getMetaData();
            int columns = meta.getColumnCount();
            log.trace("Columns: " + columns);

            Hashtable dataObject = new Hashtable(columns);

            String field;

            for (int i = 1; i <= columns; i++) {
                field = rs.getString(i);
                if (field == null) field = "";
                log.trace("Label: " + meta.getColumnName(i) + ":" + field);

                // Keys use getColumnName rather than the label used by ConnectionClass, so an AS
                // alias may not become the key.
                dataObject.put(meta.getColumnName(i), field);
            }

            // Every row gets an EXISTS entry of "true", replacing any column named EXISTS.
            dataObject.put("EXISTS","true");

            dataObjects.addElement(dataObject);
        }

        return dataObjects;
    }

    
    /**
     * Indicates whether Statement object is to be created and the statement
     * closed after the current statement is processed.
     *
     * @param       create     <code>boolean</code>
     */
    public void setCreateStatement(boolean create) {
        createStatement = create;
    }

    /**
     * Returns whether Statement object is to be created and the statement
     * closed after the current statement is processed. Returns true by
     * default.
     *
     * @return      <code>boolean</code>
     */
    public boolean isCreateStatement() {
        return createStatement;
    }

    /**
     * Set Statement object to be used when createStatement is set to false.
     *
     * @param       s          <code>Statement</code>
     */
    public void setStatement(Statement s) {
        statement = s;
    }

    /**
     * Returns Statement object used when createStatement is set to false.
     *
     * @return      <code>Statement</code> the Statement object.
     */
    public Statement getStatement() {
        return statement;
    }

}
