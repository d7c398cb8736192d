/*
 * Keeps one shared factory that creates the report runner named in the configuration and gets it
 * ready on first use. configure reads these settings into static fields and then instantiates the
 * runner: the runner class, the properties file, the database details, and the V21 report folder
 * and instance count. A BasicReportRunner also gets its own V21ReportRunner. Each getInstance
 * variant builds the factory, which registers itself with the ConfigManager. It then hands the
 * runners their context, properties and database details and calls initialise once.
 */
package com.cytelin.v21.star.framework.application.reports;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.http.HttpServletRequest;

public class ReportRunnerFactory
  implements Configurable
{
  /**
   * Set by configure only when the created object implements IReportRunner; getInstance prepares
   * it only if it is a BasicReportRunner.
   */
  private static IReportRunner reportRunner = null;
  /**
   * Created by configure for a BasicReportRunner that is not itself a V21ReportRunner; in every
   * other case configure leaves it unchanged.
   */
  private static V21ReportRunner v21ReportRunner = null;
  private static ReportRunnerFactory instance = null;
  private static String propertiesName = null;
  /**
   * Passed as they stand to a BasicReportRunner before it is initialised; each is null when its
   * configuration entry is absent.
   */
  private static String databaseDriver = null, databaseUrl = null, databaseUser = null, databasePassword = null;
  protected ILog log = LogFactory.getLog(ReportRunnerFactory.class);
  protected static final String CONFIG_NODE_NAME = "reportRunner";
  protected static final String CONFIG_ENTRY_IMPLEMENTATION_CLASS = "reportRunner.runnerClass";
  protected static final String CONFIG_ENTRY_PROPERTIES_FILE = "reportRunner.propertiesFile";
  protected static final String CONFIG_ENTRY_V21REPORTS_DIRECTORY = "reportRunner.V21ReportDir";
  protected static final String CONFIG_ENTRY_V21REPORTS_INSTANCES = "reportRunner.V21ReportInstances";
  /**
   * Defaults kept when the configuration has no entry; a non-numeric instance count falls back to
   * 1.
   */
  protected static String v21ReportDir = "reports";
  protected static int v21ReportInstances = 1;

  private ReportRunnerFactory()
  {
    // A registration failure is logged rather than thrown, so the factory is still created and
    // returned.
    try
    {
      ConfigManager.getInstance().register(this);
    } catch(ConfigException ce) {
      log.fatal("Cannot configure ReportRunnerFactory", ce);
    }
  }

  /**
   * The first call of any getInstance variant creates and initialises the runners. Later calls
   * return that instance; a request still hands its web app's folder to a runner that a first
   * caller without one (a scheduled job's getInstance()) left without a context root.
   */
  public static synchronized ReportRunnerFactory getInstance(HttpServletRequest request)
  {
    // The runner fields are read right after construction, so runners are prepared here only if
    // configure has filled them by then. Later calls skip this block and never initialise again.
    if (instance == null) {
      instance = new ReportRunnerFactory();

      if ((reportRunner != null) && ((reportRunner instanceof BasicReportRunner))){
        BasicReportRunner basicReportRunner = (BasicReportRunner)reportRunner;
        basicReportRunner.setContext(request);

        basicReportRunner.setProperties(propertiesName);

        basicReportRunner.setDatabaseDetails(databaseDriver, databaseUrl, databaseUser, databasePassword);
        basicReportRunner.initialise();
      }

      if (v21ReportRunner != null) {
        v21ReportRunner.setContext(request);
        v21ReportRunner.initialise();
      }
    }
    // Only an empty context root is filled in, so the first request that supplies one fixes it and
    // later requests do not change it.
    if ((reportRunner instanceof BasicReportRunner) && ((BasicReportRunner)reportRunner).contextRootLength == 0) {
      ((BasicReportRunner)reportRunner).setContext(request);
    }
    if ((v21ReportRunner != null) && (v21ReportRunner.contextRootLength == 0)) {
      v21ReportRunner.setContext(request);
    }

    return instance;
  }

  /**
   * Sets no context, leaving it to a later getInstance(request), which fills it while
   * contextRootLength is still 0.
   */
  public static synchronized ReportRunnerFactory getInstance() {
    if (instance == null) {
      instance = new ReportRunnerFactory();

      if ((reportRunner != null) && ((reportRunner instanceof BasicReportRunner))){
        BasicReportRunner basicReportRunner = (BasicReportRunner)reportRunner;

        basicReportRunner.setProperties(propertiesName);

        basicReportRunner.setDatabaseDetails(databaseDriver, databaseUrl, databaseUser, databasePassword);
        basicReportRunner.initialise();
      }

      if (v21ReportRunner != null) {
        v21ReportRunner.initialise();
      }

    }

    return instance;
  }

  /**
   * Same setup as the request variant but with the folder and path given directly. Once the
   * instance exists, this only returns it.
   */
  public static synchronized ReportRunnerFactory getInstance(String contextRoot, String contextPath)
  {
    if (instance == null) {
      instance = new ReportRunnerFactory();

      if ((reportRunner != null) && ((reportRunner instanceof BasicReportRunner))){
        BasicReportRunner basicReportRunner = (BasicReportRunner)reportRunner;
        basicReportRunner.setContext(contextRoot, contextPath);

        basicReportRunner.setProperties(propertiesName);

        basicReportRunner.setDatabaseDetails(databaseDriver, databaseUrl, databaseUser, databasePassword);
        basicReportRunner.initialise();
      }

      if (v21ReportRunner != null) {
        v21ReportRunner.setContext(contextRoot, contextPath);
        v21ReportRunner.initialise();
      }
    }

    return instance;
  }

  public void configure(Configuration config)
    throws ConfigException
  {
    // A missing entry keeps the current value; an instance count of "abc", for example, resets the
    // count to 1 rather than keeping the previous value.
    if (config.getString("reportRunner.V21ReportDir") != null) {
      v21ReportDir = config.getString("reportRunner.V21ReportDir");
    }

    if (config.getString("reportRunner.V21ReportInstances") != null) {
      try {
        v21ReportInstances = Integer.parseInt(config.getString("reportRunner.V21ReportInstances"));
      } catch (NumberFormatException nfe) {
        v21ReportInstances = 1;
      }
    }

    // These five are overwritten on every call and become null when their entry is missing.
    propertiesName = config.getString("reportRunner.propertiesFile");
    databaseDriver = config.getString("reportRunner.databaseDriver");
    databaseUrl = config.getString("reportRunner.databaseUrl");
    databaseUser = config.getString("reportRunner.databaseUser");
    databasePassword = config.getString("reportRunner.databasePassword");

    // The class needs an accessible no-argument constructor. A missing class or a failed
    // instantiation is logged and raised as ConfigException.
    Class implementation = config.getClass("reportRunner.runnerClass");
    Object runner = null;
    if (implementation != null) {
      try {
        runner = implementation.newInstance();
      } catch (InstantiationException ie) {
        log.fatal("Could not instantiate " + implementation.getName(), ie);
        throw new ConfigException("Could not instantiate " + implementation.getName(), ie);
      } catch (IllegalAccessException iae) {
        log.fatal("Could not instantiate " + implementation.getName(), iae);
        throw new ConfigException("Could not instantiate " + implementation.getName(), iae);
      }
    }
    if (runner == null) {
      String implementationName = (implementation == null) ? "null" : implementation.getName();
      log.fatal("Could not instantiate " + implementationName);
      throw new ConfigException("Could not instantiate " + implementationName);
    }

    // An object that is not an IReportRunner leaves reportRunner as it was.
    if ((runner instanceof IReportRunner)) {
      reportRunner = (IReportRunner)runner;
    }
    // A V21ReportRunner gets the folder and instance count itself. A BasicReportRunner instead
    // gets a new V21ReportRunner with those settings, also kept in v21ReportRunner so getInstance
    // can initialise it.
    if (!(runner instanceof V21ReportRunner))
    {
      if ((runner instanceof BasicReportRunner)) {
        v21ReportRunner = new V21ReportRunner();
        v21ReportRunner.setMaxInstances(v21ReportInstances);
        v21ReportRunner.setReportDir(v21ReportDir);
        ((BasicReportRunner)runner).setV21ReportRunner(v21ReportRunner);
      }
    }
    else {
      ((V21ReportRunner)runner).setMaxInstances(v21ReportInstances);
      ((V21ReportRunner)runner).setReportDir(v21ReportDir);
    }
  }

  /**
   * Returns null until a configure call has stored a runner.
   */
  public IReportRunner getReportRunner()
  {
    return reportRunner;
  }
}
