// Stand-in for the outside "jack" library: creates persistence transactions. The class of a
// named transaction is the configuration entry persistence.transactions.<name> (the name is a
// class name, a business method, or both joined by a dot); the default transaction is the entry
// persistence.transactions.default, else a JDBCTransaction.
package com.itellium.jack.services;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.itellium.jack.services.technic.persistence.jdbc.JDBCTransaction;
import com.itellium.jack.services.technic.persistence.state.Transaction;

public class PersistenceFactory
{
    public static final String CONFIG_NODE = "persistence.transactions";

    private static final PersistenceFactory instance = new PersistenceFactory();

    public static PersistenceFactory getInstance()
    {
        return instance;
    }

    public Transaction createTransaction() throws PersistenceException
    {
        Transaction transaction = create("default");
        return transaction != null ? transaction : new JDBCTransaction();
    }

    public Transaction createTransactionWithoutDefault(String name) throws PersistenceException
    {
        Transaction transaction = create(name);
        if (transaction == null)
        {
            throw new PersistenceException("No transaction configured for " + name);
        }
        return transaction;
    }

    private Transaction create(String name) throws PersistenceException
    {
        Class transactionClass;
        try
        {
            transactionClass = ConfigManager.getInstance().getConfiguration().getClass(CONFIG_NODE + "." + name, null);
        }
        catch (ConfigException e)
        {
            throw new PersistenceException("Cannot read the configuration", e);
        }
        if (transactionClass == null)
        {
            return null;
        }
        try
        {
            return (Transaction) transactionClass.newInstance();
        }
        catch (Exception e)
        {
            throw new PersistenceException("Cannot create transaction " + transactionClass.getName(), e);
        }
    }
}
