/*
 * Holds one user-details record twice over: the current value of each attribute and a parallel
 * "old" value. Each current-value setter passes the value being replaced and the new value to the
 * inherited setModified before storing the new one. The old-value setters only assign and never
 * call setModified. equals and hashCode look only at the current values, so two records that
 * differ only in their old values, or in the inherited action, modified or persisted state, are
 * equal. toString prints each current value with its old value in brackets, followed by that
 * inherited state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 *  Pojo representing a user details record - a user's login name, names,
 *  start and leaving dates and role, together with their previous values.
 */

public class UserDetailsReportDTO extends PersistenceEntityImpl {

    /* Fields corresponding to the attributes of the entity */
    protected SimplePrimaryKey primaryKey;
    /**
     * Old-value fields change only through the setOld methods and play no part in equals or
     * hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String loginName;
    protected String old_loginName;

    protected String surname;
    protected String old_surname;

    protected String forename;
    protected String old_forename;

    protected DateOnly startDate;
    protected DateOnly old_startDate;

    protected DateOnly leavingDate;
    protected DateOnly old_leavingDate;

    protected String roleName;
    protected String old_roleName;

    /**
     * Package-private, so code outside this package cannot construct the record directly and goes
     * through UserDetailsReportDTOHome.create instead.
     */
    UserDetailsReportDTO() throws BOException {
    }

    /**
     *  Access Methods
     */
    public PrimaryKey getPrimaryKey() {
        return(primaryKey);
    }
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified runs before the assignment so that it still sees the previous key; swapping
        // the two lines would pass the new key twice.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
        // setModified has already been called with it.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() { return(old_primaryKey); }
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey, this does not call setModified, so recording an old value leaves
        // the inherited change tracking untouched.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public String getLoginName() {
        return(loginName);
    }
    public void setLoginName(String loginName) {
        setModified(this.loginName, loginName);
        this.loginName = loginName;
    }

    public String getOldLoginName() { return(old_loginName); }
    public void setOldLoginName(String loginName) {
        this.old_loginName = loginName;
    }

    public String getSurname() {
           return(surname);
    }
    public void setSurname(String surname) {
           setModified(this.surname, surname);
           this.surname = surname;
    }

    public String getOldSurname() { return(old_surname); }
    public void setOldSurname(String surname) {
           this.old_surname = surname;
    }

    public String getForename() {
           return(forename);
    }
    public void setForename(String forename) {
           setModified(this.forename, forename);
           this.forename = forename;
    }

    public String getOldForename() { return(old_forename); }
    public void setOldForename(String forename) {
           this.old_forename = forename;
    }

    public DateOnly getStartDate() {
        return(startDate);
    }
    public void setStartDate(DateOnly startDate) {
        setModified(this.startDate, startDate);
        this.startDate = startDate;
    }

    public DateOnly getOldStartDate() { return(old_startDate); }
    public void setOldStartDate(DateOnly startDate) {
        this.old_startDate = startDate;
    }

    public DateOnly getLeavingDate() {
        return(leavingDate);
    }
    public void setLeavingDate(DateOnly leavingDate) {
        setModified(this.leavingDate, leavingDate);
        this.leavingDate = leavingDate;
    }

    public DateOnly getOldLeavingDate() { return(old_leavingDate); }
    public void setOldLeavingDate(DateOnly leavingDate) {
        this.old_leavingDate = leavingDate;
    }

    public String getRoleName() {
        return(roleName);
    }
    public void setRoleName(String roleName) {
        setModified(this.roleName, roleName);
        this.roleName = roleName;
    }

    public String getOldRoleName() { return(old_roleName); }
    public void setOldRoleName(String roleName) {
        this.old_roleName = roleName;
    }


    /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   public String toString() {
    	
	   StringBuffer s = new StringBuffer("UserDetailsReportDTO");
		
		// StringBuffer.append writes a null object as "null", so an unset old value shows as, for
		// example, " loginName=jdoe (null)".
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" loginName=").append(getLoginName()).append(" (").append(getOldLoginName()).append(")");
		s.append(" surname=").append(getSurname()).append(" (").append(getOldSurname()).append(")");
		s.append(" forename=").append(getForename()).append(" (").append(getOldForename()).append(")");
		s.append(" startDate=").append(getStartDate()).append(" (").append(getOldStartDate()).append(")");
		s.append(" leavingDate=").append(getLeavingDate()).append(" (").append(getOldLeavingDate()).append(")");
		s.append(" roleName=").append(getRoleName()).append(" (").append(getOldRoleName()).append(")");

		// These three values come from the inherited PersistenceEntityImpl state rather than from
		// fields of this class.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());

		return s.toString();

   }

	  /**
	   * @see java.lang.Object#hashCode()
	   */
	   public int hashCode() {
	        int result = 1;
	        // Each null field adds 0 before the next multiply by 29, and int arithmetic wraps
	        // silently. For example, a record with all seven fields null gives 29^7 = 17249876309,
	        // which wraps to 70007125.
	        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
	        result = 29 * result + (loginName != null ? loginName.hashCode() : 0);
	        result = 29 * result + (surname != null ? surname.hashCode() : 0);
	        result = 29 * result + (forename != null ? forename.hashCode() : 0);
	        result = 29 * result + (startDate != null ? startDate.hashCode() : 0);
	        result = 29 * result + (leavingDate != null ? leavingDate.hashCode() : 0);
	        result = 29 * result + (roleName != null ? roleName.hashCode() : 0);
	   	
	        return result;
	    }

	   public boolean equals(Object o) {
	        if (this == o) return true;
	        // instanceof also accepts subclasses, such as an extension class registered through
	        // UserDetailsReportDTOHome, so a base instance and a subclass instance with the same
	        // field values compare equal.
	        if (!(o instanceof UserDetailsReportDTO)) return false;

	        // This local variable shadows the class name, so from here on UserDetailsReportDTO.x
	        // refers to a field of the other object, not to a static member.
	        final UserDetailsReportDTO UserDetailsReportDTO = (UserDetailsReportDTO) o;

	        // The null-safe pattern treats two null values as equal and a null paired with a
	        // non-null value as unequal.
	        if (primaryKey != null ? !primaryKey.equals(UserDetailsReportDTO.primaryKey) : UserDetailsReportDTO.primaryKey != null) return false;

	        if (loginName != null ? !loginName.equals(UserDetailsReportDTO.loginName) : UserDetailsReportDTO.loginName != null) return false;
	        if (surname != null ? !surname.equals(UserDetailsReportDTO.surname) : UserDetailsReportDTO.surname != null) return false;
	        if (forename != null ? !forename.equals(UserDetailsReportDTO.forename) : UserDetailsReportDTO.forename != null) return false;

	        if (startDate != null ? !startDate.equals(UserDetailsReportDTO.startDate) : UserDetailsReportDTO.startDate != null) return false;
	        if (leavingDate != null ? !leavingDate.equals(UserDetailsReportDTO.leavingDate) : UserDetailsReportDTO.leavingDate != null) return false;
	        if (roleName != null ? !roleName.equals(UserDetailsReportDTO.roleName) : UserDetailsReportDTO.roleName != null) return false;
	        
	    	return true;
	   }
 }
