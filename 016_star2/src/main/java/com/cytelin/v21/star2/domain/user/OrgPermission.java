package com.cytelin.v21.star2.domain.user;

import com.cytelin.v21.star2.persistence.user.OrgPermissionDTO;

/**
 * OrgPermission object, associating an Org Unit with a user
 */
public class OrgPermission extends OrgPermissionDTO implements IOrgPermission
{
}
