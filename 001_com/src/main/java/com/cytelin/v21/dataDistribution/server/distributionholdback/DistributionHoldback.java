package com.cytelin.v21.dataDistribution.server.distributionholdback;

import com.cytelin.v21.dataDistribution.server.common.IStartup;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.management.JMException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.util.LocalTime;

/**
 * Allows the Change distributor to be shut off over certain time periods.
 * @see IStartup
 * @see Runnable 
 */
public class DistributionHoldback extends BasicSupport implements IStartup, IInitializeEx, Runnable {

  public static final String ACTIVATE = "activate";
  public static final String SUSPEND = "suspend";
  public static final String CHANG_DISTR_MBEAN = "ChangeDistributorManager";
  public static Hashtable CHANG_DISTR_HASH = new Hashtable();
  protected boolean hasStartedOkay = false;
  protected int order = 0;
  protected boolean running = true;
  protected IInstanceComponent instance = null;
  protected IDebugManager debugManager = null;
  protected IServiceManager serviceManager = null;
  protected LocalTime blockStartTime;
  protected LocalTime blockEndTime;
  protected boolean currentlyBlockingDD;
  protected ObjectName changeDistrMBean;
  protected MBeanServer mBeanServer;
  protected boolean hasBeenReleasedManually = false;

  /**
   * Called by the factory to allow the class to set itself up before 
   * the server actually starts. It is also at this point that the class 
   * should register itself with the relevant services. By returning false 
   * the server can be flagged to be shut down.
   * @return true if all is okay, else false.
   */
  public boolean startup() throws Exception {

    // lets add the bean props we will need to the hashTable for use when we're constructing the objectName
    CHANG_DISTR_HASH.put("instance", "ChangeDistributor");

    // The monitor starts out assuming the distributor is running, so the first check inside a
    // window sends a suspend.
    currentlyBlockingDD = false;

    //write the timezones to it
    updateZoneTimes();

    //make sure changeDistrMBean is registered
    MBeanServer mbs = this.getMBeanServer();
    boolean foundMBeanServer = false;
    if (mbs != null) {
      foundMBeanServer = true;
      // The field has to be set before the lookup below, which reads mBeanServer and returns null
      // while it is unset.
      mBeanServer = mbs;
    }

    ObjectName cdmb = this.getChangeDistributorManagerMBean();
    boolean foundDistrMBean = false;
    if (cdmb != null) {
      foundDistrMBean = true;
      changeDistrMBean = cdmb;
    }

    // Both the MBean server and the distributor MBean must be found, or the monitoring thread
    // keeps waiting in run().
    hasStartedOkay = foundMBeanServer && foundDistrMBean;
    log.logInfo("Distribution Holdback starting up: foundMBeanServer=" + foundMBeanServer + ", foundDistrMBean=" + foundDistrMBean);
    return hasStartedOkay;
  }

  /**
   * Called to allow the process to initialise itself. The order is the
   * order that this initializable process will be initialized in.
   * @param currentInstance the current instance this is initialising for.
   */
  public void initialize(IInstanceComponent currentInstance) {

    // Register the instance for this thread, as likely not an IInstanceComponent
    instance = Instance.createNewInstance();
    InstanceThread.registerInstance(instance);

    // Get the Debug and Service Managers
    debugManager = DebugManagerFactory.findDebugManager(instance);
    serviceManager = ServiceManagerFactory.findServiceManager(instance);

    // Initialize the services
    serviceManager.initializeServices(getAppletContext());

    // Register the manager as a JMX Named Object
    JMXManagerFactory.findJMXManager(instance).register(new DistributionHoldbackManager());

    // Start the thread
    Thread thread = new Thread(this, "DistributionHoldback");
    thread.start();
  }

  /**
   * Thread that monitors the holdback time zone while running, and waits
   * to be notified while suspended.
   */
  public void run() {

    // If all is not yet okay
    while (!hasStartedOkay) {

      // Wait a second and try again
      try {
        Thread.sleep(1000);
      } catch (InterruptedException ie) {
      }
    }

    // Register the instance for this thread, as likely not an IInstanceComponent
    InstanceThread.registerInstance(instance);

    while (true) {
      if (running) {
        // This returns only after suspend() clears running. The thread then waits below until
        // activate() notifies it.
        monitorHoldbackTimeZone();
      } else {
        log.logWarn("Distribution Holdback is suspended!");
      }

      // Wait until notified by activate
      synchronized (this) {
        try {
          while (!running) {
            wait();
          }
        } catch (InterruptedException ie) {
        }
      }
    }
  }

