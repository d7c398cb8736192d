package uk.co.calvanex.system.iface;

/**
 * Told when the container (web application) shuts down; registered with
 * ContextListener.addShutdownListener.
 */
public interface IContainerShutdownListener
{
  public void shutdown(String instanceId);
}
