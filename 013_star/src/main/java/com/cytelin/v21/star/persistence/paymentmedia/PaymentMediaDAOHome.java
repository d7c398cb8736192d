/*
 * Binds IPaymentMediaDAO to an implementation class in the shared DAOHome registry and hands out
 * instances. getImplementation and setImplementation read and write that binding, keyed by the
 * interface class, and create obtains an object from DomainFactory and casts it to the interface.
 */
package com.cytelin.v21.star.persistence.paymentmedia;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PaymentMediaDAOHome
{

    public static Class getImplementation ()
    {
        return DAOHome.getInstance().getImplementation(IPaymentMediaDAO.class);
    }

    public static void setImplementation (Class implementation) {
    	DAOHome.getInstance().setImplementation(IPaymentMediaDAO.class, implementation);
    }
    
    public static IPaymentMediaDAO create() throws PersistenceConfigException
    {
		Object obj = DomainFactory.getInstance().getInstance(IPaymentMediaDAO.class);
		// An object from the factory that does not implement IPaymentMediaDAO fails here with
		// ClassCastException.
		return (IPaymentMediaDAO) obj;
    }
}
