/*
 * Form data for the org unit find screen: on top of the base find view it holds the user's key as
 * text, the person being edited, and a central-user flag.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.person.PersonDTO;

//-----------------------------------------------------------------------------
/**
 * Data view for use by the {@link UserOrgUnitFindCtrl}.
 */
public class UserOrgUnitFindView extends BaseFindView {
    /**
     * Holds empty text for a user not yet stored; otherwise the key's string form.
     */
    private String userPrimaryKey;
    /**
     * Starts false; the display controller sets it to true when the store is a company.
     */
    private boolean centralUser = false;
    private PersonDTO personDTO;
    
    public String getUserPrimaryKey() {
		return userPrimaryKey;
	}

	public void setUserPrimaryKey(String userPrimaryKey) {
		this.userPrimaryKey = userPrimaryKey;
	}
	
    /**
	 * @param personDTO the personDTO to set
	 */
	public void setPersonDTO(PersonDTO personDTO) {
		this.personDTO = personDTO;
	}

	/**
	 * @return the personDTO
	 */
	public PersonDTO getPersonDTO() {
		return personDTO;
	}
	
	public boolean isCentralUser() {
		return centralUser;
	}

	public void setCentralUser(boolean centralUser) {
		this.centralUser = centralUser;
	}

}
