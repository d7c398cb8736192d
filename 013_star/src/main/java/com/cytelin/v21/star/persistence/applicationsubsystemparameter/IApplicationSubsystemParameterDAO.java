/*
 * Declares lookups for subsystem parameters, from DTO fetches to string values with a
 * caller-supplied default. In ApplicationSubsystemParameterWrapperDAO, the server variants find
 * the device record for this host, take its organisation and call fetchValue, which climbs parent
 * units and calls fetchValueDefaultNull at each level.
 */
package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for application subsystem parameters
 */
public interface IApplicationSubsystemParameterDAO extends IDbDAO
{
	public ApplicationSubsystemParameterDTO fetchSystemParameter( ITransactionContext transactionContext, String parameterName ) throws PersistenceException;

	public ApplicationSubsystemParameterDTO fetchByName(ITransactionContext transactionContext,
                                                        PrimaryKey organisationalUnit, String systemName, String parameterName)
		throws PersistenceException;
	/**
	 * ApplicationSubsystemParameterWrapperDAO's fetchValue reads a null result here as no value
	 * held at that level and moves on to the parent unit.
	 */
	public String fetchValueDefaultNull(ITransactionContext transactionContext, PrimaryKey organisationalUnit,
                                        String systemName, String parameterName) throws PersistenceException;
	/**
	 * In ApplicationSubsystemParameterWrapperDAO, defaultValue is returned only once the top of
	 * the hierarchy is passed with no value; a null organisationalUnit skips the loop and yields
	 * the default at once.
	 */
	public String fetchValue(ITransactionContext transactionContext, PrimaryKey organisationalUnit, String systemName,
                             String parameterName, String defaultValue) throws PersistenceException;
	/**
	 * ApplicationSubsystemParameterWrapperDAO throws PersistenceException when no device record
	 * matches the server host name, even if a default is given.
	 */
	public String fetchServerValue(ITransactionContext transactionContext, String systemName, String parameterName,
                                   String defaultValue) throws PersistenceException;
	public String fetchServerValueDefaultNull(ITransactionContext transactionContext,
                                              String systemName, String parameterName) throws PersistenceException;
}
