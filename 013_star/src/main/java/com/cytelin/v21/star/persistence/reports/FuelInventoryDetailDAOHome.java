package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for <code>FuelInventoryDetailDAO</code>.  
 */
public class FuelInventoryDetailDAOHome {

    /**
     * Utility method that returns the Fuel Inventory Detail implementation class. 
     * 
     * @return Fuel Inventory Detail implementation.
     */
    public static Class getImplementation(){
        DAOHome dhome = DAOHome.getInstance();
        // Looks up through DAOHome, while create obtains its instance through DomainFactory.
        return dhome.getImplementation(IFuelInventoryDetailDAO.class);
    }
    
    /**
     * Utility method that can be used to override the default Fuel Inventory Detail implementation.
     * No check for anything is done here. 
     * 
     * @param dao is the implementation to be associated with IFuelInventoryDetailDAO.
     */
    public static void setImplementation(Class dao){
        DAOHome dhome = DAOHome.getInstance();
        // Replaces the class registered for IFuelInventoryDetailDAO; a class that does not
        // implement it is accepted here.
        dhome.setImplementation(IFuelInventoryDetailDAO.class, dao);
    }
    
    /**
     * Returns a <code>FuelInventoryDetailDAO</code> concrete implementation.
     * 
     * @return implementation of FuelInventoryDetailDAO.
     * @throws PersistenceConfigException if some of the configuration is lacking or wrong.
     */
    public static IFuelInventoryDetailDAO create() throws PersistenceConfigException {	
        
        DomainFactory.getInstance();
        
        // Throws ClassCastException if the configured object does not implement
        // IFuelInventoryDetailDAO.
        IFuelInventoryDetailDAO dao = 
        	(IFuelInventoryDetailDAO) DomainFactory.getInstance(IFuelInventoryDetailDAO.class);
        return dao;
    }

}
