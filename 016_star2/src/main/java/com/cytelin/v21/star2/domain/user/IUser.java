/*
 * Defines a user as its persisted data plus domain behaviour: session state such as the logged-on
 * organisational unit, main menu name, release flags and a password-changed flag, plus role and
 * org-permission membership and role or access-point checks. Roles and org permissions are added
 * and removed as link objects and looked up by code.
 */
package com.cytelin.v21.star2.domain.user;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.user.IUserDTO;

/**
 * Interface for a User object
 */
public interface IUser extends IUserDTO
{
   public static final String STORE_MENU = "Maintenance";
   public static final String CENTRAL_MENU = "Star2CentralMenu";

   public IOrganisationalUnit getLoggedOnOrganisation();

   public boolean hasRole(String roleName);

   public boolean belongsToOrgUnit(IOrganisationalUnit orgUnit);

   public boolean isReleaseBlockedUser();

   public void setReleaseBlockedUser(boolean isReleaseBlockedUser);

   public boolean isReleaseLoggedOnUser();

   public void setReleaseLoggedOnUser(boolean isReleaseLoggedOnUser);

   /**
    * Takes the new password twice; the two must match before anything changes.
    */
   public void changePassword(String password, String reTypedPassword);

   public boolean isPasswordChanged();

   /**
    * Clears the flag that isPasswordChanged reports after a successful changePassword.
    */
   public void resetPasswordChanged();

   public void setLoggedOnOrgainsation(IOrganisationalUnit organisation);

   public void addRole(IUserRole role);

   public void removeRole(IUserRole role);

   /**
    * Get a User Role
    * @param code code of role
    * @return UserRole
    */
   public IUserRole getRole(String code);

   /**
    * Takes the permission link object, not the organisational unit itself; getOrganisation later
    * finds it by the unit's code.
    */
   public void addOrganisation(IOrgPermission organisation);

   public void removeOrganisation(IOrgPermission organisation);

   /**
    * Get an OrgPermission
    * @param code code of orgPermission
    * @return OrgPermission
    */
   public IOrgPermission getOrganisation(String code);

   public boolean hasPermission(String accessPointName);

   public void setMainMenu(String menuName);

   public String getMainMenu();

   public boolean isCentralUser();

   public IAddress getAddress();

   public void setAddress(IAddress address);
   
   public boolean getReconcileBlind();

   public void setReconcileBlind(boolean reconcileBlind);

   public String getUserFullName();
}
