package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for the IWeeklyBranchPerformanceByTimeDAO implementation. The class mapping
 * lives in the shared DAOHome, so setImplementation changes every later lookup for this interface.
 */
public class WeeklyBranchPerformanceByTimeDAOHome {

    /**
     * Get the implementation class for the DAO.
     * @return the implementation class
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IWeeklyBranchPerformanceByTimeDAO.class);
    }

    /**
     * Set the implementation class for the DAO.
     * @param implementation the class
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IWeeklyBranchPerformanceByTimeDAO.class, implementation);
    }

    /**
     * Get an instance of the DAO implementation.
     * @return A DAO instance
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static IWeeklyBranchPerformanceByTimeDAO create()
        throws PersistenceConfigException {

        // Built by DomainFactory and keyed by the interface. The cast assumes the configured class
        // implements it.
        return (IWeeklyBranchPerformanceByTimeDAO)DomainFactory.getInstance().
            getInstance(IWeeklyBranchPerformanceByTimeDAO.class);
    }
}
