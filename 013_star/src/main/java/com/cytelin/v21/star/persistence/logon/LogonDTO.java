/*
 * Holds one logon record as twenty current values, each paired with an old_ twin that keeps a
 * separate snapshot of the same value. Every current-value setter hands the stored value and the
 * incoming one to the inherited setModified before it overwrites the field, while the setOld...
 * setters only assign and never call it. Key-typed setters accept the general PrimaryKey but store
 * it cast to SimplePrimaryKey. equals and hashCode look only at the twenty current values, and
 * toString prints each current value beside its old one, followed by the inherited action and
 * flags.
 */
package com.cytelin.v21.star.persistence.logon;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * The constructor has package access, so code outside this package cannot use new;
 * LogonDTOHome.create instead instantiates whatever class DTOHome has registered for LogonDTO.
 */
public class LogonDTO extends PersistenceEntityImpl
{	
	/** Data fields */
	protected SimplePrimaryKey	primaryKey;
	/**
	 * The old_ fields change only through the setOld... methods and take no part in equals or
	 * hashCode, so writing them never alters equality or the hash.
	 */
	protected SimplePrimaryKey	old_primaryKey;
	protected String	logonName;
	protected String	old_logonName;
	protected String	password;
	protected String	old_password;
	/**
	 * Primitive, so a fresh object reports false until it is set, and equals compares it with !=
	 * instead of the null-guarded equals used for object fields.
	 */
	protected boolean	suspended;
	protected boolean	old_suspended;
	protected SimplePrimaryKey	currentOrgUnit;
	protected SimplePrimaryKey	old_currentOrgUnit;
	protected String	knownAs;
	protected String	old_knownAs;
	protected String	surname;
	protected String	old_surname;
	protected String	forename;
	protected String	old_forename;
	protected String	title;
	protected String	old_title;
	protected String	initials;
	protected String	old_initials;
	/**
	 * Compared and hashed through DateOnly's own equals and hashCode.
	 */
	protected DateOnly	leavingDate;
	protected DateOnly	old_leavingDate;
	protected SimplePrimaryKey	languageId;	// null allowable
	protected SimplePrimaryKey	old_languageId;
	protected String	languageAlternateCode;
	protected String	old_languageAlternateCode;
	protected SimplePrimaryKey	countryId;	// null allowable
	protected SimplePrimaryKey	old_countryId;
	protected String	countryCode;
	protected String	old_countryCode;
	protected SimplePrimaryKey	initialMenuId;
	protected SimplePrimaryKey	old_initialMenuId;
	protected SimplePrimaryKey	centralMenuId;	// null allowable
	protected SimplePrimaryKey	old_centralMenuId;
	/**
	 * Primitive like suspended: false by default, and hashCode folds it in as 1 or 0.
	 */
	protected boolean	changePassword;
	protected boolean	old_changePassword;
	protected SimplePrimaryKey	roleID;	// null allowable
	protected SimplePrimaryKey	old_roleID;
	/**
	 * Compared with BigDecimal.equals, which also compares scale, so an lCount of 1.0 and one of
	 * 1.00 make two otherwise identical DTOs unequal.
	 */
	protected BigDecimal	lCount;
	protected BigDecimal	old_lCount;
	
	
	/**
	 * Constructor
	 */
	LogonDTO() throws BOException {}
	
	/**
	 * Returns the SimplePrimaryKey field as the general PrimaryKey type the inherited signature
	 * requires.
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	/**
	 * setModified receives the outgoing key and the incoming one, so it must run before the
	 * assignment; putting the assignment first would hand it the new key twice. A key of any other
	 * PrimaryKey class fails the cast with ClassCastException, while null passes the cast and
	 * clears the key.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}
	
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}
	/**
	 * Only assigns; no setModified call, so recording the old key bypasses the change tracking
	 * used by setPrimaryKey.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		this.old_primaryKey = (SimplePrimaryKey)primaryKey;
	}
	
	/* Middleware methods */
	public String getLogonName()
	{
		return logonName;
	}
	/**
	 * Keeps the order shared by every current-value setter: setModified sees the stored name and
	 * the new one, then the field is replaced. Null is stored as given.
	 */
	public void setLogonName(String logonName)
	{
		setModified(this.logonName, logonName);
		this.logonName = logonName;
	}
	
