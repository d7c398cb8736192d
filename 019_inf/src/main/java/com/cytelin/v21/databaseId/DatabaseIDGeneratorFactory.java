/*
 * Loads the settings file anew on each getInstance call and passes the properties to a new
 * generator.
 */
package com.cytelin.v21.databaseId;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Makes the table based id generator from the properties file named by the system property
 * beanstore.idgen.properties.
 */
public class DatabaseIDGeneratorFactory
{
    public static final String PROPERTIES_FILE_PROPERTY = "beanstore.idgen.properties";

    public static IDatabaseIDGenerator getInstance() throws IOException
    {
        String fileName = System.getProperty(PROPERTIES_FILE_PROPERTY);
        // Without the system property no file is opened, and the caller gets an IOException.
        if (fileName == null)
        {
            throw new IOException("System property " + PROPERTIES_FILE_PROPERTY + " is not set");
        }
        Properties properties = new Properties();
        InputStream in = new FileInputStream(fileName);
        try
        {
            properties.load(in);
        }
        finally
        {
            // The stream is closed even when loading fails.
            in.close();
        }
        return new DatabaseIDGenerator(properties);
    }
}
