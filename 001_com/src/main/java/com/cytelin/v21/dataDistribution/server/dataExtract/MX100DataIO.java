/*
 * Receives product XML messages from a JMS queue and turns each one into a file of quoted CSV
 * scale commands. It then runs a configured external command on that file and records the outcome
 * against device records. initialize opens a static connection and session once. onMessage parses
 * each text message and picks a branch from the first eb:Action value: extractProducts writes
 * product lines, or fetchScaleStatus handles Status. Both of those call runCommand and then read
 * files in the working directory. processItem and extractProducts share the per-item fields, and
 * onMessage and extractProducts share the action list.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import com.cytelin.v21.codegen.db.IDDeviceErrorLookup;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IMappingDataCache;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceError;
import com.cytelin.v21.iface.IDDeviceLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.IConfigInfo;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Converts product XML received from a JMS queue into a CSV text file for MX100 scales,
 * then runs the configured command to download the products to the scales.
 *
 */

public class MX100DataIO extends BasicSupport implements MessageListener, IInitializeEx {
    /**
     * The component instance registered on the delivery thread in onMessage and used to find the
     * root data in fetchScaleStatus.
     */
    private IInstanceComponent instance;

    // Java Messaging Variables
    //--------------------------
    private static String factoryName = "factory" ;
    /**
     * Defaults only; openQueues overwrites factoryName, namingFactory and namingURL from
     * ConfigManager before any lookup.
     */
    private static String namingFactory = "com.sun.jndi.fscontext.RefFSContextFactory" ;
    private static String namingURL = "file:///var/imq/imq_admin_objects" ;
    /**
     * Static, so one connection and one transacted session serve every instance, and onMessage
     * commits on this shared session.
     */
    private static QueueConnection  connection ;
    private static QueueSession     session    ;

    // Member Variables
    //-----------------
    private String      outputFileName = "scale.out";
    /**
     * Program and arguments as split by setCommand, run with the working directory as the current
     * directory.
     */
    private String[]    command        ;
    /**
     * Used as the JNDI name of the queue looked up in openQueues.
     */
    private String      queue          = "extract";
    private String      workingDirectory;
    /**
     * Current item's values, filled by processItem and read by extractProducts; as instance
     * fields, a value an item does not supply keeps whatever the previous item or message set.
     */
    private String      sku = "";
    private String      plu = "";
    private String      weighed = "";
    private String      desc = "";
    private String      price = "";
    private String      priceOverride = "";
    private String      dept = "";
    private String      origin = "";
    /**
     * Closes one quoted value and opens the next; extractProducts adds the outer quotes.
     */
    private String      delimiter = "\",\"";
    private IDDeviceLookup deviceLookup;
    private IDDeviceErrorLookup deviceErrorLookup;
    /**
     * Hardware id of this component's device; read only when onMessage first builds
     * deviceCondition, so later changes do not reach that condition.
     */
    private String       device;
    private QCondition   deviceCondition;
    private IServiceManager serviceManager;
    private BigDecimal   statusSuccessful;
    private BigDecimal   statusFailed;
    private IConfigInfo  configInfo;
    private String       resultFileName;
    /**
     * Set in onMessage before extractProducts reads it to tell Replace from Update.
     */
    private NodeList  action;
    /**
     * Multicast group and port for status datagrams; the socket binds to this port and also sends
     * to it.
     */
    private String   broadcast = "228.15.15.15";
    private int      port      = 5258;

    public MX100DataIO() throws Exception {
    }

    /**
    * Initialise
    *
    */
    public void initialize(IInstanceComponent instance) {
        this.instance = instance;
        // Captured during initialize and reused later from onMessage.
        serviceManager = InstanceThread.currentServiceManager();
        // The connection and session are static and shared by every instance. Only the first
        // instance opens them (once its page parameters, the queue among them, are set), so only
        // that instance is registered as the queue listener.
        try {
            if(connection == null) openQueues();
        } catch (Exception ex) {
            // Any failure opening the queue stops initialization, with the queue name in the
            // error.
            throw new VException("Cannot open the MX100 queue " + getQueue(), ex);
        }
    }

