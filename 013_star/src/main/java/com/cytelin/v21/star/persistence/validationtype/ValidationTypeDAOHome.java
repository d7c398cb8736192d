/*
 * Static helpers that read or register which class implements IValidationTypeDAO in the shared
 * DAOHome registry, and that obtain an instance of that DAO from the DomainFactory.
 */
package com.cytelin.v21.star.persistence.validationtype;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ValidationTypeDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IValidationTypeDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IValidationTypeDAO.class, implementation);
    }

    public static IValidationTypeDAO create() throws PersistenceConfigException {
        // just forcing the DomainFactory to initialise
        DomainFactory.getInstance();

        // The cast is unchecked at compile time, so a factory object that does not implement the
        // interface fails here with ClassCastException.
        return (IValidationTypeDAO) DomainFactory.getInstance(IValidationTypeDAO.class);
    }


}
