package com.cytelin.v21.dataDistribution.server.endOfBatch;

import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;

/**
 * The EndOfBatchListener contains a list of processes to perform at the end of
 * each batch. <br>
 * 
 * The list of processes to perform are defined within the DatabaseConfig table
 * of the database. These entries are looked up using the config type code of
 * "EOBPS" and make up the list of processes to run at the end of every batch,
 * identified by their number. They run in ascending order of that number.
 * <br>
 */
public class EndOfBatchListener extends BasicSupport implements IInitializeEx,
		IEndOfBatchListener {

	/**
	 * local AppServiceManager.
	 */
	private IServiceManager serviceManager = null;
	/**
	 * Config parameter names must be this prefix followed by an integer, e.g.
	 * "endOfBatch.process.3" gives position 3.
	 */
	private String baseAsspName = "endOfBatch.process.";

	/**
	 * List of end of batch processes.
	 */
	private Vector endOfBatchProcesses = new Vector();

	/**
	 * Method to initialize the EndOfBatchListener.
	 * 
	 * @param currentInstance
	 *            The instance.
	 */
	public void initialize(IInstanceComponent currentInstance) {
		serviceManager = ServiceManagerFactory
				.findServiceManager(currentInstance);
		// Processes are loaded once, here, so the prefix must be set before initialize is called.
		loadEndOfBatchProcesses();
	}

	/**
	 * load the end of batch processes.
	 */
	protected void loadEndOfBatchProcesses() {
		try {

			// get the database configuration
			IDatabaseConfigLookup databaseConfigLookup = (IDatabaseConfigLookup) serviceManager
					.getServiceObject("DatabaseConfigLookup");

			// Each EOBPS entry names a process by its parameter value; its parameter name gives
			// the run position.
			IDatabaseConfig[] databaseConfig = databaseConfigLookup
					.fetchByParameterTypeCode("EOBPS");
			Vector endOfBatchProcessesDatabaseConfig = new Vector();
			// populate a temporary vector with only those end of batch
			// processes relevent to this solution
			for (int i = 0; i < databaseConfig.length; i++) {
				String parameter = databaseConfig[i].getParameter();
				// Entries with another prefix are logged and skipped and never reach the
				// comparator.
				if (parameter.startsWith(baseAsspName)) {
					String test = parameter.substring(baseAsspName.length());
					try {
						// Only the parse result matters: "endOfBatch.process.x" is rejected, while
						// "endOfBatch.process.-1" is kept and sorts first.
						Integer.parseInt(test);
						endOfBatchProcessesDatabaseConfig
								.addElement(databaseConfig[i]);
					} catch (NumberFormatException nfe) {
						log.logError("Parameter name not of correct format: "
								+ parameter, null);
					}
				} else {
					log.logError(
							"Parameter name does not start with base name: "
									+ parameter, null);
				}
			}
			// now resize the database config array so we only use what we need
			databaseConfig = new IDatabaseConfig[endOfBatchProcessesDatabaseConfig
					.size()];
			endOfBatchProcessesDatabaseConfig.copyInto(databaseConfig);
			// sort them
			Arrays.sort(databaseConfig, new NameComparator());

			// now load the processes
			for (int i = 0; i < databaseConfig.length; i++) {
				String name = databaseConfig[i].getParameterValue();
				// Only services the manager has already loaded are used; the rest are logged and
				// skipped.
				if (serviceManager.isServiceObjectLoaded(name)) {
					try {
						ISupport supportObject = serviceManager
								.getServiceObject(name);
						// Entries whose service is not an IEndOfBatchProcess are logged and left
						// out of the run list.
						if (supportObject instanceof IEndOfBatchProcess) {
							endOfBatchProcesses.addElement(supportObject);
						} else {
							log.logError(
									"End of Batch Process "
											+ name
											+ " does not implement IEndOfBatchProcess",
									null);
						}
					} catch (VException ve) {
						log.logError("End of Batch Process " + name
								+ " could not be loaded", ve);
					}
				} else {
					log.logError("End of Batch Process " + name
							+ " has not been loaded", null);
				}
			}
		} catch (VException ve) {
			// A failure here stops loading, and processes added up to that point stay in the list.
			log.logError("Error occurred loading required service objects", ve);
		}
	}

	/**
	 * Run end of batch processes.
	 */
	public void endOfBatch(BigDecimal batchId) {
		// loop through processes and run them.
		for (Enumeration enum1 = endOfBatchProcesses.elements(); enum1
				.hasMoreElements();) {
			IEndOfBatchProcess process = (IEndOfBatchProcess) enum1
					.nextElement();
			
			// Processes run in sorted order, and a runtime exception from one stops the ones after
			// it.
			process.run(batchId);			
		}
	}

	public void endOfBatch(BigDecimal batchId, Vector dataObjects) {
		log.logTrace("EndOfBatchListener.endOfBatch() processes="+this.endOfBatchProcesses.size());
		// loop through processes and run them.
		for (Enumeration enum1 = endOfBatchProcesses.elements(); enum1
				.hasMoreElements();) {
			IEndOfBatchProcess process = (IEndOfBatchProcess) enum1
					.nextElement();
			process.run(batchId, dataObjects);			
		}
	}

	/**
	 * sort the database configs by the number following the base name
	 */
	public class NameComparator implements java.util.Comparator {
		/**
		 * Relies on the loader having kept only parameters with an integer suffix after the
		 * prefix.
		 */
		public int compare(Object o1, Object o2) {

			String parameter1 = ((IDatabaseConfig) o1).getParameter();
			String test1 = parameter1.substring(baseAsspName.length());
			int i1 = Integer.parseInt(test1);
			String parameter2 = ((IDatabaseConfig) o2).getParameter();
			String test2 = parameter2.substring(baseAsspName.length());
			int i2 = Integer.parseInt(test2);

			// Explicit comparisons are used instead of i1 - i2, which can overflow for large
			// values of opposite sign.
			if (i1 == i2) {
				return 0;
			}
			if (i1 < i2) {
				return -1;
			} else {
				return 1;
			}
		}
	}

    public String getBaseAsspName()
    {
        return baseAsspName;
    }

    /**
     * Takes effect only if called before initialize, because initialize builds the process list.
     */
    public void setBaseAsspName(String string)
    {
        baseAsspName = string;
    }

}
