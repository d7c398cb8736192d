package com.cytelin.v21.star2.domain.role;

import com.cytelin.v21.star2.persistence.role.IRoleDTO;

/**
 * A role is also its own persistence DTO, so it carries the stored fields as well as permission
 * checks.
 */
public interface IRole extends IRoleDTO {

	/**
	 * Check for a particular permission that the current Role is associated with.
	 * 
	 * @param resourceName		Name for the resource that describes a particular access point
	 * @return					True if a permission for the resource has been found, false otherwise
	 */
	public boolean hasPermission(String resourceName);

}
