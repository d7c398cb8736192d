/*
 * Tells whether scripted test input is on for an instance, from its configuration. find gets or
 * makes one manager per instance, and isTesting reads the setting through that instance's
 * ConfigManager.
 */
package uk.co.calvanex.system.engine2;

import uk.co.calvanex.system.iface2.ITestInputManager;

/** Scripted test input of an instance. */
public class TestInputManager implements ITestInputManager
{
  public static final String KEY = "TestInputManager";

  protected final Instance instance;

  /**
   * Protected so instances come from find, which keeps one manager per instance.
   */
  protected TestInputManager(Instance instance)
  {
    this.instance = instance;
  }

  public static TestInputManager find(Instance instance)
  {
    return (TestInputManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new TestInputManager(i);
      }
    });
  }

  public Instance getInstance()
  {
    return instance;
  }

  /** Scripted test input runs when the setting beanstore.testInput is true. */
  public boolean isTesting()
  {
    // Read from configuration on every call, so a change to the setting is seen without making a
    // new manager.
    return ConfigManager.find(instance).getBoolean("beanstore.testInput");
  }
}
