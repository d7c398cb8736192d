package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * {@link ITaxRatesDAO} Home.  Provides access to
 * <code>ITaxRatesDAO</code> objects.
 * 
 */
public class TaxRatesDAOHome {

    /**
     * Returns the Implementation of ITaxRatesDAO.
     * @return The Implementation, if it exists.  Returns null if
     * Implementation doesn't exist.
     */
    public static Class getImplementation() {
        // Reads the class registered with DAOHome under the ITaxRatesDAO interface key, the same
        // key that setImplementation below writes to.
        return DAOHome.getInstance().getImplementation(ITaxRatesDAO.class);
    }


    /**
     * Sets the Implementation of ITaxRatesDAO.
     * @param implementation The Implementation <code>Class</code>.
     * <p>A good implementation practice is to pass as little information to
     * the setters as possible.  In this context this means passing a
     * <code>Class</code> instead of a String of the <code>Class</code> name.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ITaxRatesDAO.class, implementation);
    }


    /**
     * Creates a <code>ITaxRatesDAO</code> with the default constructor.
     * @return The <code>ITaxRatesDAO</code> implementation
     * @throws PersistenceConfigException
     */
    public static ITaxRatesDAO create() throws PersistenceConfigException {
        // make sure the domain factory has been initialised
        DomainFactory.getInstance();
        // The bare getInstance call above initialises the factory before this typed lookup. The
        // cast throws ClassCastException if the registered object is not an ITaxRatesDAO.
        return (ITaxRatesDAO)DomainFactory.getInstance(ITaxRatesDAO.class);
    }
}
