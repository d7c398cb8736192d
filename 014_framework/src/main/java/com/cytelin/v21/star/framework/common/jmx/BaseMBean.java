package com.cytelin.v21.star.framework.common.jmx;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.net.InetAddress;

import javax.management.JMException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Base for MBeans that need their own server and name. Subclasses hook into registration through
 * preRegister() with no arguments, because the four-argument form is final.
 */
public abstract class BaseMBean implements MBeanRegistration {

   protected ILog log = LogFactory.getLog(this.getClass());

   /** MBean name (allows to recover the corresponding namespace). */
   protected ObjectName mbeanName = null;

   /** The MBeanServer into which we were registered. */
   protected MBeanServer server = null;

   /**
    * Call a method on multiple remote servers via MBeans.
    * 
    * @param method - name of the method to invoke
    * 
    * @param nodes - array of servers
    * 
    * @throws JMException - thrown if there is a problem invoking the method
    */
   protected void invokeRemoteMethod(String method, InetAddress[] nodes) throws JMException {
      // Passes no arguments, so only no-argument operations can be called this way. mbeanName
      // stays null until registration, and JMXUtils then returns without contacting any node.
      JMXUtils.invokeRemoteMethod(this.mbeanName, method, null, nodes);
   }

   /*
       ----------------------------------------------------------------------------------------
         MBeanRegistration
       ----------------------------------------------------------------------------------------
    */

   public final ObjectName preRegister(MBeanServer mBeanServer, ObjectName objectName) throws Exception {

      this.server = mBeanServer;
      this.mbeanName = objectName;
      // Both fields are set before the hook runs, so subclasses can use them inside it. A hook
      // that reassigns mbeanName changes the name the bean is registered under.
      preRegister();
      return mbeanName;
   }

   protected void preRegister() throws Exception { }

   public void postRegister(Boolean aBoolean) { }

   public void preDeregister() throws Exception { }

   public void postDeregister() { }
}
