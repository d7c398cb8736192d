package com.cytelin.v21.star.persistence.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * CycleScriptDTO is a class that captures the state of an
 * object in the data tier. In the terminology of object
 * oriented and relational data storage technology, it
 * is an Object Relational Mapper(ORM). The data access
 * tier designer can optionally include methods that
 * enforce business rules related to property value setting.
 *
 */
public class CycleScriptDTO extends PersistenceEntityImpl
{
	/**
	 * Each persisted value has an old_ twin. The plain setters pass the previous and new value to
	 * setModified before assigning. The setOld* methods assign the twin directly and leave the
	 * dirty flag alone.
	 */
	protected SimplePrimaryKey primaryKey;
	protected SimplePrimaryKey old_primaryKey;
	protected String scriptCode;
	protected String old_scriptCode;
	protected SimplePrimaryKey orgUnit;
	protected SimplePrimaryKey old_orgUnit;
	protected String scriptDescription;
	protected String old_scriptDescription;
	protected int scriptStatus;
	protected int old_scriptStatus;
	protected DateOnly nextRunDate;
	protected DateOnly old_nextRunDate;
	protected SimplePrimaryKey opStatus;
	protected SimplePrimaryKey old_opStatus;

    //-------------------------------------------------
    // BEGIN Joined DTO fields
    //-------------------------------------------------
	protected String orgUnitCode;
	protected String old_orgUnitCode;
	protected String orgUnitName;
	protected String old_orgUnitName;
	
				
	
    //-------------------------------------------------
    // END Joined DTO fields
    //-------------------------------------------------

	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	/**
		* constructor. Any business logic designed execute on object instantiation
		* can be placed in this method.
		*
		*/
	CycleScriptDTO() throws BOException {
	  super();
	}

  
	//----------------------

	/**
		* accessor
		*
		* @return primaryKey
		*/
	public PrimaryKey getPrimaryKey() {
		return (PrimaryKey) primaryKey;
	}



	/**
		* modifier sets the dirty flag
		*
		* @param primaryKey
		*/
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified runs before the cast below. An argument that is not a SimplePrimaryKey is
		// reported to setModified and then throws ClassCastException, leaving the field unchanged.
		setModified((PrimaryKey)this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
	}



	/**
		* accessor retrieves the original value, does not set the dirty flag
		* 
		* @return primaryKey
		*/
	public PrimaryKey getOldPrimaryKey() {
		return (PrimaryKey) old_primaryKey;
	}


