/*
 * Starts Data Distribution on its own thread so that a new engine instance can be attached to it.
 * run creates and registers the instance, checks that a Xerces2 parser is present and that
 * resources do not sit under a path with spaces, and checks that the database answers. It then
 * rebuilds the phtm frame files for the enabled modules, has a Loader initialize services and
 * applets from them, and records version, host and build details in DDAppData. After that it loads
 * configuration, checks each module's schema version and runs the IStartup service objects in
 * ascending order. Any Throwable is logged and stored under "error" in DDAppData, and only full
 * success sets "started"; shutdown terminates the instance.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NoInitialContextException;

import uk.co.calvanex.beanstore.posbase.BuildNumber;
import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.VersionManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.util.ConfigFile;
import uk.co.calvanex.system.viewer.browser.Loader;

/**
 * This main class starts up Data Distribution. It is done within
 * a thread so that it can have an instance attached to it
 */

public class DataDistributionStartupThread extends Thread implements IContainerShutdownListener
{
  /**
   * Set at the start of run from the debug manager; every private method logs through it, so they
   * work only once run has set it.
   */
  private ILogHandler log = null;
  /**
   * Version map from the version manager: run reads "build", "CORE" and "POS", and
   * getDatabaseVersion reads the keys named in each module's .schema file.
   */
  private Hashtable version = null;
  /**
   * Names of enabled modules, filled by createLoader. The same Vector is stored in DDAppData under
   * "modules", so when run later rewrites entries to "name(version)", DDAppData shows the new text
   * too.
   */
  private Vector modules = null;
  /**
   * Index 0 is the start page handed to Loader; createFiles pairs each index with its own prefix
   * and suffix, so the order matters.
   */
  private static String phtmFiles[] = { "server.phtm",
                                        "adapters.phtm",
                                        "cdbLookups.phtm" };
  /**
   * Assigned in run before this object is added as a shutdown listener, so a shutdown call that
   * arrives through that listener finds it set.
   */
  private IInstanceComponent instance;
  public DataDistributionStartupThread() {
  }

