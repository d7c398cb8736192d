package com.cytelin.v21.star2.domain.user;

import com.cytelin.v21.star2.persistence.user.IOrgPermissionDTO;

/**
 * Domain interface for OrgPermission
 */
public interface IOrgPermission extends IOrgPermissionDTO
{
}
