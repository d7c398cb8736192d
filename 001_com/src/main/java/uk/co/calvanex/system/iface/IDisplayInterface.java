package uk.co.calvanex.system.iface;

/** The display of an instance: its language information by display name. */
public interface IDisplayInterface
{
  public ILangInfo getLangInfo(String name);
}
