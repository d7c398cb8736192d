/*
 * Combines the role data contract with persistence info in one type and adds no members of its
 * own.
 */
package com.cytelin.v21.star2.persistence.role;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IRolePI extends IRoleDTO, IPersistenceInfo
{
}
