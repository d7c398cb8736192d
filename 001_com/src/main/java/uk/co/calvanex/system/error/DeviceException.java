package uk.co.calvanex.system.error;

/**
 * An error reported by a device (MSR, PIN pad, printer ...), with the device's name and the
 * device event that reported it. It is queued to the POS engine as an input.
 */
public class DeviceException extends PosException implements uk.co.calvanex.system.iface.IInput
{
  private static final long serialVersionUID = 1L;

  private final String deviceName;
  private final transient Object event;

  public DeviceException(String deviceName, String description, Throwable detail, Object event)
  {
    super(description, detail);
    this.deviceName = deviceName;
    this.event = event;
  }

  public String getDeviceName()
  {
    return deviceName;
  }

  public Object getEvent()
  {
    return event;
  }

  /** A device error reaches the POS engine as an input: its description. */
  public String stringValue()
  {
    return getMessage();
  }
}
