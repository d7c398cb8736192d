package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.ApplicationUserRoleLinkData;
import uk.co.calvanex.system.error.VException;

/**
 * The "ApplicationUserRoleLinkLookup" service: ApplicationUserRoleLink records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.ApplicationUserRoleLinkData, see CdbLookup), read by application user id from the till
 * view TILL_APPLICATION_USER_ROLE_LINK. The server class is package-qualified: ".ApplicationUserRoleLink" is the corporate row.
 */
public class ApplicationUserRoleLinkLookup extends CdbLookup implements IApplicationUserRoleLinkLookup
{
  public ApplicationUserRoleLinkLookup()
  {
    super(IApplicationUserRoleLink.class, "uk.co.calvanex.beanstore.posbase.server", ApplicationUserRoleLinkData.SERVER_CLASS);
  }

  public IApplicationUserRoleLink[] fetchByApplicationUserId(BigDecimal applicationUserId) throws VException
  {
    return (IApplicationUserRoleLink[]) by("applicationUserId", applicationUserId);
  }

  public IApplicationUserRoleLink fetchEmpty() throws VException
  {
    return (IApplicationUserRoleLink) empty();
  }
}
