/*
 * Chooses the organisation the user logs on to from the user's org permissions and sets it on the
 * user. A code that matches a permission's organisation code wins; with a blank or null code a
 * preferred permission is used; failing both, the first permission's organisation is taken.
 */
package com.cytelin.v21.star2.application.common.action.logon;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IOrgPermission;
import com.cytelin.v21.star2.domain.user.IUser;

import org.apache.commons.validator.GenericValidator;

/**
 * Select store screen
 * 
 * 
 */

public class StoreSelectionAction extends SessionAwareBaseAction implements IUserAware {

    private IUser user;

    private String code;

    public String execute() {
        // selected org.
        IOrganisationalUnit selectedOrganisation = null;

        // incase of non match take the first one.
        IOrganisationalUnit firstOrganisation = null;
        // Later matches overwrite earlier ones, so with no code and permissions A and B both
        // preferred, B is chosen. An empty permission collection leaves null to be set.
        for (Object o : this.user.getOrgPermissions()) {
            IOrgPermission permission = (IOrgPermission) o;

            if (firstOrganisation == null)
                firstOrganisation = permission.getOrganisation();

            // get the permission matching
            if (getCode() != null && getCode().equals(permission.getOrganisation().getCode()))
                selectedOrganisation = permission.getOrganisation();

            // if user did not select any, check for preferences
            if (GenericValidator.isBlankOrNull(getCode()) && permission.isPreferred()) {
                selectedOrganisation = permission.getOrganisation();
            }

        }

        // A code that matches none of the permissions falls back to the first organisation.
        if (selectedOrganisation == null) {
            selectedOrganisation = firstOrganisation;
        }

        this.user.setLoggedOnOrgainsation(selectedOrganisation);

        return SUCCESS;
    }

    /**
     * Setter for {@link #user}.
     */
    public void setUser(IUser user) {
        this.user = user;
    }

    /**
     * Getter for {@link #user}.
     */
    public IUser getUser() {
        return user;
    }

    /**
     * Getter for {@link #code}.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
