/*
 * Runs lookup calls listed in a text file and records their results as a standalone data-load
 * check. main hands a page file name, by default dataload.phtm, to Loader.main. start initializes
 * the services, installs the mapping data for orgUnit on the root data, and reads the configured
 * file line by line. For each line, fetchEqual finds a fetchEqual method on the named lookup
 * service by reflection, setParams converts the remaining tokens to its parameter types, and the
 * result goes to the log file as XML or toString text. The process ends through System.exit after
 * the last line and on setup errors.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import com.cytelin.v21.dataDistribution.server.common.IMappingDataCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.StringTokenizer;
import java.util.Vector;

import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.IXmlWriterEx;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.viewer.browser.Loader;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Standalone data load test tool.
 * Loads a PHTM which runs a CalvaNex client.
 * Input comes from a comma delimited file. The first token names a lookup service, eg. CareRecordType
 * is looked up as the service object CareRecordTypeLookup.
 * The remaining tokens are converted to the parameter types of its fetchEqual method, which is then invoked.
 * The results are written to the log file, in XML format if useXML is set.
 */
public class TestDataLoad extends BeansApplet {
	private BigDecimal orgUnit = null;
	private String logFile = "loadTest.out";
	private String configFile = null;
	private boolean useXML = false;
	private IServiceManager serviceManager = null;
	/**
	 * Held in a field so createBeanstoreKey can name the current line in its log message.
	 */
	private String line = null;
	
