package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static lookup point for the IStaffDiscountDAO implementation registered with DAOHome and built
 * by DomainFactory.
 */
public class StaffDiscountDAOHome
{

    // Get and set implementation classes...
    /**
     * Get the  implementation Class
     *
     * @return the IStaffDiscountDAO Class to use.
     */
    public static Class getImplementation()
    {
        // Returns whichever class is currently registered for the interface.
        return DAOHome.getInstance().getImplementation(IStaffDiscountDAO.class);
    } // End getImplementation method


    /**
     * Set the IStaffDiscountDAO Class to use.  This can be used for testing
     * purposes.
     *
     * @param aClass the IStaffDiscountDAO Class to use.
     */
    public static void setImplementation(final Class aClass)
    {
        // The registration is held by the shared DAOHome instance, so a replacement affects every
        // later lookup and create in the process.
        DAOHome.getInstance().setImplementation(IStaffDiscountDAO.class, aClass);
    } // end setImplementation method


    /**
     * Method create creates a new IStaffDiscountDAO
     *
     * @return IStaffDiscountDAO an instance of the appropriate implementation of this
     *         interface.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *          if the implementation hasn't been configured properly.
     */
    public static IStaffDiscountDAO create() throws PersistenceConfigException
    {
        // Ensure factory is configured:
        DomainFactory.getInstance();

        // Create instance:
        IStaffDiscountDAO dao = (IStaffDiscountDAO) DomainFactory.getInstance(IStaffDiscountDAO.class);

        // Return it:
        return dao;
    } // End create method

}
// End StaffDiscountDAOHome
