/*
 * Manages user accounts by combining language, user, role, menu and organisational unit managers
 * with a password encryptor. New users, permissions and roles are built through ObjectFactory
 * without a save. saveUserDetails applies pending store unlocks, encrypts a changed password and
 * resolves the start menu before saving, and organisation allocation and removal both end in it.
 * Supervisor checks compare the encrypted form of a supplied password with the stored one, and the
 * reconcile blind flag comes from the user's roles, falling back to the logged-on organisation.
 */
package com.cytelin.v21.star2.service.user;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.language.ILanguage;
import com.cytelin.v21.star2.domain.language.ILanguageManager;
import com.cytelin.v21.star2.domain.menu.IMenuManager;
import com.cytelin.v21.star2.domain.menu.IMenuNode;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.role.IRole;
import com.cytelin.v21.star2.domain.role.IRoleManager;
import com.cytelin.v21.star2.domain.user.IOrgPermission;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.user.IUserManager;
import com.cytelin.v21.star2.domain.user.IUserRole;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;

import java.util.Collection;
import java.util.Date;

import uk.co.calvanex.system.password.IPasswordSupport;

public class UserService implements IUserService {

    /**
     * Collaborators are injected through setters and used without null checks, so each must be set
     * before any method relying on it is called.
     */
    ILanguageManager languageManager;
    IUserManager userManager;
    IRoleManager roleManager;
    IMenuManager menuManager;   
    IOrganisationalUnitManager organisationalUnitManager;
    // Used to encrypt passwords
    private IPasswordSupport passwordSupport;


	public IPasswordSupport getPasswordSupport() {
		return passwordSupport;
	}

	public void setPasswordSupport(IPasswordSupport passwordSupport) {
		this.passwordSupport = passwordSupport;
	}

	public ILanguageManager getLanguageManager() {
        return languageManager;
    }

    public void setLanguageManager(ILanguageManager languageManager) {
        this.languageManager = languageManager;
    }
    
    public void setRoleManager(IRoleManager roleManager) {
        this.roleManager = roleManager;
    }

    public void setMenuManager(IMenuManager menuManager) {
        this.menuManager = menuManager;
    }

    public IUser getUser(PrimaryKey primaryKey) {
        return userManager.getUser(primaryKey);
    }

    public IUser getUser(String logonName) {
        return userManager.getUser(logonName);
    }

    public IUser getUserByEmployeeCode(String employeeCode) {
        return userManager.getUserByEmployeeCode(employeeCode);
    }

    public IOrganisationalUnitManager getOrganisationalUnitManager() {
        return organisationalUnitManager;
    }

    public void setOrganisationalUnitManager(IOrganisationalUnitManager organisationalUnitManager) {
        this.organisationalUnitManager = organisationalUnitManager;
    }

    /**
     * Each step edits the user before the closing save, so that one save carries the reset attempt
     * count, logged-off state, encrypted password and initial menu key together; when the password
     * changed, changePassword also saves on its own, so the user is saved twice.
     */
    public void saveUserDetails(IOrganisationalUnit organisation, IUser user) {
    	unlockBlockedUser(organisation, user);
        unlockLoggedOnUser(organisation, user);
        changePassword(user);
        setMenu(user);
        this.userManager.save(user);
    }

    public void setUserManager(IUserManager userManager) {
        this.userManager = userManager;
    }
    
    /**
     * Returns the user only when the user exists, both passwords are non-null, the stored password
     * equals the encryption of the given one, the user belongs to the organisation and holds the
     * role named supervisor. Since the given password is encrypted before comparing, stored
     * passwords must be in the form changePassword writes.
     */
    public IUser getSupervisor(String username, String password, IOrganisationalUnit organisation) {
        // Get the details of the user
        IUser user = userManager.getUser(username);
        // Check to see if this user exists and that the password is correct
        if (user == null || password == null || user.getPassword() == null
                || !user.getPassword().equals(passwordSupport.encryptPassword(password)))
            // No so return null
            return null;
        if (!user.belongsToOrgUnit(organisation))
            // User does not belong to the organisation
            return null;
        else
            return (user.hasRole("supervisor") ? user : null);    
    }

    public Collection searchByUsername(IOrganisationalUnit organisation, String search, int searchType, boolean includeExEmployees) {
        return userManager.searchByUserName(organisation, search, searchType, includeExEmployees);
    }

    public Collection searchByUsernameAndStore(String search, int searchType, String storeSearch, int storeSearchType, boolean includeExEmployees) {
        return userManager.searchByUsernameAndStore(search, searchType, storeSearch, storeSearchType, includeExEmployees);
    }
    
