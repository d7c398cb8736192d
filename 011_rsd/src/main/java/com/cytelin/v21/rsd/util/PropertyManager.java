/*
 * Loads rsd.properties once from the system class path into one Properties object, reached through
 * the instance() singleton. If loading fails, the error is printed and the object stays empty, so
 * lookups return null or their default. getProperties hands out that same object, so changes made
 * through it or through setProperty are seen by every caller.
 */
package com.cytelin.v21.rsd.util;

import java.io.InputStream;
import java.util.Properties;

public class PropertyManager {
    private Properties props = new Properties();
    private static final PropertyManager INSTANCE = new PropertyManager();

    public static synchronized PropertyManager instance() {
        return INSTANCE;
    }

    private PropertyManager() {
        InputStream in = null;
        try {
            // setup the properties file
            in = ClassLoader.getSystemResourceAsStream("rsd.properties");
            props.load(in);


        } catch (Exception e) {
            System.err.println("Error reading rsd.properties");
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }

    }


    public String getProperty(String key) {
        return props.getProperty(key);
    }


    public String getProperty(String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }
    public Object setProperty(String key, String value) {
      // Returns the key's previous value, or null if it had none.
      return props.put(key, value);
    }
    public Properties getProperties() {
       return props;
    }


}
