package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.AccessPointRoleLinkData;
import uk.co.calvanex.system.error.VException;

/**
 * The "AccessPointRoleLinkLookup" service: AccessPointRoleLink records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.AccessPointRoleLinkData, see CdbLookup), read by access point id from the till
 * view TILL_ACCESS_POINT_ROLE_LINK. The server class is package-qualified: ".AccessPointRoleLink" is the corporate row.
 */
public class AccessPointRoleLinkLookup extends CdbLookup implements IAccessPointRoleLinkLookup
{
  public AccessPointRoleLinkLookup()
  {
    super(IAccessPointRoleLink.class, "uk.co.calvanex.beanstore.posbase.server", AccessPointRoleLinkData.SERVER_CLASS);
  }

  public IAccessPointRoleLink[] fetchByAccessPointId(BigDecimal accessPointId) throws VException
  {
    return (IAccessPointRoleLink[]) by("accessPointId", accessPointId);
  }

  public IAccessPointRoleLink fetchEmpty() throws VException
  {
    return (IAccessPointRoleLink) empty();
  }
}
