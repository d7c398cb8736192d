package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProdIdSoplDAOHome {

    /**
	* Returns the implementation of class com.cytelin.v21.star.persistence.reports.IProdIdSoplDAO,
	* null if not defined.
	*/
    public static Class getImplementation() {
		// Returns null when no implementation has been registered for IProdIdSoplDAO.
		return DAOHome.getInstance().getImplementation(IProdIdSoplDAO.class);
    }

	/**
	* Sets the implementation of class com.cytelin.v21.star.persistence.reports.IProdIdSoplDAO.
	*/
    public static void setImplementation(Class implementation) {
		// Stores the class in the shared DAOHome registry under the IProdIdSoplDAO key.
		DAOHome.getInstance().setImplementation(IProdIdSoplDAO.class, implementation);
	}

    /**
	* Returns an instance of com.cytelin.v21.star.persistence.reports.IProdIdSoplDAO.
	*/
    public static IProdIdSoplDAO create()
            throws PersistenceConfigException {
		// The object comes from DomainFactory; nothing is instantiated here. If that object does
		// not implement IProdIdSoplDAO, the cast throws ClassCastException.
		return (IProdIdSoplDAO) DomainFactory.getInstance().getInstance(IProdIdSoplDAO.class);
    }

}
