/*
 * Static access point for the session event DAO, keyed by ISessionEventDAO. getImplementation and
 * setImplementation read and replace the class registered with the shared DAOHome. create asks the
 * shared DomainFactory for an instance of that interface.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SessionEventDAOHome {

	public static Class getImplementation() {
		return (Class) DAOHome.getInstance().getImplementation(
				ISessionEventDAO.class);
	}

	public static void setImplementation(Class cls) {
		DAOHome.getInstance().setImplementation(ISessionEventDAO.class, cls);
	}

	public static ISessionEventDAO create() throws PersistenceConfigException {
		DomainFactory factory = DomainFactory.getInstance();
		return (ISessionEventDAO) factory
				.getInstance(ISessionEventDAO.class);
	}
}