  protected void monitorHoldbackTimeZone() {

    //loop while running
    while (running) {

      //wait a second            
      try {
        Thread.sleep(1000);
      } catch (InterruptedException ie) {
      }

      boolean shouldBeBlocked = getShouldBeBlockingDD();

      // A manual release stops the monitor from suspending again for the rest of the current
      // window.
      if (shouldBeBlocked && !currentlyBlockingDD && !hasBeenReleasedManually) {
        log.logInfo("Suspending the change distributor");
        suspendActivateChangeDistributor(SUSPEND);
      } else if (!shouldBeBlocked && currentlyBlockingDD) {
        log.logInfo("Reactivating the change distributor");
        suspendActivateChangeDistributor(ACTIVATE);
      } else if (!shouldBeBlocked && !currentlyBlockingDD && hasBeenReleasedManually) {
        log.logInfo("Setting hasBeenReleasedManually flag back to false");
        hasBeenReleasedManually = false;
      }
    }

  }

  protected boolean getShouldBeBlockingDD() {
    //get the time in currect zone
    Calendar rightNow = Calendar.getInstance();
    int hour = rightNow.get(Calendar.HOUR_OF_DAY);
    int minute = rightNow.get(Calendar.MINUTE);
    int second = rightNow.get(Calendar.SECOND);
    LocalTime nonBlockTime = new LocalTime(0,0,0);
    int compareStartResult = nonBlockTime.compareTo(blockStartTime);
    int compareEndResult = nonBlockTime.compareTo(blockEndTime);

    // Equal start and end times mean no window at all, so nothing is ever blocked; this includes
    // the 00:00:00 default used when the configuration is missing.
    if ((compareStartResult == 0 && compareEndResult == 0) || blockStartTime.equals(blockEndTime)) {
      return false;
    }

    LocalTime now = new LocalTime(hour, minute, second);

    //We only work with the time of day so check if now fitting in the 
    //blockStartTime or blockEndTime
    compareStartResult = now.compareTo(blockStartTime);
    compareEndResult = now.compareTo(blockEndTime);

    //now is block start time 
    if (compareStartResult == 0) {
      return true;
    }

    //now is block end time 
    if (compareEndResult == 0) {
      return false;
    }

    //We only work with the time of day so check if now is between blockStartTime
    //and blockEndTime - this is a ballache bit

    // normal case ie block start time is behind block end time 
    if (blockEndTime.after(blockStartTime)) {
      if (compareStartResult == 1 && compareEndResult == -1) {
        return true;
      }

    // other case
    } else {
      // The window wraps past midnight here: with a start of 22:00:00 and an end of 06:00:00,
      // 23:00 lies after both and 03:00 before both, so both block, while 12:00 does not.
      if ((compareStartResult == 1 && compareEndResult == 1) || (compareStartResult == -1 && compareEndResult == -1)) {
        return true;
      }
    }
    return false;
  }

  protected void suspend() {
    running = false;
  }

  protected void activate() {
    running = true;
    synchronized (this) {
      notify();
    }
  }

