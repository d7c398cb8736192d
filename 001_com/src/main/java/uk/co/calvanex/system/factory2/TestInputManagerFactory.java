package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.TestInputManager;
import uk.co.calvanex.system.iface2.ITestInputManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the TestInputManager of an instance (made on first use). */
public class TestInputManagerFactory
{
  public static ITestInputManager findTestInputManager(IInstanceComponent instance)
  {
    return TestInputManager.find((Instance) instance.getInstance());
  }
}
