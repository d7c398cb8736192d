/*
 * Builds distribution cache files for one org unit from the command line. init reads the org unit
 * id and optional directory, creates an instance, starts the services listed in cacheBuild.phtm
 * and attaches that org unit's mapping data to the root data. build then walks the BasicLookupEx
 * services and writes each record twice: as XML into a single file wrapped in a transaction
 * element, and as CSV lines into a second file. init must run before build, because build relies
 * on orgu, directory and serviceManager being set.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Date;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.IMappingInit;
import uk.co.calvanex.system.iface.IRootData;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface.IXmlWriterEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.viewer.browser.Loader;

/**
 * A command-line tool that constructs cache files for distribution.
 * The cache files are written to a designated directory in both XML and CSV format.
 *
 */
public class CacheBuild {
	
	/** The instance. */
	private IInstanceComponent instance = null;
	
	/** The service manager. */
	private IServiceManager serviceManager = null;
	
	/** The directory. */
	private String directory = "";
	
	/** The org unit. */
	private BigDecimal orgu = null;
	
	/** The log handler. */
	private ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

	/**
	 * The entry point - called from the command line.
	 * 
	 * @param args specifies command line arguments
	 */
	public static void main(String[] args)
	{
		// build calls System.exit in its finally block, so the process ends there; this catch
		// mainly handles exceptions thrown by init, and exits with status 1.
		try {
			CacheBuild builder = new CacheBuild();
			builder.init(args);
			builder.build();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Called to read the org unit and output directory from the command line arguments
	 * and to initialise the services and mapping data.
	 * 
	 * @param args specifies command line arguments
	 */
	protected void init(String[] args) throws Exception 
	{
		// First parameter is org unit code, second (optional) is the directory for the cache
		if (args.length == 0) {
			// When no arguments are given, usage is printed and the exit status is 0.
			System.err.println("CacheBuild orgUnit (directory)");
			System.err.println("  If directory is omitted, defaults to current directory");
			System.exit(0);
		}
		// A non-numeric value leaves orgu null, so the check below reports it; for example, "ABC"
		// prints "Invalid orgu ABC supplied" and exits with status 0.
		try {
			orgu = new BigDecimal(args[0]);
		} catch(NumberFormatException nfe) {
			
		}
		if (orgu == null) {
			System.err.println("Invalid orgu " + args[0] + " supplied");
			System.exit(0);
		}
		if (args.length > 1) {
			// The separator is appended so file names can be joined on directly; for example, "100
			// out" gives out/cache.0.100.xml on a '/' system, and with no second argument the
			// files go to the current directory.
			directory = args[1] + File.separator;
		} 
		System.err.println("CacheBuild started for OrgUnit " + orgu + " at " + new Date());
		log.logInfo("CacheBuild started for OrgUnit " + orgu + " at " + new Date());
		
	 	// Services and applets are started from the same started Loader, and the instance is
	 	// registered with the thread, before the MappingInit service is fetched to build the
	 	// mapping for orgu.
	 	instance = Instance.createNewInstance(  );
	 	serviceManager = ServiceManagerFactory.findServiceManager(instance);
		Loader sl = new Loader ("cacheBuild.phtm");
		sl.start  ();
		serviceManager.initializeServices(sl);				 	
		PosEngineFactory.findPosEngine(instance).initializeApplets(sl);
		InstanceThread.registerInstance(instance);
		IMappingInit map = (IMappingInit) serviceManager.getServiceObject("MappingInit");
		IMappingData mappingData = map.initMapping(orgu);
		
		IRootData root = DataManagerFactory.findDataManager(instance).getRootData();
		root.setMappingData(mappingData);
	 }

	/**
	 * Called to write the lookup data in both XML and CSV format.
	 */
	protected void build() throws Exception 
	{
		String curLookupName = null;
		int recordCounter = 0;
		int errors = 0;
		// Both names include the org unit; for example, orgu 100 gives cache.0.100.xml and
		// cache.0.100.csv. FileOutputStream truncates any existing file with that name.
		String cacheFile1 = directory + "cache.0." + orgu.toString() + ".xml";
		String cacheFile2 = directory + "cache.0." + orgu.toString() + ".csv";
		PrintWriter out1 = null;
		PrintWriter out2 = null;
		try {
			out1 = new PrintWriter(
				 new BufferedWriter(
					new OutputStreamWriter(
					   new FileOutputStream(cacheFile1), "UTF8")));
			out2 = new PrintWriter(
				 new BufferedWriter(
					new OutputStreamWriter(
					   new FileOutputStream(cacheFile2), "UTF8")));
			out1.println("<transaction>");
			ISupport[] lookups = serviceManager.getServiceObjectByClass(BasicLookupEx.class);
			for (int i=0; i<lookups.length; i++) {
				BasicLookupEx lookup = (BasicLookupEx)lookups[i];
				
				curLookupName = lookup.getName();
				recordCounter = 0;
				// Lookups that are not exported to clients, and secondary indexes, are skipped
				// without being logged.
				if (! lookup.isExportedToClient() || lookup.isSecondaryIndex())
				{
					continue;
				}
				log.logInfo("Starting new lookup:" + curLookupName + ": " + new Date());
			    try {
					Thread.currentThread().yield();
				    // The handle is closed in the finally block even when a record throws. A
				    // failing lookup adds one to errors, and whatever it has already written stays
				    // in the files.
				    int handle = lookup.rawFetchOpen(false);			
				    try {
				    for(ILookupDataEx record=(ILookupDataEx)lookup.rawFetchNext(handle);
				    			record != null; record = (ILookupDataEx)lookup.rawFetchNext(handle)) {
						recordCounter ++;
						
						IFlattened flatRecord = record.toServerData(3);
						if (flatRecord instanceof IXmlWriterEx) {
							((IXmlWriterEx)flatRecord).toXmlEx(out1);
							// The '#'-prefixed CSV header is written only for a lookup's first
							// record, so an empty lookup writes no header. A record whose
							// flattened form is not an IXmlWriterEx is counted but written to
							// neither file.
							if (recordCounter == 1) {
								// first time write header
								out2.print("#");
								((IXmlWriterEx)flatRecord).toCSVHeader(out2);
							}
							((IXmlWriterEx)flatRecord).toCSV(out2);
						}				    	
				    }
				    } finally {
				    	lookup.rawFetchClose(handle);
				    }
			    } catch (Exception e) {
					log.logError(lookup.getClassName(), e);
					errors++;
			    }
				log.logInfo("Finished lookup:" + curLookupName + " number of records = " + recordCounter + " : " + new Date());
			}
			out1.println("</transaction>");
			out1.close();
			out2.close();
			// The non-short-circuit | makes sure the error state of both writers is checked.
			if (out1.checkError() | out2.checkError()) {
				log.logInfo("Failed to write cache files " + cacheFile1 + " and " + cacheFile2);
				errors++;
			}
		} catch (FileNotFoundException fnfe) {
			log.logInfo("Failed to create file output stream " + fnfe);
			errors++;
			return;
		} catch (UnsupportedEncodingException uee) {
			log.logInfo("Failed to create file output stream " + uee);
			return;
		} finally {		
			// This runs after normal completion and after either early return, so the summary is
			// always printed before the process exits. Closing a PrintWriter that is already
			// closed has no effect.
			log.logInfo("Finished with " + errors + " errors. Cache file is " + cacheFile1 + ". Date is " + new Date());
			System.err.println("Finished with " + errors + " errors . Cache file is " + cacheFile1);		
			if (errors > 0) {
				System.err.println("Please check error log for error details");
			}
			if (out1 != null) {
				out1.close();
			}
			if (out2 != null) {
				out2.close();
			}
			// The exit code is 1 when any lookup or cache file failed and 0 otherwise.
			System.exit(errors > 0 ? 1 : 0);			
		}
	}
	
}
