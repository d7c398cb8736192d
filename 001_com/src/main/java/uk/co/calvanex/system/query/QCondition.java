package uk.co.calvanex.system.query;

import java.io.Serializable;

/**
 * A query condition: a field compared with a value or another field (operators of QConstants),
 * a null test of a field, or AND / OR of two conditions.
 */
public class QCondition implements QConstants, Serializable
{
  private static final long serialVersionUID = 1L;

  private final QField field;
  private final Object value;
  private final QCondition left;
  private final QCondition right;
  private final int operator;

  public QCondition(QField field, int operator, Object value)
  {
    this.field = field;
    this.operator = operator;
    this.value = value;
    this.left = null;
    this.right = null;
  }

  /** "value operator field": the same as the field compared the other way with the value. */
  public QCondition(String value, int operator, QField field)
  {
    this(field, reverse(operator), (Object) value);
  }

  private static int reverse(int operator)
  {
    switch (operator)
    {
      case GE: return LE;
      case GT: return LT;
      case LE: return GE;
      case LT: return GT;
      default: return operator;
    }
  }

  /** A test of the field alone (ISNULL, NOTNULL). */
  public QCondition(QField field, int operator)
  {
    this(field, operator, null);
  }

  public QCondition(QCondition left, int operator, QCondition right)
  {
    this.field = null;
    this.value = null;
    this.left = left;
    this.operator = operator;
    this.right = right;
  }

  public boolean isJunction() { return left != null || right != null; }
  public QField getField() { return field; }
  public int getOperator() { return operator; }
  public Object getValue() { return value; }
  public QCondition getLeft() { return left; }
  public QCondition getRight() { return right; }

  private static final String[] OPS = { "=", "<>", ">=", ">", "<=", "<", "LIKE", "?", "AND", "OR", "IS NULL", "IS NOT NULL" };

  public static String operatorText(int operator)
  {
    return (operator >= 0 && operator < OPS.length) ? OPS[operator] : "?" + operator;
  }

  public String toString()
  {
    if (isJunction())
    {
      return "(" + left + " " + operatorText(operator) + " " + right + ")";
    }
    if (operator == ISNULL || operator == NOTNULL)
    {
      return field + " " + operatorText(operator);
    }
    return field + " " + operatorText(operator) + " " + value;
  }
}
