package uk.co.calvanex.system.iface;

import uk.co.calvanex.util.LocalTimestamp;

/** System data of an instance: the time now, the prompt, and the input lock of a till. */
public interface ISystemData
{
  public LocalTimestamp getLocalDateTime();
  public IText getPrompt();
  public void setPrompt(IText prompt);
  /** A prompt given as plain text. */
  public void setPrompt(String prompt);
  public void setInputLocked(boolean locked);
  public boolean isInputLocked();
}
