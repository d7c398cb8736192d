/*
 * Gives static access to the bar code prefix DAO: getImplementation and setImplementation read and
 * replace the class DAOHome holds for IBarCodePrefixDAO, while create asks DomainFactory for the
 * instance bound to that interface.
 */
package com.cytelin.v21.star.persistence.barcode;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class BarCodePrefixDAOHome  {

    // --------------------------------------------------------- Implementation

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IBarCodePrefixDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IBarCodePrefixDAO.class, implementation);
    }

    public static IBarCodePrefixDAO create () throws PersistenceConfigException {
	    DomainFactory.getInstance();
	    // Only this typed lookup yields the DAO; the no-argument getInstance result above is
	    // discarded.
	    return (IBarCodePrefixDAO) DomainFactory.getInstance(IBarCodePrefixDAO.class);

    }

}
