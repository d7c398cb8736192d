/*
 * Declares the get and set pairs of a stored availability code: its code string, name,
 * availability flag and integer priority.
 */
package com.cytelin.v21.star.persistence.availability;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

public interface IAvailabilityCodeDTO extends IPersistenceEntity {
	
	public String getCode();
	public void setCode(String code);
	
	public String getName();
	public void setName(String name);

	public boolean getAvailable();
	public void setAvailable(boolean available);

	public int getPriority();
	public void setPriority(int priority);
}
