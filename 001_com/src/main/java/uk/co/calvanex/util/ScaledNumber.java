/*
 * Wraps one BigDecimal whose scale sets the number of decimal places. It can be built from a
 * BigDecimal, from text, from an unscaled long with a scale, or from a double rounded half up.
 * Arithmetic returns new instances. equals, compareTo and hashCode ignore trailing zeros, so 1.50
 * and 1.5 match.
 */
package uk.co.calvanex.util;

import java.io.Serializable;
import java.math.BigDecimal;

/** A decimal number with a fixed number of decimal places (an amount of money). */
public class ScaledNumber implements Serializable, Comparable
{
  private static final long serialVersionUID = 1L;

  private final BigDecimal value;

  public ScaledNumber(BigDecimal value)
  {
    this.value = value;
  }

  public ScaledNumber(String value)
  {
    // Surrounding whitespace is trimmed before parsing, and text that is not a number throws
    // NumberFormatException.
    this(new BigDecimal(value.trim()));
  }

  /** unscaled / 10^scale: ScaledNumber(1234, 2) is 12.34. */
  public ScaledNumber(long unscaled, int scale)
  {
    this(BigDecimal.valueOf(unscaled, scale));
  }

  public ScaledNumber(double value, int scale)
  {
    // valueOf starts from the double's shortest decimal text, so 2.675 at scale 2 rounds to 2.68.
    this(BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP));
  }

  public BigDecimal bigDecimalValue() { return value; }
  public double doubleValue() { return value.doubleValue(); }
  public long longValue() { return value.longValue(); }
  public int getScale() { return value.scale(); }

  public ScaledNumber abs() { return new ScaledNumber(value.abs()); }
  public ScaledNumber negate() { return new ScaledNumber(value.negate()); }
  public ScaledNumber add(ScaledNumber other) { return new ScaledNumber(value.add(other.value)); }
  public ScaledNumber subtract(ScaledNumber other) { return new ScaledNumber(value.subtract(other.value)); }

  /**
   * The result keeps the larger of the two scales, rounding half up, so 1.25 times 0.5 gives
   * 0.625, stored as 0.63.
   */
  public ScaledNumber multiply(ScaledNumber other) { return new ScaledNumber(value.multiply(other.value).setScale(Math.max(value.scale(), other.value.scale()), BigDecimal.ROUND_HALF_UP)); }
  public int intValue() { return value.intValue(); }

  public int signum() { return value.signum(); }

  public int compareTo(Object other)
  {
    return value.compareTo(((ScaledNumber) other).value);
  }

  public boolean equals(Object o)
  {
    return (o instanceof ScaledNumber) && value.compareTo(((ScaledNumber) o).value) == 0;
  }

  public int hashCode()
  {
    // Stripping trailing zeros gives 1.50 and 1.5 the same hash, as equals needs.
    return value.stripTrailingZeros().hashCode();
  }

  public String toString()
  {
    return value.toPlainString();
  }
}
