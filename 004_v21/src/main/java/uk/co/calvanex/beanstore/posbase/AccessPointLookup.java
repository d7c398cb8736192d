package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.AccessPointData;
import uk.co.calvanex.system.error.VException;

/**
 * The "AccessPointLookup" service: AccessPoint records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.AccessPointData, see CdbLookup), read by access point id from the till
 * view TILL_ACCESS_POINT. The server class is package-qualified: ".AccessPoint" is the corporate row.
 */
public class AccessPointLookup extends CdbLookup implements IAccessPointLookup
{
  public AccessPointLookup()
  {
    super(IAccessPoint.class, "uk.co.calvanex.beanstore.posbase.server", AccessPointData.SERVER_CLASS);
  }

  public IAccessPoint fetchEmpty() throws VException
  {
    return (IAccessPoint) empty();
  }

  public IAccessPoint fetchEqual(BigDecimal id) throws VException
  {
    return (IAccessPoint) equal(id);
  }
}
