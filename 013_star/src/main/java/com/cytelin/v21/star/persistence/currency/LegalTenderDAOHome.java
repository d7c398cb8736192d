/*
 * Registers and creates the ILegalTenderDAO implementation. getImplementation and
 * setImplementation read and write DAOHome under the ILegalTenderDAO key, while create asks
 * DomainFactory for an instance keyed by the same interface and does not consult DAOHome itself.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class LegalTenderDAOHome {

    public static Class getImplementation()
    {
        return (Class) DAOHome.getInstance().getImplementation(ILegalTenderDAO.class);
    }

    public static void setImplementation(Class dao)
    {
        DAOHome.getInstance().setImplementation(ILegalTenderDAO.class, dao);
    }


    public static ILegalTenderDAO create()
            throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        return (ILegalTenderDAO) DomainFactory.getInstance(ILegalTenderDAO.class);
    }

}
