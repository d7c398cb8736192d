package com.cytelin.v21.hht.boss.conn;

import com.cytelin.v21.hht.boss.Tags;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This class is the parent class for the data handling classes
 */
public abstract class ConnectionClass {
    /**
     * Logger to use
     */
    private static final Logger log = Logger.getLogger(ConnectionClass.class);
    
    /**
     * Holds the number of Rows limit
     */
    protected int  noOfRows = 0;
    
    /**
     * Holds the static reference to the Database connection
     */
    protected static Connection con = null;
    
    /**
     * Holds the state of Database Driver Classloading
     */
    protected static boolean loadedDriver = false;
    
    /**
     * Makes a select request to the Database
     * @param sqlStatement <code>String</code>
     * @param dataSource <code>String</code>
     * @return <code>Vector</code>
     */  
    public abstract Vector retrieveData(String sqlStatement, String dataSource);
   
    /**
     * Makes an Update or Insert request to the Database
     * @param sqlStatement <code>String</code>
     * @param dataSource <code>String</code>
     * @return i <code>int</code>
     */     
    public abstract int postData(String sqlStatement, String dataSource);
    
    /**
     * Creates a Vector of hashtable objects
     * @param rs <code>ResultSet</code>
     * @return dataObjects <code>Vector</code>
     * @throws Exception
     */
    protected Vector processResults(ResultSet rs) throws Exception {
        Vector dataObjects = new Vector(5);
        while (rs.next()) {
            // Each row becomes a Hashtable keyed by column label; a repeated label keeps only its
            // last column.
            ResultSetMetaData meta = rs.getMetaData();
            int columns = meta.getColumnCount();
            log.debug("Columns: " + columns);
            Hashtable dataObject = new Hashtable(columns);
            String field;
            for (int i = 1; i <= columns; i++) {
                field = rs.getString(i);
                // SQL NULL is stored as an empty string because Hashtable rejects null values.
                if (field == null) field = "";
                dataObject.put(meta.getColumnLabel(i),field);
            }  
            dataObjects.addElement(dataObject);
        }
        return dataObjects;
    }
    
    protected String retrieveSelect(String fileName) throws Exception {
        StringBuffer sqlStatement = new StringBuffer("");
        String text;

        // A name without a leading "/" resolves relative to the subclass's package.
        InputStream is = this.getClass().getResourceAsStream(fileName);

        if (is == null) {
            throw new Exception("Can't find SQL file " + fileName + " - Make sure it is in your classpath");
        } else {
            // Lines are joined with spaces into a single statement

            InputStreamReader isr = new InputStreamReader(is);

            BufferedReader bufferedReader = new BufferedReader(isr);

            boolean moreLines = true;

            try {
            while (moreLines) {
                text = bufferedReader.readLine();

                if (text == null) {
                    moreLines = false;
                } else {
                    // Lines end with a space, so "SELECT a" and "FROM b" join into "SELECT a FROM
                    // b ". A "--" comment line would therefore comment out everything after it.
                    sqlStatement.append(text);
                    sqlStatement.append(" ");
                }
            }
            } finally {
                bufferedReader.close();
            }
        }
        return sqlStatement.toString();
    }

    /**
     * Sets the number of rows limit
     * @param i <code>int</code>
     */ 
    public void setLimit(int i) {
        noOfRows = i;
    }
    
     /**
     * Method to establish connection
     * @return <code>Connection</code>
     */
    public static Connection getConnection(){
        // One connection is shared by all instances and reused while the field is non-null.
        if (con == null){
            try {
                if (!loadedDriver) {
                    // If this tag is unmapped, getTag returns the key itself, loading fails, and
                    // null is returned.
                    String driverClassname = Tags.getTag("#TXT_JdbcDriver");

                    if (log.isDebugEnabled()) {
                        log.debug("loading database driver class: " + driverClassname);
                    }

                    // Loading the driver class registers it with DriverManager, which getDriver
                    // needs below.
                    Class.forName(driverClassname);
                }

                String dbUrl = Tags.getTag("#TXT_CatalogueData");
             
                if (log.isDebugEnabled()) {
                    log.debug("getting connection to db URL: " + dbUrl);
                }
           
                Driver drv = DriverManager.getDriver(dbUrl);
                Properties prop = new Properties();
            
                prop.put("ENABLE_SHARED_DATABASE_ACCESS", "true");
                prop.put("LOGIN_TIMEOUT", "10");
                con = drv.connect(dbUrl,prop);

            } catch(Throwable t){
                // On failure, con stays null, and the next call tries again.
                log.error("Caught Exception creating connection: " + t, t);
            }
        }
        
        return con;
    }
    
   
}
