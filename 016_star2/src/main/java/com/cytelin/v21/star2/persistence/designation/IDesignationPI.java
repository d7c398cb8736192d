package com.cytelin.v21.star2.persistence.designation;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Date;

/**
 * Persistence info for a designation.
 */
public interface IDesignationPI extends IPersistenceInfo, IDesignationDTO {
	
	/**
	 * Organisation ID to which the designation belongs to 
	 *  
	 * @return organisationId
	 */
	PrimaryKey getOrganisationId();
	
	/**
	 * Set the organisation id to which the designation belongs to 
	 * 
	 * @param organisationID
	 */
	void setOrganisationId(PrimaryKey organisationID);

	/**
	 * Set the date created
	 * 
	 * @param dateCreated
	 */
	void setDateCreated(Date dateCreated);

	/**
	 * Set the date modified
	 * 
	 * @param dateModified
	 */
	void setDateModified(Date dateModified);

	

	
}
