/*
 * Declares a selling code with a text code, name and description, and with its type and status as
 * IValidationCode objects.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface ISellingCodeDTO extends IPersistenceEntity {
	
	public String getCode();
	
	public void setCode(String code);
	
	public String getName();
	
	public void setName(String name);
	
	public String getDescription();
	
	public void setDescription(String description);
	
	/**
	 * Type and status are coded values, not strings, so callers pass IValidationCode instances.
	 */
	public IValidationCode getType();
    
    public void setType(IValidationCode type);
    
    public IValidationCode getStatus();
    
    public void setStatus(IValidationCode status);

}
