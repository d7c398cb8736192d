/*
 * Purchase order subtype business object built on DataBusinessObject, which it supplies with the
 * subtype DAO through getDAO.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.purchaseorder.PurchaseOrderSubtypeDAOHome;

import java.rmi.RemoteException;

public class PurchaseOrderSubtype
    extends com.cytelin.v21.star.framework.domain.DataBusinessObject
    implements IPurchaseOrderSubtype
{

/**
     * @throws RemoteException
 */
    protected PurchaseOrderSubtype() throws BOException, RemoteException
    {
        // The constructor is protected, so code outside the package and outside subclasses gets
        // instances from PurchaseOrderSubtypeHome.create.
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    @Override
    protected com.cytelin.v21.star.framework.persistence.IDbDAO getDAO()
            throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
    {
        // Each call asks PurchaseOrderSubtypeDAOHome.create for the DAO, and configuration errors
        // propagate as PersistenceConfigException.
        return PurchaseOrderSubtypeDAOHome.create();
    }
}
