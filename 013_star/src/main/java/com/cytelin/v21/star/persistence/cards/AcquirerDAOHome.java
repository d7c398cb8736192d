package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Concrete home for DAO objects of type {@link IAcquirerDAO}.
 * <p/>
 * Provides access to a DAO, an instance of {@link com.cytelin.v21.star.framework.persistence.DAOHome}
 * within the concrete context of this class:<br/>
 * <ul>
 *
 *  <li> Instantiate concrete {@link DAOHome}
 *  <li> Define getter methods for {@link IAcquirerDAO}, in terms of
 *       concrete {@link DAOHome}
 *  <li> Utility method to create a {@link IAcquirerDAO} instance from concrete component.
 * </ul>
 *
 * @see com.cytelin.v21.star.framework.persistence.DAOHome
 */
public class AcquirerDAOHome {

    /**
     * @return Concrete Class that implements {@link IAcquirerDAO}.
     */
	public static Class getImplementation() {
		// The lookup is keyed by the interface class, so this returns whatever class is currently
		// registered for IAcquirerDAO in the shared DAOHome instance.
		return DAOHome.getInstance().getImplementation(IAcquirerDAO.class);
	}

    /**
     * Overrides the implementation registered for {@link IAcquirerDAO}.
     *
     * @param implementation A class that implements {@link IAcquirerDAO}.
     */
	public static void setImplementation(Class implementation){
        // The registration is held by the DAOHome singleton, so later calls to getImplementation
        // from any caller see this class.
        DAOHome.getInstance().setImplementation(IAcquirerDAO.class, implementation);
	}

    /**
     * Creates a new {@link IAcquirerDAO} entity.
     *
     * @return  A valid {@link IAcquirerDAO} instance.
     *
     * @throws {@link com.cytelin.v21.star.framework.persistence.PersistenceConfigException}
     *        if a problem occured in the underlying configuration.
     */
	public static IAcquirerDAO create() throws PersistenceConfigException {
        // The return value is discarded; this no-argument call always runs before the keyed lookup
        // below.
        DomainFactory.getInstance();
        // If the factory returns an object that does not implement IAcquirerDAO, this cast throws
        // ClassCastException, not PersistenceConfigException.
        return (IAcquirerDAO) DomainFactory.getInstance(IAcquirerDAO.class);
	}
}
