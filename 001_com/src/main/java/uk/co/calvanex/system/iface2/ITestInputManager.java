package uk.co.calvanex.system.iface2;

/** Scripted test input of a till instance. */
public interface ITestInputManager
{
  public boolean isTesting();
}
