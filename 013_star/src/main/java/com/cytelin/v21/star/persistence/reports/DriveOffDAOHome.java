package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**********************************************************************************************************************
 * DriveOffDAOHome
 * This is the home for getting an instance of a concrete DAO implementation for this transferobject.
 *
 **********************************************************************************************************************/
public class DriveOffDAOHome {

    /**
     * This method uses the DomainFactory to get a concrete implementation of the IDriveOffDAO interface. 
     * The concrete implementation class must be specified in an appropriate .properties file. This property file must be
     * specified in the system classpath. The DomainFactory coordinates all of this.
     * @return An IDriveOffDAO.
     */
    public static IDriveOffDAO create() {
        // Runs on every create before the typed lookup below; its return value is not kept.
        DomainFactory.getInstance();
        Object result = DomainFactory.getInstance(IDriveOffDAO.class);
        // The cast throws ClassCastException if the configured class does not implement
        // IDriveOffDAO; nothing here wraps that into a persistence exception.
        return (IDriveOffDAO) result;
    }
}
