package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**********************************************************************************************************************
 * EFT Summary report DAOHome to get an IEFTSummaryDAO object.
 *
 **********************************************************************************************************************/
public class EFTSummaryDAOHome {

 /**
 	 * Gets the implementing class for IEFTSummaryDAO
 	 * 
 	 * @return the implementing class of IEFTSummaryDAO
 	 */
 	public static Class getImplementation() {
    	// Reads the class registered under the IEFTSummaryDAO.class key; setImplementation below
    	// writes under that same key.
    	return DAOHome.getInstance().getImplementation(IEFTSummaryDAO.class);    	
    }
    
    /**
 	 * Sets the implementation class for IEFTSummaryDAO
 	 * 
 	 * @param implementation
 	 *            the implementing class
 	 */
 	public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IEFTSummaryDAO.class, implementation);    	
    }

    /**
     * This method uses the DomainFactory to get a concrete implementation of the IEFTSummaryDAO interface. 
     * The concrete implementation class must be specified in an appropriate .properties file. This property file must be
     * specified in the system classpath. The DomainFactory coordinates all this.
     * 
     * @return An IEFTSummaryDAO for EFT Summary Report
     */
    public static IEFTSummaryDAO create() throws PersistenceConfigException {
		// Runs on every create before the typed lookup below; its return value is not kept.
		DomainFactory.getInstance();
		Object result = DomainFactory.getInstance(IEFTSummaryDAO.class);
		// The cast throws ClassCastException if the configured class does not implement
		// IEFTSummaryDAO. That exception is unchecked and is not turned into a
		// PersistenceConfigException.
		return (IEFTSummaryDAO) result;
	}
}
