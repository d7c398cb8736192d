package uk.co.calvanex.system.iface2;

import java.util.Vector;

import uk.co.calvanex.system.error.VException;

/** Sends records to the central server. */
public interface IServer2
{
  /** Posts the records; the answer the server gives back. */
  public Object postData(Vector records) throws VException;
}
