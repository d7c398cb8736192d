package com.cytelin.v21.star.framework.common.jmx;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.lang.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that is used to initialise the JMX services.
 * <p/>
 * Configuration is read from the 'jmx' node of the framework configuration.
 * <ul>
 * <li>jmx.domain - the default domain of the MBeanServer</li>
 * <li>jmx.mbeans - a list of mbeans that will be registered with the domain</li>
 * <li>jmx.connectorServers - a list of connector servers that will be created</li>
 * </ul>
 */
public class JMXInitServlet extends HttpServlet {

   public final static String CONFIG_NODE = "jmx";

   public static final String DOMAIN_ENTRY = CONFIG_NODE + ".domain";
   public static final String MBEANS_NODE = CONFIG_NODE + ".mbeans";
   public static final String CONNECTOR_SERVERS_NODE = CONFIG_NODE + ".connectorServers";
   public static final String RESET_JMX_BUILDER_ENTRY = CONFIG_NODE + ".resetBuilder";

   public static final String CONNECTOR_CLIENT_NODE = CONFIG_NODE + ".connectorClient";
   public static final String SERVICE_URL = "serviceURL";

   protected ILog log = LogFactory.getLog(getClass());

   // singleton MBeanServer
   private static MBeanServer server = null;
   /**
    * Static and filled in by init(), then read by JMXUtils. Both stay null until init() has run,
    * and the URL also stays null when no serviceURL entry exists.
    */
   private static String remoteServiceURL = null;
   private static Map remoteServiceProperties = null;

   // connector servers started by init(), stopped again in destroy()
   private final List connectorServers = new ArrayList();

