/*
 * Holds one user-role link row together with role and person details, keeping an old_ copy beside
 * every column. The setters for current values pass the prior and new value to the inherited
 * setModified before overwriting. The setOld methods assign without reporting, so a loader can
 * fill both copies from the same row without the baseline counting as an edit. equals and hashCode
 * use only the current values, never the old copies or the inherited state flags, and toString
 * prints both copies side by side.
 */
package com.cytelin.v21.star.persistence.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Key fields are stored as SimplePrimaryKey while their accessors take and return PrimaryKey, so
 * each key setter narrows its argument by cast.
 */
public class UserRoleLinkDTO extends PersistenceEntityImpl {




    /**
     * Fields come in pairs: the plain field is the working value, and the old_ field is the
     * baseline that only the setOld methods write.
     */
    protected SimplePrimaryKey userId;
    protected SimplePrimaryKey old_userId;
    protected SimplePrimaryKey roleId;
    protected SimplePrimaryKey old_roleId;
    protected String roleCode;
    protected String old_roleCode;
    protected String roleName;
    protected String old_roleName;
    /**
     * A primitive, so unlike the other fields it is never null and starts as false; equals
     * compares it directly and hashCode maps true to 1 and false to 0.
     */
    protected boolean trainingRole;
    protected boolean old_trainingRole;
    protected String loginName;
    protected String old_loginName;
    protected SimplePrimaryKey personId;
    protected SimplePrimaryKey old_personId;
    protected String firstName;
    protected String old_firstName;
    protected String surname;
    protected String old_surname;
    protected String initials;
    protected String old_initials;
    /**
     * BigDecimal equality includes scale, so a count of 2 and a count of 2.0 make two DTOs unequal
     * and give them different hash codes.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;



    /**
     * Package-private, so code outside the package gets instances through
     * UserRoleLinkDTOHome.create, which calls a no-argument constructor reflectively; giving this
     * constructor parameters without keeping a no-argument one makes create fail with
     * PersistenceConfigException.
     */
    UserRoleLinkDTO() throws BOException {
    }

    public PrimaryKey getUserId() {
        return userId;
    }

    /**
     * setModified receives the value being replaced because it runs before the assignment;
     * swapping the two lines would hand it the new value twice. A PrimaryKey that is not a
     * SimplePrimaryKey throws ClassCastException after setModified has run and leaves the field
     * unchanged, while null passes the cast and is stored.
     */
    public void setUserId(PrimaryKey userId) {
        this.setModified(this.userId, userId);
        this.userId = (SimplePrimaryKey) userId;
    }

    public PrimaryKey getOldUserId() {
        return old_userId;
    }

    /**
     * Records the baseline without calling setModified, so storing the loaded value is not
     * reported as a change; the same cast rule applies.
     */
    public void setOldUserId(PrimaryKey userId) {
        this.old_userId = (SimplePrimaryKey) userId;
    }

    public PrimaryKey getRoleId() {
        return roleId;
    }

    public void setRoleId(PrimaryKey roleId) {
        this.setModified(this.roleId, roleId);
        this.roleId = (SimplePrimaryKey) roleId;
    }

    public PrimaryKey getOldRoleId() {
        return old_roleId;
    }

    public void setOldRoleId(PrimaryKey roleId) {
        this.old_roleId = (SimplePrimaryKey) roleId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.setModified(this.roleCode, roleCode);
        this.roleCode = roleCode;
    }

    public String getOldRoleCode() {
        return old_roleCode;
    }

    public void setOldRoleCode(String roleCode) {
        this.old_roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.setModified(this.roleName, roleName);
        this.roleName = roleName;
    }

    public String getOldRoleName() {
        return old_roleName;
    }

    public void setOldRoleName(String roleName) {
        this.old_roleName = roleName;
    }

    public boolean getTrainingRole() {
        return trainingRole;
    }

    /**
     * Reports the old and new flag before storing it, as the reference-typed setters do.
     */
    public void setTrainingRole(boolean trainingRole) {
        this.setModified(this.trainingRole, trainingRole);
        this.trainingRole = trainingRole;
    }

    public boolean getOldTrainingRole() {
        return old_trainingRole;
    }

    public void setOldTrainingRole(boolean trainingRole) {
        this.old_trainingRole = trainingRole;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.setModified(this.loginName, loginName);
        this.loginName = loginName;
    }

    public String getOldLoginName() {
        return old_loginName;
    }

    public void setOldLoginName(String loginName) {
        this.old_loginName = loginName;
    }

    public PrimaryKey getPersonId() {
        return personId;
    }

    /**
     * Same order as setUserId: report first, then store the narrowed key, so a failing cast still
     * follows the setModified call.
     */
    public void setPersonId(PrimaryKey personId) {
        this.setModified(this.personId, personId);
        this.personId = (SimplePrimaryKey) personId;
    }

    public PrimaryKey getOldPersonId() {
        return old_personId;
    }

    public void setOldPersonId(PrimaryKey personId) {
        this.old_personId = (SimplePrimaryKey) personId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.setModified(this.firstName, firstName);
        this.firstName = firstName;
    }

    public String getOldFirstName() {
        return old_firstName;
    }

    public void setOldFirstName(String firstName) {
        this.old_firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.setModified(this.surname, surname);
        this.surname = surname;
    }

