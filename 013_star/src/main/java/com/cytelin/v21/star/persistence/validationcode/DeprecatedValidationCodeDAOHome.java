package com.cytelin.v21.star.persistence.validationcode;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeprecatedValidationCodeDAOHome {

    /**
     * Gets the current implementation class for IDeprecatedValidationCodeDAO
     * @return implementation
     */
    public static Class getImplementation() {
        // Looked up by the IDeprecatedValidationCodeDAO interface.
        return DAOHome.getInstance().getImplementation(IDeprecatedValidationCodeDAO.class);
    }

    /**
     * Sets the current implementation class for IDeprecatedValidationCodeDAO
     * @param implementation to set
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IDeprecatedValidationCodeDAO.class, implementation);
    }

    /**
     * Fetches an instance of the current IDeprecatedValidationCodeDAO implementation
     * @return instance of IDeprecatedValidationCodeDAO implementation
     * @exception PersistenceConfigException
     */
    public static IDeprecatedValidationCodeDAO create()
            throws PersistenceConfigException {
        // The result of this call is not used; only the typed lookup below is returned.
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the registered object does not implement the
        // interface.
        return (IDeprecatedValidationCodeDAO) DomainFactory.getInstance(IDeprecatedValidationCodeDAO.class);
    }


}
