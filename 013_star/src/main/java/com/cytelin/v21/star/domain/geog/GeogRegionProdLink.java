package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDAOHome;

import java.rmi.RemoteException;

/**
 * Business object of the links between geographical regions and products; saving and deleting
 * come from DataBusinessObject.
 */
public class GeogRegionProdLink extends DataBusinessObject implements IGeogRegionProdLink
{
    protected GeogRegionProdLink() throws BOException, RemoteException
    {
        super();
    }

    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return GeogRegionProdLinkDAOHome.create();
    }
}
