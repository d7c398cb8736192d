package com.cytelin.v21.star2.domain.user;

import com.cytelin.v21.star2.persistence.user.IUserRoleDTO;

/**
 * Domain interface for UserRole
 */
public interface IUserRole extends IUserRoleDTO
{
}
