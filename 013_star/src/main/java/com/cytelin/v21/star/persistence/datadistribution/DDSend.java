package com.cytelin.v21.star.persistence.datadistribution;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DbEntity;
import com.cytelin.v21.star.framework.persistence.IPostDatabaseChange;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.framework.persistence.util.TransactionDDSendContext;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import uk.co.calvanex.system.common.ChangeRequest;

/**
 * Provides implementation for posting changes to data dist. Changes passed to
 * databaseChanged are wrapped in a transaction XML document and saved for
 * sending later; saved messages are sent to a JMS queue by sendMessages.
 * 
 * In order to send a change to a JMS queue, a connection, session and sender
 * are created before sending and closed afterwards.
 * 
 * The implementation class used for end of batch messages is read from the
 * "postDatabaseChange.ddSend" config entry. Subclasses can override methods
 * to suit their needs.
 * 
 * Parameters for the JMS subsystem are read from the
 * application_subsystem_parameter table (subsystem DATADIST) at an orgunit
 * level: changeRequest.messageQueue, changeRequest.factory,
 * java.naming.factory.initial and java.naming.provider.url. The orgunit is
 * taken from the device of this server, or if there is none, from the
 * ddSend.organisationalUnitId config entry. If no queue is defined for that
 * orgunit, its parents are searched.
 * 
 */

public class DDSend implements IPostDatabaseChange {
    /**
     * Logger available to subclasses
     */
    protected static ILog log = LogFactory.getLog(DDSend.class);

    /**
     * Created by initJMS and closed by cleanupJMS around every single send, so no connection is
     * kept between messages.
     */
    private QueueConnection connection = null;

    private QueueSession session = null;

    private QueueSender sender = null;

    // flag indicating if end of batch message is to be sent
    private static boolean autoEndOfBatch = false;

    // was autoEndOfBatch read from config file?
    private static boolean autoEndOfBatchSet = false;

    // object to synchronize around
    private static Object synchObj = new Object();

    // these static values are loaded once
    private static String queueName = null;

    private static String factoryName = null;

    private static String initial = null;

    private static String url = null;

    /**
     * Set by databaseChanged to the resolved name and shared across threads and instances.
     */
    private static String lastApplication = null;

    // set to true when database parameters are actually read
    private static boolean dbParamsRead = false;

    /**
     * This is static and shared. Once any MockDDSend is constructed, sendEndOfBatch saves nothing
     * for any instance.
     */
    protected static boolean sendToJMS = true;

    private static String APP_CONFIG = "ddSendApplicationConfig";

    /**
     * Filled by the first constructor. Keys are configured application patterns; values are the
     * names written into the transaction element.
     */
    private static HashMap appConfig = null;

    /**
     * Constructor - reads config params.
     * 
     * @throws PersistenceException
     */
    public DDSend() throws PersistenceException {
        // The flags are static, so this reads them only until the first successful read.
        setAutoEndOfBatch();
        // A failed config read leaves the map null, so the config is read again later.
        if (appConfig == null) {
            initialiseAppConfig();
        }
    }

