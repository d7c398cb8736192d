package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.UserRoleData;
import uk.co.calvanex.system.error.VException;

/**
 * The "UserRoleByNameLookup" service: UserRole records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.UserRoleData, see CdbLookup), read by name from the till
 * view TILL_USER_ROLE. The server class is package-qualified: ".UserRole" is the corporate row.
 */
public class UserRoleByNameLookup extends CdbLookup implements IUserRoleByNameLookup
{
  public UserRoleByNameLookup()
  {
    super(IUserRole.class, "uk.co.calvanex.beanstore.posbase.server", UserRoleData.SERVER_CLASS);
  }

  public IUserRole[] fetchByName(String name) throws VException
  {
    return (IUserRole[]) by("name", name);
  }
}