   /**
    * @see javax.servlet.GenericServlet#init(ServletConfig)
    */
   public void init(ServletConfig servletConfig) throws ServletException {

      super.init(servletConfig);

      boolean resetBuilder = false;
      String originalBuilder = null;

      try {

         Configuration config = ConfigManager.getInstance().getConfiguration();

         String defaultDomain = config.getString(DOMAIN_ENTRY);

         String builderClass = config.getString(RESET_JMX_BUILDER_ENTRY, null);

         // Only the presence of the entry enables the swap, and its value is the builder class
         // name.
         resetBuilder = builderClass != null;

         // temporarily switch the MBeanServer builder if one is configured
         if(resetBuilder) {
            // The builder property is JVM-wide, so its previous value is saved here to be put back
            // once the server and beans are set up.
            originalBuilder = System.getProperty("javax.management.builder.initial");
            System.setProperty("javax.management.builder.initial", builderClass);
         }

         // first see if we already have a server
         ArrayList mbeanServers = MBeanServerFactory.findMBeanServer(null);

         // The first server whose default domain equals the configured one is reused. Any other
         // code in the same JVM using that domain therefore shares the server and its beans.
         for(Iterator iter = mbeanServers.iterator(); iter.hasNext();) {

            MBeanServer mbeanServer = (MBeanServer) iter.next();

            // we are only interested in servers with the correct name
            if(!mbeanServer.getDefaultDomain().equals(defaultDomain))
               continue;

            server = mbeanServer;

            if(log.isInfoEnabled())
               log.info("Found MBeanServer = " + server.getDefaultDomain() + " (" + server.getMBeanCount() + " beans)");

            break;
         }

         // create an MBeanServer if one is not already found
         if(server == null) {
            // Only this creation path is affected by the temporarily set builder property.
            server = MBeanServerFactory.createMBeanServer(defaultDomain);
         
            if(log.isInfoEnabled())
               log.info("Created MBeanServer = " + server.getDefaultDomain() + " (" + server.getMBeanCount() + " beans)");
         }

         // get the configuration details for any JMX service URLs
         remoteServiceProperties = new HashMap();

         // Entries come back as full keys, and the node name plus its dot is stripped. For
         // example, "jmx.connectorClient.a,b,c" becomes the property "a.b.c".
         Iterator it = config.getSubEntries(CONNECTOR_CLIENT_NODE);

         if(it != null) {

            while(it.hasNext()) {

               String entry = (String) it.next();
               String entryKey = entry.substring(CONNECTOR_CLIENT_NODE.length() + 1);
               String entryValue = config.getString(entry);

               if(SERVICE_URL.equals(entryKey)) {
                  remoteServiceURL = entryValue;
               } else {
                  // replace any ,s with .s (otherwise the config reader will break the string into parts)
                  remoteServiceProperties.put(StringUtils.replace(entryKey, ",", "."), entryValue);
               }
            }
         }

         // process connector servers
         it = config.getSubNodes(CONNECTOR_SERVERS_NODE);

         // Each sub-node is one connector server with its own serviceURL entry and property
         // entries.
         if(it != null) {

            while(it.hasNext()) {

               String s = (String) it.next();

               String serviceURL = null;
               Map serviceProperties = new HashMap();

               Iterator entriesIt = config.getSubEntries(s);

               if(entriesIt != null) {

                  while(entriesIt.hasNext()) {

                     String entry = (String) entriesIt.next();
                     String entryKey = entry.substring(s.length() + 1);
                     String entryValue = config.getString(entry);

                     if(SERVICE_URL.equals(entryKey)) {
                        serviceURL = entryValue;
                     } else {
                        // replace any ,s with .s (otherwise the config reader will break the string into parts)
                        serviceProperties.put(StringUtils.replace(entryKey, ",", "."), entryValue);
                     }
                  }
               }

               // A malformed URL (MalformedURLException is an IOException) or a failed start is
               // logged and skipped, so the remaining servers and startup continue. Started
               // servers are kept so that destroy() can stop them.
               try {
                  // if an error occurs starting the server we don't want it to prevent system startup
                  JMXServiceURL url = new JMXServiceURL(serviceURL);
                  JMXConnectorServer cs = JMXConnectorServerFactory.newJMXConnectorServer(url, serviceProperties, server);
                  cs.start();
                  connectorServers.add(cs);
               } catch(Exception ioe) {
                  log.error("Couldn't start JMX connector server for url: " + serviceURL, ioe);
               }
            }
         }

         // process the mbeans we need to register for this app
         List complexNames = new ArrayList();

         // Beans can be given in two forms. A sub-node "jmx.mbeans.<name>" has "class" and "init"
         // children. A plain entry "jmx.mbeans.<name>" has the class as its value. Nodes are
         // handled first.
         it = config.getSubNodes(MBEANS_NODE);

         if(it != null) {

            while(it.hasNext()) {

               try {

                  String s = (String) it.next();

                  // Recorded before anything can fail, so a node that fails here is not retried by
                  // the plain-entry pass.
                  complexNames.add(s);

                  // The key after "jmx.mbeans." is the ObjectName, e.g.
                  // "jmx.mbeans.VisionStar:name=Cache" gives "VisionStar:name=Cache".
                  String name = s.substring(MBEANS_NODE.length() + 1);
                  ObjectName objectName = new ObjectName(name);

                  // see if we already have an mbean with this name
                  try {

                     // Registration and the init settings only happen on the
                     // InstanceNotFoundException path. An already registered bean is left
                     // untouched and its init settings are not reapplied.
                     server.getMBeanInfo(objectName);

                  } catch(InstanceNotFoundException infe) {

                     Class value = config.getClass(s + "." + "class");

                     // The class needs an accessible no-argument constructor.
                     Object o = value.newInstance();

                     server.registerMBean(o, objectName);

                     if(log.isInfoEnabled())
                        log.info("Registered " + value + " as an MBean under name '" + name + "'");

                     // we have created the bean and registered it
                     // now see if there are any initialisation settings to set for it
                     Iterator init = config.getSubEntries(s + "." + "init");

                     if(init != null) {

                        while(init.hasNext()) {

                           String initEntry = (String) init.next();
                           String paramName = initEntry.substring((s + "." + "init").length() + 1);
                           String paramValue = config.getString(initEntry);

                           // Init keys look like "attribute:Name" or "operation:Name". The prefix
                           // is found anywhere in the key, and "attribute:" wins if both appear.
                           int attrIndex = paramName.indexOf("attribute:");
                           int opIndex = paramName.indexOf("operation:");

                           if(attrIndex != -1) {

                              String attribute = paramName.substring(attrIndex + "attribute:".length());

                              // get the type of value (default to string)
                              String type = "string";

                              // The type is the text before the first colon. "int:30" gives
                              // Integer 30, and "string:a:b" or "abc" give "a:b" and "abc". A
                              // plain string containing a colon therefore needs the "string:"
                              // prefix. An unknown type sets the attribute to null.
                              int firstColon = paramValue.indexOf(":");

                              if(firstColon != -1) {

                                 type = paramValue.substring(0, firstColon);
                                 paramValue = paramValue.substring(firstColon + 1);
                              }

                              Object realParam = null;

                              if("int".equals(type))
                                 realParam = new Integer(paramValue);
                              else if("string".equals(type))
                                 realParam = paramValue;

                              // now set the attribute
                              server.setAttribute(objectName, new Attribute(attribute, realParam));

                              if(log.isInfoEnabled())
                                 log.info("Set attribute '" + attribute + "' on MBean '" + name + "' to a value of '" + realParam + "'");

                           } else if(opIndex != -1) {

                              String operation = paramName.substring(opIndex + "operation:".length());

                              // Operations are invoked with no arguments, and the entry's value is
                              // ignored.
                              server.invoke(objectName, operation, null, null);

                              if(log.isInfoEnabled())
                                 log.info("Invoked operation '" + operation + "' on MBean '" + name + "'");
                           }
                        }
                     }
                  }

               } catch(Exception e) {
                  // A failing bean is logged and the loop moves on to the next one.
                  log.error("Error registering mbean", e);
               }
            }
         }

         // handle simple registrations below the "mbeans" node

         it = config.getSubEntries(MBEANS_NODE);

         if(it != null) {

            while(it.hasNext()) {

               try {

                  // Keys already handled as nodes in the pass above are skipped.
                  String s = (String) it.next();

                  // did we already configure this?
                  if(complexNames.contains(s))
                     continue;

                  String name = s.substring(MBEANS_NODE.length() + 1);
                  ObjectName objectName = new ObjectName(name);

                  // see if we already have an mbean with this name
                  try {

                     server.getMBeanInfo(objectName);

                  } catch(InstanceNotFoundException infe) {

                     // The entry's value itself is the class name.
                     Class value = config.getClass(s);

                     Object o = value.newInstance();

                     server.registerMBean(o, objectName);

                     if(log.isInfoEnabled())
                        log.info("Registered " + value + " as an MBean under name '" + name + "'");
                  }

               } catch(Exception e) {
                  log.error("Error registering mbean", e);
               }
            }
         }

         // restore the original builder
         if(resetBuilder) {
            if(originalBuilder != null)
               System.setProperty("javax.management.builder.initial", originalBuilder);
            else
               System.clearProperty("javax.management.builder.initial");

            originalBuilder = null;
         }

      } catch(ConfigException ce) {
         // Configuration failure ends setup early, but servlet initialisation still succeeds.
         log.error("Could not get MBean's", ce);

         // restore the original builder
         if(resetBuilder) {
            if(originalBuilder != null)
               System.setProperty("javax.management.builder.initial", originalBuilder);
            else
               System.clearProperty("javax.management.builder.initial");
            originalBuilder = null;
         }
      }
   }