    /**
     * Read config paramater from db
     * 
     */
    private void readParametersFromDatabase() throws PersistenceException {
        // The lock is static, so one thread loads the shared parameters for all instances while
        // the others wait.
        synchronized (synchObj) {
            // queueName doubles as the loaded flag. If no orgunit up the tree defines a queue, it
            // stays null and every later call reads the database again.
            if (queueName == null) {
                ITransactionContext transactionContext = null;
                try {
                    transactionContext = TransactionContextHome.create(this);
                    transactionContext.begin(getClass().getName());
                    
                    // find the orgunit from the device of this server, or from config
                    PrimaryKey orgunit = null;
                    
                    // The device matched to this server's host name takes priority over the config
                    // entry for the orgunit.
                    IDeviceDAO deviceDAO = DeviceDAOHome.create();
                    DeviceDTO device = deviceDAO.fetchTerminalByHardwareId(transactionContext, ServerUtils.getServerHostName());  
                    if (device == null){
                        try {
                            Configuration config =
                                ConfigManager.getInstance().getConfiguration();
                            // Used only when no device matches this host. A missing entry aborts
                            // the whole read.
                            orgunit = new SimplePrimaryKey(config.getString(
                                "ddSend.organisationalUnitId"));
                            if (log.isDebugEnabled()) {
                                log.debug("Found orgunit id from config: "
                                    + orgunit);
                            }
                        } catch (ConfigException ce) {
                            log.fatal(
                                "Cannot find organisationalUnitId in jack-config.xml, "
                                + "so can't get config parameters", ce);
                            throw
                                new PersistenceException(
                                    "Cannot find organisationalUnitId in "
                                    + "jack-config.xml, so can't get config parameters", 
                                    ce);
                        }                        
                    }
                    else {
                        orgunit = device.getOrganisation();
                        if (log.isDebugEnabled()) {
                            log.debug("Found orgunit id from device: "
                                + orgunit);
                        }
                    }
                    
                    IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome.create();
                    queueName =
                        dao.fetchValueDefaultNull(transactionContext, orgunit, "DATADIST",
                            "changeRequest.messageQueue");
                    factoryName =
                        dao.fetchValueDefaultNull(transactionContext, orgunit, "DATADIST",
                            "changeRequest.factory");
                    initial =
                        dao.fetchValueDefaultNull(transactionContext, orgunit, "DATADIST",
                            "java.naming.factory.initial");
                    url =
                        dao.fetchValueDefaultNull(transactionContext, orgunit, "DATADIST",
                            "java.naming.provider.url");

                    // A null or empty queue at this orgunit starts the search up through its
                    // parents.
                    if ((queueName == null) || (queueName.length() == 0)) {
                        log.error("Queue name is null for org id "
                            + orgunit.getStringRepresentation());
                        // if queue name is null, then get it from the parent
                        OrganisationalUnitDTO dto = OrganisationalUnitDAOHome.create().
                                fetchParent(transactionContext, orgunit);
                        
                        // Each ancestor overwrites all four values, so factory, initial context
                        // and URL come from the same orgunit as the queue. If none has a queue,
                        // they come from the last ancestor checked.
                        while (dto != null) {
                            queueName =
                                dao.fetchValueDefaultNull(transactionContext, dto.getPrimaryKey(), "DATADIST",
                                    "changeRequest.messageQueue");
                            factoryName =
                                dao.fetchValueDefaultNull(transactionContext, dto.getPrimaryKey(), "DATADIST",
                                    "changeRequest.factory");
                            initial =
                                dao.fetchValueDefaultNull(transactionContext, dto.getPrimaryKey(), "DATADIST",
                                    "java.naming.factory.initial");
                            url =
                                dao.fetchValueDefaultNull(transactionContext, dto.getPrimaryKey(), "DATADIST",
                                    "java.naming.provider.url");
                            if ((queueName != null)
                                && (queueName.length() > 0)) {
                                log.debug("Queue name is not null for org id "
                                    + dto.getPrimaryKey().getStringRepresentation());
                                break;
                            }
                            log.debug("Queue name is null for org id "
                                + dto.getPrimaryKey().getStringRepresentation());
                            dto = OrganisationalUnitDAOHome.create().
                                fetchParent(transactionContext, dto.getPrimaryKey());
                        }
                    }
                    transactionContext.commit();
                    dbParamsRead = true;
                    if (log.isDebugEnabled()) {
                        log.debug("Parameters read from database:");
                        log.debug("  queueName   = " + queueName);
                        log.debug("  factoryName = " + factoryName);
                        log.debug("  initial     = " + initial);
                        log.debug("  url         = " + url);
                    }
                } finally {
                    // On an exception before commit, this discards the transaction; the exception
                    // still reaches the caller.
                    if (transactionContext != null) {
                        transactionContext.rollback();
                    }
                }
            }   
        }

    }

