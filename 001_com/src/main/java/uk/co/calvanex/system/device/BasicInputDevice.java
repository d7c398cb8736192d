package uk.co.calvanex.system.device;

import jpos.BaseControl;
import jpos.JposConst;
import jpos.JposException;
import jpos.MSRConst;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;

import uk.co.calvanex.system.base.PosSupport;
import uk.co.calvanex.system.error.DeviceException;
import uk.co.calvanex.system.util.InputQueue;
import uk.co.calvanex.util.EmptyFifoException;
import uk.co.calvanex.util.Fifo;

/**
 * An input device of a till: what it reads waits in its queue (fifo) until the POS engine takes
 * it with getInput. A device with a logical name has a JavaPOS control, opened (openJpos) when the
 * device starts; its errors go to the input queue as DeviceExceptions.
 */
public class BasicInputDevice extends PosSupport implements DataListener, ErrorListener
{
  protected final Fifo fifo = new Fifo();

  /** Whether the device's inputs are shown to the operator (message boxes, windows). */
  protected boolean inputVisible = true;

  /** Opens the JavaPOS controls of the device. */
  protected final JposControlLoader controlLoader = new JposControlLoader();

  private String logicalName;
  private String backupJPOSClass;
  private boolean advancedStartup = false;
  private boolean required = true;
  private boolean enabled = true;
  private BaseControl control;

  public BasicInputDevice()
  {
  }

  /** Opens the device's JavaPOS control, once. */
  public void start()
  {
    super.start();
    if (control == null && logicalName != null)
    {
      loadDriver();
    }
  }

  /** Closes the device's JavaPOS control. */
  public void destroy()
  {
    closeDriver();
    super.destroy();
  }

  /** The next input of the device. */
  public Object getInput() throws EmptyFifoException
  {
    return fifo.pop();
  }

  public boolean hasInput()
  {
    return !fifo.isEmpty();
  }

  /** Throws away the inputs waiting. */
  public void clearAhead()
  {
    fifo.clear();
  }

  /** The name inputs of the device carry. */
  public String sourceName()
  {
    return getName();
  }

  protected String deviceName()
  {
    return getName();
  }

  /** The JavaPOS logical name (or control class) of the device. */
  public String getLogicalName()
  {
    return logicalName;
  }

  public void setLogicalName(String logicalName)
  {
    this.logicalName = logicalName;
  }

  /** With advanced startup, a device whose control does not open falls back to the backup control. */
  public void setAdvancedStartup(boolean advancedStartup)
  {
    this.advancedStartup = advancedStartup;
  }

  /** The control class used when the device's own control does not open (advanced startup). */
  public void setBackupJPOSClass(String backupJPOSClass)
  {
    this.backupJPOSClass = backupJPOSClass;
  }

  /** A required device that does not open is reported as an error; otherwise only logged. */
  public void setRequired(boolean required)
  {
    this.required = required;
  }

