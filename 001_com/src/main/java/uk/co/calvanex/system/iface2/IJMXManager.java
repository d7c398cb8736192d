package uk.co.calvanex.system.iface2;

/**
 * Registers management beans of the instance with the platform MBean server.
 */
public interface IJMXManager
{
  /** A management bean that gives its own name (the "name" key of its ObjectName). */
  public interface NamedObject
  {
    public String getName();
  }

  /** Registers the bean; the handle returned is what unregister takes. Null if it failed. */
  public Object register(NamedObject bean);

  public void unregister(Object handle);
}
