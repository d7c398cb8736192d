/*
 * Checked exception for taking from an empty queue; the no-argument form supplies a default
 * message.
 */
package uk.co.calvanex.util;

/** Taken from an empty queue. */
public class EmptyFifoException extends Exception
{
  private static final long serialVersionUID = 1L;

  public EmptyFifoException()
  {
    super("FIFO is empty");
  }

  public EmptyFifoException(String message)
  {
    super(message);
  }
}
