package com.cytelin.v21.star.framework.common.jmx;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.lang.StringUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

import javax.management.Attribute;
import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * Provides common functionality for performing tasks using JMX across an entire VM cluster.
 */
public class JMXUtils {

   protected static ILog log = LogFactory.getLog(JMXUtils.class);

   public static final String BASE_CONFIG_NODE = "jmx.utils";

   public static final String CLUSTERWIDE_CONFIG_NODE = BASE_CONFIG_NODE + ".clusterwide";
   public static final String CLUSTERWIDE_CONNECTION_TIMEOUT = CLUSTERWIDE_CONFIG_NODE + ".connectionTimeout";
   public static final String CLUSTERWIDE_TIMEOUT = CLUSTERWIDE_CONFIG_NODE + ".timeout";

   /**
    * -1 is kept when an entry is absent or the configuration cannot be read.
    */
   private static int clusterwideConnectionTimeout = -1;
   private static int clusterwideTimeout = -1;

   static {

      // get config settings
      try {

         Configuration config = ConfigManager.getInstance().getConfiguration();

         clusterwideConnectionTimeout = config.getInteger(CLUSTERWIDE_CONNECTION_TIMEOUT, clusterwideConnectionTimeout);
         clusterwideTimeout = config.getInteger(CLUSTERWIDE_TIMEOUT, clusterwideTimeout);

      } catch(ConfigException ce) {

         // Logged rather than thrown, so loading this class never fails on configuration errors.
         log.error("Caught exception", ce);
      }
   }

   /**
    * Call a method on multiple remote servers via MBeans.
    *
    * @param mbeanName - name of the MBean controlling the service
    *
    * @param method - name of the method to invoke
    *
    * @param nodes - array of servers 
    *
    * @throws JMException thrown if the MBean name is malformed
    */
   public static void invokeRemoteMethod(String mbeanName, String method, Object[] params, InetAddress nodes[]) throws JMException {

      // A malformed name throws MalformedObjectNameException, which is a JMException.
      JMXUtils.invokeRemoteMethod(new ObjectName(mbeanName), method, params, nodes);
   }

   /**
    * Call a method on multiple remote servers via MBeans.
    *
    * @param mbeanName - name of the MBean controlling the service
    *
    * @param method - name of the method to invoke
    *
    * @param nodes - array of servers 
    */
   public static void invokeRemoteMethod(ObjectName mbeanName, String method, Object[] params, InetAddress nodes[]) {

      // A null name is a silent no-op; BaseMBean passes null before registration.
      if(mbeanName == null)
         return;

      // Nodes are contacted one after another, each over its own connection. A failure on one node
      // is only logged and the loop continues, so the caller cannot tell which nodes succeeded.
      // nodes must not be null.
      for(int i = 0; i < nodes.length; i++) {

         String serviceURL = JMXInitServlet.getRemoteServiceURL();

         // replace the ip address placeholder
         serviceURL = StringUtils.replace(serviceURL, "#ip#", nodes[i].getHostAddress());

         JMXConnector connector = null;

         try {

            connector = getJMXConnector(serviceURL, JMXInitServlet.getRemoteServiceProperties());

            MBeanServerConnection mbsc = connector.getMBeanServerConnection();

            mbsc.invoke(mbeanName, method, params, null);

         } catch(IOException ioe) {

            log.warn("Caught exception invoking remote method on host: " + nodes[i].getHostAddress(), ioe);

         } catch(JMException jme) {

            log.warn("Caught exception invoking remote method on host: " + nodes[i].getHostAddress(), jme);

         } finally {

            // disconnect from remote jmx
            if(connector != null) {
               try {
                  connector.close();
               } catch(IOException ioe) {
                  log.warn("Error closing remote JMX connection to host: " + nodes[i].getHostAddress(), ioe);
               }
            }
         }
      }
   }

   /**
    * Set an attribute on multiple remote servers via MBeans.
    * 
    * @param mbeanName - name of the MBean controlling the service
    * 
    * @param attributeName - name of the attribute to set
    * @param value - value to set the attribute to
    * @param nodes - array of servers
    */
   public static void setRemoteAttribute(ObjectName mbeanName, String attributeName, Object value, InetAddress nodes[]) {

      if(mbeanName == null)
         return;

      for(int i = 0; i < nodes.length; i++) {

         // create connection

         String serviceURL = JMXInitServlet.getRemoteServiceURL();

         // replace the ip address placeholder
         serviceURL = StringUtils.replace(serviceURL, "#ip#", nodes[i].getHostAddress());

         JMXConnector connector = null;

         try {

            connector = getJMXConnector(serviceURL, JMXInitServlet.getRemoteServiceProperties());

            MBeanServerConnection mbsc = connector.getMBeanServerConnection();

            // Same per-node pattern as invokeRemoteMethod, but these log messages do not name the
            // host.
            mbsc.setAttribute(mbeanName, new Attribute(attributeName, value));

         } catch(IOException ioe) {

            log.warn("Caught exception invoking remote method", ioe);

         } catch(JMException jme) {

            log.warn("Caught exception invoking remote method", jme);

         } finally {

            // disconnect from remote jmx
            if(connector != null) {
               try {
                  connector.close();
               } catch(IOException ioe) {
                  log.warn("Error closing remote JMX connection", ioe);
               }
            }
         }
      }
   }

   /**
    * Gets a remote connection.
    *
    * @param serviceURL - service URL for the connection
    * 
    * @param properties - additional parameters for the connection if required
    *
    * @return JMX connector to the required service
    *
    * @throws IOException if there is a problem connecting to the service
    */
   public static JMXConnector getJMXConnector(String serviceURL, Map properties) throws IOException {

      // A malformed URL surfaces as MalformedURLException, an IOException. connect() opens the
      // connection immediately, and the caller must close the returned connector.
      JMXServiceURL url = new JMXServiceURL(serviceURL);

      return JMXConnectorFactory.connect(url, properties);
   }
}
