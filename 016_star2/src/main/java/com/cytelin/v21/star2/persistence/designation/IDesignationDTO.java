package com.cytelin.v21.star2.persistence.designation;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Persistence entity for a designation.
 */
public interface IDesignationDTO extends IPersistenceEntity {

	/**
	 * Get the designationName 
	 * 
	 * @return name
	 */
	String getDesignationName();
	
	/**
	 * set the designation name
	 * 
	 * @param designationName
	 */
	void setDesignationName(String designationName);
	
	/**
	 * Get the description
	 * 
	 * @return description
	 */
	String getDescription();
	
	/**
	 * Set the description
	 * @param description
	 */
	void setDescription(String description);
	
	
	/**
	 * Get the date created
	 * 
	 * @return dateCreated
	 */
	Date getDateCreated();
	
	/**
	 * Get the date modified
	 * 
	 * @return dateModified
	 */
	Date getDateModified();
	
	/**
	 * Get the designationCode   
	 * 
	 * @return human readable code
	 */
	String getDesignationCode();
	
	/**
	 * Set the designation code
	 * 
	 * @param designationCode
	 */
	void setDesignationCode(String designationCode);
	
	/**
	 * Get the designation scheme
	 */
	BigDecimal getDesignationSche();

	/**
	 * Set the designation scheme
	 * 
	 * @param designationSche
	 */
	void setDesignationSche(BigDecimal designationSche);
	/**
	 * Get the primary designation Flag
	 * 
	 * @return primary designation flag
	 */
	Boolean getPrimaryDesignation();
	
	/**
	 * Set the designation flag
	 * 
	 * @param isPrimary
	 */
	void setPrimaryDesignation(Boolean isPrimary);

	
	

}
