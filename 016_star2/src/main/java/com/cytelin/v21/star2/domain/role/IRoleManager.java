package com.cytelin.v21.star2.domain.role;

import java.util.Collection;

/**
 * Role lookups are delegated to the persistence layer in RoleManager.
 */
public interface IRoleManager {

	/**
	 * @return A collection of the roles that are available in the system.
	 */
	public Collection<IRole> getAllRoles();
}
