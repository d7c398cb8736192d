package com.cytelin.v21.star2.persistence.role;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.persistence.user.IUserDTO;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

public class RoleDbDAO extends BaseFactoryAwareSqlMapClientDao implements IRoleDAO
{
    /**
     * Every statement id below starts with this prefix, so it must match the Role namespace in the
     * SQL map.
     */
    private static final String NAMESPACE = "Role.";

    private static final String GET_USER_ROLES_METHOD = NAMESPACE + "getUserRoles";
    private static final String GET_ALL_ROLES = NAMESPACE + "getAllRoles";

    /**
     * Gets a collection of roles for a given user
     *
     * @param user user with roles
     * @return collection of IRoleDTo object, empty if use has no roles allocated to them
     */
    public Collection getUserRoles(IUserDTO user) throws DataAccessException
    {
        // The whole user object is the statement parameter; the mapped statement reads whatever
        // user fields it needs.
        return queryForList(GET_USER_ROLES_METHOD, user);
    }

    /**
     * Gets all roles
     *
     * @return collection of IRoleDTO
     * @throws DataAccessException any data access problems
     */
    public Collection getAllRoles() throws DataAccessException
    {
        // No parameter object is passed, so the getAllRoles statement must not refer to one.
        return queryForList(GET_ALL_ROLES, null);
    }
}
