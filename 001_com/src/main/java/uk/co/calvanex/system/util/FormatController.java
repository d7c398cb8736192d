package uk.co.calvanex.system.util;

import uk.co.calvanex.system.iface.ILangInfo;

/**
 * Formats the output of the till for a device type ("prompt", "receipt" ...): texts are looked up
 * in the display language (a key the language does not know stays as it is).
 */
public class FormatController
{
  public static StringBuffer getOutputJob(String type, String text, ILangInfo langInfo)
  {
    String out = (langInfo == null || text == null) ? text : langInfo.getText(text);
    return new StringBuffer(out == null ? "" : out);
  }
}
