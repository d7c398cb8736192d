/*
 * Backs a maintenance screen for one user, edited on behalf of the logged-on operator. Date fields
 * keep the typed text and push the parsed date to the user; getters return typed text first, then
 * the user's formatted date, then an empty string. Role and organisation selections are held as
 * codes and resolved against option collections the caller supplies through setRoles and
 * setOrganisations, which must happen before getSelectedRole or getSelectedOrganisation sees a
 * non-blank code. Saveability is computed from the user's non-deleted roles and organisation
 * permissions.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.role.IRole;
import com.cytelin.v21.star2.domain.user.IOrgPermission;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.user.IUserRole;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.validator.GenericValidator;

public class UserDisplayer implements Serializable
{

	private IUser user;
	/**
	 * The logged-on user doing the editing; only isMultipleLogonAllowed reads it.
	 */
	private IUser operator;
	private String newPassword;
	private String retypePassword;
	/**
	 * Typed date text; null until the matching setter runs.
	 */
	private String startDate;
	private String leavingDate;
	private String birthDate;
	private String language;
	private boolean newUser;
	private boolean initialMenu;
	private String role;
	private boolean trainingMode;
	private String organisationCode;
	private boolean preferred;
	private boolean allOrganisations;

	/**
	 * Option lists supplied by the caller; the selected-role and selected-organisation lookups
	 * search them.
	 */
	private Collection languages;
	private Collection roles;
	private Collection organisations;

	public UserDisplayer(IUser operator, IUser user)
	{
		this.user = user;
		this.operator = operator;
	}

	public IUser getUser()
	{
		return user;
	}

	public void setUser(IUser user)
	{
		this.user = user;
	}

	public String getStartDate()
	{
		if (startDate != null)
		{
			return startDate;
		}
		else if (getUser().getDateStarted() == null)
		{
			return "";
		}
		else
		{
			return Dates.displayDateOnly(user.getDateStarted());
		}
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
		// Parsing is left to Dates.parseDateOnly; the raw text is cached first, so the screen
		// redisplays exactly what was typed.
		user.setDateStarted(Dates.parseDateOnly(startDate));
	}

	public String getLeavingDate()
	{
		if (leavingDate != null)
		{
			return leavingDate;
		}
		else if (getUser().getDateLeaving() == null)
		{
			return "";
		}
		else
		{
			return Dates.displayDateOnly(user.getDateLeaving());
		}

	}

	public void setLeavingDate(String leavingDate)
	{
		this.leavingDate = leavingDate;
		user.setDateLeaving(Dates.parseDateOnly(leavingDate));
	}

	public String getBirthDate()
	{
		if (birthDate != null)
		{
			return birthDate;
		}
		else if (getUser().getDateOfBirth() == null)
		{
			return "";
		}
		else
		{
			return Dates.displayDateOnly(user.getDateOfBirth());
		}

	}

	public void setBirthDate(String birthDate)
	{
		this.birthDate = birthDate;
		user.setDateOfBirth(Dates.parseDateOnly(birthDate));
	}

	public String getNewPassword()
	{
		// we never return the user's existing password
		return newPassword;

	}

	public void setNewPassword(String newPassword)
	{
		this.newPassword = newPassword;
	}

	public String getRetypePassword()
	{
		// we never return the users existing password
		return retypePassword;

	}

	public void setRetypePassword(String retypePassword)
	{
		this.retypePassword = retypePassword;
	}

	public String getDatePasswordChanged()
	{
		if (getUser().getDatePasswordChanged() == null)
		{
			return MessageFactory.getInstance().getText("user.maintenance.display.noPasswordDateChange");
		}
		else
		{
			return Dates.displayDateTime(user.getDatePasswordChanged());
		}
	}

	public boolean isNewUser()
	{
		return newUser;
	}

	/**
	 * Takes no argument: a displayer can be marked new but never unmarked.
	 */
	public void setNewUser()
	{
		newUser = true;
	}

	public Collection getLanguages()
	{
		return languages;
	}

	public void setLanguages(Collection languages)
	{
		this.languages = languages;
	}

	public Collection getRoles()
	{
		return roles;
	}

	public void setRoles(Collection roles)
	{
		this.roles = roles;
	}

	public Collection getOrganisations()
	{
		return organisations;
	}

	public void setOrganisations(Collection organisations)
	{
		this.organisations = organisations;
	}

	public String getLanguage()
	{
		// Copied from the user's language code on first read and cached, so later changes to the
		// user's language are not seen; setLanguage changes only this cache, not the user.
		if (language == null)
			language = getUser().getLanguage().getCode();
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public boolean isInitialMenu()
	{
		// A true value sticks; while false, each call rechecks whether the user has an initial
		// menu and stores the result.
		if (initialMenu)
			return initialMenu;
		else
		{
			initialMenu = (getUser().getInitialMenu() != null);
			return initialMenu;
		}

	}

	public void setInitialMenu(boolean initialMenu)
	{
		// Selecting stores the fixed menu name "Maintenance" on the user; clearing sets it to
		// null.
		if (initialMenu)
			getUser().setMainMenu("Maintenance");
		else
			getUser().setMainMenu(null);

		this.initialMenu = initialMenu;
	}

	/**
	 * Indicates whether the store the operator is logged on to allows multiple logons.
	 * 
	 * @return false when the operator is not logged on to a store
	 */
	public boolean isMultipleLogonAllowed()
	{
		// instanceof is false for null, so an operator with no logged-on organisation also gets
		// false.
		if (operator.getLoggedOnOrganisation() instanceof IStore)
		{
			IStore store = (IStore) this.operator.getLoggedOnOrganisation();
			return store.isAllowMultipleLogons();
		}

		return false;

	}

	// finds the role whose code matches the selected role code
	public IRole getSelectedRole()
	{
		// Blank means null, empty or whitespace only. The search returns the first role whose code
		// equals the selected code exactly, or null when none matches.
		if (!GenericValidator.isBlankOrNull(this.role))
		{
			// find the actual role object
			for (Iterator iter = this.getRoles().iterator(); iter.hasNext();)
			{
				IRole element = (IRole) iter.next();
				if (element.getCode().equals(this.role))
				{
					return element;
				}
			}
		}

		// we did not manage to find it
		return null;

	}

	public IOrganisationalUnit getSelectedOrganisation()
	{
		// we've only got a code for the selected organisation

		if (!GenericValidator.isBlankOrNull(this.organisationCode))
		{
			// find the actual organisation object
			for (Iterator iter = this.getOrganisations().iterator(); iter.hasNext();)
			{
				IOrganisationalUnit element = (IOrganisationalUnit) iter.next();
				if (element.getCode().equals(this.organisationCode))
				{
					return element;
				}
			}
		}

		// we did not manage to find it
		return null;

	}

	public String getRole()
	{
		if (role == null)
		{
			return "";
		}

		return role;
	}

	public void setRole(String role)
	{
		this.role = role;
	}

	public String getOrganisationCode()
	{
		if (organisationCode == null)
		{
			return "";
		}

		return organisationCode;
	}

	public void setOrganisationCode(String organisationCode)
	{
		this.organisationCode = organisationCode;
	}

	public boolean isTrainingMode()
	{
		return trainingMode;
	}

	public void setTrainingMode(boolean trainingMode)
	{
		this.trainingMode = trainingMode;
	}

	public boolean isPreferred()
	{
		return preferred;
	}

	public void setPreferred(boolean preferred)
	{
		this.preferred = preferred;
	}

	public boolean isAllOrganisations()
	{
		return allOrganisations;
	}

	public void setAllOrganisations(boolean allOrganisations)
	{
		this.allOrganisations = allOrganisations;
	}

	public Collection getNonDeletedRoles()
	{
		// A fresh list each call, empty when the user has no roles, so adding to or removing from
		// it does not change the user's own collection.
		ArrayList list = new ArrayList();

		if (user.getRoles() == null)
		{
			return list;
		}
		for (Iterator iter = user.getRoles().iterator(); iter.hasNext();)
		{
			IUserRole role = (IUserRole) iter.next();
			if (!role.isDeleted())
			{
				list.add(role);
			}
		}

		return list;
	}

	public Collection getNonDeletedOrganisations()
	{
		// Same filter as getNonDeletedRoles, over organisation permissions.
		ArrayList list = new ArrayList();

		if (user.getOrgPermissions() == null)
		{
			return list;
		}
		for (Iterator iter = user.getOrgPermissions().iterator(); iter.hasNext();)
		{
			IOrgPermission org = (IOrgPermission) iter.next();
			if (!org.isDeleted())
			{
				list.add(org);
			}
		}

		return list;
	}

	/**
	 * The user can be saved only with at least one non-deleted role and one non-deleted organisation permission.
	 */
	public boolean isSaveable()
	{
		boolean canSaveRole = false;
		boolean canSaveOrg = false;

		// Null or empty collections fail at once; otherwise each loop needs only one non-deleted
		// entry. Example: roles [deleted, active] and organisations [deleted] give true and false,
		// so the result is false.
		if (user.getRoles() == null || user.getRoles().size() == 0 || user.getOrgPermissions() == null
			|| user.getOrgPermissions().size() == 0)
		{
			return false;
		}

		for (Iterator iter = user.getRoles().iterator(); iter.hasNext();)
		{
			IUserRole role = (IUserRole) iter.next();
			if (!role.isDeleted())
			{
				// found at least one active role
				canSaveRole = true;
			}
		}

		for (Iterator orgIter = user.getOrgPermissions().iterator(); orgIter.hasNext();)
		{
			IOrgPermission org = (IOrgPermission) orgIter.next();
			if (!org.isDeleted())
			{
				// found at least one active org
				canSaveOrg = true;
			}
		}

		// The non-short-circuit & gives the same result as && here, since both operands are
		// already computed booleans.
		return canSaveRole & canSaveOrg;
	}

	public boolean isRoleAdd()
	{
		// True when no role code is selected, since getRole maps null to an empty string; a
		// whitespace-only code counts as selected here.
		return getRole().equals("");
	}

	public boolean isOrganisationAdd()
	{
		return getOrganisationCode().equals("");
	}
}