	public String getOldLogonName()
	{
		return old_logonName;
	}
	/**
	 * Plain assignment, like every setOld... method.
	 */
	public void setOldLogonName(String logonName)
	{
		this.old_logonName = logonName;
	}
	public String getPassword()
	{
		return password;
	}
	/**
	 * Same setModified-then-assign order; the value is stored exactly as passed in.
	 */
	public void setPassword(String password)
	{
		setModified(this.password, password);
		this.password = password;
	}
	
	public String getOldPassword()
	{
		return old_password;
	}
	public void setOldPassword(String password)
	{
		this.old_password = password;
	}
	public boolean getSuspended()
	{
		return suspended;
	}
	/**
	 * Both booleans go to setModified before the assignment, as in the object-valued setters.
	 */
	public void setSuspended(boolean suspended)
	{
		setModified(this.suspended, suspended);
		this.suspended = suspended;
	}
	
	public boolean getOldSuspended()
	{
		return old_suspended;
	}
	public void setOldSuspended(boolean suspended)
	{
		this.old_suspended = suspended;
	}
	public PrimaryKey getCurrentOrgUnit()
	{
		return currentOrgUnit;
	}
	/**
	 * The cast works as in setPrimaryKey: only SimplePrimaryKey or null is accepted.
	 */
	public void setCurrentOrgUnit(PrimaryKey currentOrgUnit)
	{
		setModified(this.currentOrgUnit, currentOrgUnit);
		this.currentOrgUnit = (SimplePrimaryKey)currentOrgUnit;
	}
	
	public PrimaryKey getOldCurrentOrgUnit()
	{
		return old_currentOrgUnit;
	}
	/**
	 * Casts like the current-value setter, so an old value of another PrimaryKey class also fails
	 * here.
	 */
	public void setOldCurrentOrgUnit(PrimaryKey currentOrgUnit)
	{
		this.old_currentOrgUnit = (SimplePrimaryKey)currentOrgUnit;
	}
	public String getKnownAs()
	{
		return knownAs;
	}
	public void setKnownAs(String knownAs)
	{
		setModified(this.knownAs, knownAs);
		this.knownAs = knownAs;
	}
	
	public String getOldKnownAs()
	{
		return old_knownAs;
	}
	public void setOldKnownAs(String knownAs)
	{
		this.old_knownAs = knownAs;
	}
	public String getSurname()
	{
		return surname;
	}
	public void setSurname(String surname)
	{
		setModified(this.surname, surname);
		this.surname = surname;
	}
	
	public String getOldSurname()
	{
		return old_surname;
	}
	public void setOldSurname(String surname)
	{
		this.old_surname = surname;
	}
	public String getForename()
	{
		return forename;
	}
	public void setForename(String forename)
	{
		setModified(this.forename, forename);
		this.forename = forename;
	}
	
	public String getOldForename()
	{
		return old_forename;
	}
	public void setOldForename(String forename)
	{
		this.old_forename = forename;
	}
	public String getTitle()
	{
		return title;
	}
	public void setTitle(String title)
	{
		setModified(this.title, title);
		this.title = title;
	}
	
	public String getOldTitle()
	{
		return old_title;
	}
	public void setOldTitle(String title)
	{
		this.old_title = title;
	}
	public String getInitials()
	{
		return initials;
	}
	public void setInitials(String initials)
	{
		setModified(this.initials, initials);
		this.initials = initials;
	}
	
	public String getOldInitials()
	{
		return old_initials;
	}
	public void setOldInitials(String initials)
	{
		this.old_initials = initials;
	}
	public DateOnly getLeavingDate()
	{
		return leavingDate;
	}
	/**
	 * setModified compares the stored DateOnly with the new one before the reference is replaced.
	 */
	public void setLeavingDate(DateOnly leavingDate)
	{
		setModified(this.leavingDate, leavingDate);
		this.leavingDate = leavingDate;
	}
	
