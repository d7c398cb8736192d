package uk.co.calvanex.system.iface;

import java.util.Locale;

/** The language of a display: locale and texts by key. */
public interface ILangInfo
{
  public Locale getLocale();
  public String getText(String key);
}
