package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.UserRoleData;
import uk.co.calvanex.system.error.VException;

/**
 * The "UserRoleLookup" service: UserRole records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.UserRoleData, see CdbLookup), read by name (UserRoleByNameLookup) from the till
 * view TILL_USER_ROLE. The server class is package-qualified: ".UserRole" is the corporate row.
 */
public class UserRoleLookup extends CdbLookup implements IUserRoleLookup
{
  public UserRoleLookup()
  {
    super(IUserRole.class, "uk.co.calvanex.beanstore.posbase.server", UserRoleData.SERVER_CLASS);
  }

  public IUserRole fetchEmpty() throws VException
  {
    return (IUserRole) empty();
  }
}
