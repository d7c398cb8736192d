package com.cytelin.v21.dataDistribution.server.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Issues per-second timestamps that never repeat or go backwards within one instance, plus a
 * shared sequence.
 */
public class OrderedTimestamps extends BasicSupport implements IOrderedTimestamps
{

  // Logging object
  private static final ILogHandler log;

  // time of last transaction creation
  private long lastTime;

  // queue of the transaction seen at the last time
  private LinkedList times;

  //a sequence for any other item that needs a sequential key
  private static long nextSeq = System.currentTimeMillis();

  static
  {
    // Setup the logging object
    log = IDebug.debug.getLogHandler(OrderedTimestamps.class.getName());
  }

  /**
   * Return an ordered timestamp based on the deviceID
   * @param deviceId Object
   * @return long
   */
  public long getOrderedTime(Object deviceId)
  {
    long currentTime = System.currentTimeMillis();
    // we use a granularity of seconds
    currentTime /= 1000;

    long timestamp = getOrderedTimeSecs2(deviceId, currentTime);

    return timestamp * 1000;
  }

  /**
   * deviceId is ignored. Calls faster than the clock run ahead: three calls in second 100 return
   * 100, 101, 102, and a call at real second 101 then gets 103.
   */
  private synchronized long getOrderedTimeSecs2(Object deviceId,long current)
  {
    //Else increment
    if (current>lastTime)
    {
      lastTime = current;
      return current;
    }
    else
    {
      lastTime = lastTime+1;
      return lastTime;
    }
  }

  private synchronized long getOrderedTimeSecs(Object deviceId, long current)
  {
    // work out how many times have elapsed
    long timePassed = (current - lastTime);
    // if we have past more than list size there will be nothing in the list
    if (timePassed > times.size())
    {
      times.clear();
    }
    else
    {
      // othewise remove any that are too old
      for (int i = 0; i < timePassed; i++)
      {
        times.removeFirst();
      }
    }
    lastTime = current;

    // we start with an offset to added to the timestamp for this deviceId
    int counter = 1;


    //first check whether we have this device already
    // if we have then add an additional offset
    // to ensure that it recieves an ordered timeStamp

    //iterate over all entries
    Iterator iter = times.iterator();
    while (iter.hasNext())
    {
      List l = (List) iter.next();
      if (l.contains(deviceId))
      {
        // we have an offset this seconds transaction is already there
        l.remove(deviceId);
        // move the deviceId to the next list
        if (iter.hasNext())
        {
          //next list
          l = (List) iter.next();
        }
        else
        {
          l = new ArrayList();
          times.add(l);
        }
        l.add(deviceId);
        return current + counter;
      }
      counter++;
    }


    //new transaction
    //add it to the first list of the queue
    List l;
    if (times.size() > 0)
    {
      l = (List) times.get(0);
    }
    else
    {
      l = new ArrayList();
      times.add(l);
    }

    l.add(deviceId);
    return current;
  }

  /**
   * Return the next sequence we should use for any requirements in the operation
   * @return long
   */
  public long getNextSeq()
  {
    // Starts at class-load time in milliseconds and rises by one per call, shared by all
    // instances.
    synchronized (OrderedTimestamps.class)
    {
      return nextSeq++;
    }
  }
}