  public void setEnabled(boolean enabled)
  {
    if (control != null)
    {
      try
      {
        control.setDeviceEnabled(enabled);
      }
      catch (JposException e)
      {
        queueError(e);
        return;
      }
    }
    this.enabled = enabled;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Opens the device's control, named by the logical name as a control class; a device of a
   * JavaPOS category (MSR, PIN pad ...) overrides it to open the control of its category.
   */
  protected BaseControl openJpos() throws JposException
  {
    BaseControl opened = controlLoader.openControl(logicalName, null);
    try
    {
      opened.claim(1000);
      opened.setDeviceEnabled(enabled);
    }
    catch (JposException e)
    {
      try
      {
        opened.close();
      }
      catch (JposException e2)
      {
        log.logWarn("Device " + deviceName() + " did not close: " + e2.getMessage());
      }
      throw e;
    }
    return opened;
  }

  /** Closes the control and opens it again (a device that stopped answering). */
  protected void reloadDriver()
  {
    closeDriver();
    loadDriver();
  }

  private void loadDriver()
  {
    try
    {
      control = openJpos();
    }
    catch (JposException e)
    {
      if (advancedStartup && backupJPOSClass != null && !backupJPOSClass.equals(logicalName))
      {
        log.logWarn("Device " + deviceName() + " (" + logicalName + ") did not open, using " + backupJPOSClass + ": " + e.getMessage());
        logicalName = backupJPOSClass;
        try
        {
          control = openJpos();
          return;
        }
        catch (JposException e2)
        {
          e = e2;
        }
      }
      if (required)
      {
        queueError(e);
      }
      else
      {
        log.logWarn("Device " + deviceName() + " (" + logicalName + ") did not open: " + e.getMessage());
      }
    }
  }

  private void closeDriver()
  {
    if (control == null)
    {
      return;
    }
    try
    {
      control.close();
    }
    catch (JposException e)
    {
      log.logWarn("Device " + deviceName() + " did not close: " + e.getMessage());
    }
    control = null;
  }

  /** Queues the device's error for the POS engine and logs it. */
  protected void queueError(Exception e)
  {
    String desc = null;
    if (e instanceof JposException)
    {
      JposException je = (JposException) e;
      int code = je.getErrorCode() == JposConst.JPOS_E_EXTENDED ? je.getErrorCodeExtended() : je.getErrorCode();
      desc = errorDescription(code);
      if (desc.equals("Unknown"))
      {
        desc = je.getMessage();
      }
    }
    if (desc == null)
    {
      desc = e.getMessage() != null ? e.getMessage() : e.toString();
    }
    DeviceException de = new DeviceException(deviceName(), desc, e, null);
    InputQueue.queueError(de, true);
    log.logError("Device error " + deviceName() + ": " + desc, e);
  }

  /** The text of a JavaPOS error code (or an extended MSR code); "Unknown" for any other. */
  protected String errorDescription(int errorCode)
  {
    switch (errorCode)
    {
      case JposConst.JPOS_E_CLOSED: return "Device closed";
      case JposConst.JPOS_E_CLAIMED: return "Device claimed by another application";
      case JposConst.JPOS_E_NOTCLAIMED: return "Device not claimed";
      case JposConst.JPOS_E_NOSERVICE: return "No device service";
      case JposConst.JPOS_E_DISABLED: return "Device disabled";
      case JposConst.JPOS_E_ILLEGAL: return "Illegal operation";
      case JposConst.JPOS_E_NOHARDWARE: return "Device not connected";
      case JposConst.JPOS_E_OFFLINE: return "Device offline";
      case JposConst.JPOS_E_NOEXIST: return "Device not configured";
      case JposConst.JPOS_E_EXISTS: return "Already exists";
      case JposConst.JPOS_E_FAILURE: return "Device failure";
      case JposConst.JPOS_E_TIMEOUT: return "Device timed out";
      case JposConst.JPOS_E_BUSY: return "Device busy";
      case MSRConst.JPOS_EMSR_START: return "Card read error: start sentinel";
      case MSRConst.JPOS_EMSR_END: return "Card read error: end sentinel";
      case MSRConst.JPOS_EMSR_PARITY: return "Card read error: parity";
      case MSRConst.JPOS_EMSR_LRC: return "Card read error: check character";
      default: return "Unknown";
    }
  }

  /** A data event of the device's control; the device's own kind posts the data itself. */
  public void dataOccurred(DataEvent e)
  {
    if (log.isLogTraceEnabled()) log.logTrace("Device " + deviceName() + " data event, status " + e.getStatus());
  }

  /** An error event of the device's control, queued for the POS engine. */
  public void errorOccurred(ErrorEvent e)
  {
    int errorCode = e.getErrorCode() == JposConst.JPOS_E_EXTENDED ? e.getErrorCodeExtended() : e.getErrorCode();
    String desc = errorDescription(errorCode);
    if (desc.equals("Unknown"))
    {
      desc = deviceName();
    }
    InputQueue.queueError(new DeviceException(deviceName(), desc, null, e), true);
    log.logError("Device error " + deviceName() + ": " + desc + " (" + errorCode + ")");
  }
}
