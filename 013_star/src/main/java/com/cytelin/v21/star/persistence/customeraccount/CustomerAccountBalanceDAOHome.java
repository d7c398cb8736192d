package com.cytelin.v21.star.persistence.customeraccount;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * The home interface for the CustomerAccountBalanceDAO
 */
public class CustomerAccountBalanceDAOHome {
    /**
     * ICustomerAccountBalanceDAO Factory.
     * Obtains the instance through DomainFactory.
     *
     * @return a CustomerAccountBalanceDAO instance
     */
    public static ICustomerAccountBalanceDAO create() {
        DomainFactory.getInstance();
        // The concrete class is whatever DomainFactory has bound to ICustomerAccountBalanceDAO. A
        // binding of another type fails here with ClassCastException.
        return (ICustomerAccountBalanceDAO) DomainFactory.getInstance(ICustomerAccountBalanceDAO.class);
    }
}