  /**
   * Startup process for Data Distribution
   */
  public void run()
  {
    // The instance must be created and registered with this thread before the factory lookups
    // below, which are all given this instance.
    instance = Instance.createNewInstance();
    InstanceThread.registerInstance(instance);
    ContextListener.addShutdownListener(this);
    IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);
    version = VersionManagerFactory.findVersionManager(instance).getVersionInfo();
    log = DebugManagerFactory.findDebugManager(instance).getLogHandler(getClass().getName());
    try
    {
      Class xerces2Class = null;
      try
      {
        // The class named here is used only as a probe for Xerces2; any exception leaves
        // xerces2Class null, which takes the error branch.
        xerces2Class = Class.forName("org.apache.xerces.util.XMLGrammarPoolImpl");
      }
      catch( Exception ex )
      {}
      if( xerces2Class == null )
      {
        log.logError("Data Distribution needs a Xerces2 XML Parser. This is the xmlParserAPIs.jar and xercesImpl.jar");
        log.logError("Make sure you don't have xerces.jar in data/WEB-INF/lib");
        throw new Exception("The Server is running with the wrong version of the XML Parser (Xerces1 needs Xerces2). Please contact Support");
      }

      // This hack to detect if a bug in Xerces2 has been fixed. If the getResource call returns
      // a URL with a space in it, the bug Bug 18803 in Xerces2 is still not fixed
      URL url = this.getClass().getResource("/uk.co.calvanex.system.engine2.Instance");
      // A space in the resolved resource URL means the classes sit under a directory with spaces,
      // where the parser cannot read the XSDs, so startup stops here.
      if( url != null && url.toString().indexOf(" ") > -1 )
      {
        log.logError("Due to a bug (http://nagoya.apache.org/bugzilla/show_bug.cgi?id=18803) in Xerces2, the Parser can not access");
        log.logError("XSD's in a directory with spaces in the name. Data Distribution can not continue");
        throw new Exception("The XSD's used in Data Distribution have been found in a directory with spaces in it. A Bug in Xerces as at 19May2003, means Data Distribution can't validate XML. Please contact Support.");
      }

      // Fails fast if the VERSION_CONTROL query cannot run, before any phtm file is renamed or
      // rewritten.
      checkDatabase();
      String startFile=phtmFiles[0];
      // Must run before the Loader below, because it may rewrite the start file that the Loader
      // reads.
      createLoader();

      try
  {
    Loader loader = new Loader(startFile);
    loader.start();
    serviceManager.initializeServices(loader);
    PosEngineFactory.findPosEngine(instance).initializeApplets(loader);
  }
  catch(NoInitialContextException ne)
  {
    String ourMessage = null;
    // The exception message selects which of the two error texts is logged and rethrown.
    if(ne.getMessage().indexOf("Cannot instantiate class: com.sun") >= 0)
      ourMessage = "DDS is configured to use Sun iMQ as message broker but cannot find it registered in JNDI. It is very likely that you are running DDS in WebSphere AS but forgot to load the 'websphere' target in the database bootstrap script to configure it for this environment. Please contact Support.";
    else
      ourMessage = "The JNDI initial context could not be found.";

    log.logError(ourMessage, ne);
    throw new Exception(ourMessage, ne);
  }
      InstanceThread.registerInstance(instance);
      loadAppData();
      String xercesVersion = null;
      try
      {
        xerces2Class = Class.forName("org.apache.xerces.impl.Version");
        Method m = xerces2Class.getMethod("getVersion",(Class[])null);
        // getVersion is invoked reflectively as a static method, so the target argument is not
        // used; any failure leaves xercesVersion null, recorded as "2.x".
        xercesVersion = (String)m.invoke(xerces2Class,(Object[])null);
      }
      catch( Exception ex )
      {}
      DDAppData.put("xerces",(xercesVersion==null?"2.x":xercesVersion));
      // "XML" is put only when the DataSourceListener service object is loaded; otherwise the key
      // is left as it was.
      if( serviceManager.isServiceObjectLoaded("DataSourceListener") )
        DDAppData.put("XML","true");

      // May be null, in which case the startup log line below prints "null" for the title.
      String title = (String)DDAppData.get("IMPLEMENTATION-TITLE");
      String host  = InetAddress.getLocalHost().getHostName();
      String ip    = InetAddress.getLocalHost().getHostAddress();
      String ver   = (String)version.get("build");
      String db    = (String)version.get("CORE");
      String pos   = (String)version.get("POS");
      // Each missing value is stored as "unknown"; for example, a version map without "POS" gives
      // DDAppData "POS" = "unknown".
      DDAppData.put("ip",(ip==null?"unknown":ip));
      DDAppData.put("host",(host==null?"unknown":host));
      DDAppData.put("POS",(pos==null?"unknown":pos));
      DDAppData.put("CORE",(db==null?"unknown":db));
      DDAppData.put("build",(ver==null?"unknown":ver));
      BuildNumber buildNumber = new BuildNumber();
      DDAppData.put("buildLabel",buildNumber.getBuildLabel());
      DDAppData.put("buildVersion",buildNumber.getBuildVersion());
      long date = buildNumber.getBuildDateInMillis();
      DDAppData.put("buildDate",new Date(date));
      // Defaults to false when "recoveryMode" is not configured.
      boolean recovery = NetworkConfig.getBoolean("recoveryMode",false);
      if( recovery )
      {
        log.logWarn("****************************************");
        log.logWarn("  System is Running in Recovery Mode!");
        log.logWarn("   Updates will be issued as POSTS");
        log.logWarn(" Do not leave Data Distribution in this ");
        log.logWarn("     mode for Production running");
        log.logWarn("****************************************");
        log.logAlert("Data Distribution is running in RecoveryMode!");
      }
      DDAppData.put("recoveryMode",new Boolean(recovery));
      addPatches();


      log.logWarn("Starting up Data Distribution "+title+" "+ver);

      ConfigManager.init();



      // Throw if no config parameters were loaded, then check each module's database version
      if( ConfigManager.isEmpty() )
        throw new Exception("No Config Parameters were loaded from Database. Check AppSubSystemParameters");
      log.logInfo("CORE Database Version is " + db);
      for( int x = 0; x < modules.size(); x++ )
      {
        String subSys = (String)modules.get(x);
        // A null version means the module's schema key is missing or has no entry in the version
        // map; for example, module "abc" at version "1.2" becomes "abc(1.2)" in modules.
        String dbVer = getDatabaseVersion(subSys);
        if( dbVer == null )
          throw new Exception(subSys+" is loaded, but no VERSION_CONTROL record found. Assume Schema not applied. Can not continue");
        modules.set(x,subSys+"("+dbVer+")");
        log.logInfo(subSys + " Database Version is " + dbVer);
      }

      /*
       Get all the startup applets, and run them
       */
      ISupport[] startups = serviceManager.getServiceObjectByClass(IStartup.class);
      log.logInfo("There are " + startups.length + " start up applets", null);
      // Sorts by getOrder ascending, for example orders 5, 2, 9 run as 2, 5, 9; Arrays.sort for
      // objects is stable, so equal orders keep the service manager's order.
      Arrays.sort(startups, new OrderComparator());
      for (int i = 0; i < startups.length; i++)
      {
        // The first applet that returns false stops the loop and run returns without setting
        // "started" or "error".
        boolean result = ((IStartup) startups[i]).startup();
        if (!result)
        {
          log.logAlert("Startup applet " + startups[i].getName() + " did not start up okay", null);
          return;
        }
        log.logInfo("Startup applet " + startups[i].getName() + " started up okay", null);
      }
    }
    catch( Throwable e )
    {
      // Catching Throwable covers Errors as well, so the thread ends with "error" set rather than
      // dying silently.
      log.logAlert("Failed to start up data distribution", e);
      DDAppData.put("error",e);
      return;
    }

