package uk.co.calvanex.system.query;

/**
 * Operators of a QCondition: comparisons of a field with a value (or another field), the
 * null tests, and AND / OR of two conditions.
 */
public interface QConstants
{
  public static final int EQ = 0;
  public static final int NE = 1;
  public static final int GE = 2;
  public static final int GT = 3;
  public static final int LE = 4;
  public static final int LT = 5;
  public static final int LIKE = 6;
  public static final int AND = 8;
  public static final int OR = 9;
  public static final int ISNULL = 10;
  public static final int NOTNULL = 11;
}
