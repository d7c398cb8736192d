/*
 * Customer business object with no lookups of its own; getDAO only ties the DataBusinessObject
 * base to the DAO from CustomerDAOHome.create.
 */
package com.cytelin.v21.star.domain.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.customer.CustomerDAOHome;

import java.rmi.RemoteException;

public class Customer extends DataBusinessObject
        implements ICustomer
{
    public Customer()
        throws BOException, RemoteException
    {
        super();
    }

    protected IDbDAO getDAO()
        throws PersistenceConfigException
    {
        return CustomerDAOHome.create();
    }
}
