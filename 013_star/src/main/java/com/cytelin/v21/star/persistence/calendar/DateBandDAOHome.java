package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Service-based persistence support class for the data access for the DateBand
 * entity bean.
 *
 * @see com.cytelin.v21.star.persistence.calendar.IDateBandDAO
 */
public class DateBandDAOHome {

    /**
     * Get the implementing class for the data access for the
     * IDateBandDAO interface.
     *
     * @return  the implementing class for the data access for
     *          the IDateBandDAO interface.
     */
    public static Class getImplementation() {
        // The lookup is keyed by the IDateBandDAO interface in the shared DAOHome instance.
        return DAOHome.getInstance().getImplementation(IDateBandDAO.class);
    }



    /**
     * Set the implementing class for the data access for the
     * IDateBandDAO interface.
     *
     * @param newImpl the implementing class for the data access for
     *        the IDateBandDAO interface.
     */
    public static void setImplementation(Class newImpl) {
        // This changes the mapping in the shared DAOHome instance, so it applies to every later
        // caller of getImplementation.
        DAOHome.getInstance().setImplementation(IDateBandDAO.class, newImpl);
    }

    /**
     * Create an instance of the data access for the IDateBandDAO
     * interface.
     *
     * @return  an instance of the data access for the
     *          IDateBandDAO interface.
     *
     * @exception PersistenceConfigException if problems exist
     * with configuration
     */
    public static IDateBandDAO create()
    throws PersistenceConfigException
    {
        // Instances are obtained through DomainFactory, keyed by the same interface.
        return (IDateBandDAO) DomainFactory.getInstance().getInstance(IDateBandDAO.class);
    }
}
