package uk.co.calvanex.system.device;

import jpos.BaseControl;
import jpos.JposConst;
import jpos.JposException;

/**
 * Opens the JavaPOS control of a device. The logical name either names a control class itself
 * (a device simulator, or a driver's own control) or is a JavaPOS logical name, opened with the
 * JavaPOS control class of the device category (jpos.MSR, jpos.PINPad ...) through the JavaPOS
 * configuration (jpos.xml).
 */
public class JposControlLoader
{
  /** Makes the control for the logical name (of the category; null: a control class only) and opens it. */
  public BaseControl openControl(String logicalName, String category) throws JposException
  {
    if (logicalName == null || logicalName.length() == 0)
    {
      throw new JposException(JposConst.JPOS_E_NOEXIST, "No logical name for the " + category + " device");
    }
    Class controlClass;
    try
    {
      controlClass = Class.forName(logicalName);
    }
    catch (ClassNotFoundException e)
    {
      if (category == null)
      {
        throw new JposException(JposConst.JPOS_E_NOSERVICE, "No JavaPOS control class " + logicalName, e);
      }
      try
      {
        controlClass = Class.forName("jpos." + category);
      }
      catch (ClassNotFoundException e2)
      {
        throw new JposException(JposConst.JPOS_E_NOSERVICE, "No JavaPOS control for category " + category, e2);
      }
    }
    BaseControl control;
    try
    {
      control = (BaseControl) controlClass.getDeclaredConstructor().newInstance();
    }
    catch (Exception e)
    {
      throw new JposException(JposConst.JPOS_E_NOSERVICE, "Cannot make JavaPOS control " + controlClass.getName(), e);
    }
    control.open(logicalName);
    return control;
  }
}
