package uk.co.calvanex.system.util.database;

import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

import uk.co.calvanex.system.engine.server.Server;
import uk.co.calvanex.system.iface.IFlattened;

/**
 * Reads a file of server records as XML: the root element's attributes go to processAttributes;
 * each element with a class attribute is a record of that server data class (and its action
 * attribute, default 0), whose child elements hold its field values by name. The record is made
 * (no-argument constructor, then fromXmlEx(values, action)) and handed to emit. The end of an
 * element named TRANSACTION (any case) calls endOfTransaction. With a translation (a
 * TableNameMapping), an element below the root named in it is a record of the class it gives; a STAR
 * change row (table element, name attribute = table) is named by its table, its children by column.
 */
public abstract class BasicXMLParser extends HandlerBase
{
  private final Stack elements = new Stack();
  private String recordClass;
  private int recordAction;
  private int recordDepth = -1;
  private boolean recordColumns;
  private Hashtable recordValues;
  private StringBuffer text = new StringBuffer();

  /** Called with each record read. */
  protected abstract void emit(Object data) throws Exception;

  /** The attributes of the root element. */
  protected void processAttributes(AttributeList attributes)
  {
  }

  /** The end of a transaction element. */
  protected void endOfTransaction() throws SAXException
  {
  }

  /** Element name to server data class, for records without a class attribute. */
  private Properties translation;

  public void parse(String filePath) throws Exception
  {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    SAXParser parser = factory.newSAXParser();
    parser.parse(new File(filePath), this);
  }

  /**
   * Reads records from the stream; an element the translation names (element name = server data
   * class) is a record too.
   */
  public void parse(InputStream in, Properties translation) throws Exception
  {
    this.translation = translation;
    SAXParserFactory.newInstance().newSAXParser().parse(in, this);
  }

  public void startElement(String name, AttributeList attributes) throws SAXException
  {
    if (elements.isEmpty())
    {
      processAttributes(attributes);
    }
    elements.push(name);
    text.setLength(0);
    String cls = attributes.getValue("class");
    String table = attributes.getValue("name");
    if (cls == null && translation != null && elements.size() > 1)
    {
      cls = translation.getProperty(table != null ? table : name);
    }
    if (cls != null && recordClass == null)
    {
      recordClass = cls;
      recordColumns = table != null && attributes.getValue("class") == null;
      recordDepth = elements.size();
      recordValues = new Hashtable();
      String action = attributes.getValue("action");
      recordAction = (action == null || action.trim().length() == 0) ? 0 : Integer.parseInt(action.trim());
    }
  }

  public void characters(char[] ch, int start, int length)
  {
    text.append(ch, start, length);
  }

  public void endElement(String name) throws SAXException
  {
    int depth = elements.size();
    elements.pop();
    if (recordClass != null)
    {
      if (depth == recordDepth)
      {
        Object record;
        try
        {
          record = Class.forName(recordClass, true, Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
          Hashtable values = recordValues;
          if (recordColumns)
          {
            // the values of a table row by the record's fields (their columns: Server.columnName); an old_ field
            // by its column's <COLUMN>_OLD
            values = new Hashtable();
            java.lang.reflect.Field[] fields = record.getClass().getFields();
            for (int i = 0; i < fields.length; i++)
            {
              String field = fields[i].getName();
              boolean old = field.startsWith("old_");
              Object v = recordValues.get(Server.columnName(((IFlattened) record).serverClass(), old ? field.substring(4) : field) + (old ? "_OLD" : ""));
              if (v != null)
              {
                // STAR writes a date as a JDBC timestamp (2027-03-31 23:59:59.0); the records read yyyyMMddHHmmss
                if (v.toString().matches("\\d{4}-\\d\\d-\\d\\d( \\d\\d:\\d\\d:\\d\\d(\\.\\d+)?)?"))
                {
                  v = v.toString().replaceAll("\\.\\d+$", "").replaceAll("\\D", "");
                }
                values.put(fields[i].getName(), v);
              }
            }
          }
          record.getClass().getMethod("fromXmlEx", new Class[] { Hashtable.class, Integer.TYPE })
            .invoke(record, new Object[] { values, new Integer(recordAction) });
        }
        catch (Exception ex)
        {
          throw new SAXException("Cannot make a " + recordClass + " record: " + ex, ex);
        }
        recordClass = null;
        recordValues = null;
        try
        {
          emit(record);
        }
        catch (SAXException se)
        {
          throw se;
        }
        catch (Exception ex)
        {
          throw new SAXException("Record not taken: " + ex, ex);
        }
      }
      else
      {
        recordValues.put(name, text.toString().trim());
      }
    }
    else if (name.equalsIgnoreCase("TRANSACTION"))
    {
      endOfTransaction();
    }
    text.setLength(0);
  }

}
