/*
 * Joins the organisation permission contract with persistence info, adding no members.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IOrgPermissionPI extends IOrgPermissionDTO, IPersistenceInfo
{
}
