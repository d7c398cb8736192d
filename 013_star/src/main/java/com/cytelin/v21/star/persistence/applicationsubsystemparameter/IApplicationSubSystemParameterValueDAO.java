/*
 * Declares a database DAO contract that looks up a single parameter value as a string for one
 * organisational unit and subsystem parameter name.
 */
package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IApplicationSubSystemParameterValueDAO extends IDbDAO
{
	public String fetchBySubSystemParamName(ITransactionContext transactionContext,PrimaryKey organisationalUnit,String subSystemParamName) throws PersistenceException;
}
