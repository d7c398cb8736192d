package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.JMXManager;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the JMXManager of an instance (made on first use). */
public class JMXManagerFactory
{
  public static IJMXManager findJMXManager(IInstanceComponent instance)
  {
    return JMXManager.find((Instance) instance.getInstance());
  }
}
