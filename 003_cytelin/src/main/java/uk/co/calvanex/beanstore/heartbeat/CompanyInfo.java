package uk.co.calvanex.beanstore.heartbeat;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.engine.server.NetworkConfig;

/**
 * The heartbeat of an installation: who is sending (company and host), when, and how often
 * heartbeats come (the interval, in minutes). process gives the records to post.
 */
public class CompanyInfo
{
  private final int interval;

  public CompanyInfo(int interval)
  {
    this.interval = interval;
  }

  public int getInterval()
  {
    return interval;
  }

  /** One record: company (setting beanstore.company), host, time (ms) and interval. */
  public Vector process() throws Exception
  {
    Hashtable beat = new Hashtable();
    beat.put("type", "heartbeat");
    beat.put("company", NetworkConfig.getString("beanstore.company", ""));
    beat.put("host", InetAddress.getLocalHost().getHostName());
    beat.put("time", new Long(System.currentTimeMillis()));
    beat.put("interval", new Integer(interval));
    Vector v = new Vector();
    v.addElement(beat);
    return v;
  }
}
