/*
 * Reads and replaces the class bound to IPaymentGroupDAO in the shared DAOHome singleton, and
 * obtains DAO instances from the DomainFactory singleton. A setImplementation call changes the
 * binding for every later caller of that shared registry.
 */
package com.cytelin.v21.star.persistence.paymentgroup;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PaymentGroupDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IPaymentGroupDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IPaymentGroupDAO.class, implementation);
    }

    public static IPaymentGroupDAO create() throws PersistenceConfigException {
        DomainFactory domainFactory = DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement IPaymentGroupDAO.
        return (IPaymentGroupDAO) domainFactory.getInstance(IPaymentGroupDAO.class);
    }

}
