/*
 * Applies one submitted step of the user edit form to the UserDisplayer kept in the session.
 * getModel loads that displayer so request fields bind onto it; execute then validates, returning
 * INPUT with a field error at the first failure, before changing the domain user's password,
 * language, role and organisation permissions. The result names the button pressed. Some
 * subclasses keep the model but replace execute.
 */
package com.cytelin.v21.star2.application.maintenance.action.user;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.maintenance.displayer.UserDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IOrgPermission;
import com.cytelin.v21.star2.service.user.IUserService;

import java.util.Iterator;

import org.apache.commons.validator.GenericValidator;

/**
 * <b>Process user action</b>
 */
public class ProcessUserAction extends BaseUserAction implements ModelDriven {

	/**
	 * Constructor
	 * @param userService
	 */
	public ProcessUserAction(IUserService userService) {
		super(userService);
	}

	/**
	 * <b>Execute method</b>
	 */
	public String execute() {
		// Validate new user details
		if (getUserDisplayer().isNewUser()) {
			// New users only: employee number and logon name must not exist yet, and a password is
			// required. Existing users skip this, so a blank password leaves theirs unchanged.
			if (getUserService().getUserByEmployeeCode(getUserDisplayer().getUser().getEmployeeNumber()) != null) {
				// Duplicate employee code
				addFieldError("user.employeeNumber", getText("user.maintenance.error.duplicateEmployeeCode"));
				return INPUT;
			}
			if (getUserService().getUser(getUserDisplayer().getUser().getUsername()) != null) {
				// Duplicate logon name
				addFieldError("user.username", getText("user.maintenance.error.duplicateLogon"));
				return INPUT;
			}
			if (GenericValidator.isBlankOrNull(getUserDisplayer().getNewPassword())) {
				// password is missing
				addFieldError("newPassword", getText("user.maintenance.error.missingPassword"));
				return INPUT;
			}
		}

		// Password check
		if (!GenericValidator.isBlankOrNull(getUserDisplayer().getNewPassword())) {
			// A blank retype or any difference, such as "abc" against "abd", rejects the step
			// before the user is changed.
			if (GenericValidator.isBlankOrNull(getUserDisplayer().getRetypePassword())
					|| !getUserDisplayer().getRetypePassword().equals(getUserDisplayer().getNewPassword())) {
				addFieldError("newPassword", getText("user.maintenance.error.passwordmissmatch"));
				return INPUT;
			}
			getUserDisplayer().getUser().changePassword(getUserDisplayer().getNewPassword(),
					getUserDisplayer().getRetypePassword());
		}

		// Check that preferred hasn't been already allocated for a different
		// organisation
		if (getUserDisplayer().getSelectedOrganisation() != null && getUserDisplayer().isPreferred()) {
			// Fails when an organisation other than the selected one already has a preferred
			// permission; the selected one is excluded so saving it again as preferred passes.
			boolean found = false;
			for (Iterator ite = getUserDisplayer().getUser().getOrgPermissions().iterator(); ite.hasNext();) {
				IOrgPermission permission = (IOrgPermission) ite.next();
				if (!permission.getOrganisation().getCode()
						.equals(getUserDisplayer().getSelectedOrganisation().getCode())
						&& permission.isPreferred()) {
					found = true;
				}
			}
			if (found) {
				addFieldError("preferred", getText("user.maintenance.error.preferredAlreadySet"));
				return INPUT;
			}
		}

		// Process language
		if (!getUserDisplayer().getLanguage().equals(getUserDisplayer().getUser().getLanguage().getCode())) {
			// The language is looked up again only when the submitted code differs from the user's
			// current one.
			getUserDisplayer().getUser().setLanguage(getUserService().getLanguage(getUserDisplayer().getLanguage()));
		}

		// Process role
		getUserDisplayer().getUser().addRole(
				getUserService().createUserRole(getUserDisplayer().getSelectedRole(),
						getUserDisplayer().isTrainingMode()));

		// Process organisation
		if (getUserDisplayer().isAllOrganisations()) {
			// Add all organisations to user
			for (Iterator ite = getUserDisplayer().getOrganisations().iterator(); ite.hasNext();) {
				IOrganisationalUnit organisation = (IOrganisationalUnit) ite.next();

				// Skips blank codes, such as the placeholder GetUserAction appends.
				if (!GenericValidator.isBlankOrNull(organisation.getCode())) {
					// Add organisation
					getUserDisplayer().getUser().addOrganisation(getUserService().createOrgPermission(organisation));
				}
			}
		} else {
			// Add single organisation
			getUserDisplayer().getUser().addOrganisation(
					getUserService().createOrgPermission(getUserDisplayer().getSelectedOrganisation(),
							getUserDisplayer().isPreferred()));
		}

		// Save wins over next when both are pressed; neither gives SUCCESS.
		if (isSaveButtonPressed()) {
			return "save";
		} else if (isNextButtonPressed()) {
			return "next";
		}
		return SUCCESS;
	}

	/**
	 * <b>Get the model details and redirects to the jsp for display</b>
	 * 
	 * @see com.opensymphony.xwork2.ModelDriven#getModel()
	 */
	public Object getModel() {
		// Also sets the field that execute and subclasses read through getUserDisplayer.
		setUserDisplayer((UserDisplayer) getSessionStore().retrieve(USER_SESSION_KEY, getScope()));
		return getUserDisplayer();
	}

}
