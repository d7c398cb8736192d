package com.cytelin.v21.star2.domain.user;

import com.cytelin.v21.star2.persistence.user.UserRoleDTO;

/**
 * UserRole object, associating a user with a Role
 */
public class UserRole extends UserRoleDTO implements IUserRole
{
}
