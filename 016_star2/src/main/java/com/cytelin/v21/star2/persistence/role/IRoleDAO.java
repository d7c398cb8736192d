package com.cytelin.v21.star2.persistence.role;

import com.cytelin.v21.star2.persistence.user.IUserDTO;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

/**
 * Read-only role lookups; nothing here saves or deletes a role. Both methods return untyped
 * collections of role objects.
 */
public interface IRoleDAO
{
    /**
     * Gets a collection of roles for a given user
     *
     * @param user user with roles
     * @return collection of IRoleDTo object, empty if use has no roles allocated to them
     */
    public Collection getUserRoles(IUserDTO user) throws DataAccessException;

    /**
     * Gets all roles
     *
     * @return collection of IRoleDTO
     * @throws DataAccessException any data access problems
     */
    public Collection getAllRoles() throws DataAccessException;
}