    public String getOldSurname() {
        return old_surname;
    }

    public void setOldSurname(String surname) {
        this.old_surname = surname;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.setModified(this.initials, initials);
        this.initials = initials;
    }

    public String getOldInitials() {
        return old_initials;
    }

    public void setOldInitials(String initials) {
        this.old_initials = initials;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Overrides a setter declared higher in the hierarchy, so framework code that holds only the
     * base type reaches this version and its change reporting.
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        this.setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }




    /**
     * Prints each current value followed by its baseline in parentheses, for example roleCode=ADM
     * (USR) after a code changed from USR to ADM, then the inherited action, modified and
     * persisted state; StringBuffer renders a null value as the text null.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("UserRoleLinkDTO");
        s.append(" userId=").append(this.getUserId()).append(" (").append(this.getOldUserId()).append(")");
        s.append(" roleId=").append(this.getRoleId()).append(" (").append(this.getOldRoleId()).append(")");
        s.append(" roleCode=").append(this.getRoleCode()).append(" (").append(this.getOldRoleCode()).append(")");
        s.append(" roleName=").append(this.getRoleName()).append(" (").append(this.getOldRoleName()).append(")");
        s.append(" trainingRole=").append(this.getTrainingRole()).append(" (").append(this.getOldTrainingRole()).append(")");
        s.append(" loginName=").append(this.getLoginName()).append(" (").append(this.getOldLoginName()).append(")");
        s.append(" personId=").append(this.getPersonId()).append(" (").append(this.getOldPersonId()).append(")");
        s.append(" firstName=").append(this.getFirstName()).append(" (").append(this.getOldFirstName()).append(")");
        s.append(" surname=").append(this.getSurname()).append(" (").append(this.getOldSurname()).append(")");
        s.append(" initials=").append(this.getInitials()).append(" (").append(this.getOldInitials()).append(")");
        s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }


    /**
     * Folds the same fields, in the same order as equals, starting at 1 and multiplying the
     * running result by 29 before each addition, with null counting as 0. With every reference
     * null and trainingRole false, the result is 29 to the eleventh power wrapped by int overflow.
     * Because the setters change these fields, an edited DTO hashes differently, so it must not be
     * changed while held in a hash-based collection.
     */
    public int hashCode() {
        int result;
        result = 1;
        result = 29 * result + ((this.userId != null ? this.userId.hashCode() : 0));
        result = 29 * result + ((this.roleId != null ? this.roleId.hashCode() : 0));
        result = 29 * result + ((this.roleCode != null ? this.roleCode.hashCode() : 0));
        result = 29 * result + ((this.roleName != null ? this.roleName.hashCode() : 0));
        result = 29 * result + ((this.trainingRole ? 1 : 0));
        result = 29 * result + ((this.loginName != null ? this.loginName.hashCode() : 0));
        result = 29 * result + ((this.personId != null ? this.personId.hashCode() : 0));
        result = 29 * result + ((this.firstName != null ? this.firstName.hashCode() : 0));
        result = 29 * result + ((this.surname != null ? this.surname.hashCode() : 0));
        result = 29 * result + ((this.initials != null ? this.initials.hashCode() : 0));
        result = 29 * result + ((this.lCount != null ? this.lCount.hashCode() : 0));
        return result;
    }


    /**
     * Two links are equal when all eleven current values match, with null matching only null.
     * Baselines and inherited state are ignored, so an edited copy and an unedited copy with the
     * same current data are equal; instanceof lets subclass instances pass the type check.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserRoleLinkDTO)) return false;
        final UserRoleLinkDTO userRoleLinkDTO = (UserRoleLinkDTO) o;
        // Each condition is true, and so returns false, when this side is non-null and unequal to
        // the other, or when this side is null and the other is not.
        if (this.userId != null ? !this.userId.equals(userRoleLinkDTO.userId) : userRoleLinkDTO.userId != null)
            return false;
        if (this.roleId != null ? !this.roleId.equals(userRoleLinkDTO.roleId) : userRoleLinkDTO.roleId != null)
            return false;
        if (this.roleCode != null ? !this.roleCode.equals(userRoleLinkDTO.roleCode) : userRoleLinkDTO.roleCode != null)
            return false;
        if (this.roleName != null ? !this.roleName.equals(userRoleLinkDTO.roleName) : userRoleLinkDTO.roleName != null)
            return false;
        if (this.trainingRole != userRoleLinkDTO.trainingRole)
            return false;
        if (this.loginName != null ? !this.loginName.equals(userRoleLinkDTO.loginName) : userRoleLinkDTO.loginName != null)
            return false;
        if (this.personId != null ? !this.personId.equals(userRoleLinkDTO.personId) : userRoleLinkDTO.personId != null)
            return false;
        if (this.firstName != null ? !this.firstName.equals(userRoleLinkDTO.firstName) : userRoleLinkDTO.firstName != null)
            return false;
        if (this.surname != null ? !this.surname.equals(userRoleLinkDTO.surname) : userRoleLinkDTO.surname != null)
            return false;
        if (this.initials != null ? !this.initials.equals(userRoleLinkDTO.initials) : userRoleLinkDTO.initials != null)
            return false;
        if (this.lCount != null ? !this.lCount.equals(userRoleLinkDTO.lCount) : userRoleLinkDTO.lCount != null)
            return false;
        return true;
    }



}