	public DateOnly getOldLeavingDate()
	{
		return old_leavingDate;
	}
	public void setOldLeavingDate(DateOnly leavingDate)
	{
		this.old_leavingDate = leavingDate;
	}
	
	
	public PrimaryKey getLanguageId()
	{
		return languageId;
	}
	/**
	 * Null passes the cast, which is how languageId is cleared.
	 */
	public void setLanguageId(PrimaryKey languageId)
	{
		setModified(this.languageId, languageId);
		this.languageId = (SimplePrimaryKey) languageId;
	}
	
	public PrimaryKey getOldLanguageId()
	{
		return old_languageId;
	}
	public void setOldLanguageId(PrimaryKey languageId)
	{
		this.old_languageId = (SimplePrimaryKey)languageId;
	}
	
	public String getLanguageAlternateCode()
	{
		return languageAlternateCode;
	}
	public void setLanguageAlternateCode(String languageAlternateCode)
	{
		setModified(this.languageAlternateCode, languageAlternateCode);
		this.languageAlternateCode = languageAlternateCode;
	}
	
	public String getOldLanguageAlternateCode()
	{
		return old_languageAlternateCode;
	}
	public void setOldLanguageAlternateCode(String languageAlternateCode)
	{
		this.old_languageAlternateCode = languageAlternateCode;
	}
	
	
	public PrimaryKey getCountryId()
	{
		return countryId;
	}
	/**
	 * Null passes the cast, which is how countryId is cleared.
	 */
	public void setCountryId(PrimaryKey countryId)
	{
		setModified(this.countryId, countryId);
		this.countryId = (SimplePrimaryKey) countryId;
	}
	
	public PrimaryKey getOldCountryId()
	{
		return old_countryId;
	}
	public void setOldCountryId(PrimaryKey countryId)
	{
		this.old_countryId = (SimplePrimaryKey)countryId;
	}
	
	public String getCountryCode()
	{
		return countryCode;
	}
	public void setCountryCode(String countryCode)
	{
		setModified(this.countryCode, countryCode);
		this.countryCode = countryCode;
	}
	
	public String getOldCountryCode()
	{
		return old_countryCode;
	}
	public void setOldCountryCode(String countryCode)
	{
		this.old_countryCode = countryCode;
	}
	
	
	public PrimaryKey getInitialMenuId()
	{
		return initialMenuId;
	}
	/**
	 * The cast accepts null here as well, even though this field is not marked null allowable.
	 */
	public void setInitialMenuId(PrimaryKey initialMenuId)
	{
		setModified(this.initialMenuId, initialMenuId);
		this.initialMenuId = (SimplePrimaryKey) initialMenuId;
	}
	
	public PrimaryKey getOldInitialMenuId()
	{
		return old_initialMenuId;
	}
	public void setOldInitialMenuId(PrimaryKey initialMenuId)
	{
		this.old_initialMenuId = (SimplePrimaryKey)initialMenuId;
	}
	
	
	public PrimaryKey getCentralMenuId()
	{
		return centralMenuId;
	}
	/**
	 * Null passes the cast, which is how centralMenuId is cleared.
	 */
	public void setCentralMenuId(PrimaryKey centralMenuId)
	{
		setModified(this.centralMenuId, centralMenuId);
		this.centralMenuId = (SimplePrimaryKey) centralMenuId;
	}
	
	public PrimaryKey getOldCentralMenuId()
	{
		return old_centralMenuId;
	}
	public void setOldCentralMenuId(PrimaryKey centralMenuId)
	{
		this.old_centralMenuId = (SimplePrimaryKey)centralMenuId;
	}
	
	public boolean getChangePassword()
	{
		return changePassword;
	}
	public void setChangePassword(boolean changePassword)
	{
		setModified(this.changePassword, changePassword);
		this.changePassword = changePassword;
	}
	
	public boolean getOldChangePassword()
	{
		return old_changePassword;
	}
	public void setOldChangePassword(boolean changePassword)
	{
		this.old_changePassword = changePassword;
	}
	
	
	public PrimaryKey getRoleID()
	{
		return roleID;
	}
	/**
	 * Null passes the cast, which is how roleID is cleared.
	 */
	public void setRoleID(PrimaryKey roleID)
	{
		setModified(this.roleID, roleID);
		this.roleID = (SimplePrimaryKey) roleID;
	}
	
	public PrimaryKey getOldRoleID()
	{
		return old_roleID;
	}
	public void setOldRoleID(PrimaryKey roleID)
	{
		this.old_roleID = (SimplePrimaryKey)roleID;
	}

