package uk.co.calvanex.system.query;

import java.io.Serializable;

/**
 * A property of a data type in a query: the data interface's name (e.g. "IDPrice") and the
 * property (e.g. "fromDate").
 */
public class QField implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String type;
  private final String field;

  public QField(String type, String field)
  {
    this.type = type;
    this.field = field;
  }

  public String getType() { return type; }
  public String getField() { return field; }

  public boolean equals(Object o)
  {
    return (o instanceof QField) && type.equals(((QField) o).type) && field.equals(((QField) o).field);
  }

  public int hashCode()
  {
    return type.hashCode() ^ field.hashCode();
  }

  public String toString()
  {
    return type + "." + field;
  }
}
