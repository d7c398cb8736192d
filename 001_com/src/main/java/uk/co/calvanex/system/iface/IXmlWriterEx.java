package uk.co.calvanex.system.iface;

import java.io.PrintWriter;

/** A server record that writes itself as XML1 or CSV. */
public interface IXmlWriterEx
{
  public void toXmlEx(PrintWriter out);
  public void toCSVHeader(PrintWriter out);
  public void toCSV(PrintWriter out);
}
