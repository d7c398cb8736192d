package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.AccessPointSetData;
import uk.co.calvanex.system.error.VException;

/**
 * The "AccessPointSetLookup" service: AccessPointSet records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.AccessPointSetData, see CdbLookup), read by name from the till
 * view TILL_ACCESS_POINT_SET. The server class is package-qualified: ".AccessPointSet" is the corporate row.
 */
public class AccessPointSetLookup extends CdbLookup implements IAccessPointSetLookup
{
  public AccessPointSetLookup()
  {
    super(IAccessPointSet.class, "uk.co.calvanex.beanstore.posbase.server", AccessPointSetData.SERVER_CLASS);
  }

  public IAccessPointSet fetchEmpty() throws VException
  {
    return (IAccessPointSet) empty();
  }

  public IAccessPointSet fetchEqual(String name) throws VException
  {
    return (IAccessPointSet) equal(name);
  }
}
