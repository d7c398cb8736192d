/*
 * Looks up application subsystem parameters, either as whole DTOs or as bare string values, for an
 * organisational unit given by primary key or as a unit entity. Each lookup comes in pairs: one
 * overload creates, begins and commits its own transaction context, and the other reuses a context
 * the caller already holds. The entity overloads climb from the unit through getParentOrgUnit
 * until some level yields a result, all inside one context. The primary-key overloads query only
 * the given unit. Configuration and persistence failures are logged and rethrown as BOException,
 * while RemoteException passes through unchanged.
 */
package com.cytelin.v21.star.domain.applicationsubsystemparameter;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;

import java.rmi.RemoteException;

public class ApplicationSubsystemParameter extends DataBusinessObject implements
		IApplicationSubsystemParameter {

	/**
	 * Constructor
	 * 
	 * @throws BOException
	 */
	public ApplicationSubsystemParameter() throws BOException,
			java.rmi.RemoteException {
		super();
	}

	/**
	 * Template method implementation.
	 * 
	 * @return A concrete implementation of the IDbDAO interface.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return ApplicationSubsystemParameterDAOHome.create();
	}

	/**
	 * Returns the parameter defined for the organisational unit or, failing
	 * that, for the nearest of its parent units. Runs in its own transaction
	 * context.
	 * 
	 * @param organisationalUnit
	 * @param subsystem
	 * @param parameter
	 * 
	 * @return the ApplicationSubsystemParameter DTO
	 * @throws RemoteException
	 * @throws BOException
	 */
	public ApplicationSubsystemParameterDTO fetchByName(
			IOrganisationalUnitBE organisationalUnit, String subsystem,
			String parameter) throws BOException, java.rmi.RemoteException {
		ApplicationSubsystemParameterDTO result = null;
		ITransactionContext transactionContext = null;
		// Only context creation, begin and commit can raise the two persistence exceptions caught
		// below. The inner overload declares just BOException and RemoteException, so those two
		// skip these catch blocks and go straight to the finally block.
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			result = this.fetchByName(transactionContext,
					organisationalUnit, subsystem, parameter);
			// Commit is reached only when the lookup returns normally; a BOException or
			// RemoteException from the lookup skips it.
			transactionContext.commit();
		} catch (final PersistenceConfigException ce) {
			log.error("Could not get an instance of ICalendarTypeDAO", ce);
			throw new BOException(
					"Could not get an instance of ICalendarTypeDAO", ce);
		} catch (final PersistenceException de) {
			log.error(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
			throw new BOException(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
		} finally {
			// Rollback runs on every exit, including after a successful commit. A failure here is
			// only logged, so it never replaces the result or the exception already in flight.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (final PersistenceException pe2) {
				log.error(
						"Error attempting to rollback after earlier error",
						pe2);
			}
		}
		// This is null if no level of the unit chain holds the parameter, or if organisationalUnit
		// was null.
		return result;

	}

	/**
	 * Reuses the caller's context without beginning or committing it, so every level of the
	 * hierarchy is read in the caller's transaction and the caller decides when it ends.
	 */
	public ApplicationSubsystemParameterDTO fetchByName(
			ITransactionContext transactionContext,
			IOrganisationalUnitBE organisationalUnit, String subsystem,
			String parameter) throws BOException, java.rmi.RemoteException {
		// A null unit skips the loop, and null is returned. For example, take unit A whose parent
		// is B, and B has no parent. If only B defines the parameter, A is queried first and gives
		// null, then B gives its DTO and the loop stops. If neither defines it, ou becomes null
		// after B and null is returned.
		ApplicationSubsystemParameterDTO result = null;
		// Walk up the organisational hierarchy until a parameter is found
		for (IOrganisationalUnitBE ou = organisationalUnit; ou != null
				&& result == null; ou = ou.getParentOrgUnit())
			result = this.fetchByName(transactionContext, ou.getPrimaryKey(),
					subsystem, parameter);
		return result;
	}

	/**
	 * Returns the parameter defined for the given organisational unit. Runs in
	 * its own transaction context.
	 * 
	 * @param organisationalUnit
	 * @param subsystem
	 * @param parameter
	 * 
	 * @return the AppplicationSubsystemParameterDTO
	 * @throws RemoteException
	 * @throws BOException
	 */

	public ApplicationSubsystemParameterDTO fetchByName(
			PrimaryKey organisationalUnit, String subsystem, String parameter)
			throws BOException, java.rmi.RemoteException {
		// Follows the same create, begin, commit and rollback sequence as the entity overload, but
		// the inner call queries only this one unit, with no climb to parent units.
		ITransactionContext transactionContext = null;
		ApplicationSubsystemParameterDTO appSubSysParamDTO = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			appSubSysParamDTO = this.fetchByName(transactionContext,
					organisationalUnit, subsystem, parameter);
			transactionContext.commit();
		} catch (final PersistenceConfigException ce) {
			log.error("Could not get an instance of ICalendarTypeDAO", ce);
			throw new BOException(
					"Could not get an instance of ICalendarTypeDAO", ce);
		} catch (final PersistenceException de) {
			log.error(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
			throw new BOException(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (final PersistenceException pe2) {
				log.error(
						"Error attempting to rollback after earlier error",
						pe2);
			}
		}
		return appSubSysParamDTO;
	}

	/**
	 * Obtains a DAO from ApplicationSubsystemParameterDAOHome on each call rather than through
	 * getDAO, and leaves begin and commit to whoever owns the context.
	 */
	public ApplicationSubsystemParameterDTO fetchByName(
			ITransactionContext transactionContext,
			PrimaryKey organisationalUnit, String subsystem, String parameter)
			throws BOException, java.rmi.RemoteException {
		ApplicationSubsystemParameterDTO appSubSysParamDTO = null;
		try {

			final IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome
					.create();
			appSubSysParamDTO = dao.fetchByName(transactionContext,
					organisationalUnit, subsystem, parameter);

		} catch (final PersistenceConfigException ce) {
			log.error("Could not get an instance of ICalendarTypeDAO", ce);
			throw new BOException(
					"Could not get an instance of ICalendarTypeDAO", ce);
		} catch (final PersistenceException de) {
			log.error(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
			throw new BOException(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
		}
		return appSubSysParamDTO;
	}

	/**
	 * Delegates with a null default to the four-argument form, which opens its own context.
	 */
	public String fetchValue(PrimaryKey organisationalUnit, String subsystem,
			String parameter) throws BOException, RemoteException {
		return fetchValue(organisationalUnit, subsystem, parameter, null);
	}

	/**
	 * Delegates with a null default, so a unit chain with no value at any level returns null.
	 */
	public String fetchValue(IOrganisationalUnitBE organisationalUnit,
			String subsystem, String parameter) throws BOException,
			RemoteException {
		return fetchValue(organisationalUnit, subsystem, parameter, null);
	}

	public String fetchValue(IOrganisationalUnitBE organisationalUnit,
			String subsystem, String parameter, String defaultValue)
			throws BOException, RemoteException {
		// Opens one context for the whole climb, so every level up to the root is read in a single
		// transaction that is committed once.
		ITransactionContext transactionContext = null;
		String value = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			value = fetchValue(transactionContext, organisationalUnit,
					subsystem, parameter, defaultValue);
			transactionContext.commit();
		} catch (final PersistenceConfigException ce) {
			log.error("Could not get an instance of ICalendarTypeDAO", ce);
			throw new BOException(
					"Could not get an instance of ICalendarTypeDAO", ce);
		} catch (final PersistenceException de) {
			log.error(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
			throw new BOException(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null)
					transactionContext.rollback();
			} catch (final PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}
		return value;
	}

	public String fetchValue(ITransactionContext transactionContext,
			IOrganisationalUnitBE organisationalUnit, String subsystem,
			String parameter, String defaultValue) throws BOException,
			RemoteException {
		// Each level is queried with a null default instead of the caller's, so the caller's
		// default is never given to the DAO for any single unit and is applied only here, after
		// the climb ends with null. For example, if A yields null and its parent B yields "5", the
		// result is "5". If every level yields null and defaultValue is "0", the result is "0".
		String result = null;
		// Walk up the organisational hierarchy until a value is found
		for (IOrganisationalUnitBE ou = organisationalUnit; ou != null
				&& result == null; ou = ou.getParentOrgUnit())
			result = fetchValue(transactionContext, ou.getPrimaryKey(),
					subsystem, parameter, null);
		if (result == null)
			return defaultValue;
		else
			return result;
	}

	public String fetchValue(PrimaryKey organisationalUnit, String subsystem,
			String parameter, String defaultValue) throws BOException,
			RemoteException {
		// Unlike the entity form, this passes defaultValue straight to the DAO and queries only
		// the given unit, inside its own transaction context.
		ITransactionContext transactionContext = null;
		String value = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			value = fetchValue(transactionContext, organisationalUnit,
					subsystem, parameter, defaultValue);
			transactionContext.commit();
		} catch (final PersistenceConfigException ce) {
			log.error("Could not get an instance of ICalendarTypeDAO", ce);
			throw new BOException(
					"Could not get an instance of ICalendarTypeDAO", ce);
		} catch (final PersistenceException de) {
			log.error(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
			throw new BOException(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null)
					transactionContext.rollback();
			} catch (final PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}
		return value;
	}

	public String fetchValue(ITransactionContext transactionContext,
			PrimaryKey organisationalUnit, String subsystem, String parameter,
			String defaultValue) throws BOException, RemoteException {
		// Leaves the default handling to the DAO's fetchValue and runs in the caller's context
		// without committing it.
		String value = null;
		try {
			IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome
					.create();
			value = dao.fetchValue(transactionContext, organisationalUnit,
					subsystem, parameter, defaultValue);
		} catch (final PersistenceConfigException ce) {
			log.error("Could not get an instance of ICalendarTypeDAO", ce);
			throw new BOException(
					"Could not get an instance of ICalendarTypeDAO", ce);
		} catch (final PersistenceException de) {
			log.error(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
			throw new BOException(
					"Could not search by CalendarType code due to an error in the persistence layer",
					de);
		}
		return value;
	}
}
