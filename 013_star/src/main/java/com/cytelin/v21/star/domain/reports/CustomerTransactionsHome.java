package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Customer Transactions Home.
 * 
 * @class CustomerTransactionsHome.java
 */
public class CustomerTransactionsHome {

    /**
     * Get the business object.
     * @return an instance of CustomerTransactions
     * @throws BOException
     * @throws RemoteException
     */
    public static ICustomerTransactions create() throws BOException, RemoteException {
        // Returns a new business object on every call; no instance is shared or cached.
        return new CustomerTransactions();
    }
}
