/*
 * Form bean for a single org unit assignment of a user, shared by the display and save
 * controllers. The org unit key tells both whether the record is new. The link object carries the
 * assignment being edited from display to save. The code, name and home store fields hold what the
 * screen shows, and the person is set only for display.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;

public class UserOrgUnitDetailView extends BaseValidatorView {
    private String userPrimaryKey;
    /**
     * Blank or null marks a new assignment in both UserOrgUnitDetailCtrl and
     * UserOrgUnitDetailDisplayCtrl.
     */
    private String orgUnitPrimaryKey;
    private boolean firstTime;
    /**
     * Set by the display controller for an existing assignment and changed in place by the save
     * controller. For a new record the save controller creates its own link and ignores this one.
     */
    private UserOrguLinkDTO userOrguLinkDTO;
    private PersonDTO personDTO;
    /**
     * The code the user typed. On save it is looked up as a company store first, then as a
     * company-level org unit.
     */
    private String orgUnit;
    private String orgUnitName;
    /**
     * Shown as the home store tick box. The display controller sets it from the link's preferred
     * flag, but the save controller reads the "homeStore" request parameter directly rather than
     * this field.
     */
    private boolean homeStore;

    public String getUserPrimaryKey() {
        return userPrimaryKey;
    }

    public void setUserPrimaryKey(String userPrimaryKey) {
        this.userPrimaryKey = userPrimaryKey;
    }

    public String getOrgUnitPrimaryKey() {
        return orgUnitPrimaryKey;
    }

    public void setOrgUnitPrimaryKey(String userOrguPrimaryKey) {
        this.orgUnitPrimaryKey = userOrguPrimaryKey;
    }

    public boolean getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public UserOrguLinkDTO getUserOrguLinkDTO() {
        return userOrguLinkDTO;
    }

    public void setUserOrguLinkDTO(UserOrguLinkDTO userOrguLinkDTO) {
        this.userOrguLinkDTO = userOrguLinkDTO;
    }

    public String getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(String orgUnit) {
        this.orgUnit = orgUnit;
    }

    public String getOrgUnitName() {
        return orgUnitName;
    }

    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
    }

    public boolean getHomeStore() {
        return homeStore;
    }

    public void setHomeStore(boolean homeStore) {
        this.homeStore = homeStore;
    }

    public void setPersonDTO(PersonDTO personDTO) {
        this.personDTO = personDTO;
    }

    public PersonDTO getPersonDTO() {
        return personDTO;
    }

}