    /**
     * Builds the user in memory with zero failed logons, a new address of type 3, the eng
     * language, a forced password change with no password, and a code from the next person number;
     * no save is called here.
     */
    public IUser createUser(IOrganisationalUnit organisation) {
        IUser user = (IUser)ObjectFactory.getInstance().getInstance(IUser.class);
        user.setFailedLogonAttempts(new Integer("0"));
        IAddress address = (IAddress)ObjectFactory.getInstance().getInstance(IAddress.class);
        address.setAddressType(3);
        user.setAddress(address);
        String defaultLanguageCode = "eng";
        user.setLanguage(languageManager.getLanguage(defaultLanguageCode));
        // Force a password change at next logon
        ((IUserPI)user).setForcePasswordChange(true);
        ((IUserPI)user).setPassword(null);
        // The number becomes the code as its decimal text, so a value of 42 gives the code "42".
        user.setCode(""+getNextPersonNumber(organisation));
        // Only a store gets a permission at creation, marked preferred; for other units none is
        // added here.
        if (organisation instanceof IStore) {
            IOrgPermission permission = createOrgPermission(organisation);
            permission.setPreferred(true);
            user.addOrganisation(permission);
        }
        return user;
    }
    /**
     * Each call looks up the parameter service through ObjectFactory, reads parameter
     * NEXT_PERSON_NUMBER of subsystem CD for the given organisation with getValueAndIncrement,
     * then converts that value to a Long.
     */
    public Long getNextPersonNumber(IOrganisationalUnit organisation) {
        IApplicationSubsystemParameterService service =
            (IApplicationSubsystemParameterService)ObjectFactory.getInstance().getInstance(IApplicationSubsystemParameterService.class);
        final String SUBSYSTEM = "CD";
        final String PARAMETER = "NEXT_PERSON_NUMBER";
        IApplicationSubsystemParameter param = service.getValueAndIncrement(organisation , SUBSYSTEM, PARAMETER);
        Long personNumber = new Long(param.getValue());
        return personNumber;
    }    
    
    /**
     * Builds a permission allowing read, create, update and delete but not block, with the
     * preferred flag as given; nothing is saved.
     */
    public IOrgPermission createOrgPermission(IOrganisationalUnit organisation, boolean preferred) {
        IOrgPermission permission = (IOrgPermission)ObjectFactory.getInstance().getInstance(IOrgPermission.class);
        permission.setAllowCreate(true);
        permission.setAllowDelete(true);
        permission.setAllowUpdate(true);
        permission.setAllowRead(true);
        permission.setAllowBlock(false);
        permission.setAllowCreate(true);
        permission.setPreferred(preferred);
        permission.setOrganisation(organisation);    
        return permission;
    }
    
    public IOrgPermission createOrgPermission(IOrganisationalUnit organisation) {
    	return createOrgPermission(organisation, false);
    }

    /**
     * Acts only when the user's password-changed flag is set, so an unchanged user is left alone.
     * The password field is taken as plain text, encrypted, and passed as both arguments of
     * user.changePassword; stamping the date and resetting the flag mean a repeat call does not
     * encrypt the stored value again.
     */
    public void changePassword(IUser user) {
        // Have we got a new password?
        if (user.isPasswordChanged()) {
            String encryptPassword = passwordSupport.encryptPassword(user.getPassword());
            user.changePassword(encryptPassword, encryptPassword);
            user.setDatePasswordChanged(new Date());
            user.resetPasswordChanged();
            // Save the changes we have made
            userManager.save(user); 
        }
    }

    public Collection<IRole> getRoles() {
        return roleManager.getAllRoles();
    }

    public void setRoles(IUser user, Collection<IRole> roles) {
        throw new Error("method unimplemented");
    }

    /**
     * Only for stores and only when a blocked release is requested: the failed logon count is
     * zeroed on the object before the manager persists the unlock; other units leave the user
     * unchanged.
     */
    public void unlockBlockedUser(IOrganisationalUnit organisation, IUser user) {
        if (organisation instanceof IStore) {
            if (user.isReleaseBlockedUser()) {
                // Set attempts to zero
                user.setFailedLogonAttempts(new Integer(0));
                // Update the user
                userManager.unlockBlockedUser(user);
            }
        }
    }
    