    /**
     * Get the autoEndOfBatch flag from config file. Called by constructor and
     * can be called by subclasses if autoEndOfBatch does not get set.
     * 
     * @throws PersistenceException
     */
    protected void setAutoEndOfBatch() throws PersistenceException {
        // Stays false after a ConfigException, so the next constructor tries the config again.
        if (!autoEndOfBatchSet) {
            try {
                Configuration config =
                    ConfigManager.getInstance().getConfiguration();
                autoEndOfBatch =
                    config.getBoolean("ddSend.autoEndOfBatch", false);
                autoEndOfBatchSet = true;
                if (log.isDebugEnabled()) {
                    log.debug("Found autoEndOfBatch from config: "
                        + autoEndOfBatch);
                }
            } catch (ConfigException ce) {
                log.fatal("Cannot find autoEndOfBatch in jack-config.xml, "
                    + "so can't get config parameters", ce);
                throw
                    new PersistenceException(
                        "Cannot find autoEndOfBatch in jack-config.xml, "
                        + "so can't get config parameters", ce);
            }
        }
    }

    /**
     * Initialises the JMS objects required for posting to the given queue
     * 
     * @throws PersistenceException
     */
    protected void initJMS() throws PersistenceException {
        // Reads database parameters on first use only. Later calls reuse the static values.
        readParametersFromDatabase();
        try {
            InitialContext ctx = null;
            Properties props = new Properties();
            // Unset values are left out, so InitialContext falls back to its default environment,
            // such as jndi.properties or system properties.
            if (initial != null) {
                props.put(Context.INITIAL_CONTEXT_FACTORY, initial);
            }
            if (url != null) {
                props.put(Context.PROVIDER_URL, url);
            }
            ctx = new InitialContext(props);
            Queue queue;
            QueueConnectionFactory factory;
            try {
                if (log.isDebugEnabled()) {
                    log.debug("Got initial context");
                }
                if (queueName == null) {
                    throw
                        new PersistenceException(
                            "Could not get JMS queue, queue name is null");
                }
                queue = (Queue) ctx.lookup(queueName);
                factory = (QueueConnectionFactory) ctx.lookup(factoryName);
            } finally {
                ctx.close();
            }
            if (log.isDebugEnabled()) {
                log.debug("Got queue and connection factory");
            }
            connection = factory.createQueueConnection();
            if (log.isDebugEnabled()) {
                log.debug("Got connection");
            }
            session =
                connection.createQueueSession(false,
                    QueueSession.AUTO_ACKNOWLEDGE);
            if (log.isDebugEnabled()) {
                log.debug("Got session");
            }
            sender = session.createSender(queue);
            if (log.isDebugEnabled()) {
                log.debug("Got sender");
            }
        } catch (NamingException ne) {
            // Every failure path closes whatever was created before the error and rethrows as
            // PersistenceException, so callers see one exception type.
            cleanupJMS();
            log.fatal("Error locating JMS Queue", ne);
            throw new PersistenceException("Error locating JMS Queue", ne);
        } catch (JMSException jmse) {
            cleanupJMS();
            log.fatal("Error connecting to JMS Queue", jmse);
            if (jmse.getLinkedException() != null) {
                log.error("Linked exception: " + jmse.getLinkedException());
            }
            throw new PersistenceException("Error connecting to JMS Queue",
                jmse);
        } catch (Throwable th) {
            // catch throwables, just in case classes are not found
            cleanupJMS();
            log.fatal("Error connecting to JMS Queue", th);
            throw new PersistenceException("Error connecting to JMS Queue", th);
        }
    }

    /**
     * Closes the JMS sender, session and connection.
     */
    private void cleanupJMS() {
        // make sure something cleans up the JMS objects created in initJMS
        try {
            if (log.isDebugEnabled()) {
                log.debug("closing JMS sender, session and connection");
            }
            if (sender != null) {
                sender.close();
            }
            if (session != null) {
                session.close();
            }
            if (connection != null) {
                connection.close();
            }
        } catch (JMSException e) {
            // A close failure is only logged, so it never replaces the exception from the send.
            log.error("Failed to clean up JMS resources: ", e);
        }
    }

