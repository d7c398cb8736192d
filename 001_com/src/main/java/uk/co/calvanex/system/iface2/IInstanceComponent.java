package uk.co.calvanex.system.iface2;

/**
 * One instance of the framework: it owns a service manager and the other managers, which the
 * factories in uk.co.calvanex.system.factory2 find for it. A thread works for one instance at a
 * time (see InstanceThread).
 */
public interface IInstanceComponent
{
  /** The instance itself (a component that stands for an instance hands back the real one). */
  public IInstanceComponent getInstance();

  /** Ends the instance: its services are stopped and destroyed. */
  public void terminate();
}
