/*
 * Static three-way comparisons that the generated keys call for each key value, each giving a
 * negative, zero or positive result in the natural order of its type.
 */
package uk.co.calvanex.system.base.server;

/**
 * Base of the generated lookup keys: comparison of key values.
 */
public abstract class BasicLookupKey implements ILookupKey
{
  public BasicLookupKey()
  {
  }

  public static int compareTo(java.math.BigDecimal a, java.math.BigDecimal b)
  {
    return a.compareTo(b);
  }

  public static int compareTo(String a, String b)
  {
    return a.compareTo(b);
  }

  public static int compareTo(Comparable a, Comparable b)
  {
    return a.compareTo(b);
  }

  public static int compareTo(int a, int b)
  {
    // An explicit test is used instead of subtraction, which can overflow: a = Integer.MIN_VALUE
    // and b = 1 gives -1 here, but a - b would wrap to a positive number.
    return a < b ? -1 : (a == b ? 0 : 1);
  }

  public static int compareTo(long a, long b)
  {
    return a < b ? -1 : (a == b ? 0 : 1);
  }

  public static int compareTo(double a, double b)
  {
    return Double.compare(a, b);
  }

  public static int compareTo(boolean a, boolean b)
  {
    // false sorts before true, so (false, true) gives -1.
    return a == b ? 0 : (a ? 1 : -1);
  }
}
