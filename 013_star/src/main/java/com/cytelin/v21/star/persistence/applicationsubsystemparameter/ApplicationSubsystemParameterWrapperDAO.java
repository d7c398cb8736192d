package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

/**
 * Resolves application subsystem parameter values by walking up the
 * organisational hierarchy until a value is found.
 */
public class ApplicationSubsystemParameterWrapperDAO extends ApplicationSubsystemParameterDbDAO {

	/**
	 * Same hierarchy lookup as fetchServerValue, but returns null when no level holds the
	 * parameter.
	 */
	public String fetchServerValueDefaultNull(ITransactionContext transactionContext,
                                              String subsystemName, String parameterName)
		throws PersistenceException {

		return fetchServerValue(transactionContext, subsystemName, parameterName,
                                null);
	}

	/**
	 * Starts the walk at the organisation of the device whose hardware id equals this server's
	 * host name.
	 */
	public String fetchServerValue(ITransactionContext transactionContext,
                                   String systemName, String parameterName, String defaultValue)
		throws PersistenceException {

		// Retrieve server device record
		DeviceDTO device = DeviceDAOHome.create().fetchTerminalByHardwareId(
			transactionContext, ServerUtils.getServerHostName());
		// Without a server device there is no starting organisation, so this fails instead of
		// returning defaultValue.
		if (device == null) {
			throw new PersistenceException("Cannot find server device record, so cannot access application parameters");
		}

		// Delegate to fetchValue using server's organisation as the start point
		return fetchValue(transactionContext, device.getOrganisation(),
			systemName, parameterName, defaultValue);
	}

	// OVERRIDE METHOD
	public String fetchValue(ITransactionContext transactionContext,
                             PrimaryKey organisationalUnit, String systemName, String parameterName, String defaultValue)
		throws PersistenceException {

		// Iterate around the organisational structure until a value is found
		String value = null;
		IOrganisationalUnitDAO orguDAO = OrganisationalUnitDAOHome.create();
		// The nearest level holding a non-null value wins. A null organisationalUnit passed in
		// skips the loop and yields defaultValue.
		while (value == null && organisationalUnit != null) {
			// Retrieve value held at this level
			value = fetchValueDefaultNull(transactionContext,
                                          organisationalUnit, systemName, parameterName);
			if (log.isDebugEnabled()) {
				log.debug("Found value: " + value);
			}

			// If no value, then move up a level
			if (value == null) {
				// Retrieve parent of organisation, if any
				OrganisationalUnitDTO parent = orguDAO.fetchParent(transactionContext,
                                                                   organisationalUnit);
				if (log.isDebugEnabled()) {
					log.debug("Value was null, parent is: " + parent);
				}

				// If no higher organisations, then return default else use
				// parent
				if (parent != null) {
					organisationalUnit = parent.getPrimaryKey();
				} else {
					organisationalUnit = null;
				}
			}
		}

		// If value is null, then there is no value specified, so return default
		if (value == null) {
			// Reached only when neither the starting unit nor any parent held a value.
			value = defaultValue;
		}

		// Return value
		return value;
	}
}