    public void unlockLoggedOnUser(IOrganisationalUnit organisation, IUser user) {
        if (organisation instanceof IStore) {
            IStore store = (IStore)organisation;
            // Logged-on release applies only where a store permits a single logon; stores allowing
            // multiple logons leave the logged-on state untouched.
            if (!store.isAllowMultipleLogons()) {
                // We are only checking to see the behaviour if store allows only one logon.
                if (user.isReleaseLoggedOnUser()) {
                    // Set to logged off!
                    user.setLoggedOn(false);
                    // Instruct the manager to persist this change
                    userManager.unlockLoggedOnUser(user);
                }
            }
        }
    }

    public IUserRole createUserRole(IRole role, boolean trainingMode) {
        IUserRole userRole = (IUserRole)ObjectFactory.getInstance().getInstance(IUserRole.class);
        userRole.setRole(role);
        userRole.setTrainingMode(trainingMode);
        return userRole;
    }

    /**
     * Membership is checked by organisation code, and an existing membership returns at once
     * without saving. Otherwise a non-preferred, full-access permission is added and the whole
     * saveUserDetails sequence runs, so pending unlocks and password changes are saved too.
     */
    public void allocateUserToOrganisation(IUser user, IOrganisationalUnit organisation) {
        if (user.getOrganisation(organisation.getCode()) != null)
            // User already allocated to organisation so exit!
            return;
        user.addOrganisation(createOrgPermission(organisation));
        saveUserDetails(organisation, user);
    }
    
    /**
     * A fresh permission for the same organisation is handed to removeOrganisation, so removal
     * relies on how that method matches it to the held permission; like allocation, it then runs
     * saveUserDetails.
     */
    public void removeUserFromOrganisation(IUser user, IOrganisationalUnit organisation) {
        if (user.getOrganisation(organisation.getCode()) == null)
            // User not allocated to organisation so exit!
            return;
        // Note we have to create a similar organisation permission object.
        user.removeOrganisation(createOrgPermission(organisation));
        saveUserDetails(organisation, user);
    }
    
    public Collection getAllOrganisations() {
        return organisationalUnitManager.getAllOrganisations();
    }
    
    public Collection getLanguages() {
        return languageManager.getLanguages();
    }

    public ILanguage getLanguage(String code) {
        return languageManager.getLanguage(code);
    }
    
    /**
     * Turns the user's main menu name into the primary key of the top-level menu node of that
     * name. No name clears the initial menu; a name with no matching node leaves the previous
     * initial menu in place.
     */
    private void setMenu(IUser user) {
    	if (user.getMainMenu() == null)
    		user.setInitialMenu(null);
    	else {
			 // Get hold of the menu node
			 IMenuNode menu = menuManager.getTopLevelByName(user.getMainMenu());
			 if (menu != null)
				 // Set the primary key on object
				 user.setInitialMenu(menu.getPrimaryKey());
    	 }
    }
    
    public Collection getAllUsers(IOrganisationalUnit organisation){
   		return userManager.getAllUsers(organisation);
    }
  
    /**
	 * Resolves the user's reconcile blind setting from their roles.
	 * A user may be in two roles, one stating that the operator has to reconcile their tray in blind mode, and the other
	 * allowing them to reconcile the same tray in non-blind mode. This is inconsistent.
	 */    
    public void configureUserReconcileBlindAbility(IUser user) {
    	// Roles whose reconcile blind flag is null count toward neither flag. For roles flagged
    	// true, null and false, both flags end up set and the user becomes non-blind; only true
    	// flags give blind, only false flags give non-blind.
    	Collection<IUserRole> roles = user.getRoles();
    	boolean hasBlindRole = false;
    	boolean hasNotBlindRole = false;
    	for (IUserRole role : roles) {
    		if (role.isReconcileBlind()!= null && role.isReconcileBlind()) {
    			hasBlindRole = true;
    		}
    		if (role.isReconcileBlind()!= null && !role.isReconcileBlind()) {
    			hasNotBlindRole = true;
    		}
    	}
    	if(hasBlindRole && hasNotBlindRole) {
    		user.setReconcileBlind(false);
    	}
    	if(hasBlindRole && !hasNotBlindRole) {
    		user.setReconcileBlind(true);
    	}
    	if(!hasBlindRole && hasNotBlindRole) {
    		user.setReconcileBlind(false);
    	}
    	if(!hasBlindRole && !hasNotBlindRole) {
    		// With no role expressing a preference, the value comes from the cash office
    		// parameters of the organisation the user is logged on to.
    		user.setReconcileBlind(user.getLoggedOnOrganisation().getCashOfficeParameters().getReconcileBlind());
    	}
    }    
}
