/*
 * Passes user lookups, searches and saves straight to an injected user DAO, casting domain users
 * and organisational units to their persistence interfaces on the way. setUserDAO must be called
 * before any other method.
 */
package com.cytelin.v21.star2.domain.user;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.user.IUserDAO;
import com.cytelin.v21.star2.persistence.user.IUserPI;

import java.util.Collection;

/**
 * Manager for User objects
 */
public class UserManager implements IUserManager
{
   /**
    * Package-private and set only through setUserDAO; every method dereferences it.
    */
   IUserDAO userDAO;

   public void setUserDAO(IUserDAO userDAO)
   {
      this.userDAO = userDAO;
   }

   public IUser getUser(String username)
   {
      return userDAO.getByUsername(username);
   }

   public IUser getUserByEmployeeCode(String employeeCode)
   {
      return userDAO.getByEmployeeCode(employeeCode);
   }

   public IUser getUser(PrimaryKey primaryKey)
   {
      return userDAO.get(primaryKey);
   }

   public void save(IUser user)
   {
      // The cast means the user must also implement IUserPI, or a ClassCastException is thrown
      // before the DAO is reached.
      userDAO.save((IUserPI)user);      
   }

   public Collection searchByUserName(IOrganisationalUnit organisation, String search, int searchType, boolean includeExEmployees)
   {
      return userDAO.searchByUsername((IOrganisationalUnitPI)organisation, search, searchType, includeExEmployees);
   }

   public Collection searchByUsernameAndStore(String search, int searchType, String storeSearch, int storeSearchType, boolean includeExEmployees)
   {
      return userDAO.searchByUsernameAndStore(search, searchType, storeSearch, storeSearchType, includeExEmployees);
   }

   public void unlockBlockedUser(IUser user)
   {
      // Same save as save(); unlocking adds no logic here, so whatever changes the caller made to
      // the user before this call are what get persisted.
      userDAO.save((IUserPI)user);
   }
   
   public void unlockLoggedOnUser(IUser user)
   {
      userDAO.save((IUserPI)user);
   }
   
   public Collection getAllUsers(IOrganisationalUnit orgUnit)
   {
      return userDAO.getAllUsers((IOrganisationalUnitPI)orgUnit);
   }
}
