package com.cytelin.v21.star.persistence.organisationalunittype;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <p>
 * This class is a way for callers to get concrete implementations of a
 * IOrganisationalUnitTypeDAO.
 * </p>
 */
public class OrganisationalUnitTypeDAOHome {

    /**
     * Returns the currently configured extension for the given interface type.
     *
     * @return the currently configured extension for the given interface type
     */
    public static Class getImplementation() {
        // Keyed by the interface class, so this reads the same entry that setImplementation
        // writes.
        return DAOHome.getInstance().getImplementation(IOrganisationalUnitTypeDAO.class);
    }

    /**
     * Sets the extension for the given interface type.
     * 
     * @param implementationClass
     *            the extension class to use for the given
     *            interface type
     */
    public static void setImplementation(Class implementationClass) {
        DAOHome.getInstance().setImplementation(IOrganisationalUnitTypeDAO.class, implementationClass);
    }

    /**
     * Creates an instance for the given interface type. Returns an instance of
     * the currently-configured extension class that is assigned to the given
     * interface type.
     * 
     * @return an instance of the currently-configured extension to the given
     *         interface type
     * @exception com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *                if for any reason the configured extension cannot be
     *                instantiated.
     */
    public static IOrganisationalUnitTypeDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // A configured class that does not implement IOrganisationalUnitTypeDAO fails here with
        // ClassCastException, not PersistenceConfigException.
        return (IOrganisationalUnitTypeDAO) DomainFactory.getInstance(IOrganisationalUnitTypeDAO.class);
    }
}
