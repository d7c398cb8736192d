package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**********************************************************************************************************************
 * Data Access Home class for EFT Detail report
 *
 **********************************************************************************************************************/
public class EFTDetailDAOHome {

 /**
 	 * Gets the implementing class for EFTDetailDAO
 	 * 
 	 * @return the implementing class of IEFTDetailDAO
 	 */
 	public static Class getImplementation() {
    	// Reads the class registered under the IEFTDetailDAO.class key; setImplementation below
    	// writes under that same key.
    	return DAOHome.getInstance().getImplementation(IEFTDetailDAO.class);    	
    }
    
    /**
 	 * Sets the implementation class for EFTDetailDAO
 	 * 
 	 * @param implementation
 	 *            the implementing class
 	 */
 	public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IEFTDetailDAO.class, implementation);    	
    }

    /**
     * This method uses the DomainFactory to get a concrete implementation of the IEFTDetailDAO interface. 
     * The concrete implementation class must be specified in an appropriate .properties file. This property file must be
     * specified in the system classpath. The DomainFactory coordinates all this.
     * 
     * @return An IEFTDetailDAO for EFT Detail report
     */
    public static IEFTDetailDAO create() throws PersistenceConfigException {
		// Runs on every create before the typed lookup below; its return value is not kept.
		DomainFactory.getInstance();
		Object result = DomainFactory.getInstance(IEFTDetailDAO.class);
		// The cast throws ClassCastException if the configured class does not implement
		// IEFTDetailDAO. That exception is unchecked and is not turned into a
		// PersistenceConfigException.
		return (IEFTDetailDAO) result;
	}
}
