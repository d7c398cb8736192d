package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for the class registered against IPanelGroupDAO in the shared DAOHome
 * registry. Every method is keyed on IPanelGroupDAO.class.
 */
public class PanelGroupDAOHome {

	/**
	 * Gets the implementation for the <code>IPanelGroupDAO</code> interface
	 *
	 * @return Class
	 */
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IPanelGroupDAO.class);
	}

	/**
	 * Sets the implementation for the <code>IPanelGroupDAO</code> interface
	 * Will override the previously set implementation for this interface.
	 *
	 * @param implementation
	 */
	public static void setImplementation(Class implementation) {
		// This replaces whatever class was registered before, so every later create() call uses
		// the new class.
		DAOHome.getInstance().setImplementation(IPanelGroupDAO.class, implementation);
	}

	/**
	 * Initialises a new <code>IPanelGroupDAO</code> instance based on the Class loaded for the
	 * <code>IPanelGroupDAO</code> interface. Gets the singleton instance of the
	 * <code>DomainFactory</code> and returns a new instance of the <code>IPanelGroupDAO</code>
	 * based on the registered implementation.
	 *
	 * @return
	 * @throws PersistenceConfigException
	 */
	public static IPanelGroupDAO create() throws PersistenceConfigException {
		DomainFactory.getInstance();
		// The object returned for IPanelGroupDAO.class must implement IPanelGroupDAO, or this cast
		// throws ClassCastException.
		return (IPanelGroupDAO) DomainFactory.getInstance( IPanelGroupDAO.class );
	}
}