    private void openQueues() throws NamingException, JMSException {
        log.logTrace("Opening Queues");
        Context ctx;

        // the JNDI context and connection factory of the DDS's JMS settings
        namingFactory = ConfigManager.getString("java.naming.factory.initial");
        namingURL = ConfigManager.getString("java.naming.provider.url");
        factoryName = ConfigManager.getString("dataExport.factory");

        // An empty factory setting falls back to the default InitialContext; otherwise the factory
        // and provider URL are passed explicitly.
        if(namingFactory.length() == 0)
        {
            ctx = new javax.naming.InitialContext();
        }
        else
        {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, namingFactory);
            env.put(Context.PROVIDER_URL, namingURL);
            ctx = new javax.naming.InitialContext(env);
        }
        QueueConnectionFactory factory = (QueueConnectionFactory)ctx.lookup(factoryName) ;
        Queue publishQueue = (Queue)ctx.lookup(getQueue());

        // The context is closed once both objects are looked up; only the looked-up factory and
        // queue are used after this.
        ctx.close();

        connection = factory.createQueueConnection();
        // Transacted session: JMS ignores the acknowledge mode here, and messages are consumed
        // only when onMessage calls session.commit.
        session      = connection.createQueueSession(true, QueueSession.CLIENT_ACKNOWLEDGE);
        QueueReceiver  receiver = session.createReceiver(publishQueue);
        receiver.setMessageListener(this);
        // Delivery to onMessage starts only now, after the listener is set.
        connection.start();
    }

    /**
    * Processes the received message
    * @param message
    */
    public void onMessage(Message message) {
        // the lookups work on the instance of the current thread (the JMS session's thread)
        InstanceThread.registerInstance(instance);
        // Loaded on the first message only. Failures are just logged. If the device lookup itself
        // fails, deviceLookup stays null and loading is tried again next message. A failure after
        // it is assigned is not retried, leaving the later fields null.
        if (deviceLookup == null) {
            try {
                 deviceLookup = (IDDeviceLookup)serviceManager.getServiceObject("DDeviceLookup");
                 deviceErrorLookup = (IDDeviceErrorLookup)serviceManager.getServiceObject("DDeviceErrorLookup");
                 deviceCondition = new QCondition(new QField("IDDevice", "hardwareId"), 0, getDevice());
                 configInfo = Configuration.getConfigInfo();
                 IDValidationCodeLookup vlc = (IDValidationCodeLookup)serviceManager.getServiceObject("DValidationCodeLookup");

                 // Each status id is the first code whose constant matches; an empty result throws
                 // inside this try and is logged.
                 IDValidationCode[] code = vlc.fetchCondition(new QCondition(new QField("IDValidationCode", "constant"), 0, "13501"));
                 statusSuccessful = code[0].getId();
                 code = vlc.fetchCondition(new QCondition(new QField("IDValidationCode", "constant"), 0, "13502"));
                 statusFailed = code[0].getId();
            } catch (Exception ex) {
                log.logError("Error Loading Device Lookup", ex);
            }
        }
        FileWriter    writer = null;
        try {
            // append=false truncates the file on every message, so it holds only this message's
            // lines; an action other than Replace, Update or Status leaves it empty.
            writer = new FileWriter(getWorkingDirectory()+File.separator+getOutputFileName(),false);
            String        outputMessage = null;

            // Extract Data
            //--------------
            if(message instanceof TextMessage) {
                 outputMessage = ((TextMessage)message).getText();

                 DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                 factory.setValidating(false);
                 // Do not resolve external entities or DTDs in incoming messages
                 factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                 factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                 factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                 DocumentBuilder  builder = factory.newDocumentBuilder();
                 // getBytes uses the platform default charset.
                 InputStream is = new ByteArrayInputStream(outputMessage.getBytes());
                 Document document = builder.parse(is);

                 // The tag is matched by its literal prefixed name, and only the first element's
                 // first child text picks the branch; a message without one throws
                 // NullPointerException, logged below.
                 action = document.getElementsByTagName("eb:Action");
                 if (action.item(0).getFirstChild().getNodeValue().equals("Replace")) {
                     // Replace writes a KIL line before the product lines; Update writes product
                     // lines only.
                     writer.write("KIL"+"\n");
                     extractProducts(document, writer);
                 } else if (action.item(0).getFirstChild().getNodeValue().equals("Update")) {
                     extractProducts(document, writer);
                 } else if (action.item(0).getFirstChild().getNodeValue().equals("Status")) {
                     // Status writes only a NET line and closes the file before fetchScaleStatus
                     // runs the command.
                     writer.write("NET"+"\n");
                     writer.flush();
                     writer.close();
                     fetchScaleStatus();
                 }
            } else {
                // Only handle text messages
                //---------------------------
                message.acknowledge();
            }

        } catch(InterruptedException ex) {
            log.logError("", ex);
        } catch(JMSException ex) {
            log.logError("", ex);
        } catch(IOException ex) {
            log.logError("", ex);
        } catch (SAXException ex) {
        log.logError("", ex);
        } catch (ParserConfigurationException ex) {
        } catch(Exception ex) {
            log.logError("", ex);
        } finally {
            // Runs for every outcome. Closing an already closed Writer has no effect. The message
            // is then acknowledged and committed, so a message that failed to process is still
            // consumed.
            try {
                if (writer != null) writer.close();
            } catch (IOException ex) {
                log.logError("", ex);
            }
            try {
                log.logTrace("Acknowledging Message");
                message.acknowledge();
                session.commit();
            } catch (JMSException ex) {
                log.logTrace(ex);
            }
        }
    }
    /**
     * Writes one UPD line per Item element, closes the file and runs the command. Exit code 1 then
     * marks this device failed; exit code 0 after a Replace marks it successful. Any other
     * combination leaves the device status unchanged.
     */
    private void extractProducts(Document document,FileWriter writer) throws Exception {
        NodeList items = document.getElementsByTagName("Item");
        for(int i=0; i < items.getLength(); i++) {
            processItem(items.item(i));
            // An item with sku 123, plu 45, W, Apple, 1.50, C, dept 7 and origin UK gives
            // "UPD","123","45","W","Apple","1.50","C","7","UK".
            writer.write("\"UPD"+delimiter+
                         sku+delimiter+
                         plu+delimiter+
                         weighed+delimiter+
                         desc+delimiter+
                         price+delimiter+
                         priceOverride+delimiter+
                         dept+delimiter+
                         origin+"\""+"\n");
        }
        // Closed before runCommand so the command sees the complete content.
        writer.flush();
        writer.close();
        int rc = runCommand();
        // id is assigned only when rc is 1, so error rows inserted below after any other exit code
        // carry a null device id.
        BigDecimal id = null;
        if (rc == 1) {
            // Only the first device matching this component's hardware id is updated, and the
            // change is committed at once.
            IDDevice[] devices = deviceLookup.fetchCondition(deviceCondition);
            id = devices[0].getId();
            devices[0].setValcIdStatus(statusFailed);
            deviceLookup.update(devices[0]);
            configInfo.commit();
        }
        if ((rc == 0) && (action.item(0).getFirstChild().getNodeValue().equals("Replace"))) {
            IDDevice[] devices = deviceLookup.fetchCondition(deviceCondition);
            devices[0].setValcIdStatus(statusSuccessful);
            deviceLookup.update(devices[0]);
            configInfo.commit();
        }
        try {
            // status.log is read after every run; if it is missing, the error is logged and the
            // method returns normally.
            FileReader   file = new FileReader(getWorkingDirectory()+File.separator+"status.log");
            BufferedReader fileReader = new BufferedReader(file);
            try {
                while (true) {
                    String line = fileReader.readLine();
                    if (line == null) break;
                    StringTokenizer tokenizer = new StringTokenizer(line, ",");
                    // Values are split on commas and carry double quotes, so a comma inside a
                    // value splits it. For "ERROR","E12","No link" this gives code E12 and message
                    // " No link", one leading space per value. An empty line throws
                    // NoSuchElementException, which escapes to onMessage.
                    if (tokenizer.nextToken().equals("\"ERROR\"")) {
                        String errorCode = tokenizer.nextToken();
                        errorCode = errorCode.substring(1, errorCode.length()-1);
                        String errorMessage = "";
                        while (tokenizer.hasMoreTokens()) {
                            String s = tokenizer.nextToken();
                            errorMessage += " "+s.substring(1, s.length()-1);
                        }
                        log.logError(errorCode+" "+errorMessage);
                        // Each error line becomes its own device error row, stamped with the
                        // current time and committed at once.
                        IDDeviceError deviceError = deviceErrorLookup.fetchEmpty();
                        deviceError.setDeviceErrorCode(errorCode);
                        deviceError.setDeviceErrorDate(new LocalTimestamp(new Timestamp(new Date().getTime())));
                        deviceError.setDeviceErrorPrefix("MX100");
                        deviceError.setDeviceErrorDesc(errorMessage);
                        deviceError.setDeviceId(id);
                        deviceErrorLookup.insert(deviceError);
                        configInfo.commit();
                    }
                }
            }  catch (IOException ex2) {
                log.logError("Error Reading Status Log", ex2);
            } finally {
                fileReader.close();
                file.close();
            }
        } catch (FileNotFoundException ex3) {
               log.logError("Error Opening Status Log", ex3);
        } catch (IOException ex3) {
                log.logError("Error Opening Status Log", ex3);
        }
    }
    /**
     * WeightEntryFlag must be present; exactly "false" gives N, any other value W.
     */
    private void processItem(Node item) throws Exception {
        if (item.getAttributes().getNamedItem("WeightEntryFlag").getNodeValue().equals("false")) {
            weighed = "N";
        } else {
            weighed = "W";
        }
        NodeList values = item.getChildNodes();
        for (int c=0; c < values.getLength(); c++) {
            // Whitespace text nodes between elements are skipped; an element with no children
            // gives an empty value.
            if (values.item(c) instanceof Text) continue;
            Node node = values.item(c);
            String value = "";
            String nodeName = node.getNodeName();
            if (values.item(c).hasChildNodes()) value = values.item(c).getFirstChild().getNodeValue();
            if (nodeName.equals("ItemID")) {
               sku = value;
            } else if (nodeName.equals("AlternativeItemID")) {
               plu = value;
            } else if (nodeName.equals("Display")) {
               NodeList displayNodes = node.getChildNodes();
               for (int n=0; n< displayNodes.getLength(); n++) {
                   // Only the first ShortName under Display is used.
                   if (displayNodes.item(n).getNodeName().equals("ShortName")) {
                	  desc = displayNodes.item(n).getFirstChild().getNodeValue();
                      break;
                   }
               }
            } else if (nodeName.equals("ItemPrice")) {
                 NamedNodeMap attribs = node.getAttributes();
                 // PriceOverrideFlag must be present; exactly "true" gives O, anything else C.
                 if (attribs.getNamedItem("PriceOverrideFlag").getNodeValue().equals("true")) {
                     priceOverride = "O";
                 } else {
                     priceOverride = "C";
                 }
                 // Parsed as BigDecimal, so an empty ItemPrice throws. Printed with two decimals
                 // and no grouping, using the default locale's symbols: 2.5 gives 2.50 and
                 // 1234.567 gives 1234.57.
                 price = new DecimalFormat("###0.00").format(new BigDecimal(value).doubleValue());
            } else if (nodeName.equals("MerchandiseHierarchy")) {
                dept = value;
            } else if (nodeName.equals("CountryOfOrigin")) {
                NamedNodeMap map = values.item(c).getAttributes();
                // The country comes from the CountryName attribute, not the element text.
                origin = map.getNamedItem("CountryName").getNodeValue();
            }
        }
    }
    /**
     * Pairs each device number in network.ctl with its status in the result file and multicasts
     * one status line per device.
     */
    public void fetchScaleStatus() throws Exception {
        // Opening with append=false and closing at once empties the result file before the command
        // runs.
        FileWriter  writer = new FileWriter(getWorkingDirectory()+File.separator+getResultFileName(),false);
        writer.close();
        runCommand();
        BufferedReader network = new BufferedReader(new FileReader(getWorkingDirectory()+File.separator+"network.ctl"));
        Hashtable      devices = new Hashtable();
        try {
        while (true) {
        String line = network.readLine();
          if (line == null) break;
          // Lines starting with # are skipped. Every other line needs at least six space-separated
          // tokens: a numeric first token and the hardware id sixth. Otherwise the tokenizer or
          // Integer parsing throws, and a repeated number keeps the last name.
          if(line.trim().startsWith("#")) continue;
          StringTokenizer tokenizer = new StringTokenizer(line.trim(), " ");
          String deviceNo = tokenizer.nextToken();
          tokenizer.nextToken();
          tokenizer.nextToken();
          tokenizer.nextToken();
          tokenizer.nextToken();
          String deviceName = tokenizer.nextToken();
          devices.put(new Integer(deviceNo), deviceName);
        }
        } finally {
            network.close();
        }
        // The store code comes from the mapping data of the running org unit (the store of the
        // scales), put on this component's instance as ChangeProcessor and ServerAdapter put theirs.
        if (configInfo.getMappingData() == null) {
            IMappingDataCache mappingCache = (IMappingDataCache)serviceManager.getServiceObject("MappingDataCache");
            DataManagerFactory.findDataManager(instance).getRootData().setMappingData(mappingCache.getMappingData(ConfigManager.getRunningOrgUnitId()));
        }
        String storeCode = ((IServerEx)configInfo.getMappingData()).getStoreCode();
        BufferedReader collect = new BufferedReader(new FileReader(getWorkingDirectory()+File.separator+getResultFileName()));
        MulticastSocket  socket = null;
        try {
        InetAddress address = InetAddress.getByName(broadcast);
        socket = new MulticastSocket(port);
        socket.joinGroup(address);
        Hashtable statuses = new Hashtable();
        while (true) {
            String  line = collect.readLine();
            if (line == null) break;
            // Each result line needs at least seven tokens: the third is the device number and the
            // seventh its status.
            StringTokenizer tokenizer = new StringTokenizer(line.trim(), " ");
            tokenizer.nextToken();
            tokenizer.nextToken();
            String deviceNo = tokenizer.nextToken();
            tokenizer.nextToken();
            tokenizer.nextToken();
            tokenizer.nextToken();
            String status = tokenizer.nextToken();
            statuses.put(new Integer(deviceNo), status);
        }
        // Hashtable order is unspecified; each name needs a device row with that hardware id, or
        // scaleDevice[0] throws.
        Enumeration keys = devices.keys();
        while (keys.hasMoreElements()) {
            Integer deviceNo = (Integer)keys.nextElement();
            IDDevice[] scaleDevice = deviceLookup.fetchCondition(new QCondition(new QField("IDDevice", "hardwareId"), 0, devices.get(deviceNo)));
            String s = "store="+storeCode+",id="+scaleDevice[0].getId()+",till="+scaleDevice[0].getShortDesc()+",cache="+"0"+",schema="+"0";
            String status = (String)statuses.get(deviceNo);
            // Only status M counts as online; a device missing from the result file is reported
            // offline.
            if ((status != null) && (status.equals("M"))) {
            	s = s + ",online=1";
            } else {
            	s = s + ",online=0";
            }
            // For store 12, id 7 and short description Scale1 online this gives
            // store=12,id=7,till=Scale1,cache=0,schema=0,online=1,operator=
            // ,lastTrans=0,notSent=0;
            s = s+",operator="+" "+",lastTrans="+"0"+",notSent="+"0"+";";
            log.logTrace(s);
            // Encoded with the platform default charset.
            byte[] dgram = s.getBytes();
            socket.send(new DatagramPacket(dgram,dgram.length,address,port));
        }
        socket.disconnect();
        } finally {
            collect.close();
            if (socket != null) socket.close();
        }
    }
    /**
    * Runs the configured command in the working directory and returns its exit code
    */
    public int runCommand() throws Exception {
        if (log.isLogTraceEnabled()) {
      	   String[] c = getCommandArray();
      	   String s = "";
      	   for (int i=0; i< c.length; i++) {
               s=s+c[i]+" ";
            }
           log.logTrace("Executing Command "+s);
        }
        // A null environment makes the child inherit this process's environment; the working
        // directory must be set.
        Process p = Runtime.getRuntime().exec(getCommandArray(), null, new File(getWorkingDirectory()));
        // Both streams are drained before waitFor.
        drain(p.getInputStream());
        drain(p.getErrorStream());
        int rc = p.waitFor();
        // Shift binds tighter than &, so this keeps the low eight bits. For -1: 0xFF800000, then
        // 0x7F800000, then 255. For 256 the result is 0.
        rc = (rc << 23 & 0x7FFFFFFF) >>> 23;
        log.logTrace("Comand returned "+rc);
        return rc;
    }
    /**
     * Reads and discards a process stream on its own thread, so the process never blocks on a full pipe.
     */
    private static void drain(final InputStream in) {
        // One new thread per stream; it ends at end of stream, and read errors are ignored.
        new Thread() {
            public void run() {
                try {
                    byte[] buf = new byte[4096];
                    while (in.read(buf) != -1) {
                    }
                    in.close();
                } catch (IOException ex) {
                }
            }
        }.start();
    }
    /**
     * The name of the file to write the incoming messages to.
     * Defaults to 'scale.out'
     */
    public void setOutputFileName(String outputFileName) {
        this.outputFileName = outputFileName;
    }
  /**
     * Sets the command to run, split into arguments on spaces
    */
    public void setCommand(String command) {
        // Runs of spaces count as one separator and quotes are not honoured, so "sh run.sh -x"
        // gives three arguments and a quoted path with spaces is split apart.
        StringTokenizer tokenizer = new StringTokenizer(command, " ");
        log.logTrace(command);
        log.logTrace(" tokens = "+tokenizer.countTokens());
        this.command = new String[tokenizer.countTokens()];
        // countTokens counts the tokens not yet read, so it matches the array length since
        // nextToken has not been called.
        int tokens = tokenizer.countTokens();

        for (int i = 0; i < tokens; i++) {
          this.command[i] = tokenizer.nextToken();
        }
    }

    /**
    * Sets the JMS Queue to poll for messages
    */
    public void setQueue(String queue) {
        this.queue = queue;
    }
    /**
    * Sets the working directory on the local machine to run the command in
    */
    public void setWorkingDirectory(String workingDirectory) {
        this.workingDirectory = workingDirectory;
    }
    public void setDevice(String device) {
        this.device = device;
    }
    public void setResultFileName(String resultFileName) {
        this.resultFileName = resultFileName;
    }
    /**
     * Return the name of the file to write the incoming messages to
     */
    public String getOutputFileName() {
        return outputFileName;
    }
    /**
     * Returns the command split into arguments
     */
    private String[] getCommandArray() {
        return command;
    }
    /**
     * Returns the command with its arguments separated by spaces
     */
    public String getCommand() {
        // Rejoins with single spaces, so extra spaces given to setCommand are not restored;
        // setCommand must have been called first.
        String s = "";
        for (int i = 0; i < command.length; i++) {
            if (i > 0) s = s + " ";
            s = s + command[i];
        }
        return s;
    }
    /**
    * Returns the JMS Queue to read data from
    */
    public String getQueue() {
        return queue;
    }
    /**
    * Returns the working directory on the local machine to run the command in
    */
    public String getWorkingDirectory() {
        return workingDirectory;
    }
    public String getDevice() {
        return device;
    }
    public String getResultFileName() {
        return resultFileName;
    }
}
