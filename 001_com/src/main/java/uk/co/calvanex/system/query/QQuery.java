package uk.co.calvanex.system.query;

import java.io.Serializable;

/**
 * A query for a lookup: the fields wanted (null: all), the condition, the order (with a
 * descending flag per field) and at most how many records. A numbered query (QQuery(int,
 * Object[])) is one of the queries the table's server defines, with its parameters.
 */
public class QQuery implements Serializable
{
  private static final long serialVersionUID = 1L;

  private QFields fields;
  private QCondition condition;
  private QFields order;
  private boolean[] descending;
  private int maxRecords = 0;
  private int queryNumber = -1;
  private Object[] parameters;

  public QQuery()
  {
  }

  public QQuery(QFields fields, QCondition condition, QFields order)
  {
    this.fields = fields;
    this.condition = condition;
    this.order = order;
  }

  public QQuery(int queryNumber, Object[] parameters)
  {
    this.queryNumber = queryNumber;
    this.parameters = parameters;
  }

  public QFields getFields() { return fields; }
  public void setFields(QFields fields) { this.fields = fields; }
  public QCondition getCondition() { return condition; }
  public void setCondition(QCondition condition) { this.condition = condition; }
  public QFields getOrder() { return order; }
  public boolean[] getDescending() { return descending; }

  public void setOrder(QFields order)
  {
    setOrder(order, null);
  }

  public void setOrder(QFields order, boolean[] descending)
  {
    this.order = order;
    this.descending = descending;
  }

  /** At most this many records; 0 for all. */
  public int getMaxRecords() { return maxRecords; }
  public void setMaxRecords(int maxRecords) { this.maxRecords = maxRecords; }

  /** The number of a server-defined query, or -1. */
  public int getQueryNumber() { return queryNumber; }
  public Object[] getParameters() { return parameters; }

  public String toString()
  {
    if (queryNumber >= 0)
    {
      return "QQuery#" + queryNumber + java.util.Arrays.asList(parameters == null ? new Object[0] : parameters);
    }
    return "QQuery[fields=" + fields + ",where=" + condition + ",order=" + order + ",max=" + maxRecords + "]";
  }
}