	public BigDecimal getLCount()
	{
		return lCount;
	}
	@Override
	public void setLCount(BigDecimal lCount)
	{
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}
	
	public BigDecimal getOldLCount()
	{
		return old_lCount;
	}
	/**
	 * Plain assignment with no change tracking, like the other setOld... methods.
	 */
	public void setOldLCount(BigDecimal lCount)
	{
		this.old_lCount = lCount;
	}
	
	/**
	 * Builds one line from "name=current (old)" pairs by calling the getters, so subclass
	 * overrides of a getter show up here; null values print as "null". For example, logonName
	 * "abc" with no old value set appears as " logonName=abc (null)".
	 */
	@Override
	public String toString()
	{
		StringBuffer s = new StringBuffer("LogonDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" logonName=").append(getLogonName()).append(" (").append(getOldLogonName()).append(")");
		s.append(" password=").append(getPassword()).append(" (").append(getOldPassword()).append(")");
		s.append(" suspended=").append(getSuspended()).append(" (").append(getOldSuspended()).append(")");
		s.append(" currentOrgUnit=").append(getCurrentOrgUnit()).append(" (").append(getOldCurrentOrgUnit()).append(")");
		s.append(" knownAs=").append(getKnownAs()).append(" (").append(getOldKnownAs()).append(")");
		s.append(" surname=").append(getSurname()).append(" (").append(getOldSurname()).append(")");
		s.append(" forename=").append(getForename()).append(" (").append(getOldForename()).append(")");
		s.append(" title=").append(getTitle()).append(" (").append(getOldTitle()).append(")");
		s.append(" initials=").append(getInitials()).append(" (").append(getOldInitials()).append(")");
		s.append(" leavingDate=").append(getLeavingDate()).append(" (").append(getOldLeavingDate()).append(")");
		s.append(" languageId=").append(getLanguageId()).append(" (").append(getOldLanguageId()).append(")");
		s.append(" languageAlternateCode=").append(getLanguageAlternateCode()).append(" (").append(getOldLanguageAlternateCode()).append(")");
		s.append(" countryId=").append(getCountryId()).append(" (").append(getOldCountryId()).append(")");
		s.append(" countryCode=").append(getCountryCode()).append(" (").append(getOldCountryCode()).append(")");
		s.append(" initialMenuId=").append(getInitialMenuId()).append(" (").append(getOldInitialMenuId()).append(")");
		s.append(" centralMenuId=").append(getCentralMenuId()).append(" (").append(getOldCentralMenuId()).append(")");
		s.append(" changePassword=").append(getChangePassword()).append(" (").append(getOldChangePassword()).append(")");
		s.append(" roleID=").append(getRoleID()).append(" (").append(getOldRoleID()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		// These three values come from inherited getters, not from fields of this class.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}
	
	
	/**
	 * Starts at 1 and, for each of the twenty current values in turn, multiplies by 29 and adds
	 * that value's hash. With primaryKey, logonName and password null and suspended true:
	 * 29*1+0=29, 29*29+0=841, 29*841+0=24389, then 29*24389+1=707282. int arithmetic wraps on
	 * overflow, which only changes the number, not its consistency with equals.
	 */
	@Override
	public int hashCode() 
	{
		int result = 1;
		// A null field adds 0, matching equals, which treats two nulls as equal.
		result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
		result = 29 * result + (this.logonName != null ? this.logonName.hashCode()	: 0);
		result = 29 * result + (this.password != null ? this.password.hashCode()	: 0);
		// Booleans add 1 for true and 0 for false.
		result = 29 * result + (this.suspended ? 1 : 0);
		result = 29 * result + (this.currentOrgUnit != null ? this.currentOrgUnit.hashCode()	: 0);
		result = 29 * result + (this.knownAs != null ? this.knownAs.hashCode()	: 0);
		result = 29 * result + (this.surname != null ? this.surname.hashCode()	: 0);
		result = 29 * result + (this.forename != null ? this.forename.hashCode(): 0);
 		result = 29 * result + (this.title != null ? this.title.hashCode()	: 0);
		result = 29 * result + (this.initials != null ? this.initials.hashCode(): 0);
		result = 29 * result + (this.leavingDate != null ? this.leavingDate.hashCode(): 0);
		result = 29 * result + (this.languageId != null ? this.languageId.hashCode(): 0);
		result = 29 * result + (this.languageAlternateCode != null ? this.languageAlternateCode.hashCode(): 0);
		result = 29 * result + (this.countryId != null ? this.countryId.hashCode(): 0);
		result = 29 * result + (this.countryCode != null ? this.countryCode.hashCode(): 0);
		result = 29 * result + (this.initialMenuId != null ? this.initialMenuId.hashCode(): 0);
		result = 29 * result + (this.centralMenuId != null ? this.centralMenuId.hashCode(): 0);
		result = 29 * result + (this.changePassword ? 1 : 0);
		result = 29 * result + (this.roleID != null ? this.roleID.hashCode(): 0);
		// Uses the same twenty fields as equals, so objects that are equal always get the same
		// hash.
		result = 29 * result + (this.lCount != null ? this.lCount.hashCode(): 0);
		return result;
	}
	@Override
	public boolean equals(Object o) 
	{
		// The identity shortcut skips all twenty comparisons when an object is compared with
		// itself.
		if (this == o) return true;
		// instanceof returns false for null, and it lets a subclass instance, such as an extension
		// class, equal a plain LogonDTO when all twenty fields match.
		if (!(o instanceof LogonDTO)) return false;
	
		final LogonDTO logonDTO = (LogonDTO) o;
		
		// Each object-field check follows one pattern: if this side is non-null, compare with
		// equals; if it is null, the other side must also be null.
		if (primaryKey != null ? !primaryKey.equals(logonDTO.primaryKey)
							: logonDTO.primaryKey != null ) return false;
		if (logonName != null ? !logonName.equals(logonDTO.logonName)
							: logonDTO.logonName != null ) return false;
		if (password != null ? !password.equals(logonDTO.password)
							: logonDTO.password != null ) return false;
		// Primitive booleans are compared directly.
		if (suspended != logonDTO.suspended ) return false;
		if (currentOrgUnit != null ? !currentOrgUnit.equals(logonDTO.currentOrgUnit)
							: logonDTO.currentOrgUnit != null ) return false;
		if (knownAs != null ? !knownAs.equals(logonDTO.knownAs)
							: logonDTO.knownAs != null ) return false;
		if (surname != null ? !surname.equals(logonDTO.surname)
							: logonDTO.surname != null ) return false;
		if (forename != null ? !forename.equals(logonDTO.forename)
							: logonDTO.forename != null ) return false;
		if (title != null ? !title.equals(logonDTO.title)
							: logonDTO.title != null ) return false;
		if (initials != null ? !initials.equals(logonDTO.initials)
							: logonDTO.initials != null ) return false;
		if (leavingDate != null ? !leavingDate.equals(logonDTO.leavingDate)
							: logonDTO.leavingDate != null ) return false;
		if (languageId != null ? !languageId.equals(logonDTO.languageId)
							: logonDTO.languageId != null ) return false;
		if (languageAlternateCode != null ? !languageAlternateCode.equals(logonDTO.languageAlternateCode)
							: logonDTO.languageAlternateCode != null ) return false;
		if (countryId != null ? !countryId.equals(logonDTO.countryId)
							: logonDTO.countryId != null ) return false;
		if (countryCode != null ? !countryCode.equals(logonDTO.countryCode)
							: logonDTO.countryCode != null ) return false;
		if (initialMenuId != null ? !initialMenuId.equals(logonDTO.initialMenuId)
							: logonDTO.initialMenuId != null ) return false;
		if (centralMenuId != null ? !centralMenuId.equals(logonDTO.centralMenuId)
							: logonDTO.centralMenuId != null ) return false;
		if (changePassword != logonDTO.changePassword ) return false;
		if (roleID != null ? !roleID.equals(logonDTO.roleID)
							: logonDTO.roleID != null ) return false;
		// Passing this last check means all twenty current values matched. The old_ values and the
		// inherited action and flags are never compared.
		if (lCount != null ? !lCount.equals(logonDTO.lCount)
							: logonDTO.lCount != null ) return false;
		return true;
	}
	


}
