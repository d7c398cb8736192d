package com.cytelin.v21.star2.domain.user;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Manager for User objects
 */
public interface IUserManager
{
   /**
    * Get a User from their username
    * @param username user's username
    * @return user
    */
   public IUser getUser(String username);

   /**
    * Get a User from their employee code
    * @param employeeCode code of user
    * @return User
    */
   public IUser getUserByEmployeeCode(String employeeCode);

   /**
    * Get a User by a PrimaryKey
    * @param primaryKey key of user
    * @return user
    */
   public IUser getUser(PrimaryKey primaryKey);

   /**
    * Save a user in the DB
    * @param user user to save
    */
   public void save(IUser user);

   /**
    * Search for all users in the given OrgUnit with the search string
    * @param organisation organisation
    * @param search search string for username
    * @param searchType type of search
    * @param includeExEmployees if to include ex employees
    * @return Collection of Users
    */
   public Collection searchByUserName(IOrganisationalUnit organisation, String search, int searchType, boolean includeExEmployees);

   /**
    * Search for all users whose username and store code match the given search strings
    * @param search search string for username
    * @param searchType type of search
    * @param storeSearch search string for store code
    * @param storeSearchType type of store search
    * @param includeExEmployees if to include ex employees
    * @return Collection of Users
    */
   public Collection searchByUsernameAndStore(String search, int searchType, String storeSearch, int storeSearchType, boolean includeExEmployees);

   /**
    * Unlock a Blocked User in the DB
    * @param user user to unlock
    */
   public void unlockBlockedUser(IUser user);

   /**
    * Unlock a Logged On User in the DB
    * @param user user to unlock
    */
   public void unlockLoggedOnUser(IUser user);

   /**
    * Get all users for the given organisational unit. UserManager casts the unit to
    * IOrganisationalUnitPI, so any other implementation fails with a ClassCastException. The unit
    * is passed to the DAO unchanged, and no null check is made here.
    */
   public Collection getAllUsers(IOrganisationalUnit orgUnit);
}
