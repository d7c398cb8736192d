/*
 * Lazy singleton that loads one properties file from the system class path when instance() is
 * first called. If the file is missing, the result is an empty Properties, so lookups return null
 * or the caller's default. setProperty changes only this shared in-memory copy, which every caller
 * sees, and nothing is written back to the file.
 */
package com.cytelin.v21.star.hhtclient.framework.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The PropertyManager singleton reads in default settings from a properties file
 *   
 *  <p>searches for default settings packaged in the application classpath
 *  <p>loads key=value settings with key as a String
 */
public class PropertyManager 
{
	private static final Logger log = Logger.getLogger(PropertyManager.class);
	private static PropertyManager INSTANCE;		
	private Properties props;
	/**
	 * Synchronized so concurrent first calls cannot build two instances and load the file twice.
	 */
	public static synchronized PropertyManager instance()
	{ 
		if (INSTANCE==null)
		{
			INSTANCE = new PropertyManager();	 
		}  
		return INSTANCE;
		
	}	
	
	private PropertyManager()
	{
		super();
		loadProperties();
	}
	
	private void loadProperties()
	{
		props = loadLocalProperties("visionstar-default.properties", null);			
	}	

	private Properties loadLocalProperties(String filename, Properties defaults) 
	{		
		InputStream input = null;
		// Looks the file up through the system class loader only.
		input = ClassLoader.getSystemResourceAsStream(filename);
		if(input != null){	
			log.debug("loading properties file found on classpath: "+filename);
			return loadPropertiesFromStream(input, defaults);	
		}else {
			log.warn("could not find properties file on classpath: "+filename);
			return new Properties(defaults);
		}
	}
	
	private Properties loadPropertiesFromStream(InputStream input, Properties defaults){
		Properties props = (defaults != null ) ? new Properties(defaults) : new Properties();
		try {
			// After an IOException any keys read before the failure remain in the returned object.
			if(input != null) props.load(input);
		} catch (IOException ioe) {
			log.error("Error loading properties", ioe);
		} finally {
			try {
				// The stream is closed even after a load error, and errors from close are ignored.
				if(input != null) input.close();
			} catch (Exception e) {}
		}
		return props;
	}

	public String getProperty(String key)
	{
		return props.getProperty(key);
	}
	public String getProperty(String key, String defaultValue)
	{
		return props.getProperty(key, defaultValue);
	}
	
	/**
	 * Returns the previous value or null. A null key or value throws NullPointerException, because
	 * Properties is a Hashtable.
	 */
	public Object setProperty(String key, String newValue)
	{
		return props.put(key, newValue);
	}

}