    /**
     * Not used here
     * 
     * @throws PersistenceException
     */
    public void databaseChanged(Collection dtos) throws PersistenceException {
    }

    /**
     * Not used here
     * 
     * @throws PersistenceException
     */
    public void databaseChanged(PersistenceEntity dto)
        throws PersistenceException {
    }

    /**
     * Not used here
     * 
     * @throws PersistenceException
     */
    public void databaseChanged(DbEntity dto, int action)
        throws PersistenceException {
    }

    /**
     * Sends each of the given XML messages
     * 
     */
    public void sendMessages(List messages) throws PersistenceException {
        // Stops at the first failure, so later messages in the list are not sent. Each message
        // opens and closes its own connection through sendXML.
        for (int i = 0; i < messages.size(); i++) {
            String message = (String) messages.get(i);
            if (log.isInfoEnabled()) {
                log.info("Posting XML: \n" + message);
            }
            sendXML(message);
        }
    }

    /**
     * Implementation of IPostDatabase interface method: wraps the XML changes
     * in a transaction element and saves it for sending.
     * 
     * @param application String
     * @param xmlFragments String[] containing all XML changes
     * @throws PersistenceException
     */
    public void databaseChanged(String application, String[] xmlFragments)
        throws PersistenceException {
        // An empty array saves nothing and triggers no end-of-batch message.
        if (xmlFragments.length > 0) {
            // get application name from the config
            application = getApplication(application);
            lastApplication = application;
            StringBuffer buffer = new StringBuffer();
            // Created before the message is saved, so the end-of-batch message carries the same
            // reference as this transaction.
            String batchRef = createProcessBatchRef();
            buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            buffer.append("<transaction application='").append(application)
                .append("' endofbatch='")
                .append("false'").append(">\n");
            for (int i = 0; i < xmlFragments.length; i++) {
                buffer.append(xmlFragments[i]).append("\n");
            }
            buffer.append("</transaction>\n");
            if (log.isDebugEnabled()) {
                log.debug("Posting XML: " + application + "\n"
                            + buffer.toString());
            }
            // Only queued in the transaction context. Nothing reaches JMS until sendMessages runs.
            saveMessage(buffer.toString());

            // The end-of-batch message is saved after the transaction message it belongs to.
            if (autoEndOfBatch) {
                sendEndOfBatch(application, batchRef);
            }
            if (log.isDebugEnabled()) {
                log.debug("Posting XML: " + application);
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug("Not posting change, nothing to send "
                    + "(application='" + application + "')");
            }
        }
    }

    /**
     * Save the message for sending later
     * 
     * @param xml
     */
    protected void saveMessage(String xml) {
        TransactionDDSendContext.addMessage(xml);
    }

    /**
     * Attempts to send the given XML by calling initJMS and close
     * 
     * @param xml The XML to send
     * @throws DDSendException
     */
    protected void sendXML(String xml) throws DDSendException {
        // A new connection, session and sender are built for each message. The finally block
        // closes them whether or not the send worked.
        try {
            initJMS();
            sendXML(sender, session, xml);
        } catch (PersistenceException pe) {
            // throw exception
            throw new DDSendException("Error sending DD ChangeRequest", pe);
        } finally {
            cleanupJMS();
        }
    }

    /**
     * Attempts to send the given XML
     * 
     * @param xml The XML to send
     * @throws DDSendException
     */
    protected void sendXML(QueueSender sender, QueueSession session, String xml)
        throws DDSendException {
        try {
            // Uses the parameters, which shadow the fields of the same names.
            TextMessage message = session.createTextMessage();
            message.setText(xml);
            sendMessage(sender, message);
        } catch (PersistenceException pe) {
            // throw exception
            throw new DDSendException("Error sending DD ChangeRequest", pe);
        } catch (JMSException jmse) {
            // throw exception
            throw new DDSendException("Error sending DD ChangeRequest", jmse);
        }
    }