   /**
    * @see javax.servlet.GenericServlet#destroy()
    */
   public void destroy() {

      for(Iterator iter = connectorServers.iterator(); iter.hasNext();) {

         JMXConnectorServer cs = (JMXConnectorServer) iter.next();

         try {
            cs.stop();
         } catch(IOException ioe) {
            log.error("Couldn't stop JMX connector server", ioe);
         }
      }

      connectorServers.clear();

      super.destroy();
   }

   /**
    * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
    */
   protected void doGet(HttpServletRequest httpServletRequest, HttpServletResponse response) throws ServletException, IOException {

      PrintWriter out = response.getWriter();

      out.println("JMX servlet");

      out.close();
   }

   /**
    * Gets the ObjectName for a given object instance.  The namespace is always the 'VisionStar' domain so you can just pass in
    * the rest.
    * 
    * @param name identification of the object instance
    * 
    * @return a fully qualified mbean name
    */
   public static String getObjectName(String name) {

      // The prefix is fixed and does not follow the configured jmx.domain.
      return "VisionStar:" + name;
   }

   /**
    * Gets the JMX service URL that should be used to create remote clients for JMX connections.
    * 
    * @return a JMX service URL that can be used to connect to a remote server
    * 
    */
   public static String getRemoteServiceURL() {

      return remoteServiceURL;
   }

   /**
    * Gets the JMX service URL client properties.
    *
    * @return a map of properties that define the remote client connection
    *
    */
   public static Map getRemoteServiceProperties() {

      // Returns the shared static map itself, which is null before init() has run.
      return remoteServiceProperties;
   }

   /**
    * Gets the local MBeanServer for the webapp.
    *
    * @return an MBeanServer
    */
   public static MBeanServer getServer() {
      // Null before init() has run, and may still be null if configuration could not be read.
      return server;
   }

}
