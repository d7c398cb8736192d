package uk.co.calvanex.system.engine2;

import java.lang.management.ManagementFactory;

import javax.management.DynamicMBean;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import uk.co.calvanex.system.iface2.IJMXManager;

/**
 * Registers management beans with the platform MBean server under
 * "&lt;bean class's simple name&gt;:instance=&lt;its name&gt;".
 */
public class JMXManager implements IJMXManager
{
  public static final String KEY = "JMXManager";

  public static JMXManager find(Instance instance)
  {
    return (JMXManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new JMXManager();
      }
    });
  }

  public static ObjectName objectName(NamedObject bean) throws Exception
  {
    String type = bean.getClass().getName();
    type = type.substring(Math.max(type.lastIndexOf('.'), type.lastIndexOf('$')) + 1);
    return new ObjectName(type + ":instance=" + String.valueOf(bean.getName()).replaceAll("[:,=*?\"]", "_"));
  }

  public Object register(NamedObject bean)
  {
    try
    {
      MBeanServer server = ManagementFactory.getPlatformMBeanServer();
      ObjectName name = objectName(bean);
      if (server.isRegistered(name))
      {
        server.unregisterMBean(name);
      }
      server.registerMBean(mbean(bean), name);
      return name;
    }
    catch (Exception ex)
    {
      DebugManager.getDefault().getLogHandler(getClass().getName()).logWarn("Cannot register " + bean.getName() + ": " + ex);
      return null;
    }
  }

  /**
   * The bean as an MBean: itself when it is a DynamicMBean, else a StandardMBean over the
   * interface it implements whose name ends in "MBean" (the management interface of an inner
   * class is a top-level interface, which the standard naming rule would not find).
   */
  static Object mbean(Object bean) throws Exception
  {
    if (bean instanceof DynamicMBean)
    {
      return bean;
    }
    for (Class c = bean.getClass(); c != null; c = c.getSuperclass())
    {
      Class[] ifaces = c.getInterfaces();
      for (int i = 0; i < ifaces.length; i++)
      {
        if (ifaces[i].getName().endsWith("MBean"))
        {
          return new StandardMBean(bean, ifaces[i]);
        }
      }
    }
    return bean;
  }

  public void unregister(Object handle)
  {
    if (handle instanceof ObjectName)
    {
      try
      {
        ManagementFactory.getPlatformMBeanServer().unregisterMBean((ObjectName) handle);
      }
      catch (Exception ex)
      {
        // already gone
      }
    }
  }
}
