package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * {@link ITaxGroupDAO} Home.  Provides access to
 * <code>ITaxGroupDAO</code> objects.
 *
 */
public class TaxGroupDAOHome {
    /**
     * Returns the Implementation of ITaxGroupDAO.
     *
     * @return The Implementation, if it exists.  Returns null if
     * Implementation doesn't exist.
     */
    public static Class getImplementation() {
        // Reads the class registered with DAOHome under the ITaxGroupDAO interface key, the same
        // key that setImplementation below writes to.
        return DAOHome.getInstance().getImplementation(ITaxGroupDAO.class);
    }

    /**
     * Sets the Implementation of ITaxGroupDAO.
     *
     * @param implementation The Implementation <code>Class</code>.
     * <p>A good implementation practice is to pass as little information to the
     *                       setters as possible.  In this context this means passing a <code>Class</code> instead of a
     *                       String of the <code>Class</code> name.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ITaxGroupDAO.class, implementation);
    }

    /**
     * Creates a <code>ITaxGroupDAO</code> with the default constructor.
     *
     * @return The <code>ITaxGroupDAO</code> implementation
     * @throws PersistenceConfigException
     */
    public static ITaxGroupDAO create() throws PersistenceConfigException {
        // make sure the domain factory has been initialised
        DomainFactory.getInstance();
        // The bare getInstance call above runs first so the factory is initialised before this
        // typed lookup. The cast throws ClassCastException if the registered object is not an
        // ITaxGroupDAO.
        return (ITaxGroupDAO) DomainFactory.getInstance(ITaxGroupDAO.class);
    }

}
