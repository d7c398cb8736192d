/*
 * Base of the change rows: it keeps the action code and opaque data, derives the server class name
 * from the subclass name, and tells by reflection whether a named public field differs from its
 * old_ twin. XML and CSV output go through a FieldMappedConverter built on the concrete subclass,
 * so each subclass's public fields are what get written.
 */
package uk.co.calvanex.beanstore.posbase.server;

import java.io.PrintWriter;
import java.util.Vector;

import com.cytelin.v21.codegen.xml.FieldMappedConverter;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.error.VException;

/**
 * Base of the change rows of the till database (".Sku", ".Plu", ".Price", ...) that the change
 * monitors write as XML deltas: public fields with their old_ twins, the action and the opaque data.
 */
public abstract class TillData extends BasicServerData
{
  private static final long serialVersionUID = 1L;

  public int _action;
  public Object _opaqueData;

  public int action()
  {
    return _action;
  }

  public void updateAction(int action)
  {
    _action = action;
  }

  public String serverClass()
  {
    String name = getClass().getSimpleName();
    // Relies on the simple name ending in "Data", for example SupplierData gives ".Supplier";
    // subclasses that define SERVER_CLASS override this.
    return "." + name.substring(0, name.length() - "Data".length());
  }

  public Object getOpaque()
  {
    return _opaqueData;
  }

  public boolean isChanged(Vector names) throws VException
  {
    // Stops at the first changed name; an empty vector gives false.
    for (int i = 0; i < names.size(); i++)
    {
      if (isChanged((String) names.elementAt(i)))
      {
        return true;
      }
    }
    return false;
  }

  public boolean isChanged(String name) throws VException
  {
    try
    {
      Object now = getClass().getField(name).get(this);
      Object old = getClass().getField("old_" + name).get(this);
      // Two nulls count as unchanged, and a null now with a non-null old counts as changed.
      return now == null ? old != null : !now.equals(old);
    }
    catch (Exception ex)
    {
      // A missing field or a missing old_ twin both end up here.
      throw new VException("ServerData - Name not found :" + name);
    }
  }

  public void toXmlEx(PrintWriter out)
  {
    new FieldMappedConverter(getClass()).convertToXmlEx(this, out, true);
  }

  public void toCSVHeader(PrintWriter out)
  {
    new FieldMappedConverter(getClass()).toCSVHeader(out);
  }

  public void toCSV(PrintWriter out)
  {
    new FieldMappedConverter(getClass()).toCSV(this, out);
  }
}
