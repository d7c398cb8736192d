package com.cytelin.v21.star2.domain.role;

import com.cytelin.v21.star2.persistence.role.IRoleDAO;

import java.util.Collection;

/**
 * Concrete implementation of IRoleManager.
 */
public class RoleManager implements IRoleManager {

	/**
	 * Set only through setRoleDAO; getAllRoles throws NullPointerException until it has been set.
	 */
	IRoleDAO roleDAO;
	
	
	/**
	 * @param roleDAO	IRoleDAO implementation for the system
	 */
	public void setRoleDAO(IRoleDAO roleDAO) {
		
		this.roleDAO = roleDAO;
	}

	/**
	 * @return The persistence layer DAO implementation.
	 */
	public IRoleDAO getRoleDAO() {
		return roleDAO;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.domain.role.IRoleManager#getAllRoles()
	 */
	public Collection<IRole> getAllRoles() {

		// The DAO's collection is returned directly without filtering.
		return roleDAO.getAllRoles();
	}
	
}
