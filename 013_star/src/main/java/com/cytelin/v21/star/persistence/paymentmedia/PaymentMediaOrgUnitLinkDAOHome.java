/*
 * Binds IPaymentMediaOrgUnitLinkDAO to an implementation class in the shared DAOHome registry and
 * hands out instances. getImplementation and setImplementation read and write that binding, and
 * create obtains an object from DomainFactory and casts it to the interface.
 */
package com.cytelin.v21.star.persistence.paymentmedia;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PaymentMediaOrgUnitLinkDAOHome
{

    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IPaymentMediaOrgUnitLinkDAO.class);
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IPaymentMediaOrgUnitLinkDAO.class, implementation);
    }

    public static IPaymentMediaOrgUnitLinkDAO create() throws PersistenceConfigException
    {
        Object obj = DomainFactory.getInstance().getInstance(IPaymentMediaOrgUnitLinkDAO.class);
        // An object that does not implement IPaymentMediaOrgUnitLinkDAO fails this cast with
        // ClassCastException.
        return (IPaymentMediaOrgUnitLinkDAO) obj;
    }

}
