package com.cytelin.v21.star.framework.persistence.messaging;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.messaging.queue.IQueueConfig;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;

import java.util.Properties;

/**
 * Configures a queue of interest, reading from the application subsystem
 * parameters.
 *
 *
 */
public class QueueConfig
    implements IQueueConfig {

  /** Initial context name */
  private String initialContext = null;

  /** Url for the queue */
  private String url = null;

  /** Queue name */
  private String queueName = null;

  /** Factory name */
  private String factoryName = null;

  /** Log for everything here */
  protected ILog log = LogFactory.getLog(this.getClass());

  /** INITIAL_NAMING_FACTORY_PARAMETER_NAME */
  public static final String INITIAL_NAMING_FACTORY_PARAMETER_NAME =
      "java.naming.factory.initial";

  /** PROVIDER_URL_PARAMETER_NAME */
  public static final String PROVIDER_URL_PARAMETER_NAME =
      "java.naming.provider.url";

  /** {@inheritDoc} */
  public String getInitialContext() {
    return initialContext;
  }

  /**
   * Sets the initial context to be picked up from
   * AppSubSysParams.
   *
   * @param initialContext The new initialContext, from
   * AppSubSysParams.
   */
  public void setInitialContext(String initialContext) {
    // Setters fill the fields directly. A later configure call overwrites all four.
    this.initialContext = initialContext;
  }

  /** {@inheritDoc} */
  public String getUrl() {
    return url;
  }

  /**
   * Sets the URL to be picked up from
   * AppSubSysParams.
   *
   * @param url The new URL, as set in AppSubSysParams.
   */
  public void setUrl(String url) {
    this.url = url;
  }

  /** {@inheritDoc} */
  public String getQueueName() {
    return queueName;
  }

  /**
   * Sets the queue name.
   *
   * @param queueName The new queue name.
   */
  public void setQueueName(String queueName) {
    this.queueName = queueName;
  }

  /** {@inheritDoc} */
  public String getFactoryName() {
    return factoryName;
  }

  /**
   * Sets the factory name.
   *
   * @param factoryName The new factory name.
   */
  public void setFactoryName(String factoryName) {
    this.factoryName = factoryName;
  }

  /**
   * {@inheritDoc}
   */
  public void configure(Properties props)
      throws PersistenceException {
    // All three keys are required, and a missing one throws before any database access. The last
    // two keys name application subsystem parameters; they are not the queue or factory names
    // themselves.
    String appSubSysName = props.getProperty("applicationSubSystemName");

    if (appSubSysName == null) {
      throw new PersistenceConfigException("applicationSubSystemName " +
                                           "parameter missing from config");
    }
    if (log.isDebugEnabled()) {
      log.debug("appSubSysName = "+appSubSysName);
    }


    String queueParameterName = props.getProperty("queueParameterName");

    if (queueParameterName == null) {
      throw new PersistenceConfigException("queueParameterName " +
                                           "parameter missing from config");
    }
    if (log.isDebugEnabled()) {
      log.debug("queueParameterName = "+queueParameterName);
    }


    String factoryParameterName = props.getProperty("factoryParameterName");

    if (factoryParameterName == null) {
      throw new PersistenceConfigException("factoryParameterName " +
                                           "parameter missing from config");
    }
    if (log.isDebugEnabled()) {
      log.debug("factoryParameterName = "+factoryParameterName);
    }

    // The actual queue, factory, initial-context and URL values are read from the database under
    // these names.
    configure(appSubSysName, queueParameterName, factoryParameterName);
  }

  /**
   * Configures according to the queue config in the Application Subsystem
   * parameters.
   * @param appSubSysName The name of the Application Subsystem to get the
   * parameters for.
   * @param queueParameterName The app subsys param containing the name of the
   * queue.
   * @param factoryParameterName The app subsys param containing the name of the
   * factory for this queue.
   * @throws PersistenceException If there is an error reading the queue config.
   */
  private void configure(String appSubSysName, String queueParameterName,
                         String factoryParameterName)
      throws PersistenceException {
    // Null until created, so the finally block only rolls back a context that exists.
    ITransactionContext transactionContext = null;

    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      PrimaryKey orgunit = null;

      IDeviceDAO deviceDAO = DeviceDAOHome.create();

      if (log.isDebugEnabled()) {
        log.debug("ServerHostName = "+ServerUtils.getServerHostName());
      }

      // The terminal is looked up by this server's host name, and a match supplies the org unit.
      DeviceDTO device
          = deviceDAO.fetchTerminalByHardwareId(transactionContext,
                                               ServerUtils.getServerHostName());

      //Try to lookup from DB, else just get orgunit id from config
      if (device == null) {
        // Fallback when no terminal matches this host: the org unit id comes from
        // ddSend.organisationalUnitId in the configuration. The PersistenceException thrown below
        // is caught by the outer catch of this method.
        try {
          Configuration config = ConfigManager.getInstance().getConfiguration();
          orgunit =
              new SimplePrimaryKey(config.getString(
                  "ddSend.organisationalUnitId"));
          if (log.isDebugEnabled()) {
            log.debug("Found orgunit id from config: " + orgunit);
          }
        } catch (ConfigException ce) {
          log.fatal("Cannot find organisationalUnitId" +
                    " in jack-config.xml, so can't get config parameters", ce);
          throw new PersistenceException("Cannot find organisationalUnitId" +
                    " in jack-config.xml, so can't get config parameters", ce);
        }
      } else {
        // The device's organisation takes precedence, so the configuration is only read when no
        // device is found.
        orgunit = device.getOrganisation();
        if (log.isDebugEnabled()) {
          log.debug("Found orgunit id from device: " + orgunit);
        }
      }

      // All four values are read under the same org unit and subsystem name, each overwriting its
      // field.
      IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome.create();

      this.queueName = dao.fetchValueDefaultNull(transactionContext,
                                                 orgunit,
                                                 appSubSysName,
                                                 queueParameterName);
      if (log.isDebugEnabled()) {
        log.debug("queueName = "+queueName);
      }



      this.factoryName = dao.fetchValueDefaultNull(transactionContext,
                                                   orgunit,
                                                   appSubSysName,
                                                   factoryParameterName);
      if (log.isDebugEnabled()) {
        log.debug("factoryName = "+factoryName);
      }


      // initialContext and url use the fixed JNDI property names as parameter names rather than
      // names supplied by the caller.
      this.initialContext = dao.fetchValueDefaultNull(transactionContext,
                                                      orgunit,
                                                      appSubSysName,
                                                      INITIAL_NAMING_FACTORY_PARAMETER_NAME);
      if (log.isDebugEnabled()) {
        log.debug("initialContext = "+initialContext);
      }

      this.url = dao.fetchValueDefaultNull(transactionContext,
                                           orgunit,
                                           appSubSysName,
                                           PROVIDER_URL_PARAMETER_NAME);
      if (log.isDebugEnabled()) {
        log.debug("url = "+url);
      }

      transactionContext.commit();
    } catch (PersistenceException pe) {
      // Persistence errors are logged and rethrown to the caller.
      log.error("error", pe);
      throw pe;
    } finally {
      if (transactionContext != null) {
        // Runs after commit as well. A PersistenceException from rollback is not caught here and
        // propagates to the caller.
        transactionContext.rollback();
      }
    }
  }
}
