package uk.co.calvanex.system.util.database;

/** A key that orders the records of an index. */
public interface IIndexableKey
{
  /** Negative, zero or positive as this key sorts before, with or after the other. */
  public int compare(IIndexableKey another);
}
