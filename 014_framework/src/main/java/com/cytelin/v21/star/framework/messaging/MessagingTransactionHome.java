/*
 * Maps configured business-method names to target-system settings and builds a freshly configured
 * messaging transaction on request. A single lazily created instance registers itself with the
 * configuration manager. Its configure callback first reads every target system under
 * messaging.targetSystems into a table of queue or file settings keyed by name, then links each
 * business method under messaging.businessMethods to one of those entries.
 * createMessagingTransaction looks up the business method, creates the target system's transaction
 * class by reflection and passes the queue or file settings to it through setters. The
 * configuredTargetSystems table is the state that configure and createMessagingTransaction share.
 */
package com.cytelin.v21.star.framework.messaging;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Hashtable;
import java.util.Iterator;

/**
* 
* Description	 :	 Make sure that a MessagingTransaction is returned for the correct target system given a configurable business method
							When MessageTransactionHome is instanciated it registers with the jack configuration, reads the configured
							target systems and business methods, and on request instantiates the messagingtransaction for
							the correct target system. (the configuration has to contain target systems with transactionClass,
							 type MessageQueue or FileSystem and has to contain business methods).
*/
public class MessagingTransactionHome implements Configurable {
    private ILog log = LogFactory.getLog(MessagingTransactionHome.class);

    private static MessagingTransactionHome instance;
    /**
     * Maps a business method's short name to its ITargetSystemConfig; it is rebuilt by each
     * configure call.
     */
    private Hashtable configuredTargetSystems;

    /**
     * Common view of both settings kinds, so createMessagingTransaction can create the transaction
     * before it checks which concrete settings type it holds.
     */
    private interface ITargetSystemConfig {
        public Class getTransactionClass();
    }

    /**
     * Settings for a target system of type MessageQueue, set only in the constructor and never
     * changed; every value, the port included, stays the raw configuration string.
     */
    private class MessageQueueConfig implements ITargetSystemConfig {
        private String hostName;
        private String port;
        private String queue;
        private String initialContextFactory;
        private String queueConnectionFactory;
        private Class transactionClass;

        public MessageQueueConfig(String hostName, String port, String queue, String initialContextFactory, String queueConnectionFactory, Class transactionClass) {
            this.hostName = hostName;
            this.port = port;
            this.queue = queue;
            this.initialContextFactory = initialContextFactory;
            this.queueConnectionFactory = queueConnectionFactory;
            this.transactionClass = transactionClass;
        }

        public String getQueueConnectionFactory() {
            return queueConnectionFactory;
        }

        public String getInitialContextFactory() {
            return initialContextFactory;
        }

        public String getHostName() {
            return hostName;
        }

        public String getPort() {
            return port;
        }

        public Class getTransactionClass() {
            return transactionClass;
        }

        public String getQueue() {
            return queue;
        }
    }

    /**
     * Settings for a target system of type FileSystem, holding only the file name and the
     * transaction class.
     */
    private class FileSystemConfig implements ITargetSystemConfig {
        private String fileName;
        private Class transactionClass;

        public String getFileName() {
            return fileName;
        }

        public FileSystemConfig(String fileName, Class transactionClass) {
            this.fileName = fileName;
            this.transactionClass = transactionClass;
        }

        /**
         * The Class object comes from config.getClass, so it is resolved while configure runs, not
         * when a transaction is requested.
         */
        public Class getTransactionClass() {
            return transactionClass;
        }
    }


    /**
     * Synchronized lazy creation; if the constructor throws, instance stays null and the next call
     * tries again.
     */
    public static synchronized MessagingTransactionHome getInstance() throws com.cytelin.v21.star.framework.messaging.MessagingConfigException {
        if (instance == null) {
            instance = new MessagingTransactionHome();
        }
        return instance;
    }

    private MessagingTransactionHome() throws com.cytelin.v21.star.framework.messaging.MessagingConfigException {
        try {
            // A registration failure is logged as fatal and rethrown as a
            // MessagingConfigException, so getInstance never stores an instance whose registration
            // failed.
            ConfigManager.getInstance().register(this);
        } catch (ConfigException ce) {
            log.fatal("Cannot configure MessagingTransactionHome", ce);
            throw new com.cytelin.v21.star.framework.messaging.MessagingConfigException("Cannot configure MessagingTransactionHome", ce);
        }
    }

