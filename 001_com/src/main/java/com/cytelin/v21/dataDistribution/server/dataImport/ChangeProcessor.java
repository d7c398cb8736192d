/*
 * Sets up and runs the change-processing worker thread as a container component, and exposes it
 * for management over JMX. initialize creates and registers a fresh instance and resolves the
 * service and data managers from it. It registers a JMX bean and a shutdown listener, loads
 * lookups and files through the load manager, and then builds the worker thread. If any step
 * fails, the exception is kept and initialize returns early. startup rethrows that stored
 * exception; otherwise it starts the thread. The busy, alive, wake-up, shutdown and
 * end-of-processing methods, and the nested JMX manager, all forward to that thread.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IBusy;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IMappingDataCache;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.common.IStartup;
import com.cytelin.v21.dataDistribution.server.common.IWakeUp;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.IRootData;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;

public class ChangeProcessor extends BasicSupport implements IInitializeEx, IChangeProcessor, IStartup, IWakeUp, IBusy, IContainerShutdownListener {

	private IInstanceComponent instance = null;
    private IDebugManager debugManager = null;
	private IServiceManager serviceManager = null;
	private IDataManager dataManager = null;
	
	/**
	 * Held as a Thread but cast to IChangeProcessor, IChangeProcessorThread and
	 * IContainerShutdownListener elsewhere, so the object built in initialize must implement all
	 * three. It stays null if initialize fails before it is built.
	 */
	private Thread changeProcessorThread; //ChangeProcessorThread
	private Object jmxHandle;
	
	/**
	 * Set only after startup has started the thread. The JMX bean reports it through
	 * getHasStartedOkay.
	 */
	private boolean hasStartedOkay=false;
	
	/**
	 * Read once, when initialize passes it to the thread's constructor. Calling setWaitForKick
	 * later does not reach the running thread, and getWaitForKick asks the thread rather than this
	 * field.
	 */
	private boolean waitForKick = false; //default = false
	private int order = 1; //default
    
    /**
     * Holds the failure from initialize so that startup can report it to the container by
     * rethrowing it.
     */
    private Exception startupError = null;
    
	//Constructor...
	public ChangeProcessor() {
		super();
	}
	
	public void initialize(IInstanceComponent oldInstance) {
		
		// The oldInstance argument is not read. A new instance is created and registered with
		// InstanceThread before the factories below are asked for managers bound to it.
		instance=Instance.createNewInstance();
        InstanceThread.registerInstance(instance);
		
		//Load the serviceManager and the dataManager now so we don't have to every time it's needed
		serviceManager = ServiceManagerFactory.findServiceManager(instance);
        dataManager = DataManagerFactory.findDataManager(instance);

        // The returned handle is kept so that destroy can unregister the same bean.
        jmxHandle=JMXManagerFactory.findJMXManager(instance).register(new ChangeProcessorManager());

		// Lets the container's shutdown reach this object, which passes the instanceID on to the
		// thread.
		ContextListener.addShutdownListener(this);

	this.debugManager = DebugManagerFactory.findDebugManager(instance);
		debugManager.debug(2, this.getName(), "Initialize");
		
		//Load the required dataBeans/Lookups into memory before processing commences
		try
		{
			// Services are initialised before any getServiceObject lookup below. A VException from
			// any of these loads stops initialize before the thread is created.
			serviceManager.initializeServices(getAppletContext());

			ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject("LoadManager");
			
			loadManager.loadDataDistributionLookups(instance);
			loadManager.loadCDBLookups(instance);
			loadManager.loadModuleLookups(instance);

			loadManager.load("endOfBatch.phtm", instance);
			
			// load the local content file for the aggregate organisation
			IOrgUnitCache orgCache = (IOrgUnitCache) serviceManager.getServiceObject("OrgUnitCache");
			// Mapping data and the listener file are loaded only when the running org unit's type
			// is 2. Every other type skips both steps.
			if (orgCache.getOrguType(ConfigManager.getRunningOrgUnitId()).intValue() ==  2) {
				setUpMappingData();
				// now lets load up the listener cache!
				loadManager.load("updateListeners.phtm", instance);
			}
		}
		catch(VException ve)
		{
			this.debugManager.debug(4, this.getName(), "Failed to load ServiceObjects!");
			ve.printStackTrace(this.debugManager.getDebugWriter());
			startupError = ve;
			return;
		}

	// The thread is built only after all loads have succeeded, so a load failure leaves it null.
	this.debugManager.debug(2, this.getName(), "Initialize");
		try
		{
			// The thread is constructed here but not started; startup starts it.
			changeProcessorThread = new ChangeProcessorThread(instance, "ChangeProcessorThread", waitForKick);
		}
		catch(Exception e)
		{
			this.debugManager.debug(4, this.getName(), "Failed to initialize processing ");
			e.printStackTrace(debugManager.getDebugWriter());
			startupError = e;
			return;
		}
	}
	
	// cache the local content for an aggregation org
	protected void setUpMappingData() throws VException
	{
		// The mapping data fetched for the running org unit is placed on the root data held by
		// dataManager. That root data is the one the rest of the instance reads.
		IMappingDataCache mappingCache = (IMappingDataCache) serviceManager.getServiceObject("MappingDataCache");

		IRootData rootData = dataManager.getRootData();
		IMappingData mappingData = mappingCache.getMappingData(ConfigManager.getRunningOrgUnitId());
		rootData.setMappingData(mappingData);
	}
	
	public boolean startup() throws Exception
	{
		// Throwing here marks the component as failed and never starts the thread.
		if (startupError != null) {
			// rethrow the exception so the container will think it hasn't started up okay
			throw startupError;
		}
		
		changeProcessorThread.start();
		
		// Set after start() returns, so a failure to start leaves it false.
		hasStartedOkay = true;
		
		return true;
	}
	
	public void shutdown(String instanceID) {
		log.logInfo("ChangeProcessor - Shutting down "+this.getClass().getName() );
		
		// will Shutdown changeProcessorThread
		if(changeProcessorThread!=null)
			((IContainerShutdownListener) changeProcessorThread).shutdown(instanceID);
	}
	
	public void setOrder(int newOrder){
		order=newOrder;
	}
	
	public int getOrder(){
		return order;
	}
	
	public void setWaitForKick(boolean newWaitForKick) {
		waitForKick=newWaitForKick;
	}
	
    public boolean getWaitForKick() {
        // Reports the thread's own setting, not the waitForKick field.
        return ((IChangeProcessor) changeProcessorThread).getWaitForKick();
    }
    
    public void destroy() {
    	super.destroy();
        // Unregisters the bean using the handle stored during initialize.
        JMXManagerFactory.findJMXManager(instance).unregister(jmxHandle);
    }
    
    public boolean getBusy() {
    	// Reports false while no thread exists, instead of failing.
    	return changeProcessorThread != null && ((IChangeProcessor) changeProcessorThread).getBusy();
    }
    
    public boolean getAlive() {
    	return changeProcessorThread != null && ((IChangeProcessor) changeProcessorThread).getAlive();
    }
    
    /**
     * IWakeUp entry point; it behaves the same as wakeUpChangeProcessor.
     */
    public void wakeUp() {
    	wakeUpChangeProcessor();
    }
    
	@Override
	public void wakeUpChangeProcessor() {
	debugManager.debug(2, getName(), "wakeUpChangeProcessor");
		((IChangeProcessor) changeProcessorThread).wakeUpChangeProcessor();
	}
	
	@Override
	public void wakeUpChangeProcessorAfterError() {
	debugManager.debug(2, getName(), "wakeUpChangeProcessorAfterError");
		((IChangeProcessor) changeProcessorThread).wakeUpChangeProcessorAfterError();		
	}	
	
	@Override
	public void wakeUpChangeProcessorForResubmissions() {
	debugManager.debug(2, getName(), "wakeUpChangeProcessorForResubmissions");	
		((IChangeProcessor) changeProcessorThread).wakeUpChangeProcessorForResubmissions();		
	}
	
	/**
	 * Passes the thread's PosException to the caller, whereas the JMX version logs it instead.
	 */
	public void triggerEndOfProcessing() throws PosException
	{		
		((IChangeProcessor) changeProcessorThread).triggerEndOfProcessing();			
	}

	
	/**
	 * The operations exposed over JMX. The interface name is the implementing class name plus
	 * MBean, following the standard MBean naming pattern.
	 */
	public interface ChangeProcessorManagerMBean
	{
		public boolean getBusy();
		public boolean getAlive();
		public boolean getWaitForKick();
		public void wakeUpChangeProcessor();	
		public void wakeUpChangeProcessorAfterError();	
		public void wakeUpChangeProcessorForResubmissions();	
		public boolean getHasStartedOkay();
		public String getBatchReference();
		public String getFileReference(); 
		public String getTransactionReference();
		public String getDocumentReference();
		public String getDocumentType();	
		public void triggerEndOfProcessing();		
		public boolean getEndOfProcessing();
	}
	
	/**
	 * A non-static inner class, so every operation reads the enclosing component's thread and
	 * flags directly.
	 */
	public class ChangeProcessorManager implements ChangeProcessorManagerMBean,IJMXManager.NamedObject {
	    /**
	     * This bean logs through its own handler, named after the inner class.
	     */
	    private ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());

	    /**
	     * The bean takes the component's name, which IJMXManager.NamedObject requires.
	     */
	    public String getName() {
	        return ChangeProcessor.this.getName();
	    }

		public boolean getBusy() {
			return ChangeProcessor.this.getBusy();
		}
		
		public boolean getAlive() {
			return ChangeProcessor.this.getAlive();
		}
		
	    public boolean getWaitForKick() {
	        return ChangeProcessor.this.getWaitForKick();
	    }

	    public void wakeUpChangeProcessor() {
	    	log.logInfo("JMX wakeUpChangeProcessor()");
	    	ChangeProcessor.this.wakeUpChangeProcessor();
	    }
	    
	    public void wakeUpChangeProcessorAfterError() {
	    	log.logInfo("JMX wakeUpChangeProcessorAfterError()");
	    	ChangeProcessor.this.wakeUpChangeProcessorAfterError();
	    }
	    
	    public void wakeUpChangeProcessorForResubmissions() {
	    	log.logInfo("JMX wakeUpChangeProcessorForResubmissions()");
	    	ChangeProcessor.this.wakeUpChangeProcessorForResubmissions();
	    }
	    
	    public boolean getHasStartedOkay() {
	    	// Reads the outer field directly, since the outer class has no getter for it.
	    	return ChangeProcessor.this.hasStartedOkay;
	    }
		
		public String getBatchReference() {
			// Each reference getter returns null while no thread exists, instead of failing the
			// JMX call.
			return changeProcessorThread == null ? null : ((IChangeProcessorThread) changeProcessorThread).getBatchReference();
		}
	
		public String getFileReference() {
			return changeProcessorThread == null ? null : ((IChangeProcessorThread) changeProcessorThread).getFileReference();
		}
	
		public String getTransactionReference() { 
			return changeProcessorThread == null ? null : ((IChangeProcessorThread) changeProcessorThread).getTransactionReference(); 
		}
	
		public String getDocumentReference() {
			return changeProcessorThread == null ? null : ((IChangeProcessorThread) changeProcessorThread).getDocumentReference();
		}
	
		public String getDocumentType() {
			return changeProcessorThread == null ? null : ((IChangeProcessorThread) changeProcessorThread).getDocumentType();
		}

		public boolean getEndOfProcessing() {
			try {
				return ((IChangeProcessorThread) changeProcessorThread).getEndOfProcessing();
			} catch (PosException pe) {
				// The PosException is logged and the method falls through to return false.
				log.logError("Error Triggering EndOfProcessing",pe);
			}
			return false;
		}
		
		public void triggerEndOfProcessing() {	
			log.logInfo("JMX triggerEndOfProcessing()");

			try {
				((IChangeProcessorThread) changeProcessorThread).triggerEndOfProcessing();
			} catch (PosException pe) {
				log.logError("Error Triggering EndOfProcessing",pe);
			}
			
		}
		
	} // end of ChangeProcessorManager


}