    /**
     * Send a single dto that has a CRUD to data distribution
     * 
     * @param dto
     * @throws DDSendException Just in case the CR is not generated OK.
     */
    private void sendToDataDistribution(Object dto) throws DDSendException {
        ChangeRequest cr = new ChangeRequest();
        cr.setMonitor(getDTOName(dto));
        cr.addChange(dto);
        sendCR(cr);
    }

    /**
     * Send a Collection of dtos that have a CRUD to data distribution
     * 
     * @param dtos
     * @throws DDSendException Just in case the CR is not generated OK.
     */
    private void sendToDataDistribution(Collection dtos)
        throws DDSendException {
        ChangeRequest cr = new ChangeRequest();
        Iterator it = dtos.iterator();
        boolean first = true;
        while (it.hasNext()) {
            // Every element must be a PersistenceEntity, or this fails with ClassCastException. An
            // empty collection sends a change request with no monitor.
            PersistenceEntity dto = (PersistenceEntity) it.next();
            // the first dto names the monitor of the CR
            if (first) {
                cr.setMonitor(getDTOName(dto));
                first = false;
            }
            cr.addChange(dto);
        }
        sendCR(cr);
    }

    /**
     * Return some sensible name for the object to name the queue in the CR
     * 
     * @param dto
     * @return String - The DTO name
     */
    private String getDTOName(Object dto) {
        String className = dto.getClass().getName();
        int lastDot = className.lastIndexOf(".");
        String name = className;
        if (lastDot != -1) {
            // "a.b.SaleDTO" gives "SaleDTO". A nested class keeps its "Outer$Inner" form, and a
            // class in the default package keeps its full name.
            name = className.substring(lastDot + 1);
        }
        return name;
    }

    /**
     * Attempts to send the given change request by calling initJMS and closing
     * 
     * @param cr The CR to send
     * @throws DDSendException
     */
    protected void sendCR(ChangeRequest cr) throws DDSendException {
        try {
            initJMS();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // Uses Java serialization of the whole change request. An unserializable dto fails
            // here with IOException.
            oos.writeObject(cr);
            oos.flush();
            byte[] bytes = baos.toByteArray();
            BytesMessage message = session.createBytesMessage();
            message.writeBytes(bytes);
            message.setIntProperty("length", bytes.length);
            if (log.isDebugEnabled()) {
                log.debug("Posting ChangeRequest: " + cr);
            }
            sendMessage(sender, message);  
            if (log.isDebugEnabled()) {
                log.debug("Posted ChangeRequest: " + cr);
            }
        } catch (PersistenceException pe) {
            // throw exception
            throw new DDSendException("Error sending DD ChangeRequest", pe);
        } catch (IOException ioe) {
            // throw exception
            throw new DDSendException("Error sending DD ChangeRequest", ioe);
        } catch (JMSException jmse) {
            // throw exception
            throw new DDSendException("Error sending DD ChangeRequest", jmse);
        } finally {
            cleanupJMS();
        }
    }

    /**
     * Attempts to send the given message with the given sender
     * 
     * @param msg The message to send
     * @throws DDSendException
     */
    protected void sendMessage(QueueSender sender, Message msg)
        throws DDSendException {
        try {
            sender.send(msg);
        } catch (JMSException jmse) {
            // throw exception
            throw new DDSendException("Error sending message", jmse);
        }
    }