  protected void updateZoneTimes() {
    LocalTime defaultTime = new LocalTime(0,0,0);
    String startTime = null;
    String endTime = null;
    try {
      IDatabaseConfigLookup db = (IDatabaseConfigLookup) ServiceManagerFactory.findServiceManager(instance).getServiceObject("DatabaseConfigLookup");
      if (db == null) {
        throw new VException("Could not instantiate IDatabaseConfigLookup");
      }
      IDatabaseConfig startTimeDB = db.fetchEqual("DATADIST", "DataDistributionHoldback.startTime");
      IDatabaseConfig endTimeDB = db.fetchEqual("DATADIST", "DataDistributionHoldback.endTime");
      if (startTimeDB != null) {
        startTime = startTimeDB.getParameterValue();
      }
      if (endTimeDB != null) {
        endTime = endTimeDB.getParameterValue();
      }
    } catch (VException ve) {
      // Lookup errors are only logged, so the times then fall back to the default.
      log.logError("Error finding Zone parameters in DB.", ve);
    }

    // Both values must be present. If either is missing, both fall back to 00:00:00 and nothing is
    // blocked.
    if (startTime != null && endTime != null) {
      LocalTime bst = getLocalTime(startTime);
      LocalTime bet = getLocalTime(endTime);

      /**
       * This relies on a null returned from getLocalTime
       * blockStartTime or blockEndTime is always set to a valid LocalTime object
       */
      blockStartTime = (bst != null) ? bst : defaultTime;
      blockEndTime   = (bet != null) ? bet : defaultTime;
    } else {
      blockStartTime = defaultTime;
      blockEndTime = defaultTime;
    }
  }

  /**
   * Converts a string in format HH:MM:SS to a LocalTime object
   * @param strTime the local time expressed as a string.
   * @return the local time as a parsed object, or null if the input string could not be parsed.
   */
  public LocalTime getLocalTime(String strTime) {

    int hours = 0;
    int minutes = 0;
    int seconds = 0;

    // parse the string for hours, minutes and seconds
    StringTokenizer stz = new StringTokenizer(strTime.trim(), ":");
    try {
      String strHours = stz.nextToken();
      String strMinutes = stz.nextToken();
      // A missing part throws NoSuchElementException; it is caught below and the method returns
      // null.
      String strSeconds = stz.nextToken();

      hours = Integer.parseInt(strHours);
      minutes = Integer.parseInt(strMinutes);
      seconds = Integer.parseInt(strSeconds);
    } catch (Exception e) {
      log.logWarn("Error parsing time into a LocalTime object, time must be of format HH:MM:SS");
      return null;
    }

    // return a local time representing the parsed string. 
    LocalTime localTime = new LocalTime(hours, minutes, seconds);
    return localTime;
  }

  /*****************************************************************/
  /************* METHODS FOR ACTIVATING AT SUSPENDING ***************/
  /*****************************************************************/
  protected MBeanServer getMBeanServer() {
    MBeanServer server = null;

    // Every MBean server is searched and the last one returned is kept. The result is null if
    // there are none.
    Iterator i = (MBeanServerFactory.findMBeanServer(null)).iterator();
    while (i.hasNext()) {
      server = (MBeanServer) i.next();
    }

    i = null;
    return server;
  }

  protected ObjectName getChangeDistributorManagerMBean() {

    //check for a valid MBeanServer
    if (mBeanServer == null) {
      return null;
    }

    try {
      // This builds ChangeDistributorManager:instance=ChangeDistributor (the name the JMX manager
      // registers the distributor's bean under) from the shared key table.
      ObjectName tempObj = new ObjectName(CHANG_DISTR_MBEAN, CHANG_DISTR_HASH);

      // If the MBean is not registered, getMBeanInfo throws a JMException, which is caught below
      // and gives null.
      MBeanInfo testExists = mBeanServer.getMBeanInfo(tempObj);
      if (testExists == null) {
        return null;
      } else {
        return tempObj;
      }

    } catch (JMException jme) {
      log.logError("Error retreiving handle onto the changeDistributorManagerMBean ", jme);
      return null;
    }
  }

  /**
   *
   * @param activSusp DistributionHoldback.SUSPEND or DistributionHoldback.ACTIVATE
   */
  protected void suspendActivateChangeDistributor(String activSusp) {

    try {
      boolean changeDistributorBusy = getChangeDistributorBusy();

      while (changeDistributorBusy) {
        try {
          Thread.sleep(1000);
        } catch (InterruptedException ie) {
        }

        changeDistributorBusy = getChangeDistributorBusy();
      }

      // The window is checked again because time may have passed while waiting for the distributor
      // to become idle. A stale request is dropped, and the monitor decides again on its next
      // pass.
      if ((getShouldBeBlockingDD() && activSusp.equals(SUSPEND)) || (!getShouldBeBlockingDD() && activSusp.equals(ACTIVATE))) {
        sendActivateSuspendCcommand(activSusp);
      }

    } catch (JMException jme) {
      jme.printStackTrace();
    }
  }

