package com.cytelin.v21.hht.boss.conn;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.boss.Function;
import com.cytelin.v21.hht.boss.Tags;
import com.cytelin.v21.hht.boss.utils.LookupClass;
import com.cytelin.v21.hht.util.VHUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This class is the parent data connector class
 */
public class DataClass extends Function {
    /**
     * Logger to use
     */
    private static final Logger log = Logger.getLogger(DataClass.class);
    
    /**
     * Handle for the Implementation Connection Class
     */
    protected static ConnectionClass select = null;
    
    /**
     * Handle for the Lookup Class
     */
    protected static LookupClass lookup = null;
    
    /**
     * Data Field Seperator
     */
    protected String seperator = HHTProperties.getProperty("data.field.seperator", ",");
    
    /**
     * Last sequence value handed out
     */
    private static long lastSequence = 0L;
    
    /**
     * DataClass Constructor
     */
    public DataClass() {
        // A single ConnectionClass, named by the sysinfo connection tag and taken from this
        // package, is shared by all instances. If creation fails, it is only logged and retried on
        // the next construction.
        if (select == null) {
            String connClass = Tags.getConnectionClass();
            log.debug("Using ConnectionClass: " + connClass);
            try {
                Class klass = Class.forName("com.cytelin.v21.hht.boss.conn." + connClass);
                select = (ConnectionClass)klass.newInstance();
            } catch (Exception e) {
                log.debug("Caught Exception creating Connection: ", e);
            }
        }
        
        // An unset tag returns its own key, which is treated as empty. "mysql" loads
        // "MysqlLookup", and an unset tag loads plain "Lookup".
        String dbType = "" + Tags.getTag("#TXT_DB_Type");
        if(dbType.equals("#TXT_DB_Type")) dbType = "";
        if(dbType.length() > 0) dbType = dbType.substring(0,1).toUpperCase() + dbType.substring(1,dbType.length());

        try {
            if (lookup == null) {
                 Class klass = Class.forName("com.cytelin.v21.hht.boss.utils." + dbType + "Lookup");
                 lookup = (LookupClass)klass.newInstance();
            } else {
                 // Later constructions reset the shared lookup instead of creating a new one.
                 lookup.reset();
            }
        } catch (Exception e) {
            log.debug("Error Creating Lookup", e);
        }
    }
    
    /**
     * Get method for the connection object
     * @return select <code>ConnectionClass</code>
     */
    public ConnectionClass getConnection() {
        return this.select;
    }
                           
    /**
     * Get method for the Database Cache Lookup Class
     * @return lookup <code>LookupClass</code>
     */
    public LookupClass getLookup() {
        return this.lookup;
    }
 
    /**
     * Gets a sequence value based on the current time.
     * @return <code>Object</code>
     */
    public Object getSequence() {
       // Calls within the same millisecond get increasing values.
       return Long.toString(nextSequence());
    }
    
    private static synchronized long nextSequence() {
       lastSequence = Math.max(System.currentTimeMillis(), lastSequence + 1);
       return lastSequence;
    }
    
    /**
     * Gets the Terminal Details for the server interface.
     */
    public String getTerminalDetails() {
        // There are eight fields: "Z", HHT id, "000000", date, time, version, assistant and orgu
        // code. Date and time come from separate Date objects, so they can straddle midnight.
        return "Z" + seperator + HHTProperties.getProperty("HHTID") + seperator + "000000" +
               seperator + (new SimpleDateFormat("ddMMyy")).format(new Date()) +
               seperator + (new SimpleDateFormat("HHmmss")).format(new Date()) + 
               seperator + HHTProperties.getProperty("application.version") + 
               seperator + VHUtils.getAssistant() +
               seperator + VHUtils.getOrguCode();
    }
    
}