    /**
     * @see com.itellium.jack.services.config.Configurable#configure(Configuration)
     */
    public void configure(Configuration config) throws ConfigException {
        // Local table keyed by short target-system name; it lives only for this call and is
        // discarded once the business methods are linked.
        Hashtable availableTargetSystems = new Hashtable();

        //read all targetsystems.
        Iterator itTSs = config.getSubNodes("messaging.targetSystems");
        while (itTSs.hasNext()) {
            String tsNode = (String) itTSs.next();
            // Keys use only the last path segment, e.g. the node messaging.targetSystems.orders
            // gives orders; a repeated short name makes the later put overwrite the earlier entry.
            String tsName = getShortName(tsNode);
            Class transactionClass = config.getClass(tsNode + "." + "transactionClass");
            String type = config.getString(tsNode + "." + "type");
            // Any type other than MessageQueue or FileSystem is skipped without error, although
            // transactionClass and type have already been read for it.
            if ("MessageQueue".equals(type)) {
                String hostName = config.getString(tsNode + "." + "hostName");
                String port = config.getString(tsNode + "." + "port");
                String queue = config.getString(tsNode + "." + "queue");
                String iniCtxFct = config.getString(tsNode + "." + "intialContextFactory");
                String qConnFct = config.getString(tsNode + "." + "queueConnectionFactory");
                MessageQueueConfig tsConfig = new MessageQueueConfig(hostName, port, queue, iniCtxFct, qConnFct, transactionClass);
                availableTargetSystems.put(tsName, tsConfig);
            } else if ("FileSystem".equals(type)) {
                String fileName = config.getString(tsNode + "." + "fileName");
                FileSystemConfig tsConfig = new FileSystemConfig(fileName, transactionClass);
                availableTargetSystems.put(tsName, tsConfig);
            }
        }

        //now link business methods to target systems
        configuredTargetSystems = new Hashtable();
        Iterator itBM = config.getSubNodes("messaging.businessMethods");
        while (itBM.hasNext()) {
            String businessMethodNode = (String) itBM.next();
            String businessMethod = getShortName(businessMethodNode);
            String tsName = config.getString(businessMethodNode + "." + "targetSystem");
            Object tsConfig = availableTargetSystems.get(tsName);
            // Hashtable rejects null values, so a targetSystem name that was never defined, or
            // whose type was skipped, raises a ConfigException, as a missing key does.
            if (tsConfig == null) {
                throw new ConfigException("Unknown target system " + tsName + " for business method " + businessMethod);
            }
            // Several business methods may point to one settings object; afterwards it is only
            // read.
            configuredTargetSystems.put(businessMethod, tsConfig);
        }

    }

    private String getShortName(String nodeName) {
        // Returns the text after the last dot; a name without a dot comes back whole, because
        // lastIndexOf gives -1 and substring then starts at 0.
        return nodeName.substring(nodeName.lastIndexOf(".") + 1);
    }

    /**
     * Builds a new transaction on every call; nothing is cached here.
     */
    public IMessagingTransaction createMessagingTransaction(String businessMethod) throws com.cytelin.v21.star.framework.messaging.MessagingConfigException {
        try {
            // An unconfigured business method yields null, and a MessagingConfigException is thrown.
            ITargetSystemConfig tsConfig = (ITargetSystemConfig) configuredTargetSystems.get(businessMethod);
            if (tsConfig == null) {
                throw new com.cytelin.v21.star.framework.messaging.MessagingConfigException("No target system configured for business method " + businessMethod);
            }
            Class transactionClass = tsConfig.getTransactionClass();
            // Needs an accessible no-argument constructor; reflection failures are logged below
            // and rethrown as MessagingConfigException with the original as cause.
            IMessagingTransaction transaction = (IMessagingTransaction) transactionClass.newInstance();

            if (tsConfig instanceof MessageQueueConfig) {
                MessageQueueConfig mqConfig = (MessageQueueConfig) tsConfig;
                // The class must implement the interface that matches the configured type;
                // otherwise this cast throws a ClassCastException, which these catch blocks do not
                // handle.
                IMessageQueueTransaction mtx = (IMessageQueueTransaction) transaction;
                mtx.setHostName(mqConfig.getHostName());
                mtx.setPort(mqConfig.getPort());
                mtx.setQueueName(mqConfig.getQueue());
                mtx.setInitialContextFactory(mqConfig.getInitialContextFactory());
                mtx.setQueueConnectionFactory(mqConfig.getQueueConnectionFactory());
            } else if (tsConfig instanceof FileSystemConfig) {
                FileSystemConfig fsConfig = (FileSystemConfig) tsConfig;
                IFileSystemTransaction ftx = (IFileSystemTransaction) transaction;
                ftx.setFileName(fsConfig.getFileName());
            }
            return transaction;
        } catch (InstantiationException e) {
            log.error(e.toString(), e);
            throw new com.cytelin.v21.star.framework.messaging.MessagingConfigException(e.toString(), e);
        } catch (IllegalAccessException e) {
            log.error(e.toString(), e);
            throw new com.cytelin.v21.star.framework.messaging.MessagingConfigException(e.toString(), e);
        }
    }

}
