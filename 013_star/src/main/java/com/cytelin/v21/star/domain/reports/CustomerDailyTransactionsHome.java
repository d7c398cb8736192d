package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * MI Customer Daily Transactions Home.
 * 
 * @class CustomerDailyTransactionsHome.java
 */
public class CustomerDailyTransactionsHome {

    /**
     * Get the business object.
     * @return an instance of CustomerDailyTransactions
     * @throws BOException
     * @throws RemoteException
     */
    public static ICustomerDailyTransactions create() throws BOException, RemoteException {
        // Each call builds a new instance. The constructor is protected, so callers outside the
        // package and its subclasses obtain one here.
        return new CustomerDailyTransactions();
    }
}
