package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;

import java.util.ArrayList;
import java.util.Collection;

//-----------------------------------------------------------------------------
/**
 * Data view for the user role detail screens.
 */
public class UserRoleDetailView extends BaseValidatorView {
	
	/** The Users primary key. */
    private String userPrimaryKey;
        
    /** The Role's primary key. */
    private String rolePrimaryKey;
    
    /** Flag to indicate first time editing userRole. */
    private boolean firstTime;
    
    /**
     * The UserRole's <code>UserRoleLinkDTO</code> identified by the <code>rolePrimaryKey</code>
     * property. (May be null when a new Role is being added.)
     */
    private UserRoleLinkDTO userRoleLinkDTO;

    /** The objects user roles */
    private Collection userRoleLinks;

    /** The users person */
    private PersonDTO personDTO;

    /***
     * Role code
     */
    private String roleCode;
    
    /***
     * Role name
     */
    private String roleName;
    
    /***
     * Training role
     */
    private boolean trainingRole;
    
    /***
     * Training role or normal role
     */
    private boolean trainingOrNormal;
    
    /**
     * Access the user's primary key.
     * @return userPrimaryKey
     */
    public String getUserPrimaryKey() {
    	return userPrimaryKey;
    }
    
    /**
     * Change the user's primary key.
     * @param inUserPrimaryKey New user primary key to be referenced.
     */
    public void setUserPrimaryKey( String inUserPrimaryKey ) {
        // May be empty, the text "null", or null when the user has not been stored.
        userPrimaryKey = inUserPrimaryKey;
    }
    
    
    /**
     * Access the Role's primary key.
     * @return rolePrimaryKey
     */
    public String getRolePrimaryKey() {
    	return rolePrimaryKey;
    }
    
    /**
     * Change the Roles primary key.
     * @param inRolePrimaryKey New Role primary key to be referenced.
     */
    public void setRolePrimaryKey( String inRolePrimaryKey ) {
        // A blank value means a new link is being added.
        rolePrimaryKey = inRolePrimaryKey;
    }
    
    /**
     * Cleared by the detail display controller when a new link is prepared.
     */
    public boolean getFirstTime() {
    	return firstTime;
    }
    
    public void setFirstTime(boolean input) {
    	firstTime = input;
    }

    /**
     * Access the UserRole's record.
     * @return The selected UserRole's link DTO.
     */
    public UserRoleLinkDTO getUserRoleLinkDTO() {
        return userRoleLinkDTO;
    }

    /**
     * Change the link DTO associated with this view.
     * @param inUserRoleLinkDTO UserRole's record to be referenced by this view.
     */
    public void setUserRoleLinkDTO( UserRoleLinkDTO inUserRoleLinkDTO ) {
        // Null for a new link, or when no match was found for the role key.
        userRoleLinkDTO = inUserRoleLinkDTO;
    }
    
    /**
     * @return the roleCode
     */
    public String getRoleCode() {
        return roleCode;
    }
    
    /**
     * @param roleCode the roleCode to set
     */
    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }
    
    /**
     * @return the roleName
     */
    public String getRoleName() {
        return roleName;
    }
    
    /**
     * @param roleName the roleName to set
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    
    /**
     * @return the trainingRole
     */
    public boolean getTrainingRole() {
        return trainingRole;
    }
    
    /**
     * @param trainingRole the trainingRole to set
     */
    public void setTrainingRole(boolean trainingRole) {
        // This is the checkbox as entered. When trainingOrNormal is true, the value stored on the
        // link is the inverse of it.
        this.trainingRole = trainingRole;
    }
    
    /**
     * @return the trainingOrNormal
     */
    public boolean getTrainingOrNormal() {
        return trainingOrNormal;
    }
    
    /**
     * @param trainingOrNormal the trainingOrNormal to set
     */
    public void setTrainingOrNormal(boolean trainingOrNormal) {
        // Always reset to false when a link is displayed.
        this.trainingOrNormal = trainingOrNormal;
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
    
    /**
     * Access the UserRoles.
     * @return userRoles DTOs
     */
    public Collection getUserRoleLinks() {
            // This never returns null. A missing collection is replaced by an empty ArrayList, and
            // callers add to and remove from it directly.
            if (userRoleLinks == null) {
                userRoleLinks = new ArrayList();
            }
            return userRoleLinks;
    }

    /**
     * Change the userRoles associated with this view.
     * @param inUserRoleLinks UserRoles to be referenced by this view.
     */
    public void setUserRoleLinks( Collection inUserRoleLinks ) {
        // The collection is stored as given, not copied. Later changes made by the controllers act
        // on this same object.
        userRoleLinks = inUserRoleLinks;
    }

}
