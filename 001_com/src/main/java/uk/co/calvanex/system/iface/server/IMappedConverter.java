package uk.co.calvanex.system.iface.server;

import java.io.PrintWriter;
import java.util.Hashtable;

import uk.co.calvanex.system.iface.IFlattened;

/**
 * Writes a server record of one class as XML1 (current, or old values), XML3 or CSV, and reads it
 * back from XML1 values.
 */
public interface IMappedConverter
{
  public void convertToXmlEx(IFlattened record, PrintWriter out, boolean old);
  public void convertToXml3(IFlattened record, PrintWriter out, boolean old);
  public void convertToXmlOld(IFlattened record, PrintWriter out);
  public void convertFromXmlEx(IFlattened record, Hashtable values, int action);
  public void toCSVHeader(PrintWriter out);
  public void toCSV(IFlattened record, PrintWriter out);
}
