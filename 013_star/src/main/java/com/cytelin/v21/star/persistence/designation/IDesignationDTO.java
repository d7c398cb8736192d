package com.cytelin.v21.star.persistence.designation;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Date;

/**
 * DTO for a Designation.
 *
 */
public interface IDesignationDTO extends IPersistenceEntity
{
	/**
	 * Gets designation name.
	 *
	 * @return String designation name.
	 */
	public String getName();

	/**
	 * Sets designation name.
	 *
	 * @param name designation name.
	 */
	public void setName(String name);

	/**
	 * Gets designation description.
	 *
	 * @return String designation description.
	 */
	public String getDescription();

	/**
	 * Sets designation description.
	 *
	 * @param description designation description.
	 */
	public void setDescription(String description);

	/**
	 * Gets designation createdDate.
	 *
	 * @return Date designation createdDate.
	 */
	public Date getCreatedDate();

	/**
	 * Sets designation createdDate.
	 *
	 * @param createdDate designation createdDate.
	 */
	public void setCreatedDate(Date createdDate);

	/**
	 * Gets designation modifiedDate.
	 *
	 * @return Date designation modifiedDate.
	 */
	public Date getModifiedDate();

	/**
	 * Sets designation modifiedDate.
	 *
	 * @param modifiedDate designation modifiedDate.
	 */
	public void setModifiedDate(Date modifiedDate);

	/**
	 * Gets designation orgUnitID object.
	 *
	 * @return orgUnitId object
	 */
	public PrimaryKey getOrguID();

	/**
	 * Sets orgUnitID .
	 *
	 */
	public void setOrguID(PrimaryKey orgUnitID);

	/**
	 * Gets the orgUnitCode .
	 * @return String orgUnitCode
	 */
	public String getOrguCode();

	/**
	 * Sets orgUnitCode .
	 * @param orgUnitCode the org unit code
	 */

	public void setOrguCode(String orgUnitCode);

	/**
	 * Gets the code .
	 * @return String code
	 */
	public String getCode();

	/**
	 * Sets code .
	 * @param code the designation code
	 */
	public void setCode(String code);

	/**
	 * Gets the scheme .
	 * @return boolean scheme
	 */
	public boolean getScheme();

	/**
	 * Sets scheme .
	 * @param scheme the scheme
	 */
	public void setScheme(boolean scheme);

	/**
	 * Gets the primary flag
	 *
	 * @return true if the designation is a primary designation
	 */
	public Boolean getPrimaryDesignation();

	/**
	 * Sets the primary flag
	 *
	 * @param primaryDesignation the setting of primaryDesignation
	 */
	public void setPrimaryDesignation(Boolean primaryDesignation);

}
