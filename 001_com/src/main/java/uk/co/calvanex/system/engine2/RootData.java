/*
 * Holds the data root of an instance: mapping data, system data and application data. System data
 * is made once per root and is always present; application data starts as a PosEngine.AppData
 * table and can be replaced. Mapping data stays null until set. SystemData keeps the prompt and
 * the input lock and reads the clock anew on each call.
 */
package uk.co.calvanex.system.engine2;

import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.IRootData;
import uk.co.calvanex.system.iface.ISystemData;
import uk.co.calvanex.system.iface.IText;
import uk.co.calvanex.util.LocalTimestamp;

/** The data root of an instance. */
public class RootData implements IRootData
{
  /**
   * Null until setMappingData is called; getMappingData gives null before that.
   */
  private IMappingData mappingData;
  private final SystemData systemData = new SystemData();
  /**
   * Starts as a plain table of named values, so getAppData never gives null unless null is set
   * explicitly.
   */
  private uk.co.calvanex.system.iface.IAppData appData = new PosEngine.AppData();

  public uk.co.calvanex.system.iface.IAppData getAppData()
  {
    return appData;
  }

  /** An application with its own kind of application data (the till's) puts it in here. */
  public void setAppData(uk.co.calvanex.system.iface.IAppData appData)
  {
    this.appData = appData;
  }

  public IMappingData getMappingData()
  {
    return mappingData;
  }

  public void setMappingData(IMappingData mappingData)
  {
    this.mappingData = mappingData;
  }

  public ISystemData getSystemData()
  {
    return systemData;
  }

  /** System data: the clock, the prompt and the input lock. */
  static class SystemData implements ISystemData
  {
    private IText prompt;
    private boolean inputLocked = false;

    public LocalTimestamp getLocalDateTime()
    {
      // Reads the system clock on each call; nothing is cached.
      return new LocalTimestamp(new java.sql.Timestamp(System.currentTimeMillis()));
    }

    public IText getPrompt() { return prompt; }
    public void setPrompt(IText prompt) { this.prompt = prompt; }

    /**
     * Wraps the string in an IText that gives the same text for every language and from toString.
     */
    public void setPrompt(final String text)
    {
      this.prompt = new IText()
      {
        private static final long serialVersionUID = 1L;

        public String getText(uk.co.calvanex.system.iface.ILangInfo langInfo)
        {
          return text;
        }

        public String toString()
        {
          return text;
        }
      };
    }
    public void setInputLocked(boolean locked) { inputLocked = locked; }
    public boolean isInputLocked() { return inputLocked; }
  }
}