	public static void main(String[] args) {
		// Replaced by the first command line argument when one is given.
		String filename[] = {"dataload.phtm"}; //default
		if (args.length != 0) {
			filename[0] = args[0];
		}
		try {
			Loader.main(filename);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(0);
		}
		System.exit(0);
	}
		
	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}

	public String getLogFile() {
		return logFile;
	}

	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	public String getConfigFile() {
		return configFile;
	}

	public void setOrgUnit(String orgUnit) {
		this.orgUnit = new BigDecimal(orgUnit);
	}

	public String getOrgUnit() {
		return orgUnit.toString();
	}

	public void setUseXML(boolean useXML) {
		this.useXML = useXML;
	}

	public boolean isUseXML() {
		return useXML;
	}

	public void start() {
		// Without a config file there is nothing to run, so the tool exits at once.
		if (configFile == null) {
			System.err.println("Please define configFile in phtm");
			System.exit(0);
		}
		File file = new File(configFile);
		if (!file.exists()) {
			System.err.println(configFile + " does not exist.");
			System.exit(0);
		}
		
		this.serviceManager = ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance());
		this.serviceManager.initializeServices(getAppletContext());
		try {
			// Mapping data for orgUnit is set on the root data before any lookup runs.
			IMappingDataCache mappingCache = (IMappingDataCache) serviceManager.getServiceObject("MappingDataCache");
			IMappingData data = mappingCache.getMappingData(orgUnit);
			DataManagerFactory.findDataManager(InstanceThread.currentInstance()).getRootData().setMappingData(data);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.exit(0);
		}
		
		BufferedReader in = null;
		PrintWriter out = null;
		try {
			out = new PrintWriter(new FileWriter(logFile));
			in = new BufferedReader(new FileReader(file));
		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.exit(0);
		}
		StringTokenizer st = null;
		line = "";
		String lookup = null;
		
		while (line != null) {
			try {
				line = in.readLine();
			} catch (Exception e) {
				e.printStackTrace(System.out);
				line = null;
			}
			if (line != null) {
				st = new StringTokenizer(line, ",");
				// StringTokenizer skips empty tokens, so a blank line or one of only commas is
				// ignored, and consecutive commas act as one separator.
				if (!st.hasMoreTokens()) {
					continue;
				}
				// Example: the line CareRecordType,12 calls the service CareRecordTypeLookup with
				// the single token 12.
				lookup = st.nextToken() + "Lookup";
				// A lookup not loaded by the page stops the whole run, after closing the log.
				if (!serviceManager.isServiceObjectLoaded(lookup)) {
					System.err.println(lookup + " not loaded in phtm");
					out.close();
					System.exit(0);
				}
				try {
					Object support = serviceManager.getServiceObject(lookup);
					Object data = fetchEqual(support, st, line);
					if (data == null) {
						log("No Data returned. Line was: " + line);
					} else {
						if (useXML) {
							// XML output needs the result to implement ILookupDataEx and its
							// server form IXmlWriterEx; a failed cast is logged like any other
							// error on that line.
							IFlattened record = ((ILookupDataEx)data).toServerData(1);
							((IXmlWriterEx)record).toXmlEx(out);
						} else {
							out.println(data.toString());
						}
					}
				} catch (Exception e) {
					// An error on one line is logged and the loop moves on to the next line.
					log(e.getMessage() + " on line " + line);
					e.printStackTrace(System.out);
				}
			}
		}
		out.close();
		System.exit(0);
	}

	private IData fetchEqual(Object support, StringTokenizer keys, String line) throws Exception {
		Method equal  = getFetchEqualMethod(support.getClass());
		if (equal == null) {
			throw new Exception("No fetchEqual methods found in " + support.getClass().getName());
		}
		Class classParams[] = equal.getParameterTypes();
		// countTokens counts only the tokens left after the service name, so that count must equal
		// the parameter count exactly.
		if (classParams.length != keys.countTokens()) {
			throw new Exception("Expecting "+classParams.length+" params, found "+keys.countTokens()+". Delimit with comma");
		}
		Object params[] = new Object[classParams.length];
		setParams(params, classParams, keys);		
		return (IData) equal.invoke(support, params);
	}
	
	private Method getFetchEqualMethod(Class cls) {
		Method method = null;
		// Only methods declared on the service's own class are searched, not inherited ones.
		Method methods[] = cls.getDeclaredMethods();
		for (int i=0; i<methods.length; i++) {
			if (methods[i].getName().equals("fetchEqual")) {
				method = methods[i];
				Class paramTypes[] = method.getParameterTypes();
				// The first fetchEqual whose first parameter is not a Vector is returned at once;
				// if every match takes a Vector the last one found is returned, and null if there
				// is none.
				if (!paramTypes[0].getName().equals("java.util.Vector")) {
					return method;
				} 
			}
		}
		return method;
	}
	
	
	protected void setParams(Object params[], Class types[], 
								StringTokenizer values)
	throws Exception {
		for (int i=0; i<params.length; i++) {
			Class type = types[i];
			String value = values.nextToken();
			// Primitive types are matched by their TYPE constants; wrapper objects are built so
			// invoke can unbox them.
			if (type == Short.TYPE) {
				params[i] = new Short(value);
			} else if (type == Integer.TYPE) {
				params[i] = new Integer(value);
			} else if (type == Long.TYPE) {
				params[i] = new Long(value);
			} else if (type == Boolean.TYPE) {
				// new Boolean yields true only for "true" in any case; any other text gives false.
				params[i] = new Boolean(value);
			} else if (type == Double.TYPE) {
				params[i] = new Double(value);
			} else if (type == Float.TYPE) {
				params[i] = new Float(value);
			} else if (type == String.class) {
				params[i] = value;
			} else if (type == BigDecimal.class) {
				params[i] = new BigDecimal(value);
			} else if (type == LocalTimestamp.class) {
				// Timestamp and date tokens are milliseconds since the epoch, parsed as a long.
				params[i] = new LocalTimestamp((new Timestamp((new Long(value)).longValue())));
			} else if (type == LocalDate.class) {
				params[i] = new LocalDate((new Date((new Long(value)).longValue())));
			} else {
				// Any other type is treated as a key class built from the token.
				params[i] = createBeanstoreKey(type, value);
				if (params[i] == null) {
					throw new Exception("No beanstore key built for " + type.getName());
				}
			}
		}
	}

	private Object createBeanstoreKey(Class type, String value) {
		Object object = null;
		Class actual = null;
		try {
			//build the beanstore data class name from the param type name
			Vector keys = new Vector();
			keys.add(value);
			System.out.println("value="+value);
			// The +2 drops the dot and the first char of the simple name. A type x.y.IPatient
			// becomes uk.co.calvanex.beanstore.db.PatientData.
			String className = "uk.co.calvanex.beanstore.db."+type.getName().substring(type.getName().lastIndexOf(".") + 2) + "Data";
			actual = Class.forName(className);
			// The key class needs a public constructor taking a Vector, which receives a Vector
			// holding the single token.
			Constructor cons = actual.getConstructor(Vector.class); 
			object = cons.newInstance(keys);
			return object;
		} catch (Exception e) {
			// Failures are logged here and reported as null, which setParams turns into an
			// exception.
			log("Failed to create instance of " + (actual != null ? actual.getName() : type.getName()) + " as a key for " + line);
			e.printStackTrace(System.out);
		} 
		// A null return means no key could be built for that parameter.
		return null;
	}

	private void log(String str) {
		System.out.println(str);
	}
	
}