  protected boolean sendActivateSuspendCcommand(String activSusp) {

    try {
        
      log.logWarn("Going to " + activSusp + " the ChangeDistributor MBean");
      mBeanServer.invoke(changeDistrMBean, activSusp, new Object[]{}, new String[]{});

      // The blocking flag changes only after the MBean call succeeds, so a failed call is retried
      // by the monitor.
      if (activSusp.equals(ACTIVATE)) {
        currentlyBlockingDD = false;
      } else if (activSusp.equals(SUSPEND)) {
        currentlyBlockingDD = true;
      }
      return true;
    } catch (Exception e) {
      log.logError("Error invoking " + activSusp + " on the ChangeDistributor", e);
      return false;
    }
  }

  public boolean getChangeDistributorBusy() throws JMException {
    Object retVal = null;

    // isBusy is the getter of the bean's Busy attribute, not an operation
    retVal = mBeanServer.getAttribute(changeDistrMBean, "Busy");

    if (retVal != null) {
      // A null result is treated as an error, and a Boolean result is unboxed.
      boolean isBusy = (Boolean) retVal;
      return isBusy;
    } else {
      throw new JMException("Could not ascertain busy attribute on ChangeDistributor MBean");
    }

  }

  /**
   * Sets the order in which the process will be initialised, initialized is
   * the American English version.
   * @param order the order in which this object should be initialized.
   */
  public void setOrder(int order) {
    this.order = order;
  }

  /**
   * Gets the order in which this process will be initialised, initialized
   * is the American English version.
   * @return the order in which this object should be initialized.
   */
  public int getOrder() {
    return order;
  }

  public String getBlockStartTime() {

    if (blockStartTime != null) {
      return blockStartTime.toString();
    }

    return null;
  }

  public String getBlockEndTime() {

    if (blockEndTime != null) {
      return blockEndTime.toString();
    }

    return null;
  }

  /**
   * MBean interface for the DistributionHoldbackManager class.
   */
  public static interface DistributionHoldbackManagerMBean {

    public boolean getHasStartedOkay();

    public boolean isSuspended();

    public boolean isCurrentlyBlockingDD();

    public String getBlockStartTime();

    public String getBlockEndTime();
    
    public boolean isManuallyReleased();

    public void suspend();

    public void activate();

    public void updateZoneTimes();

    public void holdDDNow();

    public void releaseDDNow();
  }

  /**
   * Server DistributionHoldbackManager.
   * @stereotype manager
   */
  public class DistributionHoldbackManager implements DistributionHoldbackManagerMBean, IJMXManager.NamedObject {

    public String getName() {
      return "DistributionHoldback";
    }

    public boolean getHasStartedOkay() {
      return hasStartedOkay;
    }

    public boolean isSuspended() {
      // This reports whether the holdback monitor is suspended, not whether the change distributor
      // is.
      return !running;
    }

    public boolean isCurrentlyBlockingDD() {
      return currentlyBlockingDD;
    }

    public String getBlockStartTime() {
      return DistributionHoldback.this.getBlockStartTime();
    }

    public String getBlockEndTime() {
      return DistributionHoldback.this.getBlockEndTime();
    }
    
    public boolean isManuallyReleased() {
      return hasBeenReleasedManually;
    }

    public void suspend() {
      DistributionHoldback.this.suspend();
    }

    public void activate() {
      DistributionHoldback.this.activate();
    }

    public void updateZoneTimes() {
      DistributionHoldback.this.updateZoneTimes();
    }

    public void holdDDNow() {
      // This skips the busy wait and the window check. Outside the window, the monitor reactivates
      // the distributor within about a second.
      sendActivateSuspendCcommand(SUSPEND);
    }

    public void releaseDDNow() {
      boolean wasBlockingDD = currentlyBlockingDD;
      boolean success = sendActivateSuspendCcommand(ACTIVATE);
      // The flag is set only when something was really released, so a release while not blocking
      // does not mark the window as released.
      if (success && wasBlockingDD) {
        hasBeenReleasedManually = true;
      }
    }
  }
}
