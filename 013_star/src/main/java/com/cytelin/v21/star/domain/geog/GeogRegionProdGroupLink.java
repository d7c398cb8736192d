package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDAOHome;

import java.rmi.RemoteException;

/**
 * Business object of the links between geographical regions and product groups; saving and
 * deleting come from DataBusinessObject.
 */
public class GeogRegionProdGroupLink extends DataBusinessObject implements IGeogRegionProdGroupLink
{
    protected GeogRegionProdGroupLink() throws BOException, RemoteException
    {
        super();
    }

    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return GeogRegionProdGroupLinkDAOHome.create();
    }
}