	/**
		* modifier does not change the dirty flag.
		*
		* @param primaryKey
		*/
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Only SimplePrimaryKey values can be stored here. Any other PrimaryKey throws
		// ClassCastException.
		old_primaryKey = (SimplePrimaryKey) primaryKey;
	}
	//----------------------

	/**
		* accessor
		*
		* @return scriptCode
		*/
	public String getScriptCode() {
		return scriptCode;
	}



	/**
		* modifier sets the dirty flag
		*
		* @param scriptCode
		*/
	public void setScriptCode(String scriptCode) {
		setModified(this.scriptCode, scriptCode);
        this.scriptCode = scriptCode;
	}



	/**
		* accessor retrieves the original value, does not set the dirty flag
		* 
		* @return scriptCode
		*/
	public String getOldScriptCode() {
		return old_scriptCode;
	}


	/**
		* modifier does not change the dirty flag.
		*
		* @param scriptCode
		*/
	public void setOldScriptCode(String scriptCode) {
		old_scriptCode = scriptCode;
	}
	//----------------------

	/**
		* accessor
		*
		* @return orgUnit
		*/
	public PrimaryKey getOrgUnit() {
		return (PrimaryKey) orgUnit;
	}



	/**
		* modifier sets the dirty flag
		*
		* @param orgUnit
		*/
	public void setOrgUnit(PrimaryKey orgUnit) {
		// Same ordering as setPrimaryKey: setModified sees the value before the SimplePrimaryKey
		// cast can fail.
		setModified((PrimaryKey)this.orgUnit, orgUnit);
        this.orgUnit = (SimplePrimaryKey) orgUnit;
	}



	/**
		* accessor retrieves the original value, does not set the dirty flag
		* 
		* @return orgUnit
		*/
	public PrimaryKey getOldOrgUnit() {
		return (PrimaryKey) old_orgUnit;
	}


	/**
		* modifier does not change the dirty flag.
		*
		* @param orgUnit
		*/
	public void setOldOrgUnit(PrimaryKey orgUnit) {
		old_orgUnit = (SimplePrimaryKey) orgUnit;
	}
	//----------------------

	/**
		* accessor
		*
		* @return scriptDescription
		*/
	public String getScriptDescription() {
		return scriptDescription;
	}



	/**
		* modifier sets the dirty flag
		*
		* @param scriptDescription
		*/
	public void setScriptDescription(String scriptDescription) {
		setModified(this.scriptDescription, scriptDescription);
        this.scriptDescription = scriptDescription;
	}



	/**
		* accessor retrieves the original value, does not set the dirty flag
		* 
		* @return scriptDescription
		*/
	public String getOldScriptDescription() {
		return old_scriptDescription;
	}


	/**
		* modifier does not change the dirty flag.
		*
		* @param scriptDescription
		*/
	public void setOldScriptDescription(String scriptDescription) {
		old_scriptDescription = scriptDescription;
	}
	//----------------------

	/**
		* accessor
		*
		* @return scriptStatus
		*/
	public int getScriptStatus() {
		return scriptStatus;
	}



	/**
		* modifier sets the dirty flag
		*
		* @param scriptStatus
		*/
	public void setScriptStatus(int scriptStatus) {
		// The int overload of setModified is used here, so no boxing or null case applies to
		// scriptStatus.
		setModified(this.scriptStatus, scriptStatus);
        this.scriptStatus = scriptStatus;
	}



	/**
		* accessor retrieves the original value, does not set the dirty flag
		* 
		* @return scriptStatus
		*/
	public int getOldScriptStatus() {
		return old_scriptStatus;
	}


	/**
		* modifier does not change the dirty flag.
		*
		* @param scriptStatus
		*/
	public void setOldScriptStatus(int scriptStatus) {
		old_scriptStatus = scriptStatus;
	}
	//----------------------

	/**
		* accessor
		*
		* @return nextRunDate
		*/
	public DateOnly getNextRunDate() {
		return nextRunDate;
	}



	/**
		* modifier sets the dirty flag
		*
		* @param nextRunDate
		*/
	public void setNextRunDate(DateOnly nextRunDate) {
		setModified(this.nextRunDate, nextRunDate);
        this.nextRunDate = nextRunDate;
	}



	/**
		* accessor retrieves the original value, does not set the dirty flag
		* 
		* @return nextRunDate
		*/
	public DateOnly getOldNextRunDate() {
		return old_nextRunDate;
	}


	/**
		* modifier does not change the dirty flag.
		*
		* @param nextRunDate
		*/
	public void setOldNextRunDate(DateOnly nextRunDate) {
		old_nextRunDate = nextRunDate;
	}
	//----------------------

	/**
		* accessor
		*
		* @return opStatus
		*/
	public PrimaryKey getOpStatus() {
		return (PrimaryKey) opStatus;
	}



	/**
		* modifier sets the dirty flag
		*
		* @param opStatus
		*/
	public void setOpStatus(PrimaryKey opStatus) {
		// Same ordering as setPrimaryKey: setModified sees the value before the SimplePrimaryKey
		// cast can fail.
		setModified((PrimaryKey)this.opStatus, opStatus);
        this.opStatus = (SimplePrimaryKey) opStatus;
	}



	/**
		* accessor retrieves the original value, does not set the dirty flag
		* 
		* @return opStatus
		*/
	public PrimaryKey getOldOpStatus() {
		return (PrimaryKey) old_opStatus;
	}


	/**
		* modifier does not change the dirty flag.
		*
		* @param opStatus
		*/
	public void setOldOpStatus(PrimaryKey opStatus) {
		old_opStatus = (SimplePrimaryKey) opStatus;
	}
    //----------------------------
    // BEGIN Joined DTO Accessors
    //----------------------------
	
			
				public String getOrgUnitCode() {
			return orgUnitCode;
		}

		public void setOrgUnitCode(String orgUnitCode) {
			setModified(this.orgUnitCode, orgUnitCode);
            this.orgUnitCode = orgUnitCode;
		}

		public String getOldOrgUnitCode() {
			return old_orgUnitCode;
		}

		public void setOldOrgUnitCode(String orgUnitCode) {
			old_orgUnitCode = orgUnitCode;
		}

			
				
				public String getOrgUnitName() {
			return orgUnitName;
		}

		public void setOrgUnitName(String orgUnitName) {
			setModified(this.orgUnitName, orgUnitName);
            this.orgUnitName = orgUnitName;
		}

		public String getOldOrgUnitName() {
			return old_orgUnitName;
		}

		public void setOldOrgUnitName(String orgUnitName) {
			old_orgUnitName = orgUnitName;
		}

			
				
    //---------------------------
    // END Joined DTO Accessors
    //---------------------------
	//----------------------

	public BigDecimal getLCount() {
			return lCount;
	}

	public void setLCount(BigDecimal lCount) {
			// BigDecimal comparison in setModified and equals may depend on scale.
			// BigDecimal.equals treats 1.0 and 1.00 as different.
			setModified(this.lCount, lCount);
            this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
			return old_lCount;
	  }

	  public void setOldLCount(BigDecimal lCount) {
			old_lCount= lCount;
	  }
	  //------------------------

	/**
		* Used for debugging output; prints out old and new values for
		* all fields, and the status of this object (new, read, updated, deleted, etc)
		*
		* @return a string representation of this object
		*/
	 public String toString() {
			// Each field prints as the current value followed by the old value in parentheses, for
			// example " scriptCode=B (A)". A null prints as "null".
			StringBuffer s = new StringBuffer("CycleScriptDTO");
			 s.append(" primaryKey=").append(getPrimaryKey())
				.append(" (").append(getOldPrimaryKey())
				.append(")");
			 s.append(" scriptCode=").append(getScriptCode())
				.append(" (").append(getOldScriptCode())
				.append(")");
			 s.append(" orgUnit=").append(getOrgUnit())
				.append(" (").append(getOldOrgUnit())
				.append(")");
			 s.append(" scriptDescription=").append(getScriptDescription())
				.append(" (").append(getOldScriptDescription())
				.append(")");
			 s.append(" scriptStatus=").append(getScriptStatus())
				.append(" (").append(getOldScriptStatus())
				.append(")");
			 s.append(" nextRunDate=").append(getNextRunDate())
				.append(" (").append(getOldNextRunDate())
				.append(")");
			 s.append(" opStatus=").append(getOpStatus())
				.append(" (").append(getOldOpStatus())
				.append(")");
			s.append(" orgUnitCode=").append(getOrgUnitCode())
							.append(" (").append(getOldOrgUnitCode())
							.append(")");
						s.append(" orgUnitName=").append(getOrgUnitName())
							.append(" (").append(getOldOrgUnitName())
							.append(")");
						
			 s.append(" lCount=").append(getLCount())
				.append(" (").append(getOldLCount())
				.append(")");
			 // The state flags are printed here but are left out of equals and hashCode.
			 s.append(" dtoAction=").append(getAction());
			 s.append(" dtoModified=").append(isModified());
			 s.append(" dtoPersisted=").append(isPersisted());

			return s.toString();
	 }


	/**
		* In order to support object caching, the hashCode and equals methods are implemented
		* to allow objects to be uniquely identified by their content, ignoring the dirty
		* and state management settings (new, update destroy etc).
		*
		* hashCode returns an int that represents the unique identity of an object.
		* By comparing the hashValue of one object with the hashValue
		* of a known object, you can assess quickly if the two objects are different
		*
		* @return the hash code value for this DTO object
		* @see java.lang.Object.hashCode()
		*/
	 public int hashCode() {
		int result;

		result = 1;

		// Multiplier 29 from a seed of 1, over exactly the fields equals compares, so equal
		// objects hash alike. Overflow wraps silently. Null fields add 0.
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		// All fields hashed here are mutable through setters. Changing one while the DTO sits in a
		// hash-based cache leaves it under a stale hash.
		result = 29 * result + (scriptCode != null ? scriptCode.hashCode() : 0);
		result = 29 * result + (orgUnit != null ? orgUnit.hashCode() : 0);
		result = 29 * result + (scriptDescription != null ? scriptDescription.hashCode() : 0);
		result = 29 * result + scriptStatus;
		result = 29 * result + (nextRunDate != null ? nextRunDate.hashCode() : 0);
		result = 29 * result + (opStatus != null ? opStatus.hashCode() : 0);
		result = 29 * result + (orgUnitCode != null ? orgUnitCode.hashCode() : 0);
						result = 29 * result + (orgUnitName != null ? orgUnitName.hashCode() : 0);
						
		// BigDecimal.hashCode depends on scale, matching BigDecimal.equals.
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	 } // end method



	/**
		* In order to support object caching, the hashCode and equals methods are implemented
		* to allow objects to be uniquely identified by their content, ignoring the dirty
		* and state management settings (new, update destroy etc).
		*
		* @param o
		* @return true if this object is in behaviorally equivalent to the object argument.
		* @see java.lang.Object.equals()
		*/
	 public boolean equals(Object o) {
		if (this == o)
   		{
   			return true;
   		}

		// Null and wrong Class check
		if (! (o instanceof CycleScriptDTO)) return false;
		CycleScriptDTO cycleScriptDTO = (CycleScriptDTO) o;

		// Only current values are compared. The old_ values and the action, modified and persisted
		// state are ignored.
		if (primaryKey != null ? !primaryKey.equals(cycleScriptDTO.primaryKey) : cycleScriptDTO.primaryKey != null)
		{
			return false;
		}
		if (scriptCode != null ? !scriptCode.equals(cycleScriptDTO.scriptCode) : cycleScriptDTO.scriptCode != null)
		{
			return false;
		}
		if (orgUnit != null ? !orgUnit.equals(cycleScriptDTO.orgUnit) : cycleScriptDTO.orgUnit != null)
		{
			return false;
		}
		if (scriptDescription != null ? !scriptDescription.equals(cycleScriptDTO.scriptDescription) : cycleScriptDTO.scriptDescription != null)
		{
			return false;
		}
		if (scriptStatus != cycleScriptDTO.scriptStatus)
		{
			return false;
		}
		if (nextRunDate != null ? !nextRunDate.equals(cycleScriptDTO.nextRunDate) : cycleScriptDTO.nextRunDate != null)
		{
			return false;
		}
		if (opStatus != null ? !opStatus.equals(cycleScriptDTO.opStatus) : cycleScriptDTO.opStatus != null)
		{
			return false;
		}
		if (orgUnitCode != null ? !orgUnitCode.equals(cycleScriptDTO.orgUnitCode) : cycleScriptDTO.orgUnitCode != null)
			{
				return false;
			}
			if (orgUnitName != null ? !orgUnitName.equals(cycleScriptDTO.orgUnitName) : cycleScriptDTO.orgUnitName != null)
			{
				return false;
			}
			
		// BigDecimal.equals compares scale, so lCount values 2.0 and 2.00 make two DTOs unequal.
		if (lCount != null ? !lCount.equals(cycleScriptDTO.lCount) : cycleScriptDTO.lCount != null)
		{
			return false;
		}

		return true;
	 }
}
