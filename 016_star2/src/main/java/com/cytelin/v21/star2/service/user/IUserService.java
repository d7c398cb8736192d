/*
 * Declares the user account operations: lookups by key, logon string or employee code; building
 * new users, organisation permissions and user roles; searches; saving details, including password
 * changes and unlocks; moving users into or out of organisations; supervisor checks; role,
 * language and organisation listings; and deriving the reconcile blind setting.
 */
package com.cytelin.v21.star2.service.user;

import com.cytelin.v21.star2.domain.language.ILanguage;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.role.IRole;
import com.cytelin.v21.star2.domain.user.IOrgPermission;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.user.IUserRole;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

public interface IUserService {
    
	public abstract IUser getUser(PrimaryKey primarykey);
	public abstract IUser getUser(String searchString);
	public abstract IUser getUserByEmployeeCode(String employeeCode);
	/**
	 * UserService builds the user and its store permission without calling save, so callers
	 * persist it through saveUserDetails.
	 */
	public abstract IUser createUser(IOrganisationalUnit organisation);
	public abstract IOrgPermission createOrgPermission(IOrganisationalUnit organisationalUnit);
	public abstract IUserRole createUserRole(IRole role, boolean trainingMode);
	public abstract void changePassword(IUser user);
	public abstract Collection<IUser> searchByUsername(IOrganisationalUnit organisation, String searchString, int firstResult, boolean forceEnabledFilter);
	public abstract Collection<IUser> searchByUsernameAndStore(String searchString, int searchType, String storeCode, int storeSearchType, boolean excludeDisabled);
	public abstract void saveUserDetails(IOrganisationalUnit organisation, IUser user);
	public abstract void allocateUserToOrganisation(IUser user, IOrganisationalUnit organisation);
	public abstract void removeUserFromOrganisation(IUser user, IOrganisationalUnit organisation);
	/**
	 * UserService answers null, not an exception, whenever the user is missing, the password does
	 * not match, or the user lacks membership or the supervisor role.
	 */
	public abstract IUser getSupervisor(String username, String password, IOrganisationalUnit organisation);
	public abstract Collection<IRole> getRoles();
	public abstract void setRoles(IUser user, Collection<IRole> roles);
	public abstract Collection getLanguages();
	public abstract ILanguage getLanguage(String languageCode);
	public abstract Collection getAllOrganisations();
	public Collection getAllUsers(IOrganisationalUnit organisation);
	public IOrgPermission createOrgPermission(IOrganisationalUnit organisation, boolean preferred);
	/**
	 * In UserService both unlock operations act only when the organisation is a store and the
	 * user's matching release flag is set.
	 */
	public void unlockBlockedUser(IOrganisationalUnit organisation, IUser user);
	public void unlockLoggedOnUser(IOrganisationalUnit organisation, IUser user);
	/**
	 * Resolves the user's reconcile blind setting from their roles.
	 * A user may be in two roles, one stating that the operator has to reconcile their tray in blind mode, and the other
	 * allowing them to reconcile the same tray in non-blind mode. This is inconsistent.
	 */
	public void configureUserReconcileBlindAbility(IUser user);
}
