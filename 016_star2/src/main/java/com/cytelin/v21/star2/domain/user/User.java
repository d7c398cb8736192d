/*
 * Adds session state held in plain fields to the persisted user: logged-on unit, release flags,
 * password-changed flag, menu name and blind-reconcile flag. Role and permission checks walk the
 * inherited role links, and org lookups walk the inherited org-permission links comparing unit
 * codes. Add and remove validate a link and pass it to the inherited amend methods, removal first
 * flagging it deleted.
 */
package com.cytelin.v21.star2.domain.user;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.address.IAddressPI;
import com.cytelin.v21.star2.persistence.user.UserDTO;

import java.util.Iterator;

import uk.co.calvanex.system.password.IPasswordSupport;

/**
 * Domain object for a User
 */
public class User extends UserDTO implements IUser
{
   private IOrganisationalUnit loggedOrganisation;

   private boolean releaseBlockedUser;

   private boolean releaseLoggedOnUser;

   private boolean passwordChanged;

   private String menuName;

   private boolean reconcileBlind;

   /**
    * Must be set before changePassword stores a new password, since that call uses it without a
    * null check.
    */
   private IPasswordSupport passwordSupport;

   /**
    * @return the passwordSupport
    */
   public IPasswordSupport getPasswordSupport()
   {
      return passwordSupport;
   }

   /**
    * @param passwordSupport the passwordSupport to set
    */
   public void setPasswordSupport(IPasswordSupport passwordSupport)
   {
      this.passwordSupport = passwordSupport;
   }

   public IOrganisationalUnit getLoggedOnOrganisation()
   {
      return loggedOrganisation;
   }

   public boolean hasRole(String roleName)
   {
      // Role names are compared case-insensitively, so "Admin" matches "ADMIN"; the loop stops at
      // the first match and an empty role set gives false.
      Iterator roles = getRoles().iterator();
      IUserRole role;
      boolean found = false;

      while (roles.hasNext())
      {
         role = (IUserRole)roles.next();
         found = role.getRole().getName().equalsIgnoreCase(roleName);

         if (found)
         {
            break;
         }
      }

      return found;
   }

   public boolean hasPermission(String accessPointName)
   {
      Iterator roles = getRoles().iterator();
      IUserRole role;
      boolean found = false;

      while (roles.hasNext())
      {
         role = (IUserRole)roles.next();
         // Each linked role decides on the access point itself; one granting role is enough for
         // true.
         found = role.getRole().hasPermission(accessPointName);

         if (found)
         {
            break;
         }
      }

      return found;
   }

   public boolean belongsToOrgUnit(IOrganisationalUnit orgUnit)
   {
      Iterator orgs = getOrgPermissions().iterator();
      IOrgPermission organisation;
      boolean found = false;

      while (orgs.hasNext())
      {
         organisation = (IOrgPermission)orgs.next();
         // Matches by unit code rather than object identity; the loop keeps scanning after a
         // match, and the result is true if any permission's unit code equals orgUnit's.
         if (organisation.getOrganisation().getCode().equals(orgUnit.getCode()))
         {
            found = true;
         }
      }

      return found;
   }

   public boolean isReleaseBlockedUser()
   {
      return releaseBlockedUser;
   }

   public void setReleaseBlockedUser(boolean releaseBlockedUser)
   {
      this.releaseBlockedUser = releaseBlockedUser;
   }

   public boolean isReleaseLoggedOnUser()
   {
      return releaseLoggedOnUser;
   }

   public void setReleaseLoggedOnUser(boolean releaseLoggedOnUser)
   {
      this.releaseLoggedOnUser = releaseLoggedOnUser;
   }

   public void changePassword(String newPassword, String retypePassword)
   {
      // Both values must be non-null, equal and different from the current stored password;
      // otherwise nothing changes and passwordChanged keeps its old value.
      if (newPassword != null & retypePassword != null)
      {
         if (newPassword.equals(retypePassword))
         {
            if (!newPassword.equals(getPassword()))
            {
               // The stored value is passwordSupport's encrypted form, and passwordChanged stays
               // true until resetPasswordChanged.
               setPassword(passwordSupport.encryptPassword(newPassword));
               passwordChanged = true;
            }
         }
      }

   }

   public boolean isPasswordChanged()
   {
      return passwordChanged;
   }

   public void resetPasswordChanged()
   {
      passwordChanged = false;
   }

   public void setLoggedOnOrgainsation(IOrganisationalUnit organisation)
   {
      loggedOrganisation = organisation;
   }

   public void addRole(IUserRole role)
   {
      if (role != null && role.getRole() != null)
      {
         amendRoles(role);
      }
   }

   public void removeRole(IUserRole role)
   {
      if (role != null && role.getRole() != null)
      {
         // Removal goes through the same amendRoles call as adding; only the deleted flag set here
         // tells them apart.
         role.setDeleted();
         amendRoles(role);
      }
   }

   /**
    * Get a User Role
    * @param code code of role
    * @return UserRole
    */
   public IUserRole getRole(String code)
   {
      if (code == null)
      {
         return null;
      }
      
      // Role codes are compared exactly, case-sensitively, returning the first matching link or
      // null when none matches.
      for (Object o : getRoles())
      {
         IUserRole role = (IUserRole)o;
         if (role.getRole().getCode().equals(code))
         {
            return role;
         }
      }

      return null;
   }

   public void addOrganisation(IOrgPermission organisation)
   {
      if (organisation != null && organisation.getOrganisation() != null)
      {
         // Default the first org added as the users preferred location
         if (getOrgPermissions() == null || getOrgPermissions().size() == 0)
         {
            organisation.setPreferred(true);
         }
         
         amendOrganisations(organisation);
      }
   }

   public void removeOrganisation(IOrgPermission organisation)
   {
      if (organisation != null && organisation.getOrganisation() != null)
      {
         organisation.setDeleted();
         amendOrganisations(organisation);
      }
   }

   /**
    * Get an OrgPermission
    * @param code code of orgPermission
    * @return OrgPermission
    */
   public IOrgPermission getOrganisation(String code)
   {
      if (code == null)
      {
         return null;
      }
      for (Object o : getOrgPermissions())
      {
         IOrgPermission permission = (IOrgPermission) o;
         if (permission.getOrganisation().getCode().equals(code))
         {
            return permission;
         }
      }
      return null;
   }

   public void setMainMenu(String menuName)
   {
      this.menuName = menuName;
   }

   public String getMainMenu()
   {
      return menuName;
   }

   /**
    * @return true if logged on to a company, false otherwise
    */
   public boolean isCentralUser()
   {
      // False when no organisation has been set, since instanceof on null is false.
      return getLoggedOnOrganisation() instanceof ICompany;
   }

   public IAddress getAddress()
   {
      // The address lives in the inherited addressPI field; getter and setter cast between the
      // domain and persistence address types.
      return (IAddress)addressPI;
   }

   public void setAddress(IAddress address)
   {
      this.addressPI = (IAddressPI)address;
   }

   public boolean getReconcileBlind()
   {
      return reconcileBlind;
   }

   public void setReconcileBlind(boolean reconcileBlind)
   {
      this.reconcileBlind = reconcileBlind;
   }

   public String getUserFullName()
   {
      // Joins forename and surname with one space, so "A" and "B" give "A B"; a null part appears
      // as "null".
      return getForename()+" "+getSurname();
   }
}
