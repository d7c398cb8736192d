package com.cytelin.v21.star.framework.common.logging;

import java.util.Hashtable;

/**
 * Static log {@link ILog} factory.  This class uses the
 * com.cytelin.v21.star.framework.common.logging.Log4JLogger implementation to create
 * loggers, caching one per name.
 * 
 * @see Log4JLogger
 */
public class LogFactory {
	
	// Postfixes of log bundles
	public static final String LOG_BUNDLE_POSTFIX = "LogMessages";	
	public static final String BASE_LOG_BUNDLE = "BaseLogMessages";
	
	private static Hashtable loggers = new Hashtable( );
	
	/***
	 * Private no-arg constructor.
	 */
	private LogFactory( ) {
	}
	 
	/**
	 * Returns an {@link ILog} interface with the log name supplied.<br/>
	 * 
	 * @return an {@link ILog} instance with the supplied name.
	 * @param name the name of the log.
	 * @param bundle the bundle name; it is ignored.<br/>
	 */
	public static ILog getLog( String name, String bundle ) {
		ILog logger = null;
		if ((logger = (ILog)loggers.get( name ) ) == null) {
			logger = new Log4JLogger( 
				name, null, false
			);
			loggers.put( name, logger );
		}
			
		return( logger );
	}
	
	/**
	 * Derives a bundle name from the first package segment after com.cytelin.v21.star.
	 * The segments application, common, domain, framework, persistence and service map
	 * to BaseLogMessages; any other segment maps to the capitalised segment followed by
	 * LogMessages.  Names outside com.cytelin.v21.star. give null.
	 */
	private static String getBundle( String name ) {
		if (!name.startsWith("com.cytelin.v21.star."))
			return null;

		name = name.substring( 23 );					
		int nextDot = name.indexOf( "." );
		if ( nextDot != -1 ) {
			name = name.substring( 0, nextDot );
		}
		
		if ( name.equals( "application" ) ) {
			return BASE_LOG_BUNDLE;
		} else if ( name.equals( "common" ) ) {
			return BASE_LOG_BUNDLE;
		} else if ( name.equals( "domain" ) ) {
			return BASE_LOG_BUNDLE;
		} else if ( name.equals( "framework" ) ) {
			return BASE_LOG_BUNDLE;
		} else if ( name.equals( "persistence" ) ) {
			return BASE_LOG_BUNDLE;
		} else if ( name.equals( "service" ) ) {
			return BASE_LOG_BUNDLE;
		}
	
		name = name.substring( 0, 1 ).toUpperCase( ) + name.substring( 1 );
		
		return name + LOG_BUNDLE_POSTFIX;
	}

	/**
	 * Returns the {@link ILog} interface named after the class supplied.<br/>
	 * 
	 * @return an {@link ILog} instance with the same name of the given class.
	 * @param clazz the class whose name forms the log name.
	 * @param bundleName the bundle name; it is ignored.<br/>
	 */
	public static ILog getLog( Class clazz, String bundleName ) {
		return( getLog( clazz.getName( ), bundleName ) );
	}

	/**
	 * Returns the {@link ILog} interface with the supplied name.
	 * 
	 * @param name the name of the log.
	 * 
	 * @return an {@link ILog} instance with the supplied name.
	 */
	public static ILog getLog( String name ) {
		return( getLog( name, null ) );
	}
	
	/**
	 * Returns the {@link ILog} interface named after the class supplied.
	 * 
	 * @param clazz the class from which to the log name is derived.
	 * 
	 * @return an {@link ILog} instance generated from the supplied class.
	 */
	public static ILog getLog( Class clazz ) {
		return( getLog( clazz.getName( ), null ) );
	}	
}