    /**
     * Saves the End Of Batch message for the given application.
     * 
     * @throws PersistenceException
     */
    public static void sendEndOfBatch(String application, String batchRef)
        throws PersistenceException {
        // without an application no end of batch message is sent
        if (application == null) {
            if (log.isDebugEnabled()) {
                log.debug("application is null, returning");
            }
            return;
        }
        // Instantiate the DDSend implementation class, or use the default
        DDSend ddsend = null;
        try {
            // read from config, and use the impl class there
            // if it exists
            Configuration config =
                ConfigManager.getInstance().getConfiguration();
            // Any failure here, including a missing entry or a class that is not a DDSend, falls
            // back to a plain DDSend.
            Class ddSendImplClass = config.getClass("postDatabaseChange.ddSend");
            // Needs a public no-argument constructor. A MockDDSend created here turns sendToJMS
            // off before the check below.
            ddsend = (DDSend) ddSendImplClass.newInstance();
        } catch (Exception e) {
            // use the default
            log.error(
                "Caught Exception instantiation DDSend implementation: ", e);
            ddsend = new DDSend();
        }
        // The flag is static, so it reflects any MockDDSend ever constructed, not only this one.
        if (sendToJMS) {
            // create the end of batch xml and send it
            StringBuffer buffer = new StringBuffer();
            buffer.append("<?xml version=\"1.0\"?>\n");
            buffer.append("<transaction application='").append(application)
                .append("' endofbatch='true'");
            buffer.append(" batchref='").append(batchRef).append("'/>");
            if (log.isDebugEnabled()) {
                log.debug("Posting XML: " + application + "\n"
                    + buffer.toString());
            }
            // Saved, not sent, like ordinary transaction messages.
            ddsend.saveMessage(buffer.toString());
            if (log.isDebugEnabled()) {
                log.debug("Posted XML: " + application);
            }
        }
    }

    /**
     * Gets the application name attributed to the application param. If there
     * is no exact entry, navigates up the dotted name looking for a wildcard
     * entry in the jack config.
     * 
     * @param application The name to navigate up
     * @return The configured application name
     * @throws DDSendConfigException if no entry can be found
     */
    private String getApplication(String application)
        throws DDSendConfigException {
        // Kept so the exception names the full original name, not the last prefix tried.
        String cachedApplication = application;
        if (appConfig == null) {
            initialiseAppConfig();
        }
        if (appConfig == null) {
            throw new DDSendConfigException(cachedApplication);
        }
        String retVal = (String) appConfig.get(application);
        // Tries the exact name, then ever shorter prefixes with ".*". For "a.b.C" it checks
        // "a.b.C", "a.b.*", "a.*", then throws at "a". An empty name returns null instead of
        // throwing.
        while (retVal == null && application.length() > 0) {
            // if the indexOf(".") == -1 then there isnt any more entries to test
            if (application.indexOf(".") == -1) {
                throw new DDSendConfigException(cachedApplication);
            }
            application =
                application.substring(0, application.lastIndexOf("."));
            retVal = (String) appConfig.get(application + ".*");
        }
        return retVal;
    }

    /**
     * Store all the application names defined in the config into a hashmap
     */

    private void initialiseAppConfig() {
        try {
            // Assigned only after a complete read, so a ConfigException leaves the map null.
            HashMap map = new HashMap();

            Configuration config =
                ConfigManager.getInstance().getConfiguration();

            Iterator it = config.getSubEntries(APP_CONFIG);
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = null;
                // determine if a key has been set
                if (key.indexOf(":") != -1) {
                    value = key.substring(key.indexOf(":") + 1, key.length());
                } else {
                    value = key.substring(key.indexOf(".") + 1, key.length());
                }

                // Keyed by the configured value. A later key with the same value replaces the
                // earlier name.
                map.put(config.getString(key), value);
            }
            appConfig = map;
        } catch (ConfigException e) {
            log.error("Caught ConfigException whilst trying to initialise DDSend application configuration");
        }
    }

    /**
     * Creates a process batch reference from the current time
     * 
     * @return the reference.
     */
    protected String createProcessBatchRef() {
        StringBuffer batchRefBuffer = new StringBuffer();
        SimpleDateFormat dateFormat = new SimpleDateFormat();

        // Get year, month, day, hour minutes, seconds and milliseconds
        dateFormat.applyPattern("yyyyMMddHHmmssS");
        // A single "S" prints milliseconds unpadded: 7 ms adds one digit and 250 ms adds three, so
        // refs are 15 to 17 characters long. Calls within the same millisecond get the same ref.
        // The default time zone is used.
        String date = dateFormat.format(new Date());

        batchRefBuffer.append(date);

        String batchRef = batchRefBuffer.toString();

        return batchRef;
    }

}