    log.logWarn("*********************************", null);
    log.logWarn("Data Distribution started up okay", null);
    log.logWarn("*********************************", null);
    log.logAlert("Data Distribution Started up okay!");
    // Reached only when every step and every startup applet succeeded.
    DDAppData.put("started",new Boolean(true));
  }

  /**
   * All we need to do on shutdown is run the terminate on the instance
   */
  public void shutdown(String name)
  {
    // The listener name is not used; the registered instance is always the one terminated.
    instance.getInstance().terminate();
  }

  /******* Start private methods ********/

  /**
   * Checks that the database is setup. If the select fails, we can't connect
   * to a database
   */
  private void checkDatabase()
      throws Exception
  {
    ChangeDatabase c = new ChangeDatabase();
    try
    {
    // Only whether the query runs matters; the row returned by next is not read. Both finally
    // blocks release the result set and the connection object even on failure.
    ISQLFix stmt = c.getStatement("SELECT * FROM VERSION_CONTROL");
    ISQLFixResult res = stmt.executeQueryEx();
    try
    {
    res.next();
    }
    finally
    {
    res.closeResultSet();
    }
    }
    finally
    {
    c.release();
    }
  }

  /**
   * Collects the configured modules that have a phtm template on the class path,
   * and rebuilds the phtm files so that they include these modules
   */
  private void createLoader() throws Exception
  {
    // A fresh list is stored in DDAppData before the config check, so with no module.config
    // DDAppData still holds an empty list.
    modules = new Vector();
    DDAppData.put("modules",modules);
    String configs = NetworkConfig.getString("module.config", null);
    if( configs == null )
    {
      log.logInfo("Data Distribution configured for CORE adapters only");
      return;
    }
    URL ref = null;
    // Built from the DDAppData "path" entry; the phtm files are read and written under its
    // WEB-INF/classes directory.
    String path = (String)DDAppData.get("path")+"WEB-INF"+File.separator+"classes"+File.separator;
    log.logInfo("Modules available to Data Distribution : core,"+configs);
    log.logInfo("Database module Core enabled");

    // Tokens are split on commas and not trimmed, so "a, b" yields " b", whose template lookup
    // includes the space.
    StringTokenizer st = new StringTokenizer(configs, ",");
    while( st.hasMoreTokens() )
    {
      String token = st.nextToken();
      // A module counts as enabled only when its serverCorporate.phtm template is found on the
      // class path.
      ref = this.getClass().getResource("/com/cytelin/v21/codegen/phtm/" + token + "/serverCorporate.phtm");
      if( ref != null )
      {
        log.logInfo("Database module " + token + " enabled.");
        modules.add(token);
      }
    }
    if( modules.size() == 0 ) return;
    // Restoring the .original files first means parse renames and reads the untouched template
    // again, not a file generated on an earlier start.
    resetFiles(path);
    createFiles(path);
  }


  /**
   * Reads a specific schema to determine if it has been applied
   */
  private String getDatabaseVersion(String name)
      throws IOException
  {
    // Example: an abc.schema holding "abc=ABC_VER", with "ABC_VER" mapped to "3.1" in version,
    // returns "3.1"; a missing property or version key returns null.
    InputStream in = this.getClass().getResourceAsStream("/"+name+".schema");
    if( in == null )
      throw new FileNotFoundException(name+".schema not found. This is required to determine if schema is installaed");

    Properties p = new Properties();
    p.load(in);
    in.close();
    String ver = p.getProperty(name);
    if( ver != null )
      ver = (String)version.get(ver);
    return ver;
  }

  /**
   * Checks to see if an original version of the phtm file exists, and if so,
   * renames it back. We do this because we are about to rebuild with the
   * required extensions
   */
  private void resetFiles(String path)
  {
    File originalFile = null;
    File newFile = null;
    for( int x = 0; x < phtmFiles.length; x++ )
    {
      originalFile = new File(path + phtmFiles[x] + ".original");
      newFile = new File(path + phtmFiles[x]);
      // Only files that were rebuilt before have a .original copy; the generated file is deleted
      // so the rename can take its name.
      if( originalFile.exists() )
      {
        log.logTrace("Resetting " + phtmFiles[x]);
        newFile.delete();
        originalFile.renameTo(newFile);
      }
    }
  }

  /**
   * Build the 3 phtm files
   */
  private void createFiles(String path) throws Exception
  {
    // One descripter serves all three files; parse resets data and buffer each time, so no content
    // carries over between files.
    PhtmFileDescripter descripter = null;

    // Start Page
    descripter = new PhtmFileDescripter(modules);
    descripter.parse(path + phtmFiles[0]);
    descripter.createBuffer("com/cytelin/v21/codegen/phtm/", "/serverCorporate.phtm");
    descripter.writeFile();

    // The adapters
    descripter.parse(path + phtmFiles[1]);
    // The empty prefix makes module "abc" produce the frame src "abc-adapters.phtm".
    descripter.createBuffer("", "-adapters.phtm");
    descripter.writeFile();

    // The cdbLookups
    descripter.parse(path + phtmFiles[2]);
    descripter.createBuffer("com/cytelin/v21/codegen/phtm/", "/lookup.phtm");
    descripter.writeFile();
  }

  /**
   * Puts every application data entry back under its own key
   */
  private void loadAppData()
  {
    Enumeration keys = DDAppData.keys();
    while( keys.hasMoreElements() )
    {
      // Keys are cast to String, so any non-String key in DDAppData would throw ClassCastException
      // here.
      String key = (String)keys.nextElement();
      DDAppData.put(key,DDAppData.get(key));
    }
  }

  public class OrderComparator implements Comparator
  {
    /**
     * Example: orders 5 and 2 return 1, so the object with order 2 sorts first. Both arguments
     * must be IStartup or the cast throws.
     */
    public int compare(Object o1, Object o2)
    {
      int order1 = ((IStartup) o1).getOrder();
      int order2 = ((IStartup) o2).getOrder();
      if (order1 > order2)
      {
        return 1;
      }
      else if (order1 < order2)
      {
        return -1;
      }
      return 0;
    }
  }

  /**
   * Collects the names of jars on the class path that start with "A", from their manifest URLs.
   * For "jar:file:/lib/Afix.jar!/META-INF/MANIFEST.MF" it cuts at "!", then after the last "/",
   * giving "Afix.jar", and appends the path separator and a space. With no matches "ptfs" is
   * "none"; an IOException returns without setting it.
   */
  private void addPatches()
  {
    Enumeration manifests = null;
    StringBuffer ptfs = new StringBuffer();
    String separator = File.pathSeparator+" ";
    try
    {
      manifests = getClass().getClassLoader().getResources("META-INF/MANIFEST.MF");
    }
    catch(IOException ioe )
    {
      return;
    }
    while( manifests.hasMoreElements() )
    {
      String token = manifests.nextElement().toString();
      if( token.startsWith("jar:file") )
      {
        int ptr = token.indexOf("!");
        token = token.substring(0,ptr);
        ptr = token.lastIndexOf("/");
        token = token.substring(ptr+1);
        if( token.startsWith("A") )
        {
          ptfs.append(token);
          ptfs.append(separator);
        }
      }
    }
    if( ptfs.length() == 0 )
      ptfs.append("none");
    DDAppData.put("ptfs",ptfs.toString());
  }

  /**
   * Calls must go parse, createBuffer, writeFile: parse moves the file to .original and keeps its
   * frame lines, createBuffer builds a new frameset with one extra frame per module, and writeFile
   * writes it under the first name.
   */
  public class PhtmFileDescripter
  {
    /**
     * Holds only the lines of the renamed file that contain "<frame src", each followed by a
     * newline.
     */
    private String data = "";
    private String realFile = null;
    private Vector modules = null;
    private StringBuffer buffer = null;

    public PhtmFileDescripter(Vector v)
    {
      modules = v;
    }

    public void parse(String file)
        throws IOException
    {
      realFile = file;
      data = "";
      buffer = new StringBuffer();
      // Reads from the .original path that renameFile returns, through ConfigFile.
      String renamedFile = renameFile(file);
      BufferedReader in = new ConfigFile(renamedFile).getBufferedReader();
      String line = "";
      while( true )
      {
        line = in.readLine();
        if( line == null ) break;
        // Only frame lines are kept; the rest of the original HTML is replaced by the header and
        // frameset that createBuffer writes.
        if( line.indexOf("<frame src") > -1 )
        {
          data += line + "\n";
        }
      }
      in.close();
    }

    public void createBuffer(String prefix, String suffix)
    {
      // These four header comments are appended with no newlines between them.
      this.buffer.append("<!-- Autogenerated startup file for Data Distribution -->");
      this.buffer.append("<!-- The original has been renamed to " + realFile + ".original -->");
      this.buffer.append("<!-- This will be overwritten the next time Data Distribution is redeployed -->");
      this.buffer.append("<!-- To make Data Distribution recreate this file copy the .original file back -->");
      this.buffer.append("<html>\n");
      this.buffer.append("<frameset width=0 height=0 rows=\"*\">\n");
      this.buffer.append(data);
      Enumeration moduleNames = modules.elements();
      while (moduleNames.hasMoreElements())
      {
        String key = (String) moduleNames.nextElement();
        // For example, prefix "com/cytelin/v21/codegen/phtm/", module "abc" and suffix
        // "/lookup.phtm" give a frame src of "com/cytelin/v21/codegen/phtm/abc/lookup.phtm".
        this.buffer.append("<frame src=" + prefix + key + suffix + ">\n");
      }
      this.buffer.append("</frameset>\n");
      this.buffer.append("</html>\n");
    }

    public void writeFile()
        throws IOException
    {
      // FileWriter replaces the file at the first name, which after parse holds the generated page
      // while the template stays in .original.
      PrintWriter out = new PrintWriter(new FileWriter(realFile));
      out.println(buffer.toString());
      out.close();
    }

    private String renameFile(String file)
    {
      File f = new File(file);
      File newFile = new File(file + ".original").getAbsoluteFile();
      f.renameTo(newFile);
      // The .original path is returned whatever renameTo did.
      return file + ".original";
    }
  }


}
