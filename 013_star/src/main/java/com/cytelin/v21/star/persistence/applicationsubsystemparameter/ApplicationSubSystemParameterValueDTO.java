package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Each field has an old_ twin holding the value as read from the store. Setters change only the
 * current value, and old values are set separately.
 */
public class ApplicationSubSystemParameterValueDTO
        extends PersistenceEntityImpl
{
//	 Member declarations.

	/** Identifies the Primary Key for this row.*/

	protected SimplePrimaryKey primaryKey;

    /**
     * Filled from the loaded row so the original key stays known after setPrimaryKey changes the
     * current one.
     */
    protected SimplePrimaryKey old_primaryKey;

    /** Identifies subsystem parameter.*/

	protected SimplePrimaryKey appSubSysParamID;

    protected SimplePrimaryKey old_appSubSysParamID;

	protected SimplePrimaryKey orgUnitID;

    protected SimplePrimaryKey old_orgUnitID;

	protected String parameterValue;

    protected String old_parameterValue;

	protected String parameterName;

    protected String old_parameterName;

	/** Count used for optimistic locking.*/

	protected BigDecimal lCount;

    protected BigDecimal old_lCount;


	/**
	 * Default constructor.
	 *
	 * @exception BOException
	 */
	ApplicationSubSystemParameterValueDTO()
                throws BOException
	{
		
	}

	/**
	 * Returns the Primary Key for this row.
	 *
	 * @return the value
	 */
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	/**
	 * Sets the Primary Key for this row.
	 *
	 * @param primaryKey The new value
	 */
	public void setPrimaryKey(PrimaryKey primaryKey)
	{
        // Must run before the assignment so the stored value is compared with the incoming one.
        setModified (this.primaryKey, primaryKey);
		// Any PrimaryKey other than a SimplePrimaryKey throws ClassCastException here. A null key
		// is accepted.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public PrimaryKey getOldPrimaryKey()
	{
		return old_primaryKey;
	}

	/**
	 * Does not call setModified. Recording the original value does not count as a change.
	 */
	public void setOldPrimaryKey(PrimaryKey Key)
	{
		this.old_primaryKey = (SimplePrimaryKey) Key;
	}

	/**
	 * Returns the subsystem parameter
	 *
	 * @return the value
	 */
	public PrimaryKey getAppSubSysParamID()
	{
		return appSubSysParamID;
	}

	/**
	 * Sets the subsystem parameter
	 *
	 * @param appSubSysParamID The new value
	 */
	public void setAppSubSysParamID(PrimaryKey appSubSysParamID)
	{
        setModified (this.appSubSysParamID, appSubSysParamID);
		this.appSubSysParamID = (SimplePrimaryKey) appSubSysParamID;
	}

    /**
	 * Returns the old subsystem parameter
	 *
	 * @return the value
	 */
	public PrimaryKey getOldAppSubSysParamID()
	{
		return old_appSubSysParamID;
	}

	/**
	 * Sets the old subsystem parameter
	 *
	 * @param appSubSysParamID The old value
	 */
	public void setOldAppSubSysParamID(PrimaryKey appSubSysParamID)
	{
		this.old_appSubSysParamID = (SimplePrimaryKey) appSubSysParamID;
	}

	public PrimaryKey getOrgUnitID()
	{
		return orgUnitID;
	}

	public void setOrgUnitID(PrimaryKey orgUnitID)
	{
        setModified (this.orgUnitID, orgUnitID);
		this.orgUnitID = (SimplePrimaryKey) orgUnitID;
	}

	public PrimaryKey getOldOrgUnitID()
	{
		return old_orgUnitID;
	}

	public void setOldOrgUnitID(PrimaryKey orgUnitID)
	{
		this.old_orgUnitID = (SimplePrimaryKey) orgUnitID;
	}

	/**
	 * Returns the parameter value
	 *
	 * @return the value
	 */
	public String getParameterValue()
	{
		return parameterValue;
	}

	/**
	 * Sets the parameter value
	 *
	 * @param parameterValue The new value
	 */
	public void setParameterValue(String parameterValue)
	{
        // The same order is used in every tracked setter: report the change first, then assign.
        setModified (this.parameterValue, parameterValue);
		this.parameterValue = parameterValue;
	}

    /**
	 * Returns the old parameter value
	 *
	 * @return the old value
	 */
	public String getOldParameterValue()
	{
		return old_parameterValue;
	}

	/**
	 * Sets the old parameter value
	 *
	 * @param parameterValue The old value
	 */
	public void setOldParameterValue(String parameterValue)
	{
		this.old_parameterValue = parameterValue;
	}

	public String getParameterName()
	{
		return parameterName;
	}

	public void setParameterName(String parameterName)
	{
        setModified (this.parameterName, parameterName);
		this.parameterName = parameterName;
	}

	public String getOldParameterName()
	{
		return old_parameterName;
	}

	public void setOldParameterName(String parameterName)
	{
		this.old_parameterName = parameterName;
	}

	/**
	 * Returns the L Count
	 *
	 * @return the value
	 */
	public BigDecimal getLCount()
	{
		return lCount;
	}

	/**
	 * Sets the LCount. This value is used for optimistic locking.
	 *
	 * @param lCount The new value
	 */
	public void setLCount(java.math.BigDecimal lCount)
	{
        setModified (this.lCount, lCount);
		this.lCount = lCount;
	}

    /**
	 * Returns the Old L Count
	 *
	 * @return the Old value
	 */
	public BigDecimal getOldLCount()
	{
		return old_lCount;
	}

	public void setOldLCount(java.math.BigDecimal lCount)
	{
		this.old_lCount = lCount;
	}

	/**
	 * Returns a string representation of the value of this instance.
	 *
	 * @return the string
	 */
	public String toString()
	{
		StringBuffer s = new StringBuffer("ApplicationSubSystemParameterValueDTO");

		// Each current value is followed by its old value in parentheses, e.g. " lCount=4 (3)".
		s.append(" primaryKey=").append( getPrimaryKey() ).append(" (").append( getOldPrimaryKey() ).append(")");
		s.append(" appSubSysParamID=").append( getAppSubSysParamID() ).append(" (").append( getOldAppSubSysParamID() ).append(")");
		s.append(" orgUnitID=").append( getOrgUnitID() ).append(" (").append( getOldOrgUnitID() ).append(")");
		s.append(" parameterValue=").append( getParameterValue() ).append(" (").append( getOldParameterValue() ).append(")");
		s.append(" parameterName=").append( getParameterName() ).append(" (").append( getOldParameterName() ).append(")");
		s.append(" lCount=").append( getLCount() ).append(" (").append( getOldLCount() ).append(")");

        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

		return s.toString();
	}

	/**
	 * Returns an int for this object.
	 * The value returned is based on all the current field values.
	 *
	 * @return the int
	 */
	public int hashCode()
	{
		// Built only from current values, not old_ values or action/persisted flags. Because
		// setters change these fields, the hash changes if a DTO is modified while held in a
		// hash-based collection.
		int result = 1;
		final int ODD = 29;

		// Null fields add 0, so a DTO with every field null hashes to 1 * 29^6.
		result = ODD * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = ODD * result + (appSubSysParamID != null ? appSubSysParamID.hashCode() : 0);
		result = ODD * result + (orgUnitID != null ? orgUnitID.hashCode() : 0);
		result = ODD * result + (parameterValue != null ? parameterValue.hashCode() : 0);
		result = ODD * result + (parameterName != null ? parameterName.hashCode() : 0);
		result = ODD * result + (lCount != null ? lCount.hashCode() : 0);

		return result;
	}

	/**
	 * Compares two ApplicationSubSystemParameterValueDTO items for equality.  Equality is based on all the current field values.
	 *
	 * @param o The object to compare against this object.
	 *
	 * @return true if the objects are equal, else false.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Subclasses pass this check, so a configured extension can equal a base DTO with the same
		// values.
		if (!(o instanceof com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubSystemParameterValueDTO))
		{
			return false;
		}
		final ApplicationSubSystemParameterValueDTO applicationSubSystemParameterValueDTO = (ApplicationSubSystemParameterValueDTO) o;

		if ((primaryKey != null ? !primaryKey.equals(applicationSubSystemParameterValueDTO.primaryKey) : applicationSubSystemParameterValueDTO.primaryKey != null))
		{
			return false;
		}
		if ((appSubSysParamID != null ? !appSubSysParamID.equals(applicationSubSystemParameterValueDTO.appSubSysParamID) : applicationSubSystemParameterValueDTO.appSubSysParamID != null))
		{
			return false;
		}
		if ((orgUnitID != null ? !orgUnitID.equals(applicationSubSystemParameterValueDTO.orgUnitID) : applicationSubSystemParameterValueDTO.orgUnitID != null))
		{
			return false;
		}
		if ((parameterValue != null ? !parameterValue.equals(applicationSubSystemParameterValueDTO.parameterValue) : applicationSubSystemParameterValueDTO.parameterValue != null))
		{
			return false;
		}
		if ((parameterName != null ? !parameterName.equals(applicationSubSystemParameterValueDTO.parameterName) : applicationSubSystemParameterValueDTO.parameterName != null))
		{
			return false;
		}
		// BigDecimal.equals also compares scale, so counts of 1 and 1.0 make two DTOs unequal.
		if ((lCount != null ? !lCount.equals(applicationSubSystemParameterValueDTO.lCount) : applicationSubSystemParameterValueDTO.lCount != null))
		{
			return false;
		}

		return true;
	}
}
