/*
 * Combines the acquirer fields with persistence info into the type the DAO returns.
 */
package com.cytelin.v21.star2.persistence.acquirer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IAcquirerPI extends IPersistenceInfo, IAcquirerDTO
{
}
