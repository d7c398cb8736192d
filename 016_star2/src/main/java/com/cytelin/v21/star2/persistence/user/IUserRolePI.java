/*
 * Joins the user role contract with persistence info, adding no members.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IUserRolePI extends IUserRoleDTO, IPersistenceInfo
{
}
