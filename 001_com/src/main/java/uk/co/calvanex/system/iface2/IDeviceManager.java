package uk.co.calvanex.system.iface2;

/** The input devices of a till instance. */
public interface IDeviceManager
{
  /** Throws away input queued ahead on the device named. */
  public void clearAhead(String deviceName);
}
