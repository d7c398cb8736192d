package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Report DAO Home.
 *
 */
public class CentralPromotionsUpdateReportDAOHome  {

	/**
	 * <p>Returns the concrete class that implements ICentralPromotionsUpdateReportDAO methods.</p>
	 */
	public static Class getImplementation() {
		// The lookup in the shared DAOHome singleton is keyed by the interface class.
		return DAOHome.getInstance().getImplementation(ICentralPromotionsUpdateReportDAO.class);
	}

	/**
	 * <p>Sets the implementation class for ICentralPromotionsUpdateReportDAO.</p>
	 * @param implementation the actual class that should be used to fulfill the role of ICentralPromotionsUpdateReportDAO.
	 */
	public static void setImplementation(final Class implementation) {
		// This replaces the implementation registered for this interface in the shared DAOHome
		// singleton, so it affects every later lookup through DAOHome.
		DAOHome.getInstance().setImplementation(ICentralPromotionsUpdateReportDAO.class, implementation);
	}

    /**
	 * <p>This factory method will generate a ICentralPromotionsUpdateReportDAO.</p>
	 * @return ICentralPromotionsUpdateReportDAO
	 * @throws PersistenceConfigException if something goes wrong
	 */
	public static ICentralPromotionsUpdateReportDAO create() throws PersistenceConfigException {
        // The result of this call is discarded. The DAO comes from the keyed call below.
        DomainFactory.getInstance();
        // If the factory returns an object that does not implement the interface, the cast throws
        // ClassCastException.
        final ICentralPromotionsUpdateReportDAO centralPromotionsUpdateReportDAO = (ICentralPromotionsUpdateReportDAO)
            DomainFactory.getInstance(ICentralPromotionsUpdateReportDAO.class);
        return centralPromotionsUpdateReportDAO;
	}
}
