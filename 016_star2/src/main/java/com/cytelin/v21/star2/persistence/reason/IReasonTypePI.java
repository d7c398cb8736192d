/*
 * Writable reason type, with setters for the type code and description plus a system flag.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IReasonTypePI extends IPersistenceInfo, IReasonTypeDTO {
	
	void setType(Integer type);
	
	void setDescription(String description);
	
	boolean isSystem();

	void setSystem(boolean system);

}
