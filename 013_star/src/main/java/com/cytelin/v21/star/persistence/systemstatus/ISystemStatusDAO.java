/*
 * Marks the DAO type for system status records, adding nothing to the generic IDbDAO contract.
 */
package com.cytelin.v21.star.persistence.systemstatus;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

public interface ISystemStatusDAO extends IDbDAO
{

}
