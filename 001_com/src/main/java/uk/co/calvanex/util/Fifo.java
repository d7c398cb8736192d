package uk.co.calvanex.util;

import java.util.LinkedList;

/** A first-in first-out queue of inputs. */
public class Fifo
{
  private final LinkedList items = new LinkedList();

  public synchronized void push(Object item)
  {
    items.addLast(item);
  }

  /** The oldest item, taken off the queue. */
  public synchronized Object pop() throws EmptyFifoException
  {
    if (items.isEmpty())
    {
      throw new EmptyFifoException();
    }
    return items.removeFirst();
  }

  public synchronized boolean isEmpty()
  {
    return items.isEmpty();
  }

  public synchronized void clear()
  {
    items.clear();
  }

  public synchronized int size()
  {
    return items.size();
  }
}
