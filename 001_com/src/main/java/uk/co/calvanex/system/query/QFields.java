package uk.co.calvanex.system.query;

import java.io.Serializable;
import java.util.Vector;

/** Properties (of one data type, or several) for the fields or the order of a query. */
public class QFields implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final Vector fields = new Vector();

  public QFields()
  {
  }

  public QFields(String type, String field)
  {
    addQField(new QField(type, field));
  }

  public QFields(String type, String[] fields)
  {
    for (int i = 0; i < fields.length; i++)
    {
      addQField(new QField(type, fields[i]));
    }
  }

  public void addQField(QField field)
  {
    fields.addElement(field);
  }

  /** The type of the first field, or null. */
  public String getType()
  {
    return fields.isEmpty() ? null : ((QField) fields.elementAt(0)).getType();
  }

  /** The property names, in order. */
  public String[] getFields()
  {
    String[] result = new String[fields.size()];
    for (int i = 0; i < result.length; i++)
    {
      result[i] = ((QField) fields.elementAt(i)).getField();
    }
    return result;
  }

  public QField[] toFields()
  {
    QField[] result = new QField[fields.size()];
    fields.copyInto(result);
    return result;
  }

  public String toString()
  {
    return fields.toString();
  }
}
